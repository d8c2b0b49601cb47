/*
 * The Me screen: a profile header with avatar, a name that is shrunk to fit, join date and follow
 * and favor counts, plus a settings red dot, a VIP card and a three-page pager for the user's
 * content. initView builds the pager and fills the header, and initListener wires the click
 * handlers and the event-bus subscriptions that call back into the public update methods. onResume
 * refreshes the VIP card and notice badge, logs the show event for the current tab and carries out
 * any tab jump that was requested earlier. reactionTime and postTime stay at -1 until set from
 * outside and drive which tab selectDefaultTab opens. vipAnimator is started in updateVipInfo and
 * released in onPause.
 */
package com.telrenia.android.localnews.ui.home

import app.user.UserCenter
import android.animation.ObjectAnimator
import android.content.Intent
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import billing.BillingClientWrapper
import app.callbacks.ActionHandler as CallbackActionHandler
import app.callbacks.ClickActionHandler
import app.callbacks.EventActionHandler
import app.callbacks.UiActionHandler
import com.android.billingclient.api.f0_2
import com.google.android.material.tabs.TabLayoutMediator
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.core.eventbus.DelCommentEvent
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.core.eventbus.FollowEvent2
import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.MeFragmentRefreshTabBadge
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeEvent
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeRefreshEvent
import com.telrenia.android.localnews.core.eventbus.OnUserPostAutoRefresh
import com.telrenia.android.localnews.core.eventbus.OnUserReactionAutoRefresh
import com.telrenia.android.localnews.core.eventbus.PostElectionContentEvent
import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import com.telrenia.android.localnews.core.eventbus.ReceiveFcmEvent
import com.telrenia.android.localnews.core.eventbus.RefreshPowerEvent
import com.telrenia.android.localnews.core.eventbus.RefreshUserEvent
import com.telrenia.android.localnews.core.eventbus.TaskCompleteEvent
import com.telrenia.android.localnews.core.eventbus.UpLoadCommentLikeSuccess
import com.telrenia.android.localnews.core.eventbus.UpLoadNewsLikeSuccess
import com.telrenia.android.localnews.core.eventbus.UpLoadReplyLikeSuccess
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.rsp.pay.PeriodEnum
import com.telrenia.android.localnews.network.rsp.pay.SubscriptionProduct
import com.telrenia.android.localnews.ui.BaseBindingFragment
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.tencent.mmkv.MMKV
import app.dimen.Analytics
import app.dimen.CountFormatter
import app.dimen.ViewUtils
import databinding.FragmentMeBinding
import app.dispatch.CallbackDispatcherA
import app.dispatch4.ActionHandler
import app.dispatch4.ViewActionHandler2
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.util.DateFormatUtils
import home.AvatarLoadListener
import home.CheckRewardContinuation
import app.home.HomePagerAdapter
import app.home.MeFragmentCallback
import app.home.MeFragmentEventHandler
import app.home.MeFragmentEventHandler2
import home.MeFragmentFavorHandler
import app.home.MeFragmentNoticeBadgeHandler
import app.home.MeFragmentTaskHandler
import home.MeFragmentUserHandler
import app.home.MeTabSelectedListener
import app.home.MeViewModel
import app.home.MeFragmentHandler
import app.home.UiEventHandler
import app.home.ViewActionCallback
import push.NotificationManagerHelper
import image.PhotoLoadRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.location.CityLocator.CityLocatorHelper
import app.popup.PostSuccessTipPop
import app.post.ViewActionListener
import app.task3.MediaFollowRefreshTask
import ui.ViewActionHandler
import vip.VipCardClickHandler
import java.util.ArrayList
import java.util.Date

/**
 * Every view access goes through the nullable binding, so each update method does nothing when no
 * view exists rather than failing.
 */
class MeFragment : BaseBindingFragment<FragmentMeBinding>() {

    /**
     * activityViewModels scopes MeViewModel to the host activity, so the same instance and its
     * counts survive this fragment's view being rebuilt.
     */
    val viewModel by activityViewModels<MeViewModel>()

