/*
 * Holds one record of case and applicant data as a plain mutable bean: private fields of type
 * String, Integer and one primitive double, each reached through a matching getX/setX pair and no
 * other logic. Many String setters trim their argument before storing it and pass null through
 * unchanged, while the rest, and every Integer and double setter, store the argument exactly as
 * given. No field depends on another, so setters can be called in any order and any subset.
 * Getters never transform, so a read returns exactly what the last setter stored, or the field
 * default if none ran.
 */
package com.galbevo.net.cn.ys.model;

import java.io.Serializable;

/**
 * No constructor is declared, so the implicit public no-arg constructor creates an instance with
 * every reference field null and ajbd at 0.0. Every field type is String, Integer or double, all
 * serializable, so Java serialization writes the whole object without custom handling. equals,
 * hashCode and toString are not overridden, so two instances holding identical values are still
 * unequal and hash by identity.
 */
public class BmxtSaJbxx implements Serializable {

    /**
     * Its setter trims, so a value read back has no leading or trailing characters at or below
     * U+0020.
     */
    private String ssqq;

    private String ssly;

    private String ajbs;

    private String ajbh;

    private String fydm;

    private String fymc;

    /**
     * Integer rather than int, so it stays null until set; unboxing a null getNdh() result into an
     * int throws NullPointerException.
     */
    private Integer ndh;

    private String lxbm;

    private String lxmc;

    private String sqrmc;

    private String sqr;

    private String sqrsfz;

    /**
     * Unlike most nearby String fields, its setter does not trim, so surrounding spaces are kept
     * as passed.
     */
    private String sysTime;

    /**
     * The only primitive numeric field: it starts at 0.0, so an unset value cannot be told apart
     * from an explicit zero.
     */
    private double ajbd;

    private String ydsrgxmc;

    private Integer ydsrgx;

    private Integer clzt;

    private String clztmc;

    private String ajbhqc;

    private Integer ajlylx;

    private String ajfl;

    private String ajflmc;

    private Integer ajlb;

    private String ajlbmc;

    /**
     * Its setter stores the value untrimmed, while the setter of the neighbouring spcxmc trims, so
     * the two fields treat padding differently.
     */
    private String spcx;

    private String spcxmc;

    private String laaybm;

    private String laay;

    private String spjb;

    private String ysfydm;

    private String ysfy;

    private String yslaay;

    private String yslaaybm;

    private String ysahqc;

    private String shenslx;

    private String shenslxdm;

    private String djcss;

    private String shangslx;

    private String shangslxdm;

    private String fdmsss;

    private String xzxwzl;

    private String xzxwzldm;

    private String xzajlx;

    private String xzajlxbm;

    private String tqxzpcfs;

    private String tqxzpcfsdm;

    /**
     * Kept as text, and its setter only trims, so nothing checks that the content is numeric.
     */
    private String sqxzpcje;

    private String sqpcje;

    private String pcqqr;

    private String qqrdz;

    private String sqwtr;

    private String bsqqrjg;

    private String wfxwqrjg;

    private String zxyj;

    private String zxyjdm;

    private String yjjg;

    private String yjjgdm;

    private String yjwh;

    private String zxajlb;

    private String zxajlbdm;

    /**
     * These five numbered fields are independent slots, each with its own trimming setter; there
     * is no array or list, so a sixth slot would need its own field and accessor pair.
     */
    private String xgahqc1;

    private String xgahqc2;

    private String xgahqc3;

    private String xgahqc4;

    private String xgahqc5;

    /**
     * Like the other Integer fields, null until a setter runs, and its setter applies no range
     * check.
     */
    private Integer readflag;

    private String sqrdh;

    private String sqryddh;

    private String sqrzjhm;

    private Integer ztbh;

    private String gxyj;

    private String gxyjmc;

    private String ayzs;

    private String ssbq;

    private String htjfzl;

    private String htjfzlmc;

    private String htjfxj;

    private String htjfxjmc;

    private String qszurl;

    private Integer sw;

    private String bqqfsjgb;

    private String bqqfsjgbmc;

    /**
     * An Integer, not a boolean, so the JavaBeans "is" getter form does not apply; getIsdel
     * exposes the bean property "isdel", and getIsSpdel exposes "isSpdel" the same way.
     */
    private Integer isdel;

