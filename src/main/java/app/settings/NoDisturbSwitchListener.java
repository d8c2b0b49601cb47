/*
 * Handles the do-not-disturb switch: it makes the binding's switchDisturb unclickable, then
 * records a pressed toggle as dndMode 1 or 0 on the held User with an analytics event. It then
 * launches a task built from the activity on its lifecycle scope. No login or VIP check applies.
 */
package app.settings;

import android.widget.CompoundButton;

import com.telrenia.android.localnews.network.rsp.User;
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity;

import coroutines.CoroutineLauncher;
import app.dimen.Analytics;

public final class NoDisturbSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final NewsNotificationSettingsActivity activity;

    public final User user;

    public NoDisturbSwitchListener(NewsNotificationSettingsActivity newsNotificationSettingsActivity, User user) {
        this.activity = newsNotificationSettingsActivity;
        this.user = user;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = NewsNotificationSettingsActivity.DEFAULT_VALUE;
        // Done even for programmatic changes; this listener never makes it clickable again.
        this.activity.getBinding().switchDisturb.setClickable(false);
        if (compoundButton.isPressed()) {
            if (z) {
                Analytics.logEvent("NotificaionSetting_NoDisturb_Open");
                this.user.setDndMode(1);
            } else {
                Analytics.logEvent("NotificaionSetting_NoDisturb_Close");
                this.user.setDndMode(0);
            }
        }
        // Unlike the VIP-gated switches, the task is built from the activity, not from a switch.
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, (scope, continuation) -> new DisturbSwitchEnabler(this.activity).enable(continuation), 3);
    }
}
