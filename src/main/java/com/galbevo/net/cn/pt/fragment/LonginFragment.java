/*
 * Drives the sign-in screen for one of two account kinds, held in lx as "1" or "2". It fills in
 * the last saved credentials, loads a captcha image keyed by a fresh UUID, and can request a
 * message code before signing in. Requests go through httpRequst with a request code, and
 * httpResponse routes each reply by that code: 876 stores the message id that login later sends,
 * and 11 saves the account details and ticket on success, then swaps in MineFragment. The back key
 * and the back arrow both return to SelectLoginFragment. A 60-second timer runs from a
 * message-code request until a successful login.
 */
package com.galbevo.net.cn.pt.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.model.Result;
import com.galbevo.net.cn.pt.util.PasswordSgin;
import com.galbevo.net.cn.ys.login.LoginActivity;
import com.galbevo.net.cn.ys.model.CourtInfo;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LonginFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;

    private ImageView ivBack;
    private TextView tvUser;
    private TextView tvLawyer;
    private EditText username;
    private EditText password;
    private EditText etYzm;
    private ImageView iv_showCode;
    private TextView tvLogin;
    private TextView tvLineOne;
    private TextView tvLineTwo;
    private TextView tvLineThree;
    private TextView tvSf;

    /**
     * Account kind sent as lx with every request. "1" selects the first layout branch in initview
     * and any other value selects the second; onCreateView overwrites this default before initview
     * runs.
     */
    private String lx = "1";
    private MyCountDownTimer myCountDownTimer;
    private String realCode;
    private String loginName;
    private String loginPassword;
    private byte[] encryptedBytes;
    private PublicKey publicKey;
    ToggleButton toggleButton;
    LinearLayout zcnews;
    LinearLayout wjmm;
    private ImageView imageView;
    private EditText etContent;
    /**
     * Message id filled in by the 876 reply. It stays null until that reply arrives, and login
     * sends whatever it holds as messageid.
     */
    private String id;
    /**
     * Key that ties the shown captcha image to the code the user types. It is replaced on every
     * getYzm call, so login sends the value belonging to the latest image.
     */
    private String uuid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_login_ys_yj, null);
        fragmentManager = getActivity().getSupportFragmentManager();
        // Reads lx from the file named loginType, which differs by case from the LoginType file
        // that login() writes. When the key is absent lx becomes "", so initview takes its else
        // branch.
        SharedPreferences loginType = getActivity().getSharedPreferences("loginType", 0);
        lx = loginType.getString("lx", "");
        SharedPreferences courtInfo = getActivity().getSharedPreferences("courtInfo", 0);
        // These keys are written in httpResponse after a successful login, so the fields open with
        // the last account that signed in. Both default to empty.
        loginName = courtInfo.getString("username", "");
        loginPassword = courtInfo.getString("password", "");
        initview();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
