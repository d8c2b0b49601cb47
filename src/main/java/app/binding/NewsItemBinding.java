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
    @NonNull public final ConstraintLayout clContent;
    @NonNull public final AppCompatImageView imgVideo;
    @NonNull public final AppCompatImageView ivCover;
    @NonNull public final AppCompatImageView newsImage;
    @NonNull public final AppCompatImageView sourceIcon;
    @NonNull public final TextView sourceName;
    @NonNull public final TextView tvCategory;
    @NonNull public final TextView tvMore;

    public NewsItemBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clContent, @NonNull AppCompatImageView imgVideo, @NonNull AppCompatImageView ivCover, @NonNull AppCompatImageView newsImage, @NonNull AppCompatImageView sourceIcon, @NonNull TextView sourceName, @NonNull TextView tvCategory, @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.imgVideo = imgVideo;
        this.ivCover = ivCover;
        this.newsImage = newsImage;
        this.sourceIcon = sourceIcon;
        this.sourceName = sourceName;
        this.tvCategory = tvCategory;
        this.tvMore = tvMore;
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
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) break missingId;
            id = R.id.img_video;
            AppCompatImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
            if (imgVideo == null) break missingId;
            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.news_image;
            AppCompatImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) break missingId;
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
            return new NewsItemBinding((LinearLayout) rootView, clContent, imgVideo, ivCover, newsImage, sourceIcon, sourceName, tvCategory, tvMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
