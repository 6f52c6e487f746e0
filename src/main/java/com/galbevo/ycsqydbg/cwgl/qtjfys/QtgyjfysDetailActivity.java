/*
 * Loads one budget approval form from the server by the id in the launching intent, shows its
 * itemized rows, totals and workflow opinions, and lets the applicant node edit rows and submit
 * the form. Each onResume sends three requests: form detail, opinion query and reimbursement
 * check. httpResponse handles the replies by request code: 22 fills the shared workSwXxModle and
 * the views, 8890 sets flag, 999 finishes a save, and 23 follows a started reimbursement. Saving
 * and starting a reimbursement both read workSwXxModle, so the save buttons do nothing until reply
 * 22 has arrived. A save writes the row totals and the serial string kept in numbers back into the
 * form JSON before posting it. It then opens an opinion page or a next-step page, chosen by
 * flagSpyj.
 */
package com.galbevo.ycsqydbg.cwgl.qtjfys;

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
import com.galbevo.ycsqydbg.cwgl.model.RmbUntil;
import com.galbevo.ycsqydbg.cwgl.ryjfbx.RyjfFaQiBaoXiaoActivity;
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
 * 其他共用经费预算-详情页
 */
public class QtgyjfysDetailActivity  extends BaseActivity implements View.OnClickListener {


    private SpdSpyjView spdSpyjView;
    /**
     * Stays null until saveSpYj builds it. saveSpdxx sends it as spyjModel either way, and Gson
     * writes a null value as the JSON text null.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;
    List<WorkSwXxModle.ListSqxx> list = new ArrayList<>();
    List<WorkSwXxModle.ListKm> listKms = new ArrayList<>();
    List<WorkSwXxModle.ListZb> listZbs = new ArrayList<>();
    private LinearLayout llFaQiBaoXiao;
    private int lctype = 1;
    /**
     * Chosen in setdata. 1 sends a successful save to SpyjSpdActivity with the launching extras; 2
     * sends it to JdSpdActivity with the ids from the save reply.
     */
    private int flagSpyj = 1;
    private WrapContentListView listView;
    private TextView tvSave, tvBz, tvGznr, tvksrq, tvjssj, tvCjry, tvdx, tvxx, tvBt, tvSaveNext;
    private MyListVIew listView1;
    private MyListVIew listView2;
    private MyListVIew listView3;
    private MyListVIew listView4;
    private MyListVIew listView5;
    private MyListVIew listView6;
    private MyListVIew listView7;
    private MyListVIew listview8;
    /**
     * spdid is copied from the id extra in getdata before the later requests read it. flag holds
     * the reimbursement check reply and stays null until that reply arrives, which onClick treats
     * as not yet reimbursed.
     */
    private String spdid, flag;
    private LinearLayout llZbhj, llSffqzb;
    private LinearLayout llCyqk, llLc, llFj, llCy, llZw;
    private LinearLayout linearlayout, nextlayout;
    private LinearLayout ivBack;
    private TextView title, titlename;
    private RadioGroup radioRroup;
    private RadioButton rbYes, rbNo;
    WorkSwXxModle workSwXxModle;
    private String type;
    private String status;
    private EditText etNbryj;
    private MyListVIew lvHyfys;
    private TextView tvZbdx, tvZbxx;
    private MyListVIew lvZb;
    private ZbAdapter adapterZb;
    private ZbhAdapter adapterZbh;
    private ZbAdapter.YuSuanEeDuTextChangedListener zbTextListener;
    /**
     * Comma-ended serial string such as "1,2,3,", rebuilt by changeAfter. When it is empty,
     * saveSpdxx falls back to the model's column3 value before storing it as xhzb_input.
     */
    private String numbers = "";
    private String symbel = "";
    /**
     * Mirrors the radio choice as "是" or "否" and is written into the form model as sffqzb on every
     * save.
     */
    private String sfzb = "否";
    /**
     * Set to 0 when the last itemized row is deleted. While it is 0, choosing yes shows the rows
     * but keeps the totals row hidden.
     */
    private int statusZbhj = 1;
    /**
     * Parsed from the detail reply. On the applicant node, a value of 1 or less makes Next warn
     * that no reimbursement has been started.
     */
    private int countBxSpd;
    /**
     * adapter1 to adapter4 are rebuilt in setdata on each detail load, from the opinion lists of
     * the first four flow nodes.
     */
    WorkSpyjAdapter adapter1;
    WorkSpyjAdapter adapter2;
    WorkSpyjAdapter adapter3;
    WorkSpyjAdapter adapter4;
    WorkSpyjAdapter adapter5;
    WorkSpyjAdapter adapter6;
    WorkSpyjAdapter adapter7;

