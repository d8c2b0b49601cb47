// Stand-in for AnyThink's RegionHost (the AnyThink SDK is not served): no region is known, so the general API host serves.
package com.anythink.core.common.endpoint;

public final class RegionHost {
    private static final RegionHost INSTANCE = new RegionHost();

    private RegionHost() {
    }

    public static RegionHost getInstance() {
        return INSTANCE;
    }

    public static String getRegionApiHost() {
        return HostConfig.getApiHost();
    }
}
