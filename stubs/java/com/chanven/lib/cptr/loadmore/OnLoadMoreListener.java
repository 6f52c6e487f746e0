// Stand-in for OnLoadMoreListener of the CommonPullToRefresh library (com.chanven.lib.cptr):
// called when the list reaches its end and the next page is wanted.
package com.chanven.lib.cptr.loadmore;

public interface OnLoadMoreListener {

    void loadMore();
}
