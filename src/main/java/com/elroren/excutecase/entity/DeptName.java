/*
 * Plain bean that declares one field for every key any of the three list shapes can carry, so a
 * single class holds each shape. Every accessor only reads or writes its own field, and fields a
 * given shape does not carry stay null.
 */
package com.elroren.excutecase.entity;

import java.util.List;

/**
 * 通讯录的部门 (deptName + userList)、选择接收人的部门 (deptname + user) 和最近联系人的会话 (两位用户、各自未读数、最后一条消息).
 */
public class DeptName {

    private String id;
    private String deptName;
    /**
     * This field is separate from deptName above. The two names differ only in letter case, and
     * each has its own getter and setter, so a value stored under one is never visible through the
     * other.
     */
    private String deptname;
    /**
     * userList holds UserList elements and user holds User elements. Both element types have the
     * same two fields, but they are distinct classes, so one list cannot be assigned to the other.
     */
    private List<UserList> userList;
    private List<User> user;
    private String userOne;
    private String userTwo;
    private String userOneName;
    private String userTwoName;
    /**
     * The unread counts are kept as text, not numbers. A caller that needs arithmetic must parse
     * them and must handle null when the shape carries no count.
     */
    private String userOneCount;
    private String userTwoCount;
    /**
     * lastTime and lastContent, together with the two users and their names, match the fields of
     * TxlGroup; TxlGroup has no counts.
     */
    private String lastTime;
    private String lastContent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptname() {
        return deptname;
    }

    public void setDeptname(String deptname) {
        this.deptname = deptname;
    }

    public List<UserList> getUserList() {
        return userList;
    }

    public void setUserList(List<UserList> userList) {
        this.userList = userList;
    }

    public List<User> getUser() {
        return user;
    }

    public void setUser(List<User> user) {
        this.user = user;
    }

    public String getUserOne() {
        return userOne;
    }

    public void setUserOne(String userOne) {
        this.userOne = userOne;
    }

    public String getUserTwo() {
        return userTwo;
    }

    public void setUserTwo(String userTwo) {
        this.userTwo = userTwo;
    }

    public String getUserOneName() {
        return userOneName;
    }

    public void setUserOneName(String userOneName) {
        this.userOneName = userOneName;
    }

    public String getUserTwoName() {
        return userTwoName;
    }

    public void setUserTwoName(String userTwoName) {
        this.userTwoName = userTwoName;
    }

    public String getUserOneCount() {
        return userOneCount;
    }

    public void setUserOneCount(String userOneCount) {
        this.userOneCount = userOneCount;
    }

    public String getUserTwoCount() {
        return userTwoCount;
    }

    public void setUserTwoCount(String userTwoCount) {
        this.userTwoCount = userTwoCount;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getLastContent() {
        return lastContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }
}
