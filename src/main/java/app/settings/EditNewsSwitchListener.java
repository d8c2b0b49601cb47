/*
 * Applies a toggle of the edit-news switch. The login check and the VIP check both go through
 * UserCenter, but the new value, editNewsNotice 1 for on and 0 for off, is written to the User
 * held by this listener. It is written only for a VIP and only when the button is pressed. A
 * non-VIP's toggle is undone and ProductionActivity starts with the label Close_EditNews.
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

public final class EditNewsSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final NewsNotificationSettingsActivity activity;

    public final SwitchCompat switchCompat;

    public final User user;

    public EditNewsSwitchListener(NewsNotificationSettingsActivity newsNotificationSettingsActivity, SwitchCompat switchCompat, User user) {
        this.activity = newsNotificationSettingsActivity;
        this.switchCompat = switchCompat;
        this.user = user;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = NewsNotificationSettingsActivity.DEFAULT_VALUE;
        if (UserCenter.getUser() != null) {
            if (UserCenter.isVip()) {
                // Skips writes triggered by setChecked from code, where the button is not pressed.
                if (compoundButton.isPressed()) {
                    if (z) {
                        Analytics.logEvent("NotificaionSetting_EditNews_Open");
                        this.user.setEditNewsNotice(1);
                    } else {
                        Analytics.logEvent("NotificaionSetting_EditNews_Close");
                        this.user.setEditNewsNotice(0);
                    }
                }
            } else {
                this.switchCompat.setChecked(!z);
                ProductionActivity.start(this.activity, "Close_EditNews");
            }
        }
        // Launched on every change, whichever branch ran; the activity's lifecycle scope cancels
        // it when the activity is destroyed.
        CoroutineLauncher.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.activity), null, null, (scope, continuation) -> new EditNewsSwitchEnableTask(this.switchCompat).invoke(continuation), 3);
    }
}
