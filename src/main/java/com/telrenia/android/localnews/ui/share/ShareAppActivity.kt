/*
 * Runs a share sheet that loads one share item through ShareAppViewModel and turns each chosen
 * option into a share. On start it reads its mode from intent extras and loads either task info or
 * a reading activity, or finishes. Link options fetch a channel-specific URL through
 * initShareChannel and pass it to a handler object. Image options draw a hidden card layout into a
 * PNG in the cache and expose it through a FileProvider URI. Until that URI is ready,
 * withShareImageUri shows a loading dialog and keeps the waiting action in pendingShareAction.
 * initView must add the hidden cards to the container before any rendering, because rendering
 * waits for their layout.
 */
package com.telrenia.android.localnews.ui.share

import app.dispatch4.ActionDispatcher
import app.dispatch4.CallbackDispatcher
import app.dispatch4.DispatchLambda
import app.dispatch4.ClickAction
import actions.MoreImageAction
import app.dispatch4.EventHandler
import app.dispatch4.CallbackDispatcher5
import app.dispatch4.ViewActionHandler2
import app.dispatch4.ActionDispatcher2
import actions.TextMessageLinkAction
import app.dispatch4.CallbackDispatcher3
import app.dispatch4.ViewActionHandler
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.view.doOnLayout
import androidx.core.view.drawToBitmap
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseDialogActivity
import cache.ShareCacheKey
import app.cardnews.EventCallback
import app.main.listeners.ColorRes
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.reading.ReadingActivityBean
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.post.PostActivity
import com.tencent.mmkv.MMKV
import databinding.ActivityShareAppBinding
import app.binding.ImageHolderBinding
import app.binding.ShareImageBinding
import app.temp.TempFileManager
import app.share.ShareItemType
import app.task.AnalyticsEvent
import app.task.updateTaskItem
import app.res2.StringRes
import app.dimen.ViewUtils
import share.image.ActionRunnable
import share.image.DispatchingClickAction
import sharing.FacebookGroupsLinkAction
import share.image.ActionCallback
import share.image.ShareClickHandler
import share.image.NewsShareItem
import sharing.NextdoorLinkAction
import share.image.ReadingActivityShareItem
import share.image.ClickActionHandler
import share.image.ShareImageCallback
import share.image.ShareViewBinder
import share.image.ShareAppClickListener
import share.image.ShareLayoutChangeListener
import share.image.MenuClickHandler
import share.image.ViewClickLambda
import share.image.ShareClickLambda
import app.dimen.Analytics
import java.io.File
import java.io.FileOutputStream
import java.util.Hashtable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dialog-styled activity whose layout binding comes from createBinding; initView and initData are
 * the base-class hooks it fills in.
 */
class ShareAppActivity : BaseDialogActivity<ActivityShareAppBinding>() {

    /**
     * Holds uiState, whose value carries the share item that every option reads; it is null until
     * a load in initData has produced one.
     */
    val shareViewModel: ShareAppViewModel by viewModels()
    /**
     * Kept so other handlers can reach the image-target dialog that the share-image option opens.
     */
    var shareImageDialog: ShareImageToDialog? = null
    var shareFile: File? = null
    /**
     * Content URI of the finished share image. withShareImageUri consumes it once and sets it back
     * to null, so each image share needs a fresh assignment.
     */
    var shareImageUri: Uri? = null
    /**
     * Holds only the most recent image action that is still waiting for shareImageUri; a second
     * wait replaces the first.
     */
    var pendingShareAction: ActionRunnable? = null
    /** The gallery save of the share image while it runs (SaveBitmapRequestListener clears it when done). */
    var saveJob: Job? = null
    /**
     * Goes into the per-share analytics event name; until something assigns it, the event reads
     * "0_share".
     */
    var newsId: Long = 0
    var pendingShareCount: Int = 0

    /**
     * Chooses the load path in initData and is compared with the companion constants; a missing
     * extra gives 0, which is TASK_SHARE_LOAD_INFO.
     */
    private val entryMode: Int by lazy {
        intent.getIntExtra(
            "task_share_mode_key",
            0
        )
    }

