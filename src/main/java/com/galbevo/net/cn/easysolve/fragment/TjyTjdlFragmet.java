/*
 * Shows a menu screen whose entries swap the fragment in the activity's R.id.fragment container or
 * start an activity. onCreateView inflates the layout and caches the activity's fragment manager,
 * initViews makes this fragment the click listener of all six views, and onClick dispatches on the
 * clicked view's id. The exit entry clears MyHttpDataHelp.ticket before returning to
 * SelectLoginFragmet.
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
import com.galbevo.net.cn.easysolve.avtivity.TjyPqggActivity;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

public class TjyTjdlFragmet extends BaseFragment implements View.OnClickListener {
    private View view;
    private ImageView ivBack;
    private LinearLayout llTjgl,llPqgg,llTjbl,llGsws;
    private TextView tvExit;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_tjdl_tjy, null);
        // The activity's fragment manager is cached so that each click can replace the shared
        // container with a new fragment instance.
        fragmentManager=getActivity().getSupportFragmentManager();
        initViews();
        return view;
    }

    private void initViews() {
        ivBack=view.findViewById(R.id.ivBack);
        llTjgl=view.findViewById(R.id.llTjgl);
        llPqgg=view.findViewById(R.id.llPqgg);
        llTjbl=view.findViewById(R.id.llTjbl);
        llGsws=view.findViewById(R.id.llGsws);
        tvExit=view.findViewById(R.id.tvExit);
        ivBack.setOnClickListener(this);
        llTjgl.setOnClickListener(this);
        llPqgg.setOnClickListener(this);
        llGsws.setOnClickListener(this);
        llTjbl.setOnClickListener(this);
        tvExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.ivBack){
            transaction=fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment,new MainFragmet());
            transaction.commit();
        }
        if (v.getId()==R.id.llTjgl){
            transaction=fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment,new TjglFragment());
            transaction.commit();
        }
        // Only this entry opens an activity rather than replacing the fragment, so this menu stays
        // in the container beneath it.
        if (v.getId()==R.id.llPqgg){
            Intent intent=new Intent(getActivity(), TjyPqggActivity.class);
            startActivity(intent);
        }
        if (v.getId()==R.id.llTjbl){
            transaction=fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment,new TjblFragment());
            transaction.commit();
        }
        if (v.getId()==R.id.llGsws){
            transaction=fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment,new GswsFragment());
            transaction.commit();
        }
        if (v.getId()==R.id.tvExit){
            // The ticket is cleared before the switch, so no request made after exit carries the
            // old value.
            MyHttpDataHelp.ticket="";
            transaction=fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment,new SelectLoginFragmet());
            transaction.commit();
        }
    }
}
