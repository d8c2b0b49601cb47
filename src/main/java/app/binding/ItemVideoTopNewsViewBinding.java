/*
 * Gives typed access to the view_video_top_news layout, a ConstraintLayout whose eight required
 * descendants are two ShapeableImageViews, a nested ConstraintLayout, an image view and four text
 * views. inflate builds the tree and passes its root to bind. bind resolves every descendant by id
 * in a fixed order and constructs the holder only if all are present; any gap ends in a
 * NullPointerException naming the first missing id.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class ItemVideoTopNewsViewBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final AppCompatImageView ivFire;
    @NonNull public final TextView newsDesc;
    @NonNull public final ShapeableImageView newsImage;
    @NonNull public final ShapeableImageView newsImageTop;
    @NonNull public final ConstraintLayout newsImageView;
    @NonNull public final TextView newsTitle;
    @NonNull public final TextView tvHot;
    @NonNull public final AppCompatTextView tvTop;

    public ItemVideoTopNewsViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivFire, @NonNull TextView newsDesc, @NonNull ShapeableImageView newsImage, @NonNull ShapeableImageView newsImageTop, @NonNull ConstraintLayout newsImageView, @NonNull TextView newsTitle, @NonNull TextView tvHot, @NonNull AppCompatTextView tvTop) {
        this.rootView = rootView;
        this.ivFire = ivFire;
        this.newsDesc = newsDesc;
        this.newsImage = newsImage;
        this.newsImageTop = newsImageTop;
        this.newsImageView = newsImageView;
        this.newsTitle = newsTitle;
        this.tvHot = tvHot;
        this.tvTop = tvTop;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoTopNewsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoTopNewsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done after inflation so bind receives the ConstraintLayout root.
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.view_video_top_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemVideoTopNewsViewBinding bind(@NonNull View rootView) {
        int id;
        // Eight lookups run in this order, and id is assigned before each. A break out of the
        // block therefore leaves the id of the first view not found, for example news_image_top
        // when the three before it exist.
        missingId: {
            id = R.id.iv_fire;
            AppCompatImageView ivFire = ViewBindings.findChildViewById(rootView, id);
            if (ivFire == null) break missingId;
            id = R.id.news_desc;
            TextView newsDesc = ViewBindings.findChildViewById(rootView, id);
            if (newsDesc == null) break missingId;
            id = R.id.news_image;
            ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) break missingId;
            id = R.id.news_image_top;
            ShapeableImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
            if (newsImageTop == null) break missingId;
            id = R.id.news_image_view;
            // This lookup reaches a ConstraintLayout below the root, a different view from
            // rootView even though both share that type.
            ConstraintLayout newsImageView = ViewBindings.findChildViewById(rootView, id);
            if (newsImageView == null) break missingId;
            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) break missingId;
            id = R.id.tv_hot;
            TextView tvHot = ViewBindings.findChildViewById(rootView, id);
            if (tvHot == null) break missingId;
            id = R.id.tv_top;
            AppCompatTextView tvTop = ViewBindings.findChildViewById(rootView, id);
            if (tvTop == null) break missingId;
            // The root cast requires the layout's top element to be a ConstraintLayout; otherwise
            // a ClassCastException is thrown here rather than the missing-view error.
            return new ItemVideoTopNewsViewBinding((ConstraintLayout) rootView, ivFire, newsDesc, newsImage, newsImageTop, newsImageView, newsTitle, tvHot, tvTop);
        }
        // Only reached after a break, with id holding the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
