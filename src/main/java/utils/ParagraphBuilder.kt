package utils

import android.app.Activity
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity

/**
 * Splits a news item's HTML content into the native article page's rows: the first paragraph
 * (header and first text), the text and image paragraphs in their order, and the last paragraph.
 */
object ParagraphBuilder {

    private val BLOCK = Regex(
        "<p[^>]*>(.*?)</p>|<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>",
        setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
    )

    private val IMAGE = Regex("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>", RegexOption.IGNORE_CASE)

    /**
     * Images are left out in the no-picture browser mode unless [forceImage] (a news without a
     * cover shows its content images all the same).
     */
    fun buildParagraphs(activity: Activity, news: News, forceImage: Boolean): ArrayList<ParagraphModel> {
        val result = ArrayList<ParagraphModel>()
        val showImages = forceImage || BrowserModeActivity.mode != BrowserModeActivity.AUTOSAVE_MODE_NO
        if (news.isNewsPostDiscuss) {
            result.add(ParagraphModel.FirstParagraph(news, ""))
            result.add(ParagraphModel.PostDiscussItem(news))
            // The header shows a post's first picture (its cover); the others follow its text.
            if (showImages) news.realPostContent?.imgList?.drop(1)?.forEach { result.add(ParagraphModel.NewsImageParagraph(it.bigUrl)) }
            result.add(ParagraphModel.NewsLastParagraph(news, ""))
            return result
        }
        val content = news.fullContent?.takeIf { it.isNotEmpty() } ?: news.content
        val blocks = ArrayList<ParagraphModel>()
        val matches = BLOCK.findAll(content).toList()
        if (matches.isEmpty()) {
            content.split('\n').map { it.trim() }.filter { it.isNotEmpty() }
                .forEach { blocks.add(ParagraphModel.NewsParagraph(it)) }
        }
        for (m in matches) {
            val image = m.groupValues[2]
            if (image.isNotEmpty()) {
                if (showImages) blocks.add(ParagraphModel.NewsImageParagraph(image))
                continue
            }
            // A paragraph may hold images: they become image rows before its text.
            val inner = m.groupValues[1]
            if (showImages) IMAGE.findAll(inner).forEach { blocks.add(ParagraphModel.NewsImageParagraph(it.groupValues[1])) }
            val text = inner.replace(IMAGE, "").trim()
            if (text.isNotEmpty()) blocks.add(ParagraphModel.NewsParagraph(text))
        }
        val first = blocks.firstOrNull() as? ParagraphModel.NewsParagraph
        if (first != null) blocks.removeAt(0)
        val last = if (blocks.lastOrNull() is ParagraphModel.NewsParagraph) blocks.removeAt(blocks.size - 1) else null
        result.add(ParagraphModel.FirstParagraph(news, first?.paragraph ?: ""))
        result.addAll(blocks)
        result.add(ParagraphModel.NewsLastParagraph(news, (last as ParagraphModel.NewsParagraph?)?.paragraph ?: ""))
        return result
    }
}
