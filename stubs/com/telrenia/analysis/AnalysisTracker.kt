// Stand-in for the maker's analytics SDK tracker (com.telrenia.analysis, not served): records every event it is given, in order, so a caller can read them back; nothing is sent.
package com.telrenia.analysis

import android.app.ActivityThread
import android.content.Context

class AnalysisTracker private constructor() {
    /** One recorded event: its name, its parameters and the event object it came from, if any. */
    data class Event(val name: String, val params: Map<String, String>, val source: Any? = null)

    val context: Context?
        get() = ActivityThread.currentApplication()

    fun initialize(provider: Any?) {
        if (provider != null) addProvider(provider)
        initialized = true
    }

    fun track(context: Context, language: String) {
        logEvent("language", mapOf("language" to language))
    }

    companion object {
        @JvmStatic var initialized = false
        @JvmStatic var disabled = false
        @JvmStatic var isReady = false

        @JvmStatic val instance = AnalysisTracker()

        private val recorded = mutableListOf<Event>()
        private val providers = mutableListOf<Any>()

        @JvmStatic
        fun logEvent(name: String, params: Map<String, String>) {
            if (disabled) return
            synchronized(recorded) { recorded.add(Event(name, LinkedHashMap(params))) }
        }

        /** An event object is recorded under its class name. */
        @JvmStatic
        fun logEvent(event: Any) {
            if (disabled) return
            synchronized(recorded) { recorded.add(Event(event.javaClass.simpleName, emptyMap(), event)) }
        }

        /** Context providers (ad request contexts) that travel with later events. */
        @JvmStatic
        fun addProvider(provider: Any) {
            synchronized(providers) { providers.add(provider) }
        }

        /** What was recorded so far, oldest first. */
        @JvmStatic
        fun events(): List<Event> = synchronized(recorded) { recorded.toList() }
    }
}
