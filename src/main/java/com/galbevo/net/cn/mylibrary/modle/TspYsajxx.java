/*
 * Holds one record of mostly String values plus the Integer fields xh, sxbs, hsbz and qsbz through
 * plain getters and setters. Most String setters trim surrounding whitespace and pass null
 * through, while larq, jarq, sxrq, tqxarq, sysTime and ysxcppcj are stored as given. Fields
 * sharing a stem, such as ysay with ysaymc, jafs with jafsmc and yssxfs with yssxfsmc, are set
 * independently, and no setter checks or derives one field from another.
 */
package com.galbevo.net.cn.mylibrary.modle;

/**
 * A new instance holds null in every field, since no constructor is declared and only the implicit
 * default one exists.
 */
public class TspYsajxx {
    /**
     * The first field is jlid, where TakglAkzf and TspSxyckcbg use id, so code copying or keying
     * records across these classes must read getJlid here.
     */
    private String jlid;

    /**
     * ajbs and fydm appear in all three classes with the same trimming setters, so a value copied
     * from one class to another keeps the same trimmed form.
     */
    private String ajbs;

    private String fydm;

    private String lylxbm;

    private String lylxmc;

    private Integer xh;

    private String ysajbs;

    private String ysfybm;

    private String ysfy;

    private String ysndh;

    private String ysajzh;

    private String ysajbh;

    private String ysahqc;

    private String spcx;

    private String sycx;

    private String ajly;

    private String larq;

    private String jarq;

    private String jafs;

    private String sxrq;

    private String ysay;

    private String ysaymc;

    private String tqxaly;

    private String tqxarq;

    private String sxflwsbh;

    private String jbfg;

    private String cbspt;

    private String ajlb;

    private String sysTime;

    private Integer sxbs;

    private String ysajzhmc;

    private String yssxfs;

    private String yssxfsmc;

    private String ysxcph;

    private String ysxcppcj;

    private Integer hsbz;

    private Integer qsbz;

    private String cbsptbm;

    private String cbrbm;

    private String cbrmc;

    private String jafsmc;

    private String lx;

    public String getJlid() {
        return jlid;
    }

