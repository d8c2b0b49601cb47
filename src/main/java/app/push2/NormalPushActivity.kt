/*
 * Shows one news item as a lock-screen push card. handleIntent takes the style and news id from
 * the launching intent and finishes when no id is present. getLayoutResId turns the style into a
 * layout. initPushContent loads the news and a fallback bitmap off the main thread. Then, on the
 * main thread, it sizes the card, fills the title, type badge and cover, wires the close button
 * and makes contentLayout fully opaque.
 */
package app.push2

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.cardnews.OnFinishedCallback
import app.dimen.ViewUtils
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.load.DataSource
import app.repository.NewsRepository
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.ViewIds
import app.trend.UiClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NormalPushActivity : BaseLockScreenActivity() {

    /**
     * Read by getLayoutResId, so it only changes the layout when handleIntent sets it before that
     * call.
     */
    var styleType: Int = 0
    /**
     * Zero means no news was passed; handleIntent finishes the activity in that case, and
     * initPushContent looks this id up in the repository.
     */
    var newsId: Long = 0
    /**
     * Null until the repository lookup in initPushContent returns, and it stays null if that
     * lookup finds nothing, which leaves the card unfilled.
     */
    var news: News? = null
    val mRepository: NewsRepository = NewsRepository

    override fun handleIntent(intent: Intent?) {
        intent?.let {
            styleType = it.getIntExtra("intent_key_style_type", 0)
            it.getIntExtra("intent_key_push_id", 0)
            newsId = it.getLongExtra("intent_key_news", 0);
            // A missing extra also reads as 0, so an intent without a news id closes the activity
            // at once.
            if (newsId == 0L) {
                finish()
                return
            }
        }
    }

    override fun initPushContent(onFinished: OnFinishedCallback) {
        lifecycleScope.launch(Dispatchers.IO) {
            news = mRepository.getNewsById(newsId)
            // Decoding failures are caught and turned into null, so the no-cover branch falls back
            // to the drawable resource id instead.
            val defaultIcon = try {
                BitmapFactory.decodeResource(NewsApplication.getContext().resources, DrawableIds.big_news_loading)
            } catch (e: Exception) {
                null
            }
            // View lookups and Glide calls have to run on the main thread, so all work after the
            // background loads is switched here.
            withContext(Dispatchers.Main) {
                news?.let { news ->
                    val cardView = findViewById<LinearLayout>(ViewIds.card_view)
                    // Set before the null check, so contentLayout becomes null when the layout has
                    // no card_view, and the later alpha step then does nothing.
                    contentLayout = cardView
                    cardView?.let { view ->
                        val layoutParams = view.layoutParams
                        // The card is the display width less ViewUtils.dpToPx(18f). For example, if
                        // that returns 54 on a 1080 px screen, the card is 1026 px wide.
                        layoutParams.width =
                                ViewUtils.displayMetrics().widthPixels - ViewUtils.dpToPx(12 + 6f).toInt()
                        view.layoutParams = layoutParams
                        findViewById<TextView>(ViewIds.tv_title).text = news.title
                        findViewById<ImageView>(ViewIds.iv_close).setOnClickListener(
                            UiClickListener(this@NormalPushActivity, 3)
                        )
                        // Video is checked first, so an item flagged as both video and voice shows
                        // the video icon; plain items hide the badge entirely.
                        if (news.isVideoNews) {
                            findViewById<View>(ViewIds.iv_type).apply {
                                visibility = View.VISIBLE
                            }
                            findViewById<ImageView>(ViewIds.iv_type).apply {
                                setImageResource(DrawableIds.icon_video)
                            }
                        } else if (news.isVoiceNews) {
                            findViewById<View>(ViewIds.iv_type).apply {
                                visibility = View.VISIBLE
                            }
                            findViewById<ImageView>(ViewIds.iv_type).apply {
                                setImageResource(DrawableIds.ic_audio_frequency_list)
                            }
                        } else {
                            findViewById<View>(ViewIds.iv_type).apply {
                                visibility = View.GONE
                            }
                        }
                        // Used as the Glide placeholder and error drawable, and as the last resort
                        // when there is no cover and the bitmap decode returned null.
                        var placedrawable = DrawableIds.resident_notification_news_loading
                        if (!news.hasCover()) {
                            if (defaultIcon == null) {
                                findViewById<ImageView>(ViewIds.iv_news).setImageResource(placedrawable)
                            } else {
                                findViewById<ImageView>(ViewIds.iv_news).setImageBitmap(defaultIcon)
                            }
                       } else {
                            findViewById<ImageView>(ViewIds.iv_news)?.let {
                                Glide.with(it).load(news.cover).placeholder(placedrawable).error(placedrawable)
                                    .listener(object : RequestListener<Drawable> {

                                        // Returning false lets Glide put the loaded drawable into
                                        // the image view as usual.
                                        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                            return false
                                        }

                                        // Falls back to the app's own cover loading when Glide fails
                                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                            ViewUtils.loadCacheImage(
                                                findViewById<ImageView>(ViewIds.iv_news),
                                                this@NormalPushActivity.lifecycleScope,
                                                news
                                            )
                                            // Returning true marks the failure as handled, so
                                            // Glide does not apply the error drawable itself and
                                            // the view is left to loadCacheImage.
                                            return true
                                        }
                                    }).into(it)
                            }
                        }
                    }
                }
                // Runs whether or not the news was found, and the safe call skips it when no
                // content layout is set.
                contentLayout?.apply {
                    alpha = 1f;
                }
            }
        }
    }

    override fun getLayoutResId(): Int {
        // Style 1 maps to the custom layout and 2 to the most-discussed layout; anything else,
        // including the default 0, gives the plain layout.
        return when (styleType) {
            1 -> {
                LayoutIds.activity_normal_push_coustom
            }
            2 -> {
                LayoutIds.activity_normal_push_mostdiscussed
            }
            else -> LayoutIds.activity_normal_push
        }
    }


}
