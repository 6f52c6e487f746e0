/*
 * Holds one text message: an id, a display type, duration strings, and one YtmsTextInfoModel each
 * under enUs and zhCn. It mirrors YtmsBannerMessageModel, except that enUs and zhCn are single
 * objects rather than lists. Fields are set only by the constructor, and the getters return the
 * stored objects, so edits made through them change this message.
 */
package com.lanvilio.ylservice.ytms.bean;

import java.util.ArrayList;

public class YtmsTextMessageModel {

    private String messageId;

    private String displayType;

    private ArrayList<String> duration = new ArrayList<>();
    /**
     * The no-argument constructor keeps these fresh default instances, so its getters never return
     * null.
     */
    private YtmsTextInfoModel enUs = new YtmsTextInfoModel();
    private YtmsTextInfoModel zhCn = new YtmsTextInfoModel();

    public YtmsTextMessageModel() {
    }

    public YtmsTextMessageModel(String messageId, String displayType, ArrayList<String> duration, YtmsTextInfoModel enUs, YtmsTextInfoModel zhCn) {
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

    public YtmsTextInfoModel getEnUs() {
        return enUs;
    }

    public YtmsTextInfoModel getZhCn() {
        return zhCn;
    }

    @Override
    public String toString() {
        return "YtmsTextMessageList{" +
                "messageId=" + messageId +
                ",displayType=" + displayType +
                ",duration=" + duration +
                ",enUs=" + enUs +
                ",zhCn=" + zhCn +
                '}';
    }
}
