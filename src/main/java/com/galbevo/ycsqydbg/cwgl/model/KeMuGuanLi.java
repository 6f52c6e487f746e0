/*
 * Plain holder of a subject's id and display name, with getters and setters and no checks.
 */
package com.galbevo.ycsqydbg.cwgl.model;

/**
 * 科目 (ydbg_CaiWuGuanLi_KeMuXuanze, key "list").
 */
public class KeMuGuanLi {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
