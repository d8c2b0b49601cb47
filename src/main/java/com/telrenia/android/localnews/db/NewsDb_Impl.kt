/*
 * Supplies the concrete database behind NewsDb for Room: it builds each DAO on first use, names
 * the 32 tables that clearing and change tracking cover, and gives Room the auto-migrations
 * between schema versions. A caller gets a DAO through one of the overridden getters, which reads
 * a Lazy field and so constructs the implementation once, passing this database in. Room calls the
 * remaining overrides while opening and configuring the database: createOpenDelegate for the
 * schema helper, createInvalidationTracker for change notification, and the converter, spec and
 * auto-migration methods. The auto-migrations here and the hand-written ones added in
 * NewsDb.getInstance together form the upgrade path.
 */
package com.telrenia.android.localnews.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass
import data.NewsOpenHelper
import data.LocalNewsMigration
import data.MediaNewsMigration
import data.FollowNewsMigration
import data.SearchNewsMigration
import app.db.impl.PushSchemaMigration
import app.db.impl.TopicNewsMigration
import data.ElectionMigration
import data.CityNewsMigration
import data.ResidentPushMigration
import app.db.impl.PushConfigMigration
import app.db.impl.VideoNewsMigration
import data.TopNewsMigration
import data.NewestNewsMigration
import data.FavorNewsMigration
import data.SearchVideoMigration
import data.RelateNewsMigration
import data.DetailRecordMigration
import app.db.impl.NewsFcmMigration
import app.db.impl.PopRecommendMigration
import data.NewsMediaMigration
import data.PostFeedMigration
import data.ElectionCandidateBinding
import data.ElectionCandidateBinding_Impl
import app.db.impl.HeadlinesNewsDao
import app.db.impl.HeadlinesNewsDaoImpl as HeadlinesNewsDao_Impl
import data.NewsListDao
import data.NewsListDao_Impl
import app.db.impl.LocalPushDao
import app.db.impl.LocalPushDaoImpl as LocalPushDao_Impl
import app.db.impl.PushNewsDao
import app.db.impl.PushNewsDaoImpl as PushNewsDao_Impl
import data.CommentDao
import data.CommentDao_Impl
import data.NewestNewsDao
import data.NewestNewsDao_Impl
import app.db.impl.NewsSource
import app.db.impl.PopRecommendDaoImpl as NewsSource_Impl
import app.db.impl.PostFeedDao
import app.db.impl.PostFeedDaoImpl as PostFeedDao_Impl
import data.TopNewsDao
import data.TopNewsDao_Impl
import data.VideoNewsCache
import data.VideoNewsCache_Impl
import data.RelateNewsDao
import data.RelateNewsDao_Impl
import app.db.impl.ReadingReportsDao
import data.ReadingReportsDao_Impl
import app.db.impl.DetailNewsReqRecordDao as DetailRecordDao
import app.db.impl.DetailNewsReqRecordDaoImpl as DetailRecordDao_Impl
import app.db.impl.ElectionScheduleDao as ElectionDao
import app.db.impl.ElectionScheduleDaoImpl as ElectionDao_Impl
import data.PopRecommendDao
import data.PopRecommendDao_Impl
import data.PushRecordDao
import data.PushRecordDao_Impl
import data.NewsMediaDao
import data.NewsMediaDao_Impl
import app.db.impl.VideoNewsDao
import app.db.impl.VideoNewsDaoImpl as VideoNewsDao_Impl
import app.db.impl.DaoProvider
import data.ReadingReportDao
import data.ReadingReportDao_Impl
import app.db.impl.CommentRecordDao
import data.CommentRecordDao_Impl
import data.CityNewsDao
import data.CityNewsDao_Impl
import app.db.impl.NewsQueryDao
import data.NewsQueryDao_Impl
import data.UserDao
import data.UserDao_Impl
import app.db.impl.FavorDao
import data.FavorDao_Impl
import app.db.impl.MediaNewsDao as MediaDao
import app.db.impl.MediaNewsDaoImpl as MediaDao_Impl
import data.TopicDao
import data.TopicDao_Impl
import com.telrenia.android.localnews.db.NewsDao
import app.db.impl.NewsDaoImpl as NewsDao_Impl
import data.FollowNewsDao
import data.FollowNewsDao_Impl
import data.SearchNewsDao
import data.SearchNewsDao_Impl

