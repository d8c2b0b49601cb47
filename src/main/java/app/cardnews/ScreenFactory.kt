/*
 * Turns an integer kind into one screen-specific action or object for a given target, and is run
 * as a no-argument function. invoke casts target to the class that kind expects. It then returns a
 * built object such as an adapter, view, animator set, dialog or checker, a value read from intent
 * extras or arguments, or Unit after running side effects. A target whose class does not match its
 * kind fails the cast with ClassCastException. Any kind outside 0 to 17 falls to the
 * BlackListActivity branch.
 */
package app.cardnews

import app.dimen.CoroutineErrorHandler
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.viewModelScope
import app.binding.ActivityBlackListBinding
import app.binding.RateDialogBinding
import app.binding.SafetyMapBinding
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.dimen.UpdateChecker
import app.event.EventChannelViewModel
import app.event.ViewModelStoreHolder
import app.feed.BackTopScrollListener
import app.feed.holder.MixedActionClickListener
import app.font.EmptyView
import app.font.NoNetworkView
import app.home.BackHotWordRecommendLoader.BackHotWordRecommendPoster
import app.home.NewsViewModel
import app.json.CityJsonSerializer
import app.lambdas.DispatchFunction0
import app.main.listeners.ColorRes
import app.res2.DrawableIds
import app.res2.StringRes
import app.ui.base.CitySubmitListener
import com.telrenia.android.localnews.core.eventbus.MoreNewsEvent
import com.telrenia.android.localnews.core.eventbus.SwitchNavBottomEvent
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.network.event.NewsEvent
import com.telrenia.android.localnews.network.event.NewsInterActiveEnum
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.dialog.SearchCityNoFindDialog
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherDetailActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapActivity
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.me.favor.FavorVideoFragment
import com.telrenia.android.localnews.ui.me.read.ReadNewsFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentLikeVideoFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.news.media.MediaVideoFragment
import com.telrenia.android.localnews.ui.settings.AppSettingActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import com.telrenia.android.localnews.ui.topic.TopicFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * target is kept as given and cast only when invoke runs, so a mismatch shows up at call time
 * rather than at construction.
 */
