// Stand-in for Crashlytics' session reporting (not served): the shrunk continuation the app's dispatchers call; a report "sent" is one whose task succeeded.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {
    public static boolean b(SessionReportingCoordinator coordinator, Task<?> task) {
        return task.isSuccessful();
    }
}
