/*
 * One menu node type serves both groups and items, and a group holds its items in list. There are
 * only getters and no setters, so fields can be filled only by reflection-based parsing.
 */
package com.galbevo.ydbgoutline.model;

import java.util.List;

/**
 * 移动办公菜单: 一个分组(name + list), 或分组中的一项(图标名, 打开的界面类名, 模块/流程/审批单代码)
 */
public class ActivityTitleModle {
    private String name;
    private String drawable;
    private String activity;
    private String moduleCode;
    private String flowCode;
    private String ospdCode;
    /**
     * Null on an item that has no nested list in the data.
     */
    private List<ActivityTitleModle> list;

    public String getName() {
        return name;
    }

    public String getDrawable() {
        return drawable;
    }

    public String getActivity() {
        return activity;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public String getFlowCode() {
        return flowCode;
    }

    public String getOspdCode() {
        return ospdCode;
    }

    public List<ActivityTitleModle> getList() {
        return list;
    }
}
