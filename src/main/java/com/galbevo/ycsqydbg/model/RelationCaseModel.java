/*
 * Maps JSON onto an outer object of string fields plus a nested list of ListBean entries, each
 * entry holding its own mix of string and int fields, all through Gson. Each class offers one
 * parser for a single object and one for a JSON array, and the array parsers use a TypeToken so
 * Gson knows the element type. Keys match field names exactly, since no naming policy or
 * annotations are set, and keys absent from the JSON leave String and List fields null and int
 * fields 0. Apart from parsing, both classes are plain getters and setters with no checks.
 */
package com.galbevo.ycsqydbg.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson builds instances through the implicit no-argument constructor and sets fields by
 * reflection, so the setters are not involved in parsing.
 */
public class RelationCaseModel {

    private String ahqc;
    private String larq;
    private String cbbmmc;
    private String cbrmc;
    private String ajbs;
    private String ajbh;
    private String bzzh;
    private String fydz;
    private String ndh;
    private String laaymc;
    /**
     * Each element is a ListBean; the outer ajbs and the ajbs inside each element are filled
     * independently, and nothing checks that they agree.
     */
    private List<ListBean> list;

    /**
     * Creates a new Gson per call; a null argument yields null, and malformed JSON throws
     * JsonSyntaxException.
     */
    public static RelationCaseModel objectFromData(String str) {
        return new Gson().fromJson(str, RelationCaseModel.class);
    }

    public static List<RelationCaseModel> arrayRelationCaseModelFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic argument that erasure would otherwise
        // drop; with a bare List.class Gson would produce its own map objects as elements, and
        // reading them as RelationCaseModel would fail with ClassCastException.
        Type listType = new TypeToken<ArrayList<RelationCaseModel>>(){}.getType();

