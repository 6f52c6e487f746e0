/*
 * Lists records for one of three tabs (status "1", "2" or "3") and lets the user search, add,
 * view, edit, delete or submit them. Every list load goes through getCcxszj, which maps status to
 * a request key and calls httpRequst from BaseActivity. Replies are handled in httpResponse by
 * request code: 111 for the list, 112 for delete and 113 for submit, and a successful delete or
 * submit reloads the list. Add, view and edit open ZxswWebviewActivity with page and name extras,
 * plus ajbs and id for existing rows. The fields status, page, name and idid are shared by all
 * these paths and overwritten by each action.
 */
package com.galbevo.net.cn.ys.zxsw;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.kongzue.dialogx.dialogs.MessageDialog;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ys.R;
import com.elroren.excutecase.util.WeiboDialogUtils;
import com.galbevo.net.cn.ys.zxsw.adapter.CcxszjAdapter;
import com.galbevo.net.cn.ys.zxsw.model.Ccxszj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 财产线索征集、财产申报、收款确认列表
 */
public class ZxswActivity extends BaseActivity implements View.OnClickListener {
    private ListView listview;
    private CcxszjAdapter adapter;
    private LinearLayout back;
    private EditText etSearch, editText;
    private TextView ysxView, tvXz;
    private TextView ytextView, dtextView;
    private LinearLayout yqs, dqs, ysx;
    private LinearLayout llTips;
    private Ccxszj ccxszj;
    /**
     * Backing list for the adapter. httpResponse clears and refills it, and the row callbacks
     * index into it by position.
     */
    private ArrayList<Ccxszj.ListModle> ccxszjArrayList = new ArrayList<>();
    private int Pagecount;
    private Dialog mWeiboDialog;
    /**
     * 1-财产线索征集，2-财产申报，3-收款确认
     */
    private String status;

