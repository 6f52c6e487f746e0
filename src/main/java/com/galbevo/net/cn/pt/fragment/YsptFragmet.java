/*
 * Shows a home screen of tiles that either open feature activities directly or, for four gated
 * tiles, first check a session ticket with the server. Creating the view wires every tile to this
 * fragment's onClick and requests two news lists, whose first two titles fill preview rows.
 * httpResponse handles replies by request code: 123 and 122 fill the news lists, and 1234 answers
 * the ticket check, whose destination comes from the kind field that onClick set just before. A
 * failed check replaces the activity's fragment container with a login picker.
 */
package com.galbevo.net.cn.pt.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.activity.YsftActivity;
import com.galbevo.net.cn.ys.cpws.CpwsActivity;
import com.galbevo.net.cn.ys.dzsd.DzsdYwListYqsActivity;
import com.galbevo.net.cn.ys.ggsd.GgsdActivity;
import com.galbevo.net.cn.ys.ktgg.KtggActivity;
import com.galbevo.net.cn.ys.model.BmxtNews;
import com.galbevo.net.cn.ys.wdaj.WdajListActivity;
import com.galbevo.net.cn.ys.wjfb.WjfbWebActivity;
import com.galbevo.net.cn.ys.wsft.MyMeetingUi;
import com.galbevo.net.cn.ys.wsft.WsfLoginActivity;
import com.galbevo.net.cn.ys.wsft.WsftActivity;
import com.galbevo.net.cn.ys.wsjf.WsjfSrbhActivity;
import com.galbevo.net.cn.ys.wsla.WslaListActivity;
import com.galbevo.net.cn.ys.ysllz.YsllzMainWebActivity;
import com.galbevo.net.cn.ys.zxsw.ZxswActivity;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.call.MeetingRequest;
import com.lanvilio.sdk.base.call.MeetingUIOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tile and preview view, so all navigation goes through the
 * single switch in onClick.
 */
