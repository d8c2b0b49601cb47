package com.telrenia.android.localnews.ui.home.notice

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.popup.MenuAction
import app.binding.NoticeFragmentBinding
import app.binding.NoticeItemBinding
import app.newsdetail.NewsNavigator
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.OnScreen
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.PushNewsRecord
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.network.req.NoticeReq
import com.telrenia.android.localnews.ui.dialog.NoticeListMoreDialog
import com.telrenia.android.localnews.ui.home.NoticeFragment
import com.telrenia.android.localnews.ui.me.notice.NoticeActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import databinding.FragmentPushNewsBinding
import databinding.NoticeListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInServer
import java.time.Duration

/** The notices screen (Me tab > notices): its pages list the pushed news and the replies to the user's comments; its menu. */
@RunWith(RobolectricTestRunner::class)
class NoticesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StandInServer.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        runBlocking {
            // The first response of initSession is stored through UserCenter, so every screen a
            // test opens finds a saved session.
            UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data, true)
        }
    }

    /**
     * Polls done() until it is true or 30 seconds pass; a timeout returns silently and the
     * caller's next assertion reports the failure. Each round both advances the paused main looper
     * and sleeps in real time, so that work on other threads can also move on.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Advances the main looper's clock by 50 ms, running posted tasks that fall due within
            // it, delayed ones included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** The notices screen as the Me tab's entry opens it (MeFragmentHandler). */
    private fun openNotices(): NoticeFragment {
        val intent = Intent(app, NoticeActivity::class.java).putExtra(NoticeActivity.EXT_OPEN_TYPE, 0)
        // setup() takes the activity through create, start and resume, so the fragment in
        // fragment_content exists; the cast throws if any other fragment is there.
        val activity = Robolectric.buildActivity(NoticeActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_content) as NoticeFragment
    }

    /**
     * Depth-first walk that records a parent's text before its children's; every TextView counts,
     * buttons and edit fields included, and a null view gives an empty list.
     */
    private fun texts(list: android.view.View?): List<String> {
        val out = ArrayList<String>()
        fun walk(v: android.view.View) {
            if (v is TextView) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        list?.let { walk(it) }
        return out
    }

    @Test
    fun pushedNewsPageListsAShownPushAndOpensIt() {
        val title = "Harbour festival starts on Friday"
        // News id 102 given to this push is the id the detail intent must carry at the end.
        push.ServerPushTest.deliver(push.ServerPushTest.newsPush("push-2", 102L, title))
        // the shown push joins the pushed news just after its notification
        val db = NewsDb.getInstance(app)
        // Waits for any stored record of type resident_push, not specifically this title; the
        // database call runs on Dispatchers.IO and blocks the poll until it returns.
        idleUntil { runBlocking(Dispatchers.IO) { db.getPreferenceDao().getPushNewsRecords("resident_push").isNotEmpty() } }

        val notices = openNotices()
        var list: RecyclerView? = null
        idleUntil {
            // Read again on every round because the page's binding is null until its view exists;
            // texts(null) then gives an empty list and the loop goes on.
            list = (notices.pushNewsFragment.binding as FragmentPushNewsBinding?)?.list
            texts(list).contains(title)
        }
        assertTrue(texts(list).toString(), list!!.childCount > 0 && texts(list).contains(title))

        // a tap on its row opens the news
        (0 until list!!.childCount).map { list!!.getChildAt(it) }.first { texts(it).contains(title) }.performClick()
        // nextStartedActivity removes and returns the latest recorded intent; getLongExtra falls
        // back to 0 when the id is missing, so 102 proves it was set.
        val detail = shadowOf(notices.requireActivity()).nextStartedActivity
        assertEquals(NewsNavigator.DETAIL_SCREEN, detail.component?.className)
        assertEquals(102L, detail.getLongExtra("intent_key_news_id", 0L))
    }

    /** Me counts on Notifications what the notices list; a stored resident push lists nowhere, and the empty tab says so. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun meCountsOnlyTheNoticesListedAndAnEmptyTabShowsItsEmptyState() {
        // Login type 3 with a nanoTime-based id gives a new account on each run; the logout in
        // finally runs even when resident() fails an assertion.
        runBlocking { UserCenter.saveAuthModel(NewsApiHolder.fetchAsFlow { it.thirdPartyLogin(LoginReq(3, "r-${System.nanoTime()}")) }.first().data, true) }
        try { resident() } finally { runBlocking { NewsApiHolder.fetchAsFlow { it.logout() }.first() } }
    }

    /** A new reader whose device holds only a resident push row opens Me, then Notifications. */
    private fun resident() {
        val db = NewsDb.getInstance(app)
        runBlocking(Dispatchers.IO) {
            // Both relate-news calls run before the insert, which leaves one push record, news 103
            // of type resident_push, for the new reader.
            db.getRelateNewsDao().clearAll()
            db.getRelateNewsDao().deleteAll()
            db.getPushNewsDao().insert(PushNewsRecord(newsId = 103L, title = "Resident notice", content = "Kept", type = "resident_push", pushShowTime = 1L))
        }
        val main = Robolectric.buildActivity(com.telrenia.android.localnews.ui.MainActivity::class.java).setup().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        val me = (main.meFragment as com.telrenia.android.localnews.ui.home.MeFragment).binding as databinding.FragmentMeBinding
        // Waits until Me has written its notice count, so the badge check below sees the loaded
        // state.
        idleUntil { me.noticeCount.text.isNotEmpty() }
        assertFalse("count ${me.noticeCount.text}", me.noticeBadge.isShown)
        OnScreen.tapWord(main.meFragment!!.requireView(), app.getString(R.string.App_Home_Notice))
        // Robolectric records the intent started by the tap without launching it, so the test
        // builds NoticeActivity from that intent itself.
        val notices = Robolectric.buildActivity(NoticeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val tab = (notices.supportFragmentManager.findFragmentById(R.id.fragment_content) as NoticeFragment).pushNewsFragment
        OnScreen.find("empty state") { OnScreen.word(tab.requireView(), app.getString(R.string.App_NoData)) }
        // Every Button that OnScreen reports as shown must carry non-blank text.
        assertTrue(OnScreen.shown(tab.requireView()).filterIsInstance<android.widget.Button>().all { it.text.isNotBlank() })
        // Once the empty state shows, the pull-to-refresh spinner must also have stopped.
        assertFalse((tab.binding as FragmentPushNewsBinding).swipeRefresh.isRefreshing)
    }

    @Test
    fun videoPageListsAShownVideoPush() {
        val title = "Highlights from the season opener"
        // objType "3" is what this test sends for a video, and it expects the item on the video
        // page, not the news page.
        push.ServerPushTest.deliver(push.ServerPushTest.newsPush("push-9", 111L, title, objType = "3"))
        // the shown video joins the pushed videos just after its notification
        val db = NewsDb.getInstance(app)
        idleUntil { runBlocking(Dispatchers.IO) { db.getPreferenceDao().getNewsByType("resident_push").isNotEmpty() } }

        // Pager index 1 is then selected, which is the page whose SearchVideoBinding list is read
        // below.
        val notices = openNotices()
        (notices.binding as NoticeFragmentBinding).pager.currentItem = 1
        var list: RecyclerView? = null
        idleUntil {
            list = (notices.pushNoticeVideoFragment.binding as app.binding.SearchVideoBinding?)?.recyclerView
            texts(list).contains(title)
        }
        assertTrue(texts(list).toString(), texts(list).contains(title))
    }

    /** Another reader replies to the user's comment on the news [newsId]: the server then has a notice for the user. */
    private fun anotherReaderReplies(newsId: Long) = runBlocking {
        // The api instance is captured while the test's own user is signed in; the same instance
        // later sends the reply after the sign-in switch.
        val api = NewsApiHolder.apiService!!
        val mine = api.postComment(hashMapOf("obj_type" to "0", "news_id" to "$newsId", "content" to "Worth reading.")).data!!.comment!!
        // The session moves to another-reader so the reply comes from someone else; the logout at
        // the end of this function follows it.
        NewsApiHolder.fetchAsFlow { it.thirdPartyLogin(LoginReq(1, "another-reader")) }.first()
        api.postReply(hashMapOf("comment_id" to mine.id.toString(), "news_id" to "$newsId", "content" to "Agreed."))
        NewsApiHolder.fetchAsFlow { it.logout() }.first()
    }

    /** The comment notices page (the notices' last tab), or the posts page (the third), once its rows show [text]. */
    private fun commentNotices(notices: NoticeFragment, text: String, posts: Boolean = false): RecyclerView {
        (notices.binding as NoticeFragmentBinding).pager.currentItem = if (posts) 2 else 3
        var list: RecyclerView? = null
        idleUntil {
            // Both pages are CommentNoticeFragment: the posts page is the one with arguments and
            // the comments page has none, so posts=true selects non-null arguments. The search is
            // repeated on every round because the pager may not have created the page yet.
            val page = notices.childFragmentManager.fragments.filterIsInstance<CommentNoticeFragment>()
                .firstOrNull { (it.arguments != null) == posts }
            list = (page?.binding as NoticeListBinding?)?.list
            texts(list).contains(text)
        }
        // !! throws here when the page or its list never appeared within the poll's 30 seconds.
        return list!!
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun commentNoticesPageListsTheRepliesToTheUsersComments() {
        val newsTitle = "New library branch opens its doors"
        anotherReaderReplies(106L)

        val notices = openNotices()
        val list = commentNotices(notices, newsTitle)
        // the row names the news the reply was made on, and its title opens that news
        assertTrue(texts(list).toString(), list.childCount > 0 && texts(list).contains(newsTitle))
        OnScreen.tapWord(list, newsTitle)
        var detail: Intent? = null
        // The tap may start the detail screen later, so the test polls for the intent instead of
        // reading it once.
        idleUntil { detail = shadowOf(notices.requireActivity()).nextStartedActivity; detail != null }
        assertEquals(NewsNavigator.DETAIL_SCREEN, detail?.component?.className)
        assertEquals(106L, detail!!.getLongExtra("intent_key_news_id", 0L))
    }

    @Test
    fun postsPageListsTheCommentsOnTheUsersPostsAndTheCommentsPageTheReplies() {
        val post = "Our street gets new trees along the whole block this spring."
        // The user's own post is created first; its news id becomes the target of another reader's
        // comment.
        val postId = runBlocking { NewsApiHolder.apiService!!.postUgcContent(hashMapOf("content" to post)).data!!.news!!.newsId }
        runBlocking {
            NewsApiHolder.fetchAsFlow { it.thirdPartyLogin(LoginReq(1, "another-reader")) }.first()
            // obj_type "1" comments on the user's post, while anotherReaderReplies uses "0" on a
            // news item; each kind should list on only one page.
            NewsApiHolder.apiService!!.postComment(hashMapOf("obj_type" to "1", "news_id" to "$postId", "content" to "Lovely idea."))
            NewsApiHolder.fetchAsFlow { it.logout() }.first()
        }
        val newsTitle = "Local team wins the regional final"
        anotherReaderReplies(105L)

        val notices = openNotices()
        // Rows are matched on the post's first 40 characters, not on the full text.
        val posts = commentNotices(notices, post.take(40), posts = true)
        assertTrue(texts(posts).toString(), texts(posts).contains(post.take(40)) && !texts(posts).contains(newsTitle))
        val comments = commentNotices(notices, newsTitle)
        // Each page must hold its own kind of notice and not the other's.
        assertTrue(texts(comments).toString(), texts(comments).contains(newsTitle) && !texts(comments).contains(post.take(40)))
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    fun aBannedReaderAppealsFromTheCommentNotices() {
        // reader-banned is the account whose comment notices include the blocked-user mention;
        // logout in finally restores the session.
        NewsApiHolder.fetchAsFlow { it.thirdPartyLogin(LoginReq(1, "reader-banned")) }.let { runBlocking { it.first() } }
        try {
            val notices = openNotices()
            val list = commentNotices(notices, app.getString(R.string.App_UserBlocked_Mention2))
            (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(app.getString(R.string.App_UserBlocked_Mention2)) }.performClick()
            val open = shadowOf(notices.requireActivity()).nextStartedActivity
            // Tapping that row must start BanAppealActivity; the test then builds it from the
            // recorded intent.
            assertEquals(BanAppealActivity::class.java.name, open.component?.className)

            val appeal = Robolectric.buildActivity(BanAppealActivity::class.java, open).setup().get()
            appeal.binding.et.setText("I only quoted the article.")
            // The pop's content, which holds the appeal and its button: a tap there keeps the pop open.
            val submit = OnScreen.find("Appeal") { OnScreen.word(appeal.window.decorView, app.getString(R.string.App_UserBlocked_Appeal1)) }
            // The submit button's parent is taken as the pop's content, which must be laid out
            // with a non-zero size.
            val content = submit.parent as android.view.View
            assertTrue("${content.width}x${content.height}", content.width > 0 && content.height > 0 && submit.width > 0 && submit.height > 0)
            // performClick returns true only when a click listener is set, and the activity must
            // still be open afterwards, so a tap on the content does not dismiss the pop.
            assertTrue(content.performClick())
            assertFalse(appeal.isFinishing)
            submit.performClick()
            idleUntil { appeal.isFinishing }
            // After submission the latest toast must carry the Appeal4 string and the activity
            // must be finishing.
            assertEquals(app.getString(R.string.App_UserBlocked_Appeal4), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            assertTrue(appeal.isFinishing)
        } finally {
            runBlocking { NewsApiHolder.fetchAsFlow { it.logout() }.first() }
        }
    }

    @Test
    fun deleteInANoticesMenuRemovesItHereAndOnTheServer() {
        val newsTitle = "Small businesses report a strong quarter"
        anotherReaderReplies(107L)
        val notices = openNotices()
        val list = commentNotices(notices, newsTitle)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(newsTitle) }

        // The row view is bound to its item binding only to reach its more button.
        NoticeItemBinding.bind(row).actionMore.performClick()
        // Idling lets the dialog fragment's transaction commit before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails when no menu, or more than one, is open.
        val menu = notices.requireActivity().supportFragmentManager.fragments.filterIsInstance<NoticeListMoreDialog>().single()
        // The menu's rows show their words: mute (as the notice's state words it) and Delete, which is tapped.
        OnScreen.find("mute") { OnScreen.word(menu.requireView(), app.getString(R.string.App_Content_Push))
            ?: OnScreen.word(menu.requireView(), app.getString(R.string.App_Content_Cancel_Push)) }
        OnScreen.tapWord(menu.requireView(), app.getString(R.string.App_Offline_Delete))

        // Waits until the row leaves the list on screen, and only then checks the server.
        idleUntil { !texts(list).contains(newsTitle) }
        assertFalse(texts(list).contains(newsTitle))
        // The server's notices, read with a default NoticeReq, must no longer hold news 107;
        // orEmpty turns a missing list into an empty one.
        val left = runBlocking { NewsApiHolder.fetchAsFlow { it.fetchRemindNotices(NoticeReq()) }.first().data!!.list.orEmpty() }
        assertTrue(left.none { it.newsId == 107L })
    }

    /** A notice's menu open while the screen turns: the screen comes back, without the menu. */
    @Test
    fun aNoticesMenuOpenAtARotationClosesWithTheScreenBack() {
        val newsTitle = "Candidates meet for the first debate"
        anotherReaderReplies(108L)
        val intent = Intent(app, NoticeActivity::class.java).putExtra(NoticeActivity.EXT_OPEN_TYPE, 0)
        // The controller is kept so that recreate() can be called on it below.
        val screen = Robolectric.buildActivity(NoticeActivity::class.java, intent).setup()
        val notices = screen.get().supportFragmentManager.findFragmentById(R.id.fragment_content) as NoticeFragment
        val list = commentNotices(notices, newsTitle)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(newsTitle) }
        NoticeItemBinding.bind(row).actionMore.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // recreate() destroys the activity and builds a new one, as a configuration change does;
        // the dialog was open at that moment.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The new activity's fragment manager must hold no NoticeListMoreDialog.
        assertTrue(screen.get().supportFragmentManager.fragments.none { it is NoticeListMoreDialog })
    }

    @Test
    fun noticesMenuOpensTheNewsNotificationSettings() {
        val notices = openNotices()
        (notices.binding as NoticeFragmentBinding).menu.performClick()
        // The overflow menu is a PopupWindow, so its rows are reached through the latest popup's
        // content view and its lly_body group.
        val menu = shadowOf(app).latestPopupWindow!!.contentView.findViewById<ViewGroup>(R.id.lly_body)

        // Rows are picked by their MenuAction tag, not by their text.
        menu.children.first { it.tag == MenuAction.MENU_NEWS_NOTIFICATION }.performClick()
        val next = shadowOf(notices.requireActivity()).nextStartedActivity
        assertEquals(NewsNotificationSettingsActivity::class.java.name, next.component?.className)
    }

    /** The notices screen's back arrow shows its image and closes the screen. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun noticesBackArrowClosesTheScreen() {
        val notices = openNotices()
        // The back arrow is found by its ic_back drawable; tapping it must finish the activity.
        OnScreen.tapImage(notices.requireView(), R.drawable.ic_back)
        assertTrue(notices.requireActivity().isFinishing)
    }
}
