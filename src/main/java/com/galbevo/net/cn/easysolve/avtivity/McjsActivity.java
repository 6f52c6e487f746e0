/*
 * Shows a list of Mcjs items fetched from the server, filtered by the lx and jflx values passed in
 * the starting Intent, and lets the user refilter them from a side popup of Area categories. Both
 * server calls go through the inherited httpRequst with request codes 111 (items) and 222
 * (categories), and httpResponse switches on those codes to rebuild the list or the popup's menu.
 * The current jflx is shared state: it seeds the first load, is handed to the popup's adapter, and
 * is replaced when the user picks a category. Tapping an item opens McjsWebActivity with that
 * item's id.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.McjsAdapter;
import com.galbevo.net.cn.easysolve.adapter.SelectAdapter;
import com.galbevo.net.cn.easysolve.entity.Area;
import com.galbevo.net.cn.easysolve.entity.Mcjs;
import com.galbevo.net.cn.easysolve.util.SelectedNavItemTwo;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class McjsActivity extends BaseActivity {
    private ImageView ivSelect;
    private ImageView ivBack;
    private ListView listView;

    /**
     * Backs the item adapter and is cleared and refilled in place on each 111 reply, so the
     * position clicked in setList indexes the same data the adapter shows.
     */
    private List<Mcjs> mcjsList = new ArrayList<>();
    private String lx;
    private String jflx;

    McjsAdapter mcjsAdapter;

    private PopupWindow mPopWindow;
    private ListView lvType;
    /**
     * Category entries for the popup; index 0 is always the 全部 entry added in httpResponse, so
     * each server entry sits one position after its place in the reply.
     */
    private List<Area> areaList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hzjg_mcjs);
        initViews();
        // getStringExtra returns null when an extra is missing, and that null goes into the
        // request parameters as is.
        lx = getIntent().getStringExtra("lx");
        jflx = getIntent().getStringExtra("jflx");
        getMcjs(lx,jflx);
    }


    private void initViews() {
        listView = findViewById(R.id.listView);
        ivSelect = findViewById(R.id.ivSelect);
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow();
            }
        });
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Categories are requested again each time the popup opens; the reply is shown through lvType,
     * which this method assigns after sending the request.
     */
    private void  showPopupWindow(){
        getType();
        View contentView = LayoutInflater.from(this).inflate(R.layout.mcjs_shaixuan, null);
        // The popup is 800 px wide, its height -1 is MATCH_PARENT so it spans the screen height,
        // and true makes it focusable.
        mPopWindow = new PopupWindow(contentView,800,-1,true);
        mPopWindow.setContentView(contentView);
        lvType = contentView.findViewById(R.id.lvType);

        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_alzy, null);
        // Dims the activity while the popup is open; the dismiss listener sets alpha back to 1 so
        // the dimming ends with the popup.
        setBackgroundAlpha(this, 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                if (McjsActivity.this !=null) {
                    setBackgroundAlpha(McjsActivity.this, 1f);
                }
            }
        });
        // Gravity.RIGHT with zero offsets places the 800 px panel against the right edge of the
        // screen.
        mPopWindow.showAtLocation(rootView, Gravity.RIGHT, 0, 0);
    }


    private void getType(){
        Map<String,String> params = new HashMap<>();
        params.put("lx", lx);
        params.put("page","1");
        // Page 1 with pageSize 5000 asks for the whole set in one request instead of paging.
        params.put("pageSize","5000");
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "news_list_group", params, 222);
    }

    /**
     * The comparison with 1 is exact: only 1f clears FLAG_DIM_BEHIND, while any other value, such
     * as 0.5f, sets it along with the new alpha.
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

    private void getMcjs(String lx, String jflx){
        Map<String,String> params = new HashMap<>();
        params.put("lx", lx);
        params.put("jflx", jflx);
        params.put("page","1");
        params.put("pageSize","5000");
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "news_list", params, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what){
            case 111:
                try {
                    JSONObject j = new JSONObject(msg.obj.toString());
                    // The reply must be a JSON object whose rows field holds an array; a missing
                    // rows throws JSONException, which is only logged and leaves the previous list
                    // on screen.
                    List<Mcjs> list = new Gson().fromJson(j.getString("rows"),new TypeToken<List<Mcjs>>(){}.getType());
                    mcjsList.clear();
                    mcjsList.addAll(list);
                    setList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 222:
                try {
                    JSONObject j = new JSONObject(msg.obj.toString());
                    List<Area> list = new Gson().fromJson(j.getString("rows"),new TypeToken<List<Area>>(){}.getType());
                    areaList.clear();
                    // The 全部 entry has an empty dm, so choosing position 0 reloads with jflx set
                    // to empty, while position 3 uses the third category from the server.
                    Area area = new Area();
                    area.setDmms("全部");
                    area.setDm("");
                    areaList.add(area);
                    areaList.addAll(list);
                    setTypeList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void setTypeList(){
        // The current jflx is passed in so the adapter receives the category the list is filtered
        // by.
        SelectAdapter adapter = new SelectAdapter(areaList, this, 2, jflx);
        lvType.setAdapter(adapter);
        lvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                // Stores the tapped position in SelectedNavItemTwo and redraws the menu; jflx
                // takes the same dm only after the reload request has been sent with it.
                SelectedNavItemTwo.setSlectedNavItem(p);
                adapter.notifyDataSetChanged();
                getMcjs(lx,areaList.get(p).getDm());
                jflx = areaList.get(p).getDm();
                mPopWindow.dismiss();
            }
        });
    }

    private void setList() {
        // A new adapter is built on every 111 reply, each wrapping the same mcjsList instance.
        mcjsAdapter = new McjsAdapter(mcjsList,this);
        listView.setAdapter(mcjsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                Intent intent = new Intent(McjsActivity.this,McjsWebActivity.class);
                intent.putExtra("id",mcjsList.get(p).getId());
                startActivity(intent);
            }
        });
    }
}