    private Integer dqjd;

    private String blrq;

    private String tjrq;

    private String larbm;

    private String larmc;

    private String larbmbm;

    private String larbmmc;

    private String ahqc;

    private String dyyg;

    private String dybg;

    /**
     * Camel-cased names give the bean properties pqrqKssj and pqrqJssj through getPqrqKssj and
     * getPqrqJssj; both setters store the value untrimmed.
     */
    private String pqrqKssj;

    private String pqrqJssj;

    private String jarq;

    private String pqrq;

    private String farq;

    private String ysrq;

    /**
     * This and the next two fields keep their values untrimmed.
     */
    private String lawplatformName;

    private String lawSimName;

    private String lawplatformId;

    private String queryDsrmc;

    private String lotId;

    private String wordKey;

    private String tsbl;

    private String ywlxdm;

    private String ywlxmc;

    private String cbbm;

    private String cbrmc;

    /**
     * The Integer fields from here to sg are stored as passed, including null, with no range
     * checks.
     */
    private Integer lalx;

    private Integer shq;

    private Integer st;

    private Integer sa;

    private Integer sg;

    private String saqc;

    private String laqc;

    private String ajly;

    private String sycx;

    private String sycxmc;

    private String sarq;

    private String sftyjxtj;

    /**
     * A single String rather than a collection; its setter stores whatever text it receives,
     * separators and padding included.
     */
    private String dsridlist;

    private String qybm;

    private String tjahqc;

    private String tjid;

    private String clnr;

    private Integer qt;

    private String tjbh;

    private Integer isSpdel;

    private String szdmc;

    private String bizpaycode;

    /**
     * Its accessors sit near the end of the class; Java resolves a field by name wherever it is
     * declared.
     */
    private String sfcftj;



    /**
     * Untrimmed, like the jrajlx field below.
     */
    private String userid;



    private String jrajlx;


    /**
     * This first run of accessors, up to getTjrq and setTjrq, stores every String exactly as
     * passed, with no trimming.
     */
    public String getBizpaycode() {
        return bizpaycode;
    }

    public void setBizpaycode(String bizpaycode) {
        this.bizpaycode = bizpaycode;
    }

    public String getTsbl() {
        return tsbl;
    }

    public void setTsbl(String tsbl) {
        this.tsbl = tsbl;
    }

    public String getAhqc() {
        return ahqc;
    }

    public void setAhqc(String ahqc) {
        this.ahqc = ahqc;
    }

    public String getDyyg() {
        return dyyg;
    }

    public void setDyyg(String dyyg) {
        this.dyyg = dyyg;
    }

    public String getDybg() {
        return dybg;
    }

    public void setDybg(String dybg) {
        this.dybg = dybg;
    }

    public String getPqrqKssj() {
        return pqrqKssj;
    }

    public void setPqrqKssj(String pqrqKssj) {
        this.pqrqKssj = pqrqKssj;
    }

    public String getPqrqJssj() {
        return pqrqJssj;
    }

    public void setPqrqJssj(String pqrqJssj) {
        this.pqrqJssj = pqrqJssj;
    }

    public String getClnr() {
        return clnr;
    }

    public void setClnr(String clnr) {
        this.clnr = clnr;
    }

    public String getTjid() {
        return tjid;
    }

    public void setTjid(String tjid) {
        this.tjid = tjid;
    }

    public String getSftyjxtj() {
        return sftyjxtj;
    }

    public void setSftyjxtj(String sftyjxtj) {
        this.sftyjxtj = sftyjxtj;
    }

    public String getDsridlist() {
        return dsridlist;
    }

    public void setDsridlist(String dsridlist) {
        this.dsridlist = dsridlist;
    }

    public String getQybm() {
        return qybm;
    }

    public void setQybm(String qybm) {
        this.qybm = qybm;
    }

    public String getLawplatformName() {
        return lawplatformName;
    }

    public void setLawplatformName(String lawplatformName) {
        this.lawplatformName = lawplatformName;
    }

    public String getLawSimName() {
        return lawSimName;
    }

    public void setLawSimName(String lawSimName) {
        this.lawSimName = lawSimName;
    }

