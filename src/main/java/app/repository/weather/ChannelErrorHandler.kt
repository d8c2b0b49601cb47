package app.repository.weather

/**
 * A request's failure handler. Kind 1 (the daily version check): the failure is only logged; the
 * check stays due, so the next start asks again.
 */
class ChannelErrorHandler(@Suppress("UNUSED_PARAMETER") kind: Int) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
