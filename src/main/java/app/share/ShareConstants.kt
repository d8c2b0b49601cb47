package app.share

/** What the share screens register their Facebook share callbacks with. */
object ShareConstants {
    /**
     * The callback manager that Facebook share results go through. The Facebook SDK is a stand-in
     * here (see README): its dialogs take any manager and end every share through the callback
     * registered with them, so the manager itself holds nothing.
     */
    val callbackManager: Any = Any()
}
