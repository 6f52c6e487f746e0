/*
 * Holds one case record as a set of independent, mutable properties, each in a private field read
 * and written through a public getter and setter. Nearly every value is a String, including
 * date-like and count-like fields, so nothing here parses, validates or cross-checks values. The
 * only numeric fields are gsbd, a primitive double, and yzxdje, a boxed Float. Many setters trim
 * surrounding whitespace and pass null through unchanged, while the rest store the argument
 * exactly as given. No call order is required: fields start as null (0.0 for gsbd) and any setter
 * may run at any time, and the class implements Serializable so instances can go through Java
 * object serialization.
 */
package com.galbevo.net.cn.ys.model;

import java.io.Serializable;

/**
 * Nothing links fields that share a stem, such as fhcsyy and fhcsyymc or ajbs and zajbs. Each is
 * set and read on its own, so a caller that needs a matching pair must set both sides itself.
 */
public class SpAjjbxx implements Serializable {
    /**
     * setFbrxm stores fbrxm with no trimming, so leading or trailing blanks in the input survive
     * into any later comparison or lookup.
     */
    private  String fbrxm;

    /**
     * 公告内容
     */
    private  String ggnr;

    /**
     * xsksrq, like every date-named field here, is an unparsed String. No format is enforced, so
     * comparing two such values with compareTo matches date order only if every writer uses the
     * same fixed-width pattern.
     */
    private  String xsksrq;

    /**
     * sxrqs and sxrq, declared further down, are separate fields with their own accessors. Setting
     * one leaves the other as it was.
     */
    private  String sxrqs;

    /**
     * 日期
     */
    private  String rq;

    /**
     * 法院名称
     */
    private  String fymc;

    /**
     * 案件标识
     */
    private String ajbs;

    public String getFbrxm() {
        return fbrxm;
    }

    public void setFbrxm(String fbrxm) {
        this.fbrxm = fbrxm;
    }

    public String getGgnr() {
        return ggnr;
    }

    public void setGgnr(String ggnr) {
        this.ggnr = ggnr;
    }

    public String getXsksrq() {
        return xsksrq;
    }

    public void setXsksrq(String xsksrq) {
        this.xsksrq = xsksrq;
    }

    public String getSxrqs() {
        return sxrqs;
    }

