/*
 * Shows a dialog-style screen where the user picks one subject, either from a paged list of
 * popular subjects or from a paged keyword search, and returns it to the caller.
 * SubjectSelectContract starts the screen with the caller's chosen subjects as JSON. initView
 * parses that JSON into selectedSubjects, and those rows are drawn in a different text colour.
 * initListener feeds the view model's subjects flow into hotAdapter and sets up the search box,
 * whose watcher switches between the two lists and delays calls to startSearchTag, which fills
 * searchAdapter. Tapping a row puts that subject into the result intent as JSON and finishes the
 * activity, and the contract's parseResult turns the JSON back into a SubjectResp.
 */
package com.telrenia.android.localnews.ui.post

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.R
import app.ui.base.BaseDialogActivity
import binding.ItemSelectTagBinding
import binding.SelectSubjectBinding
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.network.rsp.SubjectResp
import com.telrenia.android.localnews.R as CommonR
import app.decoration.CityItemDecoration
import app.json.CityJsonSerializer
import com.android.billingclient.api.f0_2
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.post.PostViewModel
import post.SearchKeyListener
import app.dimen.Analytics
import app.dimen.click

class SelectSubjectActivity : BaseDialogActivity<ViewBinding>() {
    private val viewModel by viewModels<PostViewModel>()
    private val hotAdapter by lazy { SubjectAdapter(false) }
    private val searchAdapter by lazy { SubjectAdapter(true) }
    /**
     * Holds the pending delayed search so the next keystroke can cancel it before posting a new
     * one; null until a key longer than two characters is first typed.
     */
    var searchRunnable: Runnable? = null
    /**
     * Filled once from the launch intent; onBindViewHolder checks rows against it with contains,
     * which relies on SubjectResp equality.
     */
    private val selectedSubjects = arrayListOf<SubjectResp>()

    override fun createBinding(container: ViewGroup?): ViewBinding {
        return SelectSubjectBinding.inflate(layoutInflater, container, false)
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    override fun initView() {
        Analytics.logEvent("Post_Keytopic_Show")
        // A missing extra falls back to an empty string; any failure while parsing or adding is
        // caught and logged below, leaving selectedSubjects empty.
        val keys = intent.getStringExtra("ex_key_select_subject_list") ?: ""
        try {
            // The anonymous TypeToken subclass keeps the generic List<SubjectResp> type at
            // runtime, so Gson reads the JSON array into SubjectResp objects.
            val type = object : TypeToken<List<SubjectResp>>() {}.type
            val list: List<SubjectResp> = f0_2.getGson().fromJson(keys, type)
            selectedSubjects.addAll(list)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        (binding as SelectSubjectBinding).apply {
            ivBack.click { finish() }

            // This listener reacts only to searchAdapter's load states, so the hint is recomputed
            // when a search refresh starts or ends, not when the text watcher swaps lists.
            searchAdapter.addLoadStateListener { loadState ->
                // Show the empty hint when a finished search has no results
                tvEmptyView.visibility =
                    if (loadState.refresh is LoadState.NotLoading && searchAdapter.itemCount == 0 &&
                        listSearch.visibility == View.VISIBLE
                    ) View.VISIBLE else View.GONE
            }

            // Both lists get the same divider: 1dp rounded down to whole pixels for the screen
            // density (3 px at density 3.0), drawn in colour c3.
            listHot.addItemDecoration(
                CityItemDecoration(
                    applicationContext,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1f,
                        applicationContext.resources.displayMetrics
                    ).toInt(),
                    ContextCompat.getColor(applicationContext, CommonR.color.c3)
                )
            )
            listHot.adapter = hotAdapter

            listSearch.addItemDecoration(
                CityItemDecoration(
                    applicationContext,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        1f,
                        applicationContext.resources.displayMetrics
                    ).toInt(),
                    ContextCompat.getColor(applicationContext, CommonR.color.c3)
                )
            )
            listSearch.adapter = searchAdapter
        }
    }

    override fun initListener() {
        (binding as SelectSubjectBinding).apply {
            // Clearing the text fires the text watcher with an empty key, which brings back the
            // popular list.
            llBtn.setOnClickListener {
                etKey.text?.clear()
            }
            etKey.addTextChangedListener(SearchTextWatcher(this, this@SelectSubjectActivity))
            etKey.setOnKeyListener(SearchKeyListener(this, this@SelectSubjectActivity))
        }

        // collectLatest cancels an unfinished submitData when the view model emits new PagingData,
        // so only the newest popular list is shown; collection stops with the lifecycle scope.
        lifecycleScope.launch {
            viewModel.subjects
                .collectLatest {
                    hotAdapter.submitData(it)
                }
        }
    }