    /**
     * Only binds views and listeners. Data loading waits for onResume, which the platform calls
     * after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qtgyjfys_detail);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the opinion, next-step or reimbursement page
        // refreshes the form and the reimbursement flag.
        getdata();
    }

    /**
     * Puts the intent's id, modulecode, taskid and nodeid extras into the detail request (reply
     * 22), then sends the opinion query (789) and the reimbursement check (8890). spdid must be
     * set first because both later requests read the field, not the intent.
     */
    public void getdata() {
        Intent intent = getIntent();
        Map<String, String> map = new HashMap<>();
        spdid = intent.getStringExtra("id");
        map.put("primaryId", intent.getStringExtra("id"));
        map.put("moduleCode", intent.getStringExtra("modulecode"));
        map.put("taskId", intent.getStringExtra("taskid"));
        map.put("taskKey", intent.getStringExtra("nodeid"));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_inDetialSpdPage", map, 22, 1);
        type = intent.getStringExtra("type");
        getYsyj();
        baoXiaoYanZheng();
    }

    /**
     * Runs once, before any form data exists. The radio listener therefore reads statusZbhj only
     * at the moment the choice changes.
     */
    private void initViews() {
        tvBt = findViewById(R.id.tvBt);
        tvdx = findViewById(R.id.tvdx);
        tvxx = findViewById(R.id.tvxx);
        tvGznr = findViewById(R.id.tvGznr);
        tvksrq = findViewById(R.id.tvksrq);
        tvjssj = findViewById(R.id.tvjssj);
        tvCjry = findViewById(R.id.tvCjry);
        llFaQiBaoXiao = findViewById(R.id.llFaQiBaoXiao);
        llZbhj = findViewById(R.id.llZbhj);
        llSffqzb = findViewById(R.id.llSffqzb);
        rbYes = findViewById(R.id.rbYes);
        rbNo = findViewById(R.id.rbNo);
        lvZb = findViewById(R.id.lvZb);
        radioRroup = findViewById(R.id.radioRroup);
        tvZbdx = findViewById(R.id.tvZbdx);
        tvZbxx = findViewById(R.id.tvZbxx);
        listView = findViewById(R.id.listView);
        lvHyfys = findViewById(R.id.lvHyfys);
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

        tvSave.setOnClickListener(this);
        tvSaveNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llCyqk.setOnClickListener(this);
        llLc.setOnClickListener(this);
        llFj.setOnClickListener(this);
        llCy.setOnClickListener(this);
        llFaQiBaoXiao.setOnClickListener(this);

        // Hides the itemized rows and totals at start when the no button is labelled "否", matching
        // the initial sfzb value.
        if (rbNo.getText().toString().equals("否")) {
            lvZb.setVisibility(View.GONE);
            llZbhj.setVisibility(View.GONE);
        }
        // Keeps sfzb in step with the checked button. RadioGroup also fires this when the reply
        // handlers call rbYes.setChecked(true), so those calls set sfzb to "是" as well.
        radioRroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
                if (rb.getText().toString().equals("否")) {
                    sfzb = "否";
                    llZbhj.setVisibility(View.GONE);
                    lvZb.setVisibility(View.GONE);
                } else {
                    sfzb = "是";
                    lvZb.setVisibility(View.VISIBLE);
                    if (statusZbhj == 0) {
                        llZbhj.setVisibility(View.GONE);
                    } else {
                        llZbhj.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /**
     * 报销验证
     */
    private void baoXiaoYanZheng() {
        // Asks the server whether a reimbursement already exists for this form. Reply 8890 sets
        // flag and may lock the radio buttons.
        Map<String, String> map = new HashMap<>();
        map.put("ysspdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_CaiWuGuanLi_Baoxiao_yanzheng", map, 8890, 2);
    }

    /**
     * 预算商议资金预算意见返填
     */
    private void getYsyj() {
        // Queries the list with lx set to ysyj for this form; the reply arrives as code 789.
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("lx", "ysyj");
        map.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_queryClxxList", map, 789, 2);
    }

    @Override
    public void onClick(View v) {
        // No return follows, but no later branch matches iv_back, so finishing is the only effect.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        // Both save buttons need the form from reply 22; a tap before it arrives is ignored.
        if (workSwXxModle == null && (v.getId() == R.id.tvSave || v.getId() == R.id.tvSaveNext)) {
            return;
        }

        if (v.getId() == R.id.tvSave) {
            // With no node model there is no opinion to record, so only the form is saved.
            // Otherwise saveSpYj builds the opinion first and then saves.
            if (workSwXxModle.getNodeModel() == null) {
                saveSpdxx();
            } else {
                saveSpYj();
            }
        }
        if (v.getId() == R.id.llFaQiBaoXiao) {
            // flag is "true" only after reply 8890 reports an existing reimbursement. A null flag
            // lets the request go through.
            if ("true".equals(flag)) {
                Toast.makeText(this, "该审批单已发起报销,不能重复发起", Toast.LENGTH_SHORT).show();
                return;
            }
            faQiBaoXiao();
        }
        if (v.getId() == R.id.tvSaveNext) {
            // On the applicant node this warning only informs, and the save below still runs. It
            // appears when rows are off, or rows are on and the server marks them as already
            // chosen, and in both cases only while countBxSpd is 1 or less.
            if ("OA_CWGL_QTGYJFYSLC_SQR".equals(workSwXxModle.getModel().getNodeId())) {
                if ("否".equals(sfzb)) {
                    if (countBxSpd <= 1) {
                        Toast.makeText(this, "请注意,该审批单未发起报销", Toast.LENGTH_SHORT).show();
                    }

                } else if ("是".equals(sfzb)) {
                    if (workSwXxModle.getCheckSffqzb().equals("true")) {
                        if (countBxSpd <= 1) {
                            Toast.makeText(this, "请注意,该审批单未发起报销", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            // The NGRSQ node cannot be submitted from here. The button stays enabled and nothing
            // is sent.
            if ("OA_CWGL_QTGYJFYSLC_NGRSQ".equals(workSwXxModle.getModel().getNodeId())) {
                Toast.makeText(this, "本操作请前往内网完成", Toast.LENGTH_SHORT).show();
            } else {
                // Disabled to stop a second submit while the save is pending. Case 999 re-enables
                // it and restores the label when the reply arrives.
                tvSaveNext.setEnabled(false);
                tvSaveNext.setText("提交中");
                saveSpdxx();
            }

        }
        if (v.getId() == R.id.llZw) {
            selectzw();
        }
        if (v.getId() == R.id.llCy || v.getId() == R.id.llCyqk) {
        }
        if (v.getId() == R.id.llLc) {
        }
        if (v.getId() == R.id.llFj) {
            // Opens the attachment page for this form, keyed only by spdid.
            Intent intent = new Intent(this, FjspdActivity.class);
            intent.putExtra("spdid", spdid);
            startActivity(intent);
        }
    }

    /**
     * 发起报销
     */
    private void faQiBaoXiao() {
        // Posts spdid with the form code and module code taken from the loaded model. Reply 23
        // opens the reimbursement page when its status is "true".
        Map<String, String> map = new HashMap<>();
        map.put("spdid", spdid);
        map.put("spdcode", workSwXxModle.getModel().getSpdCode());
        map.put("moduleCode", workSwXxModle.getModel().getModuleCode());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_CaiWuGuanLi_FaQi_Baoxiao", map, 23, 2);
    }

    /**
     * 保存审批单数据
     */
    public void saveSpdxx() {

        // An empty serial string means changeAfter has not run since the load, so the stored
        // column3 value is sent back unchanged.
        if (numbers == null || numbers.equals("")) {
            numbers = workSwXxModle.getModel().getColumn3();
        }
        // These writes land in the form JSON before saveSpdXx and serialization run, so the posted
        // spdData carries the current upper- and lower-case totals and the serial string.
        SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "hjjedxzb_input", tvZbdx.getText().toString());
        SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "hjjexxzb_input", tvZbxx.getText().toString());
        SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "xhzb_input", numbers);//序号
        workSwXxModle.getModelLm().setSffqzb(sfzb);
        SpdDataZhUtils.saveSpdXx(workSwXxModle);
        // Request 999 sends the model, the opinion and the form JSON as Gson strings, plus the
        // task id. Its reply re-enables the Next button.
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel", gson.toJson(spyjListModle));
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId", workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_editSaveSpd", map, 999, 2);
    }


    /**
     * 保存审批意见
     */
    public void saveSpYj() {
        // Builds a fresh opinion from the opinion view's text on each call, so an earlier draft is
        // replaced. It then reuses saveSpdxx to post the opinion together with the form.
        String eidtViewString = spdSpyjView.getEidtViewString();
        spyjListModle = new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle, spyjListModle, eidtViewString);
        saveSpdxx();
    }


    /**
     * 查询文书
     */
    public void selectzw() {
        // Uses reply code 23, the same as faQiBaoXiao. Its reply therefore goes through the
        // handler that opens the reimbursement page when status is "true".
        Map<String, String> map = new HashMap<>();
        map.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findWsFileBySpId", map, 23, 2);
    }

    /**
     * @param path       文件路径
     */
    public void openzw(String path, String outputPath) {
        // Downloads the file at path to outputPath and opens it once the download completes.
        MyHttpCliet cliet = new MyHttpCliet(this);
        Map<String, String> map = new ArrayMap<>();
        map.put("filePath", path);
        // Keeps the last path segment with its leading slash: "docs/a/b.pdf" gives "/b.pdf". A
        // path with no "/" makes lastIndexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        String filePath = path.substring(path.lastIndexOf("/"), path.length());
        cliet.httpGetFile(ConfigUtil.ydbgfileurl, outputPath, map, new UploadDownloadlistener() {

            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onCompleteRateChanged(long rate) {

            }

            @Override
            public void onDownloadCompleted(String outputPath) {
                File file = new File(outputPath);
                openFile(file);
            }

        }, filePath);
    }

    /**
     * PDFs open inside the app through PdfShowActivity, with the Uri passed as an extra. Every
     * other type goes to whichever app handles ACTION_VIEW for its MIME type.
     */
    public void openFile(File file) {
        //通过Intent打开文档
        Intent intent = new Intent();
        // 设置intent的Action属性
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // 获取文件file的MIME类型
        String type = ConfigUtil.getMIMEType(file);
        // 设置intent的data和Type属性。

        Uri fileUri;
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = UriUtils.getUri(this, file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        if ("application/pdf".equals(type)) {
            intent.putExtra("uri", fileUri);
            intent.setClass(this, PdfShowActivity.class);//PdfShowActivity自己定义的类，用于加载pdf
            startActivity(intent);
        } else {
            // The receiving app needs read permission on the Uri; the in-app PDF page gets none.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, type);
            startActivity(intent);
        }

    }

    @Override
    public void httpResponse(Message msg) {
        // Lets the base class handle the reply first, then dispatches on the request code set when
        // the request was sent.
        super.httpResponse(msg);
        switch (msg.what) {
            case 999:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    JSONObject jsonObject = new JSONObject(object.getString("data"));
                    // Restored before the status check, so both success and failure make the
                    // button usable again. A JSON error restores it in the catch.
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    if ("success".equals(jsonObject.getString("status"))) {
                        // flagSpyj 1 opens the opinion page with the same four extras this page
                        // was launched with.
                        if (flagSpyj == 1) {
                            Intent intent1 = getIntent();
                            Intent intent = new Intent(this, SpyjSpdActivity.class);
                            intent.putExtra("id", intent1.getStringExtra("id"));
                            intent.putExtra("modulecode", intent1.getStringExtra("modulecode"));
                            intent.putExtra("taskid", intent1.getStringExtra("taskid"));
                            intent.putExtra("nodeid", intent1.getStringExtra("nodeid"));
                            startActivity(intent);
                        } else {
                            // Every key here is read with getString. A missing key throws
                            // JSONException, so no page opens and only the button reset in the
                            // catch takes effect.
                            Intent intent = new Intent(this, JdSpdActivity.class);
                            intent.putExtra("processInstanceId", jsonObject.getString("processInstancesId"));
                            intent.putExtra("currentTaskId", jsonObject.getString("taskId"));
                            intent.putExtra("flowCode", jsonObject.getString("flowCode"));
                            intent.putExtra("primaryId", jsonObject.getString("primaryId"));
                            intent.putExtra("moduleCode", jsonObject.getString("moduleCode"));
                            intent.putExtra("nodeId", jsonObject.getString("nodeId"));
                            intent.putExtra("userId", jsonObject.getString("userId"));
                            intent.putExtra("userName", jsonObject.getString("userName"));
                            intent.putExtra("deptNo", jsonObject.getString("deptNo"));
                            intent.putExtra("fydm", jsonObject.getString("fydm"));
                            intent.putExtra("dbid", jsonObject.getString("dbid"));
                            intent.putExtra("spyjId", jsonObject.getString("spyjId"));
                            intent.putExtra("spdcode", workSwXxModle.getModel().getSpdCode());
                            startActivity(intent);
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
            case 789:
                try {
                    JSONObject msg0bj = new JSONObject(msg.obj.toString());
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
            case 22:
                try {
                    // Replaces the shared model. The row lists are cleared before they are
                    // refilled, so repeated resumes do not duplicate rows.
                    workSwXxModle = WorkSwXxModle.objectFromData(new JSONObject(msg.obj.toString()).getString("data"));
                    countBxSpd = Integer.parseInt(workSwXxModle.getCountBxSpd());
                    listKms.clear();
                    listKms.addAll(workSwXxModle.getListkm());
                    listZbs.clear();
                    listZbs.addAll(workSwXxModle.getListzb());
                    // A new ZbAdapter is built on each load. setdata must run after it, because
                    // setdata attaches the delete and amount callbacks to this adapter.
                    RyjfysNewAdapter adapterRyjfys = new RyjfysNewAdapter(this, listKms);
                    lvHyfys.setAdapter(adapterRyjfys);
                    adapterZb = new ZbAdapter(QtgyjfysDetailActivity.this, listZbs, symbel);
                    lvZb.setAdapter(adapterZb);
                    // Ends as the djid of the last row whose djid is non-null, or empty if no row
                    // has one. Example: rows with djid null, "7", null give "7".
                    String djid = "";
                    for (int i = 0; i < workSwXxModle.getListzb().size(); i++) {
                        if (((WorkSwXxModle.ListZb) workSwXxModle.getListzb().get(i)).getDjid() != null) {
                            String djid1 = ((WorkSwXxModle.ListZb) workSwXxModle.getListzb().get(i)).getDjid();
                            djid = djid1;
                        }
                    }
                    setdata();
                    //已选择发起张本时回显张本信息
                    if (workSwXxModle.getModelLm().getSffqzb()!=null){
                        if (workSwXxModle.getModelLm().getSffqzb().equals("是")){
                            rbYes.setChecked(true);
                            lvZb.setVisibility(View.VISIBLE);
                            if (statusZbhj == 0) {
                                llZbhj.setVisibility(View.GONE);
                            } else {
                                llZbhj.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    // Only the applicant node shows the reimbursement button and the rows choice.
                    if ("OA_CWGL_QTGYJFYSLC_SQR".equals(workSwXxModle.getModel().getNodeId())) {
                        llFaQiBaoXiao.setVisibility(View.VISIBLE);
                        llSffqzb.setVisibility(View.VISIBLE);

                        // flag comes from the reimbursement check reply (code 8890). null counts
                        // as not "true"; a later 8890 reply applies the lock when it comes.
                        if ("true".equals(flag)) {
                            rbYes.setChecked(true);
                            rbYes.setEnabled(false);
                            rbNo.setEnabled(false);
                            adapterZbh = new ZbhAdapter(QtgyjfysDetailActivity.this, listZbs);
                            lvZb.setAdapter(adapterZbh);
                            tvZbdx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjedxzb_input"));  // 合计金额（大写）
                            tvZbxx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjexxzb_input"));  // 合计金额（小写）
                        } else {
                            rbYes.setEnabled(true);
                            rbNo.setEnabled(true);
                        }

                    }
                    //判断是否是张本回显
                    if (workSwXxModle.getCheckSffqzb().equals("true")) {
                        rbYes.setEnabled(false);
                        rbNo.setEnabled(false);
                    } else if (workSwXxModle.getCheckSffqzb().equals("false")) {
                        if ("OA_CWGL_QTGYJFYSLC_SQR".equals(workSwXxModle.getModel().getNodeId())) {
                            rbYes.setEnabled(true);
                            rbNo.setEnabled(true);
                        }
                    }

                    if ("OA_CWGL_QTGYJFYSLC_SQR".equals(workSwXxModle.getModel().getNodeId())) {
                        // Holds when the last non-null djid is non-empty or countBxSpd exceeds 1.
                        // The rows then switch to ZbhAdapter and show the stored totals in place
                        // of live sums.
                        if (!djid.equals("") || djid == null || countBxSpd > 1) {
                            rbYes.setChecked(true);
                            lvZb.setVisibility(View.VISIBLE);
                            if (statusZbhj == 0) {
                                llZbhj.setVisibility(View.GONE);
                            } else {
                                llZbhj.setVisibility(View.VISIBLE);
                            }
                            adapterZbh = new ZbhAdapter(QtgyjfysDetailActivity.this, listZbs);
                            lvZb.setAdapter(adapterZbh);
                            tvZbdx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjedxzb_input"));  // 合计金额（大写）
                            tvZbxx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjexxzb_input"));  // 合计金额（小写）
                        }
                    }
                    // Every other node shows ZbhAdapter and the stored totals, never the ZbAdapter
                    // that has delete and amount callbacks.
                    if (!"OA_CWGL_QTGYJFYSLC_SQR".equals(workSwXxModle.getModel().getNodeId())) {
                        adapterZbh = new ZbhAdapter(QtgyjfysDetailActivity.this, listZbs);
                        lvZb.setAdapter(adapterZbh);
                        tvZbdx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjedxzb_input"));  // 合计金额（大写）
                        tvZbxx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjexxzb_input"));  // 合计金额（小写）

                    }
                    System.out.println("======================="+workSwXxModle.getModel().getNodeId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 23:
                try {
                    JSONObject msg0bj = new JSONObject(msg.obj.toString());
                    status = msg0bj.getString("status");
                    // Only "true" opens the reimbursement page; any other status leaves this page
                    // as it is.
                    if ("true".equals(status)) {
                        // Opens the reimbursement page for the spdid and module code given in the
                        // reply, passes this page's type along, and closes this page.
                        Intent intent = new Intent(this, RyjfFaQiBaoXiaoActivity.class);
                        intent.putExtra("id", msg0bj.getString("spdid"));
                        intent.putExtra("modulecode", msg0bj.getString("moduleCode"));
                        intent.putExtra("type", type);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 8890:
                try {
                    JSONObject msg0bj = new JSONObject(msg.obj.toString());
                    // getString throws when flag is missing, which leaves the previous flag in
                    // place.
                    flag = msg0bj.getString("flag");
                    // Applies the same lock as reply 22 when this reply comes after the form has
                    // loaded.
                    if ("true".equals(flag) && workSwXxModle != null
                            && "OA_CWGL_QTGYJFYSLC_SQR".equals(workSwXxModle.getModel().getNodeId())) {
                        rbYes.setChecked(true);
                        rbYes.setEnabled(false);
                        rbNo.setEnabled(false);
                        adapterZbh = new ZbhAdapter(QtgyjfysDetailActivity.this, listZbs);
                        lvZb.setAdapter(adapterZbh);
                        tvZbdx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjedxzb_input"));  // 合计金额（大写）
                        tvZbxx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjexxzb_input"));  // 合计金额（小写）
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Runs after each detail load. It wires the row adapter's callbacks, sets section visibility
     * and flagSpyj from the node, and fills the header fields and the four opinion lists.
     */
    public void setdata() {
        adapterZb.setOnclikItemAdapter(new ZbAdapter.OnclickItem() {
            @Override
            public void onclick(int id, int index) {
                // Deleting the last row clears numbers, so the next save falls back to column3.
                // Otherwise the totals are recomputed from the remaining rows.
                if (id == R.id.tvDelete) {
                    listZbs.remove(index);
                    if (listZbs.size() == 0) {
                        statusZbhj = 0;
                        numbers = "";
                        if (statusZbhj == 0) {
                            llZbhj.setVisibility(View.GONE);
                        } else {
                            llZbhj.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // zbTextListener is assigned further down in this method, before any tap
                        // can reach this callback.
                        zbTextListener.changeAfter();
                    }
                    adapterZb.notifyDataSetChanged();
                }
            }
        });

        adapterZb.addYuSuanEeDuTextChangedListener(zbTextListener = new ZbAdapter.YuSuanEeDuTextChangedListener() {
            @Override
            public void changeAfter() {
                // Rebuilds the serial string and both totals from every row on each edit. A null
                // or empty amount, or any other non-numeric text, counts as 0. Example: amounts
                // "100", "" and "50.5" give serial numbers 1, 2, 3, numbers "1,2,3," (with the
                // trailing comma) and a total of 150.5.
                numbers = "";
                BigDecimal hjje = BigDecimal.ZERO;
                for (int i = 0; i < listZbs.size(); i++) {
                    BigDecimal y = BigDecimal.ZERO;
                    if (listZbs.get(i).getBcysje() != null && !"".equals(listZbs.get(i).getBcysje())) {
                        try {
                            y = BigDecimal.valueOf(Double.parseDouble(listZbs.get(i).getBcysje()));
                        } catch (NumberFormatException e) {
                            y = BigDecimal.ZERO;
                        }
                    }
                    // Rows are renumbered from 1 on each change, so deleting row 2 of 3 leaves
                    // serials 1 and 2.
                    listZbs.get(i).setXh((i + 1) + "");
                    numbers = numbers + (i + 1) + ",";
                    hjje = hjje.add(y);
                }
                // The sum is kept as a BigDecimal, so decimal amounts add exactly: 0.1 + 0.2 shows
                // as 0.3 in the lower-case field, and that exact value goes on to the upper-case
                // conversion.
                String s = RmbUntil.number2CNMontrayUnit(hjje);
                tvZbdx.setText(s);
                // The text of a double always has a decimal part, so a total of 100 shows as
                // "100.0".
                tvZbxx.setText(hjje.doubleValue() + "");
            }
        });
        // Only nodes whose id contains HG, WSFB or QZ show the two llCy sections.
        if (!workSwXxModle.getModel().getNodeId().contains("HG")
                && !workSwXxModle.getModel().getNodeId().contains("WSFB")
                && !workSwXxModle.getModel().getNodeId().contains("QZ")) {
            llCyqk.setVisibility(View.GONE);
            llCy.setVisibility(View.GONE);
        } else {
            llCyqk.setVisibility(View.VISIBLE);
            llCy.setVisibility(View.VISIBLE);
        }

        // A node that requires an opinion, when type is not "2", routes Next through the opinion
        // page (flagSpyj 1). linearlayout is hidden on every path.
        if (workSwXxModle.getNodeModel() != null && workSwXxModle.getNodeModel().getSftxspyj() != 0 && !"2".equals(type)) {
            flagSpyj = 1;
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
        } else {
            linearlayout.setVisibility(View.GONE);
            // With type "2" no next step is offered, and llCy is hidden even on the HG, WSFB or QZ
            // nodes shown above.
            if (!"2".equals(type)) {
                flagSpyj = 2;
                nextlayout.setVisibility(View.VISIBLE);
            } else {
                nextlayout.setVisibility(View.GONE);
                llCy.setVisibility(View.GONE);
            }
        }
        titlename.setText(workSwXxModle.getModel().getNodeName());
        // The title is the fymc text followed directly by the function name, with no separator.
        title.setText(workSwXxModle.getModel().getFymc() + workSwXxModle.getSpdModel().getFunctionName());
        tvdx.setText(workSwXxModle.getModelLm().getHjjedx());
        tvxx.setText(workSwXxModle.getModelLm().getHjjexx());
        // Keeps at most the first 10 characters, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd".
        // null throws NullPointerException.
        tvksrq.setText(workSwXxModle.getModelLm().getKssj().substring(0, Math.min(10, workSwXxModle.getModelLm().getKssj().length())));
        tvjssj.setText(workSwXxModle.getModelLm().getJssj().substring(0, Math.min(10, workSwXxModle.getModelLm().getJssj().length())));
        tvCjry.setText(workSwXxModle.getModelLm().getRs());
        tvBz.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "remark_textarea"));

        // getFlowNodeList must hold at least four nodes, or get throws IndexOutOfBoundsException.
        // Each node's opinion list passes through hqspyjList before display.
        adapter1 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(((WorkSwXxModle.FlowNodeListModle) workSwXxModle.getFlowNodeList().get(0)).getSpyjList()), QtgyjfysDetailActivity.this);

        adapter2 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(((WorkSwXxModle.FlowNodeListModle) workSwXxModle.getFlowNodeList().get(1)).getSpyjList()), QtgyjfysDetailActivity.this);

        adapter3 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(((WorkSwXxModle.FlowNodeListModle) workSwXxModle.getFlowNodeList().get(2)).getSpyjList()), QtgyjfysDetailActivity.this);

        adapter4 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(((WorkSwXxModle.FlowNodeListModle) workSwXxModle.getFlowNodeList().get(3)).getSpyjList()), QtgyjfysDetailActivity.this);

        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);
        listView3.setAdapter(adapter3);
        listView4.setAdapter(adapter4);

        // Runs after setAdapter, so each list is sized to show every row at full height.
        setListViewHeightBasedOnChildren(listView1);
        setListViewHeightBasedOnChildren(listView2);
        setListViewHeightBasedOnChildren(listView3);
        setListViewHeightBasedOnChildren(listView4);

    }

    /**
     * Sets the list height to the sum of its rows' measured heights plus one divider between each
     * pair of rows. Example: 3 rows of 40 px with 2 px dividers give 120 + 2×2 = 124 px. An empty
     * adapter gives 0, and a list without an adapter is left as it is.
     */
    public void setListViewHeightBasedOnChildren(ListView lv) {
        ListAdapter adapter = lv.getAdapter();
        if (adapter == null) return;
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, lv);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        params.height = totalHeight + (lv.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
        lv.setLayoutParams(params);
    }

}
