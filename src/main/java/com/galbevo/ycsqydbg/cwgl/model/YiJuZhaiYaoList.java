/*
 * Holds a single JSON record with four string fields, parsed by Gson through objectFromData or,
 * for a JSON array, arrayYiJuZhaiYaoListFromData; any key missing from the JSON leaves its field
 * null.
 */
package com.galbevo.ycsqydbg.cwgl.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class YiJuZhaiYaoList {

    private String id;
    private String spdid;
    private String lx;
    private String wjmc;

    public static YiJuZhaiYaoList objectFromData(String str) {

        return new Gson().fromJson(str, YiJuZhaiYaoList.class);
    }

    public static List<YiJuZhaiYaoList> arrayYiJuZhaiYaoListFromData(String str) {

        // The TypeToken keeps the element type so the list holds YiJuZhaiYaoList objects; a null
        // input returns null rather than an empty list.
        Type listType = new TypeToken<ArrayList<YiJuZhaiYaoList>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSpdid() {
        return spdid;
    }

    public void setSpdid(String spdid) {
        this.spdid = spdid;
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public String getWjmc() {
        return wjmc;
    }

    public void setWjmc(String wjmc) {
        this.wjmc = wjmc;
    }
}
