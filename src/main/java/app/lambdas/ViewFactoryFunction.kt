/*
 * Groups many small factories and actions behind one function object: invoke casts the captured
 * target to the type the case number expects, then returns a pixel size, an extra or argument, a
 * view, an adapter, a callback, a binding or Unit. Cases 14 and 15 build view bindings by hand
 * from a freshly inflated layout, looking up each required child in a fixed order and throwing on
 * the first one absent. Case 12 stores an agreement flag in the default MMKV store before clicking
 * the post button. The fallback branch, reached by any case number other than 0 to 18, starts an
 * earthquake load unless a fast click is detected.
 */
package app.lambdas

import app.binding.ActivityCirmeReportPushBinding
import app.binding.ActivityWeatherPushBinding
import app.binding.ElectionCandidateMoreBinding
import app.binding.ElectionFeedBinding
import app.binding.NewsFragmentBinding
import app.binding.PostActivityBinding
import app.binding.SafetyReportBinding
import app.binding.UserHomePageBinding
import databinding.WeatherItemBinding
import app.binding.WeatherPushItemBinding
import app.comment.CommentActionHandler
import coroutines.CoroutineLauncher
import app.dimen.ViewUtils
import app.earthquake.EarthquakeLoadTask
import app.dispatch4.ElectionSummaryViewHolder
import app.feed.CommentAdapter
import app.holder.FeedHolder
import app.main.listeners.ColorRes
import app.maps.WirelessSettingsClickListener
import ui.NewsClickNoOpListener
import app.res2.DimenIds
import app.res2.LayoutIds
import app.res2.StringRes
import app.res2.ViewIds
import app.splash.WeatherCardFragment
import app.ui.listeners.ClickActionListener
import app.font.NoNetworkView

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.election.ElectionCandidateMoreActivity
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.push.CrimeReportPushActivity
import com.telrenia.android.localnews.ui.push.WeatherPushActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import com.telrenia.android.localnews.ui.task.reading.HistoryTaskRankingListActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import com.telrenia.android.localnews.widget.scrollbar.ScrollbarDelegate

import com.tencent.mmkv.MMKV

/**
 * Shared callback that builds views, bindings and values or runs small actions,
 * chosen by [caseId], against the captured [target].
 */
