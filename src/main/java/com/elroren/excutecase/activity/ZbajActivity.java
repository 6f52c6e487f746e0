/*
 * Shows a paged, pull-to-refresh list of case records fetched from the server, with a filter popup
 * for case number and party name and, when sxid is "2", a judge picker. Every server call goes
 * through httpRequst with a request code (111 for cases, 222 for departments, 333 for judges), and
 * httpResponse dispatches each reply by that code. The fields page, Pagecount and isshuax are
 * shared by refresh, load-more, search and sorting. Together they decide whether a reply replaces
 * the list or is appended to it. Department and judge pickers write their choice into fields that
 * the next case request reads.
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
import com.elroren.excutecase.adapter.ZbajAdapter;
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
 * 执行指标案件统计
 */

public class ZbajActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Start value sent as ksrq with every case request; onCreate overwrites it from the intent or
     * with a year-start fallback.
     */
    private String ksrq = "";
    private String cbbmid;
    private String sxid;
    private String userid;
    /**
     * Department name picked in the department wheel; stays "" until that picker is opened.
     */
    private String bm = "";
    private String fgxm;
    /**
     * Judge id sent as userid whenever sxid is not "1"; showPopupWindow clears it to "" each time
     * the filter opens.
     */
    private String fgxmId;
    /**
     * Null until a department is picked; getFgxm then falls back to "159".
     */
    private String orgCode;
    private String jsrq;
    private String type = "1";
    private String ah;
    private String dsr;
    /**
     * Fixed value sent as the lx parameter of each case request.
     */
    private String lx = "wj";
    /**
     * Page number starts at 1; Pagecount holds the pageCount from the last case reply, and
     * loadMore stops once page reaches it.
     */
    private int page = 1;
    private int Pagecount;
    private String pageSize = "20";
    private ListView listView;
    private ZbajAdapter adapter;
    private List<SpAjjbxx> yjList = new ArrayList<>();
    private List<CourtInfo> bmList = new ArrayList<>();
    private List<CourtInfo> fgxmList = new ArrayList<>();
    /**
     * Display names kept index-aligned with bmList and fgxmList, so a wheel position maps back to
     * the entry with the same index.
     */
    private String[] bmArray;
    private String[] fgxmArray;
    private PopupWindow mPopWindow1;
    private PopupWindow mPopWindow2;
    private Dialog mWeiboDialog;
    private TextView tvPxsj, tvPxfs, tvCancel, tvSearch;
    private String pxsjId = "2";
    private String pxfsId = "2";
    private LinearLayout llPxfs;
    /**
     * Stay null until a sort header is tapped; after that they hold "larq" or "jarq" and "asc" or
     * "desc".
     */
    private String pxsj;
    private String pxfs;
    /**
     * Direction toggles for the two sort headers; false means the next tap sorts descending.
     */
    private boolean isClick1 = false, isClick2 = false;
    private ImageView imageView1, imageView2;

    private EditText etAh, etDsr;
    private ImageView ivClear1, ivClear2;
    private TextView tvBm, tvFgxm;
    private ImageView ivBack;
    private WheelView wva2;
    private TextView tvJsaj, tvPsaj, tvZdgz;
    private PopupWindow mPopWindow3;
    /**
     * Read from the intent; "1" or "2" selects the busiCode used for case requests.
     */
    private String sf = "0";

    private LinearLayout llBm;

    private LinearLayout llFgxm;

    private String fydm;

    /**
     * Stays "0" when sf is neither "1" nor "2".
     */
    private String busiCode = "0";

    private ImageView ivShaiXuan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_zbaj_ydba);
        // Year-only format, used to build the fallback start value.
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy");
        Date curDate1 = new Date(System.currentTimeMillis());//获取当前时间
        String curTime1 = formatter1.format(curDate1);

        String ksrqNew = getIntent().getStringExtra("ksrqNew");
        //强制修改开始时间
        ksrq = ksrqNew;
        // A missing or empty extra falls back to January 1 of the current year, formatted as
        // "<year>-01-01".
        if (ksrq==null||ksrq.equals("")){
            ksrq = curTime1+"-01-01";
        }else {
            ksrq = getIntent().getStringExtra("ksrqNew");
        }
        userid = getIntent().getStringExtra("userid");
        cbbmid = getIntent().getStringExtra("cbbmbm");
        sxid = getIntent().getStringExtra("sxid");
        fydm = getIntent().getStringExtra("fydm");
        // sf is read before initViews, because initViews needs it to choose busiCode.
        sf = getIntent().getStringExtra("sf");
        initViews();
    }

    private void initViews() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        // The end value jsrq is always today's date in yyyy-MM-dd form; nothing in the class
        // changes it later.
        jsrq = formatter.format(curDate);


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
        if (sf.equals("1")) {
            busiCode = "zxba_ajtj_self_list";
        } else if (sf.equals("2")) {
            busiCode = "zxba_ajtj_list";
        }
        // The first load is made while adapter is still null, so its reply goes to the branch of
        // setList that builds the adapter.
        getYj(ksrq, jsrq, lx, ah, dsr);
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-to-refresh restarts at page 1, and isshuax makes setList replace the list
                // instead of appending to it.
                page = 1;
                getYj(ksrq, jsrq, lx, ah, dsr);
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Example: with Pagecount 3 and page 3, no request is made and
                // loadMoreComplete(false) signals there is nothing more; with page 2 it requests
                // page 3 in append mode.
                if (page < Pagecount) {
                    page++;
                    getYj(ksrq, jsrq, lx, ah, dsr);
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });
        // Departments and judges are fetched once at startup; orgCode is still null here, so the
        // judges come from the "159" fallback.
        getBm();
        getFgxm(orgCode);
    }

    /**
     * 获取部门列表
     */

    private void getBm() {
        // The department list takes no filters; its reply arrives as code 222.
        Map<String, String> params = new HashMap<>();
        httpRequst(ConfigUtil.getHttpUrl(), "dept_list", params, 222);
    }

    private void getYj(String ksrq, String jsrq, String lx, String ah, String dsr) {
        // The loading dialog is closed by setList, by the JSON failure branch or by the
        // login-timeout branch.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        Map<String, String> params = new HashMap<>();
        params.put("ksrq", ksrq);
        params.put("jsrq", jsrq);
        params.put("lx", lx);
        params.put("page", String.valueOf(page));
        params.put("pageSize", pageSize);
        // When sxid is "1", the userid from the intent is sent; otherwise the judge id chosen in
        // the picker is sent, which may be "" or null.
        if (sxid.equals("1")) { //部、科、队室
            params.put("userid", userid);
        } else {
            params.put("userid", fgxmId); //法官
        }
        // ah and dsr are null until the filter popup's search or clear buttons set them.
        params.put("ahqc", ah);
        params.put("dsrmc", dsr);
        params.put("cbbmbm", cbbmid); //部门标识
        params.put("pxsj", pxsj); //排序时间
        params.put("pxfs", pxfs); //排序方式

        // The reply comes back to httpResponse under code 111.
        httpRequst(ConfigUtil.getHttpUrl(), busiCode, params, 111);
    }


    /**
     * 解析返回来的数据
     *
     * @param msg
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        int what = msg.what;
        switch (what) {
            case 111:
                try {

                    // Case rows come from "rows" and the page total from "pageCount"; setList then
                    // decides between replacing and appending.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<SpAjjbxx> listTitle = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<SpAjjbxx>>() {
                    }.getType());

                    Pagecount = jsonObject.getInt("pageCount");

                    setList(listTitle);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Rolls back a failed load-more. Example: page 2 fails, so page returns to 1
                    // and the next loadMore asks for page 2 again.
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
                    List<CourtInfo> listTitle = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    // Clearing before adding keeps only the latest department reply, so positions
                    // stay aligned with bmArray.
                    bmList.clear();
                    bmList.addAll(listTitle);
                    bmArray = new String[bmList.size()];

                    // Fills bmArray in the same order as bmList; the wheel listener relies on this
                    // order when it looks up orgCode.
                    for (int i = 0; i < bmList.size(); i++) {
                        bmArray[i] = listTitle.get(i).getDeptName();
                        System.out.println("=================" + bmArray[i]);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 333:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<CourtInfo> listTitle = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    fgxmList.clear();
                    fgxmList.addAll(listTitle);
                    fgxmArray = new String[fgxmList.size()];

                    for (int i = 0; i < fgxmList.size(); i++) {
                        fgxmArray[i] = listTitle.get(i).getFullname();
                        System.out.println("=================" + fgxmArray[i]);
                    }

                    // The first judge becomes the default name when the returned rows are not
                    // empty.
                    if (!fgxmList.isEmpty()) {
                        fgxm = fgxmList.get(0).getFullname();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // On a login timeout, the loading dialog is closed before the login screen is opened,
            // so it is not left on screen.
            case 999998:  //登录超时，重新登录
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, UseCarApplyLoginActivity.class));
                break;
        }
    }

    /**
     * True when the next case reply should replace yjList, false when it should be appended; set
     * by refresh, search, sorting and loadMore.
     */
    private boolean isshuax;

    /**
     * 展示列表
     */
    private void setList(List<SpAjjbxx> list) {
        // Once an adapter exists, the shared yjList is changed in place and the adapter is
        // notified; the first reply creates the adapter around yjList instead.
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
            adapter = new ZbajAdapter(yjList, this);
            listView.setAdapter(adapter);
            ptrClassicFrameLayout.refreshComplete();
        }
        // The click listener is registered again after each reply and reads yjList at click time,
        // so it always indexes the current contents.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String ajbs = yjList.get(position).getAjbs();
                Intent intent = new Intent(ZbajActivity.this, AjxqActivity.class);
                intent.putExtra("ajbs", ajbs);
                startActivity(intent);
            }
        });
        // Closes the dialog opened by getYj once the list has been updated.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    /**
     * Builds the filter popup, 800 px wide and centred, and clears fgxmId, so a judge must be
     * picked again in this opening or none is sent.
     */
    private void showPopupWindow() {
        //加载布局
        fgxmId = "";
        View popupView = LayoutInflater.from(ZbajActivity.this).inflate(R.layout.pop_shaixuan_ydba, null);
        //创建PopupWindow对象，指定宽度和高度
        mPopWindow1 = new PopupWindow(popupView, 800, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow1.setContentView(popupView);
        mPopWindow1.setBackgroundDrawable(new BitmapDrawable());

        //实现pop中的布局控件点击事件
        tvCancel = popupView.findViewById(R.id.tvCancel);
        tvSearch = popupView.findViewById(R.id.tvSearch);
        llBm = popupView.findViewById(R.id.llBm);
        tvBm = popupView.findViewById(R.id.tvBm);
        llFgxm = popupView.findViewById(R.id.llFgxm);
        tvBm = popupView.findViewById(R.id.tvBm);
        tvFgxm = popupView.findViewById(R.id.tvFgxm);
        etAh = popupView.findViewById(R.id.etAh);
        etDsr = popupView.findViewById(R.id.etDsr);
        // Prefills the inputs with the last searched values so that reopening keeps them.
        etAh.setText(ah);
        etDsr.setText(dsr);
        ivClear1 = popupView.findViewById(R.id.ivClear1);
        ivClear2 = popupView.findViewById(R.id.ivClear2);
        // Clearing an input also clears its field at once, so the next request sends "" even
        // before search is pressed.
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

        // sxid "1" hides both pickers; sxid "2" shows only the judge picker. The department row is
        // hidden in both cases.
        if (sxid.equals("1")) {
            llBm.setVisibility(View.GONE);
            llFgxm.setVisibility(View.GONE);
        } else if (sxid.equals("2")){
            llBm.setVisibility(View.GONE);
            llFgxm.setVisibility(View.VISIBLE);
        }

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow1.dismiss();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search takes the typed texts, restarts at page 1 in replace mode and reloads
                // before the popup closes.
                ah = etAh.getText().toString();
                dsr = etDsr.getText().toString();
                isshuax = true;
                page = 1;
                getYj(ksrq, jsrq, lx, ah, dsr);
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
        //设置Popupwindow显示位置（居中显示）
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        // Dims the activity while the popup is shown; the dismiss listener set below restores it.
        setBackgroundAlpha(this, 0.5f);
        //设置动画
        mPopWindow1.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        //设置软键盘
        mPopWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mPopWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //添加pop窗口关闭事件
        mPopWindow1.setOnDismissListener(new poponDismissListener());
        mPopWindow1.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * Judge wheel, shown from the bottom; does nothing until the judge list has loaded.
     */
    private void showPopupWindow3() {
        if (fgxmList.isEmpty()) {
            return;
        }
        //加载布局
        View popupView = LayoutInflater.from(ZbajActivity.this).inflate(R.layout.window_fgxm_ydba, null);
        //创建PopupWindow对象，指定宽度和高度
        mPopWindow3 = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow3.setContentView(popupView);
        mPopWindow3.setBackgroundDrawable(new BitmapDrawable());

        //实现pop中的布局控件点击事件
        wva2 = popupView.findViewById(R.id.main_wv);
        TextView tvQx = popupView.findViewById(R.id.tvQx);
        TextView tvQd = popupView.findViewById(R.id.tvQd);

        // Keeps the earlier choice so that cancel can restore it after the wheel has changed the
        // fields.
        final String prevFgxmId = fgxmId;
        final String prevFgxm = fgxm;
        // Defaults to the first judge, which the wheel shows first, so confirming without
        // scrolling picks that judge.
        fgxmId = fgxmList.get(0).getId();
        wva2.setOffset(1);
        wva2.setItems(Arrays.asList(fgxmArray));
        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                fgxm = item;
                // selectedIndex runs one higher than the list position, so the code subtracts 1.
                // Example: index 1 maps to fgxmList.get(0).
                fgxmId = fgxmList.get(selectedIndex - 1).getId();
            }
        });


        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fgxmId = prevFgxmId;
                fgxm = prevFgxm;
                mPopWindow3.dismiss();
            }
        });
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm only updates the label; the id chosen on the wheel is sent with the next
                // search.
                tvFgxm.setText(fgxm);
                mPopWindow3.dismiss();
            }
        });


        //设置Popupwindow显示位置（从底部弹出）
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        setBackgroundAlpha(this, 0.5f);
        mPopWindow3.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }


    //获取法官的data
    private void getFgxm(String orgCode) {
        Map<String, String> params = new HashMap<>();
        // Falls back to "159" while no department has been picked; the reply arrives as code 333.
        params.put("orgCode", orgCode != null ? orgCode : "159");
        httpRequst(ConfigUtil.getHttpUrl(), "user_list", params, 333);
    }

    /**
     * Department wheel, built like the judge wheel; it does nothing until departments have loaded.
     */
    private void showPopupWindow2() {
        if (bmList.isEmpty()) {
            return;
        }
        //加载布局
        View popupView = LayoutInflater.from(ZbajActivity.this).inflate(R.layout.window_bm_ydba, null);
        //创建PopupWindow对象，指定宽度和高度
        mPopWindow2 = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow2.setContentView(popupView);
        mPopWindow2.setBackgroundDrawable(new BitmapDrawable());

        WheelView wva1 = popupView.findViewById(R.id.main_wv);
        TextView tvQx = popupView.findViewById(R.id.tvQx);
        TextView tvQd = popupView.findViewById(R.id.tvQd);

        tvQx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses; bm and orgCode keep whatever the wheel last set.
                mPopWindow2.dismiss();
            }
        });
        tvQd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm shows the department and reloads judges for its orgCode; the 333 reply
                // replaces fgxmList and resets fgxm to the first name.
                tvBm.setText(bm);
                getFgxm(orgCode);
                mPopWindow2.dismiss();
            }
        });

        // Defaults to the first department so that confirming without scrolling still has a value.
        bm = bmList.get(0).getDeptName();
        orgCode = bmList.get(0).getOrgCode();
        wva1.setOffset(1);
        wva1.setItems(Arrays.asList(bmArray));
        wva1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                bm = item;
                // Same offset as the judge wheel: index 1 maps to bmList.get(0).
                orgCode = bmList.get(selectedIndex - 1).getOrgCode();
            }
        });

        //设置Popupwindow显示位置（从底部弹出）
        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        setBackgroundAlpha(this, 0.5f);
        mPopWindow2.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 实现pop弹窗时改变父窗的透明度
     *
     * @param bgAlpha 1表示不透明
     */

    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        // Sets the whole window's alpha and turns the dim-behind flag on for any value other than
        // 1, or off for exactly 1.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        context.getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Restores full opacity when the filter popup closes.
            if (ZbajActivity.this != null) {
                setBackgroundAlpha(ZbajActivity.this, 1f);
            }
        }
    }

    private static final String TAG = ZbajActivity.class.getSimpleName();

    @Override
    public void onClick(View v) {
        // Each header tap marks that header red, resets the other header's icon to neutral,
        // restarts at page 1 in replace mode and reloads.
        int id = v.getId();
        if (id == R.id.tvPxsj) {
            imageView2.setImageResource(R.mipmap.f0);
            tvPxsj.setTextColor(Color.parseColor("#F61010"));
            tvPxfs.setTextColor(Color.parseColor("#777777"));
            pxsj = "larq";
            // The first tap on a header sorts "desc" and the next sorts "asc". Example: two taps
            // on tvPxsj send larq/desc, then larq/asc.
            if (isClick1) { //升序
                imageView1.setImageResource(R.mipmap.f1);
                isshuax = true;
                page = 1;
                pxfs = "asc";
                getYj(ksrq, jsrq, lx, ah, dsr);
                isClick1 = false;
            } else { //降序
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
            // The second header sorts by "jarq", with the same toggle driven by isClick2.
            pxsj = "jarq";
            if (isClick2) { //升序
                imageView2.setImageResource(R.mipmap.f1);
                isshuax = true;
                page = 1;
                pxfs = "asc";
                getYj(ksrq, jsrq, lx, ah, dsr);
                isClick2 = false;
            } else { //降序
                imageView2.setImageResource(R.mipmap.f2);
                pxfs = "desc";
                isshuax = true;
                page = 1;
                getYj(ksrq, jsrq, lx, ah, dsr);
                isClick2 = true;
            }
        }
    }

    /**
     * Assigned in initViews and used by the refresh and load-more handlers and by setList to end
     * their progress states.
     */
    private PtrClassicFrameLayout ptrClassicFrameLayout;

}
