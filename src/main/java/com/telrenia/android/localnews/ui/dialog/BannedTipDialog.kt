/*
 * Shows a notice that the user is blocked and offers an appeal. initViews reads from, blackType
 * and blackEndTime from the arguments, logs a show event tagged with from, and passes the type and
 * end time to f0_2.f. A result of -1 picks the permanent-block title, 0 closes the dialog at once,
 * and any other value formats the end date into the title. The confirm button opens the feedback
 * dialog and then dismisses; the cancel button only dismisses.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import binding.BannedTipBinding
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.R
import app.dimen.Analytics
import app.dimen.ViewUtils
import java.util.Calendar

class BannedTipDialog : BaseBindingDialogFragment<BannedTipBinding>() {

    var from = ""
    var blackType: Int? = null
    var blackEndTime: Long? = null

    override fun createBinding(): BannedTipBinding =
        BannedTipBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {
        from = arguments?.getString("from", "") ?: ""
        // With no arguments at all, the type falls back to 0 and the end time to the current
        // moment.
        blackType = arguments?.getInt("blackType", 0) ?: 0
        blackEndTime = arguments?.getLong("blackEndTime", 0)
            ?: System.currentTimeMillis()
        Analytics.logEvent("UserBlocked_Appeal_Show", "From", from)
        binding?.run {
            val active = f0_2.f(blackType, blackEndTime)
            when (active) {
                -1 -> {
                    //永封
                    title.setText(R.string.App_UserBlocked_Mention2)
                }
                0 -> {
                    //自动解封
                    dismissAllowingStateLoss()
                }
                else -> {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = blackEndTime ?: System.currentTimeMillis()
                    val year = calendar.get(Calendar.YEAR)
                    // Calendar months are zero-based, so an end date in March gives 2 here and
                    // prints as 3.
                    val month = calendar.get(Calendar.MONTH) + 1
                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                    title.text =
                        title.context.getString(
                            R.string.App_UserBlocked_Mention1,
                            year.toString(),
                            month.toString(),
                            day.toString(),
                            title.context.getString(R.string.App_UserBlocked_Appeal1)
                        )
                }
            }
            ViewUtils.setOnClick(btnOk) {
                AppDialogHelper.showFeedBackDialogFragment(activity)
                dismissAllowingStateLoss()
            }
            ViewUtils.setOnClick(btnCancle) {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initData() {
    }

}
