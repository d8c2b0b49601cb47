package app.settings;

public final class ShowWhenLockedHelper {

    /**
     * Lets the activity show over the lock screen; this needs API 27.
     */
    public static void enableShowWhenLocked(LockScreenActivity activity) {
        activity.setShowWhenLocked(true);
    }
}
