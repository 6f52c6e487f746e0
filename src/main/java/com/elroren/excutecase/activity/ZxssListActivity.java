/*
 * Shows a paged, pull-to-refresh list of case records fetched from the server, with a filter
 * popup, two sort headers and a tap-through to a detail screen. Every query goes through
 * getZxajList, which sends the current filter, sort and page fields as request 111. httpResponse
 * parses the reply and hands the rows to setList. setList builds the adapter on the first reply,
 * and after that replaces or appends rows depending on isshuax. Refresh, search and the sort
 * headers reset page to 1, while load-more advances page up to the page count from the last reply.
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

public class ZxssListActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack, ivShaiXuan;
    private ListView listView;
    private TextView tvPxsj, tvPxfs, tvBm, tvZdgz, tvFgxm, tvJsaj, tvPsaj;
    private ImageView imageView1, imageView2;
    private LinearLayout llPxfs, llBm, llFgxm;
    private PopupWindow mPopWindow;
    private EditText etAh, etDsr;
    /**
     * ksrq and jsrq, like type and lx, are overwritten in onCreate from the launching intent, so
     * these initial values last only until then.
     */
    private String ksrq = "2018-01-01", jsrq;
    private String type = "1";
    private String lx = "xs";
    private int page = 1;
    private String pageSize = "20";
    private String cbrbm = "100";      //部门编码
    private String qpid = "100";        //分管Id
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * The adapter wraps this list, so it is changed in place and never reassigned; item taps index
     * into it.
     */
    private List<SpAjjbxx> yjList = new ArrayList<>();
    private YjajAdapter adapter;
    private TextView tvCancel, tvSearch;
    private String ah, dsr;             //案号，当事人
    private int Pagecount;              //分页总数
    private boolean isshuax;            //是否刷新
    private String pxsj,pxsjId="2",pxfs,pxfsId="2";
    /**
     * Each sort header keeps its own toggle: false means its next tap sorts descending, true
     * ascending.
     */
    private boolean isClick1=false,isClick2=false;
    private ImageView ivClear1,ivClear2;
    private Dialog mWeiboDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);

        setContentView(R.layout.activity_ajlb_ydba);
        // getStringExtra returns null for an absent extra, so a missing value replaces the field
        // default with null, and that null goes into the request map.
        type = getIntent().getStringExtra("type");
        lx = getIntent().getStringExtra("lx");
        ksrq = getIntent().getStringExtra("ksrq"); //开始日期
        jsrq = getIntent().getStringExtra("jsrq"); //结束日期
        initViews();
    }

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

        // 获取数据
        getZxajList();
        // The first page is requested before these handlers are attached; its reply finds adapter
        // null and builds it.
        ptrClassicFrameLayout.setLoadMoreEnable(true);  //开启加载更多
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refresh restarts at page 1 and marks the reply to replace the list rather than
                // extend it.
                page=1;
                getZxajList();
                isshuax = true;
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // With Pagecount 3, load-more requests page 2 and then page 3. At page 3, or
                // before any reply while Pagecount is still 0, it only ends the load-more state
                // with false.
                if (page < Pagecount) {
                    page ++;
                    getZxajList();
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
    }

    //获取执行案件列表
    private void getZxajList() {
        // The dialog is closed in setList, or in the login-timeout or unreadable-reply paths of
        // httpResponse.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(ZxssListActivity.this, "数据请求中...");
        // Every parameter is read from fields at call time, so filters and sort chosen earlier
        // carry over to refresh and load-more; ah, dsr, pxsj and pxfs stay null until set.
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("cbrbm", cbrbm);
        params.put("qpid", qpid);
        params.put("page", String.valueOf(page) );
        params.put("pageSize", pageSize);

        params.put("ahqc", ah);
        params.put("dsrmc", dsr);
        params.put("pxsj", pxsj);
        params.put("pxfs", pxfs);
        params.put("ksrq", ksrq);
        params.put("jsrq", jsrq);
        params.put("lx", lx);

        // Request code 111 is the value httpResponse matches to route the reply into setList.
        httpRequst(ConfigUtil.getHttpUrl(), "zxydba_ssajfc_list", params, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    // The reply must be a JSON object with a rows array and an integer pageCount.
                    // Pagecount is stored before setList so that the next load-more sees it.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<SpAjjbxx> list = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<SpAjjbxx>>() {}.getType());
                    Pagecount = jsonObject.getInt("pageCount");
                    setList(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            // Code 999998 is treated as a lapsed login: the user is sent to the login screen and
            // this activity is not finished.
            case 999998:
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(ZxssListActivity.this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(ZxssListActivity.this, UseCarApplyLoginActivity.class));
                break;
        }
    }

    private void setList(List<SpAjjbxx> list) {
        if (adapter != null) {
            // Refresh path: the contents are replaced, then both states end; passing true keeps
            // load-more available from the new first page.
            if (isshuax) {
                yjList.clear();
                yjList.addAll(list);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                // Load-more path: the new page's rows are appended below the existing ones.
                yjList.addAll(list);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // First reply: only the adapter is created here, wrapping yjList.
            yjList.clear();
            yjList.addAll(list);
            adapter = new YjajAdapter(yjList, ZxssListActivity.this);
            listView.setAdapter(adapter);
        }
        // The listener reads yjList at tap time, so positions match the rows left by the latest
        // reply; the tapped row's ajbs is passed to the detail screen.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String ajbs = yjList.get(position).getAjbs();
                Intent intent = new Intent(ZxssListActivity.this, AjxqActivity.class);
                intent.putExtra("ajbs", ajbs);
                startActivity(intent);
            }
        });
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    //显示PopupWindow
    private void showPopupWindow() {
        // A new popup and view are built on every open, and the edit texts are prefilled from ah
        // and dsr so the last search stays visible.
        final View ppView = LayoutInflater.from(this).inflate(R.layout.pop_shaixuan_ydba, null);
        // Width is a fixed 800 pixels and height wraps the content; focusable true lets the edit
        // texts take keyboard input.
        mPopWindow = new PopupWindow(ppView,800, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(ppView);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        tvCancel = (TextView)ppView.findViewById(R.id.tvCancel);
        tvSearch = (TextView)ppView.findViewById(R.id.tvSearch);
        llBm = (LinearLayout)ppView.findViewById(R.id.llBm);
        tvBm = (TextView)ppView.findViewById(R.id.tvBm);
        llFgxm = (LinearLayout)ppView.findViewById(R.id.llFgxm);
        tvBm = (TextView)ppView.findViewById(R.id.tvBm);
        tvFgxm = (TextView)ppView.findViewById(R.id.tvFgxm);
        etAh = (EditText)ppView.findViewById(R.id.etAh);
        etDsr = (EditText)ppView.findViewById(R.id.etDsr);
        etAh.setText(ah);
        etDsr.setText(dsr);

        ivClear1 = (ImageView)ppView.findViewById(R.id.ivClear1);
        ivClear2 = (ImageView)ppView.findViewById(R.id.ivClear2);
        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing also empties the stored value at once, so the next query from any
                // source drops this filter even if the popup is then cancelled.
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

        // The department and supervisor rows are hidden, so cbrbm and qpid keep their initial
        // values for every query.
        llBm.setVisibility(View.GONE);
        llFgxm.setVisibility(View.GONE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });


        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search commits both texts, with an empty box giving an empty string, then
                // reloads from page 1 in replace mode before closing.
                ah = etAh.getText().toString();
                dsr = etDsr.getText().toString();

                isshuax = true;
                page = 1;
                getZxajList();
                mPopWindow.dismiss();
            }
        });
        final View parent = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        // The activity is dimmed to half opacity while the popup is open; the dismiss listener
        // restores full opacity however the popup closes.
        setBackgroundAlpha(ZxssListActivity.this, 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (ZxssListActivity.this != null) {
                    setBackgroundAlpha(ZxssListActivity.this, 1.0f);
                }
            }
        });
        mPopWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }


    /**
     * Sets the window alpha and toggles FLAG_DIM_BEHIND: a value of 0.5f adds the flag, and only
     * an exact 1 clears it.
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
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
    public void onClick(View v) {
        // Each header sets the sort field and flips only its own flag. Tapping tvPxsj twice gives
        // larq desc, then larq asc. Tapping tvPxsj, then tvPxfs, then tvPxsj gives larq desc, jarq
        // desc, then larq asc.
        switch (v.getId()) {
            case R.id.tvPxsj:
                // The other header's arrow is reset to the neutral image, and the text colours
                // mark this header as the active one.
                imageView2.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#F61010"));
                tvPxfs.setTextColor(Color.parseColor("#777777"));
                pxsj = "larq";

                // 更换状态
                if (isClick1) {
                    imageView1.setImageResource(R.mipmap.f1);    //   向上   ↑
                    isshuax = true;
                    page = 1;
                    pxfs = "asc";
                    getZxajList();
                    isClick1=false;
                } else {
                    imageView1.setImageResource(R.mipmap.f2);    //   向下  ↓
                    pxfs = "desc";
                    isshuax = true;
                    page = 1;
                    getZxajList();
                    isClick1=true;
                }
                break;

            case R.id.tvPxfs:
                imageView1.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#777777"));
                tvPxfs.setTextColor(Color.parseColor("#F61010"));
                pxsj = "jarq";

                if (isClick2) {
                    imageView2.setImageResource(R.mipmap.f1);    //   向上   ↑
                    isshuax = true;
                    page = 1;
                    pxfs = "asc";
                    getZxajList();
                    isClick2=false;
                } else {
                    imageView2.setImageResource(R.mipmap.f2);    //   向下  ↓
                    pxfs = "desc";
                    isshuax = true;
                    page = 1;
                    getZxajList();
                    isClick2=true;
                }

                break;
        }
    }
}
