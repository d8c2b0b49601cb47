package com.facebook.internal

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.store.billing.TransitionCompletedCoroutine
import databinding.ProductBinding
import kotlinx.coroutines.launch

/**
 * A merged lambda (its kind picks the case). Case 4, the product page's subscribe button
 * (ProductTransitionListener, with the fragment, its MotionLayout and binding): once the button's
 * shine has played to the end, TransitionCompletedCoroutine rewinds it and plays it again while the
 * button is enabled, in the fragment's scope.
 */
class r_2(private val a: Any, private val b: Any, private val c: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            4 -> (a as Fragment).lifecycleScope.launch {
                TransitionCompletedCoroutine(b as MotionLayout, c as ProductBinding).invokeSuspend()
            }
        }
    }
}
