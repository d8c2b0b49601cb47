// Stand-in for Google Mobile Ads' AdRequest (not served): a request carries nothing here.
package com.google.android.gms.ads;

public class AdRequest {
}
