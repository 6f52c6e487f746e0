/*
 * Shows the signed-in user's profile, read from the basicInfo SharedPreferences, and offers two
 * actions: changing the password and exiting. onCreateView loads the stored strings before it
 * inflates and fills the views. The exit tap goes to a callback that the host sets through
 * setMineFragmentExitOnClieck, or finishes the host activity when none is set.
 */
package com.galbevo.ydbgoutline;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.ydbgoutline.avtivity.UpdatePasswordActivity;

public class MineFragment extends BaseFragment implements View.OnClickListener{
    private View view;
    private LinearLayout llSafeExit;
    private LinearLayout llUpdatePassword;
    private TextView tvName,tvFymc,tvName1,tvFymc1,tvDepartment,tvTel,tvMobile;
    private String name,fymc,department,tel,mobile;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //查询个人基本信息
       SharedPreferences sp = getActivity().getSharedPreferences("basicInfo",Context.MODE_PRIVATE);
        // Missing keys read as empty strings, so an absent profile shows blank labels instead of
        // failing.
        name = sp.getString("name","");
        fymc = sp.getString("fymc","");
        department = sp.getString("department","");
        tel = sp.getString("tel","");
        mobile = sp.getString("mobile","");
        view = inflater.inflate(R.layout.fragment_mine_ydbg,null);
        initViews();
        return view;
    }

    private void initViews() {
        tvName = (TextView)view.findViewById(R.id.tvName);
        tvFymc = (TextView) view.findViewById(R.id.tvFymc);
        tvName1 = (TextView)view.findViewById(R.id.tvName2);
        tvFymc1 = (TextView)view.findViewById(R.id.tvFymc2);
        tvDepartment = (TextView)view.findViewById(R.id.tvDepartment);
        tvTel = (TextView)view.findViewById(R.id.tvTel);
        tvMobile = (TextView)view.findViewById(R.id.tvMobile);
        llUpdatePassword = (LinearLayout)view.findViewById(R.id.llUpdatePassword);
        // Name and fymc each appear in two places on the layout, so both pairs of views get the
        // same text.
        tvName.setText(name);
        tvFymc.setText(fymc);
        tvName1.setText(name);
        tvFymc1.setText(fymc);
        tvDepartment.setText(department);
        tvTel.setText(tel);
        tvMobile.setText(mobile);
        llUpdatePassword.setOnClickListener(this);
        llSafeExit = (LinearLayout) view.findViewById(R.id.llSafeExit);
        // The lambda parameter shadows the view field, so getId() here is the id of llSafeExit,
        // and that is what the callback receives.
        llSafeExit.setOnClickListener(view -> {
            if(mineFragmentExitOnClieck != null){
                mineFragmentExitOnClieck.onClick(view.getId());
            }else{
                getActivity().finish();
            }
        });
    }

    /**
     * Null until the host sets it; being a field of the fragment instance, it outlives view
     * recreation.
     */
    MineFragmentExitOnClieck mineFragmentExitOnClieck;
    public void setMineFragmentExitOnClieck(MineFragmentExitOnClieck mineFragmentExitOnClieck){
        this.mineFragmentExitOnClieck = mineFragmentExitOnClieck;
    }
    public interface MineFragmentExitOnClieck{
        void onClick(int id);
    }

    @Override
    public void onClick(View view) {
        // Opens UpdatePasswordActivity on top of the host, and this fragment stays in place.
        if (view.getId() == R.id.llUpdatePassword) {
                Intent intent = new Intent(getActivity(), UpdatePasswordActivity.class);
                startActivity(intent);
        }
    }
}
