/*
 * Parses JSON with Gson into a list of Ccsb.ListModle instances; the nested class declares no
 * fields, so each element carries no data.
 */
package com.galbevo.net.cn.ys.zxsw.model;

import com.google.gson.Gson;

import java.util.List;

public class Ccsb {

    private List<ListModle> list;

    public List<ListModle> getList() {
        return list;
    }

    public void setList(List<ListModle> list) {
        this.list = list;
    }

    public static Ccsb objectFromData(String str) {
        return new Gson().fromJson(str, Ccsb.class);
    }

    public static class ListModle {

    }
}
