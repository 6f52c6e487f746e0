/*
 * Collects the dispute type, dispute description and requested items for one mediation case, and
 * gates moving on to SelectTjyActivity. The case key comes from shared preferences when the view
 * is created. Clicks on the form rows open popup editors or start other activities. Server calls
 * (type list, party counts, save and the pre-submission check) go through the base class's
 * httpRequst, each with a numeric tag, and httpResponse handles each reply by its tag. Popup input
 * stays in fields until a save or check sends it, and all popups share the single mPopWindow
 * field.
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
import com.galbevo.net.cn.easysolve.avtivity.WslaClscActivity;
import com.galbevo.net.cn.easysolve.entity.Area;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles every row click itself through onClick, and receives every server reply in httpResponse.
 */
public class TjdjFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    private ImageView ivBack;
    private LinearLayout llJflx;
    private LinearLayout llJfms;
    private LinearLayout llSqsx;
    private LinearLayout llSqrxx;
    private LinearLayout llBsqrxx;
    private LinearLayout llDlrxx;
    private LinearLayout llZjcl;
    private LinearLayout llSfcl;
    private LinearLayout llSave;
    private LinearLayout llSelectTjy;

    /**
     * Case key shared by every request and forwarded to the launched activities; it is empty when
     * the "Ajbs" preferences hold no value.
     */
    private String ajbs;
    /**
     * Type code picked from the list; it stays null until an item is clicked, and save sends it as
     * it is.
     */
    private String jflx;
    private String sqsx;
    private String sqr;
    private String bsqr;
    /**
     * Like sqsx, this is set only by a popup's save button, so a null or empty value is what the
     * submit validation rejects.
     */
    private String jfms = null;
    private String jflxmc = null;
    private String zjcl;
    private String sfcl;
    private String ssdw;

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private TextView tvJflx;
    private TextView tvSave;
    /**
     * Reassigned by each popup method, so dismiss calls and setList always act on the most
     * recently shown popup.
     */
    private PopupWindow mPopWindow;
    private ListView lvJflx;

    private EditText etJfms;
    private EditText etSqsx;

    /**
     * Same list instance handed to JflxAdapter, so item positions in the ListView index straight
     * into it.
     */
    private List<Area> areaList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in a field because initViews looks up all its children through it.
        view = inflater.inflate(R.layout.fragment_tjdj, null);
        SharedPreferences sp = getActivity().getSharedPreferences("Ajbs", Context.MODE_PRIVATE);
        ajbs = sp.getString("ajbs", "");
        fragmentManager = getActivity().getSupportFragmentManager();
        initViews();
        return view;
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
        // Shows the placeholder label until this instance has a chosen type name.
        if (jflxmc == null || jflxmc.equals("")) {
            tvJflx.setText("纠纷类型");
        } else {
            tvJflx.setText(jflxmc);
        }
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
     * Remembers ssdw in a field because the tag-999 reply has to forward it, and the reply carries
     * no copy. Two quick clicks leave the later value.
     */
    private void getdsrcount(String ajbs,String ssdw) {
        this.ssdw = ssdw;
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        map.put("ssdw",ssdw);
        // The reply comes back as tag 999 and decides which party-editing activity opens.
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "mediation_dsr_list", map, 999);
    }

    @Override
    public void onClick(View v) {
        // The branches are separate ifs, but view ids are unique, so only one runs per click.
        if (v.getId() == R.id.ivBack) {
            transaction = fragmentManager.beginTransaction();
            // Swaps the container for a new TjsqFragment without adding to the back stack.
            transaction.replace(R.id.fragment, new TjsqFragment());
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
        if (v.getId() == R.id.llSqrxx) {
            // The two party rows differ only in the ssdw code they pass. The codes are sent as
            // given.
            getdsrcount(ajbs,"1064020001");
        }
        if (v.getId() == R.id.llBsqrxx) {
            getdsrcount(ajbs,"1064020002");
        }
        if (v.getId() == R.id.llDlrxx) {
        }
        if (v.getId() == R.id.llZjcl) {
            startActivity(new Intent(getActivity(), WslaClscActivity.class));
        }
        if (v.getId() == R.id.llSfcl) {
            startActivity(new Intent(getActivity(), SfscModifyActivity.class).putExtra("ajbs", ajbs));
        }
        // The save reply is tag 222, which only shows a toast.
        if (v.getId() == R.id.llSave) {
            save(ajbs, jflx, jfms, sqsx, jflxmc);
        }
        if (v.getId() == R.id.llSelectTjy) {
            // Saves before validating, so the current values are sent even when a check below
            // stops the flow.
            save(ajbs, jflx, jfms, sqsx, jflxmc);
            // Checks run in order: type name, then description, then requested items. The first
            // empty one shows a toast and ends the click.
            if (jflxmc == null || jflxmc.equals("")) {
                Toast.makeText(getActivity(), "您还未选择纠纷类型", Toast.LENGTH_SHORT).show();
                return;
            }
            if (jfms == null || jfms.equals("")) {
                Toast.makeText(getActivity(), "您还未填写纠纷描述", Toast.LENGTH_SHORT).show();
                return;
            }
            if (sqsx == null || sqsx.equals("")) {
                Toast.makeText(getActivity(), "您还未填写申请事项", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only after all three fields are filled does the server check run. Its tag-333 reply
            // decides whether to navigate.
            check(ajbs);
        }
    }

    //申请事项
    private void showPopupWindowSqsx() {
        // A full-screen, focusable popup, so the text field can take keyboard input.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sqsx, null);
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(view);
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        tvSave = (TextView) view.findViewById(R.id.tvSave);
        etSqsx = (EditText) view.findViewById(R.id.etSqsx);
        // Prefills with the last saved text; a null value shows an empty field.
        etSqsx.setText(sqsx);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is kept only when the save text is tapped. Tapping back dismisses and
                // drops the edit.
                sqsx = etSqsx.getText().toString();
                mPopWindow.dismiss();
            }
        });

        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        // Dims the host activity before showing; the dismiss listener restores full opacity.
        AlzyActivity.setBackgroundAlpha(getActivity(), 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The popup can be dismissed after the fragment detaches, and getActivity would
                // then be null.
                if (getActivity() == null) {
                    return;
                }
                AlzyActivity.setBackgroundAlpha(getActivity(), 1f);
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    //纠纷描述
    private void showPopupWindowJfms() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_jfms, null);
        mPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(view);
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        tvSave = (TextView) view.findViewById(R.id.tvSave);
        etJfms = (EditText) view.findViewById(R.id.etJfms);
        // Same flow as the requested-items popup: prefill, commit on save, discard on back.
        etJfms.setText(jfms);

        ivBack.setOnClickListener(new View.OnClickListener() {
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
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        AlzyActivity.setBackgroundAlpha(getActivity(), 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (getActivity() == null) {
                    return;
                }
                AlzyActivity.setBackgroundAlpha(getActivity(), 1f);
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    //调解申请前检验
    private void check(String ajbs) {
        // The reply, tag 333, carries one flag each for identity and evidence materials,
        // applicants and respondents.
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "sqr_check_num", map, 333);
    }

    //保存纠纷和申请事项
    private void save(String ajbs, String jflx, String jfms, String sqsx, String jflxmc) {
        // Every argument goes into the map even when null. jfms is sent under jfjyqk and sqsx
        // under dsrsqsx.
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        map.put("jflx", jflx);
        map.put("jflxmc", jflxmc);
        map.put("jfjyqk", jfms);
        map.put("dsrsqsx", sqsx);
        // Fixed value sent with every save.
        map.put("tjly", "7");
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "sqr_mediationInfo_save", map, 222);
    }

    //选择纠纷类型
    private void showPopupWindow() {
        // Starts the list request before the popup exists. setList, run from the tag-111 reply,
        // needs lvJflx, which is assigned just below.
        getJflx();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_jflx, null);
        // Unlike the editor popups, this one has a fixed size in pixels: 800 by 1500.
        mPopWindow = new PopupWindow(view, 800, 1500, true);
        mPopWindow.setContentView(view);
        lvJflx = (ListView) view.findViewById(R.id.lvJflx);
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        AlzyActivity.setBackgroundAlpha(getActivity(), 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (getActivity() == null) {
                    return;
                }
                AlzyActivity.setBackgroundAlpha(getActivity(), 1f);
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * Uses the httpRequst overload that takes no base URL, with an empty parameter map. The reply
     * is tag 111.
     */
    private void getJflx() {
        Map<String, String> map = new HashMap<>();
        httpRequst("bm_list", map, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        // Runs the base class handling first, then handles this fragment's own tags. Unknown tags
        // fall through the switch.
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String row = object.getString("rows");
                    // "rows" holds a JSON array string that Gson maps into Area objects.
                    List<Area> list = new Gson().fromJson(row, new TypeToken<List<Area>>() {
                    }.getType());
                    // Clearing first means reopening the popup replaces the list instead of
                    // appending duplicates.
                    areaList.clear();
                    areaList.addAll(list);
                    setList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 222:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // getString throws if a key is missing; the catch then only logs, and nothing
                    // opens.
                    sfcl = object.getString("sfcl");
                    zjcl = object.getString("zjcl");
                    sqr = object.getString("sqr");
                    bsqr = object.getString("bsqr");
                    // The flags are checked in order: evidence, identity, applicant, respondent.
                    // The first one equal to "0" shows its toast and returns. For example,
                    // zjcl="1", sfcl="0" reports missing identity materials.
                    if(zjcl.equals("0")){
                        Toast.makeText(getActivity(), "您还未提交证据材料", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(sfcl.equals("0")){
                        Toast.makeText(getActivity(), "您还未提交身份材料", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (sqr.equals("0")) {
                        Toast.makeText(getActivity(), "您还未添加申请人", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (bsqr.equals("0")) {
                        Toast.makeText(getActivity(), "您还未添加被申请人", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reached only when no flag is "0". It opens the next step with the case key
                    // and the type name.
                    if (!zjcl.equals("0")&&!sfcl.equals("0")&&!sqr.equals("0") && !bsqr.equals("0")) {
                        Intent intent = new Intent(getActivity(), SelectTjyActivity.class);
                        intent.putExtra("ajbs", ajbs);
                        intent.putExtra("jflxmc", jflxmc);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // A count of "0" opens SqrWebActivity. Any other value, such as "2", opens
            // LjtjWebActivity. Both receive ajbs and the ssdw saved by getdsrcount.
            case 999:
                try {
                    JSONObject object = new JSONObject(msg.obj.toString());
                    String zs = object.getString("count");
                    if (zs == null || zs.equals("0")) {
                        Intent intent = new Intent(getActivity(), SqrWebActivity.class);
                        intent.putExtra("ajbs", ajbs);
                        intent.putExtra("ssdw", ssdw);
                        startActivity(intent);
                    }else{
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
     * A new adapter is built on each reply and bound to whichever lvJflx the latest type popup
     * created.
     */
    private void setList() {
        JflxAdapter lxAdapter = new JflxAdapter(areaList, getActivity());
        lvJflx.setAdapter(lxAdapter);
        lvJflx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the code and display name from the same position the user tapped in
                // areaList.
                jflx = areaList.get(position).getDm();
                jflxmc = areaList.get(position).getDmms();
                // Writes the choice to the "Jflx" preferences; commit writes synchronously before
                // the label updates.
                SharedPreferences sp = getActivity().getSharedPreferences("Jflx", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("jflx", jflx);
                editor.putString("jflxmc", jflxmc);
                editor.commit();
                tvJflx.setText(jflxmc);
                tvJflx.setTextColor(Color.parseColor("#007FBA"));
                // Dismissing runs the listener, which restores the background opacity.
                mPopWindow.dismiss();
            }
        });
    }
}
