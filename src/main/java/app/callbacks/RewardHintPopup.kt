/*
 * Shows a transparent popup over an anchor view with a reading-reward status hint. It also keeps a
 * list of monthly reward status records, read as JSON from MMKV under
 * mmkv_key_current_user_activity_hint and saved through CacheStore.put under that same key.
 * checkReward asks the server only when last month's record is missing or its tolerance check
 * passes, updates the list, and returns a bean only when a new hint should be shown. showHint
 * displays a bean and copies its audit status into the stored record. hasUnclaimedReward reads the
 * list without any network call.
 */
package app.callbacks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.binding.DialogHintActivityBinding
import app.util.DateFormatUtils
import app.dimen.CacheStore
import app.dimen.dp
import app.dimen.ViewUtils
import app.dimen.click
import request.PagingParams
import app.user.NewsApiHolder
import app.user.UserCenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.analysis.TimeProvider
import com.telrenia.android.localnews.model.reading.LastRewardActivity
import com.telrenia.android.localnews.model.reading.ReadingUserActivityBean
import com.telrenia.android.localnews.model.reading.RewardStatusRecord
import com.telrenia.android.localnews.ui.task.reading.exchange.ExchangeReadingActivity as RewardReadingActivity
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import java.util.Date
import java.util.Objects

