/*
 * Option holder (id, text, val, code) with a static Gson helper that parses a JSON array into a
 * list. The adapters show text, and other fields pass through untouched.
 */
package com.galbevo.ycsqydbg.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 下拉选项 / 手写签名 (ydbg_XptzSelect): text shown, val saved, code (the driver's phone, or the
 * signature image's address).
 */
public class SpdSpyjSxqModle {

    private String id;
    private String text;
    private String val;
    private String code;

    /**
     * The TypeToken keeps the element type. Null or empty input returns null; malformed input
     * throws JsonSyntaxException.
     */
    public static List<SpdSpyjSxqModle> objectFromDataList(String str) {

        return new Gson().fromJson(str, new TypeToken<List<SpdSpyjSxqModle>>() {
        }.getType());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