    /**
     * Defaults to -1 when the extra is absent, and initData treats -1 as no news id.
     */
    private val newsIdValue: Long by lazy {
        intent.getLongExtra(
            "task_news_id_value",
            -1
        )
    }
    /**
     * Passed with the news id to loadTaskInfo; it is 0 when the extra is absent.
     */
    private val limitValue: Int by lazy {
        intent.getIntExtra(
            "task_share_limit_key",
            0
        )
    }
    private val activityInfo: ReadingActivityBean? by lazy {
        // On API 33 and later the typed getSerializableExtra overload is used; older releases use
        // the untyped call with a nullable cast, so a missing extra gives null.
        val any = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra(
            "reading_activity_value",
            ReadingActivityBean::class.java
        ) else intent.getSerializableExtra("reading_activity_value") as ReadingActivityBean?
        any
    }
    /**
     * Created once and reused, so the isDialogShowing guards in showLoading and dismissLoading
     * always check the same fragment.
     */
    private val loadingDialog by lazy { LoadingDialogFragment() }

    /**
     * Used to queue the render checks and the image-load results on the main thread, where the
     * card views are touched.
     */
    val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Inflated once and added to the container in initView; getShareToImageUri fills this same
     * instance and draws it, so the layout is reused across shares.
     */
    private val shareBinding by lazy {
        ShareImageBinding.inflate(layoutInflater)
    }

    /**
     * Second hidden card, used only by the Instagram option, which lays it out at a 4:5 size.
     */
    val instagramBinding by lazy {
        ImageHolderBinding.inflate(layoutInflater)
    }

    fun dismissLoading() {
        // dismissAllowingStateLoss lets this run after the activity has saved its state, for
        // example when a render finishes in the background.
        if (loadingDialog.isDialogShowing()) loadingDialog.dismissAllowingStateLoss()
    }

    fun showLoading() {
        // The guard keeps a second call from showing the same dialog fragment twice.
        if (!loadingDialog.isDialogShowing()) loadingDialog.showDialog(supportFragmentManager)
    }

    /**
     * If the image URI is ready, the loading dialog is closed, the action runs at once and the URI
     * is cleared. Otherwise loading is shown and the action is wrapped in an ActionRunnable to
     * wait. Example: tapping "save" before rendering ends leaves a spinner and a pending action;
     * tapping it again after a share has used the URI also waits, because the URI is now null.
     */
    fun withShareImageUri(onGetContentUri: (Uri) -> Any?) {
        val uri = shareImageUri
        if (uri != null) {
            dismissLoading()
            onGetContentUri(uri)
            shareImageUri = null
        } else {
            showLoading()
            pendingShareAction = ActionRunnable(0, this, onGetContentUri) // Save the action for later
        }
    }

    /** Runs a share that waited for the share image, now that the image is there. */
    fun runShareAction(onGetContentUri: (Uri) -> Any?) = withShareImageUri(onGetContentUri)

    /**
     * Returns the item's URL for the given channel tag. It falls back to the Play Store page for
     * this package when there is no state yet or when fetchShareUrl returns null.
     */
    suspend fun buildShareLink(itemType: String): String {
        val value = shareViewModel.uiState.value
        return if (value == null) {
            "https://play.google.com/store/apps/details?id=$packageName"
        } else {
            // The channel tag, such as "Line" or "Reddit", is what fetchShareUrl receives, so the
            // strings in handleShareOption choose the link variant.
            val link: String? = value.item.fetchShareUrl(itemType)
            link ?: "https://play.google.com/store/apps/details?id=$packageName"
        }
    }

    /** Fetches the share link for the channel on the main thread and passes it to [action]. */
    fun initShareChannel(itemType: String, action: (String) -> Any?) {
        // Runs in lifecycleScope, so a link fetch still running when the activity is destroyed is
        // cancelled and the action is never called.
        lifecycleScope.launch(Dispatchers.Main) {
            action(buildShareLink(itemType))
        }
    }

