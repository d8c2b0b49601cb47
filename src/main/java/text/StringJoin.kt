package text

/** The given strings one after another, as one string (e.g. a title and its subtitle line). */
fun concatStrings(vararg parts: String): String = parts.joinToString("")
