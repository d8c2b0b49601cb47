package app.dimen

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

/** Which permissions the app holds, and the settings pages where the user grants them. */
object PermissionUtils {

    /** The phone maker whose auto-start page the user was last sent to ("MI", "HUAWEI", "VIVO", "OPPO"). */
    @JvmStatic
    var brand = ""

    @JvmStatic
    fun check(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun isLocationGranted(context: Context): Boolean =
        check(context, Manifest.permission.ACCESS_FINE_LOCATION) || check(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmStatic
    fun isExactAlarmGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
            (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).canScheduleExactAlarms()

    @JvmStatic
    fun isFullScreenIntentGranted(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE ||
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).canUseFullScreenIntent()

    /** Whether every permission the permission screen tracks is held. */
    @JvmStatic
    fun isAllPermissionGranted(context: Context): Boolean =
        isLocationGranted(context) && NetworkUtils.isNotificationEnabled(context) &&
            isExactAlarmGranted(context) && isFullScreenIntentGranted(context)

    /** The app's page in the system settings. */
    /** Whether two permission names are the same permission. */
    @JvmStatic
    fun equalsPermission(permission: String, other: String): Boolean = permission.equals(other, ignoreCase = true)

    /** Whether some activity on the device answers the intent. */
    @JvmStatic
    fun canResolve(context: Context, intent: Intent): Boolean =
        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()

    /** This app's package as a "package:" URI, which settings pages take as their data. */
    @JvmStatic
    fun getPackageUri(context: Context): Uri = Uri.parse("package:" + context.packageName)

    @JvmStatic
    fun getAppDetailsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))

    /** The auto-start page of Xiaomi's security centre. */
    @JvmStatic
    fun getMiAutoStartIntent(): Intent = Intent().setComponent(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"))

    /** The background start-up page of Vivo's permission manager, for this app. */
    @JvmStatic
    fun getVivoAutoStartIntent(context: Context): Intent = Intent().setComponent(
        ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"))
        .putExtra("packagename", context.packageName)

    /** Reports that the user was sent to the auto-start page of [brand] from [from]. */
    @JvmStatic
    fun fullAutoStart(context: Context, from: String) =
        Analytics.logEvent("AutoStart_Permission_Guide_Open", "location", from, "Brand", brand)
}