    public String getLawplatformId() {
        return lawplatformId;
    }

    public void setLawplatformId(String lawplatformId) {
        this.lawplatformId = lawplatformId;
    }

    public String getQueryDsrmc() {
        return queryDsrmc;
    }

    public void setQueryDsrmc(String queryDsrmc) {
        this.queryDsrmc = queryDsrmc;
    }

    public String getLotId() {
        return lotId;
    }

    public void setLotId(String lotId) {
        this.lotId = lotId;
    }

    public String getTjbh() {
        return tjbh;
    }

    public void setTjbh(String tjbh) {
        this.tjbh = tjbh;
    }

    public String getTjahqc() {
        return tjahqc;
    }

    public void setTjahqc(String tjahqc) {
        this.tjahqc = tjahqc;
    }

    public String getWordKey() {
        return wordKey;
    }

    public void setWordKey(String wordKey) {
        this.wordKey = wordKey;
    }

    public String getYwlxmc() {
        return ywlxmc;
    }

    public void setYwlxmc(String ywlxmc) {
        this.ywlxmc = ywlxmc;
    }

    public String getYwlxdm() {
        return ywlxdm;
    }

    public void setYwlxdm(String ywlxdm) {
        this.ywlxdm = ywlxdm;
    }

    public String getCbbm() {
        return cbbm;
    }

    public void setCbbm(String cbbm) {
        this.cbbm = cbbm;
    }

    public String getCbrmc() {
        return cbrmc;
    }

    public void setCbrmc(String cbrmc) {
        this.cbrmc = cbrmc;
    }

    public String getJarq() {
        return jarq;
    }

    public void setJarq(String jarq) {
        this.jarq = jarq;
    }

    public String getPqrq() {
        return pqrq;
    }

    public void setPqrq(String pqrq) {
        this.pqrq = pqrq;
    }

    public String getFarq() {
        return farq;
    }

    public void setFarq(String farq) {
        this.farq = farq;
    }

    public String getYsrq() {
        return ysrq;
    }

    public void setYsrq(String ysrq) {
        this.ysrq = ysrq;
    }

    public String getSzdmc() {
        return szdmc;
    }

    public void setSzdmc(String szdmc) {
        this.szdmc = szdmc;
    }

    /**
     * Returns null if never set; a caller that unboxes it into int must check for null first.
     */
    public Integer getIsSpdel() {
        return isSpdel;
    }

    public void setIsSpdel(Integer isSpdel) {
        this.isSpdel = isSpdel;
    }

    public Integer getIsdel() {
        return isdel;
    }

    public void setIsdel(Integer isdel) {
        this.isdel = isdel;
    }

    public Integer getDqjd() {
        return dqjd;
    }

    public void setDqjd(Integer dqjd) {
        this.dqjd = dqjd;
    }

    public String getBlrq() {
        return blrq;
    }

    public void setBlrq(String blrq) {
        this.blrq = blrq;
    }

    public String getTjrq() {
        return tjrq;
    }

    public void setTjrq(String tjrq) {
        this.tjrq = tjrq;
    }
    /**
     * From here most String setters trim, unlike the run of accessors above.
     */
    public String getSsqq() {
        return ssqq;
    }

    public void setSsqq(String ssqq) {
        // The ternary keeps null as null instead of calling trim on it; setSsqq("  A1 ") stores
        // "A1", and a whitespace-only argument becomes a zero-length String rather than null.
        // String.trim only strips characters up to U+0020, so a full-width space (U+3000) at
        // either end is kept.
        this.ssqq = ssqq == null ? null : ssqq.trim();
    }

    public String getSsly() {
        return ssly;
    }

    public void setSsly(String ssly) {
        this.ssly = ssly == null ? null : ssly.trim();
    }

    public String getAjbs() {
        return ajbs;
    }

    public void setAjbs(String ajbs) {
        this.ajbs = ajbs == null ? null : ajbs.trim();
    }

    public String getAjbh() {
        return ajbh;
    }

    public void setAjbh(String ajbh) {
        // Same pattern: setAjbh(null) stores null, setAjbh(" 12 ") stores "12".
        this.ajbh = ajbh == null ? null : ajbh.trim();
    }

