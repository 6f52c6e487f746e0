package com.elroren.excutecase.entity.sp;

public class Spxx {
    private String sqr;
    private String bt;
    private String lcid;
    private String spjdid;
    private String spjdmc;
    private String lcmc;
    private String sqrmc;
    private String sqrq;
    private String fydm;

    public String getSqr() {
        return sqr;
    }

    public void setSqr(String sqr) {
        this.sqr = sqr;
    }

    public String getSqrmc() {
        return sqrmc;
    }

    public void setSqrmc(String sqrmc) {
        this.sqrmc = sqrmc;
    }

    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
    }

    public String getSpjdid() {
        return spjdid;
    }

    public void setSpjdid(String spjdid) {
        this.spjdid = spjdid;
    }

    public String getSpjdmc() {
        return spjdmc;
    }

    public void setSpjdmc(String spjdmc) {
        this.spjdmc = spjdmc;
    }

    public String getLcmc() {
        return lcmc;
    }

    public void setLcmc(String lcmc) {
        this.lcmc = lcmc;
    }

    public String getSqrq() {
        return sqrq;
    }

    public void setSqrq(String sqrq) {
        this.sqrq = sqrq;
    }

    public String getBt() {
        return bt;
    }

    public void setBt(String bt) {
        this.bt = bt;
    }

    public String getFydm() {
        return fydm;
    }

    public void setFydm(String fydm) {
        this.fydm = fydm;
    }
}
