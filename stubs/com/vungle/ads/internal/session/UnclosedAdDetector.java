// Stand-in for Vungle's UnclosedAdDetector (the Vungle SDK is not served): no ad is ever left open here.
package com.vungle.ads.internal.session;

public abstract class UnclosedAdDetector {
    /** Shrunk posted step that reports unclosed ads; there are none. */
    public static void c(UnclosedAdDetector detector) {
    }
}
