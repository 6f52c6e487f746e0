/*
 * Shows the activity_share_ydba layout and adds no behaviour of its own beyond what BaseActivity
 * provides.
 */
package com.elroren.excutecase.activity;

import android.os.Bundle;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;

public class ShareActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_ydba);
    }
}
