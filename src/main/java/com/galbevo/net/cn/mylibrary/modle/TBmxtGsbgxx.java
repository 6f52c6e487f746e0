/*
 * Holds one record as a mutable bean. Each value is a private field with a public getter and
 * setter that assign and return it directly, with no trimming, validation or conversion. Many
 * values come in pairs of a code and a name, such as xbbm and xbmc, mzbm and mzmc, zt and ztmc, or
 * lx and lxmc. Each half of a pair is set separately, so nothing keeps the pair in step. A new
 * instance has every field null because no constructor or initializer is declared, and equals
 * falls back to identity.
 */
package com.galbevo.net.cn.mylibrary.modle;

public class TBmxtGsbgxx {
    /**
     * id, jlid, dyid and fileId are separate String fields. No setter derives one from another, so
     * each has to be filled in by the caller.
     */
    private String id;

    /** 法院代码 **/
    private String fydm;

    private String fymc;

    private Integer lx;

    private String lxmc;

    /** 案件标识 **/
    private String ajbs;

    private String ahqc;

    /**
     * status and zt are both Integer fields with their own setters. Neither is updated when the
     * other changes.
     */
    private Integer status;

    private String jlid;

    private Integer lxqk;

    private String lxqkmc;

    private String tzrmc;

    /**
     * bzxrlx is numeric while bzxrlxmc is text, and setBzxrlx does not fill in bzxrlxmc, so
     * callers set both.
     */
    private Integer bzxrlx;

    private String bzxrlxmc;

    private String xm;

    /**
     * xbbm is an Integer while mzbm and zzmmbm are Strings. Code values for these fields therefore
     * have different types when compared or serialized.
     */
    private Integer xbbm;

    private String xbmc;

    private String mzbm;

    private String mzmc;

    private String sfzjhm;

    private String zzjgdm;

    private String dymc;

    /**
     * sfrdzxwy and sfxzgxf are Integer flags, not booleans, and no allowed values are enforced.
     * Null stands for unset.
     */
    private Integer sfrdzxwy;

    private String rdzxdz;

    private Integer sfxzgxf;

    private String sfxzgxfmc;

    private String fddbr;

    private String dz;

    private Integer zxcjcs;

    private String zxcjcsmc;

    /**
     * xzstartdate, xzenddate and xzjcdate are plain Strings with no parsing. Their format, and
     * whether the start comes before the end, are not checked here.
     */
    private String xzstartdate;

    private String xzenddate;

    private String xzjcdate;

    private String zxyjwh;

    private String zxyjwhdw;

    private String sxyw;

    private String zsd;

    private String jtqx;

    /**
     * nl (Integer) and age (String) are stored independently. Setting one leaves the other
     * unchanged, so they can disagree; for example, nl can be 30 while age is still null.
     */
    private Integer nl;

    private String age;

    private String dyid;

    /**
     * gsbd is a Double, so it can be null. As a binary floating-point value, a decimal such as 0.1
     * is held only approximately.
     */
    private Double gsbd;

    private String larq;

    private String cym;

    private String zzmmbm;

    private String zzmmmc;

    private String cjsj;

    private String cjrbm;

    private String cjrmc;

    private String jscrbm;

    private String jscrmc;

    private String yscrbm;

    private String yscrmc;

    private String scrbm;

    private String scrmc;

    private String dwmc;

    private Integer zt;

    private String ztmc;

    /**
     * readflag is an Integer with no range enforced. Unboxing a null readflag into an int throws
     * NullPointerException.
     */
    private Integer readflag;

    private String zpdz;

    private String sysTime;

