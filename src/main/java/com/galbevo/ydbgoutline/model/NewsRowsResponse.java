package com.galbevo.ydbgoutline.model;

import java.util.List;

public class NewsRowsResponse {
    private List<NewsRows> rows;

    public List getRows() {
        return rows;
    }
}
