package com.lanvilio.call.bar;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.call.model.CallStyle;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Which bars each kind of call screen is made of, in the order they are laid on top of each other.
 */
public class BarFactory {
    private static final Map<CallStyle, Class[]> sBars = new EnumMap<>(CallStyle.class);

    public static synchronized void addBarByCallStyle(CallStyle callStyle, Class[] bars) {
        sBars.put(callStyle, bars);
    }

    /** New instances of the bars of a call style. */
    public static synchronized List<AbsBar> createBars(CallStyle callStyle) {
        List<AbsBar> bars = new ArrayList<>();
        Class[] classes = sBars.get(callStyle);
        if (classes == null) {
            return bars;
        }
        for (Class cls : classes) {
            try {
                bars.add((AbsBar) cls.newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                YLog.e("BarFactory", "cannot create " + cls, e);
            }
        }
        return bars;
    }
}
