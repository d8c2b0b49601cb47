package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemHistoryPushNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CardView card;
    @NonNull public final AppCompatImageView ivNewsPic;
    @NonNull public final AppCompatImageView ivSmallComment;
    @NonNull public final AppCompatImageView ivSmallLike;
    @NonNull public final AppCompatImageView ivType;
    @NonNull public final LinearLayout llSmallContent;
    @NonNull public final View newsImageSmall;
    @NonNull public final View newsImageSmallTop;
    @NonNull public final View newsTitleSmall;
    @NonNull public final TextView tvSmallComment;
    @NonNull public final TextView tvSmallContent;
    @NonNull public final TextView tvSmallLike;
    @NonNull public final TextView tvSmallMedia;

    public ItemHistoryPushNewsBinding(@NonNull LinearLayout rootView, @NonNull CardView card, @NonNull AppCompatImageView ivNewsPic, @NonNull AppCompatImageView ivSmallComment, @NonNull AppCompatImageView ivSmallLike, @NonNull AppCompatImageView ivType, @NonNull LinearLayout llSmallContent, @NonNull View newsImageSmall, @NonNull View newsImageSmallTop, @NonNull View newsTitleSmall, @NonNull TextView tvSmallComment, @NonNull TextView tvSmallContent, @NonNull TextView tvSmallLike, @NonNull TextView tvSmallMedia) {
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
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryPushNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryPushNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_history_push_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemHistoryPushNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) break missingId;
            id = R.id.iv_news_pic;
            AppCompatImageView ivNewsPic = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsPic == null) break missingId;
            id = R.id.iv_small_comment;
            AppCompatImageView ivSmallComment = ViewBindings.findChildViewById(rootView, id);
            if (ivSmallComment == null) break missingId;
            id = R.id.iv_small_like;
            AppCompatImageView ivSmallLike = ViewBindings.findChildViewById(rootView, id);
            if (ivSmallLike == null) break missingId;
            id = R.id.iv_type;
            AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) break missingId;
            id = R.id.ll_small_content;
            LinearLayout llSmallContent = ViewBindings.findChildViewById(rootView, id);
            if (llSmallContent == null) break missingId;
            id = R.id.news_image_small;
            View newsImageSmall = ViewBindings.findChildViewById(rootView, id);
            if (newsImageSmall == null) break missingId;
            id = R.id.news_image_small_top;
            View newsImageSmallTop = ViewBindings.findChildViewById(rootView, id);
            if (newsImageSmallTop == null) break missingId;
            id = R.id.news_title_small;
            View newsTitleSmall = ViewBindings.findChildViewById(rootView, id);
            if (newsTitleSmall == null) break missingId;
            id = R.id.tv_small_comment;
            TextView tvSmallComment = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallComment == null) break missingId;
            id = R.id.tv_small_content;
            TextView tvSmallContent = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallContent == null) break missingId;
            id = R.id.tv_small_like;
            TextView tvSmallLike = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallLike == null) break missingId;
            id = R.id.tv_small_media;
            TextView tvSmallMedia = ViewBindings.findChildViewById(rootView, id);
            if (tvSmallMedia == null) break missingId;
            return new ItemHistoryPushNewsBinding((LinearLayout) rootView, card, ivNewsPic, ivSmallComment, ivSmallLike, ivType, llSmallContent, newsImageSmall, newsImageSmallTop, newsTitleSmall, tvSmallComment, tvSmallContent, tvSmallLike, tvSmallMedia);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
