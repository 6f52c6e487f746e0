package com.lanvilio.module.router;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.TalkRouter;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds a module's service by its route. The talk module is part of this SDK; other modules (the
 * contacts module) are looked up through ARouter and are null when the app has none.
 */
public class ModuleManager {
    private static final Map<String, Object> sServices = new HashMap<>();

    public static synchronized Object getService(String path) {
        Object service = sServices.get(path);
        if (service == null && "/yltalk/router".equals(path)) {
            service = new TalkRouter();
            sServices.put(path, service);
        }
        if (service == null) {
            service = ARouter.getInstance().build(path).navigation(AppWrapper.getApp(), new SimpleNavigationCallback(true));
        }
        return service;
    }
}
