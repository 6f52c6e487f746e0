/*
 * Shows a paged list of cases fetched from the server, with pull-to-refresh, load-more, a keyword
 * search and a side filter panel. Every query goes through the inherited httpRequst with a numeric
 * request code. The reply comes back in httpResponse, which turns the JSON rows into entities with
 * Gson and, for case rows, passes them to setList. The fields page, Pagecount, isshuax and ajlx
 * are shared by all of these paths: callers set page and isshuax around each request, so setList
 * knows whether to replace the shown rows or append to them. The filter panel loads areas and
 * types, and closing the panel sends the chosen area and type as one filter query.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.AlckAdapter;
import com.galbevo.net.cn.easysolve.adapter.AreaAdapter;
import com.galbevo.net.cn.easysolve.adapter.SelectAdapter;
import com.galbevo.net.cn.easysolve.entity.Alzy;
import com.galbevo.net.cn.easysolve.entity.Area;
import com.galbevo.net.cn.easysolve.util.SelectedNavItem;
import com.galbevo.net.cn.easysolve.util.SelectedNavItemTwo;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 案例助手(列表)
 */

public class AlzyActivity extends BaseActivity implements View.OnClickListener{
    private ListView  lvAlzy,LvType;
    private LinearLayout llCpal,llTjal;
    /**
     * True when the next list reply should replace the shown rows (refresh, tab switch, search,
     * filter), and false when load-more should append it.
     */
    boolean isshuax;
    /**
     * The total page count. Responses to requests 111 and 888 set it, and load-more compares page
     * against it.
     */
    int Pagecount;
    /**
     * The selected tab, "1" or "2". It is sent as allx by list, filter and type requests.
     */
    private String ajlx = "1";
    private ImageView ivBack,ivSearch,ivShaiXuan;
    private TextView tvCpal,tvTjal,tvAll,tvSelect,ivQueren,cancel;
    AlckAdapter alckadapter;
    private EditText etAlck;
    /**
     * The keyword sent as xsmc with every paged list request. It is null until the search icon is
     * pressed, and after that it stays in use across refreshes and tab switches.
     */
    private String searchExample;
    /**
     * The list behind alckadapter. It is cleared and refilled in place and never reassigned, so
     * the adapter and the row-click handler read the same object.
     */
    private List<Alzy> alzyList = new ArrayList<>();
    /**
     * Areas from request 444, with a synthetic entry named 全部 at index 0. They are shown in the
     * filter panel's grid.
     */
    private List<Area> areaList = new ArrayList<>();
    /**
     * Types from request 555, with a synthetic 全部 entry at index 0. They are shown in the filter
     * panel's list.
     */
    private List<Area> typeList = new ArrayList<>();
    private List<Area> typeSelectList = new ArrayList<>();
    private List<String> stringList = new ArrayList<>();
    /**
     * The area and type last picked in the filter panel. They outlive the panel, so reopening it
     * shows the kept area, and the dismiss listener reads both.
     */
    private Area area,alzy;
    private PopupWindow mPopWindow;
    /**
     * Becomes true after a tap on the expander hides the area grid. The next tap shows the grid
     * again and resets it to false.
     */
    private boolean ok = false;
    private RecyclerView RvLieBiao;
    AreaAdapter myAdapter;
    private SelectAdapter adapter;
    /**
     * The 1-based page of the paged list. Every replacing request resets it to 1.
     */
    private int page = 1;
    private String pageSize = "10";
    private String count,dm;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Requests the areas at once so they are ready when the filter panel opens. The first case
     * list comes from the delayed auto-refresh set up in initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alzy);
        initViews();
        getArea();
    }
    /**
     * Asks for one page of cases of type allx, using the current page, page size and keyword. The
     * reply arrives in httpResponse as request code 111.
     */
    private void getCpal(String allx){
        Map<String,String> params = new HashMap<>();
        params.put("allx",allx);
        params.put("page", String.valueOf(page));
        params.put("pageSize", pageSize);
        params.put("xsmc", searchExample);
        String url = MyHttpDataHelp.yjbaseUrl + "/request.shtml";
        httpRequst(url, "altj_list",params,111);

    }
    /**
     * Each request code maps to one request. 111 is a paged list, 888 the filter result, 333 the
     * search result, 444 the area list, 555 the type list and 777 the type groups. A JSONException
     * is printed; a bad 111 response also ends the refresh or load-more, and any other leaves the
     * screen as it was.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // pageCount is read before rows, so a reply without rows still updates
                    // Pagecount before the JSONException is thrown.
                    Pagecount = jsonObject.getInt("pageCount");
                    List<Alzy> alzyList1 = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<Alzy>>() {
                    }.getType());
                    setList(alzyList1);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isshuax) {
                        ptrClassicFrameLayout.refreshComplete();
                    } else {
                        // After a failed append, page steps back so the next pull-up asks for the
                        // same page again. For example, if page 3 fails, page returns to 2 and the
                        // next load-more requests 3 once more.
                        page -= 1;
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                }
                break;
            // Filter results go through the same setList path and replace the list.
            case 888:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    count = jsonObject.getString("count");
                    List<Alzy> alzyList1 = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<Alzy>>() {
                    }.getType());
                    // Forcing isshuax true, page 1 and Pagecount 1 makes setList replace the rows.
                    // It also makes load-more stop at once, because page < Pagecount is 1 < 1,
                    // which is false.
                    isshuax = true;
                    page = 1;
                    Pagecount = 1;
                    setList(alzyList1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());

                    List<Alzy> alzyList1 = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<Alzy>>() {
                    }.getType());

                    setList(alzyList1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    count = jsonObject.getString("count");
                    // A count of "0" only shows a toast and returns, so the rows shown before the
                    // search stay on screen.
                    if(jsonObject.getString("count").equals("0")){
                        Toast.makeText(AlzyActivity.this,"暂无相关内容",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    List<Alzy> alzyList1 = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<Alzy>>() {
                    }.getType());
                    setList(alzyList1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 444:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<Area> alzyList1 = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<Area>>() {
                    }.getType());
                    // The list is cleared and refilled in place, so areaList stays the same object
                    // that showPopupWindow passes to AreaAdapter. The 全部 entry keeps index 0, so a
                    // grid position maps straight to an areaList index.
                    areaList.clear();
                    Area area = new Area();
                    area.setName("全部");
                    areaList.add(area);
                    areaList.addAll(alzyList1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 555:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<Area> alzyList1 = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<Area>>() {
                    }.getType());
                    typeList.clear();
                    Area area = new Area();
                    area.setDmms("全部");
                    typeList.add(area);
                    typeList.addAll(alzyList1);
                    // adapter is null until the filter panel or setTypeList has built one. After
                    // that it is told to redraw with the new types.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 666:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    count = jsonObject.getString("count");
                    List<Alzy> alzyList1 = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<Alzy>>() {
                    }.getType());
                    setList(alzyList1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 777:     //获取分组
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    count = jsonObject.getString("count");
                    List<Area> typeSelectList1 = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<Area>>() {
                    }.getType());
                    typeSelectList.clear();
                    // The leading 全部 entry carries the total count from the reply, and the groups
                    // follow it.
                    Area area = new Area();
                    area.setDmms("全部");
                    area.setCount(count);
                    typeSelectList.add(area);
                    typeSelectList.addAll(typeSelectList1);
                    setTypeList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }

    }
    /**
     * Rebinds the panel's type list to typeSelectList, so that a tap runs a filter query straight
     * away and closes the panel. It relies on showPopupWindow having run, since LvType and
     * mPopWindow are only assigned there.
     */
    private void setTypeList(){
        adapter = new SelectAdapter(typeSelectList,this,1,null);
        LvType.setAdapter(adapter);
        LvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                getSelectData(areaList.get(i).getId(),ajlx,typeList.get(i).getDm());
                SelectedNavItemTwo.setSlectedNavItem(i);
                adapter.notifyDataSetChanged();
                mPopWindow.dismiss();
            }
        });
    }
    /**
     * Once the adapter exists, isshuax chooses between replace and append. The first call builds
     * the adapter on alzyList and always replaces, whatever isshuax holds. A replace ends both the
     * refresh and the load-more indicators, so neither spinner stays up after a reset.
     */
    private void setList(List<Alzy> alzyList1){
        if(alckadapter != null){
            if (isshuax){
                alzyList.clear();
                alzyList.addAll(alzyList1);
                alckadapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();//刷新：刷新完成
                ptrClassicFrameLayout.loadMoreComplete(true);  //加载更多：加载更多完成
            }else {
                alzyList.addAll(alzyList1);
                alckadapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);  //加载更多：加载更多完成
            }
        } else {
            ptrClassicFrameLayout.refreshComplete();//刷新：刷新完成
            alzyList.clear();
            alzyList.addAll(alzyList1);
            // The adapter is built on alzyList. Later updates change alzyList and then call
            // notifyDataSetChanged.
            alckadapter = new AlckAdapter(alzyList,this);
            lvAlzy.setAdapter(alckadapter);
            lvAlzy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(AlzyActivity.this, AlzyDetailActivity.class);
                    // Opens the detail screen with the id of the tapped row, read from alzyList at
                    // that position.
                    intent.putExtra("id",alzyList.get(position).getId());
                    startActivity(intent);
                }
            });

        }
    }

    private void initViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        llCpal = (LinearLayout) findViewById(R.id.llCpal);
        llTjal = (LinearLayout) findViewById(R.id.llTjal);
        tvCpal = (TextView) findViewById(R.id.tvCpal);
        tvTjal = (TextView) findViewById(R.id.tvTjal);
        ivShaiXuan = (ImageView) findViewById(R.id.ivShaiXuan);
        lvAlzy = (ListView) findViewById(R.id.lvAlck);
        etAlck = (EditText) findViewById(R.id.etAlck);
        ivBack.setOnClickListener(this);
        llCpal.setOnClickListener(this);
        llTjal.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivShaiXuan.setOnClickListener(this);

        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        // Pulling down resets page to 1 and marks the reply as a replace before asking for the
        // current tab.
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() { //下拉刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                isshuax = true;
                getCpal(ajlx);
            }
        });
        // Starts a refresh 100 ms after setup, so page 1 of the current tab loads without a user
        // gesture.
        ptrClassicFrameLayout.postDelayed(new Runnable() { //自动刷新
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        },100);
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {   //上拉加载更多
            @Override
            public void loadMore() {
                // More is fetched only while page < Pagecount. With Pagecount 5 and page 5, it
                // calls loadMoreComplete(false) instead, which reports that no more data exists.
                // Pagecount starts at 0, so nothing is fetched before the first 111 reply.
                if(page < Pagecount){
                    page ++;
                    getCpal(ajlx);
                    isshuax = false;
                }else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

            }
        });

    }

    /**
     * The view id is tested once per branch. Each tab tap sets ajlx, reloads page 1 of that tab
     * and colors the tapped tab #E71919 and the other black.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.ivBack){
            finish();
        }
        if(v.getId() == R.id.llAlzy){
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

        }
        if(v.getId() == R.id.llCpal){
            ajlx = "1";
            page = 1;
            isshuax = true;
            getCpal("1");
            tvCpal.setTextColor(Color.parseColor("#E71919"));
            tvTjal.setTextColor(Color.parseColor("#000000"));
        }
        if(v.getId() == R.id.llTjal){
            ajlx = "2";
            page = 1;
            isshuax = true;
            getCpal("2");
            tvTjal.setTextColor(Color.parseColor("#E71919"));
            tvCpal.setTextColor(Color.parseColor("#000000"));
        }
        if(v.getId() == R.id.ivShaiXuan){
            showPopupWindow();
        }
        if (v.getId() == R.id.ivSearch){
            // The keyword is stored in a field, so it stays applied to later refreshes, load-more
            // and tab switches until the next search.
            searchExample = etAlck.getText().toString();
            page = 1;
            isshuax = true;
            getCpal(ajlx);
        }

    }
    /**
     * Sends an empty parameter map. The reply arrives as 444 and fills areaList.
     */
    private void getArea(){

        HashMap<String,String> params = new HashMap<>();
        String url = MyHttpDataHelp.yjbaseUrl + "/request.shtml";
        httpRequst(url, "area_list",params,444);
    }
    /**
     * 按关键字搜索案例
     */
    private void getSearch(){
        Map<String,String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pageSize", "500");
        params.put("xsmc", searchExample);
        String url = MyHttpDataHelp.yjbaseUrl + "/request.shtml";
        httpRequst(url, "altj_list",params,333);
    }
    /**
     * Builds a new 800-pixel-wide popup on each call and rebinds all its views, so RvLieBiao,
     * LvType, tvSelect and mPopWindow point at the newest panel. Types are requested for the kept
     * area, or with a null area code when no area has been picked yet.
     */
    private void showPopupWindow(){
        final View view1 = LayoutInflater.from(this).inflate(R.layout.pop_shaixuan, null);
        mPopWindow = new PopupWindow(view1, 800, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 显示的布局
        mPopWindow.setContentView(view1);
        LinearLayout llZhanKai = (LinearLayout) view1.findViewById(R.id.llZhanKai);
        RvLieBiao = (RecyclerView) view1.findViewById(R.id.RvLieBiao);
        ivQueren = (TextView) view1.findViewById(R.id.ivQueren);
        cancel  = (TextView) view1.findViewById(R.id.cancel);
        LvType  = (ListView) view1.findViewById(R.id.LvType);
        tvSelect = (TextView) view1.findViewById(R.id.tvSelect);
        if(area != null){
            tvSelect.setText(area.getName());
            getType(area.getId());
        }else {
            tvSelect.setText("全部");
            getType(null);
        }

        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,3);
        RvLieBiao.setLayoutManager(linearLayoutManager);
        myAdapter = new AreaAdapter(areaList,this);
        RvLieBiao.setAdapter(myAdapter);
        // The second callback argument is used as the index into areaList. Picking an area shows
        // its name and requests the types for that area, and the 555 reply then replaces typeList.
        myAdapter.setOnAreaListListener(new AreaAdapter.AreaListener() {
            @Override
            public void onClick(int position, int type) {
                area = areaList.get(type);
                tvSelect.setText(area.getName());
                SelectedNavItem.setSlectedNavItem(type);
                getType(area.getId());
                myAdapter.notifyDataSetChanged();
            }
        });

        adapter = new SelectAdapter(typeList,this,1,null);
        LvType.setAdapter(adapter);
        LvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A type tap only records the choice. The query runs when the panel closes.
                alzy = typeList.get(i);
                SelectedNavItemTwo.setSlectedNavItem(i);
                adapter.notifyDataSetChanged();

            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        ivQueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });

        llZhanKai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ok){
                    RvLieBiao.setVisibility(View.VISIBLE);
                    ok = false;
                }else{
                    RvLieBiao.setVisibility(View.GONE);
                    ok = true;
                }
            }
        });

        final View alzyView = LayoutInflater.from(this).inflate(R.layout.activity_alzy, null);
        // Dims the activity while the panel is open. The dismiss listener restores alpha 1.0.
        setBackgroundAlpha(this, 0.5f);//设置屏幕透明度
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        /**
         * 弹窗关闭时按所选条件查询
         */
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // A missing pick is sent as a null area code or type code. This covers a panel
                // closed before any choice was made.
                String areaId = null;
                if(null != area){
                    areaId = area.getId();
                }
                String lx = null;
                if(null != alzy){
                    lx = alzy.getDm();
                }
                // This runs on every dismissal, including the confirm button, so closing the panel
                // always sends a filter query (888) for the current tab.
                getSelectData(areaId,ajlx,lx);

                if (AlzyActivity.this != null) {
                    setBackgroundAlpha(AlzyActivity.this, 1.0f);//设置屏幕透明度
                }

            }
        });
        mPopWindow.showAtLocation(alzyView, Gravity.RIGHT, 0, 0);
    }

    /**
     * 获取筛选数据
     */
    private void getSelectData(String areaCode,String allx,String lx){
        // Always asks for page 1 with up to 500 rows, so a filter result is one page. Load-more
        // then has no further page to fetch.
        Map<String,String> params = new HashMap<>();
        params.put("allx", allx);
        params.put("areaCode", areaCode);
        params.put("dm", lx);
        params.put("page", "1");
        params.put("pageSize", "500");
        String url = MyHttpDataHelp.yjbaseUrl + "/request.shtml";
        httpRequst(url, "altj_list",params,888);
    }
    /**
     * Asks for the type groups of the current tab and the given area, up to 1000 in one page. The
     * reply, 555, refills typeList.
     */
    private void getType(String areaCode){
        Map<String,String> params = new HashMap<>();
        params.put("page", "1");
        params.put("allx", ajlx);
        params.put("areaCode", areaCode);
        params.put("pageSize", "1000");
        String url = MyHttpDataHelp.yjbaseUrl + "/request.shtml";
        httpRequst(url, "altj_list_group",params,555);
    }
    /**
     * Writes the alpha into the window's attributes and toggles FLAG_DIM_BEHIND. Exactly 1 clears
     * the dimming, and any other value, such as 0.5, adds it. setAttributes applies the changed
     * LayoutParams to the window.
     */
    public static void setBackgroundAlpha(Activity activity,float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else{
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);

    }

}
