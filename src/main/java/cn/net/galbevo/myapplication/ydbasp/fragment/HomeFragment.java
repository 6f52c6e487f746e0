/*
 * Shows the home screen: it tints the status bar, inflates the layout, fires two requests and
 * wires twelve tiles to open other activities. The news request is tagged 33 and the main-data
 * request 3, and httpResponse switches on msg.what to handle each reply. A 33 reply fills
 * newsImageUrl and list, which the carousel adapter and its click handler then read, so both must
 * stay in the same row order. A 3 reply fills four counters and, when its notice list is not
 * empty, a clickable marquee. onClick maps each tile's view id to one activity.
 */
package cn.net.galbevo.myapplication.ydbasp.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import cn.net.galbevo.myapplication.ydbasp.activity.CxwjActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.DbActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.DfaActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.DqsActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.DspActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.JascActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.JawgdActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.JjcxActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.JqktActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.LawysActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.SawlActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.SjcPersonActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.SyNewsContentActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.YfaActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.YqsActivity;
import cn.net.galbevo.myapplication.ydbasp.activity.YspActivity;
import cn.net.galbevo.myapplication.ydbasp.domain.BigMainData;
import cn.net.galbevo.myapplication.ydbasp.domain.MDataList;
import cn.net.galbevo.myapplication.ydbasp.domain.NewsRowsResponse;

import com.bumptech.glide.Glide;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.google.gson.Gson;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.ydba.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for every tile. Its view fields are assigned in onCreateView and
 * later written from httpResponse.
 */
public class HomeFragment extends BaseFragment  implements View.OnClickListener{
    private View view;

    private RollPagerView mRollViewPager;

    private LinearLayout llDb, llDqs, llDfa, llDsp, llJqkt, llYsp, llYqs, llYfa, llJjcq, llCqwj, llJasc,llSjc;

    /**
     * Changes only in the news reply, which clears it before refilling. The adapter reads its size
     * and items live.
     */
    private List<String> newsImageUrl = new ArrayList<>();
//待办事项个数
    private TextView textView1, textView2, textView3, textView4, textView5,
            textView6,textView7,textView8,textView9,textView10,textView11,textView12;

    /**
     * str1 to str4 keep the four counts last written to textView1 to textView4.
     */
    private String str1, str2, str3, str4, str5, str6, str7, str8, str9, str10, str11,str12;
    //新闻内容
    private String tabName, newsTitle, newsContent, date, newsId;
    /**
     * Null until the first news reply parses. The carousel click handler indexes its rows by page
     * position.
     */
    private NewsRowsResponse list;

    /**
     * Counts from the notice list. The marquee click handler rebuilds its labels from these to
     * tell items apart.
     */
    private String sawl, lawys, jawgd;

    private SimpleMarqueeView marqueeView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置状态栏颜色
        Window window = mActivity.getWindow();
        // Clearing translucent status and enabling system bar backgrounds lets setStatusBarColor
        // below take effect; setStatusBarColor needs API level 21 or higher.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));

        // Turns off fitsSystemWindows on the activity's first content child so it is not padded
        // for the status bar. The null check covers a content root with no children yet.
        ViewGroup rootView = (ViewGroup) mActivity.findViewById(android.R.id.content);
        View contentView = rootView.getChildAt(0);

        if (contentView != null) {
            ViewCompat.setFitsSystemWindows(contentView, false);
        }
        // Inflated with a null parent, so the root's layout attributes from XML are not turned
        // into LayoutParams here.
        view = inflater.inflate(R.layout.fragment_home_ydba, null);
        // Both requests go out before the views below are found. httpResponse writes to those
        // views, so a reply must not be handled before this method returns.
        getTjNews();
        getData();
        marqueeView = view.findViewById(R.id.simpleMarqueeView);

        //板块数据
        textView1 = view.findViewById(R.id.tv1);
        textView2 = view.findViewById(R.id.tv2);
        textView3 = view.findViewById(R.id.tv3);
        textView4 = view.findViewById(R.id.tv4);
        textView5 = view.findViewById(R.id.tv5);
        textView6 = view.findViewById(R.id.tv6);
        textView7 = view.findViewById(R.id.tv7);
        textView8 = view.findViewById(R.id.tv8);
        textView9 = view.findViewById(R.id.tv9);
        textView10 = view.findViewById(R.id.tv10);
        textView11 = view.findViewById(R.id.tv11);
        textView12 = view.findViewById(R.id.tv12);

        llDb = view.findViewById(R.id.llDb);
        llDqs = view.findViewById(R.id.llDqs);
        llDfa = view.findViewById(R.id.llDfa);
        llDsp = view.findViewById(R.id.llDsp);
        llJqkt = view.findViewById(R.id.llJqkt);
        llYsp = view.findViewById(R.id.llYsp);
        llYqs = view.findViewById(R.id.llYqs);
        llYfa = view.findViewById(R.id.llYfa);
        llJjcq = view.findViewById(R.id.llJjcq);
        llCqwj = view.findViewById(R.id.llCqwj);
        llJasc = view.findViewById(R.id.llJasc);
        llSjc = view.findViewById(R.id.llSjc);

