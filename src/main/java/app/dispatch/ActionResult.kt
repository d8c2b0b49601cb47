package app.dispatch

/** The outcome of a user action that a screen observes: whether it worked and what it gave back (a photo URL, a notice id...). */
data class ActionResult(val success: Boolean?, val value: Any? = null)
