package com.telrenia.android.localnews.ui.election

import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.R
import databinding.ActivityElectionBinding

/**
 * The election pages (calendar, candidates, discussion: ElectionHomeFragment), opened on the tab
 * that start() asks for.
 */
class ElectionActivity : BaseDialogActivity<ActivityElectionBinding>() {

    /** The tab to open first (0 calendar, 1 candidates, 2 discussion). */
    val selectedTab = lazy { intent.getIntExtra("election_activity_open_tab", 0) }

    override fun hasToolbar() = false

    override fun createBinding(parent: ViewGroup?) = ActivityElectionBinding.inflate(layoutInflater, parent, false)

    override fun initView() {
        if (supportFragmentManager.findFragmentById(R.id.fragment_container_view) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container_view, ElectionHomeFragment()).commit()
        }
    }

    override fun initData() {}

    /** Where the election pages were opened from. */
    object ElectionSource {
        enum class ElectionEntry(val value: Int) {
            Home(0),
            Local_Banner(1),
            Foryou_Banner(2),
            NewsDetail(5),
        }
    }

    companion object {
        /** The calendar's source, read by its list (the values of ElectionScheduleDetailActivity.fromType). */
        var fromType: Int = 0

        fun start(context: FragmentActivity, from: ElectionSource.ElectionEntry?, openTab: Int = 0, fromType: Int = 0) {
            this.fromType = fromType
            context.startActivity(
                Intent(context, ElectionActivity::class.java)
                    .putExtra("election_activity_open_tab", openTab)
                    .putExtra("election_activity_from", from?.value ?: 0)
            )
        }
    }
}
