package com.elroren.excutecase.entity.sp;

public class Cyy {
    private String cyy;
    private String id;

    public String getCyy() {
        return cyy;
    }

    public void setCyy(String cyy) {
        this.cyy = cyy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
