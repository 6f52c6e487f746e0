/*
 * Authentication kinds; the only value is AUTH_TYPE_CLOUD_PASSWORD.
 */
package com.lanvilio.sdk.base.account;

public enum AuthType {
    AUTH_TYPE_CLOUD_PASSWORD
}
