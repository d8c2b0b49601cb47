/*
 * A TextSwitcher for search suggestions whose current word is kept in the companion object and
 * shared by every instance. initOnLayout sets each instance up once: it registers a layout
 * listener and calls AppDataRepo.cachedSearchWords. updateCurrentText shows the shared word and
 * launches a SearchWordTask, and refreshAll pushes the shared word to each attached instance in
 * the instances list.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextSwitcher
import coroutines.CoroutineLauncher
import app.util.CollectionUtils
import app.dimen.AppDispatchers
import data.AppDataRepo
import providers.ContextValueProvider
import app.font.SearchTextSwitcherLayoutListener

class SearchTextSwitcher(context: Context, attrs: AttributeSet?) : TextSwitcher(context, attrs) {

    var initialized = false
    val defSearchTipHolder: Lazy<Any?> = lazy(ContextValueProvider(context, 16))

    /**
     * The value is cast with as String, so a non-String or null value from the provider throws
     * here.
     */
    private val defSearchTip: String
        get() = defSearchTipHolder.value as String

    suspend fun initOnLayout() {
        // The flag is set before anything else runs, so a repeated call registers no second
        // listener.
        if (!initialized) {
            initialized = true
            viewTreeObserver.addOnGlobalLayoutListener(SearchTextSwitcherLayoutListener(this))
            AppDataRepo.cachedSearchWords(false)
        }
    }

    fun updateCurrentText() {
        // The text stays unchanged while no word has arrived or before the switcher has child
        // views; the task is launched either way.
        if (curWord.isNotEmpty() && childCount > 0) {
            setCurrentText(curWord)
        }
        CoroutineLauncher.launch(AppDispatchers.appScope, null, null, SearchWordTask(this, null), 3)
    }

    fun getCurWord(): String {
        return curWord
    }

    companion object {
        @JvmField
        var pendingIndex = -1

        @JvmField
        var curWord: String = ""

        @JvmField
        var needsRefresh: Boolean = false

        @JvmField
        val instances = ArrayList<SearchTextSwitcher>()

        /** The text a switcher shows while no search word has come: the search box's hint. */
        fun searchTipOf(switcher: SearchTextSwitcher): String =
            switcher.context.getString(com.telrenia.android.localnews.R.string.App_Search_Hint)

        fun refreshAll() {
            val list = CollectionUtils.toArrayList(instances)
            list.forEach {
                // Detached instances, or instances with no child views yet, keep their current
                // text.
                if (it.isAttachedToWindow && curWord.isNotEmpty() && it.childCount > 0) {
                    it.setText(curWord)
                }
            }
            list.clear()
        }
    }
}
