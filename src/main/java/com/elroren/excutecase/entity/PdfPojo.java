/*
 * Models a paged result with a message, a code, a page count, a total count and a list of entries,
 * each entry carrying four strings. The static helpers turn JSON text into these objects with
 * Gson. Each helper creates a new Gson per call, and JSON keys bind to field names as declared, so
 * renaming a field changes which key it reads.
 */
package com.elroren.excutecase.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PdfPojo {


    private String msg;
    /**
     * Boxed so an absent key leaves null rather than 0. The same holds for count.
     */
    private Integer pageCount;
    private String code;
    private List<DataBean> data;
    private Integer count;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public static class DataBean {

        private String mbmc;
        private String jlid;
        private String updatetime;
        private String pdfurl;

        public String getMbmc() {
            return mbmc;
        }

        public void setMbmc(String mbmc) {
            this.mbmc = mbmc;
        }

        public String getJlid() {
            return jlid;
        }

        public void setJlid(String jlid) {
            this.jlid = jlid;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getPdfurl() {
            return pdfurl;
        }

        public void setPdfurl(String pdfurl) {
            this.pdfurl = pdfurl;
        }

        public static DataBean objectFromData(String str) {

            // Gson throws JsonSyntaxException on malformed text.
            return new Gson().fromJson(str, DataBean.class);
        }

        public static List<DataBean> arrayDataBeanFromData(String str) {

            // The anonymous TypeToken subclass keeps the ArrayList<DataBean> type argument that
            // erasure would drop, so Gson builds DataBean elements rather than maps.
            Type listType = new TypeToken<ArrayList<DataBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }
    }

    public static PdfPojo objectFromData(String str) {

        return new Gson().fromJson(str, PdfPojo.class);
    }

    /**
     * Expects a top-level JSON array of whole PdfPojo objects, not the data array found inside
     * one.
     */
    public static List<PdfPojo> arrayPdfPojoFromData(String str) {

        Type listType = new TypeToken<ArrayList<PdfPojo>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }
}
