/*
 * Validates comment text and masks strings for display. validateComment runs its checks in a fixed
 * order, shows a toast for the first rule that fails and returns false. Only text that passes
 * every check returns true. maskContent keeps the ends of a string and replaces the middle with
 * asterisks.
 */
package app.dimen

import app.res2.StringRes

fun String.validateComment(): Boolean {
    if (trim().isEmpty()) {
        ViewUtils.showToast(StringRes.App_Comment_empty)
        return false
    }
    // A comment with no spaces is a single word, and that word must be longer than one character.
    val values = split(" ")
    if (values.size == 1) {
        if (values[0].length <= 1) {
            ViewUtils.showToast(StringRes.App_Notice_Comment1)
            return false
        }
        // A single-word comment must contain CJK, kana, Hangul, Thai, Lao, Myanmar or Khmer characters
        if (!"([\\u4e00-\\u9fa5]|[\\u3040-\\u30ff]|[\\uac00-\\ud7af]|[\\u0e00-\\u0e7f]|[\\u0e80-\\u0eff]|[\\u1000-\\u109f]|[\\u1780-\\u17ff])".toRegex().containsMatchIn(
                values[0]
            )
        ) {
            ViewUtils.showToast(StringRes.App_Notice_Comment1)
            return false
        }
    }
    // Any run of ten digits anywhere in the text rejects the comment.
    if ("\\d{10}".toRegex().containsMatchIn(this)) {
        ViewUtils.showToast(StringRes.App_Notice_Comment2)
        return false
    }
    val arrayList = arrayListOf(".com", "https", "gmail", "outlook", "email", "mail", "http", ".net", ".cn", ".mil", ".org", ".biz", ".xxx", ".idv", ".coop")
    // Spaces are removed first, so a term broken up by spaces, like ". c o m", still matches.
    // Matching ignores case.
    val replace = this.replace(" ", "")
    val it = arrayList.iterator()
    while (it.hasNext()) {
        if (replace.contains(it.next(), true)) {
            ViewUtils.showToast(StringRes.App_Notice_Comment2)
            return false
        }
    }
    val split = split(" ")
    // regex matches a word in which a letter later appears at least twice in a row and another
    // letter reappears, e.g. "aaabb". regex2 matches a whole word made of one lowercase chunk of
    // two or more letters written three times, e.g. "ababab".
    val regex = ".*([a-zA-Z]).*\\1{2,}.*([a-zA-Z]).*\\2.*".toRegex()
    val regex2 = "([a-z]{2,})\\1\\1".toRegex()
    val it2 = split.iterator()
    while (it2.hasNext()) {
        val word = it2.next()
        if (regex.matches(word) || regex2.matches(word)) {
            ViewUtils.showToast(StringRes.App_Notice_Comment3)
            return false
        }
    }
    // Text made up only of ASCII punctuation is rejected. Any other text that gets this far
    // passes.
    if (!"\\p{Punct}+".toRegex().matches(this)) {
        return true
    }
    ViewUtils.showToast(StringRes.App_Comment_Correct)
    return false
}
fun String.maskContent(): String {
    var substring: Int
    var string = this
    try {
        // Strings of three or fewer characters come back unchanged. Longer ones keep two
        // characters at each end, so "abcdefg" becomes "ab***fg". A four-character string keeps (4
        // - 3) / 2 = 0 characters at each end, so it becomes just "***".
        if (length > 0 && length > 3) {
            substring = 2
            if (length <= 4) {
                substring = (length - 3) / 2
            }
            val prefix = string.substring(0, substring)
            val suffix = string.substring(length - substring)
            string = "$prefix***$suffix"
        }
        return string
    } catch (throwable: Throwable) {
        return string
    }
}
