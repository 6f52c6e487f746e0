/*
 * Shows a paged, pull-to-refresh list of GgsdEntity rows fetched with the "ggsd_list" request,
 * with two tabs that switch the sfsx filter and a side popup that sets more filters. A refresh, a
 * tab click or a popup search sets page to 1 and isshuax to true. Each load goes through listGgsd,
 * which sends every current filter field. httpResponse case 111 then reads "rows" and "Pagecount"
 * and either replaces or appends to the shared ggsdEntities list, and the first reply builds the
 * adapter through initList. Tapping a row opens GgsdPdfShowActivity with that row's id and title.
 */
package com.galbevo.net.cn.ys.ggsd;

import android.content.Intent;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GgsdActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Total page count from the last list reply. It stays 0 until a reply arrives, so loadMore
     * fetches nothing before then.
     */
    int Pagecount;
    private LinearLayout back;
    private ListView listview;
    private LinearLayout llSearch;
    private LinearLayout yqs;
    private LinearLayout dqs;
    private TextView dtextView;
    private TextView ytextView;
    GgsdAdapter adapter;
    /**
     * The same list object is handed to GgsdAdapter, so every update is done in place with
     * clear/addAll and then notifyDataSetChanged; assigning a new list here would leave the
     * adapter showing the old one.
     */
    private ArrayList<GgsdEntity> ggsdEntities = new ArrayList<>();
    /**
     * One-based page number, sent as "page"; set back to 1 by a refresh, a tab click or a search.
     */
    private int page = 1;
    private String pageSize = "20";
    /**
     * Sent as "sfsx"; the yqs tab sets "1" and the dqs tab sets "2".
     */
    private String lx = "1";

    private PopupWindow popupWindow;
    private EditText etDsr;       // 当事人
    private EditText etAh;        // 案号
    private TextView tvFymc;     // 法院名称
    /**
     * dsr, ahqc and fydm stay null until the popup sets them, and listGgsd puts them in the map as
     * they are.
     */
    private String dsr;
    private String ahqc;
    private String fydm;
    private String title;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private ListView listViewFy;
    private LinearLayout layout_2;

    /**
     * Set only by the date picker and sent as "ggrq"; it keeps its value across later popups and
     * searches.
     */
    private String selectday;
    private String id_2;
    private String spinnerStr1;
    private String spinnerStr2;
    private String spinnerStr3;
    /**
     * Chooses how the next case 111 reply is applied: true replaces the list, false appends to it.
     */
    boolean isshuax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ggsd_list);
        initViews();
    }

    private void initViews() {
        back = (LinearLayout) findViewById(R.id.back);
        listview = (ListView) findViewById(R.id.listview);
        dtextView = (TextView) findViewById(R.id.dqstext);
        ytextView = (TextView) findViewById(R.id.yqstext);
        llSearch = (LinearLayout) findViewById(R.id.search);
        yqs = (LinearLayout) findViewById(R.id.yqs);
        dqs = (LinearLayout) findViewById(R.id.dqs);
        yqs.setOnClickListener(this);
        dqs.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        ytextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
        dtextView.setBackgroundColor(getResources().getColor(R.color.background));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ptrClassicFrameLayout=findViewById(R.id.ptrClassicFrameLayout);
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        // A pull-down reloads from page 1 with the current filters and marks the reply as a
        // replacement.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page=1;
                listGgsd();
                isshuax=true;
            }
        });
        // Starts one refresh 100 ms after setup, so the first page loads without the user pulling.
        ptrClassicFrameLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 100);
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {

                // Fetches only while pages remain. For example, with Pagecount 3 and page 3, it
                // calls loadMoreComplete(false) and sends no request.
                if(page<Pagecount){
                    page++;
                    listGgsd();
                    isshuax=false;
                }else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

            }
        });
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Each case matches the code passed as the last argument to httpRequst: 111 is the list,
        // 333 is the court list.
        int key = msg.what;
        switch (key){
            case 111:
                try {
                    System.out.println(msg.obj.toString());
                    JSONObject jsonObject=new JSONObject(msg.obj.toString());
                    Gson gson=new Gson();
                    // The reply must hold a "rows" array and an int "Pagecount"; if either is
                    // missing, a JSONException is thrown and handled below.
                    List<GgsdEntity> getList = gson.fromJson(jsonObject.getString("rows"),
                            new TypeToken<List<GgsdEntity>>() {}.getType());
                     Pagecount=jsonObject.getInt("Pagecount");
                    // A null adapter means this is the first reply, so the list is replaced and
                    // initList binds it, whatever isshuax says.
                    if (adapter != null) {//下拉刷新更新
                        if (isshuax) {

                           ggsdEntities .clear();
                            ggsdEntities .addAll(getList);
                            adapter.notifyDataSetChanged();
                            ptrClassicFrameLayout.refreshComplete();
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        } else {        //上拉加载更多
                            ggsdEntities.addAll(getList);
                            adapter.notifyDataSetChanged();
                            ptrClassicFrameLayout.loadMoreComplete(true);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        ggsdEntities.clear();
                        ggsdEntities.addAll(getList);
                        initList();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure, a refresh just ends its spinner. A failed load-more
                    // undoes its page++, so the same page is asked for again: page 2 becomes 3 for
                    // the request, then goes back to 2.
                    if (isshuax) {
                        ptrClassicFrameLayout.refreshComplete();
                    } else {
                        page--;
                        ptrClassicFrameLayout.loadMoreComplete(true);
                    }
                }
                break;
            // Replaces the list with the parsed rows, then rebuilds the adapter through initList
            // even if parsing failed.
            case 222:
                try {
                    System.out.println(msg.obj.toString());
                    JSONObject jsonObject=new JSONObject(msg.obj.toString());
                    Gson gson=new Gson();
                    List<GgsdEntity> getList = gson.fromJson(jsonObject.getString("rows"),
                            new TypeToken<List<GgsdEntity>>() {}.getType());
                    ggsdEntities.clear();
                    ggsdEntities .addAll(getList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                initList();
                break;
                // Parses the court list reply into BmFy rows and shows them in the popup.
                case 333://获取法院
                    try {
                        JSONObject jsonObject=new JSONObject(msg.obj.toString());
                        Gson gson=new Gson();
                        List<BmFy> getList = gson.fromJson(jsonObject.getString("rows"),
                                new TypeToken<List<BmFy>>() {}.getType());
                        initlistfy(getList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

        }
    }
    /**
     * Uses listViewFy and layout_2, which only showSearchWindow assigns, so this needs the popup
     * to have been built. It swaps the popup body for the court list; picking a row stores its
     * code in fydm, shows its text in tvFymc and swaps back.
     */
    private void initlistfy( List<BmFy> list) {
        listViewFy.setVisibility(View.VISIBLE);
        layout_2.setVisibility(View.GONE);
        WslaFyAdapter adapter=new WslaFyAdapter(list,this);
        listViewFy.setAdapter(adapter);
        listViewFy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fydm= list.get(position).getDm();
                tvFymc.setText(list.get(position).getDmms());
                listViewFy.setVisibility(View.GONE);
                layout_2.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Ends the refresh spinner and binds a new adapter to ggsdEntities. The click handler reads
     * rows from that same list by position, so the list and the adapter must stay in step.
     */
    private void initList() {
        ptrClassicFrameLayout.refreshComplete();//关闭刷新
        adapter = new GgsdAdapter(ggsdEntities, this);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                id_2 = ggsdEntities.get(position).getId();
                title = ggsdEntities.get(position).getGglxmc();
                Intent intent2 = new Intent(GgsdActivity.this, GgsdPdfShowActivity.class);
                // The extra keys "id" and "title" are the ones GgsdPdfShowActivity reads.
                intent2.putExtra("id",id_2);
                intent2.putExtra("title",title);
                startActivity(intent2);
            }
        });
    }

    /**
     * A tab click empties the list at once so no stale rows show, resets to page 1 in replace
     * mode, schedules a refresh 100 ms later, and highlights the chosen tab.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.yqs) {
            lx = "1";
            page = 1;
            isshuax = true;
            ggsdEntities.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ptrClassicFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrClassicFrameLayout.autoRefresh(true);
                }
            }, 100);
            ytextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
            dtextView.setBackgroundColor(getResources().getColor(R.color.background));
        }
        if (v.getId() == R.id.dqs) {
            lx = "2";
            page = 1;
            isshuax = true;
            ggsdEntities.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            ptrClassicFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ptrClassicFrameLayout.autoRefresh(true);
                }
            }, 100);
            ytextView.setBackgroundColor(getResources().getColor(R.color.background));
            dtextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
        }
        if(v.getId() == R.id.search) {
            showSearchWindow();
        }
    }
    /**
     * Builds a new popup on each open, 80% of the screen width (1080 px gives 864), and rebinds
     * the edit and label fields to its views. Values already stored in dsr, ahqc, fydm and
     * selectday stay as they were.
     */
    private void showSearchWindow() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int width = (int) (dm.widthPixels * 0.8);
        popupWindow = new PopupWindow(width, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this).inflate(R.layout.window_ggsd_search_list,null);
        popupWindow.setContentView(view);
        LinearLayout select_fy = (LinearLayout) view.findViewById(R.id.select_fy);
        TextView tvSearch = (TextView) view.findViewById(R.id.search);
        TextView tvCancel = (TextView) view.findViewById(R.id.cancel);
        final TextView tvSj = (TextView) view.findViewById(R.id.sj);
        etDsr = (EditText) view.findViewById(R.id.edit_query);
        etAh = (EditText) view.findViewById(R.id.etAh);
        tvFymc=view.findViewById(R.id.fymc);
        layout_2= view.findViewById(R.id.layout);
        listViewFy=view.findViewById(R.id.listview);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Only the two text fields are read here; the date and court were stored when they were
        // picked.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dsr = etDsr.getText().toString();
                ahqc = etAh.getText().toString();
                page = 1;
                isshuax = true;
                listGgsd();
                popupWindow.dismiss();
            }
        });
        tvSj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so 1 is added to give the picker a 1-based month.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                final DatePicker picker = new DatePicker(GgsdActivity.this);
                picker.setCanceledOnTouchOutside(true);
                picker.setUseWeight(true);
                picker.setTopPadding(ConvertUtils.toPx(GgsdActivity.this, 10));
                picker.setRangeEnd(2111, 1, 11);
                picker.setSelectedItem(year, month, day);
                picker.setResetWhileWheel(false);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The picked parts are joined as year-month-day and kept in selectday for
                        // the next listGgsd.
                        tvSj.setText(year + "-" + month + "-" + day);
                        selectday = tvSj.getText().toString();
                    }
                });
                // Keeps the picker title in step with the wheels while they turn.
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
        select_fy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listfy();
            }
        });

        // 弹窗可获取焦点，关闭时恢复背景透明度
        popupWindow.setFocusable(true);
        // The window is dimmed to 0.4 when the popup shows, and this restores full opacity on any
        // dismiss.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1);
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        backgroundAlpha(0.4f);
    }

    /**
     * Every page request sends the full filter set, so loading more pages keeps the same filters
     * as the first page.
     */
    private void listGgsd() {

        Map map = new HashMap();
        map.put("page", String.valueOf(page));
        map.put("pageSize", pageSize);
        map.put("ggrq",selectday);
        map.put("dsrmc",dsr);
        map.put("fydm",fydm);
        map.put("ahqc",ahqc);
        map.put("sfsx",lx);
        httpRequst("ggsd_list", map,111);
    }
    /**
     * Requests the court list with no parameters; the reply arrives in case 333.
     */
    private void listfy() {
        Map map = new HashMap();
        httpRequst("select_fy", map,333);
    }
    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, which is 0.0 to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
