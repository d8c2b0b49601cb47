// Stand-in for the open-measurement (OMID) SDK's application-context holder (the SDK is not served).
package tracking;

import android.content.Context;

public final class AppContextHolder {
    public static final AppContextHolder instance = new AppContextHolder();

    public Context context;

    private AppContextHolder() {
    }
}
