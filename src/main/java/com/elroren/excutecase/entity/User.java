/*
 * Person entry with an id and a full name, used as the element type of DeptName.user. It has the
 * same fields as UserList but is a separate type.
 */
package com.elroren.excutecase.entity;

/**
 * 选择接收人列表中部门下的人员.
 */
public class User {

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
