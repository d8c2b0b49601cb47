package com.telrenia.android.localnews.model

/** The lotteries whose results the Brazil lottery page lists; value is the id the server uses. */
enum class LotteryType(val value: Int) {
    MegaSena(1),
    Quina(2),
    Lotomania(3),
    TimeMania(4),
    DoubleSena(5),
    Federal(6),
    Loteca(7),
    DayOfLuck(8),
    SuperSeven(9),
    PlusMillionaire(10),
    EasyLot(11)
}
