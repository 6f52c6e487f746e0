package com.lanvilio.call.step;

import com.lanvilio.base.debug.YLog;

/**
 * One step of the way into a call; each step hands over to the next through the controller.
 */
public abstract class AbsStep {
    protected CallUiController mController;

    Void execute(Object data) {
        YLog.i("CallUiController", "execute " + this);
        return null;
    }
}
