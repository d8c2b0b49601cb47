// Stand-in for Google Mobile Ads' ResponseInfo (not served): describes a loaded ad; none loads here.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private ResponseInfo() {
    }
}