class ScreenFactory(private val target: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> ImagePreviewAdapter(ResultCallback(target as CardNewsContentFragment, 0))
            1 -> {
                val activity = target as WeatherDetailActivity
                var city: City? = null
                // Any Throwable from reading or parsing the extra is printed, and the branch then
                // yields null.
                try {
                    city = CityJsonSerializer.fromJson(activity.intent.getStringExtra("city"), City::class.java)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                city
            }
            // 1 is used both when the extra is absent and when intent is null.
            2 -> (target as EventNewsListActivity).intent?.getIntExtra("KEY_SCENE", 1) ?: 1
            // The 1 applies only when arguments is null; a bundle without KEY_SCENE gives 0 from
            // getInt.
            3 -> (target as EventNewsListFragment).arguments?.getInt("KEY_SCENE") ?: 1
            4 -> {
                val activity = target as SafetyMapActivity
                val noNetworkView = NoNetworkView(activity)
                // The view is attached to the activity's content layout before its background and
                // retry listener are set.
                noNetworkView.attachTo(activity.getBinding().contentLayout)
                noNetworkView.setBackground(ColorRes.defaultBackground)
                noNetworkView.bindRetry(MixedActionClickListener(1, noNetworkView, activity))
                noNetworkView
            }
            // Gives 0.0 when the extra is absent or intent is null.
            5 -> (target as SafetyReportActivity).intent?.getDoubleExtra("KEY_LAT", 0.0) ?: 0.0
            6 -> run {
                val fragment = target as FavorVideoFragment
                // The event is sent with pendingNews before that field is cleared, then the
                // pending job is cancelled and the list reloaded.
                NewsEvent.onNewsEvent(fragment.pendingNews, NewsInterActiveEnum.ActionFavorites)
                fragment.pendingNews = null
                fragment.pendingJob?.cancel()
                fragment.refresh()
                Unit
            }
            7 -> {
                // Taps that ViewUtils reports as fast clicks skip the load, and the branch still
                // returns Unit.
                if (!ViewUtils.isFastClick()) {
                    val fragment = target as TopicFragment
                    // A null selectedTag passes a null name to the load.
                    fragment.topicViewModel.loadTopicNewsList(fragment.selectedTag?.name)
                }
                Unit
            }
            8 -> {
                Analytics.logEvent(
                    "Me_Read_OthersNews_Click"
                )
                // Order: post the tab switch, finish the activity, then post the more-news event;
                // each event is posted only if eventViewModel is non-null.
                val switchEvent = SwitchNavBottomEvent(0)
                ViewModelStoreHolder.eventViewModel
                    ?.postEvent(false, SwitchNavBottomEvent::class.java.name, switchEvent)
                (target as ReadNewsFragment).requireActivity().finish()
                val moreEvent = MoreNewsEvent()
                ViewModelStoreHolder.eventViewModel
                    ?.postEvent(false, MoreNewsEvent::class.java.name, moreEvent)
                Unit
            }
            // An inner-class adapter bound to this fragment instance.
            9 -> (target as MyContentLikeVideoFragment).UserContentAdapter()
            // reset is called on the listener before it is returned.
            10 -> BackTopScrollListener(
                "MyContentCommentFragment",
                DispatchFunction0(target as MyContentPostFragment, 12),
                null
            ).apply { reset() }
            // Gives 0L when arguments is null or the key is missing.
            11 -> (target as UserReactionAndPostFragment).arguments?.getLong("EX_KEY_USER_ID") ?: 0L
            12 -> (target as MediaVideoFragment).arguments?.getInt("ex_media_type") ?: 0
            13 -> (target as CommentMenuDialog).arguments?.getBoolean("from_comment", false) ?: false
            14 -> run {
                // The set is returned even when binding or ivIcon is null, in which case it holds
                // no animators; nothing here starts it.
                val animatorSet = AnimatorSet()
                (target as RateDialogFragment).binding?.ivIcon?.let {
                    // All three animators share a 1440 ms duration, so the icon moves up 10 dp and
                    // back while shrinking to 0.88 and back, in step and repeating forever.
                    animatorSet.playTogether(
                        ObjectAnimator.ofFloat(
                            it,
                            View.TRANSLATION_Y,
                            *floatArrayOf(
                                0.0f,
                                -ViewUtils.dpToPx(10.0f).toFloat(),
                                0.0f
                            )
                        ).apply {
                            duration = 1440
                            interpolator = LinearInterpolator()
                            repeatCount = ValueAnimator.INFINITE
                        },
                        ObjectAnimator.ofFloat(
                            it,
                            View.SCALE_X,
                            *floatArrayOf(
                                1.0f,
                                0.88f,
                                1.0f
                            )
                        ).apply {
                            duration = 1440
                            interpolator = LinearInterpolator()
                            repeatCount = ValueAnimator.INFINITE
                        },
                        ObjectAnimator.ofFloat(
                            it,
                            View.SCALE_Y,
                            *floatArrayOf(
                                1.0f,
                                0.88f,
                                1.0f
                            )
                        ).apply {
                            duration = 1440
                            interpolator = LinearInterpolator()
                            repeatCount = ValueAnimator.INFINITE
                        }
                    )
                }
                animatorSet
            }
            // The dialog is built with its submit listener already set but is not shown here.
            15 -> SearchCityNoFindDialog().apply {
                onSubmitListener = CitySubmitListener(
                    target as CitySearchFragment,
                    1
                )
            }
            16 -> {
                // This bare cast throws if target is not a NewsViewModel, and it lets the lines
                // below use target as one.
                target as NewsViewModel
                // Runs the poster on IO with CoroutineErrorHandler and returns Unit without
                // waiting for it.
                target.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                    BackHotWordRecommendPoster(target).post()
                }
                Unit
            }
            // Builds a checker with true and null as given; this branch does not run it.
            17 -> UpdateChecker(
                target as AppSettingActivity,
                true,
                null
            )
            else -> {
                // Reached for every kind not listed above, including negative values.
                val activity = target as BlackListActivity
                val emptyView = EmptyView(activity)
                // The trailing 0 is passed as given to showEmptyMessage.
                emptyView.showEmptyMessage(StringRes.App_NoData, DrawableIds.no_news, 0)
                // The empty message is set before the view is attached to the content layout.
                emptyView.attachTo(activity.getBinding().contentLayout)
                emptyView
            }
        }
    }
}