    public String getFydm() {
        return fydm;
    }

    public void setFydm(String fydm) {
        this.fydm = fydm == null ? null : fydm.trim();
    }

    public String getFymc() {
        return fymc;
    }

    public void setFymc(String fymc) {
        this.fymc = fymc == null ? null : fymc.trim();
    }

    public Integer getNdh() {
        return ndh;
    }

    /**
     * Null is accepted and stored; no trimming applies to Integer values.
     */
    public void setNdh(Integer ndh) {
        this.ndh = ndh;
    }

    public String getLxbm() {
        return lxbm;
    }

    public void setLxbm(String lxbm) {
        this.lxbm = lxbm == null ? null : lxbm.trim();
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc == null ? null : lxmc.trim();
    }

    public String getSqrmc() {
        return sqrmc;
    }

    public void setSqrmc(String sqrmc) {
        this.sqrmc = sqrmc == null ? null : sqrmc.trim();
    }

    public String getSqr() {
        return sqr;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr == null ? null : sqr.trim();
    }

    public String getSqrsfz() {
        return sqrsfz;
    }

    public void setSqrsfz(String sqrsfz) {
        this.sqrsfz = sqrsfz == null ? null : sqrsfz.trim();
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        // Stored untrimmed, so setSysTime(" t ") reads back as " t " with its spaces.
        this.sysTime = sysTime;
    }

    /**
     * Returns 0.0 for a new instance, because a primitive field has no null state.
     */
    public double getAjbd() {
        return ajbd;
    }

    /**
     * Takes a primitive double, so passing a null Double unboxes and throws NullPointerException
     * before the assignment runs.
     */
    public void setAjbd(double ajbd) {
        this.ajbd = ajbd;
    }

    public String getYdsrgxmc() {
        return ydsrgxmc;
    }

    public void setYdsrgxmc(String ydsrgxmc) {
        this.ydsrgxmc = ydsrgxmc == null ? null : ydsrgxmc.trim();
    }

    public Integer getYdsrgx() {
        return ydsrgx;
    }

    public void setYdsrgx(Integer ydsrgx) {
        this.ydsrgx = ydsrgx;
    }

    public Integer getClzt() {
        return clzt;
    }

    public void setClzt(Integer clzt) {
        this.clzt = clzt;
    }

    public String getClztmc() {
        return clztmc;
    }

    public void setClztmc(String clztmc) {
        this.clztmc = clztmc == null ? null : clztmc.trim();
    }

    public String getAjbhqc() {
        return ajbhqc;
    }

    public void setAjbhqc(String ajbhqc) {
        // Trimmed like the other case-number-like text here; the getter returns the trimmed text
        // unchanged.
        this.ajbhqc = ajbhqc == null ? null : ajbhqc.trim();
    }

    public Integer getAjlylx() {
        return ajlylx;
    }

    public void setAjlylx(Integer ajlylx) {
        this.ajlylx = ajlylx;
    }

    public String getAjfl() {
        return ajfl;
    }

    public void setAjfl(String ajfl) {
        this.ajfl = ajfl == null ? null : ajfl.trim();
    }

    public String getAjflmc() {
        return ajflmc;
    }

    public void setAjflmc(String ajflmc) {
        this.ajflmc = ajflmc == null ? null : ajflmc.trim();
    }

    public Integer getAjlb() {
        return ajlb;
    }

    public void setAjlb(Integer ajlb) {
        this.ajlb = ajlb;
    }

    public String getAjlbmc() {
        return ajlbmc;
    }

    public void setAjlbmc(String ajlbmc) {
        this.ajlbmc = ajlbmc == null ? null : ajlbmc.trim();
    }

    public String getSpcx() {
        return spcx;
    }

    /**
     * No trim here, unlike setSpcxmc below, so " x " keeps its spaces.
     */
    public void setSpcx(String spcx) {
        this.spcx = spcx;
    }

    public String getSpcxmc() {
        return spcxmc;
    }

    public void setSpcxmc(String spcxmc) {
        // Trims; setSpcxmc(" a ") stores "a".
        this.spcxmc = spcxmc == null ? null : spcxmc.trim();
    }

    public String getLaaybm() {
        return laaybm;
    }

