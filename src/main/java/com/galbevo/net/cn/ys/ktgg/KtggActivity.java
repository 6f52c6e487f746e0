/*
 * Shows a paged, pull-to-refresh list of announcement rows with a search popup and a detail popup.
 * A refresh or search resets page to 1 and calls listKtgg, and scrolling to the end advances page
 * through the load-more listener. Requests go out through the base class's httpRequst and come
 * back in httpResponse, tagged 111 for list pages and 222 for the court list. The shared isshuax
 * flag decides whether a page replaces the rows or is appended to them. The search popup's chosen
 * court (fydm) and date (selectday) persist in fields and are sent with every later page request.
 */
package com.galbevo.net.cn.ys.ktgg;

import android.icu.util.Calendar;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.model.BmFy;
import com.galbevo.net.cn.ys.wsla.adapter.WslaFyAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KtggActivity extends BaseActivity implements View.OnClickListener {
    // 返回和搜索按钮
    private LinearLayout llBack;
    private LinearLayout llSearch;
    private LinearLayout layout_2;
    // 下拉刷新、上拉加载框架
    PtrClassicFrameLayout ptrClassicFrameLayout;
    // 列表
    private ListView listview;
    private ListView listViewFy;
    private TextView tvFymc;
    // 开庭公告实体
    private ArrayList<KtggEntity> ktggEntities = new ArrayList<>();
    // 自定义适配器
    KtggAdapter adapter;
    // 搜索弹框
    private PopupWindow popupWindow;
    /**
     * One-based page number: set to 1 by refresh and search, incremented by load-more, and
     * decremented again when that page's reply fails to parse.
     */
    private int page = 1;
    /**
     * Sent to the server unchanged as the string "20".
     */
    private String pageSize = "20";
    /**
     * Set only when a court row is tapped in the search popup; until then it is null and goes into
     * the request map as null.
     */
    private String fydm;
    /**
     * Written by the court picker and shown in the search popup. Tapping a list row sets it only
     * while the detail popup is filled.
     */
    private String fymc;
    /**
     * Holds the picker's "year-month-day" text, which is shown again when the popup reopens and
     * sent as startDate; it stays null until a date is picked.
     */
    private String selectday;
    /**
     * Page total from the last parsed list reply, and 0 before any reply arrives; load-more
     * compares page against it.
     */
    int Pagecount;
    private String ahqc;
    private String ggnr;
    private String cbr;
    // 是否为刷新（否则为加载更多）
    boolean isshuax;
    private String spinnerStr1;
    private String spinnerStr2;
    private String spinnerStr3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktgg_list);
        initViews();

    }

    /*
    加载视图
     */
    private void initViews() {
        llBack = (LinearLayout) findViewById(R.id.back);
        llSearch = (LinearLayout) findViewById(R.id.search);
        listview = (ListView) findViewById(R.id.listview);
        llBack.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        // Lets the footer call loadMore when the list is scrolled to its end.
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull restarts at page 1 so that the reply replaces the rows instead of adding
                // to them.
                page = 1;
                listKtgg();
                isshuax = true;
            }
        });
        // 自动刷新
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 100);
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {


                // Example: with Pagecount 3, page values 1 and 2 fetch the next page, while page 3
                // ends loading.
                if (page < Pagecount) {
                    page++;
                    listKtgg();
                    isshuax = false;

                } else {
                    // Passing false tells the footer that no further pages exist.
                    ptrClassicFrameLayout.loadMoreComplete(false);

                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
        if (v.getId() == R.id.search) {
            showSearchWindow();
        }


    }

    /*
    显示搜索的弹框
     */
    private void showSearchWindow() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float logDensity = metrics.density;
        // The popup takes 80% of the screen width, so a 1080-pixel-wide screen gives 864.
        int windowWidth = (int) (metrics.widthPixels * .80);

        // The popup fills the full height and is later anchored to the right edge as a side panel.
        popupWindow = new PopupWindow(windowWidth, WindowManager.LayoutParams.FILL_PARENT);
        // 加载项目布局
        LayoutInflater inflater = LayoutInflater.from(this);
        View pView = inflater.inflate(R.layout.window_ktgg_search_list, null);
        popupWindow.setContentView(pView);
        LinearLayout llfy = (LinearLayout) pView.findViewById(R.id.select_fy);
        TextView tv_sj = pView.findViewById(R.id.sj);
        // 搜索按钮
        TextView tvSearch = (TextView) pView.findViewById(R.id.search);
        TextView tvCancel = (TextView) pView.findViewById(R.id.cancel);
        // These fields are reassigned for each new popup, and initlistfy works on them, so they
        // must belong to the popup that is showing.
        tvFymc = (TextView) pView.findViewById(R.id.fymc);
        layout_2 = (LinearLayout) pView.findViewById(R.id.layout);


        listViewFy = (ListView) pView.findViewById(R.id.listview);

        // Prefills the date and court chosen in an earlier search.
        tv_sj.setText(selectday);
        tvFymc.setText(fymc);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A search restarts at page 1 as a refresh, so its reply replaces the current
                // rows.
                isshuax = true;
                page = 1;
                listKtgg();
                popupWindow.dismiss();
            }
        });

        tv_sj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from zero, so 1 is added to match the picker's one-based
                // months.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                DatePicker picker = new DatePicker(KtggActivity.this);
                picker.setCanceledOnTouchOutside(true);
                picker.setUseWeight(true);                                                          //设置使用权重
                picker.setTopPadding(ConvertUtils.toPx(KtggActivity.this, 10));                      //设置顶部内边距
                picker.setRangeEnd(2111, 1, 11);
                // The range starts today, so dates before today cannot be picked.
                picker.setRangeStart(year, month, day);

                picker.setSelectedItem(year, month, day);
                picker.setResetWhileWheel(false);                                                   //关闭滚动联动
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        tv_sj.setText(year + "-" + month + "-" + day);
                        // The field is read back from the label, so the two always match.
                        selectday = tv_sj.getText().toString();
                    }
                });
                // While scrolling, the title shows the date the wheels currently point at.
                picker.setOnWheelListener(new DatePicker.OnWheelListener() {
                    @Override
                    public void onYearWheeled(int index, String year) {
                        picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());

                    }

                    @Override
                    public void onMonthWheeled(int index, String month) {
                        picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());

                    }

                    @Override
                    public void onDayWheeled(int index, String day) {
                        picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
                    }
                });
                picker.show();
            }
        });

        // Tapping the court row fetches the court list, and the reply (tag 222) fills the list
        // inside this popup.
        llfy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listfy();
            }
        });


        // 设置点击屏幕其它地方弹出框消失
        popupWindow.setFocusable(true);
        // Dismissing the popup, including by tapping outside it, restores full opacity.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismess中恢复透明度
                backgroundAlpha(1f);
            }
        });
        //显示弹窗的位置
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        // Dims the activity window to 40% opacity while the popup is open.
        backgroundAlpha(0.4f);
    }

    /*
    请求网络获取开庭公告数据
     */
    private void listKtgg() {
        // The page request uses the search popup's current filters along with the paging values.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("pageSize", pageSize);
        params.put("fydm", fydm);
        params.put("startDate", selectday);

        // The reply comes back to httpResponse with what == 111.
        httpRequst("ktgg_list", params, 111);

    }

    /*
    法院
     */
    private void listfy() {
        Map<String, String> params = new HashMap<>();

        // No parameters are sent, and the reply arrives with what == 222.
        httpRequst("select_fy", params, 222);

    }

    public void backgroundAlpha(float f) {
        // The alpha change applies to the whole activity window behind the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /*
    开庭公告详情
     */
    private void showDetailWindow() {
        // The size is fixed at 1000 by 700 pixels, whatever the screen size.
        popupWindow = new PopupWindow(1000, 700);

        // 加载项目布局
        LayoutInflater inflater = LayoutInflater.from(this);
        View pView = inflater.inflate(R.layout.window_ktgg_detail, null);
        popupWindow.setContentView(pView);

        TextView tvAhqc = (TextView) pView.findViewById(R.id.tvAhqc);
        TextView tvContent = (TextView) pView.findViewById(R.id.tvContent);
        TextView tvCourt = (TextView) pView.findViewById(R.id.tvCourt);
        TextView tvCbr = (TextView) pView.findViewById(R.id.tvCbr);


        tvAhqc.setText(ahqc);
        // Four leading spaces indent the first line of the content.
        tvContent.setText("    " + ggnr);
        // At this point fymc holds the tapped row's value, which the item click sets just before
        // this call.
        tvCourt.setText(fymc);
        tvCbr.setText(cbr);


        // 设置点击屏幕其它地方弹出框消失
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismess中恢复透明度
                backgroundAlpha(1f);
            }
        });
        //显示详情的弹窗的位置
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.4f);
    }

    /**
     * The reply is matched to its request by what: 111 for a list page and 222 for the court list.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    System.out.println(msg.obj.toString());
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // A reply without Pagecount or rows throws JSONException and goes to the error
                    // branch below.
                    Pagecount = jsonObject.getInt("Pagecount");
                    List<KtggEntity> ktggEntities = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<KtggEntity>>() {
                    }.getType());
                    // 判断适配器是否已创建
                    if (null == adapter) {
                        // The very first reply copies rows into the field list and builds the
                        // adapter, whatever the value of isshuax.
                        this.ktggEntities.clear();
                        this.ktggEntities.addAll(ktggEntities);
                        initList();
                    } else {
                        // The refresh or search path replaces the rows, and the load-more path
                        // appends to them.
                        if (isshuax) {
                            /*
                            刷新则用新数据替换原有数据
                             */
                            this.ktggEntities.clear();
                            this.ktggEntities.addAll(ktggEntities);

                            adapter.notifyDataSetChanged();

                            // Both indicators are reset, so a refresh after "no more pages"
                            // enables load-more again.
                            ptrClassicFrameLayout.refreshComplete();
                            ptrClassicFrameLayout.loadMoreComplete(true);

                        } else {
                            /*
                             没有刷新则在原有的基础上添加上新加载的数据
                             */
                            this.ktggEntities.addAll(ktggEntities);
                            adapter.notifyDataSetChanged();
                            // Re-enables the footer so that the next page can be requested.
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On failure the matching indicator is stopped; a failed load-more rolls page
                    // back, for example from 3 to 2, so the next attempt asks for page 3 again.
                    if (isshuax) {
                        ptrClassicFrameLayout.refreshComplete();
                    } else {
                        page--;
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                    Toast.makeText(this, "服务器异常", Toast.LENGTH_SHORT).show();
                }


                break;
            case 222:
                try {
                    // A court-list reply that fails to parse is only logged, and the list stays
                    // hidden.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<BmFy> entities = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<BmFy>>() {
                    }.getType());

                    initlistfy(entities);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }


    }

    private void initlistfy(List<BmFy> entities) {
        // Replaces the popup's form with the court list until a court is picked.
        listViewFy.setVisibility(View.VISIBLE);
        layout_2.setVisibility(View.GONE);
        WslaFyAdapter fyAdapter = new WslaFyAdapter(entities, this);
        listViewFy.setAdapter(fyAdapter);
        listViewFy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The court code goes into later requests, and the name is shown on the form.
                fydm = entities.get(position).getDm();
                tvFymc.setText(entities.get(position).getDmms());
                fymc = entities.get(position).getDmms();
                listViewFy.setVisibility(View.GONE);
                layout_2.setVisibility(View.VISIBLE);


            }
        });
    }

    /*
    加载开庭公告列表
     */
    private void initList() {
        // On the first reply this is where the refresh ends, because the branch with
        // refreshComplete is skipped.
        ptrClassicFrameLayout.refreshComplete();
        // The adapter is given the same list object, so later clear and addAll calls followed by
        // notifyDataSetChanged update it in place.
        adapter = new KtggAdapter(ktggEntities, this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 弹出详情的框
                ahqc = ktggEntities.get(position).getAhqc();
                ggnr = ktggEntities.get(position).getGgnr();
                // showDetailWindow reads fymc, so the row's name is swapped in only for that call
                // and then replaced by the search popup's choice.
                String selectedFymc = fymc;
                fymc = ktggEntities.get(position).getFymc();
                cbr = ktggEntities.get(position).getFbrxm();
                showDetailWindow();
                fymc = selectedFymc;
            }
        });
    }


}
