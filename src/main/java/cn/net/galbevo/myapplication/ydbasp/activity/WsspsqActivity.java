/*
 * Drives a screen that files a document-approval request for one case. It shows case details read
 * from shared preferences, lets the user pick a document and write an opinion, then asks for an
 * approval node and then a person, and posts the request. Every server call goes through
 * httpRequst with a numeric tag, and httpResponse switches on that tag to parse the reply's
 * ydbaKey JSON with Gson into shared fields and lists. Saving runs as a chain: tvSave opens the
 * node list, a chosen node requests users (tag 33333), that reply opens the user list, and a
 * chosen user calls save (tag 333333). The flow id wslcid comes from the tag 33 reply and is sent
 * with the node, user and save requests.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.content.Context;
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

import cn.net.galbevo.myapplication.ydbasp.adapter.CyyAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.CyyCxbgsqAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.SprAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.UserListAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Cyy;
import cn.net.galbevo.myapplication.ydbasp.domain.CyyResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.Spr;
import cn.net.galbevo.myapplication.ydbasp.domain.SprResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.SuccessResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.UserList;
import cn.net.galbevo.myapplication.ydbasp.domain.UserListResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.WsspsqLcId;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the six controls bound in initVews, so onClick
 * dispatches on the view id.
 */
public class WsspsqActivity extends BaseActivity implements View.OnClickListener {
    private String ajlb;
    private String ahqc;
    private String aymc;
    private String larq;
    private String jarq;
    private String dyyg;
    private String dybg;
    private String bxh;
    private String bzzh;
    private String bglxdm;
    private String bglxmc;
    private String bgyydm;
    private String bgyymc;
    /**
     * Despite its name, holds the id of the approval node chosen in the node popup
     * (Spr.getNodeid); getSpr sends it to fetch that node's users, and save sends it as spjdid.
     */
    private String sprid;
    /**
     * Name of the chosen node, sent by save as spjdmc.
     */
    private String sprmc;
    /**
     * Name of the person picked in the user popup, sent as sprmc; usersId holds the matching
     * userid, sent as sprid.
     */
    private String users;
    /**
     * Read from the fymc preferences on each tvSave click, before the save chain starts.
     */
    private String fydm;
    private String ajbs;
    private String cyy;
    private String date;
    private String content;
    /**
     * Flow id, and wslcmc its name, are set only by the tag 33 or tag 3 reply, so they stay null
     * until one of those replies is handled.
     */
    private String wslcid;
    private String wslcmc;
    /**
     * Record id of the chosen document, read once in initVews from the selectAjws222 preferences
     * and sent by save as wsjlids.
     */
    private String jlid;
    private String usersId;
    /**
     * Chosen document name; a null or empty value makes tvSave stop with a toast.
     */
    private String wsmc;
    private String sycxmc;
    private String cxbglx;
    private String cxbglxmc;
    private String cxbgyy;
    /**
     * Editor inside the full-screen suggestion popup; it is separate from etSuggestion, the
     * on-page editor whose text save sends.
     */
    private EditText edSuggestion;
    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvAhqc;
    private TextView tvAymc;
    private TextView tvLarq;
    private TextView tvJarq;
    private TextView tvDyyg;
    private TextView tvDybg;
    private TextView tvSycxmc;
    private TextView tvCxbglx;
    private TextView tvCxbgyy;
    private TextView tvSave;
    private TextView tvSelect;
    private TextView tvCyy;
    private TextView tvDzq;
    private TextView tvCyywh;
    private TextView tvSuggestion;
    private EditText etSuggestion;
    private ListView lvCyy;
    /**
     * Node choices from the tag 3333 reply; each reply clears the list and refills it in place.
     */
    private List<Spr> sprlist = new ArrayList<>();
    /**
     * Users for the chosen node from the tag 33333 reply, cleared and refilled the same way;
     * setListUser indexes into it.
     */
    private List<UserList> userLists = new ArrayList<>();
    /**
     * Common phrases from the tag 6 reply, read by both cyyWindow and popupWindow.
     */
    private List<Cyy> cyyList = new ArrayList<>();
    private List<Cyy> cyyWhList = new ArrayList<>();
    /**
     * Set when cyyWindow opens so that a later tag 6 reply can rebind that popup's list; null
     * before the first cyyWindow call.
     */
    private ListView lvCyyWindow;
    /**
     * Set when the tvSave popup opens so that a later tag 3333 reply can rebind it; null before
     * that.
     */
    private ListView lvSpr;

