// Stand-in for ComponentBase of MPAndroidChart (com.github.mikephil.charting, 3.0 API): what every
// part of a chart has, whether it is drawn and the typeface of its text.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {

    boolean enabled = true;
    Typeface typeface;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
