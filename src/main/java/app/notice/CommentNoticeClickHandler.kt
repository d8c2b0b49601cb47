/*
 * Runs one of several unrelated callbacks, chosen by the integer kind given at construction. The
 * owner and argument captured then are cast to the types that kind expects, and param supplies the
 * value passed at call time. The kinds cover reloading a notice, running a suspend error handler,
 * batch inserts through DAO insertion adapters, forwarding clicks to listeners, toggling picture
 * selection and refreshing location-setting sections. Any kind not listed goes to a news detail
 * action handler. Every cast is a plain `as`, so a wrong owner, argument or param type throws
 * ClassCastException at that cast.
 */
package app.notice

import android.app.Activity
import android.content.Intent
import android.text.format.Formatter
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.sqlite.SQLiteConnection
import app.binding.LocationSettingBinding
import app.comment.ui.StatusViewHolder
import app.db.impl.FollowNewsDao
import app.db.impl.SearchVideoNewsDao as NewsRepository
import app.db.impl.SearchVideoNewsDao
import com.telrenia.android.localnews.model.FollowNews as NorNews
import com.telrenia.android.localnews.model.SearchVideoNews as NorNewsBlack
import app.dimen.ViewUtils
import com.telrenia.android.localnews.network.rsp.FollowCityListItem
import app.newsdetail.NewsDetailActionHandler
import app.res2.StringRes
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.network.rsp.LocalService
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import com.telrenia.android.localnews.ui.settings.LocationSettingFragment
import feed.holder.ClickEventHolder
import kotlinx.coroutines.launch
import java.io.IOException

