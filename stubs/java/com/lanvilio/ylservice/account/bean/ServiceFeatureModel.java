// Stand-in for the meeting engine's service features (the native engine is not rebuilt here).
package com.lanvilio.ylservice.account.bean;

public class ServiceFeatureModel {
    private final TenantMode tenantMode;

    public ServiceFeatureModel(TenantMode tenantMode) {
        this.tenantMode = tenantMode;
    }

    public TenantMode getTenantMode() {
        return tenantMode;
    }

    public enum TenantMode {
        Single, Multi, Invalid
    }
}