class ViewFactoryFunction(
  val target: Any,
  val caseId: Int
) : () -> Any? {

  override fun invoke(): Any? {
    val u = this.target
    when (this.caseId) {
      
      0 -> {
        // getDimensionPixelSize converts the dimension to whole pixels for the current display
        // density, so the result differs between devices.
        return (u as ScrollbarDelegate).getView().getResources().getDimensionPixelSize(DimenIds.min_touch_target_size)
      }

      1 -> {
        (u as WeatherCardFragment).refresh()
        return Unit
      }

      2 -> {
        val intent = (u as EventNewsListActivity).getIntent()
        // Falls back to 1 both when the intent is null and when the extra is absent.
        return if (intent != null) intent.getIntExtra("KEY_FOR_CITY", 1) else 1
      }

      3 -> {
        val args = (u as EventNewsListFragment).getArguments()
        // Returns 0.0 for null arguments, and Bundle.getDouble also gives 0.0 for a missing key,
        // so callers can't tell a missing longitude from an actual 0.0.
        return if (args != null) args.getDouble("KEY_LON") else 0.0
      }

      4 -> {
        val activity = u as SafetyReportActivity
        val noNetworkView = NoNetworkView(activity)
        // The view is attached to the activity's container before its background and retry
        // listener are set; the listener holds both the view and the activity.
        noNetworkView.attachTo(activity.binding.container)
        noNetworkView.setBackground(ColorRes.c1_1)
        noNetworkView.bindRetry(WirelessSettingsClickListener(noNetworkView, activity))
        return noNetworkView
      }

      5 -> {
        // 0L when the intent has no such extra.
        return (u as HistoryTaskRankingListActivity).getIntent().getLongExtra("ex_key_def_open_activity_id", 0L)
      }

      6 -> {
        val transformer = u as androidx.room.c_2
        return !transformer.a.l() || transformer.a.p()
      }

      7 -> {
        val activity = u as UserHomePageActivity
        val noNetworkView = NoNetworkView(activity)
        // The binding is cast to UserHomePageBinding to reach contentLayout; a binding of another
        // type throws ClassCastException here.
        noNetworkView.attachTo((activity.binding as UserHomePageBinding).contentLayout)
        // Retry is wired through ClickActionListener with case 1, holding the no-network view and
        // the activity.
        noNetworkView.bindRetry(ClickActionListener(1, noNetworkView, activity))
        return noNetworkView
      }

      8 -> {
        val fragment = u as UserReactionAndPostFragment
        // ListCallback is an inner class, so each call returns a new callback bound to this
        // fragment.
        return fragment.ListCallback()
      }

      9 -> {
        val fragment = u as CommentListFragment
        // The adapter gets the fragment's news object type and a CommentActionHandler built with
        // case 1 around the same fragment.
        val adapter = CommentAdapter(
            fragment.newsObjType,
            CommentActionHandler(fragment, 1)
            )
        return adapter
      }

      10 -> {
        // 0 when the intent has no such extra.
        return (u as RepliesListActivity).getIntent().getIntExtra("extra_key_from", 0)
      }

      11 -> {
        val activity = u as ElectionCandidateMoreActivity
        // attachToParent is true, so the inflated feed is added to contentLayout at once; every
        // call adds another copy. The holder gets a click listener of type NewsClickNoOpListener.
        val binding = ElectionFeedBinding.inflate(LayoutInflater.from(activity), (activity.binding as ElectionCandidateMoreBinding).contentLayout, true)
        return ElectionSummaryViewHolder(binding, NewsClickNoOpListener())
      }

      12 -> {
        // Any exception from MMKV is caught and only turned into a string, so the post button is
        // clicked even when storing the agreement flag fails.
        try {
          MMKV.defaultMMKV().encode("is_agree_community_guidelines", true)
        } catch (e: Exception) {
          e.toString()
        }
        (u as PostActivityBinding).tvPost.performClick()
        return Unit
      }

      13 -> {
        val fragment = u as NewsFragment
        val binding = fragment.binding
        // The binding, the top title, its text view and the popup are each checked for null; if
        // any one is missing, nothing is shown and the branch just returns Unit.
        if (binding != null) {
          val topTitle = binding.topTitle
          if (topTitle != null) {
            val tvTitle = topTitle.tvTitle
            if (tvTitle != null) {
              val titlePopup = fragment.historyTipPopup
              if (titlePopup != null) {
                // selectedNews is read from NewsFragment's companion, not from this fragment; a
                // null news item or null showTitle shows an empty string.
                val news = NewsFragment.selectedNews
                val content = if (news != null) news.showTitle else null
                titlePopup.show(
                  tvTitle, 
                  if (content != null) content else ""
                  )
              }
            }
          }
        }
        return Unit
      }

      14 -> {
        // Inflated with a null parent and attachToRoot false, so the root is not added to any
        // container; the returned binding holds it.
        val inflate = (u as CrimeReportPushActivity).getLayoutInflater().inflate(
            LayoutIds.activity_cirme_report_push, null, false
            )
        // id is reassigned before every lookup, so when one comes back null the exception below
        // names that view. Example: if ll_content is absent, id still holds ViewIds.ll_content and
        // the message ends with its resource name.
        var id = ViewIds.iv_close
        val iv = com.google.gson.internal.g_2.e(id, inflate) as AppCompatImageView?
        if (iv != null) {
          id = ViewIds.ll_content
          val llContent = com.google.gson.internal.g_2.e(id, inflate) as LinearLayout?
          if (llContent != null) {
            // The root is cast to LinearLayout and passed twice to the binding, as its root and
            // again as the fourth argument.
            val llRoot = inflate as LinearLayout
            id = ViewIds.rv_list
            val rvList = com.google.gson.internal.g_2.e(id, inflate) as RecyclerView?
            if (rvList != null) {
              id = ViewIds.tv_detail1
              val tvDetail1 = com.google.gson.internal.g_2.e(id, inflate) as AppCompatTextView?
              if (tvDetail1 != null) {
                id = ViewIds.tv_detail2
                val tvDetail2 = com.google.gson.internal.g_2.e(id, inflate) as AppCompatTextView?
                if (tvDetail2 != null) {
                  id = ViewIds.tv_title
                  val tvTitle = com.google.gson.internal.g_2.e(id, inflate) as AppCompatTextView?
                  if (tvTitle != null) {
                    id = ViewIds.tv_total
                    val tvTotal = com.google.gson.internal.g_2.e(id, inflate) as AppCompatTextView?
                    if (tvTotal != null) {
                      id = ViewIds.tv_type_title
                      val tvTypeTitle = com.google.gson.internal.g_2.e(id, inflate) as AppCompatTextView?
                      if (tvTypeTitle != null) {
                        // Reached only after all eight child lookups return non-null views.
                        return ActivityCirmeReportPushBinding(
                          llRoot, iv, llContent, llRoot, rvList, tvDetail1, tvDetail2, tvTitle,
                          tvTotal, tvTypeTitle
                          )
                      }
                    }
                  }
                }
              }
            }
          }
        }
        // Every missing child ends here; getResourceName resolves whichever id was assigned last
        // before the failed lookup.
        throw NullPointerException(
            "Missing required view with ID: " + inflate.getResources().getResourceName(id)
            )
      }

      15 -> {
        // Same pattern as case 14: inflated without a parent, then each required child is looked
        // up in order.
        val inflate = (u as WeatherPushActivity).getLayoutInflater().inflate(
            LayoutIds.activity_weather_push, null, false
            )
        // Order here: card, close icon, weather icon, three push-item includes, five weather-item
        // includes, the text views and the content layout; the first missing one stops the chain.
        var id = ViewIds.card_alert
        val cardAlert = com.google.gson.internal.g_2.e(id, inflate) as CardView?
        if (cardAlert != null) {
          id = ViewIds.iv_close
          val ivClose = com.google.gson.internal.g_2.e(id, inflate) as AppCompatImageView?
          if (ivClose != null) {
            id = ViewIds.iv_cur_weather
            val ivCurWeather = com.google.gson.internal.g_2.e(id, inflate) as AppCompatImageView?
            if (ivCurWeather != null) {
              id = ViewIds.layout_item_0
              val layoutItem0 = com.google.gson.internal.g_2.e<android.view.View>(id, inflate)
              if (layoutItem0 != null) {
                // Each include is bound to its own binding class as soon as it is found, so a
                // later failed lookup discards bindings already made.
                val item0 = WeatherPushItemBinding.bind(layoutItem0)
                id = ViewIds.layout_item_1
                val layoutItem1 = com.google.gson.internal.g_2.e<android.view.View>(id, inflate)
                if (layoutItem1 != null) {
                  val item1 = WeatherPushItemBinding.bind(layoutItem1)
                  id = ViewIds.layout_item_2
                  val layoutItem2 = com.google.gson.internal.g_2.e<android.view.View>(id, inflate)
                  if (layoutItem2 != null) {
                    val item2 = WeatherPushItemBinding.bind(layoutItem2)
                    id = ViewIds.layout_weather_item_0
                    val layoutWeatherItem0 = com.google.gson.internal.g_2.e<android.view.View>(id, inflate)
                    if (layoutWeatherItem0 != null) {
                      val weatherItem0 = WeatherItemBinding.bind(layoutWeatherItem0)
                      id = ViewIds.layout_weather_item_1
                      val layoutWeatherItem1 = com.google.gson.internal.g_2.e<android.view.View>(id, inflate)
                      if (layoutWeatherItem1 != null) {
                        val weatherItem1 = WeatherItemBinding.bind(layoutWeatherItem1)
                        id = ViewIds.layout_weather_item_2
                        val layoutWeatherItem2 = com.google.gson.internal.g_2.e<android.view.View>(id, inflate)
                        if (layoutWeatherItem2 != null) {
                          val weatherItem2 = WeatherItemBinding.bind(layoutWeatherItem2)
                          id = ViewIds.layout_weather_item_3
                          val layoutWeatherItem3 = com.google.gson.internal.g_2.e<android.view.View>(id, inflate)
                          if (layoutWeatherItem3 != null) {
                            val weatherItem3 = WeatherItemBinding.bind(layoutWeatherItem3)
                            id = ViewIds.layout_weather_item_4
                            val layoutWeatherItem4 = com.google.gson.internal.g_2.e<android.view.View>(id, inflate)
                            if (layoutWeatherItem4 != null) {
                              val weatherItem4 = WeatherItemBinding.bind(layoutWeatherItem4)
                              // The root is cast to LinearLayout only after every include is
                              // bound, and is passed twice: as the root and again as the
                              // thirteenth argument.
                              val root = inflate as LinearLayout
                              id = ViewIds.tv_cur_tem_unit
                              val tvCurTemUnit = com.google.gson.internal.g_2.e(id, inflate) as AppCompatTextView?
                              if (tvCurTemUnit != null) {
                                id = ViewIds.tv_cur_tem_value
                                val tvCurTemValue = com.google.gson.internal.g_2.e(id, inflate) as AppCompatTextView?
                                if (tvCurTemValue != null) {
                                  id = ViewIds.tv_cur_weather
                                  val tvCurWeather = com.google.gson.internal.g_2.e(id, inflate) as AppCompatTextView?
                                  if (tvCurWeather != null) {
                                    id = ViewIds.tv_title
                                    val tvTitle = com.google.gson.internal.g_2.e(id, inflate) as AppCompatTextView?
                                    if (tvTitle != null) {
                                      id = ViewIds.tv_weather_range
                                      val tvWeatherRange = com.google.gson.internal.g_2.e(id, inflate) as AppCompatTextView?
                                      if (tvWeatherRange != null) {
                                        id = ViewIds.tv_weather_warnning
                                        val tvWeatherWarnning = com.google.gson.internal.g_2.e(id, inflate) as AppCompatTextView?
                                        if (tvWeatherWarnning != null) {
                                          id = ViewIds.weather_content
                                          val weatherContent = com.google.gson.internal.g_2.e(id, inflate) as LinearLayout?
                                          if (weatherContent != null) {
                                            // Reached only after all eighteen lookups return
                                            // non-null views; argument order must match the
                                            // binding's constructor.
                                            return ActivityWeatherPushBinding(
                                              root, cardAlert, ivClose, ivCurWeather, item0, item1, item2,
                                              weatherItem0, weatherItem1, weatherItem2, weatherItem3, weatherItem4, root, tvCurTemUnit,
                                              tvCurTemValue, tvCurWeather, tvTitle, tvWeatherRange, tvWeatherWarnning, weatherContent
                                              )
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
        throw NullPointerException(
            "Missing required view with ID: " + inflate.getResources().getResourceName(id)
            )
      }

      16 -> {
        // Any Context works as the target; the string is resolved for that context's current
        // locale.
        return (u as Context).getString(StringRes.App_News_Search)
      }

      17 -> {
        // Each call builds a new inner ItemCallback bound to this holder.
        return (u as FeedHolder).ItemCallback()
      }

      18 -> {
        val args = (u as LocationSettingFragment).getArguments()
        // false when there are no arguments or the key is absent, since getBoolean defaults to
        // false.
        return args != null && args.getBoolean("EX_KEY_HAS_TITLE")
      }

      else -> {
        // The fast-click guard runs before the cast, so a rapid repeat returns Unit without
        // starting a load.
        if (ViewUtils.isFastClick()) return Unit
        val fragment = u as EarthquakeFragment
        // Runs the load in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed. The task gets false and null, and the launcher gets two nulls and 3 as given.
        CoroutineLauncher.launch(
          fragment.lifecycleScope, null, null, EarthquakeLoadTask(
            fragment, false, null
            ), 3
            )
        return Unit
      }
    }
  }
}
