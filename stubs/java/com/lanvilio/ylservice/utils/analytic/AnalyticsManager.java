// Stand-in for the meeting engine's analytics upload (an analytics service is not rebuilt here):
// events are only logged.
package com.lanvilio.ylservice.utils.analytic;

import com.lanvilio.base.debug.YLog;

import java.util.Map;

public class AnalyticsManager {
    public static void uploadBuriedPointEvent(String event, String module, Map<String, String> params) {
        YLog.i("AnalyticsManager", module + "/" + event + " " + params);
    }
}
