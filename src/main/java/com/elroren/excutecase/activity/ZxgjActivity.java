/*
 * Presents a menu of ten tappable rows, each launching its own screen from the easysolve package,
 * plus a back button that closes this screen. initViews registers every row and the back button
 * with this activity as their single click listener, and onClick picks the target by view id.
 */
package com.elroren.excutecase.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;
import com.galbevo.net.cn.easysolve.avtivity.CqazActivity;
import com.galbevo.net.cn.easysolve.avtivity.GrsdsActivity;
import com.galbevo.net.cn.easysolve.avtivity.JcjfjsActivity;
import com.galbevo.net.cn.easysolve.avtivity.LdzyActivity;
import com.galbevo.net.cn.easysolve.avtivity.RqjsActivity;
import com.galbevo.net.cn.easysolve.avtivity.RsshActivity;
import com.galbevo.net.cn.easysolve.avtivity.SsfActivity;
import com.galbevo.net.cn.easysolve.avtivity.WyjNewActivity;
import com.galbevo.net.cn.easysolve.avtivity.YclxActivity;
import com.galbevo.net.cn.easysolve.avtivity.ZdbcActivity;

import crossoverone.statuslib.StatusUtil;

public class ZxgjActivity extends BaseActivity implements View.OnClickListener {

    private View view;
    private LinearLayout llRssh;
    private LinearLayout llWyj;
    private LinearLayout llJcjf;
    private LinearLayout llCqaz;
    private LinearLayout llYclx;
    private LinearLayout llSsf;
    private LinearLayout llRq;
    private LinearLayout llGrsds;
    private LinearLayout llZdbc;
    private LinearLayout llLdzy;
    private ImageView ivBack;

    /**
     * The status bar is colored and styled before setContentView, then the views are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(ZxgjActivity.this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(ZxgjActivity.this, true, false);
        setContentView(R.layout.fragment_zxgj_ydba);
        initViews();
    }

    /**
     * Each row must be registered here for its case in onClick to be reached; a row added to the
     * layout without setOnClickListener does nothing when tapped.
     */
    private void initViews() {
        llRssh = findViewById(R.id.llRssh);
        llWyj = findViewById(R.id.llWyj);
        llJcjf = findViewById(R.id.llJcjf);
        llCqaz = findViewById(R.id.llCqaz);
        llYclx = findViewById(R.id.llYclx);
        llSsf = findViewById(R.id.llSsf);
        llRq = findViewById(R.id.llRq);
        llGrsds = findViewById(R.id.llGrsds);
        llZdbc = findViewById(R.id.llZdbc);
        llLdzy = findViewById(R.id.llLdzy);
        ivBack = findViewById(R.id.ivBack);
        llRssh.setOnClickListener(this);
        llWyj.setOnClickListener(this);
        llJcjf.setOnClickListener(this);
        llCqaz.setOnClickListener(this);
        llYclx.setOnClickListener(this);
        llSsf.setOnClickListener(this);
        llRq.setOnClickListener(this);
        llGrsds.setOnClickListener(this);
        llZdbc.setOnClickListener(this);
        llLdzy.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case starts a new screen without extras and leaves this one on the back stack, so
        // returning from it lands here again; only ivBack finishes this activity.
        switch (v.getId()) {
            case R.id.llRssh:
                startActivity(new Intent(ZxgjActivity.this, RsshActivity.class));

                break;
            // The llWyj row opens WyjNewActivity.
            case R.id.llWyj:
                startActivity(new Intent(ZxgjActivity.this, WyjNewActivity.class));

                break;
            case R.id.llJcjf:
                startActivity(new Intent(ZxgjActivity.this, JcjfjsActivity.class));

                break;
            case R.id.llCqaz:
                startActivity(new Intent(ZxgjActivity.this, CqazActivity.class));

                break;
            case R.id.llYclx:
                startActivity(new Intent(ZxgjActivity.this, YclxActivity.class));

                break;
            case R.id.llSsf:
                startActivity(new Intent(ZxgjActivity.this, SsfActivity.class));

                break;
            case R.id.llRq:
                startActivity(new Intent(ZxgjActivity.this, RqjsActivity.class));

                break;
            case R.id.llGrsds:
                startActivity(new Intent(ZxgjActivity.this, GrsdsActivity.class));

                break;
            case R.id.llZdbc:
                startActivity(new Intent(ZxgjActivity.this, ZdbcActivity.class));

                break;
            case R.id.llLdzy:
                startActivity(new Intent(ZxgjActivity.this, LdzyActivity.class));

                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
