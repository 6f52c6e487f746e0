/*
 * Lets a user set a new password. The two entries are checked locally, then
 * "ydbg_update_user_password" is sent with the user id from the "id" extra. On a "true" flag the
 * activity opens this package's LoginActivity and closes itself. Only messages carrying
 * UPDATE_CODE are handled here.
 */
package com.galbevo.net.cn.pt.rmpsy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.pt.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 人民陪审员 修改密码(extra id 用户id): 新密码至少六位且含大小写字母和数字, 修改成功后重新登录
 */
public class UpdatePasswordActivity extends BaseActivity {

    /**
     * Ties the update request to its reply in httpResponse.
     */
    private static final int UPDATE_CODE = 1;
    private EditText etPassword;
    private EditText etAgainConfirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        etPassword = (EditText) findViewById(R.id.etPassword);
        etAgainConfirmPassword = (EditText) findViewById(R.id.etAgainConfirmPassword);
        findViewById(R.id.tvAdmin).setOnClickListener(v -> update());
    }

    private void update() {
        // Both entries are trimmed before use, so leading and trailing spaces never reach the
        // saved password.
        String password = etPassword.getText().toString().trim();
        // The match check runs first, so a mismatch message takes precedence over a strength
        // message.
        if (!password.equals(etAgainConfirmPassword.getText().toString().trim())) {
            Toast.makeText(this, "您两次输入的密码不一致,请核实后再提交", Toast.LENGTH_SHORT).show();
        } else if (password.length() < 6 || !password.matches("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).*$")) {
            Toast.makeText(this, "密码长度至少六位,且需同时包含大小写字母和数字三种字符", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("userid", getIntent().getStringExtra("id"));
            map.put("password", password);
            // Sent to request.shtml under the rmpsyLogin address with the password as typed.
            httpRequst(MyHttpDataHelp.rmpsyLogin + "/request.shtml", "ydbg_update_user_password", map, UPDATE_CODE);
        }
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == UPDATE_CODE) {
            try {
                // Only the exact string "true" in "flag" counts as success. A reply without "flag"
                // throws JSONException, which is printed, and the screen stays as it is.
                if ("true".equals(new JSONObject(msg.obj.toString()).getString("flag"))) {
                    Toast.makeText(this, "修改成功,请重新登录", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                } else {
                    Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
