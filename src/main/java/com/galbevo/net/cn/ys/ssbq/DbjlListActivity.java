/*
 * Shows a paged, pull-to-refresh list of records for the "dbid" passed in the intent, with a
 * right-side popup that filters by status code, court code and party text. Each request goes out
 * through httpRequst with an integer tag, and httpResponse switches on that same tag to handle the
 * answer: 99 is the court list, 111 a page of records, 147 and 100 identity checks, and 102 to 104
 * follow-up actions. The fields page, Pagecount and isshuax are shared by the refresh and
 * load-more callbacks, listwsla and initlistview. isshuax is set when a request is issued and read
 * when its page arrives, deciding replace versus append. Each onResume triggers an auto refresh,
 * so returning to the screen always reloads page 1.
 */
package com.galbevo.net.cn.ys.ssbq;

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

public class DbjlListActivity extends BaseActivity implements View.OnClickListener{
    /**
     * 1-based page index sent with each list request; refresh, search and successful follow-up
     * actions reset it to 1, and only load-more increments it.
     */
    private int page = 1;
    private String pageSize = "20";
    /**
     * Total page count from the last tag-111 response; it stays 0 until the first page arrives, so
     * an early load-more sees 1 < 0 as false and reports no more data.
     */
    int Pagecount;
    /**
     * Read once from the launching intent and sent as "dbid" with every list request.
     */
    private String dbid;
    LinearLayout backLinearLayout, searchLinearLayout;//返回和搜索
    PtrClassicFrameLayout ptrClassicFrameLayout;
    ListView listView;

    SsbqListAdapter ssbqListAdapter;

