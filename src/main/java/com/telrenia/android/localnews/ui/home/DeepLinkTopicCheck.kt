/*
 * Builds the parameter map for a topic-info request and sends it through the given NewsApiService.
 * A deep-link JSON string read from the default MMKV instance under "deeplink_intent_data" is
 * parsed into DeepLinkData. When that data carries a positive numeric specialId, the request also
 * gets special_id, deep_link, is_deeplink and channel. A failed read or parse leaves deepLinkData
 * null, and the request then carries only token and news_flag.
 */
package com.telrenia.android.localnews.ui.home

import android.text.TextUtils
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.tencent.mmkv.MMKV
import app.user.NewsApiService
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.TopicInfoResp

internal object DeepLinkTopicCheck {

    suspend operator fun invoke(newsApiService: NewsApiService): BaseResponse<TopicInfoResp> {
        val params = hashMapOf<String, Any>("token" to "")
        val deepLinkData = try {
            var deepLinkValue = ""
            try {
                deepLinkValue =
                    MMKV.defaultMMKV().decodeString("deeplink_intent_data") ?: ""
            } catch (e: Exception) {
                e.toString()
            }
            f0_2.getGson().fromJson(deepLinkValue, DeepLinkData::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        if (deepLinkData != null) {
            val specialIdStr = deepLinkData.parameterMap["specialId"]
            if (!TextUtils.isEmpty(specialIdStr)) {
                // A specialId such as "abc" parses to null and becomes 0, and "-3" stays negative,
                // so both fail the check below. Only a positive id adds the deep-link fields.
                val specialId = specialIdStr?.toIntOrNull() ?: 0
                if (specialId > 0) {
                    params["special_id"] = specialId
                    params["deep_link"] = deepLinkData.deepLink
                    params["is_deeplink"] = 1
                    params["channel"] = deepLinkData.apiType()
                }
            }
        }
        params["news_flag"] = 0
        return newsApiService.fetchTopicInfo(params)
    }
}
