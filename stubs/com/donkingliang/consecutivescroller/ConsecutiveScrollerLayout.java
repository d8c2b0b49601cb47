// Stand-in for ConsecutiveScroller's layout (not served): lays its children out one below another; e_2 is its scroll-change listener type (a: the scroll changed), which the app's dispatcher implements.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ConsecutiveScrollerLayout extends LinearLayout {
    public interface e_2 {
        void a();
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
