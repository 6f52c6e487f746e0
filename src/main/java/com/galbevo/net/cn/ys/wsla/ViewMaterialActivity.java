/*
 * Lets the user browse the material images of one case, identified by the "ajbs" extra, through a
 * two-level directory picker. Tapping the filter row requests the top-level directories (code 520)
 * and opens a popup whose grid and list both show them. Picking a grid item loads that item's
 * children (code 521) into the same list. Picking a list row stores its id, closes the popup and
 * requests the first 20 images (code 111). httpResponse refills the shared lists before adapters
 * are rebuilt, and tapping an image opens a full-screen pager over those records.
 */
package com.galbevo.net.cn.ys.wsla;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.model.BmxtDaglAjstws;
import com.galbevo.net.cn.ys.model.Clsc;
import com.galbevo.net.cn.ys.wsla.adapter.ClscListAdapter;
import com.galbevo.net.cn.ys.wsla.adapter.ViewListAdapterNew;
import com.galbevo.net.cn.ys.wsla.adapter.WslaClscGridAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewMaterialActivity extends BaseActivity {
    private LinearLayout llShaixuan;
    private LinearLayout llExit;
    private ListView lvClck;
    private String ajbs;
    /**
     * Top-level directories from the 520 reply; the popup grid and the popup's initial list both
     * read it, so it must be filled before showSearchWindow runs.
     */
    private List<Clsc> clscList = new ArrayList<Clsc>();
    /**
     * Kept as a field because the row handler installed by the 521 reply dismisses it later.
     */
    private PopupWindow popupWindow;
    /**
     * Children of the directory chosen in the grid, filled by the 521 reply and shown in the popup
     * list in place of clscList.
     */
    private List<Clsc> clscListSon = new ArrayList<Clsc>();
    private GridView gridView;
    private ListView listView;
    /**
     * Directory whose images are requested; either list click handler sets it just before
     * listClNew reads it.
     */
    private String clscListSonId;
    private RollPagerView mRollViewPager;
    private TextView tvSelected;
    /**
     * Image records from the 111 reply; both the list adapter and the pager read this same list,
     * and the pager's page count is its size.
     */
    private List<BmxtDaglAjstws> list = new ArrayList<BmxtDaglAjstws>();
    private ViewListAdapterNew adapterNew;
    /**
     * Top-level directory picked in the grid, sent by getClMenuList as the parent for the child
     * query.
     */
    private String parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_material);
        // Case identifier sent with each of the three list requests made from this screen.
        ajbs = getIntent().getStringExtra("ajbs");
        llShaixuan = findViewById(R.id.llShaixuan);
        lvClck = findViewById(R.id.lvClck);
        llExit = findViewById(R.id.llExit);
        llShaixuan.setOnClickListener(view -> {
            getClMenu();
        });
        llExit.setOnClickListener(view -> {
            finish();
        });
    }

    private void getClMenu() {
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        // A null parentId asks for the top level, and code 520 routes the reply to the branch that
        // opens the picker.
        map.put("parentId", null);
        httpRequst("wsla_stwj_list", map, 520);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        int what = msg.what;
        // Each branch matches the code given to httpRequst. Directory lists sit under "data" and
        // image lists under "rows".
        if (what == 520) {

            JSONObject json = null;
            try {
                json = new JSONObject(msg.obj.toString());

                List<Clsc> list = new Gson().fromJson(json.getString("data"), new TypeToken<List<Clsc>>() {
                }.getType());
                // Cleared only after parsing succeeds, so a JSONException leaves the previous
                // directories in place.
                this.clscList.clear();
                this.clscList.addAll(list);
                // With no directories, no popup opens and the tap has no visible effect.
                if (clscList.size() > 0) {
                    showSearchWindow();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (what == 111) {
            JSONObject json = null;
            try {
                json = new JSONObject(msg.obj.toString());

                List<BmxtDaglAjstws> list = new Gson().fromJson(json.getString("rows"), new TypeToken<List<BmxtDaglAjstws>>() {
                }.getType());
                // Refilled in place rather than replaced, because the pager adapter reads this
                // list.
                this.list.clear();
                this.list.addAll(list);
                // The adapter is rebuilt on every reply, so the click handler attaches to the
                // fresh adapter.
                initListView();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (what == 521) {
            JSONObject json = null;
            try {
                json = new JSONObject(msg.obj.toString());
                List<Clsc> list = new Gson().fromJson(json.getString("data"), new TypeToken<List<Clsc>>() {
                }.getType());
                this.clscListSon.clear();
                this.clscListSon.addAll(list);
                ClscListAdapter adapter = new ClscListAdapter(clscListSon, ViewMaterialActivity.this);
                // listView only exists once showSearchWindow has run, and a 521 request can only
                // come from a grid inside that popup.
                listView.setAdapter(adapter);
                // This replaces the handler set in showSearchWindow, so rows now index into
                // clscListSon rather than clscList.
                listView.setOnItemClickListener((adapterView, view, i, l) -> {
                    clscListSonId = clscListSon.get(i).getId();
                    popupWindow.dismiss();
                    // The indefinite snackbar keeps the chosen subdirectory's title on screen
                    // until the user taps the action.
                    Snackbar snackbar = Snackbar.make(llShaixuan, clscListSon.get(i).getBt(), Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("知道了", view1 -> {
                    });
                    snackbar.show();
                    listClNew();
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 初始化图片列表
     */
    private void initListView() {
        adapterNew = new ViewListAdapterNew(list, this);
        lvClck.setAdapter(adapterNew);
        // Only taps on the picture view open the preview; other view ids are ignored.
        adapterNew.setOnClickItem((viewId, position) -> {
            if (viewId == R.id.ivPic) {
                View popupWindowView = getLayoutInflater().inflate(R.layout.yulantupian, null);

                // Each tap builds a new full-screen window, which is focusable and closes on an
                // outside touch.
                PopupWindow window = new PopupWindow(popupWindowView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                mRollViewPager = (RollPagerView) popupWindowView.findViewById(R.id.roll_view_pager);
                mRollViewPager.setAdapter(new TestNormalAdapter());

                // The pager starts on the tapped row; for example, position 3 opens the fourth
                // image.
                mRollViewPager.getViewPager().setCurrentItem(Integer.parseInt(position + ""));

                window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.update();
                window.showAtLocation(popupWindowView, Gravity.CENTER, 0, 0);
            }

        });
    }

    /**
     * Asks for page 1 with up to 20 images in directory clscListSonId, passing orderType "0"; the
     * reply goes to branch 111.
     */
    private void listClNew() {
        Map<String, String> map = new HashMap<>();
        map.put("mlid", clscListSonId);
        map.put("ajbs", ajbs);
        map.put("page", "1");
        map.put("pagesize", "20");
        map.put("orderType", "0");
        httpRequst("wsla_clsc_list", map, 111);
    }

    /**
     * Sets the opacity of the whole activity window: 0.4 while the picker is shown, and back to 1
     * when it is dismissed.
     */
    public void backgroundAlpha(float f) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = f;
        getWindow().setAttributes(lp);
    }

    /**
     * Builds a new picker each time a non-empty 520 reply arrives, sized to 60% of the screen in
     * each direction; for example, 1080x1920 pixels gives 648x1152.
     */
    private void showSearchWindow() {
        DisplayMetrics pxMetrics = getResources().getDisplayMetrics();
        // 屏幕宽度（像素）
        int width = pxMetrics.widthPixels;
        float density = pxMetrics.density;      //屏幕像素比例

        // 屏幕高度（像素）
        int height = pxMetrics.heightPixels;
        int width1 = (int) (width * 0.6);
        int height1 = (int) (height * 0.6);
        popupWindow = new PopupWindow(width1, height1);

        View rootView = LayoutInflater.from(ViewMaterialActivity.this).inflate(R.layout.window_clsc_search_list, null);
        popupWindow.setContentView(rootView);
        gridView = rootView.findViewById(R.id.gridView);
        listView = rootView.findViewById(R.id.listView);
        tvSelected = rootView.findViewById(R.id.tvSelected);

        popupWindow.setFocusable(true);
        // However the popup is dismissed, full opacity is restored, undoing the dimming applied
        // right after it is shown.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        popupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.4f);

        WslaClscGridAdapter gridAdapter = new WslaClscGridAdapter(clscList, ViewMaterialActivity.this);
        gridView.setAdapter(gridAdapter);
        // A tap on a grid item's text only records the choice and fetches its children; the popup
        // stays open so a row can be picked from the list.
        gridAdapter.setOnclikItemAdapter(new WslaClscGridAdapter.OnclickItem() {
            @Override
            public void onclick(int viewId, int position, TextView textView) {
                if (viewId == R.id.text) {
                    tvSelected.setText("当前选择目录：" + clscList.get(position).getBt());
                    parentId = clscList.get(position).getId();
                    getClMenuList();
                }

            }
        });
        // Until a grid choice is made, the list shows the same top-level directories, so one can
        // be picked directly.
        tvSelected.setText("请选择目录：");
        ClscListAdapter adapter = new ClscListAdapter(clscList, ViewMaterialActivity.this);
        listView.setAdapter(adapter);

        // This handler indexes clscList; a later 521 reply swaps both the adapter and the handler
        // over to clscListSon.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            clscListSonId = clscList.get(i).getId();
            popupWindow.dismiss();
            listClNew();
        });
    }

    private void getClMenuList() {
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        map.put("parentId", parentId);
        httpRequst("wsla_stwj_list", map, 521);
    }

    /**
     * Each page is built from the record at that position in list: the URL is assembled from its
     * jlid and type "1", and Glide loads the image, scaled to fit inside the page.
     */
    private class TestNormalAdapter extends StaticPagerAdapter {

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_CENTER);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Map<String, String> map = new HashMap<>();
            map.put("jlid", list.get(position).getJlid());
            System.out.println(position + "===");
            map.put("type", "1");
            String url = MyHttpDataHelp.Assemblyurl(ViewMaterialActivity.this, MyHttpDataHelp.httpImageUrl, "wsla_clsc_getfile", map);
            System.out.println("图片地址：" + url);
            Glide.with(container.getContext()).load(url).into(view);
            return view;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
