/*
 * Runs the same mediation-confirmation form as SfqrFragment, for a case being edited. The case id
 * is read from the TjglTjdjModify preferences under the key id. Its buttons build the same getTjjs
 * payload or apply request and send them with tags 111, 222 and 333. httpResponse reveals llSqsfqr
 * for 222 and 333, and for 333 reports the outcome in a toast. Back returns to TjjgModifyFragment.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SfqrModifyFragment extends BaseFragment implements View.OnClickListener{

    private View view;
    private FragmentManager fragmentManager;
    private ImageView ivBack;
    private FragmentTransaction transaction;
    private TextView tvSpcx,tvBde,tvLaay,tvAjlx,
            tvQtsqs,tvZctjsq,tvTjjs,tvSqsfqr ;
    private LinearLayout llSqsfqr;
    /**
     * Case id read from the id key rather than ajbs, or an empty string if missing; it is sent as
     * id in the form and as ajbs in the apply request.
     */
    private String ajbs;
    private RadioButton radioButton_yzzd,radioButton_dzyx;
    /**
     * Delivery type: 1 for radioButton_yzzd, 2 for radioButton_dzyx, starting at 1.
     */
    private String sdlx = "1";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_sfqr,null);
        fragmentManager = getActivity().getSupportFragmentManager();
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("TjglTjdjModify",Context.MODE_PRIVATE);
        ajbs = sharedPreferences.getString("id","");

        initViews();
        return view;
    }

    private void initViews() {
        tvSpcx = (TextView)view.findViewById(R.id.tvSpcx);
        // tvBde is bound as a TextView here and is only cleared.
        tvBde = (TextView)view.findViewById(R.id.tvBde);
        tvLaay = (TextView)view.findViewById(R.id.tvLaay);
        tvAjlx = (TextView)view.findViewById(R.id.tvAjlx);
        tvQtsqs = (TextView)view.findViewById(R.id.tvQtsqs);
        tvZctjsq = (TextView)view.findViewById(R.id.tvZctjsq);
        tvTjjs = (TextView)view.findViewById(R.id.tvTjjs);
        ivBack = (ImageView)view.findViewById(R.id.ivBack);
        llSqsfqr = (LinearLayout)view.findViewById(R.id.llSqsfqr);
        tvSqsfqr = (TextView)view.findViewById(R.id.tvSqsfqr);
        radioButton_yzzd = (RadioButton)view.findViewById(R.id.radioButton_yzzd);
        radioButton_dzyx = (RadioButton)view.findViewById(R.id.radioButton_dzyx);

        tvSpcx.setText("特别程序");
        tvBde.setText("");
        tvLaay.setText("请求确认人民调解协议效力");
        tvAjlx.setText("民事");


        radioButton_yzzd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The unchecked callback is ignored, so sdlx holds the value of the button checked
                // last.
                if(b){
                    sdlx = "1";
                }
            }
        });

        radioButton_dzyx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    sdlx = "2";
                }
            }
        });

        ivBack.setOnClickListener(this);
        tvTjjs.setOnClickListener(this);
        tvQtsqs.setOnClickListener(this);
        tvSqsfqr.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        // A new transaction per tap, since a committed one cannot be reused; the edit-flow
        // TjjgModifyFragment takes the container.
        if(view.getId() == R.id.ivBack){
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment,new TjjgModifyFragment());
            transaction.commit();
        }
        if(view.getId() == R.id.tvTjjs){
              tjjs();
        }
        if(view.getId() == R.id.tvQtsqs ){
            qtsqs();
        }
        if(view.getId() == R.id.tvSqsfqr){
            sqsfqr();
        }
    }

    /**
     * Sends only the case id and stage 4; the reply tag 333 drives the result toast.
     */
    private void sqsfqr() {

        Map<String ,String > map = new HashMap<>();
        map.put("ajbs",ajbs);
        map.put("dqjd","4");
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml","tjy_mediationInfo_sqsfqr",map,333);

    }

    private void qtsqs() {
        Map<String,String > map = new HashMap<>();
        // Same payload as tjjs, posted to the other-application action with reply tag 222.
        map.put("infojson",new Gson().toJson(getTjjs()));
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml","tjy_mediationInfo_qtsqs",map,222);

    }

    private void tjjs(){
        Map<String,String> map = new HashMap<>();
        map.put("infojson",new Gson().toJson(getTjjs()));
        // Uses the httpRequst overload without a URL argument, unlike qtsqs and sqsfqr; the
        // address comes from that overload.
        httpRequst("tjy_mediationInfo_four",map,111);
    }

    /**
     * A new map on each call, so sdlx is read at submit time. Example: with radioButton_yzzd
     * checked, the JSON carries sdlx 1 and this case's id.
     */
    private Map<String, Object> getTjjs(){
        Map<String,Object> map = new HashMap<>();
        map.put("spcx","030509");
        map.put("spcxmc","特别程序");
        map.put("laay","9845");
        map.put("id",ajbs);
        map.put("dqjd","4");
        map.put("laaymc","申请确认人民调解效力");
        map.put("ajlb","2");
        map.put("ajlbmc","民事");
        map.put("sdlx",sdlx);
        return map;
    }

    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);

        switch (message.what){
            case 111:
                try {
                    // Tag 111 only checks that the reply parses; the screen is unchanged.
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    Gson gson = new Gson();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    Gson gson = new Gson();
                    // Reveals the apply section after the other-application reply parses.
                    llSqsfqr.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    Gson gson = new Gson();
                    // Made visible before code is read, so the section shows even if code is
                    // absent.
                    llSqsfqr.setVisibility(View.VISIBLE);

                    String str = jsonObject.getString("code");
                    // Codes 1, 2 and 3 map to the success, failure and already-exists toasts;
                    // other values show nothing.
                    if(str.equals("1")){
                        Toast.makeText(getActivity(), "申请成功", Toast.LENGTH_SHORT).show();
                    }else if(str.equals("2")){
                        Toast.makeText(getActivity(), "申请失败", Toast.LENGTH_SHORT).show();

                    }else if(str.equals("3")){
                        Toast.makeText(getActivity(), "该申请已存在", Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure or a missing code gives the same failure toast as code 2.
                    Toast.makeText(getActivity(), "申请失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