    List<DzfySsbqJbxx> list = new ArrayList<>();
    private PopupWindow popupWindow;
    private LinearLayout selectfy, llTips, llAdd, layout_2;
    private ListView listfy;
    private EditText editText;
    private TextView search, cancel;
    private ViewTextView djt,dsh , shtg, ysa ,yla ,yja, shbtg;
    /**
     * clzt, dsr and fydm are sent as queryClzt, queryDsr and queryFydm; they start null and are
     * reset to empty strings each time the search window opens.
     */
    private String clzt,dsr,fydm,ajlb, spcx;
    private TextView addwsla,fymctextView;
    /**
     * True means the next tag-111 response replaces the list (refresh or new search); false means
     * it is appended (load more).
     */
    boolean isshuax;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dbjl_list);
        initView();
    }

    public void initView(){
        // Issued before the views are wired; its tag-147 answer can close this screen right away.
        checkIdFirst();
        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);
        listView = findViewById(R.id.listview);
        backLinearLayout = findViewById(R.id.back);
        searchLinearLayout = findViewById(R.id.search);
        llTips = findViewById(R.id.llTips);
        llAdd = findViewById(R.id.llAdd);
        backLinearLayout.setOnClickListener(this);
        searchLinearLayout.setOnClickListener(this);
        llAdd.setOnClickListener(this);
        dbid = getIntent().getStringExtra("dbid");
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        // Pull-down refresh always restarts from page 1 in replace mode.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                listwsla();
                isshuax = true;
            }
        });


        // Load-more advances only while pages remain: with Pagecount 3 it requests page 2, then 3,
        // and the next call finishes with loadMoreComplete(false).
        ptrClassicFrameLayout.setOnLoadMoreListener(() -> {

            if (page < Pagecount) {
                page++;
                listwsla();
                isshuax = false;
            } else {
                ptrClassicFrameLayout.loadMoreComplete(false);
            }

        });
    }
    /**
     * Identity check with no parameters; tag 147 makes a "false" flag open CheckIdActivity and
     * finish this one.
     */
    private void checkIdFirst() {
        Map<String, String> param = new HashMap<>();
        httpRequst("validate_zjhm", param, 147);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // 页面自动刷新
        ptrClassicFrameLayout.postDelayed(() -> ptrClassicFrameLayout.autoRefresh(true), 100);
    }


    /**
     * Builds one page request from the current page, the fixed pageSize of 20, dbid and the three
     * filter fields; the answer comes back under tag 111.
     */
    public void listwsla(){
        Map<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        param.put("pageSize", pageSize);
        param.put("dbid", dbid);
        param.put("queryFydm", fydm);
        param.put("queryDsr", dsr);
        param.put("queryClzt", clzt);
        httpRequst("ssbq_SsbqDbList", param, 111);


    }



    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch(msg.what){
            case 99:
            {
                try {


                    JSONObject resObject = new JSONObject(msg.obj.toString());
                    // Tag 99: the "rows" array is parsed into court entries and shown in the popup
                    // list.
                    initlistfy(new Gson().fromJson(resObject.getString("rows"), new TypeToken<List<BmFy>>() {
                    }.getType()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
                break;


            // Tag 111: Pagecount is stored before rows are parsed, so load-more limits follow the
            // latest response. On success initlistview ends the refresh and load-more indicators.
            // On any exception both are ended here, so neither stays spinning.
            case 111: {
                try {
                    JSONObject resObject = new JSONObject(msg.obj.toString());
                    Pagecount = resObject.getInt("Pagecount");
                    initlistview(new Gson().fromJson(resObject.getString("rows"), new TypeToken<List<DzfySsbqJbxx>>() {
                    }.getType()));
                } catch (Exception e) {
                    e.printStackTrace();
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
            }
            break;

            // Tag 147 (check on entry): a "false" flag sends the user to CheckIdActivity and
            // closes this screen; any other value leaves it open.
            case 147:
            {
                try {
                    JSONObject resObject = new JSONObject(msg.obj.toString());
                    String flag = resObject.getString("flag");

                    if (flag.equals("false")){
                        startActivity(new Intent(DbjlListActivity.this, CheckIdActivity.class));
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }
            break;
            // Tag 100: a "false" flag opens CheckIdActivity without finishing this screen;
            // otherwise WslaMainWebActivity is opened with an empty "ajbs".
            case 100:
            {
                try {
                    JSONObject resObject = new JSONObject(msg.obj.toString());
                    String flag = resObject.getString("flag");

                    if (flag.equals("false")){
                        startActivity(new Intent(DbjlListActivity.this, CheckIdActivity.class));
                    }else {
                        Intent intent = new Intent(DbjlListActivity.this, WslaMainWebActivity.class);
                        intent.putExtra("ajbs","");
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }
            break;

            // Tag 102: when "success" is "true", a toast is shown and page 1 is reloaded in
            // replace mode; otherwise only a failure toast is shown.
            case 102: {
                try {
                JSONObject resObject  = new JSONObject(msg.obj.toString());
                if (resObject.getString("success").equals("true")){
                    Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();
                    isshuax = true;
                    page = 1;
                    listwsla();
                }else {
                    Toast.makeText(this, "删除失败", Toast.LENGTH_SHORT).show();
                }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            // Tag 103: success reloads page 1 in replace mode, and failure shows the server's
            // "msg" text.
            case 103: {
                try {
                JSONObject resObject  = new JSONObject(msg.obj.toString());
                if (resObject.getString("success").equals("true")){
                    isshuax = true;
                    page = 1;
                    listwsla();
                }else {
                    Toast.makeText(this, resObject.getString("msg"), Toast.LENGTH_SHORT).show();

                }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            // Tag 104: the bizpaycode of the first entry in "data" is passed as "jfbh" to
            // WsjfActivity. Only JSONException is caught here, so an empty "data" array ends in an
            // uncaught index exception from get(0).
            case 104: {
                try {
                    JSONObject resObject  = new JSONObject(msg.obj.toString());
                    System.out.println(msg.obj.toString());
                    List data = new Gson().fromJson(resObject.getString("data"), new TypeToken<List<BmxtSaJbxx>>() {}.getType());
                    Intent intent = new Intent(DbjlListActivity.this, WsjfActivity.class);
                    intent.putExtra("jfbh",((BmxtSaJbxx) data.get(0)).getBizpaycode());

                    startActivity(intent);
                    data.addAll(data);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
            break;

            default:
                break;


        }


    }


    /**
     * On the first call this creates the adapter over the shared list field and attaches the row
     * click. Later calls reuse that adapter and either replace or append the rows according to
     * isshuax. Replace mode ends both the refresh and load-more indicators, while append mode ends
     * only load-more.
     */
    public void initlistview(List<DzfySsbqJbxx> mlist){
        if (ssbqListAdapter != null) {
            if (isshuax) {
                list.clear();
                list.addAll(mlist);
                ssbqListAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                list.addAll(mlist);
                ssbqListAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            ssbqListAdapter.notifyDataSetChanged();
        } else {
            // First page: the list is filled before the adapter is built, because the adapter is
            // constructed over this same list object.
            list.clear();
            list.addAll(mlist);
            ptrClassicFrameLayout.refreshComplete();
            ssbqListAdapter = new SsbqListAdapter(list,DbjlListActivity.this);//创建适配器
            listView.setAdapter(ssbqListAdapter);

            // Rows whose clzt is "0", "1" or "2" only show a toast; every other status opens
            // SsbqDetailActivity with that row's dbid.
            listView.setOnItemClickListener((parent, view, position, id) -> {
                String clzt = list.get(position).getClzt();
                if ("0".equals(clzt) || "1".equals(clzt) || "2".equals(clzt)){
                    Toast.makeText(DbjlListActivity.this, "不要问,问就是不能跳...", Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(DbjlListActivity.this, SsbqDetailActivity.class);
                    intent.putExtra("dbid",list.get(position).getDbid());

                    startActivity(intent);
                }
            });
        }
        // Registered again on every call, replacing the previous callback. The edit button opens
        // SsbqSqActivity only for rows whose ssbqType is "1".
        ssbqListAdapter.setOnclikItemAdapter((id, postion) ->{

            if (id == R.id.llEdit){

                if (list.get(postion).getSsbqType().equals("1")) {
                    Intent intent = new Intent(DbjlListActivity.this, SsbqSqActivity.class);
                    intent.putExtra("dbid",list.get(postion).getDbid());
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Payment info request for a case id; the answer is handled under tag 104.
     */
    private void cxjfInfo(String ajbs) {
        Map<String, String> param = new HashMap<>();
        param.put("ajbs",ajbs);
        param.put("lx","1");
        param.put("type","1");
        httpRequst("wsjf_info", param, 104);

    }

    /**
     * Submit request for a case id; the answer is handled under tag 103 and reloads the list on
     * success.
     */
    public void tjJbxx(String ajbs){
        Map<String, String> param = new HashMap<>();
        param.put("ajbs",ajbs);
        httpRequst("wsla_app_tjjbxx", param, 103);

    }

    /**
     * Delete request for a case id; the answer is handled under tag 102 and reloads the list on
     * success.
     */
    public void deleteJbxx(String ajbs){
        Map<String, String> param = new HashMap<>();
        param.put("ajbs",ajbs);
        httpRequst("wsla_delete_jbxx", param, 102);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add){
            checkId();
        }

        if (v.getId() == R.id.back){
            finish();
        }
        if (v.getId() == R.id.search){
            showSearchWindow();
        }
        if (v.getId() == R.id.llAdd){
            Intent intent = new Intent(DbjlListActivity.this, SsbqWebActivity.class);
            startActivity(intent);
        }

    }
    /**
     * Same identity endpoint as checkIdFirst, but tag 100 routes the answer to the open-form
     * branch.
     */
    private void checkId() {
        Map<String, String> param = new HashMap<>();
        httpRequst("validate_zjhm", param, 100);
    }


    /**
     * Requests the court list with no parameters; the answer comes back under tag 99.
     */
    public void listfy() {

        Map<String, String> param = new HashMap<>();
        httpRequst("select_fy", param, 99);

    }
    /**
     * Swaps the filter layout for the court list. Inside the click listener, list is this method's
     * parameter, not the record field. Picking a court stores its code in fydm, shows its
     * description, and switches back to the filter layout.
     */
    public void initlistfy(List<BmFy> list) {
        listfy.setVisibility(View.VISIBLE);
        layout_2.setVisibility(View.GONE);
        WslaFyAdapter ssfyadapter = new WslaFyAdapter(list, DbjlListActivity.this);
        listfy.setAdapter(ssfyadapter);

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
     * Each call builds a new popup and re-binds every filter view, so earlier selections are not
     * kept; the filters are also cleared first. The width is 80% of the screen, for example 1080
     * px gives 864 px, and the popup is anchored on the right edge at full height.
     */
    public void showSearchWindow() {

        dsr = "";
        fydm = "";
        clzt = "";
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int measuredwidth = (int) (dm.widthPixels * 0.8);
        popupWindow = new PopupWindow( measuredwidth , LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.window_wsla_search_list, null);
        popupWindow.setContentView(view);
        djt = (ViewTextView) view.findViewById(R.id.djt);
        dsh = (ViewTextView) view.findViewById(R.id.dsh);
        shtg = (ViewTextView) view.findViewById(R.id.shtg);
        ysa = (ViewTextView) view.findViewById(R.id.ysa);
        yla = (ViewTextView) view.findViewById(R.id.yla);
        yja = (ViewTextView) view.findViewById(R.id.yja);
        shbtg = (ViewTextView) view.findViewById(R.id.shbtg);
        listfy = (ListView) view.findViewById(R.id.listview);
        editText = (EditText) view.findViewById(R.id.edit_query);
        selectfy = (LinearLayout) view.findViewById(R.id.select_fy);
        cancel = (TextView) view.findViewById(R.id.cancel);
        search = (TextView) view.findViewById(R.id.search);
        layout_2 = (LinearLayout) view.findViewById(R.id.layout);
        fymctextView = (TextView) view.findViewById(R.id.fymc);
        listfy.setVisibility(View.GONE);
        layout_2.setVisibility(View.VISIBLE);
        initpopuwindow();
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PoponDismissListener());
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        // The page is dimmed to 0.4 while the popup is open; PoponDismissListener restores 1
        // however the popup closes.
        backgroundAlpha(0.4f);
    }

    /**
     * Restores full opacity on any dismiss, including a tap outside or the back key, because the
     * popup is focusable.
     */
    private class PoponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }




    public void popupWindowDmiss() {
        popupWindow.dismiss();
    }
    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // The alpha is applied to the whole activity window, not only to the content view.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Must run after showSearchWindow has looked up the views, since every field it uses is
     * assigned there.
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

    /**
     * The seven status buttons behave as one single-choice group. Tapping one toggles it and
     * unchecks the other six, and clzt is set to that button's code or to empty when it ends up
     * unchecked. The codes are djt "0", dsh "1", shbtg "2", shtg "3", ysa "4", yla "5" and yja
     * "6".
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.djt){
                djt.click();
                dsh.setchecked(false);
                shtg.setchecked(false);
                ysa.setchecked(false);
                yla.setchecked(false);
                yja.setchecked(false);
                shbtg.setchecked(false);
                if (djt.getChecked()){
                    clzt = "0";
                }else {
                    clzt = "";
                }

            }
            if (view.getId() == R.id.dsh){
                dsh.click();
                djt.setchecked(false);
                shtg.setchecked(false);
                ysa.setchecked(false);
                yla.setchecked(false);
                yja.setchecked(false);
                shbtg.setchecked(false);
                if (dsh.getChecked()){
                    clzt = "1";
                }else {
                    clzt = "";
                }
            }
            if (view.getId() == R.id.shtg){
                shtg.click();
                djt.setchecked(false);
                dsh.setchecked(false);
                ysa.setchecked(false);
                yla.setchecked(false);
                yja.setchecked(false);
                shbtg.setchecked(false);
                if (shtg.getChecked()){
                    clzt = "3";
                }else {
                    clzt = "";
                }

            }

            if (view.getId() == R.id.ysa){
                ysa.click();
                dsh.setchecked(false);
                shtg.setchecked(false);
                djt.setchecked(false);
                yla.setchecked(false);
                yja.setchecked(false);
                shbtg.setchecked(false);
                if (ysa.getChecked()){
                    clzt = "4";
                }else {
                    clzt = "";
                }

            }
            if (view.getId() == R.id.yla){
                yla.click();
                dsh.setchecked(false);
                shtg.setchecked(false);
                ysa.setchecked(false);
                djt.setchecked(false);
                yja.setchecked(false);
                shbtg.setchecked(false);
                if (yla.getChecked()){
                    clzt = "5";
                }else {
                    clzt = "";
                }

            }
            if (view.getId() == R.id.yja){
                yja.click();
                dsh.setchecked(false);
                shtg.setchecked(false);
                ysa.setchecked(false);
                yla.setchecked(false);
                djt.setchecked(false);
                shbtg.setchecked(false);
                if (yja.getChecked()){
                    clzt = "6";
                }else {
                    clzt = "";
                }

            }
            if (view.getId() == R.id.shbtg){
                shbtg.click();
                dsh.setchecked(false);
                shtg.setchecked(false);
                ysa.setchecked(false);
                yla.setchecked(false);
                yja.setchecked(false);
                djt.setchecked(false);
                if (shbtg.getChecked()){
                    clzt = "2";
                }else {
                    clzt = "";
                }

            }

            // Loads the court list; the popup shows it once the tag-99 response arrives.
            if (view.getId() == R.id.select_fy){
                listfy();
            }
            if (view.getId() == R.id.cancel){
                popupWindowDmiss();
            }
            // Reads the party text, resets to page 1 in replace mode, sends the filtered request
            // and closes the popup.
            if (view.getId() == R.id.search){

                dsr = editText.getText().toString();
                page = 1;
                isshuax = true;
                listwsla();
                popupWindowDmiss();

            }
        }
    };

}