    public void setSxrqs(String sxrqs) {
        this.sxrqs = sxrqs;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getFymc() {
        return fymc;
    }

    public void setFymc(String fymc) {
        this.fymc = fymc;
    }

    public String getAjbs() {
        return ajbs;
    }

    /**
     * Trims the ends and keeps null as null. setAjbs("  X1 ") stores "X1", setAjbs("   ") stores
     * the empty string, and setAjbs(null) stores null. No other check runs, so an empty identifier
     * is accepted without complaint.
     */
    public void setAjbs(String ajbs) {
        this.ajbs = ajbs == null ? null : ajbs.trim();
    }

    /**
     * 法院代码
     */
    private  String fydm;

    public String getFydm() {
        return fydm;
    }

    /**
     * Uses the same trim rule as setAjbs. getFydm therefore returns the trimmed value rather than
     * the raw argument, so a caller comparing it against its own untrimmed input can see a
     * mismatch.
     */
    public void setFydm(String fydm) {
        this.fydm = fydm == null ? null : fydm.trim();
    }

    /**
     * 法院地址
     */
    private  String fydz;

    public String getFydz() {
        return fydz;
    }

    public void setFydz(String fydz) {
        this.fydz = fydz == null ? null : fydz.trim();
    }

    /**
     * Unlike its trimmed neighbours fybzzh and bzzh, ndh goes through a setter that stores the
     * argument unchanged.
     */
    private  String ndh;

    public String getNdh() {
        return ndh;
    }

    public void setNdh(String ndh) {
        this.ndh = ndh;
    }

    private  String fybzzh;

    public String getFybzzh() {
        return fybzzh;
    }

    public void setFybzzh(String fybzzh) {
        this.fybzzh = fybzzh == null ? null : fybzzh.trim();
    }

    private  String bzzh;

    public String getBzzh() {
        return bzzh;
    }

    public void setBzzh(String bzzh) {
        this.bzzh = bzzh == null ? null : bzzh.trim();
    }

    /**
     * 案件编号
     */
    private  String ajbh;

    public String getAjbh() {
        return ajbh;
    }

    public void setAjbh(String ajbh) {
        this.ajbh = ajbh == null ? null : ajbh.trim();
    }

    /**
     * 案号全称
     */
    private  String ahqc;
    public String getAhqc() {
        return ahqc;
    }
    public void setAhqc(String ahqc) {
        this.ahqc = ahqc == null ? null : ahqc.trim();
    }

    /**
     * sandh follows ndh: its setter stores the value raw, while the setters of sabzzh, saajbh and
     * saahqc all trim.
     */
    private  String sandh;

    public String getSandh() {
        return sandh;
    }

    public void setSandh(String sandh) {
        this.sandh = sandh;
    }

    private  String sabzzh;

    public String getSabzzh() {
        return sabzzh;
    }

    public void setSabzzh(String sabzzh) {
        this.sabzzh = sabzzh == null ? null : sabzzh.trim();
    }

    private  String saajbh;

    public String getSaajbh() {
        return saajbh;
    }

    public void setSaajbh(String saajbh) {
        this.saajbh = saajbh == null ? null : saajbh.trim();
    }

    private  String saahqc;
    public String getSaahqc() {
        return saahqc;
    }
    public void setSaahqc(String saahqc) {
        this.saahqc = saahqc == null ? null : saahqc.trim();
    }

    /**
     * ajlb is stored raw, whereas ajlbmc, declared much later, is trimmed. The same split holds
     * for spcx/spcxmc, sycx/sycxmc, sslx/sslxmc and ajly/ajlymc.
     */
    private  String ajlb;

    public String getAjlb() {
        return ajlb;
    }

    public void setAjlb(String ajlb) {
        this.ajlb = ajlb;
    }

    /**
     * 审判程序
     */
    private  String spcx;

    public String getSpcx() {
        return spcx;
    }

    public void setSpcx(String spcx) {
        this.spcx = spcx;
    }

    private  String sycx;

    public String getSycx() {
        return sycx;
    }

    public void setSycx(String sycx) {
        this.sycx = sycx;
    }

    /**
     * 案件来源
     */
    private  String ajly;

    public String getAjly() {
        return ajly;
    }

    public void setAjly(String ajly) {
        this.ajly = ajly;
    }

    /**
     * gsbd is a primitive double, so it is never absent. A fresh instance reports 0.0 from
     * getGsbd, and a stored 0.0 cannot be told apart from a value that was never set.
     */
    private  double gsbd;

    public double getGsbd() {
        return gsbd;
    }

    /**
     * Stores the argument unchanged. Negative values, NaN and infinities are all accepted, because
     * no range check runs here.
     */
    public void setGsbd(double gsbd) {
        this.gsbd = gsbd;
    }

    /**
     * 立案日期
     */
    private  String larq;

    private  String sxrq;

    public String getSxrq() {
        return sxrq;
    }

    public void setSxrq(String sxrq) {
        this.sxrq = sxrq;
    }

    public String getLarq() {
        return larq;
    }

    public void setLarq(String larq) {
        this.larq = larq;
    }

    /**
     * 立案案由编码
     */
    private  String laaybm;


    /**
     * ysrq is stored raw, and the class enforces no ordering against larq, jarq or any other
     * date-named field.
     */
    private  String ysrq;

    public String getYsrq() {
        return ysrq;
    }

    public void setYsrq(String ysrq) {
        this.ysrq = ysrq;
    }

    /**
     * jabd is held as a String rather than a number, and the class performs no conversion on it.
     * Any parsing, and any failure on a blank or malformed value, happens only in the caller.
     */
    private  String jabd;

    public String getJabd() {
        return jabd;
    }

    public void setJabd(String jabd) {
        this.jabd = jabd;
    }

    /**
     * 结案日期
     */
    private  String jarq;
    /**
     * 驳回日期
     */
    private  String bjrq;
    /**
     * 结案案由编码
     */
    private  String jaaybm;

    public String getJarq() {
        return jarq;
    }

    /**
     * setJarq stores its argument raw, but setJaaybm just below trims. Whether input is cleaned
     * depends on the individual setter, so check each one before relying on trimmed values.
     */
    public void setJarq(String jarq) {
        this.jarq = jarq;
    }

    public String getBjrq() {
        return bjrq;
    }

    public void setBjrq(String bjrq) {
        this.bjrq = bjrq;
    }

    public String getJaaybm() {
        return jaaybm;
    }

    public void setJaaybm(String jaaybm) {
        this.jaaybm = jaaybm == null ? null : jaaybm.trim();
    }

    /**
     * 结案案由名称
     */
    private  String jaaymc;

    public String getJaaymc() {
        return jaaymc;
    }

    public void setJaaymc(String jaaymc) {
        this.jaaymc = jaaymc == null ? null : jaaymc.trim();
    }

    /**
     * 结案方式编码
     */
    private  String jafsbm;

    public String getJafsbm() {
        return jafsbm;
    }

    public void setJafsbm(String jafsbm) {
        this.jafsbm = jafsbm == null ? null : jafsbm.trim();
    }

    /**
     * The laaybm accessors sit after the jaaybm group even though the field is declared earlier.
     * Placement has no effect, because methods can reach a field declared anywhere in the class
     * body.
     */
    public String getLaaybm() {
        return laaybm;
    }

    public void setLaaybm(String laaybm) {
        this.laaybm = laaybm == null ? null : laaybm.trim();
    }

    /**
     * 立案案由名称
     */
    private  String laaymc;

    public String getLaaymc() {
        return laaymc;
    }

    public void setLaaymc(String laaymc) {
        this.laaymc = laaymc == null ? null : laaymc.trim();
    }

    /**
     * 第一原告
     */
    private  String dyyg;

    public String getDyyg() {
        return dyyg;
    }

    public void setDyyg(String dyyg) {
        this.dyyg = dyyg == null ? null : dyyg.trim();
    }

    /**
     * 第一被告
     */
    private  String dybg;

    public String getDybg() {
        return dybg;
    }

    public void setDybg(String dybg) {
        this.dybg = dybg == null ? null : dybg.trim();
    }

    /**
     * 立案人名称
     */
    private  String larmc;

    public String getLarmc() {
        return larmc;
    }

    public void setLarmc(String larmc) {
        this.larmc = larmc == null ? null : larmc.trim();
    }

    /**
     * 立案人编码
     */
    private  String larbm;

    public String getLarbm() {
        return larbm;
    }

    public void setLarbm(String larbm) {
        this.larbm = larbm == null ? null : larbm.trim();
    }

    /**
     * 承办人名称
     */
    private  String cbrmc;

    public String getCbrmc() {
        return cbrmc;
    }

    public void setCbrmc(String cbrmc) {
        this.cbrmc = cbrmc == null ? null : cbrmc.trim();
    }

    /**
     * 承办人编码
     */
    private  String cbrbm;

    public String getCbrbm() {
        return cbrbm;
    }

    public void setCbrbm(String cbrbm) {
        this.cbrbm = cbrbm == null ? null : cbrbm.trim();
    }

    /**
     * 审判长/主审名称
     */
    private  String spzmc;

    public String getSpzmc() {
        return spzmc;
    }

    public void setSpzmc(String spzmc) {
        this.spzmc = spzmc == null ? null : spzmc.trim();
    }

    /**
     * 审判长/主审编码
     */
    private  String spzbm;

    public String getSpzbm() {
        return spzbm;
    }

    public void setSpzbm(String spzbm) {
        this.spzbm = spzbm == null ? null : spzbm.trim();
    }

    private  String sjymc;

    public String getSjymc() {
        return sjymc;
    }

    public void setSjymc(String sjymc) {
        this.sjymc = sjymc == null ? null : sjymc.trim();
    }

    private  String sjybm;

    public String getSjybm() {
        return sjybm;
    }

    public void setSjybm(String sjybm) {
        this.sjybm = sjybm == null ? null : sjybm.trim();
    }

    /**
     * 承办部门名称
     */
    private  String cbbm;

    public String getCbbm() {
        return cbbm;
    }

    public void setCbbm(String cbbm) {
        this.cbbm = cbbm == null ? null : cbbm.trim();
    }

    /**
     * 承办部门编码
     */
    private  String cbbmbm;

    public String getCbbmbm() {
        return cbbmbm;
    }

    public void setCbbmbm(String cbbmbm) {
        this.cbbmbm = cbbmbm == null ? null : cbbmbm.trim();
    }

    /**
     * 合议庭编码
     */
    private  String hytbm;

    public String getHytbm() {
        return hytbm;
    }

    public void setHytbm(String hytbm) {
        this.hytbm = hytbm == null ? null : hytbm.trim();
    }

    /**
     * 合议庭名称
     */
    private  String hytmc;

    public String getHytmc() {
        return hytmc;
    }

    public void setHytmc(String hytmc) {
        this.hytmc = hytmc == null ? null : hytmc.trim();
    }

    /**
     * sljsrq is kept raw. Nothing stops it from holding a value earlier than larq, or any text at
     * all.
     */
    private  String sljsrq;

    public String getSljsrq() {
        return sljsrq;
    }

    public void setSljsrq(String sljsrq) {
        this.sljsrq = sljsrq;
    }

    /**
     * 结案方式名称
     */
    private  String jafsmc;

    public String getJafsmc() {
        return jafsmc;
    }

    public void setJafsmc(String jafsmc) {
        this.jafsmc = jafsmc == null ? null : jafsmc.trim();
    }

    private  String sxbz;

    public String getSxbz() {
        return sxbz;
    }

    public void setSxbz(String sxbz) {
        this.sxbz = sxbz;
    }

    private  String sslx;

    public String getSslx() {
        return sslx;
    }

    public void setSslx(String sslx) {
        this.sslx = sslx;
    }

    /**
     * zsfs is declared here, but its accessors come after fyysajzh. zsfs is stored raw, while
     * zsfsmc near the end is trimmed by its setter.
     */
    private  String zsfs;

    private  String fyyszhmc;

    public String getFyyszhmc() {
        return fyyszhmc;
    }

    public void setFyyszhmc(String fyyszhmc) {
        this.fyyszhmc = fyyszhmc == null ? null : fyyszhmc.trim();
    }

    private  String fyysajzh;

    public String getFyysajzh() {
        return fyysajzh;
    }

    public void setFyysajzh(String fyysajzh) {
        this.fyysajzh = fyysajzh == null ? null : fyysajzh.trim();
    }

    /**
     * setFhcsyy stores raw, while setFhcsyymc trims. The same raw-versus-trimmed split holds for
     * satj/satjmc, ssxz/ssxzmc, yssjfyyy/yssjfyyymc, cxqsqx/cxqsqxmc, jysyjycx/jysyjycxmc,
     * jcyjysycx/jcyjysycxmc, sayj/sayjmc, syjycxsy/syjycxsymc and dysj/dysjmc.
     */
    private  String fhcsyy;
    private  String fhcsyymc;

    public String getZsfs() {
        return zsfs;
    }

    public void setZsfs(String zsfs) {
        this.zsfs = zsfs;
    }


    public String getFhcsyymc() {
        return fhcsyymc;
    }

    public void setFhcsyymc(String fhcsyymc) {
        this.fhcsyymc = fhcsyymc == null ? null : fhcsyymc.trim();
    }

    public String getFhcsyy() {
        return fhcsyy;
    }

    public void setFhcsyy(String fhcsyy) {
        this.fhcsyy = fhcsyy;
    }

    /**
     * sjslts is stored raw as a String, so " 3" and "3" are different values here. The same holds
     * for fdslts and blts below.
     */
    private  String sjslts;

    public String getSjslts() {
        return sjslts;
    }

    public void setSjslts(String sjslts) {
        this.sjslts = sjslts;
    }

    private  String mqzz;
    private  String fdslts;

    public String getFdslts() {
        return fdslts;
    }

    public void setFdslts(String fdslts) {
        this.fdslts = fdslts;
    }

    private  String blts;

    public String getBlts() {
        return blts;
    }

    public void setBlts(String blts) {
        this.blts = blts;
    }

    /**
     * gdrq and zgdxtsj both go in raw, and neither is checked against the other.
     */
    private  String gdrq;
    private  String zgdxtsj;

    public String getGdrq() {
        return gdrq;
    }

    public void setGdrq(String gdrq) {
        this.gdrq = gdrq;
    }

    public String getZgdxtsj() {
        return zgdxtsj;
    }

    public void setZgdxtsj(String zgdxtsj) {
        this.zgdxtsj = zgdxtsj;
    }

    private  String labs;

    public String getLabs() {
        return labs;
    }

    public void setLabs(String labs) {
        this.labs = labs;
    }

    private  String jabs;

    public String getJabs() {
        return jabs;
    }

    public void setJabs(String jabs) {
        this.jabs = jabs;
    }

    /**
     * sysTime is separate from laSysTime, jaSysTime and bjSysTime, which are declared near the
     * end. Writing one never updates the others.
     */
    private  String sysTime;

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public String getMqzz() {
        return mqzz;
    }

    public void setMqzz(String mqzz) {
        this.mqzz = mqzz;
    }


    /**
     * getAyms and setAyms come before the ayms declaration. Java resolves the field by name
     * anywhere in the class, so moving declarations around does not change behaviour.
     */
    public String getAyms() {
        return ayms;
    }

    public void setAyms(String ayms) {
        this.ayms = ayms == null ? null : ayms.trim();
    }

    /**
     * 案由描述
     */
    private  String ayms;

    public String getAjlymc() {
        return ajlymc;
    }

    public void setAjlymc(String ajlymc) {
        this.ajlymc = ajlymc == null ? null : ajlymc.trim();
    }

    private  String ajlymc;

    /**
     * szrq, yjrq and qsrq are plain raw Strings with no format check.
     */
    public String getSzrq() {
        return szrq;
    }

    public void setSzrq(String szrq) {
        this.szrq = szrq;
    }

    private  String szrq;

    private  String yjrq;
    private  String qsrq;

    public String getYjrq() {
        return yjrq;
    }

    public void setYjrq(String yjrq) {
        this.yjrq = yjrq;
    }

    public String getQsrq() {
        return qsrq;
    }

    public void setQsrq(String qsrq) {
        this.qsrq = qsrq;
    }

    /**
     * The accessors for farq, sqgdrq and gdqsrq are grouped ahead of their fields. All three
     * setters store values untrimmed.
     */
    public String getFarq() {
        return farq;
    }

    public void setFarq(String farq) {
        this.farq = farq;
    }

    public String getSqgdrq() {
        return sqgdrq;
    }

    public void setSqgdrq(String sqgdrq) {
        this.sqgdrq = sqgdrq;
    }

    public String getGdqsrq() {
        return gdqsrq;
    }

    public void setGdqsrq(String gdqsrq) {
        this.gdqsrq = gdqsrq;
    }

    private  String farq;

    private  String sqgdrq;


    public String getGpyymc() {
        return gpyymc;
    }

    public void setGpyymc(String gpyymc) {
        this.gpyymc = gpyymc == null ? null : gpyymc.trim();
    }

    private  String gdqsrq;
    /**
     * 挂牌原因名称
     */
    private  String gpyymc;


    public String getAjlbmc() {
        return ajlbmc;
    }

    public void setAjlbmc(String ajlbmc) {
        this.ajlbmc = ajlbmc == null ? null : ajlbmc.trim();
    }

    /**
     * 案件类别名称
     */
    private  String ajlbmc;


    public String getSycxmc() {
        return sycxmc;
    }

    public void setSycxmc(String sycxmc) {
        this.sycxmc = sycxmc == null ? null : sycxmc.trim();
    }

    private  String sycxmc;

    public String getSslxmc() {
        return sslxmc;
    }

    public void setSslxmc(String sslxmc) {
        this.sslxmc = sslxmc == null ? null : sslxmc.trim();
    }

    private  String sslxmc;

    public String getSpcxmc() {
        return spcxmc;
    }

    public void setSpcxmc(String spcxmc) {
        this.spcxmc = spcxmc == null ? null : spcxmc.trim();
    }

    private  String spcxmc;



    /**
     * 收案编号名称 sabzzhmc
     */

    private  String sabzzhmc;

    private  String bzzhmc;

    /**
     * 立案部门名称 labmmc
     */

    private  String labmmc;

    /**
     * 立案部门编码
     */

    private  String labm;

    /**
     * sabzzhmc, bzzhmc, labm and labmmc all use trimming setters, so a whitespace-only input
     * becomes the empty string rather than null.
     */
    public String getSabzzhmc() {
        return sabzzhmc;
    }

    public void setSabzzhmc(String sabzzhmc) {
        this.sabzzhmc = sabzzhmc == null ? null : sabzzhmc.trim();
    }

    public String getBzzhmc() {
        return bzzhmc;
    }

    public void setBzzhmc(String bzzhmc) {
        this.bzzhmc = bzzhmc == null ? null : bzzhmc.trim();
    }

    public String getLabm() {
        return labm;
    }

    public void setLabm(String labm) {
        this.labm = labm == null ? null : labm.trim();
    }

    public String getLabmmc() {
        return labmmc;
    }

    public void setLabmmc(String labmmc) {
        this.labmmc = labmmc == null ? null : labmmc.trim();
    }

    /**
     * sxqsrq is stored raw, as are fdlaqx and laqxjmrq below.
     */
    public String getSxqsrq() {
        return sxqsrq;
    }

    public void setSxqsrq(String sxqsrq) {
        this.sxqsrq = sxqsrq;
    }

    private  String sxqsrq;

    private  String fdlaqx;

    public String getFdlaqx() {
        return fdlaqx;
    }

    public void setFdlaqx(String fdlaqx) {
        this.fdlaqx = fdlaqx;
    }

    private  String laqxjmrq;

    public String getLaqxjmrq() {
        return laqxjmrq;
    }

    public void setLaqxjmrq(String laqxjmrq) {
        this.laqxjmrq = laqxjmrq;
    }

    /**
     * 时间参数
     */

    private  String claqxts;

    /**
     * 立案时间到受理时间时间差
     */

    private  String sjlats;

    /**
     * 变更时效时间 sxjmrq
     */
    private  String sxjmrq;

    /**
     * sjlats is only stored and is never computed from other fields here. Whatever fills it must
     * supply the finished value, and it will not change if larq or any other field changes later.
     */
    public String getSjlats() {
        return sjlats;
    }

    public void setSjlats(String sjlats) {
        this.sjlats = sjlats;
    }

    /**
     * claqxts and sxjmrq likewise go in raw and are not derived from anything in this class.
     */
    public String getClaqxts() {
        return claqxts;
    }

    public void setClaqxts(String claqxts) {
        this.claqxts = claqxts;
    }

    public String getSxjmrq() {
        return sxjmrq;
    }

    public void setSxjmrq(String sxjmrq) {
        this.sxjmrq = sxjmrq;
    }

    public String getCsxts() {
        return csxts;
    }

    public void setCsxts(String csxts) {
        this.csxts = csxts;
    }

    /**
     * csxts, csxbs and csxyy are stored unchanged, while csxyymc below is trimmed.
     */
    public String getCsxbs() {
        return csxbs;
    }

    public void setCsxbs(String csxbs) {
        this.csxbs = csxbs;
    }

    public String getCsxyy() {
        return csxyy;
    }

    public void setCsxyy(String csxyy) {
        this.csxyy = csxyy;
    }

    private  String csxts;

    private  String csxbs;

    /**
     * 超时进度原因
     */

    private  String csxyy;

    public String getCsxyymc() {
        return csxyymc;
    }

    public void setCsxyymc(String csxyymc) {
        this.csxyymc = csxyymc == null ? null : csxyymc.trim();
    }

    /**
     * 超时进度原因名称
     */

    private  String csxyymc;

    /**
     * Returns the boxed Float, which stays null until setYzxdje is called. Assigning the result to
     * a float or using it in arithmetic unboxes it and throws NullPointerException when it is
     * null, unlike getGsbd, which always yields a number.
     */
    public Float getYzxdje() {
        return yzxdje;
    }

    /**
     * Takes a Float so that null can be stored to mean no value. A float keeps only about seven
     * significant decimal digits, so passing 12345678.9f stores 12345679.
     */
    public void setYzxdje(Float yzxdje) {
        this.yzxdje = yzxdje;
    }

    /**
     * 原诉讼金额
     */

    private  Float yzxdje;

    public String getKcsxts() {
        return kcsxts;
    }

    public void setKcsxts(String kcsxts) {
        this.kcsxts = kcsxts;
    }

    /**
     * kcsxts and ycsxts are independent raw Strings, and nothing here compares or combines them.
     */
    public String getYcsxts() {
        return ycsxts;
    }

    public void setYcsxts(String ycsxts) {
        this.ycsxts = ycsxts;
    }

    /**
     * 考虑预警时效
     */

    private  String kcsxts;
    /**
     * 预警时效天数
     */

    private  String ycsxts;

    /**
     * ykts is stored raw, with no derivation from kcsxts, ycsxts or any other field.
     */
    public String getYkts() {
        return ykts;
    }

    public void setYkts(String ykts) {
        this.ykts = ykts;
    }

    private  String ykts;

    /**
     * setJaayzs trims only the ends of the value, so inner spacing and line breaks are kept as
     * given.
     */
    public String getJaayzs() {
        return jaayzs;
    }

    public void setJaayzs(String jaayzs) {
        this.jaayzs = jaayzs == null ? null : jaayzs.trim();
    }

    /**
     * 结案案由嘱咐
     */

    private  String jaayzs;

    /**
     * hytcy and hytcybm are each a single trimmed String. Any separators or inner spacing inside
     * them stay exactly as supplied.
     */
    public String getHytcy() {
        return hytcy;
    }

    public void setHytcy(String hytcy) {
        this.hytcy = hytcy == null ? null : hytcy.trim();
    }

    /**
     * 合议庭成员
     */

    private  String hytcy;

    public String getHytcybm() {
        return hytcybm;
    }

    public void setHytcybm(String hytcybm) {
        this.hytcybm = hytcybm == null ? null : hytcybm.trim();
    }

    /**
     * 合议庭成员 id
     */

    private  String hytcybm;

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc == null ? null : ztmc.trim();
    }

