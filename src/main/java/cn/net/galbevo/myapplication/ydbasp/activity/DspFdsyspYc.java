/*
 * Shows one pending approval item and lets the user choose the next approval step, who it goes to,
 * an action and an opinion text, then posts the decision to the server. onCreate reads the item's
 * fields from the "dspFdsyYc" and "dspAjbs" shared preferences and starts three requests. Every
 * request goes through the inherited httpRequst with a numeric code, and httpResponse switches on
 * that code to fill the shared lists cyyList, spyjlists, sprlist and userLists. Saving is a chain:
 * tvSave lists the next nodes, and a chosen node either uses the stored applicant or triggers a
 * user-list request whose reply opens a user picker; both paths end in spxx, whose choice calls
 * save.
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
import android.view.ViewGroup;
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
 * Acts as the click listener for tvCyy, tvDzq, tvCyywh and tvSpyj, while the back arrow and the
 * save button get their own anonymous listeners.
 */
public class DspFdsyspYc extends BaseActivity implements View.OnClickListener {

    private TextView tvCyy, tvCyywh, tvDzq, tvSpyj, tvAhqc, tvAymc, tvCxbgyy, tvQtsm, tvTs, tvFdsy, tvLarq,
            tvKsrq, tvJsrq, tvSqcs, tvCxbglx, tvDyyg, tvDybg, tvSuggestion, tvNgrfqsq, tvTitle, tvSpjdmc, tvSycx, tvYc, tvSqrq,
            tvBt, tvJarq, tvNgr, tvSycxmc;
    private ImageView iv_back;
    private ListView lvSpyj;
    /**
     * Index of the last action picked in spxx, from 0 to 3. It is passed back to the dialog as its
     * selected item, so reopening the dialog shows the previous choice.
     */
    private int curSelectedItemPos = 0;
    /**
     * Phrase list shared by the phrase popup adapters. The replies to codes 6 and 789 both replace
     * its contents, so whichever of those requests answered last decides what a phrase popup
     * shows.
     */
    private List<Cyy> cyyList = new ArrayList<>();
    /**
     * Set only by cyyWindow. Reply 6 refreshes this adapter when it is non-null, which lets a
     * phrase popup that opened before the reply arrived update itself.
     */
    private CyyAdapter cyyAdapter;
    /**
     * Next approval nodes from reply 3333. The save button's popup reads this list at click time.
     */
    private List<Spr> sprlist = new ArrayList<>();
    /**
     * Candidate approvers from reply 33333, shown by setListUser.
     */
    private List<UserList> userLists = new ArrayList<>();
    /**
     * Earlier opinions from reply 123, shown by openDialog.
     */
    private List<Spyjlist> spyjlists = new ArrayList<>();
    /**
     * userid and username hold the chosen approver, and spjdid and spjdmc hold the chosen node.
     * save sends all four, so the save chain must set them before spxx runs.
     */
    private String sqr, sprmc, dbnodeid, dbnodename, lcid, spid, ajbs, userid, spjdid, spjdmc, username, nextParamsVal, users, fydm, date, sprid, spyj;
    private TextView tvSave;
    private EditText etSuggestion, edSuggestion;
    private String content, bt, ahqc, sqrq, larq, laay, dyyg, dybg, sycxmc, jarq, bglxdm, bglxmc, bgyydm, bgyymc, cxbglx, cxbgyy, ajlb, cxmc, cxbglxmc, bxh, bzzh, aymc, cyy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //输入法窗口覆盖，露出按钮
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_dsp_fdsy_yc_ydba);
        getCyy();
        // Item fields written under this preference name before this screen opens. A missing key
        // reads as an empty string, so an absent value shows as a blank view rather than failing.
        SharedPreferences spGet = getSharedPreferences("dspFdsyYc", Context.MODE_PRIVATE);
        String bt = spGet.getString("bt", "");
        String ahqc = spGet.getString("ahqc", "");
        String sqrq = spGet.getString("sqrq", "");
        String larq = spGet.getString("larq", "");
        String laay = spGet.getString("laay", "");
        String dyyg = spGet.getString("dyyg", "");
        String dybg = spGet.getString("dybg", "");
        String sycx = spGet.getString("sycx", "");
        String fdsy = spGet.getString("fdsy", "");
        String yc = spGet.getString("yc", "");
        String ksrq = spGet.getString("ksrq", "");
        String jsrq = spGet.getString("jsrq", "");
        String ts = spGet.getString("ts", "");
        String sqcs = spGet.getString("sqcs", "");
        String qtsm = spGet.getString("qtsm", "");

        String ngr = spGet.getString("ngr", "");
        String spjdmc3 = spGet.getString("spjdmc3", "");
        String spr = spGet.getString("spr", "");
        spGet.getString("sprmc", "");
        // sqr is the applicant id. It becomes the recipient when the chosen node id ends in NGR,
        // and getSpr sends it as sqrid. dbnodeid and dbnodename describe the current node and are
        // used by getNode and save.
        sqr = spGet.getString("sqr", "");
        sprmc = spGet.getString("sqrmc", "");
        dbnodeid = spGet.getString("dbnodeid", "");
        dbnodename = spGet.getString("dbnodename", "");
        // Ids from a second preference file. They are read before the requests below because
        // getData, getNode and later getSpr put these fields into their parameters.
        SharedPreferences sp = getSharedPreferences("dspAjbs", Context.MODE_PRIVATE);
        ajbs = sp.getString("ajbs", "");
        spid = sp.getString("spid", "");
        lcid = sp.getString("lcid", "");


        // Both requests start only after the ids above are read; calling them earlier would send
        // null parameters. Their replies come back through httpResponse as codes 123 and 3333.
        getData(lcid, spid, ajbs);
        getNode();
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvAhqc = (TextView) findViewById(R.id.tvAh);
        tvAymc = (TextView) findViewById(R.id.tvLaay);
        tvLarq = (TextView) findViewById(R.id.tvLarq);
        tvSqrq = (TextView) findViewById(R.id.tvSqrq);
        tvDyyg = (TextView) findViewById(R.id.tvDyyg);
        tvDybg = (TextView) findViewById(R.id.tvDybg);
        tvSycx = (TextView) findViewById(R.id.tvSycx);
        tvFdsy = (TextView) findViewById(R.id.tvFdsy);
        tvYc = (TextView) findViewById(R.id.tvYc);
        tvKsrq = (TextView) findViewById(R.id.tvKsrq);
        tvJsrq = (TextView) findViewById(R.id.tvJsrq);
        tvTs = (TextView) findViewById(R.id.tvTs);
        tvSqcs = (TextView) findViewById(R.id.tvSqcs);
        tvQtsm = (TextView) findViewById(R.id.tvQtsm);
        tvSpjdmc = (TextView) findViewById(R.id.tvSpjdmc);
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvCyy = (TextView) findViewById(R.id.tvCyy);
        tvDzq = (TextView) findViewById(R.id.tvDzq);
        tvCyywh = (TextView) findViewById(R.id.tvCyywh);
        tvSpyj = (TextView) findViewById(R.id.tvSpyj);
        lvSpyj = (ListView) findViewById(R.id.lvSpyj);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        etSuggestion = (EditText) findViewById(R.id.etSuggestion);


        tvCyy.setOnClickListener(this);
        tvDzq.setOnClickListener(this);
        tvCyywh.setOnClickListener(this);
        tvSpyj.setOnClickListener(this);

        // setOnClickListener keeps only the last listener set. The anonymous listener below
        // therefore replaces this one, and the back arrow just finishes the activity.
        iv_back.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Starts the save chain. It reads fydm from basicInfo for save and records today's date in
        // yyyy-MM-dd form. It then lists the next nodes from sprlist in a bottom popup, which is
        // empty if reply 3333 has not arrived yet.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences spUser = getSharedPreferences("dspFdsyYc", Context.MODE_PRIVATE);
                SharedPreferences basicInfo = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
                fydm = basicInfo.getString("fydm", "");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                date = sdf.format(curDate);
                View view1 = LayoutInflater.from(DspFdsyspYc.this).inflate(R.layout.pop_cyy_ydba, null, false);
                // The popup is created focusable, so an outside touch or the back key closes it,
                // and the dismiss listener then runs.
                final PopupWindow popWindow1 = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                ListView lv_cyy = (ListView) view1.findViewById(R.id.lv_cyy);
                SprAdapter sprAdapter = new SprAdapter(DspFdsyspYc.this, sprlist);
                lv_cyy.setAdapter(sprAdapter);
                lv_cyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // A node id ending in NGR skips the user-list request: the recipient is
                        // the applicant read from sqr and sqrmc at click time, and spxx opens at
                        // once. Any other node is stored, and getSpr asks for its users; reply
                        // 33333 then opens the picker.
                        if (sprlist.get(i).getNodeid().endsWith("NGR")) {
                            //点击返回拟稿人
                            spjdid = sprlist.get(i).getNodeid();
                            spjdmc = sprlist.get(i).getNodename();
                            System.out.println("审批节点id：" + spjdid);
                            userid = spUser.getString("sqr", "");
                            username = spUser.getString("sqrmc", "");
                            System.out.println(userid + "====================" + users);
                            popWindow1.dismiss();
                            spxx();
                        } else {
                            spjdid = sprlist.get(i).getNodeid();
                            spjdmc = sprlist.get(i).getNodename();
                            getSpr();
                            popWindow1.dismiss();
                        }
                    }
                });
                // 设置层叠效果
                setBackgroundAlpha(0.5f);
                popWindow1.setAnimationStyle(R.style.animTranslate);
                popWindow1.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                popWindow1.setFocusable(true);
                popWindow1.setOutsideTouchable(true);
                popWindow1.update();
                popWindow1.showAtLocation((View) view1, Gravity.BOTTOM, 0, 0);
                // Restores the window alpha that was lowered to 0.5 above, whether the popup
                // closed through an item tap or an outside touch.
                popWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1f);
                    }
                });
            }
        });

        // These values are read again from the preferences rather than taken from the locals
        // above. The key spjdmc3 fills the node-name view.
        tvTitle.setText(spGet.getString("bt", ""));
        tvAhqc.setText(spGet.getString("ahqc", ""));
        tvAymc.setText(spGet.getString("laay", ""));
        tvLarq.setText(spGet.getString("larq", ""));
        tvSqrq.setText(spGet.getString("sqrq", ""));
        tvDyyg.setText(spGet.getString("dyyg", ""));
        tvDybg.setText(spGet.getString("dybg", ""));
        tvSycx.setText(spGet.getString("sycx", ""));
        tvFdsy.setText(spGet.getString("fdsy", ""));
        tvYc.setText(spGet.getString("yc", ""));

        tvKsrq.setText(spGet.getString("ksrq", ""));
        tvJsrq.setText(spGet.getString("jsrq", ""));
        tvTs.setText(spGet.getString("ts", ""));
        tvSqcs.setText(spGet.getString("sqcs", ""));
        tvQtsm.setText(spGet.getString("qtsm", ""));

        tvSpjdmc.setText(spGet.getString("spjdmc3", ""));


    }


    //获取审批信息
    private void getData(String lcid, String spid, String ajbs) {
        // Requests the approval record for the given flow, approval and case ids as action getSpxx
        // with code 123. Case 123 stores the returned opinions in spyjlists.
        String sdStr = "https://www.court-service.example/ydba-bs//request.shtml";
        Map<String, String> params = new HashMap<>();
        params.put("lcid", lcid);
        params.put("spid", spid);
        params.put("ajbs", ajbs);

        httpRequst(sdStr, "getSpxx", params, 123);

    }

    /**
     * Asks for the users of the node in spjdid and passes sqr as sqrid. Reply 33333 fills
     * userLists and opens the user picker, so this must run only after a node has been chosen.
     */
    private void getSpr() {
        String sdStr = "https://www.court-service.example/ydba-bs//request.shtml";
        Map<String, String> params = new HashMap<>();
        params.put("lcid", lcid);
        params.put("spjdid", spjdid);
        params.put("sqrid", sqr);

        httpRequst(sdStr, "getNextUserList", params, 33333);
    }

    //获取当前节点的下一个节点
    private void getNode() {
        // Fetches the nodes that follow dbnodeid in flow lcid, with code 3333. The result is the
        // list that the save button shows.
        String sdStr = "https://www.court-service.example/ydba-bs//request.shtml";
        Map<String, String> params = new HashMap<>();
        params.put("lcid", lcid);
        params.put("nodeid", dbnodeid);

        httpRequst(sdStr, "getLcNextNodes", params, 3333);

    }

    //保存
    private void fdsyycSave() {
        // Posts action savesp with only lbtype set, using code 66. Case 66 just logs the reply.
        String sdStr = "https://www.court-service.example/ydba-bs//request.shtml";
        Map<String, String> params = new HashMap<>();
        params.put("lbtype", "cyylist");

        httpRequst(sdStr, "savesp", params, 66);

    }

    //填写建议
    private void suggestionWindow() {
        // Full-screen opinion editor. While it is open, the window is dimmed to alpha 0.3 with
        // FLAG_DIM_BEHIND. The dismiss listener clears that flag and resets alpha to 1, so the
        // activity is not left dark.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_suggestion_ydba, null, false);
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWindow.setAnimationStyle(R.style.animTranslate);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
        //popwindow在中间弹出
        popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;//设置全局透明度
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        getWindow().setAttributes(params);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_back);
        TextView btnCyy = (TextView) view.findViewById(R.id.tvCyy);
        TextView btnDzq = (TextView) view.findViewById(R.id.tvDzq);
        TextView btnCyywh = (TextView) view.findViewById(R.id.tvCyywh);
        TextView btnSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        // Kept in a field because popupWindow writes the chosen phrase into this editor.
        edSuggestion = (EditText) view.findViewById(R.id.etSuggestion);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        btnCyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow();
            }
        });
        // Appends the basicInfo name, two spaces and today's date to the text without a line
        // break. The main-screen tvDzq handler, by contrast, starts a new line.
        btnDzq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
                String name = sp.getString("name", "");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String date = sdf.format(curDate);
                String s = edSuggestion.getText().toString();
                edSuggestion.setText(s + name + "  " + date);
            }
        });
        btnCyywh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DspFdsyspYc.this, CyywhActivity.class);
                startActivity(intent);
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                tvNgrfqsq.setText(edSuggestion.getText().toString());
                spyj = edSuggestion.getText().toString();
            }
        });
    }

    //弹出常用语窗口
    private void popupWindow() {
        // Requests the phrase list again, but builds the popup from whatever cyyList holds right
        // now. Its local CyyCxbgsqAdapter is not the cyyAdapter field that reply 6 refreshes.
        getCyy();
        View view1 = LayoutInflater.from(this).inflate(R.layout.pop_cyy_cxbgsq_ydba, null, false);
        final PopupWindow popWindow1 = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow1.setAnimationStyle(R.style.animTranslate);
        popWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
        //popwindow在底部弹出动画
        popWindow1.showAtLocation(view1, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;//设置全局透明度
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        getWindow().setAttributes(params);
        ListView lv_cyy = (ListView) view1.findViewById(R.id.lv_cyy);
        CyyCxbgsqAdapter cyyAdapter = new CyyCxbgsqAdapter(DspFdsyspYc.this, cyyList);
        lv_cyy.setAdapter(cyyAdapter);
        // Picking a phrase replaces the editor text instead of appending to it, unlike cyyWindow.
        lv_cyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popWindow1.dismiss();
                edSuggestion.setText(cyyList.get(i).getCyy());

            }
        });
    }

    //获取常用语
    private void getCyy() {
        // Requests phrases with lbtype cyylist as action getLbList, using code 6. It runs from
        // onCreate and again before each phrase popup, so the list is refetched.
        String sdStr = "https://www.court-service.example/ydba-bs//request.shtml";
        Map<String, String> params = new HashMap<>();
        params.put("lbtype", "cyylist");

        httpRequst(sdStr, "getLbList", params, 6);
    }

    //服务器返回信息
    @Override
    public void httpResponse(Message msg) {
        // Each case parses msg.obj as JSON, takes the nested ydbaKey string and maps it with Gson.
        // A missing key or malformed text raises JSONException, which is printed. The target list
        // then stays as it was, because clear() runs only after parsing succeeds.
        super.httpResponse(msg);
        switch (msg.what) {
            case 6://获取常用语
                System.out.println(msg.obj.toString());
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String lb = json.getString("ydbaKey");

                    System.out.println("列表：" + lb);
                    Gson gson = new Gson();

                    CyyResponse cal = gson.fromJson(lb, CyyResponse.class);
                    // clear followed by addAll keeps the same list object that the adapters hold,
                    // so notifyDataSetChanged is enough to show the new rows.
                    cyyList.clear();

                    cyyList.addAll(cal.getRows());
                    // cyyAdapter stays null until cyyWindow has run once.
                    if (cyyAdapter != null) {
                        cyyAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 123://获取审批意见列表

                System.out.println(msg.obj.toString());
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String lb = json.getString("ydbaKey");
                    System.out.println("列表：" + lb);
                    Gson gson = new Gson();

                    SpyjlistResponse cal = gson.fromJson(lb, SpyjlistResponse.class);
                    String nodename = cal.getSpyjlists().isEmpty() ? "" : cal.getSpyjlists().get(0).getNodename();
                    spyjlists.clear();
                    // Replaces the opinions in place. Nothing is redrawn here; openDialog builds a
                    // fresh adapter from this list each time it opens.
                    spyjlists.addAll(cal.getSpyjlists());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 789://获取常用语意见维护
                System.out.println(msg.obj.toString());
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String lb = json.getString("ydbaKey");
                    System.out.println("列表：" + lb);
                    Gson gson = new Gson();

                    // Fills the same cyyList as case 6, but from the cyywhlist request, and
                    // notifies no adapter.
                    CyyResponse cal = gson.fromJson(lb, CyyResponse.class);
                    cyyList.clear();

                    cyyList.addAll(cal.getRows());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 33333://获取人员名单
                System.out.println(msg.obj.toString());
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String lb = json.getString("ydbaKey");
                    System.out.println("列表：" + lb);
                    Gson gson = new Gson();

                    UserListResponse cal = gson.fromJson(lb, UserListResponse.class);
                    userLists.clear();

                    userLists.addAll(cal.getUserlist());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This call sits outside the try, so the picker opens even when parsing fails; in
                // that case it shows the previous userLists.
                setListUser();
                break;

            case 3333://获取节点名称
                System.out.println(msg.obj.toString());
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String lb = json.getString("ydbaKey");
                    System.out.println("列表：" + lb);
                    Gson gson = new Gson();

                    SprResponse cal = gson.fromJson(lb, SprResponse.class);
                    sprlist.clear();
                    // The tvSave popup reads sprlist at click time, so this reply must arrive
                    // before the user taps save for the node list to be filled.
                    sprlist.addAll(cal.getNextncodes());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 66://保存录入意见状态
                System.out.println(msg.obj.toString());
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String lb = json.getString("ydbaKey");
                    System.out.println("列表：" + lb);
                    Gson gson = new Gson();


                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Reply to save. The success field must equal the string "true" exactly. Any other
            // string, or a JSONException, shows the failure toast and keeps this screen open.
            case 333333://保存信息
                System.out.println(msg.obj.toString());
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String lb = json.getString("ydbaKey");
                    System.out.println("列表：" + lb);
                    Gson gson = new Gson();

                    SuccessResponse cal = gson.fromJson(lb, SuccessResponse.class);
                    String success = cal.getSuccess();
                    if (success.equals("true")) {
                        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                        // finish() only schedules teardown, so the startActivity call right after
                        // it still opens DspActivity in place of this screen.
                        Intent intent = new Intent(this, DspActivity.class);
                        finish();
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                }

                break;

        }
    }

    //适配意见列表
    private void setList() {
        // Binds spyjlists to the lvSpyj list view of the main layout.
        final SpyjAdapter adapter = new SpyjAdapter(DspFdsyspYc.this, spyjlists);
        lvSpyj.setAdapter(adapter);
    }

    private void setListUser() {
        // Builds the approver picker from userLists each time reply 33333 arrives. Picking a user
        // sets userid and username for save and then opens the action dialog through spxx.
        View view1 = LayoutInflater.from(this).inflate(R.layout.pop_cyy_ydba, null, false);
        final PopupWindow popWindowbglx = new PopupWindow(view1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ListView lv_cyy = (ListView) view1.findViewById(R.id.lv_cyy);
        UserListAdapter cyyUserAdapter = new UserListAdapter(DspFdsyspYc.this, userLists);
        lv_cyy.setAdapter(cyyUserAdapter);
        lv_cyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                username = userLists.get(i).getUsername();
                userid = userLists.get(i).getUserid();
                spxx();
                popWindowbglx.dismiss();

            }
        });
        // 设置层叠效果
        setBackgroundAlpha(0.5f);
        popWindowbglx.setAnimationStyle(R.style.animTranslate);
        popWindowbglx.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        popWindowbglx.setFocusable(true);
        popWindowbglx.setOutsideTouchable(true);
        popWindowbglx.update();
        popWindowbglx.showAtLocation((View) view1, Gravity.BOTTOM, 0, 0);
        // The same dim-and-restore pair as the node popup: alpha 0.5 while the picker is open, and
        // 1 once it closes.
        popWindowbglx.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Action dialog. The tapped position picks the nextParamsVal code that save sends: 0 is
     * commitToEnd, 1 commitToContinue, 2 backToUpdate and 3 backToEnd. For example, tapping the
     * second item stores 1 and commitToContinue, and save then posts the decision with code
     * 333333.
     */
    private void spxx() {
        //审批信息
        new CBDialogBuilder(DspFdsyspYc.this)

                .setTouchOutSideCancelable(false).showConfirmButton(false)

                .setTitle("选择案件审批申请类型")

                .setConfirmButtonText("ok")

                .setCancelButtonText("cancel")

                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)

                .setItems(new String[]{"同意并结束", "同意并继续", "退回并整理", "退回并结束"},
                        new CBDialogBuilder.onDialogItemClickListener() {
                            @Override
                            public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter adapter,
                                                          Context context,
                                                          CBDialogBuilder cbDialog,
                                                          Dialog dialog,
                                                          int position) {
                                if (position == 0) {
                                    curSelectedItemPos = 0;
                                    nextParamsVal = "commitToEnd";
                                } else if (position == 1) {
                                    curSelectedItemPos = 1;
                                    nextParamsVal = "commitToContinue";
                                } else if (position == 2) {
                                    curSelectedItemPos = 2;
                                    nextParamsVal = "backToUpdate";
                                } else if (position == 3) {
                                    curSelectedItemPos = 3;
                                    nextParamsVal = "backToEnd";
                                }
                                save();
                                dialog.dismiss();
                            }
                        }, curSelectedItemPos)
                .create().show();

    }

    /**
     * Collects the whole decision: fydm from the save button, the ids from onCreate, the node and
     * approver from the pickers, the action from spxx, and the opinion from etSuggestion. When the
     * chosen node id ends in NGR, sprid and sprmc carry the stored applicant's id and name.
     */
    private void save() {
        //获取参数
        Map<String, String> params = new HashMap<>();
        params.put("fydm", fydm);
        params.put("ajbs", ajbs);
        params.put("spid", spid);
        params.put("spjdid", spjdid);
        params.put("spjdmc", spjdmc);
        params.put("sprid", userid);
        params.put("sprmc", username);
        params.put("currNodeid", dbnodeid);
        params.put("currNodeName", dbnodename);
        params.put("nextParamsVal", nextParamsVal);
        // Read at this moment, so the posted opinion matches the screen, including any text
        // appended by tvDzq or cyyWindow.
        content = etSuggestion.getText().toString();
        params.put("spyj", content);

        String urlPath = "https://www.court-service.example/ydba-bs//request.shtml";
        httpRequst(urlPath, "savesp", params, 333333);


    }

    /**
     * Dims or restores the activity behind a popup through window alpha alone. Callers pass 0.5
     * when a popup is shown and 1 when it is dismissed.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        // The four checks are separate ifs on the clicked view's id, and the ids differ, so at
        // most one branch matches a click.
        if (view.getId() == R.id.tvCyywh) {
            /**
             * 常用语意见维护
             */
            getCyyWh();
            Intent intent = new Intent(DspFdsyspYc.this, CyywhActivity.class);
            startActivity(intent);

        }

        if (view.getId() == R.id.tvDzq) {
            /**
             * 获取单字签
             */
            SharedPreferences sp = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
            String name = sp.getString("name", "");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String date = sdf.format(curDate);
            // Appends a new line holding the basicInfo name followed directly by today's
            // yyyy-MM-dd date. For example, text Agree and name N give Agree, then a line break,
            // then N and the date with no space between them. The cursor then moves to the end.
            String s = etSuggestion.getText().toString();
            etSuggestion.setText(s + "\n" + name + date);
            content = etSuggestion.getText().toString();
            etSuggestion.setSelection(content.length());


        }
        if (view.getId() == R.id.tvCyy) {
            // The request refreshes cyyList. Because cyyWindow stores its adapter in cyyAdapter,
            // reply 6 updates the popup even if the reply arrives after the popup opens.
            getCyy();
            cyyWindow();

        }
        if (view.getId() == R.id.tvSpyj) {
            //以对话框的形式显示审批意见
            openDialog();
        }
    }

    /**
     * Rebinds lvSpyj to the list view inside the dialog layout and shows spyjlists as filled by
     * reply 123; the list is empty if that reply has not arrived. The cancel button only closes
     * the dialog.
     */
    private void openDialog() {
        View view = View.inflate(this, R.layout.dialog_spyj_ydba, null);
        lvSpyj = (ListView) view.findViewById(R.id.lvSpyj);
        final SpyjAdapter adapter = new SpyjAdapter(DspFdsyspYc.this, spyjlists);
        lvSpyj.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("审批意见")
                .setView(view)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

    /**
     * Sends lbtype cyywhlist to the same getLbList action that getCyy uses, but with code 789. Its
     * reply therefore reaches a case that skips the adapter refresh.
     */
    private void getCyyWh() {
        //常用语意见
        String sdStr = "https://www.court-service.example/ydba-bs//request.shtml";
        Map<String, String> params = new HashMap<>();

        params.put("lbtype", "cyywhlist");

        httpRequst(sdStr, "getLbList", params, 789);
    }

    private void cyyWindow() {

        View view = getLayoutInflater().inflate(R.layout.pop_cyy_ydba, null);


        // Height is fixed at 600 pixels, and the popup is built without the focusable constructor
        // flag. setFocusable below makes it focusable before it is shown.
        final PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 600);

        ListView lv_cyy = (ListView) view.findViewById(R.id.lv_cyy);
        cyyAdapter = new CyyAdapter(DspFdsyspYc.this, cyyList);
        lv_cyy.setAdapter(cyyAdapter);
        lv_cyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String s = etSuggestion.getText().toString();
                // Appends the chosen phrase on a new line and keeps any existing opinion text.
                etSuggestion.setText(s + "\n" + cyyList.get(i).getCyy());
                popWindow.dismiss();
            }
        });
        // 设置层叠效果
        setBackgroundAlpha(0.5f);
        popWindow.setAnimationStyle(R.style.animTranslate);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        popWindow.showAtLocation((View) view, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }


}
