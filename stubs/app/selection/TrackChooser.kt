// Stand-in for media3 DefaultTrackSelector's private track-info pieces (not public in the served media3): a track of a group offered to the selector, made by a factory per renderer.
package app.selection

import androidx.media3.common.TrackGroup
import com.google.common.collect.ImmutableList

class TrackChooser {
    /** The selector's settings a track option is judged by. */
    open class Settings

    abstract class Option(val rendererIndex: Int, val group: TrackGroup, val trackIndex: Int) {
        fun interface Factory<T : Option> {
            fun create(rendererIndex: Int, group: TrackGroup, supports: IntArray): ImmutableList<T>
        }
    }

    class TrackOption(rendererIndex: Int, group: TrackGroup, trackIndex: Int, val settings: Settings, val support: Int) :
        Option(rendererIndex, group, trackIndex)
}
