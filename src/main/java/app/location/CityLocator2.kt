/*
 * Works out a country code for the device and turns it into location data: a fallback city, a list
 * of selectable cities, and the weather unit setting. detectCountryCode is the hub. It prefers a
 * code stored in MMKV under "key_location_country" and asks the telephony service only when
 * nothing usable is stored. getDefaultCity, getCitiesNear, getCities and loadUnitPreference all
 * branch on its result, directly or through getCitiesNear. saveCountry writes that same key, so a
 * save changes what every later call returns. When the saved code replaces a different non-empty
 * one, saveCountry also clears the stored ad-config request time and may launch an ad-config
 * fetch.
 */
package app.location

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.dimen.AppDispatchers
import app.dimen.TimeUtils
import app.language.LanguageUtil
import app.util.CollectionUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import coroutines.CoroutineLauncher
import news.ad.FetchAdConfigAction

/**
 * The object has no fields, so it keeps nothing between calls. Every result is computed from the
 * MMKV default instance, the telephony service and the user language as they stand when the method
 * runs, and repeated calls reread storage each time.
 */
object CityLocator2 {

    /**
     * Returns the stored code exactly as it was saved, with no case change or validation. Only
     * when that is empty does it return one of ten upper-case codes matched from the SIM or
     * network country, or "US" when none match. The telephony path never yields AR, VE or PE, so
     * the branches for those codes in getDefaultCity and getCitiesNear are reached only through a
     * value written by saveCountry.
     */
    fun detectCountryCode(): String {
        // The empty start value stands for "nothing stored". A missing key, which decodeString
        // reports as null and the elvis operator turns into "", and a read that throws both leave
        // it empty, and both lead to the telephony lookup.
        var code = ""
        try {
            code = MMKV.defaultMMKV().decodeString("key_location_country") ?: ""
        } catch (e: Exception) {
            // The result of toString is discarded, so a storage failure is silently swallowed and
            // code stays empty for the check below.
            e.toString()
        }
        // Any non-empty stored value wins, even one that no later when-branch recognises. Such a
        // value makes the other methods fall into their US else branches.
        if (code.isNotEmpty()) return code
        // The context comes from NewsApplication.getContext(), so this lookup needs no activity
        // and can run from any caller of this object.
        val tm = NewsApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Branches are tested top to bottom, and each one checks the SIM country before the
        // network country, so the first listed code matching either source wins. Example: SIM "mx"
        // and network "sg" return "SG", because the SG branch comes before MX and its network test
        // matches. ignoreCase lets lower-case ISO strings match, and the value returned is always
        // the upper-case literal. A device with no match on either source, including empty
        // strings, gets "US".
        return when {
            "SG".equals(tm.simCountryIso, ignoreCase = true) ||
                    "SG".equals(tm.networkCountryIso, ignoreCase = true) -> "SG"

            "CA".equals(tm.simCountryIso, ignoreCase = true) ||
                    "CA".equals(tm.networkCountryIso, ignoreCase = true) -> "CA"

            "GB".equals(tm.simCountryIso, ignoreCase = true) ||
                    "GB".equals(tm.networkCountryIso, ignoreCase = true) -> "GB"

            "AU".equals(tm.simCountryIso, ignoreCase = true) ||
                    "AU".equals(tm.networkCountryIso, ignoreCase = true) -> "AU"

            "MX".equals(tm.simCountryIso, ignoreCase = true) ||
                    "MX".equals(tm.networkCountryIso, ignoreCase = true) -> "MX"

            "CL".equals(tm.simCountryIso, ignoreCase = true) ||
                    "CL".equals(tm.networkCountryIso, ignoreCase = true) -> "CL"

            "CO".equals(tm.simCountryIso, ignoreCase = true) ||
                    "CO".equals(tm.networkCountryIso, ignoreCase = true) -> "CO"

            "UY".equals(tm.simCountryIso, ignoreCase = true) ||
                    "UY".equals(tm.networkCountryIso, ignoreCase = true) -> "UY"

            "GY".equals(tm.simCountryIso, ignoreCase = true) ||
                    "GY".equals(tm.networkCountryIso, ignoreCase = true) -> "GY"

            "NZ".equals(tm.simCountryIso, ignoreCase = true) ||
                    "NZ".equals(tm.networkCountryIso, ignoreCase = true) -> "NZ"

            else -> "US"
        }
    }

    /**
     * Builds one fixed City for the detected code. The match is case-sensitive against the raw
     * stored value, so a stored "mx" would not hit the MX branch. Codes without a branch fall into
     * the else branch and get Washington: SG, CA, GB and AU from telephony, and any other stored
     * string. A fresh City is built on every call.
     */
    fun getDefaultCity(): City {
        // Reads storage, and possibly telephony, on each call. There is no cached result, so a
        // saveCountry between two calls changes the city returned.
        val countryCode = detectCountryCode()
        return when (countryCode) {
            "AR" -> City("", "AR", -34.5997, -58.3819, "Buenos Aires", "Ciudad Autónoma de Buenos Aire", "Buenos Aires", "Buenos Aires, Ciudad Autonoma de", "CABA", "C1420", "1032717330")
            "VE" -> City("", "VE", 10.5, -66.9333, "Caracas", "Distrito Capital", "Caracas", "Distrito Capital", "Distrito Capital", "", "1862748204")
            "CO" -> City("", "CO", 4.6126, -74.0705, "Bogotá", "Bogotá", "Bogota", "Bogota", "Bogotá", "", "1170483426")
            "PE" -> City("", "PE", -12.06, -77.0375, "Lima", "Lima", "Lima", "Lima", "Lima", "", "1604728603")
            "CL" -> City("", "CL", -33.45, -70.6667, "Santiago", "Región Metropolitana", "Santiago", "Region Metropolitana", "Región Metropolitana", "", "1152554349")
            "UY" -> City("", "UY", -34.8667, -56.1667, "Montevideo", "Montevideo", "Montevideo", "Montevideo", "MO", "", "1858107000")
            "GY" -> City("", "GY", 6.7833, -58.1667, "Georgetown", "Demerara-Mahaica", "Georgetown", "Demerara-Mahaica", "DE", "", "1328160906")
            "NZ" -> City("", "NZ", -36.85, 174.7833, "Auckland", "Auckland", "Auckland", "Auckland", "AUK", "1010", "1554435911")
            "MX" -> City("", "MX", 19.4333, -99.1333, "Ciudad de México", "Ciudad de México", "Ciudad de México", "Ciudad de Mexico", "CMX", "01000", "1484247881")
            else -> {
                // The language must equal "es" exactly for the Spanish entry. The two Washington
                // entries differ only in the first state-name text ("Distrito de Columbia" against
                // "District of Columbia"). Coordinates, code and the trailing identifier strings
                // are the same in both.
                if (LanguageUtil.getUserLanguage() == "es") {
                    // es-US
                    City("", "US", 38.9047, -77.0163, "Washington", "Distrito de Columbia", "Washington", "District of Columbia", "DC", "20003", "1840006060")
                } else {
                    // en-US
                    City("", "US", 38.9047, -77.0163, "Washington", "District of Columbia", "Washington", "District of Columbia", "DC", "20003", "1840006060")
                }

            }
        }

    }

