/*
 * Shows a paged list of cases of type "jc" fetched from the server, with pull-to-refresh,
 * load-more, two sortable date headers and a filter popup for case number, party name and user.
 * Every request goes through the inherited httpRequst with a request code (111 for the case list,
 * 222 for departments, 333 for users), and httpResponse routes each reply back by that code. The
 * fields page, Pagecount and isshuax are shared between the refresh, load-more, sort and search
 * paths, and setList reads isshuax to decide whether a reply replaces or extends the list. The
 * picker popups write orgCode, fgxmId and the display names into fields that the next list or user
 * request then reads.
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

public class JcajActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Start date of the query range; onCreate sets it to January 1 of the current year, so year Y
     * gives "Y-01-01".
     */
    private String ksrq = "";
    /**
     * End date of the query range, set by initViews to today's date in yyyy-MM-dd form.
     */
    private String jsrq;
    private ImageView ivShaiXuan, ivBack;
    private TextView tvCancel, tvSearch,tvBm,tvFgxm;
    private String bm = "";
    private String fgxm;
    private String type = "1";
    private ListView listView,lvBm;
    private PopupWindow mPopWindow1, mPopWindow2,mPopWindow3;
    private ImageView ivClear1, ivClear2;
    private EditText etAh, etDsr;
    private String ah;
    private String dsr;
    private YjajAdapter adapter;
    /**
     * Fixed list type, sent as the "lx" parameter with every case-list request.
     */
    private String lx = "jc";
    /**
     * One-based page sent with each list request: reset to 1 by refresh, search and sort, raised
     * by load-more, and stepped back when a load-more reply fails to parse.
     */
    private int page = 1;
    private String pageSize = "20";
    /**
     * Backing list handed to the adapter; setList changes it in place, and the item click handler
     * looks rows up in it by position.
     */
    private List<SpAjjbxx> yjList = new ArrayList<>();
    private List<CourtInfo> bmList=new ArrayList<>();
    private List<CourtInfo> fgxmList=new ArrayList<>();
    private WheelView wva2;
    private String orgCode;
    /**
     * Display names for the department wheel; index i matches bmList index i.
     */
    private String[] bmArray;
    /**
     * Display names for the user wheel; index i matches fgxmList index i.
     */
    private String[] fgxmArray;
    /**
     * User id sent as "userid" when sxid is not "1"; it is reset to "" each time the filter popup
     * opens.
     */
    private String fgxmId;
    private String sxid;
    private String cbbmid;
    private Dialog mWeiboDialog;
    /**
     * Total pages reported by the last successful list reply; loadMore compares page against it.
     */
    private int Pagecount;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    //判断是否刷新
    private boolean isshuax;
    private String userid;
    private TextView tvPxsj;
    private TextView tvPxfs;
    private String pxsjId="2", pxfsId="2";
    /**
     * Sort field ("larq" or "jarq") and direction ("asc" or "desc"); both stay null until a sort
     * header is tapped.
     */
    private String pxsj;
    private String pxfs;
    /**
     * Per-header direction toggles: false means the next tap sorts descending and sets the flag,
     * true means ascending and clears it.
     */
    private boolean isClick1 = false, isClick2 = false;
    private ImageView imageView1, imageView2;
    private LinearLayout llPxfs;
    private LinearLayout llBm;
    private LinearLayout llFgxm;
    private String fydm;
    /**
     * Chooses busiCode in initViews: "1" selects the self list, "2" the general list, and any
     * other value keeps "0". onCreate replaces this default with the intent extra.
     */
    private String sf = "0";
    private String busiCode = "0";
    private static final String TAG = "JcajActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_jcaj_ydba);
        // Builds the start date from the current year plus "-01-01".
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
        String format = sdf1.format(new Date(System.currentTimeMillis()));
        ksrq = new StringBuilder().append(format).append("-01").append("-01").toString();
        // Caller-supplied ids; sxid later decides which id goes out as "userid" and which filter
        // rows the popup shows.
        userid = getIntent().getStringExtra("userid");
        cbbmid = getIntent().getStringExtra("cbbmbm");
        sxid = getIntent().getStringExtra("sxid");
        fydm = getIntent().getStringExtra("fydm");
        sf = getIntent().getStringExtra("sf");
        // Runs after the extras are read because initViews uses sf and sxid before it sends the
        // first request.
        initViews();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvPxsj) {
            imageView2.setImageResource(R.mipmap.f0);
            tvPxsj.setTextColor(Color.parseColor("#F61010"));
            tvPxfs.setTextColor(Color.parseColor("#777777"));
            pxsj = "larq";
            if (isClick1) {    //判断flag真假执行的代码块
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
        } else if (id == R.id.tvPxfs) {
            imageView1.setImageResource(R.mipmap.f0);
            tvPxsj.setTextColor(Color.parseColor("#777777"));
            tvPxfs.setTextColor(Color.parseColor("#F61010"));
            pxsj = "jarq";
            if (isClick2) {    //判断flag真假执行的代码块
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
        }
    }

    private void initViews() {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        // End date is today, taken once when the screen is built.
        jsrq = sdf2.format(new Date(System.currentTimeMillis()));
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
        // Selects the server business code used by getYj; it must be set before the first getYj
        // call just below.
        if (sf.equals("1")) {
            busiCode="zxba_ajtj_self_list";
        } else if (sf.equals("2")) {
            busiCode="zxba_ajtj_list";

        }
        // First load: adapter is still null here, so setList takes its creation branch whatever
        // isshuax holds.
        getYj(ksrq, jsrq, lx,ah,dsr);
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        // Pull-to-refresh starts again from page 1; isshuax is set so the reply clears the old
        // rows.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //refresh data here
                page = 1;
                getYj(ksrq, jsrq, lx,ah,dsr);
                isshuax = true;
            }
        });
        //加载更多
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Loads the next page only while pages remain. For example, with Pagecount 3 and
                // page 3, it calls loadMoreComplete(false) instead of sending a request.
                if (page < Pagecount) {
                    page += 1;
                    getYj(ksrq, jsrq, lx,ah,dsr);
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });

        // Fetches the department and user lists for the pickers; orgCode is still null here, so
        // getFgxm sends its fallback code.
        getBm();

        getFgxm(orgCode);

    }

    /**
     * Requests "dept_list" with no parameters; the reply arrives as code 222.
     */
    private void getBm() {
        Map<String, String> params = new HashMap<>();
        this.httpRequst(ConfigUtil.getHttpUrl(), "dept_list", params, 222);
    }

    private void getYj(String ksrq, String jsrq, String lx, String ah, String dsr) {
        // Shows the loading dialog; setList, the parse-failure path and the 999998 case close it.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        Map<String, String> params = new HashMap<>();
        params.put("ksrq", ksrq);
        params.put("jsrq", jsrq);
        params.put("lx", lx);
        params.put("page", String.valueOf(page));
        params.put("pageSize", pageSize);
        // When sxid is "1" the caller's own userid is used; otherwise the picked user id goes out,
        // which is null before the filter popup first opens and "" after it opens until a user is
        // set.
        if (sxid.equals("1")) {
            params.put("userid", userid);
        } else {
            params.put("userid", fgxmId);
        }
        params.put("ahqc", ah);
        params.put("dsrmc", dsr);
        params.put("cbbmbm", cbbmid);
        params.put("pxsj", pxsj);
        params.put("pxfs", pxfs);

        // The reply comes back as code 111 to httpResponse.
        this.httpRequst(ConfigUtil.getHttpUrl(), busiCode, params, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Routes replies by the request code given to httpRequst.
        switch (msg.what) {
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<SpAjjbxx> list = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<SpAjjbxx>>() {
                    }.getType());
                    // pageCount is read after rows, so a reply without it raises JSONException and
                    // setList is not called.
                    Pagecount = jsonObject.getInt("pageCount");
                    setList(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Rolls back a failed load-more so the next swipe asks for the same page
                    // again; for example, if page went from 2 to 3 and the reply fails, page
                    // returns to 2. It also ends both the refresh and the load-more indicators.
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
                    Gson gson = new Gson();
                    List<CourtInfo> list = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    // Replaces the department list and rebuilds bmArray by index so wheel
                    // positions line up with bmList.
                    bmList.clear();
                    bmList.addAll(list);
                    bmArray = new String[bmList.size()];
                    for (int i = 0; i < bmList.size(); i++) {
                        bmArray[i] = list.get(i).getDeptName();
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
                    List<CourtInfo> list = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    // Replaces the user list and rebuilds fgxmArray by index so wheel positions
                    // line up with fgxmList.
                    fgxmList.clear();
                    fgxmList.addAll(list);
                    fgxmArray = new String[fgxmList.size()];

                    for (int i = 0; i < fgxmList.size(); i++) {
                        fgxmArray[i] = list.get(i).getFullname();
                        System.out.println("=================" + fgxmArray[i]);
                    }
                    // The first user becomes the default name shown, when the rows array is not
                    // empty.
                    if (!fgxmList.isEmpty()) {
                        fgxm = fgxmList.get(0).getFullname();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Closes the loading dialog, shows a toast and opens the login screen; this activity
            // itself stays on the stack.
            case 999998:
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, UseCarApplyLoginActivity.class));
                break;
        }
    }

    private void setList(List<SpAjjbxx> list) {

        // Three cases: with no adapter yet, the list is filled and the adapter is created; with
        // isshuax set, the rows are replaced; otherwise the new page is appended to the end.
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

        // Set again after every reply; it reads yjList at click time, so the position always maps
        // to the current rows. It opens AjxqActivity with the row's ajbs.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String ajbs = yjList.get(position).getAjbs();
                Intent intent = new Intent(JcajActivity.this, AjxqActivity.class);
                intent.putExtra("ajbs", ajbs);
                startActivity(intent);
            }
        });
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    private void showPopupWindow() {
        // Clears the picked user each time, so a search from this popup sends "" as userid (when
        // sxid is not "1") unless a user is picked again.
        fgxmId = "";
        View view = LayoutInflater.from(this).inflate(R.layout.pop_shaixuan_ydba, null);
        // Popup width is fixed at 800 pixels and its height wraps content; focusable is true.
        mPopWindow1 = new PopupWindow(view, 800, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow1.setContentView(view);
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
        // Fills the fields with the last searched case number and party name.
        etAh.setText(ah);
        etDsr.setText(dsr);
        ivClear1=(ImageView)view.findViewById(R.id.ivClear1);
        ivClear2=(ImageView)view.findViewById(R.id.ivClear2);
        // The clear buttons wipe both the text field and the stored value at once, so the cleared
        // value stays even if the popup is then cancelled.
        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etAh.setText("");
                ah="";
            }
        });
        ivClear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etDsr.setText("");
                dsr="";
            }
        });
        // sxid "1" hides both picker rows, and "2" shows only the user row; any other value keeps
        // the layout's own visibility.
        if (sxid.equals("1")) {
            llBm.setVisibility(View.GONE);
            llFgxm.setVisibility(View.GONE);
        } else if (sxid.equals("2")) {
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

                // Search takes the typed values, resets to page 1 with replace mode, and reloads.
                ah = etAh.getText().toString();
                dsr = etDsr.getText().toString();
                isshuax=true;
                page = 1;
                getYj(ksrq, jsrq, lx,ah,dsr);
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

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        // Dims the activity window while the popup is open; the dismiss listener below restores
        // full opacity.
        setBackgroundAlpha(this, 0.5f);
        mPopWindow1.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        //软件盘影响弹窗
        mPopWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set just above, so ADJUST_RESIZE is the one in effect.
        mPopWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (JcajActivity.this != null) {
                    //0.0--1.0，设置屏幕透明度，1.0完全不透明
                    setBackgroundAlpha(JcajActivity.this, 1f);
                }
            }
        });
        mPopWindow1.showAtLocation(rootView, Gravity.CENTER, 0, 0);

    }

    private void showPopupWindow3() {
        // Does nothing until reply 333 has filled the user list.
        if (fgxmList.isEmpty()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.window_fgxm_ydba, null);
        mPopWindow3 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow3.setContentView(view);
        mPopWindow3.setBackgroundDrawable(new BitmapDrawable());
        wva2 = (WheelView) view.findViewById(R.id.main_wv);
        TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        // Defaults to the first user's id, which matches the default name set by reply 333, so
        // confirming without scrolling picks the first user.
        fgxmId = fgxmList.get(0).getId();
        wva2.setOffset(1);
        wva2.setItems(Arrays.asList(fgxmArray));
        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                fgxm = item;
                // Subtracts one from the wheel index before reading fgxmList; for example,
                // selectedIndex 1 maps to the first user.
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
                // Confirm only updates the label; fgxmId is already set by the wheel, so Cancel
                // also keeps a user the wheel has changed.
                tvFgxm.setText(fgxm);
                mPopWindow3.dismiss();
            }
        });
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        setBackgroundAlpha(this, 0.5f);
        mPopWindow3.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    private void getFgxm(String orgCode) {
        Map<String, String> params = new HashMap<>();
        // Falls back to the code "159" when no department has been picked yet; the reply arrives
        // as code 333.
        params.put("orgCode", orgCode != null ? orgCode : "159");
        this.httpRequst(ConfigUtil.getHttpUrl(), "user_list", params, 333);
    }

    private void showPopupWindow2() {
        // Does nothing until reply 222 has filled the department list.
        if (bmList.isEmpty()) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.window_bm_ydba, null);
        mPopWindow2 = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow2.setContentView(view);
        mPopWindow2.setBackgroundDrawable(new BitmapDrawable());
        WheelView wva = (WheelView) view.findViewById(R.id.main_wv);
        TextView tvQx = (TextView) view.findViewById(R.id.tvQx);
        TextView tvQd = (TextView) view.findViewById(R.id.tvQd);
        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow2.dismiss();
            }
        });
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm shows the chosen department and reloads the user list for its orgCode;
                // Cancel leaves orgCode changed but does not reload users.
                tvBm.setText(bm);
                getFgxm(orgCode);
                mPopWindow2.dismiss();
            }
        });
        // Opening the picker defaults to the first department, so confirming without scrolling
        // chooses it.
        bm = bmList.get(0).getDeptName();
        orgCode = bmList.get(0).getOrgCode();
        wva.setOffset(1);
        wva.setItems(Arrays.asList(bmArray));
        wva.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {

                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                bm = item;
                // Same index shift as the user wheel: selectedIndex minus one indexes bmList.
                orgCode = bmList.get(selectedIndex - 1).getOrgCode();
            }
        });
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        setBackgroundAlpha(this, 0.5f);
        mPopWindow2.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the window's alpha and applies it with setAttributes. An alpha of exactly 1 clears
     * FLAG_DIM_BEHIND and any other value adds it; for example, 0.5f dims the window and 1f undims
     * it.
     */
    public static void setBackgroundAlpha(Activity act, float bgAlpha) {
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        act.getWindow().setAttributes(lp);
    }

}
