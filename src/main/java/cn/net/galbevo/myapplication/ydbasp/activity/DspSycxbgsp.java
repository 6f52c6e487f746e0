/*
 * Shows one approval request for a case and lets the user write an opinion, pick the next node and
 * approver, and submit. Case fields come from the "dspSycxbgsp" and "dspAjbs" preference stores.
 * Each server call goes through httpRequst with a numeric code, and httpResponse switches on that
 * same code to fill sprlist, userLists, spyjlists or cyyList. Saving is a chain: the save button
 * opens a node picker, which leads to getSpr and the approver picker or straight to spxx, then
 * spxx calls save. The fields sprid, sprmc, users, usersId, nextParamsVal and fydm are set along
 * that chain and read by save, so save must not run earlier.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.net.galbevo.myapplication.ydbasp.adapter.CyyAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.CyyCxbgsqAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.SprAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.SpyjAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.UserListAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Cyy;
import cn.net.galbevo.myapplication.ydbasp.domain.CyyResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.Spr;
import cn.net.galbevo.myapplication.ydbasp.domain.SprResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.Spyjlist;
import cn.net.galbevo.myapplication.ydbasp.domain.SpyjlistResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.SuccessResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.UserList;
import cn.net.galbevo.myapplication.ydbasp.domain.UserListResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;
import com.zhl.cbdialog.CBDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener for the phrase, signature, phrase-maintenance and opinion-history
 * text views; the save button has its own anonymous listener.
 */
public class DspSycxbgsp extends BaseActivity implements View.OnClickListener {

    private TextView tvNgrfqsq, tvCyy, tvDzq, tvCyywh, tvSuggestion;
    private TextView tvSave;
    private EditText etSuggestion, edSuggestion;
    /**
     * sprid and sprmc hold the node picked in the save popup, not a person; save sends them as
     * spjdid and spjdmc, and getSpr sends sprid as spjdid.
     */
    private String sprid,sprmc,bglxmc,bglxdm,bgyymc,bgyydm,content,spyj;
    /**
     * Shared by the CyyAdapter in cyyWindow and the CyyCxbgsqAdapter in popupWindow; replies 6 and
     * 66 both clear and refill this same list.
     */
    private List<Cyy> cyyList = new ArrayList<>();
    private CyyAdapter cyyAdapter;
    private SprAdapter sprAdapter;
    /**
     * Next-node list filled by reply 3333 and shown in the save popup; it stays empty until that
     * reply arrives.
     */
    private List<Spr>sprlist= new ArrayList<>();
    /**
     * Approvers for the chosen node, filled by reply 33333 just before setListUser shows them.
     */
    private List<UserList> userLists = new ArrayList<>();
    /**
     * Earlier approval opinions, filled by reply 123 and shown when tvSuggestion opens openDialog.
     */
    private List<Spyjlist> spyjlists = new ArrayList<>();
    private ListView lvSpyj;
    private String date;
    /**
     * users and usersId are the approver name and id that save sends; they come from preferences
     * for an NGR node and from the user picker otherwise.
     */
    private String cyy, users, jarq;
    private String usersId;
    /**
     * Index of the action last chosen in spxx; it is passed back as the preselected item, so the
     * dialog reopens on the previous choice and starts at 0.
     */
    private int curSelectedItemPos = 0;
    /**
     * fydm is read from "basicInfo" only when the save button is tapped; nextParamsVal is set only
     * by spxx, right before save.
     */
    private String fydm,nextParamsVal;
    private TextView tvTitle, tvAhqc, tvAymc, tvLarq, tvSqrq, tvDyyg, tvDybg, tvSycxmc, tvCxbglx, tvCxbgyy, tvSpjdmc;
    /**
     * dbnodeid and dbnodename describe the current node; getNode sends the id and save sends both
     * as currNode values.
     */
    private String ajbs, bt, ahqc, aymc, larq, dyyg, dybg, cxmc,sqrq,sqr,cxbglxmc,cxbgyy,spjdmc,dbnodeid,dbnodename;
    private String sycxmc,cxbglx,spid,lcid;
    private String ajlb, bxh, bzzh, laay;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//键盘弹出时调整界面大小

