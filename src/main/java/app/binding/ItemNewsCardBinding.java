/*
 * Binds the item_news_card layout's LinearLayout root to fifteen child views, among them two app
 * widgets, InteractionCommentView and LikeShareView, and two fields declared only as View. The
 * types are written with fully qualified names instead of imports. inflate inflates the card and
 * delegates to bind. bind walks the fifteen ids in a fixed order and stops at the first one
 * missing. The constructor's parameters mirror that lookup order, so adding a view means changing
 * the field, the constructor and the bind sequence together.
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

public final class ItemNewsCardBinding implements ViewBinding {
    @NonNull public final android.widget.LinearLayout rootView;
    @NonNull public final android.widget.TextView cityName;
    /**
     * bind requires the view under content_view to be an InteractionCommentView or a subclass; any
     * other class throws ClassCastException on assignment.
     */
    @NonNull public final com.telrenia.android.localnews.widget.interaction.InteractionCommentView contentView;
    /**
     * dot and mbEditor are plain View fields, so any widget under dot or mb_editor satisfies bind.
     */
    @NonNull public final android.view.View dot;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView icLocation;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView ivType;
    @NonNull public final android.view.View mbEditor;
    @NonNull public final com.google.android.material.imageview.ShapeableImageView newsImage;
    @NonNull public final android.widget.LinearLayout llCover;
    @NonNull public final com.google.android.material.imageview.ShapeableImageView newsImageTop;
    @NonNull public final android.widget.TextView tvPublishTime;
    @NonNull public final android.widget.TextView tvRelate;
    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout viewQuoteNews;
    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout viewQuoteVideo;
    @NonNull public final android.widget.TextView newsTitle;
    /**
     * like_share_view is the last lookup, so it is reported missing only when all fourteen earlier
     * ids resolved.
     */
    @NonNull public final com.telrenia.android.localnews.widget.LikeShareView likeShareView;

    /**
     * Parameters follow bind's lookup order, and arguments are matched by position, so swapping
     * two of the same type, such as tvPublishTime and tvRelate, would still compile and bind the
     * wrong views.
     */
    public ItemNewsCardBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView cityName, @NonNull com.telrenia.android.localnews.widget.interaction.InteractionCommentView contentView, @NonNull android.view.View dot, @NonNull androidx.appcompat.widget.AppCompatImageView icLocation, @NonNull androidx.appcompat.widget.AppCompatImageView ivType, @NonNull android.view.View mbEditor, @NonNull com.google.android.material.imageview.ShapeableImageView newsImage, @NonNull android.widget.LinearLayout llCover, @NonNull com.google.android.material.imageview.ShapeableImageView newsImageTop, @NonNull android.widget.TextView tvPublishTime, @NonNull android.widget.TextView tvRelate, @NonNull androidx.constraintlayout.widget.ConstraintLayout viewQuoteNews, @NonNull androidx.constraintlayout.widget.ConstraintLayout viewQuoteVideo, @NonNull android.widget.TextView newsTitle, @NonNull com.telrenia.android.localnews.widget.LikeShareView likeShareView) {
        this.rootView = rootView;
        this.cityName = cityName;
        this.contentView = contentView;
        this.dot = dot;
        this.icLocation = icLocation;
        this.ivType = ivType;
        this.mbEditor = mbEditor;
        this.newsImage = newsImage;
        this.llCover = llCover;
        this.newsImageTop = newsImageTop;
        this.tvPublishTime = tvPublishTime;
        this.tvRelate = tvRelate;
        this.viewQuoteNews = viewQuoteNews;
        this.viewQuoteVideo = viewQuoteVideo;
        this.newsTitle = newsTitle;
        this.likeShareView = likeShareView;
    }

    @Override @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the card root is returned unattached and without parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so it returns the card root; addView on the next
        // line does the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_news_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNewsCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If city_name is absent, the block is left at once and none of the other fourteen ids
            // is searched.
            id = R.id.city_name;
            android.widget.TextView cityName = ViewBindings.findChildViewById(rootView, id);
            if (cityName == null) break missingId;
            id = R.id.content_view;
            com.telrenia.android.localnews.widget.interaction.InteractionCommentView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) break missingId;
            id = R.id.dot;
            android.view.View dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) break missingId;
            id = R.id.ic_location;
            androidx.appcompat.widget.AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
            if (icLocation == null) break missingId;
            id = R.id.iv_type;
            androidx.appcompat.widget.AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) break missingId;
            id = R.id.mb_editor;
            android.view.View mbEditor = ViewBindings.findChildViewById(rootView, id);
            if (mbEditor == null) break missingId;
            // news_image and news_image_top are separate ids and both are required, so a layout
            // holding only one of them fails bind.
            id = R.id.news_image;
            com.google.android.material.imageview.ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) break missingId;
            id = R.id.ll_cover;
            android.widget.LinearLayout llCover = ViewBindings.findChildViewById(rootView, id);
            if (llCover == null) break missingId;
            id = R.id.news_image_top;
            com.google.android.material.imageview.ShapeableImageView newsImageTop = ViewBindings.findChildViewById(rootView, id);
            if (newsImageTop == null) break missingId;
            id = R.id.tv_publish_time;
            android.widget.TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishTime == null) break missingId;
            id = R.id.tv_relate;
            android.widget.TextView tvRelate = ViewBindings.findChildViewById(rootView, id);
            if (tvRelate == null) break missingId;
            id = R.id.view_quote_news;
            androidx.constraintlayout.widget.ConstraintLayout viewQuoteNews = ViewBindings.findChildViewById(rootView, id);
            if (viewQuoteNews == null) break missingId;
            id = R.id.view_quote_video;
            androidx.constraintlayout.widget.ConstraintLayout viewQuoteVideo = ViewBindings.findChildViewById(rootView, id);
            if (viewQuoteVideo == null) break missingId;
            id = R.id.news_title;
            android.widget.TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) break missingId;
            id = R.id.like_share_view;
            com.telrenia.android.localnews.widget.LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
            if (likeShareView == null) break missingId;
            // The root must be an android.widget.LinearLayout, or this cast throws
            // ClassCastException.
            return new ItemNewsCardBinding((android.widget.LinearLayout) rootView, cityName, contentView, dot, icLocation, ivType, mbEditor, newsImage, llCover, newsImageTop, tvPublishTime, tvRelate, viewQuoteNews, viewQuoteVideo, newsTitle, likeShareView);
        }
        // id is the value set just before the null lookup, so a card missing tv_relate reports
        // tv_relate, while every id before it was found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
