/*
 * Provides a single function object whose branch number selects one of nine view or callback
 * behaviours. target and arg hold the objects that behaviour acts on, and p1 is the value passed
 * at call time. Each branch casts these to its own expected types, so an instance built with
 * values that do not match its branch throws ClassCastException when called. Between calls, state
 * lives only in what target and arg point to, such as the string reference in branch 1 or the
 * adapter lists in branches 5 and 6. No branch returns a value.
 */
package share.image

import android.view.View
import app.dimen.Analytics
import app.dimen.JobLifecycleObserver
import app.dimen.ViewUtils
import app.location.CityLocator2
import app.binding.GuideLocationBinding
import app.binding.PostActivityBinding
import app.comment.ui.CommentViewHolder
import app.detail.holder.DetailNewsHolder
import app.feed.CityListAdapter
import app.feed.SubscriptionAdapter
import app.res2.StringRes
import app.ui.base.ClickEvent
import androidx.lifecycle.Lifecycle
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.pay.SubscriptionProduct
import com.telrenia.android.localnews.ui.post.PostActivity
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import com.telrenia.android.localnews.ui.splash.NewGuideLocationActivity
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import kotlin.jvm.internal.Ref
import app.share.ShareHelper
import app.share.ShareItemType

/**
 * Branches 0 through 7 have their own cases, and every other number runs the news-detail click.
 */
class ViewClickLambda(val branch: Int, val target: Any?, val arg: Any?) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (this.branch)
        {
            0 ->
                {
                    val v = p1 as String
                    var arg = (this.arg as ShareItem).getTitleFor(ShareItemType.ITEM_TELEGRAM)
                    // p1 is the share link and the title is taken for the Telegram item type; a
                    // false result from the helper shows the install message.
                    if (!ShareHelper.shareToTelegram(this.target as ShareAppActivity, arg, v, null))
                    {
                        ViewUtils.showToast(StringRes.App_Share_install)
                    }
                }
            1 ->
                {
                    val t = p1 as String
                    val target = this.target as Ref.ObjectRef<String>
                    // The label held in the shared reference changes only when p1 differs from it,
                    // so picking the current language again does nothing.
                    if (target.element != t)
                    {
                        target.element = t
                        val App_English_Canada = StringRes.App_English_Canada
                        var context = this.arg as NewGuideLocationActivity
                        if (t == context.getString(App_English_Canada) || t == context.getString(StringRes.App_English_US))
                        {
                            var flag = CityLocator2.detectCountryCode().equals("CA")
                        }
                        else
                        {
                            if (t != context.getString(StringRes.App_Spanish_US))
                            {
                                var isFrench = t == context.getString(StringRes.App_French_Canada)
                            }
                        }
                        var binding2 = context.binding
                        // The location text is set from the reference after it has been updated,
                        // and then the activity switches language to the chosen label.
                        binding2.locationText.setText(target.element)
                        context.changeLanguage(context, t)
                    }
                }
            2 ->
                {
                    val v = p1 as View
                    // target is the source string logged with the close event before the activity
                    // is finished.
                    Analytics.logEvent("SubscribePage_Close_Click", "From", this.target as String)
                    (this.arg as ProductionActivity).finish()
                }
            3 ->
                {
                    val e = p1 as Throwable?
                    var arg = this.arg as JobLifecycleObserver
                    (this.target as Lifecycle).removeObserver(arg)
                }
            4 ->
                {
                    val v = p1 as View
                    Analytics.logEvent("Citynofind_Feedback_Submit_Click")
                    val t = this.target as CityListAdapter.SearchItemHolder
                    var binding = t.binding
                    // Each field is trimmed and a null text becomes an empty string, so input made
                    // only of spaces counts as empty.
                    var title = binding.titleInput.getText()?.toString()?.trim() ?: ""
                    var feedback = binding.contentInput.getText()?.toString()?.trim() ?: ""
                    var contact = binding.contactInput.getText()?.toString()?.trim() ?: ""
                    var feedbackLength = feedback.length
                    // Only the feedback text is required; title and contact are passed on even
                    // when they are empty.
                    if (feedbackLength > 0)
                    {
                        var feedbackReporter = (this.arg as CityListAdapter).cityListener
                        feedbackReporter.onCityCodeSelected(title, feedback, contact)
                    }
                }
            5 ->
                {
                    val v = p1 as View
                    val t = this.target as SubscriptionAdapter
                    var selectedProduct = t.selectedProduct
                    var arg = this.arg as SubscriptionProduct
                    if (selectedProduct != null)
                    {
                        var itemId1 = selectedProduct.itemId
                        var itemId2 = arg.itemId
                        // Clicking the product already selected, matched by itemId, returns early
                        // without calling onSelectionChanged or redrawing.
                        if (selectedProduct.itemId == arg.itemId){return}
                    }
                    var arg0 = this.arg as SubscriptionProduct
                    t.selectedProduct = arg0
                    var itemId3 = arg0.itemId
                    // The selection is stored before the optional callback runs, so the callback
                    // reads the new product; the whole list is then redrawn to move the highlight.
                    t.onSelectionChanged?.invoke()
                    t.notifyDataSetChanged()
                }
            6 ->
                {
                    val it = p1 as View
                    var pic1 = (this.target as PostActivity.PicViewHolder).pic
                    if (pic1 != null)
                    {
                        val t = this.arg as PostActivity
                        val picAdapter = t.picAdapter
                        var pics = picAdapter.pics
                        // The position is found before removal so that notifyItemRemoved receives
                        // it; a picture not in the list changes nothing.
                        var index = pics.indexOf(pic1)
                        if (index != -1)
                        {
                            pics.removeAt(index)
                            picAdapter.notifyItemRemoved(index)
                        }
                        // A snapshot of the list taken after removal decides the link button;
                        // while pictures remain, the button's visibility is left as it was.
                        var list = t.picAdapter.pics.toList()
                        val flag1 = list.isEmpty()
                        if (flag1)
                        {
                            var binding = t.binding
                            var view = binding.mbLink
                            // The link button shows again once the last picture is removed.
                            view.visibility = View.VISIBLE
                        }
                    }
                }
            7 ->
                {
                    val v = p1 as View
                    var listener = (this.target as CommentViewHolder).onClickListener
                    // Forwards the comment from arg to the holder's listener as a menu click.
                    listener.invoke(v, (this.arg as Comment), ClickEvent.CLICK_COMMENT_MENU)
                }
            else ->
                {
                    val v = p1 as View
                    var clickListener = (this.target as DetailNewsHolder).clickListener
                    var arg = this.arg as News
                    // Forwards the news from arg to the holder's listener as a detail news click.
                    clickListener.invoke(v, arg, ClickEvent.DETAIL_CLICK_NEWS)
                }
        }
    }
}
