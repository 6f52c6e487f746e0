/*
 * Gson maps the reply's rows array into this field. getRows returns null if that key is missing.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

/**
 * Headlines under rows.
 */
public class NewsRowsResponse {

    private List<NewsRows> rows;

    public List<NewsRows> getRows() {
        return rows;
    }
}
