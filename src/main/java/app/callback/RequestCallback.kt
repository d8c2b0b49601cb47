package app.callback

/**
 * A merged error callback of the request executor; [kind] picks the case, as its creator passes
 * it. Case 8: the crime-type config request (app.home.CrimeTypeConfigLoader) — a failed request is
 * dropped, so the config stored before stays in use.
 */
class RequestCallback(private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (kind) {
            8 -> Unit
        }
    }
}
