/*
 * Shows one organization's details in a WebView and a list of its people, with a right-side popup
 * that filters that list. onCreate reads the "id" extra. It then starts two server requests (the
 * full people list and the filter categories) and loads the organization page into the WebView.
 * Every request goes through httpRequst with a numeric code, and httpResponse uses that code to
 * decide which list to refill. The popup's three buttons set userType and request a filtered list.
 * Picking a category in the popup sends that category's dm together with the current userType, and
 * the shared ListView then shows whichever filtered response arrived last.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.SelectNoCountAdapter;
import com.galbevo.net.cn.easysolve.adapter.TjjgAdapter;
import com.galbevo.net.cn.easysolve.adapter.TjyMoreAdapter;
import com.galbevo.net.cn.easysolve.entity.Area;
import com.galbevo.net.cn.easysolve.entity.Professioner;
import com.galbevo.net.cn.easysolve.util.SelectedNavItemTwo;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewClient;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewJs;
import com.galbevo.net.cn.mylibrary.webview.MyWebViewUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调解组织信息页面
 */
public class TjjgxxActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout llTjjgxx,llCount;
    private TextView tvTjjgxx,tvCount,tvAll,tvRmtjy,tvSjy;
    private WebView webView;
    /**
     * Full, unfiltered people list from response 222; the setList click handler indexes into it by
     * row position.
     */
    private List<Professioner> professioners = new ArrayList<>();
    private ImageView ivShaiXuan,ivBack;
    /**
     * Stays null until showPopupWindow first runs, which is why response 333 checks it before
     * notifying.
     */
    private SelectNoCountAdapter adapter;
    private ListView LvType,listView;
    private PopupWindow mPopWindow;
    /**
     * Organization id from the launching Intent; it is sent as parentId in every user_list request
     * and as "id" to the WebView page.
     */
    private String id;
    /**
     * Categories for the popup, always rebuilt with a local "全部" entry at index 0 followed by the
     * server rows.
     */
    private List<Area> typeList = new ArrayList<>();
    /**
     * One of "0", "1" or "2", set by the popup buttons; it persists between popup openings and is
     * sent along with a later category pick.
     */
    private String userType = "0";
    /**
     * Filtered results from responses 111 and 555; both overwrite it, so the most recent filter
     * wins.
     */
    private List<Professioner> tjyList = new ArrayList<>();
    /**
     * Total taken from the "count" field of response 222 and shown in the tab label.
     */
    private String count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tjjgxx);
        // Views must be bound before the requests below, because the response handlers write to
        // tvCount and listView and initData configures webView.
        initViews();
        // id is read before getCount and initData, since both send it to the server.
        id =  getIntent().getStringExtra("id");
        getCount(id);
        initData();
        getType();
    }

    /**
     * Fetches the first page with pageSize 999, so the whole unfiltered list is expected in one
     * page; the result comes back as code 222.
     */
    private void getCount(String id) {
        Map<String, String> params1 = new HashMap<>();
        params1.put("page", "1");
        params1.put("pageSize", "999");
        params1.put("parentId", id);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "user_list", params1, 222);
    }

    private void initData() {
        WebSettings webSettings = webView.getSettings();
        //设置support支持JS
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        //推荐使用的窗口，使用html 的viewport
        webSettings.setUseWideViewPort(true);
        //缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //support zoom，前提把JavaScript打开
        webSettings.setSupportZoom(true);
        //设置内置的缩放控件，若为false，则该WebView不可缩放
        webSettings.setBuiltInZoomControls(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        //添加js方法
        MyWebViewUtil.initJS(webView, this, handler);
        // The page is reached through a redirect endpoint: the "org_get" request is assembled with
        // the id, URL-encoded as UTF-8, and passed as the single "params" query value.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id",id);
        String params1 = null;
        try {
            params1 = URLEncoder.encode(MyHttpDataHelp.AssemblyData(this, "org_get", params), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(new MyWebViewClient());
        webView.loadUrl(MyHttpDataHelp.yjbaseUrl + "/getRedirect.shtml?params=" + params1);
        // Puts the id into the static map shared with the JS bridge, so the value from the most
        // recently opened page is the one held there.
        MyWebViewJs.map.put("id",id);
    }

    /**
     * Dispatches on msg.what, which matches the code given to httpRequst: 111 for a category
     * filter, 222 for the initial list, 333 for categories, 555 for a user-type filter. On a
     * JSONException the trace is printed and the target list is left as it was.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                JSONObject jsonObject1;
                try {
                    jsonObject1 = new JSONObject(msg.obj.toString());
                    List<Professioner> professioners1 = new ArrayList<>();
                    Gson gson = new Gson();
                    // Gson turns the JSON text of the "rows" array into a typed list; the
                    // TypeToken keeps the generic element type for deserialization.
                    professioners1 = gson.fromJson(jsonObject1.getString("rows"),
                            new TypeToken<List<Professioner>>() {
                            }.getType());
                    // clear plus addAll keeps the same list instance that the click listener in
                    // setListTjy reads.
                    tjyList.clear();
                    tjyList.addAll(professioners1);
                    setListTjy();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 222:
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(msg.obj.toString());
                    // getString throws if "count" is missing, so in that case the label and the
                    // list below are not updated.
                    count = jsonObject.getString("count");
                    tvCount.setText("共（"+ count +"）名调解员");
                    List<Professioner> professioners1 = new ArrayList<>();
                    Gson gson = new Gson();
                        professioners1 = gson.fromJson(jsonObject.getString("rows"),
                                new TypeToken<List<Professioner>>() {
                                }.getType());
                    // The list is refilled in place, and setList then builds a new adapter over
                    // it.
                    professioners.clear();
                    professioners.addAll(professioners1);
                    setList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    JSONObject jsonObject2 = new JSONObject(msg.obj.toString());
                    List<Area> areaList = new Gson().fromJson(jsonObject2.getString("rows"),
                            new TypeToken<List<Area>>() {
                            }.getType());
                    typeList.clear();
                    // The "全部" placeholder has only its display text set. It sits at position 0,
                    // which shifts every server row down by one in the popup list.
                    Area area = new Area();
                    area.setDmms("全部");
                    typeList.add(area);
                    typeList.addAll(areaList);
                    // If the popup is already showing, its adapter is backed by this same
                    // typeList, so a notify redraws it with the new rows.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 555:
                try {
                    JSONObject jsonObject5 = new JSONObject(msg.obj.toString());
                    List<Professioner> professioners1 = new ArrayList<>();
                    Gson gson = new Gson();
                    professioners1 = gson.fromJson(jsonObject5.getString("rows"),
                            new TypeToken<List<Professioner>>() {
                            }.getType());
                    tjyList.clear();
                    tjyList.addAll(professioners1);
                    setListTjy();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Replaces whatever adapter the shared ListView had, including a filtered one, with an adapter
     * over the full list.
     */
    private void setList() {
        TjjgAdapter adapter = new TjjgAdapter(professioners, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TjjgxxActivity.this, TjyDetailActivity.class);
                // The row position maps directly into professioners because the adapter was built
                // on that same list.
                intent.putExtra("id", professioners.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void initViews() {
        webView = (WebView) findViewById(R.id.webview);
        listView = (ListView) findViewById(R.id.listView);
        llTjjgxx = (LinearLayout) findViewById(R.id.llTjjgxx);
        llCount = (LinearLayout) findViewById(R.id.llCount);
        tvTjjgxx = (TextView) findViewById(R.id.tvTjjgxx);
        tvCount = (TextView) findViewById(R.id.tvCount);
        ivShaiXuan = (ImageView) findViewById(R.id.ivShaiXuan);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        llTjjgxx.setOnClickListener(this);
        llCount.setOnClickListener(this);
        ivShaiXuan.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The four ids are distinct, so at most one branch runs per click.
        if (v.getId() == R.id.llTjjgxx) {
            // Showing the WebView selects the organization tab: red text marks the active tab and
            // black the other one.
            webView.setVisibility(View.VISIBLE);
            tvTjjgxx.setTextColor(Color.parseColor("#E71919"));
            tvCount.setTextColor(Color.parseColor("#000000"));
        }
        if (v.getId() == R.id.llCount) {
            // Hiding the WebView selects the people tab; the ListView's visibility itself is never
            // changed here.
            webView.setVisibility(View.GONE);
            tvCount.setTextColor(Color.parseColor("#E71919"));
            tvTjjgxx.setTextColor(Color.parseColor("#000000"));
        }
        if (v.getId() == R.id.ivShaiXuan) {
            showPopupWindow();
        }
        if (v.getId() == R.id.ivBack) {
            finish();
        }
    }

    private void showPopupWindow() {
        // Refreshes the categories on every opening. The response may arrive after the adapter
        // below is created, and is then shown through notifyDataSetChanged.
        getType();
        //获取PopupWindow实例,此处需要注意最后一个参数
        View view = LayoutInflater.from(TjjgxxActivity.this).inflate(R.layout.tjjgxx_shaixuan, null);
        // Width is fixed at 800 pixels and height fills the window; the final true makes the popup
        // focusable.
        mPopWindow = new PopupWindow(view, 800, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(view);
        LvType =  view.findViewById(R.id.LvType);
        tvAll =  view.findViewById(R.id.tvAll);
        tvRmtjy =  view.findViewById(R.id.tvRmtjy);
        tvSjy =  view.findViewById(R.id.tvSjy);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three buttons sets userType, requests results with code 555, and
                // highlights itself while resetting the other two to the unselected style.
                userType = "0";
                getUserTypeData(userType);
                tvAll.setBackground(getResources().getDrawable(R.drawable.area_style_select));
                tvAll.setTextColor(Color.parseColor("#1A96ED"));
                tvRmtjy.setBackground(getResources().getDrawable(R.drawable.area_style));
                tvRmtjy.setTextColor(Color.parseColor("#aaA39E9E"));
                tvSjy.setBackground(getResources().getDrawable(R.drawable.area_style));
                tvSjy.setTextColor(Color.parseColor("#aaA39E9E"));
            }
        });
        tvRmtjy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    userType = "1";
                    getUserTypeData(userType);
                    tvRmtjy.setBackground(getResources().getDrawable(R.drawable.area_style_select));
                    tvRmtjy.setTextColor(Color.parseColor("#1A96ED"));
                    tvAll.setBackground(getResources().getDrawable(R.drawable.area_style));
                    tvAll.setTextColor(Color.parseColor("#aaA39E9E"));
                    tvSjy.setBackground(getResources().getDrawable(R.drawable.area_style));
                    tvSjy.setTextColor(Color.parseColor("#aaA39E9E"));
            }
        });
        tvSjy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    userType = "2";
                    getUserTypeData(userType);
                    tvSjy.setBackground(getResources().getDrawable(R.drawable.area_style_select));
                    tvSjy.setTextColor(Color.parseColor("#1A96ED"));
                    tvAll.setBackground(getResources().getDrawable(R.drawable.area_style));
                    tvAll.setTextColor(Color.parseColor("#aaA39E9E"));
                    tvRmtjy.setBackground(getResources().getDrawable(R.drawable.area_style));
                    tvRmtjy.setTextColor(Color.parseColor("#aaA39E9E"));
            }
        });
        // A new adapter is made on each opening but always wraps the shared typeList, so later 333
        // responses reach it.
        adapter = new SelectNoCountAdapter(typeList, TjjgxxActivity.this);
        LvType.setAdapter(adapter);
        LvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Combines the chosen category's dm with the current userType; the result arrives
                // as code 111.
                getSelectData(typeList.get(position).getDm(), userType);
                // Stores the chosen position, then notifies so the rows redraw with the new
                // selection before the popup closes.
                SelectedNavItemTwo.setSlectedNavItem(position);
                adapter.notifyDataSetChanged();
                mPopWindow.dismiss();
            }
        });

        // This inflated view is never attached; it only serves as the token view passed to
        // showAtLocation.
        View rootview = LayoutInflater.from(TjjgxxActivity.this).inflate(R.layout.activity_alzy, null);
        // Dims the activity to half opacity while the popup is open; the dismiss listener restores
        // full opacity.
        AlzyActivity.setBackgroundAlpha(TjjgxxActivity.this, 0.5f);
        //    添加弹出、弹入的动画
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (TjjgxxActivity.this != null) {
                    AlzyActivity.setBackgroundAlpha(TjjgxxActivity.this, 1f);
                }
            }
        });
        //指定布局内位置（需要取得当前的根视图）
        mPopWindow.showAtLocation(rootview, Gravity.RIGHT, 0, 0);
    }

    /**
     * Filters by category and user type within this organization, first page only, at most 100
     * rows.
     */
    private void getSelectData(String dm,String type) {
        Map<String, String> params1 = new HashMap<>();
        params1.put("page", "1");
        params1.put("pageSize", "100");
        params1.put("dm", dm);
        params1.put("userType", type);
        params1.put("parentId", id);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "user_list", params1, 111);
    }

    /**
     * Points the shared ListView at the filtered list, so the display shows whichever of responses
     * 111 and 555 came back last.
     */
    private void setListTjy() {
        TjyMoreAdapter adapter = new TjyMoreAdapter(tjyList, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TjjgxxActivity.this, TjyDetailActivity.class);
                // Position indexes into tjyList, the same list the adapter was built on.
                intent.putExtra("id", tjyList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Filters by user type alone within this organization, at most 100 rows, answered as code 555.
     */
    private void getUserTypeData(String type) {
        Map<String, String> params1 = new HashMap<>();
        params1.put("page", "1");
        params1.put("pageSize", "100");
        params1.put("userType", type);
        params1.put("parentId", id);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "user_list", params1, 555);
    }

    /**
     * Requests the category groups with pageSize 5000 and no parentId, so the categories are not
     * limited to this organization.
     */
    private void getType() {
        Map<String, String> params1 = new HashMap<String, String>();
        params1.put("page", "1");
        params1.put("pageSize", "5000");
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "altj_list_group", params1, 333);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
