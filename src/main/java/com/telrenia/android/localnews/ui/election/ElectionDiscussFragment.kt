/*
 * Shows the election discussion list on top of NewsListFragment, adding a floating publish button
 * in code and an empty-state view built on first use. All list loads go through
 * ElectionDiscussViewModel.load(null, null). Before that call, refresh also cancels pendingTask,
 * sets resetFlag and clears keyword. Results come back through dataLiveData and go to
 * onDataChanged. Post and block events from the shared event view model trigger reloads.
 * showEmptyView and hideEmptyView switch visibility between the list, the button and the empty
 * view.
 */
package com.telrenia.android.localnews.ui.election

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import com.android.billingclient.api.f0_2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.core.eventbus.BlockUserEvent
import com.telrenia.android.localnews.core.eventbus.PostElectionContentEvent
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.ui.base.NewsListFragment
import com.tencent.mmkv.MMKV
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import databinding.ElectionDiscussEmptyBinding
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.dispatch4.CallbackDispatcher3
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.ViewIds
import app.main.listeners.ColorRes
import ui.ActionTipView
import ui.ElectionDiscussViewModel
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.dimen.dp
import app.dimen.click

class ElectionDiscussFragment : NewsListFragment() {

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * but not the fragment's removal.
     */
    private val viewModel: ElectionDiscussViewModel by viewModels()

    /**
     * Kept so showEmptyView can hide the button and hideEmptyView can show it again; it stays null
     * until initView runs.
     */
    var addButton: FloatingActionButton? = null
    /**
     * Built on the first showEmptyView call and kept; later calls only change its visibility.
     */
    private var discussEmptyView: ActionTipView? = null

