/*
 * Menu with three taps on one layout: back swaps MainFragmet into the activity's R.id.fragment
 * container, llTjgl swaps in TjsqFragment, and llPqgg starts TjyPqggActivity. Fragment swaps use
 * replace with no back stack entry, so the new fragment takes this one's place.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.avtivity.TjyPqggActivity;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;

public class TjdlFragmet extends BaseFragment implements View.OnClickListener {

    private View view;
    private ImageView ivBack;
    private LinearLayout llTjgl, llPqgg;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tjdl, null);
        // Uses the host activity's manager, so replace acts on the activity's R.id.fragment
        // container rather than on a child container.
        fragmentManager = getActivity().getSupportFragmentManager();
        initViews();
        return view;
    }

    private void initViews() {
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        llTjgl = (LinearLayout) view.findViewById(R.id.llTjgl);
        llPqgg = (LinearLayout) view.findViewById(R.id.llPqgg);

        ivBack.setOnClickListener(this);
        llTjgl.setOnClickListener(this);
        llPqgg.setOnClickListener(this);
    }

    /**
     * A new transaction is begun in each branch because a FragmentTransaction can be committed
     * only once.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            transaction = fragmentManager.beginTransaction();
            MainFragmet mainFragmet = new MainFragmet();
            transaction.replace(R.id.fragment, mainFragmet);
            transaction.commit();
        }

        if (v.getId() == R.id.llTjgl) {
            transaction = fragmentManager.beginTransaction();
            TjsqFragment tjsqFragment = new TjsqFragment();
            transaction.replace(R.id.fragment, tjsqFragment);
            transaction.commit();
        }

        if (v.getId() == R.id.llPqgg) {
            startActivity(new Intent(getActivity(), TjyPqggActivity.class));
        }
    }
}
