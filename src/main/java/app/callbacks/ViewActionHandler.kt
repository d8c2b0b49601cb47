/*
 * Routes many UI callbacks through one class. The constructor fixes an owner object and an integer
 * action id. Each invocation casts the argument and the owner to the types that id expects, then
 * runs that branch's work on the owner. Most ids receive a clicked View, while ids 2, 4, 6, 11 and
 * 12 receive a news list, a single news item or an event object. Any id other than 0 to 13 falls
 * into the branch that opens the app's system details page. A wrong owner or argument type makes
 * the cast throw.
 */
package app.callbacks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.base.ClickEvent
import app.location.CityLocator
import app.popup.WidgetPopup as NewsWidgetTipPopup
import bindings.VideoHotNewsBinding
import app.share.ShareItemType
import app.user.UserCenter
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.core.eventbus.PreferenceEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.deskwidget.DeskWidgetHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import com.telrenia.android.localnews.ui.dialog.VideoHotNewsDialogFragment
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.PreferenceActivity
import com.telrenia.android.localnews.ui.home.en.PersonDetailActivity
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.post.PostQuoteActivity
import com.telrenia.android.localnews.ui.settings.AboutActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import com.telrenia.android.localnews.ui.settings.LocalFollowCitySettingsActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.tencent.mmkv.MMKV
import feed.holder.HotKeyGroupHolder
import kotlinx.coroutines.launch

/**
 * Shared callback that dispatches by [actionId] and performs the corresponding
 * action on the bound [owner] (Activity / Fragment / Dialog / View holder).
 */
