package com.telrenia.android.localnews.ui.dialog

import android.animation.Animator
import com.airbnb.lottie.LottieAnimationView

// The call forms the dialogs use: shrunk Lottie names handed on to the library's own members, and
// the click form on a view.

/** Starts the animation. */
internal fun LottieAnimationView.h() = playAnimation()

/** Listens to the animation's start, end, cancel and repeats. */
internal fun LottieAnimationView.c(listener: Animator.AnimatorListener) = addAnimatorListener(listener)

/** The dialogs' click form: [ViewUtils.setOnClick] on this view. */
internal fun android.view.View.setOnClick(block: (android.view.View) -> Any?) = app.dimen.ViewUtils.setOnClick(this, block)

/** The shrunk MotionLayout name: runs the transition to its end state. */
internal fun androidx.constraintlayout.motion.widget.MotionLayout.F() = transitionToEnd()
