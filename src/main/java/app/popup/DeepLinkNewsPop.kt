package app.popup

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.callbacks.UiActionHandler
import app.dimen.Analytics
import app.dimen.DialogManager
import app.dimen.ViewUtils
import app.dispatch4.ViewActionHandler
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import kotlin.jvm.internal.Ref

/**
 * The main screen's popup for the news a deep link brought in: its cover and title; a tap opens
 * the article ([ViewActionHandler] case 8), the close button closes it ([UiActionHandler] case 4).
 * The main screen queues it in its [DialogManager]; on dismiss the status bar colour is restored and
 * the manager shows its next item ([DismissListener]).
 */
class DeepLinkNewsPop(activity: FragmentActivity) : BasePopup(activity) {

    @get:JvmName("hostActivity")
    val activity: FragmentActivity = activity

    /** The queue this popup was shown from; told when the popup is dismissed. */
    var dialogManager: DialogManager? = null

    var news: News? = null

    private val statusBarColor = Ref.IntRef()
    private val newsImage: ImageView
    private val newsTitle: TextView
    private val newsContent: ViewGroup

    init {
        val root = LayoutInflater.from(activity).inflate(R.layout.pop_deep_link_news, null, false)
        newsImage = root.findViewById(R.id.news_image)
        newsTitle = root.findViewById(R.id.news_title)
        newsContent = root.findViewById(R.id.news_content)
        ViewUtils.setOnClick(root.findViewById(R.id.iv_close), UiActionHandler(this, 4))
        contentView = root
        setBackgroundDrawable(ColorDrawable(0))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = false
        setOnDismissListener(DismissListener(this, statusBarColor))
    }

    override fun getActivity(): FragmentActivity = activity

    /**
     * Binds [news] for the next show. [onResult] gets true when the popup has something to show
     * (a news item with a title; its cover is fetched ahead), false otherwise.
     */
    fun bindNews(news: News, onResult: (Any?) -> Unit) {
        if (news.title.isEmpty()) {
            onResult(false)
            return
        }
        this.news = news
        newsTitle.text = news.title
        if (news.cover.isNotEmpty()) ViewUtils.preloadImage(news.cover)
        ViewUtils.loadNewsImage(newsImage, null, news, null)
        ViewUtils.setOnClick(newsContent, ViewActionHandler(8, this, news))
        isInitialized = true
        onResult(true)
    }

    /** Shows [news] in the popup (binding it anew, also while it shows); [onResult] as [bindNews]. */
    fun showNews(news: News, onResult: (Any?) -> Unit) {
        bindNews(news, onResult)
        if (this.news === news && !isShowing && !activity.isFinishing && !activity.isDestroyed) {
            statusBarColor.element = activity.window.statusBarColor
            Analytics.logEvent("DeepLink_Dialog_Show")
            showAtLocation(activity.window.decorView, android.view.Gravity.CENTER, 0, 0)
        }
    }
}
