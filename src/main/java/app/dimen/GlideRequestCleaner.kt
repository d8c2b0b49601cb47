package app.dimen

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

/**
 * Mode 0 expects a Context and a Glide Target; any other mode expects two Strings. The arguments
 * are cast without checks.
 */
class GlideRequestCleaner(
    private val mode: Int,
    private val firstArg: Any,
    private val secondArg: Any
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val e = value as Throwable
                // A failure while clearing the Glide request is swallowed, so this callback does
                // not throw.
                runCatching {
                    Glide.with(firstArg as Context).clear(secondArg as Target<*>)
                }.onFailure {
                    it.message
                }
            }
            else -> {
                val builder = value as vq.j0_2.a_2.a_3
                builder.a(firstArg as String, vq.c0_2.c)
                builder.b(secondArg as String, vq.c0_2.b, vq.c0_2.c)
            }
        }
    }
}