    /**
     * The parameters are longitude first, then latitude, but currentCity passes latitude before
     * longitude to City. That matches the fixed entries, whose first number is the latitude
     * (Buenos Aires is -34.5997, -58.3819). Callers must pass the arguments in this method's order
     * or the first entry's coordinates end up swapped. Only the first entry depends on the
     * arguments: the rest are fixed per country and are neither sorted nor filtered by distance. A
     * location equal to a listed city therefore appears twice.
     */
    fun getCitiesNear(longitude: Double, latitude: Double, cityName: String, stateName: String, serviceCityId: String): ArrayList<City> {
        // Entry for the given location, listed first in every country's list
        fun currentCity(country: String) = City("", country, latitude, longitude, cityName, stateName, serviceCityId = serviceCityId)
        // The country is read once per call. Only AR, MX, CL, CO, UY, PE, NZ, GY and VE get their
        // own lists. Every other code, including SG, CA, GB and AU returned by telephony, takes
        // the US branch. Each branch builds new City objects and a new list on every call.
        return when (detectCountryCode()) {
            "AR" -> CollectionUtils.toArrayList(
                listOf(
                    currentCity("AR"),
                    City("", "AR", -34.5997, -58.3819, "Buenos Aires", "Ciudad Autónoma de Buenos Aire", "Buenos Aires", "Buenos Aires, Ciudad Autonoma de", "CABA", "C1420", "1032717330"),
                    City("", "AR", -31.4167, -64.1833, "Córdoba", "Córdoba", "Cordoba", "Cordoba", "CD", "X5022", "1032803249"),
                    City("", "AR", -32.9575, -60.6394, "Rosario", "Santa Fe", "Rosario", "Santa Fe", "SF", "S2000", "1032770677"),
                    City("", "AR", -34.9333, -57.95, "La Plata", "Provincia de Buenos Aires", "La Plata", "Buenos Aires", "BA", "B1904", "1032403831"),
                    City("", "AR", -38.0, -57.55, "Mar del Plata", "Provincia de Buenos Aires", "Mar del Plata", "Buenos Aires", "BA", "B7600", "1032456103"),
                    City("", "AR", -26.8167, -65.2167, "San Miguel de Tucumán", "Tucumán", "San Miguel de Tucuman", "Tucuman", "TM", "T4000", "1032233996"),
                    City("", "AR", -24.7883, -65.4106, "Salta", "Salta", "Salta", "Salta", "SA", "A4400", "1032926124"),
                    City("", "AR", -34.5333, -58.475, "Vicente López", "Provincia de Buenos Aires", "Vicente Lopez", "Buenos Aires", "BA", "B1638", "1032549688"),
                    City("", "AR", -27.4833, -58.8167, "Corrientes", "Corrientes", "Corrientes", "Corrientes", "CR", "W3402", "1032173097"),
                    City("", "AR", -34.4588, -58.9142, "Pilar", "Provincia de Buenos Aires", "Pilar", "Buenos Aires", "BA", "B1629", "1032712196"),
                    City("", "AR", -38.7167, -62.2667, "Bahía Blanca", "Provincia de Buenos Aires", "Bahia Blanca", "Buenos Aires", "BA", "B8000", "1032795766"),
                    City("", "AR", -27.4514, -58.9867, "Resistencia", "Chaco", "Resistencia", "Chaco", "CC", "A3500", "1032720891"),
                    City("", "AR", -27.3667, -55.8969, "Posadas", "Misiones", "Posadas", "Misiones", "MI", "N3301", "1032970696"),
                    City("", "AR", -24.1856, -65.2994, "San Salvador de Jujuy", "Jujuy", "San Salvador de Jujuy", "Jujuy", "JY", "Y4600", "1032815808"),
                    City("", "AR", -27.7844, -64.2669, "Santiago del Estero", "Santiago del Estero", "Santiago del Estero", "Santiago del Estero", "SE", "G4200", "1032492280"),
                    City("", "AR", -31.7444, -60.5175, "Paraná", "Entre Ríos", "Parana", "Entre Rios", "ER", "E3102", "1032266693"),
                    City("", "AR", -34.6653, -58.7275, "Merlo", "Provincia de Buenos Aires", "Merlo", "Buenos Aires", "BA", "B1721", "1032232613"),
                    City("", "AR", -38.9573, -68.0455, "Neuquén", "Neuquén", "Neuquen", "Neuquen", "NQ", "Q8300", "1032525768"),
                    City("", "AR", -34.7167, -58.2667, "Quilmes", "Provincia de Buenos Aires", "Quilmes", "Buenos Aires", "BA", "B1879", "1032880202"),
                    City("", "AR", -34.75, -58.3833, "Banfield", "Provincia de Buenos Aires", "Banfield", "Buenos Aires", "BA", "B1828", "1032997685")
                )
            )

            "MX" -> CollectionUtils.toArrayList(
                listOf(
                    currentCity("MX"),
                    City("", "MX", 19.4333, -99.1333, "Ciudad de México", "Ciudad de México", "Ciudad de México", "Ciudad de Mexico", "CMX", "01000", "1484247881"),
                    City("", "MX", 32.525, -117.033, "Tijuana", "Baja California", "Tijuana", "Baja California", "BCN", "22000", "1484708778"),
                    City("", "MX", 19.6097, -99.06, "Ecatepec", "Estado de México", "Ecatepec", "Mexico", "MEX", "55000", "1484003694"),
                    City("", "MX", 21.1167, -101.6833, "León", "Guanajuato", "Leon de los Aldama", "Guanajuato", "GUA", "37000", "1484811199"),
                    City("", "MX", 19.0333, -98.1833, "Puebla", "Puebla", "Puebla", "Puebla", "PUE", "72000", "1484416394"),
                    City("", "MX", 31.7386, -106.487, "Juárez", "Chihuahua", "Juarez", "Chihuahua", "CHH", "32000", "1484811091"),
                    City("", "MX", 20.6767, -103.348, "Guadalajara", "Jalisco", "Guadalajara", "Jalisco", "JAL", "44100", "1484950208"),
                    City("", "MX", 20.7167, -103.4, "Zapopan", "Jalisco", "Zapopan", "Jalisco", "JAL", "44215", "1484198680"),
                    City("", "MX", 25.6667, -100.3, "Monterrey", "Nuevo León", "Monterrey", "Nuevo Leon", "NLE", "64000", "1484934695"),
                    City("", "MX", 19.4, -98.9889, "Nezahualcóyotl", "Estado de México", "Nezahualcoyotl", "Mexico", "MEX", "57000", "1484074285"),
                    City("", "MX", 28.6353, -106.089, "Chihuahua", "Chihuahua", "Chihuahua", "Chihuahua", "CHH", "31000", "1484335603"),
                    City("", "MX", 20.97, -89.62, "Mérida", "Yucatán", "Merida", "Yucatan", "YUC", "97000", "1484396779"),
                    City("", "MX", 19.4753, -99.2378, "Naucalpan de Juárez", "Estado de México", "Naucalpan de Juarez", "Estado de México", "MEX", "52779", "1484850125"),
                    City("", "MX", 19.2925, -99.6569, "Toluca", "Estado de México", "Toluca", "Mexico", "MEX", "05214", "1484124846"),
                    City("", "MX", 21.1606, -86.8475, "Cancún", "Quintana Roo", "Cancun", "Quintana Roo", "ROO", "74526", "1484010310"),
                    City("", "MX", 25.4333, -101.0, "Saltillo", "Coahuila de Zaragoza", "Saltillo", "Coahuila de Zaragoza", "COA", "25000", "1484107245"),
                    City("", "MX", 21.876, -102.296, "Aguascalientes", "Aguascalientes", "Aguascalientes", "Aguascalientes", "AGU", "20460", "1484666646"),
                    City("", "MX", 29.0989, -110.954, "Hermosillo", "Sonora", "Hermosillo", "Sonora", "SON", "21840", "1484015319"),
                    City("", "MX", 32.6633, -115.4678, "Mexicali", "Baja California", "Mexicali", "Baja California", "BCN", "21000", "1484375958"),
                    City("", "MX", 22.1511, -100.976, "San Luis Potosí", "San Luis Potosí", "San Luis Potosi", "San Luis Potosi", "SLP", "79780", "1484583620")
                )
            )

            "CL" -> CollectionUtils.toArrayList(
                listOf(
                    currentCity("CL"),
                    City("", "CL", -33.45, -70.6667, "Santiago", "Región Metropolitana", "Santiago", "Region Metropolitana", "Región Metropolitana", "", "1152554349"),
                    City("", "CL", -33.0458, -71.6197, "Valparaíso", "Valparaíso", "Valparaiso", "Valparaiso", "Valparaíso", "", "1152337970"),
                    City("", "CL", -36.8271, -73.0503, "Concepción", "Biobío", "Concepcion", "Biobio", "Biobío", "", "1152838958"),
                    City("", "CL", -29.9027, -71.252, "La Serena", "Coquimbo", "La Serena", "Coquimbo", "Coquimbo", "", "1152155065"),
                    City("", "CL", -23.6464, -70.398, "Antofagasta", "Antofagasta", "Antofagasta", "Antofagasta", "Antofagasta", "", "1152734289"),
                    City("", "CL", -38.7399, -72.5901, "Temuco", "Araucanía", "Temuco", "Araucania", "Araucanía", "", "1152318955"),
                    City("", "CL", -20.2141, -70.1524, "Iquique", "Tarapacá", "Iquique", "Tarapaca", "Tarapacá", "", "1152234625"),
                    City("", "CL", -34.1654, -70.7398, "Rancagua", "Libertador General Bernardo O’Higgins", "Rancagua", "Libertador General Bernardo O'Higgins", "Libertador General Bernardo O’Higgins", "", "1152672356"),
                    City("", "CL", -41.4718, -72.9396, "Puerto Montt", "Los Lagos", "Puerto Montt", "Los Lagos", "Los Lagos", "", "1152443957"),
                    City("", "CL", -35.4269, -71.6656, "Talca", "Maule", "Talca", "Maule", "Maule", "", "1152736946"),
                    City("", "CL", -18.4784, -70.3211, "Arica", "Arica y Parinacota", "Arica", "Arica y Parinacota", "Arica y Parinacota", "", "1152531089"),
                    City("", "CL", -36.6067, -72.1033, "Chillán", "Ñuble", "Chillan", "Nuble", "Ñuble", "", "1152082093"),
                    City("", "CL", -37.4707, -72.3517, "Los Ángeles", "Biobío", "Los Angeles", "Biobio", "Biobío", "", "1152810305"),
                    City("", "CL", -22.4624, -68.9272, "Calama", "Antofagasta", "Calama", "Antofagasta", "Antofagasta", "", "1152168074"),
                    City("", "CL", -33.2, -70.6833, "Colina", "Región Metropolitana", "Colina", "Region Metropolitana", "Región Metropolitana", "", "1152944896"),
                    City("", "CL", -32.87, -71.2474, "Quillota", "Valparaíso", "Quillota", "Valparaiso", "Valparaíso", "", "1152185579"),
                    City("", "CL", -39.814, -73.2459, "Valdivia", "Los Ríos", "Valdivia", "Los Rios", "Los Ríos", "", "1152201132"),
                    City("", "CL", -40.5667, -73.15, "Osorno", "Los Lagos", "Osorno", "Los Lagos", "Los Lagos", "", "1152866014"),
                    City("", "CL", -27.36, -70.3323, "Copiapó", "Atacama", "Copiapo", "Atacama", "Atacama", "", "1152406965"),
                    City("", "CL", -34.9854, -71.2394, "Curicó", "Maule", "Curico", "Maule", "Maule", "", "1152564798")
                )
            )

            "CO" -> CollectionUtils.toArrayList(
                listOf(
                    currentCity("CO"),
                    City("", "CO", 4.6126, -74.0705, "Bogotá", "Bogotá", "Bogota", "Bogota", "Bogotá", "", "1170483426"),
                    City("", "CO", 6.2447, -75.5748, "Medellín", "Antioquia", "Medellin", "Antioquia", "Antioquia", "", "1170680389"),
                    City("", "CO", 3.44, -76.5197, "Cali", "Valle del Cauca", "Cali", "Valle del Cauca", "Valle del Cauca", "", "1170417589"),
                    City("", "CO", 10.9639, -74.7964, "Barranquilla", "Atlántico", "Barranquilla", "Atlantico", "Atlántico", "", "1170179113"),
                    City("", "CO", 10.4236, -75.5253, "Cartagena", "Bolívar", "Cartagena", "Bolivar", "Bolívar", "", "1170886102"),
                    City("", "CO", 7.9075, -72.5047, "Cúcuta", "Norte de Santander", "Cucuta", "Norte de Santander", "Norte de Santander", "", "1170743755"),
                    City("", "CO", 7.1186, -73.1161, "Bucaramanga", "Santander", "Bucaramanga", "Santander", "Santander", "", "1170940590"),
                    City("", "CO", 4.4378, -75.2006, "Ibagué", "Tolima", "Ibagué", "Tolima", "Tolima", "", "1170245063"),
                    City("", "CO", 10.92, -74.77, "Soledad", "Atlántico", "Soledad", "Atlantico", "Atlántico", "", "1170765625"),
                    City("", "CO", 4.5781, -74.2144, "Soacha", "Cundinamarca", "Soacha", "Cundinamarca", "Cundinamarca", "", "1170512000"),
                    City("", "CO", 4.8143, -75.6946, "Pereira", "Risaralda", "Pereira", "Risaralda", "Risaralda", "", "1170386718"),
                    City("", "CO", 4.1425, -73.6294, "Villavicencio", "Meta", "Villavicencio", "Meta", "Meta", "", "1170426927"),
                    City("", "CO", 11.2361, -74.2017, "Santa Marta", "Magdalena", "Santa Marta", "Magdalena", "Magdalena", "", "1170715594"),
                    City("", "CO", 6.3319, -75.5581, "Bello", "Antioquia", "Bello", "Antioquia", "Antioquia", "", "1170423489"),
                    City("", "CO", 10.4603, -73.2597, "Valledupar", "Cesar", "Valledupar", "Cesar", "Cesar", "", "1170481949"),
                    City("", "CO", 1.21, -77.2747, "Pasto", "Nariño", "Pasto", "Narino", "Nariño", "", "1170320545"),
                    City("", "CO", 4.5389, -75.6725, "Armenia", "Quindío", "Armenia", "Quindío", "Quindío", "", "1170398459"),
                    City("", "CO", 7.0697, -73.0978, "Floridablanca", "Santander", "Floridablanca", "Santander", "Santander", "", "1170331200"),
                    City("", "CO", 2.9275, -75.2875, "Neiva", "Huila", "Neiva", "Huila", "Huila", "", "1170159963"),
                    City("", "CO", 8.0931, -76.7283, "Turbo", "Antioquia", "Turbo", "Antioquia", "Antioquia", "", "1170426476")
                )
            )

            "UY" -> CollectionUtils.toArrayList(
                listOf(
                    currentCity("UY"),
                    City("", "UY", -34.8667, -56.1667, "Montevideo", "Montevideo", "Montevideo", "Montevideo", "MO", "", "1858107000"),
                    City("", "UY", -31.3883, -57.9606, "Salto", "Salto", "Salto", "Salto", "SA", "", "1858575950"),
                    City("", "UY", -34.8167, -55.95, "Ciudad de la Costa", "Canelones", "Ciudad de la Costa", "Canelones", "CA", "", "1858042396"),
                    City("", "UY", -34.9088, -54.9581, "Maldonado", "Maldonado", "Maldonado", "Maldonado", "MA", "", "1858958595"),
                    City("", "UY", -32.32, -58.0756, "Paysandú", "Paysandú", "Paysandu", "Paysandu", "PA", "", "1858756515"),
                    City("", "UY", -34.7167, -56.2167, "Las Piedras", "Canelones", "Las Piedras", "Canelones", "CA", "", "1858563314"),
                    City("", "UY", -30.9025, -55.5506, "Rivera", "Rivera", "Rivera", "Rivera", "RV", "", "1858819782"),
                    City("", "UY", -31.7144, -55.9828, "Tacuarembó", "Tacuarembó", "Tacuarembo", "Tacuarembo", "TA", "", "1858952595"),
                    City("", "UY", -32.3667, -54.1833, "Melo", "Cerro Largo", "Melo", "Cerro Largo", "CL", "", "1858600801"),
                    City("", "UY", -33.25, -58.0319, "Mercedes", "Soriano", "Mercedes", "Soriano", "SO", "", "1858182538"),
                    City("", "UY", -30.4028, -56.4704, "Artigas", "Artigas", "Artigas", "Artigas", "AR", "", "1858646839"),
                    City("", "UY", -34.3667, -55.2333, "Minas", "Lavalleja", "Minas", "Lavalleja", "LA", "", "1858724823"),
                    City("", "UY", -34.3333, -56.7167, "San José", "San José", "San Jose", "San Jose", "SJ", "", "1858927597"),
                    City("", "UY", -33.3833, -56.5167, "Durazno", "Durazno", "Durazno", "Durazno", "DU", "", "1858006236"),
                    City("", "UY", -34.1, -56.2167, "Florida", "Florida", "Florida", "Florida", "FD", "", "1858077099"),
                    City("", "UY", -34.7438, -55.9861, "Barros Blancos", "Canelones", "Barros Blancos", "Canelones", "CA", "", "1858612587"),
                    City("", "UY", -34.7528, -56.4211, "Ciudad del Plata", "San José", "Ciudad del Plata", "San Jose", "SJ", "", "1858720449"),
                    City("", "UY", -34.7912, -54.9182, "San Carlos", "Maldonado", "San Carlos", "Maldonado", "MA", "", "1858085265"),
                    City("", "UY", -34.4714, -57.8442, "Colonia del Sacramento", "Colonia", "Colonia del Sacramento", "Colonia", "CO", "", "1858338569"),
                    City("", "UY", -34.7167, -55.9583, "Pando", "Canelones", "Pando", "Canelones", "CA", "", "1858276269")
                )
            )

            "PE" -> CollectionUtils.toArrayList(
                listOf(
                    currentCity("PE"),
                    City("", "PE", -12.06, -77.0375, "Lima", "Lima", "Lima", "Lima", "Lima", "", "1604728603"),
                    City("", "PE", -16.3988, -71.5369, "Arequipa", "Arequipa", "Arequipa", "Arequipa", "Arequipa", "", "1604723954"),
                    City("", "PE", -8.1119, -79.0289, "Trujillo", "La Libertad", "Trujillo", "La Libertad", "La Libertad", "", "1604613706"),
                    City("", "PE", -6.763, -79.8366, "Chiclayo", "Lambayeque", "Chiclayo", "Lambayeque", "Lambayeque", "", "1604799615"),
                    City("", "PE", -5.2008, -80.6253, "Piura", "Piura", "Piura", "Piura", "Piura", "", "1604331641"),
                    City("", "PE", -12.0667, -75.2167, "Huancayo", "Junín", "Huancayo", "Junin", "Junín", "", "1604249985"),
                    City("", "PE", -13.5222, -71.9833, "Cusco", "Cusco", "Cusco", "Cusco", "Cusco", "", "1604162901"),
                    City("", "PE", -9.0745, -78.5936, "Chimbote", "Ancash", "Chimbote", "Ancash", "Ancash", "", "1604199858"),
                    City("", "PE", -3.7333, -73.25, "Iquitos", "Loreto", "Iquitos", "Loreto", "Loreto", "", "1604493809"),
                    City("", "PE", -18.0556, -70.2483, "Tacna", "Tacna", "Tacna", "Tacna", "Tacna", "", "1604388134"),
                    City("", "PE", -15.4908, -70.1269, "Juliaca", "Puno", "Juliaca", "Puno", "Puno", "", "1604174464"),
                    City("", "PE", -14.0667, -75.7333, "Ica", "Ica", "Ica", "Ica", "Ica", "", "1604607907"),
                    City("", "PE", -7.1644, -78.5106, "Cajamarca", "Cajamarca", "Cajamarca", "Cajamarca", "Cajamarca", "", "1604091119"),
                    City("", "PE", -8.3833, -74.55, "Pucallpa", "Ucayali", "Pucallpa", "Ucayali", "Ucayali", "", "1604478712"),
                    City("", "PE", -4.9039, -80.6853, "Sullana", "Piura", "Sullana", "Piura", "Piura", "", "1604666111"),
                    City("", "PE", -13.1055, -74.1968, "Ayacucho", "Ayacucho", "Ayacucho", "Ayacucho", "Ayacucho", "", "1604000035"),
                    City("", "PE", -13.45, -76.1333, "Chincha Alta", "Ica", "Chincha Alta", "Ica", "Ica", "", "1604035626"),
                    City("", "PE", -9.9294, -76.2397, "Huánuco", "Huánuco", "Huanuco", "Huanuco", "Huánuco", "", "1604589102"),
                    City("", "PE", -11.1083, -77.6083, "Huacho", "Lima", "Huacho", "Lima", "Lima", "", "1604316784"),
                    City("", "PE", -6.4833, -76.3667, "Tarapoto", "San Martín", "Tarapoto", "San Martin", "San Martín", "", "1604622202")
                )
            )

            "NZ" -> CollectionUtils.toArrayList(
                listOf(
                    currentCity("NZ"),
                    City("", "NZ", -36.85, 174.7833, "Auckland", "Auckland", "Auckland", "Auckland", "AUK", "1010", "1554435911"),
                    City("", "NZ", -43.5309, 172.6365, "Christchurch", "Canterbury", "Christchurch", "Canterbury", "CAN", "7670", "1554377228"),
                    City("", "NZ", -37.0, 174.885, "Manukau City", "Auckland", "Manukau City", "Auckland", "AUK", "2010", "1554797148"),
                    City("", "NZ", -41.2889, 174.7772, "Wellington", "Wellington", "Wellington", "Wellington", "WGN", "33411", "1554772152"),
                    City("", "NZ", -36.7913, 174.7758, "Northcote", "Auckland", "Northcote", "Auckland", "AUK", "627", "1554717659"),
                    City("", "NZ", -37.7833, 175.2833, "Hamilton", "Waikato", "Hamilton", "Waikato", "WKO", "45011", "1554873040"),
                    City("", "NZ", -37.6858, 176.1667, "Tauranga", "Bay of Plenty", "Tauranga", "Bay of Plenty", "BOP", "3110", "1554759867"),
                    City("", "NZ", -41.2167, 174.9167, "Lower Hutt", "Wellington", "Lower Hutt", "Wellington", "WGN", "5011", "1554623632"),
                    City("", "NZ", -45.8742, 170.5036, "Dunedin", "Otago", "Dunedin", "Otago", "OTA", "33755", "1554475997"),
                    City("", "NZ", -40.3549, 175.6095, "Palmerston North", "Manawatu-Whanganui", "Palmerston North", "Manawatu-Whanganui", "MWT", "4410", "1554138183"),
                    City("", "NZ", -39.4833, 176.9167, "Napier", "Hawke's Bay", "Napier", "Hawke's Bay", "HKB", "4104", "1554064936"),
                    City("", "NZ", -41.1333, 174.85, "Porirua", "Wellington", "Porirua", "Wellington", "WGN", "5010", "1554561880"),
                    City("", "NZ", -39.0578, 174.0742, "New Plymouth", "Taranaki", "New Plymouth", "Taranaki", "TKI", "4310", "1554939405"),
                    City("", "NZ", -38.1378, 176.2514, "Rotorua", "Bay of Plenty", "Rotorua", "Bay of Plenty", "BOP", "3010", "1554000379"),
                    City("", "NZ", -35.725, 174.3236, "Whangarei", "Northland", "Whangarei", "Northland", "NTL", "141", "1554000636"),
                    City("", "NZ", -41.2931, 173.2381, "Nelson", "Nelson", "Nelson", "Nelson", "NSN", "7010", "1554017097"),
                    City("", "NZ", -46.429, 168.362, "Invercargill", "Southland", "Invercargill", "Southland", "STL", "9810", "1554148942"),
                    City("", "NZ", -41.1333, 175.05, "Upper Hutt", "Wellington", "Upper Hutt", "Wellington", "WGN", "5018", "1554000042"),
                    City("", "NZ", -39.9333, 175.05, "Whanganui", "Manawatu-Whanganui", "Whanganui", "Manawatu-Whanganui", "MWT", "4500", "1554827998"),
                    City("", "NZ", -38.6625, 178.0178, "Gisborne", "Gisborne", "Gisborne", "Gisborne", "GIS", "4010", "1554359840")
                )
            )

            "GY" -> CollectionUtils.toArrayList(
                listOf(
                    currentCity("GY"),
                    City("", "GY", 6.7833, -58.1667, "Georgetown", "Demerara-Mahaica", "Georgetown", "Demerara-Mahaica", "DE", "", "1328160906"),
                    City("", "GY", 6.25, -57.5167, "New Amsterdam", "East Berbice-Corentyne", "New Amsterdam", "East Berbice-Corentyne", "EB", "", "1328195392"),
                    City("", "GY", 6.0, -58.3, "Linden", "Upper Demerara-Berbice", "Linden", "Upper Demerara-Berbice", "UD", "", "1328531190"),
                    City("", "GY", 7.25, -58.5167, "Anna Regina", "Pomeroon-Supenaam", "Anna Regina", "Pomeroon-Supenaam", "PM", "", "1328787362"),
                    City("", "GY", 5.9, -57.17, "Princetown", "East Berbice-Corentyne", "Princetown", "East Berbice-Corentyne", "EB", "", "1328276701"),
                    City("", "GY", 6.4, -58.6167, "Bartica", "Cuyuni-Mazaruni", "Bartica", "Cuyuni-Mazaruni", "CU", "", "1328806426"),
                    City("", "GY", 6.8833, -58.35, "Tuschen", "Essequibo Islands-West Demerara", "Tuschen", "Essequibo Islands-West Demerara", "ES", "", "1328877036"),
                    City("", "GY", 6.8667, -58.4167, "Parika", "Essequibo Islands-West Demerara", "Parika", "Essequibo Islands-West Demerara", "ES", "", "1328442926"),
                    City("", "GY", 6.2667, -57.35, "Rose Hall", "East Berbice-Corentyne", "Rose Hall", "East Berbice-Corentyne", "EB", "", "1328556574"),
                    City("", "GY", 3.3833, -59.8, "Lethem", "Upper Takutu-Upper Essequibo", "Lethem", "Upper Takutu-Upper Essequibo", "UT", "", "1328749920"),
                    City("", "GY", 6.8824, -58.3076, "Uitvlugt", "Essequibo Islands-West Demerara", "Uitvlugt", "Essequibo Islands-West Demerara", "ES", "", "1328793386"),
                    City("", "GY", 6.7887, -58.0254, "Buxton", "Demerara-Mahaica", "Buxton", "Demerara-Mahaica", "DE", "", "1328137495"),
                    City("", "GY", 8.2, -59.7833, "Mabaruma", "Barima-Waini", "Mabaruma", "Barima-Waini", "BA", "", "1328079873"),
                    City("", "GY", 6.2736, -57.5403, "Rosignol", "Mahaica-Berbice", "Rosignol", "Mahaica-Berbice", "MA", "", "1328064849"),
                    City("", "GY", 6.7542, -57.9648, "Victoria", "Demerara-Mahaica", "Victoria", "Demerara-Mahaica", "DE", "", "1328582705"),
                    City("", "GY", 6.8023, -58.0948, "Plaisance", "Demerara-Mahaica", "Plaisance", "Demerara-Mahaica", "DE", "", "1328048927"),
                    City("", "GY", 5.2667, -59.15, "Mahdia", "Potaro-Siparuni", "Mahdia", "Potaro-Siparuni", "PT", "", "1328358422"),
                    City("", "GY", 6.8187, -58.0864, "Beterverwagting", "Demerara-Mahaica", "Beterverwagting", "Demerara-Mahaica", "DE", "", "1328219189"),
                    City("", "GY", 6.7917, -58.039, "Lusignan", "Demerara-Mahaica", "Lusignan", "Demerara-Mahaica", "DE", "", "1328844320"),
                    City("", "GY", 6.8487, -58.2352, "Windsor Forest", "Essequibo Islands-West Demerara", "Windsor Forest", "Essequibo Islands-West Demerara", "ES", "", "1328318898")
                )
            )

            "VE" -> CollectionUtils.toArrayList(
                listOf(
                    currentCity("VE"),
                    City("", "VE", 10.5, -66.9333, "Caracas", "Distrito Capital", "Caracas", "Distrito Capital", "Distrito Capital", "", "1862748204"),
                    City("", "VE", 10.6333, -71.6333, "Maracaibo", "Zulia", "Maracaibo", "Zulia", "Zulia", "", "1862072711"),
                    City("", "VE", 10.1667, -68.0, "Valencia", "Carabobo", "Valencia", "Carabobo", "Carabobo", "", "1862867570"),
                    City("", "VE", 10.0678, -69.3467, "Barquisimeto", "Lara", "Barquisimeto", "Lara", "Lara", "", "1862860739"),
                    City("", "VE", 10.2469, -67.5958, "Maracay", "Aragua", "Maracay", "Aragua", "Aragua", "", "1862284350"),
                    City("", "VE", 10.1333, -64.6833, "Barcelona", "Anzoátegui", "Barcelona", "Anzoategui", "Anzoátegui", "", "1862418619"),
                    City("", "VE", 8.3596, -62.6517, "Ciudad Guayana", "Bolívar", "Ciudad Guayana", "Bolivar", "Bolívar", "", "1862889027"),
                    City("", "VE", 9.7457, -63.1832, "Maturín", "Monagas", "Maturin", "Monagas", "Monagas", "", "1862546949"),
                    City("", "VE", 10.2283, -67.4753, "Turmero", "Aragua", "Turmero", "Aragua", "Aragua", "", "1862335549"),
                    City("", "VE", 8.1167, -63.55, "Ciudad Bolívar", "Bolívar", "Ciudad Bolivar", "Bolivar", "Bolívar", "", "1862318264"),
                    City("", "VE", 8.6226, -70.2075, "Barinas", "Barinas", "Barinas", "Barinas", "Barinas", "", "1862647790"),
                    City("", "VE", 10.3411, -67.0406, "Los Teques", "Miranda", "Los Teques", "Miranda", "Miranda", "", "1862066931"),
                    City("", "VE", 10.45, -64.1667, "Cumaná", "Sucre", "Cumana", "Sucre", "Sucre", "", "1862583279"),
                    City("", "VE", 7.7682, -72.2322, "San Cristóbal", "Táchira", "San Cristobal", "Tachira", "Táchira", "", "1862252264"),
                    City("", "VE", 10.2167, -64.6167, "Puerto La Cruz", "Anzoátegui", "Puerto La Cruz", "Anzoategui", "Anzoátegui", "", "1862856141"),
                    City("", "VE", 8.5833, -71.1333, "Mérida", "Mérida", "Merida", "Merida", "Mérida", "", "1862668122"),
                    City("", "VE", 10.4, -71.4333, "Cabimas", "Zulia", "Cabimas", "Zulia", "Zulia", "", "1862398719"),
                    City("", "VE", 11.7822, -69.9469, "Santa Ana", "Falcón", "Santa Ana", "Falcon", "Falcón", "", "1862743711"),
                    City("", "VE", 10.4717, -66.5406, "Guatire", "Miranda", "Guatire", "Miranda", "Miranda", "", "1862199442"),
                    City("", "VE", 10.1667, -66.8833, "Cúa", "Miranda", "Cua", "Miranda", "Miranda", "", "1862770169")
                )
            )

            else -> {
                // Again an exact "es" match. The Spanish US list is not just a translation of the
                // English one. It shows Spanish display names (for example "Nueva York",
                // "Filadelfia") and also holds different cities, such as Albuquerque, Las Vegas
                // and Newark, where the English list has Atlanta, Detroit and Seattle. Some shared
                // cities also carry slightly different coordinates, such as Chicago at 41.8373
                // here against 41.8375 in the English list.
                if (LanguageUtil.getUserLanguage() == "es") {
                    // The current location goes first here too, tagged "US" regardless of where
                    // the coordinates actually are, so a Spanish-speaking user anywhere outside
                    // the listed countries gets this list.
                    CollectionUtils.toArrayList(listOf(
                        currentCity("US"),
                        City("", "US", 40.6943, -73.9249, "Nueva York", "Nueva York", "New York", "New York", "NY", "10001", "1840034016"),
                        City("", "US", 34.0836, -118.2004, "Los Ángeles", "California", "Los Angeles", "California", "CA", "90031", "1840143899"),
                        City("", "US", 29.7863, -95.3889, "Houston", "Texas", "Houston", "Texas", "TX", "77007", "1840020925"),
                        City("", "US", 41.8373, -87.6862, "Chicago", "Illinois", "Chicago", "Illinois", "IL", "60608", "1840000494"),
                        City("", "US", 29.4658, -98.5253, "San Antonio", "Texas", "San Antonio", "Texas", "TX", "78201", "1840022220"),
                        City("", "US", 33.5722, -112.0891, "Phoenix", "Arizona", "Phoenix", "Arizona", "AZ", "85021", "1840020568"),
                        City("", "US", 32.7936, -96.7662, "Dallas", "Texas", "Dallas", "Texas", "TX", "75226", "1840019440"),
                        City("", "US", 25.7839, -80.2102, "Miami", "Florida", "Miami", "Florida", "FL", "33136", "1840015149"),
                        City("", "US", 32.8312, -117.1225, "San Diego", "California", "San Diego", "California", "CA", "92123", "1840021990"),
                        City("", "US", 30.3004, -97.7522, "Austin", "Texas", "Austin", "Texas", "TX", "78703", "1840019590"),
                        City("", "US", 37.3019, -121.8486, "San José", "California", "San Jose", "California", "CA", "95111", "1840021570"),
                        City("", "US", 32.7811, -97.3473, "Fort Worth", "Texas", "Fort Worth", "Texas", "TX", "76164", "1840020696"),
                        City("", "US", 35.1109, -106.5681, "Albuquerque", "Nuevo México", "Albuquerque", "New Mexico", "NM", "87110", "1840082708"),
                        City("", "US", 39.7621, -104.8759, "Dénver", "Colorado", "Denver", "Colorado", "CO", "80238", "1840018789"),
                        City("", "US", 40.0077, -75.1339, "Filadelfia", "Pensilvania", "Philadelphia", "Pennsylvania", "PA", "19143", "1840000673"),
                        City("", "US", 36.2333, -115.2654, "Las Vegas", "Nevada", "Las Vegas", "Nevada", "NV", "89129", "1840020364"),
                        City("", "US", 37.7562, -122.443, "San Francisco", "California", "San Francisco", "California", "CA", "94114", "1840021543"),
                        City("", "US", 40.7245, -74.1725, "Newark", "Nueva Jersey", "Newark", "New Jersey", "NJ", "7108", "1840002791"),
                        City("", "US", 38.9047, -77.0163, "Washington", "Distrito de Columbia", "Washington", "District of Columbia", "DC", "20003", "1840006060"),
                        City("", "US", 42.3188, -71.0852, "Bostón", "Massachusetts", "Boston", "Massachusetts", "MA", "2119", "1840000455")
                    ))
                } else {
                    // Used for every language other than "es", including an empty or unknown
                    // language value. The order differs from the Spanish list, so code that picks
                    // an entry by index gets different cities depending on the language.
                    CollectionUtils.toArrayList(listOf(
                        currentCity("US"),
                        City("", "US", 40.6943, -73.9249, "New York", "New York", "New York", "New York", "NY", "10001", "1840034016"),
                        City("", "US", 34.0836, -118.2004, "Los Angeles", "California", "Los Angeles", "California", "CA", "90031", "1840143899"),
                        City("", "US", 41.8375, -87.6866, "Chicago", "Illinois", "Chicago", "Illinois", "IL", "60608", "1840000494"),
                        City("", "US", 25.784, -80.2101, "Miami", "Florida", "Miami", "Florida", "FL", "33136", "1840015149"),
                        City("", "US", 32.7935, -96.7667, "Dallas", "Texas", "Dallas", "Texas", "TX", "75226", "1840019440"),
                        City("", "US", 29.786, -95.3885, "Houston", "Texas", "Houston", "Texas", "TX", "77007", "1840020925"),
                        City("", "US", 40.0077, -75.1339, "Philadelphia", "Pennsylvania", "Philadelphia", "Pennsylvania", "PA", "19143", "1840000673"),
                        City("", "US", 33.7628, -84.422, "Atlanta", "Georgia", "Atlanta", "Georgia", "GA", "30314", "1840013660"),
                        City("", "US", 38.9047, -77.0163, "Washington", "District of Columbia", "Washington", "District of Columbia", "DC", "20003", "1840006060"),
                        City("", "US", 42.3188, -71.0852, "Boston", "Massachusetts", "Boston", "Massachusetts", "MA", "2119", "1840000455"),
                        City("", "US", 33.5722, -112.0892, "Phoenix", "Arizona", "Phoenix", "Arizona", "AZ", "85021", "1840020568"),
                        City("", "US", 42.3834, -83.1024, "Detroit", "Michigan", "Detroit", "Michigan", "MI", "48206", "1840003971"),
                        City("", "US", 47.6211, -122.3244, "Seattle", "Washington", "Seattle", "Washington", "WA", "98102", "1840021117"),
                        City("", "US", 37.7558, -122.4449, "San Francisco", "California", "San Francisco", "California", "CA", "94114", "1840021543"),
                        City("", "US", 32.8313, -117.1222, "San Diego", "California", "San Diego", "California", "CA", "92123", "1840021990"),
                        City("", "US", 44.9635, -93.2678, "Minneapolis", "Minnesota", "Minneapolis", "Minnesota", "MN", "55404", "1840007830"),
                        City("", "US", 27.9945, -82.4447, "Tampa", "Florida", "Tampa", "Florida", "FL", "33603", "1840015982"),
                        City("", "US", 39.762, -104.8758, "Denver", "Colorado", "Denver", "Colorado", "CO", "80238", "1840018789"),
                        City("", "US", 30.3004, -97.7522, "Austin", "Texas", "Austin", "Texas", "TX", "78703", "1840019590"),
                        City("", "US", 45.5372, -122.65, "Portland", "Oregon", "Portland", "Oregon", "OR", "97212", "1840019941")
                    ))
                }
            }
        }
    }

