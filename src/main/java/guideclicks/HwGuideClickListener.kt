package guideclicks

import android.content.ComponentName
import android.content.Intent
import android.view.View
import app.dimen.PermissionUtils
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.ui.settings.guide.autostart.HWAutoStartGuideActivity

/**
 * "Got it" on the Huawei guide: opens Huawei's start-up manager (the app's details page where
 * there is none) through the guide's launcher and reports that the user was sent there.
 */
class HwGuideClickListener(private val activity: HWAutoStartGuideActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppConfig.isOpeningSettings = true
        val startupManager = Intent().setComponent(
            ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
        )
        try {
            activity.permissionLauncher.launch(startupManager)
        } catch (e: Exception) {
            activity.permissionLauncher.launch(PermissionUtils.getAppDetailsIntent(activity))
        }
        PermissionUtils.fullAutoStart(activity, activity.from)
    }
}
