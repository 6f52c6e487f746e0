/*
 * Shows a list of Tjbl records fetched from the server, split into two tabs, llDsd and llYsd,
 * which ask for status "1" and "2". initViews loads tab "1" through getTjbl, which sends the
 * "fybl_cpws_list" request through the inherited httpRequst with tag 111. httpResponse picks up
 * that tag, parses the "rows" array with Gson into tjblArrayList, and setList binds the list to
 * the ListView. Tapping a row opens TjblPdfShowActivity with that record's id and blhczt, and the
 * back icon replaces the R.id.fragment container with TjyTjdlFragmet.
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
import com.galbevo.net.cn.easysolve.avtivity.TjblPdfShowActivity;
import com.galbevo.net.cn.easysolve.entity.Tjbl;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TjblFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private LinearLayout llDsd, llYsd;
    private TextView tvDsd, tvYsd;
    private ImageView ivBack;
    private FragmentTransaction transaction;
    private FragmentManager fragmentManager;
    private ListView lvTjbl;
    /**
     * Status of the tab on screen: "1" for llDsd and "2" for llYsd. It is set in onClick next to
     * each reload.
     */
    private String dyzt="1";
    /**
     * One list instance is reused for every load, and row clicks index into it, so it must hold
     * exactly what the current adapter shows.
     */
    private ArrayList<Tjbl> tjblArrayList=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tjbl, null);
        fragmentManager = getActivity().getSupportFragmentManager();
        initViews();
        return view;
    }

    private void initViews() {
        llDsd = view.findViewById(R.id.llDsd);
        llYsd = view.findViewById(R.id.llYsd);
        tvDsd = view.findViewById(R.id.tvDsd);
        tvYsd = view.findViewById(R.id.tvYsd);
        ivBack = view.findViewById(R.id.ivBack);
        lvTjbl = view.findViewById(R.id.lvTjbl);

        llDsd.setOnClickListener(this);
        llYsd.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        getTjbl(dyzt);
    }

    private void getTjbl(String dyzt) {
        Map<String, String> requestParams = new HashMap<String, String>();
        // The request always asks for page 1 with a page size of 1000, so one request covers the
        // list and rows past the first 1000 are not fetched.
        requestParams.put("page", "1");
        requestParams.put("pageSize", "1000");
        requestParams.put("dyzt",dyzt);
        requestParams.put("blPath",dyzt);

        // The tag 111 is the value httpResponse checks in msg.what; replies with other tags get
        // only the base class handling.
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "fybl_cpws_list", requestParams, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        if (msg.what == 111) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(msg.obj.toString());
                // A reply without "rows" throws JSONException, and the list is then emptied.
                List<Tjbl> persons = new Gson().fromJson(jsonObject.getString("rows"), new TypeToken<List<Tjbl>>() {
                }.getType());
                // Clearing first makes a tab switch replace the rows instead of appending to them.
                tjblArrayList.clear();
                tjblArrayList.addAll(persons);
                setList();
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure the list is emptied and rebound, so the previous tab's rows
                // are not left on screen.
                tjblArrayList.clear();
                setList();
            }
        }
    }

    private void setList() {
        // A new adapter is built on every response rather than refreshing the old one, and the
        // click listener is set again along with it.
        TjblAdapter tjblAdapter=new TjblAdapter(tjblArrayList,getActivity());
        lvTjbl.setAdapter(tjblAdapter);

        lvTjbl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), TjblPdfShowActivity.class);
                // position is the row's index in tjblArrayList, the same list this adapter was
                // built from.
                intent.putExtra("id",tjblArrayList.get(position).getId());
                intent.putExtra("blhczt",tjblArrayList.get(position).getBlhczt());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Back leaves this screen for TjyTjdlFragmet through the activity's fragment manager.
        if (v.getId() == R.id.ivBack) {
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, new TjyTjdlFragmet());
            transaction.commit();
        }

        if (v.getId() == R.id.ivBack) {
            dyzt="1";
            getTjbl("1");
            tvDsd.setTextColor(Color.parseColor("#E71919"));
            tvYsd.setTextColor(Color.parseColor("#000000"));
        }

        if (v.getId() == R.id.llDsd) {
            dyzt="1";
            getTjbl("1");
            tvDsd.setTextColor(Color.parseColor("#E71919"));
            tvYsd.setTextColor(Color.parseColor("#000000"));
        }
        // Red (#E71919) marks the active tab label and black marks the other; each tab tap also
        // resends the request for that tab's status.
        if (v.getId() == R.id.llYsd) {
            dyzt="2";
            getTjbl("2");
            tvYsd.setTextColor(Color.parseColor("#E71919"));
            tvDsd.setTextColor(Color.parseColor("#000000"));
        }
    }
}
