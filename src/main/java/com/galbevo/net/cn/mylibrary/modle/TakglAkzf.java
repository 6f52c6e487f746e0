/*
 * Holds one record of String, BigDecimal and Integer values behind plain getters and setters, with
 * no constructor logic, validation or computed fields. Most String setters trim surrounding
 * whitespace and pass null through unchanged, while zkrq, zfsj, yscwsj and sysTime are stored
 * exactly as given. Getters hand back the stored reference, and no setter checks one field against
 * another, so every value stays as the last caller set it.
 */
package com.galbevo.net.cn.mylibrary.modle;

import java.math.BigDecimal;

/**
 * Every field is a reference or wrapper type, so a new instance holds null everywhere; callers
 * reading a numeric field must check for null before arithmetic or unboxing.
 */
public class TakglAkzf {
    private String id;

    private String ajbs;

    private String fydm;

    private String aksjh;

    private String lkr;

    /**
     * zxf and the other BigDecimal fields are stored and returned as the same instance; BigDecimal
     * is immutable, so that sharing cannot alter the value later. Scale is kept as passed, so 5.0
     * and 5.00 are unequal under equals yet compare as 0 with compareTo.
     */
    private BigDecimal zxf;

    private BigDecimal fmk;

    /**
     * No setter derives bczfhj from zxf, fmk or any other field, and setBczfhjdx does not follow
     * changes to bczfhj, so each holds only what its own setter last received.
     */
    private BigDecimal bczfhj;

    private String bczfhjdx;

    private String khhmc;

    private String yhzh;

    private BigDecimal yhdsr;

    private BigDecimal yhzjjg;

    private String zkrq;

    /**
     * spzt and spztmc are set independently, as are zfzt with zfztmc and lkfs with lkfsmc;
     * changing the first of a pair leaves the second untouched.
     */
    private Integer spzt;

    private String spztmc;

    private Integer zfzt;

    private String zfztmc;

    private String zfsj;

    private String yscwsj;

    private String sqr;

    private String sqrmc;

    private String sysTime;

    private String lkfs;

    private String lkfsmc;

    private String lkjbrmc;

    private String lkjbrzjhm;

    private BigDecimal xjzf;

    private BigDecimal yhzf;

    /**
     * isdr is a boxed Integer, so a comparison such as getIsdr() == 1 unboxes it and throws
     * NullPointerException while the field is still null.
     */
    private Integer isdr;

    private String excelid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Trims with String.trim, so " 12 " becomes "12" and "   " becomes an empty string rather
        // than null; the null check keeps trim from being called on null. Only characters up to
        // U+0020 are stripped, so an ideographic space survives.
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

    public String getAksjh() {
        return aksjh;
    }

    public void setAksjh(String aksjh) {
        this.aksjh = aksjh == null ? null : aksjh.trim();
    }

    public String getLkr() {
        return lkr;
    }

    public void setLkr(String lkr) {
        this.lkr = lkr == null ? null : lkr.trim();
    }

    public BigDecimal getZxf() {
        return zxf;
    }

    public void setZxf(BigDecimal zxf) {
        this.zxf = zxf;
    }

    public BigDecimal getFmk() {
        return fmk;
    }

    public void setFmk(BigDecimal fmk) {
        this.fmk = fmk;
    }

    public BigDecimal getBczfhj() {
        return bczfhj;
    }

    public void setBczfhj(BigDecimal bczfhj) {
        this.bczfhj = bczfhj;
    }

    public String getBczfhjdx() {
        return bczfhjdx;
    }

    public void setBczfhjdx(String bczfhjdx) {
        this.bczfhjdx = bczfhjdx == null ? null : bczfhjdx.trim();
    }

    public String getKhhmc() {
        return khhmc;
    }

    public void setKhhmc(String khhmc) {
        this.khhmc = khhmc == null ? null : khhmc.trim();
    }

    public String getYhzh() {
        return yhzh;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh == null ? null : yhzh.trim();
    }

    public BigDecimal getYhdsr() {
        return yhdsr;
    }

    public void setYhdsr(BigDecimal yhdsr) {
        this.yhdsr = yhdsr;
    }

    public BigDecimal getYhzjjg() {
        return yhzjjg;
    }

    public void setYhzjjg(BigDecimal yhzjjg) {
        this.yhzjjg = yhzjjg;
    }

    public String getZkrq() {
        return zkrq;
    }

    public void setZkrq(String zkrq) {
        // zkrq is stored without trimming, so " 2" keeps its leading space; lookups or parsing on
        // this value, and on zfsj, yscwsj and sysTime, must allow for surrounding whitespace.
        this.zkrq = zkrq;
    }

    public Integer getSpzt() {
        return spzt;
    }

    public void setSpzt(Integer spzt) {
        this.spzt = spzt;
    }

    public String getSpztmc() {
        return spztmc;
    }

    public void setSpztmc(String spztmc) {
        this.spztmc = spztmc == null ? null : spztmc.trim();
    }

    public Integer getZfzt() {
        return zfzt;
    }

    public void setZfzt(Integer zfzt) {
        this.zfzt = zfzt;
    }

    public String getZfztmc() {
        return zfztmc;
    }

    public void setZfztmc(String zfztmc) {
        this.zfztmc = zfztmc == null ? null : zfztmc.trim();
    }

    public String getZfsj() {
        return zfsj;
    }

    public void setZfsj(String zfsj) {
        this.zfsj = zfsj;
    }

    public String getYscwsj() {
        return yscwsj;
    }

    public void setYscwsj(String yscwsj) {
        this.yscwsj = yscwsj;
    }

    public String getSqr() {
        return sqr;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr == null ? null : sqr.trim();
    }

    public String getSqrmc() {
        return sqrmc;
    }

    public void setSqrmc(String sqrmc) {
        this.sqrmc = sqrmc == null ? null : sqrmc.trim();
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public String getLkfs() {
        return lkfs;
    }

    public void setLkfs(String lkfs) {
        this.lkfs = lkfs == null ? null : lkfs.trim();
    }

    public String getLkfsmc() {
        return lkfsmc;
    }

    public void setLkfsmc(String lkfsmc) {
        this.lkfsmc = lkfsmc == null ? null : lkfsmc.trim();
    }

    public String getLkjbrmc() {
        return lkjbrmc;
    }

    public void setLkjbrmc(String lkjbrmc) {
        this.lkjbrmc = lkjbrmc == null ? null : lkjbrmc.trim();
    }

    public String getLkjbrzjhm() {
        return lkjbrzjhm;
    }

    public void setLkjbrzjhm(String lkjbrzjhm) {
        this.lkjbrzjhm = lkjbrzjhm == null ? null : lkjbrzjhm.trim();
    }

    public BigDecimal getXjzf() {
        return xjzf;
    }

    public void setXjzf(BigDecimal xjzf) {
        this.xjzf = xjzf;
    }

    public BigDecimal getYhzf() {
        return yhzf;
    }

    public void setYhzf(BigDecimal yhzf) {
        this.yhzf = yhzf;
    }

    public Integer getIsdr() {
        return isdr;
    }

    public void setIsdr(Integer isdr) {
        this.isdr = isdr;
    }

    public String getExcelid() {
        return excelid;
    }

    public void setExcelid(String excelid) {
        this.excelid = excelid == null ? null : excelid.trim();
    }
}
