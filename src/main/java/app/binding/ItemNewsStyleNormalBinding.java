/*
 * Binds the item_news_stylel_normal layout to twelve required child views, among them avatar and
 * image views and four TextViews, kept in public final fields with the root LinearLayout. inflate
 * inflates the layout unattached, attaches it only on request, and calls bind. bind checks each id
 * in a fixed order and throws a NullPointerException naming the first missing resource, so a
 * returned binding never has a null field.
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

public final class ItemNewsStyleNormalBinding implements ViewBinding {
    @NonNull public final android.widget.LinearLayout rootView;
    @NonNull public final com.telrenia.android.localnews.widget.AvatarView avatarView;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView ivAvatar;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView ivFirst;
    @NonNull public final androidx.appcompat.widget.AppCompatImageView ivNewsImage;
    /**
     * newsImageView is typed as plain View, unlike the image fields around it, so image-specific
     * calls on it need a cast.
     */
    @NonNull public final android.view.View newsImageView;
    @NonNull public final android.widget.ImageView topNum;
    @NonNull public final android.widget.TextView tvMediaName;
    @NonNull public final android.widget.TextView tvNewsTime;
    @NonNull public final android.widget.TextView tvPublishTime;
    @NonNull public final android.widget.TextView tvTitle;
    @NonNull public final android.widget.ImageView image;
    @NonNull public final android.widget.ImageView imagePhoto;

    public ItemNewsStyleNormalBinding(@NonNull android.widget.LinearLayout rootView, @NonNull com.telrenia.android.localnews.widget.AvatarView avatarView, @NonNull androidx.appcompat.widget.AppCompatImageView ivAvatar, @NonNull androidx.appcompat.widget.AppCompatImageView ivFirst, @NonNull androidx.appcompat.widget.AppCompatImageView ivNewsImage, @NonNull android.view.View newsImageView, @NonNull android.widget.ImageView topNum, @NonNull android.widget.TextView tvMediaName, @NonNull android.widget.TextView tvNewsTime, @NonNull android.widget.TextView tvPublishTime, @NonNull android.widget.TextView tvTitle, @NonNull android.widget.ImageView image, @NonNull android.widget.ImageView imagePhoto) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.ivAvatar = ivAvatar;
        this.ivFirst = ivFirst;
        this.ivNewsImage = ivNewsImage;
        this.newsImageView = newsImageView;
        this.topNum = topNum;
        this.tvMediaName = tvMediaName;
        this.tvNewsTime = tvNewsTime;
        this.tvPublishTime = tvPublishTime;
        this.tvTitle = tvTitle;
        this.image = image;
        this.imagePhoto = imagePhoto;
    }

    @Override @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsStyleNormalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsStyleNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with false applies the parent's layout params without
        // adding the view; the next line adds it when requested.
        View root = inflater.inflate(R.layout.item_news_stylel_normal, parent, false);
        // Requires a non-null parent whenever attachToParent is true, or addView throws.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNewsStyleNormalBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block to the error path, where id still holds the id
        // that was being searched.
        missingId: {
            // id is set before every lookup in field order; if iv_first and top_num are both
            // absent, the break happens at iv_first and only that id is reported.
            id = R.id.avatar_view;
            com.telrenia.android.localnews.widget.AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) break missingId;
            id = R.id.iv_avatar;
            androidx.appcompat.widget.AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) break missingId;
            id = R.id.iv_first;
            androidx.appcompat.widget.AppCompatImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivFirst == null) break missingId;
            id = R.id.iv_news_image;
            // The generic findChildViewById result is cast to the declared type on assignment, so
            // a view with this id but another class throws ClassCastException rather than the
            // missing-view exception.
            androidx.appcompat.widget.AppCompatImageView ivNewsImage = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsImage == null) break missingId;
            id = R.id.news_image_view;
            android.view.View newsImageView = ViewBindings.findChildViewById(rootView, id);
            if (newsImageView == null) break missingId;
            id = R.id.top_num;
            android.widget.ImageView topNum = ViewBindings.findChildViewById(rootView, id);
            if (topNum == null) break missingId;
            id = R.id.tv_media_name;
            android.widget.TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaName == null) break missingId;
            id = R.id.tv_news_time;
            android.widget.TextView tvNewsTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsTime == null) break missingId;
            id = R.id.tv_publish_time;
            android.widget.TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishTime == null) break missingId;
            id = R.id.tv_title;
            android.widget.TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            // image and image_photo are checked last, so a layout lacking only them still runs all
            // ten earlier lookups before failing.
            id = R.id.image;
            android.widget.ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) break missingId;
            id = R.id.image_photo;
            android.widget.ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
            if (imagePhoto == null) break missingId;
            // The constructor takes four TextViews and several image views of the same types in a
            // row, so the argument order must match its parameters exactly; a swap would compile.
            return new ItemNewsStyleNormalBinding((android.widget.LinearLayout) rootView, avatarView, ivAvatar, ivFirst, ivNewsImage, newsImageView, topNum, tvMediaName, tvNewsTime, tvPublishTime, tvTitle, image, imagePhoto);
        }
        // Resolves the failing numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
