/*
 * Dispatches callbacks for sharing, comment paging, database inserts, dialogs and feed clicks
 * through one Function1 object whose constructor fixes an arity code, an owner and a payload.
 * invoke casts its argument, owner and payload to the types each code expects, so a caller must
 * pair the code with matching objects or a ClassCastException is thrown. Codes 0 to 9 have their
 * own branches, and any other code forwards a follow click. Branches 2 to 4 receive a
 * SQLiteConnection as the argument, while most of the others receive the clicked View.
 */
package share.image

import app.comment.ui.StatusViewHolder as StatusViewHolderHolder
import feed.holder.ClickEventHolder as ElementHolder
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.sqlite.SQLiteConnection
import app.dimen.Analytics
import app.dimen.ViewUtils
import app.newsdetail.NewsDetailActionHandler
import app.res2.StringRes
import app.ui.base.ClickEvent
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog
import com.telrenia.android.localnews.ui.dialog.SearchCityNoFindDialog
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import com.google.android.material.imageview.ShapeableImageView
import comment.CommentPageHolder
import com.telrenia.android.localnews.databinding.DialogNoticePermissionBinding as ActivityBannerBindingHolder
import databinding.DialogSearchCityNoFindBindingHolder
import app.db.impl.DetailNewsReqRecordDaoImpl
import app.db.impl.NoticeDao
import app.db.impl.NoticeDao as NoticeDaoImpl
import com.telrenia.android.localnews.model.DetailNewsReqRecord as DetailNewsReqRecordEntity
import com.telrenia.android.localnews.model.Notice as NoticeEntity
import app.share.ShareConstants as FacebookCallbacks
import app.share.ShareHelper
import app.share.ShareItemType

/**
 * Implements Function1<Any, Unit> so an instance can serve as a one-argument callback; the three
 * constructor values stay typed as Any until invoke casts them.
 */
