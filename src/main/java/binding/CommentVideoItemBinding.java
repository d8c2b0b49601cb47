/*
 * Typed access to the comment_video_item layout. bind requires iv_cover as an AppCompatImageView
 * and tv_content and tv_time as TextViews under a LinearLayout root, checked in that order. The
 * first absent id is reported in a NullPointerException. inflate hands the new root to bind, after
 * optionally adding it to a parent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class CommentVideoItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    /**
     * The id must resolve to an AppCompatImageView or a subclass of it, because the result of
     * findChildViewById is assigned to this type.
     */
    @NonNull public final AppCompatImageView ivCover;
    @NonNull public final TextView tvContent;
    @NonNull public final TextView tvTime;

    public CommentVideoItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivCover, @NonNull TextView tvContent, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_ attributes are not applied until it is added with
        // params of its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentVideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent false is passed to inflate on purpose; attaching, when asked, is done
        // with addView so inflate still returns the layout's own root.
        View root = inflater.inflate(R.layout.comment_video_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CommentVideoItemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives one exit for every failed lookup, and the only way out without
        // throwing is the return at its end.
        missingId: {
            id = R.id.iv_cover;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            return new CommentVideoItemBinding((LinearLayout) rootView, ivCover, tvContent, tvTime);
        }
        // id here is the first of the three that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
