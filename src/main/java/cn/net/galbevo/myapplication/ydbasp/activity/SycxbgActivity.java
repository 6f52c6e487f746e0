/*
 * Runs a screen where a user applies to change the procedure type of one case. Case summary fields
 * come from the "db" preferences and are shown at once, while server requests fill the
 * change-type, change-reason, phrase, approval-node and user lists. Each request passes an integer
 * code, and httpResponse switches on msg.what using those same values to parse the reply, refill
 * the matching list and sometimes open the next popup. Saving is a chain: type and reason chosen,
 * then an approval node, then a user, and only the user tap calls save().
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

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

import cn.net.galbevo.myapplication.ydbasp.adapter.BglxAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.BgyyAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.CyyAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.SprAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.UserListAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Ajxx;
import cn.net.galbevo.myapplication.ydbasp.domain.Bglx;
import cn.net.galbevo.myapplication.ydbasp.domain.BglxResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.Bgyy;
import cn.net.galbevo.myapplication.ydbasp.domain.BgyyResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.Cyy;
import cn.net.galbevo.myapplication.ydbasp.domain.CyyResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.Spr;
import cn.net.galbevo.myapplication.ydbasp.domain.SprResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.SuccessResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.UserList;
import cn.net.galbevo.myapplication.ydbasp.domain.UserListResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click listener serves every clickable view, and onClick picks the branch by view id.
 */
