/*
 * Acts as a one-argument callback whose behaviour depends on which constructor built it. Mode 0
 * takes an AppUpdateInfo for an UpdateChecker and then launches the update flow, resumes an update
 * already in progress, or finishes the check. Mode 1 takes a Throwable for NewsViewModel and
 * either retries the local news load on IO or marks the live data as having no network. In mode 0,
 * flagRef.element becomes true once the activity is known to be alive; in mode 1 it becomes true
 * only when a retry is launched.
 */
package app.dimen

import android.content.IntentSender
import app.home.NewsViewModel
import app.home.RetryLocalNewsTask
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NewsLiveData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppUpdateCallback : (Any) -> Unit {

    /**
     * The constructor sets this to 0 or 1, and invoke uses it to decide how to cast host, data and
     * value.
     */
    private val mode: Int
    private val host: Any
    private val flagRef: Ref.BooleanRef
    private val data: Any
    /**
     * Passed to UpdateFlowTask in mode 0 and to RetryLocalNewsTask in mode 1.
     */
    private val flag: Int

    constructor(
        checker: UpdateChecker,
        flagRef: Ref.BooleanRef,
        manager: com.google.android.play.core.appupdate.AppUpdateManager,
        flag: Int
    ) {
        this.mode = 0
        this.host = checker
        this.flagRef = flagRef
        this.data = manager
        this.flag = flag
    }

    constructor(
        host: NewsViewModel,
        flag: Int,
        flagRef: Ref.BooleanRef,
        data: NewsLiveData
    ) {
        this.mode = 1
        this.host = host
        this.flagRef = flagRef
        this.data = data
        this.flag = flag
    }

    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val result = value as com.google.android.play.core.appupdate.AppUpdateInfo
                val checker = host as UpdateChecker
                // If the activity is destroyed, the callback returns before flagRef is set, so it
                // stays false.
                if (checker.activity.isDestroyed) {
                    return
                }

                flagRef.element = true

                val activity = checker.activity
                // 2 is UPDATE_AVAILABLE. The flow runs on Dispatchers.IO in the activity's
                // lifecycleScope, so it is cancelled along with the activity.
                if (result.updateAvailability() == 2) {
                    activity.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = UpdateFlowTask(data as com.google.android.play.core.appupdate.AppUpdateManager, result, checker, flag, null)
                    )
                    return
                }

                // 3 is DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS. If the download has already
                // finished (status 11), AppConfig is updated before checker.install() is called.
                if (result.updateAvailability() == 3) {
                    try {
                        if (result.installStatus() == 11) {
                            AppConfig.isUpdateDownloaded = true
                            AppConfig.onUpdateDownloaded()
                        }
                        checker.install()
                    } catch (e: IntentSender.SendIntentException) {
                        e.printStackTrace()
                    }
                } else if (result.updateAvailability() == 1) {
                    // 1 is UPDATE_NOT_AVAILABLE. The toast appears only for a manual check, and
                    // the check finishes in both cases.
                    if (checker.isManualCheck) {
                        val latest = activity.getString(R.string.App_Is_Latest_Version)
                        ViewUtils.showToast(latest)
                    }
                    checker.finishCheck()
                } else {
                    checker.finishCheck()
                }
            }
            else -> {
                val e = value as Throwable
                // Without a network, the live data's noNetWork flag is set and flagRef stays
                // false.
                if (NetworkUtils.isNetworkAvailable(NewsApplication.getContext())) {
                    val viewModel = host as NewsViewModel
                    // A retry launches only while localRetryCount is below 3. At the limit,
                    // localRetryCount resets to 0 and flagRef stays unset.
                    if (viewModel.localRetryCount < 3) {
                        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                            RetryLocalNewsTask(viewModel, flag).run()
                        }
                        flagRef.element = true
                        return
                    }
                    viewModel.localRetryCount = 0
                } else {
                    (data as NewsLiveData).noNetWork = true
                }
            }
        }
    }
}
