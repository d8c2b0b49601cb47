// Stand-in for media3-ui's PlayerControlView under its shrunk name and its text-track list adapter c_2.i_2 (private in
// the served library): wraps the real view and reaches its private settings popup by reflection.
package androidx.media3.ui

import android.widget.PopupWindow
import androidx.media3.common.Player

class c_2(view: PlayerControlView) {
    /** The player the view controls. */
    @JvmField
    val A0: Player? = view.player

    /** The settings popup. */
    @JvmField
    val D: PopupWindow = PlayerControlView::class.java.getDeclaredField("settingsWindow")
        .apply { isAccessible = true }.get(view) as PopupWindow

    /** The text-track list of the settings popup. */
    inner class i_2 {
        val `this$0$`: c_2 get() = this@c_2
    }
}
