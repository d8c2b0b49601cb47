package com.telrenia.android.localnews.model

/**
 * A seismic intensity on the Japanese scale with the colours its badge is drawn in; text is the
 * badge label (empty for LEVEL_UNKNOWN, which shows the reported level instead).
 */
enum class EarthquakeIntensity(val level: String, val text: String, val textColor: Int, val backgroundColor: Int) {
    LEVEL_1("1", "1", 0xFF000000.toInt(), 0xFFF2F2FF.toInt()),
    LEVEL_2("2", "2", 0xFF000000.toInt(), 0xFF00AAFF.toInt()),
    LEVEL_3("3", "3", 0xFFFFFFFF.toInt(), 0xFF0041FF.toInt()),
    LEVEL_4("4", "4", 0xFF000000.toInt(), 0xFFFAE696.toInt()),
    LEVEL_5_LOWER("5-", "5-", 0xFF000000.toInt(), 0xFFFFE600.toInt()),
    LEVEL_5_UPPER("5+", "5+", 0xFF000000.toInt(), 0xFFFF9900.toInt()),
    LEVEL_6_LOWER("6-", "6-", 0xFFFFFFFF.toInt(), 0xFFFF2800.toInt()),
    LEVEL_6_UPPER("6+", "6+", 0xFFFFFFFF.toInt(), 0xFFA50021.toInt()),
    LEVEL_7("7", "7", 0xFFFFFFFF.toInt(), 0xFFB40068.toInt()),
    LEVEL_UNKNOWN("", "", 0xFFFFFFFF.toInt(), 0xFF888888.toInt());

    companion object {
        fun fromLevel(level: String): EarthquakeIntensity =
            values().firstOrNull { it.level.isNotEmpty() && it.level == level.trim() } ?: LEVEL_UNKNOWN
    }
}
