/*
 * Static front end for upgrade control: each method passes its argument straight to the matching
 * static method of upgrade and returns that result as is.
 */
package com.lanvilio.aqua.upgrade;

import com.lanvilio.aqua.common.types.Result;
import com.lanvilio.aqua.upgrade.delegates.UpgradeObserver;
import com.lanvilio.aqua.upgrade.types.PackageInfoResponse;
import com.lanvilio.aqua.upgrade.types.UpgradeMode;
import com.lanvilio.aqua.upgrade.types.upgrade;

public class Upgrade {

  static {
    // Runs once at class initialization, so the aqua library is loaded before any delegating call;
    // if it cannot be loaded, UnsatisfiedLinkError is thrown and the class fails to initialize.
    System.loadLibrary("aqua");
  }

  public static Result addObserver(UpgradeObserver observer) {
    return upgrade.upgrade_addObserver(observer);
  }

  public static Result delObserver(UpgradeObserver observer) {
    return upgrade.upgrade_delObserver(observer);
  }

  public static Result setMode(UpgradeMode mode) {
    return upgrade.upgrade_setMode(mode);
  }

  public static PackageInfoResponse getCurrentLatestVersion() {
    return upgrade.upgrade_getCurrentLatestVersion();
  }

  public static Result enableUpgrade(boolean enable) {
    return upgrade.upgrade_enableUpgrade(enable);
  }
}
