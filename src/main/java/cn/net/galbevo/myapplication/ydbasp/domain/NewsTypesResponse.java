/*
 * Wraps a list of NewsType entries under the field name fylist, the same name CourtResponse uses
 * for its Court list.
 */
package cn.net.galbevo.myapplication.ydbasp.domain;

import java.util.List;

public class NewsTypesResponse {

    private List<NewsType> fylist;

    public List<NewsType> getFylist() {
        return fylist;
    }

    public void setFylist(List<NewsType> fylist) {
        this.fylist = fylist;
    }
}
