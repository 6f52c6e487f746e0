/*
 * Shows a repair application form for creating a new record or viewing and editing an existing
 * one, and moves the record from saving into the approval flow. onCreate either asks the server
 * for a blank template or loads an existing record. Both replies reach httpResponse under code 22,
 * which stores the WorkSwXxModle that later steps read and write, then fills the screen through
 * setdata. Saving validates the form and posts it under code 999; on success the record is
 * reloaded with nextFlag set, so the next code-22 reply calls getLc, whose code-888 reply opens
 * JdSpdActivity. Pickers for lookups, departments, people and areas each send a request whose
 * reply code decides which popup httpResponse shows. In create mode the picked values go into the
 * map field; in edit mode they go into the model's data entries.
 */
package com.galbevo.ycsqydbg.bxsq;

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
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so initViews can register the activity itself for each clickable
 * view. onClick then tells the views apart by id or by object identity.
 */
public class AddApplicationForRepairActivity extends BaseActivity implements View.OnClickListener {

    private PopupWindow popupWindow;
    /**
     * Reply code for the case-list request sent by getCaseInfo; httpResponse parses that reply as
     * a list of DiaoDuRenModel.
     */
    private static final int CASE_INFO_CODE = 521;

    /**
     * Reply code for area lookups sent by getCityJson; httpResponse hands those replies to
     * showAreaPickerView.
     */
    private static final int GET_CITY = 520;
    int nums;
    int weizhi;
    PopupWindow popupWindowOrg;
    WorkSwXxModle workSwXxModle;
    YcsqModel ycsqModel;
    LinearLayout linearLayout11;
    SelectedDialog dialog;
    WorkSpyjAdapter adapter1;
    WorkSpyjAdapter adapter2;
    WorkSpyjAdapter adapter3;
    WorkSpyjAdapter adapter4;
    YccqAdapter adapterPc;
    private String dbid;
    private String departid;
    private EditText etNbryj;
    private EditText etSxcj;
    private String parentId;
    String sfpcstr = "1";
    String number = "2";


    public int clglryType;
    private MyListVIew listView1;
    private TextView tvb1jsy1;
    EditText tvb1jsy2;
    private TextView tvb1cccl;
    private TextView tvb2jsy1;
    EditText tvb2jsy2;
    private TextView tvb2cccl;
    private TextView tvYcsy;

    private MyListVIew listView2;
    private MyListVIew listView3;

    private EditText tvTitle;
    private TextView tvCph;
    private EditText etYsje;
    private String iscreate;
    private LinearLayout linearlayout;
    private TextView titlename;
    private TextView title;
    private TextView tvSave;
    private LinearLayout llZw;
    private LinearLayout llCyqk;
    private LinearLayout llLc;
    private LinearLayout llFj;
    private TextView tvBxsqdh;
    private TextView tvSqr;
    private TextView tvSqbm;
    private TextView tvWblx;
    private EditText etBeiZhu;
    private LinearLayout ivBack;
    private TextView tvJgxz;
    private EditText etShyy;
    private EditText etByxm;
    private LinearLayout nextlayout;
    private TextView tvSaveNext;
    private FocuedTextView tvcfsj;
    private TextView tvfhsj;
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
    private LinearLayout llCy;
    private String userName;
    private String userId;
    /**
     * Read from the basicInfo preferences in onCreate and sent with the lookup requests; the save
     * reply overwrites it with the value the server returns.
     */
    private String fydm;
    private String spyjId;
    /**
     * The workflow identifiers from here down are filled from the 999 and 888 replies and passed
     * on as extras to JdSpdActivity.
     */
    private String currentTaskId;
    private String nodeId;
    private String deptNo;
    private String moduleCode;
    private String processInstanceId;
    private String currentTaskName;
    private String flowCode;
    private String primaryId;
    private String processInstancesId;
    private RadioGroup radioGroup;
    private String fyjc;
    private TextView tvReasonForCase;
    /**
     * Id of the record on screen. getdata sets it, and the document, attachment and selectzw
     * requests send it.
     */
    private String spdid;
    /**
     * Taken from the intent extra "type" by creatData and getdata. In setdata, the value "2" turns
     * the screen into a view-only form with the bottom buttons hidden.
     */
    private String type;
    private TextView tvBt;
    private String spdCode;
    private SpdSpyjView spdSpyjView;
    /**
     * Stays null until saveSpYj builds it. Both save requests serialize it as spyjModel, so a save
     * made without an approval opinion sends Gson's rendering of null.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;
    List<YcsqModel> ycsqModelList = new ArrayList<>();

    private MyListVIew listView4;
    private MyListVIew listView;

    private LinearLayout llReasonForCase;
    private String ryid1 = "", ryid2 = "", clid1 = "", clid2 = "";
    private String sqbm, sqr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_for_repair);
        // fydm and fyjc must be loaded before any request goes out: the lookups send fydm, and the
        // code-2001 handler uses fyjc to format the document number.
        SharedPreferences basicInfo = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
        fydm = basicInfo.getString("fydm", "");
        fyjc = basicInfo.getString("fyjc", "");
        initViews();
        // "1" means a new record. Any other value, including a missing extra, loads the record
        // named by the "id" extra.
        iscreate = getIntent().getStringExtra("iscreate");
        spdCode = getIntent().getStringExtra("spdCode");
        if ("1".equals(iscreate)) {
            creatData();
        } else {
            getdata(getIntent().getStringExtra("id"), getIntent().getStringExtra("modulecode"), getIntent().getStringExtra("taskid"), getIntent().getStringExtra("nodeid"));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Asks for an empty template for spdCode. The reply uses the same code 22 as getdata, so one
     * handler covers both new and existing records.
     */
    public void creatData() {
        Intent intent = getIntent();
        Map<String, String> param = new HashMap<>();
        param.put("spdCode", spdCode);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_create_spd_xx", param, 22, 1);
        // type is read after the request has been queued; setdata reads it only once the reply has
        // arrived.
        type = intent.getStringExtra("type");
    }

    /**
     * setdata sets this to 1 when the node model's getSftxspyj is non-zero and type is not "2",
     * and to 2 when getSftxspyj is zero and type is not "2". In view mode it keeps its previous
     * value.
     */
    private int flagSpyj = 1;

