// Stand-in for the Open Measurement SDK's shrunk holder of the UI mode service (the ad SDKs' measurement library is not served here); the ad SDK start-up sets it.
package com.google.gson.internal;

import android.app.UiModeManager;

public final class l_2 {
    public static UiModeManager a;

    private l_2() {
    }
}