public class YsptFragmet extends BaseFragment implements View.OnClickListener {
    private View view;
    private LinearLayout llWsla;
    private LinearLayout llAjcx;
    private LinearLayout llWsjf;
    private LinearLayout llDzsd;
    private LinearLayout llZjtj;
    private LinearLayout llZjjh;
    private LinearLayout llWsft;
    private LinearLayout llSsfjs;
    private LinearLayout llKtgg;
    private LinearLayout llGgsd;
    private LinearLayout llCpws;
    /**
     * Host-supplied callback that receives the clicked view id when a gated tile is tapped without
     * a ticket; when it is null such taps do nothing.
     */
    OnclickMainFragment onclickMainFragment;
    private ImageView ivWjfbs;
    private ImageView ivSszns;
    private TextView tvSszn;
    private TextView tvWjfb;
    private TextView tvSsznOne;
    private TextView tvSsznTwo;
    private TextView tvWjfbOne;
    private TextView tvWjfbTwo;
    private ImageView ivSszn;
    private ImageView ivWjfb;
    /**
     * Filled from the replies to the 123 and 122 requests; each stays null until its reply parses,
     * and the preview click handlers check size before reading it.
     */
    List<BmxtNews> listsszn;
    List<BmxtNews> listwjfb;
    /**
     * Remembers which gated tile started the ticket check, so the asynchronous 1234 reply can open
     * the matching screen; values are "1" to "5" as compared in httpResponse.
     */
    private String kind;
    private String flag;
    private String type;
    /**
     * The host activity's support manager, used to swap the R.id.fragment container to the login
     * picker when the ticket check fails.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    public YsptFragmet() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main_ys, null);
        // The fragment manager is taken here, before initViews, because the ticket-check reply may
        // need it once the requests started below complete.
        fragmentManager = getActivity().getSupportFragmentManager();
        initViews();
        return view;

    }

    private void initViews() {
        llWsla = (LinearLayout) view.findViewById(R.id.ll_wsla);
        llAjcx = (LinearLayout) view.findViewById(R.id.ll_ajcx);
        llWsjf = (LinearLayout) view.findViewById(R.id.ll_wsjf);
        llDzsd = (LinearLayout) view.findViewById(R.id.ll_dzsd);
        llZjtj = (LinearLayout) view.findViewById(R.id.ll_zjtj);
        llZjjh = (LinearLayout) view.findViewById(R.id.ll_zjjh);
        llWsft = (LinearLayout) view.findViewById(R.id.ll_wsft);
        llSsfjs = (LinearLayout) view.findViewById(R.id.ll_ssfjs);
        llKtgg = view.findViewById(R.id.llKtgg);
        llGgsd = view.findViewById(R.id.llGgsd);
        llCpws = view.findViewById(R.id.llCpws);
        ivWjfbs = view.findViewById(R.id.ivWjfbs);
        ivSszns = view.findViewById(R.id.ivSszns);
        tvSszn = view.findViewById(R.id.tvSszn);
        tvWjfb = view.findViewById(R.id.tvWjfb);
        tvSsznOne = view.findViewById(R.id.tv_sszn_one);
        tvSsznTwo = view.findViewById(R.id.tv_sszn_two);
        tvWjfbOne = view.findViewById(R.id.tv_Wjfb_one);
        tvWjfbTwo = view.findViewById(R.id.tv_Wjfb_two);
        ivSszn = view.findViewById(R.id.ivSszn);
        ivWjfb = view.findViewById(R.id.ivWjfb);
        llWsla.setOnClickListener(this);
        llAjcx.setOnClickListener(this);
        llWsjf.setOnClickListener(this);
        llDzsd.setOnClickListener(this);
        llZjtj.setOnClickListener(this);
        llZjjh.setOnClickListener(this);
        llWsft.setOnClickListener(this);
        llSsfjs.setOnClickListener(this);
        llKtgg.setOnClickListener(this);
        llGgsd.setOnClickListener(this);
        llCpws.setOnClickListener(this);
        ivWjfbs.setOnClickListener(this);
        ivSszns.setOnClickListener(this);
        tvSszn.setOnClickListener(this);
        tvWjfb.setOnClickListener(this);
        tvSsznOne.setOnClickListener(this);
        tvSsznTwo.setOnClickListener(this);
        tvWjfbOne.setOnClickListener(this);
        tvWjfbTwo.setOnClickListener(this);
        ivSszn.setOnClickListener(this);
        ivWjfb.setOnClickListener(this);
        // Both news requests are sent on every view creation, so recreating the view reloads the
        // preview titles.
        newsSsznlist();
        newsWjfblist();
    }

    /**
     * Requests the list whose reply comes back as code 123 and ends up in listsszn and the tv_sszn
     * preview rows.
     */
    public void newsSsznlist() {
        Map<String, String> params = new HashMap<>();
        params.put("typeid", "37");
        httpRequst("wjfb_list_news", params, 123);
    }

    /**
     * Same request name as newsSsznlist but with typeid "19" and code 122, so its reply fills
     * listwjfb and the tv_Wjfb rows.
     */
    public void newsWjfblist() {
        Map<String, String> params = new HashMap<>();
        params.put("typeid", "19");
        httpRequst("wjfb_list_news", params, 122);
    }

