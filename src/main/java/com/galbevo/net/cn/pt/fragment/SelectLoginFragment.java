/*
 * Shows a login-role chooser and reacts to row taps. Three rows (dsr, ls, llJdy) save a
 * type/lx/name triple to the "loginType" preferences and then swap a new LonginFragment into the
 * activity's R.id.fragment container. llPcgl starts PcglMainActivity without saving anything, and
 * dbwy and tyjdy only show a notice dialog.
 */
package com.galbevo.net.cn.pt.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.pcgl.PcglMainActivity;

public class SelectLoginFragment extends BaseFragment implements View.OnClickListener {
    View view;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout_* attributes on the XML root are not
        // applied against any container.
        view = inflater.inflate(R.layout.fragment_selecet_login_mine, null);
        // Uses the host activity's fragment manager, so the replacements below act on the
        // activity's R.id.fragment container rather than on a child of this fragment.
        fragmentManager = getActivity().getSupportFragmentManager();
        initView();
        return view;
    }

    private void initView() {
        view.findViewById(R.id.dsr).setOnClickListener(this);
        view.findViewById(R.id.ls).setOnClickListener(this);
        view.findViewById(R.id.dbwy).setOnClickListener(this);
        view.findViewById(R.id.tyjdy).setOnClickListener(this);
        view.findViewById(R.id.llJdy).setOnClickListener(this);
        view.findViewById(R.id.llPcgl).setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Mode 0 is a private preferences file. The editor is created on every click, but only the
        // three role rows write to it.
        SharedPreferences preferences = getActivity().getSharedPreferences("loginType", 0);
        SharedPreferences.Editor editor = preferences.edit();
        switch (v.getId()) {
            case R.id.llPcgl:
                startActivity(new Intent(getActivity(), PcglMainActivity.class));
                break;
            case R.id.llJdy:
                editor.putString("type", "ysyj");
                // Each role row stores "type" as "ysyj" and a different "lx" code: 4 here, 2 for
                // ls, 1 for dsr.
                editor.putString("lx", "4");
                editor.putString("name", "鉴定员");
                // commit() writes synchronously, so the saved role is already stored before the
                // fragment transaction below is committed.
                editor.commit();
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, new LonginFragment());
                transaction.commit();
                break;
            case R.id.ls:
                editor.putString("type", "ysyj");
                editor.putString("lx", "2");
                editor.putString("name", "律师");
                editor.commit();
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, new LonginFragment());
                transaction.commit();
                break;
            case R.id.dsr:
                editor.putString("type", "ysyj");
                editor.putString("lx", "1");
                editor.putString("name", "当事人");
                editor.commit();
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, new LonginFragment());
                transaction.commit();
                break;

            // Both ids fall through to the same dialog.
            case R.id.dbwy:
            case R.id.tyjdy:
                dialog();
                break;
        }
    }

    private void dialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        //    设置Title的内容
        builder.setTitle("易法院");
        //    设置Content来显示一个信息
        builder.setMessage("请移步 “重庆市高级人民法院” " +
                "微信公众号-诉讼服务-代表委员联络站！");
        //    设置一个PositiveButton
        builder.setPositiveButton("确定", (dialog, which) -> {

        });
        //    显示出该对话框
        builder.create().show();
    }
}
