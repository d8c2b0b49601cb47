/*
 * Only the int under "result" is read. A confirmed answer starts the remote block in the
 * activity's lifecycleScope, so the block is cancelled if the activity is destroyed first.
 */
package app.dimen

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** The block-user confirmation's answer: a result of -1 (confirmed) logs the click and blocks [userId]. */
class BlockUserPopResultListener(
    private val userId: Long,
    private val activity: FragmentActivity,
    private val eventFrom: String
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A bundle without the "result" key reads as 0 and does nothing.
        if (result.getInt("result") == -1) {
            Analytics.logEvent("BlockPop_Yes_Click", "From", eventFrom)
            activity.lifecycleScope.launch { BlockUserHelper.blockUserRemote(userId) }
        }
    }
}
