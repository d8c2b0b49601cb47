// Stand-in for an AppsFlyer SDK internal (AppsFlyer not served; no attribution here): its two runnable bodies, with nothing to send.
package com.appsflyer.internal;

public class AFi1hSDK {
    public static void a(AFi1hSDK task) {
    }

    public static void b(AFi1hSDK task) {
    }
}
