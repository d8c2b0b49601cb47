// Stand-in for the Facebook SDK's dialog base under its shrunk name (Facebook SDK not served): e is the automatic show mode.
package com.facebook.internal;

public final class l_2 {
    public static final Object e = new Object();
}
