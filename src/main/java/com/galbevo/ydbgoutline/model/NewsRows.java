package com.galbevo.ydbgoutline.model;

public class NewsRows {
    private String imageurl;

    public String getImageurl() {
        return imageurl;
    }
}
