// Stand-in for media3-ui's PlayerControlViewLayoutManager under its shrunk name (the served class is package-private,
// so it can't be named here): wraps the real manager and reaches its private members by reflection.
package y3

import android.view.View
import android.view.ViewGroup
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.R

class i_2(private val manager: Any) {
    private fun field(name: String) = manager.javaClass.getDeclaredField(name).apply { isAccessible = true }

    /** The control view the manager lays out. */
    val a: PlayerControlView get() = field("playerControlView").get(manager) as PlayerControlView

    /** The minimal-mode controls. */
    val e: ViewGroup? get() = field("minimalControls").get(manager) as ViewGroup?

    /** The time bar. */
    val j: View? get() = field("timeBar").get(manager) as View?

    /** The buttons shown. */
    @Suppress("UNCHECKED_CAST")
    val y: List<View> get() = field("shownButtons").get(manager) as List<View>

    /** The bars' state (0 all visible, 1 only progress, 2 none, 3 animating hide, 4 animating show). */
    val z: Int get() = field("uxState").getInt(manager)

    /** Whether the controls are in minimal mode. */
    val A: Boolean get() = field("isMinimalMode").getBoolean(manager)

    /** Sets the bars' state. */
    fun i(state: Int) {
        manager.javaClass.getDeclaredMethod("setUxState", Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(manager, state)
    }

    companion object {
        /** Whether [view] is one of the buttons minimal mode hides. */
        fun j(view: View): Boolean = view.id in intArrayOf(
            R.id.exo_bottom_bar, R.id.exo_prev, R.id.exo_next, R.id.exo_rew, R.id.exo_rew_with_amount,
            R.id.exo_ffwd, R.id.exo_ffwd_with_amount
        )
    }
}
