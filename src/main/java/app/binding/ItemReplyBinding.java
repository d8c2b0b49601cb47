/*
 * Binds the item_comment_secondary layout to typed fields for a reply row. The fields are: avatar
 * image and avatar text, content, image, info, name, a ReplyLikeView, the tv_me label and the
 * referred-content label. bind requires nine child IDs in a fixed order and throws on the first
 * one missing. The constructor also creates an itemBinding object from the root, which bind does
 * not look up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import com.telrenia.android.localnews.widget.ReplyLikeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemReplyBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView avatar;
    @NonNull public final TextView avatarText;
    @NonNull public final TextView content;
    @NonNull public final AppCompatImageView image;
    @NonNull public final TextView info;
    @NonNull public final TextView name;
    @NonNull public final ReplyLikeView replyLikeView;
    @NonNull public final TextView tvMe;
    /**
     * Unlike the other fields, this one is not found by ID in bind. The constructor creates it
     * from rootView and a null second argument.
     */
    @NonNull public final ReplyItemBinding itemBinding;
    @NonNull public final TextView tvReferContent;

    public ItemReplyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView avatar, @NonNull TextView avatarText, @NonNull TextView content, @NonNull AppCompatImageView image, @NonNull TextView info, @NonNull TextView name, @NonNull ReplyLikeView replyLikeView, @NonNull TextView tvMe, @NonNull TextView tvReferContent) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarText = avatarText;
        this.content = content;
        this.image = image;
        this.info = info;
        this.name = name;
        this.replyLikeView = replyLikeView;
        this.tvMe = tvMe;
        // Each new ItemReplyBinding creates its own ReplyItemBinding around the same root view.
        this.itemBinding = new ReplyItemBinding(rootView, null);
        this.tvReferContent = tvReferContent;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated layout is item_comment_secondary, not one named after this class, so
        // renaming that layout resource means changing this line.
        View root = inflater.inflate(R.layout.item_comment_secondary, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemReplyBinding bind(@NonNull View rootView) {
        int id;
        // Nine lookups run in this order: avatar, avatar_text, content, image, info, name,
        // reply_like_view, tv_me, tv_refer_content. If reply_like_view is missing, the six before
        // it were found, tv_me and tv_refer_content are skipped, and the error names
        // reply_like_view.
        missingId: {
            id = R.id.avatar;
            AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) break missingId;
            id = R.id.avatar_text;
            TextView avatarText = ViewBindings.findChildViewById(rootView, id);
            if (avatarText == null) break missingId;
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) break missingId;
            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) break missingId;
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) break missingId;
            id = R.id.reply_like_view;
            ReplyLikeView replyLikeView = ViewBindings.findChildViewById(rootView, id);
            if (replyLikeView == null) break missingId;
            id = R.id.tv_me;
            TextView tvMe = ViewBindings.findChildViewById(rootView, id);
            if (tvMe == null) break missingId;
            id = R.id.tv_refer_content;
            TextView tvReferContent = ViewBindings.findChildViewById(rootView, id);
            if (tvReferContent == null) break missingId;
            // No argument is passed for itemBinding, because the constructor supplies it. After
            // this call every field is set.
            return new ItemReplyBinding((LinearLayout) rootView, avatar, avatarText, content, image, info, name, replyLikeView, tvMe, tvReferContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
