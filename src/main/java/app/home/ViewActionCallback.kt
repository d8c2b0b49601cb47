/*
 * Routes a one-argument callback to one of several screens by the kind fixed at construction,
 * always returning Unit. The target is cast to the branch's screen and the argument to the value
 * that branch expects. Kinds 0 to 5 have their own branches, and any other kind reaches the
 * LocationActivity branch. Only kind 1 catches its own errors; elsewhere a mismatched target or
 * argument throws a ClassCastException.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.view.View
import app.dimen.Analytics
import app.dimen.CacheStore
import app.dimen.TimeUtils
import app.dimen.ViewUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.location.CityLocator as CityLocation
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.BrowserModeChangeEvent
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.event.CityLocationEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.me.read.ReadNewsActivity
import com.telrenia.android.localnews.ui.push.WeatherWarningPushActivity
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocalSettingActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.tencent.mmkv.MMKV

class ViewActionCallback(val target: Any, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> { val p1 = p1 as View
                (target as MeFragment).run {
                            Analytics.logEvent("Me_Read_Click")
                            startActivity(Intent(requireContext(), ReadNewsActivity::class.java))
                        }
            }
            // The triple holds, in order, the tip flag, the history flag and the selected news,
            // which goes into a static field. Any failure here, including a bad cast, is printed
            // and swallowed.
            1 -> { val p1 = p1 as Triple<*, *, *>
                 (target as NewsFragment).run {
                    try {
                        val historyTip = p1.first as Boolean
                        val isHistory = p1.second as Boolean
                        NewsFragment.selectedNews = p1.third as News?
                        isShowTipHistory = true
                        if (historyTip) {
                            newsViewModel.historyTipVisible.value = true
                            // A failed read gives 0 as the last tip time.
                            val lastTime = try {
                                MMKV.defaultMMKV().decodeLong("key_last_tip_history_news_time")
                            } catch (e: Exception) {
                                e.toString()
                                0L
                            }
                            binding?.let {
                                ViewUtils.setOnClick(it.historyTips.close, NewsFragmentAction(this, 2))
                            }
                            // The dialog path runs only for history whose last tip time is not
                            // today; return@run then skips the dismissal below. Otherwise the tip
                            // stays visible but the dialog is dismissed.
                            if (isHistory && !TimeUtils.isToday(lastTime)) {
                                newsViewModel.historyTipShown.value = true
                                if (binding != null) {
                                    val currentActivity = activity
                                    // The dialog is shown only while a binding and a live,
                                    // non-finishing activity exist; otherwise the tip is only
                                    // marked shown.
                                    if (currentActivity != null && !currentActivity.isDestroyed
                                        && !currentActivity.isFinishing
                                    ) {
                                        showHistoryTipIfNeeded()
                                    }
                                }
                                return@run
                            }
                            newsViewModel.historyTipShown.value = false
                            (activity as? MainActivity)?.dismissHistoryDialog()
                        } else {
                            newsViewModel.historyTipVisible.value = false
                            (activity as? MainActivity)?.dismissHistoryDialog()
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
            2 -> { val p1 = p1 as View
                (target as WeatherWarningPushActivity).run {
                    trackCloseClick("Close")
                    closeNotification()
                }
            }
            3 -> { val p1 = p1 as View
                // The extra carries the enum constant's name, Me_Location.
                val from = LocationSettingFragment.From.Me_Location
                val context: Context = target as AppSettingActivity
                val intent = Intent(context, LocalSettingActivity::class.java)
                intent.putExtra("EX_KEY_FROM", from.name)
                context.startActivity(intent)
            }
            4 -> { val p1 = p1 as View
                (target as BrowserModeActivity).run {
                    Analytics.logEvent("Sum_BigPicture_Click")
                    updateModeSelection(0)
                    // A failed write is swallowed, so the in-memory mode still changes without
                    // being persisted.
                    try {
                        MMKV.defaultMMKV().encode("browser_mode_key", 0)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // The event is posted only on a real mode change, keyed by the event class's
                    // full name, and only if the shared event view model exists. browserMode is
                    // set after this check, so the comparison sees the old mode.
                    if (browserMode != 0) {
                        val event = BrowserModeChangeEvent(0)
                        val eventChannel = ViewModelStoreHolder.eventViewModel
                        if (eventChannel != null) {
                            val name = BrowserModeChangeEvent::class.java.name
                            eventChannel.postEvent(false, name, event)
                        }
                    }
                    browserMode = 0
                }
            }
            5 -> { val p1 = p1 as LocationEvent
                (target as CitySearchActivity).run {
                    var typeChange  : Boolean = true
                    // On success, typeChange is true only when the cached country differs from
                    // defaultText, which is then updated. For example, defaultText US and cached
                    // CA set it to CA and request popular cities. The current city is reported on
                    // every success; a failure shows a toast and never reloads.
                    if (p1.code == 0) {
                        typeChange = defaultText != CacheStore.getString("key_location_country")
                        if (defaultText != CacheStore.getString("key_location_country")) {
                            defaultText = CacheStore.getString("key_location_country")
                        } else typeChange = false
                        CityLocation.helper.getCurrentCity().run {
                            CityLocationEvent.onEvent(lng, lat, cityName, adminCode, stateName)
                        }
                    } else {
                        typeChange = false
                        ViewUtils.showToast(getString(R.string.App_Location_Failed))
                    }
                    // Item 0 is redrawn with the location payload whatever the outcome.
                    cityAdapter.notifyItemChanged(0, "location")
                    if (typeChange) {
                        viewModel.requestPopularCityList()
                    }
                }
            }
            else -> { val p1 = p1 as LocationEvent
                (target as LocationActivity).run {
                    var typeChange  : Boolean = true
                    if (p1.code == 0) {
                        // Same rule as the branch above but on iso, with no city report, and
                        // switching rather than requesting the popular list.
                        typeChange = if (iso != CacheStore.getString("key_location_country")) {
                            iso = CacheStore.getString("key_location_country")
                            true
                        } else false
                    } else {
                        typeChange = false
                        ViewUtils.showToast(getString(R.string.App_Location_Failed))
                    }
                    cityAdapter.notifyItemChanged(0, "location")
                    if (typeChange) {
                        viewModel.switchPopularCityList()
                    }
                }
            }
        }
    }
}
