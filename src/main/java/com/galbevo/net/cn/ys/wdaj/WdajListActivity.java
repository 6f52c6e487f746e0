/*
 * Lists the user's cases page by page, with pull-to-refresh and load-more, and filters them by two
 * names entered in a side search panel. initView sends an identity check with code 147 and starts
 * a refresh. Refresh, load-more and search all call listwsla, which sends the shared page,
 * pageSize and name filters. httpResponse receives the list reply under code 111 and hands the
 * rows to initlistview. There, the isshuax flag decides whether the rows replace the shared list
 * or are appended to it. Adapter callbacks then open the detail screen or the wsjf_list web page
 * for the tapped row.
 */
package com.galbevo.net.cn.ys.wdaj;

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

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.ys.CheckIdActivity;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.bdaj.BuidlAjxxActivity;
import com.galbevo.net.cn.ys.model.SpAjjbxx;
import com.galbevo.net.cn.ys.wdaj.adapter.WdajListAdapter;
import com.galbevo.net.cn.ys.wsjf.WsjfWebActivity;
import com.galbevo.net.cn.ys.wsla.WslaMainWebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的案件
 */


public class WdajListActivity extends BaseActivity implements View.OnClickListener {

    PtrClassicFrameLayout ptrClassicFrameLayout;

    ListView listView;

    LinearLayout backLinearLayout;
    LinearLayout searchLinearLayout;
    LinearLayout llTips;
    TextView addwsla;
    TextView bdaj;

    private PopupWindow popupWindow;

    private EditText ygText;
    private EditText bgText;
    private TextView fymctextView;

    /**
     * True when the next list reply should replace the rows (refresh or new search), false when it
     * should be appended (load-more). initlistview reads it.
     */
    boolean isshuax;

    /**
     * Page number sent with each list request, counted from 1. Refresh and search reset it to 1;
     * load-more increments it only while it is below Pagecount.
     */
    private int page = 1;
    private String pageSize = "20";
    private String ygmc;
    private String bgmc;


    private TextView search;
    private TextView cancel;
    private LinearLayout layout_2;
    private LinearLayout selectfy;

    WdajListAdapter wdajListAdapter;

    /**
     * Total page count from the last list reply. It stays 0 until the first reply arrives, so a
     * load-more before then only ends the load-more state.
     */
    int Pagecount;

