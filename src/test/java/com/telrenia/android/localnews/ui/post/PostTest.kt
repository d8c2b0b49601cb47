package com.telrenia.android.localnews.ui.post

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.net.Uri
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.detail.holder.ImageItemHolder
import app.user.ApiClient
import app.user.NewsApiHolder
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.network.req.GetShareUrlReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.OnScreen
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.widget.news.detail.NewsCommonFirstParagraphView
import databinding.FragmentMeBinding
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Writing a post as the posts tab's button opens the post screen: a text of at least 30 characters
 * is published and shows among the country's posts; a shorter one is not sent. A picture from the
 * photo picker is uploaded and posted with it.
 */
@RunWith(RobolectricTestRunner::class)
class PostTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun client() {
        StandInServer.start()
        NewsApiHolder.apiService = ApiClient.create(RuntimeEnvironment.getApplication())
    }

    /** The main screens the tests open, closed after each test (they hear the events of the next one's post). */
    private val mains = ArrayList<ActivityController<MainActivity>>()

    private fun openMain(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().also { mains.add(it) }

    @After
    fun freshStart() {
        // Each main screen goes, in whatever state its test left it.
        mains.forEach { runCatching { it.pause().stop().destroy() } }
        NewsApplication.INIT_FLAG = false
    }

    /** Runs the main looper, its clock moving on so that frames lay views out, until [done] or 10 s have passed. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun openPostScreen(): PostActivity {
        PostActivity.start(app)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(PostActivity::class.java, intent).setup().get()
    }

    private fun publish(activity: PostActivity, text: String): PostActivity {
        activity.findViewById<EditText>(R.id.et_content).setText(text)
        activity.findViewById<View>(R.id.tv_post).performClick()
        idleUntil { activity.isFinishing }
        return activity
    }

    private fun publish(text: String): PostActivity = publish(openPostScreen(), text)

    private fun countryPosts(): List<News> = runBlocking {
        NewsApiHolder.fetchAsFlow { it.fetchUgcByCountry(hashMapOf("token" to "", "page_size" to 100)) }.first().data?.list.orEmpty()
    }

    @Test
    fun aPublishedPostShowsAmongTheCountrysPostsSaysSoAndCreditsTheTask() {
        val text = "A new bakery opened on the main street this morning."
        assertTrue(publish(text).isFinishing)
        assertTrue(countryPosts().any { it.summary == text })
        assertEquals(app.getString(R.string.App_Comment_Success), ShadowToast.getTextOfLatestToast())
        // The draft is dropped: the next post screen starts empty.
        assertTrue(MMKV.defaultMMKV().decodeString("key_post_cache_nor_post").isNullOrEmpty())
        // The "Write a post" task (104) is credited on the server.
        var done = false
        idleUntil {
            done = runBlocking { NewsApiHolder.collectAll { fetchTaskList() }.response?.data }?.list?.firstOrNull { it.id == 104 }?.checkTaskDone() == true
            done
        }
        assertTrue(done)
    }

    @Test
    fun aPostShorterThan30CharactersIsNotSent() {
        val text = "Too short to be a post."
        assertFalse(publish(text).isFinishing)
        assertEquals(false, countryPosts().any { it.summary == text })
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aPictureFromThePickerIsUploadedAndPostedWithIt() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val files = listOf("street.png", "fountain.png", "stage.png").map { File(app.cacheDir, it) }
        files.forEach { ImageIO.write(BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "png", it) }
        val pictures = files.map { Uri.fromFile(it) }
        val post = openPostScreen()
        val pics = post.binding.listPic
        idleUntil { pics.childCount > 0 }
        // The picture row has room: its add slot is laid out and tapped.
        assertTrue(pics.height > 0)
        pics.getChildAt(0).findViewById<View>(R.id.iv_pic).performClick()
        val launched = shadowOf(post).nextStartedActivityForResult.intent
        assertEquals(SelectPicActivity::class.java.name, launched.component?.className)
        // The pictures the user ticks in the grid (the picker's own test covers the grid) come back with "Post".
        launched.putParcelableArrayListExtra("ex_key_list", ArrayList(pictures))
        val picker = Robolectric.buildActivity(SelectPicActivity::class.java, launched).setup().get()
        picker.binding.tvPost.performClick()
        shadowOf(post).receiveResult(launched, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(pictures, post.picAdapter.pics)
        val text = "The street fair is setting up its stalls by the fountain."
        assertTrue(publish(post, text).isFinishing)
        val images = countryPosts().first { it.summary == text }.realPostContent!!.imgList
        assertEquals(3, images.size)
        assertTrue(images.all { it.bigUrl.startsWith(StandInServer.start() + "/upload/") && it.thumbUrl.startsWith(StandInServer.start() + "/upload/") })
        assertEquals(640, images[0].width)
        // The Post tab's row shows the pictures (not their empty slots), and so does the post's page opened from it.
        val list = postTab(text)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
        assertEquals(3, picturesShown(row, 3))
        row.performClick()
        val page = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(2, picturesShown(page.window.decorView, 2))
        // The last picture's row is below the first screen; the reader drags the list up until it is on screen and
        // the list comes to rest, and each picture row on screen shows its picture.
        val rows = OnScreen.find("the page's list") { page.contentFragment?.recyclerView }
        val pictureRows = { (0 until rows.childCount).mapNotNull { rows.getChildViewHolder(rows.getChildAt(it)) as? ImageItemHolder } }
        val lastShown = { pictureRows().any { it.imageUrl == images.last().bigUrl && it.itemView.bottom <= rows.height } }
        assertFalse(lastShown())
        idleUntil {
            if (rows.scrollState == RecyclerView.SCROLL_STATE_IDLE) dragUp(rows)
            rows.scrollState == RecyclerView.SCROLL_STATE_IDLE && lastShown()
        }
        assertTrue(lastShown())
        assertEquals(emptyList<String>(), pictureRows().filter { picturesShown(it.itemView, 1) == 0 }.map { it.imageUrl })
    }

    /** A finger put down low on [list], drawn up by a third of the screen and held there before it lifts, as a reader scrolls on. */
    private fun dragUp(list: View) {
        val shown = Rect().also { list.getGlobalVisibleRect(it) }
        val from = shown.top + shown.height() * 0.8f
        val to = from - list.resources.displayMetrics.heightPixels / 3f
        val down = SystemClock.uptimeMillis()
        for (i in 0..30) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 30 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val event = MotionEvent.obtain(down, down + i * 16L, action, shown.exactCenterX(), from + (to - from) * minOf(i, 10) / 10, 0)
            list.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /** How many pictures [root] comes to show (shown images at least a third of its width wide that hold a loaded image), the main looper running meanwhile until [count] show. */
    private fun picturesShown(root: View, count: Int): Int {
        val loaded = { d: Drawable? -> d is BitmapDrawable || (d is LayerDrawable && (0 until d.numberOfLayers).any { d.getDrawable(it) is BitmapDrawable }) }
        val pictures = { OnScreen.shown(root).filterIsInstance<ImageView>().filter { it.width >= root.width / 3 && loaded(it.drawable) } }
        idleUntil { pictures().size >= count }
        return pictures().size
    }

    @Test
    fun aChosenSubjectGoesWithThePostAndItsPageListsIt() {
        val post = openPostScreen()
        val tags = post.binding.listTag
        idleUntil { tags.childCount > 0 }
        // A recommended subject under the text is tapped and joins the post's subjects.
        tags.getChildAt(0).findViewById<View>(R.id.card_view).performClick()
        val subject = post.selectTagAdapter.subjects.single()
        val text = "Neighbours are planting trees along the old canal path."
        assertTrue(publish(post, text).isFinishing)
        assertEquals(listOf(subject), countryPosts().first { it.summary == text }.realPostContent!!.subjectIdList)
        // The subject's page, as a post's subject tag opens it, lists the post.
        val launcher = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        SubjectNewsActivity.Launcher.start(subject.subjectId, launcher, subject.subjectName)
        val page = Robolectric.buildActivity(SubjectNewsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { texts(list).contains(text) }
        assertTrue(texts(list).contains(text))
        // The post's page, from its row there, shows the subject as its tag, by its name.
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }.performClick()
        val postPage = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        var postTags = emptyList<String>()
        for (i in 0 until 30) {
            val rows = postPage.contentFragment?.recyclerView
            rows?.adapter?.let { rows.scrollToPosition(minOf(i, it.itemCount - 1)) }
            idleUntil { postPage.findViewById<RecyclerView?>(R.id.tags)?.childCount ?: 0 > 0 }
            postTags = postPage.findViewById<RecyclerView?>(R.id.tags)?.let { texts(it) }.orEmpty()
            if (postTags.isNotEmpty()) break
        }
        assertTrue(postTags.toString(), postTags.contains(subject.subjectName) && !postTags.contains(subject.subjectId.toString()))
    }

    /** The main screen's Post tab once its rows show [text]. */
    private fun postTab(text: String): RecyclerView {
        val main = openMain().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_post
        var tab: PostFeedFragment? = null
        idleUntil {
            tab = main.supportFragmentManager.fragments.filterIsInstance<PostFeedFragment>().firstOrNull()
            tab?.binding?.recyclerView?.let { texts(it).contains(text) } == true
        }
        return tab!!.binding!!.recyclerView
    }

    @Test
    fun aNewNicknameShowsOnTheUsersPostsAndTheirPages() {
        // Posted from the post screen (which keeps the post on the device), under the guest's first name.
        val text = "The bakery on Elm Street now opens at six every morning."
        assertTrue(publish(text).isFinishing)
        // Me → the nickname's edit icon → "Sam Rivers" → save.
        val main = openMain().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.iv_edit_nick_name).performClick()
        val edit = Robolectric.buildActivity(com.telrenia.android.localnews.ui.modifynickname.ModifyNickNameActivity::class.java,
            shadowOf(main).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.nick_name_edit).setText("Sam Rivers")
        edit.mToolbarBinding.actionRightTextMenu.performClick()
        idleUntil { edit.isFinishing }
        // The post card names the author by the new nickname.
        val list = postTab(text)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
        assertTrue(texts(row).toString(), texts(row).contains("Sam Rivers"))
        // The post's page, opened from the card, names its author so too.
        row.performClick()
        val page = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val shown = { texts(page.window.decorView) }
        idleUntil { shown().contains(text) && shown().any { it == "Sam Rivers" || it == "Guest 1" } }
        assertTrue(shown().toString(), shown().contains("Sam Rivers") && !shown().contains("Guest 1"))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aPastedShareLinkQuotesItsNewsInThePost() {
        val link = runBlocking { NewsApiHolder.collectAll { fetchNewsShortShareUrl(GetShareUrlReq(0, 101, "Post")) }.response!!.data!!.shareUrl }
        val post = openPostScreen()
        post.binding.mbLink.performClick()
        val launched = shadowOf(post).nextStartedActivityForResult.intent
        // The quote page's back arrow closes it; opened again, its clear button empties what was typed.
        val left = Robolectric.buildActivity(PostQuoteActivity::class.java, launched).setup().get()
        OnScreen.tapImage(left.window.decorView, R.drawable.ic_back)
        assertTrue(left.isFinishing)
        val quote = Robolectric.buildActivity(PostQuoteActivity::class.java, launched).setup().get()
        quote.binding.etInput.setText("not a link")
        OnScreen.tapImage(quote.window.decorView, R.drawable.ic_closed_black)
        assertEquals("", quote.binding.etInput.text.toString())
        quote.binding.etInput.setText(link)
        idleUntil { quote.binding.viewLinkNews.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, quote.binding.viewLinkNews.visibility)
        OnScreen.tapWord(quote.window.decorView, app.getString(R.string.App_KR_CardNews2))
        assertTrue(quote.isFinishing)
        shadowOf(post).receiveResult(launched, shadowOf(quote).resultCode, shadowOf(quote).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, post.binding.viewLinkNews.visibility)
        assertEquals(101L, post.viewModel.quoteNews?.newsId)
        val text = "This budget decides what our schools get next year, read it."
        assertTrue(publish(post, text).isFinishing)
        assertEquals("101", countryPosts().first { it.summary == text }.realPostContent!!.quoteId)
    }

    /** The main screen's Post tab, opened as its bottom tab opens it, once its list shows rows. */
    private fun postTab(): PostFeedFragment {
        val main = openMain().get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_post
        var tab: PostFeedFragment? = null
        idleUntil {
            tab = main.supportFragmentManager.fragments.filterIsInstance<PostFeedFragment>().firstOrNull()
            (tab?.binding?.recyclerView?.childCount ?: 0) > 0
        }
        return tab!!
    }

    @Test
    fun thePostTabShowsTheServersPostsWhenOpened() {
        val text = "The library extends its opening hours from next Monday."
        runBlocking { NewsApiHolder.collectAll { postUgcContent(hashMapOf("content" to text)) } }
        val tab = postTab()
        val list = tab.binding!!.recyclerView
        // No pull to refresh: the rows come when the tab opens, and the spinner stops.
        assertTrue(texts(list).contains(text))
        assertFalse(tab.binding!!.swipeRefresh.isRefreshing)
    }

    @Test
    fun aPostsSubjectChipInThePostTabOpensTheSubjectsPage() {
        val text = "Volunteers repaint the playground fence this Saturday."
        val subject = mapOf("subjectId" to 32, "subjectName" to "Weekend plans")
        runBlocking { NewsApiHolder.collectAll { postUgcContent(hashMapOf("content" to text, "subjectIdList" to listOf(subject))) } }
        val list = postTab().binding!!.recyclerView
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
        val chips = row.findViewById<RecyclerView>(R.id.subject_list)
        idleUntil { chips.childCount > 0 }
        chips.getChildAt(0).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(SubjectNewsActivity::class.java.name, next?.component?.className)
        assertEquals(32L, next.getLongExtra(SubjectNewsActivity.KEY_SUBJECT_ID, 0))
    }

    /** The Post tab: a text-only post's row is no higher than a quoted post's, with no quote block; the quoted post's row shows its quote. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aTextOnlyPostsRowHasNoBlankQuoteBlock() {
        val plain = "The town pool opens its new slide on Sunday."
        val quoting = "Bike lanes at last, read this before you ride."
        runBlocking { NewsApiHolder.collectAll { postUgcContent(hashMapOf("content" to quoting, "quoteId" to "101", "quoteType" to 0)) } }
        runBlocking { NewsApiHolder.collectAll { postUgcContent(hashMapOf("content" to plain)) } }
        val list = postTab(plain)
        val row = { text: String -> (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) } }
        val plainRow = row(plain)
        val quotes = listOf(R.id.view_quote_news, R.id.view_quote_video).map { plainRow.findViewById<View>(it) }
        assertEquals(emptyList<String>(), quotes.filter { it.isShown }.map { "${it.javaClass.simpleName} ${it.height} px" })
        // The quoted post, under it, shows the news it quotes.
        idleUntil { texts(list).contains(quoting) }
        val quotedRow = row(quoting)
        assertTrue(OnScreen.shown(quotedRow).any { it is android.widget.TextView && it.text.toString() == "City council approves new bike lanes downtown" })
        assertTrue("text-only row ${plainRow.height} px, quoted row ${quotedRow.height} px", plainRow.height <= quotedRow.height)
    }

    /** The texts a list's laid-out rows show. */
    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The subject picker, as the post screen's subjects button opens it: its search button clears the typed key; its back arrow closes it. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun subjectPickersClearButtonEmptiesTheSearchAndItsBackArrowClosesIt() {
        val post = openPostScreen()
        post.binding.ivMoreTag.performClick()
        val picker = Robolectric.buildActivity(SelectSubjectActivity::class.java, shadowOf(post).nextStartedActivityForResult.intent).setup().get()
        val key = picker.findViewById<EditText>(R.id.et_key)
        key.setText("park")
        OnScreen.tapImage(picker.window.decorView, R.drawable.ic_closed_black)
        assertEquals("", key.text.toString())
        OnScreen.tapImage(picker.window.decorView, R.drawable.ic_back)
        assertTrue(picker.isFinishing)
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun thePostTabsTopOpensThePostScreenAndTheAdFreeOffer() {
        val tab = postTab()
        OnScreen.tapImage(tab.requireView(), R.drawable.home_posts)
        assertEquals(PostActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        // The no-ads icon: a reader without ad-free time is offered it.
        OnScreen.tapImage(tab.requireView(), R.drawable.home_ads)
        val fragments = tab.requireActivity().supportFragmentManager
        idleUntil { fragments.fragments.any { it is BlockAdsDialogFragment } }
        assertTrue(fragments.fragments.toString(), fragments.fragments.any { it is BlockAdsDialogFragment })
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theSubjectPagesPostButtonOpensThePostScreenWithTheSubject() {
        val launcher = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        SubjectNewsActivity.Launcher.start(32L, launcher, "Weekend plans")
        val page = Robolectric.buildActivity(SubjectNewsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        OnScreen.tapImage(page.window.decorView, R.drawable.home_posts)
        val screen = Robolectric.buildActivity(PostActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        idleUntil { screen.selectTagAdapter.subjects.isNotEmpty() }
        assertEquals(listOf("Weekend plans"), screen.selectTagAdapter.subjects.map { it.subjectName })
    }

    /** Me seen, then the Post tab's button: once the post is published and the main screen is in front again, it shows the
     *  posting notice tip, which its close closes, and the "posted" tip at its foot, which opens Me on its Posts page; the Post
     *  tab lists the post. A day later's post shows the notice tip again, whose card opens the app's notification settings. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aPublishedPostShowsTheNoticeTipTurnsMeToItsPostsAndIsListedOnThePostTab() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val screen = openMain()
        val main = screen.get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        val me = main.meFragment as MeFragment
        idleUntil { me.childFragmentManager.fragments.any { it is UserReactionAndPostFragment && it.tabType == 1 && it.binding != null } }
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_post
        var tab: PostFeedFragment? = null
        idleUntil { tab = main.supportFragmentManager.fragments.filterIsInstance<PostFeedFragment>().firstOrNull(); (tab?.binding?.recyclerView?.childCount ?: 0) > 0 }
        OnScreen.tapImage(tab!!.requireView(), R.drawable.home_posts)
        // The post screen covers the main one, which is stopped under it, until it closes; then the main one is in front again.
        screen.pause()
        val post = Robolectric.buildActivity(PostActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        screen.stop()
        val text = "The river walk reopens after the bridge repairs this week."
        assertTrue(publish(post.get(), text).isFinishing)
        post.pause()
        screen.restart().resume()
        post.stop().destroy()
        val tips = { main.supportFragmentManager.fragments.filterIsInstance<NoticePermissionTipDialogFragment>() }
        idleUntil { tips().isNotEmpty() }
        assertEquals(listOf(2), tips().map { it.requireArguments().getInt("arg_type") })
        // The tip's close closes it.
        val tipView = { tips().single().requireDialog().window!!.decorView }
        OnScreen.tapImage(tipView(), R.drawable.icon_close)
        idleUntil { tips().isEmpty() }
        assertEquals(emptyList<NoticePermissionTipDialogFragment>(), tips())
        // The "posted" tip shows on the main screen, current a second after the post; a tap on it opens Me's posts.
        val posted = app.getString(R.string.App_Comment_Success)
        val tip = { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing }?.contentView?.takeIf { OnScreen.word(it, posted) != null } }
        idleUntil { tip() != null }
        assertTrue(tip()?.context === main)
        OnScreen.tapWord(tip()!!, posted)
        val pager = (me.binding as FragmentMeBinding).pager
        idleUntil { main.binding.bottomNavigation.selectedItemId == R.id.navigation_me && pager.currentItem == 2 }
        assertEquals(R.id.navigation_me, main.binding.bottomNavigation.selectedItemId)
        assertEquals(2, pager.currentItem)
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_post
        val list = tab!!.binding!!.recyclerView
        idleUntil { texts(list).contains(text) }
        assertTrue(texts(list).contains(text))
        // A day later, another post: the tip shows again, and a tap on its words (its card) closes it and opens the app's notification settings.
        MMKV.defaultMMKV().encode("mmkv_key_show_notice_tip_dialog_time", System.currentTimeMillis() - 86_400_000L)
        screen.pause()
        publish("The library's summer reading club starts next Monday.")
        screen.resume()
        idleUntil { tips().isNotEmpty() }
        OnScreen.tapWord(tipView(), app.getString(R.string.App_Notification_NewTip6))
        val settings = shadowOf(main).nextStartedActivityForResult?.intent
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings?.action)
        assertEquals(app.packageName, settings?.getStringExtra(Settings.EXTRA_APP_PACKAGE))
        idleUntil { tips().isEmpty() }
        assertEquals(emptyList<NoticePermissionTipDialogFragment>(), tips())
    }

    /** A post's page, as its row on the Post tab opens it, shows one header (its title and source) above the post's words. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aPostsPageShowsOneHeaderAboveItsWords() {
        val text = "The farmers market moves to the school yard from next May."
        runBlocking { NewsApiHolder.collectAll { postUgcContent(hashMapOf("content" to text)) } }
        val list = postTab(text)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }.performClick()
        val page = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val shown = { OnScreen.shown(page.window.decorView) }
        idleUntil { shown().any { it is android.widget.TextView && it.text.toString() == text } }
        val headers = shown().filterIsInstance<NewsCommonFirstParagraphView>()
        assertEquals(1, headers.size)
        val top = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        val words = shown().filterIsInstance<android.widget.TextView>().last { it.text.toString() == text }
        assertTrue(top(headers[0]) + headers[0].height <= top(words))
    }
}
