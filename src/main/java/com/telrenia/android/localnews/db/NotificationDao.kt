package com.telrenia.android.localnews.db

import androidx.room.RoomDatabase

/** A DAO of NewsDb; nothing in the app's build calls a query of it yet. */
interface NotificationDao

/** Implementation of NotificationDao. */
class NotificationDao_Impl(private val __db: RoomDatabase) : NotificationDao