    /**
     * Backing list shared with the adapter. It is changed in place, so the single adapter keeps
     * showing current rows, and click handlers index into it by position.
     */
    List<SpAjjbxx> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdaj_list);

        initView();
    }

    public void initView() {
        // If the reply to this code-147 check has flag "false", the activity opens CheckIdActivity
        // and finishes itself.
        checkIdFirst();
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        listView = (ListView) findViewById(R.id.listview);
        backLinearLayout = (LinearLayout) findViewById(R.id.back);
        searchLinearLayout = (LinearLayout) findViewById(R.id.search);
        addwsla = (TextView) findViewById(R.id.add);
        bdaj = (TextView) findViewById(R.id.tvBdaj);
        llTips = (LinearLayout) findViewById(R.id.llTips);


        addwsla.setOnClickListener(this);
        bdaj.setOnClickListener(this);
        backLinearLayout.setOnClickListener(this);

        searchLinearLayout.setOnClickListener(this);

        ptrClassicFrameLayout.setLoadMoreEnable(true);

        // Pull-to-refresh goes back to page 1 and marks the reply to replace the list.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                listwsla();
                isshuax = true;

            }
        });

        // Starts the first load by running the refresh path programmatically, posted 10 ms after
        // setup instead of run inline.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 10);

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {

                // Example: with Pagecount 3, load-more from page 1 fetches page 2, then page 3. At
                // page 3 it sends no request and passes false to loadMoreComplete.
                if (page < Pagecount) {
                    page++;
                    listwsla();
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

            }
        });

    }

    private void checkIdFirst() {

        Map<String, String> map = new HashMap<>();
        httpRequst("validate_zjhm", map, 147);
    }

    /**
     * The reply returns to httpResponse with code 111. ygmc and bgmc are null before the search
     * panel is first opened, and empty strings after that unless a search filled them.
     */
    public void listwsla() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("pageSize", pageSize);
        map.put("ygmc", ygmc);
        map.put("bgmc", bgmc);
        httpRequst("wdaj_list", map, 111);
    }


    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Dispatches on the code passed to httpRequst: 111 is a list page, 100 the identity check
        // from the add button, and 147 the identity check at startup.
        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    Pagecount = jsonObject.getInt("Pagecount");
                    // Zero pages means no results. Both the refresh and load-more states are
                    // closed, and the tips view takes the list's place. initlistview is skipped,
                    // so the previous rows stay in the adapter but are hidden.
                    if (Pagecount==0){
                        ptrClassicFrameLayout.refreshComplete();
                        ptrClassicFrameLayout.loadMoreComplete(true);
                        listView.setVisibility(View.GONE);
                        llTips.setVisibility(View.VISIBLE);
                        return;
                    }
                    listView.setVisibility(View.VISIBLE);
                    llTips.setVisibility(View.GONE);
                    // rows is a JSON array string. The TypeToken keeps the generic element type,
                    // so Gson builds SpAjjbxx objects rather than raw maps.
                    List<SpAjjbxx> infoList = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<SpAjjbxx>>() {
                    }.getType());
                    initlistview(infoList);


                } catch (JSONException e) {
                    e.printStackTrace();
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            case 100:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // getString throws when flag is absent, which leads to the catch and opens
                    // nothing. Only the exact string "false" sends the user to CheckIdActivity;
                    // any other value opens WslaMainWebActivity.
                    if (jsonObject.getString("flag").equals("false")) {
                        startActivity(new Intent(this, CheckIdActivity.class));
                    } else {
                        startActivity(new Intent(this, WslaMainWebActivity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 147:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // Unlike code 100, a failed startup check also finishes this screen, so the
                    // list is not left underneath the verification screen.
                    if (jsonObject.getString("flag").equals("false")) {
                        Intent intent = new Intent(this, CheckIdActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;


        }
    }

    /**
     * The first call creates the adapter over the shared list and sets the row click listener.
     * Later calls replace or append rows in place, depending on isshuax. Every call then registers
     * the button callback again at the end.
     */
    public void initlistview(final List<SpAjjbxx> infolist) {
        if (wdajListAdapter != null) {
            if (isshuax) {
                list.clear();
                list.addAll(infolist);
                wdajListAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);

            } else {
                list.addAll(infolist);
                wdajListAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            wdajListAdapter.notifyDataSetChanged();
        } else {
            // The first reply always fills the list from empty, whatever isshuax says, and only
            // the refresh state is closed.
            list.clear();
            list.addAll(infolist);
            ptrClassicFrameLayout.refreshComplete();
            wdajListAdapter = new WdajListAdapter(list, this);
            listView.setAdapter(wdajListAdapter);

            // A row tap opens the case detail with that row's ajbs. Position i matches the shared
            // list because the adapter was built on the same object.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(WdajListActivity.this, WdajWebActivity.class);
                    intent.putExtra("ajbs", list.get(i).getAjbs());
                    startActivity(intent);

                }
            });
        }

        // Button taps inside a row arrive with the view id and row position. ahqc opens the same
        // detail screen as a row tap. jfbutton and yjfbutton both open the wsjf_list page and
        // differ only in the tpye value, 1 or 2.
        wdajListAdapter.setOnclikItemAdapter(new WdajListAdapter.OnclickItem() {
            @Override
            public void onclick(int id, int position) {

                if (id == R.id.ahqc) {
                    Intent intent = new Intent(WdajListActivity.this, WdajWebActivity.class);
                    intent.putExtra("ajbs", list.get(position).getAjbs());
                    startActivity(intent);
                }
                if (id == R.id.jfbutton) {

                    Map<String, String> map = new HashMap<>();
                    map.put("lx ", "2");
                    map.put("ajbs", list.get(position).getAjbs());
                    map.put("tpye", "1");
                    String url = null;
                    try {
                        // AssemblyData packs the request name and map. The result is URL-encoded
                        // as UTF-8 and becomes the params query of the redirect endpoint, and
                        // WsjfWebActivity receives the full URL. Java always supports UTF-8, so
                        // this catch is not expected to run.
                        url = MyHttpDataHelp.baseUrl + "/getRedirect.shtml?params=" + URLEncoder.encode(MyHttpDataHelp.AssemblyData(WdajListActivity.this, "wsjf_list", map), "utf-8");
                        Intent intent = new Intent(WdajListActivity.this, WsjfWebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                if (id == R.id.yjfbutton) {

                    Map<String, String> map = new HashMap<>();
                    map.put("lx ", "2");
                    map.put("ajbs", list.get(position).getAjbs());
                    map.put("tpye", "2");
                    String url = null;
                    try {
                        url = MyHttpDataHelp.baseUrl + "/getRedirect.shtml?params=" + URLEncoder.encode(MyHttpDataHelp.AssemblyData(WdajListActivity.this, "wsjf_list", map), "utf-8");
                        Intent intent = new Intent(WdajListActivity.this, WsjfWebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                }

            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Same check as checkIdFirst, but with code 100, so the reply opens a screen instead of
     * closing this one.
     */
    private void checkId() {
        Map<String, String> map = new HashMap<>();
        httpRequst("validate_zjhm", map, 100);
    }

    @Override

    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }

        if (view.getId() == R.id.search) {

            showSearchWindow();

        }
        if (view.getId() == R.id.add) {

            checkId();
        }
        if (view.getId() == R.id.tvBdaj) {
            Intent intent = new Intent(this, BuidlAjxxActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Clears both name filters before showing the panel. If it is then cancelled, later refreshes
     * and load-mores send empty names rather than those of the previous search.
     */
    public void showSearchWindow() {
        ygmc = "";
        bgmc = "";
        DisplayMetrics dm = getResources().getDisplayMetrics(); //获取分辨率
        float density = dm.density;
        // The panel is 80% of the screen width and full height, anchored to the right edge; on a
        // 1080 px wide screen it is 864 px wide.
        int width = (int) (dm.widthPixels * 0.8);

        popupWindow = new PopupWindow(width, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this).inflate(R.layout.window_wdaj_search_list, null);
        popupWindow.setContentView(view);


        ygText = (EditText) view.findViewById(R.id.edit_yg);
        bgText = (EditText) view.findViewById(R.id.edit_bg);
        cancel = (TextView) view.findViewById(R.id.cancel);
        search = (TextView) view.findViewById(R.id.search);
        fymctextView = (TextView) view.findViewById(R.id.fymc);
        initpopuwindow();
        // Focusable lets the two EditTexts receive keyboard input. The dismiss listener returns
        // the window to full opacity after the dim to 0.4 below.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        backgroundAlpha(0.4f);

    }

    public void popupWindowDmiss() {
        popupWindow.dismiss();
    }

    /**
     * Sets the alpha of the whole activity window: 1f is opaque, and 0.4f is used while the search
     * panel is open.
     */
    public void backgroundAlpha(float f) {

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = f;
        getWindow().setAttributes(layoutParams);
    }

    public void initpopuwindow() {

        search.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
    }

    /**
     * Search copies both fields into the filters, marks a replacing load from page 1, sends it and
     * closes the panel. Cancel only closes the panel. Either way, the dismiss listener undims the
     * window.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {


            if (view.getId() == R.id.cancel) {

                popupWindowDmiss();
            }
            if (view.getId() == R.id.search) {
                ygmc = ygText.getText().toString();
                bgmc = bgText.getText().toString();
                isshuax = true;
                page = 1;
                listwsla();
                popupWindowDmiss();
            }
        }
    };
}
