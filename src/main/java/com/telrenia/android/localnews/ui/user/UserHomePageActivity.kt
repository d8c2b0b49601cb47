/*
 * Shows another user's profile: header details, a tabbed pager of their content, and a toolbar
 * menu to block or report them. Navigator.start packs the user id, name and source event into the
 * intent, and the lazy fields read them back. initData subscribes to network-change events, wires
 * the menu and calls loadUserInfo. loadUserInfo fetches the profile on the IO dispatcher, then
 * shows the profile, an empty view or the no-network view. The flags needRefresh and
 * openedNetworkSettings start a fresh load after a network change or on resume.
 */
package com.telrenia.android.localnews.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.user.NewsApiHolder
import app.user.UserCenter
import app.ui.base.BaseDialogActivity
import app.binding.UserHomePageBinding
import com.common.android.coroutinehttp.lib.ApiException
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.internal.g_2
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.network.rsp.UserHomePage
import com.telrenia.android.localnews.ui.dialog.ReportUserDialog
import com.telrenia.android.localnews.widget.AvatarView
import app.util.DateFormatUtils
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import usercontent.UserContentPagerAdapter
import app.popup.CommonToolbarPop
import app.popup.MenuAction
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import androidx.viewbinding.ViewBinding
import app.dimen.Analytics
import app.dimen.BlockUserHelper
import app.dimen.CountFormatter
import app.dimen.click
import utils.userName2Id
import app.font.EmptyView
import app.font.NoNetworkView

class UserHomePageActivity : BaseDialogActivity<ViewBinding>() {

    /**
     * Defaults to 0 when the extra is absent; Navigator.start refuses ids of 0 or below.
     */
    val userId by lazy { intent.getLongExtra("EX_KEY_USER_ID", 0L) }
    private val userName by lazy { intent.getStringExtra("EX_KEY_USER_NAME") ?: "" }
    /**
     * "-" stands in for a missing source event and is logged as the From parameter in initView.
     */
    private val fromEvent by lazy { intent.getStringExtra("EX_KEY_FROM_EVENT_STR") ?: "-" }
    private val source by lazy { "-" }
    private val loadingView by lazy { NoNetworkView(this) }
    private val emptyView by lazy { EmptyView(this) }
    /**
     * Null until a load succeeds, so menu callbacks that read it before then get null.
     */
    var userHomePage: UserHomePage? = null

    /** Set when a load failed without a server answer: the next network change loads again. */
    var needRefresh = false

    /** Set when the no-network view's button opened the network settings: coming back loads again. */
    var openedNetworkSettings = false

