// Stand-in for the meeting engine's string helpers (the native engine is not rebuilt here).
package com.lanvilio.ylservice.utils;

import android.text.TextUtils;

public class StringUtils {
    /**
     * A server without a scheme gets "http://" in front; null or empty gives "".
     */
    public static String getUrlWithHttp(String server) {
        if (TextUtils.isEmpty(server)) {
            return "";
        }
        String trimmed = server.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            return trimmed;
        }
        return "http://" + trimmed;
    }

    /**
     * A meeting number as typed, without the spaces and dashes used to group its digits; the "*"
     * that separates a number from its extension stays.
     */
    public static String getShortNumberWithStar(String number) {
        if (number == null) {
            return "";
        }
        return number.replaceAll("[\\s-]", "");
    }

    public static String getServerWithPort(String host, int port) {
        return port > 0 ? host + ":" + port : host;
    }
}
