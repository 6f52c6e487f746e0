/*
 * Loads one mediation record, lets the user edit its dispute type, description and requested
 * items, and saves them or moves on to the next step. Each server call goes through httpRequst
 * with a request code, and httpResponse switches on that code: 111 fills the dispute-type list,
 * 133 checks what has been submitted, 222 and 444 save, and 333 loads the record. The record id
 * comes from the "TjglTjdjModify" preferences, and the edited values sit in fields that getSave
 * packs into the save body. Popups change those fields in place. The other buttons open activities
 * keyed by ajbs, or swap this fragment out of the R.id.fragment container.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.JflxAdapter;
import com.galbevo.net.cn.easysolve.avtivity.AlzyActivity;
import com.galbevo.net.cn.easysolve.avtivity.BsqrWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.SqrWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjySfscActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjyWslaClscActivity;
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

/**
 * 调解管理——填写调解调节信息
 */

public class TjglTjdjModifyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view inflated in onCreateView; initViews and every findViewById call depend on it being
     * set first.
     */
    private View view;
    private ImageView ivBack;
    /**
     * Clickable rows of the form. Each one is routed through onClick by comparing view ids.
     */
    private LinearLayout llJflx,llJfms,llSqsx,llSqrxx,llBsqrxx,llDlrxx,llZjcl,llSfcl,llSelectTjy,llSave;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private TextView tvJflx, tvSave;
    /**
     * Shared by all three popups, so opening one replaces the reference to the last; setList's
     * item handler dismisses whichever popup is current.
     */
    private PopupWindow mPopWindow;
    private ListView lvJflx;
    private EditText etJfms, etSqsx;
    /**
     * Dispute-type options from response 111. The list is cleared before each refill, so opening
     * the picker again does not add duplicate entries.
     */
    private List<Area> areaList = new ArrayList<>();
    /**
     * Type code sent as "jflx". jflxmc below is its display name; both are set together from the
     * record or from a list pick.
     */
    private String jflx;
    private String jflxmc;
    private String jfms;
    private String sqsx;
    /**
     * Both ajbs and id_2 are read from the same "id" key of the "TjglTjdjModify" preferences, so
     * they hold the same value. ajbs keys the launched activities and the check request, and id_2
     * goes into the save body.
     */
    private String ajbs;
    private String sqsxModify;
    private String jfmsModify;
    private String id_2;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads the record id before initViews and fires the load request, whose handler (code
        // 333) later writes into tvJflx and the edit fields.
        view = inflater.inflate(R.layout.fragment_tjdj_tjgl, null);
        SharedPreferences sharedPreferences_4 = getActivity().getSharedPreferences("TjglTjdjModify", Context.MODE_PRIVATE);
        ajbs = sharedPreferences_4.getString("id", "");
        SharedPreferences sharedPreferences_5 = getActivity().getSharedPreferences("TjglTjdjModify", Context.MODE_PRIVATE);
        id_2 = sharedPreferences_5.getString("id", "");
        getModify(id_2);
        fragmentManager = getActivity().getSupportFragmentManager();
        initViews();
        return view;
    }

    //调解登记——调解信息受理
    private void getModify(String id) {
        // Asks for the stored mediation info of this id; the reply arrives in httpResponse under
        // code 333.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "to_mediationInfo_save", map, 333);
    }



    private void initViews() {
        ivBack = view.findViewById(R.id.ivBack);
        llJflx= view.findViewById(R.id.llJflx);
        llJfms= view.findViewById(R.id.llJfms);
        llSqsx= view.findViewById(R.id.llSqsx);
        llSqrxx= view.findViewById(R.id.llSqrxx);
        llBsqrxx= view.findViewById(R.id.llBsqrxx);
        llDlrxx= view.findViewById(R.id.llDlrxx);
        llZjcl= view.findViewById(R.id.llZjcl);
        llSfcl= view.findViewById(R.id.llSfcl);
        tvJflx= view.findViewById(R.id.tvJflx);
        llSave= view.findViewById(R.id.llSave);
        llSelectTjy= view.findViewById(R.id.llSelectTjy);

        // jflxmc is only set by response 333 or a list pick, so on a fresh view this shows
        // whatever is held at this point.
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
     * Uses independent ifs rather than a switch; since a view has one id, at most one branch runs
     * per click.
     */
    @Override
    public void onClick(View v) {
        // Going back replaces this fragment with a new TjglFragment in the same container, without
        // adding to the back stack.
        if (v.getId() == R.id.ivBack) {
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment, new TjglFragment());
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

        // The applicant and respondent screens get the same case key and differ only in the "ssdw"
        // extra.
        if (v.getId() == R.id.llSqrxx) {
            Intent intent = new Intent(getActivity(), SqrWebActivity.class);
            intent.putExtra("ajbs", ajbs);
            intent.putExtra("ssdw", "1064020001");
            startActivity(intent);
        }

        if (v.getId() == R.id.llBsqrxx) {
            Intent intent = new Intent(getActivity(), BsqrWebActivity.class);
            intent.putExtra("ajbs", ajbs);
            intent.putExtra("ssdw", "1064020002");
            startActivity(intent);
        }

        if (v.getId() == R.id.llZjcl) {

            Intent intent = new Intent(getActivity(), TjyWslaClscActivity.class);
            intent.putExtra("ajbs", ajbs);
            startActivity(intent);
        }

        if (v.getId() == R.id.llSfcl) {
            Intent intent = new Intent(getActivity(), TjySfscActivity.class);
            intent.putExtra("ajbs", ajbs);
            startActivity(intent);
        }

        if(v.getId() == R.id.llSave){
            save(ajbs,jflx,jfms,sqsx,jflxmc);
        }

        // Saves first (code 444) whether or not the form is complete, then checks the three fields
        // in order and shows only the first missing one. For example, with a type picked but an
        // empty description, only the description toast appears and check is not called.
        if (v.getId() == R.id.llSelectTjy) {
            save2(ajbs,jflx,jfms,sqsx,jflxmc);
            if (jflxmc == null || jflxmc.equals("")) {
                Toast.makeText(getActivity(), "您还未选择纠纷类型", Toast.LENGTH_SHORT).show();
            } else if (jfms == null || jfms.equals("")) {
                Toast.makeText(getActivity(), "您还未填写纠纷描述", Toast.LENGTH_SHORT).show();
            }else if (sqsx == null || sqsx.equals("")){
                Toast.makeText(getActivity(), "您还未填写申请事项", Toast.LENGTH_SHORT).show();
            }else {
                check(ajbs);
            }


        }

    }
    //申请人信息数量检验
    private void check(String ajbs) {
        // Sends the case key to get counts of submitted material and parties; the decision is made
        // in case 133 of httpResponse.
        Map<String, String> map = new HashMap<>();
        map.put("ajbs", ajbs);
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "sqr_check_num", map, 133);
    }

    /**
     * Same body and endpoint as save; only the request code 444 differs, and its handler shows no
     * message.
     */
    private void save2(String ajbs, String jflx, String jfms, String sqsx,String jflxmc) {
        Map<String, String> map = new HashMap<>();
        // The body is built from the current fields by getSave, not from the method arguments, and
        // serialised to JSON under "infojson".
        map.put("infojson",new Gson().toJson(getSave()));

        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "tjy_mediationInfo_one", map, 444);
    }

    private void save(String ajbs, String jflx, String jfms, String sqsx, String jflxmc) {
        Map<String, String> map = new HashMap<>();
        map.put("infojson", new Gson().toJson(getSave()));
        httpRequst(MyHttpDataHelp.yjbaseUrl + "/request.shtml", "tjy_mediationInfo_one", map, 222);
    }
    private Map<String, Object> getSave() {
        // Keys here match the Tjdj getters used in case 333. For example, jfms goes out as
        // "jfjyqk" and sqsx as "dsrsqsx", so saved values load back into the same fields.
        Map<String,Object> map =new HashMap<>();
        map.put("jflxmc",jflxmc);
        map.put("id",id_2);
        map.put("jflx",jflx);
        map.put("jfjyqk",jfms);
        map.put("dsrsqsx",sqsx);
        return map;
    }
    /**
     * Full-screen editor for the requested items. It is focusable, so it takes touches until
     * dismissed.
     */
    private void showPopupWindowSqsx() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_sqsx, null);
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);

        ImageView ivPopBack = contentView.findViewById(R.id.ivBack);
        tvSave = contentView.findViewById(R.id.tvSave);
        etSqsx = contentView.findViewById(R.id.etSqsx);
        // Prefills with the current value, so reopening shows the last saved text.
        etSqsx.setText(sqsx);

        ivPopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();//销毁popupwindow
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this save button copies the text back into sqsx; the back arrow dismisses
                // and leaves the field unchanged.
                sqsx = etSqsx.getText().toString();
                mPopWindow.dismiss();//销毁popupwindow
            }
        });

        // A freshly inflated layout passed as the parent for showAtLocation; it is not added to
        // any screen here.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        // Dims the host activity while the popup is up; the dismiss listener restores full
        // opacity.
        AlzyActivity.setBackgroundAlpha(getActivity(), 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);//设置窗体


        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置parent的背景色颜色
                if (getActivity() != null)
                    AlzyActivity.setBackgroundAlpha(getActivity(), 1f);
            }
        });
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);//设置layout在PopupWindow中显示的位置
    }

    /**
     * Same flow as the requested-items editor, but it edits jfms and uses its own layout and
     * EditText.
     */
    private void showPopupWindowJfms() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_jfms, null);
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(contentView);

        ImageView ivPopBack = contentView.findViewById(R.id.ivBack);
        tvSave = contentView.findViewById(R.id.tvSave);
        etJfms = contentView.findViewById(R.id.etJfms);
        etJfms.setText(jfms);

        ivPopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();//销毁popupwindow
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jfms = etJfms.getText().toString();
                mPopWindow.dismiss();//销毁popupwindow
            }
        });

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        AlzyActivity.setBackgroundAlpha(getActivity(), 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);//设置窗体


        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置parent的背景色颜色
                if (getActivity() != null)
                    AlzyActivity.setBackgroundAlpha(getActivity(), 1f);
            }
        });
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);//设置layout在PopupWindow中显示的位置
    }

    private void showPopupWindow() {
        // Starts the list request before the ListView is looked up; setList in response 111 needs
        // lvJflx, so that reply has to arrive after the lookup below.
        getJflx();
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_jflx, null);
        // Fixed size of 800 by 1500 pixels, unlike the full-screen text editors.
        mPopWindow = new PopupWindow(contentView,
                800, 1500, true);
        mPopWindow.setContentView(contentView);

        lvJflx = contentView.findViewById(R.id.lvJflx);


        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        AlzyActivity.setBackgroundAlpha(getActivity(), 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);//设置窗体


        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置parent的背景色颜色
                if (getActivity() != null)
                    AlzyActivity.setBackgroundAlpha(getActivity(), 1f);
            }
        });
        mPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);//设置layout在PopupWindow中显示的位置
    }

    private void getJflx() {
        HashMap<String, String> map = new HashMap<>();
        // Uses the httpRequst overload that takes no base URL; the reply is handled under code
        // 111.
        httpRequst("bm_list", map, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 111:
                try {
                    // Expects a "rows" array of Area objects; a missing key throws JSONException,
                    // which is only printed, so the list stays as it was.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    List<Area> list = gson.fromJson(jsonObject.getString("rows"), new TypeToken<List<Area>>() {
                    }.getType());
                    areaList.clear();
                    areaList.addAll(list);
                    setList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 133:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // Each count is read as a string, and "0" means none. The checks run in a
                    // fixed order: evidence, identity material, applicant, respondent. For
                    // example, sfcl "0" with zjcl "2" shows only the identity-material toast.
                    String sfcl = jsonObject.getString("sfcl");
                    String zjcl = jsonObject.getString("zjcl");
                    String sqr = jsonObject.getString("sqr");
                    String bsqr = jsonObject.getString("bsqr");
                    if (zjcl.equals("0")) {
                        Toast.makeText(getActivity(), "您还提交证据材料", Toast.LENGTH_SHORT).show();
                    } else if (sfcl.equals("0")) {
                        Toast.makeText(getActivity(), "您还未提交身份材料", Toast.LENGTH_SHORT).show();
                    }else if (sqr.equals("0")){
                        Toast.makeText(getActivity(), "您还未添加申请人", Toast.LENGTH_SHORT).show();
                    }else if (bsqr.equals("0")){
                        Toast.makeText(getActivity(), "您还未添加被申请人", Toast.LENGTH_SHORT).show();
                    }
               else if (!zjcl.equals("0")&&!sfcl.equals("0")&&!sqr.equals("0")&&!bsqr.equals("0")){
                        SharedPreferences sharedPreferences_6 = getActivity().getSharedPreferences("TjglTjdj", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor_6 = sharedPreferences_6.edit();
                        editor_6.putString("ajbs", ajbs);

                        editor_6.commit();
                        transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment, new TjxxModifyFragment());
                        transaction.commit();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // The success toast is shown whenever the reply parses as a JSON object; its
                    // fields are not inspected.
                    Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                   // Copies the loaded record into the fields that getSave and the popups use. The
                   // description and requested items are also written to "ModifyJfmsSqsx"
                   // preferences.
                   Tjdj modify=gson.fromJson(jsonObject.getString("mediationInfo"),Tjdj.class);
                    // Writes to tvJflx, so this relies on initViews having run before the response
                    // is handled.
                    tvJflx.setText(modify.getJflxmc());
                 jfms=modify.getJfjyqk();
                    sqsx=modify.getDsrsqsx();
                    jflxmc=modify.getJflxmc();
                    jflx=modify.getJflx();

                    SharedPreferences sharedPreferences_1 = getActivity().getSharedPreferences("ModifyJfmsSqsx", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor_1 = sharedPreferences_1.edit();
                    editor_1.putString("modifyJfms", jfms);
                    editor_1.putString("modifySqsx", sqsx);
                    editor_1.commit();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 444:
                try {
                    // Parses the save reply only to surface JSON errors in the log; nothing
                    // changes on screen for code 444.
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    private void setList() {
        // A new adapter is built on each response over the shared areaList.
        JflxAdapter adapter = new JflxAdapter(areaList, getActivity());
        lvJflx.setAdapter(adapter);

        lvJflx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index areaList directly: getDm gives the code and getDmms the display
                // name, and picking one updates the label and closes the current popup.
                jflx = areaList.get(position).getDm();
                jflxmc = areaList.get(position).getDmms();
                tvJflx.setText(jflxmc);
                tvJflx.setTextColor(Color.parseColor("#007FBA"));
                mPopWindow.dismiss();
            }
        });
    }
}
