package com.telrenia.android.localnews.core.eventbus

/** What a tapped link of an article leads to. */
enum class HtmlLinkEnum {
    HtmlLink,
    Browser,
    VIDEO,
    AD,
    IMG
}
