// Stand-in for the Facebook SDK's instrument report store under an app package (Facebook SDK not served): the folder its error and crash reports wait in, reading one as JSON, and uploading a batch (the Graph API answers an error here, see GraphRequest).
package app.instrument

import com.facebook.GraphRequest
import com.telrenia.android.localnews.NewsApplication
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

object ReportFiles {
    /** The report folder, or null while none exists (the stand-in's handlers store no report). */
    @JvmStatic
    fun reportDirectory(): File? = File(NewsApplication.getContext().cacheDir, "instrument").takeIf { it.isDirectory }

    @JvmStatic
    fun readJson(name: String): JSONObject? {
        val file = File(reportDirectory() ?: return null, name)
        return runCatching { JSONObject(file.readText()) }.getOrNull()
    }

    /** Removes a report once it was sent. */
    @JvmStatic
    fun delete(name: String?) {
        name ?: return
        File(reportDirectory() ?: return, name).delete()
    }

    @JvmStatic
    fun upload(type: String, reports: JSONArray, callback: GraphRequest.b_2) {
        val body = JSONObject().put(type, reports.toString())
        GraphRequest.newPostRequest(null, "instruments", body, callback).d()
    }
}
