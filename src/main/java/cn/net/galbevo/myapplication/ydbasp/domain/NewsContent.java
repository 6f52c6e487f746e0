package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * Title and HTML content of one news item.
 */
public class NewsContent {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
