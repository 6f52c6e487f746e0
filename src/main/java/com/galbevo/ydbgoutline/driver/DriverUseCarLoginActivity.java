/*
 * Login screen for the driver car-use flow, built on ButterKnife-bound views. Court and user name
 * are not typed in; initViews loads them from the spCourt and spUser preferences. The court and
 * user selection screens fill those preferences and then start a fresh instance of this activity.
 * onClick routes back, selection and login taps. A login sends the court code, user name and typed
 * password, and httpResponse opens YongCheShenQingWebActivity with the url and user details from
 * the reply.
 */
package com.galbevo.ydbgoutline.driver;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.ydbgoutline.R;
import com.galbevo.ydbgoutline.YdbgMainFragment;
import com.galbevo.ydbgoutline.model.UserInfo;
import com.galbevo.yongcheshenqing.YongCheShenQingWebActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Description: 驾驶员用车  登录界面
 */
public class DriverUseCarLoginActivity extends BaseActivity {

    /**
     * Request code matched against msg.what in httpResponse.
     */
    private static final int LOGIN = 520;
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.user)
    TextView user;
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.ivShowCode)
    ImageView ivShowCode;
    @Bind(R.id.tvSelectCourt)
    TextView tvSelectCourt;
    @Bind(R.id.llSelectCourt)
    LinearLayout llSelectCourt;
    @Bind(R.id.llYzm)
    LinearLayout llYzm;
    @Bind(R.id.llUsername)
    LinearLayout llUsername;
    @Bind(R.id.tvSelectUser)
    TextView tvSelectUser;
    @Bind(R.id.llPassword)
    LinearLayout llPassword;
    @Bind(R.id.etYzm)
    EditText etYzm;
    @Bind(R.id.etPassword)
    EditText etPassword;
    @Bind(R.id.tvSf)
    TextView tvSf;
    @Bind(R.id.tvLineOne)
    TextView tvLineOne;
    @Bind(R.id.tvLineTwo)
    TextView tvLineTwo;
    @Bind(R.id.passwordbuttom)
    ToggleButton passwordbuttom;
    @Bind(R.id.ivShaiXuan)
    ImageView ivShaiXuan;
    /**
     * courtName and courtDm come from spCourt and userName from spUser. courtDm and userName are
     * replaced by the server's values once a login reply is parsed.
     */
    private String courtName;
    private String courtDm;
    private String userName;
    private String password;
    private String userId;
    private String sjId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_ydbg);
        // bind must run before initViews, which reads the bound views; otherwise those fields
        // would still be null.
        ButterKnife.bind(this);
        initViews();
        YdbgMainFragment ydbgMainFragment = new YdbgMainFragment();
    }

    /**
     * description: 界面数据显示
     */
    private void initViews() {
        // Both default to empty when no court has been picked yet; onClick checks courtName before
        // it allows user selection.
        SharedPreferences spCourt = getSharedPreferences("spCourt", MODE_PRIVATE);
        courtDm = spCourt.getString("courtDm", "");
        courtName = spCourt.getString("courtName", "");
        SharedPreferences spUser = getSharedPreferences("spUser", MODE_PRIVATE);
        // The default is the field's current value, which is null on a fresh instance, so an
        // unpicked user yields null here rather than an empty string.
        userName = spUser.getString("userName", userName);
        tvSelectCourt.setText(courtName);
        tvSelectUser.setText(userName);
        // Checked shows the password as plain text and unchecked masks it; either way the cursor
        // is moved to the end of the text.
        passwordbuttom.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //显示密码
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    etPassword.setSelection(etPassword.length());
                } else {
                    etPassword.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    etPassword.setSelection(etPassword.length());
                }
            }
        });
    }

    /**
     * 点击事件
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivBack) { //返回上一界面
            finish();
        } else if (id == R.id.llSelectCourt) { //法院
            // This screen finishes. The court list then saves the choice to spCourt and starts a
            // new login screen, so initViews runs again and shows the new court.
            Intent intent = new Intent(this, DriverUseCarSelectCourtActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.llUsername) { //用户名
            // The user list is fetched per court, so a court must be picked first. courtDm goes
            // along as the courtDm extra that DriverUseCarSelectUserActivity reads.
            if (courtName == null || "".equals(courtName)) {
                Toast.makeText(this, "请先选择法院", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(this, DriverUseCarSelectUserActivity.class);
                intent.putExtra("courtDm", courtDm);
                startActivity(intent);
                finish();
            }
        } else if (id == R.id.login) { //登录
            // Taken untrimmed, and no field is checked for emptiness before the request is sent.
            password = etPassword.getText().toString();
            login(courtDm, userName, password);
        }
    }

    /**
     * description:登录
     */
    private void login(String courtCode, String username, String password) {
        Map<String, String> map = new HashMap<>();
        map.put("courtCode", courtCode);
        map.put("password", password);
        map.put("username", username);
        // The reply arrives in httpResponse under LOGIN.
        httpRequst(MyHttpDataHelp.ycsqUrl + "request.shtml", "ycsqapp_check_logininfo", map, LOGIN);
    }

    /**
     * description:返回结果解析
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case LOGIN:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String flag = jsonObject.getString("flag");
                    // userInfo is read and parsed before flag is checked, so the fields below are
                    // overwritten from it even on a failed login. A missing key throws
                    // JSONException and ends in the catch block with no toast.
                    String userInfo = jsonObject.getString("userInfo");
                    Gson gson = new Gson();
                    UserInfo user = gson.fromJson(userInfo, UserInfo.class);
                    userName = user.getUserName();
                    courtDm = user.getFydm();
                    userId = user.getUserId();
                    sjId = user.getSjid();
                    if ("true".equals(flag)) {
                        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
                        // url is read only on success. It and the four user values go to the web
                        // screen as extras, while this screen stays open underneath.
                        String url = jsonObject.getString("url");
                        Intent intent = new Intent(this, YongCheShenQingWebActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("username", userName);
                        intent.putExtra("courtCode", courtDm);
                        intent.putExtra("userId", userId);
                        intent.putExtra("sjId", sjId);
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "登陆失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
