// Stand-in for AnyThink's shrunk resource helper (the AnyThink SDK is not served): looks up resources and sizes.
package com.anythink.core.common.u;

import android.content.Context;

public final class q_2 {
    private q_2() {
    }

    /** The id of the resource named name of the given type in the app's package, or 0. */
    public static int a(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /** The dp value in pixels, as text. */
    public static String b(Context context, float dp) {
        return String.valueOf((int) (dp * context.getResources().getDisplayMetrics().density + 0.5f));
    }
}
