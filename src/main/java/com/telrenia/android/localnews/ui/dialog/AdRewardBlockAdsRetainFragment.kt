/*
 * Shows a retention dialog that offers a rewarded ad for the block-ads benefit and reacts to how
 * the ad ends. Each tap on the open action hands a new RewardAdCallback to AdManager.showRewardAd.
 * The callback's onAdReward records in a shared Ref.BooleanRef whether a reward code above zero
 * arrived. onAdComplete then reads that flag to choose between a success toast and showing the
 * dialog again. Every completed ad dismisses the dialog that started it.
 */
package com.telrenia.android.localnews.ui.dialog

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import ads.AdCallback
import ads.AdManager
import app.binding.DialogAdRewardRetainBinding
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.dimen.ViewUtils.setOnClick
import app.main.listeners.Dismissible
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import com.google.gson.internal.g_2
import com.telrenia.analysis.TimeProvider
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBinding

class AdRewardBlockAdsRetainFragment :
    BaseBindingDialogFragment<DialogAdRewardRetainBinding>() {

    /**
     * Inflates the layout without a parent and builds the binding from the two action TextViews;
     * if either is null it throws a NullPointerException naming the close view's resource first,
     * otherwise the open view's.
     */
    override fun createBinding(): DialogAdRewardRetainBinding {
        val rootView = LayoutInflater.from(context)
            .inflate(LayoutIds.dialog_ad_reward_retain, null, false)
        val i = ViewIds.action_close
        val actionClose = g_2.e(i, rootView) as TextView?
        val i2 = ViewIds.action_open
        val actionOpen = g_2.e(i2, rootView) as TextView?
        return if (actionClose == null || actionOpen == null) {
            throw NullPointerException("Missing required view with ID: ".plus(
                rootView.resources.getResourceName(if (actionClose == null) i else i2)
            ))
        } else {
            DialogAdRewardRetainBinding(rootView as ConstraintLayout, actionClose, actionOpen)
        }
    }

    override fun initViews() {
        // ignore
    }

    override fun initData() {
        binding?.apply {
            // Each tap builds a new Ref.BooleanRef whose element starts false, so a reward flag
            // from an earlier ad never carries into the next one.
            actionOpen.setOnClick {
                val activity = requireActivity()
                AdManager.showRewardAd(
                    activity,
                    "Reward",
                    RewardAdCallback(activity, Ref.BooleanRef(), this@AdRewardBlockAdsRetainFragment)
                )
            }

            actionClose.setOnClick {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        Analytics.logEvent("NoAD_ContinuePop_Show")
        super.showDialog(fragmentManager)
    }

    class RewardAdCallback(
        private val activity: FragmentActivity,
        private val rewardRef: Ref.BooleanRef,
        private val owner: AdRewardBlockAdsRetainFragment
    ) : AdCallback {
        override fun onAdShow(adInfo: OptAdInfo) {
            // ignore
        }
    
        /**
         * A false rewardResult only shows a failure toast. A true one sets
         * BlockAdsDialogFragment.rewardGranted and then branches on rewardRef, which is true only
         * if onAdReward reported a code above zero before this call.
         */
        override fun onAdComplete(rewardResult: Boolean) {
            if (!rewardResult) {
                ViewUtils.showToast(
                    activity.getString(
                        StringRes.App_Common_Action_Fail
                    )
                )
            } else {
                BlockAdsDialogFragment.rewardGranted = true
                if (rewardRef.element) {
                    Analytics.logEvent("Ad_Reward")
                    AdManager.preloadAd()
                    // If reading the stored end time throws, 0 is used instead.
                    val endTime = try {
                        MMKV.defaultMMKV().decodeLong("mmkv_key_reward_block_ads_benefit_end_time")
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }
                    // The remaining benefit is shown in whole minutes, truncated: an end time
                    // 1,830,000 ms after now gives 1,830,000 / 60,000 = 30.
                    ViewUtils.showToast(
                        activity.getString(
                            StringRes.App_Subscribe_Content17,
                            (endTime - TimeProvider.currentTimeMillis()).let { time ->
                                (time / DateUtils.MINUTE_IN_MILLIS).toInt()
                            }.toString()
                        )
                    )
                } else {
                    // show again
                    owner.activity?.apply {
                        AdRewardBlockAdsRetainFragment().showWithDismissListener(
                            supportFragmentManager, object : Dismissible {
                                override fun dismiss() {
                                    // ignore
                                }
                            }
                        )
                    }
                }
            }
            // Runs on every completion, success or failure, after any new instance has been shown.
            owner.dismissAllowingStateLoss()
        }
    
        override fun onAdReward(adInfo: OptAdInfo?, code: Int) {
            // A code of zero or below clears the flag, so the last onAdReward before completion
            // decides the branch.
            rewardRef.element = code > 0
        }
    
        override fun onAdClick(price: Double, priceType: Int) {
            // ignore
        }
    
        override fun onAdLoaded() {
            // ignore
        }
    }
}
