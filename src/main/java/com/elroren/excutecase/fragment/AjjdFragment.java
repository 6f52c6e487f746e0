package com.elroren.excutecase.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.elroren.excutecase.R;
import com.elroren.excutecase.activity.JcajActivity;
import com.elroren.excutecase.activity.JrjaActivity;
import com.elroren.excutecase.activity.JsxxActivity;
import com.elroren.excutecase.activity.TxxxActivity;
import com.elroren.excutecase.activity.XsajActivity;
import com.elroren.excutecase.activity.YjajActivity;
import com.elroren.excutecase.activity.ZbajActivity;
import com.elroren.excutecase.activity.user.UseCarApplyLoginActivity;
import com.elroren.excutecase.adapter.TitleAdater;
import com.elroren.excutecase.entity.ActivityTitleModle;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AjjdFragment extends BaseFragment implements View.OnClickListener {
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private View view;
    private LinearLayout llTxxx;
    private LinearLayout llDbaj;
    private Dialog mWeiboDialog;
    private TextView tvTxxxNum;
    private String userid;
    private LinearLayout llYj;
    private LinearLayout llXs;
    private LinearLayout llJc;
    private LinearLayout llZb;
    private LinearLayout llJal;
    private TextView tvXs;
    private TextView tvJc;
    private TextView tvZb;
    private TextView tvYj;
    private TextView tvJal;
    private String jsrq;
    private String ksrqNew;
    private String type="2";
    private String xs="";
    private String jc="";
    private String zb="";
    private String yj="";
    private String jal="";
    private String jrjaCount;
    private TextView tvJrjaNum;
    private String fydm="M10";
    private String ksrqYear;
    private String ksrqMonth;
    private LinearLayout llJsxx;
    private String txxxCount;
    private String jsxxCount;
    private TextView tvJsxxNum;
    private String sjdm;
    private String cbbmid;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ajjd_ydba, null);
        fragmentManager = getActivity().getSupportFragmentManager();
        SharedPreferences basicInfo = getActivity().getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
        userid = basicInfo.getString("id", "");
        fydm = basicInfo.getString("fydm", "");
        cbbmid = basicInfo.getString("deptNo", "");
        initViews();
        getitle();
        return view;
    }
    public void setSjdm(String sjdm){
        this.sjdm=sjdm;
    }
    public void getitle(){
        Map<String, String> map2 = new HashMap<>();
        map2.put("id", sjdm);
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_getAuthority", map2, 999);
    }


    private void initViews() {
        Date date = new Date(System.currentTimeMillis()); // 转换为标准时间对象
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        jsrq = sdf.format(date);
        SimpleDateFormat ksrqSdfMonth = new SimpleDateFormat("MM");
        ksrqMonth=ksrqSdfMonth.format(date);
        SimpleDateFormat ksrqSdfYear = new SimpleDateFormat("yyyy");
        ksrqYear=ksrqSdfYear.format(date);
        ksrqNew=ksrqYear+"-"+ksrqMonth+"-01";

        recyclerView=view.findViewById(R.id.recyclerview);

        llTxxx = (LinearLayout) view.findViewById(R.id.llTxxx);
        llDbaj = (LinearLayout) view.findViewById(R.id.llDbaj);
        llJsxx = (LinearLayout) view.findViewById(R.id.llJsxx);
        tvXs = (TextView) view.findViewById(R.id.tvXs);
        tvJc = (TextView) view.findViewById(R.id.tvJc);
        tvZb = (TextView) view.findViewById(R.id.tvZb);
        tvYj = (TextView) view.findViewById(R.id.tvYj);
        tvJal = (TextView) view.findViewById(R.id.tvJal);
        llYj = (LinearLayout) view.findViewById(R.id.llYj);
        llXs = (LinearLayout) view.findViewById(R.id.llXs);
        llJc = (LinearLayout) view.findViewById(R.id.llJc);
        llZb = (LinearLayout) view.findViewById(R.id.llZb);
        llJal = (LinearLayout) view.findViewById(R.id.llJal);

        tvTxxxNum = (TextView) view.findViewById(R.id.tvTxxxNum);
        tvJsxxNum = (TextView) view.findViewById(R.id.tvJsxxNum);
        tvJrjaNum = (TextView) view.findViewById(R.id.tvJrjaNum);
        llYj.setOnClickListener(this);
        llXs.setOnClickListener(this);
        llJc.setOnClickListener(this);
        llZb.setOnClickListener(this);
        llJal.setOnClickListener(this);
        llTxxx.setOnClickListener(this);
        llDbaj.setOnClickListener(this);
        llJsxx.setOnClickListener(this);
        ajtj(ksrqNew, jsrq);
        getTxxx();
        getJsxx();

    }

    @Override
    public void onStart() {
        super.onStart();
        getTxxx();
        getJsxx();
    }

    private void getJsxx() {
        Map<String, String> map1 = new HashMap<>();
        map1.put("checkType", "2");
        map1.put("lx", "2");
        map1.put("readFlag", "0");
        httpRequst(ConfigUtil.getHttpUrl(), "zxydba_jstxCount", map1, 555);
    }

    private void getTxxx() {
        //获取提醒 消息
        Map<String, String> map1 = new HashMap<>();
        map1.put("checkType", "2");
        map1.put("lx", "1");
        map1.put("readFlag", "0");
        httpRequst(ConfigUtil.getHttpUrl(), "zxydba_jstxCount", map1, 444);
    }

    private void ajtj(String ksrq, String jsrq) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "数据请求中...");
