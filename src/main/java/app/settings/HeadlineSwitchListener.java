/*
 * Handles the headline switch: only a logged-in VIP's pressed toggle changes programNewsNotice, to
 * 1 or 0, alongside an analytics event. A non-VIP sees the switch revert and ProductionActivity
 * open labelled Close_Headline. A HeadlineSwitchEnableTask over the switch is then launched in
 * every case.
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

public final class HeadlineSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final NewsNotificationSettingsActivity activity;

    public final SwitchCompat switchCompat;

    public final User user;

    public HeadlineSwitchListener(NewsNotificationSettingsActivity newsNotificationSettingsActivity, SwitchCompat switchCompat, User user) {
        this.activity = newsNotificationSettingsActivity;
        this.switchCompat = switchCompat;
        this.user = user;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = NewsNotificationSettingsActivity.DEFAULT_VALUE;
        // This local shadows the field but is used only for the login check; the setters below
        // write to this.user.
        User user = UserCenter.getUser();
        if (user != null) {
            if (UserCenter.isVip()) {
                if (compoundButton.isPressed()) {
                    if (z) {
                        Analytics.logEvent("NotificaionSetting_Headline_Open");
                        this.user.setProgramNewsNotice(1);
                    } else {
                        Analytics.logEvent("NotificaionSetting_Headline_Close");
                        this.user.setProgramNewsNotice(0);
                    }
                }
            } else {
                // Puts the switch back to its prior state, so a non-VIP's toggle does not remain.
                this.switchCompat.setChecked(!z);
                ProductionActivity.start(this.activity, "Close_Headline");
            }
        }
        // Runs even when no user is logged in.
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, (scope, continuation) -> new HeadlineSwitchEnableTask(this.switchCompat).invoke(continuation), 3);
    }
}
