/*
 * Builds a typed holder for the item_news_last_paragraph_content layout: text and flag views, a
 * tag RecyclerView, an interaction view, five image-and-count pairs and an included comment
 * layout. The inflate overloads inflate that layout and pass the root to bind. bind looks up
 * sixteen direct children in a fixed order, then binds comment_layout through CommentLayoutBinding
 * before calling the constructor. The first missing ID stops bind with an exception that names it,
 * so a returned holder has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import com.telrenia.android.localnews.widget.interaction.InteractionCommentView;

public final class NewsLastParagraphBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView moreContent;
    @NonNull public final TextView actionSource;
    @NonNull public final View actionSourceFlg;
    @NonNull public final RecyclerView tags;
    @NonNull public final InteractionCommentView interactionView;
    /**
     * ivLike and tvLike start five matching pairs (like, happy, sweat, surprise, angry), each an
     * AppCompatImageView followed by a TextView; bind looks each pair up back to back in that same
     * order.
     */
    @NonNull public final AppCompatImageView ivLike;
    @NonNull public final TextView tvLike;
    @NonNull public final AppCompatImageView ivHappy;
    @NonNull public final TextView tvHappy;
    @NonNull public final AppCompatImageView ivSweat;
    @NonNull public final TextView tvSweat;
    @NonNull public final AppCompatImageView ivSurprise;
    @NonNull public final TextView tvSurprise;
    @NonNull public final AppCompatImageView ivAngry;
    @NonNull public final TextView tvAngry;
    /**
     * Holds a nested binding rather than a raw view, so views inside the included comment layout
     * are reached through this object's own fields.
     */
    @NonNull public final CommentLayoutBinding commentLayout;

    /**
     * Only stores the references; the seventeen parameters must keep the order used at the end of
     * bind, because several share a type and a swap would still compile.
     */
    public NewsLastParagraphBinding(@NonNull LinearLayout rootView, @NonNull TextView moreContent, @NonNull TextView actionSource, @NonNull View actionSourceFlg, @NonNull RecyclerView tags, @NonNull InteractionCommentView interactionView, @NonNull AppCompatImageView ivLike, @NonNull TextView tvLike, @NonNull AppCompatImageView ivHappy, @NonNull TextView tvHappy, @NonNull AppCompatImageView ivSweat, @NonNull TextView tvSweat, @NonNull AppCompatImageView ivSurprise, @NonNull TextView tvSurprise, @NonNull AppCompatImageView ivAngry, @NonNull TextView tvAngry, @NonNull CommentLayoutBinding commentLayout) {
        this.rootView = rootView;
        this.moreContent = moreContent;
        this.actionSource = actionSource;
        this.actionSourceFlg = actionSourceFlg;
        this.tags = tags;
        this.interactionView = interactionView;
        this.ivLike = ivLike;
        this.tvLike = tvLike;
        this.ivHappy = ivHappy;
        this.tvHappy = tvHappy;
        this.ivSweat = ivSweat;
        this.tvSweat = tvSweat;
        this.ivSurprise = ivSurprise;
        this.tvSurprise = tvSurprise;
        this.ivAngry = ivAngry;
        this.tvAngry = tvAngry;
        this.commentLayout = commentLayout;
    }

    /**
     * Returns the root view handed to bind, typed as LinearLayout.
     */
    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root takes no LayoutParams from a container and stays
     * detached.
     */
    @NonNull
    public static NewsLastParagraphBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Lets a caller supply a parent for LayoutParams without attaching; it forwards with
     * attachToParent set to false.
     */
    @NonNull
    public static NewsLastParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * With attachToParent true, parent must be non-null or parent.addView throws a
     * NullPointerException.
     */
    @NonNull
    public static NewsLastParagraphBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so that the inflater returns the inflated root rather than the parent, even
        // when attaching is wanted; attaching then happens by hand on the next line.
        View root = inflater.inflate(R.layout.item_news_last_paragraph_content, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NewsLastParagraphBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before the lookup, so a break leaves id naming the absent view. If
        // tv_happy were missing, the moreContent through ivHappy lookups already done would be
        // discarded and the message would name tv_happy.
        missingId: {
            id = R.id.more_content;
            TextView moreContent = ViewBindings.findChildViewById(rootView, id);
            if (moreContent == null) break missingId;
            id = R.id.action_source;
            TextView actionSource = ViewBindings.findChildViewById(rootView, id);
            if (actionSource == null) break missingId;
            id = R.id.action_source_flg;
            View actionSourceFlg = ViewBindings.findChildViewById(rootView, id);
            if (actionSourceFlg == null) break missingId;
            id = R.id.tags;
            RecyclerView tags = ViewBindings.findChildViewById(rootView, id);
            if (tags == null) break missingId;
            id = R.id.interaction_view;
            InteractionCommentView interactionView = ViewBindings.findChildViewById(rootView, id);
            if (interactionView == null) break missingId;
            id = R.id.iv_like;
            AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
            if (ivLike == null) break missingId;
            id = R.id.tv_like;
            TextView tvLike = ViewBindings.findChildViewById(rootView, id);
            if (tvLike == null) break missingId;
            id = R.id.iv_happy;
            AppCompatImageView ivHappy = ViewBindings.findChildViewById(rootView, id);
            if (ivHappy == null) break missingId;
            id = R.id.tv_happy;
            TextView tvHappy = ViewBindings.findChildViewById(rootView, id);
            if (tvHappy == null) break missingId;
            id = R.id.iv_sweat;
            AppCompatImageView ivSweat = ViewBindings.findChildViewById(rootView, id);
            if (ivSweat == null) break missingId;
            id = R.id.tv_sweat;
            TextView tvSweat = ViewBindings.findChildViewById(rootView, id);
            if (tvSweat == null) break missingId;
            id = R.id.iv_surprise;
            AppCompatImageView ivSurprise = ViewBindings.findChildViewById(rootView, id);
            if (ivSurprise == null) break missingId;
            id = R.id.tv_surprise;
            TextView tvSurprise = ViewBindings.findChildViewById(rootView, id);
            if (tvSurprise == null) break missingId;
            id = R.id.iv_angry;
            AppCompatImageView ivAngry = ViewBindings.findChildViewById(rootView, id);
            if (ivAngry == null) break missingId;
            id = R.id.tv_angry;
            TextView tvAngry = ViewBindings.findChildViewById(rootView, id);
            if (tvAngry == null) break missingId;
            // comment_layout is checked last among the direct lookups, so a missing comment layout
            // is reported only when all sixteen earlier views exist.
            id = R.id.comment_layout;
            View commentLayout = ViewBindings.findChildViewById(rootView, id);
            if (commentLayout == null) break missingId;
            // CommentLayoutBinding.bind runs inside the found subtree only, and only after the
            // comment layout's own root view has been found.
            CommentLayoutBinding commentLayoutBinding = CommentLayoutBinding.bind(commentLayout);
            // Casts the root to LinearLayout; a tree with another root type throws
            // ClassCastException here, after every lookup has succeeded.
            return new NewsLastParagraphBinding((LinearLayout) rootView, moreContent, actionSource, actionSourceFlg, tags, interactionView, ivLike, tvLike, ivHappy, tvHappy, ivSweat, tvSweat, ivSurprise, tvSurprise, ivAngry, tvAngry, commentLayoutBinding);
        }
        // getResourceName yields the package:id/entry form for the ID left in id, for example one
        // ending in id/iv_angry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
