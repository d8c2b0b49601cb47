// Stand-in for the maker's analytics SDK user session (not served): the user id events are tied to.
package com.telrenia.analysis

class AnalysisUserId private constructor() {
    @Volatile var userId: String? = null

    fun currentUserId(): String? = userId

    companion object {
        @JvmStatic val instance = AnalysisUserId()
    }
}
