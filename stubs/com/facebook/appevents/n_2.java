// Stand-in for the Facebook SDK's internal app-events logger under its shrunk name (Facebook SDK not served): events go to logcat, nothing is sent.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class n_2 {
    public n_2(Context context, String applicationId) {
    }

    public void e(String eventName, Bundle parameters) {
        Log.d("AppEvents", eventName + " " + parameters);
    }
}