    /**
     * Besides the initial load, the code-999 handler calls this with a null task id and node id to
     * reload the record it has just saved.
     */
    public void getdata(String id, String moduleCode, String taskid, String nodeId) {
        Intent intent = getIntent();
        Map<String, String> param = new HashMap<>();
        // Cached so that the document, attachment and selectzw actions can refer to this record
        // later.
        spdid = id;
        param.put("primaryId", id);
        param.put("moduleCode", moduleCode);
        param.put("taskId", taskid);
        param.put("taskKey", nodeId);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_inDetialSpdPage", param, 22, 1);
        type = intent.getStringExtra("type");
    }

    /**
     * Binds every view and registers click handlers. The two tvb1jsy fields are disabled. Of the
     * bottom tabs, only the attachment tab llFj starts visible; the others are INVISIBLE, so they
     * still take up their space in the layout.
     */
    private void initViews() {
        tvJgxz = findViewById(R.id.tvJgxz);

        etShyy = findViewById(R.id.etShyy);
        etByxm = findViewById(R.id.etByxm);
        linearLayout11 = findViewById(R.id.layout);
        tvBxsqdh = findViewById(R.id.tvBxsqdh);
        tvSqr = findViewById(R.id.tvSqr);
        tvSqbm = findViewById(R.id.tvSqbm);
        tvWblx = findViewById(R.id.tvWblx);
        etBeiZhu = findViewById(R.id.etBeiZhu);
        ivBack = findViewById(R.id.iv_back);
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
        tvReasonForCase = findViewById(R.id.tvReasonForCase);
        llReasonForCase = findViewById(R.id.llReasonForCase);

        tvb1jsy1 = findViewById(R.id.tvb1jsy1);
        tvb1jsy2 = findViewById(R.id.tvb1jsy2);
        tvb1jsy2.setEnabled(false);
        tvb1jsy1.setEnabled(false);
        tvb1cccl = findViewById(R.id.tvb1cccl);
        tvb2jsy1 = findViewById(R.id.tvb2jsy1);
        tvb2jsy2 = findViewById(R.id.tvb2jsy2);
        tvb2cccl = findViewById(R.id.tvb2cccl);

        listView1 = findViewById(R.id.listview1);
        listView2 = findViewById(R.id.listview2);

        listView3 = findViewById(R.id.listview3);

        listView = findViewById(R.id.listView);
        tvCph = findViewById(R.id.tvCph);
        etYsje = findViewById(R.id.etYsje);
        linearlayout = findViewById(R.id.linearlayout);
        nextlayout = findViewById(R.id.nextlayout);
        title = findViewById(R.id.title);
        tvSave = findViewById(R.id.tvSave);
        tvSaveNext = findViewById(R.id.tvSaveNext);
        tvTitle = findViewById(R.id.tvTitle);

        ivBack = findViewById(R.id.iv_back);
        llZw = findViewById(R.id.llZw);
        llCyqk = findViewById(R.id.llCyqk);
        llLc = findViewById(R.id.llLc);
        llFj = findViewById(R.id.llFj);
        llCy = findViewById(R.id.llCy);
        titlename = findViewById(R.id.titlename);

        spdSpyjView = findViewById(R.id.spdspyj);

        tvJgxz.setOnClickListener(this);
        tvWblx.setOnClickListener(this);
        tvCph.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvcfsj.setOnClickListener(this);
        tvfhsj.setOnClickListener(this);
        tvccmd.setOnClickListener(this);
        tvSaveNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llZw.setOnClickListener(this);
        llCyqk.setOnClickListener(this);
        llLc.setOnClickListener(this);
        llFj.setOnClickListener(this);
        llCy.setOnClickListener(this);
        llZw.setVisibility(View.INVISIBLE);
        llCyqk.setVisibility(View.INVISIBLE);
        llLc.setVisibility(View.INVISIBLE);
        llFj.setVisibility(View.VISIBLE);
        llCy.setVisibility(View.INVISIBLE);

    }

