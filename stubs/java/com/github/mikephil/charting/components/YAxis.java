// Stand-in for YAxis of MPAndroidChart (com.github.mikephil.charting, 3.0 API): a vertical axis,
// with the room (percent of the range) left above the highest value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private float spaceTop = 10f;

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }
}
