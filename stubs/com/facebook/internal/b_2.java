// Stand-in for the Facebook SDK's AttributionIdentifiers under its shrunk name (Facebook SDK not served): a_2.a(context) gives the device's identifiers, none here.
package com.facebook.internal;

import android.content.Context;

public class b_2 {
    public static final class a_2 {
        public static b_2 a(Context context) {
            return new b_2();
        }
    }
}
