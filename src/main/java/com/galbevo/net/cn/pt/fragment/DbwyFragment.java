/*
 * Builds a screen with two entries. The supervision entry opens DbWyActivity on a redirect address
 * under baseUrldbwy. Its params value is the output of MyHttpDataHelp.AssemblyData for
 * "dbwy_toDbList" with an empty parameter map, URL-encoded. The registration entry opens
 * DbwyZcActivity with lx "1".
 */
package com.galbevo.net.cn.pt.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.activity.dbwy.DbWyActivity;
import com.galbevo.net.cn.pt.activity.dbwy.DbwyZcActivity;

import java.net.URLEncoder;
import java.util.HashMap;

/**
 * 代表委员 个人中心: 督办(网页) 与 代表委员信息登记
 */
public class DbwyFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dbwy, null);
        view.findViewById(R.id.llDbwyDb).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), DbWyActivity.class);
            intent.putExtra("title", "代表委员督办");
            intent.putExtra("url", MyHttpDataHelp.baseUrldbwy + "/getRedirect.shtml?params="
                    + URLEncoder.encode(MyHttpDataHelp.AssemblyData(getActivity(), "dbwy_toDbList", new HashMap<String, String>())));
            startActivity(intent);
        });
        view.findViewById(R.id.llDbwyZc).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), DbwyZcActivity.class);
            intent.putExtra("lx", "1");
            startActivity(intent);
        });
        return view;
    }
}