    /**
     * 主体名称
     */

    private  String ztmc;

    /**
     * zajbs is trimmed like ajbs, but no rule ties the two. An instance may hold the same value in
     * both fields, or leave either one null.
     */
    public String getZajbs() {
        return zajbs;
    }

    public void setZajbs(String zajbs) {
        this.zajbs = zajbs == null ? null : zajbs.trim();
    }

    /**
     * 主案件标识
     */

    private  String zajbs;

    public String getZtid() {
        return ztid;
    }

    public void setZtid(String ztid) {
        this.ztid = ztid == null ? null : ztid.trim();
    }

    /**
     * 主体 id
     */

    private  String ztid;

    /**
     * isscbz is a free-form String, not a boolean. Any value, including null, is accepted, so
     * callers decide which strings count as set.
     */
    public String getIsscbz() {
        return isscbz;
    }

    public void setIsscbz(String isscbz) {
        this.isscbz = isscbz;
    }

    /**
     * 是否删除标志
     */
    private  String isscbz;

    public String getZsfsmc() {
        return zsfsmc;
    }

    public void setZsfsmc(String zsfsmc) {
        this.zsfsmc = zsfsmc == null ? null : zsfsmc.trim();
    }

    private  String zsfsmc;

    /**
     * 是否附后
     */

