package com.telrenia.android.localnews.model.deeplink

/** The pages a deep link can open besides an article (stored by ordinal). */
enum class DeepLinkEnum {
    Topic,
    Weather,
    Criminal,
    MissingChild,
    Wanted,
    SeekPerson,
    EarthQuake,
    Lottery
}