@Suppress("UNCHECKED_CAST")
class ViewActionHandler(
    private val owner: Any,
    private val actionId: Int,
) : Function1<Any?, Unit> {

    /**
     * Each branch casts p1 first, so an argument of the wrong type throws before that branch's
     * work starts.
     */
    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> {
                val it = p1 as View
                (owner as ShareDialog).apply {
                    onShareItemClicked(ShareItemType.ITEM_POST)
                }
            }
            // Image share dialog: passes the Messenger image type to shareCallback, and nothing
            // happens when the callback is null.
            1 -> {
                val it = p1 as View
                (owner as ShareImageToDialog).apply {
                    shareCallback?.invoke(ShareItemType.ITEM_IMAGE_FACEBOOK_MESSENGER)
                }
            }
            // Fills the hot-news dialog's three slots from a list of news.
            2 -> {
                val it = p1 as List<News>?
                (owner as VideoHotNewsDialogFragment).apply {
                    val binding = binding as VideoHotNewsBinding?
                    if (binding == null) {
                        // With no view binding the branch returns early, so the dialog is neither
                        // filled nor dismissed.
                        return
                    } else {
                        if (it == null || it.isEmpty()) {
                            // A null or empty list closes the dialog; allowing state loss lets
                            // this run even after the fragment's state has been saved.
                            dismissAllowingStateLoss()
                            return
                        }

                        // Show or Hide.
                        when (it.size) {
                            // Unused slots are made INVISIBLE rather than GONE, so they keep their
                            // layout space; for example, two news show top1 and top2 and hide
                            // top3.
                            1 -> {
                                binding.top1.visibility = View.VISIBLE
                                binding.top2.visibility = View.INVISIBLE
                                binding.top3.visibility = View.INVISIBLE
                            }
                            2 -> {
                                binding.top1.visibility = View.VISIBLE
                                binding.top2.visibility = View.VISIBLE
                                binding.top3.visibility = View.INVISIBLE
                            }
                            3 -> {
                                binding.top1.visibility = View.VISIBLE
                                binding.top2.visibility = View.VISIBLE
                                binding.top3.visibility = View.VISIBLE
                            }
                        }

                        // Bind News.
                        it.forEachIndexed { index, news ->
                            if (index == 0) {
                                // Item n goes to slot n+1 with its index passed along; items past
                                // the third get no slot.
                                binding.top1.bindNews(news, index)
                            } else if (index == 1) {
                                binding.top2.bindNews(news, index)
                            } else if (index == 2) {
                                binding.top3.bindNews(news, index)
                            }
                        }
                    }

                }
            }
            // Widget tip popup: records in MMKV that the user acted on the tip, asks
            // DeskWidgetHelper to add the pop-news widget, then closes the popup.
            3 -> {
                val it = p1 as View
                // A failing MMKV write is caught, so the widget request and dismiss still run.
                try {
                    MMKV.defaultMMKV().encode("key_has_do_action_news_widget_tip", true)
                } catch (e: Exception) {
                    e.toString()
                }
                (owner as NewsWidgetTipPopup).apply {
                    DeskWidgetHelper.addWidget(activity, DeskWidgetHelper.WidgetType.WidgetPopNews)
                    dismiss()
                }
            }
            // Shows the news matched for a quote post. The loading view is hidden in every case.
            // Then the video or news link view is shown according to isVideoNews, or the no-match
            // text when no news arrived.
            4 -> {
                val it = p1 as News?
                (owner as PostQuoteActivity).apply {
                    val binding = binding
                    binding.clLoading.visibility = View.GONE
                    if (it != null) {
                        binding.tvNoMatch.visibility = View.GONE
                        if (it.isVideoNews) {
                            binding.viewLinkNews.visibility = View.GONE
                            binding.viewLinkVideo.visibility = View.VISIBLE
                            // postParamsOutput gets the news before the view binds it.
                            postParamsOutput(it)
                            binding.viewLinkVideo.bind(it)
                        } else {
                            binding.viewLinkNews.visibility = View.VISIBLE
                            binding.viewLinkVideo.visibility = View.GONE
                            postParamsOutput(it)
                            binding.viewLinkNews.bind(it)
                        }
                    } else {
                        binding.tvNoMatch.visibility = View.VISIBLE
                        binding.viewLinkNews.visibility = View.GONE
                        binding.viewLinkVideo.visibility = View.GONE

                        // postParamsOutput receives null here, as it receives the matched news in
                        // the branches above.
                        postParamsOutput(null)
                    }
                }
            }
            5 -> {
                val it = p1 as View
                (owner as LocationGuideActivity).apply {
                    // Nothing happens until a city is selected; the source tag is set before the
                    // city is stored, and the activity then finishes.
                    selectedCity?.let { city ->
                        MainLocalFragment.chooseCitySource = "First_CityChoose_Search"
                        CityLocator.CityLocatorHelper.setCurrentCity(city)
                        finish()
                    }
                }
            }
            6 -> {
                val it = p1 as PreferenceEvent
                (owner as NewsFragment).apply {
                    // With the user loaded, the adapter refreshes only when the stored preference
                    // category list differs from the fragment's category ids; a missing list
                    // counts as empty. Otherwise it always refreshes.
                    if (it.userLoaded) {
                        (UserCenter.getPreferenceCategoryList()
                                ?: arrayListOf()).apply {
                            toString()
                            getCategoryIds().toString()
                            if (this != getCategoryIds()) {
                                refreshAdapter()
                            }
                        }
                    } else {
                        refreshAdapter()
                    }
                }
            }
            7 -> {
                val it = p1 as View
                (owner as PreferenceActivity).apply {
                    // The check runs in lifecycleScope, so it is cancelled with the activity.
                    lifecycleScope.launch {
                        with(UserCenter) {
                            // A missing or empty category list lets the user through with nothing
                            // selected; only existing categories with no selection show the toast
                            // and skip the result.
                            if (getPreferenceCategoryList().isNullOrEmpty() || selectedCategoryList.isNotEmpty()) {
                                // do nothing
                            } else {
                                showToastMsg("Please select topics")
                                return@launch
                            }
                        }

                        setResult(Activity.RESULT_OK)

                    }
                }
            }
            // The owner itself is the action, a no-argument function run on click.
            8 -> {
                val it = p1 as View
                (owner as () -> Unit).invoke()
            }
            9 -> {
                val it = p1 as View
                (owner as HotKeyGroupHolder.HotKeyHolder).apply {
                    // Hot-word chip: forwards the clicked view and the holder's info to its click
                    // listener as CLICK_HOT_WORDS; a null info does nothing.
                    info?.apply {
                        onClickLister.invoke(it, this, ClickEvent.CLICK_HOT_WORDS)
                    }
                }
            }
            10 -> {
                val it = p1 as View
                (owner as PersonDetailActivity).apply {
                    // Opens the info's linkUrl in NewsLinkActivity with browser mode 7 and the
                    // before-page ad turned off; nothing happens while info is null.
                    info?.let {
                        val linkUrl = it.linkUrl
                        Intent(this, NewsLinkActivity::class.java).apply {
                            putExtra("INTENT_KEY_BROWSER_MODE", 7)
                            putExtra("INTENT_KEY_BROWSER_URL", linkUrl)
                            putExtra("INTENT_KEY_SHOW_BEFORE_AD", false)
                            startActivity(this)
                        }
                    }
                }
            }
            11 -> {
                val it = p1 as NetworkChangeEvent
                (owner as FollowFragment).apply {
                    // A refresh follows only a pending Wi-Fi settings request. The flag is cleared
                    // first, so an unavailable network also consumes it and later events do
                    // nothing.
                    if (wifiSettingsRequested) {
                        wifiSettingsRequested = false
                        if (it.isAvailable) {
                            refresh()
                        }
                    }
                }
            }
            12 -> {
                val it = p1 as RefreshUserEvent
                (owner as AboutActivity).apply {
                    // A user refresh event launches updateForUserId in lifecycleScope, tied to the
                    // activity's lifecycle.
                    lifecycleScope.launch {
                        updateForUserId()
                    }
                }
            }
            13 -> {
                val it = p1 as View
                (owner as LocalFollowCitySettingsActivity?)?.apply {
                    startActivity(CitySearchActivity.LaunchHelper.createIntent(this, 7))
                }
            }
            else -> {
                val it = p1 as View
                (owner as LocationSettingFragment).apply {
                    // Default branch: opens the system details page for this app's package through
                    // settingsLauncher, and does nothing while the launcher is null.
                    settingsLauncher?.apply {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                            // requireActivity throws if the fragment is not attached to an
                            // activity.
                            data = Uri.fromParts("package", requireActivity().packageName, null)
                        }
                        launch(intent)

                    }
                }
            }
        }
    }
}
