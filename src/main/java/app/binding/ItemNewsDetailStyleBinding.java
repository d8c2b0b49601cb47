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

public final class ItemNewsDetailStyleBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView cityName;
    @NonNull public final View dot;
    @NonNull public final AppCompatImageView icLocation;
    @NonNull public final AppCompatImageView ivType;
    @NonNull public final View likeShareView;
    @NonNull public final ConstraintLayout newsSource;
    @NonNull public final TextView newsTitleSmall;
    @NonNull public final TextView tvRelate;
    @NonNull public final TextView tvTime;
    @NonNull public final View viewSmall;

    public ItemNewsDetailStyleBinding(@NonNull LinearLayout rootView, @NonNull TextView cityName, @NonNull View dot, @NonNull AppCompatImageView icLocation, @NonNull AppCompatImageView ivType, @NonNull View likeShareView, @NonNull ConstraintLayout newsSource, @NonNull TextView newsTitleSmall, @NonNull TextView tvRelate, @NonNull TextView tvTime, @NonNull View viewSmall) {
        this.rootView = rootView;
        this.cityName = cityName;
        this.dot = dot;
        this.icLocation = icLocation;
        this.ivType = ivType;
        this.likeShareView = likeShareView;
        this.newsSource = newsSource;
        this.newsTitleSmall = newsTitleSmall;
        this.tvRelate = tvRelate;
        this.tvTime = tvTime;
        this.viewSmall = viewSmall;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsDetailStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsDetailStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_detail_style, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNewsDetailStyleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.city_name;
            TextView cityName = ViewBindings.findChildViewById(rootView, id);
            if (cityName == null) break missingId;
            id = R.id.dot;
            View dot = ViewBindings.findChildViewById(rootView, id);
            if (dot == null) break missingId;
            id = R.id.ic_location;
            AppCompatImageView icLocation = ViewBindings.findChildViewById(rootView, id);
            if (icLocation == null) break missingId;
            id = R.id.iv_type;
            AppCompatImageView ivType = ViewBindings.findChildViewById(rootView, id);
            if (ivType == null) break missingId;
            id = R.id.like_share_view;
            View likeShareView = ViewBindings.findChildViewById(rootView, id);
            if (likeShareView == null) break missingId;
            id = R.id.news_source;
            ConstraintLayout newsSource = ViewBindings.findChildViewById(rootView, id);
            if (newsSource == null) break missingId;
            id = R.id.news_title_small;
            TextView newsTitleSmall = ViewBindings.findChildViewById(rootView, id);
            if (newsTitleSmall == null) break missingId;
            id = R.id.tv_relate;
            TextView tvRelate = ViewBindings.findChildViewById(rootView, id);
            if (tvRelate == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            id = R.id.view_small;
            View viewSmall = ViewBindings.findChildViewById(rootView, id);
            if (viewSmall == null) break missingId;
            return new ItemNewsDetailStyleBinding((LinearLayout) rootView, cityName, dot, icLocation, ivType, likeShareView, newsSource, newsTitleSmall, tvRelate, tvTime, viewSmall);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
