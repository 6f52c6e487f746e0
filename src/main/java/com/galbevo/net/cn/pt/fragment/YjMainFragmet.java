/*
 * Builds a home screen fragment with two auto-playing image carousels, three count labels, two
 * horizontal people lists loaded from the server, and a set of tiles that open other screens.
 * onCreateView wires the views first and then sends three requests through the inherited
 * httpRequst, tagged 111, 222 and 333. Replies arrive in httpResponse as Messages whose what field
 * carries that tag, and each branch fills the labels or rebuilds a list. Two tiles need a login
 * ticket: onClick records which tile in kind and sends a check tagged 1234, and that reply branch
 * reads kind to choose the next screen or swaps in a login fragment. A host can register a
 * listener that is asked to switch pages by number.
 */
package com.galbevo.net.cn.pt.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.galbevo.net.cn.easysolve.adapter.TjyAdapter;
import com.galbevo.net.cn.easysolve.adapter.ZhuanJiaAdapter;
import com.galbevo.net.cn.easysolve.avtivity.AlzyActivity;
import com.galbevo.net.cn.easysolve.avtivity.HytjActivity;
import com.galbevo.net.cn.easysolve.avtivity.HzjgActivity;
import com.galbevo.net.cn.easysolve.avtivity.RmTjzyActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjsqActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjyDetailActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjyInfoActivity;
import com.galbevo.net.cn.easysolve.avtivity.WstjLoginActivity;
import com.galbevo.net.cn.easysolve.avtivity.XztjActivity;
import com.galbevo.net.cn.easysolve.avtivity.ZhfwWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.ZhuanJiaDetailActivity;
import com.galbevo.net.cn.easysolve.entity.CountMap;
import com.galbevo.net.cn.easysolve.entity.Professioner;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.pt.R;
import com.galbevo.net.cn.pt.activity.ByhslActivity;
import com.galbevo.net.cn.ys.dzsd.DzsdYwListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tile wired in initViews, so all tile taps are handled in
 * onClick.
 */
public class YjMainFragmet extends BaseFragment implements View.OnClickListener {
    private View view;
    private RollPagerView mRollViewPager;
    private RollPagerView mRollViewPagerSmall;

    private LinearLayout llAlzy, llHzjg, llXztj, llHytj, llRmtj, llTjsq, llTjgl, llWstj, llZhfw, llDzsd;
    private TextView tvRmtj, tvHytj, tvXztj;
    private RecyclerView mView, mViewTjy;
    /**
     * Backing list for the expert list; the adapter and its click handler read this same instance,
     * so replies refill it in place instead of replacing it.
     */
    private List<Professioner> professioners = new ArrayList<>();
    /**
     * Backing list for the second people list, kept in place for the same reason as professioners.
     */
    private List<Professioner> tjyList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private TextView tvMore, tvMoreTjy;
    /**
     * Holds the "flag" string from the last ticket-check reply; only the exact value "true" counts
     * as a valid ticket.
     */
    private String flag;
    /**
     * Set to "1" or "2" in onClick just before checkTicket, and read when the 1234 reply arrives
     * to decide which screen to open.
     */
    private String kind;

    /**
     * 初始化接口对象
     */
    OnMainFragmentClickListener onMainFragmentClickListener;

    /**
     * The listener may stay null; tiles that only ask the host to switch pages then do nothing.
     */
    public void setOnMainFragmentClickListener(OnMainFragmentClickListener onMainFragmentClickListener) {
        this.onMainFragmentClickListener = onMainFragmentClickListener;
    }

    /**
     * 切换页面的回调接口
     */
    public interface OnMainFragmentClickListener {
        /**
         * Called with 1 when a ticket-protected tile is tapped without a ticket, and with 2 for
         * the llTjgl tile.
         */
        void clickFragment(int fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_main_yj, null);
        // The activity's manager is needed because a failed ticket check replaces the activity's
        // R.id.fragment container, not a child of this fragment.
        fragmentManager = getActivity().getSupportFragmentManager();
        // Must run before the requests, since their replies write into the views it looks up.
        initViews();
        getTjzy();
        getZhuanJiaList();

