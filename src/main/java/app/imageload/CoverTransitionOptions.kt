package app.imageload

import android.graphics.drawable.Drawable
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.request.transition.TransitionFactory

/** Glide transition options for news covers; setting [factory] makes the load use that transition. */
class CoverTransitionOptions : TransitionOptions<CoverTransitionOptions, Drawable>() {
    var factory: TransitionFactory<in Drawable>? = null
        set(value) {
            field = value
            if (value == null) dontTransition() else transition(value)
        }
}
