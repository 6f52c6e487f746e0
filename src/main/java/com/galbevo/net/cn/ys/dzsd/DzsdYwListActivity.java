/*
 * Lists items page by page, with pull-to-refresh and load-more, filtered by the sdzt value that
 * the dqs ("2") and yqs ("1") tabs select. Every request goes through httpRequst with a code, and
 * httpResponse dispatches on that code: 100 for the id check made on creation, 111 for item pages,
 * 123 for an item's info rows. Tapping an item requests its info rows, either directly or after a
 * password popup. A single info row opens DzsdPdfShowActivity. Several rows replace the list
 * (typelx 2), and back then reloads the item list instead of closing. page, Pagecount, isshuax and
 * typelx are shared state across these callbacks.
 */
package com.galbevo.net.cn.ys.dzsd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.galbevo.net.cn.ys.CheckIdActivity;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.dzsd.adapter.DzsdInfoAdapter;
import com.galbevo.net.cn.ys.dzsd.adapter.DzsdYwAdapter;
import com.galbevo.net.cn.ys.model.DzsdYw;
import com.galbevo.net.cn.ys.model.TDzsdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DzsdYwListActivity extends BaseActivity implements View.OnClickListener {
    ListView listView;
    PtrClassicFrameLayout ptrClassicFrameLayout;
    LinearLayout backLinearLayout, searchLinearLayout, yqs, dqs;
    LinearLayout llTips;
    TextView dtextView, ytextView;
    /**
     * Number of pages, computed from the last response's count by ceiling division by 20. Both the
     * item and the info responses overwrite it.
     */
    int Pagecount;
    TextView addwsla;
    LinearLayout titlelayout;
    /**
     * One-based page number sent with the next item-list request.
     */
    private int page = 1;
    /**
     * Must stay in step with the 20 hard-coded in the page-count formula in httpResponse.
     */
    private String pageSize = "20";

    /**
     * Item id and password read by listdzsdInfo. Both keep their last values between requests.
     */
    private String ywid = "", password = "";
    DzsdYwAdapter dzsdYwAdapter;
    DzsdInfoAdapter dzsdInfoAdapter;
    List<DzsdYw> list = new ArrayList<>();
    List<TDzsdInfo> listinfo = new ArrayList<>();
    /**
     * Starts at "2" to match the dqs tab, which initView highlights.
     */
    String sdzt = "2";
    /**
     * 1 while the item list is shown, 2 while info rows are shown. Back uses it to decide between
     * reloading and closing.
     */
    int typelx = 1;

    /**
     * True when the next list response should replace the shown rows, false when it should be
     * appended.
     */
    boolean isshuax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dzsd_list);
        initView();
    }

    public void initView() {
        checkId();
        String type = getIntent().getStringExtra("type");
        // Throws if the intent carries no "type" extra. Only "yj" changes the title.
        if (type.equals("yj")) {
            ((TextView) findViewById(R.id.title)).setText("电子送达");
        }
        ptrClassicFrameLayout = findViewById(R.id.ptrClassicFrameLayout);
        listView = findViewById(R.id.listview);
        backLinearLayout = findViewById(R.id.back);
        searchLinearLayout = findViewById(R.id.search);
        yqs = findViewById(R.id.yqs);
        dqs = findViewById(R.id.dqs);

        llTips = findViewById(R.id.llTips);

        dtextView = findViewById(R.id.dqstext);
        ytextView = findViewById(R.id.yqstext);
        titlelayout = findViewById(R.id.titlelayout);
        titlelayout.setVisibility(View.VISIBLE);

        backLinearLayout.setOnClickListener(this);
        searchLinearLayout.setOnClickListener(this);
        yqs.setOnClickListener(this);
        dqs.setOnClickListener(this);

        // Highlights dqs at start, consistent with the default sdzt of "2".
        dtextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
        ytextView.setBackgroundColor(getResources().getColor(R.color.background));

        ptrClassicFrameLayout.setLoadMoreEnable(true);

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                listdzsdyw();
                isshuax = true;
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Loads more only while pages remain. For example, a count of 45 gives Pagecount
                // 3, so pages 2 and 3 are fetched and then false is reported as no more data.
                if (page < Pagecount) {
                    page++;
                    listdzsdyw();
                    isshuax = false;
                } else {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
            }
        });

    }

    private void checkId() {
        // Sent with no parameters. The reply arrives as code 100.
        Map<String, String> mPars = new HashMap<>();
        httpRequst("validate_zjhm", mPars, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Delayed by 100 ms so that autoRefresh runs once the layout is ready. Because this is in
        // onResume, page 1 reloads on every return to this screen, including from the PDF screen.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 100);
    }

    /**
     * Sends the current page, the page size and the sdzt filter. The reply is handled as code 111.
     */
    public void listdzsdyw() {
        Map<String, String> mPars = new HashMap<>();
        mPars.put("page", String.valueOf(page));
        mPars.put("pageSize", pageSize);
        mPars.put("sdzt", sdzt);
        httpRequst("dzsd_yw", mPars, 111);
    }

    /**
     * Always asks for page 1 of the info rows for ywid, using the stored password. The reply is
     * code 123.
     */
    public void listdzsdInfo() {
        Map<String, String> mPars = new HashMap<>();
        mPars.put("page", "1");
        mPars.put("pageSize", pageSize);
        mPars.put("id", ywid);
        mPars.put("password", password);
        httpRequst("dzsd_info", mPars, 123);

    }

    @Override
    public void httpResponse(Message response) {
        super.httpResponse(response);
        switch (response.what) {
            case 100: {
                try {
                    // A "flag" of "false" sends the user to CheckIdActivity and closes this
                    // screen. A missing flag or bad JSON is only logged, and the user stays here.
                    JSONObject jsonObject = new JSONObject(response.obj.toString());
                    String flag = jsonObject.getString("flag");
                    if (flag.equals("false")) {
                        startActivity(new Intent(this, CheckIdActivity.class));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 111: {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.obj.toString());
                    Gson gson = new Gson();
                    // Ceiling division: a count of 0 gives 0, 1 to 20 gives 1, 21 gives 2, and 45
                    // gives 3.
                    Pagecount = (jsonObject.getInt("count") + 19) / 20;
                    // With no rows, the list is hidden, the tip is shown, and both indicators are
                    // stopped before returning, so the adapter is left as it was.
                    if (Pagecount == 0) {
                        listView.setVisibility(View.GONE);
                        llTips.setVisibility(View.VISIBLE);
                        ptrClassicFrameLayout.refreshComplete();
                        ptrClassicFrameLayout.loadMoreComplete(true);
                        return;
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        llTips.setVisibility(View.GONE);
                    }
                    // "rows" is read as a JSON array string and decoded by Gson into item objects.
                    List<DzsdYw> dzsdYws = gson.fromJson(jsonObject.getString("rows"),
                            new TypeToken<List<DzsdYw>>() {
                            }.getType());
                    initlistview(dzsdYws);
                } catch (JSONException e) {
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                    if (jsonObject != null) {
                        try {
                            Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                    e.printStackTrace();
                }
                break;
            }
            case 123: {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.obj.toString());
                    Gson gson = new Gson();
                    // Overwrites the shared Pagecount with the info count, which the load-more
                    // listener then uses.
                    Pagecount = (jsonObject.getInt("count") + 19) / 20;
                    List<TDzsdInfo> tDzsdInfos = gson.fromJson(jsonObject.getString("rows"),
                            new TypeToken<List<TDzsdInfo>>() {
                            }.getType());
                    initlistviewInfo(tDzsdInfos);
                } catch (JSONException e) {
                    if (jsonObject != null) {
                        try {
                            Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public void initlistviewInfo(List<TDzsdInfo> tDzsdInfos) {
        // Exactly one row skips the list and opens its PDF, leaving typelx unchanged. Zero rows
        // falls through and shows an empty info list.
        if (tDzsdInfos.size() == 1) {
            Intent intent = new Intent(this, DzsdPdfShowActivity.class);
            intent.putExtra("id", tDzsdInfos.get(0).getId());
            startActivity(intent);
            return;
        }
        // Marks info mode so that back returns to the item list.
        typelx = 2;
        if (dzsdInfoAdapter != null) {
            // isshuax still holds whatever the last item-list request set, because info requests
            // do not change it.
            if (isshuax) {
                listinfo.clear();
                listinfo.addAll(tDzsdInfos);
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
                dzsdInfoAdapter = new DzsdInfoAdapter(listinfo, this);
                listView.setAdapter(dzsdInfoAdapter);
            } else {
                listinfo.addAll(tDzsdInfos);
                dzsdInfoAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            dzsdInfoAdapter.notifyDataSetChanged();
        } else {
            listinfo.clear();
            listinfo.addAll(tDzsdInfos);
            dzsdInfoAdapter = new DzsdInfoAdapter(listinfo, this);
            listView.setAdapter(dzsdInfoAdapter);
        }

        // The click listener is attached again after every load, since the adapter may have just
        // been replaced.
        dzsdInfoAdapter.setOnclikItemAdapter(new DzsdInfoAdapter.OnclickItem() {
            @Override
            public void onclick(int id, int position) {
                if (id == R.id.llDzsd) {
                    Intent intent = new Intent(DzsdYwListActivity.this, DzsdPdfShowActivity.class);
                    // position indexes listinfo, the same list the adapter was built on.
                    intent.putExtra("id", listinfo.get(position).getId());
                    startActivity(intent);
                }
            }
        });


    }

    public void initlistview(List<DzsdYw> dzsdArchives) {
        // On refresh, the rows are replaced and a new adapter is installed. On load-more, the rows
        // are appended to the existing one.
        if (dzsdYwAdapter != null) {
            if (isshuax) {
                list.clear();
                list.addAll(dzsdArchives);
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
                dzsdYwAdapter = new DzsdYwAdapter(list, this);
                listView.setAdapter(dzsdYwAdapter);
            } else {
                list.addAll(dzsdArchives);
                dzsdYwAdapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            dzsdYwAdapter.notifyDataSetChanged();
        } else {
            list.clear();
            list.addAll(dzsdArchives);
            ptrClassicFrameLayout.refreshComplete();
            dzsdYwAdapter = new DzsdYwAdapter(list, this);
            listView.setAdapter(dzsdYwAdapter);
        }


        dzsdYwAdapter.setOnclikItemAdapter(new DzsdYwAdapter.OnclickItem() {
            @Override
            public void onclick(int id, int position) {
                if (id == R.id.linear) {
                    // Items whose sdzt is 1 fetch their info rows at once. Any other value asks
                    // for a password first.
                    if (list.get(position).getSdzt() == 1) {
                        ywid = list.get(position).getId();
                        listdzsdInfo();
                    } else {
                        ywid = list.get(position).getId();
                        showPopuWindow();
                    }
                }
            }
        });

    }

    PopupWindow popupWindow;

    /**
     * The popup is 60 percent of the screen width (648 px on a 1080 px screen) and 450 px high. It
     * is centred and dims the window behind it.
     */
    public void showPopuWindow() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;// 屏幕密度
        int i = (int) (dm.widthPixels * 0.6);
        popupWindow = new PopupWindow(i, 450);
        View popupwindwow = LayoutInflater.from(this)
                .inflate(R.layout.window_dzsd_password,
                        null);
        popupWindow.setContentView(popupwindwow);
        EditText myeditText = (EditText) popupwindwow.findViewById(R.id.edit_my);
        TextView qs = (TextView) popupwindwow.findViewById(R.id.qs);
        TextView qx = (TextView) popupwindwow.findViewById(R.id.qx);

        qs.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {
                // The entered text becomes the stored password before the info request is sent.
                password = myeditText.getText().toString();
                listdzsdInfo();
                popupWindow.dismiss();
            }
        });

        qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });

        // The popup is focusable so that its EditText can take keyboard input.
        popupWindow.setFocusable(true);
        // Every way of dismissing the popup (confirm, cancel or an outside touch) restores full
        // opacity here.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {


            @Override
            public void onDismiss() {
                backgroundAlpha(1f);

            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
        backgroundAlpha(0.4f);
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window through its layout attributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            // In info mode, back reloads page 1 of the item list with the current sdzt instead of
            // closing the screen.
            if (typelx == 2) {
                typelx = 1;
                page = 1;
                isshuax = true;
                listdzsdyw();
            } else {
                finish();
            }

        }

        // Switches to the "1" filter from page 1 with replacement, and moves the highlight to yqs.
        if (view.getId() == R.id.yqs) {
            sdzt = "1";
            page = 1;
            isshuax = true;
            ytextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
            dtextView.setBackgroundColor(getResources().getColor(R.color.background));
            listdzsdyw();
        }

        // Switches back to the "2" filter from page 1 with replacement, and moves the highlight to
        // dqs.
        if (view.getId() == R.id.dqs) {
            sdzt = "2";
            page = 1;
            ytextView.setBackgroundColor(getResources().getColor(R.color.background));
            dtextView.setBackgroundColor(getResources().getColor(R.color.color_3293f6));
            isshuax = true;
            listdzsdyw();
        }
    }
}
