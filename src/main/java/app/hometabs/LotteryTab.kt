/*
 * Lists the lottery choices as a closed set of data classes, each with a display tabName and a
 * numeric lotteryType. Being sealed, a when over LotteryTab can cover every subtype without an
 * else. Each subtype overrides both properties, so reads go to its own fields and data-class
 * equality compares both.
 */
package app.hometabs

sealed class LotteryTab(open val tabName: String, open val lotteryType: Int) {

    /**
     * AllType defaults lotteryType to 0 and hands 0 to the parent constructor, yet its overriding
     * property reports the value it was built with, e.g. AllType("All", 3).lotteryType is 3.
     */
    data class AllType(
        override val tabName: String,
        override val lotteryType: Int = 0
    ) : LotteryTab(tabName, 0)

    data class MegaSena(
        override val tabName: String,
        override val lotteryType: Int
    ) : LotteryTab(tabName, lotteryType)

    data class Quina(
        override val tabName: String,
        override val lotteryType: Int
    ) : LotteryTab(tabName, lotteryType)

    data class Lotomania(
        override val tabName: String,
        override val lotteryType: Int
    ) : LotteryTab(tabName, lotteryType)

    data class EasyLot(
        override val tabName: String,
        override val lotteryType: Int
    ) : LotteryTab(tabName, lotteryType)

    data class TimeMania(
        override val tabName: String,
        override val lotteryType: Int
    ) : LotteryTab(tabName, lotteryType)

    data class DayOfLuck(
        override val tabName: String,
        override val lotteryType: Int
    ) : LotteryTab(tabName, lotteryType)

    data class SuperSeven(
        override val tabName: String,
        override val lotteryType: Int
    ) : LotteryTab(tabName, lotteryType)

    data class PlusMillionaire(
        override val tabName: String,
        override val lotteryType: Int
    ) : LotteryTab(tabName, lotteryType)

    data class Loteca(
        override val tabName: String,
        override val lotteryType: Int
    ) : LotteryTab(tabName, lotteryType)

    data class DoubleSena(
        override val tabName: String,
        override val lotteryType: Int
    ) : LotteryTab(tabName, lotteryType)

    data class Federal(
        override val tabName: String,
        override val lotteryType: Int
    ) : LotteryTab(tabName, lotteryType)

}
