/*
 * A mutable bean: each of the five string fields has a plain getter and setter, and no value is
 * checked or converted. Any field the menu reply omits therefore stays null, and callers have to
 * test for that before using it.
 */
package com.elroren.excutecase.entity;

/**
 * zxba_getAuthority 菜单行: id 为下级菜单的 sjdm, activity 为要打开的类的全名, drawable 为图标 mipmap 名, csmc 为传给页面的参数.
 */
public class ActivityTitleModle {

    private String id;
    private String name;
    private String drawable;
    private String activity;
    private String csmc;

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

    public String getDrawable() {
        return drawable;
    }

    public void setDrawable(String drawable) {
        this.drawable = drawable;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }
}
