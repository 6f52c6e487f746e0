/*
 * Loads one saved travel reimbursement form from the server, shows it as per-traveller fee rows
 * and budget-subject rows, keeps the fee totals in step as rows change, saves the form and then
 * starts its approval flow. Every server call goes through httpRequst with a numeric request code,
 * and httpResponse routes each reply by that code. Reply 22 fills workSwXxModle and the row lists,
 * then setdata binds the adapters and row listeners. Choosing a row's place or dates requests the
 * fee standard (7495); that reply fills the row and recomputes it through getTotalPrice and
 * getAllPay. Submitting runs onClick, then saveSpdxx (999), then getLc (888), which opens the flow
 * screen.
 */
package com.galbevo.ycsqydbg.cwgl.ccbx;

import android.content.Intent;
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.galbevo.ycsqydbg.cwgl.adapter.CcddAdapter;
import com.galbevo.ycsqydbg.cwgl.adapter.CcryAdapter;
import com.galbevo.ycsqydbg.cwgl.adapter.KeMuCcbxAdapter;
import com.galbevo.ycsqydbg.cwgl.ccbx.adapter.Ccbx2Adapter;
import com.galbevo.ycsqydbg.cwgl.model.CcsqDzModel;
import com.galbevo.ycsqydbg.cwgl.model.ClfBzModel;
import com.galbevo.ycsqydbg.cwgl.model.KeMuGuanLi;
import com.galbevo.ycsqydbg.cwgl.model.KeMuGuanLiTree;
import com.galbevo.ycsqydbg.cwgl.model.RmbUntil;
import com.galbevo.ycsqydbg.cwgl.popupwindow.KeMuTreeWindow;
import com.galbevo.ycsqydbg.cwgl.popupwindow.WindowKeMuMingCheng;
import com.galbevo.ycsqydbg.cwgl.util.WrapContentListView;
import com.galbevo.ycsqydbg.model.SpdSpyjSxqModle;
import com.galbevo.ycsqydbg.model.SpdZwModle;
import com.galbevo.ycsqydbg.model.SpyjHelpUtil;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;
import com.galbevo.ycsqydbg.util.CalculateCcbx;
import com.galbevo.ycsqydbg.util.ConfigUtil;
import com.galbevo.ycsqydbg.util.FjspdActivity;
import com.galbevo.ycsqydbg.util.JdSpdActivity;
import com.galbevo.ycsqydbg.util.MyListVIew;
import com.galbevo.ycsqydbg.util.PdfShowActivity;
import com.galbevo.ycsqydbg.util.SpdDataZhUtils;
import com.galbevo.ycsqydbg.util.SpdSpyjView;

import java.io.File;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own toolbar and menu clicks in onClick. Per-row clicks come through callbacks
 * registered on the two adapters in setdata. Most state moves between the request methods and
 * httpResponse through fields, because each reply arrives later as a separate message.
 */
public class AddCcbxXxActivity extends BaseActivity implements View.OnClickListener {

    private TextView title, tvSave, tvSaveNext;//标题 保存 发起流程 等按钮
    private TextView titlename;
    private LinearLayout ivBack, linearlayout, nextlayout;//返回 以及按钮所在的linearLayout
    private LinearLayout llZw, llCyqk, llLc, llFj, llCy;//正文 参阅情况 流程 附件 等菜单栏

    // 基本信息
    private TextView tvBt, tvfwzh, tvfcrq, tvngdw, tvngr;
    private TextView tvhjcd, tvhgr, tvfwfs, tvjssj;

    private WrapContentListView listViewSqxx;//出差人员列表
    private MyListVIew lvCcbx1;
    private TextView tvAdd;//成员添加按钮
    private TextView tvZsfZj, tvJtfZj, tvHsfZj, tvCsjjtfZj, tvQtfyZj; //住宿费 交通费  伙食费 城市间交通费 其他费用总金额

    private MyListVIew listView1, listView2, listView3, listView4, listView5, listView6, listView7;

    private TextView tvCwsh, tvCwshJsfs, tvCwshSfyhdz;//财务审核 结算方式/是否已回打账
    private EditText tvCwshZsf, tvCwshCsjjtf, tvCwshCcdjtf, tvCwshHsbzf, tvCwshQt, tvCwshCcrc;//住宿费 城市间交通费 出差地交通费 伙食补助费 其他 出差人次
    private EditText tvCwshBzjeDx, tvCwshBzjeXx, tvCwshPjhm;//报销金额（大写 小写）票据号码

    private TextView tvBxjeDx, tvBxjeXx;// 报销总金额（大写 小写）

    private TextView tvYspj, tvBxyj, tvYjzy;//原始票据  报销依据 依据摘要
    private TextView tvCcsy, tvCclx;//出差事由  出差类型
    private TextView tvKssj, tvJssj;//开始 结束时间
    private TextView tvCcts, tvCcdd, tvFw, tvJtgj;//出差天数 出差地点 范围 交通工具
    private EditText tvBz187;//备注
    private TextView tvBz;
    private TextView tvTime;
    private TextView nextsavespd;

    private TextView tvwyr, tvhdr, tvzs, tvcs, tvxf1, tvxf2;
    private TextView tvNwfb, tvFblm, tvQsfycy, tvFs;

    /**
     * Shared by selectRy, showpopuwindon and selctcCcdd. Each call replaces the previous window,
     * so item clicks and dismiss calls act on whichever window was opened last.
     */
    private PopupWindow popupWindow;//弹出的选择窗口
    /**
     * Start and end dates of the traveller row being edited. The two date pickers share them, so
     * each picker checks its new value against the date the other side last held.
     */
    private Date d1, d2;
    /**
     * diff is a millisecond difference and days the inclusive day count for one row. diff3 and
     * days3 hold the same pair for the whole trip span worked out in getAllDate.
     */
    private long diff, days, diff3, days3;

    //流程信息
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;

    /**
     * Null until reply 22 arrives. onClick checks it, and setdata and every later request read
     * from it.
     */
    WorkSwXxModle workSwXxModle;

    //审批单基本信息
    List<WorkSwXxModle.ListSqxx> listSqxx = new ArrayList<>();
    /**
     * Candidate travellers offered by selectRy. Each pick copies one of them into listSqxx.
     */
    List<WorkSwXxModle.ListYsSqxx> listYsSqxx = new ArrayList<>();
    /**
     * Budget-subject rows shown by lvCcbx1. saveSpdxx refuses to submit while any row lacks an
     * amount or a subject id.
     */
    List<WorkSwXxModle.ListKm> listKms = new ArrayList<>();

    private EditText etNbryj;

    WorkSpyjAdapter adapter1, adapter2, adapter3, adapter4, adapter5, adapter6, adapter7;

    private SpdSpyjView spdSpyjView;

    /**
     * Identifiers taken from the successful save reply (999) and passed unchanged as extras to
     * JdSpdActivity in reply 888. type comes from the launching intent instead.
     */
    private String type, userName, userId, moduleCode, primaryId, flowCode, spyjId, fydm, deptNo;
    private String spdid;

    private int lctype = 1;
    private int flagSpyj = 1;

    private List<KeMuGuanLi> listKeMuGuanLi = new ArrayList<>();
    private List<KeMuGuanLiTree> listKeMuGuanLiTree = new ArrayList<>();

    /**
     * Comma-terminated sequence of subject numbers, such as "1,2," for two rows. Only the subject
     * amount listener rebuilds it, and saveSpdxx stores it as column3.
     */
    private String numbers = "";

    /**
     * Row index that getChildAt records. Reply 7495 writes the fee standard into this row, so it
     * must point at the right row before getClfBz is sent.
     */
    private int sjPosition; //当前选中行的位置

    private MyListVIew listview8;

    private String jsfsbm;

    /**
     * Standards from the latest 7495 reply. They persist across replies, so a reply that matches
     * none of the level branches leaves the previous values in place.
     */
    private double zsfBz = 0;
    private double ccdjtfBz = 0;
    private double hsfBz = 0;

    private double zsf = 0;
    private double ccdjtf = 0;
    private double hsf = 0;

    /**
     * Views of the row last passed to getChildAt. They stay valid only while that row's view is
     * still attached to the list.
     */
    private TextView tvZsfAdapter;
    private TextView tvJtfAdapter;
    private TextView tvHsfAdapter;
    private TextView tvJbAdapter;
    private TextView tvCcdAdapter;
    private TextView tvBeiZhuAdapter;
    private TextView tvKssjAdapter;
    private TextView tvJssjAdapter;
    private TextView tvTianShuAdapter;

    private String kssj;
    private String kssjAdapter;
    private String jssjAdapter;

    /**
     * Running column sums used by the fee-change listeners. getAllPay recomputes the same totals
     * with BigDecimal afterwards.
     */
    private double ZhuSuFeiSum = 0.0, HuoShiFeiSum = 0.0, ChuChaiDiJiaoTongFeiSum = 0.0, zsfSum = 0, jtfSum = 0, hsfSum = 0, csjjtfSum = 0, qtfySum = 0;

    //财务预算
    private TextView tvYsedKm;

    private String qtfyBz;

    /**
     * Sum of the per-subject amounts (bcbxje), rebuilt by the subject amount listener. Submitting
     * requires it to equal the total in tvBxjeXx.
     */
    private double ysed = 0.0;//预算额度

    private double zsfWjBz = 0.0;

    /**
     * Set from the "iscreate" extra in initViews, before setdata reads it.
     */
    private String isCreat = "0";

    /**
     * Traveller sequence in the form "1,2,3,". saveSpdxx stores it as column9, and each fee-change
     * listener rebuilds it.
     */
    private String numbersSqxx = "";

    private String numbersSqxxSingle = "";

    private String firstClfbz;

    /**
     * Created in setdata. Anything that calls adapter.notifyDataSetChanged relies on reply 22
     * having arrived first.
     */
    private Ccbx2Adapter adapter;

    private CcsqDzModel ccsqDzModel;

    private String ccddId;

    /**
     * Parallel lists split from the header's comma-separated place names and ids. Index i in one
     * matches index i in the other, so both strings must hold the same number of entries.
     */
    private List<String> listCcdd, listCcddId;

