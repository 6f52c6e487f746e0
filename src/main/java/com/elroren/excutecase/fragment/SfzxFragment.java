/*
 * Builds a home page with an auto-rolling image banner above a three-column grid of entries.
 * onCreateView first starts the banner request (code 111, with a loading dialog) through
 * initViews, then the entry request (code 999) through getitle. Both replies arrive in
 * httpResponse, which branches on msg.what and parses the "rows" array of each reply with Gson.
 * The banner list listimage is the state shared between that handler and the inner pager adapter,
 * which reads it for its page count, each image and each click.
 */
package com.elroren.excutecase.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.galbevo.net.cn.mylibrary.fragment.BaseFragment;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.elroren.excutecase.R;
import com.elroren.excutecase.activity.NewsFileActivity;
import com.elroren.excutecase.activity.NewsXxActivity;
import com.elroren.excutecase.adapter.TitleAdater;
import com.elroren.excutecase.entity.ActivityTitleModle;
import com.elroren.excutecase.entity.NewsNews;
import com.elroren.excutecase.util.ConfigUtil;
import com.elroren.excutecase.util.WeiboDialogUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SfzxFragment extends BaseFragment implements View.OnClickListener {
    View view;
    FragmentTransaction transaction;
    FragmentManager fragmentManager;
    List<NewsNews> listimage;
    private Dialog mWeiboDialog;
    private RollPagerView mRollViewPager;


    private LinearLayout llSpgl;
    private LinearLayout llFlfg;
    private LinearLayout llGwcd;
    private LinearLayout llQktb;
    private LinearLayout llYdxw;
    private LinearLayout llfyqk;
    private LinearLayout llNews;

    /**
     * This must run before onCreateView, because getitle runs there and reads sjdm. TtleFragment
     * calls it right after constructing the fragment.
     */
    public void setSjdm(String sjdm) {
        this.sjdm = sjdm;
    }

    private String sjdm;

    /**
     * sjdm goes to the server under the key "id", and the reply comes back as code 999.
     */
    public void getitle (){
        Map<String, String> map = new HashMap<>();
        map.put("id",sjdm);
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_getAuthority", map, 999);
    }
    private RecyclerView recyclerView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sfzx_ydba, null);
        fragmentManager = getActivity().getSupportFragmentManager();
        initViews();
        getitle();
        return view;
    }

    private void initViews() {
        recyclerView=(RecyclerView)view.findViewById(R.id.recyclerview);
        mRollViewPager = (RollPagerView)view.findViewById(R.id.roll_view_pager);
        getluboNew();
    }
    /**
     * The dialog opened here is closed in httpResponse. pageSize "5" asks the server for up to
     * five banner items.
     */
    private void getluboNew() {
        mWeiboDialog = WeiboDialogUtils.createLoadingDialog(getActivity(), "数据请求中...");
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", "5");
        httpRequst(ConfigUtil.getHttpUrl(), "zxba_imageNews_list", map, 111);
    }
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        // The dialog closes on either reply code, so whichever reply arrives first dismisses it,
        // even if the banner reply is still pending.
        WeiboDialogUtils.closeDialog(mWeiboDialog);
        int what = msg.what;

        // Code 111 is the banner reply. listimage is replaced and a new adapter is built from it,
        // so the pager always shows the latest list.
        if(what== 111) {
            try {
                JSONObject object = new JSONObject(msg.obj.toString());
                listimage = new Gson().fromJson(
                        object.getString("rows"),
                        new TypeToken<List<NewsNews>>() {
                        }.getType());

               setRollViewPager();
            } catch (JSONException e) {
                // If the banner reply cannot be parsed, the error is only logged and no adapter is
                // set. No toast is shown, unlike in the 999 branch.
                e.printStackTrace();
            }
        }else if(what== 999){
            try {
                JSONObject object = new JSONObject(msg.obj.toString());
                List<ActivityTitleModle> listtitle = new Gson().fromJson(
                        object.getString("rows"),
                        new TypeToken<List<ActivityTitleModle>>() {
                        }.getType());
                // Entries fill three per row from top to bottom. For example, 7 entries take 3
                // rows, with one entry alone on the last row.
                GridLayoutManager manager = new GridLayoutManager(getActivity(),3);
                manager.setOrientation(OrientationHelper.VERTICAL);
                recyclerView.setLayoutManager(manager);
                TitleAdater adater = new TitleAdater(listtitle,getActivity());
                recyclerView.setAdapter(adater);
            } catch (JSONException e) {
                e.printStackTrace();
                // On a parse failure the grid keeps its previous adapter, or none at all, and the
                // user sees a "data load failed" toast.
                Toast.makeText(getActivity(), "数据加载失败", Toast.LENGTH_SHORT).show();
            }

        }

    }
    /**
     * Pages advance every 3000 ms with a 500 ms slide. A new adapter is attached on every call, so
     * a repeated 111 reply replaces the banner contents.
     */
    private void setRollViewPager() {
        //设置播放时间间隔
        mRollViewPager.setPlayDelay(3000);
        //设置动画时长
        mRollViewPager.setAnimationDurtion(500);

        //设置适配器
        TestNormalAdapter adapter = new TestNormalAdapter();
        mRollViewPager.setAdapter(adapter);

        //设置圆点指示器颜色
        mRollViewPager.setHintView(new ColorPointHintView(mActivity, Color.YELLOW,Color.WHITE));

    }

    /**
     * Both the page count and the page content come from listimage, so this adapter is only valid
     * once the 111 branch has assigned the list.
     */
    public class TestNormalAdapter extends StaticPagerAdapter {
        private int[] imgs = {

        };

        @Override
        public View getView(ViewGroup container, final int position) {
            ImageView view = new ImageView(container.getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // The stored imgurl is not loaded directly. It is sent as the "wjlj" parameter to
            // "zxba_news_getfile" on the image host, and Glide loads the resulting URL into the
            // page asynchronously.
            Map<String, String> map = new HashMap<>();

            map.put("wjlj", listimage.get(position).getImgurl());
            String url = MyHttpDataHelp.
                    Assemblyurl(container.getContext(),
                            MyHttpDataHelp.getHttpUrlImage(), "zxba_news_getfile", map);
            Glide.with(container.getContext()).load(url).into(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the page is built, while listimage is read at tap
                    // time. opentype 0 opens the news detail with newsid. opentype 1 opens the
                    // file viewer with openfilepath, and any other value opens it with url. Both
                    // cases use the key "urlflie", which the receiving activity must read under
                    // the same spelling.
                    if(listimage.get(position).getOpentype()==0){
                        Intent intent = new Intent(getContext(),NewsXxActivity.class);
                        intent.putExtra("id",listimage.get(position).getNewsid());
                        startActivity(intent);
                    }else {
                        Intent intent = new Intent(getContext(),NewsFileActivity.class);
                        if (listimage.get(position).getOpentype()==1){
                            intent.putExtra("urlflie",listimage.get(position).getOpenfilepath());
                        }else {
                            intent.putExtra("urlflie",listimage.get(position).getUrl());
                        }
                        startActivity(intent);
                    }

                }
            });


            return view;
        }

        @Override
        public int getCount() {
            return listimage.size();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
