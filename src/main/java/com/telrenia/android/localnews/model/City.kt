package com.telrenia.android.localnews.model

/**
 * A city the app shows local news, weather and safety data for. serviceCityId is the server's id
 * of the city; the *Ascii names are the plain-letter forms sent to the server.
 */
data class City(
    var country: String = "",
    var iso: String = "",
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var cityName: String = "",
    var stateName: String = "",
    var cityNameAscii: String = "",
    var stateNameAscii: String = "",
    var adminCode: String = "",
    var postalCode: String = "",
    var serviceCityId: String = ""
) {
    /** The display name once built; cleared when the city's names change. */
    @Transient
    var displayCache: String? = null

    /** The city's name as shown in the app's language, falling back to its plain-letter form. */
    val displayCityName: String
        get() = cityName.ifEmpty { cityNameAscii }

    /** "City, State", or the city alone when the state is missing or the same; kept in displayCache. */
    val displayName: String
        get() = displayCache
            ?: (if (stateName.isEmpty() || stateName == cityName) displayCityName else "$displayCityName, $stateName")
                .also { displayCache = it }

    /** The same place: the server id when both have one, else the names. */
    fun isSameCity(other: City?): Boolean {
        if (other == null) return false
        if (serviceCityId.isNotEmpty() && other.serviceCityId.isNotEmpty()) return serviceCityId == other.serviceCityId
        return cityName == other.cityName && stateName == other.stateName && iso == other.iso
    }
}