    private  String isfh;

    /**
     * 是否打印适用普通程序立案审批表
     */

    private  String latcbz;

    /**
     * setGzfwajbs trims the ends and passes null through, following the same rule as the other
     * identifier-like setters.
     */
    private  String gzfwajbs;

    public String getGzfwajbs() {
        return gzfwajbs;
    }

    public void setGzfwajbs(String gzfwajbs) {
        this.gzfwajbs = gzfwajbs == null ? null : gzfwajbs.trim();
    }


    /**
     * isfh and latcbz are raw Strings rather than booleans. Their setters store whatever text is
     * given.
     */
    public String getIsfh() {
        return isfh;
    }

    public void setIsfh(String isfh) {
        this.isfh = isfh;
    }

    public String getLatcbz() {
        return latcbz;
    }

    public void setLatcbz(String latcbz) {
        this.latcbz = latcbz;
    }

    /** 立案的时间*/
    private  String laSysTime;
    /** 结案的时间*/
    private  String jaSysTime;
    /** 驳回的时间*/
    private  String bjSysTime;

    /**
     * laSysTime, jaSysTime and bjSysTime are stored raw and are never filled automatically. A
     * caller must set each one explicitly.
     */
    public String getLaSysTime() {
        return laSysTime;
    }

    public void setLaSysTime(String laSysTime) {
        this.laSysTime = laSysTime;
    }

