// Stand-in for OnSureLisener of the PickTime library (com.codbking.widget): gets the date picked
// in a DatePickDialog when its confirm button is pressed.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {

    void onSure(Date date);
}
