/*
 * Routes callbacks from three interfaces, plus an OAID lookup, to the single object in target,
 * casting it to the type each one needs. Each k_2 callback passes its arguments unchanged to one
 * ActualAdVideo method. Permission results act on a SelectPicActivity, bid outcomes go to a
 * PAGAppOpenAd, and getNubiaOaid reads through a Context. An instance therefore serves only the
 * callbacks whose cast matches its target; any other call throws.
 */
package app.ads4

import android.content.Context
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.optimobi.ads.optAdApi.bean.OptAdPlatform
import app.ads.params.AdInfo
import app.dialog.ActivityDialogAction
import app.permission.PermissionCallback
import bid.BidListener
import bid.BidLossInfo
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.telrenia.android.localnews.ui.dialog.CameraPermissionDialog
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import com.optimobi.ads.ad.data.OptAdInfoInner
import com.optimobi.ads.optActualAd.ad.ActualAdVideo
import com.optimobi.ads.optActualAd.impl.k_2
import com.tradplus.ads.base.util.PrivacyDataInfo
import kotlinx.coroutines.launch

class AdCallbackAdapter : k_2, PermissionCallback, BidListener {
    /**
     * Held as Any?, so its type is checked only at each cast, never at construction.
     */
    val target: Any?

    constructor(target: Any?) {
        this.target = target
    }

    constructor() {
        target = ArrayList<Any?>()
    }

    override fun A(d: Double) {
        (target as ActualAdVideo).u(d)
    }

    override fun C(i: Int) {
        (target as ActualAdVideo).l(i)
    }

    override fun D(info: AdInfo?) {
        (target as ActualAdVideo).z(info)
    }

    override fun E(i: Int, i1: Int, s: String?) {
        (target as ActualAdVideo).g(i, i1, s)
    }

    override fun J() {
        (target as ActualAdVideo).k()
    }

    override fun L() {
        (target as ActualAdVideo).s()
    }

    override fun a() {
        (target as ActualAdVideo).i()
    }

    override fun b(d: Double) {
        (target as ActualAdVideo).m(d)
    }

    override fun c(d: Double) {
        (target as ActualAdVideo).o(d)
    }

    override fun d() {
        (target as ActualAdVideo).n()
    }

    override fun onDenied(permissions: ArrayList<String>, never: Boolean) {
        // Acts only on a permanent denial, which shows the camera dialog on the activity's
        // fragment manager; an ordinary denial is ignored.
        if (never) {
            val activity = target as SelectPicActivity
            val fragment = CameraPermissionDialog()
            val supportFragmentManager = activity.supportFragmentManager
            fragment.showDialog(supportFragmentManager, ActivityDialogAction(activity, 1))
        }
    }

    override fun reportWin(adInfo: OptAdInfoInner?, competitor: OptAdInfoInner?) {
        val ad = target as PAGAppOpenAd
        // A missing competitor is still reported as a win, at price 0.0.
        if (competitor != null) {
            ad.win(competitor.realEcpm)
        } else {
            ad.win(0.0)
        }
    }

    /**
     * Maps reason to the code string: BID_WIN_NOT_SHOW gives 2, AD_LOAD_FAIL or TIMEOUT give 1,
     * and anything else, including a null reason, gives 102.
     */
    override fun reportLoss(adInfo: OptAdInfoInner?, winner: OptAdInfoInner?, reason: BidLossInfo?) {
        // Loss reason code passed to the Pangle bidding API
        val code = if (reason == BidLossInfo.BID_WIN_NOT_SHOW) {
            "2"
        } else if (reason != BidLossInfo.AD_LOAD_FAIL && reason != BidLossInfo.TIMEOUT) {
            "102"
        } else {
            "1"
        }
        val ad = target as PAGAppOpenAd
        // With no winner, the loss is sent with price 0.0 and an empty platform name; otherwise it
        // carries the winner's ecpm and the name looked up from its platformId.
        if (winner != null) {
            ad.loss(winner.realEcpm, code, OptAdPlatform.getPlatFormName(winner.platformId))
        } else {
            ad.loss(0.0, code, "")
        }
    }

    override fun h(i: Int, i1: Int) {
        (target as ActualAdVideo).w(i, i1)
    }

    override fun onGranted(permissions: ArrayList<String>, all: Boolean) {
        val activity = target as SelectPicActivity
        // Opens the camera even when only some permissions were granted.
        activity.takePicture()
    }

    override fun j() {
        // Calls r before destroy; no other callback here destroys the video.
        val video = target as ActualAdVideo
        video.r()
        video.destroy()
    }

    override fun k(i: Int) {
        (target as ActualAdVideo).v(i)
    }

    override fun l(i: Int) {
        (target as ActualAdVideo).q(i)
    }

    override fun m(info: AdInfo?) {
        (target as ActualAdVideo).j(info)
    }

    override fun n() {
        (target as ActualAdVideo).B()
    }

    // Reads the OAID from the Nubia identity content provider
    fun getNubiaOaid(): String? {
        val uri: Uri
        val osVersion: Int
        try {
            uri = Uri.parse("content://cn.nubia.identity/identity")
            osVersion = PrivacyDataInfo.getInstance().getOSVersion()
        } catch (e: Throwable) {
            e.printStackTrace()
            return ""
        }
        val context = target as Context
        try {
            // Above version 17 the call goes through an acquired client. A null client fails the
            // !! check, lands in the catch below and returns empty.
            val bundle = if (osVersion > 17) {
                val client = context.contentResolver.acquireContentProviderClient(uri)!!
                val result = try {
                    client.call("getOAID", null, null)
                } finally {
                    // Runs in finally, so the client is freed even if call throws: close from
                    // version 24, release below it.
                    if (PrivacyDataInfo.getInstance().getOSVersion() >= 24) {
                        client.close()
                    } else {
                        client.release()
                    }
                }
                result
            } else {
                context.contentResolver.call(uri, "getOAID", null, null)
            }
            // Only a bundle with code 0 yields its id, which may itself be null. A null bundle or
            // a missing code counts as -1 and returns empty.
            return if ((bundle?.getInt("code", -1) ?: -1) == 0) bundle!!.getString("id") else ""
        } catch (e: Throwable) {
            e.printStackTrace()
            return ""
        }
    }

    override fun s() {
        (target as ActualAdVideo).p()
    }

    override fun u(i: Int, i1: Int, s: String?) {
        (target as ActualAdVideo).x(i, i1, s)
    }

    override fun w(i: Int) {
        (target as ActualAdVideo).t(i)
    }
}
