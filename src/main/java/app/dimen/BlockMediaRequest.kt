package app.dimen

import app.user.NewsApiService

/**
 * Sends type 100 (block) with the media id through reportMedia; unblockMediaRequest sends 101.
 */
suspend fun NewsApiService.blockMediaRequest(mediaId: Int) =
    reportMedia(
        hashMapOf(
            "type" to 100,
            "media_id" to mediaId
        )
    )

/**
 * Sends type 100 (block) with the user id through reportUser; unblockUserRequest sends 101.
 */
suspend fun NewsApiService.blockUserRequest(userId: Long) =
    reportUser(
        hashMapOf(
            "type" to 100,
            "user_id" to userId
        )
    )
