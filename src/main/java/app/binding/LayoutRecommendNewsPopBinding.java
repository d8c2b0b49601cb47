/*
 * Binds the ten required children of the layout_recommend_news_pop layout, under a
 * ConstraintLayout root, to final typed fields. inflate builds the tree from the layout resource
 * and passes its root to bind. bind looks up each child in turn, then either constructs the
 * binding with all of them or stops at the first missing one and throws with that ID's resource
 * name. A binding is only created after every lookup has succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class LayoutRecommendNewsPopBinding implements ViewBinding {
    /**
     * getRoot returns this same object; bind obtains it by casting the view it was given.
     */
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final MaterialCardView actionClose;
    @NonNull public final FrameLayout actionCloseBig;
    @NonNull public final MaterialCardView card;
    @NonNull public final AppCompatImageView imgVideoFlg;
    @NonNull public final ConstraintLayout newsContent;
    /**
     * newsImage and newsImageTop are bound by separate IDs, so they are two distinct views of the
     * same type, not aliases.
     */
    @NonNull public final ShapeableImageView newsImage;
    @NonNull public final ShapeableImageView newsImageTop;
    @NonNull public final TextView newsTitle;
    @NonNull public final TextView tvMediaName;
    @NonNull public final TextView tvTime;

    /**
     * Arguments must follow the field order shown; bind calls this only after every lookup has
     * returned non-null.
     */
    public LayoutRecommendNewsPopBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView actionClose, @NonNull FrameLayout actionCloseBig, @NonNull MaterialCardView card, @NonNull AppCompatImageView imgVideoFlg, @NonNull ConstraintLayout newsContent, @NonNull ShapeableImageView newsImage, @NonNull ShapeableImageView newsImageTop, @NonNull TextView newsTitle, @NonNull TextView tvMediaName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.actionClose = actionClose;
        this.actionCloseBig = actionCloseBig;
        this.card = card;
        this.imgVideoFlg = imgVideoFlg;
        this.newsContent = newsContent;
        this.newsImage = newsImage;
        this.newsImageTop = newsImageTop;
        this.newsTitle = newsTitle;
        this.tvMediaName = tvMediaName;
        this.tvTime = tvTime;
    }

    @Override @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRecommendNewsPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRecommendNewsPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned View as the inflated root rather than the parent, while
        // a non-null parent still supplies its layout params.
        View root = inflater.inflate(R.layout.layout_recommend_news_pop, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static LayoutRecommendNewsPopBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to that lookup's ID, so any break leaves it naming exactly
        // the view that was not found.
        missingId: {
            id = R.id.action_close;
            MaterialCardView actionClose = ViewBindings.findChildViewById(rootView, id);
            if (actionClose == null) break missingId;
            id = R.id.action_close_big;
            FrameLayout actionCloseBig = ViewBindings.findChildViewById(rootView, id);
            if (actionCloseBig == null) break missingId;
            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) break missingId;
            id = R.id.img_video_flg;
            AppCompatImageView imgVideoFlg = ViewBindings.findChildViewById(rootView, id);
            if (imgVideoFlg == null) break missingId;
            id = R.id.news_content;
            ConstraintLayout newsContent = ViewBindings.findChildViewById(rootView, id);
            if (newsContent == null) break missingId;
            id = R.id.news_image;
            ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) break missingId;
            id = R.id.news_image_top;
            ShapeableImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
            if (newsImageTop == null) break missingId;
            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) break missingId;
            id = R.id.tv_media_name;
            TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaName == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            // This line is reached only when all ten lookups succeeded; the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new LayoutRecommendNewsPopBinding((ConstraintLayout) rootView, actionClose, actionCloseBig, card, imgVideoFlg, newsContent, newsImage, newsImageTop, newsTitle, tvMediaName, tvTime);
        }
        // Example: if news_image and tv_time are both absent, the lookups stop at news_image, so
        // id is R.id.news_image and only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
