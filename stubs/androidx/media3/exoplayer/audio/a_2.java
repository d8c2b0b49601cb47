// Stand-in for media3's audio renderer event dispatcher under its shrunk name (private to the served media3-exoplayer's renderer wiring, and
// named only by merged cases that nothing creates): a is the handler events are posted on, b the player's listener they reach, whose
// outer player holds the analytics collector told of an audio sink's track.
package androidx.media3.exoplayer.audio;

import android.os.Handler;

public final class a_2 {
    public final Handler a;
    public final Listener b;

    public a_2(Handler a, Listener b) {
        this.a = a;
        this.b = b;
    }

    /** The player's component listener; outer is its player. */
    public static final class Listener {
        public final Player outer;

        public Listener(Player outer) {
            this.outer = outer;
        }
    }

    /** The player, as far as the dispatcher's events reach it. */
    public static final class Player {
        public final Collector analyticsCollector;

        public Player(Collector analyticsCollector) {
            this.analyticsCollector = analyticsCollector;
        }
    }

    /** Told of the audio sink's track. */
    public interface Collector {
        void onAudioSinkEvent(AudioSink.AudioTrackConfig config);
    }
}
