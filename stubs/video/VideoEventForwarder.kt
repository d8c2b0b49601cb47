// Stand-in for media3's video renderer event dispatcher as a merged case reads it (private wiring of the served media3-exoplayer, named only by
// a case that nothing creates): host is the player's listener its events reach, whose outer player hands them to the served AnalyticsCollector.
package video

import androidx.media3.exoplayer.analytics.AnalyticsCollector

class VideoEventForwarder(@JvmField val host: Host) {
    class Host(@JvmField val outer: Player)

    class Player(@JvmField val analyticsCollector: AnalyticsCollector)
}
