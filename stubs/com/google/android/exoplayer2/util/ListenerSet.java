// Stand-in for ExoPlayer 2's ListenerSet (ExoPlayer 2 is not served; media3, its successor, is): the event type the app's dispatchers implement.
package com.google.android.exoplayer2.util;

public final class ListenerSet<T> {
    public interface Event<T> {
        void invoke(T listener);
    }
}
