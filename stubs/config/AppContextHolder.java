// Stand-in for the Optimobi ad mediation SDK's configuration holder (the SDK's engine, not served here): which ad platforms the engine keeps load and show statistics for; none here, since no network is set up.
package config;

public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public boolean isSupported(int platformId) {
        return false;
    }
}
