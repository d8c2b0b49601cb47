/*
 * Holds an in-memory ad configuration and reads fields from the cached configuration JSON that is
 * stored in MMKV under "mmkv_ad_config". The in-memory value is set through setConfig when the
 * bundled asset is parsed, but both list getters parse the MMKV JSON with Gson from f0_2 on every
 * call. Reading the push priorities while no in-memory config exists also starts a background
 * repair that loads the local asset.
 */
package news.ad

import app.dimen.CoroutineErrorHandler
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.model.AdConfig
import com.telrenia.android.localnews.model.AdConfigBean
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AdConfigUtils {

    private var config: AdConfig? = null

    /**
     * If nothing is stored or parsing fails, list stays empty, and "".split(",") returns one empty
     * string rather than an empty list.
     */
    fun getDataReportBlackList(): List<String> {
        val json: AdConfigBean? = try {
            val value = try {
                MMKV.defaultMMKV().decodeString("mmkv_ad_config") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            f0_2.getGson().fromJson(value, AdConfigBean::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        var list = ""
        json?.let {
            it.config?.dataReportBlackList?.let { list = it }
        }
        return list.split(",")
    }

    fun getConfig(): AdConfig? {
        return config
    }

    /**
     * 读取缓存广告配置中的推送优先级
     */
    fun getPushPriorityList(): ArrayList<Int> {
        val priorityList: ArrayList<Int> = arrayListOf()
        try {
            // The repair is launched without waiting for it, so this call still reads only the
            // MMKV cache.
            if (config == null) {
                CoroutineScope(Dispatchers.IO + CoroutineErrorHandler).launch {
                    RepairAdConfigAction.repair()
                }
            }
            val json: AdConfigBean? = try {
                var value = ""
                try {
                    val stored = MMKV.defaultMMKV().decodeString("mmkv_ad_config")
                    if (stored != null) {
                        value = stored
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                f0_2.getGson().fromJson(value, AdConfigBean::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            var list: String? = null
            json?.let {
                it.config?.pushPriority?.let {
                    list = it
                }
            }
            // For "3,1,2" this gives [3, 1, 2]. A non-numeric entry such as "3,x" makes toInt
            // throw, the outer catch swallows it, and the list stays empty because addAll never
            // runs.
            list?.split(",")?.map { it.toInt() }?.let {
                priorityList.addAll(it)
                priorityList.toString()
            }
        } catch (e: Throwable) {
            e.message
        }
        return priorityList
    }

    fun setConfig(config: AdConfig?) {
        AdConfigUtils.config = config
    }
}
