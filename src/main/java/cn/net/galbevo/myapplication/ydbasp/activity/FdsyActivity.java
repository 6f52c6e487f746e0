/*
 * Drives a form for filing a statutory-cause request on one case. The case details come from the
 * "db" SharedPreferences, and a chain of server calls fills the pick lists. Every request goes
 * through the inherited httpRequst with a numeric code, and httpResponse switches on that code: it
 * parses the JSON under a fixed key with Gson, refills a list field, and refreshes or opens a
 * bottom PopupWindow. The user must pick a cause type before a reason. Saving runs a further
 * chain: picking a flow node fetches that node's users, and picking a user sends the save request,
 * whose success closes this screen and opens AjspsqActivity.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.galbevo.myapplication.ydbasp.adapter.BglxAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.BgyyAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.CyyAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.CyyCxbgsqAdapter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 法定事由Activity
 */
public class FdsyActivity extends BaseActivity implements View.OnClickListener{

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvAhqc;
    private TextView tvAymc;
    private TextView tvLarq;
    private TextView tvJarq;
    private TextView tvDyyg;
    private TextView tvDybg;
    private TextView tvSycxmc;
    private TextView tvFdsy;
    private TextView tvReason;
    private TextView tvCyy;
    private TextView tvDzq;
    private TextView tvCyywh;
    private TextView tvYc;
    private TextView tvSuggestion;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private TextView tvSave;
    /**
     * etSuggestion's text is sent as ngryj and etOther's text as qtsm when saving.
     */
    private EditText etSuggestion;
    private EditText edSuggestion;
    private EditText etOther;

