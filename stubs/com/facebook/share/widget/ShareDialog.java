// Stand-in for the Facebook SDK's ShareDialog (Facebook SDK not served; sharing is not rebuilt): no Facebook app or server to share to, so showing it ends the share as cancelled.
package com.facebook.share.widget;

import android.os.Handler;
import android.os.Looper;
import com.facebook.share.model.ShareContent;
import s8.h_2;

public class ShareDialog {
    public enum Mode {
        AUTOMATIC, NATIVE, WEB, FEED
    }

    private final Object owner;
    private h_2<?> callback;

    public ShareDialog(Object owner) {
        this.owner = owner;
    }

    public void registerCallback(Object callbackManager, Object callback) {
        this.callback = callback instanceof h_2 ? (h_2<?>) callback : null;
    }

    public void show(ShareContent content, Mode mode) {
        h_2<?> registered = callback;
        if (registered != null) {
            new Handler(Looper.getMainLooper()).post(registered::onCancel);
        }
    }
}
