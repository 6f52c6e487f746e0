/*
 * Implements ARouter's navigation callback so that only a failed lookup does anything: onLost logs
 * the missing route path as a warning and, unless built silent, also logs an error that the module
 * is not installed.
 */
package com.lanvilio.module.router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.lanvilio.base.debug.YLog;

/**
 * 异常回调简单实现
 */
public class SimpleNavigationCallback implements NavigationCallback {
    /**
     * When true, onLost logs only the warning.
     */
    private boolean isSilence;

    public SimpleNavigationCallback(boolean isSilence) {
        this.isSilence = isSilence;
    }

    @Override
    public void onFound(Postcard postcard) {
    }

    @Override
    public void onLost(Postcard postcard) {
        YLog.w("ARouter", "onLost "+ postcard.getPath());
        if (!isSilence) {
            YLog.e("SimpleNavigationCallback", "该模块未安装!");
        }
    }

    @Override
    public void onArrival(Postcard postcard) {
    }

    @Override
    public void onInterrupt(Postcard postcard) {
    }
}
