/*
 * Shows one approval form, loaded by the id, modulecode, taskid and nodeid intent extras, and
 * saves it back to the ydbg server. Every request goes through httpRequst with a request code, and
 * the reply returns to httpResponse as msg.what: 22 is the form detail, 520 the DiaoDuRen list, 23
 * the file record, 999 the save result, and any other code is a pick list shown in a popup. The
 * form detail is parsed into workSwXxModle, which setdata, the save methods and selectClglXX all
 * read, so each of them needs a detail reply to have arrived first. setdata also sets flagSpyj,
 * and that flag decides which screen opens after a successful save.
 */
package com.galbevo.ycsqydbg.bxsq;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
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
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.ClglSelectClRyAdapter;
import com.galbevo.ycsqydbg.adapter.WorkSpyjAdapter;
import com.galbevo.ycsqydbg.adapter.YccqAdapter;
import com.galbevo.ycsqydbg.adapter.YccqAdapterCcry;
import com.galbevo.ycsqydbg.model.DiaoDuRenModel;
import com.galbevo.ycsqydbg.model.SpdSpyjSxqModle;
import com.galbevo.ycsqydbg.model.SpdZwModle;
import com.galbevo.ycsqydbg.model.SpyjHelpUtil;
import com.galbevo.ycsqydbg.model.WorkSwXxModle;
import com.galbevo.ycsqydbg.model.YcsqModel;
import com.galbevo.ycsqydbg.util.CommonToJump;
import com.galbevo.ycsqydbg.util.ConfigUtil;
import com.galbevo.ycsqydbg.util.DiaoDuRenListDialog;
import com.galbevo.ycsqydbg.util.JdSpdActivity;
import com.galbevo.ycsqydbg.util.MyListVIew;
import com.galbevo.ycsqydbg.util.PdfShowActivity;
import com.galbevo.ycsqydbg.util.SpdDataZhUtils;
import com.galbevo.ycsqydbg.util.SpdSpyjView;
import com.galbevo.ycsqydbg.util.SpyjSpdActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles every view registered in initViews and tells them apart by view id; the
 * popups and the DiaoDuRen dialog use their own anonymous listeners.
 */
