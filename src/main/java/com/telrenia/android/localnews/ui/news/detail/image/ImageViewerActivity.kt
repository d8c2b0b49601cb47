package com.telrenia.android.localnews.ui.news.detail.image

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.ImageViewerBinding
import app.dimen.ViewUtils
import app.dispatch4.CallbackDispatcher
import app.feed.ImageViewerAdapter
import app.image.ImageClickListener
import app.image.ImageLoadListener
import app.image.ImageSaveFailureCoroutine
import app.ui.base.BaseDialogActivity
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Shows the images of a news full screen, one page each: swiping pages through them, a tap on
 * the download button saves the page's image to the gallery.
 */
class ImageViewerActivity : BaseDialogActivity<ImageViewerBinding>() {

    companion object {
        private const val EXTRA_INDEX = "intent_key_image_index"
        private const val EXTRA_URLS = "intent_key_image_urls"
        private const val EXTRA_COVER = "intent_key_image_cover"
        private const val EXTRA_CACHE_KEY = "intent_key_image_cache_key"
        private const val EXTRA_COVER_KEY = "intent_key_image_cover_key"

        /** The pages of the viewer that is open. */
        @JvmField
        val images = ArrayList<ImageModel>()

        /** Images the detail page has already drawn, by their cache key, so the viewer shows them at once. */
        private val bitmaps = HashMap<String, Bitmap?>()

        /**
         * Opens the viewer on [news]'s images at [index]. With [withCover] the news' cover is the
         * first page, cached under "<newsId>_0"; the content images are cached under
         * "<the opening screen>_<position>".
         */
        @JvmStatic
        fun start(activity: Activity, index: Int, news: News, withCover: Boolean) {
            val urls = ArrayList<String>()
            if (withCover && news.cover.isNotEmpty()) urls.add(news.cover)
            urls.addAll(news.loadImages())
            if (urls.isEmpty()) return
            val intent = Intent(activity, ImageViewerActivity::class.java)
            intent.putExtra(EXTRA_INDEX, index)
            intent.putStringArrayListExtra(EXTRA_URLS, urls)
            intent.putExtra(EXTRA_COVER, withCover && news.cover.isNotEmpty())
            intent.putExtra(EXTRA_CACHE_KEY, activity.toString())
            intent.putExtra(EXTRA_COVER_KEY, news.newsId.toString())
            activity.startActivity(intent)
        }

        @JvmStatic
        fun putBitmap(key: String, bitmap: Bitmap?) {
            bitmaps[key] = bitmap
        }

        @JvmStatic
        fun getCachedBitmap(key: String): Bitmap? = bitmaps[key]

        /** Forgets the images a screen cached under [key]. */
        @JvmStatic
        fun clearImages(key: String) {
            bitmaps.keys.removeAll { it.startsWith(key) }
        }
    }

    var adapter: ImageViewerAdapter? = null

    /** The page on screen. */
    var currentIndex = 0

    /** Set once the last-picture ad was shown, so it is offered only once. */
    var adClosed = false

    /** Which pages' images are loaded, so that their download button shows. */
    val loadStates = SparseArray<Boolean>()

    /** The image being saved. */
    var currentBitmap: Bitmap? = null

    override fun hasToolbar() = false

    override fun createBinding(parent: ViewGroup?): ImageViewerBinding =
        ImageViewerBinding.inflate(layoutInflater, parent, false)

    override fun initView() {
        images.clear()
        val urls = intent.getStringArrayListExtra(EXTRA_URLS) ?: arrayListOf()
        val cover = intent.getBooleanExtra(EXTRA_COVER, false)
        val cacheKey = intent.getStringExtra(EXTRA_CACHE_KEY) ?: ""
        val coverKey = intent.getStringExtra(EXTRA_COVER_KEY) ?: ""
        urls.forEachIndexed { position, url ->
            val isCover = cover && position == 0
            val contentPosition = if (cover) position - 1 else position
            images.add(ImageModel.ImageBean(url, isCover, if (isCover) "${coverKey}_0" else "${cacheKey}_$contentPosition"))
        }
        val pageNumbers = SparseArray<Int>()
        images.indices.forEach { pageNumbers.put(it, it + 1) }
        val total = Ref.IntRef().apply { element = images.size }
        currentIndex = intent.getIntExtra(EXTRA_INDEX, 0).coerceIn(0, (images.size - 1).coerceAtLeast(0))
        val listAdapter = ImageViewerAdapter(images, ImageLoadListener { _, _ -> showLoading(false) }, ImageClickListener(this), currentIndex, this)
        adapter = listAdapter
        binding.viewPager.adapter = listAdapter
        binding.viewPager.registerOnPageChangeCallback(ImagePageChangeListener(this, pageNumbers, total, Ref.IntRef()))
        binding.viewPager.setCurrentItem(currentIndex, false)
        binding.pageText.text = "${currentIndex + 1}/${images.size}"
    }

    override fun initData() {
        binding.actionBack.setOnClickListener { finish() }
        binding.actionDownload.setOnClickListener(CallbackDispatcher(this, 9)::invoke)
    }

    /** Shows the download spinner in place of the download icon, or the icon again. */
    fun showLoading(show: Boolean) {
        runOnUiThread {
            binding.loading.visibility = if (show) View.VISIBLE else View.GONE
            binding.icLoad.visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    /** Saves [currentBitmap] to the gallery and says whether it worked. */
    suspend fun saveBitmap() {
        val bitmap = currentBitmap
        val saved = bitmap != null && try {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, "news_${System.currentTimeMillis()}.jpg")
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.Images.Media.IS_PENDING, 0)
            }
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            uri != null && contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) } == true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (!saved) {
            ImageSaveFailureCoroutine(this)
            return
        }
        withContext(Dispatchers.Main) {
            ViewUtils.showToast(getString(R.string.App_Download_Image_Success))
            showLoading(false)
        }
    }

    /** Fetches [url] again and saves it. */
    suspend fun downloadImage(url: String) {
        currentBitmap = try {
            Glide.with(applicationContext).asBitmap().load(url).submit().get()
        } catch (e: Exception) {
            null
        }
        saveBitmap()
    }
}
