/*
 * Opens an election schedule screen in a dialog-style activity by adding ElectionScheduleFragment
 * to its container. Callers set the companion fields before starting the activity. fromType
 * selects the source value logged in initView, and in initData it decides whether back opens
 * ElectionActivity before finishing. createBinding only checks that the fragment container exists
 * in the inflated layout.
 */
package com.telrenia.android.localnews.ui.election

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.ui.base.BaseDialogActivity
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.model.election.ElectionSchedule
import databinding.ActivityScheduleDetailBinding
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.dimen.Analytics

class ElectionScheduleDetailActivity : BaseDialogActivity<ActivityScheduleDetailBinding>() {

    /**
     * Companion fields are static, so a value set for one launch remains until something changes
     * it; schedule is not read in this class.
     */
    companion object {
        var fromType: Int = 0
        var schedule: ElectionSchedule? = null
    }

    override fun createBinding(container: ViewGroup?): ActivityScheduleDetailBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_schedule_detail, container, false)
        val containerId = ViewIds.fragment_container_view
        if (g_2.e(containerId, view) as FragmentContainerView? == null) {
            val resourceName = view.resources.getResourceName(containerId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ActivityScheduleDetailBinding(view as ConstraintLayout)
    }

    override fun initView() {
        // Values 0 to 7 each log the show event with their own "From" value; any other fromType
        // logs nothing.
        if (fromType == 0) {
            Analytics.logEvent("Election_CalendarDetail_Show", "From", "Top_Right_Corner")
        } else if (fromType == 1) {
            Analytics.logEvent("Election_CalendarDetail_Show", "From", "Local_Top")
        } else if (fromType == 2) {
            Analytics.logEvent("Election_CalendarDetail_Show", "From", "Fcm")
        } else if (fromType == 3) {
            Analytics.logEvent("Election_CalendarDetail_Show", "From", "Foryou_Calendar")
        } else if (fromType == 4) {
            Analytics.logEvent("Election_CalendarDetail_Show", "From", "Local_Calendar")
        } else if (fromType == 5) {
            Analytics.logEvent("Election_CalendarDetail_Show", "From", "NewsDetail")
        } else if (fromType == 6) {
            Analytics.logEvent("Election_CalendarDetail_Show", "From", "AlertPush")
        } else if (fromType == 7) {
            Analytics.logEvent("Election_CalendarDetail_Show", "From", "AlertAC")
        }

        setToolbarTitle(getString(StringRes.App_Schedule))
        // The toolbar's right main menu action is hidden on this screen.
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        try {
            supportFragmentManager.apply {

                // Failures here are printed, not rethrown, so the screen can open without content.
                // A recreated screen keeps the fragment restored with its state.
                if (findFragmentById(ViewIds.fragment_container_view) == null) beginTransaction().apply {
                    // The added fragment's "from" argument is set to calender_NewsList.
                    add(ViewIds.fragment_container_view,
                        ElectionScheduleFragment().apply {
                            arguments = Bundle().apply {
                                putString("from", "calender_NewsList")
                            }
                        })
                    commit()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    override fun initData() {
        // The callback is enabled from the start and bound to this activity. For fromType 3 or 4,
        // back starts ElectionActivity with null, 1 and 2 and then finishes; for any other value
        // it only finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (fromType == 3 || fromType == 4) {
                    ElectionActivity.start(this@ElectionScheduleDetailActivity, null, 1, 2)
                }
                finish()
            }
        })
    }

}
