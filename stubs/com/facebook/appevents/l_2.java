// Stand-in for a Facebook SDK app-events helper under its shrunk name (Facebook SDK not served): a(context) tells whether event use is limited — always, as nothing is sent.
package com.facebook.appevents;

import android.content.Context;

public final class l_2 {
    public static boolean a(Context context) {
        return true;
    }
}
