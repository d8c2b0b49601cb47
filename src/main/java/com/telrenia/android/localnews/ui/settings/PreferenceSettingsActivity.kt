/*
 * Lets the user pick news categories. initView requests the category list, marks a category
 * checked when its id is in the user's saved preference list, and stores a copy of the checked
 * ones as categoriesByTop[allCategory]. When the screen pauses with hasChanges set, onPause
 * compares that entry with selectedCategories, the checked set as last loaded, and reports follow
 * and unfollow events and a preference event. It then caches new additions if the guide flag was
 * already set, sets that flag, and sends the current ids to the view model.
 */
package com.telrenia.android.localnews.ui.settings

import app.user.UserCenter
import app.feed.PreferenceCheckAdapter
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseDialogActivity
import androidx.viewbinding.ViewBinding
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.network.event.FollowCategoryEvent
import com.telrenia.android.localnews.network.event.PreferenceEvent
import com.telrenia.android.localnews.network.rsp.CategoryName
import com.telrenia.android.localnews.network.rsp.NewsCategory
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.tencent.mmkv.MMKV
import databinding.ActivityPreferenceSettingsBinding
import com.telrenia.android.localnews.R
import app.dimen.Analytics
import app.dimen.CacheStore
import app.settings.CategoryRequestCoroutine
import app.settings.PreferenceViewModel
import app.ui.holder.ActionLambda
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PreferenceSettingsActivity : BaseDialogActivity<ViewBinding>() {
    lateinit var adapter: PreferenceCheckAdapter
    private val viewModel: PreferenceViewModel by viewModels()

    var hasChanges = false
    /**
     * Holds the live selection under the allCategory key, and onPause reads only that entry.
     */
    val categoriesByTop = HashMap<NewsTopCategory, ArrayList<NewsCategory>>()

    /**
     * The checked categories as of the last load, used as the baseline for the follow and unfollow
     * comparison.
     */
    val selectedCategories = ArrayList<NewsCategory>()
    var tempCategories = ArrayList<NewsCategory>()
    /**
     * A shallow copy of the last loaded list, so its items are the same objects whose isCheck
     * flags initView sets, and onPause reads those flags as they stand at pause time.
     */
    var originPreferences = ArrayList<NewsCategory>()

    //用户在编辑页面选择的所有偏好
    val allCategory = NewsTopCategory(-1, ArrayList<CategoryName>(), 1000000)

    override fun onPause() {
        super.onPause()
        if (hasChanges) {
            categoriesByTop[allCategory]?.run {
                // 处理关注事件
                val newAddPreference = map { it.id }.filterNot { id -> id == 0 }
                val newSelectPreference = selectedCategories.map { it.id }.filterNot { it == 0 }

                val removedList = mutableListOf<Int>()
                val addList = mutableListOf<Int>()
                newAddPreference.forEach {
                    if (!newSelectPreference.contains(it)) {
                        addList.add(it)
                    }
                }
                newSelectPreference.forEach {
                    if (!newAddPreference.contains(it)) {
                        removedList.add(it)
                    }
                }
                // Both events are sent even when their list is empty.
                FollowCategoryEvent.onEvent(
                    addList,
                    "follow"
                )
                FollowCategoryEvent.onEvent(
                    removedList,
                    "unfollow"
                )
                // 处理偏好事件
                val originList = originPreferences
                val newList = this.map { it.name }.toMutableList()

                // false 未完成偏好选择, true 已选择完偏好
                val selectPreferenceDone = try {
                    MMKV.defaultMMKV().decodeBool("boot_guide_done", false)
                } catch (ex: Exception) {
                    ex.toString()
                    false
                }

                // If the guide flag was already set, newList keeps only the names not checked in
                // originList, and the current categories whose ids were not checked are cached.
                // Otherwise newList holds every current name.
                if (selectPreferenceDone) {
                    // 有被完成偏好选择的用户 原正确偏好应该为全选之和
                    val userChoice = originList.filter { it.isCheck }
                    newList.removeAll(userChoice.map { it.name }.toMutableList())
                    // find add value
                    val tempRemove = mutableListOf<NewsCategory>()
                    this.forEach { newPref ->
                        if (userChoice.none { it.id == newPref.id }) {
                            tempRemove.add(newPref)
                        }
                    }

                    if (tempRemove.isNotEmpty()) {
                        // The cache is written only when at least one category is new, so an
                        // earlier cached list is not touched when nothing was added.
                        CacheStore.put("new_add_category", tempRemove.map { it.id }.toMutableList())
                    }
                }
                PreferenceEvent.onPreferenceEvent(newList)

                // 是否开启完成首访问历史选择
                try {
                    // The flag is set after the check above, so the first pause with changes
                    // reports every selected name and later pauses report only the additions.
                    MMKV.defaultMMKV().encode("boot_guide_done", true)
                } catch (ex: Exception) {
                    ex.toString()
                }

                // Sends the current ids to the view model in list order.
                viewModel.updatePreferenceCategories(this.map { it.id })
            }
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_preference_settings, parent, false)
        val id = R.id.content_list
        // If content_list is missing, creation fails at once with the view's resource name.
        val contentList = g_2.e(id, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        return ActivityPreferenceSettingsBinding(view as ConstraintLayout, contentList)
    }

    override fun initView() {
        Analytics.logEvent("NewsPreference_Show", "From", intent.getStringExtra("KEY_FROM").orEmpty())
        setToolbarTitle(getString(R.string.App_Interest_Select))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        lifecycleScope.launch { CategoryRequestCoroutine(viewModel)() }
        // This list is read once here, so a reload after resultLiveData re-marks categories from
        // this saved list and not from edits made on the screen.
        val preferenceCategories = UserCenter.getPreferenceCategoryList()
        (binding as ActivityPreferenceSettingsBinding).contentList.layoutManager = LinearLayoutManager(this)
        // This runs on every emission. Each run rebuilds selectedCategories and overwrites the
        // allCategory entry, which resets the baseline for onPause.
        viewModel.categoriesLiveData.observe(this) { categories ->
            originPreferences = ArrayList(categories)
            // ui 构建, 根据用户选择进行设置
            if (preferenceCategories != null) {
                // With no saved list, each category keeps the isCheck value it arrived with.
                categories.forEach { category ->
                    category.isCheck = preferenceCategories.any { user -> category.id == user }
                }
            }

            selectedCategories.clear()
            selectedCategories.addAll(categories.filter { e -> e.isCheck })
            categoriesByTop[allCategory] = ArrayList(selectedCategories)
            // The rest of the screen's build: fixed entries, the unchecked categories grouped by
            // top category, and the list's adapter.
            ActionLambda(12, this, null)(categories)
        }
        // A true result starts another category request, whose emission runs the observer above
        // again.
        viewModel.resultLiveData.observe(this) {
            if (it) {
                lifecycleScope.launch { CategoryRequestCoroutine(viewModel)() }
            }
        }
    }

    override fun initData() {

    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
