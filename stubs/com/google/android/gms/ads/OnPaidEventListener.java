// Stand-in for Google Mobile Ads' OnPaidEventListener (not served); the stand-in never calls it.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
