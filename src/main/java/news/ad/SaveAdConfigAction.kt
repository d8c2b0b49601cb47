/*
 * Stores a fetched config bean and its request time in CacheStore, then rebuilds
 * Analytics.reportBlackList from the stored configuration.
 */
package news.ad

import app.dimen.Analytics
import app.dimen.CacheStore
import com.telrenia.android.localnews.model.AdConfigBean

/**
 * 保存广告配置
 */
object SaveAdConfigAction {
    fun save(config: AdConfigBean, requestTime: String) {
        config.toString()
        CacheStore.put(config, "mmkv_ad_config")
        CacheStore.putString("mmkv_ad_config_req_time", requestTime)
        // getDataReportBlackList reads the MMKV entry under the same key, so this step has to run
        // after the put.
        Analytics.reportBlackList.apply {
            clear()
            addAll(AdConfigUtils.getDataReportBlackList())
        }
    }


}
