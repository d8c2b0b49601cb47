/*
 * Adapts a list of NewsModel items into a RecyclerView feed of news rows, ads, headers, election,
 * weather, missing-person and earthquake cards. getItemViewType turns each item subclass into a
 * layout resource id, and that id is the view type; in some cases the browser mode and fields of
 * the item also decide it. onCreateViewHolder maps the id back to a holder that is wired to the
 * click and image-failure callbacks. The full onBindViewHolder fills every view, while the payload
 * overload does partial updates. Native ad rows share nativeAdHelper and pendingActions: ad
 * holders register refresh tasks when created, and recycling or runPendingActions runs those
 * tasks.
 */
package app.feed

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.LeadingMarginSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.google.android.flexbox.FlexboxLayoutManager
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV

import java.util.TimeZone

import ads.AdManager
import ads.NativeAdHelper
import app.ui.base.BaseDialogActivity
import app.callback.ClickCallback
import customview.BiographyView
import app.font.AvatarBorderTransform
import app.font.NewsReadClickListener
import databinding.ItemAdStyleCardBinding
import app.binding.ItemAdStyleNormalBinding
import databinding.ItemBottomCommonBinding
import databinding.ItemBottomElectionScheduleBinding
import databinding.ItemBottomMoreBinding
import databinding.ItemEarthquakeBinding
import databinding.ItemEarthquakeInfoDetialBinding
import databinding.ItemEarthquakeLastBinding
import databinding.ItemEarthquakeNorBinding
import databinding.ItemEarthquakeTitleBinding
import databinding.ItemElectionBannerBinding
import databinding.ItemElectionCandidateBiographyBinding
import bindings.ItemElectionCandidateDetailBinding
import databinding.ItemElectionCandidateH2hBinding
import app.binding.ElectionCandidatesBinding as ItemElectionCandidateH2hMxBinding
import app.binding.ElectionFeedBinding as ItemElectionCandidateSummaryBinding
import app.binding.ItemNewsSmallBinding as ItemElectionDiscussBinding
import databinding.ItemElectionSchedule2Binding
import databinding.ItemElectionScheduleBinding
import databinding.ItemElectionScheduleTodayBinding
import databinding.ItemElectionVoteResultBinding
import databinding.ItemFollowMediasHeaderBinding
import databinding.ItemForyouLableBinding
import databinding.ItemForyouLocationBinding
import databinding.ItemLocalTopNewsBinding
import databinding.ItemMissingChildBinding
import databinding.ItemMissingPersonBinding
import app.binding.ItemNewsDetailStyleBinding
import databinding.ItemNewsDetailStyleCompactBinding
import app.binding.ItemNewsDetailStyleSmallBinding
import databinding.ItemNewsHotKeyHolderBinding
import databinding.ItemNewsStyleCardBinding
import databinding.ItemNewsStyleCompactBinding
import databinding.ItemNewsStyleDefaultBinding
import databinding.ItemNewsStyleSmallBinding
import app.binding.ItemNewsStyleNormalBinding
import app.binding.ItemNorPostDefaultBinding
import databinding.ItemRecommendedTopicsBinding
import databinding.ItemShortsVideoBinding
import databinding.LocalHeaderBinding
import databinding.LocalHintMoreCityBinding
import databinding.NewsHeaderWeatherBinding
import detail.DetailNewsCompactViewHolder
import detail.DetailNewsSmallViewHolder
import detail.DetailNewsViewHolder
import app.dimen.ViewUtils
import app.dispatch4.CandidateDetailViewHolder
import app.dispatch4.ElectionH2hViewHolder as CandidateH2hMxViewHolder
import app.dispatch4.ElectionCandidateH2hViewHolder as CandidateH2hViewHolder
import app.dispatch4.ElectionSummaryViewHolder as CandidateSummaryViewHolder
import app.dispatch4.ElectionViewHolder as ElectionDiscussViewHolder
import app.dispatch4.SimpleViewHolder as ElectionScheduleBottomViewHolder
import election.ElectionScheduleTodayViewHolder
import election.ElectionScheduleViewHolder
import election.VoteResultViewHolder
import app.home.adapter.FollowMediaViewHolder as FollowMediaHeaderViewHolder
import feed.holder.NativeCardAdHolder as AdCardViewHolder
import feed.holder.InlineAdHolder as AdNormalViewHolder
import holder.BottomCommonViewHolder
import holder.BottomMoreViewHolder
import feed.holder.NewsCardHolder as CardNewsViewHolder
import feed.holder.EarthquakeDetailViewHolder
import feed.holder.LocationItemClickListener
import share.image.ClickActionHandler
import app.dispatch4.UiEventHandler2
import app.dispatch4.ElectionActionHandler
import app.dispatch4.CandidateFollowCoroutine
import app.dispatch4.ViewActionHandler
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.telrenia.android.localnews.ui.home.en.PersonDetailActivity
import app.ui.base.ClickEvent
import feed.holder.EarthquakeSummaryViewHolder as EarthquakeLastViewHolder
import feed.holder.EarthquakeHeaderViewHolder as EarthquakeNorViewHolder
import feed.holder.NewsCardHolder3 as EarthquakeTitleViewHolder
import feed.holder.EarthquakeListHolder as EarthquakeViewHolder
import feed.holder.ClickableHolder2 as ElectionBannerViewHolder
import feed.holder.SimpleClickHolder as ForyouLocationViewHolder
import feed.holder.HotKeyGroupHolder as HotSearchViewHolder
import feed.holder.ItemClickHolder as LabelViewHolder
import feed.holder.DualClickHolder as LocalTopNewsViewHolder
import feed.holder.NewsItemHolder as NewsCompactViewHolder
import feed.holder.NewsCardHolder2 as NewsDefaultViewHolder
import feed.holder.PlaceholderHolder as NewsHintHeaderViewHolder
import feed.holder.NewsItemHolder2 as NewsSmallNormalViewHolder
import feed.holder.NewsItemViewHolder as NewsSmallViewHolder
import feed.holder.PostItemHolder as NorPostViewHolder
import holder.RecommendTopicsViewHolder
import feed.holder.NewsExposureViewHolder as ShortsVideoViewHolder
import ui.holders.LocalExpandViewHolder
import ui.holders.ActionViewHolder as LocalHeaderViewHolder
import ui.holders.BoundViewHolder as LocalHintMoreCityViewHolder
import ui.holders.SelectableViewHolder as WeatherHeaderViewHolder
import app.location.CityLocator
import missing.MissingChildViewHolder
import missing.MissingPersonViewHolder
import app.dimen.Analytics
import app.dimen.Logger2
import app.dimen.BlockUserHelper
import app.dimen.TimeUtils
import app.dimen.click

/**
 * The adapter is built with a click callback (view, item, event) and an image-failure callback,
 * and it passes `from` on to the shorts and discussion holders. NewsDiffCallback compares old and
 * new submitted lists, so rows change through diffs rather than full reloads.
 */
