// Stand-in for the meeting engine's bean YtmsBannerInfoModel (the native engine is not rebuilt here): no fields are read.
package com.lanvilio.ylservice.ytms.bean;

public class YtmsBannerInfoModel {
}
