/*
 * Gathers app-wide helpers. Companion functions cover argument checks, dp conversion from the
 * system display metrics, and an election flag kept inside the AuthModel JSON stored in MMKV.
 * Instance methods map a permission name to a settings Intent and to a grant check. The two
 * permission methods test the same names in the same order, so a name added to one belongs in the
 * other. The ad callback overrides have empty bodies.
 */
package app.helper

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.VpnService
import android.os.SystemClock
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue


import ads.AdCallback

import app.user.UserCenter

import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.election.ElectionCartogramInfo
import com.telrenia.android.localnews.model.election.ElectoralCollegeVote
import com.optimobi.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

import compat.AppOpsChecker

import concurrency.TaskScope

import java.util.HashSet

import notifications.NotificationAccess

import org.json.JSONException

import permissions.AndroidVersion
import app.dimen.PermissionUtils

import app.res2.ColorIds

import timing.TimeSource

import ui.CartogramEntry

import viewcompat.ViewEventListener

open class AppHelper : TimeSource, ViewEventListener, AdCallback {
    companion object {

        /**
         * Throws IllegalArgumentException, not NullPointerException, when value is null.
         */
        @JvmStatic
        fun requireNonNull(value: Any?, message: String) {
            if (value == null) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * Uses the system Resources, so the result follows the device density. toInt truncates, so
         * 1.5 dp at density 2.75 gives 4.125 and then 4.
         */
        @JvmStatic
        fun dpToPx(dp: Float): Int {
            val displayMetrics = Resources.getSystem().displayMetrics
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                displayMetrics
            ).toInt()
        }

        @JvmStatic
        fun logOmidError(message: String, e: JSONException) {
            Log.e("OMIDLIB", message, e)
        }

        @JvmStatic
        fun buildElectionInfo(entry: CartogramEntry, vote: ElectoralCollegeVote): ElectionCartogramInfo {
            val entity = ElectionCartogramInfo(entry.title, entry.code)
            entity.setInfo(vote)
            return entity
        }

        /**
         * Checks only the first count entries. With count 1 and [a, null], nothing throws. With
         * count 2, it throws NullPointerException at index 1. A count larger than the array throws
         * ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkNoNulls(count: Int, list: Array<out Any?>) {
            for (i in 0 until count) {
                if (list[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        @JvmStatic
        fun requirePositiveParallelism(level: Int) {
            // require throws IllegalArgumentException for 0 or any negative level.
            require(level >= 1) { "Expected positive parallelism level, but got $level" }
        }

        /**
         * Both metric getters return the system display metrics, not those of any app context.
         */
        @JvmStatic
        fun getScreenMetrics(): DisplayMetrics {
            return Resources.getSystem().displayMetrics
        }

        @JvmStatic
        fun getSystemDisplayMetrics(): DisplayMetrics {
            return Resources.getSystem().displayMetrics
        }

        /**
         * Reads the stored AuthModel and returns its electionFlag. A missing key or a failed read
         * leaves the JSON text empty, and any exception while parsing is caught, so failures give
         * null instead of throwing.
         */
        @JvmStatic
        fun getElectionFlag(): String? {
            val stored: Any? = try {
                var json = ""
                try {
                    val saved = MMKV.defaultMMKV().decodeString("key_auth_model")
                    if (saved != null) {
                        json = saved
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                f0_2.getGson().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            val model = stored as AuthModel?
            return model?.electionFlag
        }

        /**
         * Writes only when the new flag differs from the stored one. It reloads the same AuthModel
         * and saves it back with the new flag. When no model is stored, nothing is saved and the
         * flag still reads as null.
         */
        @JvmStatic
        fun setElectionFlag(flag: String) {
            if (getElectionFlag() != flag) {
                val stored: Any? = try {
                    var json = ""
                    try {
                        val saved = MMKV.defaultMMKV().decodeString("key_auth_model")
                        if (saved != null) {
                            json = saved
                        }
                    } catch (e: Exception) {
                        e.toString()
                    }
                    f0_2.getGson().fromJson(json, AuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                val user = stored as AuthModel?
                if(user != null){
                    user.electionFlag = flag
                    UserCenter.saveAuthModel(user, false)
                }
            }
        }

        @JvmStatic
        fun isElectionRegion(): Boolean {
            // True only for US and MX. A null flag gives false.
            val flag = getElectionFlag()
            return flag != null && (flag == "US" || flag == "MX")
        }

        @JvmStatic
        fun getElectionBlueColor(): Int? {
            // US gives election_blue, MX gives election_mx_pan, and any other or null flag gives
            // null.
            return when (getElectionFlag()){
                "US" -> ColorIds.election_blue
                "MX" -> ColorIds.election_mx_pan
                else -> null
            }
        }

        @JvmStatic
        fun getElectionRedColor(): Int? {
            // Same lookup as the blue getter: US gives election_red, MX gives election_mx_morena,
            // and anything else gives null.
            return when (getElectionFlag()) {
                "US" -> ColorIds.election_red
                "MX" -> ColorIds.election_mx_morena
                else -> null
            }
        }

        @JvmField
        var instance: AppHelper? = null
        @JvmField
        var application: Application? = null
        @JvmField
        var taskScope: TaskScope? = null
        @JvmField
        var initialized: Boolean = false
}


    /**
     * Checks the permission names in a fixed order. Each matched name builds its own settings
     * Intent and falls back to the app details screen when no activity can resolve it. An
     * unmatched name also gets the app details screen.
     */
    fun getPermissionSettingsIntent(context: Activity, permission: String): Intent {
        if (PermissionUtils.equalsPermission(permission, "android.permission.NOTIFICATION_SERVICE")) {
            val notification = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            notification.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            return if (PermissionUtils.canResolve(context, notification)) {
                notification
            } else {
                PermissionUtils.getAppDetailsIntent(context)
            }
        }
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.PACKAGE_USAGE_STATS)) {
            val statsSettings =
                Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
            // On Android 10 and later, the intent carries this app's package Uri as its data.
            if (AndroidVersion.isAndroid10()) {
                statsSettings.data = PermissionUtils.getPackageUri(context)
            }
            return if (PermissionUtils.canResolve(context, statsSettings)) {
                statsSettings
            } else {
                PermissionUtils.getAppDetailsIntent(context)
            }
        }
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE)) {
            val statsSettings =
                Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            return if (PermissionUtils.canResolve(context, statsSettings)) {
                statsSettings
            } else {
                PermissionUtils.getAppDetailsIntent(context)
            }
        }
        if (PermissionUtils.equalsPermission(permission, Manifest.permission.BIND_VPN_SERVICE)) {
            // VpnService.prepare returns null once the user has already approved this app. In that
            // case the app details screen is returned instead.
            val intent: Intent? = VpnService.prepare(context)
            return if (intent != null && PermissionUtils.canResolve(context, intent)) {
                intent
            } else {
                PermissionUtils.getAppDetailsIntent(context)
            }
        }
        // POST_NOTIFICATIONS gets the notification settings screen only when isAndroid13 is false.
        // Otherwise it falls through to app details.
        if (!AndroidVersion.isAndroid13()) {
            if (PermissionUtils.equalsPermission(permission, Manifest.permission.POST_NOTIFICATIONS)) {
                val statsSettings =
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                statsSettings.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                return if (PermissionUtils.canResolve(context, statsSettings)) {
                    statsSettings
                } else {
                    PermissionUtils.getAppDetailsIntent(context)
                }
            }
        }
        return PermissionUtils.getAppDetailsIntent(context)
    }

    /**
     * Follows the same name order as getPermissionSettingsIntent. Any name not matched, including
     * ordinary runtime permissions, returns true without a check.
     */
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        return when {
            PermissionUtils.equalsPermission(permission, "android.permission.NOTIFICATION_SERVICE") -> {
                NotificationAccess.Checks.areNotificationsEnabled(NotificationAccess(context).manager)
            }
            PermissionUtils.equalsPermission(permission, Manifest.permission.PACKAGE_USAGE_STATS) -> {
                val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val result = if (AndroidVersion.isAndroid10()) {
                    AppOpsChecker.checkOp(appOpsManager, context.applicationInfo.uid, context.packageName)
                } else {
                    @Suppress("DEPRECATION")
                    appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, context.applicationInfo.uid, context.packageName)
                }
                // Usage access counts as granted only for MODE_ALLOWED. MODE_DEFAULT and every
                // other mode give false.
                result == AppOpsManager.MODE_ALLOWED
            }
            PermissionUtils.equalsPermission(permission, Manifest.permission.BIND_NOTIFICATION_LISTENER_SERVICE) -> {
                // Granted when this package is in the set of enabled listener packages. The
                // returned value must be a HashSet, or the cast throws.
                val list = NotificationAccess.getEnabledListenerPackages(context)
                (list as HashSet<*>).contains(context.packageName)
            }
            PermissionUtils.equalsPermission(permission, Manifest.permission.BIND_VPN_SERVICE) -> {
                // A null result means no user consent is still needed.
                VpnService.prepare(context) == null
            }
            !AndroidVersion.isAndroid13() && PermissionUtils.equalsPermission(permission, Manifest.permission.POST_NOTIFICATIONS) -> {
                NotificationAccess.Checks.areNotificationsEnabled(NotificationAccess(context).manager)
            }
            else -> true
        }
    }

    /**
     * Milliseconds since boot, counting deep sleep, so wall-clock changes do not affect it.
     */
    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * These ad callbacks do nothing, so any ad events delivered to this helper are dropped.
     */
    override fun onAdLoaded(){

    }

    override fun onAdShow(info: OptAdInfo?) {

    }

    override fun onAdDismissed() {

    }

    override fun onAdClicked() {

    }

    override fun onAdClick(value: Double, precision: Int) {

    }

    override fun onAdComplete(isFreshStart: Boolean) {

    }

    override fun onAdReward(info: OptAdInfo?, errorCode: Int) {

    }
}
