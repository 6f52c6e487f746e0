// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.upgrade.delegates;

/**
 * Told when the upgrade server offers a new version.
 */
public class UpgradeObserver {
    public void onNewVersion(String version) {
    }
}
