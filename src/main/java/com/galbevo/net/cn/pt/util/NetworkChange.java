/*
 * Broadcast receiver that reports connectivity changes to a single observer. registerReceiver
 * creates a receiver bound to that observer and registers it for CONNECTIVITY_ACTION on the given
 * context. Each broadcast reads the active network and calls exactly one of the three observer
 * methods. The receiver object is not returned, so this class offers no way to unregister it.
 */
package com.galbevo.net.cn.pt.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态监听: 注册网络变化广播, 断网、移动网络、wifi 时通知观察者
 */
public class NetworkChange extends BroadcastReceiver {

    public interface NetStateChangeObserver {
        void onDisconnect();

        void onMobileConnect();

        void onWifiConnect();
    }

    private final NetStateChangeObserver observer;

    private NetworkChange(NetStateChangeObserver observer) {
        this.observer = observer;
    }

    public static void registerReceiver(Context context, NetStateChangeObserver observer) {
        context.registerReceiver(new NetworkChange(observer), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both count as disconnected.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            observer.onDisconnect();
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            observer.onWifiConnect();
        } else {
            observer.onMobileConnect();
        }
    }
}
