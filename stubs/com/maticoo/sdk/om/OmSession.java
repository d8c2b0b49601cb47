// Stand-in for the open-measurement session of the Maticoo SDK (the Maticoo SDK is not served here and never starts).
package com.maticoo.sdk.om;

public abstract class OmSession {
    /** Shrunk posted steps of a session; none is ever started here. */
    public static void a(OmSession session) {
    }

    public static void c(OmSession session, OmFriendlyViewBean view) {
    }
}
