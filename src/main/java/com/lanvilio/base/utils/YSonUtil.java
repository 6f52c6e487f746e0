/*
 * Converts between JSON and model classes through one shared Gson instance, which Gson allows
 * across threads.
 */
package com.lanvilio.base.utils;

import com.google.gson.Gson;

/**
 * JSON to model and back.
 */
public class YSonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T convertJson2Model(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String convertModel2Json(Object model) {
        return GSON.toJson(model);
    }
}
