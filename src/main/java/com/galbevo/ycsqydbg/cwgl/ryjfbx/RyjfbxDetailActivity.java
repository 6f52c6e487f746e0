/*
 * Loads one workflow approval form from the server and shows its header text, amount rows and four
 * lists of approval opinions. It lets the current workflow node fill its finance fields, save, or
 * move on to the next step. Every request goes through httpRequst, and each reply comes back to
 * httpResponse tagged with its request code: 22 loads the form, 23 returns body file paths, 999
 * answers a save, 789 answers the opinion query, and 9994 to 9996 return option lists for a popup
 * picker. The loaded model sits in workSwXxModle and is shared by setdata, onClick and the save
 * methods, so the code 22 reply must arrive before either save button does anything. A successful
 * save reply then opens one of two screens, chosen through flagSpyj.
 */
package com.galbevo.ycsqydbg.cwgl.ryjfbx;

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
import com.galbevo.ycsqydbg.cwgl.model.RmbUntil;
import com.galbevo.ycsqydbg.cwgl.ryjfbx.adapter.Ccbx3Adapter;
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
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RyjfbxDetailActivity extends BaseActivity implements View.OnClickListener {
    WorkSpyjAdapter adapter1;
    WorkSpyjAdapter adapter2;
    WorkSpyjAdapter adapter3;
    WorkSpyjAdapter adapter4;
    WorkSpyjAdapter adapter5;
    WorkSpyjAdapter adapter6;
    WorkSpyjAdapter adapter7;

    private EditText etNbryj;
    private TextView tvBxjedx;
    private TextView tvBxjeXx;

    private TextView tvBxyj;
    private TextView tvCwhs;
    private EditText tvHzjeDx;
    private EditText tvHzjeXx;
    private TextView tvSfyhdz;
    private TextView tvJsfs;

    private EditText tvPjhm;
    private TextView tvYspj;
    /**
     * Code paired with the text in tvJsfs. It is set from the loaded model in setdata or from a
     * popup pick under request 9995, and on the OA_CWGL_GRJFBX_BL node it must be non-empty before
     * the next step is sent.
     */
    private String jsfsbm;
    /**
     * Code paired with the text in tvCwhs. It is set in setdata from the model and replaced by a
     * popup pick under request 9994.
     */
    private String cwhsbm;
    /**
     * Id of the form, taken from the "id" extra in getdata and sent with the body file, attachment
     * and opinion requests.
     */
    private String spdid;
    /**
     * Code paired with the text in tvSfyhdz. It is set in setdata or by a pick under request 9996,
     * and it is required on the OA_CWGL_GRJFBX_BL node.
     */
    private String tvSfyhdzbm;
    private LinearLayout llCyqk;
    private LinearLayout llZw;
    private LinearLayout llLc;
    private LinearLayout llFj;
    private LinearLayout llCy;
    LinearLayout ivBack;
    TextView title, titlename, tvSave,tvSaveNext;

    MyListVIew listView1, listView2, listView3, listView4, listView5, listView6, listView7;
    MyListVIew listview8;
     LinearLayout linearlayout;
     LinearLayout nextlayout;

    /**
     * Form model from the last code 22 reply. It stays null until that reply is parsed, which is
     * why onClick ignores both save buttons before then.
     */
    WorkSwXxModle workSwXxModle;
    /**
     * Opinion sent with each save. It stays null unless saveSpYj has built one, and Gson then
     * writes it as the text null in the spyjModel field.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;
    SpdSpyjView spdSpyjView ;
    List<WorkSwXxModle.ListSqxx> list = new ArrayList<>();
    /**
     * Amount rows of the loaded form. This list object is kept and refilled in place, so the
     * adapter built in httpResponse and the total listener set in setdata both read the same rows.
     */
    List<WorkSwXxModle.ListKm> listKms = new ArrayList<>();
    private Ccbx3Adapter adapterBx;
    private WrapContentListView listView;
    private TextView tvBz;
    private TextView tvhdr;
    private TextView tvhgr;
    private TextView tvhjcd;
    private TextView tvfwzh;
    private TextView tvBt;
    private TextView tvfcrq;
    private TextView tvwyr;
    private TextView tvjssj;
    private TextView tvngr;
    private TextView tvngdw;
    private TextView tvzs;
    private TextView tvcs;
    private TextView tvxf1;
    private TextView tvxf2;
    private TextView tvNwfb;
    private TextView tvFblm;
    private TextView tvQsfycy;
    private MyListVIew lvRyjfbx;
    private MyListVIew lvCcbx1;
    private PopupWindow popupWindow;
    private TextView tvFs;
    private int lctype = 1;
    /**
     * Value of the "type" extra. When it is "2", setdata hides the next-step bar and the llCy
     * entry.
     */
    private String type;
    private TextView tvfwfs;
    private TextView tvYjzy;
    /**
     * Chooses the screen opened after a successful save. 1 opens SpyjSpdActivity with this
     * screen's own extras; 2 opens JdSpdActivity with fields from the save reply. setdata sets it
     * from the node's settings.
     */
    private int flagSpyj=1;
    /**
     * Raw text of tvHzjeXx, stored by the watcher in initViews even when it does not parse as a
     * number. onClick rejects the next step when this is empty and tvCwhs reads 未核.
     */
    private String jexx;
    private Double jexxDouble;
    /**
     * Only builds the views here; loading the data waits for onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ryjfbx_detail);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the next-step screen or from a file viewer
        // reloads the form and its opinions.
        getdata();
    }

    /**
     * Sends the detail request under code 22 with the four extras this screen was started with,
     * then sends the opinion query. The detail reply is handled in httpResponse, which sets
     * workSwXxModle and calls setdata.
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
    }

    /**
     * Finds all views, links the two amount fields and disables every finance input. setdata later
     * enables the inputs that the current node may edit.
     */
    private void initViews() {

        tvBt=findViewById(R.id.tvBt);
        tvfwzh=findViewById(R.id.tvfwzh);
        tvfcrq=findViewById(R.id.tvfcrq);
        tvhjcd=findViewById(R.id.tvhjcd);
        tvhgr=findViewById(R.id.tvhgr);
        tvfwfs=findViewById(R.id.tvfwfs);
        tvjssj=findViewById(R.id.tvjssj);
        listView=findViewById(R.id.listView);
        lvRyjfbx=findViewById(R.id.lvRyjfbx);
        lvCcbx1=findViewById(R.id.lvCcbx1);

        tvwyr=findViewById(R.id.tvwyr);
        tvhdr=findViewById(R.id.tvhdr);
        tvzs=findViewById(R.id.tvzs);
        tvcs=findViewById(R.id.tvcs);
        tvxf1=findViewById(R.id.tvxf1);
        tvxf2=findViewById(R.id.tvxf2);
        tvNwfb=findViewById(R.id.tvNwfb);
        tvFblm=findViewById(R.id.tvFblm);
        tvQsfycy=findViewById(R.id.tvQsfycy);
        tvFs=findViewById(R.id.tvFs);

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
        ivBack = findViewById(R.id.iv_back);
        llZw = findViewById(R.id.llZw);
        llCyqk = findViewById(R.id.llCyqk);
        llLc = findViewById(R.id.llLc);
        llFj = findViewById(R.id.llFj);
        llCy = findViewById(R.id.llCy);
        titlename = findViewById(R.id.titlename);
        spdSpyjView=findViewById(R.id.spdspyj);
        tvBxjedx= (TextView) findViewById(R.id.tvBxjedx);
        tvBxjeXx= (TextView) findViewById(R.id.tvBxjeXx);
        tvBxyj=findViewById(R.id.tvBxyj);
        tvYspj=findViewById(R.id.tvYspj);
        tvCwhs=findViewById(R.id.tvCwhs);
        tvHzjeXx=findViewById(R.id.tvHzjeXx);
        tvHzjeDx=findViewById(R.id.tvHzjeDx);
        tvJsfs=findViewById(R.id.tvJsfs);
        tvPjhm=findViewById(R.id.tvPjhm);
        tvSfyhdz=findViewById(R.id.tvSfyhdz);
        tvYjzy=findViewById(R.id.tvYjzy);
        // Keeps the uppercase amount in tvHzjeDx in step with the number typed into tvHzjeXx. The
        // setText calls in setdata also run this watcher.
        tvHzjeXx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    // Stored before parsing, so jexx holds the text even when parsing fails.
                    jexx= s.toString();
                    jexxDouble = Double.parseDouble(jexx);
                    tvHzjeDx.setText(RmbUntil.number2CNMontrayUnit(new BigDecimal(jexxDouble)));
            } catch(
            Exception e)
            {
                // Empty or non-numeric text lands here, and tvHzjeDx keeps its previous value.
                e.printStackTrace();
            }


            }

        });

        // Disabled views get no clicks, so the popup pickers bound in setdata stay closed until
        // setdata enables their views for the current node.
        tvCwhs.setEnabled(false);
        tvHzjeDx.setEnabled(false);
        tvHzjeXx.setEnabled(false);
        tvJsfs.setEnabled(false);
        tvSfyhdz.setEnabled(false);
        tvPjhm.setEnabled(false);
        tvSave.setOnClickListener(this);
        tvSaveNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llZw.setOnClickListener(this);
        llCyqk.setOnClickListener(this);
        llLc.setOnClickListener(this);
        llFj.setOnClickListener(this);
        llCy.setOnClickListener(this);
    }

    /**
     * Requests the form's opinion data under code 789. httpResponse parses that reply and does
     * nothing else with it.
     */
    private void getYsyj() {
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();

        map.put("lx", "ysyj");
        map.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_queryClxxList", map, 789, 2);

    }

    /**
     * Handles back, both save buttons, the body file entry and the attachment entry. The ids are
     * tested in separate if statements, and only the branch whose id matches the view runs.
     */
    @Override
    public void onClick(View v) {
        // finish does not return, so the checks below still run but match no other id.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        // Before the code 22 reply the model is null, and the save branches below would
        // dereference it.
        if (workSwXxModle == null && (v.getId() == R.id.tvSave || v.getId() == R.id.tvSaveNext)) {
            return;
        }
        if (v.getId() == R.id.tvSave) {
            // Without a node model the form is sent as it is. With one, saveSpYj first builds an
            // opinion from the opinion view.
            if (workSwXxModle.getNodeModel() == null) {
                saveSpdxx();
            } else {
                saveSpYj();
            }
        }
        if (v.getId() == R.id.tvSaveNext) {
            // On these two nodes the finance fields are copied into the model but nothing is sent.
            // A toast is shown and the method returns with the button still enabled.
            if ("OA_CWGL_GRJFBX_CWSH".equals(workSwXxModle.getModel().getNodeId())||"OA_CWGL_GRJFBX_NGRSQ".equals(workSwXxModle.getModel().getNodeId())) {

                workSwXxModle.getModelLm().setCwhsmc(tvCwhs.getText().toString());
                workSwXxModle.getModelLm().setCwhsbm(cwhsbm);
                workSwXxModle.getModelLm().setCwhshzjedx(tvHzjeDx.getText().toString());
                workSwXxModle.getModelLm().setCwhshzjexx(tvHzjeXx.getText().toString());
                Toast.makeText(this, "本操作请前往内网完成", Toast.LENGTH_SHORT).show();
                return;
            }if ("OA_CWGL_GRJFBX_CWSH".equals(workSwXxModle.getModel().getNodeId())) {

                if ("".equals(tvCwhs.getText().toString())) {
                    Toast.makeText(this, "请确认是否已审核", Toast.LENGTH_SHORT).show();
                    return;
                }
                workSwXxModle.getModelLm().setCwhsmc(tvCwhs.getText().toString());
                workSwXxModle.getModelLm().setCwhsbm(cwhsbm);
                workSwXxModle.getModelLm().setCwhshzjedx(tvHzjeDx.getText().toString());
                workSwXxModle.getModelLm().setCwhshzjexx(tvHzjeXx.getText().toString());
            }
            // On this node both codes must be picked before submitting. A null or empty code
            // is rejected here.
            if ("OA_CWGL_GRJFBX_BL".equals(workSwXxModle.getModel().getNodeId())) {

                if (jsfsbm == null || "".equals(jsfsbm)) {
                    Toast.makeText(this, "请选择结算方式", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (tvSfyhdzbm == null || "".equals(tvSfyhdzbm)) {
                    Toast.makeText(this, "请选择是否银行对账", Toast.LENGTH_SHORT).show();
                    return;
                }
                workSwXxModle.getModelLm().setJsfsmc(tvJsfs.getText().toString());
                workSwXxModle.getModelLm().setJsfsbm(jsfsbm);
                workSwXxModle.getModelLm().setPjhm(tvPjhm.getText().toString());
                workSwXxModle.getModelLm().setSfyhdzbm(tvSfyhdzbm);
                workSwXxModle.getModelLm().setSfyhdzmc(tvSfyhdz.getText().toString());
            }
            // Copies the same fields as the OA_CWGL_GRJFBX_BL branch but skips the required-code
            // checks, and it stops with a toast instead of sending.
            if ("OA_CWGL_GRJFBX_CN".equals(workSwXxModle.getModel().getNodeId())) {

                workSwXxModle.getModelLm().setJsfsmc(tvJsfs.getText().toString());
                workSwXxModle.getModelLm().setJsfsbm(jsfsbm);
                workSwXxModle.getModelLm().setPjhm(tvPjhm.getText().toString());
                workSwXxModle.getModelLm().setSfyhdzbm(tvSfyhdzbm);
                workSwXxModle.getModelLm().setSfyhdzmc(tvSfyhdz.getText().toString());


                Toast.makeText(this, "本操作请前往内网完成", Toast.LENGTH_SHORT).show();
                return;
            }
            // When tvCwhs reads 未核, empty amount text blocks the step. If the watcher has never
            // run, jexx is null rather than empty, and null passes this check.
            if("未核".equals(tvCwhs.getText().toString()))
            {
                if("".equals(jexx))
                {
                    Toast.makeText(this,"金额必填",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The button stays disabled and relabelled until the code 999 reply restores it, which
            // keeps a second tap from sending the form twice.
            tvSaveNext.setEnabled(false);
            tvSaveNext.setText("提交中");
            saveSpdxx();
        }

        if (v.getId() == R.id.llZw) {
            selectzw();
        }
        if (v.getId() == R.id.llFj) {
            Intent intent = new Intent(this, FjspdActivity.class);
            intent.putExtra("spdid", spdid);
            startActivity(intent);
        }

    }

    //保存数据
    public void saveSpdxx() {
        // Lets SpdDataZhUtils update the model before it is serialised. Then it posts the model,
        // the opinion, the form data list and the task id under code 999. Both save buttons end
        // here, so a plain save also opens the next screen when the reply reports success.
        SpdDataZhUtils.saveSpdXx(workSwXxModle);
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();

        map.put("model", gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel", gson.toJson(spyjListModle));
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId", workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_editSaveSpd", map, 999, 2);


    }

    /**
     * Builds a fresh opinion from the text in spdSpyjView and lets SpyjHelpUtil fill it from the
     * model and that text, then saves. The new opinion stays in spyjListModle for later saves as
     * well.
     */
    public void saveSpYj() {
        String str = spdSpyjView.getEidtViewString();
        spyjListModle = new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle, spyjListModle, str);
        saveSpdxx();
    }

    //选择正文附件
    public void selectzw() {
        // Asks for this form's body file paths. The code 23 reply picks one path and downloads it.
        Map<String, String> map = new HashMap<>();
        map.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findWsFileBySpId", map, 23, 2);
    }

    /**
     * Downloads filePath from the file service and opens the saved file when the download
     * completes. The start and progress callbacks do nothing.
     */
    public void openzw(String filePath, String url) {
        MyHttpCliet myHttpCliet = new MyHttpCliet(this);
        Map<String, String> map1 = new ArrayMap<>();
        map1.put("filePath", filePath);
        // Keeps the last path segment with its leading slash: "docs/x/a.pdf" gives "/a.pdf". For a
        // path with no slash, lastIndexOf returns -1 and substring throws.
        String fileName = filePath.substring(filePath.lastIndexOf("/"), filePath.length());//根据下载路径设置文件的保存名称
        myHttpCliet.httpGetFile(ConfigUtil.ydbgfileurl, url, map1, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onDownloadCompleted(String pathName) {
                File file = new File(pathName);
                openFile(file);
            }

            @Override
            public void onCompleteRateChanged(long completeRate) {
            }
        }, fileName);

    }


    /**
     * Opens a downloaded file. PDFs go to PdfShowActivity with the uri as an extra; other types go
     * to whichever app handles ACTION_VIEW for the file's MIME type.
     */
    public void openFile(File file) {
        Intent intent = new Intent();
        // 执行动作
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String mimetype = ConfigUtil.getMIMEType(file);
        Uri uri;
        //android 7.0适配
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            uri = UriUtils.getUri(this, file);
        } else {
            uri = Uri.fromFile(file);
        }
        if ("application/pdf".equals(mimetype)) {
            intent.putExtra("uri", uri);
            intent.setClass(this, PdfShowActivity.class);
            startActivity(intent);
        } else {
            // This flag gives the outside viewer app read access to the uri. PdfShowActivity runs
            // in this app and gets only the extra.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, mimetype);
            startActivity(intent);
        }

    }

    /**
     * Dispatches each server reply by the request code in msg.what, with the reply text in
     * msg.obj. Cases 22, 23, 999 and 789 catch only JSONException, so other failures in those
     * cases, including failures inside setdata, propagate.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);

        switch (msg.what) {
            case 22://获取数据
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());

                    WorkSwXxModle workSwXxModle = WorkSwXxModle.objectFromData(jsonObject.getString("data"));

                    this.workSwXxModle = workSwXxModle;

                    // Refills the shared row list in place and builds the adapter before setdata
                    // runs. setdata registers its total listener on adapterBx, which is still null
                    // on the first load until this line sets it.
                    listKms.clear();
                    listKms.addAll(workSwXxModle.getListkm());
                    adapterBx = new Ccbx3Adapter(this, listKms);
                    lvCcbx1.setAdapter(adapterBx);
//                    列表数据刷新

                    setdata();
                    System.out.println("节点名称===============" + workSwXxModle.getModel().getNodeId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 23://选择正文
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // getString throws JSONException when data is missing. The catch below only
                    // prints it, so no toast appears in that case.
                    if (jsonObject.getString("data") != null) {
                        SpdZwModle spdZwModle = SpdZwModle.objectFromData(jsonObject.getString("data"));
                        if (spdZwModle != null) {
                            // Source preference is pdfgzlj, then pdflj, then wjlj. With none set,
                            // the no-body toast is shown.
                            if (spdZwModle.getPdfgzlj() != null && !"".equals(spdZwModle.getPdfgzlj()))
                                openzw(spdZwModle.getPdfgzlj(), "ydbg_getWsFileOtputStream");
                            else if (spdZwModle.getPdflj() != null && !"".equals(spdZwModle.getPdflj()))
                                openzw(spdZwModle.getPdflj(), "ydbg_getWsFileOtputStream");
                            else if (spdZwModle.getWjlj() != null && !"".equals(spdZwModle.getWjlj()))
                                openzw(spdZwModle.getWjlj(), "ydbg_getWsFileOtputStream");
                            else
                                Toast.makeText(this, "当前没有正文", Toast.LENGTH_LONG).show();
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
            case 999:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // The data field is itself a JSON string, so it is parsed a second time to
                    // read status and the navigation fields.
                    JSONObject obj = new JSONObject(jsonObject.getString("data"));
                    // The button is restored before the status check, so both success and failure
                    // re-enable it. If the body cannot be parsed, the catch below restores it.
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    if ("success".equals(obj.getString("status"))) {

                     // flagSpyj was set by setdata from the node settings of the loaded form.
                     if(flagSpyj==1) {
                            // SpyjSpdActivity gets the same four extras this screen was opened
                            // with.
                            Intent intent = getIntent();
                            Intent intent2 = new Intent(this, SpyjSpdActivity.class);
                            intent2.putExtra("id",intent.getStringExtra("id"));
                            intent2.putExtra("modulecode",intent.getStringExtra("modulecode"));
                            intent2.putExtra("taskid",intent.getStringExtra("taskid"));
                            intent2.putExtra("nodeid",intent.getStringExtra("nodeid"));
                            startActivity(intent2);
                        }
                        else {
                            // JdSpdActivity is driven by the ids in the save reply. A missing key
                            // makes getString throw, and the catch then shows the save-failed
                            // toast.
                            Intent intent = new Intent(this, JdSpdActivity.class);
                            intent.putExtra("processInstanceId", obj.getString("processInstancesId"));
                            intent.putExtra("currentTaskId", obj.getString("taskId"));
                            intent.putExtra("flowCode", obj.getString("flowCode"));
                            intent.putExtra("primaryId", obj.getString("primaryId"));
                            intent.putExtra("moduleCode", obj.getString("moduleCode"));
                            intent.putExtra("nodeId", obj.getString("nodeId"));
                            intent.putExtra("userId", obj.getString("userId"));
                            intent.putExtra("userName", obj.getString("userName"));
                            intent.putExtra("deptNo", obj.getString("deptNo"));
                            intent.putExtra("fydm", obj.getString("fydm"));
                            intent.putExtra("dbid", obj.getString("dbid"));
                            intent.putExtra("spyjId", obj.getString("spyjId"));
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
                    Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
                }

                break;
            case 789:
                try {
                    // The reply is parsed only; nothing from it reaches the views.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            default:
                try {
                    // Every other code here is an option list requested by selectClglXX,
                    // selectClglXX9995 or selectClglXX9996. msg.what is passed to the popup so
                    // that a pick knows which field to fill.
                    List<SpdSpyjSxqModle> spdSpyjSxqModle = SpdSpyjSxqModle.objectFromDataList(new JSONObject(msg.obj.toString()).getString("data"));

                    showpopuwindon(spdSpyjSxqModle, msg.what);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Shows the option list in a centred popup 60% of the screen wide and 40% high, for example
     * 648 by 936 pixels on a 1080 by 2340 screen, and dims the window behind it. The type argument
     * decides which text and code field a tap fills; with any other value, a tap does nothing.
     */
    public void showpopuwindon(List<SpdSpyjSxqModle> list, int type) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = (int) (dm.widthPixels * 0.6);
        int height = (int) (dm.heightPixels * 0.4);

        popupWindow = new PopupWindow(width, height);
        View view = LayoutInflater.from(RyjfbxDetailActivity.this).inflate(R.layout.popuw_clgl_ycsq, null);
        popupWindow.setContentView(view);
        ListView listView = (ListView) view.findViewById(R.id.listview);
        listView.setAdapter(new ClglSelectClRyAdapter(list, this));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each case closes the popup, shows the picked text and keeps its value as the
                // code sent with the next step.
                switch (type) {
                    case 9994:
                        popupWindow.dismiss();
                        tvCwhs.setText(list.get(position).getText());
                        cwhsbm=list.get(position).getVal();
                        break;
                    case 9995:
                        popupWindow.dismiss();
                        tvJsfs.setText(list.get(position).getText());
                        jsfsbm=list.get(position).getVal();
                        break;
                    case 9996:
                        popupWindow.dismiss();
                        tvSfyhdz.setText(list.get(position).getText());
                        tvSfyhdzbm=list.get(position).getVal();
                        break;
                }
            }
        });
        //窗口关闭时恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // Restores full opacity however the popup is closed.
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // Dimming is applied after showing, and the dismiss listener sets alpha back to 1.0.
        backgroundAlpha(0.4f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window. The popup is a separate window and keeps
        // full opacity.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Comma-separated 1-based row numbers, rebuilt by the total listener in setdata with a
     * trailing comma: three rows give "1,2,3,".
     */
    String numbers = "";

    /**
     * Binds the loaded model to the screen. It wires the row total listener, shows or hides
     * sections by node id and by the type extra, and sets flagSpyj. It also fills the text and
     * code fields, binds the pickers, enables the inputs this node may edit and fills the four
     * opinion lists.
     */
    public void setdata() {

        adapterBx.addYuSuanEeDuTextChangedListener(new Ccbx3Adapter.YuSuanChangedListener() {

            // Runs when the adapter calls back. It renumbers each row's xh from 1 and sums bcbxje,
            // treating null or empty as 0. It writes the total in uppercase and with two decimals:
            // amounts 12.5 and 100 give 112.50. A non-numeric amount makes parseDouble throw here.
            @Override
            public void listview() {
                numbers = "";
                double bxall = 0;
                for (int i = 0; i < listKms.size(); i++) {
                    double cycbxed = 0;
                    if (listKms.get(i).getBcbxje() != null && !"".equals(listKms.get(i).getBcbxje())) {
                        cycbxed = Double.parseDouble(listKms.get(i).getBcbxje());
                    }
                    listKms.get(i).setXh(String.valueOf(i + 1));
                    numbers = numbers + String.valueOf(i + 1) + ",";
                    bxall = bxall + cycbxed;
                }
                String jedx = RmbUntil.number2CNMontrayUnit(new BigDecimal(bxall));
                DecimalFormat df = new DecimalFormat("######0.00");
                tvBxjedx.setText(jedx);
                tvBxjeXx.setText(""+df.format(bxall));
            }


        });
        // Node ids containing HG, WSFB or QZ show llCyqk and llCy; all other ids hide both.
        if ((workSwXxModle.getModel().getNodeId().contains("HG") ||
                workSwXxModle.getModel().getNodeId().contains("WSFB") ||
                workSwXxModle.getModel().getNodeId().contains("QZ")
        )) {
            llCyqk.setVisibility(View.VISIBLE);
            llCy.setVisibility(View.VISIBLE);
        } else {
            llCyqk.setVisibility(View.GONE);
            llCy.setVisibility(View.GONE);
        }
        // No node model, a node with sftxspyj 0, or type "2" takes this branch. Type "2" also
        // hides the next-step bar and leaves flagSpyj at its last value; the other two cases set
        // flagSpyj to 2. Every other case sets flagSpyj to 1.
        if(workSwXxModle.getNodeModel()==null||workSwXxModle.getNodeModel().getSftxspyj()==0||"2".equals(type))
        {
            linearlayout.setVisibility(View.GONE);
            if(!"2".equals(type)) {
                flagSpyj=2;
                nextlayout.setVisibility(View.VISIBLE);
            }
            else

            {
                nextlayout.setVisibility(View.GONE);
                llCy.setVisibility(View.GONE);

            }

        }
        else {
            flagSpyj=1;
            // linearlayout is hidden on every path through this if.
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
        }
        titlename.setText(workSwXxModle.getModel().getNodeName());
        title.setText(workSwXxModle.getModel().getFymc() + workSwXxModle.getSpdModel().getFunctionName());

        tvBt.setText(workSwXxModle.getModel().getColumn7());
        // Sets the totals from the server model. The row listener replaces them after a row
        // change.
        tvBxjedx.setText(workSwXxModle.getModelLm().getHjjedx());
        tvBxjeXx.setText(workSwXxModle.getModelLm().getHjjexx());
        tvBxyj.setText(workSwXxModle.getModel().getColumn6());
        tvYspj.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "yspj_input"));
        tvBz.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "bz_textarea"));
        tvCwhs.setText(workSwXxModle.getModelLm().getCwhsmc());
        // This setText runs the amount watcher, which rewrites tvHzjeDx from the number. The next
        // line then puts back the uppercase value stored on the server.
        tvHzjeXx.setText(workSwXxModle.getModelLm().getCwhshzjexx());
        tvHzjeDx.setText(workSwXxModle.getModelLm().getCwhshzjedx());
        tvJsfs.setText(workSwXxModle.getModelLm().getJsfsmc());
        tvPjhm.setText(workSwXxModle.getModelLm().getPjhm());
        tvSfyhdz.setText(workSwXxModle.getModelLm().getSfyhdzmc());
        // The codes come from the saved model, so a choice made earlier passes the
        // OA_CWGL_GRJFBX_BL checks in onClick without picking again.
        cwhsbm=workSwXxModle.getModelLm().getCwhsbm();
        jsfsbm=workSwXxModle.getModelLm().getJsfsbm();
        tvSfyhdzbm=workSwXxModle.getModelLm().getSfyhdzbm();
        // tvYjzy is filled only for this bxyjbm_select value; otherwise it keeps its layout text
        // or the text from an earlier load.
        if("有预算审批单".equals(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(),"bxyjbm_select")))
        {
            tvYjzy.setText(workSwXxModle.getModel().getColumn5());
        }
        // Each picker asks for its option list with its own request code. The reply comes back
        // through the default case of httpResponse to showpopuwindon.
        tvCwhs.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectClglXX(9994, "3");
                    }
                }
        );
        tvJsfs.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectClglXX9995(9995, "3");

                    }
                }
        );
        tvSfyhdz.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectClglXX9996(9996, "3");

                    }
                }
        );
        // OA_CWGL_GRJFBX_CWSH may pick tvCwhs and type the amount. OA_CWGL_GRJFBX_BL may pick the
        // two codes and type into tvPjhm. Other nodes keep the states set earlier.
        if ("OA_CWGL_GRJFBX_CWSH".equals(workSwXxModle.getModel().getNodeId())) {
            tvCwhs.setEnabled(true);
            tvHzjeDx.setEnabled(false);
            tvHzjeXx.setEnabled(true);
            tvJsfs.setEnabled(false);
            tvSfyhdz.setEnabled(false);
            tvPjhm.setEnabled(false);
        }
        if ("OA_CWGL_GRJFBX_BL".equals(workSwXxModle.getModel().getNodeId())) {
            tvCwhs.setEnabled(false);
            tvHzjeDx.setEnabled(false);
            tvHzjeXx.setEnabled(false);
            tvJsfs.setEnabled(true);
            tvSfyhdz.setEnabled(true);
            tvPjhm.setEnabled(true);
        }
        tvFs.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(), "ysfs_input"));
        // flowNodeList must hold at least four nodes, or get throws IndexOutOfBoundsException.
        // Node i fills listView number i + 1.
        adapter1 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(0).getSpyjList()), this);
        adapter2 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(1).getSpyjList()), this);
        adapter3 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(2).getSpyjList()), this);
        adapter4 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(3).getSpyjList()), this);
        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);
        listView3.setAdapter(adapter3);
        listView4.setAdapter(adapter4);

        // Each list is sized after its adapter is set, because the helper measures the adapter's
        // views.
        setListViewHeightBasedOnChildren(listView1);
        setListViewHeightBasedOnChildren(listView2);
        setListViewHeightBasedOnChildren(listView3);
        setListViewHeightBasedOnChildren(listView4);
    }

    /**
     * Sends selectid and mapPar, the JSON {"dataCode":"CWGL_CWHS"}, to ydbg_XptzSelect for an
     * option list. The request code returns in msg.what and chooses which field the popup fills.
     */
    public void selectClglXX(int requstCode, String selectid) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> map1 = new HashMap<>();
        map.put("dataCode", "CWGL_CWHS");
        map1.put("selectid", selectid);
        map1.put("mapPar", new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", map1, requstCode, 2);
    }public void selectClglXX9995(int requstCode, String selectid) {
        // Same request with dataCode CWGL_JSFS; setdata calls it with 9995.
        Map<String, String> map = new HashMap<>();
        Map<String, String> map1 = new HashMap<>();
        map.put("dataCode", "CWGL_JSFS");
        map1.put("selectid", selectid);
        map1.put("mapPar", new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", map1, requstCode, 2);
    }public void selectClglXX9996(int requstCode, String selectid) {
        // Same request with dataCode SPD_SF; setdata calls it with 9996.
        Map<String, String> map = new HashMap<>();
        Map<String, String> map1 = new HashMap<>();
        map.put("dataCode", "SPD_SF");
        map1.put("selectid", selectid);
        map1.put("mapPar", new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", map1, requstCode, 2);
    }

    /**
     * 动态设置listView的高度
     *
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        // Sets the height to the sum of the rows' measured heights plus the dividers between rows.
        // Three 120-pixel rows with 2-pixel dividers give 360 + 2 × 2 = 364. With no adapter, the
        // list is left unchanged.
        if (listAdapter == null) {
            return;
        }

        int totalHeigh = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {  //listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size.
            listItem.measure(0, 0);  //计算子项View 的宽高
            totalHeigh += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // max keeps an empty list at 0 instead of subtracting one divider.
        params.height = totalHeigh + (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
        listView.setLayoutParams(params);
    }

    /**
     * Sets val on every entry whose key equals key, duplicates included. With no match, it appends
     * a new entry whose data type is the second underscore-separated part, so "bz_textarea" gives
     * "textarea". A key with no underscore makes str[1] throw, and an entry with a null key makes
     * equals throw.
     */
    public void setSpDataJsonModle(List<WorkSwXxModle.SpdDataJsonModle> spdDataJsonModleList, String key, String val) {
        boolean found = false;
        for (int i = 0; i < spdDataJsonModleList.size(); i++) {
            if (spdDataJsonModleList.get(i).getSpdKey().equals(key)) {
                spdDataJsonModleList.get(i).setSpdValue(val);
                found = true;
            }
        }
        if (found == false) {
            String[] str = key.split("_");
            WorkSwXxModle.SpdDataJsonModle spdDataJsonModle = new WorkSwXxModle.SpdDataJsonModle();
            spdDataJsonModle.setSpdValue(val);
            spdDataJsonModle.setSpdKey(key);
            spdDataJsonModle.setDataType(str[1]);
            spdDataJsonModleList.add(spdDataJsonModle);
        }
    }
}
