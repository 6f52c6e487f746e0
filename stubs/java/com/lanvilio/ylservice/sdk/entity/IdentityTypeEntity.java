// Stand-in for the meeting engine's app-id identity kinds (the native engine is not rebuilt here).
package com.lanvilio.ylservice.sdk.entity;

public enum IdentityTypeEntity {
    Unknown, Phone, Email
}
