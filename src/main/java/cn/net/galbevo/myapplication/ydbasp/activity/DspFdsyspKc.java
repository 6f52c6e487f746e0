/*
 * Shows one stored workflow item and walks the user through sending it to a next node. onCreate
 * reads the item and its identifiers from the dspFdsyKc and dspAjbs preferences, fills the header
 * views, and fires requests for the spyj list, the next nodes and the cyy phrases. Every reply
 * comes back through httpResponse, which routes on the request code and refills the shared lists.
 * Pressing tvSave opens a node list. Choosing a node leads either straight to spxx or, through
 * getSpr and setListUser, to a user list first. spxx sets nextParamsVal and calls save, whose
 * success reply closes this screen and opens DspActivity.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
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
 * Acts as its own click listener for tvCyy, tvDzq, tvCyywh and tvSpyj, while tvSave and the popup
 * rows get anonymous listeners.
 */
public class DspFdsyspKc extends BaseActivity implements View.OnClickListener {
    private TextView tvTitle,tvAhqc, tvAymc,tvLarq,  tvSqrq,  tvDyyg,  tvDybg,  tvSycx,
            tvFdsy,  tvKc,  tvKsrq, tvJsrq, tvTs, tvSqcs  , tvQtsm, tvSave, tvSpjdmc;
    private TextView tvNgrfqsq;
    private TextView tvFgyzsp;//分管院长
    private TextView tvYzsp;//院长
    private TextView tvSpNodeName;//审批节点名称
    private TextView tvNgr, tvSpyj;//拟稿人,审批意见
    private TextView tvYc, tvJarq, tvSycxmc;
    /**
     * ajbs, spid and lcid come from the dspAjbs preferences, and dbnodeid and dbnodename come from
     * dspFdsyKc, all read in onCreate. spjdid and spjdmc are set only when a node is picked in the
     * tvSave popup.
     */
    private String ajbs, spid, lcid,
           dbnodeid, dbnodename, spyj, fydm, spjdid, spjdmc, date;
    private String bt, sqrq,  dyyg, dybg, cxbgyy, sycxmc,larq,
            sqr, sprmc, content, bxh,cxmc,laay, ajlb, bglxdm, bglxmc, bzzh;
    private   String sprid,ahqc, aymc, cyy, cxbglx,cxbglxmc,bgyydm,bgyymc,jarq;
    /**
     * edSuggestion belongs to the suggestionWindow popup and is rebound each time it opens.
     * etSuggestion is on the main layout and is the one save reads.
     */
    private  EditText   edSuggestion,etSuggestion;

    private TextView tvCxbglx;//撤销变更类型
    private TextView tvCxbgyy;//撤销变更原因
    private TextView tvSuggestion;
    private ListView lvSpyj;
    //审批人
    private List<Spr> sprlist = new ArrayList<>();
    /**
     * Stays null until tvSave is first pressed, which is why case 3 checks it before notifying.
     */
    private SprAdapter sprAdapter;
    /**
     * Target user sent by save. It is copied from the sqr and sqrmc preferences for nodes ending
     * in NGR, or taken from the row picked in setListUser.
     */
    private String users,
            userid, username;
    /**
     * Filled by case 33 just before setListUser builds a popup over it.
     */
    private List<UserList> userLists = new ArrayList<>();
    /**
     * nextParamsVal holds the code string chosen in spxx and sent by save. curSelectedItemPos
     * keeps the chosen row, starting at 0, and is passed back into the next spxx dialog.
     */
    private String nextParamsVal;
    private int curSelectedItemPos = 0;

    /**
     * Shared by the cyy popups and replaced by both the case 6 and case 66 replies, so whichever
     * reply arrived last decides what they list.
     */
    private List<Cyy> cyyList=new ArrayList<>();
    /**
     * Created in cyyWindow and null before that, so case 6 skips the refresh until the first cyy
     * popup has opened.
     */
    private CyyAdapter cyyAdapter;
    private TextView tvCyy;
    private TextView tvDzq;
    private TextView tvCyywh;
    private TextView tvBt;