class NewsFeedAdapter(  
    val context: Context,  
    val onClickLister: ClickCallback<View, Any, ClickEvent, Unit>,  
    val onFailLoadImage: ClickCallback<View, Any, ClickEvent, Unit>,  
    val from: String  
) : ListAdapter<NewsModel, RecyclerView.ViewHolder>(NewsDiffCallback()) {  
  
    /**
     * Set in onAttachedToRecyclerView and null until then. resumeNativeAds reads its layout
     * manager to find which rows are on screen, and skips that check while this is null.
     */
    var recyclerView: RecyclerView? = null  
    /**
     * The holders whose callback takes a nullable view or item get these: a click reaches
     * onClickLister (an image failure onFailLoadImage) only with a view and an item.
     */
    private fun onHolderClick(view: View?, data: Any?, event: ClickEvent) {
        if (view != null && data != null) onClickLister(view, data, event)
    }

    /**
     * Same rule as onHolderClick, applied to image-load failures; only the card news holder
     * receives it.
     */
    private fun onHolderImageFail(view: View?, data: Any?, event: ClickEvent) {
        if (view != null && data != null) onFailLoadImage(view, data, event)
    }

    /**
     * Each ad holder adds its refreshTask.run here in onCreateViewHolder, so the list grows by one
     * entry for every ad holder created. Nothing in this adapter removes entries, so
     * runPendingActions reaches every ad holder ever made, including ones now sitting in the
     * recycled pool.
     */
    val pendingActions = ArrayList<() -> Unit>()  
    /**
     * Passed to the news holders together with filterTag, and only when filterTag is non-empty.
     */
    var sourceTag: String = ""  
    /**
     * A non-empty value switches common news rows to the holder bindings that take filter and
     * source tags; while it is empty those rows use the default binding.
     */
    var filterTag: String = ""  
    /** The row the feed stands at; a refresh that jumps back to the top sets it to 0 (DeferredTask 1). */
    var position = 0
    /**
     * Shared ad state for the whole list: shouldRefresh, attachedPosition, nativePosition and
     * sourceTag are read and written here and in onViewAttachedToWindow through this one instance.
     */
    val nativeAdHelper = NativeAdHelper("list")  
  
    /**
     * ListAdapter may apply the new list later, after diffing, so the helper's sourceTag is
     * cleared before the new rows are actually bound.
     */
    override fun submitList(list: List<NewsModel>?) {  
        super.submitList(list)  
        nativeAdHelper.sourceTag = ""  
    }  
  
    /**
     * Invokes every registered refresh task in the order their holders were created; each call
     * runs all of them again.
     */
    fun runPendingActions() {  
        pendingActions.forEach { it.invoke() }  
    }  
  
    /**
     * Marks the native ad for refresh and forgets which row it was attached at (-1). If
     * nativePosition is known, it posts a partial rebind with a non-empty payload, which the
     * payload overload turns into a loadAd call for AdItem or AdCardItem rows. Example:
     * nativePosition 7 with rows 3..9 visible returns early; with nativePosition 12, or with no
     * recyclerView, it goes on to the log when change is false.
     */
    fun resumeNativeAds(change: Boolean) {  
        val adManager = nativeAdHelper  
        adManager.shouldRefresh = true  
        adManager.attachedPosition = -1  
        val nativePosition = adManager.nativePosition  
        if (nativePosition != -1) {  
            // The payload only needs to be non-empty; the payload overload does not compare this
            // string.
            notifyItemChanged(nativePosition, "resumeNative")  
        }  
  
        // A native ad that is currently on screen needs no log
        val layoutManager = recyclerView?.layoutManager  
        if (layoutManager != null) {  
            // GridLayoutManager is tested first because it is a subclass of LinearLayoutManager;
            // the two branches do the same work. Any other layout manager skips the visibility
            // check.
            if (layoutManager is GridLayoutManager) {  
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()  
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()  
                // A nativePosition of -1 never falls inside a visible range, so an unknown
                // position always reaches the log step.
                if (nativePosition in firstVisibleItemPosition..lastVisibleItemPosition) {  
                    return  
                }  
            } else if (layoutManager is LinearLayoutManager) {  
                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()  
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()  
                if (nativePosition in firstVisibleItemPosition..lastVisibleItemPosition) {  
                    return  
                }  
            }  
        }  
        // `change` only decides whether the debug line is written; the refresh flag and the rebind
        // above happen either way.
        if (!change) {  
            AdManager.debugLog("native not attach window")  
        }  
    }  
  
    /**
     * Only raises the flag; unlike resumeNativeAds it posts no rebind and keeps attachedPosition,
     * so the refresh waits until the helper next sees the ad row.
     */
    fun markNativeRefresh() {  
        nativeAdHelper.shouldRefresh = true  
    }  
  
    /**
     * The returned layout id is the view type, and onCreateViewHolder switches on the same ids, so
     * the two must be changed together. BrowserModeActivity.mode is read on every call; changing
     * it without notifying the adapter leaves already-bound rows in their old layout until they
     * are rebound.
     */
    override fun getItemViewType(position: Int): Int {  
        val self = BrowserModeActivity.mode  
        val item = getItem(position)  
        return when (item) {  
            is NewsModel.CommonNewsItem -> {  
                // Editor's choice wins over the mode. Examples: editor's choice with no cover
                // gives default; mode 2, not editor's choice, with a cover gives compact; any
                // other mode without a cover gives compact.
                if (item.isEditorChoice) {  
                    R.layout.item_news_style_default  
                } else if (self == 2) {  
                    R.layout.item_news_style_compact  
                } else if (item.news.hasCover()) {  
                    R.layout.item_news_style_default  
                } else {  
                    R.layout.item_news_style_compact  
                }  
            }  
            is NewsModel.AdItem -> {  
                R.layout.item_ad_style_normal  
            }  
            is NewsModel.ForyouElectionBannerItem -> {  
                R.layout.item_election_banner  
            }  
            is NewsModel.BottomItem -> {  
                R.layout.item_bottom_common  
            }  
            is NewsModel.BottomMoreItem -> {  
                R.layout.item_bottom_more  
            }  
            is NewsModel.FollowMediaItem -> {  
                R.layout.item_follow_medias_header  
            }  
            is NewsModel.WeatherHeaderItem -> {  
                R.layout.news_header_weather  
            }  
            is NewsModel.LocalHeaderItem -> {  
                R.layout.local_header  
            }  
            is NewsModel.ExpandItem -> {  
                R.layout.item_local_expand  
            }  
            is NewsModel.ForyouLocationItem -> {  
                R.layout.item_foryou_location  
            }  
            is NewsModel.LableItem -> {  
                R.layout.item_foryou_lable  
            }  
            is NewsModel.HotSearchTermItem -> {  
                R.layout.item_news_hot_key_holder  
            }  
            is NewsModel.ElectionScheduleItem -> {  
                R.layout.item_election_schedule  
            }  
            is NewsModel.ForyouElectionScheduleItem -> {  
                R.layout.item_election_schedule_today  
            }  
            is NewsModel.ShortsVideoItem -> {  
                R.layout.item_shorts_video  
            }  
            is NewsModel.ElectionScheduleBottomItem -> {  
                R.layout.item_bottom_election_schedule  
            }  
            is NewsModel.ElectionCandidateSummary -> {  
                R.layout.item_election_candidate_summary  
            }  
            is NewsModel.ElectionCandidateH2hModel -> {  
                R.layout.item_election_candidate_h2h  
            }  
            is NewsModel.ElectionCandidateH2hMxModel -> {  
                R.layout.item_election_candidate_h2h_mx  
            }  
            is NewsModel.ElectionVoteResultModel -> {  
                R.layout.layout_election_cartogram  
            }  
            is NewsModel.ElectionSingleCandidateItem -> {  
                R.layout.item_election_candidate_detail  
            }  
            is NewsModel.ElectionDiscussItem -> {  
                R.layout.item_election_discuss  
            }  
            is NewsModel.NorPostItem -> {  
                // In mode 2 a post is shown as a compact news row only when realPostContent exists
                // and its quoteId is empty. A null content or a quote id keeps the post layout,
                // and every other mode always uses the post layout.
                if (self == 2) {  
                    val realPostContent = item.news.realPostContent  
                    if (realPostContent == null) {  
                        R.layout.item_nor_post_default  
                    } else if (TextUtils.isEmpty(realPostContent.quoteId)) {  
                        R.layout.item_news_style_compact  
                    } else {  
                        R.layout.item_nor_post_default  
                    }  
                } else {  
                    R.layout.item_nor_post_default  
                }  
            }  
            is NewsModel.LocalHintMoreCityItem -> {  
                R.layout.local_hint_more_city  
            }  
            is NewsModel.LocalTopHeaderItem -> {  
                R.layout.item_local_top_news  
            }  
            is NewsModel.CommonSmallItem -> {  
                R.layout.item_news_stylel_normal  
            }  
            is NewsModel.RecommendSubjectItem -> {  
                R.layout.item_recommended_topics  
            }  
            is NewsModel.PersonDetail -> {  
                R.layout.item_missing_person  
            }  
            is NewsModel.ChildDetail -> {  
                R.layout.item_missing_child  
            }  
            is NewsModel.CardNewsItem -> {  
                R.layout.item_news_style_card  
            }  
            is NewsModel.AdCardItem -> {  
                R.layout.item_ad_style_card  
            }  
            is NewsModel.EarthquakeItem -> {  
                R.layout.item_earthquake  
            }  
            is NewsModel.EarthquakeTitleItem -> {  
                R.layout.item_earthquake_title  
            }  
            is NewsModel.EarthquakeNorItem -> {  
                R.layout.item_earthquake_nor  
            }  
            is NewsModel.EarthquakeLastItem -> {  
                R.layout.item_earthquake_last  
            }  
            is NewsModel.EarthquakeDetailItem -> {  
                R.layout.item_earthquake_info_detial  
            }  
            else -> 0  
        }  
    }  
  
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {  
        super.onAttachedToRecyclerView(recyclerView)  
        // Kept so resumeNativeAds can reach the layout manager.
        this.recyclerView = recyclerView  
    }  
  
    /**
     * Every binding is inflated with attachToParent false because RecyclerView adds the item view
     * itself. Holders whose callback parameters are nullable get the ::onHolderClick and
     * ::onHolderImageFail wrappers; the others get the raw constructor callbacks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {  
        val inflater = LayoutInflater.from(context)  
        val holder = when (viewType) {  
            R.layout.item_news_detail_style -> {  
                DetailNewsViewHolder(  
                    context,  
                    ItemNewsDetailStyleBinding.inflate(inflater, parent, false),  
                    onClickLister,  
                    onFailLoadImage  
                )  
            }  
  
            R.layout.item_news_detail_style_small -> {  
                DetailNewsSmallViewHolder(  
                    context,  
                    ItemNewsDetailStyleSmallBinding.inflate(inflater, parent, false),  
                    onClickLister,  
                    onFailLoadImage  
                )  
            }  
  
            R.layout.item_news_detail_style_compact -> {  
                DetailNewsCompactViewHolder(  
                    context,  
                    ItemNewsDetailStyleCompactBinding.inflate(inflater, parent, false),  
                    ::onHolderClick  
                )  
            }  
  
            R.layout.item_local_expand -> {  
                LocalExpandViewHolder(  
                    parent,  
                    ::onHolderClick  
                )  
            }  
  
            R.layout.item_ad_style_normal -> {  
                val adHolder = AdNormalViewHolder(  
                    ItemAdStyleNormalBinding.inflate(inflater, parent, false)  
                )  
                // The refresh task is registered once per created holder, not per bind, so a
                // recycled holder that is bound again adds nothing.
                pendingActions.add(adHolder.refreshTask::run)  
                adHolder  
            }  
  
            R.layout.item_bottom_more -> {  
                BottomMoreViewHolder(  
                    ItemBottomMoreBinding.inflate(inflater, parent, false),  
                    onClickLister  
                )  
            }  
  
            R.layout.item_bottom_common -> {  
                BottomCommonViewHolder(  
                    ItemBottomCommonBinding.inflate(inflater, parent, false),  
                    onClickLister  
                )  
            }  
  
            R.layout.item_election_banner -> {  
                ElectionBannerViewHolder(  
                    context,  
                    ItemElectionBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false),  
                    onClickLister  
                )  
            }  
  
            R.layout.item_follow_medias_header -> {  
                FollowMediaHeaderViewHolder(  
                    ItemFollowMediasHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),  
                    onClickLister  
                )  
            }  
  
            R.layout.local_header -> {  
                LocalHeaderViewHolder(  
                    LocalHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false),  
                    ::onHolderClick  
                )  
            }  
  
            R.layout.news_header_weather -> {  
                WeatherHeaderViewHolder(  
                    NewsHeaderWeatherBinding.inflate(LayoutInflater.from(parent.context), parent, false),  
                    ::onHolderClick  
                )  
            }  
  
            R.layout.item_news_style_small -> {  
                // Inflating the layout and then binding it is equivalent to the generated inflate
                // call used in other branches.
                NewsSmallViewHolder(  
                    context,  
                    ItemNewsStyleSmallBinding.bind(LayoutInflater.from(context).inflate(  
                        R.layout.item_news_style_small,  
                        parent,  
                        false  
                    )),  
                    onClickLister,  
                    onFailLoadImage  
                )  
            }  
  
            R.layout.item_news_style_compact -> {  
                NewsCompactViewHolder(  
                    context,  
                    ItemNewsStyleCompactBinding.bind(LayoutInflater.from(context).inflate(  
                        R.layout.item_news_style_compact,  
                        parent,  
                        false  
                    )),  
                    ::onHolderClick  
                )  
            }  
  
            R.layout.item_foryou_location -> {  
                ForyouLocationViewHolder(  
                    ItemForyouLocationBinding.inflate(inflater, parent, false),  
                    onClickLister  
                )  
            }  
  
            R.layout.item_foryou_lable -> {  
                LabelViewHolder(  
                    ItemForyouLableBinding.inflate(inflater, parent, false),  
                    onClickLister  
                )  
            }  
  
            R.layout.item_news_hot_key_holder -> {  
                HotSearchViewHolder(  
                    ItemNewsHotKeyHolderBinding.inflate(inflater, parent, false),  
                    ::onHolderClick  
                )  
            }  
  
            R.layout.item_election_schedule -> {  
                ElectionScheduleViewHolder(  
                    ItemElectionScheduleBinding.inflate(inflater, parent, false)  
                )  
            }  
  
            R.layout.item_election_schedule_today -> {  
                ElectionScheduleTodayViewHolder(  
                    ItemElectionScheduleTodayBinding.inflate(inflater, parent, false)  
                )  
            }  
  
            R.layout.item_shorts_video -> {  
                ShortsVideoViewHolder(  
                    context,  
                    ItemShortsVideoBinding.inflate(inflater, parent, false),  
                    onFailLoadImage,  
                    onClickLister,  
                    from  
                )  
            }  
  
            R.layout.item_bottom_election_schedule -> {  
                // This holder receives only the root view; the binding object is not kept.
                ElectionScheduleBottomViewHolder(  
                    ItemBottomElectionScheduleBinding.inflate(inflater, parent, false).root  
                )  
            }  
  
            R.layout.item_election_candidate_summary -> {  
                CandidateSummaryViewHolder(  
                    ItemElectionCandidateSummaryBinding.inflate(inflater, parent, false),  
                    onClickLister  
                )  
            }  
  
            R.layout.item_election_candidate_h2h -> {  
                CandidateH2hViewHolder(  
                    ItemElectionCandidateH2hBinding.inflate(inflater, parent, false),  
                    onClickLister,  
                    false  
                )  
            }  
  
            R.layout.item_election_candidate_h2h_mx -> {  
                CandidateH2hMxViewHolder(  
                    ItemElectionCandidateH2hMxBinding.inflate(inflater, parent, false),  
                    onClickLister  
                )  
            }  
  
            R.layout.layout_election_cartogram -> {  
                VoteResultViewHolder(  
                    ItemElectionVoteResultBinding.inflate(inflater, parent, false),  
                    onClickLister  
                )  
            }  
  
            R.layout.item_election_candidate_detail -> {  
                CandidateDetailViewHolder(  
                    ItemElectionCandidateDetailBinding.inflate(inflater, parent, false),  
                    onClickLister  
                )  
            }  
  
            R.layout.item_election_discuss -> {  
                ElectionDiscussViewHolder(  
                    ItemElectionDiscussBinding.inflate(inflater, parent, false),  
                    onClickLister,  
                    true  
                )  
            }  
  
            R.layout.item_nor_post_default -> {  
                NorPostViewHolder(  
                    context,  
                    ItemNorPostDefaultBinding.inflate(inflater, parent, false),  
                    ::onHolderClick,  
                    true  
                )  
            }  
  
            R.layout.local_hint_more_city -> {  
                LocalHintMoreCityViewHolder(  
                    LocalHintMoreCityBinding.inflate(inflater, parent, false)  
                )  
            }  
  
            R.layout.item_local_top_news -> {  
                LocalTopNewsViewHolder(  
                    ItemLocalTopNewsBinding.inflate(inflater, parent, false),  
                    onClickLister,  
                    onFailLoadImage  
                )  
            }  
  
            R.layout.item_news_stylel_normal -> {  
                NewsSmallNormalViewHolder(  
                    context,  
                    ItemNewsStyleNormalBinding.inflate(LayoutInflater.from(parent.context), parent, false),  
                    onClickLister,  
                    onFailLoadImage  
                )  
            }  
  
            R.layout.item_recommended_topics -> {  
                RecommendTopicsViewHolder(  
                    ItemRecommendedTopicsBinding.inflate(LayoutInflater.from(parent.context), parent, false)  
                )  
            }  
  
            R.layout.item_missing_person -> {  
                MissingPersonViewHolder(  
                    ItemMissingPersonBinding.inflate(LayoutInflater.from(parent.context), parent, false)  
                )  
            }  
  
            R.layout.item_missing_child -> {  
                MissingChildViewHolder(  
                    ItemMissingChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)  
                )  
            }  
  
            R.layout.item_news_style_card -> {  
                CardNewsViewHolder(  
                    context,  
                    ItemNewsStyleCardBinding.inflate(inflater, parent, false),  
                    ::onHolderClick,  
                    ::onHolderImageFail  
                )  
            }  
  
            R.layout.item_ad_style_card -> {  
                val adHolder = AdCardViewHolder(  
                    ItemAdStyleCardBinding.inflate(inflater, parent, false)  
                )  
                // Same registration as the normal ad holder: the card ad's refresh task joins
                // pendingActions once, at creation.
                pendingActions.add(adHolder.refreshTask::run)  
                adHolder  
            }  
  
            R.layout.item_earthquake -> {  
                EarthquakeViewHolder(  
                    context,  
                    ItemEarthquakeBinding.inflate(inflater, parent, false),  
                    onClickLister,  
                    onFailLoadImage  
                )  
            }  
  
            R.layout.item_earthquake_title -> {  
                EarthquakeTitleViewHolder(  
                    context,  
                    ItemEarthquakeTitleBinding.inflate(inflater, parent, false),  
                    onClickLister,  
                    onFailLoadImage  
                )  
            }  
  
            R.layout.item_earthquake_nor -> {  
                EarthquakeNorViewHolder(  
                    context,  
                    ItemEarthquakeNorBinding.inflate(inflater, parent, false),  
                    onClickLister,  
                    onFailLoadImage  
                )  
            }  
  
            R.layout.item_earthquake_last -> {  
                EarthquakeLastViewHolder(  
                    context,  
                    ItemEarthquakeLastBinding.inflate(inflater, parent, false),  
                    onClickLister,  
                    onFailLoadImage  
                )  
            }  
  
            R.layout.item_earthquake_info_detial -> {  
                EarthquakeDetailViewHolder(  
                    context,  
                    ItemEarthquakeInfoDetialBinding.inflate(inflater, parent, false),  
                    onClickLister,  
                    onFailLoadImage  
                )  
            }  
  
            else -> {  
                NewsDefaultViewHolder(  
                    context,  
                    ItemNewsStyleDefaultBinding.bind(LayoutInflater.from(context).inflate(  
                        R.layout.item_news_style_default,  
                        parent,  
                        false  
                    )),  
                    onClickLister,  
                    onFailLoadImage  
                )  
            }  
        }  
        return holder  
    }  
  
    /**
     * Dispatches on the item's class and then casts the holder. A plain `as` throws
     * ClassCastException if getItemViewType and onCreateViewHolder disagree for that item. `text`
     * is a per-call scratch string written by the candidate and missing-person branches, so each
     * bind starts it empty.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {  
        var text = ""  
        val item = getItem(position)  
        when (item) {  
            is NewsModel.CommonNewsItem -> {  
                if (holder is DetailNewsViewHolder) {  
                    (holder as NewsDefaultViewHolder).bind3(item.news)  
                } else if (holder is DetailNewsSmallViewHolder) {  
                    NewsSmallViewHolder.bindNewsDefault(holder as NewsSmallViewHolder, item.news)  
                } else if (holder is DetailNewsCompactViewHolder) {  
                    NewsCompactViewHolder.bindDefault(holder as NewsCompactViewHolder, item.news)  
                } else if (holder is NewsDefaultViewHolder) {  
                    // A non-empty filterTag sends the editor's choice flag and both tags;
                    // otherwise only the news and the flag are passed.
                    if (!TextUtils.isEmpty(filterTag)) {  
                        holder.bind3(item.news, item.isEditorChoice, filterTag, sourceTag)  
                    } else {  
                        holder.bind3(item.news, item.isEditorChoice)  
                    }  
                } else if (holder is NewsSmallViewHolder) {  
                    NewsSmallViewHolder.bindNewsDefault(holder, item.news)  
                } else if (holder is NewsCompactViewHolder) {  
                    // Same filter rule for compact rows, except that the default path goes through
                    // the static bindDefault helper.
                    if (!TextUtils.isEmpty(filterTag)) {  
                        holder.bind(item.news, filterTag, sourceTag)  
                    } else {  
                        NewsCompactViewHolder.bindDefault(holder, item.news)  
                    }  
                }  
            }  
            is NewsModel.ForyouElectionBannerItem -> {  
                val bannerHolder = holder as ElectionBannerViewHolder  
                val binding = bannerHolder.binding  
                // The banner comes from a bundled drawable, and the corner radius is 6 dp
                // converted to pixels for the current density.
                Glide.with(binding.ivVote)  
                    .asDrawable()  
                    .load(R.drawable.en_vote_big_banner)  
                    .transform(RoundedCorners(ViewUtils.dpToPx(6.0f).toInt()))  
                    .into(binding.ivVote)  
                binding.cardVote.click(ClickActionHandler(8, bannerHolder, item))  
            }  
            is NewsModel.HintHeadItem -> {  
                val hintHolder = holder as? NewsHintHeaderViewHolder  
                val desc = item.desc  
                try {  
                    throw NullPointerException()  
                } catch (e: Throwable) {  
                    Logger2.logError("NewsHintHeaderViewHolder", e)  
                }  
            }  
            is NewsModel.FollowMediaItem -> {  
                (holder as FollowMediaHeaderViewHolder).bind(item)  
            }  
            is NewsModel.WeatherHeaderItem -> {  
                // The show event is logged once per holder instance, because the flag lives on the
                // holder and survives rebinding; a newly created holder logs it again.
                val weatherHolder = holder as WeatherHeaderViewHolder  
                val weatherInfo = item.weatherInfo  
                val list = item.list  
                if (!weatherHolder.selected) {  
                    Analytics.logEvent("Home_Position_Show")  
                    weatherHolder.selected = true  
                }  
                val binding = weatherHolder.binding  
                if (weatherInfo != null) {  
                    val resId = weatherInfo.resId  
                    // A resId of 0 means no icon, and the view keeps whatever image a previous
                    // bind left there.
                    if (resId != 0) {  
                        binding.ivWeather.setImageResource(resId)  
                    }  
                }  
                binding.tvUnit.text = WeatherConst.unit  
                binding.tvTemp.text = weatherInfo?.main?.tempDes  
                val root = binding.root  
                root.setOnClickListener(com.tradplus.crosspro.ui.g_2(weatherHolder, 1))  
                // The fifth-day slot is toggled only for a non-empty list: 4 days hide it and 7
                // show it, while a null or empty list leaves its earlier visibility.
                if (!list.isNullOrEmpty()) {  
                    binding.itemViewWeather5.visibility = if (list.size >= 5) View.VISIBLE else View.GONE  
                }  
                val days = ArrayList<WeatherInfo>()  
                if (list != null) {  
                    days.addAll(list)  
                    // Only the first five days have slots in the header
                    var index = 0  
                    for (info in days) {  
                        when (index) {  
                            0 -> bindWeatherDay(root, info, binding.tvWeekday1, binding.tvHightTemp1, binding.tvLowTemp1, binding.ivWeather1)  
                            1 -> bindWeatherDay(root, info, binding.tvWeekday2, binding.tvHightTemp2, binding.tvLowTemp2, binding.ivWeather2)  
                            2 -> bindWeatherDay(root, info, binding.tvWeekday3, binding.tvHightTemp3, binding.tvLowTemp3, binding.ivWeather3)  
                            3 -> bindWeatherDay(root, info, binding.tvWeekday4, binding.tvHightTemp4, binding.tvLowTemp4, binding.ivWeather4)  
                            4 -> bindWeatherDay(root, info, binding.tvWeekday5, binding.tvHightTemp5, binding.tvLowTemp5, binding.ivWeather5)  
                        }  
                        // The index counts every entry, so entries past the fifth are iterated but
                        // match no branch.
                        index++  
                    }  
                }  
            }  
            is NewsModel.LocalHeaderItem -> {  
                // When item.list is null nothing here runs, and a recycled holder keeps the
                // services it showed before.
                val headerHolder = holder as LocalHeaderViewHolder  
                val list = item.list  
                if (list != null) {  
                    val serviceList = headerHolder.binding.localServiceList  
                    val itemDecoration = headerHolder.spacing  
                    // Removing before adding keeps a single copy of the spacing decoration however
                    // many times the row is rebound.
                    serviceList.removeItemDecoration(itemDecoration)  
                    serviceList.addItemDecoration(itemDecoration)  
                    // A new horizontal layout manager is created on every bind, using the
                    // application context.
                    serviceList.layoutManager = LinearLayoutManager(NewsApplication.getContext(), RecyclerView.HORIZONTAL, false)  
                    val adapter = headerHolder.clickAdapter  
                    serviceList.adapter = adapter  
                    // clickAdapter may be null; in that case the list is attached with no adapter
                    // content. Otherwise the adapter's models are replaced wholesale and fully
                    // redrawn.
                    if (adapter != null) {  
                        adapter.models.clear()  
                        adapter.models.addAll(list)  
                        adapter.notifyDataSetChanged()  
                    }  
                }  
            }  
            is NewsModel.ExpandItem -> {  
                (holder as LocalExpandViewHolder).bindLoadState(LoadState.Error(Exception("NextPage")))  
            }  
            is NewsModel.BottomMoreItem -> {  
                val moreHolder = holder as BottomMoreViewHolder  
                // The listener is built from the holder and the number 4.
                moreHolder.binding.root.setOnClickListener(com.tradplus.crosspro.ui.d_2(moreHolder, 4))  
            }  
            is NewsModel.ForyouLocationItem -> {  
                val locationHolder = holder as ForyouLocationViewHolder  
                val binding = locationHolder.binding  
                // The city name is read from the locator at bind time, so a rebind picks up a
                // changed city.
                binding.tvCityName.text = CityLocator.CityLocatorHelper.getCurrentCityDisplayName()  
                binding.btnYes.setOnClickListener(LocationItemClickListener(locationHolder, item))  
                // The No button reports FORYOU_LOCATION_CLOSE through the holder's own callback,
                // while Yes goes through LocationItemClickListener.
                binding.btnNo.setOnClickListener { locationHolder.onClickLister(it, item, ClickEvent.FORYOU_LOCATION_CLOSE) }  
            }  
            is NewsModel.LableItem -> {  
                val labelHolder = holder as LabelViewHolder  
                val binding = labelHolder.binding  
                // A new layout manager and LabelAdapter are built on every bind.
                binding.tags.layoutManager = FlexboxLayoutManager(binding.root.context, 0)  
                // The adapter gets a copy of the labels, so later changes to item.list do not
                // reach the adapter that is shown.
                val labels = ArrayList(item.list)  
                binding.tags.adapter = LabelAdapter(labels, labelHolder.onClickLister)  
            }  
            is NewsModel.HotSearchTermItem -> {  
                (holder as HotSearchViewHolder).bind(item)  
            }  
            is NewsModel.ElectionScheduleItem -> {  
                val scheduleHolder = holder as ElectionScheduleViewHolder  
                // The holder keeps the item for its own later use, and cards opened from a detail
                // screen are disabled.
                scheduleHolder.item = item  
                val scheduleInfo = item.scheduleInfo  
                val binding = scheduleHolder.binding  
                binding.card.isEnabled = !item.isFromDetail  
                binding.scheduleName.text = scheduleInfo.title  
                val desc = binding.desc  
                if (TextUtils.isEmpty(scheduleInfo.desc)) {  
                    desc.visibility = View.GONE  
                } else {  
                    desc.visibility = View.VISIBLE  
                    desc.text = scheduleInfo.desc  
                }  
                val root = binding.root  
                // startTime is in seconds and is multiplied by 1000 for milliseconds, so 60
                // becomes 60000.
                binding.month.text = root.context.getString(TimeUtils.getMonthResId(scheduleInfo.startTime * 1000L, null))  
                binding.day.text = scheduleInfo.scheduleDay  
                val status = binding.status  
                val btnAlarm = binding.btnAlarm  
                // isProcess and isFuture are checked separately; if both are true, the future
                // settings, applied second, decide the status view.
                if (scheduleInfo.isProcess) {  
                    status.visibility = View.VISIBLE  
                    btnAlarm.visibility = View.GONE  
                    status.text = root.context.getString(R.string.App_InProgress)  
                    status.setTextColor(root.context.getColor(R.color.c5))  
                }  
                if (scheduleInfo.isFuture) {  
                    status.visibility = View.GONE  
                    btnAlarm.visibility = View.VISIBLE  
                    // A subscribed schedule gets the filled icon with the c5 tint; otherwise the
                    // plain icon with the i1 tint.
                    if (scheduleInfo.isSubscription) {  
                        btnAlarm.setIconResource(R.drawable.authority_notify2)  
                        btnAlarm.setIconTintResource(R.color.c5)  
                    } else {  
                        btnAlarm.setIconResource(R.drawable.authority_notify)  
                        btnAlarm.setIconTintResource(R.color.i1)  
                    }  
                }  
                // The card click goes through ElectionActionHandler, built from the holder, the
                // schedule, the item and 0.
                binding.card.click { ElectionActionHandler(scheduleHolder, scheduleInfo, item, 0)(it) }  
                btnAlarm.visibility = View.GONE  
            }  
            is NewsModel.ForyouElectionScheduleItem -> {  
                val todayHolder = holder as ElectionScheduleTodayViewHolder  
                val binding = todayHolder.binding  
                // Rows added by an earlier bind are removed first, so rebinding does not pile up
                // duplicates.
                binding.container.removeAllViews()  
                // The first schedule fills the holder's own views and the others each become an
                // appended compact row. Example: three schedules fill the header from the first
                // and add two rows.
                item.scheduleInfos.forEachIndexed { index, schedule ->  
                    val root = binding.root  
                    if (index != 0) {  
                        // Later schedules are added as compact rows below the first one
                        val scheduleBinding = ItemElectionSchedule2Binding.inflate(LayoutInflater.from(root.context), null, false)  
                        scheduleBinding.scheduleName.text = schedule.title  
                        val desc = scheduleBinding.desc  
                        if (TextUtils.isEmpty(schedule.desc)) {  
                            desc.visibility = View.GONE  
                        } else {  
                            desc.visibility = View.VISIBLE  
                            desc.text = schedule.desc  
                        }  
                        // Each compact row has its own click handler that receives its binding;
                        // the first schedule's area uses onTodayClick instead.
                        scheduleBinding.root.click { todayHolder.onScheduleItemClick(scheduleBinding) }  
                        binding.container.addView(scheduleBinding.root)  
                    } else {  
                        binding.scheduleName.text = schedule.title  
                        val desc = binding.desc  
                        if (TextUtils.isEmpty(schedule.desc)) {  
                            desc.visibility = View.GONE  
                        } else {  
                            desc.visibility = View.VISIBLE  
                            desc.text = schedule.desc  
                        }  
                        binding.month.text = root.context.getString(TimeUtils.getMonthResId(schedule.startTime * 1000L, null))  
                        binding.day.text = schedule.scheduleDay  
                        val status = binding.status  
                        val btnAlarm: View = binding.btnAlarm  
                        if (schedule.isProcess) {  
                            status.visibility = View.VISIBLE  
                            btnAlarm.visibility = View.GONE  
                            status.text = root.context.getString(R.string.App_InProgress)  
                            status.setTextColor(root.context.getColor(R.color.c5))  
                        }  
                        // Unlike the single-schedule row, a future schedule here hides both the
                        // status and the alarm button.
                        if (schedule.isFuture) {  
                            status.visibility = View.GONE  
                            btnAlarm.visibility = View.GONE  
                        }  
                        root.click { todayHolder.onTodayClick() }  
                    }  
                }  
            }  
            is NewsModel.ShortsVideoItem -> {  
                val shortsHolder = holder as ShortsVideoViewHolder  
                val list = item.list  
                // Blocked news is removed before display, and a null list becomes an empty one.
                val shownList = list?.filter { !BlockUserHelper.isNewsBlocked(it) }  
                val binding = shortsHolder.binding  
                val shortsContext = shortsHolder.context  
                binding.tvTitle.text = shortsContext.getString(R.string.App_News_Interested)  
                // A new adapter is made on every bind, from the holder's context, callbacks and
                // `from`.
                val shortsAdapter = SubscribeNewsAdapter(  
                    shortsContext,  
                    shortsHolder.onFailLoadImage,  
                    shortsHolder.onClickLister,  
                    shortsHolder.from  
                )  
                shortsAdapter.setNews(shownList ?: emptyList())  
                binding.rvList.adapter = shortsAdapter  
            }  
            is NewsModel.ElectionCandidateSummary -> {  
                (holder as CandidateSummaryViewHolder).bindCandidates(ArrayList(item.candidates))  
            }  
            is NewsModel.ElectionCandidateH2hModel -> {  
                (holder as CandidateH2hViewHolder).bind(item.title, item.candidates)  
            }  
            is NewsModel.ElectionCandidateH2hMxModel -> {  
                val mxHolder = holder as CandidateH2hMxViewHolder  
                val candidates = item.candidates  
                // The holder's list is replaced rather than appended to, so it matches the item
                // after every bind.
                mxHolder.candidateList.clear()  
                mxHolder.candidateList.addAll(candidates)  
                val binding = mxHolder.binding  
                // Each of the three slots is filled from the first candidate that matches its
                // check. A slot with no match is not cleared and keeps data from an earlier bind.
                candidates.firstOrNull { it.isMorena() }?.let { binding.viewMorena.setData(it) }  
                candidates.firstOrNull { it.isPan() }?.let { binding.viewPan.setData(it) }  
                candidates.firstOrNull { it.isMc() }?.let { binding.viewMc.setData(it) }  
            }  
            is NewsModel.ElectionVoteResultModel -> {  
                (holder as VoteResultViewHolder).binding.viewElectionCartogram.setData(item.info)  
            }  
            is NewsModel.ElectionSingleCandidateItem -> {  
                val candidateHolder = holder as CandidateDetailViewHolder  
                val candidate = item.candidate  
                val detail = item.detail  
                var parsed: Any?  
                try {  
                    try {  
                        // The stored string under "key_auth_model" in the default MMKV instance
                        // replaces `text` only when present; a read failure is swallowed and
                        // `text` stays as it was.
                        val stored = MMKV.defaultMMKV().decodeString("key_auth_model")  
                        if (stored != null) {  
                            text = stored  
                        }  
                    } catch (e: Exception) {  
                        e.toString()  
                    }  
                    // Any parse failure sets the result to null, so a missing or malformed stored
                    // value only means no election flag.
                    parsed = com.android.billingclient.api.f0_2.getGson().fromJson(text, AuthModel::class.java)  
                } catch (e: Exception) {  
                    e.toString()  
                    parsed = null  
                }  
                val authModel = parsed as AuthModel?  
                val electionFlag = authModel?.electionFlag  
                // Only the flags "US" and "MX" choose a header background; any other value, or
                // none, leaves the header image unchanged.
                val background: Int? = if (electionFlag != null) {  
                    if (electionFlag == "US") {  
                        R.drawable.us_candidate_personal_background  
                    } else if (electionFlag == "MX") {  
                        R.drawable.mx_candidate_personal_background  
                    } else {  
                        null  
                    }  
                } else {  
                    null  
                }  
                val binding = candidateHolder.binding  
                if (background != null) {  
                    binding.header.setImageResource(background)  
                }  
                binding.profession.text = detail.title  
                val root = binding.root  
                // The declared date is formatted by the detail object with the view's context and
                // placed into a string resource.
                binding.decelerate.text = root.context.getString(R.string.App_Candidate_Date, detail.getDeclaredDes(root.context))  
                binding.name.text = candidate.name  
                // The same transform drawable is used both while loading and on error.
                val placeholder = AvatarBorderTransform(root.context)  
                val avatar = binding.avatar  
                Glide.with(avatar).load(candidate.headImage).placeholder(placeholder).error(placeholder).into(avatar)  
                val boarder = binding.boarder  
                boarder.setStrokeColorResource(candidate.getBorderColor())  
                // A candidate who is out is shown at half opacity. The else branch resets both
                // views to full opacity, which a reused holder needs.
                if (candidate.isOut()) {  
                    boarder.alpha = 0.5f  
                    avatar.alpha = 0.5f  
                } else {  
                    boarder.alpha = 1.0f  
                    avatar.alpha = 1.0f  
                }  
                candidateHolder.updateFollowState(candidate)  
                // The root gets an empty click handler, so taps on it do nothing.
                root.click { }  
                // The follow coroutine runs only when the view's context is a LifecycleOwner, and
                // it is tied to that lifecycle's scope; any other context makes the tap do
                // nothing.
                binding.actonFollow.click { (root.context as? LifecycleOwner)?.lifecycleScope?.launch(block = CandidateFollowCoroutine(candidateHolder, candidate)) }  
                binding.summary.text = detail.getSummary(root.context)  
                binding.about.text = detail.intro  
                val biographies = binding.biographies  
                // Old biography views are removed before the new ones are added. Entries that are
                // blank after trimming are skipped, and the others are shown trimmed.
                biographies.removeAllViews()  
                for (content in detail.politicalContent()) {  
                    if (content.trim().length > 0) {  
                        val biographyContext = root.context  
                        // Each entry is a new BiographyView holding the inflated biography layout,
                        // and its binding is set before setShowText uses it.
                        val biographyView = BiographyView(biographyContext, null, 0)  
                        val view = LayoutInflater.from(biographyContext)  
                            .inflate(R.layout.item_election_candidate_biography, biographyView, false)  
                        biographyView.addView(view)  
                        biographyView.binding = ItemElectionCandidateBiographyBinding.bind(view)  
                        biographyView.setShowText(content.trim())  
                        biographies.addView(biographyView)  
                    }  
                }  
                val sourceView = binding.from  
                sourceView.text = root.context.getString(R.string.App_All_The_Above_Information_Comes_From, detail.source)  
                // The source line shows the detail's source in a string resource and passes the
                // detail to the holder when tapped.
                sourceView.click { candidateHolder.onSourceClick(detail) }  
            }  
            is NewsModel.ElectionDiscussItem -> {  
                val discussHolder = holder as ElectionDiscussViewHolder  
                // The holder's mode is set from the adapter's `from` before binding, so bindNews
                // sees it.
                discussHolder.mode = from  
                discussHolder.bindNews(item.news)  
            }  
            is NewsModel.NorPostItem -> {  
                // Which holder arrives depends on the mode check in getItemViewType; in mode 2 a
                // post with an empty quoteId comes here as a compact row.
                if (holder is NorPostViewHolder) {  
                    holder.bind(item.news, true)  
                } else if (holder is NewsSmallViewHolder) {  
                    NewsSmallViewHolder.bindNewsDefault(holder, item.news)  
                } else if (holder is NewsCompactViewHolder) {  
                    NewsCompactViewHolder.bindDefault(holder, item.news)  
                }  
            }  
            is NewsModel.LocalHintMoreCityItem -> {  
                val cityHolder = holder as LocalHintMoreCityViewHolder  
                // The manage-city action goes through UiEventHandler2, built from the holder and
                // 2.
                cityHolder.binding.actionManageCity.click { UiEventHandler2(cityHolder, 2)(it) }  
            }  
            is NewsModel.LocalTopHeaderItem -> {  
                val topHolder = holder as LocalTopNewsViewHolder  
                val list = item.list  
                // Blocked news is removed first, so the ranks 1 to 3 below count only the shown
                // items. A null list becomes empty.
                val topList = (list ?: emptyList()).filter { !BlockUserHelper.isNewsBlocked(it) }  
                topHolder.items.clear()  
                topHolder.items.addAll(topList)  
                val topFailLoadImage = topHolder.onFailLoadImage  
                val topClickLister = topHolder.onClickLister  
                val binding = topHolder.binding  
                // With no items the big view is not cleared and keeps what an earlier bind put
                // there.
                if (topList.isNotEmpty()) {  
                    val bigView = binding.topViewBig  
                    val news = topList[0]  
                    val bigBinding = bigView.binding  
                    val tvTop1 = bigBinding.tvTop1  
                    val measureText = tvTop1.paint.measureText(tvTop1.text.toString())  
                    // Indent the title so it starts after the "top" badge
                    val indent = (ViewUtils.dpToPx(34) + measureText).toInt()  
                    val title = SpannableString(news.title)  
                    // The margin applies to the first line only (rest 0). Example: a 40 px badge
                    // text on a density-2 screen gives 68 + 40 = 108 px.
                    title.setSpan(LeadingMarginSpan.Standard(indent, 0), 0, title.length, 0)  
                    bigBinding.tvTitle.text = title  
                    bigBinding.tvMediaName.text = news.mediaName  
                    val mediaIcon = bigBinding.ivMediaIcon  
                    Glide.with(mediaIcon).load(news.mediaIconUrl).into(mediaIcon)  
                    ViewUtils.loadNewsImage(bigBinding.coverContainer, bigBinding.ivCover, null, news, topFailLoadImage)  
                    // The publish time is shown after a spaced middle dot.
                    bigBinding.tvTime.text = "  \u00b7  " + news.getPublish(bigView.context)  
                    bigBinding.root.setOnClickListener(NewsReadClickListener(news, topClickLister))  
                }  
                // The second and third slots are shown only when enough items remain, and they get
                // ranks 2 and 3. Example: two items show slot 2 and hide slot 3.
                if (topList.size > 1) {  
                    binding.topViewSmall2.visibility = View.VISIBLE  
                    binding.topViewSmall2.bind(topList[1], 2, topClickLister, topFailLoadImage)  
                } else {  
                    binding.topViewSmall2.visibility = View.GONE  
                }  
                if (topList.size > 2) {  
                    binding.topViewSmall3.visibility = View.VISIBLE  
                    binding.topViewSmall3.bind(topList[2], 3, topClickLister, topFailLoadImage)  
                } else {  
                    binding.topViewSmall3.visibility = View.GONE  
                }  
            }  
            is NewsModel.CommonSmallItem -> {  
                (holder as NewsSmallNormalViewHolder).bind(item.news)  
            }  
            is NewsModel.RecommendSubjectItem -> {  
                val topicsHolder = holder as RecommendTopicsViewHolder  
                val list = item.list  
                val binding = topicsHolder.binding  
                // An empty list hides the whole row. Otherwise all five slots are hidden first and
                // then the first min(n, 5) are shown. Example: 3 topics show sub1 to sub3; 8
                // topics show only the first five.
                if (list.isEmpty()) {  
                    binding.root.visibility = View.GONE  
                } else {  
                    binding.root.visibility = View.VISIBLE  
                    val layouts = listOf(binding.sub1, binding.sub2, binding.sub3, binding.sub4, binding.sub5)  
                    val views = listOf(binding.tvTopic1, binding.tvTopic2, binding.tvTopic3, binding.tvTopic4, binding.tvTopic5)  
                    for (layout in layouts) {  
                        layout.visibility = View.GONE  
                    }  
                    list.take(5).forEachIndexed { index, resp ->  
                        layouts[index].visibility = View.VISIBLE  
                        val view = views[index]  
                        view.text = resp.subjectName  
                        // The tap goes straight to the adapter's onClickLister with the topic
                        // response and the SUBJECT event.
                        view.click { onClickLister(view, resp, ClickEvent.SUBJECT) }  
                    }  
                }  
            }  
            is NewsModel.PersonDetail -> {  
                val personHolder = holder as MissingPersonViewHolder  
                val personInfoDetail = item.personInfoDetail  
                val binding = personHolder.binding  
                binding.tvName.text = personInfoDetail.userName  
                // Only the first subject is shown. With none, `text` keeps the empty value it had
                // at the start of this call, so the description is hidden.
                if (personInfoDetail.subjects.isNotEmpty()) {  
                    text = personInfoDetail.subjects[0]  
                }  
                val tvDesc = binding.tvDesc  
                if (TextUtils.isEmpty(text)) {  
                    tvDesc.visibility = View.GONE  
                } else {  
                    tvDesc.visibility = View.VISIBLE  
                    tvDesc.text = text  
                }  
                val publishTime = personInfoDetail.showPublishTime()  
                val tvTime = binding.tvTime  
                // The time line is a string resource, a space, and the detail's formatted publish
                // time.
                tvTime.text = tvTime.context.getString(R.string.App_USJP_Warning1) + " " + publishTime  
                val ivCover = binding.ivCover  
                Glide.with(ivCover).load(personInfoDetail.photo).placeholder(AvatarBorderTransform(ivCover.context)).into(ivCover)  
                // Opens the person detail screen with the id as a string and the isMissPerson
                // flag, using the context of the row's root view.
                binding.root.click {
                    val ctx = binding.root.context
                    ctx.startActivity(Intent(ctx, PersonDetailActivity::class.java).putExtra("key_intent_person_id", personInfoDetail.id.toString())
                        .putExtra("key_intent_is_miss_person_detail", item.isMissPerson))
                }  
            }  
            is NewsModel.ChildDetail -> {  
                val childHolder = holder as MissingChildViewHolder  
                val childInfoDetail = item.childInfoDetail  
                val binding = childHolder.binding  
                binding.tvName.text = childInfoDetail.userName  
                val tvDesc = binding.tvDesc  
                // The description is a label string resource followed by a space and the child's
                // age.
                tvDesc.text = tvDesc.context.getString(R.string.App_US_Warning9) + " " + childInfoDetail.age  
                val publishTime = childInfoDetail.showPublishTime()  
                binding.tvLocation.text = childInfoDetail.lostLocation()  
                val tvTime = binding.tvTime  
                tvTime.text = tvTime.context.getString(R.string.App_USJP_Warning1) + " " + publishTime  
                val ivCover = binding.ivCover  
                Glide.with(ivCover).load(childInfoDetail.photo).placeholder(AvatarBorderTransform(ivCover.context)).into(ivCover)  
                // The tap is handled by ViewActionHandler, built from 11, the binding and the
                // child detail.
                binding.root.click { ViewActionHandler(11, binding, childInfoDetail)(it) }  
            }  
            is NewsModel.CardNewsItem -> {  
                (holder as CardNewsViewHolder).bind(item.news)  
            }  
            is NewsModel.EarthquakeItem -> {  
                (holder as EarthquakeViewHolder).setData(item.list)  
            }  
            is NewsModel.EarthquakeTitleItem -> {  
                val titleHolder = holder as EarthquakeTitleViewHolder  
                // The time is always formatted in the Asia/Tokyo zone, whatever the device's zone.
                titleHolder.binding.tvTime.text = TimeUtils.formatTime(titleHolder.context, item.timeStamp, TimeZone.getTimeZone("Asia/Tokyo"))  
            }  
            is NewsModel.EarthquakeNorItem -> {  
                (holder as EarthquakeNorViewHolder).bindEarthquakeDetail(item.earthquakeDetail)  
            }  
            is NewsModel.EarthquakeLastItem -> {  
                (holder as EarthquakeLastViewHolder).bindEarthquakeDetail(item.earthquakeDetail)  
            }  
            is NewsModel.EarthquakeDetailItem -> {  
                (holder as EarthquakeDetailViewHolder).bindEarthquakeInfo(item.earthquakeDetail)  
            }  
            else -> {}  
        }  
    }  
  
    /**
     * Fills one day slot of the weather header. The weekday and the icon are set only when their
     * resource ids are non-zero, so a zero leaves the previous values. The high is shown as "x°"
     * and the low as "/y°".
     */
    private fun bindWeatherDay(root: View, info: WeatherInfo, weekday: TextView, high: TextView, low: TextView, icon: ImageView) {  
        if (info.showWeekDayResId != 0) {  
            weekday.text = root.context.getString(info.showWeekDayResId)  
        }  
        high.text = "${info.main?.maxTempDes}\u00b0"  
        low.text = "/${info.main?.minTempDes}\u00b0"  
        if (info.resId != 0) {  
            icon.setImageResource(info.resId)  
        }  
    }  
  
    /**
     * Non-empty payloads lead to lighter updates, such as read state, ad reloads or load states,
     * for the types listed; any other type ignores a payload bind. Only ExpandItem looks at what
     * the payload holds. With no payloads the full bind runs. Example: the "resumeNative" payload
     * on an AdItem row calls loadAd(positionId, true).
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {  
        if (payloads.isNotEmpty()) {  
            val item = getItem(position)  
            when (item) {  
                is NewsModel.HotSearchTermItem -> {  
                    (holder as HotSearchViewHolder).bind(item)  
                }  
                is NewsModel.CommonNewsItem -> {  
                    if (holder is DetailNewsViewHolder) {  
                        (holder as NewsDefaultViewHolder).bind3(item.news)  
                    } else if (holder is DetailNewsSmallViewHolder) {  
                        NewsSmallViewHolder.bindNewsDefault(holder as NewsSmallViewHolder, item.news)  
                    } else if (holder is DetailNewsCompactViewHolder) {  
                        NewsCompactViewHolder.bindDefault(holder as NewsCompactViewHolder, item.news)  
                    } else if (holder is NewsDefaultViewHolder) {  
                        // Only the content part is refreshed here, unlike bind3 in the full bind,
                        // so tags and the editor's choice state are left as they were.
                        holder.bindContent(item.news)  
                    } else if (holder is NewsSmallViewHolder) {  
                        holder.bindNewsState(item.news)  
                    } else if (holder is NewsCompactViewHolder) {  
                        holder.bindStatus(item.news)  
                    }  
                }  
                is NewsModel.ExpandItem -> {  
                    // Only the first payload is read. "local_expand_no_network" shows the
                    // no-network message, "local_expand_empty" the empty state, and any other
                    // string the next-page state. A first payload that is not a String changes
                    // nothing.
                    if (payloads[0] is String) {  
                        val type = payloads[0]  
                        if (type == "local_expand_no_network") {  
                            (holder as LocalExpandViewHolder).bindLoadState(LoadState.Error(Exception(context.getString(R.string.App_No_NetWork))))  
                        } else if (type == "local_expand_empty") {  
                            (holder as LocalExpandViewHolder).bindLoadState(LoadState.Error(Exception("empty")))  
                        } else {  
                            (holder as LocalExpandViewHolder).bindLoadState(LoadState.Error(Exception("NextPage")))  
                        }  
                    }  
                }  
                is NewsModel.ElectionDiscussItem -> {  
                    // Discussion rows have no partial update, so any payload leads to a full
                    // rebind.
                    onBindViewHolder(holder, position)  
                }  
                is NewsModel.NorPostItem -> {  
                    if (holder is NorPostViewHolder) {  
                        holder.updateReadState(item.news)  
                    } else if (holder is NewsSmallViewHolder) {  
                        holder.bindNewsState(item.news)  
                    } else if (holder is NewsCompactViewHolder) {  
                        holder.bindStatus(item.news)  
                    }  
                }  
                is NewsModel.AdItem -> {  
                    // The `is` checks let a holder of another type skip the reload instead of
                    // failing a cast.
                    if (holder is AdNormalViewHolder) {  
                        holder.loadAd(item.positionId, true)  
                    }  
                }  
                is NewsModel.CardNewsItem -> {  
                    (holder as CardNewsViewHolder).updateReadState(item.news)  
                }  
                is NewsModel.AdCardItem -> {  
                    if (holder is AdCardViewHolder) {  
                        AdCardViewHolder.loadAd(item.positionId, holder)  
                    }  
                }  
                is NewsModel.EarthquakeItem -> {  
                    (holder as EarthquakeViewHolder).setData(item.list)  
                }  
                is NewsModel.EarthquakeTitleItem -> {  
                    val titleHolder = holder as EarthquakeTitleViewHolder  
                    titleHolder.binding.tvTime.text = TimeUtils.formatTime(titleHolder.context, item.timeStamp, TimeZone.getTimeZone("Asia/Tokyo"))  
                }  
                is NewsModel.EarthquakeNorItem -> {  
                    (holder as EarthquakeNorViewHolder).bindEarthquakeDetail(item.earthquakeDetail)  
                }  
                is NewsModel.EarthquakeLastItem -> {  
                    (holder as EarthquakeLastViewHolder).bindEarthquakeDetail(item.earthquakeDetail)  
                }  
                is NewsModel.EarthquakeDetailItem -> {  
                    (holder as EarthquakeDetailViewHolder).bindEarthquakeInfo(item.earthquakeDetail)  
                }  
                else -> {}  
            }  
        } else {  
            // Empty payloads mean a plain change, which gets the full bind.
            onBindViewHolder(holder, position)  
        }  
    }  
  
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {  
        super.onViewAttachedToWindow(holder)  
        try {  
            // bindingAdapterPosition is NO_POSITION (-1) when the holder has no current position,
            // for example while updates are pending. getItem then throws, the catch prints it, and
            // the helper is not told about this attach.
            val item = getItem(holder.bindingAdapterPosition)  
            nativeAdHelper.onViewAttachedToWindow(holder, item!!)  
        } catch (e: Throwable) {  
            e.printStackTrace()  
        }  
    }  
  
    /**
     * The first matching branch decides the cleanup. Glide clear cancels pending loads for these
     * image views so that a reused holder does not briefly show old images. Ad holders run the
     * same refresh task they registered in pendingActions.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {  
        super.onViewRecycled(holder)  
        when {  
            holder is NewsDefaultViewHolder -> holder.releaseImages()  
            holder is NewsSmallViewHolder -> holder.clearImages()  
            holder is NorPostViewHolder -> {}  
            holder is AdNormalViewHolder -> holder.refreshTask.run()  
            holder is LocalTopNewsViewHolder -> {  
                val binding = holder.binding  
                // Each image clear is wrapped so that a failure is only printed and recycling goes
                // on.
                try {  
                    val bigView = binding.topViewBig  
                    val small3 = binding.topViewSmall3  
                    val small2 = binding.topViewSmall2  
                    Glide.with(bigView.topNewsImage).clear(binding.topViewBig.topNewsImage)  
                    Glide.with(small2.topNewsImage).clear(small2.topNewsImage)  
                    Glide.with(small3.topNewsImage).clear(small3.topNewsImage)  
                } catch (e: Exception) {  
                    e.printStackTrace()  
                }  
            }  
            holder is CardNewsViewHolder -> {  
                val binding = holder.binding  
                try {  
                    val newsImage = binding.newsImage  
                    val newsImageTop = binding.newsImageTop  
                    Glide.with(newsImage).clear(binding.newsImage)  
                    Glide.with(newsImageTop).clear(newsImageTop)  
                } catch (e: Exception) {  
                    e.printStackTrace()  
                }  
            }  
            // As with normal ads, the card ad's refresh task runs when its holder is recycled, as
            // well as from runPendingActions.
            holder is AdCardViewHolder -> holder.refreshTask.run()  
        }  
    }  
}
