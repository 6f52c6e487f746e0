/*
 * Drives the create-and-edit screen for a training-fee budget approval sheet: fee rows, dates,
 * place, head count, computed fees and totals, then save and hand-off to the flow screen. If the
 * intent's iscreate is "1", onCreate asks the server to create a sheet; otherwise it loads one.
 * Both replies arrive in httpResponse case 22, which stores workSwXxModle and then calls either
 * setdata, to fill the views, or getLc, once a save has succeeded. Every request goes through
 * httpRequst with a numeric code, and httpResponse switches on that code. New-sheet values gather
 * in the field map, while existing-sheet values are written straight into the sheet's spdDataJson
 * list.
 */
package com.galbevo.ycsqydbg.cwgl.pxfys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.CySpdRySelectAdapter;
import com.galbevo.ycsqydbg.adapter.LcOrgAdapter;
import com.galbevo.ycsqydbg.adapter.WorkSpyjAdapter;
import com.galbevo.ycsqydbg.adapter.YccqAdapter;
import com.galbevo.ycsqydbg.cwgl.adapter.KeMuAdapter;
import com.galbevo.ycsqydbg.cwgl.adapter.PeiXunDiDianAdapter;
import com.galbevo.ycsqydbg.cwgl.adapter.YiJuZhaiYaoAdapter;
import com.galbevo.ycsqydbg.cwgl.adapter.YiJuZhaiYaoListAdapter;
import com.galbevo.ycsqydbg.cwgl.model.KeMuGuanLi;
import com.galbevo.ycsqydbg.cwgl.model.KeMuGuanLiTree;
import com.galbevo.ycsqydbg.cwgl.model.PeiXunPrice;
import com.galbevo.ycsqydbg.cwgl.model.Pxdd;
import com.galbevo.ycsqydbg.cwgl.model.RmbUntil;
import com.galbevo.ycsqydbg.cwgl.model.YiJuZhaiYao;
import com.galbevo.ycsqydbg.cwgl.model.YiJuZhaiYaoList;
import com.galbevo.ycsqydbg.cwgl.popupwindow.KeMuTreeWindow;
import com.galbevo.ycsqydbg.cwgl.popupwindow.WindowKeMuMingCheng;
import com.galbevo.ycsqydbg.cwgl.popupwindow.YiJuZhaiYaoWindow;
import com.galbevo.ycsqydbg.cwgl.util.SetValueUtils;
import com.galbevo.ycsqydbg.model.QtryOrg;
import com.galbevo.ycsqydbg.model.SpdLcRyModle;
import com.galbevo.ycsqydbg.model.SpdSpyjSxqModle;
import com.galbevo.ycsqydbg.model.SpdZwModle;
import com.galbevo.ycsqydbg.model.SpyjHelpUtil;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;
import com.galbevo.ycsqydbg.model.YcsqModel;
import com.galbevo.ycsqydbg.util.CommonToJump;
import com.galbevo.ycsqydbg.util.ConfigUtil;
import com.galbevo.ycsqydbg.util.JdSpdActivity;
import com.galbevo.ycsqydbg.util.MyListVIew;
import com.galbevo.ycsqydbg.util.PdfShowActivity;
import com.galbevo.ycsqydbg.util.SpdDataZhUtils;
import com.galbevo.ycsqydbg.util.SpdSpyjView;
import com.galbevo.ycsqydbg.util.YanZhengFangFa;

import java.io.File;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All screen state lives in fields shared by the click handlers, the text watchers and the
 * httpResponse branches. Most of those fields stay empty or null until a server reply fills them,
 * so the order in which replies arrive decides what each handler can read.
 */
