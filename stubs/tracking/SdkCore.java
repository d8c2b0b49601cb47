// Stand-in for the open-measurement (OMID) SDK's core singleton (the SDK is not served): it holds the network helper and the foreground tracker the SDK's start-up sets.
package tracking;

import app.dimen.NetworkUtils;
import foreground.ForegroundTracker;

public final class SdkCore {
    private static final SdkCore INSTANCE = new SdkCore();

    public final NetworkUtils networkUtils = NetworkUtils.INSTANCE;
    public ForegroundTracker tracker;

    private SdkCore() {
    }

    public static SdkCore getInstance() {
        return INSTANCE;
    }
}
