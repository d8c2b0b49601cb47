package com.android.billingclient.api

import com.google.gson.Gson

/**
 * The app's own helpers under a shrunk name: the one Gson instance that reads and writes the JSON
 * the app caches, and the state of a user's posting ban.
 */
object f0_2 {

    private val gson = Gson()

    @JvmStatic
    fun getGson(): Gson = gson

    /**
     * The state of a ban from [blackType] and [blackEndTime] (epoch ms): 0 when there is none or it
     * has ended, -1 when it has no end, 1 while it runs until [blackEndTime].
     */
    @JvmStatic
    fun f(blackType: Int?, blackEndTime: Long?): Int = when {
        blackType == null || blackType == 0 -> 0
        blackEndTime == null || blackEndTime <= 0L -> -1
        blackEndTime <= System.currentTimeMillis() -> 0
        else -> 1
    }
}
