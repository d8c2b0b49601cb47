package com.telrenia.android.localnews.network.req.editorchoice

import app.user.NewsApiHolder
import com.telrenia.android.localnews.model.News
import kotlin.coroutines.cancellation.CancellationException

/** The editor's choice: the first of the server's editor recommendations, loaded once until reset. */
object EditorChoiceReq {
    private var loaded = false
    private var editorChoice: News? = null

    /** Forgets the loaded choice (a new session or a cleared cache). */
    @JvmStatic
    fun resetEditorChoiceReq() {
        loaded = false
        editorChoice = null
    }

    /** The editor's choice, loaded on first use or when forced; null when there is none or loading failed. */
    suspend fun getEditorChoiceNews(force: Boolean = false): News? {
        if (loaded && !force) return editorChoice
        editorChoice = try {
            NewsApiHolder.apiService?.fetchEditRecommendations()?.data?.list?.firstOrNull()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.toString()
            return null
        }
        loaded = true
        return editorChoice
    }
}
