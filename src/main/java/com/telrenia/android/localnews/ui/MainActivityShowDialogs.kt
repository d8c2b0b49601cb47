/*
 * Runs as a bound function reference whose receiver is the main activity. It first decides which
 * rate, Google review and upgrade dialogs the activity should hold, reading flags from MMKV and
 * CacheStore. It then empties the shared dialog queue and enqueues dialogs in a fixed order:
 * shortcut prompt, update dialog, upgrade dialog, the deep-link dialog or news pop, the rating
 * dialogs or an ad-block guide, language hint, reading master and history today. Last, it binds
 * the queue to the fragment manager and root view, starts the reading master check in the
 * background, and calls tryShowDialogs only when dialogs are allowed.
 */
package com.telrenia.android.localnews.ui

import app.dimen.CoroutineErrorHandler
import ads.AdManager
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityMainBinding
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.deeplink.DeepLinkEnum
import com.telrenia.android.localnews.ui.dialog.AddAppShortCutDialogFragment
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.DeeplinkCrimeMapDialog
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog
import com.telrenia.android.localnews.ui.dialog.GoogleReviewDialogFragment
import com.telrenia.android.localnews.ui.dialog.HintSwitchLanguageDialogFragment
import com.telrenia.android.localnews.ui.dialog.HistoryTodayDialogFragment
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.ReadingMasterDialogFragment
import com.telrenia.android.localnews.ui.dialog.UpgradedDialogFragment
import com.tencent.mmkv.MMKV
import app.dimen.CacheStore
import com.telrenia.android.localnews.NewsApplication
import app.dimen.TimeUtils
import deeplink.SuspendingBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.main.listeners.MainFirstPageLambda as ActivityCallback
import app.main.listeners.InitDialogsCoroutine
import app.popup.DeepLinkNewsPop
import app.user.UserCenter
import app.callbacks.CrimeMapLoadCoroutine
import kotlin.jvm.internal.FunctionReference

/**
 * Rebuilds the queue of dialogs shown on the main screen and starts showing them.
 */
