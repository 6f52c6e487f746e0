/*
 * Signs the user in against a chosen court and decides whether they may proceed. The screen
 * prefills name and password from "basicInfo" and the court name from "fymc", which
 * UseCarApplySelectCourtActivity writes; tapping the court opens that screen and closes this one.
 * Tapping login sends the typed values with the saved court code. A successful reply saves the
 * user profile and ticket to "basicInfo". checkPassword then opens MainActivity only if the
 * password meets the same rule UpdatePasswordActivity enforces, and otherwise offers the
 * password-change screen.
 */
package com.elroren.excutecase.activity.user;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.elroren.excutecase.MainActivity;
import com.elroren.excutecase.R;
import com.elroren.excutecase.util.ConfigUtil;
import com.galbevo.net.cn.pt.model.LoginInfo;
import com.galbevo.ycsqydbg.util.UpdatePasswordDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UseCarApplyLoginActivity extends BaseActivity {

    /**
     * Reply code matched in httpResponse for the login request.
     */
    private static final int LOGIN = 520;
    private TextView tvSelectCourt;
    private EditText etUserName;
    private EditText etPassword;
    private TextView tvLogin;
    private String fydm;
    private String loginName;
    private String passWord;
    private String userId;
    private String ticket;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_use_car_ydba);

        initViews();
    }

    private void initViews() {
        SharedPreferences shareds = getSharedPreferences("basicInfo", 0);
        tvSelectCourt = findViewById(R.id.tvSelectCourt);
        etUserName = findViewById(R.id.tvSelectUser);
        etPassword = findViewById(R.id.etPassword);
        tvLogin = findViewById(R.id.login);
        etUserName.setText(shareds.getString("username", ""));
        // Both fields fall back to empty text when nothing has been saved.
        etPassword.setText(shareds.getString("password", ""));


        tvLogin.setOnClickListener(v -> getInfo());

        //选择法院
        SharedPreferences sharePer = getSharedPreferences("fymc", 0);
        tvSelectCourt.setText(sharePer.getString("name", ""));
        // This screen is finished here and restarted by the selection screen, which makes
        // initViews reload the chosen court name.
        tvSelectCourt.setOnClickListener(v -> {
            startActivity(new Intent(this, UseCarApplySelectCourtActivity.class));
            finish();
        });
    }

    /**
     * 登录
     */
    private void login(String fydm, String username, String password) {
        // The reply comes back to httpResponse under LOGIN.
        Map<String, String> params = new HashMap<>();
        params.put("fydm", fydm);
        params.put("loginname", username);
        params.put("password", password);
        httpRequst(ConfigUtil.getHttpUrl(), "ydbg_login_bs", params, LOGIN);
    }


    /**
     * 登录
     *
     */
    private void getInfo() {
        // The typed name and password are kept in fields because httpResponse saves them after the
        // reply, so they must be set before the request goes out.
        loginName = etUserName.getText().toString().trim();
        passWord = etPassword.getText().toString().trim();
        SharedPreferences sharedPreferences = getSharedPreferences("fymc", 0);
        // Empty when no court has been picked yet; the request is still sent with that value.
        fydm = sharedPreferences.getString("fydm", "");
        login(fydm,loginName,passWord);

    }

    private void checkPassword(String password) {
        // Short passwords go straight to the change dialog: "Ab1" (3 characters) fails here before
        // the pattern is tried.
        if (password.length() < 6) {
            updatePasswordDialog();
            return;
        }
        // Requires a digit, a lowercase and an uppercase letter: "Abcd12" opens MainActivity,
        // while "abcd12" gets the dialog.
        if (password.matches("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).*$")) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            updatePasswordDialog();
        }
    }

    /**
     * 修改密码弹窗
     */
    private void updatePasswordDialog() {

        // userId is set by httpResponse before checkPassword runs, so the extra carries the id
        // from the login reply.
        new UpdatePasswordDialog(this).setOnClickBottomListener(() -> {
            Intent intent = new Intent(this, UpdatePasswordActivity.class);
            intent.putExtra("id", userId);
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
                    // The reply's "login" field is itself a JSON string that Gson parses into
                    // LoginInfo; a missing field or bad JSON falls to the catch and shows the same
                    // message as a failed login.
                    JSONObject jo = new JSONObject(msg.obj.toString());
                    String loginString = jo.getString("login");
                    LoginInfo loginInfo = new Gson().fromJson(loginString, LoginInfo.class);
                    String flag = loginInfo.getSuccess();
                    if ("true".equals(flag)) {
                        String userName = loginInfo.getUser().getFullname();
                        String department = loginInfo.getUser().getFymc();
                        String departName = loginInfo.getUser().getDepartName();
                        String deptNo = loginInfo.getUser().getDeptNo();
                        String tel = loginInfo.getUser().getTelephone();
                        String mobile = loginInfo.getUser().getMobile_phone();
                        // This local fydm is the court code returned by the server and shadows the
                        // field read from preferences; it is the value that gets saved.
                        String fydm = loginInfo.getUser().getCourtCode();
                        userId = loginInfo.getUser().getId();
                        String fyjc = loginInfo.getUser().getFyjc();
                        Date date = new Date();
                        // Formats today's date as year, month and day joined by hyphens; the
                        // result is stored as firstTimeRecord on every successful login.
                        String firstTimeRecord = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        // sjid and url are replaced by empty strings when the reply leaves them
                        // null.
                        String sjid = loginInfo.getUser().getSjid() != null ? loginInfo.getUser().getSjid() : "";
                        String url = loginInfo.getUser().getUrl() != null ? loginInfo.getUser().getUrl() : "";
                        ticket = loginInfo.getTicket();
                        // The ticket is also copied into the static MyHttpDataHelp.ticket, the
                        // same field UpdatePasswordActivity sets after its re-login.
                        MyHttpDataHelp.ticket = ticket;

                        //保存登录信息
                        SharedPreferences shareds = getSharedPreferences("basicInfo", 0);
                        SharedPreferences.Editor editor = shareds.edit();
                        editor.putString("name", userName);
                        editor.putString("fymc", department);
                        editor.putString("department", departName);
                        editor.putString("deptNo", deptNo);
                        editor.putString("tel", tel);
                        editor.putString("mobile", mobile);
                        editor.putString("fydm", fydm);
                        editor.putString("id", userId);
                        editor.putString("fyjc", fyjc);
                        editor.putString("sjid", sjid);
                        editor.putString("url", url);
                        editor.putString("ticket", ticket);
                        editor.putString("zw", loginInfo.getUser().getZw());
                        // The typed name and password are stored here, not values from the reply;
                        // UpdatePasswordActivity reads "username" and "fydm" back for its
                        // re-login.
                        editor.putString("username", loginName);
                        editor.putString("password", passWord);
                        editor.putString("firstTimeRecord", firstTimeRecord);
                        // commit writes synchronously, so the values are stored before
                        // checkPassword may move to another screen.
                        editor.commit();

                        checkPassword(passWord);


                    } else {
                        Toast.makeText(this, "您的账号或密码错误", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, "您的账号或密码错误", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;

        }

    }

}
