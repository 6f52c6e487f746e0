/*
 * Adds a list of top messages to the call screen's content view, placed below the top bar, and
 * keeps it ordered by each message's sort category. init inflates the container, wires a
 * MessageAdapter that reports item button clicks back to the subclass through onItemBtnClick, and
 * builds the comparator. alertTopMsg and removeTopMsg then edit mTopData, re-sort it and hand the
 * whole list to the adapter. init must run before these message methods, since they use the
 * adapter and comparator it creates.
 */
package com.lanvilio.call.bar.vc;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.call.bar.AbsBar;
import com.lanvilio.call.model.MessageModel;
import com.lanvilio.call.pop.MessageAdapter;
import com.lanvilio.call.state.AbsTalkingState;
import com.lanvilio.call.state.UIProvider;
import com.lanvilio.module.common.utils.ArrayListUtils;
import com.lanvilio.yltalk.R;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Top message area: messages are shown below the top bar, ordered by their priority.
 */
public abstract class AbsMessagePromt extends AbsBar implements MessageAdapter.OnItemClick {
    protected ViewGroup mRootView;
    /**
     * Copy-on-write, so entries can be removed inside the for-each loops below; each iterator
     * walks a snapshot of the list.
     */
    protected List<MessageModel> mTopData = new CopyOnWriteArrayList<>();
    protected View mTopContainer;
    protected ListView mTopListView;
    protected MessageAdapter mTopMessageAdapter;
    private Comparator<MessageModel> mComparator;
    protected Handler mMainHandler;


    @Override
    public void init(UIProvider uiProvider, AbsTalkingState talkingState, Bundle savedInstanceState) {
        super.init(uiProvider, talkingState, savedInstanceState);
        mRootView = uiProvider.getContentView();
        // Inflated with mRootView as parent but not attached, so the container gets layout params
        // from the root, which addTopContainerRule later casts to RelativeLayout.LayoutParams.
        mTopContainer = LayoutInflater.from(mUIProvider.getActivity()).inflate(R.layout.tk_top_message, mRootView, false);
        mRootView.addView(mTopContainer);
        mTopListView = mTopContainer.findViewById(R.id.listView);
        mTopMessageAdapter = new MessageAdapter(mUIProvider.getActivity());
        mTopMessageAdapter.setOnItemClick(this);
        mTopListView.setAdapter(mTopMessageAdapter);
        mUIProvider.getVideoLayer().addClickableView(mTopContainer);

        // Bound to the looper of the thread that calls init.
        mMainHandler = new Handler();
        addTopContainerRule();
        mComparator = new Comparator<MessageModel>() {
            @Override
            public int compare(MessageModel o1, MessageModel o2) {
                // Returns -1 when either message or its sort value is null; otherwise orders by
                // ascending ordinal, e.g. ordinals 2 and 0 give 2, so o1 sorts after o2.
                if ((o1 == null) || (o2 == null) ||
                        (o1.getMsgSort() == null) || (o2.getMsgSort() == null)) {
                    return -1;
                }
                return o1.getMsgSort().ordinal() - o2.getMsgSort().ordinal();
            }
        };
    }

    @Override
    public void destroy() {
        if (mRootView != null) {
            mRootView.removeView(mTopContainer);
        }
    }

    /**
     * notice show.
     */
    public void alertToastMsg(String msg) {
        ToastUtil.toast(AppWrapper.getApp(), msg);
    }

    /**.
     * top status bar
     */
    public void alertTopMsg(MessageModel msg) {
        for (MessageModel model : mTopData) {
            // Any existing message with the same tag is dropped so each tag appears once; the test
            // uses ==, comparing the tag values by identity.
            if (model.getTag() == msg.getTag()) {
                mTopData.remove(model);
            }
        }
        mTopData.add(msg);
        // Re-sorting after every add keeps the adapter's list in sort order.
        ArrayListUtils.sort(mTopData, mComparator);

        mTopMessageAdapter.setData(mTopData);

    }

    public void removeTopMsg(MessageModel.TAG tag) {
        MessageModel removeMsg = null;

        // If several entries share the tag, only the last one found is removed.
        for (MessageModel model : mTopData) {
            if (model.getTag().equals(tag)) {
                removeMsg = model;
            }
        }
        if (removeMsg != null) {
            mTopData.remove(removeMsg);
            ArrayListUtils.sort(mTopData, mComparator);
            mTopMessageAdapter.setData(mTopData);
        }
    }

    @Override
    public abstract void onItemBtnClick(MessageModel model, boolean isOk);


    private void addTopContainerRule() {
        RelativeLayout.LayoutParams topParam = (RelativeLayout.LayoutParams) mTopContainer.getLayoutParams();
        if (null == topParam) {
            return;
        }
        topParam.addRule(RelativeLayout.BELOW, R.id.top_bar);
        // Lets the container fall back to the parent as anchor when top_bar is absent or GONE;
        // with null params the rule is skipped and the view keeps its inflated position.
        topParam.alignWithParent = true;
        mTopContainer.setLayoutParams(topParam);
    }
}
