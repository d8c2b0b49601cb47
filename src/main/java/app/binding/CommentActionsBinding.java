/*
 * Wraps one inflated comment_actions layout: inflate creates the view tree and hands its root to
 * bind, which looks up six required child views by ID and stores them with the root in final
 * fields. Only bind calls the private constructor, so every instance holds non-null references to
 * views that all sit under the same root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.ExpandableTextView;

public final class CommentActionsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ExpandableTextView comment;
    @NonNull public final LinearLayout actionLike;
    @NonNull public final ImageView iconLike;
    @NonNull public final TextView likeNum;
    @NonNull public final ImageView actionComment;
    @NonNull public final ImageView actionMenu;

    /**
     * Private, so an instance can only come from bind, which has already checked every view for
     * null before calling it.
     */
    private CommentActionsBinding(@NonNull LinearLayout rootView, @NonNull ExpandableTextView comment, @NonNull LinearLayout actionLike,
            @NonNull ImageView iconLike, @NonNull TextView likeNum, @NonNull ImageView actionComment, @NonNull ImageView actionMenu) {
        this.rootView = rootView;
        this.comment = comment;
        this.actionLike = actionLike;
        this.iconLike = iconLike;
        this.likeNum = likeNum;
        this.actionComment = actionComment;
        this.actionMenu = actionMenu;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach. Given a parent, it still builds the root's layout
        // params from it, and it returns the layout's own root rather than the parent, which bind
        // needs. Attaching is done by hand on the next line, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.comment_actions, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CommentActionsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the ID before its lookup, so a break leaves id naming the first missing
        // view; e.g. if like_num is absent, the three earlier lookups pass and id holds
        // R.id.like_num.
        missingId: {
            id = R.id.comment;
            ExpandableTextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) break missingId;
            id = R.id.action_like;
            LinearLayout actionLike = ViewBindings.findChildViewById(rootView, id);
            if (actionLike == null) break missingId;
            id = R.id.icon_like;
            ImageView iconLike = ViewBindings.findChildViewById(rootView, id);
            if (iconLike == null) break missingId;
            id = R.id.like_num;
            TextView likeNum = ViewBindings.findChildViewById(rootView, id);
            if (likeNum == null) break missingId;
            id = R.id.action_comment;
            ImageView actionComment = ViewBindings.findChildViewById(rootView, id);
            if (actionComment == null) break missingId;
            id = R.id.action_menu;
            ImageView actionMenu = ViewBindings.findChildViewById(rootView, id);
            if (actionMenu == null) break missingId;
            return new CommentActionsBinding((LinearLayout) rootView, comment, actionLike, iconLike, likeNum, actionComment, actionMenu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
