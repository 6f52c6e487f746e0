/*
 * Shows one category of court cases (chosen by the "lx" extra) as a paged list fetched from the
 * server, with pull-to-refresh, load-more, two sort headers and a filter popup for case number and
 * party name. Each request goes through the inherited httpRequst with a numeric tag, and
 * httpResponse routes the reply by that tag: 111 for case pages, 222 for departments and 333 for
 * users. The fields page, isshuax and Pagecount are shared between the request paths and setList:
 * they decide whether a reply replaces or extends yjList, and when load-more stops. Department and
 * user lists are loaded up front to fill the wheel pickers.
 */
package com.elroren.excutecase.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

public class AjfxXsajActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The three popups are the filter form (1), the department wheel (2) and the user wheel (3).
     * Each one is rebuilt every time it is shown.
     */
    private PopupWindow mPopWindow1,mPopWindow2,mPopWindow3;
    private Dialog mWeiboDialog;
    /**
     * Start date of the query range. onCreate replaces it with the "ksrqNew" extra or with the
     * current year.
     */
    private String ksrq = "";
    private String jsrq;
    private ImageView ivShaiXuan;
    private String ah;
    private String dsr;
    /**
     * Total page count from the last parsed list reply. loadMore compares page against it to
     * decide whether another page exists.
     */
    private int Pagecount;
    private String bm = "";
    private String fgxm;
    private String fgxmId;
    private String type = "1";
    private String lx = "xs";
    /**
     * One-based page number sent with each list request. Refresh, search and sort reset it to 1,
     * load-more raises it, and a failed parse of a load-more reply steps it back.
     */
    private int page = 1;
    private String pageSize = "20";
    private ListView listView;
    private List<SpAjjbxx> yjList = new ArrayList<>();//已结案件列表
    private List<CourtInfo> bmList = new ArrayList<>();//部门列表
    private List<CourtInfo> fgxmList = new ArrayList<>();//副庭列表
    private ListView lvBm;
    private ImageView ivBack;
    private EditText etAh;
    private EditText etDsr;
    private String pxsj;
    private String pxfs;
    private String pxsjId = "2";
    private String pxfsId = "2";
    private ImageView ivClear1;
    private ImageView ivClear2;
    private LinearLayout llBm;
    private LinearLayout llFgxm;
    private TextView tvBm;
    private TextView tvFgxm;
    private TextView tvCancel;
    private TextView tvSearch;
    private YjajAdapter adapter;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * Decides how setList merges the next reply. True replaces the list (refresh, search, sort)
     * and false appends to it (load-more). It starts false, and the first load takes the
     * adapter-creation path anyway.
     */
    private boolean isshuax;
    private String sxid;
    /**
     * Org code of the department picked on the department wheel. It is used to reload the user
     * list.
     */
    private String orgCode;
    private WheelView wva2;
    /**
     * Display names built in the same order as fgxmList and bmList, so a wheel position maps back
     * to the matching list entry.
     */
    private String fgxmArray[];
    private String bmArray[];
    private static final String TAG = "AjfxXsajActivity";
    private TextView tvPxsj;
    private TextView tvPxfs;
    private ImageView imageView1;
    private ImageView imageView2;
    /**
     * Per-header sort direction toggles. Each header keeps its own flag, and switching headers
     * does not reset the other one.
     */
    private boolean isClick1 = false;
    private boolean isClick2 = false;
    private String sf = "0";
    private String userid;
    private String depNo;
    private String busiCode="0";
    private String fydm;
    private String cbrbm;
    private String cbbmid;
    private String ajfxLx;
    private TextView textView;
    private TextView tvJsaj;
    private TextView tvPsaj;
    private TextView tvZdgz;
    private LinearLayout llPxfs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //改变状态栏颜色
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_xsaj_ydba);
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        Date date = new Date(System.currentTimeMillis());

        // Takes the start date from the "ksrqNew" extra. When that is missing or empty, it falls
        // back to the current year in "yyyy" form, so the range starts at a bare four-digit year.
        ksrq = getIntent().getStringExtra("ksrqNew");
        if (ksrq != null && !ksrq.equals("")) {
            ksrq = getIntent().getStringExtra("ksrqNew");
        } else {
            ksrq = format.format(date);
        }
        userid= getIntent().getStringExtra("userid");
        cbbmid = getIntent().getStringExtra("cbbmbm");
        sxid = getIntent().getStringExtra("sxid");
        fydm = getIntent().getStringExtra("fydm");
        // The "sf" extra overwrites the "0" default, even when the extra is absent.
        sf = getIntent().getStringExtra("sf");
        cbrbm= getIntent().getStringExtra("cbrbm");
        // The "lx" extra replaces the "xs" default. It picks both the title and the list type that
        // getYj sends to the server.
        lx = getIntent().getStringExtra("lx");
        initViews();
    }

    /**
     * 初始化
     */
    private void initViews() {
        // The end date is always today as yyyy-MM-dd, so the query covers ksrq up to today.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        jsrq = format.format(date);
        ivShaiXuan = (ImageView) findViewById(R.id.ivShaiXuan);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        listView = (ListView) findViewById(R.id.listView);
        tvPxsj = (TextView) findViewById(R.id.tvPxsj);
        tvPxfs = (TextView) findViewById(R.id.tvPxfs);
        llPxfs = (LinearLayout) findViewById(R.id.llPxfs);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        textView = (TextView) findViewById(R.id.title);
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

        // The title text is chosen by matching lx. Any value other than these four keeps the
        // layout's own title.
        if (lx.equals("xs")){
            textView.setText("新收案件");
        }
        if (lx.equals("jc")){
            textView.setText("旧存案件");
        }
        if (lx.equals("yj")){
            textView.setText("已结案件");
        }
        if (lx.equals("wj")){
            textView.setText("未接案件");
        }
        //网络请求
        getYj(ksrq,jsrq,lx,ah,dsr);

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        // Pull-to-refresh goes back to page 1 and marks the reply as a replacement of the whole
        // list.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {

                page = 1;
                getYj(ksrq,jsrq,lx,ah,dsr);
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Fetches more only while pages remain. For example, with Pagecount 3 and page 2
                // it requests page 3, and at page 3 it calls loadMoreComplete(false) to tell the
                // layout there is no more data.
                if (page < Pagecount) {
                    page = page + 1;
                    getYj(ksrq,jsrq,lx,ah,dsr);
                    isshuax = false;
                }else{
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });

        //获取部门列表
        getBm();
        //获取副庭列表
        SharedPreferences sp = getSharedPreferences("basicInfo", Context.MODE_PRIVATE);
        depNo=sp.getString("deptNo","");
        getFgxm(depNo);

    }


    /**
     * 获取部门列表
     */
    private void getBm() {
        // This request has no parameters. Tag 222 routes its reply to the department branch of
        // httpResponse.
        Map<String, String> pamars = new HashMap<>();
        httpRequst(ConfigUtil.getHttpUrl(), "dept_list", pamars, 222);
    }

    /**
     * 网络请求
     */
    private void getYj(String ksrq,String jsrq,String lx,String ah,String dsr) {

        // Shows a loading dialog for every list request. setList closes it on success, and the
        // parse-failure and timeout branches close it otherwise.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        // 开始请求。。。
        Map<String, String> pamars = new HashMap<>();
        pamars.put("ksrq", ksrq);
        pamars.put("jsrq", jsrq);
        pamars.put("lx", lx);
        // Sends the current page as text with a fixed page size of 20. The sort fields, case
        // number and party name stay null until the user sets them.
        pamars.put("page", String.valueOf(page));
        pamars.put("pageSize", pageSize);
        pamars.put("ahqc", ah);
        pamars.put("dsrmc", dsr);
        pamars.put("cbbmbm", cbbmid);
        pamars.put("pxsj", pxsj);
        pamars.put("pxfs", pxfs);
        pamars.put("cbrbm", cbrbm);
        // Tag 111 routes the reply to the case-list branch of httpResponse.
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_newajfx_list", pamars, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        JSONObject jsonObject;

        // msg.what carries the tag given to httpRequst. 999998 is handled here as a session
        // timeout, and any other tag is ignored.
        switch (msg.what) {

            case 111:
                try {
                    // The reply is expected to be a JSON object holding a "rows" array of cases
                    // and an integer "pageCount".
                    jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<SpAjjbxx> list2 = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<SpAjjbxx>>() {
                    }.getType());

                    // Pagecount is stored before setList runs, so the next loadMore checks against
                    // the newest count.
                    Pagecount = jsonObject.getInt("pageCount");
                    setList(list2);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // When a load-more reply fails to parse, the page number is rolled back so the
                    // next load-more asks for the same page again. For example, if page 3 fails,
                    // page returns to 2 and the next scroll requests 3 once more.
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
                    jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<CourtInfo> list1 = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    // Replaces the department list and rebuilds bmArray index by index, so wheel
                    // position k-1 and bmList entry k-1 describe the same department.
                    bmList.clear();
                    bmList.addAll(list1);
                    bmArray = new String[bmList.size()];
                    for (int i = 0; i < bmList.size(); i++) {
                        bmArray[i] = list1.get(i).getDeptName();
                        System.out.println("=================" + bmArray[i]);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:

                try {
                    jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<CourtInfo> list1 = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());

                    // Replaces the user list the same way. Every department change on the
                    // department wheel triggers a fresh reply here.
                    fgxmList.clear();
                    fgxmList.addAll(list1);
                    fgxmArray = new String[fgxmList.size()];

                    for (int i = 0; i < fgxmList.size(); i++) {
                        fgxmArray[i] = list1.get(i).getFullname();
                        System.out.println("=================" + fgxmArray[i]);
                    }
                    // Preselects the first name, so confirming the user wheel without scrolling
                    // still shows a name.
                    if (!fgxmList.isEmpty()) {
                        fgxm=fgxmList.get(0).getFullname();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // On session timeout it closes the loading dialog, shows a toast and opens the login
            // screen. This activity is not finished, so it stays on the back stack.
            case 999998:
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(AjfxXsajActivity.this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(AjfxXsajActivity.this, UseCarApplyLoginActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     *   通过数据改变列表
     * @param list
     */
    private void setList(List<SpAjjbxx> list) {
        // There are three paths. With an adapter and isshuax true, the list is replaced. With an
        // adapter and isshuax false, the new page is appended. With no adapter yet, the first
        // reply fills yjList and creates the adapter over that same list object.
        if (adapter != null) {
            if (isshuax) {
                yjList.clear();
                yjList.addAll(list);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                yjList.addAll(list);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            yjList.clear();
            yjList.addAll(list);
            adapter = new YjajAdapter(yjList, this);
            listView.setAdapter(adapter);
            ptrClassicFrameLayout.refreshComplete();
        }
        // The click listener is set again on every reply. Position i indexes yjList, the list the
        // adapter shows, and its ajbs is passed to the detail screen.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String ajbs = yjList.get(i).getAjbs();
                Intent intent = new Intent(AjfxXsajActivity.this,AjxqActivity.class);
                intent.putExtra("ajbs", ajbs);
                startActivity(intent);
            }
        });
        // The loading dialog closes only after the list has been updated.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    /**
     * 弹出筛选选项框
     */
    private void showPopupWindow() {

        // Clears the chosen user id each time the filter form opens.
        fgxmId = "";
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_shaixuan_ydba, null);
        //设置Popupwindow
        mPopWindow1 = new PopupWindow(contentView,
                800, WindowManager.LayoutParams.WRAP_CONTENT, true);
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
        // Prefills the fields with the last searched values, so reopening the form shows the
        // active filter.
        etAh.setText(ah);
        etDsr.setText(dsr);

        ivClear1 = (ImageView) contentView.findViewById(R.id.ivClear1);
        ivClear2 = (ImageView) contentView.findViewById(R.id.ivClear2);
        // The clear icons empty both the field and the stored value, so the current filter is
        // dropped even if the form is cancelled afterwards.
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

        // The department and user rows are hidden, so only the case-number and party-name filters
        // can be reached. Their click listeners below are still attached.
        llBm.setVisibility(View.GONE);
        llFgxm.setVisibility(View.GONE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow1.dismiss();
            }
        });
        // Search reads both fields, restarts at page 1 in replace mode and reloads. bm and fgxm
        // are only printed and are not sent with the request.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ah = etAh.getText().toString();
                dsr = etDsr.getText().toString();
                page = 1;
                isshuax = true;
                getYj(ksrq,jsrq,lx,ah,dsr);
                mPopWindow1.dismiss();
                System.out.println("==================" + bm + fgxm);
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

        View rootView = LayoutInflater.from(this).inflate(
                R.layout.activity_yjaj_ydba, null);
        //设置屏幕透明度
        setBackgroundAlpha(this, 0.5f);
        mPopWindow1.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        // The second setSoftInputMode call replaces the first one, so ADJUST_RESIZE is the mode
        // that takes effect.
        mPopWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //监听
        mPopWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (AjfxXsajActivity.this != null) {
                    setBackgroundAlpha(AjfxXsajActivity.this, 1f);
                }
            }
        });
        mPopWindow1.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示副庭
     */
    private void showPopupWindow3() {

        View contentView = LayoutInflater.from(this).inflate(R.layout.window_fgxm_ydba, null);
        //设置Popupwindow
        mPopWindow3 = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopWindow3.setContentView(contentView);
        mPopWindow3.setBackgroundDrawable(new BitmapDrawable());

        wva2 = (WheelView) contentView.findViewById(R.id.main_wv);
        TextView tvQx = (TextView) contentView.findViewById(R.id.tvQx);
        TextView tvQd = (TextView) contentView.findViewById(R.id.tvQd);
        // Defaults the id to the first user, in case the wheel is never scrolled before
        // confirming.
        fgxmId = fgxmList.get(0).getId();
        // The listener treats selectedIndex as one past the list position. For example,
        // selectedIndex 1 reads fgxmList.get(0), and selectedIndex 3 reads fgxmList.get(2).
        wva2.setOffset(1);               //设置该参数值，显示头尾2个被隐藏的item
        wva2.setItems(Arrays.asList(fgxmArray));
        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                fgxm = item;
                fgxmId =fgxmList.get(selectedIndex - 1).getId();
            }
        });

        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow3.dismiss();
            }
        });
        // Confirm writes the chosen name into the filter form. Cancel leaves the form unchanged,
        // but any scroll has already updated fgxm and fgxmId.
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFgxm.setText(fgxm);
                mPopWindow3.dismiss();
            }
        });

        View rootView = LayoutInflater.from(this).inflate(
                R.layout.activity_yjaj_ydba, null);
        //设置屏幕透明度
        setBackgroundAlpha(this, 0.5f);
        //设置Popupwindow显示位置（从底部弹出）
        mPopWindow3.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取副庭列表
     * @param deptNo
     */
    private void getFgxm(String deptNo) {
        Map<String, String> pamars = new HashMap<>();
        // Sends the department's org code as "orgCode" with tag 333. The reply replaces fgxmList,
        // fgxmArray and fgxm.
        pamars.put("orgCode", deptNo);
        httpRequst(ConfigUtil.getHttpUrl(), "user_list", pamars, 333);
    }

    /**
     * 显示部门
     */
    private void showPopupWindow2() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.window_bm_ydba, null);
        //设置Popupwindow
        mPopWindow2 = new PopupWindow(contentView,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        mPopWindow2.setContentView(contentView);
        mPopWindow2.setBackgroundDrawable(new BitmapDrawable());
        final WheelView wva = (WheelView) contentView.findViewById(R.id.main_wv);
        TextView tvQx = (TextView) contentView.findViewById(R.id.tvQx);
        TextView tvQd = (TextView) contentView.findViewById(R.id.tvQd);

        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow2.dismiss();
            }
        });
        // Confirm shows the chosen department and reloads the user list for its orgCode, so the
        // user wheel then offers that department's users.
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBm.setText(bm);
                getFgxm(orgCode);
                mPopWindow2.dismiss();
            }
        });

        // Defaults to the first department so that confirming without scrolling still gives a name
        // and an org code.
        bm = bmList.get(0).getDeptName();
        orgCode=bmList.get(0).getOrgCode();

        wva.setOffset(1);
        wva.setItems(Arrays.asList(bmArray));
        wva.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                bm = item;

                // Uses the same one-based mapping as the user wheel: selectedIndex 1 reads
                // bmList.get(0).
                orgCode = bmList.get(selectedIndex - 1).getOrgCode();


            }
        });
        View rootView = LayoutInflater.from(this).inflate(
                R.layout.activity_yjaj_ydba, null);
        //设置屏幕透明度
        setBackgroundAlpha(this, 0.5f);
        //设置Popupwindow显示位置（从底部弹出）
        mPopWindow2.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }


    /**
     *  设置窗口背景透明度
     * @param activity
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        // Changes the alpha of the whole activity window. A value of 1f clears the dim flag and
        // any other value adds it, and setAttributes then applies the change. The exact comparison
        // works because callers pass the literals 1f or 0.5f.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1f) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    /**
     *  点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {

        // There are two sort headers. tvPxsj sorts by "larq" and tvPxfs by "jarq". Each click
        // highlights its own header, resets the other header's arrow to f0, flips the direction
        // and reloads from page 1 in replace mode.
        int id = v.getId();
        if (id == R.id.tvPxsj) {

            imageView2.setImageResource(R.mipmap.f0);
            tvPxsj.setTextColor(Color.parseColor("#F61010"));
            tvPxfs.setTextColor(Color.parseColor("#777777"));

            pxsj = "larq";
            // The first click on a header sorts "desc" and sets its flag, and the next click sorts
            // "asc" and clears it. So clicking twice gives desc and then asc.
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
        } else if (id == R.id.tvPxfs) {
            imageView1.setImageResource(R.mipmap.f0);
            tvPxsj.setTextColor(Color.parseColor("#777777"));
            tvPxfs.setTextColor(Color.parseColor("#F61010"));

            pxsj = "jarq";
            // Same toggle for the second header. Its flag is separate from isClick1, so after
            // switching headers each one resumes its own direction.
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
        }
    }
}
