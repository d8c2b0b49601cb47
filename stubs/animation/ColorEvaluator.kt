// Android's colour interpolation under the name the AQI ring reads (android.animation.ArgbEvaluator does the work).
package animation

import android.animation.ArgbEvaluator

object ColorEvaluator {
    private val evaluator = ArgbEvaluator()

    /** The colour [fraction] of the way from [startColor] to [endColor]. */
    fun blend(fraction: Float, startColor: Int, endColor: Int): Int =
        evaluator.evaluate(fraction, startColor, endColor) as Int
}
