/*
 * Applies one of two kinds of event to a news detail fragment, picked by kind. Kind 0 takes a
 * like/share reaction update and copies it onto the open news and onto matching rows of the
 * adapter list, redrawing each changed row with a string payload. Any other kind takes an HTML
 * link click in the open article, records the clicked URL on linkNews, and then opens it as a
 * video, after an ad shown through AdManager, or in an external app, depending on the link type.
 */
package app.newsdetail

import android.content.Intent
import android.net.Uri
import ads.AdCallback
import ads.AdManager
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.telrenia.android.localnews.core.eventbus.HtmlLinkClickEvent
import com.telrenia.android.localnews.core.eventbus.HtmlLinkEnum
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

class LikeShareLinkHandler(
    private val fragment: BaseNewsContentFragment<*>,
    private val kind: Int
): (Any?) -> Unit {

    override operator fun invoke(p1: Any?) {
        when(kind){
            0 -> {
                p1 as LikeShareEvent
                fragment.run {
                    // Reactions are copied to the open news only when the event carries its id; a
                    // null news is skipped.
                    if(p1.news.newsId == news?.newsId){
                        news?.updateReactionInfo(p1.news)
                    }

                }
                // Last-paragraph rows skip events whose from is FROM_DETAIL_INTERACTION_VIEW_END
                // or FROM_DETAIL_EMOJI, while recommended rows are updated whatever the source.
                fragment.adapter?.currentList?.forEachIndexed { index, paragraphModel ->
                    if (paragraphModel is ParagraphModel.NewsLastParagraph
                            && p1.news.newsId == paragraphModel.news.newsId && p1.from != LikeShareEventFromEnum.FROM_DETAIL_INTERACTION_VIEW_END && p1.from != LikeShareEventFromEnum.FROM_DETAIL_EMOJI) {
                        paragraphModel.news.updateReactionInfo(p1.news)
                        // The payload string is handed to the adapter's bind, so the row can tell
                        // this update apart from commentUpdate.
                        fragment.adapter?.notifyItemChanged(index, "interaction_update")
                    } else if (paragraphModel is ParagraphModel.RecommendCommonNews
                            && p1.news.newsId == paragraphModel.news.newsId) {
                        paragraphModel.news.updateReactionInfo(p1.news)
                        fragment.adapter?.notifyItemChanged(index, "commentUpdate")
                    }
                }

            }
            else -> {
                p1 as HtmlLinkClickEvent
                fragment.apply {
                    // Clicks tagged with another newsId are ignored.
                    if (news != null && p1.newsId == news!!.newsId) {
                        // linkNews is the copyNews result of the current news with linkUrl set to
                        // the clicked URL; the ad callback later reads the URL from it, not from
                        // the event.
                        linkNews = copyNews(news!!).apply {
                            linkUrl = p1.url
                        }
                        when (p1.linkType) {
                            // A video opens only while the fragment is added and has an activity.
                            HtmlLinkEnum.VIDEO -> if (fragment.isAdded) {
                                fragment.activity?.let { activity ->
                                    NewsLinkActivity.openVideo(activity, p1.url)
                                }
                            }
                            HtmlLinkEnum.HtmlLink -> {
                                // handled makes the link open at most once, even if onAdComplete
                                // is called more than once.
                                var handled = false
                                AdManager.showAd(requireActivity(), "NewsDetails_HTML", object : AdCallback {
                                  override fun onAdShow(info: OptAdInfo?) {}
                                  override fun onAdReward(info: OptAdInfo?, amount: Int) {}
                                  override fun onAdLoaded() {}
                                  override fun onAdClick(ecpm: Double, platformId: Int) {}
                                  // The link opens whether or not the ad was shown, so a failed ad
                                  // still leads to the page.
                                  override fun onAdComplete(shown: Boolean) {
                                    if (!handled) {
                                        handled = true
                                        activity?.let { activity ->
                                            if (isAdded) {
                                                // The fragment may have been detached while the ad
                                                // was up, so isAdded is checked before opening.
                                                linkNews?.let { link ->
                                                    NewsLinkActivity.openLink(activity, link.linkUrl)
                                                }
                                            }
                                        }
                                    }
                                  }
                                })
                            }
                            // The nested when checks news and the id again, then the Browser case
                            // hands the URL to an external app.
                            HtmlLinkEnum.Browser -> if (activity != null) {
                                val current = news
                                if (current != null && p1.newsId == current.newsId) {
                                    when (p1.linkType) {
                                        HtmlLinkEnum.VIDEO -> activity?.let { activity ->
                                            if (isAdded) {
                                                NewsLinkActivity.openVideo(activity, p1.url)
                                            }
                                        }
                                        HtmlLinkEnum.HtmlLink -> {
                                            linkNews = copyNews(current).apply {
                                                linkUrl = p1.url
                                            }
                                            activity?.let { activity ->
                                                if (isAdded) {
                                                    linkNews?.let { link ->
                                                        NewsLinkActivity.openLink(activity, link.linkUrl)
                                                    }
                                                }
                                            }
                                        }
                                        HtmlLinkEnum.Browser -> activity?.let { context ->
                                            if (isAdded) {
                                                val url = p1.url
                                                // Open the link in an external browser
                                                try {
                                                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                                    // FLAG_ACTIVITY_NEW_TASK starts the handling
                                                    // activity in its own task.
                                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                                    context.startActivity(intent)
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                }
                                            }
                                        }
                                        else -> {}
                                    }
                                }
                            }
                            else -> {}
                        }
                    }


                }

            }

        }

    }
}
