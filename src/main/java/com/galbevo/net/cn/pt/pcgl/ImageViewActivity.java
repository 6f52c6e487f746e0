/*
 * Shows a single image: onCreate reads the "fileUrl" string extra from the launching intent and
 * hands it to Glide, which loads it into the layout's ImageView.
 */
package com.galbevo.net.cn.pt.pcgl;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.galbevo.net.cn.pt.R;

public class ImageViewActivity extends BaseActivity {
    private String fileUrl;
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_imageview);
        fileUrl = getIntent().getStringExtra("fileUrl");
        imageView = (ImageView) findViewById(R.id.image);
        Glide.with(this).load(fileUrl).into(imageView);


    }
}
