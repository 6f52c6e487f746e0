/*
 * Lists court-session records in a pull-to-refresh ListView with load-more, fetching 20 per page
 * from "zxft_list". Startup sends an identity check and reads lx from the "courtInfo" preferences
 * to choose request type 2 or 3. httpResponse dispatches every reply by its request code: 111 is a
 * list page, 147 is the identity check, 124 is a join link opened in WstsActivity and 123 is a
 * room link opened in WsftQQWebViewActivity. The isshuax flag, set by refresh or by load-more,
 * decides whether setList replaces or extends the shared list. Each resume starts an automatic
 * refresh after 100 ms.
 */
package com.galbevo.net.cn.ys.wsft;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.wsft.WsftQQWebViewActivity;
import com.galbevo.net.cn.ys.CheckIdActivity;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.view.ViewTextView;
import com.galbevo.net.cn.ys.widget.CustomDatePicker;
import com.galbevo.net.cn.ys.wsft.modle.Wsftxx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WsftActivity extends BaseActivity {
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private ListView lvWsft;
    /**
     * Backing list shared with the adapter. setList replaces or extends it in place, and the row
     * click handler reads from it by position.
     */
    private ArrayList<Wsftxx> bmxtSaJbxxArrayList = new ArrayList<>();
    WsftAdapter adapter;
    /**
     * 1-based number of the page last requested; pagecount, taken from the server's Pagecount, is
     * the upper bound for load-more.
     */
    private int page = 1;
    private String pageSize = "20";
    private int pagecount;
    private LinearLayout llSearch;
    private LinearLayout llBack;
    private LinearLayout llTips;
    private LinearLayout llWsft;
    /**
     * True when the pending list request came from pull-to-refresh and false when it came from
     * load-more; setList reads it to choose between replacing and appending.
     */
    boolean isshuax;
    private String jlid;
    private String type;
    private String url;
    private String userType ;
    private String lx;
    private String zjhm;

    private PopupWindow popupWindow;
    private ViewTextView tvDkt;
    private ViewTextView tvYkt;
    private TextView tvKtrq;
    private TextView tvAhqc;
    private EditText etDyyg;
    private EditText etDybg;
    private TextView cancel;
    private CustomDatePicker customDatePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wsft);
        initViews();
    }

    private void getWsft() {
        Map<String, String> params = new HashMap<String, String>();
        // lx "1" maps to type 2, and any other value, including the empty default, maps to type 3.
        if("1".equals(lx)){
            params.put("type", "2");
        }else {
            params.put("type", "3");
        }
        params.put("page", String.valueOf(page));
        params.put("pageSize", pageSize);

        httpRequst("zxft_list", params, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                System.out.println(msg.obj.toString());
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());

                    Gson gson = new Gson();

                    pagecount = jsonObject.getInt("Pagecount");
                    // Zero pages means no records: both loaders are closed, the list is hidden,
                    // the tips view is shown, and the method returns before rows is read.
                    if (pagecount == 0) {
                        ptrClassicFrameLayout.refreshComplete();
                        ptrClassicFrameLayout.loadMoreComplete(true);
                        llWsft.setVisibility(View.GONE);
                        llTips.setVisibility(View.VISIBLE);
                        return;
                    }
                    llWsft.setVisibility(View.VISIBLE);
                    llTips.setVisibility(View.GONE);

                    // rows is a JSON array string. A TypeToken is used because the target
                    // List<Wsftxx> is generic.
                    List<Wsftxx> changqiLvSongLiDetail = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<Wsftxx>>() {
                    }.getType());

                    setList(changqiLvSongLiDetail);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ptrClassicFrameLayout.refreshComplete();
                    ptrClassicFrameLayout.loadMoreComplete(true);
                }
                break;
            case 147:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());

                    String flag = jsonObject.getString("flag");
                    // Only an explicit "false" flag sends the user to CheckIdActivity and closes
                    // this screen; a missing flag throws and is only printed.
                    if ("false".equals(flag)) {
                        Intent intent = new Intent(WsftActivity.this, CheckIdActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 123:
                String jsonString = msg.obj.toString();
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    System.out.println(msg.obj.toString());
                    String roomUrl = jsonObject.getString("roomUrl");
                    Intent intent = new Intent(WsftActivity.this,WsftQQWebViewActivity.class);
                    intent.putExtra("url",roomUrl);
                    intent.putExtra("title","在线法庭");
                    startActivity(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 124:
                String jsonString1 = msg.obj.toString();
                try {
                    JSONObject jsonObject = new JSONObject(jsonString1);
                    // roomUrl is read only when flag is "true"; it is kept in url and passed on to
                    // WstsActivity.
                    if("true".equals(jsonObject.getString("flag"))){
                        url = jsonObject.getString("roomUrl");
                        Intent intent = new Intent(WsftActivity.this,WstsActivity.class);
                        intent.putExtra("url",url);
                        startActivity(intent);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }
    /**
     * With no adapter yet, the list is filled and a new adapter is set. On a refresh the list is
     * replaced and a new adapter is built over it. On load-more the new rows are appended and the
     * existing adapter is notified.
     */
    private void setList(List<Wsftxx> data) {
        if (adapter != null) {
            if (isshuax) {
                bmxtSaJbxxArrayList.clear();
                bmxtSaJbxxArrayList.addAll(data);
                ptrClassicFrameLayout.refreshComplete();
                ptrClassicFrameLayout.loadMoreComplete(true);
                this.adapter = new WsftAdapter(bmxtSaJbxxArrayList, this);
                lvWsft.setAdapter(adapter);
            } else {
                bmxtSaJbxxArrayList.addAll(data);
                this.adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            bmxtSaJbxxArrayList.clear();
            bmxtSaJbxxArrayList.addAll(data);
            ptrClassicFrameLayout.refreshComplete();
            this.adapter = new WsftAdapter(bmxtSaJbxxArrayList, this);
            lvWsft.setAdapter(adapter);
        }
        // The listener is attached again on every call because a refresh may have swapped in a new
        // adapter. Each row action reads the record's jlid at the clicked position.
        adapter.setOnWsftListListener((id, position) -> {
            if (id == R.id.llTsbl) {
                Intent intent = new Intent(WsftActivity.this, WsftPdfShowActivity.class);
                intent.putExtra("id", bmxtSaJbxxArrayList.get(position).getJlid());
                startActivity(intent);
            }
            if (id == R.id.llSdhz) {
                Intent intent = new Intent(WsftActivity.this, WsftSdhzPdfShowActivity.class);
                intent.putExtra("id", bmxtSaJbxxArrayList.get(position).getJlid());
                startActivity(intent);
            }
            // Joining a session first asks the server for the link; the reply is handled under
            // code 124.
            if (id == R.id.llJrts) {
                jlid = bmxtSaJbxxArrayList.get(position).getJlid();
                getZxftUrl(jlid);
            }
        });
    }

    /**
     * Requests the join link for one record; its reply goes to httpResponse case 124.
     */
    private void getZxftUrl(String jlid) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("jlid", jlid);

        httpRequst("zxft_ajxx_url", params, 124);
    }
    private void getRoom(String jlid, String alias) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("jlid", jlid);
        params.put("type", "2");
        params.put("alias", alias);

        httpRequst("zxft_room", params, 123);
    }

    private void initViews() {
        // The identity check goes out before the first list request, and each reply is handled on
        // its own code when it arrives.
        checkIdFirst();

        SharedPreferences sharedPreferences = getSharedPreferences("courtInfo", Context.MODE_PRIVATE);

        lx = sharedPreferences.getString("lx", "");
        if("1".equals(lx)){
            userType = "1";
        }else {
            userType = "3";
        }
        zjhm = sharedPreferences.getString("zjhm", "");
        ptrClassicFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrClassicFrameLayout);
        lvWsft = (ListView) findViewById(R.id.lvWsft);
        llSearch = (LinearLayout) findViewById(R.id.search);
        llBack = (LinearLayout) findViewById(R.id.back);
        llTips = (LinearLayout) findViewById(R.id.llTips);
        llWsft = (LinearLayout) findViewById(R.id.llWsft);
        llSearch.setVisibility(View.INVISIBLE);
        llSearch.setOnClickListener(view -> showSearchWindow());
        llBack.setOnClickListener(v -> finish());
        getWsft();
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at page 1 and marks the reply as a replacement.
                page = 1;
                getWsft();
                isshuax = true;
            }
        });

        // With pagecount 3, successive loads request pages 2 and 3. At page 3 the test 3 < 3
        // fails, and loadMoreComplete(false) tells the layout there is nothing more to load.
        ptrClassicFrameLayout.setOnLoadMoreListener(() -> {
            if (page < pagecount) {
                page++;
                getWsft();
                isshuax = false;
            } else {
                ptrClassicFrameLayout.loadMoreComplete(false);
            }
        });
    }

    private void checkIdFirst() {
        Map<String, String> params = null;
        params = new HashMap<String, String>();
        httpRequst("validate_zjhm", params, 147);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The refresh is posted 100 ms after every resume, including the first one after onCreate,
        // so the list is fetched again whenever the screen comes back to the front.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 100);
    }

    private void showSearchWindow() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        // The panel takes 80% of the screen width; on a 1080-pixel-wide screen that is 864 pixels,
        // at full height.
        int width = (int) (dm.widthPixels * 0.8);
        popupWindow = new PopupWindow(width, WindowManager.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this).inflate(R.layout.window_wsft_search_list, null);
        popupWindow.setContentView(view);

        tvDkt = view.findViewById(R.id.tvDkt);
        tvYkt = view.findViewById(R.id.tvYkt);
        tvKtrq = view.findViewById(R.id.tvKtrq);
        tvAhqc = view.findViewById(R.id.tvAhqc);
        etDyyg = view.findViewById(R.id.etDyyg);
        etDybg = view.findViewById(R.id.etDybg);
        cancel = view.findViewById(R.id.cancel);
        tvDkt.setOnClickListener(onClickListener);
        tvYkt.setOnClickListener(onClickListener);
        tvKtrq.setOnClickListener(onClickListener);
        tvAhqc.setOnClickListener(onClickListener);

        // Focusable lets the popup take key input. Its dismissal brings the window alpha back to
        // 1.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The panel is shown against the right edge of the decor view, and the rest of the window
        // is dimmed to 0.4.
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.RIGHT, 0, 0);
        backgroundAlpha(0.4f);

    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.tvDkt) {
            }
            if (view.getId() == R.id.tvYkt) {
            }
            if (view.getId() == R.id.tvAhqc) {
            }
            if (view.getId() == R.id.cancel) {
                popupWindow.dismiss();
            }
        }
    };
    /**
     * Changes the alpha of the whole activity window: 0.4 while the search panel is open and 1
     * once it is dismissed.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }
}
