// Stand-in for ExoPlayer 2's AudioRendererEventListener (ExoPlayer 2 is not served; media3, its successor, is): its event dispatcher's shrunk bodies, which count the events handed to it.
package com.google.android.exoplayer2.audio;

import com.google.android.exoplayer2.decoder.DecoderCounters;

public interface AudioRendererEventListener {
    final class EventDispatcher {
        int delivered;

        public static void e(EventDispatcher dispatcher, DecoderCounters counters) {
            if (dispatcher != null) dispatcher.delivered++;
        }

        public static void h(EventDispatcher dispatcher, Exception error) {
            if (dispatcher != null) dispatcher.delivered++;
        }

        public static void i(EventDispatcher dispatcher, DecoderCounters counters) {
            if (dispatcher != null) dispatcher.delivered++;
        }
    }
}
