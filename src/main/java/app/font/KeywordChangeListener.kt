/*
 * Callback contract that receives a changed keyword string.
 */
package app.font

interface KeywordChangeListener {
    fun onKeywordChanged(keyword: String)
}
