/*
 * Loads one existing record from the server by the id stored under "id" in the "Modify" shared
 * preferences, shows it for editing, and sends edits back. Each row either opens a popup editor
 * that writes into a field, fetches a type list into a popup, starts a related activity, or sends
 * a save or check request. Every request goes through httpRequst with a numeric tag, and
 * httpResponse switches on msg.what, so each request and its handling case must use the same
 * number. The fields jflx, jflxmc, jfms and sqsx are shared: the load response, the popups and the
 * list click all write them, and save and the check flow read them.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.JflxAdapter;
import com.galbevo.net.cn.easysolve.avtivity.AlzyActivity;
import com.galbevo.net.cn.easysolve.avtivity.LjtjWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.SelectTjyActivity;
import com.galbevo.net.cn.easysolve.avtivity.SfscModifyActivity;
import com.galbevo.net.cn.easysolve.avtivity.SqrWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.WslaClscModifyActivity;
import com.galbevo.net.cn.easysolve.entity.Area;
import com.galbevo.net.cn.easysolve.entity.Tjdj;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TjdjModifyFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private ImageView ivBack;
    private LinearLayout llJfms, llJflx, llSqrxx, llSqsx, llZjcl, llBsqrxx, llSfcl, llDlrxx, llSave, llSelectTjy;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private PopupWindow mPopWindow;
    /**
     * Holds the rows from the 111 response; setList's click handler indexes it by list position,
     * so it must hold the same items the adapter is showing.
     */
    private List<Area> areaList = new ArrayList<>();
    private ListView lvJflx;
    /**
     * Display name of the chosen type, paired with the code in jflx; both are set together, either
     * from the loaded record (333) or from a list click, and save sends both.
     */
    private String jflxmc;
    private String jflx;
    private EditText etJfms, etSqsx;
    /**
     * sqsx and jfms hold only committed popup text: the popup's save button writes them, and its
     * back button closes the popup without changing them.
     */
    private String sqsx;
    private String jfms;
    private String sqsxModify;
    private String jfmsModify;
    private TextView tvSave;
    /**
     * ajbs and id_2 are both read from the same "id" preference below, so they hold the same
     * value.
     */
    private String ajbs;
    private String id_2;
    private TextView tvJflx;
    /**
     * Set by getdsrcount so the 999 handler can forward it to whichever activity it opens.
     */
    private String ssdw;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_tjdj, null);
        ajbs = getActivity().getSharedPreferences("Modify", Context.MODE_PRIVATE).getString("id", "");
        id_2 = getActivity().getSharedPreferences("Modify", Context.MODE_PRIVATE).getString("id", "");
        // The load request is sent here, and its 333 response later writes into tvJflx, which
        // initViews binds further down.
        getModify(id_2);
        fragmentManager = getActivity().getSupportFragmentManager();
        initViews();
        return view;
    }

    /**
     * Sends the id under the key "id" with the to_mediationInfo_save action, tagged 333, so
     * httpResponse fills the fields from the reply.
     */
    private void getModify(String id_2) {
        Map map = new HashMap();
        map.put("id", id_2);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "to_mediationInfo_save", map, 333);
    }

    private void initViews() {
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        llJflx = (LinearLayout) view.findViewById(R.id.llJflx);
        llJfms = (LinearLayout) view.findViewById(R.id.llJfms);
        llSqsx = (LinearLayout) view.findViewById(R.id.llSqsx);
        llSqrxx = (LinearLayout) view.findViewById(R.id.llSqrxx);
        llBsqrxx = (LinearLayout) view.findViewById(R.id.llBsqrxx);
        llDlrxx = (LinearLayout) view.findViewById(R.id.llDlrxx);
        llZjcl = (LinearLayout) view.findViewById(R.id.llZjcl);
        llSfcl = (LinearLayout) view.findViewById(R.id.llSfcl);
        tvJflx = (TextView) view.findViewById(R.id.tvJflx);
        llSave = (LinearLayout) view.findViewById(R.id.llSave);
        llSelectTjy = (LinearLayout) view.findViewById(R.id.llSelectTjy);


        // Shows whatever type name is known at this point in the highlight colour; the 333 handler
        // and the list click overwrite this text once a value arrives.
        tvJflx.setText(jflxmc);
        tvJflx.setTextColor(Color.parseColor("#007FBA"));

        ivBack.setOnClickListener(this);
        llJflx.setOnClickListener(this);
        llJfms.setOnClickListener(this);
        llSqsx.setOnClickListener(this);
        llSqrxx.setOnClickListener(this);
        llBsqrxx.setOnClickListener(this);
        llDlrxx.setOnClickListener(this);
        llZjcl.setOnClickListener(this);
        llSfcl.setOnClickListener(this);
        llSave.setOnClickListener(this);
        llSelectTjy.setOnClickListener(this);
    }

    /**
     * Stores ssdw in the field before the request because the 999 handler reads this.ssdw, not the
     * argument, when it builds the next intent.
     */
    private void getdsrcount(String ajbs, String ssdw) {
        this.ssdw = ssdw;
        Map map = new HashMap<>();
        map.put("ajbs", ajbs);
        map.put("ssdw", ssdw);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "mediation_dsr_list", map, 999);
    }


    @Override
    public void onClick(View v) {
        // No addToBackStack call is made, so TjsqFragment replaces this fragment in the container
        // rather than stacking on it.
        if (v.getId() == R.id.ivBack) {
            transaction = fragmentManager.beginTransaction();
            TjsqFragment tjsqFragment = new TjsqFragment();
            transaction.replace(R.id.fragment, tjsqFragment);
            transaction.commit();
        }

        if (v.getId() == R.id.llJflx) {
            showPopupWindow();
        }

        if (v.getId() == R.id.llJfms) {
            showPopupWindowJfms();
        }

        if (v.getId() == R.id.llSqsx) {
            showPopupWindowSqsx();
        }

        // This row and llBsqrxx share getdsrcount and differ only in the fixed ssdw code; the 999
        // response then decides which activity opens.
        if (v.getId() == R.id.llSqrxx) {
            getdsrcount(ajbs, "1064020001");
        }

        if (v.getId() == R.id.llBsqrxx) {
            getdsrcount(ajbs, "1064020002");
        }

        // Both material rows pass the record id under the extra "ajbs" to their activity.
        if (v.getId() == R.id.llZjcl) {
            Intent intent = new Intent(getActivity(), WslaClscModifyActivity.class);
            intent.putExtra("ajbs", id_2);
            startActivity(intent);
        }

        if (v.getId() == R.id.llSfcl) {
            Intent intent = new Intent(getActivity(), SfscModifyActivity.class);
            intent.putExtra("ajbs", id_2);
            startActivity(intent);
        }

        // Sends the fields as they currently stand; any field never set or loaded is sent as null.
        if (v.getId() == R.id.llSave) {
            save(jflxmc, id_2, jflx, jfms, sqsx);
        }

        // A save is sent first, then the three fields are checked locally in the order type,
        // description, requested matters. The first empty one shows its toast and stops. Only when
        // all three are non-empty does check ask the server for counts (tag 133).
        if (v.getId() == R.id.llSelectTjy) {
            save(jflxmc, ajbs, jflx, jfms, sqsx);
            if (jflxmc == null || jflxmc.equals("")) {
                Toast.makeText(getActivity(), "\u60a8\u8fd8\u672a\u9009\u62e9\u7ea0\u7eb7\u7c7b\u578b", Toast.LENGTH_SHORT).show();
            } else if (jfms == null || jfms.equals("")) {
                Toast.makeText(getActivity(), "\u60a8\u8fd8\u672a\u586b\u5199\u7ea0\u7eb7\u63cf\u8ff0", Toast.LENGTH_SHORT).show();
            } else if (sqsx == null || sqsx.equals("")) {
                Toast.makeText(getActivity(), "\u60a8\u8fd8\u672a\u586b\u5199\u7533\u8bf7\u4e8b\u9879", Toast.LENGTH_SHORT).show();
            } else {
                check(ajbs);
            }
        }
    }

    /**
     * Tagged 133; the reply's four counts decide whether SelectTjyActivity opens.
     */
    private void check(String ajbs) {
        Map map = new HashMap();
        map.put("ajbs", ajbs);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "sqr_check_num", map, 133);
    }

    /**
     * Maps parameters to server keys: jfms2 is sent as "jfjyqk", sqsx2 as "dsrsqsx", together with
     * a fixed tjly of "7". The 222 reply only shows a toast.
     */
    private void save(String jflxmc, String id, String jflx2, String jfms2, String sqsx2) {
        Map map = new HashMap();
        map.put("jflxmc", jflxmc);
        map.put("ajbs", id);
        map.put("jflx", jflx2);
        map.put("jfjyqk", jfms2);
        map.put("dsrsqsx", sqsx2);
        map.put("tjly", "7");
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "sqr_mediationInfo_save", map, 222);
    }

    /**
     * Opens a full-screen focusable popup preloaded with the current sqsx. Only its save button
     * copies the text back into sqsx. The dismiss listener restores the background alpha whichever
     * button closed it, and it checks getActivity because the fragment may have been detached by
     * then.
     */
    private void showPopupWindowSqsx() {

        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_sqsx, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        ImageView ivBackPopup = (ImageView) contentView.findViewById(R.id.ivBack);
        // tvSave and mPopWindow are reassigned each time a popup opens, so they always refer to
        // the latest popup.
        tvSave = (TextView) contentView.findViewById(R.id.tvSave);
        etSqsx = (EditText) contentView.findViewById(R.id.etSqsx);
        etSqsx.setText(sqsx);

        ivBackPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sqsx = etSqsx.getText().toString();
                mPopWindow.dismiss();
            }
        });

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        // Dims the activity to half opacity while the popup is shown; onDismiss sets it back to 1.
        AlzyActivity.setBackgroundAlpha(getActivity(), 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (getActivity() != null) {
                    AlzyActivity.setBackgroundAlpha(getActivity(), 1f);
                }
            }
        });
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Works the same way as showPopupWindowSqsx but edits jfms through etJfms.
     */
    private void showPopupWindowJfms() {
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_jfms, null);
        mPopWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);
        ImageView ivBackPopup = (ImageView) contentView.findViewById(R.id.ivBack);
        tvSave = (TextView) contentView.findViewById(R.id.tvSave);
        etJfms = (EditText) contentView.findViewById(R.id.etJfms);
        etJfms.setText(jfms);

        ivBackPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jfms = etJfms.getText().toString();
                mPopWindow.dismiss();
            }
        });

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        AlzyActivity.setBackgroundAlpha(getActivity(), 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (getActivity() != null) {
                    AlzyActivity.setBackgroundAlpha(getActivity(), 1f);
                }
            }
        });
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * Sends the list request (111) before the popup is built. lvJflx is assigned below, and it
     * gets its rows only when the 111 handler calls setList. The popup has a fixed size of 800 by
     * 1500 pixels.
     */
    private void showPopupWindow() {

        getJflx();

        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.pop_jflx, null);
        mPopWindow = new PopupWindow(contentView, 800, 1500, true);
        mPopWindow.setContentView(contentView);

        lvJflx = (ListView) contentView.findViewById(R.id.lvJflx);

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        AlzyActivity.setBackgroundAlpha(getActivity(), 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (getActivity() != null) {
                    AlzyActivity.setBackgroundAlpha(getActivity(), 1f);
                }
            }
        });
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    private void getJflx() {
        Map map = new HashMap();
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "bm_list", map, 111);
    }

    /**
     * Each case parses msg.obj as JSON. On a JSONException the trace is printed and the case
     * leaves the fields as they were.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            // Deserializes the mediationInfo string into Tjdj and copies the type name, type code,
            // description and requested matters into the fields. It then stores the description
            // and matters in the "ModifyJfmsSqsx" preferences under modifyJfms and modifySqsx;
            // commit writes them synchronously.
            case 333:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    String mediationInfo = jsonObject.getString("mediationInfo");
                    Tjdj tjdj = gson.fromJson(mediationInfo, Tjdj.class);
                    tvJflx.setText(tjdj.getJflxmc());
                    jfms = tjdj.getJfjyqk();
                    sqsx = tjdj.getDsrsqsx();
                    jflxmc = tjdj.getJflxmc();
                    jflx = tjdj.getJflx();

                    SharedPreferences.Editor editor = getActivity().getSharedPreferences("ModifyJfmsSqsx", Context.MODE_PRIVATE).edit();
                    editor.putString("modifyJfms", jfms);
                    editor.putString("modifySqsx", sqsx);
                    editor.commit();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Turns the rows array into a List of Area; clear followed by addAll replaces the
            // previous list, so reopening the popup does not append duplicates.
            case 111:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    String rows = jsonObject.getString("rows");
                    List<Area> lists = gson.fromJson(rows, new TypeToken<List<Area>>() {
                    }.getType());
                    areaList.clear();
                    areaList.addAll(lists);
                    setList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // Shows the toast for any body that parses as JSON; the content of the reply is not
            // inspected.
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    Toast.makeText(getActivity(), "\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // The four counts are checked in the order zjcl, sfcl, sqr, bsqr, and the first one
            // equal to "0" shows its toast. For example, zjcl "2" with sfcl "0" shows the second
            // toast and opens nothing. When none is "0", SelectTjyActivity opens with ajbs and
            // jflxmc.
            case 133:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    String sfcl = jsonObject.getString("sfcl");
                    String zjcl = jsonObject.getString("zjcl");
                    String sqr = jsonObject.getString("sqr");
                    String bsqr = jsonObject.getString("bsqr");
                    if (zjcl.equals("0")) {
                        Toast.makeText(getActivity(), "\u60a8\u8fd8\u63d0\u4ea4\u8bc1\u636e\u6750\u6599", Toast.LENGTH_SHORT).show();
                    } else if (sfcl.equals("0")) {
                        Toast.makeText(getActivity(), "\u60a8\u8fd8\u672a\u63d0\u4ea4\u8eab\u4efd\u6750\u6599", Toast.LENGTH_SHORT).show();
                    } else if (sqr.equals("0")) {
                        Toast.makeText(getActivity(), "\u60a8\u8fd8\u672a\u6dfb\u52a0\u7533\u8bf7\u4eba", Toast.LENGTH_SHORT).show();
                    } else if (bsqr.equals("0")) {
                        Toast.makeText(getActivity(), "\u60a8\u8fd8\u672a\u6dfb\u52a0\u88ab\u7533\u8bf7\u4eba", Toast.LENGTH_SHORT).show();
                    } else if (!(zjcl.equals("0") || sfcl.equals("0") || sqr.equals("0") || bsqr.equals("0"))) {
                        Intent intent = new Intent(getActivity(), SelectTjyActivity.class);
                        intent.putExtra("ajbs", ajbs);
                        intent.putExtra("jflxmc", jflxmc);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // A count of "0" opens SqrWebActivity; any other value, for example "3", opens
            // LjtjWebActivity. Both receive ajbs and the ssdw stored by getdsrcount.
            case 999:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    String count = jsonObject.getString("count");
                    if (count == null || count.equals("0")) {
                        Intent intent = new Intent(getActivity(), SqrWebActivity.class);
                        intent.putExtra("ajbs", ajbs);
                        intent.putExtra("ssdw", ssdw);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), LjtjWebActivity.class);
                        intent.putExtra("ajbs", ajbs);
                        intent.putExtra("ssdw", ssdw);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Creates a new adapter on every 111 reply. An item click copies dm into jflx and dmms into
     * jflxmc, updates the label, and dismisses the popup, which also restores the background
     * alpha.
     */
    private void setList() {
        JflxAdapter jflxAdapter = new JflxAdapter(areaList, getActivity());
        lvJflx.setAdapter(jflxAdapter);
        lvJflx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                jflx = areaList.get(position).getDm();
                jflxmc = areaList.get(position).getDmms();
                tvJflx.setText(jflxmc);
                tvJflx.setTextColor(Color.parseColor("#007FBA"));
                mPopWindow.dismiss();
            }
        });
    }

}
