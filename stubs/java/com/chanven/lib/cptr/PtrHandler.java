// Stand-in for the PtrHandler interface of the CommonPullToRefresh library (com.chanven.lib.cptr),
// written from the app's callers: a pull-to-refresh layout asks it whether a pull may start and
// tells it when a refresh begins.
package com.chanven.lib.cptr;

import android.view.View;

public interface PtrHandler {

    boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

    void onRefreshBegin(PtrFrameLayout frame);
}