        setContentView(R.layout.activity_dsp_sycxbg_ydba);
        // Any key missing from this store reads as an empty string; aymc comes from the key "laay"
        // and spjdmc from "spjdmc3".
        SharedPreferences spDspAjmessage = getSharedPreferences("dspSycxbgsp", Context.MODE_PRIVATE);
        bt = spDspAjmessage.getString("bt", "");
        ahqc = spDspAjmessage.getString("ahqc", "");
        aymc = spDspAjmessage.getString("laay", "");
        larq = spDspAjmessage.getString("larq", "");
        jarq = spDspAjmessage.getString("jarq", "");
        dyyg = spDspAjmessage.getString("dyyg", "");
        dybg = spDspAjmessage.getString("dybg", "");
        cxmc = spDspAjmessage.getString("cxmc", "");
        ajbs = spDspAjmessage.getString("ajbs", "");
        sqrq = spDspAjmessage.getString("sqrq","");
        cxbglxmc = spDspAjmessage.getString("cxbglxmc","");
        cxbgyy = spDspAjmessage.getString("cxbgyy","");
        spyj = spDspAjmessage.getString("spyj","");
        spjdmc = spDspAjmessage.getString("spjdmc3","");
        dbnodeid = spDspAjmessage.getString("dbnodeid","");
        dbnodename = spDspAjmessage.getString("dbnodename","");
        sqr = spDspAjmessage.getString("sqr","");

        // This store overwrites the ajbs read above, so the "dspAjbs" value is the one every
        // request uses, together with spid and lcid.
        SharedPreferences dspAjbs = getSharedPreferences("dspAjbs", Context.MODE_PRIVATE);
        ajbs = dspAjbs.getString("ajbs", "");
        spid = dspAjbs.getString("spid", "");
        lcid = dspAjbs.getString("lcid", "");

