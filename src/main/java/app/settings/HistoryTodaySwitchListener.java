/*
 * Keeps the history-today switch and the held User's historyNewsNotice in step for VIPs: a pressed
 * toggle writes 1 or 0 and logs an event. Non-VIPs get the switch reverted and ProductionActivity
 * opened with Close_HistoryToday; without a logged-in user no value changes. In all three cases a
 * HistorySwitchEnabler over the switch is launched on the activity's lifecycle scope.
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

public final class HistoryTodaySwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final NewsNotificationSettingsActivity activity;

    public final SwitchCompat switchCompat;

    public final User user;

    public HistoryTodaySwitchListener(NewsNotificationSettingsActivity newsNotificationSettingsActivity, SwitchCompat switchCompat, User user) {
        this.activity = newsNotificationSettingsActivity;
        this.switchCompat = switchCompat;
        this.user = user;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = NewsNotificationSettingsActivity.DEFAULT_VALUE;
        if (UserCenter.getUser() != null) {
            if (UserCenter.isVip()) {
                // isPressed separates taps from setChecked calls in code; only taps persist a
                // value.
                if (compoundButton.isPressed()) {
                    if (z) {
                        Analytics.logEvent("NotificaionSetting_HistoryToday_Open");
                        this.user.setHistoryNewsNotice(1);
                    } else {
                        Analytics.logEvent("NotificaionSetting_HistoryToday_Close");
                        this.user.setHistoryNewsNotice(0);
                    }
                }
            } else {
                // Reverting before opening ProductionActivity leaves the switch showing the
                // setting that was not written.
                this.switchCompat.setChecked(!z);
                ProductionActivity.start(this.activity, "Close_HistoryToday");
            }
        }
        // The lifecycle scope cancels the task if the activity is destroyed first.
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, (scope, continuation) -> new HistorySwitchEnabler(this.switchCompat).enable(continuation), 3);
    }
}
