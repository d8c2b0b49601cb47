package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class NewsItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView cityName;
    @NonNull public final ConstraintLayout clContent;
    @NonNull public final ConstraintLayout contentView;
    @NonNull public final View dot;
    @NonNull public final AppCompatImageView icLocation;
    @NonNull public final AppCompatImageView imgVideo;
    @NonNull public final AppCompatImageView ivCover;
    @NonNull public final AppCompatImageView ivType;
    @NonNull public final View likeShare;
    @NonNull public final ConstraintLayout likeShareView;
    @NonNull public final LinearLayout llType;
    @NonNull public final AppCompatImageView newsImage;
    @NonNull public final ConstraintLayout newsSource;
    @NonNull public final TextView newsTitle;
    @NonNull public final TextView newsTitleSmall;
    @NonNull public final TextView publishTime;
    @NonNull public final AppCompatImageView sourceIcon;
    @NonNull public final TextView sourceName;
    @NonNull public final TextView tvCategory;
    @NonNull public final TextView tvMore;
    @NonNull public final TextView tvRelate;
    @NonNull public final TextView tvTime;
    @NonNull public final AppCompatImageView typeIcon;
    @NonNull public final TextView typeText;
    @NonNull public final View viewSmall;

    public NewsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView cityName, @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout contentView, @NonNull View dot, @NonNull AppCompatImageView icLocation, @NonNull AppCompatImageView imgVideo, @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView ivType, @NonNull View likeShare, @NonNull ConstraintLayout likeShareView, @NonNull LinearLayout llType, @NonNull AppCompatImageView newsImage, @NonNull ConstraintLayout newsSource, @NonNull TextView newsTitle, @NonNull TextView newsTitleSmall, @NonNull TextView publishTime, @NonNull AppCompatImageView sourceIcon, @NonNull TextView sourceName, @NonNull TextView tvCategory, @NonNull TextView tvMore, @NonNull TextView tvRelate, @NonNull TextView tvTime, @NonNull AppCompatImageView typeIcon, @NonNull TextView typeText, @NonNull View viewSmall) {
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
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_first_paragraph_content, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NewsItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.city_name;
            TextView cityName = ViewBindings.findChildViewById(rootView, id);
            if (cityName == null) break missingId;
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) break missingId;
            id = R.id.content_view;
            ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) break missingId;
            id = R.id.dot;
            View dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) break missingId;
            id = R.id.ic_location;
            AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
            if (icLocation == null) break missingId;
            id = R.id.img_video;
            AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
            if (imgVideo == null) break missingId;
            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.iv_type;
            AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) break missingId;
            id = R.id.like_share;
            View likeShare = ViewBindings.findChildViewById(rootView, id);
            if (likeShare == null) break missingId;
            id = R.id.like_share_view;
            ConstraintLayout likeShareView = ViewBindings.findChildViewById(rootView, id);
            if (likeShareView == null) break missingId;
            id = R.id.ll_type;
            LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
            if (llType == null) break missingId;
            id = R.id.news_image;
            AppCompatImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) break missingId;
            id = R.id.news_source;
            ConstraintLayout newsSource = ViewBindings.findChildViewById(rootView, id);
            if (newsSource == null) break missingId;
            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) break missingId;
            id = R.id.news_title_small;
            TextView newsTitleSmall = ViewBindings.findChildViewById(rootView, id);
            if (newsTitleSmall == null) break missingId;
            id = R.id.publish_time;
            TextView publishTime = ViewBindings.findChildViewById(rootView, id);
            if (publishTime == null) break missingId;
            id = R.id.source_icon;
            AppCompatImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
            if (sourceIcon == null) break missingId;
            id = R.id.source_name;
            TextView sourceName = ViewBindings.findChildViewById(rootView, id);
            if (sourceName == null) break missingId;
            id = R.id.tv_category;
            TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
            if (tvCategory == null) break missingId;
            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) break missingId;
            id = R.id.tv_relate;
            TextView tvRelate = ViewBindings.findChildViewById(rootView, id);
            if (tvRelate == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            id = R.id.type_icon;
            AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) break missingId;
            id = R.id.type_text;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) break missingId;
            id = R.id.view_small;
            View viewSmall = ViewBindings.findChildViewById(rootView, id);
            if (viewSmall == null) break missingId;
            return new NewsItemBinding((LinearLayout) rootView, cityName, clContent, contentView, dot, icLocation, imgVideo, ivCover, ivType, likeShare, likeShareView, llType, newsImage, newsSource, newsTitle, newsTitleSmall, publishTime, sourceIcon, sourceName, tvCategory, tvMore, tvRelate, tvTime, typeIcon, typeText, viewSmall);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
