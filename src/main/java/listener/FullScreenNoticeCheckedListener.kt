package listener

import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.widget.CompoundButton
import app.dimen.Analytics
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.ui.settings.PermissionManagerActivity

/**
 * The permission screen's full-screen notice switch: turned on by the user, it opens the system
 * page where full-screen notices are allowed for the app (from Android 14; before, notices may
 * already be full-screen and nothing opens).
 */
class FullScreenNoticeCheckedListener(private val activity: PermissionManagerActivity) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!buttonView.isPressed || !isChecked) return
        Analytics.logEvent("FullScreen_Permission_Click", "location", "PermissionManage")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            AppConfig.isOpeningSettings = true
            activity.fullScreenLauncher?.launch(
                Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            )
        }
    }
}
