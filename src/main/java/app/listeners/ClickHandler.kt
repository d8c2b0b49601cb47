/*
 * Serves as one click listener for several screens, with tag picking the action and the type
 * instance is cast to. The actions close a popup and notify its listener, flip state on a date
 * picker, dismiss a dialog or forward a click. Others clear or fill the search box, or open this
 * app's settings details page. The fallback either refreshes a follow feed or opens wireless
 * settings, based on a Boolean stored in the clicked view's tag.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.binding.ClickableBinding
import app.binding.SearchBinding
import app.dialog.PopupDialog
import app.dimen.Analytics
import app.dimen.ViewUtils
import com.google.android.material.datepicker.MaterialDatePicker
import com.telrenia.android.localnews.AppConfig
import com.telrenia.android.localnews.core.location.mock.LocationMockDialogFragment
import com.telrenia.android.localnews.ui.home.find.FollowFragment
import com.telrenia.android.localnews.ui.news.search.SearchActivity
import com.telrenia.android.localnews.ui.settings.guide.location.LocationPermissionGuideActivity
import com.tradplus.crosspro.ui.ApkConfirmPopupWindow

/**
 * instance must match the type that tag expects; a mismatch throws ClassCastException on click.
 */
class ClickHandler(val instance: Any, val tag: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (tag) {
            1 -> {
                val dlg = instance as PopupDialog
                // The dialog is dismissed first and the listener called afterward; a null listener
                // is skipped.
                dlg.dismiss()
                dlg.listener?.onDismiss()
            }
            2 -> {
                val picker = instance as MaterialDatePicker<*>
                picker.T.setEnabled(picker.e().e0())
                picker.R.toggle()
                // Any value other than 1 becomes 1 and 1 becomes 0, so 0 gives 1, 1 gives 0 and 2
                // gives 1.
                picker.G = if (picker.G != 1) 1 else 0
                picker.i(picker.R)
                picker.h()
            }
            3 -> ApkConfirmPopupWindow.a(instance as ApkConfirmPopupWindow, view)

            // This dismisses even after the fragment's state has been saved, without throwing.
            4 -> (instance as LocationMockDialogFragment).dismissAllowingStateLoss()

            5 -> {
                val activity = instance as SearchActivity
                // When the action view is selected, a tap clears the query; otherwise it applies
                // the current suggestion.
                if (activity.binding.actionView.isSelected()) {
                    activity.binding.searchEdit.setText("")
                    activity.updateSearchKey("", false)
                } else {
                    activity.hideSuggestion()
                    val curWord: String? =
                        activity.binding.tvSuggestion.getCurWord()
                    // With no current suggestion word, only the suggestion is hidden and the views
                    // and text stay as they are.
                    if (curWord != null) {
                        val imageView = activity.binding.clyHistory
                        imageView.setVisibility(View.VISIBLE)
                        val imageView2 = activity.binding.topNewsLl
                        imageView2.setVisibility(View.GONE)
                        activity.setSearchText(curWord, false)
                    }
                }
            }

            6 -> (instance as ClickableBinding).actionButton.performClick()

            0 -> {
                // Repeat taps that ViewUtils counts as too fast are ignored.
                if (!ViewUtils.isFastClick()) {
                    val activity = instance as LocationPermissionGuideActivity
                    Analytics.logEvent("Local_PositionChange_Guid_Iknow_Click", "From", activity.instance)
                    val intent = Intent()
                    // The flag is set before the settings screen starts, and it stays set even if
                    // the launch fails.
                    AppConfig.isOpeningSettings = true
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.addCategory("android.intent.category.DEFAULT")
                    // The package: URI points the details screen at this app.
                    intent.data = Uri.parse("package:${activity.packageName}")
                    activity.startActivity(intent)
                    // The guide closes right after handing off to settings.
                    activity.finish()
                }
            }

            else -> {
                // The clicked view's tag must hold a Boolean; a null or non-Boolean tag throws.
                val isRefresh = view.tag as Boolean
                val fragment = instance as FollowFragment
                if (isRefresh) {
                    fragment.loadingView?.visibility = View.GONE
                    fragment.refresh()
                } else {
                    // The flag is set even when no activity can handle the intent.
                    fragment.wifiSettingsRequested = true
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    // The resolve check avoids ActivityNotFoundException on devices with no
                    // handler for the wireless settings action.
                    if (intent.resolveActivity(fragment.requireContext().packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        fragment.requireContext().startActivity(intent)
                    }
                }
            }
        }
    }
}
