/*
 * Shows one approval form fetched from the server and lets the user choose whether to raise a
 * tender, edit tender rows with live totals, save the form together with an approval opinion, and
 * then move to the next approval screen or start a reimbursement. On each resume it sends three
 * requests (detail 22, budget opinion 789, reimbursement check 8890) through
 * BaseActivity.httpRequst, and httpResponse routes each reply by that code. Replies write into
 * shared fields: workSwXxModle, flag, listZbs, numbers, sfzb and statusZbhj. The detail reply
 * builds the model and calls setdata, which attaches the tender adapter listeners and fills the
 * views. Saving copies view values back into the model's spdData JSON before posting it with code
 * 999, and that reply decides which screen opens next.
 */
package com.galbevo.ycsqydbg.cwgl.gwjdys;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GwjdysDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvBt;
    private TextView tvfwzh;
    private TextView tvfcrq;
    private TextView tvhjcd;
    private TextView tvhgr;
    private TextView tvfwfs;
    private TextView tvjssj;
    private TextView tvJingBanRen;
    private TextView tvTelephoneNumber;
    private TextView tvZc,tvWc,tvYx;
    private TextView tvDate;
    private WrapContentListView listView;
    private SpdSpyjView spdSpyjView;
    private LinearLayout llZw;
    private TextView tvBz;
    private LinearLayout llCyqk;
    private LinearLayout ivBack;
    private LinearLayout llLc;
    private LinearLayout llFj;
    private LinearLayout llCy;
    private LinearLayout llFaQiBaoXiao;
    private TextView title;
    private TextView tvSave;
    private TextView tvSaveNext;
    private LinearLayout linearlayout;
    private LinearLayout nextlayout;
    private TextView titlename;
    private MyListVIew listView1,listView2,listView3,listView4,listView5,listView6;
    WorkSpyjAdapter adapter1,adapter2,adapter3,adapter4,adapter5,adapter6,adapter7;
      private LinearLayout llSffqzb;
    private LinearLayout llZbhj;
    private MyListVIew lvZb;
    private RadioGroup radioRroup;
    private RadioButton rbYes;
    private RadioButton rbNo;
    private MyListVIew lvHyfys;
    private TextView tvZbdx;
    private TextView tvZbxx;
    private TextView tvwyr;
    private TextView tvhdr;
    private TextView tvzs;
    private TextView tvcs;
    private TextView tvxf1;
    private TextView tvxf2;
    private TextView tvNwfb;
    private TextView tvFblm;
    private TextView tvQsfycy;
    private TextView tvLkdw;
    private TextView tvLkrs;
    private TextView tvZcKssj;
    private TextView tvZcJssj;

    private TextView tvWcKssj;
    private TextView tvWcJssj;

    private TextView tvYxKssj;
    private TextView tvYxJssj;

    private TextView tvHwKssj;
    private TextView tvHwJssj;
    private TextView tvHwCs;
    private TextView tvHwJe;

    private TextView tvZcRs;
    private TextView tvZcFs;
    private TextView tvZcBz;

    private TextView tvWcRs;
    private TextView tvWcDd;
    private TextView tvWcBz;

    private TextView tvYxRs;
    private TextView tvYxDd;
    private TextView tvYxBz;

    private TextView tvZyyc;
    private TextView tvHjjedx;
    private TextView tvHjjexx;
    private TextView tvFs;
    /**
     * Form id taken from the "id" launch extra in getdata. The opinion query, the reimbursement
     * check, the start-reimbursement request, the body-text lookup and the attachments screen all
     * read it, so getdata must set it before any of those calls.
     */
    private String spdid;
    private ZbAdapter adapterZb;
    private ZbhAdapter adapterZbh;
    /**
     * Holds the totals listener that setdata registers, so the row-delete handler can rerun the
     * same sum and renumbering. It is null until setdata has run.
     */
    private ZbAdapter.YuSuanEeDuTextChangedListener zbTotalsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the views are bound here. Data loading is left to onResume, so the form is fetched
        // again each time the user comes back from a child screen such as the next-step or
        // attachments screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gwjdys_detail);
        initViews();
    }



    @Override
    protected void onResume() {
        super.onResume();
        getdata();
    }

    /**
     * Copies the launch extras into a detail request sent with code 22, then sends the opinion
     * query (789) and the reimbursement check (8890). spdid is assigned first because both of the
     * later requests put it in their maps. The replies can come back in any order.
     */
    public void getdata() {
        Intent intent = getIntent();
        Map<String, String> map = new HashMap<>();
        spdid = intent.getStringExtra("id");
        map.put("primaryId", intent.getStringExtra("id"));//id
        map.put("moduleCode", intent.getStringExtra("modulecode"));
        map.put("taskId",intent.getStringExtra("taskid"));
        map.put("taskKey",intent.getStringExtra("nodeid"));
        // Code 22 is the value matched by the detail branch in httpResponse.
        httpRequst(ConfigUtil.ydbgurl+ "/request.shtml", "ydbg_inDetialSpdPage", map, 22, 1);
        // The "type" extra is read later by setdata and by the start-reimbursement reply. A value
        // of "2" hides the save bar.
        type = intent.getStringExtra("type");
        getYsyj();
        baoXiaoYanZheng();
    }

    /**
     * Asks the server whether a reimbursement already exists for this form. The reply, code 8890,
     * stores its "flag" value; "true" blocks another start and locks the tender choice.
     */
    private void baoXiaoYanZheng() {
        Map<String, String> map = new HashMap<>();
        map.put("ysspdid", spdid);//id
        httpRequst(ConfigUtil.ydbgurl+ "/request.shtml", "ydbg_CaiWuGuanLi_Baoxiao_yanzheng", map, 8890, 2);
    }

    /**
     * Binds every view field and registers this activity as the click listener for the buttons and
     * panels. It also keeps sfzb and the tender views in step with the yes/no radio group.
     */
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
        //是否发起招标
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
        tvcs = (TextView) findViewById(R.id.tvcs);
        tvxf1 = (TextView) findViewById(R.id.tvxf1);
        tvxf2 = (TextView) findViewById(R.id.tvxf2);

        lvHyfys = (MyListVIew) findViewById(R.id.lvHyfys);
        tvNwfb = (TextView) findViewById(R.id.tvNwfb);
        tvFblm = (TextView) findViewById(R.id.tvFblm);
        tvQsfycy= (TextView) findViewById(R.id.tvQsfycy);
        tvLkdw = (TextView) findViewById(R.id.tvLkdw);
        tvLkrs= (TextView) findViewById(R.id.tvLkrs);
        //住宿
        tvZcKssj = (TextView) findViewById(R.id.tvZcKssj);
        tvZcJssj = (TextView) findViewById(R.id.tvZcJssj);

        //外出
        tvWcKssj = (TextView) findViewById(R.id.tvWcKssj);
        tvWcJssj = (TextView) findViewById(R.id.tvWcJssj);

        //晚宴
        tvYxKssj = (TextView) findViewById(R.id.tvYxKssj);
        tvYxJssj = (TextView) findViewById(R.id.tvYxJssj);

        //会务
        tvHwKssj = (TextView) findViewById(R.id.tvHwKssj);
        tvHwJssj = (TextView) findViewById(R.id.tvHwJssj);
        tvHwCs = (TextView) findViewById(R.id.tvHwCs);
        tvHwJe = (TextView) findViewById(R.id.tvHwJe);

        tvZcRs= (TextView) findViewById(R.id.tvZcRs);
        tvZcFs = (TextView) findViewById(R.id.tvZcFs);
        tvZcBz = (TextView) findViewById(R.id.tvZcBz);

        tvWcRs= (TextView) findViewById(R.id.tvWcRs);
        tvWcDd = (TextView) findViewById(R.id.tvWcDd);
        tvWcBz = (TextView) findViewById(R.id.tvWcBz);

        tvYxRs= (TextView) findViewById(R.id.tvYxRs);
        tvYxDd = (TextView) findViewById(R.id.tvYxDd);
        tvYxBz = (TextView) findViewById(R.id.tvYxBz);

        tvZc = (TextView) findViewById(R.id.tvZc);
        tvWc = (TextView) findViewById(R.id.tvWc);
        tvYx = (TextView) findViewById(R.id.tvYx);
        tvZyyc = (TextView) findViewById(R.id.tvZyyc);


        //合计金额
        tvHjjedx = (TextView) findViewById(R.id.tvHjjedx);
        tvHjjexx = (TextView) findViewById(R.id.tvHjjexx);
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
        spdSpyjView = (SpdSpyjView) findViewById(R.id.spdspyj);
        title = (TextView) findViewById(R.id.title);
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvSaveNext = (TextView) findViewById(R.id.tvSaveNext);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        llCyqk = (LinearLayout) findViewById(R.id.llCyqk);
        llLc = (LinearLayout) findViewById(R.id.llLc);
        llFj = (LinearLayout) findViewById(R.id.llFj);
        llCy = (LinearLayout) findViewById(R.id.llCy);
        titlename = (TextView) findViewById(R.id.titlename);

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
        // The tender list and its totals row start hidden while the no button carries the label
        // "否", matching the default value "否" of sfzb.
        if (rbNo.getText().toString().equals("否")){
            lvZb.setVisibility(View.GONE);
            llZbhj.setVisibility(View.GONE);
        }
        // sfzb copies the label of the checked button, and saveSpdxx sends it as sffqzb. On "是"
        // the list is shown, but the totals row appears only while statusZbhj is nonzero;
        // statusZbhj is cleared once every tender row has been deleted.
        radioRroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // i is the id of the newly checked button, so its label decides the branch.
                RadioButton radioButton = (RadioButton) findViewById(i);
                if (radioButton.getText().toString().equals("否")){
                    sfzb="否";
                    lvZb.setVisibility(View.GONE);
                    llZbhj.setVisibility(View.GONE);
                }
                else {
                    sfzb="是";
                    lvZb.setVisibility(View.VISIBLE);
                    if(statusZbhj==0){
                        llZbhj.setVisibility(View.GONE);
                    }
                    else {
                        llZbhj.setVisibility(View.VISIBLE);
                    }


                }
            }
        });

    }

    //查询预算意见数据源
    private void getYsyj() {
        // Requests the budget opinion list for this form with lx set to "ysyj". The reply arrives
        // under code 789.
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("lx", "ysyj");//ysyj== 预算意见
        map.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl+ "/request.shtml", "ydbg_queryClxxList", map, 789, 2);

    }


    //发起报销
    public void faQiBaoXiao() {
        // Needs the detail reply, because the form code and module code come from workSwXxModle. A
        // reply of status "true" under code 23 opens HyfFaQiBaoXiaoActivity and closes this
        // screen.
        Map<String, String> map = new HashMap<>();
        map.put("spdid", spdid);
        map.put("spdcode", workSwXxModle.getModel().getSpdCode());
        map.put("moduleCode", workSwXxModle.getModel().getModuleCode());
        httpRequst(ConfigUtil.ydbgurl+ "/request.shtml", "ydbg_CaiWuGuanLi_FaQi_Baoxiao", map, 23, 2);
    }

    @Override
    public void onClick(View view) {
        // finish does not return from this method. The remaining checks still run, but none of
        // them matches the back button's id.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        // Save and next both dereference workSwXxModle, so until the detail reply arrives these
        // taps are ignored.
        if (workSwXxModle == null && (view.getId() == R.id.tvSave || view.getId() == R.id.tvSaveNext)) {
            return;
        }
        //发起报销
        if (view.getId() == R.id.llFaQiBaoXiao) {
            // flag holds the reimbursement-check reply; "true" means a reimbursement has already
            // been raised for this form.
            if ("true".equals(flag)) {
                Toast.makeText(this, "该审批单已发起报销,不能重复发起", Toast.LENGTH_SHORT).show();
            } else {
                faQiBaoXiao();
            }

        }
        //保存
        if (view.getId() == R.id.tvSave) {

            // With no node model only the form data is saved. Otherwise saveSpYj first packs the
            // opinion text into spyjListModle and then runs the same save.
            if(workSwXxModle.getNodeModel()==null){
               saveSpdxx();
            }
            else {
                saveSpYj();
            }
        }

        //下一步

        if (view.getId() == R.id.tvSaveNext) {
            System.out.println("================="+workSwXxModle.getModel().getNodeId());
            // On the SQR node these toasts only warn; the save below still runs. Example: sfzb
            // "否", checkSffqzb "false" and countBxSpd 1 show the toast, then the form is
            // submitted.
            if ("OA_CWGL_GWJDFYS_SQR".equals(workSwXxModle.getModel().getNodeId())){
                if (sfzb.equals("否") && workSwXxModle.getCheckSffqzb().equals("false") && countBxSpd<=1){
                    Toast.makeText(this, "请注意,该审批单未发起报销", Toast.LENGTH_SHORT).show();
                }
                if (sfzb.equals("是") && workSwXxModle.getCheckSffqzb().equals("true") && countBxSpd<=1){
                    Toast.makeText(this, "请注意,该审批单未发起报销", Toast.LENGTH_SHORT).show();
                }
            }
            // The NGRSQ node only shows a notice and saves nothing. On any other node the button
            // is disabled and relabelled while the 999 reply is pending; that reply restores it.
            if ("OA_CWGL_GWJDFYS_NGRSQ".equals(workSwXxModle.getModel().getNodeId())){
                Toast.makeText(this, "本操作请前往内网完成", Toast.LENGTH_SHORT).show();
            }
            else {
                tvSaveNext.setEnabled(false);
                tvSaveNext.setText("提交中");
                saveSpdxx();
            }

        }
        //正文
        if (view.getId() == R.id.llZw) {
            selectzw();
        }
        //附件
        if (view.getId() == R.id.llFj) {
            // Attachments open in FjspdActivity, keyed only by the form id.
            Intent intent = new Intent(this, FjspdActivity.class);
            intent.putExtra("spdid", spdid);
            startActivity(intent);
        }
    }

    public void saveSpdxx() {
        // The tender totals are read from the views rather than recomputed. Those views hold
        // either the live sum from changeAfter or the saved values shown in read-only mode.
        SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "hjjedxzb_input", tvZbdx.getText().toString());//招标合计金额大写
        SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "hjjexxzb_input", tvZbxx.getText().toString());//招标合计金额小写
        // numbers is the comma-joined list of row numbers, for example "1,2,3," after changeAfter
        // runs over three rows, or the value restored from the detail reply.
        SpdDataZhUtils.saveSpddata(workSwXxModle.getSpdDataJson(), "xhzb_input", numbers);//序号
        workSwXxModle.getModelLm().setSffqzb(sfzb);//是否发起招标
        // Copies the remaining edited values into the model before it is serialised below.
        SpdDataZhUtils.saveSpdXx(workSwXxModle);
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        // spyjListModle stays null unless saveSpYj ran, and Gson turns null into the text "null".
        map.put("spyjModel", gson.toJson(spyjListModle));
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId", workSwXxModle.getTaskId());
        // The reply arrives as code 999 and decides between the opinion screen and the next-step
        // screen.
        httpRequst(ConfigUtil.ydbgurl+ "/request.shtml", "ydbg_editSaveSpd", map, 999, 2);
    }

    public void saveSpYj() {
        // A fresh opinion model is built from the editor text on every save, so an earlier save
        // leaves nothing behind in it.
        String spyjstr = spdSpyjView.getEidtViewString();
        spyjListModle = new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle, spyjListModle, spyjstr);
        saveSpdxx();
    }



    public void selectzw() {
        // Looks up the body-text file for this form and sends the request with code 23.
        Map<String, String> map = new HashMap<>();
        map.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl+ "/request.shtml", "ydbg_findWsFileBySpId", map, 23, 2);
    }

     /**
      * Downloads the file at path from the file server and opens it once the download finishes.
      */
     public void openzw(String path,String fileName) {
        MyHttpCliet client = new MyHttpCliet(this);
        Map<String, String> map = new ArrayMap<>();
        map.put("filePath", path);
         // Keeps the last path segment with its leading slash, for example "/a/b/doc.pdf" gives
         // "/doc.pdf". A path with no "/" makes lastIndexOf return -1, and substring then throws.
         String fileName1 = path.substring(path.lastIndexOf("/"),path.length());
        client.httpGetFile(ConfigUtil.ydbgfileurl, fileName, map, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {
            }

            @Override
            public void onCompleteRateChanged(long completeRate) {
            }

            @Override
            public void onDownloadCompleted(String filePath) {
                File file = new File(filePath);
                // The downloaded file goes straight to openFile, which picks the viewer.
                openFile(file);

            }
        },fileName1);


    }

    /**
     * Opens a local file in the app's PDF screen or in a system viewer chosen from its MIME type.
     */
    public void openFile(File file) {
        Intent intent = new Intent();
        //设置intent的Action属性
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // This local type hides the type field for the rest of the method.
        String type = ConfigUtil.getMIMEType(file);

        Uri uri = null;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = UriUtils.getUri(GwjdysDetailActivity.this, file);
        } else {
            uri = Uri.fromFile(file);

        }
        //判断文件的类型
        if ("application/pdf".equals(type)) {
            // PDFs stay inside the app. The Uri travels as an extra, so no read permission grant
            // is added.
            intent.putExtra("uri", uri);
            intent.setClass(GwjdysDetailActivity.this, PdfShowActivity.class);
            startActivity(intent);
        } else {
            // External viewers need the read grant to open the Uri that UriUtils returns.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
            startActivity(intent);
        }
    }


    private String status;
    /**
     * Null until the 8890 reply arrives, then the server's "flag" string. Only "true" locks the
     * tender choice and blocks a repeat reimbursement.
     */
    private String flag;

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // On status "true" the reimbursement screen opens with the spdid and moduleCode from
            // the reply plus the current type, and this screen closes. Any other status leaves the
            // screen unchanged.
            case 23:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    status = jsonObject.getString("status");
                    if ("true".equals(status)) {
                        Intent intent = new Intent(this, HyfFaQiBaoXiaoActivity.class);
                        intent.putExtra("id", jsonObject.getString("spdid"));
                        intent.putExtra("modulecode", jsonObject.getString("moduleCode"));
                        intent.putExtra("type", type);
                        startActivity(intent);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;
            // The lock is applied here only if the detail reply has already arrived and the node
            // is SQR. If the detail reply comes later, it checks flag itself.
            case 8890:
                //判断是否已报销

                try {
                    JSONObject dataobj = new JSONObject(msg.obj.toString());
                    flag = dataobj.getString("flag");
                    if ("true".equals(flag) && workSwXxModle != null
                            && "OA_CWGL_GWJDFYS_SQR".equals(workSwXxModle.getModel().getNodeId())) {
                        rbYes.setChecked(true);
                        rbYes.setEnabled(false);
                        rbNo.setEnabled(false);
                        // Replaces the editable tender list with ZbhAdapter over the same listZbs,
                        // and shows the stored totals from spdData instead of recalculated ones.
                        adapterZbh = new ZbhAdapter(this, listZbs);
                        lvZb.setAdapter(adapterZbh);
                        tvZbdx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjedxzb_input"));
                        tvZbxx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjexxzb_input"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
                //保存详情
            case 999:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("data");
                    JSONObject dataobj = new JSONObject(data);
                    // The next button is restored before the status is checked, so it can be used
                    // again after either a success or a failed save.
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    if ("success".equals(dataobj.getString("status"))) {
                        // flagSpyj is 1 by default, or when setdata finds the node needs an
                        // opinion; the same form extras are then forwarded to SpyjSpdActivity.
                        // When setdata sets it to 2, JdSpdActivity receives the workflow ids
                        // returned by the server.
                        if (flagSpyj == 1) {
                            Intent intent = getIntent();

                            Intent intent1 = new Intent(this, SpyjSpdActivity.class);
                            intent1.putExtra("id",intent.getStringExtra("id"));
                            intent1.putExtra("modulecode", intent.getStringExtra("modulecode"));
                            intent1.putExtra("taskid", intent.getStringExtra("taskid"));
                            intent1.putExtra("nodeid", intent.getStringExtra("nodeid"));
                            startActivity(intent1);
                        } else {
                            Intent intent = new Intent(this, JdSpdActivity.class);
                            intent.putExtra("processInstanceId", dataobj.getString("processInstancesId"));
                            intent.putExtra("currentTaskId", dataobj.getString("taskId"));
                            intent.putExtra("flowCode", dataobj.getString("flowCode"));
                            intent.putExtra("primaryId", dataobj.getString("primaryId"));
                            intent.putExtra("moduleCode", dataobj.getString("moduleCode"));
                            intent.putExtra("nodeId", dataobj.getString("nodeId"));
                            intent.putExtra("userId", dataobj.getString("userId"));
                            intent.putExtra("userName", dataobj.getString("userName"));
                            intent.putExtra("deptNo", dataobj.getString("deptNo"));
                            intent.putExtra("fydm", dataobj.getString("fydm"));
                            intent.putExtra("dbid", dataobj.getString("dbid"));
                            intent.putExtra("spyjId", dataobj.getString("spyjId"));
                            intent.putExtra("spdcode", workSwXxModle.getModel().getSpdCode());
                            startActivity(intent);
                        }
                    } else {
                        // A failed save keeps the user on this screen with the entered data
                        // unchanged.
                        Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            //查询预算意见
            case 789:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 22:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("data");
                    // Every later branch and setdata read this model, and onClick treats a null
                    // model as not yet loaded.
                    workSwXxModle = WorkSwXxModle.objectFromData(data);
                    //招标序号
                    numbers = SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "xhzb_input");
                    if (numbers == null || numbers.equals("")) {
                        numbers = workSwXxModle.getModel().getColumn3();
                    }
                    //已发起的报销单数量
                      countBxSpd = Integer.parseInt(workSwXxModle.getCountBxSpd());

                    // The tender yes/no row is shown only on the SQR node.
                    if ("OA_CWGL_GWJDFYS_SQR".equals(workSwXxModle.getModel().getNodeId())){
                        llSffqzb.setVisibility(View.VISIBLE);
                    }else {
                        llSffqzb.setVisibility(View.GONE);
                    }
                    //获取费用数据
                    listKms.clear();
                    // The lists are refilled in place because the adapters hold references to
                    // them. Clearing first stops a reload in onResume from duplicating rows.
                    listKms.addAll(workSwXxModle.getListkm());
                    //获取招标数据
                    listZbs.clear();
                    listZbs.addAll(workSwXxModle.getListzb());

                    // New adapters are built on every reload. setdata attaches its listeners to
                    // adapterZb, so it must run after this assignment.
                    RyjfysNewAdapter hyfysAdapter = new RyjfysNewAdapter(this, listKms);
                    lvHyfys.setAdapter(hyfysAdapter);
                    adapterZb = new ZbAdapter(this, listZbs,symbel);
                    lvZb.setAdapter(adapterZb);

                    // djid ends up as the last non-null djid in the tender list, or "" if there is
                    // none. Example: rows with djid null, "A", null give "A".
                    String djid = "";
                    for (int i = 0; i < workSwXxModle.getListzb().size(); i++) {
                        if (workSwXxModle.getListzb().get(i).getDjid() != null) {
                            djid = workSwXxModle.getListzb().get(i).getDjid();
                        }
                    }
                    setdata();
                    //上次选中"是"时恢复选中
                    if (workSwXxModle.getModelLm().getSffqzb() != null){
                        if (workSwXxModle.getModelLm().getSffqzb().equals("是")){
                            rbYes.setChecked(true);
                            lvZb.setVisibility(View.VISIBLE);
                            if(statusZbhj==0){
                                llZbhj.setVisibility(View.GONE);
                            }
                            else {
                                llZbhj.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    //当可以修改时是否默认选中是还是否
                    if ("OA_CWGL_GWJDFYS_SQR".equals(workSwXxModle.getModel().getNodeId())){
                        llFaQiBaoXiao.setVisibility(View.VISIBLE);
                        llSffqzb.setVisibility(View.VISIBLE);
                        // If the 22 reply arrives before the 8890 reply, flag is still null here,
                        // and the 8890 reply applies the lock when it comes.
                        if ("true".equals(flag)){
                            // Mirrors the lock applied in the 8890 branch, so the result is the
                            // same whichever reply arrives first.
                            rbYes.setChecked(true);
                            rbYes.setEnabled(false);
                            rbNo.setEnabled(false);
                            adapterZbh = new ZbhAdapter(this, listZbs);
                            lvZb.setAdapter(adapterZbh);
                            tvZbdx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjedxzb_input"));//招标合计金额大写
                            tvZbxx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjexxzb_input"));//招标合计金额小写
                        }else {
                            // Without a "true" flag, the SQR node leaves the choice editable here,
                            // though the checkSffqzb test below can still lock it.
                            rbYes.setEnabled(true);
                            rbNo.setEnabled(true);
                        }


                
                    }

                    // checkSffqzb "true" locks the choice on any node. The choice is unlocked
                    // again only for "false" together with flag "false" on the SQR node, so a flag
                    // that is still null leaves the earlier state in place.
                    if (workSwXxModle.getCheckSffqzb().equals("true")){
                        rbYes.setEnabled(false);
                        rbNo.setEnabled(false);
                    }
                    else if (workSwXxModle.getCheckSffqzb().equals("false") && "false".equals(flag) && "OA_CWGL_GWJDFYS_SQR".equals(workSwXxModle.getModel().getNodeId())){
                        rbYes.setEnabled(true);
                        rbNo.setEnabled(true);
                    }
                    //已有招标数据时默认选中"是"并展开招标数据

                    if("OA_CWGL_GWJDFYS_SQR".equals(workSwXxModle.getModel().getNodeId()) && (!djid.equals("") || djid==null ||countBxSpd>1) ){
                        rbYes.setChecked(true);
                        lvZb.setVisibility(View.VISIBLE);
                        if(statusZbhj==0){
                           llZbhj.setVisibility(View.GONE);
                        }
                        else {
                            llZbhj.setVisibility(View.VISIBLE);
                        }

                        adapterZbh = new ZbhAdapter(this, listZbs);
                        lvZb.setAdapter(adapterZbh);
                        tvZbdx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjedxzb_input"));//招标合计金额大写
                        tvZbxx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjexxzb_input"));//招标合计金额小写
                    }

                    //不是起草节点时只查看招标
                    if(!"OA_CWGL_GWJDFYS_SQR".equals(workSwXxModle.getModel().getNodeId())){
                        // Every node other than SQR always shows the tender rows through
                        // ZbhAdapter together with the stored totals.
                        adapterZbh = new ZbhAdapter(this, listZbs);
                        lvZb.setAdapter(adapterZbh);
                        tvZbdx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjedxzb_input"));//招标合计金额大写
                        tvZbxx.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "hjjexxzb_input"));//招标合计金额小写
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }

    }

    /**
     * Built by saveSpYj just before each save. It stays null when the form is saved without an
     * opinion.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;
    /**
     * Null until the detail reply (22) arrives. Save, next and setdata all depend on it.
     */
    WorkSwXxModle workSwXxModle;



    List<WorkSwXxModle.ListSqxx> list = new ArrayList<>();
    List<WorkSwXxModle.ListKm> listKms = new ArrayList<WorkSwXxModle.ListKm>();
    private int lctype = 1;
    private String type;
    /**
     * Chooses the screen opened after a successful save: 1 opens the opinion screen, 2 opens the
     * next-step screen.
     */
    private int flagSpyj = 1;
    /**
     * Comma-joined tender row numbers that saveSpdxx stores as xhzb_input. changeAfter rebuilds
     * it, and deleting the last row clears it.
     */
    private String numbers="";

    /**
     * Passed to ZbAdapter. The code shown here only ever leaves it as "".
     */
    private String symbel = "";
    /**
     * Parsed from the detail reply. Values above 1 force the yes choice on the SQR node, and
     * values of 1 or less trigger the not-yet-reimbursed warning.
     */
    private int countBxSpd;
    /**
     * Mirrors the checked radio label, "是" or "否". saveSpdxx copies it into sffqzb.
     */
    private String sfzb = "否";
    /**
     * Tender rows shared by ZbAdapter and ZbhAdapter. Deletions and renumbering in setdata change
     * it directly.
     */
    List<WorkSwXxModle.ListZb> listZbs = new ArrayList<WorkSwXxModle.ListZb>();

    private String[] sourceStrArray;

    private List<String> listStr;
    private List<String> arrayList;
    /**
     * Set to 0 once the last tender row is deleted. While it is 0, the totals row stays hidden
     * even when "是" is chosen.
     */
    private int statusZbhj=1;

    /**
     * Attaches the delete and amount-change listeners to adapterZb, then fills the static views
     * and the approval-opinion lists from workSwXxModle. The detail reply must have set both the
     * model and adapterZb first.
     */
    public void setdata() {
        // split drops trailing empty strings, so "1,2," gives ["1","2"], and an empty numbers
        // gives a single "".
        sourceStrArray = numbers.split(",");
        listStr = Arrays.asList(sourceStrArray);
        arrayList = new ArrayList<>(listStr);

        adapterZb.setOnclikItemAdapter(new ZbAdapter.OnclickItem() {
            @Override
            public void onclick(int id, int position) {
                switch (id) {
                    case R.id.tvDelete:
                        // Deleting a row renumbers the rows and refreshes the totals.
                        listZbs.remove(position);
                        // Deleting a row recomputes the sum and renumbers the remaining rows
                        // through the same listener used for amount edits.
                        zbTotalsListener.changeAfter();
                        // Once the list is empty, numbers is cleared and statusZbhj drops to 0,
                        // which hides the totals row.
                        if (listZbs.size()==0){
                            statusZbhj=0;
                            //动态拼接序号
                            numbers="";
                            if(statusZbhj==0){
                                llZbhj.setVisibility(View.GONE);
                            }
                            else {
                                llZbhj.setVisibility(View.VISIBLE);
                            }
                        }
                        // Redraws the list so the removed row disappears and the new row numbers
                        // show.
                        adapterZb.notifyDataSetChanged();
                        break;
                }
                System.out.println("序号======"+numbers);
            }
        });
        // The assignment inside the call stores the listener in zbTotalsListener, so the delete
        // handler can call it.
        adapterZb.addYuSuanEeDuTextChangedListener(zbTotalsListener = new ZbAdapter.YuSuanEeDuTextChangedListener() {
            @Override
            public void changeAfter() {
                //计算合计
                double bj = 0;
                //动态拼接序号
                numbers = "";
                // Numbers the rows 1 to n, joins the numbers with a trailing comma and adds up the
                // amounts. Example: amounts "100", "", "abc" and "25.5" give bj 125.5 and numbers
                // "1,2,3,4,".
                for (int i = 0; i < listZbs.size(); i++) {

                    // A null or blank amount, or text that is not a number, counts as 0.
                    double bcys;
                    try {
                        // 0f is a float literal widened to double, so a blank amount adds 0.0.
                        bcys = listZbs.get(i).getBcysje() != null && !"".equals(listZbs.get(i).getBcysje()) ? Double.parseDouble(listZbs.get(i).getBcysje()) : 0f;
                    } catch (NumberFormatException e) {
                        bcys = 0;
                    }

                    listZbs.get(i).setXh(String.valueOf(i+1));

                    numbers=numbers+listZbs.get(i).getXh()+",";
                    bj += bcys;
                }
                // new BigDecimal(double) carries the exact binary value of bj into the uppercase
                // RMB conversion.
                String hjjedx = RmbUntil.number2CNMontrayUnit(new BigDecimal(bj));
                // Double.toString formatting means a whole sum such as 100 appears as "100.0".
                String hjjexx = bj + "";
                tvZbdx.setText(hjjedx);
                tvZbxx.setText(hjjexx);

            }
        });


        // The copy panels are shown only when the node id contains "HG", "WSFB" or "QZ".
        if (!workSwXxModle.getModel().getNodeId().contains("HG") && !workSwXxModle.getModel().getNodeId().contains("WSFB") && !workSwXxModle.getModel().getNodeId().contains("QZ")) {
            llCyqk.setVisibility(View.GONE);
            llCy.setVisibility(View.GONE);
        } else {

            llCyqk.setVisibility(View.VISIBLE);
            llCy.setVisibility(View.VISIBLE);
        }
        // The opinion editor is hidden in every branch. With no node model, or sftxspyj 0, a type
        // other than "2" makes saves go to the next-step screen. Type "2" hides the save bar and
        // the copy panel, which leaves the form view-only.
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
            // A node that asks for an opinion makes a successful save open SpyjSpdActivity.
            flagSpyj = 1;
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
        }
        titlename.setText(workSwXxModle.getModel().getNodeName());
        // The title joins fymc and the function name with no separator.
        title.setText(workSwXxModle.getModel().getFymc() + workSwXxModle.getSpdModel().getFunctionName());

        //合计金额
        tvHjjedx.setText(workSwXxModle.getModelLm().getHjjedx());
        // The overall totals come from the model as stored and are not recalculated on this
        // screen.
        tvHjjexx.setText(workSwXxModle.getModelLm().getHjjexx());



        // Each field is read from spdData under its form key.
        tvZcKssj.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "zckssj_input"));//住宿开始时间
        tvZcJssj.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "zcjssj_input"));//住宿结束时间
        tvZcRs.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "zcrs_input"));//住宿人数
        tvZcFs.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "zcfs_input"));//住宿房数
        tvZcBz.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "zcbz_input"));//住宿标准

        tvWcKssj.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "zwyckssj_input"));//外出用餐开始时间
        tvWcJssj.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "zwycjssj_input"));//外出用餐结束时间
        tvWcRs.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "wcrs_input"));//外出人数
        tvWcDd.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "wcdd_input"));//外出地点
        tvWcBz.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "wcbz_input"));//外出标准

        tvYxKssj.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "wanckssj_input"));//晚宴开始时间
        tvYxJssj.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "wancjssj_input"));//晚宴结束时间
        tvYxRs.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "wancrs_input"));//晚宴人数
        tvYxDd.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "wancdd_input"));//晚宴地点
        tvYxBz.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "wancbz_input"));//晚宴标准

        tvHwKssj.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "zwyckssj_input"));//会务开始时间
        tvHwJssj.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "zwycjssj_input"));//会务结束时间
        tvHwCs.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "zwyccs_input"));//会务场数
        tvHwJe.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "zwycje_input"));//会务金额

        tvLkdw.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "lkdwjzgzw_input"));//单位及职务
        tvLkrs.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "lkrs_input"));//人数

        // 填报人信息
        tvDate.setText(workSwXxModle.getModel().getColumn8());
        // The date and the handler's name come from fixed model columns; the phone number comes
        // from spdData.
        tvJingBanRen.setText(workSwXxModle.getModel().getColumn1());
        tvTelephoneNumber.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "jbrdh_input"));

        tvBz.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "remark_textarea"));


        // Needs at least four flow nodes. Each one's opinion list feeds one of the first four
        // approval lists.
        adapter1 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(0).getSpyjList()), this);
        adapter2 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(1).getSpyjList()), this);
        adapter3 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(2).getSpyjList()), this);
        adapter4 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(3).getSpyjList()), this);

        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);
        listView3.setAdapter(adapter3);
        listView4.setAdapter(adapter4);

        // The opinion lists need an explicit height because of the layout they sit in, so each one
        // is sized to its rows after its adapter is set.
        setListViewHeightBasedOnChildren(listView1);
        setListViewHeightBasedOnChildren(listView2);
        setListViewHeightBasedOnChildren(listView3);
        setListViewHeightBasedOnChildren(listView4);

    }

    /**
     * Sets a ListView's height to the measured height of all its rows plus the dividers between
     * them.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 1.获取listview绑定的适配器
        ListAdapter listAdapter = listView.getAdapter();
        // 2. 获取一项的高度
        int totalHeight = 0;
        // A list with no adapter keeps its current height.
        if (listAdapter == null) {
            return;
        }
        View listIt = null;

        // Each row is inflated and measured with measure(0, 0), which means no size limit in
        // either direction. Example: 3 rows of 40px with 2px dividers give 120 + 2 × 2 = 124. An
        // empty adapter gives a height of 0.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // listAdapter.getCount() 其实就是listview的子项的个数
            listIt = listAdapter.getView(i, null, listView);
            // 测量listview中子项的宽高
            listIt.measure(0, 0);

            // 叠加
            totalHeight += listIt.getMeasuredHeight();// getMeasuredHeight()就是某个子项的高度测量值

        }

        // 获取listview对象对应的布局参数
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 设置layoutparams的高为总高度
        params.height = totalHeight + listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0);
        // 把这个params设置给listview
        listView.setLayoutParams(params);
    }
}
