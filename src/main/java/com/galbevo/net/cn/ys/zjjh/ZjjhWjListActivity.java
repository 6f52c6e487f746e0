/*
 * Shows a paged list of files for the id passed in the starting Intent, and opens a viewer for the
 * tapped file based on its extension. getZjjhWj posts the current page and page size to
 * "zjjh_wjList". httpResponse parses the "rows" array with Gson and hands it to setList, which
 * creates the adapter on the first load, replaces the rows on pull-to-refresh, or appends a page
 * on load-more. The fields page, Pagecount and isshuax carry paging state between the refresh and
 * load-more handlers and setList. Image extensions open ZjjhJpgActivity and pdf opens
 * ZjjhPdfShowActivity.
 */
package com.galbevo.net.cn.ys.zjjh;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.zjjh.adapter.ZjjhWjAdapter;
import com.galbevo.net.cn.ys.zjjh.model.DzfyZjjhWj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZjjhWjListActivity extends BaseActivity{
    private LinearLayout back;
    private ListView listview;
    /**
     * Backs the adapter. setList either clears and refills this same list or appends to it, and
     * the click listener reads it by position.
     */
    private ArrayList<DzfyZjjhWj> dzfyZjjhWjs =new ArrayList<>();
    /**
     * 1-based page number sent with each request. It is reset to 1 on pull-to-refresh and
     * incremented on load-more.
     */
    private int page=1;
    private String  pageSize="20";
    /**
     * Page count from the last response's "Pagecount". optInt gives 0 when the key is absent, and
     * then load-more never advances, since page 1 is not below 0.
     */
    int     Pagecount;
    PtrClassicFrameLayout ptrClassicFrameLayout ;
    ZjjhWjAdapter adapter;
    /**
     * Set to true by a pull-to-refresh request and to false by a load-more request. setList uses
     * it to choose between replacing and appending rows.
     */
    boolean isshuax;
    private String id_2;
    private String wjmc;
    private String zjjhid;
    private String zjid;
    private String wjmcHzm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zjjh_wj_list);
        Intent intent=getIntent();
        // The "id" extra is sent as "zjid" in every list request.
        id_2=intent.getStringExtra("id");
        initViews();
    }
    private void getZjjhWj() {
        Map<String,String> paraMap= new HashMap<>();
        paraMap.put("zjid",id_2);
        paraMap.put("page",String.valueOf(page));
        paraMap.put("pageSize",pageSize);
        // httpResponse only acts on msg.what 111, the code passed here.
        httpRequst("zjjh_wjList", paraMap, 111);
    }
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if(msg.what==111)
        {
            try {
                JSONObject result= null;
                result = new JSONObject(msg.obj.toString());
                Pagecount=result.optInt("Pagecount");
                result.getString("rows");
                Gson gson = new Gson();
                System.out.println(result.getString("rows"));
                // The "rows" string is parsed as a JSON array of DzfyZjjhWj. A missing "rows"
                // throws JSONException before setList runs.
                List<DzfyZjjhWj> zjjhlist = gson.fromJson(result.getString("rows"), new TypeToken<List<DzfyZjjhWj>>(){}.getType());
                setList(zjjhlist);
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure, both the refresh and the load-more indicators are still
                // finished, so the list does not stay in a loading state.
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        }
    }

    private void setList(List<DzfyZjjhWj> zjjhlist) {
        // adapter is null only until the first response arrives, so the else branch handles the
        // initial load.
        if (adapter!=null){
            if(isshuax){
                dzfyZjjhWjs.clear();
                dzfyZjjhWjs.addAll(zjjhlist);
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
                // After a refresh, a new adapter is built over the refilled list and set on the
                // ListView.
                adapter=new ZjjhWjAdapter(dzfyZjjhWjs,ZjjhWjListActivity.this);
                listview.setAdapter(adapter);
            }else {
                // Load-more: the new page is added after the rows already shown.
                dzfyZjjhWjs.addAll(zjjhlist);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        }else{
            dzfyZjjhWjs.clear();
            dzfyZjjhWjs.addAll(zjjhlist);
            ptrClassicFrameLayout.refreshComplete();
            adapter=new ZjjhWjAdapter(dzfyZjjhWjs,ZjjhWjListActivity.this);
            listview.setAdapter(adapter);
        }
        // The listener is set again on each response. It reads dzfyZjjhWjs at click time, so
        // positions match the rows currently in the list.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                wjmc=dzfyZjjhWjs.get(position).getWjlj();
                zjjhid=dzfyZjjhWjs.get(position).getId();
                zjid=dzfyZjjhWjs.get(position).getZjid();
                wjmcHzm = "";
                if (wjmc != null && wjmc.length() > 0) {
                    // For "scan.Tif", lastIndexOf gives 4 and the length is 8, so "Tif" becomes
                    // "tif". For "scan." the dot is the last character, so wjmcHzm stays empty and
                    // no activity opens.
                    int i = wjmc.lastIndexOf('.');
                    if (i > -1 && i < (wjmc.length() - 1)) {
                        wjmcHzm = wjmc.substring(i + 1).toLowerCase(Locale.ROOT);
                    }
                }
                // The extension is lowercased above, so "JPG" opens as "jpg". jpg, tif, jpeg, png
                // and bmp all open ZjjhJpgActivity with the same two extras.
                if (wjmcHzm.equals("jpg")){
                    Intent mphoto=new Intent(ZjjhWjListActivity.this,ZjjhJpgActivity.class);
                    mphoto.putExtra("zjjhid",zjjhid);
                    mphoto.putExtra("zjid",zjid);
                    startActivity(mphoto);
                }else if(wjmcHzm.equals("tif")) {
                    Intent mphoto = new Intent(ZjjhWjListActivity.this, ZjjhJpgActivity.class);
                    mphoto.putExtra("zjjhid", zjjhid);
                    mphoto.putExtra("zjid", zjid);
                    startActivity(mphoto);
                }else if(wjmcHzm.equals("jpeg")){
                    Intent mphoto=new Intent(ZjjhWjListActivity.this,ZjjhJpgActivity.class);
                    mphoto.putExtra("zjjhid",zjjhid);
                    mphoto.putExtra("zjid",zjid);
                    startActivity(mphoto);
                }else if(wjmcHzm.equals("png")){
                    Intent mphoto=new Intent(ZjjhWjListActivity.this,ZjjhJpgActivity.class);
                    mphoto.putExtra("zjjhid",zjjhid);
                    mphoto.putExtra("zjid",zjid);
                    startActivity(mphoto);
                }else if(wjmcHzm.equals("bmp")){
                    Intent mphoto=new Intent(ZjjhWjListActivity.this,ZjjhJpgActivity.class);
                    mphoto.putExtra("zjjhid",zjjhid);
                    mphoto.putExtra("zjid",zjid);
                    startActivity(mphoto);
                }else if(wjmcHzm.equals("pdf")){
                    Intent dzfyvidiowebviewhtml=new Intent(ZjjhWjListActivity.this,ZjjhPdfShowActivity.class);
                    dzfyvidiowebviewhtml.putExtra("zjjhid",zjjhid);
                    dzfyvidiowebviewhtml.putExtra("zjid",zjid);
                    startActivity(dzfyvidiowebviewhtml);
                }
            }
        });
    }
    private void initViews() {
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);

        listview=(ListView)findViewById(R.id.listview);
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        /**********************分页加载*****************************/
        getZjjhWj();
        // Enables the load-more footer. The first page request has already been sent just above.
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 下拉刷新
                page=1;
                // A refresh starts over from page 1 and sets isshuax, so setList replaces the list
                // instead of appending to it.
                getZjjhWj();
                isshuax=true;

            }
        });
        //设置加载更多监听

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // With Pagecount 3, successive load-mores request pages 2 and 3. At page 3 this
                // test fails, and loadMoreComplete(false) ends further loading.
                if (page<Pagecount){
                    // 上拉加载
                    page++;
                    getZjjhWj();
                    isshuax=false;

                }else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
        /**********************分页加载*****************************/
    }
}
