/*
 * Gson fills one headline of NewsRowsResponse by field name. There are no setters, so keys the
 * reply omits leave their fields null.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * One headline: id, picture path, title and date.
 */
public class NewsRows {

    private String id;
    private String imageurl;
    private String title;
    private String pubdate;

    public String getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getTitle() {
        return title;
    }

    public String getPubdate() {
        return pubdate;
    }
}
