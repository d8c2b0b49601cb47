/*
 * Shows subscription guide variant A on GestureDialogFragment. initData paints two texts with
 * gradient shaders, fills in the app-name and subtitle strings, attaches a transition listener to
 * motionSub and sets a discount badge from the first yearly product. initViews attaches click
 * handlers, and onViewShown starts looping background music, posts a RewardRequestAction to
 * motionSub and logs a show event. The lifecycle overrides pause, restart and release that one
 * player. SubscriptionGuideHelper allows at most one guide per day, as judged by
 * TimeUtils.isSameDay, and picks variant A or B at random.
 */
package com.telrenia.android.localnews.ui.dialog

import android.graphics.LinearGradient
import android.graphics.Shader
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import billing.BillingClientWrapper
import bindings.VideoSubscriptionGuideABinding
import app.callbacks.EventActionHandler as VideoGuideCloseCallback
import app.callbacks.VideoGuideTransitionListener
import app.cardnews.EventCallback as VideoGuideTopCallback
import androidx.core.content.ContextCompat
import app.dispatch4.UiEventHandler as VideoGuideMoreCallback
import app.notice.EventDispatcher as VideoGuideContinueCallback
import app.res2.ColorIds
import app.res2.RawRes
import app.res2.StringRes
import runnables.RewardRequestAction
import app.dimen.Analytics
import app.dimen.TimeUtils
import app.dimen.click
import kotlin.random.Random
import com.telrenia.android.localnews.network.rsp.pay.PeriodEnum
import com.telrenia.android.localnews.ui.base.GestureDialogFragment
import app.main.listeners.Dismissible
import com.tencent.mmkv.MMKV

class VideoSubscriptionGuideADialogFragment : GestureDialogFragment() {

    override fun createBinding(): ViewBinding {
        return VideoSubscriptionGuideABinding.inflate(LayoutInflater.from(context), null, false)
    }

    override fun initData() {
        binding?.run {
            this as VideoSubscriptionGuideABinding
            tvRemoveAd.run {
                // The gradient runs from x=0 to the measured text width, so it spans exactly the
                // text, and CLAMP holds the end colour beyond it.
                val removeWidth = paint.measureText(text.toString())

                val mShader = LinearGradient(0f, 0f, removeWidth, 0f, intArrayOf(ContextCompat.getColor(context, ColorIds.vip_text_tip_start), ContextCompat.getColor(context, ColorIds.vip_text_tip_end)), null, Shader.TileMode.CLAMP)
                paint?.setShader(mShader)
            }

            tvApp.text = "@${root.context.getString(StringRes.App_Name)}"
            // The subtitle is two string resources concatenated with no separator.
            tvVipSubTitle.text = root.context.getString(StringRes.App_Subscribe_Content11) + root.context.getString(StringRes.App_Subscribe_Content7)

            tvContinue.run {
                val length = paint.measureText(text.toString())

                val mShader = LinearGradient(0f, 0f, length, 0f, intArrayOf(ContextCompat.getColor(context, ColorIds.vip_btn_text_start), ContextCompat.getColor(context, ColorIds.vip_btn_text_end)), null, Shader.TileMode.CLAMP)
                paint?.setShader(mShader)
            }

            motionSub.setTransitionListener(VideoGuideTransitionListener(this@VideoSubscriptionGuideADialogFragment, this))

            val productList = BillingClientWrapper.getProductItemList()
            // If getProductItemList returns null, tvDiscount keeps whatever visibility the layout
            // gives it.
            productList?.run {
                // Only the first yearly product decides the badge; others are ignored.
                val yearProductList = list.filter { it.period == PeriodEnum.YEAR.period }
                if (yearProductList.isEmpty()) {
                    tvDiscount.visibility = View.GONE
                } else {
                    if (yearProductList[0].hasDiscount()) {
                        tvDiscount.visibility = View.VISIBLE
                        // showOff() is formatted into the App_Discount_Off string.
                        tvDiscount.text = root.context.getString(StringRes.App_Discount_Off, yearProductList[0].showOff())
                    } else {
                        tvDiscount.visibility = View.GONE
                    }
                }
            }
        }

    }

    override fun initViews() {
        binding?.run {
            this as VideoSubscriptionGuideABinding
            cardAction.click(
                VideoGuideContinueCallback(this@VideoSubscriptionGuideADialogFragment, 27)
            )
            clContent.click(
                VideoGuideTopCallback(this@VideoSubscriptionGuideADialogFragment, 29)
            )
            tvUp.click(
                VideoGuideMoreCallback(this@VideoSubscriptionGuideADialogFragment, 25)
            )
            ivUp.click(
                VideoGuideCloseCallback(this@VideoSubscriptionGuideADialogFragment, 0)
            )
        }
    }

    private var mediaPlayer: MediaPlayer? = null

    override fun onViewShown() {
        super.onViewShown()
        // MediaPlayer.create returns null when it cannot prepare the resource, and the safe calls
        // then skip playback.
        mediaPlayer = MediaPlayer.create(context, RawRes.bgm1_1)?.apply {
            isLooping = true
        }
        mediaPlayer?.start()

        binding?.run {
            this as VideoSubscriptionGuideABinding
            // post queues the action on motionSub's message queue, so it runs after the current
            // pass instead of inside onViewShown.
            motionSub.post(RewardRequestAction(8, this@VideoSubscriptionGuideADialogFragment, this))
        }

        Analytics.logEvent("SubscribePageA_Short_Show")
    }

    override fun onSwipeClick() {
        Analytics.logEvent("SubscribePageA_Short_Swipe_Click")
    }

    /**
     * After releasing, the field is set to null so that later onPause or onResume calls do nothing
     * rather than touch a released player.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer?.apply {
            pause()
            release()
        }
        mediaPlayer = null
    }

    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        mediaPlayer?.start()
    }

    object SubscriptionGuideHelper {
        @JvmStatic
        fun showIfNeeded(fragmentManager: FragmentManager, onDialogDismiss: Dismissible): Boolean {
            // A failed read gives 0, the epoch, which for any current time is treated like a
            // missing record.
            val lastGuideTime = try {
                MMKV.defaultMMKV().decodeLong("mmkv_key_show_subs_ad_guide_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            val currentTime = System.currentTimeMillis()
            
            // A guide already recorded on the same day as now blocks a second one, and nothing is
            // shown.
            if (TimeUtils.isSameDay(lastGuideTime, currentTime)) {
                return false
            }
            
            // Randomly pick variant A or B of the guide
            when (Random.nextInt(0, 2)) {
                0 -> {
                    VideoSubscriptionGuideADialogFragment().showWithDismissListener(fragmentManager, onDialogDismiss)
                }
                1 -> {
                    VideoSubscriptionGuideBDialogFragment().showWithDismissListener(fragmentManager, onDialogDismiss)
                }
            }
            
            try {
                // The time is stored after the show is requested; if the write fails, the same-day
                // check above cannot block a repeat.
                MMKV.defaultMMKV().encode("mmkv_key_show_subs_ad_guide_time", currentTime)
            } catch (e: Exception) {
                e.toString()
            }
            
            TimeUtils.recordShowTime(currentTime)
            
            // True means a variant was handed to showWithDismissListener, not that it was
            // displayed.
            return true
        }
    }

    class SubscriptionGuideCoroutine(private val binding: VideoSubscriptionGuideABinding) {
        /**
         * Being suspend, run must be called from a coroutine; it drives motionSub to the end state
         * of its transition.
         */
        suspend fun run() {
            binding.motionSub.transitionToEnd()
        }
    }


}
