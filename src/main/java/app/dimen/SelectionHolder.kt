package app.dimen

import com.telrenia.android.localnews.model.RealtimeNewsType

/**
 * Holds the news type chosen in the trends type dialog ([kind] 4) and hands each choice to
 * [listener], the screen that shows the trends of that type. Called as a function it chooses too.
 */
class SelectionHolder(@JvmField val kind: Int) : (RealtimeNewsType) -> Unit {
    var selection: RealtimeNewsType? = null
        private set
    var listener: ((RealtimeNewsType) -> Unit)? = null

    fun setSelection(type: RealtimeNewsType) {
        selection = type
        listener?.invoke(type)
    }

    override fun invoke(type: RealtimeNewsType) = setSelection(type)
}
