/*
 * Creates or edits a party-committee and mass-organization budget form. It loads a form record
 * from the server, lets the user fill budget rows, subjects, dates and basis entries, saves the
 * form, and then opens the flow step screen. Every server call goes through httpRequst with a
 * numeric code, and httpResponse switches on that code to continue the chain, so one tap often
 * spans several round trips. A first load answers code 22 and runs setdata. A save answers 999,
 * sets nextFlag and reloads, and that second code 22 answer calls getLc, whose 888 answer starts
 * JdSpdActivity. The fields workSwXxModle, listDangWeiQunTuan and map hold the form state shared
 * by these steps, and iscreate decides whether a save creates or edits.
 */
package com.galbevo.ycsqydbg.cwgl.dwjqtys;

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
import com.galbevo.ycsqydbg.cwgl.adapter.KeMuAdapter;
import com.galbevo.ycsqydbg.cwgl.adapter.YiJuZhaiYaoAdapter;
import com.galbevo.ycsqydbg.cwgl.adapter.YiJuZhaiYaoListAdapter;
import com.galbevo.ycsqydbg.cwgl.model.KeMuGuanLi;
import com.galbevo.ycsqydbg.cwgl.model.KeMuGuanLiTree;
import com.galbevo.ycsqydbg.cwgl.model.RmbUntil;
import com.galbevo.ycsqydbg.cwgl.model.YiJuZhaiYao;
import com.galbevo.ycsqydbg.cwgl.model.YiJuZhaiYaoList;
import com.galbevo.ycsqydbg.cwgl.popupwindow.FastJumpSelectionsWindow;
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

