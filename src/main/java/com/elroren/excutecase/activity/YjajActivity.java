/*
 * Shows a paged, pull-to-refresh list of case records fetched from the server, with a filter popup
 * and two sortable column headers. onCreate reads the start date and user and filter ids from the
 * launching Intent, then initViews sends three requests: the first page of cases (reply code 111),
 * the department list (222) and the judge list (333). Every reply comes back through httpResponse,
 * which parses the JSON "rows" and either hands them to setList or fills the lists behind the
 * wheel pickers. Refresh, load-more, the filter search and the sort headers all change shared
 * fields (page, isshuax, ah, dsr, fgxmId, pxsj, pxfs) and then call getYj again, so those fields
 * must be set before each request's reply is handled.
 */
package com.elroren.excutecase.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;
import com.elroren.excutecase.activity.user.UseCarApplyLoginActivity;
import com.elroren.excutecase.adapter.YjajAdapter;
import com.elroren.excutecase.entity.CourtInfo;
import com.elroren.excutecase.entity.SpAjjbxx;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;
import com.elroren.excutecase.util.WheelView;

import crossoverone.statuslib.StatusUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests go out through httpRequst, whose last argument comes back as msg.what in httpResponse;
 * the codes 111, 222 and 333 tie each reply to the request that produced it, and 999998 signals an
 * expired login.
 */
