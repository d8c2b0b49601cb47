// Stand-in for AnyThink's ATSDK (the AnyThink SDK is not served): this build is not the China SDK.
package com.anythink.core.api;

public final class ATSDK {
    private ATSDK() {
    }

    public static boolean isCnSDK() {
        return false;
    }
}
