/*
 * Shows a reimbursement approval form, lets the user fill in or pick amounts, accounting options
 * and budget subjects, then saves it and moves on to the next workflow step. Most server calls go
 * through httpRequst with an integer code, and httpResponse switches on that code. Code 22 loads
 * the form into workSwXxModle and setdata fills the views. Code 999 reports a save and leads to
 * 888, which opens JdSpdActivity. Subject selection chains 987 and then 3470, and picker replies
 * fall to the default branch, which opens a list popup. The handlers share the form model, the
 * subject rows in listKms and the stored code fields, so a save sends whatever the views and
 * earlier responses left in them.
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
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.ClglSelectClRyAdapter;
import com.galbevo.ycsqydbg.adapter.WorkSpyjAdapter;
import com.galbevo.ycsqydbg.cwgl.model.KeMuGuanLi;
import com.galbevo.ycsqydbg.cwgl.model.KeMuGuanLiTree;
import com.galbevo.ycsqydbg.cwgl.model.RmbUntil;
import com.galbevo.ycsqydbg.cwgl.model.YiJuZhaiYao;
import com.galbevo.ycsqydbg.cwgl.popupwindow.KeMuTreeWindow;
import com.galbevo.ycsqydbg.cwgl.popupwindow.WindowKeMuMingCheng;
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

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity itself listens for clicks on the save buttons, back and the tab layouts bound in
 * initViews; setdata gives other views anonymous listeners.
 */
