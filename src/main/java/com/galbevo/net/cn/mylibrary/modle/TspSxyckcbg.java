/*
 * Holds one record of String, Integer and Date values through getters and setters that do nothing
 * beyond optional trimming. String setters trim and pass null through, except qsrq, jsrq, sprq,
 * djrq and sysTime, which are stored as given; Integer and Date setters store their argument
 * directly. No setter derives or checks one field from another.
 */
package com.galbevo.net.cn.mylibrary.modle;

import java.util.Date;

/**
 * All fields start as null, including the Integer ones, so unboxing xh, fdsx, ycts or kcts before
 * they are set throws NullPointerException.
 */
public class TspSxyckcbg {
    private String id;

    private String ajbs;

    private String fydm;

    /**
     * xh may be null, so sorting records by it with natural ordering fails with
     * NullPointerException unless nulls are handled first.
     */
    private Integer xh;

    private Integer lx;

    private String lxmc;

    private String bglx;

    private String bglxmc;

    /**
     * qsrq is a String while sqrq and pzrq are Date, so String values order by character rather
     * than by instant, and nothing here converts between the two forms.
     */
    private String qsrq;

    private String jsrq;

    /**
     * fdsx, ycts and kcts are unrelated as far as this class goes: setting one never updates the
     * others, so any total or difference is left to the caller.
     */
    private Integer fdsx;

    private Integer ycts;

    private Integer kcts;

    private String bgyy;

    private String pzrsf;

    private String spr;

    private String sprq;

    private String qtsm;

    private String djr;

    private String djrq;

    private String sysTime;

    private Integer shbz;

    private String ywid;

    private String kcsxws;

    /**
     * sqrq keeps the caller's Date object, not a copy, and getSqrq returns that same object; Date
     * is mutable, so a later setTime on either reference changes this record. pzrq behaves the
     * same way.
     */
    private Date sqrq;

    private String pzjg;

    private String pzjgmc;

    private Date pzrq;

    private Integer jssxbz;

    private String dw;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // " a1 " is stored as "a1"; a blank string becomes empty, not null, and null stays null so
        // trim is never called on it.
        this.id = id == null ? null : id.trim();
    }

    public String getAjbs() {
        return ajbs;
    }

    public void setAjbs(String ajbs) {
        this.ajbs = ajbs == null ? null : ajbs.trim();
    }

    public String getFydm() {
        return fydm;
    }

    public void setFydm(String fydm) {
        this.fydm = fydm == null ? null : fydm.trim();
    }

    public Integer getXh() {
        return xh;
    }

    public void setXh(Integer xh) {
        this.xh = xh;
    }

    public Integer getLx() {
        return lx;
    }

    public void setLx(Integer lx) {
        this.lx = lx;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc == null ? null : lxmc.trim();
    }

    public String getBglx() {
        return bglx;
    }

    public void setBglx(String bglx) {
        this.bglx = bglx == null ? null : bglx.trim();
    }

    public String getBglxmc() {
        return bglxmc;
    }

    public void setBglxmc(String bglxmc) {
        this.bglxmc = bglxmc == null ? null : bglxmc.trim();
    }

    public String getQsrq() {
        return qsrq;
    }

    public void setQsrq(String qsrq) {
        this.qsrq = qsrq;
    }

    public String getJsrq() {
        return jsrq;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public Integer getFdsx() {
        return fdsx;
    }

    public void setFdsx(Integer fdsx) {
        this.fdsx = fdsx;
    }

    public Integer getYcts() {
        return ycts;
    }

    public void setYcts(Integer ycts) {
        this.ycts = ycts;
    }

    public Integer getKcts() {
        return kcts;
    }

    public void setKcts(Integer kcts) {
        this.kcts = kcts;
    }

    public String getBgyy() {
        return bgyy;
    }

    public void setBgyy(String bgyy) {
        this.bgyy = bgyy == null ? null : bgyy.trim();
    }

    public String getPzrsf() {
        return pzrsf;
    }

    public void setPzrsf(String pzrsf) {
        this.pzrsf = pzrsf == null ? null : pzrsf.trim();
    }

    public String getSpr() {
        return spr;
    }

    public void setSpr(String spr) {
        this.spr = spr == null ? null : spr.trim();
    }

    public String getSprq() {
        return sprq;
    }

    public void setSprq(String sprq) {
        this.sprq = sprq;
    }

    public String getQtsm() {
        return qtsm;
    }

    public void setQtsm(String qtsm) {
        this.qtsm = qtsm == null ? null : qtsm.trim();
    }

    public String getDjr() {
        return djr;
    }

    public void setDjr(String djr) {
        this.djr = djr == null ? null : djr.trim();
    }

    public String getDjrq() {
        return djrq;
    }

    public void setDjrq(String djrq) {
        this.djrq = djrq;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public Integer getShbz() {
        return shbz;
    }

    public void setShbz(Integer shbz) {
        this.shbz = shbz;
    }

    public String getYwid() {
        return ywid;
    }

    public void setYwid(String ywid) {
        this.ywid = ywid == null ? null : ywid.trim();
    }

    public String getKcsxws() {
        return kcsxws;
    }

    public void setKcsxws(String kcsxws) {
        this.kcsxws = kcsxws == null ? null : kcsxws.trim();
    }

    public Date getSqrq() {
        return sqrq;
    }

    public void setSqrq(Date sqrq) {
        this.sqrq = sqrq;
    }

    public String getPzjg() {
        return pzjg;
    }

    public void setPzjg(String pzjg) {
        this.pzjg = pzjg == null ? null : pzjg.trim();
    }

    public String getPzjgmc() {
        return pzjgmc;
    }

    public void setPzjgmc(String pzjgmc) {
        this.pzjgmc = pzjgmc == null ? null : pzjgmc.trim();
    }

    public Date getPzrq() {
        return pzrq;
    }

    public void setPzrq(Date pzrq) {
        this.pzrq = pzrq;
    }

    public Integer getJssxbz() {
        return jssxbz;
    }

    public void setJssxbz(Integer jssxbz) {
        this.jssxbz = jssxbz;
    }

    public String getDw() {
        return dw;
    }

    public void setDw(String dw) {
        this.dw = dw == null ? null : dw.trim();
    }
}
