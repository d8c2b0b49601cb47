// Stand-in for ExoPlayer 2's AnalyticsListener (ExoPlayer 2 is not served; media3, its successor, is): listener type and its EventTime.
package com.google.android.exoplayer2.analytics;

public interface AnalyticsListener {
    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
