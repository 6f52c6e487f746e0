/*
 * Loads the text stored under the key "modifyJfms" in the private SharedPreferences file
 * "ModifyJfmsSqsx", or an empty string if there is none, into the EditText. Save commits the
 * current text to that key and then replaces the container with a new TjdjModifyFragment. Back
 * does the same replacement without writing, so unsaved edits are lost. It uses the same
 * fragment_jfms layout as JfmsFragment, but a different file and key, so the two drafts never
 * overwrite each other.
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
public class JfmsModifyFragment extends BaseFragment {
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
        SharedPreferences sf = getActivity().getSharedPreferences("ModifyJfmsSqsx", Context.MODE_PRIVATE);
        // This is read before initViews, because initViews puts the value into etJfms.
        jfms = sf.getString("modifyJfms","");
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
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("ModifyJfmsSqsx", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
                editor.putString("modifyJfms",etJfms.getText().toString());
                // commit() finishes the write before the fragment is replaced, so
                // TjdjModifyFragment sees the saved text if it reads this key.
                editor.commit();
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment,new TjdjModifyFragment());
                transaction.commit();
            }
        });

        // Back does not touch the stored value, so whatever was last saved remains.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment,new TjdjModifyFragment());
                transaction.commit();
            }
        });
    }
}
