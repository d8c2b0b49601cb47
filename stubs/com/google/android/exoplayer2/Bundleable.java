// Stand-in for ExoPlayer 2's Bundleable (ExoPlayer 2 is not served; media3, its successor, is).
package com.google.android.exoplayer2;

public interface Bundleable {
    interface Creator<T extends Bundleable> {
        T fromBundle(android.os.Bundle bundle);
    }
}
