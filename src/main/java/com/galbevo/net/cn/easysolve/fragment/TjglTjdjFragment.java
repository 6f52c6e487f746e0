/*
 * Fragment screen for registering a mediation case, keyed by a case id read from the "TjglAjbs"
 * preferences. The user picks a dispute type from a server-loaded list in a popup, and types a
 * dispute description and requested items in full-screen popups. Other rows open activities for
 * applicants, respondents, evidence and identity materials. Server replies all arrive in
 * httpResponse, routed by request code: 111 is the type list, 222 a save with a toast, 333 the
 * completeness check and 444 a save with no feedback. Choosing a mediator saves, validates the
 * local fields, then asks the server for material counts before swapping in TjxxFragment.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.JflxAdapter;
import com.galbevo.net.cn.easysolve.avtivity.AlzyActivity;
import com.galbevo.net.cn.easysolve.avtivity.BsqrWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.SqrWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjySfscActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjyWslaClscActivity;
import com.galbevo.net.cn.easysolve.entity.Area;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调解管理--调解登记
 */
public class TjglTjdjFragment extends BaseFragment implements View.OnClickListener {
    private ImageView ivBack;
    private View view;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private LinearLayout llJflx, llJfms, llSqsx, llSqrxx, llBsqrxx, llDlrxx, llZjcl, llSfcl, llSave, llSelectTjy;
    private TextView tvJflx, tvSave;
    private ListView lvJflx;
    private PopupWindow mPopWindow;
    /**
     * jflx holds the chosen type code. sfcl, zjcl, sqr and bsqr are filled from the 333 reply as
     * strings, where "0" means nothing of that kind has been added.
     */
    private String jflx,sfcl,zjcl,sqsx,sqr,bsqr;
    /**
     * jfms and jflxmc stay null until the user saves a description or picks a type, so the checks
     * in onClick test for both null and empty.
     */
    private String jfms = null;
    private String jflxmc = null;
    /**
     * Case id; it is an empty string when the preference was never written, and that value is
     * still sent in every intent and request.
     */
    private String ajbs;
    /**
     * Filled by reply 111; its indexes match the rows of lvJflx, which setList relies on when an
     * item is tapped.
     */
    private List<Area> areaList = new ArrayList<>();
    private EditText etJfms;
    private EditText etSqsx;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tjdj_tjgl, null);
        // ajbs is read once per view creation, so a case id written later is not seen until the
        // view is rebuilt.
        SharedPreferences prefs = getActivity().getSharedPreferences("TjglAjbs", Context.MODE_PRIVATE);
        ajbs = prefs.getString("ajbs", "");
        // The activity's manager is used, so the replace calls below swap the whole R.id.fragment
        // container rather than a child of this fragment.
        fragmentManager = getActivity().getSupportFragmentManager();
        initViews();
        return view;
    }

    private void initViews() {
        ivBack = view.findViewById(R.id.ivBack);
        llJflx = view.findViewById(R.id.llJflx);
        llJfms = view.findViewById(R.id.llJfms);
        llSqsx = view.findViewById(R.id.llSqsx);
        llSqrxx = view.findViewById(R.id.llSqrxx);
        llBsqrxx = view.findViewById(R.id.llBsqrxx);
        llDlrxx = view.findViewById(R.id.llDlrxx);
        llZjcl = view.findViewById(R.id.llZjcl);
        llSfcl = view.findViewById(R.id.llSfcl);
        tvJflx = view.findViewById(R.id.tvJflx);
        llSave = view.findViewById(R.id.llSave);
        llSelectTjy = view.findViewById(R.id.llSelectTjy);

        // jflxmc lives on the fragment instance, so a rebuilt view shows the previously chosen
        // name instead of the placeholder.
        if(jflxmc!=null && !jflxmc.equals("")){
            tvJflx.setText(jflxmc);
        }else {
            tvJflx.setText("纠纷类型");
        }
        tvJflx.setTextColor(Color.parseColor("#007FBA"));

        ivBack.setOnClickListener(this);
        llJflx.setOnClickListener(this);
        llJfms.setOnClickListener(this);
        llSqsx.setOnClickListener(this);
        llSqrxx.setOnClickListener(this);
        llBsqrxx.setOnClickListener(this);
        llDlrxx.setOnClickListener(this);
        llZjcl.setOnClickListener(this);
        llSfcl.setOnClickListener(this);
        llSave.setOnClickListener(this);
        llSelectTjy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //返回
        if (v.getId() == R.id.ivBack) {
            // Back replaces this screen without adding to the back stack, so unsaved field values
            // are lost.
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, new TjglFragment());
            transaction.commit();
        }
        //纠纷类型
        if (v.getId() == R.id.llJflx) {
            showPopupWindow();
        }
        //纠纷描述
        if(v.getId()==R.id.llJfms){
            showPopupWindowJfms();
        }
        //申请事项
        if(v.getId()==R.id.llSqsx){
            showPopupWindowSqsx();
        }
        //申请人信息
        if(v.getId()==R.id.llSqrxx){
            // The applicant and respondent screens receive the same case id but different ssdw
            // values.
            Intent intent = new Intent(getActivity(), SqrWebActivity.class);
            intent.putExtra("ajbs",ajbs);
            intent.putExtra("ssdw","1064020001");
            startActivity(intent);
        }
        //被申请人信息
        if(v.getId()==R.id.llBsqrxx){
            Intent intent = new Intent(getActivity(), BsqrWebActivity.class);
            intent.putExtra("ajbs",ajbs);
            intent.putExtra("ssdw","1064020002");
            startActivity(intent);
        }
        //证据材料
        if(v.getId()==R.id.llZjcl){
            Intent intent = new Intent(getActivity(), TjyWslaClscActivity.class);
            intent.putExtra("ajbs",ajbs);
            startActivity(intent);
        }
        //身份材料
        if(v.getId()==R.id.llSfcl){
            Intent intent = new Intent(getActivity(), TjySfscActivity.class);
            intent.putExtra("ajbs",ajbs);
            startActivity(intent);
        }
        //保存
        if(v.getId()==R.id.llSave){
            // The arguments are not read; getSave builds the payload from the current fields.
            save(ajbs,jflx,jfms,sqsx,jflxmc);
        }
        //选择调解员
        if(v.getId()==R.id.llSelectTjy){
            // The save is sent before any validation, so even incomplete entries are posted; its
            // reply (444) is only parsed.
            save2(ajbs,jflx,jfms,sqsx,jflxmc);
            // Local checks run in the order type, description, requested items. Only when all
            // three are non-empty does check ask the server about materials.
            if(jflxmc!=null&&!jflxmc.equals("")){
                if (jfms==null||jfms.equals("")){
                    Toast.makeText(getActivity(), "您还未填写纠纷描述", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (sqsx==null||sqsx.equals("")){
                    Toast.makeText(getActivity(), "您还未填写申请事项", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The check is asynchronous; navigation happens later in case 333 of httpResponse.
                check(ajbs);
            }else {
                Toast.makeText(getActivity(), "您还未选择纠纷类型", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //申请事项
    private void showPopupWindowSqsx() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sqsx, null);
        // Full-screen and focusable, so the EditText can take input and touches do not reach the
        // page behind.
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        ImageView popupBack = (ImageView) contentView.findViewById(R.id.ivBack);
        tvSave = contentView.findViewById(R.id.tvSave);
        etSqsx = contentView.findViewById(R.id.etSqsx);
        etSqsx.setText(sqsx);
        popupBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only Save copies the text into sqsx; closing with the back icon discards the
                // edit.
                sqsx = etSqsx.getText().toString();
                mPopWindow.dismiss();
            }
        });
        // A newly inflated activity_main view is passed as the parent to showAtLocation.
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        // Dims the activity to half opacity; the dismiss listener restores it to full.
        AlzyActivity.setBackgroundAlpha(getActivity(), 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The popup can be dismissed after the fragment has detached, when getActivity
                // returns null.
                if (getActivity() != null) {
                    AlzyActivity.setBackgroundAlpha(getActivity(), 1f);
                }
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    //纠纷描述
    @SuppressLint("WrongConstant")
    private void showPopupWindowJfms() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_jfms, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        ImageView popupBack = (ImageView) contentView.findViewById(R.id.ivBack);
        tvSave = contentView.findViewById(R.id.tvSave);
        etJfms = contentView.findViewById(R.id.etJfms);
        etJfms.setText(jfms);
        popupBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only Save copies the text into jfms; the back icon leaves the previous value
                // unchanged.
                jfms = etJfms.getText().toString();
                mPopWindow.dismiss();
            }
        });
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        AlzyActivity.setBackgroundAlpha(getActivity(), 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (getActivity() != null) {
                    AlzyActivity.setBackgroundAlpha(getActivity(), 1f);
                }
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    //查看证据材料、身份材料、申请人信息、被申请人信息是否已添加
    private void check(String ajbs) {
        Map<String,String> params = new HashMap<>();
        params.put("ajbs",ajbs);
        // Request code 333 routes the reply to the completeness branch of httpResponse.
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "sqr_check_num", params, 333);
    }

    //保存
    private void save(String ajbs, String jflx,String jfms,String sqsx,String jflxmc) {
        Map<String, String> params = new HashMap();
        // The case data goes as a single JSON string in the infojson parameter.
        params.put("infojson", new Gson().toJson(getSave()));
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "tjy_mediationInfo_one", params, 222);
    }

    //保存2
    private void save2(String ajbs, String jflx,String jfms,String sqsx,String jflxmc) {
        Map<String, String> params = new HashMap();
        params.put("infojson", new Gson().toJson(getSave()));
        // Same payload and endpoint as save; only the request code differs, so the reply shows no
        // toast.
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "tjy_mediationInfo_one", params, 444);
    }

    //获取信息
    private Map<String,Object> getSave() {
        // Field names are mapped to server keys: the description goes under jfjyqk, the requested
        // items under dsrsqsx and the case id under id.
        Map<String, Object> info = new HashMap<>();
        info.put("jflxmc", jflxmc);
        info.put("id", ajbs);
        info.put("jflx", jflx);
        info.put("jfjyqk", jfms);
        info.put("dsrsqsx", sqsx);
        return info;
    }

    private void showPopupWindow() {
        // The list request goes out first. Its reply calls setList, which uses lvJflx, the list
        // view assigned a few lines below.
        getJflx();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_jflx, null);
        // Fixed 800 by 1500 pixel size, unlike the full-screen text popups.
        mPopWindow = new PopupWindow(contentView, 800, 1500, true);
        mPopWindow.setContentView(contentView);
        lvJflx = contentView.findViewById(R.id.lvJflx);
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        AlzyActivity.setBackgroundAlpha(getActivity(), 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (getActivity() != null) {
                    AlzyActivity.setBackgroundAlpha(getActivity(), 1f);
                }
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    private void getJflx() {
        Map<String, String> params = new HashMap();
        // Uses the overload that takes only the method name bm_list and an empty parameter map.
        httpRequst("bm_list", params, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        // The base class sees every message first; the switch below then handles the request codes
        // this screen uses.
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    // A missing "rows" key throws JSONException, which is printed and leaves
                    // areaList and the list view unchanged.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<Area> list = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<Area>>() {
                    }.getType());
                    // Clearing first keeps repeated opens of the type popup from stacking
                    // duplicate entries.
                    areaList.clear();
                    areaList.addAll(list);
                    setList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // The toast depends only on the reply parsing as JSON; its contents are not
                    // inspected.
                    Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // A missing key throws JSONException, which skips all navigation. The checks
                    // then run in the order evidence, identity, applicant, respondent, and the
                    // first "0" shows its toast and returns. For example, zjcl "3" with sfcl "0"
                    // shows only the identity-material message.
                    sfcl = jsonObject.getString("sfcl");
                    zjcl = jsonObject.getString("zjcl");
                    sqr = jsonObject.getString("sqr");
                    bsqr = jsonObject.getString("bsqr");
                    if(zjcl.equals("0")){
                        Toast.makeText(getActivity(), "您还未提交证据材料", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(sfcl.equals("0")){
                        Toast.makeText(getActivity(), "您还未提交身份材料", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(sqr.equals("0")){
                        Toast.makeText(getActivity(), "您还未添加申请人", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(bsqr.equals("0")){
                        Toast.makeText(getActivity(), "您还未添加被申请人", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reached only when none of the four counts is "0". It stores the case id in
                    // the TjglTjdj preferences with a synchronous commit, then replaces the
                    // container with TjxxFragment.
                    if(!zjcl.equals("0") && !sfcl.equals("0")&&!sqr.equals("0")&&!bsqr.equals("0")){
                        SharedPreferences.Editor editor = getActivity().getSharedPreferences("TjglTjdj", Context.MODE_PRIVATE).edit();
                        editor.putString("ajbs", ajbs);
                        editor.commit();
                        transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment, new TjxxFragment());
                        transaction.commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 444:
                try {
                    // The 444 reply is parsed but has no effect on the screen.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void setList() {
        // A new adapter is built on each type list reply, over the same areaList instance.
        JflxAdapter adapter = new JflxAdapter(areaList, getActivity());
        lvJflx.setAdapter(adapter);
        lvJflx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item's dm becomes the type code and its dmms the display name. Both are
                // written to the "Jflx" preferences and shown in tvJflx.
                jflx = areaList.get(position).getDm();
                jflxmc = areaList.get(position).getDmms();

                SharedPreferences.Editor editor = getActivity().getSharedPreferences("Jflx", Context.MODE_PRIVATE).edit();
                editor.putString("jflx", jflx);
                editor.putString("jflxmc", jflxmc);
                editor.commit();

                tvJflx.setText(jflxmc);
                tvJflx.setTextColor(Color.parseColor("#007FBA"));

                // Dismissing triggers the listener set in showPopupWindow, which restores the
                // activity's opacity.
                mPopWindow.dismiss();
            }
        });
    }
}
