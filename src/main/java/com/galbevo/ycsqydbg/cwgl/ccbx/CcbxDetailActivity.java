/*
 * Loads one approval form from the server, shows its records, amounts and opinion lists, and lets
 * the user save it or move it to the next flow step. Control starts in onResume, which calls
 * getdata; the reply arrives in httpResponse under request code 22, which parses it into
 * workSwXxModle and calls setdata to fill the screen. Every later request uses the same httpRequst
 * call and is told apart by its code: 999 for a save, 23 for the main document, and 9994, 9995 and
 * 9996 for the selection lists shown in a popup. workSwXxModle is the shared state: click handlers
 * copy field values into it before saveSpdxx serialises it. The save reply then opens one of two
 * follow-up screens, chosen by flagSpyj.
 */
package com.galbevo.ycsqydbg.cwgl.ccbx;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.ClglSelectClRyAdapter;
import com.galbevo.ycsqydbg.adapter.WorkSpyjAdapter;
import com.galbevo.ycsqydbg.cwgl.ccbx.adapter.Ccbx1Adapter;
import com.galbevo.ycsqydbg.cwgl.ccbx.adapter.Ccbx3Adapter;
import com.galbevo.ycsqydbg.cwgl.model.RmbUntil;
import com.galbevo.ycsqydbg.cwgl.util.WrapContentListView;
import com.galbevo.ycsqydbg.model.SpdSpyjSxqModle;
import com.galbevo.ycsqydbg.model.SpdZwModle;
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
 * Acts as the single click listener for its buttons, so onClick tells each view apart by id.
 * Network replies come back through httpResponse, which BaseActivity calls with the request code
 * in Message.what.
 */
public class CcbxDetailActivity extends BaseActivity implements View.OnClickListener {
    private WrapContentListView listView;
    /**
     * Opinion list adapters. setdata builds only the first four, one for each of the first four
     * flow nodes.
     */
    WorkSpyjAdapter adapter1, adapter2, adapter3, adapter4, adapter5, adapter6, adapter7;
    private MyListVIew listView1, listView2, listView3, listView4, listView5, listView6, listView7, listview8, lvCcbx1;
    private TextView title, tvTime, tvBt, tvcs, tvxf1, tvxf2, tvNwfb, tvFblm, tvQsfycy, tvFs, tvBz;
    private TextView tvfwzh, tvfcrq, tvngdw, tvngr, tvhjcd, tvhgr, tvfwfs, tvjssj;
    private TextView tvCcsy, tvCclx, tvKssj, tvJssj, tvCcts;
    private TextView tvCcdd, tvFw, tvJtgj, tvBz187, tvYjzy, tvYspj, tvBxyj;
    private TextView tvSave, tvSaveNext;
    private LinearLayout ivBack, nextlayout, linearlayout;
    /**
     * Copied from the "type" intent extra. The value "2" hides the next-step bar in setdata.
     */
    private String type;
    /**
     * Read from the model in setdata and written back to the model just before a next-step save,
     * so that value goes back to the server as it was loaded.
     */
    private String column10;
    private EditText etNbryj;
    private TextView tvBxjeDx, tvBxjeXx, tvzs, tvhdr, tvwyr;
    private LinearLayout llZw, llCyqk, llLc, llFj, llCy;
    /**
     * Form id taken from the "id" extra. It is reused by the main-document request, the attachment
     * screen and the opinion query.
     */
    private String spdid;
    private TextView titlename;
    private SpdSpyjView spdSpyjView;
    /**
     * Code for the finance-review choice. It is seeded from the model in setdata, replaced when
     * the user picks from the 9994 popup, and written to the model on next step. jsfsbm and
     * tvSfyhdzbm follow the same path for the 9995 and 9996 popups.
     */
    private String cwhsbm;
    private String jsfsbm;
    private String tvSfyhdzbm;
    private EditText tvCwshCcdjtf, tvCwshZsf, tvCwshCsjjtf, tvCwshHsbzf, tvCwshQt, tvCwshCcrc, tvCwshBzjeDx, tvCwshBzjeXx, tvCwshPjhm;
    private TextView tvCwsh, tvCwshJsfs, tvCwshSfyhdz;
    /**
     * Holds the most recent selection popup. Each showpopuwindon call builds a new one, and item
     * clicks dismiss this instance.
     */
    private PopupWindow popupWindow;

