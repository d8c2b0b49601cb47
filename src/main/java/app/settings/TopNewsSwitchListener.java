/*
 * Handles the top-news switch, with login and VIP status read from UserCenter. A VIP's pressed
 * toggle logs an event and sets hotNewsDailyPaperCompact on the User given to the constructor to 1
 * or 0. A non-VIP's toggle is reversed and ProductionActivity starts with Close_Topnews. A
 * TopNewsSwitchEnabler over the switch is launched afterwards in every case, even with no
 * logged-in user.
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

public final class TopNewsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final NewsNotificationSettingsActivity activity;

    public final SwitchCompat switchCompat;

    public final User user;

    public TopNewsSwitchListener(NewsNotificationSettingsActivity newsNotificationSettingsActivity, SwitchCompat switchCompat, User user) {
        this.activity = newsNotificationSettingsActivity;
        this.switchCompat = switchCompat;
        this.user = user;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = NewsNotificationSettingsActivity.DEFAULT_VALUE;
        if (UserCenter.getUser() != null) {
            if (UserCenter.isVip()) {
                // Programmatic setChecked calls come through with isPressed false and change
                // nothing.
                if (compoundButton.isPressed()) {
                    if (z) {
                        Analytics.logEvent("NotificaionSetting_TopNews_Open");
                        this.user.setHotNewsDailyPaperCompact(1);
                    } else {
                        Analytics.logEvent("NotificaionSetting_TopNews_Close");
                        this.user.setHotNewsDailyPaperCompact(0);
                    }
                }
            } else {
                // Example: unchecking leaves z false, so the switch is checked again.
                this.switchCompat.setChecked(!z);
                ProductionActivity.start(this.activity, "Close_Topnews");
            }
        }
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, (scope, continuation) -> new TopNewsSwitchEnabler(this.switchCompat).enable(continuation), 3);
    }
}
