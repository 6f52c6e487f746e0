/*
 * Fills the sqr and sqbm views from the "basicInfo" preferences, then on every resume requests
 * "ydbg_inDetialSpdPage" using the id, modulecode, taskid and nodeid extras, and keeps the parsed
 * result in workSwXxModle. httpResponse routes replies by msg.what: the detail code stores that
 * model, and any other code is parsed as a list and shown in a centred popup. Tapping tvCph sends
 * "ydbg_XptzSelect" with the loaded model's fydm, but only after the detail has arrived. Picking a
 * popup row writes its text to tvCph and records its val and text in the field map.
 */
package com.galbevo.ycsqydbg.bxsq;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.ClglSelectClRyAdapter;
import com.galbevo.ycsqydbg.model.SpdSpyjSxqModle;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;
import com.galbevo.ycsqydbg.util.ConfigUtil;
import com.galbevo.ycsqydbg.util.LicensePlateNumberListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 维保申请页面
 */
public class AAAA extends BaseActivity implements View.OnClickListener {
    private LinearLayout ivBack;
    private EditText etSxcj;
    private EditText etYsje;
    private EditText etBeiZhu;
    private EditText tvTitle;
    private TextView tvCph;
    private TextView tvBxsqdh;
    private TextView tvSqr;
    private TextView tvSqbm;
    private TextView tvWblx;
    private EditText etShyy;
    private EditText etByxm;
    private TextView tvJgxz;
    private PopupWindow popupWindow;

    /**
     * Request codes handed to httpRequst and returned as msg.what; SELECT_LICENSE_NUMBER is also
     * passed on as the popup type, which decides what a row click does.
     */
    private static final int SELECT_LICENSE_NUMBER = 520;
    private static final int YDBG_DETAIL_SPD = 521;
    private String sqr;
    private String sqbm;
    private WorkSwXxModle workSwXxModle;
    private List<Map<String,String>> listMap = new ArrayList<>();
    /**
     * Gets "zlid_select" and "zlmc_input" from the popup selection. The local variables named map
     * in getdata and selectCph shadow it, so those requests never read it.
     */
    private Map<String,String> map = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_repair);
        initViews();
    }

    private void initViews() {
        tvTitle = findViewById(R.id.tvTitle);
        tvCph = findViewById(R.id.tvCph);
        etYsje = findViewById(R.id.etYsje);
        tvBxsqdh = findViewById(R.id.tvBxsqdh);
        tvSqr = findViewById(R.id.tvSqr);
        tvSqbm = findViewById(R.id.tvSqbm);
        tvWblx = findViewById(R.id.tvWblx);
        etBeiZhu = findViewById(R.id.etBeiZhu);
        ivBack = findViewById(R.id.iv_back);
        tvJgxz = findViewById(R.id.tvJgxz);
        ivBack.setOnClickListener(this);
        tvJgxz.setOnClickListener(this);
        tvWblx.setOnClickListener(this);
        tvCph.setOnClickListener(this);
        // Missing keys fall back to an empty string, so both views show blank text rather than
        // failing.
        SharedPreferences sharedPreferences = getSharedPreferences("basicInfo", MODE_PRIVATE);
        sqr = sharedPreferences.getString("name", "");
        sqbm = sharedPreferences.getString("department", "");
        tvSqr.setText(sqr);
        tvSqbm.setText(sqbm);
    }
    @Override
    protected void onResume() {
        super.onResume();
       // onResume also runs after onCreate, so the detail is fetched on first show and again each
       // time the screen returns to the front, replacing workSwXxModle when the reply arrives.
       getdata();
    }

    public void getdata(){
        Intent intent = getIntent();
        Map<String, String> map = new HashMap<>();
        // getStringExtra returns null for an absent extra, and that null is stored as the
        // parameter value.
        map.put("primaryId", intent.getStringExtra("id"));
        map.put("moduleCode", intent.getStringExtra("modulecode"));
        map.put("taskId", intent.getStringExtra("taskid"));
        map.put("taskKey", intent.getStringExtra("nodeid"));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_inDetialSpdPage", map, YDBG_DETAIL_SPD, 1);
    }
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        if (view.getId() == R.id.tvCph) {
            // The reply comes back with what = SELECT_LICENSE_NUMBER, so httpResponse shows it in
            // the popup and a row click fills tvCph.
            selectCph(SELECT_LICENSE_NUMBER,"509");

        }
        if (view.getId() == R.id.tvWblx) {


        }
        if (view.getId() == R.id.tvJgxz) {

        }
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Every code except YDBG_DETAIL_SPD is treated as a list reply. If the JSON fails to
        // parse, the trace is printed and no popup appears.
        if(msg.what != YDBG_DETAIL_SPD){
            try {
                List<SpdSpyjSxqModle> spdSpyjSxqModle = SpdSpyjSxqModle.objectFromDataList(new JSONObject(msg.obj.toString()).getString("data"));
              showpopuwindon(spdSpyjSxqModle,msg.what);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            try {
                // Until this parse succeeds, workSwXxModle stays null and selectCph returns early,
                // so taps on tvCph do nothing.
                workSwXxModle = WorkSwXxModle.objectFromData(new JSONObject(msg.obj.toString()).getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
    public void showpopuwindon(final List<SpdSpyjSxqModle> list, final int type) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Popup size is a fraction of the screen in pixels: 60% of width by 40% of height, e.g.
        // 1080x1920 gives 648x768.
        int width = (int) (dm.widthPixels * 0.6);
        int height = (int) (dm.heightPixels * 0.4);
        // A new window is built on each call, and the field points to the newest one, which the
        // row click dismisses.
        popupWindow = new PopupWindow(width, height);
        View popupview = LayoutInflater.from(this).inflate(R.layout.cph_dialog_list, null);
        popupWindow.setContentView(popupview);
        ListView popupListView = popupview.findViewById(R.id.listView);
        ClglSelectClRyAdapter popupListAdapter = new ClglSelectClRyAdapter(list, this);
        popupListView.setAdapter(popupListAdapter);
        popupWindow.setOutsideTouchable(true);
        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the licence-number type is acted on; for any other type a click leaves the
                // popup open and changes nothing.
                if(type == SELECT_LICENSE_NUMBER){
                    tvCph.setText(list.get(position).getText());
                    map.put("zlid_select",list.get(position).getVal());
                    map.put("zlmc_input",list.get(position).getText());
                    popupWindow.dismiss();
                }

            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes (row pick or outside touch), undoing the 0.4
                // dimming set after showAtLocation.
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.4f);
    }
    /**
     * Dims or restores the whole activity window by changing its layout-param alpha; 1f is fully
     * opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    private void selectCph(int type,String selectid) {
        if (workSwXxModle == null) {
            return;
        }
        Map<String,String> map2 = new HashMap<>();
        Map<String,String> map = new HashMap<>();
        // map2 is turned into a JSON string by Gson and sent as the single "mapPar" value, e.g.
        // {"fydm":"<value>"}.
        map2.put("fydm",workSwXxModle.getModel().getFydm());
        map.put("selectid",selectid);
        map.put("mapPar",new Gson().toJson(map2));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", map, type, 2);
    }
    /**
     * 列出车牌号码
     */
    private void listLicensePlateNumberDialog() {
        LicensePlateNumberListDialog listDialog = new LicensePlateNumberListDialog(this,null);
        listDialog.setOnClickSelectionsItemListener(new LicensePlateNumberListDialog.OnClickSelectionsItemListener() {
            @Override
            public void clickSelections(String cph_id, String cph) {
                listDialog.dismiss();
            }
        });
        listDialog.show();
    }

}
