/*
 * Routes click and menu callbacks for several screens through one Function1 object. The
 * constructor fixes an arity code, an owner and a payload, and invoke casts its argument, owner
 * and payload to the types that code expects before acting. Codes 0 to 5 each have their own
 * branch, and any other value falls through to the detail-paragraph user click. Some branches pass
 * the event to a listener held by the owner along with a ClickEvent constant, while others start
 * an activity or launch background work. A code paired with the wrong objects fails with a
 * ClassCastException at the first cast.
 */
package share.image

import app.relatednews.AiRelatedNewsAdapter as AiNewsAdapter
import feed.holder.ClickEventHolder as ElementHolder
import app.detail.holder.PostDiscussParagraphViewHolder as NewsAdapterListenerHolder
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.callbacks.ItemListPopup
import app.popup.MenuAction
import app.res2.StringRes
import app.ui.base.ClickEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.election.ElectionMenu
import com.telrenia.android.localnews.model.reading.ReadingActivityBean
import com.telrenia.android.localnews.ui.home.NoticeFragment
import com.telrenia.android.localnews.ui.settings.NewsNotificationSettingsActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.task.reading.CurrentTaskRankingListActivity
import app.binding.ActivityBannerBinding as ElementBannerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.share.ShareHelper
import app.share.ShareItemType
import app.util.ActivityUtils

/**
 * Implements Function1<Any, Unit> so an instance can go wherever a one-argument callback is
 * expected; all three constructor values are held as Any and only typed inside invoke.
 */
class MenuClickHandler(
    // selects the action performed by invoke
    val arity: Int,
    val owner: Any,
    val payload: Any
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (arity) {
            // Branch 0 takes the link to share as a String and combines it with the ShareItem's
            // ITEM_MORE title into a plain-text ACTION_SEND, shown through the system chooser.
            0 -> { val p1 = p1 as String
                owner as ShareAppActivity
                payload as ShareItem
                val title = payload.getTitleFor(ShareItemType.ITEM_MORE)
                try {
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, ShareHelper.buildShareText(owner, title, p1))
                    val chooserIntent =
                        Intent.createChooser(intent, owner.getString(StringRes.App_Share, owner.getString(StringRes.App_Name)))
                    owner.startActivity(chooserIntent)
                } catch (e: Throwable) {
                    // Any failure while building or starting the chooser, such as no activity able
                    // to take it, is printed and answered with the share-install toast instead of
                    // being thrown on.
                    e.printStackTrace()
                    ViewUtils.showToast(StringRes.App_Share_install)
                }
            }
            1 -> { p1 as View
                owner as ElementBannerHolder
                Analytics.logEvent("EventBanner_Living_Click")
                val context = owner.root.context
                val activity = ActivityUtils.findActivity(context)
                // The view's context may not be an activity itself, so findActivity resolves it.
                // The ranking screen opens only when that yields a FragmentActivity, and otherwise
                // the click is logged but nothing opens.
                if (activity != null && activity is FragmentActivity) {
                    CurrentTaskRankingListActivity.Starter.start(activity, (payload as ReadingActivityBean).activityId)
                }
            }
            2 -> { p1 as View
                owner as ItemListPopup.ItemViewHolder
                val it = owner.item
                // A holder without a bound item ignores the click. Otherwise the popup's listener
                // gets the holder position and the item, and the popup is dismissed only after the
                // listener returns.
                if (it != null){
                    payload as ItemListPopup
                    payload.listener(owner.itemPosition, it)
                    payload.dismiss()
                }
            }
            3 -> { val p1 = p1 as View
                owner as AiNewsAdapter.AiNewsViewHolder
                payload as News
                Analytics.logEvent("AI_NewsDetail_Click")
                owner.onClickLister(p1, payload, ClickEvent.CLICK_RELATE_AI_NEWS)
            }
            4-> { val p1 = p1 as MenuAction
                // Branch 4 chooses by the MenuAction's ordinal, so reordering the enum constants
                // changes which action runs; ordinals other than 11 and 12 do nothing.
                when (p1.ordinal) {
                    // open the notification settings
                    11-> {
                        Analytics.logEvent("Notify_NotificaionSetting_Click")
                        owner as FragmentActivity
                        val intent = Intent(owner, NewsNotificationSettingsActivity::class.java)
                        intent.putExtra("from", "Notify")
                        owner.startActivity(intent)
                    }
                    // act on the page currently shown
                    12-> {
                        payload as NoticeFragment
                        // Only page indexes 0 and 1 are handled, and any other index leaves the
                        // tap without effect. The work runs on Dispatchers.IO in the child
                        // fragment's lifecycleScope, so it is cancelled when that fragment is
                        // destroyed.
                        if (payload.pageIndex == 0) {
                            val pushNewsFragment = payload.pushNewsFragment
                            pushNewsFragment.lifecycleScope.launch(Dispatchers.IO) {
                                pushNewsFragment.refreshNews()
                            }
                        } else if (payload.pageIndex == 1) {
                            val pushNoticeVideoFragment = payload.pushNoticeVideoFragment
                            pushNoticeVideoFragment.lifecycleScope.launch(Dispatchers.IO) {
                                pushNoticeVideoFragment.removeHintNotices()
                            }
                        }
                    }
                    else-> {}
                }
            }
            5 -> { val p1 = p1 as View
                owner as ElementHolder
                payload as ElectionMenu
                owner.onClickListener.invoke(p1, payload, ClickEvent.CLICK_AMERICAN_ELECTION)
            }
            else -> { val p1 = p1 as View
                owner as NewsAdapterListenerHolder
                payload as News
                owner.listener.invoke(p1, payload, ClickEvent.DETAIL_CLICK_USER)
            }
        }
    }
}
