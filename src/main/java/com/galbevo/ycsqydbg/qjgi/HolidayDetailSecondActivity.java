/*
 * Shows one leave-request approval form and lets the current approval node record its decision or
 * return date, then submits it. Each onResume reloads the form through httpRequst under code 22.
 * httpResponse parses that reply into workSwXxModle, and setdata fills the views, decides which
 * buttons show and sets flagSpyj. The save and next buttons validate node-specific fields, copy
 * values into the model and post it under code 999, and that reply opens the next screen chosen by
 * flagSpyj. Other request codes feed pickers, a dispatcher dialog and document opening; the popups
 * share one popupWindow field and dim the window through backgroundAlpha while open.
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
 * 请假单详情
 */
public class HolidayDetailSecondActivity extends BaseActivity implements
        View.OnClickListener {
    private TextView title, titlename, tvSave, tvSaveNext;
    private LinearLayout ivBack;

    private EditText etShyy, etBeiZhu, etYsje, etByxm, etSxcj;
    private TextView tvTqlx, tvSzd;
    private TextView tvCjgzsj, tvLxdh;
    private LinearLayout llKssd, llJssd;
    private TextView tvKssd, tvJssd;
    private LinearLayout llTqlx, llSzd, llSftyqj;


    private LinearLayout llZw, llCyqk, llLc, llFj, llCy;
    private TextView tvBt, tvTotal, tvCph, tvBxsqdh, tvSqr, tvSqbm, tvWblx, tvTitle,
            tvJgxz, tvYcly, tvDiaoDuRen, tvcdt, tvmdd, tvlxdh, tvyczl, tvxxsm,
            tvccbh, tvccrs, tvccmd, tvb1jsy1, tvb2jsy1, tvb1cccl, tvb2cccl, tvBz, tvBh,
            tvcfsj, tvfhsj, tvsqr, tvsqbm;

    EditText tvb1jsy2, tvb2jsy2;
    private LinearLayout linearlayout, nextlayout;
    private PopupWindow popupWindow;
    private RadioGroup radioGroup;

    private SpdSpyjView spdSpyjView;
    /**
     * Primary key of the form, taken from the "id" extra by getdata and later used by selectzw and
     * the attachment jump.
     */
    private String spdid;

    String busiCode = "ydbg_findWsFileBySpId";  //正文流程
    /**
     * Single endpoint for every httpRequst call in this screen; requests are told apart by the
     * business code passed with each one.
     */
    String url = ConfigUtil.ydbgurl + "/request.shtml";
    // 审批要素实体类
    WorkSwXxModle workSwXxModle;

    /**
     * Approval opinion sent as spyjModel by saveSpdxx; it stays null unless saveSpYj has built one
     * before the save.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;

    List<YcsqModel> ycsqModelList = new ArrayList<>();

    YcsqModel ycsqModel;

    private int lctype = 1;

    /**
     * ts holds the day count from the CASE_GET_DAYS_CODE reply; jhqjts is the planned total read
     * from tvTotal and sjqjts the actual count, and the two are compared to judge whether the
     * return was late.
     */
    private String ts;
    private long jhqjts;
    private long sjqjts;

    /**
     * Views for leave category, start, end, actual days and return date; tvXjsj doubles as the
     * return-date input that the picker fills.
     */
    private TextView tvQjlb, tvQjkssj, tvQjjssj, tvSjqjts, tvXjsj;

    private Date dKssj;
    private long daysXiaoJia;

    // 是否同意
    private String sftongyi, sftongyiId;
    private TextView tvSftyqj;


    LinearLayout linearLayout11;
    public int clglryType;

    int nums;
    String number;
    String sfpcstr = "1";
    /**
     * Index into listPc of the schedule row that the car, driver and traveller pickers write into.
     */
    int weizhi;
    private MyListVIew listView, listView1, listView2;
    private String ryid1 = "";
    private String ryid2 = "";
    private String clid1 = "";
    private String clid2 = "";
    /**
     * Set by setdata: 1 sends a successful save on to SpyjSpdActivity, 2 sends it to JdSpdActivity
     * with the ids from the save reply.
     */
    private int flagSpyj = 1;
    private MyListVIew listView3;
    private MyListVIew listView4, listView5;
    /**
     * Schedule rows as string maps keyed mcccr, bmccr, cccl, clid, jsy, sjhm, sjid and id, edited
     * by the pickers and displayed through adapterPc.
     */
    List<Map<String, String>> listPc = new ArrayList<Map<String, String>>();
    /**
     * Candidate travellers rebuilt by getCcry; each map's "type" is "1" when ticked and "0" when
     * not.
     */
    List<Map<String, String>> listCcry = new ArrayList<Map<String, String>>();
    private TextView tvYxts, tvYiXiuTs, tvSyts;
    private LinearLayout llYxts, llYiXiuTs, llSyts;
    WorkSpyjAdapter adapter1, adapter2, adapter3, adapter4, adapter5;
    YccqAdapter adapterPc;//排程适配器
    /**
     * Comma-joined names and ids of the ticked travellers; the double-s pair below accumulates
     * with trailing commas, and this pair is that text with the last comma cut off.
     */
    private String ccrys = "", ccryids = "";
    private String ccryss = "", ccryidss = "";

    private String isEdit = "NO";

    /**
     * The "type" extra; "2" makes setdata block focus in the form and hide the next button.
     */
    private String type;

    /**
     * Business code and request code for the dispatcher list; the reply arrives in httpResponse
     * under DIAODUREN_INFO_CODE.
     */
    private static final String DIAODUREN_INFO_IMPL = "ydbg_findDdrList";

    private static final int DIAODUREN_INFO_CODE = 520;

    /**
     * Names and ids last chosen in the dispatcher dialog.
     */
    private String diaoDuRen, diaoDuRenID;

    /**
     * Dispatchers from the latest reply, cleared and refilled on each non-null reply before the
     * dialog opens.
     */
    private List<DiaoDuRenModel> diaoDuRenModelList = new ArrayList<>();

    /**
     * Request code for the day-count query sent by selectGetDays.
     */
    private static final int CASE_GET_DAYS_CODE = 522;

    private Date dXiaoJia;

    private String qjlxid;

    private String kssj, jssj;

    private String sqr, sqbm;
    private EditText etNbryj;

    private String mobile;

    private String code;

    /**
     * Only builds the views; loading happens in onResume, which runs after this and again each
     * time the screen returns to the front, so the form is reloaded after the following screens
     * close.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_holiday);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getdata();
    }

    /**
     * Renames the extras to the keys the server reads: id becomes primaryId, modulecode
     * moduleCode, taskid taskId and nodeid taskKey; the same id is kept in spdid for later
     * requests.
     */
    public void getdata() {
        Intent intent = getIntent();
        Map<String, Object> map = new HashMap<>();
        spdid = intent.getStringExtra("id");
        map.put("primaryId", intent.getStringExtra("id"));
        map.put("moduleCode", intent.getStringExtra("modulecode"));
        map.put("taskId", intent.getStringExtra("taskid"));
        map.put("taskKey", intent.getStringExtra("nodeid"));
        httpRequst(url, "ydbg_inDetialSpdPage", map, 22, 1);

        type = intent.getStringExtra("type");
    }

    /**
     * Binds views and click listeners once; of the five section entries only llFj, the attachment
     * entry, is left visible.
     */
    private void initViews() {
        tvQjlb = (TextView) findViewById(R.id.tvQjlb);
        tvQjkssj = (TextView) findViewById(R.id.tvQjkssj);
        tvQjjssj = (TextView) findViewById(R.id.tvQjjssj);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        tvXjsj = findViewById(R.id.tvXjsj);
        tvXjsj.setOnClickListener(this);
        tvSjqjts = findViewById(R.id.tvSjqjts);
        tvBh = (TextView) findViewById(R.id.tvBh);


        llKssd = (LinearLayout) findViewById(R.id.llKssd);
        llJssd = (LinearLayout) findViewById(R.id.llJssd);
        tvKssd = (TextView) findViewById(R.id.tvKssd);
        tvJssd = findViewById(R.id.tvJssd);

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

        tvTqlx = (TextView) findViewById(R.id.tvTqlx);
        llSzd = (LinearLayout) findViewById(R.id.llSzd);
        tvSzd = (TextView) findViewById(R.id.tvSzd);

        llSftyqj = (LinearLayout) findViewById(R.id.llSftyqj);//是否同意请假
        tvSftyqj = (TextView) findViewById(R.id.tvSftyqj);

        ivBack.setOnClickListener(this);

        linearLayout11 = (LinearLayout) findViewById(R.id.layout);
        tvBt = (TextView) findViewById(R.id.tvBt);
        tvcfsj = (TextView) findViewById(R.id.tvcfsj);
        tvfhsj = (TextView) findViewById(R.id.tvfhsj);
        tvsqr = (TextView) findViewById(R.id.tvsqr);
        tvsqbm = (TextView) findViewById(R.id.tvsqbm);
        tvYcly = (TextView) findViewById(R.id.tvYcly);
        tvDiaoDuRen = (TextView) findViewById(R.id.tvDiaoDuRen);
        tvcdt = findViewById(R.id.tvcdt);
        tvmdd = findViewById(R.id.tvmdd);
        tvlxdh = findViewById(R.id.tvlxdh);
        tvyczl = findViewById(R.id.tvyczl);
        tvxxsm = findViewById(R.id.tvxxsm);
        tvccbh = findViewById(R.id.tvccbh);
        tvccrs = findViewById(R.id.tvccrs);
        tvccmd = findViewById(R.id.tvccrmd);
        tvb1jsy1 = findViewById(R.id.tvb1jsy1);
        tvb1jsy2 = findViewById(R.id.tvb1jsy2);
        tvb1cccl = findViewById(R.id.tvb1cccl);
        tvb2jsy1 = findViewById(R.id.tvb2jsy1);
        tvb2jsy2 = findViewById(R.id.tvb2jsy2);
        tvb2cccl = findViewById(R.id.tvb2cccl);

        listView1 = (MyListVIew) findViewById(R.id.listview1);
        listView2 = (MyListVIew) findViewById(R.id.listview2);
        listView3 = (MyListVIew) findViewById(R.id.listview3);
        listView = (MyListVIew) findViewById(R.id.listView);
        listView4 = (MyListVIew) findViewById(R.id.listview4);
        listView5 = (MyListVIew) findViewById(R.id.listview5);
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        nextlayout = (LinearLayout) findViewById(R.id.nextlayout);

        title = (TextView) findViewById(R.id.title);
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvSaveNext = (TextView) findViewById(R.id.tvSaveNext);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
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
        tvSftyqj.setOnClickListener(this);

        // INVISIBLE rather than GONE keeps the hidden entries' space in the row.
        llZw.setVisibility(View.INVISIBLE);
        llCyqk.setVisibility(View.INVISIBLE);
        llLc.setVisibility(View.INVISIBLE);
        llFj.setVisibility(View.VISIBLE);
        llCy.setVisibility(View.INVISIBLE);

    }

    /**
     * Formats a date as four-digit year, two-digit month and two-digit day joined by hyphens; this
     * text is what saveSpdxx later copies into column5.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onClick(View view) {
        // The checks are separate ifs, but each compares the clicked view's id, so a given view
        // matches at most one of them.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        if (view.getId() == R.id.tvSftyqj) {

            showSftyqj(tvSftyqj);
        }
        // The return-date picker opens only at node OA_HQGL_QJD_ZZBBA and only after the form has
        // loaded; the boolean array shows the year, month and day columns and hides hour, minute
        // and second.
        if (view.getId() == R.id.tvXjsj && workSwXxModle != null) {
            if (("OA_HQGL_QJD_ZZBBA").equals(workSwXxModle.getModel().getNodeId())) {
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvXjsj.setText(getTime(date));
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvTime.show();

            }
        }
        if (view.getId() == R.id.tvDiaoDuRen) {

            getDiaoDuRenInfo();
        }
        // Without a node model the form is saved directly; with one, saveSpYj first builds the
        // approval opinion from spdSpyjView and then calls saveSpdxx.
        if (view.getId() == R.id.tvSave && workSwXxModle != null) {

            if (workSwXxModle.getNodeModel() == null) {
                saveSpdxx();
            } else {
                saveSpYj();
            }
        }

        // Next first checks the field the current node requires: the agree choice at
        // OA_HQGL_QJD_ZZBSP, the return date at OA_HQGL_QJD_ZZBBA and at OA_HQGL_QJD_XJ. A missing
        // value shows a toast and returns before anything is sent.
        if (view.getId() == R.id.tvSaveNext && workSwXxModle != null) {
            if (("OA_HQGL_QJD_ZZBSP").equals(workSwXxModle.getModel().getNodeId())) {

                tvSftyqj.setEnabled(true);
                //是否同意请假必填
                if ((tvSftyqj.getText().toString()).equals("") || tvSftyqj.getText().toString() == null) {
                    Toast.makeText(HolidayDetailSecondActivity.this, "请选择是否同意请假", Toast.LENGTH_LONG).show();
                    return;
                }

            }
            if (("OA_HQGL_QJD_ZZBBA").equals(workSwXxModle.getModel().getNodeId())) {

                tvXjsj.setEnabled(true);
                //销假时间必填
                if ((tvXjsj.getText().toString()).equals("") || tvXjsj.getText().toString() == null) {
                    Toast.makeText(HolidayDetailSecondActivity.this, "请选择销假时间", Toast.LENGTH_LONG).show();
                    return;
                }

            }
            if (("OA_HQGL_QJD_XJ").equals(workSwXxModle.getModel().getNodeId())) {

                tvXjsj.setEnabled(true);
                //销假时间必填
                if ((tvXjsj.getText().toString()).equals("") || tvXjsj.getText().toString() == null) {
                    Toast.makeText(HolidayDetailSecondActivity.this, "请选择销假时间", Toast.LENGTH_LONG).show();
                    return;
                }

            }
            // The button is disabled and relabelled before the request, so a second tap cannot
            // post the form twice; the code-999 reply turns it back on.
            tvSaveNext.setEnabled(false);
            tvSaveNext.setText("提交中");
            saveSpdxx();
        }
        // Attachments are opened by CommonToJump with the form id read in getdata.
        if (view.getId() == R.id.llFj) {
            CommonToJump commonToJump = new CommonToJump();
            commonToJump.fj(HolidayDetailSecondActivity.this, spdid);
        }

        if (view.getId() == R.id.tvb1jsy1) {      //第一辆驾驶员
            selectClglXX(9991, "22");
        }
        if (view.getId() == R.id.tvb1cccl) {      //第一辆车辆
            selectClglXX(9992, "21");
        }
        if (view.getId() == R.id.tvb2jsy1) {      //第二辆驾驶员
            selectClglXX(9993, "22");
        }
        if (view.getId() == R.id.tvb2cccl) {      //第二辆车辆
            selectClglXX(9994, "21");
        }

    }

    /**
     * Pops up a centred chooser 60% of the screen wide and 40% high; on a 1080 by 1920 screen that
     * is 648 by 768 pixels. 是 stores id "1" and 否 stores id "2"; both are shown in CJview and
     * later sent by saveSpdxx.
     */
    private void showSftyqj(TextView CJview) {

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels * 0.6);
        int height = (int) (metrics.heightPixels * 0.4);
        popupWindow = new PopupWindow(width, height);
        final View view = LayoutInflater.from(HolidayDetailSecondActivity.this).inflate(R.layout.popuw_sftyqj, null);
        popupWindow.setContentView(view);
        TextView tvTongYi = view.findViewById(R.id.tvTongYi);
        TextView tvBuTongYi = view.findViewById(R.id.tvBuTongYi);
        tvTongYi.setOnClickListener(v -> {
            CJview.setText("是");
            sftongyiId = "1";
            sftongyi = "是";
            popupWindow.dismiss();
        });
        tvBuTongYi.setOnClickListener(v -> {
            CJview.setText("否");
            sftongyiId = "2";
            sftongyi = "否";
            popupWindow.dismiss();
        });
        // The window is dimmed to 0.4 while the chooser is open, and dismissal by any route
        // restores full opacity.
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        backgroundAlpha(0.4f);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * 进行天数计算.
     */
    private void selectGetDays(String leavetypeid, String leavedatetimefrom, String leavedatetimeto) {
        // Asks the server for the number of days between two times for a given leave type; the
        // reply is handled under CASE_GET_DAYS_CODE, which compares it with the planned total.
        Map<String, String> map = new HashMap<>();
        map.put("qjlxid", leavetypeid);
        map.put("kssj", leavedatetimefrom);
        map.put("jssj", leavedatetimeto);
        httpRequst(url, "ydbg_ezyQjdGetDays", map, CASE_GET_DAYS_CODE, 2);
    }

    private void getDiaoDuRenInfo() {
        // Sends an empty parameter map; the dispatcher list comes back under DIAODUREN_INFO_CODE
        // and opens listDiaoDuRenDialog.
        HashMap<String, Object> map = new HashMap<>();

        httpRequst(url, DIAODUREN_INFO_IMPL, map, DIAODUREN_INFO_CODE, 2);
    }

    //车辆驾驶员信息查询 21表示车辆 22表示驾驶员
    public void selectClglXX(int id, String selectids) {

        // Sends court code, an empty ycid and the trip start and end (column3 and column4) as one
        // JSON string in mapPar, beside selectid. httpResponse has no case of its own for the
        // codes 9991 to 9994, so their replies fall to default, and the code becomes the type that
        // showpopuwindon switches on. workSwXxModle must already be loaded.
        Map<String, String> map = new HashMap<>();
        Map<String, Object> maps = new HashMap<>();
        map.put("fydm", workSwXxModle.getModel().getFydm());
        map.put("ycid", "");
        map.put("kssj", workSwXxModle.getModel().getColumn3());
        map.put("jssj", workSwXxModle.getModel().getColumn4());
        maps.put("selectid", selectids);
        maps.put("mapPar", new Gson().toJson(map));
        httpRequst(url, "ydbg_XptzSelect", maps, id, 2);

    }

    /**
     * 保存审判单信息的
     */
    public void saveSpdxx() {
        // SpdDataZhUtils.saveSpdXx runs on the model first; the return-date text is then written
        // into column5, so it goes out inside the serialized model.
        SpdDataZhUtils.saveSpdXx(workSwXxModle);
        workSwXxModle.getModel().setColumn5(tvXjsj.getText().toString());
        Map<String, Object> map = new HashMap<>();
        Gson gson = new Gson();
        // Model, opinion and form data each travel as a separate JSON string; Gson turns a null
        // spyjListModle into the text null. The reply comes back under code 999.
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel", gson.toJson(spyjListModle));
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId", workSwXxModle.getTaskId());
        // Both values stay null until a choice is made in the 是否同意 popup or loaded with the form.
        map.put("ty_selsect", sftongyiId);
        map.put("qjjgmc_input", sftongyi);

        httpRequst(url, "ydbg_editSaveSpd", map, 999, 2);

    }

    /**
     * 保存审判意见的
     */
    public void saveSpYj() {
        // Each call builds a fresh opinion object, so the spyjModel sent reflects only the current
        // text in spdSpyjView.
        String spyjtext = spdSpyjView.getEidtViewString();//用来获取输入的信息的

        spyjListModle = new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle, spyjListModle, spyjtext);
        saveSpdxx();
    }

    /**
     * 查询正文.
     */
    public void selectzw() {
        // Looks up the form's main document by spdid; the reply under code 23 picks which stored
        // path to download.
        Map<String, String> map = new HashMap<>();
        map.put("spdid", spdid);
        httpRequst(url, busiCode, map, 23, 2);
    }

    public void openzw(String downloadpath, String downloadtype, String fileName) {
        // Downloads downloadpath from ConfigUtil.ydbgfileurl, passing downloadtype and the key
        // file through to httpGetFile, and hands the local copy to openFile once the download
        // completes; the progress and start callbacks do nothing.
        MyHttpCliet httpCliet = new MyHttpCliet(this);
        Map<String, Object> params = new ArrayMap<>();
        params.put("filePath", downloadpath);
        params.put("keyFile", fileName);
        httpCliet.httpGetFile(ConfigUtil.ydbgfileurl, downloadtype, params, new UploadDownloadlistener() {
            @Override
            public void onDownloadCompleted(String localPath) {
                File file = new File(localPath);
                openFile(file);
            }

            @Override
            public void onCompleteRateChanged(long downloadRate) {

            }

            @Override
            public void onStartDownLoad() {

            }
        });
    }

    /**
     * 下载文件后打开附件
     *
     * @param file
     */
    public void openFile(File file) {

        // FLAG_ACTIVITY_NEW_TASK is added for both of the routes below.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        //获取文件file的MIME类型
        String type = ConfigUtil.getMIMEType(file);
        //设置intent的data和Type属性。
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = UriUtils.getUri(this, file);
        } else {
            uri = Uri.fromFile(file);
        }

        // PDFs stay in the app, with PdfShowActivity receiving the Uri as the "uri" extra. Any
        // other type goes to an app that handles ACTION_VIEW for its MIME type, with read
        // permission granted on the Uri.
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

    @SuppressWarnings("unchecked")
    @Override
    public void httpResponse(Message msg) {
        // Replies are routed by msg.what, the request code given to httpRequst, and each body is
        // JSON whose "data" field carries the payload. Codes without their own case, such as the
        // 9991 to 9994 picker queries, are parsed as a selection list.
        super.httpResponse(msg);
        JSONObject jsonObjData;
        switch (msg.what) {
            //获取单子信息
            case 22:
                try {
                    // workSwXxModle is replaced on every load; until the first reply arrives it is
                    // null, and the date, save and next clicks do nothing.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String spddatas = jsonObject.getString("data");
                    workSwXxModle = WorkSwXxModle.objectFromData(spddatas);
                    // At the leave-return node OA_HQGL_QJD_XJ the return-date field is enabled
                    // before setdata fills the form.
                    if (("OA_HQGL_QJD_XJ").equals(workSwXxModle.getModel().getNodeId())) {
                        tvXjsj.setEnabled(true);
                    }
                    setdata();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case DIAODUREN_INFO_CODE:
                try {
                    jsonObjData = new JSONObject(msg.obj.toString());
                    List<DiaoDuRenModel> diaoDuRenModels = new Gson().fromJson(jsonObjData.getString("data"), new TypeToken<List<DiaoDuRenModel>>() {
                    }.getType());
                    // A null list ends the branch with no dialog and leaves the previous entries
                    // in place.
                    if (diaoDuRenModels == null) return;
                    diaoDuRenModelList.clear();
                    diaoDuRenModelList.addAll(diaoDuRenModels);

                    listDiaoDuRenDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case CASE_GET_DAYS_CODE:
                try {
                    jsonObjData = new JSONObject(msg.obj.toString());
                    String data = jsonObjData.getString("data");
                    // Example: with a planned total of 5 and ts of 6, 5 - 6 = -1 gives the late
                    // toast, while ts of 5 gives 0 and the normal toast. An empty ts leaves sjqjts
                    // at its previous value, which starts at 0.
                    ts = new Gson().fromJson(data, QjglSelectDays.class).getTs();
                    tvSjqjts.setText(ts);
                    if (tvSjqjts.getText().toString() != null && !tvSjqjts.getText().toString().equals("")) {
                        sjqjts = Long.parseLong(tvSjqjts.getText().toString());
                    }
                    // tvTotal, filled from column2 by setdata, has to hold a whole number for
                    // Long.parseLong; only JSONException is caught in this branch.
                    jhqjts = Long.parseLong(tvTotal.getText().toString());
                    if (jhqjts - sjqjts >= 0) {
                        Toast.makeText(this, "销假正常", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "销假已延迟", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 999:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String datas = jsonObject.getString("data");
                    JSONObject jsonObjectdata = new JSONObject(datas);
                    // The next button is restored before the status is read, so it comes back
                    // whether the save succeeded or not.
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    if ("success".equals(jsonObjectdata.getString("status"))) {
                        // flagSpyj picks the follow-up: 1 opens SpyjSpdActivity with the same ids
                        // this screen was opened with; otherwise JdSpdActivity gets the process,
                        // task and user ids returned by the save.
                        if (flagSpyj == 1) {

                            Intent intent = getIntent();
                            Intent intent1 = new Intent(HolidayDetailSecondActivity.this, SpyjSpdActivity.class);
                            //传主键
                            intent1.putExtra("id", intent.getStringExtra("id"));
                            intent1.putExtra("modulecode", intent.getStringExtra("modulecode"));//业务模块编码
                            intent1.putExtra("taskid", intent.getStringExtra("taskid"));
                            intent1.putExtra("nodeid", intent.getStringExtra("nodeid"));//节点一般用nodeId
                            startActivity(intent1);
                        } else {
                            Intent intent1 = new Intent(HolidayDetailSecondActivity.this, JdSpdActivity.class);

                            // getString throws JSONException if any of these keys is missing; that
                            // lands in the catch below, and no activity is started.
                            intent1.putExtra("processInstanceId", jsonObjectdata.getString("processInstancesId"));
                            intent1.putExtra("currentTaskId", jsonObjectdata.getString("taskId"));
                            intent1.putExtra("flowCode", jsonObjectdata.getString("flowCode"));
                            intent1.putExtra("primaryId", jsonObjectdata.getString("primaryId"));
                            intent1.putExtra("moduleCode", jsonObjectdata.getString("moduleCode"));
                            intent1.putExtra("nodeId", jsonObjectdata.getString("nodeId"));
                            intent1.putExtra("userId", jsonObjectdata.getString("userId"));
                            intent1.putExtra("userName", jsonObjectdata.getString("userName"));
                            intent1.putExtra("deptNo", jsonObjectdata.getString("deptNo"));
                            intent1.putExtra("fydm", jsonObjectdata.getString("fydm"));
                            intent1.putExtra("dbid", jsonObjectdata.getString("dbid"));
                            intent1.putExtra("spyjId", jsonObjectdata.getString("spyjId"));
                            intent1.putExtra("spdcode", workSwXxModle.getModel().getSpdCode());
                            startActivity(intent1);
                        }

                    } else {
                        Toast.makeText(HolidayDetailSecondActivity.this, "保存失败", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                }
                break;
            case 23:
                try {
                    jsonObjData = new JSONObject(msg.obj.toString());
                    if (jsonObjData.getString("data") != null) {
                        SpdZwModle spdZwModle = SpdZwModle.objectFromData(jsonObjData.getString("data"));
                        if (spdZwModle != null) {
                            // Path preference is pdfgzlj when non-empty, then pdflj, then wjlj,
                            // which is used even if blank; all three use the same keyFile.
                            if (spdZwModle.getPdfgzlj() != null && !("").equals(spdZwModle.getPdfgzlj())) {
                                openzw(spdZwModle.getPdfgzlj(), "getWsFileOtputStream", spdZwModle.getKeyFile());
                            } else if (spdZwModle.getPdflj() != null && !("").equals(spdZwModle.getPdflj())) {
                                openzw(spdZwModle.getPdflj(), "getWsFileOtputStream", spdZwModle.getKeyFile());
                            } else {
                                openzw(spdZwModle.getWjlj(), "getWsFileOtputStream", spdZwModle.getKeyFile());
                            }
                        } else {
                            Toast.makeText(HolidayDetailSecondActivity.this, "当前没有正文", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(HolidayDetailSecondActivity.this, "当前没有正文", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    // The request code itself becomes the popup type, which tells showpopuwindon
                    // which schedule fields a tap fills.
                    List<SpdSpyjSxqModle> spdSpyjSxqModle = SpdSpyjSxqModle.objectFromDataList(new JSONObject(msg.obj.toString()).getString("data"));
                    showpopuwindon(spdSpyjSxqModle, msg.what);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void listDiaoDuRenDialog() {

        // Confirming in the dialog stores the names and ids it returns, shows the names in
        // tvDiaoDuRen and closes the dialog.
        DiaoDuRenListDialog diaoduRenListDialog = new DiaoDuRenListDialog(this, diaoDuRenModelList);

        diaoduRenListDialog.setOnClickSelectionsItemListener(new DiaoDuRenListDialog.OnClickSelectionsItemListener() {
            @Override
            public void clickSelections(String names, String ids) {
                diaoDuRen = names;
                diaoDuRenID = ids;
                tvDiaoDuRen.setText(names);
                diaoduRenListDialog.dismiss();
            }
        });

        diaoduRenListDialog.show();
    }

    /**
     * 赋值显示的方法
     */
    public void setdata() {
        // Only the drafting node 拟稿人申请 makes the heading fields editable; at other nodes they keep
        // the layout's own enabled state.
        if ("拟稿人申请".equals(workSwXxModle.getModel().getNodeId())) {
            tvTitle.setEnabled(true);
            tvCph.setEnabled(true);
            etYsje.setEnabled(true);
            tvWblx.setEnabled(true);

            etShyy.setEnabled(true);
            tvJgxz.setEnabled(true);
            etBeiZhu.setEnabled(true);

        }
        // Chooses the screen mode. The first branch applies when there is no node model, when the
        // node needs no opinion (sftxspyj is 0) or when type is "2". Normally it shows next and
        // sets flagSpyj to 2; with type "2" it blocks focus for every field inside the form and
        // hides next. Otherwise flagSpyj is 1, and both paths hide linearlayout.
        if (workSwXxModle.getNodeModel() == null || !(workSwXxModle.getNodeModel().getSftxspyj() != 0) || "2".equals(type)) {
            linearlayout.setVisibility(View.GONE);
            if (!("2").equals(type)) {
                flagSpyj = 2;
                nextlayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout11.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                nextlayout.setVisibility(View.GONE);
                llCy.setVisibility(View.INVISIBLE);
            }
        } else {
            flagSpyj = 1;
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
        }

        titlename.setText(workSwXxModle.getModel().getNodeName());
        // The heading joins the court name and the function name with no separator.
        title.setText(workSwXxModle.getModel().getFymc() + workSwXxModle.getSpdModel().getFunctionName());
        tvTitle.setText(workSwXxModle.getModel().getBt());
        tvSqr.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "sqr_input"));
        tvSqbm.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "sqbm_input"));
        // Column mapping used by this form: column7 is the start time, column8 the end time,
        // column2 the planned day total, column9 the leave category and column5 the return date.
        tvQjkssj.setText(workSwXxModle.getModel().getColumn7());
        tvQjjssj.setText(workSwXxModle.getModel().getColumn8());
        tvTotal.setText(workSwXxModle.getModel().getColumn2());
        tvQjlb.setText(workSwXxModle.getModel().getColumn9());
        tvXjsj.setText(workSwXxModle.getModel().getColumn5());
        tvSftyqj.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "qjjgmc_input"));
        // A saved 是 or 否 is loaded back into sftongyi and sftongyiId, so a later save resends it
        // even if the chooser is never opened; any other text leaves both untouched.
        if ("是".equals(tvSftyqj.getText().toString()) || "否".equals(tvSftyqj.getText().toString())) {
            sftongyi = tvSftyqj.getText().toString();
            sftongyiId = "是".equals(sftongyi) ? "1" : "2";
        }
        tvCjgzsj.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "cjgzsj_input"));
        tvLxdh.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "lxdh_input"));
        tvBz.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "remark_textarea"));
        // The agree choice is editable only at node OA_HQGL_QJD_ZZBSP.
        if (("OA_HQGL_QJD_ZZBSP").equals(workSwXxModle.getModel().getNodeId())) {
            tvSftyqj.setEnabled(true);
        } else {
            tvSftyqj.setEnabled(false);
        }

        if (("OA_HQGL_QJD_ZZBBA").equals(workSwXxModle.getModel().getNodeId())) {
            tvXjsj.setEnabled(true);
        } else {
            tvXjsj.setEnabled(true);
        }
        // Home-leave (探亲假) forms show two extra rows, visit type and location, read from the form
        // data; other categories hide those rows with GONE. column9 must not be null at this
        // point.
        if (workSwXxModle.getModel().getColumn9().equals("探亲假")) {
            llTqlx.setVisibility(View.VISIBLE);
            llSzd.setVisibility(View.VISIBLE);
            tvTqlx.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "twlxmc_input"));
            tvSzd.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "szd_input"));

        } else {
            llTqlx.setVisibility(View.GONE);
            llSzd.setVisibility(View.GONE);
        }



        // Fills one list view per flow node, in order, up to five. A flow of 3 nodes fills
        // listView1 to listView3 and leaves 4 and 5 untouched; with 0 or more than 5 nodes none
        // are filled. Each list shows only passed opinions through hqspyjList and is sized to its
        // rows.
        if (workSwXxModle.getFlowNodeList().size() == 1) {
            adapter1 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(0).getSpyjList()), this);
            listView1.setAdapter(adapter1);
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
    }

    private void getCcry() {

        // Rebuilds the traveller list from two parallel comma-separated lists, ids and names,
        // paired by position and all unticked. Example: ids "7,9" with names "A,B" give two rows.
        // The names need at least as many entries as the ids, and an empty id string still yields
        // one row with an empty id.
        listCcry.clear();
        String ccryIdStr = datahuqquchange(workSwXxModle.getSpdDataJson(), "bmccrmd_input");
        String ccryMcStr = datahuqquchange(workSwXxModle.getSpdDataJson(), "mcccrmd_input");
        String[] ids = ccryIdStr.split(",");
        String[] names = ccryMcStr.split(",");
        for (int i = 0; i < ids.length; i++) {
            Map<String, String> mapCcry = new HashMap<String, String>();
            mapCcry.put("id", ids[i]);
            mapCcry.put("mc", names[i]);
            mapCcry.put("type", "0");
            mapCcry.put("asdf", "");
            listCcry.add(mapCcry);
        }
    }

    /**
     * 只获取通过的审判意见
     */
    public List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList(List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> list) {
        // Keeps only opinions whose status is 1, in their original order, in a new list; the input
        // list is not modified.
        List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpyjStatus() == 1) {
                list1.add(list.get(i));
            }
        }
        return list1;
    }

    /**
     * 获取审判内容
     */
    public String datahuqquchange(List<WorkSwXxModle.SpdDataJsonModle> list, String key) {
        // Linear search that returns the first matching value; a missing key gives "", which the
        // form fields then display as blank. Every entry needs a non-null key.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpdKey().equals(key)) {
                return list.get(i).getSpdValue();
            }
        }
        return "";
    }

    /**
     * 改变审判内容信息
     */
    public void setSpDataJsonModle(List<WorkSwXxModle.SpdDataJsonModle> list, String key, String value) {
        // Updates every entry with the key, not just the first. When none exists, a new entry is
        // appended with its data type taken from the part after the first underscore: "sqr_input"
        // gives "input" and "a_b_c" gives "b". A key with no underscore has no keys[1], and the
        // append throws.
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpdKey().equals(key)) {
                list.get(i).setSpdValue(value);
                found = true;
            }
        }
        if (!found) {
            String[] keys = key.split("_");
            WorkSwXxModle.SpdDataJsonModle spdDataJsonModle = new WorkSwXxModle.SpdDataJsonModle();
            spdDataJsonModle.setSpdValue(value);
            spdDataJsonModle.setSpdKey(key);
            spdDataJsonModle.setDataType(keys[1]);
            list.add(spdDataJsonModle);
        }
    }

    /**
     * ListView自适应
     *
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // Measures each row with an unspecified size and adds one divider between each pair of
        // rows. Example: 3 rows of 100 px with 2 px dividers give 300 + 2 × 2 = 304. An empty
        // adapter gives a height of 0, and with no adapter the height is left unchanged.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {// listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    private void openWindow() {

        // getCcry runs first, so every opening starts with all travellers unticked.
        getCcry();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels * 0.6);
        int height = (int) (metrics.heightPixels * 0.4);
        popupWindow = new PopupWindow(width, height);
        final View view = LayoutInflater.from(HolidayDetailSecondActivity.this).inflate(R.layout.popuw_clgl_ycsq_ccry, null);
        popupWindow.setContentView(view);
        final ListView listViewsx = (ListView) view.findViewById(R.id.listview);
        TextView textView = (TextView) view.findViewById(R.id.tvQr);
        final YccqAdapterCcry adapter = new YccqAdapterCcry(listCcry, this);
        listViewsx.setAdapter(adapter);
        // viewid, not position, is used as the row index for the toggle.
        adapter.setOnclikItemAdapter(new YccqAdapterCcry.OnclickItem() {
            @Override
            public void onclick(int position, int viewid) {

                if ("1".equals(listCcry.get(viewid).get("type"))) {
                    listCcry.get(viewid).put("type", "0");
                } else {
                    listCcry.get(viewid).put("type", "1");
                }
                adapter.notifyDataSetChanged();
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm rebuilds the strings from scratch. Ticking A and C out of A, B, C gives
                // ccryss "A,C," and ccrys "A,C"; a one-row list copies its value with no commas,
                // and ticking nothing leaves both empty. The results go into the listPc row at
                // weizhi.
                ccrys = "";
                ccryids = "";
                ccryidss = "";
                ccryss = "";
                for (int i = 0; i < listCcry.size(); i++) {
                    if ("1".equals(listCcry.get(i).get("type"))) {
                        if (listCcry.size() == 1) {
                            ccrys = listCcry.get(i).get("mc");
                            ccryids = listCcry.get(i).get("id");
                        } else {
                            ccryss += listCcry.get(i).get("mc") + ",";
                            ccrys = ccryss.substring(0, ccryss.lastIndexOf(','));
                            ccryidss += listCcry.get(i).get("id") + ",";
                            ccryids = ccryidss.substring(0, ccryidss.lastIndexOf(','));
                        }
                    }
                }
                listPc.get(weizhi).put("mcccr", ccrys);
                listPc.get(weizhi).put("bmccr", ccryids);
                adapterPc.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutsideTouchable(true);
        listViewsx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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

    public void showpopuwindon(final List<SpdSpyjSxqModle> list, final int type) {
        // Lists the server's choices and writes the tapped one into the listPc row at weizhi: 9992
        // fills the car name and id, and 9993 fills the driver name, phone code, driver id and
        // record id. For 9991 or any other type a tap does nothing and the popup stays open.
        // listPc must already have an entry at index weizhi.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels * 0.6);
        int height = (int) (metrics.heightPixels * 0.4);
        popupWindow = new PopupWindow(width, height);
        final View view = LayoutInflater.from(HolidayDetailSecondActivity.this).inflate(R.layout.popuw_clgl_ycsq, null);
        popupWindow.setContentView(view);
        final ListView listViewsx = (ListView) view.findViewById(R.id.listview);
        final ClglSelectClRyAdapter adapter = new ClglSelectClRyAdapter(list, this);
        listViewsx.setAdapter(adapter);
        popupWindow.setOutsideTouchable(true);
        listViewsx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (type) {
                    case 9991: {

                        break;
                    }
                    case 9992: {
                        listPc.get(weizhi).put("cccl", list.get(position).getText());
                        listPc.get(weizhi).put("clid", list.get(position).getVal());
                        adapterPc.notifyDataSetChanged();
                        popupWindow.dismiss();
                        break;
                    }
                    case 9993: {
                        listPc.get(weizhi).put("jsy", list.get(position).getText());
                        listPc.get(weizhi).put("sjhm", list.get(position).getCode());
                        listPc.get(weizhi).put("sjid", list.get(position).getVal());
                        listPc.get(weizhi).put("id", list.get(position).getId());
                        System.out.println("到底有没有司机ID=" + list.get(position).getVal());
                        adapterPc.notifyDataSetChanged();
                        popupWindow.dismiss();
                        break;
                    }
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
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window. Each of the three popups calls this with
        // 0.4 when it opens and with 1 from its dismiss listener.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
