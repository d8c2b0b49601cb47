// Stand-in for ExoPlayer 2's SimpleSubtitleDecoder (ExoPlayer 2 is not served; media3, its successor, is): keeps the output buffers handed back to it for reuse.
package com.google.android.exoplayer2.text;

import java.util.ArrayDeque;

public abstract class SimpleSubtitleDecoder {
    private final ArrayDeque<SubtitleOutputBuffer> available = new ArrayDeque<>();

    public void releaseOutputBuffer(SubtitleOutputBuffer buffer) {
        synchronized (available) {
            available.add(buffer);
        }
    }
}
