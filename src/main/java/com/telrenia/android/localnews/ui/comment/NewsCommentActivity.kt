package com.telrenia.android.localnews.ui.comment

import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import app.binding.CommentActivityBinding
import app.callback.MultiTypeHandler
import app.comment.activity.CommonFailedCoroutine
import app.comment.activity.InitCommentCoroutine
import app.dimen.ViewUtils
import app.event.ViewModelStoreHolder
import app.main.listeners.ColorRes
import app.res2.StringRes
import app.ui.base.BaseDialogActivity
import app.user.UserCenter
import com.amazon.device.ads.CallbackDispatchRunnable
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The input screen of a comment on a news item, or of a reply to a comment (commentId 0 or more)
 * or to a reply of it (referId). It sends through AddCommentCoroutine / AddReplyCoroutine and
 * closes once the text is posted.
 */
class NewsCommentActivity : BaseDialogActivity<CommentActivityBinding>() {

    var newsId = -1L
    var objType = 0

    /** The comment a reply goes to; -1 when a new comment is written. */
    var commentId = -1L

    /** The reply that a reply answers; 0 when it answers the comment itself. */
    var referId = 0L

    /** -1 until a reply is posted; then the comment the posted reply belongs to. */
    var replyId = -1L

    /** The name of the author answered, shown in the hint; empty for a new comment. */
    var replyToName = ""

    var news: News? = null
    var showLocation = false
    var sharePostVisible = false
    val maxLength = 1000

    /** The dialog on screen (the banned or failed dialog), closed before the next one shows. */
    var currentDialog: DialogFragment? = null

    val guideAnimatorSet = AnimatorSet()

    /** The login screen opened before the first send; a send follows its result. */
    val loginLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            runOnUiThread(CallbackDispatchRunnable(this, 10))
        }

    override fun hasToolbar() = false

    override fun isNewsCommentPage() = true

    override fun createBinding(parent: ViewGroup?): CommentActivityBinding =
        CommentActivityBinding.inflate(layoutInflater, parent, false)

    override fun initView() {
        with(intent) {
            newsId = getLongExtra("extra_key_news_id", -1L)
            objType = getIntExtra("extra_key_news_obj_type", 0)
            commentId = getLongExtra("extra_key_comment_id", -1L)
            referId = getLongExtra("extra_key_refer_id", 0L)
            replyToName = getStringExtra("extra_key_reply_name") ?: ""
        }
        window.statusBarColor = Color.TRANSPARENT
        ViewCompat.setOnApplyWindowInsetsListener(binding.clickArea, MultiTypeHandler(this, 0))
    }

    override fun initData() {
        lifecycleScope.launch { InitCommentCoroutine(this@NewsCommentActivity).run() }
    }

    /** True when the device's user is known; otherwise nothing can be sent ([showTip]: say so). */
    fun checkLogin(showTip: Boolean): Boolean {
        if (UserCenter.getUser() != null) return true
        if (showTip) ViewUtils.showToast(StringRes.App_Comment_Failed_Network)
        return false
    }

    /** The keyboard goes away while the login screen is up. */
    fun prepareLogin() {
        ViewUtils.hideKeyboard(this)
    }

    fun showKeyboard(editText: AppCompatEditText) {
        kotlin.runCatching {
            editText.requestFocus()
            val controller = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            controller.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }.getOrElse {
            it.printStackTrace()
        }
    }

    companion object {

        fun start(
            context: Context,
            objType: Int,
            newsId: Long,
            commentId: Long = -1L,
            referId: Long = 0L,
            replyToName: String = "",
        ) {
            context.startActivity(Intent(context, NewsCommentActivity::class.java).apply {
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("extra_key_news_id", newsId)
                putExtra("extra_key_news_obj_type", objType)
                putExtra("extra_key_comment_id", commentId)
                putExtra("extra_key_refer_id", referId)
                putExtra("extra_key_reply_name", replyToName)
            })
        }

        /** The reply as the screen shows it when the server's answer holds none. */
        fun createLocalReply(activity: NewsCommentActivity, content: String): ReplyComment {
            val user = UserCenter.getUser()
            return ReplyComment(
                commentId = activity.commentId,
                newsId = activity.newsId,
                userId = user?.id ?: 0L,
                content = content,
                city = user?.cityName ?: "",
                createTime = System.currentTimeMillis(),
                isSelf = 1,
                showLocation = if (activity.showLocation) 1 else 0,
                referUserName = if (activity.referId > 0L) activity.replyToName else "",
            )
        }

        /**
         * Remembers what was sent (the repeat check of AddReplyCoroutine), tells the lists about the
         * reply and closes the screen.
         */
        suspend fun onReplyAdded(activity: NewsCommentActivity, dedupeKey: String, reply: ReplyComment) {
            try {
                MMKV.defaultMMKV().encode("last_news_add_reply_content", dedupeKey)
                MMKV.defaultMMKV().encode("last_news_add_reply_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }
            withContext(Dispatchers.Main) {
                ViewModelStoreHolder.eventViewModel?.postEvent(
                    false, AddReplyEvent::class.java.name, AddReplyEvent(activity.commentId, reply)
                )
                ViewUtils.showToast(StringRes.App_Comment_Success)
                activity.currentDialog?.dismissAllowingStateLoss()
                activity.finish()
            }
        }

        suspend fun onReplyFailed(activity: NewsCommentActivity) {
            withContext(Dispatchers.Main) { CommonFailedCoroutine(activity).run() }
        }

        /** The send button follows the text: enabled for text the user may send. */
        fun updateSubmitState(activity: NewsCommentActivity) {
            val binding = activity.binding
            val hasText = !binding.etComment.text.isNullOrEmpty()
            binding.tvSend.isEnabled = hasText && activity.checkLogin(false)
        }

        /** Shows the user's city beside the location switch. */
        fun refreshLocation(activity: NewsCommentActivity) {
            val user = UserCenter.getUser()
            activity.binding.tvLocation.text = user?.cityShow?.ifEmpty { user.cityName } ?: ""
            updateLocationView(activity)
        }

        /** The location switch: the city is shown with the comment only while it is on. */
        fun updateLocationView(activity: NewsCommentActivity) {
            val binding = activity.binding
            binding.tvLocation.isSelected = activity.showLocation
            binding.tvLocation.setTextColor(
                ContextCompat.getColor(activity, if (activity.showLocation) ColorRes.c5 else ColorRes.c3)
            )
            binding.tvLocation.visibility = if (binding.tvLocation.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        /** The "also share as a post" check. */
        fun updateSharePost(activity: NewsCommentActivity) {
            activity.binding.ivAddPost.isSelected = activity.sharePostVisible
        }
    }
}
