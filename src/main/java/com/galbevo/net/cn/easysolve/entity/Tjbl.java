/*
 * Carries one row of the list shown by GswsFragment, which builds these objects with Gson from the
 * JSON array under "rows". Every field is a String, and there is no logic beyond the getters and
 * setters. Gson matches JSON keys to these field names, so renaming a field here leaves it null
 * after parsing unless the JSON key changes too. Fields with no matching key in the reply also
 * stay null.
 */
package com.galbevo.net.cn.easysolve.entity;

import java.io.Serializable;

public class Tjbl implements Serializable {
    /**
     * GswsFragment passes this value as the "id" extra when it opens GswsPdfShowActivity for a
     * tapped row. An unset id is passed along as null.
     */
    private String id;//PDF 文件id
    private String lxbm; //案由编码
    private String wz;
    private String hbpqid;
    private String sqrmc;
    private String bsqrmc;
    private String lxmc;
    /**
     * djrq is a String here, unlike the Date field of the same name in MediationSchedule, so
     * whatever text the JSON carries is kept unparsed.
     */
    private String djrq;
    private String kssj;
    private String jssj;
    private String hys; //组织名称
    private String tjbh; //申请编号
    private String dqjd; //当前阶段
    private String tjzt; //调解结果
    private String blhczt; //办理结果
    private String tjahqc; //调解案件全称
    private String jflxmc; //纠纷类型
    private String laqc; //案由
    private String sqr; // 申请人
    private String tjrq; //调解成功日期

    public String getHbpqid() {
        return hbpqid;
    }

    public void setHbpqid(String hbpqid) {
        this.hbpqid = hbpqid;
    }

    public String getLxbm() {
        return lxbm;
    }

    public void setLxbm(String lxbm) {
        this.lxbm = lxbm;
    }

    public String getWz() {
        return wz;
    }

    public void setWz(String wz) {
        this.wz = wz;
    }

    public String getSqrmc() {
        return sqrmc;
    }

    public void setSqrmc(String sqrmc) {
        this.sqrmc = sqrmc;
    }

    public String getBsqrmc() {
        return bsqrmc;
    }

    public void setBsqrmc(String bsqrmc) {
        this.bsqrmc = bsqrmc;
    }

    public String getLxmc() {
        return lxmc;
    }

    public void setLxmc(String lxmc) {
        this.lxmc = lxmc;
    }

    public String getDjrq() {
        return djrq;
    }

    public void setDjrq(String djrq) {
        this.djrq = djrq;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public String getHys() {
        return hys;
    }

    public void setHys(String hys) {
        this.hys = hys;
    }

    public String getDqjd() {
        return dqjd;
    }

    public void setDqjd(String dqjd) {
        this.dqjd = dqjd;
    }

    public String getTjzt() {
        return tjzt;
    }

    public void setTjzt(String tjzt) {
        this.tjzt = tjzt;
    }

    public String getBlhczt() {
        return blhczt;
    }

    public void setBlhczt(String blhczt) {
        this.blhczt = blhczt;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTjahqc() {
        return tjahqc;
    }

    public void setTjahqc(String tjahqc) {
        this.tjahqc = tjahqc;
    }

    public String getTjbh() {
        return tjbh;
    }

    public void setTjbh(String tjbh) {
        this.tjbh = tjbh;
    }

    public String getJflxmc() {
        return jflxmc;
    }

    public void setJflxmc(String jflxmc) {
        this.jflxmc = jflxmc;
    }

    public String getLaqc() {
        return laqc;
    }

    public void setLaqc(String laqc) {
        this.laqc = laqc;
    }

    public String getSqr() {
        return sqr;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr;
    }

    public String getTjrq() {
        return tjrq;
    }

    public void setTjrq(String tjrq) {
        this.tjrq = tjrq;
    }
}
