// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.commoninfo.callbacks;

public class CommonInfoPersonalConferenceConfigCallback extends CommonInfoCallback {
}
