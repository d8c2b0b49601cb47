// Stand-in for the shrunk error-record builder of Google's atv_ads_framework (not served).
package com.google.android.gms.internal.atv_ads_framework;

public final class zzz {
    private zzx error;

    /** Sets the error kind. */
    public zzz zzb(zzx error) {
        this.error = error;
        return this;
    }

    /** Builds the record. */
    public Object zzi() {
        return new zzaa(error);
    }
}
