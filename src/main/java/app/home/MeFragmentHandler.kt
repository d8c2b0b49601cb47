/*
 * Handles two MeFragment callbacks chosen by caseIndex. Index 0 takes an OnUserPostAutoRefresh
 * event, stores its lastDataTime and selects the default tab. Any other index logs the notice
 * click, clears the notice badge in the background and opens NoticeActivity.
 */
package app.home

import app.dimen.CoroutineErrorHandler
import android.content.Intent
import app.dimen.Analytics
import com.telrenia.android.localnews.core.eventbus.OnUserPostAutoRefresh
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.me.notice.NoticeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MeFragmentHandler(
    private val fragment: MeFragment,
    private val caseIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        if (caseIndex != 0) {
            Analytics.logEvent("Me_Notice_Click")
            val meVm = fragment.viewModel
            // The badge clearing runs in a new IO scope with CoroutineErrorHandler, so starting
            // NoticeActivity does not wait for it.
            CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch { CleanNoticeBadgeTask(meVm).run() }
            val ctx = fragment.requireContext()
            val intent = Intent(ctx, NoticeActivity::class.java)
            intent.putExtra("ext_open_type", 0)
            ctx.startActivity(intent)
        } else {
            val event = value as OnUserPostAutoRefresh
            fragment.postTime = event.lastDataTime
            fragment.selectDefaultTab()
        }
    }
}
