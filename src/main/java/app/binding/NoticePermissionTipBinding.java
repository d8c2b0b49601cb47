/*
 * Binds the dialog_notice_permission_tip layout, whose root is a ConstraintLayout, to six required
 * children: a card, a close image, an emoji image and three text views. The inflate overloads feed
 * the inflated root to bind. bind resolves the children in a fixed order and either returns a
 * complete binding or throws on the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class NoticePermissionTipBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final MaterialCardView card;
    /**
     * Typed as ShapeableImageView, so the view under iv_close must be of that class; if the layout
     * used another type, the assignment from findChildViewById in bind would throw a
     * ClassCastException at runtime.
     */
    @NonNull public final ShapeableImageView ivClose;
    @NonNull public final AppCompatImageView ivEmoji;
    @NonNull public final TextView tvDesc;
    /**
     * tvName is an AppCompatTextView while tvDesc and tvTitle are plain TextViews; the local types
     * in bind match these fields, so the field type and the local type must change together.
     */
    @NonNull public final AppCompatTextView tvName;
    @NonNull public final TextView tvTitle;

    public NoticePermissionTipBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card, @NonNull ShapeableImageView ivClose, @NonNull AppCompatImageView ivEmoji, @NonNull TextView tvDesc, @NonNull AppCompatTextView tvName, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.card = card;
        this.ivClose = ivClose;
        this.ivEmoji = ivEmoji;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticePermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticePermissionTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here; attaching is done on the next line and needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_notice_permission_tip, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NoticePermissionTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Checks run card, iv_close, iv_emoji, tv_desc, tv_name, tv_title; if several are
            // absent, the earliest in this order is the one named.
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) break missingId;
            id = R.id.iv_close;
            ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.iv_emoji;
            AppCompatImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
            if (ivEmoji == null) break missingId;
            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) break missingId;
            id = R.id.tv_name;
            AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // The cast requires the root to be a ConstraintLayout.
            return new NoticePermissionTipBinding((ConstraintLayout) rootView, card, ivClose, ivEmoji, tvDesc, tvName, tvTitle);
        }
        // The message carries the package:type/name form of the failed id, ending in id/tv_name
        // when that is the only missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
