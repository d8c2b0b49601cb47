/*
 * Passes a value to a three-source mediator when action is 0; any other action handles a view
 * click that may forward to the binder's item click.
 */
package com.telrenia.android.localnews.model.ext

import android.view.View

import androidx.lifecycle.LiveData

import com.telrenia.android.localnews.model.News

import app.ui.base.ClickEvent
import feed.NewsItemBinder
import mode.ReadMode

/**
 * Mediator observer or item click callback; [action] selects which one runs.
 */
class MediatorClickListener(val first: Any?, val second: Any?, val third: Any?, val action: Int) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        return when (action) {
            // Returns whatever onSourceChanged returns; the casts throw ClassCastException if the
            // constructor arguments do not match this action.
            0 -> TripleMediatorLiveData.onSourceChanged(
                first as TripleMediatorLiveData,
                second as LiveData<*>,
                third as LiveData<*>,
                it
            )

            else -> {
                val view = it as View
                // Only ReadMode.SOURCE reaches the binder, which gets the clicked view, the news
                // and CLICK_SOURCE; any other mode makes the click a no-op.
                when (first as ReadMode) {
                    ReadMode.SOURCE -> (second as NewsItemBinder).onItemClick
                        .invoke(view, third as News, ClickEvent.CLICK_SOURCE)

                    else -> Unit
                }
                Unit
            }
        }
    }
}
