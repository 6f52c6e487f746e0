/*
 * Keeps one greenDAO DaoSession for the whole process in static fields. init opens it on the
 * zxba.db file, and getDaoSession hands it out afterwards.
 */
package com.elroren.excutecase;

import android.content.Context;

import com.elroren.excutecase.entity.DaoMaster;
import com.elroren.excutecase.entity.DaoSession;

/**
 * 移动办案的应用级数据: 聊天记录库 (greenDAO) 的 DaoSession. 进入移动办案主界面时由 init 打开.
 */
public class MyApplication {

    private static DaoSession daoSession;
    private static Context application;

    public static void init(Context context) {
        // The check compares by identity with the application context, so repeated calls reopen
        // nothing. Before the first init, getDaoSession returns null.
        if (application != context.getApplicationContext()) {
            application = context.getApplicationContext();
            daoSession = DaoMaster.newDevSession(application, "zxba.db");
        }
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
