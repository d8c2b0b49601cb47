/*
 * Implements one function object shared by many click and request sites, branching on an integer
 * type to pick one of eleven behaviours. Each branch casts target and arg to the types it expects,
 * and some also cast the invoke argument, so a caller must pair the type with matching values or a
 * ClassCastException follows. UI branches return Unit, while types 3 and 6 return the
 * NewsApiService call's result for the caller to use. Any type outside 0 to 10 falls through to
 * the detail user-click forwarding at the end.
 */
package app.dispatch4

import app.dimen.CoroutineErrorHandler
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.ActivityBannerBinding
import app.binding.DialogNewsCustomReportBinding
import app.binding.ElectionEntryBinding
import app.binding.PostBinding
import app.comment.ui.CommentViewHolder
import app.newsdetail.NewsDetailActionHandler as NewsAdapterListener
import app.newsdetail.NewsDetailActionHandler as NewsActionCallback
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.res2.StringRes
import app.ui.base.ClickEvent
import app.user.NewsApiService
import app.util.ActivityUtils
import com.telrenia.android.localnews.model.CommonMoreModel
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.reading.ReadingActivityBean
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.dialog.CustomReportDialogFragment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.telrenia.android.localnews.ui.dialog.ShareDialog
import com.telrenia.android.localnews.ui.election.ElectionActivity
import com.telrenia.android.localnews.ui.election.ElectionViewModel
import com.telrenia.android.localnews.ui.selectpic.SelectPicActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.task.reading.HistoryTaskRankingListActivity
import feed.holder.ClickEventHolder
import java.io.File
import app.share.ShareHelper
import app.share.ShareItemType
import share.image.ShareItem
import t0.d_2
import `is`.i_2
import `is`.z0_2

