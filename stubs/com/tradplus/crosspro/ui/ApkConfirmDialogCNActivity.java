// Stand-in for TradPlus cross-promotion's APK confirm screen (not served): nothing is downloaded here, so its buttons close it.
package com.tradplus.crosspro.ui;

import android.app.Activity;
import android.view.View;

public class ApkConfirmDialogCNActivity extends Activity {
    /** Shrunk click handler of the screen's button. */
    public static void e(ApkConfirmDialogCNActivity activity, View view) {
        activity.finish();
    }
}
