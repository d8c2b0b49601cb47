// Stand-in for a shrunk data spec of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.upstream;

import android.net.Uri;

public class q_2 {
    /** Where the data comes from. */
    public Uri uri;
}
