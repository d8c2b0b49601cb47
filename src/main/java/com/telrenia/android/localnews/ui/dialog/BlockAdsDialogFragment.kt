package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import ads.AdCallback
import ads.AdManager
import app.dimen.Analytics
import app.dimen.CacheStore
import app.dimen.ViewUtils
import app.dispatch4.ActionHandler
import app.dispatch4.ClickDispatchLambda
import app.main.listeners.Dismissible
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment

/**
 * The "block ads" offer: one rewarded video turns ads off for a while ([AdManager]'s ad-free
 * time). Opened from the no-ads icons of the feeds, the detail page and the map, from the reward
 * hint popup, and once at start ([Launcher.newInstance], queued by the main screen: showing it
 * marks that guide as seen). [fromSource] names where it was opened. The watch button runs
 * [onBlockAdsClick] (app.dispatch4.ClickDispatchLambda case 16), the close button
 * app.dispatch4.ActionHandler case 16 (the hint where the offer lives).
 */
class BlockAdsDialogFragment : BaseBindingDialogFragment<ViewBinding>() {

    val fromSource: String
        get() = arguments?.getString(KEY_FROM) ?: FROM_START

    override fun createBinding(): ViewBinding {
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_block_ads, null, false)
        return ViewBinding { root }
    }

    override fun initViews() {
        // ignore
    }

    override fun initData() {
        val root = binding?.root ?: return
        ViewUtils.setOnClick(root.findViewById<View>(R.id.action_open), ClickDispatchLambda(this, 16))
        ViewUtils.setOnClick(root.findViewById<View>(R.id.action_close), ActionHandler(this, 16))
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        CacheStore.put(true, KEY_GUIDE_SHOWN)
        super.showDialog(fragmentManager)
    }

    /** Shows the rewarded video; the dialog stays until it ends. */
    fun onBlockAdsClick() {
        val activity = activity ?: return
        AdManager.showRewardAd(activity, "Reward", RewardCallback(activity, this))
    }

    /**
     * A rewarded video that reported its reward turns ads off (AdManager grants the time); one
     * closed early offers the retain prompt; one that did not show says so. The dialog closes on
     * every outcome.
     */
    private class RewardCallback(
        private val activity: FragmentActivity,
        private val owner: BlockAdsDialogFragment,
    ) : AdCallback {
        private var rewarded = false

        override fun onAdShow(info: OptAdInfo) {}

        override fun onAdReward(info: OptAdInfo?, amount: Int) {
            rewarded = amount > 0
        }

        override fun onAdClick(revenue: Double, precisionType: Int) {}

        override fun onAdLoaded() {}

        override fun onAdComplete(success: Boolean) {
            when {
                !success -> ViewUtils.showToast(activity.getString(R.string.App_Common_Action_Fail))
                !rewarded -> if (!activity.isFinishing && !activity.isDestroyed) {
                    AdRewardBlockAdsRetainFragment().showWithDismissListener(
                        activity.supportFragmentManager, object : Dismissible {
                            override fun dismiss() {}
                        }
                    )
                }
                else -> {
                    rewardGranted = true
                    Analytics.logEvent("Ad_Reward")
                    AdManager.preloadAd()
                    ViewUtils.showToast(activity.getString(R.string.App_NoADpop_Work))
                }
            }
            owner.dismissAllowingStateLoss()
        }
    }

    companion object Launcher {
        private const val KEY_FROM = "from"
        private const val FROM_START = "OpenApp"
        private const val KEY_GUIDE_SHOWN = "mmkv_key_ad_block_guide_show"

        /** Set once a rewarded video of the offer (or of its retain prompt) reported its reward. */
        @JvmField
        var rewardGranted = false

        @JvmStatic
        @JvmOverloads
        fun newInstance(from: String = FROM_START): BlockAdsDialogFragment =
            BlockAdsDialogFragment().apply { arguments = bundleOf(KEY_FROM to from) }

        /** Shows the offer, opened from [from]. */
        @JvmStatic
        fun showGuide(fragmentManager: FragmentManager, from: String) {
            newInstance(from).showDialog(fragmentManager)
        }
    }
}
