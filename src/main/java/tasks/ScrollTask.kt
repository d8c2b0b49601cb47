package tasks

import app.binding.ForyouBinding
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import kotlin.jvm.internal.Ref

/**
 * A merged scroll step posted to a list after its new rows are laid out; [kind] picks the list as
 * its creator passes it. Kind 1: the For You list (app.callback.DeferredTask) scrolls to the
 * position that [position] holds; without one it stays where it is.
 */
class ScrollTask(private val kind: Int, private val target: Any?, private val position: Ref.IntRef?) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val fragment = target as ForyouFragment
                val to = position ?: return
                fragment.binding?.list?.scrollToPosition(to.element)
            }
        }
    }
}
