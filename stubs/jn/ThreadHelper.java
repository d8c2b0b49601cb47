// Stand-in for the ad mediation SDK's shrunk thread helper (the ad mediation SDK is not served here): its adapters post their network calls to the main thread through it.
package jn;

import android.os.Handler;
import android.os.Looper;

public final class ThreadHelper {
    private static final ThreadHelper INSTANCE = new ThreadHelper();
    private final Handler main = new Handler(Looper.getMainLooper());

    private ThreadHelper() {
    }

    public static ThreadHelper getInstance() {
        return INSTANCE;
    }

    /** Runs the task on the main thread. */
    public void post(Runnable task) {
        main.post(task);
    }
}
