/*
 * Holds one banner message as a plain data holder: an id, a display type, duration strings, and
 * lists of YtmsBannerInfoModel entries under enUs and zhCn. Values are set only through the
 * constructor. The getters return the stored lists themselves, so a caller that adds to them
 * changes this object.
 */
package com.lanvilio.ylservice.ytms.bean;

import java.util.ArrayList;

public class YtmsBannerMessageModel {

    private String messageId;

    private String displayType;

    /**
     * These start as empty lists, so an instance built without arguments never returns null from
     * its getters. The full constructor replaces them with whatever it is given, null included.
     */
    private ArrayList<String> duration = new ArrayList<>();
    private ArrayList<YtmsBannerInfoModel> enUs = new ArrayList<>();
    private ArrayList<YtmsBannerInfoModel> zhCn = new ArrayList<>();

    public YtmsBannerMessageModel() {
    }

    public YtmsBannerMessageModel(String messageId, String displayType, ArrayList<String> duration, ArrayList<YtmsBannerInfoModel> enUs, ArrayList<YtmsBannerInfoModel> zhCn) {
        this.messageId = messageId;
        this.displayType = displayType;
        this.duration = duration;
        this.enUs = enUs;
        this.zhCn = zhCn;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getDisplayType() {
        return displayType;
    }

    public ArrayList<String> getDuration() {
        return duration;
    }

    public ArrayList<YtmsBannerInfoModel> getEnUs() {
        return enUs;
    }

    public ArrayList<YtmsBannerInfoModel> getZhCn() {
        return zhCn;
    }

    @Override
    public String toString() {
        return "YtmsBannerMessageList{" +
                "messageId=" + messageId +
                ",displayType=" + displayType +
                ",duration=" + duration +
                ",enUs=" + enUs +
                ",zhCn=" + zhCn +
                '}';
    }
}
