/*
 * Models a JSON reply made of a total count and a rows array, parsed by Gson into this class and
 * its nested RowsBean rows; callers use objectFromData on the whole reply and then read getRows,
 * while RowsBean's own factories parse row JSON by itself.
 */
package com.galbevo.ycsqydbg.cwgl.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class YiJuZhaiYao {

    /**
     * Taken as given from the JSON; nothing here ties it to rows.size(), and it is 0 when the key
     * is absent.
     */
    private int total;
    /**
     * Null, not an empty list, when the JSON has no rows key, so callers must check before
     * iterating.
     */
    private List<RowsBean> rows;

    public static YiJuZhaiYao objectFromData(String str) {

        return new Gson().fromJson(str, YiJuZhaiYao.class);
    }

    /**
     * Expects a JSON array of whole replies, each with its own total and rows.
     */
    public static List<YiJuZhaiYao> arrayYiJuZhaiYaoFromData(String str) {

        Type listType = new TypeToken<ArrayList<YiJuZhaiYao>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class, so Gson can build rows without an enclosing YiJuZhaiYao instance.
     */
    public static class RowsBean {

        private String id;
        private String mc;
        private String scr;
        private String state;
        /**
         * Camel-case userId, unlike the lower-case keys around it; the JSON key must match this
         * exact spelling.
         */
        private String userId;
        private String wjmc;
        private String wjdx;
        /**
         * Primitive long, so an absent cjsj key leaves 0.
         */
        private long cjsj;
        private String lx;
        private String fydm;

        public static RowsBean objectFromData(String str) {

            return new Gson().fromJson(str, RowsBean.class);
        }

        public static List<RowsBean> arrayRowsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<RowsBean>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public String getScr() {
            return scr;
        }

        public void setScr(String scr) {
            this.scr = scr;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getWjmc() {
            return wjmc;
        }

        public void setWjmc(String wjmc) {
            this.wjmc = wjmc;
        }

        public String getWjdx() {
            return wjdx;
        }

        public void setWjdx(String wjdx) {
            this.wjdx = wjdx;
        }

        public long getCjsj() {
            return cjsj;
        }

        public void setCjsj(long cjsj) {
            this.cjsj = cjsj;
        }

        public String getLx() {
            return lx;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }

        public String getFydm() {
            return fydm;
        }

        public void setFydm(String fydm) {
            this.fydm = fydm;
        }
    }
}
