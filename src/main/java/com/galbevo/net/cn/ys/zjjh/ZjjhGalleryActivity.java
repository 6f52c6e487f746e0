/*
 * Shows the files attached to one record, whose id arrives as the intent extra "id", as pages of a
 * RollPagerView carousel. initViews sends request 111 for the file list and wires up the views.
 * httpResponse parses the reply's "rows" array into zjjhs, then installs a fresh TestNormalAdapter
 * and a page listener that keeps the "page X of N" text current. The adapter and the listener both
 * read zjjhs, so its size is the page count. Each page is built by file extension: images load by
 * URL through Glide, PDFs are downloaded and drawn in a PDFView, and anything else becomes an
 * empty view.
 */
package com.galbevo.net.cn.ys.zjjh;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpCliet;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;
import com.galbevo.net.cn.mylibrary.http.UploadDownloadlistener;
import com.galbevo.net.cn.mylibrary.util.UriUtils;
import com.galbevo.net.cn.ys.R;
import com.galbevo.net.cn.ys.zjjh.model.DzfyZjjhWj;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ZjjhGalleryActivity extends BaseActivity {


    private LinearLayout button1;
    private RollPagerView mRollViewPager;
    private TextView textView;
    /**
     * Filled only in httpResponse and empty until the list arrives, so the carousel has zero pages
     * before then.
     */
    private List<DzfyZjjhWj> zjjhs=new ArrayList<>();
    private String recordId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zjjh_gallery);
        initViews();
    }

    /**
     * The request goes out before the views are looked up, so httpResponse relies on
     * mRollViewPager and textView being assigned by the time its reply is handled.
     */
    private void initViews() {
        recordId=getIntent().getStringExtra("id");

        //加载图片
        getWjlist();
        //初始化View控件
        mRollViewPager = (RollPagerView) findViewById(R.id.roll_view_pager);
        button1= (LinearLayout) findViewById(R.id.button1);
        textView= (TextView) findViewById(R.id.textView);
        //设置播放时间间隔
        mRollViewPager.setPlayDelay(3000000);
        //设置动画时长
        mRollViewPager.setAnimationDurtion(500);
        //提示动图
        mRollViewPager.setHintView(new ColorPointHintView(this, 0, 0));
        //返回上一页
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Asks for page 1 with a page size of 1000, so a single request returns every file up to 1000
     * of them; the reply is handled in httpResponse under code 111.
     */
    private void getWjlist() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("zjid",recordId);
        map.put("page", "1");
        map.put("pageSize", "1000");
        httpRequst("zjjh_wjList", map, 111);
    }
    @Override
    public void httpResponse(Message msg) {
        super.httpResponse(msg);
        switch (msg.what){
            case 111://获取文件列表
                try {
                    // Only JSONException is caught here; when it happens the stack trace is
                    // printed and zjjhs, the adapter and the listener stay as they were.
                    JSONObject obj=new JSONObject(msg.obj.toString());
                    String rows=obj.getString("rows");
                    Gson gson=new Gson();
                    java.lang.reflect.Type type = new TypeToken<List<DzfyZjjhWj>>() {}.getType();
                    // "rows" is read as a string and handed to Gson, which maps each element of
                    // the array to a DzfyZjjhWj.
                    List<DzfyZjjhWj> list=gson.fromJson(obj.getString("rows"), type);
                    // Clearing first makes each reply replace the list rather than append to it,
                    // so a repeated reply does not double the pages.
                    zjjhs.clear();
                    zjjhs.addAll(list);
                    //设置设配器
                    TestNormalAdapter adapter=new TestNormalAdapter();
                    //RollPagerView添加适配器
                    mRollViewPager.setAdapter(adapter);
                    //添加滑动监听
                    mRollViewPager.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {
                        }
                        @Override
                        public void onPageSelected(int i) {
                            // The page index i starts at zero: with i=0 and three files the text
                            // reads page 1 of 3, with both numbers shown in red through the font
                            // tags.
                            String pageText="当前第<font color='#E52626'>"+(i+1)+"</font>张,总共<font color='#E52626'>"+zjjhs.size()+"</font>张";
                            textView.setTextSize(15);
                            textView.setText(Html.fromHtml(pageText));
                        }
                        @Override
                        public void onPageScrollStateChanged(int i) {
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }


    /**
     * 简单的静态图片轮播的适配器，可直接继承 StaticPagerAdapter , 重写getView(ViewGroup container, int position)	和 getCount() 方法即可
     */

    public class TestNormalAdapter extends StaticPagerAdapter {
        /**
         * Shared by all PDF pages; it points at whichever PDF page was built or finished
         * downloading last, and openPdf draws into it.
         */
        PDFView pdfView;
        @Override
        //在这个方法中需要设置图片资源，和图片描述
        public View getView(ViewGroup container, int position) {
            String wjlj=zjjhs.get(position).getWjlj();
            // The extension comes from the last dot in the whole path: "x/a.PDF" gives "pdf", "a"
            // or "a." leave it empty, and "dir.v/a" gives "v/a", which matches no branch.
            String ext="";
            int index=0;
            if(wjlj!=null&&wjlj.length()>0){
                index=wjlj.lastIndexOf('.');
                if(index>-1&&index<wjlj.length()-1){
                    ext=wjlj.substring(index+1).toLowerCase(Locale.ROOT);
                }
            }

            // The extension is lowercased above, so these extensions match in any case and take
            // the image branch.
            if(ext.equals("jpg")||ext.equals("tif")||ext.equals("jpeg")||ext.equals("png")||ext.equals("bmp")){
                ImageView view = new ImageView(container.getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams params =new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setLayoutParams(params);
                Map<String, Object> map=new HashMap<>();
                map.put("id",zjjhs.get(position).getId());
                // The image is fetched by item id through the zxft_showImage URL, not from the
                // stored path, and Glide loads it into the view asynchronously.
                String url = MyHttpDataHelp.Assemblyurl(ZjjhGalleryActivity.this,MyHttpDataHelp.httpImageUrl,"zxft_showImage",map);
                Glide.with(container.getContext()).load(url).into(view);

                // ViewPager does not report the first page through onPageSelected, so the counter
                // is set here when the page being built is the current one, for example position 0
                // on first display.
                if(position==mRollViewPager.getViewPager().getCurrentItem()){
                    String pageText="当前第<font color='#E52626'>"+(position+1)+"</font>张,总共<font color='#E52626'>"+zjjhs.size()+"</font>张";
                    textView.setTextSize(15);
                    textView.setText(Html.fromHtml(pageText));
                }
                return view;
            }else if(ext.equals("pdf")){
                // Each download sets the field to its own page's view before openPdf draws into
                // it.
                final PDFView page=new PDFView(container.getContext(),null);
                pdfView=page;
                ViewGroup.LayoutParams params=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                pdfView.setLayoutParams(params);
                // Each PDF page gets its own client and its own download, keyed by that item's id.
                MyHttpCliet cliet=new MyHttpCliet(container.getContext());
                Map<String, Object> map=new HashMap<>();
                // The PDF request is keyed by this item's id, like the image URL above.
                map.put("id",zjjhs.get(position).getId());
                cliet.httpGetFile(MyHttpDataHelp.httpFileUrl, "zxft_getPdf", map, new UploadDownloadlistener() {
                    @Override
                    public void onStartDownLoad() {

                    }
                    @Override
                    public void onCompleteRateChanged(long downLoadRate) {

                    }
                    @Override
                    public void onDownloadCompleted(String filePath) {
                        File file = new File(filePath);
                        Uri path = UriUtils.getUri(container.getContext(), file);
                        // The download callback passes the loading step to the UI thread, because
                        // PDFView is a view.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pdfView=page;
                                openPdf(path);
                            }
                        });

                    }
                },"dzsd"+position+".pdf");
                return page;
            }
            // Any other extension, including an empty one, still counts as a page but shows a
            // blank view.
            return new View(container.getContext());
        }
        /**
         * Reads the pdfView field rather than taking a view as a parameter, so the caller must
         * point the field at the target page first.
         */
        public void openPdf(Uri uri){
            pdfView.fromUri(uri)
                    .enableAnnotationRendering(true)
                    .scrollHandle(new DefaultScrollHandle(ZjjhGalleryActivity.this))
                    .load();
        }
        @Override
        //设置图片的个数
        public int getCount() {
            // Equal to the list size, so the page count and the total shown in the counter always
            // agree.
            return zjjhs.size();
        }
    }

}
