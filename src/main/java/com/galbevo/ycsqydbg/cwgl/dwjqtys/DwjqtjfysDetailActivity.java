/*
 * Loads one approval form from the server into a detail screen, lets the applicant node decide
 * whether to attach a row list with live totals, and then saves the form and moves on to a signing
 * screen or a node-selection screen. On every resume getdata sends three requests (detail 22,
 * reimbursement check 8890, opinion list 789), and httpResponse dispatches each reply by msg.what.
 * The detail reply fills workSwXxModle, listKms and listZbs, builds the adapters and then calls
 * setdata, which binds row callbacks, decides which action bars show and sets flagSpyj. The save
 * buttons call saveSpdxx (request 999), whose reply uses flagSpyj to pick the next screen. The
 * detail and check replies can arrive in either order, so both lock the 是/否 choice when flag is
 * "true".
 */
package com.galbevo.ycsqydbg.cwgl.dwjqtys;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.WorkSpyjAdapter;
import com.galbevo.ycsqydbg.cwgl.ryjfys.adapter.RyjfysNewAdapter;
import com.galbevo.ycsqydbg.cwgl.adapter.ZbAdapter;
import com.galbevo.ycsqydbg.cwgl.adapter.ZbhAdapter;
import com.galbevo.ycsqydbg.cwgl.dwjqtbx.DwFaQiBaoXiaoActivity;
import com.galbevo.ycsqydbg.cwgl.model.RmbUntil;
import com.galbevo.ycsqydbg.cwgl.util.WrapContentListView;
import com.galbevo.ycsqydbg.model.SpyjHelpUtil;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;
import com.galbevo.ycsqydbg.util.ConfigUtil;
import com.galbevo.ycsqydbg.util.FjspdActivity;
import com.galbevo.ycsqydbg.util.JdSpdActivity;
import com.galbevo.ycsqydbg.util.MyListVIew;
import com.galbevo.ycsqydbg.util.PdfShowActivity;
import com.galbevo.ycsqydbg.util.SpdDataZhUtils;
import com.galbevo.ycsqydbg.util.SpdSpyjView;
import com.galbevo.ycsqydbg.util.SpyjSpdActivity;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DwjqtjfysDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvBt;
    private TextView tvfwzh;
    private TextView tvfcrq;
    private TextView tvhjcd;
    private TextView tvhgr;
    private TextView tvfwfs;
    private TextView tvjssj;
    private WrapContentListView listView;
    private LinearLayout llFaQiBaoXiao;//发起报销
    private TextView tvDate;
    private TextView tvJingBanRen;//经办人
    private TextView tvTelephoneNumber;//经办人电话
    private LinearLayout llZbhj;
    private LinearLayout llSffqzb;
    private RadioButton rbYes;
    private RadioButton rbNo;
    private MyListVIew lvZb;
    private RadioGroup radioRroup;//radiogroup

    private TextView tvZbdx;
    private TextView tvZbxx;
    private TextView tvwyr;
    private TextView tvhdr;
    private TextView tvzs;
    private TextView tvKssj;//开始时间
    private TextView tvJssj;//结束时间
    private TextView tvGznr;//工作内容
    private TextView tvCjry;
    private TextView tvHjjedx;//合计金额大写
    private TextView tvHjjexx;//合计金额小写
    private TextView tvcs;
    private TextView tvxf1;
    private TextView tvxf2;
    private MyListVIew lvHyfys;
    private TextView tvNwfb;//内网发布
    private TextView tvFblm;//发布栏目
    private TextView tvQsfycy;
    private TextView tvFs;//发送
    private MyListVIew listView1;
    private MyListVIew listView2;
    private MyListVIew listView3;
    private MyListVIew listView4;
    private MyListVIew listView5;
    private MyListVIew listView6;
    private MyListVIew listView7;
    private MyListVIew listview8;
    private LinearLayout linearlayout;
    private LinearLayout nextlayout;
    private TextView tvBz;//备注
    private TextView title;//标题
    private TextView titlename;
    private TextView tvSave;
    private TextView tvSaveNext;
    private LinearLayout ivBack;
    private LinearLayout llCyqk;
    private LinearLayout llLc;
    private LinearLayout llFj;
    private LinearLayout llCy;
    private SpdSpyjView spdSpyjView;

    WorkSpyjAdapter adapter1;
    WorkSpyjAdapter adapter2;
    WorkSpyjAdapter adapter3;
    WorkSpyjAdapter adapter4;
    WorkSpyjAdapter adapter5;
    WorkSpyjAdapter adapter6;
    WorkSpyjAdapter adapter7;
    private ZbAdapter adapterZb;
    private ZbhAdapter adapterZbh;
    /**
     * Null until the detail reply (case 22) arrives; onClick ignores both save buttons while it is
     * null.
     */
    WorkSwXxModle workSwXxModle;
    /**
     * Stays null unless saveSpYj builds it; saveSpdxx always serializes it into the spyjModel
     * parameter, so a plain save sends the JSON literal null.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;
    List<WorkSwXxModle.ListSqxx> list = new ArrayList<>();
    private List<String> arrayList;
    private String[] sourceStrArray;
    private List<String> listStr;
    /**
     * Rows shown by RyjfysNewAdapter in lvHyfys; refilled on each detail reply.
     */
    List<WorkSwXxModle.ListKm> listKms = new ArrayList<>();
    private String type;
    private int lctype = 1;
    /**
     * Set only in setdata from the node model and type, and read only when the save reply (case
     * 999) arrives.
     */
    private int flagSpyj = 1; //1去签字,2去节点选择
    /**
     * Comma-separated 1-based row numbers with a trailing comma, e.g. three rows give "1,2,3,";
     * saved under xhzb_input.
     */
    private String numbers = "";
    /**
     * Parsed from the detail reply; a value of 1 or less is treated as no reimbursement form yet
     * in onClick and case 22.
     */
    private int countBxSpd;
    private String status;
    private String str2;
    private String symbel = "";
    /**
     * Holds "是" or "否" from the radio group and is copied into modelLm on every save.
     */
    private String sfzb = "否";
    /**
     * One list shared by ZbAdapter and ZbhAdapter; deleting a row mutates it in place, so
     * whichever adapter is attached sees the change.
     */
    List<WorkSwXxModle.ListZb> listZbs = new ArrayList<>();
    private String spdid;
    /**
     * Null until the check reply (case 8890) arrives; "true" blocks a second reimbursement start
     * and locks the 是/否 choice at the applicant node.
     */
    private String flag;
    private EditText etNbryj;
    /**
     * Starts at 1; deleting the last row sets it to 0, and from then on choosing 是 keeps the total
     * bar llZbhj hidden.
     */
    private int statusZbhj = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only binds views here; the data load sits in onResume so the form is reloaded when
        // returning from the signing or attachment screens.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dwtjys_detail);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen sends all three requests again.
        getdata();
    }

    //获取审批单详情
    public void getdata() {
        Intent intent = getIntent();
        Map<String, String> map = new HashMap<>();
        // spdid has to be stored before getYsyj and baoXiaoYanZheng run, because both read it.
        spdid = intent.getStringExtra("id");
        map.put("primaryId", intent.getStringExtra("id"));
        map.put("moduleCode", intent.getStringExtra("modulecode"));
        map.put("taskId", intent.getStringExtra("taskid"));
        map.put("taskKey", intent.getStringExtra("nodeid"));
        // Request code 22 routes the reply to the detail branch of httpResponse.
        httpRequst(ConfigUtil.ydbgurl +
                "/request.shtml", "ydbg_inDetialSpdPage", map, 22, 1);
        // A type of "2" hides the next bar and the circulation bar in setdata.
        type = intent.getStringExtra("type");
        getYsyj();
        baoXiaoYanZheng();
    }

    private void initViews() {
        tvBt = (TextView) findViewById(R.id.tvBt);
        tvfwzh = (TextView) findViewById(R.id.tvfwzh);
        tvfcrq = (TextView) findViewById(R.id.tvfcrq);
        tvhjcd = (TextView) findViewById(R.id.tvhjcd);
        tvhgr = (TextView) findViewById(R.id.tvhgr);
        tvfwfs = (TextView) findViewById(R.id.tvfwfs);
        tvjssj = (TextView) findViewById(R.id.tvjssj);
        listView = (WrapContentListView) findViewById(R.id.listView);
        llFaQiBaoXiao = (LinearLayout) findViewById(R.id.llFaQiBaoXiao);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvJingBanRen = (TextView) findViewById(R.id.tvJingBanRen);
        tvTelephoneNumber = (TextView) findViewById(R.id.tvTelephoneNumber);
        llZbhj = (LinearLayout) findViewById(R.id.llZbhj);
        llSffqzb = (LinearLayout) findViewById(R.id.llSffqzb);
        rbYes = (RadioButton) findViewById(R.id.rbYes);
        rbNo = (RadioButton) findViewById(R.id.rbNo);
        lvZb = (MyListVIew) findViewById(R.id.lvZb);
        radioRroup = (RadioGroup) findViewById(R.id.radioRroup);

        tvZbdx = (TextView) findViewById(R.id.tvZbdx);
        tvZbxx = (TextView) findViewById(R.id.tvZbxx);
        tvwyr = (TextView) findViewById(R.id.tvwyr);
        tvhdr = (TextView) findViewById(R.id.tvhdr);
        tvzs = (TextView) findViewById(R.id.tvzs);
        tvKssj = (TextView) findViewById(R.id.tvKssj);
        tvJssj = (TextView) findViewById(R.id.tvJssj);
        tvGznr = (TextView) findViewById(R.id.tvGznr);
        tvKssj = (TextView) findViewById(R.id.tvKssj);
        tvCjry = (TextView) findViewById(R.id.tvCjry);
        tvJssj = (TextView) findViewById(R.id.tvJssj);

        tvHjjedx = (TextView) findViewById(R.id.tvHjjedx);
        tvHjjexx = (TextView) findViewById(R.id.tvHjjexx);
        tvcs = (TextView) findViewById(R.id.tvcs);
        tvxf1 = (TextView) findViewById(R.id.tvxf1);
        tvxf2 = (TextView) findViewById(R.id.tvxf2);
        lvHyfys = (MyListVIew) findViewById(R.id.lvHyfys);
        tvNwfb = (TextView) findViewById(R.id.tvNwfb);
        tvFblm = (TextView) findViewById(R.id.tvFblm);
        tvQsfycy = (TextView) findViewById(R.id.tvQsfycy);
        tvFs = (TextView) findViewById(R.id.tvFs);
        listView1 = (MyListVIew) findViewById(R.id.listview1);

        listView2 = (MyListVIew) findViewById(R.id.listview2);
        listView3 = (MyListVIew) findViewById(R.id.listview3);
        listView4 = (MyListVIew) findViewById(R.id.listview4);
        listView5 = (MyListVIew) findViewById(R.id.listview5);
        listView6 = (MyListVIew) findViewById(R.id.listview6);
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        nextlayout = (LinearLayout) findViewById(R.id.nextlayout);
        tvBz = (TextView) findViewById(R.id.tvBz);
        title = (TextView) findViewById(R.id.title);
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvSaveNext = (TextView) findViewById(R.id.tvSaveNext);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        llCyqk = (LinearLayout) findViewById(R.id.llCyqk);
        llLc = (LinearLayout) findViewById(R.id.llLc);
        llFj = (LinearLayout) findViewById(R.id.llFj);
        llCy = (LinearLayout) findViewById(R.id.llCy);
        titlename = (TextView) findViewById(R.id.titlename);
        spdSpyjView = (SpdSpyjView) findViewById(R.id.spdspyj);

        // Every view registered here shares the single onClick, which tells the views apart by id.
        tvSave.setOnClickListener(this);
        tvSaveNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llCyqk.setOnClickListener(this);
        llLc.setOnClickListener(this);
        llFj.setOnClickListener(this);
        llCy.setOnClickListener(this);
        llFaQiBaoXiao.setOnClickListener(this);
        rbNo.setOnClickListener(this);
        rbYes.setOnClickListener(this);


        // Hides the row list and the total bar at start, since the form opens with 否 selected.
        if (rbNo.getText().toString().equals("否")) {
            lvZb.setVisibility(View.GONE);
            llZbhj.setVisibility(View.GONE);
        }
        radioRroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Looks up the newly checked button by id and branches on its label.
                RadioButton rb = (RadioButton) findViewById(i);
                if (rb.getText().toString().equals("否")) {
                    sfzb = "否";
                    lvZb.setVisibility(View.GONE);
                    llZbhj.setVisibility(View.GONE);

                } else {
                    sfzb = "是";
                    lvZb.setVisibility(View.VISIBLE);
                    // With statusZbhj at 0, because every row was deleted, choosing 是 shows the
                    // empty list but not the totals.
                    if (statusZbhj == 0) {
                        llZbhj.setVisibility(View.GONE);
                    } else {
                        llZbhj.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    //验证审批单是否已发起报销
    private void baoXiaoYanZheng() {

        // The reply is handled by case 8890, which stores flag.
        Map<String, String> map = new HashMap<>();
        map.put("ysspdid", spdid);
        httpRequst(ConfigUtil.ydbgurl +
                "/request.shtml", "ydbg_CaiWuGuanLi_Baoxiao_yanzheng", map, 8890, 2);
    }


    /**
     * The reply to request 789 is only parsed in httpResponse and nothing is kept from it.
     */
    private void getYsyj() {
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("lx", "ysyj");
        map.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl +
                "/request.shtml", "ydbg_queryClxxList", map, 789, 2);
    }

    @Override
    public void onClick(View view) {
        // Does not return; the later checks test other ids, so nothing else runs for the back
        // view.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        // Only the two save buttons depend on the detail model, so they do nothing until the
        // detail reply has arrived.
        if (workSwXxModle == null && (view.getId() == R.id.tvSave || view.getId() == R.id.tvSaveNext)) {
            return;
        }
        if (view.getId() == R.id.llFaQiBaoXiao) {
            // flag comes from the check reply; while it is still null the start request is sent.
            if ("true".equals(flag)) {
                Toast.makeText(this, "该审批单已发起报销,不能重复发起", Toast.LENGTH_SHORT).show();
            } else {
                faQiBaoXiao();
            }

        }

        if (view.getId() == R.id.tvSave) {
            // Without a node model the form is saved as it is; with one, the typed opinion is
            // collected into spyjListModle first.
            if (workSwXxModle.getNodeModel() == null) {
                saveSpdxx();
            } else {
                saveSpYj();
            }

        }
        if (view.getId() == R.id.tvSaveNext) {


            // At the applicant node these toasts only warn and do not stop the submission below.
            if ("OA_CWGL_DWJQTYSLC_SQR".equals(workSwXxModle.getModel().getNodeId())) {
                // For example, with 否 chosen, a server check value of "false" and countBxSpd of 1,
                // the user is warned that no reimbursement has been started.
                if (sfzb.equals("否") && workSwXxModle.getCheckSffqzb().equals("false") && countBxSpd <= 1) {
                    Toast.makeText(this, "请注意,该审批单未发起报销", Toast.LENGTH_SHORT).show();
                }
                if (sfzb.equals("是") && workSwXxModle.getCheckSffqzb().equals("true") && countBxSpd <= 1) {
                    Toast.makeText(this, "请注意,该审批单未发起报销", Toast.LENGTH_SHORT).show();
                }

            }
            // At this node nothing is sent; every other node disables the button until the save
            // reply re-enables it.
            if ("OA_CWGL_DWJQTYSLC_NGRSQ".equals(workSwXxModle.getModel().getNodeId())) {
                Toast.makeText(this, "本操作请前往内网完成", Toast.LENGTH_SHORT).show();
            } else {
                tvSaveNext.setEnabled(false);
                tvSaveNext.setText("提交中");
                saveSpdxx();

            }

        }
        if (view.getId() == R.id.llZw) {
            selectzw();
        }
        // Opens the attachment screen for this form id.
        if (view.getId() == R.id.llFj) {
            //转跳到附件页面
            Intent intent = new Intent(this, FjspdActivity.class);
            intent.putExtra("spdid", spdid);
            startActivity(intent);


        }

    }

    //审批单发起报销
    private void faQiBaoXiao() {
        // Request code 23 routes the reply to the case that opens the reimbursement screen when
        // status is "true"; selectzw also sends code 23.
        Map<String, String> map = new HashMap<>();
        map.put("spdid", spdid);
        map.put("spdcode", workSwXxModle.getModel().getSpdCode());
        map.put("moduleCode", workSwXxModle.getModel().getModuleCode());
        httpRequst(ConfigUtil.ydbgurl +
                "/request.shtml", "ydbg_CaiWuGuanLi_FaQi_Baoxiao", map, 23, 2);

    }


    //保存审批单
    public void saveSpdxx() {
        // Writes the row totals and row numbers into spdDataJson before it is serialized below, so
        // the server gets the values currently shown.
        SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "hjjedxzb_input",
                tvZbdx.getText().toString());
        SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "hjjexxzb_input",
                tvZbxx.getText().toString());
        SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "xhzb_input",
                numbers);
        System.out.println("保存的序号==========" + numbers);
        // Stores the current 是/否 choice in modelLm ahead of serialization.
        workSwXxModle.getModelLm().setSffqzb(sfzb);
        SpdDataZhUtils.saveSpdXx(workSwXxModle);
        Map<String, String> map = new HashMap<String, String>();
        Gson gson = new Gson();
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel", gson.toJson(spyjListModle));
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        // Request code 999 routes the reply to the save branch.
        map.put("taskId", workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl +
                "/request.shtml", "ydbg_editSaveSpd", map, 999, 2);
    }


    public void saveSpYj() {
        // Reads the opinion text from the opinion view and wraps it in a new model before the
        // shared save path runs.
        String content = spdSpyjView.getEidtViewString();
        spyjListModle = new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle, spyjListModle, content);
        saveSpdxx();


    }

    public void selectzw() {
        // Asks for the body file of this form under request code 23.
        Map<String, String> map = new HashMap<>();
        map.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl +
                "/request.shtml", "ydbg_findWsFileBySpId", map, 23, 2);

    }

    //下载文件
    public void openzw(String filePath, String flyName) {
        MyHttpCliet cliet = new MyHttpCliet(this);
        Map<String, String> map = new ArrayMap<String, String>();
        map.put("filePath", filePath);
        // Keeps the last path segment with its leading slash, e.g. "/a/b/c.pdf" gives "/c.pdf"; a
        // path with no "/" makes lastIndexOf return -1 and substring throws.
        String subFileName = filePath.substring(filePath.lastIndexOf("/"), filePath.length());
        cliet.httpGetFile(ConfigUtil.ydbgfileurl, flyName, map, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {
            }

            @Override
            public void onDownloadCompleted(String response) {
                File file = new File(response);
                // response is the local path of the downloaded file, which is opened right away.
                openFile(file);

            }

            @Override
            public void onCompleteRateChanged(long process) {
            }
        }, subFileName);
    }

    //打开文件
    public void openFile(File file) {
        Intent intent = new Intent();
        // NEW_TASK is added before either branch, so the PDF screen is started with it as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = ConfigUtil.getMIMEType(file);

        Uri uri;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 通过FileUri将本地路径转成content路径
            uri = UriUtils.getUri(this, file);
        } else {
            uri = Uri.fromFile(file);
        }
        // PDFs are shown in an in-app viewer that gets the URI as an extra; other types go to
        // whatever app handles ACTION_VIEW for that MIME type.
        if ("application/pdf".equals(type)) {
            intent.putExtra("uri", uri);//把文件uri传给新activity
            intent.setClass(DwjqtjfysDetailActivity.this, PdfShowActivity.class);//跳转到pdfview
            startActivity(intent);
        } else {
            // Lets the receiving app read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
            startActivity(intent);
        }
    }


    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Each request code maps to one branch: 22 detail, 999 save, 23 start reimbursement or
        // body file, 789 opinion list, 8890 reimbursement check.
        switch (msg.what) {
            case 22://审批单详情
                try {
                    JSONObject job = new JSONObject(msg.obj.toString());

                    // The model is built from the string under "data"; a missing key throws
                    // JSONException and leaves the screen unfilled.
                    workSwXxModle = WorkSwXxModle.objectFromData(job.getString("data"));

                    // Restores the saved row numbers, or falls back to column3 when nothing is
                    // saved under xhzb_input.
                    String xhnumber = SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "xhzb_input");
                    numbers = xhnumber;
                    if (xhnumber == null || xhnumber.equals("")) {
                        numbers = workSwXxModle.getModel().getColumn3();
                    }
                    // A non-numeric value throws NumberFormatException, which the JSONException
                    // catch below does not handle.
                    countBxSpd = Integer.parseInt(workSwXxModle.getCountBxSpd());
                    if ("OA_CWGL_DWJQTYSLC_SQR".equals(workSwXxModle.getModel().getNodeId())) {//申请人
                        llSffqzb.setVisibility(View.VISIBLE);
                    } else {
                        llSffqzb.setVisibility(View.GONE);
                    }
                    // Clear-then-add keeps the list objects the adapters hold and avoids duplicate
                    // rows when onResume reloads.
                    listKms.clear();
                    listKms.addAll(workSwXxModle.getListkm());
                    listZbs.clear();
                    listZbs.addAll(workSwXxModle.getListzb());
                    RyjfysNewAdapter kmadapter = new RyjfysNewAdapter(DwjqtjfysDetailActivity.this, listKms);
                    lvHyfys.setAdapter(kmadapter);

                    // Starts with ZbAdapter, whose delete and amount-change callbacks setdata
                    // binds; later branches may swap in ZbhAdapter over the same list.
                    adapterZb = new ZbAdapter(DwjqtjfysDetailActivity.this, listZbs, symbel);
                    lvZb.setAdapter(adapterZb);
                    // After the loop, ids holds the djid of the last row whose djid is not null,
                    // e.g. rows with null, "A", null give "A"; with no such row it stays "".
                    String ids = "";
                    for (int i = 0; i < workSwXxModle.getListzb().size(); i++) {
                        if (workSwXxModle.getListzb().get(i).getDjid()!=null){
                            ids = workSwXxModle.getListzb().get(i).getDjid();
                        }
                    }
                    // Has to follow the creation of adapterZb, because setdata binds its listeners
                    // to that adapter.
                    setdata();

                    // Restores a saved 是 choice; checking rbYes also fires the radio listener,
                    // which sets sfzb to "是".
                    if (workSwXxModle.getModelLm().getSffqzb() != null && workSwXxModle.getModelLm().getSffqzb().equals("是")) {
                        rbYes.setChecked(true);
                        lvZb.setVisibility(View.VISIBLE);
                        if (statusZbhj == 0) {
                            llZbhj.setVisibility(View.GONE);
                        } else {
                            llZbhj.setVisibility(View.VISIBLE);
                        }
                    }
                    if ("OA_CWGL_DWJQTYSLC_SQR".equals(workSwXxModle.getModel().getNodeId())) {//申请人
                        llFaQiBaoXiao.setVisibility(View.VISIBLE);
                        llSffqzb.setVisibility(View.VISIBLE);
                        // flag may still be null if the check reply has not arrived; case 8890
                        // then applies the same lock.
                        if ("true".equals(flag)) {
                            rbYes.setChecked(true);
                            rbYes.setEnabled(false);
                            rbNo.setEnabled(false);
                            adapterZbh = new ZbhAdapter(DwjqtjfysDetailActivity.this, listZbs);
                            lvZb.setAdapter(adapterZbh);
                            tvZbdx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjedxzb_input"));
                            tvZbxx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjexxzb_input"));
                        } else {
                            rbYes.setEnabled(true);
                            rbNo.setEnabled(true);
                        }
                    }
                    // When the server's check value is "true", both radios are disabled at any
                    // node.
                    if (workSwXxModle.getCheckSffqzb().equals("true")) {
                        rbYes.setEnabled(false);
                        rbNo.setEnabled(false);
                    } else if (workSwXxModle.getCheckSffqzb().equals("false") && "false".equals(flag)) {
                        if ("OA_CWGL_DWJQTYSLC_SQR".equals(workSwXxModle.getModel().getNodeId())) {
                            rbYes.setEnabled(true);
                            rbNo.setEnabled(true);
                        }
                    }
                    // At the applicant node, rows that carry a djid or a countBxSpd above 1 force
                    // 是 and swap to ZbhAdapter with the saved totals.
                    if ("OA_CWGL_DWJQTYSLC_SQR".equals(workSwXxModle.getModel().getNodeId())) {
                        if (ids.equals("") && ids != null && countBxSpd <= 1) {

                        } else {
                            rbYes.setChecked(true);
                            lvZb.setVisibility(View.VISIBLE);
                            if (statusZbhj == 0) {
                                llZbhj.setVisibility(View.GONE);
                            } else {
                                llZbhj.setVisibility(View.VISIBLE);
                            }
                            adapterZbh = new ZbhAdapter(DwjqtjfysDetailActivity.this, listZbs);
                            lvZb.setAdapter(adapterZbh);
                            tvZbdx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjedxzb_input"));
                            tvZbxx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjexxzb_input"));

                        }
                    }
                    // At every other node the rows use ZbhAdapter and the totals come from the
                    // saved form data.
                    if (!"OA_CWGL_DWJQTYSLC_SQR".equals(workSwXxModle.getModel().getNodeId())) {
                        adapterZbh = new ZbhAdapter(DwjqtjfysDetailActivity.this, listZbs);
                        lvZb.setAdapter(adapterZbh);
                        tvZbdx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjedxzb_input"));
                        tvZbxx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjexxzb_input"));
                    }
                    System.out.println("=======================" + workSwXxModle.getModel().getNodeId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            //保存完审批单后
            case 999:
                // Request 999 ends here whether it worked or failed, so the submit button is reset
                // before the status is checked.
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    JSONObject object = new JSONObject(jsonObject.getString("data"));
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    if ("success".equals(object.getString("status"))) {

                        // Value 1 opens the signing screen with the same four extras this screen
                        // got; any other value opens node selection with ids from the save reply.
                        if (flagSpyj == 1) { //去签字
                            Intent intent = getIntent();
                            Intent intent1 = new Intent(DwjqtjfysDetailActivity.this, SpyjSpdActivity.class);
                            intent1.putExtra("id", intent.getStringExtra("id"));
                            intent1.putExtra("modulecode", intent.getStringExtra("modulecode"));
                            intent1.putExtra("taskid", intent.getStringExtra("taskid"));
                            intent1.putExtra("nodeid", intent.getStringExtra("nodeid"));
                            startActivity(intent1);

                        } else {
                            Intent intent = new Intent(DwjqtjfysDetailActivity.this, JdSpdActivity.class);
                            // Any key missing from the save reply throws JSONException, which the
                            // catch turns into the 保存失败 toast.
                            intent.putExtra("processInstanceId", object.getString("processInstancesId"));
                            intent.putExtra("currentTaskId", object.getString("taskId"));
                            intent.putExtra("flowCode", object.getString("flowCode"));
                            intent.putExtra("primaryId", object.getString("primaryId"));
                            intent.putExtra("moduleCode", object.getString("moduleCode"));
                            intent.putExtra("nodeId", object.getString("nodeId"));
                            intent.putExtra("userId", object.getString("userId"));
                            intent.putExtra("userName", object.getString("userName"));
                            intent.putExtra("deptNo", object.getString("deptNo"));
                            intent.putExtra("fydm", object.getString("fydm"));
                            intent.putExtra("dbid", object.getString("dbid"));
                            intent.putExtra("spyjId", object.getString("spyjId"));
                            // spdcode comes from the loaded model, not from the save reply.
                            intent.putExtra("spdcode", workSwXxModle.getModel().getSpdCode());
                            startActivity(intent);

                        }


                    } else {
                        Toast.makeText(DwjqtjfysDetailActivity.this, "保存失败", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    Toast.makeText(DwjqtjfysDetailActivity.this, "保存失败", Toast.LENGTH_LONG).show();
                }
                break;

            // Only a status of "true" opens the reimbursement screen, which gets the id and module
            // from the reply, and closes this one.
            case 23://发起报销

                try {
                    JSONObject job = new JSONObject(msg.obj.toString());
                    status = job.getString("status");
                    if ("true".equals(status)) {


                        Intent intent = new Intent(DwjqtjfysDetailActivity.this, DwFaQiBaoXiaoActivity.class);
                        intent.putExtra("id", job.getString("spdid"));
                        intent.putExtra("modulecode", job.getString("moduleCode"));
                        intent.putExtra("type", type);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // The reply is parsed and then discarded.
            case 789:
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(msg.obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // The lock is applied here only when the detail has already loaded; otherwise case 22
            // applies it from flag.
            case 8890://是否发起报销

                try {
                    JSONObject job = new JSONObject(msg.obj.toString());
                    flag = job.getString("flag");
                    if ("true".equals(flag) && workSwXxModle != null
                            && "OA_CWGL_DWJQTYSLC_SQR".equals(workSwXxModle.getModel().getNodeId())) {
                        rbYes.setChecked(true);
                        rbYes.setEnabled(false);
                        rbNo.setEnabled(false);
                        adapterZbh = new ZbhAdapter(DwjqtjfysDetailActivity.this, listZbs);
                        lvZb.setAdapter(adapterZbh);
                        tvZbdx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjedxzb_input"));
                        tvZbxx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjexxzb_input"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

        }
    }


    //设置添加数据个数
    public void setdata() {

        // Binds the row listeners, decides which bars show for this node and type, fills the text
        // fields and builds the five opinion lists. It assumes getFlowNodeList has at least five
        // entries and that kssj and jssj are set.
        adapterZb.setOnclikItemAdapter(new ZbAdapter.OnclickItem() {
            // Delete removes the row from the shared list and recomputes numbers and totals before
            // notifying the adapter.
            @Override
            public void onclick(int id, int position) {

                if (id == R.id.tvDelete) {

                    listZbs.remove(position);
                    refreshZbTotals();
                    if (listZbs.size() == 0) {
                        // Once the last row is gone, statusZbhj is set to 0 and numbers is
                        // cleared, so the total bar is hidden here and on later 是 selections.
                        statusZbhj = 0;

                        numbers = "";
                        if (statusZbhj == 0) {
                            llZbhj.setVisibility(View.GONE);
                        } else {
                            llZbhj.setVisibility(View.VISIBLE);
                        }

                    }
                    adapterZb.notifyDataSetChanged();

                }
                System.out.println("序号======" + numbers);
            }
        });
        // Every amount edit reruns the full total.
        adapterZb.addYuSuanEeDuTextChangedListener(new ZbAdapter.YuSuanEeDuTextChangedListener() {
            @Override
            public void changeAfter() {
                refreshZbTotals();
            }
        });


        //判断是否展示流程
        if (workSwXxModle.getModel().getNodeId().contains("HG") || workSwXxModle.getModel().getNodeId().contains("WSFB") || workSwXxModle.getModel().getNodeId().contains("QZ")) {
            llCyqk.setVisibility(View.VISIBLE);
            llCy.setVisibility(View.VISIBLE);
        } else {
            llCyqk.setVisibility(View.GONE);
            llCy.setVisibility(View.GONE);
        }

        // linearlayout is hidden in every branch. With type "2" the next bar is hidden and
        // flagSpyj is left unchanged; otherwise sftxspyj of 0 or a missing node model gives 2, and
        // any other sftxspyj gives 1.
        if (workSwXxModle.getNodeModel() != null) {
            if (workSwXxModle.getNodeModel().getSftxspyj() == 0 || "2".equals(type)) {
                linearlayout.setVisibility(View.GONE);
                if ("2".equals(type)) {
                    nextlayout.setVisibility(View.GONE);
                    llCy.setVisibility(View.GONE);
                } else {
                    nextlayout.setVisibility(View.VISIBLE);
                    flagSpyj = 2;
                }
            } else {
                flagSpyj = 1;
                linearlayout.setVisibility(View.GONE);
                nextlayout.setVisibility(View.VISIBLE);
            }
        } else {
            linearlayout.setVisibility(View.GONE);
            if ("2".equals(type)) {
                nextlayout.setVisibility(View.GONE);
                llCy.setVisibility(View.GONE);

            } else {
                flagSpyj = 2;
                nextlayout.setVisibility(View.VISIBLE);
            }


        }


        titlename.setText(workSwXxModle.getModel().getNodeName());
        // The title joins the model's fymc with the form's function name and no separator.
        title.setText(workSwXxModle.getModel().getFymc() + workSwXxModle.getSpdModel().getFunctionName());
        tvHjjedx.setText(workSwXxModle.getModelLm().getHjjedx());
        tvHjjexx.setText(workSwXxModle.getModelLm().getHjjexx());
        // Keeps at most the first 10 characters, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd".
        tvKssj.setText(workSwXxModle.getModelLm().getKssj().substring(0, Math.min(10, workSwXxModle.getModelLm().getKssj().length())));
        tvJssj.setText(workSwXxModle.getModelLm().getJssj().substring(0, Math.min(10, workSwXxModle.getModelLm().getJssj().length())));
        tvGznr.setText(workSwXxModle.getModel().getColumn7());
        tvDate.setText(workSwXxModle.getModel().getColumn8());
        tvJingBanRen.setText(workSwXxModle.getModel().getColumn1());
        tvTelephoneNumber.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "jbrdh_input"));
        tvBz.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "bz_textarea"));
        tvCjry.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "mccjry_input"));

        // Each of the first five flow nodes feeds its own list view, in node order from listView1
        // to listView5.
        List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList = (List<WorkSwXxModle.FlowNodeListModle.SpyjListModle>) SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(0).getSpyjList());
        List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList1 = SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(1).getSpyjList());
        List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList2 = SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(2).getSpyjList());
        List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList3 = SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(3).getSpyjList());
        List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList4 = SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(4).getSpyjList());

        adapter1 = new WorkSpyjAdapter(hqspyjList, DwjqtjfysDetailActivity.this);
        adapter2 = new WorkSpyjAdapter(hqspyjList1, DwjqtjfysDetailActivity.this);
        adapter3 = new WorkSpyjAdapter(hqspyjList2, DwjqtjfysDetailActivity.this);
        adapter4 = new WorkSpyjAdapter(hqspyjList3, DwjqtjfysDetailActivity.this);
        adapter5 = new WorkSpyjAdapter(hqspyjList4, DwjqtjfysDetailActivity.this);

        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);
        listView3.setAdapter(adapter3);
        listView4.setAdapter(adapter4);
        listView5.setAdapter(adapter5);
        // Each list is resized after its adapter is set, because the height is measured from the
        // adapter's rows.
        setListViewHeightBasedOnChildren(listView1);
        setListViewHeightBasedOnChildren(listView2);
        setListViewHeightBasedOnChildren(listView3);
        setListViewHeightBasedOnChildren(listView4);
        setListViewHeightBasedOnChildren(listView5);
    }

    private void refreshZbTotals() {
        // Totals and row numbers are rebuilt from scratch on every amount edit and row deletion.
        // Blank or null amounts, and text that does not parse as a double, count as 0.
        numbers = "";
        // Example: amounts "100", "", "abc", "25.5" give 100 + 0 + 0 + 25.5 = 125.5, numbers
        // "1,2,3,4," and a lower-case total of "125.50".
        double xxzbje = 0;
        for (int i = 0; i < listZbs.size(); i++) {
            double bcysje = 0;
            if (listZbs.get(i).getBcysje() != null && !"".equals(listZbs.get(i).getBcysje())) {
                try {
                    bcysje = Double.parseDouble(listZbs.get(i).getBcysje());
                } catch (NumberFormatException e) {
                    bcysje = 0;
                }
            }
            //刷新序号
            listZbs.get(i).setXh(String.valueOf(i + 1));
            numbers = numbers + String.valueOf(i + 1) + ",";

            xxzbje = xxzbje + bcysje;
        }
        // new BigDecimal(double) keeps the exact binary value, so the converter gets, for example,
        // 0.1000000000000000055... for 0.1.
        String Dx = RmbUntil.number2CNMontrayUnit(new BigDecimal(xxzbje));
        // Always two decimals and at least one integer digit, so 0 shows as "0.00"; DecimalFormat
        // rounds HALF_EVEN by default.
        DecimalFormat format = new DecimalFormat("######0.00");
        tvZbxx.setText(format.format(xxzbje) + "");
        tvZbdx.setText(Dx);
    }

    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter there is nothing to measure and the height is left as it is.
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // Passing null as convertView builds a fresh row view for each measurement.
            View listItem = listAdapter.getView(i, null, listView);
            // A spec of 0 is UNSPECIFIED with size 0, so rows are measured without a width limit
            // and wrapped text may come out shorter than when it is laid out.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows, e.g. three 100 px rows with 2 px dividers
        // give 300 + 2 * 2 = 304; an empty list gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }


}
