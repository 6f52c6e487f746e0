/*
 * Started service that runs one repeating task on the main looper. The task sends a broadcast
 * limited to this app's package and then reschedules itself.
 */
package com.elroren.excutecase.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * 在线消息刷新: 登录后由 MainActivity 启动, 每隔 INTERVAL 毫秒发出广播 "com.shifou.shuaxin",
 * 通讯录 (TxlActivity) 和聊天界面 (LtjmActivity) 收到后向服务端取新消息.
 */
public class OnlinePushService extends Service {

    /**
     * The period is in milliseconds. With 15000, the first broadcast comes 15 s after each start
     * command, and then one follows every 15 s.
     */
    public static final long INTERVAL = 15000;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable push = new Runnable() {
        @Override
        public void run() {
            sendBroadcast(new Intent("com.shifou.shuaxin").setPackage(getPackageName()));
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing any pending task first stops repeated start commands from stacking several
        // loops; each start just restarts the 15 s countdown.
        handler.removeCallbacks(push);
        handler.postDelayed(push, INTERVAL);
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again and resumes the loop.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Without this removal, the self-posting task would keep running after the service is
        // destroyed.
        handler.removeCallbacks(push);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; this is a started service only.
        return null;
    }
}
