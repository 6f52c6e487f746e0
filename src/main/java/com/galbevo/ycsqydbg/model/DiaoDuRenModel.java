/*
 * Holds a dispatcher's id and full name; plain getters and setters with no validation.
 */
package com.galbevo.ycsqydbg.model;

/**
 * 调度人 (ydbg_findDdrList).
 */
public class DiaoDuRenModel {

    private String id;
    private String fullname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }
}
