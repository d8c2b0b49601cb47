// Stand-in for Vungle's VungleThreadPoolExecutor (the Vungle SDK is not served): the SDK's executor never starts here.
package com.vungle.ads.internal.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VungleThreadPoolExecutor extends ThreadPoolExecutor {
    public VungleThreadPoolExecutor() {
        super(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }

    /** Shrunk posted steps of the executor: each ends its pending work. */
    public static void a(VungleThreadPoolExecutor executor) {
        executor.purge();
    }

    public static void b(VungleThreadPoolExecutor executor) {
        executor.purge();
    }

    public static void c(VungleThreadPoolExecutor executor) {
        executor.shutdown();
    }
}
