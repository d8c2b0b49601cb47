// Stand-in for a shrunk merged runnable that the release build left under the Facebook package (not served under this name): kind 2 is media3's audio event dispatch, posted on the dispatcher's handler, which hands an initialized audio track's config to the dispatcher's listener (a private field of the served library, reached by reflection).
package com.facebook.appevents;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import java.lang.reflect.Field;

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
        AudioRendererEventListener listener;
        try {
            Field field = AudioRendererEventListener.EventDispatcher.class.getDeclaredField("listener");
            field.setAccessible(true);
            listener = (AudioRendererEventListener) field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (listener != null) listener.onAudioTrackInitialized((AudioSink.AudioTrackConfig) arg);
    }
}
