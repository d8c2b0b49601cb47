package com.telrenia.android.localnews.ui.home.news

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DialogNewsReportBinding
import app.binding.ForyouBinding
import app.binding.ReportUserBinding
import app.dimen.unblockMediaRequest
import app.binding.MainLocalBinding
import app.binding.TopNewsBinding
import app.dimen.ThirdLoginContinuation
import app.location.CityLocator
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.model.SmallNews
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.network.req.LoginReq
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment
import org.robolectric.annotation.Config
import app.repository.NewsRepository
import com.telrenia.android.localnews.network.req.FullNewsReq
import com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.dialog.ReportUserDialog
import databinding.CommonTitleBtnBinding
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import com.telrenia.android.localnews.ui.dialog.NewsTagsDialogFragment
import databinding.DialogNewsTagsBinding
import app.user.NewsApiHolder
import app.user.UserCenter
import com.telrenia.android.localnews.OnScreen
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.req.NewestReq
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.widget.LikeShareView
import feed.holder.InlineAdHolder
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import com.google.android.material.button.MaterialButton
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.time.Duration

/**
 * The For You feed's rules: a tapped row is read and opens, pulling refreshes from the server, scrolling loads
 * the next page, the ad row asks the ad network, a row marked not interested leaves the feed, a row's fake-news
 * mark, report and block reach the server.
 */
@RunWith(RobolectricTestRunner::class)
class ForYouFeedTest {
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

    private fun idleUntil(done: () -> Boolean): Boolean {
        // Generous: with the whole suite on a busy machine, a page's round trip takes seconds.
        val deadline = System.currentTimeMillis() + 60_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        return done()
    }

    /** The words a tap target shows: its own text, or its shown labels'. */
    private fun words(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { words(view.getChildAt(it)) }
        else -> emptyList()
    }

    private var screen: ActivityController<MainActivity>? = null

    /** The main screen's For You page, its first rows laid out. */
    private fun forYou(): ForyouFragment {
        screen = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup()
        val main = screen!!.get()
        var page: ForyouFragment? = null
        assertTrue(idleUntil {
            page = main.newsFragment?.childFragmentManager?.fragments?.filterIsInstance<ForyouFragment>()?.firstOrNull()
            (list(page)?.childCount ?: 0) > 0 && news(page!!).isNotEmpty()
        })
        return page!!
    }

    private fun list(page: ForyouFragment?): RecyclerView? = (page?.binding as ForyouBinding?)?.list

    /** The row at [position], scrolled onto the screen. */
    private fun shown(page: ForyouFragment, position: Int): RecyclerView.ViewHolder {
        list(page)!!.scrollToPosition(position)
        idleUntil { list(page)!!.findViewHolderForAdapterPosition(position) != null }
        return list(page)!!.findViewHolderForAdapterPosition(position)!!
    }

    private fun news(page: ForyouFragment): List<News> =
        page.adapter!!.currentList.mapNotNull { (it as? NewsModel.CommonNewsItem)?.news }

    /** The feed's own rows, without the editor's pick above them (fetched once a session). */
    private fun feedRows(page: ForyouFragment): List<News> =
        page.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().filter { !it.isEditorChoice }.map { it.news }

    @Test
    fun tappedRowIsMarkedReadAndOpensTheArticle() {
        val page = forYou()
        val position = page.adapter!!.currentList.indexOfFirst { it is NewsModel.CommonNewsItem }
        val item = (page.adapter!!.currentList[position] as NewsModel.CommonNewsItem).news
        list(page)!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals("com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity", next?.component?.className)
        assertEquals(1, item.isRead)
    }