        getTjyList();
        return view;
    }

    private void getTjzy() {

        Map<String, String> params = new HashMap<>();
        // All three list and count requests go to this same endpoint; the operation name passed to
        // httpRequst selects the data, and the last argument is the tag the reply comes back with.
        String url = MyHttpDataHelp.yjbaseUrl + "/request.shtml";

        httpRequst(url, "special_count", params, 111);
    }

    @Override
    public void httpResponse(Message msg) {
        // The base handling runs first, and then this fragment dispatches on the request tag.
        super.httpResponse(msg);
        switch (msg.what) {
            case 111://获取统计数量
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());

                    Gson gson = new Gson();

                    // The "countMap" value is read as a string and parsed by Gson, so the three
                    // labels show the rm, hy and xz fields.
                    CountMap countMap = gson.fromJson(obj.getString("countMap"), CountMap.class);
                    tvRmtj.setText(countMap.getRm());
                    tvHytj.setText(countMap.getHy());
                    tvXztj.setText(countMap.getXz());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 222://获取专家列表
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());

                    Gson gson = new Gson();
                    // The TypeToken keeps the generic element type, so Gson builds Professioner
                    // objects rather than untyped maps.
                    List<Professioner> list = gson.fromJson(obj.getString("rows"), new TypeToken<List<Professioner>>() {
                    }.getType());

