/*
 * Wraps the activity_notice_setting screen, a ConstraintLayout root with five MenuItemView rows,
 * each held in a final field. Callers inflate it through either inflate overload or pass an
 * inflated root to bind. bind searches the five ids in a fixed order and constructs the object
 * only if every search succeeds. On the first failed search it stops and throws a
 * NullPointerException whose message carries that id's resource name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.MenuItemView;

public final class NoticeSettingBinding implements ViewBinding {
    /**
     * The root is a ConstraintLayout, and getRoot returns it with that type so callers need no
     * cast.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final MenuItemView pushCommentNotice;
    @NonNull public final MenuItemView pushLike;
    @NonNull public final MenuItemView pushLikeContent;
    @NonNull public final MenuItemView pushRefer;
    @NonNull public final MenuItemView pushReply;

    public NoticeSettingBinding(@NonNull ConstraintLayout rootView, @NonNull MenuItemView pushCommentNotice, @NonNull MenuItemView pushLike, @NonNull MenuItemView pushLikeContent, @NonNull MenuItemView pushRefer, @NonNull MenuItemView pushReply) {
        this.rootView = rootView;
        this.pushCommentNotice = pushCommentNotice;
        this.pushLike = pushLike;
        this.pushLikeContent = pushLikeContent;
        this.pushRefer = pushRefer;
        this.pushReply = pushReply;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is passed as false so the inflater returns the layout's own root rather than the
        // parent. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_notice_setting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NoticeSettingBinding bind(@NonNull View rootView) {
        int id;
        // The five ids are checked in the order comment notice, like, like content, refer, reply.
        // With the third missing, id still holds menu_push_like_content_notice at the break, so
        // the message names it and the last two are skipped.
        missingId: {
            id = R.id.menu_push_comment_notice;
            MenuItemView pushCommentNotice = ViewBindings.findChildViewById(rootView, id);
            if (pushCommentNotice == null) break missingId;
            id = R.id.menu_push_like;
            MenuItemView pushLike = ViewBindings.findChildViewById(rootView, id);
            if (pushLike == null) break missingId;
            id = R.id.menu_push_like_content_notice;
            MenuItemView pushLikeContent = ViewBindings.findChildViewById(rootView, id);
            if (pushLikeContent == null) break missingId;
            id = R.id.menu_push_refer;
            MenuItemView pushRefer = ViewBindings.findChildViewById(rootView, id);
            if (pushRefer == null) break missingId;
            id = R.id.menu_push_reply;
            MenuItemView pushReply = ViewBindings.findChildViewById(rootView, id);
            if (pushReply == null) break missingId;
            return new NoticeSettingBinding((ConstraintLayout) rootView, pushCommentNotice, pushLike, pushLikeContent, pushRefer, pushReply);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
