package app.config

import com.tencent.mmkv.MMKV

/**
 * The key-value store that start-up settings live in (the force-update package and splash class
 * that the update check writes and app.notification.NotificationChannelInitializer reads).
 */
object MmkvConfig {
    @JvmStatic
    fun getMmkv(): MMKV = MMKV.defaultMMKV()
}
