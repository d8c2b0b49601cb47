// Stand-in for Amazon APS's APSNetworkManager (the APS SDK is not served): the SDK sends nothing here.
package com.amazon.aps.shared.util;

public abstract class APSNetworkManager {
    /** Shrunk posted send of an SDK event; the stand-in sends none. */
    public static void a(APSNetworkManager manager, String first, String second, String third) {
    }
}
