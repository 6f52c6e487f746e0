/*
 * Shows a paged, scrollable list of CourtInfo rows fetched with the "zxba_zdzcxjghzxx_list"
 * request, with pull-to-refresh, load-more, two sortable headers and a filter popup. Every list
 * fetch goes through getYj, which builds its parameters from the current filter, sort and page
 * fields. Replies arrive in httpResponse, keyed by request code: 111 for the list, 222 for
 * departments, 333 for user names and 999998 for a login timeout. The shared isshuax flag tells
 * setList whether to replace the rows (refresh, search, sort) or append them (load-more), while
 * page and Pagecount decide whether more pages can be loaded. Department and user lists are
 * requested at startup and feed the wheel pickers in the secondary popups, which need those lists
 * to be filled before they open.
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
import com.elroren.excutecase.adapter.FksAdapter;
import com.elroren.excutecase.entity.CourtInfo;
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

public class FksListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivShaiXuan;
    private ImageView ivBack;
    private ListView listView;
    /**
     * Start value: the "ksrqNew" intent extra, or the four-digit current year when that extra is
     * missing or empty; it is passed to every getYj call.
     */
    private String ksrq = "";
    /**
     * Today's date as yyyy-MM-dd, set once in initViews.
     */
    private String jsrq;
    private String ah;
    private String dsr;
    private String bm = "";
    private Dialog mWeiboDialog;
    private PopupWindow mPopWindow1;
    private PopupWindow mPopWindow2;
    private PopupWindow mPopWindow3;
    private TextView tvCancel;
    private TextView tvSearch;
    private LinearLayout llBm;
    private LinearLayout llFgxm;
    private TextView tvBm;
    private TextView tvFgxm;
    private ListView lvBm;
    private EditText etAh;
    private EditText etDsr;
    private String type = "1";
    private String lx = "xs";
    /**
     * One-based page of the current list request. Refresh, search and sort reset it to 1,
     * load-more increments it, and a failed parse of a load-more reply steps it back.
     */
    private int page = 1;
    private String pageSize = "20";
    /**
     * Total page count from the last 111 reply. It stays 0 until a reply arrives, so an early
     * load-more sees page 1 < 0 as false and reports that no more data is available.
     */
    private int Pagecount;
    private FksAdapter adapter;
    /**
     * Rows shown by the adapter; item clicks index into this list by row position.
     */
    private List<CourtInfo> yjList = new ArrayList<>();
    /**
     * Departments from the 222 reply; bmArray holds their names at the same indices, so a wheel
     * index maps back to an entry here.
     */
    private List<CourtInfo> bmList = new ArrayList<>();
    /**
     * Users from the 333 reply, kept index-aligned with fgxmArray in the same way.
     */
    private List<CourtInfo> fgxmList = new ArrayList<>();
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * True when the next list reply should replace the rows, false when it should be appended
     * after them.
     */
    private boolean isshuax;
    /**
     * Sort field key sent as "pxsj"; it stays null until a sort header is tapped.
     */
    private String pxsj;
    private String pxsjId = "2";
    private TextView tvPxsj;
    private TextView tvPxfs;
    /**
     * Sort direction sent as "pxfs", either "asc" or "desc" once a header has been tapped.
     */
    private String pxfs;
    private String pxfsId = "2";
    /**
     * Direction toggle for tvPxsj: when false, the next tap sorts descending and sets it to true.
     * isClick2 plays the same role for tvPxfs.
     */
    private boolean isClick1 = false;
    private boolean isClick2 = false;
    private ImageView imageView1;
    private ImageView imageView2;
    private String[] bmArray;
    private String[] fgxmArray;
    private TextView tvZdgz;
    private TextView tvPsaj;
    private TextView tvJsaj;
    private ImageView ivClear1;
    private ImageView ivClear2;

    private EditText etSqbh;
    private String sqbh;
    private ImageView ivClear3;
    private LinearLayout llPxfs;
    /**
     * Org code of the department chosen in the department picker; while it is null, getFgxm falls
     * back to its built-in code.
     */
    private String orgCode;
    private WheelView wva2;
    /**
     * Id of the user picked in the user wheel; it is cleared each time the filter popup opens.
     */
    private String fgxmId;
    private String fgxm;
    private String userid;

    private String sxid;
    private String cbbmid;
    private static final String TAG = FksListActivity.class.getSimpleName();

    private String fydm;
    private String sf = "0";

    private String busiCode = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_fks_ydba);
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Date curDate = new Date(System.currentTimeMillis());
        String ksrqNew = getIntent().getStringExtra("ksrqNew");
        ksrq = ksrqNew;
        // A missing or empty extra falls back to the current year. Otherwise the extra is read
        // again, which gives the same value as ksrqNew.
        if (ksrqNew == null || ksrqNew.equals("")) {
            ksrq = format.format(curDate);
        } else {
            ksrq = getIntent().getStringExtra("ksrqNew");
        }

        // Values from the launching intent. getStringExtra returns null for an absent extra, so sf
        // loses its "0" default when the caller does not supply it.
        userid = getIntent().getStringExtra("userid");
        cbbmid = getIntent().getStringExtra("cbbmbm");
        sxid = getIntent().getStringExtra("sxid");
        fydm = getIntent().getStringExtra("fydm");
        sf = getIntent().getStringExtra("sf");
        initViews();
    }

    private void initViews() {

        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
//    格式化对象
        Date curDate2 = new Date(System.currentTimeMillis());//获取当前时间

        // The end date is computed once here, so it does not roll over if the screen stays open
        // past midnight.
        jsrq = format2.format(curDate2);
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
        // Initial load with page 1 and isshuax false. The adapter is still null, so setList takes
        // its create branch rather than append.
        getYj(ksrq, jsrq, lx, ah, dsr);
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts from page 1 and marks the reply to replace the current
                // rows.
                page = 1;
                getYj(ksrq, jsrq, lx, ah, dsr);
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Loads the next page only while more pages exist. For example, with Pagecount 3,
                // page 1 moves to 2 and is fetched; at page 3 the layout is told there is no more
                // data.
                if (page < Pagecount) {
                    page++;
                    getYj(ksrq, jsrq, lx, ah, dsr);
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

            }
        });
        // Both pickers' sources are requested up front. orgCode is still null here, so the user
        // list is fetched for the default org code.
        getBm();
        getFgxm(orgCode);
    }


    /**
     * 功能描述: 获取部门列表
     */
    private void getBm() {

        // No parameters are sent; the reply is handled under code 222.
        Map<String, String> mapParam = new HashMap<String, String>();
        ;//请求参数
        httpRequst(ConfigUtil.getHttpUrl(), "dept_list", mapParam, 222);
    }

    /**
     * 功能描述: 获取案件列表
     *
     * @param:ksrq
     * @param:jsrq
     * @param:lx
     * @param:ah
     * @param:dsr
     */
    private void getYj(String ksrq, String jsrq, String lx, String ah, String dsr) {

        // A loading dialog is shown for each fetch. It is closed by setList, by the parse-error
        // path or by the timeout case.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(FksListActivity.this, "数据请求中...");

        Map<String, String> mapParam = new HashMap<String, String>();
        // Only the page number changes between load-more calls; the filter and sort values come
        // from the fields set by the popup and the headers.
        mapParam.put("page", String.valueOf(page));
        mapParam.put("pageSize", pageSize);
        mapParam.put("ahqc", ah);
        mapParam.put("sqbh", sqbh);
        mapParam.put("mc", dsr);
        mapParam.put("pxsj", pxsj);
        mapParam.put("pxfs", pxfs);
        // page, pageSize, ahqc, sqbh, mc and the sort field and direction are sent. sqbh, pxsj
        // and pxfs are read from fields, not passed in.
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_zdzcxjghzxx_list", mapParam, 111);
    }


    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);

        // Dispatches on the request code that was passed to httpRequst.
        switch (msg.what) {
            case 111:
                try {
                    // The reply is expected to hold a "rows" array of CourtInfo objects and an
                    // integer "pageCount".
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<CourtInfo> yjList = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    Pagecount = jsonObject.getInt("pageCount");
                    setList(yjList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed load-more returns to the previous page so the next attempt asks for
                    // the same page again. For example, page 1 becomes 2 in loadMore, the parse
                    // fails, and page drops back to 1.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    // Ends the dialog and both loading indicators, since setList is not reached on
                    // this path.
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;

            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<CourtInfo> yjList = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());

                    // The department list is replaced, not merged, and bmArray is rebuilt to match
                    // its new size.
                    bmList.clear();
                    bmList.addAll(yjList);
                    bmArray = new String[bmList.size()];
                    for (int i = 0; i < bmList.size(); i++) {
                        bmArray[i] = bmList.get(i).getDeptName();
                        System.out.println("=================" + bmArray[i]);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 333:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<CourtInfo> yjList = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());

                    // Replaced in the same way. This also runs after a department is confirmed, so
                    // the user wheel then shows that department's users.
                    fgxmList.clear();
                    fgxmList.addAll(yjList);
                    fgxmArray = new String[fgxmList.size()];
                    for (int i = 0; i < fgxmList.size(); i++) {
                        fgxmArray[i] = yjList.get(i).getFullname();
                        System.out.println("=================" + fgxmArray[i]);

                    }
                    // Default judge name before any wheel selection, when at least one row is
                    // returned.
                    if (!fgxmList.isEmpty()) {
                        fgxm = fgxmList.get(0).getFullname();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // Login timeout: closes any loading dialog, shows a toast and opens the login screen
            // without finishing this activity.
            case 999998:
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(FksListActivity.this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, UseCarApplyLoginActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * 设置列表数据
     */
    private void setList(List<CourtInfo> yjList1) {
        // Once the adapter exists, a refresh swaps in the new rows while a load-more appends them,
        // and each path completes its own indicator.
        if (adapter != null) {

            if (isshuax) {
                yjList.clear();
                yjList.addAll(yjList1);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                yjList.addAll(yjList1);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }

            adapter.notifyDataSetChanged();
        } else {
            // First reply: builds the adapter over yjList and attaches it to the list.
            yjList.clear();
            yjList.addAll(yjList1);
            adapter = new FksAdapter(yjList, this);
            listView.setAdapter(adapter);
            ptrClassicFrameLayout.refreshComplete();
        }

        // The listener is set again on every reply. It reads yjList at click time, so the row
        // position picks the current entry and passes its ajbs to AjxqActivity.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String ajbs = yjList.get(i).getAjbs();
                Intent intent = new Intent(FksListActivity.this, AjxqActivity.class);
                intent.putExtra("ajbs", ajbs);
                startActivity(intent);
            }
        });
        // Closes the dialog opened by getYj on every successful path.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    /**
     * 功能描述:弹出筛选按钮
     */
    private void showPopupWindow() {
        // A new filter popup and its views are created on each open, replacing the previous
        // references.
        fgxmId = "";
        View contentView = LayoutInflater.from(this).inflate(R.layout.fks_shaixuan_ydba, null);

        // The popup is 800 px wide and focusable, which lets its text fields receive keyboard
        // input.
        mPopWindow1 = new PopupWindow(contentView,
                800, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow1.setContentView(contentView);

        // Setting a background drawable lets touches outside the popup or the back key dismiss it.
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
        etSqbh = (EditText) contentView.findViewById(R.id.etSqbh);
        // Prefills the fields from the last search, so reopening the popup shows the active
        // filter.
        etAh.setText(ah);
        etDsr.setText(dsr);
        etSqbh.setText(sqbh);
        ivClear1 = (ImageView) contentView.findViewById(R.id.ivClear1);
        ivClear2 = (ImageView) contentView.findViewById(R.id.ivClear2);
        ivClear3 = (ImageView) contentView.findViewById(R.id.ivClear3);
        // The clear buttons reset both the text and the stored filter value at once, so a cleared
        // value stays cleared even if the popup is then cancelled.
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
        ivClear3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSqbh.setText("");
                sqbh = "";
            }
        });

        // The department and user rows are hidden, so their pickers open only if these rows are
        // made visible again.
        llBm.setVisibility(View.GONE);
        llFgxm.setVisibility(View.GONE);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow1.dismiss();
            }
        });

        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search copies the three inputs into the filter fields, then reloads from page 1
                // in replace mode.
                ah = etAh.getText().toString();
                dsr = etDsr.getText().toString();
                sqbh = etSqbh.getText().toString();
                isshuax = true;
                page = 1;
                getYj(ksrq, jsrq, lx, ah, dsr);
                mPopWindow1.dismiss();
                System.out.println("==================" + bm + fgxm);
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
        // A freshly inflated layout is used as the parent view passed to showAtLocation.
        View rootview = LayoutInflater.from(this).
                inflate(R.layout.activity_yjaj_ydba, null);
        // Dims the activity while the popup is open; the dismiss listener below restores full
        // opacity.
        setBackgroundAlpha(this, 0.5f);

        // 设置好参数之后再show
        // 设置PopupWindow 动画效果
        mPopWindow1.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow1.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mPopWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (FksListActivity.this != null) {
                    setBackgroundAlpha(FksListActivity.this, 1f);
                }
            }
        });
        mPopWindow1.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * 功能描述: 显示筛选3
     */
    private void showPopupWindow3() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.window_fgxm_ydba, null);

        mPopWindow3 = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow3.setContentView(contentView);
        mPopWindow3.setBackgroundDrawable(new BitmapDrawable());

        wva2 = (WheelView) contentView.findViewById(R.id.main_wv);
        TextView tvQx = (TextView) contentView.findViewById(R.id.tvQx);
        TextView tvQd = (TextView) contentView.findViewById(R.id.tvQd);
        // Defaults to the first user, which requires fgxmList to be non-empty, so a 333 reply with
        // rows must have arrived before this opens.
        fgxmId = fgxmList.get(0).getId();
        wva2.setOffset(1);
        wva2.setItems(Arrays.asList(fgxmArray));
        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                fgxm = item;
                // The wheel uses an offset of 1 and its index is treated as one past the list
                // position. For example, selectedIndex 3 maps to fgxmList.get(2).
                fgxmId = fgxmList.get(selectedIndex - 1).getId();

            }


        });


        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow3.dismiss();
            }
        });
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm shows the current name in the filter popup. Cancel leaves the label
                // unchanged but keeps whatever was scrolled to in fgxm and fgxmId.
                tvFgxm.setText(fgxm);
                mPopWindow3.dismiss();
            }
        });
        View rootview = LayoutInflater.from(this).
                inflate(R.layout.activity_yjaj_ydba, null);
        setBackgroundAlpha(this, 0.5f);

        // 设置好参数之后再show
        mPopWindow3.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 功能描述: 获取法官姓名列表
     *
     * @param: orgCode
     */
    private void getFgxm(String orgCode) {

        Map<String, String> mapParam = new HashMap<String, String>();
        // The fallback reassigns only the parameter; the orgCode field stays null.
        orgCode = orgCode != null ? orgCode : "159";
        mapParam.put("orgCode", orgCode);
        httpRequst(ConfigUtil.getHttpUrl(), "user_list", mapParam, 333);
    }

    /**
     * 功能描述: 显示 筛选2
     */
    private void showPopupWindow2() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.window_bm_ydba, null);


        mPopWindow2 = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow2.setContentView(contentView);
        mPopWindow2.setBackgroundDrawable(new BitmapDrawable());
        WheelView wheelView = (WheelView) contentView.findViewById(R.id.main_wv);
        TextView tvQx = (TextView) contentView.findViewById(R.id.tvQx);
        TextView tvQd = (TextView) contentView.findViewById(R.id.tvQd);
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow2.dismiss();
            }
        });
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Confirm shows the department and re-requests its users, whose 333 reply refills
                // the user wheel's data.
                tvBm.setText(bm);
                getFgxm(orgCode);
                mPopWindow2.dismiss();

            }
        });
        // Each time the picker opens, the department choice resets to the first entry, which
        // requires bmList to be non-empty.
        bm = bmList.get(0).getDeptName();
        orgCode = bmList.get(0).getOrgCode();
        wheelView.setOffset(1);
        wheelView.setItems(Arrays.asList(bmArray));
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);

                bm = item;
                // Same offset mapping as the user wheel: selectedIndex 1 selects bmList.get(0).
                orgCode = bmList.get(selectedIndex - 1).getOrgCode();

            }
        });
        View rootview = LayoutInflater.from(this).
                inflate(R.layout.activity_yjaj_ydba, null);
        setBackgroundAlpha(this, 0.5f);

        // 设置好参数之后再show

        mPopWindow2.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 功能描述: 设置弹出PopupWindow背景色
     *
     * @param: activity
     * @param: bgAlpha
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // Changes the alpha of the whole activity window. Only an alpha of exactly 1 clears the
        // dim-behind flag; any other value sets it.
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
        // Each sort header sets its own field key, turns the other header's arrow to the neutral
        // icon, and reloads from page 1 in replace mode.
        switch (view.getId()) {
            case R.id.tvPxsj:

                imageView2.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#F61010"));
                tvPxfs.setTextColor(Color.parseColor("#777777"));
                pxsj = "larq";
                // Taps alternate the direction, starting with descending. For example: tvPxsj
                // gives desc, tvPxfs gives desc on its field, and tvPxsj again gives asc, because
                // each header keeps its own toggle.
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