    /**
     * Stays null until the first code-22 reply parses. onClick checks for null so that only the
     * back button works before then.
     */
    WorkSwXxModle workSwXxModle;
    /**
     * Opinion record sent as "spyjModel" in saveSpdxx. It starts null and is rebuilt only by
     * saveSpYj; otherwise it keeps whatever the last saveSpYj built.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;
    /**
     * Backing lists for the two detail adapters. They are cleared and refilled on each load, so
     * the adapters built from them show only the latest reply.
     */
    List<WorkSwXxModle.ListSqxx> list = new ArrayList<>();
    List<WorkSwXxModle.ListKm> listKms = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ccbx_detail);
        initViews();
    }

    /**
     * Runs after onCreate has bound the views, and again each time the user returns from another
     * screen. Each return therefore reloads the form and calls setdata again, which resets the
     * picked codes to the values stored on the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getdata();
    }

    /**
     * Builds the detail request from the launching intent's extras. Missing extras go into the map
     * as null values.
     */
    public void getdata() {
        Intent intent = this.getIntent();
        Map<String, String> map = new HashMap<>();
        spdid = intent.getStringExtra("id");
        map.put("primaryId", intent.getStringExtra("id"));
        map.put("moduleCode", intent.getStringExtra("modulecode"));
        map.put("taskId", intent.getStringExtra("taskid"));
        map.put("taskKey", intent.getStringExtra("nodeid"));
        // Request code 22 routes the reply to the branch in httpResponse that parses the form and
        // calls setdata.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_inDetialSpdPage", map, 22, 1);
        type = intent.getStringExtra("type");

    }


    private int lctype = 1;//流程类型

    /**
     * Binds every view and registers the click listener. It must run before any reply arrives,
     * because httpResponse and setdata write straight into these fields.
     */
    private void initViews() {
        tvBt = findViewById(R.id.tvBt);

        tvfwzh = findViewById(R.id.tvfwzh);
        tvfcrq = findViewById(R.id.tvfcrq);
        tvngdw = findViewById(R.id.tvngdw);
        tvngr = findViewById(R.id.tvngr);
        tvhjcd = findViewById(R.id.tvhjcd);
        tvhgr = findViewById(R.id.tvhgr);
        tvfwfs = findViewById(R.id.tvfwfs);
        tvjssj = findViewById(R.id.tvjssj);

        listView = (WrapContentListView) findViewById(R.id.listView);
        lvCcbx1 = (MyListVIew) findViewById(R.id.lvCcbx1);
        tvCwsh = findViewById(R.id.tvCwhs);
        tvCwshZsf = findViewById(R.id.tvCwshZsf);
        tvCwshCsjjtf = findViewById(R.id.tvCwshCsjjtf);
        tvCwshHsbzf = findViewById(R.id.tvCwshHsbzf);
        tvCwshQt = findViewById(R.id.tvCwshQt);
        tvCwshCcrc = findViewById(R.id.tvCwshCcrc);
        tvCwshBzjeXx = findViewById(R.id.tvCwshBzjeXx);
        tvCwshBzjeDx = findViewById(R.id.tvCwshBzjeDx);
        tvCwshCcdjtf = findViewById(R.id.tvCwshCsdjtf);
        tvCwshJsfs = findViewById(R.id.tvCwshJsfs);
        tvCwshSfyhdz = findViewById(R.id.tvCwshSfyhdz);
        tvCwshPjhm = findViewById(R.id.tvCwshPjhm);

        tvBxjeDx = findViewById(R.id.tvBxjeDx);
        tvBxjeXx = findViewById(R.id.tvBxjeXx);
        tvYspj = findViewById(R.id.tvYspj);
        tvBxyj = findViewById(R.id.tvBxyj);
        tvYjzy = findViewById(R.id.tvYjzy);
        tvCcsy = findViewById(R.id.tvCcsy);
        tvCclx = findViewById(R.id.tvCclx);
        tvKssj = findViewById(R.id.tvKssj);
        tvJssj = findViewById(R.id.tvJssj);
        tvCcts = findViewById(R.id.tvCcts);
        tvCcdd = findViewById(R.id.tvCcdd);
        tvFw = findViewById(R.id.tvFw);
        tvJtgj = findViewById(R.id.tvJtgj);
        tvBz187 = findViewById(R.id.tvBz187);
        tvwyr = findViewById(R.id.tvwyr);
        tvhdr = findViewById(R.id.tvhdr);
        tvzs = findViewById(R.id.tvzs);
        tvcs = findViewById(R.id.tvcs);
        tvxf1 = findViewById(R.id.tvxf1);
        tvxf2 = findViewById(R.id.tvxf2);
        tvNwfb = findViewById(R.id.tvNwfb);
        tvFblm = findViewById(R.id.tvFblm);
        tvQsfycy = findViewById(R.id.tvQsfycy);
        tvFs = findViewById(R.id.tvFs);

        listView1 = (MyListVIew) findViewById(R.id.listview1);
        listView2 = (MyListVIew) findViewById(R.id.listview2);
        listView3 = (MyListVIew) findViewById(R.id.listview3);
        listView4 = (MyListVIew) findViewById(R.id.listview4);
        listView5 = (MyListVIew) findViewById(R.id.listview5);
        listView6 = (MyListVIew) findViewById(R.id.listview6);
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        nextlayout = (LinearLayout) findViewById(R.id.nextlayout);
        tvBz = findViewById(R.id.tvBz);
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

        tvSave.setOnClickListener(this);
        tvSaveNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llZw.setOnClickListener(this);
        llCyqk.setOnClickListener(this);
        llLc.setOnClickListener(this);
        llFj.setOnClickListener(this);
        llCy.setOnClickListener(this);

        // The finance fields start read-only. setdata enables one group or the other only when the
        // node id matches one of two exact values, so on every other node they stay locked.
        tvCwsh.setEnabled(false);
        tvCwshZsf.setEnabled(false);
        tvCwshCsjjtf.setEnabled(false);
        tvCwshHsbzf.setEnabled(false);
        tvCwshQt.setEnabled(false);
        tvCwshCcrc.setEnabled(false);
        tvCwshBzjeXx.setEnabled(false);
        tvCwshBzjeDx.setEnabled(false);
        tvCwshCcdjtf.setEnabled(false);
        tvCwshJsfs.setEnabled(false);
        tvCwshSfyhdz.setEnabled(false);
        tvCwshPjhm.setEnabled(false);

        // Keeps the second amount field in step with the first: each edit of tvCwshBzjeXx rewrites
        // tvCwshBzjeDx. This also fires when setdata loads a value into the field.
        tvCwshBzjeXx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override

            public void afterTextChanged(Editable editable) {
                // Text that does not parse as a number, including an empty field, throws
                // NumberFormatException. The exception is caught and printed, and tvCwshBzjeDx
                // keeps its old text. For input "12.5", the value 12.5 is turned into a BigDecimal
                // and passed to RmbUntil.number2CNMontrayUnit.
                try {
                    Double da = Double.parseDouble(editable.toString());
                    tvCwshBzjeDx.setText(RmbUntil.number2CNMontrayUnit(new BigDecimal(da)));
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Sends an opinion query with lx "ysyj" under code 789. Its reply branch only parses the JSON.
     */
    private void getYsyj() {
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("lx", "ysyj");
        map.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_queryClxxList",
                map, 789, 2);
    }

    /**
     * Needs workSwXxModle already loaded, because it reads the module code and the linked form id
     * from it. The reply comes back under code 1234.
     */
    private void ycspdxx() {
        Map<String, String> map = new HashMap<>();
        map.put("moduleCode", workSwXxModle.getModel().getModuleCode());
        map.put("spdid", workSwXxModle.getModelLm().getYsspdid());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_queryClxxList",
                map, 1234, 2);
    }


    /**
     * Each id check is a separate if, not an else-if. After finish() the remaining checks still
     * run, but none of them match the back button's id.
     */
    @Override
    public void onClick(View view) {
        if (workSwXxModle == null) {
            if (view.getId() == R.id.iv_back) {
                finish();
            }
            return;
        }
        System.out.println("当前节点========" + workSwXxModle.getModel().getNodeId());
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        // With no node model, the form is saved directly. Otherwise the opinion text is first
        // packed into a fresh opinion record by saveSpYj.
        if (view.getId() == R.id.tvSave) {
            if (workSwXxModle.getNodeModel() == null) {
                saveSpdxx();
            } else {
                saveSpYj();
            }

        }

        // The node id decides what happens here. Two node ids stop at once with a toast. The
        // cashier node copies its settlement fields into the model and then also stops with a
        // toast. The handling node must pass two checks before the save goes ahead.
        if (view.getId() == R.id.tvSaveNext) {
            if ("OA_CWGL_CLFBX_CWSP".equals(workSwXxModle.getModel().getNodeId())
                    || "OA_CWGL_CLFBX_NGRFQSQ".equals(workSwXxModle.getModel().getNodeId())) {
                Toast.makeText(this, "本操作请前往内网完成", Toast.LENGTH_SHORT).show();
                return;

            }
            // At this node the settlement choice, document number and reconciliation choice are
            // copied into the model, but no request is sent.
            if ("OA_CWGL_CLFBX_CN".equals(workSwXxModle.getModel().getNodeId())) {
                workSwXxModle.getModelLm().setJsfsmc(tvCwshJsfs.getText().toString());
                workSwXxModle.getModelLm().setJsfsbm(jsfsbm);
                workSwXxModle.getModelLm().setPjhm(tvCwshPjhm.getText().toString());
                workSwXxModle.getModelLm().setSfyhdzbm(tvSfyhdzbm);
                workSwXxModle.getModelLm().setSfyhdzmc(tvCwshSfyhdz.getText().toString());
                Toast.makeText(this, "本操作请前往内网完成", Toast.LENGTH_SHORT).show();
                return;

            }


            if ("OA_CWGL_CLFBX_CWSP".equals(workSwXxModle.getModel().getNodeId())) {
                workSwXxModle.getModelLm().setCwhsmc(tvCwsh.getText().toString());
                workSwXxModle.getModelLm().setCwhsbm(cwhsbm);
                workSwXxModle.getModelLm().setCwhshzjedx(tvCwshBzjeDx.getText().toString());
                workSwXxModle.getModelLm().setCwhshzjexx(tvCwshBzjeXx.getText().toString());
                workSwXxModle.getModelLm().setCwhszsf(tvCwshZsf.getText().toString());
                workSwXxModle.getModelLm().setCwhsccdjtf(tvCwshCcdjtf.getText().toString());
                workSwXxModle.getModelLm().setCwhshsbzf(tvCwshHsbzf.getText().toString());
                workSwXxModle.getModelLm().setCwhsqt(tvCwshQt.getText().toString());
                workSwXxModle.getModelLm().setCwhsccrc(tvCwshCcrc.getText().toString());
                workSwXxModle.getModelLm().setCwhscsjjtf(tvCwshCsjjtf.getText().toString());
                //校验
                if ("".equals(tvCwsh.getText().toString())) {
                    Toast.makeText(this, "请确认是否已审核", Toast.LENGTH_SHORT).show();
                    return;
                }

            }

            // Copies the settlement fields into the model first, so they are already in the model
            // even when a check below rejects the step.
            if ("OA_CWGL_CLFBX_BL".equals(workSwXxModle.getModel().getNodeId())) {

                workSwXxModle.getModelLm().setJsfsmc(tvCwshJsfs.getText().toString());
                workSwXxModle.getModelLm().setJsfsbm(jsfsbm);
                workSwXxModle.getModelLm().setPjhm(tvCwshPjhm.getText().toString());
                workSwXxModle.getModelLm().setSfyhdzbm(tvSfyhdzbm);
                workSwXxModle.getModelLm().setSfyhdzmc(tvCwshSfyhdz.getText().toString());
                // An empty or null code stops the step here.
                if (jsfsbm == null || "".equals(jsfsbm)) {
                    Toast.makeText(this, "请选择结算方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (tvSfyhdzbm == null || "".equals(tvSfyhdzbm)) {
                    Toast.makeText(this, "请选择是否银行对账", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            // Disabling the button blocks repeated taps while the save is in flight. The code-999
            // reply turns it back on, whether the save parsed or failed.
            workSwXxModle.getModel().setColumn10(column10);
            tvSaveNext.setEnabled(false);
            tvSaveNext.setText("提交中");
            saveSpdxx();

        }
        // Fetches the main document's file paths under code 23. The file is opened only once that
        // reply arrives.
        if (view.getId() == R.id.llZw) {
            selectzw();
        }
        // The attachment screen receives only the form id and loads its own data.
        if (view.getId() == R.id.llFj) {
            Intent intent = new Intent(this, FjspdActivity.class);
            intent.putExtra("spdid", spdid);
            startActivity(intent);
        }
    }


    /**
     * Sends the whole model, the opinion record and the form data list as JSON strings, together
     * with the task id, under code 999. SpdDataZhUtils.saveSpdXx runs first, so anything it
     * changes in workSwXxModle is part of the payload.
     */
    public void saveSpdxx() {
        SpdDataZhUtils.saveSpdXx(workSwXxModle);
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        // When no opinion record has been built, Gson writes the string "null" for this entry.
        map.put("spyjModel", gson.toJson(spyjListModle));
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId", workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_editSaveSpd",
                map, 999, 2);
    }

    /**
     * Reads the opinion text from the opinion view and builds a new record from it together with
     * the model, so no earlier record is reused. Then it saves.
     */
    public void saveSpYj() {
        String id = spdSpyjView.getEidtViewString();
        spyjListModle = new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle, spyjListModle, id);
        saveSpdxx();
    }


    public void selectzw() {
        Map<String, String> map = new HashMap<>();
        map.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findWsFileBySpId",
                map, 23, 2);
    }

    /**
     * Downloads the file at fileurl through the given server method. When the download completes,
     * it hands the local path to openFile.
     */
    public void openzw(String fileurl, String method) {
        MyHttpCliet myHttpCliet = new MyHttpCliet(this);
        Map<String, String> map = new ArrayMap<>();
        map.put("filePath", fileurl);
        // Uses the part of the path from the last '/' onward as the download name; for example,
        // "/a/b/doc.pdf" gives "/doc.pdf". A path with no '/' makes lastIndexOf return -1, and
        // substring then throws.
        String filename = fileurl.substring(fileurl.lastIndexOf("/"), fileurl.length());
        myHttpCliet.httpGetFile(ConfigUtil.ydbgfileurl, method, map, new UploadDownloadlistener() {
            @Override
            public void onDownloadCompleted(String path) {
                File file = new File(path);
                openFile(file);
            }

            @Override
            public void onCompleteRateChanged(long progress) {

            }

            @Override
            public void onStartDownLoad() {

            }
        }, filename);
    }


    /**
     * Opens a downloaded file by its MIME type. PDFs go to the in-app viewer and anything else
     * goes to an external app.
     */
    public void openFile(File file) {
        //打开文件
        Intent intent = new Intent();
        //设置intent的Action属性
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //获取文件file的MIME类型
        String type = ConfigUtil.getMIMEType(file);
        //设置intent的data和Type属性
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //android 7.0  需要注意FileProvide也需要适配
            uri = UriUtils.getUri(this, file);
        } else {
            uri = Uri.fromFile(file);
        }
        // The PDF path keeps ACTION_VIEW and the new-task flag but names PdfShowActivity directly,
        // and passes the URI as the "uri" extra, not as intent data.
        if ("application/pdf".equals(type)) {
            intent.putExtra("uri", uri);
            intent.setClass(this, PdfShowActivity.class);
            startActivity(intent);
        } else {
            // The external viewer needs the read grant to open the content URI produced on newer
            // Android versions.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
            startActivity(intent);
        }
    }


    /**
     * Dispatches every reply by its request code. Any code without its own case falls to default
     * and is read as a selection list, which is how codes 9994, 9995 and 9996 reach the popup.
     */
    @Override
    public void httpResponse(final Message msg) {
        super.httpResponse(msg);

        switch (msg.what) {

            // Full form load. It creates workSwXxModle, rebuilds both detail lists, then fills the
            // rest of the screen through setdata. If the JSON fails to parse, the screen is left
            // as it was and workSwXxModle keeps its old value.
            case 22:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    workSwXxModle = WorkSwXxModle.objectFromData(jsonObject.getString("data"));
                    //申请详细
                    list.clear();
                    list.addAll(workSwXxModle.getListSqxx());
                    // The records adapter also gets the transport code and the start and end times
                    // from the model.
                    Ccbx3Adapter adapter = new Ccbx3Adapter(CcbxDetailActivity.this, list, workSwXxModle.getModelLm().getJtgjbm(), workSwXxModle.getModelLm().getKssj(), workSwXxModle.getModelLm().getJssj());
                    listView.setAdapter(adapter);
                    //科目信息
                    listKms.clear();
                    listKms.addAll(workSwXxModle.getListkm());
                    Ccbx1Adapter ccbx1Adapter = new Ccbx1Adapter(CcbxDetailActivity.this, listKms);
                    lvCcbx1.setAdapter(ccbx1Adapter);

                    // setdata runs last because it reads the model that was just parsed.
                    setdata();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Save reply. The body has its own JSON string under "data", and its "status" field
            // decides between success and the failure toast.
            case 999:
                try {
                    JSONObject jsonObject1 = new JSONObject(msg.obj.toString());


                    JSONObject jsonObject = new JSONObject(jsonObject1.getString("data"));
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    if ("success".equals(jsonObject.getString("status"))) {
                        // flagSpyj was set by setdata from the node's opinion setting. A value of
                        // 1 opens the opinion screen with this screen's own intent extras. Any
                        // other value opens the next-step screen with the ids returned by the
                        // save.
                        if (flagSpyj == 1) {
                            Intent intent = this.getIntent();
                            Intent intent1 = new Intent(this, SpyjSpdActivity.class);
                            intent1.putExtra("id", intent.getStringExtra("id"));
                            intent1.putExtra("modulecode", intent.getStringExtra("modulecode"));
                            intent1.putExtra("taskid", intent.getStringExtra("taskid"));
                            intent1.putExtra("nodeid", intent.getStringExtra("nodeid"));
                            startActivity(intent1);
                        } else {
                            Intent intent = new Intent(this, JdSpdActivity.class);
                            // Each getString throws JSONException if its key is missing. That
                            // sends control to the catch below, which shows the failure toast even
                            // though the save reported success.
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
                            intent.putExtra("spdcode",workSwXxModle.getModel().getSpdCode());
                            startActivity(intent);
                        }

                    } else {

                        Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();

                    }


                } catch (JSONException e) {
                    // A reply that cannot be parsed turns the button back on and reports failure,
                    // the same as a failed status.
                    e.printStackTrace();
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
                }
                break;
            case 789:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Main document reply. The first path that is neither null nor empty is opened, in
            // order pdfgzlj, then pdflj, then wjlj. The last one is passed on without any check.
            case 23:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.getString("data") != null) {
                        SpdZwModle spdZwModle = SpdZwModle.objectFromData(jsonObject.getString("data"));
                        if (spdZwModle != null) {
                            if (spdZwModle.getPdfgzlj() != null && !"".equals(spdZwModle.getPdfgzlj())) {
                                openzw(spdZwModle.getPdfgzlj(), "ydbg_getWsFileOtputStream");

                            } else if (spdZwModle.getPdflj() != null && !"".equals(spdZwModle.getPdflj())) {
                                openzw(spdZwModle.getPdflj(), "ydbg_getWsFileOtputStream");

                            } else {
                                openzw(spdZwModle.getWjlj(), "ydbg_getWsFileOtputStream");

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

            // Linked-form reply. It only shows a toast when column5 is null or empty.
            case 1234:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    WorkSwXxModle.ModelModle modelModle = WorkSwXxModle.ModelModle.objectFromData(jsonObject.getString("data"));
                    if (modelModle.getColumn5() == null || "".equals(modelModle.getColumn5())) {
                        Toast.makeText(this, "没有用车审批单信息", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Any other code is read as a list of text/value pairs for the popup, and msg.what is
            // passed along so the item click knows which field to fill.
            default:
                try {
                    showpopuwindon(SpdSpyjSxqModle.objectFromDataList(
                            new JSONObject(msg.obj.toString()).getString("data")
                    ), msg.what);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;


        }
    }

    /**
     * Picks the screen that follows a successful save. It starts at 1, and setdata sets it to 2
     * only when the node needs no opinion and type is not "2".
     */
    private int flagSpyj = 1;


    /**
     * Shows a centred list of choices over a dimmed window. The type argument is the request code,
     * and it decides which text view and which code field a tapped item fills.
     */
    public void showpopuwindon(List<SpdSpyjSxqModle> list, int type) {

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Sizes the popup from the screen size; for example, a 1080x1920 screen gives a 648x768
        // popup.
        int width = (int) (metrics.widthPixels * 0.6);  //设置popuwindow的宽度
        int hegith = (int) (metrics.heightPixels * 0.4);  //设置popuwindow的高度
        popupWindow = new PopupWindow(width, hegith);

        View contentView = LayoutInflater.from(CcbxDetailActivity.this).inflate(R.layout.popuw_clgl_ycsq, null);
        popupWindow.setContentView(contentView);
        ListView listView = (ListView) contentView.findViewById(R.id.listview);
        ClglSelectClRyAdapter clglSelectClRyAdapter = new ClglSelectClRyAdapter(list, CcbxDetailActivity.this);
        listView.setAdapter(clglSelectClRyAdapter);
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only 9994, 9995 and 9996 are handled. For any other code a tap does nothing and
                // the popup stays open.
                switch (type) {
                    case 9994:
                        popupWindow.dismiss();
                        tvCwsh.setText(list.get(i).getText());
                        cwhsbm = list.get(i).getVal();
                        break;
                    case 9995:
                        popupWindow.dismiss();
                        tvCwshJsfs.setText(list.get(i).getText());
                        jsfsbm = list.get(i).getVal();
                        break;
                    case 9996:
                        popupWindow.dismiss();
                        tvCwshSfyhdz.setText(list.get(i).getText());
                        tvSfyhdzbm = list.get(i).getVal();
                        break;

                }


            }
        });
        // Restores full window opacity however the popup closes, whether by an item tap or a touch
        // outside.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The dimming is set after the popup is shown, and the dismiss listener undoes it.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.4f); //设置屏幕透明度
    }

    /**
     * Changes the alpha of the whole activity window, so 0.4 dims everything behind the popup and
     * 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * Fills every view from workSwXxModle and sets visibility and edit rights by node. It expects
     * the model, its sub-models and at least four flow nodes to be present; fewer flow nodes would
     * make get() throw IndexOutOfBoundsException.
     */
    public void setdata() {
        // The two views are shown when the node id contains any one of three substrings, checked
        // as a plain contains on the id.
        if (workSwXxModle.getModel().getNodeId().contains("HG")
                || workSwXxModle.getModel().getNodeId().contains("WSFB")
                || workSwXxModle.getModel().getNodeId().contains("QZ")) {
            llCyqk.setVisibility(View.VISIBLE);
            llCy.setVisibility(View.VISIBLE);
        } else {
            llCyqk.setVisibility(View.GONE);
            llCy.setVisibility(View.GONE);

        }
        // With no node model, a node that does not require an opinion, or type "2", the next-step
        // bar is shown with flagSpyj set to 2. With type "2" the bar and llCy are hidden instead.
        // In every case linearlayout is hidden.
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
        title.setText(workSwXxModle.getModel().getFymc() + workSwXxModle.getSpdModel().getFunctionName());
        tvCcsy.setText(workSwXxModle.getModel().getColumn7());
        tvCclx.setText(workSwXxModle.getModelLm().getCclxmc());
        // Keeps the first 11 characters of each time string. A string shorter than 11 characters
        // makes substring throw.
        tvKssj.setText(workSwXxModle.getModelLm().getKssj().substring(0, 11));
        tvJssj.setText(workSwXxModle.getModelLm().getJssj().substring(0, 11));
        tvCcts.setText(workSwXxModle.getModelLm().getTs());
        tvCcdd.setText(workSwXxModle.getModelLm().getCcddmc());
        tvFw.setText(workSwXxModle.getModelLm().getCcfw());
        tvJtgj.setText(workSwXxModle.getModelLm().getJtgjmc());
        //财务
        tvCwsh.setText(workSwXxModle.getModelLm().getCwhsmc());
        tvCwshBzjeDx.setText(workSwXxModle.getModelLm().getCwhshzjedx());
        tvCwshBzjeXx.setText(workSwXxModle.getModelLm().getCwhshzjexx());
        tvCwshZsf.setText(workSwXxModle.getModelLm().getCwhszsf());
        tvCwshCcdjtf.setText(workSwXxModle.getModelLm().getCwhsccdjtf());
        tvCwshHsbzf.setText(workSwXxModle.getModelLm().getCwhshsbzf());
        tvCwshQt.setText(workSwXxModle.getModelLm().getCwhsqt());
        tvCwshCcrc.setText(workSwXxModle.getModelLm().getCwhsccrc());
        tvCwshCsjjtf.setText(workSwXxModle.getModelLm().getCwhscsjjtf());

        tvCwshJsfs.setText(workSwXxModle.getModelLm().getJsfsmc());
        tvCwshPjhm.setText(workSwXxModle.getModelLm().getPjhm());
        tvCwshSfyhdz.setText(workSwXxModle.getModelLm().getSfyhdzmc());


        tvBxjeDx.setText(workSwXxModle.getModelLm().getHjjedx());
        tvBxjeXx.setText(workSwXxModle.getModelLm().getHjjexx());
        tvYspj.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "yspj_input"));
        tvBz187.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "remark_textarea"));

        //判断权限

        if ("OA_CWGL_CLFBX_CWSP".equals(workSwXxModle.getModel().getNodeId())) {
            // At the finance review node, the review choice and the amount fields become editable,
            // and the settlement fields stay locked.
            tvCwsh.setEnabled(true);
            tvCwshZsf.setEnabled(true);
            tvCwshCsjjtf.setEnabled(true);
            tvCwshHsbzf.setEnabled(true);
            tvCwshQt.setEnabled(true);
            tvCwshCcrc.setEnabled(true);
            tvCwshBzjeXx.setEnabled(true);
            tvCwshBzjeDx.setEnabled(true);
            tvCwshCcdjtf.setEnabled(true);
            tvCwshJsfs.setEnabled(false);
            tvCwshSfyhdz.setEnabled(false);
            tvCwshPjhm.setEnabled(false);

        } else if ("OA_CWGL_CLFBX_BL".equals(workSwXxModle.getModel().getNodeId())) {
            // At the handling node the two groups swap: the settlement fields open and the review
            // fields lock.
            tvCwsh.setEnabled(false);
            tvCwshZsf.setEnabled(false);
            tvCwshCsjjtf.setEnabled(false);
            tvCwshHsbzf.setEnabled(false);
            tvCwshQt.setEnabled(false);
            tvCwshCcrc.setEnabled(false);
            tvCwshBzjeXx.setEnabled(false);
            tvCwshBzjeDx.setEnabled(false);
            tvCwshCcdjtf.setEnabled(false);
            tvCwshJsfs.setEnabled(true);
            tvCwshSfyhdz.setEnabled(true);
            tvCwshPjhm.setEnabled(true);
        }


        // column5 is shown only when the form data entry for "bxyjbm_select" equals this exact
        // text.
        if ("有出差审批".equals(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "bxyjbm_select"))) {
            tvYjzy.setText(workSwXxModle.getModel().getColumn5());
        }

        // Seeds the picked codes from the model. Without this, a next step taken without opening a
        // popup would write null codes back, and the handling-node checks would reject it.
        cwhsbm = workSwXxModle.getModelLm().getCwhsbm();
        jsfsbm = workSwXxModle.getModelLm().getJsfsbm();
        tvSfyhdzbm = workSwXxModle.getModelLm().getSfyhdzbm();
        column10 = workSwXxModle.getModel().getColumn10();


        // Each selector view opens a list query whose request code matches the popup type that
        // fills it.
        tvCwsh.setOnClickListener(view ->
        {
            selectClglXX(9994, "3");
        });


        tvCwshJsfs.setOnClickListener((view -> {
            selectClglXX9995(9995, "3");
        }));

        tvCwshSfyhdz.setOnClickListener((view -> {
            selectClglXX9996(9996, "3");
        }));
        // Each opinion list is built from one flow node, in order: index 0 feeds listView1, up to
        // index 3 for listView4.
        adapter1 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(0).getSpyjList()), this);
        adapter2 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(1).getSpyjList()), this);
        adapter3 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(2).getSpyjList()), this);
        adapter4 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(3).getSpyjList()), this);

        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);
        listView3.setAdapter(adapter3);
        listView4.setAdapter(adapter4);


        // Each list is sized to its full content after its adapter is set, because the sizing
        // reads the adapter's item count.
        setListViewHeightBasedOnChildren(listView1);
        setListViewHeightBasedOnChildren(listView2);
        setListViewHeightBasedOnChildren(listView3);
        setListViewHeightBasedOnChildren(listView4);
    }

    /**
     * Wraps the data code in a JSON string under "mapPar" next to selectid. The reply comes back
     * under requstcode and reaches the popup through the default branch. The two methods below
     * differ only in the data code they send.
     */
    public void selectClglXX(int requstcode, String selectid) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> map1 = new HashMap<>();
        map.put("dataCode", "CWGL_CWHS");
        map1.put("selectid", selectid);
        map1.put("mapPar", new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect",
                map1, requstcode, 2);
    }

    public void selectClglXX9995(int requstcode, String selectid) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> map1 = new HashMap<>();
        map.put("dataCode", "CWGL_JSFS");
        map1.put("selectid", selectid);
        map1.put("mapPar", new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect",
                map1, requstcode, 2);
    }

    public void selectClglXX9996(int requstcode, String selectid) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> map1 = new HashMap<>();
        map.put("dataCode", "SPD_SF");
        map1.put("selectid", selectid);
        map1.put("mapPar", new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect",
                map1, requstcode, 2);
    }

    /**
     * Sets a list's height to the total height of all its rows, so every row shows at once. A list
     * with no adapter is left unchanged.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Builds a fresh view for every item, so the cost grows with the item count.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // Measure specs of 0 are MeasureSpec.UNSPECIFIED, so each row reports its natural
            // height instead of one limited by a parent.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Height is the sum of the measured rows plus one divider between each pair. For example,
        // 3 rows of 100px with a 2px divider give 304. With no rows the result is 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Updates a form data entry by key, or appends a new one. Every entry with a matching key is
     * updated, so duplicate keys all get the new value.
     */
    public void setSpDataJsonModle(List<WorkSwXxModle.SpdDataJsonModle> spdDataJson, String spdkey, String spdValue) {
        boolean isUpdate = false;
        for (int i = 0; i < spdDataJson.size(); i++) {
            // Calls equals on the stored key, so an entry whose key is null throws
            // NullPointerException.
            if (spdDataJson.get(i).getSpdKey().equals(spdkey)) {
                spdDataJson.get(i).setSpdValue(spdValue);
                isUpdate = true;
            }
        }
        if (!isUpdate) {
            // The data type is the text after the first '_'; for example, "remark_textarea" gives
            // "textarea". A key with no '_' makes keys[1] throw ArrayIndexOutOfBoundsException.
            String[] keys = spdkey.split("_");
            WorkSwXxModle.SpdDataJsonModle spdDataJsonModle = new WorkSwXxModle.SpdDataJsonModle();
            spdDataJsonModle.setSpdValue(spdValue);
            spdDataJsonModle.setSpdKey(spdkey);
            spdDataJsonModle.setDataType(keys[1]);
            spdDataJson.add(spdDataJsonModle);
        }
    }


}
