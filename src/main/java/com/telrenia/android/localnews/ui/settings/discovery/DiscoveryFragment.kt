/*
 * Shows the media list for the first news category. initData asks the view model to load
 * categories, watches the result, keeps the first entry and then puts a child MediaFragment for it
 * into the container. Each child is found by a tag made from the class name plus the category id,
 * so an existing one is reused and not built again.
 */
package com.telrenia.android.localnews.ui.settings.discovery

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.BaseBindingFragment
import app.binding.DiscoveryBinding
import discovery.DiscoveryViewModel

class DiscoveryFragment : BaseBindingFragment<DiscoveryBinding>() {
    private val viewModel: DiscoveryViewModel by viewModels()
    /**
     * This is null when the loaded list is null or empty, and showCategoryFragment then uses
     * category id 0.
     */
    var category : NewsTopCategory? = null

    override fun initData() {
        if (context == null) {
            return
        }
        viewModel.loadCategories()
        // Every emission, a later reload included, swaps in the child for whichever category is
        // first at that time.
        viewModel.categories.observe(this) { categories ->
            // Show the media list of the first category
            category = categories?.firstOrNull()
            showCategoryFragment()
        }
    }

    fun showCategoryFragment() {
        try {
            val categoryId = category?.categoryTopId ?: 0
            // One child fragment per category, tagged by class and category id
            val name =  MediaFragment::class.java.toString() + categoryId
            var mMediaFragment : Fragment? = childFragmentManager.findFragmentByTag(name)
            if (mMediaFragment != null) {
                childFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container_view, mMediaFragment)
                    .commitAllowingStateLoss()
            } else {
                mMediaFragment = MediaFragment()
                val arguments = Bundle()
                // The id goes in through the arguments, and MediaFragment reads it back in its own
                // initData.
                arguments.putInt(MediaFragment.ARG_CATEGORY, categoryId)
                mMediaFragment.arguments = arguments
                childFragmentManager.beginTransaction()
                    .add(R.id.fragment_container_view, mMediaFragment, name)
                    .commitAllowingStateLoss()
            }

        } catch (e: Exception) {
            // A failed lookup or commit is only printed, and the container stays as it was.
            e.printStackTrace()
        }
    }

    override fun initView() {
    }

    override fun createBinding(): DiscoveryBinding {
        return DiscoveryBinding.inflate(layoutInflater)
    }
}
