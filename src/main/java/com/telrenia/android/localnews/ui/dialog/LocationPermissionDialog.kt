/*
 * Presents the location permission prompt with a play-once location animation, a looping ripple
 * and the current city name, and hands the user's choice back through callbacks. showFrom stores a
 * source tag that showDialog and onActionClicked attach to their analytics events. Both allow
 * controls log a click, dismiss, then call onAllowCallback; the close action dismisses, then calls
 * onCancelCallback. While the dialog is open, successful LocationEvents refresh the city label.
 * onCreate applies the status dialog style, and onCreateDialog puts a BackKeyConsumer on the
 * dialog's key events.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.LocationPermissionBinding
import app.callbacks.BackKeyConsumer
import app.callbacks.PermissionAnimatorListener
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import app.location.CityLocator
import app.res2.LayoutIds
import app.res2.RawRes
import app.res2.ViewIds
import app.res2.StyleIds
import app.dimen.Analytics
import app.dimen.ViewUtils
import androidx.viewbinding.ViewBinding

class LocationPermissionDialog : BaseBindingDialogFragment<LocationPermissionBinding>() {

    /**
     * Applied to the close action's top margin only when positive; with 0 or less the layout's own
     * margin stays.
     */
    var topMargin = 0
    var onAllowCallback: ((View) -> Unit)? = null
    /**
     * Whatever this returns is ignored by the close handler.
     */
    var onCancelCallback: ((View) -> Any?)? = null
    /**
     * Lets startRipple start the ripple only once per instance, whether it is called from
     * initViews or from a tap on the lottie view.
     */
    var rippleStarted = false
    /**
     * Keeps its default until showFrom sets it; showDialog called directly logs with that default.
     */
    var fromSource: String = ""
    override fun createBinding(): LocationPermissionBinding {
        val view = LayoutInflater.from(context).inflate(LayoutIds.dialog_location_permission, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = ViewIds.action_close
        // Eleven ids are checked in order. guideline, iv_polygon and ll_notification_app must
        // exist but are not kept in the binding.
        val actionClose = g_2.e(id, view) as AppCompatTextView?
        if (actionClose != null) {
            id = ViewIds.action_open
            val actionOpen = g_2.e(id, view) as AppCompatTextView?
            if (actionOpen != null) {
                id = ViewIds.guideline
                if ((g_2.e(id, view) as Guideline?) != null) {
                    id = ViewIds.iv_polygon
                    if ((g_2.e(id, view) as AppCompatImageView?) != null) {
                        id = ViewIds.ll_location
                        val llLocation = g_2.e(id, view) as LinearLayout?
                        if (llLocation != null) {
                            id = ViewIds.ll_notification_app
                            if ((g_2.e(id, view) as LinearLayout?) != null) {
                                id = ViewIds.lottie
                                val lottie = g_2.e(id, view) as LottieAnimationView?
                                if (lottie != null) {
                                    id = ViewIds.lottie_location
                                    val lottieLocation = g_2.e(id, view) as LottieAnimationView?
                                    if (lottieLocation != null) {
                                        id = ViewIds.lottie_ripple
                                        val lottieRipple = g_2.e(id, view) as LottieAnimationView?
                                        if (lottieRipple != null) {
                                            id = ViewIds.tv_city_name
                                            val tvCityName = g_2.e(id, view) as TextView?
                                            if (tvCityName != null) {
                                                id = ViewIds.tv_notification_allow
                                                val tvNotificationAllow = g_2.e(id, view) as AppCompatTextView?
                                                if (tvNotificationAllow != null) {
                                                    return LocationPermissionBinding(
                                                        view as ConstraintLayout, actionClose, actionOpen, llLocation, lottie,
                                                        lottieLocation, lottieRipple, tvCityName, tvNotificationAllow,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when the check on the current id failed, so the exception names exactly
        // that id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        binding?.also {
            // The margin is set only if the close action's params are ConstraintLayout params; the
            // safe cast skips it otherwise.
            if (topMargin > 0) {
                (it.actionClose.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = topMargin
            }
            it.tvCityName.text = CityLocator.helper.getCurrentCityDisplayName()
            // The night or day animation is chosen from the application's mode before playback
            // starts.
            if (NewsApplication.AppInstance.isNightMode()) {
                it.lottieLocation.setAnimation(RawRes.json_location_night)
            } else {
                it.lottieLocation.setAnimation(RawRes.json_location)
            }
            // A repeat count of 0 makes the location animation play once and stop.
            it.lottieLocation.setRepeatCount(0)
            it.lottieLocation.playAnimation()
            startRipple()

            // A mutable holder that starts true and is shared with PermissionAnimatorListener,
            // together with the binding and this fragment.
            val firstPlay = Ref.BooleanRef().apply {
                element = true
            }
            it.lottieLocation.addAnimatorListener(
                PermissionAnimatorListener(
                    firstPlay,
                    it,
                    this
                )
            )
        }
    }

    override fun initData() {
        val dispatcher = Dispatchers.Main.immediate
        // Subscribes with the immediate main dispatcher, so label updates run on the main thread.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this, LocationEvent::class.java.name, dispatcher, false
        ) { event ->
            val binding = binding ?: return@observeEvent Unit
            // Events that arrive with no binding are ignored.
            if (event is LocationEvent) {
                // Only code 0 updates the label, and the display name is fetched again from
                // CityLocator rather than from the event.
                val data = event.code == 0
                if (data) {
                    binding.tvCityName.text = CityLocator.helper.getCurrentCityDisplayName()
                }
            }
        }
        binding?.also {
            ViewUtils.setOnClick(it.lottie){
                // Tapping the lottie view starts the ripple if it is not already running; later
                // taps do nothing because of rippleStarted.
                startRipple()
            }
            ViewUtils.setOnClick(it.tvNotificationAllow){ view ->
                onActionClicked(view)
            }

            ViewUtils.setOnClick(it.actionOpen){ view ->
                onActionClicked(view)
            }
            ViewUtils.setOnClick(it.actionClose){ view ->
                    dismissAllowingStateLoss()
                    // Dismissal is requested before the cancel callback runs, so the callback
                    // cannot keep the dialog open.
                    onCancelCallback?.invoke(view)
            }
        }
    }

    override fun showDialog(fragmentManager: FragmentManager) {
        // Logged on every showDialog call with the current fromSource.
        Analytics.logEvent(
            "Location_Permission_Show",
            "location",
            fromSource
        )
        super.showDialog(fragmentManager)
    }


    /**
     * Same effect as assigning onAllowCallback directly.
     */
    fun setAllowCallback(call: (View) -> Unit) {
        onAllowCallback = call
    }

    /**
     * Shared by the notification text and the open button, so both log the same click event with
     * the source tag.
     */
    fun onActionClicked(view: View) {
        Analytics.logEvent(
            "Location_Permission_Click",
            "location",
            fromSource
        )
        dismissAllowingStateLoss()
        // Runs after dismissal is requested; if no callback is set, the click only logs and
        // closes.
        onAllowCallback?.invoke(view)
    }

    fun startRipple() {
        if (rippleStarted) {
            return
        }
        rippleStarted = true

        binding?.also {
            it.lottieRipple.apply {
                // -1 follows Lottie's ValueAnimator repeat semantics and loops the ripple until it
                // is stopped.
                setRepeatCount(-1)
                visibility = View.VISIBLE
                playAnimation()
            }
        }
    }

    fun showFrom(fragmentManager: FragmentManager, from: String){
        // Set before showDialog so the show event carries this source.
        fromSource = from
        this.showDialog(fragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built.
        this.setStyle(DialogFragment.STYLE_NORMAL, StyleIds.DialogThemeStatus)
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Key events reach the BackKeyConsumer first, before the dialog's default key handling.
        dialog.setOnKeyListener(BackKeyConsumer())
        return dialog
    }
}
