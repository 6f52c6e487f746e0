/*
 * Lets a user reset a password with a one-time code. onCreate loads the court code, court name and
 * login name from the "basicInfo" preferences, then initViews fills and wires the views. Tapping
 * tvMessage starts a 60-second countdown and sends a code request (876) whose reply supplies
 * YzmId; tapping tvAdmin validates the new password and sends it with the entered code and YzmId
 * (870). Every server reply comes back through httpResponse, which routes on message.what, and
 * onNewIntent replaces the court from the fymc and fydm extras of a new intent.
 */
package com.galbevo.net.cn.pt.rmpsy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.model.LoginInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity{

    private TextView tvMessage;//验证码
    private EditText tvUserName;//用户名
    private TextView tvCourt;//选择法院
    private EditText etMessage;//验证码输入
    private EditText etPassword;//密码
    private EditText etAgainConfirmPassword;//确认密码
    private TextView tvAdmin;//管理员重置密码
    /**
     * A new instance is created on each accepted tap of tvMessage; onDestroy cancels only the
     * latest one held here.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * fydm and fymc start from shared preferences and are overwritten by onNewIntent; fydm is sent
     * with both the code request and the reset request.
     */
    private String fydm;
    private String fymc;
    private ToggleButton toggleButtonB;
    private ToggleButton toggleButtonA;
    private ImageView ivBack;

    private String loginName;
    /**
     * Set from the "id" field of the 876 reply and sent as messageid with the reset; null until
     * that reply has been handled.
     */
    private String YzmId;
    private String password;
    private String passwordConfirm;

    private static final String LOGIN_IMPL = "ydbg_login_bs";
    private static final String ADMIN_PASSWORD_IMPL = "ydbg_update_user_password";

    /**
     * Request codes tag each call so httpResponse can route the reply by message.what; 870 and 876
     * are passed as literals instead.
     */
    private static final int LOGIN_CODE = 521;
    private static final int ADMIN_PASSWORD_CODE = 520;
    private String userid;
    private String username;
    private String ticket;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Missing keys default to empty strings, so a first run shows a blank court and user name.
        SharedPreferences sharedPreferences = getSharedPreferences("basicInfo", MODE_PRIVATE);
        fydm = sharedPreferences.getString("fydm", "");
        fymc = sharedPreferences.getString("fymc", "");
        loginName = sharedPreferences.getString("username", "");
        // Must run after the three values are loaded, because initViews writes fymc and loginName
        // into the views.
        initViews();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent; without it the reads below would see
        // the original launch intent.
        setIntent(intent);
        // A missing extra sets the field to null; the court label is only updated when fymc is
        // non-null.
        fymc = getIntent().getStringExtra("fymc");
        fydm = getIntent().getStringExtra("fydm");
        if (fymc != null) {
            tvCourt.setText(fymc);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish callbacks, which would otherwise keep
        // touching tvMessage after the activity is gone.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initViews() {
        userid = getSharedPreferences("basicInfo", MODE_PRIVATE).getString("id", "");
        etPassword = (EditText) findViewById(R.id.etPassword);
        etAgainConfirmPassword = (EditText) findViewById(R.id.etAgainConfirmPassword);
        tvAdmin = (TextView) findViewById(R.id.tvAdmin);
        tvCourt = (TextView) findViewById(R.id.tvCourt);
        tvMessage = (TextView) findViewById(R.id.tvMessage);
        tvUserName = (EditText) findViewById(R.id.tvUserName);
        etMessage = (EditText) findViewById(R.id.etMessage);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        toggleButtonB = (ToggleButton) findViewById(R.id.passwordbuttomConfirm);
        toggleButtonA = (ToggleButton) findViewById(R.id.passwordbuttom);

        //隐藏密码设置
        toggleButtonB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //开启
                etAgainConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); //显示密码
                // Moves the cursor back to the end of the text after the transformation change, so
                // the user keeps typing where they left off.
                etAgainConfirmPassword.setSelection(etAgainConfirmPassword.length());

            } else {
                //关闭
                etAgainConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance()); //隐藏密码
                etAgainConfirmPassword.setSelection(etAgainConfirmPassword.length());

            }
        });
        //隐藏密码设置
        toggleButtonA.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                //开启
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                // Same cursor handling as the confirm field, applied to the first password field.
                etPassword.setSelection(etPassword.length());

            } else {
                //关闭
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                etPassword.setSelection(etPassword.length());

            }
        });

        tvCourt.setText(fymc);
        // tvUserName stays editable, so the prefilled login name can be changed before a code is
        // requested.
        tvUserName.setText(loginName);
        tvAdmin.setOnClickListener(v -> adminNewPassword());
        tvCourt.setOnClickListener(v -> startActivity(new Intent(this, SelectCourtForForgetActivity.class)));
        tvMessage.setOnClickListener(v -> {
            // Only an exactly empty string is rejected; a name made only of spaces passes this
            // check.
            if (tvUserName.getText().toString().equals("")) {
                Toast.makeText(this, "请先输入用户名", Toast.LENGTH_SHORT).show();
            } else {
                // 60000 ms total with 1000 ms ticks; onTick shows millisUntilFinished / 1000, so
                // for example 59995 ms left shows 59秒.
                myCountDownTimer = new MyCountDownTimer(60000, 1000);
                myCountDownTimer.start();
                // The timer starts before the request is sent, so the button stays locked for the
                // full minute whether or not the request succeeds.
                getMessage();
            }
        });

        ivBack.setOnClickListener(v -> finish());

    }

    private void getMessage(){
        Map map = new HashMap();
        map.put("loginName",tvUserName.getText().toString());
        map.put("fydm",fydm);

        // The 876 branch of httpResponse handles the reply and saves its id as YzmId.
        httpRequst(MyHttpDataHelp.rmpsyLogin + "/request.shtml", "send_message", map, 876);


    }

    private void adminNewPassword() {
        // Both inputs are trimmed, so surrounding spaces never count toward the length or pattern
        // checks.
        password = etPassword.getText().toString().trim();
        passwordConfirm = etAgainConfirmPassword.getText().toString().trim();
        //管理员重置密码
        if (!password.equals(passwordConfirm)) {
            Toast.makeText(this, "您两次输入的密码不一致,请核实后再提交", Toast.LENGTH_SHORT).show();
        } else if (passwordConfirm.length() < 6) {
            Toast.makeText(this, "您输入的密码格式不对,请核实后再提交", Toast.LENGTH_SHORT).show();
        } else if (passwordConfirm.matches("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).*$")) {
            Map map = new HashMap();
            map.put("fydm", fydm);
            map.put("loginname", tvUserName.getText().toString());
            // This sends the trimmed value that the checks above used.
            map.put("password", password);
            map.put("messagecode",etMessage.getText().toString());
            // YzmId is still null here if no 876 reply has been handled yet.
            map.put("messageid",YzmId);

            // The 870 branch of httpResponse handles the reply.
            httpRequst(MyHttpDataHelp.rmpsyLogin + "/request.shtml", "ydbg_find_user_password", map, 870);

        } else {
            Toast.makeText(this, "您输入的密码格式不对,请核实后再提交", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void httpResponse(Message message) {
        // The base handling runs first; each branch then parses message.obj.toString() as JSON.
        super.httpResponse(message);
        switch (message.what) {
            //管理员重置密码
            case ADMIN_PASSWORD_CODE:
                try {

                    JSONObject jsonObject = new JSONObject(message.obj.toString());




                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            //登录
            case LOGIN_CODE:

                try {

                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    // The login data sits as a string under "login" and is decoded by Gson into
                    // LoginInfo.
                    String jsonStr = jsonObject.getString("login");
                    Gson gson = new Gson();
                    LoginInfo loginInfo = gson.fromJson(jsonStr, LoginInfo.class);

                    // Only a success value equal to the string "true" continues; null or any other
                    // value leaves the screen as it is.
                    if ("true".equals(loginInfo.getSuccess())) {
                        ticket = loginInfo.getTicket();
                        // Copied into a static field, so the ticket outlives this activity.
                        MyHttpDataHelp.ticket = ticket;
                        startActivity(new Intent(this, MainActivityRmpsy.class));
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 870:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString()) ;
                    // getString throws JSONException when "flag" is missing, which leads to the
                    // failure toast in the catch.
                    String jsonStr = jsonObject.getString("flag");

                    // Only the exact text "true" counts as success, after which the screen closes.
                    if(jsonStr.equals("true")){
                        Toast.makeText(this, "密码修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }else{
                        Toast.makeText(this, "密码修改失败,请仔细核对每一条数据", Toast.LENGTH_SHORT).show();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(this, "密码修改失败,请仔细核对每一条数据", Toast.LENGTH_SHORT).show();
                }


                break;
            case 876:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    // A missing "id" throws, shows the retry toast and leaves YzmId unchanged;
                    // otherwise adminNewPassword later sends this value as messageid.
                    YzmId = jsonObject.getString("id");
                    System.out.println(message.obj.toString());
                }catch (JSONException e){
                    e.printStackTrace();
                    Toast.makeText(this, "验证码获取失败,请稍后重试", Toast.LENGTH_SHORT).show();
                }
        }

    }

    private void login(String fydm, String loginname, String password){
        Map map = new HashMap();
        map.put("fydm",fydm);
        map.put("loginname",loginname);
        map.put("password",password);

        // The LOGIN_CODE branch of httpResponse handles the reply and opens MainActivityRmpsy on
        // success.
        httpRequst(MyHttpDataHelp.rmpsyLogin + "/request.shtml", LOGIN_IMPL, map, LOGIN_CODE);

    }

    /**
     * An inner class, so it can reach tvMessage and the resources of the enclosing activity.
     */
    class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    表示以毫秒为单位 倒计时的总数
         *                          <p>
         *                          例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the label again, so taps during the countdown cannot start a
            // second timer or request.
            tvMessage.setClickable(false);
            tvMessage.setBackground(getResources().getDrawable(R.drawable.login_yzm_tj));//设置按钮为灰色，这时是不能点击的
            tvMessage.setText(millisUntilFinished / 1000 + "秒");//设置倒计时时间
        }

        @Override
        public void onFinish() {
            // Restores the label, click handling and background, so another code can be requested.
            tvMessage.setText("重新获取");
            tvMessage.setClickable(true);//重新获得点击
            tvMessage.setBackground(getResources().getDrawable(R.drawable.login_bq_tj));//还原背景色
        }
    }



}
