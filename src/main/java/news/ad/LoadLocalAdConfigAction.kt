/*
 * Loads the bundled appConfig.json into AdConfigUtils only when no in-memory config is set yet.
 * The asset is opened on the caller's dispatcher and parsed on IO.
 */
package news.ad

import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.InputStream

object LoadLocalAdConfigAction {
    suspend fun load() {
        if (AdConfigUtils.getConfig() == null) {
            val inputStream: InputStream = NewsApplication.getContext().assets.open("appConfig.json")
            withContext(Dispatchers.IO) {
                ParseLocalAdConfigAction.parse(inputStream)
            }
        }
    }
}
