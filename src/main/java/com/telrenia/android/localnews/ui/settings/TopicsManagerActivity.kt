/*
 * Shows the topics a user can manage as tags that flow in rows. After the layout is bound,
 * initView sets a flexbox layout manager and starts TopicsLoadTask on the view model's scope,
 * using the IO dispatcher and CoroutineErrorHandler. initData observes the view model's topics
 * LiveData, so loaded results reach the list only through that observer.
 */
package com.telrenia.android.localnews.ui.settings

import app.dimen.CoroutineErrorHandler
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import app.ui.base.BaseBindingActivity
import app.binding.ActivityTopicsManagerBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.internal.g_2
import app.feed.TagListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.settings.TopicsLoadTask
import app.settings.TopicsManagerViewModel
import app.trend.CategoryClickHandler

class TopicsManagerActivity : BaseBindingActivity<ActivityTopicsManagerBinding>() {
    private val viewModel: TopicsManagerViewModel by viewModels()
    var adapter: TagListAdapter? = null

    // Inflates the layout and binds the required views, failing on a missing one
    override fun createBinding(container: ViewGroup?): ActivityTopicsManagerBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_topics_manager, container, false)
        var id = ViewIds.desc
        // The description view only has to exist and is not kept in the binding.
        if (g_2.e(id, view) as TextView? != null) {
            id = ViewIds.topics_list
            val topicsList = g_2.e(id, view) as RecyclerView?
            if (topicsList != null) {
                return ActivityTopicsManagerBinding(view as ConstraintLayout, topicsList)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        binding.topicsList.layoutManager = FlexboxLayoutManager(this, FlexDirection.ROW)
        // viewModelScope lasts as long as the view model, so a load keeps running if this activity
        // is destroyed while the view model remains. Each new activity instance also launches
        // another load.
        viewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            TopicsLoadTask(viewModel)(this)
        }
    }

    override fun initData() {
        setToolbarTitle(getString(StringRes.App_Preference_Classification))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        // Every emission builds a fresh adapter and replaces the list's adapter, so the list shows
        // the latest topics.
        viewModel.topicsLiveData.observe(this) { topics ->
            adapter = TagListAdapter(topics, CategoryClickHandler(this, 1), "Settings")
            binding.topicsList.adapter = adapter
        }
    }

    companion object
}
