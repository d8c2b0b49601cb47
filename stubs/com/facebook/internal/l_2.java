// Stand-in for the Facebook SDK's dialog base under its shrunk name (Facebook SDK not served): e is the automatic show mode.
package com.facebook.internal;

import com.facebook.share.widget.ShareDialog;

public final class l_2 {
    public static final ShareDialog.Mode e = ShareDialog.Mode.AUTOMATIC;
}