        // Expects a JSON array at the top level; a single object throws JsonSyntaxException and a
        // JSON null returns null. Example: [{"ajbh":"x"},{}] gives a two-element list whose first
        // entry has ajbh x and whose second has every field null and list null.
        return new Gson().fromJson(str, listType);
    }

    public String getAhqc() {
        return ahqc;
    }

    public void setAhqc(String ahqc) {
        this.ahqc = ahqc;
    }

    public String getLarq() {
        return larq;
    }

    public void setLarq(String larq) {
        this.larq = larq;
    }

    public String getCbbmmc() {
        return cbbmmc;
    }

    public void setCbbmmc(String cbbmmc) {
        this.cbbmmc = cbbmmc;
    }

    public String getCbrmc() {
        return cbrmc;
    }

    public void setCbrmc(String cbrmc) {
        this.cbrmc = cbrmc;
    }

    public String getAjbs() {
        return ajbs;
    }

    public void setAjbs(String ajbs) {
        this.ajbs = ajbs;
    }

    public String getAjbh() {
        return ajbh;
    }

    public void setAjbh(String ajbh) {
        this.ajbh = ajbh;
    }

    public String getBzzh() {
        return bzzh;
    }

    public void setBzzh(String bzzh) {
        this.bzzh = bzzh;
    }

    public String getFydz() {
        return fydz;
    }

    public void setFydz(String fydz) {
        this.fydz = fydz;
    }

    public String getNdh() {
        return ndh;
    }

    public void setNdh(String ndh) {
        this.ndh = ndh;
    }

    public String getLaaymc() {
        return laaymc;
    }

    public void setLaaymc(String laaymc) {
        this.laaymc = laaymc;
    }

    /**
     * Returns the stored list itself, so changes made through the result show up in this object.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry of the nested list. Several numeric fields come paired with a string field of
     * similar name, such as sscyrlx with sscyrlxmc or xb with xbmc; each is parsed on its own, so
     * nothing keeps a number and its paired string consistent.
     */
    public static class ListBean {

        private String ajbs;
        /**
         * Like the other int fields here, this becomes 0 when its key is missing, so 0 cannot be
         * used to tell that the JSON left it out.
         */
        private int sscyrlx;
        private String sscyrlxmc;
        private int dsrlx;
        private String dsrlxmc;
        private int ssdw;
        private String ssdwmc;
        private String mc;
        private int xh;
        private String fydm;
        private String dsrid;
        private int isdzsd;
        private String sjhm;
        private String userid;
        private String password;
        private String zjhm;
        private int xb;
        private String xbmc;
        private int mz;
        private String mzmc;
        private int sfzjlx;
        private String sfzjlxmc;
        private String dz;
        private String whcdmc;
        private int isssdlrhbhr;
        private int isyx;
        private String lxdh;
        private String dzyx;
        private String cz;
        private String yb;
        private String qtlxfs;
        private String szdw;
        private String xzz;
        private int sfyz;

        /**
         * Parses one entry on its own; a null argument yields null and malformed text throws
         * JsonSyntaxException.
         */
        public static ListBean objectFromData(String str) {
            return new Gson().fromJson(str, ListBean.class);
        }

        public static List<ListBean> arrayListBeanFromData(String str) {

            // Same TypeToken approach as the outer array parser, with ListBean as the element
            // type, so the result holds real ListBean objects rather than Gson map objects.
            Type listType = new TypeToken<ArrayList<ListBean>>(){}.getType();

            // A top-level JSON object instead of an array throws JsonSyntaxException, and an empty
            // array gives an empty list rather than null.
            return new Gson().fromJson(str, listType);
        }

        public String getXzz() {
            return xzz;
        }

        public void setXzz(String xzz) {
            this.xzz = xzz;
        }

        public int getSfyz() {
            return sfyz;
        }

        public void setSfyz(int sfyz) {
            this.sfyz = sfyz;
        }

        public String getDsrid() {
            return dsrid;
        }

        public void setDsrid(String dsrid) {
            this.dsrid = dsrid;
        }

        public String getAjbs() {
            return ajbs;
        }

        public void setAjbs(String ajbs) {
            this.ajbs = ajbs;
        }

        public String getFydm() {
            return fydm;
        }

        public void setFydm(String fydm) {
            this.fydm = fydm;
        }

        public int getXh() {
            return xh;
        }

        public void setXh(int xh) {
            this.xh = xh;
        }

        public String getMc() {
            return mc;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public int getSscyrlx() {
            return sscyrlx;
        }

        public void setSscyrlx(int sscyrlx) {
            this.sscyrlx = sscyrlx;
        }

        public String getSscyrlxmc() {
            return sscyrlxmc;
        }

        public void setSscyrlxmc(String sscyrlxmc) {
            this.sscyrlxmc = sscyrlxmc;
        }

        public int getDsrlx() {
            return dsrlx;
        }

        public void setDsrlx(int dsrlx) {
            this.dsrlx = dsrlx;
        }

        public String getDsrlxmc() {
            return dsrlxmc;
        }

        public void setDsrlxmc(String dsrlxmc) {
            this.dsrlxmc = dsrlxmc;
        }

        public int getSsdw() {
            return ssdw;
        }

        public void setSsdw(int ssdw) {
            this.ssdw = ssdw;
        }

        public String getSsdwmc() {
            return ssdwmc;
        }

        public void setSsdwmc(String ssdwmc) {
            this.ssdwmc = ssdwmc;
        }

        public int getIsdzsd() {
            return isdzsd;
        }

        public void setIsdzsd(int isdzsd) {
            this.isdzsd = isdzsd;
        }

        public String getSjhm() {
            return sjhm;
        }

        public void setSjhm(String sjhm) {
            this.sjhm = sjhm;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getZjhm() {
            return zjhm;
        }

        public void setZjhm(String zjhm) {
            this.zjhm = zjhm;
        }

        public int getXb() {
            return xb;
        }

        public void setXb(int xb) {
            this.xb = xb;
        }

        public String getXbmc() {
            return xbmc;
        }

        public void setXbmc(String xbmc) {
            this.xbmc = xbmc;
        }

        public int getMz() {
            return mz;
        }

        public void setMz(int mz) {
            this.mz = mz;
        }

        public String getMzmc() {
            return mzmc;
        }

        public void setMzmc(String mzmc) {
            this.mzmc = mzmc;
        }

        public int getSfzjlx() {
            return sfzjlx;
        }

        public void setSfzjlx(int sfzjlx) {
            this.sfzjlx = sfzjlx;
        }

        public String getSfzjlxmc() {
            return sfzjlxmc;
        }

        public void setSfzjlxmc(String sfzjlxmc) {
            this.sfzjlxmc = sfzjlxmc;
        }

        public String getDz() {
            return dz;
        }

        public void setDz(String dz) {
            this.dz = dz;
        }

        public String getWhcdmc() {
            return whcdmc;
        }

        public void setWhcdmc(String whcdmc) {
            this.whcdmc = whcdmc;
        }

        public int getIsssdlrhbhr() {
            return isssdlrhbhr;
        }

        public void setIsssdlrhbhr(int isssdlrhbhr) {
            this.isssdlrhbhr = isssdlrhbhr;
        }

        public int getIsyx() {
            return isyx;
        }

        public void setIsyx(int isyx) {
            this.isyx = isyx;
        }

        public String getLxdh() {
            return lxdh;
        }

        public void setLxdh(String lxdh) {
            this.lxdh = lxdh;
        }

        public String getDzyx() {
            return dzyx;
        }

        public void setDzyx(String dzyx) {
            this.dzyx = dzyx;
        }

        public String getCz() {
            return cz;
        }

        public void setCz(String cz) {
            this.cz = cz;
        }

        public String getYb() {
            return yb;
        }

        public void setYb(String yb) {
            this.yb = yb;
        }

        public String getQtlxfs() {
            return qtlxfs;
        }

        public void setQtlxfs(String qtlxfs) {
            this.qtlxfs = qtlxfs;
        }

        public String getSzdw() {
            return szdw;
        }

        /**
         * Like every setter in these classes, stores the value as given with no trimming, null
         * check or format check.
         */
        public void setSzdw(String szdw) {
            this.szdw = szdw;
        }
    }
}
