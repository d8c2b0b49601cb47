/*
 * Provides one function object that branches on the action number given at construction. Each
 * branch casts the two stored objects and the call argument to the types it expects, so a
 * mismatched combination fails with ClassCastException at the cast. The branches cover sending a
 * comment once the guidelines are agreed, opening media or user pages, and running adapter calls
 * on an SQLite connection. Others handle a NewsViewModel load failure, forward holder clicks to
 * their listeners, turn off a notification switch, or apply a surprised-emoji reaction.
 */
package app.comment.activity

import app.dimen.CoroutineErrorHandler
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection
import app.cardnews.LazyArgumentSupplier
import app.binding.CollectionItemBinding
import app.binding.CommentActivityBinding
import app.binding.SettingsBinding
import app.db.impl.ConnectionHolder
import app.db.impl.DaoHolder
import app.detail.holder.DetailNewsHolder as NewsClickHolder
import app.detail.holder.NewsLastParagraphViewHolder
import app.splash.SwitchFactory
import app.dimen.AppDispatchers
import app.home.NewsViewModel
import app.home.TopicNewsLocalLoader
import app.ui.base.ClickEvent
import app.util.ActivityUtils
import com.telrenia.android.localnews.model.DockEmojiEnum
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.CommunityGuidelinesDialog
import com.telrenia.android.localnews.ui.news.media.MediaHomeActivity
import com.telrenia.android.localnews.ui.settings.BlackListActivity
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import com.tencent.mmkv.MMKV
import feed.holder.EarthquakeListHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ClickActionHandler(
    private val action: Int,
    private val designContainer: Any,
    private val businessData: Any
) : (Any) -> Unit {
    /**
     * p1 is a View, an SQLiteConnection or a Throwable depending on the branch. Branch 6 and the
     * else branch ignore it.
     */
    override fun invoke(p1: Any) {
        when (action) {
            0 -> {
                val view = p1 as View
                val activity = designContainer as NewsCommentActivity
                val binding = businessData as CommentActivityBinding
                // A failed MMKV read counts as not agreed, so the guidelines dialog is shown
                // again.
                val agreeGuidelines = try {
                    MMKV.defaultMMKV().decodeBool("is_agree_community_guidelines", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                // Without agreement, the dialog's agree listener runs
                // LazyArgumentSupplier(binding, 10) and its dismiss listener runs
                // SwitchFactory(4). With agreement, SendCommentCoroutine is launched in
                // AppDispatchers.appScope.
                if (!agreeGuidelines) {
                    CommunityGuidelinesDialog().apply {
                        onAgreeListener = { LazyArgumentSupplier(binding, 10).invoke() }
                        onDismissListener = { SwitchFactory(4).invoke() }
                    }.showDialog(activity.supportFragmentManager)
                } else
                    AppDispatchers.appScope.launch { SendCommentCoroutine(binding, activity).run() }
            }

            1 -> {
                // Nothing opens if no activity is found from the root view's context or if mediaId
                // is 0.
                ActivityUtils.findActivity((designContainer as CollectionItemBinding).root.context)
                    ?.let {
                        if ((businessData as News).mediaId != 0) {
                            MediaHomeActivity.launch(
                                it,
                                businessData.mediaId,
                                true
                            )
                        }
                    }
            }

            // Branches 2 and 3 pass the connection and list to the adapter's c method. The list
            // cast is unchecked, so a wrong element type only surfaces when elements are read.
            2 -> with(p1 as SQLiteConnection) {
                (designContainer as ConnectionHolder).insertAdapter.c(
                    this,
                    businessData as ArrayList<ConnectionHolder.ConnectionWrapper>
                )
            }

            3 -> with(p1 as SQLiteConnection) {
                (designContainer as DaoHolder).entityAdapter.c(
                    this,
                    businessData as java.util.ArrayList<DaoHolder.DaoWrapper>
                )
            }

            4 -> {
                val throwable = p1 as Throwable
                val data = businessData as NewsLiveData
                val mViewModel = designContainer as NewsViewModel
                // With no keyword, the data is flagged offline and the cached topic news are
                // loaded on IO and posted (TopicNewsLocalLoader). With a keyword,
                // topicFirstLoad is set and an empty news list is posted at once.
                if (TextUtils.isEmpty(mViewModel.keyword)) {
                    data.apply {
                        noNetWork = true
                        notifyNoNetwork = true
                    }
                    // The cached load runs on IO inside viewModelScope, so it is cancelled when
                    // the view model is cleared. CoroutineErrorHandler is added to the coroutine
                    // context.
                    mViewModel.viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
                        TopicNewsLocalLoader(mViewModel, businessData).load()
                    }
                } else {
                    mViewModel.topicFirstLoad = true
                    // The same NewsLiveData object is emptied and posted. postValue lets this work
                    // from a non-main thread.
                    businessData.news = ArrayList()
                    mViewModel.topicListLiveData.postValue(businessData)
                }
            }

            5 -> {
                val view = p1 as View
                // With a null detail the click is dropped and the listener is not called.
                val earthquakeDetail = (designContainer as EarthquakeListHolder.EarthquakeItemHolder).detail
                earthquakeDetail?.let {
                    (businessData as EarthquakeListHolder).onClickListener.invoke(
                        view,
                        it,
                        ClickEvent.CLICK_EARTHQUAKE_INFO
                    )
                }
            }

            6 -> {
                val holder = designContainer as BlackListActivity.BlackHolder
                val user = holder.user
                // A user takes precedence over media. A missing name becomes "" and a missing id
                // becomes 0. With neither a user nor media, nothing opens.
                if (user != null) {
                    UserHomePageActivity.Navigator.start(
                        businessData as BlackListActivity,
                        user.name ?: "",
                        user.userId ?: 0,
                        "BlockList"
                    )
                } else {
                    holder.media?.let {
                        MediaHomeActivity.launch(
                            businessData as BlackListActivity,
                            it.mediaId ?: 0,
                            false
                        )
                    }
                }
            }

            7 -> {
                val view = p1 as View
                val switchPush = (designContainer as SettingsBinding).switchNotification
                // The switch is set off before onPermissionClick runs.
                switchPush.isChecked = false
                (businessData as NewsNotificationSettingsActivity).onPermissionClick()
            }

            8 -> {
                val view = p1 as View
                val news = businessData as News
                (designContainer as NewsClickHolder).apply {
                    // The holder is rebound with the news first, so it displays the same item that
                    // the listener receives.
                    bind(news)
                    clickListener.invoke(view, news, ClickEvent.DETAIL_CLICK_NEWS)
                }
            }

            else -> {
                // Any action other than 0 to 8 lands here.
                val news = designContainer as News
                // The animation is skipped only when the news already holds a surprised reaction
                // with isReAction true. onEmojiClicked runs in both cases.
                if (news.isLiked != DockEmojiEnum.SURPRISED.type || !news.isReAction) {
                    NewsLastParagraphViewHolder.playReactionAnimation(
                        (businessData as NewsLastParagraphViewHolder).binding.ivSurprise,
                        businessData.binding.tvSurprise
                    )
                }
                (businessData as NewsLastParagraphViewHolder).onEmojiClicked(DockEmojiEnum.SURPRISED, news)
            }
        }
    }
}
