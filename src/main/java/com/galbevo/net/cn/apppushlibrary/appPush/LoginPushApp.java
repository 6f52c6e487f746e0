/*
 * Holds the login identity of the push client in one shared instance: callers set ryid and fydm,
 * then build() copies them, a device id and a system string into an AppPushActivityCliet, which
 * AppPushManager.login() reads and sends. Setters change only the fields, so build must run after
 * them, and again after any later change.
 */
package com.galbevo.net.cn.apppushlibrary.appPush;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.galbevo.net.cn.apppushlibrary.model.AppPushActivityCliet;

public class LoginPushApp {

    private static LoginPushApp loginPushApp;
    /**
     * Null until build() runs; login() reads it through getAppPushActivityCliet.
     */
    private AppPushActivityCliet appPushActivityCliet = null;
    private String ryid;//人员id
    private String fydm;//法院代码

    private LoginPushApp() {

    }

    public static LoginPushApp newInstance() {
        if (loginPushApp == null) {
            loginPushApp = new LoginPushApp();
        }
        return loginPushApp;
    }

    public AppPushActivityCliet getAppPushActivityCliet() {
        return appPushActivityCliet;
    }

    /**
     * 添加人员ID
     *
     * @param ryid
     * @return
     */
    public LoginPushApp setRyid(String ryid) {
        this.ryid = ryid;
        return this;
    }

    /**
     * 添加法院代码
     *
     * @param fydm
     * @return
     */
    public LoginPushApp setFydm(String fydm) {
        this.fydm = fydm;
        return this;
    }

    /**
     * 生成app唯一id并创建登录信息
     *
     * @return 当前实例
     */

    public LoginPushApp build(Context context, String system) {
        appPushActivityCliet = new AppPushActivityCliet();
        appPushActivityCliet.setRyid(ryid);
        appPushActivityCliet.setFydm(fydm);
        String android_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The app id is the Android ID followed directly by Build.SERIAL with no separator, so
        // "ab12" and "X9" give "ab12X9".
        String appid = android_id + Build.SERIAL;
        appPushActivityCliet.setAppid(appid);
        appPushActivityCliet.setSystem(system);
        return this;
    }
}
