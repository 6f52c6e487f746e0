/*
 * Shows a paged, sortable list of case records from the server, with a popup that filters by case
 * number and party name. Intent extras read in onCreate go into every list request that getYj
 * builds. Each httpRequst call passes a code (111 for case rows, 222 for departments, 333 for
 * names), and httpResponse switches on that code to handle the reply. Paging state lives in page,
 * Pagecount and isshuax: refresh, search and sort go back to page 1 with isshuax true so setList
 * replaces the rows, while load-more moves page forward and appends. The department and name
 * wheels read the arrays that the 222 and 333 responses build.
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
import com.elroren.excutecase.adapter.FgzlAjAdapter;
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

public class FgzlAjActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout llBm;
    private TextView tvBm;
    private PopupWindow mPopWindow1, mPopWindow2;
    private ImageView ivShaiXuan, ivBack;

    private ListView listView;
    private ListView lvBm;

    private TextView tvCancel;
    private TextView tvSearch;
    private EditText etAh;
    private EditText etDsr;

    private TextView tvJsaj, tvPsaj, tvZdgz;

    private String sf = "0";
    private String busiCode = "0";
    private String ksrq = "";
    /**
     * End date, set in initViews to the current day in yyyy-MM-dd form.
     */
    private String jsrq;
    /**
     * Department name picked in the department wheel and shown in tvBm once confirmed.
     */
    private String bm = "";

    private String type;
    /**
     * One-based page requested next; every fresh query resets it to 1.
     */
    private int page = 1;
    private String pageSize = "20";
    /**
     * Total page count from the last 111 response's "pageCount"; load-more stops once page reaches
     * it.
     */
    private int Pagecount;
    private String ah, dsr;
    /**
     * Values from the launching Intent, sent unchanged with every list request.
     */
    private String fgzl, lx, cbrbm, fydm;

    /**
     * Rows the list shows; refreshes replace it and load-more appends to it, and item clicks index
     * into it by position.
     */
    private List<SpAjjbxx> yjList = new ArrayList<>();
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private FgzlAjAdapter adapter;
    /**
     * True when the pending list response should replace the rows, false when it should append;
     * setList and the error path both read it.
     */
    private boolean isshuax;

    private TextView tvPxsj, tvPxfs, tvFgxm;
    private LinearLayout llPxfs, llFgxm;
    private ImageView imageView1, imageView2;

    /**
     * Department and name lists from the 222 and 333 responses; each array holds the display
     * strings at the same positions as its list.
     */
    private List<CourtInfo> bmList = new ArrayList<>();
    private List<CourtInfo> fgxmList = new ArrayList<>();
    private String[] bmArray;
    private String[] fgxmArray;

    /**
     * Assigned here and never read by the code shown.
     */
    private String pxsjId = "2", pxfsId = "2";

    /**
     * Sort direction toggles for the two sort headers; true means the last request for that column
     * asked for "desc".
     */
    private boolean isClick1 = false, isClick2 = false;
    private String pxsj;
    private String pxfs;

    private static final String TAG = "YjajActivity";
    private WheelView wva2;
    /**
     * Org code of the chosen department; null until the department wheel sets it, so the first
     * getFgxm call uses the fallback code.
     */
    private String orgCode;
    private PopupWindow mPopWindow3;
    /**
     * Name shown in tvFgxm when the name wheel is confirmed; the 333 response and wheel scrolling
     * both overwrite it.
     */
    private String fgxm;
    private ImageView ivClear1, ivClear2;

    private Dialog mWeiboDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_fglz_ajlist_ydba);
        // These extras are read once, and getYj sends them with each request, so a missing extra
        // is sent as null each time.
        type = getIntent().getStringExtra("type");
        fgzl = getIntent().getStringExtra("fgzl");
        lx = getIntent().getStringExtra("lx");
        cbrbm = getIntent().getStringExtra("cbrbm");
        fydm = getIntent().getStringExtra("fydm");
        initViews();
    }

    private void initViews() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        jsrq = simpleDateFormat.format(new Date(System.currentTimeMillis()));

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

        // First load: ah and dsr are still null, so the list is requested with no case number or
        // party filter.
        getYj(ah, dsr);

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        // Pull-to-refresh goes back to page 1; setting isshuax makes setList replace the rows when
        // the 111 response is handled.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getYj(ah, dsr);
                isshuax = true;
            }
        });

        // Load-more asks for the next page only while page is below Pagecount. With Pagecount 3
        // and page 3 it calls loadMoreComplete(false) and sends no request.
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void loadMore() {
                if (page < Pagecount) {
                    page++;
                    getYj(ah, dsr);
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });

        // Loads departments (code 222) and names (code 333). orgCode is null here, so getFgxm
        // sends its fallback org code.
        getBm();
        getFgxm(orgCode);
    }

    /**
     * Requests the department list; the 222 branch of httpResponse fills bmList and bmArray.
     */
    private void getBm() {
        HashMap<String, String> hashMap = new HashMap();
        httpRequst(ConfigUtil.getHttpUrl(), "dept_list", hashMap, 222);

    }

    /**
     * Opens a loading dialog and requests one page of case rows. The request carries the current
     * page, the Intent values, the text filters and the sort fields. The dialog is closed by
     * setList or by the 111 error path, or by the 999998 branch.
     */
    private void getYj(String ah, String dsr) {

        // Sets the dialog field each call, so only the most recent dialog is referenced for
        // closing.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(FgzlAjActivity.this, "数据请求中...");
        Map<String, String> map = new HashMap();
        map.put("lx", lx);
        map.put("dsrmc", dsr);
        map.put("ahqc", ah);
        map.put("page", String.valueOf(page));
        map.put("pageSize", pageSize);
        map.put("fgzl", fgzl);
        map.put("cbrbm", cbrbm);
        map.put("fydm", fydm);
        map.put("type", type);
        // pxsj and pxfs stay null until a sort header is tapped, so the first requests carry no
        // sort.
        map.put("pxsj", pxsj);
        map.put("pxfs", pxfs);

        httpRequst(ConfigUtil.getHttpUrl(), "zxba_fgzl_AjxxList", map, 111);

    }

    /**
     * Dispatches server replies by msg.what, the code passed to httpRequst; each reply body in
     * msg.obj is parsed as JSON with a "rows" array.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);

        switch (msg.what) {
            case 111:
                // Case rows: parses "rows" into SpAjjbxx objects with Gson, stores "pageCount",
                // and hands the rows to setList, which also closes the dialog.
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    String list = jsonObject.getString("rows");
                    List<SpAjjbxx> ajbsList = gson.fromJson(list, new TypeToken<List<SpAjjbxx>>() {
                    }.getType());
                    Pagecount = jsonObject.getInt("pageCount");
                    setList(ajbsList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            // Departments: replaces bmList and rebuilds bmArray from each department name, so
            // wheel position k shows bmList entry k.
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    String list = jsonObject.getString("rows");
                    List<CourtInfo> ajbsList = gson.fromJson(list, new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    bmList.clear();
                    bmList.addAll(ajbsList);
                    bmArray = new String[bmList.size()];
                    for (int i = 0; i < bmList.size(); i++) {
                        bmArray[i] = ajbsList.get(i).getDeptName();
                    }
                } catch (JSONException e) {
                    // A parse failure leaves bmList and bmArray as they were.
                    e.printStackTrace();
                }
                break;
            // Names: replaces fgxmList and rebuilds fgxmArray from each full name in the same
            // order.
            case 333:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    String list = jsonObject.getString("rows");
                    List<CourtInfo> ajbsList = gson.fromJson(list, new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    fgxmList.clear();
                    fgxmList.addAll(ajbsList);
                    fgxmArray = new String[fgxmList.size()];
                    for (int i = 0; i < fgxmList.size(); i++) {
                        fgxmArray[i] = ajbsList.get(i).getFullname();
                    }

                    // Preselect the first name so confirming without scrolling shows it, when the
                    // 333 response held at least one row.
                    if (!fgxmList.isEmpty()) {
                        this.fgxm = fgxmList.get(0).getFullname();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Session-expired code: closes the loading dialog, shows a "login timed out, please
            // log in again" toast and opens the login screen.
            case 999998:
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(FgzlAjActivity.this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(FgzlAjActivity.this, UseCarApplyLoginActivity.class));
                break;
        }

    }

    /**
     * Puts a page of rows into the list. The first call creates the adapter over yjList. Later
     * calls change yjList in place and notify the adapter: with isshuax they replace the rows and
     * end both the refresh and the load-more spinners, and without it they append and end only
     * load-more.
     */
    private void setList(List<SpAjjbxx> ajbsList) {
        if (adapter != null) {
            if (isshuax) {
                yjList.clear();
                yjList.addAll(ajbsList);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                yjList.addAll(ajbsList);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            yjList.clear();
            yjList.addAll(ajbsList);
            adapter = new FgzlAjAdapter(yjList, this);
            listView.setAdapter(adapter);
            ptrClassicFrameLayout.refreshComplete();
        }

        // Each call sets a new click listener; the tapped position is looked up in yjList, and
        // that row's ajbs is passed to AjxqActivity as the "ajbs" extra.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String ajbs = yjList.get(i).getAjbs();
                Intent intent = new Intent(FgzlAjActivity.this, AjxqActivity.class);
                intent.putExtra("ajbs", ajbs);
                startActivity(intent);
            }
        });
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }


    /**
     * Builds the filter popup, 800 px wide, each time it opens. It fills the two fields from the
     * current ah and dsr, so the last search is shown again.
     */
    private void showPopupWindow() {
        //加载弹出框的布局
        View contentView = LayoutInflater.from(FgzlAjActivity.this).inflate(
                R.layout.pop_shaixuan_ydba, null);
        mPopWindow1 = new PopupWindow(contentView, 800, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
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
        etAh.setText(ah);
        etDsr.setText(dsr);
        ivClear1 = (ImageView) contentView.findViewById(R.id.ivClear1);
        ivClear2 = (ImageView) contentView.findViewById(R.id.ivClear2);
        // Clearing a field also clears the stored filter, so the next search or refresh no longer
        // sends it.
        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // The department and name rows are hidden, so their click listeners below can't be reached
        // from this popup as laid out.
        llBm.setVisibility(View.GONE);
        llFgxm.setVisibility(View.GONE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow1.dismiss();
            }
        });

        // Search copies both fields into ah and dsr and reloads from page 1 as a replace, so
        // refresh and load-more keep using these filters.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ah = etAh.getText().toString();
                dsr = etDsr.getText().toString();
                isshuax = true;
                page = 1;
                getYj(ah, dsr);
                mPopWindow1.dismiss();
            }
        });

        llBm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow2();
            }
        });

        llFgxm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow3();
            }
        });

        View rootView = LayoutInflater.from(FgzlAjActivity.this).inflate(R.layout.activity_yjaj_ydba, null);
        // Dims the activity window while the popup is open; the dismiss listener sets alpha back
        // to 1, whether the popup is closed by cancel, search or a touch outside.
        setBackgroundAlpha(FgzlAjActivity.this, 0.5f);
        mPopWindow1.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (FgzlAjActivity.this != null) {
                    setBackgroundAlpha(FgzlAjActivity.this, 1f);
                }
            }
        });
        // The popup is shown centered, using a freshly inflated view of another layout as the
        // anchor.
        mPopWindow1.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Full-screen wheel for picking a name from fgxmArray. The array must already be filled by a
     * 333 response, since Arrays.asList rejects a null array.
     */
    private void showPopupWindow3() {
        //加载弹出框的布局
        View contentView = LayoutInflater.from(FgzlAjActivity.this).inflate(
                R.layout.window_fgxm_ydba, null);
        mPopWindow3 = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        mPopWindow3.setContentView(contentView);
        mPopWindow3.setBackgroundDrawable(new BitmapDrawable());
        wva2 = (WheelView) contentView.findViewById(R.id.main_wv);
        TextView tvQx = (TextView) contentView.findViewById(R.id.tvQx);
        TextView tvQd = (TextView) contentView.findViewById(R.id.tvQd);
        // 设置偏移量
        wva2.setOffset(1);
        wva2.setItems(Arrays.asList(fgxmArray));

        // Scrolling only updates fgxm; the chosen name reaches tvFgxm only when confirm is tapped.
        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                fgxm = item;
            }
        });

        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow3.dismiss();
            }
        });

        // Confirm shows fgxm, which is the scrolled-to name, or else the first name preset by the
        // 333 response.
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFgxm.setText(fgxm);
                mPopWindow3.dismiss();
            }
        });


        View rootView = LayoutInflater.from(FgzlAjActivity.this).inflate(R.layout.activity_yjaj_ydba, null);
        setBackgroundAlpha(this, 0.5f);
        mPopWindow3.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Requests the names for an org code (reply code 333). A null code is replaced by "159", as on
     * the first call from initViews.
     */
    private void getFgxm(String bm) {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", bm != null ? bm : "159");
        httpRequst(ConfigUtil.getHttpUrl(), "user_list", map, 333);
    }

    /**
     * Full-screen wheel for picking a department. It needs at least one department loaded, because
     * it reads bmList.get(0) straight away.
     */
    private void showPopupWindow2() {
        //加载弹出框的布局
        View contentView = LayoutInflater.from(FgzlAjActivity.this).inflate(
                R.layout.window_bm_ydba, null);
        mPopWindow2 = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        mPopWindow2.setContentView(contentView);
        mPopWindow2.setBackgroundDrawable(new BitmapDrawable());
        WheelView wva2 = (WheelView) contentView.findViewById(R.id.main_wv);
        TextView tvQx = (TextView) contentView.findViewById(R.id.tvQx);
        TextView tvQd = (TextView) contentView.findViewById(R.id.tvQd);

        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow2.dismiss();
            }
        });

        // Confirm shows the chosen department and requests its names, so the 333 response replaces
        // fgxmList and resets fgxm to that department's first name.
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBm.setText(bm);
                getFgxm(orgCode);
                mPopWindow2.dismiss();
            }
        });

        // Preset to the first department so confirming without scrolling still has a name and org
        // code.
        bm = bmList.get(0).getDeptName();
        orgCode = bmList.get(0).getOrgCode();

        // 设置偏移量
        wva2.setOffset(1);
        wva2.setItems(Arrays.asList(bmArray));

        // The reported selectedIndex minus one is used as the bmList position. With the offset of
        // 1 set above, selectedIndex 1 maps to bmList entry 0 and selectedIndex 3 to entry 2.
        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                bm = item;
                orgCode = bmList.get(selectedIndex - 1).getOrgCode();
            }
        });

        View rootView = LayoutInflater.from(FgzlAjActivity.this).inflate(R.layout.activity_yjaj_ydba, null);
        setBackgroundAlpha(this, 0.5f);
        mPopWindow2.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the window's alpha and turns FLAG_DIM_BEHIND on for any value other than 1 and off for
     * exactly 1. setAttributes is needed to apply the changed alpha to the window.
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
     * Sort headers: each tap marks its column active (red text), sets the other column's arrow to
     * the neutral icon, and reloads page 1 as a replace.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Sort by the "larq" field. The first tap asks for "desc" and sets isClick1, and the
            // next tap asks for "asc" and clears it, so taps alternate directions.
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
                    getYj(ah, dsr);
                    isClick1 = false;
                } else {
                    imageView1.setImageResource(R.mipmap.f2);
                    pxfs = "desc";
                    isshuax = true;
                    page = 1;
                    getYj(ah, dsr);
                    isClick1 = true;
                }

                break;
            // Same toggle for the "jarq" field, tracked by isClick2. Each column keeps its own
            // toggle, so switching columns doesn't reset the other column's next direction.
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
                    getYj(ah, dsr);
                    isClick2 = false;
                } else {
                    imageView2.setImageResource(R.mipmap.f2);
                    pxfs = "desc";
                    isshuax = true;
                    page = 1;
                    getYj(ah, dsr);
                    isClick2 = true;
                }
                break;
        }
    }

}
