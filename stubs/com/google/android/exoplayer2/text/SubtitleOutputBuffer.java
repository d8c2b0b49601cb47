// Stand-in for ExoPlayer 2's SubtitleOutputBuffer (ExoPlayer 2 is not served; media3, its successor, is).
package com.google.android.exoplayer2.text;

import com.google.android.exoplayer2.decoder.OutputBuffer;

public abstract class SubtitleOutputBuffer extends OutputBuffer {
}
