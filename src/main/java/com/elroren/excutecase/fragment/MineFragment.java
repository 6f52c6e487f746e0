/*
 * Shows the signed-in user's name and position, both read once from the "basicInfo" shared
 * preferences, and handles two taps. The exit tap blanks the stored login keys, closes the host
 * activity and opens the login screen. The other tap only shows a toast. getitle posts sjdm to the
 * server under request code 999, and sjdm must already be set through setSjdm when it runs.
 */
package com.elroren.excutecase.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.elroren.excutecase.R;
import com.elroren.excutecase.activity.user.UseCarApplyLoginActivity;
import com.elroren.excutecase.util.ConfigUtil;

import java.util.HashMap;
import java.util.Map;

public class MineFragment extends BaseFragment implements View.OnClickListener{
    View view;
    FragmentTransaction transaction;
    FragmentManager fragmentManager;

    private TextView tvSf;
    private  String name,zw;

    /**
     * Called by the title bar right after construction. If this is skipped, getitle sends null as
     * "sjid".
     */
    public void setSjdm(String sjdm) {
        this.sjdm = sjdm;
    }

    private String sjdm;

    /**
     * Nothing in this fragment calls getitle, so any request with code 999 comes from a caller.
     */
    public void getitle (){
        Map<String, String> map = new HashMap<>();
        map.put("sjid",sjdm);
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_ajfx", map, 999);
    }

    private LinearLayout llFx;
    private TextView tvExit;
    private TextView tvName;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine_ydba_app_zxba, null);
        fragmentManager = getActivity().getSupportFragmentManager();
        // This is the same preferences file that the exit tap clears. Missing keys read as "", so
        // tvName shows empty text rather than failing. The values are read only when the view is
        // created, so a change made elsewhere shows only after the view is rebuilt.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
        name = sharedPreferences.getString("name", "");
        zw = sharedPreferences.getString("zw", "");
        initViews();
        return view;
    }

    private void initViews() {
        tvExit = (TextView)view.findViewById(R.id.tvExit);
        tvName = (TextView)view.findViewById(R.id.tvName);
        llFx = (LinearLayout)view.findViewById(R.id.llFx);
        tvSf = (TextView)view.findViewById(R.id.tvSf);
        tvName.setText(name);

        // zw defaults to "" and so is never null here. Only the literal text "null" hides the
        // label; an empty zw still makes it VISIBLE, with blank text. INVISIBLE keeps the label's
        // space in the layout.
        if (zw!=null&&!zw.equals("null")) {
            tvSf.setVisibility(View.VISIBLE);
            tvSf.setText(zw);
        }else {
            tvSf.setVisibility(View.INVISIBLE);
        }

        tvExit.setOnClickListener(this);
 llFx.setOnClickListener(this); }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvExit:
                // Five keys are overwritten with "" rather than removed, and "name" and "zw" are
                // left as they are. commit writes synchronously, so the blanked values are stored
                // before the login screen starts.
                SharedPreferences sharedPreferences = getContext().getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();

                editor.putString("username", "");
                editor.putString("password", "");
                editor.putString("cbbmid", "");
                editor.putString("fydm", "");
                editor.putString("ticket", "");
                editor.commit();
               Intent intent = new Intent(getActivity(), UseCarApplyLoginActivity.class);
                // The host activity is finished so that Back from the login screen does not return
                // to this signed-in screen.
                getActivity().finish();
                startActivity(intent);
                break;
            case R.id.llFx:
                // This tap only shows a short toast and opens nothing.
                Toast.makeText(getActivity(),"正在开发中",Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
