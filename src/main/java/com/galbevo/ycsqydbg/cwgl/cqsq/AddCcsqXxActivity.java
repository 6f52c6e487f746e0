package com.galbevo.ycsqydbg.cwgl.cqsq;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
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
import com.galbevo.ycsqydbg.adapter.ClglSelectClRyAdapter;
import com.galbevo.ycsqydbg.adapter.CySpdRySelectAdapter;
import com.galbevo.ycsqydbg.adapter.LcOrgAdapter;
import com.galbevo.ycsqydbg.adapter.WorkSpyjAdapter;
import com.galbevo.ycsqydbg.adapter.YccqAdapter;
import com.galbevo.ycsqydbg.cwgl.adapter.YiJuZhaiYaoAdapter;
import com.galbevo.ycsqydbg.cwgl.adapter.YiJuZhaiYaoListAdapter;
import com.galbevo.ycsqydbg.cwgl.cqsq.adapter.ChuChaiDiDianAdapter;
import com.galbevo.ycsqydbg.cwgl.model.ChuChaiDiDian;
import com.galbevo.ycsqydbg.cwgl.model.PersonData;
import com.galbevo.ycsqydbg.cwgl.model.YiJuZhaiYao;
import com.galbevo.ycsqydbg.cwgl.model.YiJuZhaiYaoList;
import com.galbevo.ycsqydbg.cwgl.popupwindow.ChuChaDiDianWindow;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clicks on every view registered with this listener land in the single onClick below, which
 * compares the view id against each known id in turn; tvAdd and the radio group use their own
 * listeners, set in initViews.
 */
