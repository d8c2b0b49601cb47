// Stand-in for ExoPlayer 2's ServerSideInsertedAdsMediaSource (ExoPlayer 2 is not served; media3, its successor, is): a(source, state) takes the new ad playback state.
package com.google.android.exoplayer2.source.ads;

public final class ServerSideInsertedAdsMediaSource {
    AdPlaybackState adPlaybackState;

    public static void a(ServerSideInsertedAdsMediaSource source, AdPlaybackState state) {
        if (source != null) source.adPlaybackState = state;
    }
}
