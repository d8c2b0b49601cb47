// Stand-in for the banner implementation of the Maticoo SDK (the Maticoo SDK is not served here and never starts).
package com.maticoo.sdk.core.imp.banner;

public abstract class BannerImp {
    /** Shrunk posted step of a banner; none is ever made here. */
    public static void f(BannerImp banner) {
    }
}
