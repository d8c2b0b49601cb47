/*
 * Binds the root LinearLayout and ten child views of the item_hottest_news layout into final
 * fields, so a screen or adapter can set a news item's texts and images directly. Both inflate
 * overloads end in bind. bind looks up the children in a fixed order and throws on the first one
 * that is absent. The fields never change once the binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class ItemHottestNewsBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView imageTop1;
    /**
     * newsImageView and withoutImageTop1 are declared as plain View, so bind accepts any widget
     * class under those ids; every other field needs its matching widget class.
     */
    @NonNull public final View newsImageView;
    @NonNull public final TextView publishTime;
    @NonNull public final TextView title;
    @NonNull public final View withoutImageTop1;
    @NonNull public final TextView newsTitle;
    @NonNull public final ImageView sourceIcon;
    @NonNull public final TextView sourceName;
    @NonNull public final ShapeableImageView newsImage;
    @NonNull public final ImageView imgVideo;

    public ItemHottestNewsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imageTop1, @NonNull View newsImageView, @NonNull TextView publishTime, @NonNull TextView title, @NonNull View withoutImageTop1, @NonNull TextView newsTitle, @NonNull ImageView sourceIcon, @NonNull TextView sourceName, @NonNull ShapeableImageView newsImage, @NonNull ImageView imgVideo) {
        this.rootView = rootView;
        this.imageTop1 = imageTop1;
        this.newsImageView = newsImageView;
        this.publishTime = publishTime;
        this.title = title;
        this.withoutImageTop1 = withoutImageTop1;
        this.newsTitle = newsTitle;
        this.sourceIcon = sourceIcon;
        this.sourceName = sourceName;
        this.newsImage = newsImage;
        this.imgVideo = imgVideo;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHottestNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHottestNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so it returns the inflated root rather than parent;
        // addView on the next line does the attaching and requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_hottest_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemHottestNewsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in field order and stop at the first gap, so later ids are not checked.
            // If image_top1 is found but news_image_view is not, id still holds
            // R.id.news_image_view when the block is left.
            id = R.id.image_top1;
            // findChildViewById returns a generic type, so a view under this id that is not an
            // AppCompatImageView throws ClassCastException on assignment, before the null check
            // runs.
            AppCompatImageView imageTop1 = ViewBindings.findChildViewById(rootView, id);
            if (imageTop1 == null) break missingId;
            id = R.id.news_image_view;
            View newsImageView = ViewBindings.findChildViewById(rootView, id);
            if (newsImageView == null) break missingId;
            id = R.id.publish_time;
            TextView publishTime = ViewBindings.findChildViewById(rootView, id);
            if (publishTime == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.without_image_top1;
            View withoutImageTop1 = ViewBindings.findChildViewById(rootView, id);
            if (withoutImageTop1 == null) break missingId;
            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) break missingId;
            id = R.id.source_icon;
            ImageView sourceIcon = ViewBindings.findChildViewById(rootView, id);
            if (sourceIcon == null) break missingId;
            id = R.id.source_name;
            TextView sourceName = ViewBindings.findChildViewById(rootView, id);
            if (sourceName == null) break missingId;
            id = R.id.news_image;
            ShapeableImageView newsImage = ViewBindings.findChildViewById(rootView, id);
            if (newsImage == null) break missingId;
            id = R.id.img_video;
            ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
            if (imgVideo == null) break missingId;
            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ItemHottestNewsBinding((LinearLayout) rootView, imageTop1, newsImageView, publishTime, title, withoutImageTop1, newsTitle, sourceIcon, sourceName, newsImage, imgVideo);
        }
        // getResourceName turns the numeric id left by the failed lookup into its full resource
        // name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
