/*
 * Settings screen that shows the app version and opens the change-password page. The password row
 * starts LoginActivity with type "2" and a page address under MyHttpDataHelp.baseUrl.
 */
package com.galbevo.net.cn.pt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.versionutil.AppViersion;
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.ys.login.LoginActivity;

/**
 * 设置: 当前版本, 修改密码(网页)
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvVersion)).setText("当前版本 " + AppViersion.getAppViersion(this));
        findViewById(R.id.llUpdatePassword).setOnClickListener(v -> {
            Intent intent = new Intent(this, LoginActivity.class);
            // LoginActivity shows the change-password title for any type other than "1".
            intent.putExtra("type", "2");
            // Full page address: baseUrl followed by the fixed path of the change-password page.
            intent.putExtra("url", MyHttpDataHelp.baseUrl + "/page/zhuce/xiugaimima.jsp");
            startActivity(intent);
        });
    }
}
