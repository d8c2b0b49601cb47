// Stand-in for a Facebook SDK task under its shrunk name (Facebook SDK not served): g(task) is its run body, which has nothing to do without the SDK's server.
package com.facebook.internal;

public class o_2 {
    public static void g(o_2 task) {
    }
}
