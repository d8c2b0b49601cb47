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
import com.telrenia.android.localnews.R;

public final class ItemNewsStyleNormalBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView avatarView;
    @NonNull public final AppCompatImageView ivAvatar;
    @NonNull public final AppCompatImageView ivFirst;
    @NonNull public final AppCompatImageView ivNewsImage;
    @NonNull public final View newsImageView;
    @NonNull public final ImageView topNum;
    @NonNull public final TextView tvMediaName;
    @NonNull public final TextView tvNewsTime;
    @NonNull public final TextView tvPublishTime;
    @NonNull public final TextView tvTitle;
    @NonNull public final ImageView image;
    @NonNull public final ImageView imagePhoto;

    public ItemNewsStyleNormalBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView avatarView, @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivFirst, @NonNull AppCompatImageView ivNewsImage, @NonNull View newsImageView, @NonNull ImageView topNum, @NonNull TextView tvMediaName, @NonNull TextView tvNewsTime, @NonNull TextView tvPublishTime, @NonNull TextView tvTitle, @NonNull ImageView image, @NonNull ImageView imagePhoto) {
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
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsStyleNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Inflated for [parent] (a list row), not attached to it. */
    @NonNull
    public static ItemNewsStyleNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemNewsStyleNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_stylel_normal, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNewsStyleNormalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.avatar_view;
            AppCompatImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) break missingId;
            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) break missingId;
            id = R.id.iv_first;
            AppCompatImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivFirst == null) break missingId;
            id = R.id.iv_news_image;
            AppCompatImageView ivNewsImage = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsImage == null) break missingId;
            id = R.id.news_image_view;
            View newsImageView = ViewBindings.findChildViewById(rootView, id);
            if (newsImageView == null) break missingId;
            id = R.id.top_num;
            ImageView topNum = ViewBindings.findChildViewById(rootView, id);
            if (topNum == null) break missingId;
            id = R.id.tv_media_name;
            TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaName == null) break missingId;
            id = R.id.tv_news_time;
            TextView tvNewsTime = ViewBindings.findChildViewById(rootView, id);
            if (tvNewsTime == null) break missingId;
            id = R.id.tv_publish_time;
            TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPublishTime == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) break missingId;
            id = R.id.image_photo;
            ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
            if (imagePhoto == null) break missingId;
            return new ItemNewsStyleNormalBinding((LinearLayout) rootView, avatarView, ivAvatar, ivFirst, ivNewsImage, newsImageView, topNum, tvMediaName, tvNewsTime, tvPublishTime, tvTitle, image, imagePhoto);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