class ShareClickHandler(
    // selects the action performed by invoke
    val arity: Int,
    val owner: Any,
    val payload: Any
) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        when (arity){
            0->{ val p1 = p1 as String
                owner as ShareAppActivity
                payload as ShareItem
                // The probe intent is only used for queryIntentActivities and is never started.
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "*/*"
                    putExtra(Intent.EXTRA_TITLE, owner.getString(StringRes.App_Name))
                    putExtra(Intent.EXTRA_TEXT, owner.getString(StringRes.App_Name))
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // Flags 0 adds no extra filters to the query. Matching below tests whether each
                // resolved package name contains the given substring.
                val apps = owner.packageManager.queryIntentActivities(intent, 0)
                var find = false
                // Messenger must be installed to share through it
                for (app in apps){
                    val packageName = app.activityInfo.packageName
                    if(packageName.contains("com.facebook.orca")){
                        find = true
                        break
                    }
                }
                // When a match exists, the link in p1 becomes the content URL and the text built
                // from the ITEM_FACEBOOK_MESSENGER title becomes the hashtag. AUTOMATIC leaves the
                // choice of presentation to the share dialog.
                if(find) {
                    val target = payload.getTitleFor(ShareItemType.ITEM_FACEBOOK_MESSENGER)
                    val shareContent = ShareLinkContent.Builder().apply {
                        setContentUrl(Uri.parse(p1))
                        setShareHashtag(ShareHashtag.Builder()
                            .setHashtag(ShareHelper.buildShareText(owner, target, p1)).build())
                    }.build()
                    val shareDialog = ShareDialog(owner)
                    // Results reach the callback through the shared callbackManager held in
                    // ShareConstants.
                    shareDialog.registerCallback(FacebookCallbacks.callbackManager, app.dispatch3.FacebookCallbacks())
                    shareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC)
                }else {
                    ViewUtils.showToast(StringRes.App_Share_install)
                }
            }
            // Branch 1 handles a failed page load. The page number is read back from the request
            // map and defaults to 1 when the key is absent; a value that is not numeric makes
            // toInt throw. For example, page_no "3" posts Triple(list, [], 3), keeping the current
            // list with an empty new batch, and loading is then reset to false.
            1->{ p1 as Throwable
                val pageNo = (owner as HashMap<*, *>)["page_no"] as String?
                var p = pageNo?.toInt()?: 1
                payload as CommentPageHolder
                payload.liveData.postValue(Triple(payload.list, emptyList<Any>().toMutableList(), p))
                payload.loading = false
            }
            2->{ val p1 = p1 as SQLiteConnection
                owner as NoticeDaoImpl
                payload as List<NoticeEntity>
            // Branches 2 and 3 take the same list and insert it through the notice DAO's
            // insertion adapter.
            owner.__insertionAdapter.insert(p1, payload)}
            3->{ val p1 = p1 as SQLiteConnection
                owner as NoticeDao
                payload as List<NoticeEntity>
            owner.__insertionAdapter.insert(p1, payload)
            }
            // Branch 4 inserts the request records through the DAO's insertAdapter on the
            // connection passed in p1.
            4->{ val p1 = p1 as SQLiteConnection
                owner as DetailNewsReqRecordDaoImpl
                payload as ArrayList<DetailNewsReqRecordEntity>
            owner.insertAdapter.insert(p1, payload)}
            5->{ val p1 = p1 as View
                owner as ActivityBannerBindingHolder
                payload as NoticePermissionDialog
                // The click logs the allow event and accepts only when clSecondCheck is visible;
                // otherwise it does nothing here.
                if (owner.clSecondCheck.visibility == View.VISIBLE ) {
                    Analytics.logEvent("Notification_ABtest_Old_Allow", "location", payload.getShowType())
                    val notificationManager = payload.requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    if (notificationManager.areNotificationsEnabled()) {
                        // hasAccept starts true, so the opened event is skipped unless the app
                        // runs under the one package name checked and the stored
                        // KEY_HAS_ACCEPT_PERMISSION flag is false or can't be read.
                        // onPermissionAccepted runs whether notifications are enabled or not.
                        var hasAccept = true
                        if(NewsApplication.getContext().packageName=="com.telrenia.android.localnews.jp.dailynews"){
                            hasAccept = try {
                                MMKV.defaultMMKV().decodeBool("KEY_HAS_ACCEPT_PERMISSION",false)
                            }catch (e:Exception){
                                e.toString()
                                false
                            }
                        }
                        if (!hasAccept) Analytics.logEvent("Notification_ABtest_Old_Opened", "location", payload.getShowType())
                    }
                    payload.onPermissionAccepted()
                }
            }
            6->{ val p1 = p1 as View
                owner as DialogSearchCityNoFindBindingHolder
                payload as SearchCityNoFindDialog
                Analytics.logEvent("Citynofind_Feedback_Submit_Click")
                // Each field is trimmed, and null text becomes empty. Only the city is required,
                // so an empty type or country is still submitted. Fields are cleared and the
                // dialog dismissed even when onSubmitListener is null, and
                // dismissAllowingStateLoss avoids an exception if the state is already saved.
                val type = owner.input.text?.trim()?.toString() ?: ""
                val city = owner.second.text?.trim()?.toString() ?: ""
                val country = owner.third.text?.trim()?.toString() ?: ""
                if (city.isNotEmpty()) {
                    payload.onSubmitListener?.invoke(type, city, country)
                    owner.input.setText("")
                    owner.second.setText("")
                    owner.third.setText("")
                    payload.dismissAllowingStateLoss()
                }
            }
            7->{ val p1 = p1 as View
                owner as Function3<ShapeableImageView, Int, ClickEvent, Unit>
                payload as ShapeableImageView
                // The clicked view is ignored. The owner callback gets the image view itself,
                // index 0 and the big-image event.
                owner.invoke(payload,0,ClickEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST)
            }
            8->{ val p1 = p1 as View
                owner as ElementHolder
                payload as WeatherInfo
                owner.onClickListener.invoke(p1, payload, ClickEvent.CLICK_HEADER_WEATHER)
            }
            9->{ val p1 = p1 as View
                owner as StatusViewHolderHolder
                payload as Comment
                owner.listener.invoke(p1, payload, ClickEvent.CLICK_COMMENT)
            }
            else->{ val p1 = p1 as View
                owner as NewsDetailActionHandler
                payload as News
                owner.invoke(p1, payload, ClickEvent.DETAIL_CLICK_FOLLOW)
            }
        }
    }
}
