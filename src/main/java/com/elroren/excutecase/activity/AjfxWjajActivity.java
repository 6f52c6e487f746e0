/*
 * Shows a paged, pull-to-refresh list of SpAjjbxx rows from the "zxba_ajfx_list" action, with a
 * filter popup and two sort headers. onCreate copies intent extras into fields. initViews then
 * sends three requests through BaseActivity.httpRequst, tagged 111 for the list, 222 for
 * departments and 333 for users. httpResponse routes each reply by that tag. The fields page,
 * Pagecount and isshuax are shared by the refresh, load-more and sort handlers, and they decide
 * whether setList replaces or appends rows. Filter text (ah, dsr) and sort keys (pxsj, pxfs) stay
 * in fields and are re-sent on every getYj call.
 */
package com.elroren.excutecase.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
 * Implements OnClickListener only for the two sort headers; the other views get anonymous
 * listeners.
 */
public class AjfxWjajActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "AjfxWjajActivity";
    private ImageView ivShaiXuan, ivBack;
    private ListView listView;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * onCreate always overwrites ksrq; jsrq is set once in initViews to today's date and is not
     * changed afterwards.
     */
    private String ksrq = "",jsrq;
    private String bm = "", fgxm;
    private String type = "1";
    private Dialog mWeiboDialog;
    private TextView tvCancel, tvSearch;
    private EditText etAh, etDsr;
    private ImageView ivClear1, ivClear2;
    private LinearLayout llBm, llFgxm;
    private ListView lvBm;
    /**
     * ah and dsr stay null, and are sent as null parameters, until the filter popup assigns them.
     */
    private String ah, dsr,orgCode;
    private PopupWindow mPopWindow1, mPopWindow2, mPopWindow3;
    private TextView tvBm, tvFgxm;
    private String[] bmArray, fgxmArray;
    private String lx = "xs";
    /**
     * page is 1-based. Pagecount is copied from "pageCount" in each list reply and is the upper
     * bound for load-more.
     */
    private int page = 1, Pagecount;
    private String pageSize = "20";
    private YjajAdapter adapter;
    private List<SpAjjbxx> yjList = new ArrayList<>();
    private List<CourtInfo> bmList = new ArrayList<>();
    private List<CourtInfo> fgxmList = new ArrayList<>();
    /**
     * isshuax true makes the next list reply replace yjList, and false makes it append. It also
     * decides whether a failed reply rolls page back.
     */
    private boolean isshuax;
    private WheelView wva2;
    private String fgxmId;
    private String depNo;
    private String pxsj, pxfs, pxsjId = "2", pxfsId = "2";
    private TextView tvPxsj, tvPxfs, tvPsaj, tvJsaj, tvZdgz;
    private ImageView imageView1, imageView2;
    /**
     * Each flag flips on every tap of its header, so that header alternates between descending and
     * ascending order.
     */
    private boolean isClick1 = false, isClick2 = false;
    private LinearLayout llPxfs;
    private String userid;
    private String cbbmid;
    private String sxid;
    private String fydm;
    private String sf = "0";
    private String busiCode = "0";
    private String cbrbm;
    private String ajfxLx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_zbaj_ydba);
        // Used only as a fallback: when the "ksrqNew" extra is missing or empty, ksrq becomes the
        // current year as four digits.
        SimpleDateFormat sdf6 = new SimpleDateFormat("yyyy");
        Date now = new Date(System.currentTimeMillis());
        ksrq = getIntent().getStringExtra("ksrqNew");
        if (ksrq == null || ksrq.equals("")) {
            ksrq = sdf6.format(now);
        } else {
            ksrq = getIntent().getStringExtra("ksrqNew");
        }
        userid = getIntent().getStringExtra("userid");
        cbbmid = getIntent().getStringExtra("cbbmbm");
        sxid = getIntent().getStringExtra("sxid");
        fydm = getIntent().getStringExtra("fydm");
        // getStringExtra returns null for an absent extra, so the defaults of sf ("0") and lx
        // ("xs") are replaced even when the caller omits them.
        sf = getIntent().getStringExtra("sf");
        cbrbm = getIntent().getStringExtra("cbrbm");
        // lx is sent as the "lx" parameter of every list request made from this screen.
        lx = getIntent().getStringExtra("lx");
        initViews();
    }

    private void initViews() {
        SimpleDateFormat sdf7 = new SimpleDateFormat("yyyy-MM-dd");
        Date now = new Date(System.currentTimeMillis());
        // Uses the "yyyy-MM-dd" pattern, unlike ksrq, which holds only a year when it falls back
        // to the default.
        jsrq = sdf7.format(now);
        ivShaiXuan = findViewById(R.id.ivShaiXuan);
        ivBack = findViewById(R.id.ivBack);
        listView = findViewById(R.id.listView);
        tvPxsj = findViewById(R.id.tvPxsj);
        tvPxfs = findViewById(R.id.tvPxfs);
        llPxfs = findViewById(R.id.llPxfs);
        imageView1 = findViewById(R.id.imageView1);
        imageView2 = findViewById(R.id.imageView2);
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

        // First load: page is 1 and isshuax is false. adapter is still null, so setList builds the
        // adapter instead of appending.
        getYj(ksrq, jsrq, lx, ah, dsr);
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() { // 设置下拉刷新回调
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh goes back to page 1 and sets isshuax, so the reply replaces the
                // current rows.
                page = 1;
                getYj(ksrq, jsrq, lx, ah, dsr);
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() { // 设置加载更多回调
            @Override
            public void loadMore() {

                // Requests the next page only while one remains. For example, with Pagecount 3 and
                // page 3, loadMoreComplete(false) is called and no request is sent.
                if (page < Pagecount) {
                    page++;
                    getYj(ksrq, jsrq, lx, ah, dsr);
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
        // Loads the department list with no parameters, then the user list for the "deptNo" stored
        // in the "basicInfo" preferences ("" if absent).
        getBm();
        SharedPreferences spf = getSharedPreferences("basicInfo", MODE_PRIVATE);
        depNo = spf.getString("deptNo", "");
        getFgxm(depNo);
    }

    /**
     * Reply arrives as tag 222 and rebuilds bmList and bmArray.
     */
    private void getBm() {

        Map<String, String> paramValue = new HashMap();
        httpRequst(ConfigUtil.getHttpUrl(), "dept_list", paramValue, 222);
    }

    /**
     * Opens a loading dialog that setList, or the parse-error branch, closes later. The type
     * argument is sent under the key "lx". Sort and department values come from fields rather than
     * arguments.
     */
    private void getYj(String ksrq, String jsrq, String type, String ah, String dsr) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        Map<String, String> paramValue = new HashMap();
        paramValue.put("ksrq", ksrq);
        paramValue.put("jsrq", jsrq);
        paramValue.put("lx", type);
        paramValue.put("page", String.valueOf(page));
        paramValue.put("pageSize", pageSize);
        paramValue.put("ahqc", ah);
        paramValue.put("dsrmc", dsr);
        paramValue.put("cbbmbm", cbbmid);
        paramValue.put("pxsj", pxsj);
        paramValue.put("pxfs", pxfs);
        paramValue.put("cbrbm", cbrbm);
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_ajfx_list", paramValue, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Each case matches the tag passed to httpRequst. Tags without a case fall through with
        // only the base-class handling.
        switch (msg.what) {
            case 111:
                List<SpAjjbxx> caseRows = null;
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    // "rows" is read as a JSON string and decoded by Gson. "pageCount" is read
                    // next, so if either key is missing a JSONException skips setList entirely.
                    caseRows = new Gson().fromJson(obj.getString("rows"), new TypeToken<List<SpAjjbxx>>() {
                    }.getType());
                    Pagecount = obj.getInt("pageCount");
                    setList(caseRows);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Undoes the increment made by load-more so the same page is requested again.
                    // For example, if page 3 fails, page returns to 2 and the next load-more asks
                    // for 3 again.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    // Both indicators are finished so that neither spinner stays visible after a
                    // failed reply.
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            case 222:

                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    List<CourtInfo> deptRows = new Gson().fromJson(obj.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    // Replaces the department list. bmArray holds the names by the same index as
                    // bmList, which the wheel in showPopupWindow2 relies on.
                    bmList.clear();
                    bmList.addAll(deptRows);
                    bmArray = new String[bmList.size()];
                    for (int i = 0; i < bmList.size(); i++) {
                        bmArray[i] = deptRows.get(i).getDeptName();
                        System.out.println("================="+bmArray[i]);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                JSONObject obj;
                try {
                    obj = new JSONObject(msg.obj.toString());
                    List<CourtInfo> judgeRows = new Gson().fromJson(obj.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    // Same replacement for users, with fgxmArray kept parallel to fgxmList by
                    // index.
                    fgxmList.clear();
                    fgxmList.addAll(judgeRows);
                    fgxmArray = new String[fgxmList.size()];
                    for (int i = 0; i < fgxmList.size(); i++) {
                        fgxmArray[i] = judgeRows.get(i).getFullname();
                        System.out.println("================="+fgxmArray[i]);
                    }
                    // fgxm defaults to the first user's name, and is left unchanged when the reply
                    // has no rows.
                    if (!fgxmList.isEmpty()) {
                        fgxm = fgxmList.get(0).getFullname();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 999998:
                // Closes any loading dialog, shows a toast and opens UseCarApplyLoginActivity;
                // this activity is not finished.
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(AjfxWjajActivity.this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(AjfxWjajActivity.this, UseCarApplyLoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void setList(List<SpAjjbxx> list_) {
        // adapter is null only until the first list reply has been handled.
        if (adapter != null) {
            // Refresh, search and sort set isshuax, so their page-1 results replace the list;
            // load-more leaves it false and appends the next page.
            if (isshuax) {
                yjList.clear();
                yjList.addAll(list_);
                adapter.notifyDataSetChanged();
                /**加载完成动作*/
                ptrClassicFrameLayout.refreshComplete();
                /**更新loadView变化,true时,如果还有更多则隐藏loadView,没有更多则显示loadView,false时隐藏loadView*/
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                yjList.addAll(list_);
                adapter.notifyDataSetChanged();
                /**更新loadView变化,true时,如果还有更多则隐藏loadView,没有更多则显示loadView,false时隐藏loadView*/
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            // The adapter wraps yjList itself, so later clear and addAll calls show up after
            // notifyDataSetChanged.
            yjList.clear();
            yjList.addAll(list_);
            adapter = new YjajAdapter(yjList, AjfxWjajActivity.this);
            listView.setAdapter(adapter);
            ptrClassicFrameLayout.refreshComplete();
        }
        // Re-attached on every reply. The tapped position indexes yjList, and that row's ajbs is
        // passed to AjxqActivity.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String ajbs = yjList.get(i).getAjbs();
                Intent intent = new Intent(AjfxWjajActivity.this, AjxqActivity.class);
                intent.putExtra("ajbs", ajbs);
                startActivity(intent);
            }
        });
        // Closes the dialog that the matching getYj call opened.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    private void showPopupWindow() {
        // Cleared on every open, so a judge id only exists after showPopupWindow3 runs during this
        // popup's lifetime.
        fgxmId="";
        View view = LayoutInflater.from(this).inflate(R.layout.pop_shaixuan_ydba, null);
        // Width is a fixed 800 pixels. Focusable is true so the two EditTexts can receive keyboard
        // input.
        mPopWindow1 = new PopupWindow(view, 800, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow1.setContentView(view);
        mPopWindow1.setBackgroundDrawable(new BitmapDrawable());
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvSearch = (TextView) view.findViewById(R.id.tvSearch);

        llBm = view.findViewById(R.id.llBm);
        tvBm = (TextView) view.findViewById(R.id.tvBm);
        llFgxm = view.findViewById(R.id.llFgxm);
        tvBm = (TextView) view.findViewById(R.id.tvBm);
        tvFgxm = view.findViewById(R.id.tvFgxm);
        etAh = view.findViewById(R.id.etAh);
        etDsr = view.findViewById(R.id.etDsr);
        // Pre-fills the fields with the values applied by the last search.
        etAh.setText(ah);
        etDsr.setText(dsr);
        ivClear1 = view.findViewById(R.id.ivClear1);
        ivClear2 = view.findViewById(R.id.ivClear2);
        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAh.setText("");
                // Clearing changes the field straight away, so the empty value is kept even if the
                // popup is then cancelled.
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

        // The department and judge rows are hidden, so their click handlers below cannot be
        // reached from this layout.
        llBm.setVisibility(View.GONE);
        llFgxm.setVisibility(View.GONE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow1.dismiss();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Search reads both fields, goes back to page 1 in replace mode and reloads the
                // list with the new filter.
                ah = etAh.getText().toString();
                dsr = etDsr.getText().toString();
                page = 1;
                isshuax = true;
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

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        /** 设置背景颜色变暗 */
        setBackgroundAlpha(AjfxWjajActivity.this, (float) 0.5);
        mPopWindow1.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow1.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                if (AjfxWjajActivity.this != null) {
                    setBackgroundAlpha(AjfxWjajActivity.this, 1f);
                }

            }
        });
        mPopWindow1.showAtLocation(rootView, Gravity.CENTER, 0, 0);

    }

    private void showPopupWindow3() {

        View view = LayoutInflater.from(this).inflate(R.layout.window_fgxm_ydba, null);
        mPopWindow3 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow3.setContentView(view);
        mPopWindow3.setBackgroundDrawable(new BitmapDrawable());
        wva2 = (WheelView) view.findViewById(R.id.main_wv);

        TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        // Defaults to the first user so that confirming without scrolling still has an id. This
        // needs the tag-333 reply to have filled fgxmList and fgxmArray.
        fgxmId = fgxmList.get(0).getId();
        wva2.setOffset(1);
        wva2.setItems(Arrays.asList(fgxmArray));
        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                fgxm = item;
                // selectedIndex is reduced by one to index fgxmList, so wheel index 1 maps to
                // fgxmList.get(0), and index 3 maps to get(2).
                fgxmId = fgxmList.get(selectedIndex - 1).getId();
            }
        });

        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow3.dismiss();
            }
        });
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // fgxm and fgxmId already change on every wheel selection, so Cancel closes the
                // wheel without undoing them; confirm only copies fgxm into tvFgxm.
                tvFgxm.setText(fgxm);
                mPopWindow3.dismiss();
            }
        });
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        /** 设置背景颜色变暗 */
        setBackgroundAlpha(AjfxWjajActivity.this, (float) 0.5);
        // Dims the activity and shows the picker at the bottom. This window sets no dismiss
        // listener to restore opacity.
        mPopWindow3.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reply arrives as tag 333. The method is called with deptNo at startup and with the chosen
     * orgCode after a department is confirmed.
     */
    private void getFgxm(String depNo) {
        Map<String, String> paramValue = new HashMap();
        paramValue.put("orgCode", depNo);
        httpRequst(ConfigUtil.getHttpUrl(), "user_list", paramValue, 333);
    }

    private void showPopupWindow2() {

        View view = LayoutInflater.from(this).inflate(R.layout.window_bm_ydba, null);
        mPopWindow2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow2.setContentView(view);
        mPopWindow2.setBackgroundDrawable(new BitmapDrawable());
        WheelView wva1 = (WheelView) view.findViewById(R.id.main_wv);
        TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow2.dismiss();
            }
        });
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming shows the chosen department and reloads the user list for its
                // orgCode. That reply resets fgxm to the first user.
                tvBm.setText(bm);
                getFgxm(orgCode);
                mPopWindow2.dismiss();
            }
        });


        // Defaults to the first department. This needs the tag-222 reply to have filled bmList and
        // bmArray.
        bm = bmList.get(0).getDeptName();
        orgCode = bmList.get(0).getOrgCode();
        wva1.setOffset(1);
        wva1.setItems(Arrays.asList(bmArray));
        wva1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                bm = item;
                // Same one-based mapping as the user wheel: wheel index 1 is bmList.get(0).
                orgCode = bmList.get(selectedIndex - 1).getOrgCode();
            }
        });

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        /** 设置背景颜色变暗 */
        setBackgroundAlpha(AjfxWjajActivity.this, (float) 0.5);
        mPopWindow2.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置窗口的透明度
     *
     * @param bgAlpha：1为完全不透明，0为完全透明。
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // Changes the alpha of the whole activity window, not of any single view.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Only exactly 1f clears the dim flag; any other value, such as the 0.5 used by the
        // popups, adds it.
        if (bgAlpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // The copied attributes take effect only once they are written back with setAttributes.
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Sorts by "larq" and highlights this header. The other header's arrow is reset to f0,
            // but its isClick2 flag is kept.
            case R.id.tvPxsj:
                imageView2.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#F61010"));
                tvPxfs.setTextColor(Color.parseColor("#777777"));

                pxsj = "larq";
                // The first tap sends desc and the next sends asc. For example, three taps give
                // desc, asc, desc. Each tap reloads page 1 in replace mode.
                if (isClick1) {
                    imageView1.setImageResource(R.mipmap.f1);
                    isshuax = true;
                    page = 1;
                    pxfs = "asc";
                    getYj(ksrq, jsrq, lx, ah, dsr);
                    isClick1 = false;
                } else {
                    imageView1.setImageResource(R.mipmap.f2);
                    pxfs = "desc";
                    isshuax = true;
                    page = 1;
                    getYj(ksrq, jsrq, lx, ah, dsr);
                    isClick1 = true;
                }
                break;
            // Mirror of the case above, with "jarq" and isClick2. Because the two flags are
            // independent, tapping tvPxsj, then tvPxfs, then tvPxsj again sorts the list ascending
            // on that third tap.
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
                    getYj(ksrq, jsrq, lx, ah, dsr);
                    isClick2 = false;
                } else {
                    imageView2.setImageResource(R.mipmap.f2);
                    pxfs = "desc";
                    isshuax = true;
                    page = 1;
                    getYj(ksrq, jsrq, lx, ah, dsr);
                    isClick2 = true;
                }
                break;
        }
    }
}
