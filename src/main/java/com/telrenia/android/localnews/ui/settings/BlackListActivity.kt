/*
 * Shows the user's blocked users and blocked media in one list, and lets a tap on a row unblock
 * that entry. Loading starts in initData. It runs again on swipe-to-refresh and whenever an
 * UnBlockMediaEvent or UnBlockUserEvent arrives through the shared event view model, each time by
 * launching loadBlockedListData on the activity's lifecycle scope. The adapter's items list holds
 * both kinds of rows as BlackListItem subtypes, and refreshEmptyState chooses between the list and
 * the empty view from whether that list is empty. Each holder keeps the user or media it last
 * bound, and its click handler reads that to pick which remote unblock call to make.
 */
package com.telrenia.android.localnews.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.R
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.core.eventbus.UnBlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.UnBlockUserEvent
import com.telrenia.android.localnews.network.rsp.BlockMediaListRsp
import com.telrenia.android.localnews.network.rsp.BlockUserListRsp
import app.binding.ActivityBlackListBinding
import app.binding.ItemBlackHolderBinding
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.language.LanguageUtil
import com.telrenia.android.localnews.R as ThemeR
import app.util.DateFormatUtils
import app.dimen.Analytics
import app.dimen.BlockUserHelper
import app.dimen.CountFormatter
import app.dimen.click
import app.font.EmptyView
import app.font.NoNetworkView
import java.util.Date

class BlackListActivity : BaseDialogActivity<ActivityBlackListBinding>() {
    /** Set when the list's no-network view opened the Wi-Fi settings. */
    var openedSettings = false

    /**
     * Created only on first access; refreshEmptyState hides it in both of its branches.
     */
    private val loadingView: NoNetworkView by lazy {
        NoNetworkView(this)
    }

    private val emptyView: EmptyView by lazy {
        EmptyView(this)
    }

    /**
     * Attached to the list in initView; its items list is what refreshEmptyState checks for
     * emptiness.
     */
    val adapter: BlackListAdapter by lazy {
        BlackListAdapter()
    }

    override fun createBinding(root: ViewGroup?): ActivityBlackListBinding {
        return ActivityBlackListBinding.inflate(layoutInflater, root, false)
    }

    override fun initView() {
        setToolbarTitle(getString(R.string.App_BlockedList))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        binding.listView.adapter = this.adapter
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, ThemeR.color.c5))
    }

    override fun initData() {
        binding.swipeRefresh.setOnRefreshListener {
            loadBlockedList()
        }
        // eventViewModel is nullable, so when it is null neither unblock observer is registered
        // and the list reloads only on start and on swipe.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            UnBlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            loadBlockedList()
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            UnBlockUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            loadBlockedList()
        }
        // Initial load, made after the refresh listener and both observers are in place.
        loadBlockedList()
    }

    /**
     * Each call launches a new coroutine; overlapping calls, such as a swipe during an
     * event-driven reload, are neither cancelled nor merged.
     */
    fun loadBlockedList() {
        lifecycleScope.launch {
            loadBlockedListData(this@BlackListActivity)
        }
    }

    /**
     * Only swaps visibility and loads nothing, so it reflects items as they are at the moment of
     * the call; the loading view is hidden in both cases.
     */
    fun refreshEmptyState() {
        if (adapter.items.isEmpty()) {
            loadingView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            binding.listView.visibility = View.GONE
        } else {
            loadingView.visibility = View.GONE
            emptyView.visibility = View.GONE
            binding.listView.visibility = View.VISIBLE
        }
    }

    inner class BlackListAdapter : RecyclerView.Adapter<BlackHolder>() {

        val items = mutableListOf<BlackListItem>()

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: BlackHolder, position: Int) {
            // Hides the divider above the first row only.
            holder.binding.vLine.visibility = if (position == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }

            val item = items[position]
            when (item) {
                is BlackListItem.UserItem -> {
                    val user = item.user
                    // Both fields are set on every bind, with the other one cleared, because
                    // holders are recycled across user and media rows and the click handler
                    // unblocks whichever field is non-null.
                    holder.user = user
                    holder.media = null
                    // The background resource is derived from the id, with a null id treated as 0.
                    holder.binding.avatar.setAvatar(
                        CountFormatter.getAvatarBgRes(user.userId ?: 0L),
                        user.photo ?: "",
                        23f,
                        user.name ?: ""
                    )

                    holder.binding.tvName.text = user.showName
                    val infoBuilder = StringBuffer()
                    infoBuilder.append(user.cityShow)
                    // Any language other than "jp" appends ",<adminCode>" when it is present, so
                    // city A with admin code B gives "A,B | " before the date text; for "jp" only
                    // the city is used.
                    if (LanguageUtil.getUserLanguage() != "jp") {
                        val adminCode = user.adminCode
                        if (adminCode.isNullOrEmpty().not()) {
                            infoBuilder.append(",")
                            infoBuilder.append(user.adminCode)
                        }
                    }
                    infoBuilder.append(" | ").append(
                        getString(
                            R.string.App_Registration_Date,
                            DateFormatUtils.format(
                                "yyyy/MM/dd",
                                Date(((user.joinTime ?: 0L) * 1000))
                            )
                        )
                    )
                    holder.binding.tvInfo.text = infoBuilder.toString()
                }

                is BlackListItem.MediaItem -> {
                    val media = item.media
                    holder.user = null
                    holder.media = media
                    holder.binding.avatar.setAvatar(
                        CountFormatter.getAvatarBgRes((media.mediaId ?: 0).toLong()),
                        media.iconUrl ?: "",
                        23f,
                        media.mediaName ?: ""
                    )
                    holder.binding.tvName.text = media.mediaName
                    holder.binding.tvInfo.text = media.homeUrl
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlackHolder {
            return BlackHolder(
                ItemBlackHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

    }

    inner class BlackHolder(val binding: ItemBlackHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var user: BlockUserListRsp? = null
        var media: BlockMediaListRsp? = null

        init {
            // The user is checked first, but onBindViewHolder always clears one of the two fields;
            // with neither set, the tap does nothing.
            binding.content.click {
                if (user != null) {
                    Analytics.logEvent("Sum_Blocklist_UserUnblock_Click")
                    // A null userId is sent as 0, and the adapter's items are not changed here.
                    lifecycleScope.launch { BlockUserHelper.unblockUserRemote(user!!.userId ?: 0L) }
                } else if (media != null) {
                    Analytics.logEvent("Sum_Blocklist_MediaUnblock_Click")
                    lifecycleScope.launch { BlockUserHelper.unblockMediaRemote(media!!.mediaId ?: 0) }
                }
            }
        }

    }

    /**
     * baseTime exposes each subtype's own time through the common parent, so code holding a
     * BlackListItem can read it without matching on the subtype.
     */
    sealed class BlackListItem(val baseTime: Long) {
        data class UserItem(val user: BlockUserListRsp, val time: Long) :
            BlackListItem(time)

        data class MediaItem(val media: BlockMediaListRsp, val time: Long) :
            BlackListItem(time)
    }
}
