/*
 * Lets the logged-in user set a new password and then logs in again with it. A click on tvAdmin
 * runs adminNewPassword, which validates the two fields and sends the update request. httpResponse
 * handles that reply and, on success, stores the new password and calls login, whose reply is
 * handled in the same httpResponse under LOGIN_CODE. The user id, court code and login name all
 * come from the "basicInfo" preferences that the login screen writes. passwordConfirm is kept in a
 * field so the second step can reuse it.
 */
package com.elroren.excutecase.activity.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.elroren.excutecase.MainActivity;
import com.elroren.excutecase.R;
import com.elroren.excutecase.util.ConfigUtil;
import com.galbevo.net.cn.pt.model.LoginInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePasswordActivity extends BaseActivity {


    private EditText etPassword;
    private EditText etAgainConfirmPassword;
    private TextView tvAdmin;
    private ToggleButton toggleButtonB;
    private ToggleButton toggleButtonA;
    private String password;
    private String passwordConfirm;
    /**
     * Service name and reply code for the password update; httpResponse switches on this code to
     * tell this reply apart from the login reply.
     */
    private static final String ADMIN_PASSWORD_IMPL = "ydbg_update_user_password";
    private static final int ADMIN_PASSWORD_CODE = 520;
    /**
     * Re-login service and its reply code; because the two codes differ, the shared handler can
     * tell the replies apart.
     */
    private static final String LOGIN_IMPL = "ydbg_login_bs";
    private static final int LOGIN_CODE = 521;
    private String ticket;
    private String userid;
    private String username;
    private String fydm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password_ydba);
        initViews();

    }



    private void initViews() {

        // Mode 0 is the private mode; "id" is written by the login screen after a successful login
        // and is empty if nothing has stored it.
        SharedPreferences shareds = getSharedPreferences("basicInfo", 0);
        userid = shareds.getString("id", "");
        etPassword = findViewById(R.id.etPassword);
        etAgainConfirmPassword = findViewById(R.id.etAgainConfirmPassword);
        tvAdmin = findViewById(R.id.tvAdmin);
        toggleButtonB = findViewById(R.id.passwordbuttomConfirm);
        toggleButtonA = findViewById(R.id.passwordbuttom);

        //选中显示密码，否则隐藏
        toggleButtonB.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // When checked, the text is shown in plain form; when unchecked, it is masked. Either
            // way the cursor is put back at the end of the text.
            if (isChecked) {
                etAgainConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etAgainConfirmPassword.setSelection(etAgainConfirmPassword.length());
            } else {
                etAgainConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etAgainConfirmPassword.setSelection(etAgainConfirmPassword.length());
            }

        });
        // Same show/hide toggle, applied to the first password field.
        toggleButtonA.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.length());
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.length());
            }
        });


        tvAdmin.setOnClickListener(v -> adminNewPassword());

    }

    private void adminNewPassword() {
        // Both values are trimmed, so leading or trailing spaces are neither compared nor sent.
        password = etPassword.getText().toString().trim();
        passwordConfirm = etAgainConfirmPassword.getText().toString().trim();
        if (!password.equals(passwordConfirm)){
            Toast.makeText(this,"您两次输入的密码不一致,请核实后再提交",Toast.LENGTH_SHORT).show();
            return;
        }
        // Checks run in order: mismatch, then length under 6, then the pattern; the first failure
        // shows its message and stops.
        if (passwordConfirm.length()<6){
            Toast.makeText(this,"您输入的密码格式不对,请核实后再提交",Toast.LENGTH_SHORT).show();
            return;
        }
        // The lookaheads require at least one digit, one lowercase and one uppercase letter
        // anywhere: "Abc123" passes, while "abc123" fails for lack of an uppercase letter.
        if(!passwordConfirm.matches("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).*$")){
            Toast.makeText(this,"您输入的密码格式不对,请核实后再提交",Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("userid", userid);
        params.put("password", passwordConfirm);
        // The reply is handled in httpResponse under ADMIN_PASSWORD_CODE.
        httpRequst(ConfigUtil.getHttpUrl(), ADMIN_PASSWORD_IMPL, params, ADMIN_PASSWORD_CODE);


    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case ADMIN_PASSWORD_CODE:
                try {
                    // The reply body is JSON whose "flag" string must be exactly "true" for
                    // success; a missing key or a non-JSON body lands in the catch.
                    JSONObject jo = new JSONObject(msg.obj.toString());
                    String flag = jo.getString("flag");
                    if ("true".equals(flag)) {
                        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                        SharedPreferences shareds = getSharedPreferences("basicInfo", 0);
                        SharedPreferences.Editor editor = shareds.edit();
                        // The new password is saved before re-login, so the login screen prefills
                        // it next time it opens.
                        editor.putString("password", passwordConfirm);
                        editor.commit();


                         // Court code and login name were stored by the login screen; the court
                         // code there is the one the server returned, not the one picked from the
                         // list.
                         fydm = shareds.getString("fydm","");
                         username = shareds.getString("username","");
                        login(fydm,username,passwordConfirm);

                    } else {
                        Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "服务器返回异常,请确认密码是否已修改", Toast.LENGTH_SHORT).show();
                }
                break;
            case LOGIN_CODE:
                try {
                    // The "login" field holds a JSON string that Gson parses into LoginInfo.
                    JSONObject jo = new JSONObject(msg.obj.toString());
                    String loginString = jo.getString("login");
                    LoginInfo loginInfo = new Gson().fromJson(loginString, LoginInfo.class);
                    String flag = loginInfo.getSuccess();
                    // Only a success value of "true" is acted on: the ticket is copied into the
                    // shared MyHttpDataHelp field and MainActivity replaces this screen. Any other
                    // value leaves the user here with no message.
                    if ("true".equals(flag)) {

                        ticket = loginInfo.getTicket();
                        MyHttpDataHelp.ticket = ticket;
                        Intent intent = new Intent(this,MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "登录失败,请重新登录", Toast.LENGTH_SHORT).show();
                }break;

        }

    }

    /**
     * Sends the same parameter names as the login screen's request, so the reply has the same
     * "login" shape.
     */
    private void login(String fydm, String username, String password) {
        Map<String, String> params = new HashMap<>();
        params.put("fydm", fydm);
        params.put("loginname", username);
        params.put("password", password);
        httpRequst(ConfigUtil.getHttpUrl(), LOGIN_IMPL, params, LOGIN_CODE);

    }

}
