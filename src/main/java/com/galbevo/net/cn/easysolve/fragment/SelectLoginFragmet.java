/*
 * Lets the user pick a login role, sign in through a full-screen popup form, and then moves on to
 * the screen for that role. onCreateView binds the role rows, and setView shows either the llTjy
 * row alone or the llSqr and llBsqr rows, depending on type. Clicking a row opens one of three
 * popups. Each popup builds a new PopupWindow and rebinds the shared input fields, so the login
 * code always reads the popup that is open. The login methods post with distinct request codes,
 * and httpResponse uses that code to store the returned ticket and user details and to replace
 * this fragment with the matching screen.
 */
package com.galbevo.net.cn.easysolve.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.avtivity.AlzyActivity;
import com.galbevo.net.cn.easysolve.avtivity.RegistWebActivity;
import com.galbevo.net.cn.easysolve.entity.CourtInfo;
import com.galbevo.net.cn.easysolve.util.Util;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick handles the role rows on this fragment and also views inside the popups that
 * register this fragment as their listener, so it tests the clicked id against every known view.
 */
public class SelectLoginFragmet extends BaseFragment implements View.OnClickListener{
    private View view;
    private ImageView ivBack;
    private LinearLayout llTjy;
    private LinearLayout llSqr;
    private LinearLayout llBsqr;
    private TextView tvSqr;
    private TextView tvLawyer;
    /**
     * Holds only the most recently opened popup; the back buttons and the success paths in
     * httpResponse dismiss whatever this points to at that moment.
     */
    private PopupWindow mPopWindow;
    /**
     * etLogin, etPassword and ivLogin are reassigned each time a popup opens, so they always refer
     * to views of the latest popup.
     */
    private EditText etLogin;
    private TextView etPassword,tvRegist;
    private TextView ivLogin;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private String loginName;
    private String password;
    private String realCode;
    private ImageView ivCode;
    private TextView etYzm;
    /**
     * Starts at "1", is set to "1" or "2" by the tvSqr and tvLawyer clicks, and is sent as the lx
     * parameter by excuteLogin; popupWindow does not reset it, so it keeps the last choice across
     * reopenings.
     */
    private String lx = "1";
    /**
     * Holds the reply's flag value as text; only the exact string "true" counts as a successful
     * login.
     */
    private String flagSqr;
    private String yzm;
    /**
     * Toast text for a failed login, taken from the reply's msg or replaced by the default text
     * when missing or empty.
     */
    private String number;
    private int type = 1;//1.调解员  2.申请人/被申请人

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_select_login,null);
        // The activity's manager is used, so the replace calls below swap the fragment shown in
        // the activity's R.id.fragment container, removing this fragment.
        fragmentManager = getActivity().getSupportFragmentManager();
        initViews();
        return view;
    }

    private void initViews() {
        ivBack = (ImageView) view.findViewById(R.id.ivBack);
        llSqr = (LinearLayout) view.findViewById(R.id.llSqr);
        llBsqr = (LinearLayout) view.findViewById(R.id.llBsqr);
        llTjy = (LinearLayout) view.findViewById(R.id.llTjy);
        ivBack.setOnClickListener(this);
        llSqr.setOnClickListener(this);
        llBsqr.setOnClickListener(this);
        llTjy.setOnClickListener(this);
        // Applying the visibility here means a type stored by setType before the view existed
        // still takes effect once the rows are bound.
        setView();
    }
    /**
     * Can be called before or after onCreateView; setView only touches views once they exist,
     * otherwise the value just waits in type.
     */
    public void setType(int type){
        this.type = type;
        setView();

    }
    public void setView(){
        // llTjy is null until initViews runs, so this check lets setType be called on a fragment
        // whose view is not yet created.
        if(llTjy!=null){
            // Any type other than 1 falls to the else branch, so for example type 2 or 0 shows
            // llSqr and llBsqr and hides llTjy.
            if(type == 1){
                llTjy.setVisibility(View.VISIBLE);
                llSqr.setVisibility(View.GONE);
                llBsqr.setVisibility(View.GONE);
            }else{
                llTjy.setVisibility(View.GONE);
                llSqr.setVisibility(View.VISIBLE);
                llBsqr.setVisibility(View.VISIBLE);
            }
        }

    }
    @Override
    public void onClick(View v) {
        // The ids are distinct, so at most one of these independent if blocks runs per click.
        if (v.getId() == R.id.ivBack) {
            // Back goes to a new MainFragmet instead of popping the back stack; the commit is not
            // added to the back stack.
            transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragment,new MainFragmet());
            transaction.commit();
        }
        if (v.getId() == R.id.llSqr) {
            popupWindow();
        }
        if (v.getId() == R.id.llBsqr) {
            popupWindowBsqr();
        }
        if (v.getId() == R.id.llTjy) {
            popupWindowTjy();
        }
        // Clicking tvSqr or tvLawyer picks the lx value for the next excuteLogin call and
        // highlights the chosen label in blue while setting the other to black.
        if (v.getId() == R.id.tvSqr) {
            lx = "1";
            tvSqr.setTextColor(Color.parseColor("#0884C4"));
            tvLawyer.setTextColor(Color.parseColor("#000000"));
        }
        if(v.getId() == R.id.tvLawyer){
            lx = "2";
            tvSqr.setTextColor(Color.parseColor("#000000"));
            tvLawyer.setTextColor(Color.parseColor("#0884C4"));
        }
        if (v.getId() == R.id.tvRegist) {
            Intent intent = new Intent(getActivity(), RegistWebActivity.class);
            startActivity(intent);
        }
        // Only popupWindow registers this fragment as ivLogin's listener, so this path always
        // sends the current lx; the other two popups use their own listeners that call
        // role-specific login methods.
        if(v.getId() == R.id.ivLogin){
            loginName = etLogin.getText().toString().trim();
            password = etPassword.getText().toString().trim();
            excuteLogin(lx,loginName,password);
        }
    }

    private void popupWindowTjy() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_tjy_login,null);
        // The final true makes the popup focusable, which the EditText inside needs in order to
        // receive keyboard input.
        mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(view);
        // The same fields used by popupWindow are rebound here to this popup's views, replacing
        // any earlier popup's references.
        tvSqr = (TextView) view.findViewById(R.id.tvBsqr);
        etLogin = (EditText) view.findViewById(R.id.etLoginName);
        etPassword = (TextView) view.findViewById(R.id.etPassword);
        ivLogin = (TextView) view.findViewById(R.id.ivLogin);
        tvSqr.setOnClickListener(this);
        // Reads the inputs at click time, not when the popup opens, so whatever the user typed
        // last is sent.
        ivLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginName = etLogin.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                excuteLoginTjy(loginName,password);
            }
        });
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
        // The activity background is dimmed before showing; the dismiss listener below restores
        // full opacity.
        AlzyActivity.setBackgroundAlpha(getActivity(), 0.5f);
        mPopWindow.setAnimationStyle(R.style.MyPopupWindow_anim_style);
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal can happen after the fragment has left its activity, when getActivity
                // returns null, so the alpha reset is skipped in that case.
                if (getActivity() != null) {
                    AlzyActivity.setBackgroundAlpha(getActivity(), 1f);
                }
            }
        });
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * 调解员登录
     */
    private void excuteLoginTjy(String username,String password) {
        // The credentials arrive already trimmed by the click listener; empty values are not
        // checked here and are sent as empty strings.
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", username);
        params.put("password", password);
        // All three logins post to the same URL. busiCode selects the action, and the last argument
        // is the code that comes back in msg.what.
        String url = MyHttpDataHelp.yjbaseUrl + "/request.shtml";
        String busiCode = "tjy_login";
        // Reply code 333 is handled by the matching case in httpResponse, which opens
        // TjyTjdlFragmet on success.
        httpRequst(url, busiCode, params, 333);
    }

    /**
     * Builds the popup the same way as popupWindowTjy, but from the fragment_bsqr_login layout and
     * with a login button that calls excuteLoginBsqr.
     */
    private void popupWindowBsqr() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_bsqr_login,null);
        mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(view);
        tvSqr = (TextView) view.findViewById(R.id.tvBsqr);
        etLogin = (EditText) view.findViewById(R.id.etLoginName);
        etPassword = (TextView) view.findViewById(R.id.etPassword);
        ivLogin = (TextView) view.findViewById(R.id.ivLogin);
        tvSqr.setOnClickListener(this);
        ivLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginName = etLogin.getText().toString().trim();
                password = etPassword.getText().toString().trim();
                excuteLoginBsqr(loginName,password);
            }
        });
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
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
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }
    private void excuteLoginBsqr(String username,String password) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", username);
        params.put("password", password);
        String url = MyHttpDataHelp.yjbaseUrl + "/request.shtml";
        String busiCode = "bsqr_login";
        // Reply code 222 is handled by the matching case in httpResponse, which opens
        // TjdlFragmetThreeBsqr on success.
        httpRequst(url, busiCode, params, 222);
    }

    /**
     * Differs from the other two login methods by also sending lx, chosen through the tvSqr and
     * tvLawyer labels in popupWindow.
     */
    private void excuteLogin(String lx, String loginName, String password){
        Map<String, String> params = new HashMap<String, String>();
        params.put("lx",lx);
        params.put("loginName", loginName);
        params.put("password", password);
        String url = MyHttpDataHelp.yjbaseUrl + "/request.shtml";
        String busiCode = "bmxtUser_login";
        httpRequst(url, busiCode, params, 111);
    }
    @Override
    public void httpResponse(Message msg) {
        // The base class gets the message first; this override then acts only on the three request
        // codes used by this fragment and ignores all others.
        super.httpResponse(msg);
        switch (msg.what){
            // Cases 111, 222 and 333 run the same steps and differ only in the fragment opened on
            // success, so a change to one usually has to be made in all three.
            case 111:
                try {
                    number = null;
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    Gson json = new Gson();
                    flagSqr = obj.getString("flag");
                    // A reply whose flag is missing throws JSONException and reaches the catch
                    // block; any flag text other than "true", for example "false", takes the
                    // failure branch.
                    if(flagSqr.equals("true")){
                        String object = obj.getString("courtInfo");
                        // The courtInfo value is read as a string and parsed again with Gson into
                        // CourtInfo, whose fields supply the values saved below.
                        CourtInfo courtInfo = json.fromJson(object,CourtInfo.class);
                        Util.Code = courtInfo.getLx();
                        // The ticket is kept in the static MyHttpDataHelp.ticket for later
                        // requests and also saved to preferences below under the flagSqr key.
                        MyHttpDataHelp.ticket = obj.getString("ticket");
                        // Mode 0 is MODE_PRIVATE; the ticket and the address, mobile, zjhm, sex
                        // and user name from CourtInfo are written under short keys in the
                        // sqrLogin file.
                        SharedPreferences preferences = getActivity().getSharedPreferences("sqrLogin", 0);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("flagSqr",MyHttpDataHelp.ticket);
                        editor.putString("dz",courtInfo.getAddress());
                        editor.putString("dh",courtInfo.getMobile());
                        editor.putString("zjhm",courtInfo.getZjhm());
                        editor.putString("xb",courtInfo.getSex().toString());
                        editor.putString("name",courtInfo.getUserName());
                        // commit writes synchronously, so the stored details are in place before
                        // the next screen is created below.
                        editor.commit();
                        // The login type "ysyj" is what MainFragmet's clicks look for to keep the ticket.
                        getActivity().getSharedPreferences("loginType", 0).edit().putString("type", "ysyj").commit();
                        // Dismissing before the replace runs the dismiss listener while the
                        // fragment is still attached, so the background alpha is restored.
                        mPopWindow.dismiss();
                        transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment,new TjdlFragmetThree());
                        transaction.commit();
                    }else{
                        // number is a field, but it is cleared at the start of each reply. If
                        // parsing fails, the catch block shows the default text instead of an
                        // earlier server message.
                        number = obj.getString("msg");
                        // Example: a reply of {"flag":"false","msg":""} gives an empty number, so
                        // the default text is shown instead of a blank toast.
                        if(number == null || number.equals("")){
                            number = "登陆失败";
                        }
                        Toast.makeText(getActivity(),number,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Reached when the reply is not valid JSON or lacks flag, courtInfo, ticket or
                    // msg; since number was cleared at the start, the default text is shown unless
                    // msg had already been read.
                    if(number == null || number.equals("")){
                        number = "登陆失败";
                    }
                    Toast.makeText(getActivity(),number,Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            // Same steps as case 111; on success it opens TjdlFragmetThreeBsqr.
            case 222:
                try {
                    number = null;
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    Gson json = new Gson();
                    flagSqr = obj.getString("flag");
                    if(flagSqr.equals("true")){
                        String object = obj.getString("courtInfo");
                        CourtInfo courtInfo = json.fromJson(object,CourtInfo.class);
                        Util.Code = courtInfo.getLx();
                        MyHttpDataHelp.ticket = obj.getString("ticket");
                        SharedPreferences preferences = getActivity().getSharedPreferences("sqrLogin", 0);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("flagSqr",MyHttpDataHelp.ticket);
                        editor.putString("dz",courtInfo.getAddress());
                        editor.putString("dh",courtInfo.getMobile());
                        editor.putString("zjhm",courtInfo.getZjhm());
                        editor.putString("xb",courtInfo.getSex().toString());
                        editor.putString("name",courtInfo.getUserName());
                        editor.commit();
                        getActivity().getSharedPreferences("loginType", 0).edit().putString("type", "ysyj").commit();
                        mPopWindow.dismiss();
                        transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment,new TjdlFragmetThreeBsqr());
                        transaction.commit();
                    }else{
                        number = obj.getString("msg");
                        if(number == null || number.equals("")){
                            number = "登陆失败";
                        }
                        Toast.makeText(getActivity(),number,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    if(number == null || number.equals("")){
                        number = "登陆失败";
                    }
                    Toast.makeText(getActivity(),number,Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            // Same steps as case 111; on success it opens TjyTjdlFragmet.
            case 333:
                try {
                    number = null;
                    JSONObject obj = new JSONObject(msg.obj.toString());
                    Gson json = new Gson();
                    flagSqr = obj.getString("flag");
                    if(flagSqr.equals("true")){
                        String object = obj.getString("courtInfo");
                        CourtInfo courtInfo = json.fromJson(object,CourtInfo.class);
                        Util.Code = courtInfo.getLx();
                        MyHttpDataHelp.ticket = obj.getString("ticket");
                        SharedPreferences preferences = getActivity().getSharedPreferences("sqrLogin", 0);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("flagSqr",MyHttpDataHelp.ticket);
                        editor.putString("dz",courtInfo.getAddress());
                        editor.putString("dh",courtInfo.getMobile());
                        editor.putString("zjhm",courtInfo.getZjhm());
                        editor.putString("xb",courtInfo.getSex().toString());
                        editor.putString("name",courtInfo.getUserName());
                        editor.commit();
                        getActivity().getSharedPreferences("loginType", 0).edit().putString("type", "ysyj").commit();
                        mPopWindow.dismiss();
                        transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment,new TjyTjdlFragmet());
                        transaction.commit();
                    }else{
                        number = obj.getString("msg");
                        if(number == null || number.equals("")){
                            number = "登陆失败";
                        }
                        Toast.makeText(getActivity(),number,Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    if(number == null || number.equals("")){
                        number = "登陆失败";
                    }
                    Toast.makeText(getActivity(),number,Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Opens the form used by the llSqr row; unlike the other two popups it also binds tvLawyer and
     * tvRegist and sends all of its clicks to this fragment's onClick.
     */
    private void popupWindow() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activity_sqr_login,null);
        mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopWindow.setContentView(view);
        tvSqr = (TextView) view.findViewById(R.id.tvSqr);
        // tvLawyer is bound only by this popup, so the tvLawyer branch in onClick can only fire
        // from here.
        tvLawyer = (TextView) view.findViewById(R.id.tvLawyer);
        etLogin = (EditText) view.findViewById(R.id.etLoginName);
        etPassword = (TextView) view.findViewById(R.id.etPassword);
        ivLogin = (TextView) view.findViewById(R.id.ivLogin);
        tvRegist = (TextView) view.findViewById(R.id.tvRegist);
        ImageView ivBack = (ImageView) view.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        tvSqr.setOnClickListener(this);
        tvLawyer.setOnClickListener(this);
        // Routing ivLogin through the shared onClick lets the login read lx, which the tvSqr and
        // tvLawyer clicks set while this popup is open.
        ivLogin.setOnClickListener(this);
        // tvRegist opens RegistWebActivity through onClick and leaves this popup open behind it.
        tvRegist.setOnClickListener(this);
        View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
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
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }
}
