/*
 * Holds one flat text record whose every field is a String behind a plain getter and setter, so
 * every field starts null. Most setters trim surrounding whitespace and pass null through
 * unchanged. fbxt, zt, pxh and xbbm instead store their argument verbatim. There is no validation,
 * constructor logic, equals or hashCode, so instances are compared by identity and the stored
 * values are whatever callers last set.
 */
package com.galbevo.net.cn.mylibrary.modle;

/**
 * Every field here is a String, so there is no numeric or boolean state and nothing to unbox.
 */
public class BmxtXgmc {
    /**
     * Although named id, it takes no part in equality, because the class does not override equals
     * or hashCode.
     */
    private String id;

    private String lx;

    private String lxmc;

    private String mcName;

    private String dz;

    private String dh;

    private String fydm;

    private String zw;

    private String zwmc;

    private String dwmc;

    private String zt;

    private String bz;

    private String fbxt;

    private String pxh;

    private String ms;

    private String fddbrmc;

    private String departid;

    private String departmc;

    private String zj;

    private String zjmc;

    private String fgdj;

    private String fgdjmc;

    private String cjrid;

    private String cjrmc;

    private String dwlxbm;

    private String dwlxmc;

    private String xbbm;

    private String xbmc;

    private String jgmc;

    private String zzmmmc;

    private String fymc;

    private String fdrdh;

    private String fgzp;

    private String fggy;

    public String getFbxt() {
        return fbxt;
    }

    public void setFbxt(String fbxt) {
        // Stored verbatim; these accessors come before those of id even though fbxt is declared
        // later.
        this.fbxt = fbxt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // The null check precedes trim() to avoid NullPointerException. For example, " a1 " is
        // stored as "a1", and null stays null.
        this.id = id == null ? null : id.trim();
    }

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx == null ? null : lx.trim();
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc == null ? null : lxmc.trim();
    }

    public String getMcName() {
        return mcName;
    }

    public void setMcName(String mcName) {
        this.mcName = mcName == null ? null : mcName.trim();
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz == null ? null : dz.trim();
    }

    public String getDh() {
        return dh;
    }

    public void setDh(String dh) {
        this.dh = dh == null ? null : dh.trim();
    }

    public String getFydm() {
        return fydm;
    }

    public void setFydm(String fydm) {
        this.fydm = fydm == null ? null : fydm.trim();
    }

    public String getZw() {
        return zw;
    }

    public void setZw(String zw) {
        this.zw = zw == null ? null : zw.trim();
    }

    public String getZwmc() {
        return zwmc;
    }

    public void setZwmc(String zwmc) {
        this.zwmc = zwmc == null ? null : zwmc.trim();
    }

    public String getDwmc() {
        return dwmc;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc == null ? null : dwmc.trim();
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        // Unlike most setters here, zt keeps surrounding whitespace.
        this.zt = zt;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz == null ? null : bz.trim();
    }

    public String getPxh() {
        return pxh;
    }

    public void setPxh(String pxh) {
        // Stored verbatim as text, so if values are compared as Strings, "10" orders before "9";
        // any numeric ordering has to parse them first.
        this.pxh = pxh;
    }

    public String getMs() {
        return ms;
    }

    public void setMs(String ms) {
        this.ms = ms == null ? null : ms.trim();
    }

    public String getFddbrmc() {
        return fddbrmc;
    }

    public void setFddbrmc(String fddbrmc) {
        this.fddbrmc = fddbrmc == null ? null : fddbrmc.trim();
    }

    public String getDepartid() {
        return departid;
    }

    public void setDepartid(String departid) {
        this.departid = departid == null ? null : departid.trim();
    }

    public String getDepartmc() {
        return departmc;
    }

    public void setDepartmc(String departmc) {
        this.departmc = departmc == null ? null : departmc.trim();
    }

    public String getZj() {
        return zj;
    }

    public void setZj(String zj) {
        this.zj = zj == null ? null : zj.trim();
    }

    public String getZjmc() {
        return zjmc;
    }

    public void setZjmc(String zjmc) {
        this.zjmc = zjmc == null ? null : zjmc.trim();
    }

    public String getFgdj() {
        return fgdj;
    }

    public void setFgdj(String fgdj) {
        this.fgdj = fgdj == null ? null : fgdj.trim();
    }

    public String getFgdjmc() {
        return fgdjmc;
    }

    public void setFgdjmc(String fgdjmc) {
        this.fgdjmc = fgdjmc == null ? null : fgdjmc.trim();
    }

    public String getCjrid() {
        return cjrid;
    }

    public void setCjrid(String cjrid) {
        this.cjrid = cjrid == null ? null : cjrid.trim();
    }

    public String getCjrmc() {
        return cjrmc;
    }

    public void setCjrmc(String cjrmc) {
        this.cjrmc = cjrmc == null ? null : cjrmc.trim();
    }

    public String getDwlxbm() {
        return dwlxbm;
    }

    public void setDwlxbm(String dwlxbm) {
        this.dwlxbm = dwlxbm == null ? null : dwlxbm.trim();
    }

    public String getDwlxmc() {
        return dwlxmc;
    }

    public void setDwlxmc(String dwlxmc) {
        this.dwlxmc = dwlxmc == null ? null : dwlxmc.trim();
    }

    public String getXbbm() {
        return xbbm;
    }

    public void setXbbm(String xbbm) {
        // Stored verbatim, while its paired field xbmc is trimmed by setXbmc, so the two can
        // differ in padding.
        this.xbbm = xbbm;
    }

    public String getXbmc() {
        return xbmc;
    }

    public void setXbmc(String xbmc) {
        this.xbmc = xbmc == null ? null : xbmc.trim();
    }

    public String getJgmc() {
        return jgmc;
    }

    public void setJgmc(String jgmc) {
        this.jgmc = jgmc == null ? null : jgmc.trim();
    }

    public String getZzmmmc() {
        return zzmmmc;
    }

    public void setZzmmmc(String zzmmmc) {
        this.zzmmmc = zzmmmc == null ? null : zzmmmc.trim();
    }

    public String getFymc() {
        return fymc;
    }

    public void setFymc(String fymc) {
        // Trimmed the same way as fydm, so both fields read back without surrounding whitespace.
        this.fymc = fymc == null ? null : fymc.trim();
    }

    public String getFdrdh() {
        return fdrdh;
    }

    public void setFdrdh(String fdrdh) {
        this.fdrdh = fdrdh == null ? null : fdrdh.trim();
    }

    public String getFgzp() {
        return fgzp;
    }

    public void setFgzp(String fgzp) {
        this.fgzp = fgzp == null ? null : fgzp.trim();
    }

    public String getFggy() {
        return fggy;
    }

    public void setFggy(String fggy) {
        // Last trimming setter; like fgzp, it removes only characters up to U+0020 from either
        // end.
        this.fggy = fggy == null ? null : fggy.trim();
    }
}
