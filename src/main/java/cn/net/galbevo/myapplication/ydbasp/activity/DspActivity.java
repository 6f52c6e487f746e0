/*
 * Shows the list of items awaiting approval and opens the detail screen that matches the tapped
 * item's approval flow. onResume calls getDsp, whose reply comes back to httpResponse under
 * request code 3; that code fills dspList, switches between the empty-tips layout and the list,
 * and setList binds the adapter. A tap stores the row's lcid, spid and ajbs, and getData asks for
 * that item's detail under code 33. The code 33 reply is parsed with Gson into several response
 * types, copied into the String fields, written to a preferences file for its flow, and then one
 * of four activities is started. The Intents carry no extras, so those preference files are the
 * only way values reach the next screen here.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.galbevo.myapplication.ydbasp.adapter.DspAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.AjxxResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.CxbgxxResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.DblbxxResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.Dsp;
import cn.net.galbevo.myapplication.ydbasp.domain.DspResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.SpxxResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.Spyjlist;
import cn.net.galbevo.myapplication.ydbasp.domain.SpyjlistResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.YckcsxxxResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseActivity pairs each httpRequst call with a later httpResponse call, using the last argument
 * as msg.what; this class handles codes 3 and 33.
 */
public class DspActivity extends BaseActivity {
    private LinearLayout llTips;
    private ImageView ivBack;
    private ListView lvDsp;
    /**
     * Backs the adapter. It is cleared and refilled only when the total is not "0", so an empty
     * result hides the list but leaves the previous rows in memory.
     */
    private List<Dsp> dspList = new ArrayList<Dsp>();
    /**
     * Set from the tapped row in setList and read again by getCgbgxx.
     */
    private String lcid;//流程ID
    private String ajbs;//案件标识
    /**
     * Besides the tapped row's value, this may be replaced in the 扣除 branch by the spid of the
     * first approval opinion.
     */
    private String spid;//审批ID
    private TextView tvSuggestion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsp);
        ivBack = (ImageView) this.findViewById(R.id.iv_back);
        lvDsp = (ListView) this.findViewById(R.id.lv_dsp);
        llTips = (LinearLayout) this.findViewById(R.id.llTips);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the list when the user comes back from a detail
        // screen, so an item just handled there can drop off without a manual refresh.
        super.onResume();
        getDsp();
    }

    /**
     * Asks for page 1 with a page size of 100; no later page is ever requested in this class, so
     * rows beyond the first page are not shown. The reply arrives in httpResponse as code 3.
     */
    private void getDsp() {
         Map<String, Object> params = new HashMap<String, Object>();
         params.put("lbtype", "spdsplist");
         params.put("page", 1);
         params.put("pageSize", 100);
         httpRequst("https://www.court-service.example/ydba-bs//request.shtml", "getLbList", params, 3);
    }

    @Override
    public void httpResponse(Message msg) {
        // BaseActivity handles the message first; the switch below then acts only on the codes
        // this class sent.
        super.httpResponse(msg);
        switch (msg.what) {
            case 3://获取待审批的列表
                System.out.println(msg.obj.toString());
                try {
                    // The body is a JSON object whose "ydbaKey" value is itself JSON text;
                    // getString throws JSONException when the key is absent, which sends control
                    // to the catch below.
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    String ydbaKey = obj.getString("ydbaKey");
                    Gson gson = new Gson();
                    DspResponse dspResponse = gson.fromJson(ydbaKey, DspResponse.class);
                    // total is compared as text. For example, a total of "0" shows llTips and
                    // hides lvDsp, while a total of "5" replaces dspList with the five returned
                    // rows and shows the list.
                    if (dspResponse.getTotal().equals("0")) {
                        llTips.setVisibility(View.VISIBLE);
                        lvDsp.setVisibility(View.GONE);
                    } else {
                        dspList.clear();
                        dspList.addAll(dspResponse.getRows());
                        llTips.setVisibility(View.GONE);
                        lvDsp.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
                // Runs after both the success and failure paths, so a new adapter is always bound
                // to the current dspList, even when it is empty or unchanged.
                setList();
                break;

            // Reply to getData for one tapped item. The branch depends on spxx.lcmc:
            // program-change approval, statutory-reason approval (split again by lxmc), or a
            // document flow. Any other flow name starts no activity and the tap has no visible
            // effect.
            case 33:
                // getSpxx
                System.out.println(msg.obj.toString());
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    String ydbaKey = obj.getString("ydbaKey");

                    Gson gson = new Gson();
                    // The same ydbaKey text is parsed again below into other response classes.
                    // Gson fills only the fields each class declares and skips the rest, so each
                    // parse picks out one part (spxx, ajxx, dblbxx, cxbgxx, the opinion list) of
                    // one JSON document.
                    SpxxResponse SpxxResponse = gson.fromJson(ydbaKey, SpxxResponse.class);//拿到sqr和sqrmc
                    if (SpxxResponse.getSpxx().getLcmc().equals("适用程序变更审批")) {
                        CxbgxxResponse CxbgxxResponse = gson.fromJson(ydbaKey, CxbgxxResponse.class);//拿到相关变更信息
                        SpyjlistResponse spyjlistResponse = gson.fromJson(ydbaKey, SpyjlistResponse.class);//拿到审批意见
                        AjxxResponse AjxxResponse = gson.fromJson(ydbaKey, AjxxResponse.class);//拿到案件信息
                        DblbxxResponse dblbxxResponse = gson.fromJson(ydbaKey, DblbxxResponse.class);
                        bt = SpxxResponse.getSpxx().getBt();//拿到标题
                        laay = AjxxResponse.getAjxx().getLaaymc();//拿到案由
                        ahqc = AjxxResponse.getAjxx().getAhqc();//案号全称
                        dybg = AjxxResponse.getAjxx().getDybg();//拿到被告
                        dyyg = AjxxResponse.getAjxx().getDyyg();//拿到原告
                        larq = AjxxResponse.getAjxx().getLarq();//收案日期
                        cxmc = AjxxResponse.getAjxx().getSycxmc();//拿到所用程序
                        dbnodeid = dblbxxResponse.getDblbxx().getNodeid();
                        dbnodename = dblbxxResponse.getDblbxx().getNodename();
                        spjdmc3 = dblbxxResponse.getDblbxx().getFsnodename();
                        cxbglxmc = CxbgxxResponse.getCxbgxx().getCxbglxmc();//拿到变更类型
                        cxbgyy = CxbgxxResponse.getCxbgxx().getJyzptyymc();//拿到变更理由
                        // The application date is the sprq of the first opinion in the list, and
                        // null when the list is missing or empty.
                        sqrq = spyjlistResponse.getSpyjlists() != null && !spyjlistResponse.getSpyjlists().isEmpty() ? spyjlistResponse.getSpyjlists().get(0).getSprq() : null;//拿到申请日期
                        sqr = SpxxResponse.getSpxx().getSqr();//拿到sqr和sqrmc
                        sqrmc = SpxxResponse.getSpxx().getSqrmc();
                        if (spyjlistResponse.getSpyjlists() != null) {
                            // Each pass overwrites spyj, so only the last opinion survives. With
                            // three opinions, the third one's text is stored.
                            for (int i = 0; i < spyjlistResponse.getSpyjlists().size(); i++) {
                                System.out.println(spyjlistResponse.getSpyjlists().get(i).getSpyj());
                                spyj = spyjlistResponse.getSpyjlists().get(i).getSpyj();//拿到审批意见

                            }
                            // Likewise spNodeName ends as the node name of the last opinion. With
                            // an empty list both fields keep what an earlier tap left in them,
                            // because they are activity fields.
                            for (int i = 0; i < spyjlistResponse.getSpyjlists().size(); i++) {
                                spNodeName = spyjlistResponse.getSpyjlists().get(i).getNodename();//拿到审批环节
                            }
                        }
                        // commit writes synchronously, so the values are saved before DspSycxbgsp
                        // is started on the next lines.
                        SharedPreferences sp = getSharedPreferences("dspSycxbgsp",MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("bt",bt );//拿到标题、案由等，不用再次请求接口
                        editor.putString("ahqc",ahqc);
                        editor.putString("sqrq", sqrq);
                        editor.putString("larq", larq);
                        editor.putString("laay", laay);
                        editor.putString("dyyg",dyyg);
                        editor.putString("dybg",dybg);
                        editor.putString("cxmc",cxmc);
                        editor.putString("cxbglxmc",cxbglxmc);//拿到变更类型
                        editor.putString("cxbgyy",cxbgyy);//拿到变更理由
                        editor.putString("spyj", spyj);//拿到审批意见
                        editor.putString("spNodeName", spNodeName);
                        editor.putString("spjdmc3",spjdmc3);
                        editor.putString("dbnodeid",dbnodeid);
                        editor.putString("dbnodename",dbnodename);
                        editor.putString("lcid",SpxxResponse.getSpxx().getLcid());
                        sqr = SpxxResponse.getSpxx().getSqr();
                        sqrmc = SpxxResponse.getSpxx().getSqrmc();
                        editor.putString("sqr", sqr);
                        editor.putString("sqrmc", sqrmc);
                        editor.commit();
                        startActivity(new Intent(this, DspSycxbgsp.class));
                    } else if (SpxxResponse.getSpxx().getLcmc().equals("法定事由审批")) {
                        // lxmc picks the sub-screen: 延长 and 中止 share DspFdsyspYc, 扣除 goes to
                        // DspFdsyspKc, and any other value starts nothing.
                        YckcsxxxResponse YckcsxxxResponse = gson.fromJson(ydbaKey, YckcsxxxResponse.class);
                        fdsy = YckcsxxxResponse.getYckcsxxx().getLxmc();//获得请求中止，延长，扣除
                        if (fdsy.equals("延长") || fdsy.equals("中止") ) {
                            AjxxResponse AjxxResponse = gson.fromJson(ydbaKey, AjxxResponse.class);//拿到案件信息
                            SpyjlistResponse spyjlistResponse = gson.fromJson(ydbaKey, SpyjlistResponse.class);//拿到审批意见
                            DblbxxResponse dblbxxResponse = gson.fromJson(ydbaKey, DblbxxResponse.class);
                            bt = SpxxResponse.getSpxx().getBt();//请求标题
                            ahqc = AjxxResponse.getAjxx().getAhqc();//案号全称
                            // The application date and the start date (ksrq below) both come from
                            // qsrq, so the two stored values are always equal here.
                            sqrq = YckcsxxxResponse.getYckcsxxx().getQsrq();//获得申请日期
                            larq = AjxxResponse.getAjxx().getLarq();//收案日期
                            laay = AjxxResponse.getAjxx().getLaaymc();//案由
                            dyyg = AjxxResponse.getAjxx().getDyyg();//原告
                            dybg = AjxxResponse.getAjxx().getDybg();//被告
                            sycx = AjxxResponse.getAjxx().getSycxmc();//程序名称
                            spjdmc3 = dblbxxResponse.getDblbxx().getFsnodename();//下环节名
                            dbnodeid = dblbxxResponse.getDblbxx().getNodeid();//nodeid
                            dbnodename = dblbxxResponse.getDblbxx().getNodename();//nodename
                            fdsy = YckcsxxxResponse.getYckcsxxx().getLxmc();//延长或中止
                            bglxmc = YckcsxxxResponse.getYckcsxxx().getBglxmc();//延长或中止
                            ksrq = YckcsxxxResponse.getYckcsxxx().getQsrq();//开始日期
                            jsrq = YckcsxxxResponse.getYckcsxxx().getJsrq();//结束日期
                            sqr = SpxxResponse.getSpxx().getSqr();
                            sqrmc = SpxxResponse.getSpxx().getSqrmc();
                            // The day count and sqcs are stored as empty strings rather than left
                            // null, so the next screen receives "" for them.
                            ts = "";//扣除页面天数，固定为空
                            sqcs = "";//固定为空
                            qtsm = YckcsxxxResponse.getYckcsxxx().getQtsm();//其他说明

                            if (spyjlistResponse.getSpyjlists() != null) {
                                // ngr ends up holding the opinion text of the last entry in the
                                // list; with no list it keeps its previous value.
                                for (int i = 0; i < spyjlistResponse.getSpyjlists().size(); i++) {
                                    System.out.println(spyjlistResponse.getSpyjlists().get(i).getSpyj());
                                    ngr = spyjlistResponse.getSpyjlists().get(i).getSpyj();
                                }
                            }
                            // Values for both 延长 and 中止 go to "dspFdsyYc"; bglxmc is stored under
                            // the key "yc" here and under "kc" in the 扣除 branch.
                            SharedPreferences sp = getSharedPreferences("dspFdsyYc",MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("bt", bt);
                            editor.putString("ahqc",ahqc);
                            editor.putString("sqrq",sqrq);
                            editor.putString("larq",larq);
                            editor.putString("laay",laay);
                            editor.putString("dyyg",dyyg);
                            editor.putString("dybg",dybg);
                            editor.putString("sycx",sycx);
                            editor.putString("fdsy",fdsy);
                            editor.putString("yc",bglxmc);
                            editor.putString("ksrq",ksrq);
                            editor.putString("jsrq",jsrq);
                            editor.putString("ts",ts);
                            editor.putString("sqcs",sqcs);
                            editor.putString("qtsm",qtsm);
                            editor.putString("ngr",ngr);
                            editor.putString("spjdmc3",spjdmc3);
                            editor.putString("dbnodeid",dbnodeid);
                            editor.putString("dbnodename",dbnodename);
                            editor.putString("lcid",SpxxResponse.getSpxx().getLcid());
                            editor.putString("sqr",sqr);
                            editor.putString("sqrmc",sqrmc);
                            editor.commit();

                            startActivity(new Intent(this, DspFdsyspYc.class));
                            //启动

                        } else if (fdsy.equals("扣除")) {
                            // YckcsxxxResponse parsed above is reused in this branch for dates,
                            // type and notes.
                            AjxxResponse AjxxResponse = gson.fromJson(ydbaKey, AjxxResponse.class);//拿到案件信息
                            SpyjlistResponse spyjlistResponse = gson.fromJson(ydbaKey, SpyjlistResponse.class);//拿到审批意见
                            DblbxxResponse dblbxxResponse = gson.fromJson(ydbaKey, DblbxxResponse.class);


                            // When the opinion list has entries, spid becomes the first entry's
                            // spid; otherwise the value from the tapped row stays.
                            spid = spyjlistResponse.getSpyjlists() != null && !spyjlistResponse.getSpyjlists().isEmpty() ? spyjlistResponse.getSpyjlists().get(0).getSpid() : spid;
                            nodeId = dblbxxResponse.getDblbxx().getNodeid();
                            nodeName = dblbxxResponse.getDblbxx().getNodename();
                            spjdId = SpxxResponse.getSpxx().getSpjdid();
                            spjdmc = SpxxResponse.getSpxx().getSpjdmc();
                            sqr = SpxxResponse.getSpxx().getSqr();
                            sqrmc = SpxxResponse.getSpxx().getSqrmc();

                            dbnodeid = dblbxxResponse.getDblbxx().getNodeid();
                            dbnodename = dblbxxResponse.getDblbxx().getNodename();

                            // sprmc ends as the node name of the last opinion and is later stored
                            // under the key "nodename".
                            for (int i = 0; spyjlistResponse.getSpyjlists() != null && i < spyjlistResponse.getSpyjlists().size(); i++) {
                                sprmc = spyjlistResponse.getSpyjlists().get(i).getNodename();//获得审批环节名称
                            }
                            // spyj ends as the last opinion's text; the loop condition checks for
                            // null on every pass, so a missing list just skips the loop.
                            for (int i = 0; spyjlistResponse.getSpyjlists() != null && i < spyjlistResponse.getSpyjlists().size(); i++) {
                                spyj = spyjlistResponse.getSpyjlists().get(i).getSpyj();//获得审批意见
                                System.out.println("审批意见：" + spyj);
                            }

                            bt = SpxxResponse.getSpxx().getBt();//请求标题
                            ahqc = AjxxResponse.getAjxx().getAhqc();//案号全称
                            sqrq = YckcsxxxResponse.getYckcsxxx().getQsrq();//申请日期
                            larq = AjxxResponse.getAjxx().getLarq();//收案日期
                            laay = AjxxResponse.getAjxx().getLaaymc();//案由
                            dyyg = AjxxResponse.getAjxx().getDyyg();//原告
                            dybg = AjxxResponse.getAjxx().getDybg();//被告
                            sycx = AjxxResponse.getAjxx().getSycxmc();//程序名称
                            spjdmc3 = dblbxxResponse.getDblbxx().getFsnodename();//下环节名称
                            fdsy = YckcsxxxResponse.getYckcsxxx().getLxmc();//延长，扣除
                            bglxmc = YckcsxxxResponse.getYckcsxxx().getBglxmc();//扣除
                            ksrq = YckcsxxxResponse.getYckcsxxx().getQsrq();//开始日期
                            jsrq = YckcsxxxResponse.getYckcsxxx().getJsrq();//结束日期
                            System.out.println("结束日期===============：" + jsrq);
                            System.out.println("开始日期===============：" + ksrq);
                            ts = "";// 可扣除页面天数，固定为空
                            sqcs = "";//固定为空
                            qtsm = YckcsxxxResponse.getYckcsxxx().getQtsm();//其他说明
                            // With no opinion list the handler returns here, before anything is
                            // saved or started, so tapping such an item opens nothing.
                            if (spyjlistResponse.getSpyjlists() == null || spyjlistResponse.getSpyjlists().equals("")) {
                                return;
                            } else {
                                // fgyzsp gets the same last-entry opinion text as spyj.
                                for (int i = 0; i < spyjlistResponse.getSpyjlists().size(); i++) {
                                    fgyzsp = spyjlistResponse.getSpyjlists().get(i).getSpyj();//法官请求审批
                                }
                            }
                            //存进去然后跳转程序
                            SharedPreferences sp = getSharedPreferences("dspFdsyKc",MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putString("bt", bt);
                            editor.putString("ahqc",ahqc);
                            editor.putString("sqrq",sqrq);
                            editor.putString("larq",larq);
                            editor.putString("laay",laay);
                            editor.putString("dyyg",dyyg);
                            editor.putString("dybg",dybg);
                            editor.putString("sycx",sycx);
                            editor.putString("fdsy",fdsy);
                            editor.putString("kc",bglxmc);
                            editor.putString("ksrq", ksrq);
                            editor.putString("jsrq", jsrq);
                            editor.putString("ts",ts);
                            editor.putString("sqcs",sqcs);
                            editor.putString("qtsm",qtsm);
                            // This branch does not assign ngr or yzsp, so these keys receive
                            // whatever the fields already hold, such as ngr from an earlier 延长 or
                            // 中止 item.
                            editor.putString("fgyzsp",fgyzsp);
                            editor.putString("ngr",ngr);
                            editor.putString("yzsp",yzsp);
                            editor.putString("spjdmc3", spjdmc3);
                            // The last opinion's node name is stored under "nodename", a key
                            // separate from "dbnodename" below.
                            editor.putString("nodename", sprmc);
                            editor.putString("spyj", spyj);
                            editor.putString("dbnodeid",dbnodeid);
                            editor.putString("dbnodename",dbnodename);
                            editor.putString("sqr", sqr);
                            editor.putString("sqrmc",sqrmc);
                            editor.putString("lcid",SpxxResponse.getSpxx().getLcid());
                            editor.commit();

                            startActivity(new Intent(this, DspFdsyspKc.class));
                            //启动
                        }

                    } else if (SpxxResponse.getSpxx().getLcmc().toString().substring(0, 2).equals("文书") ||
                            SpxxResponse.getSpxx().getLcid().toString().equals("CQ_DSP_SPGL_SP_WSSP")) {

                        // Reached when lcmc begins with 文书 or the lcid is CQ_DSP_SPGL_SP_WSSP.
                        // Both checks sit in one condition, so either one is enough to open
                        // DspWsSp.
                        CxbgxxResponse CxbgxxResponse = gson.fromJson(ydbaKey, CxbgxxResponse.class);//拿到相关变更信息
                        SpyjlistResponse spyjlistResponse = gson.fromJson(ydbaKey, SpyjlistResponse.class);//拿到审批意见
                        AjxxResponse AjxxResponse = gson.fromJson(ydbaKey, AjxxResponse.class);//拿到案件信息
                        DblbxxResponse dblbxxResponse = gson.fromJson(ydbaKey, DblbxxResponse.class);
                        bt = SpxxResponse.getSpxx().getBt();//拿到标题
                        System.out.println("文书路径：" + wslj);
                        laay = AjxxResponse.getAjxx().getLaaymc();//拿到案由
                        ahqc = AjxxResponse.getAjxx().getAhqc();//案号全称
                        dybg = AjxxResponse.getAjxx().getDybg();//拿到被告
                        dyyg = AjxxResponse.getAjxx().getDyyg();//拿到原告
                        larq = AjxxResponse.getAjxx().getLarq();//收案日期
                        cxmc = AjxxResponse.getAjxx().getSycxmc();//拿到所用程序
                        dbnodeid = dblbxxResponse.getDblbxx().getNodeid();
                        dblcid = dblbxxResponse.getDblbxx().getLcid();
                        dbnodename = dblbxxResponse.getDblbxx().getNodename();
                        spjdmc3 = dblbxxResponse.getDblbxx().getFsnodename();
                        cxbglxmc = CxbgxxResponse.getCxbgxx() != null ? CxbgxxResponse.getCxbgxx().getCxbglxmc() : null;//拿到变更类型
                        cxbgyy = CxbgxxResponse.getCxbgxx() != null ? CxbgxxResponse.getCxbgxx().getJyzptyymc() : null;//拿到变更理由
                        // As in the program-change branch, the first opinion's sprq serves as the
                        // application date, and it is null when there are no opinions.
                        sqrq = spyjlistResponse.getSpyjlists() != null && !spyjlistResponse.getSpyjlists().isEmpty() ? spyjlistResponse.getSpyjlists().get(0).getSprq() : null;//拿到申请日期
                        sqr = SpxxResponse.getSpxx().getSqr();//拿到sqr和sqrmc
                        sqrmc = SpxxResponse.getSpxx().getSqrmc();
                        if (spyjlistResponse.getSpyjlists() != null) {
                            // Last entry wins: spyj and spNodeName hold the final opinion's text
                            // and node name.
                            for (int i = 0; i < spyjlistResponse.getSpyjlists().size(); i++) {
                                System.out.println(spyjlistResponse.getSpyjlists().get(i).getSpyj());
                                spyj = spyjlistResponse.getSpyjlists().get(i).getSpyj();//拿到审批意见

                            }
                            for (int i = 0; i < spyjlistResponse.getSpyjlists().size(); i++) {
                                spNodeName = spyjlistResponse.getSpyjlists().get(i).getNodename();//拿到审批环节
                            }
                        }
                        // DspWssp is the only file that also gets dblcid and wslj. cxbglxmc and
                        // cxbgyy come from cxbgxx, and are null when it is absent.
                        SharedPreferences sp = getSharedPreferences("dspWssp",MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("bt", bt);                //拿到标题、案由等，不用再次请求接口
                        editor.putString("ahqc",ahqc);
                        editor.putString("sqrq", sqrq);
                        editor.putString("larq", larq);
                        editor.putString("laay", laay);
                        editor.putString("dyyg",dyyg);
                        editor.putString("dybg",dybg);
                        editor.putString("cxmc",cxmc);
                        editor.putString("cxbglxmc",cxbglxmc);//拿到变更类型
                        editor.putString("cxbgyy",cxbgyy);//拿到变更理由
                        editor.putString("spyj", spyj);//拿到审批意见
                        editor.putString("spNodeName", spNodeName);
                        editor.putString("spjdmc3",spjdmc3);
                        editor.putString("dbnodeid", dbnodeid);
                        editor.putString("dbnodename",dbnodename);
                        editor.putString("dblcid",dblcid);
                        editor.putString("wslj", wslj);
                        editor.putString("sqr", sqr);
                        editor.putString("sqrmc", sqrmc);
                        editor.putString("lcid",SpxxResponse.getSpxx().getLcid());
                        // commit completes before DspWsSp is started, so the preference file is
                        // already written when it opens.
                        editor.commit();
                        startActivity(new Intent(this, DspWsSp.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds the same getSpxx request as getData from the lcid, spid and ajbs fields, but tags it
     * 333. httpResponse has no case for 333, so after BaseActivity's handling the reply does
     * nothing in this class.
     */
    private void getCgbgxx() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("lcid", lcid);
        params.put("spid", spid);
        params.put("ajbs", ajbs);
        httpRequst("https://www.court-service.example/ydba-bs//request.shtml", "getSpxx", params, 333);
    }

    private void setList() {
        // A new adapter is made on each call; it is given the dspList instance itself, and the
        // click listener reads dspList at tap time, so the position always maps into the list's
        // current contents.
        DspAdapter adapter = new DspAdapter(DspActivity.this, dspList);
        lvDsp.setAdapter(adapter);
        lvDsp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The tapped row's ids are kept in fields and also committed to "dspAjbs" before
                // the request goes out, so they are saved even if the detail reply fails.
                lcid = dspList.get(position).getLcid();
                spid = dspList.get(position).getSpid();
                ajbs = dspList.get(position).getAjbs();
                SharedPreferences sp = getSharedPreferences("dspAjbs",MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("ajbs",ajbs);
                editor.putString("spid", spid);
                editor.putString("lcid", lcid);

                editor.commit();
                // Starts the detail request; the reply is handled in httpResponse under code 33.
                getData(lcid, spid, ajbs);
            }
        });
    }
    /**
     * Takes the ids as arguments instead of reading the fields. Called from the click listener
     * with the values just stored, so both hold the same ids.
     */
    private void getData(String lcid, String spid, String ajbs) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("lcid", lcid);
        params.put("spid", spid);
        params.put("ajbs", ajbs);
        // Tagged 33 so httpResponse routes the reply to the detail-parsing branch.
        httpRequst("https://www.court-service.example/ydba-bs//request.shtml", "getSpxx", params, 33);
    }

    /**
     * These fields live as long as the activity, not a single tap. A branch that does not set one
     * of them writes the previous item's value into its preference file.
     */
    private String wslj;
    private String bt;
    private String spNodeName;
    private String ajlb;
    /**
     * Node id from dblbxx, saved by every branch that writes a preference file.
     */
    private String dbnodeid;
    private String dbnodename;
    private String fgyzsp;
    private String yzsp;
    private String jsrq;//结束日期
    private String ksrq;//开始日期
    private String qtsm;
    private String ngr;
    private String sqcs;
    private String ts;
    /**
     * Change-type name from yckcsxxx, stored as "yc" or "kc" depending on the branch.
     */
    private String bglxmc;
    private String sycx;
    private String fdsy;
    private String laay;
    private String larq;
    private String dyyg;
    private String dybg;
    private String cxmc;
    private String ahqc;
    private String cxbglxmc;
    private String cxbgyy;
    private String sqrq;
    private String spyj;
    private String sqr;
    private String sqrmc;
    private String nodeId;
    private String nodeName;
    private String spjdId;
    private String spjdmc;
    private String sprmc;
    /**
     * Next-node name from dblbxx.fsnodename, saved as "spjdmc3" by every branch that writes a
     * preference file.
     */
    private String spjdmc3;
    private String dblcid;
    private String aymc;
    private String bglxdm;
    private String bgyydm;
    private String bgyymc;
    private String bxh;
    private String bzzh;
    private String content;
    private String cxbglx;
    private String date;
    private String fydm;
    private String jarq;
    private String sprid;
    private String sycxmc;
    private List<Spyjlist> spyjlists = new ArrayList<Spyjlist>();
}
