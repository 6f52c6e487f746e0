/*
 * Serializable holder for a text value, an int and a second string, each read and written through
 * a plain getter and setter pair.
 */
package com.galbevo.net.cn.pt.model;

import java.io.Serializable;

public class MineTitleModel implements Serializable {

    private String titile;
    private int ioc;
    /**
     * The capitalised field name is kept as is; the setter can assign it without this because its
     * parameter name differs.
     */
    private String Activty;

    public String getActivty() {
        return Activty;
    }

    public void setActivty(String activty) {
        Activty = activty;
    }

    public int getIoc() {
        return ioc;
    }

    public void setIoc(int ioc) {
        this.ioc = ioc;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }
}
