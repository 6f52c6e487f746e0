/*
 * Lets a user fill in a vehicle-use request form and either create it or edit one that already
 * exists. The form's data lives in a WorkSwXxModle. onCreate asks the server either for a blank
 * form or for a stored one, and both replies come back under request code 22; httpResponse
 * dispatches every reply by msg.what. Choice fields open a popup list, and each pick goes into the
 * shared map while the form is new (iscreate "1") or into the form's spdDataJson list otherwise.
 * Passengers are picked through a department popup and then a people popup, and destinations are
 * picked through SelectedDialog with an AreaPickerView. Saving copies the view texts into the
 * model and posts it; a successful reply (code 999) reloads the form, fetches its flow (code 888)
 * and opens JdSpdActivity.
 */
package com.galbevo.ycsqydbg.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import androidx.recyclerview.widget.OrientationHelper;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建用车申请信息
 */
public class AddYcsqXxActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvBt;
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
    private TextView tvccmd, tvYcsy;
    private TextView tvb1jsy1;
    EditText tvb1jsy2;
    private TextView tvb1cccl;
    private TextView tvb2jsy1;
    EditText tvb2jsy2;
    private TextView tvb2cccl;
    private LinearLayout linearlayout;
    private LinearLayout nextlayout;
    private TextView title;
    private LinearLayout ivBack;
    private TextView tvSave;
    private TextView tvSaveNext;
    private TextView titlename;
    private MyListVIew listView, listView1, listView2, listView3, listView4;
    private LinearLayout llZw, llCyqk, llLc, llFj, llCy;
    private SpdSpyjView spdSpyjView;
    /**
     * Stays null until saveSpYj builds it; both save requests serialise whatever it holds as the
     * spyjModel parameter.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;
    /**
     * Created by showCityDialog. The area picker's save callback calls notifyDataSetChanged on it,
     * so the picker is only usable after that dialog exists.
     */
    SelectedDialog dialog;
    /**
     * Holds either the choice popup (showpopuwindon) or the people popup (show); each call
     * replaces the reference.
     */
    private PopupWindow popupWindow;
    /**
     * Department popup from showOrg. show() dismisses it before opening the people popup, and a
     * failed code 112 reply also dismisses it.
     */
    PopupWindow popupWindowOrg;
    /**
     * Root layout; setdata blocks focus for its children when type is "2".
     */
    LinearLayout linearLayout11;
    /**
     * Replaced by every code 22 reply and null before the first one. The save paths, the tvSave
     * and tvReasonForCase clicks and the popups all read it.
     */
    WorkSwXxModle workSwXxModle;
    YcsqModel ycsqModel;
    List<YcsqModel> ycsqModelList = new ArrayList<>();
    private int lctype = 1;
    /**
     * People picked so far, across departments. initdata takes out the ones in the department
     * being shown and marks them there instead; confirming adds back every marked entry.
     */
    List<SpdLcRyModle> selectPeoplelist = new ArrayList<>();
    // each picked person's department number and name, by person id
    private Map<String, String[]> selectPeopleDept = new HashMap<>();
    /**
     * iscreate "1" means a new form: picks and saves write into map. A code 22 reply that carries
     * an spdid sets it to "2", after which everything writes into spdDataJson. spdid is set by
     * getdata.
     */
    private String spdid, iscreate, type, spdCode;
    private String dbid, parentId, departid;
    WorkSpyjAdapter adapter1, adapter2, adapter3;
    WorkSpyjAdapter adapter4;
    YccqAdapter adapterPc;
    String sfpcstr = "1";
    int nums, weizhi;
    public int clglryType;
    String number = "2";
    /**
     * The department last clicked in showOrg. Confirming the people popup records this number and
     * name against each person picked there.
     */
    String deptNumber = "";
    String deptName = "";
    private String ryid1 = "";
    private String ryid2 = "";
    private String clid1 = "";
    private String clid2 = "";
    /**
     * setdata sets it to 2 in the editable branch where no opinion is needed and to 1 where the
     * node asks for one.
     */
    private int flagSpyj = 1;
    /**
     * Used together with busiCode when the main-text bar (llZw) is clicked.
     */
    String url = ConfigUtil.ydbgurl + "/request.shtml";
    String busiCode = "ydbg_findWsFileBySpId";
    List<Map<String, String>> listPc = new ArrayList<>();
    /**
     * Field values for a new form. The popups add keys as they are picked, and saveSpdxx adds the
     * text fields and serialises the whole map into the model's spdJson. It is never cleared, so
     * keys stay from one save to the next.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Set true by a successful save, so the next code 22 reply goes to getLc instead of setdata.
     * Nothing shown resets it, so every later code 22 reply also starts getLc.
     */
    boolean nextFlag = false;
    /**
     * fydm comes from preferences in onCreate. saveSpdxx reads it from preferences again, and the
     * code 999 reply overwrites it.
     */
    private String fydm, fymc, fyjc;
    private EditText etNbryj;
    private RadioGroup radioGroup;
    private AreaPickerView areaPickerView;

    private LinearLayout llReasonForCase;
    private TextView tvReasonForCase;
    /**
     * Service name sent by getCaseInfo; its reply arrives under CASE_INFO_CODE.
     */
    private final static String CASE_SELECT_INFO_IMPL = "clgl_ajxx_select";
    /**
     * Request codes chosen here so httpResponse can tell these replies apart from the other codes.
     */
    private static final int CASE_INFO_CODE = 521;
    private static final int GET_CITY = 520;

    /**
     * Built by the destination dialog's confirm. addressMdd holds the comma-joined labels and
     * addressMddId the comma-joined values; saveSpdxx writes them to column1 and column9.
     */
    private String address = "";
    private String addressMdd = "";
    private String addressId, addressMddId;
    /**
     * flowCode, primaryId, moduleCode, userId, userName and deptNo are filled by a successful code
     * 999 reply and forwarded to JdSpdActivity when code 888 arrives.
     */
    private String flowCode;
    private String processInstanceId;
    private String processInstancesId;
    private String currentTaskId;
    private String nodeId;
    private String currentTaskName;
    private String moduleCode;
    private String primaryId;
    private String userId;
    private String userName;
    private String deptNo;
    private String spyjId;
    /**
     * Destinations chosen so far. The list is handed to each new SelectedDialog, so earlier picks
     * carry over between openings.
     */
    private List<AddressBean> checkAddressBeans = new ArrayList<>();
    /**
     * The picker's top-level list; while it is empty the next reply builds a new picker.
     */
    private List<AddressBean> addressBeans = new ArrayList<>();

    /**
     * Called for every GET_CITY reply. When addressBeans is empty the list is the top level, so a
     * picker is built on it and shown. Otherwise the reply is the children of a province or city
     * the user just picked, and the existing picker is given them.
     */
    private void showAreaPickerView(List<AddressBean> data) {
        if (addressBeans.size() > 0) {
            areaPickerView.setAddressBeans(data);
        } else {
            addressBeans.addAll(data);

            // The picker is built on addressBeans itself.
            areaPickerView = new AreaPickerView(AddYcsqXxActivity.this, R.style.Dialog, addressBeans);
            areaPickerView.show();
            areaPickerView.setAreaPickerViewCallback(new AreaPickerView.AreaPickerViewCallback() {
                /**
                 * 选择省回调
                 *
                 * @param provinceAddressBean
                 */
                @Override
                public void callAddressBack(AddressBean provinceAddressBean) {
                    // Uses the province's value as parentId; the child list comes back under
                    // GET_CITY and, since addressBeans is no longer empty, goes to
                    // setAddressBeans.
                    getCityJson(provinceAddressBean.getValue());
                }

                /**
                 * 选择市回调
                 *
                 * @param cityAddressBean
                 */
                @Override
                public void callCityBack(AddressBean cityAddressBean) {
                    // Same as for a province, one level down.
                    getCityJson(cityAddressBean.getValue());
                }

                /**
                 * 选择区回调
                 *
                 * @param areaAddressBean
                 */
                @Override
                public void callAreaBack(AddressBean areaAddressBean) {

                }
            });
        }

        // Set on every call, including child-list updates, so it always points at the current
        // dialog field.
        areaPickerView.setOnClickSaveListener(new AreaPickerView.OnClickSaveListener() {
            @Override
            public void saveClick(AddressBean addressBean) {
                // A null bean means nothing was chosen.
                if (addressBean == null) {
                    return;
                }
                // Duplicates are matched by value; a repeat only shows a toast and the list is
                // left unchanged.
                if (cotainsAddress(addressBean)) {
                    Toast.makeText(AddYcsqXxActivity.this, addressBean.getLabel() + "已选择", Toast.LENGTH_SHORT).show();
                } else {
                    checkAddressBeans.add(addressBean);
                }
                // Refreshes the SelectedDialog made in showCityDialog so the new entry appears.
                dialog.notifyDataSetChanged();
            }
        });
    }

    /**
     * 判断是否包含已选项
     *
     * @param addressBean
     * @return
     */
    public boolean cotainsAddress(AddressBean addressBean) {
        // Linear scan that compares values only, so an entry with the same code but a different
        // label still counts as already chosen.
        for (AddressBean address : checkAddressBeans) {
            System.out.println(address.getValue().equals(addressBean.getValue()));
            if (address.getValue().equals(addressBean.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clgl_add_ycsq);
        //获取法院代码
        SharedPreferences sharedPreferences = getSharedPreferences("basicInfo", MODE_PRIVATE);
        fydm = sharedPreferences.getString("fydm", "");
        fyjc = sharedPreferences.getString("fyjc", "");
        initViews();
        iscreate = getIntent().getStringExtra("iscreate");
        spdCode = getIntent().getStringExtra("spdCode");
        // Both branches reply under code 22, so new and existing forms share one handler.
        if ("1".equals(iscreate)) {
            creatData();
        } else {
            getdata(getIntent().getStringExtra("id"), getIntent().getStringExtra("modulecode"),
                    getIntent().getStringExtra("taskid"), getIntent().getStringExtra("nodeid"));
        }
    }

    /**
     * Asks the server for a blank form of kind spdCode; the reply is handled under code 22.
     */
    public void creatData() {
        Intent intent = getIntent();
        Map<String, String> map = new HashMap<>();
        map.put("spdCode", spdCode);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_create_spd_xx", map, 22, 1);
        type = intent.getStringExtra("type");
    }

    /**
     * After a save, taskId and nodeId are passed as null, so those keys carry null values. spdid
     * is taken from the id argument.
     */
    public void getdata(String id, String moduleCode, String taskId, String nodeId) {
        Intent intent = getIntent();
        Map<String, String> map = new HashMap<>();
        spdid = id;
        map.put("primaryId", id);
        map.put("moduleCode", moduleCode);
        map.put("taskId", taskId);
        map.put("taskKey", nodeId);
        // Shares code 22 with creatData; this is also the reload that runs after a successful
        // save.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_inDetialSpdPage", map, 22, 1);
        type = intent.getStringExtra("type");
    }

    private void initViews() {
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
        tvReasonForCase = findViewById(R.id.tvReasonForCase);
        llReasonForCase = findViewById(R.id.llReasonForCase);
        tvb1jsy1 = findViewById(R.id.tvb1jsy1);
        tvb1jsy2 = findViewById(R.id.tvb1jsy2);
        // Both driver fields on the first vehicle are disabled from the start.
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
        spdSpyjView = findViewById(R.id.spdspyj);
        tvcdt.setOnClickListener(this);
        tvyczl.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvSaveNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llZw.setOnClickListener(this);
        llCyqk.setOnClickListener(this);
        llLc.setOnClickListener(this);
        llFj.setOnClickListener(this);
        llCy.setOnClickListener(this);
        tvccmd.setOnClickListener(this);
        tvYcsy.setOnClickListener(this);
        tvReasonForCase.setOnClickListener(this);
        // The destination can't be typed; with focus off, a tap reaches onClick and opens the
        // destination dialog.
        setEditViewEnble(tvmdd, false);
        tvcfsj.setOnClickListener(this);
        tvfhsj.setOnClickListener(this);
        tvmdd.setOnClickListener(this);
        // Only the attachment bar is visible at first.
        llZw.setVisibility(View.INVISIBLE);
        llCyqk.setVisibility(View.INVISIBLE);
        llLc.setVisibility(View.INVISIBLE);
        llFj.setVisibility(View.VISIBLE);
        llCy.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvReasonForCase:
                Intent intent = new Intent(this, CaseInfoActivity.class);
                // Needs workSwXxModle loaded, because the spdid comes from it.
                intent.putExtra("spdid", workSwXxModle.getSpdid());
                startActivity(intent);
                break;
            case R.id.tvSave:
                // Without a node model the form is saved directly. Otherwise saveSpYj first builds
                // an approval opinion from spdSpyjView and then saves.
                if (workSwXxModle.getNodeModel() == null) {
                    saveSpdxx();
                } else {
                    saveSpYj();
                }
                break;
            case R.id.tvmdd:
                showCityDialog();
                break;
            case R.id.tvSaveNext:
                // Disabled while the request runs. Validation failures in saveSpdxx and the code
                // 999 and 888 handlers set it back to "下一步".
                tvSaveNext.setEnabled(false);
                tvSaveNext.setText("提交中");
                saveSpdxx();
                break;
            case R.id.llZw:
                Map<String, String> map = new HashMap<>();
                map.put("spdid", spdid);
                // Opens the main text through CommonToJump with this form's spdid.
                new CommonToJump().zw(this, url, busiCode, map);
                break;
            case R.id.llFj:
                new CommonToJump().fj(this, spdid);
                break;
            case R.id.tvcdt://出发地
                // The request code also serves as the popup type, so the choice reply comes back
                // through the default branch of httpResponse and showpopuwindon knows which field
                // to fill. The selectid strings are passed on unchanged.
                selectClglXx(9991, "538");
                break;
            case R.id.tvyczl://用车种类
                selectClglXx(9992, "19");
                break;
            case R.id.tvYcsy://用车事由
                selectClglXx(9993, "543");
                break;
            case R.id.tvccrmd:
                getOrg();
                break;
            case R.id.tvcfsj:
                hideSoftKeyboard(this);
                // Departure time shows every picker column. getTime stores it as "yyyy-MM-dd
                // HH:mm:ss".
                TimePickerView pvCustomTime = new TimePickerView.Builder(this,
                        new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                tvcfsj.setText(getTime(date));
                            }
                        })
                        .setType(new boolean[]{true, true, true, true, true, true})// 年月日时分秒全部显示
                        .build();
                pvCustomTime.show();
                break;
            // The return-time picker shows only the year, month and day columns. getTime still
            // writes hours, minutes and seconds, taken from the Date the picker returns.
            case R.id.tvfhsj:
                hideSoftKeyboard(this);
                TimePickerView pvTimeLong = new TimePickerView.Builder(this,
                        new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                tvfhsj.setText(getTime(date));
                            }
                        })
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .build();
                pvTimeLong.show();
                break;
        }
    }

    /**
     * Sends an empty ahqc, and the reply arrives under CASE_INFO_CODE.
     */
    private void getCaseInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("ahqc", "");

        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", CASE_SELECT_INFO_IMPL,
                params, CASE_INFO_CODE, 2);
    }

    private void showCaseDialog() {
        new CaseListDialog(this, null)
                .setOnClickSelectionsItemListener(new CaseListDialog.OnClickSelectionsItemListener() {
                    @Override
                    public void clickSelections(String ahmc, String ahdm) {

                    }
                });
    }

    /**
     * 隐藏虚拟键盘
     */
    private void hideSoftKeyboard(AddYcsqXxActivity mActivity) {
        // Hides the keyboard only when some view has focus, because the window token comes from
        // that view.
        View currentFocus = mActivity.getCurrentFocus();
        // 有获取焦点的view时才隐藏
        if (currentFocus != null) {
            // 拿到InputMethodManager
            InputMethodManager imm =
                    (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds a new formatter on each call. The output is always 19 characters long, which is the
     * length cutTime keeps when a stored time is shown.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * @param lb 选择内容的类别
     */
    public void selectmdd(String lb) {
        // Posts fydm and lb; the reply, code 123, is handled by the default branch of
        // httpResponse.
        Map<String, String> map = new HashMap<>();
        Map<String, String> map2 = new HashMap<>();
        map.put("fydm", fydm);
        map.put("lb", lb);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_YcsqGetMdd", map, 123, 2);

    }

    /**
     * The server expects two levels. mapPar is a JSON string holding fydm and an empty ycid, and
     * it sits beside selectid in the posted map. The reply comes back under the code given here.
     */
    public void selectClglXx(int code, String selectid) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> map1 = new HashMap<>();
        String mapParStr = "";

        params.put("fydm", fydm);
        params.put("ycid", "");
        map1.put("selectid", selectid);
        mapParStr = new Gson().toJson(params);
        map1.put("mapPar", mapParStr);

        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect",
                map1, code, 2);
    }

    /**
     * TYPE_NULL stops the soft keyboard from taking input, and turning off focus lets taps fall
     * through to the click listener.
     */
    private void setEditViewEnble(EditText editText, boolean enable) {
        editText.setCursorVisible(enable);
        editText.setFocusable(enable);
        editText.setFocusableInTouchMode(enable);
        editText.setInputType(enable ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
    }

    /**
     * Validates the fields in a fixed order and stops at the first empty one, showing a toast and
     * putting "下一步" back on the submit button. It then copies the views into workSwXxModle's model
     * and posts a new form or an edit.
     */
    public void saveSpdxx() {
        if ("".equals(tvBt.getText().toString())) {
            Toast.makeText(AddYcsqXxActivity.this, "用车事由不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            tvBt.requestFocus();
            return;
        } else if ("".equals(tvcfsj.getText().toString())) {
            Toast.makeText(AddYcsqXxActivity.this, "出发时间不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            tvcfsj.isFocused();
            return;
        } else if ("".equals(tvmdd.getText().toString())) {
            Toast.makeText(AddYcsqXxActivity.this, "目的地不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            tvmdd.setFocusable(true);
            return;
        } else if ("".equals(tvlxdh.getText().toString())) {
            Toast.makeText(AddYcsqXxActivity.this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            tvlxdh.requestFocus();
            return;
        } else if ("".equals(tvyczl.getText().toString())) {
            Toast.makeText(AddYcsqXxActivity.this, "用车种类不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            tvyczl.setFocusable(true);
            return;
        } else if ("".equals(tvccmd.getText().toString())) {
            Toast.makeText(AddYcsqXxActivity.this, "乘车人名单不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            tvccmd.setFocusable(true);
            return;
        } else if ("".equals(tvYcsy.getText().toString())) {
            Toast.makeText(AddYcsqXxActivity.this, "用车理由不能为空", Toast.LENGTH_SHORT).show();
            tvSaveNext.setEnabled(true);
            tvSaveNext.setText("下一步");
            tvYcsy.setFocusable(true);
            return;
        }
        //法院名称、法院代码
        SharedPreferences sharedPreferences = getSharedPreferences("basicInfo", MODE_PRIVATE);
        fymc = sharedPreferences.getString("fymc", "");
        fydm = sharedPreferences.getString("fydm", "");
        // A new form collects spd values in map and sends them as a single JSON string. An
        // existing form updates its spdDataJson list entry by entry through SpdDataZhUtils.
        if ("1".equals(iscreate)) {//新建时写入map，否则修改已有数据
            map.put("mcccrmd_input", tvccmd.getText().toString());
            map.put("ccrs_input", tvccrs.getText().toString());
            map.put("zlsm_textarea", tvxxsm.getText().toString());
            map.put("zlmc_input", tvyczl.getText().toString());
            map.put("phone_input", tvlxdh.getText().toString());
            map.put("sqbm_input", tvsqbm.getText().toString());
            map.put("sqr_input", tvsqr.getText().toString());
            map.put("ycsqyclymc_input", tvYcsy.getText().toString());
            // The number comes from the loaded form, not from a view.
            map.put("number_input", workSwXxModle.getNumber());
            workSwXxModle.getModel().setSpdJson(new Gson().toJson(map));
            workSwXxModle.getModel().setBt(tvBt.getText().toString());
            workSwXxModle.getModel().setWh(tvccbh.getText().toString());
            workSwXxModle.getModel().setColumn3(tvcfsj.getText().toString());
            workSwXxModle.getModel().setColumn4(tvfhsj.getText().toString());
            // Destination names go to column1 and their codes to column9; setdata reads them back
            // from the same columns.
            workSwXxModle.getModel().setColumn1(addressMdd);
            workSwXxModle.getModel().setColumn9(addressMddId);
            workSwXxModle.getModel().setFydm(fydm);
            workSwXxModle.getModel().setFymc(fymc);
            // Only a new form is given its id here, taken from the spdid of the create reply.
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
            workSwXxModle.getModel().setBt(tvBt.getText().toString());
            workSwXxModle.getModel().setWh(tvccbh.getText().toString());
            workSwXxModle.getModel().setColumn3(tvcfsj.getText().toString());
            workSwXxModle.getModel().setColumn4(tvfhsj.getText().toString());
            workSwXxModle.getModel().setColumn1(addressMdd);
            workSwXxModle.getModel().setColumn9(addressMddId);
            workSwXxModle.getModel().setFydm(fydm);
            workSwXxModle.getModel().setFymc(fymc);
            workSwXxModle.getModel().setFlowCode(workSwXxModle.getSpdModel().getFlowCode());
            workSwXxModle.getModel().setModuleCode(workSwXxModle.getSpdModel().getModuleCode());
            workSwXxModle.getModel().setFunCode(workSwXxModle.getSpdModel().getFunctionCode());
            workSwXxModle.getModel().setSpdCode(workSwXxModle.getSpdModel().getSpdbm());
            workSwXxModle.getModel().setSpdVersion(workSwXxModle.getSpdModel().getVersion());
            workSwXxModle.getModel().setIsUpdateIndex("0");
            workSwXxModle.getModel().setXtlx(workSwXxModle.getSpdModel().getXtlx());
            //修改数据
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "mcccrmd_input", tvccmd.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "ccrs_input", tvccrs.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "zlsm_textarea", tvxxsm.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "zlmc_input", tvyczl.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "phone_input", tvlxdh.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "sqbm_input", tvsqbm.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "sqr_input", tvsqr.getText().toString());
            SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "ycsqyclymc_input", tvYcsy.getText().toString());
            // Lets SpdDataZhUtils update the model from the spd data before the edit request is
            // built.
            SpdDataZhUtils.saveSpdXx(workSwXxModle);
            edithttpSdxx();
        }
    }

    /**
     * Same payload as savehttpSpdxx but a different service. Both reply under code 999, so what
     * follows a save is the same for new and edited forms.
     */
    public void edithttpSdxx() {
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel", gson.toJson(spyjListModle));
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId", workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_editSaveSpd", map, 999, 2);
    }


    /**
     * Posts the model, the opinion object and the spd data list as JSON strings, along with the
     * task id.
     */
    public void savehttpSpdxx() {
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel", gson.toJson(spyjListModle));
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId", workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_add_spd_xx", map, 999, 2);
    }

    /**
     * Builds a fresh opinion object on each save from the text typed into spdSpyjView, lets
     * SpyjHelpUtil fill it from the form, then saves so it goes out as spyjModel.
     */
    public void saveSpYj() {
        String eidtViewString = spdSpyjView.getEidtViewString();
        spyjListModle = new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle, spyjListModle, eidtViewString);
        saveSpdxx();
    }

    /**
     * The code 2001 reply holds a '#'-separated "zh" value with the year, the word name and the
     * serial number. For "A#B#7" the model gets ndh "A", zhmc "B" and dqh 7, and tvccbh shows
     * "〔A〕" + fyjc + "SB7号".
     */
    private void getSpdWh(String spdbm, String moduleCode) {
        Map<String, String> map = new HashMap<>();
        map.put("moduleCode", moduleCode);
        map.put("spdbm", spdbm);
        map.put("fydm", fydm);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getspdwh", map, 2001, 2);
    }

    /**
     * The reply arrives under code 23, which picks a path and opens the file.
     */
    public void selectzw() {
        Map<String, String> map = new HashMap<>();
        map.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findWsFileBySpId", map, 23, 2);
    }

    /**
     * 打开正文
     */
    public void openzw(String path, String operateType, String keyFile) {
        // operateType names the download service. The progress callbacks do nothing; only
        // completion acts, opening the saved file.
        MyHttpCliet myHttpCliet = new MyHttpCliet(AddYcsqXxActivity.this);
        Map map = new ArrayMap<>();
        map.put("filePath", path);
        map.put("keyFile", keyFile);
        myHttpCliet.httpGetFile(ConfigUtil.ydbgurl, operateType, map, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {
            }

            @Override
            public void onCompleteRateChanged(long rate) {

            }

            @Override
            public void onDownloadCompleted(String path) {
                File file = new File(path);
                openFile(file);
            }
        });
    }

    /**
     * PDFs open in the in-app PdfShowActivity with the URI as an extra. Other types go to any app
     * that can view the MIME type, with read permission granted on the URI.
     */
    public void openFile(File file) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is added before the branch, so PdfShowActivity gets it too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //调用getMIMEType()来获取匹配类型
        String type = ConfigUtil.getMIMEType(file);
        Uri apkUri;
        //判断版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            //Android 7.0及以上通过UriUtils获取Uri
            apkUri = UriUtils.getUri(AddYcsqXxActivity.this, file);
        }else {
            apkUri = Uri.fromFile(file);
        }
        if ("application/pdf".equals(type)){
            intent.putExtra("uri",apkUri);
            intent.setClass(this,PdfShowActivity.class);
            startActivity(intent);
        }else {
            //设置intent的data和Type属性
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri,type);
            startActivity(intent);
        }
    }

    /**
     * Sends the saved model; the code 888 reply carries the process instance, the current task and
     * the node that JdSpdActivity needs.
     */
    private void getLc() {
        Map<String, String> map = new HashMap<>();
        String model = new Gson().toJson(workSwXxModle.getModel());
        map.put("model", model);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_mn_lc", map, 888, 2);
    }

    @Override
    public void httpResponse(Message msg) {
        // The base class sees each reply first, then the code decides what to do with it.
        super.httpResponse(msg);
        switch (msg.what) {
            case CASE_INFO_CODE:
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    // The list is parsed only to check that it is present before showCaseDialog
                    // runs.
                    List<DiaoDuRenModel> list = new Gson().fromJson(obj.getString("data"), new TypeToken<List<DiaoDuRenModel>>() {
                    }.getType());
                    if (list == null) {
                        return;
                    }
                    showCaseDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case GET_CITY:
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    // All city-level replies come here; showAreaPickerView decides between a new
                    // picker and a child update.
                    List<AddressBean> list = new Gson().fromJson(obj.getString("data"), new TypeToken<List<AddressBean>>() {
                    }.getType());
                    showAreaPickerView(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The "data" field is itself a JSON string, so it is parsed a second time. Its four
            // flow fields and the ids kept from the code 999 reply go into the JdSpdActivity
            // intent with startFlow "true". The button is reset because this activity stays
            // underneath.
            case 888:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    JSONObject lcInfo = new JSONObject(jsonObject.getString("data"));
                    processInstancesId = lcInfo.getString("processInstancesId");
                    currentTaskId = lcInfo.getString("currentTaskId");
                    nodeId = lcInfo.getString("nodeId");
                    currentTaskName = lcInfo.getString("currentTaskName");
                    Intent intent = new Intent(AddYcsqXxActivity.this, JdSpdActivity.class);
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
                } catch (JSONException e) {
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    e.printStackTrace();
                }
                break;
            // Handled as a no-op so that this code doesn't reach the default branch, which would
            // try to open a choice popup from its payload.
            case -9999:

                break;
            // A reply with status "success" stores the returned ids, sets nextFlag and reloads the
            // form by primaryId with null task and node. The resulting code 22 reply then calls
            // getLc. Any other status shows "保存失败" and re-enables the button.
            case 999:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    JSONObject object1 = new JSONObject(jsonObject.getString("data"));
                    if ("success".equals(object1.getString("status"))) {
                        fydm = object1.getString("fydm");
                        deptNo = object1.getString("deptNo");
                        userName = object1.getString("userName");
                        userId = object1.getString("userId");
                        flowCode = object1.getString("flowCode");
                        moduleCode = object1.getString("moduleCode");
                        primaryId = object1.getString("primaryId");
                        nextFlag = true;
                        getdata(primaryId, moduleCode, null, null);
                    } else {
                        tvSaveNext.setEnabled(true);
                        tvSaveNext.setText("下一步");
                        Toast.makeText(AddYcsqXxActivity.this, "保存失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    e.printStackTrace();
                }
                break;
            // Path priority: pdfgzlj if it is non-empty, otherwise pdflj, otherwise wjlj. For
            // example, an empty pdfgzlj and a set pdflj opens pdflj.
            case 23://打开正文
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.getString("data") != null) {
                        SpdZwModle spdZwModle = SpdZwModle.objectFromData(jsonObject.getString("data"));
                        if (spdZwModle != null) {
                            if (spdZwModle.getPdfgzlj() != null && !"".equals(spdZwModle.getPdfgzlj())) {
                                openzw(spdZwModle.getPdfgzlj(), "getWsFileOtputStream", spdZwModle.getKeyFile());
                            } else if (spdZwModle.getPdflj() != null && !"".equals(spdZwModle.getPdflj())) {
                                openzw(spdZwModle.getPdflj(), "getWsFileOtputStream", spdZwModle.getKeyFile());
                            } else {
                                openzw(spdZwModle.getWjlj(), "getWsFileOtputStream", spdZwModle.getKeyFile());
                            }
                        } else {
                            Toast.makeText(AddYcsqXxActivity.this, "当前没有正文", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(AddYcsqXxActivity.this, "当前没有正文", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2001:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // Needs at least three parts and an integer third part; only JSONException is
                    // caught here.
                    String[] gzh = jsonObject.getString("zh").split("#");
                    String ndh = gzh[0];
                    String zhmc = gzh[1];
                    String dqh = gzh[2];
                    workSwXxModle.getModel().setNdh(ndh);
                    workSwXxModle.getModel().setZhmc(zhmc);
                    workSwXxModle.getModel().setDqh(Integer.valueOf(dqh));
                    tvccbh.setText("〔" + ndh + "〕" + fyjc + "S" + zhmc + dqh + "号");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // A reply without a model or spdid is a new form: an empty model is put in when
            // missing and a number is requested through getSpdWh. A reply with an spdid switches
            // iscreate to "2" so later saves use the edit path. nextFlag then chooses between
            // opening the flow and filling the views.
            case 22:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    workSwXxModle = WorkSwXxModle.objectFromData(jsonObject.getString("data"));
                    if (workSwXxModle.getModel() == null || workSwXxModle.getSpdid() == null || "".equals(workSwXxModle.getSpdid())) {
                        if (workSwXxModle.getModel() == null) {
                            WorkSwXxModle.ModelModle modle = new WorkSwXxModle.ModelModle();
                            workSwXxModle.setModel(modle);
                        }
                        getSpdWh(workSwXxModle.getSpdModel().getSpdbm(), workSwXxModle.getSpdModel().getModuleCode());
                    } else {
                        iscreate = "2";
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
            // Department list for the passenger picker, opened through tvccrmd.
            case 1003:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<QtryOrg> qtryOrgList = QtryOrg.objectFromData(jsonObject.getString("data"));
                    showOrg(qtryOrgList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // People of the department clicked in showOrg.
            case 112:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<SpdLcRyModle> list = SpdLcRyModle.objectFromDataList(jsonObject.getString("data"));
                    show(list);
                } catch (JSONException e) {
                    popupWindowOrg.dismiss();
                    e.printStackTrace();
                }
                break;
            default:
                //其余请求码为选择项查询结果，弹出选择窗口
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    showpopuwindon(SpdSpyjSxqModle.objectFromDataList(jsonObject.getString("data")), msg.what);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The top level is asked for with parentId "0" (see onAddClick); the replies all arrive under
     * GET_CITY.
     */
    private void getCityJson(final String parentId) {
        Map<String, String> params = new HashMap<>();
        params.put("parentId", parentId);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findDqCodeByParentId",
                params, GET_CITY, 1);
    }

    /**
     * Builds a new dialog on each tap, sharing checkAddressBeans so earlier picks still show.
     */
    private void showCityDialog() {
        dialog = new SelectedDialog(AddYcsqXxActivity.this,checkAddressBeans);
        dialog.setOnClickBottomListener(new SelectedDialog.OnClickBottomListener() {
            @Override
            public void onAddClick() {
                // Emptying addressBeans makes the next GET_CITY reply build a new picker instead
                // of updating an old one.
                addressBeans.clear();
                getCityJson("0");
            }

            @Override
            public void onConfirmClick() {

                // Rebuilt from scratch on each confirm; an empty list leaves both strings empty
                // and clears tvmdd.
                address = "";
                addressId = "";
                addressMdd = "";
                addressMddId = "";
                // The single-entry test is on the list size, not on the index. With one entry the
                // label and value are used as they are. With labels A and B the first pass gives
                // address "A," and addressMdd "A", and the second gives "A,B," and "A,B", trimming
                // the last comma each time.
                for (int i = 0; i < checkAddressBeans.size(); i++) {
                    if (checkAddressBeans.size() == 1) {
                        addressMdd = checkAddressBeans.get(i).getLabel();
                        addressMddId = checkAddressBeans.get(i).getValue();
                    } else {
                        address += checkAddressBeans.get(i).getLabel() + ",";
                        addressMdd = address.substring(0, address.lastIndexOf(","));
                        addressId += checkAddressBeans.get(i).getValue() + ",";
                        addressMddId = addressId.substring(0, addressId.lastIndexOf(","));
                    }
                }

                tvmdd.setText(addressMdd);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A new form shows only the next-step layout and takes the applicant's department and name
     * from preferences. An existing form has its layout chosen by the node settings and type, and
     * then every field is filled from the model and the spd data.
     */
    public void setdata() {
        if ("1".equals(iscreate)) {
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
            //申请人部门、申请人初始化
            SharedPreferences sharedPreferences = getSharedPreferences("basicInfo", MODE_PRIVATE);
            tvsqbm.setText(sharedPreferences.getString("department", ""));
            tvsqr.setText(sharedPreferences.getString("name", ""));
        } else {

            // The first branch covers a missing node model, a node with sftxspyj 0, or type "2";
            // type "2" is handled as view-only below. linearlayout ends up hidden in every branch.
            if (workSwXxModle.getNodeModel() == null || workSwXxModle.getNodeModel().getSftxspyj() == 0 || "2".equals(type)) {
                linearlayout.setVisibility(View.GONE);
                if (!"2".equals(type)) {
                    flagSpyj = 2;
                    nextlayout.setVisibility(View.VISIBLE);
                } else {
                    // View-only: children can't take focus, and the action and shared-view bars
                    // are hidden.
                    linearLayout11.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);// 该ViewGroup不再让子控件获取焦点
                    nextlayout.setVisibility(View.GONE);
                    llCy.setVisibility(View.INVISIBLE);
                }
            } else {
                flagSpyj = 1;
                linearlayout.setVisibility(View.GONE);
                nextlayout.setVisibility(View.VISIBLE);
            }
            titlename.setText(workSwXxModle.getModel().getNodeName());
            title.setText(workSwXxModle.getModel().getFymc() + "用车申请");
            tvBt.setText(workSwXxModle.getModel().getBt());
            // Column3 and Column4 are cut to 19 characters, the length of the "yyyy-MM-dd
            // HH:mm:ss" form getTime writes. A longer stored value, such as one with a trailing
            // ".0", shows without the extra part. A shorter or null value is shown as it is.
            tvcfsj.setText(cutTime(workSwXxModle.getModel().getColumn3()));
            tvfhsj.setText(cutTime(workSwXxModle.getModel().getColumn4()));
            tvsqr.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "sqr_input"));
            tvsqbm.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "sqbm_input"));
            tvYcsy.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "ycsqyclymc_input"));
            // The departure place's name is stored in column2; its value goes to column8 when
            // picked.
            tvcdt.setText(workSwXxModle.getModel().getColumn2());
            tvlxdh.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "phone_input"));
            tvyczl.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "zlmc_input"));
            tvxxsm.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "zlsm_textarea"));
            tvccbh.setText(workSwXxModle.getModel().getWh());
            tvccrs.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "ccrs_input"));
            tvccmd.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "mcccrmd_input"));
            // column1 holds the destinations' names and column9 their codes, as saveSpdxx writes them
            addressMdd = workSwXxModle.getModel().getColumn1();
            addressMddId = workSwXxModle.getModel().getColumn9();
            tvmdd.setText(addressMdd);
        }
    }

    private String cutTime(String time) {
        return time == null || time.length() < 19 ? time : time.substring(0, 19);
    }

    /**
     * Returns a new list of the entries whose spyjStatus is 1, in their original order; the input
     * is left as it is.
     */
    public List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList(List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> spyjListModles) {
        List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> spyjListModleList = new ArrayList<>();
        for (int i = 0; i < spyjListModles.size(); i++) {
            if (spyjListModles.get(i).getSpyjStatus() == 1) {
                spyjListModleList.add(spyjListModles.get(i));
            }
        }
        return spyjListModleList;
    }

    /**
     * Returns the value of the first entry whose key matches, or "" when none does. For example,
     * "phone_input" gives the stored phone number.
     */
    public String datahuqquchange(List<WorkSwXxModle.SpdDataJsonModle> spdDataJsonModleList, String key) {
        for (int i = 0; i < spdDataJsonModleList.size(); i++) {
            if (spdDataJsonModleList.get(i).getSpdKey().equals(key)) {
                return spdDataJsonModleList.get(i).getSpdValue();
            }
        }
        return "";
    }

    /**
     * Every entry with the key is updated, duplicates included. Only when none matches is an entry
     * appended, with the text after the first underscore as its dataType. "phone_input" gives
     * "input" and "zlid_select" gives "select", so the key must contain an underscore.
     */
    public void setSpDataJsonModle(List<WorkSwXxModle.SpdDataJsonModle> spdDataJsonModleList, String key, String value) {
        boolean flag = false;
        for (int i = 0; i < spdDataJsonModleList.size(); i++) {
            if (spdDataJsonModleList.get(i).getSpdKey().equals(key)) {
                spdDataJsonModleList.get(i).setSpdValue(value);
                flag = true;
            }

        }
        if (flag == false) {
            String[] str = key.split("_");
            WorkSwXxModle.SpdDataJsonModle spdDataJsonModle = new WorkSwXxModle.SpdDataJsonModle();
            spdDataJsonModle.setSpdValue(value);
            spdDataJsonModle.setSpdKey(key);
            spdDataJsonModle.setDataType(str[1]);
            spdDataJsonModleList.add(spdDataJsonModle);
        }
    }

    /**
     * Sets the ListView's height to the sum of its measured rows plus the dividers between them.
     * Three rows of 100 px with a 2 px divider give 304. With no rows, max() keeps the divider
     * term at 0 and the height becomes 0.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {

        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size.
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

    /**
     * type is the request code the list was fetched with (9991 to 9993 from onClick). It picks
     * which field a tap fills. The popup takes 60% of the screen width and 40% of its height.
     */
    public void showpopuwindon(List<SpdSpyjSxqModle> list, int type) {
        //获取手机分辨率
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = (int) (displayMetrics.widthPixels * 0.6);
        int height = (int) (displayMetrics.heightPixels * 0.4);

        popupWindow = new PopupWindow(width, height);

        View contentView = LayoutInflater.from(this).inflate(R.layout.popuw_clgl_ycsq, null);
        popupWindow.setContentView(contentView);
        ListView listView = contentView.findViewById(R.id.listview);
        ClglSelectClRyAdapter adapter = new ClglSelectClRyAdapter(list, this);
        listView.setAdapter(adapter);
        popupWindow.setOutsideTouchable(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (type) {
                    case 9991:
                        tvcdt.setText(list.get(position).getText());
                        // The text goes to column2 for display and the code to column8.
                        workSwXxModle.getModel().setColumn2(list.get(position).getText());
                        workSwXxModle.getModel().setColumn8(list.get(position).getVal());
                        popupWindow.dismiss();
                        break;
                    case 9992:
                        // Only the "办案" kind shows the row that links to case details.
                        if ("办案".equals(list.get(position).getText())) {
                            tvyczl.setText(list.get(position).getText());
                            llReasonForCase.setVisibility(View.VISIBLE);
                        } else {
                            tvyczl.setText(list.get(position).getText());
                            llReasonForCase.setVisibility(View.GONE);
                        }
                        //新建时写入map，否则修改已有数据
                        if ("1".equals(iscreate)) {
                            // Kind id and name are kept under separate keys, both written to map
                            // or to spdDataJson as iscreate decides.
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
        // 关闭时恢复背景亮度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        //设置背景变暗并显示窗口
        backgroundAlpha(0.4f);
        // Centred on the decor view so it sits in the middle of the window.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 组织机构
     *
     * @param list
     */
    public void showOrg(List<QtryOrg> list) {
        popupWindowOrg = new PopupWindow(this);
        //获取手机分辨率
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float scale = displayMetrics.density;
        int width = (int) (displayMetrics.widthPixels * 0.8);
        int height = (int) (displayMetrics.heightPixels * 0.8);
        popupWindowOrg.setWidth(width);
        popupWindowOrg.setHeight(height);

        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_jd_lc_org, null);
        popupWindowOrg.setContentView(contentView);
        //设置PopupWindow背景透明
        popupWindowOrg.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击窗口外部不消失
        popupWindowOrg.setOutsideTouchable(false);
        //设置PopupWindow获取焦点，返回键先关闭popupwindow
        popupWindowOrg.setFocusable(true);

        RecyclerView recyclerView = contentView.findViewById(R.id.view);
        TextView btntitle = contentView.findViewById(R.id.titlename);
        LinearLayout ivBack = contentView.findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        LcOrgAdapter adapter = new LcOrgAdapter(this, list, 1);
        //设置adapter
        recyclerView.setAdapter(adapter);

        btntitle.setText("部门选着");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowOrg.dismiss();
            }
        });
        adapter.setOnLcOrgClick(new LcOrgAdapter.OnLcOrgClick() {
            @Override
            public void onClick(int position) {
                // Remembers the department so the confirm step can tag each person picked from it,
                // then asks for its people under code 112.
                deptNumber = list.get(position).getDeptNo();
                deptName = list.get(position).getDeptName();
                getOrgRy(list.get(position).getDeptNo());
            }

            @Override
            public void onSelectRyList(int type, int code, int setIndex) {

            }
        });
        // 关闭时恢复背景亮度
        popupWindowOrg.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        //设置背景变暗并显示窗口
        backgroundAlpha(0.4f);
        popupWindowOrg.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * The reply arrives under code 112 and opens the people popup.
     */
    public void getOrgRy(String deptNo) {
        Map<String, String> map = new HashMap<>();
        map.put("fydm", fydm);
        map.put("deptNo", deptNo);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getUserAllInfo", map, 112, 2);
    }

    /**
     * The reply arrives under code 1003 and opens the department popup.
     */
    public void getOrg() {
        Map<String, String> map = new HashMap<>();
        map.put("fydm", fydm);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDepartmentListJsonAll", map, 1003, 2);
    }

    public void show(List<SpdLcRyModle> list) {

        // Closes the department popup first; its dismiss listener restores the brightness, and
        // this popup dims again before showing.
        popupWindowOrg.dismiss();
        popupWindow = new PopupWindow(this);
        //获取手机分辨率
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float scale = displayMetrics.density;
        int width = (int) (displayMetrics.widthPixels * 0.8);
        int height = (int) (displayMetrics.heightPixels * 0.8);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);

        View contentView = LayoutInflater.from(this).inflate(R.layout.popuwidow_jd_lc, null);
        popupWindow.setContentView(contentView);
        //设置PopupWindow背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //点击窗口外部不消失
        popupWindow.setOutsideTouchable(false);
        //设置PopupWindow获取焦点，返回键先关闭popupwindow
        popupWindow.setFocusable(true);
        // Copy of the picks taken before initdata removes this department's people. If the popup
        // closes without confirming, the dismiss listener restores it so those picks are not lost.
        final List<SpdLcRyModle> pickedBefore = new ArrayList<>(selectPeoplelist);
        // A one-element array so the click and dismiss listeners can change the flag.
        final boolean[] confirmed = {false};
        initdata(list);

        RecyclerView recyclerView = contentView.findViewById(R.id.view);
        TextView qtry = contentView.findViewById(R.id.tijiao);
        TextView qtry1 = contentView.findViewById(R.id.qtry);
        LinearLayout tjlayout = contentView.findViewById(R.id.linearlayout);
        qtry1.setVisibility(View.INVISIBLE);
        tjlayout.setVisibility(View.INVISIBLE);
        TextView btntitle = contentView.findViewById(R.id.titlename);
        LinearLayout ivBack = contentView.findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back reopens the department list; the popup is dismissed unconfirmed, so the
                // earlier picks come back.
                getOrg();
                popupWindow.dismiss();
            }
        });
        // 关闭时恢复背景亮度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!confirmed[0]) {
                    selectPeoplelist.clear();
                    selectPeoplelist.addAll(pickedBefore);
                }
                backgroundAlpha(1f);
            }
        });

        qtry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss so the dismiss listener keeps the new picks.
                confirmed[0] = true;
                // Every entry still marked type 1 is added back, including the ones initdata
                // removed and marked, so a person stays listed once.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == 1) {
                        selectPeoplelist.add(list.get(i));
                        // Records the department for the person, replacing any earlier one. Each
                        // entry in selectPeoplelist needs such a record for the joins below.
                        selectPeopleDept.put(list.get(i).getId(), new String[]{deptNumber, deptName});
                    }
                }
                String mcc = "";
                String mdmccrs = "";
                String depttNo = "";
                String deptNames = "";
                // Builds four comma-joined strings in the same order: names, ids, department
                // numbers and department names. For people with ids 11 and 12 the ids come out as
                // "11,12", with no trailing comma.
                for (int i = 0; i < selectPeoplelist.size(); i++) {
                    if (i == selectPeoplelist.size() - 1) {
                        mcc = mcc + selectPeoplelist.get(i).getFullname();
                        mdmccrs = mdmccrs + selectPeoplelist.get(i).getId();
                        depttNo = depttNo + selectPeopleDept.get(selectPeoplelist.get(i).getId())[0];
                        deptNames = deptNames + selectPeopleDept.get(selectPeoplelist.get(i).getId())[1];
                    } else {
                        mcc = mcc + selectPeoplelist.get(i).getFullname() + ",";
                        mdmccrs = mdmccrs + selectPeoplelist.get(i).getId() + ",";
                        depttNo = depttNo + selectPeopleDept.get(selectPeoplelist.get(i).getId())[0] + ",";
                        deptNames = deptNames + selectPeopleDept.get(selectPeoplelist.get(i).getId())[1] + ",";
                    }
                }

                if ("1".equals(iscreate)) {
                    map.put("mcccrmd_input", mcc);
                    map.put("bmccrmd_input", mdmccrs);
                    map.put("bmbm_input", depttNo);
                    map.put("bmmc_input", deptNames);
                } else {
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "mcccrmd_input", mcc);
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "bmccrmd_input", mdmccrs);
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "bmbm_input", depttNo);
                    SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "bmmc_input", deptNames);
                }
                tvccmd.setText(mcc);
                // The passenger count is the size of the full pick list, not only this
                // department's picks.
                tvccrs.setText(selectPeoplelist.size() + "");

                popupWindow.dismiss();
            }
        });

        //设置背景变暗
        backgroundAlpha(0.4f);
        btntitle.setText("人员选着");
        qtry1.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置布局管理器
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        CySpdRySelectAdapter cySpdRySelectAdapter = new CySpdRySelectAdapter(list, this);
        //设置adapter
        recyclerView.setAdapter(cySpdRySelectAdapter);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * For each earlier pick that appears in the department list just fetched, the list item is
     * marked type 1 and the pick is dropped from selectPeoplelist; picks from other departments
     * stay. Example: picks A (department X) and B (department Y) with Y's list shown marks B and
     * leaves [A]. Confirming adds B back if it is still marked.
     */
    public void initdata(List<SpdLcRyModle> list) {
        List<SpdLcRyModle> selectPeopleList1 = new ArrayList<>();
        for (int i = 0; i < selectPeoplelist.size(); i++) {
            boolean flag = false;
            for (int k = 0; k < list.size(); k++) {
                if (list.get(k).getId().equals(selectPeoplelist.get(i).getId())) {
                    list.get(k).setType(1);
                    flag = true;
                }
            }
            if (!flag) {
                selectPeopleList1.add(selectPeoplelist.get(i));
            }

        }
        selectPeoplelist.clear();
        selectPeoplelist.addAll(selectPeopleList1);
    }

}
