/*
 * Shows a full-screen, non-cancelable announcement for the current reading activity, built from a
 * ReadingActivityBean stored as JSON in MMKV under mmkv_key_current_reading_activity. The
 * companion's fetchActivity keeps that entry current: it returns a cached activity that has not
 * ended, or else replaces it with one requested from the server. showDialog sets the cached
 * activity's hint flag and stores it back before showing, and initViews then reads the entry again
 * to fill the title, image, remaining time, issue text and highlighted award line. All three
 * readers use the same key and parse it the same way. Any read or parse failure is treated as
 * having no activity.
 */
package com.telrenia.android.localnews.ui.dialog

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentManager
import app.user.NewsApiHolder
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.f0_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.model.reading.ReadingActivityBean
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.tencent.mmkv.MMKV
import app.binding.ReadingMasterBinding
import request.PagingParams
import app.res2.ColorIds
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.dimen.Analytics
import app.dimen.CacheStore
import app.dimen.click
import androidx.viewbinding.ViewBinding

class ReadingMasterDialogFragment : BaseBindingDialogFragment<ViewBinding>() {
    /**
     * Sixteen views are looked up, each ID in its own val from i to i15, so the matching else
     * branch reports the exact view that is missing. All sixteen are required, but only eight of
     * them plus the ConstraintLayout root go into ReadingMasterBinding.
     */
    override fun createBinding(): ViewBinding {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.dialog_reading_master, null, false)
        // Because no single variable is reused, nothing can overwrite the ID that a later error
        // message reports.
        val i = ViewIds.action_close
        val close = g_2.e(i, view) as ShapeableImageView?
        if (close != null) {
            val i1 = ViewIds.btn_check_now
            val button = g_2.e(i1, view) as MaterialButton?
            if (button != null) {
                val i2 = ViewIds.content
                // The content view must itself be a ConstraintLayout. It becomes the binding's
                // content field, whose taps initData forwards to the check-now button.
                val main = g_2.e(i2, view) as ConstraintLayout?
                if (main != null) {
                    val i3 = ViewIds.iv_brand
                    val brand = g_2.e(i3, view) as AppCompatImageView?
                    if (brand != null) {
                        val i4 = ViewIds.iv_event_illustration
                        val img = g_2.e(i4, view) as AppCompatImageView?
                        if (img != null) {
                            val i5 = ViewIds.iv_left_wing
                            val leftWing = g_2.e(i5, view) as AppCompatImageView?
                            if (leftWing != null) {
                                val i6 = ViewIds.iv_right_wing
                                val rightWing = g_2.e(i6, view) as AppCompatImageView?
                                if (rightWing != null) {
                                    val i7 = ViewIds.iv_star
                                    val ivStar = g_2.e(i7, view) as AppCompatImageView?
                                    if (ivStar != null) {
                                        val i8 = ViewIds.layout_countdown_container
                                        val countDownContainer =
                                            g_2.e(i8, view) as LinearLayout?
                                        if (countDownContainer != null) {
                                            // left_wing and right_wing are Guidelines, separate
                                            // from the iv_left_wing and iv_right_wing images
                                            // looked up above. Both pairs must be present in the
                                            // layout.
                                            val i9 = ViewIds.left_wing
                                            val leftWingText =
                                                g_2.e(i9, view) as Guideline?
                                            if (leftWingText != null) {
                                                val i10 = ViewIds.lottie_count_down
                                                val lottieCountDown =
                                                    g_2.e(i10, view) as LottieAnimationView?
                                                if (lottieCountDown != null) {
                                                    val i11 = ViewIds.right_wing
                                                    val rightWingText =
                                                        g_2.e(i11, view) as Guideline?
                                                    if (rightWingText != null) {
                                                        val i12 = ViewIds.tv_event_desc
                                                        val tvEventDesc =
                                                            g_2.e(i12, view) as TextView?
                                                        if (tvEventDesc != null) {
                                                            val i13 = ViewIds.tv_event_title
                                                            val tvEventTitle =
                                                                g_2.e(i13, view) as TextView?
                                                            if (tvEventTitle != null) {
                                                                val i14 =
                                                                    ViewIds.tv_remaining_time
                                                                val tvRemainingTime =
                                                                    g_2.e(i14, view) as TextView?
                                                                if (tvRemainingTime != null) {
                                                                    val i15 = ViewIds.tv_title
                                                                    val tvTitle =
                                                                        g_2.e(
                                                                            i15,
                                                                            view
                                                                        ) as TextView?

                                                                    return if (tvTitle != null) {
                                                                        // The argument order must match the binding
                                                                        // constructor. The image passed here is
                                                                        // iv_event_illustration, which initViews later sets
                                                                        // from the bean.
                                                                        ReadingMasterBinding(
                                                                            view as ConstraintLayout,
                                                                            close,
                                                                            button,
                                                                            main,
                                                                            img,
                                                                            tvEventDesc,
                                                                            tvEventTitle,
                                                                            tvRemainingTime,
                                                                            tvTitle,
                                                                        )
                                                                    } else {
                                                                        throw NullPointerException(
                                                                            "Missing required view with ID: ${
                                                                                view.resources.getResourceName(
                                                                                    i15
                                                                                )
                                                                            }"
                                                                        )
                                                                    }
                                                                } else {
                                                                    throw NullPointerException(
                                                                        "Missing required view with ID: ${
                                                                            view.resources.getResourceName(
                                                                                i14
                                                                            )
                                                                        }"
                                                                    )
                                                                }
                                                            } else {
                                                                throw NullPointerException(
                                                                    "Missing required view with ID: ${
                                                                        view.resources.getResourceName(
                                                                            i13
                                                                        )
                                                                    }"
                                                                )
                                                            }
                                                        } else {
                                                            throw NullPointerException(
                                                                "Missing required view with ID: ${
                                                                    view.resources.getResourceName(
                                                                        i12
                                                                    )
                                                                }"
                                                            )
                                                        }
                                                    } else {
                                                        throw NullPointerException(
                                                            "Missing required view with ID: ${
                                                                view.resources.getResourceName(
                                                                    i11
                                                                )
                                                            }"
                                                        )
                                                    }
                                                } else {
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ${
                                                            view.resources.getResourceName(
                                                                i10
                                                            )
                                                        }"
                                                    )
                                                }
                                            } else {
                                                throw NullPointerException(
                                                    "Missing required view with ID: ${
                                                        view.resources.getResourceName(
                                                            i9
                                                        )
                                                    }"
                                                )
                                            }
                                        } else {
                                            throw NullPointerException(
                                                "Missing required view with ID: ${
                                                    view.resources.getResourceName(
                                                        i8
                                                    )
                                                }"
                                            )
                                        }
                                    } else {
                                        throw NullPointerException(
                                            "Missing required view with ID: ${
                                                view.resources.getResourceName(
                                                    i7
                                                )
                                            }"
                                        )
                                    }
                                } else {
                                    throw NullPointerException(
                                        "Missing required view with ID: ${
                                            view.resources.getResourceName(
                                                i6
                                            )
                                        }"
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ${
                                        view.resources.getResourceName(
                                            i5
                                        )
                                    }"
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ${
                                    view.resources.getResourceName(
                                        i4
                                    )
                                }"
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ${
                                view.resources.getResourceName(
                                    i3
                                )
                            }"
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ${
                            view.resources.getResourceName(
                                i2
                            )
                        }"
                    )
                }
            } else {
                throw NullPointerException(
                    "Missing required view with ID: ${
                        view.resources.getResourceName(
                            i1
                        )
                    }"
                )
            }
        } else {
            // This is the outermost else, and the close view is checked first. A layout that lacks
            // several views therefore reports action_close before any other.
            throw NullPointerException(
                "Missing required view with ID: ${
                    view.resources.getResourceName(
                        i
                    )
                }"
            )
        }
    }

    override fun initViews() {
        // Back presses and outside touches do not dismiss the dialog, so only the close view, the
        // check-now button or the content view can end it.
        setCancelable(false)
        // Logged before any data is read, so the show event is recorded even when no activity is
        // cached.
        Analytics.logEvent("RewardsCenter_EventPop_Show")
        // Read the cached activity json from MMKV and parse it
        val cacheValue: Any? = try {
            var json = ""
            // The inner try covers only the MMKV read. If the read fails, json keeps its initial
            // value and parsing is still attempted.
            try {
                val saved = MMKV.defaultMMKV().decodeString("mmkv_key_current_reading_activity")
                if (saved != null) {
                    json = saved
                }
            } catch (e: Exception) {
                e.toString()
            }
            // The outer try turns any parsing exception into null. The let below treats null as no
            // activity and leaves every view as the layout defines it.
            f0_2.getGson().fromJson(json, ReadingActivityBean::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        val activityBean = cacheValue as ReadingActivityBean?
        activityBean.toString()
        // When there is no binding, the return inside this block exits initViews itself, not only
        // the let block.
        activityBean?.let { bean ->
            val binding = this.binding as ReadingMasterBinding? ?: return

            //Message
            val message = binding.tvEventDesc

            //Head image
            binding.ivEventIllustration.setImageResource(bean.dialogHintRes())

            //Event title
            binding.tvTitle.text = bean.showTitle

            //Remaining time
            val remainingTime = bean.getRemainingTime()
            // The bean provides the remaining-time string ready to display. It is set once here
            // and this class never updates it while the dialog stays open.
            binding.tvRemainingTime.text = remainingTime

            //Event desc
            val eventDesc = getString(StringRes.App_Event_PushStart, bean.issue)
            // The issue value fills App_Event_PushStart and goes into tvEventTitle, while
            // bean.showTitle went into the separate tvTitle above.
            binding.tvEventTitle.text = eventDesc

            //Message
            runCatching {
                run {
                    // The award text is placed into App_Event_FirstPopTip and then found again in
                    // the result to work out which characters to style.
                    val maxAwardDes = bean.getMaxAwardDes(binding.root.context)
                    val full = getString(StringRes.App_Event_FirstPopTip, maxAwardDes)
                    val spannableString = SpannableString(full)
                    // For example, if the award text is 500 and the full string is Win 500 today,
                    // start is 4 and end is 7, so the styling covers exactly those three
                    // characters. If the formatted string does not contain the award text, start
                    // is -1 and setSpan throws; runCatching catches that and the message keeps its
                    // layout text.
                    val start = full.indexOf(maxAwardDes)
                    val end = start + maxAwardDes.length
                    spannableString.run {
                        // Both spans cover the same range. The colour is resolved through the
                        // message view's context, so it follows that view's theme.
                        setSpan(ForegroundColorSpan(message.context.getColor(ColorIds.reading_rank_color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    // The text is assigned only after both spans are set, so a failure in either
                    // one leaves the previous text in place.
                    message.text = spannableString
                }
            }.onFailure {
                it.printStackTrace()
            }
        }
    }

    override fun initData() {
        (this.binding as ReadingMasterBinding?)?.run {
            btnCheckNow.setOnClickListener {
                dismiss()
            }
        }

        (this.binding as ReadingMasterBinding?)?.run {
            //Check now
            btnCheckNow.click {
                // Check now only closes the dialog; no navigation happens here.
                dismiss()
            }
            content.click {
                // Taps on the content area are forwarded as a click on the check-now button, so
                // both run whatever handler the button currently has.
                btnCheckNow.performClick()
            }
            //Close
            actionClose.click {
                // The close view ends the dialog the same way as check now, with no extra work.
                dismiss()
            }
        }
    }

    /**
     * Reads the same cache entry as initViews before the dialog is shown. If nothing is cached or
     * parsing fails, nothing is written and the dialog is still shown.
     */
    override fun showDialog(fragmentManager: FragmentManager) {
        //Mark hint for user
        val cacheValue: Any? = try {
            var json = ""
            try {
                val saved = MMKV.defaultMMKV().decodeString("mmkv_key_current_reading_activity")
                if (saved != null) {
                    json = saved
                }
            } catch (e: Exception) {
                e.toString()
            }
            f0_2.getGson().fromJson(json, ReadingActivityBean::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        val activityBean = cacheValue as ReadingActivityBean?
        activityBean.toString()
        activityBean?.apply {
            // hint is set to true and the whole bean is stored through CacheStore.put under the
            // same key that initViews and fetchActivity read.
            this.hint = true
            this.toString()
            CacheStore.put(this, "mmkv_key_current_reading_activity")
        }

        // The cache write is issued before super.showDialog is called.
        return super.showDialog(fragmentManager)
    }

    /**
     * The companion is named loader, so fetchActivity can be called either on the class or through
     * loader.
     */
    companion object loader {
        /**
         * A cached activity that has not ended is returned unchanged, with no network call.
         * Otherwise the entry is cleared and one remote request is made. Being a suspend function,
         * it must be called from a coroutine.
         */
        suspend fun fetchActivity(): ReadingActivityBean? {
            val cacheValue: Any? = try {
                var json = ""
                try {
                    val saved = MMKV.defaultMMKV().decodeString("mmkv_key_current_reading_activity")
                    if (saved != null) {
                        json = saved
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                f0_2.getGson().fromJson(json, ReadingActivityBean::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            var cacheActivityModel = cacheValue as ReadingActivityBean?
            cacheActivityModel.toString()
            cacheActivityModel?.run {
                // A cached activity is reused only while isEnded is false. A missing, unparsable
                // or ended activity falls through to the clear and the request.
                if (!this.isEnded) {
                    return this
                }
            }

            //Remove cache
            CacheStore.put(null, "mmkv_key_current_reading_activity")

            //Request remote
            val response = NewsApiHolder.collectAll(PagingParams(3, 14)) {
                fetchCurlActivity(hashMapOf("user_rank" to 0))
            }.response
            // The data carries the activity in its activityBean field, and only that field is
            // cached and returned.
            val remoteActivity = response?.data
            if (remoteActivity != null) {
                // The new activity is stored before returning, so the next fetchActivity call, and
                // later showDialog and initViews calls, find it under the key.
                CacheStore.put(remoteActivity.activityBean, "mmkv_key_current_reading_activity")
                cacheActivityModel = remoteActivity.activityBean
                remoteActivity.activityBean.toString()
            }
            // Without remote data nothing is returned, since the cache was cleared above.
            return if (remoteActivity != null) cacheActivityModel else null
        }
    }

    init {
        // Set in the initializer, so the flag is already true before any lifecycle callback runs.
        fullScreen = true
    }
}
