/*
 * Runs one of several unrelated actions from a single function object, picked by the branch number
 * fixed when the object is built. Those actions include image clicks, city unfollows, content and
 * comment clicks, database inserts, a permission dialog click and a safety report tap. Each branch
 * casts target and argument to the types it expects. The value passed to invoke is a View for
 * click branches and an SQLiteConnection for insert branches. If the branch and object types don't
 * match, invoke throws ClassCastException at call time. Every path returns Unit.
 */
package app.cardnews

import android.view.View
import androidx.sqlite.SQLiteConnection
import app.dimen.Analytics
import app.dimen.NetworkUtils
import app.dimen.ViewUtils
import app.feed.FollowCityAdapter
import feed.LikeNorAdapter as UserContentActions
import app.binding.FsiPermissionBinding
import app.comment.ui.CommentViewHolder
import app.db.impl.ElectionScheduleDaoImpl
import app.db.impl.HeadlinesNewsDaoImpl
import app.db.impl.PushNewsDaoImpl
import app.ui.base.ClickEvent
import app.res2.StringRes
import app.maps.CrimeMapLabels
import com.telrenia.android.localnews.network.rsp.UserContent
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.model.PushNewsRecord
import com.telrenia.android.localnews.model.election.ElectionSchedule
import com.telrenia.android.localnews.ui.dialog.FsiPermissionDialog
import com.telrenia.android.localnews.ui.maps.EventNewsListActivity
import com.telrenia.android.localnews.widget.SafetyReportGridView

/**
 * The three fields are set once and never change, so a given instance always runs the same branch
 * on the same objects.
 */
class ActionClickDispatcher(
    @JvmField val branch: Int,
    @JvmField val target: Any,
    @JvmField val argument: Any
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        when (branch) {

            // The position is read when the click happens, not when the view is bound, so the
            // photo passed is the one at the holder's current adapter position.
            0 -> {
                val clickListener = (this.target as ImagePreviewAdapter).onImageClick
                val holder = argument as ImagePreviewAdapter.ImageViewHolder
                clickListener.invoke(holder.bindingAdapterPosition, this.target.photos[holder.bindingAdapterPosition])
            }

            // Removes a followed city. The changed flag is set first, and the toggle callback
            // receives true. The city is passed to the callback even if it was not in
            // selectedCities. notifyDataSetChanged then redraws the whole list.
            1 -> {
                val target = this.target as FollowCityAdapter
                target.changed = true
                Analytics.logEvent("ManageCities_FollowedRemove")
                val city = argument as FollowCityListItem
                target.selectedCities.remove(city)
                target.onCityToggle?.invoke(city, true)
                target.notifyDataSetChanged()
            }

            2 -> {
                val v = value as View
                val handler = this.target as UserContentActions.Holder
                handler.onClickListener.invoke(
                    v,
                    this.argument as UserContent,
                    UserContentActions.ContentClickType.NEWS
                )
            }

            // Branches 3 to 5 run inside a database callback that supplies the connection. Each
            // one inserts its argument through the DAO's insert adapter on that connection.
            3 -> {
                val connection = value as SQLiteConnection
                val dao = this.target as ElectionScheduleDaoImpl
                dao.insertAdapter.insert(connection, this.argument as ElectionSchedule)
            }

            4 -> {
                val connection = value as SQLiteConnection
                val dao = this.target as HeadlinesNewsDaoImpl
                @Suppress("UNCHECKED_CAST")
                dao.__insertAdapterOfHeadlinesNews.insert(connection, this.argument as List<Nothing>)
            }

            5 -> {
                val connection = value as SQLiteConnection
                val dao = this.target as PushNewsDaoImpl
                dao.insertAdapter.insert(connection, this.argument as PushNewsRecord)
            }

            6 -> {
                // The click only counts when the second check view is visible. Otherwise nothing
                // is logged and the dialog is left as it is.
                if ((this.target as FsiPermissionBinding).clSecondCheck.visibility != View.VISIBLE) return Unit
                val dialog = argument as FsiPermissionDialog
                Analytics.logEvent(
                    "FullScreen_Permission_Click",
                    "location",
                    dialog.locationLabel()
                )
                // When permission is missing, the system settings screen opens. dismissOnResume is
                // set so the dialog can close once the user comes back. If the dialog has no
                // context, settings is not opened, but the flag is still set.
                if (!dialog.isPermissionGranted) {
                    dialog.context?.let { NetworkUtils.openSettings(it) }
                    dialog.dismissOnResume = true
                }
            }

            7 -> {
                val reportViewHolder = target as SafetyReportGridView.ReportViewHolder
                val data = reportViewHolder.report
                if (data != null) {
                    val gridView = argument as SafetyReportGridView
                    // A report with zero events shows a toast instead of opening the event list. A
                    // null report does nothing at all.
                    if (data.count == 0) {
                        ViewUtils.showToast(StringRes.App_Map_ReportToast)
                    } else {
                        // A result of 0 means there is no string resource for the category, so the
                        // raw category text is used. For example, a count of 5 with an unmapped
                        // category "theft" gives the title "5 theft".
                        val res = CrimeMapLabels.topCategoryLabels.get(data.topCategory) ?: 0
                        EventNewsListActivity.Launcher.start(
                            gridView.context,
                            "${data.count} ${
                                if (res == 0) data.topCategory else gridView.context.getString(res)
                            }",
                            gridView.category,
                            gridView.page,
                            data.topCategoryKey,
                            "",
                            gridView.city.iso,
                            gridView.city.stateNameAscii,
                            gridView.city.cityNameAscii,
                            gridView.city.serviceCityId,
                            gridView.pageCount
                        )
                    }
                }
            }

            else -> {
                // Any branch outside 0 to 7 is treated as a click on a comment's user.
                val v = value as View
                val holder = target as CommentViewHolder
                holder.onClickListener(v, argument as Comment, ClickEvent.CLICK_USER)
            }
        }
        return Unit
    }
}
