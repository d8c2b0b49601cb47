package com.telrenia.android.localnews.model.ext

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** A value fed by three sources: merged (any change passes on) or combined (passes on once all three have values). */
class LocalLiveData<T> : MediatorLiveData<T>() {
    companion object {
        /** Passes value on only when the two other sources have values too. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun combine(target: LocalLiveData<*>, other1: LiveData<*>, other2: LiveData<*>, value: Any?) {
            if (value != null && other1.value != null && other2.value != null) {
                (target as LocalLiveData<Any?>).value = value
            }
        }

        /** Passes every value on. */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun merge(target: LocalLiveData<*>, other1: LiveData<*>, other2: LiveData<*>, value: Any?) {
            (target as LocalLiveData<Any?>).value = value
        }
    }
}