        // These calls must follow the preference reads, because getData and getNode send lcid,
        // spid, ajbs and dbnodeid taken from them.
        getData(lcid,spid,ajbs);
        initViews();
        getNode();
        getCyy();

    }

    //获取数据
    private void getData(String lcid,String spid,String ajbs){
        Map<String, String> map = new HashMap<>();
        map.put("lcid",lcid);
        map.put("spid",spid);
        map.put("ajbs",ajbs);
        // The reply comes back as code 123 and fills spyjlists.
        httpRequst("http://court-app.example/ydba-bs//request.shtml", "getSpxx", map,123);
    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle=findViewById(R.id.tvTitle);
        tvAhqc=findViewById(R.id.tvAh);
        tvAymc=findViewById(R.id.tvLaay);
        tvLarq=findViewById(R.id.tvLarq);
        tvSqrq=findViewById(R.id.tvSqrq);
        tvDyyg=findViewById(R.id.tvDyyg);
        tvDybg=findViewById(R.id.tvDybg);
        tvSycxmc=findViewById(R.id.tvDqcxlx);
        tvCxbglx=findViewById(R.id.tvCxbglx);
        tvCxbgyy=findViewById(R.id.tvCxbgyy);
        tvSuggestion = findViewById(R.id.tvSuggestion);
        tvSave=findViewById(R.id.tvSave);
        tvSpjdmc=findViewById(R.id.tvSpjdmc);
        tvCyy = findViewById(R.id.tvCyy);
        tvDzq = findViewById(R.id.tvDzq);
        tvCyywh = findViewById(R.id.tvCyywh);
        etSuggestion = findViewById(R.id.etSuggestion);
        lvSpyj=findViewById(R.id.lvSpyj);

        tvCyy.setOnClickListener(this);
        tvDzq.setOnClickListener(this);
        tvCyywh.setOnClickListener(this);
        tvSuggestion.setOnClickListener(this);
        // Save does not submit directly: it opens the node picker, and the submission happens only
        // after a node, an approver where needed, and an action are chosen.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept for the item listener below, which reads the applicant id "sqr" and name
                // "sqrmc" when an NGR node is picked.
                SharedPreferences spFdsyycYdba= getSharedPreferences("dspSycxbgsp",Context.MODE_PRIVATE);

                SharedPreferences spJrgx=getSharedPreferences("basicInfo",Context.MODE_PRIVATE);
                fydm = spJrgx.getString("fydm","");

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                date = format.format(curDate);

                // Requests the next nodes again; the popup first shows the current sprlist, and
                // reply 3333 refreshes it through the sprAdapter created below.
                getNode();
                //弹出选择提交节点
                View popwindowspr = LayoutInflater.from(DspSycxbgsp.this).inflate(
                        R.layout.pop_cyy_ydba, null, false);
                PopupWindow popWindowspr = new PopupWindow(popwindowspr,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT, true);

                final ListView lvCyy = (ListView) popwindowspr.findViewById(R.id.lv_cyy);

                // A new adapter is made on every tap and stored in the field, because that field
                // is what reply 3333 notifies.
                sprAdapter = new SprAdapter(DspSycxbgsp.this,sprlist);
                lvCyy.setAdapter(sprAdapter);

                lvCyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        // A node id ending in "NGR" skips the approver lookup: the applicant from
                        // preferences becomes the approver, and spxx opens at once.
                        if(sprlist.get(position).getNodeid().endsWith("NGR")){
                            sprid=sprlist.get(position).getNodeid();
                            sprmc=sprlist.get(position).getNodename();
                            usersId = spFdsyycYdba.getString("sqr","");
                            users = spFdsyycYdba.getString("sqrmc","");
                            System.out.println(usersId+"===================="+users);
                            popWindowspr.dismiss();
                            spxx();
                        }else {
                            // Any other node needs an approver list: getSpr sends sprid, and reply
                            // 33333 opens setListUser.
                            sprid=sprlist.get(position).getNodeid();
                            sprmc=sprlist.get(position).getNodename();
                            getSpr();
                            popWindowspr.dismiss();
                        }
                    }
                });
                // Dims the activity window to half alpha while the picker is open; the dismiss
                // listener below restores it to 1.0.
                setBackgroundAlpha(0.5f);
                popWindowspr.setAnimationStyle(R.style.animTranslate);
                popWindowspr.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                popWindowspr.setFocusable(true);
                popWindowspr.setOutsideTouchable(true);
                popWindowspr.update();
                popWindowspr.showAtLocation(popwindowspr, Gravity.BOTTOM, 0, 0);
                popWindowspr.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1.0f);
                    }
                });
            }
        });
        // Fills the labels from the preference values read in onCreate; the title is the case name
        // followed by a fixed suffix.
        tvTitle.setText(ahqc + "适用程序变更审批");
        tvAhqc.setText(ahqc);
        tvSqrq.setText(sqrq);
        tvLarq.setText(larq);
        tvAymc.setText(aymc);
        tvDyyg.setText(dyyg);
        tvDybg.setText(dybg);
        tvSycxmc.setText(cxmc);
        tvCxbglx.setText(cxbglxmc);
        tvCxbgyy.setText(cxbgyy);
        tvSpjdmc.setText(spjdmc);
    }

    //获取下一节点
    private void getNode(){
        // Asks which nodes follow the current node dbnodeid in flow lcid; the reply code is 3333.
        Map<String, String> map = new HashMap<>();
        map.put("lcid",lcid);
        map.put("nodeid",dbnodeid);
        httpRequst("http://court-app.example/ydba-bs//request.shtml", "getLcNextNodes", map,3333);
    }

    //获取审批人
    private void getSpr(){
        // Must run after sprid is set in the node picker; sqr, the applicant id from preferences,
        // is sent as sqrid.
        Map<String, String> map = new HashMap<>();
        map.put("lcid",lcid);
        map.put("spjdid",sprid);
        map.put("sqrid",sqr);
        httpRequst("http://court-app.example/ydba-bs//request.shtml", "getNextUserList", map,33333);
    }

    /**
     * Full-screen opinion editor with its own edSuggestion field, back button, phrase, signature,
     * phrase-maintenance and submit buttons.
     */
    private void suggestionWindow() {
        View suggestionView = LayoutInflater.from(DspSycxbgsp.this).inflate(
                R.layout.activity_suggestion_ydba, null, false);
        final PopupWindow popWindowSuggestion = new PopupWindow(suggestionView,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        popWindowSuggestion.setAnimationStyle(R.style.animTranslate);
        popWindowSuggestion.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha=1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
        popWindowSuggestion.showAtLocation(suggestionView, Gravity.CENTER, 0, 0);

        //背景半透明
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha=0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);

        ImageView ivBack = suggestionView.findViewById(R.id.iv_back);
        TextView tvCyyDialog = suggestionView.findViewById(R.id.tvCyy);
        TextView tvDzqDialog = suggestionView.findViewById(R.id.tvDzq);
        TextView tvCyywhDialog = suggestionView.findViewById(R.id.tvCyywh);
        TextView tvSubmit = suggestionView.findViewById(R.id.tvSubmit);
        edSuggestion = suggestionView.findViewById(R.id.etSuggestion);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowSuggestion.dismiss();
            }
        });

        //常用语
        tvCyyDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow();
            }
        });

        //电子签章
        tvDzqDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The signature is the "name" value from "basicInfo" plus today's date in
                // yyyy-MM-dd.
                SharedPreferences sp = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
                String users = sp.getString("name", "");
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String date = format.format(curDate);

                String contentDialog = edSuggestion.getText().toString();
                // Appended with two spaces and no line break, so "ok" becomes "ok<name>  <date>".
                edSuggestion.setText(contentDialog + users + "  " + date);
            }
        });

        //常用语维护
        tvCyywhDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DspSycxbgsp.this, CyywhActivity.class);
                startActivity(intent);
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowSuggestion.dismiss();
                tvNgrfqsq.setText(edSuggestion.getText().toString());
            }
        });
    }

    private void popupWindow() {
        // Asks for the common-phrase list again; reply 6 refills cyyList, which this popup's
        // adapter reads.
        getCyy();
        View inflate = LayoutInflater.from(DspSycxbgsp.this).inflate(
                R.layout.pop_cyy_cxbgsq_ydba, null, false);
        final PopupWindow popWindow = new PopupWindow(inflate,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.animTranslate);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha=1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
        popWindow.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);

        //背景半透明
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha=0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);

        final ListView lvCyy = (ListView) inflate.findViewById(R.id.lv_cyy);

        CyyCxbgsqAdapter cyyAdapter = new CyyCxbgsqAdapter(DspSycxbgsp.this, cyyList);
        lvCyy.setAdapter(cyyAdapter);

        lvCyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                popWindow.dismiss();
                String addCyy = etSuggestion.getText().toString();
                // Each chosen phrase goes on a new line after the existing opinion text, so an
                // empty box starts with a line break.
                etSuggestion.setText(addCyy + "\n" + cyyList.get(position).getCyy());
            }
        });
    }

    private void getCyy() {
        Map<String, String> map = new HashMap<>();
        // "cyylist" selects the common-phrase list; the reply code is 6.
        map.put("lbtype", "cyylist");
        httpRequst("http://court-app.example/ydba-bs//request.shtml", "getLbList", map, 6);
    }

    @Override
    public void httpResponse(Message msg) {
        // The base class handling runs first, then the reply is dispatched by the code its request
        // was sent with.
        super.httpResponse(msg);
        switch (msg.what) {
            //处理服务器返回
            case 6:  //常用语
                System.out.println(msg.obj.toString());
                try {
                    // Every case takes the same path: parse the outer JSON, read the string under
                    // "ydbaKey", then let Gson map that string to the case's model class.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String ydbaKey = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    Gson gson = new Gson();
                    CyyResponse userBackModel = gson.fromJson(ydbaKey, CyyResponse.class);
                    cyyList.clear();
                    cyyList.addAll(userBackModel.getRows());
                    // cyyAdapter exists only after cyyWindow has run once; before that, the next
                    // popup reads the refilled cyyList when it is built.
                    if (cyyAdapter != null) {
                        cyyAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 66:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String ydbaKey = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    Gson gson = new Gson();
                    // Reply 66 writes the maintenance phrase list into the same cyyList, so it
                    // replaces the common phrases in both phrase popups.
                    CyyResponse userBackModel = gson.fromJson(ydbaKey, CyyResponse.class);
                    cyyList.clear();
                    cyyList.addAll(userBackModel.getRows());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 123: //审批信息
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String ydbaKey = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    Gson gson = new Gson();
                    // Fills spyjlists; nothing is redrawn here, because openDialog builds a new
                    // adapter each time it opens.
                    SpyjlistResponse userBackModel = gson.fromJson(ydbaKey, SpyjlistResponse.class);
                    spyjlists.clear();
                    spyjlists.addAll(userBackModel.getSpyjlists());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3333: //下一审批节点
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String ydbaKey = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    Gson gson = new Gson();
                    SprResponse userBackModel = gson.fromJson(ydbaKey, SprResponse.class);
                    sprlist.clear();
                    // sprAdapter is null until the save button is first tapped; after that, this
                    // notify refreshes the open node picker.
                    sprlist.addAll(userBackModel.getNextncodes());
                    if (sprAdapter != null) {
                        sprAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 33333: //审批人
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String ydbaKey = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    Gson gson = new Gson();
                    UserListResponse userBackModel = gson.fromJson(ydbaKey, UserListResponse.class);
                    userLists.clear();
                    userLists.addAll(userBackModel.getUserlist());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "获取审批人失败", Toast.LENGTH_SHORT).show();
                    // This break leaves the switch from inside the catch, so no approver picker
                    // opens when the reply cannot be parsed.
                    break;
                }

                // A parsed reply opens the approver picker, even when the list is empty.
                setListUser();
                break;
            case 333333: //保存
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String ydbaKey = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    Gson gson = new Gson();
                    SuccessResponse userBackModel = gson.fromJson(ydbaKey, SuccessResponse.class);
                    // Success is the exact string "true"; any other value shows the failure toast
                    // and keeps the user on this screen.
                    if(userBackModel.getSuccess().equals("true")){
                        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();

                        // On success this activity is finished and DspActivity is started, so Back
                        // does not return to the submitted request.
                        Intent intent = new Intent(DspSycxbgsp.this,DspActivity.class);
                        finish();
                        startActivity(intent);

                    }else {
                        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void setList(){
        // Binds spyjlists to whichever ListView lvSpyj refers to at that moment; openDialog
        // reassigns that field.
        SpyjAdapter spyjAdapter = new SpyjAdapter(DspSycxbgsp.this, spyjlists);
        lvSpyj.setAdapter(spyjAdapter);
    }

    /**
     * Bottom picker of the approvers in userLists, opened by reply 33333; choosing one records the
     * name and id and opens spxx.
     */
    private void setListUser() {
        View inflate = LayoutInflater.from(DspSycxbgsp.this).inflate(
                R.layout.pop_cyy_ydba, null, false);
        final PopupWindow popWindowbglx = new PopupWindow(inflate,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);

        ListView lvCyy = (ListView) inflate.findViewById(R.id.lv_cyy);
        UserListAdapter userAdapter = new UserListAdapter(DspSycxbgsp.this, userLists);
        lvCyy.setAdapter(userAdapter);
        lvCyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                users=userLists.get(position).getUsername();
                usersId=userLists.get(position).getUserid();
                // users and usersId must be set before spxx, because the item tapped there calls
                // save at once.
                spxx();
                popWindowbglx.dismiss();
            }
        });
        setBackgroundAlpha(0.5f);
        popWindowbglx.setAnimationStyle(R.style.animTranslate);
        popWindowbglx.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        popWindowbglx.setFocusable(true);
        popWindowbglx.setOutsideTouchable(true);
        popWindowbglx.update();
        popWindowbglx.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        popWindowbglx.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    //选择审批类型
    private void spxx(){
        // Action chooser: an outside touch does not cancel it, it has no confirm button, and
        // tapping any of the four items submits at once.
        new CBDialogBuilder(DspSycxbgsp.this)
                .setTouchOutSideCancelable(false)
                .showConfirmButton(false)
                .setTitle("选择案件审批申请类型")
                .setConfirmButtonText("ok")
                .setCancelButtonText("cancel")

                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)

                .setItems(new String[]{"同意并结束", "同意并继续", "退回并整理","退回并结束"},
                        new CBDialogBuilder.onDialogItemClickListener() {
                            @Override
                            public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter itemAdapter, Context context, CBDialogBuilder dialog, Dialog dialogInterface, int i) {
                                // The item index maps to nextParamsVal: 0 is commitToEnd, 1
                                // commitToContinue, 2 backToUpdate and 3 backToEnd.
                                if (i == 0) {
                                    curSelectedItemPos = 0;
                                    nextParamsVal="commitToEnd";
                                }else if (i == 1) {
                                    curSelectedItemPos = 1;
                                    nextParamsVal="commitToContinue";
                                }else if (i == 2) {
                                    curSelectedItemPos = 2;
                                    nextParamsVal="backToUpdate";
                                }else if (i == 3) {
                                    curSelectedItemPos = 3;
                                    nextParamsVal="backToEnd";
                                }
                                // save reads the node, approver and fydm set earlier in the flow,
                                // plus the nextParamsVal set just above.
                                save();
                                dialogInterface.dismiss();
                            }
                        },
                        curSelectedItemPos).create().show();
    }

    private void save(){
        // Builds the submission from case values held since onCreate and choices made in this save
        // flow; the reply code is 333333.
        Map<String, String> map = new HashMap<>();
        map.put("fydm",fydm);//当前法院编码
        map.put("ajbs",ajbs);//案件标识
        map.put("sprid", usersId);//审批人
        map.put("sprmc", users);//审批人名称
        map.put("spjdid",sprid);
        map.put("spjdmc",sprmc);
        // The current opinion text is also stored in content as it is sent.
        map.put("spyj", content = etSuggestion.getText().toString());//审批意见
        map.put("spid",spid);//审批标识
        map.put("currNodeid",dbnodeid);//当前节点
        map.put("currNodeName",dbnodename);//当前节点名称
        map.put("nextParamsVal", nextParamsVal);
        httpRequst("http://court-app.example/ydba-bs//request.shtml", "savesp", map,333333);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; the popups pass 0.5 when shown and 1.0
        // when dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Separate ifs, but the view ids differ, so only one branch runs per click.
        if (v.getId() == R.id.tvCyywh) {
            // Requests the maintenance phrase list (reply 66, into cyyList) and opens
            // CyywhActivity at the same time.
            getCyyWh();  //常用语维护
            Intent intent = new Intent(DspSycxbgsp.this, CyywhActivity.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.tvDzq) {
            SharedPreferences spJrgx = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
            String users = spJrgx.getString("name", "");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String date = format.format(curDate);

            String content1 = etSuggestion.getText().toString();
            // Unlike the full-screen editor, the signature goes on a new line with no space: "ok"
            // becomes "ok\n<name><date>".
            etSuggestion.setText(content1 + "\n" + users + date);
            content = etSuggestion.getText().toString();
            // Moves the cursor to the end so typing continues after the signature.
            etSuggestion.setSelection(content.length());
        }
        if (v.getId() == R.id.tvCyy) {
            // The popup is built at once from the current cyyList, and reply 6 then refreshes it
            // through the cyyAdapter field that cyyWindow sets.
            getCyy();
            cyyWindow();
        }
        if(v.getId()==R.id.tvSuggestion){
            openDialog();
        }
    }

    private void openDialog(){
        // Each call inflates a new layout and points lvSpyj at its list, binding the current
        // spyjlists.
        View message = View.inflate(this,R.layout.dialog_spyj_ydba,null);
        lvSpyj=message.findViewById(R.id.lvSpyj);
        SpyjAdapter spyjAdapter = new SpyjAdapter(DspSycxbgsp.this, spyjlists);
        lvSpyj.setAdapter(spyjAdapter);

        new AlertDialog.Builder(this).setTitle("审批意见")
                .setView(message).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }
        ).create().show();
    }

    private void getCyyWh() {
        Map<String, String> map = new HashMap<>();
        // "cyywhlist" selects the phrase-maintenance list; the reply code is 66.
        map.put("lbtype", "cyywhlist");
        httpRequst("http://court-app.example/ydba-bs//request.shtml", "getLbList", map, 66);
    }

    private void cyyWindow() {
        View inflate = getLayoutInflater().inflate(R.layout.pop_cyy_ydba, null);
        // The height is fixed at 600 pixels, and the window becomes focusable only through
        // setFocusable below.
        final PopupWindow window = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, 600);

        ListView lvCyy = inflate.findViewById(R.id.lv_cyy);

        // Stored in the field so that reply 6 can notify this adapter once the phrase list
        // arrives.
        cyyAdapter = new CyyAdapter(DspSycxbgsp.this, cyyList);
        lvCyy.setAdapter(cyyAdapter);
        lvCyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String addCyy = etSuggestion.getText().toString();
                etSuggestion.setText(addCyy + "\n" + cyyList.get(position).getCyy());
                window.dismiss();
            }
        });

        setBackgroundAlpha(0.5f);
        window.setAnimationStyle(R.style.animTranslate);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        window.showAtLocation(inflate, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }
}