    /**
     * Fires the phrase, phrase-maintenance, flow-id and node requests, then binds the views.
     * initVews calls getNode and getCyy again, so each of those two requests is sent twice during
     * creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing it when the soft keyboard opens, so the
        // focused opinion editor stays in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_wsspsq_ydba);


        // Case summary values come from the db preferences file, and each missing key falls back
        // to an empty string; ajbs keys the flow-id request below.
        SharedPreferences sharedPreferences = getSharedPreferences("db", Context.MODE_PRIVATE);
        ahqc = sharedPreferences.getString("ahqc","");
        aymc = sharedPreferences.getString("aymc","");
        larq = sharedPreferences.getString("larq","");
        jarq = sharedPreferences.getString("jarq","");
        dyyg = sharedPreferences.getString("dyyg","");
        dybg = sharedPreferences.getString("dybg","");
        sycxmc = sharedPreferences.getString("sycxmc","");
        ajbs = sharedPreferences.getString("ajbs","");
        System.out.println("案件标识："+ajbs);





        getCyy();
        getCyyWh();
        haveGetId(ajbs);
        // wslcid is assigned only inside httpResponse, so unless a reply has already been handled
        // this call sends a null lcid; case 33 calls getNode again once the id is known.
        getNode(wslcid);
        initVews();

    }

    /**
     * Binds the views, fills the case summary, and loads the stored document choice, which is read
     * only here, that is, once per onCreate.
     */
    private void initVews() {
        getNode(wslcid);
        getCyy();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvAhqc = (TextView) findViewById(R.id.tvAh);
        tvAymc = (TextView) findViewById(R.id.tvLaay);
        tvLarq = (TextView) findViewById(R.id.tvLarq);
        tvJarq = (TextView) findViewById(R.id.tvJarq);
        tvDyyg = (TextView) findViewById(R.id.tvDyyg);
        tvDybg = (TextView) findViewById(R.id.tvDybg);
        tvSycxmc = (TextView) findViewById(R.id.tvDqcxlx);
        tvCxbglx = (TextView) findViewById(R.id.tvCxbglx);
        tvCxbgyy = (TextView) findViewById(R.id.tvCxbgyy);
        tvSave = (TextView) findViewById(R.id.tvSave);
        tvSelect = (TextView) findViewById(R.id.tvSelect);
        tvCyy = (TextView) findViewById(R.id.tvCyy);
        tvDzq = (TextView) findViewById(R.id.tvDzq);
        tvCyywh = (TextView) findViewById(R.id.tvCyywh);
        etSuggestion = (EditText) findViewById(R.id.etSuggestion);


        ivBack.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        tvCyy.setOnClickListener(this);
        tvDzq.setOnClickListener(this);
        tvCyywh.setOnClickListener(this);

        // The title is ahqc followed by the fixed suffix, the same string save sends as bt.
        tvTitle.setText(ahqc + "文书审批申请");
        tvAhqc.setText(ahqc);
        tvAymc.setText(aymc);
        tvLarq.setText(larq);
        tvJarq.setText(jarq);
        tvDyyg.setText(dyyg);
        tvDybg.setText(dybg);

        // Loads the document name and record id stored under selectAjws222, then clears that file,
        // so a later onCreate starts with no document unless the file is written again.
        SharedPreferences sharedPreferences1 = getSharedPreferences("selectAjws222", Context.MODE_PRIVATE);
        wsmc = sharedPreferences1.getString("wsmc","");
        jlid = sharedPreferences1.getString("jlid", "");
        tvSelect.setText(wsmc);
        SharedPreferences.Editor editor2 = sharedPreferences1.edit();
        editor2.clear();
        // commit writes synchronously; the values already copied into wsmc and jlid stay in the
        // fields.
        editor2.commit();
    }





