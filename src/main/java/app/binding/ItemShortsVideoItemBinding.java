/*
 * Binds the item_shorts_video_item layout's cover image, AvatarView, media label and title label
 * to typed fields, writing the view types with fully qualified names instead of imports. Any
 * inflate overload leads to bind. bind looks up iv_cover, iv_media, tv_media and tv_title in that
 * order and throws on the first one missing.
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

public final class ItemShortsVideoItemBinding implements ViewBinding {
    @NonNull public final android.widget.LinearLayout rootView;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView ivCover;
    /**
     * The view found under iv_media is assigned to an AvatarView variable, so a view of another
     * type under that ID fails with a ClassCastException during bind.
     */
    @NonNull public final com.telrenia.android.localnews.widget.AvatarView ivMedia;
    @NonNull public final android.widget.TextView tvMedia;
    @NonNull public final android.widget.TextView tvTitle;

    public ItemShortsVideoItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.appcompat.widget.AppCompatImageView ivCover, @NonNull com.telrenia.android.localnews.widget.AvatarView ivMedia, @NonNull android.widget.TextView tvMedia, @NonNull android.widget.TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.ivMedia = ivMedia;
        this.tvMedia = tvMedia;
        this.tvTitle = tvTitle;
    }

    @Override @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShortsVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShortsVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_shorts_video_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemShortsVideoItemBinding bind(@NonNull View rootView) {
        int id;
        // If iv_cover is present but iv_media is not, the search ends at the second check and the
        // message names iv_media.
        missingId: {
            id = R.id.iv_cover;
            androidx.appcompat.widget.AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.iv_media;
            com.telrenia.android.localnews.widget.AvatarView ivMedia = ViewBindings.findChildViewById(rootView, id);
            if (ivMedia == null) break missingId;
            id = R.id.tv_media;
            android.widget.TextView tvMedia = ViewBindings.findChildViewById(rootView, id);
            if (tvMedia == null) break missingId;
            id = R.id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // The root must be a LinearLayout for this cast to succeed.
            return new ItemShortsVideoItemBinding((android.widget.LinearLayout) rootView, ivCover, ivMedia, tvMedia, tvTitle);
        }
        // bind never returns null; a missing child is reported only through the
        // NullPointerException thrown here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
