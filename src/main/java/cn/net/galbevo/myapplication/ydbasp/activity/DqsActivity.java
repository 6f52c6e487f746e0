/*
 * Shows a list of cases from the server with a search dialog, and lets the user submit the checked
 * cases together with one person picked from a second server list. Requests go through the
 * inherited httpRequst with a numeric code that httpResponse switches on: 3 loads the full list,
 * 789 a filtered one, 33 the people and 333 the submit. The list is fetched in onCreate and again
 * only after a successful submit, and a search replaces it with filtered rows until then. A tap on
 * tvDialog fetches the people, whose answer opens a bottom popup, and a pick there sends the
 * submit with identifiers read from the dqsAjbs preferences.
 */
package cn.net.galbevo.myapplication.ydbasp.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.net.galbevo.myapplication.ydbasp.adapter.DqsAdapter;
import cn.net.galbevo.myapplication.ydbasp.adapter.DqsCbrAdapter;
import cn.net.galbevo.myapplication.ydbasp.domain.Dqs;
import cn.net.galbevo.myapplication.ydbasp.domain.DqsCbr;
import cn.net.galbevo.myapplication.ydbasp.domain.DqsCbrResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.DqsResponse;
import cn.net.galbevo.myapplication.ydbasp.domain.SuccessResponse;

import com.google.gson.Gson;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待签收
 */
public class DqsActivity extends BaseActivity {

    private ImageView ivBack;
    private ListView lvDqs;
    /**
     * Set from the popup row the user taps, just before save() sends it; null until the first
     * pick.
     */
    private String username;
    private String userid;
    /**
     * Shared by both list responses, 3 and 789, and wrapped by each adapter setList builds; it is
     * cleared and refilled in place.
     */
    private List<Dqs> dqsList = new ArrayList<>();
    /**
     * Filled by response 33 and handed to the popup's adapter, so a popup row position indexes
     * straight into this list.
     */
    private List<DqsCbr> dqsCbrList = new ArrayList<>();
    /**
     * Starts the people lookup; the checkbox listener in setList shows or hides it.
     */
    private TextView tvDialog;
    /**
     * Read once in onCreate and sent with request 33; empty string when nothing is stored under
     * fydm.
     */
    private String fydm;
    /**
     * Overwritten on every save() with the value then stored under ajbs.
     */
    private String ajbs;
    private ImageView ivChaXun;

    private String ndh; //年度号
    private String ah; //案号
    private String ajbh; //案件编号