    /**
     * Filled by the case 123 reply and read by openDialog and setList when they build their
     * adapters.
     */
    private List<Spyjlist> spyjlists = new ArrayList<>();
    /**
     * Reads state from preferences and issues the startup requests before the views are bound.
     * This order works because those replies touch only lists and null-checked adapters, never the
     * views bound further down.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN shifts the window instead of resizing it, so etSuggestion stays visible when
        // the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_dsp_fdsy_kc_ydba);
        // Requests the cyy phrases (code 6) early, so cyyList can already be filled before the
        // first cyy popup opens.
        getCyy();
        // Only sqr, dbnodeid and dbnodename are kept from this block. The header texts are read
        // again from the same file at the end of onCreate.
        SharedPreferences sp1 = getSharedPreferences("dspFdsyKc", Context.MODE_PRIVATE);
        sp1.getString("bt","");
        sp1.getString("ahqc","");
        sp1.getString("sqrq","");
        sp1.getString("larq","");
        sp1.getString("laay","");
        sp1.getString("dyyg","");
        sp1.getString("dybg","");
        sp1.getString("sycx","");
        sp1.getString("fdsy","");
        sp1.getString("yc","");
        sp1.getString("ksrq","");
        sp1.getString("jsrq","");
        sp1.getString("ts","");
        sp1.getString("sqcs","");
        sp1.getString("qtsm","");
        sp1.getString("fgyzsp","");
        sp1.getString("ngr","");
        sp1.getString("yzsp","");
        sp1.getString("spjdmc3","");
        sp1.getString("nodename","");
        sp1.getString("spyj","");
        sp1.getString("spr","");
        sp1.getString("sprmc","");
        // sqr is sent by getSpr as sqrid. dbnodeid is the node getNode asks about, and together
        // with dbnodename it is the current node that save reports.
        sqr = sp1.getString("sqr","");
        dbnodeid = sp1.getString("dbnodeid","");
        dbnodename = sp1.getString("dbnodename","");
        // lcid must be read before getData and getNode, since both send it. A missing key sends an
        // empty string.
        SharedPreferences sp = getSharedPreferences("dspAjbs", Context.MODE_PRIVATE);
        ajbs = sp.getString("ajbs","");
        spid = sp.getString("spid","");
        lcid = sp.getString("lcid","");

        // The reply arrives as code 123 and fills spyjlists.
        getData(lcid,spid,ajbs);
        System.out. println("结束日期：========="+sp1.getString("jsrq",""));
       //获取下一审批节点信息
        getNode();

        tvTitle = findViewById(R.id.tvTitle);
        tvAhqc = findViewById(R.id.tvAh);
        tvAymc = findViewById(R.id.tvLaay);
        tvLarq = findViewById(R.id.tvLarq);
        tvSqrq = findViewById(R.id.tvSqrq);
        tvDyyg = findViewById(R.id.tvDyyg);
        tvDybg = findViewById(R.id.tvDybg);
        tvSycx = findViewById(R.id.tvSycx);
        tvFdsy = findViewById(R.id.tvFdsy);
        tvKc = findViewById(R.id.tvKc);
        tvKsrq = findViewById(R.id.tvKsrq);
        tvJsrq = findViewById(R.id.tvJsrq);
        tvTs = findViewById(R.id.tvTs);
        tvSqcs = findViewById(R.id.tvSqcs);//申请次数
        tvQtsm = findViewById(R.id.tvQtsm);
        tvSave = findViewById(R.id.tvSave);
        tvSpjdmc = findViewById(R.id.tvSpjdmc);
        tvCyy = findViewById(R.id.tvCyy);
        tvDzq = findViewById(R.id.tvDzq);
        tvCyywh = findViewById(R.id.tvCyywh);
        tvSpNodeName = findViewById(R.id.tvCyywh);
        tvSpyj = findViewById(R.id.tvSpyj);
        etSuggestion = findViewById(R.id.etSuggestion);

        lvSpyj = findViewById(R.id.lvSpyj);
        // These four views route to onClick below, which tells them apart by id.
        tvCyy.setOnClickListener(this);
        tvDzq.setOnClickListener(this);
        tvCyywh.setOnClickListener(this);
        tvSpyj.setOnClickListener(this);
        //选择下一审批节点
        tvSave .setOnClickListener(new View.OnClickListener() {
            // Starts the submit chain: node popup, an optional user popup, the spxx type dialog,
            // then save. fydm and date are set here, and save is reached only through this chain.
            @Override
            public void onClick(View v) {
                // sp is captured by the item listener below to read sqr and sqrmc when a node
                // ending in NGR is chosen.
                SharedPreferences sp = getSharedPreferences("dspFdsyKc", Context.MODE_PRIVATE);
                SharedPreferences sp2 = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
                fydm=sp2.getString("fydm","");
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                date = sdf.format(curDate);
                // Asks again for next nodes (code 3). sprAdapter is assigned a few lines below. A
                // reply handled after that refreshes this popup in place; a reply handled earlier
                // just refills sprlist before the adapter is built.
                getNode();//获取审批节点
                View contentView = LayoutInflater.from(DspFdsyspKc.this).inflate(R.layout.pop_cyy_ydba, null, false);
                // The true flag makes the popup focusable. With the background drawable and
                // outside-touchable setting below, an outside tap dismisses it, which runs the
                // alpha reset.
                PopupWindow popWindowspr = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);


                ListView lvSpr = contentView.findViewById(R.id.lv_cyy);
                sprAdapter = new SprAdapter(DspFdsyspKc.this, sprlist);
                lvSpr.setAdapter(sprAdapter);

                lvSpr.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                        // Node ids ending in NGR skip the user lookup: the target is the stored
                        // sqr and sqrmc pair, and spxx opens at once. Any other id calls getSpr,
                        // and its code 33 reply opens the user list. Example: X_NGR goes the first
                        // way, X_ABC the second.
                        if(sprlist.get(position).getNodeid().endsWith("NGR")){
                            //获取流程节点当前审批节点id名称
                            spjdid = sprlist.get(position).getNodeid();
                            spjdmc = sprlist.get(position).getNodename();
                            System.out.println("审批节点id："+spjdid);
                            //定义审批人id
                            userid = sp.getString("sqr","");
                            username = sp.getString("sqrmc","");
                            popWindowspr.dismiss();
                            //选择审批类型
                            spxx();
                        }
                        else{
                            //获取流程节点当前审批节点id名称
                            spjdid = sprlist.get(position).getNodeid();
                            spjdmc = sprlist.get(position).getNodename();
                            System.out.println("审批节点id："+spjdid);
                            // The user popup is opened later by case 33, not here.
                            getSpr();//获取审批人
                            popWindowspr.dismiss();
                        }

                    }
                });

                // Dims the whole activity to half opacity while the popup is up. The dismiss
                // listener below sets it back to 1.
                setBackgroundAlpha(0.5f);
                popWindowspr.setAnimationStyle(R.style.animTranslate);
                popWindowspr.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                popWindowspr.setFocusable(true);
                popWindowspr.setOutsideTouchable(true);
                popWindowspr.update();
                popWindowspr.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

                popWindowspr.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setBackgroundAlpha(1f);
                    }
                });
            }
        });
        // Header texts come straight from dspFdsyKc, and a missing key shows as an empty string.
        // The kc key is read only here.
        tvTitle.setText(sp1.getString("bt",""));
        tvAhqc.setText(sp1.getString("ahqc", ""));
        tvAymc.setText(sp1.getString("laay", ""));
        tvLarq.setText(sp1.getString("larq", ""));
        tvSqrq.setText(sp1.getString("sqrq", ""));
        tvDyyg.setText(sp1.getString("dyyg", ""));
        tvDybg.setText(sp1.getString("dybg", ""));
        tvSycx.setText(sp1.getString("sycx", ""));
        tvFdsy.setText(sp1.getString("fdsy", ""));
        tvKc.setText(sp1.getString("kc", ""));
        tvKsrq.setText(sp1.getString("ksrq", ""));
        tvJsrq.setText(sp1.getString("jsrq", ""));
        tvTs.setText(sp1.getString("ts", ""));
        tvSqcs.setText(sp1.getString("sqcs", ""));
        tvQtsm.setText(sp1.getString("qtsm", ""));
        tvSpjdmc.setText(sp1.getString("spjdmc3",""));

    }
    /**
     * Asks for the item's spyj list keyed by lcid, spid and ajbs. The reply is handled as code
     * 123.
     */
    private void getData(String lcid, String spid, String ajbs) {Map<String, String> parames = new HashMap<>();
        parames.put("lcid", lcid);
        parames.put("spid", spid);
        parames.put("ajbs", ajbs);
        httpRequst("http://court-service.example/ydba-bs//request.shtml", "getSpxx", parames, 123);

    }
    //打开审批意见输入窗口
    private void suggestionWindow() {
        // Full-screen popup with its own edSuggestion. Closing it in any way restores alpha and
        // clears the dim flag through the listener set before it is shown.
        View suggestionView = LayoutInflater.from(DspFdsyspKc.this).inflate(R.layout.activity_suggestion_ydba, null, false);
        PopupWindow popWindowSuggestion = new PopupWindow(suggestionView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        //设置动画（进入动画）
        popWindowSuggestion.setAnimationStyle(R.style.animTranslate);
        /*
         * 当popupWindow消失时，恢复屏幕透明度
         */
        popWindowSuggestion.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @SuppressLint("WrongConstant")
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // 当popupWindow消失时，恢复其为原来的颜色
                params.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
        int gravity = Gravity.CENTER;
        popWindowSuggestion.showAtLocation(suggestionView, gravity, 0, 0);
        //添加屏幕背景色透明度效果
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Alpha 0.3 plus FLAG_DIM_BEHIND darkens the activity behind the popup, and the dismiss
        // listener undoes both.
        params.alpha = 0.30f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);

        //主窗口控件绑定
        ImageView ivBack = suggestionView.findViewById(R.id.iv_back);
        TextView tvCyy = suggestionView.findViewById(R.id.tvCyy);
        TextView tvDzq = suggestionView.findViewById(R.id.tvDzq);
        TextView tvCyywh = suggestionView.findViewById(R.id.tvCyywh);
        TextView tvSubmit = suggestionView.findViewById(R.id.tvSubmit);
        // Rebinds the edSuggestion field to this popup's input, so popupWindow and the submit
        // handler act on the newest instance.
        edSuggestion=suggestionView.findViewById(R.id.etSuggestion);
        //点击返回按钮关闭窗口

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowSuggestion.dismiss();

            }
        });
        /**
         * 打开cyy列表窗口
         */
        tvCyy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow();
            }
        });
        /**
         * 追加用户名和当前日期
         */
        tvDzq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
                String username = sharedPreferences.getString("name","");


                //设置日期格式
                @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                String dateSign = df.format(curDate);
                String userText = edSuggestion.getText().toString();
                // Appends the name and date with two spaces between them and no line break. For
                // text ok and name A, the result is okA, then two spaces, then the yyyy-MM-dd
                // date.
                edSuggestion.setText(userText+username+"  "+dateSign);




            }
        });
        /**
         * 打开CyywhActivity
         */
        tvCyywh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DspFdsyspKc.this,CyywhActivity.class);
                startActivity(intent);
            }
        });
        /**
         * 提交输入的审批意见
         */
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowSuggestion.dismiss();


                // Copies the text into tvNgrfqsq and into the spyj field. save itself sends
                // etSuggestion's text, not spyj.
                tvNgrfqsq.setText(edSuggestion.getText().toString());
                spyj=edSuggestion.getText().toString();
            }
        });
    }

    //选择cyy填入审批意见
    private void popupWindow() {
        // Refreshes cyyList with a code 6 request, then lists it in a bottom popup. Picking a row
        // replaces edSuggestion's whole text rather than appending. This popup is opened only from
        // suggestionWindow, which sets edSuggestion.
        getCyy();
        //类似于 ListWindow 的弹出控件
        View cyyView = LayoutInflater.from(DspFdsyspKc.this).inflate(R.layout.pop_cyy_cxbgsq_ydba, null, false);
        PopupWindow popWindow = new PopupWindow(cyyView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        // 设置动画（进入动画）
        popWindow.setAnimationStyle(R.style.animTranslate);
        //popWindow消失时屏幕亮度恢复正常
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                // 当popupWindow消失时，恢复其为原来的颜色
                params.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
        int gravity = Gravity.BOTTOM;
        popWindow.showAtLocation(cyyView, gravity, 0, 0);
        //添加屏幕背景色透明度效果
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.30f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);

        ListView lvCyy = cyyView.findViewById(R.id.lv_cyy);
        // This adapter is a local CyyCxbgsqAdapter, separate from the cyyAdapter field that case 6
        // notifies.
        CyyCxbgsqAdapter cyyAdapter = new CyyCxbgsqAdapter(DspFdsyspKc.this, cyyList);
        lvCyy.setAdapter(cyyAdapter);
        lvCyy.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popWindow.dismiss();
                //将选中项的内容填入输入框
                edSuggestion.setText(cyyList.get(position).getCyy());

            }
        });


    }

    //获取cyylist列表
    private void getCyy() {
        // Asks getLbList for lbtype cyylist. The code 6 reply replaces cyyList.
        Map<String, String> parames = new HashMap<>();
        parames.put("lbtype", "cyylist");
        httpRequst("http://court-service.example/ydba-bs//request.shtml", "getLbList", parames, 6);
    }
    //获取审批人
    private  void getSpr(){
        // Needs spjdid from the node popup and sqr from onCreate. The code 33 reply fills
        // userLists and opens setListUser.
        Map<String, String> parames = new HashMap<>();
        parames.put("lcid", lcid);//流程id
        parames.put("spjdid", spjdid);//审批节点id
        parames.put("sqrid", sqr);//申请人id
        httpRequst("http://court-service.example/ydba-bs//request.shtml", "getNextUserList", parames, 33);
    }
    //获取案件流程节点
    private void getNode(){
        // Asks for the nodes that follow dbnodeid in flow lcid. The code 3 reply refills sprlist.
        Map<String, String> parames = new HashMap<>();
        parames.put("lcid", lcid);//流程id
        parames.put("nodeid", dbnodeid);
        httpRequst("http://court-service.example/ydba-bs//request.shtml", "getLcNextNodes", parames, 3);
    }


    /**
     * Routes each reply by msg.what, which matches the last argument given to httpRequst. Every
     * branch parses msg.obj as JSON, takes the string under ydbaKey and feeds it to Gson. A
     * JSONException is printed, and the branch ends before any list is cleared.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 3://获取流程节点
                System.out.println(msg.obj.toString());
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    //流程节点信息json
                    String str = json.getString("ydbaKey");
                    System.out.println("列表：" + str);
                    Gson gson = new Gson();
                    SprResponse sprResponse = gson.fromJson(str, SprResponse.class);
                    // Cleared and refilled in place, so the list object that sprAdapter was built
                    // over stays the same one.
                    sprlist.clear();
                    sprlist.addAll(sprResponse.getNextncodes());
                    if (sprAdapter != null) {
                        sprAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 6://获取cyylist列表
                System.out.println(msg.obj.toString());
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String str = json.getString("ydbaKey");
                    System.out.println("列表：" + str);
                    //解析json数据
                    Gson gson = new Gson();
                    CyyResponse cyyResponse = gson.fromJson(str, CyyResponse.class);
                    cyyList.clear();
                    cyyList.addAll(cyyResponse.getRows());
                    if (cyyAdapter != null) {
                        cyyAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {

                    e.printStackTrace();
                }
                break;

            case 33://获取审批人
                System.out.println(msg.obj.toString());
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String str = json.getString("ydbaKey");
                    Gson gson = new Gson();
                    UserListResponse  userListResponse= gson.fromJson(str, UserListResponse.class);
                    userLists.clear();
                    userLists.addAll(userListResponse.getUserlist());
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The break inside the catch skips setListUser, so a reply that fails to parse
                    // opens no user popup.
                    break;
                }
                // Opens the user popup only after userLists has been refilled.
                setListUser();
                break;
            case 66://获取cyywhlist列表
                System.out.println(msg.obj.toString());
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String str = json.getString("ydbaKey");
                    System.out.println("列表：" + str);
                    //解析json数据
                    Gson gson = new Gson();
                    // Replaces cyyList in the same way as case 6, but notifies no adapter.
                    CyyResponse cyywhResponse = gson.fromJson(str, CyyResponse.class);
                    cyyList.clear();
                    cyyList.addAll(cyywhResponse.getRows());


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 123://获取审批意见
                System.out.println(msg.obj.toString());
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String str = json.getString("ydbaKey");
                    System.out.println("列表：" + str);
                    Gson gson = new Gson();
                    SpyjlistResponse spyjlistResponse = gson.fromJson(str, SpyjlistResponse.class);
                    if (!spyjlistResponse.getSpyjlists().isEmpty()) {
                        Spyjlist communicate =spyjlistResponse.getSpyjlists().get(0);
                        communicate.getNodename();
                    }

                    // Refilled in place. openDialog and setList read the list when they build
                    // their adapters.
                    spyjlists.clear();
                    spyjlists.addAll(spyjlistResponse.getSpyjlists());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            case 333333://保存流程信息
                System.out.println(msg.obj.toString());
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    String str = json.getString("ydbaKey");
                    System.out.println("列表：" + str);
                    Gson gson = new Gson();
                    SuccessResponse success = gson.fromJson(str, SuccessResponse.class);
                    // success is compared with the string true. Anything else, such as false,
                    // shows the failure toast and leaves this screen open.
                    if (success.getSuccess().equals("true")) {
                        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();

                        // On success this screen is finished and DspActivity is started, so going
                        // back from DspActivity no longer returns here.
                        Intent intent = new Intent(this, DspActivity.class);
                        finish();
                        startActivity(intent);
                    } else {
                        Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Binds spyjlists to whichever ListView lvSpyj refers to at the time. After openDialog has
     * run, that is the dialog's list rather than the layout's.
     */
    private void setList() {
        SpyjAdapter spyjAdapter = new SpyjAdapter(DspFdsyspKc.this, spyjlists);
        lvSpyj.setAdapter(spyjAdapter);
    }

    /**
     * Builds a new bottom popup over userLists for each code 33 reply. Picking a row sets username
     * and userid, then opens spxx before this popup is dismissed.
     */
    private void setListUser() {
        View contentView = LayoutInflater.from(DspFdsyspKc.this).inflate(R.layout.pop_cyy_ydba, null, false);
        PopupWindow popWindowbglx = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);

        ListView lvCyy = contentView.findViewById(R.id.lv_cyy);
        UserListAdapter userListAdapter = new UserListAdapter(DspFdsyspKc.this, userLists);
        lvCyy.setAdapter(userListAdapter);
        lvCyy.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //获取选中的审批人
                username = userLists.get(position).getUsername();
                userid = userLists.get(position).getUserid();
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
        popWindowbglx.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        popWindowbglx.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Shows a four-row dialog with the confirm button hidden, so tapping a row acts as the choice.
     * Rows 0 to 3 map to commitToEnd, commitToContinue, backToUpdate and backToEnd, and save runs
     * at once. Example: tapping row 2 sets curSelectedItemPos to 2 and nextParamsVal to
     * backToUpdate, and 2 is passed to setItems next time.
     */
    private void spxx() {
        //声明类对象 CBAlert
        final CBDialogBuilder cbDialogBuilder = new CBDialogBuilder(this);

        cbDialogBuilder.setTouchOutSideCancelable(false)
                .showConfirmButton(false)
                .setTitle("选择案件审批申请类型")
                .setConfirmButtonText("ok")
                .setCancelButtonText("cancel")
                .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                .setItems(new String[]{"同意并结束", "同意并继续", "退回并整理", "退回并结束"}, new CBDialogBuilder.onDialogItemClickListener() {
                    @Override
                    public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter helper, Context mContext, CBDialogBuilder cbAlertDialogBuilder,
                                                  Dialog dialog, int which) {
                        // A which outside 0 to 3 leaves both fields as they were, so save sends
                        // the previous choice, or null on the first dialog.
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
                        // save is sent before the dialog closes, and its reply is handled as code
                        // 333333.
                        save();
                        dialog.dismiss();
                    }
                }, curSelectedItemPos).create().show();



    }
    /**流程工作运转
     * 提交参数：
     * fydm      法院代码
     * ajbs      案件标识
     * spid      审批id
     * spjdid    流程节点ID
     * spjdmc    流程节点名称
     * sprmc     人员名称
     * sprid     人员ID
     * currNodeid    当前节点id
     * currNodeName  当前节点名称
     * nextParamsVal 所选审批类型
     * spyj      审批意见
     */
    private void save() {
        // Builds the savesp request from state gathered along the chain: fydm from the tvSave
        // click, spjdid and spjdmc from the node popup, username and userid from the preferences
        // or the user popup, dbnodeid and dbnodename from onCreate, and nextParamsVal from spxx.
        Map<String, String> parames = new HashMap<>();
        parames.put("fydm", fydm);
        parames.put("ajbs", ajbs);
        parames.put("spid", spid);
        parames.put("spjdid", spjdid);
        parames.put("spjdmc", spjdmc);
        parames.put("sprmc", username );
        parames.put("sprid", userid);
        parames.put("currNodeid", dbnodeid);
        parames.put("currNodeName", dbnodename);
        parames.put("nextParamsVal", nextParamsVal);
        // The spyj value is read from etSuggestion at send time, so the text shown in the main
        // input then is what gets sent.
        content =  etSuggestion.getText().toString();
        parames.put("spyj", content);
        httpRequst("http://court-service.example/ydba-bs//request.shtml", "savesp", parames, 333333);

    }
    //设置窗口背景
    private void setBackgroundAlpha(float alpha) {
        // Only alpha changes here; unlike the suggestion popups, no dim flag is set. The popups
        // call it with 0.5 when shown and 1 on dismiss.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }


    /**
     * Dispatches by view id. The four ids differ, so at most one branch runs per click.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCyywh){
            // Requests cyywhlist (code 66) and opens CyywhActivity without waiting. The reply
            // replaces cyyList whenever it lands.
            getCyyWh();
            startActivity(new Intent(this, CyywhActivity.class));
        }
        if (v.getId() == R.id.tvDzq){
            SharedPreferences sharedPreferences = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
            String userName = sharedPreferences.getString("name","");
            //设置日期格式
            @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String dateSign = df.format(curDate);
            String userText = etSuggestion.getText().toString();
            // Appends a line break, then the name and date with no space between them. For text ok
            // and name A, the field becomes ok, a new line, then A followed directly by the
            // yyyy-MM-dd date.
            etSuggestion.setText(userText+"\n"+userName+dateSign);

            String signedText = etSuggestion.getText().toString();
            content=etSuggestion.getText().toString();
            // Moves the caret after the appended signature, so further typing continues at the
            // end.
            etSuggestion.setSelection(signedText.length());
        }
        if (v.getId() == R.id.tvCyy){
            // cyyWindow opens at once over the current cyyList. If the code 6 reply lands
            // afterwards, case 6 notifies the cyyAdapter that cyyWindow has just created.
            getCyy();
            cyyWindow();
        }
        if (v.getId() == R.id.tvSpyj){
            openDialog();
        }

    }

    /**
     * Inflates a fresh dialog layout each time and points lvSpyj at its list, replacing the
     * reference bound in onCreate. The cancel handler is empty because AlertDialog dismisses
     * itself on any button press.
     */
    private void openDialog() {
        //创建一个view视图
        View v = View.inflate(this, R.layout.dialog_spyj_ydba, null);
        lvSpyj = v.findViewById(R.id.lvSpyj);
        SpyjAdapter adapter = new SpyjAdapter(DspFdsyspKc.this, spyjlists);
        lvSpyj.setAdapter(adapter);
        //创建一个对话框对象
        AlertDialog.Builder spyjDialog = new AlertDialog.Builder(this);
        //标题
        spyjDialog.setTitle("审批意见");
        //设置视图
        spyjDialog.setView(v);

        spyjDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        spyjDialog.create().show();
    }
    //获取cyywhlist列表
    private void getCyyWh() {
        // Uses the same endpoint and method as getCyy, but with lbtype cyywhlist and reply code
        // 66.
        Map<String, String> parames = new HashMap<>();
        parames.put("lbtype", "cyywhlist");
        httpRequst("http://court-service.example/ydba-bs//request.shtml", "getLbList", parames,66);
    }
    //打开cyy列表的popwindow
    private void cyyWindow( ) {
        // The popup height is fixed at 600 pixels. The new CyyAdapter is stored in the field so
        // that case 6 can refresh it.
        View view = getLayoutInflater().inflate(R.layout.pop_cyy_ydba, null);
        PopupWindow popupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT,600);

        ListView lv = (ListView) view.findViewById(R.id.lv_cyy);
        cyyAdapter = new CyyAdapter(DspFdsyspKc.this, cyyList);
        lv.setAdapter(cyyAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = etSuggestion.getText().toString();
                //将选中项的内容追加到输入框
                etSuggestion.setText(text+"\n"+cyyList.get(position).getCyy());
                popupWindow.dismiss();
            }
        });
        setBackgroundAlpha(0.5f);
        popupWindow.setAnimationStyle(R.style.animTranslate);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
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

}