// Shared callback whose behaviour is selected by [type]; [target] and [arg] are the captured values.
class ClickAction(val type: Int, val target: Any?, val arg: Any?): (Any?)-> Any? {
    override fun invoke(it: Any?): Any? {
        // Opens the election screen only when the entry binding's context is a FragmentActivity,
        // and the holder in arg supplies the context passed to start.
        if(type == 0){
            val parent = (target as ElectionEntryBinding).root.context
            if(parent is FragmentActivity){
                val holder = arg as ThemedCardViewHolder
                ElectionActivity.start(holder.binding.root.context as FragmentActivity, null, 1, 2 )
            }
            return Unit
        }
        if(type == 1){
            // Here the invoke argument is the share URL, and the sent text combines it with the
            // item's title for the fixed share item type.
            val shareUrl = it as String
            val item = arg as ShareItem
            val itemType = ShareItemType.ITEM_LINE
            val itemText = item.getTitleFor(itemType)

            val rootActivity = target as ShareAppActivity
            // Starting an intent pinned to one external package and activity throws when that app
            // is missing, and the catch lets control drop through to the install toast below.
            try {
                val intent = Intent(Intent.ACTION_SEND)
                intent.setClassName("jp.naver.line.android","com.linecorp.line.share.common.view.FullPickerLaunchActivity")
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, ShareHelper.buildShareText(rootActivity, itemText, shareUrl))
                rootActivity.startActivity(intent)
                return Unit
            } catch(t: Throwable){
                t.printStackTrace()
            }
            ViewUtils.showToast(StringRes.App_Share_install)
            return Unit
        }
        if(type == 2) {
            // The click is logged before the activity lookup, so it is recorded even when no
            // FragmentActivity is found and nothing opens.
            Analytics.logEvent("EventBanner_End_Click")
            val binder = target as ActivityBannerBinding
            val parent = ActivityUtils.findActivity(binder.bannerEnd.context)
            if(parent != null && parent is FragmentActivity){
                val activityId = (arg as ReadingActivityBean).activityId
                val intent = Intent(parent, HistoryTaskRankingListActivity::class.java)
                // The ranking screen receives the activity id from arg under this extra key.
                intent.putExtra("ex_key_def_open_activity_id", activityId)
                parent.startActivity(intent)
            }
            return Unit
        }
        if(type == 3){
            // Builds the playback-error report body from the news id in target and the error code
            // in arg, then returns the service call's result unchanged.
            val service = it as NewsApiService
            val newsId = (target as News).newsId
            val errCode = arg as String
            val map = HashMap<String, Any>()
            map.put("news_id", newsId)
            map.put("error_code", errCode)
            return service.reportShortVideoPlayError(map)
        }
        if(type == 4){
            val frag = target as CustomReportDialogFragment
            val binder = arg as DialogNewsCustomReportBinding
            // The fragment's origin picks the job: "ai" starts the AI-summary report job, and any
            // other value starts the other-reason job, both launched the same way before the
            // dialog closes.
            if("ai" == frag.from){
                Analytics.logEvent("AI_Summary_Report_Custom_Confirm_Click")
                i_2.c(d_2.f(z0_2.b, z0_2.b, CoroutineErrorHandler), null, null, CustomReportDialogFragment.AiReportJob(frag, binder, null), 3)
            } else {
                Analytics.logEvent("Sum_NoneInterested_OthersInputDialog_Confirm_Click", "From", frag.from)
                i_2.c(d_2.f(z0_2.b, z0_2.b, CoroutineErrorHandler), null, null, CustomReportDialogFragment.OtherReasonJob(frag, binder, null), 3)
            }
            // A keyboard-hiding failure is printed and ignored, so dismissal and the follow-up tip
            // dialog still happen.
            try{
                frag.hideKeyboard()
            } catch(t: Throwable){
                t.printStackTrace()
                t.message
            }
            frag.dismissAllowingStateLoss()

            // After dismissal, a tip dialog with arg_type 6 is shown on the closed dialog's parent
            // fragment manager.
            val parent = NoticePermissionTipDialogFragment()
            parent.arguments = Bundle().apply {
                putInt("arg_type", 6)
            }
            parent.showDialog(frag.parentFragmentManager)
            return Unit
        }
        if(type == 5){
            (target as ShareDialog).onShareItemClicked(arg as ShareItemType)
            return Unit
        }
        if(type == 6){
            val holder = it as NewsApiService
            val topicId = target as Int
            val viewmod = arg as ElectionViewModel
            // The map allows null values because the view model's schedule token is put in as-is
            // beside the topic id from target.
            val map = HashMap<String, Any?>()
            map.put("topic_id", topicId)
            map.put("token", viewmod.scheduleToken)
            return holder.fetchElectionScheduleNews(map)
        }
        if(type == 7){
            val view = it as View
            (target as ClickEventHolder).onClickListener.invoke(view, arg as CommonMoreModel, ClickEvent.CLICK_LOCAL_SERVICE_MORE
            )
            return Unit
        }
        if(type == 8){
            val mediaUrl = (arg as SelectPicActivity.PathViewHolder).path
            val act = target as SelectPicActivity
            // Switches to the tapped album and refreshes the adapter so the selection redraws.
            act.currentAlbum = mediaUrl
            act.albumAdapter.notifyDataSetChanged()
            // An empty path shows the default title, otherwise only the file name is shown, so
            // /sdcard/DCIM/Camera displays Camera.
            if (mediaUrl.length == 0) {
                (act.binding as PostBinding).tvAlbumName.setText(StringRes.App_Post_27)
            } else {
                val f = File(mediaUrl).getName()
                (act.binding as PostBinding).tvAlbumName.setText(f)
            }
            // Closes the album list, then reloads content for the newly set currentAlbum.
            act.setAlbumListVisible(false)
            act.refreshList()
            return Unit
        }
        if(type == 9){
            val view = it as View
            val listener =(target as CommentViewHolder).onClickListener
            // A comment author tap reaches the holder's listener as CLICK_USER with the comment
            // from arg.
            listener.invoke(view, arg as Comment,ClickEvent.CLICK_USER)
            return Unit
        }
        if(type == 10){
            val view = it as View
            val action = target as NewsActionCallback
            // A media-source tap in news detail is forwarded with the news from arg.
            action.invoke(view, arg as News, ClickEvent.DETAIL_CLICK_MEDIA_SOURCE)
            return Unit
        }
        // Every unmatched type ends here as a detail user click carrying the news from arg.
        val view = it as View
        val action = target as NewsAdapterListener
        action.invoke(view, arg as News, ClickEvent.DETAIL_CLICK_USER)
        return Unit
    }
}
