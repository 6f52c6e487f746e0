/*
 * Shows a paged list of case records from the server, with pull-to-refresh, load-more, a filter
 * popup and two sort toggles. Every fetch goes through getZxajList. It builds the query from the
 * activity's fields (page, filter text, sort column and direction, intent extras) and sends it
 * with request code 111. httpResponse reads "rows" and "pageCount" from the reply and hands the
 * rows to setList, which replaces or extends yjList depending on isshuax. Refresh, search and sort
 * clicks reset page to 1 and set isshuax so the reply replaces the list. Tapping a row opens
 * AjxqActivity with that row's ajbs.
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

public class YdtjListActivity extends BaseActivity implements View.OnClickListener{
    private ImageView ivBack;
    private ImageView ivShaiXuan;
    private  String ksrq="";
    private String jsrq;
    private LinearLayout llPxfs;
    private ImageView imageView1, imageView2;
    private TextView tvPxsj, tvPxfs;
    private ListView listView;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private YjajAdapter adapter;
    /**
     * Set from the "pageCount" field of each reply. Load-more requests another page only while
     * page is below it.
     */
    private int Pagecount;//页的总数
    private String type="1";
    private String ywlx;
    private String lx ="xs";
    /**
     * One-based page number sent as "page". Load-more increments it, and refresh, search and
     * sorting reset it to 1.
     */
    private int page = 1;
    private String pageSize = "20";//显示条数  默认每页20调
    private String cbrbm = "100";// 承办人部门
    private String qpid = "100"; //机构的id

    /**
     * Backing list handed to the adapter. setList changes it in place so the adapter sees the new
     * rows after notifyDataSetChanged.
     */
    private List<SpAjjbxx> yjList = new ArrayList<>();
    private PopupWindow mPopWindow;
    private TextView tvJsaj;
    private TextView tvPsaj;
    private TextView tvZdgz;
    private TextView tvCancel;
    private TextView tvSearch;
    private EditText etAh;
    private EditText etDsr;

    private String pxfs;//asc  正
    private String pxsj;
    private ImageView ivClear1;
    private ImageView ivClear2;
    private  String ah;
    private String dsr;
    private Dialog mWeiboDialog;
    /**
     * When true, the next reply replaces yjList. When false, the reply is appended as the next
     * page.
     */
    private boolean isshuax;
    private String pxsjId = "2";
    private String pxfsId = "2";
    private LinearLayout llBm;
    private TextView tvBm;
    private LinearLayout llFgxm;
    private TextView tvFgxm;
    /**
     * Direction toggles for the two sort headers. A false flag means the next click on that header
     * sorts descending.
     */
    private boolean isClick1=false;
    private boolean isClick2=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_ajlb_ydba);
        Intent intent = getIntent();
        // These extras overwrite the field defaults. getStringExtra returns null for a missing
        // extra, so type or lx can become null and be sent that way.
        type = intent.getStringExtra("type");
        ksrq= intent.getStringExtra("ksrq");
        jsrq= intent.getStringExtra("jsrq");
        lx= intent.getStringExtra("lx");
        ywlx= intent.getStringExtra("ywlx");
        initViews();

    }
    private void initViews() {
        ivShaiXuan=findViewById(R.id.ivShaiXuan);
        ivBack=findViewById(R.id.ivBack);
        listView=findViewById(R.id.listView);

        tvPxsj=findViewById(R.id.tvPxsj);
        tvPxfs=findViewById(R.id.tvPxfs);
        llPxfs=findViewById(R.id.llPxfs);
        imageView1=findViewById(R.id.imageView1);
        imageView2=findViewById(R.id.imageView2);
        tvPxsj.setOnClickListener(this);
        tvPxfs.setOnClickListener(this);

        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShaiXuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });
        // First load. adapter is still null here, so setList takes the branch that creates the
        // adapter.
        getZxajList();
        // 在调用onRefreshComplete()之前，可通过此方法动态更改下拉刷新与加载更多的可用性
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // A pull restarts from page 1. isshuax is set so setList replaces the current rows
                // instead of appending.
                page=1;
               getZxajList();
                isshuax=true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // For example, with Pagecount 3 and page 1 the next request asks for page 2. At
                // page 3, loadMoreComplete(false) ends loading and signals there is nothing more.
                if (page < Pagecount) {
                    page = page + 1;
                    getZxajList();
                    isshuax=false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

            }
        });

    }



    /**
     * 请求网络
     */
    private void getZxajList() {
        // Each request opens a new loading dialog held in mWeiboDialog. It is closed by setList,
        // by the login-timeout branch or when the reply can't be read.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        // ahqc, dsrmc, pxsj and pxfs stay null until the filter popup or a sort header sets them.
        // Request code 111 is the one httpResponse matches to parse the list.
        Map<String, String> map1 = new HashMap<>();
        map1.put("cbrbm", this.cbrbm);
        map1.put("qpid", this.qpid);
        map1.put("page", String.valueOf(page));
        map1.put("pageSize", pageSize);
        map1.put("ahqc", ah);
        map1.put("dsrmc", dsr);
        map1.put("pxsj", pxsj);
        map1.put("pxfs", pxfs);
        map1.put("ksrq", ksrq);
        map1.put("jsrq", jsrq);
        map1.put("lx", lx);
        map1.put("ywlx", ywlx);
        map1.put("type", type);
        httpRequst(ConfigUtil.getHttpUrl(), "zxydba_zxajfc_list", map1, 111);

    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 999998:
                // 登录超时
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(YdtjListActivity.this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent2 = new Intent(YdtjListActivity.this, UseCarApplyLoginActivity.class);
                startActivity(intent2);
                break;
            case 111:
                try {
                    // The reply must be a JSON object with a "rows" array and an integer
                    // "pageCount". A missing key or non-JSON text throws JSONException, which
                    // closes the dialog and ends both refresh and load-more.
                    JSONObject obj = new JSONObject(msg.obj.toString());// 判断返回的数据是否为json类型
                    Gson gson = new Gson();

                    // getString returns the array's JSON text, which Gson parses into SpAjjbxx
                    // objects.
                    List<SpAjjbxx> list = gson.fromJson(obj.getString("rows"), new TypeToken<List<SpAjjbxx>>() {
                    }.getType());
                    // Stored before setList so the next load-more check compares against this
                    // reply's page total.
                    Pagecount=obj.getInt("pageCount");
                    setList(list);

                } catch (JSONException e) {
                    e.printStackTrace();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
        }
    }

    /**
     * Merges one page of rows into yjList and ends whichever refresh or load-more is pending.
     */
    private void setList(List<SpAjjbxx> list){
        if (adapter != null) {
            // Replace branch, used after a refresh, search or sort. It ends the pull animation and
            // re-enables load-more.
            if (isshuax) {
                yjList.clear();
                yjList.addAll(list);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                // Append branch, used after a load-more. The new rows follow the ones already
                // shown.
                yjList.addAll(list);

                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // First reply only. It creates the adapter over yjList, so later branches can update
            // it in place.
            yjList.clear();
            yjList.addAll(list);
            adapter = new YjajAdapter(yjList, YdtjListActivity.this);
            listView.setAdapter(adapter);
        }
        // The listener is reinstalled on every reply. It reads yjList at click time, so a position
        // maps to the row currently shown.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String ajbs=yjList.get(position).getAjbs();
                Intent intent = new Intent(YdtjListActivity.this, AjxqActivity.class);
                intent.putExtra("ajbs", ajbs);
                startActivity(intent);
            }
        });
        // Closes the dialog opened by the request that produced this list.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }
    private void showPopupWindow() {
        //设置contentView
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_shaixuan_ydba, null);
        // A new popup is built on every open, 800 pixels wide. It is focusable so its text fields
        // can receive the keyboard.
        mPopWindow = new PopupWindow(contentView, 800, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        // 设置PopupWindow背景去除边角
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        tvCancel = contentView.findViewById(R.id.tvCancel);
        tvSearch = contentView.findViewById(R.id.tvSearch);
        llBm= contentView.findViewById(R.id.llBm);
        tvBm= contentView.findViewById(R.id.tvBm);
        llFgxm= contentView.findViewById(R.id.llFgxm);
        tvBm= contentView.findViewById(R.id.tvBm);
        tvFgxm= contentView.findViewById(R.id.tvFgxm);
        etAh = contentView.findViewById(R.id.etAh);
        etDsr = contentView.findViewById(R.id.etDsr);
        // Pre-fills the fields with the last applied filter, so reopening the popup shows the
        // current search.
        etAh.setText(ah);
        etDsr.setText(dsr);
        ivClear1=contentView.findViewById(R.id.ivClear1);
        ivClear2=contentView.findViewById(R.id.ivClear2);
        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing also resets the stored filter right away, so the cleared value is kept
                // even if the popup is cancelled.
                etAh.setText("");
                ah="";
            }
        });
        ivClear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etDsr.setText("");
                dsr="";
            }
        });
        // The department and person rows in this layout are hidden and play no part in the query.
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
                // The field text becomes the filter, and page 1 is fetched as a replacement list
                // before the popup closes.
                ah= etAh.getText().toString();
                dsr= etDsr.getText().toString();
                isshuax=true;
                page = 1;
                getZxajList();
                mPopWindow.dismiss();
            }
        });
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        // 设置背景颜色变暗
        setBackgroundAlpha(this, 0.5f);
        // 设置PopupWindow动画
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Restores full opacity on any dismissal, whether by Cancel, Search or a touch outside.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (YdtjListActivity.this != null) {
                    setBackgroundAlpha(YdtjListActivity.this, 1.0f);
                }

            }
        });
        // rootView is a freshly inflated view that only serves as the anchor for centering the
        // popup on screen.
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }
    // 设置屏幕的背景透明度
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // Window alpha is set to bgAlpha. Exactly 1 clears FLAG_DIM_BEHIND and any other value
        // adds it, so 0.5 dims the screen behind the popup.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Sorts by "larq". The first click sends "desc" and sets isClick1, the next sends
            // "asc" and clears it, and so on. The other header's arrow is reset to f0, but its own
            // toggle flag is kept.
            case R.id.tvPxsj://排序时间
                    imageView2.setImageResource(R.mipmap.f0);
                    tvPxsj.setTextColor(Color.parseColor("#F61010"));
                    tvPxfs.setTextColor(Color.parseColor("#777777"));

                pxsj="larq";
                if (isClick1){
                    imageView1.setImageResource(R.mipmap.f1);
                    isshuax=true;
                    page = 1;
                    pxfs="asc";
                    getZxajList();
                    isClick1=false;
                }else {
                    imageView1.setImageResource(R.mipmap.f2);
                    pxfs="desc";
                    isshuax=true;
                    page = 1;
                    getZxajList();
                    isClick1=true;
                }

                break;
            // Same toggle as above, but sorts by "jarq" and uses isClick2. Switching headers keeps
            // each header's last direction, so returning to one continues its alternation.
            case R.id.tvPxfs://排序方式
                imageView1.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#777777"));
                tvPxfs.setTextColor(Color.parseColor("#F61010"));
                pxsj="jarq";
                if (isClick2){
                    imageView2.setImageResource(R.mipmap.f1);
                    isshuax=true;
                    page = 1;
                    pxfs="asc";
                    getZxajList();
                    isClick2=false;
                }else {
                    imageView2.setImageResource(R.mipmap.f2);
                    pxfs="desc";
                    isshuax=true;
                    page = 1;
                    getZxajList();
                    isClick2=true;
                }
                break;
        }
    }

}
