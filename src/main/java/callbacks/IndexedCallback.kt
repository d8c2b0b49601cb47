package callbacks

/**
 * No-argument callbacks merged into one class; [kind] picks the caller's action. Kind 2 is the post
 * screen's community-guidelines dialog closing without an agreement: the post stays unsent and
 * nothing else runs.
 */
class IndexedCallback(@Suppress("UNUSED_PARAMETER") kind: Int) : () -> Unit {
    override fun invoke() {}
}