    /**
     * The checks run one after another without else, so each tap is tested against every branch. A
     * back tap calls finish and still passes through the remaining tests.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        if (view == tvReasonForCase) {
            Intent intent = new Intent(this, CaseInfoActivity.class);
            intent.putExtra("spdid", workSwXxModle.getSpdid());
            startActivity(intent);
        }
        // When the current node has a node model, the approval opinion is collected first through
        // saveSpYj, which then falls through to saveSpdxx. Without a node model the form is saved
        // directly.
        if (view.getId() == R.id.tvSave) {
            if (workSwXxModle.getNodeModel() == null) {
                saveSpdxx();
            } else {
                saveSpYj();
            }
        }
        if (view == tvmdd) {
            showCityDialog();

        }

        // Disables the button and switches it to its busy label, so repeated taps cannot send
        // duplicate saves. Validation failures and the 999 and 888 handlers restore the button.
        if (view.getId() == R.id.tvSaveNext) {
            tvSaveNext.setEnabled(false);
            tvSaveNext.setText("提交中");
            saveSpdxx();
        }
        // Opens the document through CommonToJump, using the url and busiCode fields declared
        // further down together with this record's spdid.
        if (view == llZw) {
            Map<String, String> param = new HashMap<>();
            param.put("spdid", spdid);

            new CommonToJump().zw(AddApplicationForRepairActivity.this, url, busiCode, param);
        }
        if (view == llFj) {
            new CommonToJump().fj(AddApplicationForRepairActivity.this, spdid);
        }
        // Each picker sends a lookup with its own reply code (9991, 9992 or 9993). Those codes
        // have no dedicated case in httpResponse, so the default branch shows the list, and the
        // same code then chooses which field showpopuwindon fills in.
        if (view == tvCph) {
            hideSoft();
            selectCph(9991, "509");
        }
        if (view == tvWblx) {
            hideSoft();
            selectWblx(9992, "3");
        }
        if (view == tvJgxz) {
            hideSoft();
            selectJgxz(9993, "546");

        }
        // Starts the chooser chain: the department list (reply code 1003), then the people in the
        // chosen department (reply code 112), then the selection popup in show.
        if (view == tvccmd) {
            getOrg();
        }
        if (view == tvcfsj) {
            hideSoftKeyboard(AddApplicationForRepairActivity.this);
            // setType enables only year, month and day. The chosen date is written as yyyy-MM-dd
            // through getTime.
            TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    tvcfsj.setText(getTime(date));
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .build();
            pvTime.show();

        }
        if (view == tvfhsj) {
            hideSoftKeyboard(AddApplicationForRepairActivity.this);
            TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    tvfhsj.setText(getTime(date));
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .build();
            pvTime.show();

        }

    }

    /**
     * Uses the isSoftShowing height check and hides the keyboard only if the decor view exists and
     * already has a window token.
     */
    private void hideSoft() {
        // 隐藏软键盘
        View view = getWindow().peekDecorView();
        if (isSoftShowing() && view != null) {
            if (view.getWindowToken() != null) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    private static final String CASE_SELECT_INFO_IMPL = "clgl_ajxx_select";

    /**
     * Sends an empty ahqc filter. The reply returns under CASE_INFO_CODE.
     */
    private void getCaseInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("ahqc", "");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", CASE_SELECT_INFO_IMPL, param, CASE_INFO_CODE, 2);
    }

    private void showCaseDialog() {
        CaseListDialog dialog = new CaseListDialog(this, null);
        dialog.setOnClickSelectionsItemListener(new CaseListDialog.OnClickSelectionsItemListener() {
            @Override
            public void clickSelections(String caseNo, String caseTitle) {

            }
        });
    }


    /**
     * Works from the view that currently has focus and does nothing when no view does.
     * HIDE_NOT_ALWAYS leaves alone a keyboard the user opened explicitly.
     */
    private void hideSoftKeyboard(AddApplicationForRepairActivity activity) {
        // 隐藏软键盘
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Creates a new SimpleDateFormat on each call, using the default locale and time zone.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Code 123 has no case of its own, so its reply goes through the default branch into
     * showpopuwindon. The item-click switch there has no case for 123.
     */
    public void selectmdd(String lbcode) {
        Map<String, String> param = new HashMap<>();
        param.put("fydm", fydm);
        param.put("lb", lbcode);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_YcsqGetMdd", param, 123, 2);
    }

    /**
     * Treats the keyboard as showing when the visible frame ends above two thirds of the decor
     * height. Example: with a height of 1800, the threshold is 1800*2/3 = 1200; a visible bottom
     * of 1000 returns true and 1500 returns false. The multiplication happens before the integer
     * division.
     */
    private boolean isSoftShowing() {
        //获取当当前屏幕的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        //获取当前空间的可视区域
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //若不可视区域高度大于1/3屏幕高度，则键盘显示
        if (screenHeight * 2 / 3 > rect.bottom) {
            return true;
        }
        return false;
    }

    /**
     * The filter map is JSON-encoded and sent as the string field mapPar next to selectid, so the
     * server gets a JSON object inside a form parameter. Here the filter carries dataCode
     * clwx_wblx.
     */
    private void selectWblx(int num, String type) {
        Map<String, String> param2 = new HashMap<>();
        Map<String, String> param = new HashMap<>();
        param.put("dataCode", "clwx_wblx");
        param2.put("selectid", type);
        param2.put("mapPar", new Gson().toJson(param));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", param2, num, 2);

    }

    /**
     * The filter map stays empty, so mapPar is sent as "{}".
     */
    private void selectJgxz(int num, String type) {
        Map<String, String> param2 = new HashMap<>();
        Map<String, String> param = new HashMap<>();
        param2.put("selectid", type);
        param2.put("mapPar", new Gson().toJson(param));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", param2, num, 2);

    }

    /**
     * Same request shape as selectWblx, but the filter carries the current fydm.
     */
    public void selectCph(int num, String type) {
        Map<String, String> param = new HashMap<>();
        Map<String, String> param2 = new HashMap<>();
        param.put("fydm", fydm);
        param2.put("selectid", type);
        param2.put("mapPar", new Gson().toJson(param));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", param2, num, 2);
    }


    /**
     * Switches an EditText between editable and inert. TYPE_NULL also stops the soft keyboard from
     * opening for it.
     */
    private void setEditViewEnble(EditText view, boolean enble) {
        view.setCursorVisible(enble);
        view.setFocusable(enble);
        view.setFocusableInTouchMode(enble);
        view.setInputType(enble ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);

    }

    /**
     * Areas chosen in the city dialog. SelectedDialog receives this list itself, so entries added
     * here appear in the dialog after notifyDataSetChanged, and cotainsAddress checks it for
     * duplicates.
     */
    private List<AddressBean> checkAddressBeans = new ArrayList<>();

    /**
     * Checks the fields in a fixed order and stops at the first empty one, after showing a toast
     * and restoring the save-next button. After that, create mode and edit mode write the field
     * values differently before sending.
     */
    public void saveSpdxx() {
        if ("".equals(tvTitle.getText().toString())) {
            Toast.makeText(this, "标题不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            tvTitle.requestFocus();
            return;
        }
        if ("".equals(tvCph.getText().toString())) {
            Toast.makeText(this, "车牌号不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            tvCph.isFocused();
            return;
        }
        if ("".equals(etYsje.getText().toString())) {
            Toast.makeText(this, "预算金额不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            etYsje.setFocusable(true);
            return;
        }
        if ("".equals(tvJgxz.getText().toString())) {
            Toast.makeText(this, "送修厂家不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            etShyy.requestFocus();
            return;
        }
        if ("".equals(tvWblx.getText().toString())) {
            Toast.makeText(this, "维保类型不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            etShyy.requestFocus();
            return;
        }
        // Create mode writes the text fields into map and serializes the whole map as spdJson. The
        // map may already hold cphid_select and the person fields that the pickers added earlier.
        if ("1".equals(iscreate)) {
            workSwXxModle.getModel().setBt(tvTitle.getText().toString());
            workSwXxModle.getModel().setWh(tvBxsqdh.getText().toString());
            map.put("ysje_input", etYsje.getText().toString());
            map.put("sqr_input", tvSqr.getText().toString());
            map.put("sqbm_input", tvSqbm.getText().toString());
            map.put("shyy_textarea", etShyy.getText().toString());
            map.put("sxbyxm_textarea", etByxm.getText().toString());
            map.put("bz_textarea", etBeiZhu.getText().toString());
            workSwXxModle.getModel().setSpdJson(new Gson().toJson(map));
            // A new record takes its id from the spdid in the template reply.
            workSwXxModle.getModel().setId(workSwXxModle.getSpdid());
            workSwXxModle.getModel().setFlowCode(workSwXxModle.getSpdModel().getFlowCode());
            workSwXxModle.getModel().setModuleCode(workSwXxModle.getSpdModel().getModuleCode());
            workSwXxModle.getModel().setFunCode(workSwXxModle.getSpdModel().getFunctionCode());
            workSwXxModle.getModel().setSpdCode(workSwXxModle.getSpdModel().getSpdbm());
            workSwXxModle.getModel().setSpdVersion(workSwXxModle.getSpdModel().getVersion());
            workSwXxModle.getModel().setIsUpdateIndex("0");
            workSwXxModle.getModel().setXtlx(workSwXxModle.getSpdModel().getXtlx());
            savehttpSpdxx();
        } else {
            workSwXxModle.getModel().setBt(tvTitle.getText().toString());
            workSwXxModle.getModel().setWh(tvBxsqdh.getText().toString());
            workSwXxModle.getModel().setFlowCode(workSwXxModle.getSpdModel().getFlowCode());
            workSwXxModle.getModel().setModuleCode(workSwXxModle.getSpdModel().getModuleCode());
            workSwXxModle.getModel().setFunCode(workSwXxModle.getSpdModel().getFunctionCode());
            workSwXxModle.getModel().setSpdCode(workSwXxModle.getSpdModel().getSpdbm());
            workSwXxModle.getModel().setSpdVersion(workSwXxModle.getSpdModel().getVersion());
            workSwXxModle.getModel().setIsUpdateIndex("0");
            workSwXxModle.getModel().setXtlx(workSwXxModle.getSpdModel().getXtlx());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "ysje_input", etYsje.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "sqr_input", tvSqr.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "sqbm_input", tvSqbm.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "shyy_textarea", etShyy.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "bz_textarea", etBeiZhu.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "sxbyxm_textarea", etByxm.getText().toString());
            SpdDataZhUtils.saveSpdXx(workSwXxModle);
            edithttpSdxx();
        }
    }

    /**
     * Sends the same four parameters as savehttpSpdxx and differs only in the service name. Both
     * replies come back under code 999 and go through one handler.
     */
    public void edithttpSdxx() {
        Map<String, String> param = new HashMap<>();
        Gson gson = new Gson();
        param.put("model", gson.toJson(workSwXxModle.getModel()));
        param.put("spyjModel", gson.toJson(spyjListModle));
        param.put("spdData", new Gson().toJson(workSwXxModle.getSpdDataJson()));
        param.put("taskId", workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_editSaveSpd", param, 999, 2);
    }

    /**
     * Used for a record the server has not stored yet. Its reply carries the new primaryId that
     * the code-999 handler reloads.
     */
    public void savehttpSpdxx() {
        Map<String, String> param = new HashMap<>();
        Gson gson = new Gson();
        param.put("model", gson.toJson(workSwXxModle.getModel()));
        param.put("spyjModel", gson.toJson(spyjListModle));
        param.put("spdData", new Gson().toJson(workSwXxModle.getSpdDataJson()));
        param.put("taskId", workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_add_spd_xx", param, 999, 2);
    }

    /**
     * Builds a fresh opinion model from the text in spdSpyjView and then runs the normal save, so
     * the form checks still apply and the opinion is sent as spyjModel.
     */
    public void saveSpYj() {
        String spyj = spdSpyjView.getEidtViewString();
        spyjListModle = new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle, spyjListModle, spyj);
        saveSpdxx();
    }

    /**
     * Requests the next document number for this form code and module. The reply under 2001 fills
     * the number fields of the model.
     */
    private void getSpdWh(String spdbm, String modulecode) {
        Map<String, String> param = new HashMap<>();
        param.put("moduleCode", modulecode);
        param.put("spdbm", spdbm);
        param.put("fydm", fydm);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getspdwh", param, 2001, 2);
    }

    /**
     * Used as the url and busiCode arguments when the document tab hands off to CommonToJump.
     */
    String url = ConfigUtil.ydbgurl + "/request.shtml";
    String busiCode = "ydbg_findWsFileBySpId";

    /**
     * Looks up the document file for this record. The code-23 reply picks a file path and
     * downloads it through openzw.
     */
    public void selectzw() {
        Map<String, String> mapPar = new HashMap<>();
        mapPar.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findWsFileBySpId", mapPar, 23, 2);
    }

    /**
     * Downloads the file through MyHttpCliet with the path and key file as parameters, and opens
     * the local copy once the download completes. The start and progress callbacks are left empty.
     */
    public void openzw(String url, String func, String keyfile) {
        MyHttpCliet cliet = new MyHttpCliet(this);
        Map<String, String> params = new ArrayMap<>();
        params.put("filePath", url);
        params.put("keyFile", keyfile);
        cliet.httpGetFile(ConfigUtil.ydbgfileurl, func, params, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onCompleteRateChanged(long progress) {

            }

            @Override
            public void onDownloadCompleted(String filpath) {
                File file = new File(filpath);
                openFile(file);
            }
        });
    }

    /**
     * On API 24 and above the Uri comes from UriUtils.getUri; below that a plain file Uri is used.
     * PDFs open in-app in PdfShowActivity, which receives the Uri as an extra. Other types go to
     * an ACTION_VIEW intent that grants read permission on the Uri.
     */
    public void openFile(File file) {
        Intent install = new Intent();
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setAction(Intent.ACTION_VIEW);
        String type = ConfigUtil.getMIMEType(file);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = UriUtils.getUri(this, file);

        } else {
            uri = Uri.fromFile(file);
        }
        if ("application/pdf".equals(type)) {
            install.putExtra("uri", uri);
            install.setClass(this, PdfShowActivity.class);
            startActivity(install);

        } else {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(uri, type);
            startActivity(install);

        }
    }

    /**
     * People picked so far in the person chooser, possibly from several departments. initdata and
     * show keep it up to date, and its size becomes the count shown in tvccrs.
     */
    List<SpdLcRyModle> selectPeoplelist = new ArrayList<>();

    /**
     * Sends the saved model to start the flow. The reply comes back under code 888.
     */
    private void getLc() {
        Map<String, String> param = new HashMap<>();
        param.put("model", new Gson().toJson(workSwXxModle.getModel()));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_mn_lc", param, 888, 2);
    }

    private int lctype = 1;


    /**
     * Each request passes a reply code, and this method switches on that code. Cases that parse
     * JSON catch only JSONException.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // Needs at least three '#'-separated parts, and the third must parse as an integer.
            // Example: "a#b#7" sets ndh "a", zhmc "b" and dqh 7, and shows 〔a〕 followed by fyjc,
            // "S", "b", "7" and 号.
            case 2001:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String zh = object.getString("zh");
                    String[] str = zh.split("#");
                    String ndh = str[0];
                    String zhmc = str[1];
                    String dqh = str[2];
                    workSwXxModle.getModel().setNdh(ndh);
                    workSwXxModle.getModel().setZhmc(zhmc);
                    workSwXxModle.getModel().setDqh(Integer.valueOf(dqh));
                    tvBxsqdh.setText("〔" + ndh + "〕" + fyjc + "S" + zhmc + dqh + "号");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;
            // The data field is itself a JSON string, so it is parsed a second time. On success
            // the ids are kept for the 888 step, nextFlag is set, and the record is reloaded by
            // primaryId, so the next code-22 reply calls getLc instead of setdata.
            case 999:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    JSONObject obj3 = new JSONObject(object.getString("data"));
                    if ("success".equals(obj3.getString("status"))) {
                        fydm = obj3.getString("fydm");
                        deptNo = obj3.getString("deptNo");
                        userName = obj3.getString("userName");
                        userId = obj3.getString("userId");
                        moduleCode = obj3.getString("moduleCode");
                        primaryId = obj3.getString("primaryId");
                        flowCode = obj3.getString("flowCode");
                        nextFlag = true;
                        getdata(primaryId, moduleCode, null, null);
                    } else {
                        tvSaveNext.setEnabled(true);
                        tvSaveNext.setText("下一步");
                        Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException ex) {
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    ex.printStackTrace();
                }
                break;
            // A missing model is replaced with an empty one. A missing or empty spdid means the
            // record is not stored yet, so a document number is requested. Otherwise iscreate
            // becomes "2", which sends later saves down the edit path. For example, the reload
            // after a first save has an spdid, so a second tap on save-next edits the record.
            case 22:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    workSwXxModle = WorkSwXxModle.objectFromData(object.getString("data"));
                    if (workSwXxModle.getModel() == null || workSwXxModle.getSpdid() == null || "".equals(workSwXxModle.getSpdid())) {
                        if (workSwXxModle.getModel() == null) {
                            WorkSwXxModle.ModelModle modle = new WorkSwXxModle.ModelModle();
                            workSwXxModle.setModel(modle);
                        }
                        getSpdWh(workSwXxModle.getSpdModel().getSpdbm(), workSwXxModle.getSpdModel().getModuleCode());
                    } else {
                        iscreate = "2";
                    }
                    // nextFlag is true only after a successful save. In that case the screen is
                    // not refilled, and the flow is started instead.
                    if (nextFlag) {
                        getLc();
                    } else {
                        setdata();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
                break;
            // Shows the people of the department the user tapped. If parsing fails, the department
            // popup is dismissed and nothing is shown.
            case 112:
                try {
                    List<SpdLcRyModle> lcRyModlelist = SpdLcRyModle.objectFromDataList(new JSONObject(msg.obj.toString()).getString("data"));
                    show(lcRyModlelist);
                } catch (JSONException e) {
                    popupWindowOrg.dismiss();
                    e.printStackTrace();
                }
                break;
            case 1003:
                try {
                    List<QtryOrg> qtryOrgList = QtryOrg.objectFromData(new JSONObject(msg.obj.toString()).getString("data"));
                    showOrg(qtryOrgList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Picks the first non-empty path in this order: getPdfgzlj, then getPdflj, then
            // getWjlj as the fallback. A null model shows a toast.
            case 23:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String data = object.getString("data");
                    if (data != null) {
                        SpdZwModle zwModle = SpdZwModle.objectFromData(object.getString("data"));
                        if (zwModle != null) {
                            if (zwModle.getPdfgzlj() != null && !"".equals(zwModle.getPdfgzlj())) {
                                openzw(zwModle.getPdfgzlj(), "getWsFileOtputStream", zwModle.getKeyFile());
                            } else if (zwModle.getPdflj() != null && !"".equals(zwModle.getPdflj())) {
                                openzw(zwModle.getPdflj(), "getWsFileOtputStream", zwModle.getKeyFile());
                            } else {
                                openzw(zwModle.getWjlj(), "getWsFileOtputStream", zwModle.getKeyFile());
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
            // Deserializes the area list with a TypeToken, because Gson needs the element type of
            // a generic List.
            case GET_CITY:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String data = object.getString("data");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<AddressBean>>() {
                    }.getType();
                    showAreaPickerView(gson.fromJson(data, type));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // A null list ends the handling early.
            case CASE_INFO_CODE:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String data = object.getString("data");
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<DiaoDuRenModel>>() {
                    }.getType();
                    List<DiaoDuRenModel> list = gson.fromJson(data, type);
                    if (list == null) {
                        return;
                    }
                    showCaseDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Code -9999 is ignored on purpose so that it does not reach the default branch.
            case -9999:
                break;
            // Hands the flow over to JdSpdActivity with the ids stored by the 999 reply and the
            // task fields from this reply, then re-enables the save-next button.
            case 888:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    JSONObject obj3 = new JSONObject(object.getString("data"));
                    processInstancesId = obj3.getString("processInstancesId");
                    currentTaskId = obj3.getString("currentTaskId");
                    nodeId = obj3.getString("nodeId");
                    currentTaskName = obj3.getString("currentTaskName");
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
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                } catch (JSONException ex) {
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    ex.printStackTrace();
                }

                break;
            // Any other code is treated as a select-list reply. This covers 9991–9993 and 123, and
            // the code is passed on so the item click knows which field to fill.
            default:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    List<SpdSpyjSxqModle> spdmodles = SpdSpyjSxqModle.objectFromDataList(object.getString("data"));
                    showpopuwindon(spdmodles, msg.what);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    /**
     * Set by the city dialog's confirm handler: comma-joined ids when several areas are chosen, or
     * the single id in addressMddId.
     */
    private String addressId;
    private String addressMddId;

    /**
     * "0" requests the top level, from the dialog's add button. The picker callbacks pass a chosen
     * item's value to load its children.
     */
    private void getCityJson(String parentId) {
        Map<String, String> param = new HashMap<>();
        param.put("parentId", parentId);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findDqCodeByParentId", param, GET_CITY, 1);
    }

    private AreaPickerView areaPickerView;
    private List<AddressBean> addressBeans = new ArrayList<>();
    private String address = "";
    private String addressMdd = "";

    /**
     * When this.addressBeans is empty, a new picker is created with the top level; later calls
     * only swap in the child list. onAddClick clears addressBeans, so each use of the add button
     * creates a new picker. The save listener is attached again on every call.
     */
    private void showAreaPickerView(List<AddressBean> addressBeans) {
        if (this.addressBeans.size() > 0) {
            areaPickerView.setAddressBeans(addressBeans);
        } else {

            this.addressBeans.addAll(addressBeans);
            areaPickerView = new AreaPickerView(this, R.style.Dialog, this.addressBeans);
            areaPickerView.show();
            areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
                @Override
                public void callAddressBack(AddressBean address) {
                    getCityJson(address.getValue());
                }

                @Override
                public void callCityBack(AddressBean address) {
                    getCityJson(address.getValue());
                }

                @Override
                public void callAreaBack(AddressBean address) {

                }
            });
        }
        areaPickerView.setOnClickSaveListener(new AreaPickerView.OnClickSaveListener() {
            @Override
            public void saveClick(AddressBean address) {
                // Empty picks are ignored. An area whose value is already chosen raises a toast
                // instead of being added again. In both of those cases the shared dialog list is
                // refreshed.
                if (address == null) {
                    return;
                }
                if (cotainsAddress(address)) {
                    Toast.makeText(AddApplicationForRepairActivity.this, address.getLabel() + "已选择", Toast.LENGTH_SHORT).show();
                } else {
                    checkAddressBeans.add(address);
                }
                dialog.notifyDataSetChanged();


            }
        });
    }

    /**
     * Compares by getValue over the chosen areas in order and stops at the first match. getValue
     * must not be null for stored entries.
     */
    public boolean cotainsAddress(AddressBean address) {
        for (AddressBean addressBean : checkAddressBeans) {
            boolean contians = addressBean.getValue().equals(address.getValue());
            System.out.println(contians);
            if (addressBean.getValue().equals(address.getValue())) {
                return true;
            }

        }
        return false;
    }

    /**
     * Creates a new dialog on each open but passes it the same checkAddressBeans list, so earlier
     * choices stay listed.
     */
    private void showCityDialog() {
        dialog = new SelectedDialog(this, checkAddressBeans);
        dialog.setOnClickBottomListener(new SelectedDialog.OnClickBottomListener() {
            @Override
            public void onAddClick() {//添加
                addressBeans.clear();
                getCityJson("0");

            }

            // Rebuilds the texts from scratch. Example: one area A gives addressMdd "A". Areas A
            // and B build "A,B," and then cut at the last comma to get "A,B"; the ids are built
            // the same way. With no areas, all values and tvmdd are cleared.
            @Override
            public void onConfirmClick() {//确定
                address = "";
                addressId = "";
                addressMdd = "";
                addressMddId = "";
                for (int i = 0; i < checkAddressBeans.size(); i++) {
                    if (checkAddressBeans.size() == 1) {
                        addressMdd = checkAddressBeans.get(i).getLabel();
                        addressMddId = checkAddressBeans.get(i).getValue();
                    } else {
                        address = address + checkAddressBeans.get(i).getLabel() + ",";
                        addressMdd = address.substring(0, address.lastIndexOf(','));
                        addressId = addressId + checkAddressBeans.get(i).getValue() + ",";
                        addressMddId = addressId.substring(0, addressId.lastIndexOf(','));
                    }
                }
                tvmdd.setText(addressMdd);

                dialog.dismiss();

            }
        });
        dialog.show();

    }

    /**
     * False until a save succeeds. While it is true, a code-22 reply starts the flow instead of
     * refilling the screen.
     */
    boolean nextFlag = false;


    /**
     * A new record only gets its applicant and department from the basicInfo preferences. An
     * existing record sets which buttons are visible by node and type, then fills the fields from
     * model columns and from data entries looked up by key.
     */
    public void setdata() {

        if ("1".equals(iscreate)) {
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
            SharedPreferences basicInfo = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
            tvSqbm.setText(basicInfo.getString("department", ""));
            tvSqr.setText(basicInfo.getString("name", ""));
        } else {
            // The bottom buttons stay visible unless type is "2". In that case focus is blocked
            // for the whole form, so none of its fields can be edited.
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
                    // FOCUS_BLOCK_DESCENDANTS stops every child from taking focus, which makes the
                    // whole form read-only.
                    linearLayout11.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    nextlayout.setVisibility(View.GONE);
                    llCy.setVisibility(View.INVISIBLE);
                }

            }
            titlename.setText(workSwXxModle.getModel().getNodeName());
            title.setText(workSwXxModle.getModel().getFymc() + workSwXxModle.getSpdModel().getFunctionName());
            tvTitle.setText(workSwXxModle.getModel().getBt());
            // Columns 8, 5 and 10 are the ones showpopuwindon writes the picked texts into for
            // tvCph, tvWblx and tvJgxz, so a reload shows the same choices.
            tvCph.setText(workSwXxModle.getModel().getColumn8());
            tvWblx.setText(workSwXxModle.getModel().getColumn5());
            tvJgxz.setText(workSwXxModle.getModel().getColumn10());
            etShyy.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "shyy_textarea"));
            etBeiZhu.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "bz_textarea"));
            tvSqr.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "sqr_input"));
            tvSqbm.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "sqbm_input"));
            etYsje.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "ysje_input"));
            etByxm.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "sxbyxm_textarea"));
            tvBxsqdh.setText(workSwXxModle.getModel().getWh());

            tvsqbm.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "sqbm_input"));
            tvYcsy.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "ycsqyclymc_input"));

            // Column 2 and column 9 are the same columns showpopuwindon fills with the picked
            // values for 9992 and 9993.
            tvcdt.setText(workSwXxModle.getModel().getColumn2());
            tvlxdh.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "phone_input"));
            tvyczl.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "zlmc_input"));
            tvxxsm.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "zlsm_textarea"));
            tvccbh.setText(workSwXxModle.getModel().getWh());
            tvccrs.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "ccrs_input"));
            tvccmd.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "mcccrmd_input"));
            tvmdd.setText(workSwXxModle.getModel().getColumn9());

        }
    }

    /**
     * Keeps, in their original order, only the entries whose getSpyjStatus is 1. An empty input
     * gives an empty list.
     */
    public List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList(List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> list) {
        List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpyjStatus() == 1) {
                data.add(list.get(i));
            }
        }
        return data;
    }

    /**
     * Returns the value of the first entry whose key matches, or "" when there is none, so missing
     * fields show as blank. Each entry's getSpdKey must not be null.
     */
    public String datahuqquchange(List<WorkSwXxModle.SpdDataJsonModle> list, String modle) {
        for (int i = 0; i < list.size(); i++) {
            WorkSwXxModle.SpdDataJsonModle modle1 = list.get(i);
            if (modle1.getSpdKey().equals(modle)) {
                return modle1.getSpdValue();
            }
        }
        return "";
    }

    /**
     * Updates every entry whose key matches, duplicates included. With no match, a new entry is
     * appended whose data type is the text after the first '_': "ysje_input" gives "input", and
     * "a_b_c" gives "b". A key without '_' would fail at arr[1].
     */
    public void setSpDataJsonModle(List<WorkSwXxModle.SpdDataJsonModle> list, String code, String value) {
        boolean found = false;
        for (int i = 0; i < list.size(); i++) {
            WorkSwXxModle.SpdDataJsonModle modle = list.get(i);
            if (modle.getSpdKey().equals(code)) {
                modle.setSpdValue(value);
                found = true;
            }
        }
        if (!found) {
            String[] arr = code.split("_");
            WorkSwXxModle.SpdDataJsonModle modle1 = new WorkSwXxModle.SpdDataJsonModle();
            modle1.setSpdValue(value);
            modle1.setSpdKey(code);
            modle1.setDataType(arr[1]);
            list.add(modle1);
        }

    }

    /**
     * measure(0, 0) measures each row without constraints, then the row heights and the gaps
     * between rows are added up. Example: three rows of 100 px with a 2 px divider give 300 + 2*2
     * = 304. An empty adapter gives height 0.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        //获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {  //listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);  //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }
        //当前控件高度
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        //listView.getDividerHeight()获取子项间分隔符占用的高度
        //listAdapter.getCount()返回数据项的数目
        listView.setLayoutParams(params);

    }

    List<Map<String, String>> listPc = new ArrayList<>();


    /**
     * The field store for create mode. saveSpdxx, the plate pick and the person submit write into
     * it, and saveSpdxx serializes it as spdJson.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * The popup is 60% of the screen width and 40% of its height; on a 1080×1920 screen that is
     * 648×768. num is the reply code and decides which field a tap fills. The window is dimmed to
     * 0.4 while the popup is open and returns to full opacity on dismiss.
     */
    public void showpopuwindon(List<SpdSpyjSxqModle> data, final int num) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = (int) (dm.widthPixels * 0.6);
        int height = (int) (dm.heightPixels * 0.4);
        popupWindow = new PopupWindow(width, height);
        View view = LayoutInflater.from(this).inflate(R.layout.popuw_clgl_ycsq, null);
        popupWindow.setContentView(view);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        ClglSelectClRyAdapter selectClRyAdapter = new ClglSelectClRyAdapter(data, this);
        listView.setAdapter(selectClRyAdapter);
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (num) {
                    // The plate text goes into column8 and its value into column7. The value is
                    // also stored as cphid_select, in map for a new record and in the data entries
                    // for an existing one.
                    case 9991:
                        tvCph.setText(data.get(position).getText());
                        if ("1".equals(iscreate)) {
                            workSwXxModle.getModel().setColumn8(data.get(position).getText());
                            workSwXxModle.getModel().setColumn7(data.get(position).getVal());
                            map.put("cphid_select", data.get(position).getVal());
                        } else {
                            workSwXxModle.getModel().setColumn8(data.get(position).getText());
                            workSwXxModle.getModel().setColumn7(data.get(position).getVal());
                            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "cphid_select", data.get(position).getVal());
                        }

                        popupWindow.dismiss();
                        break;
                    // The maintenance type and the repair factory only update model columns; no
                    // data entry is written for either.
                    case 9992:
                        tvWblx.setText(data.get(position).getText());
                        workSwXxModle.getModel().setColumn5(data.get(position).getText());
                        workSwXxModle.getModel().setColumn2(data.get(position).getVal());
                        popupWindow.dismiss();
                        break;
                    case 9993:
                        tvJgxz.setText(data.get(position).getText());
                        workSwXxModle.getModel().setColumn10(data.get(position).getText());
                        workSwXxModle.getModel().setColumn9(data.get(position).getVal());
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
        backgroundAlpha(0.4f);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }


    /**
     * Sets the activity window's alpha, from 0.0 to 1.0, so the content behind a popup appears
     * dimmed.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * The popup is 80% by 80% of the screen with a transparent background. It takes focus and
     * ignores outside taps, so only its back button closes it. Tapping a department records its
     * number and name and requests its people, while this popup stays open until show dismisses
     * it.
     */
    public void showOrg(List<QtryOrg> list) {
        popupWindowOrg = new PopupWindow(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int width = (int) (dm.widthPixels * 0.8);
        int height = (int) (dm.heightPixels * 0.8);
        popupWindowOrg.setWidth(width);
        popupWindowOrg.setHeight(height);
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_jd_lc_org, null);
        popupWindowOrg.setContentView(view);
        popupWindowOrg.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindowOrg.setOutsideTouchable(false);
        popupWindowOrg.setFocusable(true);
        RecyclerView recyclerView = view.findViewById(R.id.view);
        TextView titlename = view.findViewById(R.id.titlename);
        LinearLayout ivbak = view.findViewById(R.id.iv_back);
        ivbak.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        LcOrgAdapter adapter = new LcOrgAdapter(this, list, 1);
        recyclerView.setAdapter(adapter);

        titlename.setText("部门选着");
        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowOrg.dismiss();
            }
        });
        adapter.setOnLcOrgClick(new LcOrgAdapter.OnLcOrgClick() {
            @Override
            public void onClick(int info) {
                deptNumber = list.get(info).getDeptNo();
                deptName = list.get(info).getDeptName();
                getOrgRy(list.get(info).getDeptNo());
            }

            @Override
            public void onSelectRyList(int qunum, int pernum, int num) {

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

    /**
     * The department tapped most recently. Submitting in show copies it onto each person picked
     * from that department.
     */
    String deptNumber = "", deptName = "";
    /**
     * Maps each person id to the department they were picked from, so people chosen from different
     * departments keep their own department.
     */
    Map<String, String> ryDeptNumbers = new HashMap<>(), ryDeptNames = new HashMap<>();

    public void getOrgRy(String deptNo) {
        Map<String, String> param = new HashMap<>();
        param.put("fydm", fydm);
        param.put("deptNo", deptNo);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getUserAllInfo", param, 112, 2);
    }

    public void getOrg() {
        Map<String, String> param = new HashMap<>();
        param.put("fydm", fydm);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDepartmentListJsonAll", param, 1003, 2);
    }

    /**
     * Replaces the department popup with the person list. The back button reopens the department
     * list. initdata runs before the adapter is built so that people already chosen from this
     * department appear ticked.
     */
    public void show(List<SpdLcRyModle> list) {
        popupWindowOrg.dismiss();
        popupWindow = new PopupWindow(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int width = (int) (dm.widthPixels * 0.8);
        int height = (int) (dm.heightPixels * 0.8);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        View view = LayoutInflater.from(this).inflate(R.layout.popuwidow_jd_lc, null);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // A snapshot of the selection. If the popup closes without a submit, onDismiss puts this
        // snapshot back, which undoes the removals made by initdata.
        final List<SpdLcRyModle> previousPeople = new ArrayList<>(selectPeoplelist);
        // A one-element array, because the anonymous listeners cannot assign to a local variable.
        final boolean[] submitted = {false};
        initdata(list);
        RecyclerView recyclerView = view.findViewById(R.id.view);
        TextView tijiao = view.findViewById(R.id.tijiao);
        TextView qtry = view.findViewById(R.id.qtry);
        LinearLayout linearlayout = view.findViewById(R.id.linearlayout);
        qtry.setVisibility(View.INVISIBLE);
        linearlayout.setVisibility(View.INVISIBLE);
        TextView titlename = view.findViewById(R.id.titlename);
        LinearLayout ivbak = view.findViewById(R.id.iv_back);
        ivbak.setVisibility(View.VISIBLE);
        ivbak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getOrg();
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                if (!submitted[0]) {
                    selectPeoplelist.clear();
                    selectPeoplelist.addAll(previousPeople);
                }
            }
        });
        // Appends the ticked people (type 1) to the selection and records their department, then
        // rebuilds the joined strings from the whole selection.
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == 1) {
                        selectPeoplelist.add(list.get(i));
                        ryDeptNumbers.put(list.get(i).getId(), deptNumber);
                        ryDeptNames.put(list.get(i).getId(), deptName);
                    }
                }
                String name = "", ccmegid = "", ccbmid = "", id = "";
                // Values are comma-joined with no trailing comma. ccmegid and id hold each
                // person's own department, in the same order as the people.
                for (int i = 0; i < selectPeoplelist.size(); i++) {
                    // Example with P1 from department D1 and P2 from department D2: name becomes
                    // "P1,P2", and the department numbers and names are joined in the same order.
                    // Only the last person gets no trailing comma.
                    if (i == selectPeoplelist.size() - 1) {
                        name += selectPeoplelist.get(i).getFullname();
                        ccbmid += selectPeoplelist.get(i).getId();
                        ccmegid += ryDeptNumbers.get(selectPeoplelist.get(i).getId());
                        id += ryDeptNames.get(selectPeoplelist.get(i).getId());
                    } else {
                        name += selectPeoplelist.get(i).getFullname() + ",";
                        ccbmid += selectPeoplelist.get(i).getId() + ",";
                        ccmegid += ryDeptNumbers.get(selectPeoplelist.get(i).getId()) + ",";
                        id += ryDeptNames.get(selectPeoplelist.get(i).getId()) + ",";
                    }
                }
                // The same four keys go into map for a new record, or into the model's data
                // entries for an existing one, matching the two save paths.
                if ("1".equals(iscreate)) {
                    map.put("mcccrmd_input", name);
                    map.put("bmccrmd_input", ccbmid);
                    map.put("bmbm_input", ccmegid);
                    map.put("bmmc_input", id);
                } else {
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "mcccrmd_input", name);
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "bmccrmd_input", ccbmid);
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "bmbm_input", ccmegid);
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "bmmc_input", id);
                }
                tvccmd.setText(name);
                // Counts everyone selected across all departments, not only those ticked in this
                // popup.
                tvccrs.setText(selectPeoplelist.size() + "");
                // The flag must be set before dismiss, because onDismiss reads it to decide
                // whether to restore the snapshot.
                submitted[0] = true;
                popupWindow.dismiss();
            }
        });
        backgroundAlpha(0.4f);
        titlename.setText("人员选着");
        qtry.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        CySpdRySelectAdapter selectAdapter = new CySpdRySelectAdapter(list, this);
        recyclerView.setAdapter(selectAdapter);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    /**
     * Each person already chosen who appears in this department's list is marked type 1 and
     * dropped from the selection; people from other departments are kept. Example: chosen [A, B],
     * list [B, C]: B is ticked and the selection becomes [A]. Submitting with B still ticked adds
     * B back, giving [A, B]; unticking B leaves it out.
     */
    public void initdata(List<SpdLcRyModle> list) {
        List<SpdLcRyModle> lcRyModleList = new ArrayList<>();
        for (int i = 0; i < selectPeoplelist.size(); i++) {
            boolean found = false;
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).getId().equals(selectPeoplelist.get(i).getId())) {
                    list.get(j).setType(1);
                    found = true;
                }
            }
            if (found) {

            } else {
                lcRyModleList.add(selectPeoplelist.get(i));
            }
        }
        selectPeoplelist.clear();
        selectPeoplelist.addAll(lcRyModleList);
    }

}
