/*
 * Shows a subscription prompt dialog with gradient-tinted texts, a yearly discount badge and
 * looping background music tied to the motionSub animation. Music starts once the view is shown
 * and stops when motionSub reaches its end state, when the action or close buttons finish, or when
 * the view is destroyed. Pause and resume follow the fragment lifecycle. Every release path sets
 * mediaPlayer to null, so later calls through ?. do nothing and a released player is never touched
 * again.
 */
package com.telrenia.android.localnews.ui.dialog

import android.graphics.LinearGradient
import android.graphics.Shader
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.pay.PeriodEnum
import com.telrenia.android.localnews.ui.base.GestureDialogFragment

import billing.BillingClientWrapper
import app.callbacks.VideoGuideTransitionListener2
import app.binding.VideoSubscriptionGuideBinding as VideoSubscriptionGuideBBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import text.concatStrings
import app.dimen.Analytics
import app.dimen.click

class VideoSubscriptionGuideBDialogFragment : GestureDialogFragment() {

    /**
     * Null until onViewShown creates it, when MediaPlayer.create returns null, or after any
     * release path.
     */
    var mediaPlayer: MediaPlayer? = null

    override fun createBinding(): ViewBinding {
        return VideoSubscriptionGuideBBinding.inflate(
            LayoutInflater.from(context)
        )
    }

    override fun initData() {
        // Returns early when there is no binding, leaving the views untouched.
        val cvb =
            binding as VideoSubscriptionGuideBBinding? ?: return
        cvb.apply {
            // The gradient runs horizontally from x 0 to the measured text width, so a 200px wide
            // text goes from the start color at the left edge to the end color at the right; CLAMP
            // keeps the end color beyond that width.
            val textWidth = tvRemoveAd
                .paint.measureText(tvRemoveAd.text.toString())
            val textShader: Shader = LinearGradient(
                0f,
                0f,
                textWidth,
                0f,
                intArrayOf(
                    ContextCompat.getColor(
                        tvRemoveAd.context,
                        R.color.vip_text_tip_start
                    ),
                    ContextCompat.getColor(
                        tvRemoveAd.context,
                        R.color.vip_text_tip_end
                    )
                ), null, Shader.TileMode.CLAMP
            )
            tvRemoveAd.paint.shader = textShader
            tvVipSubTitle.text = concatStrings(
                root.context.getString(R.string.App_Subscribe_Content11),
                root.context.getString(R.string.App_Subscribe_Content7)
            )
            // 设置 tvContinue 渐变色
            val tempTextWidth = tvContinue
                .paint.measureText(tvContinue.text.toString())
            val tvContinueShader: Shader = LinearGradient(
                0f,
                0f,
                tempTextWidth,
                0f,
                intArrayOf(
                    ContextCompat.getColor(
                        tvContinue.context,
                        R.color.vip_btn_text_start
                    ),
                    ContextCompat.getColor(
                        tvContinue.context,
                        R.color.vip_btn_text_end
                    )
                ), null, Shader.TileMode.CLAMP
            )
            tvContinue.paint.shader = tvContinueShader
            motionSub.setTransitionListener(
                VideoGuideTransitionListener2(
                    this@VideoSubscriptionGuideBDialogFragment,
                    cvb
                )
            )
            // When the product list is null, tvDiscount keeps its layout visibility. Only yearly
            // products are kept, and only the first of them decides whether the badge shows.
            BillingClientWrapper.getProductItemList()?.let {
                val yearProductList = it.list.filter {
                    it.period == PeriodEnum.YEAR.period
                }
                if (yearProductList.isNotEmpty()) {
                    if (yearProductList[0].hasDiscount()) {
                        tvDiscount.visibility = View.VISIBLE
                        tvDiscount.text = root.context.getString(
                            R.string.App_Discount_Off,
                            yearProductList[0].showOff()
                        )
                    } else {
                        tvDiscount.visibility = View.GONE
                    }
                } else {
                    tvDiscount.visibility = View.GONE
                }
            }
        }
    }

    override fun initViews() {
        val cvb = binding as VideoSubscriptionGuideBBinding? ?: return
        cvb.apply {
            // Stops and releases the music before dismissing so playback ends at once.
            cardAction.click {
                mediaPlayer?.pause()
                mediaPlayer?.release()
                mediaPlayer = null
                Analytics.logEvent("SubscribePageB_Short_Try_Click")
                dismiss()
            }
            // Tapping the content area only logs an event and does not dismiss.
            clContent.click {
                Analytics.logEvent("GiveUP_SubscribePageB_Quit")
            }
            // Forwards to ivUp so both views log and dismiss the same way.
            tvUp.click {
                ivUp.performClick()
            }
            ivUp.click {
                Analytics.logEvent("SubscribePageB_Click")
                dismiss()
            }
            mbClose.click {
                Analytics.logEvent("SubscribePageB_Quit")
                // If the animation has not finished, it jumps to the end and disables the close
                // button so repeated taps cannot start more coroutines. Music is stopped and the
                // dialog dismissed 200 ms later. If the animation is already at its end, it
                // dismisses without waiting.
                if (motionSub.currentState != motionSub.endState) {
                    motionSub.transitionToEnd()
                    mbClose.isEnabled = false
                    lifecycleScope.launch {
                        delay(200)
                        Analytics.logEvent("SubscribePageB_Quit_Try")
                        mediaPlayer?.pause()
                        mediaPlayer?.release()
                        mediaPlayer = null
                        dismiss()
                    }
                } else {
                    lifecycleScope.launch {
                        mediaPlayer?.pause()
                        mediaPlayer?.release()
                        mediaPlayer = null
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onViewShown() {
        super.onViewShown()
        // create can return null, which leaves mediaPlayer null so the later start does nothing.
        mediaPlayer = MediaPlayer.create(context, R.raw.bgm1_1)?.apply {
            isLooping = true
        }
        (binding as VideoSubscriptionGuideBBinding?)?.let { cvb ->
            cvb.motionSub.post {
                mediaPlayer?.start()
                // Polls once a second off the main thread until motionSub reaches its end state.
                // The loop has no other exit, but lifecycleScope cancels it when the lifecycle is
                // destroyed. The player is then released on Main, where the button handlers and
                // lifecycle callbacks also touch it.
                lifecycleScope.launch(Dispatchers.Default) {
                    while (true) {
                        delay(1000)
                        if (cvb.motionSub.currentState == cvb.motionSub.endState) {
                            break
                        }
                    }
                    launch(Dispatchers.Main) {
                        mediaPlayer?.pause()
                        mediaPlayer?.release()
                        mediaPlayer = null
                    }
                }
            }
        }
        Analytics.logEvent("SubscribePageB_Short_Show")
    }

    override fun onSwipeClick() {
        Analytics.logEvent("SubscribePageB_Short_Swipe_Click")
    }

    /**
     * Releases the player when the view is destroyed, covering dismissals that skip the button
     * handlers.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mediaPlayer?.pause()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    /**
     * Pauses without releasing so onResume can continue playback.
     */
    override fun onPause() {
        super.onPause()
        mediaPlayer?.pause()
    }

    override fun onResume() {
        super.onResume()
        // After any release mediaPlayer is null, so returning to the screen does not restart the
        // music.
        mediaPlayer?.start()
    }
}
