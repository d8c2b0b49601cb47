// Stand-in for the shrunk error logger of Google's atv_ads_framework (not served): writes the error to the log.
package com.google.android.gms.internal.atv_ads_framework;

import android.content.Context;
import android.util.Log;

public final class zzf {
    private zzf() {
    }

    public static zzf zza(Context context) {
        return new zzf();
    }

    /** Records one error. */
    public void zzc(zzaa record) {
        Log.w("atv_ads_framework", "signal error: " + record.error);
    }
}
