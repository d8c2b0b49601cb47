package app.image

import android.graphics.drawable.LayerDrawable

/** Cover placeholders the card rows build once (background with the loading icon centred) and share. */
object ImageHolder {
    /** For rows of three covers. */
    var newsCoverThreeHolder: LayerDrawable? = null

    /** For rows of two covers. */
    var newsCoverTwoHolder: LayerDrawable? = null
}
