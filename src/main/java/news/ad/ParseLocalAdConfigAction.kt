/*
 * Reads an AdConfig from the stream with a new Gson and stores it through setConfig. Parse errors
 * are printed and skip the setConfig call, and the stream is closed in every case.
 */
package news.ad

import com.google.gson.Gson
import com.telrenia.android.localnews.model.AdConfig
import java.io.InputStream
import java.io.InputStreamReader

object ParseLocalAdConfigAction {
    fun parse(inputStream: InputStream) {
        try {
            val reader = InputStreamReader(inputStream)
            val gson = Gson()

            AdConfigUtils.setConfig(gson.fromJson(reader, AdConfig::class.java))
            AdConfigUtils.getConfig().toString()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream.close()
        }
    }
}
