// Stand-in for Amazon APS's Aps entry class (the APS SDK is not served): the SDK never initialises here.
package com.amazon.aps.ads;

import com.amazon.aps.ads.listeners.ApsInitializationListener;
import com.amazon.aps.shared.util.ApsResult;
import com.amazon.device.ads.AdRegistration;

public final class Aps {
    private Aps() {
    }

    /** Shrunk step that ends initialisation; the stand-in has none to finish. */
    public static void a(ApsInitializationListener listener, ApsResult result, AdRegistration registration) {
    }
}
