// Stand-in for the Facebook SDK's Utility under its shrunk name (Facebook SDK not served): K runs a task off the main thread, x tells whether data processing is restricted (never here).
package com.facebook.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class l0_2 {
    private static final Executor background = Executors.newSingleThreadExecutor();

    public static void K(Runnable task) {
        background.execute(task);
    }

    public static boolean x() {
        return false;
    }
}
