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

public final class NoticeSettingBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout pushCommentNotice;
    @NonNull public final ConstraintLayout pushLike;
    @NonNull public final ConstraintLayout pushLikeContent;
    @NonNull public final ConstraintLayout pushRefer;
    @NonNull public final ConstraintLayout pushReply;

    public NoticeSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout pushCommentNotice, @NonNull ConstraintLayout pushLike, @NonNull ConstraintLayout pushLikeContent, @NonNull ConstraintLayout pushRefer, @NonNull ConstraintLayout pushReply) {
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
        View root = inflater.inflate(R.layout.activity_notice_setting, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NoticeSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.menu_push_comment_notice;
            ConstraintLayout pushCommentNotice = ViewBindings.findChildViewById(rootView, id);
            if (pushCommentNotice == null) break missingId;
            id = R.id.menu_push_like;
            ConstraintLayout pushLike = ViewBindings.findChildViewById(rootView, id);
            if (pushLike == null) break missingId;
            id = R.id.menu_push_like_content_notice;
            ConstraintLayout pushLikeContent = ViewBindings.findChildViewById(rootView, id);
            if (pushLikeContent == null) break missingId;
            id = R.id.menu_push_refer;
            ConstraintLayout pushRefer = ViewBindings.findChildViewById(rootView, id);
            if (pushRefer == null) break missingId;
            id = R.id.menu_push_reply;
            ConstraintLayout pushReply = ViewBindings.findChildViewById(rootView, id);
            if (pushReply == null) break missingId;
            return new NoticeSettingBinding((ConstraintLayout) rootView, pushCommentNotice, pushLike, pushLikeContent, pushRefer, pushReply);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