/**
 * Every DAO implementation built here is constructed with this database instance. The suppression
 * list only silences compiler warnings, such as the one on the unchecked cast for
 * _configurationDao, and changes no behaviour.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName"])
class NewsDb_Impl : NewsDb() {
  /**
   * Each DAO field is a Kotlin lazy in its default synchronized mode, so nothing is built when the
   * database is constructed, and two threads asking at once still get one shared implementation.
   * The lambda captures this but runs only on first access, after the constructor has finished.
   */
  private val _offlineNewsDao: Lazy<LocalPushDao> = lazy { LocalPushDao_Impl(this) }

  private val _commentDao: Lazy<CommentDao> = lazy { CommentDao_Impl(this) }

  private val _userDao: Lazy<UserDao> = lazy { UserDao_Impl(this) }

  private val _readingReportDao: Lazy<ReadingReportDao> = lazy { ReadingReportDao_Impl(this) }

  private val _pushRecordsDao: Lazy<PushRecordDao> = lazy { PushRecordDao_Impl(this) }

  private val _mediaDao: Lazy<MediaDao> = lazy { MediaDao_Impl(this) }

  private val _notificationDao: Lazy<NotificationDao> = lazy { NotificationDao_Impl(this) }

  /**
   * Unlike the other fields, this one passes a DaoProvider, built with this database and 0, as the
   * lazy initializer instead of a lambda, then casts the Lazy to Lazy<VideoNewsDao>. The cast is
   * unchecked; if the provider yields another type, the failure surfaces as a ClassCastException
   * when getConfigDao returns the value.
   */
  private val _configurationDao: Lazy<VideoNewsDao> = lazy(DaoProvider(this, 0)) as Lazy<VideoNewsDao>

  private val _newsDao: Lazy<NewsListDao> = lazy { NewsListDao_Impl(this) }

  private val _topicNewsDao: Lazy<TopicDao> = lazy { TopicDao_Impl(this) }

  private val _followNewsDao: Lazy<CommentRecordDao> = lazy { CommentRecordDao_Impl(this) }

  private val _mediaNewsDao: Lazy<HeadlinesNewsDao> = lazy { HeadlinesNewsDao_Impl(this) }

  private val _localNewsDao: Lazy<ElectionCandidateBinding> = lazy { ElectionCandidateBinding_Impl(this) }

  private val _preferenceNewsDao: Lazy<NewsDao> = lazy { NewsDao_Impl(this) }

  init {
    // Created but never read: this DAO has no accessor on the database.
    lazy { FollowNewsDao_Impl(this) }
  }

  private val _pushNewsDao: Lazy<PushNewsDao> = lazy { PushNewsDao_Impl(this) }

  private val _topNewsDao: Lazy<TopNewsDao> = lazy { TopNewsDao_Impl(this) }

  private val _headlinesDao: Lazy<ReadingReportsDao> = lazy { ReadingReportsDao_Impl(this) }

  init {
    // Created but never read: this DAO has no accessor on the database.
    lazy { SearchNewsDao_Impl(this) }
  }

  private val _detailRecordDao: Lazy<FavorDao> = lazy { FavorDao_Impl(this) }

  private val _cityNewsDao: Lazy<CityNewsDao> = lazy { CityNewsDao_Impl(this) }

  private val _electionDao: Lazy<ElectionDao> = lazy { ElectionDao_Impl(this) }

  private val _newsCacheDao: Lazy<NewsSource> = lazy { NewsSource_Impl(this) }

  private val _searchVideoDao: Lazy<PostFeedDao> = lazy { PostFeedDao_Impl(this) }

  private val _newestNewsDao: Lazy<NewestNewsDao> = lazy { NewestNewsDao_Impl(this) }

  private val _videoNewsDao: Lazy<VideoNewsCache> = lazy { VideoNewsCache_Impl(this) }

  private val _relateNewsDao: Lazy<RelateNewsDao> = lazy { RelateNewsDao_Impl(this) }

  private val _residentPushDao: Lazy<DetailRecordDao> = lazy { DetailRecordDao_Impl(this) }

  private val _newsMediaDao: Lazy<NewsMediaDao> = lazy { NewsMediaDao_Impl(this) }

  private val _postFeedDao: Lazy<PopRecommendDao> = lazy { PopRecommendDao_Impl(this) }

  private val _pushRecordDao: Lazy<NewsQueryDao> = lazy { NewsQueryDao_Impl(this) }

  /**
   * Every getter has this shape: reading value builds the implementation on the first call and
   * returns that same object afterwards, so callers may call a getter as often as they like
   * without creating new DAOs.
   */
  override fun getNewsDao(): NewsListDao {
    return _newsDao.value
  }

  override fun getMediaNewsDao(): HeadlinesNewsDao {
    return _mediaNewsDao.value
  }

  override fun getLocalNewsDao(): ElectionCandidateBinding {
    return _localNewsDao.value
  }

  override fun getPreferenceDao(): NewsDao {
    return _preferenceNewsDao.value
  }

  override fun getFollowNewsDao(): CommentRecordDao {
    return _followNewsDao.value
  }

  override fun getPushNewsDao(): PushNewsDao {
    return _pushNewsDao.value
  }

  override fun getTopNewsDao(): TopNewsDao {
    return _topNewsDao.value
  }

  override fun getHeadlinesDao(): ReadingReportsDao {
    return _headlinesDao.value
  }

  override fun getTopicDao(): TopicDao {
    return _topicNewsDao.value
  }

  override fun getOfflineNewsDao(): LocalPushDao {
    return _offlineNewsDao.value
  }

  override fun getCommentDao(): CommentDao {
    return _commentDao.value
  }

  override fun getDetailRecordDao(): FavorDao {
    return _detailRecordDao.value
  }

  override fun getPushRecordsDao(): PushRecordDao {
    return _pushRecordsDao.value
  }

  override fun getCityNewsDao(): CityNewsDao {
    return _cityNewsDao.value
  }

  override fun getElectionDao(): ElectionDao {
    return _electionDao.value
  }

  override fun getFavorNewsDao(): NewsSource {
    return _newsCacheDao.value
  }

  override fun getSearchVideoDao(): PostFeedDao {
    return _searchVideoDao.value
  }

  override fun getNewestNewsDao(): NewestNewsDao {
    return _newestNewsDao.value
  }

  override fun getVideoNewsDao(): VideoNewsCache {
    return _videoNewsDao.value
  }

  override fun getMediaDao(): MediaDao {
    return _mediaDao.value
  }

  override fun getRelateNewsDao(): RelateNewsDao {
    return _relateNewsDao.value
  }

  override fun getResidentPushDao(): DetailRecordDao {
    return _residentPushDao.value
  }

  override fun getNewsMediaDao(): NewsMediaDao {
    return _newsMediaDao.value
  }

  override fun getPostFeedDao(): PopRecommendDao {
    return _postFeedDao.value
  }

  override fun getPushRecordDao(): NewsQueryDao {
    return _pushRecordDao.value
  }

  override fun getUserDao(): UserDao {
    return _userDao.value
  }

  override fun getNotificationDao(): NotificationDao {
    return _notificationDao.value
  }

  override fun getConfigDao(): VideoNewsDao {
    return _configurationDao.value
  }

  override fun getReadingReportDao(): ReadingReportDao {
    return _readingReportDao.value
  }

  /**
   * Empties every table of this database in one transaction.
   */
  override fun clearAllTables() {
    // The table names follow the flag as a vararg and must match the schema's names exactly. The
    // same 32 names are passed to createInvalidationTracker, so a new table needs adding in both
    // places; a table left out here is not emptied by a clear.
    super.performClear(false, "news","local_news","preference_news","follow_news","media_news","search_news","newest_news","foryou_news","headlines_news","topic_news","offline_news","top_news","comment_record","detail_news_req_record","city_news","push_news_record","election_news","notice","fcm_push","local_push","reading_reports","push_config","election_schedule","relate_news","video_news","media_news_v2","favor_news","search_video_news","resident_push","news_media_v2","post_feed","pop_recommend_news")
  }

  /**
   * Room calls this while opening the database and uses the returned delegate for schema creation,
   * validation and migration hooks. Each call makes a new NewsOpenHelper tied to this database.
   */
  override fun createOpenDelegate(): RoomOpenDelegate {
    return NewsOpenHelper(this)
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty, so the tracker is told of no shadow tables and no views and watches
    // only the 32 tables listed. Observable queries re-run when one of these tables changes, and a
    // table missing from the list would change without notifying them.
    val _shadowTablesMap = mutableMapOf<String, String>()
    val _viewTables = mutableMapOf<String, Set<String>>()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "news","local_news","preference_news","follow_news","media_news","search_news","newest_news","foryou_news","headlines_news","topic_news","offline_news","top_news","comment_record","detail_news_req_record","city_news","push_news_record","election_news","notice","fcm_push","local_push","reading_reports","push_config","election_schedule","relate_news","video_news","media_news_v2","favor_news","search_video_news","resident_push","news_media_v2","post_feed","pop_recommend_news")
  }

  override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Room checks that every converter class named for a DAO was provided to the builder. All 31
    // entries share one empty list, so no addTypeConverter call is required. The map includes
    // FollowNewsDao and SearchNewsDao, which have no getter on NewsDb.
    val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
    val _noConverters = emptyList<KClass<*>>()
    _typeConvertersMap[LocalPushDao::class] = _noConverters
    _typeConvertersMap[CommentDao::class] = _noConverters
    _typeConvertersMap[UserDao::class] = _noConverters
    _typeConvertersMap[ReadingReportDao::class] = _noConverters
    _typeConvertersMap[PushRecordDao::class] = _noConverters
    _typeConvertersMap[MediaDao::class] = _noConverters
    _typeConvertersMap[NotificationDao::class] = _noConverters
    _typeConvertersMap[VideoNewsDao::class] = _noConverters
    _typeConvertersMap[NewsListDao::class] = _noConverters
    _typeConvertersMap[TopicDao::class] = _noConverters
    _typeConvertersMap[CommentRecordDao::class] = _noConverters
    _typeConvertersMap[HeadlinesNewsDao::class] = _noConverters
    _typeConvertersMap[ElectionCandidateBinding::class] = _noConverters
    _typeConvertersMap[NewsDao::class] = _noConverters
    _typeConvertersMap[FollowNewsDao::class] = _noConverters
    _typeConvertersMap[PushNewsDao::class] = _noConverters
    _typeConvertersMap[TopNewsDao::class] = _noConverters
    _typeConvertersMap[ReadingReportsDao::class] = _noConverters
    _typeConvertersMap[SearchNewsDao::class] = _noConverters
    _typeConvertersMap[FavorDao::class] = _noConverters
    _typeConvertersMap[CityNewsDao::class] = _noConverters
    _typeConvertersMap[ElectionDao::class] = _noConverters
    _typeConvertersMap[NewsSource::class] = _noConverters
    _typeConvertersMap[PostFeedDao::class] = _noConverters
    _typeConvertersMap[NewestNewsDao::class] = _noConverters
    _typeConvertersMap[VideoNewsCache::class] = _noConverters
    _typeConvertersMap[RelateNewsDao::class] = _noConverters
    _typeConvertersMap[DetailRecordDao::class] = _noConverters
    _typeConvertersMap[NewsMediaDao::class] = _noConverters
    _typeConvertersMap[PopRecommendDao::class] = _noConverters
    _typeConvertersMap[NewsQueryDao::class] = _noConverters
    return _typeConvertersMap
  }

  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // Returns an empty set, so Room needs no AutoMigrationSpec instances from the builder. The map
    // it then passes to createAutoMigrations carries nothing, and that method does not read it.
    val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // Each object covers the single version step given by its first two arguments, and the class
    // alone does not fix the step: ElectionMigration serves 9→10, 11→12 and 33→34. Room chains
    // steps, so an upgrade from 5 to 8 runs SearchNewsMigration 5→6, then the builder's
    // MIGRATION_6_7, then PushSchemaMigration 7→8. Where NewsDb.getInstance adds a hand-written
    // migration for the same step, as for 21→22, 23→24, 24→25 and 25→26, Room keeps the
    // hand-written one and skips the auto-migration.
    val _autoMigrations = mutableListOf<Migration>()
    _autoMigrations.add(LocalNewsMigration(1,2,0))
    _autoMigrations.add(MediaNewsMigration(3,4,1))
    _autoMigrations.add(FollowNewsMigration(4,5,1))
    _autoMigrations.add(SearchNewsMigration(5,6,1))
    _autoMigrations.add(PushSchemaMigration(7,8,1))
    _autoMigrations.add(TopicNewsMigration(8,9,1))
    _autoMigrations.add(ElectionMigration(9,10,2))
    _autoMigrations.add(ElectionMigration(11,12,0))
    _autoMigrations.add(CityNewsMigration(13,14,0))
    _autoMigrations.add(ResidentPushMigration(14,15,0))
    _autoMigrations.add(PushConfigMigration(15,16,0))
    _autoMigrations.add(VideoNewsMigration(16,17,0))
    _autoMigrations.add(TopNewsMigration(17,18,0))
    _autoMigrations.add(NewestNewsMigration(18,19,0))
    _autoMigrations.add(MediaNewsMigration(19,20,0))
    _autoMigrations.add(FavorNewsMigration(21,22,0))
    _autoMigrations.add(SearchVideoMigration(22,23,0))
    _autoMigrations.add(RelateNewsMigration(23,24,0))
    _autoMigrations.add(DetailRecordMigration(24,25,0))
    _autoMigrations.add(NewsFcmMigration(25,26,0))
    _autoMigrations.add(PopRecommendMigration(26,27,0))
    _autoMigrations.add(NewsMediaMigration(27,28,0))
    _autoMigrations.add(PostFeedMigration(28,29,0))
    _autoMigrations.add(FollowNewsMigration(29,30,0))
    _autoMigrations.add(SearchNewsMigration(30,31,0))
    _autoMigrations.add(PushSchemaMigration(31,32,0))
    _autoMigrations.add(TopicNewsMigration(32,33,0))
    _autoMigrations.add(ElectionMigration(33,34,1))
    _autoMigrations.add(CityNewsMigration(34,35,1))
    _autoMigrations.add(ResidentPushMigration(35,36,1))
    _autoMigrations.add(PushConfigMigration(36,37,1))
    _autoMigrations.add(VideoNewsMigration(37,38,1))
    _autoMigrations.add(TopNewsMigration(38,39,1))
    _autoMigrations.add(NewestNewsMigration(39,40,1))
    _autoMigrations.add(LocalNewsMigration(40,41,1))
    _autoMigrations.add(FavorNewsMigration(41,42,1))
    _autoMigrations.add(SearchVideoMigration(42,43,1))
    _autoMigrations.add(RelateNewsMigration(44,45,1))
    _autoMigrations.add(DetailRecordMigration(45,46,1))
    _autoMigrations.add(NewsFcmMigration(46,47,1))
    _autoMigrations.add(PopRecommendMigration(47,48,1))
    _autoMigrations.add(NewsMediaMigration(48,49,1))
    _autoMigrations.add(PostFeedMigration(49,50,1))
    // The order of this list does not affect path finding, since Room looks each step up by its
    // start and end versions.
    return _autoMigrations
  }

  public companion object {
    public const val VERSION: Int = 0
  }
}
