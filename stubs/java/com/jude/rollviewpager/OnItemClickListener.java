// Stand-in for OnItemClickListener of the RollViewPager library (com.jude.rollviewpager):
// told which page of a RollPagerView was tapped.
package com.jude.rollviewpager;

public interface OnItemClickListener {

    void onItemClick(int position);
}
