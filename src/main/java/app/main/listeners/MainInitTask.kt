/*
 * Runs as a suspend block that sends start-up analytics. On user day 2, 3 or 7 it logs and reports
 * a matching activity event once, guarded by an MMKV boolean of the same name. It then logs one
 * Home_Show event whose From value depends on the stored boot_time and on how the activity's
 * intent was launched.
 */
package app.main.listeners

import app.dimen.Analytics
import app.dimen.TimeUtils
import app.dimen.UserActivityReporter
import com.telrenia.android.localnews.ui.MainActivity
import kotlinx.coroutines.CoroutineScope

class MainInitTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 第2、3、7天活跃事件（每个事件只上报一次）
        when (TimeUtils.getUserDay()) {
            // If reading the flag throws, it counts as false, so the event is sent and the flag
            // written as if it had never been set.
            2 -> if (!try { com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("user_day2_active", false) } catch (e: Exception) { e.toString(); false }) {
                Analytics.logEvent("user_day2_active")
                UserActivityReporter.report(null, "user_day2_active")
                try { com.tencent.mmkv.MMKV.defaultMMKV().encode("user_day2_active", true) } catch (e: Exception) { e.toString() }
            }
            3 -> if (!try { com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("user_day3_active", false) } catch (e: Exception) { e.toString(); false }) {
                Analytics.logEvent("user_day3_active")
                UserActivityReporter.report(null, "user_day3_active")
                try { com.tencent.mmkv.MMKV.defaultMMKV().encode("user_day3_active", true) } catch (e: Exception) { e.toString() }
            }
            7 -> if (!try { com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("user_day7_active", false) } catch (e: Exception) { e.toString(); false }) {
                Analytics.logEvent("user_day7_active")
                UserActivityReporter.report(null, "user_day7_active")
                try { com.tencent.mmkv.MMKV.defaultMMKV().encode("user_day7_active", true) } catch (e: Exception) { e.toString() }
            }
        }
        // A missing key reads as 0 and a failed read also gives 0, so both fall to the Common
        // branch; only exactly 1 takes the new-user branches.
        val bootTime = try { com.tencent.mmkv.MMKV.defaultMMKV().decodeInt("boot_time") } catch (e: Exception) { e.toString(); 0 }
        if (bootTime == 1) {
            if (MainActivity.PushIntentFactory.isPushFromSource(activity.intent)) {
                // A null intent or a missing extra (-1) both differ from 2, so either one logs
                // NewUserPush.
                if (activity.intent?.getIntExtra("intent_param_from", -1) == 2) {
                    Analytics.logEvent("Home_Show", "From", "NewUserNotification")
                } else {
                    Analytics.logEvent("Home_Show", "From", "NewUserPush")
                }
            } else {
                Analytics.logEvent("Home_Show", "From", "NewUserGuid")
            }
        } else {
            Analytics.logEvent("Home_Show", "From", "Common")
        }
    }
}
