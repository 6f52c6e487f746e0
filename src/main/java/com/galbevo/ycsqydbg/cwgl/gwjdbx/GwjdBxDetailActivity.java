/*
 * Shows a reimbursement approval document and lets the current handler fill in the fields that
 * their workflow node allows, then submits it. On every resume, getdata requests the document with
 * code 22. Its reply builds workSwXxModle, and setdata pushes that model into the views and
 * decides which fields are editable and which screen follows a save. Picker fields request option
 * lists with codes 9994 to 9996, which show in a popup whose choice fills both a label and a code
 * field. Saving serializes workSwXxModle and the optional opinion model with code 999, then opens
 * SpyjSpdActivity or JdSpdActivity depending on flagSpyj.
 */
package com.galbevo.ycsqydbg.cwgl.gwjdbx;

import android.content.Intent;
import android.content.res.Resources;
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

public class GwjdBxDetailActivity  extends BaseActivity implements View.OnClickListener {

    /**
     * Document id taken from the "id" extra in getdata; getYsyj, selectzw and the attachment
     * screen all use it.
     */
    private String spdid;
    /**
     * The "type" extra; the value "2" makes setdata hide nextlayout and llCy, so no submit button
     * is shown.
     */
    private String type;
    private int lctype = 1;

    /**初始化布局*/
    private TextView tvBt;
    private TextView tvfwzh;
    private TextView tvfcrq;
    private TextView tvhjcd;
    private TextView tvhgr;
    private TextView tvfwfs;
    private TextView tvjssj;
    private WrapContentListView listView;
    private TextView tvwyr;
    private TextView tvhdr;
    private TextView tvzs;
    private TextView tvcs;
    private TextView tvxf1;
    private TextView tvxf2;
    private TextView tvNwfb;
    private TextView tvFblm;
    private TextView tvQsfycy;
    private TextView tvFs;
    private MyListVIew listView1,listView2,listView3,listView4,listView5,listView6,listView7,listview8;
    private LinearLayout linearlayout,nextlayout;
    //审批
    private TextView tvBz,title;
    private TextView tvSave,tvSaveNext;
    private LinearLayout ivBack,llZw,llCyqk,llLc,llFj,llCy;
    private EditText etNbryj;//拟办人意见
    private TextView titlename;
    private SpdSpyjView spdSpyjView;

