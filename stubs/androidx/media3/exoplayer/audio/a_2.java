// Stand-in for media3's audio renderer event dispatcher under its shrunk name (private to the served media3-exoplayer's renderer wiring, and
// named only by merged cases that nothing creates): a is the handler events are posted on, b the player's listener they reach, whose
// outer player (this$0, as other cases name it) holds the analytics collector (audioListener) told of an audio sink's track and of codec errors.
package androidx.media3.exoplayer.audio;

import android.os.Handler;

public final class a_2 {
    public final Handler a;
    public final Listener b;

    public a_2(Handler a, Listener b) {
        this.a = a;
        this.b = b;
    }

    /** The player's component listener; outer (this$0) is its player. */
    public static final class Listener {
        public final Player outer;
        public final Player this$0;

        public Listener(Player outer) {
            this.outer = outer;
            this.this$0 = outer;
        }
    }

    /** The player, as far as the dispatcher's events reach it. */
    public static final class Player {
        public final Collector analyticsCollector;
        public final Collector audioListener;

        public Player(Collector analyticsCollector) {
            this.analyticsCollector = analyticsCollector;
            this.audioListener = analyticsCollector;
        }
    }

    /** Told of the audio sink's track and of audio codec errors. */
    public interface Collector {
        void onAudioSinkEvent(AudioSink.AudioTrackConfig config);

        void onAudioCodecError(Exception error);
    }
}