        // Only timing is set here. The adapter and dot indicator are attached when the news reply
        // arrives in case 33.
        mRollViewPager = (RollPagerView) view.findViewById(R.id.roll_view_pager);
//设置播放时间间隔
        mRollViewPager.setPlayDelay(3000);
//设置切换动画时长
        mRollViewPager.setAnimationDurtion(500);

        //首页按钮点击事件
        llDb.setOnClickListener(this);
        llDqs.setOnClickListener(this);
        llDfa.setOnClickListener(this);
        llDsp.setOnClickListener(this);
        llJqkt.setOnClickListener(this);
        llYsp.setOnClickListener(this);
        llYqs.setOnClickListener(this);
        llYfa.setOnClickListener(this);
        llJjcq.setOnClickListener(this);
        llCqwj.setOnClickListener(this);
        llJasc.setOnClickListener(this);
        llSjc.setOnClickListener(this);

        return view;
    }

    /**
     * Asks for the news list with tj set to 1. The 33 passed here matches the case that handles
     * the reply.
     */
    private void getTjNews() {
        HashMap<String, String> params4 = new HashMap<>();
        params4.put("tj", "1");
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml", "getNewsList", params4, 33);
    }

    /**
     * Sends no parameters. The 3 tag routes the reply to the counters and marquee case.
     */
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        httpRequst("http://www.court-service.example/ydba-bs//request.shtml", "getMainData", params, 3);
    }

        /**
         * The base class runs first, then msg.what picks the branch, and any tag other than 33 or
         * 3 is ignored. Each reply is JSON whose ydbaKey value is itself JSON text, read with Gson
         * into the response type.
         */
        @Override
        public void httpResponse(Message msg) {
        super.httpResponse(msg);
            switch (msg.what) {
                // 头条新闻
                case 33:
                    try {
                        // getString throws JSONException if ydbaKey is absent. The catch only
                        // logs, and the adapter below is still set from whatever newsImageUrl
                        // already holds.
                        JSONObject jsonObject1 = new JSONObject(msg.obj.toString());
                        String ydbaKey = jsonObject1.getString("ydbaKey");

                        Gson gson = new Gson();
                        list = gson.fromJson(ydbaKey, NewsRowsResponse.class);
                        // newsImageUrl index i matches row i of list, and a carousel position is
                        // used against both, so keep them in the same order. Urls are
                        // cleared before each load.
                        newsImageUrl.clear();
                        for (int i = 0; i < list.getRows().size(); i++) {
                            newsImageUrl.add(list.getRows().get(i).getImageurl());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //图片轮换
                    mRollViewPager.setAdapter(new TestNormalAdapter());
                    //设置圆点指示器颜色
                    mRollViewPager.setHintView(new ColorPointHintView(mActivity, Color.YELLOW, Color.WHITE));
                    // The handler reads the list field when clicked, so after a newer reply a page
                    // position maps to a row of the newer list. For example, clicking page 2 opens
                    // the row at index 2.
                    mRollViewPager.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            //头条新闻点击事件，跳转到新闻详情页面
                            newsId = list.getRows().get(position).getId();
                            // The id reaches the detail screen through the SyNewsID preferences
                            // under synewsid, not as an Intent extra. commit writes synchronously,
                            // so the value is stored before startActivity runs.
                            SharedPreferences.Editor editor = mActivity.getSharedPreferences("SyNewsID", Context.MODE_PRIVATE).edit();
                            editor.putString("synewsid", newsId);
                            editor.commit();
                            Intent intent = new Intent(mActivity, SyNewsContentActivity.class);
                            startActivity(intent);

                        }
                    });
                    // Without this break, control would fall into case 3 and parse this news reply
                    // a second time as main data.
                    break;

                // 首页统计数据
                case 3:
                    try {
                        JSONObject jsonObject2 = new JSONObject(msg.obj.toString());
                        String result = jsonObject2.getString("ydbaKey");
                        Gson gson2 = new Gson();
                        // The same ydbaKey text is read twice, as MDataList here and as
                        // BigMainData below. Gson by default fills only the fields each class
                        // declares and skips the rest.
                        MDataList mDataList = gson2.fromJson(result, MDataList.class);
                        // The counts are taken out of order: textView1 gets index 0, textView2
                        // index 2, textView3 index 3 and textView4 index 1. The list needs at
                        // least four entries; a shorter one throws IndexOutOfBoundsException,
                        // which the JSONException catch does not handle.
                        str1 = mDataList.getMdatalist().get(0).getCount();
                        str2 = mDataList.getMdatalist().get(2).getCount();
                        str3 = mDataList.getMdatalist().get(3).getCount();
                        str4 = mDataList.getMdatalist().get(1).getCount();

                        //4个板块
                        textView1.setText(str1);
                        textView2.setText(str2);
                        textView3.setText(str3);
                        textView4.setText(str4);

                        //通知公告
                        BigMainData bigMainData = gson2.fromJson(result, BigMainData.class);
                        // An empty notice list breaks out of the switch after the four counters
                        // are already shown, leaving the marquee unset. A non-empty list needs at
                        // least three entries for the reads below.
                        if (bigMainData.getTzlist().size() == 0) {
                            break;
                        }
                        sawl = bigMainData.getTzlist().get(0).getCount();
                        lawys = bigMainData.getTzlist().get(1).getCount();
                        jawgd = bigMainData.getTzlist().get(2).getCount();

                        // Labels embed the counts; for example, sawl "4" gives 收案未立(4).
                        List<String> datas = Arrays.asList("收案未立(" + sawl + ")",
                                "立案未移送(" + lawys + ")",
                                "结案未归档(" + jawgd + ")");

                        // A new factory is built on each reply and replaces the old one on the
                        // marquee view, together with its data.
                        SimpleMF<String> marqueeFactory = new SimpleMF<>(mActivity);
                        marqueeFactory.setData(datas);
                        marqueeView.setMarqueeFactory(marqueeFactory);
                        marqueeView.startFlipping();
                        // Items are matched by rebuilding each label from the current sawl, lawys
                        // and jawgd and comparing text. The three prefixes differ, so at most one
                        // branch runs.
                        marqueeFactory.setOnItemClickListener(new MarqueeFactory.OnItemClickListener<TextView, String>() {
                            @Override
                            public void onItemClickListener(MarqueeFactory.ViewHolder<TextView, String> holder) {
                                if (holder.data.equals("收案未立(" + sawl + ")")) {
                                    Intent intent = new Intent(mActivity, SawlActivity.class);
                                    startActivity(intent);
                                } else if (holder.data.equals("立案未移送(" + lawys + ")")) {
                                    Intent intent = new Intent(mActivity, LawysActivity.class);
                                    startActivity(intent);
                                } else if (holder.data.equals("结案未归档(" + jawgd + ")")) {
                                    Intent intent = new Intent(mActivity, JawgdActivity.class);
                                    startActivity(intent);
                                }
                            }

                        });


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }
        }

    //首页按钮点击事件
        @Override
        public void onClick(View v) {
            // The ifs are not chained with else, but the view ids are distinct, so a tile starts
            // exactly one activity. A view with none of these ids does nothing.
            if (v.getId() == R.id.llDb) {
                Intent intent = new Intent(mActivity, DbActivity.class);
                startActivity(intent);
            } if (v.getId() == R.id.llDqs) {
                Intent intent = new Intent(mActivity, DqsActivity.class);
                startActivity(intent);
            } if (v.getId() == R.id.llDfa) {
                Intent intent = new Intent(mActivity, DfaActivity.class);
                startActivity(intent);
            } if (v.getId() == R.id.llDsp) {
                Intent intent = new Intent(mActivity, DspActivity.class);
                startActivity(intent);
            }
            if (v.getId() == R.id.llJqkt) {
                Intent intent = new Intent(mActivity, JqktActivity.class);
                startActivity(intent);
            } if (v.getId() == R.id.llYsp) {
                Intent intent = new Intent(mActivity, YspActivity.class);
                startActivity(intent);
            } if (v.getId() == R.id.llYqs) {
                Intent intent = new Intent(mActivity, YqsActivity.class);
                startActivity(intent);
            }if (v.getId() == R.id.llYfa) {
                Intent intent = new Intent(mActivity, YfaActivity.class);
                startActivity(intent);
            } if (v.getId() == R.id.llJjcq) {
                Intent intent = new Intent(mActivity, JjcxActivity.class);
                startActivity(intent);
            } if (v.getId() == R.id.llCqwj) {
                Intent intent = new Intent(mActivity, CxwjActivity.class);
                startActivity(intent);
            } if (v.getId() == R.id.llJasc) {
                Intent intent = new Intent(mActivity, JascActivity.class);
                startActivity(intent);
            }if (v.getId() == R.id.llSjc) {
                Intent intent = new Intent(mActivity, SjcPersonActivity.class);
                startActivity(intent);
            }
        }


    /**
     * A non-static inner class, so it reads the fragment's newsImageUrl directly. A new instance
     * is set on every news reply.
     */
    public class TestNormalAdapter extends StaticPagerAdapter {

        @Override
        public View getView(ViewGroup container, int position) {
            // A fresh ImageView is built for each page, cropped to fill the pager, and Glide shows
            // img1 until the image loads.
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The stored path is appended to MyHttpDataHelp.baseUrl with no separator added, so
            // any slash between them must come from one of the two strings.
            Glide.with(container.getContext()).load(MyHttpDataHelp.baseUrl + newsImageUrl.get(position)).placeholder(R.mipmap.img1).into(view);
            return view;
        }

        @Override
        public int getCount() {
            // Zero pages when no news has arrived or the reply had no rows.
            return newsImageUrl.size();
        }
    }


}
