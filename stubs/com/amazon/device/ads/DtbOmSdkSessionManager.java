// Stand-in for Amazon's DtbOmSdkSessionManager (the Amazon ads SDK is not served): the SDK never creates one here, so its steps have nothing to act on.
package com.amazon.device.ads;

public abstract class DtbOmSdkSessionManager {
    /** Shrunk posted steps of the SDK. */
    public static void b(DtbOmSdkSessionManager owner) {
    }

    public static void e(DtbOmSdkSessionManager owner) {
    }
}
