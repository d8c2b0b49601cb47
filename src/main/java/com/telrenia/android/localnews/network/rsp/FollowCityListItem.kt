package com.telrenia.android.localnews.network.rsp

import java.util.Locale

/**
 * A city the user follows for local news (id is the server's city id, names its name per
 * language code). isRecommend marks a city offered but not yet chosen.
 */
data class FollowCityListItem(
    val id: String = "",
    val name: String = "",
    val names: HashMap<String, String> = HashMap(),
    var followTime: Long = 0
) {
    var isRecommend: Boolean = false
    var adminCode: String = ""
    var postalCode: String = ""

    val showName: String
        get() = names[Locale.getDefault().language]?.takeIf { it.isNotEmpty() } ?: name

    /** "City, AdminCode PostalCode", or the name alone when both are empty. */
    val fullDisplayName: String
        get() {
            val area = "$adminCode $postalCode".trim()
            return if (area.isEmpty()) showName else "$showName, $area"
        }

    fun isSameCity(id: String, name: String): Boolean = this.id == id || (id.isEmpty() && this.name == name)
}
