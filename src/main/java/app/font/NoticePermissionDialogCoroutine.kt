/*
 * Suspending wrapper that shows the points-reward notice permission dialog, passing a
 * PushTipSpanFormatter built from the stored context and floating view.
 */
package app.font

import android.content.Context
import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog
import com.telrenia.android.localnews.widget.NoticePermissionFloatingView

class NoticePermissionDialogCoroutine(context: Context, val floatingView: NoticePermissionFloatingView) {
    val context: Context = context
    suspend fun execute() {
        NoticePermissionDialog.showPointsReward(PushTipSpanFormatter(context, floatingView))
    }
}
