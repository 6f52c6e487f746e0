/*
 * Shows the user's paged list of case records from the server, with pull-to-refresh, load-more
 * paging and a right-side filter panel. Every server call goes through httpRequst with a request
 * code, and httpResponse switches on that code when the reply arrives: 111 fills the list, 99
 * fills the court picker, 100 and 147 handle the identity check, 104 opens payment, and 102, 103
 * and 1022 reload the list after a delete, submit or resubmit. The filter fields, page and isshuax
 * are shared state read by listwsla and initlistview, so every full reload sets page to 1 and
 * isshuax to true before it requests. Row buttons all reach one adapter callback set in
 * initlistview.
 */
package com.galbevo.net.cn.ys.wsla;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.ys.CheckIdActivity;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.model.BmFy;
import com.galbevo.net.cn.ys.model.BmxtSaJbxx;
import com.galbevo.net.cn.ys.view.ViewTextView;
import com.galbevo.net.cn.ys.wsjf.WsjfWebActivity;
import com.galbevo.net.cn.ys.wsjf.WsjfActivity;
import com.galbevo.net.cn.ys.wsla.adapter.WslaFyAdapter;
import com.galbevo.net.cn.ys.wsla.adapter.WslaListAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WslaListActivity extends BaseActivity implements View.OnClickListener {

    TextView addwsla;
    LinearLayout backLinearLayout, searchLinearLayout;
    ListView listView;
    /**
     * Backing list shared with the adapter; the row and button handlers index it by adapter
     * position, so it must stay in the same order as the rows shown.
     */
    List<BmxtSaJbxx> list = new ArrayList<>();
    WslaListAdapter wslaListAdapter;
    private PopupWindow popupWindow;
    private ViewTextView djt, dsh, shtg, ysa, yla, yja, shbtg;
    private LinearLayout selectfy, llTips;
    /*
     * 通过身份证查询状态
     * 1：待审核
     * 2：审核不通过
     * 3：审核通过
     * 4：已受案
     * 5：已履行
     * 6：已结案
     * 0：待提交
     * 空为全部
     * */
    private String clzt;
    private EditText editText;
    private TextView cancel, search, fymctextView;
    /*
     * 法院
     * dm:代码
     * dmms:代码描述
     * 查询返院传空
     * */
    private String fydm;
    /*
     * 当事人
     * */
    private String dsr;
    /*
     * 案件类别
     * 1：普通程序
     * 2：简易程序
     * 6：申请执行人
     * 空为全部
     * */
    private String ajlb;
    /*
     * 审判程序
     * dm:代码
     * dmms:代码描述
     * 查询传空
     * */
    private String spcx;
    private LinearLayout layout_2;
    private ListView listfy;
    /**
     * Kept as a String because it goes straight into the string-only request parameter map.
     */
    private String pageSize = "20";
    /**
     * One-based page number sent to the server; load-more raises it and every full reload puts it
     * back to 1.
     */
    private int page = 1;
    /**
     * Total page count from the last list reply; load-more stops once page reaches it, and 0 means
     * there are no records.
     */
    int Pagecount;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Chooses how initlistview merges a reply: true replaces the list (refresh, search or reload
     * after an action), false appends (load-more).
     */
    boolean isshuax;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wsla_list);
        // Reads the status filter before the views are built; if the intent carries no "clzt"
        // extra it stays null until the search panel resets it.
        initdata();
        initView();
    }
    public void initdata() {
        clzt = getIntent().getStringExtra("clzt");
    }
    public void initView() {
        // Sends the identity check at creation with code 0x93, which is 147, so a negative answer
        // is handled by case 147 and closes this screen.
        checkIdFirst();
        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);

        listView = (ListView) findViewById(R.id.listview);
        addwsla = (TextView) findViewById(R.id.add);
        backLinearLayout = (LinearLayout) findViewById(R.id.back);
        searchLinearLayout = (LinearLayout) findViewById(R.id.search);
        llTips = findViewById(R.id.llTips);
        addwsla.setOnClickListener(this);
        backLinearLayout.setOnClickListener(this);
        searchLinearLayout.setOnClickListener(this);
        // Pull-down restarts from page 1; pulling up at the bottom fetches the next page only
        // while page is below Pagecount.
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                page = 1;
                listwsla();
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Example: with Pagecount 3 and page 2, page becomes 3 and one more request is
                // sent; at page 3 the footer is told there is nothing more to load.
                if (page < Pagecount) {
                    page++;
                    listwsla();
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
    }

    private void checkIdFirst() {
        httpRequst("validate_zjhm", new HashMap<>(), 0x93);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts a refresh each time the screen returns to the front, which runs onRefreshBegin
        // and reloads page 1, so edits made in screens opened from here show up; the 100 ms delay
        // lets the layout finish first.
        ptrClassicFrameLayout.postDelayed(() -> ptrClassicFrameLayout.autoRefresh(true),100);
    }

    /**
     * Builds the list request from the shared filter state; ajlb and spcx are never assigned in
     * this class, so they are sent as null, and empty strings mean no filter per the field
     * comments.
     */
    public void listwsla() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", pageSize);
        params.put("fydm", fydm);
        params.put("dsr", dsr);
        params.put("ajlb", ajlb);
        params.put("spcx", spcx);
        params.put("clzt", clzt);
        // Code 111 routes the reply to the list case in httpResponse.
        httpRequst("wsla_list", params, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {

            // Court list for the filter panel, requested by listfy with 0x63, which is 99.
            case 99:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<BmFy> dataList = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<BmFy>>() {
                    }.getType());
                    initlistfy(dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to checkId (0x64 is 100): a "flag" of "false" sends the user to identity
            // checking, otherwise the form opens with an empty ajbs, meaning a new case rather
            // than editing one.
            case 100://受理申请
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // getString throws JSONException if the key is absent, which the catch below
                    // only logs.
                    if (jsonObject.getString("flag").equals("false")) {
                        startActivity(new Intent(WslaListActivity.this, CheckIdActivity.class));
                    } else {
                        Intent intent = new Intent(WslaListActivity.this, WslaMainWebActivity.class);
                        intent.putExtra("ajbs", "");
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Delete, submit and resubmit replies all reload from page 1 in replace mode on
            // success, so the row's new status or removal is shown.
            case 102://删除
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.getString("success").equals("true")) {
                        Toast.makeText(WslaListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        isshuax = true;
                        page = 1;
                        listwsla();
                    } else {
                        Toast.makeText(WslaListActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 103://退件列表提交操作
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.getString("success").equals("true")) {
                        isshuax = true;
                        page = 1;
                        listwsla();
                    } else {
                        Toast.makeText(WslaListActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Payment info reply: the first entry of "data" supplies the payment code, so the
            // reply must hold at least one entry.
            case 104://wsjf_info
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    System.out.println(msg.obj.toString());
                    List<BmxtSaJbxx> dataList = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<BmxtSaJbxx>>() {
                    }.getType());
                    Intent intent = new Intent(WslaListActivity.this, WsjfActivity.class);
                    intent.putExtra("jfbh", dataList.get(0).getBizpaycode());
                    startActivity(intent);
                    dataList.addAll(dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Main list reply; Pagecount is stored before the rows so load-more can compare
            // against it.
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    Pagecount = jsonObject.getInt("Pagecount");
                    // No records: both footer states are closed and the empty-state tip replaces
                    // the list.
                    if(Pagecount==0){
                        ptrClassicFrameLayout.refreshComplete();
                        ptrClassicFrameLayout.loadMoreComplete(true);
                        listView.setVisibility(View.GONE);
                        llTips.setVisibility(View.VISIBLE);
                    }else{
                        listView.setVisibility(View.VISIBLE);
                        llTips.setVisibility(View.GONE);
                        List<BmxtSaJbxx> dataList = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<BmxtSaJbxx>>() {
                        }.getType());
                        initlistview(dataList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a malformed reply the refresh and load-more indicators are still closed
                    // so they do not stay spinning.
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            // Reply to the startup check: on "false" this screen is finished after opening
            // identity checking, so the list is not left open behind it.
            case 147:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if(jsonObject.getString("flag").equals("false")){
                        startActivity(new Intent(WslaListActivity.this, CheckIdActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Resubmit reply from wtj; on failure the server's "msg" text is shown.
            case 1022:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    if (jsonObject.getString("success").equals("true")) {
                        isshuax = true;
                        page = 1;
                        listwsla();
                    } else {
                        Toast.makeText(WslaListActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Merges one page of rows into the shared list: the first call creates the adapter and row
     * click handler, and later calls replace or append depending on isshuax.
     */
    public void initlistview(List<BmxtSaJbxx> data) {
        if (wslaListAdapter != null) {
            if(isshuax){
                // Replace mode: clearing before adding drops rows from earlier pages, and both
                // indicators are closed because a reload may have been started by either a pull or
                // an action reply.
                list.clear();
                list.addAll(data);
                wslaListAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }else{
                // Append mode: only the load-more footer is closed; passing true keeps load-more
                // enabled for the next page.
                list.addAll(data);
                wslaListAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }


            wslaListAdapter.notifyDataSetChanged();
        } else {
            // First page ever: the adapter is built over the shared list, so later changes to list
            // only need notifyDataSetChanged.
            list.clear();
            list.addAll(data);
            ptrClassicFrameLayout.refreshComplete();
            wslaListAdapter = new WslaListAdapter(list, this);
            listView.setAdapter(wslaListAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a row opens the read-only detail view for that case by its ajbs.
                    Intent intent = new Intent(WslaListActivity.this, WslaJbxxWebCkActivity.class);
                    intent.putExtra("ajbs", list.get(position).getAjbs());
                    startActivity(intent);
                }
            });
        }
        // The button callback is set on every merge; each branch reads the row from the shared
        // list by position.
        wslaListAdapter.setOnclikItemAdapter(new WslaListAdapter.OnclickItem() {
            @Override
            public void onclick(int id, int position) {
                if (id == R.id.xgbutton) {
                    Intent intent = new Intent(WslaListActivity.this, WslaMainWebActivity.class);
                    intent.putExtra("ajbs", list.get(position).getAjbs());
                    startActivity(intent);
                }
                // Payment buttons build a redirect URL whose params are the assembled "wsjf_list"
                // request, URL-encoded in UTF-8; the two buttons differ only in the "tpye" value,
                // 1 or 2.
                if (id == R.id.jfbutton) {
                    Map<String, String> params = new HashMap<>();
                    params.put("lx ", "1");
                    params.put("ajbs", list.get(position).getAjbs());
                    params.put("tpye", "1");
                    try {
                        String url = MyHttpDataHelp.baseUrl + "/getRedirect.shtml?params=" + URLEncoder.encode(MyHttpDataHelp.AssemblyData(WslaListActivity.this, "wsjf_list", params), "utf-8");
                        Intent intent = new Intent(WslaListActivity.this, WsjfWebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                if (id == R.id.yjfbutton) {
                    Map<String, String> params = new HashMap<>();
                    params.put("lx ", "1");
                    params.put("ajbs", list.get(position).getAjbs());
                    params.put("tpye", "2");
                    try {
                        String url = MyHttpDataHelp.baseUrl + "/getRedirect.shtml?params=" + URLEncoder.encode(MyHttpDataHelp.AssemblyData(WslaListActivity.this, "wsjf_list", params), "utf-8");
                        Intent intent = new Intent(WslaListActivity.this, WsjfWebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                // A row whose getClzt() is 0 is submitted directly; any other status opens the
                // detail view instead.
                if (id == R.id.tjbutton) {//提交
                    if (list.get(position).getClzt() == 0) {//基本信息未提交
                        tjJbxx(list.get(position).getAjbs());
                    } else {
                        Intent intent = new Intent(WslaListActivity.this, WslaJbxxWebCkActivity.class);
                        intent.putExtra("ajbs", list.get(position).getAjbs());
                        startActivity(intent);
                    }
                }
                if (id == R.id.wtjbutton) {
                    wtj(list.get(position).getAjbs());
                }
                if (id == R.id.ahqc) {
                    Intent intent = new Intent(WslaListActivity.this, WslaJbxxWebCkActivity.class);
                    intent.putExtra("ajbs", list.get(position).getAjbs());
                    startActivity(intent);
                }
                // Deletion runs only after the dialog's confirm button; cancel does nothing.
                if (id == R.id.delete) {//删除
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(WslaListActivity.this);
                    alertDialog.setTitle("是否删除当前案件")
                            .setIcon(R.mipmap.ic_launcher)
                            .setPositiveButton("确定", (dialog, which) -> deleteJbxx(list.get(position).getAjbs()))
                            .setNegativeButton("取消", null).create().show();
                }
            }
        });
    }

    /**
     * Sends the resubmit request for one case with resubfalg "true"; the reply is handled by case
     * 1022.
     */
    private void wtj(String ajbs) {
        Map<String, String> params = new HashMap<>();
        params.put("ajbs", ajbs);
        params.put("resubfalg", "true");
        httpRequst("save_wsla_again", params, 1022);
    }

    /**
     * 查询缴费信息
     *
     * @param number 案件标识
     */
    private void cxjfInfo(String number) {
        // Reply comes back as code 104, which opens payment with the first returned entry's
        // payment code.
        Map<String, String> params = new HashMap<>();
        params.put("ajbs", number);
        params.put("lx", "1");
        params.put("type", "1");
        httpRequst("wsjf_info", params, 104);
    }


    /**
     * Submits the basic information of a case still at status 0; the reply is case 103.
     */
    public void tjJbxx(String ajbs) {
        Map<String, String> params = new HashMap<>();
        params.put("ajbs", ajbs);
        httpRequst("wsla_app_tjjbxx", params, 103);
    }

    /**
     * The reply is case 102, which shows a toast and reloads on success.
     */
    public void deleteJbxx(String ajbs) {
        Map<String, String> params = new HashMap<>();
        params.put("ajbs", ajbs);
        httpRequst("wsla_delete_jbxx", params, 102);
    }

    /**
     * R.id.search here is the toolbar button in the activity layout; the panel's own search button
     * uses the separate onClickListener below, so the same id does not clash.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add) {
            checkId();
        }
        if (v.getId() == R.id.back) {
            finish();
        }
        if (v.getId() == R.id.search) {
            showSearchWindow();
        }
    }

    private void checkId() {
        // 0x64 equals 100, so the reply lands in case 100 and decides between identity checking
        // and a new form.
        httpRequst("validate_zjhm", new HashMap<>(), 0x64);
    }

    public void listfy() {
        Map<String, String> params = new HashMap<>();
        httpRequst("select_fy", params, 0x63);
    }

    /**
     * Swaps the panel's form area for the court list; picking a court stores its code in fydm,
     * shows its name and swaps the form back.
     */
    public void initlistfy(final List<BmFy> list) {
        listfy.setVisibility(View.VISIBLE);
        layout_2.setVisibility(View.GONE);
        WslaFyAdapter wsjfFyAdapter = new WslaFyAdapter(list, this);
        listfy.setAdapter(wsjfFyAdapter);
        listfy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fydm = list.get(position).getDm();
                fymctextView.setText(list.get(position).getDmms());
                listfy.setVisibility(View.GONE);
                layout_2.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shared handler for the filter panel: the seven status views act as a single-choice group,
     * and the panel's search button runs the query.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each status branch toggles its own view, unchecks the other six and sets clzt to its
            // code while checked or to "" (all) when not; for example shtg gives "3" and shbtg
            // gives "2".
            if (v.getId() == R.id.djt) {
                djt.click();
                dsh.setchecked(false);
                shtg.setchecked(false);
                ysa.setchecked(false);
                yla.setchecked(false);
                yja.setchecked(false);
                shbtg.setchecked(false);
                if (djt.getChecked()) {
                    clzt = "0";
                } else {
                    clzt = "";
                }
            }
            if (v.getId() == R.id.dsh) {
                dsh.click();
                djt.setchecked(false);
                shtg.setchecked(false);
                ysa.setchecked(false);
                yla.setchecked(false);
                yja.setchecked(false);
                shbtg.setchecked(false);
                if (dsh.getChecked()) {
                    clzt = "1";
                } else {
                    clzt = "";
                }
            }
            if (v.getId() == R.id.shtg) {
                shtg.click();
                djt.setchecked(false);
                dsh.setchecked(false);
                ysa.setchecked(false);
                yla.setchecked(false);
                yja.setchecked(false);
                shbtg.setchecked(false);
                if (shtg.getChecked()) {
                    clzt = "3";
                } else {
                    clzt = "";
                }
            }
            if (v.getId() == R.id.ysa) {
                ysa.click();
                dsh.setchecked(false);
                shtg.setchecked(false);
                djt.setchecked(false);
                yla.setchecked(false);
                yja.setchecked(false);
                shbtg.setchecked(false);
                if (ysa.getChecked()) {
                    clzt = "4";
                } else {
                    clzt = "";
                }
            }
            if (v.getId() == R.id.yla) {
                yla.click();
                dsh.setchecked(false);
                shtg.setchecked(false);
                ysa.setchecked(false);
                djt.setchecked(false);
                yja.setchecked(false);
                shbtg.setchecked(false);
                if (yla.getChecked()) {
                    clzt = "5";
                } else {
                    clzt = "";
                }
            }
            if (v.getId() == R.id.yja) {
                yja.click();
                dsh.setchecked(false);
                shtg.setchecked(false);
                ysa.setchecked(false);
                yla.setchecked(false);
                djt.setchecked(false);
                shbtg.setchecked(false);
                if (yja.getChecked()) {
                    clzt = "6";
                } else {
                    clzt = "";
                }
            }
            if (v.getId() == R.id.shbtg) {
                shbtg.click();
                dsh.setchecked(false);
                shtg.setchecked(false);
                ysa.setchecked(false);
                yla.setchecked(false);
                yja.setchecked(false);
                djt.setchecked(false);
                if (shbtg.getChecked()) {
                    clzt = "2";
                } else {
                    clzt = "";
                }
            }
            // Opens the court picker by requesting the court list, which arrives as case 99.
            if (v.getId() == R.id.select_fy) {
                listfy();
            }
            if (v.getId() == R.id.cancel) {
                popupWindowDmiss();
            }
            // Reads the party name typed in the panel, then reloads from page 1 in replace mode
            // with all current filters and closes the panel.
            if (v.getId() == R.id.search) {
                dsr = editText.getText().toString();
                isshuax=true;
                page = 1;
                listwsla();
                popupWindowDmiss();
            }
        }
    };

    /**
     * Each opening clears dsr, fydm and clzt and builds a new panel, so filters from an earlier
     * search are not kept; ajlb and spcx are not touched here.
     */
    public void showSearchWindow() {
        dsr = "";
        fydm = "";
        clzt = "";
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float scale = displayMetrics.density;
        // Panel width is 80% of the screen width, truncated; for example 1080 px gives 864 px.
        int width = (int) (displayMetrics.widthPixels * 0.80);
        popupWindow = new PopupWindow(width, WindowManager.LayoutParams.MATCH_PARENT);
        //设置布局文件
        View view = LayoutInflater.from(this).inflate(R.layout.window_wsla_search_list, null);
        //为弹出窗口设置布局视图
        popupWindow.setContentView(view);
        djt = view.findViewById(R.id.djt);
        dsh = view.findViewById(R.id.dsh);
        shtg = view.findViewById(R.id.shtg);
        ysa = view.findViewById(R.id.ysa);
        yla = view.findViewById(R.id.yla);
        yja = view.findViewById(R.id.yja);
        shbtg = view.findViewById(R.id.shbtg);
        listfy = (ListView) view.findViewById(R.id.listview);
        editText = (EditText) view.findViewById(R.id.edit_query);
        selectfy = view.findViewById(R.id.select_fy);
        cancel = view.findViewById(R.id.cancel);
        search = view.findViewById(R.id.search);
        layout_2 = view.findViewById(R.id.layout);
        fymctextView = view.findViewById(R.id.fymc);
        // The panel opens on the form area with the court list hidden until the court picker is
        // tapped.
        listfy.setVisibility(View.GONE);
        layout_2.setVisibility(View.VISIBLE);
        initpopuwindow();
        //设置弹出窗口可点击
        popupWindow.setFocusable(true);
        // The activity window is dimmed to 0.4 while the panel is shown, and the dismiss listener
        // restores it to 1 however the panel closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);

            }

        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        backgroundAlpha(0.4f);
    }

    /**
     * Only valid after showSearchWindow has created popupWindow; it is called from the panel's own
     * cancel and search buttons.
     */
    public void popupWindowDmiss() {
        popupWindow.dismiss();
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window, 0.0 transparent to 1.0 opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Must run after the panel views are looked up in showSearchWindow, since it attaches the
     * shared handler to those views.
     */
    public void initpopuwindow() {
        djt.setOnClickListener(onClickListener);
        dsh.setOnClickListener(onClickListener);
        shtg.setOnClickListener(onClickListener);
        ysa.setOnClickListener(onClickListener);
        yla.setOnClickListener(onClickListener);
        yja.setOnClickListener(onClickListener);
        shbtg.setOnClickListener(onClickListener);
        selectfy.setOnClickListener(onClickListener);
        search.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);

    }
}
