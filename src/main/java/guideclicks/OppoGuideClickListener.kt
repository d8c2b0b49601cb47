package guideclicks

import android.view.View
import app.dimen.PermissionUtils
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.ui.settings.guide.autostart.OppoAutoStartGuideActivity

/**
 * "Got it" on the Oppo guide: opens the app's details page (where Oppo keeps the auto-start
 * switch) through the guide's launcher and reports that the user was sent there.
 */
class OppoGuideClickListener(private val activity: OppoAutoStartGuideActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppConfig.isOpeningSettings = true
        activity.permissionLauncher.launch(PermissionUtils.getAppDetailsIntent(activity))
        PermissionUtils.fullAutoStart(activity, activity.from)
    }
}
