/*
 * Handles reward-ad events for the product screen. onAdReward stores whether a positive amount was
 * granted in the BooleanRef shared with the caller, and onAdComplete reads that flag. A reward
 * therefore only counts if it is reported before completion. On completion the code shows a
 * failure toast, shows a retain dialog, or records the reward.
 */
package app.store.billing

import androidx.fragment.app.FragmentActivity
import ads.AdCallback
import ads.AdManager
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.main.listeners.Dismissible
import com.telrenia.android.localnews.ui.dialog.AdRewardBlockAdsRetainFragment
import com.telrenia.android.localnews.ui.vip.ProductFragment
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref

class RewardAdCallback(
    private val activity: FragmentActivity,
    private val rewardGranted: Ref.BooleanRef,
    private val fragment: ProductFragment,
) : AdCallback {

    override fun onAdShow(info: OptAdInfo) {
    }

    override fun onAdReward(info: OptAdInfo, amount: Int) {
        // Each call overwrites the flag, so a later zero amount clears an earlier grant.
        rewardGranted.element = amount > 0
    }

    override fun onAdLoaded() {
    }

    override fun onAdClick(revenue: Double, precisionType: Int) {
    }

    override fun onAdComplete(success: Boolean) {
        when {
            !success -> {
                ViewUtils.showToast(activity.getString(app.res2.StringRes.App_Common_Action_Fail))
            }
            // Success without a reward: the dialog needs the fragment to still be attached, and
            // its dismiss listener does nothing.
            !rewardGranted.element -> {
                fragment.activity?.let { activity ->
                    AdRewardBlockAdsRetainFragment().showWithDismissListener(
                        activity.supportFragmentManager,
                        RewardDismissListener(),
                    )
                }
            }
            else -> {
                Analytics.logEvent("Ad_Reward")
                // Increment the stored count of used rewards
                val count = try {
                    // A failed read counts as 0 and a failed write is dropped. For example, a
                    // stored 2 becomes 3, but a read error resets the count to 1.
                    MMKV.defaultMMKV().decodeInt("mmkv_key_reward_used_time", 0)
                } catch (e: Exception) {
                    e.toString()
                    0
                }
                try {
                    MMKV.defaultMMKV().encode("mmkv_key_reward_used_time", count + 1)
                } catch (e: Exception) {
                    e.toString()
                }
                AdManager.preloadAd()
                ViewUtils.showToast(activity.getString(app.res2.StringRes.App_NoADpop_Work))
            }
        }
    }

    private class RewardDismissListener : Dismissible {
        override fun dismiss() {
            // No action needed
        }
    }
}
