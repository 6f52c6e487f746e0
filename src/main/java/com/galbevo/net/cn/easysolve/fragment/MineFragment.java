/*
 * Shows profile values stored in the sqrLogin preferences and handles logout. onCreateView
 * inflates the layout and keeps the activity's fragment manager, then initView fills five labels
 * from those preferences. Tapping tvExit wipes the preferences, clears the shared ticket and
 * replaces the R.id.fragment container with a SelectLoginFragmet.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

public class MineFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private TextView nameTextView;
    private TextView xbTextView;
    private TextView dhTextView;
    private TextView dzTextView;
    private TextView zjhmTextView;
    private TextView exitTv;
    /**
     * Captured in onCreateView and used on logout to swap the R.id.fragment container.
     */
    private FragmentManager fragmentManager;
    //定义事务
    private FragmentTransaction transaction;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.framgent_mine,null);
        // 获取管理器类
         fragmentManager = getActivity().getSupportFragmentManager();
        initView();
        return view;
    }

    public void initView(){
        nameTextView = (TextView) view.findViewById(R.id.name);
        xbTextView = (TextView) view.findViewById(R.id.xb);
        dhTextView = (TextView) view.findViewById(R.id.dh);
        dzTextView  = (TextView) view.findViewById(R.id.dz);
        zjhmTextView = (TextView) view.findViewById(R.id.zjhm);
        exitTv = (TextView) view.findViewById(R.id.tvExit);
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sqrLogin", Context.MODE_PRIVATE);
        nameTextView.setText(sharedPreferences.getString("name",""));
        // A stored xb of "1" shows 男 and "2" shows 女. Any other value, including a missing one,
        // leaves the label as laid out.
        if(sharedPreferences.getString("xb","") .equals("1")){
            xbTextView.setText("男");
        }
        if(sharedPreferences.getString("xb","") .equals("2")){
            xbTextView.setText("女");
        }
        dhTextView.setText(sharedPreferences.getString("dh",""));
        dzTextView.setText(sharedPreferences.getString("dz",""));
        zjhmTextView.setText(sharedPreferences.getString("zjhm",""));
        exitTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() ==R.id.tvExit){
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("sqrLogin", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // clear followed by commit removes every key in sqrLogin synchronously, so a later
            // initView shows empty fields.
            editor.clear();
            editor.commit();
            // Emptying the shared ticket makes MainFragmet treat the user as not logged in.
            MyHttpDataHelp.ticket = "";
            transaction = fragmentManager.beginTransaction();
            SelectLoginFragmet fragmet = new SelectLoginFragmet();
            transaction.replace(R.id.fragment, fragmet);
            // setType(2) is called after replace but before commit, so the fragment already
            // carries type 2 when the transaction runs.
            fragmet.setType( 2);
            transaction.commit();


        }
    }
}