    public void setLaaybm(String laaybm) {
        this.laaybm = laaybm == null ? null : laaybm.trim();
    }

    public String getLaay() {
        return laay;
    }

    public void setLaay(String laay) {
        this.laay = laay == null ? null : laay.trim();
    }

    public String getSpjb() {
        return spjb;
    }

    public void setSpjb(String spjb) {
        this.spjb = spjb == null ? null : spjb.trim();
    }

    public String getYsfydm() {
        return ysfydm;
    }

    public void setYsfydm(String ysfydm) {
        this.ysfydm = ysfydm == null ? null : ysfydm.trim();
    }

    public String getYsfy() {
        return ysfy;
    }

    public void setYsfy(String ysfy) {
        this.ysfy = ysfy == null ? null : ysfy.trim();
    }

    public String getYslaay() {
        return yslaay;
    }

    public void setYslaay(String yslaay) {
        this.yslaay = yslaay == null ? null : yslaay.trim();
    }

    public String getYslaaybm() {
        return yslaaybm;
    }

    public void setYslaaybm(String yslaaybm) {
        this.yslaaybm = yslaaybm == null ? null : yslaaybm.trim();
    }

    public String getYsahqc() {
        return ysahqc;
    }

    public void setYsahqc(String ysahqc) {
        this.ysahqc = ysahqc == null ? null : ysahqc.trim();
    }

    public String getShenslx() {
        return shenslx;
    }

    public void setShenslx(String shenslx) {
        this.shenslx = shenslx == null ? null : shenslx.trim();
    }

    public String getShenslxdm() {
        return shenslxdm;
    }

    public void setShenslxdm(String shenslxdm) {
        this.shenslxdm = shenslxdm == null ? null : shenslxdm.trim();
    }

    public String getDjcss() {
        return djcss;
    }

    public void setDjcss(String djcss) {
        this.djcss = djcss == null ? null : djcss.trim();
    }

    public String getShangslx() {
        return shangslx;
    }

    public void setShangslx(String shangslx) {
        this.shangslx = shangslx == null ? null : shangslx.trim();
    }

    public String getShangslxdm() {
        return shangslxdm;
    }

    public void setShangslxdm(String shangslxdm) {
        this.shangslxdm = shangslxdm == null ? null : shangslxdm.trim();
    }

    public String getFdmsss() {
        return fdmsss;
    }

    public void setFdmsss(String fdmsss) {
        this.fdmsss = fdmsss == null ? null : fdmsss.trim();
    }

    public String getXzxwzl() {
        return xzxwzl;
    }

    public void setXzxwzl(String xzxwzl) {
        this.xzxwzl = xzxwzl == null ? null : xzxwzl.trim();
    }

    public String getXzxwzldm() {
        return xzxwzldm;
    }

    public void setXzxwzldm(String xzxwzldm) {
        this.xzxwzldm = xzxwzldm == null ? null : xzxwzldm.trim();
    }

    public String getXzajlx() {
        return xzajlx;
    }

    public void setXzajlx(String xzajlx) {
        this.xzajlx = xzajlx == null ? null : xzajlx.trim();
    }

    public String getXzajlxbm() {
        return xzajlxbm;
    }

    public void setXzajlxbm(String xzajlxbm) {
        this.xzajlxbm = xzajlxbm == null ? null : xzajlxbm.trim();
    }

    public String getTqxzpcfs() {
        return tqxzpcfs;
    }

    public void setTqxzpcfs(String tqxzpcfs) {
        this.tqxzpcfs = tqxzpcfs == null ? null : tqxzpcfs.trim();
    }

    public String getTqxzpcfsdm() {
        return tqxzpcfsdm;
    }

    public void setTqxzpcfsdm(String tqxzpcfsdm) {
        this.tqxzpcfsdm = tqxzpcfsdm == null ? null : tqxzpcfsdm.trim();
    }

    public String getSqxzpcje() {
        return sqxzpcje;
    }

    public void setSqxzpcje(String sqxzpcje) {
        // Only trims: text such as "abc" is accepted, because this bean does no numeric parsing.
        this.sqxzpcje = sqxzpcje == null ? null : sqxzpcje.trim();
    }

