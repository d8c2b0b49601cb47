/*
 * Applies weather-switch toggles for VIP users only: a pressed change logs an event and stores
 * weatherCompact 1 or 0 on the User passed in. A logged-in non-VIP gets the switch reversed and
 * ProductionActivity opened with Close_Weather, and with nobody logged in nothing is stored. Every
 * call finishes by launching a WeatherSwitchEnabler task over the switch on the activity's
 * lifecycle scope.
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

public final class WeatherSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NewsNotificationSettingsActivity activity;

    public final SwitchCompat switchCompat;

    public final User user;

    public WeatherSwitchListener(NewsNotificationSettingsActivity newsNotificationSettingsActivity, SwitchCompat switchCompat, User user) {
        this.activity = newsNotificationSettingsActivity;
        this.switchCompat = switchCompat;
        this.user = user;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = NewsNotificationSettingsActivity.DEFAULT_VALUE;
        if (UserCenter.getUser() != null) {
            if (UserCenter.isVip()) {
                // Guards against writes from code-driven setChecked, which happens without a
                // press.
                if (compoundButton.isPressed()) {
                    if (z) {
                        Analytics.logEvent("NotificaionSetting_Wheather_Open");
                        this.user.setWeatherCompact(1);
                    } else {
                        Analytics.logEvent("NotificaionSetting_Wheather_Close");
                        this.user.setWeatherCompact(0);
                    }
                }
            } else {
                // z is the state just toggled to, so !z restores the previous one.
                this.switchCompat.setChecked(!z);
                ProductionActivity.start(this.activity, "Close_Weather");
            }
        }
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, (scope, continuation) -> new WeatherSwitchEnabler(this.switchCompat).enable(continuation), 3);
    }
}
