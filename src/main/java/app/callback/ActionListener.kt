/*
 * Works as one callback object for many unrelated listener interfaces. Each instance holds a
 * target and a kind, and every interface method casts target to the type that method needs and
 * passes the call on. Methods that serve more than one caller first branch on kind. An instance is
 * therefore only usable through the interfaces that match the target and kind it was built with,
 * and any other method throws ClassCastException at its cast.
 */
package app.callback

import android.view.View
import android.view.ViewGroup

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import androidx.media3.exoplayer.analytics.AnalyticsListener as PlayerAnalyticsListener

import app.callback.FailureAction

import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.common.collect.ImmutableList
import com.maticoo.sdk.video.exo.A
import com.maticoo.sdk.video.exo.A0
import com.maticoo.sdk.video.exo.audio.V
import com.telrenia.android.localnews.model.ext.StatusCallback
import com.telrenia.android.localnews.ui.home.en.SafetyWarningHomeFragment
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment
import com.telrenia.android.localnews.ui.settings.BlackListActivity

import databinding.ListScreenBinding

import androidx.media3.common.Player

import androidx.media3.common.util.ListenerSet as ListenerRegistry
import androidx.media3.common.util.Consumer

import app.dimen.ViewUtils
import app.dimen.Analytics

import app.res2.StringRes

import results.ResultInfo
import results.ResultListener

import androidx.media3.common.text.Cue

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.tabs.TabLayoutMediator

class ActionListener(@JvmField val target: Any?, @JvmField val kind: Int) : ListenerRegistry.Event<Any>,
    ListenerSet.Event<Any>, ProgressiveMediaExtractor.Factory, OnApplyWindowInsetsListener,
    com.maticoo.sdk.video.exo.util.q_2<Any>, com.maticoo.sdk.video.exo.audio.q_2, ResultListener,
    Consumer<Any>, OnFailureListener, SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Ignores eventInfo and time, keeps target and sets kind to 3. No branch in this class matches
     * 3, so every kind-based method takes its else path.
     */
    constructor(eventInfo: PlayerAnalyticsListener.EventTime?, target: Any?, time: Long) : this(target, 3)

    override fun a(format: com.maticoo.sdk.video.exo.audio.l_2) {
        (target as V).a(format)
    }

    /**
     * Each value must be a Cue. It is appended to the ImmutableList.Builder held as target, so the
     * built list keeps the order in which the cues arrived.
     */
    override fun accept(value: Any) {
        val cue = value as Cue
        @Suppress("UNCHECKED_CAST")
        (target as ImmutableList.Builder<Cue>).add(cue)
    }

    /**
     * Raises the floating button by the bottom inset plus 16 dp. For example, a 48 px inset with
     * 16 dp converting to 32 px gives an 80 px bottom margin. Only MarginLayoutParams are changed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val binding = target as ListScreenBinding
        try {
            val bottom = insets.getInsets(2).bottom
            val layoutParams = binding.floatingButton.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.bottomMargin = bottom + ViewUtils.dpToPx(16).toInt()
                binding.floatingButton.layoutParams = layoutParams
            }
        } catch (e: Throwable) {
            // A failure, such as a target that is not a ListScreenBinding, is printed and leaves
            // the margin unchanged. CONSUMED is still returned.
            e.printStackTrace()
        }
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Kind 11 refreshes the search fragment. Kind 13 refreshes the follow fragment and logs the
     * refresh with the follow tab's label. Every other kind reloads the block list.
     */
    override fun onRefresh() {
        when (kind) {
            11 -> (target as SearchNewsFragment).refresh()
            13 -> {
                val fragment = target as FollowFragment
                fragment.refresh()
                Analytics.logEvent("Sum_Refresh_Click", "From", fragment.getString(StringRes.App_Home_Follow))
            }
            else -> (target as BlackListActivity).loadBlockedList()
        }
    }

    override fun createProgressiveMediaExtractor(): ProgressiveMediaExtractor {
        return ProgressiveMediaSource.Factory.c(target as ExtractorsFactory?)
    }

    /**
     * Names each tab after the fragment's tab entry at the same position. A position outside that
     * list is caught and printed, which leaves the tab without text.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val fragment = target as SafetyWarningHomeFragment
        try {
            tab.setText(fragment.tabs[position].tabName)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Kind 0 sends the target player's current media metadata to the listener. Kind 1 passes the
     * target EventTime and the listener to AnalyticsCollector.D.
     */
    override fun invoke(listener: Any) {
        when (kind) {
            0 -> (listener as Player.Listener).onMediaMetadataChanged((target as Player).mediaMetadata)
            1 -> AnalyticsCollector.D(target as AnalyticsListener.EventTime?, listener as AnalyticsListener)
            else -> listener as PlayerAnalyticsListener
        }
    }

    override fun onFailure(exception: Exception) {
        exception.localizedMessage
        (target as FailureAction).invoke()
    }

    /**
     * Kind 5 passes target and listener to A.g. Every other kind passes them to e_2.a, and the
     * casts fix the types each call expects.
     */
    override fun a(listener: Any) {
        when (kind) {
            5 -> A.g(target as com.maticoo.sdk.video.exo.v0_2?, listener as A0)
            else -> com.maticoo.sdk.video.exo.analytics.e_2.a(
                target as com.maticoo.sdk.video.exo.analytics.a_2?,
                listener as com.maticoo.sdk.video.exo.analytics.c_2
            )
        }
    }

    /**
     * Always reports -2 to the StatusCallback target, whatever the result holds.
     */
    override fun onResult(result: ResultInfo) {
        val code: Int = -2
        (target as StatusCallback).invoke(code)
    }
}
