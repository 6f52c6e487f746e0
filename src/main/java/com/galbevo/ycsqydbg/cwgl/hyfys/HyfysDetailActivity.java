/*
 * Shows one meeting-fee budget approval form loaded from the server, lets the applicant step
 * choose whether zb rows apply and edit them, then saves the form or hands it to the next workflow
 * step. getdata runs on every resume and sends three requests, and their replies reach
 * httpResponse by request code. Code 22 fills workSwXxModle, which setdata renders and every save
 * reads. Code 8890 sets flag, which locks the zb choice and blocks a second reimbursement. Saves
 * go through saveSpdxx, and its 999 reply opens the opinion screen or the next-step screen, as
 * chosen by flagSpyj.
 */
package com.galbevo.ycsqydbg.cwgl.hyfys;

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
import com.galbevo.ycsqydbg.cwgl.hyfbx.HyfFaQiBaoXiaoActivity;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会议费预算 详情
 */
public class HyfysDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * spdid is the form id from the launching intent and keys every request. type comes from the
     * same intent, and "2" hides the next controls in setdata. status holds the last code-23 reply
     * status. flag is the reimbursement-check result from the 8890 reply and stays null until that
     * reply arrives.
     */
    private String spdid, str2, type, status, flag;
    private TextView tvBt;
    private TextView tvFs;

    private LinearLayout llFaQiBaoXiao, llSffqzb;
    private LinearLayout llCyqk, ivBack, llLc, llFj, llCy, nextlayout;
    private WrapContentListView listView;
    private LinearLayout linearlayout;
    private TextView tvSave, tvSaveNext;
    private TextView title, titlename;
    private TextView nextsavespd;
    private SpdSpyjView spdSpyjView;
    private TextView tvfwzh, tvfcrq, tvhgr, tvhjcd, tvfwfs, tvjssj, tvwyr, tvhdr, tvngr, tvzs, tvcs, tvxf1, tvxf2, tvNwfb, tvFblm, tvQsfycy, tvDate, tvJingBanRen, tvHymc, tvHylb, tvHydd, tvKssj, tvJssj, tvTelephoneNumber, tvZsts, tvBz;
    private TextView tvngdw;
    //会议费用
    private TextView tvRs, tvKhzrts, tvZsf, tvCf, tvHys, tvQt, tvHjjedx, tvHjjexx, tvYsqk, tvYsyj, tvJsmx1, tvJsmx2, tvJsmx3, tvJsmx4, tvChryqk;
    private MyListVIew lvHyfys;
    private MyListVIew listView1, listView2, listView3, listView4;
    private MyListVIew listView5, listView6;
    private MyListVIew listView7;
    WorkSpyjAdapter adapter1, adapter2, adapter3, adapter4;
    WorkSpyjAdapter adapter5, adapter6, adapter7;
    /**
     * Opinion built by saveSpYj and serialized into every later save request; it stays null until
     * the first save with an opinion in this instance, and a later next-step save still carries
     * the last one built.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;
    List<WorkSwXxModle.ListSqxx> list = new ArrayList<WorkSwXxModle.ListSqxx>();
    private MyListVIew listview8;
    /**
     * Budget subject rows from the detail reply, shown in lvHyfys through RyjfysNewAdapter;
     * cleared and refilled on each reload.
     */
    List<WorkSwXxModle.ListKm> listKms = new ArrayList<WorkSwXxModle.ListKm>();

    /**
     * Last parsed detail reply; null until code 22 is handled, and every save, launch and display
     * step reads it.
     */
    WorkSwXxModle workSwXxModle;
    private String[] sourceStrArray;
    private EditText etNbryj;
    private LinearLayout llZbhj;
    private ZbAdapter adapterZb;
    private ZbAdapter.YuSuanEeDuTextChangedListener zbTextListener;
    private RadioGroup radioRroup;
    private RadioButton rbYes;
    private RadioButton rbNo;
    private MyListVIew lvZb;
    private int lctype = 1;
    private ZbhAdapter adapterZbh;
    /**
     * 1 sends a successful save to SpyjSpdActivity, and any other value sends it to JdSpdActivity;
     * setdata sets it from the node model and the launch type.
     */
    private int flagSpyj = 1;
    /**
     * Comma-terminated row numbers, such as "1,2,3," for three rows, saved under xhzb_input;
     * seeded from the saved form or column3 and rebuilt by changeAfter.
     */
    private String numbers = "";
    private List<String> arrayList;
    /**
     * Passed to ZbAdapter; it is assigned nowhere else in this class, so the adapter gets an empty
     * string here.
     */
    private String symbel = "";
    /**
     * Mirrors the checked radio button's label, 是 or 否, and is written to the form's sffqzb on
     * every save.
     */
    private String sfzb = "否";
    /**
     * Zb rows shared by ZbAdapter, ZbhAdapter and changeAfter; the delete handler removes entries
     * from this list directly.
     */
    List<WorkSwXxModle.ListZb> listZbs = new ArrayList<WorkSwXxModle.ListZb>();
    private TextView tvZbdx;
    private TextView tvZbxx;
    private LinearLayout llZw;
    private List<String> listStr;
    /**
     * Parsed from the detail reply. Above 1 it forces the zb choice to 是 at the applicant node,
     * and at 1 or below it lets the unsent-reimbursement warning show on next.
     */
    private int countBxSpd;
    /**
     * 1 while zb rows exist; it is set to 0 only when the last row is deleted and is never set
     * back, so after that the totals row stays hidden even when 是 is chosen.
     */
    private int statusZbhj = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and listeners are set up once here, while data loads in onResume, so every handler
        // exists before any reply arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hyfys_detail);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the opinion, next-step or attachment screens
        // refreshes the form and the reimbursement flag.
        getdata();
    }

    //获取数据
    public void getdata() {
        Intent mIntent = getIntent();
        Map<String, Object> params = new HashMap<String, Object>();
        // spdid must be assigned before getYsyj and baoXiaoYanZheng run, since both put it in
        // their requests.
        spdid = mIntent.getStringExtra("id");
        params.put("primaryId", mIntent.getStringExtra("id"));
        params.put("moduleCode", mIntent.getStringExtra("modulecode"));
        params.put("taskId", mIntent.getStringExtra("taskid"));
        params.put("taskKey", mIntent.getStringExtra("nodeid"));
        // The detail reply is handled under code 22; the three requests sent here reply
        // independently, so their handlers cannot rely on an order.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_inDetialSpdPage", params, 22, 1);
        type = mIntent.getStringExtra("type");
        getYsyj();
        baoXiaoYanZheng();
    }

    private void baoXiaoYanZheng() {
        Map<String, Object> params = new HashMap<>();
        params.put("ysspdid", spdid);
        // The reply to this reimbursement check is handled under 8890 and carries the flag that
        // locks the zb choice and stops a second reimbursement launch.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_CaiWuGuanLi_Baoxiao_yanzheng", params, 8890, 2);
    }

    //初始化控件
    private void initViews() {
        tvBt = findViewById(R.id.tvBt);
        tvfwzh = findViewById(R.id.tvfwzh);
        tvfcrq = findViewById(R.id.tvfcrq);
        tvhjcd = findViewById(R.id.tvhjcd);
        tvhgr = findViewById(R.id.tvhgr);
        tvfwfs = findViewById(R.id.tvfwfs);
        tvjssj = findViewById(R.id.tvjssj);
        listView = findViewById(R.id.listView);
        llFaQiBaoXiao = findViewById(R.id.llFaQiBaoXiao);
        tvwyr = findViewById(R.id.tvwyr);
        tvhdr = findViewById(R.id.tvhdr);
        tvzs = findViewById(R.id.tvzs);
        tvcs = findViewById(R.id.tvcs);
        tvxf1 = findViewById(R.id.tvxf1);
        tvxf2 = findViewById(R.id.tvxf2);
        lvHyfys = findViewById(R.id.lvHyfys);
        tvNwfb = findViewById(R.id.tvNwfb);
        tvFblm = findViewById(R.id.tvFblm);
        tvQsfycy = findViewById(R.id.tvQsfycy);
        tvDate = findViewById(R.id.tvDate);
        tvJingBanRen = findViewById(R.id.tvJingBanRen);
        tvTelephoneNumber = findViewById(R.id.tvTelephoneNumber);
        //会议信息
        tvHymc = findViewById(R.id.tvHymc);
        tvHylb = findViewById(R.id.tvHylb);
        tvHydd = findViewById(R.id.tvHydd);
        tvKssj = findViewById(R.id.tvKssj);
        tvJssj = findViewById(R.id.tvJssj);
        tvZsts = findViewById(R.id.tvZsts);
        tvYsyj = findViewById(R.id.tvYsyj);
        tvJsmx1 = findViewById(R.id.tvJsmx1);
        tvJsmx2 = findViewById(R.id.tvJsmx2);
        tvJsmx3 = findViewById(R.id.tvJsmx3);
        tvJsmx4 = findViewById(R.id.tvJsmx4);
        tvChryqk = findViewById(R.id.tvChryqk);
        //会议费用
        tvRs = findViewById(R.id.tvRs);
        tvKhzrts = findViewById(R.id.tvKhzrts);
        tvZsf = findViewById(R.id.tvZsf);
        tvCf = findViewById(R.id.tvCf);
        tvHys = findViewById(R.id.tvHys);
        tvQt = findViewById(R.id.tvQt);
        tvHjjedx = findViewById(R.id.tvHjjedx);
        tvHjjexx = findViewById(R.id.tvHjjexx);
        tvYsqk = findViewById(R.id.tvYsqk);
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

        llCyqk = findViewById(R.id.llCyqk);
        llLc = findViewById(R.id.llLc);
        llFj = findViewById(R.id.llFj);
        llCy = findViewById(R.id.llCy);
        titlename = findViewById(R.id.titlename);
        spdSpyjView = findViewById(R.id.spdspyj);
        llZbhj = findViewById(R.id.llZbhj);
        llSffqzb = findViewById(R.id.llSffqzb);
        rbYes = findViewById(R.id.rbYes);
        rbNo = findViewById(R.id.rbNo);
        lvZb = findViewById(R.id.lvZb);
        radioRroup = findViewById(R.id.radioRroup);

        tvZbdx = findViewById(R.id.tvZbdx);
        tvZbxx = findViewById(R.id.tvZbxx);

        // One handler serves all these clicks and tells them apart by view id in onClick.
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
        // When the 否 button's label is 否, the zb list and totals start hidden until a reply or the
        // user selects 是.
        if (rbNo.getText().toString().equals("否")) {
            lvZb.setVisibility(View.GONE);
            llZbhj.setVisibility(View.GONE);
        }
        radioRroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Looks up the button now checked; its label decides sfzb, so the labels must stay
                // 是 and 否 for saves to record the right value.
                RadioButton radioButton = findViewById(checkedId);
                if (radioButton.getText().toString().equals("否")) {
                    sfzb = "否";
                    lvZb.setVisibility(View.GONE);
                    llZbhj.setVisibility(View.GONE);
                } else {
                    sfzb = "是";
                    lvZb.setVisibility(View.VISIBLE);
                    // The totals show only while statusZbhj is 1; once all rows were deleted it
                    // stays 0 and the totals stay hidden.
                    if (statusZbhj == 0) {
                        llZbhj.setVisibility(View.GONE);
                    } else {
                        llZbhj.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void getYsyj() {
        Map<String, Object> params = new HashMap<String, Object>();
        new Gson();
        params.put("lx", "ysyj");
        params.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_queryClxxList", params, 789, 2);
    }

    //发起报销
    public void faQiBaoXiao() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("spdid", spdid);
        // Needs workSwXxModle from the code-22 reply. The reply to this request comes back under
        // 23, where a true status opens the reimbursement screen.
        params.put("spdcode", workSwXxModle.getModel().getSpdCode());
        params.put("moduleCode", workSwXxModle.getModel().getModuleCode());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_CaiWuGuanLi_FaQi_Baoxiao", params, 23, 2);
    }

    @Override
    public void onClick(View view) {
        //发起报销
        if (view.getId() == R.id.llFaQiBaoXiao) {
            // Only the exact string true blocks the launch, so a click before the 8890 reply
            // arrives still sends the launch request.
            if ("true".equals(flag)) {
                Toast.makeText(this, "该审批单已发起报销,不能重复发起", Toast.LENGTH_SHORT).show();
            } else {
                faQiBaoXiao();
            }
        }
        // The checks below are separate ifs, so after finish() the remaining ones still run but
        // match no other view.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        // The save buttons do nothing until the detail reply has filled workSwXxModle.
        if (workSwXxModle == null && (view.getId() == R.id.tvSave || view.getId() == R.id.tvSaveNext)) {
            return;
        }
        if (view.getId() == R.id.tvSave) {
            // Without a node model there is no opinion to record, so only the form is saved;
            // otherwise the opinion is built first and saved with it.
            if (workSwXxModle.getNodeModel() == null) {
                saveSpdxx();
            } else {
                saveSpYj();
            }
        }
        if (view.getId() == R.id.tvSaveNext) {
            if ("OA_CWGL_HYYSLC_SQR".equals(workSwXxModle.getModel().getNodeId())) {
                // At the applicant node these two toasts warn but do not stop the submit. They
                // fire when zb is 否 and the server check is false, or zb is 是 and the check is
                // true, and in both cases at most one reimbursement form exists.
                if (sfzb.equals("否") && workSwXxModle.getCheckSffqzb().equals("false") && countBxSpd <= 1) {
                    Toast.makeText(this, "请注意,该审批单未发起报销", Toast.LENGTH_SHORT).show();
                }
                if (sfzb.equals("是") && workSwXxModle.getCheckSffqzb().equals("true") && countBxSpd <= 1) {
                    Toast.makeText(this, "请注意,该审批单未发起报销", Toast.LENGTH_SHORT).show();
                }
            }
            // At this node the step is done elsewhere, so the method returns before the button is
            // disabled or anything is saved.
            if ("OA_CWGL_HYYSLC_NGRSQ".equals(workSwXxModle.getModel().getNodeId())) {
                Toast.makeText(this, "本操作请前往内网完成", Toast.LENGTH_SHORT).show();
                return;
            }
            // Disabled to stop a second submit while the save is in flight. Only the 999 reply
            // re-enables it.
            tvSaveNext.setEnabled(false);
            tvSaveNext.setText("提交中");
            saveSpdxx();
        }
        //选择正文
        if (view.getId() == R.id.llZw) {
            selectzw();
        }
        if (view.getId() == R.id.llFj) {
            //附件
            Intent mIntent = new Intent(this, FjspdActivity.class);
            mIntent.putExtra("spdid", spdid);
            startActivity(mIntent);
        }
    }

    public void saveSpdxx() {
        // Zb totals and row numbers go into the form data before it is serialized, so the request
        // carries what the screen shows now.
        SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "hjjedxzb_input", tvZbdx.getText().toString());
        SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "hjjexxzb_input", tvZbxx.getText().toString());
        SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "xhzb_input", numbers);
        System.out.println("保存的序号==========" + numbers);
        workSwXxModle.getModelLm().setSffqzb(sfzb);
        SpdDataZhUtils.saveSpdXx(workSwXxModle);
        Map<String, Object> params = new HashMap<String, Object>();
        Gson gson = new Gson();
        params.put("model", gson.toJson(workSwXxModle.getModel()));
        // spyjListModle may still be null here when no opinion was built in this instance.
        params.put("spyjModel", gson.toJson(spyjListModle));
        params.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        params.put("taskId", workSwXxModle.getTaskId());
        //保存并发送
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_editSaveSpd", params, 999, 2);
    }

    //保存审批意见
    public void saveSpYj() {
        // The opinion text is read from the view at click time. SpyjHelpUtil fills the new model
        // from it and from the loaded form, and saveSpdxx then sends form and opinion in one
        // request.
        String yjnr = spdSpyjView.getEidtViewString();
        //保存审批意见
        spyjListModle = new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle, spyjListModle, yjnr);
        saveSpdxx();
    }

    //选择正文的方法
    public void selectzw() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("spdid", spdid);
        // Shares code 23 with faQiBaoXiao, so its reply goes through the same branch in
        // httpResponse.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findWsFileBySpId", params, 23, 2);
    }

    //打开正文
    public void openzw(String fileurl, String title) {
        MyHttpCliet myHttpCliet = new MyHttpCliet(this);
        Map<String, Object> params = new ArrayMap<String, Object>();
        params.put("filePath", fileurl);
        // photoPath keeps the last slash, so "files/doc/a.pdf" gives "/a.pdf". A path with no
        // slash makes lastIndexOf return -1, and substring then throws.
        String photoPath = fileurl.substring(fileurl.lastIndexOf("/"), fileurl.length());
        //下载文件
        myHttpCliet.httpGetFile(ConfigUtil.ydbgfileurl, title, params, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {
            }

            @Override
            public void onDownloadCompleted(String filePath) {
                //下载完成后返回文件路径
                File file = new File(filePath);
                //打开文件
                openFile(file);
            }

            @Override
            public void onCompleteRateChanged(long completeRate) {
            }
        }, photoPath);
    }

    /**
     * 打开文件
     *
     * @param file
     */
    public void openFile(File file) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = ConfigUtil.getMIMEType(file);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //适配Android 7.0 provider
            uri = UriUtils.getUri(this, file);
        } else {
            uri = Uri.fromFile(file);
        }
        // PDFs open in PdfShowActivity with the Uri as an extra. Other types go to whichever app
        // handles the MIME type, with read permission granted on the Uri.
        if ("application/pdf".equals(type)) {
            intent.putExtra("uri", uri);
            intent.setClass(this, PdfShowActivity.class);
            startActivity(intent);//打开PDF文件
        } else {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
            startActivity(intent);
        }
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 22:
                try {
                    //直接把数据赋值给表单。
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    // The reply wraps the form as a JSON string under data. Once parsed, it
                    // replaces workSwXxModle before anything below reads it.
                    WorkSwXxModle wsModle = WorkSwXxModle.objectFromData(obj.getString("data"));
                    workSwXxModle = wsModle;
                    // A row-number string saved in the form wins; when it is null or empty,
                    // column3 of the model is used instead.
                    String xhzbinput = SpdDataZhUtils.datahuqquchange(wsModle.getSpdDataJson(), "xhzb_input");
                    numbers = xhzbinput;
                    if (xhzbinput == null || xhzbinput.equals("")) {
                        numbers = wsModle.getModel().getColumn3();
                    }
                    // parseInt throws NumberFormatException on a non-numeric count, and the
                    // JSONException catch below does not handle it.
                    countBxSpd = Integer.parseInt(wsModle.getCountBxSpd());
                    if ("OA_CWGL_HYYSLC_SQR".equals(wsModle.getModel().getNodeId())) {
                        llSffqzb.setVisibility(View.VISIBLE);
                    } else {
                        llSffqzb.setVisibility(View.GONE);
                    }
                    // Clearing before addAll keeps rows from piling up, since this reply comes
                    // again on every resume.
                    listKms.clear();
                    listKms.addAll(wsModle.getListkm());

                    listZbs.clear();
                    listZbs.addAll(wsModle.getListzb());


                    RyjfysNewAdapter ryjfysNewAdapter = new RyjfysNewAdapter(this, listKms);
                    lvHyfys.setAdapter(ryjfysNewAdapter);

                    // ZbAdapter goes in first; the branches below may replace it with a ZbhAdapter
                    // over the same rows.
                    adapterZb = new ZbAdapter(this, listZbs, symbel);
                    lvZb.setAdapter(adapterZb);
                    String djid = "";
                    // Keeps the last non-null djid among the rows; a non-empty result selects the
                    // ZbhAdapter view at the applicant node below.
                    for (int i = 0; i < wsModle.getListzb().size(); i++) {
                        if (((WorkSwXxModle.ListZb) wsModle.getListzb().get(i)).getDjid() != null) {
                            djid = ((WorkSwXxModle.ListZb) wsModle.getListzb().get(i)).getDjid();
                        }
                    }
                    //数据初始化
                    setdata();
                    // A form already saved with 是 restores that choice; checking rbYes fires the
                    // group listener, which also sets sfzb.
                    if (wsModle.getModelLm().getSffqzb() != null) {
                        if (wsModle.getModelLm().getSffqzb().equals("是")) {
                            rbYes.setChecked(true);
                            lvZb.setVisibility(View.VISIBLE);
                            if (statusZbhj == 0) {
                                llZbhj.setVisibility(View.GONE);
                            } else {
                                llZbhj.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if ("OA_CWGL_HYYSLC_SQR".equals(wsModle.getModel().getNodeId())) {
                        llFaQiBaoXiao.setVisibility(View.VISIBLE);
                        llSffqzb.setVisibility(View.VISIBLE);
                        // flag is only assigned when the verification reply (8890) is handled, and
                        // the three requests sent by getdata reply independently. When this reply
                        // is handled first, the 8890 reply applies the lock when it comes.
                        if ("true".equals(flag)) {
                            rbYes.setChecked(true);
                            rbYes.setEnabled(false);
                            rbNo.setEnabled(false);
                            adapterZbh = new ZbhAdapter(this, listZbs);
                            lvZb.setAdapter(adapterZbh);
                            tvZbdx.setText(SpdDataZhUtils.datahuqquchange(wsModle.getSpdDataJson(), "hjjedxzb_input"));
                            tvZbxx.setText(SpdDataZhUtils.datahuqquchange(wsModle.getSpdDataJson(), "hjjexxzb_input"));
                        } else {
                            rbYes.setEnabled(true);
                            rbNo.setEnabled(true);
                        }
                    }
                    // These later branches can override the ones above. A true server check
                    // disables both buttons whatever flag says, and re-enabling here needs flag to
                    // be exactly false, not null.
                    if (wsModle.getCheckSffqzb().equals("true")) {
                        rbYes.setEnabled(false);
                        rbNo.setEnabled(false);
                    } else {
                        if (wsModle.getCheckSffqzb().equals("false") && "false".equals(flag) && "OA_CWGL_HYYSLC_SQR".equals(wsModle.getModel().getNodeId())) {
                            rbYes.setEnabled(true);
                            rbNo.setEnabled(true);
                        }
                    }
                    if ("OA_CWGL_HYYSLC_SQR".equals(wsModle.getModel().getNodeId())) {
                        // Runs when some row had a djid or countBxSpd is above 1; it then forces 是
                        // and swaps in ZbhAdapter with the saved totals.
                        if (!djid.equals("") || djid == null || countBxSpd > 1) {
                            rbYes.setChecked(true);
                            lvZb.setVisibility(View.VISIBLE);
                            if (statusZbhj == 0) {
                                llZbhj.setVisibility(View.GONE);
                            } else {
                                llZbhj.setVisibility(View.VISIBLE);
                            }
                            adapterZbh = new ZbhAdapter(this, listZbs);
                            lvZb.setAdapter(adapterZbh);
                            tvZbdx.setText(SpdDataZhUtils.datahuqquchange(wsModle.getSpdDataJson(), "hjjedxzb_input"));
                            tvZbxx.setText(SpdDataZhUtils.datahuqquchange(wsModle.getSpdDataJson(), "hjjexxzb_input"));
                        }
                    }
                    // Every node other than the applicant's gets ZbhAdapter and the saved totals,
                    // so only the applicant node keeps ZbAdapter and its delete and amount
                    // listeners.
                    if (!"OA_CWGL_HYYSLC_SQR".equals(wsModle.getModel().getNodeId())) {
                        adapterZbh = new ZbhAdapter(this, listZbs);
                        lvZb.setAdapter(adapterZbh);
                        tvZbdx.setText(SpdDataZhUtils.datahuqquchange(wsModle.getSpdDataJson(), "hjjedxzb_input"));
                        tvZbxx.setText(SpdDataZhUtils.datahuqquchange(wsModle.getSpdDataJson(), "hjjexxzb_input"));
                    }
                    System.out.println("=======================" + wsModle.getModel().getNodeId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 23:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    status = object.getString("status");
                    // Any status other than true does nothing, so a refused launch leaves the user
                    // on this form with no message.
                    if ("true".equals(status)) {
                        Intent intent = new Intent(this, HyfFaQiBaoXiaoActivity.class);
                        intent.putExtra("id", object.getString("spdid"));
                        intent.putExtra("modulecode", object.getString("moduleCode"));
                        intent.putExtra("type", type);
                        startActivity(intent);
                        // finish() closes this form, so going back from the reimbursement screen
                        // does not return to it.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 789:
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 8890:
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    // flag is kept even when the lock below is skipped, so the code-22 handler and
                    // the launch click can read it later.
                    flag = obj.getString("flag");
                    if ("true".equals(flag) && workSwXxModle != null
                            && "OA_CWGL_HYYSLC_SQR".equals(workSwXxModle.getModel().getNodeId())) {
                        // The lock forces 是, disables both buttons and shows ZbhAdapter with the
                        // saved totals, the same steps the code-22 handler applies.
                        rbYes.setChecked(true);
                        rbYes.setEnabled(false);
                        rbNo.setEnabled(false);
                        adapterZbh = new ZbhAdapter(this, listZbs);
                        lvZb.setAdapter(adapterZbh);
                        tvZbdx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjedxzb_input"));
                        tvZbxx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjexxzb_input"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 999:
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    // data holds a JSON string that is parsed a second time; the button is
                    // restored right after, so a refused save can be retried.
                    JSONObject object = new JSONObject(obj.getString("data"));
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    if ("success".equals(object.getString("status"))) {
                        // With flagSpyj 1, the original intent extras open SpyjSpdActivity.
                        // Otherwise the workflow fields returned by the save go to JdSpdActivity.
                        if (flagSpyj == 1) {
                            Intent mIntent = getIntent();
                            Intent intent = new Intent(this, SpyjSpdActivity.class);
                            intent.putExtra("id", mIntent.getStringExtra("id"));
                            intent.putExtra("modulecode", mIntent.getStringExtra("modulecode"));
                            intent.putExtra("taskid", mIntent.getStringExtra("taskid"));
                            intent.putExtra("nodeid", mIntent.getStringExtra("nodeid"));
                            startActivity(intent);
                        } else {
                            //进去提交下一步
                            Intent spintent = new Intent(this, JdSpdActivity.class);
                            spintent.putExtra("processInstanceId", object.getString("processInstancesId"));
                            spintent.putExtra("currentTaskId", object.getString("taskId"));
                            spintent.putExtra("flowCode", object.getString("flowCode"));
                            spintent.putExtra("primaryId", object.getString("primaryId"));
                            spintent.putExtra("moduleCode", object.getString("moduleCode"));
                            spintent.putExtra("nodeId", object.getString("nodeId"));
                            spintent.putExtra("userId", object.getString("userId"));
                            spintent.putExtra("userName", object.getString("userName"));
                            spintent.putExtra("deptNo", object.getString("deptNo"));
                            spintent.putExtra("fydm", object.getString("fydm"));
                            spintent.putExtra("dbid", object.getString("dbid"));
                            spintent.putExtra("spyjId", object.getString("spyjId"));
                            spintent.putExtra("spdcode", workSwXxModle.getModel().getSpdCode());
                            startActivity(spintent);
                        }
                    } else {
                        Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                }
                break;
        }
    }

    //设置数据
    public void setdata() {
        // Listeners are registered on the adapter built for this reply; each later reply builds a
        // new adapter and calls this again.
        adapterZb.setOnclikItemAdapter(new ZbAdapter.OnclickItem() {
            @Override
            public void onclick(int id, int position) {
                if (id == R.id.tvDelete) {
                    // Deleting a row renumbers the rows and refreshes the totals.
                    listZbs.remove(position);
                    zbTextListener.changeAfter();
                    // With no rows left, the row numbers are cleared and the totals are hidden for
                    // good, since statusZbhj is never set back to 1.
                    if (listZbs.size() == 0) {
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
        adapterZb.addYuSuanEeDuTextChangedListener(zbTextListener = new ZbAdapter.YuSuanEeDuTextChangedListener() {
            @Override
            public void changeAfter() {
                // 重新编号并合计本次预算金额
                numbers = "";
                // Blank or non-numeric amounts count as 0. Rows "100", "", "abc" and "50.5" are
                // renumbered 1 to 4, numbers becomes "1,2,3,4,", and the total 150.5 shows as
                // "150.5" and as the text from number2CNMontrayUnit.
                double xhyjxddouble = 0.0;
                for (int i = 0; i < listZbs.size(); i++) {
                    double xhyjsetMonry = 0.0;
                    if (listZbs.get(i).getBcysje() != null && !"".equals(listZbs.get(i).getBcysje())) {
                        try {
                            xhyjsetMonry = Double.parseDouble(listZbs.get(i).getBcysje());
                        } catch (NumberFormatException e) {
                            xhyjsetMonry = 0.0;
                        }
                    }
                    listZbs.get(i).setXh(String.valueOf(i + 1));
                    numbers = numbers + String.valueOf(i + 1) + ",";
                    xhyjxddouble = xhyjxddouble + xhyjsetMonry;
                }
                String number2cn = RmbUntil.number2CNMontrayUnit(new BigDecimal(xhyjxddouble));
                tvZbdx.setText(number2cn);
                tvZbxx.setText(xhyjxddouble + "");
            }
        });
        // Node ids containing HG, WSFB or QZ show the llCyqk and llCy sections; every other node
        // hides them.
        if (workSwXxModle.getModel().getNodeId().contains("HG") || workSwXxModle.getModel().getNodeId().contains("WSFB") || workSwXxModle.getModel().getNodeId().contains("QZ")) {
            llCyqk.setVisibility(View.VISIBLE);
            llCy.setVisibility(View.VISIBLE);
        } else {
            llCyqk.setVisibility(View.GONE);
            llCy.setVisibility(View.GONE);
        }
        // No node model, sftxspyj 0 or type 2 means no opinion is taken. Type 2 then hides the
        // next controls and llCy; otherwise flagSpyj 2 sends a save on to JdSpdActivity. When an
        // opinion is required, flagSpyj 1 sends the save to SpyjSpdActivity.
        if (workSwXxModle.getNodeModel() == null || workSwXxModle.getNodeModel().getSftxspyj() == 0 || "2".equals(type)) {
            linearlayout.setVisibility(View.GONE);
            if (!"2".equals(type)) {
                flagSpyj = 2;
                nextlayout.setVisibility(View.VISIBLE);
            } else {
                nextlayout.setVisibility(View.GONE);
                llCy.setVisibility(View.GONE);
            }
        } else {
            flagSpyj = 1;
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
        }
        titlename.setText(workSwXxModle.getModel().getNodeName());
        // The title joins fymc and the function name with no separator.
        title.setText(workSwXxModle.getModel().getFymc() + workSwXxModle.getSpdModel().getFunctionName());
        tvHjjedx.setText(workSwXxModle.getModelLm().getHjjedx());
        tvHjjexx.setText(workSwXxModle.getModelLm().getHjjexx());
        tvHymc.setText(workSwXxModle.getModelLm().getBt());
        tvHylb.setText(workSwXxModle.getModelLm().getHylbmc());
        // Fields not held on the model objects are taken from spdDataJson by their form keys
        // through SpdDataZhUtils.
        tvChryqk.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "chryqk_input"));
        tvHydd.setText(workSwXxModle.getModelLm().getHyddmc());
        tvKssj.setText(workSwXxModle.getModelLm().getKssj());
        tvJssj.setText(workSwXxModle.getModelLm().getJssj());
        tvRs.setText(workSwXxModle.getModelLm().getRs());
        tvKhzrts.setText(workSwXxModle.getModelLm().getTs());
        tvZsts.setText(workSwXxModle.getModelLm().getZsts());
        tvZsf.setText(workSwXxModle.getModelLm().getZsfhjsj());
        tvCf.setText(workSwXxModle.getModelLm().getHsfhjsj());
        tvHys.setText(workSwXxModle.getModelLm().getHysf());
        tvQt.setText(workSwXxModle.getModelLm().getQtfhjsj());
        tvDate.setText(workSwXxModle.getModel().getColumn8());
        tvDate.setText(workSwXxModle.getModel().getColumn8());
        tvJingBanRen.setText(workSwXxModle.getModel().getColumn1());
        tvTelephoneNumber.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "jbrdh_input"));
        tvBz.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "remark_textarea"));
        tvJsmx1.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "zsfjsmx_textarea"));
        tvJsmx2.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "cfjsmx_textarea"));
        tvJsmx3.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hysjsmx_textarea"));
        tvJsmx4.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "qtjsmx_textarea"));
        tvYsqk.setText("");

        // Opinion lists come from the first five flow nodes by position, so the list must hold at
        // least five nodes or get throws IndexOutOfBoundsException.
        adapter1 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(((WorkSwXxModle.FlowNodeListModle) workSwXxModle.getFlowNodeList().get(0)).getSpyjList()), this);
        adapter2 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(((WorkSwXxModle.FlowNodeListModle) workSwXxModle.getFlowNodeList().get(1)).getSpyjList()), this);
        adapter3 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(((WorkSwXxModle.FlowNodeListModle) workSwXxModle.getFlowNodeList().get(2)).getSpyjList()), this);
        adapter4 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(((WorkSwXxModle.FlowNodeListModle) workSwXxModle.getFlowNodeList().get(3)).getSpyjList()), this);

        adapter5 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(((WorkSwXxModle.FlowNodeListModle) workSwXxModle.getFlowNodeList().get(4)).getSpyjList()), this);

        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);
        listView3.setAdapter(adapter3);
        listView4.setAdapter(adapter4);

        listView5.setAdapter(adapter5);
        // Heights are set after the adapters, since the helper measures the adapter's rows and
        // returns early for a list with no adapter.
        setListViewHeightBasedOnChildren(listView1);
        setListViewHeightBasedOnChildren(listView2);
        setListViewHeightBasedOnChildren(listView3);
        setListViewHeightBasedOnChildren(listView4);

        setListViewHeightBasedOnChildren(listView5);
    }

    //ListView高度自适应
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // Each row is built fresh with no recycled view and measured unconstrained, since a
        // MeasureSpec of 0 is UNSPECIFIED with size 0.
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Rows plus the dividers between them: three rows of 60 px with a 2 px divider give 180 +
        // 2 × 2 = 184. An empty adapter gives 0, since max keeps the divider count from going
        // negative.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
