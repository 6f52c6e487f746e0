/*
 * A mutable bean that ChatRecordDao reads and writes column by column, in the order dbid, id,
 * content, jsrid, jsrmc, groupid, systime, readflag, fsrid. dbid stays null until the row is
 * inserted, when the DAO sets it to the new row id. id is a separate text field, kept apart from
 * that local key.
 */
package com.elroren.excutecase.entity;

/**
 * 一条聊天消息: 本地表 CHAT_RECORD 的行 (dbid 为自增主键, 由 ChatRecordDao 读写), 也是发给服务端和服务端返回的消息.
 */
public class ChatRecord {

    /**
     * dbid is a boxed Long so that null can mean "not yet stored"; ChatRecordDao.hasKey tests
     * exactly this. A row read back always carries its _id here.
     */
    private Long dbid;
    private String id;
    private String content;
    private String jsrid;
    private String jsrmc;
    private String groupid;
    private String systime;
    /**
     * readflag is text, not boolean, both in memory and in the READFLAG column.
     */
    private String readflag;
    private String fsrid;

    public Long getDbid() {
        return dbid;
    }

    public void setDbid(Long dbid) {
        this.dbid = dbid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getJsrid() {
        return jsrid;
    }

    public void setJsrid(String jsrid) {
        this.jsrid = jsrid;
    }

    public String getJsrmc() {
        return jsrmc;
    }

    public void setJsrmc(String jsrmc) {
        this.jsrmc = jsrmc;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getSystime() {
        return systime;
    }

    public void setSystime(String systime) {
        this.systime = systime;
    }

    public String getReadflag() {
        return readflag;
    }

    public void setReadflag(String readflag) {
        this.readflag = readflag;
    }

    public String getFsrid() {
        return fsrid;
    }

    public void setFsrid(String fsrid) {
        this.fsrid = fsrid;
    }
}