    public String getJaSysTime() {
        return jaSysTime;
    }

    public void setJaSysTime(String jaSysTime) {
        this.jaSysTime = jaSysTime;
    }

    public String getBjSysTime() {
        return bjSysTime;
    }

    public void setBjSysTime(String bjSysTime) {
        this.bjSysTime = bjSysTime;
    }

    /**
     * zssy and zssybm are both trimmed, unlike most other pairs here, where only the second field
     * is.
     */
    public String getZssy() {
        return zssy;
    }

    public void setZssy(String zssy) {
        this.zssy = zssy == null ? null : zssy.trim();
    }

    public String getZssybm() {
        return zssybm;
    }

    public void setZssybm(String zssybm) {
        this.zssybm = zssybm == null ? null : zssybm.trim();
    }

    /**
     * 执行事由
     */

    private  String zssy;
    /**
     * 执行事由编码
     */

    private  String zssybm;

    /** 挂牌原因*/
    private  String gpyy;

    /**
     * gpyy is stored raw, while gpyymc, declared earlier, is trimmed by its setter.
     */
    public String getGpyy() {
        return gpyy;
    }

    public void setGpyy(String gpyy) {
        this.gpyy = gpyy;
    }

    /** 是否做推送*/
    private  String sftjbz;

    /**
     * sftjbz is a String flag that accepts any value. The class attaches no behaviour to it.
     */
    public String getSftjbz() {
        return sftjbz;
    }

