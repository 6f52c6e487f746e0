// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.commoninfo.callbacks;

import com.lanvilio.aqua.common.types.Result;

/**
 * What every common-info query answers: the result of the query.
 */
public class CommonInfoCallback {
    private boolean mOwnedByNative;

    public void swigReleaseOwnership() {
        mOwnedByNative = true;
    }

    public boolean isOwnedByNative() {
        return mOwnedByNative;
    }

    public void OnResult(Result result) {
    }
}
