/*
 * Binds the activity_weather_warning_push layout, a warning screen with a close image, location,
 * time, tip and warning texts, and a related-news row. inflate builds the layout and hands its
 * root to bind, which resolves ten children by id in a fixed order and takes the root itself as
 * rootLayout. If every lookup succeeds, the binding is built with all views in constructor order.
 * Otherwise the first missing id ends the search and is reported by resource name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class WeatherWarningBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final ShapeableImageView ivClose;
    @NonNull public final ShapeableImageView ivRelatedNews;
    @NonNull public final LinearLayout llContent;
    @NonNull public final LinearLayout llRelatedNews;
    @NonNull public final LinearLayout llWarning;
    @NonNull public final LinearLayout rootLayout;
    @NonNull public final TextView tvLocation;
    @NonNull public final AppCompatTextView tvRelatedNewsTitle;
    @NonNull public final TextView tvTime;
    @NonNull public final TextView tvTip;
    @NonNull public final TextView tvWarning;

    public WeatherWarningBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView ivClose, @NonNull ShapeableImageView ivRelatedNews, @NonNull LinearLayout llContent, @NonNull LinearLayout llRelatedNews, @NonNull LinearLayout llWarning, @NonNull LinearLayout rootLayout, @NonNull TextView tvLocation, @NonNull AppCompatTextView tvRelatedNewsTitle, @NonNull TextView tvTime, @NonNull TextView tvTip, @NonNull TextView tvWarning) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivRelatedNews = ivRelatedNews;
        this.llContent = llContent;
        this.llRelatedNews = llRelatedNews;
        this.llWarning = llWarning;
        this.rootLayout = rootLayout;
        this.tvLocation = tvLocation;
        this.tvRelatedNewsTitle = tvRelatedNewsTitle;
        this.tvTime = tvTime;
        this.tvTip = tvTip;
        this.tvWarning = tvWarning;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WeatherWarningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WeatherWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching happens on the next line and needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_weather_warning_push, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static WeatherWarningBinding bind(@NonNull View rootView) {
        int id;
        // Because id is written before each search, leaving this block early means id names the
        // first view not found; for example, a missing tv_tip is reported after the eight earlier
        // views were found.
        missingId: {
            id = R.id.iv_close;
            ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.iv_related_news;
            ShapeableImageView ivRelatedNews = ViewBindings.findChildViewById(rootView, id);
            if (ivRelatedNews == null) break missingId;
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) break missingId;
            id = R.id.ll_related_news;
            LinearLayout llRelatedNews = ViewBindings.findChildViewById(rootView, id);
            if (llRelatedNews == null) break missingId;
            id = R.id.ll_warning;
            LinearLayout llWarning = ViewBindings.findChildViewById(rootView, id);
            if (llWarning == null) break missingId;
            // The root is taken by a cast instead of a lookup, so rootLayout and rootView are the
            // same view, and id keeps R.id.ll_warning until the next assignment.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) break missingId;
            id = R.id.tv_related_news_title;
            // The result is typed as AppCompatTextView, so a plain TextView under this id would
            // fail the cast instead of reaching the null check.
            AppCompatTextView tvRelatedNewsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvRelatedNewsTitle == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) break missingId;
            id = R.id.tv_warning;
            TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
            if (tvWarning == null) break missingId;
            return new WeatherWarningBinding((LinearLayout) rootView, ivClose, ivRelatedNews, llContent, llRelatedNews, llWarning, rootLayout, tvLocation, tvRelatedNewsTitle, tvTime, tvTip, tvWarning);
        }
        // The numeric id is resolved to its package:type/name form so the message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
