// Stand-in for the Facebook SDK's app-event store under its shrunk name (Facebook SDK not served): a(key, events) would persist events for a later upload; there is no upload here.
package com.facebook.appevents;

public final class k_2 {
    public static void a(a_2 key, v_2 events) {
    }
}
