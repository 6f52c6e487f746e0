/*
 * Holds one record as a mutable bean. Each value is a private field with a public getter that
 * returns it and a public setter that assigns it, and no field depends on another. Most String
 * setters first check for null and then pass a non-null argument through String.trim before
 * storing it. The setters for date and tSysTime, and every Integer setter, store the argument
 * unchanged. No constructor, equals, hashCode or toString is declared, so a new instance starts
 * with every field null, and two instances holding the same values are still unequal under equals.
 */
package com.galbevo.net.cn.mylibrary.modle;

public class SpSscyrQtry {
    /** 变更时间 **/
    private String date;
    /** 记录ID **/
    private String jlid;
    /** 案件标识 **/
    private String ajbs;
    /** 当事人标识 **/
    private String dsrid;
    /** 姓名 **/
    private String xm;
    /** 类型 **/
    private Integer lx;
    /** 类型名称 **/
    private String lxmc;
    /** 所代理人身份 **/
    private Integer ssdlrsf;
    /** 所代理人身份名称 **/
    private String ssdlrsfmc;
    /** 律师执业资格证号 **/
    private String lszyzgzh;

    /**
     * zpls has no label. Like the other Integer fields, it stays null until setZpls runs with a
     * non-null value, so unboxing getZpls() into an int before then throws NullPointerException.
     */
    private Integer zpls;

    /** 所在单位 **/
    private String szdw;
    /** 单位地址 **/
    private String dwdz;
    /** 与当事人关系 **/
    private Integer ydsrgx;
    /** 与当事人关系名称 **/
    private String ydsrgxmc;
    /** 角色 **/
    private Integer js;
    /** 角色名称 **/
    private String jsmc;
    /** 联系电话 **/
    private String lxdh;
    /** 邮箱 **/
    private String dzyx;
    /** 传真 **/
    private String cz;
    /** 其他联系方式 **/
    private String qtlxfs;
    /** 地址 **/
    private String dz;
    /** 邮编 **/
    private String yb;

    /** 时间 **/
    private  String tSysTime;

    /** 是否电子送达 **/
    private Integer isdzsd;
    /** 证件类型 **/
    private String sfzjlx;
    /** 证件类型名称 **/
    private String sfzjlxmc;
    /** 证件号码 **/
    private String zjhm;
    /** 委托人 **/
    private String wtr;
    /** 委托人名称 **/
    private String wtrmc;

    /**
     * dlrqx and dlrqxmc have no label. Both setters trim, so a value such as " A1 " is stored and
     * read back as "A1".
     */
    private String dlrqx;

    private String dlrqxmc;
    /** 是否法律援助 **/
    private Integer sfflyz;

    public String getDate() {
        return date;
    }

