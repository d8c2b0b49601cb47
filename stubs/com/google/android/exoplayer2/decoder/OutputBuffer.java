// Stand-in for ExoPlayer 2's OutputBuffer (ExoPlayer 2 is not served; media3, its successor, is): a decoder output buffer and the owner that takes it back.
package com.google.android.exoplayer2.decoder;

public abstract class OutputBuffer {
    public interface Owner<S extends OutputBuffer> {
        void releaseOutputBuffer(S outputBuffer);
    }
}
