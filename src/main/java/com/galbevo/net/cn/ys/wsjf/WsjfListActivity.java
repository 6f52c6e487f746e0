/*
 * Shows a paged, pull-to-refresh list of case records, filtered by two names entered in a slide-in
 * search panel. A refresh, a load-more or a search sets page and the isshuax flag, and then
 * listwsla sends a request tagged 111. httpResponse parses the reply into SpAjjbxx rows, and
 * initlistview either replaces them in the list the adapter shares or appends them to it. Row taps
 * and the adapter's button callbacks open WdajWebActivity with the record's ajbs, or build a
 * redirect URL and open WsjfWebActivity on it.
 */
package com.galbevo.net.cn.ys.wsjf;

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

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.bdaj.BuidlAjxxActivity;
import com.galbevo.net.cn.ys.model.SpAjjbxx;
import com.galbevo.net.cn.ys.wdaj.WdajWebActivity;
import com.galbevo.net.cn.ys.wsla.WslaMainWebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WsjfListActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout backLinearLayout;

    PtrClassicFrameLayout ptrClassicFrameLayout;
    ListView listView;
    private TextView search;
    private LinearLayout layout_2;

    private PopupWindow popupWindow;
    private EditText ygText;
    private EditText bgText;
    private TextView cancel;
    /**
     * These name filters are sent with every list request; they are null until the search panel
     * first opens, and each opening resets them to empty.
     */
    private  String ygmc;
    private  String bgmc;
    private TextView fymctextView;
    private LinearLayout selectfy;
    /**
     * Total page count from the last reply; optInt makes it 0 when the key is missing, which stops
     * any load-more.
     */
    int  Pagecount;
    LinearLayout searchLinearLayout;
    LinearLayout llTips;
    /**
     * Next page to request, counted from 1; refresh and search reset it to 1, and only load-more
     * raises it.
     */
    private int page=1;
    /**
     * Kept as a string because the request parameters go in a String map.
     */
    private String pageSize="20";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wsjfl_list);
        initView();

    }
    public  void  initView(){
        ptrClassicFrameLayout=(PtrClassicFrameLayout)findViewById(R.id.ptrClassicFrameLayout);
        listView=(ListView)findViewById(R.id.listview);
        backLinearLayout=(LinearLayout)findViewById(R.id.back);
        llTips=(LinearLayout)findViewById(R.id.llTips);
        backLinearLayout.setOnClickListener(this);
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting page before the request fetches the first page, and isshuax=true makes
                // the reply replace the list rather than extend it.
                page=1;
                listwsla();
                isshuax=true;
            }
        });
        // The short delay lets layout finish before autoRefresh starts the first load through
        // onRefreshBegin.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        },10);
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Example: with Pagecount 3 and page 3, no request is made and false is passed to
                // end the load-more state.
                if (page < Pagecount){
                    page++;
                    listwsla();
                    isshuax=false;
                }else{
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
    }

    /**
     * Builds the query from the current page and filters and tags the request 111, the code
     * httpResponse checks; callers must set page and isshuax before calling.
     */
    public   void  listwsla(){
        Map<String,String> params=new HashMap<String, String>();
        params.put("page",String.valueOf(page));
        params.put("pageSize",pageSize);
        params.put("ygmc",ygmc);
        params.put("bgmc",bgmc);
        httpRequst("wsjf_list_new",params,111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if(msg.what==111)
        {
            JSONObject object= null;
            try {
                object = new JSONObject(msg.obj.toString());
                // Pagecount is updated on every reply, including replies for later pages.
                Pagecount=object.optInt("Pagecount");
                Gson gson=new Gson();
                // getString throws if rows is missing, which lands in the catch; that only stops
                // both indicators and leaves the list unchanged.
                String list=object.getString("rows");
                List<SpAjjbxx> listdata=gson.fromJson(list,new TypeToken<List<SpAjjbxx>>(){}.getType());
                initlistview(listdata);
            } catch (JSONException e) {
                e.printStackTrace();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        }
    }
    /**
     * The adapter keeps this same object, so it must be changed in place; assigning a new list
     * here would leave the adapter showing the old rows.
     */
    List<SpAjjbxx> list=new ArrayList<>();
    WsjfListAdapter  wdajListAdapter;
    /**
     * When true, the next reply replaces the list; when false, the reply is appended after the
     * current rows.
     */
    boolean isshuax;
    public void  initlistview(List<SpAjjbxx> listdata){
        if (wdajListAdapter!=null){
            // Refresh or search: with 35 rows shown and 20 received, the list ends with 20 rows.
            if (isshuax){
                list.clear();
                list.addAll(listdata);
                wdajListAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }else {
                list.addAll(listdata);
                wdajListAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            wdajListAdapter.notifyDataSetChanged();
        }else{
            // First reply only: builds the adapter over the shared list and wires row taps.
            list.clear();
            list.addAll(listdata);
            ptrClassicFrameLayout.refreshComplete();
            wdajListAdapter=new  WsjfListAdapter(list,this);
            listView.setAdapter(wdajListAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent=new Intent(WsjfListActivity.this,WdajWebActivity.class);
                    intent.putExtra("ajbs",list.get(position).getAjbs());
                    startActivity(intent);
                }
            });
        }
        // This callback is registered again on every reply, replacing the earlier one; the adapter
        // passes the tapped view's id and the row position.
        wdajListAdapter.setOnclikItemAdapter(new WsjfListAdapter.OnclickItem() {
            @Override
            public void onclick(int id, int position) {
                if(id==R.id.ahqc){
                    Intent intent=new Intent(WsjfListActivity.this,WdajWebActivity.class);
                    intent.putExtra("ajbs",list.get(position).getAjbs());
                    startActivity(intent);
                }
                if(id==R.id.jfbutton){
                    // The two button branches differ only in the tpye value, 1 here and 2 below.
                    // AssemblyData packs the parameters for wsjf_list, and the result is
                    // URL-encoded so it travels as one query value.
                    Map<String,String> params=new HashMap<String, String>();
                    params.put("lx ","2");
                    params.put("ajbs",list.get(position).getAjbs());
                    params.put("tpye","1");
                    try {
                        String url=MyHttpDataHelp.baseUrl+"/getRedirect.shtml?params="+ URLEncoder.encode(MyHttpDataHelp.AssemblyData(WsjfListActivity.this,"wsjf_list",params),"utf-8");
                        Intent intent=new Intent(WsjfListActivity.this, WsjfWebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }


                }
                if(id==R.id.yjfbutton){
                    Map<String,String> params=new HashMap<String, String>();
                    params.put("lx ","2");
                    params.put("ajbs",list.get(position).getAjbs());
                    params.put("tpye","2");
                    try {
                        String url=MyHttpDataHelp.baseUrl+"/getRedirect.shtml?params="+ URLEncoder.encode(MyHttpDataHelp.AssemblyData(WsjfListActivity.this,"wsjf_list",params),"utf-8");
                        Intent intent=new Intent(WsjfListActivity.this, WsjfWebActivity.class);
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
    public void onClick(View v) {
        if (v.getId()==R.id.back){
            finish();
        }
        if (v.getId()==R.id.search){
            showSearchWindow();
        }
        if (v.getId()==R.id.add){
            startActivity(new Intent(this, WslaMainWebActivity.class));
        }
        if (v.getId()==R.id.tvBdaj){
            startActivity(new Intent(this, BuidlAjxxActivity.class));
        }

    }

    public void showSearchWindow() {
        // The filters are cleared before the panel shows, so cancelling leaves them empty and the
        // next refresh or load-more runs unfiltered.
        ygmc="";
        bgmc="";
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float mDensity = metrics.density;
        // The panel is 80% of the screen width, so 1080 px gives 864 px, and its height fills the
        // screen.
        int wid = (int) (metrics.widthPixels * 0.8);
        popupWindow = new PopupWindow(wid, LinearLayout.LayoutParams.MATCH_PARENT);
        View shareView = LayoutInflater.from(this).inflate(R.layout.window_wdaj_search_list, null);
        popupWindow.setContentView(shareView);
        ygText = (EditText) shareView.findViewById(R.id.edit_yg);
        bgText = (EditText) shareView.findViewById(R.id.edit_bg);


        cancel = (TextView) shareView.findViewById(R.id.cancel);
        search = (TextView) shareView.findViewById(R.id.search);
        fymctextView=(TextView)shareView.findViewById(R.id.fymc);
        // This must follow the lookups above, since it attaches listeners to search and cancel.
        initpopuwindow();
        // The panel is focusable so its EditTexts can receive typed input.
        popupWindow.setFocusable(true);
        // 设置背景颜色变暗
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The panel is shown against the right edge, and the window behind it is dimmed to 40%
        // opacity until the dismiss listener restores 1.
        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        backgroundAlpha(0.4f);

    }

    public void popupWindowDmiss() {
        popupWindow.dismiss();
    }

    /**
     * Changes the alpha of the whole activity window, not just one view.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        this.getWindow().setAttributes(lp);

    }

    public  void  initpopuwindow(){
        search.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
    }
    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId()==R.id.cancel){
                popupWindowDmiss();
            }
            if (v.getId()==R.id.search){
                ygmc=ygText.getText().toString();
                bgmc=bgText.getText().toString();
                // This is the same reset as a pull refresh, so the filtered results replace the
                // list starting from page 1.
                isshuax=true;
                page=1;
                listwsla();
                popupWindowDmiss();
            }

        }
    };

}
