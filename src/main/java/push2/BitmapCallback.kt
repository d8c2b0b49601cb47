package push2

import android.graphics.Bitmap

/** Receives a push's picture once it is ready (loaded, or drawn as a letter avatar). */
typealias BitmapCallback = (Bitmap) -> Unit
