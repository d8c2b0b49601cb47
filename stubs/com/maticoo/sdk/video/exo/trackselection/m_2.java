// Stand-in for a shrunk track chooser (the app implements it) of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.trackselection;

import com.maticoo.sdk.video.exo.source.T;
import java.util.List;

public interface m_2 {
    List<?> a(int rendererIndex, T group, int[] support);
}
