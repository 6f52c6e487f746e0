/*
 * Shrinks an activity's content view to the visible window area while the soft keyboard covers
 * part of it, and restores full height when it goes away. getInstance makes a new listener on
 * every call. init must run after setContentView: it hooks the first child of android.R.id.content
 * and does nothing if there is none. On each layout pass the callback compares the visible frame
 * height with the root view height and writes the result into the child's FrameLayout params.
 */
package com.galbevo.net.cn.mylibrary.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 文件名 KeyBoardListener.java
 *
 * 功能说明: 软键盘弹出时把页面内容高度缩到可见区域, 使输入框(网页)不被键盘挡住
 */
public class KeyBoardListener {

	private final Activity activity;
	private View mChildOfContent;
	/**
	 * Visible height seen at the last resize. It starts at 0, so the first positive height is
	 * handled when params exist.
	 */
	private int usableHeightPrevious;
	private FrameLayout.LayoutParams frameLayoutParams;

	private KeyBoardListener(Activity activity) {
		this.activity = activity;
	}

	public static KeyBoardListener getInstance(Activity activity) {
		return new KeyBoardListener(activity);
	}

	public void init() {
		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
		if (content == null || content.getChildCount() == 0) {
			return;
		}
		mChildOfContent = content.getChildAt(0);
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
		ViewGroup.LayoutParams lp = mChildOfContent.getLayoutParams();
		// Only FrameLayout params are kept. Otherwise frameLayoutParams stays null and every
		// callback returns early.
		if (lp instanceof FrameLayout.LayoutParams) {
			frameLayoutParams = (FrameLayout.LayoutParams) lp;
		}
	}

	private void possiblyResizeChildOfContent() {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		int usableHeightNow = r.bottom - r.top;
		// Skipping an unchanged height stops the requestLayout below from triggering itself again
		// on every pass.
		if (frameLayoutParams == null || usableHeightNow == usableHeightPrevious || usableHeightNow <= 0) {
			return;
		}
		int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
		int heightDifference = usableHeightSansKeyboard - usableHeightNow;
		// The keyboard counts as shown when more than a quarter of the root height is hidden. For
		// example, root 2000 and visible 1200 give a difference of 800, which is more than 500, so
		// the child height becomes 1200.
		if (heightDifference > usableHeightSansKeyboard / 4) {
			// 键盘弹出
			frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
		} else {
			// Small differences, such as a status bar, restore MATCH_PARENT.
			frameLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
		}
		mChildOfContent.requestLayout();
		usableHeightPrevious = usableHeightNow;
	}
}
