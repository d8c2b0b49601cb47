// Stand-in for the shrunk error record of Google's atv_ads_framework (not served): holds one error kind.
package com.google.android.gms.internal.atv_ads_framework;

public final class zzaa {
    final zzx error;

    zzaa(zzx error) {
        this.error = error;
    }

    /** A builder for a new record. */
    public static zzz zza() {
        return new zzz();
    }
}
