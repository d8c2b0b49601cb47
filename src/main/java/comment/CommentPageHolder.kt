package comment

import androidx.lifecycle.MutableLiveData
import com.telrenia.android.localnews.network.rsp.comment.Comment

/**
 * A comment list's paging state: the comments shown so far, whether a page is being loaded, and
 * where each page's outcome goes (all comments, the page's new batch, the page number). A failed
 * page (share.image.ShareClickHandler 1) posts the list unchanged with an empty batch.
 */
class CommentPageHolder {
    val list = ArrayList<Comment>()
    var loading = false
    val liveData = MutableLiveData<Triple<List<Comment>, MutableList<Any>, Int>>()
}
