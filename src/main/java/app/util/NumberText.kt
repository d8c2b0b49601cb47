package app.util

/** [prefix] followed by [value], e.g. appendLong(42, "push_") is "push_42". */
fun appendLong(value: Long, prefix: String): String = prefix + value
