/*
 * Wraps many screen-specific lazy values in one zero-argument function: kind picks a branch, and
 * target is cast to the screen type that branch expects. Most kinds build and return something for
 * that screen, such as an adapter, a scroll listener, a value read from the fragment's arguments
 * with a fallback, or a list of star animations. Kinds 0 and 11 only cause side effects, and they
 * return Unit. So does any kind outside 0 to 11. If kind and the target's real type do not match,
 * invoking the supplier fails with a ClassCastException.
 */
package app.trend

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.amazon.device.ads.s_2
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.ui.dialog.AddTrendsWidgetTipDialog
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.home.CitySearchFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import com.telrenia.android.localnews.ui.home.weather.WeatherAlertDetailActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentPostFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.media.MediaVideoFragment
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import app.feed.BackTopScrollListener
import app.feed.CityListAdapter
import app.feed.NewsListAdapter3
import app.feed.holder.MultiActionClickListener
import app.json.CityJsonSerializer
import kotlin.Unit
import app.mycontent.AdapterFactory
import app.news.viewmodel.NewsClickHandler
import app.dimen.ViewUtils
import app.font.NoNetworkView

class LazyValueSupplier(private val target: Any, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // A click that ViewUtils reports as too fast is ignored, so repeated taps do not
                // queue several reloads.
                if (!ViewUtils.isFastClick()) {
                    val fragment = target as ForyouFragment
                    fragment.adapter
                    // The scroll listener's loading flag is set before the load starts. If the
                    // fragment has no scroll listener, the null-safe call skips this step and the
                    // load still runs.
                    fragment.scrollListener?.loadingFlag = true
                    fragment.viewModel.loadLocalNews(1)
                }
            }

            1 -> {
                val activity = target as WeatherAlertDetailActivity
                // Calling AlertAdapter on the activity creates an inner-class instance, so each
                // adapter is bound to this activity.
                return activity.AlertAdapter()
            }

            2 -> {
                val fragment = target as EventNewsListFragment
                // Bundle.getInt returns 0 for a missing key, so the fallback of 1 applies only
                // when the fragment has no arguments at all.
                return fragment.arguments?.getInt("KEY_FOR_CITY") ?: 1
            }

            3 -> {
                val fragment = target as MyContentPostFragment
                // Each call returns a new adapter built on the fragment's context, so the fragment
                // must already be attached or requireContext throws.
                return NewsListAdapter3(
                    fragment.requireContext(),
                    NewsClickHandler(fragment, 1),
                    AdapterFactory()
                )
            }

            4 -> {
                val baseNewsContentFragment = target as BaseNewsContentFragment<*>
                // The new listener is reset before it is returned, so the caller always receives
                // it in its reset state.
                return BackTopScrollListener("ContinueNew", baseNewsContentFragment.rv, null).apply {
                    reset()
                }
            }

            5 -> {
                val fragment = target as MediaVideoFragment
                // The result is 0 either way: when the arguments are null, or when the media id
                // key is missing.
                return fragment.arguments?.getInt("ex_media_id") ?: 0
            }

            6 -> {
                val fragment = target as AddTrendsWidgetTipDialog
                // The trending info arrives as a JSON string argument and is parsed into a
                // DailyTrendingNewsInfo here.
                return CityJsonSerializer.fromJson(fragment.arguments?.getString("EX_KEY_TRENDING_NEWS_INFO"), DailyTrendingNewsInfo::class.java)
            }

            7 -> {
                val fragment = target as CommentMenuDialog
                // getString yields null for a missing key, so a missing bundle or name both become
                // an empty string.
                return fragment.arguments?.getString("user_name") ?: ""
            }

            8 -> {
                val fragment = target as RateDialogFragment
                return ArrayList<AnimatorSet>().apply {
                    // One AnimatorSet is built per star image, in the list's order, so five stars
                    // give five sets. None are started here, and the caller has to start them.
                    for (image in fragment.starImages.value) {
                        AnimatorSet().apply {
                            // Each star grows from nothing to 0.55, overshoots to 1.1 and settles
                            // at 1.0, over 500 ms at constant speed.
                            val animator = ObjectAnimator.ofFloat(
                                image,
                                View.SCALE_X,
                                0.0f,
                                0.55f,
                                1.1f,
                                1.0f
                            ).apply {
                                duration = 500
                                interpolator = LinearInterpolator()
                            }
                            val animator2 = ObjectAnimator.ofFloat(
                                image,
                                View.SCALE_Y,
                                0.0f,
                                0.55f,
                                1.1f,
                                1.0f
                            ).apply {
                                duration = 500
                                interpolator = LinearInterpolator()
                            }
                            // Scaling X and Y together keeps each star's proportions while it
                            // grows.
                            playTogether(animator, animator2)
                            add(this)
                        }

                    }
                }
            }

            9 -> {
                val fragment = target as CitySearchFragment
                return CityListAdapter(false, fragment, false)
            }

            10 -> {
                val activity = target as BlackListActivity
                return NoNetworkView(activity).apply {
                    // The no-network view is placed inside the activity's content layout, so the
                    // binding must already be inflated.
                    this.attachTo(activity.getBinding().contentLayout)
                    // Retry taps on this view go to a MultiActionClickListener that holds both the
                    // view and the activity.
                    this.bindRetry(
                        MultiActionClickListener(
                            2,
                            this,
                            activity
                        )
                    )
                }
            }

            11 -> {
                val activity = target as CitySearchActivity
                // Gives the last adapter position: for example, 5 items give 4. When the list has
                // no adapter, the result is 0.
                fun getRcChildAdapterCount(): Int = activity.getBinding().rvCityList.adapter?.itemCount?.minus(1) ?: 0

                // Clear the input row at the end of the list
                (activity.getBinding().rvCityList.findViewHolderForAdapterPosition(getRcChildAdapterCount()) as? CityListAdapter.SearchItemHolder)?.let {
                    it.binding.run {
                        titleInput.setText("")
                        contentInput.setText("")
                        contactInput.setText("")
                    }
                }
                // After the input fields are cleared, a follow-up runnable built from the activity
                // is posted to run 300 ms later.
                activity.getBinding().root.postDelayed(s_2(activity, 9), 300)
            }
        }
        // Kinds 0 and 11, and any unrecognised kind, reach this point and return Unit.
        return Unit
    }

}