    /**
     * Stores date exactly as passed, surrounding spaces included, unlike setJlid and most other
     * String setters here.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public String getJlid() {
        return jlid;
    }

    public void setJlid(String jlid) {
        // The null check has to run before trim, because calling trim on null would throw. Null
        // therefore stays null, while a blank argument such as "   " trims to the empty string
        // rather than to null.
        this.jlid = jlid == null ? null : jlid.trim();
    }

    public String getAjbs() {
        return ajbs;
    }

    public void setAjbs(String ajbs) {
        this.ajbs = ajbs == null ? null : ajbs.trim();
    }

    public String getDsrid() {
        return dsrid;
    }

    public void setDsrid(String dsrid) {
        this.dsrid = dsrid == null ? null : dsrid.trim();
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        // trim removes only characters up to U+0020, so a full-width space U+3000 at either end of
        // the name is kept.
        this.xm = xm == null ? null : xm.trim();
    }

    public Integer getLx() {
        return lx;
    }

    public void setLx(Integer lx) {
        // There is no range or null check: any Integer, including null or a negative value, is
        // stored as is and returned by getLx.
        this.lx = lx;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc == null ? null : lxmc.trim();
    }

    public Integer getSsdlrsf() {
        return ssdlrsf;
    }

    public void setSsdlrsf(Integer ssdlrsf) {
        this.ssdlrsf = ssdlrsf;
    }

    public String getSsdlrsfmc() {
        return ssdlrsfmc;
    }

    public void setSsdlrsfmc(String ssdlrsfmc) {
        this.ssdlrsfmc = ssdlrsfmc == null ? null : ssdlrsfmc.trim();
    }

    public String getLszyzgzh() {
        return lszyzgzh;
    }

    public void setLszyzgzh(String lszyzgzh) {
        this.lszyzgzh = lszyzgzh == null ? null : lszyzgzh.trim();
    }

    public Integer getZpls() {
        return zpls;
    }

    public void setZpls(Integer zpls) {
        this.zpls = zpls;
    }

    public String getSzdw() {
        return szdw;
    }

    public void setSzdw(String szdw) {
        this.szdw = szdw == null ? null : szdw.trim();
    }

    public String getDwdz() {
        return dwdz;
    }

    public void setDwdz(String dwdz) {
        this.dwdz = dwdz == null ? null : dwdz.trim();
    }

    public Integer getYdsrgx() {
        return ydsrgx;
    }

    public void setYdsrgx(Integer ydsrgx) {
        this.ydsrgx = ydsrgx;
    }

    public String getYdsrgxmc() {
        return ydsrgxmc;
    }

    public void setYdsrgxmc(String ydsrgxmc) {
        this.ydsrgxmc = ydsrgxmc == null ? null : ydsrgxmc.trim();
    }

    public Integer getJs() {
        return js;
    }

    public void setJs(Integer js) {
        this.js = js;
    }

    public String getJsmc() {
        return jsmc;
    }

    public void setJsmc(String jsmc) {
        this.jsmc = jsmc == null ? null : jsmc.trim();
    }

    public String getLxdh() {
        return lxdh;
    }

    public void setLxdh(String lxdh) {
        this.lxdh = lxdh == null ? null : lxdh.trim();
    }

    public String getDzyx() {
        return dzyx;
    }

    public void setDzyx(String dzyx) {
        this.dzyx = dzyx == null ? null : dzyx.trim();
    }

    public String getCz() {
        return cz;
    }

    public void setCz(String cz) {
        this.cz = cz == null ? null : cz.trim();
    }

    public String getQtlxfs() {
        return qtlxfs;
    }

    public void setQtlxfs(String qtlxfs) {
        this.qtlxfs = qtlxfs == null ? null : qtlxfs.trim();
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz == null ? null : dz.trim();
    }

    public String getYb() {
        return yb;
    }

    public void setYb(String yb) {
        this.yb = yb == null ? null : yb.trim();
    }

    /**
     * The getter name keeps the lowercase t, so java.beans.Introspector derives the property name
     * tSysTime from it, which matches the field.
     */
    public String gettSysTime() {
        return tSysTime;
    }

    /**
     * Keeps the argument untouched, like setDate, so spaces around the text are not removed.
     */
    public void settSysTime(String tSysTime) {
        this.tSysTime = tSysTime;
    }

    public Integer getIsdzsd() {
        return isdzsd;
    }

    /**
     * isdzsd is an Integer rather than a boolean, and no allowed values are enforced. Null means
     * the value is unset or was explicitly set to null.
     */
    public void setIsdzsd(Integer isdzsd) {
        this.isdzsd = isdzsd;
    }

    public String getSfzjlx() {
        return sfzjlx;
    }

    public void setSfzjlx(String sfzjlx) {
        this.sfzjlx = sfzjlx == null ? null : sfzjlx.trim();
    }

    public String getSfzjlxmc() {
        return sfzjlxmc;
    }

    public void setSfzjlxmc(String sfzjlxmc) {
        this.sfzjlxmc = sfzjlxmc == null ? null : sfzjlxmc.trim();
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        // zjhm is trimmed like the other identifier strings. A value read back may therefore be
        // shorter than the one passed in; for example, " A12 " becomes "A12".
        this.zjhm = zjhm == null ? null : zjhm.trim();
    }

    public String getWtr() {
        return wtr;
    }

    public void setWtr(String wtr) {
        this.wtr = wtr == null ? null : wtr.trim();
    }

    public String getWtrmc() {
        return wtrmc;
    }

    public void setWtrmc(String wtrmc) {
        this.wtrmc = wtrmc == null ? null : wtrmc.trim();
    }

    public String getDlrqx() {
        return dlrqx;
    }

    public void setDlrqx(String dlrqx) {
        this.dlrqx = dlrqx == null ? null : dlrqx.trim();
    }

    public String getDlrqxmc() {
        return dlrqxmc;
    }

    public void setDlrqxmc(String dlrqxmc) {
        this.dlrqxmc = dlrqxmc == null ? null : dlrqxmc.trim();
    }

    public Integer getSfflyz() {
        return sfflyz;
    }

    public void setSfflyz(Integer sfflyz) {
        // Last setter. Because the class declares no constructor, every field, sfflyz included, is
        // null until its setter runs.
        this.sfflyz = sfflyz;
    }
}
