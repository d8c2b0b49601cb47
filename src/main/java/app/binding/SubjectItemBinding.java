package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class SubjectItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final CardView cardView;
    @NonNull public final TextView content;
    @NonNull public final FrameLayout contentLayout;
    @NonNull public final AppCompatImageView ivClose;
    @NonNull public final ConstraintLayout likeShare;
    @NonNull public final View postInfo;
    @NonNull public final TextView subjectName;
    @NonNull public final TextView tvName;
    @NonNull public final TextView tvPrefix;

    public SubjectItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView, @NonNull TextView content, @NonNull FrameLayout contentLayout, @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout likeShare, @NonNull View postInfo, @NonNull TextView subjectName, @NonNull TextView tvName, @NonNull TextView tvPrefix) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.content = content;
        this.contentLayout = contentLayout;
        this.ivClose = ivClose;
        this.likeShare = likeShare;
        this.postInfo = postInfo;
        this.subjectName = subjectName;
        this.tvName = tvName;
        this.tvPrefix = tvPrefix;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static SubjectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.subject_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SubjectItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) break missingId;
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) break missingId;
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) break missingId;
            id = R.id.like_share;
            ConstraintLayout likeShare = ViewBindings.findChildViewById(rootView, id);
            if (likeShare == null) break missingId;
            id = R.id.post_info;
            View postInfo = ViewBindings.findChildViewById(rootView, id);
            if (postInfo == null) break missingId;
            id = R.id.subject_name;
            TextView subjectName = ViewBindings.findChildViewById(rootView, id);
            if (subjectName == null) break missingId;
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) break missingId;
            id = R.id.tv_prefix;
            TextView tvPrefix = ViewBindings.findChildViewById(rootView, id);
            if (tvPrefix == null) break missingId;
            return new SubjectItemBinding((LinearLayout) rootView, cardView, content, contentLayout, ivClose, likeShare, postInfo, subjectName, tvName, tvPrefix);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
