package app.main.listeners

/**
 * Font resource ids, non-final and read at run time like the first commit's holders. Each
 * is pinned to the same-named resource in res/values/public.xml.
 */
object FontIds {
    @JvmField var barlow_condensed: Int = 2131296256
}
