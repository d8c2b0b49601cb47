// Stand-in for Vungle's ThreadUtil (the Vungle SDK is not served): runs a posted block.
package com.vungle.ads.internal.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThreadUtil {
    private ThreadUtil() {
    }

    public static void a(Function0<Unit> block) {
        block.invoke();
    }
}
