/*
 * Runs one of five actions picked by type, and each action casts target and arg to the types it
 * needs, so a mismatched pair throws ClassCastException when run. Type 0 completes a
 * TaskCompletionSource with a token. Type 1 feeds masked and then real text to an input formatter.
 * Type 2 shows a follow popup and starts its coroutine block, type 3 resumes a continuation, and
 * any other type performs a ContextAction with a Context.
 */
package ads.signal

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.binding.ElectionBinding
import app.binding.MaskedInputScreen
import app.callbacks.FollowEventPopup
import app.callbacks.FollowEventPopupBlock
import kotlinx.coroutines.CancellableContinuation as ActivityCallback
import coroutines.CoroutineLauncher
import androidx.viewbinding.ViewBinding
import app.dimen.ViewUtils
import kotlinx.coroutines.CoroutineDispatcher as ResumeDispatcher
import app.maps.SafetyMapMultiThunk
import app.work.ContextAction
import com.google.android.gms.internal.atv_ads_framework.zzaa
import com.google.android.gms.internal.atv_ads_framework.zzad
import com.google.android.gms.internal.atv_ads_framework.zzf
import com.google.android.gms.internal.atv_ads_framework.zzx
import com.google.android.gms.internal.atv_ads_framework.zzz
import com.google.android.gms.tasks.TaskCompletionSource
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment

class SwitchRunnable(val type: Int, val target: Any?, val arg: Any?) : Runnable {

    // The view is not kept
    constructor(view: View?, target: Any?, dialogBinding: ViewBinding?, type: Int) :
        this(type, target, dialogBinding)

    override fun run() {
        when (type) {
            0 -> {
                val taskCompletionSource = target as TaskCompletionSource<String>
                val context = arg as Context
                // A RuntimeException from zzad.zzc is recorded through zzf as
                // SIGNAL_COLLECTION_ERROR_RUNTIME_EXCEPTION and then fails the task with that same
                // exception; other throwables escape run.
                try {
                    val token = zzad.zzc(context)
                    taskCompletionSource.setResult(token)
                } catch (th: RuntimeException) {
                    val zzf1 = zzf.zza(context)
                    val zzz1: zzz = zzaa.zza()
                    zzz1.zzb(zzx.SIGNAL_COLLECTION_ERROR_RUNTIME_EXCEPTION)
                    zzf1.zzc(zzz1.zzi() as zzaa)
                    taskCompletionSource.setException(th)
                }
            }

            1 -> {
                // Every digit is replaced with '0'
                val numberOnly = StringBuffer()
                val city_filtered = target as String
                for (city_char in city_filtered) {
                    if (city_char.isDigit()) {
                        numberOnly.append("0")
                    } else {
                        numberOnly.append(city_char)
                    }
                }

                val clickHandler = arg as MaskedInputScreen
                // The masked text is applied first with false and the real text second with true,
                // so the formatter ends on the original; for example, "Apt 12B" is first applied
                // as "Apt 00B".
                clickHandler.inputFormatter.applyText(numberOnly.toString(), false)
                clickHandler.inputFormatter.applyText(city_filtered, true)
            }

            2 -> {
                val eventNewsListFragment = target as EventNewsListFragment
                try {
                    val activity = eventNewsListFragment.requireActivity()

                    val followEventPopup = FollowEventPopup(
                        activity, SafetyMapMultiThunk(
                            eventNewsListFragment, 0
                        )
                    )
                    val rootView = (arg as ElectionBinding).root
                    val activityRef = followEventPopup.activity
                    try {
                        // The popup is shown centered, 80 dp above the bottom, only while the
                        // activity is neither finishing nor destroyed; the launch below runs
                        // either way.
                        if (!activityRef.isFinishing && !activityRef.isDestroyed) {
                            followEventPopup.showAtLocation(
                                /* parent = */ rootView,
                                /* gravity = */ Gravity.BOTTOM or Gravity.CENTER,
                                /* x = */ 0,
                                /* y = */ ViewUtils.dpToPx(80).toInt()
                            )
                        }
                        // FollowEventPopupBlock runs in the activity's lifecycleScope, so it is
                        // cancelled once that lifecycle is destroyed.
                        CoroutineLauncher.launch(activityRef.lifecycleScope, null, null, FollowEventPopupBlock(followEventPopup, null), 3)
                    } catch (th: Throwable) {
                        th.printStackTrace()
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }

            3 -> {
                val activity = target as ActivityCallback<Unit>
                val placeholderFollowChannelBtn = arg as ResumeDispatcher
                // Resumes the continuation with Unit on the current thread rather than posting the
                // resume through the dispatcher.
                with(activity) { placeholderFollowChannelBtn.resumeUndispatched(Unit) }
            }

            else -> {
                (target as ContextAction).perform(arg as Context)
            }
        }
    }
}
