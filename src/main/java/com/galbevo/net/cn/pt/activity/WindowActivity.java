/*
 * Has no screen of its own. It forwards to SyWebActivity with an empty path, so the public service
 * site root loads, then finishes itself so Back does not return here.
 */
package com.galbevo.net.cn.pt.activity;

import android.content.Intent;
import android.os.Bundle;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;

/**
 * 首页 诉讼服务窗口 入口: 打开公共服务网站首页
 */
public class WindowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, SyWebActivity.class);
        intent.putExtra("title", "诉讼服务窗口");
        intent.putExtra("url", "");
        startActivity(intent);
        finish();
    }
}
