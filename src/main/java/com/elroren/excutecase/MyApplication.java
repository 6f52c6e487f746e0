package com.elroren.excutecase;

import android.content.Context;

import com.elroren.excutecase.entity.DaoMaster;
import com.elroren.excutecase.entity.DaoSession;

/**
 * 移动办案的应用级数据: 聊天记录库 (greenDAO) 的 DaoSession. 应用启动时由 init 打开.
 */
public class MyApplication {

    private static DaoSession daoSession;

    public static void init(Context context) {
        daoSession = DaoMaster.newDevSession(context.getApplicationContext(), "zxba.db");
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
