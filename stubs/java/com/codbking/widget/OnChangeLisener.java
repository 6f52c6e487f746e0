// Stand-in for OnChangeLisener of the PickTime library (com.codbking.widget): told each date that
// the wheels of a DatePickDialog show while the user turns them.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {

    void onChanged(Date date);
}
