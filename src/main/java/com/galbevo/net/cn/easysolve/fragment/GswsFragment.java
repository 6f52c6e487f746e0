/*
 * Shows a list of Tjbl records filtered by one of two tabs, and opens a PDF viewer for the tapped
 * row. Creating the view binds the widgets and sends the first request with status "1". Each tab
 * click stores a new status in dyzt, sends a new request and recolours the tab labels. The reply
 * arrives in httpResponse under request code 111, where the JSON "rows" array is parsed with Gson
 * into tjblArrayList and setList rebinds the ListView.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.TjblAdapter;
import com.galbevo.net.cn.easysolve.avtivity.GswsPdfShowActivity;
import com.galbevo.net.cn.easysolve.entity.Tjbl;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 裁判文书
 */
public class GswsFragment extends BaseFragment implements View.OnClickListener {
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private LinearLayout llDsd;
    private LinearLayout llYsd;
    private ImageView ivBack;
    private TextView tvDsd;
    private TextView tvYsd;
    /**
     * Holds the selected tab: "1" by default and for llDsd, "2" for llYsd.
     */
    private String dyzt="1";
    private View view;
    private ListView lvTjbl;
    /**
     * This list instance is never reassigned, only cleared and refilled. That way the adapter and
     * the item-click listener always index the same list.
     */
    private ArrayList<Tjbl> tjblArrayList=new ArrayList<Tjbl>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_gsws,null);
        fragmentManager=getActivity().getSupportFragmentManager();
        initViews();
        return view;
    }

    private void  initViews(){
        llDsd=(LinearLayout) view.findViewById(R.id.llDsd);
        llYsd=(LinearLayout) view.findViewById(R.id.llYsd);
        tvDsd=(TextView) view.findViewById(R.id.tvDsd);
        tvYsd=(TextView) view.findViewById(R.id.tvYsd);
        ivBack=(ImageView) view.findViewById(R.id.ivBack);
        lvTjbl=(ListView)view.findViewById(R.id.lvTjbl) ;
        llDsd.setOnClickListener(this);
        llYsd.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        getTjbl(dyzt);
    }

    private void getTjbl(String dyzt) {
        Map<String,Object> params=new HashMap<String, Object>();
        params.put("page", "1");
        // Only page 1 with a page size of 1000 is requested, and no further pages are fetched
        // here, so rows beyond the first 1000 are not loaded.
        params.put("pageSize", "1000");
        params.put("cpwsdyzt", dyzt);
        // The same status value is sent under both cpwsdyzt and cpwspath.
        params.put("cpwspath",dyzt);

        // Request code 111 must match the check in httpResponse. Replies under any other code skip
        // the parsing block.
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml","fybl_cpws_list",params,111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == 111) {
            try {
                // getString throws JSONException when "rows" is missing. That happens before
                // clear(), so the catch block clears the list instead.
                JSONObject jsonObject = new JSONObject(msg.obj.toString());
                Gson gson = new Gson();
                List<Tjbl> tjblList = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<Tjbl>>() {
                }.getType());
                tjblArrayList.clear();
                tjblArrayList.addAll(tjblList);
                setList();

            } catch (JSONException e) {
                e.printStackTrace();
                tjblArrayList.clear();
                setList();
            }
        }
    }

    /**
     * A new adapter and click listener are set on every call. This makes the ListView show the
     * current list after each reply, including an empty list after a JSONException.
     */
    private void setList(){
        TjblAdapter adapter = new TjblAdapter(tjblArrayList, getActivity());
        lvTjbl.setAdapter(adapter);
        lvTjbl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes tjblArrayList directly, so it relies on the adapter having been
                // given that same list.
                Intent intent = new Intent(getActivity(), GswsPdfShowActivity.class);
                intent.putExtra("id", tjblArrayList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.ivBack){
            transaction = fragmentManager.beginTransaction();
            // Back swaps the whole R.id.fragment container for a new TjyTjdlFragmet rather than
            // popping a back stack.
            transaction.replace(R.id.fragment, new TjyTjdlFragmet());
            transaction.commit();

        }

        // The three ifs are independent checks on the view id, and a click matches at most one of
        // them.
        if(v.getId()==R.id.llDsd) {
            dyzt="1";
            getTjbl(dyzt);
            // The selected tab's label turns red (#E71919) and the other turns black. The request
            // above is sent before the colours change, and the list itself changes only when
            // httpResponse handles the reply.
            tvDsd.setTextColor(Color.parseColor("#E71919"));
            tvYsd.setTextColor(Color.parseColor("#000000"));

        }
        if(v.getId()==R.id.llYsd) {
            dyzt="2";
            getTjbl(dyzt);
            tvYsd.setTextColor(Color.parseColor("#E71919"));
            tvDsd.setTextColor(Color.parseColor("#000000"));
        }
    }
}
