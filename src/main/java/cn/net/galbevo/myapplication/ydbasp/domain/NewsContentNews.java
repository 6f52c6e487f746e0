package cn.net.galbevo.myapplication.ydbasp.domain;

/**
 * The getNews reply: the news item under news.
 */
public class NewsContentNews {

    private NewsContent news;

    public NewsContent getNews() {
        return news;
    }
}
