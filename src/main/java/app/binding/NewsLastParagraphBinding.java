package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class NewsLastParagraphBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView actionSource;
    @NonNull public final CommentLayoutBinding commentLayout;
    @NonNull public final AppCompatImageView ivAngry;
    @NonNull public final AppCompatImageView ivLike;
    @NonNull public final AppCompatImageView ivSweat;
    @NonNull public final TextView labelAngry;
    @NonNull public final TextView labelLike;
    @NonNull public final TextView labelNoInterest;
    @NonNull public final TextView labelSurprise;
    @NonNull public final FrameLayout layoutComments;
    @NonNull public final ConstraintLayout likeShareView;
    @NonNull public final TextView moreContent;
    @NonNull public final TextView tvAngry;
    @NonNull public final TextView tvHappy;
    @NonNull public final TextView tvLike;
    @NonNull public final TextView tvSurprise;
    @NonNull public final TextView tvSweat;

    public NewsLastParagraphBinding(@NonNull LinearLayout rootView, @NonNull TextView actionSource, @NonNull CommentLayoutBinding commentLayout, @NonNull AppCompatImageView ivAngry, @NonNull AppCompatImageView ivLike, @NonNull AppCompatImageView ivSweat, @NonNull TextView labelAngry, @NonNull TextView labelLike, @NonNull TextView labelNoInterest, @NonNull TextView labelSurprise, @NonNull FrameLayout layoutComments, @NonNull ConstraintLayout likeShareView, @NonNull TextView moreContent, @NonNull TextView tvAngry, @NonNull TextView tvHappy, @NonNull TextView tvLike, @NonNull TextView tvSurprise, @NonNull TextView tvSweat) {
        this.rootView = rootView;
        this.actionSource = actionSource;
        this.commentLayout = commentLayout;
        this.ivAngry = ivAngry;
        this.ivLike = ivLike;
        this.ivSweat = ivSweat;
        this.labelAngry = labelAngry;
        this.labelLike = labelLike;
        this.labelNoInterest = labelNoInterest;
        this.labelSurprise = labelSurprise;
        this.layoutComments = layoutComments;
        this.likeShareView = likeShareView;
        this.moreContent = moreContent;
        this.tvAngry = tvAngry;
        this.tvHappy = tvHappy;
        this.tvLike = tvLike;
        this.tvSurprise = tvSurprise;
        this.tvSweat = tvSweat;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsLastParagraphBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsLastParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_last_paragraph_content, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NewsLastParagraphBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.action_source;
            TextView actionSource = ViewBindings.findChildViewById(rootView, id);
            if (actionSource == null) break missingId;
            id = R.id.comment_layout;
            View commentLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (commentLayoutView == null) break missingId;
            CommentLayoutBinding commentLayout = CommentLayoutBinding.bind(commentLayoutView);
            id = R.id.iv_angry;
            AppCompatImageView ivAngry = ViewBindings.findChildViewById(rootView, id);
            if (ivAngry == null) break missingId;
            id = R.id.iv_like;
            AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) break missingId;
            id = R.id.iv_sweat;
            AppCompatImageView ivSweat = ViewBindings.findChildViewById(rootView, id);
            if (ivSweat == null) break missingId;
            id = R.id.label_angry;
            TextView labelAngry = ViewBindings.findChildViewById(rootView, id);
            if (labelAngry == null) break missingId;
            id = R.id.label_like;
            TextView labelLike = ViewBindings.findChildViewById(rootView, id);
            if (labelLike == null) break missingId;
            id = R.id.label_no_interest;
            TextView labelNoInterest = ViewBindings.findChildViewById(rootView, id);
            if (labelNoInterest == null) break missingId;
            id = R.id.label_surprise;
            TextView labelSurprise = ViewBindings.findChildViewById(rootView, id);
            if (labelSurprise == null) break missingId;
            id = R.id.layout_comments;
            FrameLayout layoutComments = ViewBindings.findChildViewById(rootView, id);
            if (layoutComments == null) break missingId;
            id = R.id.like_share_view;
            ConstraintLayout likeShareView = ViewBindings.findChildViewById(rootView, id);
            if (likeShareView == null) break missingId;
            id = R.id.more_content;
            TextView moreContent = ViewBindings.findChildViewById(rootView, id);
            if (moreContent == null) break missingId;
            id = R.id.tv_angry;
            TextView tvAngry = ViewBindings.findChildViewById(rootView, id);
            if (tvAngry == null) break missingId;
            id = R.id.tv_happy;
            TextView tvHappy = ViewBindings.findChildViewById(rootView, id);
            if (tvHappy == null) break missingId;
            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) break missingId;
            id = R.id.tv_surprise;
            TextView tvSurprise = ViewBindings.findChildViewById(rootView, id);
            if (tvSurprise == null) break missingId;
            id = R.id.tv_sweat;
            TextView tvSweat = ViewBindings.findChildViewById(rootView, id);
            if (tvSweat == null) break missingId;
            return new NewsLastParagraphBinding((LinearLayout) rootView, actionSource, commentLayout, ivAngry, ivLike, ivSweat, labelAngry, labelLike, labelNoInterest, labelSurprise, layoutComments, likeShareView, moreContent, tvAngry, tvHappy, tvLike, tvSurprise, tvSweat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