    public void setSftjbz(String sftjbz) {
        this.sftjbz = sftjbz;
    }

    /** 收案条件*/
    private  String satj;

    public String getSatj() {
        return satj;
    }

    public void setSatj(String satj) {
        this.satj = satj;
    }

    public String getSatjmc() {
        return satjmc;
    }

    public void setSatjmc(String satjmc) {
        this.satjmc = satjmc == null ? null : satjmc.trim();
    }

    public String getSsxz() {
        return ssxz;
    }

    public void setSsxz(String ssxz) {
        this.ssxz = ssxz;
    }

    public String getSsxzmc() {
        return ssxzmc;
    }

    public void setSsxzmc(String ssxzmc) {
        this.ssxzmc = ssxzmc == null ? null : ssxzmc.trim();
    }

    /** 收案条件*/
    private  String satjmc;

    /** 收案类型*/
    private  String ssxz;

    private  String ssxzmc;

    public String getYssjfyyy() {
        return yssjfyyy;
    }

    public void setYssjfyyy(String yssjfyyy) {
        this.yssjfyyy = yssjfyyy;
    }

    public String getYssjfyyymc() {
        return yssjfyyymc;
    }

    public void setYssjfyyymc(String yssjfyyymc) {
        this.yssjfyyymc = yssjfyyymc == null ? null : yssjfyyymc.trim();
    }

