// Stand-in for the open-measurement (OMID) SDK's activity counter (the SDK is not served): counts started activities, and the app is in the foreground while one is; it tells its state monitor.
package tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityCounter implements Application.ActivityLifecycleCallbacks {
    public ActivityStateMonitor stateMonitor;
    /** Counting has begun. */
    public boolean started;
    public boolean foreground;
    private int startedActivities;

    private void update() {
        if (!started) return;
        foreground = startedActivities > 0;
        if (stateMonitor != null) stateMonitor.foreground = foreground;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities++;
        update();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities > 0) startedActivities--;
        update();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
