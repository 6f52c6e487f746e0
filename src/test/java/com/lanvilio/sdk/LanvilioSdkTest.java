/*
 * Checks SDK start-up results under a revoked and a granted licence, and the early failure for an
 * empty app id; tearDown resets the fixture after each test.
 */
package com.lanvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvilio.MeetingFixture;
import com.lanvilio.sdk.api.LanvilioSdk;
import com.lanvilio.sdk.base.SdkInitListener;
import com.lanvilio.ylservice.account.Licence;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starting the SDK, and its authorisation. */
@RunWith(RobolectricTestRunner.class)
public class LanvilioSdkTest {

    @After
    public void tearDown() {
        MeetingFixture.tearDown();
    }

    @Test
    public void theEngineRefusesTheAppsAuthorisation() {
        Licence.revoke();
        // Even when authorisation is refused, init returns "1" and the SDK still reports itself
        // initialised.
        assertEquals("1", MeetingFixture.init());
        assertTrue(LanvilioSdk.isInit());
    }

    @Test
    public void behindTheLicenceInitSucceeds() {
        Licence.grant();
        assertEquals("success", MeetingFixture.init());
        assertTrue(LanvilioSdk.getMeetingService().getMeetingUIController() != null);
    }

    @Test
    public void anEmptyAppIdFailsAtOnce() {
        // The code is held in an array so the anonymous listener can write to it. Starting at -1
        // shows whether a callback ran, and onSuccess would set 1.
        final int[] code = {-1};
        boolean started = LanvilioSdk.initSdk(MeetingFixture.app(), "secret", "", new SdkInitListener() {
            @Override
            public void onSuccess() {
                code[0] = 1;
            }

            @Override
            public void onFailure(int errCode) {
                code[0] = errCode;
            }
        });
        assertFalse(started);
        // A code of 0 means onFailure ran with errCode 0 before initSdk returned.
        assertEquals(0, code[0]);
    }
}
