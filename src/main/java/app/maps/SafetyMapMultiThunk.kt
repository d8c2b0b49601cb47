package app.maps

import androidx.lifecycle.lifecycleScope
import app.dimen.Analytics
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import kotlinx.coroutines.launch

/** Zero-argument callbacks, the one to run picked by [kind]. */
class SafetyMapMultiThunk(
    val target: Any?,
    val kind: Int,
) : () -> Any? {
    /**
     * Each branch casts target to the type its kind expects, so a mismatched target and kind pair
     * throws ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
0 -> {
        val u = target as EventNewsListFragment
        Analytics.logEvent("CrimeMap_Event_Follow_Click")
        // The click is logged first; the follow call runs in the fragment's lifecycle scope, so it
        // is cancelled if the fragment is destroyed.
        u.lifecycleScope.launch { u.followEventNews() }
        Unit
    }

1 -> {
        val u = target as nr.o_2
        if (u.c) bp.q_2.i(gr.i_2.e(u.b)) else bp.c0_2.n
    }

2 -> {
        val u = target as rq.m_2
        bp.r0_2.d(u.a(), u.c())
    }

3 -> {
        val u = target as yp.s_2.a_2
        val collection = u.h.invoke() as Collection<*>
        bp.a0_2.P(u.j.invoke() as Iterable<*>, collection)
    }

else -> {
        val u = target as yp.h0_2
        val resolver = u.z
        val name = u.A
        val signature = u.B
        // A matching signature points to a local property by its index
        val match = yp.w_2.n.c(signature)
        // A signature that matches resolves by index alone and throws if no local property has
        // that index.
        if (match != null) {
            val line = match.a()[1]
            resolver.t(line.toInt())
                ?: throw yp.n0_2("Local property #$line not found in ${resolver.g()}")
        } else {
            val properties = resolver.w(dr.f_2.f(name)) as Iterable<eq.t0_2>
            val matching = properties.filter { property ->
                yp.u0_2.b(property).a() == signature
            }
            // No property with this name carries the signature, so this fails rather than choosing
            // by name alone.
            if (matching.isEmpty()) throw yp.n0_2("Property '$name' (JVM signature: $signature) not resolved in $resolver")
            else matching.singleOrNull()
                ?: run {
                    // When several properties match, they are grouped by visibility and sorted; a
                    // single property left by that step wins, otherwise every property with the
                    // name is listed in the error.
                    val mostVisibleProperties =
                        bp.a0_2.K(
                            matching.groupBy { property ->
                                property.visibility
                            }.toSortedMap(gr.a_2(1)).values,
                        )
                    val singleMostVisibleProperty = mostVisibleProperties.singleOrNull()
                    if (singleMostVisibleProperty != null) singleMostVisibleProperty
                    else {
                        val allContainers = (resolver.w(dr.f_2.f(name)) as Iterable<eq.t0_2>).joinToString(
                            separator = "\n",
                            transform = yp.b_2.v,
                        )
                        throw yp.n0_2(
                            "Property '$name' (JVM signature: $signature) not resolved in $resolver:" +
                                if (allContainers.isEmpty()) " no members found" else "\n$allContainers",
                        )
                    }
                }
        }
    }
}

}
