/*
 * Runs a budget-request form made of subject rows with amounts, a time span, participants, a phone
 * number and notes. It loads the form from the server, saves it, and hands it on to the next
 * approval step. Each server call goes through httpRequst with a numeric code, and httpResponse
 * dispatches the reply on that code, so the screen moves forward as a chain: load (22), save
 * (999), reload with nextFlag set (22), then the flow lookup (888) that opens JdSpdActivity. The
 * loaded WorkSwXxModle is state shared by most methods, and listQiTaJingFei holds the editable
 * rows whose sum fills the total fields. iscreate decides whether a save adds a new record or
 * edits the loaded one, and it becomes "2" once a loaded record has an id.
 */
package com.galbevo.ycsqydbg.cwgl.qtjfys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import android.view.View.OnClickListener;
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

/**
 * Acts as the click listener for most of the form's views. Its save and row actions read
 * workSwXxModle, which is set only when the case 22 reply of httpResponse arrives.
 */
public class AddQiTaJingFeiXxActivity extends BaseActivity implements OnClickListener {

    private LinearLayout ivBack;
    private LinearLayout linearlayout, nextlayout;
    private TextView tvSave, tvSaveNext;
    private LinearLayout llZw;
    private LinearLayout llCyqk;
    private LinearLayout llLc;
    private LinearLayout llFj;
    private LinearLayout llCy;
    /**
     * Approval opinion that saveSpYj builds just before a save. Both save requests send it as the
     * spyjModel parameter, and it stays null when the form is saved straight through saveSpdxx.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;
    List<YcsqModel> ycsqModelList = new ArrayList<YcsqModel>();
    WorkSwXxModle workSwXxModle;
    YcsqModel ycsqModel;
    WorkSpyjAdapter adapter1;
    WorkSpyjAdapter adapter2;
    WorkSpyjAdapter adapter3;
    WorkSpyjAdapter adapter4;
    YccqAdapter adapterPc;
    private PopupWindow popupWindow;

    private int lctype = 1;
    List<SpdLcRyModle> selectPeoplelist = new ArrayList<SpdLcRyModle>();
    PopupWindow popupWindowOrg;
    String sfpcstr = "1";
    String deptNumber = "";
    String deptName = "";
    private String ryid1 = "";
    private String ryid2 = "";
    private String clid1 = "";
    private String clid2 = "";
    private TextView titlename;
    private MyListVIew listView;
    private MyListVIew lvAddDangWeiQunTuan;
    private KeMuAdapter adapter;
    private KeMuAdapter.YuSuanEeDuTextChangedListener keMuTextListener;
    private TextView tvAdd;
    private MyListVIew lvDependences;
    private String processInstanceId;
	private String spdCode;

    private SpdSpyjView spdSpyjView;
    EditText tvxxsm;
    private EditText etTelephoneNumber;
    private TextView title;
    private TextView tvJingBanRen, tvDate, tvGznr, tvCjry;
    private TextView tvKssj, tvJssj, tvSelectDependeces, tvUploadDependences, tvHjxx, tvHjdx, tvFastJumpSelections;
    private String processInstancesId, flowCode, primaryId, moduleCode, userId, userName, deptNo, fydm, fymc;
    private String fyjc, spyjId, department, jingBanRen, dbid, spdid, departid, iscreate, type;
    // 节点id
    private String nodeId;
    // 正在使用任务
    private String currentTaskId;
    private String currentTaskName;
    private int flagSpyj = 1;
    /**
     * Endpoint and business code used when the body-text entry is tapped; selectzw sends the same
     * business code on its own.
     */
    String url = ConfigUtil.ydbgurl + "/request.shtml";
    String busiCode = "ydbg_findWsFileBySpId";
    List<Map<String, String>> listPc = new ArrayList<Map<String, String>>();
    /**
     * Holds the extra form fields collected while a new record is created. saveSpdxx passes this
     * map to SpdDataZhUtils.changeListForMap and serialises it into the model's spdJson. In edit
     * mode the same keys are written into the loaded spdDataJson list instead.
     */
    Map<String, String> map = new HashMap<String, String>();
    private TextView tvBt, tvcfsj, tvfhsj, tvsqr, tvsqbm, tvcdt, tvyczl, tvccbh;
    EditText tvmdd, tvlxdh;
    EditText tvccrs, tvb2jsy2, tvb1jsy2;
    private TextView tvccmd, tvYcsy, tvb1jsy1, tvb1cccl, tvb2cccl, tvb2jsy1;
    CheckBox sfsdsr;
    private String dateToday;
    //事项类型 qtgyjf 其他公用经费
    protected String moduleType = "qtgyjf";
    /**
     * Appended to the court name in the header, and appended after the applicant and the date when
     * saveSpdxx builds the record title.
     */
    protected String formName = "其他公用经费预算";
    /**
     * Set only after a successful save reply (case 999). It makes the next case 22 reply start the
     * flow lookup instead of refilling the form.
     */
    boolean nextFlag = false;
    private TextView tvQjrxm, tvQjsy, tvQjts, tvQjkssj, tvQjjssj, tvQjmc, tvBz;
    private MyListVIew listView1;
    private MyListVIew listView2;
    private MyListVIew listView3;
    private int i = 1;
    /**
     * Editable subject rows shown by KeMuAdapter. After setdata runs with a loaded list, this
     * field points at the model's own list, so row edits change workSwXxModle directly.
     */
    public List<WorkSwXxModle.ListKm> listQiTaJingFei = new ArrayList<WorkSwXxModle.ListKm>();
    private MyListVIew listView4;
    LinearLayout linearLayout11;
    private RadioGroup radioGroup;
    String qjsyid;
    String qjsy;
    int nums;
    String number;
    int weizhi;
    private EditText etNbryj;
    /**
     * Document number built in case 2001 from the server's numbering string. Every save writes it
     * to the model, and it stays null if that reply has not arrived.
     */
    private String wenHao;
    List<YiJuZhaiYao.RowsBean> listYiJuZhaiYao = new ArrayList<YiJuZhaiYao.RowsBean>();
    private YiJuZhaiYao yiJuZhaiYao;
    YiJuZhaiYaoListAdapter adapterYiJuZhaiYao;

    /**
     * Paging for the reference-summary query, which asks for pageSize rows starting at page *
     * pageSize. With page 0 and pageSize 10 it sends offset 0 and limit 10.
     */
    int pageSize=10;
    int page=0;
    /**
     * Comma-terminated list of row numbers that changeAfter rebuilds, for example "1,2,3," for
     * three rows. saveSpdxx stores it in column3 of the model.
     */
    private String numbers="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_qitajingfei_detail);
        // 获取全局变量
        SharedPreferences sharedData = getSharedPreferences("basicInfo",
                Context.MODE_PRIVATE);
        // User and court values are read from the "basicInfo" preferences, and a missing key falls
        // back to an empty string. jingBanRen has to be read here because initViews puts it on
        // screen next.
        fydm = sharedData.getString("fydm", "");
        fyjc = sharedData.getString("fyjc", "");
        jingBanRen = sharedData.getString("name", "");
        department = sharedData.getString("department", "");


