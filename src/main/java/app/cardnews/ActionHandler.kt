/*
 * Routes ad callbacks and a no-argument object construction to one target, chosen by an integer
 * type fixed at construction. In the ad callbacks, type 0 treats the target as a card content
 * fragment, and any other type treats it as a native ad holder whose cl view is hidden while an ad
 * loads or shows.
 */
package app.cardnews

import android.view.View
import ads.AdCallback
import app.util.SizedMap
import com.google.gson.internal.ObjectConstructor
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import feed.holder.NativeCardAdHolder
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

/**
 * The target's class must match type: a mismatched pair throws ClassCastException at the first
 * callback that casts it.
 */
class ActionHandler(val target: Any, private val type: Int) : AdCallback, ObjectConstructor<Any?> {
    override fun onAdComplete(success: Boolean) {
        when (type) {
            // Opens the next news whether or not the ad succeeded; success matters only in the
            // holder branch, where a failed ad shows cl again.
            0 -> (target as CardNewsContentFragment).openNextNews()
            else -> if (!success) (target as NativeCardAdHolder).binding.cl.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Ignores type: target must be a Constructor taking no arguments. An exception thrown by that
     * constructor is rethrown with its own cause rather than the reflective wrapper, and an access
     * failure becomes an AssertionError.
     */
    override fun construct(): Any? {
        val constructor = target as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e)
        } catch (e: InvocationTargetException) {
            throw RuntimeException("Failed to invoke $constructor with no args", e.targetException)
        } catch (e: IllegalAccessException) {
            throw AssertionError(e)
        }
    }

    override fun onAdShow(tag: OptAdInfo) {
        when (type) {
            0 -> {
                (target as CardNewsContentFragment).pendingDetailOpen = true
            }

            else -> (target as NativeCardAdHolder).binding.cl.visibility = View.INVISIBLE
        }
    }

    override fun onAdReward(tag: OptAdInfo, reward: Int) {
    }

    override fun onAdLoaded() {
        when (type) {
            0 -> {}
            else -> (target as NativeCardAdHolder).binding.cl.visibility = View.INVISIBLE
        }
    }

    override fun onAdClick(price: Double, tag: Int) {
    }

    constructor() : this(SizedMap(5, 1.0f, false), 2)

    constructor(name: String, holder: NativeCardAdHolder) : this(holder, 4)

    private fun clearPending() {
    }

    private fun onPriceChanged(price: Double, tag: Int) {

    }

    private fun onRevenueChanged(revenue: Double, tag: Int) {

    }

    private fun onAdShown(tag: OptAdInfo, type: Int) {
    }

    private fun onAdClicked(tag: OptAdInfo, type: Int) {

    }
}
