/*
 * Builds the home screen. onCreateView inflates the layout, sets up two auto-playing image
 * carousels and the click targets, then sends three requests to the same request.shtml endpoint.
 * Each reply comes back through httpResponse under the code passed to httpRequst: 111 for the
 * counts, and 222 and 333 for the two horizontal lists. Replies either fill three count labels or
 * refill the professioners and tjyList fields and rebuild their RecyclerView adapters. A tap
 * starts an activity, passes an index to the registered OnMainFragmentClickListener, or, for
 * ll_dzsd with a ticket present, sends a check request (code 1234) whose reply opens DzsdActivity
 * or swaps in a SelectLoginFragmet.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.easysolve.adapter.TjyAdapter;
import com.galbevo.net.cn.easysolve.adapter.ZhuanJiaAdapter;
import com.galbevo.net.cn.easysolve.avtivity.AlzyActivity;
import com.galbevo.net.cn.easysolve.avtivity.DzsdActivity;
import com.galbevo.net.cn.easysolve.avtivity.HytjActivity;
import com.galbevo.net.cn.easysolve.avtivity.HzjgActivity;
import com.galbevo.net.cn.easysolve.avtivity.RmTjzyActivity;
import com.galbevo.net.cn.easysolve.avtivity.SptsWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjyDetailActivity;
import com.galbevo.net.cn.easysolve.avtivity.TjyInfoActivity;
import com.galbevo.net.cn.easysolve.avtivity.WstjWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.XztjActivity;
import com.galbevo.net.cn.easysolve.avtivity.ZhfwWebActivity;
import com.galbevo.net.cn.easysolve.avtivity.ZhuanJiaDetailActivity;
import com.galbevo.net.cn.easysolve.entity.CountMap;
import com.galbevo.net.cn.easysolve.entity.Professioner;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragmet extends BaseFragment implements View.OnClickListener {


    /**
     * Root view inflated in onCreateView. initViews looks up every child through it, so it must be
     * set first.
     */
    private View view;
    private LinearLayout llAlzy,llHzjg,llRmtj,llHytj,llXztj,llDzsd,llTjsq,llTjgl;
    private LinearLayout llWstj,llSpts;
    private RollPagerView mRollViewPager;
    private   RollPagerView mRollViewPagerSmall;
    /**
     * Backing list shared with the ZhuanJiaAdapter built in setList. Each code-222 reply clears
     * and refills it in place, and the item click handler indexes it.
     */
    private List<Professioner> professioners = new ArrayList<>();
    private RecyclerView mView;
    /**
     * Set to "1" just before checkTicket so the code-1234 reply knows which screen to open. It is
     * read only in that reply.
     */
    private String kind;
    /**
     * Value of the "flag" field from the last code-1234 reply. Only the exact string "true" counts
     * as a passed check.
     */
    private String flag;
    private TextView tvRmtj,tvHytj,tvXztj;
    /**
     * Backing list for TjyAdapter, cleared and refilled on each code-333 reply.
     */
    private List<Professioner> tjyList = new ArrayList<>();
    private RecyclerView mViewTjy;
    private TextView tvMore;
    private  LinearLayout llZhfw;
    private TextView tvMoreTjy;
    /**
     * The activity's support fragment manager, captured in onCreateView. It is used to replace the
     * R.id.fragment container when a ticket check fails.
     */
    private androidx.fragment.app.FragmentManager fragmentManager;
    //定义事务
    private androidx.fragment.app.FragmentTransaction transaction;

    /**
     * Host callback that receives an index: 1 from llTjsq or from ll_dzsd without a ticket, and 2
     * from llTjgl. While it is null, those taps do nothing.
     */
    OnMainFragmentClickListener onMainFragmentClickListener;

    public void setOnMainFragmentClickListener(OnMainFragmentClickListener onMainFragmentClickListener) {
        this.onMainFragmentClickListener = onMainFragmentClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so no container layout params are applied to the layout
        // root.
        view = inflater.inflate(R.layout.fragment_main_yj, null);
        fragmentManager = getActivity().getSupportFragmentManager();
        // Views are wired before the requests go out, so the reply handlers find tvRmtj, mView and
        // mViewTjy already set.
        initViews();
        getTjzy();
        getZhuanJiaList();
        getTjyList();
        return view;
    }

    /**
     * Requests the special_count action with no parameters. The reply arrives in httpResponse
     * under code 111.
     */
    private void getTjzy() {
        Map map = new HashMap();
        this.httpRequst(MyHttpDataHelp.yjbaseUrl +"/request.shtml", "special_count", map, 111);

    }

    @Override
    public void httpResponse(Message msg) {
        // The base class handling runs first. The switch then dispatches on msg.what, the code
        // that was given to httpRequst.
        super.httpResponse(msg);

        switch (msg.what){
            case 111:
                try {
                    // msg.obj holds the reply body as text. A malformed body or a missing key
                    // throws JSONException, which is only printed, so the views stay unchanged.
                    JSONObject jsonObject = new JSONObject( msg.obj.toString());
                    Gson gson = new Gson();
                    // The countMap value is read as a string and parsed by Gson into CountMap. Its
                    // three values fill the three count labels.
                    CountMap countMap = gson.fromJson(jsonObject.getString("countMap"), CountMap.class);
                    tvRmtj.setText(countMap.getRm());
                    tvHytj.setText(countMap.getHy());
                    tvXztj.setText(countMap.getXz());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1234:
                try {
                    JSONObject jsonObject = new JSONObject( msg.obj.toString());
                    Gson gson = new Gson();
                    flag =  jsonObject.getString("flag");
                    // Any flag other than "true" sends the user to the login screen. With "true",
                    // only kind "1" opens DzsdActivity.
                    if(flag.equals("true")){
                        if(kind.equals("1")){
                            Intent intent = new Intent(getActivity(), DzsdActivity.class);
                            startActivity(intent);
                        }
                    }else{
                        // Replaces the content of the activity's R.id.fragment container with a
                        // new SelectLoginFragmet, then leaves the handler.
                        transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.fragment, new SelectLoginFragmet());
                        transaction.commit();
                        return ;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 222:
                try {
                    JSONObject jsonObject = new JSONObject( msg.obj.toString());
                    Gson gson = new Gson();
                    // "rows" holds a JSON array. The TypeToken keeps the element type, so Gson
                    // builds Professioner objects rather than maps.
                    List<Professioner> professionerList = gson.fromJson(jsonObject.getString("rows"),  new TypeToken<List<Professioner>>() {}.getType());
                    // The list is cleared and refilled in place rather than reassigned, because
                    // the item click handler reads this same list object.
                    professioners.clear();
                    professioners.addAll(professionerList);
                    setList();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 333:
                try {
                    JSONObject jsonObject = new JSONObject( msg.obj.toString());
                    Gson gson = new Gson();
                    // Same rows parsing as code 222, but for the list shown in mViewTjy.
                    List<Professioner>  professionerList = gson.fromJson(jsonObject.getString("rows"),  new TypeToken<List<Professioner>>() {}.getType());
                    tjyList.clear();
                    tjyList.addAll(professionerList);
                    setListTjy();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every code-222 reply and builds a new horizontal layout manager and a new
     * ZhuanJiaAdapter over professioners each time.
     */
    private void setList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mView.setLayoutManager(linearLayoutManager);

        ZhuanJiaAdapter adapter = new ZhuanJiaAdapter(professioners,getActivity());
        mView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ZhuanJiaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ZhuanJiaDetailActivity.class);
                // The position indexes professioners, so the list must match what the adapter
                // shows. The tapped entry's id is passed as the extra "id".
                intent.putExtra("id",professioners.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Same as setList, but over tjyList, and a tap opens TjyDetailActivity with the tapped entry's
     * id.
     */
    private void setListTjy() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mViewTjy.setLayoutManager(linearLayoutManager);

        TjyAdapter adapter = new TjyAdapter(tjyList,getActivity());
        mViewTjy.setAdapter(adapter);
        adapter.setOnItemClickListener(new TjyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), TjyDetailActivity.class);
                intent.putExtra("id",tjyList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 查询专家
     */
    private void getZhuanJiaList() {

        // Asks for page 1 with pageSize 1000, so up to 1000 entries arrive in one reply under code
        // 222.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("pageSize", "1000");
        this.httpRequst(MyHttpDataHelp.yjbaseUrl +"/request.shtml", "special_list", map, 222);

    }
    private void getTjyList() {

        // Asks for page 1 of up to 100 user_list entries, answered under code 333.
        Map<String, String> map = new HashMap<>();
        map.put("page", "1");
        map.put("pageSize", "100");
        this.httpRequst(MyHttpDataHelp.yjbaseUrl +"/request.shtml", "user_list", map, 333);

    }

    private void initViews() {
        mRollViewPager = (RollPagerView) view.findViewById(R.id.roll_view_pager);

        // The large carousel advances every 3000 ms with a 500 ms slide. The small one below waits
        // 5000 ms.
        mRollViewPager.setPlayDelay(3000);
        mRollViewPager.setAnimationDurtion(500);

        mRollViewPager.setAdapter(new TestNormalAdapter());


        // Yellow dot for the current page and white for the others.
        mRollViewPager.setHintView(new ColorPointHintView(mActivity, Color.YELLOW, Color.WHITE));

        mRollViewPagerSmall = (RollPagerView) view.findViewById(R.id.roll_view_pager_small);

        mRollViewPagerSmall.setPlayDelay(5000);
        mRollViewPagerSmall.setAnimationDurtion(500);

        mRollViewPagerSmall.setAdapter(new TestNormalAdapterSmall());


        // Both colours are 0, which as an Android colour int is fully transparent, so the small
        // carousel's dots are not visible.
        mRollViewPagerSmall.setHintView(new ColorPointHintView(mActivity, 0, 0));
        mView = view.findViewById(R.id.rv_list);
        mViewTjy = view.findViewById(R.id.rv_list_tjy);
        llAlzy = view.findViewById(R.id.llAlzy);
        llHzjg  = view.findViewById(R.id.llHzjg);
        tvRmtj = view.findViewById(R.id.tvRmtj);
        tvHytj = view.findViewById(R.id.tvHytj);
        tvXztj = view.findViewById(R.id.tvXztj);
        llRmtj = view.findViewById(R.id.llRmtj);
        llHytj = view.findViewById(R.id.llHytj);
        llXztj = view.findViewById(R.id.llXztj);
        llDzsd = view.findViewById(R.id.ll_dzsd);
        // The ll_zjtj view is kept in llSpts, and ll_wsft is kept in llWstj below. onClick matches
        // on these ids, not on the field names.
        llSpts = view.findViewById(R.id.ll_zjtj);
        llTjsq = view.findViewById(R.id.llTjsq);
        llTjgl = view.findViewById(R.id.llTjgl);
        llWstj = view.findViewById(R.id.ll_wsft);
        tvMore = view.findViewById(R.id.tvMore);
        tvMoreTjy = view.findViewById(R.id.tvMoreTjy);
        llZhfw = (LinearLayout) view.findViewById(R.id.llZhfw);
        llAlzy.setOnClickListener(this);
        llHzjg.setOnClickListener(this);
        llRmtj.setOnClickListener(this);
        llHytj.setOnClickListener(this);
        llXztj.setOnClickListener(this);
        llDzsd.setOnClickListener(this);
        llTjsq.setOnClickListener(this);
        llTjgl.setOnClickListener(this);
        llSpts.setOnClickListener(this);
        llWstj.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        tvMoreTjy.setOnClickListener(this);
        llZhfw.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Every tap first checks the stored login type. Unless it equals "ysyj", the shared ticket
        // is cleared, which sends an ll_dzsd tap down the no-ticket path.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("loginType", Context.MODE_PRIVATE);
        if(!sharedPreferences.getString("type","").equals("ysyj")){
            MyHttpDataHelp.ticket = "";
        }
        // These are independent ifs rather than else-ifs. Each view id matches at most one of
        // them.
        if(v.getId() ==R.id.llAlzy){
            Intent intent = new Intent(getActivity(), AlzyActivity.class);
            startActivity(intent);
        }
        if(v.getId() ==R.id.ll_zjtj){
            Intent intent = new Intent(getActivity(), SptsWebActivity.class);
            startActivity(intent);
        }
        if(v.getId() ==R.id.ll_wsft){
            Intent intent = new Intent(getActivity(), WstjWebActivity.class);
            startActivity(intent);
        }
        if(v.getId() ==R.id.llTjsq){
            if(onMainFragmentClickListener != null){
                onMainFragmentClickListener.clickFragment( 1);
            }
        }
        if(v.getId() ==R.id.llTjgl){
            if(onMainFragmentClickListener != null){
                onMainFragmentClickListener.clickFragment( 2);
            }
        }
        if(v.getId() ==R.id.llHzjg){
            Intent intent = new Intent(getActivity(), HzjgActivity.class);
            startActivity(intent);
        }
        if(v.getId() ==R.id.llRmtj){
            Intent intent = new Intent(getActivity(), RmTjzyActivity.class);
            startActivity(intent);
        }
        if(v.getId() ==R.id.llHytj){
            Intent intent = new Intent(getActivity(), HytjActivity.class);
            startActivity(intent);
        }
        if(v.getId() ==R.id.llXztj){
            Intent intent = new Intent(getActivity(), XztjActivity.class);
            startActivity(intent);
        }
        if(v.getId() ==R.id.ll_dzsd){
            // A null or empty ticket means no login, so the host gets index 1, the same as for
            // llTjsq. Otherwise the ticket is checked with the server first.
            if(MyHttpDataHelp.ticket==null||MyHttpDataHelp.ticket.equals("")){
                if(onMainFragmentClickListener != null){
                    onMainFragmentClickListener.clickFragment( 1);
                }
            }else{
                kind ="1";
              checkTicket();
            }

        }
        // tvMore opens the same HzjgActivity as llHzjg.
        if(v.getId() ==R.id.tvMore){
            Intent intent = new Intent(getActivity(), HzjgActivity.class);
            startActivity(intent);
        }
        if(v.getId() ==R.id.tvMoreTjy){
            Intent intent = new Intent(getActivity(), TjyInfoActivity.class);
            startActivity(intent);
        }
        if(v.getId() ==R.id.llZhfw){
            Intent intent = new Intent(getActivity(), ZhfwWebActivity.class);
            startActivity(intent);
        }
    }
//校验ticket token
    private void checkTicket() {
        // Sends check_tecitk with an empty map. The reply comes back under code 1234, where kind
        // decides what opens.
        HashMap<String, String> reqObjectMap = new HashMap<>();
        this.httpRequst( "check_tecitk", reqObjectMap, 1234);
        }

    /**
     * Implemented by the host to switch sections by index. The values sent are 1 and 2, from the
     * onClick branches.
     */
    public interface OnMainFragmentClickListener{
        void clickFragment(int index);

    }


    /**
     * Feeds the large carousel one full-size, center-cropped ImageView per drawable, so the page
     * count equals the array length of three.
     */
    public class TestNormalAdapter extends StaticPagerAdapter {
        private int[] imgs = {
                R.mipmap.shouye11,
                R.mipmap.shouye2,
                R.mipmap.shouye3,
        };

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The pager asks only for positions below getCount(), so position indexes imgs
            // directly.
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
     * Small carousel adapter that shows the same image twice, each drawn with 50 pixels of padding
     * on every side.
     */
    public class TestNormalAdapterSmall extends StaticPagerAdapter {
        private int[] imgs = {
                R.mipmap.i33,
                R.mipmap.i33,

        };

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView view = new ImageView(container.getContext());
            view.setPadding(50,50,50,50);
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
}