    private  String yssjfyyy;

    private  String yssjfyyymc;

    public String getCxqsqx() {
        return cxqsqx;
    }

    public void setCxqsqx(String cxqsqx) {
        this.cxqsqx = cxqsqx;
    }

    public String getCxqsqxmc() {
        return cxqsqxmc;
    }

    public void setCxqsqxmc(String cxqsqxmc) {
        this.cxqsqxmc = cxqsqxmc == null ? null : cxqsqxmc.trim();
    }

    /** 撤销前缓刑期限*/
    private  String cxqsqx;

    /** 撤销前缓刑期限*/
    private  String cxqsqxmc;



    public String getJysyjycx() {
        return jysyjycx;
    }

    public void setJysyjycx(String jysyjycx) {
        this.jysyjycx = jysyjycx;
    }

    public String getJysyjycxmc() {
        return jysyjycxmc;
    }

    public void setJysyjycxmc(String jysyjycxmc) {
        this.jysyjycxmc = jysyjycxmc == null ? null : jysyjycxmc.trim();
    }

    /** 惩教院衔接时原判程序*/
    private  String jysyjycx;

    /** 惩教院衔接时原判程序名称*/
    private  String jysyjycxmc;


    public String getJcyjysycx() {
        return jcyjysycx;
    }

    public void setJcyjysycx(String jcyjysycx) {
        this.jcyjysycx = jcyjysycx;
    }

    public String getJcyjysycxmc() {
        return jcyjysycxmc;
    }

    public void setJcyjysycxmc(String jcyjysycxmc) {
        this.jcyjysycxmc = jcyjysycxmc == null ? null : jcyjysycxmc.trim();
    }

    /** 禁止出境原原判程序*/
    private  String jcyjysycx;

    /** 禁止出境原原判程序名称*/
    private  String jcyjysycxmc;

    public String getSayj() {
        return sayj;
    }

    public void setSayj(String sayj) {
        this.sayj = sayj;
    }

    public String getSayjmc() {
        return sayjmc;
    }

    public void setSayjmc(String sayjmc) {
        this.sayjmc = sayjmc == null ? null : sayjmc.trim();
    }

    public String getSaclbqrq() {
        return saclbqrq;
    }

    public void setSaclbqrq(String saclbqrq) {
        this.saclbqrq = saclbqrq;
    }

    /** 收受案依据*/
    private  String sayj;

    /** 收受案依据名称*/
    private  String sayjmc;

    /** 收受案批复时间*/
    private  String saclbqrq;

