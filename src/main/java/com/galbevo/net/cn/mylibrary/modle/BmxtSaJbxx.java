/*
 * Holds one flat record of text values, plus one int and two Integer values, each reachable
 * through a public getter and setter pair with no other logic. Most setters strip leading and
 * trailing whitespace with String.trim() and pass null through unchanged. A smaller group stores
 * the argument exactly as given, so the same padded text reads back differently depending on which
 * field it went through. No setter validates or cross-checks anything, and there is no explicit
 * constructor, so every field holds its Java default until set. With no equals, hashCode or
 * toString, two instances with identical values are still unequal under equals.
 */
package com.galbevo.net.cn.mylibrary.modle;

/**
 * The field type decides what an unset field reads back as: clzt is a primitive int and starts at
 * 0, ajlylx and lalx are Integer and start null, and every other field is a String and starts
 * null.
 */
public class BmxtSaJbxx {
    /**
     * Being a primitive, this reads 0 on a fresh instance, so an unset value cannot be told apart
     * from an explicit 0.
     */
    private int clzt;

    /**
     * Starts null; unboxing getAjlylx() into an int before a value has been set throws
     * NullPointerException.
     */
    private Integer ajlylx;

    private String ajbs;

    private String ajbh;

    /**
     * Held as text rather than boolean, and its setter does not trim, so a value with a trailing
     * space is not equal to the same value without it.
     */
    private String isSpdel;

    /**
     * Same storage rule as isSpdel: plain text, stored verbatim by its setter.
     */
    private String isdel;

    private String ajfl;

    private String ajflmc;

    private String spjb;

    private String ysfy;

    private String ysfydm;

    private String ssqq;

    private String ssly;

    private String laaybm;

    private String laay;

    private String yslaay;

    private String yslaaybm;

    /**
     * Its setter does not trim, so any padding in the incoming text is kept as is; the same holds
     * for tjrq below.
     */
    private String blrq;

    private String tjrq;

    private String fydm;

    private String fymc;

    private String ysahqc;

    private String ajbhqc;

    private String lxbm;

    private String lxmc;

    private String clztmc;

    private String sqrmc;

    private String sqr;

    private String sqrsfz;

    private String djcss;

    private String shenslx;

    private String shenslxdm;

    private String shangslx;

    private String shangslxdm;

    private String fdmsss;

    private String xzxwzl;

    private String xzxwzldm;

    private String xzajlx;

    private String xzajlxbm;

    private String tqxzpcfs;

    private String tqxzpcfsdm;

    private String sqxzpcje;

    private String sqpcje;

    private String pcqqr;

    private String qqrdz;

    private String sqrdh;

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

    private String ajbd;

    private String ydsrgxmc;

    private String ydsrgx;

    private String xgahqc1;

    private String xgahqc2;

    private String xgahqc3;

    private String xgahqc4;

    private String xgahqc5;

    private String sa;

    private String sg;

    private String st;

    private String shq;

    private String qt;

    private String ajlb;

    private String ndh;

    private String readflag;

    private String sqryddh;

    private String sqrzjhm;

    private String ztbh;

    private String gxyj;

    private String gxyjmc;

    private String ayzs;

    private String ssbq;

    private String htjfzl;

    private String htjfzlmc;

    private String htjfxj;

    private String htjfxjmc;

    private String sw;

    private String qszurl;

    private String bqqfsjgb;

    private String bqqfsjgbmc;

    private String spcx;

    private String spcxmc;

    private String ajlbmc;

    /**
     * Second Integer field; like ajlylx, it is null until set, and unboxing it earlier throws
     * NullPointerException.
     */
    private Integer lalx;

    private String larbm;

    private String larmc;

    private String larbmbm;

    private String larbmmc;

    private String sycx;

    private String sycxmc;

    private String saqc;

    private String larq;

    private String laqc;

    private String sarq;

    private String dqjd;

    private String ajly;

    /**
     * Declared last, but its accessors are the first methods in the class, so method order does
     * not follow field order.
     */
    private String szdmc;

    public String getSzdmc() {
        return szdmc;
    }

    /**
     * Stores the argument unchanged: null stays null and surrounding whitespace is preserved.
     */
    public void setSzdmc(String szdmc) {
        this.szdmc = szdmc;
    }

    public String getIsSpdel() {
        return isSpdel;
    }

    /**
     * No trimming here, so isSpdel keeps exactly what the caller passed.
     */
    public void setIsSpdel(String isSpdel) {
        this.isSpdel = isSpdel;
    }

    public String getIsdel() {
        return isdel;
    }

    public void setIsdel(String isdel) {
        this.isdel = isdel;
    }

    public String getDqjd() {
        return dqjd;
    }

    /**
     * Stored verbatim, unlike most setters in this class.
     */
    public void setDqjd(String dqjd) {
        this.dqjd = dqjd;
    }

    public String getBlrq() {
        return blrq;
    }

    /**
     * Stored verbatim; no format or date check is applied to the text.
     */
    public void setBlrq(String blrq) {
        this.blrq = blrq;
    }

    public String getTjrq() {
        return tjrq;
    }

    public void setTjrq(String tjrq) {
        this.tjrq = tjrq;
    }

    public String getSsqq() {
        return ssqq;
    }

    /**
     * Typical trimming setter: the null test must come first because calling trim() on null throws
     * NullPointerException. For example, "  ab " is stored as "ab", "   " is stored as an empty
     * string rather than null, and null stays null.
     */
    public void setSsqq(String ssqq) {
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
        // Values read back through getAjbs are already trimmed, so callers comparing with equals
        // need not trim them again.
        this.ajbs = ajbs == null ? null : ajbs.trim();
    }

