/*
 * Runs a leave-request form that either creates a new record or loads an existing one, saves it,
 * and then passes it to an approval-flow screen. Each server call goes through httpRequst with a
 * request code, and httpResponse switches on that same code. Code 22 loads the record into
 * workSwXxModle and fills the views, and 2001 fills the document number. Code 999 confirms a save
 * and, on success, reloads the record with nextFlag set, so that the next 22 reply asks for 888
 * and 888 opens JdSpdActivity. While iscreate is "1", form values collect in the shared map;
 * otherwise they go into the record's spdDataJson list. Picker popups reuse the popupWindow and
 * popupWindowOrg fields.
 */
package com.galbevo.ycsqydbg.qjgi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.InputType;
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
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.activity.CaseInfoActivity;
import com.galbevo.ycsqydbg.adapter.ClglSelectClRyAdapter;
import com.galbevo.ycsqydbg.adapter.CySpdRySelectAdapter;
import com.galbevo.ycsqydbg.adapter.LcOrgAdapter;
import com.galbevo.ycsqydbg.adapter.WorkSpyjAdapter;
import com.galbevo.ycsqydbg.adapter.YccqAdapter;
import com.galbevo.ycsqydbg.model.AddressBean;
import com.galbevo.ycsqydbg.model.DiaoDuRenModel;
import com.galbevo.ycsqydbg.model.QtryOrg;
import com.galbevo.ycsqydbg.model.SpdLcRyModle;
import com.galbevo.ycsqydbg.model.SpdSpyjSxqModle;
import com.galbevo.ycsqydbg.model.SpdZwModle;
import com.galbevo.ycsqydbg.model.SpyjHelpUtil;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;
import com.galbevo.ycsqydbg.model.YcsqModel;
import com.galbevo.ycsqydbg.qjgi.model.QjglSelectDays;
import com.galbevo.ycsqydbg.util.AreaPickerView;
import com.galbevo.ycsqydbg.util.CaseListDialog;
import com.galbevo.ycsqydbg.util.CommonToJump;
import com.galbevo.ycsqydbg.util.ConfigUtil;
import com.galbevo.ycsqydbg.util.FocuedTextView;
import com.galbevo.ycsqydbg.util.JdSpdActivity;
import com.galbevo.ycsqydbg.util.MyListVIew;
import com.galbevo.ycsqydbg.util.PdfShowActivity;
import com.galbevo.ycsqydbg.util.SelectedDialog;
import com.galbevo.ycsqydbg.util.SpdDataZhUtils;
import com.galbevo.ycsqydbg.util.SpdSpyjView;

import java.io.File;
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
 * Replies to httpRequst calls come back through the httpResponse override below, with msg.what
 * equal to the request code given when the call was sent; that code is the only link between a
 * request and its handler.
 */
