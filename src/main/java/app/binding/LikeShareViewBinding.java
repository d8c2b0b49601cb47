/*
 * Binds the view_like_share layout, rooted at a ConstraintLayout, to typed fields. bind checks
 * four required children and passes them to the constructor, which also looks up container itself
 * with findViewById on the root. inflate creates the tree and hands its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class LikeShareViewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ShapeableImageView ivReport;
    @NonNull public final com.telrenia.android.localnews.widget.AvatarView mediaIcon;
    @NonNull public final TextView tvMediaName;
    @NonNull public final TextView tvTime;
    /**
     * Not a constructor argument and not checked in bind, so bind succeeds whether or not the
     * layout has a container view.
     */
    @NonNull public final FrameLayout container;

    public LikeShareViewBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivReport, @NonNull com.telrenia.android.localnews.widget.AvatarView mediaIcon, @NonNull TextView tvMediaName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivReport = ivReport;
        this.mediaIcon = mediaIcon;
        this.tvMediaName = tvMediaName;
        this.tvTime = tvTime;
        // Looked up after rootView is assigned; findViewById searches from the root down, so
        // container is found anywhere in the tree.
        this.container = rootView.findViewById(R.id.container);
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LikeShareViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LikeShareViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource is view_like_share; passing false keeps the returned View as its
        // root, while a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.view_like_share, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LikeShareViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run iv_report, media_icon, tv_media_name, tv_time; id holds the current one, so
        // the first missing view is the one named in the exception.
        missingId: {
            id = R.id.iv_report;
            ShapeableImageView ivReport = ViewBindings.findChildViewById(rootView, id);
            if (ivReport == null) break missingId;
            id = R.id.media_icon;
            com.telrenia.android.localnews.widget.AvatarView mediaIcon = ViewBindings.findChildViewById(rootView, id);
            if (mediaIcon == null) break missingId;
            id = R.id.tv_media_name;
            TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaName == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            return new LikeShareViewBinding((ConstraintLayout) rootView, ivReport, mediaIcon, tvMediaName, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
