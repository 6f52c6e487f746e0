/*
 * Same menu layout extended with an llDzsd row and a tvExit text. Back swaps MainFragmet into the
 * activity's container, while the three rows each start an activity, so this fragment stays in
 * place underneath them. Exit clears MyHttpDataHelp.ticket and swaps in SelectLoginFragmet with
 * type 2.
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
import com.galbevo.net.cn.easysolve.avtivity.DzsdActivity;
import com.galbevo.net.cn.easysolve.avtivity.PqggActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjsqActivity;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

public class TjdlFragmetThree extends BaseFragment implements View.OnClickListener {

    private View view;
    private ImageView ivBack;
    private LinearLayout llTjgl, llPqgg, llDzsd;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private TextView tvExit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses fragment_tjdl, so that layout must contain llDzsd and tvExit; otherwise
        // findViewById returns null and initViews throws on setOnClickListener.
        view = inflater.inflate(R.layout.fragment_tjdl, null);
        fragmentManager = getActivity().getSupportFragmentManager();
        initViews();
        return view;
    }

    private void initViews() {
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        llTjgl = (LinearLayout) view.findViewById(R.id.llTjgl);
        llPqgg = (LinearLayout) view.findViewById(R.id.llPqgg);
        llDzsd = (LinearLayout) view.findViewById(R.id.llDzsd);
        tvExit = (TextView) view.findViewById(R.id.tvExit);

        ivBack.setOnClickListener(this);
        tvExit.setOnClickListener(this);
        llTjgl.setOnClickListener(this);
        llPqgg.setOnClickListener(this);
        llDzsd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            transaction = fragmentManager.beginTransaction();
            MainFragmet mainFragmet = new MainFragmet();
            transaction.replace(R.id.fragment, mainFragmet);
            transaction.commit();
        }

        // Unlike TjdlFragmet, these rows start activities instead of replacing fragments.
        if (v.getId() == R.id.llTjgl) {
            Intent intent = new Intent(getActivity(), TjsqActivity.class);
            startActivity(intent);
        }

        if (v.getId() == R.id.llPqgg) {
            Intent intent = new Intent(getActivity(), PqggActivity.class);
            startActivity(intent);
        }

        if (v.getId() == R.id.llDzsd) {
            Intent intent = new Intent(getActivity(), DzsdActivity.class);
            startActivity(intent);
        }

        // ticket is a static field on MyHttpDataHelp, so clearing it here affects every later
        // request in the app. setType runs before commit, so the value is already on the fragment
        // object when its lifecycle starts.
        if (v.getId() == R.id.tvExit) {
            MyHttpDataHelp.ticket = "";
            transaction = fragmentManager.beginTransaction();
            SelectLoginFragmet fragmet = new SelectLoginFragmet();
            transaction.replace(R.id.fragment, fragmet);
            fragmet.setType(2);
            transaction.commit();
        }
    }
}
