package app.feed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLatestRecordBinding
import app.binding.ItemNoticeBinding
import app.binding.NoticeItemBinding
import app.detail.holder.PageSwitchViewHolder
import app.dimen.CountFormatter
import app.dimen.ViewUtils
import app.notice.NoticeClickCallback
import app.notice.NoticeClickHandler
import app.newsui.NewsItemActionHandler
import app.ui.base.ClickEvent
import app.ui.holder.ActionLambda
import app.ui.holder.NoticeHolder
import com.bumptech.glide.Glide
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.NoticeModel
import share.image.ShareClickLambda

/**
 * The notices tab's list (comments and mentions, [contentType] 0, or posts, 1): notice rows, the
 * divider between new and earlier notices, the banned tip and the notification-permission row.
 * Every click reaches [callback] with what was clicked.
 */
class NoticeListAdapterState(
    val activity: FragmentActivity,
    val callback: NoticeClickHandler
) : ListAdapter<NoticeModel, RecyclerView.ViewHolder>(Diff) {

    /** What a click on a notice list row was. */
    enum class ClickType { NoticeClick, Feeds, More, PermissionView, GetBanned }

    var contentType = 0

    /** The rows shown. */
    val items: List<NoticeModel> get() = currentList

    /** Shows a copy of [list], so later changes to the caller's list do not reach the rows. */
    fun setItems(list: List<NoticeModel>) = submitList(ArrayList(list))

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is NoticeModel.NoticeItem -> TYPE_NOTICE
        is NoticeModel.NoticeDividerItem -> TYPE_DIVIDER
        is NoticeModel.BannedTipItem -> TYPE_BANNED
        is NoticeModel.RecommendNewsNotice -> TYPE_PERMISSION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_NOTICE -> NoticeHolder(activity, NoticeItemBinding.inflate(inflater, parent, false), callback)
            // The permission row's switch goes through the list's merged handler (kind 1), which
            // reports PermissionView.
            TYPE_PERMISSION -> PageSwitchViewHolder(ItemNoticeBinding.inflate(inflater, parent, false), { view, data, event ->
                NewsItemActionHandler(this, 1)(view, data ?: "", event)
            })
            else -> SimpleViewHolder(ItemLatestRecordBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is NoticeModel.NoticeItem -> {
                val noticeHolder = holder as NoticeHolder
                val notice = item.notice
                val binding = noticeHolder.binding
                // Unread notices keep the highlight until they are opened (NoticeHolder.markRead).
                binding.itemLayout.setBackgroundColor(
                    if (notice.alreadyRead()) 0 else ContextCompat.getColor(activity, R.color.c5_7)
                )
                binding.userName.text = notice.fromUserName
                binding.newsTitle.text = notice.newsTitle
                binding.time.text = CountFormatter.formatTime(activity, notice.createTime)
                Glide.with(binding.avatar).load(notice.fromUserHeaderUrl).into(binding.avatar)
                // The row opens the notice, its news title the news; both mark it read first.
                ViewUtils.setOnClick(binding.root) { ShareClickLambda(1, noticeHolder, notice)(it) }
                ViewUtils.setOnClick(binding.newsTitle) { ActionLambda(0, noticeHolder, notice)(it) }
                ViewUtils.setOnClick(binding.actionMore) { callback(it, notice, ClickType.More) }
            }
            is NoticeModel.NoticeDividerItem -> {
                val binding = (holder as SimpleViewHolder).binding
                binding.tip.setText(R.string.App_History_Notice_Record)
                binding.root.setOnClickListener(null)
            }
            is NoticeModel.BannedTipItem -> {
                val binding = (holder as SimpleViewHolder).binding
                binding.tip.text = bannedTip(item)
                ViewUtils.setOnClick(binding.root) { NoticeClickCallback(this, 1)(it, item, ClickEvent.CLICK_BANNED_TIP) }
            }
            is NoticeModel.RecommendNewsNotice -> {
                val permissionHolder = holder as PageSwitchViewHolder
                permissionHolder.bindListeners()
                permissionHolder.binding.title.setText(R.string.App_Notificaiton)
                permissionHolder.binding.tip.setText(R.string.App_Notification_NewTip21)
            }
        }
    }

    /** The banned tip's text: a ban without end, or the date it ends, and the appeal action. */
    private fun bannedTip(item: NoticeModel.BannedTipItem): String {
        if (f0_2.f(item.bannedType, item.bannedTime) == -1) return activity.getString(R.string.App_UserBlocked_Mention2)
        val calendar = java.util.Calendar.getInstance().apply { timeInMillis = item.bannedTime }
        return activity.getString(
            R.string.App_UserBlocked_Mention1,
            calendar.get(java.util.Calendar.YEAR).toString(),
            (calendar.get(java.util.Calendar.MONTH) + 1).toString(),
            calendar.get(java.util.Calendar.DAY_OF_MONTH).toString(),
            activity.getString(R.string.App_UserBlocked_Appeal1)
        )
    }

    private object Diff : DiffUtil.ItemCallback<NoticeModel>() {
        override fun areItemsTheSame(oldItem: NoticeModel, newItem: NoticeModel): Boolean =
            if (oldItem is NoticeModel.NoticeItem && newItem is NoticeModel.NoticeItem) oldItem.notice.id == newItem.notice.id
            else oldItem::class == newItem::class

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: NoticeModel, newItem: NoticeModel): Boolean = oldItem == newItem
    }

    companion object {
        const val TYPE_NOTICE = 0
        const val TYPE_DIVIDER = 1
        const val TYPE_BANNED = 2
        const val TYPE_PERMISSION = 3
    }
}
