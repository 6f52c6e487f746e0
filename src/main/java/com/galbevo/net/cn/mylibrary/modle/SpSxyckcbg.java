/*
 * Carries one record as a mutable bean: one private field, one public getter and one public setter
 * per value, with no logic linking fields. String setters trim a non-null argument and keep null
 * as null. The exceptions are the setters for qsrq, jsrq, sprq, djrq, sysTime, sqrq and pzrq,
 * which store the argument as given. Integer setters store any value, null included. With no
 * constructor or equals declared, a new instance starts with every field null and compares by
 * identity.
 */
package com.galbevo.net.cn.mylibrary.modle;

public class SpSxyckcbg {
    /** 记录ID **/
    private String id;
    /** 案件id **/
    private String ajbs;
    /** 法院代码 **/
    private String fydm;
    /** 类型 **/
    private Integer lx;
    /** 类型名称 **/
    private String lxmc;
    /** 顺序号 **/
    private Integer xh;
    /** 变更类型 **/
    private String bglx;
    /** 变更类型名称 **/
    private String bglxmc;

    /** 起始日期 **/
    private String qsrq;

    /** 结束日期 **/
    private String jsrq;

    /**
     * fdsx and ycts have no label. Nothing in this class derives them from kcts or from the qsrq
     * and jsrq strings; each is set on its own, so nothing keeps them consistent.
     */
    private Integer fdsx;

    private Integer ycts;
    /** 扣除天数 **/
    private Integer kcts;

    /** 变更原因 **/
    private String bgyy;

    private String pzrsf;
    /** 审批人 **/
    private String spr;
    /** 审批日期 **/
    private String sprq;
    /** 其他说明 **/
    private String qtsm;
    /** 登记人 **/
    private String djr;
    /** 登记日期 **/
    private String djrq;
    /** 登记时间 **/
    private String sysTime;
    /** 审核标志 **/
    private Integer shbz;
    /** 业务ID **/
    private String ywid;

    private String kcsxws;

    private String sqrq;

    private String pzjg;

    private String pzjgmc;

    private String pzrq;

    /**
     * jssxbz is an Integer, so it is null until set. Unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer jssxbz;

    private String dw;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        // Checks null before trim because trim on null would throw. A blank "  " becomes "", not
        // null, so callers testing for absence should check both.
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
        // xh is stored without any range check, and this class has no comparator or other logic
        // that orders records by it.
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
        // qsrq is kept verbatim, with no trimming and no date parsing, so text in any format is
        // accepted and returned as is.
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
        // kcts is not computed from qsrq and jsrq here. Callers supply it, and a negative or null
        // count is stored unchanged.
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
        // shbz is a plain Integer, and no set of allowed values is enforced by this setter.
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

    public String getSqrq() {
        return sqrq;
    }

    public void setSqrq(String sqrq) {
        // Like qsrq and pzrq, sqrq skips trimming, so leading or trailing spaces reach getSqrq.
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

    public String getPzrq() {
        return pzrq;
    }

    public void setPzrq(String pzrq) {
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
        // dw is trimmed, so a value such as " B " is read back through getDw as "B".
        this.dw = dw == null ? null : dw.trim();
    }
}
