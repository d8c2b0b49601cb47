// Stand-in for the Optimobi ad mediation SDK's configuration holder (the SDK's engine, not served here): which ad platforms the engine keeps load and show statistics for (none here, since no network is set up), and the app's logo and name that splash requests carry.
package config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import com.telrenia.android.localnews.NewsApplication;

public final class AppContextHolder {
    private static volatile AppContextHolder instance;

    /** The app's launcher icon. */
    public final int appLogo;
    /** The app's label. */
    public final String appName;

    private final Context context;

    private AppContextHolder(Context context) {
        this.context = context.getApplicationContext();
        ApplicationInfo info = context.getApplicationInfo();
        appLogo = info.icon;
        appName = String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public static AppContextHolder getInstance() {
        if (instance == null) {
            synchronized (AppContextHolder.class) {
                if (instance == null) instance = new AppContextHolder(NewsApplication.getContext());
            }
        }
        return instance;
    }

    /** The application context the SDK works with. */
    public Context getContext() {
        return context;
    }

    public boolean isSupported(int platformId) {
        return false;
    }
}