public class AddCcsqXxActivity extends BaseActivity implements View.OnClickListener{
    String qjsyid;
    String qjsy;
    /**
     * 添加
     */
    private TextView tvAdd;
    /**
     * 删除
     */
    private TextView tvDelete;
    private TextView tvYcsy;
    private TextView tvb1jsy1;
    private TextView tvb1cccl;
    private TextView tvb2jsy1;
    private TextView tvb2cccl;
    /**
     * 出差事由
     */
    private EditText tvCcsy;
    /**
     * 出差天数
     */
    private TextView tvCcts;
    /**
     * 出差地点
     */
    private TextView tvCcdd;
    /**
     * 出差类型
     */
    private TextView tvCclx;
    /**
     * 交通工具
     */
    private TextView tvJtgj;
    /**
     * 开始时间
     */
    private TextView tvKssj;
    /**
     * 结束时间
     */
    private TextView tvJssj;
    /**
     * 出差范围
     */
    private TextView tvCcfw;
    /**
     * 备注
     */
    private TextView tvBz;
    /**
     * 是
     */
    private RadioButton rbYes;
    /**
     * 否
     */
    private RadioButton rbNo;
    /**
     * 案由
     */
    private EditText etAy;
    /**
     * 承办部门
     */
    private EditText etCbbm;
    /**
     * 承办人
     */
    private EditText etCbr;
    /**
     * 案号全称
     */
    private LinearLayout llReasonForCase;
    private TextView tvReasonForCase;
    private RadioGroup radioRroup;
    /**
     * 经办人
     */
    private TextView tvJingBanRen;
    /**
     * 电话号码
     */
    private EditText etTelephoneNumber;
    /**
     * ListView 出差人列表
     */
    private MyListVIew lvAddCcsqys;
    /**
     * ListView 依据列表
     */
    private MyListVIew lvDependences;
    /**
     * 选择依据摘要按钮
     */
    private TextView tvSelectDependeces;
    /**
     * 上传依据按钮
     */
    private TextView tvUploadDependences;
    /**
     * 关联案件信息LinearLayout
     */
    private LinearLayout llGlajXxxx;
    private TextView titlename;
    private PopupWindow popupWindow;
    private TextView tvSave;
    /**
     * Set only by a successful save reply. While it is true, a type-22 reply goes to getLc instead
     * of setdata. Nothing in this class sets it back to false.
     */
    boolean nextFlag=false;
    private TextView tvSaveNext;
    private LinearLayout ivBack;
    private MyListVIew listView;
    private MyListVIew listView1;
    private MyListVIew listView2;
    private MyListVIew listView3;
    private MyListVIew listView4;
    private TextView tvBt;
    private TextView tvsqr;
    private TextView tvsqbm;
    private TextView tvcdt;
    EditText tvmdd;
    EditText tvlxdh;
    private TextView tvyczl;
    private TextView tvcfsj;
    private TextView tvfhsj;
    EditText tvxxsm;
    private TextView tvccbh;
    EditText tvccrs;
    private TextView tvccmd;
    private TextView tvHjxx;
    private TextView tvHjdx;
    private LinearLayout llZw;
    private LinearLayout llLc;
    private LinearLayout llFj;
    private LinearLayout llCyqk;
    private LinearLayout llCy;
    private TextView tvDate;
    private TextView tvAjxx;
    private YiJuZhaiYao yiJuZhaiYao;
    private SpdSpyjView spdSpyjView;
    private TextView tvCx;
    private LinearLayout linearlayout;
    private LinearLayout nextlayout;
    private TextView title;
    private ChuChaiDiDian chuChaiDiDian;
    YcsqModel ycsqModel;
    private String userId;
    private String userName;
    private String moduleCode;
    private String nodeId;
    private String currentTaskId;
    private String deptNo;
    private String flowCode;
    private String processInstanceId;
    private String primaryId;
    private String processInstancesId;
    private String currentTaskName;
    CheckBox sfsdsr;
    private String type;
    /**
     * "1" marks a new form. The type-22 reply changes it to "2" once the server returns a model
     * with a non-empty spdid, and setdata, saveSpdxx and the case-info click all branch on it.
     */
    private String iscreate;
    /**
     * 出差类型ID
     */
    private String cclxid;
    private String spyjId;
    /**
     * Taken from the intent's id in getdata and then overwritten by every type-22 reply. It is the
     * key for the attachment, main-document and basis-summary requests.
     */
    private String spdid;
    LinearLayout linearLayout11;
    private EditText etAh;
    private EditText etNbryj;
    private String ajbs;
    private String departid;
    public int clglryType;
    WorkSpyjAdapter adapter1;
    WorkSpyjAdapter adapter2;
    WorkSpyjAdapter adapter3;
    WorkSpyjAdapter adapter4;
    YccqAdapter adapterPc;
    YiJuZhaiYaoListAdapter adapterYiJuZhaiYao;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ccsq_detail);
        // basicInfo must be read before initViews, because initViews writes jingBanRen into
        // tvJingBanRen.
        SharedPreferences sp = getSharedPreferences("basicInfo", MODE_PRIVATE);
        fydm = sp.getString("fydm", "");
        fyjc = sp.getString("fyjc", "");
        jingBanRen = sp.getString("name", "");
        initViews();
        iscreate = getIntent().getStringExtra("iscreate");
        spdCode = getIntent().getStringExtra("spdCode");
        // Both branches end in the same type-22 reply; only the service name and the parameters
        // differ.
        if ("1".equals(iscreate)) {
            creatData();
            isStartFlow = true;
        } else {
            isStartFlow = false;
            getdata(getIntent().getStringExtra("id"), getIntent().getStringExtra("modulecode"), getIntent().getStringExtra("taskid"), getIntent().getStringExtra("nodeid"));
        }
    }
    private String cbbmmc;
    private String laaymc;
    private String cbrmc;
    private String ahqc;
    /**
     * Raised by the tvReasonForCase click and consumed by the next onResume, so the glaj
     * preferences are read once per visit to the case screen.
     */
    private boolean caseInfoOpened;
    /**
     * Case fields are refilled from the "glaj" preferences on the resume that follows opening the
     * case screen. Other resumes leave them as they are.
     */
    @Override
    protected void onResume() {
        if (caseInfoOpened) {
            caseInfoOpened = false;
            SharedPreferences sp = getSharedPreferences("glaj", MODE_PRIVATE);
            cbbmmc = sp.getString("cbbmmc", "");
            laaymc = sp.getString("laaymc", "");
            cbrmc = sp.getString("cbrmc", "");
            ahqc = sp.getString("ahqc", "");
            ajbs=sp.getString("ajbs","");
            // getString falls back to an empty string for a missing key, so after a cleared glaj
            // store this check still passes and the case fields are blanked.
            if (cbbmmc!=null&&laaymc!=null&&cbrmc!=null){
                etAy.setText(laaymc);
                etCbbm.setText(cbbmmc);
                etCbr.setText(cbrmc);
                tvReasonForCase.setText(ahqc);
            }
        }
        super.onResume();
    }

    /**
     * Asks the server to create a blank form for spdCode. The code-22 reply fills workSwXxModle
     * and, because that record has no spdid yet, also triggers the document number request.
     */
    public void creatData() {
        Intent intent = getIntent();
        // a new form starts with no case: the one looked up for an earlier form is forgotten
        getSharedPreferences("glaj", MODE_PRIVATE).edit().clear().commit();
        Map<String, String> parmsmap = new HashMap<String, String>();
        parmsmap.put("spdCode", spdCode);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_create_spd_xx", parmsmap, 22, 1);
        // A type of "2" later makes setdata show the form read-only.
        type = intent.getStringExtra("type");
    }

    /**
     * Loads a stored form by primary id, module code, task id and node key. The save-and-next path
     * calls it again with a null task id and node key to reload the record it has just saved.
     */
    public void getdata(String pkid, String modlecode, String taskid, String nodeid) {
        Intent intent = getIntent();
        Map<String, String> parmsmap = new HashMap<String, String>();
        // spdid comes from the intent even on the reload after saving; the type-22 reply then
        // replaces it with the record's own spdid.
        spdid = intent.getStringExtra("id");
        parmsmap.put("primaryId", pkid);
        parmsmap.put("moduleCode", modlecode);
        parmsmap.put("taskId", taskid);
        parmsmap.put("taskKey", nodeid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_inDetialSpdPage", parmsmap, 22, 1);
        type = intent.getStringExtra("type");

    }

    private void initViews() {
        // dateToday is fixed when the screen is built, and saveSpdxx stores it as column8 on both
        // create and edit.
        dateToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        tvDelete = (TextView) findViewById(R.id.tvDelete);
        tvCcsy = (EditText) findViewById(R.id.tvCcsy);
        tvCcts = (TextView) findViewById(R.id.tvCcts);
        tvCcdd = (TextView) findViewById(R.id.tvCcdd);
        tvCclx = (TextView) findViewById(R.id.tvCclx);
        tvJtgj = (TextView) findViewById(R.id.tvJtgj);
        tvKssj = (TextView) findViewById(R.id.tvKssj);
        tvJssj = (TextView) findViewById(R.id.tvJssj);
        tvCcfw = (TextView) findViewById(R.id.tvCcfw);
        tvBz = (TextView) findViewById(R.id.tvBz);
        rbYes = (RadioButton) findViewById(R.id.rbYes);
        rbNo = (RadioButton) findViewById(R.id.rbNo);
        etAy = (EditText) findViewById(R.id.etAy);
        etCbbm = (EditText) findViewById(R.id.etCbbm);
        etCbr = (EditText) findViewById(R.id.etCbr);
        radioRroup = (RadioGroup) findViewById(R.id.radioRroup);
        tvJingBanRen = (TextView) findViewById(R.id.tvJingBanRen);
        etTelephoneNumber = (EditText) findViewById(R.id.etTelephoneNumber);
        lvAddCcsqys = (MyListVIew) findViewById(R.id.lvAddCcsqys);
        llGlajXxxx = (LinearLayout) findViewById(R.id.llGlajXxxx);
        tvJingBanRen.setText(jingBanRen);
        llReasonForCase = (LinearLayout) findViewById(R.id.llReasonForCase);
        tvReasonForCase = (TextView) findViewById(R.id.tvReasonForCase);
        tvSelectDependeces = (TextView) findViewById(R.id.tvSelectDependeces);
        tvUploadDependences = (TextView) findViewById(R.id.tvUploadDependences);
        lvDependences = (MyListVIew) findViewById(R.id.lvDependences);
        tvSelectDependeces.setOnClickListener(this);
        tvUploadDependences.setOnClickListener(this);

        linearLayout11 = (LinearLayout) findViewById(R.id.layout);

        tvBt = (TextView) findViewById(R.id.tvBt);
        tvcfsj = (TextView) findViewById(R.id.tvcfsj);
        tvfhsj = (TextView) findViewById(R.id.tvfhsj);
        tvsqr = (TextView) findViewById(R.id.tvsqr);
        tvsqbm = (TextView) findViewById(R.id.tvsqbm);
        tvcdt = (TextView) findViewById(R.id.tvcdt);
        tvmdd = (EditText) findViewById(R.id.tvmdd);
        tvlxdh = (EditText) findViewById(R.id.tvlxdh);
        tvyczl = (TextView) findViewById(R.id.tvyczl);
        tvxxsm = (EditText) findViewById(R.id.tvxxsm);
        tvccbh = (TextView) findViewById(R.id.tvccbh);
        tvccrs = (EditText) findViewById(R.id.tvccrs);
        tvccmd = (TextView) findViewById(R.id.tvccrmd);
        tvYcsy = (TextView) findViewById(R.id.tvYcsy);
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
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvDate.setText(dateToday);
        spdSpyjView = (SpdSpyjView) findViewById(R.id.spdspyj);
        tvSave.setOnClickListener(this);
        tvSaveNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llZw.setOnClickListener(this);
        llCyqk.setOnClickListener(this);
        llLc.setOnClickListener(this);
        llFj.setOnClickListener(this);
        tvCclx.setOnClickListener(this);//出差类型
        tvCcdd.setOnClickListener(this);//出差地点
        tvJtgj.setOnClickListener(this);//交通工具
        tvKssj.setOnClickListener(this);//开始时间
        tvJssj.setOnClickListener(this);//结束时间
        tvReasonForCase.setOnClickListener(this);//案号全称

        // Only the attachment row starts visible. The main-document, flow and review rows are
        // INVISIBLE, so they still take up their space.
        llZw.setVisibility(View.INVISIBLE);
        llCyqk.setVisibility(View.INVISIBLE);
        llLc.setVisibility(View.INVISIBLE);
        llFj.setVisibility(View.VISIBLE);
        llCy.setVisibility(View.INVISIBLE);

        // Maps the checked button to gdcc: the button whose text is "否" gives "2" and any other
        // gives "1". gdcc starts at "2" and is stored as column4 on save.
        radioRroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton preson = (RadioButton) findViewById(checkedId);
                if (preson.getText().toString().equals("否")) {
                    gdcc = "2";
                } else {
                    gdcc = "1";
                }
            }
        });
        // Appends an empty person row numbered one past the current size, so with two rows the new
        // row gets xh "3". The adapter and workSwXxModle must already exist; the adapter is only
        // created in setdata.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkSwXxModle.ListSqxx listSqxx = new WorkSwXxModle.ListSqxx();
                listSqxx.setXh(String.valueOf(listCcsq.size() + 1));
                listSqxx.setSpdid(workSwXxModle.getSpdid());
                listCcsq.add(listSqxx);
                adapter.notifyDataSetChanged();
            }
        });
        SharedPreferences sppd = getSharedPreferences("basicInfo", MODE_PRIVATE);
        fymc = sppd.getString("fymc", "");
        // Holds until setdata replaces the title of a stored form with the server's fymc plus the
        // function name.
        title.setText(fymc + "出差申请");
    }

    /**
     * 查询交通工具选项
     * @param requestID  请求id
     * @param property  选择项id
     */
    public void selectCcsqXX(int requestID, String property) {
        // The option set is named by dataCode inside a JSON mapPar. The reply comes back under
        // requestID and, since no branch handles that code, it falls to the default branch of
        // httpResponse, which opens the option popup for that code.
        Map<String, String> parms = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        parms.put("dataCode", "OA_SPD_CWGL_YSGL_JTGJ");
        map.put("selectid", property);
        map.put("mapPar", new Gson().toJson(parms));
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, "ydbg_XptzSelect", map, requestID, 2);
    }

    /**
     * 查询出差类型选项
     * @param requestID  请求id
     * @param property  选择项id
     */
    public void selectCcsqCclx(int requestID, String property) {
        // Same request shape as selectCcsqXX but with another dataCode. The click handler passes
        // 9992, which showpopuwindon maps to the type fields.
        Map<String, String> parms = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        parms.put("dataCode", "CWGL_CCLX");
        map.put("selectid", property);
        map.put("mapPar", new Gson().toJson(parms));
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, "ydbg_XptzSelect", map, requestID, 2);
    }
    /**
     * Shared by both date pickers: d1 and d2 hold the last parsed start and end dates, diff is
     * their gap in milliseconds, and days is the inclusive day count shown in tvCcts.
     */
    private long diff;
    private long days;
    private Date d1;
    private Date d2;
    /**
     * Comma-joined range codes of the chosen places. Together with chuChaiFanWeis, the matching
     * range names, it is saved in the spd data under ccfw_input and ccfwmc_input, not in the
     * model.
     */
    private String ccfwBm;
    private String gdcc = "2";
    /**
     * Comma-joined ids of the chosen places, written to ccddid on save. Starts empty and is
     * reloaded from the model in setdata for stored forms.
     */
    private String chuChaiDiDianIdss = "";
    private String chuChaiFanWeis;
    private String jtgjbm;
    /**
     * Person rows of the form. setdata may swap this reference for the model's own list, and
     * MyAdpter is built on the same list object, so changes made through either are seen by both.
     */
    public List<WorkSwXxModle.ListSqxx> listCcsq = new ArrayList<>();
    public List<WorkSwXxModle.ListSqxx> listCcsq2 = new ArrayList<>();
    private MyAdpter adapter;
    private String dateToday;
    /**
     * Stays null unless saveSpYj builds it. The save requests still send it, and Gson writes a
     * null value as the JSON text "null".
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;
    /**
     * The form record from the latest type-22 reply. Most handlers assume it has already been
     * loaded.
     */
    WorkSwXxModle workSwXxModle;

    List<YcsqModel> ycsqModelList = new ArrayList<>();
    private boolean isStartFlow;
    private String fydm;
    private String fyjc;
    private String fymc;
    private String jingBanRen;

    private int lctype = 1;
    private String spdCode;
    private int flagSpyj = 1;
    private int i = 1;
    /**
     * Extra spd data entries for a new form. Because it is a field, its keys persist across
     * repeated saves and are overwritten each time.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Sends the saved model to ydbg_mn_lc. The code-888 reply carries the process instance, task
     * and node ids needed to open JdSpdActivity.
     */
    private void getLc() {
        Map<String, String> parmsmap = new HashMap<String, String>();
        parmsmap.put("model",new Gson().toJson(workSwXxModle.getModel()));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_mn_lc", parmsmap, 888, 2);
    }


    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);
        // message.what is the request code that was given to httpRequst. Code -9999 is ignored,
        // and most JSON failures are only printed, except where the save-next button must be
        // re-enabled.
        switch (message.what) {
            case -9999:
                break;
            case 22:
                try {
                    String body = message.obj.toString();
                    JSONObject obj = new JSONObject(body);
                    String data = obj.getString("data");
                    workSwXxModle = WorkSwXxModle.objectFromData(data);
                    spdid = workSwXxModle.getSpdid();
                    // A model with a non-empty spdid is a stored form and switches iscreate to
                    // "2". Otherwise the form is new: it gets an empty model if none came back,
                    // and its document number is requested (reply 2001).
                    if ((workSwXxModle.getModel() != null && workSwXxModle.getSpdid() != null) && !"".equals(workSwXxModle.getSpdid())) {
                        iscreate = "2";
                    } else {
                        if (workSwXxModle.getModel() == null) {
                            WorkSwXxModle.ModelModle modelModle = new WorkSwXxModle.ModelModle();
                            workSwXxModle.setModel(modelModle);
                        }
                        getSpdWh(workSwXxModle.getSpdModel().getSpdbm(),workSwXxModle.getSpdModel().getModuleCode());
                    }
                    // The reload after a save only needs the fresh model for the flow request, so
                    // the screen is not refilled.
                    if (nextFlag){
                        getLc();
                    }else {
                        setdata();
                    }
                } catch (JSONException e) {
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    e.printStackTrace();
                }
                break;
            case 2001:
                try {
                    String body = message.obj.toString();
                    JSONObject obj = new JSONObject(body);
                    // zh must hold at least three '#'-separated parts, ndh, zhmc and dqh, and the
                    // last must parse as an integer.
                    String zh = obj.getString("zh");
                    String[] split = zh.split("#");
                    String ndh = split[0];
                    String zhmc = split[1];
                    String dqh = split[2];
                    workSwXxModle.getModel().setNdh(ndh);
                    workSwXxModle.getModel().setZhmc(zhmc);
                    workSwXxModle.getModel().setDqh(Integer.valueOf(dqh));
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    // dqh is left-padded with zeros to five characters, so "7" becomes "00007",
                    // and the number reads "S" + zhmc + today's yyyyMMdd + "00007" + "号". Longer
                    // values are kept whole.
                    while (dqh.length()<5){
                        dqh = "0" + dqh;
                    }
                    wenHao = "S" + zhmc + format.format(new Date()) + dqh + "号";
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 23:
                // 读取正文
                try {
                    String body = message.obj.toString();
                    JSONObject obj = new JSONObject(body);
                    if (obj.getString("data") != null) {
                        SpdZwModle spdZwModle = SpdZwModle.objectFromData(obj.getString("data"));
                        if (spdZwModle != null) {
                            // The file is chosen in this order: pdfgzlj if non-empty, else pdflj
                            // if non-empty, else wjlj. Each is fetched through
                            // getWsFileOtputStream with the record's key file.
                            if (spdZwModle.getPdfgzlj() != null && !"".equals(spdZwModle.getPdfgzlj())) {
                                openzw(spdZwModle.getPdfgzlj(), "getWsFileOtputStream", spdZwModle.getKeyFile());
                            } else if (spdZwModle.getPdflj() != null && !"".equals(spdZwModle.getPdflj())) {
                                openzw(spdZwModle.getPdflj(), "getWsFileOtputStream", spdZwModle.getKeyFile());
                            } else {
                                openzw(spdZwModle.getWjlj(), "getWsFileOtputStream", spdZwModle.getKeyFile());
                            }
                        } else {
                            Toast.makeText(this, "当前没有正文", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(this, "当前没有正文", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 999:
                try {
                    String body = message.obj.toString();
                    JSONObject obj = new JSONObject(body);
                    String data = obj.getString("data");
                    JSONObject json = new JSONObject(data);
                    // data is itself a JSON string and must be parsed a second time. Only status
                    // "success" goes on; anything else restores the button and shows a failure
                    // toast.
                    if ("success".equals(json.getString("status"))) {
                        fydm = json.getString("fydm");
                        deptNo = json.getString("deptNo");
                        userName = json.getString("userName");
                        userId = json.getString("userId");
                        moduleCode = json.getString("moduleCode");
                        primaryId = json.getString("primaryId");
                        flowCode = json.getString("flowCode");
                        // The ids from the save reply are kept for the JdSpdActivity intent.
                        // Setting nextFlag before the reload makes the following type-22 reply
                        // call getLc.
                        nextFlag = true;
                        getdata(primaryId,moduleCode,null,null);

                    } else {
                        tvSaveNext.setEnabled(true);
                        tvSaveNext.setText("下一步");
                        Toast.makeText(AddCcsqXxActivity.this, "保存失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    e.printStackTrace();
                }
                break;
            case 888:
                try {
                    String body = message.obj.toString();
                    JSONObject obj = new JSONObject(body);
                    String data = obj.getString("data");
                    JSONObject jsondata = new JSONObject(data);
                    processInstancesId = jsondata.getString("processInstancesId");
                    currentTaskId = jsondata.getString("currentTaskId");
                    nodeId = jsondata.getString("nodeId");
                    currentTaskName = jsondata.getString("currentTaskName");
                    Intent intent = new Intent(AddCcsqXxActivity.this, JdSpdActivity.class);
                    intent.putExtra("processInstanceId", processInstancesId);// 流程实例id
                    intent.putExtra("currentTaskId", currentTaskId);// 任务实例id
                    intent.putExtra("currentTaskName", currentTaskName);// 任务实例名称
                    intent.putExtra("nodeId", nodeId);// 任务节点key
                    intent.putExtra("flowCode", flowCode);// 流程编码
                    intent.putExtra("primaryId", primaryId);// 业务id
                    intent.putExtra("moduleCode", moduleCode); // 模块编码
                    intent.putExtra("userId", userId);// 用户id
                    intent.putExtra("userName", userName);// 用户名称
                    intent.putExtra("deptNo", deptNo); // 部门编码
                    intent.putExtra("fydm", fydm);
                    intent.putExtra("spyjId", spyjId); // 审批意见代码
                    intent.putExtra("spdcode", workSwXxModle.getModel().getSpdCode());
                    intent.putExtra("titlename", workSwXxModle.getModel().getNodeName());
                    // startFlow is added only when the model has no process instance id yet.
                    if (workSwXxModle.getModel().getProcessInstancesId() == null || "".equals(workSwXxModle.getModel().getProcessInstancesId())) {
                        intent.putExtra("startFlow", "true");
                    }
                    startActivity(intent);
                    // The button is restored only after the next screen starts, because the whole
                    // save-and-next chain kept it disabled.
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                } catch (JSONException e) {
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    e.printStackTrace();
                }
                break;
            case 4678:
                try {
                    String body = message.obj.toString();
                    JSONObject obj = new JSONObject(body);
                    Gson gs = new Gson();
                    // The basis list is replaced rather than merged, and a fresh adapter is set on
                    // lvDependences each time.
                    List<YiJuZhaiYaoList> fromJsonlist1 = gs.fromJson(obj.getString("data"), new TypeToken<List<YiJuZhaiYaoList>>() {
                    }.getType());
                    yiJuZhaiYaoLists.clear();
                    yiJuZhaiYaoLists.addAll(fromJsonlist1);
                    YiJuZhaiYaoListAdapter yiJuZhaiYaoListAdapter = new YiJuZhaiYaoListAdapter(yiJuZhaiYaoLists, this);
                    lvDependences.setAdapter(yiJuZhaiYaoListAdapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5467:
                try {
                    String body = message.obj.toString();
                    JSONObject obj = new JSONObject(body);
                    // Only status "true" refreshes the basis list; any other value leaves it
                    // unchanged without a message.
                    if ("true".equals(obj.getString("status"))) {
                        showYiJuZhaiYao();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5762:
                try {
                    String body = message.obj.toString();
                    JSONObject obj = new JSONObject(body);
                    // Each reply refills chuChaiDiDianRows and opens a new place window
                    // preselected with the current tvCcdd text.
                    chuChaiDiDian = ChuChaiDiDian.objectFromData(obj.getString("data"));
                    chuChaiDiDianRows.clear();
                    chuChaiDiDianRows.addAll(chuChaiDiDian.getRows());
                    final ChuChaDiDianWindow chuChaDiDianWindow = new ChuChaDiDianWindow(this);
                    chuChaDiDianWindow.showPopwn(this, chuChaiDiDianRows, tvCcdd.getText().toString());

                    chuChaDiDianWindow.setOnClickSelectionsItemListener(new ChuChaDiDianWindow.OnClickSelectionsItemListener() {
                        @Override
                        public void clickSelections(String ids, String idss, String fwIds, String fwidss, List<ChuChaiDiDian.RowsBean> chuChaiDiDianListSelectedTemp, ChuChaiDiDianAdapter ccddanp) {
                            for (int i = 0; i < chuChaiDiDianListSelectedTemp.size(); i++) {
                                idss += chuChaiDiDianListSelectedTemp.get(i).getSfmc() + ",";
                                ids += chuChaiDiDianListSelectedTemp.get(i).getId() + ",";
                                fwIds += chuChaiDiDianListSelectedTemp.get(i).getFwmc() + ",";
                                fwidss += chuChaiDiDianListSelectedTemp.get(i).getFw() + ",";
                            }
                            listCcddTemp = chuChaiDiDianListSelectedTemp;
                            ccddAdapter = ccddanp;

                            // An empty name string means nothing was selected, so both place and
                            // range are cleared. Otherwise the trailing comma is cut from each
                            // joined string.
                            if (idss != null && !idss.equals("")) {
                                chuChaiDiDianIdss = ids.substring(0, ids.length() - 1);
                                ccfwBm = fwidss.substring(0, fwidss.length() - 1);
                                chuChaiFanWeis = fwIds.substring(0, fwIds.length() - 1);
                                List<String> list = Arrays.asList(ccfwBm.split(","));
                                for (int z = 0; z < list.size(); z++) {
                                    String ccfwPrefix = list.get(z).substring(0, 2);
                                    System.out.println("出差范围============" + ccfwPrefix);
                                    // With more than one place, the range is decided by code
                                    // prefix. The first code whose first two characters are not
                                    // "50" sets "市外" and ends the loop; "市内" stays only if all
                                    // codes start with "50". For "5001,5102" the second code gives
                                    // "市外". With one place, its range name is shown as is. Each
                                    // code needs at least two characters.
                                    if (list.size() > 1) {
                                        if (!ccfwPrefix.equals("50")) {
                                            tvCcfw.setText("市外");
                                            break;
                                        } else {
                                            tvCcfw.setText("市内");
                                        }
                                    } else {
                                        tvCcfw.setText(fwIds.substring(0, fwIds.length() - 1));
                                    }
                                }
                                if (!chuChaiDiDianIdss.equals("") && chuChaiDiDianIdss != null) {
                                    tvCcdd.setText(idss.substring(0, idss.length() - 1));
                                } else {
                                    tvCcdd.setText("");
                                }

                                chuChaDiDianWindow.closeWindow();
                                System.out.println("出差地点名称============" + idss);
                                System.out.println("出差地点ID============" + chuChaiDiDianIdss);
                                System.out.println("出差范围编码============" + ccfwBm);
                                System.out.println("出差范围============" + chuChaiFanWeis);
                            } else {
                                tvCcdd.setText("");
                                tvCcfw.setText("");
                                chuChaDiDianWindow.closeWindow();
                            }
                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 890:
                try {
                    String body = message.obj.toString();
                    JSONObject obj = new JSONObject(body);
                    yiJuZhaiYao = YiJuZhaiYao.objectFromData(obj.getString("data"));
                    listYiJuZhaiYao.clear();
                    listYiJuZhaiYao.addAll(yiJuZhaiYao.getRows());
                    final YiJuZhaiYaoWindow yiJuZhaiYaoWindow = new YiJuZhaiYaoWindow(AddCcsqXxActivity.this);
                    yiJuZhaiYaoWindow.showPopwn(this, listYiJuZhaiYao);
                    yiJuZhaiYaoWindow.setOnClickSelectionsItemListener(new YiJuZhaiYaoWindow.OnClickSelectionsItemListener() {
                        @Override
                        public void clickSelections(String ids) {
                            saveYiJu(ids);
                            yiJuZhaiYaoWindow.closeWindow();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1003:
                //获取部门
                try {
                    // The name fields are re-enabled before parsing, so they work again even if
                    // the department list fails to parse.
                    adapter.setTextViewClickabel(true);
                    String body = message.obj.toString();
                    JSONObject obj = new JSONObject(body);
                    List<QtryOrg> qtryOrgList = QtryOrg.objectFromData(obj.getString("data"));
                    showOrg(qtryOrgList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.setTextViewClickabel(true);
                }
                break;
            case 112:
                try {
                    String body = message.obj.toString();
                    JSONObject obj = new JSONObject(body);
                    show(SpdLcRyModle.objectFromDataList(obj.getString("data")));
                } catch (JSONException e) {
                    // On a bad user list the department popup is closed, and its dismiss listener
                    // re-enables the name fields.
                    popupWindowOrg.dismiss();
                    e.printStackTrace();
                }
                break;
            case 2749:
                try {
                    WorkSwXxModle.ListSqxx listSqxx = new WorkSwXxModle.ListSqxx();
                    String body = message.obj.toString();
                    JSONObject obje = new JSONObject(body);
                    String data = obje.getString("data");
                    JSONObject obj = new JSONObject(data);
                    // index is echoed at the top level of the reply, next to data. It picks the
                    // row that getPersonData asked about, whose id card, department and rank
                    // fields are then filled.
                    String index = obje.getString("index");
                    listCcsq.get(Integer.parseInt(index)).setSfzhm(obj.getString("idcard"));
                    listCcsq.get(Integer.parseInt(index)).setBmmc(obj.getString("bmmc"));
                    listCcsq.get(Integer.parseInt(index)).setJbmc(obj.getString("rank_text"));
                    listCcsq.get(Integer.parseInt(index)).setBmid(obj.getString("bmbm"));
                    listCcsq.get(Integer.parseInt(index)).setJbid(obj.getString("rank"));
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    String body = message.obj.toString();
                    JSONObject obj = new JSONObject(body);
                    // Every other code is an option list such as 9992 or 9994. The code is passed
                    // on so the popup knows which fields a pick should fill.
                    List<SpdSpyjSxqModle> fromDataList = SpdSpyjSxqModle.objectFromDataList(obj.getString("data"));
                    showpopuwindon(fromDataList, message.what);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    private RadioGroup radioGroup;
    private String dbid;
    private List<ChuChaiDiDian.RowsBean> listCcddTemp = new ArrayList<>();
    private ChuChaiDiDianAdapter ccddAdapter;

    /**
     * Fills the screen from workSwXxModle. A new form stops once the person list and the button
     * layout are set; a stored form also gets its ids and every field.
     */
    public void setdata() {
        // A missing or empty person list starts with one blank row, so the table always has a row
        // whose name can be tapped.
        if (workSwXxModle.getListSqxx() != null && workSwXxModle.getListSqxx().size() != 0) {
            listCcsq = workSwXxModle.getListSqxx();
        } else {
            WorkSwXxModle.ListSqxx listSqxx = new WorkSwXxModle.ListSqxx();
            listCcsq.add(listSqxx);
        }
        adapter = new MyAdpter(this, listCcsq);
        lvAddCcsqys.setAdapter(adapter);
        if ("1".equals(iscreate)) {
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
            getSharedPreferences("basicInfo", MODE_PRIVATE);
            return;
        }
        // The ids behind the displayed texts are reloaded too, because saveSpdxx writes these
        // fields back and not only the texts.
        if (!"1".equals(iscreate)) {
            cclxid = workSwXxModle.getModelLm().getCclx();
            chuChaiDiDianIdss = workSwXxModle.getModelLm().getCcddid();
            ccfwBm = SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "ccfw_input");
            chuChaiFanWeis = SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "ccfwmc_input");
            jtgjbm = workSwXxModle.getModelLm().getJtgjbm();
            ajbs = workSwXxModle.getModelLm().getCcajbs();
        }
        // nextlayout, which holds the save-next button, is shown unless type is "2". flagSpyj
        // becomes 1 when the node asks for a review opinion and 2 otherwise. Type "2" blocks focus
        // for every child of the form layout, which makes it read-only.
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
                // 只读查看时禁止编辑
                linearLayout11.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                nextlayout.setVisibility(View.GONE);
                llCy.setVisibility(View.INVISIBLE);
            }
        }
        tvCcsy.setText(workSwXxModle.getModel().getColumn7());
        tvCclx.setText(workSwXxModle.getModelLm().getCclxmc());
        if (tvCclx.getText().toString().equals("因案")) {
            llReasonForCase.setVisibility(View.VISIBLE);
            llGlajXxxx.setVisibility(View.VISIBLE);
        }
        // Start and end keep their first ten characters, the same yyyy-MM-dd form the pickers use,
        // so the stored values must be at least that long.
        tvKssj.setText(workSwXxModle.getModelLm().getKssj().substring(0, 10));
        tvJssj.setText(workSwXxModle.getModelLm().getJssj().substring(0, 10));
        tvCcts.setText(workSwXxModle.getModelLm().getTs());
        tvCcdd.setText(workSwXxModle.getModelLm().getCcddmc());
        tvCcfw.setText(workSwXxModle.getModelLm().getCcfw());
        tvJtgj.setText(workSwXxModle.getModelLm().getJtgjmc());
        tvDate.setText(workSwXxModle.getModel().getColumn8());
        etAy.setText(workSwXxModle.getModelLm().getCcay());
        etCbbm.setText(workSwXxModle.getModelLm().getCccbbm());
        etCbr.setText(workSwXxModle.getModelLm().getCccbr());
        tvReasonForCase.setText(workSwXxModle.getModelLm().getCcah());
        etTelephoneNumber.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "jbrdh_input"));
        tvBz.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "remark_textarea"));
        // Only "1" checks rbYes. Otherwise the group keeps its default and gdcc stays "2" until
        // the user changes it.
        if (workSwXxModle.getModel().getColumn4().equals("1")) {
            rbYes.setChecked(true);
        }
        titlename.setText(workSwXxModle.getModel().getNodeName());
        title.setText(workSwXxModle.getModel().getFymc() + workSwXxModle.getSpdModel().getFunctionName());
    }

    /**
     * Checks in order the reason, type, start, end, place, vehicle and every person's name. The
     * first empty value shows a toast, re-enables the save-next button and stops; if all pass, the
     * screen is copied into the model and sent.
     */
    public void saveSpdxx() {
        String Ccsy = tvCcsy.getText().toString();
        String xhs = "";
        if ("".equals(Ccsy)) {
            Toast.makeText(this, "出差事由不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        if ("".equals(tvCclx.getText().toString())){
            Toast.makeText(AddCcsqXxActivity.this,"出差类型不能为空",Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        if ("".equals(tvKssj.getText().toString())){
            Toast.makeText(AddCcsqXxActivity.this,"出差开始时间不能为空",Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        if ("".equals(tvJssj.getText().toString())){
            Toast.makeText(AddCcsqXxActivity.this,"出差结束时间不能为空",Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        if ("".equals(tvCcdd.getText().toString())){
            Toast.makeText(AddCcsqXxActivity.this,"出差地点不能为空",Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        if ("".equals(tvJtgj.getText().toString())){
            Toast.makeText(AddCcsqXxActivity.this,"交通工具不能为空",Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        for (WorkSwXxModle.ListSqxx sqxx:listCcsq){
            if ((sqxx.getRymc()==null || "".equals(sqxx.getRymc()))){
                Toast.makeText(AddCcsqXxActivity.this,"人员名称不能为空",Toast.LENGTH_SHORT).show();
                tvSaveNext.setEnabled(true);
                tvSaveNext.setText("下一步");
                return;
            }
        }
        // Rows are renumbered 1..n in list order, which closes gaps left by deletions. For three
        // rows xhs becomes "1,2,3,", trailing comma included, and is stored as column9.
        for (int i = 0; i < listCcsq.size(); i++) {
            listCcsq.get(i).setXh(String.valueOf(i + 1));
            xhs += String.valueOf(i + 1) + ",";
        }
        if ("1".equals(iscreate)) {
            // A new form gets a fresh ModelLm, so the case fields stay empty unless the type is
            // "因案".
            workSwXxModle.setModelLm((new WorkSwXxModle.ModelLm()));
            workSwXxModle.getModel().setColumn9(xhs);
            workSwXxModle.getModel().setColumn7(tvCcsy.getText().toString());
            workSwXxModle.getModel().setColumn4(gdcc);
            workSwXxModle.getModelLm().setCclxmc(tvCclx.getText().toString());
            workSwXxModle.getModelLm().setCclx(cclxid);

            workSwXxModle.getModelLm().setKssj(tvKssj.getText().toString());
            workSwXxModle.getModelLm().setJssj(tvJssj.getText().toString());
            workSwXxModle.getModelLm().setTs(tvCcts.getText().toString());

            if (tvCclx.getText().toString().equals("因案")){
                workSwXxModle.getModelLm().setCcay(etAy.getText().toString());
                workSwXxModle.getModelLm().setCccbbm(etCbbm.getText().toString());
                workSwXxModle.getModelLm().setCccbr(etCbr.getText().toString());
                workSwXxModle.getModelLm().setCcah(tvReasonForCase.getText().toString());
                workSwXxModle.getModelLm().setCcajbs(ajbs);
            }

            workSwXxModle.getModelLm().setCcddmc(tvCcdd.getText().toString());
            workSwXxModle.getModelLm().setCcddid(chuChaiDiDianIdss);
            // Range codes, remark and phone go into the map field. The map is passed with the spd
            // data list to changeListForMap, and it is also stored as JSON in spdJson.
            map.put("ccfw_input",ccfwBm);
            map.put("ccfwmc_input",chuChaiFanWeis);
            workSwXxModle.getModelLm().setCcfw(tvCcfw.getText().toString());
            workSwXxModle.getModelLm().setJtgjmc(tvJtgj.getText().toString());
            workSwXxModle.getModelLm().setJtgjbm(jtgjbm);
            workSwXxModle.getModel().setBt(tvCcsy.getText().toString());
            map.put("remark_textarea",tvBz.getText().toString());
            map.put("jbrdh_input",etTelephoneNumber.getText().toString());
            workSwXxModle.getModel().setColumn1(jingBanRen);
            workSwXxModle.getModel().setWh(wenHao);
            workSwXxModle.getModel().setColumn10("1");
            workSwXxModle.setListSqxx(listCcsq);
            workSwXxModle.getModel().setColumn8(dateToday);
            // For a new form the spd data starts as an empty list before SetValueUtils and
            // saveSpdXx work on the model.
            workSwXxModle.setSpdDataJson(new ArrayList<WorkSwXxModle.SpdDataJsonModle>());
            SetValueUtils.setValue(workSwXxModle);
            SpdDataZhUtils.saveSpdXx(workSwXxModle);
            SpdDataZhUtils.changeListForMap(map,workSwXxModle.getSpdDataJson());
            workSwXxModle.getModel().setSpdJson(new Gson().toJson(map));
            savehttpSpdxx();
        } else {
            workSwXxModle.getModel().setColumn9(xhs);
            workSwXxModle.getModel().setColumn7(tvCcsy.getText().toString());

            workSwXxModle.getModelLm().setCclxmc(tvCclx.getText().toString());
            workSwXxModle.getModelLm().setCclx(cclxid);

            // For any other type the case fields keep the values the loaded model already held.
            if (tvCclx.getText().toString().equals("因案")){
                workSwXxModle.getModelLm().setCcay(etAy.getText().toString());
                workSwXxModle.getModelLm().setCccbbm(etCbbm.getText().toString());
                workSwXxModle.getModelLm().setCccbr(etCbr.getText().toString());
                workSwXxModle.getModelLm().setCcah(tvReasonForCase.getText().toString());
                workSwXxModle.getModelLm().setCcajbs(ajbs);
            }
            workSwXxModle.getModelLm().setKssj(tvKssj.getText().toString());
            workSwXxModle.getModelLm().setJssj(tvJssj.getText().toString());
            workSwXxModle.getModelLm().setTs(tvCcts.getText().toString());
            workSwXxModle.getModelLm().setCcddmc(tvCcdd.getText().toString());
            workSwXxModle.getModelLm().setCcddid(chuChaiDiDianIdss);

            // A stored form already has spd data entries, so the values are updated through
            // saveSpddata instead of through the map.
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"ccfw_input",ccfwBm);
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"ccfwmc_input",chuChaiFanWeis);
            workSwXxModle.getModelLm().setCcfw(tvCcfw.getText().toString());
            workSwXxModle.getModelLm().setJtgjmc(tvJtgj.getText().toString());

            workSwXxModle.getModelLm().setJtgjbm(jtgjbm);
            workSwXxModle.getModel().setBt(tvCcsy.getText().toString());
            workSwXxModle.getModel().setColumn1(jingBanRen);
            workSwXxModle.getModel().setColumn4(gdcc);
            workSwXxModle.getModel().setWh(wenHao);
            workSwXxModle.getModel().setColumn8(dateToday);
            workSwXxModle.getModel().setColumn10("1");
            SetValueUtils.setValue(workSwXxModle);
            workSwXxModle.setListSqxx(listCcsq);
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "remark_textarea", tvBz.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "jbrdh_input", etTelephoneNumber.getText().toString());
            SpdDataZhUtils.saveSpdXx(workSwXxModle);
            edithttpSdxx();
        }

    }


    /**
     * Sends the same four parameters as savehttpSpdxx but to the edit service; both replies come
     * back as code 999.
     */
    public void edithttpSdxx() {
        Map<String, String> parmsmap = new HashMap<String, String>();
        Gson gs = new Gson();
        parmsmap.put("model", gs.toJson(workSwXxModle.getModel()));
        parmsmap.put("spyjModel", gs.toJson(spyjListModle));
        parmsmap.put("spdData", gs.toJson(workSwXxModle.getSpdDataJson()));
        parmsmap.put("taskId",workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_editSaveSpd", parmsmap, 999, 2);
    }

    /**
     * Used only for new forms; the reply (999) is handled the same way as an edit.
     */
    public void savehttpSpdxx() {
        Map<String, String> parmsmap = new HashMap<String, String>();
        Gson gs = new Gson();
        parmsmap.put("model", gs.toJson(workSwXxModle.getModel()));
        parmsmap.put("spyjModel", gs.toJson(spyjListModle));
        parmsmap.put("spdData", gs.toJson(workSwXxModle.getSpdDataJson()));
        parmsmap.put("taskId",workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_add_spd_xx", parmsmap, 999, 2);
    }


    int weizhi;


    /**
     * 保存审批意见
     */
    public void saveSpYj() {
        // The opinion text is turned into spyjListModle before the form is saved, so the save
        // request carries it.
        String spdSpyj = spdSpyjView.getEidtViewString();
        spyjListModle = new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle, spyjListModle, spdSpyj);
        saveSpdxx();
    }


    /**
     * Shows the basis summaries in a popup 60% of the screen wide and 40% high. Its confirm button
     * only closes it, and tapping an item does nothing.
     */
    private void openWindow() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        popupWindow = new PopupWindow((int) (screenWidth * 0.6), (int) (screenHeight * 0.4));

        View contentView = LayoutInflater.from(this).inflate(R.layout.popuw_clgl_ycsq_ccry, null);
        popupWindow.setContentView(contentView);
        final ListView listView = (ListView) contentView.findViewById(R.id.listview);
        TextView tvQr = (TextView) contentView.findViewById(R.id.tvQr);
        listView.setAdapter(new YiJuZhaiYaoAdapter(listYiJuZhaiYao, AddCcsqXxActivity.this));
        tvQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
        // 设置好参数之后再show
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.4f);
    }

    private int adapterNums = 1;

    /**
     * Draws one row per person with name, id card, department and rank. Tapping the name starts
     * the department and person lookup.
     */
    public class MyAdpter extends BaseAdapter {
        public Context context;
        public List<WorkSwXxModle.ListSqxx> listCcsq;
        /**
         * False while a department lookup is pending, which disables every name field. It is set
         * back by the department reply and by either popup's dismiss.
         */
        boolean flag = true;

        public void setTextViewClickabel(boolean f) {
            this.flag = f;
        }

        public MyAdpter(Context context, List<WorkSwXxModle.ListSqxx> listCcsq) {
            this.context = context;
            this.listCcsq = listCcsq;
        }

        @Override
        public int getCount() {
            return listCcsq.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the row object.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            Holder holder = new Holder();
            // A new row view is inflated on every call and the passed-in view is not reused; the
            // Holder tag is set but never read back.
            view = LayoutInflater.from(context).inflate(R.layout.activity_add_person_baseic_info_detail, null);
            holder.tvXm = (TextView) view.findViewById(R.id.tvXm);
            holder.tvSfzhm = (TextView) view.findViewById(R.id.tvSfzhm);
            holder.tvSsbm = (TextView) view.findViewById(R.id.tvSsbm);
            holder.tvJb = (TextView) view.findViewById(R.id.tvJb);
            holder.tvDelete = (TextView) view.findViewById(R.id.tvDelete);
            view.setTag(holder);
            holder.tvXm.setText(listCcsq.get(position).getRymc());
            holder.tvSfzhm.setText(listCcsq.get(position).getSfzhm());
            holder.tvSsbm.setText(listCcsq.get(position).getBmmc());
            holder.tvJb.setText(listCcsq.get(position).getJbmc());
            holder.tvXm.setEnabled(flag);

            holder.tvXm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disables every name field and redraws, so a second tap cannot start another
                    // department lookup.
                    flag = false;
                    notifyDataSetChanged();
                    getOrg();
                }
            });

            // The delete button is hidden when only one row is left, so this button cannot empty
            // the list.
            if (listCcsq.size() == 1) {
                holder.tvDelete.setVisibility(View.INVISIBLE);
            } else {
                holder.tvDelete.setVisibility(View.VISIBLE);
            }
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the one captured when the row was drawn; notifyDataSetChanged
                    // then redraws every row with fresh positions.
                    listCcsq.remove(position);
                    notifyDataSetChanged();
                }
            });
            return view;
        }
    }

    public static class Holder {
        public TextView tvXm;
        public TextView tvSfzhm;
        public TextView tvSsbm;
        public TextView tvJb;
        public TextView tvDelete;
    }

    private List<PersonData> personDataList = new ArrayList<>();

    private String rymd = "";
    private String ryid = "";
    private String ryid1 = "";
    private String ryid2 = "";
    private String clid1 = "";
    private String clid2 = "";
    private String deptNumbers = "";
    private String deptNames = "";
    PopupWindow popupWindowOrg;
    String deptNumber = "";

    /**
     * Asks for all departments of fydm; the reply is code 1003.
     */
    public void getOrg() {

        Map<String, String> parms = new HashMap<>();
        parms.put("fydm", fydm);
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, "ydbg_getDepartmentListJsonAll", parms, 1003, 2);
    }

    /**
     * Shows departments in a popup 80% of the screen in each direction. Choosing one stores its
     * number and name and requests its users (reply 112). Dismissing it restores the name fields
     * and the screen brightness.
     */
    public void showOrg(final List<QtryOrg> list) {

        popupWindowOrg = new PopupWindow(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        /*屏幕的宽高像素密度*/
        float px = dm.density;
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

//        清单宽度
        int width = (int) (screenWidth * 0.8);
//        清单高度
        int height = (int) (screenHeight * 0.8);
        popupWindowOrg.setWidth(width);
        popupWindowOrg.setHeight(height);

        View popuwview = LayoutInflater.from(this).inflate(R.layout
                .popwindow_jd_lc_org, null);
        popupWindowOrg.setContentView(popuwview);
        popupWindowOrg.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindowOrg.setOutsideTouchable(false);
        popupWindowOrg.setFocusable(true);
        RecyclerView view = (RecyclerView) popuwview.findViewById(R.id.view);
        TextView titlename = (TextView) popuwview.findViewById(R.id.titlename);
        LinearLayout iv_back = (LinearLayout) popuwview.findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(llManager);
        LcOrgAdapter lcfAdapter = new LcOrgAdapter(this, list, 1);
        view.setAdapter(lcfAdapter);
        titlename.setText("部门选择");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowOrg.dismiss();
            }
        });
        lcfAdapter.setOnLcOrgClick(new LcOrgAdapter.OnLcOrgClick() {

            @Override
            public void onSelectRyList(int where, int i, int create_type) {

            }

            @Override
            public void onClick(int p) {
                deptNumber = list.get(p).getDeptNo();
                deptName = list.get(p).getDeptName();
                getOrgRy(list.get(p).getDeptNo());
            }
        });
        //添加pop窗口关闭事件
        popupWindowOrg.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                adapter.setTextViewClickabel(true);
                adapter.notifyDataSetChanged();

                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.4f);
        popupWindowOrg.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void getOrgRy(String deptId) {

        Map<String, String> parms = new HashMap<>();
        parms.put("fydm", fydm);
        parms.put("deptNo", deptId);
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, "ydbg_getUserAllInfo", parms, 112, 2);
    }

    /**
     * Replaces the department popup with a user popup. Dismissing the department popup first also
     * runs its dismiss listener.
     */
    public void show(final List<SpdLcRyModle> li) {
        popupWindowOrg.dismiss();
        popupWindow = new PopupWindow(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        /*屏幕的宽高像素密度*/
        float px = dm.density;
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

//        清单宽度
        int width = (int) (screenWidth * 0.8);
//        清单高度
        int height = (int) (screenHeight * 0.8);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);

        View popuwview = LayoutInflater.from(this).inflate(R.layout
                .popuwidow_jd_lc, null);
        popupWindow.setContentView(popuwview);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Marks users who were selected before, so they show as chosen in this list.
        initdata(li);
        RecyclerView view = (RecyclerView) popuwview.findViewById(R.id.view);
        TextView tijiao = (TextView) popuwview.findViewById(R.id.tijiao);
        TextView qtry = (TextView) popuwview.findViewById(R.id.qtry);
        LinearLayout linearlayout = (LinearLayout) popuwview.findViewById(R.id.linearlayout);
        qtry.setVisibility(View.INVISIBLE);
        linearlayout.setVisibility(View.INVISIBLE);
        TextView titlename = (TextView) popuwview.findViewById(R.id.titlename);
        LinearLayout iv_back = (LinearLayout) popuwview.findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back reloads the department list before closing, so the user returns to choosing
                // a department.
                getOrg();
                popupWindow.dismiss();
            }
        });
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                adapter.setTextViewClickabel(true);
                adapter.notifyDataSetChanged();
                backgroundAlpha(1f);
            }
        });
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each user marked type 1 is added unless a row already has the same ryid. While
                // scanning, rows without a name, such as the blank starting row, are removed. Then
                // every row, old and new, gets a person-data request tagged with its index.
                for (int i = 0; i < li.size(); i++) {
                    if (li.get(i).getType() == 1) {
                        boolean flag = true;
                        Iterator<WorkSwXxModle.ListSqxx> iterator = listCcsq.iterator();
                        while (iterator.hasNext()) {
                            WorkSwXxModle.ListSqxx shxx = iterator.next();
                            if (shxx != null && shxx.getRymc() != null) {
                                if (shxx.getRyid().equals(li.get(i).getId())) {
                                    flag = false;
                                    break;
                                }
                            } else {
                                // 去掉未选人员的空行
                                iterator.remove();
                            }
                        }
                        if (flag) {
                            WorkSwXxModle.ListSqxx listSqxx = new WorkSwXxModle.ListSqxx();
                            listSqxx.setRymc(li.get(i).getFullname());
                            listSqxx.setRyid(li.get(i).getId());
                            listSqxx.setSpdid(workSwXxModle.getSpdid());
                            listCcsq.add(listSqxx);
                        }
                    }
                }
                for (int i = 0; i < listCcsq.size(); i++) {
                    getPersonData(listCcsq.get(i).getRyid(), i);
                }
                popupWindow.dismiss();
            }
        });
        backgroundAlpha(0.4f);
        titlename.setText("人员选择");
        qtry.setVisibility(View.GONE);
        LinearLayoutManager llManager = new LinearLayoutManager(this);
        llManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(llManager);
        CySpdRySelectAdapter lcfAdapter = new CySpdRySelectAdapter(li, this);
        view.setAdapter(lcfAdapter);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * The index is sent with the request and echoed in the reply, which is how the code-2749
     * branch finds the row to fill.
     */
    private void getPersonData(String ryid, int index) {
        Map<String, String> parms = new HashMap<>();
        parms.put("userid", ryid);
        parms.put("index", String.valueOf(index));
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, "ydbg_ranYuanXinXi_HuoQu", parms, 2749, 2);
    }

    /**
     * For each earlier selection found in the new list, marks the match as type 1 and drops it
     * from selectPeoplelist; selections not found stay. With A and B selected and a list holding
     * only A, A is marked and selectPeoplelist ends as [B].
     */
    public void initdata(List<SpdLcRyModle> li) {
        List<SpdLcRyModle> list = new ArrayList<>();
        for (int i = 0; i < selectPeoplelist.size(); i++) {
            boolean notFound = true;
            for (int z = 0; z < li.size(); z++) {
                if (li.get(z).getId().equals(selectPeoplelist.get(i).getId())) {
                    notFound = false;
                    li.get(z).setType(1);
                }
            }
            if (notFound) {
                list.add(selectPeoplelist.get(i));
            }
        }
        selectPeoplelist.clear();
        selectPeoplelist.addAll(list);
    }

    List<SpdLcRyModle> selectPeoplelist = new ArrayList<>();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            this.finish();
        }

        if (v.getId()==R.id.tvReasonForCase){
            Intent intent = new Intent(this,CcsqCaseInfoActivity.class);
            // Set before the case screen starts, so the onResume that follows reloads the case
            // fields.
            caseInfoOpened = true;
            // The case screen gets type "2" for a stored form and "1" otherwise, along with the
            // spdid and the current case number text.
            if (iscreate.equals("2")){
                intent.putExtra("spdid",workSwXxModle.getSpdid());
                intent.putExtra("ahqc",tvReasonForCase.getText().toString());
                intent.putExtra("type","2");
                startActivity(intent);
            }else {
                intent.putExtra("spdid",workSwXxModle.getSpdid());
                intent.putExtra("type","1");
                intent.putExtra("ahqc",tvReasonForCase.getText().toString());
                startActivity(intent);
            }
        }

        //选择摘要
        if (v.getId() == R.id.tvSelectDependeces){
            getYiJuZhaiYao();
        }

        if (v.getId() == R.id.tvSaveNext) {
            //保存和下一步共用
            if (YanZhengFangFa.isMobileNO(etTelephoneNumber.getText().toString())) {
                tvSaveNext.setEnabled(false);
                tvSaveNext.setText("提交中");
                saveSpdxx();
            } else {
                Toast.makeText(AddCcsqXxActivity.this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            }
        }
        if (v.getId() == R.id.tvSave) {
            // Without a node model the form is saved directly; with one, the review opinion is
            // built first.
            if (workSwXxModle.getNodeModel() == null) {
                saveSpdxx();
            } else {
                saveSpYj();
            }
        }

        if (v.getId() == R.id.llZw) {
            Map<String, String> parm = new HashMap<>();
            parm.put("spdid", spdid);
            new CommonToJump().zw(AddCcsqXxActivity.this, url, busiCode, parm);
        }
        if (v.getId() == R.id.llFj) {
            new CommonToJump().fj(AddCcsqXxActivity.this, spdid);
        }
        if (v.getId() == R.id.tvCclx) {
            // 9992 and 9994 are the codes showpopuwindon matches to fill the type and the vehicle.
            selectCcsqCclx(9992, "3");
        }
        if (v.getId() == R.id.tvCcdd) {
            getChuChaiDiDian();
        }

        if (v.getId() == R.id.tvJtgj) {
            selectCcsqXX(9994, "3");
        }
        if (v.getId() == R.id.tvKssj) {
            hideInput();
            final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // The end date is parsed first so the day count can be worked out on pick. An empty or
            // unparsable end leaves d2 as it was.
            try {
                d2 = df.parse(tvJssj.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The picker shows only year, month and day, as set by the setType flags below.
            TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvKssj.setText(getTime(date));
                    try {
                        d1 = df.parse(tvKssj.getText().toString());
                        if (d2 != null) {
                            // Days are counted inclusively: the millisecond gap divided by one
                            // day, plus one. Dates two days apart give 2 + 1 = 3, and the same
                            // date gives 1. A negative gap only shows a toast, keeping the picked
                            // date and the old count.
                            diff = d2.getTime() - d1.getTime(); // 这样得到的差值是毫秒级别
                            if (diff < 0) {
                                Toast.makeText(AddCcsqXxActivity.this, "开始时间不能超过结束时间", Toast.LENGTH_SHORT).show();
                            } else {
                                if (diff == 0) {
                                    days = 1;
                                } else {
                                    days = (diff / (1000 * 60 * 60 * 24) + 1);//以天数为单位取整
                                }
                                tvCcts.setText("" + days);
                                System.out.println("天数===========" + days);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).build();
            pvTime.show();
        }
        if (v.getId() == R.id.tvJssj) {
            hideInput();
            final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            try {
                d1 = df.parse(tvKssj.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvJssj.setText(getTime(date));
                    try {
                        // The count is only updated once a start date has been parsed.
                        if (d1 != null) {
                            d2 = df.parse(tvJssj.getText().toString());
                            diff = d2.getTime() - d1.getTime(); // 这样得到的差值是毫秒级别
                            if (diff < 0) {
                                Toast.makeText(AddCcsqXxActivity.this, "结束时间不能早于开始时间", Toast.LENGTH_SHORT).show();
                            } else {
                                if (diff == 0) {
                                    days = 1;
                                } else {
                                    days = (diff / (1000 * 60 * 60 * 24) + 1);//以天数为单位取整
                                }
                                tvCcts.setText("" + days);
                                System.out.println("天数===========" + days);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).build();
            pvTime.show();
        }
    }

    private List<ChuChaiDiDian.RowsBean> chuChaiDiDianRows = new ArrayList<>();

    private void getChuChaiDiDian() {
        Map<String, String> parm = new HashMap<>();
        // Asks for up to 1000 places with an empty name filter, starting at offset page*pageSize.
        // The reply (5762) opens the place window.
        parm.put("sfmc", "");
        parm.put("offset", String.valueOf(page * pageSize));
        parm.put("limit", "1000");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_CaiWuGuanLi_chuChaDeZhi", parm, 5762, 2);
    }

    protected void hideInput() {
        InputMethodManager v =
                (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view =
                this.getWindow().peekDecorView();
        // peekDecorView may return null before the window has a decor view, so the keyboard is
        // only hidden when one exists.
        if (view != null) {
            v.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private String getTime(Date date) {
        // Formats in the formatter's default time zone, giving the same yyyy-MM-dd form the
        // pickers parse back.
        SimpleDateFormat timeZoneGMT = new SimpleDateFormat("yyyy-MM-dd");
        return timeZoneGMT.format(date);
    }

    /**
     * Returns the value of the first entry whose key matches, or an empty string if none matches.
     */
    public String datahuqquchange(List<WorkSwXxModle.SpdDataJsonModle> jsonModleList, String keyst) {
        for (int i = 0; i < jsonModleList.size(); i++) {
            if (jsonModleList.get(i).getSpdKey().equals(keyst)) {
                return jsonModleList.get(i).getSpdValue();
            }
        }
        return "";
    }

    /**
     * Updates every entry with the key. If none exists, appends one whose dataType is the part
     * after the first underscore, so "remark_textarea" gets "textarea"; keys must therefore
     * contain an underscore.
     */
    public void setSpDataJsonModle(List<WorkSwXxModle.SpdDataJsonModle> jsonModleList, String keyst, String valuestr) {
        boolean found = false;
        for (int i = 0; i < jsonModleList.size(); i++) {
            if (jsonModleList.get(i).getSpdKey().equals(keyst)) {
                jsonModleList.get(i).setSpdValue(valuestr);
                found = true;
            }
        }
        if (!found) {
            String[] split = keyst.split("_");
            WorkSwXxModle.SpdDataJsonModle spdDataJsonModle = new WorkSwXxModle.SpdDataJsonModle();
            spdDataJsonModle.setSpdValue(valuestr);
            spdDataJsonModle.setSpdKey(keyst);
            spdDataJsonModle.setDataType(split[1]);
            jsonModleList.add(spdDataJsonModle);
        }
    }


    /**
     * 根据ListView子项的高度动态设置listview的高
     *
     * @param listView ListView对象
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // Three rows of 50 px with a 2 px divider give 150 + 2 × 2 = 154 px. measure(0, 0)
        // measures each row without size limits.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listViewItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listViewItem.measure(0, 0);
            // 计算所有子项的高度和
            totalHeight += listViewItem.getMeasuredHeight();

        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        listView.setLayoutParams(params);
    }

    /**
     * Keeps only opinions whose spyjStatus is 1, in their original order. The parameter shadows
     * the workSwXxModle field.
     */
    public List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList(List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> workSwXxModle) {
        List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> listspyj = new ArrayList<>();
        for (int i = 0; i < workSwXxModle.size(); i++) {
            if (workSwXxModle.get(i).getSpyjStatus() == 1) {
                listspyj.add(workSwXxModle.get(i));
            }
        }
        return listspyj;
    }

    /**
     * Lists options in a popup 60% of the screen wide and 40% high; type is the request code, and
     * it decides which fields a pick fills.
     */
    public void showpopuwindon(final List<SpdSpyjSxqModle> li, final int type) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        popupWindow = new PopupWindow((int) (screenWidth * 0.6), (int) (screenHeight * 0.4));

        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.popuw_clgl_ycsq, null);
        popupWindow.setContentView(contentView);
        final ListView listView = (ListView) contentView.findViewById(R.id.listview);
        listView.setAdapter(new ClglSelectClRyAdapter(li, AddCcsqXxActivity.this));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Codes without a case here make a pick neither fill a field nor close the window.
                switch (type) {
                    case 9992:
                        cclxid = li.get(i).getVal();
                        tvCclx.setText(li.get(i).getText());
                        // "因案" shows the case sections and blanks their texts while keeping ajbs.
                        // Any other type blanks them, resets ajbs and hides the sections.
                        if ("因案".equals(li.get(i).getText())){
                            llReasonForCase.setVisibility(View.VISIBLE);
                            llGlajXxxx.setVisibility(View.VISIBLE);
                            tvReasonForCase.setText("");
                            etAy.setText("");
                            etCbbm.setText("");
                            etCbr.setText("");
                        }else {
                            tvReasonForCase.setText("");
                            etAy.setText("");
                            etCbbm.setText("");
                            etCbr.setText("");
                            ajbs = "";
                            llReasonForCase.setVisibility(View.GONE);
                            llGlajXxxx.setVisibility(View.GONE);
                        }
                        popupWindow.dismiss();
                        break;
                    case 9994:
                        tvJtgj.setText(li.get(i).getText());
                        jtgjbm = li.get(i).getVal();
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
        // 设置好参数之后再show
        backgroundAlpha(0.4f);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // 0.4 dims the screen while a popup is open and 1 restores it. Every popup here sets both.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * page is not changed anywhere in this class, so every offset built from it is 0.
     */
    private int page = 0;
    private int pageSize = 10;


    List<YiJuZhaiYao.RowsBean> listYiJuZhaiYao = new ArrayList<>();
    private List<YiJuZhaiYaoList> yiJuZhaiYaoLists = new ArrayList<>();

    /**
     * Fetches the first pageSize basis summaries (reply 890). A choice in the window then saves
     * the selection (5467), and a "true" status reloads the chosen list (4678).
     */
    private void getYiJuZhaiYao() {
        Map<String, String> parm = new HashMap<>();
        parm.put("spdlx", "ryjf");
        parm.put("mc", "");
        parm.put("scr", "");
        parm.put("lx", "");
        parm.put("offset", String.valueOf(page * pageSize));
        parm.put("limit", String.valueOf(pageSize));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_aiWuGuanLi_YiXuanze", parm, 890, 2);
    }

    /**
     * Reloads the basis items chosen for this spdid; the reply (4678) replaces lvDependences'
     * list.
     */
    private void showYiJuZhaiYao() {
        Map<String, String> parm1 = new HashMap<>();
        parm1.put("lx", "ysyj");
        parm1.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_queryClxxList", parm1, 4678, 2);
    }


    /**
     * ids is the selection string from the summary window, saved for this spdid; the reply is code
     * 5467.
     */
    private void saveYiJu(String id) {
        Map<String, String> parm = new HashMap<>();
        parm.put("lx", "ysyj");
        parm.put("spdid", spdid);
        parm.put("ids", id);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_save_caiwuguanli_yiju_xuanze", parm, 5467, 2);
    }

    EditText tvb1jsy2;
    EditText tvb2jsy2;

    String sfpcstr = "1";

    String number;
    String deptName = "";
    private String wenHao;
    int nums;
    /**
     * url and busiCode are passed to CommonToJump.zw to open the main document of spdid.
     */
    String url = ConfigUtil.ydbgurl + "/request.shtml";
    String busiCode = "ydbg_findWsFileBySpId";//参数:spdid
    List<Map<String, String>> listPc = new ArrayList<>();


    /**
     * The reply code 123 has no branch of its own, so it lands in the default branch, and
     * showpopuwindon has no case for 123.
     */
    public void selectmdd(String clr) {
        Map<String, String> parms = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        parms.put("fydm", fydm);
        parms.put("lb", clr);
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, "ydbg_YcsqGetMdd", parms, 123, 2);
    }

    /**
     * Same option request as selectCcsqXX but without a dataCode, carrying fydm and an empty ycid
     * instead.
     */
    public void selectClglXX(int requestID, String property) {
        Map<String, String> parms = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        parms.put("fydm", fydm);
        parms.put("ycid", "");
        map.put("selectid", property);
        map.put("mapPar", new Gson().toJson(parms));
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, "ydbg_XptzSelect", map, requestID, 2);
    }

    /**
     * Looks up the main document of spdid; the code-23 reply picks a file path and opens it.
     */
    public void selectzw() {
        Map<String, String> parmsmap = new HashMap<String, String>();
        parmsmap.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findWsFileBySpId", parmsmap, 23, 2);
    }

    /**
     * Downloads the file from ConfigUtil.ydbgfileurl and, once the download completes, opens the
     * saved copy through openFile.
     */
    public void openzw(String fileName, String methodName, String keyfile) {
        MyHttpCliet httpClient = new MyHttpCliet(this);
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("filePath", fileName);

        arrayMap.put("keyFile", keyfile);
        String urls = ConfigUtil.ydbgfileurl;
        httpClient.httpGetFile(urls, methodName, arrayMap, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onCompleteRateChanged(long l) {

            }

            @Override
            public void onDownloadCompleted(String savePath) {
                File file = new File(savePath);
                openFile(file);
            }
        });

    }

    public void openFile(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = ConfigUtil.getMIMEType(file);

        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
//如果 SDK 版本>=24，即：Build.VERSION.SDK_INT >= 24
            uri = UriUtils.getUri(this, file);
        } else {
            uri = Uri.fromFile(file);
        }
        // PDFs open in the in-app PdfShowActivity. Other types go to any viewer for their MIME
        // type, with read permission granted on the URI.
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

    /**
     * Requests the next document number for this form type and court; the code-2001 reply builds
     * wenHao.
     */
    private void getSpdWh(String spdbm,String moduleCode) {
        Map<String, String> parmsmap = new HashMap<String, String>();
        parmsmap.put("moduleCode", moduleCode);
        parmsmap.put("spdbm",spdbm);
        parmsmap.put("fydm", fydm);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getspdwh", parmsmap, 2001, 2);
    }
}
