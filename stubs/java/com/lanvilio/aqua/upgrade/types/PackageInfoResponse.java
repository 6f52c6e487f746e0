// Stand-in for a SWIG type of the native aqua engine (libaqua is not rebuilt here).
package com.lanvilio.aqua.upgrade.types;

import com.lanvilio.aqua.common.types.Response;

/**
 * The newest version the upgrade server offers.
 */
public class PackageInfoResponse extends Response<String> {
    public PackageInfoResponse(int bizCode, String message, String version) {
        super(bizCode, message, version);
    }
}
