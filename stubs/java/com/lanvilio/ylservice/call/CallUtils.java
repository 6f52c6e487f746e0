// Stand-in for the meeting engine's call helpers (the native engine is not rebuilt here).
package com.lanvilio.ylservice.call;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

public class CallUtils {
    /** The query parameters of a link, in their order; an empty map for none. */
    public static Map<String, String> getQueryParameter(Uri uri) {
        Map<String, String> params = new LinkedHashMap<>();
        if (uri == null || uri.isOpaque()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
