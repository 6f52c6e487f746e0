/*
 * Loads execution summary figures for a stored fydm and department and shows them on a dashboard.
 * onCreate reads the id, fydm and deptNo from the "basicInfo" shared preferences, then initViews
 * computes a date range from January 1 of the current year to today, binds the views and calls
 * getData. getData opens a loading dialog and sends request "zxba_zxck" with code 111.
 * httpResponse handles code 111 by parsing, formatting and displaying the figures, and code 999998
 * by sending the user to the login screen. The success, no-data and parse-failure branches each
 * close the loading dialog.
 */
package com.elroren.excutecase.activity;

import android.app.Dialog;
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
import com.elroren.excutecase.util.CompletedView;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import crossoverone.statuslib.StatusUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CccxActivity extends BaseActivity {

    private CompletedView completedView;
    private ImageView ivBack;
    private String userId;
    /**
     * fydm and bmId are sent as the fydm and cbbmbm parameters; if the preferences lack them,
     * empty strings are sent because of the "" defaults.
     */
    private String fydm;
    private String bmId;
    private LinearLayout llFk;
    private TextView tvYzx;
    private TextView tvWzx;
    private TextView tvDwl;
    private TextView tvDxl;
    private TextView tvCxs;
    private TextView tvFks;
    private TextView tvSqbd;
    /**
     * Raw text from the response; sqbd, wzx and yzx are then replaced by their formatted versions
     * before display.
     */
    private String sqbd;
    private String wzx;
    private String yzx;
    private String dwl;
    private String dxl;
    private String fks;
    private String cxs;
    private String systime;
    private TextView tvTjsj;
    /**
     * Holds only the four-digit current year; getData appends -01-01, so the range always starts
     * on January 1 of the device's current year.
     */
    private String ksrqYear;
    private String jsrq;
    private Dialog mWeiboDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_cccx_ydba);
        SharedPreferences share = getSharedPreferences("basicInfo", MODE_PRIVATE);
        userId = share.getString("id", "");
        fydm = share.getString("fydm", "");
        bmId = share.getString("deptNo", "");
        initViews();
    }

    private void initViews() {
        // SimpleDateFormat uses the device's default time zone, so both the year and today's date
        // follow the device clock and zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date(System.currentTimeMillis());
        ksrqYear = sdf.format(date);
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date da = new Date(System.currentTimeMillis());
        jsrq = dft.format(da);
        completedView = findViewById(R.id.tasks_view);
        tvYzx = findViewById(R.id.tvYzx);
        tvWzx = findViewById(R.id.tvWzx);
        tvDwl = findViewById(R.id.tvDwl);
        tvDxl = findViewById(R.id.tvDxl);
        tvCxs = findViewById(R.id.tvCxs);
        tvFks = findViewById(R.id.tvFks);
        tvSqbd = findViewById(R.id.tvSqbd);
        ivBack = findViewById(R.id.ivBack);
        tvTjsj = findViewById(R.id.tvTjsj);
        llFk = findViewById(R.id.llFk);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llFk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CccxActivity.this, FksListActivity.class);
                startActivity(intent);
            }
        });
        // Fixed at 25 here and not changed by the response handler.
        completedView.setProgress(25);
        getData();
    }

    private void getData() {
        // Created before the request is sent; it stays open until httpResponse closes it on one of
        // its handled paths.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        Map<String, String> datas = new HashMap<>();
        datas.put("ksrq", ksrqYear + "-01-01");
        datas.put("jsrq", jsrq);
        datas.put("fydm", fydm);
        datas.put("cbbmbm", bmId);
        // Code 111 is the value httpResponse matches to route this reply.
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_zxck", datas, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // Login timeout: the activity is not finished, so it stays beneath the login screen.
            case 999998:
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, UseCarApplyLoginActivity.class));
                break;
            case 111:
                try {
                    JSONObject response = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // Only a flag whose text is exactly "true" counts as success; any other value
                    // takes the no-data branch, and a missing flag throws and lands in the catch.
                    if (response.getString("flag").equals("true")) {
                        sqbd = response.getString("sqbd");
                        wzx = response.getString("wzxbd");
                        yzx = response.getString("yzxbd");
                        dwl = response.getString("zxdwl");
                        dxl = response.getString("zxdxl");
                        fks = response.getString("jrfkjgajs");
                        systime = response.getString("systime");
                        // Groups thousands and always shows two decimals, with no digit forced
                        // before the point: 1234567.5 becomes "1,234,567.50", while 0.5 becomes
                        // ".50" and 0 becomes ".00".
                        DecimalFormat decimalFormat = new DecimalFormat("#,###.00");
                        // Parsing happens before any setText, so a non-numeric amount throws
                        // NumberFormatException and leaves every view unchanged.
                        sqbd = decimalFormat.format(Double.parseDouble(sqbd));
                        wzx = decimalFormat.format(Double.parseDouble(wzx));
                        yzx = decimalFormat.format(Double.parseDouble(yzx));
                        tvYzx.setText(yzx);
                        tvWzx.setText(wzx);
                        // dwl and dxl are shown exactly as received, without number formatting.
                        tvDwl.setText(dwl);
                        tvDxl.setText(dxl);
                        tvFks.setText(fks + "件");
                        tvSqbd.setText(sqbd);
                        tvTjsj.setText(systime);
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                    } else {
                        WeiboDialogUtils.closeDialog(mWeiboDialog);
                        Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
                break;
            default:
                break;
        }
    }
}
