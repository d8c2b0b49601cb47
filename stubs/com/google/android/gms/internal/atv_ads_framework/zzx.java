// Stand-in for the shrunk error kinds of Google's atv_ads_framework (not served).
package com.google.android.gms.internal.atv_ads_framework;

public enum zzx {
    SIGNAL_COLLECTION_ERROR_RUNTIME_EXCEPTION
}
