/*
 * Builds a full-screen ImageView in code, with no layout file. Glide then loads into it the
 * address that MyHttpDataHelp.Assemblyurl assembles from the image base URL, the "zxft_showImage"
 * action and the two intent extras.
 */
package com.galbevo.net.cn.ys.zjjh;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.HashMap;
import java.util.Map;

/**
 * 证据交换中的一张图片：文件 zjjhid（证据 zjid）由 zxft_showImage 取来全屏显示。
 */
public class ZjjhJpgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        // FIT_CENTER keeps the aspect ratio and shows the whole image.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        Map<String, String> map = new HashMap<>();
        // A missing extra puts null into the map.
        map.put("id", getIntent().getStringExtra("zjjhid"));
        map.put("zjid", getIntent().getStringExtra("zjid"));
        Glide.with(this).load(MyHttpDataHelp.Assemblyurl(this, MyHttpDataHelp.httpImageUrl, "zxft_showImage", map)).into(imageView);
    }
}