    /**
     * keMuPosition is the subject row that a tree pick fills. localPosition is the traveller row
     * whose place name selctcCcdd updates.
     */
    private int keMuPosition, localPosition;//点击的科目的下标

    private KeMuCcbxAdapter adapterKms;

    /**
     * Set only by reply 7495. setdata passes it to Ccbx2Adapter as text, and on the first load no
     * 7495 reply has arrived yet, so the adapter gets "0".
     */
    private int sfpc;//是否派车

    /**
     * Level text read from the row's view by getChildAt. Its last character chooses which lodging
     * standard reply 7495 applies.
     */
    private String jbmc;

    private String zwbz;//级别名称的末字

    /**
     * Codes start from the model in setdata and are replaced when the user picks from the matching
     * dropdown.
     */
    private String cwhsbm;//财务核算编码

    private String ccsy;//出差事由

    private String tvSfyhdzbm;

    /**
     * Copied from the model in setdata and written back to the model just before a submit.
     */
    private String column10;

    private String address;

    private String jtgjbm;


    //活动开启
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run first: it looks up every view and sets isCreat, and the detail reply
        // later reads both in setdata.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ccbx_detail);
        initViews();
        getdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //获取传递的流程数据
    public void getdata() {
        Intent intent = getIntent();
        Map<String, String> map = new HashMap<>();
        spdid = intent.getStringExtra("id");
        map.put("primaryId", intent.getStringExtra("id"));
        map.put("moduleCode", intent.getStringExtra("modulecode"));
        map.put("taskId", intent.getStringExtra("taskid"));
        map.put("taskKey", intent.getStringExtra("nodeid"));
        // Request code 22. Its reply is handled in httpResponse, which then runs setdata. The id
        // extra is also kept in spdid for the attachment, main-text and receipt requests.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_inDetialSpdPage", map, 22, 1);
        // Read here but used only once the detail reply runs setdata. There, "2" hides the action
        // buttons.
        type = intent.getStringExtra("type");
    }


