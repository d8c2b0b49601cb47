/*
 * Decoration check that decides, for each adapter position, whether a divider is drawn, by asking
 * the paragraph model at that position through checkDrawDivider.
 */
package app.newsdetail

import app.decoration.CityItemDecoration
import com.telrenia.android.localnews.model.ParagraphModel

/**
 * 按位置判断段落是否绘制分割线；取不到段落时默认绘制。
 */
class ParagraphDividerCheck(
    private val fragment: com.telrenia.android.localnews.ui.news.detail.NewsContentHtmlFragment
) : CityItemDecoration.DividerPredicate {
    override fun shouldDrawDivider(position: Int): Boolean {
        // A null adapter also yields true. The position must lie inside currentList, since get
        // throws otherwise.
        val current = fragment.adapter?.currentList?.get(position) as ParagraphModel?
        return current?.checkDrawDivider() ?: true
    }
}
