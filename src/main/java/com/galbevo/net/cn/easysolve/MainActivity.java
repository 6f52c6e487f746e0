/*
 * Hosts one fragment at a time. Every tab click and the initial choice go through show, which
 * replaces whatever fragment is current. A listener on the fragment manager connects each
 * MainFragmet to this activity as it attaches, so its clicks reach clickFragment.
 */
package com.galbevo.net.cn.easysolve;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.galbevo.net.cn.easysolve.fragment.MainFragmet;
import com.galbevo.net.cn.easysolve.fragment.MineFragment;
import com.galbevo.net.cn.easysolve.fragment.SelectLoginFragmet;
import com.galbevo.net.cn.easysolve.fragment.TjdlFragmetThree;
import com.galbevo.net.cn.easysolve.fragment.ZxgjFragmet;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;

/**
 * 一键解纷单独启动时的主界面：容器 R.id.fragment 先放首页 MainFragmet，底部三个标签切换首页、在线工具 ZxgjFragmet
 * 和我的 MineFragment。首页的调解申请进入申请人、被申请人登录，调解管理进入调解员登录；注册后登录成功（extra "id"
 * 为 3）直接进入申请人页面。
 */
public class MainActivity extends BaseActivity implements MainFragmet.OnMainFragmentClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_activity_main);
        getSupportFragmentManager().addFragmentOnAttachListener((fm, fragment) -> {
            if (fragment instanceof MainFragmet) {
                ((MainFragmet) fragment).setOnMainFragmentClickListener(this);
            }
        });
        // Each tab click creates a new fragment instance, so a tab's earlier state is not kept.
        findViewById(R.id.tvsy).setOnClickListener(v -> show(new MainFragmet()));
        findViewById(R.id.tvZxgj).setOnClickListener(v -> show(new ZxgjFragmet()));
        findViewById(R.id.tvgrxx).setOnClickListener(v -> show(new MineFragment()));
        // The extra defaults to 0 when it is missing, so only an explicit value of 3 opens
        // TjdlFragmetThree.
        show(getIntent().getIntExtra("id", 0) == 3 ? new TjdlFragmetThree() : new MainFragmet());
    }

    @Override
    public void clickFragment(int index) {
        SelectLoginFragmet selectLoginFragmet = new SelectLoginFragmet();
        // Index 2 maps to type 1, and every other index maps to type 2.
        selectLoginFragmet.setType(index == 2 ? 1 : 2);
        show(selectLoginFragmet);
    }

    private void show(Fragment fragment) {
        // commit runs asynchronously, so the new fragment is in place only after the transaction
        // has executed.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
    }
}