    public String getSqpcje() {
        return sqpcje;
    }

    public void setSqpcje(String sqpcje) {
        // Same as setSqxzpcje: trimmed text, not parsed or range-checked.
        this.sqpcje = sqpcje == null ? null : sqpcje.trim();
    }

    public String getPcqqr() {
        return pcqqr;
    }

    public void setPcqqr(String pcqqr) {
        this.pcqqr = pcqqr == null ? null : pcqqr.trim();
    }

    public String getQqrdz() {
        return qqrdz;
    }

    public void setQqrdz(String qqrdz) {
        this.qqrdz = qqrdz == null ? null : qqrdz.trim();
    }

    public String getSqwtr() {
        return sqwtr;
    }

    public void setSqwtr(String sqwtr) {
        this.sqwtr = sqwtr == null ? null : sqwtr.trim();
    }

    public String getBsqqrjg() {
        return bsqqrjg;
    }

    public void setBsqqrjg(String bsqqrjg) {
        this.bsqqrjg = bsqqrjg == null ? null : bsqqrjg.trim();
    }

    public String getWfxwqrjg() {
        return wfxwqrjg;
    }

    public void setWfxwqrjg(String wfxwqrjg) {
        this.wfxwqrjg = wfxwqrjg == null ? null : wfxwqrjg.trim();
    }

    public String getZxyj() {
        return zxyj;
    }

    public void setZxyj(String zxyj) {
        this.zxyj = zxyj == null ? null : zxyj.trim();
    }

    public String getZxyjdm() {
        return zxyjdm;
    }

    public void setZxyjdm(String zxyjdm) {
        this.zxyjdm = zxyjdm == null ? null : zxyjdm.trim();
    }

    public String getYjjg() {
        return yjjg;
    }

    public void setYjjg(String yjjg) {
        this.yjjg = yjjg == null ? null : yjjg.trim();
    }

    public String getYjjgdm() {
        return yjjgdm;
    }

    public void setYjjgdm(String yjjgdm) {
        this.yjjgdm = yjjgdm == null ? null : yjjgdm.trim();
    }

    public String getYjwh() {
        return yjwh;
    }

    public void setYjwh(String yjwh) {
        this.yjwh = yjwh == null ? null : yjwh.trim();
    }

    public String getZxajlb() {
        return zxajlb;
    }

    public void setZxajlb(String zxajlb) {
        this.zxajlb = zxajlb == null ? null : zxajlb.trim();
    }

    public String getZxajlbdm() {
        return zxajlbdm;
    }

    public void setZxajlbdm(String zxajlbdm) {
        this.zxajlbdm = zxajlbdm == null ? null : zxajlbdm.trim();
    }

    public String getXgahqc1() {
        return xgahqc1;
    }

    /**
     * Each numbered setter trims only its own slot; setting one slot leaves the other four
     * unchanged.
     */
    public void setXgahqc1(String xgahqc1) {
        this.xgahqc1 = xgahqc1 == null ? null : xgahqc1.trim();
    }

    public String getXgahqc2() {
        return xgahqc2;
    }

    public void setXgahqc2(String xgahqc2) {
        this.xgahqc2 = xgahqc2 == null ? null : xgahqc2.trim();
    }

    public String getXgahqc3() {
        return xgahqc3;
    }

    public void setXgahqc3(String xgahqc3) {
        this.xgahqc3 = xgahqc3 == null ? null : xgahqc3.trim();
    }

    public String getXgahqc4() {
        return xgahqc4;
    }

    public void setXgahqc4(String xgahqc4) {
        this.xgahqc4 = xgahqc4 == null ? null : xgahqc4.trim();
    }

    public String getXgahqc5() {
        return xgahqc5;
    }

    public void setXgahqc5(String xgahqc5) {
        // Last numbered slot; each slot holds its value or null independently of the others.
        this.xgahqc5 = xgahqc5 == null ? null : xgahqc5.trim();
    }

    public Integer getReadflag() {
        return readflag;
    }

    public void setReadflag(Integer readflag) {
        // Stores the Integer as passed, null included; no range is enforced.
        this.readflag = readflag;
    }

    public String getSqrdh() {
        return sqrdh;
    }

