/*
 * Wraps the view_local_top_news layout: a LinearLayout root holding title texts, a cover image
 * inside a frame, and media and time views. Either inflate overload builds the tree and hands the
 * root to bind; bind resolves seven required children in order, builds the instance only when all
 * are found, and otherwise throws with the first missing child's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ViewLocalTopNewsBinding implements ViewBinding {
    /**
     * The top view, exposed as a public field as well as through getRoot; bind casts the root to
     * LinearLayout, so a root of another class fails with ClassCastException.
     */
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView tvTop1;
    @NonNull public final TextView tvTitle;
    /**
     * The frame that holds the cover image; ivCover is looked up separately because the lookup
     * searches all levels below the root, not only its direct children.
     */
    @NonNull public final FrameLayout coverContainer;
    @NonNull public final ImageView ivCover;
    @NonNull public final ImageView ivMediaIcon;
    @NonNull public final TextView tvMediaName;
    @NonNull public final TextView tvTime;

    public ViewLocalTopNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTop1, @NonNull TextView tvTitle, @NonNull FrameLayout coverContainer, @NonNull ImageView ivCover, @NonNull ImageView ivMediaIcon, @NonNull TextView tvMediaName, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvTop1 = tvTop1;
        this.tvTitle = tvTitle;
        this.coverContainer = coverContainer;
        this.ivCover = ivCover;
        this.ivMediaIcon = ivMediaIcon;
        this.tvMediaName = tvMediaName;
        this.tvTime = tvTime;
    }

    @Override @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLocalTopNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLocalTopNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; a non-null parent only supplies layout parameters, and
        // attaching happens on the next line, which needs parent to be non-null if attachToParent
        // is true.
        View root = inflater.inflate(R.layout.view_local_top_news, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ViewLocalTopNewsBinding bind(@NonNull View rootView) {
        int id;
        // Seven lookups run from tv_top1 to tv_time, each first recording its id; if iv_cover is
        // absent, the three views before it have been found, id holds R.id.iv_cover, and the
        // remaining three lookups are skipped.
        missingId: {
            id = R.id.tv_top1;
            TextView tvTop1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTop1 == null) break missingId;
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;
            id = R.id.cover_container;
            FrameLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
            if (coverContainer == null) break missingId;
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) break missingId;
            id = R.id.iv_media_icon;
            ImageView ivMediaIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaIcon == null) break missingId;
            id = R.id.tv_media_name;
            TextView tvMediaName = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaName == null) break missingId;
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) break missingId;
            return new ViewLocalTopNewsBinding((LinearLayout) rootView, tvTop1, tvTitle, coverContainer, ivCover, ivMediaIcon, tvMediaName, tvTime);
        }
        // Only reached through a break, so id names the single view that was absent; the name
        // lookup turns it into a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
