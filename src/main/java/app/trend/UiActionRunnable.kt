/*
 * Runs one of several unrelated UI actions, chosen by the integer kind. The untyped target is cast
 * to whatever class that kind expects, so a mismatched pair throws ClassCastException when run.
 * Only the two constructor values are kept; each run reads them and acts at once, or schedules
 * further work on the main thread or a view's queue.
 */
package app.trend

import android.view.View
import android.view.ViewGroup
import com.amazon.device.ads.DTBAdMRAIDBannerController
import com.anythink.core.common.r.a.j_2
import com.google.android.material.textfield.TextInputLayout
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.vungle.ads.internal.load.BaseAdLoader
import app.popup.PostSuccessTipPop
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import ads.dialog.AdDialogHolder as DialogHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import y3.i_2
import y3.l_2

/**
 *
 * `UiActionRunnable` is a specialized `Runnable` class designed to handle
 * multiple UI-related actions with varying tasks using a predefined `kind` to
 * differentiate the specific action to be performed.
 *
 * @property target Target instance capable of performing the action.
 * @property kind Identifier specifying the type of UI action to perform.
 */
class UiActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        // Any kind other than 0 to 9 falls through to refreshing an EarthquakeFragment.
        when (kind) {
            0 -> {
                val fragment = target as HeadlinesFragment
                // Nothing is posted when binding or its list is null. Otherwise
                // FragmentActionRunnable kind 0 runs from the list view's queue after 500 ms.
                fragment.binding?.list?.postDelayed(FragmentActionRunnable(fragment, 0), 500L)
            }

            // Kinds 1 to 3 only hand the target to a static method of its own class.
            1 -> {
                DTBAdMRAIDBannerController.p(target as DTBAdMRAIDBannerController)
            }

            2 -> {
                j_2.r(target as j_2)
            }

            3 -> {
                BaseAdLoader.a(target as BaseAdLoader)
            }

            4 -> {
                // The flag is set before the check, so the tip counts as shown even when no event
                // is sent.
                PostSuccessTipPop.hasShownTip = true
                (target as MainActivity).run {
                    // The SwitchNavBottomEvent with value 3 is posted only once meFragment exists.
                    // Nothing is posted when eventViewModel is null.
                    if (meFragment != null) {
                        val event = SwitchNavBottomEvent(3)
                        ViewModelStoreHolder.eventViewModel
                            ?.postEvent(false, SwitchNavBottomEvent::class.java.name, event)
                    }
                }
            }

            5 -> {
                (target as TextInputLayout).w.requestLayout()
            }

            6 -> {
                (target as PostSuccessTipPop).apply {
                    // runPostingTip is launched in a new MainScope, which runs it on
                    // Dispatchers.Main.
                    MainScope().launch {
                        runPostingTip()
                    }
                }
            }

            7 -> {
                (target as PostActivity).apply {
                    // Opens the soft keyboard for the etContent field of the activity's binding.
                    showKeyboard(getBinding().etContent)
                }
            }

            // Shows the dialog held by the target.
            8 -> {
                (target as DialogHolder).dialog.show()
            }

            // Everything below keys off A. When A is true, e becomes visible and the bar's bottom
            // margin becomes 0. When A is false, e is made invisible and the
            // exo_styled_progress_margin_bottom dimension is used as the margin.
            9 -> {
                val layoutManager = target as i_2
                layoutManager.e?.visibility = if (layoutManager.A) View.VISIBLE else View.INVISIBLE
                val timeBar = layoutManager.j
                if (timeBar != null) {
                    val marginBottom = layoutManager.a.resources
                        .getDimensionPixelSize(l_2.exo_styled_progress_margin_bottom)
                    val layoutParams = timeBar.layoutParams as ViewGroup.MarginLayoutParams?
                    if (layoutParams != null) {
                        layoutParams.bottomMargin = if (layoutManager.A) 0 else marginBottom
                        timeBar.layoutParams = layoutParams
                    }
                    if (timeBar is androidx.media3.ui.b_2) {
                        val isMinimal = layoutManager.A
                        val bounds = timeBar.n
                        // Each branch cancels a0 if it has started, then sets c0 and b0, and
                        // invalidates only the rectangle n.
                        if (isMinimal) {
                            val animator = timeBar.a0
                            if (animator.isStarted) {
                                animator.cancel()
                            }
                            timeBar.c0 = true
                            timeBar.b0 = 0.0f
                            timeBar.invalidate(bounds)
                        } else {
                            // With A false: z equal to 1 gives c0 false and b0 0.0, z equal to 3
                            // leaves the bar untouched, and any other z gives b0 1.0.
                            val state = layoutManager.z
                            if (state == 1) {
                                val animator = timeBar.a0
                                if (animator.isStarted) {
                                    animator.cancel()
                                }
                                timeBar.c0 = false
                                timeBar.b0 = 0.0f
                                timeBar.invalidate(bounds)
                            } else if (state != 3) {
                                val animator = timeBar.a0
                                if (animator.isStarted) {
                                    animator.cancel()
                                }
                                timeBar.c0 = false
                                timeBar.b0 = 1.0f
                                timeBar.invalidate(bounds)
                            }
                        }
                    }
                }
                // A view is hidden only when both A and i_2.j(view) are true. For example, with A
                // false every view in y becomes visible.
                for (view in layoutManager.y) {
                    view.visibility = if (layoutManager.A && i_2.j(view)) View.INVISIBLE else View.VISIBLE
                }
            }

            else -> {
                (target as EarthquakeFragment).refresh()
            }
        }
    }
}
