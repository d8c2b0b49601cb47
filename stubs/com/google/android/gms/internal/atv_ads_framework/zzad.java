// Stand-in for the shrunk TV-ads signal reader of Google's atv_ads_framework (not served): no TV ad signal exists here.
package com.google.android.gms.internal.atv_ads_framework;

import android.content.Context;

public final class zzad {
    private zzad() {
    }

    /** The signal token; the stand-in has none to give, so it is empty. */
    public static String zzc(Context context) {
        return "";
    }
}
