/*
 * Builds a typed holder for the item_news_first_paragraph_content layout, with one final reference
 * per required child view. The inflate overloads inflate that layout and pass its root to bind.
 * bind finds each of the twenty-seven children by ID in a fixed order, then hands them all to the
 * constructor. A single missing child aborts bind with an exception naming that ID, so a returned
 * holder never has a null field.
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

public final class NewsItemBinding implements ViewBinding {
    /**
     * Types are written fully qualified instead of imported; they are the same platform, AndroidX,
     * Material and app widget classes, so a type change means editing the field, the constructor
     * parameter and the local in bind together.
     */
    @NonNull public final android.widget.LinearLayout rootView;
    @NonNull public final android.widget.TextView cityName;
    @NonNull public final androidx.constraintlayout.widget.ConstraintLayout clContent;
    /**
     * contentView and newsSource have the same InteractionCommentView type but are two separate
     * views, found under R.id.content_view and R.id.news_source.
     */
    @NonNull public final com.telrenia.android.localnews.widget.interaction.InteractionCommentView contentView;
    @NonNull public final android.view.View dot;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView icLocation;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView imgVideo;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView ivCover;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView ivType;
    /**
     * likeShare and likeShareView are two distinct LikeShareView instances under different IDs, so
     * code that updates one does not reach the other.
     */
    @NonNull public final com.telrenia.android.localnews.widget.LikeShareView likeShare;
    @NonNull public final com.telrenia.android.localnews.widget.LikeShareView likeShareView;
    @NonNull public final android.widget.LinearLayout llType;
    /**
     * newsImage is a plain AppCompatImageView, while newsImageSmall and newsImageBg are
     * ShapeableImageView; moving a view between these fields needs its type changed too.
     */
    @NonNull public final androidx.appcompat.widget.AppCompatImageView newsImage;
    @NonNull public final com.telrenia.android.localnews.widget.interaction.InteractionCommentView newsSource;
    @NonNull public final android.widget.TextView newsTitle;
    @NonNull public final android.widget.TextView newsTitleSmall;
    @NonNull public final android.widget.TextView publishTime;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView sourceIcon;
    @NonNull public final android.widget.TextView sourceName;
    @NonNull public final android.widget.TextView tvCategory;
    @NonNull public final android.widget.TextView tvMore;
    @NonNull public final android.widget.TextView tvRelate;
    @NonNull public final android.widget.TextView tvTime;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView typeIcon;
    @NonNull public final android.widget.TextView typeText;
    @NonNull public final android.view.View viewSmall;
    @NonNull public final com.google.android.material.imageview.ShapeableImageView newsImageSmall;
    @NonNull public final com.google.android.material.imageview.ShapeableImageView newsImageBg;

    /**
     * Only assigns fields; the argument order must match the call at the end of bind, since many
     * parameters share a type and a swap would still compile.
     */
    public NewsItemBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView cityName, @NonNull androidx.constraintlayout.widget.ConstraintLayout clContent, @NonNull com.telrenia.android.localnews.widget.interaction.InteractionCommentView contentView, @NonNull android.view.View dot, @NonNull androidx.appcompat.widget.AppCompatImageView icLocation, @NonNull androidx.appcompat.widget.AppCompatImageView imgVideo, @NonNull androidx.appcompat.widget.AppCompatImageView ivCover, @NonNull androidx.appcompat.widget.AppCompatImageView ivType, @NonNull com.telrenia.android.localnews.widget.LikeShareView likeShare, @NonNull com.telrenia.android.localnews.widget.LikeShareView likeShareView, @NonNull android.widget.LinearLayout llType, @NonNull androidx.appcompat.widget.AppCompatImageView newsImage, @NonNull com.telrenia.android.localnews.widget.interaction.InteractionCommentView newsSource, @NonNull android.widget.TextView newsTitle, @NonNull android.widget.TextView newsTitleSmall, @NonNull android.widget.TextView publishTime, @NonNull androidx.appcompat.widget.AppCompatImageView sourceIcon, @NonNull android.widget.TextView sourceName, @NonNull android.widget.TextView tvCategory, @NonNull android.widget.TextView tvMore, @NonNull android.widget.TextView tvRelate, @NonNull android.widget.TextView tvTime, @NonNull androidx.appcompat.widget.AppCompatImageView typeIcon, @NonNull android.widget.TextView typeText, @NonNull android.view.View viewSmall, @NonNull com.google.android.material.imageview.ShapeableImageView newsImageSmall, @NonNull com.google.android.material.imageview.ShapeableImageView newsImageBg) {
        this.rootView = rootView;
        this.cityName = cityName;
        this.clContent = clContent;
        this.contentView = contentView;
        this.dot = dot;
        this.icLocation = icLocation;
        this.imgVideo = imgVideo;
        this.ivCover = ivCover;
        this.ivType = ivType;
        this.likeShare = likeShare;
        this.likeShareView = likeShareView;
        this.llType = llType;
        this.newsImage = newsImage;
        this.newsSource = newsSource;
        this.newsTitle = newsTitle;
        this.newsTitleSmall = newsTitleSmall;
        this.publishTime = publishTime;
        this.sourceIcon = sourceIcon;
        this.sourceName = sourceName;
        this.tvCategory = tvCategory;
        this.tvMore = tvMore;
        this.tvRelate = tvRelate;
        this.tvTime = tvTime;
        this.typeIcon = typeIcon;
        this.typeText = typeText;
        this.viewSmall = viewSmall;
        this.newsImageSmall = newsImageSmall;
        this.newsImageBg = newsImageBg;
    }

    /**
     * Returns the root view passed to bind, as the LinearLayout it was cast to.
     */
    @Override @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attaching, so the root gets no parent
     * LayoutParams.
     */
    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null or parent.addView throws a
     * NullPointerException; with a parent and false, the parent only supplies the LayoutParams
     * used when inflating.
     */
    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching is wanted, because with true the inflater returns
        // the parent, and bind must receive the inflated root itself.
        View root = inflater.inflate(R.layout.item_news_first_paragraph_content, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Each lookup sets id first and then searches beneath rootView; a null result breaks out of
     * the labeled block with id still naming the view that failed.
     */
    @NonNull
    public static NewsItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order, and only the first absent ID is reported. If both
        // tv_more and view_small were missing, tv_more is checked first, so the message names it
        // and view_small is never looked up.
        missingId: {
            id = R.id.city_name;
            android.widget.TextView cityName = ViewBindings.findChildViewById(rootView, id);
            if (cityName == null) break missingId;
            id = R.id.cl_content;
            androidx.constraintlayout.widget.ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) break missingId;
            id = R.id.content_view;
            com.telrenia.android.localnews.widget.interaction.InteractionCommentView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) break missingId;
            id = R.id.dot;
            // dot and, further down, viewSmall are looked up as plain View, so any widget type
            // under those IDs is accepted without a cast.
            android.view.View dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) break missingId;
            id = R.id.ic_location;
            androidx.appcompat.widget.AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
            if (icLocation == null) break missingId;
            id = R.id.img_video;
            androidx.appcompat.widget.AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
            if (imgVideo == null) break missingId;
            id = R.id.iv_cover;
            androidx.appcompat.widget.AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.iv_type;
            androidx.appcompat.widget.AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) break missingId;
            id = R.id.like_share;
            // findChildViewById is generic, so the result is cast to the declared type on
            // assignment; a view of another class under this ID throws ClassCastException instead
            // of breaking to the missing-ID path.
            com.telrenia.android.localnews.widget.LikeShareView likeShare = ViewBindings.findChildViewById(rootView, id);
            if (likeShare == null) break missingId;
            id = R.id.like_share_view;
            com.telrenia.android.localnews.widget.LikeShareView likeShareView = ViewBindings.findChildViewById(rootView, id);
            if (likeShareView == null) break missingId;
            id = R.id.ll_type;
            android.widget.LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
            if (llType == null) break missingId;
            id = R.id.news_image;
            androidx.appcompat.widget.AppCompatImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) break missingId;
            id = R.id.news_source;
            com.telrenia.android.localnews.widget.interaction.InteractionCommentView newsSource = ViewBindings.findChildViewById(rootView, id);
            if (newsSource == null) break missingId;
            id = R.id.news_title;
            android.widget.TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) break missingId;
            id = R.id.news_title_small;
            android.widget.TextView newsTitleSmall = ViewBindings.findChildViewById(rootView, id);
            if (newsTitleSmall == null) break missingId;
            id = R.id.publish_time;
            android.widget.TextView publishTime = ViewBindings.findChildViewById(rootView, id);
            if (publishTime == null) break missingId;
            id = R.id.source_icon;
            androidx.appcompat.widget.AppCompatImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
            if (sourceIcon == null) break missingId;
            id = R.id.source_name;
            android.widget.TextView sourceName = ViewBindings.findChildViewById(rootView, id);
            if (sourceName == null) break missingId;
            id = R.id.tv_category;
            android.widget.TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) break missingId;
            id = R.id.tv_more;
            android.widget.TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) break missingId;
            id = R.id.tv_relate;
            android.widget.TextView tvRelate = ViewBindings.findChildViewById(rootView, id);
            if (tvRelate == null) break missingId;
            id = R.id.tv_time;
            android.widget.TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            id = R.id.type_icon;
            androidx.appcompat.widget.AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) break missingId;
            id = R.id.type_text;
            android.widget.TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) break missingId;
            id = R.id.view_small;
            android.view.View viewSmall = ViewBindings.findChildViewById(rootView, id);
            if (viewSmall == null) break missingId;
            id = R.id.news_image_small;
            com.google.android.material.imageview.ShapeableImageView newsImageSmall = ViewBindings.findChildViewById(rootView, id);
            if (newsImageSmall == null) break missingId;
            id = R.id.news_image_bg;
            com.google.android.material.imageview.ShapeableImageView newsImageBg = ViewBindings.findChildViewById(rootView, id);
            if (newsImageBg == null) break missingId;
            // Reached only when all lookups succeeded; the root is cast to LinearLayout, so
            // binding a tree with another root type throws ClassCastException here.
            return new NewsItemBinding((android.widget.LinearLayout) rootView, cityName, clContent, contentView, dot, icLocation, imgVideo, ivCover, ivType, likeShare, likeShareView, llType, newsImage, newsSource, newsTitle, newsTitleSmall, publishTime, sourceIcon, sourceName, tvCategory, tvMore, tvRelate, tvTime, typeIcon, typeText, viewSmall, newsImageSmall, newsImageBg);
        }
        // The name comes from the last value assigned to id, which is the failed ID;
        // getResourceName gives the package:id/entry form, such as one ending in id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        // Views found before the failure are simply dropped; no partly built holder is created or
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