    public void setSqrdh(String sqrdh) {
        this.sqrdh = sqrdh == null ? null : sqrdh.trim();
    }

    public String getSqryddh() {
        return sqryddh;
    }

    public void setSqryddh(String sqryddh) {
        this.sqryddh = sqryddh == null ? null : sqryddh.trim();
    }

    public String getSqrzjhm() {
        return sqrzjhm;
    }

    public void setSqrzjhm(String sqrzjhm) {
        // Trims; a value given with surrounding spaces is stored without them, and characters
        // inside are kept.
        this.sqrzjhm = sqrzjhm == null ? null : sqrzjhm.trim();
    }

    public Integer getZtbh() {
        return ztbh;
    }

    public void setZtbh(Integer ztbh) {
        this.ztbh = ztbh;
    }

    public String getGxyj() {
        return gxyj;
    }

    public void setGxyj(String gxyj) {
        this.gxyj = gxyj == null ? null : gxyj.trim();
    }

    public String getGxyjmc() {
        return gxyjmc;
    }

    public void setGxyjmc(String gxyjmc) {
        this.gxyjmc = gxyjmc == null ? null : gxyjmc.trim();
    }

    public String getAyzs() {
        return ayzs;
    }

    public void setAyzs(String ayzs) {
        this.ayzs = ayzs == null ? null : ayzs.trim();
    }

    public String getSsbq() {
        return ssbq;
    }

    public void setSsbq(String ssbq) {
        this.ssbq = ssbq == null ? null : ssbq.trim();
    }

    public String getHtjfzl() {
        return htjfzl;
    }

    public void setHtjfzl(String htjfzl) {
        this.htjfzl = htjfzl == null ? null : htjfzl.trim();
    }

    public String getHtjfzlmc() {
        return htjfzlmc;
    }

    public void setHtjfzlmc(String htjfzlmc) {
        this.htjfzlmc = htjfzlmc == null ? null : htjfzlmc.trim();
    }

    public String getHtjfxj() {
        return htjfxj;
    }

    public void setHtjfxj(String htjfxj) {
        this.htjfxj = htjfxj == null ? null : htjfxj.trim();
    }

    public String getHtjfxjmc() {
        return htjfxjmc;
    }

    public void setHtjfxjmc(String htjfxjmc) {
        this.htjfxjmc = htjfxjmc == null ? null : htjfxjmc.trim();
    }

    public String getQszurl() {
        return qszurl;
    }

    public void setQszurl(String qszurl) {
        // Trimmed only; the text is not parsed or checked as a URL.
        this.qszurl = qszurl == null ? null : qszurl.trim();
    }

    public Integer getSw() {
        return sw;
    }

    /**
     * Stores the Integer as passed, null included.
     */
    public void setSw(Integer sw) {
        this.sw = sw;
    }

    public String getBqqfsjgb() {
        return bqqfsjgb;
    }

    public void setBqqfsjgb(String bqqfsjgb) {
        this.bqqfsjgb = bqqfsjgb == null ? null : bqqfsjgb.trim();
    }

    public String getBqqfsjgbmc() {
        return bqqfsjgbmc;
    }

    public void setBqqfsjgbmc(String bqqfsjgbmc) {
        this.bqqfsjgbmc = bqqfsjgbmc == null ? null : bqqfsjgbmc.trim();
    }

    public Integer getSa() {
        return sa;
    }

    public void setSa(Integer sa) {
        this.sa = sa;
    }

    public Integer getSg() {
        return sg;
    }

    public void setSg(Integer sg) {
        this.sg = sg;
    }

    public Integer getSt() {
        return st;
    }

    public void setSt(Integer st) {
        this.st = st;
    }

    public Integer getShq() {
        return shq;
    }

    public void setShq(Integer shq) {
        this.shq = shq;
    }

    public Integer getQt() {
        return qt;
    }

    public void setQt(Integer qt) {
        this.qt = qt;
    }

    public Integer getLalx() {
        return lalx;
    }

    public void setLalx(Integer lalx) {
        this.lalx = lalx;
    }

    public String getLarbm() {
        return larbm;
    }

    public void setLarbm(String larbm) {
        // Trims, like the three setters that follow.
        this.larbm = larbm == null ? null : larbm.trim();
    }

