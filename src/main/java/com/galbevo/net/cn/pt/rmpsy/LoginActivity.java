/*
 * Signs a user in by sending the fydm and fymc read from the "fymc" preferences, plus the typed
 * user name and password, as a "ydbg_login_bs" request. The reply comes back to httpResponse under
 * LOGIN. On success the user fields and the ticket are written to the "basicInfo" preferences and
 * to MyHttpDataHelp.ticket, and checkPassword then chooses between opening MainActivityRmpsy and
 * forcing a password change. A separate "send_message" request under code 876 fetches a
 * verification code id, and a 60-second MyCountDownTimer paces it. The name and password fields
 * are prefilled from "basicInfo", so a successful login is remembered for the next start.
 */
package com.galbevo.net.cn.pt.rmpsy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.model.LoginInfo;
import com.galbevo.ycsqydbg.util.UpdatePasswordDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity {
    private TextView tvSelectCourt;
    private EditText etUserName;
    private EditText etPassword;
    private TextView tvLogin;
    private String username;
    private String password;
    /**
     * Set from the successful login reply and handed to UpdatePasswordActivity. It stays null
     * until then.
     */
    private String id;
    private String ticket;
    /**
     * Request code that httpResponse matches to recognise the login reply.
     */
    private static final int LOGIN = 520;
    private String fymc;
    private String fydm;
    private ToggleButton toggleButton; //控制密码是否显示
    private LinearLayout llLoginPassword;
    private TextView tvPasswordLine;
    private TextView tvWjmm;

    /**
     * Trimmed values captured in getInfo when the request is sent. httpResponse saves these, not
     * the current field text, so edits made while the request is pending are not stored.
     */
    private String loginName;
    private String passWord;

    private String loginType;

    private LinearLayout llLoginMessage;
    private TextView tvLoginMessage;
    private  EditText etMessage;  //验证码输入框
    private  TextView tvMessage;   //获取验证码按钮

    /**
     * Filled from the "id" field of the code 876 reply.
     */
    private String  YzmId;
    /**
     * Created anew on each code request. onDestroy cancels the latest one.
     */
    private MyCountDownTimer myCountDownTimer;   //倒计时


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_rmpsy);
        // 修改statusbar颜色为黑色
        getWindow().setStatusBarColor(Color.BLACK);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        //获取sharedpreferences对象

        SharedPreferences courtSharedPreferences = getSharedPreferences("fymc", Context.MODE_PRIVATE);
        //获取法院代码
        fydm = courtSharedPreferences.getString("fydm","");
        // Both values default to empty until a court has been picked in SelectCourtActivity, which
        // writes these two keys.
        fymc = courtSharedPreferences.getString("name","");
        initViews();

    }

    /**
     * Asks the server to send a verification code for the typed user name and fydm. The reply
     * arrives in httpResponse under code 876. Unlike getInfo, it does not trim the name.
     */
    private void getMessage() {
        Map<String, String> map = new HashMap<>(5);
        map.put("loginName",etUserName.getText().toString());
        map.put("fydm",fydm);
        httpRequst(MyHttpDataHelp.rmpsyLogin +"/request.shtml","send_message", map, 876);
    }




    private void initViews() {
        tvSelectCourt = (TextView) findViewById(R.id.tvSelectCourt); //选择法院
        etUserName = (EditText) findViewById(R.id.tvSelectUser);     //用户名
        etPassword = (EditText) findViewById(R.id.etPassword);      //密码
        tvLogin = (TextView) findViewById(R.id.login);

        //短信验证登录
        etMessage = (EditText) findViewById(R.id.etMessage);      //验证码
        tvMessage = (TextView) findViewById(R.id.tvMessage);
        tvWjmm =  (TextView) findViewById(R.id.tvWjmm);


        toggleButton = (ToggleButton) findViewById(R.id.passwordbuttom);
        tvPasswordLine = (TextView)findViewById(R.id.tvPasswordLine);

        //控制密码是否显示
        toggleButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //显示密码
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                // Changing the transformation moves the cursor, so it is put back at the end of
                // the text.
                etPassword.setSelection(etPassword.getText().length());
            } else {
                //隐藏密码
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().length());
            }
        });

        //点击获取验证码
        tvMessage.setOnClickListener(view->{

            // Only an empty field is rejected. A name made only of spaces passes, because this
            // check does not trim.
            if(etUserName.getText().toString().equals("")){
                Toast.makeText(this,"请先输入用户名",Toast.LENGTH_SHORT).show();
            }else {
                // 60000 ms in 1000 ms steps gives roughly 60 ticks. onTick makes the button
                // unclickable, so no second timer can start until onFinish re-enables it.
                myCountDownTimer = new MyCountDownTimer(60000, 1000);
                myCountDownTimer.start();
                getMessage();
            }

        });



        //获取sharedpreferences对象
        SharedPreferences basicInfoSharedPreferences = getSharedPreferences("basicInfo", this.MODE_PRIVATE);
        // Both default to empty before the first successful login. httpResponse writes these keys.
        username = basicInfoSharedPreferences.getString("username", "");
        password = basicInfoSharedPreferences.getString("password", "");
         etUserName.setText(username);
         etPassword.setText(password);





        tvLogin.setOnClickListener(view ->{
            getInfo();
        });


        //未登录情况下忘记密码按钮事件
        tvWjmm.setOnClickListener(view ->{
            forgetPassword();
        });





        // Reads the same "fymc" file as onCreate. Picking a court writes that file and starts a
        // fresh LoginActivity, so this label reflects the latest choice.
        final SharedPreferences fymcSharedPreferences = getSharedPreferences("fymc", this.MODE_PRIVATE);
        tvSelectCourt.setText(fymcSharedPreferences.getString("name", ""));
        tvSelectCourt.setOnClickListener(view -> startActivity(new Intent(this, SelectCourtActivity.class)));
    }

    /**
     *未登录状态下忘记密码
     */

    private void forgetPassword(){
        // Passes the fymc read in onCreate and the trimmed user name, so the reset screen opens
        // with them filled in.
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        intent.putExtra("fymc", fymc);
        intent.putExtra("loginName", etUserName.getText().toString().trim());
        startActivity(intent);
    }

    /**
     * The type is fixed at "1" and the reply reaches httpResponse under LOGIN. Values go out as
     * given, so an empty fydm is sent when no court has been chosen.
     */
    private void login(String fydm, String username,String password) {
        Map<String, String> map = new HashMap<>();
        map.put("fydm", fydm);
        map.put("loginname", username);
        map.put("password", password);
        map.put("type", "1");
        httpRequst(MyHttpDataHelp.rmpsyLogin +"/request.shtml","ydbg_login_bs", map, LOGIN);
    }


    /**
     * Captures the trimmed fields into loginName and passWord, writes them to "nameAndPwd" with a
     * synchronous commit, and then sends the login.
     */
    private void getInfo(){
        loginName = etUserName.getText().toString().trim();
        passWord = etPassword.getText().toString().trim();

        //用户名密码记录
        SharedPreferences nameSharedPreferences = getSharedPreferences("nameAndPwd", Context.MODE_PRIVATE);
        SharedPreferences.Editor et = nameSharedPreferences.edit();
        et.putString("login",loginName);
        et.putString("pwd",passWord);
        et.commit();

        login(fydm,loginName,passWord);

    }


    /**
     * 检查密码强度，不满足要求时提示修改密码
     *
     * @param password
     */
    private void checkPassword(String password) {
        // A password shorter than six characters goes straight to the change dialog without the
        // pattern test.
        if (password.length() < 6) {
            updatePasswordDialog();
            return;
        }
        // The lookaheads require at least one digit, one lowercase and one uppercase letter
        // anywhere in the text. For example, "abc123" fails because it has no uppercase letter and
        // opens the dialog, while "Abc123" passes.
        String pwdRegex = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).*$";
        boolean isStrong = password.matches(pwdRegex);
        if (isStrong) {
            // Finishing removes the login screen from the back stack.
            startActivity(new Intent(LoginActivity.this, MainActivityRmpsy.class));
            finish();
        } else {
            updatePasswordDialog();
        }
    }




    private void updatePasswordDialog() {
        UpdatePasswordDialog updatePasswordDialog = new UpdatePasswordDialog(this);
        // The dialog's bottom button opens UpdatePasswordActivity with the id stored by the login
        // reply and closes this screen.
        updatePasswordDialog.setOnClickBottomListener(() -> {
            Intent intent = new Intent(this, UpdatePasswordActivity.class);
            intent.putExtra("id", id);
            startActivity(intent);
            finish();
        }).show();
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            //验证码请求
            case 876:
                try {
                    // If the body is not JSON or has no "id", a JSONException shows the failure
                    // toast. The countdown keeps running either way.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    YzmId = jsonObject.getString("id");
                    System.out.println(msg.obj.toString());
                } catch (JSONException e) {
                    Toast.makeText(LoginActivity.this, "验证码获取失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            //登录请求
            case  LoginActivity.LOGIN:
                try {
                    // The "login" field holds a JSON string, and Gson maps that string into
                    // LoginInfo.
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    String string = obj.getString("login");
                    //获取值
                    LoginInfo loginInfo = new Gson().fromJson(string, LoginInfo.class);
                    String login = loginInfo.getSuccess();
                    //如果可以登陆
                    if ("true".equals(login)) {
                        String username = loginInfo.getUser().getFullname();
                        String fymc = loginInfo.getUser().getFymc();
                        String departname = loginInfo.getUser().getDepartname();
                        String deptNo = loginInfo.getUser().getDeptNo();
                        String telephone = loginInfo.getUser().getTelephone();
                        String mobile_phone = loginInfo.getUser().getMobile_phone();
                        String fydm = loginInfo.getUser().getCourtCode();
                        // Stored in the field rather than a local, because updatePasswordDialog
                        // reads it later.
                        id = loginInfo.getUser().getId();
                        String fyjc = loginInfo.getUser().getFyjc();
                        Date date = new Date();
                        // Today's date in year-month-day form, stored as firstTimeRecord.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String firstTimeRecord = sdf.format(date);
                        String sjid;
                        // A null sjid or url is stored as an empty string. The other user fields
                        // are stored as returned.
                        if(loginInfo.getUser().getSjid() != null) {
                            sjid = loginInfo.getUser().getSjid();
                        }else {
                            sjid = "";
                        }
                        String url;
                        if(loginInfo.getUser().getUrl() != null) {
                            url = loginInfo.getUser().getUrl();
                        }else {
                            url = "";
                        }

                        ticket = loginInfo.getTicket();
                        // Also set on MyHttpDataHelp's static ticket field, so code in the same
                        // process can read it without going through the preferences.
                        MyHttpDataHelp.ticket = ticket;
                        SharedPreferences basicInfo = getSharedPreferences("basicInfo", this.MODE_PRIVATE);
                        SharedPreferences.Editor et = basicInfo.edit();       //获得这个文件的编辑器
                        et.putString("name", username);                        //添加键值对
                        et.putString("fymc", fymc);
                        et.putString("department", departname);
                        et.putString("deptNo", deptNo);
                        et.putString("tel", telephone);
                        et.putString("mobile", mobile_phone);
                        et.putString("fydm", fydm);
                        et.putString("id", id);
                        et.putString("fyjc", fyjc);
                        et.putString("sjid", sjid);
                        et.putString("url", url);
                        et.putString("ticket", ticket);
                        // Saves the credentials captured in getInfo. initViews uses these keys to
                        // prefill the fields next time.
                        et.putString("username", loginName);                  //存储用户名
                        et.putString("password", passWord);                  //存储密码
                        et.putString("firstTimeRecord", firstTimeRecord);  //存储时间
                        et.commit();                                       //提交方法

                        // Runs only after the commit, so the session data is saved even when a
                        // password change is forced.
                        checkPassword(passWord);
                    } else {
                        Toast.makeText(LoginActivity.this, "您的账号或密码错误", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    // A reply that cannot be parsed shows the same message as a rejected login.
                    Toast.makeText(LoginActivity.this, "您的账号或密码错误", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }




    @Override
    protected void onDestroy() {
        // Null when no code was requested. Cancelling stops the timer from updating tvMessage
        // after the screen is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    //倒计时
    class MyCountDownTimer extends CountDownTimer {
        /**
         *
         * @param millisInFuture 总时长
         * @param countDownInterval 时间间隔
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Set on every tick so the button stays disabled for the whole countdown.
            tvMessage.setClickable(false);  //防止重复点击
            tvMessage.setBackground(getResources().getDrawable(R.drawable.login_yzm_tj));
            // Shows whole seconds left. For example, 59999 ms shows as 59秒, because integer
            // division truncates.
            tvMessage.setText(millisUntilFinished / 1000 +"秒");
        }

        @Override
        public void onFinish() {
            // Restores a retry label, clickability and the original background.
            tvMessage.setText("重新获取");
            tvMessage.setClickable(true);
            tvMessage.setBackground(getResources().getDrawable(R.drawable.login_bq_tj));
        }
    }






}
