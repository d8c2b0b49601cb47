package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** The latest values of four sources, re-emitted whenever any changes. */
class FourMediatorLiveData<A, B, C, D>(
    val first: LiveData<A>,
    val second: LiveData<B>,
    val third: LiveData<C>,
    val fourth: LiveData<D>
) : MediatorLiveData<List<Any?>>() {
    init {
        addSource(first) { onSourceChanged(this, second, third, fourth, it) }
        addSource(second) { onSourceChanged(this, first, third, fourth, it) }
        addSource(third) { onSourceChanged(this, first, second, fourth, it) }
        addSource(fourth) { onSourceChanged(this, first, second, third, it) }
    }

    companion object {
        /** value is the new value of the source that is none of the three others; the list keeps the sources' order. */
        @JvmStatic
        fun onSourceChanged(
            mediator: FourMediatorLiveData<*, *, *, *>,
            other1: LiveData<*>,
            other2: LiveData<*>,
            other3: LiveData<*>,
            value: Any?
        ) {
            mediator.value = listOf(mediator.first, mediator.second, mediator.third, mediator.fourth).map { source ->
                if (source === other1 || source === other2 || source === other3) source.value else value
            }
        }
    }
}
