/*
 * Binds the subject item layout: a LinearLayout root holding a card, text views for the subject
 * name, a name, a prefix and the body content, a content container, a close icon, an interaction
 * bar and a post-info view. inflate builds the tree from R.layout.subject_item and calls bind.
 * bind resolves the nine children in a fixed order and stops with an exception at the first
 * missing one. Types are written fully qualified throughout, so the file has no per-widget
 * imports.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class SubjectItemBinding implements ViewBinding {
    @NonNull public final android.widget.LinearLayout rootView;
    @NonNull public final androidx.cardview.widget.CardView cardView;
    @NonNull public final android.widget.TextView content;
    @NonNull public final android.widget.FrameLayout contentLayout;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView ivClose;
    @NonNull public final com.telrenia.android.localnews.widget.interaction.InteractionCommentView likeShare;
    /**
     * Declared as plain View, so bind accepts any view type under post_info and callers must cast
     * to reach anything more specific.
     */
    @NonNull public final android.view.View postInfo;
    @NonNull public final android.widget.TextView subjectName;
    @NonNull public final android.widget.TextView tvName;
    @NonNull public final android.widget.TextView tvPrefix;

    /**
     * Assigns the ten references as given; the checking happens in bind, not here.
     */
    public SubjectItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.cardview.widget.CardView cardView, @NonNull android.widget.TextView content, @NonNull android.widget.FrameLayout contentLayout, @NonNull androidx.appcompat.widget.AppCompatImageView ivClose, @NonNull com.telrenia.android.localnews.widget.interaction.InteractionCommentView likeShare, @NonNull android.view.View postInfo, @NonNull android.widget.TextView subjectName, @NonNull android.widget.TextView tvName, @NonNull android.widget.TextView tvPrefix) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.content = content;
        this.contentLayout = contentLayout;
        this.ivClose = ivClose;
        this.likeShare = likeShare;
        this.postInfo = postInfo;
        this.subjectName = subjectName;
        this.tvName = tvName;
        this.tvPrefix = tvPrefix;
    }

    @Override @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only provides layout params at inflation; attachment happens through
        // addView and needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.subject_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SubjectItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id first, so a break reports the exact view that failed; e.g. if
        // card_view, content and content_layout exist but iv_close does not, id = R.id.iv_close,
        // and like_share through tv_prefix are never looked up.
        missingId: {
            id = R.id.card_view;
            androidx.cardview.widget.CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) break missingId;
            id = R.id.content;
            android.widget.TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.content_layout;
            android.widget.FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.iv_close;
            androidx.appcompat.widget.AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.like_share;
            // likeShare must be an InteractionCommentView; a view of another type under like_share
            // would fail on assignment with ClassCastException rather than reach the null check.
            com.telrenia.android.localnews.widget.interaction.InteractionCommentView likeShare = ViewBindings.findChildViewById(rootView, id);
            if (likeShare == null) break missingId;
            id = R.id.post_info;
            android.view.View postInfo = ViewBindings.findChildViewById(rootView, id);
            if (postInfo == null) break missingId;
            id = R.id.subject_name;
            android.widget.TextView subjectName = ViewBindings.findChildViewById(rootView, id);
            if (subjectName == null) break missingId;
            id = R.id.tv_name;
            android.widget.TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tv_prefix;
            android.widget.TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
            if (tvPrefix == null) break missingId;
            // Runs only when all nine children were found; the root cast throws ClassCastException
            // if the top view is not a LinearLayout.
            return new SubjectItemBinding((android.widget.LinearLayout) rootView, cardView, content, contentLayout, ivClose, likeShare, postInfo, subjectName, tvName, tvPrefix);
        }
        // The numeric id becomes a package:type/entry name so the exception names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
