/*
 * Same editing screen and fragment_sqsx layout as SqsxFragment, but backed by the "ModifyJfmsSqsx"
 * preferences file under key "modifySqsx", which keeps this value apart from the one under "Sqsx".
 * onCreateView reads the stored text before initViews shows it. Save writes the EditText content
 * back with a synchronous commit and then swaps the R.id.fragment container to TjdjModifyFragment.
 * Back swaps to the same fragment without saving.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;

public class SqsxModifyFragment extends BaseFragment {

    private View view;
    private ImageView ivBack;
    private TextView tvSave;
    private EditText etSqsx;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private String sqsx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sqsx, null);
        fragmentManager = getActivity().getSupportFragmentManager();
        //获取SharedPreferences对象
        SharedPreferences sqsxsf = getActivity().getSharedPreferences("ModifyJfmsSqsx", Context.MODE_PRIVATE);
        // An empty string comes back when nothing has been saved under "modifySqsx" yet, which
        // leaves the field blank.
        sqsx = sqsxsf.getString("modifySqsx", "");
        initViews();
        return view;
    }

    private void initViews() {
        ivBack = view.findViewById(R.id.ivBack);
        tvSave = view.findViewById(R.id.tvSave);
        etSqsx = view.findViewById(R.id.etSqsx);

        // This relies on sqsx having been loaded in onCreateView before initViews runs.
        etSqsx.setText(sqsx);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取SharedPreferences对象
                SharedPreferences sqsxsf = getActivity().getSharedPreferences("ModifyJfmsSqsx", Context.MODE_PRIVATE);
                // The file name and key must match those read in onCreateView, or the next visit
                // will not show the saved text.
                SharedPreferences.Editor editor = sqsxsf.edit();
                //存入数据
                editor.putString("modifySqsx", etSqsx.getText().toString());
                //提交修改
                editor.commit();

                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, new TjdjModifyFragment());
                transaction.commit();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preferences are left untouched here, so any text typed since the last save
                // is lost.
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, new TjdjModifyFragment());
                transaction.commit();
            }
        });
    }
}
