/*
 * Asks the server through NewsApiHolder, with retry, for notices after the stored sequence. On a
 * response it saves the unread count to MMKV, copies the new seq into the view model and refreshes
 * the badge.
 */
package app.home

import app.user.NewsApiHolder
import request.RequestExecutor
import com.telrenia.android.localnews.network.req.NoticeReq
import request.ExceptionFilter
import request.RetryConfig
import com.telrenia.android.localnews.network.rsp.CheckRemindResponse
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

/** Asks the server for new notices since the stored sequence and stores the unread count. */
class NoticeRemindContinuation(private val viewModel: MeViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A failed MMKV read falls back to sequence 0.
        val seq: Long = try {
            MMKV.defaultMMKV().decodeLong("check_notice_remind_seq")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        val executor = NewsApiHolder
        val flow = executor.fetchAsFlow<CheckRemindResponse> { it.checkRemind(NoticeReq(seq)) }
        val config = RetryConfig(true, object : ExceptionFilter {
            override fun filter(e: Throwable): Boolean {
                return e is CancellationException
            }
        })
        // HomeClickHandler case 0 is passed alongside the success block, and it also ends in
        // refreshNoticeBadge, launched on the app scope.
        executor.fetchWithRetry(flow, config, HomeClickHandler(viewModel, 0)) { response: CheckRemindResponse ->
            val count = response.count
            try {
                // Only the count is persisted here; the new seq goes to the view model, and this
                // block does not write it back to check_notice_remind_seq.
                MMKV.defaultMMKV().encode("unread_notice_count", count)
            } catch (e: Exception) {
                e.toString()
            }
            viewModel.remindSeq = response.seq
            viewModel.refreshNoticeBadge()
        }
    }
}
