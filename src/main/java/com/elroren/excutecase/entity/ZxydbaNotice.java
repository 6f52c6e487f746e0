package com.elroren.excutecase.entity;

public class ZxydbaNotice {
    private String id;

    private String title;

    private String isall;

    private String recipientcode;

    private String sendpeoplecode;

    private String sendpeoplename;

    private String content;

    private String invalidtime;

    private String releasetime;

    private Integer setTop;

    private String systime;

    public String getInvalidtime() {
        return invalidtime;
    }

    public void setInvalidtime(String invalidtime) {
        this.invalidtime = invalidtime;
    }

    public String getReleasetime() {
        return releasetime;
    }

    public void setReleasetime(String releasetime) {
        this.releasetime = releasetime;
    }

    public Integer getSetTop() {
        return setTop;
    }

    public void setSetTop(Integer setTop) {
        this.setTop = setTop;
    }

    public String getSystime() {
        return systime;
    }

    public void setSystime(String systime) {
        this.systime = systime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title == null ? null : title.trim();
    }

    public String getIsall() {
        return isall;
    }

    public void setIsall(String isall) {
        this.isall = isall == null ? null : isall.trim();
    }

    public String getRecipientcode() {
        return recipientcode;
    }

    public void setRecipientcode(String recipientcode) {
        this.recipientcode = recipientcode == null ? null : recipientcode.trim();
    }

    public String getSendpeoplecode() {
        return sendpeoplecode;
    }

    public void setSendpeoplecode(String sendpeoplecode) {
        this.sendpeoplecode = sendpeoplecode == null ? null : sendpeoplecode.trim();
    }

    public String getSendpeoplename() {
        return sendpeoplename;
    }

    public void setSendpeoplename(String sendpeoplename) {
        this.sendpeoplename = sendpeoplename == null ? null : sendpeoplename.trim();
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content == null ? null : content.trim();
    }
}
