/*
 * Drives the comment features against StandInServer, both at the level of view models and tasks
 * and through real screens built by Robolectric. Network calls run on Dispatchers.IO through
 * await, which keeps idling the main looper until the job ends, because the code under test posts
 * results to that looper. Screen tests instead poll with idleFor or row for up to 30 s. Several
 * tests rely on comments the server holds for news 101 and 104 and on comments other tests send.
 * Steps that change shared state, such as blocking a user or signing in as another account, are
 * undone in finally blocks.
 */
package com.telrenia.android.localnews.ui.comment

import android.os.Looper
import app.comment.activity.ReplyFilterState
import app.event.ViewModelStoreHolder
import app.user.ApiClient
import app.user.NewsApiHolder
import com.telrenia.android.localnews.core.eventbus.CommentLikeChangeEvent
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import comments.CommentLikeTask
import comments.ReplyLikeTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import viewmodel.CommentListViewModel

/**
 * The comment jobs over the stand-in server: reading a news item's comments page by page, a comment
 * and a reply that were sent showing in the lists, deleting, and liking comments and replies.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CommentsTest {

    @Before
    fun client() {
        // The client is rebuilt with ApiClient.create after StandInServer.start on every test,
        // replacing whatever client an earlier test left.
        StandInServer.start()
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
        // Each test's clock starts over while the last tap's time stays (ViewUtils.isFastClick): each test moves it
        // a minute further than the one before, so that its first tap is no double tap.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(++testsStarted))
    }

    private companion object {
        /**
         * Counts the tests started in this class. The first test moves the clock 1 minute and the
         * third moves it 3 minutes, so every test's clock is ahead of the last tap.
         */
        var testsStarted = 0L
    }

    /** The next test's application starts as in a new process (its start-up runs once per process). */
    @After
    fun freshStart() {
        NewsApplication.INIT_FLAG = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs [block] off the main thread, letting the main looper run meanwhile (the code posts to it). */
    private fun <T> await(block: suspend () -> T): T {
        // The block runs on Dispatchers.IO while this thread idles the main looper every 5 ms. One
        // last idle runs anything posted just before the job finished. getCompleted rethrows the
        // block's exception, so a failed call fails the test.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) {
            idle()
            Thread.sleep(5)
        }
        idle()
        return job.getCompleted()
    }

    /** Loads the first page of [newsId]'s comments as CommentListFragment asks for it. */
    private fun CommentListViewModel.firstPage(newsId: Long): List<Comment> {
        // The parameters ask for page 1 of a news item's comments with obj_type 0. page and
        // isLoading are set by hand before the call, and the first test expects isLoading to be
        // false again afterwards.
        val params = hashMapOf("obj_type" to "0", "news_id" to newsId.toString(), "page_no" to "1")
        page = 1
        isLoading = true
        await { handleCommentPage(true, newsId, NewsApiHolder.fetchAsFlow { it.fetchCommentList(params) }, params) }
        idle()
        // The value's second part mixes row kinds. Only CommentMain rows are kept and unwrapped to
        // their Comment.
        return commentList.value!!.second.filterIsInstance<CommentModel.CommentMain>().map { it.comment }
    }

    private fun send(newsId: Long, text: String): Comment = await {
        // The !! chain fails the test at once if the server's reply carries no comment.
        NewsApiHolder.collectAll { postComment(hashMapOf("obj_type" to "0", "news_id" to newsId.toString(), "content" to text)) }
            .response!!.data!!.comment!!
    }

    @Test
    fun commentListShowsTheItemsCommentsAndWhatIsSent() {
        val viewModel = CommentListViewModel()
        // Before this test sends anything, news 101 is expected to hold exactly one comment. The
        // first page is therefore also the last, giving hasMore false and a count of 1.
        val seeded = viewModel.firstPage(101)
        assertEquals(listOf("Finally, safer streets for cyclists."), seeded.map { it.content })
        assertFalse(viewModel.isLoading)
        assertFalse(viewModel.hasMore)
        assertEquals(1, viewModel.commentCount.value)

        // A comment sent on the item is on top of the list once it starts again.
        val sent = send(101, "Great news for the park")
        // After onCommentAdded reloads the list, the new comment must come first and the earlier
        // one second.
        await { viewModel.onCommentAdded(101) }
        idle()
        val list = viewModel.commentList.value!!.second.filterIsInstance<CommentModel.CommentMain>()
        assertEquals(listOf(sent.id, seeded[0].id), list.map { it.comment.id })
        assertEquals(1, viewModel.commentList.value!!.third)
    }

    @Test
    fun deletedCommentLeavesTheList() {
        val viewModel = CommentListViewModel()
        val sent = send(104, "To be deleted")
        // The comment must be listed before deletion, so that its absence afterwards shows the
        // delete took effect.
        assertTrue(viewModel.firstPage(104).any { it.id == sent.id })

        val deleted = await {
            NewsApiHolder.collectAll { deleteComment(hashMapOf("news_id" to "104", "comment_id" to sent.id.toString())) }
        }
        // The server's delete result must carry no error before the view model is told about the
        // deletion.
        assertEquals(null, deleted.error)
        // setComment gets the news id and the deleted comment's id. Afterwards no CommentMain row
        // may carry that id.
        await { viewModel.setComment(104, sent.id) }
        idle()
        assertFalse(viewModel.commentList.value!!.second.any { it is CommentModel.CommentMain && it.comment.id == sent.id })
    }

    @Test
    fun repliesPageShowsTheRepliesOfAComment() {
        val parent = send(102, "Who is playing tonight?")
        await {
            NewsApiHolder.collectAll {
                // One reply to the new comment, so its reply page is expected to hold exactly that
                // reply.
                postReply(hashMapOf("obj_type" to "0", "news_id" to "102", "comment_id" to parent.id.toString(), "content" to "The home team"))
            }
        }
        val state = ReplyFilterState()
        // The loaded page lands in filterType, holding the parent comment and its replies.
        await { state.loadReplies(1, 0, 102, parent.id, false) }
        idle()
        val replies = state.filterType.value!!
        assertEquals(parent.id, replies.comment.id)
        assertEquals(listOf("The home team"), replies.list.map { it.content })

        // A reply hidden on the page stays out of later loads.
        state.hiddenReplyIds.add(replies.list[0].id)
        await { state.loadReplies(1, 0, 102, parent.id, false) }
        idle()
        // With the only reply's id in hiddenReplyIds, the same load must yield an empty list.
        assertTrue(state.filterType.value!!.list.isEmpty())
    }

    @Test
    fun likeAndUndoReachTheServerAndTheLists() {
        val events = ArrayList<CommentLikeChangeEvent>()
        // Like events are collected through the event view model on a freshly built
        // FragmentActivity, dispatched on Dispatchers.Main.immediate, so they arrive while idle()
        // runs.
        ViewModelStoreHolder.eventViewModel!!.observeEvent(
            org.robolectric.Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get(),
            CommentLikeChangeEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: Any -> events.add(event as CommentLikeChangeEvent) }
        // The first comment on news 101 and its like count before the test form the baseline for
        // both steps.
        val comment = CommentListViewModel().firstPage(101).first()
        val likes = comment.likeCount

        // A like must raise the count in the event by one, for example from 3 to 4, with isLike
        // true.
        await { CommentLikeTask(comment, true).invoke(CoroutineScope(Dispatchers.IO)) }
        idle()
        assertTrue(events.last().comment.isLike)
        assertEquals(likes + 1, events.last().comment.likeCount)

        // Undoing the like must bring the event's count back to the baseline, with isLike false.
        await { CommentLikeTask(comment, false).invoke(CoroutineScope(Dispatchers.IO)) }
        idle()
        assertFalse(events.last().comment.isLike)
        assertEquals(likes, events.last().comment.likeCount)
    }

    @Test
    fun replyLikeTakesTheServersCount() {
        val parent = send(103, "Any news on the road works?")
        val reply: ReplyComment = await {
            NewsApiHolder.collectAll {
                postReply(hashMapOf("news_id" to "103", "comment_id" to parent.id.toString(), "content" to "Next week"))
            }.response!!.data!!.reply!!
        }
        assertNotNull(reply)
        // ReplyLikeTask is checked by reading the same reply object afterwards. The reply was just
        // posted, so it must show isLike true and a like count of 1.
        await { ReplyLikeTask(0, reply, null, true).invoke(CoroutineScope(Dispatchers.IO)) }
        assertTrue(reply.isLike)
        assertEquals(1, reply.likeCount)
    }

    /** The comments screen of [newsId] as a feed row's comment button opens it, signed in as the guest the server knows. */
    private fun openComments(newsId: Long): CommentListActivity {
        // initSession's auth model is saved before the screen is built, so the screen opens with a
        // signed-in user.
        val auth = await { NewsApiHolder.fetchAsFlow { it.initSession(com.telrenia.android.localnews.network.req.InitType()) }.first().data }
        app.user.UserCenter.saveAuthModel(auth, true)
        val intent = CommentListActivity.createIntent(RuntimeEnvironment.getApplication(), 0, newsId)
        return org.robolectric.Robolectric.buildActivity(CommentListActivity::class.java, intent).setup().get()
    }

    /** The row of the comment [text] on [screen], once listed. */
    private fun row(screen: CommentListActivity, text: String): app.comment.ui.CommentViewHolder? {
        val list = screen.supportFragmentManager.fragments.filterIsInstance<CommentListFragment>().single().binding!!.list
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            // A row is matched by the content of the comment its like view holds. Holders with
            // bindingAdapterPosition below 0 are skipped, because they are no longer bound to the
            // adapter.
            val holder = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
                .filterIsInstance<app.comment.ui.CommentViewHolder>().firstOrNull { it.bindingAdapterPosition >= 0 && it.binding.likeView.comment?.content == text }
            if (holder != null) return holder
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20)
        }
        return null
    }

    /**
     * Waits up to 30 s for done, moving the looper clock 50 ms and sleeping 20 ms on each pass. It
     * returns either way, so callers assert afterwards.
     */
    private fun idleFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); Thread.sleep(20) }
    }

    /** The comment bars (like, comment) of the For You feed's news rows, once listed. */
    private fun feedCommentBars(main: com.telrenia.android.localnews.ui.MainActivity): List<com.telrenia.android.localnews.widget.interaction.InteractionCommentView> {
        // Walks the view tree depth first, collecting every InteractionCommentView without
        // searching inside one once it is found.
        fun bars(v: android.view.View): List<com.telrenia.android.localnews.widget.interaction.InteractionCommentView> = when (v) {
            is com.telrenia.android.localnews.widget.interaction.InteractionCommentView -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { bars(v.getChildAt(it)) }
            else -> emptyList()
        }
        var found = emptyList<com.telrenia.android.localnews.widget.interaction.InteractionCommentView>()
        idleFor {
            val page = main.newsFragment?.childFragmentManager?.fragments?.filterIsInstance<com.telrenia.android.localnews.ui.home.news.ForyouFragment>()?.firstOrNull()
            // Only bars whose news has objType 0 are kept, matching the obj_type 0 that the
            // comment calls here send.
            found = (page?.binding as app.binding.ForyouBinding?)?.list?.let { bars(it) }.orEmpty().filter { it.news?.objType == 0 }
            found.isNotEmpty()
        }
        return found
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    fun ownCommentsMenuDeletesItHereAndOnTheServer() {
        // Signed in, the user opens a For You news row's comments (the row's news is kept on the device, as the
        // delete dialog needs it), long presses the own comment and deletes it.
        val auth = await { NewsApiHolder.fetchAsFlow { it.initSession(com.telrenia.android.localnews.network.req.InitType()) }.first().data }
        app.user.UserCenter.saveAuthModel(auth, true)
        val app = RuntimeEnvironment.getApplication()
        val main = org.robolectric.Robolectric.buildActivity(com.telrenia.android.localnews.ui.MainActivity::class.java,
            android.content.Intent(app, com.telrenia.android.localnews.ui.MainActivity::class.java)).setup().get()
        // A news with no comments yet: the user's comment is its only one.
        val bar = feedCommentBars(main).first { it.news!!.commentCount == 0 }
        val newsId = bar.news!!.newsId
        val sent = send(newsId, "A comment to take back")
        // The comment is sent before the tap, so the screen opened by the bar's child at index 1
        // is expected to list it.
        bar.getChildAt(1).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CommentListActivity::class.java.name, intent.component?.className)
        val screen = org.robolectric.Robolectric.buildActivity(CommentListActivity::class.java, intent).setup().get()
        // The row's avatar, once in, is a small picture level with the name beside it.
        val own = row(screen, sent.content)!!.binding
        // Waits until the avatar has a drawable. The avatar must then be at most 64 dp tall, and
        // the avatar and the name must overlap vertically, each one's top lying above the other's
        // bottom.
        idleFor { own.avatar.drawable != null }
        val (avatar, name) = listOf(own.avatar, own.name).map { IntArray(2).also { at -> it.getLocationOnScreen(at) } }
        assertTrue("avatar ${own.avatar.width}x${own.avatar.height}", own.avatar.height in 1..(64 * app.resources.displayMetrics.density).toInt() &&
            name[1] < avatar[1] + own.avatar.height && avatar[1] < name[1] + own.name.height)
        // The list takes the screen below its header: a finger on its lower half pulls it to refresh.
        assertNotNull(row(screen, sent.content))
        val page = screen.supportFragmentManager.fragments.filterIsInstance<CommentListFragment>().single()
        // Waits for the spinner to stop, so that the pull below starts from a list that is not
        // already refreshing.
        idleFor { page.binding?.swipeRefresh?.isRefreshing == false }
        assertFalse("the spinner still spins after the comments came in", page.binding!!.swipeRefresh.isRefreshing)
        assertTrue(com.telrenia.android.localnews.OnScreen.pullFromLowerHalf(page.binding!!.list, page.requireView(), page.binding!!.swipeRefresh))
        row(screen, sent.content)!!.itemView.performLongClick()
        idle()
        // The own comment's long press opens DelCommentDialog in the activity's fragment manager.
        // Another user's CommentMenuDialog is instead a child of the list fragment.
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<com.telrenia.android.localnews.ui.dialog.DelCommentDialog>().single()
        // The menu's window is wide enough for its words; Delete comment and Cancel show theirs with a size.
        val delete = com.telrenia.android.localnews.OnScreen.find("Delete comment") {
            com.telrenia.android.localnews.OnScreen.word(dialog.requireView(), app.getString(R.string.App_Comment_delete)) }
        com.telrenia.android.localnews.OnScreen.find("Cancel") {
            com.telrenia.android.localnews.OnScreen.word(dialog.requireView(), app.getString(R.string.App_Comment_Cancel)) }
        com.telrenia.android.localnews.OnScreen.assertWide(dialog)
        com.telrenia.android.localnews.OnScreen.tap(delete)
        idleFor { row(screen, sent.content) == null }
        assertEquals(null, row(screen, sent.content))
        // A fresh view model's first page must no longer hold the comment, which checks the server
        // and not just the screen.
        assertFalse(CommentListViewModel().firstPage(newsId).any { it.id == sent.id })
        // The page, now empty, says so in sight, with a small icon.
        val words = com.telrenia.android.localnews.OnScreen.find("the empty page's words") {
            com.telrenia.android.localnews.OnScreen.word(screen.window.decorView, app.getString(R.string.App_commet_notexist)) }
        val icon = screen.findViewById<android.view.View>(R.id.empty_icon)
        val at = IntArray(2).also { words.getLocationOnScreen(it) }
        // The empty icon must be at most half the window wide, and the words' right and bottom
        // edges must lie within the window.
        assertTrue("icon ${icon.width}x${icon.height}", icon.width in 1..screen.window.decorView.width / 2)
        assertTrue(at.toList().toString(), at[0] + words.width <= screen.window.decorView.width && at[1] + words.height <= screen.window.decorView.height)
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    fun repliesScreenListsACommentsRepliesAndIsPulledToRefresh() {
        // A comment and one reply on news 103, so the replies screen holds at least a comment row
        // and a reply row.
        val parent = send(103, "Is the bridge open again?")
        await { NewsApiHolder.collectAll { postReply(hashMapOf("news_id" to "103", "comment_id" to parent.id.toString(), "content" to "Since this morning")) } }
        // The comment's replies screen, as its reply count opens it.
        val intent = RepliesListActivity.createIntent(RuntimeEnvironment.getApplication(), 0, 103, parent.id, 0)
        val screen = org.robolectric.Robolectric.buildActivity(RepliesListActivity::class.java, intent).setup().get()
        val binding = screen.binding as app.binding.RepliesBinding
        val reply = { com.telrenia.android.localnews.OnScreen.word(binding.list, "Since this morning") }
        // Waits for more than one item, then scrolls to the last one so that the reply's row is
        // laid out before it is searched for.
        idleFor { (binding.list.adapter?.itemCount ?: 0) > 1 }
        binding.list.scrollToPosition(binding.list.adapter!!.itemCount - 1)
        idleFor { reply() != null }
        assertNotNull(reply())
        // Scrolls back to the top before the spinner check and the refresh pull.
        binding.list.scrollToPosition(0)
        // The list takes the screen below its header: a finger on its lower half pulls it to refresh.
        idleFor { !binding.swipeRefresh.isRefreshing }
        assertFalse("the spinner still spins after the replies came in", binding.swipeRefresh.isRefreshing)
        assertTrue(com.telrenia.android.localnews.OnScreen.pullFromLowerHalf(binding.list, binding.root, binding.swipeRefresh))
    }

    @Test
    fun anotherUsersCommentIsReportedThroughItsMenu() {
        // News 104 is expected to hold this text as a comment by another user, which opens the
        // other user's menu rather than the delete dialog.
        val screen = openComments(104)
        val text = "Good news for the schools."
        row(screen, text)!!.itemView.performLongClick()
        idle()
        val page = screen.supportFragmentManager.fragments.filterIsInstance<CommentListFragment>().single()
        // This menu is a child of the list fragment, so it is looked up through the list
        // fragment's childFragmentManager.
        val menu = page.childFragmentManager.fragments.filterIsInstance<com.telrenia.android.localnews.ui.dialog.CommentMenuDialog>().single()
        (menu.binding as databinding.CommentMenuBinding).llReport.performClick()
        idle()
        val report = screen.supportFragmentManager.fragments.filterIsInstance<com.telrenia.android.localnews.ui.dialog.ReportCommentDialog>().single()
        // The report rows show their reasons; "Fraud or spam" is tapped.
        val rows = report.binding as app.binding.ReportCommentBinding
        val reasons = listOf(R.string.App_Comment_Violencecrime, R.string.App_Comment_abusevulgarity, R.string.App_Comment_hatespeech,
            R.string.App_Comment_fraudspan, R.string.App_Comment_Report_Hide).map { RuntimeEnvironment.getApplication().getString(it) }
        // A reason row that is not shown counts as an empty string, so a hidden row fails the
        // comparison.
        assertEquals(reasons, listOf(rows.tvViolence, rows.tvContent, rows.tvSafety, rows.tvIntegrity, rows.tvHide).map { if (it.isShown) it.text.toString() else "" })
        // tvIntegrity is the row matched to the fraud-or-spam reason above. Success is seen as the
        // latest toast's text.
        rows.tvIntegrity.performClick()
        val sent = RuntimeEnvironment.getApplication().getString(com.telrenia.android.localnews.R.string.App_Report_Submit_Success)
        idleFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == sent }
        assertEquals(sent, org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
    }

    /** A first comment asks to accept the Community Guidelines, in a dialog wide enough for its words; View all opens the full guidelines. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    fun aFirstCommentAsksForTheGuidelinesWhoseViewAllOpensThem() {
        val app = RuntimeEnvironment.getApplication()
        val list = openComments(101)
        // The agreement flag is set to false before the comment screen opens, so its send asks for
        // the guidelines.
        com.tencent.mmkv.MMKV.defaultMMKV().encode("is_agree_community_guidelines", false)
        NewsCommentActivity.start(list, 0, 101)
        // The intent that start launched from the list screen is read back and built into the
        // comment screen.
        val screen = org.robolectric.Robolectric.buildActivity(NewsCommentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        screen.findViewById<android.widget.EditText>(R.id.et_comment).setText("Good to know")
        com.telrenia.android.localnews.OnScreen.tapWord(screen.window.decorView, app.getString(R.string.App_Comment_Sent))
        idleFor { screen.supportFragmentManager.fragments.any { it is com.telrenia.android.localnews.ui.dialog.CommunityGuidelinesDialog } }
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<com.telrenia.android.localnews.ui.dialog.CommunityGuidelinesDialog>().single()
        val viewAll = com.telrenia.android.localnews.OnScreen.find("View all") {
            com.telrenia.android.localnews.OnScreen.word(dialog.requireView(), app.getString(R.string.App_Comment_Guideline_View_All)) }
        com.telrenia.android.localnews.OnScreen.assertWide(dialog)
        com.telrenia.android.localnews.OnScreen.tap(viewAll)
        // View all's tap is seen as the name of the next activity started on the application.
        assertEquals("com.telrenia.android.localnews.ui.comment.AllCommunityGuidelinesActivity", shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun commentMenusReportAndBlockCloseTheMenu() {
        val screen = openComments(104)
        val text = "Good news for the schools."
        // The author is taken from the row's comment, both to build the expected menu labels and
        // to check the block.
        val author = row(screen, text)!!.binding.likeView.comment!!
        val page = screen.supportFragmentManager.fragments.filterIsInstance<CommentListFragment>().single()
        val menus = { page.childFragmentManager.fragments.filterIsInstance<com.telrenia.android.localnews.ui.dialog.CommentMenuDialog>() }
        // menu() long-presses the row anew on every call, because each action closes the menu it
        // came from.
        val menu = {
            row(screen, text)!!.itemView.performLongClick()
            idle()
            menus().single().binding as databinding.CommentMenuBinding
        }
        val context = RuntimeEnvironment.getApplication()
        // "Report <author>": the report dialog opens over the list and the menu goes.
        val report = menu().llReportUser
        // The label is the menu row's second child, filled in with the author's name.
        assertEquals(context.getString(R.string.App_ReportUser, author.userName), (report.getChildAt(1) as android.widget.TextView).text.toString())
        report.performClick()
        idle()
        assertTrue(screen.supportFragmentManager.fragments.any { it is com.telrenia.android.localnews.ui.dialog.ReportUserDialog })
        // After the report tap, no CommentMenuDialog may remain in the list fragment.
        assertEquals(emptyList<Any>(), menus())
        // "Block <author>": the author is blocked and the menu goes.
        val block = menu().llBlockUser
        assertEquals(context.getString(R.string.App_BlockUser_User, author.userName), (block.getChildAt(1) as android.widget.TextView).text.toString())
        try {
            block.performClick()
            // Polls isUserBlocked for up to 30 s until the author shows as blocked.
            idleFor { app.dimen.BlockUserHelper.isUserBlocked(author.userId) }
            assertTrue(app.dimen.BlockUserHelper.isUserBlocked(author.userId))
            assertEquals(emptyList<Any>(), menus())
        } finally {
            // The class's other tests read this author's comments from the same server.
            await { app.dimen.BlockUserHelper.unblockUserRemote(author.userId) }
        }
    }

    /** On the replies screen a reply's name opens its author's page, its reply button the input for an answer to it, its menu its menu. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
    fun aReplysNameReplyButtonAndMenuOpenTheirPages() {
        val app = RuntimeEnvironment.getApplication()
        val parent = send(102, "Where is the new bus stop?")
        // Alex (signed in on another phone) answers the reader's comment.
        await { NewsApiHolder.fetchAsFlow { it.thirdPartyLogin(com.telrenia.android.localnews.network.req.LoginReq(1, "reader-alex")) }.first() }
        val sent = try {
            await { NewsApiHolder.collectAll { postReply(hashMapOf("news_id" to "102", "comment_id" to parent.id.toString(), "content" to "Next to the bakery")) } }
                .response!!.data!!.reply!!
        } finally { await { NewsApiHolder.fetchAsFlow { it.logout() }.first() } }
        val screen = org.robolectric.Robolectric.buildActivity(RepliesListActivity::class.java, RepliesListActivity.createIntent(app, 0, 102, parent.id, 0)).setup().get()
        val list = (screen.binding as app.binding.RepliesBinding).list
        val holders = { (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) } }
        idleFor { holders().any { it is app.comment.ui.ReplyViewHolder } }
        val row = holders().filterIsInstance<app.comment.ui.ReplyViewHolder>().single { it.comment?.content == sent.content }.binding
        // started() waits up to 30 s for a started activity and returns its intent or null. Each
        // call takes one intent off the application's queue.
        val started = { var i: android.content.Intent? = null; idleFor { i = shadowOf(app).nextStartedActivity; i != null }; i }
        com.telrenia.android.localnews.OnScreen.tap(row.name)
        // A tap on the name must carry the reply author's id under EX_KEY_USER_ID. The reply
        // button must carry the reply's own id under extra_key_refer_id.
        assertEquals(sent.userId, started()?.getLongExtra("EX_KEY_USER_ID", 0))
        com.telrenia.android.localnews.OnScreen.tapImage(row.root, R.drawable.ic_comment_write)
        assertEquals(sent.id, started()?.getLongExtra("extra_key_refer_id", 0))
        com.telrenia.android.localnews.OnScreen.tapImage(row.root, R.drawable.icon_more)
        idleFor { screen.supportFragmentManager.fragments.any { it is com.telrenia.android.localnews.ui.dialog.CommentMenuDialog } }
        assertTrue(screen.supportFragmentManager.fragments.any { it is com.telrenia.android.localnews.ui.dialog.CommentMenuDialog })
        // The comment's own reply button answers the comment.
        val comment = holders().filterIsInstance<app.comment.ui.CommentViewHolder>().single().binding
        com.telrenia.android.localnews.OnScreen.tapImage(comment.root, R.drawable.ic_comment_write)
        // The comment's own reply button instead carries the parent comment's id, under
        // extra_key_comment_id.
        assertEquals(parent.id, started()?.getLongExtra("extra_key_comment_id", 0))
    }
}