    public String getLarmc() {
        return larmc;
    }

    public void setLarmc(String larmc) {
        this.larmc = larmc == null ? null : larmc.trim();
    }

    public String getLarbmbm() {
        return larbmbm;
    }

    public void setLarbmbm(String larbmbm) {
        this.larbmbm = larbmbm == null ? null : larbmbm.trim();
    }

    public String getLarbmmc() {
        return larbmmc;
    }

    public void setLarbmmc(String larbmmc) {
        this.larbmmc = larbmmc == null ? null : larbmmc.trim();
    }

    public String getSycx() {
        return sycx;
    }

    public void setSycx(String sycx) {
        // Trimmed here, while the related spcx setter does not trim.
        this.sycx = sycx == null ? null : sycx.trim();
    }

    public String getSycxmc() {
        return sycxmc;
    }

    public void setSycxmc(String sycxmc) {
        this.sycxmc = sycxmc == null ? null : sycxmc.trim();
    }

    public String getSaqc() {
        return saqc;
    }

    public void setSaqc(String saqc) {
        // Trims; setSaqc(" s ") stores "s".
        this.saqc = saqc == null ? null : saqc.trim();
    }

    /**
     * Reads the larq field declared near the end of the class, which Java allows because field
     * references in method bodies do not depend on declaration order.
     */
    public String getLarq() {
        return larq;
    }

    public void setLarq(String larq) {
        // Untrimmed, although the laqc setter just below trims.
        this.larq = larq;
    }

    public String getLaqc() {
        return laqc;
    }

    public void setLaqc(String laqc) {
        this.laqc = laqc == null ? null : laqc.trim();
    }

    public String getSarq() {
        return sarq;
    }

    public void setSarq(String sarq) {
        // Untrimmed, like setLarq.
        this.sarq = sarq;
    }

    public String getAjly() {
        return ajly;
    }

    public void setAjly(String ajly) {
        // Trims; a null argument is stored as null.
        this.ajly = ajly == null ? null : ajly.trim();
    }

    /**
     * Backed by the jrzydh field declared further down; its setter stores the value untrimmed.
     */
    public String getJrzydh() {
        return jrzydh;
    }

    public void setJrzydh(String jrzydh) {
        this.jrzydh = jrzydh;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    /**
     * Backed by the yhbhdm field declared further down; the value is stored untrimmed.
     */
    public String getYhbhdm() {
        return yhbhdm;
    }

    public void setYhbhdm(String yhbhdm) {
        this.yhbhdm = yhbhdm;
    }

    /**
     * Backed by the Integer field plzt declared further down; null until set.
     */
    public Integer getPlzt() {
        return plzt;
    }

    public void setPlzt(Integer plzt) {
        this.plzt = plzt;
    }

    /**
     * Returns the jrajlx value exactly as stored, untrimmed.
     */
    public String getJrajlx() {
        return jrajlx;
    }

    public void setJrajlx(String jrajlx) {
        this.jrajlx = jrajlx;
    }


    /**
     * Backed by the fzr field declared just below this pair; its setter does not trim.
     */
    public String getFzr() {
        return fzr;
    }

    public void setFzr(String fzr) {
        this.fzr = fzr;
    }

    /**
     * The fields from here to larq are declared after the accessors that use them; their position
     * does not change serialization or bean behaviour.
     */
    private String fzr;

    private String yhbhdm;

    private String jrzydh;

    /**
     * Integer, so null until setPlzt runs.
     */
    private Integer plzt;

    /**
     * Read and written by getLarq and setLarq above; stays null until set.
     */
    private String larq;

    /**
     * Accessors for the sfcftj field declared near the top; the setter stores the value untrimmed.
     */
    public String getSfcftj() {
        return sfcftj;
    }

    public void setSfcftj(String sfcftj) {
        this.sfcftj = sfcftj;
    }

    /**
     * Declared directly above its own accessors; starts null like every other reference field.
     */
    private String sqrType;
    public String getSqrType() {
        return sqrType;
    }

    public void setSqrType(String sqrType) {
        // Stores the argument untrimmed and accepts null, so a caller relying on trimmed input
        // must trim it first.
        this.sqrType = sqrType;
    }
}
