// Stand-in for TradPlus cross-promotion's APK confirm popup (not served): nothing is downloaded here, so its buttons close it.
package com.tradplus.crosspro.ui;

import android.view.View;
import android.widget.PopupWindow;

public class ApkConfirmPopupWindow extends PopupWindow {
    /** Shrunk click handlers of the popup's three buttons. */
    public static void a(ApkConfirmPopupWindow window, View view) {
        window.dismiss();
    }

    public static void b(ApkConfirmPopupWindow window, View view) {
        window.dismiss();
    }

    public static void c(ApkConfirmPopupWindow window, View view) {
        window.dismiss();
    }
}