    public String getAjbh() {
        return ajbh;
    }

    public void setAjbh(String ajbh) {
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

    public String getNdh() {
        return ndh;
    }

    /**
     * Unlike most setters here, ndh is stored without trimming.
     */
    public void setNdh(String ndh) {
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

    /**
     * trim() removes only characters up to U+0020, so other Unicode whitespace at either end, such
     * as U+3000, stays in sqrmc; every trimming setter in this class behaves the same way.
     */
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

    public String getAjbd() {
        return ajbd;
    }

    /**
     * Stored verbatim, with no trim.
     */
    public void setAjbd(String ajbd) {
        this.ajbd = ajbd;
    }

    public String getYdsrgxmc() {
        return ydsrgxmc;
    }

    public void setYdsrgxmc(String ydsrgxmc) {
        this.ydsrgxmc = ydsrgxmc == null ? null : ydsrgxmc.trim();
    }

    public String getYdsrgx() {
        return ydsrgx;
    }

    /**
     * This setter keeps whitespace, while its paired field ydsrgxmc is trimmed by setYdsrgxmc, so
     * the two halves of the pair are normalized differently.
     */
    public void setYdsrgx(String ydsrgx) {
        this.ydsrgx = ydsrgx;
    }

    public int getClzt() {
        return clzt;
    }

    /**
     * Accepts any int, including negatives, with no range check.
     */
    public void setClzt(int clzt) {
        this.clzt = clzt;
    }

    public String getClztmc() {
        return clztmc;
    }

    public void setClztmc(String clztmc) {
        // Trimmed independently of clzt; setting one never updates the other, so keeping them
        // consistent is up to the caller.
        this.clztmc = clztmc == null ? null : clztmc.trim();
    }

    public String getAjbhqc() {
        return ajbhqc;
    }

    public void setAjbhqc(String ajbhqc) {
        this.ajbhqc = ajbhqc == null ? null : ajbhqc.trim();
    }

    public Integer getAjlylx() {
        return ajlylx;
    }

    /**
     * Accepts null, which clears the value back to its unset state.
     */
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

    public String getAjlb() {
        return ajlb;
    }

    public void setAjlb(String ajlb) {
        // Stored verbatim, whereas setAjlbmc below trims its value.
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

    public void setSpcx(String spcx) {
        // Stored verbatim, whereas setSpcxmc trims; compare setSycx, which does trim its code
        // value.
        this.spcx = spcx;
    }

    public String getSpcxmc() {
        return spcxmc;
    }

    public void setSpcxmc(String spcxmc) {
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
        // Kept as text and never parsed here, so any string, including a non-numeric one, is
        // accepted after trimming; the same holds for sqpcje.
        this.sqxzpcje = sqxzpcje == null ? null : sqxzpcje.trim();
    }

    public String getSqpcje() {
        return sqpcje;
    }

    public void setSqpcje(String sqpcje) {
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

    public void setXgahqc1(String xgahqc1) {
        // Each of the five numbered xgahqc fields is a separate String with its own trimming
        // setter; no loop or array links them.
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
        this.xgahqc5 = xgahqc5 == null ? null : xgahqc5.trim();
    }

    public String getReadflag() {
        return readflag;
    }

    public void setReadflag(String readflag) {
        // Stored verbatim, with no trim.
        this.readflag = readflag;
    }

    public String getSqrdh() {
        return sqrdh;
    }

    public void setSqrdh(String sqrdh) {
        // Trimmed, unlike the nearby setReadflag.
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
        this.sqrzjhm = sqrzjhm == null ? null : sqrzjhm.trim();
    }

    public String getZtbh() {
        return ztbh;
    }

    public void setZtbh(String ztbh) {
        // Stored verbatim.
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
        // Only surrounding whitespace is removed; the text is not checked for any format.
        this.qszurl = qszurl == null ? null : qszurl.trim();
    }

    public String getSw() {
        return sw;
    }

    public void setSw(String sw) {
        // Stored verbatim.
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

    public String getSa() {
        return sa;
    }

    public void setSa(String sa) {
        // sa, sg, st, shq and qt all store their argument verbatim, with no trimming.
        this.sa = sa;
    }

    public String getSg() {
        return sg;
    }

    public void setSg(String sg) {
        this.sg = sg;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getShq() {
        return shq;
    }

    public void setShq(String shq) {
        this.shq = shq;
    }

    public String getQt() {
        return qt;
    }

    public void setQt(String qt) {
        this.qt = qt;
    }

    public Integer getLalx() {
        return lalx;
    }

    public void setLalx(Integer lalx) {
        // Accepts null; getLalx then returns null again.
        this.lalx = lalx;
    }

    public String getLarbm() {
        return larbm;
    }

    public void setLarbm(String larbm) {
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
        // Trims, unlike setSpcx, even though both fields have a matching name field that is also
        // trimmed.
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
        this.saqc = saqc == null ? null : saqc.trim();
    }

    public String getLarq() {
        return larq;
    }

    public void setLarq(String larq) {
        // Stored verbatim, while setLaqc below trims.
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
        // Stored verbatim, while setSaqc above trims.
        this.sarq = sarq;
    }

    public String getAjly() {
        return ajly;
    }

    public void setAjly(String ajly) {
        // Trims, following the same null-first pattern as setSsqq.
        this.ajly = ajly == null ? null : ajly.trim();
    }

}
