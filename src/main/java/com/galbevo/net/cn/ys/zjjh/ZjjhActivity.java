/*
 * Shows rows fetched with the zjjh_list request, filtered by one of three status tabs and
 * optionally by text typed into a search popup, and opens other screens for a chosen row. The
 * status field is the shared state: tab clicks set it to 1, 2 or 3, and it decides both the
 * request parameter and the response code. Code 222 (status 2) is shown through setListYcl, while
 * 111 (statuses 1 and 3) is shown through setListWcl. Both handlers clear and refill
 * zjjhArrayList, which backs a new adapter on each response and which the click listeners index by
 * position. Row actions start ZjjhWebActivity, ZjjhWebHzActivity or ZjjhGoToWebActivity with the
 * row's id, userid and ahqc as extras.
 */
package com.galbevo.net.cn.ys.zjjh;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.zjjh.adapter.ZjjhAdapter;
import com.galbevo.net.cn.ys.zjjh.adapter.ZjjhYclAdapter;
import com.galbevo.net.cn.ys.zjjh.model.Zjjh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZjjhActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Tab containers: dqs selects status 1, yqs status 2 and ysx status 3; the TextViews below are
     * their labels, and the current tab's label is highlighted.
     */
    private LinearLayout yqs, dqs,ysx;;
    private LinearLayout back;
    private TextView dtextView, ytextView,ysxView;
    private ListView listview;
    /**
     * Current tab as the string sent in the status parameter; it also decides whether search
     * results come back under 222 or 111.
     */
    private String status;
    /**
     * Backing list for both adapters, cleared and refilled on each parsed response, so a click
     * position refers to the rows of the list last shown.
     */
    private ArrayList<Zjjh> zjjhArrayList = new ArrayList<>();
    /**
     * Page count from the 111 reply; a value of 0 switches the screen to the empty-list tip.
     */
    private int Pagecount;
    private LinearLayout llSearch;
    private PopupWindow popupWindow;
    private LinearLayout llTips;
    /**
     * Search field inside the popup, reassigned each time the popup is built; getZjjhCx reads it,
     * so popupwindow must have run first.
     */
    private EditText editText;
    private TextView tvCx;
    private String ahqc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zjjh_list);
        initViews();
        // status is set after initViews has highlighted the dqs label, so the first load matches
        // the highlighted tab.
        status = "1";
        getZjjhWcl();
    }

    /**
     * @方法名称: getZjjhWcl
     * @功能描述: 【获取未处理证据交换列表】
     * @输入参数: []
     * @返回值: void
     */
    private void getZjjhWcl() {
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        // Sends only the status, with no ahqc filter; code 111 routes the reply to setListWcl.
        httpRequst("zjjh_list", params, 111);
    }

    /**
     * @方法名称: getZjjhCx
     * @功能描述: 【证据交换查询案号全称】
     * @输入参数: []
     * @返回值: void
     */
    private void getZjjhCx() {
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("ahqc", editText.getText().toString().trim());
        // The typed text is trimmed of surrounding whitespace. Status 2 results go to 222 and
        // setListYcl, other statuses go to 111; for example, on the ysx tab, status 3 gives code
        // 111.
        httpRequst("zjjh_list", params, "2".equals(status) ? 222 : 111);
    }


    private void initViews() {
        listview = findViewById(R.id.listview);
        dtextView = findViewById(R.id.dqstext);
        ytextView = findViewById(R.id.yqstext);
        ysxView = findViewById(R.id.ysxtext);
        back = findViewById(R.id.back);
        yqs = findViewById(R.id.yqs);
        dqs = findViewById(R.id.dqs);
        ysx =findViewById(R.id.ysx);
        llTips = findViewById(R.id.llTips);
        llSearch = findViewById(R.id.llSearch);
        yqs.setOnClickListener(this);
        dqs.setOnClickListener(this);
        back.setOnClickListener(this);
        ysx.setOnClickListener(this);
        // The dqs label starts highlighted because onCreate first loads status 1.
        dtextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
        ytextView.setBackgroundColor(getResources().getColor(R.color.background));
        ysxView.setBackgroundColor(getResources().getColor(R.color.background));

        // Each tap builds a new popup rather than reusing the last one.
        llSearch.setOnClickListener(v -> {
            popupwindow();
        });
    }

    /**
     * @方法名称: popupwindow
     * @功能描述: 【查询案号】
     * @输入参数: []
     * @返回值: void
     */
    private void popupwindow() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // 创建popupWindow
        popupWindow = new PopupWindow(this);
        // 设置宽度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置高度
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(this).inflate(R.layout.popuw_zjjh_cx, null);
        popupWindow.setContentView(view);
        editText = view.findViewById(R.id.etSearch);
        tvCx = view.findViewById(R.id.tvCx);

        // Searches with the current tab's status and the typed text, then closes the popup, whose
        // dismiss listener restores full opacity.
        tvCx.setOnClickListener(v -> {
            getZjjhCx();
            popupWindow.dismiss();
        });
        popupWindow.setOutsideTouchable(true);
        // 设置背景色为透明
        ColorDrawable dw = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(false);
        // Focusable so that the EditText inside can take keyboard input.
        popupWindow.setFocusable(true);
        // 消失时恢复背景透明度
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1.0f));
        // 设置阴影背景色
        backgroundAlpha(0.4f);
        // Shown centred on the activity window and moved 100 pixels down, with the window behind
        // dimmed to 0.4 until the popup is dismissed.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 100);
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, so everything behind the popup fades;
        // 1.0 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        getWindow().setAttributes(lp);
    }


    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            //未处理
            case 111: {
                try {
                    // A reply that is not JSON or lacks rows or Pagecount throws JSONException;
                    // the list is then cleared and still shown, empty, with the tip hidden.
                    JSONObject json_result = new JSONObject(msg.obj.toString());
                    json_result.getString("rows");
                    Gson gson = new Gson();
                    System.out.println(json_result.getString("rows"));
                    Pagecount = json_result.getInt("Pagecount");
                    //判断是否为空
                    if (Pagecount != 0) {
                        // Gson maps each object in rows to a Zjjh through the TypeToken for
                        // List<Zjjh>.
                        List<Zjjh> dwjlist = gson.fromJson(json_result.getString("rows"),
                                new TypeToken<List<Zjjh>>() {
                                }.getType());
                        zjjhArrayList.clear();
                        zjjhArrayList.addAll(dwjlist);

                    } else {
                        listview.setVisibility(View.GONE);
                        llTips.setVisibility(View.VISIBLE);
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    zjjhArrayList.clear();
                }
                setListWcl();
            }
            break;

            //已处理
            case 222: {
                try {
                    // Unlike 111 there is no Pagecount check, so an empty rows array shows an
                    // empty list rather than the tip.
                    JSONObject json_result = new JSONObject(msg.obj.toString());
                    json_result.getString("rows");
                    Gson gson = new Gson();
                    System.out.println(json_result.getString("rows"));
                    List<Zjjh> dwjlist = gson.fromJson(json_result.getString("rows"),
                            new TypeToken<List<Zjjh>>() {
                            }.getType());
                    zjjhArrayList.clear();
                    zjjhArrayList.addAll(dwjlist);
                } catch (JSONException e) {
                    e.printStackTrace();
                    zjjhArrayList.clear();
                }
                setListYcl();
            }
            break;
        }
    }

    /**
     * @方法名称: setListYcl
     * @功能描述: 【设置已处理证据交换列表】
     * @输入参数: []
     * @返回值: void
     */
    private void setListYcl() {
        listview.setVisibility(View.VISIBLE);
        llTips.setVisibility(View.GONE);
        // A new adapter is built for each response, and its listeners are attached again below.
        ZjjhYclAdapter adapter = new ZjjhYclAdapter(zjjhArrayList, ZjjhActivity.this);
        listview.setAdapter(adapter);

        // A row tap saves id and userid to the zjjhycl preferences with commit, which writes
        // before returning, then opens ZjjhWebActivity with those values plus ahqc.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharedPreferences preferences = getSharedPreferences("zjjhycl", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("id", zjjhArrayList.get(position).getId());
                editor.putString("userid", zjjhArrayList.get(position).getUserid());
                editor.commit();
                Intent intent1 = new Intent(ZjjhActivity.this, ZjjhWebActivity.class);
                intent1.putExtra("id", zjjhArrayList.get(position).getId());
                intent1.putExtra("userid", zjjhArrayList.get(position).getUserid());
                intent1.putExtra("ahqc", zjjhArrayList.get(position).getAhqc());
                startActivity(intent1);
            }
        });

        // Both buttons save the same preferences first; ckbutton then opens ZjjhWebActivity like a
        // row tap, hzbutton opens ZjjhWebHzActivity, and any other id only saves.
        adapter.setOnclikItemAdapter(new ZjjhYclAdapter.OnclickItem() {
            @Override
            public void onclick(int which, int position) {
                SharedPreferences preferences = getSharedPreferences("zjjhycl", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("id", zjjhArrayList.get(position).getId());
                editor.putString("userid", zjjhArrayList.get(position).getUserid());
                editor.commit();
                if (which == R.id.ckbutton) {
                    Intent intent1 = new Intent(ZjjhActivity.this, ZjjhWebActivity.class);
                    intent1.putExtra("id", zjjhArrayList.get(position).getId());
                    intent1.putExtra("userid", zjjhArrayList.get(position).getUserid());
                    intent1.putExtra("ahqc", zjjhArrayList.get(position).getAhqc());
                    startActivity(intent1);
                }
                if (which == R.id.hzbutton) {
                    Intent intent = new Intent(ZjjhActivity.this, ZjjhWebHzActivity.class);
                    intent.putExtra("id", zjjhArrayList.get(position).getId());
                    intent.putExtra("userid", zjjhArrayList.get(position).getUserid());
                    intent.putExtra("ahqc", zjjhArrayList.get(position).getAhqc());
                    startActivity(intent);
                }
            }

        });
    }

    /**
     * @方法名称: setListWcl
     * @功能描述: 【设置未处理证据交换列表】
     * @输入参数: []
     * @返回值: void 
     */
    private void setListWcl() {
        listview.setVisibility(View.VISIBLE);
        llTips.setVisibility(View.GONE);
        // This adapter serves statuses 1 and 3 alike.
        ZjjhAdapter adapter = new ZjjhAdapter(zjjhArrayList, this);
        listview.setAdapter(adapter);
        // No preferences are written here; hzbutton opens ZjjhWebHzActivity and zjjhbutton opens
        // ZjjhGoToWebActivity, each with id, userid and ahqc extras.
        adapter.setOnclikItemAdapter(new ZjjhAdapter.OnclickItem() {
            @Override
            public void onclick(int which, int position) {
                if (which == R.id.hzbutton) {
                    Intent intent = new Intent(ZjjhActivity.this, ZjjhWebHzActivity.class);
                    intent.putExtra("id", zjjhArrayList.get(position).getId());
                    intent.putExtra("userid", zjjhArrayList.get(position).getUserid());
                    intent.putExtra("ahqc", zjjhArrayList.get(position).getAhqc());
                    startActivity(intent);
                }
                if (which == R.id.zjjhbutton) {
                    Intent intent = new Intent(ZjjhActivity.this, ZjjhGoToWebActivity.class);
                    intent.putExtra("id", zjjhArrayList.get(position).getId());
                    intent.putExtra("userid", zjjhArrayList.get(position).getUserid());
                    intent.putExtra("ahqc", zjjhArrayList.get(position).getAhqc());
                    startActivity(intent);
                }

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Each tab sets status, highlights its own label with color_3293f6, resets the other two
        // labels and reloads; the ysx tab goes through getZjjhWcl, so its rows use the same
        // adapter as status 1.
        if (v.getId() == R.id.yqs) {
            status = "2";
            ytextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
            dtextView.setBackgroundColor(getResources().getColor(R.color.background));
            ysxView.setBackgroundColor(getResources().getColor(R.color.background));
            getZjjhYcl();
        }
        if (v.getId() == R.id.dqs) {
            status = "1";
            ytextView.setBackgroundColor(getResources().getColor(R.color.background));
            dtextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
            ysxView.setBackgroundColor(getResources().getColor(R.color.background));
            getZjjhWcl();
        }
        if (v.getId() == R.id.ysx) {
            status = "3";
            ytextView.setBackgroundColor(getResources().getColor(R.color.background));
            dtextView.setBackgroundColor(getResources().getColor(R.color.background));
            ysxView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
            getZjjhWcl();
        }
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    /**
     * @方法名称: getZjjhYcl
     * @功能描述: 【获取已处理证据交换列表】
     * @输入参数: []
     * @返回值: void
     */
    private void getZjjhYcl() {
        // Status 2 is requested under code 222, which httpResponse shows with setListYcl.
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        httpRequst("zjjh_list", params, 222);
    }
}
