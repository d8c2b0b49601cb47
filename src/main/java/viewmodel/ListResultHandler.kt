package viewmodel

import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.relate.RelateNewsFragment

/**
 * A list page's observer of its loaded items; [kind] 5 is the related-news page, which shows the
 * list (or its empty / no-network view).
 */
class ListResultHandler(private val target: Any, private val kind: Int) : (List<NewsModel>?) -> Unit {

    override fun invoke(list: List<NewsModel>?) {
        when (kind) {
            5 -> (target as RelateNewsFragment).handleData(list)
        }
    }
}
