/*
 * Holds a meeting place's id and name (mc); plain getters and setters.
 */
package com.galbevo.ycsqydbg.model;

/**
 * 会议地点 (WorkSwXxModle.listHydd).
 */
public class Hydd {

    private String id;
    private String mc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }
}