class MainActivityShowDialogs(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReference(arity, boundReceiver, owner, name, signature, flags),
    () -> Any? {
    override fun invoke() {
        // The bound receiver must be a MainActivity, or this cast throws ClassCastException.
        val this_ = receiver as MainActivity
        kotlin.run {
            // While the result handler is still checking, the whole rebuild is skipped, so the
            // queue and the dialog fields keep whatever an earlier run left.
            if (this_.activityResultHandler.value.checking) {
                return@run
            }
            val dialogs = this_.dialogQueue
            val queue = dialogs.queue
            // Each MMKV read in this routine is wrapped so that an exception yields the default
            // (false, 0, 0L or null) instead of aborting the rebuild.
            val i =
                try {
                    MMKV.defaultMMKV().decodeBool("grade_done", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
            kotlin.run call@{
                // A stored "grade_done" of true drops any rate dialog and skips the rest of the
                // rating block, so neither rate nor Google review dialog is chosen here.
                if (i) {
                    this_.rateDialog = null
                    return@call
                }
                val j =
                    try {
                        MMKV.defaultMMKV().decodeLong("grade_review_dismiss_time")
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }
                // The rate dialog is offered at most once per day after a dismissal.
                if (TimeUtils.formatDate(j) != TimeUtils.formatDate(System.currentTimeMillis())) {
                    // When this flag is set, every rate dialog configured below gets from = "Add"
                    // in place of the entry's own value or "Second".
                    val i3 =
                        try {
                            MMKV.defaultMMKV().decodeBool("grade_review_closeD_action", false)
                        } catch (e: Exception) {
                            e.toString()
                            false
                        }
                    // Entries are checked in declaration order; the first one whose first key
                    // reads true (default true) and second key reads true (default false) creates
                    // or updates the rate dialog and leaves the block, so the "grade_view"
                    // fallback below is skipped. Each entry that does not match sets
                    // isNewsNavPending.
                    RateDialogFragment.RateFrom.entries.forEach { entry ->
                        val flag5 =
                            try {
                                MMKV.defaultMMKV().decodeBool(entry.getKey(), true)
                            } catch (e: Exception) {
                                e.toString()
                                true
                            }
                        if (flag5) {
                            val flag =
                                try {
                                    MMKV.defaultMMKV().decodeBool(entry.getSecondKey(), false)
                                } catch (e: Exception) {
                                    e.toString()
                                    false
                                }
                            if (flag) {
                                var str = if (i3) "Add" else entry.getFrom()
                                val rateDialog = this_.rateDialog
                                // An existing fragment is reused and only its from is changed;
                                // dialogQueue is wired only when a new one is made.
                                if (rateDialog == null) {
                                    val fragment = RateDialogFragment()
                                    fragment.from = str
                                    fragment.dialogQueue = dialogs
                                    this_.rateDialog = fragment
                                } else {
                                    rateDialog.from = str
                                }
                                return@call
                            }
                        }
                        MainActivity.isNewsNavPending = true
                    }
                    // Reached only when no entry matched; the fallback rate dialog needs
                    // "grade_view" unset and "show_guide_review" set in CacheStore.
                    if (!(CacheStore.getBoolean("grade_view")) && CacheStore.getBoolean("show_guide_review")) {
                        val str = if (i3) "Add" else "Second"
                        val rateDialog = this_.rateDialog
                        if (rateDialog == null) {
                            val fragment = RateDialogFragment()
                            fragment.from = str
                            fragment.dialogQueue = dialogs
                            this_.rateDialog = fragment
                        } else {
                            rateDialog.from = str
                        }
                        MainActivity.isNewsNavPending = true
                    } else {
                        this_.rateDialog = null
                        // This dismissal time comes from CacheStore, not the MMKV value read
                        // above; 0 means no Google review dialog is chosen.
                        val dismissTime = CacheStore.getLong("grade_review_dismiss_time", 0L)
                        TimeUtils.formatDateTime(dismissTime)
                        if (dismissTime != 0L) {
                            // One day is subtracted before comparing, so daysSince must return at
                            // least 8 (8 - 1 = 7) and "grade_review_has_show_google" must be unset
                            // for the Google review dialog.
                            val result = TimeUtils.daysSince(dismissTime) - 1
                            val flag2 = CacheStore.getBoolean("grade_review_has_show_google")
                            if (result >= 7 && !flag2) {
                                this_.googleReviewDialog = GoogleReviewDialogFragment()
                            }
                        }
                    }
                } else {
                    this_.rateDialog = null
                }
            }
            val i2 =
                try {
                    MMKV.defaultMMKV().decodeInt("upgraded_version_latest")
                } catch (e: Exception) {
                    e.toString()
                    0
                }
            // The upgraded dialog is shown only when updating from an older stored version, not on first install.
            if (10210000 > i2) {
                // Worked cases: a stored 0 gives false and no upgrade dialog; a stored 10200000
                // gives true; a stored value of 10210000 or more takes the else branch. The
                // constant is written back, so later runs read it and take the else branch.
                UpgradedDialogFragment.upgradeShown = i2 != 0
                try {
                    MMKV.defaultMMKV().encode("upgraded_version_latest", 10210000)
                } catch (e2: Exception) {
                    e2.toString()
                }
            } else {
                UpgradedDialogFragment.upgradeShown = false
            }
            if (UpgradedDialogFragment.upgradeShown) {
                val fragment = UpgradedDialogFragment()
                fragment.dialogManager = dialogs
                this_.upgradedDialog = fragment
            }
            // Everything above only chose dialog fields; here the queue is emptied and its current
            // and showing state reset, so entries from an earlier run are dropped and the enqueue
            // order below starts fresh.
            queue.clear()
            dialogs.current = null
            dialogs.isShowing = false
            // The flag is consumed on the first run that sees it true, so the shortcut prompt is
            // considered at most once per time it is set, and only while
            // "key_has_try_add_app_short_cut" is still false.
            val isEnabled = this_.isBottomNavEnabled
            if (isEnabled) {
                this_.isBottomNavEnabled = false
                if (queue.size == 0) {
                    val i4 =
                        try {
                            MMKV.defaultMMKV().decodeBool("key_has_try_add_app_short_cut", false)
                        } catch (e: Exception) {
                            e.toString()
                            false
                        }
                    if (!i4) {
                        try {
                            MMKV.defaultMMKV().decodeBool("key_has_try_add_app_short_cut", false)
                        } catch (e: Exception) {
                            e.toString()
                        }
                        dialogs.enqueue(AddAppShortCutDialogFragment())
                    }
                }
            }
            // A pending update dialog from the result handler is queued before the upgrade dialog.
            val flag2 = this_.activityResultHandler.value.updateDialog
            flag2?.let {
                dialogs.enqueue(flag2)
            }
            this_.upgradedDialog?.let {
                dialogs.enqueue(it)
            }
            // A cached Weather or Criminal deep link queues its own dialog and clears the cache,
            // so it is consumed once. Any other type goes to initNewsOpenHandler and stays cached.
            val pendingNews2 = SuspendingBase.deepLinkCache.current()
            // Reset on each run and set true only when a deep-link dialog or news pop is queued
            // below.
            this_.isFirstLoadDone = false
            if (pendingNews2 != null) {
                val deepLinkType = pendingNews2.deepLinkType
                if (deepLinkType === DeepLinkEnum.Weather) {
                    dialogs.enqueue(FutureWeatherDialog())
                    this_.isFirstLoadDone = true
                    SuspendingBase.deepLinkCache.clear()
                } else if (deepLinkType === DeepLinkEnum.Criminal) {
                    val dialog = DeeplinkCrimeMapDialog()
                    dialog.dialogManager = dialogs
                    // The crime map load runs on IO in the dialog's own scope, alongside the
                    // queueing and not waited for.
                    dialog.lifecycleScope.launch(
                        Dispatchers.IO + CoroutineErrorHandler,
                        block = { CrimeMapLoadCoroutine(0, dialog).run() },
                    )
                    dialogs.enqueue(dialog)
                    this_.isFirstLoadDone = true
                    SuspendingBase.deepLinkCache.clear()
                } else {
                    this_.initNewsOpenHandler()
                }
            } else {
                // With no cached deep link, news stored as JSON under "deep_link_news" is parsed
                // with Gson; a missing value is parsed as "", and any exception leaves news null.
                val news =
                    try {
                        val string: String =
                            (
                                try {
                                    MMKV.defaultMMKV().decodeString("deep_link_news")
                                } catch (e: Exception) {
                                    e.toString()
                                    null
                                }
                            ) ?: ""
                        f0_2.getGson().fromJson(string, News::class.java) as News?
                    } catch (e: Exception) {
                        e.toString()
                        null
                    }
                if (news != null) {
                    val lastNewsId = this_.lastDeepLinkNewsId
                    // The pop is queued when no last id is recorded or it differs from the
                    // application's current news id; for example, last "a" and current "b" queue
                    // it, while both "a" skip it.
                    if (lastNewsId == null || lastNewsId != NewsApplication.currentNewsId) {
                        this_.deepLinkHandler = DeepLinkNewsPop(this_)
                        this_.deepLinkHandler?.bindNews(news, ActivityCallback(this_, 1))
                        this_.deepLinkHandler?.let {
                            dialogs.enqueue(it)
                            this_.isFirstLoadDone = true
                        }
                    }
                }
            }
            val rateDialog = this_.rateDialog
            val adBlockGuideQueued: Boolean
            // With no rate or Google review dialog, an ad-block guide may be queued instead. It
            // needs skipAdOnResume false, a first open not today, no ad-free state and the guide
            // flag unset. Otherwise whichever of the two dialogs are set are queued, rate first.
            if (rateDialog == null && this_.googleReviewDialog == null) {
                adBlockGuideQueued =
                    if (!this_.skipAdOnResume) {
                        val firstOpenTime =
                            try {
                                MMKV.defaultMMKV().decodeLong("first_open_app_time")
                            } catch (e: Exception) {
                                e.toString()
                                0L
                            }
                        if (!TimeUtils.isToday(firstOpenTime) && !AdManager.isAdFree()) {
                            val guideShown =
                                try {
                                    MMKV.defaultMMKV().decodeBool("mmkv_key_ad_block_guide_show", false)
                                } catch (e: Exception) {
                                    e.toString()
                                    false
                                }
                            if (!guideShown) {
                                dialogs.enqueue(BlockAdsDialogFragment.Launcher.newInstance())
                                true
                            } else {
                                false
                            }
                        } else {
                            false
                        }
                    } else {
                        false
                    }
            } else {
                rateDialog?.let {
                    dialogs.enqueue(it)
                }
                this_.googleReviewDialog?.let {
                    dialogs.enqueue(it)
                }
                adBlockGuideQueued = false
            }
            // This second check runs whenever the first did not queue a guide, including after
            // rate or review dialogs were queued, so at most one guide is queued per run. On the
            // first-open day it needs more than one launch that day: a count of 1 gives no guide,
            // 2 allows it. It also needs no ad-free state, the guide flag unset and no VIP.
            if ((!this_.skipAdOnResume) && (!adBlockGuideQueued)) {
                val i5 =
                    try {
                        MMKV.defaultMMKV().decodeBool("mmkv_key_ad_block_guide_show", false)
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }
                val i6 =
                    try {
                        MMKV.defaultMMKV().decodeInt("mmkv_launch_number_one_day", 0)
                    } catch (e: Exception) {
                        e.toString()
                        0
                    }
                val j2 =
                    try {
                        MMKV.defaultMMKV().decodeLong("first_open_app_time")
                    } catch (e: Exception) {
                        e.toString()
                        0L
                    }
                val flag7 =
                    if (TimeUtils.isToday(j2)) {
                        i6 > 1
                    } else {
                        true
                    }
                val flag8 = AdManager.isAdFree()
                val flag9 = UserCenter.isVip()
                if (flag7 && !flag8 && !i5 && !flag9) {
                    dialogs.enqueue(BlockAdsDialogFragment.Launcher.newInstance())
                }
            }
            if (HintSwitchLanguageDialogFragment.LanguageHintPolicy.shouldShowHint()) {
                dialogs.enqueue(HintSwitchLanguageDialogFragment())
            }
            val fragmentManager = this_.supportFragmentManager
            val binding = this_.binding
            // The queue is bound to this activity's fragment manager, "Main" source and root view,
            // and its index reset to 0, before anything is shown.
            dialogs.fragmentManager = fragmentManager
            dialogs.from = "Main"
            dialogs.rootView = binding.root
            dialogs.index = 0

            val readingMasterDialog = ReadingMasterDialogFragment()
            // Held true while InitDialogsCoroutine below fetches whether it shows; its answer clears
            // the flag or takes the pop off the queue.
            readingMasterDialog.isShownOnce = true
            dialogs.enqueue(readingMasterDialog)

            this_.showPendingPopup()

            dialogs.enqueue(HistoryTodayDialogFragment())
            // The reading master check runs on IO for the activity's lifecycle; tryShowDialogs
            // below does not wait for it.
            this_.lifecycleScope.launch(
                Dispatchers.IO + CoroutineErrorHandler,
                block = { InitDialogsCoroutine(readingMasterDialog, this_).run() },
            )
            // Marked initialized even when dialogs are not allowed now; in that case the filled
            // queue is left unshown by this routine.
            this_.dialogsInitialized = true
            if (this_.isDialogAllowed) {
                this_.tryShowDialogs(false)
            }
        }
    }
}
