package com.lanvilio.ylservice.account;

import com.lanvilio.aqua.sdkauth.types.AuthState;

/**
 * Test-only: puts the engine stand-in into the state a granted licence would leave it in, so tests
 * can begin behind the SDK authorisation (which the stand-in, like the vendor's licence server,
 * always refuses). Nothing outside the tests can reach this.
 */
public final class Licence {
    private Licence() {
    }

    public static void grant() {
        AccountService.sAuthState = AuthState.Authorized;
    }

    public static void revoke() {
        AccountService.sAuthState = AuthState.Unauthorized;
    }
}
