/*
 * Shows the home screen of one news media. On start it reads the media id from the launching
 * intent, closes at once if the id is missing, and otherwise asks the view model to load the
 * media's info. Observers on the view model's media info and follow state keep the latest info and
 * redraw the header's follow button, and a FollowEvent triggers a new load. The nested menu
 * listener handles the report and block items, confirming a block through a dialog before the
 * remote call runs.
 */
package com.telrenia.android.localnews.ui.news.media

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseDialogActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowEvent
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.ui.dialog.CommonTitleBtnDialog
import com.telrenia.android.localnews.ui.dialog.ReportUserDialog
import app.binding.MediaHeaderBinding
import app.binding.MediaHomeBinding
import app.event.observeEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.popup.CommonToolbarPop
import app.dispatch4.ActionDispatcher
import app.dispatch4.CallbackDispatcher
import androidx.lifecycle.Observer
import app.popup.MenuAction
import app.dimen.Analytics
import app.dimen.BlockUserHelper
import app.dimen.ViewUtils
import viewmodel.MediaHomeViewModel

class MediaHomeActivity : BaseDialogActivity<MediaHomeBinding>() {

    val mediaViewModel by viewModels<MediaHomeViewModel>()
    val mediaId by lazy { intent.getIntExtra("intent_media", 0) }
    private val tabTitles by lazy { arrayListOf<String>() }
    /**
     * Latest info from mediaInfoLive, null until the first load arrives, so the follow observer
     * and the menu listener must allow for null.
     */
    var mediaInfo: NewsMediaV2? = null

    override fun createBinding(parent: ViewGroup?): MediaHomeBinding {
        return MediaHomeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // A missing extra reads as 0, and with nothing to load the screen closes before any
        // request is made.
        if (mediaId == 0) {
            finish()
            return
        }
        binding.actionRightMainMenu.visibility = View.VISIBLE
        binding.actionRightMainMenu.setImageResource(R.drawable.icon_more)
        mediaViewModel.loadMediaInfo(mediaId)
    }

    override fun initData() {
        ViewUtils.setOnClick(binding.ivBack) { finish() }
        ViewUtils.setOnClick(binding.actionRightMainMenu, ActionDispatcher(this, 19))
        // The header (name, about, follow), the tabs and the pager, once the media is in.
        mediaViewModel.mediaInfoLive.observe(this, Observer(CallbackDispatcher(this, 14)))
        // Cached before binding so that later follow-state changes can redraw the header without
        // another load.
        mediaViewModel.mediaInfoLive.observe(this) {
            mediaInfo = it
            bindFollowState(it, binding.llHeader)
        }
        // The new value itself is not read: the header is redrawn from the cached info's
        // followStatus, and nothing happens while no info has arrived.
        mediaViewModel.isFollowLive.observe(this) {
            mediaInfo?.let { media -> bindFollowState(media, binding.llHeader) }
        }
        // Any FollowEvent reloads the media info, which then refreshes the header through the
        // observers above.
        observeEvent<FollowEvent>(Dispatchers.Main.immediate, Lifecycle.State.CREATED, false) {
            mediaViewModel.loadMediaInfo(mediaId)
        }
    }

    /** Loads the media's home (its info and follow state) again. */
    fun loadMediaHome() = mediaViewModel.loadMediaInfo(mediaId)

    /**
     * followStatus 1 selects the follow container and icon and shows the App_Following text. Any
     * other value, for example 0, clears both and shows App_Common_Follow.
     */
    fun bindFollowState(media: NewsMediaV2, headerBinding: MediaHeaderBinding) {
        when (media.followStatus) {
            1 -> {
                headerBinding.llyFollow.isSelected = true
                headerBinding.ivFollow.isSelected = true
                headerBinding.tvFollow.text =
                    headerBinding.tvFollow.context.getString(R.string.App_Following)
            }
            else -> {
                headerBinding.llyFollow.isSelected = false
                headerBinding.ivFollow.isSelected = false
                headerBinding.tvFollow.text =
                    headerBinding.tvFollow.context.getString(R.string.App_Common_Follow)
            }
        }
    }

    override fun hasToolbar(): Boolean {
        return false
    }

    companion object MediaStarter {
        const val DEFAULT_TAB = 0

        /**
         * Puts the id and flag under the keys this activity and MediaHomeFragment read from the
         * intent. A mediaId of 0 makes the activity finish during initView.
         */
        fun launch(context: Context, mediaId: Int, openVideo: Boolean) {
            val intent = Intent(context, MediaHomeActivity::class.java)
            intent.putExtra("intent_media", mediaId)
            intent.putExtra("intent_open_video", openVideo)
            context.startActivity(intent)
        }
    }

    class MenuActionListener(private val activity: MediaHomeActivity) :
        CommonToolbarPop.OnMenuItemClickListener {

        override fun onMenuItemClick(menu: MenuAction) {
            // Menu clicks that arrive after the activity is finishing or destroyed are dropped,
            // since the dialogs below need its fragment manager.
            if (activity.isFinishing || activity.isDestroyed) return
            when (menu) {
                MenuAction.MENU_REPORT_USER -> {
                    Analytics.logEvent("MediaDetail_Menu_Report_Click")
                    ReportUserDialog().apply {
                        onSubmit = { this@MenuActionListener.activity.mediaInfo?.iconUrl }
                        onCancel = { this@MenuActionListener.activity.mediaInfo?.mediaName }
                    }.showDialog(activity.supportFragmentManager)
                }
                MenuAction.MENU_BLOCK_USER -> {
                    // Blocked state is checked here only to pick the analytics event. It is
                    // checked again below to pick the action.
                    if (BlockUserHelper.isMediaBlocked(activity.mediaId)) {
                        Analytics.logEvent("MediaDetail_Menu_UnBlock_Click")
                    } else {
                        Analytics.logEvent("MediaDetail_Menu_Block_Click")
                    }
                    val fgManager = activity.supportFragmentManager
                    val id = activity.mediaId
                    // Unblocking needs no confirmation. It runs in the activity's lifecycle scope,
                    // so it is cancelled if the activity is destroyed.
                    if (BlockUserHelper.isMediaBlocked(id)) {
                        activity.lifecycleScope.launch {
                            BlockUserHelper.unblockMediaRemote(id)
                        }
                    } else {
                        // The confirm dialog reports back under this key before the media is blocked
                        val tag = "block_media_$id"

                        // Clearing first leaves a single listener for this key, bound to the
                        // activity's lifecycle, and it is set before the dialog shows so its
                        // answer cannot be missed.
                        fgManager.clearFragmentResultListener(tag)
                        // Any result under the key starts the block, and the result bundle is not
                        // examined.
                        fgManager.setFragmentResultListener(tag, activity) { _, _ ->
                            activity.lifecycleScope.launch {
                                BlockUserHelper.blockMediaRemote(id)
                            }
                        }
                        // requestKey matches the listener's key, which routes the dialog's answer
                        // to the block call above.
                        CommonTitleBtnDialog.ArgsFactory.newInstance(
                            titleRes = R.string.App_SecordSure,
                            contentRes = R.string.App_BlockUserPop_Tips,
                            btnYesRes = R.string.App_BlockUser,
                            requestKey = tag
                        ).showDialog(fgManager)
                    }
                }
                else -> {
                }
            }
        }
    }
}
