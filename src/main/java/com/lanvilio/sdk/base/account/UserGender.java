/*
 * Gender values, with Secrecy offered alongside MAN and WOMAN.
 */
package com.lanvilio.sdk.base.account;

public enum UserGender {
    Secrecy, MAN, WOMAN
}