    /**
     * Dispatches on msg.what, matching the codes passed to httpRequst; codes other than 123, 122
     * and 1234 are passed only to the base class.
     */
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what) {
            case 123:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    // The reply must carry a "rows" array of BmxtNews; if the key is missing or
                    // the body is not JSON, the JSONException is caught and logged and the old
                    // list and titles stay as they were.
                    listsszn = gson.fromJson(jsonObject.getString("rows"),
                            new TypeToken<List<BmxtNews>>() {
                            }.getType());
                    initsszn();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 122:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    listwjfb = gson.fromJson(jsonObject.getString("rows"),
                            new TypeToken<List<BmxtNews>>() {
                            }.getType());
                    initwjfb();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to checkTicket. A "flag" of "true" opens the screen chosen by kind, "false"
            // shows the login picker, and any other value does nothing.
            case 1234:
                try {
                    JSONObject jsonObject = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    flag = jsonObject.getString("flag");
                    if (flag.equals("true")) {
                        // Mapping from kind to screen: "1" online filing list, "2" case list, "3"
                        // delivery list with type "ys", "4" needs a further role check, "5"
                        // WsftActivity.
                        if (kind.equals("3")) {

                            Intent intent = new Intent(getContext(), DzsdYwListYqsActivity.class);
                            intent.putExtra("type", "ys");
                            startActivity(intent);

                        } else if (kind.equals("2")) {
                            Intent intent = new Intent(getActivity(), WdajListActivity.class);
                            startActivity(intent);
                        } else if (kind.equals("1")) {
                            Intent intent = new Intent(getActivity(), WslaListActivity.class);
                            startActivity(intent);
                        } else if (kind.equals("4")) {
                            // Reads the "type" value stored under the "LoginType" preferences
                            // file; only "1" may open ZxswActivity, any other value or a missing
                            // one shows a long no-permission toast.
                            SharedPreferences shared = getActivity().getSharedPreferences("LoginType", Context.MODE_PRIVATE);
                            type = shared.getString("type", "");
                            if ("1".equals(type)) {
                                Intent intent = new Intent(getContext(), ZxswActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getActivity(), "您暂无权限查看此内容", Toast.LENGTH_LONG).show();
                            }
                        } else if (kind.equals("5")) {
                            Intent intent = new Intent(getContext(), WsftActivity.class);
                            startActivity(intent);
                        }
                    } else if (flag.equals("false")) {
                        // Replacing, not adding, leaves one fragment in R.id.fragment; the
                        // transaction is committed, not run at once, so the swap happens
                        // asynchronously.
                        transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment, new SelectLoginFragment());
                        transaction.commit();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * Only the first two titles are shown: index 0 goes to the first row and every later index
     * writes item 1 to the second row. With three rows, i = 1 and i = 2 both write the title of
     * item 1; with an empty or null list neither row changes.
     */
    public void initsszn() {
        if (listsszn != null) {
            for (int i = 0; i < listsszn.size(); i++) {
                if (i == 0) {
                    tvSsznOne.setText(listsszn.get(0).getTitle());
                } else {
                    tvSsznTwo.setText(listsszn.get(1).getTitle());
                }
            }
        }
    }

    /**
     * Same two-row fill as initsszn, applied to listwjfb and the tv_Wjfb rows.
     */
    public void initwjfb() {
        if (listwjfb != null) {
            for (int i = 0; i < listwjfb.size(); i++) {
                if (i == 0) {
                    tvWjfbOne.setText(listwjfb.get(0).getTitle());
                } else {
                    tvWjfbTwo.setText(listwjfb.get(1).getTitle());
                }
            }
        }
    }

    /**
     * Callback for the host, handed the id of a gated tile tapped while no ticket is held.
     */
    public interface OnclickMainFragment {
        public void onCilck(int res);
    }

    public void setOnclickMainFragment(OnclickMainFragment onclickMainFragment) {
        this.onclickMainFragment = onclickMainFragment;
    }

    /**
     * Joins a meeting through the meeting SDK as a guest: sets the in-meeting UI options and proxy
     * first, then builds the request and joins without a login.
     */
    public void joinYeLinkMeetingSpecial(String meetingNumber, String password) {

        // The current options are read, changed and written back, so settings not touched here
        // keep whatever the SDK already held.
        MeetingUIOptions options = LanvilioSdk.getMeetingService().getMeetingUIController().getMeetingUIOption();
        options.no_titlebar = true;
        options.no_bottom_toolbar = false;
        options.no_record_bar = true;
        options.no_button_video = false;
        options.no_button_audio = false;
        options.no_button_chat = true;
        options.no_button_switch_camera = false;
        options.no_button_share = true;
        options.no_button_more = true;
        options.no_button_participants = true;
        options.no_chat_msg_toast = true;

        LanvilioSdk.getMeetingService().getMeetingUIController().setMeetingUIOption(options);

        // The proxy is installed before the join call, so the meeting UI that opens uses it.
        MyMeetingUi uiProxy = new MyMeetingUi("test");

        LanvilioSdk.getMeetingService().getMeetingUIController().setMeetingUIProxy(uiProxy);

        MeetingRequest request = new MeetingRequest();
        MeetingRequest.MeetingOptions meetingOptions = request.getMeetingOptions();
        // Mic and camera start on; meetingNumber and password go in as given, with no check for
        // null or empty values.
        meetingOptions.openMic = true;
        meetingOptions.openCamera = true;
        meetingOptions.meetingId = meetingNumber;
        meetingOptions.password = password;

        // Every guest joins under the same fixed display name, not one taken from the user's
        // login.
        request.getUserInfo().nickName = "特邀调解员";

        // The server comes from the "pt.meetingServer" system property, with a built-in default
        // used when it is unset.
        request.getMeetingOptions().server = System.getProperty("pt.meetingServer", "http://203.0.113.9:8081");

        // Any failure to join is caught and only logged under the "tyl" tag, so the caller gets no
        // error back.
        try {
            LanvilioSdk.getMeetingService().joinMeetingWithoutLogin(getActivity(), request);
        } catch (Exception e) {
            Log.e("tyl", "joinYeLinkMeeting-Exception=" + e.getMessage());
        }

    }

    /**
     * Handles every click. The ticket is cleared first unless the stored login type is "ysyj", so
     * gated tiles then reach the host callback instead of the ticket check.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        // This reads the "loginType" preferences file, while the kind "4" branch in httpResponse
        // reads "LoginType"; the two names differ in case.
        SharedPreferences shared = getActivity().getSharedPreferences("loginType", Context.MODE_PRIVATE);
        String type = shared.getString("type", "");
        if (!type.equals("ysyj")) {
            // MyHttpDataHelp.ticket is static, so clearing it here affects every other user of
            // that field.
            MyHttpDataHelp.ticket = "";
        }

        switch (v.getId()) {
            // Gated tile: with a non-empty ticket it sets kind and asks the server to confirm the
            // ticket; otherwise it hands the view id to the host callback.
            case R.id.ll_wsla:
                if (MyHttpDataHelp.ticket != null && !MyHttpDataHelp.ticket.equals("")) {
                    kind = "1";
                    checkTicket();
                } else {
                    if (onclickMainFragment != null) {
                        onclickMainFragment.onCilck(v.getId());

                    }
                }
                break;
            // The icon, image and heading for this list (ivSszns, ivSszn, tvSszn) all open the
            // same web list page with the same extras.
            case R.id.ivSszns:
                //跳转到我的网页
                intent = new Intent(getContext(), WjfbWebActivity.class);
                intent.putExtra("typeid", "37");
                intent.putExtra("busicode", "sszn_list");
                startActivity(intent);
                break;
            case R.id.ivSszn:
                //跳转到我的网页
                intent = new Intent(getContext(), WjfbWebActivity.class);
                intent.putExtra("typeid", "37");
                intent.putExtra("busicode", "sszn_list");
                startActivity(intent);
                break;
            case R.id.tvSszn:
                //跳转到我的网页
                intent = new Intent(getContext(), WjfbWebActivity.class);
                intent.putExtra("typeid", "37");
                intent.putExtra("busicode", "sszn_list");
                startActivity(intent);
                break;
            // The three views for the other list add an "lb" extra of "31" next to their typeid
            // and list busicode.
            case R.id.ivWjfbs:
                //跳转到我的网页
                intent = new Intent(getContext(), WjfbWebActivity.class);
                intent.putExtra("typeid", "19");
                intent.putExtra("lb", "31");
                intent.putExtra("busicode", "wjfb_list");
                startActivity(intent);
                break;
            case R.id.ivWjfb:
                //跳转到我的网页
                intent = new Intent(getContext(), WjfbWebActivity.class);
                intent.putExtra("typeid", "19");
                intent.putExtra("lb", "31");
                intent.putExtra("busicode", "wjfb_list");
                startActivity(intent);
                break;
            case R.id.tvWjfb:
                //跳转到我的网页
                intent = new Intent(getContext(), WjfbWebActivity.class);
                intent.putExtra("typeid", "19");
                intent.putExtra("lb", "31");
                intent.putExtra("busicode", "wjfb_list");
                startActivity(intent);
                break;
            // Gated like ll_wsla, with kind "2".
            case R.id.ll_ajcx:
                if (MyHttpDataHelp.ticket != null && !MyHttpDataHelp.ticket.equals("")) {
                    kind = "2";
                    checkTicket();
                } else {
                    if (onclickMainFragment != null) {
                        onclickMainFragment.onCilck(v.getId());
                    }
                }
                break;
            // Not gated: opens WsjfSrbhActivity directly whatever the ticket state.
            case R.id.ll_wsjf:
                Intent intent4 = new Intent();
                intent4.setClass(getActivity(), WsjfSrbhActivity.class);
                startActivity(intent4);
                break;
            // Gated like ll_wsla, with kind "3".
            case R.id.ll_dzsd:
                if (MyHttpDataHelp.ticket != null && !MyHttpDataHelp.ticket.equals("")) {
                    kind = "3";
                    checkTicket();
                } else {
                    if (onclickMainFragment != null) {
                        onclickMainFragment.onCilck(v.getId());

                    }
                }
                break;
            case R.id.ll_zjtj:
                Intent intent1 = new Intent(getContext(), YsftActivity.class);
                startActivity(intent1);
                break;
            case R.id.ll_zjjh:
                Intent intent2 = new Intent(getContext(), YsllzMainWebActivity.class);
                startActivity(intent2);
                break;
            case R.id.ll_wsft:
                Intent intent6 = new Intent(getContext(), WsfLoginActivity.class);
                startActivity(intent6);
                break;
            // Gated like ll_wsla, with kind "4", which adds a role check in httpResponse after the
            // ticket is confirmed.
            case R.id.ll_ssfjs:
                if (MyHttpDataHelp.ticket != null && !MyHttpDataHelp.ticket.equals("")) {
                    kind = "4";
                    checkTicket();
                } else {
                    if (onclickMainFragment != null) {
                        onclickMainFragment.onCilck(v.getId());

                    }
                }
                break;
            case R.id.llKtgg:
                Intent intent7 = new Intent(getContext(), KtggActivity.class);
                startActivity(intent7);
                break;
            case R.id.llGgsd:
                Intent intent8 = new Intent(getContext(), GgsdActivity.class);
                startActivity(intent8);
                break;
            case R.id.llCpws:
                Intent intent9 = new Intent(getContext(), CpwsActivity.class);
                startActivity(intent9);
                break;
            // Opens the detail page for the first preview item; the size check means taps before
            // the list loads, or with an empty list, do nothing.
            case R.id.tv_sszn_one:
                if (listsszn != null && listsszn.size() >= 1) {
                    intent = new Intent(getContext(), WjfbWebActivity.class);
                    intent.putExtra("id", String.valueOf(listsszn.get(0).getId()));
                    intent.putExtra("typeid", String.valueOf(listsszn.get(0).getTypeid()));
                    intent.putExtra("busicode", "fywj_info");
                    intent.putExtra("lb", String.valueOf(listsszn.get(0).getLb()));
                    intent.putExtra("listType", "sszn");
                    startActivity(intent);
                }


                break;
            // Needs at least two items, since it reads index 1.
            case R.id.tv_sszn_two:
                if (listsszn != null && listsszn.size() >= 2) {
                    intent = new Intent(getContext(), WjfbWebActivity.class);
                    intent.putExtra("id", String.valueOf(listsszn.get(1).getId()));
                    intent.putExtra("typeid", String.valueOf(listsszn.get(1).getTypeid()));
                    intent.putExtra("busicode", "fywj_info");
                    intent.putExtra("lb", String.valueOf(listsszn.get(1).getLb()));
                    intent.putExtra("listType", "sszn");
                    startActivity(intent);
                }

                break;
            // Same detail launch as tv_sszn_one but tagged "wjfb"; any exception while building or
            // starting the intent is caught and logged.
            case R.id.tv_Wjfb_one:
                if (listwjfb != null && listwjfb.size() >= 1) {
                    intent = new Intent(getContext(), WjfbWebActivity.class);
                    try {
                        intent.putExtra("id", String.valueOf(listwjfb.get(0).getId()));
                        intent.putExtra("typeid", String.valueOf(listwjfb.get(0).getTypeid()));
                        intent.putExtra("busicode", "fywj_info");
                        intent.putExtra("lb", String.valueOf(listwjfb.get(0).getLb()));
                        intent.putExtra("listType", "wjfb");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Needs at least two items; the try also covers the size check.
            case R.id.tv_Wjfb_two:
                try {
                    if (listwjfb != null && listwjfb.size() >= 2) {

                        intent = new Intent(getContext(), WjfbWebActivity.class);
                        intent.putExtra("id", String.valueOf(listwjfb.get(1).getId()));
                        intent.putExtra("typeid", String.valueOf(listwjfb.get(1).getTypeid()));
                        intent.putExtra("busicode", "fywj_info");
                        intent.putExtra("lb", String.valueOf(listwjfb.get(1).getLb()));
                        intent.putExtra("listType", "wjfb");
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Sends an empty parameter map, so what the server checks depends only on state the request
     * helper adds; the reply comes back as code 1234 and is read together with the kind set just
     * before.
     */
    private void checkTicket() {
        Map<String, String> param = new HashMap<>();
        httpRequst("check_tecitk", param, 1234);
    }
}