public class AddHolidayFifthActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Stays null until saveSpYj builds it from the approval-opinion view. Both save requests
     * serialize it as "spyjModel", and Gson writes a null reference as the JSON literal null.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;
    List<YcsqModel> ycsqModelList = new ArrayList<>();
    WorkSpyjAdapter adapter2;
    WorkSpyjAdapter adapter1, adapter3, adapter4;
    YccqAdapter adapterPc;
    private TextView tvsqr;
    private TextView tvsqbm;
    private TextView tvcdt;
    EditText tvmdd;
    EditText tvlxdh;
    private TextView tvyczl;
    EditText tvxxsm;
    private TextView tvccbh;
    private TextView tvccrs;
    private TextView tvccmd;
    private MyListVIew listView1;
    private LinearLayout ivBack;
    LinearLayout linearLayout11;
    private LinearLayout llKssd, llJssd, llZzrq;
    private MyListVIew listView2;
    private MyListVIew listView3;
    private MyListVIew listView4;
    private MyListVIew listView;
    private TextView tvSqr;
    private TextView tvSqbm;
    private TextView tvSjqjts;
    private TextView tvBh;
    private TextView tvQjlb;
    private TextView tvQjkssj, tvKssd, tvJssd, tvZzrq;
    private TextView tvQjjssj;
    private EditText etQjts;
    private EditText etSzd;
    private LinearLayout linearlayout;
    private LinearLayout nextlayout;
    private String type;
    private TextView tvSave;
    private EditText etQjmc;
    private EditText etLxdh;
    private EditText etBz;
    private LinearLayout llZw, llCyqk, llLc, llFj, llCy;
    private TextView titlename;
    private TextView title;
    private SpdSpyjView spdSpyjView;
    private EditText etNbryj;
    private TextView tvXjsj;
    private RadioGroup radioGroup;
    private TextView tvSaveNext;
    /**
     * Filled from the yingx, yix and shengy fields of the 523 reply and shown as total, used and
     * remaining annual leave.
     */
    private String yingx, yix, syts;
    private String fydm, fyjc, fymc, spyjId, deptNo, userName, userId, moduleCode, primaryId, flowCode, mobile;
    /**
     * Set from the 888 reply and passed unchanged as extras to JdSpdActivity.
     */
    private String processInstancesId, currentTaskId, currentTaskName, nodeId, iscreate;
    private int lctype = 1;
    /**
     * People picked in the person popup across department visits. initdata moves entries for the
     * current department back into that department's list so that they are not counted twice.
     */
    List<SpdLcRyModle> selectPeoplelist = new ArrayList<>();
    String sfpcstr = "1";
    String number = "2";
    String deptNumber = "";
    String deptName = "";
    PopupWindow popupWindowOrg;
    private TextView tvYxts;
    private TextView tvYiXiuTs;
    private TextView tvSyts;
    private String ryid1 = "", ryid2 = "";
    private String clid1 = "", clid2 = "";
    private String spdCode;
    int nums;
    private LinearLayout llTqlx;
    private TextView tvTqlx;
    /**
     * Value of the chosen leave category from the 9991 popup. It stays null until a category is
     * picked, and it is sent as qjlxid when the end date triggers the day-count request.
     */
    private String qjlxid;
    private LinearLayout llTwr;
    private TextView tvTwr;
    private TextView tvfhsj;
    private FocuedTextView tvcfsj;
    /**
     * setdata sets 1 for a loaded record whose node asks for an approval opinion, and 2 for an
     * editable record without one.
     */
    private int flagSpyj = 1;
    /**
     * Endpoint and business code handed to CommonToJump when the body-text row is tapped.
     */
    String url = ConfigUtil.ydbgurl + "/request.shtml";
    String busiCode = "ydbg_findWsFileBySpId";
    List<Map<String, String>> listPc = new ArrayList<>();
    /**
     * Shared store of form values keyed by server field names such as "qjdmc_input". Pickers write
     * into it only while iscreate is "1" (the date-of-regularisation picker writes always).
     * saveSpdxx adds the typed fields and serializes the whole map as the model's spdJson.
     */
    Map<String, String> map = new HashMap<>();
    private String spdid;
    private TextView tvBt;
    /**
     * Set true only after a successful 999 save reply. The next 22 reply then calls getLc instead
     * of setdata, which sends the flow moving rather than redrawing the form.
     */
    boolean nextFlag = false;
    private String processInstanceId;
    private TextView tvReasonForCase;
    private LinearLayout llReasonForCase;
    private PopupWindow popupWindow;
    private TextView tvb1jsy1, tvb1cccl;
    EditText tvb1jsy2;
    private TextView tvb2jsy1, tvb2cccl;
    EditText tvb2jsy2;

    WorkSwXxModle workSwXxModle;
    YcsqModel ycsqModel;
    int weizhi;
    private AreaPickerView areaPickerView;

    /**
     * Set to "1" or "2" by the showTqlx popup, alongside twlx_select in the shared map.
     */
    private String tqlxid = "";
    private String dbid;
    private String departid;
    private String code;
    private String parentId;
    /**
     * Request codes for this screen. GET_CITY has no case of its own in httpResponse, so its reply
     * falls into the default dropdown branch.
     */
    private static final int GET_CITY = 520;
    private static final String CASE_SELECT_INFO_IMPL = "clgl_ajxx_select";
    private static final int    CASE_INFO_CODE            = 521;
    private static final int    CASE_GET_INFO_BY_ID_CODE  = 523;
    private static final int    CASE_GET_DAYS_CODE        = 522;
    private TextView            tvYcsy;
    private List<AddressBean>   checkAddressBeans         = new ArrayList<>();
    /**
     * Built by the city dialog's confirm step: labels and ids joined by commas, or the single
     * entry's label and id when only one address is checked.
     */
    private String address = "", addressMdd = "";
    private List<AddressBean> addressBeans = new ArrayList<>();
    SelectedDialog dialog;
    private String addressId;
    private String addressMddId;
    private Date  dStart;
    private long days;
    private Date dEnd;
    private Date dXiaoJia;
    private long daysXiaoJia;
    private String kssj, jssj;

    public int clglryType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fifth_holiday);

        // Preferences are read before initViews because initViews builds the title from fymc.
        // saveSpdxx and the org requests also send fydm.
        SharedPreferences sp = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
        fydm = sp.getString("fydm", "");
        fyjc = sp.getString("fyjc", "");
        fymc = sp.getString("fymc", "");
        mobile = sp.getString("mobile", "");

        initViews();

        Intent intent = getIntent();
        iscreate = intent.getStringExtra("iscreate");
        spdCode = intent.getStringExtra("spdCode");

        // "1" means a new form, which asks the server for an empty record. Any other value loads
        // an existing record by the intent's id, module code, task and node.
        if ("1".equals(iscreate)) {
            creatData();
        } else {
            getdata(intent.getStringExtra("id"), intent.getStringExtra("modulecode"), intent.getStringExtra("taskid"), intent.getStringExtra("nodeid"));
        }
    }

    public void creatData() {
        Intent intent = getIntent();
        Map<String, String> mapSpd = new HashMap<>();
        mapSpd.put("spdCode", spdCode);
        // The 22 reply for a new form has no model or spdid, so the handler creates an empty model
        // and requests a document number with code 2001.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_create_spd_xx", mapSpd, 22, 1);
        // For a new form, setdata returns before it ever reads type; type matters only for loaded
        // records.
        type = intent.getStringExtra("type");
    }

    public void getdata(String id, String moduleCode, String taskid, String nodeid) {
        Intent intent = getIntent();
        Map<String, String> mapSpd = new HashMap<>();
        // spdid comes from the launching intent's "id" extra, not from the id argument. Without
        // one, as for a new form, the 22 reply sets it from the loaded record.
        spdid = intent.getStringExtra("id");
        // When called from the 999 handler, taskid and nodeid are null, so taskId and taskKey go
        // to the server as null map values.
        mapSpd.put("primaryId", id);
        mapSpd.put("moduleCode", moduleCode);
        mapSpd.put("taskId", taskid);
        mapSpd.put("taskKey", nodeid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_inDetialSpdPage", mapSpd, 22, 1);
        type = intent.getStringExtra("type");
    }

    private void initViews() {
        etQjmc = (EditText) findViewById(R.id.etQjmc);
        tvSqr = (TextView) findViewById(R.id.tvSqr);
        tvSqbm = (TextView) findViewById(R.id.tvSqbm);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvQjlb = (TextView) findViewById(R.id.tvQjlb);
        tvQjkssj = (TextView) findViewById(R.id.tvQjkssj);
        tvQjjssj = (TextView) findViewById(R.id.tvQjjssj);
        etQjts = (EditText) findViewById(R.id.etQjts);
        tvXjsj = (TextView) findViewById(R.id.tvXjsj);
        tvSjqjts = (TextView) findViewById(R.id.tvSjqjts);
        tvBh = (TextView) findViewById(R.id.tvBh);

        llKssd = (LinearLayout) findViewById(R.id.llKssd);
        llJssd = (LinearLayout) findViewById(R.id.llJssd);
        tvKssd = (TextView) findViewById(R.id.tvKssd);
        tvJssd = (TextView) findViewById(R.id.tvJssd);

        tvZzrq = (TextView) findViewById(R.id.tvZzrq);
        llZzrq = (LinearLayout) findViewById(R.id.llZzrq);
        etLxdh = (EditText) findViewById(R.id.etLxdh);
        etBz = (EditText) findViewById(R.id.etBz);
        //年休假休假总额(年休假可申请的总天数)
        tvYxts = (TextView) findViewById(R.id.tvYxts);
        //已休天数
        tvYiXiuTs = (TextView) findViewById(R.id.tvYiXiuTs);
        tvSyts = (TextView) findViewById(R.id.tvSyts);

        //探亲类型
        llTqlx = (LinearLayout) findViewById(R.id.llTqlx);
        tvTqlx = (TextView) findViewById(R.id.tvTqlx);
        //探望人
        llTwr = (LinearLayout) findViewById(R.id.llTwr);
        tvTwr = (TextView) findViewById(R.id.tvTwr);

        ivBack.setOnClickListener(this);
        linearLayout11 = (LinearLayout) findViewById(R.id.layout);

        tvBt = (TextView) findViewById(R.id.tvBt);

        tvcfsj = (FocuedTextView) findViewById(R.id.tvcfsj);
        tvfhsj = (TextView) findViewById(R.id.tvfhsj);
        tvsqr = (TextView) findViewById(R.id.tvsqr);
        tvsqbm = (TextView) findViewById(R.id.tvsqbm);

        tvcdt = (TextView) findViewById(R.id.tvcdt);
        tvmdd = (EditText) findViewById(R.id.tvmdd);
        tvlxdh = (EditText) findViewById(R.id.tvlxdh);
        tvyczl = (TextView) findViewById(R.id.tvyczl);
        tvxxsm = (EditText) findViewById(R.id.tvxxsm);
        tvccbh = (TextView) findViewById(R.id.tvccbh);
        tvccrs = (TextView) findViewById(R.id.tvccrs);
        tvccmd = (TextView) findViewById(R.id.tvccrmd);
        tvYcsy = (TextView) findViewById(R.id.tvYcsy);
        tvReasonForCase = (TextView) findViewById(R.id.tvReasonForCase);
        llReasonForCase = (LinearLayout) findViewById(R.id.llReasonForCase);

        tvb1jsy1 = (TextView) findViewById(R.id.tvb1jsy1);
        tvb1jsy2 = (EditText) findViewById(R.id.tvb1jsy2);
        // The first pair of these fields is disabled here and nothing in this class enables them
        // again.
        tvb1jsy2.setEnabled(false);
        tvb1jsy1.setEnabled(false);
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
        spdSpyjView = (SpdSpyjView) findViewById(R.id.spdspyj);

        // Provisional title. For a loaded record, setdata replaces it with the record's court name
        // plus the function name.
        title.setText(fymc + "请假管理");

        tvSave.setOnClickListener(this);
        tvSaveNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llZw.setOnClickListener(this);
        llCyqk.setOnClickListener(this);
        llLc.setOnClickListener(this);
        llFj.setOnClickListener(this);
        llCy.setOnClickListener(this);
        tvQjlb.setOnClickListener(this);
        tvQjkssj.setOnClickListener(this);
        tvQjjssj.setOnClickListener(this);
        tvKssd.setOnClickListener(this);
        tvJssd.setOnClickListener(this);
        tvTwr.setOnClickListener(this);
        tvZzrq.setOnClickListener(this);
        tvTqlx.setOnClickListener(this);
        // INVISIBLE keeps each row's space in the layout, unlike GONE. The attachment row is the
        // only one of the five that is shown.
        llZw.setVisibility(View.INVISIBLE);
        llCyqk.setVisibility(View.INVISIBLE);
        llLc.setVisibility(View.INVISIBLE);
        llFj.setVisibility(View.VISIBLE);
        llCy.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, not else-ifs. Since each view id matches at most one
        // branch, a click still runs at most one action.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        if (v.getId() == R.id.tvTqlx) {
            hideSoft();
            selectTqlx(9992, "3");
        }
        if (v.getId() == R.id.tvTwr) {
            hideSoft();
            selectTwr(9993, "3");
        }
        if (v.getId() == R.id.tvZzrq) {
            // Year-month-day picker (hours, minutes and seconds are switched off). It also writes
            // qzsj_input into the shared map whatever iscreate is, and saveSpdxx writes the same
            // key again on save.
            TimePickerView pvTime1 = new TimePickerView.Builder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    tvZzrq.setText(getTime(date));
                    map.put("qzsj_input",tvZzrq.getText().toString());
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).build();
            pvTime1.show();
        }
        if (v.getId() == R.id.tvQjkssj) {
            TimePickerView pvTime = new TimePickerView.Builder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    tvQjkssj.setText(getTime(date));
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).build();
            pvTime.show();
        }
        if (v.getId() == R.id.tvQjjssj) {//请假结束时间
            // An end date can be picked only once a start date is shown, because picking it
            // immediately requests the day count for that range.
            if(tvQjkssj.getText().toString() == null || tvQjkssj.getText().toString().equals("")){
                Toast.makeText(this,"请先选择开始时间",Toast.LENGTH_SHORT).show();
            }else {
                TimePickerView pvTime2 = new TimePickerView.Builder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvQjjssj.setText(getTime(date));
                        // Asks the server for the leave length over the chosen range and category.
                        // The 522 reply overwrites whatever is typed in etQjts.
                        selectGetDays(tvQjkssj.getText().toString(), tvQjjssj.getText().toString(), qjlxid);
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                pvTime2.show();
            }
        }
        if (v.getId() == R.id.tvXjsj) {//销假时间
            selectTime(tvXjsj);
        }
        if (v.getId() == R.id.tvReasonForCase) {
            Intent intent = new Intent(this, CaseInfoActivity.class);
            // workSwXxModle is set only by a 22 reply, so this and the save branch expect the
            // record to have loaded first.
            intent.putExtra("spdid",workSwXxModle.getSpdid());
            startActivity(intent);
        }
        if (v.getId() == R.id.tvSave) {
            // A record with a node model first turns the opinion view's text into spyjListModle
            // through saveSpYj. Without one, the form is saved directly.
            if(workSwXxModle.getNodeModel() == null){
                saveSpdxx();
            }else {
                saveSpYj();
            }
        }
        if (v.getId() == R.id.tvmdd) {
            showCityDialog();
        }
        if (v.getId() == R.id.tvSaveNext) {
            // The button is disabled and relabelled to block repeat submits. Each validation
            // failure in saveSpdxx, each failed 999 reply and each 888 reply set it back to "下一步"
            // and enable it again.
            tvSaveNext.setEnabled(false);
            tvSaveNext.setText("提交中");
            saveSpdxx();
        }
        if (v.getId() == R.id.llZw) {
            // A local map that hides the shared field, so opening the body text adds nothing to
            // the saved form data.
            Map<String, String> map = new HashMap<>();
            map.put("spdid", spdid);
            new CommonToJump().zw(this, url, busiCode, map);
        }
        if (v.getId() == R.id.llFj) {
            new CommonToJump().fj(this,spdid);
        }
        if (v.getId() == R.id.tvQjlb) {
            hideSoft();
            selectQjlb(9991, "3");  // 请假类别
        }
        // These two pickers reuse request codes 9992 and 9993. showpopuwindon chooses its target
        // by code alone, so their picks land in the visit-type and visited-person fields.
        if (v.getId() == R.id.tvWblx) {
            hideSoft();
            selectWblx(9992, "3");
        }
        if (v.getId() == R.id.tvJgxz) {
            hideSoft();
            selectJgxz(9993, "546");  // 单选
        }
        // Starts the department picker (1003), which leads to the person picker (112). The people
        // chosen there fill tvccmd and tvccrs.
        if (v.getId() == R.id.tvccrmd) {
            getOrg();
        }
    }

    /**
     * 弹出时间选择器
     * @param tvXjsj
     */
    private void selectTime(TextView tvXjsj) {
        if(tvQjkssj.getText().toString() == null || tvQjkssj.getText().toString().equals("")){
            Toast.makeText(this,"请先选择开始时间",Toast.LENGTH_SHORT).show();
        }else {
            TimePickerView pvTime3 = new TimePickerView.Builder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    tvXjsj.setText(getTime(date));
                    SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        dXiaoJia = dd.parse(getTime(date));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    //销假时间-开始时间
                    long between = (dXiaoJia.getTime() - dStart.getTime());//得到两者的毫秒数
                    daysXiaoJia = (between/(24*60*60*1000)) ;
                    tvSjqjts.setText(daysXiaoJia + 1 + "");
                }
            }).setType(new boolean[]{true, true, true, false, false, false}).build();
            pvTime3.show();
        }

    }

    private void hideSoft() {
        View view = getWindow().peekDecorView();
        // Hides the keyboard only when isSoftShowing reports it up and the decor view is attached
        // to a window, since hideSoftInputFromWindow needs a valid token.
        if (isSoftShowing()){
            if (null != view && view.getWindowToken() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        }

    }

    /**
     * 查询案件信息
     */
    private void getCaseInfo() {
        Map<String, String> map = new HashMap<>();
        // An empty ahqc value is sent as the search filter. The 521 reply is parsed as a list, and
        // showCaseDialog runs only when that list is not null.
        map.put("ahqc", "");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", CASE_SELECT_INFO_IMPL, map, CASE_INFO_CODE, 2);
    }

    /**
     * 弹出选择案件的弹窗
     */
    private void showCaseDialog(){
        CaseListDialog dialog = new CaseListDialog(AddHolidayFifthActivity.this,null);
        // The selection callback is empty, so picking a case changes no field on this screen.
        dialog.setOnClickSelectionsItemListener(new CaseListDialog.OnClickSelectionsItemListener() {
            @Override
            public void clickSelections(String name, String id) {
            }
        });
    }


//隐藏虚拟键盘
    private void hideSoftKeyboard(AddHolidayFifthActivity editText) {
        View view1 = editText.getCurrentFocus();
        if (view1 != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) editText.getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly. Nothing
            // happens if no view has focus.
            inputMethodManager.hideSoftInputFromWindow(view1.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    private String getTime(Date date) {
        // Formats a picked date as year/month/day with zero-padded month and day. That text is
        // what the date fields show and what is sent as qjkssj, qjjssj and qzsj.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        return format.format(date);
    }
    public void selectmdd(String type){
        Map<String, String> map = new HashMap<>();
        Map<String, String> mapPar = new HashMap<>();
        map.put("fydm", fydm);
        // The reply comes back under code 123, which has no case of its own, so it is shown by the
        // default dropdown popup. mapPar here is never filled or sent.
        map.put("lb", type);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_YcsqGetMdd", map, 123, 2);
    }


    /**
     * 软键盘是否显示
     *
     * @return
     */
    private boolean isSoftShowing() {
        //获取当前屏幕的大小
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // The keyboard counts as showing when the visible frame ends above two thirds of the decor
        // height. For example, with an 1800 px decor the limit is 1200, so a bottom edge at 1000
        // returns true and one at 1800 returns false.
        return screenHeight * 2 / 3 > rect.bottom;
    }


    private void selectWblx(int REQUESTCODETYPE,String selectType) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> mapPar = new HashMap<>();
        // The dropdown requests share one shape: the data code goes into an inner map, which is
        // sent as a JSON string under mapPar, for example {"dataCode":"clwx_wblx"}, together with
        // selectid.
        map.put("dataCode", "clwx_wblx");
        mapPar.put("selectid", selectType);
        mapPar.put("mapPar", new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", mapPar, REQUESTCODETYPE, 2);
    }

    //单选
    private void selectJgxz(int REQUESTCODETYPE,String selectType) {
        Map<String,String> map = new HashMap<>();
        Map<String,String> mapPar = new HashMap<>();
        // The inner map stays empty here, so mapPar is sent as "{}" and only selectid tells the
        // server what to list.
        mapPar.put("selectid",selectType);
        mapPar.put("mapPar",new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml","ydbg_XptzSelect",mapPar,REQUESTCODETYPE,2);
    }

    //请假类别
    public void selectQjlb(int REQUESTCODETYPE,String selectType) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> mapPar = new HashMap<>();
        // The 9991 reply fills the category popup. A pick there also sets qjlxid and decides which
        // extra rows are shown.
        map.put("dataCode", "qjdlx");
        mapPar.put("selectid", selectType);
        mapPar.put("mapPar", new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", mapPar, REQUESTCODETYPE, 2);
    }

    //探亲类型
    public void selectTqlx(int REQUESTCODETYPE,String selectType) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> mapPar = new HashMap<>();
        map.put("dataCode", "tqjlx");
        mapPar.put("selectid", selectType);
        mapPar.put("mapPar", new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", mapPar, REQUESTCODETYPE, 2);
    }
    //探望人
    public void selectTwr(int REQUESTCODETYPE,String selectType) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> mapPar = new HashMap<>();
        map.put("dataCode","tqjmc");
        mapPar.put("selectid",selectType);
        mapPar.put("mapPar",new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", mapPar, REQUESTCODETYPE, 2);
    }

    /**
     * 设置editText是否可以编辑
     *
     * @param editText 当前editText
     * @param enble    是否可以编辑
     */
    private void setEditViewEnble(EditText editText, boolean enble) {
        editText.setCursorVisible(enble);
        editText.setFocusable(enble);
        editText.setFocusableInTouchMode(enble);
        // TYPE_NULL stops the soft keyboard from entering text even if the field gets focus. Focus
        // and the cursor are switched off alongside it.
        editText.setInputType(enble ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL); //软键盘允许输入
    }

    //保存下一部
    public void saveSpdxx() {

        // Checks run in a fixed order and stop at the first failure: name, start date, end date,
        // category, days. Then visit type and visited person are required only for 探亲假, and the
        // date of regularisation only for 年休假.
        if ("".equals(etQjmc.getText().toString())) {
            Toast.makeText(this, "请填写请假名称", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            etQjmc.requestFocus();
            return;
        }
        if ("".equals(tvQjkssj.getText().toString())) {
            Toast.makeText(this, "请假开始时间不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            tvQjkssj.isFocused();
            return;
        }
        if ("".equals(tvQjjssj.getText().toString())) {
            Toast.makeText(this, "请假结束时间不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            tvQjjssj.setFocusable(true);
            return;
        }
        if ("".equals(tvQjlb.getText().toString())) {
            Toast.makeText(this, "请选择请假类别", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            tvQjlb.setFocusable(true);
            return;
        }
        if ("".equals(etQjts.getText().toString())) {
            Toast.makeText(this, "请填写请假天数", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            tvQjlb.setFocusable(true);
            return;
        }
        if(tvQjlb.getText().toString().equals("探亲假")){
            if("".equals(tvTqlx.getText().toString())){
                Toast.makeText(this, "请选择探亲类型", Toast.LENGTH_SHORT).show();
                tvSaveNext.setEnabled(true);
                tvSaveNext.setText("下一步");
                tvTqlx.setFocusable(true);
                return;
            }
            if("".equals(tvTwr.getText().toString())){
                Toast.makeText(this, "请填写探望人", Toast.LENGTH_SHORT).show();
                tvSaveNext.setEnabled(true);
                tvSaveNext.setText("下一步");
                tvTwr.setFocusable(true);
                return;
            }
        }

        if (tvQjlb.getText().toString().equals("年休假")){
            if("".equals(tvZzrq.getText().toString())){
                Toast.makeText(this,"请选择转正日期",Toast.LENGTH_SHORT).show();
                tvSaveNext.setEnabled(true);
                tvSaveNext.setText("下一步");
                tvZzrq.setFocusable(true);
                return;
            }
        }

        // A new form sends its values as one JSON map in the model. An existing record instead
        // updates entries in its spdDataJson list and goes through the edit-save request.
        if ("1".equals(iscreate)) {
            workSwXxModle.getModel().setBt(etQjmc.getText().toString());
            workSwXxModle.getModel().setWh(tvBh.getText().toString());
            // The map already holds popup picks (category, visit type, visitor, people). These
            // lines add the typed and date fields before the whole map is serialized.
            map.put("qjrmc_input", tvSqr.getText().toString());
            map.put("qjtsmc_input", etQjts.getText().toString());
            map.put("qjkssj_input", tvQjkssj.getText().toString());
            map.put("qjjssj_input", tvQjjssj.getText().toString());
            map.put("sqbm_input", tvSqbm.getText().toString());
            map.put("qzsj_input", tvZzrq.getText().toString());
            map.put("remark_textarea", etBz.getText().toString());
            map.put("lxdh_input", etLxdh.getText().toString());
            workSwXxModle.getModel().setSpdJson(new Gson().toJson(map));
            // The model's id comes from the spdid of the record loaded in reply 22, which ties the
            // saved form to that record.
            workSwXxModle.getModel().setId(workSwXxModle.getSpdid());
            workSwXxModle.getModel().setFlowCode(workSwXxModle.getSpdModel().getFlowCode());
            workSwXxModle.getModel().setModuleCode("OA_FUN_HQGL");
            workSwXxModle.getModel().setSpdCode(workSwXxModle.getSpdModel().getSpdbm());
            workSwXxModle.getModel().setFunCode("OA_FUN_HQGL_QJD");
            workSwXxModle.getModel().setSpdVersion(workSwXxModle.getSpdModel().getVersion());
            workSwXxModle.getModel().setIsUpdateIndex("0");
            workSwXxModle.getModel().setXtlx(workSwXxModle.getSpdModel().getXtlx());
            savehttpSpdxx();
        } else {
            workSwXxModle.getModel().setBt(etQjmc.getText().toString());
            workSwXxModle.getModel().setFlowCode(workSwXxModle.getSpdModel().getFlowCode());
            workSwXxModle.getModel().setModuleCode("OA_FUN_HQGL");
            workSwXxModle.getModel().setSpdCode(workSwXxModle.getSpdModel().getSpdbm());
            workSwXxModle.getModel().setFunCode("OA_FUN_HQGL_QJD");
            workSwXxModle.getModel().setSpdVersion(workSwXxModle.getSpdModel().getVersion());
            workSwXxModle.getModel().setIsUpdateIndex("0");
            workSwXxModle.getModel().setXtlx(workSwXxModle.getSpdModel().getXtlx());
            // Each value is written into the record's key/value list under the same keys the
            // new-form path uses, so setdata can read them back by key later.
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"qjrmc_input",tvSqr.getText().toString());//申请人
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"sqbm_input",tvSqbm.getText().toString());//申请部门
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"qzsj_input",tvZzrq.getText().toString());//转正日期
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"lxdh_input",etLxdh.getText().toString());//联系电话
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"remark_textarea",etBz.getText().toString());//备注
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"qjtsmc_input",etQjts.getText().toString());//请假天数
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"qjkssj_input",tvQjkssj.getText().toString());//开始日期
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"qjjssj_input",tvQjjssj.getText().toString());//结束日期
            SpdDataZhUtils.saveSpdXx(workSwXxModle);
            edithttpSdxx();
        }

    }

    public void edithttpSdxx() {
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel", gson.toJson(spyjListModle));
        // Same payload as savehttpSpdxx except for the business code. Both replies arrive as 999,
        // where success triggers the reload-and-flow sequence.
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId", workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_editSaveSpd", map, 999, 2);
    }

    public void savehttpSpdxx() {
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel", gson.toJson(spyjListModle));
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId", workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_add_spd_xx", map, 999, 2);
    }

    public void saveSpYj() {
        // The opinion text is read before spyjListModle is replaced, and SpyjHelpUtil fills the
        // new object from the record. saveSpdxx then sends it as spyjModel.
        String strspdcode = spdSpyjView.getEidtViewString();
        spyjListModle = new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle, spyjListModle, strspdcode);
        saveSpdxx();
    }

    private void getSpdWh(final String spdbm, final String moudlecode) {
        Map<String, String> map = new HashMap<>();
        map.put("moduleCode", moudlecode);
        map.put("spdbm", spdbm);
        map.put("fydm", fydm);
        // The 2001 reply carries the number as three '#'-separated parts, which fill the model's
        // year number, word and sequence and the displayed number.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getspdwh", map, 2001, 2);
    }

    public void selectzw() {
        Map<String, String> map = new HashMap<>();
        map.put("spdid", spdid);
        // The 23 reply picks the stamped PDF path first, then the plain PDF path, then the
        // original file path, and downloads whichever it picks through openzw.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findWsFileBySpId", map, 23, 2);
    }

    public void openzw(String filePath, String saveFunction, String keyFile) {

        MyHttpCliet myHttpCliet = new MyHttpCliet(this);
        Map<String, String> map = new ArrayMap<>();
        map.put("filePath", filePath);
        map.put("keyFile", keyFile);
        // Downloads through saveFunction with the file path and key, and opens the saved file once
        // the download completes. Progress and start callbacks do nothing.
        myHttpCliet.httpGetFile(ConfigUtil.ydbgfileurl, saveFunction, map, new UploadDownloadlistener() {
            @Override
            public void onDownloadCompleted(String savepath) {
                File file = new File(savepath);
                openFile(file);
            }

            @Override
            public void onCompleteRateChanged(long completeRate) {

            }

            @Override
            public void onStartDownLoad() {

            }
        });
    }

    public void openFile(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = ConfigUtil.getMIMEType(file);
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= 24) {
            uri = UriUtils.getUri(this, file);
        }
        //判断如果为PDF则跳转自定义
        if ("application/pdf".equals(type)) {
            intent.putExtra("uri", uri);
            intent.setClass(this, PdfShowActivity.class);
            startActivity(intent);
        } else {
            //跳转
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
            startActivity(intent);
        }

    }
    private void getLc(){
        Map<String, String> map1 = new HashMap<>();
        Gson gson1 = new Gson();
        // Sends the whole model as JSON. The 888 reply gives the process instance, current task
        // and node used to open the approval screen.
        map1.put("model", gson1.toJson(workSwXxModle.getModel()));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_mn_lc", map1, 888, 2);
    }
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Codes with no case of their own, such as the dropdown codes, 123 and 520, fall to the
        // default branch and are shown as a pick list. Only JSONException is caught; other
        // exceptions are not handled in any branch.
        switch (msg.what) {
            case CASE_INFO_CODE://普通用户选择案件
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    //处理选择案件的数据
                    String data = jsonObject.getString("data");
                    Gson gson = new Gson();
                    List<DiaoDuRenModel> lists = gson.fromJson(data,new TypeToken<List<DiaoDuRenModel>>(){}.getType());
                    if (null == lists){
                        return;
                    }
                    showCaseDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case CASE_GET_INFO_BY_ID_CODE:  //根据id获取请假占用时间
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    yingx = jsonObject.getString("yingx");
                    yix = jsonObject.getString("yix");
                    syts = jsonObject.getString("shengy");
                    tvYxts.setText(yingx); //年休假休假总额
                    tvYiXiuTs.setText(yix);  //年休假已休天数
                    tvSyts.setText(syts);  //年休假剩余天数
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case CASE_GET_DAYS_CODE:  //根据选择的日期获取请假天数
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("data");
                    QjglSelectDays model=new Gson().fromJson(data,QjglSelectDays.class);
                    etQjts.setText(model.getTs());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 22:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // workSwXxModle is replaced wholesale, so any edits in the previous object's
                    // spdDataJson are dropped. spdid keeps the intent value when one was given.
                    WorkSwXxModle workSwXxModle1 = WorkSwXxModle.objectFromData(jsonObject.getString("data"));
                    workSwXxModle = workSwXxModle1;
                    if (spdid == null) {
                        spdid = workSwXxModle.getSpdid();
                    }

                    // A reply without a model or a spdid is treated as a new record, which gets an
                    // empty model and a number request. Otherwise iscreate becomes "2", so later
                    // picks and saves take the existing-record path.
                    if (workSwXxModle1.getModel() == null || workSwXxModle.getSpdid() == null || "".equals(workSwXxModle.getSpdid())) {

                        if (workSwXxModle.getModel() == null) {
                            WorkSwXxModle.ModelModle modelModle = new WorkSwXxModle.ModelModle();
                            workSwXxModle.setModel(modelModle);
                        }
                        getSpdWh(workSwXxModle1.getSpdModel().getSpdbm(), workSwXxModle1.getSpdModel().getModuleCode());
                    } else {
                        iscreate = "2";
                    }
                    // After a successful save, nextFlag skips redrawing and starts the flow lookup
                    // instead.
                    if(nextFlag){
                        getLc();
                    }else {
                        setdata();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 23:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if(!(jsonObject.getString("data")==null)){
                        SpdZwModle zw = SpdZwModle.objectFromData(jsonObject.getString("data"));
                        if(zw!=null){
                            if(!(zw.getPdfgzlj()==null)&&!"".equals(zw.getPdfgzlj())){
                                openzw(zw.getPdfgzlj(), "getWsFileOtputStream",zw.getKeyFile());

                            }else if(!(zw.getPdflj()==null)&&!"".equals(zw.getPdflj())){
                                openzw(zw.getPdflj(), "getWsFileOtputStream",zw.getKeyFile());
                            }else {
                                openzw(zw.getWjlj(), "getWsFileOtputStream",zw.getKeyFile());
                            }

                        }else {
                            Toast.makeText(this,"当前没有正文",Toast.LENGTH_LONG).show();
                        }
                    }else {
                        Toast.makeText(this,"当前没有正文",Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 2001:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String str = jsonObject.getString("zh");
                    // Expects at least three '#'-separated parts, the last of them numeric. For
                    // example, "10#X#15" sets Ndh "10", Zhmc "X" and Dqh 15, and shows "〔10〕" +
                    // fyjc + "SX15号".
                    String[] strings = str.split("#");
                    String ndh = strings[0];
                    String mc = strings[1];
                    String dqh = strings[2];
                    workSwXxModle.getModel().setNdh(ndh);
                    workSwXxModle.getModel().setZhmc(mc);
                    workSwXxModle.getModel().setDqh(Integer.valueOf(dqh));
                    tvBh.setText("〔" + ndh + "〕" + fyjc + "S" + mc + dqh + "号");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case -9999:

                break;
            case 1003:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("data");
                    List<QtryOrg> qtryOrg = QtryOrg.objectFromData(data);
                    showOrg(qtryOrg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 112:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("data");
                    List<SpdLcRyModle> list = SpdLcRyModle.objectFromDataList(data);
                    show(list);
                } catch (JSONException e) {
                    // On a malformed people reply, the department popup is closed too, because
                    // show normally closes it.
                    popupWindowOrg.dismiss();
                    e.printStackTrace();
                }
                break;
            case 999:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    JSONObject object = new JSONObject(jsonObject.getString("data"));
                    String status = object.getString("status");
                    // On success, the returned ids replace fydm and the other fields, and the
                    // record is reloaded by primaryId. The 22 handler then sees nextFlag and calls
                    // getLc.
                    if ("success".equals(status)) {
                        fydm = object.getString("fydm");
                        deptNo = object.getString("deptNo");
                        userName = object.getString("userName");
                        userId = object.getString("userId");
                        moduleCode = object.getString("moduleCode");
                        primaryId = object.getString("primaryId");
                        flowCode = object.getString("flowCode");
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
            case 888:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    JSONObject obj = new JSONObject(jsonObject.getString("data"));
                    processInstancesId = obj.getString("processInstancesId");
                    currentTaskId = obj.getString("currentTaskId");
                    nodeId = obj.getString("nodeId");
                    currentTaskName = obj.getString("currentTaskName");

                    // Opens the approval screen with every id from the 999 and 888 replies.
                    // startFlow "true" is always sent from here.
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
                    intent.putExtra("startFlow", "true");
                    startActivity(intent);
                    // The button is reset here because this activity stays open underneath the
                    // approval screen.
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                } catch (JSONException e) {
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    e.printStackTrace();
                }
                break;

            default: //其余请求码返回下拉选项数据
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("data");
                    // Each option has a display text and a value. The code in msg.what is passed
                    // through so that the item click knows which field to fill.
                    List<SpdSpyjSxqModle> list = SpdSpyjSxqModle.objectFromDataList(data);
                    showpopuwindon(list, msg.what);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    private void getCityJson(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("parentId", code);
        // "0" is sent from the dialog's add action to fetch the top level. The reply comes back as
        // GET_CITY, which has no case of its own.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findDqCodeByParentId", params, GET_CITY, 1);
    }

    private void showCityDialog() {
        dialog = new SelectedDialog(AddHolidayFifthActivity.this, checkAddressBeans);

        dialog.setOnClickBottomListener(new SelectedDialog.OnClickBottomListener() {
            @Override
            public void onAddClick() {
                // The add action clears addressBeans and reloads the top-level list.
                // checkAddressBeans, which the dialog receives, holds the checked entries.
                addressBeans.clear();
                getCityJson("0");
            }

            @Override
            public void onConfirmClick() {
                address = "";
                addressId = "";
                addressMdd = "";
                addressMddId = "";
                // With one checked entry, its label and id are used as they are. With more, each
                // loop adds "label," and trims the last comma, so A then B gives "A,B" and ids
                // "1,2".
                for (int i = 0; i < checkAddressBeans.size(); i++) {
                    if (checkAddressBeans.size() == 1) {
                        addressMdd = checkAddressBeans.get(i).getLabel();
                        addressMddId = checkAddressBeans.get(i).getValue();
                    } else {
                        address += checkAddressBeans.get(i).getLabel() + ",";
                        addressMdd = address.substring(0, address.lastIndexOf(','));

                        addressId += checkAddressBeans.get(i).getValue() + ",";
                        addressMddId = addressId.substring(0, addressId.lastIndexOf(','));
                    }

                }
                tvmdd.setText(addressMdd);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void setdata() {
        // A new form only switches to the editable button bar and fills applicant and department
        // from preferences. Every other field stays empty until the user fills it.
        if("1".equals(iscreate)){
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
            SharedPreferences sp = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
            tvSqbm.setText(sp.getString("department", ""));
            tvSqr.setText(sp.getString("name",""));
            return;

        }

        // Three layouts: a node that requires an opinion (and type not "2") sets flagSpyj 1; an
        // editable record without one sets 2; type "2" turns the form read-only by blocking focus
        // to all child views and hiding the buttons.
        if (workSwXxModle.getNodeModel() != null && !(workSwXxModle.getNodeModel().getSftxspyj() == 0) && !"2".equals(type)) {//有审批
            flagSpyj = 1;
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);

        } else {//没有审批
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
        // Loaded values come from two sources: the model's columns and number, and the spdDataJson
        // list read by key. A key that is absent shows as an empty string.
        titlename.setText(workSwXxModle.getModel().getNodeName());
        title.setText(workSwXxModle.getModel().getFymc() + workSwXxModle.getSpdModel().getFunctionName());

        etQjmc.setText(workSwXxModle.getModel().getBt());

        tvSjqjts.setText(workSwXxModle.getModel().getColumn3());
        tvXjsj.setText(workSwXxModle.getModel().getColumn5());

        tvBh.setText(workSwXxModle.getModel().getWh());
        tvSqbm.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"sqbm_input"));
        tvYcsy.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"ycsqyclymc_input"));
        etLxdh.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"lxdh_input"));
        etBz.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"remark_textarea"));
        tvYxts.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"yingx_input"));
        tvYiXiuTs.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"yix_input"));
        tvSyts.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"sy_input"));
        tvSqr.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"qjrmc_input"));
        etQjts.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"qjtsmc_input"));
        tvQjkssj.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"qjkssj_input"));
        tvQjjssj.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"qjjssj_input"));
        tvZzrq.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"qzsj_input"));
        tvQjlb.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"qjdmc_input"));
        tvTqlx.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"tqjmc_input"));
        tvTwr.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"twmc_input"));
        tvcdt.setText(workSwXxModle.getModel().getColumn2());
        tvlxdh.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"phone_input"));
        tvyczl.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"zlmc_input"));
        tvxxsm.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"zlsm_textarea"));
        tvccbh.setText(workSwXxModle.getModel().getWh());
        tvccrs.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"ccrs_input"));
        tvccmd.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"mcccrmd_input"));
        tvmdd.setText(workSwXxModle.getModel().getColumn9());
    }

    public List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList(List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> list) {
        List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> list1 = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Returns a new list with only the entries whose status is 1. The input list is not
            // changed.
            if (list.get(i).getSpyjStatus() == 1)
                list1.add(list.get(i));
        }
        return list1;

    }

    public String datahuqquchange(List<WorkSwXxModle.SpdDataJsonModle> list, String str) {
        for (int i = 0; i < list.size(); i++) {
            // Linear search that returns the first entry whose key matches, or "" if none does.
            // Entries with a null key would throw here, so keys are expected to be non-null.
            if (list.get(i).getSpdKey().equals(str)) {
                return list.get(i).getSpdValue();
            }
        }
        return "";
    }

    public void setSpDataJsonModle(List<WorkSwXxModle.SpdDataJsonModle> list, String str, String value) {
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            // Every entry with a matching key is updated, not just the first, so duplicate keys
            // all receive the value.
            if (list.get(i).getSpdKey().equals(str)) {
                list.get(i).setSpdValue(value);
                found = true;
            }
        }

        if (found == false) {
            String[] keys = str.split("_");
            WorkSwXxModle.SpdDataJsonModle spdDataJsonModle = new WorkSwXxModle.SpdDataJsonModle();
            spdDataJsonModle.setSpdValue(value);
            spdDataJsonModle.setSpdKey(str);
            // The data type of a new entry is the part after the first underscore, so "lxdh_input"
            // gives "input" and "remark_textarea" gives "textarea". A key without an underscore
            // throws ArrayIndexOutOfBoundsException.
            spdDataJsonModle.setDataType(keys[1]);
            list.add(spdDataJsonModle);
        }
    }

    /**
     * Sizes a ListView to show every row without scrolling of its own. Each row is measured with
     * unspecified bounds (0, 0). Height = sum of row heights + divider × (count − 1). Example: 3
     * rows of 100 px with a 2 px divider give 304 px. An empty adapter gives 0.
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
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);

    }

    private void showTqlx(TextView mdd) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The popup is sized to 60% of screen width and 40% of height, in pixels, for example 648
        // x 768 on a 1080 x 1920 screen.
        int width = (int) (dm.widthPixels * 0.6);
        int heigth = (int) (dm.heightPixels * 0.4);
        popupWindow = new PopupWindow(width, heigth);
        // 2.设置PopupWindow的布局文件
        View popupView = LayoutInflater.from(this).inflate(R.layout.popuw_tqlx, null);
        popupWindow.setContentView(popupView);

        // 3.初始化PopupWindow控件对象(在popupView布局文件中查找控件对象)
        TextView tvTwfm = (TextView) popupView.findViewById(R.id.tvTwfm);
        TextView tvTwpo = (TextView) popupView.findViewById(R.id.tvTwpo);

        tvTwfm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mdd.setText("探望父母");
                tqlxid = "1";
                // twlxmc_input is read from tvTqlx after mdd is set, so it matches the chosen
                // label only when tvTqlx is the view passed in.
                map.put("twlx_select","1");
                map.put("twlxmc_input",tvTqlx.getText().toString());
                popupWindow.dismiss();
            }
        });
        tvTwpo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 mdd.setText("探望配偶");
                tqlxid = "2";
                map.put("twlx_select","2");
                map.put("twlxmc_input",tvTqlx.getText().toString());
                popupWindow.dismiss();
            }
        });


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        //设置背景半透明
        backgroundAlpha(0.4f);
        // 9.显示PopupWindow窗口
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    public void showpopuwindon(List<SpdSpyjSxqModle> listSpdSpyjSxq, int REQUESTCODETYPE) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = (int) (dm.widthPixels * 0.6);
        int heigth = (int) (dm.heightPixels * 0.4);

        // Replaces whatever popupWindow held before. The dismiss listener restores full window
        // alpha however the popup closes, including a tap outside it.
        popupWindow = new PopupWindow(width, heigth);
        // 2.设置PopupWindow的布局文件
        View popupView = LayoutInflater.from(this).inflate(R.layout.popuw_clgl_ycsq, null);
        popupWindow.setContentView(popupView);

        // 3.初始化PopupWindow控件对象(在popupView布局文件中查找控件对象)
        ListView listview = (ListView) popupView.findViewById(R.id.listview);


        ClglSelectClRyAdapter adapter = new ClglSelectClRyAdapter(listSpdSpyjSxq, this);
        listview.setAdapter(adapter);
        // 点击空白部分是可以退出该popuwidow
        popupWindow.setOutsideTouchable(true);
        // 6.查找popupView内部控件,并做相应的事件处理

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The request code decides which field and which form keys a pick fills. Codes
                // without a case here, 2 among them, leave the popup open and change nothing.
                switch (REQUESTCODETYPE) {
                    case 9991:
                        tvQjlb.setText(listSpdSpyjSxq.get(position).getText());
                        qjlxid = listSpdSpyjSxq.get(position).getVal();
                        // Picks go into the shared map for a new form or into spdDataJson for a
                        // loaded one, the same split saveSpdxx uses.
                        if("1".equals(iscreate)){
                            map.put("qjdmc_input",listSpdSpyjSxq.get(position).getText());
                            map.put("qjdbm_select",listSpdSpyjSxq.get(position).getVal());
                        }else {
                            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"qjdmc_input",listSpdSpyjSxq.get(position).getText());
                            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"qjdbm_select",listSpdSpyjSxq.get(position).getVal());
                        }
                        // The visit rows and the regularisation-date row are shown only for the
                        // categories whose extra fields saveSpdxx requires.
                        if(tvQjlb.getText().toString().equals("探亲假")){
                            llTqlx.setVisibility(View.VISIBLE);
                            llTwr.setVisibility(View.VISIBLE);
                        }else {
                            llTqlx.setVisibility(View.GONE);
                            llTwr.setVisibility(View.GONE);
                        }
                        if (tvQjlb.getText().toString().equals("年休假")){
                            llZzrq.setVisibility(View.VISIBLE);
                        }else {
                            llZzrq.setVisibility(View.GONE);
                        }
                        popupWindow.dismiss();

                        break;
                    case 9992:
                        tvTqlx.setText(listSpdSpyjSxq.get(position).getText());
                        if("1".equals(iscreate)){
                            map.put("tqjmc_input",listSpdSpyjSxq.get(position).getText());
                            map.put("tqjbm_select",listSpdSpyjSxq.get(position).getVal());
                        }else {
                            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"tqjmc_input",listSpdSpyjSxq.get(position).getText());
                            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"tqjbm_select",listSpdSpyjSxq.get(position).getVal());
                        }
                        popupWindow.dismiss();
                        break;
                    case 9993:
                        tvTwr.setText(listSpdSpyjSxq.get(position).getText());
                        if("1".equals(iscreate)){
                            map.put("twmc_input",listSpdSpyjSxq.get(position).getText());
                            map.put("twbm_select",listSpdSpyjSxq.get(position).getVal());
                        }else {
                            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"twmc_input",listSpdSpyjSxq.get(position).getText());
                            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"twbm_select",listSpdSpyjSxq.get(position).getVal());
                        }
                        popupWindow.dismiss();
                        break;
                    case 2:
                        break;
                }
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        //设置背景半透明
        backgroundAlpha(0.4f);
        // 9.显示PopupWindow窗口
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    private void getInfoByid(String id){
        Map<String,String> map = new HashMap<>();
        map.put("jqid",id);
        // The 523 reply fills the three annual-leave counters.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_ezyGrtRyinfo",map,CASE_GET_INFO_BY_ID_CODE,2);
    }
    private void selectGetDays(String kssj,String jssj,String qjlxid){
        Map<String,String> map = new HashMap<>();
        map.put("kssj",kssj);
        map.put("jssj",jssj);
        // A null qjlxid, before any category is picked, is put into the map as null.
        map.put("qjlxid",qjlxid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_ezyQjdGetDays",map,CASE_GET_DAYS_CODE,2);
    }
    /**
     * 设置屏幕背景透明度 0.0-1.0
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims or restores the whole activity window. Each popup sets 0.4 when it opens and 1 in
        // its dismiss listener.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    public void showOrg(List<QtryOrg> list) {
        // Focusable with outside touches off, so only the back row or a department pick closes it.
        // The transparent ColorDrawable is set as the background.
        popupWindowOrg = new PopupWindow(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float c = dm.density;
        int h = (int) (dm.heightPixels * 0.8);
        int w = (int) (dm.widthPixels * 0.8);
        popupWindowOrg.setWidth(w);
        popupWindowOrg.setHeight(h);
        View popupView_org = LayoutInflater.from(this).inflate(R.layout.popwindow_jd_lc_org, null);
        popupWindowOrg.setContentView(popupView_org);
        ColorDrawable cd = new ColorDrawable(0x000000);
        popupWindowOrg.setBackgroundDrawable(cd);
        popupWindowOrg.setOutsideTouchable(false);
        popupWindowOrg.setFocusable(true);
        RecyclerView rvOrg = (RecyclerView) popupView_org.findViewById(R.id.view);
        TextView textView = (TextView) popupView_org.findViewById(R.id.titlename);
        LinearLayout ivback = (LinearLayout) (popupView_org.findViewById(R.id.iv_back));
        ivback.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvOrg.setLayoutManager(linearLayoutManager);
        LcOrgAdapter adapterorg = new LcOrgAdapter(this, list, 1);
        rvOrg.setAdapter(adapterorg);
        textView.setText("部门选着");
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowOrg.dismiss();
            }
        });

        adapterorg.setOnLcOrgClick(new LcOrgAdapter.OnLcOrgClick() {
            @Override
            public void onClick(int i) {
                // The chosen department's number and name are kept for the people request. show
                // stamps them onto every selected person when the selection is submitted.
                deptNumber = list.get(i).getDeptNo();
                deptName = list.get(i).getDeptName();
                getOrgRy(list.get(i).getDeptNo());

            }

            @Override
            public void onSelectRyList(int i, int REQUESTCODETYPE, int h) {
            }

        });

        popupWindowOrg.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        //设置背景半透明
        backgroundAlpha(0.4f);

        popupWindowOrg.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    public void getOrgRy(String string) {
        Map<String, String> map = new HashMap<>();
        map.put("fydm", fydm);
        map.put("deptNo", string);
        // The 112 reply lists the department's users and opens the person picker.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getUserAllInfo", map, 112, 2);
    }

    public void getOrg() {
        Map<String, String> map = new HashMap<>();
        map.put("fydm", fydm);
        // The 1003 reply opens the department picker. The back row of the person picker also calls
        // this to return to it.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDepartmentListJsonAll", map, 1003, 2);
    }

    public void show(final List<SpdLcRyModle> list) {
        // Closes the department popup first; this method expects showOrg to have created it.
        popupWindowOrg.dismiss();
        popupWindow = new PopupWindow(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float c = dm.density;
        int h = (int) (dm.heightPixels * 0.8);
        int w = (int) (dm.widthPixels * 0.8);
        popupWindow.setWidth(w);
        popupWindow.setHeight(h);
        View popupView_org = LayoutInflater.from(this).inflate(R.layout.popuwidow_jd_lc, null);
        popupWindow.setContentView(popupView_org);
        ColorDrawable cd = new ColorDrawable(0x000000);
        popupWindow.setBackgroundDrawable(cd);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // Runs before the adapter is attached, so people picked on an earlier visit to this
        // department are already marked with type 1.
        initdata(list);
        RecyclerView rvRy = (RecyclerView) popupView_org.findViewById(R.id.view);
        TextView tijiao = (TextView) (popupView_org.findViewById(R.id.tijiao));
        TextView qtry = (TextView) popupView_org.findViewById(R.id.qtry);
        LinearLayout linearLayout = (LinearLayout) popupView_org.findViewById(R.id.linearlayout);
        qtry.setVisibility(View.INVISIBLE);
        linearLayout.setVisibility(View.INVISIBLE);
        TextView textView = (TextView) (popupView_org.findViewById(R.id.titlename));
        LinearLayout ivback = (LinearLayout) (popupView_org.findViewById(R.id.iv_back));
        ivback.setVisibility(View.VISIBLE);
        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOrg();
                popupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds this department's marked people to those kept from other departments.
                // initdata has already removed this department's earlier picks, so each person is
                // counted once.
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getType() == 1) {
                        selectPeoplelist.add(list.get(j));
                    }
                }
                String names = "";
                String ids = "";
                String deptNos = "";
                String deptNames = "";
                for (int i = 0; i < selectPeoplelist.size(); i++) {
                    if (i == selectPeoplelist.size() - 1) {
                        names += selectPeoplelist.get(i).getFullname();
                        ids += selectPeoplelist.get(i).getId();
                        // The current department's number and name are repeated once per selected
                        // person. For example, three selected people give deptNos "D,D,D" even if
                        // some were picked in another department.
                        deptNos += deptNumber;
                        deptNames += deptName;
                    } else {
                        names += selectPeoplelist.get(i).getFullname() + ",";
                        ids += selectPeoplelist.get(i).getId() + ",";
                        deptNos += deptNumber + ",";
                        deptNames += deptName + ",";
                    }

                }
                // The same new-form or loaded-record split as the other pickers decides where
                // names, ids and department values are stored.
                if("1".equals(iscreate)){
                    map.put("mcccrmd_input",names);
                    map.put("bmccrmd_input",ids);
                    map.put("bmbm_input",deptNos);
                    map.put("bmmc_input",deptNames);
                }else {
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"mcccrmd_input",names);//名称
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"bmccrmd_input",ids);//id
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"bmbm_input",deptNos);//编码
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(),"bmmc_input",deptNames);//部门名称
                }

                tvccmd.setText(names);
                // The count shown is the size of the whole selection, across all departments
                // visited.
                tvccrs.setText("" + selectPeoplelist.size());

                popupWindow.dismiss();

            }
        });
        //设置背景半透明
        backgroundAlpha(0.4f);
        textView.setText("人员选着");
        qtry.setVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRy.setLayoutManager(linearLayoutManager);
        rvRy.setAdapter(new CySpdRySelectAdapter(list, this));

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    public void initdata(List<SpdLcRyModle> listallry) {

        List<SpdLcRyModle> list = new ArrayList<>();
        // Each earlier pick found in the new list by id is marked with type 1 there and dropped
        // from the kept list. Picks not found, such as people from other departments, are kept.
        // Ids are compared with equals, so they must be non-null.
        for (int j = 0; j < selectPeoplelist.size(); j++) {
            boolean found = false;//判断此人不在新的里面
            for (int i = 0; i < listallry.size(); i++) {
                if (listallry.get(i).getId().equals(selectPeoplelist.get(j).getId())) {
                    listallry.get(i).setType(1);
                    found = true;
                }
            }
            if (found == false) list.add(selectPeoplelist.get(j));//不在里面就记录
        }
        // The kept list now holds only people from outside this department. On submit, the marked
        // people in this department's list are added back to it.
        selectPeoplelist.clear();
        selectPeoplelist.addAll(list);
    }


}
