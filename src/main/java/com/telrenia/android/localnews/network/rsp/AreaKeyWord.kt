package com.telrenia.android.localnews.network.rsp

import java.util.Locale

/** A place tag of a news item; names holds its name per language code, follow the user's follow state. */
data class AreaKeyWord(
    val id: String = "",
    val name: String = "",
    val adminName: String = "",
    val names: HashMap<String, String> = HashMap()
) {
    var follow: Boolean = false

    /** The name in the device's language, else the default name. */
    val showName: String
        get() = names[Locale.getDefault().language]?.takeIf { it.isNotEmpty() } ?: name
}