    /**
     * The button is added and constrained before super.initView(), so the parent's setup runs with
     * the button already in the layout.
     */
    override fun initView() {
        binding?.apply {
            val container = root
            val constraints = ConstraintSet()
            // ConstraintSet connects views by id, so the button needs a generated id before it is
            // constrained.
            val fab = FloatingActionButton(requireContext()).apply {
                customSize = 54.dp.toInt()
                setImageResource(DrawableIds.icon_line_add)
                imageTintList = ColorStateList.valueOf(Color.WHITE)
                elevation = 8.dp
                backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(context, ColorRes.c5))
                id = View.generateViewId()
            }
            // The button is added before clone(container), so the cloned set already includes it
            // and the connections below can apply to it.
            container.addView(
                fab, ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            )
            // Pins the button 30dp above the parent's bottom edge and 12dp in from its end edge.
            constraints.apply {
                clone(container)
                connect(
                    fab.id,
                    ConstraintSet.BOTTOM,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM,
                    30.dp.toInt()
                )
                connect(
                    fab.id,
                    ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.END,
                    12.dp.toInt()
                )
            }
            fab.click {
                onPublishClick()
            }
            addButton = fab
            // applyTo writes the cloned constraints, including the two new connections, back onto
            // the container's children.
            constraints.applyTo(container)
        }
        super.initView()
    }

    /**
     * Unlike loadMore and reload, refresh cancels pendingTask and sets resetFlag and an empty
     * keyword before calling load(null, null).
     */
    override fun refresh() {
        viewModel.apply {
            pendingTask?.cancel()
            resetFlag = true
            keyword = ""
            load(null, null)
        }
    }

    /**
     * loadMore and reload make the same call without any reset, so resetFlag and keyword keep
     * their current values.
     */
    override fun loadMore() {
        viewModel.load(null, null)
    }

    override fun reload() {
        viewModel.load(null, null)
    }

    override fun initObserver() {
        // A null event is skipped; otherwise the data and its listChanged and insert flags go
        // unchanged to onDataChanged.
        viewModel.dataLiveData.observe(this) {
            val event = it ?: return@observe
            val listChanged = event.listChanged
            val inserted = event.insert
            onDataChanged(event.data, listChanged, inserted)
        }
        // Reloads only when the event reports posted and a keyword is set. For example, posted
        // true with keyword "vote" clears the keyword and reloads with resetFlag set, while a
        // blank keyword returns early.
        val onPostEvent: (PostElectionContentEvent) -> Unit = handler@{
            val posted = it.posted
            if (!posted || viewModel.keyword.isBlank()) {
                return@handler
            }
            viewModel.resetFlag = true
            viewModel.keyword = ""
            viewModel.load(null, null)
        }
        // Main.immediate runs the handler right away when the event is sent on the main thread and
        // dispatches it to the main thread otherwise.
        val postDispatcher = Dispatchers.Main.immediate
        val postBus = ViewModelStoreHolder.eventViewModel
        // Registration is tied to this fragment and starts from Lifecycle.State.CREATED; if
        // eventViewModel is null, no handler is registered.
        postBus?.observeEvent(
            this,
            PostElectionContentEvent::class.java.name,
            Lifecycle.State.CREATED,
            postDispatcher,
            false,
            onPostEvent
        )
        // The published post goes at the top of the list (CallbackDispatcher3 28).
        postBus?.observeEvent(this, PostElectionContentEvent::class.java.name, Lifecycle.State.CREATED, postDispatcher, false,
            CallbackDispatcher3<PostElectionContentEvent, Unit>(this, 28))
        // A block event with blocked false is ignored; otherwise the list reloads with resetFlag
        // set and the current keyword kept.
        val onBlockEvent: (BlockUserEvent) -> Unit = handler@{
            val blocked = it.blocked
            if (!blocked) {
                return@handler
            }
            viewModel.resetFlag = true
            viewModel.load(null, null)
        }
        val blockDispatcher = Dispatchers.Main.immediate
        val blockBus = ViewModelStoreHolder.eventViewModel
        blockBus?.observeEvent(
            this,
            BlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            blockDispatcher,
            false,
            onBlockEvent
        )
    }

    /**
     * Shared by the floating button and the empty view's action; any Throwable from building or
     * showing the dialog is caught and dropped.
     */
    private fun onPublishClick() {
        try {
            ElectionPublishPoliticalDialog().show(this@ElectionDiscussFragment)
        } catch (e: Throwable) {
        }
    }

    /**
     * Hides the button and loading view, then either builds the empty view or shows the one
     * already built; the list is hidden in both cases.
     */
    override fun showEmptyView() {
        addButton?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        val currentEmptyView = discussEmptyView
        if (currentEmptyView == null) {
            // The run block is labelled so that a complete set of lookups can return@bind; if any
            // check fails, control falls through to the throw below.
            run bind@{
                val activity = requireActivity()
                val tipView = ActionTipView(activity, null, 0)
                val content = LayoutInflater.from(activity)
                    .inflate(LayoutIds.election_discuss_empty, tipView, false)
                tipView.addView(content)
                // Every child of the empty layout must exist, as in a generated view binding
                var missingId = ViewIds.action_tip
                val actionTip = g_2.e(missingId, content) as LinearLayoutCompat?
                if (actionTip != null) {
                    missingId = ViewIds.change_name
                    if (g_2.e(missingId, content) as TextView? != null) {
                        missingId = ViewIds.empty_content
                        if (g_2.e(missingId, content) as TextView? != null) {
                            missingId = ViewIds.empty_icon
                            val emptyIcon = g_2.e(missingId, content) as AppCompatImageView?
                            if (emptyIcon != null) {
                                missingId = ViewIds.icon_action
                                if (g_2.e(missingId, content) as AppCompatImageView? != null) {
                                    tipView.binding = ElectionDiscussEmptyBinding(
                                        content as LinearLayout,
                                        actionTip,
                                        emptyIcon
                                    )
                                    // Reads the saved auth JSON under key_auth_model; a missing
                                    // key leaves json empty, and any exception while reading or
                                    // parsing gives a null authModel.
                                    val authModel: AuthModel? = try {
                                        var json = ""
                                        try {
                                            val saved = MMKV.defaultMMKV().decodeString("key_auth_model")
                                            if (saved != null) {
                                                json = saved
                                            }
                                        } catch (e: Exception) {
                                            e.toString()
                                        }
                                        f0_2.getGson().fromJson(json, AuthModel::class.java) as AuthModel?
                                    } catch (e: Exception) {
                                        e.toString()
                                        null
                                    }
                                    // electionFlag "US" or "MX" selects its own notify drawable;
                                    // any other value, or a null authModel, passes 0 as the
                                    // resource.
                                    emptyIcon.setImageResource(
                                        when (authModel?.electionFlag) {
                                            "US" -> DrawableIds.vote_notify
                                            "MX" -> DrawableIds.mexico_vote_notify
                                            else -> 0
                                        }
                                    )
                                    // Stored before being added, so later showEmptyView calls take
                                    // the else branch and hideEmptyView can hide this view.
                                    discussEmptyView = tipView
                                    tipView.setActionView { onPublishClick() }
                                    val addedView = discussEmptyView
                                    if (addedView != null) {
                                        // Inserted at index 0 with match-parent size, then
                                        // bringToFront moves it to the top of the drawing order so
                                        // it covers the list.
                                        binding?.root?.addView(
                                            addedView,
                                            0,
                                            ViewGroup.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT
                                            )
                                        )
                                        addedView.bringToFront()
                                    }
                                    return@bind
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; getResourceName turns missingId into
                // the resource name used in the message.
                throw NullPointerException(
                    "Missing required view with ID: " + content.resources.getResourceName(missingId)
                )
            }
        } else {
            currentEmptyView.visibility = View.VISIBLE
        }
        binding?.apply {
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * After the parent's handling, hides the empty view and shows the button; before any
     * showEmptyView call only the button changes, since discussEmptyView is still null.
     */
    override fun hideEmptyView() {
        super.hideEmptyView()
        discussEmptyView?.visibility = View.GONE
        addButton?.visibility = View.VISIBLE
    }

    override fun trackShow() {
        Analytics.logEvent("Election_Discuss_Show")
    }
}
