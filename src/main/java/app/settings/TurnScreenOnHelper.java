/*
 * Static helper that calls setTurnScreenOn(true) on the given activity.
 */
package app.settings;

import app.push2.BaseLockScreenActivity;

public final class TurnScreenOnHelper {

    public static void enableTurnScreenOn(BaseLockScreenActivity activity) {
        activity.setTurnScreenOn(true);
    }
}