    @Test
    fun pullToRefreshShowsTheServersCurrentFeed() {
        val page = forYou()
        val gone = feedRows(page).first()
        // The server drops a news item from this account's feed (as a not-interested mark does).
        runBlocking {
            NewsApiHolder.collectAll { markNewsUninterested(hashMapOf("obj_type" to "0", "news_id" to gone.newsId.toString())) }
        }
        page.refresh()
        assertTrue(idleUntil { !page.isRefreshing() && feedRows(page).isNotEmpty() && feedRows(page).none { it.newsId == gone.newsId } })
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageBelowWithTheEditorsPickAndElectionCardOnce() {
        val page = forYou()
        val firstPage = feedRows(page).map { it.newsId }
        val picks = { page.adapter!!.currentList.count { it is NewsModel.CommonNewsItem && it.isEditorChoice } }
        val elections = {
            page.adapter!!.currentList.count { it is NewsModel.ForyouElectionBannerItem || it is NewsModel.ForyouElectionScheduleItem }
        }
        // The reader flicks on to the end, and there back a little and on again, until the next page comes: a trigger
        // the feed skips (a tap or another page's load just before) waits for the list to come to rest.
        val list = list(page)!!
        assertTrue(idleUntil {
            if (list.scrollState == RecyclerView.SCROLL_STATE_IDLE) list.smoothScrollBy(0, if (list.canScrollVertically(1)) list.height else -list.height / 2)
            feedRows(page).size > firstPage.size
        })
        val rows = feedRows(page).map { it.newsId }
        assertEquals(firstPage, rows.take(firstPage.size))
        assertEquals(rows.distinct(), rows)
        // Both pages keep to the reader's country (Austin's: the US).
        assertEquals(setOf("US"), feedRows(page).map { it.iso }.toSet())
        assertEquals(1, picks())
        assertEquals(1, elections())
        // The election card, scrolled onto the screen, shows no button without a word or an icon.
        val card = shown(page, page.adapter!!.currentList.indexOfFirst { it is NewsModel.ForyouElectionScheduleItem }).itemView
        val buttons = OnScreen.shown(card).filterIsInstance<MaterialButton>()
        assertEquals(emptyList<String>(), buttons.filter { it.text.isEmpty() && it.icon == null }.map { "${it.width}x${it.height}" })
    }

    @Test
    fun theAdRowAsksForItsAdWhenTheFeedFirstShowsAndWhenItComesBack() {
        val page = forYou()
        val position = page.adapter!!.currentList.indexOfFirst { it is NewsModel.AdItem }
        val row = shown(page, position) as InlineAdHolder
        // The feed's first showing asks for the row's ad; none fills and the row collapses.
        assertTrue(idleUntil { row.binding.adRoot.visibility == View.GONE })
        // Coming back to the feed (from an article, another app) asks for the row's ad again.
        row.binding.adRoot.visibility = View.VISIBLE
        screen!!.pause().resume()
        assertTrue(idleUntil { row.binding.adRoot.visibility == View.GONE })
        assertNull(row.adView)
    }

    @Test
    fun aRowsNotInterestedTakesItOffTheFeedAndTheServers() {
        val page = forYou()
        val position = page.adapter!!.currentList.indexOfFirst { it is NewsModel.CommonNewsItem && !it.isEditorChoice }
        val gone = (page.adapter!!.currentList[position] as NewsModel.CommonNewsItem).news
        // The row's report icon opens the report dialog over the main screen; "Not interested" is tapped.
        shown(page, position).itemView.findViewById<View>(R.id.iv_report).performClick()
        val dialog = LikeShareView.reportDialog
        assertTrue(idleUntil { dialog.isAdded && dialog.binding != null })
        val notInterested = (dialog.binding as DialogNewsReportBinding).actionNoInterested
        assertEquals(listOf(app.getString(R.string.App_NotInterested)), words(notInterested))
        notInterested.performClick()
        assertTrue(idleUntil { feedRows(page).none { it.newsId == gone.newsId } })
        val onServer = {
            runBlocking { NewsApiHolder.fetchAsFlow { it.fetchNewestNews(NewestReq(1, System.currentTimeMillis())) }.first().data!!.list!! }
        }
        assertTrue(idleUntil { onServer().none { it.newsId == gone.newsId } })
    }

    @Test
    fun aRowsFakeNewsReportAndBlockReachTheServerAndTheFeed() {
        val page = forYou()
        val manager = screen!!.get().supportFragmentManager
        val rows = { page.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().filter { !it.isEditorChoice }.map { it.news } }
        // The row's report icon opens the report dialog over the main screen.
        fun reportDialogOf(news: News): DialogNewsReportBinding {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            val dialog = LikeShareView.reportDialog
            assertTrue(idleUntil { !dialog.isAdded })
            shown(page, page.adapter!!.currentList.indexOfFirst { it is NewsModel.CommonNewsItem && it.news === news })
                .itemView.findViewById<View>(R.id.iv_report).performClick()
            assertTrue(idleUntil { dialog.isAdded && dialog.binding != null })
            return dialog.binding as DialogNewsReportBinding
        }
        val onServer = { id: Long ->
            runBlocking { NewsApiHolder.fetchAsFlow { it.fetchNewsInfoV3(FullNewsReq(id)) }.first().data!!.news!! }
        }

        // Fake news: the row is marked, and the server keeps the mark.
        val fake = rows()[0]
        val fakeNews = reportDialogOf(fake).actionFakeNews
        assertEquals(listOf(app.getString(R.string.App_Fake_News), app.getString(R.string.App_Fake_News_Desc)), words(fakeNews))
        fakeNews.performClick()
        assertTrue(idleUntil { runBlocking { NewsRepository.getNewsById(fake.newsId) }?.isFake == 1 })
        assertTrue(idleUntil { onServer(fake.newsId).isFake == 1 })

        // Report: the report dialog's choice is sent; the server's answer brings the thank-you note.
        val reported = rows()[1]
        val report = reportDialogOf(reported).actionReport
        assertEquals(listOf(app.getString(R.string.App_ReportUser, reported.showMediaName)), words(report))
        report.performClick()
        var reasons: ReportUserDialog? = null
        assertTrue(idleUntil { reasons = manager.fragments.filterIsInstance<ReportUserDialog>().firstOrNull { it.binding != null }; reasons != null })
        val reasonRows = reasons!!.binding as ReportUserBinding
        assertEquals(listOf(app.getString(R.string.App_ReportUser_Photo)), words(reasonRows.tvReportHeader))
        assertEquals(listOf(app.getString(R.string.App_ReportUser_Name)), words(reasonRows.tvReportName))
        reasonRows.tvReportName.performClick()
        assertTrue(idleUntil { manager.fragments.any { it is CommonSingleBtnDialog } })

        // Block: once confirmed, the media's rows leave the feed and the server's answers.
        val blocked = rows()[2]
        try {
            val block = reportDialogOf(blocked).actionBlock
            assertEquals(listOf(app.getString(R.string.App_BlockUser_User, blocked.showMediaName)), words(block))
            block.performClick()
            var confirm: CommonTitleBtnDialog? = null
            assertTrue(idleUntil { confirm = manager.fragments.filterIsInstance<CommonTitleBtnDialog>().firstOrNull { it.binding != null }; confirm != null })
            (confirm!!.binding as CommonTitleBtnBinding).btnOk.performClick()
            assertTrue(idleUntil { rows().isNotEmpty() && rows().none { it.mediaId == blocked.mediaId } })
            val latest = runBlocking { NewsApiHolder.fetchAsFlow { it.fetchNewestNews(NewestReq(1, System.currentTimeMillis())) }.first().data!!.list!! }
            assertTrue(latest.isNotEmpty() && latest.none { it.mediaId == blocked.mediaId })
        } finally {
            // The class's other tests read the whole feed from the same server.
            runBlocking { NewsApiHolder.collectAll { unblockMediaRequest(blocked.mediaId) } }
        }
    }

    /** The report dialog of the first feed row (not the editor's pick) that [fits], opened by the row's report icon. */
    private fun reportDialogOfRow(page: ForyouFragment, fits: (News) -> Boolean = { true }): Pair<News, DialogNewsReportBinding> {
        val position = page.adapter!!.currentList.indexOfFirst { it is NewsModel.CommonNewsItem && !it.isEditorChoice && fits(it.news) }
        val news = (page.adapter!!.currentList[position] as NewsModel.CommonNewsItem).news
        shown(page, position).itemView.findViewById<View>(R.id.iv_report).performClick()
        val dialog = LikeShareView.reportDialog
        assertTrue(idleUntil { dialog.isAdded && dialog.binding != null })
        return news to dialog.binding as DialogNewsReportBinding
    }

    @Test
    fun aRowsOwnReportIsSentWithTheRowsNewsOnceAReasonIsTyped() {
        val page = forYou()
        val (news, report) = reportDialogOfRow(page)
        val own = report.actionCustomReport
        assertEquals(listOf(app.getString(R.string.App_Report_Custom)), words(own))
        own.performClick()
        val dialog = LikeShareView.reportDialog.customReportDialog
        assertTrue(idleUntil { dialog.isAdded && dialog.binding != null })
        val form = dialog.binding!!
        assertTrue(form.content.isShown && form.content.onCheckIsTextEditor())
        assertEquals(listOf(app.getString(R.string.App_Submit)), words(form.actionSubmit))
        // An empty reason keeps Submit disabled; a typed one enables it.
        assertFalse(form.actionSubmit.isEnabled)
        form.content.setText("The headline misleads")
        assertTrue(form.actionSubmit.isEnabled)
        form.actionSubmit.performClick()
        val sent = app.getString(R.string.App_Report_Submit_Success)
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == sent })
        assertEquals(news.newsId, dialog.reportNewsId)
        // Sent, the form closes; the next row's opens empty.
        assertTrue(idleUntil { !dialog.isAdded })
        reportDialogOfRow(page) { it.newsId != news.newsId }.second.actionCustomReport.performClick()
        assertTrue(idleUntil { dialog.isAdded && dialog.binding != null })
        assertEquals("", dialog.binding!!.content.text.toString())
    }

    /** A row's report dialog opens wide enough for its words; its "Topics in this story" row has a size and lists the row's tags, as the next row's lists that row's. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aRowsTopicsInThisStoryListTheRowsTags() {
        val page = forYou()
        val (news, report) = reportDialogOfRow(page) { it.newsTags.isNotEmpty() }
        // The row's tags are read in (the topics entry shows until then too).
        assertTrue(idleUntil { LikeShareView.reportDialog.tagBeans == news.getTagBeans() })
        OnScreen.assertWide(LikeShareView.reportDialog)
        // A tap on "Topics in this story": the tags its dialog shows, once they are the row's.
        fun topics(rowsReport: DialogNewsReportBinding, row: News): List<String> {
            OnScreen.tapWord(rowsReport.root, app.getString(R.string.App_News_Tags))
            var shownTags = emptyList<String>()
            idleUntil {
                val tags = screen!!.get().supportFragmentManager.fragments.filterIsInstance<NewsTagsDialogFragment>()
                    .firstOrNull { it.isAdded }?.binding?.let { (it as DialogNewsTagsBinding).tags }
                shownTags = tags?.let { words(it) }.orEmpty()
                shownTags == row.newsTags
            }
            return shownTags
        }
        assertEquals(news.newsTags, topics(report, news))
        // A tag's tap opens the search for it.
        val dialog = screen!!.get().supportFragmentManager.fragments.filterIsInstance<NewsTagsDialogFragment>().first { it.isAdded }
        OnScreen.tapWord(dialog.binding!!.root, news.newsTags[0])
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SearchActivity::class.java.name, opened?.component?.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, opened).setup().get()
        assertEquals(news.newsTags[0], search.binding.etKey.text.toString())
        // Back on the feed, another row's Topics list that row's tags, not the first row's.
        val (next, nextReport) = reportDialogOfRow(page) { it.newsTags.isNotEmpty() && it.newsTags != news.newsTags }
        assertTrue(idleUntil { LikeShareView.reportDialog.tagBeans == next.getTagBeans() })
        assertEquals(next.newsTags, topics(nextReport, next))
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aKoreanReadersPickRelatedTopAndWeatherNewsAreFromKorea() {
        forYou()
        try {
            // A reader signs in with their Korean account: the app takes on its language and starts again.
            runBlocking {
                val auth = NewsApiHolder.fetchAsFlow { it.thirdPartyLogin(LoginReq(3, "reader-seoul")) }.first().data!!
                ThirdLoginContinuation.ThirdLoginAuthContinuation { }(auth)
            }
            val page = forYou()
            val main = screen!!.get()
            val countries = { list: List<News> -> list.map { "${it.newsId} ${it.iso}" }.toString() }
            // For You's first row is the editor's pick, a news from Korea.
            val first = { page.adapter!!.currentList.indexOfFirst { it is NewsModel.CommonNewsItem } }
            assertTrue(idleUntil { (page.adapter!!.currentList.getOrNull(first()) as? NewsModel.CommonNewsItem)?.isEditorChoice == true })
            val pick = (page.adapter!!.currentList[first()] as NewsModel.CommonNewsItem).news
            val row = shown(page, first()).itemView
            assertTrue(words(row).toString(), words(row).contains(pick.title))
            assertEquals(countries(listOf(pick)), "KR", pick.iso)

            // Its article's related news are Korea's.
            generateSequence { shadowOf(app).nextStartedActivity }.count()
            row.performClick()
            val detail = Robolectric.buildActivity(NewsDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val content = { detail.contentFragment }
            val relatedAt = { content()?.adapter?.currentList?.indexOfFirst { it is ParagraphModel.RelatedNewsItem } ?: -1 }
            assertTrue(idleUntil { relatedAt() != -1 })
            val rows = content()!!.recyclerView!!
            val related = (content()!!.adapter!!.currentList[relatedAt()] as ParagraphModel.RelatedNewsItem).list
            assertTrue(idleUntil { rows.scrollToPosition(relatedAt()); rows.findViewHolderForAdapterPosition(relatedAt()) != null })
            val relatedRow = words(rows.findViewHolderForAdapterPosition(relatedAt())!!.itemView)
            assertTrue(relatedRow.toString(), relatedRow.contains(related.first().title))
            assertEquals(countries(related), setOf("KR"), related.map { it.iso }.toSet())

            // Me → Top news: Korea's.
            main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
            val top = { (main.meFragment as MeFragment).childFragmentManager.fragments.filterIsInstance<TopNewsFragment>().firstOrNull() }
            val topList = { (top()?.binding as TopNewsBinding?)?.rvHotNews }
            val topNews = { top()?.adapter?.currentList.orEmpty().filterIsInstance<TopNewsModel.SearchTopNews>().map { it.news } }
            assertTrue(idleUntil { topNews().isNotEmpty() && (topList()?.childCount ?: 0) > 0 })
            assertTrue(words(topList()!!).toString(), words(topList()!!).contains(topNews().first().title))
            assertEquals(countries(topNews()), setOf("KR"), topNews().map { it.iso }.toSet())

            // The Local tab's weather, for the reader's city: its page's news are Korea's.
            CityLocator.CityLocatorHelper.setCurrentCity(City("South Korea", "KR", 37.5665, 126.978, "Seoul", "Seoul", "Seoul", "Seoul", "11", "04524", "4001"))
            main.binding.bottomNavigation.selectedItemId = R.id.navigation_local
            var bar: MainLocalBinding? = null
            assertTrue(idleUntil {
                bar = main.supportFragmentManager.fragments.filterIsInstance<MainLocalFragment>().firstOrNull()?.binding as MainLocalBinding?
                bar?.tvTemperature?.text?.isNotEmpty() == true
            })
            generateSequence { shadowOf(app).nextStartedActivity }.count()
            bar!!.ivWeather.performClick()
            val weather = Robolectric.buildActivity(WeatherDetailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val weatherNews = { weather.adapter?.currentList.orEmpty().filterIsInstance<SmallNews.Item>().map { it.news } }
            val weatherList = (weather.binding as app.binding.WeatherDetailBinding).list
            assertTrue(idleUntil { weatherNews().isNotEmpty() })
            // Its first news row on screen.
            val at = weather.adapter!!.currentList.indexOfFirst { it is SmallNews.Item }
            weatherList.scrollToPosition(at)
            assertTrue(idleUntil { (weatherList.findViewHolderForAdapterPosition(at)?.itemView?.height ?: 0) > 0 })
            val drawn = weatherList.findViewHolderForAdapterPosition(at)!!.itemView
            assertTrue(words(drawn).toString(), words(drawn).contains(weatherNews().first().title))
            assertEquals(countries(weatherNews()), setOf("KR"), weatherNews().map { it.iso }.toSet())
        } finally {
            // The server's next session is the guest's again.
            runBlocking { NewsApiHolder.fetchAsFlow { it.logout() }.first() }
        }
    }

    @Test
    fun eachNewsShowsOnceAfterASourceIsBlockedAndAnotherRowIsNotInteresting() {
        val page = forYou()
        val manager = screen!!.get().supportFragmentManager
        // Every news row, the editor's pick above them included.
        val ids = { news(page).map { it.newsId } }
        // Its row found by its news (a next page may have rebuilt the rows meanwhile).
        fun reportDialogOf(item: News): DialogNewsReportBinding {
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            assertTrue(idleUntil { !LikeShareView.reportDialog.isAdded })
            return reportDialogOfRow(page) { it.newsId == item.newsId }.second
        }
        val pick = page.adapter!!.currentList.filterIsInstance<NewsModel.CommonNewsItem>().first { it.isEditorChoice }.news
        val blocked = feedRows(page).first { it.mediaId != pick.mediaId }
        try {
            // A row's report → Block its source → OK: the source's rows leave, each other news shows once.
            reportDialogOf(blocked).actionBlock.performClick()
            var confirm: CommonTitleBtnDialog? = null
            assertTrue(idleUntil { confirm = manager.fragments.filterIsInstance<CommonTitleBtnDialog>().firstOrNull { it.binding != null }; confirm != null })
            (confirm!!.binding as CommonTitleBtnBinding).btnOk.performClick()
            assertTrue(idleUntil { feedRows(page).isNotEmpty() && news(page).none { it.mediaId == blocked.mediaId } })
            assertEquals(ids().toString(), ids().distinct(), ids())
            // Another row's report → Not interested: that row leaves, each other news shows once.
            val gone = feedRows(page)[1]
            reportDialogOf(gone).actionNoInterested.performClick()
            assertTrue(idleUntil { ids().none { it == gone.newsId } })
            assertEquals(ids().toString(), ids().distinct(), ids())
        } finally {
            runBlocking { NewsApiHolder.collectAll { unblockMediaRequest(blocked.mediaId) } }
        }
    }

    /** The first screen's For You row (item_news_card): its picture spans the row under its title, at most a third of the screen high. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aForYouRowsPictureTakesTheRowsWidthWithItsTitleOnScreen() {
        val page = forYou()
        val row = shown(page, page.adapter!!.currentList.indexOfFirst { it is NewsModel.CommonNewsItem }) as feed.holder.NewsCardHolder2
        val picture = row.binding.newsImage
        assertTrue(idleUntil { picture.drawable != null && picture.height > 0 })
        val screen = app.resources.displayMetrics
        val (top, title) = listOf(picture, row.binding.newsTitle).map { IntArray(2).also { at -> it.getLocationOnScreen(at) }[1] }
        assertTrue("picture ${picture.width}x${picture.height} at $top, title at $title, row ${row.itemView.height}",
            picture.width >= row.itemView.width * 0.8 && picture.height in (100 * screen.density).toInt()..screen.heightPixels / 3 &&
                title < top && top + picture.height <= screen.heightPixels)
    }

    /** A For You row shows no quote block: only a post that quotes a news or a video fills one. */
    @Test
    fun aForYouRowShowsNoEmptyQuoteBlocks() {
        val page = forYou()
        val row = shown(page, page.adapter!!.currentList.indexOfFirst { it is NewsModel.CommonNewsItem }).itemView
        val quotes = listOf(R.id.view_quote_news, R.id.view_quote_video).map { row.findViewById<View>(it) }
        assertEquals(emptyList<String>(), quotes.filter { it.isShown }.map { "${it.javaClass.simpleName} ${it.height} px" })
    }

    /** A row of a news (not a media's) with two covers shows both pictures in place of its one picture; the row reused for a one-cover news shows that one again. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aForYouRowShowsEachOfTwoCovers() {
        val page = forYou()
        val row = shown(page, page.adapter!!.currentList.indexOfFirst { it is NewsModel.CommonNewsItem }) as feed.holder.NewsCardHolder2
        val one = row.news!!
        fun pictures(): List<View> {
            row.itemView.requestLayout()
            shadowOf(Looper.getMainLooper()).idle()
            fun all(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
            return all(row.itemView).filter { it is android.widget.ImageView && it.isShown && it.width > row.itemView.width / 3 && it.height > it.width / 3 }
        }
        row.bind3(one.copy(mediaId = 0, coverListJson = "[\"${one.cover}\",\"${one.cover}\"]"))
        assertEquals(2, pictures().size)
        row.bind3(one)
        assertEquals(listOf<View>(row.binding.newsImage), pictures())
    }
}
