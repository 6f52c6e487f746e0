/*
 * Checks two engine modules. The common-info feature query answers with business code 900200 once
 * the SDK has been started behind the licence, and the upgrade module returns 900200 for setMode
 * along with version "4.1.0" without any setup. Robolectric instruments both module packages
 * through @Config.
 */
package com.lanvilio.aqua;

import static org.junit.Assert.assertEquals;

import com.lanvilio.MeetingFixture;
import com.lanvilio.aqua.common.types.Result;
import com.lanvilio.aqua.commoninfo.CommonInfo;
import com.lanvilio.aqua.commoninfo.callbacks.CommonInfoServiceFeatureCallback;
import com.lanvilio.aqua.upgrade.Upgrade;
import com.lanvilio.aqua.upgrade.types.UpgradeMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The engine's common-info and upgrade modules answer through the engine (its library load is the host's). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.lanvilio.aqua.commoninfo", "com.lanvilio.aqua.upgrade"})
public class EngineModulesTest {

    // Runs after both tests, including the upgrade test, which never initialised anything.
    @After
    public void tearDown() {
        MeetingFixture.tearDown();
    }

    @Test
    public void commonInfoAnswersOnceTheSdkIsAuthorised() {
        // The feature query is made only after initialisation, and its callback result is read
        // after the main looper is idled.
        MeetingFixture.initBehindLicence();
        final int[] code = {0};
        CommonInfo.queryServiceFeature(new CommonInfoServiceFeatureCallback() {
            @Override
            public void OnResult(Result result) {
                code[0] = result.getBizCode();
            }
        });
        MeetingFixture.idle();
        assertEquals(900200, code[0]);
    }

    @Test
    public void upgradeOffersTheSdksOwnVersion() {
        // No initBehindLicence here: the upgrade calls are expected to succeed without the SDK
        // being started.
        assertEquals(900200, Upgrade.setMode(UpgradeMode.Auto).getBizCode());
        assertEquals("4.1.0", Upgrade.getCurrentLatestVersion().getData());
    }
}
