// Stand-in for Vungle's ImageLoader (the Vungle SDK is not served): decodes a local image file for its callback.
package com.vungle.ads.internal.util;

import android.graphics.BitmapFactory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ImageLoader {
    private ImageLoader() {
    }

    /** Hands the decoded image (null when the path holds none) to the callback. */
    @SuppressWarnings("unchecked")
    public static void a(String path, Function1 callback) {
        callback.invoke(path == null ? null : BitmapFactory.decodeFile(path));
    }

    /** Hands the path and its decoded image (null when it holds none) to the callback. */
    @SuppressWarnings("unchecked")
    public static void b(String path, Function2 callback) {
        callback.invoke(path, path == null ? null : BitmapFactory.decodeFile(path));
    }
}
