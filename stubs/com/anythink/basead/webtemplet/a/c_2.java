// Stand-in for a shrunk web-template bridge of AnyThink's SDK (not served): no template page runs here.
package com.anythink.basead.webtemplet.a;

public abstract class c_2 {
    /** Shrunk posted call into the template page; there is none. */
    public static void c(c_2 bridge, Object value, String method, String callbackId) {
    }
}