public class ApplicationForRepairActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ivBack;
    private TextView title, titlename;
    private TextView tvSave, tvSaveNext;
    private EditText tvTitle;
    private TextView tvCph;
    private EditText etYsje;
    private TextView tvBxsqdh;
    private TextView tvSqr;
    private TextView tvSqbm;
    private TextView tvWblx;
    private EditText etShyy;
    private TextView tvJgxz;
    private EditText etBeiZhu, etByxm;
    LinearLayout linearLayout11;

    private SpdSpyjView spdSpyjView;

    private TextView tvBt, tvcfsj, tvfhsj, tvsqr, tvsqbm, tvYcly, tvcdt, tvmdd, tvlxdh, tvyczl, tvxxsm, tvccbh, tvccrs, tvccmd;
    private TextView tvb1jsy1, tvb1cccl, tvb2jsy1, tvb2cccl;
    private EditText tvb1jsy2, tvb2jsy2;
    private LinearLayout nextlayout, linearlayout;
    private MyListVIew listView, listView1, listView2, listView3, listView4;

    private LinearLayout llZw, llCyqk, llLc, llFj, llCy;
    WorkSpyjAdapter adapter1, adapter2, adapter3, adapter4;
    YccqAdapter adapterPc;
    /**
     * Stays null until saveSpYj builds it; saveSpdxx sends it as spyjModel, and Gson serializes a
     * null value as the text null.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle = null;
    /**
     * Null until the first reply with code 22 is parsed; the tvSave and tvSaveNext paths return
     * early while it is null.
     */
    WorkSwXxModle workSwXxModle;
    List<YcsqModel> ycsqModelList = new ArrayList<>();
    YcsqModel ycsqModel;
    private int lctype = 1;
    String sfpcstr = "1";
    private String ryid1 = "";//驾驶员一的司机ID
    private String ryid2 = "";//驾驶员二的驾驶员ID
    private String clid1 = "";//车辆一的车辆ID
    private String clid2 = "";//车辆二的车辆ID
    /**
     * Chooses the screen that opens after a successful save: 1 reopens SpyjSpdActivity and 2 opens
     * JdSpdActivity; setdata sets it from the node model and the type extra.
     */
    private int flagSpyj=1;

    /**
     * Used only by selectzw, which pairs this endpoint with busiCode under request code 23.
     */
    String url = ConfigUtil.ydbgurl + "/request.shtml";
    String busiCode = "ydbg_findWsFileBySpId";

    int nums;
    String number;
    /**
     * Index into listPc for the row that the popup handlers write to; as an int field it starts at
     * 0.
     */
    int weizhi;
    public int clglryType;
    /**
     * Rows keyed by cccl, clid, jsy, sjhm, sjid, id, mcccr and bmccr; the popups write these keys
     * at weizhi and then refresh adapterPc.
     */
    List<Map<String, String>> listPc = new ArrayList<>();
    /**
     * Rebuilt from the form data by getCcry each time openWindow runs; the type key is "1" when a
     * row is selected and "0" when it is not.
     */
    List<Map<String, String>> listCcry = new ArrayList<>();
    private PopupWindow popupWindow;

    private TextView tvDiaoDuRen;
    private List<DiaoDuRenModel> diaoDuRenModelList = new ArrayList<>();
    /**
     * diaoDuRen and diaoDuRenID are set only by a pick in the DiaoDuRen dialog; type holds the
     * "type" intent extra, which setdata compares with "2".
     */
    private String diaoDuRen, type, diaoDuRenID;
    private String sqbm;
    private String sqr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound once here, while loading the data happens in onResume.
        setContentView(R.layout.activity_for_repair_detail);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched again on every resume, so coming back from the next screen shows
        // the state saved on the server.
        getdata();
    }

    public void getdata() {

        Intent intent = getIntent();
        Map<String, String> map = new HashMap<>();
        // spdid is used later by the attachment jump and by selectzw, so those need getdata to
        // have run first.
        spdid = intent.getStringExtra("id");
        map.put("primaryId", intent.getStringExtra("id"));
        map.put("moduleCode", intent.getStringExtra("modulecode"));
        map.put("taskId", intent.getStringExtra("taskid"));
        map.put("taskKey", intent.getStringExtra("nodeid"));
        // Request code 22 sends the reply to the case that parses workSwXxModle and calls setdata.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_inDetialSpdPage", map, 22, 1);
        // setdata reads this value when the detail reply is handled, to decide which layouts to
        // show.
        type = intent.getStringExtra("type");
    }

    private RadioGroup radioGroup;

    private void initViews() {
        tvTitle = (EditText) findViewById(R.id.tvTitle);
        tvCph = (TextView) findViewById(R.id.tvCph);
        etYsje = (EditText) findViewById(R.id.etYsje);
        tvBxsqdh = (TextView) findViewById(R.id.tvBxsqdh);
        tvSqr = (TextView) findViewById(R.id.tvSqr);
        tvSqbm = (TextView) findViewById(R.id.tvSqbm);
        tvWblx = (TextView) findViewById(R.id.tvWblx);
        etBeiZhu = (EditText) findViewById(R.id.etBeiZhu);
        etByxm = (EditText) findViewById(R.id.etByxm);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        tvJgxz = (TextView) findViewById(R.id.tvJgxz);
        etShyy = (EditText) findViewById(R.id.etShyy);
        ivBack.setOnClickListener(this);
        tvJgxz.setOnClickListener(this);
        tvWblx.setOnClickListener(this);
        tvCph.setOnClickListener(this);

        // setdata blocks focus for every child of this layout when type is "2".
        linearLayout11 = (LinearLayout) findViewById(R.id.layout);


        tvBt = (TextView) findViewById(R.id.tvBt);
        tvcfsj = (TextView) findViewById(R.id.tvcfsj);
        tvfhsj = (TextView) findViewById(R.id.tvfhsj);
        tvsqr = (TextView) findViewById(R.id.tvsqr);
        tvsqbm = (TextView) findViewById(R.id.tvsqbm);
        tvYcly = (TextView) findViewById(R.id.tvYcly);
        tvDiaoDuRen = (TextView) findViewById(R.id.tvDiaoDuRen);
        tvDiaoDuRen.setOnClickListener(this);
        tvcdt = (TextView) findViewById(R.id.tvcdt);
        tvmdd = (TextView) findViewById(R.id.tvmdd);
        tvlxdh = (TextView) findViewById(R.id.tvlxdh);
        tvyczl = (TextView) findViewById(R.id.tvyczl);
        tvxxsm = (TextView) findViewById(R.id.tvxxsm);
        tvccbh = (TextView) findViewById(R.id.tvccbh);
        tvccrs = (TextView) findViewById(R.id.tvccrs);
        tvccmd = (TextView) findViewById(R.id.tvccrmd);
        tvb1jsy1 = (TextView) findViewById(R.id.tvb1jsy1);
        tvb1jsy2 = (EditText) findViewById(R.id.tvb1jsy2);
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

        tvSave.setOnClickListener(this);
        tvSaveNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llZw.setOnClickListener(this);
        llCyqk.setOnClickListener(this);
        llLc.setOnClickListener(this);
        llFj.setOnClickListener(this);
        llCy.setOnClickListener(this);

        // INVISIBLE keeps the hidden tabs' space in the layout, so llFj, the only one shown, stays
        // where it is.
        llZw.setVisibility(View.INVISIBLE);
        llCyqk.setVisibility(View.INVISIBLE);
        llLc.setVisibility(View.INVISIBLE);
        llFj.setVisibility(View.VISIBLE);
        llCy.setVisibility(View.INVISIBLE);


    }


    @Override
    public void onClick(View view) {
        // The checks are separate ifs, not else-ifs, but view ids are distinct, so a single branch
        // runs per click.
        if (view.getId() == R.id.iv_back) {
            finish();

        }
        if (view.getId() == R.id.tvDiaoDuRen) {
            getDiaoDuRenInfo();
        }

        // Without a node model only the form fields are saved; with one, saveSpYj first builds the
        // opinion entry and then calls saveSpdxx.
        if (view.getId() == R.id.tvSave) {
            if (workSwXxModle == null) {
                return;
            }
            if (workSwXxModle.getNodeModel() == null) {
                saveSpdxx();
            } else {
                saveSpYj();
            }

        }
        if (view.getId() == R.id.tvSaveNext) {
            if (workSwXxModle == null) {
                return;
            }
            // On the OA_CLGL_YCSQ_CGDD node the save is refused with a toast until the DiaoDuRen
            // dialog has put a name into tvDiaoDuRen.
            if("OA_CLGL_YCSQ_CGDD".equals(workSwXxModle.getModel().getNodeId())){
                if( tvDiaoDuRen.getText().toString()==null ||tvDiaoDuRen.getText().toString().equals("")){
                    Toast.makeText(this, "请选择调度人", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The button stays disabled and relabelled until the code 999 reply restores it, which
            // blocks a second submit while one is pending.
            tvSaveNext.setEnabled(false);
            tvSaveNext.setText("提交中");
            saveSpdxx();
        }
        if (view.getId() == R.id.llFj) {
            // Hands spdid, which getdata set, to CommonToJump.fj.
            new CommonToJump().fj(this, spdid);
        }

        //获取驾驶员一的数据
        if (view.getId() == R.id.tvb1jsy1) {
            // Each of the four codes 9991 to 9994 comes back as msg.what and so reaches the
            // default branch of httpResponse, which opens the pick popup; "22" and "21" are sent
            // as selectid.
            selectClglXX(9991, "22");
        }
        //车辆一
        if (view.getId() == R.id.tvb1cccl) {
            selectClglXX(9992, "21");
        }
        //获取驾驶员二的数据
        if (view.getId() == R.id.tvb2jsy1) {
            selectClglXX(9993, "22");
        }
        //车辆二
        if (view.getId() == R.id.tvb2cccl) {
            selectClglXX(9994, "21");
        }

    }

    /**
     * Used as both the request code and the case label, so the two must stay equal.
     */
    private static final int DIAODUREN_INFO_CODE = 520;
    private static final String DIAODUREN_INFO_IMPL = "ydbg_findDdrList";

    private void getDiaoDuRenInfo() {
        Map<String, String> map = new HashMap<>();
        // The DiaoDuRen list request sends no parameters.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", DIAODUREN_INFO_IMPL, map, DIAODUREN_INFO_CODE, 2);
    }

    /**
     * type becomes the request code, so the reply's popup knows which slot it fills; fydm and
     * column3 and column4, sent as kssj and jssj, come from workSwXxModle, which must already be
     * loaded.
     */
    public void selectClglXX(int type, String modalname) {
        Map<String, String> map = new HashMap<>();
        Map<String, String> qmap = new HashMap<>();
        map.put("fydm", workSwXxModle.getModel().getFydm());
        map.put("ycid", "");
        map.put("kssj", workSwXxModle.getModel().getColumn3());
        map.put("jssj", workSwXxModle.getModel().getColumn4());
        qmap.put("selectid", modalname);
        // The inner map is nested as one JSON string under mapPar, next to selectid.
        qmap.put("mapPar", new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", qmap, type, 2);
    }


    //接口保存
    public void saveSpdxx() {
        if ("拟稿人申请".equals(workSwXxModle.getModel().getNodeId())) {
            workSwXxModle.getModel().setBt(tvTitle.getText().toString());
            // setSpDataJsonModle updates the entry if the key exists and appends one otherwise, so
            // keys missing from the server data are still sent.
            setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "ysje_input", etYsje.getText().toString());
            setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "shyy_textarea", etShyy.getText().toString());
            setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "bz_textarea", etBeiZhu.getText().toString());
        }
        // The dispatcher id goes under both bmddr_input and bmddr_select, as on the car-use form.
        if ("OA_CLGL_YCSQ_CGDD".equals(workSwXxModle.getModel().getNodeId())) {
            setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "clddr_input", diaoDuRen);
            setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "bmddr_input", diaoDuRenID);
            setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "bmddr_select", diaoDuRenID);
        }
        // This runs after the field copies above, so SpdDataZhUtils works on the updated
        // workSwXxModle.
        SpdDataZhUtils.saveSpdXx(workSwXxModle);
        Map<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel", gson.toJson(spyjListModle));
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId", workSwXxModle.getTaskId());
        // The reply is handled in case 999, which restores tvSaveNext and opens the next screen.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_editSaveSpd", map, 999, 2);

    }

    //审批意见保存到本地
    public void saveSpYj() {
        // Each call builds a new SpyjListModle, so only the opinion text read now is sent;
        // SpyjHelpUtil fills it from workSwXxModle and the text.
        String spyjMsg = spdSpyjView.getEidtViewString();
        spyjListModle = new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle, spyjListModle, spyjMsg);
        saveSpdxx();
    }

    /**
     * Asks for the file record of spdid; the reply in case 23 picks a path and downloads it
     * through openzw.
     */
    public void selectzw() {
        Map<String, String> map = new HashMap<>();
        map.put("spdid", spdid);
        httpRequst(url, busiCode, map, 23, 2);
    }

    private String spdid;

    /**
     * Sends path and name as filePath and keyFile to the file endpoint; only the completion
     * callback acts, opening the downloaded file, and the start and progress callbacks are empty.
     */
    public void openzw(String path, String mothed, String name) {
        MyHttpCliet myHttpCliet = new MyHttpCliet(this);
        Map<String, String> map = new ArrayMap<>();
        map.put("filePath", path);
        map.put("keyFile", name);
        myHttpCliet.httpGetFile(ConfigUtil.ydbgfileurl, mothed, map, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onDownloadCompleted(String filePath) {
                File file = new File(filePath);
                openFile(file);
            }

            @Override
            public void onCompleteRateChanged(long l) {

            }
        });
    }

    public void openFile(File file) {
        // 获取Uri
        Intent intent = new Intent();
        // The type local below shadows the type field inside this method only.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);//获取文件file的MIME类型
        String type = ConfigUtil.getMIMEType(file);

        //判断当前版本
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = UriUtils.getUri(this, file);
        } else {
            uri = Uri.fromFile(file);
        }


        // PDFs open in the in-app PdfShowActivity with the Uri as an extra; every other type goes
        // to an external viewer through ACTION_VIEW.
        if ("application/pdf".equals(type)) {//如果是pdf
            intent.putExtra("uri", uri);
            intent.setClass(this, PdfShowActivity.class);
            startActivity(intent);
        } else {
            // The read grant lets the external app open the Uri built for Android N and later.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//必须加上这句话
            //设置intent的data和Type,即打开方式
            intent.setDataAndType(uri, type);
            //弹出窗口如果有相应的应用程序
            startActivity(intent);
        }
    }

    @Override
    public void httpResponse(Message msg) {
        // The base class handles the message first; every case below expects msg.obj to be JSON
        // with a data string.
        super.httpResponse(msg);
        switch (msg.what) {
            case 22:
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    // A JSONException here is only logged, which leaves workSwXxModle as it was
                    // and skips setdata.
                    workSwXxModle = WorkSwXxModle.objectFromData(json.getString("data"));
                    setdata();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case DIAODUREN_INFO_CODE:
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    // The data string is parsed as a list with Gson; a null list leaves the old
                    // list and shows no dialog.
                    List<DiaoDuRenModel> list = new Gson().fromJson(json.getString("data"),new TypeToken<List<DiaoDuRenModel>>(){}.getType());
                    if(list==null){
                        return;
                    }
                    // The list is cleared and refilled in place rather than replaced, because
                    // listDiaoDuRenDialog reads this field.
                    diaoDuRenModelList.clear();
                    diaoDuRenModelList.addAll(list);
                    listDiaoDuRenDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 23:
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    if (json.getString("data") != null) {
                        SpdZwModle spdZwModle = SpdZwModle.objectFromData(json.getString("data"));
                        if (spdZwModle == null) {
                            Toast.makeText(this, "当前没有正文", Toast.LENGTH_LONG).show();
                            return;
                        }
                        String fwmc = "";
                        // The path is chosen in this order: pdfgzlj, then pdflj, then wjlj, where
                        // null or "" counts as missing. For example, if pdfgzlj is "" and pdflj is
                        // a.pdf, a.pdf is downloaded.
                        if (spdZwModle.getPdfgzlj() == null || "".equals(spdZwModle.getPdfgzlj())) {
                            if (spdZwModle.getPdflj() == null || "".equals(spdZwModle.getPdflj())) {
                                fwmc = spdZwModle.getWjlj();
                            } else {
                                fwmc = spdZwModle.getPdflj();
                            }
                        } else {
                            fwmc = spdZwModle.getPdfgzlj();
                        }
                        openzw(fwmc, "getWsFileOtputStream", spdZwModle.getKeyFile());
                    } else {
                        Toast.makeText(this, "当前没有正文", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                break;

            case 999:

                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    JSONObject jsonObject = new JSONObject(json.getString("data"));
                    // The button is restored before the status check, so it works again after both
                    // success and a failed status.
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    if ("success".equals(jsonObject.getString("status"))) {
                         // With flagSpyj 1, SpyjSpdActivity gets the same four extras this screen
                         // was opened with.
                         if(flagSpyj==1){
                             Intent intent = getIntent();
                            Intent intent1 = new Intent(this,SpyjSpdActivity.class);
                             intent1.putExtra("id",intent.getStringExtra("id"));
                             intent1.putExtra("modulecode",intent.getStringExtra("modulecode"));
                             intent1.putExtra("taskid",intent.getStringExtra("taskid"));
                             intent1.putExtra("nodeid",intent.getStringExtra("nodeid"));
                             startActivity(intent1);
                         }else {
                             // Otherwise JdSpdActivity takes its ids from the save reply and
                             // spdcode from the model; if any key is missing, getString throws and
                             // the catch below reports a failed save.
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
                    // The button is reset here as well, because a parse error can be thrown before
                    // the reset at the top of the try.
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    Toast.makeText(this, "保存失败", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                // Any other code, that is the 9991 to 9994 requests from selectClglXX, is read as
                // a list of SpdSpyjSxqModle and shown in a popup, with msg.what passed on as its
                // type.
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    List<SpdSpyjSxqModle> list = SpdSpyjSxqModle.objectFromDataList(json.getString("data"));
                    showpopuwindon(list, msg.what);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 调度人窗口
     */
    private void listDiaoDuRenDialog() {
        // A new dialog is built on every call, over the list that case 520 has just refilled.
        DiaoDuRenListDialog diaoDuRenListDialog = new DiaoDuRenListDialog(this,diaoDuRenModelList);
        diaoDuRenListDialog.setOnClickSelectionsItemListener(new DiaoDuRenListDialog.OnClickSelectionsItemListener() {
            @Override
            public void clickSelections(String name,String value) {
                // Stores the picked name and value and puts the name into tvDiaoDuRen, which the
                // OA_CLGL_YCSQ_CGDD check in onClick reads.
                diaoDuRen = name;
                diaoDuRenID = value;
                tvDiaoDuRen.setText(name);
                diaoDuRenListDialog.dismiss();
            }
        });
        diaoDuRenListDialog.show();
    }

    public void setdata() {
        // Only the 拟稿人申请 node enables these fields; on other nodes they keep whatever state the
        // layout gives them.
        if ("拟稿人申请".equals(workSwXxModle.getModel().getNodeId())) {
            tvTitle.setEnabled(true);
            tvCph.setEnabled(true);
            etYsje.setEnabled(true);
            tvWblx.setEnabled(true);
            etShyy.setEnabled(true);
            tvJgxz.setEnabled(true);
            etBeiZhu.setEnabled(true);
        }

        // Outcomes: with type "2", nextlayout is hidden, focus in linearLayout11 is blocked and
        // flagSpyj keeps its value. With no node model or sftxspyj 0, and type not "2", flagSpyj
        // becomes 2. Otherwise flagSpyj is 1. linearlayout is hidden in every case.
        if (workSwXxModle.getNodeModel() == null || workSwXxModle.getNodeModel().getSftxspyj() == 0||"2".equals(type)) {
            linearlayout.setVisibility(View.GONE);
            if(!"2".equals(type)){
                flagSpyj = 2;
                nextlayout.setVisibility(View.VISIBLE);
            }else {
                linearLayout11.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                nextlayout.setVisibility(View.GONE);
                llCy.setVisibility(View.INVISIBLE);

            }

        } else {
            flagSpyj = 1;
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
        }

        titlename.setText(workSwXxModle.getModel().getNodeName());
        // The heading joins fymc and the function name with no separator.
        title.setText(workSwXxModle.getModel().getFymc() + workSwXxModle.getSpdModel().getFunctionName());
        tvTitle.setText(workSwXxModle.getModel().getBt());
        tvCph.setText(workSwXxModle.getModel().getColumn8());
        // Values from spd data come through datahuqquchange, so a key the server did not send
        // shows as "".
        etYsje.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "ysje_input"));
        tvBxsqdh.setText(workSwXxModle.getModel().getWh());
        tvSqr.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "sqr_input"));
        tvSqbm.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "sqbm_input"));
        tvWblx.setText(workSwXxModle.getModel().getColumn5());
        etShyy.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "shyy_textarea"));
        tvJgxz.setText(workSwXxModle.getModel().getColumn10());
        etBeiZhu.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "bz_textarea"));
        etByxm.setText(datahuqquchange(workSwXxModle.getSpdDataJson(), "sxbyxm_textarea"));


        // Only flow node counts of 1, 2 or 3 bind lists; with 0 or more than 3 nodes no opinion
        // list is filled.
        if (workSwXxModle.getFlowNodeList().size() == 1) {
            // Each list shows only entries with spyjStatus 1, and is then given a fixed height
            // that fits all its rows.
            adapter1 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(0).getSpyjList()), this);
            listView1.setAdapter(adapter1);
            setListViewHeightBasedOnChildren(listView1);
        }

        if (workSwXxModle.getFlowNodeList().size() == 2) {

            adapter1 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(0).getSpyjList()), this);
            adapter2 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(1).getSpyjList()), this);
            listView1.setAdapter(adapter1);
            listView2.setAdapter(adapter2);
            setListViewHeightBasedOnChildren(listView1);
            setListViewHeightBasedOnChildren(listView2);

        }
        if (workSwXxModle.getFlowNodeList().size() == 3) {
            adapter1 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(0).getSpyjList()), this);
            adapter2 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(1).getSpyjList()), this);
            adapter3 = new WorkSpyjAdapter(hqspyjList(workSwXxModle.getFlowNodeList().get(2).getSpyjList()), this);
            listView1.setAdapter(adapter1);
            listView2.setAdapter(adapter2);
            listView3.setAdapter(adapter3);
            setListViewHeightBasedOnChildren(listView1);
            setListViewHeightBasedOnChildren(listView2);
            setListViewHeightBasedOnChildren(listView3);
        }

    }

    /**
     * ccryss and ccryidss collect names and ids with a trailing comma, and ccrys and ccryids hold
     * those strings with the last comma removed.
     */
    private String ccryss = "", ccryidss = "";
    private String isEdit = "NO";//判断是否为修改保存成功
    private String ccrys = "", ccryids = "";

    /**
     * Pairs ids from bmccrmd_input with names from mcccrmd_input by position, each starting
     * unselected. For example "a,b" and "A,B" give rows a/A and b/B. An empty value splits to one
     * "" element, giving one empty row, and the name string needs at least as many parts as the id
     * string.
     */
    private void getCcry() {
        listCcry.clear();
        String ccr = datahuqquchange(workSwXxModle.getSpdDataJson(), "bmccrmd_input");
        String ccrmc = datahuqquchange(workSwXxModle.getSpdDataJson(), "mcccrmd_input");
        String[] id = ccr.split(",");
        String[] mc = ccrmc.split(",");
        for (int i = 0; i < id.length; i++) {
            Map<String, String> map1 = new HashMap<>();
            map1.put("id", id[i]);
            map1.put("mc", mc[i]);
            map1.put("type", "0");
            map1.put("asdf", "");
            listCcry.add(map1);
        }
    }

    /**
     * Keeps, in order, only the entries whose spyjStatus is 1; an empty input gives an empty list.
     */
    public List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList(List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> spyjListModle) {
        List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> spyjListModleList = new ArrayList<>();
        for (int i = 0; i < spyjListModle.size(); i++) {
            if (spyjListModle.get(i).getSpyjStatus() == 1) {
                spyjListModleList.add(spyjListModle.get(i));
            }
        }

        return spyjListModleList;
    }

    /**
     * Linear scan where the first entry whose key matches wins; returns "" when no key matches, or
     * the stored value as it is.
     */
    public String datahuqquchange(List<WorkSwXxModle.SpdDataJsonModle> list, String mark) {
        String data = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpdKey().equals(mark)) {
                data = list.get(i).getSpdValue();
                break;
            }
        }
        return data;
    }

    /**
     * Every entry with the key is updated, since the loop does not break. If none matches, a new
     * entry is appended with dataType taken from the part after the first underscore, for example
     * "bz_textarea" gives textarea, so the key must contain an underscore.
     */
    public void setSpDataJsonModle(List<WorkSwXxModle.SpdDataJsonModle> list, String key, String value) {
        boolean flag = false;
        //意见有保存返回
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getSpdKey().equals(key)) {
                list.get(i).setSpdValue(value);
                flag = true;
            }
        }
        if (flag == false) {
            String[] keyid = key.split("_");
            WorkSwXxModle.SpdDataJsonModle spdDataJsonModle = new WorkSwXxModle.SpdDataJsonModle();
            spdDataJsonModle.setSpdValue(value);
            spdDataJsonModle.setSpdKey(key);
            spdDataJsonModle.setDataType(keyid[1]);
            list.add(spdDataJsonModle);
        }
    }

    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Each row is built and measured with measure(0, 0), which is an UNSPECIFIED spec, so its
        // natural height is added up.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);                                 // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();             // 统计所有子项的总高度

        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows. For example, 3 rows of 100px with a 2px
        // divider give 300 + 2*2 = 304; with no rows the height is 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    /**
     * Shows the selection popup over listCcry, sized to 60% of the screen width and 40% of its
     * height; confirming writes the selected names and ids into the listPc row at weizhi.
     */
    private void openWindow() {
        // listCcry is rebuilt from the form data, so selections from an earlier opening are
        // dropped.
        getCcry();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = (int) (dm.widthPixels * 0.6);
        int screenHeight = (int) (dm.heightPixels * 0.4);

        popupWindow = new PopupWindow(screenWidth, screenHeight);
        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.popuw_clgl_ycsq_ccry, null, false);

        // 设置PopupWindow的View
        popupWindow.setContentView(popupWindow_view);
        ListView listViewPopw = (ListView) popupWindow_view.findViewById(R.id.listview);

        TextView tvQr = (TextView) popupWindow_view.findViewById(R.id.tvQr);

        YccqAdapterCcry adapter = new YccqAdapterCcry(listCcry, this);
        listViewPopw.setAdapter(adapter);
        adapter.setOnclikItemAdapter(new YccqAdapterCcry.OnclickItem() {
            @Override
            public void onclick(int position, int pos) {

                // Tapping a row switches its type between "1" and "0"; it uses the adapter's pos
                // argument, not position.
                if ("1".equals(listCcry.get(pos).get("type"))) {
                    listCcry.get(pos).put("type", "0");
                } else {
                    listCcry.get(pos).put("type", "1");
                }

                adapter.notifyDataSetChanged();

            }
        });
        tvQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ccrys = "";
                ccryids = "";
                ccryidss = "";
                ccryss = "";
                // For example, rows A selected, B not and C selected build ccryss "A,C," and ccrys
                // "A,C"; a list of one row assigns that row directly, with no comma handling.
                for (int i = 0; i < listCcry.size(); i++) {
                    if ("1".equals(listCcry.get(i).get("type"))) {
                        if (listCcry.size() == 1) {
                            ccrys = listCcry.get(i).get("mc");
                            ccryids = listCcry.get(i).get("id");
                        } else {
                            ccryss = ccryss + listCcry.get(i).get("mc") + ",";
                            ccrys = ccryss.substring(0, ccryss.lastIndexOf(','));
                            ccryidss = ccryidss + listCcry.get(i).get("id") + ",";
                            ccryids = ccryidss.substring(0, ccryidss.lastIndexOf(','));
                        }
                    }
                }
                // Writes mcccr and bmccr into the listPc row at weizhi and refreshes adapterPc so
                // the row shows the new values.
                listPc.get(weizhi).put("mcccr", ccrys);
                listPc.get(weizhi).put("bmccr", ccryids);
                adapterPc.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        popupWindow.setOutsideTouchable(true);


        // 设置ListView点击事件监听
        listViewPopw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Left empty because selection is toggled through the adapter's own callback.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
            }
        });
        // The dismiss listener restores full opacity whether the popup closes through confirm or
        // an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        // The window is dimmed after the popup is shown, and the dismiss listener undoes it.
        backgroundAlpha(0.4f);//设置屏幕透明度
    }

    /**
     * Builds the pick popup for a reply from selectClglXX; type is the request code that fetched
     * list.
     */
    public void showpopuwindon(List<SpdSpyjSxqModle> list, final int type) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = (int) (dm.widthPixels * 0.6);
        int screenHeight = (int) (dm.heightPixels * 0.4);
        popupWindow = new PopupWindow(screenWidth, screenHeight);

        View popupWindow_view = LayoutInflater.from(this).inflate(R.layout.popuw_clgl_ycsq, null, false);

        // 设置PopupWindow的View
        popupWindow.setContentView(popupWindow_view);
        ListView listViewPopw = (ListView) popupWindow_view.findViewById(R.id.listview);
        ClglSelectClRyAdapter clglSelectClRyAdapter = new ClglSelectClRyAdapter(list, this);
        listViewPopw.setAdapter(clglSelectClRyAdapter);


        popupWindow.setOutsideTouchable(true);


        // 设置ListView点击事件监听
        listViewPopw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only 9992 and 9993 handle a tap; for other codes a tap does nothing and the
                // popup stays open until an outside touch.
                switch (type) {
                    case 9992:
                        //车辆名称
                        listPc.get(weizhi).put("cccl", list.get(position).getText());
                        //车辆ID
                        listPc.get(weizhi).put("clid", list.get(position).getVal());
                        adapterPc.notifyDataSetChanged();
                        popupWindow.dismiss();
                        break;
                    case 9993:
                        //获取驾驶员二的司机信息
                        listPc.get(weizhi).put("jsy", list.get(position).getText());
                        listPc.get(weizhi).put("sjhm", list.get(position).getCode());

                        listPc.get(weizhi).put("sjid", list.get(position).getVal());
                        listPc.get(weizhi).put("id", list.get(position).getId());
                        System.out.println("到底有没有司机ID=" + list.get(position).getVal());
                        adapterPc.notifyDataSetChanged();
                        popupWindow.dismiss();
                        break;
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.4f);//设置屏幕透明度
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of this activity's window attributes: 1 is fully opaque, and 0.4 dims
        // the screen behind an open popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        // The attributes only take effect once they are set back on the window.
        getWindow().setAttributes(lp);
    }

}
