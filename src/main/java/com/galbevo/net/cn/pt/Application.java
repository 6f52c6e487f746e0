/*
 * Application subclass that sets up process-wide services when the process starts. It configures
 * DialogX with an iOS style and registers a network-state observer. It then starts the X5 web
 * engine and initialises the Lanvilio meeting SDK with an event listener and UI settings. The
 * anonymous callback fields are built with the instance, so they exist before onCreate hands them
 * to NetworkChange, QbSdk and the SDK.
 */
package com.galbevo.net.cn.pt;

import android.util.Log;
import android.widget.Toast;

import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.style.IOSStyle;
import com.tencent.smtt.sdk.QbSdk;
import com.galbevo.net.cn.pt.util.NetworkChange;
import com.galbevo.net.cn.pt.util.LanvilioUtil;
import com.galbevo.net.cn.ys.wsft.MyMeetingUi;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.SdkInitListener;
import com.lanvilio.sdk.base.call.IMeetingEvent;
import com.lanvilio.sdk.base.call.MeetingUIOptions;
import com.lanvilio.ylservice.model.BizCodeModel;

public class Application  extends android.app.Application{
    /**
     * Each network state shows a long toast through the application context, since no Activity is
     * involved here.
     */
    private NetworkChange.NetStateChangeObserver lis = new NetworkChange.NetStateChangeObserver() {
        @Override
        public void onDisconnect() {
            Toast.makeText(getApplicationContext(), "当前无网络连接", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onMobileConnect() {
            Toast.makeText(getApplicationContext(), "移动网络连接中", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onWifiConnect() {
            Toast.makeText(getApplicationContext(), "wifi网络连接中", Toast.LENGTH_LONG).show();
        }
    };


    /**
     * Shows short toasts when a meeting connects and when it finishes.
     */
    IMeetingEvent mMeetingEvent = new IMeetingEvent() {
        @Override
        public void onConnected() {
            ToastUtil.toast(Application.this, "onConnected");
        }

        @Override
        public void onFinish(BizCodeModel result) {
            ToastUtil.toast(Application.this, "onFinished");
        }
    };

    /**
     * Both X5 callbacks only log. arg0 tells whether the kernel loaded.
     */
    QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

        @Override
        public void onViewInitFinished(boolean arg0) {
            // x5内核初始化完成的回调
            Log.e("@@", "加载内核是否成功:" + arg0);
        }

        @Override
        public void onCoreInitFinished() {
            Log.e("APPAplication", " onCoreInitFinished" );
        }
    };


    @Override
    public void onCreate() {
        super.onCreate();
        // DialogX is initialised first, then the global style is set for the dialogs created
        // afterwards.
        DialogX.init(this);
        DialogX.globalStyle = new IOSStyle();
            NetworkChange.registerReceiver(this, lis);
        QbSdk.initX5Environment(getApplicationContext(), cb);


        // The meeting listener is added and the activity stack manager registered before initSdk
        // runs with the credentials from LanvilioUtil.
        LanvilioSdk.getMeetingService().addMeetingEvent(mMeetingEvent);
        //注册 ActivityStackManager
        LanvilioSdk.initActivityStackManager(this);
        //初始化 SDK,参数分别为 授权码，客户伙伴id
        LanvilioSdk.initSdk(this, LanvilioUtil.APP_SECRET, LanvilioUtil.APP_ID, new SdkInitListener() {
            // On success the meeting UI proxy is set to a MyMeetingUi built with "111".
            @Override
            public void onSuccess() {
                //设置视频会议UI代理
                LanvilioSdk.getMeetingService().getMeetingUIController().setMeetingUIProxy(new MyMeetingUi("111"));
                Log.i("亿联初始化SDK","成功");

            }

            @Override
            public void onFailure(int errorCode) {
                Log.i("亿联初始化SDK","onConFailure:"+errorCode);
            }
        });
        // A second initSdk call with fixed literal credentials. Only its success path applies the
        // UI options through initYeLinkUi, so those options depend on this call succeeding.
        LanvilioSdk.initSdk(this, "YOUR_APP_SECRET", "YOUR_APP_ID", new SdkInitListener() {
            @Override
            public void onSuccess() {
                Log.i("亿联初始化SDK","成功");

                //界面选项（更多可查看 MeetingUIOption）
                initYeLinkUi();

            }

            @Override
            public void onFailure(int errorCode) {
                Log.i("亿联初始化SDK","onConFailure:"+errorCode);
            }
        });

    }
    /**
     * Reads the current meeting UI options, sets the four no_ flags to true, then writes the same
     * object back to the controller.
     */
    private void initYeLinkUi() {
        //需要修改的选项
        MeetingUIOptions mOption = LanvilioSdk.getMeetingService().getMeetingUIController().getMeetingUIOption();
        mOption.no_titlebar = true;
        mOption.no_bottom_toolbar = true;
        mOption.no_more_record = true;
        mOption.no_record_bar = true;
        LanvilioSdk.getMeetingService().getMeetingUIController().setMeetingUIOption(mOption);

    }

}
