/*
 * A flat, mutable row holder whose fields are all Strings, dates and numbers included; no getter
 * or setter converts or checks a value. Each reply that uses the class sends only its own keys, so
 * most fields stay null in any one row. Gson builds the object through the implicit no-argument
 * constructor, so every field starts null. JSON keys with no matching field are ignored.
 */
package com.elroren.excutecase.entity;

/**
 * 服务端多种列表行共用的数据: 部门、人员、提醒、失信/限高名单、用车申请、执行措施案件、版本信息等, 由 Gson 按字段名填充.
 */
public class CourtInfo {

    /**
     * Gson matches JSON keys to these names exactly, case included, so deptName is filled only
     * from a key spelled deptName. Renaming a field here leaves it null without any error.
     */
    private String deptName;
    private String orgCode;
    private String fullname;
    /**
     * id is text. Gson accepts a JSON number for a String field and stores it in string form, so
     * the value arrives as text either way.
     */
    private String id;
    private String ajbs;
    private String ahqc;
    private String ah;
    private String cbrbm;
    private String cbrmc;
    private String xsAndJc;
    private String wj;
    private String yj;
    private String jal;
    private String content;
    private String txsj;
    /**
     * readFlag is camel-cased here, while ChatRecord uses readflag. Each class fills only from a
     * key spelled exactly like its own field.
     */
    private String readFlag;
    private String xm;
    private String ztmc;
    private String larq;
    private String jarq;
    private String jlid;
    private String xzzt;
    private String sqbh;
    private String mc;
    private String xzdw;
    private String sqsj;
    private String ycsy;
    private String cfsj;
    private String fhsj;
    private String sqr;
    private String sqbm;
    private String lxdh;
    private String ccrs;
    private String ccrmc;
    private String mdd;
    private String dybg;
    private String dyyg;
    private String laaymc;
    private String sycxmc;
    private String zxrq;
    private String lxmc;
    /**
     * versioncode is a String, so comparing versions needs a numeric parse first. Compared as
     * text, "10" sorts before "9".
     */
    private String versioncode;
    /**
     * NewsFileActivity sends a server file path under this same key name, wjlj, to
     * zxba_news_getfile.
     */
    private String wjlj;

    /**
     * Each getter returns the stored reference unchanged. Nothing is defaulted, so a key the reply
     * omitted reads as null.
     */
    public String getDeptName() {
        return deptName;
    }

    /**
     * Each setter stores the value as given, null included, with no trimming or validation.
     */
    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAjbs() {
        return ajbs;
    }

    public void setAjbs(String ajbs) {
        this.ajbs = ajbs;
    }

    public String getAhqc() {
        return ahqc;
    }

    public void setAhqc(String ahqc) {
        this.ahqc = ahqc;
    }

    public String getAh() {
        return ah;
    }

    public void setAh(String ah) {
        this.ah = ah;
    }

    public String getCbrbm() {
        return cbrbm;
    }

    public void setCbrbm(String cbrbm) {
        this.cbrbm = cbrbm;
    }

    public String getCbrmc() {
        return cbrmc;
    }

    public void setCbrmc(String cbrmc) {
        this.cbrmc = cbrmc;
    }

    public String getXsAndJc() {
        return xsAndJc;
    }

    public void setXsAndJc(String xsAndJc) {
        this.xsAndJc = xsAndJc;
    }

    public String getWj() {
        return wj;
    }

    public void setWj(String wj) {
        this.wj = wj;
    }

    public String getYj() {
        return yj;
    }

    public void setYj(String yj) {
        this.yj = yj;
    }

    public String getJal() {
        return jal;
    }

    public void setJal(String jal) {
        this.jal = jal;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTxsj() {
        return txsj;
    }

    public void setTxsj(String txsj) {
        this.txsj = txsj;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }

    public String getLarq() {
        return larq;
    }

    public void setLarq(String larq) {
        this.larq = larq;
    }

    public String getJarq() {
        return jarq;
    }

    public void setJarq(String jarq) {
        this.jarq = jarq;
    }

    public String getJlid() {
        return jlid;
    }

    public void setJlid(String jlid) {
        this.jlid = jlid;
    }

    public String getXzzt() {
        return xzzt;
    }

    public void setXzzt(String xzzt) {
        this.xzzt = xzzt;
    }

    public String getSqbh() {
        return sqbh;
    }

    public void setSqbh(String sqbh) {
        this.sqbh = sqbh;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getXzdw() {
        return xzdw;
    }

    public void setXzdw(String xzdw) {
        this.xzdw = xzdw;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getYcsy() {
        return ycsy;
    }

    public void setYcsy(String ycsy) {
        this.ycsy = ycsy;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getFhsj() {
        return fhsj;
    }

    public void setFhsj(String fhsj) {
        this.fhsj = fhsj;
    }

    public String getSqr() {
        return sqr;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr;
    }

    public String getSqbm() {
        return sqbm;
    }

    public void setSqbm(String sqbm) {
        this.sqbm = sqbm;
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh;
    }

    public String getCcrs() {
        return ccrs;
    }

    public void setCcrs(String ccrs) {
        this.ccrs = ccrs;
    }

    public String getCcrmc() {
        return ccrmc;
    }

    public void setCcrmc(String ccrmc) {
        this.ccrmc = ccrmc;
    }

    public String getMdd() {
        return mdd;
    }

    public void setMdd(String mdd) {
        this.mdd = mdd;
    }

    public String getDybg() {
        return dybg;
    }

    public void setDybg(String dybg) {
        this.dybg = dybg;
    }

    public String getDyyg() {
        return dyyg;
    }

    public void setDyyg(String dyyg) {
        this.dyyg = dyyg;
    }

    public String getLaaymc() {
        return laaymc;
    }

    public void setLaaymc(String laaymc) {
        this.laaymc = laaymc;
    }

    public String getSycxmc() {
        return sycxmc;
    }

    public void setSycxmc(String sycxmc) {
        this.sycxmc = sycxmc;
    }

    public String getZxrq() {
        return zxrq;
    }

    public void setZxrq(String zxrq) {
        this.zxrq = zxrq;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    public String getWjlj() {
        return wjlj;
    }

    public void setWjlj(String wjlj) {
        this.wjlj = wjlj;
    }
}
