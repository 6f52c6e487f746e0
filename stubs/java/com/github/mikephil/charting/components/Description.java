// Stand-in for Description of MPAndroidChart (com.github.mikephil.charting, 3.0 API): the chart's
// description label, which the app only switches off.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
