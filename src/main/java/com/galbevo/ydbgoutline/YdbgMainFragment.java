/*
 * Builds the Ydbg home page: a horizontal title bar and a vertical menu list kept in step inside a
 * HeaderScrollView, plus count badges. onCreateView records the display size, finds the views,
 * then sends the title request. Its reply, handled in httpResponse under code 111, replaces list
 * and calls setList to attach adapters to both lists. httpResponse switches on Message.what, and
 * each case number equals the last argument that the matching request method passes to httpRequst.
 * The count helpers fill badges and the news request collects image URLs.
 */
package com.galbevo.ydbgoutline;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.ycsqydbg.activity.YcsqListActivity;
import com.galbevo.ycsqydbg.util.ConfigUtil;
import com.galbevo.ydbgoutline.adapter.MainMeunAdapter;
import com.galbevo.ydbgoutline.adapter.MainTitleAdapter;
import com.galbevo.ydbgoutline.model.ActivityTitleModle;
import cn.net.galbevo.myapplication.ydbasp.domain.NewsRows;
import cn.net.galbevo.myapplication.ydbasp.domain.NewsRowsResponse;
import com.galbevo.ydbgoutline.util.CommonUtils;
import com.galbevo.ydbgoutline.util.HeaderScrollHelper;
import com.galbevo.ydbgoutline.util.HeaderScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YdbgMainFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer, View.OnClickListener {
    private View view;
    private RecyclerView recyclerView;
    private RecyclerView recyclerView2;
    private HeaderScrollView scrollView;

    int width;
    int height;
    float density;
    private boolean isSvToBottom = false; // scrollView滑动到底部
    private final static int FLING_MIN_DISTANCE = 50; // 最小滑动距离
    private final static int GESTURE_Y_SLIDE_UP = 2; // 手指向上滑动
    /**
     * Filled from the code 33 reply. It is cleared first so a repeated reply does not keep old
     * URLs.
     */
    private List<String> newsImageUrl = new ArrayList<>();
    /**
     * Shared by the title and menu adapters. Each 111 reply swaps it for a new object, so adapters
     * made earlier keep the old list.
     */
    List<ActivityTitleModle> list = new ArrayList<>();
    private LinearLayout linearLayout;
    TextView jryhnumTextview;
    private final static int GESTURE_Y_SLIDE_DOWN = 1; // 手指向下滑动
    TextView kqnumTextView;
    int index;

    TextView dbnumTextView;
    TextView ggnumTextView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ydbg_main, null);
        WindowManager wm = getActivity().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        density = dm.density;
        // initview must run before initdata. The 111 response calls setList(), which uses
        // recyclerView and recyclerView2.
        initview();
        initdata();
        view.findViewById(R.id.llLinshi).setOnClickListener(view1 -> {
            Intent intent = new Intent(getContext(), YcsqListActivity.class);
            startActivity(intent);
        });
        return view;
    }

    /**
     * Asks for ydbg_getHyglCount like gethycount does, but under code 147, so the reply lands on
     * kqnumTextView instead of jryhnumTextview.
     */
    private  void getkqcount(){
        Map<String, String> params = new HashMap<String, String>();
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, "ydbg_getHyglCount", params, 147);
    }

    /**
     * Uses the httpRequst overload without a URL and sends tj=1; the reply is read under code 33.
     */
    private void getTjNews() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tj", "1");
        httpRequst("getNewsList", params, 33);
    }

    private void initdata() {
        HashMap<String, String> params = new HashMap<String, String>();
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, "ydbg_app_title", params, 111);
    }

    private  void gethycount(){
        HashMap<String, String> params = new HashMap<String, String>();
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, "ydbg_getHyglCount", params, 123);
    }


    /**
     * Sends xtlx=oa with the count query; the reply under code 124 fills dbnumTextView, while
     * getggcount's reply under 125 fills ggnumTextView.
     */
    private  void getdbcount(){
        Map<String, String> params = new HashMap<String, String>();
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        params.put("xtlx", "oa");
        httpRequst(url, "ydbg_getCurrentUserDbCount", params, 124);
    }
    private  void getggcount(){
        HashMap<String, String> params = new HashMap<String, String>();
        String url = ConfigUtil.ydbgurl + "/request.shtml";
        httpRequst(url, "ydbg_getGgxxCount", params, 125);
    }

    private void initview() {
        linearLayout = (LinearLayout) view.findViewById(R.id.linearlayout);
        scrollView = (HeaderScrollView) view.findViewById(R.id.scrollView);
        // Registers this fragment as the scroll view's container, and the scroll view then asks
        // getScrollableView for recyclerView2.
        scrollView.setCurrentScrollableContainer(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.title);
        recyclerView2 = (RecyclerView) view.findViewById(R.id.list);
    }

    /**
     * Must run after initview has found both RecyclerViews and after list holds the titles. It
     * makes new layout managers and adapters on each call.
     */
    public void setList() {
        LinearLayoutManager titleLayoutManager = new LinearLayoutManager(getActivity());
        titleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(titleLayoutManager);
        MainTitleAdapter mainTitleAdapter = new MainTitleAdapter(getActivity(), list);
        recyclerView.setAdapter(mainTitleAdapter);

        // A title tap marks that title and moves the menu so the item at the same position sits at
        // the top. scrollToPositionWithOffset with offset 0 pins the item to the top edge instead
        // of just bringing it into view.
        mainTitleAdapter.setOnItemClickListener(new MainTitleAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                mainTitleAdapter.setselect(position);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView2.getLayoutManager());
                recyclerView2.scrollToPosition(position);
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView2.setLayoutManager(linearLayoutManager);
        recyclerView2.setLayoutManager(linearLayoutManager);
        // The menu height is the screen height minus the bar height minus 160 dp. For example, a
        // 1920 px screen, a 72 px bar and 160 dp converted to 480 px give a 1368 px menu.
        // MainMeunAdapter receives the same height.
        int menuHeight= com.galbevo.ydbgoutline.util.CommonUtils.getScreenHeight(getActivity())-com.galbevo.ydbgoutline.util.CommonUtils.getBarHeight(getActivity())- com.galbevo.ydbgoutline.util.CommonUtils.dp2px(getActivity(),160);
        recyclerView2.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, menuHeight));
        recyclerView2.setAdapter(new MainMeunAdapter(getActivity(), list, menuHeight));


        // View.setOnScrollChangeListener needs API 23, the first level above LOLLIPOP_MR1, and
        // fires on every scroll step. Older devices fall back to onScrollStateChanged, which fires
        // only when the scroll state changes, so there the title follows less closely.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            recyclerView2.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView2.getLayoutManager());
                // The first visible menu item decides which title is selected, and the title bar
                // scrolls to keep that title in view.
                mainTitleAdapter.setselect(layoutManager.findFirstVisibleItemPosition());
                recyclerView.scrollToPosition(layoutManager.findFirstVisibleItemPosition());
            });
        } else {
            recyclerView2.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView2.getLayoutManager());
                    mainTitleAdapter.setselect(layoutManager.findFirstVisibleItemPosition());
                    // The parameter named recyclerView shadows the field, so the title bar is
                    // reached through YdbgMainFragment.this.
                    YdbgMainFragment.this.recyclerView.scrollToPosition(layoutManager.findFirstVisibleItemPosition());
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }
    }
    @Override
    public void httpResponse(Message ret) {
        // Each case parses the reply text in ret.obj as JSON. The badge cases print and swallow
        // any exception, which leaves the badge as it was.
        switch (ret.what) {
            case 124:
                try {
                    JSONObject jsonObject = new JSONObject(ret.obj.toString());
                    String json = jsonObject.getString("data");
                    // Badge rule shared by codes 123, 124, 125 and 147: data "0" hides the badge,
                    // and any other string is shown as it is. For example, "5" makes the badge
                    // visible with the text 5.
                    if ("0".equals(json)) {
                        dbnumTextView.setVisibility(View.GONE);
                    } else {
                        dbnumTextView.setVisibility(View.VISIBLE);
                        dbnumTextView.setText(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 125:
                try {
                    JSONObject jsonObject = new JSONObject(ret.obj.toString());
                    String json = jsonObject.getString("data");
                    if ("0".equals(json)) {
                        ggnumTextView.setVisibility(View.GONE);
                    } else {
                        ggnumTextView.setVisibility(View.VISIBLE);
                        ggnumTextView.setText(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 123:
                try {
                    JSONObject jsonObject = new JSONObject(ret.obj.toString());
                    String json = jsonObject.getString("data");
                    if ("0".equals(json)) {
                        jryhnumTextview.setVisibility(View.GONE);
                    } else {
                        jryhnumTextview.setVisibility(View.VISIBLE);
                        jryhnumTextview.setText(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 33:
                try {

                    JSONObject jsonObject = new JSONObject(ret.obj.toString());
                    // The ydbaKey field is read as a string and parsed again by Gson into a
                    // NewsRowsResponse.
                    String json = jsonObject.getString("ydbaKey");
                    Gson gson = new Gson();

                    newsImageUrl.clear();
                    NewsRowsResponse newsRowsResponse = gson.fromJson(json, NewsRowsResponse.class);
                    // Collects one image URL per row, in row order; the cast reads each row as
                    // NewsRows.
                    for (int i = 0; i < newsRowsResponse.getRows().size(); i++) {
                        newsImageUrl.add(((NewsRows) newsRowsResponse.getRows().get(i)).getImageurl());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 147:
                try {
                    JSONObject jsonObject = new JSONObject(ret.obj.toString());
                    String json = jsonObject.getString("data");
                    if ("0".equals(json)) {
                        kqnumTextView.setVisibility(View.GONE);
                    } else {
                        kqnumTextView.setVisibility(View.VISIBLE);
                        kqnumTextView.setText(json);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 111:
                try {
                    // The list field of the reply is read as text, and Gson turns it into
                    // ActivityTitleModle objects.
                    JSONObject jsonObject = new JSONObject(ret.obj.toString());
                    String json = jsonObject.getString("list");
                    Gson gson = new Gson();
                    // list is replaced, not filled in place. setList() then builds new adapters
                    // around the new object.
                    list = gson.fromJson(json, new TypeToken<List<ActivityTitleModle>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This call sits outside the try, so setList runs even when parsing fails, and
                // then it uses the previous list.
                setList();
                break;
        }
    }

    /**
     * Returns the menu list to the HeaderScrollView that initview registered this fragment with.
     */
    @Override
    public View getScrollableView() {
        return recyclerView2;
    }

    @Override
    public void onClick(View v) {
    }
}
