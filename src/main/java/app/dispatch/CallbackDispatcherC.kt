/*
 * Connects one stored target to callbacks from window insets, Facebook dialogs, fragment results,
 * pull-to-refresh, ExoPlayer listener sets, subtitle buffers, display changes, credential failures
 * and ad paid events. Each override casts target to the single type its event needs. kind picks a
 * branch only in a, onFragmentResult and invoke, and a mismatched target fails with
 * ClassCastException when the event fires. Nothing but target and kind is stored.
 */
package app.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Display
import android.view.View
import android.view.ViewGroup
import androidx.credentials.playservices.HiddenActivity
import androidx.fragment.app.FragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ads6.AdPaidInfoFactory
import app.ads6.AppOpenAdWrapper
import app.ads6.AppOpenLoadCallback
import app.binding.ProductFragmentBinding
import app.callback.PlaybackState as PlayerState
import providers.ProviderErrors
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.feed.BackTopScrollListener
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import events.ListenerList
import androidx.media3.common.text.CueGroup
import androidx.media3.common.Player
import com.facebook.FacebookException
import com.facebook.internal.FacebookDialogFragment
import com.facebook.internal.WebDialog
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.OutputBuffer
import com.google.android.exoplayer2.text.SimpleSubtitleDecoder
import com.google.android.exoplayer2.text.SubtitleOutputBuffer
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.maticoo.sdk.video.exo.A
import com.maticoo.sdk.video.exo.A0
import com.maticoo.sdk.video.exo.util.q_2
import com.maticoo.sdk.video.exo.v0_2
import com.telrenia.android.localnews.core.eventbus.NewsFontChangeEvent
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.vip.ProductFragment
import com.optimobi.ads.admanager.log.AdLog

/**
 * Shared callback object; [kind] selects the target type where one interface serves several call sites.
 */
