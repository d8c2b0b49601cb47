package com.telrenia.android.localnews.widget.reading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.binding.ViewReadingMasterStatusBinding
import app.dimen.ViewUtils
import app.user.NewsApiHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.reading.ReadActivityInfo
import com.telrenia.android.localnews.model.reading.ReadingAwardBean
import com.telrenia.android.localnews.model.reading.ReadingUserActivityBean
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The reading activity's status card: the reader's reward state once an activity has ended, the
 * claim of that reward, and the server's answer in tvResp (which the card's copy button copies).
 * Both claims run off the main thread (the click handlers launch them on IO) and close the
 * loading dialog they are given when the answer is in.
 */
class ReadingMasterStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding: ViewReadingMasterStatusBinding =
        ViewReadingMasterStatusBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Claims the reward of [info]'s activity for the reader ([bean] is their part in it, [from]
     * where the claim was made). On success the card shows the reward as sent; a refused claim
     * keeps the card and shows the server's reason as a toast.
     */
    suspend fun claimReward(
        info: ReadActivityInfo,
        loading: LoadingDialogFragment,
        activity: FragmentActivity,
        from: String,
        bean: ReadingUserActivityBean
    ) {
        val activityBean = info.activityBean
        val granted = activityBean != null && exchange(hashMapOf("activityId" to activityBean.activityId, "issue" to activityBean.issue, "from" to from))
        withContext(Dispatchers.Main) {
            if (granted) {
                binding.tvResp.text = ReadingUserActivityBean(ReadingUserActivityBean.AUDIT_SUCCEED)
                    .getStatusHintContent(activity)
            }
            loading.dismissAllowingStateLoss()
        }
    }

    /**
     * Claims [award] (nothing when it is null); once granted the card moves on to [nextAward], the
     * next reward still to claim, or shows the reward as sent when there is none.
     */
    suspend fun claimAward(award: ReadingAwardBean?, loading: LoadingDialogFragment, nextAward: ReadingAwardBean?) {
        val granted = award != null && exchange(hashMapOf("activityId" to award.activityId, "issue" to award.issue))
        withContext(Dispatchers.Main) {
            if (granted) {
                binding.tvResp.text = if (nextAward != null) {
                    nextAward.showTitle + " · " + context.getString(R.string.App_Reading_Points, nextAward.maxAward.toString())
                } else {
                    ReadingUserActivityBean(ReadingUserActivityBean.AUDIT_SUCCEED).getStatusHintContent(context)
                }
            }
            loading.dismissAllowingStateLoss()
        }
    }

    /** Asks the server to exchange the reward; false (with the reason shown) when it refuses or fails. */
    private suspend fun exchange(map: HashMap<String, Any>): Boolean {
        val result = NewsApiHolder.collectAll { applyReadingExchange(map) }
        val error = result.error ?: return true
        ViewUtils.showToast(error.message)
        return false
    }
}
