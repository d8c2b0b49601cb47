/*
 * Binds one news item into a card row. bind3 fills the editor badge, related-news link, publish
 * time, and an area or category label, then shows either the single image or a strip of two or
 * three cover images that loadCoverImages builds. bindContent then sets the media-type icon, the
 * like/share bar, the read colour and the content body. The bound news and showEditor flag are
 * kept on the holder, and the holder is handed to the touch and click handlers. releaseImages
 * cancels Glide loads on the two single-image views.
 */
package feed.holder

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.ItemNewsCardBinding
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.main.listeners.ColorRes
import app.repository.weather.CategoryManager
import app.res2.DrawableIds
import app.res2.StringRes
import app.ui.base.ClickEvent
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView
import app.callback.ClickCallback
import share.image.ShareClickLambda
import app.font.ViewTouchHandler
import app.image.ImageHolder
import app.imageload.CoverTransitionOptions
import app.transition.CoverTransitionFactory
import com.bumptech.glide.Glide

open class NewsCardHolder2(
    val context: Context,
    val rootBinding: ViewBinding,
    val onClickLister: ClickCallback<View, Any, ClickEvent, Unit>,
    val onFailLoadImage: ClickCallback<View, Any, ClickEvent, Unit>
) : RecyclerView.ViewHolder(rootBinding.root) {


    /**
     * The card views are looked up in the root of whatever binding is passed in, so that root must
     * contain the card layout.
     */
    val binding = ItemNewsCardBinding.bind(rootBinding.root)

    /**
     * Last item passed to bind3; null until the first bind.
     */
    var news: News? = null
    var showEditor: Boolean = false

    /**
     * from and pageTag only affect the location label: when from is null or empty, no display area
     * is looked up and the category name is used instead. Visibility is set on both branches of
     * each check because rows are reused for other items.
     */
    open fun bind3(news: News, showEditor: Boolean = false, from: String? = "", pageTag: String? = "") {
        this.news = news
        this.showEditor = showEditor

        var showPublishStr = ""
        // Editor mode may swap in the custom title; only the shown text changes, not news.title.
        var title = news.title

        binding.apply {
            if (showEditor) {
                trackEditPushBannerShow()

                // customInfo supplies the title and image. Its image always overwrites imgUrl,
                // while orgImgUrl takes it only when empty, so an existing original URL is kept.
                // These writes change the shared News object itself.
                if (news.customInfo != null) {
                    news.customInfo?.let {
                        title = it.title
                        if (TextUtils.isEmpty(news.orgImgUrl)) {
                            news.orgImgUrl = it.imgUrl
                        }

                        news.imgUrl = it.imgUrl
                    }
                } else {
                    title = news.title
                }
                mbEditor.visibility = View.VISIBLE
            } else {
                mbEditor.visibility = View.GONE
            }

            // Related-news text is the Related news string followed by the More symbol; the click
            // action receives the label view and the news.
            if (news.hasSimilarityNews()) {
                tvRelate.visibility = View.VISIBLE
                val suffixStr = tvRelate.context.getString(StringRes.App_More_Symbolic)
                tvRelate.text = tvRelate.context.getString(StringRes.App_Related_news) + suffixStr
                ViewUtils.setOnClick(tvRelate, ShareClickLambda(14, tvRelate, news))
            } else {
                tvRelate.visibility = View.GONE
            }

            var oldImgUrl: String? = null
            tvPublishTime.text = news.getPublish(context)

            // A null from or pageTag is passed on as an empty string.
            showPublishStr = if (TextUtils.isEmpty(from)) {
                ""
            } else {
                news.getDisplayArea(from ?: "", pageTag ?: "")
            }

            // With no area, the category name is shown without the location icon; if the category
            // id is unknown, the label, icon and dot are all hidden.
            if (TextUtils.isEmpty(showPublishStr)) {
                val category = CategoryManager.getCategoryById(news.categoryId)
                if (category != null) {
                    cityName.visibility = View.VISIBLE
                    icLocation.visibility = View.GONE
                    dot.visibility = View.VISIBLE

                    cityName.text = category.name
                } else {
                    cityName.visibility = View.GONE
                    icLocation.visibility = View.GONE
                    dot.visibility = View.GONE
                }
            } else {
                // An area label is shown together with the location icon and the separating dot.
                cityName.visibility = View.VISIBLE
                icLocation.visibility = View.VISIBLE
                dot.visibility = View.VISIBLE
                cityName.text = showPublishStr
            }

            var img: ShapeableImageView? = newsImage
            val imgLess: ShapeableImageView = newsImageTop
            val newsTitle: TextView = newsTitle

            // A null cover list becomes an empty list and is written back, so news.coverList is
            // non-null after binding.
            val coverList = news.coverListFromJson ?: ArrayList()
            news.coverList = coverList

            // Media news always uses the single image. For other news, two covers give two slots,
            // three or more give three slots showing covers 0 to 2, and zero or one cover uses the
            // single image.
            if (coverList.size > 1 && !news.isMediaNews) {
                img?.visibility = View.GONE
                if (coverList.size == 2) {
                    loadCoverImages(news, false)
                } else {
                    loadCoverImages(news,true)
                }
                // Multiple covers replace the single image, so it is not loaded below
                img = null
            } else {
                // A reused row may still show an earlier item's cover row in place of the image.
                llCover.visibility = View.GONE
                img?.visibility = View.VISIBLE
            }

            // img is null in the multi-cover case, so the single-image load runs only when the
            // cover strip is hidden; newsImageTop is passed along as the second view.
            img?.let { ViewUtils.loadNewsImage(it, imgLess, null, news, onFailLoadImage) }

            newsTitle.text = title
            newsTitle.tag = news.id

            bindContent(news)

            // Touch and click handlers are replaced on every bind, so they refer to the current
            // news and editor flag.
            root.setOnTouchListener(ViewTouchHandler(this@NewsCardHolder2, 1))

            ViewUtils.setOnClick(root, NewsClickAction(news, this@NewsCardHolder2, showEditor))
        }
    }

    /**
     * Cancels pending Glide requests on both single-image views; any exception is printed instead
     * of being thrown.
     */
    fun releaseImages() {
        binding.apply {
            try {
                Glide.with(binding.newsImage).clear(binding.newsImage)
                Glide.with(binding.newsImageTop).clear(binding.newsImageTop)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Open so subclasses can change content binding; bind3 calls it after the title and images are
     * set.
     */
    open fun bindContent(news: News) {
        binding.apply {
            // Video wins over voice when both flags are set; neither hides the type icon.
            if (news.isVideoNews) {
                ivType.visibility = View.VISIBLE
                ivType.setImageResource(DrawableIds.icon_video)
            } else if (news.isVoiceNews) {
                ivType.visibility = View.VISIBLE
                ivType.setImageResource(DrawableIds.ic_audio_frequency_list)
            } else {
                ivType.visibility = View.GONE
            }

            LikeShareView.bindNews(likeShareView,news)

            val newsTitle: TextView = newsTitle
            // Only isRead == 1 counts as read and gets t3; any other value gets t1.
            if (news.isRead == 1) {
                newsTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        ColorRes.t3
                    )
                )
            } else {
                newsTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        ColorRes.t1
                    )
                )
            }

            binding.contentView.setContentData(news)
        }
    }

    /**
     * Creates new cover views on every call. The strip is the screen width minus 16dp per side,
     * and the height is that width / 1.7826. The 4dp or 2dp taken off before dividing matches the
     * 1dp margins between slots. Example: a 1080px screen at density 3 gives a 984px strip and a
     * height of about 552px; three slots are (984-12)/3 = 324px wide and two are (984-6)/2 =
     * 489px.
     */
    fun loadCoverImages(news: News, threeSize: Boolean) {
        val screenSize = ViewUtils.getScreenSize(context)
        val screenWidth = screenSize.x - ViewUtils.dpToPx(16) * 2f
        val coverHeight = screenWidth / 1.7826f

        val coverWidth: Float = if (threeSize) {
            (screenWidth - ViewUtils.dpToPx(4)) / 3f
        } else {
            (screenWidth - ViewUtils.dpToPx(2)) / 2f
        }

        // Placeholder (background colour with the loading icon centred) is built once per layout and cached
        var defaultPlaceholder: LayerDrawable?
        if (threeSize) {
            // The cached placeholder is shared across calls, so its insets use the sizes from the
            // first call that built it. The 50dp loading icon is centred with an inset of (slot -
            // 50dp)/2 on each side; for the 324x552 example that is 87px across and 201px down. If
            // the icon drawable is null, nothing is cached and the placeholder stays null.
            defaultPlaceholder = ImageHolder.newsCoverThreeHolder
            if (defaultPlaceholder == null) {
                val loadingDrawable = ContextCompat.getDrawable(context, DrawableIds.icon_picture_loading_small)
                val background = GradientDrawable()
                background.setColor(ContextCompat.getColor(context, ColorRes.c1_1))
                if (loadingDrawable != null) {
                    val insetVertical = ((coverHeight.toInt() - ViewUtils.dpToPx(50)) / 2f).toInt()
                    val insetHorizontal = ((coverWidth.toInt() - ViewUtils.dpToPx(50)) / 2f).toInt()
                    defaultPlaceholder = LayerDrawable(arrayOf<Drawable>(background, loadingDrawable))
                    defaultPlaceholder.setLayerInset(1, insetHorizontal, insetVertical, insetHorizontal, insetVertical)
                    ImageHolder.newsCoverThreeHolder = defaultPlaceholder
                }
            }
        } else {
            defaultPlaceholder = ImageHolder.newsCoverTwoHolder
            if (defaultPlaceholder == null) {
                val loadingDrawable = ContextCompat.getDrawable(context, DrawableIds.icon_picture_loading_small)
                val background = GradientDrawable()
                background.setColor(ContextCompat.getColor(context, ColorRes.c1_1))
                if (loadingDrawable != null) {
                    val insetVertical = ((coverHeight.toInt() - ViewUtils.dpToPx(50)) / 2f).toInt()
                    val insetHorizontal = ((coverWidth.toInt() - ViewUtils.dpToPx(50)) / 2f).toInt()
                    defaultPlaceholder = LayerDrawable(arrayOf<Drawable>(background, loadingDrawable))
                    defaultPlaceholder.setLayerInset(1, insetHorizontal, insetVertical, insetHorizontal, insetVertical)
                    ImageHolder.newsCoverTwoHolder = defaultPlaceholder
                }
            }
        }

        // The slots replace any earlier item's covers in the row.
        binding.llCover.removeAllViews()
        binding.llCover.visibility = View.VISIBLE

        // First slot: 1dp right margin and 4dp rounded left corners.
        val img0 = ShapeableImageView(context, null, 0)
        img0.layoutParams = LinearLayout.LayoutParams(coverWidth.toInt(), coverHeight.toInt())
        if (img0.layoutParams is LinearLayout.LayoutParams) {
            (img0.layoutParams as LinearLayout.LayoutParams).setMargins(0, 0, ViewUtils.dpToPx(1).toInt(), 0)
        }

        img0.shapeAppearanceModel = img0.shapeAppearanceModel
            .toBuilder()
            .setTopLeftCornerSize(ViewUtils.dpToPx(4))
            .setBottomLeftCornerSize(ViewUtils.dpToPx(4))
            .build()

        // Cover index per slot: 0 for the first, 1 for the middle (three covers only), and 1 or 2
        // for the last.
        var positionInList = 0
        // Glide requests are tied to the application context, not to an activity or fragment
        // lifecycle.
        val application: Application = NewsApplication.AppInstance.getContext()
        val transitionOptions = CoverTransitionOptions()
        transitionOptions.factory = CoverTransitionFactory()
        Glide.with(application)
            .load(news.getCoverByIndex(positionInList))
            .placeholder(defaultPlaceholder)
            .transition(transitionOptions)
            .centerCrop()
            .into(img0)
        binding.llCover.addView(img0)

        // Middle slot exists only for three covers: 1dp margins on both sides and square corners.
        if (threeSize) {
            positionInList++
            val img1 = ShapeableImageView(context, null, 0)
            img1.layoutParams = LinearLayout.LayoutParams(coverWidth.toInt(), coverHeight.toInt())
            if (img1.layoutParams is LinearLayout.LayoutParams) {
                (img1.layoutParams as LinearLayout.LayoutParams).setMargins(ViewUtils.dpToPx(1).toInt(), 0, ViewUtils.dpToPx(1).toInt(), 0)
            }

            val application1: Application = NewsApplication.AppInstance.getContext()
            val transitionOptions1 = CoverTransitionOptions()
            transitionOptions1.factory = CoverTransitionFactory()
            Glide.with(application1)
                .load(news.getCoverByIndex(positionInList))
                .placeholder(defaultPlaceholder)
                .transition(transitionOptions1)
                .centerCrop()
                .into(img1)
            binding.llCover.addView(img1)
        }

        // Last slot loads cover 1 with two covers or cover 2 with three; 1dp left margin and
        // rounded right corners.
        positionInList++
        val img2 = ShapeableImageView(context, null, 0)
        img2.layoutParams = LinearLayout.LayoutParams(coverWidth.toInt(), coverHeight.toInt())
        if (img2.layoutParams is LinearLayout.LayoutParams) {
            (img2.layoutParams as LinearLayout.LayoutParams).setMargins(ViewUtils.dpToPx(1).toInt(), 0, 0, 0)
        }
        img2.shapeAppearanceModel = img2.shapeAppearanceModel
            .toBuilder()
            .setTopRightCornerSize(ViewUtils.dpToPx(4))
            .setBottomRightCornerSize(ViewUtils.dpToPx(4))
            .build()

        val application2: Application = NewsApplication.AppInstance.getContext()
        val transitionOptions2 = CoverTransitionOptions()
        transitionOptions2.factory = CoverTransitionFactory()
        Glide.with(application2)
            .load(news.getCoverByIndex(positionInList))
            .placeholder(defaultPlaceholder)
            .transition(transitionOptions2)
            .centerCrop()
            .into(img2)
        binding.llCover.addView(img2)
    }

    /**
     * Logged on every bind3 call in editor mode, so a row that is bound again logs again; open so
     * subclasses can log differently.
     */
    open fun trackEditPushBannerShow() {
        Analytics.logEvent("EditPushBanner_Show", "From", "ForYou")
    }

    open fun trackEditPushBannerClick() {
        Analytics.logEvent("EditPushBanner_Click", "From", "ForYou")
    }


}
