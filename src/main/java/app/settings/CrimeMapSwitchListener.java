/*
 * Gates the crime-map switch on membership. With a logged-in VIP, a pressed toggle logs an event
 * and stores 1 or 0 as safeMapNotice on the User passed in. With a logged-in non-VIP, the switch
 * is flipped back and ProductionActivity opens with the label Close_CrimeMap. With no logged-in
 * user neither happens, but a SafeMapSwitchEnabler task still starts on the activity's lifecycle
 * scope.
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

public final class CrimeMapSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final NewsNotificationSettingsActivity activity;

    public final SwitchCompat switchCompat;

    public final User user;

    public CrimeMapSwitchListener(NewsNotificationSettingsActivity newsNotificationSettingsActivity, SwitchCompat switchCompat, User user) {
        this.activity = newsNotificationSettingsActivity;
        this.switchCompat = switchCompat;
        this.user = user;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = NewsNotificationSettingsActivity.DEFAULT_VALUE;
        if (UserCenter.getUser() != null) {
            if (UserCenter.isVip()) {
                // Changes made in code arrive with isPressed false and are ignored, so binding the
                // saved value to the switch writes nothing.
                if (compoundButton.isPressed()) {
                    if (z) {
                        Analytics.logEvent("NotificaionSetting_CrimeMap_Open");
                        this.user.setSafeMapNotice(1);
                    } else {
                        Analytics.logEvent("NotificaionSetting_CrimeMap_Close");
                        this.user.setSafeMapNotice(0);
                    }
                }
            } else {
                // Example: z true puts the switch back to unchecked; safeMapNotice is not written
                // for non-VIPs.
                this.switchCompat.setChecked(!z);
                ProductionActivity.start(this.activity, "Close_CrimeMap");
            }
        }
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, (scope, continuation) -> new SafeMapSwitchEnabler(this.switchCompat).enable(continuation), 3);
    }
}
