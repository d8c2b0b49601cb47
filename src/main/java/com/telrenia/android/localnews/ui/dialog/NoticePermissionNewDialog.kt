/*
 * A notification-permission prompt shown as a full-screen dialog fragment. createBinding inflates
 * the layout and builds the binding, initViews creates the NoticePermissionHelper and starts a
 * coroutine, and initData wires the scroll-height listener and click handlers. showDialog saves
 * the current date in MMKV and logs a show event before displaying. An allow click runs
 * onAllowClicked, which either dismisses or goes on to requestNotificationPermission. The location
 * string, derived from skipPopup, notification state, package name and a stored MMKV flag, tags
 * every analytics event.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.tencent.mmkv.MMKV
import app.notice.EventDispatcher
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Job
import app.res2.StyleIds
import app.dimen.Analytics
import app.dimen.TimeUtils
import app.dimen.click
import app.res2.LayoutIds
import app.res2.ViewIds
import databinding.DialogNoticePermissionNewBinding
import app.callbacks.NoticePermissionNewKeyListener
import app.callbacks.noticeTitleCityCoroutine
import app.callbacks.NoticePermissionCallback
import app.dispatch4.SwitchActionCallback
import app.dispatch4.UiActionFunction
import app.dispatch4.UiEventHandler
import app.notice2.FragmentLauncherFactory
import app.notice2.NoticePermissionHelper
import app.cardnews.EventCallback
import androidx.core.app.ActivityCompat
import zc.s_2 as PermissionRequest
import androidx.viewbinding.ViewBinding

class NoticePermissionNewDialog : BaseBindingDialogFragment<DialogNoticePermissionNewBinding>() {

    /**
     * When true, location returns "SkipPop" no matter what the notification state or stored flag
     * is.
     */
    var skipPopup = false

    /**
     * While true, onAllowClicked still logs and cancels the countdown, but skips saving the accept
     * flag, dismissing and requesting permission.
     */
    var permissionHandled = false

    /**
     * Cancelled both on an allow click and in onDestroyView; the safe calls make both a no-op
     * while it is null.
     */
    var countDownJob: Job? = null

    /**
     * Assigned in initViews; until then the fallback calls in requestNotificationPermission do
     * nothing because of the safe call.
     */
    var guideHelper: NoticePermissionHelper? = null

    override fun createBinding(): DialogNoticePermissionNewBinding {
        // Inflated without a parent, so the root view must itself be a ConstraintLayout for the
        // cast in the binding constructor to succeed.
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_notice_permission_new, null, false)
        // Id of the view being looked up; reported when it is missing
        var id = ViewIds.action_close
        // Each lookup is cast to a nullable type, and a null result leaves the labelled block
        // early with id still naming that view. Views the binding never stores are still checked,
        // so their absence also throws.
        run findViews@{
            val actionClose = g_2.e(id, view) as AppCompatTextView? ?: return@findViews
            id = ViewIds.cl_bg
            g_2.e(id, view) as ConstraintLayout? ?: return@findViews
            id = ViewIds.cl_content
            val clContent = g_2.e(id, view) as ConstraintLayout? ?: return@findViews
            id = ViewIds.cl_notification_title_1
            g_2.e(id, view) as ConstraintLayout? ?: return@findViews
            id = ViewIds.cl_notification_title_2
            g_2.e(id, view) as ConstraintLayout? ?: return@findViews
            id = ViewIds.cv_notice_1
            g_2.e(id, view) as MaterialCardView? ?: return@findViews
            id = ViewIds.cv_notice_2
            g_2.e(id, view) as MaterialCardView? ?: return@findViews
            id = ViewIds.iv_notice_title_1
            g_2.e(id, view) as ShapeableImageView? ?: return@findViews
            id = ViewIds.iv_notice_title_2
            g_2.e(id, view) as ShapeableImageView? ?: return@findViews
            id = ViewIds.iv_top_bg
            g_2.e(id, view) as AppCompatImageView? ?: return@findViews
            id = ViewIds.ll_notification_title_1
            g_2.e(id, view) as LinearLayout? ?: return@findViews
            id = ViewIds.ll_open_1
            val llOpen1 = g_2.e(id, view) as LinearLayout? ?: return@findViews
            id = ViewIds.ll_open_2
            val llOpen2 = g_2.e(id, view) as LinearLayout? ?: return@findViews
            id = ViewIds.ll_open_3
            val llOpen3 = g_2.e(id, view) as LinearLayout? ?: return@findViews
            id = ViewIds.sv
            val sv = g_2.e(id, view) as NestedScrollView? ?: return@findViews
            id = ViewIds.tv_count_down
            val tvCountDown = g_2.e(id, view) as AppCompatTextView? ?: return@findViews
            id = ViewIds.tv_notice_content_1
            g_2.e(id, view) as AppCompatTextView? ?: return@findViews
            id = ViewIds.tv_notice_content_2
            g_2.e(id, view) as AppCompatTextView? ?: return@findViews
            id = ViewIds.tv_notice_title_1
            g_2.e(id, view) as AppCompatTextView? ?: return@findViews
            id = ViewIds.tv_notice_title_2
            g_2.e(id, view) as AppCompatTextView? ?: return@findViews
            id = ViewIds.tv_notification_title
            val tvNotificationTitle = g_2.e(id, view) as AppCompatTextView? ?: return@findViews
            id = ViewIds.tv_tip
            val tvTip = g_2.e(id, view) as AppCompatTextView? ?: return@findViews
            // Only ten of the checked views reach the binding; the root view is passed as the
            // binding's root.
            return DialogNoticePermissionNewBinding(
                view as ConstraintLayout,
                actionClose, clContent, llOpen1, llOpen2,
                llOpen3, sv, tvCountDown, tvNotificationTitle, tvTip
            )
        }
        // Reached only when a lookup in the block returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        val context = requireContext()
        // Fails early when the fragment is not attached
        childFragmentManager
        // location is read once here and passed as a plain String, so the helper keeps the value
        // from this moment even if skipPopup or the notification state changes later.
        val helper =
            NoticePermissionHelper(context, { SwitchActionCallback(this, 26)(it) }, location, FragmentLauncherFactory(this))
        // The same event name that onAllowClicked logs when notifications are already enabled.
        helper.eventName = "Notification_ABtest_New_Opened"
        guideHelper = helper
        // Runs in lifecycleScope, so the coroutine is cancelled when the fragment's lifecycle is
        // destroyed.
        CoroutineLauncher.launch(lifecycleScope, null, null, { noticeTitleCityCoroutine(this@NoticePermissionNewDialog) }, 3)
    }

    override fun initData() {
        // binding may be null here, in which case no listeners are attached.
        val binding = binding
        binding?.let {
            val listener = com.telrenia.android.localnews.ui.dialog.NoticePermissionNewDialog.HeightSyncListener(it)
            // 监听滚动视图布局变化
            it.sv.viewTreeObserver.addOnGlobalLayoutListener(listener)
            it.llOpen1.click(UiActionFunction(this, 24))
            it.llOpen2.click(EventDispatcher(this, 24))
            it.llOpen3.click(EventCallback(this, 26))
            it.actionClose.click(UiEventHandler(this, 23))
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        // If writing to MMKV fails, the exception is swallowed so the dialog is still shown.
        val time = TimeUtils.formatDate(System.currentTimeMillis())
        try {
            MMKV.defaultMMKV().encode("full_srreen_permission_guide_notice_show", time)
        } catch (e: Exception) {
            // Ignored
        }
        // location is evaluated again at show time and may differ from the value given to the
        // helper.
        Analytics.logEvent("Notification_ABtest_New_Show", "location", location)
        super.showDialog(fragmentManager)
    }

    val location: String
        get() {
            // Example: notifications enabled, package equal to the listed id, and the stored flag
            // false gives "Auto_Fullscreen". Under any other package name, or once the flag is
            // true, the result is "FullscreenPage".
            if (skipPopup) {
                return "SkipPop"
            } else {
                val context = NewsApplication.AppInstance.getContext()
                val autoFullscreen = (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
                        && //桌面开了通知
                        !(NewsApplication.AppInstance.getContext().packageName != "com.telrenia.android.localnews.jp.dailynews" || try {
                            MMKV.defaultMMKV().decodeBool(
                                "KEY_HAS_ACCEPT_PERMISSION",
                                false
                            )
                        } catch (e: Exception) {
                            // A failed read counts as "not yet accepted", which still allows
                            // "Auto_Fullscreen".
                            false
                        })
                return if (autoFullscreen) {
                    "Auto_Fullscreen"
                } else {
                    "FullscreenPage"
                }
            }
        }

    fun onAllowClicked() {
        Analytics.logEvent("Notification_ABtest_New_Allow", "location", location)
        // The same test as in location, but it uses requireContext, so it throws if the fragment
        // is not attached.
        if ((requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled() && //桌面开了通知
            !(NewsApplication.AppInstance.getContext().packageName != "com.telrenia.android.localnews.jp.dailynews" || try {
                MMKV.defaultMMKV().decodeBool(
                    "KEY_HAS_ACCEPT_PERMISSION",
                    false
                )
            } catch (e: Exception) {
                false
            })
        ) {
            // Both events here are logged before the flag is written below, so they still see the
            // old location value.
            Analytics.logEvent("Notification_ABtest_New_Opened", "location", location)
        }
        // Cancelled before the permissionHandled check, so the countdown stops on every allow
        // click.
        countDownJob?.cancel(null)
        if (!permissionHandled) {
            try {
                // Once this flag is saved, location reports "FullscreenPage" for this app whenever
                // skipPopup is false.
                MMKV.defaultMMKV().encode("KEY_HAS_ACCEPT_PERMISSION", true)
            } catch (e: Exception) {
                // Ignored
            }
            // If notifications are already enabled the dialog simply closes. Otherwise the request
            // is attempted, and any Throwable from it is printed instead of crashing the click.
            if ((requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()) {
                dismissAllowingStateLoss()
            } else {
                try {
                    requestNotificationPermission()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 on; older versions go
        // straight to the helper.
        if (Build.VERSION.SDK_INT >= 33) {
            val needRequest =
                try {
                    // If requireActivity throws because the fragment is detached, the error is
                    // printed and the helper path is taken.
                    ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        "android.permission.POST_NOTIFICATIONS"
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                    false
                }
            // A true rationale result takes the PermissionRequest route, with
            // NoticePermissionCallback bound to this dialog. A false result leaves the check to
            // guideHelper.
            if (needRequest) {
                PermissionRequest(activity)
                    .run {
                        b("android.permission.POST_NOTIFICATIONS")
                        c(NoticePermissionCallback(this@NoticePermissionNewDialog))
                    }
            } else {
                guideHelper?.checkNotificationPermission()
            }
        } else {
            guideHelper?.checkNotificationPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the theme is replaced.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.DialogThemeStatus)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Wraps the dialog built by the superclass, so its theme and setup are kept.
        dialog.setOnKeyListener(NoticePermissionNewKeyListener(this))
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val binding = binding
        binding?.let {
            // Stops any animation still running on the close button after the view is gone.
            it.actionClose.animate()?.cancel()
        }
        countDownJob?.cancel(null)
    }

    /**
     * Runs on the scroll view's first global layout pass and then detaches itself.
     */
    class HeightSyncListener(val binding: DialogNoticePermissionNewBinding) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Stretch the content to at least the height of the scroll view
            val max = Math.max(binding.sv.height, binding.clContent.height)
            if (binding.clContent.height != max) {
                val layoutParams = binding.clContent.layoutParams
                layoutParams.height = max
                binding.clContent.layoutParams = layoutParams
            }
            // Removed after the first pass, so later layout changes never resize the content
            // again.
            binding.sv.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