                    // Clearing before addAll makes each reply replace the old entries rather than
                    // append to them.
                    professioners.clear();
                    professioners.addAll(list);
                    // Each reply builds a fresh adapter over the refilled list.
                    setList();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333://获取用户列表
                try {
                    JSONObject obj = new JSONObject(msg.obj.toString());

                    Gson gson = new Gson();
                    List<Professioner> list = gson.fromJson(obj.getString("rows"), new TypeToken<List<Professioner>>() {
                    }.getType());

                    tjyList.clear();
                    tjyList.addAll(list);

                    setListTjy();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1234://验证ticket
                Intent intent1 = new Intent();
                try {
                    JSONObject json = new JSONObject(msg.obj.toString());
                    Gson gson = new Gson();
                    flag = json.getString("flag");
                    // Only the string "true" opens a screen; any other flag value sends the user
                    // to the login fragment.
                    if (flag.equals("true")) {
                        // "1" opens TjsqActivity and "2" opens the DzsdYwListActivity list with
                        // type "yj"; any other kind opens nothing.
                        if (kind.equals("1")) {
                            intent1.setClass(getActivity(), TjsqActivity.class);
                            startActivity(intent1);
                        } else if (kind.equals("2")) {
                            intent1.setClass(getActivity(), DzsdYwListActivity.class);
                            intent1.putExtra("type", "yj");
                            startActivity(intent1);
                        }
                    } else {
                        // Swaps the login selector into the activity container. There is no
                        // addToBackStack call, so Back does not return to this screen through the
                        // fragment stack.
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
     * Lays the expert list out horizontally and opens the detail screen for a tapped entry,
     * passing that entry's id.
     */
    private void setList() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mView.setLayoutManager(layoutManager);
        ZhuanJiaAdapter mAdapter = new ZhuanJiaAdapter(professioners, getActivity());
        mView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new ZhuanJiaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ZhuanJiaDetailActivity.class);
                // The position indexes professioners, the same list the adapter was built on, so
                // the id matches the tapped row.
                intent.putExtra("id", professioners.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void setListTjy() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mViewTjy.setLayoutManager(layoutManager);
        TjyAdapter mAdapter = new TjyAdapter(tjyList, getActivity());
        mViewTjy.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new TjyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), TjyDetailActivity.class);
                intent.putExtra("id", tjyList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Requests page 1 with a page size of 1000, so the whole list arrives in one reply; later
     * pages are never requested.
     */
    private void getZhuanJiaList() {


        Map<String, String> params = new HashMap<>();
        String url = MyHttpDataHelp.yjbaseUrl + "/request.shtml";
        params.put("page", "1");
        params.put("pageSize", "1000");

        httpRequst(url, "special_list", params, 222);

    }

    /**
     * Same single-page scheme as getZhuanJiaList, but capped at 100 entries.
     */
    private void getTjyList() {


        Map<String, String> params = new HashMap<>();
        String url = MyHttpDataHelp.yjbaseUrl + "/request.shtml";
        params.put("page", "1");
        params.put("pageSize", "100");

        httpRequst(url, "user_list", params, 333);

    }

    private void initViews() {
        // The main carousel advances every 3000 ms with a 500 ms animation and shows yellow and
        // white dot indicators.
        mRollViewPager = (RollPagerView) view.findViewById(R.id.roll_view_pager);
        //设置播放时间间隔
        mRollViewPager.setPlayDelay(3000);
        //设置动画时长
        mRollViewPager.setAnimationDurtion(500);
        //设置适配器
        mRollViewPager.setAdapter(new TestNormalAdapter());
        //圆点指示器
        mRollViewPager.setHintView(new ColorPointHintView(mActivity, Color.YELLOW, Color.WHITE));

        // The small carousel advances every 5000 ms, and its indicator colors are 0 (transparent).
        // Tapping any page opens ByhslActivity, whatever pos is.
        mRollViewPagerSmall = (RollPagerView) view.findViewById(R.id.roll_view_pager_small);
        mRollViewPagerSmall.setPlayDelay(5000);
        mRollViewPagerSmall.setAnimationDurtion(500);
        mRollViewPagerSmall.setAdapter(new TestNormalAdapterSmall());
        mRollViewPagerSmall.setHintView(new ColorPointHintView(mActivity, 0, 0));
        mRollViewPagerSmall.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final int pos) {
                Intent intent = new Intent(getActivity(), ByhslActivity.class);
                startActivity(intent);
            }
        });
        mView = (RecyclerView) view.findViewById(R.id.rv_list);
        mViewTjy = (RecyclerView) view.findViewById(R.id.rv_list_tjy);
        llAlzy = (LinearLayout) view.findViewById(R.id.llAlzy);
        llHzjg = (LinearLayout) view.findViewById(R.id.llHzjg);
        tvRmtj = (TextView) view.findViewById(R.id.tvRmtj);
        tvHytj = (TextView) view.findViewById(R.id.tvHytj);
        tvXztj = (TextView) view.findViewById(R.id.tvXztj);
        llRmtj = (LinearLayout) view.findViewById(R.id.llRmtj);
        llHytj = (LinearLayout) view.findViewById(R.id.llHytj);
        llXztj = (LinearLayout) view.findViewById(R.id.llXztj);
        llDzsd = (LinearLayout) view.findViewById(R.id.ll_dzsd);
        llTjsq = (LinearLayout) view.findViewById(R.id.llTjsq);
        llTjgl = (LinearLayout) view.findViewById(R.id.llTjgl);
        llWstj = (LinearLayout) view.findViewById(R.id.llWstj);
        tvMore = (TextView) view.findViewById(R.id.tvMore);
        tvMoreTjy = (TextView) view.findViewById(R.id.tvMoreTjy);
        llZhfw = (LinearLayout) view.findViewById(R.id.llZhfw);
        // Twelve clickable views are registered here, and each is handled by an id check in
        // onClick.
        llAlzy.setOnClickListener(this);
        llHzjg.setOnClickListener(this);
        llRmtj.setOnClickListener(this);
        llHytj.setOnClickListener(this);
        llXztj.setOnClickListener(this);
        llDzsd.setOnClickListener(this);
        llTjsq.setOnClickListener(this);
        llTjgl.setOnClickListener(this);
        llWstj.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvMoreTjy.setOnClickListener(this);
        llZhfw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reads the "loginType" preferences in private mode. Unless the stored type is "ysyj", the
        // shared ticket is cleared on every tap. For example, with type "" the ticket becomes
        // empty, so tapping llTjsq then calls clickFragment(1).
        SharedPreferences preferences = getActivity().getSharedPreferences("loginType", 0);
        String loginType = preferences.getString("type", "");
        if (!loginType.equals("ysyj")) {
            MyHttpDataHelp.ticket = "";
        }

