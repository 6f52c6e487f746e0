/*
 * Loads the registration page through busiCode. When the page reports message 1007 with JSON
 * holding lx, loginName and password, it passes those three strings to RegistToLoginActivity and
 * closes itself.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.content.Intent;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请人、律师注册页面。注册成功后页面回传 {lx, loginName, password}（1007），随即用它登录。
 */
public class RegistWebActivity extends YjWebActivity {

    @Override
    protected String busiCode() {
        return "bmxtUser_regist";
    }

    @Override
    public void httpResponse(Message msg) {
        // The base handling runs for every message first; only 1007 is acted on here.
        super.httpResponse(msg);
        if (msg.what == 1007) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                Intent intent = new Intent(this, RegistToLoginActivity.class);
                intent.putExtra("lx", jsonObject.getString("lx"));
                intent.putExtra("loginName", jsonObject.getString("loginName"));
                intent.putExtra("password", jsonObject.getString("password"));
                startActivity(intent);
                // Finishing takes the registration page off the back stack, so Back from the login
                // step does not return to it.
                finish();
            } catch (JSONException e) {
                // A missing key or malformed JSON is only logged, and the page stays open.
                e.printStackTrace();
            }
        }
    }
}
