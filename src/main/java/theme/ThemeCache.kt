package theme

/**
 * Colours and styles resolved for the current day/night theme, by resource id; a screen drops
 * them (sets them to null) when the theme changes so that they are resolved again.
 */
object ThemeCache {
    @JvmStatic
    var colorCache: HashMap<Int, Int>? = null

    @JvmStatic
    var styleCache: HashMap<Int, Int>? = null
}