        // The checks are separate ifs rather than else-ifs; since a view has one id, at most one
        // branch acts, and return only skips the remaining checks.
        if (v.getId() == R.id.llAlzy) {
            startActivity(new Intent(getActivity(), AlzyActivity.class));
        }

        if (v.getId() == R.id.llWstj) {
            startActivity(new Intent(getActivity(), WstjLoginActivity.class));
        }

        if (v.getId() == R.id.llTjsq) {
            // A null or empty ticket asks the host to switch to page 1. Otherwise the tile is
            // remembered as kind "1" and the ticket is verified, and the screen opens only after
            // the 1234 reply.
            if (null == MyHttpDataHelp.ticket || MyHttpDataHelp.ticket.equals("")) {
                if (onMainFragmentClickListener != null) {
                    onMainFragmentClickListener.clickFragment(1);
                    return;
                }
            } else {
                kind = "1";
                checkTicket();
            }
        }

        if (v.getId() == R.id.llTjgl) {
            if (onMainFragmentClickListener != null) {
                onMainFragmentClickListener.clickFragment(2);
            }
        }

        if (v.getId() == R.id.llHzjg) {
            startActivity(new Intent(getActivity(), HzjgActivity.class));
        }

        if (v.getId() == R.id.llRmtj) {
            startActivity(new Intent(getActivity(), RmTjzyActivity.class));
        }

        if (v.getId() == R.id.llHytj) {
            startActivity(new Intent(getActivity(), HytjActivity.class));
        }

        if (v.getId() == R.id.llXztj) {
            startActivity(new Intent(getActivity(), XztjActivity.class));
        }

        if (v.getId() == R.id.ll_dzsd) {
            // Same ticket rule as llTjsq, but it records kind "2", which leads to the Dzsd list.
            if (null == MyHttpDataHelp.ticket || MyHttpDataHelp.ticket.equals("")) {
                if (onMainFragmentClickListener != null) {
                    onMainFragmentClickListener.clickFragment(1);
                    return;
                }
            } else {
                kind = "2";
                checkTicket();

            }
        }

        // The "more" link opens the same screen as the llHzjg tile.
        if (v.getId() == R.id.tvMore) {
            startActivity(new Intent(getActivity(), HzjgActivity.class));
        }

        if (v.getId() == R.id.tvMoreTjy) {
            startActivity(new Intent(getActivity(), TjyInfoActivity.class));
        }

        if (v.getId() == R.id.llZhfw) {
            startActivity(new Intent(getActivity(), ZhfwWebActivity.class));
        }
    }


    /**
     * 轮播图适配器
     */
    public class TestNormalAdapter extends StaticPagerAdapter {
        /**
         * There are three banner images, and getCount returns the array length, so positions 0 to
         * 2 map directly to these resources.
         */
        private int[] imgs = {
                R.mipmap.shouye11,
                R.mipmap.shouye2,
                R.mipmap.shouye3,

        };

        @Override
        public View getView(ViewGroup container, int position) {
            // Each page is a new ImageView filling the pager, cropped to fill its bounds.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageResource(imgs[position]);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public int getCount() {
            return imgs.length;
        }
    }

    public class TestNormalAdapterSmall extends StaticPagerAdapter {
        /**
         * Two entries of the same image, so the small carousel has two identical pages to rotate
         * between.
         */
        private int[] imgs = {
                R.mipmap.i33,
                R.mipmap.i33,
        };

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            // The padding is in pixels, 50 on every side, so the image is inset inside its page.
            view.setPadding(50, 50, 50, 50);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setImageResource(imgs[position]);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public int getCount() {
            return imgs.length;
        }
    }

    /**
     * Uses the overload that takes only the operation name and no base URL, sends empty params,
     * and tags the reply 1234. The reply branch then depends on kind having been set by onClick.
     */
    private void checkTicket() {
        Map<String, String> params = new HashMap<String, String>();
        String url = "check_tecitk";
        httpRequst(url, params, 1234);
    }

}
