/*
 * Shows one approval form record and lets the current handler save or submit it. onResume calls
 * getdata, which sends the launch intent's id, module code, task id and node id to the server
 * under WSWB_INIT_INFO_CODE. httpResponse dispatches every reply on msg.what, using the same codes
 * the request methods pass to httpRequst. The init reply stores workSwXxModle and runs setdata,
 * which fills the text fields and opinion lists and sets flagSpyj. The save, select and submit
 * paths all read workSwXxModle later, and flagSpyj decides which screen opens after a successful
 * save.
 */
package com.galbevo.ycsqydbg.qjgi;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.ClglSelectClRyAdapter;
import com.galbevo.ycsqydbg.adapter.WorkSpyjAdapter;
import com.galbevo.ycsqydbg.adapter.YccqAdapter;
import com.galbevo.ycsqydbg.adapter.YccqAdapterCcry;
import com.galbevo.ycsqydbg.model.DiaoDuRenModel;
import com.galbevo.ycsqydbg.model.SpdSpyjSxqModle;
import com.galbevo.ycsqydbg.model.SpdZwModle;
import com.galbevo.ycsqydbg.model.SpyjHelpUtil;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;
import com.galbevo.ycsqydbg.model.YcsqModel;
import com.galbevo.ycsqydbg.qjgi.model.QjglSelectDays;
import com.galbevo.ycsqydbg.util.CommonToJump;
import com.galbevo.ycsqydbg.util.ConfigUtil;
import com.galbevo.ycsqydbg.util.DiaoDuRenListDialog;
import com.galbevo.ycsqydbg.util.JdSpdActivity;
import com.galbevo.ycsqydbg.util.MyListVIew;
import com.galbevo.ycsqydbg.util.PdfShowActivity;
import com.galbevo.ycsqydbg.util.SpdDataZhUtils;
import com.galbevo.ycsqydbg.util.SpdSpyjView;
import com.galbevo.ycsqydbg.util.SpyjSpdActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in fields, not locals, because request methods and the later httpResponse
 * call run separately and share it.
 */
