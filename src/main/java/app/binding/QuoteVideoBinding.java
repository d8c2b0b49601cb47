/*
 * Gives typed access to the view_quote_video layout: a ConstraintLayout holding a cover image,
 * play and close icons, an avatar and two text views. inflate builds the tree and passes its root
 * to bind. bind looks up six children in a fixed order and builds the holder only after every one
 * is found. The first child that comes back null stops the lookups, and the exception reports its
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class QuoteVideoBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final ShapeableImageView ivCover;
    @NonNull public final com.telrenia.android.localnews.widget.AvatarView ivMedia;
    @NonNull public final AppCompatImageView ivPlay;
    @NonNull public final TextView tvMedia;
    @NonNull public final TextView tvTitle;

    public QuoteVideoBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull ShapeableImageView ivCover, @NonNull com.telrenia.android.localnews.widget.AvatarView ivMedia, @NonNull AppCompatImageView ivPlay, @NonNull TextView tvMedia, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.ivMedia = ivMedia;
        this.ivPlay = ivPlay;
        this.tvMedia = tvMedia;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuoteVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuoteVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can create matching layout parameters. When
        // attachToParent is true, addView attaches the root afterwards, and parent must not be
        // null.
        View root = inflater.inflate(R.layout.view_quote_video, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static QuoteVideoBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so after a break it names the view that
        // failed. For example, if iv_cover is absent, the checks stop there, iv_media is never
        // searched, and the message names iv_cover.
        int id;
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.iv_cover;
            ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.iv_media;
            // The generic lookup casts its result to the declared type at this assignment, so a
            // view of a different class under iv_media fails with a ClassCastException rather than
            // a null.
            com.telrenia.android.localnews.widget.AvatarView ivMedia = ViewBindings.findChildViewById(rootView, id);
            if (ivMedia == null) break missingId;
            id = R.id.iv_play;
            AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) break missingId;
            id = R.id.tv_media;
            TextView tvMedia = ViewBindings.findChildViewById(rootView, id);
            if (tvMedia == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            return new QuoteVideoBinding((ConstraintLayout) rootView, ivClose, ivCover, ivMedia, ivPlay, tvMedia, tvTitle);
        }
        // getResourceName returns the full package:type/name form, so the message ends with the
        // package, then id/, then the entry name of the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