    override fun onResume() {
        super.onResume()
        // The flag is cleared first so later resumes do not reload again.
        if (openedNetworkSettings) {
            openedNetworkSettings = false
            loadUserInfo()
        }
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(LayoutIds.activity_user_home_page, parent, false)
        // Bind every required child; the id of the first missing one is reported.
        var id = ViewIds.fly
        // Each result is checked before the next lookup, and id is reassigned before every lookup.
        // When the chain falls through, id therefore holds the first id whose result was null.
        val fly = g_2.e(id, view) as FrameLayout?
        if (fly != null) {
            id = ViewIds.iv_header
            val ivHeader = g_2.e(id, view) as AvatarView?
            if (ivHeader != null) {
                id = ViewIds.ll_top
                val llTop = g_2.e(id, view) as LinearLayout?
                if (llTop != null) {
                    id = ViewIds.pager
                    val pager = g_2.e(id, view) as ViewPager2?
                    if (pager != null) {
                        id = ViewIds.tab_layout
                        val tabLayout = g_2.e(id, view) as TabLayout?
                        if (tabLayout != null) {
                            id = ViewIds.tv_join_time
                            val tvJoinTime = g_2.e(id, view) as AppCompatTextView?
                            if (tvJoinTime != null) {
                                id = ViewIds.tv_location
                                val tvLocation = g_2.e(id, view) as AppCompatTextView?
                                if (tvLocation != null) {
                                    id = ViewIds.tv_name
                                    val tvName = g_2.e(id, view) as AppCompatTextView?
                                    if (tvName != null) {
                                        // The root is cast to LinearLayout, so the layout must use
                                        // one as its root.
                                        return UserHomePageBinding(
                                            view as LinearLayout, fly, ivHeader, llTop, pager, tabLayout,
                                            tvJoinTime, tvLocation, tvName
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if every lookup succeeds up to tv_location and that one returns null, id equals
        // ViewIds.tv_location and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        Analytics.logEvent("UserProfile_Show", "From", fromEvent)


        resetToolbarElevation()
        // Both state views start hidden; loadUserInfo decides which one to show.
        loadingView.visibility = View.GONE
        emptyView.visibility = View.GONE
        loadingView.attachTo((binding as UserHomePageBinding).contentLayout)
        emptyView.attachTo((binding as UserHomePageBinding).contentLayout)
        mToolbarBinding.bgTitle.visibility = View.GONE
        val user = UserCenter.getUser()
        // The more button shows for logged-out viewers and other users' profiles, and is hidden on
        // the viewer's own profile.
        if (user == null || userId != user.id) {
            mToolbarBinding.actionRightMainMenu.visibility = View.VISIBLE
            mToolbarBinding.actionRightMainMenu.setImageResource(DrawableIds.icon_more)
        } else {
            mToolbarBinding.actionRightMainMenu.visibility = View.GONE
        }
    }

    override fun initData() {
        // Reload the profile on a network change when the last load failed without a server answer.
        val onNetworkChange: (NetworkChangeEvent) -> Unit = {
            if (needRefresh) {
                // The flag is cleared before reloading so one network change causes one reload; a
                // failing reload sets it again.
                needRefresh = false
                loadUserInfo()
            }
        }
        val eventViewModel = ViewModelStoreHolder.eventViewModel
        // With no event view model, network changes never trigger a reload.
        eventViewModel?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            onNetworkChange
        )

        mToolbarBinding.actionRightMainMenu.click {
            CommonToolbarPop.popupWindow(
                this@UserHomePageActivity,
                mToolbarBinding.actionRightMainMenu,
                mutableListOf<MenuAction>().apply {
                    // Block and report are added only for a logged-in viewer; otherwise the popup
                    // gets an empty action list.
                    if (UserCenter.isLogin()) {
                        addAll(arrayOf(MenuAction.BLOCK, MenuAction.REPORT))
                    }
                }.toTypedArray(),
                MoreMenuListener(this@UserHomePageActivity)
            )
        }
        loadUserInfo()
    }

    fun loadUserInfo() {
        // lifecycleScope cancels this load if the activity is destroyed. After withContext
        // returns, the UI work below runs on the main thread.
        lifecycleScope.launch {
            val ret = withContext(Dispatchers.IO) {
                NewsApiHolder.collectAll {
                    fetchUserHomePage(
                        hashMapOf(
                            "user_id" to userId,
                            "name" to userName
                        ),
                    )
                }
            }
            // A result with no data is treated as a failure, whatever its cause.
            val userHomePageRsp = ret.response?.data

            if (userHomePageRsp == null) {
                // An ApiException gets the "no data" empty view and no retry. Any other failure,
                // including one without an error object, shows the no-network view and sets
                // needRefresh so the next network change loads again.
                if (ret.error is ApiException) {
                    loadingView.visibility = View.GONE
                    emptyView.visibility = View.VISIBLE
                    emptyView.binding.emptyContent.text = emptyView.context.getString(StringRes.App_NoData)

                    (binding as UserHomePageBinding).llTop.visibility = View.GONE
                    (binding as UserHomePageBinding).fly.visibility = View.GONE
                } else {
                    needRefresh = true
                    loadingView.visibility = View.VISIBLE
                    emptyView.visibility = View.GONE

                    (binding as UserHomePageBinding).llTop.visibility = View.GONE
                    (binding as UserHomePageBinding).fly.visibility = View.GONE
                }
            } else {
                (binding as UserHomePageBinding).llTop.visibility = View.VISIBLE
                // The profile is stored before binding so the menu's report action can read it.
                userHomePage = userHomePageRsp.user
                (binding as UserHomePageBinding).ivHeader.setAvatar(
                    bgRes = CountFormatter.getAvatarBgRes(userHomePageRsp.user.id.userName2Id()),
                    headerUrl = userHomePageRsp.user.photo,
                    textSize = 32F,
                    name = userHomePageRsp.user.name
                )
                (binding as UserHomePageBinding).tvName.text = userHomePageRsp.user.name
                (binding as UserHomePageBinding).tvLocation.text = userHomePageRsp.user.cityShow
                (binding as UserHomePageBinding).tvJoinTime.text =
                    getString(StringRes.App_Registration_Date, DateFormatUtils
                        .format("yyyy/MM/dd", Date(userHomePageRsp.user.joinTime * 1000L)))

                loadingView.visibility = View.GONE
                emptyView.visibility = View.GONE

                (binding as UserHomePageBinding).fly.visibility = View.VISIBLE
                (binding as UserHomePageBinding).run {
                    // Every successful load builds a new adapter, so a reload replaces all pages.
                    val adapter = UserContentPagerAdapter(this@UserHomePageActivity, supportFragmentManager, lifecycle)
                    pager.adapter = adapter
                    // Each tab takes its title from the adapter's title resource for that
                    // position. The two false arguments turn off auto-refresh of tabs on adapter
                    // changes and smooth scrolling on tab clicks.
                    TabLayoutMediator(tabLayout, pager, false, false) { tab: TabLayout.Tab, position: Int ->
                        tab.text = getString(adapter.getPageTitleResId(position))
                    }.attach()
                    // The pager jumps to the first page without animation.
                    pager.setCurrentItem(0, false)
                }
            }
        }
    }

    class MoreMenuListener(private val activity: UserHomePageActivity) : CommonToolbarPop.OnMenuItemClickListener {
        override fun onMenuItemClick(menuAction: MenuAction) {
            // This guard ignores clicks that arrive after the activity started finishing or was
            // destroyed.
            if (activity.isFinishing || activity.isDestroyed) return
            when (menuAction) {
                MenuAction.REPORT -> {
                    Analytics.logEvent("UserProfile_More_Report_Click")
                    ReportUserDialog().apply {
                        onSubmit = { this@MoreMenuListener.activity.userHomePage?.photo }
                        onCancel = { this@MoreMenuListener.activity.userHomePage?.name }
                    }.showDialog(activity.supportFragmentManager)
                }
                MenuAction.BLOCK -> {
                    // The event name reflects the block state before the change; blockUserChange
                    // is called in both cases.
                    if (BlockUserHelper.isUserBlocked(activity.userId)) {
                        Analytics.logEvent("UserProfile_More_UnBlock_Click")
                    } else {
                        Analytics.logEvent("UserProfile_More_Block_Click")
                    }
                    BlockUserHelper.blockUserChange(
                        activity.supportFragmentManager,
                        activity,
                        activity.userId,
                        "UserProfile"
                    )
                }
                else -> {}
            }
        }
    }

    object Navigator {
        @JvmStatic
        fun start(
            context: Context, userName: String, userId: Long, eventStr: String
        ) {
            // Ids of 0 or below start nothing, which also rules out userId's default value.
            if (userId <= 0L) {
                return
            }
            val intent = Intent(context, UserHomePageActivity::class.java).apply {
                putExtra("EX_KEY_USER_ID", userId)
                putExtra("EX_KEY_USER_NAME", userName)
                putExtra("EX_KEY_FROM_EVENT_STR", eventStr)
            }
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
