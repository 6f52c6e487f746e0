package com.lanvilio.sdk.base;

/**
 * Result of the SDK authorisation; IAuthService.getAuthResult() has none to give.
 */
public class AuthResult {
}
