// Stand-in for Google Mobile Ads' LoadAdError (not served): the error a stand-in load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** Code 3: the stand-in network has no ad to fill the request. */
    public static LoadAdError noFill() {
        return new LoadAdError(3, "No fill (ads are not served here)");
    }

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
