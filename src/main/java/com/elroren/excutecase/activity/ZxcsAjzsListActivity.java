/*
 * Shows a paged, pull-to-refresh list of cases fetched from the server with the zxba_zxcs_allList
 * request, using the period, type, cbrbm and qpid handed in by the starting Intent. getZxajList
 * builds the query from the current fields and sends it with code 111. The reply comes back in
 * httpResponse, which parses the rows and page count and hands them to setList to replace or
 * extend yjList. Pull-to-refresh, the sort headers and the filter popup each set page to 1 and
 * isshuax to true before the reply is handled, while load-more advances page and appends. page,
 * isshuax, Pagecount and the filter and sort strings are shared state read by whichever reply is
 * handled next.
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

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZxcsAjzsListActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private Dialog mWeiboDialog;
    private ImageView ivBack;
    private String ksrq = "";//开始日期
    private String jsrq;//结束日期
    /**
     * Sent as the type parameter; onCreate replaces this default with the Intent extra, which is
     * null when the extra is absent.
     */
    private String type="1";
    private String lx="xs";
    private TextView tvSearch;
    /**
     * 1-based page number sent with each request; load-more raises it and the error path in
     * httpResponse lowers it back.
     */
    private int page=1;
    private String pageSize="20";
    private String cbrbm="100";
    private String qpid="100";
    private TextView tvPsaj,tvJsaj;
    private YjajAdapter adapter;
    /**
     * The adapter is built on this same list object, so setList changes it in place and only calls
     * notifyDataSetChanged once the adapter exists.
     */
    private List<SpAjjbxx> yjList=new ArrayList<>();
    /**
     * True when the next reply should replace the list (refresh, search or sort), false when it
     * should be appended (load-more); the first reply ignores it because no adapter exists yet.
     */
    private boolean isshuax;
    /**
     * Total page count from the last reply; it starts at 0, so a load-more before any reply
     * reports that there is no more data.
     */
    private int Pagecount;
    private ImageView ivShaiXuan;
    private PopupWindow mPopWindow;
    private TextView tvCancel;
    private LinearLayout llBm;
    private TextView tvBm;
    private LinearLayout llFgxm;
    private TextView tvFgxm;
    private TextView tvPxsj;
    private TextView tvPxfs;
    /**
     * Sort field sent as pxsj, larq or jarq depending on which header was tapped; null until one
     * is tapped.
     */
    private String pxsj;
    /**
     * Sort direction sent as pxfs, asc or desc.
     */
    private String pxfs;
    private String pxsjId="2";
    private String pxfsId="2";
    private LinearLayout llPxfs;
    /**
     * Per-header toggles: false means the next tap on that header sorts descending, true means
     * ascending.
     */
    private boolean isClick1=false;
    private boolean isClick2=false;
    private ImageView imageView1,imageView2;
    /**
     * Filter texts sent as ahqc and dsrmc; null until the filter popup sets them, and "" after a
     * clear button is used.
     */
    private String ah;
    private String dsr;
    private EditText etAh,etDsr;
    private TextView tvZdgz;
    private ImageView ivClear1,ivClear2;
    private PtrClassicFrameLayout ptrClassicFrameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this,true,false);
        setContentView(R.layout.activity_zxcs_ajzs_ydba);
        // These extras replace the field defaults for the rest of the activity's life and are sent
        // unchanged with every request.
        type = getIntent().getStringExtra("type");
        cbrbm = getIntent().getStringExtra("cbrbm");
        qpid = getIntent().getStringExtra("qpid");
        initViews();
    }

    private void initViews(){
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        jsrq=sdf.format(new Date(System.currentTimeMillis()));
        // ZxcsActivity hands on the period it shows as ksrqYear/jsrq
        ksrq=getIntent().getStringExtra("ksrqYear");
        jsrq=getIntent().getStringExtra("jsrq");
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
        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();//关闭该activity，
            }
        });
        ivShaiXuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow();//筛选
            }
        });
       // The first load runs while adapter is still null, so setList builds the adapter instead of
       // checking isshuax.
       getZxajList();

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page=1;
                //后台开始获取数据
                getZxajList();
                // isshuax is set after the request call; setList reads it only when the reply
                // reaches httpResponse, so it has to be set before that reply is handled.
                isshuax=true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Example: with Pagecount 3, load-more at pages 1 and 2 each requests the next
                // page; at page 3 loadMoreComplete(false) tells the layout there is nothing more.
                if (page < Pagecount) {
                    page++;
                    getZxajList();
                    isshuax=false;
                } else {
                    //没有更多数据
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
    }

    /**获取案件列表*/
    private void getZxajList() {
        // Each request opens a new loading dialog and keeps only the newest one in mWeiboDialog.
        // setList, the timeout branch or an unreadable reply closes it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        // Every key is put even when its value is null; ah, dsr, pxsj and pxfs stay null until the
        // filter or sort controls set them.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);

        map.put("cbrbm",cbrbm );
        map.put("qpid", qpid);
        map.put("page", String.valueOf(page));
        map.put("pageSize", pageSize);
        map.put("ahqc", ah);
        map.put("dsrmc", dsr);
        map.put("pxsj", pxsj);
        map.put("pxfs", pxfs);
        map.put("ksrq", ksrq);
        map.put("jsrq", jsrq);

        // 111 comes back as msg.what, which is how httpResponse routes this reply to the list
        // parsing.
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_zxcs_allList", map, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Type jsonType = new TypeToken<List<SpAjjbxx>>() {
                    }.getType();
                    // rows holds the page's cases and is parsed with Gson into SpAjjbxx objects;
                    // pageCount drives the check in loadMore.
                    List<SpAjjbxx> spajlist = new Gson().fromJson(jsonObject.getString("rows"), jsonType);
                    Pagecount=jsonObject.getInt("pageCount");
                    setList(spajlist);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed load-more steps page back so the next scroll asks for the same page
                    // again; refresh, search and sort keep page at 1.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ptrClassicFrameLayout.refreshComplete();
                    // Both completion calls are made because either a refresh or a load-more may
                    // be pending when the reply fails.
                    ptrClassicFrameLayout.loadMoreComplete(true);
                    Toast.makeText(this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }

                break;
            // 999998 signals an expired login: the dialog is closed and the login screen opened on
            // top, with this activity left in the back stack.
            case 999998:
                //登录超时，跳转到登录页
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(this, UseCarApplyLoginActivity.class);
                startActivity(intent);
                break;
        }

    }

    private void setList(List<SpAjjbxx> spajlist){
        if (adapter != null) {
            // Replace on refresh, search or sort; append on load-more.
            if (isshuax) {
                yjList.clear();
                yjList.addAll(spajlist);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                yjList.addAll(spajlist);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // First reply: yjList is refilled and the adapter is created on it, so later replies
            // reach the screen through notifyDataSetChanged.
            yjList.clear();
            yjList.addAll(spajlist);
            adapter = new YjajAdapter(yjList, ZxcsAjzsListActivity.this);
            listView.setAdapter(adapter);
        }

        // The listener is registered again on every reply; it reads yjList at click time, so
        // position i maps to the current contents and its ajbs is passed to AjxqActivity.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String ajbs=yjList.get(i).getAjbs();
                Intent intent=new Intent(ZxcsAjzsListActivity.this,AjxqActivity.class);
                intent.putExtra("ajbs",ajbs);
                startActivity(intent);
            }
        });
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    /**
     * Builds a new filter popup on each call, prefilled with the current ah and dsr, with the
     * department and judge rows hidden; Search applies the texts and reloads from page 1, Cancel
     * only closes it.
     */
    private void showPopupWindow() {
       View view= LayoutInflater.from(this).inflate(R.layout.pop_shaixuan_ydba, null);
        // 800 is a width in pixels; the true argument makes the popup focusable so its EditTexts
        // can take input.
        mPopWindow = new PopupWindow(view, 800, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置加载的布局
        mPopWindow.setContentView(view);

        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvSearch = (TextView) view.findViewById(R.id.tvSearch);
        llBm = (LinearLayout) view.findViewById(R.id.llBm);
        tvBm = (TextView) view.findViewById(R.id.tvBm);
        llFgxm = (LinearLayout) view.findViewById(R.id.llFgxm);
        tvBm = (TextView) view.findViewById(R.id.tvBm);
        tvFgxm = (TextView) view.findViewById(R.id.tvFgxm);
        etAh=(EditText) view.findViewById(R.id.etAh);
        etDsr=(EditText) view.findViewById(R.id.etDsr);
        etAh.setText(ah);
        etDsr.setText(dsr);
        ivClear1 = (ImageView) view.findViewById(R.id.ivClear1);
        ivClear2 = (ImageView) view.findViewById(R.id.ivClear2);
        // A clear button resets the field at once, so the cleared filter applies to the next
        // request even if the popup is then cancelled.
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
        llBm.setVisibility(View.GONE);
        llFgxm.setVisibility(View.GONE);
        //撤消popWindow，
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();//退出popwindow
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only Search copies the typed text into ah and dsr; text typed before Cancel is
                // dropped, and the old value is prefilled next time.
                ah=etAh.getText().toString();
                dsr=etDsr.getText().toString();
                isshuax=true;
                page = 1;
                getZxajList();//根据查询条件获取目标数组
                mPopWindow.dismiss();
            }
        });
        final View rootView = LayoutInflater.from(ZxcsAjzsListActivity.this).inflate(R.layout.activity_yjaj_ydba, null);
        // The activity window is dimmed to half alpha while the popup shows; the dismiss listener
        // sets it back to 1, which also clears the dim flag.
        setBackgroundAlpha(ZxcsAjzsListActivity.this, 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);

        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (ZxcsAjzsListActivity.this != null) {
                    setBackgroundAlpha(ZxcsAjzsListActivity.this, 1f);
                }
            }
        });

        // rootView is a freshly inflated layout, used only as the parent argument for showing the
        // popup centred.
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Writes bgAlpha into the window attributes, and only exactly 1 removes FLAG_DIM_BEHIND, so
     * 0.5 adds the flag and 1f clears it; setAttributes applies the change.
     */
    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    /**
     * Handles the two sort headers: each tap highlights the tapped header, resets the other
     * header's arrow icon, sets pxsj to that header's field, flips its own toggle and reloads from
     * page 1 as a refresh.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPxsj:
                imageView2.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#F61010"));
                tvPxfs.setTextColor(Color.parseColor("#777777"));
                pxsj = "larq";
                // Example: the first tap on tvPxsj finds isClick1 false, so it sorts desc and sets
                // isClick1 true; the second tap sorts asc and sets it back to false.
                if (isClick1) {
                    imageView1.setImageResource(R.mipmap.f1);
                    isshuax=true;
                    page = 1;
                    pxfs = "asc";
                    getZxajList();
                    isClick1 = false;
                } else {
                    imageView1.setImageResource(R.mipmap.f2);
                    pxfs = "desc";
                    isshuax=true;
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
                // The toggles are kept per header, so switching headers does not reset them:
                // tapping tvPxfs after tvPxsj still follows isClick2's own state.
                if (isClick2) {
                    imageView2.setImageResource(R.mipmap.f1);
                    isshuax=true;
                    page = 1;
                    pxfs = "asc";
                    getZxajList();
                    isClick2 = false;
                } else {
                    imageView2.setImageResource(R.mipmap.f2);
                    pxfs = "desc";
                    isshuax=true;
                    page = 1;
                    getZxajList();
                    isClick2 = true;
                }
                break;
        }
    }
}
