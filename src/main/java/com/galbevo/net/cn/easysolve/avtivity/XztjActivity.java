/*
 * Lists organizations from the "org_list" request (lx "15") ten per page, with pull-to-refresh,
 * load-more and a side popup that filters by area. onCreate wires the views, whose posted
 * autoRefresh loads page one, and requests the area list under tag 222. Replies arrive in
 * httpResponse. Tag 111 goes to setList, where isshuax decides whether rows replace or extend
 * tjzyList, and tag 222 rebuilds areaList behind a leading "全部" entry. page, pagecount and isshuax
 * are shared by the refresh handler, the load-more listener, the area picker and the reply
 * handler.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.app.Activity;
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

public class XztjActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack, ivShaiXuan;
    /**
     * Total pages from the last org_list reply's pageCount; load-more stops once page reaches it.
     */
    int pagecount;
    RmtjAdapter adapter;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private ListView listView;
    private PopupWindow mPopWindow;
    private List<Tjzy> tjzyList = new ArrayList<>();
    private List<Area> areaList = new ArrayList<>();
    private RecyclerView RvLieBiao;
    private TextView tvSelect;
    /**
     * Sent as areaCode; it stays null until an area is picked, so the first requests carry a null
     * areaCode value.
     */
    private String areaId;
    private String areaName;
    /**
     * 1-based page number sent with the next org_list request; refresh and area selection set it
     * back to 1.
     */
    private int page = 1;
    /**
     * True when the pending org_list request is a refresh, so the reply replaces the list; false
     * means load-more, so rows are appended.
     */
    boolean isshuax;
    private String pageSize = "10";
    private String count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xztj);
        initViews();
        // The area reply comes under tag 222, apart from the list requests; until it arrives
        // areaList is empty and the popup grid has no items.
        getArea();
    }


    //获取区域
    private void getArea() {
        //初始化接口参数
        Map<String, String> paraMap = new HashMap<String, String>();
        //调用接口
        String params = MyHttpDataHelp.yjbaseUrl+"/request.shtml";
        httpRequst(params, "area_list", paraMap, 222);
    }

    //获取数据
    private void getData() {
        //初始化接口参数
        Map<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("page", String.valueOf(page));
        paraMap.put("pageSize", pageSize);
        paraMap.put("lx", "15");
        // The areaCode value is the id of the last area picked in the popup.
        paraMap.put("areaCode", areaId);
        //调用接口
        String params = MyHttpDataHelp.yjbaseUrl+"/request.shtml";
        httpRequst(params, "org_list", paraMap, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    JSONObject json_data = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<Tjzy> datas = gson.fromJson(json_data.getString("rows"), new TypeToken<List<Tjzy>>() {
                    }.getType());
                    // getInt throws if pageCount is missing, which lands in the catch below just
                    // like unreadable rows.
                    pagecount = json_data.getInt("pageCount");
                    setList(datas);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isshuax) {
                        ptrClassicFrameLayout.refreshComplete();
                    } else {
                        // A failed load-more undoes its page++ so the next pull asks for the same
                        // page again. For example, if page 3 fails, page goes back to 2 and the
                        // next loadMore requests 3.
                        page--;
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                }
                break;
            case 222:
                try {
                    JSONObject json_data = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<Area> datas = gson.fromJson(json_data.getString("rows"), new TypeToken<List<Area>>() {
                    }.getType());
                    // Clearing first keeps a repeated reply from duplicating entries. The "全部"
                    // item at index 0 gets only a name, so its id is never set here.
                    areaList.clear();
                    Area area = new Area();
                    area.setName("全部");
                    areaList.add(area);
                    areaList.addAll(datas);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setList(List<Tjzy> mlist) {
        // The first reply creates the adapter over tjzyList; later replies change that same list
        // in place and call notifyDataSetChanged.
        if (adapter != null) {
            if (isshuax){
                tjzyList.clear();
                tjzyList.addAll(mlist);
                adapter.notifyDataSetChanged();
                listView.setSelection(0);
                ptrClassicFrameLayout.refreshComplete();
                // After a refresh, load-more is turned on again, since the last load-more may have
                // reported no more pages.
                ptrClassicFrameLayout.loadMoreComplete(true);
            }else{
                tjzyList .addAll(mlist);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        } else {
            // The first reply ends the refresh started by the autoRefresh posted in initViews.
            tjzyList.clear();
            tjzyList .addAll(mlist);
            ptrClassicFrameLayout.refreshComplete();
            adapter = new RmtjAdapter(tjzyList,this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //传递参数跳转到新的界面
                    Intent intent = new Intent(XztjActivity.this, TjjgxxActivity.class);
                    intent.putExtra("id", tjzyList.get(position).getId());
                    startActivity(intent);
                }
            });
        }
    }

    private void initViews() {
        listView = findViewById(R.id.listView);
        ivBack = findViewById(R.id.ivBack);
        ivShaiXuan = findViewById(R.id.ivShaiXuan);
        ivBack.setOnClickListener(this);
        ivShaiXuan.setOnClickListener(this);
        //下拉刷新模块
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新
                page = 1;
                isshuax = true;
                getData();
            }
        });
        // A delay of 0 still posts the call, so autoRefresh runs after onCreate returns; it
        // triggers onRefreshBegin, which loads page 1.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 0);
        //上拉加载模块
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                //上拉加载更多
                if(page<pagecount){
                    page++;
                    getData();
                    // isshuax is switched to false so the reply is appended instead of replacing
                    // the list.
                    isshuax = false;
                }else{
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            // Going back resets the stored selection to 0, the position of the "全部" entry.
            SelectedNavItem.setSlectedNavItem(0);
            finish();
        }
        if (v.getId() == R.id.ivShaiXuan) {
            //弹出 筛选框
            showPopupWindow();
        }
    }

    //弹出 筛选框
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.area_shaixuan, null);
        // 800 pixels wide and full height; the true flag makes the popup focusable, so touches
        // outside it and the back key can dismiss it.
        mPopWindow = new PopupWindow(contentView, 800, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        //列表
        RvLieBiao = contentView.findViewById(R.id.RvLieBiao);
        tvSelect = contentView.findViewById(R.id.tvSelect);
        tvSelect.setText(areaName);
        // Areas are laid out three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        RvLieBiao.setLayoutManager(layoutManager);
        //设置一个适配器来管理数据到传递
        final AreaAdapter myAdapter = new AreaAdapter(areaList, this);
        RvLieBiao.setAdapter(myAdapter);
        //获取AreaAdapter 中ID和position
        myAdapter.setOnAreaListListener(new AreaAdapter.AreaListener() {
            @Override
            public void onClick(int id, int position) {
                switch (id) {
                    case R.id.tvArea://区域
                        // Picking an area stores its name and id, resets paging to page 1 in
                        // refresh mode and requests the filtered list. Dismissing the popup then
                        // restores the background through the listener below.
                        areaName = areaList.get(position).getName();
                        tvSelect.setText(areaList.get(position).getName());
                        SelectedNavItem.setSlectedNavItem(position);
                        myAdapter.notifyDataSetChanged();
                        areaId =  areaList.get(position).getId();
                        page = 1;
                        isshuax = true;
                        getData();
                        mPopWindow.dismiss();
                        break;
                }
            }
        });
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_alzy, null);
        //控制背景
        AlzyActivity.setBackgroundAlpha(this, 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        //添加脱焦事件  这里设计监听。将透明度改为 1
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Activity mActivity = XztjActivity.this;
                if (mActivity != null) {
                    AlzyActivity.setBackgroundAlpha(mActivity, 1.0f);
                }
            }
        });
        //设置PopupWindow显示样式
        mPopWindow.showAtLocation(parent, Gravity.RIGHT, 0, 0);
    }

    //获取区域列表
    private void getAreaList(String code) {
        //初始化接口参数
        Map<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("page", "1");
        paraMap.put("pageSize", "1000");
        paraMap.put("lx", "15");
        paraMap.put("areaCode", code);
        //调用接口
        String params = MyHttpDataHelp.yjbaseUrl+"/request.shtml";
        httpRequst(params, "org_list", paraMap, 111);
    }
}
