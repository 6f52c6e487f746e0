/*
 * Shows a paged list of case records fetched from the server and lets the user refresh it, load
 * more, sort it and filter it. Every fetch goes through getZxajList, which sends all current query
 * fields with request code 111. httpResponse parses the reply and hands the rows to setList, which
 * replaces or appends to yjList depending on isshuax. Pull-to-refresh, the sort headers and the
 * filter popup all set page to 1 and isshuax to true, while load-more advances page and sets
 * isshuax to false. Tapping a row opens a detail screen for that row's ajbs.
 */
package com.elroren.excutecase.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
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
import com.elroren.excutecase.entity.SpAjjbxx;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import crossoverone.statuslib.StatusUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/************************************************
 *                  列表界面
 ************************************************/
public class ZxajListActivity extends BaseActivity implements View.OnClickListener {


    /*****************变量定义******************/
    private TextView tvJsaj,tvPsaj,tvZdgz;
    private ImageView ivShaiXuan, ivBack;
    /**
     * ksrq and jsrq are the date range, passed unchanged to every request; onCreate replaces these
     * defaults with intent extras.
     */
    private String ksrq = "";
    private ListView listView;
    /**
     * type, lx and ywlx also come from the launching intent. getStringExtra yields null for a
     * missing extra, so the defaults here last only until onCreate runs.
     */
    private String type = "1",lx = "xs",ywlx;
    private LinearLayout llPxfs,llBm,llFgxm;
    /**
     * page is the 1-based page being requested. Pagecount is the total page count from the last
     * parsed reply and caps load-more.
     */
    private int page=1,Pagecount;
    /**
     * cbrbm and qpid are fixed at "100". pxsj holds the sort column ("larq" or "jarq") and pxfs
     * the direction ("asc" or "desc"); both are null until a sort header is tapped.
     */
    private String pageSize = "20",cbrbm = "100",qpid = "100",pxsj,pxfs,jsrq;
    private YjajAdapter adapter;
    /**
     * Backing list shared with the adapter; setList changes it in place so the adapter, which is
     * created once, sees each change.
     */
    private List<SpAjjbxx> yjList = new ArrayList<>();
    private TextView tvBm, tvFgxm;
    private EditText etAh, etDsr;
    /**
     * ah and dsr are the filter texts; they are kept across popup openings and prefill its fields.
     */
    private String ah,dsr;
    private ImageView ivClear1, ivClear2;
    private TextView tvCancel, tvSearch;
    private PopupWindow mPopWindow;
    private ImageView imageView1,imageView2;
    private String pxsjId = "2",pxfsId="2";
    private TextView tvPxfs,tvPxsj;
    private Dialog mWeiboDialog;
    /**
     * Direction toggles for the two sort headers are kept separately, so each header remembers its
     * last direction while the other is used.
     */
    private boolean isClick1 = false,isClick2 = false;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * True when the next reply should replace the list, false when it should be appended; read in
     * setList and in the parse-failure branch.
     */
    private boolean isshuax;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true,false);
        setContentView(R.layout.activity_ajlb_ydba);
        type = getIntent().getStringExtra("type");
        ksrq = getIntent().getStringExtra("ksrq");
        jsrq = getIntent().getStringExtra("jsrq");
        lx = getIntent().getStringExtra("lx");
        ywlx = getIntent().getStringExtra("ywlx");
        initViews();
    }

    //界面初始化
    private void initViews() {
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
        //返回
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    finish();
            }
        });

        //筛选
        ivShaiXuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                  showPopupWindow();
            }
        });
        // The first page is fetched as soon as the views are bound; adapter is still null then, so
        // setList builds it whatever isshuax holds.
        getZxajList();

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts from page 1 so that the reply replaces the list.
                page = 1;
                getZxajList();
                isshuax = true;
            }
        });


        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Example: with Pagecount 3 and page 3, no request is made and
                // loadMoreComplete(false) tells the layout there is nothing more to load.
                if (page < Pagecount) {
                    page++;
                    getZxajList();
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
    }

    //获取执行案件信息列表
    private void getZxajList() {
        // A loading dialog is opened for every request. It is closed in setList, by the
        // login-timeout branch, or when the reply can't be read.
        mWeiboDialog=WeiboDialogUtils.createLoadingDialog(this,"数据请求中...");
        // ah, dsr, pxsj and pxfs are put into the map even while they are still null.
        Map<String,String> map = new HashMap<>();
        map.put("cbrbm",cbrbm);
        map.put("qpid",qpid);
        map.put("page",String.valueOf(page));
        map.put("pageSize",pageSize);
        map.put("ahqc",ah);
        map.put("dsrmc",dsr);
        map.put("pxsj",pxsj);
        map.put("pxfs",pxfs);
        map.put("ksrq",ksrq);
        map.put("jsrq",jsrq);
        map.put("lx",lx);
        map.put("ywlx",ywlx);
        map.put("type",type);
        // Request code 111 is what httpResponse matches to send this reply to the list parser.
        httpRequst(ConfigUtil.getHttpUrl(),"zxydba_zxajfc_list",map,111);
    }

    //请求响应
    @Override
    public void httpResponse(Message message) {
        super.httpResponse(message);
        switch (message.what){
            case 111:
                try {
                    // The reply must be a JSON object with a "rows" array of records and an
                    // integer "pageCount"; a missing key raises JSONException.
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    Gson gson = new Gson();
                    // This local list shadows the field yjList; setList copies its items into the
                    // field.
                    List<SpAjjbxx> yjList = gson.fromJson(jsonObject.getString("rows"),new TypeToken<List<SpAjjbxx>>(){}.getType());
                    Pagecount = jsonObject.getInt("pageCount");
                    setList(yjList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed load-more rolls page back so the next scroll retries the same page.
                    // For example, page 2 advanced to 3, the reply fails, and page returns to 2. A
                    // failed refresh leaves page at 1.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    // Both indicators are stopped here because setList, which normally ends them,
                    // is skipped.
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            //登录超时
            case 999998:
                // Code 999998 marks an expired login: the dialog is closed and the login screen is
                // started on top of this one without finishing it.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this,"登录超时，请重新登录",Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, UseCarApplyLoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    //设置列表
    private void setList(List<SpAjjbxx> yjList) {
        // Once the adapter exists, isshuax decides between replacing the list and appending to it.
        if (adapter!=null){
            if (isshuax){
                this.yjList.clear();
                this.yjList.addAll(yjList);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }else {
                this.yjList.addAll(yjList);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        }else {
            // On the first reply the adapter is built over the field list itself, so later
            // in-place changes reach it through notifyDataSetChanged.
            this.yjList.clear();
            this.yjList.addAll(yjList);
            adapter = new YjajAdapter(this.yjList,this);
            listView.setAdapter(adapter);
            ptrClassicFrameLayout.refreshComplete();
        }

        // The listener is set again after each reply. It reads the field list at tap time, so the
        // position maps to the list's current contents.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 String ajbs = ZxajListActivity.this.yjList.get(position).getAjbs();
                 Intent intent = new Intent(ZxajListActivity.this,AjxqActivity.class);
                 intent.putExtra("ajbs",ajbs);
                 startActivity(intent);
            }
        });
        // Closes the loading dialog that getZxajList opened, once the rows are shown.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    //显示筛选窗
    private void showPopupWindow() {
        View contentViews = LayoutInflater.from(this).inflate(R.layout.pop_shaixuan_ydba, null);
        // Width is a fixed 800 pixels and height wraps the content; focusable true lets the
        // EditTexts take input.
        mPopWindow = new PopupWindow(contentViews,
                800,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentViews);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        tvCancel = (TextView) contentViews.findViewById(R.id.tvCancel);
        tvSearch = (TextView) contentViews.findViewById(R.id.tvSearch);
        llBm = (LinearLayout) contentViews.findViewById(R.id.llBm);
        tvBm = (TextView) contentViews.findViewById(R.id.tvBm);
        llFgxm = (LinearLayout) contentViews.findViewById(R.id.llFgxm);
        tvBm = (TextView) contentViews.findViewById(R.id.tvBm);
        tvFgxm = (TextView) contentViews.findViewById(R.id.tvFgxm);
        etAh = (EditText) contentViews.findViewById(R.id.etAh);
        etDsr = (EditText) contentViews.findViewById(R.id.etDsr);
        // The fields are prefilled from the last search, so reopening the popup shows the active
        // filter.
        etAh.setText(ah);
        etDsr.setText(dsr);
        ivClear1 = (ImageView) contentViews.findViewById(R.id.ivClear1);
        ivClear2 = (ImageView) contentViews.findViewById(R.id.ivClear2);
        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets the stored value at once, but no request is made until Search is
                // tapped.
                etAh.setText("");
                ah = "";
            }
        });
        ivClear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etDsr.setText("");
                dsr = "";
            }
        });
        // The llBm and llFgxm rows are hidden, so only the ah and dsr filters are offered here.
        llBm.setVisibility(View.GONE);
        llFgxm.setVisibility(View.GONE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   // Search applies the typed texts as filters and reloads from page 1 in replace
                   // mode.
                   ah =  etAh.getText().toString();
                   dsr = etDsr.getText().toString();
                   isshuax = true;
                   page = 1;
                    getZxajList();
                   mPopWindow.dismiss();
            }
        });
        // This freshly inflated view is used only as the parent argument of showAtLocation.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);

        // Dims the activity behind the popup; the dismiss listener restores alpha 1, which also
        // clears the dim flag.
        setBackgroundAlpha(this,0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss(){
                if(ZxajListActivity.this != null){
                    setBackgroundAlpha(ZxajListActivity.this,1);
                }
            }
        });
        //PopWindow显示时背景变暗，dismiss时恢复
        mPopWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Sets the window alpha of the given activity. A value of 1 removes FLAG_DIM_BEHIND and any
     * other value adds it; setAttributes then applies the change.
     */
    public static void setBackgroundAlpha(Activity context, float alpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        if (alpha == 1){
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        // Each sort header sets its column, greys the other header and resets the other's arrow,
        // then flips its own direction. The first tap sorts desc, the next asc, and so on, and
        // each tap reloads page 1 in replace mode.
        switch (v.getId()){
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
                    getZxajList();
                    isClick1 = false;
                } else {
                    imageView1.setImageResource(R.mipmap.f2);
                    pxfs = "desc";
                    isshuax = true;
                    page = 1;
                    getZxajList();
                    isClick1 = true;
                }
                break;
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
                    getZxajList();
                    isClick2 = false;
                } else {
                    imageView2.setImageResource(R.mipmap.f2);
                    pxfs = "desc";
                    isshuax = true;
                    page = 1;
                    getZxajList();
                    isClick2 = true;
                }
                break;
                default:
                    break;
        }
    }
}
