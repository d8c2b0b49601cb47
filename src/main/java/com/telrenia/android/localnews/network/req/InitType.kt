package com.telrenia.android.localnews.network.req

/** Starts a session: a fresh one, or (logout) a guest one after signing out. */
data class InitType(
    val type: Int = 0
) {
    companion object {
        const val TYPE_LOGOUT = 2

        fun createLogout(): InitType = InitType(TYPE_LOGOUT)
    }
}
