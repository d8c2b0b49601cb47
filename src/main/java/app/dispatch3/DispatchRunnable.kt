/*
 * Casts the stored target to the type its kind expects and performs one action on it when run. The
 * kind fixed at construction chooses both type and action, so a mismatched target throws
 * ClassCastException only inside run(). Kinds 0 to 14 have their own branches, and every other
 * value falls to the last one.
 */
package app.dispatch3

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.lifecycle.h0_2
import app.binding.PostActivityBinding
import databinding.FragmentTopicNewsBinding as TopicFragmentBinding
import app.trend.DeferredTaskRunnable
import com.amazon.device.ads.DTBAdMRAIDBannerController
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.telrenia.android.localnews.widget.scrollbar.StandaloneScrollBar
import com.tp.adx.sdk.common.InnerTaskManager
import com.tp.adx.sdk.ui.InnerActivity

class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    // Each kind runs a different deferred action on the target.
    override fun run() {
        when (kind) {
            0 -> (target as TaskOwner.Holder).outer.refresh()
            // There are two independent checks. ON_PAUSE goes to y only when u is zero, and that
            // also sets v. ON_STOP follows in the same call when n is zero and v is set, whether v
            // was set just now or earlier, and then w is set.
            1 -> {
                val owner = target as h0_2
                val counter = owner.u
                val registry = owner.y
                if (counter == 0) {
                    owner.v = true
                    registry.f(androidx.lifecycle.k_2.a_2.ON_PAUSE)
                }
                if (owner.n == 0 && owner.v) {
                    registry.f(androidx.lifecycle.k_2.a_2.ON_STOP)
                    owner.w = true
                }
            }
            2 -> (target as StandaloneScrollBar).hide()
            3 -> DTBAdMRAIDBannerController.i(target as DTBAdMRAIDBannerController)
            4 -> {
                val value = target as String
                // The body runs only when k9.a_2.b returns false for w_2. It calls w_2.a.b() first
                // whenever w_2.d.get() is false. Any Throwable raised on the way goes to k9.a_2.a
                // instead of escaping run().
                if (!k9.a_2.b(com.facebook.appevents.w_2::class.java)) {
                    try {
                        if (!com.facebook.appevents.w_2.d.get()) {
                            com.facebook.appevents.w_2.a.b()
                        }
                        com.facebook.appevents.w_2.c.edit()
                            .putString("com.facebook.appevents.UserDataStore.internalUserData", value)
                            .apply()
                    } catch (e: Throwable) {
                        k9.a_2.a(com.facebook.appevents.w_2::class.java, e)
                    }
                }
            }
            5 -> (target as com.google.android.material.timepicker.f_2).q()
            6 -> UserMetadata.a(target as UserMetadata)
            7 -> {
                val activity = target as InnerActivity
                InnerTaskManager.getInstance().runOnMainThread(InnerActivity.a(activity))
            }
            8 -> (target as g2.l_2).r()
            9 -> {
                val fragment = target as TopicFragment
                val binding = fragment.binding
                // A null binding or contentView skips the post. Otherwise kind 7 of
                // DeferredTaskRunnable runs on the fragment after 500 ms.
                binding?.contentView?.postDelayed(DeferredTaskRunnable(fragment, 7), 500L)
            }
            10 -> (target as ads.waterfall.WaterfallLoadListener).viewModel.refresh(true)
            11 -> (target as CarouselLayoutManager).c1()
            12 -> {
                val activity = target as PostActivity
                val binding = activity.binding
                val text = activity.binding.etContent.text
                // Moves the cursor to the end of the text, or to 0 when the text is null.
                binding.etContent.setSelection(text?.length ?: 0)
            }
            13 -> (target as MotionLayout).transitionToEnd()
            14 -> (target as androidx.media3.ui.b_2).f(false)
            else -> (target as y3.i_2).i(2)
        }
    }
}