public class RyjfFaQiBaoXiaoActivity extends BaseActivity implements View.OnClickListener{
    private TextView tvBt,tvfwzh,tvfcrq,tvhgr,tvfwfs,tvjssj;
    private WrapContentListView listView;
    private MyListVIew lvRyjfbx;
    private EditText etHtje,etCckzfje,etLjzfje;
    private LinearLayout llBx;
    private TextView tvwyr,tvhdr,tvzs,tvcs,tvxf1,tvxf2,tvNwfb,tvFblm,tvQsfycy;
    private TextView tvFs,tvBz;
    private LinearLayout linearlayout,nextlayout,llZw,llCyqk,llLc,llFj,llCy,ivBack;
    private TextView title,tvSave,tvSaveNext;
    /**
     * spdid comes from the launching intent's id extra and keys the document queries. flowCode,
     * moduleCode and primaryId are filled from a successful 999 reply and forwarded by the 888
     * handler.
     */
    private String spdid,type,flowCode,moduleCode,primaryId,spyjId;
    private PopupWindow popupWindow;
    private TextView tvBxjedx,tvBxjeXx,tvBxyj,tvYspj,tvhtje,tvCckzfje,tvLjzfje,tvCwhs,tvJsfs,tvSfyhdz,tvYjzy,titlename;
    private TextView tvhjcd,tvngdw,tvngr;
    private EditText tvHzjeXx,tvHzjeDx,tvPjhm;
    private SpdSpyjView spdSpyjView;
    /**
     * Rebuilt on every setdata call; openKeMuTree calls notifyDataSetChanged on it after editing a
     * row of listKms.
     */
    RyjfyFaQiBaoXiaoAdapter adapter;
    WorkSpyjAdapter adapter1,adapter2,adapter3,adapter4,adapter5,adapter6,adapter7;
    /**
     * Filled from the 999 reply together with the fields above, and passed on as intent extras in
     * the 888 handler.
     */
    private String fydm,deptNo,userId,userName;
    private EditText tvBz187;
    /**
     * Codes paired with the text in tvCwhs, tvJsfs and tvSfyhdz. setdata loads them from the
     * model, a popup choice replaces them, and the SaveNext click writes them back into
     * getModelLm.
     */
    private String cwhsbm,jsfsbm,tvSfyhdzbm;
    /**
     * Null until a code-22 reply is parsed; onClick ignores both save buttons while it is null.
     */
    WorkSwXxModle workSwXxModle;//工作并下填充所有工作事务信息的大modeld对象
    /**
     * Stays null until saveSpYj builds it, and Gson writes it as the JSON text null; later saves
     * reuse the instance built last.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle spyjListModle=null;
    List<WorkSwXxModle.ListSqxx> list=new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so setdata clears and refills it instead of
     * replacing it, and row edits show after notifyDataSetChanged.
     */
    List<WorkSwXxModle.ListKm> listKms=new ArrayList<>();
    /**
     * flagSpyj is set to 1 when the node asks for an opinion, to 2 when it does not and type is
     * not "2", and is left unchanged when type is "2".
     */
    private int lctype=1,flagSpyj=1;
    /**
     * Rebuilt on each amount change from the row numbers, each followed by a comma, e.g. "1,2,3,"
     * for three rows.
     */
    private String numbers ="";
    List<KeMuGuanLi> listKeMuGuanLi = new ArrayList<>();
    List<YiJuZhaiYao.RowsBean> listYiJuZhaiYao = new ArrayList<>();
    List<KeMuGuanLiTree> listKeMuGuanLiTree = new ArrayList<>();
    /**
     * Row index in listKms that a subject tree choice is written into; the adapter's item click
     * sets it before the 987 request goes out.
     */
    private int keMuPosition;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ryjffqbx_detail);
        initViews();
    }

    /**
     * Reloads the document each time the activity returns to the front, so setdata refills every
     * view from the server copy.
     */
    protected void onResume() {
        super.onResume();

        getdata();
    }

    /**
     * Builds the detail query from the launching intent's extras and sends it with code 22. type
     * is assigned after the request call, and setdata reads it when the code-22 reply is handled.
     */
    public void getdata(){
        Intent intent=getIntent();
        Map<String,Object>mapdata=new HashMap<>();
        spdid=intent.getStringExtra("id");
        mapdata.put("primaryId",spdid);
        mapdata.put("moduleCode",intent.getStringExtra("modulecode"));
        mapdata.put("taskId",intent.getStringExtra("taskid"));
        mapdata.put("taskKey",intent.getStringExtra("nodeid"));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_inDetialSpdPage", mapdata, 22,1);
        type=intent.getStringExtra("type");
    }
    private String easy = "aaa";


    /**
     * Binds every view, links tvHzjeXx to tvHzjeDx through a TextWatcher, and starts six fields
     * disabled until setdata decides by workflow node.
     */
    private void initViews() {
        tvBt = (TextView) findViewById(R.id.tvBt);
        tvfwzh = (TextView) findViewById(R.id.tvfwzh);
        tvfcrq = (TextView) findViewById(R.id.tvfcrq);
        tvhgr = (TextView) findViewById(R.id.tvhgr);
        tvfwfs = (TextView) findViewById(R.id.tvfwfs);
        tvjssj = (TextView) findViewById(R.id.tvjssj);
        listView = (WrapContentListView) findViewById(R.id.listView);
        lvRyjfbx = (MyListVIew) findViewById(R.id.lvRyjfbx);
        etHtje =  findViewById(R.id.etHtje);
        etCckzfje =  findViewById(R.id.etCckzfje);
        etLjzfje =  findViewById(R.id.etLjzfje);
        llBx = (LinearLayout) findViewById(R.id.llBx);
        tvwyr = (TextView) findViewById(R.id.tvwyr);
        tvhdr = (TextView) findViewById(R.id.tvhdr);
        tvzs = (TextView) findViewById(R.id.tvzs);
        tvcs = (TextView) findViewById(R.id.tvcs);
        tvxf1 = (TextView) findViewById(R.id.tvxf1);
        tvxf2 = (TextView) findViewById(R.id.tvxf2);
        tvBz187 =  findViewById(R.id.tvBz187);
        tvNwfb = (TextView) findViewById(R.id.tvNwfb);
        tvFblm = (TextView) findViewById(R.id.tvFblm);
        tvQsfycy = (TextView) findViewById(R.id.tvQsfycy);
        tvFs = (TextView) findViewById(R.id.tvFs);
        linearlayout = (LinearLayout) findViewById(R.id.linearlayout);
        nextlayout = (LinearLayout) findViewById(R.id.nextlayout);
        tvBz = (TextView) findViewById(R.id.tvBz);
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
        tvBxjedx = (TextView) findViewById(R.id.tvBxjedx);
        tvBxjeXx = (TextView) findViewById(R.id.tvBxjeXx);
        tvBxyj = (TextView) findViewById(R.id.tvBxyj);
        tvYspj = (TextView) findViewById(R.id.tvYspj);
        tvCwhs=findViewById(R.id.tvCwhs);
        tvHzjeXx=findViewById(R.id.tvHzjeXx);
        tvHzjeDx=findViewById(R.id.tvHzjeDx);
        tvJsfs=findViewById(R.id.tvJsfs);
        tvPjhm=findViewById(R.id.tvPjhm);
        tvSfyhdz=findViewById(R.id.tvSfyhdz);
        tvYjzy=findViewById(R.id.tvYjzy);
        tvHzjeXx.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of tvHzjeXx is parsed as a double and converted through RmbUntil into
                // tvHzjeDx. Empty or non-numeric text throws NumberFormatException, which is
                // caught, so tvHzjeDx keeps its old text. Setting tvHzjeXx from code, as setdata
                // does, triggers this too.
                try {
                    double d= Double.parseDouble(s.toString());
                    tvHzjeDx.setText(RmbUntil.number2CNMontrayUnit(new BigDecimal(d)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // setdata enables a subset of these for the two node ids it recognizes.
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
     * Requests the list under lx ysyj with code 789. No case handles that code, so its reply goes
     * to the default branch of httpResponse.
     */
    private void getYsyj() {
        Map<String,Object>mapdata=new HashMap<>();
        Gson gson=new Gson();
        mapdata.put("lx","ysyj");
        mapdata.put("spdid",spdid);
        httpRequst( ConfigUtil.ydbgurl + "/request.shtml", "ydbg_queryClxxList", mapdata, 789,2);
    }
    /**
     * Checks the view id in separate if blocks without else. The ids differ, so at most one block
     * acts. Back does not return early, but no later block matches its id.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back){
            finish();
        }
        // Both save paths read workSwXxModle, which is null until the code-22 reply, so save
        // clicks made before then are ignored.
        if (workSwXxModle == null && (view.getId() == R.id.tvSave || view.getId() == R.id.tvSaveNext)){
            return;
        }
        // Without a node model only the form is saved; otherwise saveSpYj packs the opinion text
        // first. Either way the save goes out with code 999, and a successful reply also leads on
        // to JdSpdActivity.
        if (view.getId() == R.id.tvSave){
            //保存申请信息
            if(workSwXxModle.getNodeModel()==null){
                saveSpdxx();
            }else{
                saveSpYj();
            }
        }
        // Only this path checks that tvYspj is not empty and copies the editable fields into
        // getModelLm before saving.
        if (view.getId() == R.id.tvSaveNext){
            //保存申请信息进行下一步操作
            String yspj=tvYspj.getText().toString();
            if("".equals(yspj)){
                Toast.makeText(RyjfFaQiBaoXiaoActivity.this,"原始票据不能为空",Toast.LENGTH_SHORT).show();
                return;
            }
            // Stored under the same yspj_input key that setdata reads back into tvYspj.
            SpdDataZhUtils.setSpDataJsonModle(workSwXxModle.getSpdDataJson(),"yspj_input",yspj);
            workSwXxModle.getModelLm().setHtje(etHtje.getText().toString());
            workSwXxModle.getModelLm().setCckzfje(etCckzfje.getText().toString());
            workSwXxModle.getModelLm().setLjzfje(etLjzfje.getText().toString());
            workSwXxModle.getModelLm().setCwhsmc(tvCwhs.getText().toString());
            workSwXxModle.getModelLm().setCwhsbm(cwhsbm);
            workSwXxModle.getModelLm().setCwhshzjedx(tvHzjeDx.getText().toString());
            workSwXxModle.getModelLm().setCwhshzjexx(tvHzjeXx.getText().toString());
            workSwXxModle.getModelLm().setJsfsmc(tvJsfs.getText().toString());
            workSwXxModle.getModelLm().setJsfsbm(jsfsbm);
            workSwXxModle.getModelLm().setPjhm(tvPjhm.getText().toString());
            workSwXxModle.getModelLm().setSfyhdzbm(tvSfyhdzbm);
            workSwXxModle.getModelLm().setSfyhdzmc(tvSfyhdz.getText().toString());
            // Disabling blocks double submission; the 999 and 888 handlers re-enable the button
            // and restore its label.
            tvSaveNext.setEnabled(false);
            tvSaveNext.setText("提交中");
            saveSpdxx();
        }
        if (view.getId() == R.id.llZw){
            selectzw();
        }
        if (view.getId() == R.id.llFj){
            // Opens the attachment screen for the current document id.
            Intent intent=new Intent(this, FjspdActivity.class);
            intent.putExtra("spdid",spdid);
            startActivity(intent);
        }
    }
    /**
     * SpdDataZhUtils.saveSpdXx is applied to the model before anything is serialized, so its
     * changes are included. The model, the opinion model and the key-value list each go as a JSON
     * string with code 999.
     */
    public void saveSpdxx(){
        SpdDataZhUtils.saveSpdXx(workSwXxModle);
        Map<String,Object>mapdata=new HashMap<>();
        Gson gson=new Gson();
        mapdata.put("model", gson.toJson(workSwXxModle.getModel()));//工单的model
        mapdata.put("spyjModel", gson.toJson(spyjListModle));
        mapdata.put("spdData", gson.toJson(workSwXxModle.getSpdDataJson()));
        mapdata.put("taskId", workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl+"/request.shtml", "ydbg_editSaveSpd", mapdata,999,2);
    }
    /**
     * Creates a new opinion model on each call, fills it from the model and the text in
     * spdSpyjView, and keeps it in spyjListModle so that saveSpdxx sends it.
     */
    public void saveSpYj(){
        String msg = spdSpyjView.getEidtViewString();
        spyjListModle=new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle,spyjListModle,msg);
        saveSpdxx();
    }
    /**
     * Requests the body-file record for spdid with code 23; the handler then chooses which path to
     * download.
     */
    public void selectzw(){
        Map<String,Object>mapdata=new HashMap<>();
        mapdata.put("spdid",spdid);//查询对应的正文列表
        httpRequst( ConfigUtil.ydbgurl + "/request.shtml", "ydbg_findWsFileBySpId", mapdata, 23,2);
    }
    /**
     * Downloads filpath through requestName and opens the local copy. The local name keeps the
     * leading slash: "/docs/a/report.pdf" gives "/report.pdf". A path with no slash makes
     * lastIndexOf return -1 and substring throw; the code-23 handler catches that.
     */
    public void openzw(String filpath,String requestName){
        MyHttpCliet myHttpCliet = new MyHttpCliet(this);
        Map<String,Object> params = new ArrayMap<>();
        params.put("filePath", filpath);
        String filenamezw=filpath.substring(filpath.lastIndexOf("/"),filpath.length());
        myHttpCliet.httpGetFile(ConfigUtil.ydbgfileurl,
                requestName,
                params,
                new UploadDownloadlistener() {
                    @Override
                    public void onDownloadCompleted(String result) {
                        // result is taken as the local path of the downloaded file.
                        File file=new File(result);
                        openFile(file);
                    }

                    @Override
                    public void onCompleteRateChanged(long rate) {

                    }

                    @Override
                    public void onStartDownLoad() {

                    }
                },filenamezw);
    }

    /**
     * Opens a local file by MIME type. PDFs are shown in the app by PdfShowActivity; any other
     * type goes to whichever app handles ACTION_VIEW for it.
     */
    public void openFile(File file){
        Intent intent=new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        String type = ConfigUtil.getMIMEType(file);
        Uri uri=null;
        if(Build.VERSION.SDK_INT >=24){
            uri = UriUtils.getUri(this,file);
        }else {
            uri= Uri.fromFile(file);
        }
        if("application/pdf".equals(type)){
            intent.putExtra("uri",uri);
            // setClass makes the intent explicit. Data and type are not set, so the Uri travels
            // only in the uri extra.
            intent.setClass(this, PdfShowActivity.class);
            startActivity(intent);
        }else {
            // The external viewer needs read permission on the Uri built above.
            intent.addFlags( Intent.FLAG_GRANT_READ_URI_PERMISSION);

            intent.setDataAndType(uri,type);
            startActivity(intent);
        }
    }
    /**
     * Sends the saved model with code 888. The reply carries the flow instance, task and node that
     * JdSpdActivity opens on.
     */
    private void getLc(){
        Map<String,Object>mapdata=new HashMap<>();
        Gson gson=new Gson();
        mapdata.put("model", gson.toJson(workSwXxModle.getModel()));//工单的model
        httpRequst( ConfigUtil.ydbgurl + "/request.shtml", "ydbg_mn_lc", mapdata, 888,2);
    }
    /**
     * Dispatches by request code. Every branch parses msg.obj as JSON inside a catch-all, so a
     * malformed reply only prints a stack trace; the two save handlers also re-enable tvSaveNext.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // Replaces the whole form model and refills the views; a failed parse leaves the
            // previous model in place.
            case 22:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    workSwXxModle= WorkSwXxModle.objectFromData(jsonObject.getString("data"));
                    setdata();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Prefers getPdfgzlj, then getPdflj, and falls back to getWjlj. A null or empty value
            // moves on to the next choice, e.g. an empty pdfgzlj and a pdflj of "/f/a.pdf"
            // download "/f/a.pdf".
            case 23:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if(jsonObject.getString("data")!=null){
                        SpdZwModle spdZwModle=SpdZwModle.objectFromData(jsonObject.getString("data"));
                        if(spdZwModle!=null){
                            if(spdZwModle.getPdfgzlj()!=null&&!"".equals(spdZwModle.getPdfgzlj())){
                                openzw(spdZwModle.getPdfgzlj(),"ydbg_getWsFileOtputStream");
                            }else if(spdZwModle.getPdflj()!=null&&!"".equals(spdZwModle.getPdflj())){
                                openzw(spdZwModle.getPdflj(),"ydbg_getWsFileOtputStream");
                            }else{
                                openzw(spdZwModle.getWjlj(),"ydbg_getWsFileOtputStream");
                            }
                        }else{
                            Toast.makeText(RyjfFaQiBaoXiaoActivity.this,"当前没有正文",Toast.LENGTH_LONG).show();
                        }
                    }else{
                        Toast.makeText(RyjfFaQiBaoXiaoActivity.this,"当前没有正文",Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Combines the task data from this reply with the ids stored by the 999 handler, which
            // calls getLc only after storing them. tvSaveNext is restored whether or not the
            // launch succeeds.
            case 888:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    JSONObject jsonObject1=new JSONObject(jsonObject.getString("data"));
                    String processInstancesId=jsonObject1.getString("processInstancesId");
                    String currentTaskId=jsonObject1.getString("currentTaskId");
                    String nodeId=jsonObject1.getString("nodeId");
                    String currentTaskName=jsonObject1.getString("currentTaskName");
                    Intent intent =new Intent(this, JdSpdActivity.class);
                    intent.putExtra("processInstanceId",processInstancesId);
                    intent.putExtra("currentTaskId",currentTaskId);
                    intent.putExtra("currentTaskName",currentTaskName);
                    intent.putExtra("nodeId",nodeId);
                    intent.putExtra("flowCode",flowCode);
                    intent.putExtra("primaryId",primaryId);
                    intent.putExtra("moduleCode",moduleCode);
                    intent.putExtra("userId",userId);
                    intent.putExtra("userName",userName);
                    intent.putExtra("deptNo",deptNo);
                    intent.putExtra("fydm",fydm);
                    intent.putExtra("spyjId",spyjId);
                    intent.putExtra("spdcode",workSwXxModle.getModel().getSpdCode());
                    intent.putExtra("titlename", workSwXxModle.getModel().getNodeName());
                    intent.putExtra("startFlow", "true");
                    startActivity(intent);
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                } catch (Exception e) {
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    e.printStackTrace();
                }
                break;
            // tvSaveNext is restored before the status check, so a failed save can be retried. On
            // success the returned ids are stored before getLc, because the 888 handler forwards
            // them.
            case 999:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    if (("success").equals(jsonObject1.getString("status"))) {
                        fydm = jsonObject1.getString("fydm");
                        deptNo = jsonObject1.getString("deptNo");
                        userName = jsonObject1.getString("userName");
                        userId = jsonObject1.getString("userId");
                        moduleCode = jsonObject1.getString("moduleCode");
                        primaryId = jsonObject1.getString("primaryId");
                        flowCode = jsonObject1.getString("flowCode");
                        getLc();
                    } else {
                        Toast.makeText(RyjfFaQiBaoXiaoActivity.this, "保存失败", Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                }
                break;
            // Reads the subject list from the top-level list key, not data, and replaces
            // listKeMuGuanLi in place. Choosing a subject closes this window and asks for its tree
            // with code 3470.
            case 987:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<KeMuGuanLi> keMuGuanLis = new Gson().fromJson(jsonObject.getString("list"), new TypeToken<List<KeMuGuanLi>>() {
                    }.getType());
                    listKeMuGuanLi.clear();
                    listKeMuGuanLi.addAll(keMuGuanLis);
                    WindowKeMuMingCheng windowKeMuMingCheng = new WindowKeMuMingCheng(this);
                    windowKeMuMingCheng.showPopwn(this, listKeMuGuanLi);
                    windowKeMuMingCheng.setOnClickKemuItemListener(new WindowKeMuMingCheng.OnClickKemuItemListener() {
                        @Override
                        public void clickKemu(String kemuCode) {
                            windowKeMuMingCheng.closeWindow();
                            // 获取树形图
                            getKeMuTree(kemuCode);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Replaces the tree list in place and shows it; openKeMuTree writes the choice into
            // row keMuPosition.
            case 3470:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<KeMuGuanLiTree> tree = KeMuGuanLiTree.arrayKeMuGuanLiTreeFromData(jsonObject.getString("list"));
                    listKeMuGuanLiTree.clear();
                    listKeMuGuanLiTree.addAll(tree);
                    openKeMuTree();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Picker replies land here, including 9994, 9995 and 9996 and any other code without
            // its own case. msg.what is passed on so showpopuwindon knows which field the chosen
            // item fills.
            default:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<SpdSpyjSxqModle> list = SpdSpyjSxqModle.objectFromDataList(jsonObject.getString("data"));
                    showpopuwindon(list, msg.what);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
    /**
     * Writes the chosen subject into the row at keMuPosition and refreshes the list. The remaining
     * amount from getSyje is parsed with the default-locale NumberFormat: for example "1,234.5"
     * becomes 1234.5 and "1,000" becomes 1000. If parsing fails, parse stays null and so does the
     * row's remaining amount.
     */
    private void openKeMuTree(){
        KeMuTreeWindow keMuTreeWindow = new KeMuTreeWindow(this);
        keMuTreeWindow.showPopwn(this,listKeMuGuanLiTree);
        keMuTreeWindow.setOnClickKemuItemListener(new KeMuTreeWindow.OnClickKemuItemListener() {
            @Override
            public void clickKemu(Object o) {
                KeMuGuanLiTree keMuGuanLiTree = ( KeMuGuanLiTree)o;
                // NumberFormat.parse gives a Long for whole values and a Double otherwise, so
                // String.valueOf turns "2,500" into "2500", not "2500.0". It reads only a leading
                // number: "12abc" gives 12.
                NumberFormat nf = NumberFormat.getInstance();
                Number parse = null;
                try {
                    parse = nf.parse(keMuGuanLiTree.getSyje());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                listKms.get(keMuPosition).setKmmc(keMuGuanLiTree.getName());
                listKms.get(keMuPosition).setKmid(keMuGuanLiTree.getId());
                listKms.get(keMuPosition).setSyysje(parse == null ? null : String.valueOf(parse));
                adapter.notifyDataSetChanged();
                keMuTreeWindow.closeWindow();
            }

            @Override
            public void clickKemuChild(Object o) {
                // Same as clickKemu, for a child node, which has the type
                // KeMuGuanLiTree.ChildrenBeanX.
                KeMuGuanLiTree.ChildrenBeanX keMuGuanLiTree = ( KeMuGuanLiTree.ChildrenBeanX)o;
                NumberFormat nf = NumberFormat.getInstance();
                Number parse = null;
                try {
                    parse = nf.parse(keMuGuanLiTree.getSyje());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                listKms.get(keMuPosition).setKmmc(keMuGuanLiTree.getName());
                listKms.get(keMuPosition).setKmid(keMuGuanLiTree.getId());
                listKms.get(keMuPosition).setSyysje(parse == null ? null : String.valueOf(parse));
                adapter.notifyDataSetChanged();
                keMuTreeWindow.closeWindow();
            }
        });
    }
    /**
     * Asks for the subtree under subject code kemuBianHao, with spdlx ryjf, using code 3470.
     */
    private void getKeMuTree(String kemuBianHao){
        Map<String, Object> map = new HashMap<>();
        map.put("spdlx", "ryjf");
        map.put("dckmdm", kemuBianHao);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_aiWuGuanLi_KeMuShu", map, 3470, 2);
    }

    /**
     * Shows the options of a picker reply in a centered popup at 60% of screen width and 40% of
     * height, e.g. 648 by 768 pixels on a 1080 by 1920 screen, and dims the activity to 0.4 alpha
     * while it is open. The parameter type is the request code and shadows the field of the same
     * name.
     */
    public void showpopuwindon(List<SpdSpyjSxqModle> list, final int type){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = (int) (0.6 * dm.widthPixels);
        int height = (int) (0.4 * dm.heightPixels);
        popupWindow = new PopupWindow(width, height);
        View contentview = LayoutInflater.from(this).inflate(R.layout.popuw_clgl_ycsq, null);
        popupWindow.setContentView(contentview);
        ListView listView = (ListView) contentview.findViewById(R.id.listview);
        ClglSelectClRyAdapter clglClAdapter = new ClglSelectClRyAdapter(list, this);
        listView.setAdapter(clglClAdapter);
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each code fills one text view and its paired code field and closes the popup;
                // any other code leaves the popup open on click.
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
        // Restores full opacity however the popup closes, including after an item click.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Anchored to the decor view, so it centers on the whole window.
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.4f);
    }

    /**
     * Changes the alpha of the whole activity window, not of one view; 1f is fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Requests the subject name list with code 987; a choice there leads on to the tree request.
     */
    private void getKeMuMingCheng() {
        Map<String,Object>mapdata=new HashMap<>();
        mapdata.put("spdlx","ryjf");
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_CaiWuGuanLi_KeMuXuanze", mapdata, 987,2);
    }
    /**
     * Fills every view from workSwXxModle after a code-22 reply and decides which sections and
     * fields are shown or editable. It runs again on each onResume reload and creates a new
     * adapter and new listeners each time.
     */
    public void setdata(){
        listKms.clear();
        listKms.addAll(workSwXxModle.getListkm());
        adapter =new RyjfyFaQiBaoXiaoAdapter(this,listKms);
        lvRyjfbx.setAdapter(adapter);
        adapter.addYuSuanEeDuTextChangedListener(new RyjfyFaQiBaoXiaoAdapter.YuSuanEeDuTextChangedListener() {
            @Override
            public void changeAfter() {//每一次输入金额过后都进入当前界面算出相加总额
                numbers = "";
                double num = 0;
                // Sums getBcbxje over all rows, counting null or empty as 0, and renumbers xh from
                // 1. e.g. the amounts "100", "" and "23.456" give 123.456, shown as 123.46 by the
                // 0.00 pattern, with xh 1, 2, 3.
                for (int i = 0; i < listKms.size(); i++) {
                    double m=0.0;
                    if (listKms.get(i).getBcbxje()==null || "".equals(listKms.get(i).getBcbxje())){
                        m=0.0;
                    }else {
                        m=Double.parseDouble(listKms.get(i).getBcbxje());
                    }
                    int b = i + 1;
                    listKms.get(i).setXh( String.valueOf(b));
                    numbers += b + ",";
                    num += m;
                }
                // new BigDecimal(double) keeps the exact binary value, so a sum like 0.1 + 0.2
                // reaches RmbUntil as 0.30000000000000004440….
                String bxjedx = RmbUntil.number2CNMontrayUnit(new BigDecimal(num));
                DecimalFormat df = new DecimalFormat("######0.00");
                tvBxjedx.setText(bxjedx);
                tvBxjeXx.setText(df.format(num)  + "");
            }
        });
        adapter.setOnclickItem(new RyjfyFaQiBaoXiaoAdapter.OnclickItem() {
            @Override
            public void onclick(int position, int type) {
                // The adapter's second argument, type, is stored as the row index for the later
                // subject choice; position is not used.
                keMuPosition = type;
                getKeMuMingCheng();
            }
        });
        // linearlayout ends up hidden on every path; nextlayout is hidden only when type is "2".
        llCyqk.setVisibility(View.GONE);
        llCy.setVisibility(View.GONE);
        llZw.setVisibility(View.GONE);
        llFj.setVisibility(View.GONE);
        if(workSwXxModle.getNodeModel()==null||workSwXxModle.getNodeModel().getSftxspyj()==0||"2".equals(type)){
            linearlayout.setVisibility(View.GONE);
            if(!"2".equals(type)){
                flagSpyj=2;
                nextlayout.setVisibility(View.VISIBLE);
            }else{
                nextlayout.setVisibility(View.GONE);
                llCy.setVisibility(View.GONE);
            }
        }else{
            flagSpyj=1;
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
        }
        //设置基本信息
        title.setText(workSwXxModle.getModel().getFymc()+workSwXxModle.getSpdModel().getFunctionName());
        tvBt.setText(workSwXxModle.getModel().getColumn7());
        tvBxyj.setText(workSwXxModle.getModel().getColumn6());
        tvYspj.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(),"yspj_input"));
        tvCwhs.setText(workSwXxModle.getModelLm().getCwhsmc());
        tvJsfs.setText(workSwXxModle.getModelLm().getJsfsmc());
        tvPjhm.setText(workSwXxModle.getModelLm().getPjhm());
        tvSfyhdz.setText(workSwXxModle.getModelLm().getSfyhdzmc());

        etLjzfje.setText(workSwXxModle.getModelLm().getLjzfje());
        etHtje.setText(workSwXxModle.getModelLm().getHtje());
        etCckzfje.setText(workSwXxModle.getModelLm().getCckzfje());
        // Setting tvHzjeXx fires its TextWatcher, which rewrites tvHzjeDx. The next line then puts
        // back the value saved in the model, so this order keeps the stored text.
        tvHzjeXx.setText(workSwXxModle.getModelLm().getCwhshzjexx());
        tvHzjeDx.setText(workSwXxModle.getModelLm().getCwhshzjedx());
        cwhsbm=workSwXxModle.getModelLm().getCwhsbm();
        jsfsbm=workSwXxModle.getModelLm().getJsfsbm();
        tvSfyhdzbm=workSwXxModle.getModelLm().getSfyhdzbm();
        // tvYjzy is filled from column5 only when the bxyjbm_select value equals the literal
        // below; otherwise it keeps its existing text.
        String value=SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(),"bxyjbm_select");
        String value11="有预算审批单";
        if(value11.equals(value)){
            tvYjzy.setText(workSwXxModle.getModel().getColumn5());
        }
        // Each picker passes its own request code, which comes back as msg.what of the reply and
        // tells showpopuwindon which field to fill.
        tvCwhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectClglXX(9994,"3");
            }
        });
        tvJsfs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectClglXX9995(9995,"3");
            }
        });
        tvSfyhdz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectClglXX9996(9996,"3");
            }
        });
        // Only these two node ids change which fields are editable; any other node keeps the state
        // left by initViews or an earlier setdata. The first enables tvCwhs and tvHzjeXx; the
        // second enables tvJsfs, tvSfyhdz and tvPjhm.
        String nodeid=workSwXxModle.getModel().getNodeId();
        String nodeid1="OA_CWGL_GRJFBX_CWSH";
        String nodeid2="OA_CWGL_GRJFBX_BL";
        if(nodeid1.equals(nodeid)){
            tvCwhs.setEnabled(true);
            tvHzjeDx.setEnabled(false);
            tvHzjeXx.setEnabled(true);
            tvJsfs.setEnabled(false);
            tvSfyhdz.setEnabled(false);
            tvPjhm.setEnabled(false);
        }else if(nodeid2.equals(nodeid)){
            tvCwhs.setEnabled(false);
            tvHzjeDx.setEnabled(false);
            tvHzjeXx.setEnabled(false);
            tvJsfs.setEnabled(true);
            tvSfyhdz.setEnabled(true);
            tvPjhm.setEnabled(true);
        }
        tvFs.setText(SpdDataZhUtils.datahuqquchange(workSwXxModle.getSpdDataJson(),"ysfs_input"));
    }
    /**
     * Requests the option list for data code CWGL_CWHS, wrapped as a JSON string under mapPar,
     * with str sent as selectid; the reply arrives with code selectid.
     */
    public void selectClglXX(int selectid,String str){
        Map<String, Object> mapdata = new HashMap<String, Object>();
        Map<String, Object> mapby = new HashMap<String, Object>();
        mapdata.put("dataCode","CWGL_CWHS");
        mapby.put("selectid", str);
        Gson gson2 = new Gson();
        mapby.put("mapPar", gson2.toJson(mapdata));
        httpRequst( ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", mapby,selectid,2);
    }
    /**
     * Same request as selectClglXX, with data code CWGL_JSFS.
     */
    public void selectClglXX9995(int selectid,String str){
        Map<String, Object> mapdata = new HashMap<String, Object>();
        Map<String, Object> mapby = new HashMap<String, Object>();
        mapdata.put("dataCode","CWGL_JSFS");
        mapby.put("selectid", str);
        Gson gson2 = new Gson();
        mapby.put("mapPar", gson2.toJson(mapdata));
        httpRequst( ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", mapby,selectid,2);
    }
    /**
     * Same request as selectClglXX, with data code SPD_SF.
     */
    public void selectClglXX9996(int selectid,String str){
        Map<String, Object> mapdata = new HashMap<String, Object>();
        Map<String, Object> mapby = new HashMap<String, Object>();
        mapdata.put("dataCode","SPD_SF");
        mapby.put("selectid", str);
        Gson gson2 = new Gson();
        mapby.put("mapPar", gson2.toJson(mapdata));
        httpRequst( ConfigUtil.ydbgurl + "/request.shtml", "ydbg_XptzSelect", mapby,selectid,2);
    }
    /**
     * 计算高度
     */
    public void setListViewHeightBasedOnChildren(ListView listView){
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null){
            return;
        }
        int totalHeight = 0;
        for (int i=0;i<listAdapter.getCount();i++){
            View listItem = listAdapter.getView(i,null,listView);
            // measure(0,0) passes MeasureSpec.UNSPECIFIED with size 0 both ways, so each row
            // reports its natural height.
            listItem.measure(0,0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: three rows of 100 pixels with 2-pixel
        // dividers give 304, and an empty adapter gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(listAdapter.getCount()-1, 0));
        listView.setLayoutParams(params);
    }

    /**
     * Sets val on every entry whose key equals str, so duplicate keys all change. If none matches,
     * it appends an entry whose data type is the second underscore-separated part: yspj_input
     * gives input and a_b_c gives b. A key with no underscore makes businessid[1] throw
     * ArrayIndexOutOfBoundsException.
     */
    public void setSpDataJsonModle(List<WorkSwXxModle.SpdDataJsonModle> list,String str,String val){
        boolean flag=false;
        for(int i=0;i<list.size();i++){
            if(list.get(i).getSpdKey().equals(str)){
                flag=true;
                list.get(i).setSpdValue(val);
            }
        }
        if(flag==false){
            String[] businessid=str.split("_");
            WorkSwXxModle.SpdDataJsonModle model=new WorkSwXxModle.SpdDataJsonModle();
            model.setSpdValue(val);
            model.setSpdKey(str);
            model.setDataType(businessid[1]);
            list.add(model);
        }
    }
}
