/*
 * Edits a single text draft kept in the private SharedPreferences file "Jfms" under the key
 * "jfms". When the view is created, the saved text is read, defaulting to an empty string, and
 * placed in the EditText. Save writes the current text back and then replaces the container with a
 * new TjdjFragment. Back shows TjdjFragment without writing, so unsaved edits are dropped.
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

/**
 * 纠纷描述
 */
public class JfmsFragment extends BaseFragment {
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private EditText etJfms;
    private ImageView ivBack;
    private TextView tvSave;
    private View view;
    private String jfms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_jfms,null);
        fragmentManager=getActivity().getSupportFragmentManager();
        SharedPreferences sf = getActivity().getSharedPreferences("Jfms", Context.MODE_PRIVATE);
        // This is read before initViews so that etJfms can be filled with the stored draft; on a
        // first visit the field is empty.
        jfms = sf.getString("jfms","");
        initViews();

        return view;
    }

    private void initViews(){
        ivBack = view.findViewById(R.id.ivBack);
        tvSave = view.findViewById(R.id.tvSave);
        etJfms = view.findViewById(R.id.etJfms);
        etJfms.setText(jfms);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Jfms", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                editor.putString("jfms",etJfms.getText().toString());
                // commit() writes synchronously before the fragment swap, so the stored value is
                // already updated when TjdjFragment is created.
                editor.commit();
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment,new TjdjFragment());
                transaction.commit();
            }
        });

        // Back leaves the stored draft untouched.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment,new TjdjFragment());
                transaction.commit();
            }
        });
    }
}