        // initViews must run before either request below, because the reply handlers write into
        // the views it looks up.
        initViews();
        iscreate = getIntent().getStringExtra("iscreate");
		spdCode = getIntent().getStringExtra("spdCode");
        // "1" marks a new record, so creatData asks for a blank form. Any other value loads the
        // existing record named by the id, modulecode, taskid and nodeid extras. Both replies are
        // handled in case 22 of httpResponse.
        if ("1".equals(iscreate)) {
            creatData();
            isStartFlow = true;

        } else {
            isStartFlow = false;
            getdata(getIntent().getStringExtra("id"), getIntent().getStringExtra("modulecode"), getIntent().getStringExtra("taskid"), getIntent().getStringExtra("nodeid"));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Requests a blank form for the spdCode extra. The reply (code 22) fills workSwXxModle, and
     * because a blank form has no id yet, it also triggers the document number request.
     */
    public void creatData() {
        Intent intent = getIntent();
        Map<String, String> params = new HashMap<String, String>();
		params.put("spdCode",spdCode);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_create_spd_xx", params, 22, 1);
        type = intent.getStringExtra("type");
    }

    /**
     * Loads a record by primary id, module code, task id and task key, with code 22 for the reply.
     * After a successful save it is called again with null task values to reload the saved record
     * before the flow lookup. spdid is taken from the "id" extra rather than the id argument; case
     * 22 then replaces it with the id from the reply.
     */
    public void getdata(String id, String modulecode, String taskid, String nodeId) {
        Intent intent = getIntent();
        Map<String, String> params = new HashMap<String, String>();
        spdid = intent.getStringExtra("id");
        params.put("primaryId", id);
        params.put("moduleCode", modulecode);
        params.put("taskId", taskid);
        params.put("taskKey", nodeId);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_inDetialSpdPage", params, 22, 1);
        type = intent.getStringExtra("type");
    }

    /**
     * Looks up all views and wires their clicks. It fills today's date as yyyy-MM-dd and the
     * applicant's name, and sets the header to the court name followed by formName.
     */
    private void initViews() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateToday = dateFormat.format(new Date(System.currentTimeMillis()));
        tvHjdx = findViewById(R.id.tvHjdx);
        tvHjxx = findViewById(R.id.tvHjxx);
        tvAdd = findViewById(R.id.tvAdd);
        tvJingBanRen = findViewById(R.id.tvJingBanRen);
        tvDate = findViewById(R.id.tvDate);
        tvJingBanRen.setText(jingBanRen);
        tvDate.setText(dateToday);

        lvAddDangWeiQunTuan = findViewById(R.id.lvAddDangWeiQunTuan);
        tvSelectDependeces = findViewById(R.id.tvSelectDependeces);
        tvUploadDependences = findViewById(R.id.tvUploadDependences);
        lvDependences = findViewById(R.id.lvDependences);
        tvSelectDependeces.setOnClickListener(this);
        tvUploadDependences.setOnClickListener(this);
        tvGznr = findViewById(R.id.tvGznr);
        tvKssj = findViewById(R.id.tvKssj);
        tvCjry = findViewById(R.id.tvCjry);
        tvJssj = findViewById(R.id.tvJssj);


        linearLayout11 = (LinearLayout) findViewById(R.id.layout);
        tvBt = (TextView) findViewById(R.id.tvBt);
        tvcfsj = (TextView) findViewById(R.id.tvcfsj);
        tvfhsj = findViewById(R.id.tvfhsj);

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


        listView = findViewById(R.id.listView);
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


        tvBz = findViewById(R.id.tvBz);
        tvFastJumpSelections = findViewById(R.id.tvFastJumpSelections);

        etTelephoneNumber = findViewById(R.id.etTelephoneNumber);
        spdSpyjView = findViewById(R.id.spdspyj);
        /***********************点击事件********************************/

        tvSaveNext.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llZw.setOnClickListener(this);
        llCyqk.setOnClickListener(this);
        llLc.setOnClickListener(this);
        llFj.setOnClickListener(this);
        tvKssj.setOnClickListener(this);
        tvJssj.setOnClickListener(this);

        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends an empty subject row numbered one past the current count, so a fourth
                // row gets xh "4". It reads the spdid of workSwXxModle, so the loaded form has to
                // be present.
                WorkSwXxModle.ListKm km = new WorkSwXxModle.ListKm();
                km.setXh(String.valueOf(listQiTaJingFei.size() + 1));
                km.setSpdid(workSwXxModle.getSpdid());
                listQiTaJingFei.add(km);
                adapter.notifyDataSetChanged();
            }
        });
        tvFastJumpSelections.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getFastJumpSelectionsInfo();
            }
        });

        //调整布局
        llZw.setVisibility(View.INVISIBLE);
        // Only the attachment entry stays visible. The body-text, circulation, flow and reader
        // entries are hidden but keep their space, because INVISIBLE is used rather than GONE.
        llCyqk.setVisibility(View.INVISIBLE);
        llLc.setVisibility(View.INVISIBLE);
        llFj.setVisibility(View.VISIBLE);
        llCy.setVisibility(View.INVISIBLE);

        //获取法院名称
        SharedPreferences sharedData = getSharedPreferences("basicInfo",
                Context.MODE_PRIVATE);
        fymc = sharedData.getString("fymc", "");
        title.setText(fymc + formName);
    }

    //快速跳转
    private void getFastJumpSelectionsInfo() {
        // Asks the generic selection endpoint (selectid "3") for the list with dataCode
        // "cwys_zxkm", sending the inner parameters as a JSON string under mapPar. Case 1411
        // handles the reply and opens the quick-selection window.
        Map paramskm = new HashMap<String, String>();
        Map params = new HashMap<String, String>();
        paramskm.put("dataCode", "cwys_zxkm");
        params.put("selectid", "3");
        params.put("mapPar", (new Gson()).toJson(paramskm));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", params, 1411, 2);
    }
    //依据摘要

    private void getYiJuZhaiYao() {
        // Fetches one page of reference summaries for this form type, with empty name, creator and
        // type filters. Case 890 shows the page in a selection window.
        Map params = new HashMap<String,String>();
        params.put("spdlx", moduleType);
        params.put("mc", "");
        params.put("scr", "");
        params.put("lx", "");
        params.put("offset",String.valueOf(page*pageSize));
        params.put("limit",String.valueOf(pageSize));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_aiWuGuanLi_YiXuanze", params, 890, 2);
    }

    @Override
    public void onClick(View v) {
        // Each branch below compares the clicked view's id, so only the matching action runs. Back
        // just finishes the activity without saving.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        if (v.getId() == tvSelectDependeces.getId()) {

            getYiJuZhaiYao();
        }

        if (v.getId() == tvUploadDependences.getId()) {

        }
        // Without a node model the form is saved directly. With one, saveSpYj first builds the
        // approval opinion from the opinion view and then saves. This path checks only that the
        // phone is non-empty, not the mobile-number format that the next-step button checks.
        if (v.getId() == tvSave.getId()) {
            if (workSwXxModle.getNodeModel() == null) {
                saveSpdxx();
            } else {
                saveSpYj();
            }

        }
        if (v.getId() == tvSaveNext.getId()) {
            // The phone number must pass the mobile-number check first. The button is then
            // disabled and relabelled while the save runs, and each failure path in saveSpdxx or
            // in the save replies restores it to "下一步".
            if (YanZhengFangFa.isMobileNO(etTelephoneNumber.getText().toString())) {

                tvSaveNext.setEnabled(false);
                tvSaveNext.setText("提交中");
                saveSpdxx();
            } else {
                Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
            }


        }
        if (v.getId() == llZw.getId()) {
            Map<String, String> parmas = new HashMap<String, String>();
            // Opens the body text through CommonToJump by the record id spdid, which is known only
            // after the case 22 reply.
            parmas.put("spdid", spdid);
            new CommonToJump().zw(this, url,
                    busiCode, parmas);
        }
        if (v.getId() == llFj.getId()) {
            new CommonToJump().fj(this, spdid);
        }

        if (v.getId() == tvKssj.getId()) {
            hideInput();
            showTime(tvKssj);

        }
        if (v.getId() == tvJssj.getId()) {
            hideInput();
            showTime(tvJssj);

        }

    }

    /**
     * Hides the soft keyboard before the date picker appears. peekDecorView returns null when the
     * window has no decor view yet, and in that case nothing is done.
     */
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Shows the loaded reference summaries in a centred popup 60% of the screen wide and 40% high.
     * The activity is dimmed to 0.4 alpha until the popup is dismissed, either by its confirm
     * button or by an outside touch.
     */
    private void openWindow() {


        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = (int) (dm.widthPixels * 0.6);
        int height = (int) (dm.heightPixels * 0.4);
        popupWindow = new PopupWindow(width, height);
        //通过LayoutInflater拿到了对应的View
        View contentView = LayoutInflater.from(this).inflate(R.layout.popuw_clgl_ycsq_ccry, null);
        //绑定PopupWindow
        popupWindow.setContentView(contentView);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        TextView tvQr = (TextView) contentView.findViewById(R.id.tvQr);
        listView.setAdapter(new YiJuZhaiYaoAdapter(listYiJuZhaiYao, this));

        tvQr.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutsideTouchable(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {


                backgroundAlpha(1);

            }
        });

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.4f);
    }

	/**
	 * Opens a picker with only year, month and day enabled; the boolean array switches on the
	 * first three of six columns. The chosen date is written into the given field as yyyy-MM-dd.
	 */
	private void showTime(final TextView tvTime) {
		TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				tvTime.setText(getTime(date));
			}
		}).setType(new boolean[]{true, true, true, false, false, false})
				.build();

		pvTime.show();
	}

    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Requests destinations of category lb for this court. Reply code 123 has no case of its own,
     * so the default branch of httpResponse parses it and passes it to showpopuwindon with 123 as
     * the type.
     */
    public void selectmdd(String lb) {
        Map<String, String> Parmas = new HashMap<String, String>();
        Map<String, String> params = new HashMap<String, String>();
        params.put("fydm", fydm);
        params.put("lb", lb);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_YcsqGetMdd", params, 123, 2);
    }

    /**
     * Queries the generic selection endpoint with the given selectId and an empty ycid. The
     * caller's request code comes back as msg.what, and the default branch of httpResponse passes
     * it to showpopuwindon, where it picks the branch of the item click.
     */
    public void selectClglXX(int RequstYype, String selectId) {
        String url = ConfigUtil.ydbgurl + "/request.shtml";


        Map<String, String> paramsCjry = new HashMap<String, String>();
        Map<String, String> params = new HashMap<String, String>();
        paramsCjry.put("fydm", fydm);
        paramsCjry.put("ycid", "");
        params.put("selectid", selectId);
        params.put("mapPar", (new Gson()).toJson(paramsCjry));
        httpRequst(url, "ydbg_XptzSelect", params, RequstYype, 2);
    }


    /**
     * Validates in a fixed order: total, start date, end date, participants, phone, at least one
     * row, then each row's amount and subject id. Only the first error is shown as a toast, and
     * the next button is re-enabled. If all checks pass, screen values are copied into
     * workSwXxModle, which is sent as a new record when iscreate is "1" and as an edit otherwise.
     */
    public void saveSpdxx() {


        if ("".equals(tvHjxx.getText().toString())) {
            Toast.makeText(this, "合计小写不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        } else if ("".equals(tvKssj.getText().toString())) {
            Toast.makeText(this, "开始时间不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        } else if ("".equals(tvJssj.getText().toString())) {
            Toast.makeText(this, "结束时间不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        } else if ("".equals(tvCjry.getText().toString())) {
            Toast.makeText(this, "参加人员不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        } else if ("".equals(etTelephoneNumber.getText().toString())) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            return;
        } else {
            if (listQiTaJingFei.isEmpty()) {
                Toast.makeText(this, "科目名称不能为空", Toast.LENGTH_SHORT).show();
                tvSaveNext.setEnabled(true);
                tvSaveNext.setText("下一步");
                return;
            }
            // Every subject row needs both an amount and a subject id.
            for (WorkSwXxModle.ListKm km : listQiTaJingFei) {
                if (km.getBcysje() == null || "".equals(km.getBcysje())) {
                    Toast.makeText(this, "预算金额不能为空", Toast.LENGTH_SHORT).show();
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    return;
                } else if (km.getKmid() == null || "".equals(km.getKmid())) {
                    Toast.makeText(this, "科目名称不能为空", Toast.LENGTH_SHORT).show();
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    return;
                }
            }
            // Create path: a fresh ModelLm replaces whatever the blank form carried. The remark,
            // phone and department go into map rather than into the model's data list.
            if ("1".equals(iscreate)) {
                workSwXxModle.setModelLm(new WorkSwXxModle.ModelLm());
                workSwXxModle.getModelLm().setHjjexx(tvHjxx.getText().toString());
                workSwXxModle.getModelLm().setHjjedx(tvHjdx.getText().toString());
				workSwXxModle.setListkm(listQiTaJingFei);
                workSwXxModle.getModelLm().setZxkmmc(tvFastJumpSelections.getText().toString());
                workSwXxModle.getModelLm().setZxkmbm(fastJumpbm);
                map.put("remark_textarea", tvBz.getText().toString());
                map.put("jbrdh_input", etTelephoneNumber.getText().toString());
                map.put("cbbm_input", department);

				workSwXxModle.getModelLm().setKssj(tvKssj.getText().toString());
				workSwXxModle.getModelLm().setJssj(tvJssj.getText().toString());
				workSwXxModle.getModelLm().setRs(tvCjry.getText().toString());
                workSwXxModle.getModel().setWh(wenHao);
                workSwXxModle.getModel().setColumn10("1");
                workSwXxModle.getModel().setColumn1(jingBanRen);

				workSwXxModle.getModel().setColumn3(numbers);
                workSwXxModle.getModel().setColumn8(dateToday);
                // The title joins the applicant, today's date in yyyy年MM月dd日 form and formName
                // with no separators.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
                String bt = jingBanRen + format + formName;
                workSwXxModle.getModel().setBt(bt);
                //表单第一个科目名称
                workSwXxModle.getModel().setColumn7(listQiTaJingFei.get(0).getYsxmmc());
				// The data list starts empty here. SetValueUtils.setValue and
				// SpdDataZhUtils.saveSpdXx then run on the model, and changeListForMap receives
				// map together with this same list. Only after that is map serialised into
				// spdJson.
				workSwXxModle.setSpdDataJson(new ArrayList<WorkSwXxModle.SpdDataJsonModle>());
				SetValueUtils.setValue(workSwXxModle);
                SpdDataZhUtils.saveSpdXx(workSwXxModle);
                SpdDataZhUtils.changeListForMap(map, workSwXxModle.getSpdDataJson());
                workSwXxModle.getModel().setSpdJson((new Gson()).toJson(map));
                savehttpSpdxx();
            } else {
                // Edit path: values are written into the existing ModelLm and model. The three
                // extra fields are stored by key into the loaded spdDataJson list through
                // saveSpddata instead of through map.
                workSwXxModle.getModelLm().setZxkmmc(tvFastJumpSelections.getText().toString());
                workSwXxModle.getModelLm().setZxkmbm(fastJumpbm);
                workSwXxModle.getModelLm().setHjjexx(tvHjxx.getText().toString());
                workSwXxModle.getModelLm().setHjjedx(tvHjdx.getText().toString());

                //表单第一个科目名称
                workSwXxModle.getModel().setColumn7(listQiTaJingFei.get(0).getYsxmmc());
                workSwXxModle.getModel().setWh(wenHao);

                workSwXxModle.getModel().setColumn10("1");
                workSwXxModle.getModel().setColumn1(jingBanRen);
                workSwXxModle.getModel().setColumn3(numbers);
                workSwXxModle.getModel().setColumn8(dateToday);
                workSwXxModle.getModelLm().setKssj(tvKssj.getText().toString());
                workSwXxModle.getModelLm().setJssj(tvJssj.getText().toString());
                workSwXxModle.getModelLm().setRs(tvCjry.getText().toString());

                SetValueUtils.setValue(workSwXxModle);

                SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "remark_textarea", tvBz.getText().toString());
                SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "jbrdh_input", etTelephoneNumber.getText().toString());
                SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "cbbm_input", department);

                SpdDataZhUtils.saveSpdXx(workSwXxModle);

                edithttpSdxx();

            }
        }


    }

    /**
     * Sends the model, the approval opinion and the form data as JSON strings, plus the task id,
     * to the edit endpoint. The reply is handled by case 999, the same case as for a new record.
     */
    public void edithttpSdxx() {

        Map<String, String> Params = new HashMap<String, String>();
        Gson gson = new Gson();
        Params.put("model", gson.toJson(workSwXxModle.getModel()));
        Params.put("spyjModel", gson.toJson(spyjListModle));
        Params.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        Params.put("taskId", workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_editSaveSpd", Params, 999, 2);
    }

    /**
     * Sends the same payload as edithttpSdxx, but to the add endpoint for a new record.
     */
    public void savehttpSpdxx() {
        Map<String, String> Params = new HashMap<String, String>();
        Gson gson = new Gson();
        Params.put("model", gson.toJson(workSwXxModle.getModel()));
        Params.put("spyjModel", gson.toJson(spyjListModle));
        Params.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
		Params.put("taskId", workSwXxModle.getTaskId());
		httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_add_spd_xx", Params, 999, 2);
    }

    /**
     * Builds a new approval opinion from the opinion view's text through SpyjHelpUtil, then runs
     * the normal save, which sends the opinion as spyjModel.
     */
    public void saveSpYj() {

        String string = spdSpyjView.getEidtViewString();
        spyjListModle = new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle, spyjListModle, string);

        saveSpdxx();
    }

    /**
     * Requests the next document number for this form code and module. Case 2001 parses the reply
     * into the model's numbering fields and into wenHao.
     */
    private void getSpdWh(String spdbm, String moduleName) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("moduleCode", moduleName);
        params.put("spdbm", spdbm);
        params.put("fydm", fydm);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getspdwh", params, 2001, 2);
    }

    /**
     * Looks up the body-text file of the current record; case 23 decides which path to download.
     */
    public void selectzw() {


        Map<String, String> params = new HashMap<String, String>();
        params.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findWsFileBySpId", params, 23, 2);
    }

    /**
     * Downloads the file at path through the named service with its key, then opens the saved copy
     * once the download completes. Start and progress events are ignored.
     */
    public void openzw(String path, String ydbgfilecoder, String key) {
        MyHttpCliet cliet = new MyHttpCliet(this);
        Map<String, String> Params = new ArrayMap<>();
        Params.put("filePath", path);
        Params.put("keyFile", key);
        String filepath = ConfigUtil.ydbgfileurl;
        cliet.httpGetFile(filepath, ydbgfilecoder, Params, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onDownloadCompleted(String path) {
                File file = new File(path);
                openFile(file);
            }

            @Override
            public void onCompleteRateChanged(long padan) {

            }
        });

    }

    /**
     * Opens a local file. From Android 7.0 (N) on, the URI comes from UriUtils.getUri; below that
     * a plain file URI is used. PDFs go to PdfShowActivity with the URI as the "uri" extra, and
     * any other MIME type goes to a system viewer with read permission granted on the URI.
     */
    public void openFile(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = ConfigUtil.getMIMEType(file);
        Uri uri;
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.N) {
            uri = UriUtils.getUri(this ,file);
        }else {
            //7.0以下使用这种方式
            uri = Uri.fromFile(file);
        }
        if (("application/pdf").equals(type)) {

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
     * Set in onCreate from iscreate: true for a new record and false when an existing one is
     * loaded.
     */
    private boolean isStartFlow = false;

    /**
     * Asks the flow endpoint about the saved model. Case 888 reads the returned ids and opens the
     * approval step screen.
     */
    private void getLc() {

        Map<String, String> Params = new HashMap<String, String>();
        Gson gson = new Gson();
        Params.put("model", gson.toJson(workSwXxModle.getModel()));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_mn_lc", Params, 888, 2);

    }



    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {

            case -9999:

                break;
            case 22:
                // Reply of a load, for both a new and an existing record. A record with a model
                // and a non-empty spdid counts as existing, so iscreate becomes "2" and later
                // saves go to the edit endpoint. Otherwise an empty model is attached if one is
                // missing, and a document number is requested. When nextFlag is set, the reload
                // follows a save, so the flow lookup runs instead of refilling the screen.
                try {
                    String innerData = msg.obj.toString();
                    JSONObject jsonFlow = new JSONObject(innerData);
                    String jsonFlowdata = jsonFlow.getString("data");
                    workSwXxModle = WorkSwXxModle.objectFromData(jsonFlowdata);
                    spdid = workSwXxModle.getSpdid();
                    if (workSwXxModle.getModel() != null && workSwXxModle.getSpdid() != null && !"".equals(workSwXxModle.getSpdid())) {
                        iscreate = "2";
                    } else {
                        if (workSwXxModle.getModel() == null) {
                            WorkSwXxModle.ModelModle modelModle = new WorkSwXxModle.ModelModle();
                            workSwXxModle.setModel(modelModle);
                        }
                        getSpdWh(workSwXxModle.getSpdModel().getSpdbm(), workSwXxModle.getSpdModel().getModuleCode());
                    }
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
                    String innerData = msg.obj.toString();
                    JSONObject jsonFlow = new JSONObject(innerData);
                    String jsonFlowdata = jsonFlow.getString("data");
                    if (jsonFlowdata != null) {
                        SpdZwModle spdZwModle = SpdZwModle.objectFromData(jsonFlowdata);
                        if (spdZwModle != null) {
                            // Takes the first non-empty path of pdfgzlj, then pdflj, and otherwise
                            // falls back to wjlj without checking it. All three go through the
                            // same download service with the file key.
                            if (spdZwModle.getPdfgzlj() != null && !"".equals(spdZwModle.getPdfgzlj())) {
                                openzw(spdZwModle.getPdfgzlj(), "getWsFileOtputStream", spdZwModle.getKeyFile());
                            } else if (spdZwModle.getPdflj() != null && !"".equals(spdZwModle.getPdflj())) {
                                openzw(spdZwModle.getPdflj(), "getWsFileOtputStream", spdZwModle.getKeyFile());
                            } else {
                                openzw(spdZwModle.getWjlj(), "getWsFileOtputStream", spdZwModle.getKeyFile());
                            }


                        } else {
                            Toast.makeText(AddQiTaJingFeiXxActivity.this, "当前没有正文", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(AddQiTaJingFeiXxActivity.this, "当前没有正文", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 112:
                try {
                    String innerData = msg.obj.toString();
                    JSONObject jsonFlow = new JSONObject(innerData);
                    String jsonFlowdata = jsonFlow.getString("data");


                    // Person list for the chosen department. show dismisses the department popup
                    // and opens the person picker.
                    show(SpdLcRyModle.objectFromDataList(jsonFlowdata));


                } catch (JSONException e) {
                    popupWindowOrg.dismiss();
                    e.printStackTrace();
                }
                break;
            case 1003:
                try {
                    String innerData = msg.obj.toString();
                    JSONObject jsonFlow = new JSONObject(innerData);
                    String jsonFlowdata = jsonFlow.getString("data");


                    // Department list, shown by showOrg.
                    showOrg(QtryOrg.objectFromData(jsonFlowdata));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 888:
                try {
                    String innerData = msg.obj.toString();
                    JSONObject jsonFlow = new JSONObject(innerData);
                    String jsonFlowdata = jsonFlow.getString("data");
                    JSONObject jnso = new JSONObject(jsonFlowdata);
                    // The flow reply carries the process instance, current task, node and task
                    // name. These go to JdSpdActivity together with the ids kept by case 999.
                    // startFlow is added only when the model has no process instance id.
                    processInstancesId = jnso.getString("processInstancesId");
                    currentTaskId = jnso.getString("currentTaskId");
                    nodeId = jnso.getString("nodeId");
                    currentTaskName = jnso.getString("currentTaskName");

                    Intent intent;
                    intent = new Intent(this, JdSpdActivity.class);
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
                    if (workSwXxModle.getModel().getProcessInstancesId() == null || "".equals(workSwXxModle.getModel().getProcessInstancesId())) {
                        intent.putExtra("startFlow", "true");
                    }
                    startActivity(intent);


                    // The next button is restored here because the save chain ends by opening the
                    // new screen.
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                } catch (JSONException e) {
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    e.printStackTrace();
                }
                break;
            case 890:
                try {
                    String innerData = msg.obj.toString();
                    JSONObject jsonObject = new JSONObject(innerData);
                    String rows = jsonObject.getString("data");

                    // The page of summaries replaces listYiJuZhaiYao. Choosing in the window sends
                    // the chosen ids to saveYiJu and closes the window.
                    yiJuZhaiYao= YiJuZhaiYao.objectFromData(rows);
                    listYiJuZhaiYao.clear();
                    listYiJuZhaiYao.addAll(yiJuZhaiYao.getRows());
                    //弹出引用依据方法
                    YiJuZhaiYaoWindow yiJuZhaiYaoWindow=new YiJuZhaiYaoWindow(this);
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
            case 987:
                try {
                    String innerData = msg.obj.toString();
                    JSONObject jsonObject = new JSONObject(innerData);
                    String objlist = jsonObject.getString("list");
                    // Subject categories from the "list" field replace listKeMuGuanLi. Picking one
                    // closes the window and loads that category's subject tree, which case 3470
                    // then shows.
                    List<KeMuGuanLi> list = new Gson().fromJson(objlist, new TypeToken<List<KeMuGuanLi>>() {
                    }.getType());
                    listKeMuGuanLi.clear();
                    listKeMuGuanLi.addAll(list);
                    //回显弹出窗口
                   final WindowKeMuMingCheng windowKeMuMingCheng= new WindowKeMuMingCheng(this);
                    windowKeMuMingCheng.showPopwn(this,listKeMuGuanLi);
                    windowKeMuMingCheng.setOnClickKemuItemListener(new WindowKeMuMingCheng.OnClickKemuItemListener() {
                        @Override
                        public void clickKemu(String kemu) {
                            windowKeMuMingCheng.closeWindow();
                            getKeMuTree(kemu);
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3470:
                try {
                    String innerData = msg.obj.toString();
                    JSONObject jsonObject = new JSONObject(innerData);
                    String objlist = jsonObject.getString("list");
                    //实例化树结构
                    List<KeMuGuanLiTree> keMuGuanLiTreeList=KeMuGuanLiTree.arrayKeMuGuanLiTreeFromData(objlist);
                    listKeMuGuanLiTree.clear();
                    listKeMuGuanLiTree.addAll(keMuGuanLiTreeList);
                   openKeMuTree();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 999:
                try {
                    String innerData = msg.obj.toString();
                    JSONObject jsonFlow = new JSONObject(innerData);
                    String jsonFlowdata = jsonFlow.getString("data");
                    JSONObject jnso = new JSONObject(jsonFlowdata);
                    // On "success", the reply's court code, department, user, module, primary id
                    // and flow code are kept for the flow screen. nextFlag is set and the record
                    // is reloaded, so the chain continues in case 22 and then case 888. Any other
                    // status restores the button and shows a save-failure toast.
                    String status = jnso.getString("status");
                    if ("success".equals(status)) {
                        fydm = jnso.getString("fydm");
                        deptNo = jnso.getString("deptNo");
                        userName = jnso.getString("userName");
                        userId = jnso.getString("userId");
                        moduleCode = jnso.getString("moduleCode");
                        primaryId = jnso.getString("primaryId");
                        flowCode = jnso.getString("flowCode");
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
                break;
            case 1411:
                try {
                    String innerData = msg.obj.toString();
                    JSONObject jsonObject = new JSONObject(innerData);
                    String objRows = jsonObject.getString("data");
                    List<SpdSpyjSxqModle> listmaal = SpdSpyjSxqModle.objectFromDataList(objRows);
                    // Quick-selection choices. Picking one shows its name and keeps its code in
                    // fastJumpbm, and saveSpdxx writes both to zxkmmc and zxkmbm.
                    FastJumpSelectionsWindow fastJumpSelectionsWindow = new FastJumpSelectionsWindow(this);
                    fastJumpSelectionsWindow.showPopwn(this, listmaal);
                    fastJumpSelectionsWindow.setOnClickSelectionsItemListener(new FastJumpSelectionsWindow.OnClickSelectionsItemListener() {
                        @Override
                        public void clickSelections(String name, String code) {
                            tvFastJumpSelections.setText(name);
                            fastJumpbm = code;
                            fastJumpSelectionsWindow.closeWindow();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2001:
                try {
                    String innerData = msg.obj.toString();
                    JSONObject jso = new JSONObject(innerData);
                    // The "zh" string holds three '#'-separated parts: ndh, zhmc and dqh. dqh is
                    // stored as an integer, then left-padded with zeros to five digits, so "42"
                    // becomes "00042". The document number is then "S" + zhmc + today's yyyyMMdd +
                    // padded dqh + "号".
                    String str = jso.getString("zh");
                    String[] zhs = str.split("#");
                    String ndh = zhs[0];
                    String zhmc = zhs[1];
                    String dqh = zhs[2];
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
                break;
            case 4678:
                try {

                    String innerData = msg.obj.toString();
                    JSONObject jsonObject = new JSONObject(innerData);
                    String data=jsonObject.getString("data");
                    // The summaries already saved for this record replace yiJuZhaiYaoLists and are
                    // shown in lvDependences through a new adapter.
                    List<YiJuZhaiYaoList> list=new Gson().fromJson(data,new TypeToken<List<YiJuZhaiYaoList>>(){}.getType());
                    yiJuZhaiYaoLists.clear();
                    yiJuZhaiYaoLists.addAll(list);
                    YiJuZhaiYaoListAdapter yiJuZhaiYaoListAdapter=new YiJuZhaiYaoListAdapter(yiJuZhaiYaoLists,this);
                    lvDependences.setAdapter(yiJuZhaiYaoListAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5467:
                try {

                    String innerData = msg.obj.toString();
                    JSONObject jsonObject = new JSONObject(innerData);
                    // When saving the chosen summaries reports status "true", the saved list is
                    // fetched again (case 4678) to refresh the display. Any other status changes
                    // nothing.
                    String data=jsonObject.getString("status");
                    if("true".equals(data)){
                        showYiJuZhaiYao();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Any other code is treated as a selection list and shown with msg.what as the
                // popup type.
                try {
                    String innerData = msg.obj.toString();
                    JSONObject jso = new JSONObject(innerData);
                    String jsonObject = jso.getString("data");
                    showpopuwindon(SpdSpyjSxqModle.objectFromDataList(jsonObject), msg.what);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }


    }
    //查询已选依据摘要
    private void showYiJuZhaiYao() {
        // Queries the summaries of type "ysyj" already linked to this record (spdid); the reply is
        // handled in case 4678.
        Map params=new HashMap<String,String>();
        params.put("lx","ysyj");
        params.put("spdid",spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_queryClxxList", params, 4678, 2);
    }

    /**
     * Links the chosen summary ids to this record under type "ysyj". On success, case 5467
     * refreshes the shown list.
     */
    private void saveYiJu(String ids) {
        Map params=new HashMap<String,String>();
        params.put("lx","ysyj");
        params.put("spdid",spdid);
        params.put("ids",ids);

        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_save_caiwuguanli_yiju_xuanze", params, 5467, 2);
    }

    /**
     * Index of the subject row whose name was tapped. It is set before the category lookup and
     * read when a tree node is picked, so it has to still match a row when the tree window
     * answers.
     */
    private int keMuPosition;

    //弹出科目树
    private void openKeMuTree() {
      // Shows the subject tree. Whether a top node or a child node is picked, the row at
      // keMuPosition gets that node's name, id and remaining amount, then the list is redrawn and
      // the window closed.
      final  KeMuTreeWindow keMuTreeWindow =new KeMuTreeWindow(this);
        keMuTreeWindow.showPopwn(this,listKeMuGuanLiTree);
        keMuTreeWindow.setOnClickKemuItemListener(new KeMuTreeWindow.OnClickKemuItemListener() {
            @Override
            public void clickKemu(Object kemuGuanLiTree) {
                KeMuGuanLiTree keMuGuanLiTree= (KeMuGuanLiTree) kemuGuanLiTree;
                //设置科目信息
                NumberFormat nf =  NumberFormat.getInstance();
                Number number = null;
                //剩余用金额格式
                try {
                    number = nf.parse(keMuGuanLiTree.getSyje());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                listQiTaJingFei.get(keMuPosition).setKmmc(keMuGuanLiTree.getName());
                listQiTaJingFei.get(keMuPosition).setKmid(keMuGuanLiTree.getId());
                listQiTaJingFei.get(keMuPosition).setSyysje(number == null ? null : String.valueOf(number));
                adapter.notifyDataSetChanged();
                keMuTreeWindow.closeWindow();
            }

            @Override
            public void clickKemuChild(Object kemuGuanLi) {
                KeMuGuanLiTree.ChildrenBeanX keMuGuanLiTree= (KeMuGuanLiTree.ChildrenBeanX) kemuGuanLi;
                //设置科目信息
                NumberFormat nf =  NumberFormat.getInstance();
                Number number = null;
                //剩余用金额格式
                try {
                    number = nf.parse(keMuGuanLiTree.getSyje());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                listQiTaJingFei.get(keMuPosition).setKmmc(keMuGuanLiTree.getName());
                listQiTaJingFei.get(keMuPosition).setKmid(keMuGuanLiTree.getId());
                listQiTaJingFei.get(keMuPosition).setSyysje(number == null ? null : String.valueOf(number));
                adapter.notifyDataSetChanged();
                keMuTreeWindow.closeWindow();
            }
        });


    }

    //获取科目树结构
    private void getKeMuTree(String dckmdm) {
        // Loads the subject tree under category dckmdm for this form type; the reply is handled in
        // case 3470.
        Map params=new HashMap<String,String>();
        params.put("spdlx",moduleType);
        params.put("dckmdm",dckmdm);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_aiWuGuanLi_KeMuShu", params, 3470, 2);
    }


    private List<KeMuGuanLi> listKeMuGuanLi = new ArrayList<KeMuGuanLi>();

    private List<KeMuGuanLiTree> listKeMuGuanLiTree = new ArrayList<KeMuGuanLiTree>();

    /**
     * Code of the quick selection. It starts empty and is replaced by the picked code or by the
     * loaded zxkmbm.
     */
    private String fastJumpbm = "";

    private List<YiJuZhaiYaoList> yiJuZhaiYaoLists = new ArrayList<YiJuZhaiYaoList>();

    //获取科目列表1
    private void getKeMuMingCheng() {
        // Loads subject categories for this form type; the reply is handled in case 987.
        Map params=new HashMap<String,String>();
        params.put("spdlx",moduleType);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_CaiWuGuanLi_KeMuXuanze", params, 987, 2);

    }

    /**
     * Fills the screen from workSwXxModle after a load. The row list becomes the model's own list,
     * or the existing list plus one empty row when the model has none. The adapter is created
     * after that choice, so it shows the same list object. Which button area is visible depends on
     * create mode, the node's opinion flag and type.
     */
    public void setdata() {
        // 如果获取到的科目列表不为空就使用，否则添加一行空科目

        if (workSwXxModle.getListkm() == null || workSwXxModle.getListkm().size() == 0) {
            WorkSwXxModle.ListKm km = new WorkSwXxModle.ListKm();
            listQiTaJingFei.add(km);

        } else {
            // Shares the model's list, so removing or editing rows also changes
            // workSwXxModle.getListkm().
            listQiTaJingFei = workSwXxModle.getListkm();
        }
        adapter = new KeMuAdapter(this, listQiTaJingFei);
        lvAddDangWeiQunTuan.setAdapter(adapter);
        adapter.setOnclikItemAdapter(new KeMuAdapter.OnclickItem() {
            @Override
            public void onclick(int id, int position) {
                // Tapping a row's subject name remembers the row and starts the category, tree,
                // pick chain. Delete removes the row and recomputes totals and row numbers before
                // redrawing.
                switch (id) {
                    case R.id.tvKmmc:
                        keMuPosition = position;
                        getKeMuMingCheng();
                        break;
                    case R.id.tvDelete:
                        listQiTaJingFei.remove(position);
                        keMuTextListener.changeAfter();
                        adapter.notifyDataSetChanged();
                        break;
                }

            }
        });

        // Recomputes on each amount change. Blank amounts count as zero, rows are renumbered from
        // 1, and numbers is rebuilt. For example, amounts "100.5", "" and "20" give a sum of
        // 120.5, numbers "1,2,3," and a lowercase total of "120.5". A sum of 100 shows as "100.0"
        // because it is printed as a double. The uppercase total comes from
        // RmbUntil.number2CNMontrayUnit.
        adapter.addYuSuanEeDuTextChangedListener(keMuTextListener = new KeMuAdapter.YuSuanEeDuTextChangedListener() {

            @Override
            public void changeAfter() {
                BigDecimal sum = BigDecimal.ZERO;
                numbers="";
                for (int i = 0; i < listQiTaJingFei.size(); i++) {
					double aDouble;
					if (listQiTaJingFei.get(i).getBcysje() != null && !"".equals(listQiTaJingFei.get(i).getBcysje())) {
						aDouble = Double.parseDouble(listQiTaJingFei.get(i).getBcysje());
					} else {
						aDouble = 0;
					}
					listQiTaJingFei.get(i).setXh(String.valueOf(i+1));
					numbers=numbers+String.valueOf(i+1)+",";

					sum = sum.add(BigDecimal.valueOf(aDouble));
                }

                String hjdx = RmbUntil.number2CNMontrayUnit(sum);
                tvHjdx.setText(hjdx);
                tvHjxx.setText(sum.doubleValue() + "");


            }
        });
        // A new record shows the next-step area. An existing record shows it, with flagSpyj 1,
        // when the node asks for an opinion and type is not "2". Type "2" makes the form read-only
        // by blocking focus to its descendants and hiding the buttons. Any other case sets
        // flagSpyj to 2 and shows the buttons.
        if ("1".equals(iscreate)) {
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
            getSharedPreferences("basicInfo",
                    Context.MODE_PRIVATE);

        } else {
            if (workSwXxModle.getNodeModel() != null && workSwXxModle.getNodeModel().getSftxspyj() != 0 && !"2".equals(type)) {
                flagSpyj = 1;
                linearlayout.setVisibility(View.GONE);
                nextlayout.setVisibility(View.VISIBLE);

            } else {
                linearlayout.setVisibility(View.GONE);
                if ("2".equals(type)) {
                    linearLayout11.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    nextlayout.setVisibility(View.GONE);
                    llCy.setVisibility(View.INVISIBLE);

                } else {
                    flagSpyj = 2;
                    nextlayout.setVisibility(View.VISIBLE);
                }

            }
            // Stored values are copied back to the screen. Start and end keep their first ten
            // characters, the length of a yyyy-MM-dd date, so any time part is dropped.
            tvHjdx.setText(workSwXxModle.getModelLm().getHjjedx());
            tvHjxx.setText(workSwXxModle.getModelLm().getHjjexx());
            tvBz.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "remark_textarea"));

			tvKssj.setText(workSwXxModle.getModelLm().getKssj().substring(0,10));
			tvJssj.setText(workSwXxModle.getModelLm().getJssj().substring(0,10));
			tvCjry.setText(workSwXxModle.getModelLm().getRs());
			etTelephoneNumber.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "jbrdh_input"));


            tvJingBanRen.setText(workSwXxModle.getModel().getColumn1());
            tvDate.setText(workSwXxModle.getModel().getColumn8());
            // The header uses the court name and function name from the record, not from the
            // preferences.
            title.setText(workSwXxModle.getModel().getFymc() + workSwXxModle.getSpdModel().getFunctionName());

            tvFastJumpSelections.setText(workSwXxModle.getModelLm().getZxkmmc());
            fastJumpbm = workSwXxModle.getModelLm().getZxkmbm();


        }


    }


    /**
     * Returns a new list of only the opinions with status 1, in their original order; the input
     * list is left unchanged.
     */
    public List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList(List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> list) {
        List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> listspyj = new ArrayList<WorkSwXxModle.FlowNodeListModle.SpyjListModle>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpyjStatus() == 1) {
                listspyj.add(list.get(i));
            }
        }

        return listspyj;
    }


    /**
     * Returns the value of the first entry whose key equals key, or "" when none matches or the
     * list is empty. Each entry's key must be non-null, because equals is called on it.
     */
    public String datahuqquchange(List<WorkSwXxModle.SpdDataJsonModle> list, String key) {
        String data = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpdKey().equals(key)) {
                return list.get(i).getSpdValue();
            }
        }
        return data;
    }


    /**
     * Updates every entry whose key is k. If none exists, it appends one whose data type is the
     * second '_' part of k, so "jbrdh_input" gives "input"; k therefore needs at least one
     * underscore.
     */
    public void setSpDataJsonModle(List<WorkSwXxModle.SpdDataJsonModle> list, String k, String value) {
        //需要判断知否存在,存在进行更新，不存在在创建
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpdKey().equals(k)) {
                list.get(i).setSpdValue(value);
                flag = true;
            }
        }
        if (flag == false) {
            WorkSwXxModle.SpdDataJsonModle spdDataJsonModle = new WorkSwXxModle.SpdDataJsonModle();
            String[] ss = k.split("_");
            spdDataJsonModle.setSpdValue(value);
            spdDataJsonModle.setSpdKey(k);
            spdDataJsonModle.setDataType(ss[1]);
            list.add(spdDataJsonModle);
        }
    }

    /**
     * Sizes a ListView to show all rows without scrolling. Each row is built and measured without
     * constraints, and a divider is added between rows, so three rows of 100 px with a 2 px
     * divider give 300 + 2 * 2 = 304 px. Nothing happens when the ListView has no adapter.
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
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        listView.setLayoutParams(params);
    }


    /**
     * Shows a list in a centred popup 60% by 40% of the screen, and the type decides what a tap
     * fills. New records put the picked value and text into map, while existing ones write them
     * into spdDataJson under the same keys. For types other than 9991 to 9993, a tap leaves the
     * popup open.
     */
    public void showpopuwindon(final List<SpdSpyjSxqModle> list, final int type) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = (int) (dm.widthPixels * 0.6);
        int height = (int) (dm.heightPixels * 0.4);

        popupWindow = new PopupWindow(width, height);
        View contentView = LayoutInflater.from(this).inflate(R.layout.popuw_clgl_ycsq, null);
        //绑定PopupWindow
        popupWindow.setContentView(contentView);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        listView.setAdapter(new ClglSelectClRyAdapter(list, this));
        popupWindow.setOutsideTouchable(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (type) {
                    case 9991:
                        tvQjsy.setText(list.get(position).getText());
                        qjsyid = list.get(position).getVal();
                        qjsy = list.get(position).getText();
                        map.put("qjdbm_select", list.get(position).getVal());
                        map.put("qjdmc_input", list.get(position).getText());
                        popupWindow.dismiss();
                        break;
                    case 9992:
                        tvyczl.setText(list.get(position).getText());
                        if ("1".equals(iscreate)) {
                            map.put("zlid_select", list.get(position).getVal());
                            map.put("zlmc_input", list.get(position).getText());
                        } else {
                            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "zlid_select", list.get(position).getVal());
                            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "zlmc_input", list.get(position).getText());

                        }
                        popupWindow.dismiss();
                        break;
                    case 9993:
                        tvYcsy.setText(list.get(position).getText());
                        if ("1".equals(iscreate)) {
                            map.put("ycsqyclybm_select", list.get(position).getVal());
                            map.put("ycsqyclymc_input", list.get(position).getText());
                        } else {
                            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "ycsqyclybm_select", list.get(position).getVal());
                            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "ycsqyclymc_input", list.get(position).getText());

                        }
                        popupWindow.dismiss();
                        break;

                }


            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        backgroundAlpha(0.4f);
        //设置layout在PopupWindow中显示的位置
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * @param bgAlpha 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Department picker popup at 80% of the screen size that closes only through its back button,
     * because outside touches are turned off. Picking a department stores its number and name for
     * the person picker and loads its people (case 112).
     */
    public void showOrg(final List<QtryOrg> list) {
        popupWindowOrg = new PopupWindow(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int width = (int) (dm.widthPixels * 0.8);
        int height = (int) (dm.heightPixels * 0.8);
        popupWindowOrg.setWidth(width);
        popupWindowOrg.setHeight(height);

        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_jd_lc_org, null);
        popupWindowOrg.setContentView(contentView);
        popupWindowOrg.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindowOrg.setOutsideTouchable(false);
        popupWindowOrg.setFocusable(true);
        RecyclerView view = contentView.findViewById(R.id.view);
        TextView title = contentView.findViewById(R.id.titlename);
        LinearLayout iv_back = (LinearLayout) contentView.findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(linearLayoutManager);
        LcOrgAdapter lcOrgAdapter = new LcOrgAdapter(this, list, 1);
        view.setAdapter(lcOrgAdapter);
        title.setText("部门选着");
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowOrg.dismiss();

            }
        });
        lcOrgAdapter.setOnLcOrgClick(new LcOrgAdapter.OnLcOrgClick() {
            @Override
            public void onClick(int position) {
                deptNumber = list.get(position).getDeptNo();
                deptName = list.get(position).getDeptName();
                getOrgRy(list.get(position).getDeptNo());

            }

            @Override
            public void onSelectRyList(int position1, int position2, int position3) {

            }
        });


        popupWindowOrg.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        backgroundAlpha(0.4f);
        //设置layout在PopupWindow中显示的位置
        popupWindowOrg.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * Loads everyone in the given department of this court; the reply is handled in case 112.
     */
    public void getOrgRy(String deptNo) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fydm", fydm);
        params.put("deptNo", deptNo);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getUserAllInfo", params, 112, 2);
    }

    /**
     * Loads all departments of this court; the reply is handled in case 1003.
     */
    public void getOrg() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fydm", fydm);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDepartmentListJsonAll", params, 1003, 2);
    }

    /**
     * Replaces the department popup with a person picker, after initdata marks people already
     * chosen. Back reopens the department list. Submit moves all checked people into
     * selectPeoplelist and joins their names, their ids, the current department number and the
     * current department name into comma lists. People A and B in department D give "A,B" and
     * "D,D". The lists go to map or spdDataJson, and the names go to tvccmd.
     */
    public void show(final List<SpdLcRyModle> list) {

        popupWindowOrg.dismiss();
        popupWindow = new PopupWindow(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int width = (int) (dm.widthPixels * 0.8);
        int height = (int) (dm.heightPixels * 0.8);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);

        View contentView = LayoutInflater.from(this).inflate(R.layout.popuwidow_jd_lc, null);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        initdata(list);
        RecyclerView view = contentView.findViewById(R.id.view);

        TextView tvTijiao = (TextView) contentView.findViewById(R.id.tijiao);
        TextView qtry = (TextView) contentView.findViewById(R.id.qtry);
        LinearLayout linearLayout = contentView.findViewById(R.id.linearlayout);
        qtry.setVisibility(View.INVISIBLE);
        linearLayout.setVisibility(View.INVISIBLE);

        TextView title = contentView.findViewById(R.id.titlename);
        LinearLayout iv_back = (LinearLayout) contentView.findViewById(R.id.iv_back);
        iv_back.setVisibility(View.VISIBLE);
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getOrg();
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        tvTijiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == 1) {
                        selectPeoplelist.add(list.get(i));
                    }

                }
                String empIdNo = "";
                String fullName = "";
                String deptNumb = "";
                String departName = "";
                for (int j = 0; j < selectPeoplelist.size(); j++) {
                    if (j == selectPeoplelist.size() - 1) {
                        fullName = fullName + selectPeoplelist.get(j).getFullname();
                        empIdNo = empIdNo + selectPeoplelist.get(j).getId();
                        deptNumb = deptNumb + deptNumber;
                        departName = departName + deptName;
                    } else {
                        fullName = fullName + selectPeoplelist.get(j).getFullname() + ",";
                        empIdNo = empIdNo + selectPeoplelist.get(j).getId() + ",";
                        deptNumb = deptNumb + deptNumber + ",";
                        departName = departName + deptName + ",";
                    }

                }
                if ("1".equals(iscreate)) {
                    map.put("mcccrmd_input", fullName);
                    map.put("bmccrmd_input", empIdNo);
                    map.put("bmbm_input", deptNumb);
                    map.put("bmmc_input", departName);
                } else {

                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "mcccrmd_input", fullName);
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "bmccrmd_input", empIdNo);
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "bmbm_input", deptNumb);
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "bmmc_input", departName);

                }


                tvccmd.setText(fullName);
                popupWindow.dismiss();


            }
        });
        backgroundAlpha(0.4f);
        title.setText("人员选着");
        qtry.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(linearLayoutManager);
        view.setAdapter(new CySpdRySelectAdapter(list, this));

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Merges earlier choices with a freshly loaded person list. Anyone already selected who
     * appears here is marked type 1 and taken out of selectPeoplelist; everyone else stays.
     * Submitting then adds the still-checked people back, so no one is listed twice. For example,
     * selected ids {1, 5} with person 5 in this list mark 5 as checked and leave selectPeoplelist
     * as {1}.
     */
    public void initdata(List<SpdLcRyModle> list) {
        List<SpdLcRyModle> listNo = new ArrayList<SpdLcRyModle>();
        for (int i = 0; i < selectPeoplelist.size(); i++) {
            boolean found = false;
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getId().equals(selectPeoplelist.get(i).getId())) {
                    found = true;
                    list.get(j).setType(1);
                }
            }
            if (found == false) {
                listNo.add(selectPeoplelist.get(i));
            }

        }
        selectPeoplelist.clear();
        selectPeoplelist.addAll(listNo);
    }
}
