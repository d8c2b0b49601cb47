/*
 * Base PopupWindow that guards every show overload: each one first checks that the host activity
 * is neither finishing nor destroyed. It then records the status bar colour through
 * applyStatusBarColor and delegates to PopupWindow, logging any Throwable instead of rethrowing
 * it. The update overloads catch only IllegalArgumentException. The PopDismissListener installed
 * in init runs on each dismiss and uses savedStatusBarColor and dismissCallback, so what it
 * restores is the colour recorded by the most recent show.
 */
package app.popup

import android.view.View
import android.widget.PopupWindow

import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity

import androidx.fragment.app.FragmentActivity

import app.dimen.DialogManager
import app.dimen.Logger2
import app.main.listeners.ColorRes

abstract class BasePopup(
    private val activity: FragmentActivity
) : PopupWindow(activity) {

    var isInitialized: Boolean = false
    var isDismissAllowed: Boolean = false
    /**
     * Read by PopDismissListener after each dismiss; when null, only the status bar is restored.
     */
    var dismissCallback: DialogManager? = null
    /**
     * Written on every show by applyStatusBarColor and written back to the status bar by
     * PopDismissListener; 0 until the first show.
     */
    var savedStatusBarColor: Int = 0

    /**
     * Only constructs the listener here. getActivity is open, and subclasses return their own
     * property, which is not yet assigned while this superclass init runs, so getActivity must not
     * be called from this block.
     */
    init {
        setOnDismissListener(
            PopDismissListener(this)
        )
    }

    open fun getActivity(): FragmentActivity {
        return activity
    }

    /**
     * A bar already at translucent20 counts as an overlay colour and is saved as c1 instead,
     * except in WeatherDetailActivity. Example: RecommendNewsPop sets translucent20 just before
     * calling showAtLocation, so c1 is what gets saved here and restored on dismiss.
     */
    fun applyStatusBarColor() {
        savedStatusBarColor = getActivity().window.statusBarColor
        if (savedStatusBarColor == getActivity().getColor(ColorRes.translucent20) && getActivity() !is WeatherDetailActivity) {
            savedStatusBarColor = getActivity().getColor(ColorRes.c1)
        }
    }

    final override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        try {
            if (!getActivity().isFinishing && !getActivity().isDestroyed) {
                applyStatusBarColor()
                super.showAtLocation(parent, gravity, x, y)
            }
        } catch (th: Throwable) {
            Logger2.logError("showAtLocation:", th)
        }
    }

    /**
     * Left open, unlike the other show overloads, so RecommendNewsPop can replace it with its own
     * show logic.
     */
    override fun showAsDropDown(anchor: View?) {
        try {
            if (!getActivity().isFinishing && !getActivity().isDestroyed) {
                applyStatusBarColor()
                super.showAsDropDown(anchor)
            }
        } catch (th: Throwable) {
            Logger2.logError("showAsDropDown:", th)
        }
    }

    final override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        try {
            if (!getActivity().isFinishing && !getActivity().isDestroyed) {
                applyStatusBarColor()
                super.showAsDropDown(anchor, xoff, yoff)
            }
        } catch (th: Throwable) {
            Logger2.logError("showAsDropDown:", th)
        }
    }

    final override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        try {
            if (!getActivity().isFinishing && !getActivity().isDestroyed) {
                applyStatusBarColor()
                super.showAsDropDown(anchor, xoff, yoff, gravity)
            }
        } catch (th: Throwable) {
            Logger2.logError("showAsDropDown:", th)
        }
    }

    /**
     * Only IllegalArgumentException is caught and logged; other exceptions propagate, and no
     * activity-state check is made before updating.
     */
    final override fun update() {
        try {
            super.update()
        } catch (e: IllegalArgumentException) {
            Logger2.logError("update:", e)
        }
    }

    final override fun update(width: Int, height: Int) {
        try {
            super.update(width, height)
        } catch (e: IllegalArgumentException) {
            Logger2.logError("update:", e)
        }
    }

    final override fun update(x: Int, y: Int, width: Int, height: Int) {
        try {
            super.update(x, y, width, height)
        } catch (e: IllegalArgumentException) {
            Logger2.logError("update:", e)
        }
    }

    final override fun update(x: Int, y: Int, width: Int, height: Int, force: Boolean) {
        try {
            super.update(x, y, width, height, force)
        } catch (e: IllegalArgumentException) {
            Logger2.logError("update:", e)
        }
    }

    final override fun update(anchor: View?, xoff: Int, yoff: Int) {
        try {
            super.update(anchor, xoff, yoff)
        } catch (e: IllegalArgumentException) {
            Logger2.logError("update:", e)
        }
    }

    final override fun update(anchor: View?, xoff: Int, yoff: Int, width: Int, height: Int) {
        try {
            super.update(anchor, xoff, yoff, width, height)
        } catch (e: IllegalArgumentException) {
            Logger2.logError("update:", e)
        }
    }
}