    public void setJlid(String jlid) {
        // Trims with String.trim: " J01 " becomes "J01", a blank string becomes empty rather than
        // null, and null is kept so trim is never called on it.
        this.jlid = jlid == null ? null : jlid.trim();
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

    public String getLylxbm() {
        return lylxbm;
    }

    public void setLylxbm(String lylxbm) {
        this.lylxbm = lylxbm == null ? null : lylxbm.trim();
    }

    public String getLylxmc() {
        return lylxmc;
    }

    public void setLylxmc(String lylxmc) {
        this.lylxmc = lylxmc == null ? null : lylxmc.trim();
    }

    public Integer getXh() {
        return xh;
    }

    public void setXh(Integer xh) {
        this.xh = xh;
    }

    public String getYsajbs() {
        return ysajbs;
    }

    public void setYsajbs(String ysajbs) {
        this.ysajbs = ysajbs == null ? null : ysajbs.trim();
    }

    public String getYsfybm() {
        return ysfybm;
    }

    public void setYsfybm(String ysfybm) {
        this.ysfybm = ysfybm == null ? null : ysfybm.trim();
    }

    public String getYsfy() {
        return ysfy;
    }

    public void setYsfy(String ysfy) {
        this.ysfy = ysfy == null ? null : ysfy.trim();
    }

    public String getYsndh() {
        return ysndh;
    }

    public void setYsndh(String ysndh) {
        this.ysndh = ysndh == null ? null : ysndh.trim();
    }

    public String getYsajzh() {
        return ysajzh;
    }

    public void setYsajzh(String ysajzh) {
        this.ysajzh = ysajzh == null ? null : ysajzh.trim();
    }

    public String getYsajbh() {
        return ysajbh;
    }

    public void setYsajbh(String ysajbh) {
        this.ysajbh = ysajbh == null ? null : ysajbh.trim();
    }

    public String getYsahqc() {
        return ysahqc;
    }

    public void setYsahqc(String ysahqc) {
        this.ysahqc = ysahqc == null ? null : ysahqc.trim();
    }

    public String getSpcx() {
        return spcx;
    }

    public void setSpcx(String spcx) {
        this.spcx = spcx == null ? null : spcx.trim();
    }

    public String getSycx() {
        return sycx;
    }

    public void setSycx(String sycx) {
        this.sycx = sycx == null ? null : sycx.trim();
    }

    public String getAjly() {
        return ajly;
    }

    public void setAjly(String ajly) {
        this.ajly = ajly == null ? null : ajly.trim();
    }

    public String getLarq() {
        return larq;
    }

    public void setLarq(String larq) {
        // larq is stored untrimmed, like jarq, sxrq and tqxarq, so "x " and "x" stay different
        // values and equality checks on them must allow for that.
        this.larq = larq;
    }

    public String getJarq() {
        return jarq;
    }

    public void setJarq(String jarq) {
        this.jarq = jarq;
    }

    public String getJafs() {
        return jafs;
    }

    public void setJafs(String jafs) {
        this.jafs = jafs == null ? null : jafs.trim();
    }

    public String getSxrq() {
        return sxrq;
    }

    public void setSxrq(String sxrq) {
        this.sxrq = sxrq;
    }

    public String getYsay() {
        return ysay;
    }

    /**
     * Setting ysay leaves ysaymc unchanged, so the two can diverge if only one of them is updated.
     */
    public void setYsay(String ysay) {
        this.ysay = ysay == null ? null : ysay.trim();
    }

    public String getYsaymc() {
        return ysaymc;
    }

    public void setYsaymc(String ysaymc) {
        this.ysaymc = ysaymc == null ? null : ysaymc.trim();
    }

    public String getTqxaly() {
        return tqxaly;
    }

    public void setTqxaly(String tqxaly) {
        this.tqxaly = tqxaly == null ? null : tqxaly.trim();
    }

    public String getTqxarq() {
        return tqxarq;
    }

    public void setTqxarq(String tqxarq) {
        this.tqxarq = tqxarq;
    }

    public String getSxflwsbh() {
        return sxflwsbh;
    }

    public void setSxflwsbh(String sxflwsbh) {
        this.sxflwsbh = sxflwsbh == null ? null : sxflwsbh.trim();
    }

    public String getJbfg() {
        return jbfg;
    }

    public void setJbfg(String jbfg) {
        this.jbfg = jbfg == null ? null : jbfg.trim();
    }

    public String getCbspt() {
        return cbspt;
    }

    public void setCbspt(String cbspt) {
        this.cbspt = cbspt == null ? null : cbspt.trim();
    }

    public String getAjlb() {
        return ajlb;
    }

    public void setAjlb(String ajlb) {
        this.ajlb = ajlb == null ? null : ajlb.trim();
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public Integer getSxbs() {
        return sxbs;
    }

    /**
     * sxbs accepts any Integer or null with no range check; code that unboxes it must handle null
     * first.
     */
    public void setSxbs(Integer sxbs) {
        this.sxbs = sxbs;
    }

    public String getYsajzhmc() {
        return ysajzhmc;
    }

    public void setYsajzhmc(String ysajzhmc) {
        this.ysajzhmc = ysajzhmc == null ? null : ysajzhmc.trim();
    }

    public String getYssxfs() {
        return yssxfs;
    }

    public void setYssxfs(String yssxfs) {
        this.yssxfs = yssxfs == null ? null : yssxfs.trim();
    }

    public String getYssxfsmc() {
        return yssxfsmc;
    }

    public void setYssxfsmc(String yssxfsmc) {
        this.yssxfsmc = yssxfsmc == null ? null : yssxfsmc.trim();
    }

    public String getYsxcph() {
        return ysxcph;
    }

    public void setYsxcph(String ysxcph) {
        this.ysxcph = ysxcph == null ? null : ysxcph.trim();
    }

    public String getYsxcppcj() {
        return ysxcppcj;
    }

    public void setYsxcppcj(String ysxcppcj) {
        // Unlike setYsxcph just above, setYsxcppcj stores its argument untrimmed, so surrounding
        // spaces are kept and " a" and "a" remain distinct.
        this.ysxcppcj = ysxcppcj;
    }

    public Integer getHsbz() {
        return hsbz;
    }

    /**
     * hsbz and qsbz take any Integer, negative or null included, with nothing limiting them to a
     * fixed set of values.
     */
    public void setHsbz(Integer hsbz) {
        this.hsbz = hsbz;
    }

    public Integer getQsbz() {
        return qsbz;
    }

    public void setQsbz(Integer qsbz) {
        this.qsbz = qsbz;
    }

    public String getCbsptbm() {
        return cbsptbm;
    }

    public void setCbsptbm(String cbsptbm) {
        this.cbsptbm = cbsptbm == null ? null : cbsptbm.trim();
    }

    public String getCbrbm() {
        return cbrbm;
    }

    public void setCbrbm(String cbrbm) {
        this.cbrbm = cbrbm == null ? null : cbrbm.trim();
    }

    public String getCbrmc() {
        return cbrmc;
    }

    public void setCbrmc(String cbrmc) {
        this.cbrmc = cbrmc == null ? null : cbrmc.trim();
    }

    public String getJafsmc() {
        return jafsmc;
    }

    public void setJafsmc(String jafsmc) {
        this.jafsmc = jafsmc == null ? null : jafsmc.trim();
    }

    public String getLx() {
        return lx;
    }

    /**
     * lx here is a trimmed String, whereas TspSxyckcbg declares lx as an Integer, so moving a
     * value between the two classes needs an explicit conversion.
     */
    public void setLx(String lx) {
        this.lx = lx == null ? null : lx.trim();
    }
}
