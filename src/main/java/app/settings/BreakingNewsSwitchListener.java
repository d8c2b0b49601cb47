/*
 * Gates the breaking-news switch on membership. For a logged-in VIP, a pressed toggle logs an
 * analytics event and sets countryNewsNotice on the held User to 1 or 0. For a logged-in non-VIP,
 * the toggle is undone and ProductionActivity opens with Close_BreakingNews. With no logged-in
 * user neither branch runs, yet the NotificationSwitchEnableTask is still launched.
 */
package app.settings;

import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.telrenia.android.localnews.network.rsp.User;
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity;
import com.telrenia.android.localnews.ui.vip.ProductionActivity;

import coroutines.CoroutineLauncher;
import app.dimen.Analytics;
import app.user.UserCenter;

public final class BreakingNewsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final NewsNotificationSettingsActivity activity;

    public final SwitchCompat switchCompat;

    public final User user;

    public BreakingNewsSwitchListener(NewsNotificationSettingsActivity newsNotificationSettingsActivity, SwitchCompat switchCompat, User user) {
        this.activity = newsNotificationSettingsActivity;
        this.switchCompat = switchCompat;
        this.user = user;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = NewsNotificationSettingsActivity.DEFAULT_VALUE;
        if (UserCenter.getUser() != null) {
            if (UserCenter.isVip()) {
                // isPressed is false for setChecked calls from code, such as binding the saved
                // value, so those change nothing.
                if (compoundButton.isPressed()) {
                    if (z) {
                        Analytics.logEvent("NotificaionSetting_BreakingNews_Open");
                        this.user.setCountryNewsNotice(1);
                    } else {
                        Analytics.logEvent("NotificaionSetting_BreakingNews_Close");
                        this.user.setCountryNewsNotice(0);
                    }
                }
            } else {
                // Example: a tap to on arrives with z true, and the switch is set back to off.
                this.switchCompat.setChecked(!z);
                ProductionActivity.start(this.activity, "Close_BreakingNews");
            }
        }
        // The activity's lifecycle scope cancels this task if the activity is destroyed before it
        // finishes.
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, (scope, continuation) -> new NotificationSwitchEnableTask(this.switchCompat).invoke(continuation), 3);
    }
}
