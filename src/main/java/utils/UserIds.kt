package utils

/** A user id as a number (the avatar's colour key): a numeric id as it is, any other by its hash. */
fun String.userName2Id(): Long = toLongOrNull() ?: hashCode().toLong()
