/*
 * Lets the user pick the next step or steps of a workflow task and the people who will handle
 * each, then commits the task to the server. Creation reads the task's ids from the launching
 * Intent and requests the next-step model. Its reply fills two lists: single sequence-flow choices
 * and checkable include-gateway choices. Choosing a node loads candidate people into a reused
 * popup, which can switch between the node's own staff, the whole court's departments and a name
 * search. Every pick goes into a map keyed by node key, which the save button flattens, checks and
 * posts. HTTP replies return through httpResponse, routed by the numeric code passed to
 * httpRequst.
 */
package com.galbevo.ycsqydbg.util;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.ycsqydbg.R;
import com.galbevo.ycsqydbg.adapter.DuoLcAdapter;
import com.galbevo.ycsqydbg.adapter.LcOrgAdapter;
import com.galbevo.ycsqydbg.adapter.LcRyAdapter;
import com.galbevo.ycsqydbg.adapter.SingleLcAdapter;
import com.galbevo.ycsqydbg.adapter.SpdanlcRySelectAdapter;
import com.galbevo.ycsqydbg.model.Fydm;
import com.galbevo.ycsqydbg.model.NextTaskModel;
import com.galbevo.ycsqydbg.model.NextTaskPersonModel;
import com.galbevo.ycsqydbg.model.QtryOrg;
import com.galbevo.ycsqydbg.model.SpdLcRyModle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every request below passes a numeric code to httpRequst, and the reply comes back as msg.what in
 * httpResponse: 22 for the next-step page, 1000 for commit, 1002 for the court list, 1003 for
 * departments and 111 for any people list.
 */
public class JdSpdActivity extends BaseActivity {
    RecyclerView singleLc, ryLc, duoLc;
    TextView textView;
    TextView title;
    TextView titlename;
    /**
     * Filled from Intent extras in getdata and sent back unchanged in the commit payload; departid
     * is the "deptNo" extra, used as the role org code when a node's roles way is "1".
     */
    private String flowCode, moduleCode, fydm,
            primaryId, processInstanceId,
            currentTaskId, nodeId, dbid, userName, userId, startFlow, spyjId, departid;
    /**
     * Built on the first show() call and reused afterwards, so its views and cached fields stay
     * valid for the life of the activity.
     */
    PopupWindow popupWindow;
    private DuoLcAdapter duoLcAdapter;
    /**
     * Court code taken from the first entry of the 1002 reply; the department and
     * department-member requests send it as "fydm".
     */
    private String qtryfydm;
    private String spdCode;
    private SingleLcAdapter singleLcAdapter;
    RecyclerView recyclerView;

    LinearLayout seachVeiw, seachLayout;
    TextView qtry;
    TextView titlry;
    EditText editText;
    /**
     * Parsed from the 22 reply; setLcJd, saveXx and getMap all dereference it, so nothing that
     * uses it may run before that reply arrives.
     */
    NextTaskModel nextTaskModel;
    /**
     * The node currently chosen in either list. The popup, the save checks and the per-node map
     * key all read it, so it must be set before show() or saveXx runs.
     */
    NextTaskModel.NextTaskIncludeGatewayModle nextTaskIncludeGatewayModle;
    /**
     * Selected people per node key (getNextTaskKey). Both list adapters receive it through
     * setRymap. Every popup path expects the entry for the current key to exist, and show()
     * creates that entry.
     */
    private Map<String, List<NextTaskPersonModel>> map = new HashMap<>();
    LcOrgAdapter lcOrgAdapter;
    /**
     * Flat copy of every map entry, rebuilt by getrylist; the save check and the chip grid in
     * showry read it.
     */
    List<NextTaskPersonModel> listry = new ArrayList<>();
    private int rySelectType = 0;//1 本部人员 2 全院组织机构 3 搜索人员
    private List<QtryOrg> listorg = new ArrayList<>();//全院机构及其人员
    private List<SpdLcRyModle> selectlist = new ArrayList<>();//选人实体