    /**
     * Passes zero coordinates and empty strings, so element 0 of the result is a placeholder at
     * 0.0, 0.0 with empty city, state and service id, carrying the detected country code. Callers
     * that want only the fixed cities must skip or hide that first entry. The remaining entries
     * match getCitiesNear for the same country and language.
     */
    fun getCities(): ArrayList<City> {
        return getCitiesNear(0.0, 0.0, "", "", "")
    }

    /**
     * Loads the stored unit for the current country and hands it to WeatherConst.changeUnit.
     * Nothing is returned, and nothing is written back to storage. Because the key includes the
     * country, each country keeps its own choice. Calling this after saveCountry picks up the new
     * country's stored value, or its default if none was stored.
     */
    fun loadUnitPreference() {
        // Example: a detected "MX" gives the key "weather_unit_typeMX". A telephony "SG" gives
        // "weather_unit_typeSG" even though SG has no city list of its own. An unusual stored code
        // is appended as is.
        val unitKey = "weather_unit_type" + detectCountryCode()
        // detectCountryCode runs again here, so storage is read twice per call. Only an exact "US"
        // gets default 0; every other code, including codes that fall back to US cities elsewhere
        // such as "CA" or "GB", gets default 1.
        val unitDefValue = if (detectCountryCode() == "US") 0 else 1
        var unitType = unitDefValue
        try {
            // decodeInt returns the supplied default when the key is absent. If the read throws,
            // the catch below leaves unitType at the default, so changeUnit always receives either
            // a stored value or the country default.
            unitType = MMKV.defaultMMKV().decodeInt(unitKey, unitDefValue)
        } catch (e: Exception) {
            e.toString()
        }
        // This runs even when storage failed, so a failed read still resets the unit to the
        // country default.
        WeatherConst.changeUnit(unitType)
    }

