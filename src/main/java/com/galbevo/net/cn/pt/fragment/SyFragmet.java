/*
 * Builds the home grid of service entries and routes each tap to a destination: a native activity,
 * SyWebActivity with a "title" and relative "url" extra, or an external browser. llWyla and llWytj
 * go through a login gate: if MyHttpDataHelp.ticket is non-empty, kind records the target and
 * checkTicket sends request code 1234. httpResponse then reads "flag" and either opens
 * WslaListActivity or TjsqActivity, or swaps SelectLoginFragment into R.id.fragment. Without a
 * ticket, those two taps and llFzgj are handed to the OnclickSyFragmet listener, and they do
 * nothing unless setOnclickMainFragment was called first.
 */
package com.galbevo.net.cn.pt.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.galbevo.net.cn.easysolve.avtivity.TjsqActivity;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.activity.SyWebActivity;
import com.galbevo.net.cn.pt.activity.WindowActivity;
import com.galbevo.net.cn.ys.cpws.CpwsActivity;
import com.galbevo.net.cn.ys.ggsd.GgsdActivity;
import com.galbevo.net.cn.ys.ktgg.KtggActivity;
import com.galbevo.net.cn.ys.model.BmxtNews;
import com.galbevo.net.cn.ys.wsjf.WsjfSrbhActivity;
import com.galbevo.net.cn.ys.wsla.WslaListActivity;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SyFragmet extends BaseFragment implements View.OnClickListener {
    private FragmentTransaction transaction;
    /**
     * These fields are kept only so that the click listener can be attached in initViews; onClick
     * tells the views apart by id.
     */
    private LinearLayout llFlfg, llWyla, llWytj, llKtgg, llGgsd, llWsjf,
            llCpws, llFygk, llFzgj, llGsws, llSplc, llTszb, llBmll, llBmzy, llZxxx,
            llWjfb, llSfjd, llJxjs, llWsxf, llCpwsSggk, llKtggGggs, llGgsdGggs;
    private FragmentManager fragmentManager;
    /**
     * The callback may be null, and every use below checks for that before calling it.
     */
    OnclickSyFragmet onclickSyFragmet;
    List<BmxtNews> listsszn;
    List<BmxtNews> listwjfb;
    //校验ticket后的跳转目标 1：网上立案列表；2：调解申请
    private String kind;
    /**
     * true 已登陆  false 未登陆
     */
    private String flag;
    private String sfzId;
    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means root layout_* attributes in fragment_sy are ignored.
        view = inflater.inflate(R.layout.fragment_sy, null);
        fragmentManager = getActivity().getSupportFragmentManager();
        initViews();
        return view;
    }


    private void initViews() {
        llWyla = (LinearLayout) view.findViewById(R.id.llWyla);
        llWytj = (LinearLayout) view.findViewById(R.id.llWytj);
        llKtgg = (LinearLayout) view.findViewById(R.id.llKtgg);
        llGgsd = (LinearLayout) view.findViewById(R.id.llGgsd);
        llWsjf = (LinearLayout) view.findViewById(R.id.llWsjf);
        llCpws = (LinearLayout) view.findViewById(R.id.llCpws);
        llFygk = (LinearLayout) view.findViewById(R.id.llFygk);
        llFzgj = (LinearLayout) view.findViewById(R.id.llFzgj);
        llGsws = (LinearLayout) view.findViewById(R.id.llGsws);
        llFlfg = (LinearLayout) view.findViewById(R.id.llFlfg);
        llBmll = (LinearLayout) view.findViewById(R.id.llBmll);
        llBmzy = (LinearLayout) view.findViewById(R.id.llBmzy);
        llZxxx = (LinearLayout) view.findViewById(R.id.llZxxx);
        llSplc = (LinearLayout) view.findViewById(R.id.llSplc);
        llTszb = (LinearLayout) view.findViewById(R.id.llTszb);
        llWjfb = (LinearLayout) view.findViewById(R.id.llWjfb);
        llSfjd = (LinearLayout) view.findViewById(R.id.llSfjd);
        llJxjs = (LinearLayout) view.findViewById(R.id.llJxjs);
        llWsxf = (LinearLayout) view.findViewById(R.id.llWsxf);

        llCpwsSggk = (LinearLayout) view.findViewById(R.id.llCpws_sfgk);
        llKtggGggs = (LinearLayout) view.findViewById(R.id.llKtgg_ggsd);
        // These three rows open the same activities as llCpws, llKtgg and llGgsd.
        llGgsdGggs = (LinearLayout) view.findViewById(R.id.llggsd_ggsd);

        llWyla.setOnClickListener(this);
        llWytj.setOnClickListener(this);
        llKtgg.setOnClickListener(this);
        llGgsd.setOnClickListener(this);
        llWsjf.setOnClickListener(this);
        llCpws.setOnClickListener(this);
        llFygk.setOnClickListener(this);
        llFzgj.setOnClickListener(this);
        llGsws.setOnClickListener(this);
        llFlfg.setOnClickListener(this);
        llBmll.setOnClickListener(this);
        llBmzy.setOnClickListener(this);
        llZxxx.setOnClickListener(this);
        llSplc.setOnClickListener(this);
        llTszb.setOnClickListener(this);
        llWjfb.setOnClickListener(this);
        llSfjd.setOnClickListener(this);
        llJxjs.setOnClickListener(this);
        llWsxf.setOnClickListener(this);

        llCpwsSggk.setOnClickListener(this);
        llKtggGggs.setOnClickListener(this);
        llGgsdGggs.setOnClickListener(this);

        // rlWindow is not stored in a field and has its own lambda, so onClick never sees its id.
        view.findViewById(R.id.rlWindow).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), WindowActivity.class));
        });

    }

    /**
     * Must be called before the user taps llWyla, llWytj or llFzgj, otherwise those taps are
     * silently dropped in the no-ticket branches.
     */
    public void setOnclickMainFragment(OnclickSyFragmet onclickSyFragmet) {
        this.onclickSyFragmet = onclickSyFragmet;
    }

    @Override
    public void onClick(View v) {
        // The "loginType" file is the one SelectLoginFragment writes its role triple to.
        SharedPreferences preferences = getActivity().getSharedPreferences("loginType", 0);

        // Any stored type other than "ysyj" wipes the shared ticket, including a missing key,
        // which defaults to "". For example, with nothing saved, the ticket becomes "", so a later
        // llWyla tap goes to the listener instead of checkTicket.
        if (!preferences.getString("type", "").equals("ysyj")) {
            MyHttpDataHelp.ticket = "";
        }
        // One Intent is reused for most cases; the browser cases replace it with a fresh one.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.llWyla:
                // A null ticket and an empty ticket are both treated as not logged in.
                if (MyHttpDataHelp.ticket != null && !MyHttpDataHelp.ticket.equals("")) {
                    // kind must be set before the request because the asynchronous response reads
                    // it to pick the activity to open.
                    kind = "1";
                    checkTicket();
                } else {
                    if (onclickSyFragmet != null) {
                        onclickSyFragmet.onCilck(v.getId());
                    }
                }

                break;
            case R.id.llWytj:
                if (MyHttpDataHelp.ticket != null && !MyHttpDataHelp.ticket.equals("")) {
                    kind = "2";
                    checkTicket();
                } else {
                    if (onclickSyFragmet != null) {
                        onclickSyFragmet.onCilck(v.getId());
                    }
                }
                break;
            case R.id.llKtgg:
                intent.setClass(getActivity(), KtggActivity.class);
                startActivity(intent);
                break;
            case R.id.llGgsd:
                intent.setClass(getActivity(), GgsdActivity.class);
                startActivity(intent);
                break;
            case R.id.llWsjf:
                intent.setClass(getActivity(), WsjfSrbhActivity.class);
                startActivity(intent);
                break;
            case R.id.llCpws:
                intent.setClass(getActivity(), CpwsActivity.class);
                startActivity(intent);
                break;
            case R.id.llFygk:
                intent.setClass(getActivity(), SyWebActivity.class);
                intent.putExtra("title", "法院概况");
                intent.putExtra("url", "sszn/getFygkSelectDq.shtml");
                startActivity(intent);
                break;
            case R.id.llFzgj:
                // Unlike llWyla and llWytj, this entry is always forwarded to the listener, with
                // no ticket check.
                if (onclickSyFragmet != null) {
                    onclickSyFragmet.onCilck(v.getId());
                }

                break;
            case R.id.llGsws:
                intent.setClass(getActivity(), SyWebActivity.class);
                intent.putExtra("title", "格式文书");
                intent.putExtra("url", "sszn/getGswsListNL.shtml?page=1");
                startActivity(intent);
                break;
            case R.id.llFlfg:
                intent = new Intent();
                // ACTION_VIEW with an https URI hands the page to whichever app handles web links,
                // so the user leaves this app.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://www.chinacourt.org/law.shtml");
                intent.setData(content_url);
                startActivity(intent);
                break;
            case R.id.llBmll:
                intent.setClass(getActivity(), SyWebActivity.class);
                intent.putExtra("title", "便民联络");
                intent.putExtra("url", "sszn/toBmllscNL.shtml");
                startActivity(intent);
                break;
            case R.id.llBmzy:
                intent.setClass(getActivity(), SyWebActivity.class);
                intent.putExtra("title", "便民指引");
                intent.putExtra("url", "page/sszn/bmzy/bmzyList.jsp");
                startActivity(intent);
                break;
            case R.id.llZxxx:
                intent.setClass(getActivity(), SyWebActivity.class);
                intent.putExtra("title", "执行信息");
                intent.putExtra("url", "sfgk/zxxxgkListNL.shtml?lb=16&page=1");
                startActivity(intent);
                break;
            case R.id.llSplc:
                intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_splc = Uri.parse("https://splcgk.court.gov.cn/gzfwww/");
                intent.setData(content_splc);
                startActivity(intent);
                break;
            case R.id.llTszb:
                intent.setClass(getActivity(), SyWebActivity.class);
                intent.putExtra("title", "庭审直播");
                intent.putExtra("url", "/sszn/getTszbSelectDq.shtml");
                startActivity(intent);
                break;
            case R.id.llWjfb:
                intent.setClass(getActivity(), SyWebActivity.class);
                intent.putExtra("title", "文件发布");
                intent.putExtra("url", "page/wjfb/wjfbList.jsp");
                startActivity(intent);
                break;
            case R.id.llSfjd://司法鉴定
                intent.setClass(getActivity(), SyWebActivity.class);
                intent.putExtra("title", "司法鉴定");
                intent.putExtra("url", "page/gggs/sfjdList.jsp");
                startActivity(intent);
                break;
            case R.id.llJxjs://减刑假释
                intent.setClass(getActivity(), SyWebActivity.class);
                intent.putExtra("title", "减刑假释");
                intent.putExtra("url", "page/gggs/jxjsList.jsp");
                startActivity(intent);
                break;
            case R.id.llCpws_sfgk:
                intent.setClass(getActivity(), CpwsActivity.class);
                startActivity(intent);
                break;
            case R.id.llKtgg_ggsd:
                intent.setClass(getActivity(), KtggActivity.class);
                startActivity(intent);
                break;
            case R.id.llggsd_ggsd:
                intent.setClass(getActivity(), GgsdActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 校验ticket有效性
     */
    private void checkTicket() {
        // No parameters are sent. The code 1234 passed here is the value httpResponse matches in
        // masgs.what to recognise this reply.
        String url = "check_tecitk";
        HashMap<String, String> params = new HashMap<String, String>();

        httpRequst(url, params, 1234);

    }

    @Override
    public void httpResponse(Message masgs) {
        // The base handling runs first, then only replies tagged 1234 are handled here; all other
        // codes fall through untouched.
        super.httpResponse(masgs);
        Intent intent = new Intent();
        if (masgs.what == 1234) {
            try {
                // masgs.obj is parsed as JSON text. If "flag" is missing, getString throws
                // JSONException and nothing navigates.
                JSONObject jsonObject = new JSONObject(masgs.obj.toString());
                Gson gson = new Gson();
                flag = jsonObject.getString("flag");
                // Only the exact string "true" counts as a valid ticket; any other value sends the
                // user back to role selection.
                if (flag.equals("true")) {
                    // kind is "1" or "2" as set in onClick; any other value starts nothing even
                    // though the ticket was accepted.
                    if (kind.equals("1")) {
                        intent.setClass(getActivity(), WslaListActivity.class);
                        startActivity(intent);
                    } else if (kind.equals("2")) {
                        intent.setClass(getActivity(), TjsqActivity.class);
                        startActivity(intent);

                    }

                } else {
                    // Replaces the activity's container content with the role chooser so the user
                    // can log in again.
                    transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.fragment, new SelectLoginFragment());
                    transaction.commit();
                }

            } catch (JSONException e) {
                // On malformed JSON the stack trace is printed and the user sees no navigation or
                // message.
                e.printStackTrace();
            }
        }
    }


    /**
     * Implemented by whoever hosts this fragment; it receives the id of the tapped view for
     * entries this fragment does not handle itself.
     */
    public interface OnclickSyFragmet {

        void onCilck(int id);
    }

}