class RewardHintPopup @JvmOverloads constructor(
    val activity: FragmentActivity,
) : PopupWindow(activity) {

    private val binding: DialogHintActivityBinding

    /**
     * Event name passed to the exchange screen when the card is tapped. showHint replaces it for
     * audit statuses 0, 2 and 3 and leaves it as it is for any other status.
     */
    var pushEvent = "PushEnd_Claim"

    init {
        val inflater = LayoutInflater.from(activity)
        val itemBinding = DialogHintActivityBinding.inflate(inflater, null, false)
        binding = itemBinding
        val rootView = itemBinding.root
        contentView = rootView

        // The popup never takes focus and does not close on outside touches, and the fully
        // transparent background leaves only the inflated layout visible.
        isOutsideTouchable = false
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))

        // Tapping the root closes the popup without opening anything.
        rootView.click {
            dismiss()
        }
        itemBinding.cardView.click {
            // With no logged-in user the card tap does nothing, and the popup stays open.
            val u = UserCenter.getUser() ?: return@click Unit
            RewardReadingActivity.start(activity, u.lastCountry, pushEvent)
            dismiss()
        }
    }

    fun showHint(readingUserActivityBean: ReadingUserActivityBean, anchor: View) {
        try {
            // Returning here also skips updating the stored record, so a hint that is never shown
            // leaves its audit status unchanged.
            if (activity.isFinishing || activity.isDestroyed || isShowing) return

            // The text is measured at the screen width minus 104dp to find how tall the content
            // will be.
            val maxWidth = ViewUtils.getScreenSize(anchor.context).x - 104.dp
            val tv = binding.tvTitle
            val txt = readingUserActivityBean.getStatusHintContent(tv.context)

            val txtHeight = tv.measureTextHeight(txt, maxWidth.toInt())
            // The offset is half of (text height + 52dp + anchor height). For example, 40px of
            // text, 156px for 52dp at density 3 and a 100px anchor give 296, so the popup top is
            // placed 148px above the anchor's bottom.
            val controlHeight = txtHeight + 52.dp + anchor.height
            val gap = (controlHeight / 2).toInt()

            tv.text = txt
            // 以锚点为基准向上偏移
            showAsDropDown(anchor, 0, -gap)

            // An empty or missing string gives an empty list. Unparsable JSON is reported to
            // Crashlytics with the user and the raw string, and is then treated as an empty list.
            val hintString = MMKV.defaultMMKV().decodeString("mmkv_key_current_user_activity_hint")
            val target: List<RewardStatusRecord> = if (TextUtils.isEmpty(hintString)) {
                ArrayList()
            } else {
                val type = RecordListTypeToken().type
                val gson = com.android.billingclient.api.f0_2.getGson()
                try {
                    gson.fromJson<List<RewardStatusRecord>>(hintString, type)
                } catch (e: Exception) {
                    try {
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        crashlytics.setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "Data",
                            "MMKV getArrayV2 key mmkv_key_current_user_activity_hint, beanListString $hintString, class ${RewardStatusRecord::class}"
                        )
                        FirebaseCrashlytics.getInstance().recordException(e)
                    } catch (e1: Exception) {
                        e1.toString()
                    }
                    ArrayList()
                }
            }

            // Without a user the popup has already been shown, but nothing is saved.
            val u = UserCenter.getUser() ?: return
            val date = Date()
            date.time = TimeProvider.currentTimeMillis()
            // 上个月（1月时取12月）
            var lastMonth = DateFormatUtils.format("MM", date).toInt() - 1
            if (lastMonth == 0) lastMonth = 12
            val country = u.lastCountry
            val uid = u.id
            // Selects last month's monthly record (dateType 1) for this user and country. Only the
            // month number is matched, with no year.
            val filter = target.filter {
                it.userId == uid && it.country == country && it.dateType == 1 && it.month == lastMonth
            }
            // Only the first match is changed, and it is changed in place inside target, so the
            // put below saves it. needCheck stays true until the bean reports that its status is
            // over.
            if (filter.isNotEmpty()) {
                Objects.toString(filter[0])
                filter[0].auditStatus = readingUserActivityBean.auditStatus
                filter[0].needCheck = !readingUserActivityBean.statusOver()
                Objects.toString(filter[0])
            }

            when (readingUserActivityBean.auditStatus) {
                0 -> pushEvent = "PushEnd_Claim"
                2 -> pushEvent = "PushEnd_Succeed"
                3 -> pushEvent = "PushEnd_Failed"
            }
            CacheStore.put("mmkv_key_current_user_activity_hint", target)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {

        /**
         * Returns true only when last month's stored record for the current user and country has
         * requestStatus 0. No user, no matching record or unreadable JSON all give false.
         */
        fun hasUnclaimedReward(): Boolean {
            val u = UserCenter.getUser() ?: return false
            val date = Date()
            date.time = TimeProvider.currentTimeMillis()
            var lastMonth = DateFormatUtils.format("MM", date).toInt() - 1
            if (lastMonth == 0) lastMonth = 12
            val country = u.lastCountry
            val uid = u.id
            val hintString = MMKV.defaultMMKV().decodeString("mmkv_key_current_user_activity_hint")
            val hint: List<RewardStatusRecord> = if (TextUtils.isEmpty(hintString)) {
                ArrayList()
            } else {
                val type = object : TypeToken<List<RewardStatusRecord>>() {}.type
                val gson = com.android.billingclient.api.f0_2.getGson()
                try {
                    gson.fromJson<List<RewardStatusRecord>>(hintString, type)
                } catch (e: Exception) {
                    try {
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        crashlytics.setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "Data",
                            "MMKV getArrayV2 key mmkv_key_current_user_activity_hint, beanListString $hintString, class ${RewardStatusRecord::class}"
                        )
                        FirebaseCrashlytics.getInstance().recordException(e)
                    } catch (e1: Exception) {
                        e1.toString()
                    }
                    ArrayList()
                }
            }
            val lastMonthList = hint.filter {
                it.userId == uid && it.country == country && it.dateType == 1 && it.month == lastMonth
            }
            val status = if (lastMonthList.isEmpty()) {
                false
            } else {
                lastMonthList[0].requestStatus == 0
            }
            return status
        }

        /**
         * Decides whether to query the server about last month's reward and stores the answer. It
         * returns the activity bean only when its audit status differs from the stored one and
         * isHintStatus accepts it. Every other path returns null.
         */
        suspend fun checkReward(): ReadingUserActivityBean? {
            val u = UserCenter.getUser() ?: return null
            val newRequest: Boolean
            var record: RewardStatusRecord? = null

            val date = Date()
            date.time = TimeProvider.currentTimeMillis()
            val month = DateFormatUtils.format("MM", date).toInt()
            var lastMonth = month - 1
            if (lastMonth == 0) lastMonth = 12
            val country = u.lastCountry
            val uid = u.id
            u.id
            val hintString = MMKV.defaultMMKV().decodeString("mmkv_key_current_user_activity_hint")
            val hint: List<RewardStatusRecord> = if (TextUtils.isEmpty(hintString)) {
                ArrayList()
            } else {
                val type = object : TypeToken<List<RewardStatusRecord>>() {}.type
                val gson = com.android.billingclient.api.f0_2.getGson()
                try {
                    gson.fromJson<List<RewardStatusRecord>>(hintString, type)
                } catch (e: Exception) {
                    try {
                        val crashlytics = FirebaseCrashlytics.getInstance()
                        crashlytics.setCustomKey("User", UserCenter.getUser()?.toString() ?: "")
                        FirebaseCrashlytics.getInstance().setCustomKey(
                            "Data",
                            "MMKV getArrayV2 key mmkv_key_current_user_activity_hint, beanListString $hintString, class ${RewardStatusRecord::class}"
                        )
                        FirebaseCrashlytics.getInstance().recordException(e)
                    } catch (e1: Exception) {
                        e1.toString()
                    }
                    ArrayList()
                }
            }
            val lastMonthList = hint.filter {
                it.userId == uid && it.country == country && it.dateType == 1 && it.month == lastMonth
            }
            // With no stored record this is a first request. Otherwise the record's
            // checkWithOneDayTolerance decides, and a false result returns null before any network
            // call.
            if (lastMonthList.isEmpty()) {
                newRequest = true
            } else {
                record = lastMonthList[0]
                Objects.toString(record)
                newRequest = lastMonthList[0].checkWithOneDayTolerance()
            }
            if (!newRequest) return null

            // A missing response, missing data or missing userActivity all leave bean null.
            val result = NewsApiHolder.collectAll(PagingParams(3, 14)) { checkLastRewardActivity() }

            val response = result.response as BaseResponse<*>?
            val data = response?.data as LastRewardActivity?
            val bean = data?.userActivity

            // Works on a mutable copy. The old record is removed, then every entry with the same
            // month number is dropped, whatever its user or country, before the updated record is
            // appended once.
            val list = hint.toMutableList()
            if (record == null) {
                record = RewardStatusRecord(uid, country, 1, lastMonth, false, -1)
            } else {
                list.remove(record)
            }
            list.removeIf {
                it.month == lastMonth
            }
            // With no activity from the server, the record is saved with needCheck false and
            // auditStatus -1. lastRequestTime is set only while it is still 0, so later empty
            // answers keep the first request time.
            if (bean == null) {
                record.needCheck = false
                record.auditStatus = -1
                if (record.lastRequestTime == 0L) {
                    record.lastRequestTime = TimeProvider.currentTimeMillis()
                }
                record.toString()
                list.add(record)
                CacheStore.put("mmkv_key_current_user_activity_hint", list)
                return null
            }
            // requestStatus always mirrors the server's auditStatus, and hasUnclaimedReward
            // compares it with 0.
            record.requestStatus = bean.auditStatus

            // A changed status that isHintStatus accepts is saved with needCheck true, while
            // auditStatus keeps its old value here. showHint is what copies the bean's auditStatus
            // into the stored record.
            if (record.auditStatus != bean.auditStatus) {
                if (bean.isHintStatus()) {
                    record.needCheck = true
                    record.toString()
                    list.add(record)
                    CacheStore.put("mmkv_key_current_user_activity_hint", list)
                    return bean
                }
            }
            // Status 4 is recorded and ends checking. Any other status keeps needCheck true and
            // leaves the stored auditStatus as it was.
            if (bean.auditStatus == 4) {
                record.needCheck = false
                record.auditStatus = bean.auditStatus
            } else {
                record.needCheck = true
            }
            record.toString()
            list.add(record)
            CacheStore.put("mmkv_key_current_user_activity_hint", list)
            return null
        }

    }

    /**
     * Named token used by showHint; the other two readers build equivalent anonymous tokens.
     */
    class RecordListTypeToken : TypeToken<List<RewardStatusRecord>>()
}
