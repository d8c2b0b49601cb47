// Stand-in for the TP ADX SDK's InnerSecondEndCardView (not served): an end-card view, never shown here.
package com.tp.adx.sdk.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

public class InnerSecondEndCardView extends FrameLayout {
    public InnerSecondEndCardView(Context context) {
        super(context);
    }
}
