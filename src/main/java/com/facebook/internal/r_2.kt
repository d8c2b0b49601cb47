package com.facebook.internal

import androidx.constraintlayout.motion.widget.MotionLayout
import databinding.ProductBinding

/**
 * A merged lambda (its kind picks the case). Case 4, the product page's subscribe button
 * (ProductTransitionListener, with the fragment, its MotionLayout and binding): once the button's
 * shine has played to the end it is rewound, and played again while the button is enabled.
 */
class r_2(private val a: Any, private val b: Any, private val c: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val layout = b as MotionLayout
                layout.progress = 0f
                if ((c as ProductBinding).cardAction.isEnabled) layout.transitionToEnd()
            }
        }
    }
}
