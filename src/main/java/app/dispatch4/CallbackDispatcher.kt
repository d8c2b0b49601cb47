package app.dispatch4

import app.dimen.CoroutineErrorHandler
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.facebook.share.model.ShareLinkContent
import com.telrenia.android.localnews.core.eventbus.BlockMediaEvent
import com.telrenia.android.localnews.core.eventbus.CandidateFollowUpdateEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEvent
import com.telrenia.android.localnews.core.eventbus.LikeShareEventFromEnum
import com.telrenia.android.localnews.core.eventbus.RewardBlockHintPopEvent
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.RealtimeNewsType
import com.telrenia.android.localnews.model.election.ElectionCandidateDetail
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.CrimeTopCategory
import com.telrenia.android.localnews.network.rsp.AreaKeyWord
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.telrenia.android.localnews.ui.dialog.FutureWeatherDialog
import com.telrenia.android.localnews.ui.dialog.LocationGuideDialog
import com.telrenia.android.localnews.ui.dialog.NewsReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.NewsTagsDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.dialog.TimeTrendsTypeSelectDialog
import com.telrenia.android.localnews.ui.dialog.TypeFaceFontDialogFragment
import com.telrenia.android.localnews.ui.election.ElectionSingleCandidateFragment
import com.telrenia.android.localnews.ui.home.MainLocalFragment
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.news.detail.NewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.news.search.SearchVideoFragment
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.post.PostFeedFragment
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.telrenia.android.localnews.widget.LikeShareView
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import app.ui.base.BaseDialogActivity
import app.dimen.Analytics
import app.dimen.CountFormatter
import app.dimen.ViewUtils
import app.dispatch.ForwardingListener
import app.dispatch3.FacebookCallbacks
import app.localnews.util.GlideCacheOptions
import app.glide.GlideExecutors
import app.image.ImageLoadTarget
import app.dimen.NetworkUtils
import app.location.CityLocator
import app.splash.ChannelSetup
import app.maps.CrimeMapLabels
import app.maps.CrimeTypeClickHandler
import app.maps.MapArrowResetOnDismissSecond
import app.callbacks.ItemListPopup
import app.callbacks.NewsTagsDismissListener
import app.popup.MenuAction
import app.res2.DrawableIds
import app.res2.StringRes
import app.feed.ElectionCandidateAdapter
import app.feed.Tag
import app.click.MediaOpenClickListener
import app.media.MediaPagerAdapter
import app.media.MediaTabListener
import share.image.ClickDispatcher
import app.share.ShareConstants
import app.share.ShareItemType
import app.facebook.FacebookShareDialog
import app.user.UserCenter
import ads.AdManager
import ui.FactionType

/**
 * One-argument callback that runs the handler chosen by [selector] against [target].
 */
