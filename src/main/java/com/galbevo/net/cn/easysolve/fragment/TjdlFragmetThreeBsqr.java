/*
 * Shows a menu page inside the host activity's R.id.fragment container, with one click listener
 * serving all five controls. The back arrow and the logout button swap this fragment for another
 * one in the same container. The three menu rows each start a separate activity and leave this
 * fragment in place. Logout first resets the static ticket in MyHttpDataHelp and only then shows
 * the login selection fragment, so the reset is done before that fragment exists.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.avtivity.BsqrLoginWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.DzsdActivity;
import com.galbevo.net.cn.easysolve.avtivity.PqggActivity;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

/** 添加代理
 * 办事渠道立案网上立案
 * */
public class TjdlFragmetThreeBsqr extends BaseFragment implements View.OnClickListener {

    /**
     * Root view from onCreateView; initViews searches it for every control, so it must be assigned
     * before initViews runs.
     */
    private View view;
    private ImageView ivBack; //返回按钮
    private LinearLayout llTjgl; //添加管理
    private LinearLayout llPqgg; //诚信评价
    private LinearLayout llDzsd; //电子送达
    private TextView tvExit; //退出登录按钮

    //fragment切换
    private FragmentManager fragmentManager;
    /**
     * Begun anew on each navigating click, because a FragmentTransaction can be committed only
     * once.
     */
    private FragmentTransaction transaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tjdl_bsqr,null);
        // This is the activity's manager, so a replace on R.id.fragment swaps out this fragment
        // itself rather than a child of it.
        fragmentManager = getActivity().getSupportFragmentManager();//调用Fragment时
        initViews();
        return view;
    }

    private void initViews() {
        ivBack = view.findViewById(R.id.ivBack); //返回按钮
        llTjgl = view.findViewById(R.id.llTjgl); //添加管理
        llPqgg = view.findViewById(R.id.llPqgg); //诚信评价
        llDzsd = view.findViewById(R.id.llDzsd); //电子送达
        tvExit = view.findViewById(R.id.tvExit); //退出登录按钮
        //点击事件
        ivBack.setOnClickListener(this);
        llTjgl.setOnClickListener(this);
        llPqgg.setOnClickListener(this);
        llDzsd.setOnClickListener(this);
        tvExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, but a view has a single id, so at most one branch runs per
        // click.
        if (v.getId() == R.id.ivBack){ //点击事件---返回
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment,new MainFragmet()); //跳转至主页fragment
            //提交
            transaction.commit();
        }
        if (v.getId() == R.id.llTjgl) { //点击事件--添加管理
            Intent intentTjgl = new Intent(getActivity(), BsqrLoginWebActivity.class);
            startActivity(intentTjgl);
        }
        if (v.getId() == R.id.llPqgg) { //点击事件--诚信评价
            Intent intentPqgg = new Intent(getActivity(), PqggActivity.class);
            startActivity(intentPqgg);
        }
        if (v.getId() == R.id.llDzsd) { //点击事件--电子送达
            Intent intentDzsd = new Intent(getActivity(), DzsdActivity.class);
            startActivity(intentDzsd);
        }
        // The ticket is cleared before the transaction is begun, so it is already reset when the
        // login selection fragment is created.
        if (v.getId() == R.id.tvExit) { //点击事件--退出登录
            //1.清除请求头ticket
            MyHttpDataHelp.ticket = "";
            //2.跳至登录页
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment,new SelectLoginFragmet()); //跳转至登录fragment
            //提交
            transaction.commit();
        }
    }
}
