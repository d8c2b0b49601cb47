// Stand-in for a Facebook SDK dialog under its shrunk name (Facebook SDK not served): a plain Dialog that can be cancelled.
package com.facebook.internal;

import android.app.Dialog;
import android.content.Context;

public class p0_2 extends Dialog {
    public p0_2(Context context) {
        super(context);
    }
}
