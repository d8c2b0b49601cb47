/*
 * Declares the Room database for the local news data and hands out one shared instance of it. Each
 * abstract getter names a DAO type that the subclass NewsDb_Impl supplies, and callers reach the
 * DAOs through the object returned by getInstance. On first call getInstance opens the file
 * "news.db" with hand-written migrations for certain version steps, which combine with
 * NewsDb_Impl's auto-migrations; an upgrade that neither set covers makes Room drop and recreate
 * the tables.
 */
package com.telrenia.android.localnews.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.repository.NewsRepository
import app.repository.RepositoryFactory
import data.ElectionCandidateBinding
import app.db.impl.HeadlinesNewsDao
import data.NewsListDao
import app.db.impl.LocalPushDao
import app.db.impl.PushNewsDao
import data.CommentDao
import data.NewestNewsDao
import app.db.impl.NewsSource
import app.db.impl.PostFeedDao
import data.TopNewsDao
import data.VideoNewsCache
import data.RelateNewsDao
import app.db.impl.ReadingReportsDao
import app.db.impl.DetailNewsReqRecordDao as DetailRecordDao
import app.db.impl.ElectionScheduleDao as ElectionDao
import data.PopRecommendDao
import data.PushRecordDao
import data.NewsMediaDao
import app.db.impl.VideoNewsDao
import data.ReadingReportDao
import app.db.impl.CommentRecordDao
import data.CityNewsDao
import app.db.impl.NewsQueryDao
import data.UserDao
import app.db.impl.FavorDao
import app.db.impl.MediaNewsDao as MediaDao
import data.TopicDao
import com.telrenia.android.localnews.db.NewsDao
import app.db.impl.NewsMigrations

abstract class NewsDb : RoomDatabase() {

    /**
     * NewsDb_Impl backs each getter with a lazily built DAO, so repeated calls return the same
     * object.
     */
    abstract fun getNewsDao(): NewsListDao
    abstract fun getMediaNewsDao(): HeadlinesNewsDao
    abstract fun getLocalNewsDao(): ElectionCandidateBinding
    abstract fun getPreferenceDao(): NewsDao
    abstract fun getFollowNewsDao(): CommentRecordDao
    abstract fun getPushNewsDao(): PushNewsDao
    abstract fun getTopNewsDao(): TopNewsDao
    abstract fun getHeadlinesDao(): ReadingReportsDao
    abstract fun getTopicDao(): TopicDao
    abstract fun getOfflineNewsDao(): LocalPushDao
    abstract fun getCommentDao(): CommentDao
    abstract fun getDetailRecordDao(): FavorDao
    abstract fun getPushRecordsDao(): PushRecordDao
    abstract fun getCityNewsDao(): CityNewsDao
    abstract fun getElectionDao(): ElectionDao
    abstract fun getFavorNewsDao(): NewsSource
    abstract fun getSearchVideoDao(): PostFeedDao
    abstract fun getNewestNewsDao(): NewestNewsDao
    abstract fun getVideoNewsDao(): VideoNewsCache
    abstract fun getMediaDao(): MediaDao
    abstract fun getRelateNewsDao(): RelateNewsDao
    abstract fun getResidentPushDao(): DetailRecordDao
    abstract fun getNewsMediaDao(): NewsMediaDao
    abstract fun getPostFeedDao(): PopRecommendDao
    abstract fun getPushRecordDao(): NewsQueryDao
    abstract fun getUserDao(): UserDao
    abstract fun getNotificationDao(): NotificationDao
    abstract fun getConfigDao(): VideoNewsDao
    abstract fun getReadingReportDao(): ReadingReportDao

    /** The device's comment records, as a comment delete clears them. */
    val comment: CommentRecords get() = CommentRecords(this)

    /** The stored news, as a comment delete lowers a news' comment count. */
    val news: NewsCounts get() = NewsCounts(this)

    companion object NewsDbProvider {
        // Volatile makes the building thread's write to instance visible to other threads, so the
        // unlocked first check in getInstance sees either null or the finished database.
        @Volatile
        private var instance: NewsDb? = null

        private val scope: NewsRepository = RepositoryFactory.create()

        // Double-checked locking: the fast path returns an existing instance without locking, and
        // only on null does a thread lock the companion and check again, so two racing first calls
        // build the database once. Later calls ignore the context passed in.
        fun getInstance(context: Context): NewsDb = instance
            ?: synchronized(this) {
                // With fallbackToDestructiveMigration, when no chain of migrations reaches the
                // current version, Room deletes the existing tables and their data and recreates
                // them instead of failing to open. The result is stored in instance inside the
                // lock before it is returned.
                instance ?: Room.databaseBuilder(context, NewsDb::class.java, "news.db")
                    .addMigrations(
                        NewsMigrations.MIGRATION_2_3,
                        NewsMigrations.MIGRATION_6_7,
                        NewsMigrations.MIGRATION_10_11,
                        NewsMigrations.MIGRATION_12_13,
                        NewsMigrations.MIGRATION_21_22,
                        NewsMigrations.MIGRATION_23_24,
                        NewsMigrations.MIGRATION_24_25,
                        NewsMigrations.MIGRATION_25_26,
                        NewsMigrations.MIGRATION_43_44,
                    )
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
    }
}
