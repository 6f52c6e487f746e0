/*
 * Mutable record of nine String and three Integer fields, each exposed through a getter and setter
 * pair that stores values unchanged with no validation; only the implicit no-argument constructor
 * exists, so every field starts as null.
 */
package com.galbevo.net.cn.pt.model;

public class PcglMessage {
    private String lrrid;
    private String ajbs;
    private String clrid;
    private String lrrmc;
    private String clrmc;
    private String jlid;//记录ID
    /**
     * Boxed Integer rather than int, so an unset value stays null; unboxing it into an int without
     * a null check throws NullPointerException.
     */
    private Integer lx;
    private Integer ckbz;
    private String clsj;
    private String info;
    private String lrsj;
    /**
     * Also boxed, so callers reading ydbgVersion must handle null before comparing it numerically.
     */
    private Integer ydbgVersion;

    public String getJlid() {
        return jlid;
    }

    public String getLrrid() {
        return lrrid;
    }

    public void setLrrid(String lrrid) {
        this.lrrid = lrrid;
    }

    public String getClrid() {
        return clrid;
    }

    public void setClrid(String clrid) {
        this.clrid = clrid;
    }

    public String getLrrmc() {
        return lrrmc;
    }

    public void setLrrmc(String lrrmc) {
        this.lrrmc = lrrmc;
    }

    public String getAjbs() {
        return ajbs;
    }

    public void setAjbs(String ajbs) {
        this.ajbs = ajbs;
    }

    public Integer getYdbgVersion() {
        return ydbgVersion;
    }

    public void setYdbgVersion(Integer ydbgVersion) {
        this.ydbgVersion = ydbgVersion;
    }

    public String getClrmc() {
        return clrmc;
    }

    public void setClrmc(String clrmc) {
        this.clrmc = clrmc;
    }

    /**
     * This setter sits apart from getJlid but writes the same field it reads.
     */
    public void setJlid(String jlid) {
        this.jlid = jlid;
    }

    public Integer getLx() {
        return lx;
    }

    public void setLx(Integer lx) {
        this.lx = lx;
    }

    public Integer getCkbz() {
        return ckbz;
    }

    public void setCkbz(Integer ckbz) {
        this.ckbz = ckbz;
    }

    public String getClsj() {
        return clsj;
    }

    public void setClsj(String clsj) {
        this.clsj = clsj;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getLrsj() {
        return lrsj;
    }

    public void setLrsj(String lrsj) {
        this.lrsj = lrsj;
    }
}
