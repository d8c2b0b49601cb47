package com.telrenia.android.localnews.db

import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewsDbTest {

    @Test
    fun storesNewsAndReadsItBack() = runBlocking {
        val dao = NewsDb.getInstance(RuntimeEnvironment.getApplication()).getPreferenceDao()
        dao.insertNews(News(newsId = 7, title = "Bridge reopens", mediaId = 11, categoryId = 1, publishTime = 1000))
        dao.insertNews(News(newsId = 8, title = "Park opens", mediaId = 12, publishTime = 2000, fullContent = "<p>Trees</p>"))

        val stored = dao.getNewsById(7) as News
        assertEquals("Bridge reopens", stored.title)
        assertNull(stored.fullContent)
        assertEquals(listOf(8L, 7L), (dao.getLatestNews() as List<*>).map { (it as News).newsId })

        // Saving a read item again updates its own row rather than adding one.
        stored.isRead = 1
        dao.upsertNews(stored)
        assertEquals(listOf(8L), (dao.getUnreadNews() as List<*>).map { (it as News).newsId })
        assertEquals(2, withContext(Dispatchers.IO) { dao.getNewsTotal() })
    }
}