    /**
     * Each case parses the reply as JSON, takes its ydbaKey string and maps that with Gson. A
     * JSONException is printed and the case ends, but a follow-up call placed after the try still
     * runs.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // Tag 66 (getCyyWh): replaces the contents of cyyWhList; no view is rebound here.
            case 66:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String ydbaKey = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    Gson gson = new Gson();
                    CyyResponse cyyResponse1 = gson.fromJson(ydbaKey, CyyResponse.class);
                    cyyWhList.clear();
                    cyyWhList.addAll(cyyResponse1.getRows());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Tag 6 (getCyy): replaces cyyList, and if cyyWindow has already been opened, gives
            // its list a fresh adapter so phrases that arrive after the popup opened still appear.
            case 6:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String ydbaKey = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    Gson gson = new Gson();
                    CyyResponse cyyResponse = gson.fromJson(ydbaKey, CyyResponse.class);
                    cyyList.clear();
                    cyyList.addAll(cyyResponse.getRows());
                    if (lvCyyWindow != null) {
                        lvCyyWindow.setAdapter(new CyyAdapter(this, cyyList));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Tag 33 (haveGetId): stores the flow id and name, then requests that flow's next
            // nodes, so a tag 33 reply is followed by a tag 3333 request.
            case 33:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                    String ydbaKey = jsonObject1.getString("ydbaKey");
                    Gson gson2 = new Gson();
                    WsspsqLcId wsspsqLcId = gson2.fromJson(ydbaKey, WsspsqLcId.class);
                    wslcid = wsspsqLcId.getLcid();
                    System.out.println("文书流程ID：" + wslcid);
                    wslcmc = wsspsqLcId.getLcmc();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This call sits outside the try, so it runs even when parsing failed, and then
                // sends the previous wslcid.
                getNode(wslcid);
                break;
            // Tag 3 (getAjws): parses the same way as tag 33, then asks again for the flow id by
            // ajbs, which leads on to tag 33 and then tag 3333.
            case 3:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String ydbaKey = jsonObject.getString("ydbaKey");
                    Gson gson2 = new Gson();
                    WsspsqLcId wsspsqLcId = gson2.fromJson(ydbaKey, WsspsqLcId.class);
                    wslcid = wsspsqLcId.getLcid();
                    wslcmc = wsspsqLcId.getLcmc();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                haveGetId(ajbs);
                break;
            // Tag 3333 (getNode): node list for the flow; lvSpr is rebound only if the tvSave
            // popup has been opened at least once.
            case 3333:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String ydbaKey = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    Gson gson = new Gson();
                    SprResponse sprResponse = gson.fromJson(ydbaKey, SprResponse.class);
                    sprlist.clear();
                    sprlist.addAll(sprResponse.getNextncodes());
                    if (lvSpr != null) {
                        lvSpr.setAdapter(new SprAdapter(this, sprlist));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Tag 33333 (getSpr): users for the chosen node.
            case 33333:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String ydbaKey = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    Gson gson = new Gson();
                    UserListResponse userListResponse = gson.fromJson(ydbaKey, UserListResponse.class);
                    userLists.clear();
                    userLists.addAll(userListResponse.getUserlist());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even if parsing threw. If the throw came before clear(), the popup shows
                // the users from the previous reply.
                setListUser();
                break;
            // Tag 333333 (save): a success value equal to the string true shows a toast, closes
            // this screen and opens AjspsqActivity; any other value shows the failure toast and
            // leaves the screen open.
            case 333333:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String ydbaKey = jsonObject.getString("ydbaKey");
                    System.out.println("列表：" + ydbaKey);
                    Gson gson = new Gson();
                    SuccessResponse successResponse = gson.fromJson(ydbaKey, SuccessResponse.class);
                    String ok = successResponse.getSuccess();
                    // An exact, case-sensitive match, so a value such as TRUE takes the failure
                    // branch.
                    if(ok.equals("true")){
                        Toast.makeText(this,"保存成功",Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(WsspsqActivity.this,AjspsqActivity.class);
                        // finish only schedules teardown, so startActivity on the next line still
                        // launches the next screen.
                        WsspsqActivity.this.finish();
                        startActivity(intent);
                    }else {
                        Toast.makeText(this,"保存失败",Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void setList() {
        CyyAdapter cyyAdapter = new CyyAdapter(this, cyyList);
    }

    /**
     * Opens the user popup that ends the save chain. Picking a row stores the name and id, posts
     * save, and closes the popup.
     */
    private void setListUser() {


        final View view = LayoutInflater.from(this).inflate(R.layout.pop_cyy_ydba,null,false);
        // -1 equals MATCH_PARENT, so the popup spans the full width at a fixed height of 600
        // pixels; the final true makes it focusable.
        final PopupWindow popWindowbglx = new PopupWindow(view,-1,600,true);
        ListView listView = (ListView) view.findViewById(R.id.lv_cyy);

        listView.setAdapter(new UserListAdapter(WsspsqActivity.this,userLists));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Row index i maps directly into userLists, the same list the adapter was built
                // on.
                users = userLists.get(i).getUsername();
                usersId = userLists.get(i).getUserid();
                save();
                popWindowbglx.dismiss();
            }
        });

        // Dims the activity to half opacity; the dismiss listener restores 1 whether the popup
        // closes through a row or an outside touch.
        setBackgroundAlpha(0.5f);
        popWindowbglx.setAnimationStyle(R.style.animTranslate);
        popWindowbglx.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        popWindowbglx.setFocusable(true);//让popWindowbglx获取焦点
        popWindowbglx.setOutsideTouchable(true);
        popWindowbglx.update();
        popWindowbglx.showAtLocation(view, Gravity.BOTTOM,0,0);
        //监听窗口关闭事件
        popWindowbglx.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * Gathers state set earlier in the chain into one saveWssp request. sprid and sprmc hold the
     * node and go out as spjdid and spjdmc, while usersId and users hold the person and go out as
     * sprid and sprmc. The opinion is read from etSuggestion at the moment of the call, and the
     * reply arrives as tag 333333.
     */
    private void save() {
        Map<String, String> params = new HashMap<>();
        params.put("fydm", fydm);
        params.put("ajbs", ajbs);
        params.put("sprid", usersId);
        params.put("sprmc", users);
        params.put("wsjlids", jlid);
        params.put("lcid", wslcid);
        params.put("lcmc", wslcmc);
        params.put("bt", ahqc+"文书审批申请");
        params.put("spjdid", sprid);
        params.put("spjdmc", sprmc);
        params.put("ngryj", etSuggestion.getText().toString());

        httpRequst("http://www.service.example/ydba-bs//request.shtml", "saveWssp", params, 333333);

    }

    /**
     * Asks getWsspLcid for the flow that belongs to case ajbs; the tag 33 reply sets wslcid and
     * wslcmc.
     */
    private void haveGetId(String ajbs) {
        Map<String, String> params = new HashMap<>();

        params.put("ajbs", ajbs);


        httpRequst("http://www.service.example/ydba-bs//request.shtml", "getWsspLcid", params, 33);
    }

    /**
     * Checks each id with separate if statements; only the tvSave branch can return early.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCyywh) {
            // Refreshes cyyWhList before opening the phrase-maintenance screen.
            getCyyWh();
            Intent intent = new Intent(WsspsqActivity.this, CyywhActivity.class);
            startActivity(intent);
        }

        if (v.getId() == R.id.tvDzq) {
            // Appends a signature: a newline, then the name from the basicInfo preferences, then
            // today's date as yyyy-MM-dd with no separator. For example, text A becomes A, a line
            // break, and the name followed directly by the date.
            SharedPreferences sharedPreferences = WsspsqActivity.this.getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
            String username = sharedPreferences.getString("name", "");

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String today = df.format(new Date(System.currentTimeMillis()));

            String mq = etSuggestion.getText().toString();
            etSuggestion.setText(mq + "\n" + username + today);
            content = etSuggestion.getText().toString();
            // Moves the cursor to the end so typing continues after the signature.
            etSuggestion.setSelection(content.length());
        }

        if (v.getId() == R.id.tvCyy){

            // cyyWindow shows whatever cyyList holds right now; the tag 6 reply to this request
            // rebinds the popup's list through lvCyyWindow.
            getCyy();
            cyyWindow();

        }

        if(v.getId() == R.id.iv_back){
            WsspsqActivity.this.finish();
        }
        if(v.getId() == R.id.tvSelect){

            // Refreshes the node list before opening SelectAjwsActivity; the wsmc and jlid that
            // tvSave checks are loaded only in initVews.
            getNode(wslcid);
            Intent intent = new Intent(WsspsqActivity.this,SelectAjwsActivity.class);
            startActivity(intent);
        }
        if(v.getId() == R.id.tvSave){

            if(wsmc==null||wsmc.equals("")){
                Toast.makeText(WsspsqActivity.this,"您还没有选择文书呢",Toast.LENGTH_SHORT).show();
                return;
            }
            SharedPreferences sharedPreferences = WsspsqActivity.this.getSharedPreferences("fymc", Context.MODE_PRIVATE);
            // fydm comes from the fymc preferences, with an empty string for a missing key.
            fydm = sharedPreferences.getString("fydm","");

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
            date = df.format(new Date(System.currentTimeMillis()));// new Date()为获取当前系统时间，也可使用当前时间戳

            // Asks for nodes again; lvSpr is set just below, so the tag 3333 reply rebinds this
            // popup's list with the fresh sprlist.
            getNode(wslcid);
            final View view = LayoutInflater.from(this).inflate(R.layout.pop_cyy_ydba,null,false);
            final PopupWindow popWindowspr = new PopupWindow(view,-1,600,true);
            ListView listView = (ListView) view.findViewById(R.id.lv_cyy);

            listView.setAdapter(new SprAdapter(WsspsqActivity.this,sprlist));
            lvSpr = listView;
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // A row sets the node id and name, then getSpr asks for that node's users;
                    // their reply opens the user popup through setListUser.
                    sprid = sprlist.get(i).getNodeid();
                    sprmc = sprlist.get(i).getNodename();
                    getSpr();
                    popWindowspr.dismiss();
                }
            });

            setBackgroundAlpha(0.5f);
            popWindowspr.setAnimationStyle(R.style.animTranslate);
            popWindowspr.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
            popWindowspr.setFocusable(true);//让popWindowspr获取焦点
            popWindowspr.setOutsideTouchable(true);
            popWindowspr.update();
            popWindowspr.showAtLocation(view, Gravity.BOTTOM,0,0);
            //监听窗口关闭事件
            popWindowspr.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setBackgroundAlpha(1f);
                }
            });

        }



    }

    /**
     * 常用语选择PopupWindow
     */
    private void cyyWindow(){

        // Built non-focusable and then made focusable below. Picking a phrase appends it to
        // etSuggestion and closes the popup.
        final View contentView = getLayoutInflater().inflate(R.layout.pop_cyy_ydba,null);
        final PopupWindow window = new PopupWindow(contentView,-1,600);
        ListView listView =(ListView) contentView.findViewById(R.id.lv_cyy);
        // Kept so that a later tag 6 reply can swap in a fresh adapter for this popup.
        lvCyyWindow = listView;

        listView.setAdapter(new CyyAdapter(this,cyyList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                cyy = cyyList.get(i).getCyy();
                // append keeps the existing text; popupWindow replaces the text instead.
                etSuggestion.append(cyy);
                content = etSuggestion.getText().toString();
                window.dismiss();

            }
        });
        setBackgroundAlpha(0.5f);
        window.setAnimationStyle(R.style.animTranslate);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
        window.setFocusable(true);//让window获取焦点
        window.setOutsideTouchable(true);
        window.update();
        window.showAtLocation(contentView,Gravity.BOTTOM,0,0);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }
    /**
     * 设置窗口的透明度
     */
    private void setBackgroundAlpha(float alpha) {
        // The alpha applies to the whole activity window: 0.5 while a popup is open, and 1 to
        // restore it.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    /**
     * 建议PopupWindow
     */
    private void suggestionWindow() {


        // Full-screen editor popup with its own back, phrase, signature, maintenance and submit
        // controls, using its own editor edSuggestion.
        View viewSuggestion = LayoutInflater.from(this).inflate(R.layout.activity_suggestion_ydba,null,false);
        final PopupWindow popWindowSuggestion = new PopupWindow(viewSuggestion, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);


        popWindowSuggestion.setAnimationStyle(R.style.animTranslate);

        popWindowSuggestion.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        popWindowSuggestion.showAtLocation(viewSuggestion, Gravity.CENTER, 0, 0);
        // Dimming is applied after showAtLocation: alpha 0.3 plus FLAG_DIM_BEHIND. The dismiss
        // listener resets alpha to 1 and clears the flag together.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);


        ImageView ivBackSuggestion = (ImageView) viewSuggestion.findViewById(R.id.iv_back);
        TextView tvCyySuggestion = (TextView) viewSuggestion.findViewById(R.id.tvCyy);
        TextView tvDzqSuggestion = (TextView) viewSuggestion.findViewById(R.id.tvDzq);
        TextView tvCyywhSuggestion = (TextView) viewSuggestion.findViewById(R.id.tvCyywh);
        TextView tvSubmit = (TextView)viewSuggestion.findViewById(R.id.tvSubmit);
        edSuggestion = (EditText) viewSuggestion.findViewById(R.id.etSuggestion);

        ivBackSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowSuggestion.dismiss();
            }
        });

        tvCyySuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow();
            }
        });

        tvDzqSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = WsspsqActivity.this.getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
                String username = sharedPreferences.getString("name", "");

                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
                String today = df.format(new Date(System.currentTimeMillis()));// new Date()为获取当前系统时间，也可使用当前时间戳

                String mq = edSuggestion.getText().toString();
                // This signature has no leading newline and puts two spaces between the name and
                // the date, unlike the on-page tvDzq handler.
                edSuggestion.setText(mq + username+"  " + today);
                content = edSuggestion.getText().toString();
            }
        });
        tvCyywhSuggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WsspsqActivity.this, CyywhActivity.class);
                startActivity(intent);
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindowSuggestion.dismiss();
                tvSuggestion.setText(edSuggestion.getText().toString());
            }
        });






    }


    /**
     * Requests the cyywhlist category from getLbList; the reply is handled as tag 66.
     */
    private void getCyyWh() {
        Map<String, String> params = new HashMap<>();
        params.put("lbtype", "cyywhlist");

        httpRequst("http://www.service.example/ydba-bs//request.shtml", "getLbList", params, 66);
    }

    /**
     * Phrase chooser for the suggestion popup. It sends getCyy, shows pop_cyy_cxbgsq_ydba at the
     * bottom at wrap-content height, and dims the window to 0.3 until dismissed.
     */
    private void popupWindow() {

        getCyy();
        final View popCyySuggestion = LayoutInflater.from(this).inflate(R.layout.pop_cyy_cxbgsq_ydba, null, false);
        final PopupWindow popWindow = new PopupWindow(popCyySuggestion, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWindow.setAnimationStyle(R.style.animTranslate);

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        popWindow.showAtLocation(popCyySuggestion, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        // lvCyy is not rebound by the tag 6 reply; its adapter is built on cyyList as it stands
        // when the popup opens.
        lvCyy = (ListView) popCyySuggestion.findViewById(R.id.lv_cyy);

        CyyCxbgsqAdapter cyyCxbgsqAdapter = new CyyCxbgsqAdapter(WsspsqActivity.this, cyyList);
        lvCyy.setAdapter(cyyCxbgsqAdapter);
        lvCyy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popWindow.dismiss();
                // Replaces the whole editor text with the chosen phrase.
                edSuggestion.setText(cyyList.get(i).getCyy());
                content = edSuggestion.getText().toString();

            }
        });

    }

    /**
     * Requests the cyylist category, handled as tag 6; it is called from onCreate, initVews, the
     * tvCyy click and popupWindow.
     */
    private void getCyy() {
        Map<String, String> params = new HashMap<>();
        params.put("lbtype", "cyylist");

        httpRequst("http://www.service.example/ydba-bs//request.shtml", "getLbList", params, 6);
    }




    /**
     * Sends the flow id and the chosen node id to getNextUserList; if either has not been set yet,
     * its map entry holds null.
     */
    private void getSpr() {
        Map<String, String> params = new HashMap<>();
        params.put("lcid", wslcid);
        params.put("spjdid", sprid);
        httpRequst("http://www.service.example/ydba-bs//request.shtml", "getNextUserList", params, 33333);

    }

    /**
     * The lcid sent is the field wslcid; the cxbgsqid argument is not read. The reply is handled
     * as tag 3333.
     */
    private void getNode(String cxbgsqid) {

        Map<String, String> params = new HashMap<>();
        params.put("lcid", wslcid);

        //接口的调用
        httpRequst("http://www.service.example/ydba-bs//request.shtml", "getLcNextNodes", params, 3333);
    }


    /**
     * Requests the ajwslist category for case ajbs; its reply is handled as tag 3, which then
     * calls haveGetId again.
     */
    private void getAjws(String ajbs) {

        Map<String, String> params = new HashMap<>();
        params.put("ajbs", ajbs);
        params.put("lbtype", "ajwslist");


        httpRequst("http://www.service.example/ydba-bs//request.shtml", "getLbList", params, 3);
    }
}
