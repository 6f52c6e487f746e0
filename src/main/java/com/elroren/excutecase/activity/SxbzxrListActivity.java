/*
 * Shows a paged, pull-to-refresh list from the zxydba_sp_sxrmd_list service, filtered by xm, zjhm
 * and zt, which start from the launching Intent. getZxajList sends the current page, filter and
 * sort fields. httpResponse parses rows and pageCount and passes the rows to setList, which
 * replaces or appends to yjList depending on isshuax. The filter popup and the two sort headers
 * change those shared fields and restart from page 1, while load-more moves page forward until it
 * reaches Pagecount. Tapping a row opens SxbzxrWebActivity with that row's id, and a 999998 reply
 * sends the user to the login screen.
 */
package com.elroren.excutecase.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.elroren.excutecase.adapter.SxbzxrAdapter;
import com.elroren.excutecase.entity.CourtInfo;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;
import com.zhl.cbdialog.CBDialogBuilder;

import crossoverone.statuslib.StatusUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SxbzxrListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack, ivShaiXuan;
    private ListView listView;
    private SxbzxrAdapter adapter1;
    private PopupWindow mPopWindow;
    private TextView tvCancel, tvSearch;
    private LinearLayout llFgxm, llPxfs, llBm;
    private String type = "1";
    private String lx = "xs";
    private Dialog mWeiboDialog;
    /**
     * Current page, counted from 1; reset to 1 by refresh, search or sort, raised by load-more,
     * and moved back when a load-more fails.
     */
    private int page = 1;
    private String pageSize = "20";
    private String cbrbm = "100";
    private String qpid = "100";
    private EditText etAh, etDsr;
    private ImageView ivClear1, ivClear2;
    /**
     * The same list object is handed to SxbzxrAdapter, and later changes are made to it followed
     * by notifyDataSetChanged.
     */
    private List<CourtInfo> yjList = new ArrayList<>();
    private TextView tvLx, tvJsaj, tvZdgz, tvPsaj;
    private TextView tvPxsj, tvPxfs, tvTitle;
    /**
     * Filter values sent with every request; they start from the Intent extras and are changed
     * through the filter popup.
     */
    private String zt, zjhm;
    private String jsrq;
    private String name;
    private ImageView imageView1, imageView2;
    private ImageView ivShaixuan;
    private String pxsjId = "2", pxfsId = "2";
    private PtrClassicFrameLayout ptrClassicFrameLayout;
    /**
     * True when the next response should replace yjList (refresh, search, sort), false when it
     * should be appended (load-more).
     */
    private boolean isshuax;
    /**
     * Page count from the last successful response; load-more stops asking once page reaches it.
     */
    private int Pagecount;
    private String xm;
    private String dsr;
    private String cd;
    /**
     * Sort field and direction; both stay null until a sort header is tapped, and from then on
     * they go with every request.
     */
    private String pxsj, pxfs;
    private TextView tvBm, tvFgxm;
    /**
     * Direction toggles, one for each sort header; each header flips only its own.
     */
    private boolean isClick1 = false;
    private boolean isClick2 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#175CA7"));
        StatusUtil.setSystemStatus(this, true, false);
        setContentView(R.layout.activity_sxxg_ydba);
        // The "name" extra feeds xm, which is sent as the xm filter and shown in the popup's etAh
        // field.
        xm = getIntent().getStringExtra("name");
        zjhm = getIntent().getStringExtra("zjhm");
        zt = getIntent().getStringExtra("zt");
        initViews();
    }


    private void initViews() {
        // jsrq holds today's date as yyyy-MM-dd.
        jsrq = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
        ivShaiXuan = (ImageView) findViewById(R.id.ivShaiXuan);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        listView = (ListView) findViewById(R.id.listView);
        tvPxsj = (TextView) findViewById(R.id.tvPxsj);
        tvPxfs = (TextView) findViewById(R.id.tvPxfs);
        tvPxsj.setOnClickListener(this);
        tvPxfs.setOnClickListener(this);
        llPxfs = (LinearLayout) findViewById(R.id.llPxfs);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivShaixuan = (ImageView) findViewById(R.id.ivShaixuan);
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivShaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow();
            }
        });
        // First load, with page 1 and isshuax still false; adapter1 is null at this point, so
        // setList creates the adapter on this reply.
        getZxajList();
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh starts again from page 1 and marks the reply as a replacement.
                page = 1;
                getZxajList();
                isshuax = true;
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Load-more fetches another page only while page is below Pagecount; e.g. with
                // Pagecount 3, pages 2 and 3 are fetched, then loadMoreComplete(false) reports
                // that nothing more is left.
                if (page < Pagecount) {
                    page = page + 1;
                    getZxajList();
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }

            }
        });
    }


    private void getZxajList() {
        // The loading dialog is kept in mWeiboDialog and closed either by setList or by the error
        // branch of httpResponse.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "数据请求中...");
        Map<String, String> values = new HashMap<>();
        values.put("page", String.valueOf(page));
        values.put("pageSize", pageSize);
        values.put("zjhm", zjhm);
        values.put("zt", zt);
        values.put("xm", xm);
        // checkType is fixed at 3 for this screen; pxsj and pxfs are still null here until a sort
        // header has been used.
        values.put("checkType", "3");
        values.put("pxsj", pxsj);
        values.put("pxfs", pxfs);
        httpRequst(ConfigUtil.getHttpUrl(), "zxydba_sp_sxrmd_list", values, 111);
    }


    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // 999998 is handled as a login timeout: the loading dialog closes and the login
            // activity is opened.
            case 999998:
                WeiboDialogUtils.closeDialog(mWeiboDialog);
                Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(this, UseCarApplyLoginActivity.class));
                break;
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<CourtInfo> list = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<CourtInfo>>() {
                    }.getType());
                    // Pagecount is updated on every successful reply, so the load-more limit
                    // follows the latest filter.
                    Pagecount = jsonObject.getInt("pageCount");
                    setList(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A failed load-more moves page back, so the next load-more asks for the same
                    // page again; e.g. if page 3 fails, page returns to 2. Both pull indicators
                    // are reset so the list can be pulled again.
                    if (!isshuax && page > 1) {
                        page--;
                    }
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
        }
    }

    private void setList(List<CourtInfo> list) {
        // Once the adapter exists, a refresh replaces the rows and a load-more appends them, both
        // in place in yjList.
        if (adapter1 != null) {
            if (isshuax) {
                yjList.clear();
                yjList.addAll(list);
                adapter1.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
            } else {
                yjList.addAll(list);
                adapter1.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter1.notifyDataSetChanged();
        } else {
            // First reply: fill yjList and attach a new adapter built around it.
            yjList.clear();
            yjList.addAll(list);
            adapter1 = new SxbzxrAdapter(yjList, this);
            listView.setAdapter(adapter1);
            ptrClassicFrameLayout.refreshComplete();
        }
        // The listener reads yjList when a row is clicked, so after a refresh or an append the
        // position still matches the rows shown.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String id = yjList.get(i).getId();
                Intent intent = new Intent(SxbzxrListActivity.this, SxbzxrWebActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }

    /**
     * Builds the filter popup each time it opens, 800 px wide and focusable so its text fields can
     * take input; the fields start from the current xm and zjhm.
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.sxr_shaixuan_ydba, null);
        mPopWindow = new PopupWindow(contentView,
                800, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
        tvSearch = (TextView) contentView.findViewById(R.id.tvSearch);
        llBm = (LinearLayout) contentView.findViewById(R.id.llBm);
        tvBm = (TextView) contentView.findViewById(R.id.tvBm);
        llFgxm = (LinearLayout) contentView.findViewById(R.id.llFgxm);
        tvBm = (TextView) contentView.findViewById(R.id.tvBm);
        tvFgxm = (TextView) contentView.findViewById(R.id.tvFgxm);
        etAh = (EditText) contentView.findViewById(R.id.etAh);
        etDsr = (EditText) contentView.findViewById(R.id.etDsr);
        tvLx = (TextView) contentView.findViewById(R.id.tvLx);

        etAh.setText(xm);
        etDsr.setText(zjhm);

        ivClear1 = (ImageView) contentView.findViewById(R.id.ivClear1);
        ivClear2 = (ImageView) contentView.findViewById(R.id.ivClear2);

        tvLx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CBDialogBuilder(SxbzxrListActivity.this)
                        .setTouchOutSideCancelable(false)
                        .showConfirmButton(false)
                        .setTitle("选择类型")
                        .setConfirmButtonText("ok")
                        .setCancelButtonText("cancel")
                        .setDialogAnimation(CBDialogBuilder.DIALOG_ANIM_SLID_BOTTOM)
                        .setItems(new String[]{"已发布", "屏蔽审核", "已屏蔽", "已撤销", "取消"},
                                new CBDialogBuilder.onDialogItemClickListener() {
                                    @Override
                                    public void onDialogItemClick(CBDialogBuilder.DialogItemAdapter adapter, Context context,
                                                                  CBDialogBuilder cbDialogBuilder, Dialog dialog,
                                                                  int pos) {
                                        // Positions 0 to 3 set zt to "2", "3", "5" and "6" with
                                        // matching labels, and position 4 changes nothing. Every
                                        // choice closes the dialog, and a new zt is used only on
                                        // the next request, e.g. after Search.
                                        if (pos == 0) {
                                            zt = "2";
                                            tvLx.setText("已发布");
                                        } else if (pos == 1) {
                                            zt = "3";
                                            tvLx.setText("屏蔽审核");
                                        } else if (pos == 2) {
                                            zt = "5";
                                            tvLx.setText("已屏蔽");
                                        } else if (pos == 3) {
                                            zt = "6";
                                            tvLx.setText("已撤销");
                                        } else if (pos == 4) {
                                            dialog.dismiss();
                                        }
                                        dialog.dismiss();
                                    }
                                }, 0).create().show();
            }
        });

        // Clearing a field also empties the matching filter value at once, so it stays empty even
        // if the popup is then cancelled.
        ivClear1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etAh.setText("");
                xm = "";
            }
        });
        ivClear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etDsr.setText("");
                zjhm = "";
            }
        });
        // llBm and llFgxm stay hidden on this screen.
        llBm.setVisibility(View.GONE);
        llFgxm.setVisibility(View.GONE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopWindow.dismiss();
            }
        });
        // Search copies both fields into xm and zjhm and reloads from page 1 as a replacing
        // refresh.
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xm = etAh.getText().toString();
                zjhm = etDsr.getText().toString();
                isshuax = true;
                page = 1;
                getZxajList();
                mPopWindow.dismiss();
            }
        });

        View rootview = LayoutInflater.from(this).inflate(R.layout.activity_yjaj_ydba, null);
        // The window dims to 0.5 while the popup is open, and the dismiss listener restores it to
        // 1.0 however the popup is closed.
        setBackgroundAlpha(SxbzxrListActivity.this, 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        // This call replaces the mode set on the line before, so ADJUST_RESIZE is the one in
        // effect.
        mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (SxbzxrListActivity.this != null) {
                    setBackgroundAlpha(SxbzxrListActivity.this, 1.0f);
                }
            }
        });
        // The popup is centred, with a freshly inflated layout passed as the parent view.
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

    }

    /**
     * Sets the window's alpha; a value of exactly 1 clears FLAG_DIM_BEHIND, and any other value
     * adds it.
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
    public void onClick(View view) {
        // Each header sets pxsj to larq or jarq, turns its own label red and the other grey,
        // resets the other arrow, and flips its own toggle: the first tap sorts desc, the next
        // asc, and so on. The toggles are independent, so after tapping tvPxsj and then tvPxfs, a
        // second tap on tvPxsj sorts asc. Every tap reloads from page 1 as a replacing refresh.
        switch (view.getId()) {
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
                    getZxajList();
                    isClick1 = false;
                } else {
                    imageView1.setImageResource(R.mipmap.f2);
                    pxfs = "desc";
                    isshuax = true;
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
                if (isClick2) {
                    imageView2.setImageResource(R.mipmap.f1);
                    isshuax = true;
                    page = 1;
                    pxfs = "asc";
                    getZxajList();
                    isClick2 = false;
                } else {
                    imageView2.setImageResource(R.mipmap.f2);
                    pxfs = "desc";
                    isshuax = true;
                    page = 1;
                    getZxajList();
                    isClick2 = true;
                }

                break;

        }
    }

}
