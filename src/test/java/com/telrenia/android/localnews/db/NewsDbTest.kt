/*
 * Checks the app's news database through NewsDb's shared instance under Robolectric. Each test
 * first empties every table, then writes rows through a DAO or through NewsRepository and reads
 * them back. One test covers insert, lookup by id, newest-first order and the upsert of a read
 * item. Another covers the For You feed list, which grows with each synced page and is cut back by
 * a first-page refresh. The last finds a push record by its request id.
 */
package com.telrenia.android.localnews.db

import app.repository.NewsRepository
import com.telrenia.android.localnews.model.ForyouNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushNewsRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewsDbTest {

    /** The database outlives a test, so each test starts from empty tables. */
    @Before
    fun emptyTables() = runBlocking {
        // clearAllTables runs inside withContext(Dispatchers.IO) rather than directly on the
        // runBlocking thread.
        withContext(Dispatchers.IO) { NewsDb.getInstance(RuntimeEnvironment.getApplication()).clearAllTables() }
    }

    @Test
    fun storesNewsAndReadsItBack() = runBlocking {
        val dao = NewsDb.getInstance(RuntimeEnvironment.getApplication()).getPreferenceDao()
        // Item 7 gets publishTime 1000 and no fullContent, and item 8 gets 2000 and content, so a
        // newest-first read must list 8 before 7.
        dao.insertNews(News(newsId = 7, title = "Bridge reopens", mediaId = 11, categoryId = 1, publishTime = 1000))
        dao.insertNews(News(newsId = 8, title = "Park opens", mediaId = 12, publishTime = 2000, fullContent = "<p>Trees</p>"))

        val stored = dao.getNewsById(7) as News
        assertEquals("Bridge reopens", stored.title)
        // fullContent was never set for item 7, so it must read back as null.
        assertNull(stored.fullContent)
        // getLatestNews is read as an untyped list, hence the casts. The order 8, 7 follows from
        // the publish times 2000 and 1000.
        assertEquals(listOf(8L, 7L), (dao.getLatestNews() as List<*>).map { (it as News).newsId })

        // Saving a read item again updates its own row rather than adding one.
        stored.isRead = 1
        dao.upsertNews(stored)
        // With item 7 marked read only item 8 is unread. The total staying at 2 shows that the
        // upsert replaced row 7.
        assertEquals(listOf(8L), (dao.getUnreadNews() as List<*>).map { (it as News).newsId })
        assertEquals(2, withContext(Dispatchers.IO) { dao.getNewsTotal() })
    }

    @Test
    fun aFeedPageReadsTheWholeListAndARefreshStartsOver() = runBlocking {
        // NewsRepository is a singleton object, so its feed state carries from call to call within
        // this test. refreshForyouFirstPage resets that state first.
        val repository = NewsRepository
        repository.refreshForyouFirstPage()
        // The news rows 21 to 24 are stored before the feed lists refer to them by id alone.
        for (id in 21L..24L) repository.saveNews(News(newsId = id, title = "News $id"))
        repository.syncForyou(listOf(ForyouNews(21), ForyouNews(22)))
        // After one sync of 21 and 22, loading the first page (true) returns just those two.
        assertEquals(listOf(21L, 22L), repository.loadForyouNews(true).map { it.newsId })

        repository.syncForyou(listOf(ForyouNews(23), ForyouNews(24)))
        // The feed shows its whole list anew with each page (UiActionFunction 2).
        assertEquals(listOf(21L, 22L, 23L, 24L), repository.loadForyouNews(false).map { it.newsId })
        // Asked with 2, saveForyouNews must return 21 and 22, the first two ids of the four
        // listed.
        assertEquals(listOf(21L, 22L), repository.saveForyouNews(2).map { it.newsId })

        // A refresh drops the earlier 21–24 list, so syncing 24 alone leaves a first page holding
        // only 24.
        repository.refreshForyouFirstPage()
        repository.syncForyou(listOf(ForyouNews(24)))
        assertEquals(listOf(24L), repository.loadForyouNews(true).map { it.newsId })
    }

    @Test
    fun aStoredPushIsFoundByItsRequestId() = runBlocking {
        val dao = NewsDb.getInstance(RuntimeEnvironment.getApplication()).getPushNewsDao()
        dao.insert(PushNewsRecord(newsId = 9, title = "Storm warning", commentCount = 4, requestId = "req-9"))

        val stored = dao.getByRequestId("req-9")
        // One list compares news id, comment count and request id at once. A missing record would
        // give three nulls and fail.
        assertEquals(listOf(9L, 4, "req-9"), listOf(stored?.newsId, stored?.commentCount, stored?.requestId))
    }
}
