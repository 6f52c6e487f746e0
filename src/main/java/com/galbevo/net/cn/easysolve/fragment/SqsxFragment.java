/*
 * Edits one free-text value kept under key "sqsx" in the private "Sqsx" SharedPreferences file.
 * onCreateView loads the stored text into the sqsx field before initViews puts it in the EditText,
 * so these two steps must run in that order. Save writes the EditText's current text back and then
 * replaces the activity's R.id.fragment container with a new TjdjFragment. Back does the same
 * replacement without writing, so unsaved edits are dropped.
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

public class SqsxFragment extends BaseFragment {

    private View view;
    private ImageView ivBack;
    private TextView tvSave;
    private EditText etSqsx;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private String sqsx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null root means layout parameters declared on the XML root are not
        // applied; the view is kept in a field so initViews can look up its children.
        view = inflater.inflate(R.layout.fragment_sqsx, null);
        fragmentManager = getActivity().getSupportFragmentManager();
        //获取SharedPreferences对象
        SharedPreferences sqsxsf = getActivity().getSharedPreferences("Sqsx", Context.MODE_PRIVATE);
        // The default is the empty string, so the field starts blank until something has been
        // saved.
        sqsx = sqsxsf.getString("sqsx", "");
        initViews();
        return view;
    }

    private void initViews() {
        ivBack = view.findViewById(R.id.ivBack);
        tvSave = view.findViewById(R.id.tvSave);
        etSqsx = view.findViewById(R.id.etSqsx);
        etSqsx.setText(sqsx);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取SharedPreferences对象
                SharedPreferences sqsxsf = getActivity().getSharedPreferences("Sqsx", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sqsxsf.edit();
                //存入数据
                editor.putString("sqsx", etSqsx.getText().toString());
                //提交修改
                editor.commit();
                // commit() writes synchronously, so the new text is already stored before the
                // screen switches.
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, new TjdjFragment());
                transaction.commit();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment, new TjdjFragment());
                transaction.commit();

            }
        });
    }
}
