/*
 * Routes a two-argument callback, by kind, to one of three handlers. Each casts the stored
 * fragment and both arguments to the types it needs. The handlers open an image from the current
 * card news, open a reacted or posted item in the matching detail screen, or act on the result
 * bundle of the delete-comment dialog. Kinds 0 and 1 are fixed, any other kind goes to the dialog
 * handler, and every handler returns Unit.
 */
package app.cardnews

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.callbacks.delCommentDialogCoroutine
import app.dimen.ViewUtils
import app.newsdetail.NewsNavigator
import app.res2.StringRes
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.ui.dialog.DelCommentDialog
import com.telrenia.android.localnews.ui.home.ko.CardNewsContentFragment
import com.telrenia.android.localnews.ui.mycontent.UserReactionAndPostFragment
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import kotlinx.coroutines.launch

/**
 * Shared two-argument callback; [kind] selects which handler runs against [target].
 */
class ResultCallback(val target: Fragment, val kind: Int) :
  (Any?, Any?) -> Any? {

  fun invoke0(pos: Int, url: String) {
    val fragment = target as CardNewsContentFragment
    // Without news on the fragment, no image is opened.
    val news = fragment.news ?: return
    fragment.lifecycleScope.launch {
      fragment.openImage(pos, news)
    }
  }

  fun invoke1(code: Int?, item: News?) {
    val fragment = target as UserReactionAndPostFragment
    // A null item shows a toast and returns. Code -5007 gives the removed-shorts text, and any
    // other code, null included, gives the loading-failed text.
    val news = item ?: run {
      if (code == -5007) {
        ViewUtils.showToast(StringRes.App_RemovedShorts)
      } else {
        ViewUtils.showToast(StringRes.App_Content_loadingfailed)
      }
      return
    }

    // An item whose newsId is 0 opens nothing.
    if (news.newsId != 0L) {
      // A userId of 0 marks the source as "Me_Reaction"; any other userId marks it "UserProfile".
      val from = if (fragment.userId == 0L) {
        "Me_Reaction"
      } else {
        "UserProfile"
      }

      // Videos open VideoDetailActivity by id, and all other object types go through NewsNavigator
      // with the full News.
      if (news.objType == ObjTypeEnum.Video.type) {
        VideoDetailActivity.start(fragment.requireActivity(), from, news.newsId)
      } else {
        NewsNavigator.openNewsDetail(fragment.requireActivity(), news, from)
      }
    }
  }

  fun invoke2(requestKey: String, bundle: Bundle) {
    val dialog = target as DelCommentDialog
    // Bundle.getInt returns 0 for a missing key, so a bundle without "result" also dismisses. -1
    // runs delCommentDialogCoroutine in the activity's lifecycle scope, which is not tied to the
    // dialog's own lifecycle. Any other value does nothing.
    when (bundle.getInt("result")) {
      0 -> {
        dialog.dismissAllowingStateLoss()
      }
      -1 -> {
        dialog.requireActivity().lifecycleScope.launch { delCommentDialogCoroutine(dialog) }
      }
    }
  }

  override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
    0 -> invoke0(p1 as Int, p2 as String)
    1 -> invoke1(p1 as Int?, p2 as News?)
    else -> invoke2(p1 as String, p2 as Bundle)
  }
}
