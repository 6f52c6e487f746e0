/*
 * Shows one vehicle-use application at an approval step, lets the dispatching step assign rows of
 * driver, vehicle and passengers plus a dispatcher, and saves the result to the server. Each
 * resume requests the record with code 22, and httpResponse routes every reply by its request
 * code; setdata then copies the record into the views and into listPc, one map per dispatch row.
 * Picker popups and the dispatcher dialog write into listPc, diaoDuRen and diaoDuRenID, and the
 * field weizhi ties a clicked row to the popup that later fills it. saveSpdxx writes these values
 * back into the record's key-value list and posts it with code 999, and a successful reply opens
 * the next screen chosen by flagSpyj.
 */
package com.galbevo.ycsqydbg.activity;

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
 * Implements OnClickListener so the single onClick below serves every view registered in
 * initViews.
 */
public class YcsqXxActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ivBack,nextlayout,linearlayout;
    private TextView tvSave,title,titlename,tvSaveNext,tvBt,tvcfsj,tvfhsj,tvsqr,tvsqbm,tvDiaoDuRen,tvcdt,tvmdd,tvlxdh,tvYcly,tvyczl,tvxxsm,tvccbh,tvccrs,tvccmd,tvb1jsy1,tvb2jsy1,tvb1cccl,tvb2cccl;
    LinearLayout  linearLayout11;
    EditText tvb2jsy2,tvb1jsy2;
    /**
     * Opinion object sent as spyjModel on save. It stays null unless saveSpYj built one for this
     * click, and Gson then writes it as the JSON text null.
     */
    WorkSwXxModle.FlowNodeListModle.SpyjListModle  spyjListModle=null;
    private MyListVIew listView1,listView2,listView3;
    private  MyListVIew listView;
    private SpdSpyjView spdSpyjView;
    WorkSpyjAdapter adapter1, adapter2, adapter3,adapter4;
    private LinearLayout llZw,llCyqk,llLc,llFj,llCy;
    YccqAdapter adapterPc;
    WorkSwXxModle workSwXxModle;
    YcsqModel ycsqModel;
    private RadioGroup radioGroup;
    List<YcsqModel> ycsqModelList=new ArrayList<YcsqModel>();
    private int lctype=1;
    /**
     * Holds "1" or "0" from the radio group and is saved into column5 by saveSpdxx; it starts as
     * "1" to match the button checked in initViews.
     */
    String sfpcstr="1";
    private String ryid1="",ryid2="",clid1="",clid2="";
    /**
     * Set to 1 or 2 by setdata; after a successful save, 1 opens SpyjSpdActivity and any other
     * value opens JdSpdActivity.
     */
    private int flagSpyj=1;//审批意见判断进行跳转字段
    String url= ConfigUtil.ydbgurl+"/request.shtml";
    String busiCode="ydbg_findWsFileBySpId";
    /**
     * One map per dispatch row with the keys jsy, sjhm, cccl, clid, sjid, mcccr and bmccr, plus id
     * once the 9993 picker has filled the row; built in setdata, edited by the popups and written
     * back in saveSpdxx.
     */
    List<Map<String,String>> listPc=new ArrayList<>();
    /**
     * Passenger choices shown by openWindow; an entry's "type" of "1" marks it as ticked, "0" as
     * not ticked.
     */
    List<Map<String,String>> listCcry=new ArrayList<>();
    String number;//派车数量
    /**
     * Row count parsed from number in setdata, 2 when number is empty.
     */
    int nums;
    /**
     * Index into listPc of the row last clicked in the dispatch adapter; the popups write into
     * this row.
     */
    int weizhi;
    /**
     * Intent extra read in getdata; the value "2" makes setdata show the record read-only.
     */
    private String type;
    public int clglryType;
    /**
     * Request code for the dispatcher list; httpResponse compares msg.what against it to route the
     * reply to listDiaoDuRenDialog.
     */
    private static final int  DIAODUREN_INFO_CODE = 520;
    private static final String DIAODUREN_INFO_IMPL = "ydbg_findDdrList";
    private List<DiaoDuRenModel> diaoDuRenModelList = new ArrayList<>();
    /**
     * Name and id of the chosen dispatcher, seeded from the record in setdata and replaced by the
     * dialog.
     */
    private String diaoDuRen;
    private String diaoDuRenID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clgl_ycsq);
        initViews();
    }



    @Override
    protected void onResume() {
        super.onResume();
        getdata();
    }

    /**
     * Sends the intent's id, module code, task id and node id as the detail request with code 22.
     * spdid keeps the id for the attachment and document lookups.
     */
    public void getdata(){
        Intent intent=getIntent();
        Map<String,Object> map=new HashMap<>();
        spdid=intent.getStringExtra("id");
        map.put("primaryId",intent.getStringExtra("id"));
        map.put("moduleCode",intent.getStringExtra("modulecode"));
        map.put("taskId",intent.getStringExtra("taskid"));
        map.put("taskKey",intent.getStringExtra("nodeid"));
        httpRequst(ConfigUtil.ydbgurl+"/request.shtml","ydbg_inDetialSpdPage",map,22,1);
        type=intent.getStringExtra("type");
    }

    /**
     * radioGroup.check runs before the listener is attached, so the listener, which calls
     * adapterPc, cannot fire here while adapterPc is still null; adapterPc is first built in
     * setdata.
     */
    private void initViews() {
        linearLayout11=findViewById(R.id.layout);
        tvBt=(TextView) findViewById(R.id.tvBt);
        tvcfsj=(TextView)findViewById(R.id.tvcfsj);
        tvfhsj=(TextView)findViewById(R.id.tvfhsj);
        tvsqr=(TextView)findViewById(R.id.tvsqr);
        tvsqbm=(TextView)findViewById(R.id.tvsqbm);
        tvYcly=(TextView)findViewById(R.id.tvYcly);
        tvDiaoDuRen =(TextView)findViewById(R.id.tvDiaoDuRen);
        tvDiaoDuRen.setEnabled(false);
        tvcdt=(TextView)findViewById(R.id.tvcdt);
        tvmdd=(TextView)findViewById(R.id.tvmdd);
        tvlxdh=(TextView)findViewById(R.id.tvlxdh);
        tvyczl=(TextView)findViewById(R.id.tvyczl);
        tvxxsm=(TextView)findViewById(R.id.tvxxsm);
        tvccbh=(TextView)findViewById(R.id.tvccbh);
        tvccrs=(TextView)findViewById(R.id.tvccrs);
        tvccmd=(TextView)findViewById(R.id.tvccrmd);
        tvb1jsy1=(TextView)findViewById(R.id.tvb1jsy1);
        tvb1jsy2=(EditText)findViewById(R.id.tvb1jsy2);
        tvb1cccl=(TextView)findViewById(R.id.tvb1cccl);
        tvb2jsy1=(TextView)findViewById(R.id.tvb2jsy1);
        tvb2jsy2=(EditText) findViewById(R.id.tvb2jsy2);
        tvb2cccl=(TextView)findViewById(R.id.tvb2cccl);
        listView1=(MyListVIew)findViewById(R.id.listview1);
        listView2=(MyListVIew)findViewById(R.id.listview2);
        listView3=(MyListVIew)findViewById(R.id.listview3);
        listView=findViewById(R.id.listView);
        linearlayout=(LinearLayout)findViewById(R.id.linearlayout);
        nextlayout=(LinearLayout)findViewById(R.id.nextlayout);
        title=(TextView) findViewById(R.id.title);
        tvSave=(TextView) findViewById(R.id.tvSave);
        tvSaveNext=(TextView) findViewById(R.id.tvSaveNext);
        ivBack = (LinearLayout) findViewById(R.id.iv_back);
        llZw=(LinearLayout) findViewById(R.id.llZw);
        llCyqk=(LinearLayout) findViewById(R.id.llCyqk);
        llLc=(LinearLayout) findViewById(R.id.llLc);
        llFj=(LinearLayout) findViewById(R.id.llFj);
        llCy=(LinearLayout) findViewById(R.id.llCy);
        titlename=(TextView)findViewById(R.id.titlename);
        spdSpyjView=findViewById(R.id.spdspyj);
        radioGroup=(RadioGroup)findViewById(R.id.sfpc);
        radioGroup.check(R.id.sfpcY);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than sfpcY stores "0" and stops both phone fields from
                // taking focus or showing a cursor; checking sfpcY stores "1" and restores both.
                if(i!=R.id.sfpcY){
                    sfpcstr="0";
                    tvb2jsy2.setCursorVisible(false);//取消光标
                    tvb2jsy2.setFocusable(false);
                    tvb2jsy2.setFocusableInTouchMode(false);
                    tvb1jsy2.setCursorVisible(false);//取消光标
                    tvb1jsy2.setFocusable(false);
                    tvb1jsy2.setFocusableInTouchMode(false);
                }else{
                    sfpcstr="1";
                    tvb2jsy2.setFocusable(true);
                    tvb2jsy2.setCursorVisible(true);
                    tvb2jsy2.setFocusableInTouchMode(true);
                    tvb1jsy2.setFocusable(true);
                    tvb1jsy2.setCursorVisible(true);
                    tvb1jsy2.setFocusableInTouchMode(true);
                }
                // isEdit mirrors sfpcstr, "NO" for "0" and "YES" otherwise, and is pushed into the
                // row adapter so its rows switch between editable and fixed.
                if("0".equals(sfpcstr)){
                    isEdit="NO";
                }else{
                    isEdit="YES";
                }
                adapterPc.setIsEdit(isEdit);
                adapterPc.notifyDataSetChanged();
            }
        });
        tvb1jsy1.setOnClickListener(this);
        tvb1cccl.setOnClickListener(this);
        tvb2jsy1.setOnClickListener(this);
        tvb2cccl.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvSaveNext.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        llZw.setOnClickListener(this);
        llCyqk.setOnClickListener(this);
        llLc.setOnClickListener(this);
        llFj.setOnClickListener(this);
        llCy.setOnClickListener(this);
        tvmdd.setOnClickListener(this);
        tvDiaoDuRen.setOnClickListener(this);
        // Only the attachment entry llFj starts visible; INVISIBLE keeps the space of the other
        // entries in the layout.
        llZw.setVisibility(View.INVISIBLE);
        llCyqk.setVisibility(View.INVISIBLE);
        llLc.setVisibility(View.INVISIBLE);
        llFj.setVisibility(View.VISIBLE);
        llCy.setVisibility(View.INVISIBLE);


    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        if (view.getId() == R.id.tvDiaoDuRen) {
            getDiaoDuRenInfo();
        }
        // Save does nothing until the detail reply has set workSwXxModle. Without a node model the
        // form is saved directly; otherwise saveSpYj first builds the opinion from the text box.
        if (view.getId() == R.id.tvSave && workSwXxModle != null) {
            if (workSwXxModle.getNodeModel() == null) {
                saveSpdxx();
            } else {
                saveSpYj();
            }
        }
        if (view.getId() == R.id.tvSaveNext && workSwXxModle != null) {
            //下一步不能为空
            if ("OA_CLGL_YCSQ_CGDD".equals(workSwXxModle.getModel().getNodeId())) {
                // At the dispatch node a dispatcher must be picked before moving on. The button is
                // disabled and relabelled only after this check passes, and the code 999 reply or
                // a failed row check in saveSpdxx enables it again.
                if (tvDiaoDuRen.getText().toString() == null || tvDiaoDuRen.getText().toString().equals("")) {
                    Toast.makeText(YcsqXxActivity.this, "请选择调度人", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            tvSaveNext.setEnabled(false);
            tvSaveNext.setText("提交中");
            saveSpdxx();
        }

        // Opens the attachments of the record id that getdata took from the intent.
        if (view.getId() == R.id.llFj) {
            CommonToJump fujian = new CommonToJump();
            fujian.fj(YcsqXxActivity.this,spdid);
        }
        // Each picker passes a request code that comes back as msg.what and a selectid for the
        // server: "22" goes with codes 9991 and 9993, "21" with 9992 and 9994. showpopuwindon acts
        // only on 9992 and 9993, so a pick from a 9991 or 9994 list changes no row.
        if(view.getId()==R.id.tvb1jsy1){
            selectClglXX(9991,"22");
        }
        if(view.getId()==R.id.tvb1cccl){
            selectClglXX(9992,"21");
        }
        if(view.getId()==R.id.tvb2jsy1){
            selectClglXX(9993,"22");
        }
        if(view.getId()==R.id.tvb2cccl){
            selectClglXX(9994,"21");
        }
    }

    //调度人信息
    private void getDiaoDuRenInfo() {
        // Sends an empty parameter map; the reply under code 520 fills diaoDuRenModelList and
        // opens the dispatcher dialog.
        Map<String, String> map = new HashMap<>();
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", DIAODUREN_INFO_IMPL, map, DIAODUREN_INFO_CODE, 2);
    }

    /**
     * Needs workSwXxModle loaded. fydm and the record's column3 and column4 go into an inner map,
     * which Gson turns into one string sent under mapPar next to selectid; ycid is always sent
     * empty. The reply arrives under requestid and falls into the default branch of httpResponse.
     */
    public void selectClglXX(int requestid,String selectId){
        Map<String,String> map=new HashMap<>();
        Map<String,String> mapchild=new HashMap<>();
        map.put("fydm",workSwXxModle.getModel().getFydm());
        map.put("ycid","");
        map.put("kssj",workSwXxModle.getModel().getColumn3());
        map.put("jssj",workSwXxModle.getModel().getColumn4());
        mapchild.put("selectid",selectId);
        mapchild.put("mapPar",new Gson().toJson(map));
        httpRequst(ConfigUtil.ydbgurl+"/request.shtml","ydbg_XptzSelect",mapchild,requestid,2);
    }

    /**
     * Record id taken from the intent's "id" extra in getdata; used for the attachment screen and
     * by selectzw.
     */
    String spdid;
    /**
     * Stores sfpcstr in column5 and lets SpdDataZhUtils.saveSpdXx update the record. At the
     * dispatch node it then writes the dispatch values into spdDataJson before checking them, so a
     * failed check returns with those values already in the in-memory record and nothing sent.
     */
    public void saveSpdxx(){//保存审批数据
        workSwXxModle.getModel().setColumn5(sfpcstr);
          SpdDataZhUtils.saveSpdXx(workSwXxModle);
        if("OA_CLGL_YCSQ_CGDD".equals(workSwXxModle.getModel().getNodeId())) {
            setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "number_input", number);
            setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "clddr_input", diaoDuRen);
            setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "bmddr_input", diaoDuRenID);
            setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "bmddr_select", diaoDuRenID);
            // Becomes true once any row has all four of jsy, clid, sjhm and mcccr filled. Only ""
            // counts as empty here, so a null value passes as filled.
            boolean errorInfo = false;
            // Row i of listPc, counted from 1, maps to keys with suffix i: with two rows the loop
            // writes sjxm1_input and sjxm2_input, clid1_select and clid2_select, and so on, and
            // setSpDataJsonModle appends any key the record lacks.
            for (int i = 1; i < listPc.size() + 1; i++) {
                setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "sjxm" + i + "_input", listPc.get(i - 1).get("jsy"));
                setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "sjdh" + i + "_input", listPc.get(i - 1).get("sjhm"));
                setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "clhp" + i + "_input", listPc.get(i - 1).get("cccl"));
                setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "clid" + i + "_select", listPc.get(i - 1).get("clid"));//车辆id
                setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "sjid" + i + "_select", listPc.get(i - 1).get("sjid"));//司机id
                setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "mcccr" + i + "_input", listPc.get(i - 1).get("mcccr"));//乘车人名称
                setSpDataJsonModle(workSwXxModle.getSpdDataJson(), "bmccr" + i + "_input", listPc.get(i - 1).get("bmccr"));//乘车人ID
                if (!"".equals(listPc.get(i - 1).get("jsy")) && !"".equals(listPc.get(i - 1).get("clid")) && !"".equals(listPc.get(i - 1).get("sjhm")) && !"".equals(listPc.get(i - 1).get("mcccr"))) {
                    if (!"".equals(listPc.get(i - 1).get("jsy")) && !"".equals(listPc.get(i - 1).get("clid")) && !"".equals(listPc.get(i - 1).get("sjhm")) && !"".equals(listPc.get(i - 1).get("mcccr"))) {
                        errorInfo = true;
                    }
                } else {
                    // A row with some but not all of the four values filled stops the save. The
                    // toast is shown and both save and next controls, in the bar and in
                    // spdSpyjView, are enabled and relabelled so the user can try again.
                    if (!"".equals(listPc.get(i - 1).get("jsy")) || !"".equals(listPc.get(i - 1).get("clid")) || !"".equals(listPc.get(i - 1).get("sjhm")) || !"".equals(listPc.get(i - 1).get("mcccr"))) {
                        Toast.makeText(YcsqXxActivity.this, "车辆司机联系信息不完整", Toast.LENGTH_SHORT).show();
                        tvSaveNext.setText("下一步");
                        tvSave.setText("保存");
                        tvSave.setEnabled(true);
                        tvSaveNext.setEnabled(true);
                        spdSpyjView.getTjView().setEnabled(true);
                        spdSpyjView.getNextView().setEnabled(true);
                        spdSpyjView.getNextView().setText("下一步");
                        spdSpyjView.getTjView().setText("保存");
                        return;
                    }
                }
            }
            // Reached when no row was complete, including when listPc is empty, so a dispatch save
            // needs at least one full row. For example, rows (all filled, all empty) pass, while
            // rows (all empty, all empty) stop here.
            if (!errorInfo) {
                Toast.makeText(YcsqXxActivity.this, "车辆司机联系信息不完整", Toast.LENGTH_SHORT).show();
                tvSaveNext.setText("下一步");
                tvSave.setText("保存");
                tvSave.setEnabled(true);
                tvSaveNext.setEnabled(true);
                spdSpyjView.getTjView().setEnabled(true);
                spdSpyjView.getNextView().setEnabled(true);
                spdSpyjView.getNextView().setText("下一步");
                spdSpyjView.getTjView().setText("保存");
                return;
            }
        }
        // The model, the opinion and the whole key-value list each go as JSON strings and the task
        // id as it is; the reply comes back under code 999.
        Map<String,Object> map=new HashMap<>();
        Gson gson=new Gson();
        map.put("model",gson.toJson(workSwXxModle.getModel()));
        map.put("spyjModel",gson.toJson(spyjListModle));
        map.put("spdData",gson.toJson(workSwXxModle.getSpdDataJson()));
        map.put("taskId",workSwXxModle.getTaskId());
        httpRequst(ConfigUtil.ydbgurl+"/request.shtml","ydbg_editSaveSpd",map,999,2);
    }

    /**
     * Reads the opinion text from spdSpyjView, lets SpyjHelpUtil fill a fresh opinion object from
     * it and the record, then runs the normal save so both travel in one request.
     */
    public void saveSpYj(){
        String spyj=spdSpyjView.getEidtViewString();
        spyjListModle=new WorkSwXxModle.FlowNodeListModle.SpyjListModle();
        SpyjHelpUtil.spyjsaveData(workSwXxModle,spyjListModle,spyj);
        saveSpdxx();
    }

    /**
     * Asks for the document file details of spdid; the code 23 reply picks a path and downloads
     * that file through openzw.
     */
    public void selectzw(){
        Map<String,String> map=new HashMap<>();
        map.put("spdid", spdid);
        httpRequst(ConfigUtil.ydbgurl+"/request.shtml",busiCode,map,23,2);
    }
    /**
     * Downloads from the file server with the given path and key; when the download completes, the
     * file at the returned full name goes to openFile. The progress and start callbacks do
     * nothing.
     */
    public void openzw(String url,String busiCode,String keyfile){
        MyHttpCliet httpCliet = new MyHttpCliet(YcsqXxActivity.this);
        Map<String,String> params2 = new ArrayMap<>();
        params2.put("filePath",url);
        params2.put("keyFile", keyfile);
        httpCliet.httpGetFile(ConfigUtil.ydbgfileurl,  busiCode,  params2, new UploadDownloadlistener() {
            @Override
            public void onDownloadCompleted(String fullName) {
                File file=new File(fullName);
                openFile(file);
            }

            @Override
            public void onCompleteRateChanged(long completedRate) {

            }

            @Override
            public void onStartDownLoad() {

            }
        });
    }

    /**
     * PDFs stay in the app through PdfShowActivity, which gets the Uri as the "uri" extra. Other
     * types are handed to any app that handles ACTION_VIEW for the MIME type, with temporary read
     * permission on the Uri.
     */
    public void openFile(File file){
        Intent intent = new Intent();
        //设置intent的Action属性
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        //判断文件的MIME类型
        String type =  ConfigUtil.getMIMEType(file);
        Uri uri=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = UriUtils.getUri(YcsqXxActivity.this, file);
        } else {
            uri = Uri.fromFile(file);
        }
        if("application/pdf".equals(type)){
            intent.putExtra("uri",uri);
            intent.setClass(YcsqXxActivity.this,PdfShowActivity.class);
            startActivity(intent);
        }else{
            //添加一个临时读写Flag
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //设置Uri和type
            //参1：数据路径
            //参2：查找资源（根据此类型去手机中找符合的跟这个类型对应打开的软件）
            intent.setDataAndType(uri,type);
            //启动Activity
            startActivity(intent);
        }
    }

    /**
     * Dispatches on msg.what, the request code given to httpRequst. Each reply is a JSON object
     * whose "data" field holds the result, and parse errors are only logged. Any code not listed,
     * such as the picker codes 9991 to 9994, is read as a choice list for a popup.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what){
            case DIAODUREN_INFO_CODE:
                try {
                    JSONObject objectDiaoDuRen = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<DiaoDuRenModel> modles = gson.fromJson(objectDiaoDuRen.getString("data"), new TypeToken<List<DiaoDuRenModel>>() {}.getType());
                    // When Gson yields no list, the previous entries are kept and no dialog opens.
                    if (null == modles) {
                        return;
                    }
                    diaoDuRenModelList.clear();
                    diaoDuRenModelList.addAll(modles);
                    listDiaoDuRenDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 23:
                try {
                    JSONObject object=new JSONObject(msg.obj.toString());
                    if(object.getString("data")!=null){
                    SpdZwModle spdZwModle= SpdZwModle.objectFromData(object.getString("data"));
                    if(spdZwModle!=null){
                        // Path preference: pdfgzlj if not empty, else pdflj if not empty, else
                        // wjlj as it is. The same busi code and key file are used for all three.
                        if(spdZwModle.getPdfgzlj()!=null&&!"".equals(spdZwModle.getPdfgzlj())){
                            openzw(spdZwModle.getPdfgzlj(),"getWsFileOtputStream",spdZwModle.getKeyFile());
                        }else{
                            if(spdZwModle.getPdflj()!=null&&!"".equals(spdZwModle.getPdflj())){
                                openzw(spdZwModle.getPdflj(),"getWsFileOtputStream",spdZwModle.getKeyFile());
                            }else{
                                openzw(spdZwModle.getWjlj(),"getWsFileOtputStream",spdZwModle.getKeyFile());
                            }

                        }

                    }else{
                        Toast.makeText(YcsqXxActivity.this,"当前没有正文",Toast.LENGTH_LONG).show();
                    }
                    }else{
                        Toast.makeText(YcsqXxActivity.this,"当前没有正文",Toast.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 22:
                try {
                    JSONObject object=new JSONObject(msg.obj.toString());
                    // The parsed record replaces workSwXxModle before setdata rebuilds every view
                    // from it.
                    workSwXxModle=WorkSwXxModle.objectFromData(object.getString("data"));
                    setdata();

                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
            case 999:
                try {
                    JSONObject object=new JSONObject(msg.obj.toString());
                    JSONObject object1=new JSONObject(object.getString("data"));
                    // The next button is enabled again on every reply that parses, whether the
                    // save succeeded or not.
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                    if("success".equals(object1.getString("status"))){
                        // With flagSpyj 1 the same four extras this screen was opened with go to
                        // SpyjSpdActivity; otherwise JdSpdActivity gets the ids from the server's
                        // reply plus the record's spd code. A missing key throws JSONException,
                        // and the catch then enables the button again.
                        if(flagSpyj==1){
                            Intent intent=getIntent();
                            Intent intent1=new Intent(YcsqXxActivity.this,SpyjSpdActivity.class);
                            intent1.putExtra("id",intent.getStringExtra("id"));
                            intent1.putExtra("modulecode",intent.getStringExtra("modulecode"));
                            intent1.putExtra("taskid",intent.getStringExtra("taskid"));
                            intent1.putExtra("nodeid",intent.getStringExtra("nodeid"));
                            startActivity(intent1);
                        }else{
                            Intent intent=new Intent(this,JdSpdActivity.class);
                            intent.putExtra("processInstanceId",object1.getString("processInstancesId"));
                            intent.putExtra("currentTaskId",object1.getString("taskId"));
                            intent.putExtra("flowCode",object1.getString("flowCode"));
                            intent.putExtra("primaryId",object1.getString("primaryId"));
                            intent.putExtra("moduleCode",object1.getString("moduleCode"));
                            intent.putExtra("nodeId",object1.getString("nodeId"));
                            intent.putExtra("userId",object1.getString("userId"));
                            intent.putExtra("userName",object1.getString("userName"));
                            intent.putExtra("deptNo",object1.getString("deptNo"));
                            intent.putExtra("fydm",object1.getString("fydm"));
                            intent.putExtra("dbid",object1.getString("dbid"));
                            intent.putExtra("spyjId",object1.getString("spyjId"));
                            intent.putExtra("spdcode",workSwXxModle.getModel().getSpdCode());
                            startActivity(intent);
                        }

                    }else{
                        Toast.makeText(YcsqXxActivity.this,"保存失败",Toast.LENGTH_LONG).show();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    tvSaveNext.setEnabled(true);
                    tvSaveNext.setText("下一步");
                }
                break;
            default:
                try {
                    JSONObject object=new JSONObject(msg.obj.toString());
                    // msg.what passes through as the popup type, so the item click knows which row
                    // fields to fill.
                    showpopuwindon(SpdSpyjSxqModle.objectFromDataList(object.getString("data")),msg.what);
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * The chosen item's label goes to diaoDuRen and the view, and the second callback value goes
     * to diaoDuRenID. Nothing is sent here; saveSpdxx later stores them under clddr_input and both
     * bmddr keys.
     */
    private void listDiaoDuRenDialog() {

        DiaoDuRenListDialog dialog = new DiaoDuRenListDialog(YcsqXxActivity.this, diaoDuRenModelList);
        dialog.setOnClickSelectionsItemListener(new DiaoDuRenListDialog.OnClickSelectionsItemListener() {
            @Override
            public void clickSelections(String values, String type) {
                diaoDuRen = values;
                diaoDuRenID=type;
                tvDiaoDuRen.setText(values);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A missing node model, sftxspyj 0 or type "2" takes the first branch. There, type "2" makes
     * the form read-only by blocking focus for everything under linearLayout11 and hiding the next
     * bar, while any other type sets flagSpyj to 2 and shows the bar. An opinion node sets
     * flagSpyj to 1, and type "2" leaves it unchanged. linearlayout is hidden in every branch.
     */
    public void setdata(){
        if(workSwXxModle.getNodeModel()==null||workSwXxModle.getNodeModel().getSftxspyj()==0||"2".equals(type)){
            linearlayout.setVisibility(View.GONE);
            if("2".equals(type)){
                linearLayout11.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                nextlayout.setVisibility(View.GONE);
                llCy.setVisibility(View.INVISIBLE);
            }else{
                flagSpyj=2;
                nextlayout.setVisibility(View.VISIBLE);
            }
        }else{
            flagSpyj=1;
            linearlayout.setVisibility(View.GONE);
            nextlayout.setVisibility(View.VISIBLE);
        }
        titlename.setText(workSwXxModle.getModel().getNodeName());
        title.setText(workSwXxModle.getModel().getFymc()+"用车申请");
        tvBt.setText(workSwXxModle.getModel().getBt());
        // Keeps the first 10 characters of the stored time. A shorter or null value is shown as
        // it is.
        tvcfsj.setText(cutTime(workSwXxModle.getModel().getColumn3()));
        tvfhsj.setText(cutTime(workSwXxModle.getModel().getColumn4()));
        // Values that are not model columns come from spdDataJson by key, and a missing key shows
        // "" through datahuqquchange.
        tvsqr.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"sqr_input"));
        tvsqbm.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"sqbm_input"));
        tvcdt.setText(workSwXxModle.getModel().getColumn2());
        tvmdd.setText(workSwXxModle.getModel().getColumn1());
        // The dispatcher name and id are seeded from the record, so a save without opening the
        // dialog writes back the stored pair.
        diaoDuRen=datahuqquchange(workSwXxModle.getSpdDataJson(),"clddr_input");
        diaoDuRenID=datahuqquchange(workSwXxModle.getSpdDataJson(),"bmddr_select");
        tvDiaoDuRen.setText(diaoDuRen);
        tvlxdh.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"phone_input"));
        tvyczl.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"zlmc_input"));
        tvxxsm.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"zlsm_textarea"));
        tvYcly.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"ycsqyclymc_input"));
        tvccbh.setText(workSwXxModle.getModel().getWh());
        tvccrs.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"ccrs_input"));
        tvccmd.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"mcccrmd_input"));//乘车名单中名称
        tvb1jsy1.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"sjxm1_input"));
        tvb1jsy2.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"sjdh1_input"));
        tvb1cccl.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"clhp1_input"));
        tvb2jsy1.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"sjxm2_input"));
        tvb2jsy2.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"sjdh2_input"));
        tvb2cccl.setText(datahuqquchange(workSwXxModle.getSpdDataJson(),"clhp2_input"));
        // This first adapter exists before the radio buttons are set below, because
        // radioGroup.check can fire the change listener, which calls adapterPc.
        adapterPc=new YccqAdapter(listPc,this,nums,isEdit);
        listView.setAdapter(adapterPc);
        clid1=datahuqquchange(workSwXxModle.getSpdDataJson(),"clid1_select");
        clid2=datahuqquchange(workSwXxModle.getSpdDataJson(),"clid2_select");
        ryid1=datahuqquchange(workSwXxModle.getSpdDataJson(),"sjid1_select");
        ryid2=datahuqquchange(workSwXxModle.getSpdDataJson(),"sjid2_select");
        // number_input fixes how many dispatch rows exist, and empty or missing gives 2 rows. For
        // example "3" builds rows 1 to 3 from sjxm1 to sjxm3 and the matching keys. A non-numeric
        // value throws NumberFormatException, which the JSONException catch around setdata does
        // not cover.
        number=datahuqquchange(workSwXxModle.getSpdDataJson(),"number_input");
        if(number!=null&&!"".equals(number)){
            nums= Integer.parseInt(number);
        }else{
            nums=2;
        }
        listPc.clear();
        for(int i=1;i<nums+1;i++){
            Map<String,String> map=new HashMap<>();
            map.put("jsy",datahuqquchange(workSwXxModle.getSpdDataJson(),"sjxm"+i+"_input"));
            map.put("sjhm",datahuqquchange(workSwXxModle.getSpdDataJson(),"sjdh"+i+"_input"));
            map.put("cccl",datahuqquchange(workSwXxModle.getSpdDataJson(),"clhp"+i+"_input"));
            map.put("clid",datahuqquchange(workSwXxModle.getSpdDataJson(),"clid"+i+"_select"));
            map.put("sjid",datahuqquchange(workSwXxModle.getSpdDataJson(),"sjid"+i+"_select"));
            map.put("mcccr",datahuqquchange(workSwXxModle.getSpdDataJson(),"mcccr"+i+"_input"));
            map.put("bmccr",datahuqquchange(workSwXxModle.getSpdDataJson(),"bmccr"+i+"_input"));
            listPc.add(map);
        }
        // column5 holds the saved sfpcstr; "1" and "0" set the matching button, and any other
        // value leaves the group as it was.
        sfpcstr=workSwXxModle.getModel().getColumn5();
        if("1".equals(workSwXxModle.getModel().getColumn5())){
            radioGroup.check(R.id.sfpcY);
        }else if("0".equals(workSwXxModle.getModel().getColumn5())){
            radioGroup.check(R.id.sfpcN);
        }
        System.out.println("+++++++++="+workSwXxModle.getModel().getNodeId());
        //判断当前审批节点是否为派车节点
        if("OA_CLGL_YCSQ_CGDD".equals(workSwXxModle.getModel().getNodeId())&&!"2".equals(type)){
            // Only at the dispatch node, and outside read-only mode, can the dispatcher be picked
            // and the rows edited. A missing flag defaults to "1", so rows start editable, and the
            // replacement adapter uses the listPc and nums just built.
            tvDiaoDuRen.setEnabled(true);
            if(sfpcstr==null||"".equals(sfpcstr)){
                sfpcstr="1";
            }
            if("0".equals(sfpcstr)){
                isEdit="NO";
            }else{
                isEdit="YES";
            }
            adapterPc=new YccqAdapter(listPc,this,nums,isEdit);
            listView.setAdapter(adapterPc);
            adapterPc.setOnclikItemAdapter(new YccqAdapter.OnclickItem() {
                @Override
                public void onclick(int type, int weizhicccr) {
                    // Keeps the clicked row, so the picker or passenger popup can write into that
                    // row once the reply or choice arrives.
                    weizhi=weizhicccr;
                    if(type==R.id.tvb1jsy){
                        selectClglXX(9993,"22");
                    }else if(type==R.id.tvb1cccl){
                        selectClglXX(9992,"21");
                    }else if(type==R.id.tvCcry){//乘车人
                        openWindow();
                    }
                }
            });
        }else{
            // Disables the group and its first two children; disabling the group alone would leave
            // its buttons clickable.
            radioGroup.setEnabled(false);
            radioGroup.getChildAt(0).setEnabled(false);
            radioGroup.getChildAt(1).setEnabled(false);
        }
        //审批意见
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

    /**
     * Pairs ids from bmccrmd_input with names from mcccrmd_input by position, both
     * comma-separated: "a,b" with "X,Y" gives (a,X) and (b,Y), each starting unticked. An empty id
     * text still yields one entry, because splitting "" returns one empty part, and fewer names
     * than ids throws ArrayIndexOutOfBoundsException.
     */
    private void getCcry(){
        listCcry.clear();
        String id=datahuqquchange(workSwXxModle.getSpdDataJson(),"bmccrmd_input");
        String mc=datahuqquchange(workSwXxModle.getSpdDataJson(),"mcccrmd_input");
        String[] ids=id.split(",");
        String[] mcs=mc.split(",");
        for(int i=0;i<ids.length;i++){
            Map<String,String> map=new HashMap<>();
            map.put("id",ids[i]);
            map.put("mc",mcs[i]);
            map.put("type","0");
            map.put("asdf","");
            listCcry.add(map);
        }

    }


    /**
     * Returns a new list with the status 1 opinions in their original order; the input list is not
     * changed.
     */
    public List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> hqspyjList(List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> spyjListModles){
        List<WorkSwXxModle.FlowNodeListModle.SpyjListModle> spyjListModlesnew=new ArrayList<>();
        for(int i=0;i<spyjListModles.size();i++){
            if(spyjListModles.get(i).getSpyjStatus()==1){
                spyjListModlesnew.add(spyjListModles.get(i));
            }

        }
        return spyjListModlesnew;
    }

    /**
     * Linear search returning the value of the first entry whose key equals spdKey, or "" when
     * none matches; the returned value can still be null if the entry holds null. An entry with a
     * null key throws NullPointerException.
     */
    public String datahuqquchange(List<WorkSwXxModle.SpdDataJsonModle> spdDataJsonModles, String spdKey){
        String spdValue="";
        for(int i=0;i<spdDataJsonModles.size();i++){
             if(spdDataJsonModles.get(i).getSpdKey().equals(spdKey)){
                 spdValue=spdDataJsonModles.get(i).getSpdValue();
                 break;
             }
        }
        return spdValue;
    }

    private String cutTime(String time){
        return time==null||time.length()<10?time:time.substring(0,10);
    }

    /**
     * Overwrites the value of every entry with this key, so duplicates stay in step. With no
     * match, it appends an entry whose data type is the second underscore-separated part, e.g.
     * "sjxm3_input" gives "input" and "bmddr_select" gives "select"; a key with no underscore
     * throws ArrayIndexOutOfBoundsException.
     */
    public  void setSpDataJsonModle(List<WorkSwXxModle.SpdDataJsonModle> spdDataJsonModles, String spdKey,String spdValue){
        boolean flag=false;
        for(int i=0;i<spdDataJsonModles.size();i++){
            if(spdDataJsonModles.get(i).getSpdKey().equals(spdKey)){
                spdDataJsonModles.get(i).setSpdValue(spdValue);
                flag=true;
            }
        }
        if(flag==false){
            String[] spdkss=spdKey.split("_");
            WorkSwXxModle.SpdDataJsonModle spdDataJsonModle=new WorkSwXxModle.SpdDataJsonModle();
            spdDataJsonModle.setSpdValue(spdValue);
            spdDataJsonModle.setSpdKey(spdKey);
            spdDataJsonModle.setDataType(spdkss[1]);
            spdDataJsonModles.add(spdDataJsonModle);
        }

    }

    /**
     * Sizes the list to the sum of its measured rows plus dividers, so all rows show at once. For
     * example, three 100px rows with a 2px divider give 300 + 2 * 2 = 304px.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit between rows, so n rows need n - 1 of them; Math.max keeps an empty list
        // from getting a negative height.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    /**
     * Shared by both popups: each open replaces it with a new window, and the click handlers
     * dismiss whichever window the field holds at that moment.
     */
    private PopupWindow popupWindow;//弹出框
    /**
     * Rebuilds listCcry from the stored record on each open, so earlier ticks for a row are not
     * shown again. The popup is 60% of the screen width and 40% of its height, centred, and the
     * window is dimmed to 0.4 until it closes.
     */
    private void  openWindow(){
        getCcry();
        DisplayMetrics metrics=getResources().getDisplayMetrics();
        int with=(int)(metrics.widthPixels*0.6);
        int height=(int)(metrics.heightPixels*0.4);
        popupWindow = new PopupWindow(with, height);
        View viewroots= LayoutInflater.from(this).inflate(R.layout.popuw_clgl_ycsq_ccry,null);

        popupWindow.setContentView(viewroots);
        ListView listView=(ListView)viewroots.findViewById(R.id.listview);
        TextView tvQr=(TextView) viewroots.findViewById(R.id.tvQr);
        YccqAdapterCcry ccryAdapter=new YccqAdapterCcry(listCcry,YcsqXxActivity.this);
        listView.setAdapter(ccryAdapter);
        ccryAdapter.setOnclikItemAdapter(new YccqAdapterCcry.OnclickItem() {
            @Override
            public void onclick(int tvTitle, int weizhicccr) {
                // A click flips the entry between "1" and "0" and redraws the list.
                if("1".equals(listCcry.get(weizhicccr).get("type"))){
                    listCcry.get(weizhicccr).put("type","0");
                }else{
                    listCcry.get(weizhicccr).put("type","1");
                }
                ccryAdapter.notifyDataSetChanged();
            }
        });
        tvQr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins the ticked names and ids with commas in list order: ticking the first and
                // third of A, B, C gives "A,C", and ticking nothing gives "" for both. A one-entry
                // list takes its single value as it is. The result goes into row weizhi as mcccr
                // for names and bmccr for ids.
                ccrys="";
                ccryids="";
                ccryidss="";
                ccryss="";
                for(int i=0;i<listCcry.size();i++){
                    if("1".equals(listCcry.get(i).get("type"))){
                        if(listCcry.size()==1){
                            ccrys=listCcry.get(i).get("mc");
                            ccryids=listCcry.get(i).get("id");
                        }else{
                            ccryss=ccryss+listCcry.get(i).get("mc")+",";
                            ccrys=ccryss.substring(0,ccryss.lastIndexOf(','));
                            ccryidss=ccryidss+listCcry.get(i).get("id")+",";
                            ccryids=ccryidss.substring(0,ccryidss.lastIndexOf(','));
                        }
                    }
                }
                listPc.get(weizhi).put("mcccr",ccrys);
                listPc.get(weizhi).put("bmccr",ccryids);

                adapterPc.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });
        //支持外部点击
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


            }
        });
        //设置窗口收回监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            // Runs whenever the popup closes, by confirm or otherwise, and restores full window
            // alpha.
            @Override
            public void onDismiss() {
                backgroundAlpha( 1f);
            }
        });
        //设置window显示的位置 并设置背景
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        //设置背景成灰色
        backgroundAlpha(0.4f);
    }
    /**
     * isEdit starts as "NO". ccryss and ccryidss hold the comma-terminated lists built while
     * confirming, and ccrys and ccryids hold the trimmed results.
     */
    private String ccryss="",ccryidss="",isEdit="NO",ccrys="",ccryids="";
    /**
     * Lists the server's choices, with type being the request code. A click under 9992 stores the
     * item's text and val in row weizhi as cccl and clid; under 9993 it stores text, code, val and
     * id as jsy, sjhm, sjid and id. The click parameter weizhi shadows the field, so
     * YcsqXxActivity.this.weizhi names the row and weizhi names the clicked item.
     */
    public  void showpopuwindon(List<SpdSpyjSxqModle> SpdSpyjSxqModle, int type) {
        DisplayMetrics metrics=getResources().getDisplayMetrics();
        int with=(int)(metrics.widthPixels*0.6);
        int height=(int)(metrics.heightPixels*0.4);
        popupWindow = new PopupWindow(with, height);
        View viewroots = LayoutInflater.from(this).inflate(R.layout.popuw_clgl_ycsq, null);
        popupWindow.setContentView(viewroots);
        ListView listView = viewroots.findViewById(R.id.listview);
        ClglSelectClRyAdapter clglSelectClRyAdapter=new ClglSelectClRyAdapter(SpdSpyjSxqModle,this);
        listView.setAdapter(clglSelectClRyAdapter);
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int weizhi, long l) {
                switch (type) {
                    case 9992:
                        listPc.get(YcsqXxActivity.this.weizhi).put("cccl", SpdSpyjSxqModle.get(weizhi).getText());
                        listPc.get(YcsqXxActivity.this.weizhi).put("clid", SpdSpyjSxqModle.get(weizhi).getVal());
                        adapterPc.notifyDataSetChanged();
                        popupWindow.dismiss();
                        break;
                    case 9993:
                        listPc.get(YcsqXxActivity.this.weizhi).put("jsy", SpdSpyjSxqModle.get(weizhi).getText());
                        listPc.get(YcsqXxActivity.this.weizhi).put("sjhm", SpdSpyjSxqModle.get(weizhi).getCode());
                        listPc.get(YcsqXxActivity.this.weizhi).put("sjid", SpdSpyjSxqModle.get(weizhi).getVal());//司机id
                        listPc.get(YcsqXxActivity.this.weizhi).put("id", SpdSpyjSxqModle.get(weizhi).getId());//详情id
                        System.out.println("到底有没有司机ID="+SpdSpyjSxqModle.get(weizhi).getVal());
                        adapterPc.notifyDataSetChanged();
                        popupWindow.dismiss();
                        break;
                }
            }
        });
        //设置窗口收回监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha( 1f);
            }
        });
        //设置window显示的位置 并设置背景
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        //设置背景成灰色
        backgroundAlpha(0.4f);


    }
    /**
     * Sets the alpha of the whole activity window: the popups use 0.4 while open and 1 when
     * dismissed.
     */
    public void backgroundAlpha(float bgAlpha){
        WindowManager.LayoutParams layoutParams=getWindow().getAttributes();
        layoutParams.alpha=bgAlpha;
        getWindow().setAttributes(layoutParams);
    }


}
