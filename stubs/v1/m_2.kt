// Stand-in for ExoPlayer 2's FlagSet under its shrunk name (ExoPlayer 2 is not served): a set of event flags and its
// builder a_2 (b() builds).
package v1

class m_2(@JvmField val flags: Set<Int>) {
    class a_2 {
        private val flags = mutableSetOf<Int>()

        /** Adds [flag]. */
        fun a(flag: Int): a_2 = apply { flags.add(flag) }

        /** The set built. */
        fun b(): m_2 = m_2(flags.toSet())
    }
}