    /**
     * Swaps between the popular and search lists as the trimmed text changes and schedules
     * searches; text of one or two characters clears the search list instead.
     */
    inner class SearchTextWatcher(
        private val binding: SelectSubjectBinding,
        private val activity: SelectSubjectActivity
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Because the text is trimmed, input made only of spaces counts as empty and restores
            // the popular list.
            val key = s?.trim()?.toString() ?: ""
            if (key.isEmpty()) {
                binding.ivSearch.setImageResource(CommonR.drawable.icon_search)
                binding.tvHotTip.visibility = View.VISIBLE
                binding.listHot.visibility = View.VISIBLE
                binding.listSearch.visibility = View.GONE
            } else {
                binding.ivSearch.setImageResource(R.drawable.ic_closed_black)
                binding.tvHotTip.visibility = View.GONE
                binding.listHot.visibility = View.GONE
                binding.listSearch.visibility = View.VISIBLE

                // Only keys of three or more characters start a search, e.g. "abc" after one
                // second without typing, while "ab" empties the results.
                if (key.length > 2) {
                    // Debounce the search while the user is typing
                    activity.searchRunnable?.let {
                        binding.etKey.removeCallbacks(it)
                    }
                    val runnable = Runnable {
                        activity.startSearchTag(key)
                    }
                    activity.searchRunnable = runnable
                    // The runnable runs after 1000 ms on the EditText's message queue unless a
                    // later keystroke removes it first.
                    binding.etKey.postDelayed(runnable, 1000)
                } else {
                    // submitData suspends, so it needs a coroutine; empty PagingData clears
                    // results left from a longer key.
                    activity.lifecycleScope.launch {
                        activity.searchAdapter.submitData(PagingData.empty())
                    }
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Starts a keyword search and passes its pages to searchAdapter, but only while the box text
     * still equals the keyword of the newest search.
     */
    fun startSearchTag(s: String) {
        if (s.trim().isEmpty()) {
            return
        }
        val key = s
        lifecycleScope.launch {
            // keyword is shared by all searches, so it always holds the most recently started one.
            searchAdapter.keyword = key
            viewModel.getSearchTags(s)
                .collectLatest {
                    // Each emission is shown only if the current box text equals that latest
                    // keyword, e.g. keyword "cat" with the box edited to "ca" drops the results,
                    // as does a cleared box.
                    val k = (binding as SelectSubjectBinding).etKey.text.toString().trim()
                    if (k.isNotEmpty() && k == searchAdapter.keyword) {
                        searchAdapter.submitData(it)
                    }
                }
        }
    }

    /**
     * hideIndex is true for search results, which show no rank number, and false for the popular
     * list, which shows ranks.
     */
    inner class SubjectAdapter(val hideIndex: Boolean) :
        PagingDataAdapter<SubjectResp, SubjectViewHolder>(object : DiffUtil.ItemCallback<SubjectResp>() {
            /**
             * Rows are matched by subjectName, so two subjects with the same name count as the
             * same item when paged data is compared.
             */
            override fun areItemsTheSame(oldItem: SubjectResp, newItem: SubjectResp): Boolean {
                return oldItem.subjectName == newItem.subjectName
            }

            override fun areContentsTheSame(oldItem: SubjectResp, newItem: SubjectResp): Boolean {
                return oldItem == newItem
            }
        }) {

        var keyword: String? = null

        override fun onBindViewHolder(holder: SubjectViewHolder, position: Int) {
            // getItem returns null for placeholders that are not loaded yet, and such rows are
            // left unbound.
            val item = getItem(position) ?: return
            holder.subject = item
            holder.binding.apply {
                tvTag.text = item.subjectName
                if (holder.hideIndex) {
                    tvIndex.visibility = View.GONE
                } else {
                    tvIndex.visibility = View.VISIBLE
                    tvIndex.text = (position + 1).toString()
                    // Rank colours follow the zero-based position: positions 0, 1 and 2 each get
                    // their own colour, 3 to 9 (ranks 4 to 10) share c7_4, and later rows use t4;
                    // e.g. position 4 shows "5" in c7_4.
                    val colorRes = when (position) {
                        0 -> CommonR.color.c7_2
                        1 -> CommonR.color.c7_8
                        2 -> CommonR.color.c7_3
                        3, 4, 5, 6, 7, 8, 9 -> {
                            CommonR.color.c7_4
                        }
                        else -> {
                            CommonR.color.t4
                        }
                    }
                    tvIndex.setTextColor(ContextCompat.getColor(applicationContext, colorRes))
                }
                // Subjects the caller already chose are drawn in t3 instead of t1; they can still
                // be tapped and returned.
                val isSel = selectedSubjects.contains(item)
                if (isSel) {
                    tvTag.setTextColor(ContextCompat.getColor(tvTag.context, CommonR.color.t3))
                    tvTagTip.setTextColor(ContextCompat.getColor(tvTag.context, CommonR.color.t3))
                } else {
                    tvTag.setTextColor(ContextCompat.getColor(tvTag.context, CommonR.color.t1))
                    tvTagTip.setTextColor(ContextCompat.getColor(tvTag.context, CommonR.color.t1))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
            val binding = ItemSelectTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SubjectViewHolder(hideIndex, binding)
        }
    }

    inner class SubjectViewHolder(
        val hideIndex: Boolean,
        val binding: ItemSelectTagBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        var subject: SubjectResp? = null

        init {
            binding.root.click {
                // Clicks while the holder has no adapter position, such as during a removal
                // animation, are ignored.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) {
                    return@click Unit
                }
                // subject is only set in onBindViewHolder, so a holder that was never bound
                // returns nothing.
                subject?.let { item ->
                    val data = Intent()
                    // The subject goes back as JSON under ex_key_result_subject, the key that
                    // parseResult reads.
                    data.putExtra("ex_key_result_subject", CityJsonSerializer.toJson(item))
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Launcher contract that takes the current selections and returns the picked subject, or null.
     */
    class SubjectSelectContract :
        ActivityResultContract<List<SubjectResp>, SubjectResp?>() {
        override fun createIntent(context: Context, input: List<SubjectResp>): Intent {
            val intent = Intent(context, SelectSubjectActivity::class.java)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("ex_key_select_subject_list", CityJsonSerializer.toJson(input))
            return intent
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): SubjectResp? {
            // Returns null when there is no intent, when the result string is missing or empty, or
            // when parsing the JSON throws.
            intent ?: return null
            val result = intent.getStringExtra("ex_key_result_subject")
            if (result.isNullOrEmpty()) {
                return null
            }
            try {
                return CityJsonSerializer.fromJson(result, SubjectResp::class.java)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return null
        }
    }
}
