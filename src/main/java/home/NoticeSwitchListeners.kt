package home

import android.widget.CompoundButton
import app.user.UserCenter
import com.telrenia.android.localnews.network.rsp.User
import com.telrenia.android.localnews.ui.home.NoticeSettingActivity

/**
 * The notice settings screen's switches: each stores its choice in the current user (1 on, 0 off)
 * and marks the screen changed, which sends the switches to the server when it pauses.
 */
abstract class NoticeSwitchListener(private val activity: NoticeSettingActivity) : CompoundButton.OnCheckedChangeListener {
    abstract fun User.set(value: Int)

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val user = UserCenter.getUser() ?: return
        user.set(if (isChecked) 1 else 0)
        UserCenter.updateUser(user)
        activity.changed = true
    }
}

class LikeNoticeListener(activity: NoticeSettingActivity) : NoticeSwitchListener(activity) {
    override fun User.set(value: Int) { likeNotice = value }
}

class ReplyNoticeListener(activity: NoticeSettingActivity) : NoticeSwitchListener(activity) {
    override fun User.set(value: Int) { replyNotice = value }
}

class ReferNoticeListener(activity: NoticeSettingActivity) : NoticeSwitchListener(activity) {
    override fun User.set(value: Int) { referNotice = value }
}

class CommentNoticeListener(activity: NoticeSettingActivity) : NoticeSwitchListener(activity) {
    override fun User.set(value: Int) { commentNotice = value }
}

class LikeContentNoticeListener(activity: NoticeSettingActivity) : NoticeSwitchListener(activity) {
    override fun User.set(value: Int) { likeContentNotice = value }
}