    @JvmField
    var tabIndex = 0
    /**
     * True only between onResume and onPause; this class only writes it.
     */
    @JvmField
    var isResumed = false
    /**
     * Holds the bounce animation that updateVipInfo starts for non-VIP users, so that onPause can
     * cancel it.
     */
    @JvmField
    var vipAnimator: ObjectAnimator? = null

    /**
     * -1 means not yet known. selectDefaultTab and the onResume analytics wait until both this and
     * postTime are set, and the larger of the two decides which tab opens.
     */
    @JvmField
    var reactionTime = -1L
    /**
     * Same -1 rule as reactionTime. selectPostTab writes 0 here when no post page exists yet.
     */
    @JvmField
    var postTime = -1L

    //first:reaction second:post
    @JvmField
    var pendingFirstTabJump: Boolean = false
    /**
     * Like pendingFirstTabJump, this flag is cleared in onResume only once the matching time is
     * known, so a jump that arrives early stays queued for a later resume.
     */
    @JvmField
    var pendingSecondTabJump: Boolean = false
    /**
     * Counts selectDefaultTab calls made while PostSuccessTipPop.hasShownTip is set. The first
     * call jumps to the post tab and the second resets both the counter and the flag.
     */
    @JvmField
    var tabSwitchCount = 0

    /**
     * Inflated without a parent view, so the layout's root layout params come from whatever
     * container the base class adds it to.
     */
    override fun createBinding(): FragmentMeBinding {
        return FragmentMeBinding.inflate(layoutInflater)
    }

    /**
     * Header data is filled before the pager is built, so the profile shows even if the pages are
     * slow to create.
     */
    override fun initView() {
        MediaFollowRefreshTask.run(null)
        updateRedBadge()
        viewModel.readCount()
        updateUserInfo()
        binding?.apply {
            // Pages belong to childFragmentManager and follow the view lifecycle, which is why
            // selectPostTab and selectReactionTab search childFragmentManager.fragments for them.
            val adapter = HomePagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
            pager.adapter = adapter
            val selectedListener = MeTabSelectedListener(this@MeFragment)
            // The selection listener is added before the mediator attaches, so it also sees the
            // selection the mediator makes for the first tab.
            tabLayout.addOnTabSelectedListener(selectedListener)
            // The tabs are titled Top news, Reactions and Posts (CallbackDispatcherA.onConfigureTab).
            TabLayoutMediator(
                tabLayout,
                pager,
                CallbackDispatcherA(this@MeFragment, 0)
            ).attach()
            // With three pages, a limit of 2 keeps the other two pages created from any tab, so
            // the tab lookups in selectPostTab and selectReactionTab can find them once the pager
            // has laid out.
            pager.offscreenPageLimit = 2
            // false jumps without a scroll animation.
            pager.setCurrentItem(0, false)
        }
    }

