// Stand-in for the TP ADX SDK's InnerTaskManager (not served): runs work on the main thread.
package com.tp.adx.sdk.common;

import android.os.Handler;
import android.os.Looper;

public final class InnerTaskManager {
    private static final InnerTaskManager INSTANCE = new InnerTaskManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static InnerTaskManager getInstance() {
        return INSTANCE;
    }

    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
