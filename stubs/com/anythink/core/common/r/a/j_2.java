// Stand-in for a shrunk AnyThink SDK object (the AnyThink SDK is not served): never created here.
package com.anythink.core.common.r.a;

public abstract class j_2 {
    /** Shrunk posted step of the SDK; there is nothing to act on. */
    public static void r(j_2 owner) {
    }
}
