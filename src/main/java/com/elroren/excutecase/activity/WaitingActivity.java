/*
 * Shows the activity_wait_ydba layout with the status bar style set through StatusUtil, and does
 * nothing else.
 */
package com.elroren.excutecase.activity;

import android.os.Bundle;

import com.galbevo.net.cn.mylibrary.activity.BaseActivity;
import com.elroren.excutecase.R;

import crossoverone.statuslib.StatusUtil;

public class WaitingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusUtil.setSystemStatus(this,true,false);
        setContentView(R.layout.activity_wait_ydba);
    }
}
