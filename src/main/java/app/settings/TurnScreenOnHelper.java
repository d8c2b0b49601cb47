package app.settings;

public final class TurnScreenOnHelper {

    /**
     * Turns the screen on when the activity is shown; this needs API 27.
     */
    public static void enableTurnScreenOn(LockScreenActivity activity) {
        activity.setTurnScreenOn(true);
    }
}
