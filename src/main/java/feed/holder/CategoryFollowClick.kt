/*
 * Click handler for a category tag's follow button. It flips the shared follow flag, then applies
 * the new state to the screen and to the stored user profile. On a follow it logs analytics and
 * shows a toast, and on the news detail screen it also opens a permission tip dialog. It then
 * reads the cached auth model, adds or removes the category id in the preferred categories, fires
 * a follow event, saves the model and starts a background category sync. The holder's icon is
 * refreshed last, from the flag.
 */
package feed.holder

import app.user.UserCenter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.f0_2
import com.telrenia.android.localnews.model.AuthModel
import com.telrenia.android.localnews.network.event.FollowCategoryEvent
import com.telrenia.android.localnews.ui.dialog.NoticePermissionTipDialogFragment
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dimen.Analytics
import app.dimen.CacheStore
import app.dimen.CoroutineErrorHandler
import app.dimen.ViewUtils
import app.res2.StringRes
import t0.ScopeUtils
import app.settings.SyncCategoryJob
import app.util.ActivityUtils

class CategoryFollowClick(
    val newsTagHolder: NewsTagHolder,
    val isFollow: Ref.BooleanRef,
    val categoryId: Int,
    val categoryName: String
) : (View) -> Unit {

    override fun invoke(view: View) {
        Analytics.logEvent("NewsTag_Click", "Type", "Category", "From", newsTagHolder.event)
        // The flag is a shared reference, so flipping it here makes the next click on the same
        // holder toggle back; every later step reads the new value.
        val newIsFollow = !isFollow.element
        isFollow.element = newIsFollow
        if (newIsFollow) {
            // Both analytics calls take the id and name joined by an underscore, e.g. id 12 named
            // Sports gives 12_Sports.
            Analytics.addFollowTag("${categoryId}_$categoryName")
            Analytics.reportFollowTag("${categoryId}_$categoryName")
            val tagBinding = newsTagHolder.binding
            val text = tagBinding.root.context.getString(StringRes.App_Followed, categoryName)
            ViewUtils.showToast(text)
            if (newsTagHolder.event == "NewsDetail") {
                val activity = ActivityUtils.findActivity(tagBinding.root.context)
                if (activity is FragmentActivity) {
                    val fragment = NoticePermissionTipDialogFragment()
                    val bundle = Bundle()
                    // notice tip type for following
                    bundle.putInt("arg_type", 7)
                    fragment.arguments = bundle
                    val supportFragmentManager = activity.supportFragmentManager
                    fragment.showDialog(supportFragmentManager)
                }
            }
        }
        val follow = isFollow.element
        // Any failure while reading or parsing the stored model yields null, which skips the
        // profile update and the sync below.
        val authModel: AuthModel? = try {
            var content = ""
            try {
                val string = MMKV.defaultMMKV().decodeString("key_auth_model")
                if (string != null) {
                    content = string
                }
            } catch (e: Exception) {
                e.toString()
            }
            f0_2.getGson().fromJson(content, AuthModel::class.java) as AuthModel?
        } catch (e: Exception) {
            e.toString()
            null
        }
        var changed = false
        if (authModel != null) {
            val categories = authModel.user.preferenceCategories
            if (categories != null) {
                if (follow) {
                    categories.add(categoryId)
                    FollowCategoryEvent.onEvent(listOf(categoryId), "follow")
                } else {
                    categories.remove(categoryId)
                    FollowCategoryEvent.onEvent(listOf(categoryId), "unfollow")
                }
                changed = true
            }
            // changed is set only when the preferred list exists, so a model without that list is
            // not saved and the user cache is not cleared.
            if (changed) {
                CacheStore.put(authModel, "key_auth_model")
                UserCenter.clearUserCache()
            }
            // The sync runs on an IO-dispatched scope whenever a model was read, even if its
            // preferred list was missing.
            val dispatcher = Dispatchers.IO
            ScopeUtils.createScope(dispatcher, dispatcher, CoroutineErrorHandler)
                .launch { SyncCategoryJob(null).syncCategory() }
        }
        newsTagHolder.updateFollowState(isFollow.element)
    }
}
