/*
 * Loads one page of up to 100 SpAjjbxx records from the zxba_ajtj_list endpoint and shows them in
 * a list whose items open AjxqActivity. initViews sets jsrq to today and calls getYj once. The
 * reply reaches httpResponse under code 111, replaces yjList, and then setList builds a new
 * adapter. The filter icon opens a popup that dims the window and offers only a cancel action.
 */
package com.elroren.excutecase.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;
import com.elroren.excutecase.adapter.YjajAdapter;
import com.elroren.excutecase.entity.SpAjjbxx;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import crossoverone.statuslib.StatusUtil;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TestActivity extends BaseActivity {


    private ImageView ivBack, ivShaiXuan;
    private ListView listView;
    private PopupWindow mPopWindow;
    private TextView tvJsaj, tvPsaj, tvCancel, tvZdgz;

    private Dialog mWeiboDialog;

    /**
     * ksrq is overwritten in onCreate from the ksrqNew extra, null if it is absent; jsrq is set to
     * today's date in initViews.
     */
    private String ksrq = "", jsrq;
    private String type = "1";
    private String lx = "xs";
    /**
     * Both are sent as strings; page is never changed here, so only the first page of 100 is ever
     * requested.
     */
    private String page = "1";
    private String pageSize = "100";
    private List<SpAjjbxx> yjList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_test_ydba);

        // The type extra replaces the default and is sent as the type parameter; if the extra is
        // absent it becomes null.
        type = getIntent().getStringExtra("type");
        ksrq = getIntent().getStringExtra("ksrqNew");
        initViews();
    }

    private void initViews() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        jsrq = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        ivShaiXuan = findViewById(R.id.ivShaiXuan);
        ivBack = findViewById(R.id.ivBack);
        listView = findViewById(R.id.listView);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShaiXuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });
        // Passes the fields as arguments; getYj's parameters shadow them with the same values.
        getYj(ksrq, jsrq, lx);

    }

    /**
     * Builds the request from its three arguments plus the type, page and pageSize fields, under
     * request code 111.
     */
    private void getYj(String ksrq, String jsrq, String lx) {
        // Closed in setList once a 111 reply has been parsed, or when parsing it fails.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        Map<String, String> map = new HashMap<>();
        map.put("ksrq", ksrq);
        map.put("jsrq", jsrq);
        map.put("lx", lx);
        map.put("type", type);
        map.put("page", page);
        map.put("pageSize", pageSize);

        httpRequst(ConfigUtil.getHttpUrl(), "zxba_ajtj_list", map, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Beyond what BaseActivity handles, only code 111 is processed here; other codes are
        // ignored.
        if (msg.what == 111) {
            try {
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<List<SpAjjbxx>>() {
                }.getType();
                List<SpAjjbxx> list = gson.fromJson(jsonObject.getString("rows"), type);
                // Each reply replaces the list, since the single page is the whole result.
                yjList.clear();
                yjList.addAll(list);
                setList();

            } catch (JSONException e) {
                e.printStackTrace();
                // Parsing failed, so setList is skipped and the dialog is closed here instead.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
            }

        }
    }

    /**
     * Creates a fresh adapter over the same yjList on every call; the item listener reads from
     * yjList at click time.
     */
    private void setList() {

        YjajAdapter adapter = new YjajAdapter(yjList, this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String ajbs = yjList.get(position).getAjbs();
                Intent intent = new Intent(TestActivity.this, AjxqActivity.class);
                intent.putExtra("ajbs", ajbs);
                startActivity(intent);
            }
        });

        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }


    /**
     * Full-height popup, 800 pixels wide, shown at the right edge; each call builds a new one.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_shaixuan_ydba, null);
        mPopWindow = new PopupWindow(contentView,
                800, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());

        tvCancel = contentView.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });


        // Freshly inflated and never attached; it serves only as the anchor view for
        // showAtLocation.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        //实例化背景透明度
        setBackgroundAlpha(this, 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);

        //监听在popupwindow消失时让灰色背景消失
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TestActivity.this != null) {
                    //当popup消失让背景色透明恢复到1
                    setBackgroundAlpha(TestActivity.this, 1f);
                }
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.RIGHT, 0, 0);

    }

    /**
     * 设置背景灰色
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // Exactly 1 clears FLAG_DIM_BEHIND and any other value adds it; the alpha is then written
        // back to the window.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }


}
