// Stand-in for AnyThink's shrunk settings store (the AnyThink SDK is not served): holds settings per app id.
package com.anythink.core.d;

import java.util.HashMap;
import java.util.Map;

public final class c_2 {
    private final Map<String, a_2> settings = new HashMap<>();

    /** The settings of the app id, or null when none were fetched. */
    public a_2 b(String appId) {
        return settings.get(appId);
    }
}
