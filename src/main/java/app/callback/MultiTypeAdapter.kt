/*
 * Adapts one held object to several listener interfaces: each callback casts target, and sometimes
 * its argument, to the type that callback expects and forwards the call. Only the player event and
 * the refresh handler read kind. The refresh handler picks one of three screens to reload. The
 * insets handler sizes v from the top system inset, pushes the header below it and pads llMe for
 * the bottom inset. Target and kind are fixed at construction, and a target of the wrong type
 * fails only when its callback fires.
 */
package app.callback

import app.callback.PlaybackState as PlaybackStatus
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.binding.CurrentTaskRankingListBinding
import app.dimen.ViewUtils
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import app.ui.base.ErrorViewModel
import androidx.media3.common.util.ListenerSet
import com.amazon.aps.ads.Aps
import com.amazon.aps.ads.listeners.ApsInitializationListener
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.aps.shared.util.ApsResult
import com.amazon.device.ads.AdRegistration
import com.maticoo.sdk.video.exo.M
import com.maticoo.sdk.video.exo.mediacodec.C
import com.maticoo.sdk.video.exo.mediacodec.D
import com.telrenia.android.localnews.ui.base.BaseListFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment
import com.telrenia.android.localnews.ui.topic.TopicFragment

/**
 * Nothing checks that kind and target agree. The creator must pair them, because a mismatch
 * surfaces as a ClassCastException at call time.
 */
class MultiTypeAdapter(
    val target: Any,
    val kind: Int
) :
    ListenerSet.Event<Any?>,
    ApsAsyncUtil.ApsExecutionListener<Any?>,
    OnApplyWindowInsetsListener,
    SwipeRefreshLayout.OnRefreshListener,
    C<Any?> {

    override fun invoke(listener: Any) {
        // This bare cast smart-casts listener for the rest of the method. A listener of another
        // type throws here before any branch runs.
        listener as Player.Listener
        // Kind 0 reads the loading flag from PlaybackStatus. Every other kind expects
        // MediaMetadata.
        when(kind) {
            0 -> {
                val target = target as PlaybackStatus
                listener.onIsLoadingChanged(target.isLoading)
            }
            else -> {
                listener.onMediaMetadataChanged(target as MediaMetadata)
            }
        }
    }

    /**
     * Both target and argument are cast and the Int from D.a is returned unchanged. Kind is not
     * consulted.
     */
    override fun a(p0: Any?): Int = D.a(target as M, p0 as com.maticoo.sdk.video.exo.mediacodec.q_2)

    override fun onExecutionCompleted(
        result: ApsResult,
        apsAdRegistration: Any?
    ) {
        // The registration is cast to a nullable type, so a null second argument is passed through
        // rather than rejected.
        Aps.a(target as ApsInitializationListener, result, apsAdRegistration as AdRegistration?)
    }

    override fun onRefresh() {
        // Kind 4 and kind 5 each name one screen. Any other kind, not just one value, is treated
        // as a BaseListFragment.
        when(kind) {
            4 -> {
                (target as TopicFragment).refresh()
            }
            5 -> {
                (target as MyContentCommentNorFragment).loadComments(true)
            }
            else -> {
                (target as BaseListFragment<*>).viewModel?.let {
                    ErrorViewModel.reload(it)
                }
            }
        }
    }


    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val target = target as CurrentTaskRankingListBinding
        val impl = insets
        val height = try {
            // Height is the top of the type-1 insets plus 7 dp. For example, a 63 px inset with
            // dpToPx(7) giving 21 yields 84, which toInt truncates if fractional.
            val height = impl.getInsets(1).top + ViewUtils.dpToPx(7)
            val layoutParams = v.layoutParams
            layoutParams.height = height.toInt()
            v.layoutParams = layoutParams
            height
        } catch (e: Throwable) {
            e.printStackTrace()
            return insets
        }
        val header = target.header
        // Failures in the header and padding steps are printed and swallowed, so a partial update
        // can remain.
        kotlin.runCatching {
            val layoutParams = header.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // This keeps the header ViewUtils.dpToPx(59) below the bottom of v. Only margin-capable layout
                // params are changed.
                layoutParams.topMargin = (height + ViewUtils.dpToPx(59)).toInt()
                header.layoutParams = layoutParams
            }
            val bottom = impl.getInsets(2).bottom
            val llMe = target.llMe
            // The bottom of the type-2 insets becomes llMe's only padding, and its left, top and
            // right padding are reset to 0.
            llMe.setPadding(0,  0,  0, bottom)
        }.onFailure {
            it.printStackTrace()
        }

        // The insets are returned as received, not consumed.
        return insets
    }
}
