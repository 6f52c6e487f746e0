// Stand-in for PtrDefaultHandler of the CommonPullToRefresh library (com.chanven.lib.cptr): a
// handler that lets a pull start when the content is scrolled to its top; callers give onRefreshBegin.
package com.chanven.lib.cptr;

import android.view.View;

public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return content == null || !content.canScrollVertically(-1);
    }
}
