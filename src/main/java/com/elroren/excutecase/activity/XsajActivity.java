/*
 * Shows a paged list of cases fetched from the server, filtered by a date range, case number,
 * party name and person, and sorted by one of two date columns. onCreate reads the caller's extras
 * and initViews picks the business code, then requests the first page of cases, the department
 * list and the person list. Every reply arrives in httpResponse, which dispatches on the request
 * code (111 cases, 222 departments, 333 people, 999998 expired login). Case pages go through
 * setList, where the isshuax flag decides whether yjList is replaced or appended to. The filter
 * popup, the wheel pickers and the sort headers only change the shared filter fields, then call
 * getYj again from page 1.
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

public class XsajActivity extends BaseActivity implements View.OnClickListener{

    private ImageView ivShaiXuan;
    private ImageView ivBack;
    private ListView listView;

    private PopupWindow mPopWindow1;
    private PopupWindow mPopWindow2;
    private PopupWindow mPopWindow3;

    private TextView tvSearch;
    private TextView tvCancel;
    private TextView tvBm;
    private TextView tvFgxm;
    private EditText etAh;
    private EditText etDsr;
    private ImageView ivClear1;
    private ImageView ivClear2;

    private String ah; //案号
    private String dsr; //当事人名称
    /**
     * Start of the queried date range, as yyyy-MM-dd; onCreate overwrites this default with the
     * caller's value or the first day of the current year.
     */
    private String ksrq = "";  //开始日期
    private String jsrq; //结束日期
    private String bm = ""; //部门
    private String type = "1";
    private String lx = "xs";
    /**
     * One-based page number sent with each case request; refresh, search and sort reset it to 1,
     * and load-more raises it only while it is below Pagecount.
     */
    private int page = 1;
    private String pageSize = "20";

    /**
     * Backing list for the adapter; it is only cleared and refilled in place, so the adapter keeps
     * seeing the same list object.
     */
    private List<SpAjjbxx> yjList = new ArrayList<>();
    private List<CourtInfo> bmList = new ArrayList<>();
    private List<CourtInfo> fgxmList = new ArrayList<>();

    private YjajAdapter adapter;
    private Dialog mWeiboDialog;
    private WheelView wva2;

    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private LinearLayout llBm;
    private LinearLayout llFgxm;

    /**
     * Parallel to bmList: bmArray[i] is the display name of bmList.get(i), so a wheel position can
     * be mapped back to the entry's org code.
     */
    private String[] bmArray;
    /**
     * Parallel to fgxmList in the same way, holding each person's full name.
     */
    private String[] fgxmArray;

    private String fgxm;
    private String fgxmId;
    private String cbrbm;
    private String fydm;
    private String cbbmid;
    private String userid;
    private String orgCode;
    private String sxid;
    private TextView tvPxsj;
    private  TextView tvPxfs;

    private String pxsjId = "2";
    private String pxfsId = "2";
    private LinearLayout llPxfs;

    private boolean isClick1 = false;
    private boolean isClick2 = false;
    private ImageView imageView1;
    private ImageView imageView2;
    private String pxsj;
    private String pxfs;
    private TextView tvZdgz;
    /**
     * True when the next case reply should replace the list (refresh, search, sort), false when it
     * should be appended (load-more); setList and the parse-error path both read it.
     */
    private boolean isshuax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusUtil.setUseStatusBarColor(XsajActivity.this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(XsajActivity.this, true, false);
        setContentView(R.layout.activity_xsaj_ydba);

        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy");
        Date  curDate = new Date(System.currentTimeMillis()) ;   //获取当前时间

        // A missing or empty extra falls back to January 1 of the current year, so the list covers
        // the year to date by default.
        ksrq =  getIntent().getStringExtra("ksrqNew");
        if (ksrq==null || ksrq.equals("")){
            ksrq = formatter.format(curDate)+"-01-01";
        }else {
            ksrq = getIntent().getStringExtra("ksrqNew");
        }

        // The extras are stored before initViews runs, because initViews reads sf and getYj reads
        // sxid, userid and cbbmid.
        userid = getIntent().getStringExtra("userid");
        cbbmid = getIntent().getStringExtra("cbbmbm");
        sxid = getIntent().getStringExtra("sxid");
        fydm = getIntent().getStringExtra("fydm");
        sf = getIntent().getStringExtra("sf");

        initViews();
    }

    /**
     * Builds the list screen and fires the three startup requests. jsrq is fixed to today's date
     * here, so the range always ends on the day the screen was opened.
     */
    private void initViews() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date  curDate = new Date(System.currentTimeMillis());
        jsrq = formatter.format(curDate);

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

        // Chooses the case-list service from sf: "1" selects the caller's own list and "2" the
        // general list. Any other value leaves busiCode at "0". This must run before the first
        // getYj, which sends busiCode as the request name.
        if (sf.equals("1")){
            busiCode = "zxba_ajtj_self_list";
        }else if (sf.equals("2")){
            busiCode = "zxba_ajtj_list";
        }

        getYj(ksrq, jsrq, lx, ah, dsr);

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts at page 1; isshuax is set to true so the handled reply
                // replaces the list instead of appending to it.
                page = 1;
                getYj(ksrq, jsrq, lx, ah, dsr);

                isshuax = true;

            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Pagecount comes from the last case reply. For example, with Pagecount 3 and page
                // 3, loadMoreComplete(false) tells the layout that no further pages exist.
                if (page < Pagecount) {
                    page++;
                    getYj(ksrq, jsrq, lx, ah, dsr);
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

            }
        });

        getBm();
        // orgCode has not been set yet at this point, so getFgxm falls back to its default code
        // for the first person list.
        getFgxm(orgCode);
    }

    private void getBm() {
        Map<String, String> params = new HashMap<>();
        // Requests all departments with no parameters; the reply is handled under code 222.
        httpRequst(ConfigUtil.getHttpUrl(), "dept_list", params, 222);
    }

    /**
     * Name of the case-list service sent with each case request, chosen from sf in initViews.
     */
    private String busiCode = "0";
    /**
     * Opens a loading dialog and requests one page of cases with the current filters; the dialog
     * is closed in setList or on a parse error. The userid sent depends on sxid: "1" sends the
     * caller's own id, and any other value sends fgxmId from the person picker. The reply is
     * handled under code 111.
     */
    private void getYj(String ksrq, String jsrq, String lx, String ah, String dsr) {

        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");

        Map<String, String> params = new HashMap<>();
        params.put("ksrq", ksrq);
        params.put("jsrq", jsrq);
        params.put("lx", lx);
        params.put("page", String.valueOf(page));
        params.put("pageSize", pageSize);
        if (sxid.equals("1")){
            params.put("userid",userid);
        }else {
            params.put("userid",fgxmId);
        }
        params.put("ahqc", ah);
        params.put("dsrmc", dsr);
        params.put("cbbmbm", cbbmid);
        params.put("pxsj", pxsj);
        params.put("pxfs", pxfs);

        httpRequst(ConfigUtil.getHttpUrl(),  busiCode, params, 111);
    }

    /**
     * Overwritten in onCreate by the "sf" extra; initViews compares it with "1" and "2" to pick
     * busiCode.
     */
    private String sf = "0";
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);

        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String rows = jsonObject.getString("rows");
                    Gson gson = new Gson();
                    List<SpAjjbxx> list = gson.fromJson(rows, new TypeToken<List<SpAjjbxx>>() {
                    }.getType());
                    // Pagecount is the server's total page count and caps the load-more handler.
                    Pagecount = jsonObject.getInt("pageCount");
                    setList(list);


                } catch (JSONException e) {
                    e.printStackTrace();
                    // When a load-more reply cannot be parsed, page is stepped back so that the
                    // next load-more asks for the same page again; a refresh stays at page 1.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ptrClassicFrameLayout.refreshComplete();
                    // Passing true to loadMoreComplete keeps load-more enabled after a failure, so
                    // the user can retry.
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String rows = jsonObject.getString("rows");
                    Gson gson = new Gson();
                    List<CourtInfo> list = gson.fromJson(rows, new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    bmList.clear();
                    bmList.addAll(list);

                    // The array is sized and filled from the same parsed list, so indexes in
                    // bmArray and bmList match one to one.
                    bmArray = new String[bmList.size()];
                    for (int i = 0; i < bmList.size(); i++) {
                        bmArray[i] = list.get(i).getDeptName();
                        System.out.println("================="+bmArray[i]);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String rows = jsonObject.getString("rows");
                    Gson gson = new Gson();
                    List<CourtInfo> list = gson.fromJson(rows, new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    fgxmList.clear();
                    fgxmList.addAll(list);

                    fgxmArray = new String[fgxmList.size()];
                    for (int i = 0; i < fgxmList.size(); i++) {
                        fgxmArray[i] = list.get(i).getFullname();
                        System.out.println("================="+fgxmArray[i]);
                    }
                    // The first name is the default shown when the picker is confirmed untouched.
                    if (!fgxmList.isEmpty()) {
                        fgxm = fgxmList.get(0).getFullname();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Closes the loading dialog first so that it does not stay on screen behind the login
            // activity.
            case 999998: //登录失效
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(XsajActivity.this, UseCarApplyLoginActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Merges a fetched page into yjList. The first reply creates the adapter. Later replies
     * replace the list when isshuax is true and append when it is false. In every branch the
     * loading dialog opened by getYj is closed at the end.
     */
    private void setList(List<SpAjjbxx> list) {
        if (adapter != null) {
            if (isshuax){
                yjList.clear();
                yjList.addAll(list);
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();

                ptrClassicFrameLayout.loadMoreComplete(true);
            }else {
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

        // The listener is attached again after every page. It reads yjList at click time, so a
        // tapped position always maps to the row currently shown, and it passes that row's ajbs to
        // AjxqActivity.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String ajbs = yjList.get(position).getAjbs();
                System.out.println(ajbs);
                Intent intent = new Intent(XsajActivity.this,AjxqActivity.class);
                intent.putExtra("ajbs",ajbs);
                startActivity(intent);
            }
        });

        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }
    private int Pagecount;
    /**
     * 筛选
     */
    private void showPopupWindow() {
        fgxmId = "";
        View view = LayoutInflater.from(this).inflate(R.layout.pop_shaixuan_ydba, null);
        mPopWindow1 = new PopupWindow(view, 800, WindowManager.LayoutParams.WRAP_CONTENT, true);

        mPopWindow1.setContentView(view);
        //点击空白处时，隐藏掉pop窗口
        mPopWindow1.setBackgroundDrawable(new BitmapDrawable());
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvSearch = (TextView) view.findViewById(R.id.tvSearch);

        llBm = (LinearLayout) view.findViewById(R.id.llBm);
        tvBm = (TextView) view.findViewById(R.id.tvBm);
        llFgxm = (LinearLayout) view.findViewById(R.id.llFgxm);

        tvBm = (TextView) view.findViewById(R.id.tvBm);
        tvFgxm = (TextView) view.findViewById(R.id.tvFgxm);
        etAh = (EditText) view.findViewById(R.id.etAh);
        etDsr = (EditText) view.findViewById(R.id.etDsr);

        // The text fields are prefilled from ah and dsr, so earlier search terms survive reopening
        // the popup.
        etAh.setText(ah);
        etDsr.setText(dsr);
        ivClear1 = (ImageView) view.findViewById(R.id.ivClear1);
        ivClear2 = (ImageView) view.findViewById(R.id.ivClear2);

        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAh.setText("");
                // Clearing also resets the stored value, so a later refresh or sort no longer
                // filters by the old case number.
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

        // sxid "1" hides both the department and person rows; "2" shows only the person row; other
        // values leave the layout's own visibility.
        if (sxid.equals("1")){
            llBm.setVisibility(View.GONE);
            llFgxm.setVisibility(View.GONE);
        }else if (sxid.equals("2")){
            llBm.setVisibility(View.GONE);
            llFgxm.setVisibility(View.VISIBLE);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow1.dismiss();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search reads the typed terms and then reloads from page 1 in replace mode, with
                // the department and person choices made in the pickers.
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

        // The freshly inflated layout only supplies a view for showAtLocation; the popup is
        // centred by Gravity.CENTER.
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        //设置背景颜色变暗
        setBackgroundAlpha(XsajActivity.this, 0.5f);
        mPopWindow1.setAnimationStyle(R.style.MyPopupWindow_anim_style);

        mPopWindow1.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // The dismiss listener brings the window back to full opacity, undoing the 0.5
                // dimming applied when the popup opened.
                if (XsajActivity.this != null) {
                    setBackgroundAlpha(XsajActivity.this, 1.0f);//关闭后恢复背景透明度
                }

            }
        });
        mPopWindow1.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * 人员选择
     */
    private void showPopupWindow3() {
        // Nothing is shown until the person list (code 333) has arrived, because the wheel reads
        // fgxmArray and the default reads fgxmList.get(0).
        if (fgxmList.isEmpty()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.window_fgxm_ydba, null);
        mPopWindow3 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow3.setContentView(view);
        //点击空白处时，隐藏掉pop窗口
        mPopWindow3.setBackgroundDrawable(new BitmapDrawable());
        wva2 = (WheelView) view.findViewById(R.id.main_wv);
        TextView tvQx = view.findViewById(R.id.tvQx);
        TextView tvQd = view.findViewById(R.id.tvQd);
        // The current choice is saved so that Cancel can restore it after the wheel listener has
        // changed fgxm and fgxmId.
        final String prevFgxmId = fgxmId;
        final String prevFgxm = fgxm;
        // Defaults the id to the first person, matching the fgxm default set when the list
        // arrived, so confirming an untouched wheel selects the first entry.
        fgxmId = fgxmList.get(0).getId();

        // With offset 1 the listener's index is one greater than the list index; for example
        // selectedIndex 3 is mapped to fgxmList.get(2) below.
        wva2.setOffset(1);
        wva2.setItems(Arrays.asList(fgxmArray));
        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                fgxm = item;
                fgxmId = fgxmList.get(selectedIndex - 1).getId();
            }
        });
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fgxmId = prevFgxmId;
                fgxm = prevFgxm;
                mPopWindow3.dismiss();
            }
        });
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tvFgxm belongs to the filter popup, so the confirmed name appears there; fgxmId
                // is already set by the wheel listener.
                tvFgxm.setText(fgxm);
                mPopWindow3.dismiss();
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        //设置背景颜色变暗
        setBackgroundAlpha(XsajActivity.this, 0.5f);
        //在底部显示
        mPopWindow3.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Requests the people of one organisation, falling back to a fixed code while no department
     * has been chosen; the reply under code 333 replaces fgxmList and fgxmArray.
     */
    private void getFgxm(String orgCode) {

        Map<String, String> params = new HashMap<>();
        params.put("orgCode",orgCode != null ? orgCode : "159");
        httpRequst(ConfigUtil.getHttpUrl(), "user_list", params, 333);
    }

    /**
     * 部门
     */
    private void showPopupWindow2() {
        View view = LayoutInflater.from(this).inflate(R.layout.window_bm_ydba, null);
        mPopWindow2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow2.setContentView(view);
        //点击空白处时，隐藏掉pop窗口
        mPopWindow2.setBackgroundDrawable(new BitmapDrawable());
        WheelView wva = (WheelView) view.findViewById(R.id.main_wv);
        TextView tvQx = view.findViewById(R.id.tvQx);
        TextView tvQd = view.findViewById(R.id.tvQd);

        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow2.dismiss();
            }
        });
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvBm.setText(bm);
                // Confirming a department reloads the person list for its orgCode, so the person
                // picker then offers that department's people.
                getFgxm(orgCode);

                mPopWindow2.dismiss();
            }
        });

        bm = bmList.get(0).getDeptName();
        orgCode = bmList.get(0).getOrgCode();

        wva.setOffset(1);
        wva.setItems(Arrays.asList(bmArray));
        wva.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                bm = item;
                // The same offset-1 mapping as the person wheel applies: selectedIndex 1 is
                // bmList.get(0).
                orgCode = bmList.get(selectedIndex - 1).getOrgCode();
            }
        });
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        //设置背景颜色变暗
        setBackgroundAlpha(XsajActivity.this, 0.5f);
        //在底部显示
        mPopWindow2.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the window's alpha and turns FLAG_DIM_BEHIND on for any value other than exactly 1, so
     * 0.5 dims the screen and 1.0 clears the dimming. It is static and can be used with any
     * activity.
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

    /**
     * 点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tvPxsj:
                // Resetting the other header's icon and colour leaves only the active sort column
                // highlighted.
                imageView2.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#F61010"));
                tvPxfs.setTextColor(Color .parseColor("#777777"));
                pxsj = "larq";
                if (isClick1){
                    imageView1.setImageResource(R.mipmap.f1);
                    isshuax = true;
                    page = 1;
                    pxfs = "asc";
                    getYj(ksrq, jsrq, lx, ah, dsr);

                    isClick1 = false;
                }else {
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
                tvPxsj.setTextColor(Color .parseColor("#777777"));
                tvPxfs.setTextColor(Color.parseColor("#F61010"));
                pxsj = "jarq";
                if (isClick2){
                    imageView2.setImageResource(R.mipmap.f1);
                    isshuax = true;
                    page = 1;
                    pxfs = "asc";
                    getYj(ksrq, jsrq, lx, ah, dsr);


                    isClick2 = false;
                }else {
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



    /**
     * Tag used by the wheel pickers' debug logging.
     */
    private static final String TAG = "XsajActivity";
}
