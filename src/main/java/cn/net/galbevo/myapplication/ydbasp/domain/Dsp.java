/*
 * Plain record of seven strings, each with a getter and setter that store and return the value as
 * given. Three of them, bt, sqrmc and sqrq, match Ajspsq field for field and match getters that
 * YspAdapter calls on Ysp. The other four, spid, ajbs, nodeid and lcid, have no counterpart in
 * Ajspsq. No type relation links these classes, so values must be copied field by field.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

public class Dsp {
    private String spid;
    private String ajbs;
    private String nodeid;
    private String lcid;
    private String sqrq;
    private String bt;
    private String sqrmc;

    public String getSpid() {
        return spid;
    }

    public void setSpid(String spid) {
        this.spid = spid;
    }

    public String getAjbs() {
        return ajbs;
    }

    public void setAjbs(String ajbs) {
        this.ajbs = ajbs;
    }

    public String getNodeid() {
        return nodeid;
    }

    public void setNodeid(String nodeid) {
        this.nodeid = nodeid;
    }

    public String getLcid() {
        return lcid;
    }

    public void setLcid(String lcid) {
        this.lcid = lcid;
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

    public String getSqrmc() {
        return sqrmc;
    }

    public void setSqrmc(String sqrmc) {
        this.sqrmc = sqrmc;
    }
}
