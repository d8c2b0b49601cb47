// Stand-in for the open-measurement (OMID) SDK's process-state helper (the SDK is not served): asks Android for this process's state.
package process;

import android.app.ActivityManager;

public final class ProcessInfoProvider {
    private ProcessInfoProvider() {
    }

    public static ActivityManager.RunningAppProcessInfo getProcessInfo() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info;
    }
}
