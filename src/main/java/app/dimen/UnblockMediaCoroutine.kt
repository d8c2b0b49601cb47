/*
 * Sends a type 101 request to reportMedia for the given media id.
 */
package app.dimen

import app.user.NewsApiService

suspend fun NewsApiService.unblockMediaRequest(mediaId: Int) =
    reportMedia(
        hashMapOf(
            "type" to 101,
            "media_id" to mediaId
        )
    )