    /**
     * 案件编码，删除等操作需要用
     */
    private String ajbs;
    private String ahqc;
    /**
     * id
     */
    private String idid;
    private String submitUserId;
    //状态
    private String shzt;
    private String name;
    private String page;
    //主页面搜索
    private LinearLayout llSearch;
    //pop搜索
    private PopupWindow popupWindow;
    private TextView tvCx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxsw_list);

        initViews();

        // Set after initViews but before onResume, which always follows onCreate, so the first
        // load uses status "1". The listeners read status only when the user acts.
        status = "1";
    }


    /**
     * Chooses the list key from status; a status outside "1" to "3" leaves page at whatever the
     * last action set. Only the first page of at most 100 rows is requested, filtered by the ahqc
     * text; refreshes pass an empty string.
     */
    private void getCcxszj(String ahqc) {
        if ("1".equals(status)) {
            page = "ccxs";
        } else if ("2".equals(status)) {
            page = "ccsb";
        } else if ("3".equals(status)) {
            page = "skqr";
        }

        // The dialog is closed in httpResponse case 111, on both the success path and the JSON
        // error path.
        runOnUiThread(() -> mWeiboDialog = WeiboDialogUtils.createLoadingDialog(this, "查询中,请稍后"));
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pageSize", "100");
        params.put("ahqc", ahqc);
        // Code 111 routes the reply to the list branch of httpResponse.
        httpRequst(page, params, 111);
    }

    /**
     * 初始化view
     */
    private void initViews() {
        listview = findViewById(R.id.listview);
        etSearch = findViewById(R.id.etSearch);
        dtextView = findViewById(R.id.dqstext);
        ytextView = findViewById(R.id.yqstext);
        ysxView = findViewById(R.id.ysxtext);
        back = findViewById(R.id.back);
        yqs = findViewById(R.id.yqs);
        dqs = findViewById(R.id.dqs);
        ysx = findViewById(R.id.ysx);
        tvXz = findViewById(R.id.tvXz);
        llTips = findViewById(R.id.llTips);
        llSearch = findViewById(R.id.llSearch);


        yqs.setOnClickListener(this);
        dqs.setOnClickListener(this);
        back.setOnClickListener(this);
        ysx.setOnClickListener(this);
        //默认选中第一个标签
        dtextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
        ytextView.setBackgroundColor(getResources().getColor(R.color.background));
        ysxView.setBackgroundColor(getResources().getColor(R.color.background));


        //主页面搜索
        llSearch.setOnClickListener(view -> {
            popupwindow();
        });

        // Opens the web form for a new record. Only page and name are put, so ajbs and id read
        // back as null in ZxswWebviewActivity.
        tvXz.setOnClickListener(view -> {
            if ("1".equals(status)) {
                page = "ccxs_page";
                name = "财产线索征集";
            } else if ("2".equals(status)) {
                page = "ccsb_page";
                name = "财产申报";
            } else if ("3".equals(status)) {
                page = "skqr_page";
                name = "收款确认";
            }
            Intent intent = new Intent(this, ZxswWebviewActivity.class);
            intent.putExtra("page", page);
            intent.putExtra("name", name);
            startActivity(intent);
        });

        // A search from the main box runs on the Done action or on an Enter key. The event is null
        // for plain editor actions, hence the null check. Returning true consumes the action.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                if ("1".equals(status)) {
                    getCcxszj(etSearch.getText().toString());
                } else if ("2".equals(status)) {
                    getCcxszj(etSearch.getText().toString());
                } else if ("3".equals(status)) {
                    getCcxszj(etSearch.getText().toString());
                }
                return true;
            }
            return false;
        });


    }

    /**
     * Builds a new popup on every tap, with its own search box kept in editText. The window is
     * dimmed to 0.4 alpha while the popup shows and restored to 1 when it is dismissed.
     */
    private void popupwindow() {
        this.getResources().getDisplayMetrics();
        //弹出的popupWindow
        popupWindow = new PopupWindow(this);
        //ViewGroup.LayoutParams.FILL_PARENT  -1
        //ViewGroup.LayoutParams.WRAP_CONTENT -2
        popupWindow.setWidth(ViewGroup.LayoutParams.FILL_PARENT);//视窗的宽
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);//视窗的高
        //获取要弹出的pop的View
        View view = LayoutInflater.from(this).inflate(R.layout.popuw_zjjh_cx, null);

        popupWindow.setContentView(view);//设置显示的内容
        editText = view.findViewById(R.id.etSearch);
        tvCx = view.findViewById(R.id.tvCx);
        tvCx.setOnClickListener(v -> {
            // Dismissing first runs the dismiss listener, which restores the window alpha before
            // the query starts.
            popupWindow.dismiss();
            getCcxszj(editText.getText().toString());
        });

        popupWindow.setOutsideTouchable(true);  //可以被外部 点击取消
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(() -> {
            backgroundAlpha(1f);
        });
        backgroundAlpha(0.4f);
        // Centred on the decor view and shifted 100 pixels down.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 100);

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, where 1 is fully opaque; popupwindow
        // passes 0.4 to dim and 1 to undo it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;  //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns, so a record saved in the web form appears; any
        // search text is dropped.
        getCcxszj("");
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);

        switch (msg.what) {
            case 111:
                try {
                    // The list body is a JSON string under "pageInfo", parsed by
                    // Ccxszj.objectFromData. The array is refilled in place and the adapter is
                    // rebuilt.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    ccxszj = Ccxszj.objectFromData(jsonObject.getString("pageInfo"));
                    ccxszjArrayList.clear();
                    ccxszjArrayList.addAll(ccxszj.getList());
                    setListCcxszj();

                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                } catch (JSONException e) {
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                    Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;
            case 112:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    // The server reports success as the string "true"; anything else, such as
                    // "false", shows the failure toast. On success the full list reloads with no
                    // filter.
                    String result = jsonObject.getString("result");
                    if ("true".equals(result)) {
                        Toast.makeText(this, "删除成功", Toast.LENGTH_LONG).show();
                        getCcxszj("");
                    } else {
                        Toast.makeText(this, "删除失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;
            case 113:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String result = jsonObject.getString("result");
                    // The result is read as an integer. A negative value such as -1 means failure;
                    // 0 or more, such as 35, counts as success and reloads the list.
                    int masterId = Integer.parseInt(result);
                    if (masterId < 0) {
                        Toast.makeText(this, "提交失败", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "提交成功", Toast.LENGTH_LONG).show();
                        getCcxszj("");
                    }
                } catch (JSONException e) {
                    Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Makes a new adapter on each load. Its click callback receives the tapped view id and the row
     * position, and every branch reads that row from ccxszjArrayList.
     */
    private void setListCcxszj() {
        adapter = new CcxszjAdapter(ccxszjArrayList, this);
        listview.setAdapter(adapter);
        adapter.setOnclikItemAdapter((id, pos) -> {
            // Edit and look build the same intent with the row's ajbs and id.
            if (id == R.id.tvEdit) {
                ajbs = ccxszjArrayList.get(pos).getAjbs();
                idid = ccxszjArrayList.get(pos).getId();
                if ("1".equals(status)) {
                    page = "ccxs_page";
                    name = "财产线索征集";
                } else if ("2".equals(status)) {
                    page = "ccsb_page";
                    name = "财产申报";
                } else if ("3".equals(status)) {
                    page = "skqr_page";
                    name = "收款确认";
                }
                Intent intent = new Intent(this, ZxswWebviewActivity.class);
                intent.putExtra("page", page);
                intent.putExtra("ajbs", ajbs);
                intent.putExtra("id", idid);
                intent.putExtra("name", name);
                startActivity(intent);
            } else if (id == R.id.tvDelete) {
                MessageDialog.show("是否确定删除", "", "确定", "取消")
                        .setCancelButton((dialog, v) -> {
                            return false;
                        }).setOkButton((dialog, v) -> {
                    idid = ccxszjArrayList.get(pos).getId();
                    if ("1".equals(status)) {
                        page = "ccxs_delete";
                    } else if ("2".equals(status)) {
                        page = "ccsb_delete";
                    } else if ("3".equals(status)) {
                        page = "skqr_delete";
                    }
                    delete(idid, page);
                    return false;
                });
            } else if (id == R.id.tvSubmit) {
                MessageDialog.show("是否确定提交", "", "确定", "取消")
                        .setCancelButton((dialog, v) -> {
                            return false;
                        }).setOkButton((dialog, v) -> {
                    idid = ccxszjArrayList.get(pos).getId();
                    submitUserId = ccxszjArrayList.get(pos).getSubmitUserId();
                    shzt = ccxszjArrayList.get(pos).getShzt();
                    if ("1".equals(status)) {
                        page = "ccxs_submit";
                    } else if ("2".equals(status)) {
                        page = "ccsb_submit";
                    } else if ("3".equals(status)) {
                        page = "skqr_submit";
                    }
                    submit(idid, page);
                    return false;
                });

            } else if (id == R.id.tvLook) {
                ajbs = ccxszjArrayList.get(pos).getAjbs();
                idid = ccxszjArrayList.get(pos).getId();
                if ("1".equals(status)) {
                    page = "ccxs_page";
                    name = "财产线索征集";
                } else if ("2".equals(status)) {
                    page = "ccsb_page";
                    name = "财产申报";
                } else if ("3".equals(status)) {
                    page = "skqr_page";
                    name = "收款确认";
                }
                Intent intent = new Intent(this, ZxswWebviewActivity.class);
                intent.putExtra("page", page);
                intent.putExtra("ajbs", ajbs);
                intent.putExtra("id", idid);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });

    }


    /**
     * 提交
     *
     * @param id
     * @param page
     */
    private void submit(String id, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        httpRequst(page, params, 113);
    }

    /**
     * 删除
     *
     * @param id
     * @param page
     */
    private void delete(String id, String page) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        httpRequst(page, params, 112);
    }

    @Override
    public void onClick(View view) {
        // Each tab sets status, highlights its own label, clears the other two and reloads with no
        // filter. The view ids are distinct, so at most one branch runs per click.
        if (view.getId() == R.id.yqs) {
            status = "2";

            ytextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
            dtextView.setBackgroundColor(getResources().getColor(R.color.background));
            ysxView.setBackgroundColor(getResources().getColor(R.color.background));

            getCcxszj("");

        }
        if (view.getId() == R.id.dqs) {
            status = "1";

            ytextView.setBackgroundColor(getResources().getColor(R.color.background));
            dtextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
            ysxView.setBackgroundColor(getResources().getColor(R.color.background));

            getCcxszj("");

        }
        if (view.getId() == R.id.ysx) {
            status = "3";

            ytextView.setBackgroundColor(getResources().getColor(R.color.background));
            dtextView.setBackgroundColor(getResources().getColor(R.color.background));
            ysxView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));

            getCcxszj("");

        }
        if (view.getId() == R.id.back) {
            finish();
        }
    }


    private void getSkqr(String ahqc) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pageSize", "100");
        params.put("ahqc", ahqc);
        httpRequst("skqr", params, 111);
    }

    private void getCcsb(String ahqc) {
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("pageSize", "100");
        params.put("ahqc", ahqc);
        httpRequst("ccsb", params, 111);
    }

}
