/*
 * Home screen after login. It shows the name and department that LoginActivity saved in
 * "basicInfo", and sends taps on five module tiles to WebActivity, each with a fixed page path in
 * the "url" extra. The activity is its own click listener, so onClick tells views apart by id.
 * Logout opens LoginActivity and finishes this screen. The saved login data is left in place, so
 * the login fields come back prefilled.
 */
package com.galbevo.net.cn.pt.rmpsy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.pt.R;

public class MainActivityRmpsy extends BaseActivity implements View.OnClickListener {

    private EditText etSearch;      //检索
    private LinearLayout llLogout;
    private TextView tvName;
    private TextView tvDepartment;
    private String name;
    private String department;

    //5个模块
    private LinearLayout llCsdj;
    private LinearLayout llQrcs;
    private LinearLayout llJdfk;
    private LinearLayout llKhpj;
    private LinearLayout llPxyjl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_rmpsy);
        //获取sharedpreferences对象
        SharedPreferences nameDepartmentSP = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
        // Both fall back to empty strings when nothing is saved. They are read once at creation,
        // so later changes to the preferences are not shown here.
        name = nameDepartmentSP.getString("name", "");
        department = nameDepartmentSP.getString("department", "");
        initViews();

    }

    private void initViews() {
        etSearch = (EditText) findViewById(R.id.etSearch);
        tvName = (TextView) findViewById(R.id.tvName);
        tvDepartment = (TextView) findViewById(R.id.tvDepartment);
        llLogout = (LinearLayout) findViewById(R.id.llLogout);

        //5个模块id
        llCsdj = (LinearLayout) findViewById(R.id.llCsdj);
        llQrcs = (LinearLayout) findViewById(R.id.llQrcs);
        llJdfk = (LinearLayout) findViewById(R.id.llJdfk);
        llKhpj = (LinearLayout) findViewById(R.id.llKhpj);
        llPxyjl = (LinearLayout) findViewById(R.id.llPxyjl);

        //固定内容
        tvName.setText(name);
        tvDepartment.setText(department);

        llLogout.setOnClickListener(this);

        //5个模块点击事件
        llPxyjl.setOnClickListener(this);
        llCsdj.setOnClickListener(this);
        llQrcs.setOnClickListener(this);
        llJdfk.setOnClickListener(this);
        llKhpj.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The checks are separate ifs, but a view id matches at most one branch.
        if(view.getId() == R.id.llLogout){
            // Does not clear "basicInfo" or MyHttpDataHelp.ticket. It only returns to the login
            // screen.
            startActivity(new Intent(this,LoginActivity.class));
            finish();
        }


        if(view.getId() == R.id.llCsdj){
            Intent intent = new Intent(this, WebActivity.class);
            // Each tile passes a relative path starting with "/phonePage/". No host is added here.
            String url = "/phonePage/stagger/listStaggerTime";
            intent.putExtra("url", url);
            startActivity(intent);
        }
        if(view.getId() == R.id.llPxyjl){
            Intent intent = new Intent(this, WebActivity.class);
            String url = "/phonePage/assessor/listTrainingClass";
            intent.putExtra("url", url);
            startActivity(intent);
        }
        if(view.getId() == R.id.llQrcs){
            Intent intent = new Intent(this, WebActivity.class);
            String url = "/phonePage/personInfo/personInfoRecordList";
            intent.putExtra("url", url);
            startActivity(intent);
        }
        if(view.getId() == R.id.llJdfk){
            Intent intent = new Intent(this, WebActivity.class);
            String url = "/phonePage/supervise/superviseList";
            intent.putExtra("url", url);
            startActivity(intent);
        }
        if(view.getId() == R.id.llKhpj){
            Intent intent = new Intent(this, WebActivity.class);
            String url = "/phonePage/assessment/assessmentList";
            intent.putExtra("url", url);
            startActivity(intent);
        }

    }
}