    public String getSyjycxsy() {
        return syjycxsy;
    }

    public void setSyjycxsy(String syjycxsy) {
        this.syjycxsy = syjycxsy;
    }

    public String getSyjycxsymc() {
        return syjycxsymc;
    }

    public void setSyjycxsymc(String syjycxsymc) {
        this.syjycxsymc = syjycxsymc == null ? null : syjycxsymc.trim();
    }

    /** 诉源缓刑由哪里执行*/
    private  String syjycxsy;

    /** 诉源缓刑由哪里执行名称*/
    private  String syjycxsymc;

    public String getZwbgkslrq() {
        return zwbgkslrq;
    }

    public void setZwbgkslrq(String zwbgkslrq) {
        this.zwbgkslrq = zwbgkslrq;
    }

    /** （归档后）反馈受理处理结果时间*/
    private  String zwbgkslrq;

    public String getDysj() {
        return dysj;
    }

    public void setDysj(String dysj) {
        this.dysj = dysj;
    }

    /** 调用时间*/
    private  String dysj;

    public String getDysjmc() {
        return dysjmc;
    }

    public void setDysjmc(String dysjmc) {
        this.dysjmc = dysjmc == null ? null : dysjmc.trim();
    }

    /** 调用事件*/
    private  String dysjmc;

    /**
     * sfdrsp is stored raw as a String flag, with no restriction on its value.
     */
    public String getSfdrsp() {
        return sfdrsp;
    }

    public void setSfdrsp(String sfdrsp) {
        this.sfdrsp = sfdrsp;
    }

    /** 数据事否导入sp*/
    private  String sfdrsp;

    /**
     * setWcnrfztqdcjg trims the ends only. A whitespace-only argument becomes the empty string,
     * and null stays null.
     */
    public String getWcnrfztqdcjg() {
        return wcnrfztqdcjg;
    }

    public void setWcnrfztqdcjg(String wcnrfztqdcjg) {
        this.wcnrfztqdcjg = wcnrfztqdcjg == null ? null : wcnrfztqdcjg.trim();
    }

    /** 未采纳反驳调查结论*/
    private  String wcnrfztqdcjg;

    /**
     * ywlx and ywlxmc are both trimmed, so this is the one code/name pair here where neither side
     * is stored raw.
     */
    public String getYwlx() {
        return ywlx;
    }

    public void setYwlx(String ywlx) {
        this.ywlx = ywlx == null ? null : ywlx.trim();
    }

    /** 业务类型*/
    private  String ywlx;

    public String getYwlxmc() {
        return ywlxmc;
    }

    public void setYwlxmc(String ywlxmc) {
        this.ywlxmc = ywlxmc == null ? null : ywlxmc.trim();
    }

    /** 业务类型名称*/
    private  String ywlxmc;

    /**
     * sfdjla and tsxx are raw Strings, and no value set is enforced for either.
     */
    public String getSfdjla() {
        return sfdjla;
    }

    public void setSfdjla(String sfdjla) {
        this.sfdjla = sfdjla;
    }

    /** 是否低级立案*/
    private  String sfdjla;

    public String getTsxx() {
        return tsxx;
    }

    public void setTsxx(String tsxx) {
        this.tsxx = tsxx;
    }

    /** 特殊信息处理字段*/
    private  String tsxx;

    /**
     * scjdsj, tjsj, sqchsssj, cssyfssj, hyhjdsj and sdjdsj are all raw Strings. Nothing orders
     * them or checks them against other date-named fields.
     */
    public String getScjdsj() {
        return scjdsj;
    }

    public void setScjdsj(String scjdsj) {
        this.scjdsj = scjdsj;
    }

    /** 刷新节点时间*/
    private  String scjdsj;

    public String getTjsj() {
        return tjsj;
    }

    public void setTjsj(String tjsj) {
        this.tjsj = tjsj;
    }

    /** 推计时间*/
    private  String tjsj;

    public String getSqchsssj() {
        return sqchsssj;
    }

    public void setSqchsssj(String sqchsssj) {
        this.sqchsssj = sqchsssj;
    }

    /** 申请撤回上诉时间*/
    private  String sqchsssj;

    public String getCssyfssj() {
        return cssyfssj;
    }

    public void setCssyfssj(String cssyfssj) {
        this.cssyfssj = cssyfssj;
    }

    /** 汇法调查收费核算时间*/
    private  String cssyfssj;

    public String getHyhjdsj() {
        return hyhjdsj;
    }

    public void setHyhjdsj(String hyhjdsj) {
        this.hyhjdsj = hyhjdsj;
    }

    /** 汇法调查调查结论时间*/
    private  String hyhjdsj;

    /**
     * sdjdsj, like every other property, has no default beyond null, and serialization writes it
     * exactly as last set.
     */
    public String getSdjdsj() {
        return sdjdsj;
    }

    public void setSdjdsj(String sdjdsj) {
        this.sdjdsj = sdjdsj;
    }

    /** 审定节点时间*/
    private  String sdjdsj;
}