    /**
     * Saves the given code and, when it replaces a different previous code, clears the ad-config
     * request time and may start a fetch. The order matters: the old value must be read before the
     * new one is written, or the comparison would always see equal values. The code is stored
     * exactly as given, so detectCountryCode later returns this string unchanged and the
     * when-branches elsewhere compare it case-sensitively.
     */
    fun saveCountry(iso: String) {
        // Empty doubles as "no previous country". Both a missing key and a failed read leave it
        // empty, and either one counts as an unchanged save below.
        var oldCountry = ""
        try {
            val mmkv = MMKV.defaultMMKV()
            oldCountry = mmkv.decodeString("key_location_country") ?: ""
        } catch (e: Exception) {
            e.toString()
        }
        // isSame is true on the first save, when nothing was stored, and when the code is
        // unchanged; both cases skip the ad reset. Examples: old "" with new "CO" means isSame is
        // true and only the write happens. Old "MX" with new "MX" means isSame is true. Old "MX"
        // with new "CO" means isSame is false, so the reset and possible fetch run. Old "MX" with
        // new "mx" is also a change, because the comparison is exact.
        val isSame = TextUtils.isEmpty(oldCountry) || oldCountry == iso
        try {
            // The write happens whether or not the country changed. A failure here is swallowed,
            // and the reset below still runs, so detectCountryCode can keep returning the old code
            // while the ad-config time has already been cleared.
            MMKV.defaultMMKV().encode("key_location_country", iso)
        } catch (e: Exception) {
            e.toString()
        }
        // Only a real change between two non-empty codes reaches this block. Everything inside
        // depends on the write above having been attempted first.
        if (!isSame) {
            try {
                // Overwrites the stored request time with an empty string, dropping the previous
                // value, so the check below compares today's date against the cleared value rather
                // than against an earlier request.
                MMKV.defaultMMKV().encode("mmkv_ad_config_req_time", "")
            } catch (e: Exception) {
                e.toString()
            }

            // last starts empty, so a read that throws behaves the same as a read that returns the
            // cleared value.
            var last = ""
            try {
                // The value is read back right after being cleared. last therefore holds the empty
                // string just written, unless the clear or this read failed, or another writer
                // changed the key in between.
                last = MMKV.defaultMMKV().decodeString("mmkv_ad_config_req_time") ?: ""
            } catch (e: Exception) {
                e.toString()
            }
            // date is today's formatted value from TimeUtils.formatDate at the current time. It is
            // both compared here and passed on to FetchAdConfigAction.
            val date = TimeUtils.formatDate(System.currentTimeMillis())
            // The launch happens whenever the read-back value differs from today's formatted date.
            // With the value just cleared, a country change triggers a fetch unless formatDate
            // yields that same cleared string. No fetch is launched when isSame was true.
            if (last != date) {
                // The action runs on AppDispatchers.appScope with the same date value that was compared
                // above.
                CoroutineLauncher.launch(AppDispatchers.appScope, null, null, { FetchAdConfigAction(date).run() }, 3)
            }
        }
    }
}
