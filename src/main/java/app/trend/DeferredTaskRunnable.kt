/*
 * Runs one of several deferred actions on the target passed at construction, picked by kind, the
 * int also fixed then. run casts target to the type that kind expects, so a mismatched target
 * throws ClassCastException when the runnable fires, not when it is built. Most branches make one
 * call on the target. The locale, surface and bottom-sheet branches do more work, and any kind
 * outside 0 to 14 falls through to the MotionLayout branch. No state is kept between runs, so one
 * instance can be posted repeatedly.
 */
package app.trend

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.telrenia.android.localnews.ui.dialog.CommentListBottomDialog
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import com.optimobi.ads.admanager.log.AdLog
import com.tp.adx.sdk.ui.InnerActivity
import ads.waterfall.AdAssistLoader
import ads.waterfall.WaterfallLoadListener
import app.binding.PostActivityBinding
import databinding.ViewVipGuideBinding as VipGuideBinding
import java.lang.ref.WeakReference

class DeferredTaskRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
        0 -> {
            val fragment = this.target as HeadlinesFragment
            fragment.loadData()
        }

        1 -> {
            val fragment2 = this.target as PreferenceFragment
            fragment2.loadData()
        }

        2 -> {
            val sessionManager = this.target as DtbOmSdkSessionManager
            DtbOmSdkSessionManager.e(sessionManager)
        }

        3 -> {
            val helper = this.target as DownloadHelper
            DownloadHelper.f(helper)
        }

        4 -> {
            val activity = this.target as InnerActivity
            activity.I.setImageBitmap(activity.s0)
        }

        5 -> {
            // Copies the stored app locales to the platform once, marked by enabling the holder service
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 33) {
                val context = this.target as Context
                val service = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                // Value 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED, so the block runs
                // only while the holder service is still in its default or disabled state.
                if (context.packageManager.getComponentEnabledSetting(service) != 1) {
                    val currentApplicationLocales: p0.h_2
                    if (sdkInt >= 33) {
                        var localeManager: Any? = null
                        // Walks weakly held delegates, skipping cleared references and delegates
                        // whose f() returns null; the first non-null context supplies the
                        // LOCALE_SERVICE system service and the loop stops there.
                        val iterator = g.f_2.z.a_2()
                        while (iterator.hasNext()) {
                            val delegate = (iterator.next() as WeakReference<*>).get() as g.f_2? ?: continue
                            val delegateContext = delegate.f()
                            if (delegateContext != null) {
                                localeManager = delegateContext.getSystemService(Context.LOCALE_SERVICE)
                                break
                            }
                        }
                        // With no usable delegate, the fallback p0.h_2.b is used in place of a
                        // platform reading.
                        currentApplicationLocales = if (localeManager != null) {
                            val localeList = g.f_2.b_2.a(localeManager)
                            p0.h_2(p0.j_2(localeList))
                        } else {
                            p0.h_2.b
                        }
                    } else {
                        currentApplicationLocales = g.f_2.v ?: p0.h_2.b
                    }
                    // Only an empty result lets the values from h0.g_2.b(context) be handed to the
                    // platform locale service; a non-empty result is left as it is, so existing
                    // platform locales are not overwritten here.
                    if (currentApplicationLocales.a.a.isEmpty()) {
                        val locales = h0.g_2.b(context)
                        val systemService = context.getSystemService(Context.LOCALE_SERVICE)
                        if (systemService != null) {
                            g.f_2.b_2.b(systemService, g.f_2.a_2.a(locales))
                        }
                    }
                    // The arguments are COMPONENT_ENABLED_STATE_ENABLED and DONT_KILL_APP; once
                    // the component is enabled, the check above fails on later runs and the copy
                    // is skipped.
                    context.packageManager.setComponentEnabledSetting(service, 1, 1)
                }
            }
            // Set on every run of kind 5, whatever the API level and whether or not the copy ran.
            g.f_2.y = true
        }

        6 -> {
            val holder = this.target as g2.j_2.a_2
            holder.b()
        }

        7 -> {
            val fragment3 = this.target as TopicFragment
            fragment3.loadData()
        }

        8 -> {
            val config = this.target as m2.s_2
            config.n()
        }

        9 -> {
            val waterfallLoadListener = this.target as WaterfallLoadListener
            waterfallLoadListener.viewModel.refresh(true)
        }

        10 -> {
            val ctx = this.target as AdAssistLoader
            AdLog.d("algorithm", "[" + ctx.logTag + "] handleCustomAssist 9秒超时处理")
            ctx.onAssistTimeout()
        }

        11 -> {
            val surfaceView = this.target as s2.j_2
            val surface = surfaceView.A
            // Listeners in n are notified through b() only when a surface exists; with A null the
            // release steps below still run.
            if (surface != null) {
                val it = surfaceView.n.iterator()
                while (it.hasNext()) {
                    it.next().b()
                }
            }

            val surfaceTexture = surfaceView.z
            if (surfaceTexture != null) {
                surfaceTexture.release()
            }
            surface?.release()
            // Both fields are nulled after release, so a second run finds nothing to notify or
            // release.
            surfaceView.z = null
            surfaceView.A = null
        }

        12 -> {
            val dialog = this.target as CommentListBottomDialog
            val view = dialog.view
            // A dialog with no view is skipped. The cast chain requires the view's parent to sit
            // in a CoordinatorLayout whose behavior is a BottomSheetBehavior, otherwise it throws.
            if (view != null) {
                val parent = view.parent as View
                val layoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
                val bottomSheetBehavior = layoutParams.behavior as BottomSheetBehavior<View>
                bottomSheetBehavior.G(false)
                // measuredHeight is 0 until the view has been measured, so the value passed here
                // depends on layout having happened before this runs.
                bottomSheetBehavior.H(view.measuredHeight)
                bottomSheetBehavior.I(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
        13 -> {
            val activity = this.target as PostActivity
            // The task can fire after the activity has begun closing, and the keyboard and focus
            // calls are skipped in that case.
            if (!activity.isDestroyed && !activity.isFinishing) {
                val focusView = activity.binding.etContent
                activity.showKeyboard(focusView)
                activity.requestFocusDelayed()
            }
        }
        14 -> (this.target as VipGuideBinding).motionSub.transitionToEnd()
        else -> {
            val layout = this.target as MotionLayout
            // Progress goes back to 0 first, so the transition replays from its start even if it
            // had already finished.
            layout.setProgress(0f)
            layout.transitionToEnd()
        }
    }
    }
}
