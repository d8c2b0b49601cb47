// Stand-in for ExoPlayer 2's AnalyticsCollector (ExoPlayer 2 is not served; media3, its successor, is): its shrunk event bodies; the stand-in listener type has no callbacks, so each delivers nothing.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public class AnalyticsCollector {
    public static void D(AnalyticsListener.EventTime time, AnalyticsListener listener) {
    }

    public static void F(AnalyticsListener.EventTime time, AnalyticsListener listener) {
    }

    public static void H(AnalyticsCollector collector) {
    }

    public static void J(AnalyticsListener.EventTime time, Exception error, AnalyticsListener listener) {
    }

    /**
     * The parameters are dropped here, whereas ExoPlayer 2's collector hands them to the
     * listener's playback-parameters callback with the event time.
     */
    public static void U(AnalyticsListener.EventTime time, PlaybackParameters parameters, AnalyticsListener listener) {
    }

    public static void j0(AnalyticsListener.EventTime time, AnalyticsListener listener) {
    }

    public static void m0(AnalyticsListener.EventTime time, MediaLoadData data, AnalyticsListener listener) {
    }

    public static void v(AnalyticsListener.EventTime time, AnalyticsListener listener) {
    }

    public static void w(AnalyticsListener.EventTime time, AnalyticsListener listener) {
    }

    public static void x(AnalyticsListener.EventTime time, TrackGroupArray groups, TrackSelectionArray selections, AnalyticsListener listener) {
    }
}
