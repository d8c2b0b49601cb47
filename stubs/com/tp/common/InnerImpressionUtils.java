// Stand-in for the TP ADX SDK's InnerImpressionUtils (not served): the impression rules read from the ad payload.
package com.tp.common;

import android.graphics.Rect;
import android.view.View;

import com.tp.adx.sdk.bean.TPPayloadInfo;

public final class InnerImpressionUtils {
    private InnerImpressionUtils() {
    }

    public static boolean needViewVisible(TPPayloadInfo payload) {
        return payload == null || payload.needViewVisible;
    }

    public static int getValidCount(TPPayloadInfo payload) {
        return payload == null ? 1 : payload.validCount;
    }

    /** Covered when less than half of the view (or of the image, when its size is known) is on screen. */
    public static boolean isCover(View view, TPPayloadInfo payload, int imageWidth, int imageHeight) {
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            return true;
        }
        long shown = (long) visible.width() * visible.height();
        long whole = imageWidth > 0 && imageHeight > 0
                ? (long) imageWidth * imageHeight
                : (long) view.getWidth() * view.getHeight();
        return whole <= 0 || shown * 2 < whole;
    }
}
