package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemNewsStylelNormalBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView avatarView;
    @NonNull public final TextView cityName;
    @NonNull public final ConstraintLayout contentView;
    @NonNull public final View dot;
    @NonNull public final AppCompatImageView icLocation;
    @NonNull public final AppCompatImageView ivAvatar;
    @NonNull public final AppCompatImageView ivFirst;
    @NonNull public final AppCompatImageView ivNewsImage;
    @NonNull public final View likeShare;
    @NonNull public final LinearLayout llType;
    @NonNull public final View newsImageView;
    @NonNull public final TextView newsTitle;
    @NonNull public final TextView publishTime;
    @NonNull public final ImageView topNum;
    @NonNull public final TextView tvMediaName;
    @NonNull public final TextView tvNewsTime;
    @NonNull public final TextView tvPublishTime;
    @NonNull public final TextView tvRelate;
    @NonNull public final TextView tvTitle;
    @NonNull public final AppCompatImageView typeIcon;
    @NonNull public final TextView typeText;

    public ItemNewsStylelNormalBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView avatarView, @NonNull TextView cityName, @NonNull ConstraintLayout contentView, @NonNull View dot, @NonNull AppCompatImageView icLocation, @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivFirst, @NonNull AppCompatImageView ivNewsImage, @NonNull View likeShare, @NonNull LinearLayout llType, @NonNull View newsImageView, @NonNull TextView newsTitle, @NonNull TextView publishTime, @NonNull ImageView topNum, @NonNull TextView tvMediaName, @NonNull TextView tvNewsTime, @NonNull TextView tvPublishTime, @NonNull TextView tvRelate, @NonNull TextView tvTitle, @NonNull AppCompatImageView typeIcon, @NonNull TextView typeText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.cityName = cityName;
        this.contentView = contentView;
        this.dot = dot;
        this.icLocation = icLocation;
        this.ivAvatar = ivAvatar;
        this.ivFirst = ivFirst;
        this.ivNewsImage = ivNewsImage;
        this.likeShare = likeShare;
        this.llType = llType;
        this.newsImageView = newsImageView;
        this.newsTitle = newsTitle;
        this.publishTime = publishTime;
        this.topNum = topNum;
        this.tvMediaName = tvMediaName;
        this.tvNewsTime = tvNewsTime;
        this.tvPublishTime = tvPublishTime;
        this.tvRelate = tvRelate;
        this.tvTitle = tvTitle;
        this.typeIcon = typeIcon;
        this.typeText = typeText;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsStylelNormalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsStylelNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static ItemNewsStylelNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_news_stylel_normal, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNewsStylelNormalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.avatar_view;
            AppCompatImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) break missingId;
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
            id = R.id.iv_avatar;
            AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) break missingId;
            id = R.id.iv_first;
            AppCompatImageView ivFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivFirst == null) break missingId;
            id = R.id.iv_news_image;
            AppCompatImageView ivNewsImage = ViewBindings.findChildViewById(rootView, id);
            if (ivNewsImage == null) break missingId;
            id = R.id.like_share;
            View likeShare = ViewBindings.findChildViewById(rootView, id);
            if (likeShare == null) break missingId;
            id = R.id.ll_type;
            LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
            if (llType == null) break missingId;
            id = R.id.news_image_view;
            View newsImageView = ViewBindings.findChildViewById(rootView, id);
            if (newsImageView == null) break missingId;
            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) break missingId;
            id = R.id.publish_time;
            TextView publishTime = ViewBindings.findChildViewById(rootView, id);
            if (publishTime == null) break missingId;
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
            id = R.id.tv_relate;
            TextView tvRelate = ViewBindings.findChildViewById(rootView, id);
            if (tvRelate == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.type_icon;
            AppCompatImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
            if (typeIcon == null) break missingId;
            id = R.id.type_text;
            TextView typeText = ViewBindings.findChildViewById(rootView, id);
            if (typeText == null) break missingId;
            return new ItemNewsStylelNormalBinding((LinearLayout) rootView, avatarView, cityName, contentView, dot, icLocation, ivAvatar, ivFirst, ivNewsImage, likeShare, llType, newsImageView, newsTitle, publishTime, topNum, tvMediaName, tvNewsTime, tvPublishTime, tvRelate, tvTitle, typeIcon, typeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