    /**
     * Renders the share card and hands back its file and content URI. Nothing happens if there is
     * no state value. Cover, icon and QR code load on their own; each finished load sets or hands
     * over its flag and posts createUriRun. The image is built once all three flags are true, and
     * a flag set guards against a second build.
     */
    fun getShareToImageUri(
        from: String,
        size: Pair<Int, Int>,
        onGetContentUri: (File, Uri) -> Unit
    ) {
        Log.e("ShareImage", "ShareImage getShareToImageUri start")
        shareViewModel.uiState.value?.let { value ->
            val item = value.item
            // The card is made visible before waiting for layout so that it takes part in layout
            // and drawing.
            shareBinding.root.visibility = View.VISIBLE
            val root: View = shareBinding.root
            // doOnLayout waits until the card has a size, and the inner post defers the work one
            // more main-loop turn, after the current layout pass.
            root.doOnLayout { view ->
                view.post {
                    val binding = shareBinding
                    // Ref holders let the lambdas and the runnable objects read and set the same
                    // booleans.
                    val coverLoaded = Ref.BooleanRef()
                    val iconLoaded = Ref.BooleanRef()
                    val qrCodeLoaded = Ref.BooleanRef()
                    val uriCreated = Ref.BooleanRef()
                    // Renders the share image only once, after cover, icon and QR code are all in place
                    val createUriRun = Runnable {
                        view.post {
                            // Locks the check-and-set of uriCreated, so two queued checks cannot
                            // both start a render.
                            synchronized(shareBinding) {
                                if (!uriCreated.element && coverLoaded.element && iconLoaded.element && qrCodeLoaded.element) {
                                    uriCreated.element = true
                                    lifecycleScope.launch {
                                        // The file name joins the item's share tag with
                                        // ShareCacheKey.current(). Example: tag "n42" gives
                                        // share_img_n42_<key>.png in cacheDir/temp_share_image,
                                        // and a later share with the same tag and key reuses that
                                        // file without drawing again.
                                        val shareCacheFileTag = item.getShareTag()
                                        val dir = File(cacheDir.absolutePath + File.separator + "temp_share_image")
                                        val resultFile = File(
                                            dir,
                                            "share_img_" + shareCacheFileTag + "_" + ShareCacheKey.current() + ".png"
                                        )
                                        Log.e(
                                            "ShareImage",
                                            "ShareImage getShareToImageUri  resultFile=" + resultFile.absoluteFile.path
                                        )
                                        // A new render calls onGetContentUri on the IO dispatcher,
                                        // while the reuse branch calls it on the main dispatcher,
                                        // so callbacks must not assume one thread.
                                        if (!resultFile.exists()) {
                                            withContext(Dispatchers.IO) {
                                                // Prepares the target file and its folder before the
                                                // PNG is written into it.
                                                TempFileManager.prepare(resultFile)
                                                Log.e(
                                                    "ShareImage",
                                                    "ShareImage getShareToImageUri !resultFile.exists() saveViewAsImage"
                                                )
                                                if (saveViewAsImage(binding.root, size, resultFile)) {
                                                    // The authority string must match a FileProvider
                                                    // declared for this app, or getUriForFile throws.
                                                    val uri = FileProvider.getUriForFile(
                                                        this@ShareAppActivity,
                                                        "com.telrenia.android.localnews.es.fileprovider",
                                                        resultFile
                                                    )
                                                    onGetContentUri(resultFile, uri)
                                                    Log.e(
                                                        "ShareImage",
                                                        "ShareImage getShareToImageUri !resultFile.exists()  onGetContentUri.invoke"
                                                    )
                                                } else {
                                                    // The toast and dialog calls move back to the main
                                                    // thread, because this failure branch runs on IO.
                                                    withContext(Dispatchers.Main) {
                                                        ViewUtils.showToast(StringRes.App_Share_Image_Fail)
                                                        dismissLoading()
                                                    }
                                                    // Removes the partly written file so a later attempt
                                                    // does not reuse it through the exists() check.
                                                    TempFileManager.delete(resultFile)
                                                    // Clears the once-only flag so a later createUriRun
                                                    // run can try the render again.
                                                    uriCreated.element = false
                                                }
                                            }
                                        } else {
                                            Log.e(
                                                "ShareImage",
                                                "ShareImage getShareToImageUri resultFile.exists()  onGetContentUri.invoke"
                                            )
                                            val uri = FileProvider.getUriForFile(
                                                this@ShareAppActivity,
                                                "com.telrenia.android.localnews.es.fileprovider",
                                                resultFile
                                            )
                                            onGetContentUri(resultFile, uri)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The text is set before any image finishes, so the card is complete when the
                    // last of the three flags turns true.
                    binding.tvTitle.text = item.getLabel()
                    binding.tvContent.text = item.getUrl()
                    lifecycleScope.launch {
                        // The link fetch and QR encoding run on IO. The code box is 70 dp, for
                        // example 210 px at a density of 3.0.
                        val qrCode = withContext(Dispatchers.IO) {
                            val link = buildShareLink(from)
                            createQrCode(link, ViewUtils.dpToPx(70f).toInt())
                        }
                        // If encoding fails, the QR view keeps its previous image, but the flag is
                        // still set below so the render is not blocked.
                        if (qrCode != null) {
                            binding.ivQrCode.setImageBitmap(qrCode)
                        }
                        qrCodeLoaded.element = true
                        mainHandler.post(createUriRun)
                    }
                    // The async cover loader gets mainHandler, and its drawable is posted as a
                    // CoverLoadedRunnable together with the cover flag and createUriRun.
                    item.loadImageAsync(this@ShareAppActivity, mainHandler) { drawable ->
                        mainHandler.post(
                            CoverLoadedRunnable(drawable, binding, item, coverLoaded, this@ShareAppActivity, createUriRun)
                        )
                    }
                    // The icon result is posted the same way, as an IconLoadedRunnable carrying
                    // the icon flag.
                    item.loadImage(this@ShareAppActivity) { drawable ->
                        mainHandler.post(
                            IconLoadedRunnable(iconLoaded, drawable, binding, this@ShareAppActivity, createUriRun)
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns compress's result, or false if drawing or writing throws; getShareToImageUri uses
     * false to show the failure toast.
     */
    private suspend fun saveViewAsImage(view: View, size: Pair<Int, Int>, file: File): Boolean {
        Log.e("ShareImage", "ShareImage saveViewAsImage start")
        return withContext(Dispatchers.IO) {
            try {
                // drawToBitmap runs on the main thread because it draws the view; it throws if the
                // view has not been laid out, which ends up in the catch below.
                val bitmap = withContext(Dispatchers.Main) { view.drawToBitmap() }
                // use closes the stream even if compress throws; PNG is lossless, so the quality
                // of 100 has no effect.
                FileOutputStream(file).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    /**
     * Encodes the link as a square QR bitmap, or returns null if ZXing throws.
     */
    private fun createQrCode(link: String, size: Int): Bitmap? {
        return try {
            val hints = Hashtable<EncodeHintType, Any>()
            // UTF-8 handles non-ASCII links, margin 0 drops the quiet border so the code fills the
            // view, and level H gives the highest error correction.
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            hints[EncodeHintType.MARGIN] = 0
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            // The width and height are read back from the matrix instead of using size, so the
            // pixel array fits what the encoder produced.
            val matrix = QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, size, size, hints)
            val width = matrix.width
            val height = matrix.height
            // The pixels are stored row by row. Example: with a width of 210, the module at x=5,
            // y=2 goes to index 2*210+5 = 425.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Maps one chosen option to its action. Most options log "Sum_Share_Method" for news items or
     * "Event_Share_Method" for reading activities. Link options then go through initShareChannel
     * and image options through withShareImageUri. After the when block, every option, including
     * ITEM_POST and the else case, sets the review flag and logs the share event and task update.
     */
    fun handleShareOption(option: ShareItemType) {
        // Every option except opening the image sheet resets the item first; the image sheet keeps
        // the item as it is while the card renders.
        if (option != ShareItemType.ITEM_SHARE_IMAGE) {
            shareViewModel.uiState.value?.item?.reset()
        }
        when (option) {
            ShareItemType.ITEM_POST -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        val objType = news.objType
                        // Posts about video or new-type news are started as a quote of the news
                        // item; other objTypes open a plain post with mode 2.
                        if (objType != ObjTypeEnum.Video.type && objType != ObjTypeEnum.New.type) {
                            Analytics.logEvent("Home_Post_Click", "From", "Share")
                            PostActivity.start(this@ShareAppActivity, 2)
                        } else {
                            Analytics.logEvent("NewsDetails_ApplyLink_Click", "From", "Share")
                            PostActivity.startWithQuote(this@ShareAppActivity, news)
                        }
                    }
                }
                // finish only asks the activity to close, so the shared steps after the when block
                // still run for this option.
                finish()
            }

            ShareItemType.ITEM_SHARE_IMAGE -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "ShareImage")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "ShareImage")
                    }
                }
                // Opening the image-target dialog and starting the render together lets the image
                // be ready by the time a target is picked. The picked target comes back through
                // shareCallback.
                shareImageDialog = ShareImageToDialog().apply {
                    shareCallback = ShareAppClickListener(this@ShareAppActivity, 0)
                    show(supportFragmentManager, ShareImageToDialog::class.java.toString())
                }
                // The -1 to -1 size is passed through to the render unchanged.
                getShareToImageUri("ShareImage", -1 to -1, ShareImageCallback(this, 0))
            }

            ShareItemType.ITEM_LINE -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "Line")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "Line")
                    }
                    // Inside apply, "this" is the share item, so the handler receives the item and
                    // the activity.
                    initShareChannel("Line", ClickAction(1, this@ShareAppActivity, this))
                }
            }

            ShareItemType.ITEM_COPY_LINK -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "Copy")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "Copy")
                    }
                }
                initShareChannel("CopyLink", ActionDispatcher(this, 3))
            }

