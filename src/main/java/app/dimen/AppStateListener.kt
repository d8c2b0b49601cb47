package app.dimen

import com.telrenia.android.localnews.AppConfig

class AppStateListener(
    val host: UpdateChecker,
    val handler: ub.b_2
) : yb.a_2 {

    override fun a(state: wb.a_2) {
        // Acts only on state 11 while the app is in the foreground.
        if (state.c() == 11 && !ViewUtils.isAppInBackground()) {
            val listener: AppStateListener? = host.stateListener
            if (listener != null) {
                handler.a(listener)
            }
            AppConfig.isUpdateDownloaded = true
            AppConfig.onUpdateDownloaded()
        }
    }
}
