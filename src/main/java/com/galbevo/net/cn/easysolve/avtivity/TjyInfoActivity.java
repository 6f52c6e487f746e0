/*
 * Shows a paged, pull-to-refresh list of Professioner rows with a filter popup for area, group
 * code and user type. Each filter change stores its value in a field and calls autoRefresh, whose
 * handler resets page to 1, sets isshuax and calls getSelectData, while load more steps page up to
 * pagecount. Replies come back through httpResponse by request code: 111 for the list, 222 for
 * areas and 333 for groups. setListTjy replaces the rows on a refresh and appends them on load
 * more, and the popup shows areaList and typeList, which the 222 and 333 replies fill.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.content.Intent;
import android.graphics.Color;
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
import com.galbevo.net.cn.easysolve.adapter.SelectNoCountAdapter;
import com.galbevo.net.cn.easysolve.adapter.TjyMoreAdapter;
import com.galbevo.net.cn.easysolve.entity.Area;
import com.galbevo.net.cn.easysolve.entity.Professioner;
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

public class TjyInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack, ivShaiXuan;
    private ListView listView;
    /**
     * Rows shown in listView. A refresh clears and refills this list in place, load more appends
     * to it, and item clicks index into it by position.
     */
    private List<Professioner> tjyList = new ArrayList<>();
    TjyMoreAdapter tjadapter;
    private PopupWindow mPopWindow;
    private ListView LvType;
    private RecyclerView RvLieBiao;
    /**
     * Areas for the popup grid. The 222 reply refills it with a 全部 entry at index 0, ahead of the
     * server rows.
     */
    private List<Area> areaList = new ArrayList<>();
    /**
     * Groups for the popup's type list. The 333 reply refills it with a leading entry whose dmms
     * is 全部, and the dm of a tapped row becomes a filter.
     */
    private List<Area> typeList = new ArrayList<>();
    private SelectNoCountAdapter adapter;
    /**
     * True while the area grid is collapsed. The field outlives each popup, so showPopupWindow
     * restores the same visibility on the next opening.
     */
    private boolean ok = false;
    private TextView tvAll, tvRmtjy, tvSjy;
    /**
     * Type filter held as the text 0, 1 or 2. setBg parses it to choose which of the three tabs is
     * highlighted.
     */
    private String userType = "0";
    private TextView tvSelect;
    /**
     * Area id sent as areaCode. It stays null until an area is tapped in the popup.
     */
    private String id_2;
    /**
     * Group code sent as dm. It stays null until a row in the type list is tapped.
     */
    private String dm;
    /**
     * Page number starting at 1. A refresh resets it to 1, load more increments it, and a
     * load-more reply that fails to parse steps it back.
     */
    private int page = 1;
    private String pageSize = "10";
    /**
     * Label of the chosen area. It is kept across popup openings so tvSelect shows the last
     * choice, and it starts as 全部.
     */
    private String areaName = "全部";
    PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * True when the pending list request is a refresh, which replaces the rows, and false for load
     * more, which appends them. setListTjy and the failure path both read it.
     */
    boolean isshuax;
    /**
     * Total page count from the last list reply. It is 0 before any reply arrives, so load more
     * sends nothing until then.
     */
    int pagecount;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tjy_info);
        // initViews only posts the first autoRefresh, so the area request below is sent before the
        // first list request.
        initViews();
        getArea();
    }

    /**
     * Requests the whole area list with no parameters. The reply is handled as code 222.
     */
    private void getArea() {
        Map<String, String> params = new HashMap<>();
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "area_list", params, 222);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Each branch reads the rows array as JSON text and turns it into a typed list with Gson.
        // Replies that fail JSON parsing are only logged, except for the list, whose failure path
        // also undoes the page step and ends both indicators.
        switch (msg.what) {
            case 111:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String rows = object.getString("rows");
                    Gson gson = new Gson();
                    List<Professioner> list = gson.fromJson(rows, new TypeToken<List<Professioner>>() {
                    }.getType());
                    // This is read after rows are parsed. A reply without pageCount throws here,
                    // so its rows are dropped and the catch path runs instead.
                    pagecount=object.getInt("pageCount");
                    setListTjy(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed load more steps back so the same page is asked for next time: page
                    // 3 fails and page returns to 2. A failed refresh leaves page at 1.
                    if (!isshuax) {
                        page -= 1;
                    }
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }

                break;
            case 222:
                try {

                    JSONObject object = new JSONObject(msg.obj.toString());
                    String rows = object.getString("rows");
                    Gson gson = new Gson();
                    List<Area> list = gson.fromJson(rows, new TypeToken<List<Area>>() {
                    }.getType());
                    // Clearing first makes a repeated reply replace the areas rather than
                    // duplicate them. Index 0 is always the added 全部 entry, whose id is never set
                    // here.
                    areaList.clear();
                    //设置区域列表
                    Area area = new Area();
                    area.setName("全部");
                    areaList.add(area);
                    areaList.addAll(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String rows = object.getString("rows");
                    Gson gson = new Gson();
                    List<Area> list = gson.fromJson(rows, new TypeToken<List<Area>>() {
                    }.getType());
                    typeList.clear();
                    Area area = new Area();
                    area.setDmms("全部");
                    typeList.add(area);
                    typeList.addAll(list);
                    // adapter stays null until the popup first opens, so a reply handled before
                    // then only fills typeList.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    private void setListTjy(List<Professioner> list) {
        // On the first result, the adapter and click listener are created. After that, a refresh
        // replaces the rows and load more appends them, and each path ends the indicator it
        // started.
        if (tjadapter != null) {
            if (isshuax) {
                tjyList.clear();
                tjyList.addAll(list);
                tjadapter.notifyDataSetChanged();
                // The replaced rows start from page 1 again, so the view jumps back to the top.
                listView.setSelection(0);
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                tjyList.addAll(list);
                tjadapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        } else {
            // Without an adapter, the rows replace the list whatever isshuax holds.
            tjyList.clear();
            tjyList.addAll(list);
            ptrClassicFrameLayout.refreshComplete();
            tjadapter = new TjyMoreAdapter(tjyList, this);
            listView.setAdapter(tjadapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(TjyInfoActivity.this, TjyDetailActivity.class);
                    // position indexes tjyList, the same list that was passed to the adapter.
                    intent.putExtra("id", tjyList.get(position).getId());
                    startActivity(intent);
                }

            });
        }
    }

    private void initViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivShaiXuan = (ImageView) findViewById(R.id.ivShaiXuan);
        listView = (ListView) findViewById(R.id.listView);
        ivBack.setOnClickListener(this);
        ivShaiXuan.setOnClickListener(this);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        // A pull-down and every filter change in the popup both arrive here through autoRefresh.
        // page goes back to 1, and isshuax marks the reply as a replacement.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                isshuax = true;
                getSelectData();
            }
        });
        // Posting with zero delay runs the first autoRefresh after onCreate has returned, rather
        // than inside it.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 0);
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Only pages below pagecount are requested. For example, with pagecount 3 and page
                // 3, nothing is sent and loadMoreComplete(false) ends load more.
                if (page < pagecount) {
                    page++;
                    getSelectData();
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            this.finish();
        }
        if (v.getId() == R.id.ivShaiXuan) {
            showPopupWindow();
        }
    }

    /**
     * Highlights the type tab whose index matches userType (0 tvAll, 1 tvRmtjy, 2 tvSjy) and gives
     * the other two the plain style. Any other value changes nothing. The three views exist only
     * after showPopupWindow has found them.
     */
    public void setBg(int i) {
        switch (i) {
            case 0:
                tvAll.setBackground(getResources().getDrawable(R.drawable.area_style_select));
                tvAll.setTextColor(Color.parseColor("#1A96ED"));
                tvRmtjy.setBackground(getResources().getDrawable(R.drawable.area_style));
                tvRmtjy.setTextColor(Color.parseColor("#aaA39E9E"));
                tvSjy.setBackground(getResources().getDrawable(R.drawable.area_style));
                tvSjy.setTextColor(Color.parseColor("#aaA39E9E"));
                break;
            case 1:
                tvRmtjy.setBackground(getResources().getDrawable(R.drawable.area_style_select));
                tvRmtjy.setTextColor(Color.parseColor("#1A96ED"));
                tvAll.setBackground(getResources().getDrawable(R.drawable.area_style));
                tvAll.setTextColor(Color.parseColor("#aaA39E9E"));
                tvSjy.setBackground(getResources().getDrawable(R.drawable.area_style));
                tvSjy.setTextColor(Color.parseColor("#aaA39E9E"));
                break;
            case 2:
                tvSjy.setBackground(getResources().getDrawable(R.drawable.area_style_select));
                tvSjy.setTextColor(Color.parseColor("#1A96ED"));
                tvAll.setBackground(getResources().getDrawable(R.drawable.area_style));
                tvAll.setTextColor(Color.parseColor("#aaA39E9E"));
                tvRmtjy.setBackground(getResources().getDrawable(R.drawable.area_style));
                tvRmtjy.setTextColor(Color.parseColor("#aaA39E9E"));
                break;
        }
    }

    /**
     * 筛选pop
     */
    private void showPopupWindow() {
        // Each opening asks for the groups again, with the reply refilling typeList. It then
        // inflates a new popup and restores its state from userType, areaName and ok.
        getType();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View customView = layoutInflater.inflate(R.layout.tjy_shaixuan, null);
        // The popup has a fixed width of 800 pixels and full height.
        mPopWindow = new PopupWindow(customView, 800, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(customView);
        LinearLayout llZhanKai = (LinearLayout) customView.findViewById(R.id.llZhanKai);
        RvLieBiao = (RecyclerView) customView.findViewById(R.id.RvLieBiao);
        LvType = (ListView) customView.findViewById(R.id.LvType);
        tvAll = (TextView) customView.findViewById(R.id.tvAll);
        tvRmtjy = (TextView) customView.findViewById(R.id.tvRmtjy);
        tvSjy = (TextView) customView.findViewById(R.id.tvSjy);
        tvSelect = (TextView) customView.findViewById(R.id.tvSelect);
        tvSelect.setText(areaName);
        // setBg parses userType, so it must stay one of the three digit strings.
        setBg(Integer.valueOf(userType));
        RvLieBiao.setVisibility(ok ? View.GONE : View.VISIBLE);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab stores its type and refreshes the list at once. The popup stays open so
                // other filters can still be set.
                userType = "0";
                ptrClassicFrameLayout.autoRefresh(true);
                setBg(Integer.valueOf(userType));
            }
        });
        tvRmtjy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userType = "1";
                ptrClassicFrameLayout.autoRefresh(true);
                setBg(Integer.valueOf(userType));
            }
        });
        tvSjy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userType = "2";
                ptrClassicFrameLayout.autoRefresh(true);
                setBg(Integer.valueOf(userType));
            }
        });
        // The area grid shows three areas per row.
        GridLayoutManager layoutManager = new GridLayoutManager(TjyInfoActivity.this, 3);
        RvLieBiao.setLayoutManager(layoutManager);
        AreaAdapter myAdapter = new AreaAdapter(areaList, this);
        RvLieBiao.setAdapter(myAdapter);
        adapter = new SelectNoCountAdapter(typeList, this);
        LvType.setAdapter(adapter);
        LvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击界面之后获取
                dm = typeList.get(position).getDm();
                ptrClassicFrameLayout.autoRefresh(true);
                SelectedNavItemTwo.setSlectedNavItem(position);
                adapter.notifyDataSetChanged();
                mPopWindow.dismiss();

            }
        });
        //设置地区列表的点击事件
        myAdapter.setOnAreaListListener(new AreaAdapter.AreaListener() {
            @Override
            public void onClick(int id, int position) {
                //点击界面之后获取
                switch (id) {
                    // Only taps on the tvArea view count. The area's name goes to tvSelect and
                    // areaName, its id becomes areaCode, and the list refreshes while the popup
                    // stays open.
                    case R.id.tvArea:
                        tvSelect.setText(areaList.get(position).getName());
                        SelectedNavItem.setSlectedNavItem(position);
                        myAdapter.notifyDataSetChanged();
                        areaName = areaList.get(position).getName();
                        id_2 = areaList.get(position).getId();
                        ptrClassicFrameLayout.autoRefresh(true);

                        break;
                    default:
                        break;
                }

            }
        });
        llZhanKai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the area grid between shown and hidden. ok keeps the new state for the
                // next opening.
                if (ok) {
                    RvLieBiao.setVisibility(View.VISIBLE);
                    ok = false;
                } else {
                    RvLieBiao.setVisibility(View.GONE);
                    ok = true;
                }
            }
        });
        /**
         * 设置背景昏暗
         */
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_alzy, null);
        // Dims the activity to half alpha while the popup is showing. The dismiss listener below
        // sets it back to full alpha.
        AlzyActivity.setBackgroundAlpha(this, 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TjyInfoActivity.this != null) {
                    AlzyActivity.setBackgroundAlpha(TjyInfoActivity.this, 1f);
                }
            }
        });
        // The popup is placed against the right edge with no offset.
        mPopWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
    }

    /**
     * Sends the current page together with all three filters. The filters go through a refresh,
     * which starts again from page 1 and replaces the list.
     */
    private void getSelectData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", "10");
        params.put("areaCode", id_2);
        params.put("dm", dm);
        params.put("userType", userType);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "user_list", params, 111);
    }

    /**
     * Fetches every group in a single page by asking for up to 5000 rows. The reply is handled as
     * code 333.
     */
    private void getType() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("allx", "1");
        params.put("pageSize", "5000");//查询所有
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "altj_list_group", params, 333);
    }
}
