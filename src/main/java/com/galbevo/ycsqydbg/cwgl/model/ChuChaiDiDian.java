/*
 * Parses, through Gson, a JSON object holding a total and a list of RowsBean rows, or a JSON array
 * of either type. Each RowsBean also carries position and checked, plain fields for state kept
 * beside the parsed values. The array helpers build a TypeToken so Gson knows the list's element
 * type, which erasure would otherwise hide.
 */
package com.galbevo.ycsqydbg.cwgl.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ChuChaiDiDian {

    private int total;
    private List<RowsBean> rows;

    public static ChuChaiDiDian objectFromData(String str) {

        return new Gson().fromJson(str, ChuChaiDiDian.class);
    }

    /**
     * Expects a JSON array whose elements are each a whole object with total and rows, not an
     * array of rows. The anonymous TypeToken subclass captures ArrayList<ChuChaiDiDian> so Gson
     * creates the elements as this class rather than as maps.
     */
    public static List<ChuChaiDiDian> arrayChuChaiDiDianFromData(String str) {

        Type listType = new TypeToken<ArrayList<ChuChaiDiDian>>() {
        }.getType();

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

    public static class RowsBean {

        private String id;
        private String sfmc;
        private int bjbz;
        private int jjbz;
        private int qtrybz;
        private int xs;
        private int sfpdyc;
        private int hsbz;
        private String yf;
        private String fw;
        private String fwmc;
        /**
         * position and checked are filled by Gson too if the JSON carries keys of those names.
         * Otherwise position is 0 and checked keeps the false set below.
         */
        private int position;
        /**
         * The initializer runs because Gson builds RowsBean through its implicit no-argument
         * constructor. So checked starts false and is only overwritten when the JSON has a checked
         * key.
         */
        private boolean checked = false;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public static RowsBean objectFromData(String str) {

            return new Gson().fromJson(str, RowsBean.class);
        }

        /**
         * Parses a bare JSON array of rows; a JSON null returns null instead of an empty list.
         */
        public static List<RowsBean> arrayRowsBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<RowsBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSfmc() {
            return sfmc;
        }

        public void setSfmc(String sfmc) {
            this.sfmc = sfmc;
        }

        public int getBjbz() {
            return bjbz;
        }

        public void setBjbz(int bjbz) {
            this.bjbz = bjbz;
        }

        public int getJjbz() {
            return jjbz;
        }

        public void setJjbz(int jjbz) {
            this.jjbz = jjbz;
        }

        public int getQtrybz() {
            return qtrybz;
        }

        public void setQtrybz(int qtrybz) {
            this.qtrybz = qtrybz;
        }

        public int getXs() {
            return xs;
        }

        public void setXs(int xs) {
            this.xs = xs;
        }

        public String getYf() {
            return yf;
        }

        public void setYf(String yf) {
            this.yf = yf;
        }

        public String getFw() {
            return fw;
        }

        public void setFw(String fw) {
            this.fw = fw;
        }

        public String getFwmc() {
            return fwmc;
        }

        public void setFwmc(String fwmc) {
            this.fwmc = fwmc;
        }

        public int getSfpdyc() {
            return sfpdyc;
        }

        public void setSfpdyc(int sfpdyc) {
            this.sfpdyc = sfpdyc;
        }

        public int getHsbz() {
            return hsbz;
        }

        public void setHsbz(int hsbz) {
            this.hsbz = hsbz;
        }
    }
}
