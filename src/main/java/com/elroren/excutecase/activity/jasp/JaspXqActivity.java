/*
 * Shows one case's approval record and walks the user through submitting an approval. On start it
 * sends a getSpxx request with the three ids from the launching intent, and httpResponse fills the
 * screen and `list` from the reply. Saving is a chain of requests and pickers. getNode fetches the
 * next nodes and shows the node popup. A normal node then fetches its user list for the approver
 * popup, while one fixed node id skips that step. Either path ends in spxx's action dialog, which
 * calls save. Each request carries a numeric code that httpResponse switches on, and the fields
 * set at each step are read by save at the end.
 */
package com.elroren.excutecase.activity.jasp;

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

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.elroren.excutecase.R;
import cn.net.galbevo.myapplication.ydbasp.adapter.CyyAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.SprAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.SpyjAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.UserListAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Cyy;
import cn.net.galbevo.myapplication.ydbasp.domain.CyyResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.Spr;
import com.elroren.excutecase.entity.sp.SprResponse;
import com.elroren.excutecase.entity.sp.SpxxResponse;
import com.elroren.excutecase.entity.sp.SuccessResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.UserList;
import cn.net.galbevo.myapplication.ydbasp.domain.UserListResponse;
import com.elroren.excutecase.util.ConfigUtil;
import com.zhl.cbdialog.CBDialogBuilder;

import crossoverone.statuslib.StatusUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks for the common-phrase, date-stamp, phrase-maintenance and past-opinions views;
 * the back and save views get their own listeners in initView.
 */
