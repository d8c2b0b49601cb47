/*
 * Runs the dialog's delete request on the IO dispatcher while its loading helper is shown, then
 * shows a toast for the outcome. Only a reply with code 0 and non-null data counts as success; it
 * also posts a DelUserContentEvent with the news id and object type, then closes the dialog.
 */
package app.callbacks

import app.dimen.ViewUtils
import app.event.ViewModelStoreHolder
import app.res2.StringRes
import com.telrenia.android.localnews.core.eventbus.DelUserContentEvent
import com.telrenia.android.localnews.ui.dialog.DelUserContentDialog
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DelUserContentAction(private val dialog: DelUserContentDialog) {
    suspend operator fun invoke() {
        dialog.lazyHelper.value.showDialog(dialog.parentFragmentManager)
        val apiResult = withContext(Dispatchers.IO) {
            DelUserContentDispatch(dialog).invoke()
        }
        val data = apiResult.response
        // The helper is hidden before branching, so it closes on every outcome, including an error
        // or a null response.
        dialog.lazyHelper.value.dismissAllowingStateLoss()
        if (apiResult.error != null || data == null) {
            ViewUtils.showToast(StringRes.App_Common_Action_Fail)
        } else if (data.code == 0 && data.data != null) {
            ViewUtils.showToast(StringRes.App_Common_Action_Success)
            val event = DelUserContentEvent(dialog.newsId, dialog.objType)
            // Events are posted under their class name
            ViewModelStoreHolder.eventViewModel
                ?.postEvent(false, DelUserContentEvent::class.java.name, event)
            dialog.dismissAllowingStateLoss()
        } else {
            ViewUtils.showToast(StringRes.App_Common_Action_Fail)
        }
    }
}
