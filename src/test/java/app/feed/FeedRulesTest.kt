package app.feed

import android.Manifest
import android.app.Application
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import app.binding.ItemAdStyleSmallBinding
import app.dimen.CacheStore
import com.telrenia.analysis.TimeProvider
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import feed.holder.AdFeedHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import permission.PermissionCallback
import permission.PermissionRequest

/**
 * Rules the feeds rest on: which rows are the same item, the list's small ad row, permission
 * answers. They need no app start, so they run on a plain Application (NewsApplication's one-time
 * start-up stays for the tests that start the app).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedRulesTest {

    private fun news(id: Long, read: Int = 0) = News(newsId = id, title = "news $id").apply { isRead = read }

    @Test
    fun feedRowsAreTheSameItemWhenTheyShowTheSameNews() {
        val diff = NewsDiffCallback()
        val row = NewsModel.CommonNewsItem(news(7))
        // Same news id: the same row, even when read state changed; then its content differs.
        assertTrue(diff.areItemsTheSame(row, NewsModel.CommonNewsItem(news(7, read = 1))))
        assertFalse(diff.areContentsTheSame(row, NewsModel.CommonNewsItem(news(7, read = 1))))
        assertTrue(diff.areContentsTheSame(row, NewsModel.CommonNewsItem(news(7))))
        // Another news, or the same news shown as another kind of row, is another item.
        assertFalse(diff.areItemsTheSame(row, NewsModel.CommonNewsItem(news(8))))
        assertFalse(diff.areItemsTheSame(row, NewsModel.NorPostItem(news(7))))
        // Rows without news compare whole.
        assertEquals(news(7).newsId, NewsDiffCallback.newsOf(row)?.newsId)
    }

    @Test
    fun smallAdRowLoadsNothingWhileAdFreeAndFreesItsAdWhenRecycled() {
        val context = RuntimeEnvironment.getApplication()
        val holder = AdFeedHolder(ItemAdStyleSmallBinding.inflate(LayoutInflater.from(context)))
        CacheStore.put(TimeProvider.currentTimeMillis() + 60_000L, "mmkv_key_reward_block_ads_benefit_end_time")
        try {
            holder.pollTask.onTaskExecute(Message.obtain().apply { what = 1; obj = "TopNews_First" })
            assertNull(holder.adView)
            // A pending load is dropped when the row is recycled.
            holder.handler.sendMessageDelayed(Message.obtain().apply { what = 1; obj = "TopNews_First" }, 100L)
            holder.pollTask.invoke()
            assertFalse(holder.handler.hasMessages(1))
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(holder.adView)
        } finally {
            CacheStore.put(0L, "mmkv_key_reward_block_ads_benefit_end_time")
        }
    }

    @Test
    fun permissionRequestAnswersWhatTheSystemGranted() {
        val heard = ArrayList<String>()
        val callback = object : PermissionCallback {
            override fun onGranted(permissions: ArrayList<String>, allGranted: Boolean) { heard += "granted:$allGranted:$permissions" }
            override fun onDenied(permissions: ArrayList<String>, neverAskAgain: Boolean) { heard += "denied:$permissions" }
        }
        // Without a screen nothing is asked and nothing answers.
        PermissionRequest(null).addPermission(Manifest.permission.ACCESS_COARSE_LOCATION).request(callback)
        assertTrue(heard.isEmpty())

        val app = RuntimeEnvironment.getApplication() as Application
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        PermissionRequest(app).addPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
            .addPermission(Manifest.permission.ACCESS_COARSE_LOCATION).request(callback)
        assertEquals(listOf("granted:true:[${Manifest.permission.ACCESS_COARSE_LOCATION}]"), heard)

        heard.clear()
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Outside an activity a missing permission cannot be asked for: it is denied.
        PermissionRequest(app).addPermission(Manifest.permission.ACCESS_COARSE_LOCATION).request(callback)
        assertEquals(listOf("denied:[${Manifest.permission.ACCESS_COARSE_LOCATION}]"), heard)
    }
}