public class AddPxfXxActivity extends BaseActivity implements View.OnClickListener {
    public int clglryType;
    private LinearLayout ivBack;
    private PopupWindow popupWindow;
    private TextView title;
    private TextView tvKssj, tvJssj, tvSave;
    private TextView tvPxdd, tvAdd, tvUploadDependences, tvSelectDependeces, tvDate, tvJingBanRen, tvDelete;
    private EditText tvJsmx1, tvJsmx2, tvJsmx3, tvJsmx4, tvZsf, tvCf, tvQt, tvLsskf, tvPxrs, tvPxnr, etTelephoneNumber, etNbryj;
    private TextView tvHjjedx, tvHjjexx;
    private LinearLayout llCy, llZw, llCyqk, llLc, llFj, linearlayout, nextlayout;
    private TextView titlename, tvSaveNext, tvBt, tvYsyj, tvBz;
    /**
     * "1" marks a sheet that has not been saved yet. Case 22 switches it to "2" once a reply
     * carries a model and a non-empty spdid, and from then on saveSpdxx takes its edit branch and
     * setdata fills the views from the loaded sheet.
     */
    private String iscreate;
    LinearLayout linearLayout11;
    private MyListVIew listView, listView1, listView2, listView3, listView4, lvAddPeiXuniFei, lvDependences, lvAddCcsqys;
    private String spdCode, flowCode, primaryId, moduleCode, userId, userName, deptNo, fydm, spyjId, fyjc, fymc, jingBanRen, department, hyjb, wenHao, dbid;
    private String dateToday;
    /**
     * Comma-terminated row numbers, for example "1,2,3," for three rows. The amount listener in
     * setdata rebuilds it, and saveSpdxx stores it in the model's column3.
     */
    private String numbers = "";
    /**
     * The whole sheet as the server returned it. It stays null until case 22 runs, so tvAdd,
     * tvSave and every saveSpdxx branch rely on the load reply having arrived first.
     */
    WorkSwXxModle workSwXxModle;
    YcsqModel ycsqModel;
    private TextView tvcfsj, tvfhsj;
    private RadioGroup radioGroup;
    private TextView tvsqr, tvsqbm, tvcdt, tvyczl;
    /**
     * Approval opinion sent with each save. Only saveSpYj assigns it; otherwise it stays null, and
     * Gson serializes it as the text null in the spyjModel parameter.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;
    private TextView tvccbh, tvccmd, tvYcsy, tvb1jsy1, tvb2jsy1, tvb1cccl, tvb2cccl;
    YccqAdapter adapterPc;
    WorkSpyjAdapter adapter1, adapter2, adapter3, adapter4;
    private String processInstancesId, currentTaskId, nodeId, currentTaskName;
    List<YcsqModel> ycsqModelList = new ArrayList<>();
    private int lctype = 1;
    private boolean isStartFlow;
    /**
     * People ticked in the person picker. They are carried across department lists by initdata and
     * turned into comma lists by the confirm button in show.
     */
    List<SpdLcRyModle> selectPeoplelist = new ArrayList<>();
    PopupWindow popupWindowOrg;
    CheckBox sfsdsr;
    String sfpcstr = "1", rymd;
    String deptNumber = "", deptName = "";
    private String ryid1 = "", processInstanceId, ryid2 = "", clid1 = "", clid2 = "";
    private int flagSpyj = 1;
    private String type;
    private SpdSpyjView spdSpyjView;
    int weizhi, nums;
    String qjsy, qjsyid;
    String number;
    EditText tvlxdh, tvmdd, tvxxsm, tvb1jsy2, tvb2jsy2, tvccrs;
    private String spdid;
    String busiCode = "ydbg_findWsFileBySpId";
    /**
     * Used with busiCode only by the llZw body-text jump. Many methods declare locals with the
     * same names, and those hide these fields inside them.
     */
    String url = ConfigUtil.ydbgurl + "/request.shtml";
    List<Map<String, String>> listPc = new ArrayList<>();
    /**
     * New-sheet form values keyed by spdDataJson key names such as "pxdd_input". In the create
     * branch, saveSpdxx folds them into spdDataJson with changeListForMap. Methods that declare a
     * local named map write to that local instead.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * False for the first load. Case 999 sets it to true after a successful save, so the reload
     * that follows goes to getLc and the flow screen rather than back to setdata.
     */
    boolean nextFlag = false;
    private int i = 1;
    /**
     * Fee-subject rows shown by KeMuAdapter. When the loaded sheet already has rows, setdata swaps
     * this reference for the model's own list, so edits made through the adapter change the model
     * directly.
     */
    public List<WorkSwXxModle.ListKm> listPeiXunFei = new ArrayList<>();
    private KeMuAdapter adapter;
    /**
     * Kept so that deleting a row can rerun the budget total, which also renumbers the rows that
     * remain.
     */
    private KeMuAdapter.YuSuanEeDuTextChangedListener keMuTextListener;
    /**
     * Index of the row whose subject is being picked. The tree popup callbacks read it when the
     * user chooses a node.
     */
    private int keMuPosition;
    List<YiJuZhaiYao.RowsBean> listYiJuZhaiYao = new ArrayList<>();
    private YiJuZhaiYao yiJuZhaiYao;
    int pageSize = 10;
    /**
     * The summary request sends offset page * pageSize and limit pageSize, so with these values it
     * asks for the first 10 entries.
     */
    int page = 0;
    private TextView tvHjxx;
    private TextView tvHjdx;
    YiJuZhaiYaoListAdapter adapterYiJuZhaiYao;
    /**
     * Start and end dates parsed from tvKssj and tvJssj. Each date picker reads the other view to
     * fill the opposite one before comparing the two.
     */
    private Date d1;
    private Date d2;
    private String departid;
    private String pxlx;
    private String pxlxid;
    /**
     * Place entry matched by panDuanBiaoZhun. Its lx type selects the rates requested for a loaded
     * sheet.
     */
    private Pxdd pxddObj;
    private String peiXunLeiXing;
    private List<YiJuZhaiYaoList> yiJuZhaiYaoLists = new ArrayList<>();
    /**
     * Sum of the rows' bcysje amounts, set by the amount listener. While it is 0, the "下一步" check
     * that compares it with the lowercase total is skipped.
     */
    private double ysed = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pxfys_detail);
        // Cached user details. Any missing key reads as an empty string, so a blank fydm or name
        // goes into requests and the handler label as it is.
        SharedPreferences preferences = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
        fydm = preferences.getString("fydm", "");
        fyjc = preferences.getString("fyjc", "");
        jingBanRen = preferences.getString("name", "");
        department = preferences.getString("department", "");
        initViews();
        Intent intent = getIntent();
        iscreate = intent.getStringExtra("iscreate");
        spdCode = intent.getStringExtra("spdCode");
        // A new sheet starts a create request. Otherwise the intent's id, modulecode, taskid and
        // nodeid identify the sheet and task to load. Both paths end in case 22.
        if ("1".equals(iscreate)) {
            creatData();
            isStartFlow = true;
        } else {
            isStartFlow = false;
            getdata(intent.getStringExtra("id"), intent.getStringExtra("modulecode"), intent.getStringExtra("taskid"), intent.getStringExtra("nodeid"));
        }
    }


    protected void hideInput() {
        // peekDecorView returns null while the window has no decor view yet, and the check avoids
        // calling for a token in that state.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void creatData() {
        // Asks the server to create an empty sheet of type spdCode. The reply uses code 22, the
        // same as a loaded sheet, so one handler serves both.
        Intent intent = getIntent();
        Map<String, String> map = new HashMap<>();
        map.put("spdCode", spdCode);
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        String busiCode = "ydbg_create_spd_xx";
        httpRequst(url, busiCode, map, 22, 1);
        type = intent.getStringExtra("type");
    }

    public void getdata(String primaryId, String moduleCode, String taskId, String taskKey) {
        // Also reused after a save, with null task id and key and nextFlag set. Case 22 later
        // overwrites spdid with the sheet id from the reply.
        Intent intent = getIntent();
        Map<String, String> map = new HashMap<>();
        spdid = intent.getStringExtra("id");
        map.put("primaryId", primaryId);
        map.put("moduleCode", moduleCode);
        map.put("taskId", taskId);
        map.put("taskKey", taskKey);
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        String busiCode = "ydbg_inDetialSpdPage";
        httpRequst(url, busiCode, map, 22, 1);
        type = intent.getStringExtra("type");
    }


    private void initViews() {
        // The date is kept as yyyy-MM-dd text. It is shown as the handling date and, for new
        // sheets, saved as column8.
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        dateToday = formatter.format(curDate);
        tvAdd = findViewById(R.id.tvAdd);
        tvPxnr = findViewById(R.id.tvPxnr);
        tvPxrs = findViewById(R.id.tvPxrs);
        tvPxdd = findViewById(R.id.tvPxdd);
        tvKssj = findViewById(R.id.tvKssj);
        tvJssj = findViewById(R.id.tvJssj);
        tvYsyj = findViewById(R.id.tvYsyj);
        tvJsmx1 = findViewById(R.id.tvJsmx1);
        tvJsmx2 = findViewById(R.id.tvJsmx2);
        tvJsmx3 = findViewById(R.id.tvJsmx3);
        tvJsmx4 = findViewById(R.id.tvJsmx4);
        tvZsf = findViewById(R.id.tvZsf);
        tvCf = findViewById(R.id.tvCf);
        tvQt = findViewById(R.id.tvQt);
        tvLsskf = findViewById(R.id.tvLsskf);
        tvHjjedx = findViewById(R.id.tvHjjedx);
        tvHjjexx = findViewById(R.id.tvHjjexx);
        lvAddPeiXuniFei = findViewById(R.id.lvAddPeiXuniFei);
        tvJingBanRen = findViewById(R.id.tvJingBanRen);
        tvDate = findViewById(R.id.tvDate);
        tvJingBanRen.setText(jingBanRen);
        tvDate.setText(dateToday);
        etTelephoneNumber = findViewById(R.id.etTelephoneNumber);
        tvSelectDependeces = findViewById(R.id.tvSelectDependeces);
        tvUploadDependences = findViewById(R.id.tvUploadDependences);
        lvDependences = findViewById(R.id.lvDependences);
        tvSelectDependeces.setOnClickListener(this);
        tvUploadDependences.setOnClickListener(this);

        linearLayout11 = findViewById(R.id.layout);
        tvBt = findViewById(R.id.tvBt);
        tvcfsj = findViewById(R.id.tvcfsj);
        tvfhsj = findViewById(R.id.tvfhsj);
        tvsqr = findViewById(R.id.tvsqr);
        tvsqbm = findViewById(R.id.tvsqbm);
        tvcdt = findViewById(R.id.tvcdt);
        tvmdd = findViewById(R.id.tvmdd);
        tvlxdh = findViewById(R.id.tvlxdh);
        tvyczl = findViewById(R.id.tvyczl);
        tvxxsm = findViewById(R.id.tvxxsm);
        tvccbh = findViewById(R.id.tvccbh);
        tvccrs = findViewById(R.id.tvccrs);
        tvccmd = findViewById(R.id.tvccrmd);
        tvYcsy = findViewById(R.id.tvYcsy);
        tvb1jsy1 = findViewById(R.id.tvb1jsy1);
        tvb1jsy2 = findViewById(R.id.tvb1jsy2);
        tvb1cccl = findViewById(R.id.tvb1cccl);
        tvb2jsy1 = findViewById(R.id.tvb2jsy1);
        tvb2jsy2 = findViewById(R.id.tvb2jsy2);
        tvb2cccl = findViewById(R.id.tvb2cccl);
        listView1 = findViewById(R.id.listview1);
        listView2 = findViewById(R.id.listview2);
        listView3 = findViewById(R.id.listview3);
        linearlayout = findViewById(R.id.linearlayout);
        nextlayout = findViewById(R.id.nextlayout);
        title = findViewById(R.id.title);
        tvSave = findViewById(R.id.tvSave);
        tvSaveNext = findViewById(R.id.tvSaveNext);
        ivBack = findViewById(R.id.iv_back);
        llZw = findViewById(R.id.llZw);
        llCyqk = findViewById(R.id.llCyqk);
        llLc = findViewById(R.id.llLc);
        llFj = findViewById(R.id.llFj);
        llCy = findViewById(R.id.llCy);
        titlename = findViewById(R.id.titlename);
        tvBz = findViewById(R.id.tvBz);
        spdSpyjView = findViewById(R.id.spdspyj);
        tvSave.setOnClickListener(this);
        tvSaveNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llZw.setOnClickListener(this);
        llCyqk.setOnClickListener(this);
        llLc.setOnClickListener(this);
        llFj.setOnClickListener(this);
        tvKssj.setOnClickListener(this);
        tvJssj.setOnClickListener(this);
        tvPxdd.setOnClickListener(this);
        // Appends a blank row numbered size + 1 and tagged with the sheet id. It reads
        // workSwXxModle and adapter, so it needs setdata to have run.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WorkSwXxModle.ListKm listKmInfo = new WorkSwXxModle.ListKm();
                listKmInfo.setXh(String.valueOf(listPeiXunFei.size()+1));
                listKmInfo.setSpdid(workSwXxModle.getSpdid());
                listPeiXunFei.add(listKmInfo);
                adapter.notifyDataSetChanged();
            }
        });

        // Only the attachments entry stays visible. INVISIBLE hides the others but keeps their
        // space in the layout.
        llZw.setVisibility(View.INVISIBLE);
        llCyqk.setVisibility(View.INVISIBLE);
        llLc.setVisibility(View.INVISIBLE);
        llFj.setVisibility(View.VISIBLE);
        llCy.setVisibility(View.INVISIBLE);
        tvBz.setFocusable(true);
        fymc = getSharedPreferences("basicInfo", Context.MODE_PRIVATE).getString("fymc", "");
        // The screen title is the cached organisation name from basicInfo followed by the form
        // name.
        title.setText(fymc + "培训费预算审批单");
    }

    private void getFastJumpSelectionsInfo() {
        // The data code cwys_zxkm is wrapped as JSON inside mapPar, with selectid 3. The reply
        // code 1411 has no case of its own, so its reply goes to the default branch.
        Map<String, String> param = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        param.put("dataCode", "cwys_zxkm");
        map.put("selectid", "3");
        map.put("mapPar", new Gson().toJson(param));
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        String busiCode = "ydbg_XptzSelect";
        httpRequst(url, busiCode, map, 1411, 2);

    }

    private void getYiJuZhaiYao() {
        // Asks for basis summaries for sheet type pxjf, with empty name, uploader and type
        // filters. Reply 890 opens the picker, a pick saves through saveYiJu (reply 5467), and
        // that success reloads the attached list (reply 4678).
        Map<String, String> params = new HashMap<>();
        params.put("spdlx", "pxjf");
        params.put("mc", "");
        params.put("scr", "");
        params.put("lx", "");
        params.put("offset", String.valueOf(page * pageSize));
        params.put("limit", String.valueOf(pageSize));
        String busiCode = "ydbg_aiWuGuanLi_YiXuanze";
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, busiCode, params, 890, 2);
    }

    /***
     * 查询下拉选项数据
     */
    public void selectCcsqXX(int what, String id) {
        // fydm and an empty ycid go as a JSON string in mapPar, next to selectid. The caller's
        // what code picks the httpResponse branch. The place button passes 9993, which reaches the
        // default branch and its place popup.
        Map<String, String> param = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        param.put("fydm", fydm);
        param.put("ycid", "");
        map.put("selectid", id);
        map.put("mapPar", new Gson().toJson(param));
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        String busiCode = "ydbg_XptzSelect";
        httpRequst(url, busiCode, map, what, 2);
    }

    private String getTime(Date date) {
        // A new SimpleDateFormat is made on each call. The picked date is written as yyyy-MM-dd,
        // the same pattern the date handlers parse back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        // Each view id gets its own if rather than else-if. The ids are distinct, so one click
        // runs at most one branch.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        if (v.getId() == R.id.tvSelectDependeces) {
            getYiJuZhaiYao();
        }
        if (v.getId() == R.id.tvUploadDependences) {

        }
        if (v.getId() == R.id.tvPxdd) {
            // Stays disabled until the place popup is dismissed or its list fails to load, so
            // repeated taps do not stack requests and popups.
            tvPxdd.setEnabled(false);
            selectCcsqXX(9993, "19");
        }
        // Reads the current end date into d2 first, so the picker callback can compare against it.
        // Empty or malformed text makes parse throw, which is caught, and d2 keeps its earlier
        // value.
        if (v.getId() == R.id.tvKssj) {
            hideInput();
            final DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date1 = format.parse(tvJssj.getText().toString());
                if (date1 != null) {
                    d2 = date1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    tvKssj.setText(getTime(date));
                    try {
                        d1 = format.parse(tvKssj.getText().toString());
                        // The day count is inclusive. Dates two days apart differ by 172800000 ms,
                        // giving 2 + 1 = 3 days, and the same date gives 1. If the start is after
                        // the end, a toast shows, but the new start date stays displayed and diff
                        // stays negative, so "下一步" is refused until the dates are fixed.
                        if (d2 != null) {

                            diff = d2.getTime() - d1.getTime();
                            if (diff < 0) {
                                Toast.makeText(AddPxfXxActivity.this, "开始时间不能超过结束时间", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (diff == 0) {
                                days = 1;
                                getTotalPrice();
                            } else {
                                // The local days hides the field, so the field is written through
                                // AddPxfXxActivity.this.
                                long days = diff / 86400000;
                                AddPxfXxActivity.this.days = days + 1;
                                getTotalPrice();
                            }
                            System.out.println("天数===========" + AddPxfXxActivity.this.days);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            })
                    //年月日时分秒 的显示与否，不设置则默认全部显示
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .build();
            pvTime.show();
        }
        if (v.getId() == R.id.tvJssj) {
            hideInput();
            // Same as the start picker, but the comparison runs only when a start date is already
            // known. Without one, the end date is only displayed, and diff and days keep their old
            // values.
            final DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date1 = format.parse(tvKssj.getText().toString());
                if (date1 != null) {
                    d1 = date1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    tvJssj.setText(getTime(date));
                    try {
                        if (d1 != null) {
                            d2 = format.parse(tvJssj.getText().toString());
                            diff = d2.getTime() - d1.getTime();
                            if (diff < 0) {
                                Toast.makeText(AddPxfXxActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                                return;
                            } else if (diff == 0) {
                                days = 1;
                                getTotalPrice();
                            } else {
                                long days = diff / 86400000;
                                AddPxfXxActivity.this.days = days + 1;
                                getTotalPrice();
                            }
                            System.out.println("天数===========" + AddPxfXxActivity.this.days);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            })
                    //年月日时分秒 的显示与否，不设置则默认全部显示
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .build();
            pvTime.show();
        }
        if (v.getId() == R.id.tvSave) {
            // With no node model the sheet is saved directly. At a flow node, the opinion text is
            // gathered into spyjListModle first by saveSpYj, which then runs the same save.
            if (workSwXxModle.getNodeModel() == null) {
                saveSpdxx();
            } else {
                saveSpYj();
            }
        }
        if (v.getId() == R.id.tvSaveNext) {
            // Validation here runs before the button is disabled, so a failure leaves it usable.
            // The phone number goes first, then the total is matched against ysed, then the date
            // order is checked.
            if (!YanZhengFangFa.isMobileNO(etTelephoneNumber.getText().toString())) {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (tvHjjexx.getText().toString() != null && !"".equals(tvHjjexx.getText().toString())) {
                // Example: rows of 300 and 200 give ysed 500.0, and a total of "500.00" parses to
                // 500.0 and passes. Any difference at all, even in a fraction, is refused, because
                // the doubles are compared exactly.
                if (ysed != 0d && ysed != Double.valueOf(tvHjjexx.getText().toString())) {
                    Toast.makeText(this, "预算额度与实际支出不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // diff holds the last value a date picker computed. It is negative only when that pick
            // put the start after the end.
            if (diff < 0) {
                Toast.makeText(this, "时间选择有误", Toast.LENGTH_SHORT).show();
                return;
            }
            // The button stays disabled until a validation failure, a failed save reply, or the
            // 888 flow reply turns it back on.
            tvSaveNext.setEnabled(false);
            tvSaveNext.setText("提交中");
            saveSpdxx();
        }
        if (v.getId() == R.id.llZw) {
            Map<String, String> map = new HashMap<>();
            map.put("spdid", spdid);
            new CommonToJump().zw(this, url, busiCode, map);
        }
        if (v.getId() == R.id.llFj) {
            new CommonToJump().fj(this, spdid);
        }
    }


    private void openWindow() {
        // A fixed popup 60% of the screen wide and 40% high. The background is dimmed after
        // showing, and its dismiss listener restores it.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        int weith = (int) (dm.widthPixels * 0.6);
        int height = (int) (dm.heightPixels * 0.4);
        popupWindow = new PopupWindow(weith, height);
        View vPopupWindow = LayoutInflater.from(this).inflate(R.layout.popuw_clgl_ycsq_ccry, null, false);
        popupWindow.setContentView(vPopupWindow);
        ListView lv = vPopupWindow.findViewById(R.id.listview);
        TextView tvQr = vPopupWindow.findViewById(R.id.tvQr);
        lv.setAdapter(new YiJuZhaiYaoAdapter(listYiJuZhaiYao, AddPxfXxActivity.this));
        tvQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutsideTouchable(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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

    /***
     * 目的地弹出框
     */
    public void selectmdd(String lb) {
        // Unlike selectCcsqXX, the fields go straight in as parameters rather than wrapped in
        // mapPar. Reply code 123 has no case, so its reply reaches the default branch.
        Map<String, String> param = new HashMap<>();
        HashMap<String, String> map = new HashMap<>();
        param.put("fydm", fydm);
        param.put("lb", lb);
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        String busiCode = "ydbg_YcsqGetMdd";
        httpRequst(url, busiCode, param, 123, 2);
    }


    /**
     * 车辆查询弹出框弹出数据
     */
    public void selectClglXX(int what, String id) {
        // Same request shape as selectCcsqXX: fydm and an empty ycid in mapPar, selectid id, and
        // the reply routed by what.
        Map<String, String> param = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        param.put("fydm", fydm);
        param.put("ycid", "");
        map.put("selectid", id);
        map.put("mapPar", new Gson().toJson(param));
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        String busiCode = "ydbg_XptzSelect";
        httpRequst(url, busiCode, map, what, 2);
    }


    /**
     * Validates the fields, then writes the form into workSwXxModle and sends it. Every failed
     * check re-enables "下一步", which tvSaveNext disabled before calling here. setdata always seeds
     * one row, but tvDelete can remove it, so an empty listPeiXunFei is refused too.
     */
    public void saveSpdxx() {
        // The checks run in a fixed order, and only the first failure is reported. Each failure
        // puts the "下一步" label back as well as re-enabling it.
        if ("".equals(tvHjjexx.getText().toString())) {
            Toast.makeText(this, "合计小写不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        if ("".equals(tvKssj.getText().toString())) {
            Toast.makeText(this, "开始时间不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        if ("".equals(tvJssj.getText().toString())) {
            Toast.makeText(this, "结束时间不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        if ("".equals(etTelephoneNumber.getText().toString())) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        if ("".equals(tvPxdd.getText().toString())) {
            Toast.makeText(this, "培训地点不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        if (listPeiXunFei.isEmpty()) {
            Toast.makeText(this, "科目名称不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        // Every row needs an amount, a subject id and a description. The first row missing any of
        // them stops the save, and rows after it are not checked.
        for (WorkSwXxModle.ListKm listKmInfo : listPeiXunFei) {
            if (listKmInfo.getBcysje()==null||"".equals(listKmInfo.getBcysje())){
                Toast.makeText(this, "预算金额不能为空", Toast.LENGTH_SHORT).show();
                tvSaveNext.setEnabled(true);
                tvSaveNext.setText("下一步");
                return;
            }
            if (listKmInfo.getKmid()==null||"".equals(listKmInfo.getKmid())){
                Toast.makeText(this, "科目名称不能为空", Toast.LENGTH_SHORT).show();
                tvSaveNext.setEnabled(true);
                tvSaveNext.setText("下一步");
                return;
            }
            if (listKmInfo.getYsxmmc()==null||"".equals(listKmInfo.getYsxmmc())){
                Toast.makeText(this, "请填写内容描述", Toast.LENGTH_SHORT).show();
                tvSaveNext.setEnabled(true);
                tvSaveNext.setText("下一步");
                return;
            }
        }
        // Create branch: builds a fresh ModelLm, keeps scalar values on the model, and collects
        // keyed text values in map. Once SetValueUtils and saveSpdXx have run, changeListForMap
        // merges map into the new spdDataJson, and the model's spdJson becomes map as JSON.
        if ("1".equals(iscreate)) {
            workSwXxModle.setModelLm(new WorkSwXxModle.ModelLm());
            workSwXxModle.getModelLm().setHjjexx(tvHjjexx.getText().toString());
            workSwXxModle.getModelLm().setHjjedx(tvHjjedx.getText().toString());
            workSwXxModle.setListkm(listPeiXunFei);
            map.put("cbbm_input", department);
            map.put("remark_textarea", tvBz.getText().toString());
            map.put("jbrdh_input", etTelephoneNumber.getText().toString());
            workSwXxModle.getModelLm().setKssj(tvKssj.getText().toString());
            workSwXxModle.getModelLm().setJssj(tvJssj.getText().toString());
            map.put("pxdd_input", tvPxdd.getText().toString());
            // pxlxid is the id of the place picked in this session. The popup separately stored
            // that place's lx under the same key in map, and this line overwrites it.
            map.put("pxdd_select", pxlxid);
            workSwXxModle.getModelLm().setRs(tvPxrs.getText().toString());
            // The saved day count is the inclusive days value last computed, for example "3" for a
            // start and end two days apart.
            workSwXxModle.getModelLm().setTs(String.valueOf(days));
            workSwXxModle.getModelLm().setZsfhjsj(tvZsf.getText().toString());
            map.put("zsfjsmx_textarea", tvJsmx1.getText().toString());
            workSwXxModle.getModelLm().setHsfhjsj(tvCf.getText().toString());
            map.put("cfjsmx_textarea", tvJsmx2.getText().toString());
            workSwXxModle.getModelLm().setLsskf(tvLsskf.getText().toString());
            map.put("lsskfmx_textarea", tvJsmx3.getText().toString());
            workSwXxModle.getModelLm().setQtfhjsj(tvQt.getText().toString());
            map.put("qtjsmx_textarea", tvJsmx4.getText().toString());
            // wenHao is built by the 2001 reply, which is requested when a new sheet loads without
            // an existing model and spdid.
            workSwXxModle.getModel().setWh(wenHao);
            workSwXxModle.getModel().setColumn10("1");
            workSwXxModle.getModelLm().setHsfhjbz(tvCf.getText().toString());
            workSwXxModle.getModelLm().setZsfhjbz(tvZsf.getText().toString());
            workSwXxModle.getModelLm().setQtfhjbz(tvQt.getText().toString());
            workSwXxModle.getModel().setColumn1(jingBanRen);
            workSwXxModle.getModel().setColumn3(numbers);
            workSwXxModle.getModel().setColumn8(dateToday);
            // The title is the first row's description, which the row loop has already checked is
            // not empty.
            workSwXxModle.getModel().setBt(listPeiXunFei.get(0).getYsxmmc());
            workSwXxModle.setSpdDataJson(new ArrayList<>());
            SetValueUtils.setValue(workSwXxModle);
            SpdDataZhUtils.saveSpdXx(workSwXxModle);
            SpdDataZhUtils.changeListForMap(map, workSwXxModle.getSpdDataJson());
            workSwXxModle.getModel().setSpdJson(new Gson().toJson(map));
            savehttpSpdxx();
        } else {
            // Edit branch: updates the existing ModelLm and rewrites each keyed value in the
            // loaded spdDataJson through saveSpddata, then posts through edithttpSdxx.
            workSwXxModle.getModelLm().setHjjexx(tvHjjexx.getText().toString());
            workSwXxModle.getModelLm().setHjjedx(tvHjjedx.getText().toString());
            workSwXxModle.getModelLm().setHsfhjbz(tvCf.getText().toString());
            workSwXxModle.getModelLm().setZsfhjbz(tvZsf.getText().toString());
            workSwXxModle.getModelLm().setQtfhjbz(tvQt.getText().toString());
            workSwXxModle.getModel().setBt(listPeiXunFei.get(0).getYsxmmc());
            workSwXxModle.getModel().setWh(wenHao);
            workSwXxModle.getModel().setColumn10("1");
            workSwXxModle.getModel().setColumn1(jingBanRen);
            workSwXxModle.getModel().setColumn3(numbers);
            workSwXxModle.getModel().setColumn8(dateToday);
            SetValueUtils.setValue(workSwXxModle);
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "remark_textarea", tvBz.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "jbrdh_input", etTelephoneNumber.getText().toString());
            workSwXxModle.getModelLm().setKssj(tvKssj.getText().toString());
            workSwXxModle.getModelLm().setJssj(tvJssj.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "pxdd_input", tvPxdd.getText().toString());
            // Falls back to the saved pxdd_select value when no place was picked in this
            // session.
            if (pxlxid == null) {
                pxlxid = SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "pxdd_select");
            }
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "pxdd_select", pxlxid);
            System.out.println("保存的天数============" + String.valueOf(days));
            workSwXxModle.getModelLm().setRs(tvPxrs.getText().toString());
            workSwXxModle.getModelLm().setTs(String.valueOf(days));
            workSwXxModle.getModelLm().setZsfhjsj(tvZsf.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "zsfjsmx_textarea", tvJsmx1.getText().toString());
            workSwXxModle.getModelLm().setHsfhjsj(tvCf.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "cfjsmx_textarea", tvJsmx2.getText().toString());
            workSwXxModle.getModelLm().setLsskf(tvLsskf.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "lsskfmx_textarea", tvJsmx3.getText().toString());
            workSwXxModle.getModelLm().setQtfhjsj(tvQt.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "qtjsmx_textarea", tvJsmx4.getText().toString());
            SpdDataZhUtils.saveSpdXx(workSwXxModle);
            edithttpSdxx();
        }
    }

    /**
     * 获取科目名称
     */
    private void getKeMuMingCheng() {
        // Reply 987 opens the subject-category picker. Choosing a category requests its tree
        // (3470), and choosing a tree node fills row keMuPosition.
        Map<String, String> params = new HashMap<>();
        params.put("spdlx", "pxjf");
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        String busiCode = "ydbg_CaiWuGuanLi_KeMuXuanze";
        httpRequst(url, busiCode, params, 987, 2);
    }

    private void openKeMuTree() {
        // Both callbacks write the chosen node into row keMuPosition: its name, its id and its
        // remaining amount syje. They then refresh the list and close the popup. The two differ
        // only in the node type they cast to.
        KeMuTreeWindow windowKeMuTree = new KeMuTreeWindow(this);
        windowKeMuTree.showPopwn(this, listKeMuGuanLiTree);
        windowKeMuTree.setOnClickKemuItemListener(new KeMuTreeWindow.OnClickKemuItemListener() {
            @Override
            public void clickKemu(Object o) {
                KeMuGuanLiTree iKemuItem = (KeMuGuanLiTree) o;
                Number parse1 = null;
                NumberFormat instance = NumberFormat.getInstance();
                try {
                    // The default-locale NumberFormat accepts grouping, so "1,234.5" becomes
                    // 1234.5. On a parse failure parse1 stays null, and so does the row's amount.
                    parse1 = instance.parse(iKemuItem.getSyje());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                listPeiXunFei.get(keMuPosition).setKmmc(iKemuItem.getName());
                listPeiXunFei.get(keMuPosition).setKmid(iKemuItem.getId());
                listPeiXunFei.get(keMuPosition).setSyysje(parse1 == null ? null : String.valueOf(parse1));
                adapter.notifyDataSetChanged();
                windowKeMuTree.closeWindow();
            }

            @Override
            public void clickKemuChild(Object o) {
                KeMuGuanLiTree.ChildrenBeanX iKemuItem = (KeMuGuanLiTree.ChildrenBeanX) o;
                Number parse1 = null;
                NumberFormat instance = NumberFormat.getInstance();
                try {
                    parse1 = instance.parse(iKemuItem.getSyje());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                listPeiXunFei.get(keMuPosition).setKmmc(iKemuItem.getName());
                listPeiXunFei.get(keMuPosition).setKmid(iKemuItem.getId());
                listPeiXunFei.get(keMuPosition).setSyysje(parse1 == null ? null : String.valueOf(parse1));
                adapter.notifyDataSetChanged();
                windowKeMuTree.closeWindow();
            }
        });
    }

    private void getKeMuTree(String dckmdm) {
        // dckmdm is the category code passed back by the category picker. Reply 3470 stores the
        // tree and opens it.
        Map<String, String> params = new HashMap<>();
        params.put("spdlx", "pxjf");
        params.put("dckmdm", dckmdm);
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        String busiCode = "ydbg_aiWuGuanLi_KeMuShu";
        httpRequst(url, busiCode, params, 3470, 2);
    }

    /**
     * Last category list and subject tree from the server. Each reply clears and refills its list
     * before the popup is built from it.
     */
    private List<KeMuGuanLi> listKeMuGuanLi = new ArrayList<>();
    private List<KeMuGuanLiTree> listKeMuGuanLiTree = new ArrayList<>();

    public void edithttpSdxx() {
        // Sends the model, the opinion, the keyed data and the task id, each as a JSON string or
        // plain value, to the edit endpoint. The reply goes to 999, the same as a first save.
        Map map = new HashMap<>();
        Gson gson = new Gson();
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel", gson.toJson(spyjListModle));
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId", workSwXxModle.getTaskId());
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        String busiCode = "ydbg_editSaveSpd";
        httpRequst(url, busiCode, map, 999, 2);
    }

    public void savehttpSpdxx() {
        // Same payload as edithttpSdxx, but for a sheet the server has not stored yet. Case 999
        // treats both replies alike.
        Map map = new HashMap<>();
        Gson gson = new Gson();
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel", gson.toJson(spyjListModle));
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId", workSwXxModle.getTaskId());
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        String busiCode = "ydbg_add_spd_xx";
        httpRequst(url, busiCode, map, 999, 2);
    }

    public void saveSpYj() {
        // The opinion is read from the view before validation. If saveSpdxx then refuses the form,
        // spyjListModle keeps this opinion for the next attempt.
        String yijianjson = spdSpyjView.getEidtViewString();
        spyjListModle = new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle, spyjListModle, yijianjson);
        saveSpdxx();
    }

    private void getSpdWh(String spdbm, String moduleCode) {
        // Asks for the sheet's numbering parts. Reply 2001 splits them and composes wenHao.
        Map<String, String> map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("spdbm", spdbm);
        map.put("fydm", fydm);
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        String busiCode = "ydbg_getspdwh";
        httpRequst(url, busiCode, map, 2001, 2);
    }


    public void selectzw() {
        // Looks up the body-text file for spdid. Reply 23 picks a path and downloads it.
        Map<String, String> params = new HashMap<>();
        params.put("spdid", spdid);
        String busiCode = "ydbg_findWsFileBySpId";
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, busiCode, params, 23, 2);
    }

    public void openzw(String path, String method, final String ext) {
        // Downloads the file at path from the file server with the given keyFile, and opens it
        // once the download completes. Progress callbacks are ignored.
        MyHttpCliet myhttpcliet = new MyHttpCliet(this);
        Map<String, String> map = new ArrayMap<>();
        map.put("filePath", path);
        map.put("keyFile", ext);
        myhttpcliet.httpGetFile(ConfigUtil.ydbgfileurl, method, map, new UploadDownloadlistener() {
            @Override
            public void onDownloadCompleted(String path) {
                File file = new File(path);
                openFile(file);
            }

            @Override
            public void onCompleteRateChanged(long rate) {

            }

            @Override
            public void onStartDownLoad() {

            }
        });
    }

    public void openFile(File file) {
        Intent intent = new Intent();
        // 在Android7.0之后,不允许在应用外使用 file://URI，
        // 否则会抛出FileUriExposedException异常
        if (Build.VERSION.SDK_INT >= 24) {
            //7.0以上的通知
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            //7.0以下的通知
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setAction(Intent.ACTION_VIEW);
        // The MIME type decides the viewer. A PDF goes to the in-app PdfShowActivity with the Uri
        // as an extra, and any other type goes to ACTION_VIEW with a read grant on the Uri.
        String type = ConfigUtil.getMIMEType(file);

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            // FileProvider是Content Provider的特殊子类
            // 通过file://URI创建content://类型的Uri
            uri = UriUtils.getUri(this, file);
        } else {
            uri = Uri.fromFile(file);
        }
        if ("application/pdf".equals(type)) {
            intent.putExtra("uri", uri);
            intent.setClass(AddPxfXxActivity.this, PdfShowActivity.class);
            startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
            startActivity(intent);
        }
    }

    private void getLc() {
        // Posts the model to simulate the flow's next step. Reply 888 carries the process and task
        // ids for JdSpdActivity.
        Map<String, String> map = new HashMap<>();
        map.put("model", new Gson().toJson(workSwXxModle.getModel()));
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        String busiCode = "ydbg_mn_lc";
        httpRequst(url, busiCode, map, 888, 2);
    }


    @Override
    public void httpResponse(Message msg) {
        // BaseActivity's handling runs first, then the request code chosen at httpRequst time
        // picks the branch. Codes with no case fall through to default.
        super.httpResponse(msg);
        switch (msg.what) {
            case -9999: {
                break;
            }
            // Create or load reply. The data string is parsed into the sheet model, and the place
            // list for the popup comes with it.
            case 22: {
                try {

                    String strResult = msg.obj.toString();
                    JSONObject json = new JSONObject(strResult);
                    String result = json.getString("data");
                    WorkSwXxModle xxModle = WorkSwXxModle.objectFromData(result);
                    workSwXxModle = xxModle;
                    spdid = xxModle.getSpdid();
                    this.pxddList = xxModle.getListpxfdz();
                    // A model plus a non-empty spdid means the server already holds the sheet, so
                    // later saves take the edit branch. Otherwise an empty model is put in place
                    // and the sheet number is requested.
                    if (workSwXxModle.getModel() != null && workSwXxModle.getSpdid() != null && !"".equals(workSwXxModle.getSpdid())) {
                        iscreate = "2";
                    } else {
                        if (workSwXxModle.getModel() == null) {
                            WorkSwXxModle.ModelModle model = new WorkSwXxModle.ModelModle();
                            workSwXxModle.setModel(model);
                        }
                        getSpdWh(xxModle.getSpdModel().getSpdbm(), xxModle.getSpdModel().getModuleCode());
                    }
                    // After a save the form is already filled, so the reload only needs to move on
                    // to the flow.
                    if (nextFlag) {
                        getLc();
                    } else {
                        setdata();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 23: {
                try {
                    JSONObject jsonspd = new JSONObject(msg.obj.toString());
                    // getString throws JSONException rather than returning null when data is
                    // missing, and the catch then logs it. Paths are tried in order pdfgzlj,
                    // pdflj, wjlj, and an empty string counts as missing.
                    if (jsonspd.getString("data") != null) {
                        SpdZwModle dh = SpdZwModle.objectFromData(jsonspd.getString("data"));
                        if (dh != null) {
                            if (dh.getPdfgzlj() != null && !"".equals(dh.getPdfgzlj())) {
                                openzw(dh.getPdfgzlj(), "getWsFileOtputStream", dh.getKeyFile());
                            } else if (dh.getPdflj() != null && !"".equals(dh.getPdflj())) {
                                openzw(dh.getPdflj(), "getWsFileOtputStream", dh.getKeyFile());
                            } else {
                                openzw(dh.getWjlj(), "getWsFileOtputStream", dh.getKeyFile());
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
            }
            break;
            case 112: {
                try {
                    JSONObject jsonTree = new JSONObject(msg.obj.toString());
                    // The person list for one department. A reply that cannot be parsed closes the
                    // department popup instead of opening the person popup.
                    List<SpdLcRyModle> listRy = SpdLcRyModle.objectFromDataList(jsonTree.getString("data"));
                    show(listRy);
                } catch (JSONException e) {
                    popupWindowOrg.dismiss();
                    e.printStackTrace();
                }
            }
            break;
            case 890: {
                // The summary page replaces the held list, and a picker shows it. A pick posts the
                // chosen id through saveYiJu and closes the picker.
                try {
                    JSONObject jsonTree = new JSONObject(msg.obj.toString());
                    String lists = jsonTree.getString("data");
                    yiJuZhaiYao = YiJuZhaiYao.objectFromData(lists);
                    listYiJuZhaiYao.clear();
                    listYiJuZhaiYao.addAll(yiJuZhaiYao.getRows());
                    YiJuZhaiYaoWindow yiJuZhaiYaoWindow = new YiJuZhaiYaoWindow(AddPxfXxActivity.this);
                    yiJuZhaiYaoWindow.showPopwn(AddPxfXxActivity.this, listYiJuZhaiYao);
                    yiJuZhaiYaoWindow.setOnClickSelectionsItemListener(new YiJuZhaiYaoWindow.OnClickSelectionsItemListener() {
                        @Override
                        public void clickSelections(String bean) {
                            saveYiJu(bean);
                            yiJuZhaiYaoWindow.closeWindow();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 5467: {
                // The status string must be exactly "true" before the attached basis list is
                // reloaded.
                try {
                    JSONObject jsonTree = new JSONObject(msg.obj.toString());
                    String status = jsonTree.getString("status");
                    if ("true".equals(status)) {
                        showYiJuZhaiYao();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 999: {
                // Save reply. The data field is itself JSON text and is parsed a second time. On
                // "success", the flow identifiers are kept for JdSpdActivity, and the sheet is
                // reloaded with nextFlag set, so case 22 calls getLc.
                try {
                    JSONObject jsonTree = new JSONObject(msg.obj.toString());
                    String lists = jsonTree.getString("data");
                    JSONObject jsonTreedata = new JSONObject(lists);
                    if ("success".equals(jsonTreedata.getString("status"))) {
                        fydm = jsonTreedata.getString("fydm");
                        deptNo = jsonTreedata.getString("deptNo");
                        userName = jsonTreedata.getString("userName");
                        userId = jsonTreedata.getString("userId");
                        moduleCode = jsonTreedata.getString("moduleCode");
                        primaryId = jsonTreedata.getString("primaryId");
                        flowCode = jsonTreedata.getString("flowCode");
                        nextFlag = true;
                        getdata(primaryId, moduleCode, null, null);
                    } else {
                        tvSaveNext.setEnabled(true);
                        tvSaveNext.setText("下一步");
                        Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    e.printStackTrace();
                }
            }
            break;
            case 888: {
                // Opens the flow screen with the ids from the save and flow replies. startFlow
                // "true" is added only when the model has no process instance id yet, which is the
                // case for a sheet entering the flow for the first time.
                try {
                    JSONObject Lct = new JSONObject(msg.obj.toString());
                    String lists = Lct.getString("data");
                    JSONObject listdata = new JSONObject(lists);
                    processInstancesId = listdata.getString("processInstancesId");
                    currentTaskId = listdata.getString("currentTaskId");
                    nodeId = listdata.getString("nodeId");
                    currentTaskName = listdata.getString("currentTaskName");
                    Intent jdSpd = new Intent(this, JdSpdActivity.class);
                    jdSpd.putExtra("processInstanceId", processInstancesId);
                    jdSpd.putExtra("currentTaskId", currentTaskId);
                    jdSpd.putExtra("currentTaskName", currentTaskName);
                    jdSpd.putExtra("nodeId", nodeId);
                    jdSpd.putExtra("flowCode", flowCode);
                    jdSpd.putExtra("primaryId", primaryId);
                    jdSpd.putExtra("moduleCode", moduleCode);
                    jdSpd.putExtra("userId", userId);
                    jdSpd.putExtra("userName", userName);
                    jdSpd.putExtra("deptNo", deptNo);
                    jdSpd.putExtra("fydm", fydm);
                    jdSpd.putExtra("spyjId", spyjId);
                    jdSpd.putExtra("spdcode", workSwXxModle.getModel().getSpdCode());
                    jdSpd.putExtra("titlename", workSwXxModle.getModel().getNodeName());
                    //判断是否是刚开始
                    if (workSwXxModle.getModel().getProcessInstancesId() == null || "".equals(workSwXxModle.getModel().getProcessInstancesId())) {
                        jdSpd.putExtra("startFlow", "true");
                    }
                    startActivity(jdSpd);
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                } catch (JSONException e) {
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    e.printStackTrace();
                }
            }
            break;
            case 987: {
                // This reply keeps its entries under "list" rather than "data".
                try {
                    JSONObject jsonTree = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<KeMuGuanLi> selections = gson.fromJson(jsonTree.getString("list"), new TypeToken<List<KeMuGuanLi>>() {
                    }.getType());
                    listKeMuGuanLi.clear();
                    listKeMuGuanLi.addAll(selections);
                    WindowKeMuMingCheng windowKeMuMingCheng = new WindowKeMuMingCheng(AddPxfXxActivity.this);
                    windowKeMuMingCheng.showPopwn(AddPxfXxActivity.this, listKeMuGuanLi);
                    windowKeMuMingCheng.setOnClickKemuItemListener(new WindowKeMuMingCheng.OnClickKemuItemListener() {
                        @Override
                        public void clickKemu(String mbean) {
                            windowKeMuMingCheng.closeWindow();
                            getKeMuTree(mbean);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1003: {
                try {
                    JSONObject jsonOrg = new JSONObject(msg.obj.toString());
                    List<QtryOrg> listOrg = QtryOrg.objectFromData(jsonOrg.getString("data"));
                    showOrg(listOrg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 3470: {
                try {
                    JSONObject jsonTree = new JSONObject(msg.obj.toString());
                    List<KeMuGuanLiTree> selections = KeMuGuanLiTree.arrayKeMuGuanLiTreeFromData(jsonTree.getString("list"));
                    listKeMuGuanLiTree.clear();
                    listKeMuGuanLiTree.addAll(selections);
                    openKeMuTree();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2001: {
                // zh must hold at least three "#"-separated parts: year part, name part and
                // current number. For a current number of 42, dqh is padded to "00042", and wenHao
                // becomes "S", then the name part, then today's yyyyMMdd, then "00042号".
                try {
                    JSONObject jsonspd = new JSONObject(msg.obj.toString());
                    String zh = jsonspd.getString("zh");
                    String[] split = zh.split("#");
                    String ndh = split[0];
                    String zhmc = split[1];
                    String dqh = split[2];
                    workSwXxModle.getModel().setNdh(ndh);
                    workSwXxModle.getModel().setZhmc(zhmc);
                    workSwXxModle.getModel().setDqh(Integer.valueOf(dqh));
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                    while (dqh.length() < 5) {
                        dqh = "0" + dqh;
                    }
                    wenHao = "S" + zhmc + simpleDateFormat.format(new Date()) + dqh + "号";

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 6565: {
                // Rates for the place just picked. The three fee fields are filled with them,
                // watchers are attached, and getTotalPrice then turns the rates into fees from
                // days and head count.
                try {
                    JSONObject peiXun = new JSONObject(msg.obj.toString());
                    String data = peiXun.getString("data");
                    PeiXunPrice peiXunPrice = new Gson().fromJson(data, PeiXunPrice.class);
                    huoShiFei = Double.parseDouble(peiXunPrice.getHsf());
                    zhuSuFei = Double.parseDouble(peiXunPrice.getZsf());
                    qiTaFeiYong = Double.parseDouble(peiXunPrice.getQt());
                    tvCf.setText("" + huoShiFei);
                    tvZsf.setText("" + zhuSuFei);
                    tvQt.setText("" + qiTaFeiYong);
                    excuteMath();
                    getTotalPrice();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 6666: {
                // Rates requested by panDuanBiaoZhun for a loaded sheet. Only the rate fields
                // change. The total is re-summed from the fee fields as they stand, so saved fees
                // are not recomputed.
                try {
                    JSONObject peiXun = new JSONObject(msg.obj.toString());
                    String data = peiXun.getString("data");
                    PeiXunPrice peiXunPrice = new Gson().fromJson(data, PeiXunPrice.class);
                    huoShiFei = Double.parseDouble(peiXunPrice.getHsf());
                    zhuSuFei = Double.parseDouble(peiXunPrice.getZsf());
                    qiTaFeiYong = Double.parseDouble(peiXunPrice.getQt());
                    getTotalPriceAgain();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 4678: {
                // Basis entries attached to this sheet, shown in lvDependences through a new
                // adapter each time.
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String lists = json.getString("data");
                    Gson gson = new Gson();
                    List<YiJuZhaiYaoList> yiJuZhaiYaoList =
                            gson.fromJson(lists, new TypeToken<List<YiJuZhaiYaoList>>() {
                            }.getType());
                    yiJuZhaiYaoLists.clear();
                    yiJuZhaiYaoLists.addAll(yiJuZhaiYaoList);
                    YiJuZhaiYaoListAdapter yiJuZhaiYaoListAdapter = new YiJuZhaiYaoListAdapter(yiJuZhaiYaoLists, this);
                    lvDependences.setAdapter(yiJuZhaiYaoListAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            // Every request code not listed above lands here; in this class that is the place list
            // (9993). A reply that cannot be parsed re-enables tvPxdd.
            default: {
                try {
                    JSONObject jsonSqr = new JSONObject(msg.obj.toString());

                    List<SpdSpyjSxqModle> listsqr = SpdSpyjSxqModle.objectFromDataList(jsonSqr.getString("data"));
                    showpopuwindon(listsqr, msg.what);
                } catch (JSONException e) {
                    e.printStackTrace();
                    tvPxdd.setEnabled(true);
                }
            }
            break;
        }

    }

    /**
     * Lecturer fee from tvLsskf. It is added to every total unchanged, with no per-day or
     * per-person scaling.
     */
    private double teacherPrice = 0.0;

    /**
     * Caps each fee at its rate ceiling and writes the capped value back. For a new sheet, it
     * compares the sums held. For a loaded one, it re-reads the field text and compares it with
     * the rates held at the moment of the call.
     */
    private void panDuanFocus() {
        //住宿费：
        if ("1".equals(iscreate)) {
            if (zsts < 31) {
                // Example: 3 nights, 2 people and a rate of 400 give a ceiling of 2400. A typed
                // 3000 is 500 per person-night, so it is reset to 2400. With persons 0, a positive
                // sum divides to Infinity and is capped to 0.
                if (zhuSuFeiSum / persons / zsts > zhuSuFei) {
                    Toast.makeText(this, "住宿费超标准额度", Toast.LENGTH_SHORT).show();
                    zhuSuFeiSum = zhuSuFei * persons * zsts;
                    tvZsf.setText("" + zhuSuFeiSum);
                }
            } else {
                // From 31 days on, the ceiling is 30 nights at the full rate plus the remaining
                // nights at 70%. Example: 41 days, 1 person and a rate of 300 give 9000 + 3000 ×
                // 0.7 = 11100.
                if (zhuSuFeiSum > zhuSuFeiSum2 * 0.7 + zhuSuFeiSum1) {
                    Toast.makeText(this, "住宿费超标准额度", Toast.LENGTH_SHORT).show();
                    zhuSuFeiSum = zhuSuFeiSum2 * 0.7 + zhuSuFeiSum1;
                    tvZsf.setText("" + zhuSuFeiSum);
                }
            }
        } else {
            // Requests rates for the saved place (reply 6666), then checks against the rates
            // already held. A zero accommodation rate skips the cap.
            panDuanBiaoZhun();

            if (zhuSuFei != 0) {
                if (zsts < 31) {
                    zhuSuFeiSum = "".equals(tvZsf.getText().toString()) ? 0 : Double.parseDouble(tvZsf.getText().toString());
                    if (zhuSuFeiSum / persons / zsts > zhuSuFei) {
                        Toast.makeText(this, "住宿费超标准额度", Toast.LENGTH_SHORT).show();
                        zhuSuFeiSum = zhuSuFei * persons * zsts;
                        tvZsf.setText("" + zhuSuFeiSum);
                    }
                } else {
                    zhuSuFeiSum = "".equals(tvZsf.getText().toString()) ? 0 : Double.parseDouble(tvZsf.getText().toString());
                    // Nights and the two parts are recomputed from days, because a loaded sheet
                    // may not have run getTotalPrice yet.
                    zsts = days - 1;
                    zhuSuFeiSum1 = persons * 30 * zhuSuFei;
                    zsts2 = days - 31;
                    zhuSuFeiSum2 = zsts2 * persons * zhuSuFei;
                    if (zhuSuFeiSum > zhuSuFeiSum2 * 0.7 + zhuSuFeiSum1) {
                        Toast.makeText(this, "住宿费超标准额度", Toast.LENGTH_SHORT).show();
                        zhuSuFeiSum = zhuSuFeiSum2 * 0.7 + zhuSuFeiSum1;
                        tvZsf.setText("" + zhuSuFeiSum);
                    }
                }
            }
        }
        //其他费用：
        if ("1".equals(iscreate)) {
            // Meals and other costs are charged per day rather than per night. Under 31 days the
            // cap is days × persons × rate, for example 5 × 2 × 50 = 500.
            if (days < 31) {
                if (qiTaFeiYongSum / days / persons > qiTaFeiYong) {
                    Toast.makeText(this, "其他费用超标准额度", Toast.LENGTH_SHORT).show();
                    qiTaFeiYongSum = days * persons * qiTaFeiYong;
                    tvQt.setText("" + qiTaFeiYongSum);
                }
            } else {
                if (qiTaFeiYongSum > qiTaFeiYongSum2 * 0.7 + qiTaFeiYongSum1) {
                    Toast.makeText(this, "其他费用超标准额度", Toast.LENGTH_SHORT).show();
                    qiTaFeiYongSum = qiTaFeiYongSum2 * 0.7 + qiTaFeiYongSum1;
                    tvQt.setText("" + qiTaFeiYongSum);
                }
            }
        } else {
            panDuanBiaoZhun();
            if (qiTaFeiYong != 0) {
                if (days < 31) {
                    qiTaFeiYongSum = "".equals(tvQt.getText().toString()) ? 0 : Double.parseDouble(tvQt.getText().toString());
                    if (qiTaFeiYongSum / days / persons > qiTaFeiYong) {
                        Toast.makeText(this, "其他费用超标准额度", Toast.LENGTH_SHORT).show();
                        qiTaFeiYongSum = days * persons * qiTaFeiYong;
                        tvQt.setText("" + qiTaFeiYongSum);
                    }
                } else {
                    qiTaFeiYongSum = "".equals(tvQt.getText().toString()) ? 0 : Double.parseDouble(tvQt.getText().toString());
                    qiTaFeiYongSum1 = persons * 30 * qiTaFeiYong;
                    // days2 counts the days beyond 30. Example: 40 days, 2 people and a rate of
                    // 100 give 6000 + 10 × 2 × 100 × 0.7 = 7400.
                    days2 = days - 30;
                    qiTaFeiYongSum2 = days2 * persons * qiTaFeiYong;
                    if (qiTaFeiYongSum > qiTaFeiYongSum2 * 0.7 + qiTaFeiYongSum1) {
                        Toast.makeText(this, "其他费用超标准额度", Toast.LENGTH_SHORT).show();
                        tvQt.setText("" + (qiTaFeiYongSum2 * 0.7 + qiTaFeiYongSum1));
                    }
                }
            }
        }
        //餐费：
        if ("1".equals(iscreate)) {
            if (days < 31) {
                if (huoShiFeiSum / days / persons > huoShiFei) {
                    Toast.makeText(this, "餐费超标准额度", Toast.LENGTH_SHORT).show();
                    huoShiFeiSum = days * persons * huoShiFei;
                    tvCf.setText("" + huoShiFeiSum);
                }
            } else {
                if (huoShiFeiSum > huoShiFeiSum2 * 0.7 + huoShiFeiSum1) {
                    Toast.makeText(this, "餐费超标准额度", Toast.LENGTH_SHORT).show();
                    huoShiFeiSum = huoShiFeiSum2 * 0.7 + huoShiFeiSum1;
                    tvCf.setText("" + huoShiFeiSum);
                }
            }
        } else {
            panDuanBiaoZhun();
            if (huoShiFei != 0) {
                if (days < 31) {
                    huoShiFeiSum = "".equals(tvCf.getText().toString()) ? 0 : Double.parseDouble(tvCf.getText().toString());
                    if (huoShiFeiSum / days / persons > huoShiFei) {
                        Toast.makeText(this, "餐费超标准额度", Toast.LENGTH_SHORT).show();
                        huoShiFeiSum = days * persons * huoShiFei;
                        tvCf.setText("" + huoShiFeiSum);
                    }
                } else {
                    huoShiFeiSum = "".equals(tvCf.getText().toString()) ? 0 : Double.parseDouble(tvCf.getText().toString());
                    huoShiFeiSum1 = persons * 30 * huoShiFei;
                    days2 = days - 30;
                    huoShiFeiSum2 = days2 * persons * huoShiFei;
                    if (huoShiFeiSum > huoShiFeiSum2 * 0.7 + huoShiFeiSum1) {
                        Toast.makeText(this, "餐费超标准额度", Toast.LENGTH_SHORT).show();
                        tvCf.setText("" + (huoShiFeiSum2 * 0.7 + huoShiFeiSum1));
                    }
                }
            }
        }
    }

    private void withoutFocus() {
        // setOnFocusChangeListener replaces any earlier listener, so repeated calls leave one
        // listener per field. Leaving a fee or head-count field runs the cap check.
        tvZsf.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                panDuanFocus();
            }
        });
        tvCf.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                panDuanFocus();
            }
        });
        tvQt.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                panDuanFocus();
            }
        });
        tvPxrs.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                panDuanFocus();
            }
        });
    }


    private void showYiJuZhaiYao() {
        // Lists the basis entries saved against spdid under type "ysyj". Reply 4678 shows them.
        Map<String, String> map = new HashMap<>();
        map.put("lx", "ysyj");
        map.put("spdid", spdid);
        String busiCode = "ydbg_queryClxxList";
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, busiCode, map, 4678, 2);
    }

    private void saveYiJu(String id) {
        // ids is the string the picker passed back. Reply 5467 reloads the attached list when the
        // status is "true".
        Map<String, String> map = new HashMap<>();
        map.put("lx", "ysyj");
        map.put("spdid", spdid);
        map.put("ids", id);
        String busiCode = "ydbg_save_caiwuguanli_yiju_xuanze";
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, busiCode, map, 5467, 2);
    }


    /**
     * Per fee: Sum is the whole fee, Sum1 is the full-rate part for the first 30 days or nights,
     * and Sum2 is the remainder before the 70% factor. allPrice1 and allPrice2 are the totals of
     * those parts, with the lecturer fee in allPrice2.
     */
    private double huoShiFeiSum = 0.0, huoShiFeiSum1 = 0.0, huoShiFeiSum2 = 0.0, qiTaFeiYongSum = 0.0, qiTaFeiYongSum1 = 0.0, qiTaFeiYongSum2 = 0.0,
            zhuSuFeiSum = 0.0, zhuSuFeiSum1 = 0.0, zhuSuFeiSum2 = 0.0, allPrice1 = 0.0, allPrice2 = 0.0;

    /**
     * Finds the training place whose id matches the saved pxdd_select entry, then requests rates
     * for its type. The loop leaves hyjb holding the id of the last place listed.
     */
    private void panDuanBiaoZhun() {
        for (int i = 0; i < workSwXxModle.getListpxfdz().size(); i++) {
            hyjb = workSwXxModle.getListpxfdz().get(i).getId();
            if (hyjb.equals(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "pxdd_select"))) {
                pxddObj = workSwXxModle.getListpxfdz().get(i);
            }
        }

        // The text of a view is never null, so this always runs. The matched place's lx drives
        // getPeiXunPriceCaoGao and reply 6666.
        if (tvPxdd.getText().toString() != null) {
            pxlx = pxddObj.getLx();
            getPeiXunPriceCaoGao();
        }
    }

    /**
     * Places from the loaded sheet, shown by the place popup. Rates are per person per day, or per
     * night for accommodation. persons falls back to 1 when the head-count field is empty.
     */
    private List<Pxdd> pxddList = new ArrayList<>();
    private double huoShiFei = 0.0, zhuSuFei = 0.0, qiTaFeiYong = 0.0;
    private int persons = 1;

    public void setdata() {
        // A sheet with no rows gets one blank row, so the list never opens empty. An existing list
        // is adopted rather than copied.
        if (workSwXxModle.getListkm() == null || workSwXxModle.getListkm().size() == 0) {
            WorkSwXxModle.ListKm listKm = new WorkSwXxModle.ListKm();
            listPeiXunFei.add(listKm);
            workSwXxModle.setListkm(listPeiXunFei);
        } else {
            listPeiXunFei = workSwXxModle.getListkm();

        }
        adapter = new KeMuAdapter(this, listPeiXunFei);
        lvAddPeiXuniFei.setAdapter(adapter);
        adapter.setOnclikItemAdapter(new KeMuAdapter.OnclickItem() {
            @Override
            public void onclick(int key, int position) {
                // Opening the category picker first records which row the eventual subject belongs
                // to.
                if (key == R.id.tvKmmc) {
                    keMuPosition = position;
                    getKeMuMingCheng();
                }
                if (key == R.id.tvDelete) {
                    // After the removal, the total listener renumbers the remaining rows and
                    // recomputes ysed before the list redraws.
                    listPeiXunFei.remove(position);
                    keMuTextListener.changeAfter();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.addYuSuanEeDuTextChangedListener(keMuTextListener = new KeMuAdapter.YuSuanEeDuTextChangedListener() {
            @Override
            public void changeAfter() {
                // Renumbers rows 1..n, rebuilds numbers, and sums amounts with BigDecimal,
                // counting blank amounts as 0. Example: rows "120.5", "" and "79.5" give ysed
                // 200.0 and numbers "1,2,3,".
                numbers = "";
                BigDecimal allmoney = BigDecimal.ZERO;
                for (int i = 0; i < listPeiXunFei.size(); i++) {
                    double price = 0;
                    if (listPeiXunFei.get(i).getBcysje() == null || "".equals(listPeiXunFei.get(i).getBcysje())) {
                        price = 0;
                    } else {
                        price = Double.parseDouble(listPeiXunFei.get(i).getBcysje());
                    }
                    listPeiXunFei.get(i).setXh(String.valueOf(i + 1));
                    numbers = numbers + String.valueOf(i + 1) + ",";
                    allmoney = allmoney.add(BigDecimal.valueOf(price));
                }
                ysed = Double.valueOf(allmoney + "");
            }
        });

        if ("1".equals(iscreate)) {
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
            SharedPreferences basicInfo = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
        } else {
            // Loaded sheet: a node that asks for an opinion, with type not "2", sets flagSpyj 1.
            // Type "2" makes the form read-only by blocking focus in its descendants and hiding
            // the bottom bar, and other types set flagSpyj 2.
            if (workSwXxModle.getNodeModel() != null && workSwXxModle.getNodeModel().getSftxspyj() != 0 && !"2".equals(type)) {

                flagSpyj = 1;
                linearlayout.setVisibility(View.GONE);
                nextlayout.setVisibility(View.VISIBLE);

            } else {
                linearlayout.setVisibility(View.GONE);
                if (!"2".equals(type)) {
                    flagSpyj = 2;
                    nextlayout.setVisibility(View.VISIBLE);
                } else {
                    linearLayout11.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    nextlayout.setVisibility(View.GONE);
                    llCy.setVisibility(View.INVISIBLE);
                }

            }

            tvHjjedx.setText(workSwXxModle.getModelLm().getHjjedx());
            tvHjjexx.setText(workSwXxModle.getModelLm().getHjjexx());
            tvBz.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "remark_textarea"));
            // substring keeps the leading yyyy-MM-dd of a longer stored value. Stored dates
            // shorter than 10 characters throw here.
            tvKssj.setText(workSwXxModle.getModelLm().getKssj().substring(0, 10));
            tvJssj.setText(workSwXxModle.getModelLm().getJssj().substring(0, 10));
            tvPxdd.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "pxdd_input"));
            tvPxrs.setText(workSwXxModle.getModelLm().getRs());

            tvZsf.setText(workSwXxModle.getModelLm().getZsfhjsj());
            tvJsmx1.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "zsfjsmx_textarea"));
            tvCf.setText(workSwXxModle.getModelLm().getHsfhjsj());
            tvJsmx2.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "cfjsmx_textarea"));
            tvLsskf.setText(workSwXxModle.getModelLm().getLsskf());
            tvJsmx3.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "lsskfmx_textarea"));
            tvQt.setText(workSwXxModle.getModelLm().getQtfhjsj());
            tvJsmx4.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "qtjsmx_textarea"));
            etTelephoneNumber.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "jbrdh_input"));
            System.out.println("获取的天数============" + workSwXxModle.getModelLm().getTs());
            tvJingBanRen.setText(workSwXxModle.getModel().getColumn1());
            tvDate.setText(workSwXxModle.getModel().getColumn8());
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Text that does not start with a yyyy-MM-dd date makes parse throw. The exception is
            // caught, and d1 or d2 keeps its previous value.
            try {
                d1 = format.parse(tvKssj.getText().toString());
                if (d1 == null) {
                    days = 1;
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                d2 = format.parse(tvJssj.getText().toString());
                if (d2 == null) {
                    days = 1;
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // This local diff hides the field, so loading a sheet does not change the value the
            // "下一步" check reads. Example: dates four days apart give days 5 and zsts 4.
            long diff = d2.getTime() - d1.getTime();
            if (diff == 0) {
                days = 1;
            } else {
                long days = diff / 86400000;
                this.days = days + 1;
                if (!iscreate.equals("1")) {
                    zsts = this.days - 1;
                }
            }
            // Watchers are attached before the cap check, so values the cap writes back also
            // update the totals.
            excuteMath();
            panDuanFocus();
        }
    }

    private void getPeiXunPriceCaoGao() {
        // Same endpoint as getPeiXunPrice, but reply 6666 only re-sums the fields as they stand
        // rather than recomputing fees.
        Map<String, String> map = new HashMap<>();
        map.put("lx", pxlx);
        String busiCode = "ydbg_CaiWuGuanLi_PeiXunDiZhi";
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, busiCode, map, 6666, 2);
    }

    public List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList(List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> list) {
        // Keeps the entries whose spyjStatus is 1, in their original order. An empty input gives
        // an empty list.
        List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> listsnajv = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpyjStatus() == 1) {
                listsnajv.add(list.get(i));
            }
        }
        return listsnajv;
    }


    public String datahuqquchange(List<WorkSwXxModle.SpdDataJsonModle> list, String name) {
        // Returns the value of the first entry whose key matches, or "" when none does, so callers
        // can set view text without a null check.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpdKey().equals(name)) {
                return list.get(i).getSpdValue();
            }
        }
        return "";
    }

    public void setSpDataJsonModle(List<WorkSwXxModle.SpdDataJsonModle> list, String name, String values) {
        // Every entry with the key is updated. If none exists, a new entry is added, with dataType
        // taken from the part after the first underscore: "pxdd_select" gives "select". A name
        // without an underscore throws.
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpdKey().equals(name)) {
                list.get(i).setSpdValue(values);
                found = true;
            }
        }
        if (!found) {
            String[] split = name.split("_");
            WorkSwXxModle.SpdDataJsonModle spdDataJsonModle = new WorkSwXxModle.SpdDataJsonModle();
            spdDataJsonModle.setSpdValue(values);
            spdDataJsonModle.setSpdKey(name);
            spdDataJsonModle.setDataType(split[1]);
            list.add(spdDataJsonModle);
        }
    }

    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Each row is measured with no size limits and the heights are summed, then dividers are
        // added. Example: 3 rows of 120 px with 2 px dividers give 364 px.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * 培训地点选择弹窗
     */
    public void showpopuwindon(List<SpdSpyjSxqModle> listsrr, final int type) {
        // The rows come from pxddList, the place list of the loaded sheet, and only picks made
        // with type 9993 act. Dismissing the popup in any way restores the background and
        // re-enables tvPxdd.
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View vPopupWindow = LayoutInflater.from(this).inflate(R.layout.popuw_clgl_ycsq, null, false);
        popupWindow.setContentView(vPopupWindow);
        ListView lv = vPopupWindow.findViewById(R.id.listview);
        lv.setAdapter(new PeiXunDiDianAdapter(pxddList, AddPxfXxActivity.this));
        popupWindow.setOutsideTouchable(true);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (type == 9993) {
                    tvPxdd.setText(pxddList.get(position).getMc());
                    // pxlxid keeps the place id, while pxdd_select is written here with the
                    // place's lx type. saveSpdxx later overwrites that key with pxlxid.
                    pxlxid = pxddList.get(position).getId();
                    if ("1".equals(iscreate)) {
                        peiXunLeiXing = pxddList.get(position).getLx();
                        map.put("pxdd_input", pxddList.get(position).getMc());
                        map.put("pxdd_select", pxddList.get(position).getLx());
                    } else {
                        peiXunLeiXing = pxddList.get(position).getLx();
                        SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "pxdd_input", pxddList.get(position).getMc());
                        SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "pxdd_select", pxddList.get(position).getLx());
                    }
                    popupWindow.dismiss();
                    // The popup closes before the rates request. Reply 6565 fills the fee fields
                    // from the new rates.
                    getPeiXunPrice(peiXunLeiXing);
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                tvPxdd.setEnabled(true);
            }
        });
        backgroundAlpha(0.4f);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    private void getPeiXunPrice(String peiXunLeiXing) {
        // lx is the place type. Reply 6565 replaces all three rates and recomputes every fee.
        Map<String, String> peiXun = new HashMap<>();
        peiXun.put("lx", peiXunLeiXing);
        String busiCode = "ydbg_CaiWuGuanLi_PeiXunDiZhi";
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, busiCode, peiXun, 6565, 2);
    }

    private void excuteMath() {
        // addTextChangedListener adds rather than replaces, so each call attaches one more watcher
        // to each of these fields. An empty field is skipped, so clearing one does not recompute.
        withoutFocus();
        tvPxrs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    return;
                }
                getTotalPrice();

            }
        });
        tvKssj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    return;
                }
                getTotalPrice();

            }
        });
        tvJssj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    return;
                }
                getTotalPrice();

            }
        });
        tvLsskf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    return;
                }
                getTotalPrice();

            }
        });
    }

    private void getTotalPriceWithLsskf() {
        // Adds the three fee sums and the lecturer fee, then shows the total in uppercase RMB
        // words and as a two-decimal figure.
        double hj = huoShiFeiSum + zhuSuFeiSum + qiTaFeiYongSum + teacherPrice;
        String number = RmbUntil.number2CNMontrayUnit(new BigDecimal(hj));
        tvHjjedx.setText(number);
        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
        tvHjjexx.setText(decimalFormat.format(hj) + "");
    }

    /**
     * days is the inclusive day count and never falls below 1 through the date handlers. zsts is
     * nights, days - 1. days2 and zsts2 are the days and nights beyond 30.
     */
    private long days = 1;
    private long days2;
    private long zsts = 1;
    private long zsts2;

    /**
     * Recomputes the three fee fields and both totals from days, the head count and the rates
     * held. There are three tiers. Under 2 days there is no accommodation. From 2 to 30 days
     * everything is at the full rate, with accommodation per night (days - 1). From 31 days on,
     * the first 30 days (30 nights for accommodation) are at the full rate, and the rest are at
     * 70%.
     */
    private void getTotalPrice() {
        // A blank head count counts as 1 person and a blank lecturer fee as 0. Non-numeric text
        // makes the parse throw.
        if (tvPxrs.getText().toString() != null && !"".equals(tvPxrs.getText().toString())) {
            persons = Integer.parseInt(tvPxrs.getText().toString());
        } else {
            persons = 1;
        }
        if (tvLsskf.getText().toString() != null && !"".equals(tvLsskf.getText().toString())) {
            teacherPrice = Double.parseDouble(tvLsskf.getText().toString());
        } else {
            teacherPrice = 0.0;
        }
        // Example for 5 days, 2 people and rates of 400, 100 and 50 for accommodation, meals and
        // other: 3200 + 1000 + 500 = 4700, shown as "4700.00".
        if (days < 31) {
            if (days < 2) {
                // A one-day course has no night, so accommodation is shown as 0 and its fields are
                // locked.
                tvZsf.setText("0");
                tvZsf.setEnabled(false);
                tvJsmx1.setEnabled(false);
                huoShiFeiSum = days * persons * huoShiFei;
                tvCf.setText("" + huoShiFeiSum);
                qiTaFeiYongSum = days * persons * qiTaFeiYong;
                tvQt.setText("" + qiTaFeiYongSum);
                double sum = huoShiFeiSum + zhuSuFeiSum + qiTaFeiYongSum + teacherPrice;
                //重新设置合计金额大小写：
                String number = RmbUntil.number2CNMontrayUnit(new BigDecimal(sum));
                tvHjjedx.setText(number);
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                tvHjjexx.setText(decimalFormat.format(sum) + "");
            } else {
                tvZsf.setEnabled(true);
                tvJsmx1.setEnabled(true);
                zsts = days - 1;
                zhuSuFeiSum = (days - 1) * persons * zhuSuFei;
                tvZsf.setText("" + zhuSuFeiSum);
                huoShiFeiSum = days * persons * huoShiFei;
                tvCf.setText("" + huoShiFeiSum);
                qiTaFeiYongSum = days * persons * qiTaFeiYong;
                tvQt.setText("" + qiTaFeiYongSum);
                double sum = huoShiFeiSum + zhuSuFeiSum + qiTaFeiYongSum + teacherPrice;
                //重新设置合计金额大小写：
                String number = RmbUntil.number2CNMontrayUnit(new BigDecimal(sum));
                tvHjjedx.setText(number);
                DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                tvHjjexx.setText(decimalFormat.format(sum) + "");
            }
        } else {
            // Example for 35 days, 1 person and an accommodation rate of 300: 30 nights give 9000,
            // and the 4 nights after them give 1200 × 0.7 = 840, so the field shows 9840.0.
            tvZsf.setEnabled(true);
            tvJsmx1.setEnabled(true);
            zsts = days - 1;
            zhuSuFeiSum1 = persons * 30 * zhuSuFei;
            huoShiFeiSum1 = persons * 30 * huoShiFei;
            qiTaFeiYongSum1 = persons * 30 * qiTaFeiYong;
            allPrice1 = huoShiFeiSum1 + zhuSuFeiSum1 + qiTaFeiYongSum1;
            zsts2 = days - 31;
            days2 = days - 30;
            zhuSuFeiSum2 = zsts2 * persons * zhuSuFei;
            huoShiFeiSum2 = days2 * persons * huoShiFei;
            qiTaFeiYongSum2 = days2 * persons * qiTaFeiYong;
            allPrice2 = (huoShiFeiSum2 + zhuSuFeiSum2 + qiTaFeiYongSum2) * 0.7 + teacherPrice;
            tvZsf.setText("" + (zhuSuFeiSum2 * 0.7 + zhuSuFeiSum1));
            tvCf.setText("" + (huoShiFeiSum2 * 0.7 + huoShiFeiSum1));
            tvQt.setText("" + (qiTaFeiYongSum2 * 0.7 + qiTaFeiYongSum1));
            String number = RmbUntil.number2CNMontrayUnit(new BigDecimal(allPrice1 + allPrice2));
            tvHjjedx.setText(number);
            DecimalFormat decimalFormat = new DecimalFormat("######0.00");
            tvHjjexx.setText(decimalFormat.format(allPrice1 + allPrice2) + "");
        }
        // Fee-field watchers are attached after this pass's setText calls, but watchers from
        // earlier calls still fire on those writes.
        editPrice();
    }

    private void editPrice() {
        // Each fee watcher re-sums the four fields as typed through getTotalPriceAgain. Like
        // excuteMath, every call adds another watcher.
        tvZsf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    return;
                }
                getTotalPriceAgain();
            }
        });
        tvCf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    return;
                }
                getTotalPriceAgain();
            }
        });
        tvLsskf.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher has no empty check, so clearing the lecturer fee re-sums it as 0.
                getTotalPriceAgain();
            }
        });
        tvQt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    return;
                }
                getTotalPriceAgain();
            }
        });
    }

    private void getTotalPriceAgain() {
        // Totals the four fields exactly as typed, with blanks as 0 and no caps. The lowercase
        // total is plain double text, for example "4700.0", not the two-decimal form.
        if (tvLsskf.getText().toString() != null && !"".equals(tvLsskf.getText().toString())) {
            teacherPrice = Double.valueOf(tvLsskf.getText().toString());
        } else {
            teacherPrice = 0;
        }
        if (tvQt.getText().toString() != null && !"".equals(tvQt.getText().toString())) {
            qiTaFeiYongSum = Double.valueOf(tvQt.getText().toString());
        } else {
            qiTaFeiYongSum = 0;
        }
        if (tvZsf.getText().toString() != null && !"".equals(tvZsf.getText().toString())) {
            zhuSuFeiSum = Double.valueOf(tvZsf.getText().toString());
        } else {
            zhuSuFeiSum = 0;
        }
        if (tvCf.getText().toString() != null && !"".equals(tvCf.getText().toString())) {
            huoShiFeiSum = Double.valueOf(tvCf.getText().toString());
        } else {
            huoShiFeiSum = 0;
        }
        double allPrice = teacherPrice + huoShiFeiSum + qiTaFeiYongSum + zhuSuFeiSum;
        tvHjjexx.setText(allPrice + "");
        String number = RmbUntil.number2CNMontrayUnit(new BigDecimal(teacherPrice + huoShiFeiSum + qiTaFeiYongSum + zhuSuFeiSum));
        tvHjjedx.setText(number);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 1.0 is opaque and lower values dim the whole activity window behind a popup.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    public void showOrg(final List<QtryOrg> list) {
        // Department picker at 80% of the screen. It is focusable and does not close on an outside
        // touch. Tapping a department stores its number and name, then requests its people (112).
        popupWindowOrg = new PopupWindow(this);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        float density = dm.density;
        int weight = (int) (dm.widthPixels * 0.8);
        int height = (int) (dm.heightPixels * 0.8);
        popupWindowOrg.setWidth(weight);
        popupWindowOrg.setHeight(height);
        View vPopupWindow = LayoutInflater.from(this).inflate(R.layout.popwindow_jd_lc_org, null, false);
        popupWindowOrg.setContentView(vPopupWindow);
        popupWindowOrg.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindowOrg.setOutsideTouchable(false);
        popupWindowOrg.setFocusable(true);
        RecyclerView recylerview = vPopupWindow.findViewById(R.id.view);
        TextView titlename1 = vPopupWindow.findViewById(R.id.titlename);
        LinearLayout iv_back = vPopupWindow.findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylerview.setLayoutManager(layoutManager);
        final LcOrgAdapter adapter = new LcOrgAdapter(this, list, 1);
        recylerview.setAdapter(adapter);
        titlename1.setText("部门选着");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowOrg.dismiss();
            }
        });
        adapter.setOnLcOrgClick(new LcOrgAdapter.OnLcOrgClick() {
            @Override
            public void onClick(int group) {
                deptNumber = list.get(group).getDeptNo();
                deptName = list.get(group).getDeptName();
                getOrgRy(list.get(group).getDeptNo());
            }

            @Override
            public void onSelectRyList(int group, int child, int select) {

            }
        });
        popupWindowOrg.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.4f);
        popupWindowOrg.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void getOrgRy(String deptNo) {
        // Reply 112 parses the people and opens the person picker through show.
        Map<String, String> map = new HashMap<>();
        map.put("fydm", fydm);
        map.put("deptNo", deptNo);
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        String busiCode = "ydbg_getUserAllInfo";
        httpRequst(url, busiCode, map, 112, 2);
    }

    public void getOrg() {
        // Reply 1003 rebuilds the department picker, which the person picker's back button uses.
        Map<String, String> param = new HashMap<>();
        param.put("fydm", fydm);
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        String busiCode = "ydbg_getDepartmentListJsonAll";
        httpRequst(url, busiCode, param, 1003, 2);
    }

    public void show(final List<SpdLcRyModle> list) {
        // The department popup must already exist, because it is dismissed before the person popup
        // opens.
        popupWindowOrg.dismiss();
        popupWindow = new PopupWindow(this);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        float density = dm.density;
        int weight = (int) (dm.widthPixels * 0.8);
        int height = (int) (dm.heightPixels * 0.8);
        popupWindow.setWidth(weight);
        popupWindow.setHeight(height);
        View vPopupWindow = LayoutInflater.from(this).inflate(R.layout.popuwidow_jd_lc, null, false);
        popupWindow.setContentView(vPopupWindow);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // initdata marks people already picked in this list and removes them from
        // selectPeoplelist, so confirming adds each still-ticked person exactly once.
        initdata(list);
        RecyclerView recylerview = vPopupWindow.findViewById(R.id.view);
        TextView tijiao = vPopupWindow.findViewById(R.id.tijiao);
        TextView tvQtry = vPopupWindow.findViewById(R.id.qtry);
        LinearLayout linearlayout = vPopupWindow.findViewById(R.id.linearlayout);
        tvQtry.setVisibility(View.INVISIBLE);
        linearlayout.setVisibility(View.INVISIBLE);
        TextView titlename1 = vPopupWindow.findViewById(R.id.titlename);
        LinearLayout iv_back = vPopupWindow.findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOrg();
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lists are joined with commas. bmid and bmmc repeat the current department
                // once per person, so two people give "D,D" for department D, even if some were
                // picked in another department.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == 1) {
                        selectPeoplelist.add(list.get(i));
                    }
                }
                rymd = "";
                String caoqie = "";
                String bmid = "";
                String bmmc = "";
                for (int k = 0; k < selectPeoplelist.size(); k++) {
                    if (k == selectPeoplelist.size() - 1) {
                        rymd += selectPeoplelist.get(k).getFullname();
                        caoqie += selectPeoplelist.get(k).getId();
                        bmid += deptNumber;
                        bmmc += deptName;
                    } else {
                        rymd += (selectPeoplelist.get(k).getFullname() + ",");
                        caoqie += selectPeoplelist.get(k).getId() + ",";
                        bmid += (deptNumber + ",");
                        bmmc += (deptName + ",");

                    }
                }
                // New sheets keep these values in map, and loaded sheets write them into
                // spdDataJson.
                if ("1".equals(iscreate)) {
                    map.put("mcccrmd_input", rymd);
                    map.put("bmccrmd_input", caoqie);
                    map.put("bmbm_input", bmid);
                    map.put("bmmc_input", bmmc);
                } else {
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "mcccrmd_input", rymd);
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "bmccrmd_input", caoqie);
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "bmbm_input", bmid);
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "bmmc_input", bmmc);
                }

                popupWindow.dismiss();
            }
        });
        backgroundAlpha(0.4f);
        titlename1.setText("人员选着");
        tvQtry.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylerview.setLayoutManager(layoutManager);
        CySpdRySelectAdapter adapter = new CySpdRySelectAdapter(list, this);
        recylerview.setAdapter(adapter);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void initdata(List<SpdLcRyModle> list) {
        // Each previous pick found in the new list is ticked there and dropped from
        // selectPeoplelist. Picks from other departments are kept.
        List<SpdLcRyModle> listsnajv = new ArrayList<>();
        for (int i = 0; i < selectPeoplelist.size(); i++) {
            boolean found = false;
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getId().equals(selectPeoplelist.get(i).getId())) {
                    list.get(j).setType(1);
                    found = true;
                }
            }
            if (!found) {
                listsnajv.add(selectPeoplelist.get(i));
            }
        }
        selectPeoplelist.clear();
        selectPeoplelist.addAll(listsnajv);
    }

    /**
     * Milliseconds from start to end as last set by a date picker. A negative value blocks "下一步".
     */
    private long diff;

    private void getDays() {

    }
}
