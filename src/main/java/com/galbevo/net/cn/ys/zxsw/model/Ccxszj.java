/*
 * Gson model for a JSON object that holds a list of records, each of which CcxszjAdapter displays.
 * objectFromData parses a string into this model, and the nested ListModle holds each record's
 * string fields with plain getters and setters.
 */
package com.galbevo.net.cn.ys.zxsw.model;

import com.google.gson.Gson;

import java.util.List;

public class Ccxszj {

    private List<ListModle> list;

    public List<ListModle> getList() {
        return list;
    }

    public void setList(List<ListModle> list) {
        this.list = list;
    }

    /**
     * Gson matches JSON keys to fields with the same names. Keys missing from the input leave
     * those fields null, and malformed JSON makes fromJson throw.
     */
    public static Ccxszj objectFromData(String str) {
        return new Gson().fromJson(str, Ccxszj.class);
    }

    public static class ListModle {

        private String ahqc;
        private String ajbs;
        private String id;
        /**
         * Stored as a string of epoch milliseconds, which CcxszjAdapter converts with
         * Long.parseLong.
         */
        private String systime;

        private String createUser;
        private String isTb;
        private String shzt;
        /**
         * CcxszjAdapter uses null versus non-null here, together with the shzt values "0", "1" and
         * "2", to decide a row's status and buttons.
         */
        private String submitUserId;

        public String getSubmitUserId() {
            return submitUserId;
        }

        public void setSubmitUserId(String submitUserId) {
            this.submitUserId = submitUserId;
        }

        public String getShzt() {
            return shzt;
        }

        public void setShzt(String shzt) {
            this.shzt = shzt;
        }

        public String getAjbs() {
            return ajbs;
        }

        public void setAjbs(String ajbs) {
            this.ajbs = ajbs;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAhqc() {
            return ahqc;
        }

        public void setAhqc(String ahqc) {
            this.ahqc = ahqc;
        }

        public String getSystime() {
            return systime;
        }

        public void setSystime(String systime) {
            this.systime = systime;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getIsTb() {
            return isTb;
        }

        public void setIsTb(String isTb) {
            this.isTb = isTb;
        }
    }
}
