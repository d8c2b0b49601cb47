// Stand-in for firebase-common's registrar (not served): the shrunk version extractors the app's dispatchers call (target and minimum SDK of the app).
package com.google.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class FirebaseCommonRegistrar {
    public static String a(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.targetSdkVersion) : "";
    }

    public static String b(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return info != null ? String.valueOf(info.minSdkVersion) : "";
    }
}
