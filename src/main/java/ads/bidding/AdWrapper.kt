/*
 * Adapts one wrapped object to ad, keyword, context and bid callback interfaces, and each override
 * casts wrapped to the single type it needs. So a call works only when the wrapped object has that
 * type, and otherwise it throws ClassCastException. Bid results go from reportWin and reportLoss
 * into the wrapped RewardVideoAd's bid object. Keyword changes go to a SearchNewsFragment's view
 * model, and onAdLoaded recolors an AdItemView. The companion parses bytes into a codec string and
 * returns it wrapped in a new instance.
 */
package ads.bidding

import android.content.Context
import android.view.View
import com.optimobi.ads.optAdApi.bean.OptAdPlatform
import app.ads5.AdItemView
import app.device.DeviceType
import app.font.KeywordChangeListener
import ads.AdCallback
import app.main.listeners.ColorRes
import androidx.core.content.ContextCompat
import androidx.media3.common.util.ParsableByteArray
import app.omid.DeviceTypes
import device.JsonUtils
import app.provider.ContextSupplier
import bid.BidListener
import bid.BidLossInfo
import logging.AdLogger
import com.facebook.internal.y_2
import com.google.gson.internal.l_2
import com.telrenia.android.localnews.ui.news.search.SearchNewsFragment
import com.optimobi.ads.ad.data.OptAdInfoInner
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import org.json.JSONException
import org.json.JSONObject
import sg.bigo.ads.api.RewardVideoAd

class AdWrapper(val wrapped: Any?) : AdCallback, KeywordChangeListener, ContextSupplier, BidListener {

    override fun onKeywordChanged(recommendMedia: String) {
        (wrapped as SearchNewsFragment)
            .viewModel
            .submitRecommend(recommendMedia)
    }

    override fun onAdComplete(playing: Boolean) {

    }

    override fun getContext(): Any {
        // Reads n from the wrapped y_2 and casts it to Context; a wrapped object of any other type
        // throws ClassCastException.
        return (wrapped as y_2).n as Context
    }

    fun deviceStatus(view: View?): JSONObject {
        var audioStatus = false
        // The result starts as whatever JsonUtils.newObject returns for four zero arguments, and
        // the status key is added on top of it.
        val location = JsonUtils.newObject(0, 0, 0, 0)
        val currentModeType = l_2.a.currentModeType
        // Only mode type 4 selects DeviceTypes.television, so noOutputDevice ends up true for 4
        // and false for every other value, for example 0 or 1.
        val audioDevice =
            if (currentModeType != 1 && currentModeType == 4) DeviceTypes.television else DeviceType.UNKNOWN

        when (audioDevice) {
            DeviceTypes.television -> audioStatus = true
            else -> {}
        }
        // A JSONException from put is logged rather than thrown, so the object is still returned,
        // just without the key.
        try {
            location.put("noOutputDevice", audioStatus)
        } catch (ex: JSONException) {
            AdLogger.error("Error with setting output device status", ex)
        }

        return location
    }


    override fun reportWin(winner: OptAdInfoInner?, originWinner: OptAdInfoInner?) {
        val ad = wrapped as RewardVideoAd
        // Reports the original winner's realEcpm and platform name; with no original winner, a
        // zero price and a blank platform name are sent instead.
        if (originWinner != null) {
            ad.bid.notifyWin(originWinner.realEcpm, OptAdPlatform.getPlatFormName(originWinner.platformId))
        } else {
            ad.bid.notifyWin(0.0, "")
        }
    }

    override fun reportLoss(
        lossPrice: OptAdInfoInner?, originPrice: OptAdInfoInner?, winReason: BidLossInfo?
    ) {
        // Maps the loss reason to a code: BID_WIN_NOT_SHOW gives 2, AD_LOAD_FAIL and TIMEOUT give
        // 1, and anything else, null included, gives 102.
        val lossReason = when (winReason) {
            BidLossInfo.BID_WIN_NOT_SHOW -> 2
            BidLossInfo.AD_LOAD_FAIL, BidLossInfo.TIMEOUT -> 1
            else -> 102
        }

        val ad = wrapped as RewardVideoAd
        // Same fallback as reportWin: without an original price, zero and a blank platform name go
        // out together with the mapped code.
        if (originPrice != null) {
            ad.bid.notifyLoss(originPrice.realEcpm, OptAdPlatform.getPlatFormName(originPrice.platformId), lossReason)
        } else {
            ad.bid.notifyLoss(0.0, "", lossReason)
        }
    }


    override fun onAdClick(eap: Double, error: Int) {

    }

    override fun onAdShow(info: OptAdInfo?) {

    }

    override fun onAdReward(info: OptAdInfo?, value: Int) {

    }

    override fun onAdLoaded() {
        // The color is resolved against the background view's own context, so that context's theme
        // applies.
        val background = (wrapped as AdItemView).binding.backgroundView
        background.setBackgroundColor(
            ContextCompat.getColor(
                background.context,
                ColorRes.itemBackground
            )
        )
    }



    companion object {

        /**
         * Reads the profile and level bytes and builds the codec string,
         * or returns null for an unknown profile.
         */
        @JvmStatic
        fun parseCodecString(data: ParsableByteArray): AdWrapper? {

            // Skips two bytes; the next byte's upper seven bits become the version, and its low
            // bit is kept for the index.
            data.skipBytes(2)
            val acmod = data.readUnsignedByte()

            val bitstreamVersion = acmod shr 1
            val shortProgramIdMarkerBit = data.readUnsignedByte()

            // Worked example: with bytes 0x11 then 0x18, the version is 17 shr 1 = 8 and the index
            // is (24 shr 3 and 0x1F) or (1 shl 5) = 3 or 32 = 35, giving hev1.08.35.
            val audioJocComplexityIndex = (shortProgramIdMarkerBit shr 3 and 0x1F) or (acmod and 1 shl 5)

            val codecId: String

            // Versions 4, 5 and 7 map to dvhe, 8 to hev1 and 9 to avc3; any other version returns
            // null before a string is built.
            if (bitstreamVersion != 4 && bitstreamVersion != 5 && bitstreamVersion != 7) {
                if (bitstreamVersion == 8) {
                    codecId = "hev1"
                } else if (bitstreamVersion == 9) {
                    codecId = "avc3"
                } else {
                    return null
                }
            } else {
                codecId = "dvhe"
            }
            // The version always follows ".0", while the index gets a leading zero only below 10;
            // for example, version 5 with index 6 gives dvhe.05.06.
            val profileId = codecId + ".0" + bitstreamVersion +
                (if (audioJocComplexityIndex >= 10) "." else ".0") + audioJocComplexityIndex
            return AdWrapper(profileId)
        }

    }
}
