/*
 * When run, posts a DelayedTask for the activity onto the main layout's root view to run 300 ms
 * later.
 */
package com.telrenia.android.localnews.ui

import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ActivityMainBinding

class PostDelayedRunnable(layout: ConstraintLayout, val this_: MainActivity) : Runnable {
    override fun run() {
        (this_.binding as ActivityMainBinding).root.postDelayed(
            DelayedTask(this_),
            300,
        )
    }
}
