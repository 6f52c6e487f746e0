/*
 * A login screen with a captcha image from Code and two tabs that set lx to "1" or "2" and swap
 * their text colours. The login button trims the name and password fields and sends them with lx
 * as a "bmxtUser_login" request under code 111. httpResponse parses code 111 replies as JSON.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.util.Code;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请人登录
 */
public class SqrLoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivCode;
    private TextView tvSqr, tvLawyer, ivLogin;
    /**
     * Defaults to "1", matching the tvSqr tab, so logging in without touching the tabs sends "1".
     */
    private String lx = "1";
    private String realCode;
    private EditText etLogin;
    private TextView etPassword;
    private String loginName;
    private String password;
    private String yzm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sqr_login);
        initViews();
    }


    private void initViews() {
        tvSqr = (TextView) findViewById(R.id.tvSqr);
        tvLawyer = (TextView) findViewById(R.id.tvLawyer);
        etLogin = (EditText) findViewById(R.id.etLoginName);
        etPassword = (TextView) findViewById(R.id.etPassword);
        ivLogin = (TextView) findViewById(R.id.ivLogin);
        ivCode = (ImageView) findViewById(R.id.ivCode);
        // 设置初始的图片的内容
        ivCode.setImageBitmap(Code.getInstance().createBitmap());
        ivCode.setOnClickListener(this);
        tvSqr.setOnClickListener(this);
        tvLawyer.setOnClickListener(this);
        ivLogin.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each branch tests a different view id, so at most one runs per click; the selected tab
        // gets the dark colour and the other turns white.
        if (v.getId() == R.id.tvSqr) {
            lx = "1";
            tvSqr.setTextColor(Color.parseColor("#003D4B"));
            tvLawyer.setTextColor(Color.parseColor("#ffffff"));
        }

        if (v.getId() == R.id.tvLawyer) {
            lx = "2";
            tvSqr.setTextColor(Color.parseColor("#ffffff"));
            tvLawyer.setTextColor(Color.parseColor("#003D4B"));
        }

        if (v.getId() == R.id.ivLogin) {

            // Values are trimmed but not checked, so empty fields are still sent.
            loginName = etLogin.getText().toString().trim();
            password = etPassword.getText().toString().trim();
            excuteLogin(lx, loginName, password);
        }

    }

    /**
     * 数据请求数据 http
     *
     * @param lx
     * @param loginName
     * @param password
     */
    private void excuteLogin(String lx, String loginName, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("lx", lx);
        map.put("loginName", loginName);
        map.put("password", password);
        // 111 is the code tested in httpResponse below.
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "bmxtUser_login", map, 111);
    }

    @Override
    public void httpResponse(Message m) {
        super.httpResponse(m);

        if (m.what == 111) {
            try {
                // A body that is not valid JSON throws JSONException, which is only logged.
                JSONObject object = new JSONObject(m.obj.toString());
                Gson gson = new Gson();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }
}
