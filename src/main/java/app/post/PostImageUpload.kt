package app.post

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.user.NewsApiHolder
import com.telrenia.android.localnews.network.req.GcsFileSuccessReq
import com.telrenia.android.localnews.network.req.GcsFileTokenReq
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads a post's prepared picture files (watermarked and sized by StartPostContinuation) to the
 * app's file storage, one after the other: for each file the server hands out where to put it
 * (/api/file/token), the file goes there (a PUT with the token), and the upload is reported
 * (/api/file/success). Returns each uploaded file's path with its final url; a file that fails is
 * left out (the post then fails, as a picture without its url). Stops once [owner] is destroyed.
 */
internal suspend fun TempPostFiles.compressImages(files: List<File>, context: Context, owner: LifecycleOwner): Map<String, String> {
    val urls = LinkedHashMap<String, String>()
    for (file in files) {
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) break
        val type = context.contentResolver.getType(android.net.Uri.fromFile(file))
            ?: "image/" + (file.extension.lowercase().takeIf { it.isNotEmpty() && it != "jpg" } ?: "jpeg")
        val token = NewsApiHolder.collectAll { fetchFileUploadToken(GcsFileTokenReq(file.name, type)) }.response?.data ?: continue
        val sent = runCatching {
            NewsApiHolder.source.uploadFileToStorage(token.uploadUrl, "Bearer ${token.token}", file.asRequestBody(type.toMediaType()))
                .execute().isSuccessful
        }.getOrDefault(false)
        if (!sent) continue
        NewsApiHolder.collectAll { reportFileUploadSuccess(GcsFileSuccessReq(token.fileUrl)) }
        urls[file.absolutePath] = token.fileUrl
    }
    return urls
}
