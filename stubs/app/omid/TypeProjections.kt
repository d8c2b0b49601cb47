// Stand-in for the shrunk accessor of Kotlin reflection's KTypeProjection that app.omid's copied serializer lookup reads (b = type): hands on to the standard library.
@file:JvmName("OmidTypeProjections")
package app.omid

import kotlin.reflect.KTypeProjection

/** The projected type, as vp.o_2; null for a star projection. */
val KTypeProjection.b: vp.o_2?
    get() = type?.let { vp.o_2.of(it) }