    /**
     * Index in listorg of the department whose members were last requested, so a 111 reply goes to
     * that department. The whole-court tab sets it to -1 so that the next show() builds a fresh
     * adapter.
     */
    private int orgPostion;//点击机构列表的position

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before initview looks up views. getdata runs last because its
        // reply calls setLcJd, which uses those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jdspd);
        initview();
        getdata();

    }

    TextView tijiao;

    public void initview() {
        singleLc = findViewById(R.id.single);
        duoLc = findViewById(R.id.checkbox);
        ryLc = findViewById(R.id.ry);
        textView = findViewById(R.id.tvSave);
        titlename = findViewById(R.id.title);
        // The screen title comes from the "titlename" extra as given; a missing extra gives null
        // text.
        titlename.setText(getIntent().getStringExtra("titlename"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Save runs three checks in turn: a node must be chosen; an "end" node saves with no
        // people; any other node needs at least one person across all keys, not just the current
        // one.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds listry from the map first, so the size check sees the latest picks.
                getrylist();
                if (nextTaskIncludeGatewayModle == null) {
                    Toast.makeText(JdSpdActivity.this, "请选择流程节点", Toast.LENGTH_SHORT).show();
                } else {
                    if ("end".equalsIgnoreCase(nextTaskIncludeGatewayModle.getNextTaskType())) {
                        //保存
                        saveXx();
                    } else {
                        if (listry.size() > 0) {
                            //保存
                            saveXx();
                        } else {
                            Toast.makeText(JdSpdActivity.this, "请选人员", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds the commit payload and posts it as "ydbg_commitTask" with reply code 1000. The local
     * map shadows the field and holds the merged result of getSaveXX.
     */
    public void saveXx() {
        // getSaveXX merges each key's people into one entry and joins the keys, which is the form
        // the commit sends.
        Map<String, Object> map = getSaveXX();
        Map<String, Object> parms = new HashMap<>();
        Map<String, Object> taskInstance = new HashMap<>();
        Gson gson = new Gson();
        //是否审批通过
        Boolean approved = true;

        // The acting user, taken from the "userId" and "userName" extras.
        Map<String, String> taskPerson = new HashMap<String, String>();
        taskPerson.put("personCode", userId);
        taskPerson.put("personName", userName);
        // Every value in this map is serialized into one JSON string under "taskInstance" below,
        // so the server gets it as a nested document.
        Map<String, Object> mapTask = new ArrayMap<>();
        mapTask.put("processInstanceId", processInstanceId);
        mapTask.put("taskId", currentTaskId);
        mapTask.put("taskPerson", taskPerson);
        mapTask.put("approved", approved);
        mapTask.put("catagoryCode", flowCode);
        mapTask.put("approveConent", "审判意见");
        // spdId comes from the parsed next-step model, not from an extra.
        mapTask.put("spdId", nextTaskModel.getSpdid());
        mapTask.put("fydm", fydm);
        mapTask.put("moduleCode", moduleCode);
        mapTask.put("flowCode", flowCode);
        mapTask.put("nodeId", nodeId);
        mapTask.put("spyjId", spyjId);


        //gd
        //startTask 为-1   endTask为1
        if ("end".equalsIgnoreCase(nextTaskIncludeGatewayModle.getNextTaskType())) {
            // For an end node the chosen people are ignored. One placeholder entry is sent with
            // empty person code and name, plus the node's line, type and key.
            mapTask.put("gd", 1);
            mapTask.put("sfjsjd", true);

            NextTaskPersonModel nextTaskPersonModel = new NextTaskPersonModel();
            List<NextTaskPersonModel> nextTaskPersonModels = new ArrayList<>();
            nextTaskPersonModel.setNextLine(nextTaskIncludeGatewayModle.getNextLine());
            nextTaskPersonModel.setNextPersonCode("");
            nextTaskPersonModel.setNextPersonName("");
            nextTaskPersonModel.setTaskType(nextTaskIncludeGatewayModle.getNextTaskType());
            nextTaskPersonModel.setTaskDefKey(nextTaskIncludeGatewayModle.getNextTaskKey());
            nextTaskPersonModels.add(nextTaskPersonModel);
            mapTask.put("nextTaskPersonModel", nextTaskPersonModels);

        } else {

            // For other nodes the people are the merged per-key entries built by getSaveXX.
            mapTask.put("gd", -1);
            mapTask.put("sfjsjd", false);
            mapTask.put("nextTaskPersonModel", map.get("ry"));
        }

        // A comma list of the map's keys with a trailing comma, for example "A,B,". With an empty
        // map it is "".
        mapTask.put("nextTaskKey", map.get("nextTaskKey"));
        mapTask.put("tasktype", nextTaskIncludeGatewayModle.getNextTaskType());
        mapTask.put("spdCode", spdCode);
        mapTask.put("endTaskType", "");
        mapTask.put("reject", null);
        // Sent as an object holding one empty field.
        Map<String, String> buinessCallBackParams = new HashMap<>();
        buinessCallBackParams.put("tdyy", "");
        mapTask.put("buinessCallBackParams", buinessCallBackParams);


        // Gson serializes the ArrayMap and its nested maps and lists into one JSON string.
        parms.put("taskInstance", gson.toJson(mapTask));
        parms.put("dbid", dbid);
        parms.put("startFlow", startFlow);
        // The reply arrives in httpResponse case 1000.
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_commitTask", parms, 1000, 2);
    }

    /**
     * Collapses each key's list into one NextTaskPersonModel. Codes and names are comma-joined,
     * and line, task key and type come from the last person. Example: key "A" with people
     * (c1,n1),(c2,n2) gives one entry with code "c1,c2", name "n1,n2", and nextTaskKey "A,". Key
     * order follows HashMap iteration.
     */
    public Map<String, Object> getSaveXX() {
        Map<String, Object> xxmap = new ArrayMap<>();
        List<NextTaskPersonModel> nextTaskPersonModels = new ArrayList<>();
        String nextTaskKey = "";
        // A key with an empty list still adds an entry, with empty code and name and no line, key
        // or type.
        for (String key : map.keySet()) {
            nextTaskKey = nextTaskKey + key + ",";
            String nextPersonName = "";
            String nextPersonCode = "";
            NextTaskPersonModel nextTaskPersonModel = new NextTaskPersonModel();
            List<NextTaskPersonModel> list = map.get(key);
            for (int i = 0; i < list.size(); i++) {
                // Only the last element skips the trailing comma and supplies the node fields.
                if (i == list.size() - 1) {
                    nextTaskPersonModel.setNextLine(list.get(i).getNextLine());
                    nextTaskPersonModel.setTaskDefKey(list.get(i).getTaskDefKey());
                    nextTaskPersonModel.setTaskType(list.get(i).getTaskType());
                    nextPersonCode = nextPersonCode + list.get(i).getNextPersonCode();
                    nextPersonName = nextPersonName + list.get(i).getNextPersonName();
                } else {
                    nextPersonCode = nextPersonCode + list.get(i).getNextPersonCode() + ",";
                    nextPersonName = nextPersonName + list.get(i).getNextPersonName() + ",";
                }
            }
            nextTaskPersonModel.setNextPersonName(nextPersonName);
            nextTaskPersonModel.setNextPersonCode(nextPersonCode);
            nextTaskPersonModels.add(nextTaskPersonModel);
        }
        xxmap.put("ry", nextTaskPersonModels);
        xxmap.put("nextTaskKey", nextTaskKey);
        return xxmap;
    }

    /**
     * Saves the launching extras into fields for the later commit and people queries, then
     * requests the next-step page, reply code 22.
     */
    public void getdata() {
        Intent intent = getIntent();
        Map<String, String> params = new HashMap<>();
        userId = intent.getStringExtra("userId");
        startFlow = intent.getStringExtra("startFlow");
        userName = intent.getStringExtra("userName");
        departid = intent.getStringExtra("deptNo");
        fydm = intent.getStringExtra("fydm");
        dbid = intent.getStringExtra("dbid");

        processInstanceId = intent.getStringExtra("processInstanceId");
        currentTaskId = intent.getStringExtra("currentTaskId");
        flowCode = intent.getStringExtra("flowCode");
        primaryId = intent.getStringExtra("primaryId");
        moduleCode = intent.getStringExtra("moduleCode");
        nodeId = intent.getStringExtra("nodeId");
        spdCode = intent.getStringExtra("spdcode");
        spyjId = intent.getStringExtra("spyjId");
        // Only these six values go to the server; primaryId is sent here and never used again.
        params.put("processInstanceId", intent.getStringExtra("processInstanceId"));
        params.put("currentTaskId", intent.getStringExtra("currentTaskId"));
        params.put("flowCode", intent.getStringExtra("flowCode"));
        params.put("primaryId", intent.getStringExtra("primaryId"));
        params.put("moduleCode", intent.getStringExtra("moduleCode"));
        params.put("nodeId", intent.getStringExtra("nodeId"));
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_nextStepPage", params, 22, 1);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Calls the base handler first, then routes by request code; codes not listed here are
        // ignored.
        switch (msg.what) {
            case 22:
                try {
                    // Each case reads the reply's "data" member as a string and parses it with the
                    // model's own factory. A JSONException is only printed, so the screen stays as
                    // it was.
                    String msgjson = msg.obj.toString();
                    JSONObject jsonObject = new JSONObject(msgjson);
                    String data = jsonObject.getString("data");
                    // Replaces the model and rebuilds both node lists from it.
                    nextTaskModel = NextTaskModel.objectFromData(data);
                    //流程节点
                    setLcJd();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // On success, opens the list screen named by the static jdlistactivity, which the office
            // menu sets together with the other static fields; without it the screen closes.
            case 1000:
                try {
                    String msgjson = msg.obj.toString();
                    JSONObject jsonObject = new JSONObject(msgjson);
                    // Any status other than "success" does nothing, and the screen stays open.
                    String status = jsonObject.getString("status");
                    if ("success".equals(status) && jdlistactivity == null) {
                        // opened without the office menu: there is no list to return to
                        finish();
                    } else if ("success".equals(status)) {
                        // The static name must be a full class name. Class.forName throws
                        // ClassNotFoundException for an unknown name, which is only printed. When
                        // the list screen opens, this screen stays on the back stack.
                        Intent intent = new Intent(this, Class.forName(jdlistactivity));
                        intent.putExtra("moduleCode", moduleCodestr);
                        intent.putExtra("flowCode", flowCodestr);
                        intent.putExtra("ospdCode", ospdCodestr);
                        intent.putExtra("title", titlestr);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case 1002:
                //获取当前法院信息
                try {
                    String msgjson = msg.obj.toString();
                    JSONObject jsonObject = new JSONObject(msgjson);
                    String data = jsonObject.getString("data");
                    List<Fydm> fydmlist = Fydm.objectFromData(data);
                    // Takes the code of the first court in the list, then chains straight into the
                    // department request.
                    qtryfydm = fydmlist.get(0).getDm();
                    //调用获取机构
                    getOrg();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1003:
                //法院机构下返回
                try {
                    String msgjson = msg.obj.toString();
                    JSONObject jsonObject = new JSONObject(msgjson);
                    String data = jsonObject.getString("data");
                    // The department list replaces listorg whole, so every member list loaded
                    // earlier is dropped. With orgPostion at -1, show() then builds a new adapter.
                    List<QtryOrg> qtryOrgs = QtryOrg.objectFromData(data);
                    listorg.clear();
                    listorg.addAll(qtryOrgs);
                    show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 111:
                //获取人员返回
                try {
                    String msgjson = msg.obj.toString();
                    JSONObject jsonObject = new JSONObject(msgjson);
                    String data = jsonObject.getString("data");
                    // One code, 111, serves three requests: node staff, department members and
                    // name search. rySelectType decides where the result goes.
                    List<SpdLcRyModle> spdLcRyModles = SpdLcRyModle.objectFromDataList(data);
                    //是否是部门下的人列表

                    if (rySelectType == 2) {
                        // In whole-court mode the people attach under the department clicked last,
                        // and show() then only refreshes the existing adapter.
                        listorg.get(orgPostion).setList(spdLcRyModles);
                    } else {
                        // In the other modes the flat list is replaced, so saveTempSelectSy must
                        // already have copied its checks into the map.
                        selectlist.clear();
                        selectlist.addAll(spdLcRyModles);
                    }
                    show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Fetches every department of the court found by qtryGetFy; the reply comes back as code 1003.
     */
    public void getOrg() {
        Map<String, String> parms = new HashMap<>();
        parms.put("fydm", qtryfydm);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getDepartmentListJsonAll", parms, 1003, 2);
    }

    /**
     * Fetches the members of one department. The reply uses code 111 and, with rySelectType 2, is
     * stored under listorg[orgPostion].
     */
    public void getOrgRy(String orgcode) {
        Map<String, String> parms = new HashMap<>();
        parms.put("fydm", qtryfydm);
        parms.put("deptNo", orgcode);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getUserAllInfo", parms, 111, 2);
    }

    /**
     * 机构列表
     *
     * @param list
     */
    public void showOrg(final List<QtryOrg> list) {

        // Uses a local popup, separate from the field. Clicking a department requests its members
        // and closes this popup.
        PopupWindow popupWindow = new PopupWindow(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;        // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // 80% of each screen side; for example, a 1080 by 1920 screen gives 864 by 1536.
        int popupWidth = (int) (screenWidth * 0.8);
        int popupHeight = (int) (screenHeight * 0.8);
        popupWindow.setWidth(popupWidth);
        popupWindow.setHeight(popupHeight);
        View inflate = LayoutInflater.from(this).inflate(R.layout.popwindow_jd_lc_org, null);
        popupWindow.setContentView(inflate);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside do not dismiss it; it closes through the click handler or through back,
        // since it is focusable.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        TextView textView;
        textView = inflate.findViewById(R.id.titlename);
        // Needs nextTaskIncludeGatewayModle set for the title.
        textView.setText(nextTaskIncludeGatewayModle.getNextTaskName());
        RecyclerView recyclerView = inflate.findViewById(R.id.view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //1.垂直排列
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //2.将线性布局管理器给 recyclerView控件
        recyclerView.setLayoutManager(linearLayoutManager);
        final LcOrgAdapter lcOrgAdapter = new LcOrgAdapter(JdSpdActivity.this, list, 1);
        recyclerView.setAdapter(lcOrgAdapter);
        lcOrgAdapter.setOnLcOrgClick(new LcOrgAdapter.OnLcOrgClick() {
            @Override
            public void onClick(int position) {
                // The member reply goes through case 111, so rySelectType and orgPostion decide
                // where it lands.
                getOrgRy(list.get(position).getDeptNo());
                popupWindow.dismiss();
            }

            @Override
            public void onSelectRyList(int postion, int position, int type) {

            }
        });
        // Restores full brightness whenever the popup closes, undoing the dimming applied just
        // before it shows.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.4f);
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    /**
     * Sets the alpha of the whole activity window: 0.4 while a popup shows, 1 when it closes.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * Searches people by name, with the text sent as "username"; the reply comes back as code 111
     * and fills selectlist.
     */
    public void seachRy(String name) {
        Map<String, String> parms = new HashMap<>();
        parms.put("username", name);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getUserByfydmAndName", parms, 111, 2);
    }

    /**
     * Shows or refreshes the people popup for the current node in the mode set by rySelectType. It
     * creates the popup on first use, creates the node's map entry, marks already picked people,
     * swaps in the adapter for the mode and rebinds the four tab and submit handlers. Later calls
     * reuse the open popup.
     */
    public void show() {
        // Views found here are cached in fields, so the later branches and handlers rely on this
        // block having run at least once.
        if (popupWindow == null) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.popuwidow_jd_lc, null);
            popupWindow = new PopupWindow(this);
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float density = dm.density;        // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // 90% wide and 80% high; for example, a 1080 by 1920 screen gives 972 by 1536.
            int popupWidth = (int) (screenWidth * 0.9);
            int popupHeight = (int) (screenHeight * 0.8);
            popupWindow.setWidth(popupWidth);
            popupWindow.setHeight(popupHeight);
            popupWindow.setContentView(inflate);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            recyclerView = inflate.findViewById(R.id.view);
            tijiao = inflate.findViewById(R.id.tijiao);
            qtry = inflate.findViewById(R.id.qtry);
            title = inflate.findViewById(R.id.titlename);
            titlry = inflate.findViewById(R.id.titlry);
            seachVeiw = inflate.findViewById(R.id.layout);
            seachLayout = inflate.findViewById(R.id.search);
            editText = inflate.findViewById(R.id.editText);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            //1.垂直排列
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            //2.将线性布局管理器给 recyclerView控件
            recyclerView.setLayoutManager(linearLayoutManager);
        }
        // The titles follow whichever node is current, which can change between calls.
        title.setText(nextTaskIncludeGatewayModle.getNextTaskName());
        titlry.setText(nextTaskIncludeGatewayModle.getNextTaskName() + "人员");
        // Every later map.get for the current key depends on this entry existing.
        if (!map.containsKey(nextTaskIncludeGatewayModle.getNextTaskKey())) {
            List<NextTaskPersonModel> list = new ArrayList<>();
            map.put(nextTaskIncludeGatewayModle.getNextTaskKey(), list);
        }

        // Mode 1, the node's own staff: the search bar is hidden and this tab is highlighted.
        if (rySelectType == 1) {
            seachVeiw.setVisibility(View.GONE);
            titlry.setTextColor(Color.parseColor("#298FE3"));
            qtry.setTextColor(Color.parseColor("#888888"));
            // Checks every staff row whose "courtCode_id" already sits in the node's entry; it
            // only sets checks and never clears them.
            initdata(selectlist, map.get(nextTaskIncludeGatewayModle.getNextTaskKey()));
            //是否是多实例
            SpdanlcRySelectAdapter spdanlcRySelectAdapter = null;
            // These four node types build the adapter with mode 2, and every other type with mode
            // 1.
            if ("claimTask".equals(nextTaskIncludeGatewayModle.getNextTaskType()) || "forkTask".equals(nextTaskIncludeGatewayModle.getNextTaskType()) || "paraTask".equals(nextTaskIncludeGatewayModle.getNextTaskType()) || "includeTask".equals(nextTaskIncludeGatewayModle.getNextTaskType())) {
                spdanlcRySelectAdapter = new SpdanlcRySelectAdapter(JdSpdActivity.this, selectlist, 2);
            } else {
                spdanlcRySelectAdapter = new SpdanlcRySelectAdapter(JdSpdActivity.this, selectlist, 1);
            }
            recyclerView.setAdapter(spdanlcRySelectAdapter);
            // When the adapter reports type 1, the node's saved picks and all department members'
            // checks are cleared, so only what the staff list now holds counts on the next save.
            spdanlcRySelectAdapter.setOnSpdanlcRySelectClick(new SpdanlcRySelectAdapter.OnSpdanlcRySelectClick() {
                @Override
                public void selected(int postion, int type) {
                    if (type == 1) {
                        //清空已选人员及机构人员的选中状态
                        map.get(nextTaskIncludeGatewayModle.getNextTaskKey()).clear();
                        // Only departments whose members are loaded have rows to reset.
                        for (int i = 0; i < listorg.size(); i++) {
                            if (listorg.get(i).getList() != null && listorg.get(i).getList().size() > 0) {
                                for (int j = 0; j < listorg.get(i).getList().size(); j++) {
                                    listorg.get(i).getList().get(j).setType(0);
                                }
                            }
                        }
                    }
                }
            });

        } else if (rySelectType == 2) {
            // Mode 2, the whole court: department rows whose members are loaded get their picks
            // re-checked.
            seachVeiw.setVisibility(View.GONE);
            qtry.setTextColor(Color.parseColor("#298FE3"));
            titlry.setTextColor(Color.parseColor("#888888"));
            initdataorg(listorg, map.get(nextTaskIncludeGatewayModle.getNextTaskKey()));
            // A value of 0 or more means a member reply just arrived for an existing adapter, so
            // only a redraw is needed; -1 means a new department list, which needs a new adapter.
            if (orgPostion >= 0) {
                lcOrgAdapter.notifyDataSetChanged();
            } else {
                //是否是多实例
                if ("claimTask".equals(nextTaskIncludeGatewayModle.getNextTaskType()) || "forkTask".equals(nextTaskIncludeGatewayModle.getNextTaskType()) || "paraTask".equals(nextTaskIncludeGatewayModle.getNextTaskType()) || "includeTask".equals(nextTaskIncludeGatewayModle.getNextTaskType())) {
                    // Same four multi-instance types as in mode 1, here choosing the department
                    // adapter's mode.
                    lcOrgAdapter = new LcOrgAdapter(JdSpdActivity.this, listorg, 2);
                } else {
                    lcOrgAdapter = new LcOrgAdapter(JdSpdActivity.this, listorg, 1);
                }
                recyclerView.setAdapter(lcOrgAdapter);
                // Clicking a department toggles its members. Picks are saved first, then the
                // members are fetched when absent or emptied when present. Emptying drops their
                // check states, but any picks already saved stay in the map.
                lcOrgAdapter.setOnLcOrgClick(new LcOrgAdapter.OnLcOrgClick() {
                    @Override
                    public void onClick(int position) {
                        //所有选人内容页保存
                        saveTempSelectSy();
                        //清除重复项
                        removeDuplicate(map.get(nextTaskIncludeGatewayModle.getNextTaskKey()));
                        // Records the row before the request, since the 111 reply reads orgPostion
                        // to attach the members.
                        if (listorg.get(position).getList() == null || listorg.get(position).getList().size() <= 0) {
                            orgPostion = position;
                            getOrgRy(listorg.get(position).getDeptNo());
                        } else {
                            // Clearing collapses the member list; a later click fetches it again.
                            listorg.get(position).getList().clear();
                            lcOrgAdapter.notifyDataSetChanged();
                        }
                    }

                    // Type 1 from a member row clears the node's saved picks and unchecks the flat
                    // staff list, the counterpart of the staff adapter's handler.
                    @Override
                    public void onSelectRyList(int postion, int position, int type) {
                        //查询人员列表点击事件
                        if (type == 1) {
                            //清空已选人员及人员列表的选中状态
                            map.get(nextTaskIncludeGatewayModle.getNextTaskKey()).clear();
                            // Resets only the check flags of the flat list; selectlist itself is
                            // kept.
                            for (int i = 0; i < selectlist.size(); i++) {
                                selectlist.get(i).setType(0);
                            }
                            lcOrgAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        } else {

            // Mode 3, name search: the search bar shows, and the result list uses the same staff
            // adapter, with no click handler.
            seachVeiw.setVisibility(View.VISIBLE);
            qtry.setTextColor(Color.parseColor("#298FE3"));
            titlry.setTextColor(Color.parseColor("#888888"));
            // Re-checks search hits that are already saved for the node.
            initdata(selectlist, map.get(nextTaskIncludeGatewayModle.getNextTaskKey()));
            SpdanlcRySelectAdapter spdanlcRySelectAdapter = null;
            //是否是多实例
            if ("claimTask".equals(nextTaskIncludeGatewayModle.getNextTaskType()) || "forkTask".equals(nextTaskIncludeGatewayModle.getNextTaskType()) || "paraTask".equals(nextTaskIncludeGatewayModle.getNextTaskType()) || "includeTask".equals(nextTaskIncludeGatewayModle.getNextTaskType())) {
                spdanlcRySelectAdapter = new SpdanlcRySelectAdapter(JdSpdActivity.this, selectlist, 2);
            } else {
                spdanlcRySelectAdapter = new SpdanlcRySelectAdapter(JdSpdActivity.this, selectlist, 1);
            }
            // No select listener is attached in this mode, so no clearing happens on a click here.
            recyclerView.setAdapter(spdanlcRySelectAdapter);
        }

        // Each handler below first saves the current checks and removes duplicates, because the
        // next reply will replace the list being shown.
        seachLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //搜索人员

                rySelectType = 3;
                // The mode changes before the search result returns, so its 111 reply fills
                // selectlist.
                saveTempSelectSy();
                //清除重复项
                removeDuplicate(map.get(nextTaskIncludeGatewayModle.getNextTaskKey()));
                // The search text is sent as typed, including an empty string.
                String s = editText.getText().toString();
                seachRy(s);
            }
        });
        // Goes through a chain of requests: court list (1002), then departments (1003), then
        // show(). orgPostion -1 makes that show() build a new adapter.
        qtry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //全院机构
                rySelectType = 2;
                // Resets the department index so the 1003 reply goes down the new-adapter path.
                orgPostion = -1;
                saveTempSelectSy();
                //清除重复项
                removeDuplicate(map.get(nextTaskIncludeGatewayModle.getNextTaskKey()));
                //获取法院编码
                qtryGetFy();
            }
        });
        // Reloads the node's own candidates through setRyLixt; the 111 reply refills selectlist
        // and calls show() in mode 1.
        titlry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //本部人员
                rySelectType = 1;
                saveTempSelectSy();
                removeDuplicate(map.get(nextTaskIncludeGatewayModle.getNextTaskKey()));
                setRyLixt(nextTaskModel, nextTaskIncludeGatewayModle);

            }
        });
        // Submit keeps the checks, closes the popup and rebuilds both node lists, so the adapters
        // redraw from the updated map.
        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //提交
                saveTempSelectSy();
                removeDuplicate(map.get(nextTaskIncludeGatewayModle.getNextTaskKey()));
                // Dismissing also fires the listener that restores window brightness.
                popupWindow.dismiss();
                // setLcJd builds new adapters and layout managers over the same model and map.
                setLcJd();
            }
        });
        // Set on every call; each call replaces the previous listener.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Dims again even when the popup is already open, keeping the dimmed state after a
        // refresh.
        backgroundAlpha(0.4f);
        // On a refresh with the popup open, only its contents change.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }

    }

    /**
     * Appends every checked person from the staff list and from every loaded org member list to
     * the current key's entry, after dropping every unchecked person of the list on show, so a
     * person checked in the other list stays. It does not check what the entry already holds
     * before appending, so each call is followed by removeDuplicate. It must run before selectlist
     * or listorg is replaced, or those checks are lost. It relies on show() having created the
     * entry for the current key.
     */
    public void saveTempSelectSy() {
        //保存当前选中的数据
        // Only the list on show drops its unchecked people; the other one's checks may be stale.
        if (recyclerView.getAdapter() instanceof LcOrgAdapter) {
            // Every loaded department list is handled, since the department adapter shows all of
            // them together.
            for (int i = 0; i < listorg.size(); i++) {
                if (listorg.get(i).getList() != null) {
                    dropUnchecked(listorg.get(i).getList());
                }
            }
        } else {
            dropUnchecked(selectlist);
        }
        // A person's code is courtCode + "_" + id; for example, court "C1" and id "42" give
        // "C1_42". dropUnchecked, initdata, initdataorg and removeDuplicate all match people by
        // this code.
        for (int i = 0; i < selectlist.size(); i++) {
            if (selectlist.get(i).getType() == 1) {
                NextTaskPersonModel nextTaskPersonModel = new NextTaskPersonModel();
                nextTaskPersonModel.setTaskType(nextTaskIncludeGatewayModle.getNextTaskType());
                nextTaskPersonModel.setTaskDefKey(nextTaskIncludeGatewayModle.getNextTaskKey());
                nextTaskPersonModel.setNextPersonCode(selectlist.get(i).getCourtCode() + "_" + selectlist.get(i).getId());
                nextTaskPersonModel.setNextPersonName(selectlist.get(i).getFullname());
                nextTaskPersonModel.setNextLine(nextTaskIncludeGatewayModle.getNextLine());
                map.get(nextTaskIncludeGatewayModle.getNextTaskKey()).add(nextTaskPersonModel);
            }
        }
        // Departments with no loaded members are skipped; their earlier picks stay in the map
        // untouched.
        for (int i = 0; i < listorg.size(); i++) {
            if (listorg.get(i).getList() != null && listorg.get(i).getList().size() > 0) {
                List<SpdLcRyModle> spdLcRyModles = listorg.get(i).getList();
                for (int j = 0; j < spdLcRyModles.size(); j++) {
                    if (spdLcRyModles.get(j).getType() == 1) {
                        NextTaskPersonModel nextTaskPersonModel = new NextTaskPersonModel();
                        nextTaskPersonModel.setTaskType(nextTaskIncludeGatewayModle.getNextTaskType());
                        nextTaskPersonModel.setTaskDefKey(nextTaskIncludeGatewayModle.getNextTaskKey());
                        nextTaskPersonModel.setNextPersonCode(spdLcRyModles.get(j).getCourtCode() + "_" + spdLcRyModles.get(j).getId());
                        nextTaskPersonModel.setNextPersonName(spdLcRyModles.get(j).getFullname());
                        nextTaskPersonModel.setNextLine(nextTaskIncludeGatewayModle.getNextLine());
                        map.get(nextTaskIncludeGatewayModle.getNextTaskKey()).add(nextTaskPersonModel);
                    }
                }
            }
        }
    }

    /**
     * Removes from the current node's entry every saved person whose row in the given list is
     * unchecked, matched by code. It walks backwards so each removal leaves the indexes still to
     * visit unshifted. People absent from the list are kept.
     */
    private void dropUnchecked(List<SpdLcRyModle> people) {
        List<NextTaskPersonModel> list = map.get(nextTaskIncludeGatewayModle.getNextTaskKey());
        for (SpdLcRyModle person : people) {
            if (person.getType() != 1) {
                // Every copy of the code is removed, so duplicates are removed too.
                for (int i = list.size() - 1; i >= 0; i--) {
                    if ((person.getCourtCode() + "_" + person.getId()).equals(list.get(i).getNextPersonCode())) {
                        list.remove(i);
                    }
                }
            }
        }
    }

    /**
     * For each loaded department list, checks every member whose code appears in list2.
     * Departments without members are skipped, and existing checks are never cleared.
     */
    private void initdataorg(List<QtryOrg> list, List<NextTaskPersonModel> list2) {
        for (int i = 0; i < list.size(); i++) {
            List<SpdLcRyModle> spdLcRyModles = list.get(i).getList();
            if (spdLcRyModles != null && spdLcRyModles.size() > 0) {
                for (int j = 0; j < list2.size(); j++) {
                    for (int k = 0; k < spdLcRyModles.size(); k++) {
                        if ((spdLcRyModles.get(k).getCourtCode() + "_" + spdLcRyModles.get(k).getId()).equals(list2.get(j).getNextPersonCode())) {
                            spdLcRyModles.get(k).setType(1);
                        }
                    }
                }
            }
        }

    }

    /**
     * Requests courts related to the current node, sending its lastCourt and lowerCourt values.
     * The reply comes back as code 1002, which continues to getOrg.
     */
    public void qtryGetFy() {
        //获取法院信息
        Map<String, String> parms = new HashMap<>();
        // Null values from the node are put into the map as they are.
        parms.put("lastCourt", nextTaskIncludeGatewayModle.getLastCourt());
        parms.put("lowerCourt", nextTaskIncludeGatewayModle.getLowerCourt());
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_getFyList", parms, 1002, 2);
    }


    /**
     * Sets type 1 on every row of list whose "courtCode_id" equals some saved person's code. Rows
     * that match nothing keep their old state, so callers rely on fresh rows arriving unchecked.
     */
    public void initdata(List<SpdLcRyModle> list, List<NextTaskPersonModel> list2) {
        for (int j = 0; j < list2.size(); j++) {
            for (int k = 0; k < list.size(); k++) {
                if ((list.get(k).getCourtCode() + "_" + list.get(k).getId()).equals(list2.get(j).getNextPersonCode())) {
                    list.get(k).setType(1);
                }
            }
        }
    }


    /**
     * Shows every picked person, across all keys, in a four-column grid with delete buttons.
     * Deleting removes the person from the key's map entry and from listry.
     */
    public void showry() {
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 4);
        //1.垂直排列
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        // The grid adapter holds listry itself, so listry must be current before it is built.
        getrylist();

        //2.将线性布局管理器给 recyclerView控件
        ryLc.setLayoutManager(linearLayoutManager);
        final LcRyAdapter lcRyAdapter = new LcRyAdapter(JdSpdActivity.this, listry);
        // The adapter's position indexes listry, and each row's taskDefKey locates the map entry
        // to edit.
        lcRyAdapter.setOnDeleteButton(new LcRyAdapter.OnDeleteButton() {
            @Override
            public void onClick(int position) {
                //移除人员
                List<NextTaskPersonModel> nextTaskPersonModels = map.get(listry.get(position).getTaskDefKey());
                // Removes by matching person code within that key's entry.
                for (int i = 0; i < map.get(listry.get(position).getTaskDefKey()).size(); i++) {
                    if (map.get(listry.get(position).getTaskDefKey()).get(i).getNextPersonCode().equals(listry.get(position).getNextPersonCode())) {
                        map.get(listry.get(position).getTaskDefKey()).remove(i);
                    }
                }
                // listry is edited in place, so notifyDataSetChanged is enough.
                listry.remove(position);
                lcRyAdapter.notifyDataSetChanged();
            }
        });
        ryLc.setAdapter(lcRyAdapter);
    }

    /**
     * Flattens every map entry into listry in HashMap key order. It clears first, so repeated
     * calls never duplicate people.
     */
    public void getrylist() {
        listry.clear();
        for (String s : map.keySet()) {
            listry.addAll(map.get(s));
        }
    }


    /**
     * Binds the model's two node lists. Single sequence flows and include gateways exclude each
     * other: choosing in one list unchecks the other and trims the map. Each adapter gets the
     * shared map through setRymap.
     */
    public void setLcJd() {
        GridLayoutManager singleLcManager = new GridLayoutManager(this, 1);
        singleLcManager.setOrientation(OrientationHelper.VERTICAL);
        GridLayoutManager duoLcManager = new GridLayoutManager(this, 1);
        duoLcManager.setOrientation(OrientationHelper.VERTICAL);
        singleLc.setLayoutManager(singleLcManager);
        duoLc.setLayoutManager(duoLcManager);
        // A missing or empty list hides its view, and no adapter is created for it.
        if (nextTaskModel.getNextTask_sequenceFlow() == null || nextTaskModel.getNextTask_sequenceFlow().size() == 0) {
            singleLc.setVisibility(View.GONE);
        } else {
            singleLcAdapter = new SingleLcAdapter(JdSpdActivity.this, nextTaskModel.getNextTask_sequenceFlow());
            // The adapter gets the live map, not a copy.
            singleLcAdapter.setRymap(map);
            singleLc.setAdapter(singleLcAdapter);
            singleLcAdapter.setOnitemClick(new SingleLcAdapter.OnitemClick() {
                @Override
                public void click(int position) {
                    // The position indexes the sequence-flow list.
                    List<NextTaskModel.NextTaskIncludeGatewayModle> nextTaskIncludeGatewayModles = nextTaskModel.getNextTask_sequenceFlow();
                    nextTaskIncludeGatewayModle = nextTaskIncludeGatewayModles.get(position);
                    //清空数据方案
                    if (!map.containsKey(nextTaskIncludeGatewayModle.getNextTaskKey())) {
                        // Switching to a node with no entry drops every earlier pick, including
                        // gateway picks; choosing the same node again keeps them.
                        map.clear();
                    }
                    // An end node needs no people, so no request is made and the popup does not
                    // open.
                    if (!"end".equalsIgnoreCase(nextTaskIncludeGatewayModle.getNextTaskType())) {
                        //查询数据
                        rySelectType = 1;
                        // Resets the candidate lists before the 111 reply refills them in mode 1.
                        selectlist.clear();
                        listorg.clear();
                        setRyLixt(nextTaskModel, nextTaskIncludeGatewayModles.get(position));
                    }
                    // Unchecks every include-gateway item so the two lists never look selected
                    // together.
                    clearLcjd(2);
                }
            });


        }
        // Same hiding rule for the include-gateway list.
        if (nextTaskModel.getNextTask_includeGateway() == null || nextTaskModel.getNextTask_includeGateway().size() == 0) {
            duoLc.setVisibility(View.GONE);
        } else {
            duoLcAdapter = new DuoLcAdapter(JdSpdActivity.this, nextTaskModel.getNextTask_includeGateway());
            duoLcAdapter.setRymap(map);
            duoLc.setAdapter(duoLcAdapter);
            duoLcAdapter.setOnDuoLcClick(new DuoLcAdapter.OnDuoLcClick() {
                @Override
                public void selected(int position, int type) {
                    //先把选中的保存再清空在处理数据
                    Map<String, List<NextTaskPersonModel>> rymap = new HashMap<>();
                    // Copies the map, then keeps only keys of gateway items that are still checked
                    // (type 1). This drops sequence-flow picks and any unchecked gateway.
                    rymap.putAll(map);
                    map.clear();
                    for (NextTaskModel.NextTaskIncludeGatewayModle nextTaskIncludeGatewayModle : nextTaskModel.getNextTask_includeGateway()) {
                        // Reads each item's check state, which the adapter has already updated for
                        // this click.
                        if (nextTaskIncludeGatewayModle.getType() == 1) {
                            //把改过还存在的保留
                            if (rymap.containsKey(nextTaskIncludeGatewayModle.getNextTaskKey())) {
                                map.put(nextTaskIncludeGatewayModle.getNextTaskKey(), rymap.get(nextTaskIncludeGatewayModle.getNextTaskKey()));
                            }
                        }
                    }

                    // Type 1 is a check: the item becomes the current node and its people are
                    // loaded. Any other type removes the item's key and redraws.
                    if (type == 1) {
                        List<NextTaskModel.NextTaskIncludeGatewayModle> nextTaskIncludeGatewayModles = nextTaskModel.getNextTask_includeGateway();
                        nextTaskIncludeGatewayModle = nextTaskIncludeGatewayModles.get(position);

                        //查询数据
                        rySelectType = 1;
                        selectlist.clear();
                        listorg.clear();
                        setRyLixt(nextTaskModel, nextTaskIncludeGatewayModles.get(position));
                    } else {
                        //删除
                        map.remove(nextTaskModel.getNextTask_includeGateway().get(position).getNextTaskKey());
                        // Only the redraw runs here; the current node stays at its last value.
                        duoLcAdapter.notifyDataSetChanged();

                    }
                    // Unchecks every sequence-flow item so only gateway choices stay marked.
                    clearLcjd(1);
                }
            });
        }
    }

    /**
     * Requests candidate people for a node, with parameters built from its deal-person rules; the
     * reply comes back as code 111.
     */
    public void setRyLixt(NextTaskModel nextTaskModel, NextTaskModel.NextTaskIncludeGatewayModle nextTaskIncludeGatewayModle) {
        Map<String, String> stringStringMap = getMap(nextTaskModel, nextTaskIncludeGatewayModle);
        httpRequst(ConfigUtil.ydbgurl + "/request.shtml", "ydbg_nextStepQueryUser", stringStringMap, 111, 2);
    }

    /**
     * Maps the node's dealPerson value to query parameters. "1" sends nothing. "2" sends only
     * userIds. "3" sends roles, org codes, an empty userIds and the node and process ids. "5"
     * sends the same as "3" with userIds filled in. Any other value gives an empty map.
     */
    public Map<String, String> getMap(NextTaskModel nextTaskModel, NextTaskModel.NextTaskIncludeGatewayModle nextTaskIncludeGatewayModle) {
        Map<String, String> map = new HashMap<>();
        // The local map shadows the field; only the returned map is sent.
        if ("1".equals(nextTaskIncludeGatewayModle.getDealPerson())) {
            //什么都不传送
        } else if ("2".equals(nextTaskIncludeGatewayModle.getDealPerson())) {
            //gateway传人名

            map.put("userIds", getuserid(nextTaskIncludeGatewayModle));

        } else if ("3".equals(nextTaskIncludeGatewayModle.getDealPerson())) {
            //角色
            //节点类型     角色id    角色机构代码
            map.put("rolesId", nextTaskIncludeGatewayModle.getDealPersonRoles());
            map.put("orgCodes", getorgcode(nextTaskIncludeGatewayModle));
            map.put("userIds", "");
            map.put("lastCourt", nextTaskIncludeGatewayModle.getLastCourt());
            map.put("isCjblr", nextTaskIncludeGatewayModle.getIsCjblr());
            map.put("nextTaskKey", nextTaskIncludeGatewayModle.getNextTaskKey());
            map.put("processInstanceId", nextTaskModel.getProcessInstanceId());
            map.put("Spdid", nextTaskModel.getSpdid());
        } else if ("5".equals(nextTaskIncludeGatewayModle.getDealPerson())) {
            //gateway 传人名 并且传机构
            //角色
            //节点类型     角色id    角色机构代码
            map.put("rolesId", nextTaskIncludeGatewayModle.getDealPersonRoles());
            map.put("orgCodes", getorgcode(nextTaskIncludeGatewayModle));
            map.put("userIds", getuserid(nextTaskIncludeGatewayModle));
            map.put("lastCourt", nextTaskIncludeGatewayModle.getLastCourt());
            map.put("isCjblr", nextTaskIncludeGatewayModle.getIsCjblr());
            map.put("nextTaskKey", nextTaskIncludeGatewayModle.getNextTaskKey());
            map.put("processInstanceId", nextTaskModel.getProcessInstanceId());
            map.put("Spdid", nextTaskModel.getSpdid());
        }

        return map;
    }

    //获取人
    public String getuserid(NextTaskModel.NextTaskIncludeGatewayModle nextTaskIncludeGatewayModle) {
        // Picks the user id from dealPersonType: "1" gives the node's start person, "2" the
        // current user's id extra, "3" the node's dealPersonId. Any other value gives "".
        String id = "";
        if ("1".equals(nextTaskIncludeGatewayModle.getDealPersonType())) {
            id = nextTaskIncludeGatewayModle.getStartPersonId();
        } else if ("2".equals(nextTaskIncludeGatewayModle.getDealPersonType())) {
            id = userId;
        } else if ("3".equals(nextTaskIncludeGatewayModle.getDealPersonType())) {
            id = nextTaskIncludeGatewayModle.getDealPersonId();
        }
        return id;
    }

    //获取组织机构
    public String getorgcode(NextTaskModel.NextTaskIncludeGatewayModle nextTaskIncludeGatewayModle) {
        // Picks the org code from dealPersonRolesWay: "1" gives the user's deptNo extra, "2" the
        // node's own department. "3" or any other value gives "".
        String orgcode = "";
        if ("1".equals(nextTaskIncludeGatewayModle.getDealPersonRolesWay())) {
            orgcode = departid;
        } else if ("2".equals(nextTaskIncludeGatewayModle.getDealPersonRolesWay())) {
            orgcode = nextTaskIncludeGatewayModle.getDealPersonRolesWayDep();
        } else if ("3".equals(nextTaskIncludeGatewayModle.getDealPersonRolesWay())) {
        }
        return orgcode;
    }

    /**
     * Type 1 unchecks every sequence-flow item; any other type unchecks every include-gateway
     * item. A null list is skipped, and an empty list makes no adapter call.
     */
    public void clearLcjd(int type) {
        if (type == 1) {
            if (nextTaskModel.getNextTask_sequenceFlow() != null) {
                for (int i = 0; i < nextTaskModel.getNextTask_sequenceFlow().size(); i++) {
                    nextTaskModel.getNextTask_sequenceFlow().get(i).setType(0);
                    singleLcAdapter.notifyDataSetChanged();
                }
            }

        } else {
            if (nextTaskModel.getNextTask_includeGateway() != null) {
                for (int i = 0; i < nextTaskModel.getNextTask_includeGateway().size(); i++) {
                    nextTaskModel.getNextTask_includeGateway().get(i).setType(0);
                    duoLcAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Removes later entries that share a nextPersonCode with an earlier one, in place and keeping
     * first-seen order. For example, codes [a,b,a] become [a,b]. The returned list is the same
     * object that was passed in.
     */
    public List<NextTaskPersonModel> removeDuplicate(List<NextTaskPersonModel> list) {
        // A snapshot lets the original list be cleared and rebuilt while the snapshot is read.
        List<NextTaskPersonModel> list1 = new ArrayList<>();
        list1.addAll(list);
        list.clear();
        // Each candidate is compared with every entry kept so far, so the work grows with the
        // square of the size.
        for (int i = 0; i < list1.size(); i++) {
            boolean isdd = true;
            for (int j = 0; j < list.size(); j++) {
                if (list1.get(i).getNextPersonCode().equals(list.get(j).getNextPersonCode())) {
                    isdd = false;
                }
            }
            if (isdd) {
                list.add(list1.get(i));
            }
        }
        return list;
    }

    /**
     * Static, so they are shared by every instance and kept after this screen closes. Only the
     * success path of case 1000 reads them: jdlistactivity names the screen to open, and the other
     * four become its extras.
     */
    static public String titlestr, moduleCodestr, flowCodestr, ospdCodestr, jdlistactivity;
}
