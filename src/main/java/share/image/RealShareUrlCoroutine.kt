package share.image

import app.support.AppHelper
import app.user.NewsApiHolder

// Requests the share URL for the activity on the given channel; an empty string when none comes back.
internal suspend fun ReadingActivityShareItem.realGetShareUrl(channel: String): String {
    val ret = NewsApiHolder.collectAll {
        fetchActivityShortShareUrl(
                hashMapOf("activity_id" to readingActivity.activityId, "channel" to channel)
        )
    }
    val resp = ret.response?.data
    ret.error?.toString()
    resp?.shareUrl
    // A non-null shareUrl is returned. A failed request, missing data or a null URL ends in the
    // empty string, and the exception is not rethrown.
    resp?.shareUrl?.run { return this }
    return ""
}
