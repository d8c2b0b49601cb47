/*
 * Waits 500 ms, then shows AcceptLocalNoticeTipPop on the current activity when it is still
 * referenced and is a BaseDialogActivity.
 */
package app.popup

import com.telrenia.android.localnews.AppConfig
import app.ui.base.BaseDialogActivity
import kotlinx.coroutines.delay

suspend fun showAcceptLocalNoticeTipJob() {
        delay(500)
        AppConfig.currentActivityRef?.get()?.let {
            if (it is BaseDialogActivity<*>) {
                AcceptLocalNoticeTipPop(it).showAsDropDown(it.binding.root)
            }
        }
}
