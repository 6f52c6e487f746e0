/*
 * Mutable bean for one saved chat session, holding two users, their names, the last time and the
 * last content. It can be built in one call with the seven-argument constructor, or built empty
 * and filled through the setters.
 */
package com.elroren.excutecase.entity;

/**
 * 本地保存的聊天会话 (表 TXL_GROUP, 由 TxlGroupDao 读写).
 */
public class TxlGroup {

    private String id;
    private String userOne;
    private String userTwo;
    private String lastTime;
    private String userOneName;
    private String userTwoName;
    private String lastContent;

    /**
     * All seven arguments are Strings taken by position, so swapped arguments still compile. Keep
     * the order id, userOne, userTwo, lastTime, userOneName, userTwoName, lastContent, with
     * lastTime before the two names.
     */
    public TxlGroup(String id, String userOne, String userTwo, String lastTime, String userOneName,
                    String userTwoName, String lastContent) {
        this.id = id;
        this.userOne = userOne;
        this.userTwo = userTwo;
        this.lastTime = lastTime;
        this.userOneName = userOneName;
        this.userTwoName = userTwoName;
        this.lastContent = lastContent;
    }

    /**
     * The no-argument form leaves every field null, for code that fills the row through setters.
     */
    public TxlGroup() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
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

    public String getLastContent() {
        return lastContent;
    }

    public void setLastContent(String lastContent) {
        this.lastContent = lastContent;
    }
}
