package com.telrenia.android.localnews.ui.task.reading

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HistoryTaskRankingListBinding
import app.dimen.NetworkUtils
import app.dimen.ViewUtils
import app.dispatch4.ActionDispatcher2
import app.font.NoNetworkView
import app.lambdas.DispatchFunction0
import app.lambdas.ViewFactoryFunction
import app.maps.ScreenFactory
import app.res2.DrawableIds
import app.ui.base.BaseDialogActivity
import app.user.NewsApiHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.reading.ReadingActivityBean
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import kotlinx.coroutines.launch
import ui.factory.HistoryRankingAdapter
import ui.factory.RankingOrWidgetFactory

/**
 * The rankings of the past reading activities: the card on top picks one of them (first the one
 * the caller names by "ex_key_def_open_activity_id", else the newest), and the list shows that
 * activity's ranking. Without a network the no-network view covers the page; its retry reloads.
 */
class HistoryTaskRankingListActivity : BaseDialogActivity<HistoryTaskRankingListBinding>() {

    private val defaultActivityId by lazy { ViewFactoryFunction(this, 5)() as Long }
    private val loadingDialog by lazy { ScreenFactory(1)() as LoadingDialogFragment }
    private val noNetworkView by lazy { DispatchFunction0(this, 5)() as NoNetworkView }
    private val rankingAdapter by lazy { RankingOrWidgetFactory(0)() as HistoryRankingAdapter }

    /** The past activities the card offers, newest first. */
    val historyActivityList = ArrayList<ReadingActivityBean?>()
    var selectedActivity: ReadingActivityBean? = null

    /** Set when the retry opened the network settings: the page loads again on return. */
    var needReload = false

    override fun createBinding(parent: ViewGroup?): HistoryTaskRankingListBinding =
        HistoryTaskRankingListBinding.inflate(layoutInflater, parent, false)

    override fun initView() {
        setToolbarTitle(getString(R.string.reading_history_ranking_title))
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = rankingAdapter
    }

    override fun initListener() {
        // Opens the list of past activities under the card (ActionDispatcher2 9).
        ViewUtils.setOnClick(binding.cardSelectHistory, ActionDispatcher2(this, 9))
    }

    override fun initData() {
        loadActivities()
    }

    override fun onResume() {
        super.onResume()
        if (needReload) {
            needReload = false
            loadActivities()
        }
    }

    /** Loads the past activities, picks the one to show and loads its ranking. */
    fun loadActivities() {
        lifecycleScope.launch {
            if (!NetworkUtils.isNetworkAvailable(this@HistoryTaskRankingListActivity)) {
                showNoNetwork()
                return@launch
            }
            noNetworkView.visibility = View.GONE
            loadingDialog.showDialog(supportFragmentManager)
            val (response, error) = NewsApiHolder.collectAll { fetchActivityList() }
            val list = response?.data?.list
            if (error != null || list == null) {
                loadingDialog.dismissAllowingStateLoss()
                showNoNetwork()
                return@launch
            }
            historyActivityList.clear()
            historyActivityList.addAll(list)
            selectedActivity = list.firstOrNull { it.activityId == defaultActivityId } ?: list.firstOrNull()
            reload()
            fetchRanking()
            loadingDialog.dismissAllowingStateLoss()
        }
    }

    /** Shows the picked activity on the card and empties the list until its ranking comes. */
    fun reload() {
        binding.tvHistoryName.text = selectedActivity?.showTitle ?: ""
        binding.ivHistoryIndicator.setImageResource(DrawableIds.icon_line_arrow_lower_small)
        rankingAdapter.submit(emptyList())
    }

    /** Loads the picked activity's ranking into the list; a failure leaves it empty. */
    suspend fun fetchRanking() {
        val activity = selectedActivity ?: return
        val (response, _) = NewsApiHolder.collectAll {
            fetchActivityRankList(hashMapOf("activityId" to activity.activityId))
        }
        // A slower answer for an activity no longer picked is dropped.
        if (activity != selectedActivity) return
        rankingAdapter.submit(response?.data?.rankList.orEmpty())
    }

    private fun showNoNetwork() {
        noNetworkView.visibility = View.VISIBLE
    }

    companion object {
        const val INITIAL_ID = 0
    }
}
