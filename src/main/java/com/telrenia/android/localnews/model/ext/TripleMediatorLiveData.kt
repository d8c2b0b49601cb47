package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** The latest values of three sources as a triple, re-emitted whenever any changes. */
class TripleMediatorLiveData(val first: LiveData<*>, val second: LiveData<*>, val third: LiveData<*>) :
    MediatorLiveData<Triple<Any?, Any?, Any?>>() {
    init {
        addSource(first) { onSourceChanged(this, second, third, it) }
        addSource(second) { onSourceChanged(this, first, third, it) }
        addSource(third) { onSourceChanged(this, first, second, it) }
    }

    companion object {
        /** value is the new value of the source that is neither of the two others. */
        @JvmStatic
        fun onSourceChanged(mediator: TripleMediatorLiveData, other1: LiveData<*>, other2: LiveData<*>, value: Any?) {
            fun valueOf(source: LiveData<*>) = if (source === other1 || source === other2) source.value else value
            mediator.value = Triple(valueOf(mediator.first), valueOf(mediator.second), valueOf(mediator.third))
        }
    }
}
