/*
 * Signs a user in against the court chosen on the selection screen and routes them onward. The
 * court value comes from the fymc preferences, written by UseCarApplySelectCourtActivity, which
 * this screen opens and which relaunches it after a pick. A tap on login trims the inputs, saves
 * them and posts a login request tagged LOGIN. httpResponse then parses the reply, stores the
 * user's profile, session ticket and credentials in the basicInfo preferences, and passes the
 * password to checkPassword. That check either opens MainYdbgActivity or shows a dialog that leads
 * to UpdatePasswordActivity.
 */
package com.galbevo.ydbgoutline.user;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.ycsqydbg.util.UpdatePasswordDialog;
import com.galbevo.ydbgoutline.MainYdbgActivity;
import com.galbevo.ydbgoutline.R;
import com.galbevo.ydbgoutline.YdbgMainFragment;
import com.galbevo.ydbgoutline.avtivity.UpdatePasswordActivity;
import com.galbevo.net.cn.pt.model.LoginInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UseCarApplyLoginActivity extends BaseActivity {
    private TextView tvSelectCourt,  tvMessage,tvLogin;
    private EditText etUserName, etPassword,etMessage;
    /**
     * Request tags passed to httpRequst and matched against msg.what in httpResponse.
     */
    private static final int LOGIN=520;
    private static final int MESSAGE_YZM=876;
    /**
     * id_2 holds the signed-in user's id from the login reply, which the password-change screen
     * later receives.
     */
    private String YzmId,id_2;
    private MyCountDownTimer myCountDownTimer;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private String loginName;
    private String fydm;
    private String ticket;
    private String passWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_use_car);
        SharedPreferences sharedPreferences = getSharedPreferences("fymc", 0);
        // An empty string when no court has been picked yet; this value is sent as fydm in the
        // login request.
        fydm =sharedPreferences.getString("fydm","");
        new YdbgMainFragment();
        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        initViews();

    }

    private void initViews() {
        SharedPreferences basicInfo = getSharedPreferences("basicInfo", 0);
        tvSelectCourt = ((TextView) findViewById(R.id.tvSelectCourt));
        etUserName = (EditText) findViewById(R.id.tvSelectUser);

        etPassword = (EditText) findViewById(R.id.etPassword);
        tvLogin = (TextView) findViewById(R.id.login);
        // Prefills the fields with the credentials saved by the last successful login, or leaves
        // them empty.
        etUserName.setText(basicInfo.getString("username",""));
        etPassword.setText(basicInfo.getString("password",""));

        //登录点击事件
        tvLogin.setOnClickListener(v -> {
            getInfo();
        });

        //选择法院点击时间
        SharedPreferences sharedPreferences = getSharedPreferences("fymc", 0);
        tvSelectCourt.setText(sharedPreferences.getString("name", ""));
        tvSelectCourt.setOnClickListener(v -> {
            // Finishing here means a court pick starts a fresh instance whose onCreate rereads the
            // chosen court.
            startActivity(new Intent(this,UseCarApplySelectCourtActivity.class));finish();
        });

    }

    private void login(String fydm, String name, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("fydm", fydm);
        params.put("loginname", name);
        params.put("password", password);
        // The LOGIN tag routes the reply to the matching case in httpResponse.
        httpRequst(MyHttpDataHelp.ycsqUrlLogin+"/request.shtml","ydbg_login_bs", params, LOGIN);
    }


    /**
     * 登录获取接口的名称信息
     */
    private void getInfo() {
        loginName = etUserName.getText().toString().trim();
        passWord = etPassword.getText().toString().trim();
        //账号，密码
        SharedPreferences sharedPreferences = getSharedPreferences("nameAndPwd", 0);
        // Saved to nameAndPwd before the request is sent, so these values are stored whether or
        // not the login succeeds.
        sharedPreferences.edit().putString("login",loginName).putString("pwd",passWord).commit();
        login(fydm,loginName,passWord);
    }


    private void checkPassword(String passWord) {
        // Six or more characters that also match the pattern open the main screen; anything
        // shorter, or not matching, shows the change-password dialog.
        if (passWord.length() >= 6) {
            // Each lookahead demands at least one digit, one lowercase and one uppercase ASCII
            // letter anywhere; for example Abc123 passes, while abc123 lacks an uppercase letter
            // and gets the dialog.
            String regex = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).*$";
            if (passWord.matches(regex)) {
                startActivity(new Intent(this,MainYdbgActivity.class));
                finish();
            } else {
                updatePasswordDialog();
            }
        } else {
            updatePasswordDialog();
        }

    }

    private void getMessage() {
    }


    /**
     * UpdatePasswordDialog提示修改密码
     */
    private void updatePasswordDialog() {
        final UpdatePasswordDialog updatePasswordDialog = new UpdatePasswordDialog(this);
        updatePasswordDialog.setOnClickBottomListener(() -> {
            Intent intent = new Intent(this, UpdatePasswordActivity.class);
            // id_2 is set in the LOGIN branch before checkPassword runs, so the dialog only
            // appears with the id already filled.
            intent.putExtra("id", id_2);
            startActivity(intent);
            finish();
        }).show();
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case LOGIN:
                try {
                    JSONObject jsonObjectLogin = new JSONObject(msg.obj.toString());
                    // A reply without a login key, or text that is not JSON, throws JSONException
                    // and shows the same error toast as a rejected login.
                    String fContent = jsonObjectLogin.getString("login");
                    Gson gson = new Gson();
                    LoginInfo loginInfo = gson.fromJson(fContent, LoginInfo.class);
                    String success = loginInfo.getSuccess();
                    // Success is compared as the string true, so any other value, including null,
                    // takes the error branch.
                    if ("true".equals(success)) {
                        String fullname = loginInfo.getUser().getFullname();
                        String fymc = loginInfo.getUser().getFymc();
                        String departname = loginInfo.getUser().getDepartname();
                        String deptNo = loginInfo.getUser().getDeptNo();
                        String telephone = loginInfo.getUser().getTelephone();
                        String mobile_phone = loginInfo.getUser().getMobile_phone();
                        String courtCode = loginInfo.getUser().getCourtCode();
                        String id = loginInfo.getUser().getId();
                        String fyjc=loginInfo.getUser().getFyjc();
                        // 获取本次登录的日期
                        Date date = new Date();
                        // Records the day of this login as year-month-day in the device's default
                        // time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String firstTimeRecord = sdf.format(date);
                        // Kept in a field because the password-change dialog's click handler reads
                        // it later.
                        id_2=id;
                        String sjid="";
                        String url="";
                        // A missing sjid or url is stored as an empty string, so these keys are
                        // present after every successful login.
                        if(loginInfo.getUser().getSjid()!=null){
                            sjid = loginInfo.getUser().getSjid();

                        }
                        if(loginInfo.getUser().getUrl()!=null){
                            url=loginInfo.getUser().getUrl();
                        }
                        ticket = loginInfo.getTicket();
                        // Held as a static value on MyHttpDataHelp, so requests made after this
                        // point can read the new ticket.
                        MyHttpDataHelp.ticket = ticket;
                        SharedPreferences basicInfo = getSharedPreferences("basicInfo", 0);
                        // commit writes synchronously, so the stored profile is saved before
                        // checkPassword may start the next screen.
                        basicInfo.edit().putString("name", fullname).putString("fymc", fymc)
                                .putString("department", departname).putString("deptNo", deptNo)
                                .putString("tel", telephone).putString("mobile", mobile_phone).putString("fydm", courtCode)
                                .putString("id",id).putString("fyjc",fyjc).putString("sjid",sjid).putString("url",url)
                                                .putString("ticket",ticket)
                                                .putString("username",loginName)
                                                .putString("password",passWord)
                                                .putString("firstTimeRecord",firstTimeRecord)
                                .commit();
                        checkPassword(passWord);
                    } else {
                        Toast.makeText(this, "您的账号或密码错误", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, "您的账号或密码错误", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;
            case MESSAGE_YZM:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // Keeps the id from a MESSAGE_YZM reply; a malformed reply is only logged.
                    YzmId = jsonObject.getString("id");
                    System.out.println(msg.obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * timmer方法：功能：倒计时期间不能点击
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * Counts down from millisInFuture, ticking every countDownInterval milliseconds.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvMessage.setClickable(false);
            tvMessage.setBackground(getResources().getDrawable(R.drawable.login_yzm_tj_ydbg));
            // Integer division truncates, so 59500 ms left shows 59 followed by the seconds
            // suffix.
            tvMessage.setText((millisUntilFinished / 1000) + "秒");

        }

        @Override
        public void onFinish() {
            // Makes the view clickable again and restores its other background when the countdown
            // ends.
            tvMessage.setText("重新获取");
            tvMessage.setClickable(true);
            tvMessage.setBackground(getResources().getDrawable(R.drawable.login_bq_tj_ydbg));
        }
    }
}
