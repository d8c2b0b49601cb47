/*
 * Serves one of two roles, chosen by the constructor. With no arguments it owns a HashMap in
 * state, and snapshot freezes a copy of it into holder. With a flag and a news fragment it is that
 * page's ad callback, and onAdComplete opens the news link page at most once.
 */
package app.ads

import ads.AdCallback
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import java.io.Serializable
import java.util.Collections
import kotlin.jvm.internal.Ref

/** Either a lazily frozen copy of a map, or the ad callback of a news page guarded by a one-shot flag. */
class NewsRewardHandler : AdCallback {
    val state: Serializable
    var holder: Any? = null

    constructor() {
        state = HashMap<Any?, Any?>()
    }

    constructor(state: Ref.BooleanRef, holder: BaseNewsContentFragment<*>) {
        this.state = state
        this.holder = holder
    }

    /**
     * Runs only while the flag is unset, and sets it afterwards whether or not a link was opened,
     * so a rewarded completion also silences later calls; only an unrewarded one with both news
     * and an attached activity launches NewsLinkActivity.
     */
    override fun onAdComplete(rewarded: Boolean) {
        val handled = state as Ref.BooleanRef
        if (!handled.element) {
            if (!rewarded) {
                val fragment = holder as BaseNewsContentFragment<*>
                val news = fragment.news
                if (news != null) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val intent = NewsLinkActivity.newIntent(activity, news, false)
                        fragment.resultLauncher.launch(intent)
                    }
                }
            }
            handled.element = true
        }
    }

    @Synchronized
    fun snapshot(): Map<*, *> {
        // The copy is made once and cached in holder, so entries added to state afterwards never
        // appear in later snapshots.
        if (holder == null) {
            @Suppress("UNCHECKED_CAST")
            holder = Collections.unmodifiableMap(HashMap(state as HashMap<Any?, Any?>))
        }
        return holder as Map<*, *>
    }

    override fun onAdShow(value: OptAdInfo?) {
        (holder as BaseNewsContentFragment<*>).pendingAction = 0
    }

    override fun onAdReward(value: OptAdInfo?, unit: Int) {
    }

    override fun onAdLoaded() {
    }

    override fun onAdClick(value: Double, unit: Int) {
    }
}