public class SycxbgActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;//返回
    private TextView tvTitle;//标题
    private TextView tvAhqc;// 案号
    private TextView tvAymc;// 案由
    private TextView tvLarq, tvJarq, tvDyyg, tvDybg, tvSycxmc;
    /**
     * Read from the "db" preferences in onCreate; a missing key becomes an empty string. ajbs keys
     * both the case-info request and the saved application.
     */
    private String ahqc, aymc, larq, jarq, dyyg, dybg, sycxmc, ajbs;
    private TextView tvCxbglx;// ·程序变更类型
    private TextView tvCxbgyy;// 程序变更原因
    private TextView tvCyy;//拟稿人意见，插入常用语
    private TextView tvDzq;//拟稿人意见，电子签
    private TextView tvCyywh;//拟稿人意见，常用语维护
    private EditText etSuggestion;//拟稿人意见
    private TextView tvSave;//保存
    /**
     * bglxdm/bglxmc and bgyydm/bgyymc hold the code and label picked in the type and reason
     * popups. Save refuses to go on while either label is still null.
     */
    private String bglxdm;
    private String bglxmc;
    private String bgyydm;
    private String bgyymc;
    private String sprid;
    private String sprmc;
    private String fydm;
    /**
     * Set to the current day as yyyy-MM-dd when save is pressed and sent as jyzptrq.
     */
    private String date;
    private String cyy;//常用语
    private String content;//人拟稿意见
    /**
     * These lists are filled by httpResponse, always cleared before new rows are added, and the
     * same instances are handed to the popup adapters.
     */
    private List<Bgyy> bgyylist = new ArrayList<Bgyy>();
    private List<Bglx> bglxlist = new ArrayList<Bglx>();//数据
    private List<Spr> sprlist = new ArrayList<Spr>();//数据
    private List<Cyy> cyyList = new ArrayList<Cyy>();//数据
    private List<UserList> userLists = new ArrayList<UserList>();
    /**
     * Set from the user popup; save() sends usersId under the key "sprid" and users under "sprmc".
     */
    private String users,usersId;// userId
    /**
     * ajlb and bzzh come from the case-info reply. ajlb selects which reason table is requested,
     * and bzzh filters the type list and is sent as sqsycxlx.
     */
    private String ajlb;
    private String bxh;
    private String bzzh;
    private String cxbglx;
    private String cxbglxmc;
    private String cxbgyy;
    /**
     * Kept so a list reply can rebind the popup that is open; each stays null until its popup has
     * been shown once.
     */
    private ListView lvBglx, lvBgyy, lvSpr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window so the focused opinion box stays visible above the soft
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_sycxbg_ydba);
        SharedPreferences sharedPreferences = getSharedPreferences("db", MODE_PRIVATE);
        ahqc = sharedPreferences.getString("ahqc", "");
        aymc = sharedPreferences.getString("aymc", "");
        larq = sharedPreferences.getString("larq", "");
        jarq = sharedPreferences.getString("jarq", "");
        dyyg = sharedPreferences.getString("dyyg", "");
        dybg = sharedPreferences.getString("dybg", "");
        sycxmc = sharedPreferences.getString("sycxmc", "");
        ajbs = sharedPreferences.getString("ajbs", "");//案件标识
        System.out.println("案件标识："+ajbs);
        // Case info is requested first because its reply supplies ajlb and bzzh, which the type
        // and reason lists depend on.
        getAjxx();
        initViews();
        // Loads approval nodes early so sprlist already has rows when the save popup opens; save
        // requests them again.
        getNode();
    }

    private void getAjxx() {
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        // The reply arrives as code 3 and starts the type and reason requests.
        httpRequst("http://www.ydba-service.example/ydba-bs//request.shtml", "getAjxx", map, 3);

    }

    private void initViews() {
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tvTitle);
        tvAhqc = findViewById(R.id.tvAh);
        tvAymc = findViewById(R.id.tvLaay);
        tvLarq = findViewById(R.id.tvLarq);
        tvJarq = findViewById(R.id.tvJarq);
        tvDyyg = findViewById(R.id.tvDyyg);
        tvDybg = findViewById(R.id.tvDybg);
        tvSycxmc = findViewById(R.id.tvDqcxlx);
        tvCxbglx = findViewById(R.id.tvCxbglx);
        tvCxbgyy = findViewById(R.id.tvCxbgyy);
        tvCyy = findViewById(R.id.tvCyy);
        tvDzq = findViewById(R.id.tvDzq);
        tvCyywh = findViewById(R.id.tvCyywh);
        etSuggestion = findViewById(R.id.etSuggestion);
        tvSave = findViewById(R.id.tvSave);
        ivBack.setOnClickListener(this);
        tvCxbglx.setOnClickListener(this);
        tvCxbgyy.setOnClickListener(this);
        tvCyy.setOnClickListener(this);
        tvDzq.setOnClickListener(this);
        tvCyywh.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvTitle.setText(ahqc + "适用程序变更申请");
        tvAhqc.setText(ahqc);
        tvAymc.setText(aymc);
        tvLarq.setText(larq);
        tvJarq.setText(jarq);
        tvDyyg.setText(dyyg);
        tvDybg.setText(dybg);
        tvSycxmc.setText(sycxmc);
    }

    @Override
    public void onClick(View v) {
        //常用语维护
        if (v.getId() == R.id.tvCyywh) {
            // Refreshes cyyList (reply code 66, which opens no popup) while the maintenance screen
            // is started.
            getCyyWh();
            startActivity(new Intent(this, CyywhActivity.class));
        }
        //电子签
        if (v.getId() == R.id.tvDzq) {
            // The signature adds a line break, then the name stored in "basicInfo", then today's
            // date as yyyy-MM-dd. For example, "ok" becomes "ok", a newline, then the name
            // directly followed by the date.
            SharedPreferences basicInfo = getSharedPreferences("basicInfo", MODE_PRIVATE);
            String name = basicInfo.getString("name", "");
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String time = sdf.format(new Date(System.currentTimeMillis()));
            String s = etSuggestion.getText().toString();
            etSuggestion.setText(s + "\n" + name + time);
            content = etSuggestion.getText().toString();
            // Puts the cursor after the appended signature so further typing continues at the end.
            etSuggestion.setSelection(content.length());// 将光标追踪到内容的最后
        }

        //常用语列表弹出框
        if (v.getId() == R.id.tvCyy) {
            // Only sends the request; the phrase popup opens later from the code 6 branch of
            // httpResponse.
            getCyy();
        }
        //标题栏返回键
        if (v.getId() == R.id.iv_back) {
            // Same exit as a successful save: close this screen and open AjspsqActivity.
            Intent intent = new Intent(this, AjspsqActivity.class);
            finish();
            startActivity(intent);
        }
        //程序变更类型，弹出列表
        if (v.getId() == R.id.tvCxbglx) {
            // Re-requests the types with the current bzzh. The popup below opens with whatever
            // bglxlist holds now, and the code 333 reply swaps in a new adapter on lvBglx.
            getBglx(900002,bzzh);
            View view = getLayoutInflater().inflate(R.layout.pop_cyy_ydba, null);
            PopupWindow popWindowbglx = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, 600);
            ListView listView = view.findViewById(R.id.lv_cyy);
            listView.setAdapter(new BglxAdapter(this, bglxlist));
            lvBglx = listView;
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The code goes into the saved application and the label is what the null
                    // check at save inspects.
                    bglxdm = bglxlist.get(position).getDm();
                    bglxmc = bglxlist.get(position).getDmms();
                    tvCxbglx.setText(bglxmc);
                    popWindowbglx.dismiss();
                }
            });
            // Dims the whole activity window while the popup is open; the dismiss listener
            // restores full opacity.
            setBackgroundAlpha(0.5f);
            popWindowbglx.setAnimationStyle(R.style.animTranslate);
            popWindowbglx.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
            // Focusable, plus touches outside with a background drawable set, lets a tap outside
            // the list close the popup.
            popWindowbglx.setFocusable(true);
            popWindowbglx.setOutsideTouchable(true);
            popWindowbglx.update();
            // Shown at the bottom of the screen, full width and 600 pixels high.
            popWindowbglx.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            popWindowbglx.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
        //程序变更原因，弹出列表
        if (v.getId() == R.id.tvCxbgyy) {
            // Maps the case category to a reason table: "6" or "7" gives 32004, "2" gives 32001
            // and "1" gives 32003. Any other value sends no request, so bgyylist keeps its earlier
            // rows; for example, "2" leads to getBm("32001") and a code 33 reply.
            if ("6".equals(ajlb) || "7".equals(ajlb)){
                bxh = "32004";
                getBm("32004");
            }else if ("2".equals(ajlb)){
                bxh = "32001";
                getBm("32001");
            }else if ("1".equals(ajlb)){
                bxh = "32003";
                getBm("32003");
            }
            View view = getLayoutInflater().inflate(R.layout.pop_cyy_ydba, null);
            PopupWindow popWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, 600);
            ListView listView = view.findViewById(R.id.lv_cyy);
            // Opens with the current bgyylist; the code 33 reply replaces the adapter on lvBgyy.
            listView.setAdapter(new BgyyAdapter(this, bgyylist));
            lvBgyy = listView;
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Sets the reason code and label used by the save check and by save().
                    bgyydm = bgyylist.get(position).getDm();
                    bgyymc = bgyylist.get(position).getDmms();
                    tvCxbgyy.setText(bgyymc);
                    popWindow.dismiss();
                }
            });
            setBackgroundAlpha(0.5f);
            popWindow.setAnimationStyle(R.style.animTranslate);
            popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
            popWindow.setFocusable(true);
            popWindow.setOutsideTouchable(true);
            popWindow.update();
            popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });
        }
        //保存
        if (v.getId() == R.id.tvSave) {
            // Both labels are only set by tapping a popup row, so this blocks saving until both
            // choices are made.
            if (bglxmc == null || bgyymc == null){
                Toast.makeText(this,"程序变更类型以及原因不能为空",Toast.LENGTH_SHORT).show();
            }else {
                // fydm comes from a different preferences file, "fymc", than the case fields.
                SharedPreferences sharedPreferences = getSharedPreferences("fymc", MODE_PRIVATE);
                fydm = sharedPreferences.getString("fydm", "");
                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                date = sdf.format(new Date(System.currentTimeMillis()));
                // Refreshes approval nodes; the code 3333 reply rebinds lvSpr if the node popup is
                // already open.
                getNode();
                View popupView = LayoutInflater.from(this).inflate(R.layout.pop_cyy_ydba, null);
                PopupWindow popWindowspr = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, 600);
                ListView listView = popupView.findViewById(R.id.lv_cyy);
                listView.setAdapter(new SprAdapter(this, sprlist));
                lvSpr = listView;
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Node id and name are kept for save(); getSpr asks for that node's users,
                        // and the user popup opens from the code 333333 reply.
                        sprid = sprlist.get(position).getNodeid();
                        sprmc = sprlist.get(position).getNodename();
                        getSpr();

                        popWindowspr.dismiss();
                    }
                });
                setBackgroundAlpha(0.5f);
                popWindowspr.setAnimationStyle(R.style.animTranslate);
                popWindowspr.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                popWindowspr.setFocusable(true);
                popWindowspr.setOutsideTouchable(true);

                popWindowspr.update();
                popWindowspr.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
                popWindowspr.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1f);
                    }
                });
            }

        }
    }

    private void getSpr() {
        Map<String,String> map = new HashMap<>();
        // Same process id that getNode sends, so the user list belongs to a node of that process.
        map.put("lcid","CQ_DSP_SPGL_SP_AJJZPSP");
        map.put("spjdid",sprid);
        // The reply arrives as code 333333.
        httpRequst("http://www.ydba-service.example/ydba-bs//request.shtml","getNextUserList",map,333333);
    }

    /***
     * 常用语弹出框
     */
    private void cyyWindow() {
        View view = getLayoutInflater().inflate(R.layout.pop_cyy_ydba, null);
        PopupWindow window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, 600);
        ListView listView = view.findViewById(R.id.lv_cyy);
        listView.setAdapter(new CyyAdapter(this, cyyList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a phrase replaces the whole opinion text rather than appending, unlike
                // the signature button.
                cyy = cyyList.get(position).getCyy();
                etSuggestion.setText(cyy);
                content = etSuggestion.getText().toString();
                window.dismiss();
            }
        });
        setBackgroundAlpha(0.5f);
        window.setAnimationStyle(R.style.animTranslate);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        window.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }
    /***
     * 设置添加屏幕的背景透明度
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha of the entire activity window: 0.5 while a popup is open, 1 to restore it.
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    private void getCyyWh() {
        Map<String, String> map = new HashMap<>();
        // Same server method as getCyy but a different lbtype and reply code 66, which only
        // refills cyyList.
        map.put("lbtype",  "cyywhlist");
        httpRequst("http://www.ydba-service.example/ydba-bs//request.shtml", "getLbList", map, 66);
    }

    private void getCyy() {
        Map<String, String> map = new HashMap<>();
        // Reply code 6 refills cyyList and then opens the phrase popup.
        map.put("lbtype",  "cyylist");
        httpRequst("http://www.ydba-service.example/ydba-bs//request.shtml", "getLbList", map, 6);
    }

    private void save() {
        Map<String, String> map = new HashMap<>();
        // Every value is read from fields at call time, so it uses whatever the popups,
        // preferences and case-info reply have left there.
        map.put("fydm",fydm);
        map.put("ajbs",ajbs);
        map.put("cxbglx",bglxdm);
        map.put("cxbglxmc",bglxmc);
        map.put("jyzptrq",date);
        System.out.println("++++++++++++"+date);
        // The key "sprid" carries the chosen user's id, while the field sprid holds the node id
        // and goes out as spjdid below.
        map.put("sprid",usersId);//人员id，用户id
        map.put("sprmc",users);//人员名称
        // The requested procedure code is bzzh from the case info, paired with the sycxmc label
        // from preferences.
        map.put("sqsycxlx",bzzh);
        map.put("sqsycxlxmc",sycxmc);
        map.put("sycxbgyy",bgyydm);
        map.put("sycxbgyymc",bgyymc);
        // Title is the full case number followed by the fixed application suffix, the same text as
        // the screen title.
        map.put("bt",ahqc+"适用程序变更申请");
        map.put("spjdid",sprid);
        map.put("spjdmc",sprmc);
        // content is read from the opinion box just before sending, and this is the
        // text sent as the drafter's opinion.
        content = etSuggestion.getText().toString();
        map.put("ngryj",content);
        // The outcome comes back as code 33333.
        httpRequst("http://www.ydba-service.example/ydba-bs//request.shtml", "saveJzpsq", map, 33333);
    }


    /**
     * 获取下一节点
     */
    private void getNode() {
        Map<String, String> map = new HashMap<>();
        // Reply code 3333 fills sprlist from "nextncodes".
        map.put("lcid",  "CQ_DSP_SPGL_SP_AJJZPSP");
        httpRequst("http://www.ydba-service.example/ydba-bs//request.shtml", "getLcNextNodes", map, 3333);
    }
    /**
     * 获取程序变更类型列表，bxh 固定为 900002
     */
    private void getBglx(int bxhNo,String bzzh) {
        Map<String, String> map = new HashMap<>();
        // The request always carries table 900002 together with the case's bzzh; the reply is code
        // 333.
        map.put("bxh",  "900002");
        map.put("bzzh", bzzh);
        httpRequst("http://www.ydba-service.example/ydba-bs//request.shtml", "getBm", map,333);
    }

    /**
     * 网络请求结果返回
     */
    @Override
    public void httpResponse(Message msg) {
        // The base class handles the message first, then the switch parses the reply for this
        // screen.
        super.httpResponse(msg);
        switch (msg.what) {
            case 3:
                //案件信息
                System.out.println(msg.obj.toString());
                try {
                    // The reply wraps the case object under "ajxx"; a missing key throws
                    // JSONException, which is only printed.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("ajxx");
                    Gson gson = new Gson();
                    Ajxx ajxx = gson.fromJson(data, Ajxx.class);
                    ajlb = ajxx.getAjlb();
                    bzzh = ajxx.getBzzh();
                    // Starts the type list as soon as bzzh is known, before any popup is opened.
                    getBglx(900002,bzzh);


                    // Same category-to-table mapping as the reason button, so the reasons are
                    // already loading before the user taps it.
                    if (ajlb.equals("6") || ajlb.equals("7")){
                        bxh = "32004";
                        getBm("32004");

                    }else if (ajlb.equals("2")){
                        bxh = "32001";
                        getBm("32001");
                    }else if (ajlb.equals("1")){
                        bxh = "32003";
                        getBm("32003");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }




                break;
            case 333:
                System.out.println(msg.obj.toString());
                //程序变更类型列表
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // List replies keep their payload as a JSON string under "ydbaKey", which Gson
                    // parses into the response type.
                    String data = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + data);
                    Gson gson = new Gson();
                    BglxResponse bglxResponse = gson.fromJson(data, BglxResponse.class);
                    // Clear before addAll so a repeated request replaces the rows instead of
                    // adding duplicates.
                    bglxlist.clear();
                    bglxlist.addAll(bglxResponse.getBmlist());
                    // Rebinds only if the type popup has been opened at least once.
                    if (lvBglx != null) lvBglx.setAdapter(new BglxAdapter(this, bglxlist));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 33:
                System.out.println(msg.obj.toString());
                //程序变更原因列表
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // Reason rows arrive as "bmlist", in the same form as the type reply.
                    String data = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + data);
                    Gson gson = new Gson();
                    BgyyResponse bgyyResponse = gson.fromJson(data, BgyyResponse.class);
                    bgyylist.clear();
                    bgyylist.addAll(bgyyResponse.getBmlist());
                    // Rebinds only if the reason popup has been opened at least once.
                    if (lvBgyy != null) lvBgyy.setAdapter(new BgyyAdapter(this, bgyylist));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333333:
                System.out.println(msg.obj.toString());
                //人员列表
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + data);
                    Gson gson = new Gson();
                    // Users are read from "userlist" for the node picked in the node popup.
                    UserListResponse userListResponse = gson.fromJson(data, UserListResponse.class);
                    userLists.clear();
                    userLists.addAll(userListResponse.getUserlist());

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Clearing here keeps users of an earlier node from showing after a failed
                    // parse.
                    userLists.clear();
                }
                // Runs even when parsing failed, so the user popup then shows an empty
                // list.
                setListUser();
                break;
            // Phrase reply for the insert button; the popup opens after the try, so it still opens
            // when parsing fails and then shows the previous rows.
            case 6:
                System.out.println(msg.obj.toString());
                //常用语列表
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("ydbaKey");
                    Gson gson = new Gson();
                    CyyResponse cyyResponse = gson.fromJson(data, CyyResponse.class);
                    cyyList.clear();
                    cyyList.addAll(cyyResponse.getRows());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                cyyWindow();
                break;
            // Same phrase parsing as code 6 but without opening a popup, for the maintenance
            // request.
            case 66:
                System.out.println(msg.obj.toString());
                //常用语列表
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + data);
                    Gson gson = new Gson();
                    CyyResponse cyyResponse = gson.fromJson(data, CyyResponse.class);
                    cyyList.clear();
                    cyyList.addAll(cyyResponse.getRows());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 3333:
                System.out.println(msg.obj.toString());
                //获取下一环节
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + data);
                    Gson gson = new Gson();
                    // Nodes are read from "nextncodes".
                    SprResponse sprResponse = gson.fromJson(data, SprResponse.class);
                    sprlist.clear();
                    sprlist.addAll(sprResponse.getNextncodes());
                    // Rebinds only if the node popup is open or was opened before.
                    if (lvSpr != null) lvSpr.setAdapter(new SprAdapter(this, sprlist));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 33333:
                System.out.println(msg.obj.toString());
                //提交申请
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String data = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + data);

                    Gson gson = new Gson();
                    SuccessResponse successResponse = gson.fromJson(data, SuccessResponse.class);
                    // Success is the string "true", not a boolean; any other value shows the
                    // failure toast and keeps the screen.
                    if (successResponse.getSuccess().equals("true")){
                        Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(this, AjspsqActivity.class);
                        // On success the screen closes and AjspsqActivity opens, the same as the
                        // back button.
                        finish();
                        startActivity(intent);
                    }else {
                        Toast.makeText(this,"保存失败",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed is reported as a failed save.
                    Toast.makeText(this,"保存失败",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
    /**
     * Requests one reason table; code 33 keeps this reply apart from the type list, which uses the
     * same server method with code 333.
     */
    private void getBm(String bxh) {
        Map<String, String> map = new HashMap<>();
        map.put("bxh",  bxh);
        httpRequst("http://www.ydba-service.example/ydba-bs//request.shtml", "getBm", map, 33);
    }

    /**
     * 显示人员列表
     */
    private void setListUser() {
        // Built when the code 333333 reply arrives, so each node choice opens a new user popup.
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_cyy_ydba, null, false);
        // The fourth argument makes the window focusable from construction; setFocusable below
        // sets the same.
        final PopupWindow popWindowbglx = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                600, true);
        ListView listView = popupView.findViewById(R.id.lv_cyy);
        listView.setAdapter(new UserListAdapter(this, userLists));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen user's name and id are the last values save() needs.
                users = userLists.get(position).getUsername();
                usersId = userLists.get(position).getUserid();
                // Submission happens here, before the popup closes, so a tap on a user sends the
                // application at once.
                save();//提交
                popWindowbglx.dismiss();
            }
        });
        setBackgroundAlpha(0.5f);
        popWindowbglx.setAnimationStyle(R.style.animTranslate);
        popWindowbglx.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        // 设置此参数获得焦点，否则无法点击
        popWindowbglx.setFocusable(true);
        popWindowbglx.setOutsideTouchable(true);

        popWindowbglx.update();
        // Same bottom placement and dimming as the other popups; the dismiss listener below
        // restores opacity.
        popWindowbglx.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        popWindowbglx.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }
}
