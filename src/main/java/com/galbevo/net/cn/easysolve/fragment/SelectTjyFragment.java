/*
 * Lets the user pick a mediator for the case stored under SelectTjyAjbs, and optionally narrow the
 * list by area. On creation it shows a loading dialog and sends two requests: the full user list
 * (reply 111) and the top-level areas (reply 222). The filter button opens a side popup with an
 * area grid. Tapping an area requests its sub-areas (333). Tapping a sub-area requests the user
 * list again for that area code and the stored jflx; that reply also arrives as 111 and replaces
 * the rows. Tapping a row's select button opens SelectTjyWebActivity with the case id and the
 * chosen user.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.AreaAdapter;
import com.galbevo.net.cn.easysolve.adapter.SelectTjyAdapter;
import com.galbevo.net.cn.easysolve.avtivity.AlzyActivity;
import com.galbevo.net.cn.easysolve.avtivity.SelectTjyWebActivity;
import com.galbevo.net.cn.easysolve.entity.Area;
import com.galbevo.net.cn.easysolve.entity.Tjy;
import com.galbevo.net.cn.easysolve.util.SelectedNavItem;
import com.elroren.excutecase.util.WeiboDialogUtils;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectTjyFragment extends BaseFragment {

    private ImageView ivBack;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private ListView lvSelectTjy;
    private TextView ivShaiXuan;
    private TextView tvBig,tvSmall;
    private PopupWindow mPopWindow;
    private RecyclerView rvBig, rvSmall;
    /**
     * Backs the main list. Each 111 reply clears and refills this same instance, so the row click
     * handler reads the latest result by position.
     */
    private List<Tjy> tjyList = new ArrayList<>();
    /**
     * Top-level areas: a placeholder entry named 全部 sits at index 0, followed by the server rows,
     * so server row k sits at adapter position k + 1.
     */
    private List<Area> areaList = new ArrayList<>();
    /**
     * Sub-areas of the last tapped top-level area, built the same way with 全部 at index 0.
     */
    private List<Area> smallAreaList = new ArrayList<>();
    private String ajbs,uid,name;
    private String id_2;
    /**
     * Source filter read from the Jflx preferences, or an empty string if it was never saved; it
     * is sent as scly when the list is filtered by sub-area.
     */
    private String jflx;
    private Dialog mWeiboDialog;

    private View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_select_tjy, null);
        fragmentManager = getActivity().getSupportFragmentManager();
        // Both preference reads default to an empty string; ajbs is later passed as the case id
        // extra to the web screen.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Jflx",Context.MODE_PRIVATE);
        jflx = sharedPreferences.getString("jflx","");
        SharedPreferences  sharedPreferences1 = getActivity().getSharedPreferences("SelectTjyAjbs",Context.MODE_PRIVATE);
        ajbs = sharedPreferences1.getString("ajbs","");
        // This dialog is closed when a 111 reply arrives, whether or not it parses.
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "加载中");
        // Views are bound before the requests are sent, because the 111 handler sets the adapter
        // on lvSelectTjy.
        initViews();
        getTjy();
        getArea();
        initViews();
        return view;
    }

    private void getArea() {
        Map<String,String > map = new HashMap<>();
        // Unlike getSmallArea, no sjid is sent; the reply is routed by tag 222 into areaList.
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml","area_code_list",map,222);
    }

    private void getTjy() {
        Map<String ,String > map = new HashMap<>();
        // Requests the unfiltered first page with a page size of 1000, so one request covers up to
        // 1000 users; the reply tag is 111.
        map.put("page","1");
        map.put("pageSize","1000");
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml","user_list",map,111);
    }

    private void initViews() {
        ivBack = (ImageView)view.findViewById(R.id.ivBack);
        lvSelectTjy = (ListView) view.findViewById(R.id.lvSelectTjy);
        ivShaiXuan = (TextView)view.findViewById(R.id.ivShaiXuan);
        ivShaiXuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new transaction is begun on each tap because a committed FragmentTransaction
                // cannot be committed again; TjdjFragment then takes the R.id.fragment container.
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fragment,new TjdjFragment());
                transaction.commit();
            }
        });

    }

    /**
     * Builds a new popup from pop_select_area on each call and fills its top-level grid from
     * areaList as it stands at that moment. It dims the activity to half opacity and shows the
     * popup at the right edge.
     */
    private void showPopupWindow() {
        View contentview = LayoutInflater.from(getActivity()).inflate(R.layout.pop_select_area, null);
        //最后面加true 焦点
        mPopWindow = new PopupWindow(contentview, 800, WindowManager.LayoutParams.MATCH_PARENT, true);
        //导入布局
        mPopWindow.setContentView(contentview);
        //布局控件
        tvBig = (TextView) contentview.findViewById(R.id.tvSelectBig);
        tvSmall = (TextView)contentview.findViewById(R.id.tvSelectSmall);
        // rvSmall and tvSmall are bound only here, and setSmallList uses them, so sub-area replies
        // can be shown only after the popup has been opened; getSmallArea is reachable only from
        // this grid.
        rvBig = (RecyclerView) contentview.findViewById(R.id.RvLieBiaoBig);
        rvSmall = (RecyclerView) contentview.findViewById(R.id.RvLieBiaoSmall);

        // Three columns per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(),3);
        rvBig.setLayoutManager(manager);
        AreaAdapter myAdapter = new AreaAdapter(areaList,getActivity());
        rvBig.setAdapter(myAdapter);
        myAdapter.setOnAreaListListener(new AreaAdapter.AreaListener() {
            @Override
            public void onClick(int id, int position) {
                switch (id) {
                    // Example: tapping position 2 shows the name of areaList.get(2), the second
                    // server row because 0 is 全部. It passes 2 to SelectedNavItem, redraws the grid
                    // and requests that area's sub-areas.
                    case R.id.tvArea:
                        tvBig.setText(areaList.get(position).getName());
                        SelectedNavItem.setSlectedNavItem(position);
                        myAdapter.notifyDataSetChanged();
                        getSmallArea(areaList.get(position).getId());
                        break;
                }
            }
        });

        View parent = LayoutInflater.from(getActivity()).inflate(R.layout.activity_alzy, null);
        // Dims the host activity to 0.5 while the popup is open; the dismiss listener below sets
        // it back to 1.
        AlzyActivity.setBackgroundAlpha(getActivity(), 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (SelectTjyFragment.this != null) {
                    //收起的时候 透明度变回来
                    AlzyActivity.setBackgroundAlpha(getActivity(), 1f);
                }
            }
        });
        mPopWindow.showAtLocation(parent, Gravity.RIGHT, 0, 0);

    }

    /**
     * Sends the tapped area's id as sjid; the reply is tagged 333 and rebuilds the sub-area grid.
     */
    private void getSmallArea(String id) {
        Map<String ,String > map = new HashMap<>();
        map.put("sjid",id);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml","area_code_list",map,333);
    }

    @Override
    public void httpResponse(Message message) {
        // Each reply is a JSON object whose rows field holds the list; message.what decides which
        // list it fills.
        super.httpResponse(message);

        switch (message.what){
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    String json = jsonObject.getString("rows");
                    List<Tjy> tjyList1 = new Gson().fromJson(json,new TypeToken<List<Tjy>>(){}.getType());
                    // Cleared and refilled in place rather than replaced, so a filtered reply
                    // overwrites the earlier full list.
                    tjyList.clear();
                    tjyList.addAll(tjyList1);
                    // Rebinds the list view and closes the loading dialog.
                    tjyList();
                } catch (JSONException e) {
                    e.printStackTrace();
                    WeiboDialogUtils.closeDialog(mWeiboDialog);
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    String json = jsonObject.getString("rows");
                    List<Area> areaList1 = new Gson().fromJson(json,new TypeToken<List<Area>>(){}.getType());
                    areaList.clear();
                    // The placeholder is added first, so it stays at index 0 after the server rows
                    // are appended; no id is set on it here.
                    Area area = new Area();
                    area.setName("全部");
                    areaList.add(area);
                    // No grid refresh happens here; the top-level grid reads areaList when the
                    // popup is next built.
                    areaList.addAll(areaList1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    String json = jsonObject.getString("rows");
                    List<Area> areaList1 = new Gson().fromJson(json,new TypeToken<List<Area>>(){}.getType());
                    smallAreaList.clear();
                    Area area = new Area();
                    area.setName("全部");
                    smallAreaList.add(area);
                    smallAreaList.addAll(areaList1);
                    // Unlike the 222 case, the sub-area grid is rebuilt right away.
                    setSmallList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Installs a new three-column adapter on rvSmall for each 333 reply, so the listener and the
     * data both refer to the current smallAreaList.
     */
    private void setSmallList() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(),3);
        rvSmall.setLayoutManager(manager);
        AreaAdapter myAdapter = new AreaAdapter(smallAreaList,getActivity());
        rvSmall.setAdapter(myAdapter);
        myAdapter.setOnAreaListListener(new AreaAdapter.AreaListener() {
            @Override
            public void onClick(int id, int position) {
                switch (id) {
                    case R.id.tvArea:
                        tvSmall.setText(smallAreaList.get(position).getName());
                        SelectedNavItem.setSlectedNavItem(position);
                        myAdapter.notifyDataSetChanged();
                        // Example: tapping position 1, the first server sub-area, sends its id as
                        // areaCode with the stored jflx; the resulting list replaces the main
                        // rows.
                        getNewList(smallAreaList.get(position).getId(),jflx);
                        break;
                }
            }
        });
    }

    /**
     * The jflx parameter shadows the field of the same name, and the caller passes that field.
     * Unlike getTjy, no page or pageSize is sent. The reply shares tag 111, so it is handled
     * exactly like the first load.
     */
    private void getNewList(String getId, String jflx) {
        Map<String ,String > map = new HashMap<>();
        map.put("areaCode",getId);
        map.put("scly",jflx);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml","user_list",map,111);
    }

    /**
     * Binds a new SelectTjyAdapter over tjyList for each 111 reply and ends the loading state
     * opened in onCreateView.
     */
    private void tjyList() {

        SelectTjyAdapter adapter = new SelectTjyAdapter(tjyList,getActivity());
        lvSelectTjy.setAdapter(adapter);
        adapter.setOnTjyListListener(new SelectTjyAdapter.SelectTjyListener() {
            @Override
            public void onClick(int id, int position) {
                switch (id) {
                    case R.id.tvSelect:

                        // The extras carry the case id from preferences under id, and the tapped
                        // user's id and login name under uid and name.
                        Intent intent = new Intent(getActivity(), SelectTjyWebActivity.class);
                        intent.putExtra("id", ajbs);
                        intent.putExtra("uid",tjyList.get(position).getId());
                        intent.putExtra("name",tjyList.get(position).getLoginname());
                        startActivity(intent);

                        break;
                }
            }
        });

        WeiboDialogUtils.closeDialog(mWeiboDialog);
    }
}
