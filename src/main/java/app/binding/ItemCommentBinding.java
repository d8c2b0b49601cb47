/*
 * Holds typed references to nine child views of a comment row whose root is a LinearLayout, plus a
 * CommentItemBinding made from that root. inflate creates R.layout.item_comment_no_more_hint and
 * passes its root to bind. bind finds each child by id in a fixed order and calls the constructor,
 * or throws naming the first id not found. The constructor also builds itemBinding, so every
 * instance carries one, whether it came from bind or from a direct constructor call.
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
import app.comment.ui.CommentLikeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemCommentBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView avatar;
    @NonNull public final TextView avatarText;
    @NonNull public final TextView content;
    @NonNull public final AppCompatImageView icHot;
    @NonNull public final AppCompatImageView image;
    @NonNull public final TextView info;
    @NonNull public final CommentLikeView likeView;
    @NonNull public final TextView name;
    @NonNull public final TextView tvMe;
    /**
     * Not found by bind; the constructor builds it from the same root view, with null as the
     * second argument.
     */
    @NonNull public final CommentItemBinding itemBinding;

    /**
     * Takes the nine looked-up children but not itemBinding, which it makes itself; the arguments
     * are stored as given, so their being non-null rests on bind's checks.
     */
    public ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView avatar, @NonNull TextView avatarText, @NonNull TextView content, @NonNull AppCompatImageView icHot, @NonNull AppCompatImageView image, @NonNull TextView info, @NonNull CommentLikeView likeView, @NonNull TextView name, @NonNull TextView tvMe) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarText = avatarText;
        this.content = content;
        this.icHot = icHot;
        this.image = image;
        this.info = info;
        this.likeView = likeView;
        this.name = name;
        this.tvMe = tvMe;
        // Runs after all the field assignments, as the last step of construction, so there is one
        // such object per holder.
        this.itemBinding = new CommentItemBinding(rootView, null);
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout inflated here is item_comment_no_more_hint; bind then requires all nine ids
        // to be present in it, or inflate throws.
        View root = inflater.inflate(R.layout.item_comment_no_more_hint, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order avatar, avatar_text, content, ic_hot, image, info, like_view,
        // name, tv_me. When several are missing, the first in this order is the one reported; for
        // example, a layout lacking both info and name reports info.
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
            id = R.id.ic_hot;
            AppCompatImageView icHot = ViewBindings.findChildViewById(rootView, id);
            if (icHot == null) break missingId;
            id = R.id.image;
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) break missingId;
            id = R.id.info;
            TextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) break missingId;
            id = R.id.like_view;
            CommentLikeView likeView = ViewBindings.findChildViewById(rootView, id);
            if (likeView == null) break missingId;
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) break missingId;
            id = R.id.tv_me;
            TextView tvMe = ViewBindings.findChildViewById(rootView, id);
            if (tvMe == null) break missingId;
            return new ItemCommentBinding((LinearLayout) rootView, avatar, avatarText, content, icHot, image, info, likeView, name, tvMe);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // carries a readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
