/*
 * Groups text messages and banner messages into one container of two lists, each starting empty.
 * Unlike the message classes it has setters, so either list can be swapped after construction. The
 * constructor and setters keep the given list references as they are, without copying.
 */
package com.lanvilio.ylservice.ytms.bean;

import java.util.ArrayList;

public class YtmsStaticMessageModel {
    /**
     * Passing null to the constructor or a setter replaces the empty default, and the matching
     * getter then returns null.
     */
    private ArrayList<YtmsTextMessageModel> textMessageList = new ArrayList<>();
    private ArrayList<YtmsBannerMessageModel> bannerMessageList = new ArrayList<>();

    public YtmsStaticMessageModel() {
    }

    public YtmsStaticMessageModel(ArrayList<YtmsTextMessageModel> textMessageList, ArrayList<YtmsBannerMessageModel> bannerMessageList) {
        this.textMessageList = textMessageList;
        this.bannerMessageList = bannerMessageList;
    }

    public ArrayList<YtmsTextMessageModel> getTextMessageList() {
        return textMessageList;
    }

    public ArrayList<YtmsBannerMessageModel> getBannerMessageList() {
        return bannerMessageList;
    }

    public void setTextMessageList(ArrayList<YtmsTextMessageModel> textMessageList) {
        this.textMessageList = textMessageList;
    }

    public void setBannerMessageList(ArrayList<YtmsBannerMessageModel> bannerMessageList) {
        this.bannerMessageList = bannerMessageList;
    }

    @Override
    public String toString() {
        return "YtmsStaticMessageList{" +
                "textMessageList=" + textMessageList +
                ",bannerMessageList=" + bannerMessageList +
                '}';    }
}
