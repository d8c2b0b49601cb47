/*
 * Static helper that calls setShowWhenLocked(true) on the given lock-screen activity.
 */
package app.settings;

import app.push2.BaseLockScreenActivity;

public final class ShowWhenLockedHelper {

    public static void enableShowWhenLocked(BaseLockScreenActivity activity) {
        activity.setShowWhenLocked(true);
    }
}
