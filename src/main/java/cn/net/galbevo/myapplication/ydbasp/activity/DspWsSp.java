/*
 * Drives the approval screen for a case document: it fills a case header from two
 * SharedPreferences files, lets the user write an opinion, pick the next node and approver, and
 * submit, and it can download and open the case's documents. Requests go out through httpRequst
 * with a numeric code, and httpResponse switches on that code to fill cyyList, spyjlists, wslists,
 * sprlist or userLists, or to handle the save result. Saving runs as a chain: the tvSave popup
 * lists sprlist, a chosen node leads either straight to spxx or through getSpr, code 33333 and
 * setListUser, and spxx sets nextParamsVal before save sends code 333333. lookWs downloads a
 * chosen file with OkHttp on a background thread, writes it to external storage and hands it to a
 * viewer on the UI thread.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import cn.net.galbevo.myapplication.ydbasp.adapter.CyyAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.DspWsAdapter;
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
import cn.net.galbevo.myapplication.ydbasp.domain.Wslist;
import cn.net.galbevo.myapplication.ydbasp.domain.WslistResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;
import com.zhl.cbdialog.CBDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DspWsSp extends BaseActivity implements View.OnClickListener{
    private ImageView ivBack;
    private TextView tvAhqc;
    private TextView tvAymc;
    private TextView tvLarq;
    private TextView tvSqrq;
    private TextView tvDyyg;
    private TextView tvDybg;
    private TextView tvSycxmc;
    private TextView tvCxbglx;
    private TextView tvCxbgyy;
    private TextView tvSuggestion;//审批意见
    private EditText etSuggestion;
    private EditText edSuggestion;
    private TextView tvSave;
    private TextView tvSpjdmc;
    private TextView tvTitle;
    private TextView tvCyy;
    private TextView tvCyywh;
    private TextView tvDzq;
    private TextView tvWsDz;
    private TextView tvNgrfqsq;
    private String bt;
    private String ahqc;
    private String aymc;
    private String laay;
    private String larq;
    private String jarq;
    private String dyyg;
    private String dybg;
    private String cxmc;
    private String ajbs;
    private String ajlb;
    private String bxh;
    private String bglxdm;
    private String bglxmc;
    private String bgyydm;
    private String bgyymc;
    private String sqrq;
    private String cxbglx;
    private String cxbglxmc;
    private String cxbgyy;
    private String spyj;
    private String spjdmc;
    private String sycxmc;
    private String bzzh;
    private String fydm;
    /**
     * spid, lcid and ajbs are the request keys read from the "dspAjbs" file; together they
     * identify the approval sent by getSpxx and savesp.
     */
    private String spid;
    /**
     * These lists are never replaced, only cleared and refilled by httpResponse, so any adapter
     * built over them sees the new rows once it is notified.
     */
    private List<Cyy> cyyList = new ArrayList<>();
    private List<Spr> sprlist = new ArrayList<>();
    private List<UserList> userLists=new ArrayList<>();
    private List<Spyjlist> spyjlists = new ArrayList<>();
    private List<Wslist> wslists=new ArrayList<>();
    /**
     * Both adapters stay null until their popups are first built, which is why httpResponse
     * null-checks them before notifying.
     */
    private SprAdapter sprAdapter;
    private CyyAdapter cyyAdapter;
    /**
     * Holds one of the four action keys chosen in spxx; save sends it as the next step.
     */
    private String nextParamsVal;
    private String lcid;
    private String sqr;
    private String cyy;
    /**
     * sprid and sprmc hold the chosen next node, while usersId and users hold the chosen approver;
     * all four are sent by save.
     */
    private String sprid;
    private String sprmc;
    private String usersId;
    private String users;
    /**
     * Starts as the stored value and is overwritten with the file path of whichever document is
     * tapped in lookWs.
     */
    private String wslj;
    private String wsUrl;
    private String content;
    private String date;
    /**
     * The current node's id and name; getNode asks for the nodes after it, and save reports it as
     * the node being left.
     */
    private String dbnodeid;
    private String dbnodename;
    private String dblcid;
    /**
     * Written on the OkHttp callback thread before the file is saved, then read on the UI thread
     * to reopen the same file.
     */
    private String filepath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode shifts the window instead of resizing it, so the opinion field stays visible
        // above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_dsp_wssp_ydba);
        // Missing keys read as "", so a field that was never stored shows as an empty label
        // instead of failing.
        SharedPreferences sharedPreferences = getSharedPreferences("dspWssp", Context.MODE_PRIVATE);
        bt = sharedPreferences.getString("bt","");
        ahqc = sharedPreferences.getString("ahqc","");
        // aymc is loaded from the key "laay", not "aymc".
        aymc = sharedPreferences.getString("laay","");
        larq = sharedPreferences.getString("larq","");
        jarq = sharedPreferences.getString("jarq","");
        dyyg = sharedPreferences.getString("dyyg","");
        dybg = sharedPreferences.getString("dybg","");
        cxmc = sharedPreferences.getString("cxmc","");
        ajbs = sharedPreferences.getString("ajbs","");
        sqrq = sharedPreferences.getString("sqrq","");
        cxbglxmc = sharedPreferences.getString("cxbglxmc","");
        cxbgyy = sharedPreferences.getString("cxbgyy","");
        spyj = sharedPreferences.getString("spyj","");
        // The node name is kept under the key "spjdmc3" in this file.
        spjdmc = sharedPreferences.getString("spjdmc3","");
        dbnodeid = sharedPreferences.getString("dbnodeid","");
        dbnodename = sharedPreferences.getString("dbnodename","");
        wslj = sharedPreferences.getString("wslj","");
        dblcid = sharedPreferences.getString("dblcid","");
        sqr = sharedPreferences.getString("sqr","");
        // This second file is read after "dspWssp", so its "ajbs" value replaces the one read
        // above and is the one every request uses.
        SharedPreferences sharedPreferences2 = getSharedPreferences("dspAjbs", Context.MODE_PRIVATE);
        ajbs = sharedPreferences2.getString("ajbs","");
        spid = sharedPreferences2.getString("spid","");
        lcid = sharedPreferences2.getString("lcid","");
        // getData runs before initViews, but its response only fills spyjlists, so it does not
        // need the views to exist yet.
        getData(lcid,spid,ajbs);
        initViews();
        getNode();
        getCyy();
    }
    /**
     * Code 123 routes the getSpxx reply into spyjlists, the opinion history shown by openDialog.
     */
    private void getData(String lcid,String spid,String ajbs) {
        Map<String, String> map = new HashMap<>();
        map.put("lcid",lcid);
        map.put("spid",spid);
        map.put("ajbs",ajbs);
        httpRequst("https://www.court-service.example/ydba-bs//request.shtml","getSpxx",map,123);
    }
    private void initViews(){
        // getData2 sends the same getSpxx request as getData, but code 789 makes httpResponse read
        // the document list into wslists instead.
        getData2(lcid,spid,ajbs);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tvTitle);
        tvAhqc = findViewById(R.id.tvAh);
        tvAymc = findViewById(R.id.tvLaay);
        tvLarq = findViewById(R.id.tvLarq);
        tvSqrq = findViewById(R.id.tvSqrq);
        tvDyyg = findViewById(R.id.tvDyyg);
        tvDybg = findViewById(R.id.tvDybg);
        tvSycxmc = findViewById(R.id.tvDqcxlx);
        tvCxbglx = findViewById(R.id.tvCxbglx);
        tvCxbgyy = findViewById(R.id.tvCxbgyy);
        tvSuggestion = findViewById(R.id.tvSuggestion);
        tvSave = findViewById(R.id.tvSave);
        tvSpjdmc = findViewById(R.id.tvSpjdmc);
        tvCyy = findViewById(R.id.tvCyy);
        tvDzq = findViewById(R.id.tvDzq);
        tvCyywh = findViewById(R.id.tvCyywh);
        tvWsDz = findViewById(R.id.tvWsDz);
        etSuggestion = findViewById(R.id.etSuggestion);
        lvSpyj = findViewById(R.id.lvSpyj);

        tvCyy.setOnClickListener(this);
        tvDzq.setOnClickListener(this);
        tvCyywh.setOnClickListener(this);
        tvSuggestion.setOnClickListener(this);
        tvWsDz.setOnClickListener(this);

        // Submitting begins here; the request itself is sent only at the end of the chain through
        // spxx and save.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured by the item listener below to read the applicant when the chosen node
                // needs no approver list.
                SharedPreferences sharedPreferences = getSharedPreferences("dspWssp", Context.MODE_PRIVATE);
                SharedPreferences sharedPreferences1 = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
                // fydm is set only here, so save can run only after this click has happened.
                fydm = sharedPreferences1.getString("fydm","");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date y = new Date(System.currentTimeMillis());
                date = sdf.format(y);
                // Refreshes sprlist; when the 3333 reply arrives it notifies the sprAdapter built
                // just below, so the open popup updates in place.
                getNode();
                //弹出审批节点选择
                View contentView = LayoutInflater.from(DspWsSp.this).inflate(R.layout.pop_cyy_ydba, null, false);
                //2.创建PopupWindow对象
                final PopupWindow popWindowspr = new PopupWindow(contentView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                //3.获取控件，设置数据，设置监听等
                ListView lvCyy = contentView.findViewById(R.id.lv_cyy);
                // A new adapter over the shared sprlist is built on every click and kept in the
                // field so case 3333 can refresh it.
                sprAdapter=new SprAdapter(DspWsSp.this,sprlist);
                lvCyy.setAdapter(sprAdapter);
                lvCyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // For a node id ending in "NGR" the approver is taken from the stored
                        // applicant ("sqr" and "sqrmc") and the user list is skipped; any other
                        // node goes through getSpr, whose code 33333 reply opens setListUser.
                        if (sprlist.get(position).getNodeid().endsWith("NGR")) {
                            sprid=sprlist.get(position).getNodeid();
                            sprmc=sprlist.get(position).getNodename();
                            usersId=sharedPreferences.getString("sqr","");
                            users=sharedPreferences.getString("sqrmc","");
                            System.out.println(usersId+"===================="+users);
                            popWindowspr.dismiss();
                            spxx();
                        }else{
                            sprid=sprlist.get(position).getNodeid();
                            sprmc=sprlist.get(position).getNodename();
                            getSpr();
                            popWindowspr.dismiss();
                        }
                    }
                });
                //弹出时调暗背景
                setBackgroundAlpha(0.5f);
                //设置动画
                popWindowspr.setAnimationStyle(R.style.animTranslate);
                //设置背景颜色
                popWindowspr.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                // Focusable together with outside-touchable and a background drawable lets a tap
                // outside the popup dismiss it.
                popWindowspr.setFocusable(true);
                popWindowspr.setOutsideTouchable(true);
                popWindowspr.update();
                //显示到底部
                popWindowspr.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                // Every way of closing the popup passes through this listener, so the dimming set
                // above is always undone.
                popWindowspr.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        //关闭时恢复背景亮度
                        setBackgroundAlpha(1f);
                    }
                });
            }
        });
        // The title is the full case number followed directly by the fixed title text, with no
        // separator.
        tvTitle.setText(ahqc+"文书审批");
        tvAhqc.setText(ahqc);
        tvSqrq.setText(sqrq);
        tvLarq.setText(larq);
        tvAymc.setText(aymc);
        tvDyyg.setText(dyyg);
        tvDybg.setText(dybg);
        tvSpjdmc.setText(spjdmc);
    }
    private void getData2(String lcid,String spid,String ajbs) {
        Map<String, String> map = new HashMap<>();
        map.put("lcid",lcid);
        map.put("spid",spid);
        map.put("ajbs",ajbs);
        httpRequst("https://www.court-service.example/ydba-bs//request.shtml","getSpxx",map,789);
    }
    //获取下一节点信息
    private void getNode() {
        // Uses dblcid and dbnodeid from "dspWssp", not the lcid from "dspAjbs" used by the other
        // requests.
        Map<String, String> map = new HashMap<>();
        map.put("lcid",dblcid);
        map.put("nodeid",dbnodeid);
        httpRequst("https://www.court-service.example/ydba-bs//request.shtml","getLcNextNodes",map,3333);
    }
    //得到下一级审批人
    private void getSpr() {
        // Asks for the users of the node picked in the tvSave popup, passing the applicant as
        // sqrid; the reply comes back as code 33333.
        Map<String, String> map = new HashMap<>();
        map.put("lcid",lcid);
        map.put("spjdid",sprid);
        map.put("sqrid",sqr);
        httpRequst("https://www.court-service.example/ydba-bs//request.shtml","getNextUserList",map,33333);
    }

    //拿到常用语数据
    private void getCyy() {
        // Code 6 fills cyyList and refreshes cyyAdapter if the phrase popup has been built.
        Map<String, String> map = new HashMap<>();
        map.put("lbtype", "cyylist");
        httpRequst("https://www.court-service.example/ydba-bs//request.shtml","getLbList", map, 6);
    }

    @Override
    public void httpResponse(Message msg) {
        // Each case below parses msg.obj as JSON, takes the string under "ydbaKey" and decodes it
        // with Gson; on a JSONException the throw happens before clear, so the list keeps its
        // earlier rows.
        super.httpResponse(msg);
        switch (msg.what) {
            case 6:
                System.out.println(msg.obj.toString());
                try {
                    String ydbaKey = new JSONObject(msg.obj.toString()).getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    CyyResponse cyyResponse = new Gson().fromJson(ydbaKey, CyyResponse.class);
                    // clear followed by addAll keeps the same list object that the adapters hold,
                    // rather than swapping in a new one.
                    cyyList.clear();
                    cyyList.addAll(cyyResponse.getRows());
                    if (cyyAdapter != null) {
                        cyyAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Code 66, from getCyyWh, refills the same cyyList as code 6 but does not notify
            // cyyAdapter.
            case 66:
                System.out.println(msg.obj.toString());
                try {
                    String ydbaKey = new JSONObject(msg.obj.toString()).getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    CyyResponse cyyResponse = new Gson().fromJson(ydbaKey, CyyResponse.class);
                    cyyList.clear();
                    cyyList.addAll(cyyResponse.getRows());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Code 123 fills spyjlists with the approval opinions that openDialog lists.
            case 123:
                System.out.println(msg.obj.toString());
                try {
                    String ydbaKey = new JSONObject(msg.obj.toString()).getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    SpyjlistResponse spyjlistResponse = new Gson().fromJson(ydbaKey, SpyjlistResponse.class);
                    spyjlists.clear();
                    spyjlists.addAll(spyjlistResponse.getSpyjlists());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Code 789 fills wslists with the documents that lookWs lists.
            case 789:
                System.out.println(msg.obj.toString());
                try {
                    String ydbaKey = new JSONObject(msg.obj.toString()).getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    WslistResponse wslistResponse = new Gson().fromJson(ydbaKey, WslistResponse.class);
                    wslists.clear();
                    wslists.addAll(wslistResponse.getWslist());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Code 3333 fills sprlist with the next nodes and refreshes the node popup if it has
            // been built.
            case 3333:
                System.out.println(msg.obj.toString());
                try {
                    String ydbaKey = new JSONObject(msg.obj.toString()).getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    SprResponse sprResponse = new Gson().fromJson(ydbaKey, SprResponse.class);
                    sprlist.clear();
                    sprlist.addAll(sprResponse.getNextncodes());
                    if (sprAdapter != null) {
                        sprAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Code 33333 fills userLists with the approvers of the chosen node.
            case 33333:
                System.out.println(msg.obj.toString());
                try {
                    String ydbaKey = new JSONObject(msg.obj.toString()).getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    UserListResponse userListResponse = new Gson().fromJson(ydbaKey, UserListResponse.class);
                    userLists.clear();
                    userLists.addAll(userListResponse.getUserlist());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This call sits outside the try, so the approver popup opens even when parsing
                // fails, showing whatever userLists held before.
                setListUser();
                break;
            case 333333:
                System.out.println(msg.obj.toString());
                try {
                    String ydbaKey = new JSONObject(msg.obj.toString()).getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    SuccessResponse successResponse = new Gson().fromJson(ydbaKey, SuccessResponse.class);
                    // success is compared as the string "true"; any other value, such as "false",
                    // shows the failure toast and keeps the user on this screen.
                    if (successResponse.getSuccess().equals("true")){
                        Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(this,DspActivity.class);
                        // finish only marks this activity to close, so the startActivity after it
                        // still opens the list screen.
                        finish();
                        startActivity(intent);
                    }else {
                        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds a new bottom popup over userLists each time a code 33333 reply arrives.
     */
    private void setListUser() {
        //弹出审批人选择
        View contentView = LayoutInflater.from(DspWsSp.this).inflate(R.layout.pop_cyy_ydba, null, false);
        //2.创建PopupWindow对象
        final PopupWindow popWindowbglx = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //3.获取控件，设置数据，设置监听等
        ListView lvCyy = contentView.findViewById(R.id.lv_cyy);
        UserListAdapter userListAdapter=new UserListAdapter(DspWsSp.this,userLists);
        lvCyy.setAdapter(userListAdapter);
        lvCyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped user becomes the approver sent by save, and spxx then asks which
                // action to take.
                users=userLists.get(position).getUsername();
                usersId=userLists.get(position).getUserid();
                spxx();
                popWindowbglx.dismiss();
            }
        });
        //弹出时调暗背景
        setBackgroundAlpha(0.5f);
        //设置动画
        popWindowbglx.setAnimationStyle(R.style.animTranslate);
        //设置背景颜色
        popWindowbglx.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        popWindowbglx.setFocusable(true);
        popWindowbglx.setOutsideTouchable(true);
        popWindowbglx.update();
        //显示到底部
        popWindowbglx.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        popWindowbglx.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭时恢复背景亮度
                setBackgroundAlpha(1f);
            }
        });
    }
    /**
     * Remembers the last chosen action so the dialog opens with it preselected; it starts at 0,
     * the first item.
     */
    private int curSelectedItemPos = 0;
    private void spxx() {
        new CBDialogBuilder(this)
                .setTouchOutSideCancelable(false)
                .showConfirmButton(false)
                .setTitle("选择案件审批申请类型")
                .setConfirmButtonText("ok")
                .setCancelButtonText("cancel")
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                .setItems(new String[]{"同意并结束", "同意并继续", "退回并整理", "退回并结束"}, new CBDialogBuilder.onDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter myAdapter, Context context, CBDialogBuilder customDialog, Dialog mDialog, int position) {
                        // Positions map to action keys in item order: 0 to "commitToEnd", 1 to
                        // "commitToContinue", 2 to "backToUpdate" and 3 to "backToEnd".
                        if (position==0) {
                            curSelectedItemPos = position;
                            nextParamsVal="commitToEnd";
                        }else if (position==1){
                            curSelectedItemPos = position;
                            nextParamsVal="commitToContinue";
                        }else if (position==2){
                            curSelectedItemPos = position;
                            nextParamsVal="backToUpdate";
                        }else if (position==3){
                            curSelectedItemPos = position;
                            nextParamsVal="backToEnd";
                        }
                        // save runs straight from the tap, so choosing an item submits at once
                        // with no confirm button.
                        save();
                        mDialog.dismiss();
                    }
                }, curSelectedItemPos).create().show();
    }
    /**
     * Builds the savesp request from state set earlier in the chain: fydm from the tvSave click,
     * sprid and sprmc from the node popup, usersId and users from the applicant or setListUser,
     * and nextParamsVal from spxx.
     */
    private void save() {
        Map<String, String> map = new HashMap<>();
        map.put("fydm", fydm);
        map.put("ajbs", ajbs);
        map.put("sprid", usersId);
        map.put("sprmc", users);
        map.put("spjdid", sprid);
        map.put("spjdmc", sprmc);
        // The opinion text is read at send time, so edits made up to this point are included.
        content = etSuggestion.getText().toString();
        map.put("spyj", content);
        map.put("spid", spid);
        map.put("currNodeid", dbnodeid);
        map.put("currNodeName", dbnodename);
        map.put("nextParamsVal", nextParamsVal);
        // The reply comes back as code 333333, which shows the result and leaves for DspActivity
        // on success.
        httpRequst("https://www.court-service.example/ydba-bs//request.shtml","savesp", map, 333333);
    }
    //  改变背景色的方法
    private void setBackgroundAlpha(float bgAlpha) {
        // Lowers the alpha of the whole activity window; 0.5 dims the page behind a popup and 1
        // restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //0.0-1.0
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
    /**
     * lookWs and openDialog both point this field at the list inside their own dialog, replacing
     * the view found in initViews.
     */
    private ListView lvSpyj;
    /**
     * The checks are separate ifs on the view id, and each tap matches at most one of them.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCyywh) {
            // The 66 request is sent before CyywhActivity opens, refilling cyyList while that
            // screen is in front.
            getCyyWh();
            Intent intentCyy = new Intent(this, CyywhActivity.class);
            startActivity(intentCyy);
        }
        // The signature is the user's stored name directly followed by today's date as yyyy-MM-dd,
        // with no space between, on a new line under the current text.
        if (v.getId() == R.id.tvDzq) {
            SharedPreferences applicant = getSharedPreferences("basicInfo", MODE_PRIVATE);
            String name = applicant.getString("name", "");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date y = new Date(System.currentTimeMillis());
            String date = sdf.format(y);
            String contentOld = etSuggestion.getText().toString();
            etSuggestion.setText(contentOld + "\n" + name + date);
            content = etSuggestion.getText().toString();
            int len = content.length();
            // Puts the cursor after the added signature so typing continues at the end.
            etSuggestion.setSelection(len);

        }
        // Re-requests the phrases, then opens the popup; the code 6 reply refreshes the cyyAdapter
        // that cyyWindow has just built.
        if (v.getId() == R.id.tvCyy) {
            getCyy();
            cyyWindow();
        }
        // Opens the read-only opinion history loaded by code 123.
        if (v.getId() == R.id.tvSuggestion) {
            openDialog();
        }
        // Opens the document list loaded by code 789.
        if (v.getId() == R.id.tvWsDz) {
            lookWs();
        }
    }
    /**
     * Shows wslists in a dialog; tapping a row downloads that document and opens it in another
     * app.
     */
    private void lookWs(){
        View view = View.inflate(this, R.layout.dialog_spyj_ydba, null);
        lvSpyj = view.findViewById(R.id.lvSpyj);
        DspWsAdapter dspWsAdapter = new DspWsAdapter(this,wslists);
        lvSpyj.setAdapter(dspWsAdapter);
        lvSpyj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The download URL is the fixed file-server base followed by the row's wjlj path,
                // and it is also saved under "wsUrl" with commit, which writes synchronously.
                wslj = wslists.get(position).getWjlj();
                wsUrl = "http://www.court-files.example/ftp_file/"+wslj;
                System.out.println("文书地址："+wsUrl);
                SharedPreferences sharedPreferences = getSharedPreferences("wsurl", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("wsUrl",wsUrl);
                edit.commit();
                // The extension is the text after the last dot, lowercased: "a/b.PDF" gives "pdf";
                // with no dot lastIndexOf is -1, so the whole path is lowercased.
                final String wsgs=wslj.substring(wslj.lastIndexOf(".") + 1).toLowerCase();
                // A new client is made for every tap, and enqueue runs the request off the UI
                // thread.
                OkHttpClient okHttpClient = new OkHttpClient();
                final Request request = new Request.Builder()
                        .url(wsUrl)
                        .get()//默认就是GET请求，可以不写
                        .build();
                Call call = okHttpClient.newCall(request);
                // OkHttp calls back on a background thread, so each toast and the viewer launch
                // are posted with runOnUiThread.
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThread(() -> Toast.makeText(DspWsSp.this, "文书下载失败", Toast.LENGTH_SHORT).show());
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A non-2xx reply is closed and reported without touching the file.
                        if (!response.isSuccessful()) {
                            response.close();
                            runOnUiThread(() -> Toast.makeText(DspWsSp.this, "文书下载失败", Toast.LENGTH_SHORT).show());
                            return;
                        }
                        InputStream is = null;
                        byte[] buf = new byte[1024];
                        int len = 0;
                        FileOutputStream fos = null;
                        boolean saved = false;
                        try {
                            is = response.body().byteStream();
                            //储存到sd卡文件路径中
                            String path = Environment.getExternalStorageDirectory().getPath();
                            // Documents go to a fixed folder under external storage, which is
                            // created on the first download.
                            filepath=path+"/ydba/ajws";
                            File filedir=new File(filepath);
                            if (!filedir.exists()) {
                                filedir.mkdirs();
                            }
                            // The name is always "wssw." plus the extension, so each download
                            // replaces the previous file of the same type.
                            File file = new File(filepath+"/"+ "wssw." +wsgs);
                            // The canonical path must lie inside the folder; an extension such as
                            // "x/../y" would resolve elsewhere, throw here and end as a failed
                            // download.
                            if (!file.getCanonicalPath().startsWith(filedir.getCanonicalPath() + File.separator)) {
                                throw new IOException("Invalid file path: " + file.getPath());
                            }
                            // Any existing file is deleted and recreated so the new bytes never
                            // mix with an older, longer file.
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();
                            fos = new FileOutputStream(file);
                            // Copies the body in 1024-byte chunks until read returns -1 at the end
                            // of the stream.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            // The stream is closed inside the try, and the second close in finally
                            // then has no effect.
                            fos.flush();
                            fos.close();
                            // saved becomes true only after the whole copy succeeds; any
                            // IOException leaves it false and leads to the failure toast below.
                            saved = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (is != null)
                                    is.close();
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (!saved) {
                            runOnUiThread(() -> Toast.makeText(DspWsSp.this, "文书下载失败", Toast.LENGTH_SHORT).show());
                            return;
                        }
                        // The file is there now: open it on the main thread.
                        runOnUiThread(() -> {
                try {
                    // Rebuilds the same path from filepath and wsgs that the download just wrote.
                    File file = new File(filepath + "/"+ "wssw." +wsgs);
                    Uri uri;
                    // 7.0及以上需通过FileProvider提供文件Uri
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From Android 7.0 a content URI from FileProvider under the authority
                        // package name plus ".fileprovider" is needed, because file URIs cannot be
                        // passed to other apps there.
                        uri = FileProvider.getUriForFile(DspWsSp.this, getPackageName() + ".fileprovider", new
                                File(String.valueOf(file)));
                    } else {
                        uri = Uri.fromFile(new File(String.valueOf(file)));
                    }
                    // The intent asks any app to view the file; the read-URI flag lets that app
                    // open the FileProvider URI, and NEW_TASK lets it start in its own task.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // 设置intent的data和Type属性。
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(wsgs);
                    intent.setDataAndType(uri, mimeType != null ? mimeType : "*/*");
                    // 跳转
                    DspWsSp.this.startActivity(intent);
                } catch (Exception e) {
                    // Failures here, such as no app able to open the type, are only printed, and
                    // the user sees nothing.
                    e.printStackTrace();
                }
                        });
                    }
                });

            }
        });
        // The dialog shows the document list; the cancel button does nothing extra, since the
        // button closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("文书列表") //标题
                //列表样式
                .setView(view)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //消除弹出框
                    }
                })
                .create().show();    //显示
    }

    //弹出审批意见的dialog
    private void openDialog() {
        // Lists spyjlists with no item listener, so the opinion history is for reading only.
        View view = View.inflate(this, R.layout.dialog_spyj_ydba, null);
        lvSpyj = view.findViewById(R.id.lvSpyj);
        SpyjAdapter spyjAdapter = new SpyjAdapter(this,spyjlists);
        lvSpyj.setAdapter(spyjAdapter);
        new AlertDialog.Builder(this)
                .setTitle("审批意见") //标题
                //列表样式
                .setView(view)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //消除弹出框
                    }
                })
                .create().show();    //显示
    }
    /**
     * Asks for the "cyywhlist" phrase list, which arrives as code 66.
     */
    private void getCyyWh() {
        Map<String, String> map = new HashMap<>();
        map.put("lbtype", "cyywhlist");
        httpRequst("https://www.court-service.example/ydba-bs//request.shtml","getLbList", map, 66);
    }
    //弹出常用语的dialog
    private void cyyWindow() {
        // Unlike the other popups this one is 600 pixels tall and is made focusable after
        // construction rather than in the constructor.
        View contentView = getLayoutInflater().inflate(R.layout.pop_cyy_ydba, null);
        //2.创建PopupWindow对象
        final PopupWindow popWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, 600);
        //3.获取控件，设置数据，设置监听等
        ListView lvCyy = contentView.findViewById(R.id.lv_cyy);
        cyyAdapter=new CyyAdapter(this,cyyList);
        lvCyy.setAdapter(cyyAdapter);
        lvCyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The chosen phrase is added on a new line after the existing opinion text
                    // rather than replacing it.
                    String contentOld = etSuggestion.getText().toString();
                    etSuggestion.setText(contentOld+"\n"+cyyList.get(position).getCyy());
                popWindow.dismiss();
            }
        });
        //弹出时调暗背景
        setBackgroundAlpha(0.5f);
        //设置动画
        popWindow.setAnimationStyle(R.style.animTranslate);
        //设置背景颜色
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        //显示到底部
        popWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭时恢复背景亮度
                setBackgroundAlpha(1f);
            }
        });
    }
}
