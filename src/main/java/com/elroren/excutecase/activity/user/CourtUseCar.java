/*
 * Holds one court entry from the server list: the adapter shows cDmms as the row label, and
 * tapping a row saves cDm under "fydm" and cDmms under "name" for the login screen.
 */
package com.elroren.excutecase.activity.user;

public class CourtUseCar {

    private String cDm;
    private String cDmms;
    private String fyjc;

    public CourtUseCar() {
    }

    public CourtUseCar(String cDm, String cDmms, String fyjc) {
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