//        获取案件完成进度的接口

        Map<String, String> map = new HashMap<>();
        map.put("ksrq", ksrqYear+"-01-01");
        map.put("jsrq", jsrq);
        map.put("fydm", fydm);
        map.put("cbbmbm", cbbmid);
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_ajtj", map, 222);
    }

    @Override
    public void httpResponse(final Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    if (jsonObject.getString("flag").equals("true")) {
                        xs = jsonObject.getString("xscount");
                        jc = jsonObject.getString("jccount");
                        zb = jsonObject.getString("wjcount");
                        yj = jsonObject.getString("yjcount");
                        jal = jsonObject.getString("jal");
                        jrjaCount = jsonObject.getString("jrjacount");
                        if (jrjaCount.equals("0")) {
                            tvJrjaNum.setVisibility(View.INVISIBLE);
                        } else {
                            tvJrjaNum.setVisibility(View.VISIBLE);
                            tvJrjaNum.setText(jrjaCount);
                        }
                        if (jal.equals("---")) {
                            tvXs.setText(xs);
                            tvJc.setText(jc);
                            tvZb.setText(zb);
                            tvYj.setText(yj);
                            tvJrjaNum.setText(jrjaCount);
                            tvJal.setText("---");
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                        } else {
                            double jalTrue = Double.parseDouble(jal);
                            long round = Math.round(jalTrue * 100);
                            String jalTrueTwo=String.valueOf(round);
                            tvXs.setText(xs);
                            tvJc.setText(jc);
                            tvZb.setText(zb);
                            tvYj.setText(yj);
                            tvJrjaNum.setText(jrjaCount);
                            tvJal.setText(jalTrueTwo + "%");
                            WeiboDialogUtils.closeDialog(mWeiboDialog);
                        }
                    } else {
                        tvJal.setText("---");
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
                break;
            case 999998:
                //登录超时
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(getActivity(), "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent2 = new Intent(getActivity(), UseCarApplyLoginActivity.class);
                startActivity(intent2);
                break;
            case 444:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    if (jsonObject.getString("flag").equals("true")) {
                        txxxCount = jsonObject.getString("count");
                        if (txxxCount.equals("0")) {
                            tvTxxxNum.setVisibility(View.INVISIBLE);
                        } else {
                            tvTxxxNum.setVisibility(View.VISIBLE);
                            tvTxxxNum.setText(txxxCount);
                        }
                    } else {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 555:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    if (jsonObject.getString("flag").equals("true")) {
                        jsxxCount = jsonObject.getString("count");
                        if (jsxxCount.equals("0")) {
                            tvJsxxNum.setVisibility(View.INVISIBLE);
                        } else {
                            tvJsxxNum.setVisibility(View.VISIBLE);
                            tvJsxxNum.setText(jsxxCount);
                        }
                    } else {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 666:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    if (jsonObject.getString("flag").equals("true")) {
                        jrjaCount = jsonObject.getString("jrjacount");
                        if (jrjaCount.equals("0")) {
                            tvJrjaNum.setVisibility(View.INVISIBLE);
                        } else {
                            tvJrjaNum.setVisibility(View.VISIBLE);
                            tvJrjaNum.setText(jrjaCount);
                        }
                    } else {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 999:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<ActivityTitleModle> list =gson.fromJson(jsonObject. getString("rows"),new TypeToken<List<ActivityTitleModle>>() {}.getType());
                    GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(), 3);
                    gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    TitleAdater adater=new TitleAdater(list,getActivity());
                    recyclerView.setAdapter(adater);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        int id = v.getId();
        if (id == R.id.llTxxx) {
            intent = new Intent(getActivity(), TxxxActivity.class);
            intent.putExtra("checkType", "2");
            intent.putExtra("lx", "1");
            intent.putExtra("readFlag", "0");
            startActivity(intent);
        } else if (id == R.id.llDbaj) {
            intent = new Intent(getActivity(), JrjaActivity.class);
            startActivity(intent);
        } else if (id == R.id.llJsxx) {
            intent = new Intent(getActivity(), JsxxActivity.class);
            intent.putExtra("checkType", "2");
            intent.putExtra("lx", "2");
            intent.putExtra("readFlag", "0");
            startActivity(intent);
        } else if (id == R.id.llYj) {
            intent = new Intent(getActivity(), YjajActivity.class);
            intent.putExtra("cbbmbm",cbbmid);
            intent.putExtra("sxid","2");
            intent.putExtra("fydm",fydm);
            intent.putExtra("sf","2");
            startActivity(intent);
        } else if (id == R.id.llXs) {
            intent = new Intent(getActivity(), XsajActivity.class);
            intent.putExtra("cbbmbm",cbbmid);
            intent.putExtra("sxid","2");
            intent.putExtra("fydm",fydm);
            intent.putExtra("sf","2");
            startActivity(intent);
        } else if (id == R.id.llJc) {
            intent = new Intent(getActivity(), JcajActivity.class);
            intent.putExtra("cbbmbm",cbbmid);
            intent.putExtra("sxid","2");
            intent.putExtra("fydm",fydm);
            intent.putExtra("sf","2");
            startActivity(intent);
        } else if (id == R.id.llZb) {
            intent = new Intent(getActivity(), ZbajActivity.class);
            intent.putExtra("cbbmbm",cbbmid);
            intent.putExtra("sxid","2");
            intent.putExtra("fydm",fydm);
            intent.putExtra("sf","2");
            startActivity(intent);
        } else if (id == R.id.llJal) {
        }
    }

}
