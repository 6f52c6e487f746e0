/*
 * Plain mutable holder for three string values, filled either all at once through the
 * three-argument constructor or field by field through the no-argument constructor and setters.
 */
package com.galbevo.net.cn.pt.model;

public class Court {

    private String cDm;

    private String cDmms;

    private String fyjc;

    public Court() {
    }

    /**
     * Stores the arguments exactly as given, with no null checks or trimming.
     */
    public Court(String cDm, String cDmms, String fyjc) {
        this.cDm = cDm;
        this.cDmms = cDmms;
        this.fyjc = fyjc;
    }


    public String getcDm() {
        return cDm;
    }

    public void setcDm(String cDm) {
        this.cDm = cDm;
    }

    public String getcDmms() {
        return cDmms;
    }

    public void setcDmms(String cDmms) {
        this.cDmms = cDmms;
    }

    public String getFyjc() {
        return fyjc;
    }

    public void setFyjc(String fyjc) {
        this.fyjc = fyjc;
    }
}
