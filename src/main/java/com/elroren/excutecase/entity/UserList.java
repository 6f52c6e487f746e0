/*
 * Person entry with an id and a fullname, used as the element type of DeptName.userList. It has
 * the same shape as User but is a distinct class, so the two lists cannot be assigned to each
 * other.
 */
package com.elroren.excutecase.entity;

/**
 * 通讯录中部门下的人员.
 */
public class UserList {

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
