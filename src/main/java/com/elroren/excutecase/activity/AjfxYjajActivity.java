/*
 * Shows a paged list of case records from the "zxba_ajfx_list" request, filtered by a date range,
 * the type lx, department and handler codes from the intent, and an optional case number and party
 * name typed into a filter popup. Pull-to-refresh, search and the two sort headers set page to 1
 * and isshuax to true, so setList replaces the list. Load-more raises page and sets isshuax to
 * false, so setList appends. Every request goes through httpRequst with a request code, and
 * httpResponse dispatches on that code: 111 for cases, 222 for departments, 333 for judges, 999998
 * for a login timeout. The department and judge lists fill wheel pickers reachable from the filter
 * popup, and tapping a row opens AjxqActivity for that case.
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

public class AjfxYjajActivity extends BaseActivity implements View.OnClickListener{
    private ImageView ivShaiXuan;
    private ImageView ivBack;
    /**
     * Start of the query date range; onCreate always replaces this initial empty value with the
     * intent extra or the current year.
     */
    private String ksrq ="";
    /**
     * End of the query date range, set in initViews to today in yyyy-MM-dd form.
     */
    private String jsrq;
    /**
     * Sort direction sent as pxfs, "asc" or "desc"; it stays null until a sort header is tapped.
     */
    private String pxfs;
    /**
     * Sort column sent as pxsj, "larq" or "jarq", set by the sort headers in onClick.
     */
    private String pxsj;
    private String bm ="";
    private String ah;
    private String fgxm;
    private String dsr;
    /**
     * Type value read from the intent in onCreate; if the "lx" extra is absent, getStringExtra
     * returns null and replaces the "xs" default.
     */
    private String type ="1";
    private String lx ="xs";
    /**
     * Current 1-based page. Refresh, search and sort reset it to 1, load-more raises it, and a
     * failed load-more lowers it again.
     */
    private int page =1;
    private String pageSize ="20";
    /**
     * Backing list handed to YjajAdapter; setList changes it in place and never reassigns it, so
     * the adapter keeps seeing the same list.
     */
    private List<SpAjjbxx> yjList =new ArrayList<>();
    /**
     * Page count taken from the last case response; load-more stops once page reaches it.
     */
    private int Pagecount;

    private YjajAdapter adapter;
    private ListView listView;
    private String userid;

    private TextView tvCancel;
    private TextView tvSearch;
    private LinearLayout llBm,llPxfs;

    private EditText etAh;
    private EditText etDsr;
    private ImageView ivClear1;
    private ImageView ivClear2;
    private String cbbmid;
    private String sxid;
    private String fydm;
    private String cbrbm;
    private TextView tvBm;
    private TextView tvFgxm;
    private LinearLayout llFgxm;
    private ListView lvBm;

    private String ajfxLx;
    /**
     * Display names for the department wheel, index-aligned with bmList and rebuilt on each 222
     * response.
     */
    private String[] bmArray;
    /**
     * Display names for the judge wheel, index-aligned with fgxmList and rebuilt on each 333
     * response.
     */
    private String[] fgxmArray;
    private List<CourtInfo> bmList =new ArrayList<>();
    private List<CourtInfo> fgxmList =new ArrayList<>();
    private WheelView wva2;
    private TextView tvJsaj;
    private TextView tvPsaj;

    /**
     * Tells setList whether the next case response replaces yjList (true) or is appended to it
     * (false).
     */
    private boolean isshuax;
    /**
     * Org code of the department picked in the department wheel, used to reload the judge list.
     */
    private String orgCode;
    private String fgxmId;
    private String pxsjId="2";
    private String pxfsId="2";

    private PopupWindow mPopWindow1;
    private PopupWindow mPopWindow2;
    private PopupWindow mPopWindow3;
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    private Dialog mWeiboDialog;
    private String depNo;
    private TextView tvZdgz;
    private TextView tvPxsj;
    private TextView tvPxfs;
    /**
     * Per-column sort toggles; each tap on a header flips its own flag, so each column alternates
     * between descending and ascending on its own.
     */
    private boolean isClick1 = false;
    private boolean isClick2 = false;
    private ImageView imageView1;
    private ImageView imageView2;
    /**
     * Holds the "sf" extra after onCreate; the initial "0" is overwritten even when the extra is
     * absent.
     */
    private String sf ="0";
    private String busiCode ="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false );
        setContentView(R.layout.activity_yjaj_ydba);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        Date date = new Date(System.currentTimeMillis());

        // Uses the "ksrqNew" extra when it is present and non-empty; otherwise the start date
        // becomes the current year alone, formatted with the "yyyy" pattern as a four-digit
        // string.
        ksrq = getIntent().getStringExtra("ksrqNew");
        if (ksrq!=null&&!ksrq.equals("")){
            ksrq = getIntent().getStringExtra("ksrqNew");
        }else {
            ksrq = sdf.format(date);
        }

        userid = getIntent().getStringExtra("userid");
        cbbmid = getIntent().getStringExtra("cbbmbm");
        sxid = getIntent().getStringExtra("sxid");
        fydm = getIntent().getStringExtra("fydm");
        sf = getIntent().getStringExtra("sf");
        cbrbm = getIntent().getStringExtra("cbrbm");
        lx = getIntent().getStringExtra("lx");
        // initViews runs last, so the first case request already sees the intent values read
        // above.
        initViews();
    }

    /**
     * Wires the list, the pull-to-refresh frame and the sort headers, sends the first case
     * request, then requests departments (code 222) and judges (code 333) for the saved deptNo.
     */
    private void initViews() {
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = new Date(System.currentTimeMillis());
        jsrq = sdf2.format(date2);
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
        // This initial load runs while adapter is still null, so its response makes setList build
        // the adapter.
        getYj(ksrq, jsrq, lx, ah, dsr);

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        // Pull-to-refresh reloads page 1; isshuax marks the response as a full replacement of the
        // list.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getYj(ksrq, jsrq, lx, ah, dsr);
                isshuax = true;
            }
        });


        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Example: with Pagecount 5 and page 4, this requests page 5. Once page is 5, the
                // else branch calls loadMoreComplete(false) and sends no request.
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
        SharedPreferences sharedPreferences = getSharedPreferences("basicInfo",
                Context.MODE_PRIVATE); // 私有数据
        // The deptNo saved under "basicInfo" picks which department's users fill the judge list;
        // if none is saved, an empty string is sent as orgCode.
        depNo = sharedPreferences.getString("deptNo", "");
        getFgxm(depNo);
    }
    /**
     * Requests the department list with no parameters; the reply arrives in httpResponse under
     * code 222.
     */
    private void getBm() {
        Map<String, String> params = new HashMap<String, String>();
        httpRequst(ConfigUtil.getHttpUrl(), "dept_list", params, 222);
    }
    /**
     * Shows the loading dialog and requests one page of cases with the current page, pageSize,
     * filters and sort fields; the reply arrives under code 111. The dialog is closed in setList
     * or in the 111 error path.
     */
    private void getYj(String ksrq, String jsrq, String lx, String ah, String dsr) {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(AjfxYjajActivity.this, "数据请求中...");
        Map<String, String> params = new HashMap<String, String>();
        params.put("ksrq", ksrq);
        params.put("jsrq", jsrq);
        params.put("lx", lx);
        params.put("page", String.valueOf(page));
        params.put("pageSize", pageSize);
        // ah and dsr stay null until the filter popup is searched, so the first requests carry
        // null for ahqc and dsrmc.
        params.put("ahqc", ah);
        params.put("dsrmc", dsr);
        params.put("cbbmbm",cbbmid);
        params.put("pxsj",pxsj);
        params.put("pxfs",pxfs);
        params.put("cbrbm",cbrbm);

        httpRequst(ConfigUtil.getHttpUrl(), "zxba_ajfx_list", params, 111);

    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {

            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // "rows" holds the page of records and "pageCount" the number of pages; a
                    // JSONException from either skips setList and goes to the catch below.
                    List<SpAjjbxx> list = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<SpAjjbxx>>() {
                    }.getType());
                    Pagecount = jsonObject.getInt("pageCount");
                    setList(list);

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Only a failed load-more lowers page again. Example: a failed request for
                    // page 3 sets page back to 2, so the next load-more asks for page 3 again. A
                    // failed refresh keeps page at 1.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    // setList is skipped on this path, so the dialog and both pull states are
                    // closed here instead.
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    List<CourtInfo> list = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    // Clears and refills the department list, then rebuilds bmArray from
                    // getDeptName at the same indexes, so a wheel index maps straight back to
                    // bmList.
                    bmList.clear();
                    bmList.addAll(list);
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
                    List<CourtInfo> list = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    // Same rebuild for judges, using getFullname.
                    fgxmList.clear();
                    fgxmList.addAll(list);
                    fgxmArray = new String[fgxmList.size()];
                    for (int i = 0; i < fgxmList.size(); i++) {
                        fgxmArray[i] = list.get(i).getFullname();
                        System.out.println("================="+fgxmArray[i]);
                    }
                    // Defaults the chosen judge name to the first entry, so a department change
                    // (which reloads this list) also resets fgxm.
                    if (!fgxmList.isEmpty()) {
                        fgxm= fgxmList.get(0).getFullname();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 999998: {
                //退出
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(AjfxYjajActivity.this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(AjfxYjajActivity.this, UseCarApplyLoginActivity.class));
                break;
            }
            default:
                break;
        }
    }
    /**
     * The first call builds the adapter around yjList. Later calls either replace the contents
     * (isshuax true) or append them (isshuax false) and end the matching pull state. Each call
     * resets the item listener and closes the loading dialog.
     */
    private void setList(List<SpAjjbxx> list) {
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
            //给listView赋值
            yjList.clear();
            yjList.addAll(list);
            adapter = new YjajAdapter(yjList, this);
            listView.setAdapter(adapter);
            ptrClassicFrameLayout.refreshComplete();
        }
        // Reads yjList at click time, so the position always matches the list the adapter is
        // currently showing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String ajbs = yjList.get(position).getAjbs();
                Intent intent = new Intent(AjfxYjajActivity.this,AjxqActivity.class);
                intent.putExtra("ajbs",ajbs);
                startActivity(intent);
            }
        });
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    /**
     * Builds the filter popup 800 px wide. It pre-fills the case-number and party fields from ah
     * and dsr, dims the activity behind it, and restores full opacity on dismiss.
     */
    private void showPopupWindow() {
        // Clears any judge id left over from an earlier use of the judge wheel.
        fgxmId = "";
        //设置contentView
        View contentView = LayoutInflater.from(AjfxYjajActivity.this).inflate(R.layout.pop_shaixuan_ydba, null);
        mPopWindow1 = new PopupWindow(contentView, 800, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow1.setContentView(contentView);
        mPopWindow1.setBackgroundDrawable(new BitmapDrawable());

        tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
        tvSearch = (TextView) contentView.findViewById(R.id.tvSearch);
        llBm =  contentView.findViewById(R.id.llBm);
        tvBm =   contentView.findViewById(R.id.tvBm);
        llFgxm =contentView.findViewById(R.id.llFgxm);
        tvBm = contentView.findViewById(R.id.tvBm);
        tvFgxm =  contentView.findViewById(R.id.tvFgxm);
        etAh = contentView.findViewById(R.id.etAh);
        etDsr = contentView.findViewById(R.id.etDsr);
        etAh.setText(ah);
        etDsr.setText(dsr);
        ivClear1 = (ImageView)contentView.findViewById(R.id.ivClear1);
        ivClear2 = (ImageView)contentView.findViewById(R.id.ivClear2);
        // The clear icons empty both the text field and the stored value, so the next search sends
        // an empty string rather than the old text.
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
        // Both picker rows are hidden here, so their click listeners below only matter if the rows
        // are made visible.
        llBm.setVisibility(View.GONE);
        llFgxm.setVisibility(View.GONE);
        //点击了取消
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopWindow1.dismiss();
            }
        });
        //点击了搜索
        tvSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Search copies the typed text into ah and dsr and reloads from page 1 as a
                // replacement; the other filters keep their current values.
                ah =etAh.getText().toString();
                dsr = etDsr.getText().toString();
                page = 1;
                isshuax = true;
                getYj(ksrq, jsrq, lx, ah, dsr);
                mPopWindow1.dismiss();
                System.out.println("=================="+bm+fgxm);
            }
        });
        //点击了部门
        llBm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopupWindow2();
            }
        });
        //点击了法官
        llFgxm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopupWindow3();
            }
        });


        // showAtLocation below is given a freshly inflated copy of the activity layout as its
        // parent view.
        contentView = LayoutInflater.from(AjfxYjajActivity.this).inflate(R.layout.activity_yjaj_ydba, null);

        //设置背景色
        setBackgroundAlpha(AjfxYjajActivity.this, 0.5f);
        //设置动画
        mPopWindow1.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow1.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);// 设置弹出窗体需要软键盘，
        mPopWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 再设置模式，和Activity的一样，覆盖，调整大小。
        mPopWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (AjfxYjajActivity.this != null) {
                    setBackgroundAlpha(AjfxYjajActivity.this, 1.0f);
                }
            }
        });
        mPopWindow1.showAtLocation(contentView, Gravity.CENTER, 0, 0);
    }
    /**
     * Opens the judge wheel. It needs the 333 response to have filled fgxmList and fgxmArray
     * first, because it reads fgxmList.get(0) and wraps fgxmArray directly.
     */
    private void showPopupWindow3() {
        //设置contentView
        View contentView = LayoutInflater.from(AjfxYjajActivity.this).inflate(R.layout.window_fgxm_ydba, null);
        mPopWindow3 = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        mPopWindow3.setContentView(contentView);
        mPopWindow3.setBackgroundDrawable(new BitmapDrawable());
        wva2 = (WheelView) contentView.findViewById(R.id.main_wv);

        TextView tvQx = (TextView) contentView.findViewById(R.id.tvQx);
        TextView tvQd = (TextView) contentView.findViewById(R.id.tvQd);

        // The id defaults to the first judge, so confirming without scrolling selects entry 0.
        fgxmId = fgxmList.get(0).getId();
        wva2.setOffset(1);
        wva2.setItems(Arrays.asList(fgxmArray));
        wva2.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                fgxm = item;

                // With setOffset(1), the listener subtracts 1 to index fgxmList. Example:
                // selectedIndex 1 gives fgxmList.get(0), the first name in fgxmArray.
                fgxmId=fgxmList.get(selectedIndex-1).getId();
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
                // tvFgxm belongs to the filter popup, so this assumes showPopupWindow has run and
                // assigned it.
                tvFgxm.setText(fgxm);
                mPopWindow3.dismiss();
            }
        });

        contentView = LayoutInflater.from(AjfxYjajActivity.this).inflate(R.layout.activity_yjaj_ydba, null);

        //设置背景色
        setBackgroundAlpha(AjfxYjajActivity.this, 0.5f);

        mPopWindow3.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Requests the users of one org code; the reply under code 333 rebuilds fgxmList and resets
     * fgxm.
     */
    private void getFgxm(String depNo) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("orgCode", depNo);
        httpRequst(ConfigUtil.getHttpUrl(), "user_list", params, 333);
    }

    /**
     * Opens the department wheel. It needs the 222 response to have filled bmList and bmArray
     * first.
     */
    private void showPopupWindow2() {
        //设置contentView
        View contentView = LayoutInflater.from(AjfxYjajActivity.this).inflate(R.layout.window_bm_ydba, null);
        mPopWindow2 = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT, true);
        mPopWindow2.setContentView(contentView);
        mPopWindow2.setBackgroundDrawable(new BitmapDrawable());
        WheelView wv =  (WheelView) contentView.findViewById(R.id.main_wv);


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
                // Confirming shows the chosen name and reloads the judge list for that
                // department's org code, so the judge wheel then offers only that department's
                // users.
                tvBm.setText(bm);
                getFgxm(orgCode);
                mPopWindow2.dismiss();
            }
        });
        // Defaults the choice to the first department, so confirming without scrolling still gives
        // a valid orgCode.
        bm = bmList.get(0).getDeptName();
        orgCode = bmList.get(0).getOrgCode();
        wv.setOffset(1);
        wv.setItems(Arrays.asList(bmArray));

        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
                bm = item;
                // The same offset-of-one mapping as the judge wheel: selectedIndex 1 is
                // bmList.get(0).
                orgCode=bmList.get(selectedIndex-1).getOrgCode();
            }
        });
        contentView = LayoutInflater.from(AjfxYjajActivity.this).inflate(R.layout.activity_yjaj_ydba, null);

        //设置背景色
        setBackgroundAlpha(AjfxYjajActivity.this, 0.5f);

        mPopWindow2.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public static void setBackgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        if (bgAlpha == 1) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPxsj:
                imageView2.setImageResource(R.mipmap.f0);
                tvPxsj.setTextColor(Color.parseColor("#F61010"));
                tvPxfs.setTextColor(Color.parseColor("#777777"));
                // Example: the first tap finds isClick1 false, sends "desc" and sets isClick1 to
                // true; the second tap sends "asc" and sets it back to false.
                pxsj = "larq";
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
                // Works like the branch above but on isClick2, so switching columns keeps each
                // column's own last direction.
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
    /**
     * Log tag used by the wheel selection listeners.
     */
    private static final String TAG = AjfxYjajActivity.class.getSimpleName();
}
