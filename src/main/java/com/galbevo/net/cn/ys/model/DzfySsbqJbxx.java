/*
 * Read-only row for a litigation preservation application, filled from a list reply's rows. There
 * are no setters, so the fields are set by reflection, and any key missing from the reply leaves
 * its field null. Every value, including status, payment flag and system time, is kept as a raw
 * String, so callers must compare or parse the text themselves.
 */
package com.galbevo.net.cn.ys.model;

/**
 * 诉讼保全申请（ssbq_getSsbqList 的 rows）
 */
public class DzfySsbqJbxx {
    private String dbid;
    private String dbfs;
    private String clzt;
    private String ssbqType;
    private String payUrl;
    private String ajbh;
    private String sqfymc;
    private String sqrmc;
    private String dbbxgsmc;
    private String sfjf;
    private String systime;

    public String getDbid() {
        return dbid;
    }

    public String getDbfs() {
        return dbfs;
    }

    public String getClzt() {
        return clzt;
    }

    public String getSsbqType() {
        return ssbqType;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getAjbh() {
        return ajbh;
    }

    public String getSqfymc() {
        return sqfymc;
    }

    public String getSqrmc() {
        return sqrmc;
    }

    public String getDbbxgsmc() {
        return dbbxgsmc;
    }

    public String getSfjf() {
        return sfjf;
    }

    public String getSystime() {
        return systime;
    }
}
