/*
 * Saves the post in progress as a draft and then closes the activity. execute builds a
 * PostActivity.PostDraft from the text, the image URIs as strings, the subjects, and the
 * activity's city, election camp and quoted news. It stores the draft on Dispatchers.IO under a
 * key chosen by the activity's mode.
 */
package com.telrenia.android.localnews.ui.post

import android.net.Uri
import com.telrenia.android.localnews.network.rsp.SubjectResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.dimen.CacheStore.put as cache

class PostBackPressJob(
    private val activity: PostActivity,
    private val text: String,
    private val imageUris: List<Uri>,
    private val subjects: List<SubjectResp>
) {
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            // Both branches store the same draft and differ only in the key, so election drafts
            // and normal drafts are kept apart.
            if (PostActivity.isElectionMode(activity.modeType)) {
                cache(
                    PostActivity.PostDraft(
                        text,
                        imageUris.map { it.toString() },
                        subjects,
                        activity.city,
                        activity.electionCamp,
                        activity.viewModel.quoteNews
                    ),
                    "key_post_cache_election_post"
                )
            } else {
                cache(
                    PostActivity.PostDraft(
                        text,
                        imageUris.map { it.toString() },
                        subjects,
                        activity.city,
                        activity.electionCamp,
                        activity.viewModel.quoteNews
                    ),
                    "key_post_cache_nor_post"
                )
            }
        }
        // finish runs only after withContext returns, so the draft is stored before the activity
        // closes; it runs back on the caller's dispatcher.
        activity.finish()
    }
}
