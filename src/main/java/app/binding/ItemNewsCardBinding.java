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

public final class ItemNewsCardBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView cityName;
    @NonNull public final ConstraintLayout contentView;
    @NonNull public final View dot;
    @NonNull public final AppCompatImageView icLocation;
    @NonNull public final AppCompatImageView ivType;
    @NonNull public final View mbEditor;
    @NonNull public final AppCompatImageView newsImage;
    @NonNull public final View newsImageTop;
    @NonNull public final TextView tvPublishTime;
    @NonNull public final TextView tvRelate;
    @NonNull public final ConstraintLayout viewQuoteNews;
    @NonNull public final ConstraintLayout viewQuoteVideo;

    public ItemNewsCardBinding(@NonNull LinearLayout rootView, @NonNull TextView cityName, @NonNull ConstraintLayout contentView, @NonNull View dot, @NonNull AppCompatImageView icLocation, @NonNull AppCompatImageView ivType, @NonNull View mbEditor, @NonNull AppCompatImageView newsImage, @NonNull View newsImageTop, @NonNull TextView tvPublishTime, @NonNull TextView tvRelate, @NonNull ConstraintLayout viewQuoteNews, @NonNull ConstraintLayout viewQuoteVideo) {
        this.rootView = rootView;
        this.cityName = cityName;
        this.contentView = contentView;
        this.dot = dot;
        this.icLocation = icLocation;
        this.ivType = ivType;
        this.mbEditor = mbEditor;
        this.newsImage = newsImage;
        this.newsImageTop = newsImageTop;
        this.tvPublishTime = tvPublishTime;
        this.tvRelate = tvRelate;
        this.viewQuoteNews = viewQuoteNews;
        this.viewQuoteVideo = viewQuoteVideo;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNewsCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.city_name;
            TextView cityName = ViewBindings.findChildViewById(rootView, id);
            if (cityName == null) break missingId;
            id = R.id.content_view;
            ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) break missingId;
            id = R.id.dot;
            View dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) break missingId;
            id = R.id.ic_location;
            AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
            if (icLocation == null) break missingId;
            id = R.id.iv_type;
            AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) break missingId;
            id = R.id.mb_editor;
            View mbEditor = ViewBindings.findChildViewById(rootView, id);
            if (mbEditor == null) break missingId;
            id = R.id.news_image;
            AppCompatImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) break missingId;
            id = R.id.news_image_top;
            View newsImageTop = ViewBindings.findChildViewById(rootView, id);
            if (newsImageTop == null) break missingId;
            id = R.id.tv_publish_time;
            TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishTime == null) break missingId;
            id = R.id.tv_relate;
            TextView tvRelate = ViewBindings.findChildViewById(rootView, id);
            if (tvRelate == null) break missingId;
            id = R.id.view_quote_news;
            ConstraintLayout viewQuoteNews = ViewBindings.findChildViewById(rootView, id);
            if (viewQuoteNews == null) break missingId;
            id = R.id.view_quote_video;
            ConstraintLayout viewQuoteVideo = ViewBindings.findChildViewById(rootView, id);
            if (viewQuoteVideo == null) break missingId;
            return new ItemNewsCardBinding((LinearLayout) rootView, cityName, contentView, dot, icLocation, ivType, mbEditor, newsImage, newsImageTop, tvPublishTime, tvRelate, viewQuoteNews, viewQuoteVideo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
