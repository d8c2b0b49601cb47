// Stand-in for a shrunk library's entry builder (vq; the library is not identified, and only app.dimen.GlideRequestCleaner names it):
// the builder keeps each named entry with the kinds it is given.
@file:JvmName("VqBuilders")
package vq

/** The kinds an entry can be given. */
enum class c0_2 { a, b, c }

class j0_2 {
    class a_2 {
        class a_3 {
            /** Each entry's name and kinds, in the order given; a name given again takes its new kinds. */
            val entries = LinkedHashMap<String, List<c0_2>>()

            fun a(name: String, kind: c0_2) {
                entries[name] = listOf(kind)
            }

            fun b(name: String, first: c0_2, second: c0_2) {
                entries[name] = listOf(first, second)
            }
        }
    }
}
