// Stand-in for the open-measurement (OMID) SDK's app-state monitor (the SDK is not served): whether the app is in the foreground, kept up to date by its activity counter.
package tracking;

public final class ActivityStateMonitor {
    public static final ActivityStateMonitor instance = new ActivityStateMonitor();

    public final ActivityCounter counter = new ActivityCounter();
    public boolean initialized;
    public volatile boolean foreground;

    private ActivityStateMonitor() {
    }
}
