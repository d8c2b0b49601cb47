// Stand-in for a shrunk step of the TP ADX SDK's end-card view (not served): shows the end card.
package com.tp.adx.sdk.ui.views;

import android.view.View;

public final class s_2 implements Runnable {
    private final InnerSecondEndCardView view;

    public s_2(InnerSecondEndCardView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