    /**
     * Every observer here uses this fragment as lifecycle owner, not viewLifecycleOwner, so the
     * subscriptions follow the fragment's lifecycle rather than its view.
     */
    override fun initListener() {
        val pushCountCallback = MeFragmentCallback(this, 1)
        // The push count goes through a handler object built with this fragment, which updates the
        // UI.
        viewModel.pushCount.observe(this) { pushCountCallback(it) }
        binding?.apply {
            // Each clickable view gets a handler object built from this fragment and a number.
            // Only the handler's own code decides what the click does.
            ViewUtils.setOnClick(ivSetting, ActionHandler(this@MeFragment, 29))
            ViewUtils.setOnClick(loginLabel, ViewActionListener(this@MeFragment, 3))
            ViewUtils.setOnClick(ivEditNickName, ClickActionHandler(this@MeFragment, 10))
            ViewUtils.setOnClick(appIcon, CallbackActionHandler(this@MeFragment, 8))
            ViewUtils.setOnClick(layoutRead, ViewActionCallback(this@MeFragment, 0))
            ViewUtils.setOnClick(layoutFollow, ViewActionHandler2(this@MeFragment, 29))
            ViewUtils.setOnClick(layoutFavor, CheckRewardContinuation(this@MeFragment, 1))
            ViewUtils.setOnClick(layoutNotice, MeFragmentHandler(this@MeFragment, 1))
            ViewUtils.setOnClick(cardVip, VipCardClickHandler(7))
            ViewUtils.setOnClick(clTask, MeFragmentTaskHandler(this@MeFragment, 1))
        }

        // Events are matched by the class name string. If ViewModelStoreHolder.eventViewModel is
        // null, none of these subscriptions are made. Main.immediate delivers on the main thread,
        // without reposting when already on it.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            MeFragmentEventHandler2(this, 1)
        )
        // Most subscriptions pass Lifecycle.State.CREATED. The LocationEvent, FollowEvent2,
        // RefreshPowerEvent and TaskCompleteEvent calls use the overload without a state argument.
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            MeFragmentUserHandler(this, 1)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            FavorNewsEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            MeFragmentFavorHandler(this, 1)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            FollowEvent2::class.java.name,
            Dispatchers.Main.immediate,
            false,
            MeFragmentEventHandler(this, 1)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            NoticeBadgeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            MeFragmentNoticeBadgeHandler(this, 1)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            MeFragmentRefreshTabBadge::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            ViewActionHandler(this, 3)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            ReceiveFcmEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            MeFragmentCallback(this, 0)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            OnUserReactionAutoRefresh::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            CheckRewardContinuation(this, 0)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            OnUserPostAutoRefresh::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            MeFragmentHandler(this, 0)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            AddCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            MeFragmentTaskHandler(this, 0)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            AddReplyEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            MeFragmentEventHandler2(this, 0)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            DelCommentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            MeFragmentUserHandler(this, 0)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            UpLoadNewsLikeSuccess::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            MeFragmentFavorHandler(this, 0)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            UpLoadCommentLikeSuccess::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            MeFragmentEventHandler(this, 0)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            UpLoadReplyLikeSuccess::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            MeFragmentNoticeBadgeHandler(this, 0)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            PostElectionContentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            UiEventHandler(this, 1)
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            PostUserContentEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            EventActionHandler(this, 7)
        )
        // noticeLoadCoroutine suspends, so it is started in lifecycleScope, which cancels it when
        // the fragment is destroyed.
        val noticeBadgeRefreshAction: (NoticeBadgeRefreshEvent) -> Unit = {
            lifecycleScope.launch {
                noticeLoadCoroutine()
            }
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            NoticeBadgeRefreshEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
            noticeBadgeRefreshAction
        )
        // updateVipInfo is not a suspend function. Launching it in lifecycleScope runs it on the
        // main thread and skips it once the fragment is destroyed.
        val refreshPowerAction: (RefreshPowerEvent) -> Unit = {
            lifecycleScope.launch {
                updateVipInfo()
            }
        }
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            RefreshPowerEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            refreshPowerAction
        )
        ViewModelStoreHolder.eventViewModel?.observeEvent(
            this,
            TaskCompleteEvent::class.java.name,
            Dispatchers.Main.immediate,
            false,
            UiActionHandler(this, 11)
        )
    }

    /**
     * Chooses the tab to show after the content times change. Tab 0 is used while either time is
     * still -1, tab 2 after a post-success tip, and otherwise the tab whose time is newer.
     */
    fun selectDefaultTab() {
        binding?.apply {
            // Either time missing sends the pager to the first tab, without the top-news report.
            // That report runs only when both times are 0.
            if (reactionTime == -1L || postTime == -1L) {
                pager.setCurrentItem(0, false)
            } else {
                // After a post-success tip, the first call forces the post tab. The second call
                // clears the tip flag, so a later call falls back to comparing times.
                if (PostSuccessTipPop.hasShownTip) {
                    tabSwitchCount++
                    if (tabSwitchCount == 1) {
                        if (pager.currentItem == 2) {
                            // The show event is logged here only when the pager is already on this
                            // page.
                            Analytics.logEvent("Me_Post_Show")
                        }
                        pager.setCurrentItem(2, false)
                    }
                    // This check is not an else branch. A counter of 1 jumps, and a counter of 2
                    // resets without jumping.
                    if (tabSwitchCount == 2) {
                        PostSuccessTipPop.hasShownTip = false
                        tabSwitchCount = 0
                    }
                } else {
                    // Example: reactionTime 1700 and postTime 1500 select tab 1. Equal times, for
                    // instance both 0, match neither branch and leave the current page unchanged.
                    if (reactionTime > postTime && reactionTime != 0L) {
                        if (pager.currentItem == 1) {
                            Analytics.logEvent("Me_Reaction_Show")
                        }
                        pager.setCurrentItem(1, false)
                    } else if (reactionTime < postTime && postTime != 0L) {
                        if (pager.currentItem == 2) {
                            Analytics.logEvent("Me_Post_Show")
                        }
                        pager.setCurrentItem(2, false)
                    }
                }
            }
        }
        // Both times being 0 is treated as the user having no reactions and no posts, so the
        // top-news page is reported as shown.
        if (reactionTime == 0L && postTime == 0L) {
            reportTopNewsShow()
        }
    }

    /**
     * The dot is hidden only when CityLocatorHelper.isModifiedFromMy() is true and both stored
     * click flags are true. In every other case, including a read error, it stays visible.
     */
    fun updateRedBadge() {
        binding?.apply {
            ivSettingRed.visibility =
                if (CityLocatorHelper.isModifiedFromMy()) {
                    // A failed read counts as not clicked, which keeps the dot visible.
                    val preferenceIsClick = try {
                        MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
                    } catch (e: Exception) {
                        e.toString()
                        false
                    }
                    if (preferenceIsClick) {
                        val languageIsClick = try {
                            MMKV.defaultMMKV().decodeBool("languag_red_brade_click", false)
                        } catch (e: Exception) {
                            e.toString()
                            false
                        }
                        if (languageIsClick) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    } else {
                        View.VISIBLE
                    }
                } else {
                    View.VISIBLE
                }
        }
    }

    /**
     * Called on each resume so that a city change made elsewhere shows when the user returns.
     */
    fun updateSubtitle() {
        binding?.apply {
            this.tvLocation.text = CityLocatorHelper.getCurrentCityDisplayName()
        }
    }

    /**
     * Cancelling and dropping the animator stops the VIP bounce while the screen is hidden.
     * onResume calls updateVipInfo, which starts a new one for non-VIP users.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
        binding?.let {
            vipAnimator?.cancel()
            vipAnimator = null
        }

    }

    /**
     * Order matters. The VIP card and notice badge refresh first, and the tab show event is logged
     * only when both times are known and no jump is pending, so the page about to be replaced is
     * not counted.
     */
    override fun onResume() {
        super.onResume()

        updateVipInfo()
        Analytics.logEvent("Me_EarnPointsBanner_Show")

        lifecycleScope.launch {
            noticeLoadCoroutine()
        }
        isResumed = true
        if (reactionTime != -1L && postTime != -1L && !pendingFirstTabJump && !pendingSecondTabJump) {
            // A null binding gives null and falls into else, which logs the post event.
            when (binding?.pager?.currentItem) {
                0 -> {
                    reportTopNewsShow()
                }

                1 -> {
                    Analytics.logEvent("Me_Reaction_Show")
                }

                else -> {
                    Analytics.logEvent("Me_Post_Show")
                }
            }
        }
        updateRedBadge()
        updateSubtitle()
        viewModel.loadNotice()

        // The reaction jump waits for reactionTime. If it is still -1, the flag stays set and the
        // jump is tried again on the next resume.
        if (pendingFirstTabJump) {
            if (reactionTime != -1L) {
                selectReactionTab()
                pendingFirstTabJump = false
            }
        }
        // Same deferred rule as the reaction jump, this time waiting for postTime.
        if (pendingSecondTabJump) {
            if (postTime != -1L) {
                selectPostTab()
                pendingSecondTabJump = false
            }
        }

        // The gift animation restarts on each resume. Its returned animator is not kept, so
        // onPause does not cancel it.
        binding?.apply {
            val gift = lottieGift
            ViewUtils.animateBounce(2, gift)
        }
    }

    /**
     * If the post page exists, it reloads. If not, postTime becomes 0, which selectDefaultTab
     * treats as having no posts.
     */
    fun selectPostTab() {
        // The let block returns Unit, which is not null, so the run fallback runs only when find
        // returns null.
        childFragmentManager.fragments.find { it is UserReactionAndPostFragment && it.tabType == 1 }
            ?.let { existing ->
                if (existing is UserReactionAndPostFragment && existing.tabType == 1) {
                    existing.loadData(true, false)
                }
            } ?: kotlin.run {
            postTime = 0L
        }
    }

    /**
     * Unlike selectPostTab, a missing reaction page leaves reactionTime unchanged.
     */
    fun selectReactionTab() {
        childFragmentManager.fragments.find { it is UserReactionAndPostFragment && it.tabType == 0 }
            ?.let { existing ->
                if (existing is UserReactionAndPostFragment && existing.tabType == 0) {
                    existing.loadData(true, false)
                }
            }
    }

    /**
     * Login opens only when the user is not logged in and no stored third-party auth record can be
     * parsed. A readable record suppresses the login screen.
     */
    fun launchLoginIfNeeded() {
        if (!UserCenter.isLogin()) {
            val userData = try {
                var authJson = ""
                // A missing or unreadable key leaves authJson empty. Any parse exception then
                // turns userData into null.
                try {
                    val savedJson = MMKV.defaultMMKV().decodeString("third_auth_key")
                    if (savedJson != null) {
                        authJson = savedJson
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                f0_2.getGson().fromJson(authJson, ThirdAuthModel::class.java) as ThirdAuthModel?
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (userData == null) {
                activity?.apply {
                    // Extras tell LoginActivity that no result is expected and that the launch
                    // came from the Me screen.
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.putExtra("extra_key_is_get_result", false)
                    intent.putExtra("extra_key_from", LoginActivity.From.Me)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Returns at once when no user is stored, and does nothing more without a binding. The stored
     * third-party record overrides the name and avatar source and selects the provider icon.
     */
    fun updateUserInfo() {
        val user = UserCenter.getUser() ?: return
        binding?.let { binding ->
            val defaultAvatar = CountFormatter.getAvatarBgRes(user.id)
            // The background resource is derived from the user id, so each user gets a stable
            // color before the photo loads.
            binding.appIcon.setBackgroundResource(defaultAvatar)
            // joinTime is multiplied by 1000 because Date takes milliseconds, so the stored value
            // is treated as seconds.
            binding.tvJoinTime.text = getString(
                R.string.App_Registration_Date,
                DateFormatUtils.format("yyyy/MM/dd", Date(user.joinTime * 1000))
            )
            binding.followNum.text = user.followCount.toString()
            binding.favorNum.text = user.favorCount.toString()
            // Parsed the same way as in launchLoginIfNeeded. Any failure gives null, which is
            // handled as having no third-party account.
            val userData: ThirdAuthModel? = try {
                val authJson = try {
                    MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                f0_2.getGson().fromJson(authJson, ThirdAuthModel::class.java) as ThirdAuthModel?
            } catch (e: Exception) {
                e.toString()
                null
            }
            val name = userData?.name ?: user.name
            // The header letter is the first character of the trimmed name. For example, " xyz"
            // gives "x", and a blank name gives "U".
            val nameLabel = name.trim().firstOrNull()?.toString() ?: "U"
            // The user's own photo wins. An empty photo falls back to the third-party avatar, and
            // if that is null too the value becomes an empty string.
            val removeAvatar = user.photo.ifEmpty {
                userData?.avatar
            } ?: ""
            // The load request carries the header letter to AvatarLoadListener, which receives
            // this fragment and the binding.
            NotificationManagerHelper.loadBitmap(
                200f,
                200f,
                removeAvatar,
                PhotoLoadRequest(200f, 200f, removeAvatar, AvatarLoadListener(this, binding, nameLabel))
            )
            if (userData != null) {
                binding.thirdType.visibility = View.VISIBLE
                // Type 3 shows the Google icon and type 2 the Facebook icon. Any other type leaves
                // the icon visible with whatever image it already had.
                when (userData.type) {
                    3 -> {
                        binding.thirdType.setImageResource(R.drawable.ic_google)
                    }

                    2 -> {
                        binding.thirdType.setImageResource(R.drawable.ic_facebook)
                    }

                    else -> {}
                }
                // This writes the third-party name into the shared user object only when the user
                // has no name of its own, so the label below can show it.
                if (user.name.isEmpty()) {
                    if (!TextUtils.isEmpty(userData.name)) {
                        user.name = userData.name ?: ""
                    }
                }
            } else {
                // Without a third-party record, the header letter is shown, the icon image is
                // cleared so the letter and background show, and the provider badge is hidden.
                binding.let {
                    it.tvHeader.text = nameLabel
                }
                binding.appIcon.setImageResource(0)
                binding.thirdType.visibility = View.GONE
            }

            //limit width
            if (user.name.isEmpty()) {
                binding.loginLabel.setText(R.string.App_Nickname_No)
            } else {
                binding.loginLabel.text = user.name
            }
            // The label may use the screen width less ViewUtils.dpToPx(140).
            val maxWidth = (ViewUtils.displayMetrics().widthPixels - ViewUtils.dpToPx(140)).toInt()
            // The font size shrinks from 20sp toward 12sp. Both bounds are converted to pixels,
            // because Paint.textSize takes pixels.
            val minSpt = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                12f,
                binding.loginLabel.resources.displayMetrics
            )
            var maxSpt = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                20f,
                binding.loginLabel.resources.displayMetrics
            )
            binding.loginLabel.paint.textSize = maxSpt
            var textWidth = binding.loginLabel.paint.measureText(binding.loginLabel.text.toString())
            // Each step removes 1 pixel, not 1sp. Example: at a density of 2.625 and font scale 1,
            // 20sp is 52.5px and 12sp is 31.5px, so at most 21 steps run. On a 1080px screen,
            // 140dp is 367.5px, which makes maxWidth 712.
            while (textWidth > maxWidth && maxSpt > minSpt) {
                maxSpt -= 1f
                binding.loginLabel.paint.textSize = maxSpt
                textWidth = binding.loginLabel.paint.measureText(binding.loginLabel.text.toString())
            }
            // COMPLEX_UNIT_PX applies the measured pixel size unchanged. setTextSize with the
            // default sp unit would scale it a second time.
            binding.loginLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, maxSpt)
            val params = binding.loginLabel.layoutParams
            // If the text is still too wide at the smallest size, the label is capped at maxWidth.
            // Otherwise it is sized to the measured text.
            params.width = if (textWidth > maxWidth) {
                maxWidth
            } else {
                textWidth.toInt()
            }
            binding.loginLabel.layoutParams = params
        }
    }

    /**
     * Updates the VIP icon, the guide card and its analytics from the current user power. Non-VIP
     * users get a bounce animation and the subscription prompt, and VIP users get their plan title
     * and expiry.
     */
    fun updateVipInfo() {
        binding?.let { binding ->
            val isVip = UserCenter.loadUserPower()?.isVip ?: false
            val vipLotty = binding.vipLottie
            if (isVip) {
                vipLotty.setImageResource(R.drawable.vip_not_opened2)
            } else {
                vipLotty.setImageResource(R.drawable.vip_not_opened)
                // The previous vipAnimator reference is replaced without being cancelled here.
                // onPause cancels only the one held last.
                vipAnimator = ViewUtils.animateBounce(2, vipLotty)
            }
            val vipGuideView = binding.vipGuideView
            val positionId = ""
            vipGuideView.subtitle = positionId
            if (TextUtils.isEmpty(positionId)) {
                // The show event name is built from the guide view's openProductFrom value plus
                // "_Show".
                Analytics.logEvent("${vipGuideView.openProductFrom}_Show")
            } else {
                Analytics.logEvent("${vipGuideView.openProductFrom}_Show", "Location", positionId)
            }
            // Power is loaded again here. A null power counts as non-VIP and shows the
            // subscription card.
            val power = UserCenter.loadUserPower()
            val guideBinding = vipGuideView.binding
            if (power?.isVip ?: false) {
                guideBinding.cardSub.visibility = View.GONE
                guideBinding.ivVip2.visibility = View.VISIBLE
                if (power != null) {
                    // Subscription VIPs get a yearly or monthly title. Any other period leaves the
                    // title as it was. Other VIPs see the exchange name.
                    if (power.isSubVip) {
                        val monthType = power.monthType
                        if (monthType == PeriodEnum.YEAR.period) {
                            guideBinding.tvTitle.text =
                                vipGuideView.context.getString(R.string.App_Subscribe_Content6)
                        } else if (monthType == PeriodEnum.MONTH.period) {
                            guideBinding.tvTitle.text =
                                vipGuideView.context.getString(R.string.App_Subscribe_Content5)
                        }
                    } else {
                        guideBinding.tvTitle.text = power.exchangeName
                    }
                    guideBinding.tvTitleTip.visibility = View.VISIBLE
                    guideBinding.tvDiscount.visibility = View.GONE
                    guideBinding.tvTitleTip.text = power.showFormatterExpiredTime(vipGuideView.context)
                }
            } else {
                // With no product list, the visibility of the tip and the discount is left
                // untouched. Only the title and tip texts below change.
                val productList = BillingClientWrapper.getProductItemList()
                if (productList != null) {
                    // only yearly products decide whether a discount is shown
                    val yearProducts = ArrayList<SubscriptionProduct>()
                    for (product in productList.list) {
                        if (product.period == PeriodEnum.YEAR.period) {
                            yearProducts.add(product)
                        }
                    }
                    if (yearProducts.isNotEmpty()) {
                        // Only the first yearly product is checked. With a discount, the discount
                        // text replaces the tip. Without yearly products, both the tip and the
                        // discount stay hidden.
                        if (yearProducts[0].hasDiscount()) {
                            guideBinding.tvDiscount.visibility = View.VISIBLE
                            guideBinding.tvTitleTip.visibility = View.GONE
                            guideBinding.tvDiscount.text = guideBinding.root.context
                                .getString(R.string.App_Discount_Off, yearProducts[0].showOff())
                        } else {
                            guideBinding.tvTitleTip.visibility = View.VISIBLE
                        }
                    } else {
                        guideBinding.tvTitleTip.visibility = View.GONE
                    }
                }
                // These texts are set even when the tip is hidden, so they are already in place
                // when it becomes visible.
                guideBinding.tvTitle.text = vipGuideView.context.getString(R.string.App_Subscribe_Content1)
                guideBinding.tvTitleTip.text = vipGuideView.context.getString(R.string.App_Subscribe_Content2)
                guideBinding.cardSub.visibility = View.VISIBLE
                guideBinding.ivVip2.visibility = View.GONE
            }
        }
    }

    /**
     * While the notice tab is the active tab in MainActivity, the badge is cleared instead of
     * refreshed, because the user is already looking at the notices.
     */
    private suspend fun noticeLoadCoroutine() {
        if (MainActivity.currentTag == NoticeFragment::class.java.name) {
            viewModel.cleanNoticeBadge()
        } else {
            viewModel.refreshNoticeBadge()
        }

    }

    /** The notice badge's load (noticeLoadCoroutine) as a block for the fragment's lifecycle scope. */
    class NoticeLoadCoroutine(
        private val fragment: MeFragment,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * A nested class may call the outer class's private functions, so this just delegates, and
         * the scope argument goes unused.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            fragment.noticeLoadCoroutine()
        }
    }

    companion object {
        /**
         * Logs two events for one top-news show: a Me-screen event and a general one tagged with
         * its source.
         */
        fun reportTopNewsShow() {
            Analytics.logEvent("Me_TopNews_Show")
            Analytics.logEvent("TopNews_Show", "From", "Me_Topnews")
        }
    }
}
