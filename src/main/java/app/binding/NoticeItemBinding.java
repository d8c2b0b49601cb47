/*
 * Binds the notice_item layout to six child views under a LinearLayout root: an avatar, name,
 * title and time text, a more-action icon and an item FrameLayout. inflate expands the layout, and
 * bind resolves each child by id in a fixed order. It builds the binding only when all six are
 * found and throws otherwise. The fields are final and public, so callers read them directly after
 * bind returns.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class NoticeItemBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final AppCompatImageView actionMore;
    @NonNull public final ShapeableImageView avatar;
    @NonNull public final FrameLayout itemLayout;
    @NonNull public final TextView newsTitle;
    @NonNull public final TextView time;
    @NonNull public final TextView userName;

    /**
     * Stores the views exactly as passed; they are guaranteed non-null only when this constructor
     * is reached through bind.
     */
    public NoticeItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView actionMore, @NonNull ShapeableImageView avatar, @NonNull FrameLayout itemLayout, @NonNull TextView newsTitle, @NonNull TextView time, @NonNull TextView userName) {
        this.rootView = rootView;
        this.actionMore = actionMore;
        this.avatar = avatar;
        this.itemLayout = itemLayout;
        this.newsTitle = newsTitle;
        this.time = time;
        this.userName = userName;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from a container, and since
        // attachToParent is false nothing is added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoticeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When given, parent only shapes the root's layout params here; attaching happens on the
        // next line and needs a non-null parent.
        View root = inflater.inflate(R.layout.notice_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static NoticeItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order is action_more, avatar, item_layout, news_title, time, user_name; with
            // avatar and time both absent, the block breaks at avatar and the message names it.
            id = R.id.action_more;
            AppCompatImageView actionMore = ViewBindings.findChildViewById(rootView, id);
            if (actionMore == null) break missingId;
            id = R.id.avatar;
            ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) break missingId;
            id = R.id.item_layout;
            FrameLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) break missingId;
            id = R.id.news_title;
            TextView newsTitle = ViewBindings.findChildViewById(rootView, id);
            if (newsTitle == null) break missingId;
            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) break missingId;
            id = R.id.user_name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) break missingId;
            // The cast needs the root to be a LinearLayout.
            return new NoticeItemBinding((LinearLayout) rootView, actionMore, avatar, itemLayout, newsTitle, time, userName);
        }
        // The id left over from the failed step is turned into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
