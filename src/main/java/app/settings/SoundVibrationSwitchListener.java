/*
 * Handles the sound-and-vibration switch with no login or VIP gate. The binding's switchSound is
 * made unclickable, and a pressed toggle stores soundVibration 1 or 0 on the held User and logs an
 * event. A task built from the activity is then launched on its lifecycle scope.
 */
package app.settings;

import android.widget.CompoundButton;

import com.telrenia.android.localnews.network.rsp.User;
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity;

import coroutines.CoroutineLauncher;
import app.dimen.Analytics;

public final class SoundVibrationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NewsNotificationSettingsActivity activity;

    public final User user;

    public SoundVibrationSwitchListener(NewsNotificationSettingsActivity newsNotificationSettingsActivity, User user) {
        this.activity = newsNotificationSettingsActivity;
        this.user = user;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = NewsNotificationSettingsActivity.DEFAULT_VALUE;
        this.activity.getBinding().switchSound.setClickable(false);
        // Only user presses write; a setChecked from code, made while not pressed, leaves
        // soundVibration as it was.
        if (compoundButton.isPressed()) {
            if (z) {
                Analytics.logEvent("NotificaionSetting_SoundVibration_Open");
                this.user.setSoundVibration(1);
            } else {
                Analytics.logEvent("NotificaionSetting_SoundVibration_Close");
                this.user.setSoundVibration(0);
            }
        }
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, (scope, continuation) -> new SoundSwitchEnabler(this.activity).enable(continuation), 3);
    }
}
