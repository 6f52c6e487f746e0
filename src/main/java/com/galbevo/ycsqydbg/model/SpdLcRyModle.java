/*
 * Person holder with a static Gson helper that parses a JSON array into a list. Besides the server
 * fields, it keeps an int flag that screens set locally.
 */
package com.galbevo.ycsqydbg.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 流程人员: a person of a department or of the next step. type is the local choice flag, 1 =
 * chosen.
 */
public class SpdLcRyModle {

    private String id;
    private String fullname;
    private String courtCode;
    /**
     * An int defaults to 0, so a parsed or new person starts unchosen unless set to 1.
     */
    private int type;

    /**
     * Returns null for null or empty input, and throws JsonSyntaxException on malformed JSON.
     */
    public static List<SpdLcRyModle> objectFromDataList(String str) {

        return new Gson().fromJson(str, new TypeToken<List<SpdLcRyModle>>() {
        }.getType());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getCourtCode() {
        return courtCode;
    }

    public void setCourtCode(String courtCode) {
        this.courtCode = courtCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
