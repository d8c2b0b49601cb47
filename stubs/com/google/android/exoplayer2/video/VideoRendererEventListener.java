// Stand-in for ExoPlayer 2's VideoRendererEventListener (ExoPlayer 2 is not served; media3, its successor, is): its event dispatcher's shrunk bodies, which count the events handed to it.
package com.google.android.exoplayer2.video;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface VideoRendererEventListener {
    final class EventDispatcher {
        int delivered;

        public static void b(EventDispatcher dispatcher, Exception error) {
            if (dispatcher != null) dispatcher.delivered++;
        }

        public static void c(EventDispatcher dispatcher, DecoderCounters counters) {
            if (dispatcher != null) dispatcher.delivered++;
        }

        public static void f(EventDispatcher dispatcher, VideoSize size) {
            if (dispatcher != null) dispatcher.delivered++;
        }
    }
}
