// Stand-in for ExoPlayer 2's TrackSelectionArray (ExoPlayer 2 is not served; media3, its successor, is).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
