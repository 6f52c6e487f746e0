/*
 * Shows a list of Tjsq records fetched from the server, filtered by one of five status tabs that
 * set bmxtUserClzt to "1" through "5" and reload. onCreateView binds the views and requests status
 * "1". httpResponse turns the reply into five badge counts and the shared tjsqList, and setList
 * rebuilds the adapter from that list. A delete tap sends a request whose reply (code 123)
 * triggers a reload with the current status. Row taps open a web activity or swap in an edit
 * fragment depending on the status; tvAdd and ivBack also swap the content of R.id.fragment.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.galbevo.net.cn.easysolve.adapter.TjsqAdapter;
import com.galbevo.net.cn.easysolve.avtivity.DshWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.ShtgWebActivity;
import com.galbevo.net.cn.easysolve.entity.Tjsq;
import com.galbevo.net.cn.easysolve.util.Util;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TjsqFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private FragmentTransaction transaction;
    /**
     * Taken from the hosting activity, so every transaction here replaces content in that
     * activity's R.id.fragment container.
     */
    private FragmentManager fragmentManager;
    private ListView lvTjsq;
    private TextView tvDtj,tvDsh,tvBsqrbty,tvShtg,tvShwtg,tvDtjNum,tvDshNum,tvBsqrbtyNum,
    tvShtgNum,tvShwtgNum;
    private LinearLayout tvAdd;
    private ImageView ivBack;
    /**
     * Current status filter. It is sent with each list request and read again at row-tap time and
     * on the 123 reload. It starts at "1", the value onCreateView requests first.
     */
    private String bmxtUserClzt = "1";
    /**
     * One list instance is shared with every adapter setList builds. It is cleared and refilled in
     * place, so click positions index the same rows the adapter shows.
     */
    private List<Tjsq> tjsqList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tjsq,null);
        fragmentManager = getActivity().getSupportFragmentManager();
        // Must run before getTjsq, because the response handler writes to the badge and list views
        // that initViews binds.
        initViews();
        getTjsq(bmxtUserClzt);
        return view;
    }

    //获取调解申请列表
    private void getTjsq(String clzt){
        Map<String, String> params = new HashMap<String, String>();
        // Asks for a single page of up to 5000 rows in one call; no later page is ever requested.
        params.put("page","1");
        params.put("pageSize","5000");
        params.put("bmxtUserClzt",clzt);
        // The last argument, 111, is the code httpResponse matches to route this reply to its
        // list-parsing case.
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "sqr_mediationInfo_list", params,111);
    }

    @Override
    public void httpResponse(Message msg) {
        // The base class handles the message first; the switch then acts only on the two request
        // codes this fragment sends.
        super.httpResponse(msg);
        switch (msg.what){
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();

                    // getString throws JSONException when a key is missing. The rest of the case
                    // is then skipped, so badges already updated stay updated while the list is
                    // emptied.
                    String dtj = jsonObject.getString("dtj");
                    String dsh = jsonObject.getString("dsh");
                    String bsqrbty = jsonObject.getString("bsqrbty");
                    String shtg = jsonObject.getString("shtg");
                    String shwtg = jsonObject.getString("shwtg");

                    // Each count is compared as text. Only the exact string "0" hides its badge;
                    // any other string is shown as it is. For example, dtj "3" makes tvDtjNum
                    // visible with the text "3", while "0" sets it to GONE.
                    if(dtj.equals("0")){
                        tvDtjNum.setVisibility(View.GONE);
                    }else {
                        tvDtjNum.setVisibility(View.VISIBLE);
                        tvDtjNum.setText(dtj);
                    }
                    if(dsh.equals("0")){
                        tvDshNum.setVisibility(View.GONE);
                    }else {
                        tvDshNum.setVisibility(View.VISIBLE);
                        tvDshNum.setText(dsh);
                    }
                    if(bsqrbty.equals("0")){
                        tvBsqrbtyNum.setVisibility(View.GONE);
                    }else {
                        tvBsqrbtyNum.setVisibility(View.VISIBLE);
                        tvBsqrbtyNum.setText(bsqrbty);
                    }
                    if(shtg.equals("0")){
                        tvShtgNum.setVisibility(View.GONE);
                    }else {
                        tvShtgNum.setVisibility(View.VISIBLE);
                        tvShtgNum.setText(shtg);
                    }
                    if(shwtg.equals("0")){
                        tvShwtgNum.setVisibility(View.GONE);
                    }else {
                        tvShwtgNum.setVisibility(View.VISIBLE);
                        tvShwtgNum.setText(shwtg);
                    }

                    // getString returns the rows array as JSON text. Gson then parses it into Tjsq
                    // objects using the generic type captured by the TypeToken subclass.
                    List<Tjsq> list = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<Tjsq>>() {}.getType());
                    // The list is cleared only after parsing succeeds, so the old rows stay in
                    // place until the new ones are ready.
                    tjsqList.clear();
                    tjsqList.addAll(list);
                    setList();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a JSON failure, the list is emptied and redrawn, so the screen never
                    // keeps rows from a previous filter.
                    tjsqList.clear();
                    setList();
                }
                break;
            // Reply to deleteTjsq. Its body is ignored; the list and badges are reloaded for the
            // current filter so the deleted row drops out.
            case 123:
                getTjsq(bmxtUserClzt);
                break;
        }
    }

    //根据id删除调解申请
    public void deleteTjsq(String id){
        Map<String, String> params = new HashMap<String, String>();
        params.put("id",id);
        // Code 123 routes the reply to the reload case in httpResponse, not to the list parser.
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "mediationInfo_delete", params,123);
    }

    private void setList(){
        // A fresh adapter is built on every refresh, but it wraps the same tjsqList instance.
        TjsqAdapter adapter = new TjsqAdapter(tjsqList,getActivity());
        adapter.setOnTjsqAdapterListener(new TjsqAdapter.OnTjsqAdapterListener() {
            @Override
            public void onClick(int position, int id) {
                // Only a tap on the row's imageView child deletes the row, and it does so right
                // away with that row's id. Other child ids are ignored.
                if(id == R.id.imageView){
                    deleteTjsq(tjsqList.get(position).getId());
                }
            }
        });
        lvTjsq.setAdapter(adapter);
        // The listener reads bmxtUserClzt when a row is tapped, so the branch follows the tab that
        // is currently selected.
        lvTjsq.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Status "3" opens ShtgWebActivity and "2" opens DshWebActivity, each with the row
                // id as the "id" extra. Statuses "1", "4" and "5" fall through to the edit
                // fragment.
                if(bmxtUserClzt.equals("3")){
                    Intent intent = new Intent(getActivity(),ShtgWebActivity.class);
                    intent.putExtra("id",tjsqList.get(i).getId());
                    startActivity(intent);
                }else if(bmxtUserClzt.equals("2")){
                    Intent intent = new Intent(getActivity(),DshWebActivity.class);
                    intent.putExtra("id",tjsqList.get(i).getId());
                    startActivity(intent);
                }else {
                    // The row id is written to the "Modify" preferences under "id". commit writes
                    // it synchronously, so it is stored before TjdjModifyFragment is created.
                    SharedPreferences preferences = getActivity().getSharedPreferences("Modify", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("id",tjsqList.get(i).getId());
                    editor.commit();
                    transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fragment, new TjdjModifyFragment());
                    transaction.commit();
                }
            }
        });
    }

    private void initViews(){
        tvDtj = (TextView) view.findViewById(R.id.tvDtj);
        tvDsh = (TextView) view.findViewById(R.id.tvDsh);
        tvBsqrbty = (TextView) view.findViewById(R.id.tvBsqrbty);
        tvShtg = (TextView) view.findViewById(R.id.tvShtg);
        tvShwtg = (TextView) view.findViewById(R.id.tvShwtg);
        tvDtjNum = (TextView) view.findViewById(R.id.tvDtjNum);
        tvDshNum = (TextView) view.findViewById(R.id.tvDshNum);
        tvBsqrbtyNum = (TextView) view.findViewById(R.id.tvBsqrbtyNum);
        tvShtgNum = (TextView) view.findViewById(R.id.tvShtgNum);
        tvShwtgNum = (TextView) view.findViewById(R.id.tvShwtgNum);
        lvTjsq = (ListView) view.findViewById(R.id.lvTjsq);
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        tvAdd = (LinearLayout) view.findViewById(R.id.tvAdd);

        // Only the five tabs, back and add get this listener. The badge views and the list are
        // wired elsewhere or not at all.
        tvDtj.setOnClickListener(this);
        tvDsh.setOnClickListener(this);
        tvBsqrbty.setOnClickListener(this);
        tvShtg.setOnClickListener(this);
        tvShwtg.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each tab branch sets bmxtUserClzt before requesting, so later row taps and the 123
        // reload use the new filter. The branches are separate ifs, but view ids are distinct, so
        // at most one matches.
        if(view.getId() == R.id.tvDtj){
            bmxtUserClzt = "1";
            getTjsq("1");
            // The selected tab gets tjsq_style and text color #137EC2; the other four get
            // tjsq_unselect_style and #AAAAAA.
            tvDtj.setBackground(getResources().getDrawable(R.drawable.tjsq_style));
            tvDsh.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvBsqrbty.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvShtg.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvShwtg.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));

            tvDtj.setTextColor(Color.parseColor("#137EC2"));
            tvDsh.setTextColor(Color.parseColor("#AAAAAA"));
            tvBsqrbty.setTextColor(Color.parseColor("#AAAAAA"));
            tvShtg.setTextColor(Color.parseColor("#AAAAAA"));
            tvShwtg.setTextColor(Color.parseColor("#AAAAAA"));
        }
        if(view.getId() == R.id.tvDsh){
            bmxtUserClzt = "2";
            getTjsq("2");
            tvDtj.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvDsh.setBackground(getResources().getDrawable(R.drawable.tjsq_style));
            tvBsqrbty.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvShtg.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvShwtg.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));

            tvDtj.setTextColor(Color.parseColor("#AAAAAA"));
            tvDsh.setTextColor(Color.parseColor("#137EC2"));
            tvBsqrbty.setTextColor(Color.parseColor("#AAAAAA"));
            tvShtg.setTextColor(Color.parseColor("#AAAAAA"));
            tvShwtg.setTextColor(Color.parseColor("#AAAAAA"));
        }
        if(view.getId() == R.id.tvBsqrbty){
            // This tab maps to status "5", not "3". The numeric order of the statuses differs from
            // the order of the tab branches.
            bmxtUserClzt = "5";
            getTjsq("5");
            tvDtj.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvDsh.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvBsqrbty.setBackground(getResources().getDrawable(R.drawable.tjsq_style));
            tvShtg.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvShwtg.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));

            tvDtj.setTextColor(Color.parseColor("#AAAAAA"));
            tvDsh.setTextColor(Color.parseColor("#AAAAAA"));
            tvBsqrbty.setTextColor(Color.parseColor("#137EC2"));
            tvShtg.setTextColor(Color.parseColor("#AAAAAA"));
            tvShwtg.setTextColor(Color.parseColor("#AAAAAA"));
        }
        if(view.getId() == R.id.tvShtg){
            // Status "3" is the value the row-click handler sends to ShtgWebActivity.
            bmxtUserClzt = "3";
            getTjsq("3");
            tvDtj.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvDsh.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvBsqrbty.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvShtg.setBackground(getResources().getDrawable(R.drawable.tjsq_style));
            tvShwtg.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));

            tvDtj.setTextColor(Color.parseColor("#AAAAAA"));
            tvDsh.setTextColor(Color.parseColor("#AAAAAA"));
            tvBsqrbty.setTextColor(Color.parseColor("#AAAAAA"));
            tvShtg.setTextColor(Color.parseColor("#137EC2"));
            tvShwtg.setTextColor(Color.parseColor("#AAAAAA"));
        }
        if(view.getId() == R.id.tvShwtg){
            bmxtUserClzt = "4";
            getTjsq("4");
            tvDtj.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvDsh.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvBsqrbty.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvShtg.setBackground(getResources().getDrawable(R.drawable.tjsq_unselect_style));
            tvShwtg.setBackground(getResources().getDrawable(R.drawable.tjsq_style));

            tvDtj.setTextColor(Color.parseColor("#AAAAAA"));
            tvDsh.setTextColor(Color.parseColor("#AAAAAA"));
            tvBsqrbty.setTextColor(Color.parseColor("#AAAAAA"));
            tvShtg.setTextColor(Color.parseColor("#AAAAAA"));
            tvShwtg.setTextColor(Color.parseColor("#137EC2"));
        }
        if(view.getId() == R.id.tvAdd){
            // Each tap on tvAdd generates a new random UUID. It overwrites the previous "ajbs"
            // value in the "Ajbs" preferences before TjdjFragment is swapped in.
            String ajbs = UUID.randomUUID().toString();
            SharedPreferences preferences = getActivity().getSharedPreferences("Ajbs", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("ajbs",ajbs);
            editor.commit();

            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, new TjdjFragment());
            transaction.commit();
        }
        if(view.getId() == R.id.ivBack){
            // The transaction is begun before Util.Code is checked. If Code is null or not "1"
            // through "4", nothing is added, and the commit leaves the screen unchanged.
            transaction = fragmentManager.beginTransaction();
            // Codes "1" and "2" both lead to TjdlFragmetThree, "3" leads to TjdlFragmetThreeBsqr,
            // and "4" leads to TjyTjdlFragmet.
            if(Util.Code!=null && Util.Code.equals("1")){
                transaction.replace(R.id.fragment, new TjdlFragmetThree());
            }else if(Util.Code!=null && Util.Code.equals("2")){
                transaction.replace(R.id.fragment, new TjdlFragmetThree());
            }else if(Util.Code!=null && Util.Code.equals("3")){
                transaction.replace(R.id.fragment, new TjdlFragmetThreeBsqr());
            }else if(Util.Code!=null && Util.Code.equals("4")){
                transaction.replace(R.id.fragment, new TjyTjdlFragmet());
            }
            transaction.commit();
        }
    }
}
