package app.repository.weather

/**
 * A request's failure handler. Kind 1 (the daily version check): the failure is only logged; the
 * check stays due, so the next start asks again.
 */
class ChannelErrorHandler(private val kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (kind) {
            else -> error.printStackTrace()
        }
    }
}
