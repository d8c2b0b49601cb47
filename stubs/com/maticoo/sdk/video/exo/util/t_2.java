// Stand-in for a shrunk message handler of the Maticoo SDK's bundled video player (the Maticoo SDK is not served here, and its player is never built).
package com.maticoo.sdk.video.exo.util;

import android.os.Message;

public abstract class t_2 {
    public abstract boolean a(Message message);
}
