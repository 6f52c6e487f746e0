/*
 * Lets a signed-in user set a new password and then logs in again with it. A tap on tvAdmin runs
 * adminNewPassword, which checks the two entries and sends the change request with the stored user
 * id. The reply reaches httpResponse under ADMIN_PASSWORD_CODE. On a "true" flag, the new password
 * is written to the basicInfo preferences and login sends a second request. That reply comes back
 * under LOGIN_CODE and opens MainYdbgActivity. The passwordConfirm field carries the submitted
 * value between these two steps, so it must still hold that value when the change reply arrives.
 */
package com.galbevo.ydbgoutline.avtivity;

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
import com.galbevo.ydbgoutline.MainYdbgActivity;
import com.galbevo.ydbgoutline.R;
import com.galbevo.net.cn.pt.model.LoginInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 密码修正界面
 */
public class UpdatePasswordActivity extends BaseActivity {
    /**
     * Request codes passed to httpRequst and matched against msg.what in httpResponse. The two
     * must differ so the change reply and the login reply can be told apart.
     */
    private static final int ADMIN_PASSWORD_CODE = 520;
    /**
     * Method name passed as the second argument of httpRequst for the password change; LOGIN_IMPL
     * plays the same role for the follow-up login.
     */
    private static final String ADMIN_PASSWORD_IMPL = "ydbg_update_user_password";
    private static final int LOGIN_CODE = 521;
    private static final String LOGIN_IMPL = "ydbg_login_bs";
    /*保存密码*/
    private String password;
    /*确认保存密码*/
    private String passwordConfirm;
    private EditText etPassword;
    private EditText etAgainConfirmPassword;
    private String userid;
    private TextView tvAdmin;
    private ToggleButton toggleButtonB;
    private ToggleButton toggleButtonA;
    private String ticket;
    private String fydm;
    private String username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        initViews();
    }

    /**
     * description:控件初始化设置
     */
    private void initViews() {
        // basicInfo is the same preferences file that httpResponse later updates with the new
        // password and reads fydm and username from. userid defaults to an empty string when "id"
        // is absent and is sent as is.
        SharedPreferences sharedPreferences = getSharedPreferences("basicInfo", MODE_PRIVATE);
        userid = sharedPreferences.getString("id", "");
        etPassword = (EditText) findViewById(R.id.etPassword);
        etAgainConfirmPassword = (EditText) findViewById(R.id.etAgainConfirmPassword);
        tvAdmin = (TextView) findViewById(R.id.tvAdmin);
        //密码隐藏切换
        toggleButtonB = (ToggleButton) findViewById(R.id.passwordbuttomConfirm);
        toggleButtonA = (ToggleButton) findViewById(R.id.passwordbuttom);
        //监听确认密码框内的变化
        toggleButtonB.setOnCheckedChangeListener((button, on) -> {
            if (on) {
                etAgainConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                //设置密码是否显示以后，光标向左移动了一格
                etAgainConfirmPassword.setSelection(etAgainConfirmPassword.length());
            } else {
                etAgainConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etAgainConfirmPassword.setSelection(etAgainConfirmPassword.length());
            }
        });
        //监听密码框内的变化
        toggleButtonA.setOnCheckedChangeListener((button, on) -> {
            if (on) {
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                //设置密码是否显示以后，光标向左移动了一格
                etPassword.setSelection(etPassword.length());
            } else {
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.length());
            }
        });
        // The only entry into the change flow; nothing is sent until this view is tapped.
        tvAdmin.setOnClickListener(view -> adminNewPassword());
    }

    /**
     * description:修改密码
     */
    private void adminNewPassword() {
        // Both entries are trimmed, so leading or trailing spaces neither count toward the length
        // nor cause a mismatch.
        password = etPassword.getText().toString().trim();
        passwordConfirm = etAgainConfirmPassword.getText().toString().trim();

        // Checks run in order: mismatch, then length under 6, then the pattern. For example,
        // "Abc123" and "Abc124" report the mismatch, while "abc123" typed twice passes the length
        // check but fails the pattern.
        if (!password.equals(passwordConfirm)) {
            Toast.makeText(this, "您两次输入的密码不一致,请核实后再提交", Toast.LENGTH_SHORT).show();
        } else if (passwordConfirm.length() < 6) {
            Toast.makeText(this, "您输入的密码格式不对,请核实后再提交", Toast.LENGTH_SHORT).show();
        } else {
            //采用正则表达式
            String regex = "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).*$";
            boolean matches = passwordConfirm.matches(regex);
            if (matches) {
                //请求网络来更改密码
                Map<String, String> map = new HashMap<>();
                map.put("userid", userid);
                map.put("password", passwordConfirm);
                // The reply arrives in httpResponse under ADMIN_PASSWORD_CODE.
                httpRequst(MyHttpDataHelp.ycsqUrlLogin + "/request.shtml", ADMIN_PASSWORD_IMPL, map, ADMIN_PASSWORD_CODE);
            } else {
                Toast.makeText(this, "您输入的密码格式不对,请核实后再提交", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case ADMIN_PASSWORD_CODE:
                try {
                    // msg.obj is read as JSON text. getString throws JSONException when "flag" is
                    // missing, which only prints the trace and shows no toast.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String flag = jsonObject.getString("flag");
                    // Success is taken only when the flag's string form equals "true"; any other
                    // value shows the failure toast.
                    if ("true".equals(flag)) {
                        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
                        SharedPreferences sharedPreferences = getSharedPreferences("basicInfo", MODE_PRIVATE);
                        SharedPreferences.Editor edit = sharedPreferences.edit();
                        // commit writes synchronously, so the new password is stored before the
                        // login request goes out.
                        edit.putString("password", passwordConfirm);
                        edit.commit();
                        // fydm and username come from the same preferences and default to empty
                        // strings, which login sends unchanged.
                        fydm = sharedPreferences.getString("fydm", "");
                        username = sharedPreferences.getString("username", "");
                        //请求网络登录
                        login(fydm, username, passwordConfirm);
                    } else {
                        Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case LOGIN_CODE:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // The "login" value is itself JSON text, which Gson turns into LoginInfo.
                    String login = jsonObject.getString("login");
                    LoginInfo loginInfo = new Gson().fromJson(login, LoginInfo.class);
                    if ("true".equals(loginInfo.getSuccess())) {
                        ticket = loginInfo.getTicket();
                        // Kept in the static MyHttpDataHelp field so it stays reachable after this
                        // activity finishes.
                        MyHttpDataHelp.ticket = ticket;
                        Intent intent = new Intent(this, MainYdbgActivity.class);
                        startActivity(intent);
                        // finish takes this screen off the back stack, so back from
                        // MainYdbgActivity does not return here.
                        finish();
                    } else {
                        // An unsuccessful login leaves this screen open with no message.
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * description:登录
     */
    private void login(String fydm, String username, String password) {
        // Parameter names differ from the change request: the user name goes out as loginname and
        // the court code as fydm. The reply comes back under LOGIN_CODE.
        Map<String, String> map = new HashMap<>();
        map.put("fydm", fydm);
        map.put("loginname", username);
        map.put("password", password);
        httpRequst(MyHttpDataHelp.ycsqUrlLogin + "/request.shtml", LOGIN_IMPL, map, LOGIN_CODE);
    }
}
