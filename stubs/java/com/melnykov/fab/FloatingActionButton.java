// Stand-in for FloatingActionButton of the FloatingActionButton library (com.melnykov.fab),
// written from the app's callers: a round image button that, attached to a list, slides out of
// sight while the list scrolls down and comes back when it scrolls up.
package com.melnykov.fab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(Color.rgb(23, 92, 167));
        setBackground(circle);
    }

    public void attachToListView(AbsListView listView) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int lastFirst;
            private int lastTop;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {
                View top = view.getChildAt(0);
                int topY = top == null ? 0 : top.getTop();
                if (first > lastFirst || (first == lastFirst && topY < lastTop)) {
                    hide();
                } else if (first < lastFirst || topY > lastTop) {
                    show();
                }
                lastFirst = first;
                lastTop = topY;
            }
        });
    }

    private void show() {
        animate().translationY(0);
    }

    private void hide() {
        View parent = (View) getParent();
        animate().translationY(parent == null ? getHeight() * 2 : parent.getHeight() - getTop());
    }
}