class CallbackDispatcherC(val target: Any, val kind: Int) :
    OnFailureListener, FragmentResultListener, ListenerList.Event, WebDialog.OnCompleteListener, ListenerSet.Event<Any?>,
    OutputBuffer.Owner<OutputBuffer>, VideoFrameReleaseHelper.DisplayHelper.Listener, q_2<Any?>, OnApplyWindowInsetsListener,
    SwipeRefreshLayout.OnRefreshListener, OnPaidEventListener {
    /**
     * Pushes the given view down by the top inset plus 62 dp, and the fragment's top bar by the
     * top inset plus 7 dp. For a 60 px inset on a screen where 1 dp is 2 px, that gives margins of
     * 184 px and 74 px.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val productFragment = target as ProductFragment

        runCatching {
            val top: Int = insets.getInsets(1).top

            val layoutParams = view.layoutParams
            // Only margin layout params are adjusted; with any other params type, or a null
            // binding, that view is left as it is. Reassigning layoutParams is what applies the
            // new margin.
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = (top + ViewUtils.dpToPx(62)).toInt()
                view.layoutParams = layoutParams
            }

            val productFragmentBinding = productFragment.binding as ProductFragmentBinding?

            if (productFragmentBinding != null) {
                val topBar = productFragmentBinding.topBar
                val topBarParams = topBar.layoutParams
                if (topBarParams is ViewGroup.MarginLayoutParams) {
                    topBarParams.topMargin = (top + ViewUtils.dpToPx(7)).toInt()
                    topBar.layoutParams = topBarParams
                }
            }
        }.onFailure { e -> e.printStackTrace() }

        // Unlike the other insets callbacks in this package, the incoming insets are returned
        // unchanged rather than consumed.
        return insets
    }

    override fun a(t: Any?) {
        when (kind) {
            9 -> A.e(target as v0_2, t as A0)
            else -> com.maticoo.sdk.video.exo.analytics.e_2.d(
                target as com.maticoo.sdk.video.exo.analytics.a_2,
                t as com.maticoo.sdk.video.exo.analytics.c_2
            )
        }
    }

    /**
     * Ends the hosting activity with RESULT_OK and the dialog's values, or an empty bundle when
     * values is null. error is never read, and nothing happens once the fragment has no activity.
     */
    override fun onComplete(values: Bundle?, error: FacebookException?) {
        val dialogFragment = target as FacebookDialogFragment

        val requireActivity = dialogFragment.activity ?: return

        val intent = Intent()

        intent.putExtras(values ?: Bundle())

        requireActivity.setResult(Activity.RESULT_OK, intent)

        requireActivity.finish()
    }

    /**
     * Kind 1 hands every result to the stored lambda, and every other kind reacts only to the font
     * request key.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            1 -> {
                val function2 = target as Function2<String, Bundle, Unit>

                function2.invoke(requestKey, result)
            }

            else -> {
                if ("typeface_font_request_key" == requestKey) {
                    val event = NewsFontChangeEvent()

                    // When no event view model exists the font change is not posted, but the
                    // stored result is still cleared afterwards.
                    ViewModelStoreHolder.eventViewModel?.run {
                        postEvent(
                            false, NewsFontChangeEvent::class.java.name, event
                        )
                    }

                    (target as NewsDetailActivity).supportFragmentManager.clearFragmentResult(requestKey)
                }
            }
        }
    }

    /**
     * Resets the back-to-top scroll listener before requesting an update. Reading the lazy value
     * creates the listener if it does not exist yet.
     */
    override fun onRefresh() {
        val newsListFragment: NewsListFragment = target as NewsListFragment

        (newsListFragment.scrollListenerLazy.value as BackTopScrollListener).reset()

        newsListFragment.requestUpdate()
    }

    /**
     * Kinds 2 and 3 deliver to a Player listener. Every other kind treats the target as an
     * EventTime for AnalyticsCollector.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            // Here p1 is each listener in the set, while target carries the state being announced:
            // playback parameters for kind 2 and cues for kind 3.
            2 -> (p1 as Player.Listener).onPlaybackParametersChanged((target as PlayerState).parameters)
            3 -> (p1 as Player.Listener).onCues(target as CueGroup)
            else -> AnalyticsCollector.w(
                target as AnalyticsListener.EventTime,
                p1 as AnalyticsListener
            )
        }
    }

    override fun onDefaultDisplayChanged(defaultDisplay: Display?) {
        VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, defaultDisplay)
    }

    /**
     * Mirrors the save-password failure mapping, but for sign-in. An ApiException with a retryable
     * status code gives GET_INTERRUPTED, and anything else, including non-API exceptions, gives
     * GET_NO_CREDENTIALS. The activity's n must be set, or the assertion throws.
     */
    override fun onFailure(exception: Exception) {
        var error: String = "GET_NO_CREDENTIALS"
        if (exception is ApiException) {
            if (ProviderErrors.retryableStatusCodes.contains(exception.statusCode)) {
                error = "GET_INTERRUPTED"
            }
        }

        val activity = target as HiddenActivity
        val resultReceiver = activity.n!!
        activity.a(
            resultReceiver, error, "During get sign-in intent, failure response from one tap: " + exception.message
        )
    }

    /**
     * Builds one paid-info object from the ad value and passes it first to onPaid and then to
     * reportPaid, so both receive the same instance.
     */
    override fun onPaidEvent(adValue: AdValue) {
        val this_ = (target as AppOpenLoadCallback).wrapper

        val adWrapper: AppOpenAdWrapper = this_

        AdLog.d(adWrapper.logTag, "The ad was onPaidEvent.")

        adWrapper.ad.responseInfo

        val adPaidInfo = AdPaidInfoFactory.create(5, adValue)

        adWrapper.onPaid(adPaidInfo)

        adWrapper.reportPaid(adPaidInfo)
    }

    /**
     * The owner receives a generic OutputBuffer, so anything other than a SubtitleOutputBuffer
     * fails the cast before the decoder sees it.
     */
    override fun releaseOutputBuffer(outputBuffer: OutputBuffer) {
        val subtitleOutputBuffer = outputBuffer as SubtitleOutputBuffer

        val subtitleDecoder = target as SimpleSubtitleDecoder

        subtitleDecoder.releaseOutputBuffer(subtitleOutputBuffer)
    }
}
