package com.galbevo.ycsqydbg.cwgl.model;

/**
 * 培训地点 (WorkSwXxModle.listpxfdz): lx is the place kind that the rates are asked for.
 */
public class Pxdd {

    private String id;
    private String mc;
    private String lx;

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

    public String getLx() {
        return lx;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }
}
