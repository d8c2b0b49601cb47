// Stand-in for the TP ADX SDK's InnerActivity (not served): the full-screen ad screen, never started here.
package com.tp.adx.sdk.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class InnerActivity extends Activity {
    /** The end-card image view. */
    public ImageView I;
    /** The end-card image. */
    public Bitmap s0;

    /** The step that shows the end card; the stand-in screen has none to show. */
    public static Runnable a(InnerActivity activity) {
        return () -> {
            if (activity.I != null && activity.s0 != null) {
                activity.I.setImageBitmap(activity.s0);
            }
        };
    }
}