public class JaspXqActivity extends BaseActivity implements View.OnClickListener {
    private EditText edSuggestion, etSuggestion;
    private ImageView ivBack;
    private ListView lvSpyj;
    private TextView tvTitle, tvAh, tvLaay, tvLarq, tvZxyj, tvYjwsbh, tvWtfy, tvYjjg, tvfyzxfy, tvsqzxbd, tvcbr, tvsjy, tvyycs,
            tvblqk, tvjafs,tvjabd,tvzxf,tvsjdwbd,tvsqrq,tvjqrq,tvJaay,tvajly,tvyg,tvbg;
    private TextView tvSuggestion, tvSave, tvSpjdmc, tvCyy, tvDzq, tvCxbglx, tvCxbgyy, tvDybg, tvDyyg, tvSycxmc,tvCyywh;
    /**
     * Parsed getSpxx reply; it stays null until the code 3 response is handled.
     */
    SpxxResponse list;
    /**
     * lcid, spid and ajbs come from the intent; sprid/sprmc are set by the node popup,
     * users/usersId by the approver popup or the fixed-node branch, and nextParamsVal by spxx, all
     * before save reads them.
     */
    private String lcid, spid, ajbs, sprid, sprmc, content, users, usersId, nextParamsVal;
    /**
     * The three lists are emptied and refilled in place by httpResponse before each popup wraps
     * them in a new adapter.
     */
    private List<Cyy> cyyList = new ArrayList<>();
    private List<Spr> sprlist = new ArrayList<>();
    private List<UserList> userLists = new ArrayList<>();
    /**
     * Index of the last action picked in spxx, handed back to setItems when the dialog is built
     * again; starts at the first item.
     */
    private int  curSelectedItemPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets the status bar colour before the layout is inflated.
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);

        setContentView(R.layout.activity_zxjasp_xx_ydba);
        initView();
    }

    /**
     * Binds every view, wires the listeners, then starts the first load; the request is sent last,
     * so the views it fills already exist.
     */
    private void initView() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tvTitle);
        tvAh = findViewById(R.id.tvAh);
        tvLaay = findViewById(R.id.tvLaay);
        tvLarq = findViewById(R.id.tvLarq);
        tvjqrq = findViewById(R.id.tvjqrq);
        tvZxyj = findViewById(R.id.tvZxyj);
        tvYjwsbh = findViewById(R.id.tvYjwsbh);
        tvWtfy = findViewById(R.id.tvWtfy);
        tvYjjg = findViewById(R.id.tvYjjg);
        tvfyzxfy = findViewById(R.id.tvfyzxfy);
        tvsqzxbd = findViewById(R.id.tvsqzxbd);
        tvcbr = findViewById(R.id.tvcbr);
        tvsjy = findViewById(R.id.tvsjy);
        tvyycs = findViewById(R.id.tvyycs);
        tvblqk = findViewById(R.id.tvblqk);
        tvjafs = findViewById(R.id.tvjafs);
        tvjabd = findViewById(R.id.tvjabd);
        tvzxf = findViewById(R.id.tvzxf);
        tvsjdwbd = findViewById(R.id.tvsjdwbd);
        tvsqrq = findViewById(R.id.tvsqrq);
        tvJaay = findViewById(R.id.tvJaay);
        tvajly = findViewById(R.id.tvajly);
        tvyg = findViewById(R.id.tvyg);
        tvbg = findViewById(R.id.tvbg);

        tvSuggestion = findViewById(R.id.tvSuggestion);
        tvSave = findViewById(R.id.tvSave);
        tvSpjdmc = findViewById(R.id.tvSpjdmc);
        tvCyy = findViewById(R.id.tvCyy);
        tvDzq = findViewById(R.id.tvDzq);
        tvCyywh = findViewById(R.id.tvCyywh);
        etSuggestion = findViewById(R.id.etSuggestion);

        tvCyy.setOnClickListener(this);
        tvDzq.setOnClickListener(this);
        tvCyywh.setOnClickListener(this);
        tvSuggestion.setOnClickListener(this);

        // Closes the screen without saving; anything typed in etSuggestion is lost.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts the submit chain rather than saving directly; save runs only after a node, an
        // approver and an action have been picked.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNode();
            }
        });

        // getStringExtra returns null for a missing extra, and that null goes into the request map
        // unchanged.
        Intent intent = getIntent();
        lcid = intent.getStringExtra("lcid");
        spid = intent.getStringExtra("spid");
        ajbs = intent.getStringExtra("ajbs");
        getData(lcid, spid, ajbs);
    }

    /**
     * Asks for the case and approval details with busiCode getSpxx; the reply arrives in
     * httpResponse case 3.
     */
    private void getData(String lcid, String spid, String ajbs) {
        Map<Object, Object> paramsMap = new HashMap<>();
        paramsMap.put("lcid", lcid);
        paramsMap.put("spid", spid);
        paramsMap.put("ajbs", ajbs);
        paramsMap.put("busiCode", "getSpxx");

        // The trailing 3 is the code that httpResponse switches on to parse this reply.
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_jasp_send", paramsMap, 3);
    }

    private void getNode() {
        if (list == null) {
            return;
        }
        Map<Object, Object> paramsMap = new HashMap<>();
        paramsMap.put("lcid", lcid);
        // Reads list.getDblbxx(), which the getSpxx response (code 3) fills.
        paramsMap.put("nodeid", list.getDblbxx().getNodeid());
        paramsMap.put("busiCode", "getLcNextNodes");

        // Code 3333 routes the reply to the case that fills sprlist and opens the node popup.
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_jasp_send", paramsMap, 3333);
    }

    /**
     * Parses each reply by its request code. The replies share one shape: a top-level ticket, plus
     * a parameters field that is itself a JSON string. That string holds a ydbaKey string, which
     * Gson turns into the response class for the request.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 3:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // Every branch copies the returned ticket into the static
                    // MyHttpDataHelp.ticket and into the basicInfo preferences, so later requests
                    // and later launches use the newest one.
                    MyHttpDataHelp.ticket = jsonObject.getString("ticket");
                    SharedPreferences.Editor edit = getSharedPreferences("basicInfo", Context.MODE_PRIVATE).edit();
                    edit.putString("ticket", MyHttpDataHelp.ticket);
                    // commit writes synchronously, so the ticket is on disk before the reply is
                    // used.
                    edit.commit();
                    // The parameters value is parsed twice, once as a string and again as an
                    // object, because it arrives as JSON text inside JSON.
                    String ydbaKey = new JSONObject(jsonObject.getString("parameters")).getString("ydbaKey");
                    SpxxResponse spxxResponse = new Gson().fromJson(ydbaKey, SpxxResponse.class);
                    // getNode, save, openDialog and the node popup all read list. Until this
                    // response has arrived it is null, and getNode and openDialog then do nothing.
                    list = spxxResponse;
                    tvTitle.setText(spxxResponse.getSpxx().getBt());
                    tvAh.setText(list.getAjxx().getAhqc());
                    tvLaay.setText(list.getAjxx().getLaaymc());
                    tvLarq.setText(list.getAjxx().getLarq());
                    tvjqrq.setText(list.getAjxx().getJarq());
                    tvZxyj.setText(list.getAjxx().getZxyjmc());
                    tvYjwsbh.setText(list.getAjxx().getZxyjwsbh());
                    tvWtfy.setText(list.getAjxx().getWtfy());
                    tvYjjg.setText(list.getAjxx().getYjjgmc());
                    // These three fields are always blanked rather than filled from the reply.
                    tvfyzxfy.setText("");
                    tvsqzxbd.setText(list.getAjxx().getSqzxbd());
                    tvcbr.setText(list.getAjxx().getCbrmc());
                    tvsjy.setText(list.getAjxx().getSjymc());
                    tvyycs.setText("");
                    tvblqk.setText("");
                    tvjafs.setText(list.getAjxx().getJafsmc());
                    tvjabd.setText(list.getAjxx().getJabd());
                    tvzxf.setText(list.getAjxx().getZxf());
                    tvsjdwbd.setText(list.getAjxx().getJabd());
                    tvsqrq.setText(list.getSpxx().getSqrq());
                    tvJaay.setText(list.getAjxx().getJaaymc());
                    tvajly.setText(list.getAjxx().getAjlymc());
                    tvyg.setText(list.getAjxx().getDyyg());
                    tvbg.setText(list.getAjxx().getDybg());

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this,"加载失败",Toast.LENGTH_SHORT).show();
                }
                break;
            case 3333:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    MyHttpDataHelp.ticket = jsonObject.getString("ticket");
                    SharedPreferences.Editor edit = getSharedPreferences("basicInfo", Context.MODE_PRIVATE).edit();
                    edit.putString("ticket", MyHttpDataHelp.ticket);
                    edit.commit();
                    String ydbaKey = new JSONObject(jsonObject.getString("parameters")).getString("ydbaKey");
                    SprResponse sprResponse = new Gson().fromJson(ydbaKey, SprResponse.class);

                    // The node list is replaced, not appended, so a second press of save does not
                    // show duplicates.
                    sprlist.clear();
                    sprlist.addAll(sprResponse.getNextncodes());
                    showlcPopupWindow();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 33333:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    MyHttpDataHelp.ticket = jsonObject.getString("ticket");
                    SharedPreferences.Editor edit = getSharedPreferences("basicInfo", Context.MODE_PRIVATE).edit();
                    edit.putString("ticket", MyHttpDataHelp.ticket);
                    edit.commit();
                    String ydbaKey = new JSONObject(jsonObject.getString("parameters")).getString("ydbaKey");
                    UserListResponse userListResponse = new Gson().fromJson(ydbaKey, UserListResponse.class);
                    userLists.clear();
                    userLists.addAll(userListResponse.getUserlist());
                    // The approver popup opens only when the list was parsed.
                    showryPopupWindow();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 333333:
                // Prints the raw save reply to standard output before parsing.
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    MyHttpDataHelp.ticket = jsonObject.getString("ticket");
                    SharedPreferences.Editor edit = getSharedPreferences("basicInfo", Context.MODE_PRIVATE).edit();
                    edit.putString("ticket", MyHttpDataHelp.ticket);
                    edit.commit();
                    String ydbaKey = new JSONObject(jsonObject.getString("parameters")).getString("ydbaKey");
                    SuccessResponse successResponse = new Gson().fromJson(ydbaKey, SuccessResponse.class);
                    // Only the exact string "true" counts as success; on success the screen
                    // closes, and any other value keeps it open so the user can retry.
                    if (successResponse.getSuccess().equals("true")){
                        Toast.makeText(this,"保存成功！",Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        Toast.makeText(this,"保存失败",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(this,"保存失败",Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                // Common-phrase reply: the rows replace cyyList and the phrase popup opens, while
                // a parse failure is only logged.
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    MyHttpDataHelp.ticket = jsonObject.getString("ticket");
                    SharedPreferences.Editor edit = getSharedPreferences("basicInfo", Context.MODE_PRIVATE).edit();
                    edit.putString("ticket", MyHttpDataHelp.ticket);
                    edit.commit();
                    String ydbaKey = new JSONObject(jsonObject.getString("parameters")).getString("ydbaKey");
                    CyyResponse cyyResponse = new Gson().fromJson(ydbaKey, CyyResponse.class);
                    cyyList.clear();
                    cyyList.addAll(cyyResponse.getRows());
                    cyyWindow();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

        }
    }

    /**
     * Loads the common-phrase list (lbtype cyylist); the reply arrives in case 6.
     */
    private void getCyy() {
        Map<Object, Object> paramsMap = new HashMap<>();
        paramsMap.put("lbtype", "cyylist");
        paramsMap.put("busiCode", "getLbList");

        httpRequst(ConfigUtil.getHttpUrl(), "zxba_jasp_send", paramsMap, 6);
    }


    //保存审批
    private void save() {
        // Needs list non-null plus the node, approver and action fields from the earlier steps; an
        // unset field is sent as null.
        Map<Object, Object> paramsMap = new HashMap<>();
        // fydm comes from the case record, and the current node comes from the same dblbxx entry
        // that getNode used.
        paramsMap.put("fydm", list.getSpxx().getFydm());
        paramsMap.put("ajbs", ajbs);
        paramsMap.put("spjdid", sprid);
        paramsMap.put("spjdmc", sprmc);
        paramsMap.put("sprid", usersId);
        paramsMap.put("sprmc", users);
        // The free text typed or chosen in etSuggestion is sent as the opinion.
        paramsMap.put("spyj", etSuggestion.getText().toString());
        paramsMap.put("spid", spid);
        paramsMap.put("currNodeid",list.getDblbxx().getNodeid());
        paramsMap.put("currNodeName",list.getDblbxx().getNodename());
        paramsMap.put("nextParamsVal",nextParamsVal);
        paramsMap.put("busiCode", "savesp");

        // Code 333333 routes the reply to the case that shows the result and closes the screen on
        // success.
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_jasp_send", paramsMap, 333333);
    }

    /**
     * Matches the clicked id against each view in turn; only views registered in initView reach
     * here.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCyywh) {
            startActivity(new Intent(JaspXqActivity.this, CyywhActivity.class));
        }

        // Appends a new line holding the user's stored name followed directly by today's date as
        // yyyy-MM-dd. With no stored name, only the date is appended.
        if (v.getId() == R.id.tvDzq) {
            SharedPreferences preferences = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
            String name = preferences.getString("name", "");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dqrq = sdf.format(new Date(System.currentTimeMillis()));
            String userText = etSuggestion.getText().toString();
            etSuggestion.setText(userText + "\n" +name+dqrq);
            content = etSuggestion.getText().toString();
            // Moves the cursor to the end of the new text so typing continues after the stamp.
            etSuggestion.setSelection(content.length());
        }

        if (v.getId() == R.id.tvCyy) {
            getCyy();
        }
        if (v.getId() == R.id.tvSuggestion) {
            openDialog();
        }

    }

    /**
     * Read-only dialog listing the case's earlier opinions from spyjlist; its cancel button only
     * closes it.
     */
    private void openDialog() {
        if (list == null) {
            return;
        }
        View view = View.inflate(this, R.layout.dialog_spyj_ydba, null);
        lvSpyj = view.findViewById(R.id.lvSpyj);
        SpyjAdapter spyjAdapter = new SpyjAdapter(this, list.getSpyjlist());
        lvSpyj.setAdapter(spyjAdapter);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("审批意见")
                .setView(view)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Bottom popup of common phrases, 600 pixels tall and full width; picking one replaces the
     * whole opinion text rather than appending to it.
     */
    private void cyyWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_cyy_ydba, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 600);
        ListView listView = view.findViewById(R.id.lv_cyy);
        TextView title = view.findViewById(R.id.title);
        title.setVisibility(View.GONE);
        title.setText("流程选择");
        CyyAdapter cyyAdapter = new CyyAdapter(this, cyyList);
        listView.setAdapter(cyyAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                etSuggestion.setText(cyyList.get(position).getCyy());
                popupWindow.dismiss();
            }
        });

        // Dims the activity behind the popup; the dismiss listener below restores full opacity.
        setBackgroundAlpha(0.5f);
        popupWindow.setAnimationStyle(R.style.animTranslate);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        // Focusable together with outside-touchable lets a tap outside or the back key close the
        // popup, which also fires the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }


    /**
     * Centered popup listing the users returned for the chosen node. Picking one stores that user
     * as the approver and moves straight to the action dialog.
     */
    public void showryPopupWindow() {

        View view = LayoutInflater.from(this).inflate(R.layout.pop_cyy_ydba, null, false);
        WindowManager windowManager = getWindowManager();
        // Size scales with the display, for example 1080×1920 gives 648×960; the int cast drops
        // any fraction.
        int width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.6);

        int height = (int) (windowManager.getDefaultDisplay().getHeight() * 0.5);

        final PopupWindow popWindowspr = new PopupWindow(view, width, height, true);

        TextView tv_title = view.findViewById(R.id.title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("流程选择");
        ListView listView = view.findViewById(R.id.lv_cyy);
        UserListAdapter userListAdapter = new UserListAdapter(this, userLists);
        listView.setAdapter(userListAdapter);

        //选中审批人
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                users = userLists.get(position).getUsername();
                usersId = userLists.get(position).getUserid();
                // spxx opens before this popup closes; the dismiss restores the window alpha while
                // the action dialog is up.
                spxx();
                popWindowspr.dismiss();
            }
        });

        setBackgroundAlpha(0.5f);
        popWindowspr.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ffffff")));
        // 设置PopupWindow获取焦点
        popWindowspr.setFocusable(true);
        // 设置PopupWindow点击屏幕外关闭
        popWindowspr.setOutsideTouchable(true);
        // 刷新状态
        popWindowspr.update();
        // 设置PopupWindow的显示位置
        popWindowspr.showAtLocation(view, Gravity.CENTER, 0, 0);

        popWindowspr.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Centered popup of the next nodes from getLcNextNodes, 80% of the display width and half its
     * height; the chosen node decides whether an approver must still be fetched.
     */
    public void showlcPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_cyy_ydba, null, false);
        WindowManager windowManager = getWindowManager();
        int width = (int) (windowManager.getDefaultDisplay().getWidth() * 0.8);

        int height = (int) (windowManager.getDefaultDisplay().getHeight() * 0.5);

        final PopupWindow popWindowlc = new PopupWindow(view, width, height, true);

        ListView listView = view.findViewById(R.id.lv_cyy);
        TextView title = view.findViewById(R.id.title);
        title.setVisibility(View.VISIBLE);
        title.setText("流程选择");
        SprAdapter sprAdapter = new SprAdapter(this, sprlist);
        listView.setAdapter(sprAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                //选中流程名
                if (sprlist.get(position).getNodeid().equals("SPGL_FDSY_TZSPZNGR")) {
                    // For this one node id, the approver is the case applicant from the spxx
                    // record, so no user list is requested and the action dialog opens at once.
                    sprid = "SPGL_FDSY_TZSPZNGR";
                    sprmc = "庭长审批至拟稿人";
                    usersId = list.getSpxx().getSqr();
                    users = list.getSpxx().getSqrmc();
                    popWindowlc.dismiss();
                    spxx();
                } else {
                    // Any other node keeps its own id and name, and its approver comes from the
                    // user list that getSpr requests.
                    sprid = sprlist.get(position).getNodeid();
                    sprmc = sprlist.get(position).getNodename();
                    getSpr();
                    popWindowlc.dismiss();
                }
            }

        });

        setBackgroundAlpha(0.5f);
        popWindowlc.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ffffff")));
        // 设置PopupWindow获取焦点
        popWindowlc.setFocusable(true);
        // 设置PopupWindow点击屏幕外关闭
        popWindowlc.setOutsideTouchable(true);
        // 刷新状态
        popWindowlc.update();
        // 设置PopupWindow的显示位置
        popWindowlc.showAtLocation(view, Gravity.CENTER, 0, 0);

        popWindowlc.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Requests the users who may approve the chosen node sprid; the reply arrives in case 33333
     * and opens the approver popup.
     */
    private void getSpr() {
        Map<Object, Object> paramsMap = new HashMap<>();
        paramsMap.put("lcid", lcid);
        paramsMap.put("spjdid", sprid);
        paramsMap.put("busiCode", "getNextUserList");

        httpRequst(ConfigUtil.getHttpUrl(), "zxba_jasp_send", paramsMap, 33333);

    }

    /**
     * Action dialog that cannot be dismissed by an outside tap and has no confirm button, so
     * picking an item is the way forward. Each of the four items maps to a nextParamsVal code, and
     * any pick saves at once.
     */
    private void spxx(){
        new CBDialogBuilder(this)
                .setTouchOutSideCancelable(false)
                .showConfirmButton(false)
                .setTitle("选择案件审批申请类型")
                .setConfirmButtonText("ok")
                .setCancelButtonText("cancel")
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                .setItems(new String[]{"同意并结束", "同意并继续", "退回并整理","退回并结束"}, new CBDialogBuilder.onDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter mAdapter, Context mContext, CBDialogBuilder dialog, Dialog mDialog, int which) {
                        // which follows the order of the items array; index 1, for example, sends
                        // commitToContinue.
                        if (which == 0) {
                            curSelectedItemPos = 0;
                            nextParamsVal = "commitToEnd";
                        } else if (which == 1) {
                            curSelectedItemPos = 1;
                            nextParamsVal = "commitToContinue";
                        } else if (which == 2) {
                            curSelectedItemPos = 2;
                            nextParamsVal = "backToUpdate";
                        } else if (which == 3) {
                            curSelectedItemPos = 3;
                            nextParamsVal = "backToEnd";
                        }

                        // The save request goes out before the dialog closes; the result arrives
                        // later in httpResponse case 333333.
                        save();
                        mDialog.dismiss();
                    }
                }, curSelectedItemPos)
                .create().show();
    }

    /**
     * 设置窗口背景透明度
     *
     * @param alpha
     */
    private void setBackgroundAlpha(float alpha) {
        // Changes the alpha of the whole activity window: 0.5 dims it under a popup and 1 restores
        // it.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

}
