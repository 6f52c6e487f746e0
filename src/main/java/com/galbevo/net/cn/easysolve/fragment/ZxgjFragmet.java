/*
 * Shows a grid of ten entries, and tapping one launches its own activity. onCreateView inflates
 * fragment_zxgj and caches the activity's fragment manager. initViews registers this fragment as
 * the click listener of all ten entries. onClick matches the clicked view's id and starts the
 * matching activity with an Intent that carries no extras. No entry replaces a fragment, so this
 * screen stays in its container beneath each activity it starts.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galbevo.net.cn.easysolve.R;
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
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;

public class ZxgjFragmet extends BaseFragment implements View.OnClickListener {

    private View view;
    private LinearLayout llRssh,llWyj,llJcjf,llCqaz,llYclx,llSsf,llRq,llGrsds,llZdbc,llLdzy;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated first because initViews looks up each entry in this view.
        view=inflater.inflate(R.layout.fragment_zxgj, null);
        fragmentManager=getActivity().getSupportFragmentManager();
        initViews();
        return view;
    }

    /**
     * Binds the ten entries by id and registers this fragment as the listener of each one; an
     * entry missing from the layout would leave its field null and make its setOnClickListener
     * call throw.
     */
    private void initViews() {
        llRssh=view.findViewById(R.id.llRssh);
        llWyj=view.findViewById(R.id.llWyj);
        llJcjf=view.findViewById(R.id.llJcjf);
        llCqaz=view.findViewById(R.id.llCqaz);
        llYclx=view.findViewById(R.id.llYclx);
        llSsf=view.findViewById(R.id.llSsf);
        llRq=view.findViewById(R.id.llRq);
        llGrsds=view.findViewById(R.id.llGrsds);
        llZdbc=view.findViewById(R.id.llZdbc);
        llLdzy=view.findViewById(R.id.llLdzy);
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
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.llRssh){
            // Each branch builds a plain explicit Intent with no extras, so the started screen
            // gets no data from here.
            Intent intent=new Intent(getActivity(), RsshActivity.class);
            startActivity(intent);
        }
        if (v.getId()==R.id.llWyj){
            // Tapping llWyj opens WyjNewActivity.
            Intent intent=new Intent(getActivity(), WyjNewActivity.class);
            startActivity(intent);
        }
        if (v.getId()==R.id.llJcjf){
            // Tapping llJcjf opens JcjfjsActivity.
            Intent intent=new Intent(getActivity(), JcjfjsActivity.class);
            startActivity(intent);
        }
        if (v.getId()==R.id.llCqaz){
            Intent intent=new Intent(getActivity(), CqazActivity.class);
            startActivity(intent);
        }
        if (v.getId()==R.id.llYclx){
            Intent intent=new Intent(getActivity(), YclxActivity.class);
            startActivity(intent);
        }
        if (v.getId()==R.id.llSsf){
            Intent intent=new Intent(getActivity(), SsfActivity.class);
            startActivity(intent);
        }
        if (v.getId()==R.id.llRq){
            // Tapping llRq opens RqjsActivity.
            Intent intent=new Intent(getActivity(), RqjsActivity.class);
            startActivity(intent);
        }
        if (v.getId()==R.id.llGrsds){
            Intent intent=new Intent(getActivity(), GrsdsActivity.class);
            startActivity(intent);
        }
        if (v.getId()==R.id.llZdbc){
            Intent intent=new Intent(getActivity(), ZdbcActivity.class);
            startActivity(intent);
        }
        if (v.getId()==R.id.llLdzy){
            Intent intent=new Intent(getActivity(), LdzyActivity.class);
            startActivity(intent);
        }
    }
}