class CallbackDispatcher(
    val target: Any,
    val selector: Int,
) : Function1<Any?, Unit> {
    /**
     * The selector decides which types target and p1 must have. A mismatch fails with
     * ClassCastException at the first cast in the branch, before any side effect.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Selectors 0 to 28 each have their own branch. Any other value falls through to the last
        // branch, which requires target to be a NewsFragment.
        when (selector) {
            0 -> {
                val view = p1 as View
                val context = view.context
                val candidate = target as ElectionCandidateDetail
                val url = candidate.sourceUrl
                // Any exception here is caught and only printed, so a bad link or having no app
                // that handles ACTION_VIEW makes the click do nothing. This covers both parsing
                // the URL and starting the activity.
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // NEW_TASK lets startActivity work even when the view's context is not an
                    // Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            1 -> {
                val event = p1 as CandidateFollowUpdateEvent
                // Events whose source is FromSummary are ignored. Every other source refreshes the
                // follow state in all three lists.
                if (event.from != CandidateFrom.FromSummary) {
                    val holder = target as ElectionSummaryViewHolder
                    val binding = holder.binding
                    val primaryAdapter = binding.democratList.adapter
                    // A list is only updated when its adapter is an ElectionCandidateAdapter. A
                    // list with no adapter, or an adapter of another type, is left as it is.
                    if (primaryAdapter is ElectionCandidateAdapter) primaryAdapter.updateFollowState(event.id)
                    val secondaryAdapter = binding.neutralList.adapter
                    if (secondaryAdapter is ElectionCandidateAdapter) secondaryAdapter.updateFollowState(
                        event.id)
                    val tertiaryAdapter = binding.rePublicList.adapter
                    if (tertiaryAdapter is ElectionCandidateAdapter) tertiaryAdapter.updateFollowState(
                        event.id)
                }
            }

            2 -> {
                val url = p1 as String
                val activity = target as ShareAppActivity
                val callbackManager = ShareConstants.callbackManager
                val facebookShareDialog = FacebookShareDialog(activity)
                val facebookCallbacks = FacebookCallbacks()
                // The dialog is registered with the shared callback manager before content is
                // passed to f, so share results arrive through ShareConstants.callbackManager.
                facebookShareDialog.d(callbackManager, facebookCallbacks)
                val shareLinkContent = ShareLinkContent.Builder()
                // p1 must be the link to share. It becomes the content URL of the link share.
                shareLinkContent.setContentUrl(Uri.parse(url))
                val shareContent = shareLinkContent.build()
                val mode = com.facebook.internal.l_2.e
                facebookShareDialog.f(shareContent, mode)
            }

            3 -> {
                (target as WeatherDetailActivity).onBackPressedDispatcher.onBackPressed()
            }

            4 -> {
                val view = p1 as View
                val activity = target as SafetyMapActivity
                val binding = activity.binding
                // The arrow switches to its upper icon while the popup is open.
                // MapArrowResetOnDismissSecond is attached below as the dismiss listener.
                binding.arrowIcon.setImageResource(DrawableIds.icon_line_arrow_upper_small)
                val tips = ArrayList<CrimeTopCategory>()
                val isDefault = Ref.BooleanRef()

                val config = activity.crimeTypeConfig
                val list = config?.list
                // With a loaded config, an "all" entry goes in at index 0 ahead of the config
                // list. The built-in fallback has no such entry, so the same index points at
                // different categories in the two cases.
                if (list != null) {
                    tips.add(CrimeTopCategory("all",
                        activity.getString(StringRes.App_Type_All),
                        null))
                    tips.addAll(list)
                } else {
                    // No config loaded yet: fall back to the built-in categories
                    val labels = CrimeMapLabels.topCategoryLabels
                    val defaults = ArrayList<CrimeTopCategory>(labels.size)
                    for (item in labels.entries) {
                        defaults.add(CrimeTopCategory(item.key, activity.getString(item.value), null))
                    }
                    tips.addAll(defaults)
                    // The flag sits in a mutable BooleanRef handed to CrimeTypeClickHandler, so
                    // the handler receives which of the two lists it was built from.
                    isDefault.element = true
                }

                val size = Point()
                // If display metrics cannot be read, a 1080 x 1920 screen is assumed.
                try {
                    val metrics = activity.resources.displayMetrics
                    size.x = metrics.widthPixels
                    size.y = metrics.heightPixels
                } catch (e: Exception) {
                    size.x = 1080
                    size.y = 1920
                }

                // Two thirds of the screen width, dividing first in integer math. For example 1080
                // / 3 * 2 = 720, and 1081 gives 360 * 2 = 720 as well.
                val popupWidth = size.x / 3 * 2
                val arrayList2 = ArrayList<String>(
                    tips.size)
                // Names are added in the same order as tips, so a clicked row index maps to the
                // tip at that index.
                for (tip in tips) {
                    arrayList2.add(tip.name)
                }

                val listener = CrimeTypeClickHandler(tips, isDefault, activity)
                val popupWindow = ItemListPopup(activity,
                    popupWidth,
                    arrayList2,
                    listener as (Int, String) -> Unit)
                popupWindow.setOnDismissListener(MapArrowResetOnDismissSecond(activity))
                popupWindow.showAtAnchor(view)
            }

            5 -> {
                val bitmap = p1 as Bitmap
                // The cast is unchecked because of generic erasure. A target that takes another
                // parameter type only fails once the callback uses the bitmap.
                val callback = target as Function1<Bitmap, Unit>
                callback.invoke(bitmap)
            }

            6 -> {
                val fragment = target as NewsContentFragment
                val content = fragment.news
                // Nothing happens when news is null. Items that are not of the New type reload the
                // font gear and rebind item 0 with the "changeFont" payload, so the adapter can do
                // a partial bind instead of a full one.
                if (content != null) if (content.objType != ObjTypeEnum.New.type) {
                    val adapter2 = fragment.adapter
                    adapter2?.reloadFontGear()
                    val adapter = fragment.adapter
                    adapter?.notifyItemChanged(0, "changeFont")
                } else fragment.lifecycleScope.launch(`is`.z0_2.b + CoroutineErrorHandler) {
                    fragment.applyFontChange()
                }
            }

            7 -> {
                val event = p1 as LikeShareEvent
                val activity = target as NewsDetailActivity
                val news = activity.news
                if (news != null) {
                    val newsId = event.news.newsId
                    // Only events for the article on screen are applied. Events coming from the
                    // detail interaction view banner are skipped.
                    if (newsId == news.newsId && event.from != LikeShareEventFromEnum.FROM_DETAIL_INTERACTION_VIEW_BANNER) {
                        news.updateReactionInfo(event.news)
                        activity.refreshReactions()
                    }
                }
            }

            8 -> {
                val menuAction = MenuAction.MENU_ADD_POST
                // p1 must be an Int, and only 1 opens the font dialog. Other values do nothing.
                if (p1 as Int == 1) {
                    Analytics.logEvent("Sum_NewsDetail_Menu_ChangeSize_Click")
                    val activity = target as NewsLinkActivity
                    // The font dialog is created on the first click and reused on later ones.
                    if (activity.fontDialog == null) {
                        activity.fontDialog = TypeFaceFontDialogFragment()
                    }
                    val fontDialog = activity.fontDialog
                    if (fontDialog != null) {
                        fontDialog.showDialog(activity.supportFragmentManager)
                    }
                }
            }

            9 -> {
                val activity = target as ImageViewerActivity
                // Returns silently when there is no adapter or the current item is not an
                // ImageBean. currentIndex must be inside images, or get throws
                // IndexOutOfBoundsException.
                val adapter = activity.adapter ?: return
                val currentIndex = activity.currentIndex
                val model = adapter.images[currentIndex]
                if (model !is ImageModel.ImageBean) return
                val imageUrl = model.url

                val binding = activity.binding
                // The loading view is shown before the Glide request starts. ImageLoadTarget
                // receives the result.
                binding.loading.visibility = View.VISIBLE
                binding.icLoad.visibility = View.GONE
                Analytics.logEvent("ImageViewer_Download_Click")
                val resource = com.bumptech.glide.b_2.c(activity).h(activity).m(imageUrl)
                    .e(GlideCacheOptions.DEFAULT)
                val requestBuilder =
                    resource
                requestBuilder.F(ImageLoadTarget(activity), null, requestBuilder, GlideExecutors.executor)
            }

            10 -> {
                val activity = target as BaseDialogActivity<*>
                // MainActivity is never finished here. Any other dialog activity closes.
                if (activity !is MainActivity) activity.finish()
            }

            11 -> {
                val event = p1 as BlockMediaEvent
                val fragment = target as BaseOldFeedFragment<*>
                // viewLifecycleOwner throws IllegalStateException when the fragment has no view.
                // The launched work is cancelled when the view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.removeBlockedMedia(event)
                }
            }

            12 -> {
                val event = p1 as BlockMediaEvent
                val fragment = target as NewsVideoListFragment
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.removeBlockedMedia(event)
                }
            }

            13 -> {
                Analytics.logEvent("Comment_SharePost_Click")
                val activity = target as NewsCommentActivity
                // Each click flips the flag, and updateSharePost then applies the new state.
                activity.sharePostVisible = !activity.sharePostVisible
                NewsCommentActivity.updateSharePost(activity)
            }

            14 -> {
                // A null media leaves the screen unchanged, including the tabs and pager.
                val media = p1 as NewsMediaV2?
                val activity = target as MediaHomeActivity
                val binding = activity.binding
                if (media != null) {
                    activity.mediaInfo = media
                    Analytics.logEvent("Discover_MediaHome_Show", "NewsName", media.mediaName)
                    val newsMediaStatus = media.status

                    val header = binding.llHeader
                    val follwIcon = header.ivFollow
                    val followLayout = header.llyFollow
                    val homeUrlText = header.homeUrlText
                    val nameText = header.nameText
                    val avator = header.avatar
                    val body = header.llyBody

                    // Status 2 hides the body and follow icon and shows the offline text. Every
                    // other status shows the full header and wires the follow and home-link
                    // clicks.
                    when (newsMediaStatus) {
                        2 -> {
                            body.visibility = View.GONE
                            avator.setAvatar(CountFormatter.getAvatarBgRes(
                                media.mediaId.toLong()), media.iconUrl, 20.0f, media.mediaName)
                            nameText.text = media.mediaName
                            homeUrlText.text = media.homeUrl
                            followLayout.setBackgroundResource(
                                DrawableIds.bg_radius17_i1_5)
                            follwIcon.visibility = View.GONE
                            header.offlineText.text = activity.getString(StringRes.App_Media_Offline)
                        }

                        else -> {
                            body.visibility = View.VISIBLE
                            avator.setAvatar(CountFormatter.getAvatarBgRes(
                                media.mediaId.toLong()), media.iconUrl, 20.0f, media.mediaName)
                            nameText.text = media.mediaName
                            homeUrlText.text = media.homeUrl
                            val about = media.about
                            val aboutText = header.aboutText
                            aboutText.text = about
                            val contact = media.contact
                            val contactText = header.contactText
                            contactText.text = contact
                            val isAboutEpsty = TextUtils.isEmpty(media.about)
                            val isContactEmpty = TextUtils.isEmpty(media.contact)
                            // The body is hidden only when both about and contact are empty. The
                            // divider only shows when both are present.
                            body.visibility = if (isAboutEpsty && isContactEmpty)
                                View.GONE
                            else
                                View.VISIBLE

                            header.aboutLabel.visibility =
                                if (isAboutEpsty) View.GONE else View.VISIBLE
                            aboutText.visibility =
                                if (isAboutEpsty) View.GONE else View.VISIBLE
                            header.divider.visibility =
                                if (isAboutEpsty || isContactEmpty) View.GONE else View.VISIBLE
                            header.contactLabel.visibility =
                                if (isContactEmpty) View.GONE else View.VISIBLE
                            contactText.visibility =
                                if (isContactEmpty) View.GONE else View.VISIBLE
                            activity.bindFollowState(media, header)
                            follwIcon.visibility = View.VISIBLE
                            ViewUtils.setOnClick(followLayout, ClickDispatcher(4, activity, media))
                            homeUrlText.setOnClickListener(MediaOpenClickListener(0, media, activity))
                        }
                    }

                    val binding = activity.binding
                    val tabSelectListener = MediaTabListener()
                    val tabLayout = binding.tabLayout
                    tabLayout.addOnTabSelectedListener(tabSelectListener)
                    val supportFragmentManager = activity.supportFragmentManager
                    val lifecycle = activity.lifecycle
                    val adapter =
                        MediaPagerAdapter(activity, supportFragmentManager, lifecycle)
                    val viewPager = binding.viewPager
                    viewPager.setAdapter(adapter)
                    // Keeps one neighbouring page alive on each side of the current page.
                    viewPager.setOffscreenPageLimit(1)
                    val listener2 = ForwardingListener(activity, 9)
                    val mediator = com.google.android.material.tabs.d_2(
                        tabLayout,
                        viewPager,
                        listener2,
                        0)
                    mediator.a()

                    val intent = activity.intent
                    // A missing intent or a missing extra leaves the pager on its first page.
                    if (intent != null && intent.getBooleanExtra("intent_open_video",
                            false)
                    ) viewPager.setCurrentItem(1, false)
                }
            }

            15 -> {
                val list = p1 as List<News>?
                val search = target as SearchVideoFragment

                val binding = search.binding
                // isRefreshing must be read before it is cleared on the next lines. It records
                // whether this result came from pull-to-refresh, which is what triggers the scroll
                // to the top below.
                val scrollTop = binding?.refreshLayout?.isRefreshing ?: false
                if (binding != null) {
                    val refreshLayout = binding.refreshLayout
                    refreshLayout?.setRefreshing(false)
                }

                // For a null or empty list, no network shows the empty state and anything else
                // shows the error state.
                if (list != null && !list.isEmpty()) {
                    search.showContent()
                    search.adapter.setItems(list.map { NewsModel.CommonNewsItem(it) })

                    // Scrolling is skipped when the binding or recycler view is gone. Exceptions
                    // are printed and ignored.
                    if (scrollTop) try {
                        val binding3 = search.binding
                        if (binding3 != null) {
                            val recyclerView = binding3.recyclerView
                            if (recyclerView != null) {
                                recyclerView.scrollToPosition(0)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    if (!NetworkUtils.isNetworkAvailable(search.requireContext())) {
                        search.showNoNetwork()
                    } else search.showEmpty(ChannelSetup(
                        7))
                }
            }

            16 -> {
                val view = p1 as View
                LikeShareView.LikeShareHelper.showReportDialog(view.context, target as News, "Video")
            }

            17 -> {
                val dialog = target as FutureWeatherDialog
                val fragmentActivity = dialog.requireActivity()
                val currentCity = CityLocator.helper.getCurrentCity()
                WeatherDetailActivity.start(fragmentActivity,
                    currentCity,
                    "Deeplink")
                // The detail screen is started before the dialog is dismissed, while
                // requireActivity still has an activity to return.
                dialog.dismissAllowingStateLoss()
            }

            18 -> {
                val dialog = target as LocationGuideDialog
                // The dialog is dismissed before backCallback runs. A null callback is skipped.
                dialog.dismissAllowingStateLoss()
                dialog.backCallback?.invoke()
            }

            19 -> {
                val dialog = target as NewsReportDialogFragment
                // The tags dialog is created once and reused on later clicks.
                if (dialog.tagsDialog == null) {
                    dialog.tagsDialog = NewsTagsDialogFragment()
                }
                val hostManager = dialog.fragmentManager
                if (hostManager != null) {
                    val tagDialog = dialog.tagsDialog
                    if (tagDialog != null) {
                        Analytics.logEvent("NewsList_Function_Tag_Click")
                        val list = dialog.tagBeans
                        val tags = tagDialog.tags
                        // All three lists are cleared before refilling, so entries from an earlier
                        // show do not carry over.
                        tags.clear()
                        val predicted = tagDialog.keyWords
                        predicted.clear()
                        val keyWords = tagDialog.selectedKeyWords
                        keyWords.clear()
                        tags.addAll(list)

                        val arrayList = ArrayList<Tag.AreaTag>()
                        for (item in tags) {
                            if (item is Tag.AreaTag) {
                                arrayList.add(item)
                            }
                        }
                        val arrayList2 = ArrayList<Boolean>(
                            arrayList.size)
                        val iterator2 = arrayList.iterator()
                        while (iterator2.hasNext()) {
                            val value = iterator2.next()
                            predicted.add(value.keyWord)
                            val keyWord = value.keyWord
                            // Each area keyword is copied, follow flag included, so
                            // selectedKeyWords holds separate objects from the originals stored in
                            // keyWords.
                            val keyWord2 = AreaKeyWord(keyWord.id, keyWord.name, keyWord.adminName, keyWord.names)
                            keyWord2.follow = keyWord.follow
                            arrayList2.add(keyWords.add(keyWord2))
                        }
                        Analytics.logEvent("NewsTag_Show", "From", "NewsList")
                        tagDialog.showWithDismissListener(hostManager, NewsTagsDismissListener(tagDialog))
                        // The report dialog closes only after the tags dialog has been shown on
                        // hostManager. It stays open if there is no host manager.
                        dialog.dismissAllowingStateLoss()
                    }
                }
            }

            20 -> {
                val dialog = target as NoticePermissionTipDialogFragment
                dialog.dismissAllowingStateLoss()
            }

            21 -> {
                val dialog = target as RateDialogFragment
                val starts = dialog.starCount
                // A star count of 0 logs the five-star close event and feedbackStar logs the
                // feedback close event. Any other count logs the generic close. If feedbackStar is
                // 0, the first check wins.
                if (starts == 0) Analytics.logEvent("ScoreDialog_FiveStar_Close_Click",
                    "From",
                    dialog.from) else if (starts == dialog.feedbackStar) Analytics.logEvent("ScoreDialog_FeedBack_Close_Click",
                    "From",
                    dialog.from) else Analytics.logEvent("ScoreDialog_Close_Click",
                    "From",
                    dialog.from)
                try {
                    // A failure writing to MMKV is swallowed, so the dialog still closes.
                    MMKV.defaultMMKV().encode("grade_review_closeD_action", true)
                } catch (e: Exception) {
                    e.toString()
                }
                dialog.dismissDialog()
            }

            22 -> {
                val mediaType = ShareItemType.ITEM_REDDIT
                val dialog = target as ShareDialog
                dialog.onShareItemClicked(mediaType)
            }

            23 -> {
                val dialog = target as TimeTrendsTypeSelectDialog
                dialog.selectionHolder.invoke(RealtimeNewsType.HEALTH)
                dialog.dismissAllowingStateLoss()
            }

            24 -> {
                val list = p1 as List<NewsModel>?
                val fragment = target as ElectionSingleCandidateFragment
                val binding = fragment.binding
                val isRefresh = binding?.swipeRefresh?.isRefreshing ?: false
                binding?.swipeRefresh?.setRefreshing(false)

                if (list != null && !list.isEmpty()) {
                    fragment.showContentView()
                    fragment.adapter?.markNativeRefresh()
                    fragment.adapter?.submitList(list, com.google.android.exoplayer2.audio.b_2(
                        isRefresh, fragment, 1))
                } else {
                    if (!NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                        fragment.showNetworkError()
                    } else fragment.showEmptyView()
                }
            }

            25 -> {
                val activity = target as PostActivity
                val rmpType = activity.electionCamp
                val mxMc = FactionType.MX_MC
                // Toggles between MX_MC and NULL. Any other camp value becomes MX_MC.
                activity.electionCamp = if (rmpType == mxMc) {
                    FactionType.NULL
                } else {
                    mxMc
                }
                activity.updateElectionChecks()
            }

            26 -> {
                val event = p1 as RewardBlockHintPopEvent
                // Only events from "Post_NoADIcon" are handled. Others are ignored, and target is
                // not even cast for them.
                if (event.from == "Post_NoADIcon") {
                    val fragment = target as PostFeedFragment
                    fragment.lifecycleScope.launch {
                        fragment.showRewardBlockHint()
                    }
                }
            }

            27 -> {
                val fragment = target as MainLocalFragment
                val activity = fragment.activity
                // Skipped when the fragment is detached or its activity is finishing or destroyed.
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    Analytics.logEvent("NoAD_Icon_Click", "From", "Local")
                    // VIP users go to the production screen first. Non-VIP users get the block-ads
                    // guide only when no-ad is available, and otherwise a toast.
                    if (UserCenter.isVip()) {
                        ProductionActivity.start(activity, "Local_VIPIcon")
                    } else if (AdManager.isNoAdTimeOver()) {
                        val supportFragmentManager = activity.supportFragmentManager
                        BlockAdsDialogFragment.showGuide(supportFragmentManager,
                            "Local_NoADIcon")
                    } else ViewUtils.showToast(activity.getString(StringRes.App_NoADpop_Working))
                }
            }

            28 -> {
                val fragment = target as MeFragment
                fragment.lifecycleScope.launch {
                    fragment.updateVipInfo()
                }
            }

            else -> {
                val fragment = target as NewsFragment
                // The feed reloads only while the fragment is attached, meaning it has a non-null
                // context.
                if (fragment.context != null) {
                    fragment.lifecycleScope.launch {
                        fragment.refreshAdapter()
                    }
                }
            }
        }
    }
}
