/*
 * One selectable court entry with three string fields, built either by Gson or directly through
 * the three-argument constructor.
 */
package com.galbevo.ydbgoutline.model;

public class CourtUseCar {

    private String cDm;
    private String cDmms;
    private String fyjc;
    public CourtUseCar(){

    }
    /**
     * Arguments go in order to cDm, cDmms and fyjc, whatever their parameter names suggest.
     */
    public CourtUseCar(String name,String address,String jiancheng){
        cDm=name;
        cDmms=address;
        fyjc=jiancheng;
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
