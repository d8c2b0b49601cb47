/*
 * Starts loading the local asset config in the app-wide scope and returns at once without waiting
 * for the load.
 */
package news.ad

import app.dimen.AppDispatchers
import kotlinx.coroutines.launch
import java.io.IOException

object RepairAdConfigAction {
    /**
     * 加载本地json配置
     */
    suspend fun repair() {
        try {
            AppDispatchers.appScope.launch {
                LoadLocalAdConfigAction.load()
            }
        } catch (ignore: IOException) {
            ignore.printStackTrace()
        }
    }
}
