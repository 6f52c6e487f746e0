// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.upgrade.types;

public enum UpgradeMode {
    Auto, Manual
}
