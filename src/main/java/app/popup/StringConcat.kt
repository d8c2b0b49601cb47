package app.popup

/** Java's String.concat as the popups' view lookups call it: this string followed by [other]. */
internal fun String.concat(other: String): String = this + other