public class HolidayDetailFifthActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llZw;
    private LinearLayout llCyqk;
    private LinearLayout llLc;
    private LinearLayout llFj;
    private LinearLayout llCy;
    private SpdSpyjView spdSpyjView;


    /**
     * Null until the WSWB_INIT_INFO_CODE reply is parsed, and replaced on every resume. It carries
     * the node model, the form key/value list, the flow node list and the node's own model, which
     * save serializes back.
     */
    WorkSwXxModle workSwXxModle;
    /**
     * Rows edited by the selection popups, always at index weizhi. Keys written are mcccr and
     * bmccr (openWindow), cccl and clid (code 9992), and jsy, sjhm, sjid and id (code 9993).
     */
    List<Map<String, String>> listPc = new ArrayList<>();
    /**
     * Rebuilt from scratch by getCcry each time openWindow runs. Each map holds id, mc, a type
     * flag of "0" (unselected) or "1" (selected), and an empty asdf entry.
     */
    List<Map<String, String>> listCcry = new ArrayList<>();
    /**
     * One field shared by all three popups, so each show replaces it. The dismiss calls inside
     * each popup's own listeners read this field rather than a local.
     */
    private PopupWindow popupWindow;
    /**
     * Cleared and refilled on each DIAODUREN_INFO_CODE reply, then handed to DiaoDuRenListDialog.
     */
    private List<DiaoDuRenModel> diaoDuRenModelList = new ArrayList<>();
    private LinearLayout linearlayout, nextlayout;
    LinearLayout linearLayout11;
    private RadioGroup radioGroup;
    private String sqbm, sqr;
    private String qjlxid, diaoDuRenID;
    private LinearLayout llYxts, llYiXiuTs, llSyts, llZzrq, llTwr, llSzd, llTqlx, llSftyqj;

    private TextView tvQjlb, tvQjkssj, tvQjjssj, tvQjts, tvXjsj, tvSjqjts, tvBh, tvKssd, tvJssd, tvZzrq, tvTwr, tvJgxz, tvSftyqj,
            tvYxts, tvYiXiuTs, tvSyts, tvTqlx, tvSzd;
    private EditText etYsje, etShyy, etBeiZhu, etByxm, etNbryj, etSxcj;
    private LinearLayout llKssd, llJssd;
    private TextView tvDiaoDuRen, tvLxdh, tvBz;
    private TextView tvTitle, tvCph, tvBxsqdh, tvCjgzsj, tvSqr, tvSqbm, tvWblx;
    private LinearLayout ivBack;
    private TextView tvSave, tvSaveNext;
    private TextView tvBt, tvcfsj, tvfhsj, tvsqr, tvsqbm, tvYcly, tvcdt, tvmdd, tvlxdh, tvyczl, tvxxsm, tvccbh,
            tvccrs, tvccmd, tvb1jsy1, tvb1cccl, tvb2jsy1, tvb2cccl, titlename, title;
    public int clglryType;
    /**
     * jhqjts and sjqjts are compared in the CASE_GET_DAYS_CODE reply. sjqjts keeps its previous
     * value when the reply's day count is empty.
     */
    private Date dKssj, dXiaoJia;
    EditText tvb1jsy2, tvb2jsy2;
    private long daysXiaoJia, jhqjts, sjqjts;
    /**
     * sftongyiId and sftongyi stay null until the showSftyqj popup sets them to "1"/"是" or
     * "2"/"否"; saveSpdxx sends both. type comes from the intent extra "type", and setdata treats
     * "2" as view-only.
     */
    private String kssj, jssj, ts, diaoDuRen, ccryss = "", ccryidss = "", ccrys = "", ccryids = "", sftongyiId, sftongyi,
            type, isEdit = "NO";
    private MyListVIew listView1, listView2, listView3, listView4, listView5, listView6, listView7, listView;
    WorkSpyjAdapter adapter1, adapter2, adapter3, adapter4, adapter5, adapter6, adapter7;
    YccqAdapter adapterPc;
    /**
     * Stays null unless saveSpYj builds it, in which case saveSpdxx serializes it as spyjModel.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;
    private String code;
    private String mobile;
    String number;
    int nums;
    /**
     * Row of listPc that openWindow and showpopuwindon write their selections into.
     */
    int weizhi;
    private String spdid;
    YcsqModel ycsqModel;
    List<YcsqModel> ycsqModelList = new ArrayList<>();
    private int lctype = 1;
    String sfpcstr = "1";
    private String ryid1 = "", ryid2 = "", clid1 = "", clid2 = "";
    /**
     * Set by setdata: 1 opens SpyjSpdActivity after a successful 999 reply, and 2 opens
     * JdSpdActivity with ids taken from that reply.
     */
    private int flagSpyj = 1;
    private static final int WSWB_INIT_INFO_CODE = 22;
    /**
     * Hold the same endpoint and business code that selectzw passes inline.
     */
    String url = ConfigUtil.ydbgurl + "/request.shtml";
    String busiCode = "ydbg_findWsFileBySpId";
    private static final int WORK_SELECT_pdf_CODE = 23;

    /**
     * Request codes are matched against msg.what in httpResponse. Any code without a case there,
     * such as 9991 to 9994 from selectClglXX, falls to the default branch.
     */
    private final static int DIAODUREN_INFO_CODE = 520;
    private final static String DIAODUREN_INFO_IMPL = "ydbg_findDdrList";

    private final static int CASE_GET_DAYS_CODE = 522;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only binds views. Data is requested in onResume, so the form reloads each time this
        // screen comes back to the front, for example after the next screen closes.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fifth_holiday);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getdata();
    }

    /**
     * Every request goes to the same request.shtml endpoint; the business code string picks the
     * server action. The reply is handled later in httpResponse under WSWB_INIT_INFO_CODE.
     */
    public void getdata() {
        Intent intent = getIntent();
        Map<String, String> bizData = new HashMap<>();
        // spdid is kept for the attachment button and selectzw. The same extra is also sent as
        // primaryId.
        spdid = intent.getStringExtra("id");
        bizData.put("primaryId", intent.getStringExtra("id"));
        bizData.put("moduleCode", intent.getStringExtra("modulecode"));
        bizData.put("taskId", intent.getStringExtra("taskid"));
        bizData.put("taskKey", intent.getStringExtra("nodeid"));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_inDetialSpdPage", bizData, WSWB_INIT_INFO_CODE, 1);
        // setdata compares type with "2" to choose between view-only and editable layout.
        type = intent.getStringExtra("type");
    }

    /**
     * Looks up every view and wires the click listeners. The views that can reach onClick from
     * here are tvXjsj, tvSftyqj, the back button, the save buttons and the five bottom menu items.
     */
    private void initViews() {
        tvQjlb = (TextView) findViewById(R.id.tvQjlb);
        tvQjkssj = (TextView) findViewById(R.id.tvQjkssj);
        tvQjjssj = (TextView) findViewById(R.id.tvQjjssj);
        tvQjts = (TextView) findViewById(R.id.tvTotal);
        tvXjsj = (TextView) findViewById(R.id.tvXjsj);
        tvXjsj.setOnClickListener(this);
        tvSjqjts = (TextView) findViewById(R.id.tvSjqjts);
        tvBh = (TextView) findViewById(R.id.tvBh);
        llKssd = (LinearLayout) findViewById(R.id.llKssd);
        llJssd = (LinearLayout) findViewById(R.id.llJssd);
        tvKssd = (TextView) findViewById(R.id.tvKssd);
        tvJssd = (TextView) findViewById(R.id.tvJssd);
        llTwr = (LinearLayout) findViewById(R.id.llTwr);
        llZzrq = (LinearLayout) findViewById(R.id.llZzrq);
        tvTwr = (TextView) findViewById(R.id.tvTwr);
        tvZzrq = (TextView) findViewById(R.id.tvZzrq);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvCph = (TextView) findViewById(R.id.tvCph);
        etYsje = (EditText) findViewById(R.id.etYsje);
        tvBxsqdh = (TextView) findViewById(R.id.tvBxsqdh);
        tvSqr = (TextView) findViewById(R.id.tvSqr);
        tvSqbm = (TextView) findViewById(R.id.tvSqbm);
        tvWblx = (TextView) findViewById(R.id.tvWblx);
        etBeiZhu = (EditText) findViewById(R.id.etBeiZhu);
        etByxm = (EditText) findViewById(R.id.etByxm);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvJgxz = (TextView) findViewById(R.id.tvJgxz);
        etShyy = (EditText) findViewById(R.id.etShyy);
        tvCjgzsj = (TextView) findViewById(R.id.tvCjgzsj);
        tvLxdh = (TextView) findViewById(R.id.tvLxdh);
        tvBz = (TextView) findViewById(R.id.tvBz);
        tvYxts = (TextView) findViewById(R.id.tvYxts);
        tvYiXiuTs = (TextView) findViewById(R.id.tvYiXiuTs);
        tvSyts = (TextView) findViewById(R.id.tvSyts);
        llYxts = (LinearLayout) findViewById(R.id.llYxts);
        llYiXiuTs = (LinearLayout) findViewById(R.id.llYiXiuTs);
        llSyts = (LinearLayout) findViewById(R.id.llSyts);
        llTqlx = (LinearLayout) findViewById(R.id.llTqlx);
        tvTqlx = (TextView) findViewById(R.id.tvTqlx);
        // tvTqlx is looked up twice with the same id; the second lookup returns the same view.
        tvTqlx = (TextView) findViewById(R.id.tvTqlx);
        llSzd = (LinearLayout) findViewById(R.id.llSzd);
        tvSzd = (TextView) findViewById(R.id.tvSzd);

        llSftyqj = (LinearLayout) findViewById(R.id.llSftyqj);
        tvSftyqj = (TextView) findViewById(R.id.tvSftyqj);
        tvSftyqj.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        linearLayout11 = (LinearLayout) findViewById(R.id.layout);

        tvBt = (TextView) findViewById(R.id.tvBt);
        tvcfsj = (TextView) findViewById(R.id.tvcfsj);
        tvfhsj = (TextView) findViewById(R.id.tvfhsj);
        tvsqr = (TextView) findViewById(R.id.tvsqr);
        tvsqbm = (TextView) findViewById(R.id.tvsqbm);
        tvYcly = (TextView) findViewById(R.id.tvYcly);
        tvDiaoDuRen = (TextView) findViewById(R.id.tvDiaoDuRen);
        tvcdt = (TextView) findViewById(R.id.tvcdt);
        tvmdd = (TextView) findViewById(R.id.tvmdd);
        tvlxdh = (TextView) findViewById(R.id.tvlxdh);
        tvyczl = (TextView) findViewById(R.id.tvyczl);
        tvxxsm = (TextView) findViewById(R.id.tvxxsm);
        tvccbh = (TextView) findViewById(R.id.tvccbh);
        tvccrs = (TextView) findViewById(R.id.tvccrs);
        tvccmd = (TextView) findViewById(R.id.tvccrmd);

        tvb1jsy1 = (TextView) findViewById(R.id.tvb1jsy1);
        tvb1jsy2 = (EditText) findViewById(R.id.tvb1jsy2);
        tvb1cccl = (TextView) findViewById(R.id.tvb1cccl);

        tvb2jsy1 = (TextView) findViewById(R.id.tvb2jsy1);
        tvb2jsy2 = (EditText) findViewById(R.id.tvb2jsy2);
        tvb2cccl = (TextView) findViewById(R.id.tvb2cccl);

        listView1 = (MyListVIew) findViewById(R.id.listview1);
        listView2 = (MyListVIew) findViewById(R.id.listview2);
        listView3 = (MyListVIew) findViewById(R.id.listview3);
        listView = (MyListVIew) findViewById(R.id.listView);
        listView4 = (MyListVIew) findViewById(R.id.listview4);
        listView5 = (MyListVIew) findViewById(R.id.listview5);
        listView6 = (MyListVIew) findViewById(R.id.listview6);
        listView7 = (MyListVIew) findViewById(R.id.listview7);
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        nextlayout = (LinearLayout) findViewById(R.id.nextlayout);
        title = (TextView) findViewById(R.id.title);
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvSaveNext = (TextView) findViewById(R.id.tvSaveNext);
        // ivBack is looked up again and gets its listener set a second time below; both calls
        // target the same view, so one handler remains.
        ivBack = (LinearLayout) findViewById(R.id.iv_back);

        //底部条目菜单
        llZw = (LinearLayout) findViewById(R.id.llZw);
        llCyqk = (LinearLayout) findViewById(R.id.llCyqk);
        llLc = (LinearLayout) findViewById(R.id.llLc);
        llFj = (LinearLayout) findViewById(R.id.llFj);
        llCy = (LinearLayout) findViewById(R.id.llCy);
        titlename = (TextView) findViewById(R.id.titlename);
        spdSpyjView = (SpdSpyjView) findViewById(R.id.spdspyj);

        tvSave.setOnClickListener(this);
        tvSaveNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llZw.setOnClickListener(this);
        llCyqk.setOnClickListener(this);
        llLc.setOnClickListener(this);
        llFj.setOnClickListener(this);
        llCy.setOnClickListener(this);
        // INVISIBLE hides these menu items but keeps their space in the row. That leaves the
        // attachment item llFj in its usual position as the only one shown.
        llZw.setVisibility(View.INVISIBLE);
        llCyqk.setVisibility(View.INVISIBLE);
        llLc.setVisibility(View.INVISIBLE);
        llFj.setVisibility(View.VISIBLE);
        llCy.setVisibility(View.INVISIBLE);
    }

    /**
     * A new SimpleDateFormat is created per call. The pattern gives zero-padded month and day,
     * matching the day-only picker in onClick.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        // The handlers that dereference workSwXxModle do nothing until the WSWB_INIT_INFO_CODE
        // reply has set it.
        if (view.getId() == R.id.tvSftyqj) {
            showSftyqj(tvSftyqj);
        }
        // The workSwXxModle null check keeps a tap that comes before the init reply from reading
        // the node id.
        if (view.getId() == R.id.tvXjsj && workSwXxModle != null) {
            // The date picker opens only at the OA_HQGL_QJD_ZZBBA and OA_HQGL_QJD_XJ nodes. It shows
            // year, month and day only, which matches the yyyy-MM-dd format of getTime.
            if ("OA_HQGL_QJD_ZZBBA".equals(workSwXxModle.getModel().getNodeId())
                    || "OA_HQGL_QJD_XJ".equals(workSwXxModle.getModel().getNodeId())) {
                TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> {
                    tvXjsj.setText(getTime(date));
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvTime.show();
            }

        }
        if (view.getId() == R.id.tvDiaoDuRen) {
            getDiaoDuRenInfo();
        }

        // With no node model the form is saved as is. Otherwise saveSpYj first packs the opinion
        // text into spyjListModle, then calls saveSpdxx.
        if (view.getId() == R.id.tvSave && workSwXxModle != null) {
            if (workSwXxModle.getNodeModel() == null) {
                saveSpdxx();
            } else {
                saveSpYj();
            }
        }
        // Each required-field check returns early with a toast, so nothing is sent and the button
        // stays enabled. The ZZBSP node needs the yes/no choice, and the ZZBBA and XJ nodes need a
        // date in tvXjsj.
        if (view.getId() == R.id.tvSaveNext && workSwXxModle != null) {
            if ("OA_HQGL_QJD_ZZBSP".equals(workSwXxModle.getModel().getNodeId())) {
                tvSftyqj.setEnabled(true);
                if (tvSftyqj.getText().toString().equals("") || tvSftyqj.getText().toString() == null) {
                    Toast.makeText(this, "请选择是否同意请假", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            if ("OA_HQGL_QJD_ZZBBA".equals(workSwXxModle.getModel().getNodeId())) {
                tvXjsj.setEnabled(true);
                if (tvXjsj.getText().toString().equals("") || tvXjsj.getText().toString() == null) {
                    Toast.makeText(this, "请选择销假时间", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            if ("OA_HQGL_QJD_XJ".equals(workSwXxModle.getModel().getNodeId())) {
                tvXjsj.setEnabled(true);
                if (tvXjsj.getText().toString().equals("") || tvXjsj.getText().toString() == null) {
                    Toast.makeText(this, "请选择销假时间", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // Disabling the button and showing the busy text blocks a second submit while the save
            // is in flight. The 999 reply re-enables it and restores "下一步", whether the save
            // succeeded or the reply could not be parsed.
            tvSaveNext.setEnabled(false);
            tvSaveNext.setText("提交中");
            saveSpdxx();
        }
        // Opens the attachment list for this form id through CommonToJump.
        if (view.getId() == R.id.llFj) {
            CommonToJump commonToJump = new CommonToJump();
            commonToJump.fj(HolidayDetailFifthActivity.this, spdid);
        }

        // Each of the four pickers sends its own request code with a select id. The reply shows
        // the list in showpopuwindon, which uses that code to decide which listPc fields a tapped
        // row fills.
        if (view.getId() == R.id.tvb1jsy1) {
            selectClglXX(9991, "22");
        }
        if (view.getId() == R.id.tvb1cccl) {
            selectClglXX(9992, "21");
        }
        if (view.getId() == R.id.tvb2jsy1) {
            selectClglXX(9993, "22");
        }
        if (view.getId() == R.id.tvb2cccl) {
            selectClglXX(9994, "21");
        }
    }

    /**
     * The popup is 60% of the screen width and 40% of its height; for example, a 1080x1920 screen
     * gives 648x768 pixels.
     */
    private void showSftyqj(TextView textView) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = (int) (displayMetrics.widthPixels * 0.6);
        int high = (int) (displayMetrics.heightPixels * 0.4);
        popupWindow = new PopupWindow(width, high);
        View inflate = LayoutInflater.from(this).inflate(R.layout.popuw_sftyqj, null);
        popupWindow.setContentView(inflate);
        TextView tvTongYi = (TextView) inflate.findViewById(R.id.tvTongYi);
        TextView tvBuTongYi = (TextView) inflate.findViewById(R.id.tvBuTongYi);
        // Choosing an answer sets the visible text and both fields that saveSpdxx sends, then
        // closes the popup.
        tvTongYi.setOnClickListener(view -> {
            textView.setText("是");
            sftongyiId = "1";
            sftongyi = "是";
            popupWindow.dismiss();
        });
        tvBuTongYi.setOnClickListener(view -> {
            textView.setText("否");
            sftongyiId = "2";
            sftongyi = "否";
            popupWindow.dismiss();
        });
        // The background is dimmed to 0.4 while the popup shows. The dismiss listener brings it
        // back to full opacity, including when the popup closes without a choice.
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        backgroundAlpha(0.4f);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 根据请假ID请假开始时间和结束时间获取节假日之外的天数
     */
    private void selectGetDays(String qjid, String kstime, String jstime) {
        // The reply arrives under CASE_GET_DAYS_CODE, where its day count is compared with the
        // planned count in tvQjts.
        Map<String, String> bizData = new HashMap<>();
        bizData.put("qjlxid", qjid);
        bizData.put("kssj", kstime);
        bizData.put("jssj", jstime);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_ezyQjdGetDays", bizData, CASE_GET_DAYS_CODE, 2);
    }

    /**
     * Sends an empty parameter map. The reply list is shown by listDiaoDuRenDialog.
     */
    private void getDiaoDuRenInfo() {
        Map<String, String> bizData = new HashMap<>();
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", DIAODUREN_INFO_IMPL, bizData, DIAODUREN_INFO_CODE, 2);
    }

    /**
     * Reads fydm, column3 and column4 from workSwXxModle, so it needs the init reply first. The
     * inner map is sent as a JSON string under mapPar, next to selectid.
     */
    public void selectClglXX(int code, String slectid) {
        Map<String, String> bizData = new HashMap<>();
        Map<String, String> bizData2 = new HashMap<>();
        Gson gson = new Gson();
        bizData.put("fydm", workSwXxModle.getModel().getFydm());
        bizData.put("ycid", "");
        bizData.put("kssj", workSwXxModle.getModel().getColumn3());
        bizData.put("jssj", workSwXxModle.getModel().getColumn4());
        bizData2.put("selectid", slectid);
        bizData2.put("mapPar", gson.toJson(bizData));
        String urldouble = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(urldouble, "ydbg_XptzSelect", bizData2, code, 2);
    }

    /**
     * The order matters here. SpdDataZhUtils.saveSpdXx runs on the model first. Then column5 takes
     * the current tvXjsj text, so a date picked in onClick is included before the model is
     * serialized.
     */
    public void saveSpdxx() {
        SpdDataZhUtils.saveSpdXx(workSwXxModle);
        workSwXxModle.getModel().setColumn5(tvXjsj.getText().toString());
        Map<String, String> bizData = new HashMap<>();
        Gson gson = new Gson();
        bizData.put("model", gson.toJson(workSwXxModle.getModel()));
        // When saveSpYj has not run, spyjListModle is null and Gson writes the literal "null" for
        // it.
        bizData.put("spyjModel", gson.toJson(spyjListModle));
        bizData.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        bizData.put("taskId", workSwXxModle.getTaskId());

        // These stay null unless the yes/no popup was used; HashMap stores null values without
        // complaint.
        bizData.put("ty_selsect", sftongyiId);
        bizData.put("qjjgmc_input", sftongyi);
        // Fixed request code 999, handled in httpResponse. That branch re-enables tvSaveNext and
        // navigates according to flagSpyj.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_editSaveSpd", bizData, 999, 2);
    }

    /**
     * A new opinion model is built on every save from the text currently in spdSpyjView. It must
     * be filled before saveSpdxx runs, because saveSpdxx serializes the field.
     */
    public void saveSpYj() {
        String jsonString = spdSpyjView.getEidtViewString();
        spyjListModle = new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle, spyjListModle, jsonString);
        saveSpdxx();
    }

    /**
     * The reply (WORK_SELECT_pdf_CODE) chooses which stored file path to download, then calls
     * openzw.
     */
    public void selectzw() {
        Map<String, String> bizData = new HashMap<>();
        bizData.put("spdid", spdid);
        String urldouble = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(urldouble, "ydbg_findWsFileBySpId", bizData, WORK_SELECT_pdf_CODE, 2);
    }

    /**
     * method1 is the server-side file path and method2 the download method name. Only the
     * completion callback acts: it opens the downloaded file by its absolute name. The start and
     * progress callbacks are left empty.
     */
    public void openzw(String method1, String method2, String keyfile) {
        MyHttpCliet m = new MyHttpCliet(HolidayDetailFifthActivity.this);
        Map<String, String> map1 = new ArrayMap<>();
        map1.put("filePath", method1);
        map1.put("keyFile", keyfile);
        m.httpGetFile(ConfigUtil.ydbgfileurl, method2, map1, new UploadDownloadlistener() {
            @Override
            public void onDownloadCompleted(String fileAbsoluteName) {
                File file = new File(fileAbsoluteName);
                openFile(file);
            }

            @Override
            public void onStartDownLoad() {
            }

            @Override
            public void onCompleteRateChanged(long len) {
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added before the branch, so both the in-app PDF viewer and
     * external viewers are started with it.
     */
    public void openFile(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = ConfigUtil.getMIMEType(file);

        Uri uri;
        //判断版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = UriUtils.getUri(HolidayDetailFifthActivity.this, file);
        } else {
            uri = Uri.fromFile(file);
        }
        // PDFs stay in the app and reach PdfShowActivity as an extra. Other types go to any
        // ACTION_VIEW handler, with read permission granted on the URI.
        if ("application/pdf".equals(type)) {
            intent.putExtra("uri", uri);
            intent.setClass(this, PdfShowActivity.class);
            startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
            startActivity(intent);
        }
    }


    @Override
    public void httpResponse(android.os.Message msg) {
        // The superclass handles the message first. Then the code the request was sent with picks
        // the branch.
        super.httpResponse(msg);
        switch (msg.what) {
            case WSWB_INIT_INFO_CODE:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // Replaces the model on every resume. Only JSONException is caught, and it is
                    // just logged, leaving the views as they were.
                    workSwXxModle = WorkSwXxModle.objectFromData(jsonObject.getString("data"));
                    if ("OA_HQGL_QJD_XJ".equals(workSwXxModle.getModel().getNodeId())) {
                        tvXjsj.setEnabled(true);
                    }
                    setdata();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case WORK_SELECT_pdf_CODE:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // Path preference is pdfgzlj, then pdflj, then wjlj. For example, a reply with
                    // an empty pdfgzlj and a set pdflj opens the pdflj file, and wjlj is used only
                    // when both are null or empty.
                    if (jsonObject.getString("data") != null) {

                        SpdZwModle spdZwModle = SpdZwModle.objectFromData(jsonObject.getString("data"));
                        if (spdZwModle != null) {
                            if (spdZwModle.getPdfgzlj() != null && !"".equals(spdZwModle.getPdfgzlj())) {
                                openzw(spdZwModle.getPdfgzlj(), "getWsFileOtputStream", spdZwModle.getKeyFile());//正文
                            } else if (spdZwModle.getPdflj() != null && !"".equals(spdZwModle.getPdflj())) {
                                openzw(spdZwModle.getPdflj(), "getWsFileOtputStream", spdZwModle.getKeyFile());//正文
                            } else {
                                openzw(spdZwModle.getWjlj(), "getWsFileOtputStream", spdZwModle.getKeyFile());
                            }
                        } else {
                            Toast.makeText(this, "当前没有正文", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, "当前没有正文", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            case 999:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    JSONObject jsonObject2 = new JSONObject(jsonObject.getString("data"));
                    // Runs before the status check, so the button is usable again after a failed
                    // save as well as a successful one.
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    if ("success".equals(jsonObject2.getString("status"))) {
                        // flagSpyj 1 reopens the opinion screen with the same four extras this
                        // screen was launched with. flagSpyj 2 opens JdSpdActivity with process,
                        // task and user ids taken from the save reply, plus spdcode from the local
                        // model.
                        if (flagSpyj == 1) {
                            Intent intent = getIntent();
                            Intent intent1 = new Intent(HolidayDetailFifthActivity.this,
                                    SpyjSpdActivity.class);
                            intent1.putExtra("id", intent.getStringExtra("id"));
                            intent1.putExtra("modulecode", intent.getStringExtra("modulecode"));
                            intent1.putExtra("taskid", intent.getStringExtra("taskid"));
                            intent1.putExtra("nodeid", intent.getStringExtra("nodeid"));
                            startActivity(intent1);
                        } else {
                            Intent intent1 = new Intent(HolidayDetailFifthActivity.this,
                                    JdSpdActivity.class);

                            intent1.putExtra("processInstanceId", jsonObject2.getString("processInstancesId"));
                            intent1.putExtra("currentTaskId", jsonObject2.getString("taskId"));
                            intent1.putExtra("flowCode", jsonObject2.getString("flowCode"));
                            intent1.putExtra("primaryId", jsonObject2.getString("primaryId"));
                            intent1.putExtra("moduleCode", jsonObject2.getString("moduleCode"));
                            intent1.putExtra("nodeId", jsonObject2.getString("nodeId"));
                            intent1.putExtra("userId", jsonObject2.getString("userId"));
                            intent1.putExtra("userName", jsonObject2.getString("userName"));
                            intent1.putExtra("deptNo", jsonObject2.getString("deptNo"));
                            intent1.putExtra("fydm", jsonObject2.getString("fydm"));
                            intent1.putExtra("dbid", jsonObject2.getString("dbid"));
                            intent1.putExtra("spyjId", jsonObject2.getString("spyjId"));
                            intent1.putExtra("spdcode", workSwXxModle.getModel().getSpdCode());


                            startActivity(intent1);
                        }
                    } else {
                        Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // When the reply cannot be parsed, the button is restored here too and the
                    // user sees the failure toast.
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
                }
                break;
            case DIAODUREN_INFO_CODE:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<DiaoDuRenModel> SpStatusTextsable = gson.fromJson(jsonObject.getString("data"), new TypeToken<List<DiaoDuRenModel>>() {
                    }.getType());
                    // A null list leaves the current dialog data untouched. Returning here also
                    // ends httpResponse, since nothing follows the switch.
                    if (SpStatusTextsable == null) {
                        return;
                    }
                    diaoDuRenModelList.clear();
                    diaoDuRenModelList.addAll(SpStatusTextsable);
                    listDiaoDuRenDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CASE_GET_DAYS_CODE:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // The data string is parsed with Gson into QjglSelectDays, and its ts value is
                    // the actual day count.
                    String sftx = jsonObject.getString("data");
                    //得到实际请假天数
                    Gson gson = new Gson();
                    QjglSelectDays gModel = gson.fromJson(sftx, QjglSelectDays.class);
                    ts = gModel.getTs();
                    //实际请假天数tv
                    tvSjqjts.setText(ts);
                    // Long.parseLong needs plain whole-number text; only JSONException is caught
                    // in this branch. tvQjts must hold digits as well.
                    if (tvSjqjts.getText().toString() != null && !tvSjqjts.getText().toString().equals("")) {
                        sjqjts = Long.parseLong(tvSjqjts.getText().toString());
                    }
                    jhqjts = Long.parseLong(tvQjts.getText().toString());
                    // A planned count of 5 and an actual count of 3 give 2, which is not negative,
                    // so the normal toast shows. Planned 3 and actual 5 give -2, and the late
                    // toast shows.
                    if ((jhqjts - sjqjts) >= 0) {
                        Toast.makeText(HolidayDetailFifthActivity.this, "销假正常", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(HolidayDetailFifthActivity.this, "销假已延迟", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any code without its own case, including 9991 to 9994 from selectClglXX, is read
                // as a list of selectable items. The list is shown with its request code, so item
                // clicks know which listPc fields to fill.
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<SpdSpyjSxqModle> list = SpdSpyjSxqModle.objectFromDataList(jsonObject.getString("data"));
                    showpopuwindon(list, msg.what);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * The picked name and id are kept in fields, and the name is shown in tvDiaoDuRen before the
     * dialog closes itself.
     */
    private void listDiaoDuRenDialog() {
        DiaoDuRenListDialog cdtListDialog = new DiaoDuRenListDialog(this, diaoDuRenModelList);
        cdtListDialog.setOnClickSelectionsItemListener((titlename, id) -> {
            diaoDuRen = titlename;
            diaoDuRenID = id;
            tvDiaoDuRen.setText(diaoDuRen);
            cdtListDialog.dismiss();
        });
        cdtListDialog.show();
    }

    public void setdata() {
        // At this node id, the title and fee fields become editable; at other nodes they keep
        // their layout state.
        if ("拟稿人申请".equals(workSwXxModle.getModel().getNodeId())) {
            tvTitle.setEnabled(true);
            tvCph.setEnabled(true);
            etYsje.setEnabled(true);
            tvWblx.setEnabled(true);
            etShyy.setEnabled(true);
            tvJgxz.setEnabled(true);
            etBeiZhu.setEnabled(true);
        }
        // The null test comes first, so getSftxspyj is never called on a missing node model.
        // Example: with type "2" the form is view-only, child focus is blocked and the submit row
        // is hidden. With no opinion step and type "1", flagSpyj becomes 2. With an opinion step
        // and type not "2", flagSpyj becomes 1.
        if (workSwXxModle.getNodeModel() == null
                || workSwXxModle.getNodeModel().getSftxspyj() == 0
                || "2".equals(type)) {
            // linearlayout is hidden in every branch; only nextlayout and flagSpyj differ between
            // them.
            linearlayout.setVisibility(View.GONE);
            if (!"2".equals(type)) {
                flagSpyj = 2;
                nextlayout.setVisibility(View.VISIBLE);
            } else {
                //去除焦点
                linearLayout11.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                nextlayout.setVisibility(View.GONE);
                llCy.setVisibility(View.INVISIBLE);
            }
        } else {
            linearlayout.setVisibility(View.GONE);
            flagSpyj = 1;
            nextlayout.setVisibility(View.VISIBLE);

        }
        titlename.setText(workSwXxModle.getModel().getNodeName());
        title.setText(workSwXxModle.getModel().getFymc() +
                workSwXxModle.getSpdModel().getFunctionName());
        tvTitle.setText(workSwXxModle.getModel().getBt());
        // tvSqr is set twice, and the second call with qjrmc_input is the text left showing.
        tvSqr.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "sqr_input"));
        tvSqbm.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "sqbm_input"));
        tvSqr.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "qjrmc_input"));
        tvQjts.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "qjtsmc_input"));
        tvQjkssj.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "qjkssj_input"));
        tvQjjssj.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "qjjssj_input"));
        tvQjlb.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "qjdmc_input"));
        tvXjsj.setText(workSwXxModle.getModel().getColumn5());
        tvBz.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "remark_textarea"));
        // datahuqquchange returns "" when a key is missing, so equals cannot hit null. Only these
        // two leave categories open their extra rows: the first shows llTqlx and llTwr, the second
        // shows llZzrq.
        if (datahuqquchange(workSwXxModle.getSpdDataJson(), "qjdmc_input").equals("探亲假")) {
            llTqlx.setVisibility(View.VISIBLE);
            llTwr.setVisibility(View.VISIBLE);
            tvTqlx.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "tqjmc_input"));
            tvTwr.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "twmc_input"));
        } else {
            llTqlx.setVisibility(View.GONE);
            llTwr.setVisibility(View.GONE);
        }
        if (datahuqquchange(workSwXxModle.getSpdDataJson(), "qjdmc_input").equals("年休假")) {
            llZzrq.setVisibility(View.VISIBLE);
            tvZzrq.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "qzsj_input"));
        } else {
            llZzrq.setVisibility(View.GONE);
        }
        //设置经办意见
        if (workSwXxModle.getFlowNodeList().size() == 1) {

            adapter1 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(0).getSpyjList()), this);
            listView1.setAdapter(adapter1);
            // Sized after the adapter is set so that every row is visible, and the list needs no
            // scrolling of its own.
            setListViewHeightBasedOnChildren(listView1);
        }
        if (workSwXxModle.getFlowNodeList().size() == 2) {
            adapter1 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(0).getSpyjList()), this);
            adapter2 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(1).getSpyjList()), this);

            listView1.setAdapter(adapter1);
            listView2.setAdapter(adapter2);
            setListViewHeightBasedOnChildren(listView1);
            setListViewHeightBasedOnChildren(listView2);
        }
        if (workSwXxModle.getFlowNodeList().size() == 3) {
            adapter1 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(0).getSpyjList()), this);
            adapter2 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(1).getSpyjList()), this);
            adapter3 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(2).getSpyjList()), this);
            listView1.setAdapter(adapter1);
            listView2.setAdapter(adapter2);
            listView3.setAdapter(adapter3);
            setListViewHeightBasedOnChildren(listView1);
            setListViewHeightBasedOnChildren(listView2);
            setListViewHeightBasedOnChildren(listView3);
        }
        if (workSwXxModle.getFlowNodeList().size() == 4) {
            adapter1 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(0).getSpyjList()), this);
            adapter2 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(1).getSpyjList()), this);
            adapter3 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(2).getSpyjList()), this);
            adapter4 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(3).getSpyjList()), this);

            listView1.setAdapter(adapter1);
            listView2.setAdapter(adapter2);
            listView3.setAdapter(adapter3);
            listView4.setAdapter(adapter4);

            setListViewHeightBasedOnChildren(listView1);
            setListViewHeightBasedOnChildren(listView2);
            setListViewHeightBasedOnChildren(listView3);
            setListViewHeightBasedOnChildren(listView4);
        }

        if (workSwXxModle.getFlowNodeList().size() == 5) {
            adapter1 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(0).getSpyjList()), this);
            adapter2 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(1).getSpyjList()), this);
            adapter3 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(2).getSpyjList()), this);
            adapter4 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(3).getSpyjList()), this);
            adapter5 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(4).getSpyjList()), this);

            listView1.setAdapter(adapter1);
            listView2.setAdapter(adapter2);
            listView3.setAdapter(adapter3);
            listView4.setAdapter(adapter4);
            listView5.setAdapter(adapter5);

            setListViewHeightBasedOnChildren(listView1);
            setListViewHeightBasedOnChildren(listView2);
            setListViewHeightBasedOnChildren(listView3);
            setListViewHeightBasedOnChildren(listView4);
            setListViewHeightBasedOnChildren(listView5);
        }
        if (workSwXxModle.getFlowNodeList().size() == 6) {
            adapter1 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(0).getSpyjList()), this);
            adapter2 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(1).getSpyjList()), this);
            adapter3 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(2).getSpyjList()), this);
            adapter4 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(3).getSpyjList()), this);
            adapter5 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(4).getSpyjList()), this);
            adapter6 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(5).getSpyjList()), this);

            listView1.setAdapter(adapter1);
            listView2.setAdapter(adapter2);
            listView3.setAdapter(adapter3);
            listView4.setAdapter(adapter4);
            listView5.setAdapter(adapter5);
            listView6.setAdapter(adapter6);

            setListViewHeightBasedOnChildren(listView1);
            setListViewHeightBasedOnChildren(listView2);
            setListViewHeightBasedOnChildren(listView3);
            setListViewHeightBasedOnChildren(listView4);
            setListViewHeightBasedOnChildren(listView5);
            setListViewHeightBasedOnChildren(listView6);
        }
        if (workSwXxModle.getFlowNodeList().size() == 7) {
            adapter1 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(0).getSpyjList()), this);
            adapter2 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(1).getSpyjList()), this);
            adapter3 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(2).getSpyjList()), this);
            adapter4 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(3).getSpyjList()), this);
            adapter5 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(4).getSpyjList()), this);
            adapter6 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(5).getSpyjList()), this);
            adapter7 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(6).getSpyjList()), this);

            listView1.setAdapter(adapter1);
            listView2.setAdapter(adapter2);
            listView3.setAdapter(adapter3);
            listView4.setAdapter(adapter4);
            listView5.setAdapter(adapter5);
            listView6.setAdapter(adapter6);
            listView7.setAdapter(adapter7);

            setListViewHeightBasedOnChildren(listView1);
            setListViewHeightBasedOnChildren(listView2);
            setListViewHeightBasedOnChildren(listView3);
            setListViewHeightBasedOnChildren(listView4);
            setListViewHeightBasedOnChildren(listView5);
            setListViewHeightBasedOnChildren(listView6);
            setListViewHeightBasedOnChildren(listView7);
        }


    }

    /**
     * Pairs ids and names by position. For example, ids "11,12" and names "A,B" give two rows,
     * {11, A} and {12, B}, both unselected. An empty id string still splits into one empty
     * element, which makes one row.
     */
    private void getCcry() {
        listCcry.clear();
        String strccrm = datahuqquchange(workSwXxModle.getSpdDataJson(), "bmccrmd_input");
        String mccrmd = datahuqquchange(workSwXxModle.getSpdDataJson(), "mcccrmd_input");
        String[] arry = strccrm.split(",");
        String[] arry2 = mccrmd.split(",");
        for (int i = 0; i < arry.length; i++) {
            Map<String, String> map = new HashMap<>();
            map.put("id", arry[i]);
            map.put("mc", arry2[i]);
            map.put("type", "0");
            map.put("asdf", "");
            listCcry.add(map);
        }
    }

    /**
     * Returns a new list of the entries whose status is 1, in their original order; the input list
     * is not changed. An empty input gives an empty result.
     */
    public List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList(List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> list) {
        List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> allclgllist = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpyjStatus() == 1) {
                allclgllist.add(list.get(i));
            }
        }
        return allclgllist;
    }

    /**
     * Linear search that returns the value of the first entry with the matching key, or "" when
     * none matches, so callers can call equals on the result directly.
     */
    public String datahuqquchange(List<WorkSwXxModle.SpdDataJsonModle> list, String name) {

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpdKey().equals(name)) {

                return list.get(i).getSpdValue();
            }
        }
        return "";
    }

    /**
     * Every entry with the key is updated, not only the first. With no match, a new entry is
     * appended whose data type is the text after the first underscore: "remark_textarea" gives
     * "textarea" and "a_b_c" gives "b". The key must contain an underscore, or arry[1] throws.
     */
    public void setSpDataJsonModle(List<WorkSwXxModle.SpdDataJsonModle> list, String key, String value) {
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpdKey().equals(key)) {
                list.get(i).setSpdValue(value);
                found = true;
            }
        }
        if (!found) {
            String[] arry = key.split("_");
            WorkSwXxModle.SpdDataJsonModle spdDataJsonModle = new WorkSwXxModle.SpdDataJsonModle();
            spdDataJsonModle.setSpdValue(value);
            spdDataJsonModle.setSpdKey(key);
            spdDataJsonModle.setDataType(arry[1]);
            list.add(spdDataJsonModle);
        }
    }

    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
            // height without a width limit.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers fall only between rows. Three rows of 100 px with a 2 px divider give 300 + 2 *
        // 2 = 304 px, and an empty adapter gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);

    }

    /**
     * Rebuilds listCcry each time, so earlier toggles are not kept between openings. The confirm
     * button copies the selected rows into listPc at weizhi.
     */
    private void openWindow() {
        getCcry();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = (int) (displayMetrics.widthPixels * 0.6);
        int high = (int) (displayMetrics.heightPixels * 0.4);
        popupWindow = new PopupWindow(width, high);
        View inflate = LayoutInflater.from(this).inflate(R.layout.popuw_clgl_ycsq_ccry, null);
        popupWindow.setContentView(inflate);
        ListView listView = (ListView) inflate.findViewById(R.id.listview);
        TextView tvQr = (TextView) inflate.findViewById(R.id.tvQr);
        YccqAdapterCcry itemRyAdapter = new YccqAdapterCcry(listCcry, this);
        listView.setAdapter(itemRyAdapter);
        itemRyAdapter.setOnclikItemAdapter(new YccqAdapterCcry.OnclickItem() {
            @Override
            public void onclick(int z, int i) {
                // Tapping a row flips its type between "0" and "1", and notifyDataSetChanged
                // redraws the marks.
                if ("1".equals(listCcry.get(i).get("type"))) {
                    listCcry.get(i).put("type", "0");
                } else {
                    listCcry.get(i).put("type", "1");
                }
                itemRyAdapter.notifyDataSetChanged();
            }
        });
        tvQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four strings are reset first so that a second confirm does not append to the
                // previous result.
                ccrys = "";
                ccryids = "";
                ccryidss = "";
                ccryss = "";
                for (int i = 0; i < listCcry.size(); i++) {
                    if ("1".equals(listCcry.get(i).get("type"))) {
                        // A one-row list copies the name and id directly. Otherwise each selected
                        // row is appended with a trailing comma, which is then cut off. For
                        // example, rows A, B and C with A and C selected give "A,C". With nothing
                        // selected, both strings stay "".
                        if (listCcry.size() == 1) {
                            ccrys = listCcry.get(i).get("mc");
                            ccryids = listCcry.get(i).get("id");
                        } else {
                            ccryss = ccryss + listCcry.get(i).get("mc")
                                    + ",";
                            ccrys = ccryss.substring(0, ccryss.lastIndexOf(','));
                            ccryidss = ccryidss + listCcry.get(i).get("id") + ",";
                            ccryids = ccryidss.substring(0, ccryidss.lastIndexOf(','));
                        }
                    }
                }
                // Writes into the listPc row at weizhi and redraws through adapterPc.
                listPc.get(weizhi).put("mcccr", ccrys);
                listPc.get(weizhi).put("bmccr", ccryids);
                adapterPc.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.4f);
    }

    /**
     * id is the request code the list came back under. It decides which listPc fields a tapped
     * item fills, and codes with no case leave the tap without effect.
     */
    public void showpopuwindon(List<SpdSpyjSxqModle> list, int id) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = (int) (displayMetrics.widthPixels * 0.6);
        int high = (int) (displayMetrics.heightPixels * 0.4);
        popupWindow = new PopupWindow(width, high);
        View inflate = LayoutInflater.from(this).inflate(R.layout.popuw_clgl_ycsq, null);
        popupWindow.setContentView(inflate);
        ListView ycsqlist = (ListView) inflate.findViewById(R.id.listview);
        ClglSelectClRyAdapter itemRyAdapter = new ClglSelectClRyAdapter(list, this);
        ycsqlist.setAdapter(itemRyAdapter);
        popupWindow.setOutsideTouchable(true);
        ycsqlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (id) {
                    case 9992:
                        // Code 9992 stores the item's text and value as cccl and clid.
                        listPc.get(weizhi).put("cccl", list.get(i).getText());
                        listPc.get(weizhi).put("clid", list.get(i).getVal());
                        adapterPc.notifyDataSetChanged();
                        popupWindow.dismiss();
                        break;
                    case 9993:
                        // Code 9993 stores the text, code, value and id as jsy, sjhm, sjid and id.
                        listPc.get(weizhi).put("jsy", list.get(i).getText());
                        listPc.get(weizhi).put("sjhm", list.get(i).getCode());
                        listPc.get(weizhi).put("sjid", list.get(i).getVal());
                        listPc.get(weizhi).put("id", list.get(i).getId());
                        System.out.println("到底有没有司机ID=" + list.get(i).getVal());
                        adapterPc.notifyDataSetChanged();
                        popupWindow.dismiss();
                        break;
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.4f);
    }

    /**
     * Changes the alpha of the whole activity window. The popups pass 0.4 to dim it while they are
     * shown and 1 to restore it when they close.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
