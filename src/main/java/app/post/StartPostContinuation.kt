/*
 * Publishes a post from the device: each picked image is turned into watermarked temp files at
 * several sizes, the files are uploaded in one batch, and the resulting URLs plus pixel sizes go
 * into a request with the text, city and subjects. Image work runs as child coroutines of the
 * receiver scope, all adding to one shared task list and joined before any result is read. A
 * shared failure flag is checked after preparation, after upload and after grouping, and any
 * failure ends the call. The outcome always reaches the view model's result LiveData as a success
 * flag plus an optional response.
 */
package app.post

import android.graphics.BitmapFactory
import android.net.Uri
import app.dimen.WatermarkUtils
import app.popup.PostSuccessTipPop
import app.res2.DrawableIds
import app.support.AppHelper
import app.user.NewsApiHolder
import com.common.android.coroutinehttp.lib.ApiException
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.PostContentImage
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Semaphore

/**
 * Suspends until every image job has joined and the post request has returned; the caller learns
 * the result only through the LiveData, never through a return value.
 */
suspend fun CoroutineScope.startPost(viewModel: PostViewModel, imageUris: List<Uri>, context: androidx.lifecycle.LifecycleOwner, isOriginal: Boolean, content: String, city: City, idList: List<SubjectResp>) {
    val postLiveData = viewModel.getResultLiveData()
    // The restricted state is cleared first so that only an error from this attempt can set it
    // again.
    viewModel.setRestricted(false)

    val postContentImageList = ArrayList<PostContentImage>()
    var hasFail = false
    if (imageUris.isNotEmpty()) {
        // Three permits are shared by every size of every image; two URIs with isOriginal make six
        // jobs, but at most three prepare files at once.
        val semaphore = Semaphore(3)
        val imageTasks = mutableListOf<PostViewModel.ImageTask>()
        val jobs = mutableListOf<Job>()
        imageUris.forEachIndexed { index, uri ->
            if (isOriginal) {
                jobs += launch {
                    semaphore.acquire()
                    try {
                        val task = viewModel.createImageTask(uri, 1)
                        imageTasks.add(task)
                        // A task that is already ready or already failed gets no new file; only
                        // pending tasks get a watermarked temp file.
                        if (!task.isReady() && !task.hasError()) {
                            val ext = viewModel.getImageExtension(NewsApplication.getContext(), uri)
                            // With no known extension no file is written, so the task stays
                            // pending and is counted as failed after the join.
                            if (ext != null) {
                                // The image index and the size label in the name keep each variant
                                // of each URI in its own temp file.
                                val tmpFile = TempPostFiles.createTempFile(NewsApplication.getContext(), "${index}_Original.$ext")
                                WatermarkUtils.addWatermark(
                                    context = NewsApplication.getContext(),
                                    imageUri = uri,
                                    targetWidth = viewModel.originalSize,
                                    targetHeight = viewModel.originalSize,
                                    paddingBr = viewModel.originalPadding,
                                    watermarkResId = DrawableIds.icon_picture_watermark,
                                    tempFile = tmpFile
                                )
                                task.file = tmpFile
                            }
                        }
                    } finally {
                        // The permit is released even if watermarking throws, so other waiting
                        // jobs can still start.
                        semaphore.release()
                    }
                }
            }
            jobs += launch {
                semaphore.acquire()
                try {
                    val task = viewModel.createImageTask(uri, 2)
                    imageTasks.add(task)
                    if (!task.isReady() && !task.hasError()) {
                        val ext = viewModel.getImageExtension(NewsApplication.getContext(), uri)
                        if (ext != null) {
                            val tmpFile = TempPostFiles.createTempFile(NewsApplication.getContext(), "${index}_Big.$ext")
                            WatermarkUtils.addWatermark(
                                context = NewsApplication.getContext(),
                                imageUri = uri,
                                targetWidth = viewModel.bigSize,
                                targetHeight = viewModel.bigSize,
                                paddingBr = viewModel.bigPadding,
                                watermarkResId = DrawableIds.icon_picture_watermark,
                                tempFile = tmpFile
                            )
                            task.file = tmpFile
                        }
                    }
                } finally {
                    semaphore.release()
                }
            }
            jobs += launch {
                semaphore.acquire()
                try {
                    val task = viewModel.createImageTask(uri, 3)
                    imageTasks.add(task)
                    if (!task.isReady() && !task.hasError()) {
                        val ext = viewModel.getImageExtension(NewsApplication.getContext(), uri)
                        if (ext != null) {
                            val tmpFile = TempPostFiles.createTempFile(NewsApplication.getContext(), "${index}_ThumbFile.$ext")
                            WatermarkUtils.addWatermark(
                                context = NewsApplication.getContext(),
                                imageUri = uri,
                                targetWidth = viewModel.thumbSize,
                                targetHeight = viewModel.thumbSize,
                                paddingBr = viewModel.thumbPadding,
                                watermarkResId = DrawableIds.icon_picture_watermark,
                                tempFile = tmpFile
                            )
                            task.file = tmpFile
                        }
                    }
                } finally {
                    semaphore.release()
                }
            }
        }
        // Every job must finish before the shared task list is read.
        joinAll(*jobs.toTypedArray())
        jobs.clear()
        for (imageTask in imageTasks) {
            // A task that is neither ready nor failed after preparation means a variant could not
            // be produced.
            if (!imageTask.isReady() && !imageTask.hasError()) {
                hasFail = true
            }
        }
        if (hasFail) {
            postLiveData.postValue(Pair(false, null))
            return
        }

        // Process all prepared files in one batch; the result maps each file path to its image URL
        val tempFiles = imageTasks.mapNotNull {
            val f = it.file
            if (f != null && f.exists()) f else null
        }
        val compressedMap = withContext(Dispatchers.IO) {
            TempPostFiles.compressImages(tempFiles, context = NewsApplication.getContext(), owner = context)
        }
        for ((tempFilePath, finalUrl) in compressedMap) {
            // Returned URLs are matched back to tasks by absolute file path; a path that matches
            // no task is ignored.
            val task = imageTasks.find { it.file?.absolutePath == tempFilePath }
            if (task != null) {
                task.url = finalUrl
            }
        }
        for (imageTask in imageTasks) {
            // After upload, any task still not ready fails the post, including one that had an
            // error earlier.
            if (!imageTask.isReady()) {
                hasFail = true
            }
        }
        if (hasFail) {
            postLiveData.postValue(Pair(false, null))
            return
        }

        // The linked map keeps URIs in first-seen task order, so the image list follows that
        // order.
        val uriGroup = linkedMapOf<Uri, MutableList<PostViewModel.ImageTask>>()
        for (task in imageTasks) {
            uriGroup.getOrPut(task.uri) { mutableListOf() }.add(task)
        }
        for ((uri, tasks) in uriGroup) {
            val options = BitmapFactory.Options()
            // Only the bounds are decoded, reading the size without loading the pixels.
            options.inJustDecodeBounds = true
            var imageWidth = 0
            var imageHeight = 0
            NewsApplication.getContext().contentResolver.openInputStream(uri)?.use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }
            // If the stream could not be opened, these are whatever values the options object
            // already held.
            imageWidth = options.outWidth
            imageHeight = options.outHeight
            var originalUrl = ""
            var bigUrl = ""
            var thumbFileUrl = ""
            for (task in tasks) {
                when (task.type) {
                    1 -> originalUrl = task.url
                    2 -> bigUrl = task.url
                    3 -> thumbFileUrl = task.url
                }
            }
            // Big and thumbnail URLs are required; the original URL may stay empty when isOriginal
            // is false.
            if (bigUrl.isEmpty() || thumbFileUrl.isEmpty()) {
                hasFail = true
            }
            postContentImageList.add(PostContentImage(originalUrl, bigUrl, thumbFileUrl, imageWidth, imageHeight))
        }
        if (hasFail) {
            postLiveData.postValue(Pair(false, null))
            return
        }
    }

    // A new random client id is made on every call, so a retry counts as a separate submission.
    val clientId = UUID.randomUUID().toString()
    val params = HashMap<String, Any>()
    params["content"] = content
    params["admin_city_name"] = city.stateName
    params["city_name"] = city.cityName
    params["city_id"] = city.serviceCityId
    params["lat"] = city.lat.toString()
    params["lon"] = city.lng.toString()
    params["client_id"] = clientId
    // Empty subject or image lists are left out of the request rather than sent as empty values.
    if (idList.isNotEmpty()) {
        params["subject_id_list"] = idList
    }
    if (postContentImageList.isNotEmpty()) {
        params["img_list"] = postContentImageList
    }
    val quoteNews = viewModel.quoteNews
    // Quoting a news item also asks for the post to be synced as a comment on it.
    if (quoteNews != null) {
        params["quote_id"] = quoteNews.newsId
        params["quote_type"] = quoteNews.objType
        params["sync_to_comment"] = 1
    }
    val result = NewsApiHolder.collectAll { postUgcContent(params) }
    val coroutineRsp = result.response
    // The response data is cast to the detail type and may be null.
    val rsp = coroutineRsp?.data as UgcDetailInfoRsp?
    val exception = result.error
    // Only an API error with code -5020 marks the user as restricted; other errors simply report
    // failure.
    if (exception is ApiException && exception.code == -5020) {
        viewModel.setRestricted(true)
    }
    // Success needs a response, code 0 and non-null detail data.
    if (coroutineRsp != null && coroutineRsp.code == 0 && rsp != null) {
        rsp.news?.let { news ->
            news.newsId = news.realPostContent?.newsId ?: 0L
            viewModel.newsRepository.saveNews(news)
            // The saved news is read back by id, has its user content set from the real post
            // content, and is kept as pending for the success popup.
            viewModel.newsRepository.getNewsById(news.newsId)?.let {
                it.userContent = it.realPostContent
                viewModel.savePostNews(it)
                PostSuccessTipPop.pendingNews = it
            }
        }
        postLiveData.postValue(Pair(true, rsp))
    } else {
        // Any other outcome, including a thrown API error, is reported as failure with no
        // response.
        postLiveData.postValue(Pair(false, null))
    }
}