            ShareItemType.ITEM_MORE -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "More")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "More")
                    }
                    initShareChannel("SystemTxt", MenuClickHandler(0, this@ShareAppActivity, this))
                }
            }

            ShareItemType.ITEM_FACEBOOK -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "Facebook")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "Facebook")
                    }
                }
                initShareChannel("Facebook", CallbackDispatcher(this, 2))
            }

            ShareItemType.ITEM_TWITTER -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "Twitter")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "Twitter")
                    }
                    initShareChannel("Twitter", ShareClickLambda(0, this@ShareAppActivity, this))
                }
            }

            ShareItemType.ITEM_FACEBOOK_GROUPS -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "FacebookGroups")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "FacebookGroups")
                    }
                    initShareChannel("FacebookGroups", FacebookGroupsLinkAction(0, this@ShareAppActivity, this))
                }
            }

            ShareItemType.ITEM_NEXT_DOOR -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "Nextdoor")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "Nextdoor")
                    }
                    initShareChannel("NextDoor", NextdoorLinkAction(0, this@ShareAppActivity, this))
                }
            }

            ShareItemType.ITEM_REDDIT -> {
                // Unlike the other options, apply is on the whole state value here, so the Reddit
                // handler receives that value instead of the item.
                shareViewModel.uiState.value?.apply {
                    item.apply {
                        if (this is NewsShareItem) {
                            Analytics.logEvent("Sum_Share_Method", "From", "Reddit")
                        }
                        if (this is ReadingActivityShareItem) {
                            Analytics.logEvent("Event_Share_Method", "From", "Reddit")
                        }
                    }
                    initShareChannel("Reddit", ClickActionHandler(0, this@ShareAppActivity, this))
                }
            }

            ShareItemType.ITEM_STORIES -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "FacebookStories")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "FacebookStories")
                    }
                }
                // Loading is shown here because this path does not go through withShareImageUri,
                // which would otherwise show it.
                showLoading()
                // The size passed is the full screen in pixels, for example 1080 to 2400.
                getShareToImageUri(
                    "FacebookStories",
                    Pair(ViewUtils.displayMetrics().widthPixels, ViewUtils.displayMetrics().heightPixels),
                    ActionCallback(this, 0)
                )
            }

            ShareItemType.ITEM_EMAIL -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "Email")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "Email")
                    }
                    initShareChannel("Email", DispatchingClickAction(0, this@ShareAppActivity, this))
                }
            }

            ShareItemType.ITEM_TEXT_MESSAGE -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "Textmessage")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "Textmessage")
                    }
                    initShareChannel("TextMessage", TextMessageLinkAction(1, this@ShareAppActivity, this))
                }
            }

            ShareItemType.ITEM_FACEBOOK_MESSENGER -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "Facebook Messenger")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "Facebook Messenger")
                    }
                    initShareChannel("FacebookMessenger", ShareClickHandler(0, this@ShareAppActivity, this))
                }
            }

            ShareItemType.ITEM_INSTAGRAM -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "Instagram")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "Instagram")
                    }
                    showLoading()
                    // Only the 4:5 aspect is passed; the card's binder and listener get it along
                    // with the item and the callback.
                    val size = 4 to 5
                    val onGetContentUri = DispatchLambda(1, this@ShareAppActivity, this)
                    shareViewModel.uiState.value?.item?.let { shareItem ->
                        instagramBinding.root.visibility = View.INVISIBLE
                        instagramBinding.root.run {
                            // If the card is already laid out with no pending layout, the binder
                            // is posted at once; otherwise the work waits for the next layout
                            // change.
                            if (isLaidOut && !isLayoutRequested) {
                                post(
                                    ShareViewBinder(
                                        instagramBinding, shareItem, this@ShareAppActivity, this,
                                        onGetContentUri, size
                                    )
                                )
                            } else {
                                addOnLayoutChangeListener(
                                    ShareLayoutChangeListener(
                                        this@ShareAppActivity, shareItem, onGetContentUri, size
                                    )
                                )
                            }
                        }
                    }
                }
            }

            ShareItemType.ITEM_WHATSAPP -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "WhatsApp")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "WhatsApp")
                    }
                    initShareChannel("WhatApp", ViewActionHandler(1, this@ShareAppActivity, this))
                }
            }

            ShareItemType.ITEM_TELEGRAM -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "Telegram")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "Telegram")
                    }
                    initShareChannel("Telegram", ViewClickLambda(0, this@ShareAppActivity, this))
                }
            }

            ShareItemType.ITEM_IMAGE_TELEGRAM -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "Telegram")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "Telegram")
                    }
                }
                // Image targets reuse the URI made by the render started from ITEM_SHARE_IMAGE, or
                // wait for it through pendingShareAction.
                withShareImageUri(ViewActionHandler2(this, 1))
            }

            ShareItemType.ITEM_IMAGE_TWITTER -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "Twitter")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "Twitter")
                    }
                }
                withShareImageUri(CallbackDispatcher3(this, 2))
            }

            ShareItemType.ITEM_IMAGE_FACEBOOK -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "Facebook")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "Facebook")
                    }
                }
                withShareImageUri(EventCallback(this, 3))
            }

            ShareItemType.ITEM_IMAGE_FACEBOOK_MESSENGER -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "Facebook Messenger")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "Facebook Messenger")
                    }
                }
                withShareImageUri(ShareAppClickListener(this, 1))
            }

            ShareItemType.ITEM_IMAGE_MORE -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "More")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "More")
                    }
                }
                withShareImageUri(MoreImageAction(this, 3))
            }

            ShareItemType.ITEM_IMAGE_MESSAGE -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "Textmessage")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "Textmessage")
                    }
                }
                withShareImageUri(ActionDispatcher2(this, 4))
            }

            ShareItemType.ITEM_IMAGE_SAVE -> {
                shareViewModel.uiState.value?.item?.apply {
                    if (this is NewsShareItem) {
                        Analytics.logEvent("Sum_Share_Method", "From", "Saveimage")
                    }
                    if (this is ReadingActivityShareItem) {
                        Analytics.logEvent("Event_Share_Method", "From", "Saveimage")
                    }
                }
                Log.e("ShareImage", "ShareImage shareImageSave >>")
                withShareImageUri(EventHandler(this, 2))
            }

            else -> {}
        }

        // Any failure while writing the MMKV flag is caught and dropped, so it cannot stop the
        // analytics calls below.
        try {
            MMKV.defaultMMKV().encode("grade_review_from_share_action", true)
        } catch (e: Exception) {
            e.toString()
        }

        Analytics.logEvent("${newsId}_share")
        // Records a SHARE task event for newsId, whatever option was chosen.
        updateTaskItem(AnalyticsEvent.SHARE, newsId)
    }

    override fun createBinding(container: ViewGroup?): ActivityShareAppBinding {
        return ActivityShareAppBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Adding both cards here, hidden, gives getShareToImageUri a view that can be laid out;
     * removing them would leave doOnLayout waiting.
     */
    override fun initView() {
        // A transparent window background lets the dialog-styled page show what is behind it.
        window.setBackgroundDrawableResource(ColorRes.transparent)
        // The share cards are drawn into images, so they are laid out in the page (unseen) until
        // a share makes one visible.
        shareBinding.root.visibility = View.INVISIBLE
        binding.container.addView(shareBinding.root)
        instagramBinding.root.visibility = View.INVISIBLE
        binding.container.addView(instagramBinding.root)
    }

    /**
     * The observer is registered before loading starts, so it gets the loaded state. Example: mode
     * 0 with id 57 loads task info; mode 0 with id -1 falls through, fails the mode-1 check and
     * finishes.
     */
    override fun initData() {
        shareViewModel.uiState.observe(this) { CallbackDispatcher5(this, 3).invoke(it) }
        if (TASK_SHARE_LOAD_INFO == entryMode) {
            if (newsIdValue != -1L) {
                shareViewModel.loadTaskInfo(newsIdValue, limitValue)
                return
            }
        }
        if (TASK_SHARE_LOAD_ACTIVITY == entryMode) {
            // A mode-1 start without a ReadingActivityBean extra falls through to finish.
            activityInfo?.let {
                shareViewModel.loadReadingActivity(it)
                return
            }
        }
        finish()
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    /**
     * These values match the "task_share_mode_key" extra that initData reads.
     */
    companion object {
        const val TASK_SHARE_LOAD_INFO = 0
        const val TASK_SHARE_LOAD_ACTIVITY = 1
    }
}
