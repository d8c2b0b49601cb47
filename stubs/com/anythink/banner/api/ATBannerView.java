// Stand-in for AnyThink's ATBannerView (the AnyThink SDK is not served): an empty banner view.
package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATBannerView extends FrameLayout {
    public ATBannerView(Context context) {
        super(context);
    }
}
