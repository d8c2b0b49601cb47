// Stand-in for AnyThink's shrunk SDK state holder (the AnyThink SDK is not served): the SDK is never initialised here.
package com.anythink.core.common.d;

public final class t_2 {
    private static final t_2 INSTANCE = new t_2();

    public static t_2 b() {
        return INSTANCE;
    }

    /** The app id the SDK was started with; it is never started here. */
    public String p() {
        return "";
    }

    /** Whether SDK logging is on. */
    public boolean r() {
        return false;
    }
}
