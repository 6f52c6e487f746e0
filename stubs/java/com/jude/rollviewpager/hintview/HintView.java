// Stand-in for the hint view type of the RollViewPager library (com.jude.rollviewpager): shows
// how many pages a RollPagerView has and which one is current.
package com.jude.rollviewpager.hintview;

public interface HintView {

    void initView(int length, int current);

    void setCurrent(int current);
}