    //初始化页面控件，并添加点击事件
    private void initViews() {

        // isCreat (extra "iscreate") defaults to "2" when the caller sends none. setdata computes
        // days only for "1".
        if (getIntent().getStringExtra("iscreate") != null) {
            // Any value other than "1" skips the up-front day count in setdata.
            isCreat = getIntent().getStringExtra("iscreate");
        } else {
            isCreat = "2";
        }


        tvBt = findViewById(R.id.tvBt);
        tvfwzh = findViewById(R.id.tvfwzh);
        tvfcrq = findViewById(R.id.tvfcrq);
        tvngdw = findViewById(R.id.tvngdw);
        tvngr = findViewById(R.id.tvngr);
        tvhjcd = findViewById(R.id.tvhjcd);
        tvhgr = findViewById(R.id.tvhgr);
        tvfwfs = findViewById(R.id.tvfwfs);
        tvjssj = findViewById(R.id.tvjssj);

        listViewSqxx = findViewById(R.id.listView);
        lvCcbx1 = findViewById(R.id.lvCcbx1);

        tvAdd = findViewById(R.id.tvAdd);

        tvZsfZj = findViewById(R.id.tvZsfZj);
        tvJtfZj = findViewById(R.id.tvCcdjtfZj);
        tvHsfZj = findViewById(R.id.tvHsfZj);
        tvCsjjtfZj = findViewById(R.id.tvCsjjtfZj);
        tvQtfyZj = findViewById(R.id.tvQtfyZj);

        tvCwsh = findViewById(R.id.tvCwhs);
        tvCwshZsf = findViewById(R.id.tvCwshZsf);
        tvCwshCsjjtf = findViewById(R.id.tvCwshCsjjtf);
        tvCwshCcdjtf = findViewById(R.id.tvCwshCsdjtf);
        tvCwshHsbzf = findViewById(R.id.tvCwshHsbzf);

        tvCwshQt = findViewById(R.id.tvCwshQt);
        tvCwshCcrc = findViewById(R.id.tvCwshCcrc);
        tvCwshBzjeXx = findViewById(R.id.tvCwshBzjeXx);
        tvCwshBzjeDx = findViewById(R.id.tvCwshBzjeDx);

        tvCwshJsfs = findViewById(R.id.tvCwshJsfs);

        tvCwshSfyhdz = findViewById(R.id.tvCwshSfyhdz);
        tvCwshPjhm = findViewById(R.id.tvCwshPjhm);

        tvBxjeDx = findViewById(R.id.tvBxjeDx);
        tvBxjeXx = findViewById(R.id.tvBxjeXx);
        tvYspj = findViewById(R.id.tvYspj);

        tvBxyj = findViewById(R.id.tvBxyj);
        tvYjzy = findViewById(R.id.tvYjzy);
        tvCcsy = findViewById(R.id.tvCcsy);

        tvCclx = findViewById(R.id.tvCclx);
        tvKssj = findViewById(R.id.tvKssj);
        tvJssj = findViewById(R.id.tvJssj);
        tvCcts = findViewById(R.id.tvCcts);

        tvCcdd = findViewById(R.id.tvCcdd);
        tvFw = findViewById(R.id.tvFw);
        tvJtgj = findViewById(R.id.tvJtgj);

        tvBz187 = findViewById(R.id.tvBz187);

        tvwyr = findViewById(R.id.tvwyr);
        tvhdr = findViewById(R.id.tvhdr);
        tvzs = findViewById(R.id.tvzs);
        tvcs = findViewById(R.id.tvcs);

        tvxf1 = findViewById(R.id.tvxf1);
        tvxf2 = findViewById(R.id.tvxf2);
        tvNwfb = findViewById(R.id.tvNwfb);
        tvFblm = findViewById(R.id.tvFblm);

        tvQsfycy = findViewById(R.id.tvQsfycy);
        tvFs = findViewById(R.id.tvFs);

        listView1 = findViewById(R.id.listview1);
        listView2 = findViewById(R.id.listview2);
        listView3 = findViewById(R.id.listview3);
        listView4 = findViewById(R.id.listview4);
        listView5 = findViewById(R.id.listview5);
        listView6 = findViewById(R.id.listview6);

        linearlayout = findViewById(R.id.linearlayout);
        nextlayout = findViewById(R.id.nextlayout);

        tvBz = findViewById(R.id.tvBz);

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

        spdSpyjView = findViewById(R.id.spdspyj);

        tvSave.setOnClickListener(this);
        tvSaveNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llZw.setOnClickListener(this);
        llCyqk.setOnClickListener(this);
        llLc.setOnClickListener(this);
        llFj.setOnClickListener(this);
        llCy.setOnClickListener(this);
        tvAdd.setOnClickListener(this);

        // The finance-review fields all start disabled. setdata re-enables one group or the other
        // depending on the current node id.
        tvCwsh.setEnabled(false);
        tvCwshZsf.setEnabled(false);
        tvCwshCsjjtf.setEnabled(false);
        tvCwshHsbzf.setEnabled(false);

        tvCwshQt.setEnabled(false);
        tvCwshCcrc.setEnabled(false);
        tvCwshBzjeXx.setEnabled(false);
        tvCwshBzjeDx.setEnabled(false);

        tvCwshCcdjtf.setEnabled(false);
        tvCwshJsfs.setEnabled(false);
        tvCwshSfyhdz.setEnabled(false);
        tvCwshPjhm.setEnabled(false);


        //添加人员
        tvAdd.setOnClickListener((view) -> {
            selectRy();
        });


        // Mirrors the lower-case total into the capital-amount field. Setting this field in
        // setdata also fires the watcher, so a numeric value there overwrites the capital text
        // loaded just before it.
        tvCwshBzjeXx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Empty or non-numeric text makes parseDouble throw. The catch then leaves the
                    // capital field as it was. For example, "120.5" is converted through
                    // BigDecimal, while "" changes nothing.
                    Double zje = Double.parseDouble(editable.toString());
                    tvCwshBzjeDx.setText(RmbUntil.number2CNMontrayUnit(new BigDecimal(zje)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //添加人员
    private void selectRy() {

        DisplayMetrics dm = getResources().getDisplayMetrics();
        popupWindow = new PopupWindow(AddCcbxXxActivity.this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(AddCcbxXxActivity.this).inflate(R.layout.popuw_clgl_ycsq, null);
        popupWindow.setContentView(view);//把窗口添加到popuwindow中，显示窗口内容
        ListView listview = view.findViewById(R.id.listview);
        listview.setAdapter(new CcryAdapter(listYsSqxx, AddCcbxXxActivity.this));
        popupWindow.setOutsideTouchable(true);//点击取消
        listview.setOnItemClickListener((adapterView, view1, i, l) -> {

            // Builds a new traveller row from the chosen candidate. Its dates and day count come
            // from the form header, and the row can change them later.
            WorkSwXxModle.ListSqxx listSqxxModle = new WorkSwXxModle.ListSqxx();

            // size() + 1 keeps the 1-based xh numbering unbroken, so getTotalPrice can find the
            // row again by xh - 1.
            listSqxxModle.setXh(String.valueOf(listSqxx.size() + 1));
            listSqxxModle.setSpdid(workSwXxModle.getSpdid());

            listSqxxModle.setRyid(listYsSqxx.get(i).getRyid());
            listSqxxModle.setRymc(listYsSqxx.get(i).getRymc());
            listSqxxModle.setBmmc(listYsSqxx.get(i).getBmmc());
            listSqxxModle.setJbmc(listYsSqxx.get(i).getJbmc());
            listSqxxModle.setBmid(listYsSqxx.get(i).getBmid());
            listSqxxModle.setJbid(listYsSqxx.get(i).getJbid());

            listSqxxModle.setKssj(workSwXxModle.getModelLm().getKssj());
            listSqxxModle.setJssj(workSwXxModle.getModelLm().getJssj());
            listSqxxModle.setCcts(workSwXxModle.getModelLm().getTs());

            listSqxx.add(listSqxxModle);

            // Redraws the new row. The fee standard is not loaded until the user picks a place for
            // the row.
            adapter.notifyDataSetChanged();

            popupWindow.dismiss();
            System.out.println("listSqxx的数量================" + listSqxx.size());
        });

        // 窗口关闭时恢复背景
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));
        // Dims the whole window while the picker is open; the dismiss listener restores full
        // opacity.
        backgroundAlpha(0.4f);

        //窗口居中显示
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //原始票据
    private void getYsyj() {
        // Asks for the receipt list with lx "ysyj" under request code 789.
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("lx", "ysyj");
        map.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_queryClxxList", map, 789, 2);
    }

    //查询用车审批单
    private void ycspdxx() {
        // Queries by the originating form's id (ysspdid) under code 1234. Its reply only shows a
        // toast when column5 is empty.
        Map<String, String> map = new HashMap<>();
        map.put("moduleCode", workSwXxModle.getModel().getModuleCode());
        map.put("spdid", workSwXxModle.getModelLm().getYsspdid());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_queryClxxList", map, 1234, 2);
    }

    @Override
    public void onClick(View view) {
        // Until the detail reply has set workSwXxModle, only the back button works, because every
        // other branch reads the model.
        if (workSwXxModle == null) {
            if (view.getId() == R.id.iv_back) {
                finish();
            }
            return;
        }
        System.out.println("当前节点========" + workSwXxModle.getModel().getNodeId());
        // finish() does not return early, so the checks below still run, but none of them match
        // the back button's id.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        if (view.getId() == R.id.tvSave) {//保存
            // Without a node model the form is saved as is. With one, saveSpYj first builds the
            // approval opinion from the opinion view and then saves.
            if (workSwXxModle.getNodeModel() == null) {
                saveSpdxx();
            } else {
                saveSpYj();
            }
        }
        if (view.getId() == R.id.tvSaveNext) {//发起流程

            // Submitting needs a receipt description. The save button skips this check and the
            // checks below.
            String yspj = tvYspj.getText().toString();
            if ("".equals(yspj)) {
                Toast.makeText(AddCcbxXxActivity.this, "原始票据不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // Only a non-empty total is checked. It must equal ysed exactly as doubles: subject
            // amounts "300" and "200.5" give 500.5, which passes against "500.5" or "500.50" but
            // not against "500.4".
            if (!tvBxjeXx.getText().toString().equals("") && tvBxjeXx.getText().toString() != null) {

                System.out.println("报销金额============" + tvBxjeXx.getText().toString());
                if (ysed != Double.valueOf(tvBxjeXx.getText().toString())) {//判断预算额度与实际额度
                    Toast.makeText(AddCcbxXxActivity.this, "报销额度与实际支出不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Writes the receipt text and the remark into the form's key/value data before
            // saveSpdxx serialises that data.
            SpdDataZhUtils.setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "yspj_input", yspj);
            SpdDataZhUtils.setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "remark_textarea", tvBz187.getText().toString());

            workSwXxModle.getModel().setColumn10(column10);
            // The button stays disabled until the save reply arrives or validation fails. Each of
            // those paths resets its text to "下一步".
            tvSaveNext.setEnabled(false);
            tvSaveNext.setText("提交中");
            saveSpdxx();
        }
        if (view.getId() == R.id.llZw) {//正文
            selectzw();
        }
        if (view.getId() == R.id.llFj) {//附件
            Intent intent = new Intent(AddCcbxXxActivity.this, FjspdActivity.class);
            intent.putExtra("spdid", spdid);
            startActivity(intent);
        }
    }

    //保存审批单信息
    public void saveSpdxx() {

        // Every subject row needs both an amount and a subject id. The first row that fails stops
        // the save and re-enables the submit button.
        for (WorkSwXxModle.ListKm model : listKms) {
            if (model.getBcbxje() == null || "".equals(model.getBcbxje())) {
                Toast.makeText(AddCcbxXxActivity.this, "请填写本次报销额度", Toast.LENGTH_SHORT).show();
                tvSaveNext.setEnabled(true);
                tvSaveNext.setText("下一步");
                return;
            }
            if (model.getKmid() == null || "".equals(model.getKmid())) {
                Toast.makeText(AddCcbxXxActivity.this, "科目名称不能为空", Toast.LENGTH_SHORT).show();
                tvSaveNext.setEnabled(true);
                tvSaveNext.setText("下一步");
                return;
            }
        }

        //出差人员序号
        int i = 0;
        // Renumbers the travellers 1..n and rebuilds the sequence, so three rows give "1,2,3,".
        // The sequence is stored as column9 just below.
        numbersSqxx = "";
        for (WorkSwXxModle.ListSqxx listSqxxModle : listSqxx) {
            listSqxxModle.setXh(String.valueOf(i + 1));
            int j = i + 1;
            numbersSqxx = numbersSqxx + (j + ",");
            i = j;
        }

        // numbers comes from the subject amount listener in setdata; if that listener never ran,
        // whatever value the field already holds is sent.
        workSwXxModle.getModel().setColumn3(numbers);  //科目序号组
        workSwXxModle.getModel().setColumn9(numbersSqxx);//出差人员序号组

        //回传金额
        workSwXxModle.getModelLm().setZsfhjsj(tvZsfZj.getText().toString());//住宿费合计金额
        workSwXxModle.getModelLm().setJtfhjsj(tvJtfZj.getText().toString());//交通费合计金额
        workSwXxModle.getModelLm().setHsfhjsj(tvHsfZj.getText().toString());//伙食费合计金额

        workSwXxModle.getModelLm().setCsjjtfhjsj(tvCsjjtfZj.getText().toString());//城市间交通费合计金额
        workSwXxModle.getModelLm().setQtfhjsj(tvQtfyZj.getText().toString());//其他费合计金额

        workSwXxModle.getModelLm().setHjjedx(tvBxjeDx.getText().toString());//合计金额大写
        workSwXxModle.getModelLm().setHjjexx(tvBxjeXx.getText().toString());//合计金额小写

        // Header dates are taken from the views, which getAllDate keeps at the yyyy-MM-dd earliest
        // start and latest end across all rows.
        workSwXxModle.getModelLm().setKssj(tvKssj.getText().toString());
        workSwXxModle.getModelLm().setJssj(tvJssj.getText().toString());

        workSwXxModle.setListkm(listKms);
        workSwXxModle.setListSqxx(listSqxx);

        SpdDataZhUtils.saveSpdXx(workSwXxModle);

        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        // Request 999 carries the main model, the opinion (JSON null unless saveSpYj ran), the
        // key/value data and the task id. Its reply decides whether the flow is started.
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel", gson.toJson(spyjListModle));
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId", workSwXxModle.getTaskId());

        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_editSaveSpd", map, 999, 2);
    }


    //审批意见
    public void saveSpYj() {

        // Reads the typed opinion and fills a new opinion model from it. saveSpdxx then sends that
        // model with the form.
        String spyj = spdSpyjView.getEidtViewString();
        spyjListModle = new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle, spyjListModle, spyj);
        saveSpdxx();
    }

    //正文
    public void selectzw() {
        Map<String, String> map = new HashMap<>();
        map.put("spdid", spdid);
        // Request code 23. Its reply picks which stored file to open through openzw.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findWsFileBySpId", map, 23, 2);
    }

    //查看正文信息
    public void openzw(String filepath, String currentMethod) {
        MyHttpCliet httpCliet = new MyHttpCliet(AddCcbxXxActivity.this);
        Map<String, String> params = new ArrayMap<>();
        params.put("filePath", filepath);
        //文件名
        String fileName = filepath.substring(filepath.lastIndexOf("/"));
        httpCliet.httpGetFile(ConfigUtil.ydbgfileurl, currentMethod, params, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {
            }

            @Override
            public void onCompleteRateChanged(long rate) {
            }

            // Called with the local path of the finished download. The file is opened straight
            // away.
            @Override
            public void onDownloadCompleted(String path) {
                // 下载完成
                File downFile = new File(path);
                openFile(downFile);
            }
        }, fileName);
    }

    //弹开对应的文件
    public void openFile(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        //获取文件file的MIME类型
        String type = ConfigUtil.getMIMEType(file);

        //SDK 24及以上通过UriUtils获取Uri
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = UriUtils.getUri(AddCcbxXxActivity.this, file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        // PDFs open in the in-app viewer, which gets the URI as an extra. Other types go to any
        // app that can view them, with read permission granted on the URI.
        if ("application/pdf".equals(type)) {
            intent.putExtra("uri", imageUri);
            intent.setClass(AddCcbxXxActivity.this, PdfShowActivity.class);
            startActivity(intent);
        } else {
            //设置intent的data和Type属性。

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//授予读取权限
            intent.setDataAndType(imageUri, type);
            //跳转
            startActivity(intent);
        }
    }

    @Override
    public void httpResponse(Message msg) {
        // The base class handles the message first. The switch then routes the reply by the
        // request code passed to httpRequst.
        super.httpResponse(msg);
        switch (msg.what) {
            case 22://详情
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    WorkSwXxModle currentRows = WorkSwXxModle.objectFromData(object.getString("data"));

                    workSwXxModle = currentRows;

                    ccsy = workSwXxModle.getModel().getColumn7();//出差事由

                    listSqxx.clear();
                    // Refills the existing lists from the reply. setdata may then swap these
                    // fields for the model's own list objects.
                    listSqxx.addAll(currentRows.getListSqxx());

                    listYsSqxx.clear();
                    listYsSqxx.addAll(currentRows.getListYssqxx());

                    // Splits the comma-separated names and ids, so "A,B" becomes ["A","B"].
                    // Arrays.asList returns fixed-size lists, which are only read from here on.
                    listCcdd = Arrays.asList(currentRows.getYsModelLm().getCcddmc().split(","));

                    listCcddId = Arrays.asList(currentRows.getYsModelLm().getCcddid().split(","));
                    setdata();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 23://正文
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.getString("data") != null) {
                        SpdZwModle spdZwModle = SpdZwModle.objectFromData(jsonObject.getString("data"));
                        if (spdZwModle != null) {
                            // Tries the sealed PDF path first, then the plain PDF path, then the
                            // original file. A toast appears only when all three are null or
                            // empty.
                            if (spdZwModle.getPdfgzlj() != null && !"".equals(spdZwModle.getPdfgzlj())) {
                                openzw(spdZwModle.getPdfgzlj(), "ydbg_getWsFileOtputStream");
                            } else {
                                if (spdZwModle.getPdflj() != null && !"".equals(spdZwModle.getPdflj())) {
                                    openzw(spdZwModle.getPdflj(), "ydbg_getWsFileOtputStream");
                                } else if (spdZwModle.getWjlj() != null && !"".equals(spdZwModle.getWjlj())) {
                                    openzw(spdZwModle.getWjlj(), "ydbg_getWsFileOtputStream");
                                } else {
                                    Toast.makeText(AddCcbxXxActivity.this, "当前没有正文", Toast.LENGTH_LONG).show();
                                }
                            }
                        } else {
                            Toast.makeText(AddCcbxXxActivity.this, "当前没有正文", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(AddCcbxXxActivity.this, "当前没有正文", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 789:
                try {
                    new JSONObject(msg.obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 999:
                try {
                    JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                    JSONObject object1 = new JSONObject(jsonObject1.getString("data"));
                    // The submit button is re-enabled whatever the reply says. Only a "success"
                    // status goes on to request the flow.
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    if ("success".equals(object1.getString("status"))) {
                        fydm = object1.getString("fydm");
                        deptNo = object1.getString("deptNo");
                        userName = object1.getString("userName");
                        userId = object1.getString("userId");
                        moduleCode = object1.getString("moduleCode");
                        primaryId = object1.getString("primaryId");
                        flowCode = object1.getString("flowCode");
                        // The flow request reuses the saved model. Its reply (888) opens the flow
                        // screen with the identifiers stored above.
                        getLc();
                    } else {
                        Toast.makeText(AddCcbxXxActivity.this, "保存失败", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    Toast.makeText(AddCcbxXxActivity.this, "保存失败", Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;
            case 888:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    JSONObject object1 = new JSONObject(object.getString("data"));
                    String processInstanceId = object1.getString("processInstancesId");
                    String currentTaskId = object1.getString("currentTaskId");
                    String nodeId = object1.getString("nodeId");
                    String currentTaskName = object1.getString("currentTaskName");
                    Intent intent = new Intent(AddCcbxXxActivity.this, JdSpdActivity.class);
                    intent.putExtra("processInstanceId", processInstanceId);
                    intent.putExtra("currentTaskId", currentTaskId);
                    intent.putExtra("currentTaskName", currentTaskName);
                    intent.putExtra("nodeId", nodeId);
                    intent.putExtra("flowCode", flowCode);
                    intent.putExtra("primaryId", primaryId);
                    intent.putExtra("moduleCode", moduleCode);
                    intent.putExtra("userId", userId);
                    intent.putExtra("userName", userName);
                    intent.putExtra("deptNo", deptNo);
                    intent.putExtra("fydm", fydm);
                    intent.putExtra("spyjId", spyjId);
                    intent.putExtra("spdcode", workSwXxModle.getModel().getSpdCode());
                    intent.putExtra("titlename", workSwXxModle.getModel().getNodeName());
                    // Tells JdSpdActivity that it is starting a new flow.
                    intent.putExtra("startFlow", "true");
                    startActivity(intent);
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                } catch (JSONException e) {
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    e.printStackTrace();
                }
                break;
            case 987://请求到科目名称
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    // The top-level subject list is shown in a window. Picking an entry closes the
                    // window and requests that subject's sub-tree under code 3470.
                    List<KeMuGuanLi> list = new Gson().fromJson(object.getString("list"), new TypeToken<List<KeMuGuanLi>>() {
                    }.getType());
                    listKeMuGuanLi.clear();
                    listKeMuGuanLi.addAll(list);
                    WindowKeMuMingCheng windowKeMuMingCheng = new WindowKeMuMingCheng(this);
                    windowKeMuMingCheng.showPopwn(this, listKeMuGuanLi);
                    windowKeMuMingCheng.setOnClickKemuItemListener(new WindowKeMuMingCheng.OnClickKemuItemListener() {
                        @Override
                        public void clickKemu(String dckmdm) {
                            windowKeMuMingCheng.closeWindow();
                            getKeMuTree(dckmdm);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3470:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    // Replaces the stored tree and opens it. A pick from the tree fills the
                    // subject row at keMuPosition.
                    List<KeMuGuanLiTree> list = KeMuGuanLiTree.arrayKeMuGuanLiTreeFromData(object.getString("list"));
                    listKeMuGuanLiTree.clear();
                    listKeMuGuanLiTree.addAll(list);
                    openKeMuTree();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1234: //查询用车审批单信息
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    WorkSwXxModle.ModelModle modelModle = WorkSwXxModle.ModelModle.objectFromData(jsonObject.getString("data"));
                    if (modelModle.getColumn5() == null || "".equals(modelModle.getColumn5())) {
                        Toast.makeText(AddCcbxXxActivity.this, "没有用车审批单信息", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2470:

                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // Stores the reply's model field. Nothing else in this class reads it.
                    ccsqDzModel = new Gson().fromJson(jsonObject.getString("model"), CcsqDzModel.class);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 7495:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());

                    String clfbzModel = jsonObject.getString("clfbzModel");
                    ClfBzModel clfBzModel = new Gson().fromJson(clfbzModel, ClfBzModel.class);

                    // Whether a car was assigned for this place. It decides the local-transport
                    // standard further down.
                    sfpc = clfBzModel.getSfpdyc();

                    // The last character of the level text picks the lodging standard: "部" uses
                    // the bjbz pair, "厅" the jjbz pair, and an empty level the qtrybz pair. Any
                    // other non-empty ending keeps the zsfBz and zsfWjBz values from an earlier
                    // reply.
                    if (!jbmc.equals("")) {
                        if (jbmc != null) {
                            zwbz = jbmc.substring(jbmc.length() - 1);
                            if (zwbz.equals("部")) {
                                zsfBz = clfBzModel.getBjbz();//获得标准
                                zsfWjBz = clfBzModel.getWjbjbz();

                                listSqxx.get(sjPosition).setBjbz("" + zsfBz);//标准
                                listSqxx.get(sjPosition).setWjbjbz("" + zsfWjBz);

                            } else if (zwbz.equals("厅")) {
                                zsfBz = clfBzModel.getJjbz();
                                zsfWjBz = clfBzModel.getWjjjbz();

                                listSqxx.get(sjPosition).setJjbz("" + zsfBz);//标准
                                listSqxx.get(sjPosition).setWjjjbz("" + zsfWjBz);
                            }
                        }
                    } else {
                        zsfBz = clfBzModel.getQtrybz();
                        zsfWjBz = clfBzModel.getWjqtrybz();


                        listSqxx.get(sjPosition).setQtrybz("" + zsfBz);//标准
                        listSqxx.get(sjPosition).setWjqtrybz("" + zsfWjBz);
                    }

                    System.out.println("是否派车===========" + sfpc);
                    System.out.println("交通工具编码===========" + workSwXxModle.getModelLm().getJtgjbm());

                    listSqxx.get(sjPosition).setSfpc("" + clfBzModel.getSfpdyc());

                    // When a car was assigned and the transport code is "1", no local-transport
                    // allowance is given. Every other case uses jtfsl.
                    if ("1".equals(String.valueOf(sfpc))) {//是派车

                        if ("1".equals(workSwXxModle.getModelLm().getJtgjbm())) {
                            ccdjtfBz = 0.0;
                        } else {
                            ccdjtfBz = clfBzModel.getJtfsl();
                        }

                    } else {
                        ccdjtfBz = clfBzModel.getJtfsl();
                    }

                    hsfBz = clfBzModel.getHsfsl();

                    // A non-zero second standard (the "wj" value) takes priority over the plain
                    // one. For example, bjbz 500 with wjbjbz 0 gives zsfbz "500.0", the double's
                    // string form.
                    if (zsfWjBz == 0) {
                        listSqxx.get(sjPosition).setZsfbz("" + zsfBz);//标准住宿费
                    } else {
                        listSqxx.get(sjPosition).setZsfbz("" + zsfWjBz);//标准住宿费
                    }

                    listSqxx.get(sjPosition).setJtfbz("" + ccdjtfBz);//交通费
                    listSqxx.get(sjPosition).setHsfbz(hsfBz + "");//伙食费
                    listSqxx.get(sjPosition).setYf(clfBzModel.getYf());

                    // With the standards now set, the row's fees are recalculated and all totals
                    // refreshed.
                    getTotalPrice(sjPosition);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    // Every other code, including the dropdown codes 9994 to 9996, is treated as a
                    // list of choices. The code is passed on so the pick goes to the matching
                    // field.
                    List<SpdSpyjSxqModle> spdSpyjSxqModles = SpdSpyjSxqModle.objectFromDataList(new JSONObject(msg.obj.toString()).getString("data"));
                    showpopuwindon(spdSpyjSxqModles, msg.what);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 计算报销总金额
     */
    private void getTotalPrice(int postion) {

        // Only rows whose meal standard is filled in (that is, rows a 7495 reply has already
        // reached) are sent to the calculator.
        List<WorkSwXxModle.ListSqxx> listSqxxModleList = new ArrayList<>();

        for (int i = 0; i < listSqxx.size(); i++) {

            if ("".equals(listSqxx.get(i).getHsfbz()) || listSqxx.get(i).getHsfbz() == null) {
            } else {
                listSqxxModleList.add(listSqxx.get(i));
            }
        }

        //计算出差费用
        List<WorkSwXxModle.ListSqxx> chucha = CalculateCcbx.ChuChaFeiYongJs(listSqxxModleList, workSwXxModle.getModelLm().getJtgjbm());
        for (int i = 0; i < chucha.size(); i++) {

            // Maps each result back by its 1-based xh. This relies on the rows having been
            // numbered in list order, which is why adds, deletes and listeners all renumber.
            listSqxx.get(Integer.valueOf(chucha.get(i).getXh()) - 1).setHsfsj(chucha.get(i).getHsfsj());
            listSqxx.get(Integer.valueOf(chucha.get(i).getXh()) - 1).setZsfsj(chucha.get(i).getZsfsj());
            listSqxx.get(Integer.valueOf(chucha.get(i).getXh()) - 1).setJtfsj(chucha.get(i).getJtfsj());
        }

        adapter.notifyDataSetChanged();

        // Re-sums all five fee columns and the grand total from the rows just updated.
        getAllPay();
    }

    //获取流程信息
    private void getLc() {
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        // Request 888 carries the saved model. Its reply holds the process instance and current
        // task used to open JdSpdActivity.
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_mn_lc", map, 888, 2);
    }

    //打开科目的树状选择图
    private void openKeMuTree() {
        KeMuTreeWindow keMuTreeWindow = new KeMuTreeWindow(this);
        keMuTreeWindow.showPopwn(this, listKeMuGuanLiTree);
        keMuTreeWindow.setOnClickKemuItemListener(new KeMuTreeWindow.OnClickKemuItemListener() {
            @Override
            public void clickKemu(Object o) {
                // A top-level pick writes its name, id and remaining amount into the subject row
                // at keMuPosition, then redraws the list.
                KeMuGuanLiTree keMuGuanLiTree = (KeMuGuanLiTree) o;
                NumberFormat format = NumberFormat.getInstance();
                Number number = null;
                try {
                    // NumberFormat uses the default locale, so a grouped amount like "1,234.5"
                    // parses to 1234.5. On failure, number stays null, and so does the row's
                    // amount.
                    number = format.parse(keMuGuanLiTree.getSyje());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                listKms.get(keMuPosition).setKmmc(keMuGuanLiTree.getName());
                listKms.get(keMuPosition).setKmid(keMuGuanLiTree.getId());
                listKms.get(keMuPosition).setSyysje(number == null ? null : String.valueOf(number));

                adapterKms.notifyDataSetChanged();

                keMuTreeWindow.closeWindow();
            }

            @Override
            public void clickKemuChild(Object o) {
                // A child pick fills the same three fields of the same row. A remaining amount
                // that fails to parse leaves the row's amount null.
                KeMuGuanLiTree.ChildrenBeanX childrenBeanX = (KeMuGuanLiTree.ChildrenBeanX) o;
                NumberFormat format = NumberFormat.getInstance();
                Number number = null;
                try {
                    number = format.parse(childrenBeanX.getSyje());
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                listKms.get(keMuPosition).setKmmc(childrenBeanX.getName());
                listKms.get(keMuPosition).setKmid(childrenBeanX.getId());
                listKms.get(keMuPosition).setSyysje(number == null ? null : String.valueOf(number));

                adapterKms.notifyDataSetChanged();

                keMuTreeWindow.closeWindow();
            }
        });
    }

    //根据科目名称的下级
    private void getKeMuTree(String dckmdm) {
        Map<String, String> map = new HashMap<>();
        // "ryjf" is the same form type as in the top-level request. Together with the chosen code
        // it asks for that subject's sub-tree.
        map.put("spdlx", "ryjf");
        map.put("dckmdm", dckmdm);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_aiWuGuanLi_KeMuShu", map, 3470, 2);

    }

    //请求科目名称
    private void getKeMuMingCheng() {
        Map<String, String> map = new HashMap<>();
        map.put("spdlx", "ryjf");
        // Fetches the top-level subjects. keMuPosition must already point at the row that will
        // receive the pick.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_CaiWuGuanLi_KeMuXuanze", map, 987, 2);
    }

    //展示popuwindon
    public void showpopuwindon(List<SpdSpyjSxqModle> list, int type) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Sizes the window at 60% of the screen width and 40% of its height, so a 1080×1920 screen
        // gives 648×768 pixels.
        int screenWidth = (int) ((dm.widthPixels) * 0.6);
        int screenHeight = (int) ((dm.heightPixels) * 0.4);
        popupWindow = new PopupWindow(screenWidth, screenHeight);
        View view = LayoutInflater.from(AddCcbxXxActivity.this).inflate(R.layout.popuw_clgl_ycsq, null);
        popupWindow.setContentView(view);//把窗口添加到popuwindow中，显示窗口内容
        ListView listView = view.findViewById(R.id.listview);
        listView.setAdapter(new ClglSelectClRyAdapter(list, this));
        popupWindow.setOutsideTouchable(true);//点击取消
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each code fills its own text view and keeps the chosen value code. For any other
                // code the item click does nothing and the window stays open.
                switch (type) {
                    case 9994:
                        popupWindow.dismiss();
                        tvCwsh.setText(list.get(position).getText());
                        cwhsbm = list.get(position).getVal();
                        break;
                    case 9995:
                        popupWindow.dismiss();
                        tvCwshJsfs.setText(list.get(position).getText());
                        jsfsbm = list.get(position).getVal();
                        break;
                    case 9996:
                        popupWindow.dismiss();
                        tvCwshSfyhdz.setText(list.get(position).getText());
                        tvSfyhdzbm = list.get(position).getVal();
                        break;
                }
            }
        });

        // 窗口关闭时恢复背景
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        //窗口居中显示
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The window is shown before the background is dimmed. The dismiss listener undoes the
        // dim.
        backgroundAlpha(0.4f);
    }

    //设置阴影
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Applies to the whole activity window. 0.4 dims it behind a popup and 1.0 restores it.
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    //设置数据
    public void setdata() {

        // Each list gets at least one blank row so its adapter always has something to show.
        // Otherwise the field takes the model's own list, so later row edits change the model
        // directly.
        if (workSwXxModle.getListSqxx() == null || workSwXxModle.getListSqxx().size() == 0) {
            WorkSwXxModle.ListSqxx listSqxxModle = new WorkSwXxModle.ListSqxx();
            listSqxx.add(listSqxxModle);
        } else {
            listSqxx = workSwXxModle.getListSqxx();
        }

        if (workSwXxModle.getListYssqxx() == null || workSwXxModle.getListYssqxx().size() == 0) {
            WorkSwXxModle.ListYsSqxx ysSqxx = new WorkSwXxModle.ListYsSqxx();
            listYsSqxx.add(ysSqxx);
        } else {
            listYsSqxx = workSwXxModle.getListYssqxx();
        }

        if (workSwXxModle.getListkm() == null || workSwXxModle.getListkm().size() == 0) {
            WorkSwXxModle.ListKm listKm = new WorkSwXxModle.ListKm();
            listKms.add(listKm);
        } else {
            listKms = workSwXxModle.getListkm();
        }

        //计算出差天数
        if (isCreat.equals("1")) {
            kssjAdapter = workSwXxModle.getModelLm().getKssj();
            jssjAdapter = workSwXxModle.getModelLm().getJssj();

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            try {
                d1 = formatter.parse(kssjAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                d2 = formatter.parse(jssjAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
            diff = d2.getTime() - d1.getTime();

            if (0 == diff) {
                days = 1;
            } else {
                days = diff / (24 * 60 * 60 * 1000) + 1;
            }
        }

        // Rows without their own start, end or day count inherit the header's values.
        for (int i1 = 0; i1 < listSqxx.size(); i1++) {
            if ("".equals(listSqxx.get(i1).getKssj()) || listSqxx.get(i1).getKssj() == null) {
                listSqxx.get(i1).setKssj(workSwXxModle.getModelLm().getKssj());
            }
            if ("".equals(listSqxx.get(i1).getJssj()) || listSqxx.get(i1).getJssj() == null) {
                listSqxx.get(i1).setJssj(workSwXxModle.getModelLm().getJssj());
            }
            if ("".equals(listSqxx.get(i1).getCcts()) || listSqxx.get(i1).getCcts() == null) {
                listSqxx.get(i1).setCcts(workSwXxModle.getModelLm().getTs());
            }
        }

        // The adapter receives the transport code, the header dates and the car flag. The flag is
        // "0" until a 7495 reply sets sfpc.
        adapter = new Ccbx2Adapter(AddCcbxXxActivity.this, listSqxx, workSwXxModle.getModelLm().getJtgjbm(), workSwXxModle.getModelLm().getKssj(), workSwXxModle.getModelLm().getJssj(), String.valueOf(sfpc));
        listViewSqxx.setAdapter(adapter);

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = null, date2 = null;
        try {
            // The header strings must be at least 11 characters long. SimpleDateFormat.parse reads
            // only the leading yyyy-MM-dd and ignores anything after it.
            date1 = formatter.parse(workSwXxModle.getModelLm().getKssj().substring(0, 11));
            date2 = formatter.parse(workSwXxModle.getModelLm().getJssj().substring(0, 11));

        } catch (Exception e) {
            e.printStackTrace();
        }
        // These bounds limit both date pickers to the header's trip span.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        startDate.setTime(date1);

        endDate.setTime(date2);


        // The fee-change callbacks must be registered before any row text is edited, otherwise the
        // totals would not follow those edits.
        addChangeListener();

        adapter.setOnclikItemAdapter((viewId, postion) -> {
            if (viewId == R.id.tvKssj) {
                // getChildAt caches this row's views and sets sjPosition. The fee-standard reply
                // later writes to that row.
                hideInput();
                getChildAt(postion);

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // The row's current end date is read here, so the picker can compare the new
                    // start against it.
                    d2 = dateFormat.parse(tvJssjAdapter.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 弹出时间选择器
                TimePickerView timePickerView = new TimePickerView.Builder(AddCcbxXxActivity.this, (date, v) -> {
                    tvKssjAdapter.setText(getTime(date));

                    try {
                        d1 = dateFormat.parse(tvKssjAdapter.getText().toString());

                        if (d2 != null) {
                            diff = d2.getTime() - d1.getTime();

                            // A start after the end is refused. The view goes back to the header
                            // start, and the row model keeps its old value.
                            if (diff < 0) {
                                Toast.makeText(AddCcbxXxActivity.this, "开始时间不能超过结束时间", Toast.LENGTH_SHORT).show();

                                tvKssjAdapter.setText(workSwXxModle.getModelLm().getKssj().substring(0, 11));
                                return;
                            } else {
                                // The row's days are counted inclusively, so dates two days apart
                                // give 172800000 / 86400000 + 1 = 3. The fee standard is
                                // re-requested, and when a place is already shown the fees are
                                // recalculated at once as well.
                                listSqxx.get(postion).setKssj(tvKssjAdapter.getText().toString());

                                if (0 == diff) {
                                    days = 1;
                                    getClfBz(listSqxx.get(postion).getCcddid());//获取费用标准
                                    if (tvCcdAdapter.getText().toString() != null && !tvCcdAdapter.getText().toString().equals("")) {
                                        getTotalPrice(postion);
                                    }
                                } else {
                                    days = diff / (24 * 60 * 60 * 1000) + 1;

                                    getClfBz(listSqxx.get(postion).getCcddid());//获取费用标准
                                    if (tvCcdAdapter.getText().toString() != null && !tvCcdAdapter.getText().toString().equals("")) {
                                        getTotalPrice(postion);
                                    }
                                }

                                // The row's day count is updated on screen and in the model.
                                // getAllDate then widens or narrows the header span to cover all
                                // rows.
                                tvTianShuAdapter.setText(days + "");
                                listSqxx.get(postion).setCcts(tvTianShuAdapter.getText().toString());

                                getAllDate();
                                System.out.println("天数===========" + days);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setRangDate(startDate, endDate)
                        .build();

                timePickerView.show();
            }

            if (viewId == R.id.tvJssj) {
                hideInput();
                getChildAt(postion);


                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    // The row's current start date is read first. The end picker does nothing if
                    // that start cannot be parsed.
                    d1 = dateFormat.parse(tvKssjAdapter.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 弹出时间选择器
                TimePickerView timePickerView = new TimePickerView.Builder(AddCcbxXxActivity.this, (date, v) -> {
                    tvJssjAdapter.setText(getTime(date));
                    try {
                        if (d1 != null) {
                            d2 = dateFormat.parse(tvJssjAdapter.getText().toString());
                            diff = d2.getTime() - d1.getTime();

                            // An end before the start is refused, and the view goes back to the
                            // header end. Otherwise it follows the same path as the start picker:
                            // store the date, count the days, re-request the standard and
                            // recompute.
                            if (diff < 0) {
                                Toast.makeText(AddCcbxXxActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                                tvJssjAdapter.setText(workSwXxModle.getModelLm().getJssj().substring(0, 11));
                                return;
                            } else {
                                listSqxx.get(postion).setJssj(tvJssjAdapter.getText().toString());

                                if (0 == diff) {
                                    days = 1;
                                    getClfBz(listSqxx.get(postion).getCcddid());//获取费用标准
                                    if (tvCcdAdapter.getText().toString() != null && !tvCcdAdapter.getText().toString().equals("")) {
                                        getTotalPrice(postion);
                                    }
                                } else {
                                    days = diff / (24 * 60 * 60 * 1000) + 1;

                                    getClfBz(listSqxx.get(postion).getCcddid());//获取费用标准
                                    if (tvCcdAdapter.getText().toString() != null && !tvCcdAdapter.getText().toString().equals("")) {
                                        getTotalPrice(postion);
                                    }
                                }

                                tvTianShuAdapter.setText(days + "");
                                listSqxx.get(postion).setCcts(tvTianShuAdapter.getText().toString());

                                getAllDate();

                                System.out.println("天数===========" + days);

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .setRangDate(startDate, endDate)
                        .build();


                timePickerView.show();
            }

            if (viewId == R.id.tvDelete) {

                // ListView.getChildAt indexes the rows currently on screen, so it matches the
                // adapter position only while the list is shown from its first row.
                LinearLayout linearLayout = (LinearLayout) listViewSqxx.getChildAt(postion);

                tvZsfAdapter = (TextView) linearLayout.findViewById(R.id.tvZsf);


                tvJtfAdapter = (TextView) linearLayout.findViewById(R.id.tvJtf);


                tvHsfAdapter = (TextView) linearLayout.findViewById(R.id.tvShbzf);


                tvZsfAdapter.setFocusable(false);
                tvJtfAdapter.setFocusable(false);
                tvHsfAdapter.setFocusable(false);

                // After the row is removed the rest are renumbered, so later xh lookups in
                // getTotalPrice still land on the right rows.
                listSqxx.remove(postion);

                //重新编排出差人员序号
                int i = 0;
                for (WorkSwXxModle.ListSqxx listSqxxModle : listSqxx) {
                    listSqxxModle.setXh(String.valueOf(i + 1));
                    int j = i + 1;
                    numbersSqxx = numbersSqxx + (j + ",");
                    i = j;
                }

                adapter.notifyDataSetChanged();

                // Recomputes the remaining rows' fees and the trip span without the deleted row.
                getTotalPrice(postion);
                getAllDate();
            }

            if (viewId == R.id.tvChuChaiDi) {
                getChildAt(postion);

                // getChildAt has just set sjPosition to this row. selctcCcdd also records it in
                // localPosition, so the name and the id land on the same row.
                selctcCcdd(tvCcdAdapter, postion);
            }

        });

        // The subject adapter also gets the trip reason read from column7 in reply 22.
        adapterKms = new KeMuCcbxAdapter(this, listKms, ccsy);
        lvCcbx1.setAdapter(adapterKms);

        adapterKms.setOnclikItemAdapter((viewId, postion) -> {
            if (viewId == R.id.tvKmmc) {//科目名称的选择
                // The tapped row is remembered before the request, so the later tree pick fills
                // this row.
                keMuPosition = postion;
                getKeMuMingCheng();
            }
        });

        adapterKms.addYuSuanEeDuTextChangedListener(() -> {
            // Re-sums every subject amount; empty ones count as 0. It also renumbers the rows and
            // rebuilds numbers, so "300" and "" give ysed 300.0 and numbers "1,2,".
            BigDecimal ssyed = BigDecimal.ZERO;
            numbers = "";
            for (int i = 0; i < listKms.size(); i++) {
                double bcbxje;
                if (listKms.get(i).getBcbxje() != null && !listKms.get(i).getBcbxje().equals("")) {
                    bcbxje = Double.parseDouble(listKms.get(i).getBcbxje());
                } else {
                    bcbxje = 0;
                }

                int j = i + 1;
                listKms.get(i).setXh(String.valueOf(j));
                numbers = numbers + (j + ",");
                ssyed = ssyed.add(new BigDecimal(String.valueOf(bcbxje)));
            }
            ysed = Double.valueOf(ssyed + "");
        });

        // Node ids containing HG, WSFB or QZ show the two circulation menu items; all other nodes
        // hide them.
        if (workSwXxModle.getModel().getNodeId().contains("HG") || workSwXxModle.getModel().getNodeId().contains("WSFB") || workSwXxModle.getModel().getNodeId().contains("QZ")) {
            llCyqk.setVisibility(View.VISIBLE);
            llCy.setVisibility(View.VISIBLE);
        } else {
            llCyqk.setVisibility(View.GONE);
            llCy.setVisibility(View.GONE);
        }

        // Without a node model, with opinion entry switched off, or in read-only mode ("2"),
        // flagSpyj becomes 2 unless the mode is read-only, and read-only mode also hides the
        // action buttons. Otherwise flagSpyj is 1 and the buttons stay visible.
        if (workSwXxModle.getNodeModel() == null || workSwXxModle.getNodeModel().getSftxspyj() == 0 || "2".equals(type)) {
            linearlayout.setVisibility(View.GONE);
            if ("2".equals(type)) {
                nextlayout.setVisibility(View.GONE);
                llCy.setVisibility(View.GONE);
            } else {
                flagSpyj = 2;
                nextlayout.setVisibility(View.VISIBLE);
            }
        } else {
            flagSpyj = 1;
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
        }

        title.setText(workSwXxModle.getModel().getFymc() + workSwXxModle.getSpdModel().getFunctionName());

        tvCcsy.setText(workSwXxModle.getModel().getColumn7());
        tvCclx.setText(workSwXxModle.getModelLm().getCclxmc());

        // The header's ts must be integer text. Long.parseLong throws on anything else, including
        // an empty string.
        days = Long.parseLong(workSwXxModle.getModelLm().getTs());


        // Shows the first 11 characters of the header dates, so the strings must be at least that
        // long.
        tvKssj.setText(workSwXxModle.getModelLm().getKssj().substring(0, 11));
        tvJssj.setText(workSwXxModle.getModelLm().getJssj().substring(0, 11));
        tvCcts.setText(workSwXxModle.getModelLm().getTs());
        tvCcdd.setText(workSwXxModle.getModelLm().getCcddmc());
        tvFw.setText(workSwXxModle.getModelLm().getCcfw());
        tvJtgj.setText(workSwXxModle.getModelLm().getJtgjmc());

        tvCwsh.setText(workSwXxModle.getModelLm().getCwhsmc());
        tvCwshBzjeDx.setText(workSwXxModle.getModelLm().getCwhshzjedx());
        // Setting this field fires its watcher. When the text is numeric, the capital field set on
        // the line above is replaced by the converted amount.
        tvCwshBzjeXx.setText(workSwXxModle.getModelLm().getCwhshzjexx());
        tvCwshZsf.setText(workSwXxModle.getModelLm().getCwhszsf());
        tvCwshCcdjtf.setText(workSwXxModle.getModelLm().getCwhsccdjtf());

        tvCwshHsbzf.setText(workSwXxModle.getModelLm().getCwhshsbzf());
        tvCwshQt.setText(workSwXxModle.getModelLm().getCwhsqt());
        tvCwshCcrc.setText(workSwXxModle.getModelLm().getCwhsccrc());
        tvCwshCsjjtf.setText(workSwXxModle.getModelLm().getCwhscsjjtf());
        tvCwshJsfs.setText(workSwXxModle.getModelLm().getJsfsmc());
        tvCwshPjhm.setText(workSwXxModle.getModelLm().getPjhm());

        tvCwshSfyhdz.setText(workSwXxModle.getModelLm().getSfyhdzmc());

        tvBxjeDx.setText(workSwXxModle.getModelLm().getHjjedx());
        tvBxjeXx.setText(workSwXxModle.getModelLm().getHjjexx());

        // The receipt text and remark are read from the same keys that onClick writes back on
        // submit.
        tvYspj.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "yspj_input"));
        tvBz187.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "remark_textarea"));

        tvZsfZj.setText(workSwXxModle.getModelLm().getZsfhjsj());//住宿费合计金额
        tvJtfZj.setText(workSwXxModle.getModelLm().getJtfhjsj());//交通费合计金额
        tvHsfZj.setText(workSwXxModle.getModelLm().getHsfhjsj());//伙食费合计金额

        tvCsjjtfZj.setText(workSwXxModle.getModelLm().getCsjjtfhjsj());
        tvQtfyZj.setText(workSwXxModle.getModelLm().getQtfhjsj());//其他费合计金额

        tvBxjeXx.setText(workSwXxModle.getModelLm().getHjjexx());
        tvBxjeDx.setText(workSwXxModle.getModelLm().getHjjedx());

        // The finance-review node opens the amount fields. The "BL" node opens only the
        // settlement, payment-status and bill-number fields. Every other node keeps the defaults
        // from initViews.
        if ("OA_CWGL_CLFBX_CWSP".equals(workSwXxModle.getModel().getNodeId())) {//财务核算
            tvCwsh.setEnabled(true);
            tvCwshZsf.setEnabled(true);
            tvCwshCsjjtf.setEnabled(true);
            tvCwshHsbzf.setEnabled(true);

            tvCwshQt.setEnabled(true);
            tvCwshCcrc.setEnabled(true);
            tvCwshBzjeXx.setEnabled(true);
            tvCwshBzjeDx.setEnabled(true);
            tvCwshCcdjtf.setEnabled(true);
            tvCwshJsfs.setEnabled(false);
            tvCwshSfyhdz.setEnabled(false);
            tvCwshPjhm.setEnabled(false);
        } else if ("OA_CWGL_CLFBX_BL".equals(workSwXxModle.getModel().getNodeId())) {
            tvCwsh.setEnabled(false);
            tvCwshZsf.setEnabled(false);
            tvCwshCsjjtf.setEnabled(false);
            tvCwshHsbzf.setEnabled(false);

            tvCwshQt.setEnabled(false);
            tvCwshCcrc.setEnabled(false);
            tvCwshBzjeXx.setEnabled(false);
            tvCwshBzjeDx.setEnabled(false);
            tvCwshCcdjtf.setEnabled(false);
            tvCwshJsfs.setEnabled(true);
            tvCwshSfyhdz.setEnabled(true);
            tvCwshPjhm.setEnabled(true);
        }

        String yjbm = SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "bxyjbm_select");

        // When the basis is "有出差审批", the basis summary shows the form's column5.
        if ("有出差审批".equals(yjbm)) {
            tvYjzy.setText(workSwXxModle.getModel().getColumn5());
        }
        cwhsbm = workSwXxModle.getModelLm().getCwhsbm();
        jsfsbm = workSwXxModle.getModelLm().getJsfsbm();
        tvSfyhdzbm = workSwXxModle.getModelLm().getSfyhdzbm();

        column10 = workSwXxModle.getModel().getColumn10();
        // Each dropdown asks for a dictionary and uses the popup type as the request code. The
        // reply falls to the default branch of httpResponse, which passes that code on to
        // showpopuwindon.
        tvCwsh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectClglXX(9994, "3");//财务核算下拉框
            }
        });
        tvCwshJsfs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectClglXX9995(9995, "3");//结算方式下拉框
            }
        });
        tvCwshSfyhdz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectClglXX9996(9996, "3");//是否已回打账下拉框
            }
        });

        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);
        listView3.setAdapter(adapter3);
        listView4.setAdapter(adapter4);

        // Fixes each list's height to fit all its rows. A list whose adapter is null is left as it
        // is.
        setListViewHeightBasedOnChildren(listView1);
        setListViewHeightBasedOnChildren(listView2);
        setListViewHeightBasedOnChildren(listView3);
        setListViewHeightBasedOnChildren(listView4);

    }

    private void getAllDate() {//计算开始结束时间 根据所选时间得出的天数
        String kssj = "";
        String jssj = "";
        // Finds the earliest start and latest end across all rows. Empty or null values seed the
        // search, and rows that fail to parse are skipped.
        for (int i = 0; i < listSqxx.size(); i++) {
            if ("".equals(kssj) || kssj == null) {
                kssj = listSqxx.get(i).getKssj();
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    Date dt1 = sdf.parse(kssj);
                    Date dt2 = sdf.parse(listSqxx.get(i).getKssj());
                    // Compares parsed dates rather than strings, so rows starting on the 5th and
                    // on the 3rd of the same month give the 3rd.
                    if (dt1.getTime() > dt2.getTime()) {
                        kssj = listSqxx.get(i).getKssj();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            if ("".equals(jssj) || jssj == null) {
                jssj = listSqxx.get(i).getJssj();
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    Date dt1 = sdf.parse(jssj);
                    Date dt2 = sdf.parse(listSqxx.get(i).getJssj());
                    if (dt1.getTime() < dt2.getTime()) {
                        jssj = listSqxx.get(i).getJssj();
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // Both results must be at least 10 characters long; the header keeps only yyyy-MM-dd.
        tvKssj.setText(kssj.substring(0, 10));
        tvJssj.setText(jssj.substring(0, 10));

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        Date date11 = null, date11j = null;
        try {
            date11 = formatter.parse(tvKssj.getText().toString());
            date11j = formatter.parse(tvJssj.getText().toString());

            diff3 = date11j.getTime() - date11.getTime();

            // The count is inclusive, like the per-row count: the same start and end give 1 day.
            if (0 == diff3) {
                days3 = 1;
            } else {
                days3 = diff3 / (24 * 60 * 60 * 1000) + 1;
            }
            tvCcts.setText(days3 + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }

    //添加对应的监听事件
    private void addChangeListener() {
        adapter.addTextChangedListener(new Ccbx2Adapter.TextChangedListener() {
            @Override
            public void changeAfterZsf() {//当住宿费的值发生变化时
                double zsf = 0;
                zsfSum = 0;
                numbersSqxx = "";
                // Re-sums lodging over all rows, treating empty as 0, and renumbers xh and
                // numbersSqxx in the same pass.
                for (int i = 0; i < listSqxx.size(); i++) {
                    if (listSqxx.get(i).getZsfsj() != null && !"".equals(listSqxx.get(i).getZsfsj())) {
                        zsf = Double.parseDouble(listSqxx.get(i).getZsfsj());
                    } else {
                        zsf = 0;
                    }

                    int j = i + 1;
                    listSqxx.get(i).setXh(String.valueOf(j));
                    numbersSqxx = numbersSqxx + (j + ",");
                    zsfSum = zsfSum + zsf;
                }
                // Shows the double sum briefly; getAllPay then overwrites it with the BigDecimal
                // sum. For example, 0.1 + 0.2 first shows 0.30000000000000004 and then "0.3".
                tvZsfZj.setText(zsfSum + "");//住宿费
                getAllPay();
            }

            @Override
            public void changeAfterJtf() {//当交通费发生变化的时候
                // Same pattern for local transport: sum the column, renumber, show the total, then
                // refresh everything through getAllPay.
                double jtf = 0;
                jtfSum = 0;
                numbersSqxx = "";
                for (int i = 0; i < listSqxx.size(); i++) {
                    if (listSqxx.get(i).getJtfsj() != null && !"".equals(listSqxx.get(i).getJtfsj())) {
                        jtf = Double.parseDouble(listSqxx.get(i).getJtfsj());
                    } else {
                        jtf = 0;
                    }

                    int j = i + 1;
                    listSqxx.get(i).setXh(String.valueOf(j));
                    numbersSqxx = numbersSqxx + (j + ",");
                    jtfSum = jtfSum + jtf;
                }
                tvJtfZj.setText(jtfSum + "");//交通费
                getAllPay();
            }

            @Override
            public void changeAfterHsf() {//当伙食费变化时
                // Same pattern for meals, summing hsfsj over all rows.
                double hsf = 0;
                hsfSum = 0;
                numbersSqxx = "";
                for (int i = 0; i < listSqxx.size(); i++) {
                    if (listSqxx.get(i).getHsfsj() != null && !"".equals(listSqxx.get(i).getHsfsj())) {
                        hsf = Double.parseDouble(listSqxx.get(i).getHsfsj());
                    } else {
                        hsf = 0;
                    }

                    int j = i + 1;
                    listSqxx.get(i).setXh(String.valueOf(j));
                    numbersSqxx = numbersSqxx + (j + ",");
                    hsfSum = hsfSum + hsf;
                }
                tvHsfZj.setText(hsfSum + "");//伙食费
                getAllPay();
            }

            @Override
            public void changeAfterCsjjtf() {//城市间交通费
                // Same pattern for inter-city transport, read from csjjtf.
                double jtf = 0;
                csjjtfSum = 0;
                numbersSqxx = "";
                for (int i = 0; i < listSqxx.size(); i++) {
                    if (listSqxx.get(i).getCsjjtf() != null && !"".equals(listSqxx.get(i).getCsjjtf())) {
                        jtf = Double.parseDouble(listSqxx.get(i).getCsjjtf());
                    } else {
                        jtf = 0;
                    }

                    int j = i + 1;
                    listSqxx.get(i).setXh(String.valueOf(j));
                    numbersSqxx = numbersSqxx + (j + ",");
                    csjjtfSum = csjjtfSum + jtf;
                }
                tvCsjjtfZj.setText(csjjtfSum + "");//城市间交通费
                getAllPay();
            }

            @Override
            public void changeAfterQtfy() {//其他费用
                // Same pattern for other costs, read from qtfsj.
                double qtfy = 0;
                qtfySum = 0;
                numbersSqxx = "";
                for (int i = 0; i < listSqxx.size(); i++) {
                    if (listSqxx.get(i).getQtfsj() != null && !"".equals(listSqxx.get(i).getQtfsj())) {
                        qtfy = Double.parseDouble(listSqxx.get(i).getQtfsj());
                    } else {
                        qtfy = 0;
                    }

                    int j = i + 1;
                    listSqxx.get(i).setXh(String.valueOf(j));
                    numbersSqxx = numbersSqxx + (j + ",");
                    qtfySum = qtfySum + qtfy;
                }
                tvQtfyZj.setText(qtfySum + "");//其他费用
                getAllPay();
            }

            @Override
            public void changeAfterQtfyBz() {

                // Only the row at sjPosition is touched. Its note is kept when set, and a null
                // note becomes "". The other rows are only renumbered.
                numbersSqxx = "";
                qtfyBz = "";
                for (int i = 0; i < listSqxx.size(); i++) {
                    if (i == sjPosition && listSqxx.get(i).getQtfsy() != null && !"".equals(listSqxx.get(i).getQtfsy())) {
                        qtfyBz = listSqxx.get(i).getQtfsy();
                    }

                    int j = i + 1;
                    listSqxx.get(i).setXh(String.valueOf(j));
                    numbersSqxx = numbersSqxx + (j + ",");
                }
                listSqxx.get(sjPosition).setQtfsy(qtfyBz);//其他费用备注
            }
        });
    }

    // 获取合计金额
    private void getAllPay() {
        // Sums all five columns with BigDecimal from each row's text, treating empty or null as 0.
        // Each value must be numeric text, or the BigDecimal constructor throws.
        BigDecimal bd1 = new BigDecimal(0);
        BigDecimal bd2 = new BigDecimal(0);
        BigDecimal bd3 = new BigDecimal(0);
        BigDecimal bd4 = new BigDecimal(0);
        BigDecimal bd5 = new BigDecimal(0);
        for (int i = 0; i < listSqxx.size(); i++) {

            if (listSqxx.get(i).getZsfsj() != null && !"".equals(listSqxx.get(i).getZsfsj())) {
                bd1 = bd1.add(new BigDecimal(listSqxx.get(i).getZsfsj()));
            } else {
                bd1 = bd1.add(new BigDecimal("0"));
            }

            if (listSqxx.get(i).getHsfsj() != null && !"".equals(listSqxx.get(i).getHsfsj())) {
                bd2 = bd2.add(new BigDecimal(listSqxx.get(i).getHsfsj()));
            } else {
                bd2 = bd2.add(new BigDecimal("0"));
            }

            if (listSqxx.get(i).getJtfsj() != null && !"".equals(listSqxx.get(i).getJtfsj())) {
                bd3 = bd3.add(new BigDecimal(listSqxx.get(i).getJtfsj()));
            } else {
                bd3 = bd3.add(new BigDecimal("0"));
            }

            if (listSqxx.get(i).getCsjjtf() != null && !"".equals(listSqxx.get(i).getCsjjtf())) {
                bd4 = bd4.add(new BigDecimal(listSqxx.get(i).getCsjjtf()));
            } else {
                bd4 = bd4.add(new BigDecimal("0"));
            }

            if (listSqxx.get(i).getQtfsj() != null && !"".equals(listSqxx.get(i).getQtfsj())) {
                bd5 = bd5.add(new BigDecimal(listSqxx.get(i).getQtfsj()));
            } else {
                bd5 = bd5.add(new BigDecimal("0"));
            }
        }

        tvZsfZj.setText(bd1.toString());
        tvHsfZj.setText(bd2.toString());
        tvJtfZj.setText(bd3.toString());
        tvCsjjtfZj.setText(bd4.toString());
        tvQtfyZj.setText(bd5.toString());

        BigDecimal bdAll = new BigDecimal(0);
        // For example, lodging "300", meals "100", local transport "80", inter-city "" and other
        // "20.5" give a total of 500.5.
        bdAll = bdAll.add(bd1).add(bd2).add(bd3).add(bd4).add(bd5);

        tvBxjeXx.setText(bdAll.toString());

        // The capital form is built from the same BigDecimal, so the two total views always agree.
        String dx = RmbUntil.number2CNMontrayUnit(bdAll);
        tvBxjeDx.setText(dx);//大写

        // Writes the grand total into the first subject row's view. That row must already be laid
        // out, because getChildAt(0) returns null before then.
        tvYsedKm = ((LinearLayout) lvCcbx1.getChildAt(0)).findViewById(R.id.tvYsed);//第一个科目的金额的控件
        tvYsedKm.setText(bdAll.toString());
    }

    private void getChildAt(final int postion) {
        // The index among visible rows. The views fetched below and the 7495 reply both depend on
        // it.
        sjPosition = postion;

        LinearLayout linearLayout = (LinearLayout) listViewSqxx.getChildAt(postion);

        tvJssjAdapter = (TextView) linearLayout.findViewById(R.id.tvJssj);
        tvKssjAdapter = (TextView) linearLayout.findViewById(R.id.tvKssj);

        tvTianShuAdapter = (TextView) linearLayout.findViewById(R.id.tvTianShu);

        tvZsfAdapter = (TextView) linearLayout.findViewById(R.id.tvZsf);

        tvJtfAdapter = (TextView) linearLayout.findViewById(R.id.tvJtf);

        tvHsfAdapter = (TextView) linearLayout.findViewById(R.id.tvShbzf);

        tvJbAdapter = (TextView) linearLayout.findViewById(R.id.tvJb);

        tvCcdAdapter = (TextView) linearLayout.findViewById(R.id.tvChuChaiDi);

        tvBeiZhuAdapter = (TextView) linearLayout.findViewById(R.id.tvBeiZhu);

        // The level text is read from the screen. Reply 7495 takes its last character to choose
        // the lodging standard.
        jbmc = tvJbAdapter.getText().toString();
    }

    /**
     * 财务核算下拉框
     */
    public void selectClglXX(int module, String type) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> map2 = new HashMap<>();
        // The dictionary code goes inside a JSON "mapPar" string next to "selectid". The reply's
        // code is the module value passed in.
        map.put("dataCode", "CWGL_CWHS");
        map2.put("selectid", type);
        map2.put("mapPar", new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", map2, module, 2);
    }

    /**
     * 结算方式的选择
     */
    public void selectClglXX9995(int module, String type) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> map2 = new HashMap<>();
        // Same request shape, asking for the settlement-method dictionary.
        map.put("dataCode", "CWGL_JSFS");
        map2.put("selectid", type);
        map2.put("mapPar", new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", map2, module, 2);
    }

    /**
     * 获得回打账的字典表
     */
    public void selectClglXX9996(int module, String type) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> map2 = new HashMap<>();
        // Same request shape, asking for the yes/no dictionary shown for the payment-status field.
        map.put("dataCode", "SPD_SF");
        map2.put("selectid", type);
        map2.put("mapPar", new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", map2, module, 2);
    }

    /**
     * 动态为ListView 设置高度
     *
     * @param listView 需要设置高度的列表
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) measures each row with no size limit, giving its natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows, so three rows of 120px with 2px dividers
        // give 360 + 4 = 364px.
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * 统一保存的数据：存在则更新，不存在则新增
     */
    public void setSpDataJsonModle(List<WorkSwXxModle.SpdDataJsonModle> spdDataJson, String dataCode, String val) {
        boolean isexist = false;
        // Updates every entry whose key matches. Only when none matches is a new entry appended.
        for (int i = 0; i < spdDataJson.size(); i++) {
            if (spdDataJson.get(i).getSpdKey().equals(dataCode)) {
                spdDataJson.get(i).setSpdValue(val);
                isexist = true;
            }
        }
        if (!isexist) {
            // The data type is the second "_" part of the key, so "yspj_input" gives "input". A
            // key without "_" throws at values[1].
            String[] values = dataCode.split("_");
            WorkSwXxModle.SpdDataJsonModle spdDataJsonModle = new WorkSwXxModle.SpdDataJsonModle();
            spdDataJsonModle.setSpdValue(val);
            spdDataJsonModle.setSpdKey(dataCode);
            spdDataJsonModle.setDataType(values[1]);
            spdDataJson.add(spdDataJsonModle);
        }
    }

    //隐藏键盘的方法
    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null until the window's decor exists. In that case there is no
        // keyboard to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void selctcCcdd(final TextView view, int postion) {
        localPosition = postion;
        DisplayMetrics dm = getResources().getDisplayMetrics();
        popupWindow = new PopupWindow(AddCcbxXxActivity.this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View viewWindow = LayoutInflater.from(AddCcbxXxActivity.this).inflate(R.layout.popuw_clgl_ycsq, null);
        popupWindow.setContentView(viewWindow);//把窗口添加到popuwindow中，显示窗口内容
        ListView listView = viewWindow.findViewById(R.id.listview);
        listView.setAdapter(new CcddAdapter(listCcdd, AddCcbxXxActivity.this));
        popupWindow.setOutsideTouchable(true);//点击取消
        listView.setOnItemClickListener((adapterView, view1, i, l) -> {

            // The two lists are parallel, so the id at index i belongs to the name shown at index
            // i.
            ccddId = listCcddId.get(i);
            view.setText(listCcdd.get(i));

            // The name goes to the row at localPosition and the id to the row at sjPosition. The
            // caller sets both to the tapped row before opening this picker.
            listSqxx.get(localPosition).setCcddmc(tvCcdAdapter.getText().toString());
            listSqxx.get(sjPosition).setCcddid(ccddId);
            // Requests the fee standard for the new place. Its reply (7495) fills and recalculates
            // the row at sjPosition.
            getClfBz(ccddId);

            popupWindow.dismiss();
        });

        // 窗口关闭时恢复背景
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));
        backgroundAlpha(0.4f);

        //窗口居中显示
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //标准请求
    private void getClfBz(String ccddId) {
        Map<String, String> map = new HashMap<>();
        map.put("ccddid", ccddId);
        // Request code 7495. The reply writes the standards into listSqxx at sjPosition and
        // recomputes the totals.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getBzInfoById", map, 7495, 2);
    }

    /**
     * 选择出差地
     *
     * @param ccddid 出差地点id
     */
    private void getChuChaiDi(String ccddid) {
        Map<String, String> map = new HashMap<>();
        map.put("ccddid", ccddid);
        // Request code 2470. Its reply is stored in ccsqDzModel.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_cwgl_Chucha_ShenQing_DeZhi_XuanZe", map, 2470, 2);

    }

    //时间转换
    private String getTime(Date date) {
        // Uses the same yyyy-MM-dd pattern that the date pickers parse back, so a picked date
        // round-trips without loss.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }
}
