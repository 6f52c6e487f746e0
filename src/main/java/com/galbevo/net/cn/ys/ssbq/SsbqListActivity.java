/*
 * An Android screen that shows a paged, pull-to-refresh list of records fetched with the
 * "ssbq_getSsbqList" request, filtered by court code, party name and status. Every server call
 * goes through httpRequst with a numeric code, and httpResponse switches on that code to parse the
 * JSON reply, update the views or start a follow-up request. The fields page, Pagecount and
 * isshuax are shared between the refresh, load-more and reply paths, and decide whether a reply
 * replaces or extends the list. A side popup edits the filters and reloads from page 1. Row
 * actions either open other screens or run server requests, such as the check-then-submit chain
 * (105 then 106).
 */
package com.galbevo.net.cn.ys.ssbq;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ys.CheckIdActivity;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.model.BmFy;
import com.galbevo.net.cn.ys.model.BmxtSaJbxx;
import com.galbevo.net.cn.ys.model.DzfySsbqJbxx;
import com.galbevo.net.cn.ys.ssbq.adapter.SsbqListAdapter;
import com.galbevo.net.cn.ys.view.ViewTextView;
import com.galbevo.net.cn.ys.wsjf.WsjfActivity;
import com.galbevo.net.cn.ys.wsla.WslaMainWebActivity;
import com.galbevo.net.cn.ys.wsla.adapter.WslaFyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SsbqListActivity extends BaseActivity implements View.OnClickListener{
    /**
     * 1-based page number sent with each list request. It is reset to 1 by pull-to-refresh, search
     * and successful delete, submit or reapply, and increased only by load-more.
     */
    private int page = 1;
    /**
     * Held as a String because every request parameter map is String to String; 20 rows are asked
     * for per page.
     */
    private String pageSize = "20";
    LinearLayout backLinearLayout, searchLinearLayout;
    LinearLayout llAdd;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    ListView listView;

    List<DzfySsbqJbxx> list = new ArrayList<DzfySsbqJbxx>();
    SsbqListAdapter ssbqListAdapter;
    /**
     * Total page count from the last list reply (code 111). A value of 0 means an empty result.
     * Load-more compares page against it: with page 2 and Pagecount 3 it loads page 3, and with
     * page 3 it stops with loadMoreComplete(false).
     */
    int Pagecount;
    LinearLayout llTips;
    private String sfjf = "";
    private String payUrl="";
    /**
     * Status filter sent as queryClzt. It starts from the Intent extra "clzt", is cleared when the
     * search popup opens, and is then set by the status toggles to "0" through "6", or "" when
     * none is selected.
     */
    private String clzt;
    private boolean check;
    private PopupWindow popupWindow;
    private ViewTextView djt;  // 待接收
    private ViewTextView dsh;  // 待审核
    private ViewTextView shtg; // 审核通过
    private ViewTextView ysa;  // 已受理
    private ViewTextView yla;  // 已立案
    private ViewTextView yja;  // 已结案
    private ViewTextView shbtg;// 审核不通过

    private ListView listfy;
    private EditText editText;                        // 当事人
    private LinearLayout selectfy;                    // 选择法院
    private TextView cancel;                          // 取消
    private TextView search;                          // 查询
    private LinearLayout layout_2;
    /**
     * Until the search popup has been opened, dsr and fydm are still null when listwsla puts them
     * into the request map.
     */
    private String dsr;
    private String fydm;                               // 法院代码
    /**
     * dbid and dbfs are copied from the tapped row on submit and read later by checkTjInfo and by
     * appTjInfo once the 105 reply arrives. A second submit tap before that reply overwrites them.
     */
    private String dbid;                               // 业务ID
    private String dbfs;                               // 担保方式
    private String content;
    private String ajlb;
    private String spcx;

    TextView addwsla;
    private TextView fymctextView;

    /**
     * When true, the next list reply replaces the rows (refresh). When false, the rows are
     * appended (load more).
     */
    boolean isshuax;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initView looks up its views. onResume, which runs after
        // onCreate, relies on ptrClassicFrameLayout being bound here.
        setContentView(R.layout.activity_ssbq_list);
        initdata();
        initView();
    }

    public void initdata(){
        clzt = getIntent().getStringExtra("clzt");
    }

    public void initView(){
        // Starts the identity check (reply code 147) before the views are bound. Its reply may
        // close this screen.
        checkIdFirst();
        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);
        listView = findViewById(R.id.listview)
        ;
        backLinearLayout = findViewById(R.id.back);

        searchLinearLayout = findViewById(R.id.search);

        llTips = findViewById(R.id.llTips);

        llAdd = findViewById(R.id.llAdd);

        backLinearLayout.setOnClickListener(this);
        searchLinearLayout.setOnClickListener(this);
        llAdd.setOnClickListener(this);


        ptrClassicFrameLayout.setLoadMoreEnable(true);
        // Pull-to-refresh always restarts from page 1. isshuax is set after the request is issued,
        // and the reply reads it in httpResponse to replace the rows.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                page = 1;
                listwsla();
                isshuax = true;
            }
        });

        // Load-more asks for the next page only while pages remain; otherwise it tells the layout
        // that there is nothing more to load.
        ptrClassicFrameLayout.setOnLoadMoreListener(() -> {
            if (page<Pagecount){
                page++;
                listwsla();
                isshuax = false;
            }else{
                ptrClassicFrameLayout.loadMoreComplete(false);
            }
        });

    }
    private void checkIdFirst(){
        Map<String, String> params = new HashMap<>();
        // The empty parameter map still goes through httpRequst. Code 147 routes the reply to the
        // matching case in httpResponse.
        httpRequst("validate_zjhm", params, 147);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A short delay after each resume starts the refresh handler above. Coming back from the
        // edit, detail or payment screens therefore reloads page 1 with the current filters.
        ptrClassicFrameLayout.postDelayed(() -> {
            ptrClassicFrameLayout.autoRefresh(true);
        }, 100);
    }
    // 获取保全列表
    public void listwsla(){
        // Each call sends the current page and all three filters, so the filters stay applied
        // through refresh and load-more.
        Map<String,String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", pageSize);
        map.put("queryFydm", fydm);
        map.put("queryDsr", dsr);
        map.put("queryClzt", clzt);
        httpRequst("ssbq_getSsbqList",map,111);
    }
    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);
        switch (message.what){
            // Reply to tjJbxx. The key "success" must be the string "true". The list is then
            // reloaded with the current page value.
            case 103:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    if (jsonObject.getString("success").equals("true")){
                        isshuax = true;
                        listwsla();
                    }else {
                        Toast.makeText(SsbqListActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to cxjfInfo. The "data" array is read as BmxtSaJbxx records; get(0) expects at
            // least one entry, whose bizpaycode is passed as "jfbh" to the payment screen.
            case 104:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    System.out.println(message.obj.toString());
                    List<BmxtSaJbxx> JbxxList = new ArrayList<>();
                    JbxxList = new Gson().fromJson(jsonObject.getString("data"), new TypeToken<List<BmxtSaJbxx>>() {}.getType());
                    Intent siMaintent = new Intent(SsbqListActivity.this, WsjfActivity.class);
                    siMaintent.putExtra("jfbh",JbxxList.get(0).getBizpaycode());
                    startActivity(siMaintent);
                    JbxxList.addAll(JbxxList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Reply to the identity check sent from initView. A flag of "false" sends the user to
            // CheckIdActivity and closes this screen; any other flag keeps the list open.
            case 147:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    if (jsonObject.getString("flag").equals("false")){
                        startActivity(new Intent( SsbqListActivity.this, CheckIdActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to checkId. This uses the same check as code 147 but keeps this screen open on
            // failure. On success it opens the web form with an empty "ajbs".
            case 100:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    if (jsonObject.getString("flag").equals("false")){
                        startActivity(new Intent( SsbqListActivity.this, CheckIdActivity.class));
                    }else {
                        Intent intent = new Intent(this, WslaMainWebActivity.class);
                        intent.putExtra("ajbs","");
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to deleteJbxx. This reply is read through the key "success", while the ssbq
            // replies below use "flag".
            case 102:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    if (jsonObject.getString("success").equals("true")){
                        Toast.makeText(SsbqListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        isshuax = true;
                        listwsla();
                    }else {
                        Toast.makeText(SsbqListActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // A successful delete resets to page 1, so the list is rebuilt from the start.
            case 107:// 删除保全单
                try {
                    String jsonstr = message.obj.toString();
                    JSONObject jsonObject = new JSONObject(jsonstr);
                    if (jsonObject.getString("flag").equals("true")){
                        Toast.makeText(SsbqListActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                        isshuax = true;
                        page = 1;
                        listwsla();
                    }else {
                        Toast.makeText(SsbqListActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Reply to checkTjInfo. When the check passes, the submit request is sent with the
            // dbid and dbfs saved at tap time; otherwise the server's msg is shown.
            case 105:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    if (jsonObject.getString("flag").equals("true")){
                        appTjInfo();
                    }else {
                        Toast.makeText(SsbqListActivity.this,jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to appTjInfo, the second step of the submit chain. Success reloads from page 1
            // so the row shows its new status.
            case 106:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    if (jsonObject.getString("flag").equals("true")){
                        Toast.makeText(SsbqListActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        isshuax = true;
                        page = 1;
                        listwsla();
                    }else {
                        Toast.makeText(SsbqListActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to addAgain. It is handled like submit: on success it reloads from page 1.
            case 108:// 重新申请
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    if (jsonObject.getString("flag").equals("true")){
                        Toast.makeText(SsbqListActivity.this, "重新申请成功", Toast.LENGTH_SHORT).show();
                        isshuax = true;
                        page = 1;
                        listwsla();
                    }else {
                        Toast.makeText(SsbqListActivity.this, "重新申请失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Reply to listfy. The "rows" array of BmFy records fills the court list inside the
            // open search popup.
            case 99:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    List<BmFy> BmFyList = new ArrayList<BmFy>();
                    BmFyList = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<BmFy>>() {
                    }.getType());
                    initlistfy(BmFyList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 获取保全列表
            case 111:
                try {
                    // Pagecount is read before the rows so load-more knows when to stop. With 0
                    // pages, both indicators are stopped and the empty-tips view is shown. The
                    // return ends httpResponse, so the adapter is left untouched.
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    Gson gson = new Gson();
                    Pagecount = jsonObject.getInt("Pagecount");
                    if (Pagecount==0){
                        ptrClassicFrameLayout.refreshComplete();
                        ptrClassicFrameLayout.loadMoreComplete(true);
                        listView.setVisibility(View.GONE);
                        llTips.setVisibility(View.VISIBLE);
                        return;
                    }
                    listView.setVisibility(View.VISIBLE);
                    llTips.setVisibility(View.GONE);
                    // Any parse failure in this case is caught by the broad Exception handler and
                    // only printed.
                    List<DzfySsbqJbxx> wslaToJyInfoList = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<DzfySsbqJbxx>>() {}.getType());
                    initlistview(wslaToJyInfoList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Builds a two-level request: jbxxjson is itself a JSON object string with the keys dbid and
     * dbfs, sent alongside type "2". The reply comes back as code 106.
     */
    private void appTjInfo(){
        Map<String,String> map = new HashMap<>();
        Map<String,String> map2 = new HashMap<>();
        Gson gson = new Gson();
        map2.put("dbid", dbid);
        map2.put("dbfs", dbfs);
        map.put("type","2");
        map.put("jbxxjson", gson.toJson(map2));
        httpRequst("ssbq_AppTjInfo",map,106);
    }

    /**
     * Applies one page of rows. The first call creates the adapter and the row tap handler. Later
     * calls clear and refill, or append to, the same list field and notify the adapter. For
     * example, a refresh that returns 20 rows leaves 20, and a following load-more of 20 leaves
     * 40.
     */
    public void initlistview(List<DzfySsbqJbxx> list1){
        if (ssbqListAdapter != null){
            if (isshuax){
                list.clear();
                list.addAll(list1);
                ssbqListAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }else {
                list.addAll(list1);
                ssbqListAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            ssbqListAdapter.notifyDataSetChanged();
        }else {
            // On the first reply the rows are always replaced, whatever isshuax says. Only the
            // refresh indicator is completed here.
            list.clear();
            list.addAll(list1);
            ptrClassicFrameLayout.refreshComplete();
            ssbqListAdapter = new SsbqListAdapter(list, this);
            listView.setAdapter(ssbqListAdapter);

            listView.setOnItemClickListener(((parent, view, position, id) -> {
                String clzt = list.get(position).getClzt();
                // Rows with status 0, 1 or 2 (to receive, to review, rejected, as in the filter
                // below) do not open the detail screen.
                if ("0".equals(clzt) || "1".equals(clzt) || "2".equals(clzt)){
                    Toast.makeText(SsbqListActivity.this,"不要问,问就是不能跳...",Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(this, SsbqDetailActivity.class);
                    intent.putExtra("dbid",list.get(position).getDbid());
                    startActivity(intent);
                }
            }));
        }

        // Registered again on every reply. The handler reads list by index i when a button is
        // tapped, so it always sees the current rows.
        ssbqListAdapter.setOnclikItemAdapter(((id, i) -> {
            // 点击提交
            if (id == R.id.llSubmit) {
                // The tapped row's ids are kept in fields because the submit needs them again
                // after the 105 reply arrives.
                dbid = list.get(i).getDbid();
                dbfs = list.get(i).getDbfs();
                checkTjInfo();
            }
            // 点击编辑
            if (id == R.id.llEdit) {
                // ssbqType "1" opens the form with type "1", and "2" opens it with type "3". Any
                // other value does nothing.
                if (list.get(i).getSsbqType().equals("1")) {
                    Intent intent = new Intent(SsbqListActivity.this, SsbqSqActivity.class);
                    intent.putExtra("dbid", list.get(i).getDbid());
                    intent.putExtra("type","1");
                    startActivity(intent);
                } else if (list.get(i).getSsbqType().equals("2")) {
                    Intent intent = new Intent(SsbqListActivity.this, SsbqSqActivity.class);
                    intent.putExtra("dbid", list.get(i).getDbid());
                    intent.putExtra("type","3");
                    startActivity(intent);
                }
            }

            // 点击删除
            if (id == R.id.llDelete) {
                    // 通知服务器删除保单
                String dbid = list.get(i).getDbid();
                // The local dbid shadows the field, so the pending submit ids are left untouched.
                // The reply comes back as code 107.
                deleteSSbq(dbid);
            }

            // 撤销申请
            if (id == R.id.llCxsq) {
                // The form screen is reused with type "4" for the withdraw action and type "5" for
                // viewing guarantee records.
                Intent intent = new Intent(SsbqListActivity.this, SsbqSqActivity.class);
                intent.putExtra("dbid", list.get(i).getDbid());
                intent.putExtra("type","4");
                startActivity(intent);
            }

            // 缴费
            if (id == R.id.llJf) {
                payUrl = list.get(i).getPayUrl();
                Uri uri = Uri.parse("http://"+payUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                startActivity(intent);
            }
            //查看担保记录
            if (id == R.id.llCkdbjl) {
                String dbfs=list.get(i).getDbfs();
                String clzt=list.get(i).getClzt();
                String dbid = list.get(i).getDbid();
                Intent intent = new Intent(SsbqListActivity.this, SsbqSqActivity.class);
                intent.putExtra("dbid", list.get(i).getDbid());
                intent.putExtra("type","5");
                startActivity(intent);
            }
        }));
    }



    /**
     * Sends a reapply request for one record. The reply is handled as code 108.
     */
    private void addAgain(String dbid){
        Map<String,String> map = new HashMap<>();
        map.put("dbid",dbid);
        httpRequst("ssbq_toAddAgain", map,108);
    }

    /**
     * Deletes one record by its dbid. The reply is handled as code 107, which reloads from page 1.
     */
    private void deleteSSbq(String id){
        Map<String,String> map = new HashMap<>();
        map.put("dbid", id);
        httpRequst("ssbq_deleteInfo", map,107);
    }

    /**
     * Reads the dbid field set by the submit tap. The reply is handled as code 105, which goes on
     * to appTjInfo.
     */
    private void checkTjInfo(){
        Map<String,String> map = new HashMap<>();
        map.put("dbid", dbid);
        httpRequst("ssbq_checkTjInfo", map,105);
    }
    

    /**
     * Payment lookup with lx and type fixed to "1". The reply is handled as code 104.
     */
    private void cxjfInfo(String ajbs){
        Map<String,String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        map.put("lx", "1");
        map.put("type", "1");
        httpRequst("wsjf_info", map,104);
    }

    /**
     * Reply code 103 reloads the list on success.
     */
    public void tjJbxx(String ajbs){
        Map<String,String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        httpRequst("wsla_app_tjjbxx", map,103);
    }


    /**
     * Reply code 102 reloads the list on success.
     */
    public void deleteJbxx(String ajbs){
        Map<String,String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        httpRequst("wsla_delete_jbxx", map,102);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add) {// 新增申请
            checkId();
        }
        if (v.getId() == R.id.back) {// 返回
            finish();
        }
        if (v.getId() == R.id.search) {// 查询
            showSearchWindow();
        }
        // Opens the new-application web screen directly, without the identity check that checkId
        // performs.
        if (v.getId() == R.id.llAdd){
            Intent intent  = new Intent(this, SsbqWebActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Identity check whose reply, code 100, decides between CheckIdActivity and the web form.
     */
    private void checkId(){
        Map<String,String> map = new HashMap<>();
        httpRequst("validate_zjhm", map,100);
    }

    // 法院代码
    public void listfy() {
        Map<String, String> params = new HashMap<String, String>();
        httpRequst("select_fy", params, 99);
    }

    // 初始化法院列表

    public void initlistfy(List<BmFy> list) {
        // Needs the popup views bound by showSearchWindow. The court list replaces the filter
        // section until a court is tapped, which sets fydm, shows the court name and swaps the
        // sections back.
        final List<BmFy> lis = list;

        listfy.setVisibility(View.VISIBLE);
        layout_2.setVisibility(View.GONE);
        WslaFyAdapter adapter = new WslaFyAdapter(list, this);
        listfy.setAdapter(adapter);
        listfy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                fydm = (lis.get(arg2)).getDm();
                fymctextView.setText(lis.get(arg2).getDmms());
                listfy.setVisibility(View.GONE);
                layout_2.setVisibility(View.VISIBLE);
            }
        });
    }

    /* 点击右上角的搜索按钮弹出搜索条件界面 */
    public void showSearchWindow() {
        // All three filters are cleared each time the popup opens, including a status passed in by
        // the Intent, so each search starts with no filters.
        dsr = "";
        fydm = "";
        clzt = "";
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float density = metrics.density;
        // The popup is 80% of the screen width at full height; on a 1080 px wide screen that is
        // 864 px.
        int width = (int) (metrics.widthPixels*0.8);
        popupWindow = new PopupWindow(width, ViewGroup.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = LayoutInflater.from(this);
        final View view = inflater.inflate(R.layout.window_wsla_search_list, null);
        popupWindow.setContentView(view);
        djt =  view.findViewById(R.id.djt);
        dsh =  view.findViewById(R.id.dsh);
        shtg =  view.findViewById(R.id.shtg);
        ysa =  view.findViewById(R.id.ysa);
        yla =  view.findViewById(R.id.yla);
        yja =  view.findViewById(R.id.yja);
        shbtg =  view.findViewById(R.id.shbtg);
        listfy =  view.findViewById(R.id.listview);
        editText =  view.findViewById(R.id.edit_query);
        selectfy =  view.findViewById(R.id.select_fy);
        cancel =  view.findViewById(R.id.cancel);
        search =  view.findViewById(R.id.search);
        layout_2 =  view.findViewById(R.id.layout);
        fymctextView = view.findViewById(R.id.fymc);
        listfy.setVisibility(View.GONE);
        layout_2.setVisibility(View.VISIBLE);
        // Must run after the findViewById calls above, because it attaches listeners to those
        // fields.
        initpopuwindow(); //初始化Window中的控件，以备用。
        // A focusable popup can take text input in the party-name box and closes on the back key.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha( 1);
            }
        });
        // 在当前窗口右侧显示popupWindow
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        // Dims the screen behind the popup. The dismiss listener restores full opacity whether the
        // popup closes through cancel, search or the back key.
        backgroundAlpha(0.4f);
    }
    /**
     * 控制popupWindow弹框的隐藏逻辑
     */
    public void popupWindowDmiss(){
        // popupWindow is set only in showSearchWindow, so this is reached only from buttons inside
        // the popup.
        popupWindow.dismiss();
    }
    /**
     * 设置popupWindow弹出后外界背景的变灰
     * @param bgAlpha:当前窗口的状态
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha applies to this activity's whole window: 1 is opaque and 0.4 is the dimmed
        // state.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /*初始化界面中的按钮，以及按钮对应的操作*/
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.djt) { // 待接收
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
            if (v.getId() == R.id.dsh) { // 待审核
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
            if (v.getId() == R.id.shtg) { // 已通过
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
            if (v.getId() == R.id.ysa) { //已受理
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
            if (v.getId() == R.id.yla) { //已立案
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
            if (v.getId() == R.id.yja) { // 已结案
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
            if (v.getId() == R.id.shbtg) { // 审核未通过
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
            if (v.getId() == R.id.select_fy) { // 选择法院
                listfy();
            }
            if (v.getId() == R.id.cancel) { // 取消
                popupWindowDmiss();
            }
            // Only the party name is read here; court and status were already set by earlier taps.
            // Resetting the page and isshuax makes the reply replace the list from page 1.
            if (v.getId() == R.id.search) { // 输入框查询
                dsr = editText.getText().toString();
                isshuax = true;
                page = 1;
                listwsla();
                popupWindowDmiss();
            }
        }
    };
    /**
     * 初始化popuwindow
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
