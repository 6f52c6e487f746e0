/*
 * Shows one case file image full screen, built from the "id" extra with type "2" and loaded from
 * requestFile.shtml.
 */
package com.galbevo.net.cn.easysolve.avtivity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galbevo.net.cn.easysolve.R;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.mylibrary.http.MyHttpDataHelp;

import java.util.HashMap;
import java.util.Map;

public class ShowImageActivity extends BaseActivity {
    private RequestOptions options;
    {
        // The placeholder shows until loading ends; memory caching is skipped while all disk
        // caching is kept, so a repeat view decodes again but need not download again.
        options = new RequestOptions()
                .placeholder(R.mipmap.xz_168)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }
   private ImageView imageView;
    private String id_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        imageView = (ImageView)findViewById(R.id.imageView);
        id_2 = getIntent().getStringExtra("id");
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id_2);
        map.put("type", "2");
        String url = MyHttpDataHelp.Assemblyurl(this, MyHttpDataHelp.yjbaseUrl+"/requestFile.shtml", "mediationAjstwj_show_image", map);
        Glide.with(this).load(url).apply(options).into(imageView);
    }
}