//以下代码实现物理回退键地监听
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Only the press of the back key is consumed. Its release and every other key return
            // false and go on to normal handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fragment, new SelectLoginFragment());
                    transaction.commit();
                    return true;
                }
            }
            return false;
        });
    }

    public void initview() {
        tvUser = view.findViewById(R.id.user);
        tvSf = view.findViewById(R.id.tvSf);
        tvLogin = view.findViewById(R.id.login);
        username = view.findViewById(R.id.username);
        password = view.findViewById(R.id.password);
        etYzm = view.findViewById(R.id.etYzm);
        iv_showCode = view.findViewById(R.id.iv_showCode);
        tvLineOne = view.findViewById(R.id.tv_line_one);
        tvLineTwo = view.findViewById(R.id.tv_line_two);
        ivBack = view.findViewById(R.id.ivBack);
        toggleButton = view.findViewById(R.id.passwordbuttom);
        zcnews = (LinearLayout) view.findViewById(R.id.zcnews);
        wjmm = (LinearLayout) view.findViewById(R.id.wjmm);
        etContent = (EditText) view.findViewById(R.id.etContent);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        username.setText(loginName);
        password.setText(loginPassword);
        // Both branches hide zcnews. They differ only in whether wjmm is shown and in the heading
        // text of tvSf.
        if (lx.equals("1")) {
            zcnews.setVisibility(View.INVISIBLE);
            wjmm.setVisibility(View.INVISIBLE);
            tvSf.setText("当事人登录");
        } else {
            zcnews.setVisibility(View.INVISIBLE);
            wjmm.setVisibility(View.VISIBLE);
            tvSf.setText("律师登录");
        }
        view.findViewById(R.id.zcnews).setOnClickListener(this);
        wjmm.setOnClickListener(this);
        iv_showCode.setOnClickListener(this);
        view.findViewById(R.id.tvMessage).setOnClickListener(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, new SelectLoginFragment());
                transaction.commit();
            }
        });
        tvLogin.setOnClickListener(this);
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // After each swap of the transformation method, setSelection puts the cursor back
                // at the end of the password text.
                if (b) {
                    // 显示为普通文本
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password.setSelection(password.length());
                } else {
                    // 显示为密文
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password.setSelection(password.length());
                }
            }
        });

        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.tub_32);
        tvUser.setTextColor(getResources().getColor(R.color.color_222222));
        tvUser.setBackground(getResources().getDrawable(R.drawable.chunbai));
        // Runs after imageView is bound, because getYzm loads the image into it.
        getYzm();
        //获取验证码
    }

    private void getYzm() {
        // A new UUID per call means each refresh asks the server for a different captcha image.
        uuid = UUID.randomUUID().toString();
        Map<String, Object> maprandom = new HashMap<>();
        maprandom.put("uuidCode", uuid);
        // MyHttpDataHelp.Assemblyurl builds the image URL with uuidCode as a parameter, and Glide
        // fetches it straight into imageView.
        String url = MyHttpDataHelp.Assemblyurl(getActivity(), MyHttpDataHelp.httpImageUrl, "wsla_yzm", maprandom);
        Glide.with(getActivity())
                .load(url)
                .into(imageView);
        // Tapping the image calls getYzm again, which replaces uuid and reloads the picture. The
        // listener is set anew on each call, replacing the previous one.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getYzm();
            }
        });
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getActivity().getWindow().peekDecorView();
        // peekDecorView returns null when the window's decor view does not exist yet. In that case
        // there is no window token and nothing to hide.
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvMessage: {
                // A message code is only requested once both fields are non-empty, because
                // getMessage sends both of them.
                if (username.getText().toString().equals("") || password.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "请先输入用户名和密码", Toast.LENGTH_SHORT).show();
                } else {
                    int y = 60;

                    // The timer runs 60 × 1000 = 60000 ms with a 1000 ms tick. The 11 reply
                    // cancels it when login succeeds.
                    myCountDownTimer = new MyCountDownTimer(y * 1000, 1000);
                    myCountDownTimer.start();
                    getMessage();
                }

            }
            break;
            case R.id.login:
                hideInput();
                login();
                break;
            case R.id.iv_showCode:
                break;
            case R.id.user:
                tvUser.setTextColor(getResources().getColor(R.color.color_222222));
                tvLawyer.setTextColor(getResources().getColor(R.color.liugeba));
                tvUser.setBackground(getResources().getDrawable(R.drawable.chunbai));
                tvLawyer.setBackground(getResources().getDrawable(R.drawable.eaeaea));
                // These tabs set lx to "1" or "2". login and getMessage send that value, and login
                // also stores it under LoginType.
                lx = "1";
                zcnews.setVisibility(View.VISIBLE);
                break;
            case R.id.lawyer:
                tvUser.setTextColor(getResources().getColor(R.color.liugeba));
                tvLawyer.setTextColor(getResources().getColor(R.color.color_222222));
                tvUser.setBackground(getResources().getDrawable(R.drawable.eaeaea));
                tvLawyer.setBackground(getResources().getDrawable(R.drawable.chunbai));
                lx = "2";
                zcnews.setVisibility(View.INVISIBLE);
                break;

            case R.id.zcnews:
                Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                // LoginActivity receives a type flag and a page URL under MyHttpDataHelp.baseUrl.
                // Here it gets type "1" with the registration page; wjmm sends type "2" with the
                // password page.
                intent1.putExtra("type", "1");
                intent1.putExtra("url", MyHttpDataHelp.baseUrl + "/page/zhuce/zhucewzj.jsp");
                startActivity(intent1);
                break;
            case R.id.wjmm:
                Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                intent2.putExtra("type", "2");
                intent2.putExtra("url", MyHttpDataHelp.baseUrl + "/page/zhuce/xiugaimima.jsp");
                startActivity(intent2);
                break;
        }
    }

    /**
     * Validates a password before calling login. A password shorter than six characters, or
     * missing any of the three required kinds, shows a long toast and opens the same password page
     * as wjmm.
     */
    private void checkPassword(String password) {
        if (password.length() < 6) {
            Toast.makeText(getActivity(), "密码长度至少六位,且需同时包含大小写字母和数字三种字符", Toast.LENGTH_LONG).show();
            Intent intent2 = new Intent(getActivity(), LoginActivity.class);
            intent2.putExtra("type", "2");
            intent2.putExtra("url", MyHttpDataHelp.baseUrl + "/page/zhuce/xiugaimima.jsp");
            startActivity(intent2);
        } else {
            // Each lookahead needs one digit, one lowercase and one uppercase letter anywhere in
            // the text, so "Abc123" passes and "abc123" fails. Length is checked separately above.
            Pattern p = Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).*$");
            Matcher m = p.matcher(password);
            if (m.matches()) {
                login();
            } else {
                Toast.makeText(getActivity(), "密码长度至少六位,且需同时包含大小写字母和数字三种字符", Toast.LENGTH_LONG).show();

                Intent intent2 = new Intent(getActivity(), LoginActivity.class);
                intent2.putExtra("type", "2");
                intent2.putExtra("url", MyHttpDataHelp.baseUrl + "/page/zhuce/xiugaimima.jsp");
                startActivity(intent2);

            }
        }

    }

    private String passwrodstr;

    private void getMessage() {
        passwrodstr = password.getText().toString();
        String miwen = "";
        try {
            // If encoding throws, miwen stays the empty string and the request still goes out with
            // an empty password.
            miwen = PasswordSgin.encodeString(passwrodstr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("lx", lx);
        map.put("loginName", username.getText().toString());
        map.put("password", miwen);
        // Request code 876 routes the reply to the 876 case of httpResponse, which stores the
        // message id.
        httpRequst("send_message_app", map, 876);
    }

    private String userstr;

    public void login() {
        // The raw username and password are kept in fields so the 11 reply can save them once
        // login succeeds.
        userstr = username.getText().toString();
        passwrodstr = password.getText().toString();
        String miwen = "";
        try {
            miwen = PasswordSgin.encodeString(passwrodstr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, Object> map = new HashMap<>();
        map.put("lx", lx);
        map.put("loginName", userstr);
        map.put("password", miwen);
        // uuid must match the captcha image currently shown, and etContent holds the code read
        // from that image, trimmed of surrounding spaces.
        map.put("uuidCode", uuid);
        map.put("yzmCode", etContent.getText().toString().trim());
        // id comes from the 876 reply. Without an earlier message request it is null.
        map.put("messageid", id);
        httpRequst("wsla_login", map, 11);
//进行登录
        SharedPreferences.Editor editor;
        // lx is committed to LoginType right after sending, before any reply arrives, so it
        // changes even when login fails. MineFragment reads it to decide which menu items open.
        editor = getActivity().getSharedPreferences("LoginType", 0)
                .edit();
//存一个值
        editor.putString("type", lx);
//提交数据
        editor.commit();

    }

    String jsonStr;

    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);
        switch (message.what) {
            case 11:
                try {
                    // The reply is JSON whose flag field is compared with the string "true". Any
                    // other value is treated as failure, and the reply's msg is shown.
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    String flag = jsonObject.getString("flag");
                    if (flag.equals("true")) {
                        // A successful login stops the message-code timer and drops the reference,
                        // so a later check finds null.
                        if (myCountDownTimer != null) {
                            myCountDownTimer.cancel();
                            myCountDownTimer = null;
                        }
                        String ticket = jsonObject.getString("ticket");
                        // The ticket is kept in a static field of MyHttpDataHelp, and MineFragment
                        // clears it again on logout.
                        MyHttpDataHelp.ticket = ticket;
                        Gson gson = new Gson();
                        // courtInfo arrives as a JSON string nested inside the reply, and Gson
                        // parses it a second time.
                        CourtInfo courtInfo = gson.fromJson(jsonObject.getString("courtInfo"), CourtInfo.class);
                        SharedPreferences.Editor editor;
                        editor = getActivity().getSharedPreferences("courtInfo", 0)
                                .edit();
//存一个值
                        editor.putString("name", courtInfo.getUserName());
                        editor.putString("mobile", courtInfo.getMobile());
                        editor.putString("zjhm", courtInfo.getZjhm());
                        editor.putString("username", userstr);
                        // The password is saved as typed, not in the encoded form sent to the
                        // server, so onCreateView can put it back in the field.
                        editor.putString("password", passwrodstr);
                        editor.putString("lx", lx);
                        editor.putString("userid", courtInfo.getId());
                        editor.commit();
//转到我的页面
                        transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment, new MineFragment());
                        transaction.commit();
                    } else {
                        String msg = jsonObject.getString("msg");
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // When the reply is not valid JSON or lacks a key, the raw reply text is shown
                    // as a toast instead.
                    Toast.makeText(getActivity(), message.obj.toString(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case 22:
                try {
                    // Reply 22 is only checked as JSON and printed to standard output.
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    System.out
                            .println(message.obj.toString());
                } catch (JSONException e) {
                    Toast.makeText(getActivity(), message.obj.toString(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case 876:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    // The message id sits under the key "ruslt" as a nested JSON string, which is
                    // parsed into Result. Its id is what login later sends as messageid.
                    id = new Gson().fromJson(jsonObject.getString("ruslt"), Result.class).getId();
                    System.out.println(message.obj.toString());
                } catch (JSONException e) {
                    Toast.makeText(getActivity(), message.obj.toString(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Both callbacks are empty, so the timer does nothing on each tick or at the end. It is
     * started on a message-code request and cancelled on login success.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    倒计时总时长
         * @param countDownInterval 每次回调方法所间隔的时间间隔
         */


        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
//定时间隔到后调用
        }

        @Override
        public void onFinish() {
//倒计时结束后调用
        }
    }

}
