/*
 * Holds typed references to thirteen child views of the item_history_push_news layout under a
 * LinearLayout root. They are a CardView, four AppCompatImageViews, a nested LinearLayout, two
 * ImageViews and five TextViews. The inflate overloads create the layout and pass its root to
 * bind, which looks each child up by id in a fixed order and calls the constructor once all are
 * found. If any lookup returns null, bind stops there and throws a NullPointerException naming
 * that id, so it never returns a partly filled holder.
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

public final class ItemHistoryPushNewsBinding implements ViewBinding {
    /**
     * Types are written fully qualified because only LayoutInflater, View and ViewGroup are
     * imported; they match the classes used in bind's lookups.
     */
    @NonNull public final android.widget.LinearLayout rootView;
    @NonNull public final androidx.cardview.widget.CardView card;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView ivNewsPic;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView ivSmallComment;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView ivSmallLike;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView ivType;
    /**
     * A nested LinearLayout inside the root; it is found by id, so it is a different view from
     * rootView.
     */
    @NonNull public final android.widget.LinearLayout llSmallContent;
    @NonNull public final android.widget.ImageView newsImageSmall;
    @NonNull public final android.widget.ImageView newsImageSmallTop;
    @NonNull public final android.widget.TextView newsTitleSmall;
    @NonNull public final android.widget.TextView tvSmallComment;
    @NonNull public final android.widget.TextView tvSmallContent;
    @NonNull public final android.widget.TextView tvSmallLike;
    @NonNull public final android.widget.TextView tvSmallMedia;

    /**
     * Fourteen references, root first, then the children in lookup order; they are stored as
     * given, and only bind's checks ensure none is null.
     */
    public ItemHistoryPushNewsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.cardview.widget.CardView card, @NonNull androidx.appcompat.widget.AppCompatImageView ivNewsPic, @NonNull androidx.appcompat.widget.AppCompatImageView ivSmallComment, @NonNull androidx.appcompat.widget.AppCompatImageView ivSmallLike, @NonNull androidx.appcompat.widget.AppCompatImageView ivType, @NonNull android.widget.LinearLayout llSmallContent, @NonNull android.widget.ImageView newsImageSmall, @NonNull android.widget.ImageView newsImageSmallTop, @NonNull android.widget.TextView newsTitleSmall, @NonNull android.widget.TextView tvSmallComment, @NonNull android.widget.TextView tvSmallContent, @NonNull android.widget.TextView tvSmallLike, @NonNull android.widget.TextView tvSmallMedia) {
        this.rootView = rootView;
        this.card = card;
        this.ivNewsPic = ivNewsPic;
        this.ivSmallComment = ivSmallComment;
        this.ivSmallLike = ivSmallLike;
        this.ivType = ivType;
        this.llSmallContent = llSmallContent;
        this.newsImageSmall = newsImageSmall;
        this.newsImageSmallTop = newsImageSmallTop;
        this.newsTitleSmall = newsTitleSmall;
        this.tvSmallComment = tvSmallComment;
        this.tvSmallContent = tvSmallContent;
        this.tvSmallLike = tvSmallLike;
        this.tvSmallMedia = tvSmallMedia;
    }

    @Override @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryPushNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryPushNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the root itself; the addView call below does that when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_history_push_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemHistoryPushNewsBinding bind(@NonNull View rootView) {
        int id;
        // Thirteen lookups run in a fixed order from card to tv_small_media, each writing its id
        // first. For example, if news_image_small and tv_small_like are both missing, the break at
        // news_image_small leaves id set to R.id.news_image_small, and the later lookups never
        // run.
        missingId: {
            id = R.id.card;
            androidx.cardview.widget.CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) break missingId;
            id = R.id.iv_news_pic;
            androidx.appcompat.widget.AppCompatImageView ivNewsPic = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsPic == null) break missingId;
            id = R.id.iv_small_comment;
            androidx.appcompat.widget.AppCompatImageView ivSmallComment = ViewBindings.findChildViewById(rootView, id);
            if (ivSmallComment == null) break missingId;
            id = R.id.iv_small_like;
            androidx.appcompat.widget.AppCompatImageView ivSmallLike = ViewBindings.findChildViewById(rootView, id);
            if (ivSmallLike == null) break missingId;
            id = R.id.iv_type;
            androidx.appcompat.widget.AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) break missingId;
            id = R.id.ll_small_content;
            // Declared as LinearLayout; if the view with this id in the layout is of another type,
            // the assignment fails with a ClassCastException rather than a missing-view error.
            android.widget.LinearLayout llSmallContent = ViewBindings.findChildViewById(rootView, id);
            if (llSmallContent == null) break missingId;
            id = R.id.news_image_small;
            android.widget.ImageView newsImageSmall = ViewBindings.findChildViewById(rootView, id);
            if (newsImageSmall == null) break missingId;
            id = R.id.news_image_small_top;
            android.widget.ImageView newsImageSmallTop = ViewBindings.findChildViewById(rootView, id);
            if (newsImageSmallTop == null) break missingId;
            id = R.id.news_title_small;
            android.widget.TextView newsTitleSmall = ViewBindings.findChildViewById(rootView, id);
            if (newsTitleSmall == null) break missingId;
            id = R.id.tv_small_comment;
            android.widget.TextView tvSmallComment = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallComment == null) break missingId;
            id = R.id.tv_small_content;
            android.widget.TextView tvSmallContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallContent == null) break missingId;
            id = R.id.tv_small_like;
            android.widget.TextView tvSmallLike = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallLike == null) break missingId;
            id = R.id.tv_small_media;
            android.widget.TextView tvSmallMedia = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallMedia == null) break missingId;
            // All thirteen children are non-null at this point; the root cast assumes the layout's
            // root element is a LinearLayout.
            return new ItemHistoryPushNewsBinding((android.widget.LinearLayout) rootView, card, ivNewsPic, ivSmallComment, ivSmallLike, ivType, llSmallContent, newsImageSmall, newsImageSmallTop, newsTitleSmall, tvSmallComment, tvSmallContent, tvSmallLike, tvSmallMedia);
        }
        // The resource name is looked up only on failure, so a successful bind does no string
        // work.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
