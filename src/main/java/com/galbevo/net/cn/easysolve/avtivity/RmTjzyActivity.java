/*
 * Shows a paged, pull-to-refresh list of org_list records filtered by area, with a side popup for
 * picking the area. onCreate wires the views and asks for the area list, and 100 ms later an
 * automatic refresh loads page 1. Each list reply comes back under code 111 and goes to setList,
 * which replaces the rows when isshuax is true (refresh or area pick) and appends them when it is
 * false (load-more). page and pagecount gate load-more, and the area list, with an 全部 entry first,
 * feeds the popup grid.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.AreaAdapter;
import com.galbevo.net.cn.easysolve.adapter.RmtjAdapter;
import com.galbevo.net.cn.easysolve.entity.Area;
import com.galbevo.net.cn.easysolve.entity.Tjzy;
import com.galbevo.net.cn.easysolve.util.SelectedNavItem;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RmTjzyActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private Intent intent;
    private ImageView ivBack;
    private ImageView ivShaiXuan;
    private TextView tvSelect;
    private PopupWindow mPopWindow;
    private RecyclerView RvLieBiao;
    private Dialog mWeiboDialog;
    /**
     * areaId is sent as areaCode and stays null until an area is picked, so the first loads send a
     * null areaCode; areaName fills the popup header.
     */
    private String areaName, areaId;
    /**
     * The adapter is built over this list, so setList changes it in place rather than replacing
     * it.
     */
    private List<Tjzy> tjzyList = new ArrayList<>();
    private List<Area> areaList = new ArrayList<>();
    RmtjAdapter adapter;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * One-based page sent with each request; refresh and area picks reset it to 1, load-more
     * raises it, and a failed load-more reply steps it back.
     */
    private int page = 1;
    private String pageSize = "10";

    boolean isshuax;
    private String count;
    /**
     * pageCount from the last list reply; it is 0 until the first reply, so load-more does nothing
     * before then.
     */
    int pagecount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rmtjjg);
        initViews();
        getArea();
    }

    private void getArea() {
        HashMap<String, String> maps = new HashMap<String, String>();
        // The last argument is the code whose reply httpResponse handles, here case 222.
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "area_list", maps, 222);
    }

    /**
     * Requests one page of org_list with lx 12 for the current page, page size and areaId; the
     * reply returns under code 111.
     */
    private void getData() {
        Map<String, String> maps = new HashMap<>();
        maps.put("page", String.valueOf(page));
        maps.put("pageSize", pageSize);
        maps.put("lx", "12");
        maps.put("areaCode", areaId);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "org_list", maps, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<Tjzy> tjzyList = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<Tjzy>>() {
                    }.getType());
                     pagecount = jsonObject.getInt("pageCount");
                    setList(tjzyList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only a load-more raises page before its request, so only then is it rolled
                    // back, and the next load-more asks for the same page; e.g. page 3 fails and
                    // page returns to 2.
                    if (!isshuax) {
                        page -= 1;
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<Area> bareaList = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<Area>>() {
                    }.getType());
                    // Rebuilt on each reply with a 全部 entry first whose id is never set here;
                    // picking it sends that unset id as areaCode.
                    areaList.clear();
                    Area area = new Area();
                    area.setName("全部");
                    areaList.add(area);
                    areaList.addAll(bareaList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * The first reply, while adapter is still null, fills the field list, creates the adapter over
     * it and attaches the row click handler. Later replies either replace the rows and scroll to
     * the top (refresh) or append them (load-more), then notify the adapter.
     */
    private void setList(List<Tjzy> tjzyList) {

        if (adapter != null) {
            if (isshuax) {
                this.tjzyList.clear();
                this.tjzyList.addAll(tjzyList);
                adapter.notifyDataSetChanged();
                listView.setSelection(0);
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                this.tjzyList.addAll(tjzyList);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        } else {
            this.tjzyList.clear();
            this.tjzyList.addAll(tjzyList);
            ptrClassicFrameLayout.refreshComplete();
            adapter = new RmtjAdapter(this.tjzyList, this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    intent = new Intent(RmTjzyActivity.this, TjjgxxActivity.class);
                    // Reads the field list that the adapter shows, so the position matches the
                    // tapped row.
                    intent.putExtra("id", RmTjzyActivity.this.tjzyList.get(position).getId());
                    startActivity(intent);
                }
            });
        }

    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivShaiXuan = (ImageView) findViewById(R.id.ivShaiXuan);
        ivBack.setOnClickListener(this);
        ivShaiXuan.setOnClickListener(this);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        ptrClassicFrameLayout.setLoadMoreEnable(true);

        // Pull-to-refresh and the posted autoRefresh both land here and restart from page 1 in
        // replace mode.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                isshuax = true;
                getData();
            }


        });
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 100);

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Loads the next page only while page is below pagecount; e.g. with pageCount 3
                // and page 3, loadMoreComplete(false) reports that nothing is left.
                if (page < pagecount) {
                    page++;
                    getData();
                    isshuax = false;
                } else {

                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ivBack.getId()) {
            SelectedNavItem.setSlectedNavItem(0);
            finish();
        }
        if (view.getId() == ivShaiXuan.getId()) {
            showPopupWindow();
        }
    }

    private void showPopupWindow() {
        //加载弹出框的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.area_shaixuan, null);
        // 800 px wide, full height, and focusable so it takes touches and the back key.
        mPopWindow = new PopupWindow(contentView, 800, ViewGroup.LayoutParams.MATCH_PARENT, true);
        /* 设置弹出窗口特征 */
        mPopWindow.setContentView(contentView);
        RvLieBiao = contentView.findViewById(R.id.RvLieBiao);
        tvSelect = contentView.findViewById(R.id.tvSelect);
        tvSelect.setText(areaName);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        RvLieBiao.setLayoutManager(gridLayoutManager);
        // The grid is built from areaList as it stands when the popup opens.
        AreaAdapter myAdapter = new AreaAdapter(areaList, this);
        RvLieBiao.setAdapter(myAdapter);
        myAdapter.setOnAreaListListener(new AreaAdapter.AreaListener() {
            @Override
            public void onClick(int viewId, int position) {
                if (viewId == R.id.tvArea) {
                    areaName = areaList.get(position).getName();
                    tvSelect.setText(areaList.get(position).getName());
                    SelectedNavItem.setSlectedNavItem(position);
                    myAdapter.notifyDataSetChanged();
                    areaId = areaList.get(position).getId();
                    // A new area restarts paging in replace mode and reloads before the popup
                    // closes.
                    page = 1;
                    isshuax = true;
                    getData();
                    mPopWindow.dismiss();
                }
            }
        });

        // 这里设置显示PopuWindow
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_alzy, null);
        // Dims the activity to half opacity while the popup is open; the dismiss listener sets it
        // back to 1.
        AlzyActivity.setBackgroundAlpha(this, 0.5f);
        //设置popWindow的显示和消失动画
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (RmTjzyActivity.this != null) {
                    //当popWindow消失的时候，将背景透明度改回来
                    AlzyActivity.setBackgroundAlpha(RmTjzyActivity.this, 1f);
                }
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.RIGHT, 0, 0);

    }

    /**
     * Same org_list request as getData but with the given areaCode in place of areaId; its reply
     * is handled under code 111.
     */
    private void getAreaList(String areaCode) {
        Map<String, String> maps = new HashMap<>();
        maps.put("page", String.valueOf(page));
        maps.put("pageSize", pageSize);
        maps.put("areaCode", areaCode);
        maps.put("lx", "12");
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "org_list", maps, 111);
    }

}
