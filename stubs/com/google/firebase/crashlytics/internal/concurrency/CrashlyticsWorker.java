// Stand-in for Crashlytics' worker (not served): the shrunk continuation that runs the queued callable once the previous task is done.
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.Task;
import java.util.concurrent.Callable;

public class CrashlyticsWorker {
    public static Object b(Callable<?> callable, Task<?> previous) throws Exception {
        return callable.call();
    }
}
