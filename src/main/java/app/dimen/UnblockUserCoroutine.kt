/*
 * Sends a type 101 request to reportUser for the given user id.
 */
package app.dimen

import app.user.NewsApiService

suspend fun NewsApiService.unblockUserRequest(userId: Long) =
    reportUser(
        hashMapOf(
            "type" to 101,
            "user_id" to userId
        )
    )
