// Stand-in for the meeting engine's app-id login parameters (the native engine is not rebuilt here).
package com.lanvilio.ylservice.sdk.entity;

public class AppIdLoginParamsEntity {
    private String identity;
    private IdentityTypeEntity identityType = IdentityTypeEntity.Unknown;
    private String name;

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public IdentityTypeEntity getIdentityType() {
        return identityType;
    }

    public void setIdentityType(IdentityTypeEntity identityType) {
        this.identityType = identityType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