public class YjajActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "YjajActivity";

    private WheelView wva2;
    private PopupWindow mPopWindow2;
    private PopupWindow mPopWindow1;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private ImageView ivShaiXuan;
    private ImageView ivBack;
    private ListView listView;
    private TextView tvBm;
    private TextView tvFgxm;
    private PopupWindow mPopWindow3;
    private TextView tvCancel;
    private TextView tvSearch;
    private LinearLayout llFgxm;
    private LinearLayout llBm;
    private ListView lvBm;
    /**
     * Start date sent as ksrq, in yyyy-MM-dd form; when the Intent gives none it becomes the
     * current year followed by "-01-01".
     */
    private String ksrq = "";
    /**
     * End date sent as jsrq, always set to today's date in initViews.
     */
    private String jsrq;
    private String bm = "";
    private String fgxm;
    private String type = "1";
    private String lx = "yj";
    /**
     * One-based number of the page being requested; refresh and every new search or sort reset it
     * to 1.
     */
    private int page = 1;
    private String pageSize = "20";
    private YjajAdapter adapter;
    private String ah;
    private String dsr;
    /**
     * Total page count from the last successful case reply; it stays 0 until the first reply, so
     * load-more fetches nothing before then.
     */
    private int Pagecount;
    /**
     * Read by setList: true replaces the shown list with the reply, false appends the reply to it.
     */
    private boolean isshuax;
    private TextView tvPxsj;
    private TextView tvPxfs;
    private String userid;
    private LinearLayout llPxfs;
    private String cbbmid;
    private Dialog mWeiboDialog;

    /**
     * Backing list handed to YjajAdapter, so the adapter shows whatever this list holds after
     * notifyDataSetChanged.
     */
    private List<SpAjjbxx> yjList = new ArrayList<>();
    private List<CourtInfo> bmList = new ArrayList<>();
    private List<CourtInfo> fgxmList = new ArrayList<>();
    private String pxsjId = "2";
    private String pxfsId = "2";
    /**
     * Direction toggles for the two sort headers, kept separately, so each header remembers its
     * own last direction.
     */
    private boolean isClick1 = false;
    private boolean isClick2 = false;
    private ImageView imageView1;
    private ImageView imageView2;
    private String pxsj;
    private String pxfs;
    private String sxid;
    private String fydm;
    private String orgCode;
    private String fgxmId;
    private EditText etAh;
    private EditText etDsr;
    private ImageView ivClear1;
    private ImageView ivClear2;
    private String sf = "0";
    /**
     * Service name for the case request, chosen from sf in initViews; it stays "0" when sf is
     * neither "1" nor "2".
     */
    private String busiCode = "0";
    /**
     * Display names in the same order as fgxmList and bmList, so wheel position i maps back to
     * entry i of the list.
     */
    private String[] fgxmArray;
    private String[] bmArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true,false);
        setContentView(R.layout.activity_yjaj_ydba);
        //获取当前年份
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
        Date date = new Date(System.currentTimeMillis());
        // An empty or missing "ksrqNew" extra falls through to the start-of-year default below.
        ksrq = getIntent().getStringExtra("ksrqNew");
        if (ksrq != null && !ksrq.equals("")){
            ksrq = getIntent().getStringExtra("ksrqNew");
        }else{
            // Example: a current year of Y gives "Y-01-01", the first day of that year.
            ksrq= dateFormat.format(date) + "-01-01";
        }
        userid = getIntent().getStringExtra("userid");
        // Read from the "cbbmbm" extra and sent back unchanged under the same key by getYj.
        cbbmid = getIntent().getStringExtra("cbbmbm");
        sxid = getIntent().getStringExtra("sxid");
        fydm = getIntent().getStringExtra("fydm");
        sf = getIntent().getStringExtra("sf");

        initViews();

    }

    private void initViews() {
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd");
        Date date1 = new Date(System.currentTimeMillis());
        // Today's date as yyyy-MM-dd, so the default range runs from the first of the year to
        // today.
        jsrq = dateFormat1.format(date1);

        //筛选
        ivShaiXuan = (ImageView) findViewById(R.id.ivShaiXuan);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        listView = (ListView) findViewById(R.id.listView);
        tvPxsj = (TextView) findViewById(R.id.tvPxsj);
        tvPxfs = (TextView) findViewById(R.id.tvPxfs);
        llPxfs = (LinearLayout) findViewById(R.id.llPxfs);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        tvPxsj.setOnClickListener(this);
        tvPxfs.setOnClickListener(this);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);

        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivShaiXuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showPopupWindow();
            }
        });

        // "1" selects the user's own case list and "2" the general list; any other value leaves
        // busiCode at "0".
        if (sf.equals("1")){
            busiCode = "zxba_ajtj_self_list";
        }else if (sf.equals("2")){
            busiCode = "zxba_ajtj_list";
        }

        // Loads page 1 at once; page starts at 1 and isshuax is still false, but setList has no
        // adapter yet and so fills the list from scratch.
        getYj(ksrq,jsrq,lx,ah,dsr);

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh starts over from page 1 and marks the reply as a replacement,
                // not an append.
                page = 1;
                getYj(ksrq,jsrq,lx,ah,dsr);
                isshuax = true;

            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {

                // Example: with Pagecount 3, pages 1 and 2 each fetch the next page; once page is
                // 3 the else branch tells the layout there is nothing more to load.
                if (page <  Pagecount){

                    page++;
                    getYj(ksrq,jsrq,lx,ah,dsr);
                    isshuax = false;
                }else{
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

            }
        });

        // Department and judge lists load alongside the first case page; orgCode is still null
        // here, so getFgxm falls back to its default code.
        getBm();
        getFgxm(orgCode);

    }

    private void getBm() {
        Map<String, String> map = new HashMap();
        String url = ConfigUtil.getHttpUrl();
        String busiCode = "dept_list";
        httpRequst(url, busiCode, map,222);
    }

    private void getYj(String ksrq, String jsrq, String lx, String ah, String dsr) {
        // A new loading dialog per request; setList or the error paths in httpResponse close it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        Map<String, String> map = new HashMap();
        map.put("ksrq", ksrq);
        map.put("jsrq", jsrq);

        map.put("lx", lx);
        map.put("page", page + "");
        map.put("pageSize", pageSize);


        // With sxid "1" the cases are filtered by the logged-in user; otherwise by the judge
        // picked in the filter, which is null before the filter popup is first opened.
        if (sxid.equals("1")){
            map.put("userid", userid);
        }else{
            map.put("userid", fgxmId);
        }

        // ah and dsr stay null until the filter popup's search or clear buttons set them.
        map.put("ahqc", ah);
        map.put("dsrmc", dsr);
        map.put("cbbmbm", cbbmid);
        map.put("pxsj", pxsj);
        map.put("pxfs", pxfs);

        String url = ConfigUtil.getHttpUrl();

        httpRequst(url, busiCode, map,111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<SpAjjbxx> newList = null;
                    Gson gson = new Gson();
                    newList = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<SpAjjbxx>>() {
                    }.getType());
                    // Stored before setList so the next load-more compares page against the new
                    // total.
                    Pagecount = jsonObject.getInt("pageCount");
                    setList(newList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed next-page reply steps page back, so the next load-more asks for the
                    // same page again; refreshes already sit on page 1.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<CourtInfo> newList = null;
                    Gson gson = new Gson();
                    newList = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    bmList.clear();
                    bmList.addAll(newList);

                    // Rebuilt from scratch on every reply so the wheel and bmList stay the same
                    // length and order.
                    bmArray = new String[bmList.size()];
                    for (int i = 0; i < bmList.size(); i++) {
                        bmArray[i] = newList.get(i).getDeptName();
                        System.out.println("================="+bmArray[i]);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<CourtInfo> newList = null;
                    Gson gson = new Gson();
                    newList = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    fgxmList.clear();
                    fgxmList.addAll(newList);

                    fgxmArray = new String[fgxmList.size()];
                    for (int i = 0; i < fgxmList.size(); i++) {
                        fgxmArray[i] = newList.get(i).getFullname();
                        System.out.println("================="+fgxmArray[i]);

                    }
                    // Defaults the picked judge name to the first entry, matching the id that
                    // showPopupWindow3 presets.
                    if (!fgxmList.isEmpty()) {
                        fgxm = fgxmList.get(0).getFullname();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
            // Login timeout: closes the pending dialog, tells the user and opens the login screen.
            case 999998:
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this,"登录超时，请重新登录",Toast.LENGTH_SHORT).show();
                Intent intent1 = new Intent(this,UseCarApplyLoginActivity.class);
                startActivity(intent1);
                break;
        }
    }
    private void setList(List<SpAjjbxx> newList) {
        //设置adapter
        if (adapter != null)
        {
            // Refresh or new search: replace the list, end the refresh spinner and re-enable
            // load-more.
            if (isshuax)
            {
                yjList.clear();
                yjList.addAll(newList);
                adapter.notifyDataSetChanged();

                //代理控件的刷新效果
                ptrClassicFrameLayout.refreshComplete();

                //代理控件加载更多的状态重置
                ptrClassicFrameLayout.loadMoreComplete(true);

            }
            else
            {
                // Load-more reply: append the next page after the rows already shown.
                yjList.addAll(newList);
                adapter.notifyDataSetChanged();

                //代理控件加载更多的状态重置
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        }else{
            // First reply ever: build the adapter over yjList and attach it; later replies only
            // change yjList.
            yjList.clear();
            yjList.addAll(newList);
            adapter = new YjajAdapter(yjList, this);
            listView.setAdapter(adapter);
            ptrClassicFrameLayout.refreshComplete();
        }

        // Reinstalled on every reply; it reads yjList at tap time, so the position matches the
        // list now shown.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String ajbs = yjList.get(position).getAjbs();
                Intent intent = new Intent(YjajActivity.this, AjxqActivity.class);
                intent.putExtra("ajbs", ajbs);
                startActivity(intent);
            }
        });

        // Closes the dialog opened in getYj. A 999998 response or an unreadable reply closes it
        // too.
        WeiboDialogUtils.closeDialog(mWeiboDialog);

    }

    //筛选popWindow
    private void showPopupWindow() {
        // Clears any earlier judge pick each time the filter opens, so a search without a new pick
        // sends an empty judge id.
        fgxmId = "";
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_shaixuan_ydba, null);
        // Fixed width of 800 pixels, height fitted to the content, focusable so the text fields
        // take input.
        mPopWindow1 = new PopupWindow(contentView, 800, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow1.setContentView(contentView);
        mPopWindow1.setBackgroundDrawable(new BitmapDrawable());

        tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
        tvSearch = (TextView) contentView.findViewById(R.id.tvSearch);
        llBm = (LinearLayout) contentView.findViewById(R.id.llBm);
        tvBm = (TextView) contentView.findViewById(R.id.tvBm);
        llFgxm = (LinearLayout) contentView.findViewById(R.id.llFgxm);
        tvBm = (TextView) contentView.findViewById(R.id.tvBm);
        tvFgxm = (TextView) contentView.findViewById(R.id.tvFgxm);
        etAh = (EditText) contentView.findViewById(R.id.etAh);
        etDsr = (EditText) contentView.findViewById(R.id.etDsr);
        // Pre-fills the fields with the last searched case number and party name.
        etAh.setText(ah);
        etDsr.setText(dsr);
        ivClear1 = (ImageView) contentView.findViewById(R.id.ivClear1);
        ivClear2 = (ImageView) contentView.findViewById(R.id.ivClear2);
        // Clearing resets both the field and the stored value, so the next request sends an empty
        // filter.
        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etAh.setText("");
                ah = "";
            }
        });
        ivClear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etDsr.setText("");
                dsr = "";
            }
        });
        // sxid "1" hides both the department and judge pickers; "2" shows only the judge picker;
        // other values leave the layout's own visibility.
        if (sxid.equals("1")){
            llBm.setVisibility(View.GONE);
            llFgxm.setVisibility(View.GONE);
        }else if (sxid.equals("2")){
            llBm.setVisibility(View.GONE);
            llFgxm.setVisibility(View.VISIBLE);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mPopWindow1.dismiss();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Search reads both fields, restarts from page 1 as a replacement and closes the
                // popup.
                ah = etAh.getText().toString();
                dsr = etDsr.getText().toString();

                isshuax = true;
                page = 1;
                getYj(ksrq, jsrq, lx, ah, dsr);
                mPopWindow1.dismiss();
                System.out.println("=================="+bm+fgxm);

            }
        });

        llBm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow2();
            }
        });
        llFgxm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow3();
            }
        });
        // A freshly inflated copy of the layout serves only as the anchor view for showAtLocation.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        // 背景变暗
        setBackgroundAlpha(this, 0.5f);
        mPopWindow1.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow1.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopWindow1.setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 关闭时恢复背景
        mPopWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming set when the popup opened.
                if (YjajActivity.this != null) {
                    setBackgroundAlpha(YjajActivity.this, 1f);
                }
            }
        });
        mPopWindow1.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    //法官筛选popWindow
    private void showPopupWindow3() {
        // Nothing to pick until the judge list reply (code 333) has arrived with at least one
        // entry.
        if (fgxmArray == null || fgxmList.isEmpty()) {
            return;
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.window_fgxm_ydba, null);
        mPopWindow3 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        mPopWindow3.setContentView(contentView);
        mPopWindow3.setBackgroundDrawable(new BitmapDrawable());

        wva2 = (WheelView) contentView.findViewById(R.id.main_wv);
        TextView tvQx = (TextView) contentView.findViewById(R.id.tvQx);
        TextView tvQd = (TextView) contentView.findViewById(R.id.tvQd);
        // Remembered so that cancel can restore the pick that was in force before this picker
        // opened.
        final String prevFgxmId = fgxmId;
        final String prevFgxm = fgxm;
        // Presets the id to the first judge, so confirming without scrolling picks the entry the
        // wheel first shows.
        fgxmId = fgxmList.get(0).getId();
        wva2.setOffset(1);
        wva2.setItems(Arrays.asList(fgxmArray));
        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                // Example: the wheel pads one row above the items, so selectedIndex 1 is the first
                // judge and reads fgxmList.get(0).
                fgxm = item;
                // 偏移量为1，索引需减1
                fgxmId= fgxmList.get(selectedIndex-1).getId();
            }
        });

        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel restores the earlier pick and drops any scroll made in this picker.
                fgxmId = prevFgxmId;
                fgxm = prevFgxm;
                mPopWindow3.dismiss();
            }
        });
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fgxmId was already set while scrolling; confirm only shows the name in the
                // filter popup.
                tvFgxm.setText(fgxm);
                mPopWindow3.dismiss();
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        setBackgroundAlpha(this, 0.5f);
        mPopWindow3.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);


    }
    private void getFgxm(String orgCode) {
        Map<String, String> map = new HashMap();
        // When no department has been picked, orgCode is null and this fixed code is sent instead.
        String deptName = "159";
        map.put("orgCode", orgCode != null ? orgCode : deptName);
        String url = ConfigUtil.getHttpUrl();
        String busiCode = "user_list";
        httpRequst(url, busiCode, map,333);
    }

    //部门筛选popWindow
    private void showPopupWindow2() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.window_bm_ydba, null);
        mPopWindow2 = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        mPopWindow2.setContentView(contentView);
        mPopWindow2.setBackgroundDrawable(new BitmapDrawable());

        WheelView wva1 = (WheelView) contentView.findViewById(R.id.main_wv);

        TextView tvQx = (TextView) contentView.findViewById(R.id.tvQx);
        TextView tvQd = (TextView) contentView.findViewById(R.id.tvQd);

        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow2.dismiss();
            }
        });
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming a department shows its name and reloads the judge list for its
                // orgCode; that reply replaces fgxmList and fgxmArray and resets fgxm.
                tvBm.setText(bm);
                getFgxm(orgCode);
                mPopWindow2.dismiss();
            }
        });
        // Presets the first department, so confirming without scrolling picks the entry the wheel
        // first shows.
        bm = bmList.get(0).getDeptName();
        orgCode = bmList.get(0).getOrgCode();
        wva1.setOffset(1);
        wva1.setItems(Arrays.asList(bmArray));
        wva1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                // Example: as with the judge wheel, selectedIndex 1 is the first department and
                // reads bmList.get(0).
                bm = item;
                // 偏移量为1，索引需减1
                orgCode= bmList.get(selectedIndex-1).getOrgCode();
            }
        });

        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        setBackgroundAlpha(this, 0.5f);
        mPopWindow2.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);


    }

    /**
     * 设置窗口背景透明度
     *
     * @param bgAlpha 透明度 0.0~1.0
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        // Changes the alpha of the whole activity window, so the popup shown over it stands out.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Only an alpha of exactly 1 clears the dim flag; any other value dims what lies behind
        // the window.
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Sort by the "larq" field: the first tap sorts descending, the next ascending, and so
            // on; each tap restarts from page 1 as a replacement. The other header's arrow goes
            // back to neutral.
            case R.id.tvPxsj:
                imageView2.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#F61010"));
                tvPxfs.setTextColor(Color.parseColor("#777777"));
                pxsj = "larq";
                if (isClick1) {
                    imageView1.setImageResource(R.mipmap.f1);
                    isshuax = true;
                    page = 1;
                    pxfs = "asc";
                    getYj(ksrq,jsrq,lx,ah,dsr);
                    isClick1 = false;
                } else {
                    imageView1.setImageResource(R.mipmap.f2);
                    pxfs = "desc";
                    isshuax = true;
                    page = 1;
                    getYj(ksrq,jsrq,lx,ah,dsr);
                    isClick1 = true;
                }
                break;
            // Same toggle for the "jarq" field using isClick2; example: tap this header, then
            // tvPxsj, then this one again, and it sorts ascending because its own toggle is still
            // set from the first tap.
            case R.id.tvPxfs:
                imageView1.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#777777"));
                tvPxfs.setTextColor(Color.parseColor("#F61010"));
                pxsj = "jarq";
                if (isClick2) {
                    imageView2.setImageResource(R.mipmap.f1);
                    isshuax = true;
                    page = 1;
                    pxfs = "asc";
                    getYj(ksrq,jsrq,lx,ah,dsr);
                    isClick2 = false;
                } else {
                    imageView2.setImageResource(R.mipmap.f2);
                    pxfs = "desc";
                    isshuax = true;
                    page = 1;
                    getYj(ksrq,jsrq,lx,ah,dsr);
                    isClick2 = true;
                }
                break;
        }

    }
}
