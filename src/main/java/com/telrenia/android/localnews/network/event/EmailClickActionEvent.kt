package com.telrenia.android.localnews.network.event

/**
 * Analysis event: a link from an email, a share or the web opened the app. The link's from_email
 * value tells where it came from (fromType).
 */
data class EmailClickActionEvent(
    val action: Action,
    val deepLink: String,
    val fromEmail: String,
    val emailId: String,
    val newsId: String
) {
    enum class Action { OPEN_SCREEN_SHOW }

    enum class FromType { EMAIL, SHARE, WEB2APP, WEB_OFFICIAL, OTHER }

    val fromType: FromType
        get() = when (fromEmail.lowercase()) {
            "email" -> FromType.EMAIL
            "share" -> FromType.SHARE
            "web2app" -> FromType.WEB2APP
            "web_official" -> FromType.WEB_OFFICIAL
            else -> FromType.OTHER
        }
}