    /**
     * Case details are copied from the "db" preferences in onCreate, and each defaults to an empty
     * string when its key is absent; ahqc also builds the screen title and the bt save parameter.
     */
    private String ahqc;
    private String aymc;
    private String larq;
    private String jarq;
    private String dyyg;
    private String dybg;
    private String sycxmc;
    private String cxbgyy;
    /**
     * ajlb and bzzh are filled from the case-record reply; bzzh goes into every cause-type
     * request.
     */
    private String ajlb;
    private String ajbs;
    private String bzzh;
    private String cxbglxmc;
    private String cxbglx;
    /**
     * These lists back the popups; each response handler clears and refills its list in place, so
     * an adapter built on the same list object shows the new rows.
     */
    private List<Bglx> bglxlist = new ArrayList<>();
    private List<Bgyy> bgyylist = new ArrayList<>();
    private List<Spr> sprlist = new ArrayList<>();
    private List<UserList> userLists = new ArrayList<>();
    private List<Cyy> cyyList = new ArrayList<>();
    /**
     * These are the ListViews of the popups opened so far; each stays null until its first popup,
     * so a late reply can swap in a fresh adapter only once one exists.
     */
    private ListView lvBglxWindow, lvSprWindow, lvCyyWindow;
    /**
     * Holds the code of the chosen cause type, sent as parentid to fetch that type's reasons.
     */
    private String bxh;
    /**
     * Holds the chosen reason code and label; a null label means nothing is chosen yet, which
     * blocks saving, and the label "1" is set for types that need no reason.
     */
    private String bgyymc;
    private String bgyydm;
    /**
     * Holds the end date as unpadded year-month-day text; it stays null until picked in the date
     * dialog, which also blocks saving.
     */
    private String endDate;
    /**
     * Mirrors the etSuggestion text after each insertion.
     */
    private String content;
    private String cyy;
    /**
     * Holds the chosen cause type code and label; lxdm is reset to an empty string whenever the
     * type popup opens, and the reason button refuses to proceed while it is null or empty.
     */
    private String lxdm;
    private String lxmc;
    private String date;
    private String startDate;
    /**
     * The court code, read from the "fymc" preferences when Save is pressed.
     */
    private String fydm;
    /**
     * Holds the chosen flow node id and name, set in the node popup and sent as spjdid and spjdmc.
     */
    private String sprid;
    private String sprmc;
    /**
     * Holds the chosen approver's name and id, set in the user popup just before save() runs.
     */
    private String users;
    private String usersId;
    private LinearLayout llYc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, so the focused field
        // stays visible.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_fdsy_ydba);
        // ajbs must be loaded before getAjxx, which sends it; the other values must be loaded
        // before initViews copies them into the TextViews.
        SharedPreferences preferences=getSharedPreferences("db",MODE_PRIVATE);
        ahqc=preferences.getString("ahqc","");
        aymc=preferences.getString("aymc","");
        larq=preferences.getString("larq","");
        jarq=preferences.getString("jarq","");
        dyyg=preferences.getString("dyyg","");
        dybg=preferences.getString("dybg","");
        sycxmc=preferences.getString("sycxmc","");
        ajbs=preferences.getString("ajbs","");
        System.out.println("案件标识："+ajbs);
        // Four requests go out here, and their replies arrive independently through httpResponse;
        // getNode preloads the flow nodes, so the save popup may already have rows.
        getAjxx();
        initViews();
        getCyyWh();
        getCyy();
        getNode();

    }

    private void initViews() {
        llYc= (LinearLayout) findViewById(R.id.llYc);
        ivBack= (ImageView) findViewById(R.id.iv_back);
        tvTitle= (TextView) findViewById(R.id.tvTitle);
        tvAhqc= (TextView) findViewById(R.id.tvAh);
        tvAymc= (TextView) findViewById(R.id.tvLaay);
        tvLarq= (TextView) findViewById(R.id.tvLarq);
        tvJarq= (TextView) findViewById(R.id.tvJarq);
        tvDyyg= (TextView) findViewById(R.id.tvDyyg);
        tvDybg= (TextView) findViewById(R.id.tvDybg);
        tvSycxmc= (TextView) findViewById(R.id.tvDqcxlx);
        tvFdsy= (TextView) findViewById(R.id.tvFdsy);
        tvCyy= (TextView) findViewById(R.id.tvCyy);
        tvDzq= (TextView) findViewById(R.id.tvDzq);
        tvCyywh= (TextView) findViewById(R.id.tvCyywh);
        tvYc= (TextView) findViewById(R.id.tvYc);
        tvSuggestion= (TextView) findViewById(R.id.tvSuggestion);
        tvStartDate= (TextView) findViewById(R.id.tvStartDate);
        tvEndDate= (TextView) findViewById(R.id.tvEndDate);
        etOther= (EditText) findViewById(R.id.etOther);
        tvSave= (TextView) findViewById(R.id.tvSave);
        tvReason= (TextView) findViewById(R.id.reason);
        etSuggestion= (EditText) findViewById(R.id.etSuggestion);

        // Every clickable view shares this activity's onClick, which tells them apart by view id.
        ivBack.setOnClickListener(this);
        tvFdsy.setOnClickListener(this);
        tvYc.setOnClickListener(this);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvCyy.setOnClickListener(this);
        tvDzq.setOnClickListener(this);
        tvCyywh.setOnClickListener(this);

        // The title is the case number followed by a fixed suffix; save() sends the same text as
        // bt.
        tvTitle.setText(ahqc+"法定事由申请");
        tvAhqc.setText(ahqc);
        tvAymc.setText(aymc);
        tvLarq.setText(larq);
        tvJarq.setText(jarq);
        tvDyyg.setText(dyyg);
        tvDybg.setText(dybg);
        tvSycxmc.setText(sycxmc);
        // The start date is fixed to today in zero-padded year-month-day form and is sent as qsrq.
        startDate= new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        tvStartDate.setText(startDate);
    }

    /**
     * Asks for the case record by ajbs; the reply comes back as code 3, and its handler then
     * requests the cause types.
     */
    private void getAjxx(){
        Map<String,String> params=new HashMap<>();
        params.put("ajbs",ajbs);
        this.httpRequst("http://ydba.example/ydba-bs//request.shtml","getAjxx",params,3);
    }

    /**
     * Routes each server reply by the code that was given to httpRequst. Each branch logs the raw
     * text, reads one JSON string field and maps it with Gson. On a JSONException the stack trace
     * is printed and that branch's list keeps its old contents.
     */
    @Override
    public void httpResponse(Message message) {
        // The base class handles the message first.
        super.httpResponse(message);
        switch (message.what){
            // Case-record reply: ajlb and bzzh are kept, and bzzh is needed by the cause-type
            // request issued right after.
            case 3:
                System.out.println(message.obj.toString());
                try {
                    JSONObject jsonObject=new JSONObject(message.obj.toString());
                    String ajxx=jsonObject.getString("ajxx");
                    Gson gson=new Gson();
                    Ajxx ajxx1 =gson.fromJson(ajxx, Ajxx.class);
                    ajlb = ajxx1.getAjlb();
                    bzzh = ajxx1.getBzzh();
                    // This local shadows the String field bxh; getFdsy puts the fixed text "1049"
                    // into its request.
                    int bxh=1049;
                    getFdsy(bxh,bzzh);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Common-phrase reply: refills cyyList and, if the phrase popup has been opened, gives
            // its ListView a new adapter.
            case 6:
                System.out.println(message.obj.toString());
                try {
                    JSONObject jsonObject=new JSONObject(message.obj.toString());
                    String list=jsonObject.getString("ydbaKey");
                    System.out.println("列表："+list);
                    Gson gson=new Gson();
                    CyyResponse response=gson.fromJson(list, CyyResponse.class);
                    cyyList.clear();
                    cyyList.addAll(response.getRows());
                    if (lvCyyWindow != null) lvCyyWindow.setAdapter(new CyyAdapter(this,cyyList));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 66:
                System.out.println(message.obj.toString());
                try {
                    JSONObject jsonObject=new JSONObject(message.obj.toString());
                    String list=jsonObject.getString("ydbaKey");
                    System.out.println("列表："+list);
                    Gson gson=new Gson();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Cause-type reply, read from the bmlist field; it refreshes the type popup if that
            // popup exists.
            case 333:
                System.out.println(message.obj.toString());
                try {
                    JSONObject jsonObject=new JSONObject(message.obj.toString());
                    String list=jsonObject.getString("ydbaKey");
                    System.out.println("列表："+list);
                    Gson gson=new Gson();
                    BglxResponse response=gson.fromJson(list, BglxResponse.class);
                    bglxlist.clear();
                    bglxlist.addAll(response.getBmlist());
                    if (lvBglxWindow != null) lvBglxWindow.setAdapter(new BglxAdapter(this,bglxlist));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reason reply for the chosen type. The popup opens after the try block, so it opens
            // even when parsing fails and then shows the previous reasons.
            case 999:
                System.out.println(message.obj.toString());
                try {
                    JSONObject jsonObject=new JSONObject(message.obj.toString());
                    String list=jsonObject.getString("ydbaKey");
                    System.out.println("列表："+list);
                    Gson gson=new Gson();
                    BgyyResponse response=gson.fromJson(list, BgyyResponse.class);
                    bgyylist.clear();
                    bgyylist.addAll(response.getBmlist());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setYcList();
                break;
            // Flow-node reply, read from nextncodes; the node popup opened by Save is refreshed if
            // present.
            case 3333:
                System.out.println(message.obj.toString());
                try {
                    JSONObject jsonObject=new JSONObject(message.obj.toString());
                    String list=jsonObject.getString("ydbaKey");
                    System.out.println("列表："+list);
                    Gson gson=new Gson();
                    SprResponse response=gson.fromJson(list, SprResponse.class);
                    sprlist.clear();
                    sprlist.addAll(response.getNextncodes());
                    if (lvSprWindow != null) lvSprWindow.setAdapter(new SprAdapter(this,sprlist));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Users of the chosen node. As with reasons, setListUser runs after the try block, so
            // the user popup opens on every reply with this code.
            case 33333:
                System.out.println(message.obj.toString());
                try {
                    JSONObject jsonObject=new JSONObject(message.obj.toString());
                    String list=jsonObject.getString("ydbaKey");
                    System.out.println("列表："+list);
                    Gson gson=new Gson();
                    UserListResponse response=gson.fromJson(list, UserListResponse.class);
                    userLists.clear();
                    userLists.addAll(response.getUserlist());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setListUser();
                break;
            // Save result: success is a string field compared with "true". On success this screen
            // finishes and AjspsqActivity starts; otherwise a failure toast shows and the form
            // stays filled.
            case 333333:
                System.out.println(message.obj.toString());
                try {
                    JSONObject jsonObject=new JSONObject(message.obj.toString());
                    String list=jsonObject.getString("ydbaKey");
                    System.out.println("列表："+list);
                    Gson gson=new Gson();
                    SuccessResponse response=gson.fromJson(list, SuccessResponse.class);
                    if (response.getSuccess().equals("true")){
                        Toast.makeText(FdsyActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(this, AjspsqActivity.class);
                        // finish() only marks this activity to close, so startActivity still runs
                        // from it.
                        finish();
                        startActivity(intent);
                    }else{
                        Toast.makeText(FdsyActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //弹出菜单显示变更原因
    private void setYcList() {
        // Builds a fresh bottom popup 600 pixels high each time, listing bgyylist.
        View view=getLayoutInflater().inflate(R.layout.pop_cyy_ydba,null);
        final PopupWindow popWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, 600);
        ListView lvCyy= (ListView) view.findViewById(R.id.lv_cyy);
        lvCyy.setAdapter(new BgyyAdapter(this,bgyylist));
        lvCyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a row stores both code and label; a non-null label is what lets Save
                // pass its check.
                bgyydm =bgyylist.get(position).getDm();
                bgyymc =bgyylist.get(position).getDmms();
                tvYc.setText(bgyymc);
                popWindow.dismiss();
            }
        });
        // Dims the activity window to half opacity while the popup shows; the dismiss listener
        // sets it back to 1.
        setBackgroundAlpha(0.5f);
        popWindow.setAnimationStyle(R.style.animTranslate);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        // Focusable plus outside-touchable lets a tap outside or the back key close the popup,
        // which fires the dismiss listener.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.update();
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * Shows the users of the chosen node. Tapping one records the name and id and immediately
     * calls save(), so this tap is the last step of saving.
     */
    private void setListUser() {
        View popupView =LayoutInflater.from(this).inflate(R.layout.pop_cyy_ydba,null,false);
        ListView listView= (ListView) popupView.findViewById(R.id.lv_cyy);//实例化listView
        // The fourth constructor argument makes the popup focusable from the start, and its height
        // wraps the list.
        final PopupWindow popWindowbglx = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView.setAdapter(new UserListAdapter(this,userLists));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                users=userLists.get(position).getUsername();
                usersId=userLists.get(position).getUserid();
                save();
                popWindowbglx.dismiss();
            }
        });
        setBackgroundAlpha(0.5f);
        popWindowbglx.setAnimationStyle(R.style.animTranslate);
        popWindowbglx.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        popWindowbglx.setFocusable(true);
        popWindowbglx.setOutsideTouchable(true);
        popWindowbglx.update();
        popWindowbglx.showAtLocation(popupView, Gravity.BOTTOM,0,0);
        popWindowbglx.setOnDismissListener(new PopupWindow.OnDismissListener()
        {
            @Override
            public void onDismiss()
            {
                setBackgroundAlpha(1.0f);
            }
        });
    }

    /**
     * One handler serves every clickable view, testing ids in turn; since the ids differ, at most
     * one branch matches per click.
     */
    @Override
    public void onClick(View v) {
        // Requests the maintenance list, whose reply arrives as code 66, and opens CyywhActivity.
        if (v.getId()==R.id.tvCyywh){
            getCyyWh();
            startActivity(new Intent(this,CyywhActivity.class));
        }

        // Appends a new line holding the user name from the "basicInfo" preferences and today's
        // date, then moves the cursor to the end; an empty box therefore starts with a line break.
        if (v.getId()==R.id.tvDzq){
            SharedPreferences basicInfo= getSharedPreferences("basicInfo", MODE_PRIVATE);
            String name=basicInfo.getString("name","");
            String starDate= new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            String stringDate=etSuggestion.getText().toString();
            etSuggestion.setText(stringDate+"\n"+name+starDate);
            content = etSuggestion.getText().toString();
            etSuggestion.setSelection(content.length());
        }
        // Opens the phrase popup straight away with the current cyyList; the fresh list from
        // getCyy replaces its adapter when code 6 arrives.
        if (v.getId()==R.id.tvCyy){
            getCyy();
            cyyWindow();
        }
        if (v.getId()==R.id.iv_back){
            finish();
        }
        // Reasons depend on the chosen cause type, so a type must be picked first.
        if (v.getId()==R.id.tvYc){
            if (lxdm==null||lxdm.equals("")){
                Toast.makeText(this, "请先选择法定事由", Toast.LENGTH_LONG).show();
            }else{
                // Three type codes have reason lists. Each sets the label beside the reason field
                // and fetches reasons with the code as parentid; that reply opens the reason
                // popup.
                if (lxdm.equals("1010490001")){
                    bxh="1010490001";
                    tvReason.setText("延长");
                    getParentId(bxh);

                }else if (lxdm.equals("1010490002")){
                    bxh="1010490002";
                    tvReason.setText("扣除");
                    getParentId(bxh);

                }else if(lxdm.equals("1010490003")){
                    bxh="1010490003";
                    tvReason.setText("中止");
                    getParentId(bxh);
                } else{
                    // Any other type has no reasons. bgyymc gets the placeholder "1" so Save's
                    // check passes, while bgyydm is left as the type popup reset it, null.
                    tvReason.setText("变更原因");
                    tvYc.setText("无需选择");
                    bgyymc="1";
                }
            }

        }
        // Reopening the type list clears the previous type and reason, so a reason picked under
        // one type cannot be saved with another.
        if (v.getId()==R.id.tvFdsy){
            tvYc.setText("");
            lxdm="";
            bgyymc=null;
            bgyydm=null;
            int bxh=1049;
            // The list is fetched again, but the popup opens on the rows already held;
            // lvBglxWindow lets the code 333 reply swap in the new rows.
            getFdsy(bxh,bzzh);
            View popupView = getLayoutInflater().inflate(R.layout.pop_cyy_ydba, null);
            final PopupWindow popWindowbglx = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, 600);
            ListView lvCyy= (ListView) popupView.findViewById(R.id.lv_cyy);
            lvCyy.setAdapter(new BglxAdapter(this,bglxlist));
            lvBglxWindow = lvCyy;
            lvCyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    lxdm=bglxlist.get(position).getDm();
                    lxmc=bglxlist.get(position).getDmms();
                    tvFdsy.setText(lxmc);
                    popWindowbglx.dismiss();

                }
            });
            setBackgroundAlpha(0.5f);
            popWindowbglx.setAnimationStyle(R.style.animTranslate);
            popWindowbglx.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
            popWindowbglx.setFocusable(true);
            popWindowbglx.setOutsideTouchable(true);
            popWindowbglx.update();
            popWindowbglx.showAtLocation(popupView, Gravity.BOTTOM,0,0);
            popWindowbglx.setOnDismissListener(new PopupWindow.OnDismissListener()
            {
                @Override
                public void onDismiss()
                {
                    setBackgroundAlpha(1.0f);
                }
            });
        }

        // Mode 2 is the branch that stores endDate as well as showing it.
        if (v.getId()==R.id.tvEndDate){
            showDatePickerDialog(2);
        }

        if (v.getId()==R.id.tvSave){
            // Only the type label, reason label and end date are checked; the approver is chosen
            // in the popups that follow.
            if (lxmc==null||bgyymc==null||endDate==null){
                Toast.makeText(this, "请将资料填写完整", Toast.LENGTH_SHORT).show();
            }else{
                // The court code is read from a separate "fymc" preferences file at save time.
                SharedPreferences preferences=getSharedPreferences("fymc",MODE_PRIVATE);
                fydm=preferences.getString("fydm","");
                date= new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                // Re-fetches the nodes; reply 3333 refreshes the popup opened below through
                // lvSprWindow.
                getNode();
                View popupView =LayoutInflater.from(this).inflate(R.layout.pop_cyy_ydba,null,false);
                ListView listView= (ListView) popupView.findViewById(R.id.lv_cyy);//实例化listView
                final PopupWindow popWindowspr = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                listView.setAdapter(new SprAdapter(this,sprlist));
                lvSprWindow = listView;
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Choosing a node records it and requests its users as code 33333; that
                        // reply opens the user popup that completes the save.
                        sprid=sprlist.get(position).getNodeid();
                        sprmc=sprlist.get(position).getNodename();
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
                popWindowspr.showAtLocation(popupView, Gravity.BOTTOM,0,0);
                popWindowspr.setOnDismissListener(new PopupWindow.OnDismissListener()
                {
                    @Override
                    public void onDismiss()
                    {
                        setBackgroundAlpha(1.0f);
                    }
                });
            }
        }
    }

    /**
     * Shows common phrases in a 600-pixel bottom popup. A tap appends the phrase to the existing
     * opinion text rather than replacing it, keeps content in step and closes the popup.
     */
    private void cyyWindow() {
        View popupView =getLayoutInflater().inflate(R.layout.pop_cyy_ydba,null);
        final PopupWindow popWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, 600);
        ListView lvCyy= (ListView) popupView.findViewById(R.id.lv_cyy);
        lvCyy.setAdapter(new CyyAdapter(this,cyyList));
        lvCyyWindow = lvCyy;
        lvCyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    cyy=cyyList.get(position).getCyy();
                        etSuggestion.append(cyy);
				content = etSuggestion.getText().toString();
				popWindow.dismiss();
                }
            });
		setBackgroundAlpha(0.5f);
		popWindow.setAnimationStyle(R.style.animTranslate);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.update();
        popWindow.showAtLocation(popupView, Gravity.BOTTOM,0,0);
		popWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
			{
                           // 在dismiss中恢复透明度
				@Override
				public void onDismiss() {
					setBackgroundAlpha(1.0f);
				}
			});
	}

    /**
     * Sets the activity window's alpha: 0.5 while a popup is up, and 1.0 once it closes.
     */
    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);

    }

    //常用语维护列表接口
    private void getCyyWh(){
        Map<String,String> params=new HashMap<>();
        params.put("lbtype","cyywhlist");
        this.httpRequst("http://ydba.example/ydba-bs//request.shtml","getLbList",params,66);
    }

    //常用意见列表接口
    private void getCyy(){
        Map<String,String> params=new HashMap<>();
        params.put("lbtype","cyylist");
        this.httpRequst("http://ydba.example/ydba-bs//request.shtml","getLbList",params,6);
    }

    /**
     * A phrase popup with a different layout, dimmed to 0.3 with FLAG_DIM_BEHIND; dismiss clears
     * both the dim and the flag. The window is shown before the dim is applied and before its list
     * gets an adapter, and a tap replaces the text of edSuggestion.
     */
    private void popupWindow() {
        getCyy();
        View view = LayoutInflater.from(this).inflate(
                R.layout.pop_cyy_cxbgsq_ydba, null, false);
        final PopupWindow popWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.animTranslate);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);

            }
        });
        popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.getWindow().setAttributes(lp);


        ListView lvCyy = (ListView) view.findViewById(R.id.lv_cyy);
        lvCyy.setAdapter(new CyyCxbgsqAdapter(this, cyyList));
        lvCyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                popWindow.dismiss();
                edSuggestion.setText(cyyList.get(position).getCyy());
            }
        });

    }

    /**
     * Asks for the users of node sprid in the same flow id that getNode uses; the reply comes back
     * as code 33333.
     */
    private void getSpr() {
        Map<String,String> params=new HashMap<>();
        params.put("lcid","CQ_DSP_SPGL_SP_FDSYSP");
        params.put("spjdid",sprid);
        this.httpRequst("http://ydba.example/ydba-bs//request.shtml","getNextUserList",params,33333);
    }

    //获取审批流程节点
    private void getNode(){
        Map<String,String> params=new HashMap<>();
        params.put("lcid","CQ_DSP_SPGL_SP_FDSYSP");
        // The reply code 3333 refills sprlist.
        this.httpRequst("http://ydba.example/ydba-bs//request.shtml","getLcNextNodes",params,3333);
    }

    //保存表格信息
    private void save(){
        // Sends every chosen value in one request: lx, bglx and sprid carry codes, and the
        // matching mc keys carry labels. A value that was never chosen goes in as null, and the
        // reply comes back as code 333333.
        Map<String,String> params=new HashMap<>();
        params.put("fydm",fydm);
        params.put("ajbs",ajbs);
        params.put("lx",lxdm);
        params.put("lxmc",lxmc);
        params.put("bglx",bgyydm);
        params.put("bglxmc",bgyymc);
        params.put("sprid",usersId);
        params.put("sprmc",users);
        params.put("spjdid",sprid);
        params.put("spjdmc",sprmc);
        params.put("bt",ahqc+"法定事由申请");
        params.put("ngryj",etSuggestion.getText().toString());
        params.put("qsrq",startDate);
        params.put("jsrq",endDate);
        params.put("qtsm",etOther.getText().toString());
        // ycts is always sent as an empty string.
        params.put("ycts","");

        this.httpRequst("http://ydba.example/ydba-bs//request.shtml","saveSxbgsq",params,333333);
    }

    /*****************************************************
     * 功能描述:显示日期选择对话框
     ****************************************************/
    private void showDatePickerDialog(int mode) {
        // The dialog opens on today's date, taken from a calendar in the default locale.
        Calendar calendar=Calendar.getInstance(Locale.getDefault());
        DatePickerDialog dialog=new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // The same calendar is set and read back. Month indexes start at 0, so the +1
                // turns index 2 into 3; nothing is zero-padded, so the text reads like ...-3-5
                // rather than ...-03-05, unlike the start date.
                calendar.set(year,monthOfYear,dayOfMonth);
                System.out.println("您选择的年月日是="+calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH));
                if (mode==1){
                    tvEndDate.setText((calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH)));
                }else if (mode==2){
                    endDate=(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH));
                    tvEndDate.setText(endDate);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(calendar.MONTH), calendar.get(calendar.DAY_OF_MONTH));

        dialog.setIcon(R.mipmap.logo);
        dialog.setTitle("日期选择对话框");
        dialog.show();
    }

    //法定事由大类获取接口
    private void getFdsy(int bxh, String bzzh) {
        // Requests the cause-type codes with bxh set to the text "1049" plus the case's bzzh; the
        // reply comes back as code 333.
        Map<String,String>map=new HashMap<>();
        map.put("bxh","1049");
        map.put("bzzh",bzzh);
        this.httpRequst("http://ydba.example/ydba-bs//request.shtml","getBm",map,333);
    }

    private void getParentId(String bxh) {
        // Requests the child codes under the given type code; reply 999 fills the reasons and
        // opens their popup.
        Map<String,String> params=new HashMap<>();
        params.put("parentid",bxh);
        this.httpRequst("http://ydba.example/ydba-bs//request.shtml","getBm",params,999);
    }



}
