/*
 * Lists Professioner entries page by page from the special_list action, with pull-to-refresh,
 * load-more, an area filter chosen in a side popup, and three header links that open
 * RmTjzyActivity, HytjActivity and XztjActivity. onCreate sets up the views and requests the area
 * list under code 222, while a refresh posted 100 ms later issues the first special_list request
 * under code 111. httpResponse dispatches on that code: area rows fill areaList and list rows go
 * to setList. The fields page, Pagecount, isshuax and areaId carry the paging and filter state
 * between the refresh handler, the load-more listener and the popup, and each of these sets them
 * before getData.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galbevo.net.cn.easysolve.adapter.HzjgAdapter;
import com.galbevo.net.cn.easysolve.entity.Area;
import com.galbevo.net.cn.easysolve.entity.Professioner;
import com.galbevo.net.cn.easysolve.util.SelectedNavItem;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HzjgActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private LinearLayout llRmtj, llHytj, llXztj;
    /**
     * A single list instance is handed to HzjgAdapter when the adapter is first built; later
     * replies change it in place.
     */
    private List<Professioner> professioners = new ArrayList<>();
    /**
     * Filled by the 222 reply with a placeholder first; it is empty until that reply, so an early
     * popup shows no areas.
     */
    private List<Area> areaList = new ArrayList<>();
    private ImageView ivShaiXuan, ivBack;
    HzjgAdapter adapter;
    private RecyclerView RvLieBiao;
    private PopupWindow mPopWindow;
    private TextView tvSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hzjg);
        initViews();
        getArea();
    }

    /**
     * Area request with no parameters; its reply is picked out by code 222.
     */
    private void getArea() {
        Map<String, String> map = new HashMap<>();
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "area_list", map, 222);

    }

    /**
     * Sent as areaCode; it starts as null and stays so until an area is tapped in the popup.
     */
    private String areaId;

    /**
     * Requests one page of special_list using the current page, pageSize and areaId; unlike
     * HytjActivity, no lx parameter is sent.
     */
    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", pageSize);
        map.put("areaCode", areaId);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "special_list", map, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                JSONObject LawRuleObj;
                try {
                    LawRuleObj = new JSONObject(msg.obj
                            .toString());
                    List<Professioner> homeZhnList = new Gson().fromJson(LawRuleObj.getString("rows"), new TypeToken<List<Professioner>>() {
                    }.getType());
                    // Pagecount caps load-more: page is only advanced while it is below this
                    // value.
                    Pagecount = LawRuleObj.getInt("pageCount");
                    setList(homeZhnList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure only the indicator for the running mode is stopped; a
                    // failed load-more also takes page back by one, e.g. 4 to 3, so the next
                    // load-more retries page 4.
                    if (isshuax) {
                        ptrClassicFrameLayout.refreshComplete();
                    } else {
                        page -= 1;
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                }
                break;
            case 222:
                JSONObject obj;
                try {
                    obj = new JSONObject(msg.obj.toString());
                    List<Area> areaList1 = new Gson().fromJson(obj.getString("rows"), new TypeToken<List<Area>>() {
                    }.getType());
                    // Rebuilt from scratch on each reply: the placeholder Area with only a name is
                    // put at index 0, then the server rows follow, so server row k sits at
                    // position k+1 in the popup grid.
                    areaList.clear();
                    Area area1 = new Area();
                    area1.setName("全部");
                    areaList.add(area1);
                    areaList.addAll(areaList1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    int Pagecount;

    /**
     * With no adapter yet, rows are copied in and the adapter and item click are created once.
     * With an adapter, a refresh swaps all rows, scrolls to the first and stops both indicators; a
     * load-more appends, e.g. 10 + 10 = 20 rows, and stops only the load-more indicator.
     */
    private void setList(List<Professioner> list) {
        if (adapter != null) {
            if (isshuax) {
                professioners.clear();
                professioners.addAll(list);
                adapter.notifyDataSetChanged();
                listView.setSelection(0);
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                professioners.addAll(list);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }

        } else {
            ptrClassicFrameLayout.refreshComplete();
            professioners.clear();
            professioners.addAll(list);
            adapter = new HzjgAdapter(professioners, HzjgActivity.this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(HzjgActivity.this, ZhuanJiaDetailActivity.class);
                    // Position i maps straight to professioners, whose id is passed as the id
                    // extra to ZhuanJiaDetailActivity.
                    intent.putExtra("id", professioners.get(i).getId());
                    startActivity(intent);
                }
            });
        }

    }

    /**
     * page counts from 1; isshuax chooses replace (true) or append (false) in setList.
     */
    private int page = 1;
    private String pageSize = "10";
    boolean isshuax;

    PtrClassicFrameLayout ptrClassicFrameLayout;

    private void initViews() {
        listView = (ListView) findViewById(R.id.listView);
        llRmtj = (LinearLayout) findViewById(R.id.llRmtj);
        llHytj = (LinearLayout) findViewById(R.id.llHytj);
        llXztj = (LinearLayout) findViewById(R.id.llXztj);
        ivShaiXuan = (ImageView) findViewById(R.id.ivShaiXuan);
        ivBack = (ImageView) findViewById(R.id.ivBack);

        llRmtj.setOnClickListener(this);
        llHytj.setOnClickListener(this);
        llXztj.setOnClickListener(this);
        ivShaiXuan.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        // A pull-down, or the autoRefresh posted below, resets to page 1 in replace mode.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override

            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                isshuax = true;
                getData();
            }
        });

        // Posting the refresh 100 ms later sends the first list load through the same
        // onRefreshBegin path as a manual pull.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 100);

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override

            public void loadMore() {
                // With Pagecount 2, one load-more fetches page 2 and the next reports no more data
                // through loadMoreComplete(false); before the first reply Pagecount is 0 and
                // nothing is fetched.
                if (page < Pagecount) {
                    page += 1;
                    getData();
                    // Cleared after getData; the handling of the reply in httpResponse appends
                    // while this is false.
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each clickable id opens its own screen; the checks are independent ifs, and a view
        // matches at most one id.
        if (view.getId() == R.id.llRmtj) {
            Intent intent = new Intent(this, RmTjzyActivity.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.llHytj) {
            Intent intent = new Intent(this, HytjActivity.class);
            startActivity(intent);
        }
        if (view.getId() == R.id.llXztj) {
            Intent intent = new Intent(this, XztjActivity.class);
            startActivity(intent);
        }
        // Unlike HytjActivity, leaving here does not reset SelectedNavItem.
        if (view.getId() == R.id.ivBack) {
            finish();
        }
        if (view.getId() == R.id.ivShaiXuan) {
            showPopupWindow();
        }
    }

    /**
     * A fresh popup and AreaAdapter are built on each tap over the shared areaList; the popup is
     * 800 pixels wide, full height and focusable, and is shown at the right edge.
     */
    private void showPopupWindow() {

        final View popupView = LayoutInflater.from(this).inflate(R.layout.area_shaixuan, null);
        int width = 800;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        mPopWindow = new PopupWindow(popupView, width, height, true);
        mPopWindow.setContentView(popupView);
        RvLieBiao = (RecyclerView) popupView.findViewById(R.id.RvLieBiao);
        tvSelect = (TextView) popupView.findViewById(R.id.tvSelect);
        // The header always starts with the placeholder name, whatever area was picked before.
        tvSelect.setText("全部");
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        RvLieBiao.setLayoutManager(gridLayoutManager);
        final AreaAdapter myAdapter = new AreaAdapter(areaList, this);
        RvLieBiao.setAdapter(myAdapter);
        myAdapter.setOnAreaListListener(new AreaAdapter.AreaListener() {
            @Override
            public void onClick(int art, int position) {
                // Only taps reported with the tvArea id count; they set the area filter, reload
                // page 1 in replace mode and close the popup.
                if (art == R.id.tvArea) {
                    tvSelect.setText(areaList.get(position).getName());
                    SelectedNavItem.setSlectedNavItem(position);
                    myAdapter.notifyDataSetChanged();
                    areaId = areaList.get(position).getId();
                    isshuax = true;
                    page = 1;
                    getData();
                    mPopWindow.dismiss();
                }
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_alzy, null);
        // The dismiss listener undoes the dimming by restoring alpha 1.0, however the popup
        // closes.
        AlzyActivity.setBackgroundAlpha(this, 0.5f);//设置屏幕透明度

        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (HzjgActivity.this != null) {
                    AlzyActivity.setBackgroundAlpha(HzjgActivity.this, 1.0f);
                }
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.RIGHT, 0, 0);
    }

    private void getAreaList(String s) {
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("pageSize", "1000");
        map.put("areaCode", s);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "special_list", map, 111);
    }
}
