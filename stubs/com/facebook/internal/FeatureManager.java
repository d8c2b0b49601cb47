// Stand-in for the Facebook SDK's FeatureManager (Facebook SDK not served): no gatekeeper server, so every SDK feature reads as off.
package com.facebook.internal;

public final class FeatureManager {
    public enum Feature {
        CrashShield, ThreadCheck
    }

    public interface Callback {
        void onCompleted(boolean enabled);
    }

    public static boolean isEnabled(Feature feature) {
        return false;
    }
}
