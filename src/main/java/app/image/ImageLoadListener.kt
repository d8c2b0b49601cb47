package app.image

import android.view.View

/** Told that the image at url could not be shown in view (the image viewer's failed cover). */
fun interface ImageLoadListener {
    operator fun invoke(view: View, url: String)
}
