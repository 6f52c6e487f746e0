/*
 * Single-string holder with a Gson helper that parses a JSON array of phrases into a list.
 */
package com.galbevo.ycsqydbg.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 常用语 (ydbg_getUserCyy): one common phrase.
 */
public class SpdSpyjModle {

    private String content;

    /**
     * Null or empty input gives null, not an empty list.
     */
    public static List<SpdSpyjModle> objectFromlist(String str) {

        return new Gson().fromJson(str, new TypeToken<List<SpdSpyjModle>>() {
        }.getType());
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
