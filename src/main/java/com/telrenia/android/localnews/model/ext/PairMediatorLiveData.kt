package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** The latest values of two sources as a pair, re-emitted whenever either changes. */
class PairMediatorLiveData(val first: LiveData<*>, val second: LiveData<*>) : MediatorLiveData<Pair<Any?, Any?>>() {
    init {
        addSource(first) { onSourceChanged(this, second, it) }
        addSource(second) { onSourceChanged(this, first, it) }
    }

    companion object {
        /** value is the new value of the source other than other. */
        @JvmStatic
        fun onSourceChanged(mediator: PairMediatorLiveData, other: LiveData<*>, value: Any?) {
            mediator.value = if (other === mediator.second) Pair(value, other.value) else Pair(other.value, value)
        }
    }
}