    /**
     * Rebound each time the search dialog is built, so the search button always reads the boxes of
     * the dialog currently shown.
     */
    private EditText etNdh;
    private EditText etAh;
    private EditText etAjbh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dqs_ydba);

        SharedPreferences sp = getSharedPreferences("fymc", MODE_PRIVATE);
        // Read only here, so a change to fydm made while this screen is open is not seen until the
        // activity is created again.
        fydm = sp.getString("fydm", "");
        // The list request goes out before the views are looked up below, and setList, reached
        // from its answer, uses lvDqs and tvDialog, so those views must be bound by the time that
        // answer is handled.
        getDqs();
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvDialog = (TextView) findViewById(R.id.tvDialog);
        lvDqs = (ListView) findViewById(R.id.lvDqs);

        ivChaXun = (ImageView) findViewById(R.id.ivChaxun);
        ivChaXun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new view and dialog are built on every tap, so the boxes start empty each time
                // even though ndh, ah and ajbh still hold the previous search.
                View popupView = View.inflate(DqsActivity.this, R.layout.dialog_dqs_ydba, null);
                etNdh = (EditText) popupView.findViewById(R.id.etNdh);
                etAh = (EditText) popupView.findViewById(R.id.etAh);
                etAjbh = (EditText) popupView.findViewById(R.id.etAjbh);

                AlertDialog.Builder builder = new AlertDialog.Builder(DqsActivity.this);
                builder.setTitle("请输入搜索内容")
                        .setView(popupView)
                        .setPositiveButton("搜索", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ndh = etNdh.getText().toString();
                                ah = etAh.getText().toString();
                                ajbh = etAjbh.getText().toString();
                                // Blank boxes give empty strings, which are sent as they are.
                                search(ndh, ah, ajbh);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    // Nothing to do here; a dialog button closes the dialog by itself.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });
        tvDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDqsCbr();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DqsActivity.this.finish();
            }
        });
    }


    /**
     * Uses the same lbtype as getDqs but code 789, so the answer goes through its own branch. That
     * branch replaces dqsList the same way, and the filtered rows stay on screen until getDqs runs
     * again after a successful submit.
     */
    private void search(String ndh, String ah, String ajbh) {
        Map<String, String> params = new HashMap<>();
        params.put("ndh", ndh);
        params.put("ah", ah);
        params.put("ajbh", ajbh);
        params.put("lbtype", "spnqdqslist");
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml", "getLbList", params, 789);
    }

    /**
     * 获取待签收案件承办人列表
     */
    private void getDqsCbr() {
        Map<String, String> params = new HashMap<>();
        params.put("fydm", fydm);
        params.put("faqx", "true");
        // The answer comes back under code 33, which fills dqsCbrList and then opens the popup.
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml", "GetUserList", params, 33);
    }

    /**
     * 弹窗方法（带案件承办人列表）
     */
    private void initPopup() {
        View popupView = LayoutInflater.from(this)
                .inflate(R.layout.pop_dqs_ydba, null, false);

        // Full width, height fitted to its content, and the final true makes the popup focusable.
        final PopupWindow popWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popWindow.setAnimationStyle(R.style.animTranslate);

        //关闭弹窗
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the dimming applied after showAtLocation below, whichever way the popup
                // is closed.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        //设置好参数之后再show
        popWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);

        // 设置添加屏幕的背景透明度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The activity window, not the popup, is faded to 0.3 alpha; the dismiss listener above
        // restores 1.0 and clears FLAG_DIM_BEHIND.
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);


        ListView lvCbr = (ListView) popupView.findViewById(R.id.lv_dqs);
        // The adapter wraps dqsCbrList itself, which is why the position passed to onItemClick can
        // index that list directly.
        DqsCbrAdapter adapter = new DqsCbrAdapter(this, dqsCbrList);
        lvCbr.setAdapter(adapter);

        lvCbr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                userid = dqsCbrList.get(position).getUserid();
                username = dqsCbrList.get(position).getUsername();
                // The submit request is sent before dismiss(), so the popup closes only after the
                // chosen id and name have been handed to save().
                save();

                popWindow.dismiss();
            }
        });
    }

    /**
     * Sends the stored case identifiers with the chosen person as farid and farmc to savenqqs; the
     * answer is handled under code 333. ajbs is read fresh here, so it carries whatever was last
     * written to dqsAjbs, or an empty string if nothing was.
     */
    private void save() {
        SharedPreferences sp = getSharedPreferences("dqsAjbs", MODE_PRIVATE);
        ajbs = sp.getString("ajbs", "");
        Map<String, String> params = new HashMap<>();
        params.put("ajbss", ajbs);
        params.put("farid", userid);
        params.put("farmc", username);
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml", "savenqqs", params, 333);
    }

    /**
     * 页面初始化初加载所需的数据
     */
    private void getDqs() {
        // Called from onCreate and after a successful submit only; with no reload in onResume,
        // coming back to this screen shows the list as last loaded.
        Map<String, String> params = new HashMap<>();
        params.put("lbtype", "spnqdqslist");
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml", "getLbList", params, 3);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // Each branch takes the raw body from msg.obj, reads the string under ydbaKey and parses
        // that string again with Gson, so the payload is JSON text nested inside the outer object.
        // Malformed outer JSON or a missing ydbaKey raises JSONException, which each branch
        // catches.
        switch (msg.what) {
            case 3://拉取待签收列表
                System.out.println(msg.obj.toString());
                String ydbaKey3 = null;
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    ydbaKey3 = object.getString("ydbaKey");
                    //使用Gson将json信息转换为案件信息
                    Gson gson = new Gson();
                    DqsResponse dqsResponse = gson.fromJson(ydbaKey3, DqsResponse.class);

                    //清空待签收记录列表数据
                    dqsList.clear();
                    //把待签收读取到的json数据转到dqsList
                    dqsList.addAll(dqsResponse.getRows());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(DqsActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }

                // Runs even when parsing fails; the failure comes before dqsList.clear(), so the
                // previous rows stay and are shown again.
                setList();
                break;
            case 33://获取待签收案件承办人列表
                System.out.println(msg.obj.toString());
                String ydbaKey33 = null;
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    ydbaKey33 = object.getString("ydbaKey");
                    //使用Gson将json信息转换为承办人信息
                    Gson gson = new Gson();
                    DqsCbrResponse dqsCbrResponse = gson.fromJson(ydbaKey33, DqsCbrResponse.class);

                    // Cleared only after a successful parse, so on failure the popup below still
                    // opens with the previous people, or with none on first use.
                    dqsCbrList.clear();
                    dqsCbrList.addAll(dqsCbrResponse.getUserlist());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                initPopup();
                break;
            case 333://执行签收
                System.out.println(msg.obj.toString());
                String ydbaKey333 = null;
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    ydbaKey333 = object.getString("ydbaKey");
                    //使用Gson将json信息转换为执行结果
                    Gson gson = new Gson();
                    SuccessResponse successResponse = gson.fromJson(ydbaKey333, SuccessResponse.class);

                    // Only the exact text true counts as success; any other value shows the
                    // failure toast and leaves the list as it is.
                    if (successResponse.getSuccess().equals("true")) {
                        Toast.makeText(DqsActivity.this, "签收成功", Toast.LENGTH_LONG).show();
                        // Reloads the full list, which also replaces any search results on screen.
                        getDqs();
                    } else {
                        Toast.makeText(DqsActivity.this, "签收失败", Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Handled exactly like case 3; only the request that produced the answer differs, so
            // filtered rows take the place of the full list.
            case 789://搜索
                System.out.println(msg.obj.toString());
                String ydbaKey789 = null;
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    ydbaKey789 = object.getString("ydbaKey");
                    //使用Gson将json信息转换为案件信息
                    Gson gson = new Gson();
                    DqsResponse dqsResponse = gson.fromJson(ydbaKey789, DqsResponse.class);

                    //清空待签收记录列表数据
                    dqsList.clear();
                    //把待签收读取到的json数据转到dqsList
                    dqsList.addAll(dqsResponse.getRows());
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(DqsActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
                // As in case 3, a failed parse leaves the earlier rows in dqsList, and they are
                // shown again.
                setList();
                break;
        }
    }

    /**
     * 显示待签收案件列表
     */
    private void setList() {

        // A new adapter over the same dqsList is attached on every reload, so the listener below
        // is set again on each new adapter.
        DqsAdapter adapter = new DqsAdapter(this, dqsList);
        lvDqs.setAdapter(adapter);
        adapter.setOnDqsListListener(new DqsAdapter.DqsListener() {
            @Override
            public void onClick(int viewID, int position) {
                // Only checkbox taps matter here. The value under boolean in dqsAjbs decides the
                // button: a stored 2 hides tvDialog, and anything else, including a missing key
                // read as an empty string, shows it.
                if (viewID == R.id.checkBox) {
                    SharedPreferences sp = getSharedPreferences("dqsAjbs", MODE_PRIVATE);
                    sp.getString("boolean", "");
                    if (sp.getString("boolean", "").equals("2")) {
                        tvDialog.setVisibility(View.GONE);
                    } else {
                        tvDialog.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Lets the default back handling run, then calls finish() as the back arrow does.
        super.onBackPressed();
        finish();
    }
}
