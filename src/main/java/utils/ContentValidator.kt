package utils

/** Checks a post's text before it is sent. */
object ContentValidator {
    /** A text that holds no letter at all (only digits, signs, spaces or emoji) is no post. */
    fun isValid(content: String): Boolean = content.any { it.isLetter() }
}
