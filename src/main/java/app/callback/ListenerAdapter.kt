/*
 * Another callback holder for many interfaces: each method casts target to the type its caller
 * needs and passes the call on. Only onRefresh reads kind, so every other method behaves the same
 * for any kind.
 */
package app.callback

import app.callback.PlaybackState as PlaybackSnapshot
import android.app.Application
import android.view.View
import android.view.ViewGroup

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.ui.base.BaseBindingActivity as BindingActivity

import com.google.android.gms.cloudmessaging.CloudMessage
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.maticoo.sdk.video.guava.Z0
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity
import com.optimobi.ads.optAdApi.helper.IdCallback
import com.optimobi.ads.optAdApi.helper.OnIdGotCallback

import app.binding.WeatherDetailBinding

import gl.AdvertisingIdFetcher

import ids.IdCallbackBridge

import androidx.media3.common.Player

import androidx.media3.common.util.ListenerSet

import tracks.TrackFilter
import tracks.TrackGroupInfo

import com.google.common.base.Function

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class ListenerAdapter(@JvmField val target: Any?, @JvmField val kind: Int) : ListenerSet.Event<Any>,
    OnSuccessListener<CloudMessage>, OnApplyWindowInsetsListener, Z0<Any>, Function<Any, Any>, SwipeRefreshLayout.OnRefreshListener, IdCallback,
    com.facebook.applinks.b_2.a_2 {

    /**
     * Returns the input group unchanged. The target cast only throws when target is not a
     * TrackFilter.
     */
    override fun apply(input: Any): Any {
        val trackGroup = input as TrackGroupInfo
        target as TrackFilter
        return trackGroup
    }

    /**
     * Pushes the view down by the top inset and raises the activity's bottom bar by the bottom
     * inset. With a 24 px top inset and a 48 px bottom inset, the margins become 24 and 48. Errors
     * are printed, and CONSUMED is still returned.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val activity: BindingActivity<*> = target as WeatherDetailActivity
        val source = insets
        try {
            val top = source.getInsets(1).top
            val bottom = source.getInsets(2).bottom
            val layoutParams = view.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = top
                view.layoutParams = layoutParams
            }
            val barLayoutParams = (activity.binding as WeatherDetailBinding).bottomBar.layoutParams
            if (barLayoutParams is ViewGroup.MarginLayoutParams) {
                barLayoutParams.bottomMargin = bottom
                (activity.binding as WeatherDetailBinding).bottomBar.layoutParams = barLayoutParams
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return WindowInsetsCompat.CONSUMED
    }

    override fun onRefresh() {
        when (kind) {
            // Clears exposure tracking, the keyword and the shown list before fetching top news,
            // so the refreshed list starts empty. Any other kind reloads comments.
            5 -> {
                val activity = target as HotNewsActivity
                activity.exposureTracker?.reset()
                activity.adapter?.keyword = ""
                activity.adapter?.submitList(emptyList())
                activity.viewModel.fetchTopNews(true)
            }
            else -> (target as CommentListFragment).loadComments(true)
        }
    }

    override fun get(): Any {
        return com.maticoo.sdk.video.exo.v_2.a(target as com.maticoo.sdk.video.exo.q_2)
    }

    /**
     * Wraps the callback in IdCallbackBridge and hands it, together with the Application held as
     * target, to AdvertisingIdFetcher.
     */
    override fun getId(callback: OnIdGotCallback) {
        val bridge = IdCallbackBridge(callback)
        AdvertisingIdFetcher.fetch(target as Application, bridge)
    }

    /**
     * Sends the snapshot's playbackState to the listener.
     */
    override fun invoke(listener: Any) {
        (listener as Player.Listener).onPlaybackStateChanged((target as PlaybackSnapshot).playbackState)
    }

    /**
     * Passes the FirebaseMessaging target and the message to FirebaseMessaging.j.
     */
    override fun onSuccess(message: CloudMessage) {
        FirebaseMessaging.j(target as FirebaseMessaging, message)
    }
}
