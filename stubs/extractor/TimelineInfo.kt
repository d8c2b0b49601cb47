// Stand-in for a progressive stream's seek map under a readable package (the media period that reads it is private to the served media3, and
// only a merged case that nothing creates names it): its duration and whether it can seek; Unset is one that can't.
package extractor

open class TimelineInfo(@JvmField val durationUs: Long, @JvmField val isSeekable: Boolean) {
    class Unset(durationUs: Long) : TimelineInfo(durationUs, false)
}
