/*
 * Produces one of several objects for a target, chosen by the index fixed at construction. The
 * results include parsed activity info, fragment or intent values with defaults, a city adapter, a
 * view-state helper, a comment fragment, a DAO and an inflated push binding. Any other index
 * updates a list's visibility instead. Like DeferredAction, it is a no-argument function, so
 * creation is deferred until it is invoked. The target must match the type its index casts to, or
 * the cast throws ClassCastException.
 */
package share.image

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.binding.HistoryTodayPushBinding
import app.feed.CityListAdapter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.NewsDb_Impl
import com.telrenia.android.localnews.model.reading.ReadingActivityBean
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.maps.EventNewsListFragment
import com.telrenia.android.localnews.ui.maps.SafetyMapSelectCityActivity
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentFragment
import com.telrenia.android.localnews.ui.mycontent.MyContentCommentNorFragment
import com.telrenia.android.localnews.ui.news.media.MediaHomeFragment
import com.telrenia.android.localnews.ui.push.HistoryTodayNewsPushActivity
import com.telrenia.android.localnews.ui.settings.LocationActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.task.reading.CurrentTaskRankingListActivity
import app.db.impl.NewsDaoImpl
import helper.ViewStateHelper
import com.android.billingclient.api.f0_2
import ui.factory.RankingCallback

class ScreenFactory(
    private val target: Any?,
    private val index: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            // Parses the EXTRA_KEY_ACTIVITY_INFO string extra as JSON into ReadingActivityBean;
            // Gson returns null when the extra is absent, hence the nullable type.
            0 -> f0_2.getGson().fromJson(
                (target as ShareAppActivity).intent.getStringExtra("EXTRA_KEY_ACTIVITY_INFO"),
                ReadingActivityBean::class.java
            ) as ReadingActivityBean?
            1 -> (target as EventNewsListFragment).arguments?.getString("KEY_ADMIN_NAME") ?: ""
            2 -> CityListAdapter(
                false,
                SafetyMapSelectCityActivity.CityClickCallback(target as SafetyMapSelectCityActivity),
                true
            )
            3 -> {
                val activity = target as CurrentTaskRankingListActivity
                val helper = ViewStateHelper(activity)
                // The helper is bound to the binding's root view before RankingCallback is
                // attached on the next line.
                helper.bindView((activity.binding as app.binding.CurrentTaskRankingListBinding).rootView)
                helper.setCallback(RankingCallback(0, helper, activity))
                helper
            }
            4 -> {
                val userId = (target as MyContentCommentFragment).userId
                // The new fragment receives the parent's userId under EX_KEY_USER_ID in its
                // arguments.
                val fragment: Fragment = MyContentCommentNorFragment()
                val bundle = Bundle()
                bundle.putLong("EX_KEY_USER_ID", userId)
                fragment.arguments = bundle
                fragment
            }
            // Gives 0 when the intent lacks extra_key_show_type.
            5 -> (target as RepliesListActivity).intent.getIntExtra("extra_key_show_type", 0)
            // Gives 0 when arguments are null or ex_media_id is absent.
            6 -> (target as MediaHomeFragment).arguments?.getInt("ex_media_id") ?: 0
            7 -> NewsDaoImpl(target as NewsDb_Impl)
            8 -> {
                // The view is inflated with no parent, so the root's XML layout params are not
                // applied, and the returned binding holds a detached view the caller must attach.
                val view = (target as HistoryTodayNewsPushActivity).layoutInflater
                    .inflate(R.layout.activity_history_today_push, null, false)
                // every required child must be present, otherwise the missing id is reported
                var id = R.id.cv_history_today
                val cvHistoryToday = ViewBindings.findChildViewById<CardView>(view, id)
                if (cvHistoryToday != null) {
                    id = R.id.iv_close
                    val ivClose = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                    if (ivClose != null) {
                        id = R.id.iv_cover
                        val ivCover = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                        if (ivCover != null) {
                            // The root is cast to LinearLayout before the remaining checks, and it
                            // is passed twice to the binding, once as root and once as a field.
                            val layout = view as LinearLayout
                            id = R.id.tv_news_content
                            val tvNewsContent = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                            if (tvNewsContent != null) {
                                id = R.id.tv_news_title
                                val tvNewsTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                if (tvNewsTitle != null) {
                                    id = R.id.tv_title
                                    val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                    if (tvTitle != null) {
                                        return HistoryTodayPushBinding(
                                            layout, cvHistoryToday, ivClose, ivCover,
                                            layout, tvNewsContent, tvNewsTitle, tvTitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                // id is the first missing one; for example, a layout without iv_cover reports
                // iv_cover.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val activity = target as LocationActivity
                // The city list is shown only when the adapter has at least one item; for example,
                // itemCount 0 sets it to GONE, which also frees its layout space.
                val hasItems = activity.cityAdapter.itemCount > 0
                val rvCityList: View = (activity.binding as databinding.ActivityLocationBinding).rvCityList
                rvCityList.visibility = if (hasItems) View.VISIBLE else View.GONE
                Unit
            }
        }
    }
}
