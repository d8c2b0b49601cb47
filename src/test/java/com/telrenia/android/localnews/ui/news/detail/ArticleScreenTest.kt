package com.telrenia.android.localnews.ui.news.detail

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Looper
import android.provider.MediaStore
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogNewsReportBinding
import app.binding.ForyouBinding
import app.binding.ReportUserBinding
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import app.home.adapter.FollowMediaViewHolder
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.me.follow.FollowedMediaActivity
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView
import com.telrenia.android.localnews.network.req.CommonNewsIdReq
import databinding.FragmentMeBinding
import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog
import com.telrenia.android.localnews.ui.dialog.ReportUserDialog
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.analysis.AnalysisTracker
import com.telrenia.android.localnews.OnScreen
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.req.SequenceFollowReq
import app.detail.holder.NewsFirstParagraphViewHolder
import app.detail.holder.NewsHtmlHolder
import app.detail.holder.NewsLastParagraphViewHolder
import com.telrenia.android.localnews.model.DockEmojiEnum
import detail.DetailNewsCompactViewHolder
import detail.DetailNewsViewHolder
import app.popup.MenuAction
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
import org.robolectric.shadows.ShadowToast
import server.StandInServer
import java.time.Duration

/** The article screen as a feed row opens it: its title and content from the server. */
@RunWith(RobolectricTestRunner::class)
// The start command's screen: on Robolectric's default one the news home leaves the feed 28 px, which one more line above it takes.
@Config(qualifiers = "w360dp-h800dp")
class ArticleScreenTest {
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
            val auth = NewsApiHolder.fetchAsFlow { it.initSession(InitType()) }.first().data
            UserCenter.saveAuthModel(auth, true)
        }
    }

    private fun idleUntil(millis: Long = 30_000, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the For You feed's first news row (or [newsId]'s) and returns the news and the intent the tap sent. */
    private fun tapFirstFeedNews(newsId: Long? = null): Pair<News, Intent> {
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
        val page = { main.newsFragment!!.childFragmentManager.fragments.filterIsInstance<ForyouFragment>().firstOrNull() }
        val list = { (page()?.binding as ForyouBinding?)?.list }
        // A news row (readers' posts, from other tests on the same server, are no articles), read from the list as it is now.
        val isNews = { p: Int -> (page()?.adapter?.currentList?.getOrNull(p) as? NewsModel.CommonNewsItem)?.news?.let { it.objType == 0 && (newsId ?: it.newsId) == it.newsId } == true }
        val shownNews = { list()?.let { l -> l.children.firstOrNull { isNews(l.getChildAdapterPosition(it)) } } }
        idleUntil(30_000) { (list()?.childCount ?: 0) > 0 && page()!!.adapter!!.currentList.indices.any(isNews) }
        // Scrolled to, again while the server's pages still change the list under it.
        idleUntil(30_000) {
            shownNews() != null || run { page()!!.adapter!!.currentList.indices.firstOrNull(isNews)?.let { list()!!.scrollToPosition(it) }; false }
        }
        val child = shownNews() ?: error("no news row shows: rows " + page()!!.adapter!!.currentList.size + ", shown " + list()!!.children.map { list()!!.getChildAdapterPosition(it) }.toList())
        val news = (page()!!.adapter!!.currentList[list()!!.getChildAdapterPosition(child)] as NewsModel.CommonNewsItem).news
        child.performClick()
        return news to shadowOf(app).nextStartedActivity
    }

    private lateinit var main: MainActivity

    /** The main screen's Me tab, shown. */
    private fun meTab(): FragmentMeBinding {
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        idleUntil { (main.meFragment as MeFragment?)?.binding != null }
        return (main.meFragment as MeFragment).binding as FragmentMeBinding
    }

    /** The article's [now] (Follow or Following), tapped; once the server stored the change the button reads [then]. */
    private fun tapFollow(detail: NewsDetailActivity, now: Int, then: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        OnScreen.tapWord(firstRow(detail).itemView, app.getString(now))
        idleUntil { firstRow(detail).binding.header.binding.actionFollow.text == app.getString(then) }
    }

    /** Me shown, then the article saved (menu → Save) and its media followed: "Saved" shows, Me's counts are the server's. */
    @Test
    fun articlesSaveAndFollowShowInMesCounts() {
        val intent = tapFirstFeedNews().second
        val me = meTab()
        val detail = openArticle(intent)
        idleUntil { detail.news != null }
        OnScreen.tapImage(detail.window.decorView, R.drawable.icon_more)
        OnScreen.tapWord(shadowOf(app).latestPopupWindow!!.contentView, app.getString(R.string.App_Un_Favor))
        idleUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.App_Favor_Success) }
        assertEquals(app.getString(R.string.App_Favor_Success), ShadowToast.getTextOfLatestToast())
        tapFollow(detail, R.string.App_Common_Follow, R.string.App_Following)
        val user = runBlocking { NewsApiHolder.collectAll { fetchUserInfoSuspend(hashMapOf()) } }.response!!.data!!.user!!
        val counts = { listOf(me.followNum.text.toString(), me.favorNum.text.toString()) }
        idleUntil { counts() == listOf(user.followCount.toString(), user.favorCount.toString()) }
        assertEquals(listOf(user.followCount.toString(), user.favorCount.toString()), counts())
        // The class's other tests take the news unsaved and its media unfollowed, as they first are.
        runBlocking { NewsApiHolder.fetchAsFlow { it.removeFavorNews(CommonNewsIdReq(detail.news!!.newsId, detail.news!!.objType)) }.first() }
        tapFollow(detail, R.string.App_Following, R.string.App_Common_Follow)
    }

    /** Me shown, then the article's media followed: Me → Following shows it in its row of followed media. */
    @Test
    fun mediaFollowedFromTheArticleShowsInMesFollowing() {
        val intent = tapFirstFeedNews().second
        val me = meTab()
        val detail = openArticle(intent)
        tapFollow(detail, R.string.App_Common_Follow, R.string.App_Following)
        OnScreen.tapWord(me.layoutFollow, app.getString(R.string.App_Me_Followed_Media))
        val following = open(shadowOf(app).nextStartedActivity, FollowedMediaActivity::class.java)
        val list = { (following.supportFragmentManager.findFragmentByTag(FollowFragment::class.java.name) as FollowFragment?)?.binding?.list }
        // The list's first row, the followed media's avatars and names (the media's news below also name it).
        val avatars = { list()?.findViewHolderForAdapterPosition(0)?.let { it as? FollowMediaViewHolder }?.let { texts(it.itemView) }.orEmpty() }
        val name = detail.news!!.mediaName
        idleUntil { avatars().contains(name) }
        assertTrue(avatars().toString(), avatars().contains(name))
        tapFollow(detail, R.string.App_Following, R.string.App_Common_Follow)
    }

    /** Opens the intent a feed row's tap sent, as Android would. */
    private fun openArticle(intent: Intent): NewsDetailActivity {
        assertEquals(NewsDetailActivity::class.java.name, intent.component?.className)
        @Suppress("UNCHECKED_CAST")
        val detail = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
                as NewsDetailActivity
        idleUntil(30_000) { detail.contentFragment?.recyclerView != null }
        return detail
    }

    /** Scrolls the article's list row by row until [found] holds for what shows. */
    private fun scrollUntil(rows: RecyclerView, found: () -> Boolean): Boolean {
        for (i in 0 until 60) {
            if (found()) return true
            rows.scrollToPosition(minOf(i, rows.adapter!!.itemCount - 1))
            idleUntil(10_000) { found() }
        }
        return found()
    }

    @Test
    fun feedRowOpensTheArticleWithItsTitleAndContent() {
        val (news, intent) = tapFirstFeedNews()
        val detail = openArticle(intent)
        idleUntil { texts(detail.window.decorView).contains(news.title) }
        assertTrue(texts(detail.window.decorView).contains(news.title))
        // The article's text paragraphs (its content, a line each) follow as rows of the content list.
        val paragraph = detail.news!!.content.lines().first()
        val rows = detail.contentFragment!!.recyclerView!!
        for (i in 0 until rows.adapter!!.itemCount) {
            rows.scrollToPosition(i)
            idleUntil(10_000) { texts(rows).any { it.contains(paragraph) } }
            if (texts(rows).any { it.contains(paragraph) }) break
        }
        assertTrue(texts(rows).toString(), texts(rows).any { it.contains(paragraph) })
    }

    @Test
    fun articleEndsWithRecommendedNewsRows() {
        val detail = openArticle(tapFirstFeedNews().second)
        val rows = detail.contentFragment!!.recyclerView!!
        val adapter = detail.contentFragment!!.adapter!!
        var row: DetailNewsViewHolder? = null
        assertTrue(scrollUntil(rows) {
            val title = adapter.currentList.filterIsInstance<ParagraphModel.RecommendCommonNews>().firstOrNull()?.news?.title ?: return@scrollUntil false
            row = rows.children.map { rows.getChildViewHolder(it) }.filterIsInstance<DetailNewsViewHolder>().firstOrNull { it.binding.newsTitle.text.toString() == title }
            row != null
        })
        // Its picture beside its title.
        assertFits(row!!.binding.newsImage, row!!.binding.newsTitle)
    }

    @Test
    fun recommendedRowsRelatedNewsLabelOpensTheRelatedNews() {
        val detail = openArticle(tapFirstFeedNews().second)
        idleUntil { detail.contentFragment?.recyclerView != null }
        val rows = detail.contentFragment!!.recyclerView!!
        // A recommended news with related news (the server's similarityFlag) carries a "Related news" label.
        var label: View? = null
        assertTrue(scrollUntil(rows) {
            label = rows.children.mapNotNull { it.findViewById<View>(R.id.tv_relate) }.firstOrNull { it.isShown }
            label != null
        })
        label!!.performClick()
        val related = open(shadowOf(app).nextStartedActivity, com.telrenia.android.localnews.ui.relate.RelateNewsActivity::class.java)
        // Its page lists the server's related news: the others of news 101's category, newest first.
        idleUntil { texts(related.window.decorView).contains("How the new recycling rules work") }
        assertTrue(texts(related.window.decorView).contains("How the new recycling rules work"))
    }

    @Test
    fun articleInTheNoPictureModeEndsWithCompactRecommendedRows() {
        // Settings → browser mode → no pictures: the recommended rows take their compact layout.
        val mode = Robolectric.buildActivity(BrowserModeActivity::class.java, Intent(app, BrowserModeActivity::class.java)).setup().get()
        mode.binding.noMode.performClick()
        val rows = openArticle(tapFirstFeedNews().second).contentFragment!!.recyclerView!!
        assertTrue(scrollUntil(rows) {
            (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) }.filterIsInstance<DetailNewsCompactViewHolder>()
                .any { row -> row.news?.title?.let { texts(row.itemView).contains(it) } == true }
        })
    }

    /** Opens an activity the app started, as Android would. */
    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The article's first row (title, source, follow, cover), once bound. */
    private fun firstRow(detail: NewsDetailActivity): NewsFirstParagraphViewHolder {
        val rows = detail.contentFragment!!.recyclerView!!
        idleUntil { rows.findViewHolderForAdapterPosition(0) is NewsFirstParagraphViewHolder && detail.contentFragment?.news != null }
        return rows.findViewHolderForAdapterPosition(0) as NewsFirstParagraphViewHolder
    }

    /** [image]'s picture, once in, takes at most a third of the screen's height, with [words] beside it on the same screen. */
    private fun assertFits(image: ImageView, words: View) {
        idleUntil { image.drawable != null }
        val screen = app.resources.displayMetrics.heightPixels
        val (a, b) = listOf(image, words).map { IntArray(2).also { at -> it.getLocationOnScreen(at) } }
        assertTrue("${image.width}x${image.height}", image.height in 1..screen / 3 &&
            maxOf(a[1] + image.height, b[1] + words.height) - minOf(a[1], b[1]) <= screen)
    }

    @Test
    fun articlePictureOpensInTheImageViewer() {
        val detail = openArticle(tapFirstFeedNews().second)
        // The cover across the width, under the title.
        val first = firstRow(detail).binding
        assertFits(first.newsImage, first.header)
        assertEquals(first.root.width, first.newsImage.width)
        first.newsImage.performClick()
        val viewer = open(shadowOf(app).nextStartedActivity, ImageViewerActivity::class.java)
        val pager = viewer.findViewById<ViewPager2>(R.id.view_pager)
        idleUntil { (pager.getChildAt(0) as RecyclerView).childCount > 0 }
        assertTrue((pager.getChildAt(0) as RecyclerView).childCount > 0)
        // Once the picture is in, its download button saves it to the phone's pictures.
        idleUntil(30_000) { viewer.binding.actionDownload.isShown }
        viewer.binding.actionDownload.performClick()
        idleUntil(30_000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.App_Download_Image_Success), ShadowToast.getTextOfLatestToast())
        // The saved picture is in the phone's pictures.
        val pictures = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val id = app.contentResolver.query(pictures, arrayOf(MediaStore.Images.Media._ID), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }
        assertTrue(BitmapFactory.decodeStream(app.contentResolver.openInputStream(ContentUris.withAppendedId(pictures, id))).width > 0)
    }

    @Test
    fun articleSourceOpensTheMediaPageWhichFollowsTheMedia() {
        val detail = openArticle(tapFirstFeedNews().second)
        // The source under the article's picture opens its media's page (BaseNewsContentFragment.openAuthorPage).
        val source = firstRow(detail).binding.imageSource
        idleUntil { source.text.isNotEmpty() }
        val news = detail.news!!
        source.performClick()
        val media = open(shadowOf(app).nextStartedActivity, MediaHomeActivity::class.java)
        val header = media.binding.llHeader
        idleUntil { header.nameText.text.isNotEmpty() && texts(media.window.decorView).any { it != news.title && it.isNotEmpty() } }
        assertEquals(news.mediaName, header.nameText.text.toString())
        assertTrue(header.aboutText.text.isNotEmpty())
        header.llyFollow.performClick()
        idleUntil { header.tvFollow.text == app.getString(R.string.App_Following) }
        assertEquals(app.getString(R.string.App_Following), header.tvFollow.text.toString())
        val followed = runBlocking { NewsApiHolder.collectAll { fetchFollowListBySequence(SequenceFollowReq()) }.response!!.data!!.list!! }
        assertTrue(followed.any { it.mediaId == news.mediaId })
        // The media's news are listed on its first page.
        idleUntil { texts(media.binding.viewPager).contains(news.title) }
        assertTrue(texts(media.binding.viewPager).toString(), texts(media.binding.viewPager).contains(news.title))
        // The class's other tests open the same media's news unfollowed, on the server and on the device: a second tap takes the follow back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        header.llyFollow.performClick()
        idleUntil { header.tvFollow.text == app.getString(R.string.App_Common_Follow) }
        // Its back arrow closes it.
        OnScreen.tapImage(media.window.decorView, R.drawable.ic_back)
        assertTrue(media.isFinishing)
    }

    @Test
    fun articleFollowButtonShowsFollowingOnceTheServerStoredIt() {
        val detail = openArticle(tapFirstFeedNews().second)
        val follow = firstRow(detail).binding.header.binding.actionFollow
        assertEquals(app.getString(R.string.App_Common_Follow), follow.text.toString())
        follow.performClick()
        idleUntil { firstRow(detail).binding.header.binding.actionFollow.text == app.getString(R.string.App_Following) }
        assertEquals(app.getString(R.string.App_Following), firstRow(detail).binding.header.binding.actionFollow.text.toString())
        // The class's other tests open the media unfollowed: a second tap takes the follow back.
        tapFollow(detail, R.string.App_Following, R.string.App_Common_Follow)
    }

    @Test
    fun articleAsksForItsBannerWhenTheNewsIsIn() {
        val detail = openArticle(tapFirstFeedNews().second)
        idleUntil { detail.news != null }
        val asked = AnalysisTracker.events().filter { it.name in setOf("Sum_Banner_Should_Show", "Sum_Banner_Skip") && it.params["Location"] == "NewsDetails_Top" }
        assertTrue(asked.isNotEmpty())
    }

    @Test
    fun articleFontButtonOpensTheFontSizeDialog() {
        val detail = openArticle(tapFirstFeedNews().second)
        idleUntil { detail.news != null }
        // The toolbar's Aa button opens the font size dialog, titled as such.
        detail.mToolbarBinding.actionRightViceMenu.performClick()
        val dialog = { detail.supportFragmentManager.fragments.filterIsInstance<TypeFaceFontDialogFragment>().firstOrNull { it.binding != null } }
        idleUntil(30_000) { dialog() != null }
        val title = dialog()!!.binding!!.root.findViewById<TextView>(R.id.font_title)
        assertTrue(title.isShown)
        assertEquals(app.getString(R.string.App_TypeFace_Font_Size), title.text.toString())
    }

    @Test
    fun articleMenusOpenInBrowserOpensTheLinkInTheBrowser() {
        val detail = openArticle(tapFirstFeedNews().second)
        idleUntil { detail.news != null }
        // The toolbar's "..." opens the menu; its row is found by its word, each row laid out with a size.
        OnScreen.tapImage(detail.window.decorView, R.drawable.icon_more)
        OnScreen.tapWord(shadowOf(app).latestPopupWindow!!.contentView, app.getString(R.string.App_Open_browser))
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(detail.news!!.linkUrl, browser.dataString)
    }

    /**
     * Opens [intent]'s article as the app does and waits until the page has taken its recommended news. Its answers
     * (the news' body, its related and recommended news) come in together, as on a busy phone: once the page's first
     * rows are drawn, which asks for the recommended news, the main thread is held a moment before it takes them.
     */
    private fun openArticleWithAnswersTogether(intent: Intent): BaseNewsContentFragment<*> {
        val content = openArticle(intent).contentFragment!!
        idleUntil(30_000) { content.recyclerView!!.childCount > 0 }
        Thread.sleep(2_000)
        idleUntil(30_000) { content.viewModel.shortsNews.value != null }
        return content
    }

    @Test
    fun articleMenusReportReachesTheServerWithThePublishersAccount() {
        val detail = openArticle(tapFirstFeedNews().second)
        idleUntil(30_000) { detail.news != null }
        // Menu → Report → "Report <the media>" → its name: the server takes the report of that account and thanks.
        detail.mToolbarBinding.actionRightMainMenu.performClick()
        shadowOf(app).latestPopupWindow!!.contentView.findViewById<ViewGroup>(R.id.lly_body).children.first { it.tag == MenuAction.MENU_REPORT }.performClick()
        val report = LikeShareView.reportDialog
        idleUntil(30_000) { report.isAdded && report.binding != null }
        (report.binding as DialogNewsReportBinding).actionReport.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val account = detail.supportFragmentManager.fragments.filterIsInstance<ReportUserDialog>().single()
        (account.binding as ReportUserBinding).tvReportName.performClick()
        val thanks = { detail.supportFragmentManager.fragments.filterIsInstance<CommonSingleBtnDialog>().flatMap { d -> d.view?.let { texts(it) }.orEmpty() } }
        idleUntil(30_000) { thanks().isNotEmpty() }
        assertTrue(thanks().toString(), thanks().contains(app.getString(R.string.App_ReportUserPop_Title)))
    }

    @Test
    fun htmlArticleShowsItsTitleAndBodyOnEveryOpen() {
        // Seed news 105 is shown as HTML (showContentType 1, full content).
        val intent = tapFirstFeedNews(105L).second
        repeat(3) { open ->
            val content = openArticleWithAnswersTogether(intent)
            assertTrue(content is NewsContentHtmlFragment)
            assertTrue(texts(content.recyclerView!!).contains(content.news!!.title))
            // The row under the title is the article's HTML body, its page holding the news' paragraphs. (Robolectric's web
            // view has no height, so that row is drawn here as the list's adapter draws it, not only when rows follow it.)
            val adapter = content.adapter!!
            idleUntil { adapter.currentList.any { it is ParagraphModel.HtmlParagraph } }
            assertTrue("open ${open + 1}: " + adapter.currentList.map { it.javaClass.simpleName }, adapter.currentList.getOrNull(1) is ParagraphModel.HtmlParagraph)
            val row = adapter.createViewHolder(content.recyclerView!!, adapter.getItemViewType(1)).also { adapter.bindViewHolder(it, 1) } as NewsHtmlHolder
            assertTrue(shadowOf(row.binding.webView).lastLoadDataWithBaseURL!!.data.contains("A late goal settled the match 2-1."))
        }
    }

    @Test
    fun articleShowsItsRelatedNewsOnEveryOpen() {
        val intent = tapFirstFeedNews().second
        repeat(5) { open ->
            val content = openArticleWithAnswersTogether(intent)
            // The related news' row, under its label.
            val rows = content.recyclerView!!
            val label = app.getString(R.string.App_Detail_Relate_News)
            val related = { content.adapter!!.currentList.indexOfFirst { it is ParagraphModel.RelatedNewsItem } }
            idleUntil { related().takeIf { it != -1 }?.let { rows.scrollToPosition(it) }; texts(rows).contains(label) }
            assertTrue("open ${open + 1}: " + content.adapter!!.currentList.map { it.javaClass.simpleName }, texts(rows).contains(label))
            // A related news' thumbnail beside its title.
            val relatedRow = rows.children.mapNotNull { it.findViewById<RecyclerView>(R.id.relate_news)?.getChildAt(0) }.first()
            val thumbnail = relatedRow.findViewById<ImageView>(R.id.image)
            assertFits(thumbnail, relatedRow.findViewById(R.id.title))
            assertTrue("${thumbnail.width}", thumbnail.width <= app.resources.displayMetrics.widthPixels / 3)
        }
    }

    /** The first paragraph's "Read the full story" row shows its words; a tap on it opens the original article. */
    @Test
    fun firstParagraphsReadTheFullStoryOpensTheOriginal() {
        val detail = openArticle(tapFirstFeedNews().second)
        val row = firstRow(detail).itemView
        OnScreen.tapWord(row, app.getString(R.string.App_WebView_ReadAD, app.getString(R.string.App_MediaSource_Contact)))
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val original = shadowOf(app).nextStartedActivity
        assertEquals(NewsLinkActivity::class.java.name, original?.component?.className)
        assertEquals(detail.news!!.linkUrl, original.getStringExtra("INTENT_KEY_BROWSER_URL"))
    }

    /** Under the article's text its reactions show their images: a tap on the like counts it; the toolbar's back arrow closes the article. */
    @Test
    fun articlesLikeReactionCountsATapAndTheBackArrowClosesIt() {
        val detail = openArticle(tapFirstFeedNews().second)
        val rows = detail.contentFragment!!.recyclerView!!
        var last: NewsLastParagraphViewHolder? = null
        assertTrue(scrollUntil(rows) {
            last = rows.children.map { rows.getChildViewHolder(it) }.filterIsInstance<NewsLastParagraphViewHolder>().firstOrNull { it.lastParagraph != null }
            last != null
        })
        val likes = last!!.lastParagraph!!.news.getShowReactionCountByEnum(DockEmojiEnum.THUMBS)
        OnScreen.tapImage(last!!.itemView, R.drawable.ic_fabulous_normal)
        idleUntil { last!!.binding.tvLike.isShown }
        assertEquals((likes + 1).toString(), last!!.binding.tvLike.text.toString())
        OnScreen.tapImage(detail.window.decorView, R.drawable.ic_back)
        assertTrue(detail.isFinishing)
    }

    /** Taps the feed's first article's "Read the full story" line and opens the link page it starts (no ad fills). */
    private fun openOriginal(): NewsLinkActivity {
        val row = firstRow(openArticle(tapFirstFeedNews().second)).binding
        val readText = app.getString(R.string.App_WebView_ReadAD, app.getString(R.string.App_MediaSource_Contact))
        assertEquals(listOf(readText), texts(row.tvSeeFull))
        // A tap on the line's first words, its link to the story.
        (row.tvSeeFull.text as Spanned).getSpans(0, 1, ClickableSpan::class.java).single().onClick(row.tvSeeFull)
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return open(shadowOf(app).nextStartedActivity, NewsLinkActivity::class.java)
    }

    /** The link page shows one bar, under both its names, with its news' likes and comments; Like counts on it, and still
     *  shows when the page opens again; again takes it back. */
    @Test
    fun linkPagesBarShowsTheLikesAndCommentsOfItsNews() {
        val page = openOriginal()
        val server = { runBlocking { NewsApiHolder.fetchAsFlow { it.fetchNewsInfoV3(FullNewsReq(page.newsId)) }.first().data!!.news!! } }
        val news = server()
        val words = { likes: Int -> listOf(app.getString(R.string.App_Like) + " " + likes, app.getString(R.string.App_Comment) + " " + news.commentCount) }
        val bars = { OnScreen.shown(page.window.decorView).filterIsInstance<InteractionCommentView>().map { texts(it) } }
        idleUntil { bars() == listOf(words(news.likeCount)) }
        assertEquals(listOf(words(news.likeCount)), bars())
        assertSame(page.binding.interactionView, page.binding.bottomActionView)
        val liked = news.likeCount + if (page.binding.interactionView.news!!.isLiked == DockEmojiEnum.THUMBS.type) -1 else 1
        OnScreen.tapWord(page.window.decorView, words(news.likeCount)[0])
        assertEquals(listOf(words(liked)), bars())
        // Once the server has it: back, and the article's line opens the page again, which shows the like it was given.
        idleUntil { server().likeCount == liked }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.finish()
        val again = open(page.intent, NewsLinkActivity::class.java)
        val barsAgain = { OnScreen.shown(again.window.decorView).filterIsInstance<InteractionCommentView>().map { texts(it) } }
        idleUntil { barsAgain() == listOf(words(liked)) }
        assertEquals(listOf(words(liked)), barsAgain())
        // A second tap takes it back (the class's other tests read the likes as they were).
        OnScreen.tapWord(again.window.decorView, words(liked)[0])
        assertEquals(listOf(words(news.likeCount)), barsAgain())
        idleUntil { server().likeCount == news.likeCount }
    }

    @Test
    fun linkPagesFontSizeEnlargesThePagesText() {
        val page = openOriginal()
        val zoom = page.webView!!.settings.textZoom
        val fontSize = page.binding.actionMenu.actionMap
        assertEquals(listOf(app.getString(R.string.App_TypeFace_Font_Size)), texts(fontSize))
        fontSize.performClick()
        val dialog = { page.supportFragmentManager.fragments.filterIsInstance<TypeFaceFontDialogFragment>().firstOrNull { it.binding != null } }
        idleUntil { dialog() != null }
        // The slider's right end, the largest size (it takes touches once it has drawn its steps).
        val slider = dialog()!!.binding!!.root.findViewById<View>(R.id.type_face_view)
        val touch = { action: Int -> MotionEvent.obtain(0, 0, action, 10_000f, 10f, 0) }
        idleUntil { slider.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN)) }
        slider.dispatchTouchEvent(touch(MotionEvent.ACTION_UP))
        idleUntil { page.webView!!.settings.textZoom != zoom }
        assertTrue("text zoom $zoom -> ${page.webView!!.settings.textZoom}", page.webView!!.settings.textZoom > zoom)
    }

    @Test
    fun htmlArticleKeepsItsRecommendedRowsWhenTheyComeBeforeItsNewsInfo() {
        // Seed news 105 is shown as HTML; its page as the app opens it, its answers in.
        val content = openArticleWithAnswersTogether(tapFirstFeedNews(105L).second) as NewsContentHtmlFragment
        val answer = content.viewModel.shortsNews.value!!
        val recommended = answer.map { it.newsId }
        assertTrue(recommended.isNotEmpty())
        // The page's own steps in the other order: its news shown (the first row), the recommended news' answer, then
        // the news info (what the one-time observer of fullNewsResult calls).
        content.onContentReady()
        content.viewModel.shortsNews.value = answer
        content.appendHtmlParagraph()
        val adapter = content.adapter!!
        val rows = adapter.latestList
        idleUntil { adapter.currentList == rows }
        // The body under the title, the recommended rows below it.
        assertTrue(rows.map { it.javaClass.simpleName }.toString(), rows.getOrNull(1) is ParagraphModel.HtmlParagraph)
        val shown = rows.filterIsInstance<ParagraphModel.RecommendCommonNews>().map { it.news.newsId }
        assertTrue("$shown", shown.containsAll(recommended))
    }
}
