package com.telrenia.android.localnews.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.holder.NewsItemClickListener
import app.home.action.SwitchedFunction0
import app.repository.weather.CategoryManager
import app.settings.NotificationCategoryLoader
import app.trend.ViewActionInvoker
import app.ui.base.BaseDialogActivity
import app.user.NewsApiHolder
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import databinding.ActivityNewsNotificationCategorySettingsBinding
import databinding.ItemNotificationCategoryBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import share.image.ShareClickLambda
import ui.ViewActionHandler
import app.font.NoNetworkView
import kotlinx.coroutines.flow.Flow

/**
 * Notifications by interest: every top category with its categories, each with a switch. A switch
 * that is off puts its category id in [pushCloseIds]; a top category's switch turns its whole group
 * on or off. The closed ids are sent to the server when the page stops, if they changed.
 */
class NewsNotificationCategorySettingsActivity :
    BaseDialogActivity<ActivityNewsNotificationCategorySettingsBinding>() {

    val categoryManager = CategoryManager()
    val topCategoryMap = LinkedHashMap<NewsTopCategory, ArrayList<NewsCategory>>()

    /** The category ids whose pushes are closed; the snapshot is what the server last gave. */
    val pushCloseIds = ArrayList<Int>()
    val pushCloseIdsSnapshot = ArrayList<Int>()

    val loadingDialog = lazy { LoadingDialogFragment() }
    val noNetworkView = lazy(ViewActionInvoker(this, 9)) as Lazy<NoNetworkView>
    val categoryAdapter = lazy(SwitchedFunction0(this, 7)) as Lazy<Adapter>

    override fun createBinding(parent: ViewGroup?): ActivityNewsNotificationCategorySettingsBinding =
        ActivityNewsNotificationCategorySettingsBinding.inflate(layoutInflater, parent, false)

    override fun initView() {
        setToolbarTitle(getString(R.string.App_NotificaionSetting))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        binding.categoryList.layoutManager = LinearLayoutManager(this)
        binding.categoryList.adapter = categoryAdapter.value
    }

    override fun initData() {
        lifecycleScope.launch { loadCategories() }
    }

    override fun onStop() {
        super.onStop()
        if (pushCloseIds.toSet() != pushCloseIdsSnapshot.toSet()) {
            val params = hashMapOf<String, Any>("pushCategoryClose" to ArrayList(pushCloseIds))
            val sent = ArrayList(pushCloseIds)
            val previous = ArrayList(pushCloseIdsSnapshot)
            pushCloseIdsSnapshot.clear()
            pushCloseIdsSnapshot.addAll(pushCloseIds)
            @Suppress("UNCHECKED_CAST")
            val flow = NewsApiHolder.fetchAsFlow { ViewActionHandler(params, 9)(it) as Flow<BaseResponse<Any>> }
            CoroutineScope(Dispatchers.IO).launch {
                NewsApiHolder.fetchWithRetry(flow, onError = {
                    it.printStackTrace()
                    runOnUiThread {
                        // The server kept the earlier ids, so the next stop sends the change again.
                        if (pushCloseIdsSnapshot == sent) {
                            pushCloseIdsSnapshot.clear()
                            pushCloseIdsSnapshot.addAll(previous)
                        }
                    }
                })
            }
        }
    }

    /** Loads the categories and the closed ids together; the list shows once both arrived. */
    suspend fun loadCategories() {
        NotificationCategoryLoader(this).loadData(lifecycleScope)
    }

    fun showCategories() {
        categoryAdapter.value.rows.clear()
        topCategoryMap.forEach { (top, categories) ->
            categoryAdapter.value.rows.add(top)
            categoryAdapter.value.rows.addAll(categories)
        }
        categoryAdapter.value.notifyDataSetChanged()
    }

    /**
     * A category row's switch (a tap on the row, [source] being the screen that handles it): opens
     * the category's pushes when they were closed, else closes them.
     */
    fun updateNotificationCategory(source: Any, category: NewsCategory) {
        if (!pushCloseIds.remove(category.id)) pushCloseIds.add(category.id)
        categoryAdapter.value.notifyDataSetChanged()
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /** Each top category followed by its categories. */
        val rows = ArrayList<Any>()

        override fun getItemCount() = rows.size

        override fun getItemViewType(position: Int) = if (rows[position] is NewsTopCategory) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ItemNotificationCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return if (viewType == 0) CategoryHolder(binding) else CategoryViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is CategoryHolder -> {
                    val top = rows[position] as NewsTopCategory
                    holder.category = top
                    holder.binding.tvName.text = top.name
                    // A group shows as on while none of its categories is closed.
                    holder.binding.sw.isChecked = loadCategories(this@NewsNotificationCategorySettingsActivity, top.categoryTopId)
                        .none { pushCloseIds.contains(it.id) }
                }
                is CategoryViewHolder -> {
                    val category = rows[position] as NewsCategory
                    holder.category = category
                    holder.binding.tvName.text = category.name
                    holder.binding.sw.isChecked = !pushCloseIds.contains(category.id)
                }
            }
        }
    }

    /** A top category's row. */
    inner class CategoryHolder(val binding: ItemNotificationCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        var category: NewsTopCategory? = null

        init {
            binding.root.setOnClickListener { ShareClickLambda(16, this, this@NewsNotificationCategorySettingsActivity)(it) }
        }
    }

    /** A category's row. */
    inner class CategoryViewHolder(val binding: ItemNotificationCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        var category: NewsCategory? = null

        init {
            binding.root.setOnClickListener(NewsItemClickListener(1, this, this@NewsNotificationCategorySettingsActivity))
        }
    }

    companion object {
        /** The categories of the top category [categoryTopId]. */
        fun loadCategories(activity: NewsNotificationCategorySettingsActivity, categoryTopId: Int): List<NewsCategory> =
            activity.topCategoryMap.entries.firstOrNull { it.key.categoryTopId == categoryTopId }?.value.orEmpty()
    }
}
