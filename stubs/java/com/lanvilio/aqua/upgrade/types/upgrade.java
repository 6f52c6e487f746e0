// Stand-in for the native aqua engine's upgrade module (libaqua and the vendor's upgrade server are
// not rebuilt here): no newer version than the SDK's own is ever offered.
package com.lanvilio.aqua.upgrade.types;

import com.lanvilio.aqua.common.types.Result;
import com.lanvilio.aqua.upgrade.delegates.UpgradeObserver;
import com.lanvilio.ylservice.model.BizCodeModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class upgrade {
    private static final String CURRENT_VERSION = "4.1.0";
    private static final List<UpgradeObserver> sObservers = new CopyOnWriteArrayList<>();
    private static UpgradeMode sMode = UpgradeMode.Manual;
    private static boolean sEnabled;

    public static Result upgrade_addObserver(UpgradeObserver observer) {
        sObservers.add(observer);
        return ok();
    }

    public static Result upgrade_delObserver(UpgradeObserver observer) {
        sObservers.remove(observer);
        return ok();
    }

    public static Result upgrade_setMode(UpgradeMode mode) {
        sMode = mode;
        return ok();
    }

    public static PackageInfoResponse upgrade_getCurrentLatestVersion() {
        return new PackageInfoResponse(BizCodeModel.SUCCESS, sMode + (sEnabled ? " enabled" : " disabled"), CURRENT_VERSION);
    }

    public static Result upgrade_enableUpgrade(boolean enable) {
        sEnabled = enable;
        return ok();
    }

    private static Result ok() {
        return new Result(BizCodeModel.SUCCESS, "");
    }
}
