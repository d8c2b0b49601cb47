package text

/** Joins a label and its count: the label, the separator, then the count ("Reports: 12", "Theft 5"). */
object TextJoiner {
    @JvmStatic
    fun join(count: Int, label: String, separator: String): String = label + separator + count
}
