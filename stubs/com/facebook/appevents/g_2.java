// Stand-in for a shrunk merged runnable that the release build left under the Facebook package (not served under this name): kind 2 is media3's audio event dispatch, posted on the dispatcher's handler, which hands the audio sink's track config to the player's analytics collector.
package com.facebook.appevents;

import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.a_2;

public final class g_2 implements Runnable {
    private final int kind;
    private final Object target;
    private final Object arg;

    public g_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        if (kind != 2) throw new IllegalStateException("Unknown kind " + kind);
        ((a_2) target).b.outer.analyticsCollector.onAudioSinkEvent((AudioSink.AudioTrackConfig) arg);
    }
}