    private  TextView tvBxjedx,tvBxjeXx,tvBxyj,tvYspj;
    private  TextView tvCwhs;//财务核实
    /**
     * tvHzjeXx is editable only at the CWSH node, and its text watcher keeps tvHzjeDx in step with
     * it.
     */
    private  EditText tvHzjeXx,tvHzjeDx;//财务核实
    private  TextView tvJsfs;//财务核实
    private EditText tvPjhm;
    private  TextView tvSfyhdz;//财务核实
    private TextView tvYjzy;//备注意见摘要



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gwjdbx_detail);
        // Views are bound here, before onResume calls getdata, because the reply handlers write
        // straight into them.
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the next-step or attachment screens reloads
        // the document and runs setdata again.
        getdata();
    }

    public void getdata(){
        Intent intent = getIntent();
        Map map = new HashMap();
        // spdid is set before any request that sends it, so the main-text and attachment actions
        // use the id of the loaded document.
        spdid = intent.getStringExtra("id");

        // The four extras are passed through unchanged; after a successful save with flagSpyj 1,
        // the same keys are forwarded to SpyjSpdActivity.
        map.put("primaryId",intent.getStringExtra("id"));//报销id
        map.put("moduleCode",intent.getStringExtra("modulecode"));//流程id
        map.put("taskId",intent.getStringExtra("taskid"));//任务ID
        map.put("taskKey",intent.getStringExtra("nodeid"));//节点id

        // The reply arrives in httpResponse as code 22, which builds workSwXxModle and calls
        // setdata.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_inDetialSpdPage", map, 22, 1);
        type = intent.getStringExtra("type");
        getYsyj();
    }

    private  void initViews(){
        tvBt = findViewById(R.id.tvBt);
        tvfwzh = findViewById(R.id.tvfwzh);
        tvfcrq = findViewById(R.id.tvfcrq);
        tvhjcd = findViewById(R.id.tvhjcd);
        tvhgr = findViewById(R.id.tvhgr);
        tvfwfs = findViewById(R.id.tvfwfs);
        tvjssj = findViewById(R.id.tvjssj);
        listView = findViewById(R.id.listView);
        lvRyjfbx = findViewById(R.id.lvRyjfbx);
        lvCcbx1 = findViewById(R.id.lvCcbx1);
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
        listView1 = findViewById(R.id.listview1);
        listView2 = findViewById(R.id.listview2);
        listView3 = findViewById(R.id.listview3);
        listView4 = findViewById(R.id.listview4);
        listView5 = findViewById(R.id.listview5);
        listView6 = findViewById(R.id.listview6);
        linearlayout = findViewById(R.id.linearlayout);
        nextlayout = findViewById(R.id.nextlayout);
        tvBz=findViewById(R.id.tvBz);
        title=findViewById(R.id.title);
        tvSave=findViewById(R.id.tvSave);
        tvSaveNext=findViewById(R.id.tvSaveNext);

        ivBack = findViewById(R.id.iv_back);
        llZw = findViewById(R.id.llZw);
        llCyqk = findViewById(R.id.llCyqk);
        llLc = findViewById(R.id.llLc);
        llFj = findViewById(R.id.llFj);
        llCy = findViewById(R.id.llCy);
        titlename= findViewById(R.id.titlename);

        spdSpyjView = findViewById(R.id.spdspyj);

        tvBxjedx = findViewById(R.id.tvBxjedx);
        tvBxjeXx = findViewById(R.id.tvBxjeXx);
        tvBxyj = findViewById(R.id.tvBxyj);
        tvYspj = findViewById(R.id.tvYspj);
        tvCwhs = findViewById(R.id.tvCwhs);
        tvHzjeXx=findViewById(R.id.tvHzjeXx);
        tvHzjeDx=findViewById(R.id.tvHzjeDx);
        tvJsfs =findViewById(R.id.tvJsfs);
        tvPjhm =findViewById(R.id.tvPjhm);
        tvSfyhdz =findViewById(R.id.tvSfyhdz);
        tvYjzy = findViewById(R.id.tvYjzy);

        // 返回
        ivBack.setOnClickListener(this);

        tvHzjeXx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input that does not parse, such as an empty box or "12a", throws
                // NumberFormatException, which is caught and leaves tvHzjeDx unchanged; typing
                // "100.5" writes the uppercase currency form of 100.5. The setText calls in
                // setdata also fire this watcher.
                try{
                    jexx=s.toString();
                    jexxDouble=Double.parseDouble(jexx);
                    tvHzjeDx.setText(RmbUntil.number2CNMontrayUnit(new BigDecimal(jexxDouble)));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Every verification and payment field starts disabled; setdata enables only the fields
        // that belong to the current node.
        tvCwhs.setEnabled(false);//核实

        tvHzjeDx.setEnabled(false);//核实
        tvHzjeXx.setEnabled(false);//核实
        tvJsfs.setEnabled(false);//核实
        tvSfyhdz.setEnabled(false);//核实
        tvPjhm.setEnabled(false);//核实

        tvSave.setOnClickListener(this);
        tvSaveNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llZw.setOnClickListener(this);
        llCyqk.setOnClickListener(this);
        llLc.setOnClickListener(this);
        llFj.setOnClickListener(this);
        llCy.setOnClickListener(this);

    }

    private  void getYsyj(){
        Map map = new HashMap();
        Gson gson =new Gson();
        map.put("lx", "ysyj");
        map.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_queryClxxList", map, 789, 2);
    }

    /**
     * Chooses the screen opened after a successful save: 1 opens SpyjSpdActivity and 2 opens
     * JdSpdActivity. setdata sets it on each load.
     */
    private int flagSpyj=1;
    @Override
    public void onClick(View v) {

        // finish does not return here; the id checks below simply fail to match for the back
        // button.
        if(v.getId()==R.id.iv_back){
            finish();
        }
        // workSwXxModle is null until the detail reply arrives, so both save buttons are ignored
        // until then; the other clicks need no model.
        if(workSwXxModle==null&&(v.getId()==R.id.tvSave||v.getId()==R.id.tvSaveNext)){
            return;
        }
        if(v.getId()==R.id.tvSave){
            // Without a node model the document is saved as it is; otherwise saveSpYj first builds
            // the opinion model from the text the user entered.
            if (workSwXxModle.getNodeModel()==null){
                saveSpdxx();
            }else{
                saveSpYj();
            }
        }

        if (v.getId()==R.id.tvSaveNext) {
            System.out.println("d当前节点=============="+workSwXxModle.getModel().getNodeId());
            // These two nodes cannot be submitted from this screen; the toast ends the handler
            // before any state changes.
            if("OA_CWGL_GWJDJFBX_CWSH".equals(workSwXxModle.getModel().getNodeId()) ||
                    "OA_CWGL_GWJDJFBX_NGRFQSQ".equals(workSwXxModle.getModel().getNodeId())
            ){
                Toast.makeText(this,"本操作请前往内网完成",Toast.LENGTH_SHORT).show();
                return;
            }
            // At this node the payment fields are copied into modelLm, but nothing is sent; the
            // handler ends after the toast.
            if("OA_CWGL_GWJDJFBX_CN".equals(workSwXxModle.getModel().getNodeId())){
                workSwXxModle.getModelLm().setJsfsmc(tvJsfs.getText().toString());//支付方式
                workSwXxModle.getModelLm().setJsfsbm(jsfsbm);//支付方式
                workSwXxModle.getModelLm().setPjhm(tvPjhm.getText().toString());
                workSwXxModle.getModelLm().setSfyhdzbm(tvSfyhdzbm);//是否银行对账
                workSwXxModle.getModelLm().setSfyhdzmc(tvSfyhdz.getText().toString());//是否银行对账
                Toast.makeText(this,"本操作请前往内网完成",Toast.LENGTH_SHORT).show();
                return;
            }
            if("OA_CWGL_GWJDJFBX_CWSH".equals(workSwXxModle.getModel().getNodeId())){
                workSwXxModle.getModelLm().setCwhsmc(tvCwhs.getText().toString());//财务审核
                workSwXxModle.getModelLm().setCwhsbm(cwhsbm);//财务审核
                workSwXxModle.getModelLm().setCwhshzjedx(tvHzjeDx.getText().toString());//核准金额
                workSwXxModle.getModelLm().setCwhshzjexx(tvHzjeXx.getText().toString());//核实金额
                if("".equals(tvCwhs.getText().toString())){
                    Toast.makeText(this,"请确认是否已审核",Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Both codes are loaded from modelLm in setdata and change only through the picker
            // popup. An empty code blocks submission with a toast before anything is copied into
            // the model.
            if("OA_CWGL_GWJDJFBX_BL".equals(workSwXxModle.getModel().getNodeId())){
                if("".equals(jsfsbm)){
                    Toast.makeText(this,"请选择结算方式",Toast.LENGTH_SHORT).show();
                    return;
                }
                if("".equals(tvSfyhdzbm)){
                    Toast.makeText(this,"请选择是否银行对账",Toast.LENGTH_SHORT).show();
                    return;
                }
                workSwXxModle.getModelLm().setJsfsmc(tvJsfs.getText().toString());//支付方式
                workSwXxModle.getModelLm().setJsfsbm(jsfsbm);//支付方式
                workSwXxModle.getModelLm().setPjhm(tvPjhm.getText().toString());
                workSwXxModle.getModelLm().setSfyhdzbm(tvSfyhdzbm);//是否银行对账
                workSwXxModle.getModelLm().setSfyhdzmc(tvSfyhdz.getText().toString());//是否银行对账
            }
            // The button is disabled and relabelled to stop a double submission; case 999 restores
            // it after success, failure or a parse error.
            tvSaveNext.setEnabled(false);
            tvSaveNext.setText("提交中");
            saveSpdxx();
        }

        if (v.getId()==R.id.llZw) {
           selectzw();
        }
        if(v.getId() ==R.id.llFj){
            Intent intent1 = new Intent(this, FjspdActivity.class);
            intent1.putExtra("spdid",spdid);
            startActivity(intent1);
        }
    }

    /**
     * SpdDataZhUtils.saveSpdXx runs before serialization, so anything it writes into the model
     * goes into the request. spyjListModle is null unless saveSpYj has run, and Gson then writes
     * the string "null". The reply comes back as code 999.
     */
    public void saveSpdxx(){
        SpdDataZhUtils.saveSpdXx(workSwXxModle);
        Map map = new HashMap();
        Gson gson =new Gson();
        map.put("model", gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel", gson.toJson(spyjListModle));
        map.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId",workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_editSaveSpd", map, 999, 2);
    }

    /**
     * A new opinion model is built on each call and filled from spdSpyjView's text. It stays in
     * the field, so saveSpdxx and any later save send it.
     */
    public void saveSpYj(){
        String eidtViewString=spdSpyjView.getEidtViewString();
        spyjListModle=new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle,spyjListModle,eidtViewString);
        saveSpdxx();
    }

    /**
     * The reply, code 23, carries the file paths, and case 23 picks which one openzw downloads.
     */
    public void  selectzw(){
        Map map = new HashMap();
        map.put("spdid", spdid);
        //正文
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findWsFileBySpId", map, 23, 2);

    }
    /**
     * Downloads the file through MyHttpCliet and opens it once the listener reports the local
     * path; the start and progress callbacks are ignored.
     */
    public void  openzw(String fileUrl,String requestName){
        MyHttpCliet myHttpCliet =new MyHttpCliet(this);
        Map map = new ArrayMap<>();
        map.put("filePath", fileUrl);
        // The name keeps the last "/": "a/b/doc.pdf" gives "/doc.pdf". fileUrl must contain a "/",
        // because lastIndexOf otherwise returns -1 and substring throws.
        String fileName= fileUrl.substring(fileUrl.lastIndexOf("/"),fileUrl.length());
        myHttpCliet.httpGetFile(ConfigUtil.ydbgfileurl, requestName, map, new UploadDownloadlistener() {
            @Override
            public void onStartDownLoad() {

            }

            @Override
            public void onCompleteRateChanged(long l) {

            }

            @Override
            public void onDownloadCompleted(String file) {
                File file1 =new File(file);
                openFile(file1);
            }
        }, fileName);
    }

    /**
     * The MIME type from ConfigUtil chooses between the in-app PDF viewer and an outside app;
     * FLAG_ACTIVITY_NEW_TASK is set for both routes.
     */
    public void openFile(File file){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = ConfigUtil.getMIMEType(file);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = UriUtils.getUri(this, file);
        } else {
            uri = Uri.fromFile(file);
        }
        // PDFs go to PdfShowActivity with the Uri as an extra. Other types go to any app that
        // handles ACTION_VIEW, which needs the read grant to open the Uri.
        if("application/pdf".equals(type)){
            intent.putExtra("uri",uri);
            intent.setClass(this, PdfShowActivity.class);
            startActivity(intent);
        }else{
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
            startActivity(intent);
        }
    }
    /**
     * Set only by case 22; onClick, setdata and the save methods all read it, and each reload
     * replaces it.
     */
    WorkSwXxModle workSwXxModle;
    /**
     * Stays null until saveSpYj runs; after that it is sent with every later save.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle=null;
    /**
     * Replies are told apart by msg.what, which equals the request code passed to httpRequst: 22
     * is the detail, 23 the main text, 999 the save, and anything else a picker list.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 999:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // The "data" field is itself a JSON string and is parsed a second time.
                    // getString throws JSONException when a key is missing, so the catch below
                    // handles that case.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                    // The button is restored before the status is checked, so a "fail" status also
                    // lets the user try again.
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    if("success".equals(jsonObject1.getString("status"))){
                        // The opinion screen gets the original intent's four extras. The else
                        // branch builds JdSpdActivity's extras from the reply's ids, plus spdcode
                        // from the loaded model.
                        if(flagSpyj == 1){
                            Intent intent1 = getIntent();
                            Intent intent = new Intent(GwjdBxDetailActivity.this,SpyjSpdActivity.class);
                            intent.putExtra("id", intent1.getStringExtra("id"));//报销id
                            intent.putExtra("modulecode", intent1.getStringExtra("modulecode"));//流程id
                            intent.putExtra("taskid", intent1.getStringExtra("taskid"));//任务ID
                            intent.putExtra("nodeid", intent1.getStringExtra("nodeid"));//节点id
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(GwjdBxDetailActivity.this,JdSpdActivity.class);
                            intent.putExtra("processInstanceId", jsonObject1.getString("processInstancesId"));
                            intent.putExtra("currentTaskId", jsonObject1.getString("taskId"));
                            intent.putExtra("flowCode", jsonObject1.getString("flowCode"));
                            intent.putExtra("primaryId", jsonObject1.getString("primaryId"));
                            intent.putExtra("moduleCode", jsonObject1.getString("moduleCode"));
                            intent.putExtra("nodeId", jsonObject1.getString("nodeId"));

                            intent.putExtra("userId", jsonObject1.getString("userId"));
                            intent.putExtra("userName", jsonObject1.getString("userName"));
                            intent.putExtra("deptNo", jsonObject1.getString("deptNo"));
                            intent.putExtra("fydm", jsonObject1.getString("fydm"));
                            intent.putExtra("dbid", jsonObject1.getString("dbid"));
                            intent.putExtra("spyjId", jsonObject1.getString("spyjId"));
                            intent.putExtra("spdcode", workSwXxModle.getModel().getSpdCode());
                            startActivity(intent);
                        }
                    }else{
                        Toast.makeText(this,"保存失败",Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    Toast.makeText(this,"保存失败",Toast.LENGTH_LONG).show();
                }
                break;
            case 22:
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(msg.obj.toString());
                    // Each load refills listKms and wraps it in a new Ccbx3Adapter before setdata
                    // registers the total listener on that adapter; setdata depends on this order.
                    workSwXxModle = WorkSwXxModle.objectFromData(jsonObject.getString("data"));
                    listKms.clear();
                    listKms.addAll(workSwXxModle.getListkm());
                    adapterBx = new Ccbx3Adapter(this, listKms ); // listKms 为报销明细
                    lvCcbx1.setAdapter(adapterBx);
                    setdata();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 23:
                JSONObject jsonObject2 = null;
                try {
                    jsonObject2 = new JSONObject(msg.obj.toString());
                    SpdZwModle spdZwModle;
                    // Prefers getPdfgzlj, then getPdflj, and falls back to getWjlj when both are
                    // null or empty.
                    if(jsonObject2.getString("data") !=null){
                        spdZwModle =SpdZwModle.objectFromData(jsonObject2.getString("data"));
                        if(spdZwModle!=null){
                            if(spdZwModle.getPdfgzlj()!=null && !"".equals(spdZwModle.getPdfgzlj())){
                                openzw(spdZwModle.getPdfgzlj(), "ydbg_getWsFileOtputStream");
                            }else if(spdZwModle.getPdflj()!=null && !"".equals(spdZwModle.getPdflj())){
                                openzw(spdZwModle.getPdflj(), "ydbg_getWsFileOtputStream");
                            }else{
                                openzw(spdZwModle.getWjlj(), "ydbg_getWsFileOtputStream");
                            }
                        }else{
                            Toast.makeText(this,"当前没有正文",Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(this,"当前没有正文",Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 789:
                try {
                    jsonObject2 = new JSONObject(msg.obj.toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;


            // Every other code carries an option list; in this file that means 9994 to 9996 from
            // the selectClglXX methods. msg.what becomes the popup type, which decides which field
            // the choice fills.
            default:
                try {
                    showpopuwindon(SpdSpyjSxqModle.objectFromDataList(new JSONObject(msg.obj.toString()).getString("data")), msg.what);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
    WorkSpyjAdapter  adapter1,adapter2,adapter3,adapter4,adapter5,adapter6,adapter7;
    //报销
    private MyListVIew lvRyjfbx;
    /**
     * Shows listKms through adapterBx; case 22 sets the adapter on each load.
     */
    private MyListVIew lvCcbx1;

    /**
     * jexx and jexxDouble hold the last text that the tvHzjeXx watcher tried to parse.
     */
    private    String jexx;
    private    Double jexxDouble;
    private PopupWindow popupWindow;
    /**财务核实*/
    private String     cwhsbm;
    /**
     * Like cwhsbm above, jsfsbm and tvSfyhdzbm hold the code for the label shown in the matching
     * field. The popup and setdata write them, and onClick copies them into modelLm.
     */
    private String     jsfsbm;
    private String     tvSfyhdzbm;
    private String heZhunJinEIsDdit;


    /**
     * The popup is sized to 60% of the screen width and 40% of its height; on a 1080x1920 display
     * that is 648x768, each value truncated by the int cast.
     */
    public void showpopuwindon(List<SpdSpyjSxqModle> listSpyjModle,final int type){

        Resources resources= this.getResources();
        DisplayMetrics dm=resources.getDisplayMetrics();
        int width=(int) (dm.widthPixels*0.6);

        int height=(int) (dm.heightPixels*0.4);
        popupWindow = new PopupWindow(width,height);
        //获取自定义布局文件的视图
        View customView = LayoutInflater.from(this).inflate(R.layout.popuw_clgl_ycsq,
                null, false);
        popupWindow.setContentView(customView);
        ListView listView = (ListView) customView.findViewById(R.id.listview);

        ClglSelectClRyAdapter clglSelectClRyAdapter = new ClglSelectClRyAdapter(listSpyjModle,this);
        listView.setAdapter(clglSelectClRyAdapter);

        // 设置外部可点击
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A choice sets the visible label and its matching code, then closes the popup.
                // Any other type leaves the popup open after a tap.
                switch (type) {
                    case 9994:
                        popupWindow.dismiss();
                        tvCwhs.setText(listSpyjModle.get(position).getText());
                        cwhsbm =listSpyjModle.get(position).getVal();
                        break;
                    case 9995:
                        popupWindow.dismiss();
                        tvJsfs.setText(listSpyjModle.get(position).getText());
                        jsfsbm =listSpyjModle.get(position).getVal();
                        break;
                    case 9996:
                        popupWindow.dismiss();
                        tvSfyhdz.setText(listSpyjModle.get(position).getText());
                        tvSfyhdzbm =listSpyjModle.get(position).getVal();
                        break;
                }

            }
        });
        // 设置消除监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //当PopupWindow消失时，调用backgroundAlpha(float alpha)方法，传入1.0f，是页面恢复原来的颜色
                backgroundAlpha(1.0f);
            }
        });
        // The window is dimmed to 0.4 after the popup shows, and the dismiss listener restores
        // 1.0, so any way of closing it, including an outside touch, undoes the dim.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0 );

        //当PopupWindow显示的时候，调用backgroundAlpha(float alpha)传入0.4f，是页面变暗
        backgroundAlpha(0.4f);
    }

    //设置屏幕背景透明度0~1f
    public void backgroundAlpha(float opacity) {
        // This changes the alpha of the whole activity window, not just its background; 1.0 is
        // fully opaque.
        WindowManager.LayoutParams layoutParams =getWindow().getAttributes();
        layoutParams.alpha = opacity;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Called only from case 22, after workSwXxModle is set and adapterBx is created; both must be
     * non-null here.
     */
    public void setdata(){

        // This runs when a line item's amount changes. It renumbers xh from 1, rebuilds numbers as
        // "1,2,3," and sums the amounts. Items whose getBcbxje is null or empty count as 0. For
        // example, items of 100 and 50.5 show "150.50" in lowercase.
        adapterBx.addYuSuanEeDuTextChangedListener(() -> {
                    numbers="";
                    double allje = 0;
                    for (int i = 0; i < listKms.size(); i++) {
                        double dou=listKms.get(i).getBcbxje() == null || "".equals(listKms.get(i).getBcbxje())?0:Double.parseDouble(listKms.get(i).getBcbxje());
                        listKms.get(i).setXh(String.valueOf(i + 1));
                        numbers+= String.valueOf(i + 1) +",";
                        allje =allje+dou;
                    }

                    BigDecimal money = new BigDecimal(allje);
                    //大写汉字
                    String RMBUnit = RmbUntil.number2CNMontrayUnit(money);
                    //小写数字
                    DecimalFormat df = new DecimalFormat("######0.00");
                    String numberDigit = df.format(allje);
                    tvBxjedx.setText(RMBUnit);
                    tvBxjeXx.setText(numberDigit + "");

                }

        );

         // Node ids that contain "HG", "WSFB" or "QZ" show llCyqk and llCy; every other node hides
         // them.
         if(workSwXxModle.getModel().getNodeId().contains("HG") || workSwXxModle.getModel().getNodeId().contains("WSFB") ||workSwXxModle.getModel().getNodeId().contains("QZ")  ){
            llCyqk.setVisibility(View.VISIBLE);
            llCy.setVisibility(View.VISIBLE);
        }else{
            llCyqk.setVisibility(View.GONE);
            llCy.setVisibility(View.GONE);
        }
        //判断下一步是选底部  还是新的意见区
        if(  (workSwXxModle.getNodeModel() != null && workSwXxModle.getNodeModel().getSftxspyj() !=0 ) && !"2".equals(type)){
            // Reached when a node model exists with a nonzero getSftxspyj and type is not "2".
            // Otherwise flagSpyj becomes 2, unless type is "2", which keeps the old flag and hides
            // nextlayout and llCy; linearlayout is hidden in every branch.
            flagSpyj =1;
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
        }else{
            linearlayout.setVisibility(View.GONE);
            if (!"2".equals(type)) {
                flagSpyj =2;
                nextlayout.setVisibility(View.VISIBLE);
            }else{
                nextlayout.setVisibility(View.GONE);
                llCy.setVisibility(View.GONE);
            }
        }
        titlename.setText(workSwXxModle.getModel().getNodeName());
        title.setText(workSwXxModle.getModel().getFymc() +workSwXxModle.getSpdModel().getFunctionName());
        tvBt.setText(workSwXxModle.getModel().getColumn7());//主题
        tvBxjedx.setText(workSwXxModle.getModelLm().getHjjedx());//总金额大写
        tvBxjeXx.setText(workSwXxModle.getModelLm().getHjjexx());//小写

        tvBxyj.setText(workSwXxModle.getModel().getColumn6());//报销意见

        // tvYspj and tvFs below read single values out of the spdData list by key through
        // SpdDataZhUtils, not from the model fields.
        tvYspj.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(),"yspj_input"));
        tvCwhs.setText(workSwXxModle.getModelLm().getCwhsmc());//财务核实
        // Setting tvHzjeXx fires its watcher, which recomputes tvHzjeDx. The next line then
        // overwrites that result, so the stored uppercase amount is what shows.
        tvHzjeXx.setText(workSwXxModle.getModelLm().getCwhshzjexx());//核准金额
        tvHzjeDx.setText(workSwXxModle.getModelLm().getCwhshzjedx());//核准金额
        tvJsfs.setText(workSwXxModle.getModelLm().getJsfsmc());//结算方式
        tvPjhm.setText(workSwXxModle.getModelLm().getPjhm());//票据
        tvSfyhdz.setText(workSwXxModle.getModelLm().getSfyhdzmc());
        // The codes are reloaded from modelLm, so a resubmission keeps the earlier choices unless
        // the user picks again in the popup.
        cwhsbm =workSwXxModle.getModelLm().getCwhsbm();//财务审核
        jsfsbm =workSwXxModle.getModelLm().getJsfsbm();//结算方式
        tvSfyhdzbm =workSwXxModle.getModelLm().getSfyhdzbm();//是否银行对账
        // tvYjzy is written only in this case; otherwise it keeps whatever text it already had.
        if("有预算审批单".equals( SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(),"bxyjbm_select"))){
            //有预算审批单时取模型里的意见摘要
            tvYjzy.setText(workSwXxModle.getModel().getColumn5());//意见摘要
        }
        //财务审核
        tvCwhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each reload attaches new listeners, but the fields respond only while enabled.
                // The request code comes back through the default branch of httpResponse and
                // chooses the field the popup fills.
                selectClglXX(9994,"3");//财务核实
            }
        });
        tvJsfs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectClglXX9995(9995,"3");//结算方式
            }
        });
        tvSfyhdz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectClglXX9996(9996,"3");
            }
        });
        // Only these two nodes change which fields are editable; at any other node the fields keep
        // their current enabled state, which starts disabled in initViews.
        if("OA_CWGL_GWJDJFBX_CWSH".equals(workSwXxModle.getModel().getNodeId())){
            //财务审核
            heZhunJinEIsDdit="YES";
            tvCwhs.setEnabled(true);//财务核实
            tvHzjeDx.setEnabled(false);//核实
            tvHzjeXx.setEnabled(true);//核实
            tvJsfs.setEnabled(false);//核实
            tvSfyhdz.setEnabled(false);//核实
            tvPjhm.setEnabled(false);//核实

        } else   if("OA_CWGL_GWJDJFBX_BL".equals(workSwXxModle.getModel().getNodeId())){
            tvCwhs.setEnabled(false);//财务核实
            tvHzjeDx.setEnabled(false);//核实
            tvHzjeXx.setEnabled(false);//核实
            tvJsfs.setEnabled(true);//核实
            tvSfyhdz.setEnabled(true);//核实
            tvPjhm.setEnabled(true);//核实
        }

        tvFs.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(),"ysfs_input"));//预算方式


        // This needs getFlowNodeList to have at least four entries; with fewer, get throws
        // IndexOutOfBoundsException.
        adapter1 = new WorkSpyjAdapter( SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(0).getSpyjList()),this);
        adapter2 = new WorkSpyjAdapter( SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(1).getSpyjList()) , this);
        adapter3 = new WorkSpyjAdapter( SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(2).getSpyjList()) , this);
        adapter4 = new WorkSpyjAdapter(SpdDataZhUtils.hqspyjList(workSwXxModle.getFlowNodeList().get(3).getSpyjList()) , this);

        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);
        listView3.setAdapter(adapter3);
        listView4.setAdapter(adapter4);


        // Each list's height is fixed to the total of its rows, so every opinion row shows without
        // the list scrolling on its own.
        setListViewHeightBasedOnChildren(listView1);
        setListViewHeightBasedOnChildren(listView2);
        setListViewHeightBasedOnChildren(listView3);
        setListViewHeightBasedOnChildren(listView4);


    }
    List<WorkSwXxModle.ListSqxx>list=new ArrayList<>();

    /**
     * Shared by reference with adapterBx and the total listener in setdata, which renumbers each
     * item's xh in place.
     */
    List<WorkSwXxModle.ListKm>listKms=new ArrayList<>();
    private Ccbx3Adapter adapterBx;
    private String numbers ="";


    /** 查询财务核实*/
    public  void  selectClglXX(int reqSspdMx,String selid){
        // Sends the list name as dataCode inside JSON-encoded mapPar. reqSspdMx comes back as
        // msg.what and becomes the popup type; the two methods below differ only in their
        // dataCode.
        Map mapPar =new HashMap();
        Map map = new HashMap();
        mapPar.put("dataCode","CWGL_CWHS");
        map.put("selectid", selid);
        map.put("mapPar", new Gson().toJson(mapPar));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", map, reqSspdMx, 2);
    }
    public  void  selectClglXX9995(int reqSspdMx,String selid){
        Map mapPar =new HashMap();
        Map map = new HashMap();
        mapPar.put("dataCode","CWGL_JSFS");
        map.put("selectid", selid);
        map.put("mapPar", new Gson().toJson(mapPar));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", map, reqSspdMx, 2);
    }
    public  void  selectClglXX9996(int reqSspdMx,String selid){
        Map mapPar =new HashMap();
        Map map = new HashMap();
        mapPar.put("dataCode","SPD_SF"); //是否
        map.put("selectid", selid);
        map.put("mapPar", new Gson().toJson(mapPar));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", map, reqSspdMx, 2);
    }
    /**
     * 根据listView item的总高度来设置listView的高度
     * @param listView
     */
    public  void setListViewHeightBasedOnChildren(ListView listView) {
        // A null adapter leaves the height unchanged. Each row is built fresh with getView and
        // measured, and their heights are summed.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) return;

        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports its natural
            // size.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // With 3 rows of 120 px and a 2 px divider, the height is 360 + 2 × 2 = 364. Math.max
        // keeps the divider term at 0 for an empty list.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0);
        listView.setLayoutParams(params);

    }

    /**
     * Sets the value on every entry whose key equals key, so duplicate keys are all updated. If
     * none match, a new entry is added whose dataType is the part after the first "_":
     * "yspj_input" gives "input". A key without "_" makes split[1] throw, and an entry with a null
     * key throws NullPointerException at equals.
     */
    public  void setSpDataJsonModle(List<WorkSwXxModle.SpdDataJsonModle> spdDataJson,String key,String value){
        int flag=0;
        for (int i = 0; i < spdDataJson.size(); i++) {
            if(spdDataJson.get(i).getSpdKey().equals(key)){
                spdDataJson.get(i).setSpdValue(value);
                flag=1;
            }
        }
        if(flag ==0){
            String[]split=key.split("_");
            WorkSwXxModle.SpdDataJsonModle spdDataJsonModle =new  WorkSwXxModle.SpdDataJsonModle();
            spdDataJsonModle.setSpdValue(value);
            spdDataJsonModle.setSpdKey(key);
            spdDataJsonModle.setDataType(split[1]);
            spdDataJson.add(spdDataJsonModle);
        }
    }
}
