// Stand-in for Google Mobile Ads' AdValue (not served): the stand-in never pays, so none is ever made.
package com.google.android.gms.ads;

public final class AdValue {
    private AdValue() {
    }
}
