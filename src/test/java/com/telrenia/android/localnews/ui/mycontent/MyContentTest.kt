package com.telrenia.android.localnews.ui.mycontent

import android.os.Looper
import android.content.Intent
import app.binding.MyContentBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MeFragment
import databinding.FragmentMeBinding
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import app.mycontent.AccountViewModel
import app.mycontent.MyContentPostViewModel
import app.user.ApiClient
import app.user.NewsApiHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import com.telrenia.android.localnews.NewsApplication
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/** My content over the stand-in server: the user's posts and the items the user liked. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class MyContentTest {

    @Before
    fun client() {
        StandInServer.start()
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
    }

    /** The next test's application starts as in a new process (its start-up runs once per process). */
    @After
    fun freshStart() {
        NewsApplication.INIT_FLAG = false
    }

    private fun <T> await(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return job.getCompleted()
    }

    @Test
    fun postsPageListsTheUsersPostsAndKeepsThem() {
        await {
            NewsApiHolder.collectAll { postUgcContent(hashMapOf("content" to "Our street festival is on Saturday")) }
        }
        val viewModel = MyContentPostViewModel()
        await { viewModel.requestPosts(0, 1) }
        val (next, posts) = viewModel.pagedNewsList.value!!
        assertEquals(0, next)
        val post = posts.single { it.title.startsWith("Our street festival") }
        // The page's items are kept on the device, so the post opens without a request.
        assertEquals(post.title, await { viewModel.repository.getNewsById(post.newsId) }!!.title)
    }

    @Test
    fun likesPageListsTheItemsTheUserLiked() {
        await { NewsApiHolder.collectAll { likeNews(hashMapOf("news_id" to 102, "opType" to 1)) } }
        val viewModel = AccountViewModel()
        await { viewModel.loadLikedContents(0, 1) }
        assertTrue(viewModel.contentList.value!!.any { it.newsId == 102L && it.newsTitle.startsWith("Farmers market") })
        assertEquals(false, viewModel.loadFinished.value)
    }

    @Test
    fun postsPageReportsAFailedLoad() {
        NewsApiHolder.apiService = null
        val viewModel = MyContentPostViewModel()
        await { viewModel.requestPosts(0, 1) }
        assertEquals(-1, viewModel.pagedNewsList.value!!.first)
        assertTrue(viewModel.pagedNewsList.value!!.second.isEmpty())
    }

    /** Lets the main looper and the background work run until [done] holds. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun usersHomePageListsTheirPostsAndHasACommentsPage() {
        val auth = await { NewsApiHolder.fetchAsFlow { it.initSession(com.telrenia.android.localnews.network.req.InitType()) }.first().data }
        app.user.UserCenter.saveAuthModel(auth, true)
        val me = app.user.UserCenter.getUser()!!
        await { NewsApiHolder.collectAll { postUgcContent(hashMapOf("content" to "Lost cat near the library")) } }
        await { NewsApiHolder.collectAll { postComment(hashMapOf("obj_type" to "0", "news_id" to "103", "content" to "Stay safe everyone")) } }

        // A tap on the user's own name (in a comment list) opens the user's home page.
        val application = RuntimeEnvironment.getApplication()
        com.telrenia.android.localnews.ui.user.UserHomePageActivity.Navigator.start(application, me.name, me.id, "Comment")
        val intent = shadowOf(application).nextStartedActivity
        val page = org.robolectric.Robolectric.buildActivity(com.telrenia.android.localnews.ui.user.UserHomePageActivity::class.java, intent).setup().get()
        val binding = page.binding as app.binding.UserHomePageBinding
        idleUntil { texts(binding.pager).any { it.contains("Lost cat near the library") } }
        assertTrue(texts(binding.pager).toString(), texts(binding.pager).any { it.contains("Lost cat near the library") })
        assertFalse(binding.tvJoinTime.text.toString(), binding.tvJoinTime.text.contains("1970"))

        // The user's comments have their own page, which shows the comment.
        assertEquals(RuntimeEnvironment.getApplication().getString(com.telrenia.android.localnews.R.string.comments), binding.tabLayout.getTabAt(1)!!.text)
        binding.tabLayout.getTabAt(1)!!.select()
        idleUntil { texts(binding.pager).contains("Stay safe everyone") }
        // It stays once the list has asked for its next page (there is none).
        val end = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) }
        assertTrue(texts(binding.pager).toString(), texts(binding.pager).contains("Stay safe everyone"))
    }

    @Test
    fun unknownUsersHomePageShowsItsEmptyViewOnScreen() {
        val auth = await { NewsApiHolder.fetchAsFlow { it.initSession(com.telrenia.android.localnews.network.req.InitType()) }.first().data }
        app.user.UserCenter.saveAuthModel(auth, true)
        // A link to a user the server doesn't know opens the home page; its load fails.
        val application = RuntimeEnvironment.getApplication()
        com.telrenia.android.localnews.ui.user.UserHomePageActivity.Navigator.start(application, "Nobody", 987654321L, "Comment")
        val intent = shadowOf(application).nextStartedActivity
        val page = Robolectric.buildActivity(com.telrenia.android.localnews.ui.user.UserHomePageActivity::class.java, intent).setup().get()
        // The page says so in words on screen, instead of staying blank.
        val words = application.getString(R.string.App_NoData)
        idleUntil { texts(page.window.decorView).contains(words) }
        assertTrue(texts(page.window.decorView).toString(), texts(page.window.decorView).contains(words))
        val tip = ArrayList<android.view.View>().also { page.window.decorView.findViewsWithText(it, words, android.view.View.FIND_VIEWS_WITH_TEXT) }.single()
        val onScreen = android.graphics.Rect()
        assertTrue(onScreen.toString(), tip.getGlobalVisibleRect(onScreen) && onScreen.height() > 0 && tip.height > 0)
    }

    /** Posts [text], then Me → the Posts tab, on the 360x800 screen: the Posts page, once it lists the post. */
    private fun mePosts(text: String): UserReactionAndPostFragment {
        val auth = await { NewsApiHolder.fetchAsFlow { it.initSession(com.telrenia.android.localnews.network.req.InitType()) }.first().data }
        app.user.UserCenter.saveAuthModel(auth, true)
        await { NewsApiHolder.collectAll { postUgcContent(hashMapOf("content" to text)) } }
        val application = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(application, MainActivity::class.java)).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        shadowOf(Looper.getMainLooper()).idle()
        val me = (main.meFragment as MeFragment).binding as FragmentMeBinding
        val tabs = (0 until me.tabLayout.tabCount).map { me.tabLayout.getTabAt(it)!! }
        tabs.first { it.text == application.getString(R.string.App_Post_24) }.view.performClick()
        val posts = { (main.meFragment as MeFragment).childFragmentManager.fragments.filterIsInstance<UserReactionAndPostFragment>().firstOrNull { it.tabType == 1 } }
        idleUntil { ((posts()?.binding as MyContentBinding?)?.recyclerView?.adapter as UserReactionAndPostFragment.PostAdapter?)?.items.orEmpty().any { it.summary == text } }
        // The Posts tab once more, should the page have moved on as the lists came in.
        tabs.first { it.text == application.getString(R.string.App_Post_24) }.view.performClick()
        idleUntil { me.pager.currentItem == 2 && me.pager.scrollState == androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE }
        return posts()!!
    }

    /** The row of the post [text] on the Posts [page], on screen below the Me page's header. */
    private fun postRow(page: UserReactionAndPostFragment, text: String): android.view.View {
        val list = (page.binding as MyContentBinding).recyclerView
        val position = (list.adapter as UserReactionAndPostFragment.PostAdapter).items.indexOfFirst { it.summary == text }
        assertTrue(position >= 0)
        list.scrollToPosition(position)
        idleUntil { (list.findViewHolderForAdapterPosition(position)?.itemView?.height ?: 0) > 0 }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun mePostsTabShowsAPublishedPostWithoutAReviewLabel() {
        val text = "The community garden opens its gates on Sunday"
        // Me → Posts: the post's row, which the server published at once (it shows in the public post list).
        val row = postRow(mePosts(text), text)
        assertTrue(row.findViewById<android.widget.TextView>(R.id.content).text.contains(text))
        // No "Under review" (nor "Not approved") label on it.
        val status = row.findViewById<android.widget.TextView>(R.id.tv_post_status)
        assertEquals(status.text.toString(), android.view.View.GONE, status.visibility)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun mePostsCardOpensThePost() {
        val text = "The library extends its opening hours in June"
        val page = mePosts(text)
        // The reader scrolls the Me page's header away: the Posts list takes the page below the tabs, a finger finds it
        // on its lower half (drawn down, the finger brings the header back).
        val me = (page.requireParentFragment() as MeFragment).binding as FragmentMeBinding
        (me.tabLayout.parent as com.google.android.material.appbar.AppBarLayout).setExpanded(false, false)
        shadowOf(Looper.getMainLooper()).idle()
        val list = (page.binding as MyContentBinding).recyclerView
        val shown = { v: android.view.View -> android.graphics.Rect().also { v.getGlobalVisibleRect(it) } }
        assertEquals(shown(page.requireView()).bottom, shown(list).bottom)
        com.telrenia.android.localnews.OnScreen.pullFromLowerHalf(list, page.requireView())
        // The post's card opens the post's page, which shows it.
        com.telrenia.android.localnews.OnScreen.tap(postRow(page, text))
        var opened: Intent? = null
        idleUntil { opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; opened != null }
        val post = Robolectric.buildActivity(com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity::class.java, opened).setup().get()
        idleUntil { texts(post.window.decorView).any { it.contains(text) } }
        assertTrue(texts(post.window.decorView).toString(), texts(post.window.decorView).any { it.contains(text) })
    }
}