//党委及群团添加界面
public class AddDangWeiQunTuanXxActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ivBack, linearlayout, nextlayout;
    LinearLayout linearLayout11;
    private LinearLayout llZw, llCyqk, llLc, llFj, llCy;
    private TextView tvSave, tvSaveNext;
    private TextView title, titlename;

    private TextView tvGznr, tvCjry, tvBz, tvKssj, tvJssj, tvHjxx, tvHjdx, tvAdd, tvDate, tvJingBanRen;
    private TextView tvcfsj,tvsqbm,tvfhsj, tvsqr,tvcdt, tvyczl, tvccbh, tvccmd, tvYcsy;
    EditText tvmdd, tvlxdh, tvxxsm, tvccrs;
    private TextView tvb1jsy1, tvb1cccl,  tvb2jsy1, tvb2cccl;
    EditText tvb1jsy2, tvb2jsy2;
    private TextView tvQjsy, tvQjmc, tvQjrxm, tvQjts, tvQjkssj, tvQjjssj;

    private MyListVIew listView1, listView2, listView3, listView, listView4, lvAddDangWeiQunTuan;
    private PopupWindow popupWindow;
    PopupWindow popupWindowOrg;

    /**
     * Approval opinion sent with every save. It stays null unless saveSpYj built it, and Gson then
     * writes it as "null".
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle=null;
    List<YcsqModel> ycsqModelList = new ArrayList<>();

    /**
     * Adapter for the budget rows, created in setdata. The add-row button and the subject tree
     * picker call notifyDataSetChanged on it, so both need setdata to have run first.
     */
    private KeMuAdapter adapter;

    private TextView tvFastJumpSelections;
    private TextView tvSelectDependeces, tvUploadDependences;
    private MyListVIew lvDependences;
    private EditText etNbryj;
    private EditText etTelephoneNumber;
    private RadioGroup radioGroup;

    String qjsy;
    String qjsyid;
    /**
     * Whole form record parsed from each code 22 reply. saveSpdxx writes the screen's values into
     * it before sending it back.
     */
    WorkSwXxModle workSwXxModle;
    YcsqModel ycsqModel;
    private  String fydm,fyjc,jingBanRen,department;

    /**
     * "1" when the screen was opened to create a form. The code 22 handler switches it to "2" once
     * the server returns a record with a model and an id, and saveSpdxx, showpopuwindon and show
     * choose their create or edit branch by it.
     */
    private  String iscreate;
    private  String spdCode;
    private  String spdid;
    private  String spyjId;
    private  String processInstanceId;
    private  String processInstancesId;
    private  String flowCode;
    private  String primaryId;
    private  String moduleCode;
    private  String currentTaskId;
    private  String currentTaskName;
    private  String clid1 = "",clid2 = "";
    private String ryid2 = "",ryid1 = "";
    private  String dbid;
    private int lctype=1;
    /**
     * People picked on earlier visits to the person picker. initdata and the confirm button in
     * show keep it up to date across repeated visits.
     */
    List<SpdLcRyModle> selectPeoplelist = new ArrayList<>();
    String sfpcstr="1";
    private String nodeId;
    private String deptNo;
    private String userId;
    private String userName;
    private String dateToday;
    private boolean isStartFlow;
    String deptNumber = "";
    String deptName = "";

    /**
     * Set by setdata to 2 when the current node needs no approval opinion and to 1 when it asks
     * for one.
     */
    private int flagSpyj=1;

    /**
     * url and busiCode are handed to CommonToJump when the body text entry is tapped.
     */
    String url=ConfigUtil.ydbgurl + "/request.shtml";
    String busiCode="ydbg_findWsFileBySpId";

    CheckBox sfsdsr;
    String number;
    int nums;

    List<Map<String,String>> listPc = new ArrayList<>();
    /**
     * Staging map of form keys to values, used in create mode. The pickers and saveSpdxx put
     * entries such as "bz_textarea" here, and saveSpdxx turns it into the form data list and the
     * model's spdJson. In edit mode, values go straight into the model's data list instead.
     */
    Map<String,String> map = new HashMap<>();
    private  String fymc;

    /**
     * Read from the launching intent. "2" makes setdata lock the whole form and hide the next-step
     * bar.
     */
    private String type;
    // 保存成功后重新加载数据时进入流程选择
    boolean nextFlag=false;

    private int pageIndex = 1;

    /**
     * Budget rows shown in lvAddDangWeiQunTuan. setdata may point this field at the list held by
     * workSwXxModle, after which both refer to the same list object.
     */
    public  List<WorkSwXxModle.ListKm> listDangWeiQunTuan = new ArrayList<>();
    public int clglryType;
    WorkSpyjAdapter adapter1;
    WorkSpyjAdapter adapter2;

    WorkSpyjAdapter adapter3;
    WorkSpyjAdapter adapter4;

    YccqAdapter adapterPc;
    List<YiJuZhaiYao.RowsBean> listYiJuZhaiYao = new ArrayList<>();
    YiJuZhaiYaoListAdapter adapterYiJuZhaiYao;

    int pageSize =10;
    int page = 0;

    /**
     * Code of the chosen quick subject, set by the 1411 picker or loaded from the model, and saved
     * beside tvFastJumpSelections' text.
     */
    private String fastJumpbm = "";
    /**
     * Row numbers joined with a trailing comma, e.g. "1,2,3," for three rows. The totals listener
     * rebuilds it and saveSpdxx stores it in column3.
     */
    private String numbers = "";
    private List<KeMuGuanLi> listKeMuGuanLi = new ArrayList<>();
    private List<KeMuGuanLiTree> listKeMuGuanLiTree = new ArrayList<>();
    /**
     * Index of the row whose subject name was tapped. The subject tree callbacks write their
     * choice into this row.
     */
    private int keMuPosition;

    private  YiJuZhaiYao yiJuZhaiYao;
    int weizhi;
    private List<YiJuZhaiYaoList> yiJuZhaiYaoLists = new ArrayList<>();
    /**
     * Document number built by the 2001 handler. It stays null when no number was requested, which
     * the edit branch of saveSpdxx checks before using it.
     */
    private String wenHao;
    private String departid;

    /**
     * Budget limit compared with the lower-case total before submitting. At 0.00 the comparison is
     * skipped.
     */
    private double ysed = 0.00;

    /**
     * Listener that recomputes totals. It is kept so that the row delete handler can call it
     * directly after removing a row.
     */
    private KeMuAdapter.YuSuanEeDuTextChangedListener totalsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_dangweiquntuan_detail);
        // Reads cached login data, with an empty string for any missing key. jingBanRen must be
        // read before initViews, because initViews puts it on screen.
        SharedPreferences sharedPreferences = getSharedPreferences("basicInfo", 0);
        fydm = sharedPreferences.getString("fydm", "");
        fyjc = sharedPreferences.getString("fyjc", "");
        jingBanRen = sharedPreferences.getString("name", "");
        department = sharedPreferences.getString("department", "");
        initViews();

        Intent intent = getIntent();
        iscreate = intent.getStringExtra("iscreate");
        spdCode = intent.getStringExtra("spdCode");
        // "1" starts a new form through creatData. Anything else, including a missing extra, loads
        // an existing form by id, module code, task id and node id. Both replies arrive as code
        // 22.
        if ("1".equals(iscreate)) {
            creatData();
            isStartFlow = true;

        }else {
            isStartFlow = false;
            getdata(getIntent().getStringExtra("id"),getIntent().getStringExtra("modulecode"),getIntent().getStringExtra("taskid"),getIntent().getStringExtra("nodeid"));
        }


    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    // 创建数据
    public void creatData() {
        Intent intent = getIntent();
        Map<String, String> map = new HashMap<>();
        map.put("spdCode", spdCode);
        // Code 22 routes the new record to the same handler that processes a loaded record.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_create_spd_xx", map, 22, 1);
        type = intent.getStringExtra("type");

    }

    // 刷新数据
    public void getdata(String primaryId,String moduleCode,String taskId,String taskKey) {
        Intent intent = getIntent();
        Map<String, String> map = new HashMap<>();
            // spdid is first taken from the intent's "id" extra. The code 22 handler overwrites it
            // with the form id found in the reply.
            spdid = getIntent().getStringExtra("id");
            map.put("primaryId", primaryId);
            map.put("moduleCode", moduleCode);
            map.put("taskId", taskId);
            map.put("taskKey", taskKey);
            // After a save this is called with a null task id and key. nextFlag then makes the
            // reply lead to getLc rather than setdata.
            httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_inDetialSpdPage", map, 22, 1);
        type = intent.getStringExtra("type");
    }

    private void initViews() {
        //***公用组件
        dateToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        tvHjdx = (TextView) findViewById(R.id.tvHjdx);
        tvHjxx = (TextView) findViewById(R.id.tvHjxx);
        tvAdd = (TextView) findViewById(R.id.tvAdd);
        tvJingBanRen = (TextView) findViewById(R.id.tvJingBanRen);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvJingBanRen.setText(jingBanRen);
        tvDate.setText(dateToday);
        lvAddDangWeiQunTuan = (MyListVIew) findViewById(R.id.lvAddDangWeiQunTuan);
        tvSelectDependeces = (TextView) findViewById(R.id.tvSelectDependeces);
        tvUploadDependences = (TextView) findViewById(R.id.tvUploadDependences);
        lvDependences = (MyListVIew) findViewById(R.id.lvDependences);
        tvSelectDependeces.setOnClickListener(this);
        tvUploadDependences.setOnClickListener(this);


        tvGznr = (TextView) findViewById(R.id.tvGznr);
        tvKssj = (TextView) findViewById(R.id.tvKssj);
        tvCjry = (TextView) findViewById(R.id.tvCjry);
        tvJssj = (TextView) findViewById(R.id.tvJssj);
        tvBz = (TextView) findViewById(R.id.tvBz);
        linearLayout11 = findViewById(R.id.layout);
        tvBt = findViewById(R.id.tvBt);
        tvcfsj=findViewById(R.id.tvcfsj);
        tvfhsj=findViewById(R.id.tvfhsj);
        tvsqr=findViewById(R.id.tvsqr);
        tvsqbm=findViewById(R.id.tvsqbm);
        tvcdt=findViewById(R.id.tvcdt);
        tvmdd=findViewById(R.id.tvmdd);
        tvlxdh= findViewById(R.id.tvlxdh);
        tvyczl=findViewById(R.id.tvyczl);
        tvxxsm=findViewById(R.id.tvxxsm);
        tvccbh= findViewById(R.id.tvccbh);
        tvccrs= findViewById(R.id.tvccrs);
        tvccmd=findViewById(R.id.tvccrmd);
        tvYcsy=findViewById(R.id.tvYcsy);


        tvb1jsy1=findViewById(R.id.tvb1jsy1);
        tvb1jsy2=findViewById(R.id.tvb1jsy2);
        tvb1cccl=findViewById(R.id.tvb1cccl);

        tvb2jsy1=findViewById(R.id.tvb2jsy1);
        tvb2jsy2=findViewById(R.id.tvb2jsy2);
        tvb2cccl=findViewById(R.id.tvb2cccl);

        listView1=findViewById(R.id.listview1);
        listView2=findViewById(R.id.listview2);


        listView3=findViewById(R.id.listview3);
        listView = (MyListVIew) findViewById(R.id.listView);
        linearlayout =  findViewById(R.id.linearlayout);
        nextlayout = findViewById(R.id.nextlayout);
        title = (TextView) findViewById(R.id.title);
        tvSave = findViewById(R.id.tvSave);
        tvSaveNext = findViewById(R.id.tvSaveNext);
        ivBack =  findViewById(R.id.iv_back);
        llZw =  findViewById(R.id.llZw);//正文
        llCyqk =  findViewById(R.id.llCyqk);
        llLc =  findViewById(R.id.llLc);//流程
        llFj = findViewById(R.id.llFj);//附件列表
        llCy =  findViewById(R.id.llCy);

        titlename =  findViewById(R.id.titlename);

        tvFastJumpSelections = findViewById(R.id.tvFastJumpSelections);

        etTelephoneNumber = findViewById(R.id.etTelephoneNumber);
        spdSpyjView = (SpdSpyjView) findViewById(R.id.spdspyj);

        tvSave.setOnClickListener(this);
        tvSaveNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llZw.setOnClickListener(this);
        llCyqk.setOnClickListener(this);
        llLc.setOnClickListener(this);
        llFj.setOnClickListener(this);
        tvKssj.setOnClickListener(this);
        tvJssj.setOnClickListener(this);
        // Only the attachment entry starts visible. The body text, flow and other entries are laid
        // out but hidden.
        llZw.setVisibility(View.INVISIBLE);

        llCyqk.setVisibility(View.INVISIBLE);
        llLc.setVisibility(View.INVISIBLE);
        llFj.setVisibility(View.VISIBLE);
        llCy.setVisibility(View.INVISIBLE);

        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new row is numbered one past the current count and tied to the form id. It
                // needs workSwXxModle and adapter, which exist only after the first code 22 reply
                // has reached setdata.
                WorkSwXxModle.ListKm km = new WorkSwXxModle.ListKm();
                km.setXh(String.valueOf(listDangWeiQunTuan.size()+1));
                km.setSpdid(workSwXxModle.getSpdid());
                listDangWeiQunTuan.add(km);
                adapter.notifyDataSetChanged();
            }
        });

        tvFastJumpSelections.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFastJumpSelectionsInfo();
            }
        });


        SharedPreferences sharedPreferences = getSharedPreferences("basicInfo", 0);
        fymc = sharedPreferences.getString("fymc", "");
        // Title from the cached fymc value. setdata replaces it with the loaded model's name plus
        // the function name.
        title.setText(fymc+"党委及群团经费预算");
    }

    private void getFastJumpSelectionsInfo() {
        Map<String, String> map = new HashMap<>();
        Map<String, String> param = new HashMap<>();
        {
            // The data code goes inside a JSON string under "mapPar", e.g.
            // {"dataCode":"cwys_zxkm"}, with selectid "3". The reply, code 1411, opens the quick
            // subject picker.
            map.put("dataCode", "cwys_zxkm");
            param.put("selectid", "3");
            param.put("mapPar", new Gson().toJson(map));
            httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", param, 1411, 2);
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {

            AddDangWeiQunTuanXxActivity.this.finish();
        }
        if (v.getId() == R.id.tvSelectDependeces) {
            getYiJuZhaiYao();
        }
        if (v.getId() == R.id.tvUploadDependences) {
        }
        // Without a node model the form is saved directly. With one, saveSpYj first builds the
        // approval opinion from spdSpyjView and then calls saveSpdxx. This path leaves the next
        // button enabled.
        if (v.getId() == R.id.tvSave) {
            if(workSwXxModle.getNodeModel()==null){
                saveSpdxx();
            }else {
                saveSpYj();// 得到审批意见
            }
        }
        if (v.getId() == R.id.tvSaveNext) {

            // The phone check runs before the totals check and before saveSpdxx's own non-empty
            // checks, so an invalid number stops the submit here with its own message.
            if (!YanZhengFangFa.isMobileNO(etTelephoneNumber.getText().toString())) {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
                return;
            }

            if (tvHjxx.getText().toString() != null) {


                // Exact double comparison. With ysed 500.0, a total of "500.0" lets the submit go
                // on and "499.5" stops it. A ysed of 0.00 turns the check off.
                if (ysed != 0.00 && ysed != Double.valueOf(tvHjxx.getText().toString())) {


                    Toast.makeText(this, "预算额度与实际支出不一致", Toast.LENGTH_SHORT).show();

                    return;
                }
            }

            // The button stays disabled for the whole save chain. Each failing check, or server
            // reply that ends the chain, sets it back to "下一步".
            tvSaveNext.setEnabled(false);
            tvSaveNext.setText("提交中");
            saveSpdxx();
        }
        // 显示正文
        if (v.getId() == R.id.llZw) {

            Map<String,String> map=new HashMap<>();
            map.put("spdid",spdid);
            CommonToJump jump = new CommonToJump();
            jump.zw(this,url, busiCode, map);
        }
        // 附件列表
        if (v.getId() == R.id.llFj) {
            CommonToJump jump = new CommonToJump();
            jump.fj(this,spdid);
        }

        if (v.getId() == R.id.tvKssj) {
            // The keyboard is hidden first so it does not cover the date picker.
            hideInput();
            showTime(tvKssj);
        }
        if (v.getId() == R.id.tvJssj) {
            hideInput();
            showTime(tvJssj);
        }
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null while the window has no decor view yet, and then nothing is
        // hidden.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private void getYiJuZhaiYao(){
        Map<String, String> map = new HashMap<>();
        map.put("spdlx", "dwjqtjf");
        map.put("mc", "");
        map.put("scr", "");
        map.put("lx", "");
        // The offset is page times pageSize, so page 0 with size 10 asks for rows 0 to 9 of basis
        // entries of type "dwjqtjf". The empty filters ask for all entries. Reply code 890 opens
        // the selection window.
        map.put("offset", String.valueOf(page * pageSize));
        map.put("limit", String.valueOf(pageSize));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_aiWuGuanLi_YiXuanze", map, 890, 2);


    }

    private void openWindow(){

        DisplayMetrics dm = getResources().getDisplayMetrics();



        // Builds a centered popup listing listYiJuZhaiYao. The confirm text only closes it. The
        // window is dimmed to 0.4 once the popup is shown, and the dismiss listener restores full
        // brightness.
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popuw_clgl_ycsq_ccry, null);
        popupWindow.setContentView(contentView);

        ListView listviewYjzy = (ListView) contentView.findViewById(R.id.listview);
        TextView tvQr= (TextView)contentView.findViewById(R.id.tvQr);
        listviewYjzy.setAdapter(new YiJuZhaiYaoAdapter(listYiJuZhaiYao,this));

        tvQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popupWindow.dismiss();
            }
        });

        popupWindow.setOutsideTouchable(true);

        listviewYjzy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);


        backgroundAlpha(0.4f);

    }


    /**
     * Merges a newly loaded department list with earlier picks. A person already in
     * selectPeoplelist is marked type 1 in the new list and removed from selectPeoplelist; the
     * others stay. Example: earlier picks A and B, new list holds B and C, so B is marked and
     * selectPeoplelist keeps only A. The confirm button later adds type-1 entries back, so
     * unticking B drops it.
     */
    public void initdata(List<SpdLcRyModle> selectPeoplelistRyid) {
        List<SpdLcRyModle> addpeoplelist = new ArrayList<>();

        for (int i = 0;i<selectPeoplelist.size();i++){
            boolean isexistence = false;
            for (int o = 0;o<selectPeoplelistRyid.size();o++){

                if(selectPeoplelistRyid.get(o).getId().equals(selectPeoplelist.get(i).getId())){
                    selectPeoplelistRyid.get(o).setType(1);
                    isexistence = true;
                }
            }
            if(isexistence==false){
                addpeoplelist.add(selectPeoplelist.get(i));
            }
        }
        selectPeoplelist.clear();
        selectPeoplelist.addAll(addpeoplelist);

    }

    // 打开日期选择
    private void showTime(final TextView text) {
        TimePickerView timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                String format = getTime(date);
                text.setText(format);

            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        timePickerView.show();
    }
    private String getTime(Date date) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    public void selectmdd(String lb){
        Map<String, String> map = new HashMap<>();
        Map<String, String> param = new HashMap<>();

        map.put("fydm", fydm);
        map.put("lb", lb);
        // Reply code 123 has no case of its own, so httpResponse's default branch parses it and
        // passes 123 to showpopuwindon.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_YcsqGetMdd", map, 123, 2);
    }



    // 车辆信息
    public void selectClglXX(int httpno,String idfrom) {

        Map<String, String> map = new HashMap<>();
        Map<String, String> param = new HashMap<>();

        map.put("fydm", fydm);

        map.put("ycid", "");
        // The caller's selectid and httpno decide which list is fetched and where the reply goes.
        // Replies without their own case reach showpopuwindon, where code 9992 fills tvyczl and
        // 9993 fills tvYcsy.
        param.put("selectid", idfrom);
        param.put("mapPar", new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", param, httpno, 2);
    }


    // 保存审批表主表信息
    public void saveSpdxx() {

        // Checks run in this order and stop at the first empty field: total, start date, end date,
        // participants, phone. Each failure re-enables the next button that onClick disabled.
        if("".equals(tvHjxx.getText().toString())){
            Toast.makeText(this, "合计小写不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        if("".equals(tvKssj.getText().toString())){
            Toast.makeText(this, "开始时间不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        if("".equals(tvJssj.getText().toString())){
            Toast.makeText(this, "结束时间不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        if("".equals(tvCjry.getText().toString())){
            Toast.makeText(this, "参加人员不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        if("".equals(etTelephoneNumber.getText().toString())){
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }

        // Every row must have an amount, then a subject id, then a description, checked in that
        // order; the first incomplete row stops the save with its own message. An empty list is
        // refused too.
        if (listDangWeiQunTuan.isEmpty()) {
            Toast.makeText(this, "科目名称不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        }
        for (WorkSwXxModle.ListKm li:listDangWeiQunTuan) {
            if(li.getBcysje()!=null&&!"".equals(li.getBcysje())){

                if(li.getKmid()!=null&&!"".equals(li.getKmid())){
                    if(li.getYsxmmc()!=null&&!"".equals(li.getYsxmmc())){

                    }else {
                        Toast.makeText(this, "请填写内容描述", Toast.LENGTH_SHORT).show();
                        tvSaveNext.setEnabled(true);
                        tvSaveNext.setText("下一步");
                        return;
                    }
                }else {
                    Toast.makeText(this, "科目名称不能为空", Toast.LENGTH_SHORT).show();
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    return;
                }

            }else {
                Toast.makeText(this, "预算金额不能为空", Toast.LENGTH_SHORT).show();
                tvSaveNext.setEnabled(true);
                tvSaveNext.setText("下一步");
                return;
            }
        }

        // The code 22 handler has set iscreate to "2" for any record that came back with a model
        // and an id, so such records take the edit branch.
        if("1".equals(iscreate)) {

            // A fresh summary object is made, so only the fields set below reach the server for a
            // new form.
            workSwXxModle.setModelLm(new WorkSwXxModle.ModelLm());


            workSwXxModle.getModelLm().setHjjexx(tvHjxx.getText().toString());
            workSwXxModle.getModelLm().setHjjedx(tvHjdx.getText().toString());

            workSwXxModle.setListkm(listDangWeiQunTuan);


            workSwXxModle.getModelLm().setZxkmmc(tvFastJumpSelections.getText().toString());
            workSwXxModle.getModelLm().setZxkmbm(fastJumpbm);

            // These values go into the field map, not the model. They join the form data list
            // further down.
            map.put("cbbm_input", department);
            map.put("bz_textarea", tvBz.getText().toString());
            map.put("jbrdh_input", etTelephoneNumber.getText().toString());

            workSwXxModle.getModelLm().setKssj(tvKssj.getText().toString());
            workSwXxModle.getModelLm().setJssj(tvJssj.getText().toString());
            map.put("mccjry_input", tvCjry.getText().toString());

            workSwXxModle.getModel().setWh(wenHao);
            workSwXxModle.getModel().setColumn10("1");
            workSwXxModle.getModel().setColumn1(jingBanRen);
            workSwXxModle.getModel().setColumn3(numbers);
            workSwXxModle.getModel().setColumn8(dateToday);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
            String today = sdf.format(new Date(System.currentTimeMillis()));
            // The title is the cached user name, the date as yyyy年MM月dd日 and a fixed suffix.
            String tjbt = jingBanRen + today + "党委及群团经费预算";
            workSwXxModle.getModel().setBt(tjbt);
            // Row 0 exists, because the checks above refuse an empty list.
            workSwXxModle.getModel().setColumn7(listDangWeiQunTuan.get(0).getYsxmmc());
            // The data list starts empty here. It is filled by the helpers and then from the field
            // map, whose JSON is also stored as spdJson.
            workSwXxModle.setSpdDataJson(new ArrayList<WorkSwXxModle.SpdDataJsonModle>());


            SetValueUtils.setValue(workSwXxModle);
            SpdDataZhUtils.saveSpdXx(workSwXxModle);


            SpdDataZhUtils.changeListForMap(map, workSwXxModle.getSpdDataJson());
            workSwXxModle.getModel().setSpdJson(new Gson().toJson(map));

            savehttpSpdxx();
        }else {
            // The edit branch writes the same summary fields into the existing objects. It sets
            // the data entries one key at a time through saveSpddata.
            workSwXxModle.getModelLm().setZxkmmc(tvFastJumpSelections.getText().toString());
            workSwXxModle.getModelLm().setZxkmbm(fastJumpbm);
            workSwXxModle.getModelLm().setKssj(tvKssj.getText().toString());
            workSwXxModle.getModelLm().setJssj(tvJssj.getText().toString());

            workSwXxModle.getModelLm().setHjjexx(tvHjxx.getText().toString());
            workSwXxModle.getModelLm().setHjjedx(tvHjdx.getText().toString());
            // In edit mode the title becomes the first row's description, unlike the create title
            // built from the user name and date.
            workSwXxModle.getModel().setBt(listDangWeiQunTuan.get(0).getYsxmmc());
            // wenHao is set only when the 2001 handler ran, so otherwise an existing number is
            // kept. numbers likewise replaces column3 only when it is non-empty.
            if (wenHao != null) {
                workSwXxModle.getModel().setWh(wenHao);
            }
            workSwXxModle.getModel().setColumn10("1");
            workSwXxModle.getModel().setColumn1(jingBanRen);
            if (!"".equals(numbers)) {
                workSwXxModle.getModel().setColumn3(numbers);
            }
            workSwXxModle.getModel().setColumn8(dateToday);

            SetValueUtils.setValue(workSwXxModle);
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"bz_textarea",tvBz.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"jbrdh_input",etTelephoneNumber.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"mccjry_input",tvCjry.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"cbbm_input",department);
            SpdDataZhUtils.saveSpdXx(workSwXxModle);
            edithttpSdxx();

        }

    }

    /**
     * Sends the same four fields as savehttpSpdxx, but to the edit service. Both replies come back
     * as code 999.
     */
    public  void edithttpSdxx(){
        Map<String, String> map = new HashMap<>();
        Gson gson=new Gson();
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel", gson.toJson(spyjListModle));
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId", workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_editSaveSpd", map, 999, 2);
    }

    // 保存申请单信息
    public void savehttpSpdxx() {
        // The model, the approval opinion and the data list are each serialized with Gson. The
        // task id is sent as the server returned it.
        Map<String, String> map = new HashMap<>();
        Gson gson=new Gson();
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel", gson.toJson(spyjListModle));
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId", workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_add_spd_xx", map, 999, 2);

    }

    // 保存审批意见

    public void saveSpYj(){
        // Text typed into spdSpyjView becomes a new opinion object through SpyjHelpUtil. The
        // normal save then runs and sends it as spyjModel.
        String inputData = spdSpyjView.getEidtViewString();

        spyjListModle=new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle,spyjListModle,inputData);
        saveSpdxx();
    }

    private void getSpdWh(String spdbm,String modelcode) {



        // Requests the next document number for the form code and module. The reply, code 2001,
        // builds wenHao.
        Map<String, String> map = new HashMap<>();
        map.put("moduleCode", modelcode);
        map.put("spdbm", spdbm);
        map.put("fydm", fydm);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getspdwh", map, 2001, 2);

    }

    public void selectzw() {
        Map<String, String> map = new HashMap<>();

        map.put("spdid", spdid);
        // Reply code 23 chooses which stored file of the form to download and open.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findWsFileBySpId", map, 23, 2);
    }

    public void openzw(String url,String interfaceName,String keyFile) {
        MyHttpCliet cliet=new MyHttpCliet(this);
        Map<String,String> map=new ArrayMap<>();
        map.put("filePath",url);
        map.put("keyFile",keyFile);
        // Downloads from the file server. Only the completion callback acts, by opening the saved
        // file.
        cliet.httpGetFile(ConfigUtil.ydbgfileurl, interfaceName, map, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onCompleteRateChanged(long completeRate) {

            }

            @Override
            public void onDownloadCompleted(String filePath) {
                File file=new File(filePath);
                openFile(file);
            }
        });
    }
    public void openFile(File file) {
        Intent intent = new Intent();
        // NEW_TASK is set because the same intent may start a viewer in another app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //通过文件源获取文件类型
        String type = ConfigUtil.getMIMEType(file);
        Uri uri = null;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = UriUtils.getUri(this, file);
        } else {
            uri = Uri.fromFile(file);
        }
        // PDFs open in PdfShowActivity with the URI as an extra. Other types go to any app that
        // handles ACTION_VIEW for that MIME type, with read permission granted.
        if("application/pdf".equals(type)){//pdf 使用应用内的阅读界面
            intent.putExtra("uri", uri);
            intent.setClass(this, PdfShowActivity.class);
            startActivity(intent);
        }else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//设置读取权限
            intent.setDataAndType(uri, type);
            startActivity(intent);
        }

    }
    private void getLc() {//获取流程节点
        Map<String, String> map = new HashMap<>();
        // Sends the saved model to get the first flow node. Reply code 888 starts the flow screen.
        map.put("model", new Gson().toJson(workSwXxModle.getModel()));

        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_mn_lc", map, 888, 2);
    }

    private TextView tvBt;
    private SpdSpyjView spdSpyjView;


    @Override
    public void httpResponse(Message message) {
        // Each branch parses message.obj as JSON. A JSONException is printed and ends the branch,
        // and the screen stays as it was except where a branch resets the next button.
        super.httpResponse(message);


        switch (message.what) {
            case -9999:

                break;
            // 判断单据是新建还是修改。

            case 22:
                try {
                    String data = message.obj.toString();
                    JSONObject jsonObject = new JSONObject(data);
                    workSwXxModle = WorkSwXxModle.objectFromData(jsonObject.getString("data"));
                    spdid = workSwXxModle.getSpdid();
                    // A reply with no model or no form id is treated as a new form: an empty model
                    // is made if needed and a document number is requested. Otherwise iscreate
                    // becomes "2", so later saves go to the edit service.
                    if(workSwXxModle.getModel()==null||workSwXxModle.getSpdid()==null||"".equals(workSwXxModle.getSpdid())){
                        if(workSwXxModle.getModel()==null){
                            WorkSwXxModle.ModelModle modelModle = new WorkSwXxModle.ModelModle();
                            workSwXxModle.setModel(modelModle);
                        }

                        getSpdWh(workSwXxModle.getSpdModel().getSpdbm(),workSwXxModle.getSpdModel().getModuleCode());
                    }else {
                        iscreate="2";
                    }



                        // nextFlag is set only after a successful save, so in that case this reply
                        // continues to the flow step instead of redrawing the form.
                        if (nextFlag) {
                            getLc();
                        } else {
                            setdata();
                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 23:
                try {
                    String data = message.obj.toString();
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getString("data") != null) {
                        SpdZwModle spdZwModle = SpdZwModle.objectFromData(jsonObject.getString("data"));
                        if (spdZwModle != null) {
                            // File choice order is pdfgzlj first, then pdflj, each used only if
                            // non-empty. Otherwise wjlj is used as it is.
                            if(spdZwModle.getPdfgzlj()!=null&&!"".equals(spdZwModle.getPdfgzlj())){
                                openzw(spdZwModle.getPdfgzlj(),"getWsFileOtputStream",spdZwModle.getKeyFile());
                            }else if (spdZwModle.getPdflj()!=null&&!"".equals(spdZwModle.getPdflj())){
                                openzw(spdZwModle.getPdflj(),"getWsFileOtputStream",spdZwModle.getKeyFile());
                            }else {
                                openzw(spdZwModle.getWjlj(),"getWsFileOtputStream",spdZwModle.getKeyFile());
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

            // 部门人员接口返回数据
            case 112:
                try {
                    String da = message.obj.toString();
                    JSONObject jsonObject = new JSONObject(da);
                    List<SpdLcRyModle> plist = SpdLcRyModle.objectFromDataList(jsonObject.getString("data"));
                    // Code 112 holds the people of one department and opens the person picker. A
                    // parse failure also closes the department picker.
                    show(plist);

                } catch (JSONException e) {
                    popupWindowOrg.dismiss();
                    e.printStackTrace();
                }
                break;
            case 888:
                try {
                    String da = message.obj.toString();
                    JSONObject jsonObject = new JSONObject(da);
                    // "data" holds a JSON string that is parsed a second time to get the flow node
                    // ids.
                    da=jsonObject.getString("data");
                    JSONObject jsonlc=new JSONObject(da);
                    processInstancesId=jsonlc.getString("processInstancesId");
                    currentTaskId=jsonlc.getString("currentTaskId");
                    nodeId=jsonlc.getString("nodeId");
                    currentTaskName=jsonlc.getString("currentTaskName");

                    Intent intent = new Intent(this, JdSpdActivity.class);
                    intent.putExtra("processInstanceId", processInstancesId);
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


                    // startFlow "true" tells the flow screen that no process instance exists yet
                    // for this model.
                    if(workSwXxModle.getModel().getProcessInstancesId()==null||"".equals(workSwXxModle.getModel().getProcessInstancesId())) {
                        intent.putExtra("startFlow", "true");
                    }

                    startActivity(intent);
                    // The button is restored because the flow screen takes over from here.
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                }catch (JSONException e){
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    e.printStackTrace();
                }

                break;
            case 890:
                try {
                    String data = message.obj.toString();
                    JSONObject jsonObject = new JSONObject(data);
                    // Replaces listYiJuZhaiYao with this page's rows and opens the selection
                    // window. Confirming calls saveYiJu with the chosen ids and closes the window.
                    yiJuZhaiYao = YiJuZhaiYao.objectFromData(jsonObject.getString("data"));
                    listYiJuZhaiYao.clear();
                    listYiJuZhaiYao.addAll(yiJuZhaiYao.getRows());

                    YiJuZhaiYaoWindow yiJuZhaiYaoWindow = new YiJuZhaiYaoWindow(this);
                    yiJuZhaiYaoWindow.showPopwn(this,listYiJuZhaiYao);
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
                try {
                    String da = message.obj.toString();
                    JSONObject jsonObject = new JSONObject(da);
                    // Department list for the organization picker opened by showOrg.
                    List<QtryOrg> orgdata = QtryOrg.objectFromData(jsonObject.getString("data"));
                    showOrg(orgdata);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1411:
                try {
                    String data = message.obj.toString();
                    JSONObject jsonObject = new JSONObject(data);
                    List<SpdSpyjSxqModle> xwlb = SpdSpyjSxqModle.objectFromDataList(jsonObject.getString("data"));
                    FastJumpSelectionsWindow fastJumpSelectionsWindow = new FastJumpSelectionsWindow(this);
                    fastJumpSelectionsWindow.showPopwn(this,xwlb);
                    fastJumpSelectionsWindow.setOnClickSelectionsItemListener(new FastJumpSelectionsWindow.OnClickSelectionsItemListener() {
                        @Override
                        public void clickSelections(String name, String bm) {

                            // The quick subject name is shown, and its code is kept in fastJumpbm
                            // for saving.
                            tvFastJumpSelections.setText(name);
                            fastJumpbm = bm;


                            fastJumpSelectionsWindow.closeWindow();
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 2001:
                try {
                    String data = message.obj.toString();
                    JSONObject jsonObject = new JSONObject(data);
                    // zh must hold at least three parts separated by '#', stored as ndh, zhmc and
                    // dqh. dqh is stored as an integer, unpadded.
                    String zh=jsonObject.getString("zh");
                    String[] split = zh.split("#");
                    String ndh=split[0];
                    String zhmc=split[1];
                    String dqhStr=split[2];
                    workSwXxModle.getModel().setNdh(ndh);
                    workSwXxModle.getModel().setZhmc(zhmc);
                    workSwXxModle.getModel().setDqh(Integer.valueOf(dqhStr));

                    SimpleDateFormat dateFm = new SimpleDateFormat("yyyyMMdd");
                    String datetime = dateFm.format(new Date());
                    // Pads the current number to five digits, e.g. "37" becomes "00037". The
                    // document number is then "S" + zhmc + the 8-digit yyyyMMdd of today + "00037"
                    // + "号".
                    while (dqhStr.length()<5){
                        dqhStr = "0"+dqhStr;
                    }

                    wenHao = "S"+zhmc+datetime+dqhStr+"号";

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 3470:
                try {
                    String data = message.obj.toString();
                    JSONObject jsonObject = new JSONObject(data);
                    // Subject tree under the chosen top-level code. It replaces listKeMuGuanLiTree
                    // and opens the tree window.
                    List<KeMuGuanLiTree> xwlb = KeMuGuanLiTree.arrayKeMuGuanLiTreeFromData(jsonObject.getString("list"));
                    listKeMuGuanLiTree.clear();
                    listKeMuGuanLiTree.addAll(xwlb);
                    openKeMuTree();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 987:
                try {
                    String data = message.obj.toString();
                    JSONObject jsonObject = new JSONObject(data);
                    // Subject names. Picking one closes the window and requests its tree by code,
                    // so the row is filled only after a tree choice.
                    List<KeMuGuanLi> xwlb = new Gson().fromJson(jsonObject.getString("list"), new TypeToken<List<KeMuGuanLi>>() {}.getType());
                    listKeMuGuanLi.clear();
                    listKeMuGuanLi.addAll(xwlb);
                    WindowKeMuMingCheng windowKeMuMingCheng = new WindowKeMuMingCheng(this);
                    windowKeMuMingCheng.showPopwn(this,listKeMuGuanLi);
                    windowKeMuMingCheng.setOnClickKemuItemListener(new WindowKeMuMingCheng.OnClickKemuItemListener() {
                        @Override
                        public void clickKemu(String code) {
                            windowKeMuMingCheng.closeWindow();
                            getKeMuTree(code);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // 保存数据返回结果
            case 999:
                try {
                    String data = message.obj.toString();

                    JSONObject jsonObject = new JSONObject(data);
                    // The reply's "data" is itself a JSON string and is parsed a second time.
                    jsonObject = new JSONObject(jsonObject.getString("data"));

                    if ("success".equals(jsonObject.getString("status"))) {


                        // Server values replace the cached fydm and supply the ids that the 888
                        // handler puts into its intent.
                        fydm = jsonObject.getString("fydm");
                        deptNo = jsonObject.getString("deptNo");
                        userName = jsonObject.getString("userName");
                        userId = jsonObject.getString("userId");

                        moduleCode = jsonObject.getString("moduleCode");
                        primaryId = jsonObject.getString("primaryId");
                        flowCode = jsonObject.getString("flowCode");


                        nextFlag=true;
                        // Reloads the saved record with a null task id and key. With nextFlag set,
                        // the code 22 reply calls getLc.
                        getdata(primaryId, moduleCode,null,null);

                    }else {
                        tvSaveNext.setEnabled(true);
                        tvSaveNext.setText("下一步");
                        Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
                    }



                } catch (JSONException e) {
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    e.printStackTrace();
                }
                break;


            case 4678:
                try {
                    String data = message.obj.toString();
                    JSONObject jsonObject = new JSONObject(data);
                    // The basis list already linked to this form replaces yiJuZhaiYaoLists and
                    // gets a new adapter on lvDependences.
                    List<YiJuZhaiYaoList> yijuList = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<YiJuZhaiYaoList>>() {}.getType());
                    yiJuZhaiYaoLists.clear();
                    yiJuZhaiYaoLists.addAll(yijuList);
                    YiJuZhaiYaoListAdapter yiJuZhaiYaoListAdapter = new YiJuZhaiYaoListAdapter(yiJuZhaiYaoLists,this);
                    lvDependences.setAdapter(yiJuZhaiYaoListAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5467:
                try {
                    String data = message.obj.toString();
                    JSONObject jsonObject = new JSONObject(data);
                    // After basis choices are saved, status "true" reloads the linked list through
                    // showYiJuZhaiYao. Any other status changes nothing.
                    if("true".equals(jsonObject.getString("status"))){
                        showYiJuZhaiYao();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:

                try {
                    String data = message.obj.toString();
                    JSONObject jsonObject = new JSONObject(data);
                    // Every other code is treated as a picker list and shown by showpopuwindon,
                    // which uses the code to pick the field it fills.
                    List<SpdSpyjSxqModle> xwlb = SpdSpyjSxqModle.objectFromDataList(jsonObject.getString("data"));
                    showpopuwindon(xwlb, message.what);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void showYiJuZhaiYao() {
        Map<String, String> param = new HashMap<>();
        // Reads back the basis entries of kind "ysyj" linked to spdid. Reply code 4678 shows them.
        param.put("lx", "ysyj");
        param.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_queryClxxList", param, 4678, 2);
    }

    private void saveYiJu(String ids) {
        Map<String, String> param = new HashMap<>();
        param.put("lx", "ysyj");
        param.put("spdid", spdid);
        // The ids string comes unchanged from the selection window's callback. Reply code 5467
        // triggers the reload.
        param.put("ids", ids);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_save_caiwuguanli_yiju_xuanze", param, 5467, 2);
    }

    private void openKeMuTree(){
        // Both a top-level pick and a child pick fill the row at keMuPosition with name, id and
        // remaining amount, then redraw the rows and close the window.
        KeMuTreeWindow keMuTreeWindow=new KeMuTreeWindow(this);
        keMuTreeWindow.showPopwn(this,listKeMuGuanLiTree);
        keMuTreeWindow.setOnClickKemuItemListener(new KeMuTreeWindow.OnClickKemuItemListener() {
            @Override
            public void clickKemu(Object bean) {
                KeMuGuanLiTree keMuGuanLiTree = (KeMuGuanLiTree)bean;
                // NumberFormat.getInstance follows the default locale and returns a Long for whole
                // values. With "," grouping, "1,234.00" is stored as "1234" and "1,234.50" as
                // "1234.5". On ParseException number stays null, and so does the row's amount.
                NumberFormat nf = NumberFormat.getInstance();
                Number number =null;
                try {
                    number = nf.parse(keMuGuanLiTree.getSyje());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                listDangWeiQunTuan.get(keMuPosition).setKmmc(keMuGuanLiTree.getName());
                listDangWeiQunTuan.get(keMuPosition).setKmid(keMuGuanLiTree.getId());
                listDangWeiQunTuan.get(keMuPosition).setSyysje(number == null ? null : String.valueOf(number));
                adapter.notifyDataSetChanged();
                keMuTreeWindow.closeWindow();
            }

            @Override
            public void clickKemuChild(Object bean) {
                KeMuGuanLiTree.ChildrenBeanX childrenBeanX = (KeMuGuanLiTree.ChildrenBeanX)bean;
                // Same parsing as a top-level pick. Whole values become Long strings, and an
                // unparseable amount leaves the row's remaining amount null.
                NumberFormat nf = NumberFormat.getInstance();
                Number number =null;
                try {
                    number = nf.parse(childrenBeanX.getSyje());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                listDangWeiQunTuan.get(keMuPosition).setKmmc(childrenBeanX.getName());
                listDangWeiQunTuan.get(keMuPosition).setKmid(childrenBeanX.getId());
                listDangWeiQunTuan.get(keMuPosition).setSyysje(number == null ? null : String.valueOf(number));
                adapter.notifyDataSetChanged();
                keMuTreeWindow.closeWindow();
            }
        });
    }

    private void getKeMuTree(String code){
        Map<String, String> map = new HashMap<>();

        // The tree is fetched for form type "dwjqtjf" under the chosen code.
        map.put("spdlx", "dwjqtjf");

        map.put("dckmdm", code);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_aiWuGuanLi_KeMuShu", map, 3470, 2);
    }

    private void getKeMuMingCheng(){//获取科目名称
        Map<String, String> map = new HashMap<>();

        // Subject names for form type "dwjqtjf". Reply code 987 opens the name window.
        map.put("spdlx", "dwjqtjf");

        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_CaiWuGuanLi_KeMuXuanze", map, 987, 2);
    }

    public void setdata(){
        // A form with no rows gets one empty row, so there is always a line to fill. Otherwise the
        // field points at the model's own list, so row edits change the model directly.
        if(workSwXxModle.getListkm()==null||workSwXxModle.getListkm().size()==0){
            WorkSwXxModle.ListKm  listKm = new WorkSwXxModle.ListKm();
            listDangWeiQunTuan.add(listKm);
        }else {
            listDangWeiQunTuan= workSwXxModle.getListkm();
        }
        adapter = new KeMuAdapter(this, listDangWeiQunTuan);
        lvAddDangWeiQunTuan.setAdapter(adapter);
        adapter.setOnclikItemAdapter(new KeMuAdapter.OnclickItem() {
            @Override
            public void onclick(int viewId, int position) {
                // A tap on a row's subject field remembers the row and opens the subject name
                // picker.
                if (viewId == R.id.tvKmmc) {
                    keMuPosition = position;
                    getKeMuMingCheng();
                }else if (viewId == R.id.tvDelete) {
                    // Removal is followed by changeAfter, which renumbers every row and
                    // recomputes the totals.
                    listDangWeiQunTuan.remove(position);
                    adapter.notifyDataSetChanged();
                    totalsListener.changeAfter();
                }

            }
        });

        // The listener is stored in totalsListener while being registered, so the delete handler
        // above can reach it.
        adapter.addYuSuanEeDuTextChangedListener(totalsListener = new KeMuAdapter.YuSuanEeDuTextChangedListener() {
            @Override
            public void changeAfter() {

                // Sums the amounts through BigDecimal and renumbers the rows. Example: amounts
                // "100", "" and "20.5" give a total of 120.5, row numbers 1 to 3 and numbers
                // "1,2,3,". An empty amount counts as 0.
                double zyesrzj = 0.00;
                numbers = "";
                for (int i=0;i<listDangWeiQunTuan.size();i++){
                    double zjs = 0.00;
                    if(listDangWeiQunTuan.get(i).getBcysje()!=null&&!"".equals(listDangWeiQunTuan.get(i).getBcysje())){

                        zjs = Double.parseDouble(listDangWeiQunTuan.get(i).getBcysje());
                    }
                    listDangWeiQunTuan.get(i).setXh(String.valueOf(i+1));
                    numbers = numbers+String.valueOf(i+1)+",";
                    zyesrzj=BigDecimal.valueOf(zyesrzj).add(BigDecimal.valueOf(zjs)).doubleValue();
                }
                // BigDecimal.valueOf(double) takes the double's shortest decimal form before it is
                // written out in capital amount words.
                String hjJe= RmbUntil.number2CNMontrayUnit(BigDecimal.valueOf(zyesrzj));
                tvHjdx.setText(hjJe);
                // Java's double-to-string form is used, e.g. 120.5 shows as "120.5" and 100 as
                // "100.0".
                tvHjxx.setText(zyesrzj+"");
            }
        });

        // New forms stop here: there is nothing stored to load, and only the next-step bar is
        // shown.
        if ("1".equals(iscreate)) {
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
            SharedPreferences sp = getSharedPreferences("basicInfo", 0);
            return;
        } else {
            // When type is "2" the form is read-only: focus is blocked for the whole form and the
            // next-step bar is hidden. Otherwise the bar shows, and flagSpyj records whether the
            // node asks for an opinion.
            if (workSwXxModle.getNodeModel() == null||workSwXxModle.getNodeModel().getSftxspyj()==0||"2".equals(type)) {
                linearlayout.setVisibility(View.GONE);
                if("2".equals(type)) {

                    linearLayout11.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    nextlayout.setVisibility(View.GONE);
                    llCy.setVisibility(View.INVISIBLE);
                }else {
                    flagSpyj = 2;

                    nextlayout.setVisibility(View.VISIBLE);

                }
            }else {
                flagSpyj = 1;
                linearlayout.setVisibility(View.GONE);
                nextlayout.setVisibility(View.VISIBLE);
            }
        }

        // 赋值
        tvHjdx.setText(workSwXxModle.getModelLm().getHjjedx());

        tvHjxx.setText(workSwXxModle.getModelLm().getHjjexx());
        // Free-form values come from the model's data list by key, and are "" when the key is
        // absent.
        tvCjry.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(),"mccjry_input"));

        // Keeps at most the first 10 characters, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd".
        tvKssj.setText(workSwXxModle.getModelLm().getKssj().substring(0,Math.min(10,workSwXxModle.getModelLm().getKssj().length())));
        tvJssj.setText(workSwXxModle.getModelLm().getJssj().substring(0,Math.min(10,workSwXxModle.getModelLm().getJssj().length())));

        tvBz.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(),"bz_textarea"));

        title.setText(workSwXxModle.getModel().getFymc() + workSwXxModle.getSpdModel().getFunctionName());

        tvFastJumpSelections.setText(workSwXxModle.getModelLm().getZxkmmc());
        // The quick subject code is restored too, so an unchanged choice is saved again.
        fastJumpbm = workSwXxModle.getModelLm().getZxkmbm();

        etTelephoneNumber.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(),"jbrdh_input"));
        // The stored column8 date replaces today's date set in initViews.
        tvDate.setText(workSwXxModle.getModel().getColumn8());

    }

    /**
     * 得到审批表级联的列表
     */
    public List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList(List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> flowNodelistmodle){
        // 取得审批意见
        List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> spyjListModleList = new ArrayList<>();
        // Keeps the entries whose spyjStatus is 1, in their original order. An empty input gives
        // an empty list.
        for (int i = 0; i < flowNodelistmodle.size(); i++) {
            if (flowNodelistmodle.get(i).getSpyjStatus() == 1) {
                spyjListModleList.add(flowNodelistmodle.get(i));
            }

        }

        return  spyjListModleList;
    }

    public String datahuqquchange(List<WorkSwXxModle.SpdDataJsonModle> spdDataJsonModleList,String key){

        // Returns the value of the first entry whose key matches, or "" when none does.
        for (int j = 0;j<spdDataJsonModleList.size();j++){
            if(spdDataJsonModleList.get(j).getSpdKey().equals(key)){
                return  spdDataJsonModleList.get(j).getSpdValue();
            }
        }
        return "";
    }

    public void setSpDataJsonModle(List<WorkSwXxModle.SpdDataJsonModle> spdDataJsonModleList,String key,String value){

        boolean isin = false;
        // Updates every entry with this key, not just the first one.
        for (int j = 0;j<spdDataJsonModleList.size();j++){
            if(spdDataJsonModleList.get(j).getSpdKey().equals(key)){
                spdDataJsonModleList.get(j).setSpdValue(value);
                isin = true;
            }
        }

        if(isin==false){
            // A new entry takes its data type from the part after the first underscore, so
            // "bz_textarea" gets "textarea".
            String[] split = key.split("_");
            WorkSwXxModle.SpdDataJsonModle spdDataJsonModle = new WorkSwXxModle.SpdDataJsonModle();
            spdDataJsonModle.setSpdValue(value);
            spdDataJsonModle.setSpdKey(key);
            spdDataJsonModle.setDataType(split[1]);
            spdDataJsonModleList.add(spdDataJsonModle);
        }

    }

    /**
     * 动态设置ListView的高度
     *
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        // Example: three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    /**
     * Shows a list picker. qrgb is the request code that fetched the list, and it decides which
     * field a tap fills.
     */
    public void showpopuwindon(final List<SpdSpyjSxqModle> xwlb, final int qrgb) {
        DisplayMetrics dm = getResources().getDisplayMetrics();



        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popuw_clgl_ycsq, null);
        popupWindow.setContentView(contentView);

        ListView listviewYjzy = (ListView) contentView.findViewById(R.id.listview);
        listviewYjzy.setAdapter(new ClglSelectClRyAdapter(xwlb, this));

        popupWindow.setOutsideTouchable(true);

        listviewYjzy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                switch (qrgb) {

                    case 9991:
                        tvQjsy.setText(xwlb.get(i).getText());
                        qjsyid = xwlb.get(i).getVal();
                        qjsy = xwlb.get(i).getText();
                        map.put("qjdbm_select",xwlb.get(i).getVal());
                        map.put("qjdmc_input",xwlb.get(i).getText());
                        popupWindow.dismiss();
                        break;
                    case 9992:

                        tvyczl.setText(xwlb.get(i).getText());
                        // In create mode the code and name are staged in the field map. In edit
                        // mode they go straight into the model's data list.
                        if("1".equals(iscreate)) {
                            map.put("zlid_select",xwlb.get(i).getVal());
                            map.put("zlmc_input",xwlb.get(i).getText());
                        }else {
                            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"zlid_select",xwlb.get(i).getVal());
                            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"zlmc_input",xwlb.get(i).getText());
                        }
                        popupWindow.dismiss();
                        break;

                    case 9993:
                        tvYcsy.setText(xwlb.get(i).getText());
                        if("1".equals(iscreate)) {
                            map.put("ycsqyclybm_select", xwlb.get(i).getVal());
                            map.put("ycsqyclymc_input", xwlb.get(i).getText());
                        }else {
                            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"ycsqyclybm_select",xwlb.get(i).getVal());
                            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"ycsqyclymc_input",xwlb.get(i).getText());
                        }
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
        // The window is dimmed before the popup shows, and the dismiss listener restores
        // brightness.
        backgroundAlpha(0.4f);
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    public void backgroundAlpha(float bgAlpha) {
        // Sets the alpha of the whole activity window: 0.4 while a popup is open and 1 after it
        // closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    public void showOrg(final List<QtryOrg> qtryOrgList) {


        // 部门选择弹窗
        popupWindowOrg = new PopupWindow(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        // The popup is sized to 80% of the screen, e.g. 864 × 1536 px on a 1080 × 1920 screen.
        int widthPixel = (int) (dm.widthPixels * 0.8); //取得屏幕的宽度的80%
        int heightPixel = (int) (dm.heightPixels * 0.8); //取得屏幕的高度的80%
        popupWindowOrg.setWidth(widthPixel);
        popupWindowOrg.setHeight(heightPixel);

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popwindow_jd_lc_org, null);
        popupWindowOrg.setContentView(contentView);
        //设置PopupWindow的背景
        popupWindowOrg.setBackgroundDrawable(new ColorDrawable(0x0000000));
        //设置PopupWindow是否能响应外部点击事件
        popupWindowOrg.setOutsideTouchable(false);
        //设置PopupWindow是否能响应点击事件
        popupWindowOrg.setFocusable(true);
        RecyclerView recyclerView = contentView.findViewById(R.id.view);
        TextView tvtitlename = contentView.findViewById(R.id.titlename);
        LinearLayout llback = contentView.findViewById(R.id.iv_back);
        llback.setVisibility(View.VISIBLE);

        //设置RecyclerView的布局管理器

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        LcOrgAdapter adapter = new LcOrgAdapter(this, qtryOrgList, 1);
        recyclerView.setAdapter(adapter);

        tvtitlename.setText("部门选着");

        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowOrg.dismiss();
            }
        });

        adapter.setOnLcOrgClick(new LcOrgAdapter.OnLcOrgClick() {
            @Override
            public void onClick(int i) {
                // A department tap remembers its number and name, which show's confirm button
                // writes beside every person. It then fetches that department's people with code
                // 112.
                deptNumber = qtryOrgList.get(i).getDeptNo();
                deptName = qtryOrgList.get(i).getDeptName();
                getOrgRy(qtryOrgList.get(i).getDeptNo());
            }

            @Override
            public void onSelectRyList(int p1,int p2, int flag) {

            }
        });




        popupWindowOrg.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        backgroundAlpha(0.4f);
        popupWindowOrg.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    public void getOrgRy(String deptNo) {
        Map<String, String> map = new HashMap<>();

        // People of one department for the fydm code. Reply code 112 opens show.
        map.put("fydm", fydm);
        map.put("deptNo", deptNo);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getUserAllInfo", map, 112, 2);
    }
    public void getOrg() {

        Map<String, String> map = new HashMap<>();

        // The whole department list for the fydm code. Reply code 1003 opens showOrg.
        map.put("fydm", fydm);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDepartmentListJsonAll", map, 1003, 2);
    }

    public void show(final List<SpdLcRyModle> rklist) {

        // Closes the department picker first, so popupWindowOrg must already exist when this reply
        // arrives.
        popupWindowOrg.dismiss();


        popupWindow = new PopupWindow(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int widthPixel = (int) (dm.widthPixels * 0.8); //取得屏幕的宽度的80%
        int heightPixel = (int) (dm.heightPixels * 0.8); //取得屏幕的高度的80%
        popupWindow.setWidth(widthPixel);
        popupWindow.setHeight(heightPixel);

        View contentView = LayoutInflater.from(this).inflate(
                R.layout.popuwidow_jd_lc, null);
        popupWindow.setContentView(contentView);
        //设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));
        //设置PopupWindow是否能响应外部点击事件
        popupWindow.setOutsideTouchable(false);
        //设置PopupWindow是否能响应点击事件
        popupWindow.setFocusable(true);

        // initdata runs before the adapter is built, so earlier picks appear ticked.
        initdata(rklist);
        RecyclerView mRecyclerView = contentView.findViewById(R.id.view);
        TextView tijiao = contentView.findViewById(R.id.tijiao);
        TextView tvqtry = contentView.findViewById(R.id.qtry);
        LinearLayout linearlayout = contentView.findViewById(R.id.linearlayout);
        tvqtry.setVisibility(View.INVISIBLE);
        linearlayout.setVisibility(View.INVISIBLE);
        TextView tvtitlename = contentView.findViewById(R.id.titlename);//标题
        LinearLayout llback = contentView.findViewById(R.id.iv_back);
        llback.setVisibility(View.VISIBLE);
        llback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back fetches the department list again, which reopens the department picker.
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
            public void onClick(View view) {

                // Adds this list's ticked people to the earlier picks that initdata kept.
                for (int i = 0;i<rklist.size();i++){
                    if(rklist.get(i).getType()==1) {
                        selectPeoplelist.add(rklist.get(i));
                    }
                }

                String mcccrmd_input="";
                String bmccrmd_input="";
                String bmbm_input="";
                String bmmc_input="";
                // Builds comma-joined strings with no trailing comma. Example: picks A (id 11) and
                // B (id 12) while department D1 is current give names "A,B", ids "11,12" and
                // department numbers "D1,D1". The current department is written for every person,
                // including earlier picks.
                for (int i = 0;i<selectPeoplelist.size();i++){
                    if(i==selectPeoplelist.size()-1) {
                        mcccrmd_input=mcccrmd_input+selectPeoplelist.get(i).getFullname();
                        bmccrmd_input=bmccrmd_input+selectPeoplelist.get(i).getId();
                        bmbm_input = bmbm_input+deptNumber;
                        bmmc_input = bmmc_input+deptName;
                    }else {
                        if("".equals(mcccrmd_input)||mcccrmd_input==null){
                            mcccrmd_input=selectPeoplelist.get(i).getFullname()+",";
                            bmccrmd_input=selectPeoplelist.get(i).getId()+",";
                            bmbm_input = deptNumber+",";
                            bmmc_input = deptName+",";
                        }else {
                            mcccrmd_input=mcccrmd_input+selectPeoplelist.get(i).getFullname()+",";
                            bmccrmd_input=bmccrmd_input+selectPeoplelist.get(i).getId()+",";
                            bmbm_input = bmbm_input+deptNumber+",";
                            bmmc_input = bmmc_input+deptName+",";
                        }

                    }
                }
                // Create mode stages the four strings in the field map. Edit mode writes them into
                // the model's data list.
                if("1".equals(iscreate)) {
                    map.put("mcccrmd_input", mcccrmd_input);
                    map.put("bmccrmd_input", bmccrmd_input);
                    map.put("bmbm_input", bmbm_input);
                    map.put("bmmc_input", bmmc_input);
                }else {
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"mcccrmd_input",mcccrmd_input);
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"bmccrmd_input",bmccrmd_input);
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"bmbm_input",bmbm_input);
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"bmmc_input",bmmc_input);
                }
                tvccmd.setText(mcccrmd_input);
                popupWindow.dismiss();
            }
        });

        backgroundAlpha(0.4f);
        tvtitlename.setText("人员选着");

        tvqtry.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);


        CySpdRySelectAdapter adapter1 = new CySpdRySelectAdapter(rklist, this);
        mRecyclerView.setAdapter(adapter1);

        //显示PopupWindow
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }



    /**
     * Row adapter for the budget row layout. Its count comes from listDangWeiQunTuan rather than
     * from the list given to the constructor.
     */
    class MyAdpter extends BaseAdapter {
        public Context context;
        public List<WorkSwXxModle.ListKm> listRyjf;
        private int index;

        public MyAdpter(int index, Context context, List<WorkSwXxModle.ListKm> listRyjf) {
            this.index = index;
            this.context = context;
            this.listRyjf = listRyjf;
        }

        @Override
        public int getCount() {
            return listDangWeiQunTuan.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position itself, not the row object.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.activity_add_km_detail, null);
                holder.tvKmmc = (TextView) convertView.findViewById(R.id.tvKmmc);
                holder.tvNrms = (TextView) convertView.findViewById(R.id.tvNrms);
                holder.tvYsed = (TextView) convertView.findViewById(R.id.tvYsed);
                holder.tvDelete = (TextView) convertView.findViewById(R.id.tvDelete);
                holder.llDelete = (LinearLayout) convertView.findViewById(R.id.llDelete);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // The delete button is hidden while only one row remains.
            if(listDangWeiQunTuan.size()==1){
                holder.tvDelete.setVisibility(View.INVISIBLE);
            }else {
                holder.tvDelete.setVisibility(View.VISIBLE);
            }
            // Each getView call replaces tvAdd's click listener with one that appends a row named
            // "name" and redraws through the field adapter, not this adapter.
            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WorkSwXxModle.ListKm listKm = new WorkSwXxModle.ListKm();
                    listKm.setKmmc("name");
                    listDangWeiQunTuan.add(listKm);
                    adapter.notifyDataSetChanged();
                }
            });
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removal uses the position captured when this view was bound.
                    listDangWeiQunTuan.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }

    }

    /**
     * Cached views of one row, stored as the row view's tag so that a recycled view skips
     * findViewById.
     */
    class Holder {
        TextView tvKmmc, tvNrms, tvYsed, tvDelete;
        LinearLayout llDelete;


    }


}
