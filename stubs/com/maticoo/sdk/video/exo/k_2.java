// Stand-in for a shrunk bundle reader (the app implements it) of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo;

import android.os.Bundle;

public interface k_2<T> {
    T a(Bundle bundle);
}