class CommentNoticeClickHandler(
    private val kind: Int,
    private val owner: Any?,
    private val argument: Any?
) : Function1<Any?, Unit> {

    /**
     * The type of param depends on kind: Throwable, SQLiteConnection, View or a Pair of city
     * lists. Kinds 0 and 6 ignore it.
     */
    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                val notice = owner as CommentNoticeFragment
                val targetNotice = argument as Notice
                // Reloads using the id of the notice captured at construction, not anything passed
                // in at click time.
                notice.viewModel.loadNotice(targetNotice.id)
            }
            1 -> {
                val fragment = owner as UserReactionAndPostFragment
                val throwable = param as Throwable
                @Suppress("UNCHECKED_CAST")
                val onError = argument as suspend (Throwable) -> Unit
                // Launching in the fragment's lifecycleScope lets this non-suspend callback run
                // the suspend handler, which is cancelled along with that lifecycle.
                fragment.lifecycleScope.launch {
                    onError(throwable)
                }
            }
            // Kinds 2 to 4 run a DAO's insertion adapter on the connection passed as param,
            // inserting the list captured at construction. Kinds 3 and 4 both reach
            // SearchVideoNewsDao through its two import names and differ only in the collection
            // type of the cast.
            2 -> {
                val dao = owner as FollowNewsDao
                val relatedNorNews = param as SQLiteConnection
                @Suppress("UNCHECKED_CAST")
                dao.__insertionAdapter.insert(relatedNorNews, argument as java.util.ArrayList<NorNews>)
            }
            3 -> {
                val dao = owner as NewsRepository
                val relatedNorNewsBlack = param as SQLiteConnection
                @Suppress("UNCHECKED_CAST")
                dao.__insertionAdapter.insert(relatedNorNewsBlack, argument as List<NorNewsBlack>)
            }
            4 -> {
                val dao = owner as SearchVideoNewsDao
                val norNewsBlacks = param as SQLiteConnection
                @Suppress("UNCHECKED_CAST")
                dao.__insertionAdapter.insert(norNewsBlacks, argument as java.util.ArrayList<NorNewsBlack>)
            }
            5 -> {
                val localServiceFlowAdapter = owner as ClickEventHolder
                val localService = argument as LocalService
                val view = param as View
                // The CLICK_LOCAL_SERVICE tag lets the shared listener tell this click apart from
                // other events it receives.
                localServiceFlowAdapter.onClickListener
                    .invoke(view, localService, ClickEvent.CLICK_LOCAL_SERVICE)
            }
            // A cell without a uri is the camera cell: it takes a picture instead of toggling anything.
            6 -> {
                (owner as SelectPicActivity.PicViewHolder).uri?.run {
                    // The activity passed as argument holds the selection state (selectedUris, the
                    // mode flags and the binding) that this branch changes.
                    val picAdapter = argument as SelectPicActivity
                    // In single mode a tap picks the picture and closes the picker at once. The
                    // result intent carries the uri list under "ex_key_list" and the original flag
                    // under "ex_key_is_original".
                    if (picAdapter.isSingleMode) {
                        picAdapter.selectedUris.add(this)
                        if (picAdapter.cameraUri != null || picAdapter.selectedUris.isNotEmpty()) {
                            val intent = Intent()
                            // A pending camera uri, if there is one, is added to the returned list
                            // too.
                            picAdapter.cameraUri?.run {
                                picAdapter.selectedUris.add(this)
                            }
                            intent.putParcelableArrayListExtra(
                                "ex_key_list",
                                picAdapter.selectedUris
                            )
                            intent.putExtra(
                                "ex_key_is_original",
                                picAdapter.isOriginal()
                            )
                            // setResult must come before finish, or the caller would not receive
                            // RESULT_OK and the list.
                            picAdapter.setResult(Activity.RESULT_OK, intent)
                        }
                        picAdapter.finish()
                        // Returning here skips the label, size and list updates, because the
                        // activity is closing.
                        return
                    } else if (picAdapter.selectedUris.contains(this)) {
                        picAdapter.selectedUris.remove(this)
                    } else {
                        // The cap is 9 pictures. With 9 selected, a tenth tap only shows a toast
                        // and returns before any UI update, so nothing changes.
                        if (picAdapter.selectedUris.size >= 9) {
                            ViewUtils.showToast(StringRes.App_Upload7)
                            return
                        } else {
                            picAdapter.selectedUris.add(this)
                        }
                    }
                    // The confirm label shows the count, for example the label text followed by
                    // "(3)" when 3 pictures are selected.
                    picAdapter.binding.tvConfirm.text = picAdapter.getString(StringRes.App_Post_23) +
                            "(" + picAdapter.selectedUris.size + ")"
                    // The total is rebuilt from scratch on every tap by summing statSize from a
                    // read-only descriptor for each selected uri.
                    var totalSelectFileSize = 0L
                    picAdapter.selectedUris.forEach { uri ->
                        var fileSize = 0L
                        try {
                            val fd = picAdapter.applicationContext.contentResolver
                                .openFileDescriptor(uri, "r")
                            // A null descriptor counts as 0 bytes.
                            fileSize = fd?.statSize ?: 0L
                            fd?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        totalSelectFileSize += fileSize
                    }
                    // formatFileSize turns the byte total into a short unit string placed in
                    // parentheses after the label.
                    picAdapter.binding.tvFileSize.text =
                        picAdapter.getString(StringRes.App_Post_28) +
                                "(${
                                    Formatter.formatFileSize(
                                        picAdapter.applicationContext,
                                        totalSelectFileSize
                                    )
                                })"
                    // Confirm is disabled when the selection is empty, for example after
                    // deselecting the last picture.
                    picAdapter.binding.tvConfirm.isEnabled = picAdapter.selectedUris.isNotEmpty()
                    // Redraws the cells so each one shows its new selected state.
                    picAdapter.refreshList()
                } ?: (argument as SelectPicActivity).takePicture()
            }
            7 -> {
                val statusViewHolder = owner as StatusViewHolder
                val comment = argument as Comment
                val view = param as View
                // Passes the tapped view and the captured comment with CLICK_USER to the holder's
                // listener.
                statusViewHolder.listener.invoke(view, comment, ClickEvent.CLICK_USER)
            }
            8 -> {
                val locationFragment = owner as LocationSettingFragment
                // The first list in the pair fills the follow adapter. Both lists go to
                // updateCityLists.
                @Suppress("UNCHECKED_CAST")
                val citiesPair = param as Pair<List<FollowCityListItem>, List<FollowCityListItem>>
                val binding = argument as LocationSettingBinding
                val followAdapter = locationFragment.followAdapter

                followAdapter?.setCities(citiesPair.first)

                // The follow section is only hidden here and never shown again. It is hidden only
                // when the adapter exists and has no selected cities.
                if (followAdapter != null && followAdapter.selectedCities.isEmpty()) {
                    binding.followCity.visibility = View.GONE
                    binding.followTitle.visibility = View.GONE
                }

                // The history check below runs after this call, so it sees whatever adapter state
                // this call leaves.
                locationFragment.updateCityLists(citiesPair.first, citiesPair.second)

                val historyAdapter = locationFragment.historyAdapter
                // With no history adapter, the history views keep their current visibility.
                historyAdapter?.let { adapter ->
                    if (adapter.selectedCities.isEmpty()) {
                        binding.history.visibility = View.GONE
                        binding.followedHistoryCity.visibility = View.GONE
                    } else {
                        binding.history.visibility = View.VISIBLE
                        binding.followedHistoryCity.visibility = View.VISIBLE
                    }
                }
            }
            else -> {
                // Reached for every kind outside 0 to 8.
                val imageView = param as View
                val detailActionHandler = owner as NewsDetailActionHandler
                detailActionHandler.invoke(
                    imageView,
                    argument as News,
                    ClickEvent.DETAIL_CLICK_MEDIA_SOURCE
                )
            }
        }
    }

}