    /**
     * 文件id
     */
    private String fileId;


    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        // Stores lxmc exactly as passed. Unlike SpSscyrQtry.setLxmc, which trims, this keeps
        // surrounding spaces.
        this.lxmc = lxmc;
    }

    public Integer getZxcjcs() {
        return zxcjcs;
    }

    public void setZxcjcs(Integer zxcjcs) {
        this.zxcjcs = zxcjcs;
    }

    public String getZxcjcsmc() {
        return zxcjcsmc;
    }

    public void setZxcjcsmc(String zxcjcsmc) {
        this.zxcjcsmc = zxcjcsmc;
    }

    public String getJlid() {
        return jlid;
    }

    public void setJlid(String jlid) {
        this.jlid = jlid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // id is stored untrimmed, so " x" and "x" remain different values.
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

    public String getFydm() {
        return fydm;
    }

    public void setFydm(String fydm) {
        this.fydm = fydm;
    }

    public String getFymc() {
        return fymc;
    }

    public void setFymc(String fymc) {
        this.fymc = fymc;
    }

    public Double getGsbd() {
        return gsbd;
    }

    public void setGsbd(Double gsbd) {
        // No rounding or range check is applied, so NaN, infinities and negative values are stored
        // as given.
        this.gsbd = gsbd;
    }

    public String getLarq() {
        return larq;
    }

    public void setLarq(String larq) {
        this.larq = larq;
    }

    public Integer getBzxrlx() {
        return bzxrlx;
    }

    public void setBzxrlx(Integer bzxrlx) {
        this.bzxrlx = bzxrlx;
    }

    public String getBzxrlxmc() {
        return bzxrlxmc;
    }

    public void setBzxrlxmc(String bzxrlxmc) {
        this.bzxrlxmc = bzxrlxmc;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public Integer getXbbm() {
        return xbbm;
    }

    public void setXbbm(Integer xbbm) {
        this.xbbm = xbbm;
    }

    public String getXbmc() {
        return xbmc;
    }

    public void setXbmc(String xbmc) {
        this.xbmc = xbmc;
    }

    public String getSfzjhm() {
        return sfzjhm;
    }

    public void setSfzjhm(String sfzjhm) {
        this.sfzjhm = sfzjhm;
    }

    public String getZpdz() {
        return zpdz;
    }

    public void setZpdz(String zpdz) {
        this.zpdz = zpdz;
    }

    public String getMzbm() {
        return mzbm;
    }

    public void setMzbm(String mzbm) {
        this.mzbm = mzbm;
    }

    public String getMzmc() {
        return mzmc;
    }

    public void setMzmc(String mzmc) {
        this.mzmc = mzmc;
    }

    public String getZzmmbm() {
        return zzmmbm;
    }

    public void setZzmmbm(String zzmmbm) {
        this.zzmmbm = zzmmbm;
    }

    public String getZzmmmc() {
        return zzmmmc;
    }

    public void setZzmmmc(String zzmmmc) {
        this.zzmmmc = zzmmmc;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public Integer getSfrdzxwy() {
        return sfrdzxwy;
    }

    public void setSfrdzxwy(Integer sfrdzxwy) {
        this.sfrdzxwy = sfrdzxwy;
    }

    public String getRdzxdz() {
        return rdzxdz;
    }

    public void setRdzxdz(String rdzxdz) {
        this.rdzxdz = rdzxdz;
    }

    public Integer getSfxzgxf() {
        return sfxzgxf;
    }

    public void setSfxzgxf(Integer sfxzgxf) {
        this.sfxzgxf = sfxzgxf;
    }

    public String getSfxzgxfmc() {
        return sfxzgxfmc;
    }

    public void setSfxzgxfmc(String sfxzgxfmc) {
        this.sfxzgxfmc = sfxzgxfmc;
    }

    public String getZzjgdm() {
        return zzjgdm;
    }

    public void setZzjgdm(String zzjgdm) {
        this.zzjgdm = zzjgdm;
    }

    public String getZsd() {
        return zsd;
    }

    public void setZsd(String zsd) {
        this.zsd = zsd;
    }

    public String getTzrmc() {
        return tzrmc;
    }

    public void setTzrmc(String tzrmc) {
        this.tzrmc = tzrmc;
    }

    public String getCym() {
        return cym;
    }

    public void setCym(String cym) {
        this.cym = cym;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public Integer getZt() {
        return zt;
    }

    public void setZt(Integer zt) {
        // Setting zt does not touch ztmc or status, so a name read afterwards may still describe
        // an older code.
        this.zt = zt;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    public String getCjrbm() {
        return cjrbm;
    }

    public void setCjrbm(String cjrbm) {
        this.cjrbm = cjrbm;
    }

    public String getCjrmc() {
        return cjrmc;
    }

    public void setCjrmc(String cjrmc) {
        this.cjrmc = cjrmc;
    }

    public String getScrbm() {
        return scrbm;
    }

    public void setScrbm(String scrbm) {
        this.scrbm = scrbm;
    }

    public String getScrmc() {
        return scrmc;
    }

    public void setScrmc(String scrmc) {
        this.scrmc = scrmc;
    }

    public String getZtmc() {
        return ztmc;
    }

    public void setZtmc(String ztmc) {
        this.ztmc = ztmc;
    }

    public Integer getReadflag() {
        return readflag;
    }

    public void setReadflag(Integer readflag) {
        this.readflag = readflag;
    }

    public Integer getLx() {
        return lx;
    }

    public void setLx(Integer lx) {
        this.lx = lx;
    }

    public String getJscrbm() {
        return jscrbm;
    }

    public void setJscrbm(String jscrbm) {
        this.jscrbm = jscrbm;
    }

    public String getJscrmc() {
        return jscrmc;
    }

    public void setJscrmc(String jscrmc) {
        this.jscrmc = jscrmc;
    }

    public String getYscrbm() {
        return yscrbm;
    }

    public void setYscrbm(String yscrbm) {
        this.yscrbm = yscrbm;
    }

    public String getYscrmc() {
        return yscrmc;
    }

    public void setYscrmc(String yscrmc) {
        this.yscrmc = yscrmc;
    }

    public String getFddbr() {
        return fddbr;
    }

    public void setFddbr(String fddbr) {
        this.fddbr = fddbr;
    }

    public String getXzstartdate() {
        return xzstartdate;
    }

    public void setXzstartdate(String xzstartdate) {
        this.xzstartdate = xzstartdate;
    }

    public String getXzenddate() {
        return xzenddate;
    }

    public void setXzenddate(String xzenddate) {
        this.xzenddate = xzenddate;
    }

    public String getXzjcdate() {
        return xzjcdate;
    }

    public void setXzjcdate(String xzjcdate) {
        this.xzjcdate = xzjcdate;
    }

    public String getZxyjwh() {
        return zxyjwh;
    }

    public void setZxyjwh(String zxyjwh) {
        this.zxyjwh = zxyjwh;
    }

    public String getZxyjwhdw() {
        return zxyjwhdw;
    }

    public void setZxyjwhdw(String zxyjwhdw) {
        this.zxyjwhdw = zxyjwhdw;
    }

    public String getSxyw() {
        return sxyw;
    }

    public void setSxyw(String sxyw) {
        this.sxyw = sxyw;
    }

    public Integer getLxqk() {
        return lxqk;
    }

    public void setLxqk(Integer lxqk) {
        this.lxqk = lxqk;
    }

    public String getLxqkmc() {
        return lxqkmc;
    }

    public void setLxqkmc(String lxqkmc) {
        this.lxqkmc = lxqkmc;
    }

    public String getJtqx() {
        return jtqx;
    }

    public void setJtqx(String jtqx) {
        this.jtqx = jtqx;
    }

    public Integer getNl() {
        return nl;
    }

    public void setNl(Integer nl) {
        // nl is not checked against age or any date field; the value is taken as given.
        this.nl = nl;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDyid() {
        return dyid;
    }

    public void setDyid(String dyid) {
        this.dyid = dyid;
    }

    public String getDymc() {
        return dymc;
    }

    public void setDymc(String dymc) {
        this.dymc = dymc;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        // fileId has no link to the other fields, and setting it changes no other value.
        this.fileId = fileId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        // Like every other setter here, this accepts null, which getStatus then returns.
        this.status = status;
    }
}
