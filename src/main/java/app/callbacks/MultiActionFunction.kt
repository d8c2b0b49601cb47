/*
 * One Function2 serves three callbacks, and key picks the branch. Key 0 builds the push-permission
 * tip with the count highlighted and fades it in. Key 1 adds a recommended city to the followed
 * list and refreshes both city lists. Any other key moves the discovery category highlight and
 * opens the chosen category. binding and ref are cast per branch, so each key must be paired with
 * the matching binding and owner types, or the cast throws ClassCastException.
 */
package app.callbacks

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.dimen.Analytics
import app.binding.DiscoveryBinding
import app.binding.LocationSettingBinding
import databinding.NoticePermissionBinding
import app.main.listeners.ColorRes
import app.res2.StringRes
import app.feed.TopCategoryAdapter as DiscoveryCategoryAdapter
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.settings.discovery.DiscoveryFragment

// key selects which of the three callbacks this instance serves
internal class MultiActionFunction(
    private val key: Int,
    private val binding: Any?,
    private val ref: Any?,
) : Function2<Any?, Any?, Any?>{
    override fun invoke(k: Any?, v: Any?): Any? {
        return when (key) {
            0 -> {
                val character = k as String
                val mainCount = v as String
                val text =
                    (binding as NoticePermissionDialog).getString(StringRes.App_FullPageNotification_PushTip4)
                        .format(mainCount)
                val ssb = SpannableStringBuilder(text)
                // The formatted text must contain mainCount. Otherwise indexOf returns -1 and
                // setSpan is given an invalid range.
                val start = text.indexOf(mainCount)
                val end = start + mainCount.length
                ssb.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(binding.requireContext(), ColorRes.c5)
                    ),
                    start, end,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                (ref as NoticePermissionBinding).tipText.text = ssb
                // The tip text is set before fadeInRunnable is posted, so the fade shows the
                // finished text.
                binding.handler.post(binding.fadeInRunnable)
                Unit
            }
            1 -> {
                val item = k as FollowCityListItem
                // v is only type-checked here; its value is not used.
                v as Boolean
                val bd = binding as LocationSettingBinding
                bd.followCity.isVisible = true
                bd.followTitle.isVisible = true
                Analytics.logEvent("LocationSetting_RecommendedClick")
                val it = ref as LocationSettingFragment
                it.followAdapter?.let { followAdapter ->
                    item.followTime = System.currentTimeMillis()
                    followAdapter.addCity(item, true)
                    it.historyAdapter?.let { re ->
                        it.updateCityLists(followAdapter.selectedCities, re.getCustomCities())
                        // If the history adapter has no selected cities left, both history
                        // sections are hidden.
                        if (re.selectedCities.isEmpty()) {
                            bd.history.isGone = true
                            bd.followedHistoryCity.isGone = true
                        }
                        Unit
                    }
                }
            }
            else -> {
                // The new position gets payload 0, and its direct neighbours get the second-level
                // payloads. The items around lastPosition, and lastPosition itself, get
                // payloadFirstOff unless they are already covered. Example: lastPosition 2,
                // position 5, eight categories. Item 5 gets 0, 4 gets SecondOff, 6 gets SecondOn,
                // and 1, 3 and 2 get FirstOff. lastPosition then becomes 5.
                val position = k as Int
                val category = v as NewsTopCategory
                val fv = (binding as DiscoveryBinding).categoryList.adapter as DiscoveryCategoryAdapter
                fv.mode = position
                fv.notifyItemChanged(position, 0)
                val prePosition = position - 1
                if (prePosition >= 0) {
                    fv.notifyItemChanged(prePosition, fv.payloadSecondOff)
                }
                val nextPosition = position + 1
                if (nextPosition <= fv.categories.size - 1) {
                    fv.notifyItemChanged(nextPosition, fv.payloadSecondOn)
                }
                val preTwoPosition = fv.lastPosition - 1
                if (preTwoPosition >= 0
                    && preTwoPosition != nextPosition
                    && preTwoPosition != position
                ) {
                    fv.notifyItemChanged(preTwoPosition, fv.payloadFirstOff)
                }
                val nextTwoPosition = fv.lastPosition + 1
                if (nextTwoPosition <= fv.categories.size - 1
                    && nextTwoPosition != prePosition
                    && nextTwoPosition != position
                ) {
                    fv.notifyItemChanged(nextTwoPosition, fv.payloadFirstOff)
                }
                // The old position is skipped when it is the new one or adjacent to it, because
                // those items were already notified above.
                if (fv.lastPosition != position
                    && fv.lastPosition != nextPosition
                    && fv.lastPosition != prePosition
                ) {
                    fv.notifyItemChanged(fv.lastPosition, fv.payloadFirstOff)
                }
                // lastPosition must be updated after all the notifications, since every check
                // above reads its previous value.
                fv.lastPosition = position
                val fragment = ref as DiscoveryFragment
                fragment.category = category
                fragment.showCategoryFragment()
                Unit
            }
        }
    }
}
