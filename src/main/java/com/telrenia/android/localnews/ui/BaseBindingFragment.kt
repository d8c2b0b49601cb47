package com.telrenia.android.localnews.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's binding screens. The binding lives from onCreateView to onDestroyView; the
 * set-up hooks run in onViewCreated in the order arguments, views, listeners, observers, data.
 * The pages of a pager answer the refresh and back questions their host asks through the open
 * members below.
 */
abstract class BaseBindingFragment<T : ViewBinding> : Fragment() {

    @JvmField
    var binding: T? = null

    private var lazyLoaded = false

    abstract fun createBinding(): T

    open fun initArguments() {}

    open fun initView() {}

    open fun initListener() {}

    open fun initObserver() {}

    open fun initData() {}

    /**
     * Runs once, on the first onResume, so a page of a pager loads only when it is first shown.
     */
    open fun onLazyLoad() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewBinding = createBinding()
        binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initView()
        initListener()
        initObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** True when the page handled the back press itself. */
    open fun onBackPressed(): Boolean = false

    /** True when a child page consumed the back press. */
    open fun onChildBackHandled(): Boolean = false

    open fun onChildScrollToTop() {}

    open fun refresh() {}

    open fun isRefreshing(): Boolean = false

    open fun isRefreshEnabled(): Boolean = false

    open fun isSwipeRefreshVisible(): Boolean = false

    open fun canLoadMore(): Boolean = false
}
