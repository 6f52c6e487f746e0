/*
 * Shows a dashboard of counts for ten enforcement measures and a case total over a date range, and
 * opens a list screen for whichever row is tapped. onCreate reads the court and department codes
 * from the "basicInfo" preferences. initViews then binds the views, sets the range from January 1
 * of the current year to today and calls getData. getData posts that range with the codes under
 * request code 111, and httpResponse fills the labels from the JSON reply. The range is held in
 * ksrqYear and jsrq; the year picker rewrites both before requesting again, and every row click
 * forwards them to the next screen.
 */
package com.elroren.excutecase.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;
import com.elroren.excutecase.activity.user.UseCarApplyLoginActivity;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;
import com.zhl.cbdialog.CBDialogBuilder;

import crossoverone.statuslib.StatusUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:执行措施主页面
 */
public class ZxcsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Start of the range in yyyy-MM-dd form, not just a year; it is sent as ksrq and forwarded
     * under the ksrqYear extra.
     */
    private String ksrqYear;
    /**
     * End of the range in yyyy-MM-dd form, today by default; it is sent as jsrq.
     */
    private String jsrq;
    private ImageView ivBack;
    private TextView tvXzrq;
    private TextView tvCf;
    private TextView tvKy;
    private TextView tvDj;
    private TextView tvHb;
    private TextView tvJc;
    private TextView tvKl;
    private TextView tvSc;
    private TextView tvFk;
    private TextView tvPg;
    private TextView tvPm;
    private LinearLayout llCf;
    private LinearLayout llKy;
    private LinearLayout llDj;
    private LinearLayout llHb;
    private LinearLayout llJc;
    private LinearLayout llKl;
    private LinearLayout llSc;
    private LinearLayout llFk;
    private LinearLayout llPg;
    private LinearLayout llPm;
    /**
     * Loading dialog from the most recent getData call; httpResponse closes whatever this field
     * holds when a reply arrives.
     */
    private Dialog mWeiboDialog;
    /**
     * Raw strings from the last reply, kept after they are shown; the jl value is the one
     * displayed in tvKl.
     */
    private String cf;
    private String ky;
    private String dj;
    private String hb;
    private String jc;
    private String jl;
    private String sc;
    private String fk;
    private String pg;
    private String pm;
    private String userId;
    /**
     * Court code sent as fydm; it is an empty string when basicInfo lacks the key, and the request
     * still goes out with it.
     */
    private String fydm;
    /**
     * Case total from the reply, shown without the 次 suffix that the measure counts get.
     */
    private String ajzs;
    private LinearLayout llAjzs;
    private TextView tvAjzsNum;
    /**
     * Department number read from the deptNo key and sent under the cbbmbm parameter.
     */
    private String bmId;
    private TextView tvTjsj;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_zxcs_ydba);
        // The preferences are read before initViews because initViews ends by calling getData,
        // which puts fydm and bmId into the request.
        SharedPreferences sp = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
        userId = sp.getString("id", "");
        fydm = sp.getString("fydm", "");
        bmId = sp.getString("deptNo", "");
        initViews();

    }
    /**
     * Builds the default range, binds every view, wires the click handlers and fires the first
     * request, in that order.
     */
    private void initViews(){
        // Formatting the current time with yyyy gives the year, so the start becomes that year's
        // January 1 and the end today's date; a year of 2019 gives 2019-01-01 to today. Both
        // formats use the device's default time zone.
        SimpleDateFormat xs = new SimpleDateFormat("yyyy");
        Date date = new Date(System.currentTimeMillis());
        ksrqYear = xs.format(date);
        ksrqYear = ksrqYear+"-01-01";
        SimpleDateFormat xss = new SimpleDateFormat("yyyy-MM-dd");
        jsrq = xss.format(date);
        tvCf = (TextView)findViewById(R.id.tvCf);
        tvKy = (TextView)findViewById(R.id.tvKy);
        tvDj = (TextView)findViewById(R.id.tvDj);
        tvHb = (TextView)findViewById(R.id.tvHb);
        tvJc = (TextView)findViewById(R.id.tvJc);
        tvKl = (TextView)findViewById(R.id.tvKl);
        tvSc = (TextView)findViewById(R.id.tvSc);
        tvFk = (TextView)findViewById(R.id.tvFk);
        tvPg = (TextView)findViewById(R.id.tvPg);
        tvPm = (TextView)findViewById(R.id.tvPm);
        llCf = (LinearLayout)findViewById(R.id.llCf);
        llKy = (LinearLayout)findViewById(R.id.llKy);
        llDj = (LinearLayout)findViewById(R.id.llDj);
        llHb = (LinearLayout)findViewById(R.id.llHb);
        llJc = (LinearLayout)findViewById(R.id.llJc);
        llKl = (LinearLayout)findViewById(R.id.llKl);
        llSc = (LinearLayout)findViewById(R.id.llSc);
        llFk = (LinearLayout)findViewById(R.id.llFk);
        llPg = (LinearLayout)findViewById(R.id.llPg);
        llPm = (LinearLayout)findViewById(R.id.llPm);
        tvAjzsNum = (TextView)findViewById(R.id.tvAjzsNum);
        llAjzs = (LinearLayout)findViewById(R.id.llAjzs);
        ivBack = (ImageView)findViewById(R.id.ivBack);
        tvXzrq = (TextView)findViewById(R.id.tvXzrq);
        tvTjsj = (TextView)findViewById(R.id.tvTjsj);
        // The label says 至今 because the default end date is today.
        tvTjsj.setText("统计时间："+ksrqYear+"至今");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The ten measure rows, the case-total row and the date label all route to onClick, which
        // dispatches on the view id.
        llCf.setOnClickListener(this);
        llKy.setOnClickListener(this);
        llDj.setOnClickListener(this);
        llHb.setOnClickListener(this);
        llJc.setOnClickListener(this);
        llKl.setOnClickListener(this);
        llSc.setOnClickListener(this);
        llFk.setOnClickListener(this);
        llPg.setOnClickListener(this);
        llPm.setOnClickListener(this);
        llAjzs.setOnClickListener(this);
        tvXzrq.setOnClickListener(this);

        // Called last so that every view httpResponse writes to is already bound.
        getData();
    }
    /**
     * Shows the loading dialog and posts the current range, court code and department code to the
     * zxba_zxcs method at the ConfigUtil URL.
     */
    private void getData(){
        // The loading dialog is closed in httpResponse, in the flag branches, when the reply
        // can't be read and in the timeout case.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(ZxcsActivity.this, "数据请求中...");
        Map<String, String> mapParams = new HashMap();
        mapParams.put("ksrq",ksrqYear);
        mapParams.put("jsrq",jsrq);
        mapParams.put("fydm",fydm);
        mapParams.put("cbbmbm",bmId);
        // 111 is the what code that httpResponse matches to handle this reply.
        httpRequst(ConfigUtil.getHttpUrl(),"zxba_zxcs",mapParams,111);
    }
    @Override
    public void httpResponse(Message msg){
        // The base handler runs before this class's own handling.
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try{
                    // A body that isn't JSON, or that lacks flag or any of the eleven count keys,
                    // throws JSONException and goes to the catch, which shows the no-data toast.
                    // All keys are read before any label is set, so a missing key leaves every
                    // label unchanged.
                    JSONObject j = new JSONObject(msg.obj.toString());
                    Gson gson=new Gson();
                    // flag is compared as the string "true"; getString coerces a JSON boolean true
                    // to that same string.
                    if(j.getString("flag").equals("true")) {
                        cf=j.getString("cf");
                        ky=j.getString("ky");
                        dj=j.getString("dj");
                        hb=j.getString("hb");
                        jc=j.getString("jc");
                        jl=j.getString("jl");
                        sc=j.getString("sc");
                        fk=j.getString("fk");
                        pg=j.getString("pg");
                        pm=j.getString("pm");
                        ajzs=j.getString("ajzs");
                        // Each count gets 次 appended, so a cf of 3 shows as 3次.
                        tvCf.setText(cf+"次");
                        tvKy.setText(ky+"次");
                        tvDj.setText(dj+"次");
                        tvHb.setText(hb+"次");
                        tvJc.setText(jc+"次");
                        tvKl.setText(jl+"次");
                        tvSc.setText(sc+"次");
                        tvFk.setText(fk+"次");
                        tvPg.setText(pg+"次");
                        tvPm.setText(pm+"次");
                        tvAjzsNum.setText(ajzs);
                        // The dialog is closed only after all labels are filled.
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    }else{
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(ZxcsActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
                    }
                }catch(JSONException e1){
                    e1.printStackTrace();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(ZxcsActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
                }
                break;
            // The login screen is started without finishing this one, so this screen stays beneath
            // it on the back stack.
            case 999998://登录超时
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(ZxcsActivity.this,"登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ZxcsActivity.this,UseCarApplyLoginActivity.class);
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onClick(View view){
        Intent intent = null;
        int id = view.getId();
        if (id == R.id.llCf) {
                intent = new Intent(ZxcsActivity.this,ZxcsListActivity.class);
                intent.putExtra("lx","cf");
                intent.putExtra("name","查封");
                intent.putExtra("cd","d");
                intent.putExtra("ksrqYear",ksrqYear);
                intent.putExtra("jsrq",jsrq);
                startActivity(intent);
        } else if (id == R.id.llKy) {
                intent = new Intent(ZxcsActivity.this,ZxcsListActivity.class);
                intent.putExtra("lx","ky");
                intent.putExtra("name","扣押");
                intent.putExtra("cd","d");
                intent.putExtra("ksrqYear",ksrqYear);
                intent.putExtra("jsrq",jsrq);
                startActivity(intent);
        } else if (id == R.id.llDj) {
                intent = new Intent(ZxcsActivity.this,ZxcsListActivity.class);
                intent.putExtra("lx","dj");
                intent.putExtra("name","冻结");
                intent.putExtra("cd","d");
                intent.putExtra("ksrqYear",ksrqYear);
                intent.putExtra("jsrq",jsrq);
                startActivity(intent);
        } else if (id == R.id.llHb) {
                intent = new Intent(ZxcsActivity.this,ZxcsListActivity.class);
                intent.putExtra("lx","hb");
                intent.putExtra("name","划拨");
                intent.putExtra("cd","d");
                intent.putExtra("ksrqYear",ksrqYear);
                intent.putExtra("jsrq",jsrq);
                startActivity(intent);
        } else if (id == R.id.llJc) {
                intent = new Intent(ZxcsActivity.this,ZxcsListActivity.class);
                intent.putExtra("lx","jc");
                intent.putExtra("name","拘查");
                intent.putExtra("cd","d");
                intent.putExtra("ksrqYear",ksrqYear);
                intent.putExtra("jsrq",jsrq);
                startActivity(intent);
        } else if (id == R.id.llKl) {
                intent = new Intent(ZxcsActivity.this,ZxcsListActivity.class);
                // lx is jl here, matching the reply key shown in tvKl rather than the view's Kl
                // name.
                intent.putExtra("lx","jl");
                intent.putExtra("cd","c");
                intent.putExtra("name","扣留");
                intent.putExtra("ksrqYear",ksrqYear);
                intent.putExtra("jsrq",jsrq);
                startActivity(intent);
        } else if (id == R.id.llSc) {
                intent = new Intent(ZxcsActivity.this,ZxcsListActivity.class);
                intent.putExtra("lx","sc");
                intent.putExtra("name","搜查");
                intent.putExtra("cd","d");
                intent.putExtra("ksrqYear",ksrqYear);
                intent.putExtra("jsrq",jsrq);
                startActivity(intent);
        } else if (id == R.id.llFk) {
                intent = new Intent(ZxcsActivity.this,ZxcsListActivity.class);
                intent.putExtra("lx","fk");
                intent.putExtra("cd","c");
                intent.putExtra("name","罚款");
                intent.putExtra("ksrqYear",ksrqYear);
                intent.putExtra("jsrq",jsrq);
                startActivity(intent);
        } else if (id == R.id.llPg) {
                intent = new Intent(ZxcsActivity.this,ZxcsListActivity.class);
                intent.putExtra("lx","pg");
                intent.putExtra("cd","c");
                intent.putExtra("name","评估");
                intent.putExtra("ksrqYear",ksrqYear);
                intent.putExtra("jsrq",jsrq);
                startActivity(intent);
        } else if (id == R.id.llPm) {
                intent = new Intent(ZxcsActivity.this,ZxcsListActivity.class);
                intent.putExtra("lx","pm");
                intent.putExtra("cd","c");
                intent.putExtra("name","拍卖");
                intent.putExtra("ksrqYear",ksrqYear);
                intent.putExtra("jsrq",jsrq);
                startActivity(intent);
        } else if (id == R.id.llAjzs) {
                // The case-total row opens a different list screen and passes only the range.
                intent = new Intent(ZxcsActivity.this,ZxcsAjzsListActivity.class);
                intent.putExtra("ksrqYear",ksrqYear);
                intent.putExtra("jsrq",jsrq);
                startActivity(intent);
        } else if (id == R.id.tvXzrq) {
                // Picker of fixed year ranges with its confirm button hidden and outside touches
                // disabled; a choice is applied through the item handler, which then dismisses it.
                new CBDialogBuilder(ZxcsActivity.this)
                        .setTouchOutSideCancelable(false)
                        .showConfirmButton(false)
                        .setTitle("选择日期")
                        .setConfirmButtonText("ok")          // 确认按钮
                        .setCancelButtonText("cancel")       // 取消按钮
                        .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)    //弹出的dialog动画
                        .setItems(new String[]{"2016年","2017年","2018年","2019年","2016年至今"}, new CBDialogBuilder.onDialogItemClickListener() {
                            @Override
                            public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter item, final Context context, CBDialogBuilder dialogBuilder, final Dialog dialog, int position) {
                                // Positions follow the item array order. Positions 0 to 2 pick a
                                // whole calendar year, 3 runs from 2019-01-01 to today and 4 from
                                // 2016-01-01 to today. Each case updates the label and requests
                                // again.
                                if(position==0){
                                    ksrqYear = "2016-01-01";
                                    jsrq = "2016-12-31";
                                    tvTjsj.setText("统计时间："+ksrqYear+"至"+jsrq);
                                    getData();
                                }else if(position==1){
                                    ksrqYear = "2017-01-01";
                                    jsrq = "2017-12-31";
                                    tvTjsj.setText("统计时间："+ksrqYear+"至"+jsrq);
                                    getData();
                                }else if(position==2){
                                    ksrqYear = "2018-01-01";
                                    jsrq = "2018-12-31";
                                    tvTjsj.setText("统计时间："+ksrqYear+"至"+"2018-12-31");
                                    getData();
                                }else if(position==3){
                                    ksrqYear = "2019-01-01";
                                    // The end date is recomputed from the clock rather than
                                    // reused, because jsrq may still hold a December 31 from an
                                    // earlier pick.
                                    SimpleDateFormat xss = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date = new Date(System.currentTimeMillis());
                                    jsrq = xss.format(date);
                                    tvTjsj.setText("统计时间："+ksrqYear+"至今");
                                    getData();
                                }else if(position==4){
                                    ksrqYear = "2016-01-01";
                                    SimpleDateFormat xss = new SimpleDateFormat("yyyy-MM-dd");
                                    Date date = new Date(System.currentTimeMillis());
                                    jsrq = xss.format(date);
                                    tvTjsj.setText("统计时间："+ksrqYear+"至今");
                                    getData();
                                }
                                // Dismissed after getData has opened the loading dialog, which
                                // stays up until the reply arrives.
                                dialog.dismiss();
                            }
                        }, 0)
                        .create()
                        .show();
        }
    }
}
